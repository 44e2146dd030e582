/*
 * Creates playable music or sound effect objects from a file name.
 */
package com.a13.framework;

public interface Audio {
	public Music createMusic(String file);
	public Sound createSound(String file);
}
