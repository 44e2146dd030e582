/*
 * Turns a touch on an on-screen joystick into stickman movement. setTouch binds a pointer id,
 * update then follows only that pointer, and releaseTouch recenters the stick. Each path ends in
 * movePlayer, which stops the player and applies the stick's offset from the pad centre.
 */
package com.a13.flyingstickman;

import com.a13.framework.Input;

public class ControlPad {

	private int padRad;
	private int padX, padCX;
	private int padY, padCY;
	private int padSize;
	
	private int stickRad;
	private int stickX, stickCX;
	private int stickY, stickCY;
	private int stickSize;
	
	/**
	 * -100 means no finger is bound, so update ignores every event.
	 */
	private int pointer = -100;
	
	private Stickman player;
	
	public ControlPad(int pRad, int pX, int pY, int sRad, Stickman player) {
		padRad = pRad;
		padX = pX;
		padCX = padX + pRad;
		padY = pY;
		padCY = padY + pRad;
		padSize = pRad*2;
		// If the stick is not smaller than the pad, it becomes two thirds of the pad radius (pRad
		// 60 gives 40), which keeps padRad - stickRad nonzero for any positive pRad.
		if(pRad>sRad) {
			stickRad = sRad;
		}
		else {
			sRad = (int)(pRad*(2.0/3));
			stickRad = sRad;
		}
		stickCX = padCX;
		stickCY = padCY;
		stickX = stickCX - sRad;
		stickY = stickCY - sRad;
		stickSize = sRad*2;
		this.player = player;
	}
	
	public void setTouch(Input.TouchEvent event) {
		this.pointer = event.pointer;
		update(event);
	}
	
	public void releaseTouch() {
		pointer = -100;
		stickCX = padCX;
		stickCY = padCY;
		stickX = stickCX - stickRad;
		stickY = stickCY - stickRad;
		movePlayer();
	}
	
	public void update(Input.TouchEvent event) {
		if(pointer==event.pointer && pointer!=-100) {
			stickCX = event.x;
			stickCY = event.y;
			// Tests against the pad's bounding square, not its circle, so a touch in a corner
			// stays where it is.
			boolean outsidePad = !((stickCX<=padCX+padRad && stickCX>=padCX-padRad) && (stickCY<=padCY+padRad && stickCY>=padCY-padRad));
			if(outsidePad) {
				// Projects the touch onto the pad rim along the line from the centre: an offset of
				// (300, 400) with padRad 100 gives L 500 and a stick at (+60, +80).
				int Y = stickCY - padCY;
				int X = stickCX - padCX;
				double L = Math.sqrt(Y*Y + X*X);
				stickCX = padCX + (int)(padRad*X/L);
				stickCY = padCY + (int)(padRad*Y/L);
			}
			updateStickXY();
			movePlayer();
		}
	}
	
	public void updateStickXY() {
		stickX = stickCX - stickRad;
		stickY = stickCY - stickRad;
	}
	
	public void movePlayer() {
		// Divides the offset by the stick's travel range: padRad 100, stickRad 40 and offset 30
		// give dx 0.5. The value can exceed 1, since the stick centre may reach the rim.
		double dx = (stickCX*1.0 - padCX*1.0)/(padRad - stickRad);
		double dy = (stickCY*1.0 - padCY*1.0)/(padRad - stickRad);
		// stopAll runs first so an axis with zero offset leaves the player still; negative values
		// go unchanged to moveLeft and moveUp.
		player.stopAll();
		if(dx>0)
			player.moveRight(dx);
		if(dx<0)
			player.moveLeft(dx);
		if(dy>0)
			player.moveDown(dy);
		if(dy<0)
			player.moveUp(dy);
	}

	public int getStickSize() {
		return stickSize;
	}

	public int getStickX() {
		return stickX;
	}

	public int getStickY() {
		return stickY;
	}

	public void setStickSize(int stickSize) {
		this.stickSize = stickSize;
	}

	public void setStickX(int stickX) {
		this.stickX = stickX;
	}

	public void setStickY(int stickY) {
		this.stickY = stickY;
	}

	public int getPadSize() {
		return padSize;
	}

	public int getPadX() {
		return padX;
	}

	public int getPadY() {
		return padY;
	}

	public void setPadSize(int padSize) {
		this.padSize = padSize;
	}

	public void setPadX(int padX) {
		this.padX = padX;
	}

	public void setPadY(int padY) {
		this.padY = padY;
	}

	public int getPointer() {
		return pointer;
	}

}
