package com.a13.flyingstickman;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
