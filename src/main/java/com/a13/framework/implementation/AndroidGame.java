package com.a13.framework.implementation;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.a13.framework.Audio;
import com.a13.framework.FileIO;
import com.a13.framework.Game;
import com.a13.framework.Graphics;
import com.a13.framework.Input;
import com.a13.framework.Screen;

/**
 * The activity a game extends. Everything is drawn into a frame buffer of the window's size, which
 * the render view's loop puts on the display each frame.
 */
public abstract class AndroidGame extends Activity implements Game {
	AndroidFastRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;
	
	// the display's size in pixels and its density
	public int windowWidth, windowHeight;
	public float screenDensity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		windowWidth = metrics.widthPixels;
		windowHeight = metrics.heightPixels;
		screenDensity = metrics.density;
		
		Bitmap frameBuffer = Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.RGB_565);
		
		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		input = new AndroidInput(renderView);
		screen = getInitScreen();
		setContentView(renderView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// the loop stops first, so no frame runs while the screen pauses
		renderView.pause();
		screen.pause();
		
		if (isFinishing())
			screen.dispose();
	}
	
	@Override
	public void onBackPressed() {
		getCurrentScreen().backButton();
	}
	
	@Override
	public Input getInput() {
		return input;
	}
	
	@Override
	public FileIO getFileIO() {
		return fileIO;
	}
	
	@Override
	public Graphics getGraphics() {
		return graphics;
	}
	
	@Override
	public Audio getAudio() {
		return audio;
	}
	
	/**
	 * The "settings" preferences, the same store that FileIO.getSharedPref gives.
	 */
	public SharedPreferences getSettings() {
		return fileIO.getSharedPref();
	}
	
	@Override
	public void setScreen(Screen screen) {
		if (screen == null)
			throw new IllegalArgumentException("Screen must not be null");
		
		this.screen.pause();
		this.screen.dispose();
		this.screen = screen;
	}
	
	@Override
	public Screen getCurrentScreen() {
		return screen;
	}
}
