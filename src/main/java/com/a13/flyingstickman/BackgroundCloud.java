/*
 * Models one drifting background cloud that moves one pixel left per update while bobbing up and
 * down. It reverses its vertical direction once it strays more than half its height from its
 * starting Y. After leaving the left edge, it wraps to the right edge at a new random Y.
 */
package com.a13.flyingstickman;

import com.a13.framework.Image;

public class BackgroundCloud {
	
	private int posX, posY;
	private int speedX, speedY;
	private int startX, startY;
	private int width, height;
	private int windowWidth, windowHeight;
	private int MAX_X;
	
	public BackgroundCloud(Image img, int windowWidth, int windowHeight) {
		// Height is random from 1 to the image height but at least 30, and width keeps a fixed
		// ratio: height 40 gives width 61.
		this.height = (int)((Math.random()*img.getHeight())+1);
		if(height<30)
			height = 30;
		this.width = (int)(height*1.5357);
		this.windowWidth = windowWidth;
		this.windowHeight = windowHeight;
		this.posX = (int)((Math.random()*windowWidth) + 1);
		startX = posX;
		this.MAX_X = windowWidth;
		randomizeYPosition();
	}
	
	public void update() {
		posX += speedX;
		posY += speedY;
		// With height 40, speedY flips once posY is more than 20 pixels from startY.
		if(Math.abs(startY - posY) > height*0.50)
			speedY = speedY*-1;
		// The cloud wraps only after it is fully off screen, meaning its right edge has passed 0.
		if(posX < (0-width)) {
			posX = MAX_X;
			randomizeYPosition();
		}
	}
	
	private void randomizeYPosition() {
		posY = (int)((Math.random()*windowHeight) + 1);
		// Clamps the cloud so its bottom edge stays inside the window.
		if(posY>windowHeight-height)
			posY = windowHeight - height;
		startY = posY;
		speedX = -1;
		speedY = 1;
		// This coin flip sets whether the bob starts downward or upward; speedX is reset to -1 on
		// each call.
		if((int)((Math.random()*2) + 1)==2)
			speedY = speedY*-1;
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
