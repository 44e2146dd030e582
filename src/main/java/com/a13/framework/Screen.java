/*
 * Base class for game screens: it holds the owning game and declares the per-frame update and
 * paint calls, the lifecycle calls and back-button handling.
 */
package com.a13.framework;

import com.a13.framework.implementation.AndroidGame;

public abstract class Screen {
	protected final AndroidGame game;
	
	public Screen(AndroidGame game) {
		this.game = game;
	}
		
	public abstract void update (float deltaTime);
	public abstract void paint (float deltaTime);
	public abstract void pause ();
	public abstract void resume ();
	public abstract void dispose ();
	public abstract void backButton();
}
