package com.a13.flyingstickman;

/**
 * Base of everything that flies at the player. Positions move by speed * deltaTime, so they are
 * kept fractional and given out as whole pixels.
 */
public abstract class Enemy {
	
	protected double posX, posY;
	protected double speedX, speedY;
	protected int width, height;
	
	public abstract void update(float deltaTime);
	
	public abstract void die();
	
	public int getPosX() {
		return (int) posX;
	}
	
	public int getPosY() {
		return (int) posY;
	}
}
