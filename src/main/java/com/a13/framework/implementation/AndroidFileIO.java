/*
 * Gives the game its file access through the Context. readAsset and readFile return input streams
 * the caller must close, and writeFile returns a stream that replaces the file's contents.
 */
package com.a13.framework.implementation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.a13.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets are read from the package, files live in the app's own storage.
 */
public class AndroidFileIO implements FileIO {
	Context context;
	AssetManager assets;
	
	public AndroidFileIO(Context context) {
		this.context = context;
		this.assets = context.getAssets();
	}
	
	@Override
	public InputStream readAsset(String file) throws IOException {
		return assets.open(file);
	}
	
	@Override
	public InputStream readFile(String file) throws IOException {
		return context.openFileInput(file);
	}
	
	@Override
	public OutputStream writeFile(String file) throws IOException {
		return context.openFileOutput(file, Context.MODE_PRIVATE);
	}
	
	@Override
	public SharedPreferences getSharedPref() {
		// Every call names the same "settings" store, so all callers share one set of preferences.
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}
}
