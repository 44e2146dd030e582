package com.a13.framework.implementation;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.a13.framework.Screen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Launches a game's activity as Android starts it, lets the real frame loop run until the given
 * condition holds, then stops the loop so that a test steps the frames as the loop does.
 */
public class Phone<T extends AndroidGame> {
	public final ActivityController<T> controller;
	public final T game;
	public final AndroidFastRenderView view;
	// every MediaPlayer the game made, in order
	public final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	
	public Phone(Class<T> activity, Predicate<T> started) throws InterruptedException {
		// the phone's decoder: Robolectric's MediaPlayer plays only what it has media info for
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ShadowDisplaySurfaceView.framesPosted = 0;
		controller = Robolectric.buildActivity(activity).setup();
		game = controller.get();
		view = (AndroidFastRenderView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		long end = System.currentTimeMillis() + 20000;
		while (!started.test(game) && System.currentTimeMillis() < end)
			Thread.sleep(5);
		view.pause();
		if (!started.test(game))
			throw new AssertionError("the game did not start in time");
	}
	
	// one frame of 17 ms, as the loop runs it
	public void frame() {
		Screen screen = game.getCurrentScreen();
		screen.update(17);
		game.getCurrentScreen().paint(17);
	}
	
	public void frames(int count) {
		for (int i = 0; i < count; i++)
			frame();
	}
	
	// the same colour, give or take what the frame buffer's 16 bits lose
	public static boolean near(int color, int pixel) {
		for (int shift = 0; shift < 24; shift += 8)
			if (Math.abs(((color >> shift) & 0xff) - ((pixel >> shift) & 0xff)) > 8)
				return false;
		return true;
	}
	
	public Bitmap frameBuffer() {
		return ((AndroidGraphics) game.getGraphics()).frameBuffer;
	}
	
	/**
	 * One touch event; pointers are given as id, x, y triples.
	 */
	public static MotionEvent motion(int action, int... pointers) {
		int count = pointers.length / 3;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = pointers[3 * i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = pointers[3 * i + 1];
			coords[i].y = pointers[3 * i + 2];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
	
	public void touch(int action, int... pointers) {
		view.dispatchTouchEvent(motion(action, pointers));
	}
	
	// a finger pressed and lifted at (x, y), then a frame
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, 0, x, y);
		touch(MotionEvent.ACTION_UP, 0, x, y);
		frame();
	}
	
	public void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
