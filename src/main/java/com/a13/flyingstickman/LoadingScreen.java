/*
 * A screen that loads the game's images and the beam sound into Assets on its first update, then
 * switches straight to MainMenuScreen, so the whole load happens in one frame. While it is
 * current, paint stretches the splash image over the whole window. The pause menu images come from
 * one of two sets, chosen by screen density. The lifecycle hooks and the back button do nothing.
 */
package com.a13.flyingstickman;

import com.a13.framework.Graphics;
import com.a13.framework.Screen;
import com.a13.framework.implementation.AndroidGame;

public class LoadingScreen extends Screen {
	public LoadingScreen(AndroidGame game) {
		super(game);
		}
	
	 @Override
	 public void update(float deltaTime) {
		 Graphics g = game.getGraphics();
	     // Images loaded as RGB565 have no alpha channel, while the ARGB4444 images below keep
	     // one.
	     Assets.menu = g.newImage("menuV2.png", Graphics.ImageFormat.RGB565);
		    Assets.background = g.newImage("background.jpg", Graphics.ImageFormat.RGB565);
		    Assets.instructions = g.newImage("instructions.png", Graphics.ImageFormat.RGB565);
		    Assets.bgcloud = g.newImage("bgCloud.png", Graphics.ImageFormat.RGB565);
		    Assets.flyingstickman[0] = g.newImage("FlyingStickman0.png", Graphics.ImageFormat.ARGB4444);
		    Assets.flyingstickman[1] = g.newImage("FlyingStickman1.png", Graphics.ImageFormat.ARGB4444);
		    Assets.birdtroop[0] = g.newImage("birdTroop0.png", Graphics.ImageFormat.ARGB4444);
		    Assets.birdtroop[1] = g.newImage("birdTroop1.png", Graphics.ImageFormat.ARGB4444);
		    Assets.birdtroop[2] = g.newImage("birdTroop2.png", Graphics.ImageFormat.ARGB4444);
		    Assets.controlpad = g.newImage("controlpad.png", Graphics.ImageFormat.ARGB4444);
		    Assets.controlstick = g.newImage("controlstick.png", Graphics.ImageFormat.ARGB4444);
		    Assets.firebtn = g.newImage("firebtn.png", Graphics.ImageFormat.ARGB4444);
		    Assets.beam = g.newImage("beam.png", Graphics.ImageFormat.ARGB4444);
		    Assets.lives = g.newImage("lives.png", Graphics.ImageFormat.ARGB4444);
		    Assets.pausebtn = g.newImage("pausebtn.png", Graphics.ImageFormat.ARGB4444);
		    // Densities up to 1.1 get the base files and denser screens get the files ending in 1,
		    // except minusbtn and pausedlogo, which load the same file in both branches.
		    if(game.screenDensity<=1.1f) {
		    Assets.resumebtn = g.newImage("new/resumebtn.png", Graphics.ImageFormat.ARGB4444);
		    Assets.homebtn = g.newImage("new/homebtn.png", Graphics.ImageFormat.ARGB4444);
		    Assets.musicbtn = g.newImage("new/musicbtn.png", Graphics.ImageFormat.ARGB4444);
		    Assets.soundbtn = g.newImage("new/soundbtn.png", Graphics.ImageFormat.ARGB4444);
		    Assets.plusbtn = g.newImage("new/plusbtn.png", Graphics.ImageFormat.ARGB4444);
		    Assets.minusbtn = g.newImage("new/minusbtn.png", Graphics.ImageFormat.ARGB4444);
		    Assets.pausedUIBg = g.newImage("new/pausedUIBg.png", Graphics.ImageFormat.ARGB4444);
		    Assets.pausedlogo = g.newImage("new/pausedlogo.png", Graphics.ImageFormat.ARGB4444);
		    } else {
		        Assets.resumebtn = g.newImage("new/resumebtn1.png", Graphics.ImageFormat.ARGB4444);
		        Assets.homebtn = g.newImage("new/homebtn1.png", Graphics.ImageFormat.ARGB4444);
		        Assets.musicbtn = g.newImage("new/musicbtn1.png", Graphics.ImageFormat.ARGB4444);
		        Assets.soundbtn = g.newImage("new/soundbtn1.png", Graphics.ImageFormat.ARGB4444);
		        Assets.plusbtn = g.newImage("new/plusbtn1.png", Graphics.ImageFormat.ARGB4444);
		        Assets.minusbtn = g.newImage("new/minusbtn.png", Graphics.ImageFormat.ARGB4444);
		        Assets.pausedUIBg = g.newImage("new/pausedUIBg1.png", Graphics.ImageFormat.ARGB4444);
		        Assets.pausedlogo = g.newImage("new/pausedlogo.png", Graphics.ImageFormat.ARGB4444);
		    }
		    Assets.restartbtn = g.newImage("restartbtn.png", Graphics.ImageFormat.ARGB4444);
		    Assets.beamSound = game.getAudio().createSound("beam.mp3");
		    
	      // The switch comes last so that every Assets field it fills is set before the menu
	      // screen runs.
	      game.setScreen(new MainMenuScreen(game));
	 }

	 @Override
	 public void paint(float deltaTime) {
		 Graphics g = game.getGraphics();
	     // Scales the whole source bitmap to the window size, so the aspect ratio is not kept;
	     // Assets.splash must be set before this screen is painted.
	     g.drawScaledImage(Assets.splash, 0, 0, game.windowWidth, game.windowHeight, 0, 0, Assets.splash.getWidth(), Assets.splash.getHeight());
	 }
	 
	 /**
	  * Nothing is held here to pause or release, because the loaded assets live on in Assets.
	  */
	 @Override
	 public void pause() {

	 }

	 @Override
	 public void resume() {

	 }

	 @Override
	 public void dispose() {

	 }
	 
	 /**
	  * The back button is ignored while loading.
	  */
	 @Override
	     public void backButton() {

	     }
}
