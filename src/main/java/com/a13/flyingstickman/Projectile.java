package com.a13.flyingstickman;

import android.graphics.Rect;

/**
 * A beam fired by the stickman. It flies right and kills the first bird troop it meets.
 */
public class Projectile {
	
	private double x;
	private int y, width, height;
	private boolean visible = true;
	
	private Rect rect = new Rect();
	
	public Projectile(int x, int y) {
		this.x = x;
		this.y = y;
		// scaled from the stickman's size, so at 800x480 a beam is 41 by 12
		width = GameScreen.characterWidth / 4;
		height = GameScreen.characterHeight / 8;
	}
	
	public void update(float deltaTime) {
		x += GameScreen.bulletSpeed * deltaTime;
		if (x > GameScreen.windowWidth) {
			visible = false;
			return;
		}
		rect.set((int) x, y, (int) x + width, y + height);
		
		// the troop's whole area first, then its hit boxes for the current frame
		for (BirdTroop birdTroop : GameScreen.birdTroops) {
			if (birdTroop.isVisible() && Rect.intersects(rect, birdTroop.rectAreaCheck)) {
				birdTroop.collisionRectSetup();
				for (Rect part : birdTroop.rect) {
					if (Rect.intersects(rect, part)) {
						birdTroop.die();
						visible = false;
						return;
					}
				}
			}
		}
	}
	
	public int getX() {
		return (int) x;
	}
	
	public int getY() {
		return y;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public boolean isVisible() {
		return visible;
	}
}
