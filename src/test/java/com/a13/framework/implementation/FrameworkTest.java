/*
 * Robolectric tests that drive the framework's Android classes directly, with no game loop
 * running: drawing into a bitmap frame buffer, multi-touch tracking through a plain view, file and
 * asset storage, and music playback on Robolectric's MediaPlayer shadow. Each test builds its
 * object from the application context, acts on it, then checks pixels, queued touch events, bytes
 * read back or player state. Phone supplies the colour tolerance and the synthetic MotionEvents.
 */
package com.a13.framework.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.a13.framework.Graphics.ImageFormat;
import com.a13.framework.Input.TouchEvent;
import com.a13.framework.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
	private final Context context = RuntimeEnvironment.getApplication();
	
	/**
	 * NATIVE graphics mode makes drawing really change bitmap pixels, which the pixel checks below
	 * rely on.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scaledImagesTakeTheDestinationSizeFirstAndTextHangsFromItsTop() {
		Bitmap frame = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		AndroidGraphics g = new AndroidGraphics(context.getAssets(), frame);
		g.clearScreen(Color.BLACK);
		// the whole 100x100 troop into 50x30 at (10, 20)
		g.drawScaledImage(g.newImage("birdTroop0.png", ImageFormat.ARGB4444), 10, 20, 50, 30, 0, 0, 100, 100);
		// (58, 48) lies inside the destination rectangle x 10..59, y 20..49, while (62, 25) is
		// just right of it and (15, 52) just below, so a draw at the 100x100 source size would
		// fail the two black checks.
		assertTrue(Phone.near(0x8b4513, frame.getPixel(58, 48)));
		assertEquals(Color.BLACK, frame.getPixel(62, 25));
		assertEquals(Color.BLACK, frame.getPixel(15, 52));
		
		Paint paint = new Paint();
		paint.setTextSize(30);
		paint.setColor(Color.WHITE);
		// With false, y 0 acts as the baseline and the glyph sits above the frame, so the strip
		// stays free of white; with true the text hangs down from y 0 into rows 0..29.
		g.drawString("8", 150, 0, paint, false);
		assertEquals(0, whitePixels(frame));
		g.drawString("8", 150, 0, paint, true);
		assertTrue(whitePixels(frame) > 20);
	}
	
	/**
	 * Counts pure white pixels in the strip x 140..199, y 0..29, where the "8" at x 150 lands; the
	 * scaled image ends at x 60 and cannot add to it.
	 */
	private static int whitePixels(Bitmap frame) {
		int count = 0;
		for (int y = 0; y < 30; y++)
			for (int x = 140; x < 200; x++)
				if (frame.getPixel(x, y) == Color.WHITE)
					count++;
		return count;
	}
	
	@Test
	public void twoFingersKeepTheirIdsAndEachEventIsHandedOnce() {
		View view = new View(context);
		MultiTouchHandler touch = new MultiTouchHandler(view);
		view.dispatchTouchEvent(Phone.motion(MotionEvent.ACTION_DOWN, 5, 10, 10));
		// Pointer index 1 in the action bits marks id 7, the second pointer given, as the finger
		// going down.
		view.dispatchTouchEvent(Phone.motion(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 5, 10, 10, 7, 50, 60));
		view.dispatchTouchEvent(Phone.motion(MotionEvent.ACTION_MOVE, 5, 12, 10, 7, 55, 65));
		// No index bits means pointer index 0, so id 5 lifts while id 7 stays down.
		view.dispatchTouchEvent(Phone.motion(MotionEvent.ACTION_POINTER_UP, 5, 12, 10, 7, 55, 65));
		assertFalse(touch.isTouchDown(5));
		assertTrue(touch.isTouchDown(7));
		assertEquals(55, touch.getTouchX(7));
		view.dispatchTouchEvent(Phone.motion(MotionEvent.ACTION_UP, 7, 56, 66));
		
		List<TouchEvent> events = touch.getTouchEvents();
		// Rows are type, pointer id and x; the one move yields a drag for each finger, in pointer
		// order.
		int[][] expected = { { TouchEvent.TOUCH_DOWN, 5, 10 }, { TouchEvent.TOUCH_DOWN, 7, 50 },
				{ TouchEvent.TOUCH_DRAGGED, 5, 12 }, { TouchEvent.TOUCH_DRAGGED, 7, 55 },
				{ TouchEvent.TOUCH_UP, 5, 12 }, { TouchEvent.TOUCH_UP, 7, 56 } };
		assertEquals(expected.length, events.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], events.get(i).type);
			assertEquals(expected[i][1], events.get(i).pointer);
			assertEquals(expected[i][2], events.get(i).x);
		}
		// A second call returns nothing, so every event is handed out once.
		assertTrue(touch.getTouchEvents().isEmpty());
	}
	
	@Test
	public void aFileIsWrittenAndReadBack() throws Exception {
		AndroidFileIO fileIO = new AndroidFileIO(context);
		try (OutputStream out = fileIO.writeFile("scores.txt")) {
			out.write("42".getBytes());
		}
		try (InputStream in = fileIO.readFile("scores.txt")) {
			assertEquals("42", new String(in.readAllBytes()));
		}
		try (InputStream in = fileIO.readAsset("splash.png")) {
			// 0x89 is the first byte of the PNG signature, showing the asset is read from its
			// start.
			assertEquals(0x89, in.read());
		}
		try {
			fileIO.readFile("missing.txt");
			// This sits inside the try but is not a FileNotFoundException, so it escapes the catch
			// and fails the test.
			throw new AssertionError("a missing file was read");
		} catch (FileNotFoundException expected) {
		}
	}
	
	@Test
	public void musicPausesResumesStopsAndRewinds() {
		// Each data source reports 10000 ms of media with no preparation delay, so the player can
		// start and advance with the shadow clock.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		AndroidAudio audio = new AndroidAudio(Robolectric.setupActivity(Activity.class));
		Music music = audio.createMusic("theme.mp3");
		music.play();
		ShadowSystemClock.advanceBy(Duration.ofMillis(400));
		music.pause();
		assertFalse(music.isPlaying());
		assertFalse(music.isStopped());
		int position = ((AndroidMusic) music).mediaPlayer.getCurrentPosition();
		assertTrue(position >= 400);
		music.play();
		assertTrue(music.isPlaying());
		music.seekBegin();
		// Idling the main looper lets the seek to the start take effect before the position is
		// read.
		ShadowLooper.idleMainLooper();
		assertTrue(((AndroidMusic) music).mediaPlayer.getCurrentPosition() < position);
		music.stop();
		assertTrue(music.isStopped());
		assertFalse(music.isPlaying());
		music.play();
		assertTrue(music.isPlaying());
		music.dispose();
		
		// An asset that cannot be opened surfaces as a RuntimeException whose message names the
		// file.
		try {
			audio.createMusic("missing.mp3");
			throw new AssertionError("missing music was loaded");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("missing.mp3"));
		}
	}
}
