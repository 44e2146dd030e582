package com.a13.framework;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
	// loads file as a stream for us to read
	public InputStream readAsset(String file) throws IOException;
	// loads file as a stream for us to read
	public InputStream readFile(String file) throws IOException;
	// opens the file as a stream for us to write to
	public OutputStream writeFile(String file) throws IOException;
	/**
	 * Key-value store for small persistent settings.
	 */
	public SharedPreferences getSharedPref();
}
