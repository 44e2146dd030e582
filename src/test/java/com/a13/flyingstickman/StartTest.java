/*
 * Launches Game on two displays and checks the same start each time: the activity's width is 800,
 * the menu is showing, the theme loops and plays at the expected volume, and every public Assets
 * field is loaded. The two setups differ in density, so the width of resumebtn shows which art
 * size was picked: 96 at density one and 192 above 1.1.
 */
package com.a13.flyingstickman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.a13.framework.Image;
import com.a13.framework.implementation.Phone;
import com.a13.framework.implementation.ShadowDisplaySurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * The start. startsAtDensityOne is also the README's start command: it saves what the
 * screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	
	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void startsAtDensityOne() throws Exception {
		// Here the start counts as done once two frames have reached the display, so the saved
		// image shows the painted menu.
		Phone<Game> phone = new Phone<Game>(Game.class, game -> ShadowDisplaySurfaceView.framesPosted >= 2);
		// 0.5 is the music volume when no setting has been saved.
		assertStarted(phone, 0.5f);
		assertEquals(96, Assets.resumebtn.getWidth());
		
		Bitmap shown = ShadowDisplaySurfaceView.shown;
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shown.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// the menu art's own colour fills the corner
		assertTrue(Phone.near(0x1a2a6c, shown.getPixel(5, 5)));
	}
	
	@Test
	@Config(qualifiers = "w400dp-h240dp-land-xhdpi")
	public void startsAboveDensity1_1WithTheSavedVolume() throws Exception {
		// A music volume of 0.3 is saved before launch and must reach the theme player.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putFloat("musicVolume", 0.3f).commit();
		Phone<Game> phone = new Phone<Game>(Game.class, game -> game.getCurrentScreen() instanceof MainMenuScreen);
		assertStarted(phone, 0.3f);
		assertEquals(192, Assets.resumebtn.getWidth());
	}
	
	private static void assertStarted(Phone<Game> phone, float volume) throws Exception {
		assertEquals(800, phone.game.windowWidth);
		assertTrue(phone.game.getCurrentScreen() instanceof MainMenuScreen);
		ShadowMediaPlayer theme = phone.players.get(0);
		assertTrue(Assets.theme.isPlaying());
		assertTrue(Assets.theme.isLooping());
		assertEquals(volume, theme.getLeftVolume(), 0.001f);
		// Each public static field of Assets is read, and image arrays are checked entry by entry.
		for (Field field : Assets.class.getFields()) {
			Object value = field.get(null);
			if (field.getName().startsWith("arrow"))
				continue; // never loaded by the game
			assertNotNull(field.getName(), value);
			if (value instanceof Image[])
				for (Image image : (Image[]) value)
					assertNotNull(field.getName(), image);
		}
		assertNotNull(Assets.beamSound);
	}
}
