package com.a13.flyingstickman;

import com.a13.framework.Graphics;
import com.a13.framework.Screen;
import com.a13.framework.implementation.AndroidGame;

/**
 * The launcher activity. The theme starts here and the splash is loaded before LoadingScreen
 * paints it.
 */
public class Game extends AndroidGame {
	
	@Override
	public Screen getInitScreen() {
		Assets.load(this);
		Assets.splash = getGraphics().newImage("splash.png", Graphics.ImageFormat.RGB565);
		return new LoadingScreen(this);
	}
}
