package com.a13.flyingstickman;

import com.a13.framework.Graphics;
import com.a13.framework.Input.TouchEvent;
import com.a13.framework.Screen;
import com.a13.framework.implementation.AndroidGame;

import java.util.List;

public class MainMenuScreen extends Screen {
	public MainMenuScreen(AndroidGame game) {
		super(game);
	}
	
	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		for (TouchEvent event : touchEvents) {
			// Only a lifted finger starts the game, so the new game's Ready screen does not take
			// the same touch.
			if (event.type == TouchEvent.TOUCH_UP) {
				game.setScreen(new GameScreen(game));
				return;
			}
		}
	}
	
	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawScaledImage(Assets.menu, 0, 0, game.windowWidth, game.windowHeight, 0, 0, Assets.menu.getWidth(), Assets.menu.getHeight());
	}
	
	@Override
	public void pause() {
		
	}
	
	@Override
	public void resume() {
		
	}
	
	@Override
	public void dispose() {
		
	}
	
	@Override
	public void backButton() {
		// leaves the app
		game.finish();
	}
}
