/*
 * Holds the game's images, music and sound in static fields that every screen reads; LoadingScreen
 * fills the image fields and the beam sound, and load creates and starts the looping theme music.
 */
package com.a13.flyingstickman;

import android.content.SharedPreferences;

import com.a13.framework.Image;
import com.a13.framework.Music;
import com.a13.framework.Sound;

public class Assets {
	
	public static Image menu;
	public static Image instructions;
	public static Image background;
	public static Image bgcloud;
	/**
	 * Two stickman frames and three bird troop frames; BirdTroop takes its base size from
	 * birdtroop[0].
	 */
	public static Image[] flyingstickman = new Image[2];
	public static Image[] birdtroop = new Image[3];
	public static Image controlpad;
	public static Image controlstick;
	public static Image firebtn;
	public static Image beam;
	public static Image arrowLeft;
	public static Image arrowRight;
	public static Image restartbtn;
	public static Image pausebtn;
	public static Image lives;
	
	public static Image pausedUIBg, pausedlogo, resumebtn, soundbtn,
	musicbtn, minusbtn, plusbtn, homebtn;
	
	public static Image splash;
	
	public static Music theme;
	public static Sound beamSound;
	
	
	public static void load(Game game) {
		
		// The music volume is read from the private "settings" preferences and defaults to 0.5
		// when none has been saved.
		SharedPreferences settings = game.getSharedPreferences("settings", game.MODE_PRIVATE);
		
		theme = game.getAudio().createMusic("theme.mp3");
		theme.setLooping(true);
		theme.setVolume(settings.getFloat("musicVolume", 0.50f));
		theme.play();
  }

}
