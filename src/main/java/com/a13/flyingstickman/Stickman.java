/*
 * Models the player character: a position tracked by its center, with the top-left corner derived
 * from it, and a velocity set by the move methods as a swipe factor times the current player
 * speed. Each update advances the center by velocity times deltaTime, clamps it to a region
 * derived from the window size and sprite scale, and refreshes the collision area rectangle. shoot
 * consumes the readyToFire flag, so it must be set again before each shot. Body-part hit boxes are
 * scaled from the first animation frame's size.
 */
package com.a13.flyingstickman;

import android.graphics.Rect;

import java.util.ArrayList;

public class Stickman {
	
	// ONLY USED FOR BOUNDARY COLLISION TEST
	private static Rect rectLegs = new Rect(0, 0, 0, 0);
	/**
	 * These rectangles are static, so every Stickman instance shares and overwrites them, and the
	 * rect array stores references to them, not copies.
	 */
	private static Rect rectBody = new Rect(0, 0, 0, 0);
	private static Rect rectHands = new Rect(0, 0, 0, 0);
	private static Rect rectHead = new Rect(0, 0, 0, 0);
	
	// BULLETS
	private int maxBullets = 13, bulletX, bulletY;
	
	// HELPERS
	private boolean movingUp = false;
	/**
	 * The move methods only set these flags to true; clearing them is left to the setters.
	 */
	private boolean movingDown = false;
	private boolean movingLeft = false;
	private boolean movingRight = false;
	private boolean readyToFire = false;
	
	// VECTOR
	private double updateX = 0;
	/**
	 * Velocity components, added to the center as value times deltaTime; update zeroes a component
	 * when its axis hits a boundary.
	 */
	private double updateY = 0;
	
	// BULLETS
	private ArrayList<Projectile> projectiles = new ArrayList<Projectile>();
	
	// COLLISIONS
	public Rect rectAreaCheck = new Rect(0, 0, 0, 0);
	/**
	 * Hit boxes in the order head, hands, body, legs, filled by collisionBoundarySetup.
	 */
	public Rect[] rect = new Rect[4];
	
	/* SPRITE VARIABLES */
	// center around half width/height
	private int characterWidth;
	private int characterHeight;
	/**
	 * The center is the position that moves; posX and posY are recomputed from it as center minus
	 * half size.
	 */
	private double centerX;
	private double centerY;
	private int halfWidth;
	private int halfHeight;
	private double posX;
	private double posY;
	
	/* USED IN CHARACTER COLLISION TEST */
	public double baseCharacterHeight;
	/**
	 * Size of the first animation frame; the fixed offsets in this class are in units of this
	 * frame and are scaled by the actual size divided by these values.
	 */
	public double baseCharacterWidth;
	
	/* Boundaries */
	private int min_Y;
	private int max_Y;
	private int min_X;
	private int max_X;
	
	/**
	 * Refreshed from GameScreen.playerSpeed on every update, so a value given to setSpeedX or
	 * setSpeedY lasts only until the next update.
	 */
	private double speedX;
	private double speedY;
	
	/**
	 * Reads Assets.flyingstickman[0] and the GameScreen window size and speed, so all of these
	 * must be set before construction.
	 */
	public Stickman(int width, int height, double baseCharacterRatio)  {
		
		characterWidth = width;
		characterHeight = height;
		// Integer division: a width of 201 gives 100, so halfWidth is 100 and posX starts at 0.
		centerX = width/2;
		centerY = height/2;
		halfWidth = (int) centerX;
		halfHeight = (int) centerY;
		posX = centerX - halfWidth;  // = 0
		posY = centerY - halfHeight; // = 0
		
		/* USED FOR CHARACTER COLLISION TEST */
		// grab the only the first frame to determine base
		baseCharacterHeight = Assets.flyingstickman[0].getHeight();
		baseCharacterWidth = Assets.flyingstickman[0].getWidth();

		// set region character can move in
		min_Y = (int) ( centerY - (characterHeight * 25 / baseCharacterHeight ));
		// With height 160 and a base height of 160, min_Y = 80 - 25 = 55 and max_Y = windowHeight
		// + 33, so the center can go past the bottom edge of the window.
		max_Y = GameScreen.windowHeight + (int) ( characterHeight * 33.5 / baseCharacterHeight );
		min_X = 0; 
		// The center can go no further right than three quarters of the window width.
		max_X = (int) ( GameScreen.windowWidth * 0.75 );
		
		// Called here while posX and posY are still 0, so the hit boxes are placed relative to the
		// origin; update does not recompute them.
		collisionBoundarySetup();
		
		speedX = GameScreen.playerSpeed;  // swipe's vector is multipled to this fixed speed
		speedY = speedX;
	}
	
	/**
	 * For example, centerX 590 with updateX 200 and deltaTime 0.1 becomes 610; with max_X 600 it
	 * is clamped back to 600 and updateX becomes 0.
	 */
	public void update(float deltaTime){
		
		// Changes position coordinates based on velocity vector
		centerX += updateX * deltaTime;
		posX = centerX - halfWidth;
		
		centerY += updateY * deltaTime;
		posY = centerY - halfHeight;
		
		/* SCREEN BOUNDARIES FOR CHARACTER */
		if (centerX < min_X) { 
			centerX = min_X;
			posX = centerX - halfWidth;
			updateX = 0;
		}
		if (centerX > max_X) {
			centerX = max_X;
			posX = centerX - halfWidth;
			updateX = 0;
		}
		if (centerY < min_Y) {
			centerY = min_Y;
			posY = centerY - halfHeight;
			updateY = 0;
		}
		if (centerY > max_Y) {
			centerY = max_Y;
			posY = centerY - halfHeight;
			updateY = 0;
		}	

		/* COLLISION AREA TEST */
		rectAreaCheck.set( (int) posX, (int) posY, (int) centerX + halfWidth, (int) centerY + halfHeight );

		// Re-read each frame, so a change to the global speed takes effect on the next move call.
		speedX = GameScreen.playerSpeed;  // swipe's vector is multipled to this fixed speed
		speedY = speedX;
	}
	
	/**
	 * With characterWidth twice the base width, the head's left offset of 208 becomes posX + 416.
	 */
	public void collisionBoundarySetup() {
		rectHead.set(
				(int) ( posX + 208 / baseCharacterWidth * characterWidth ), 
				(int) ( posY ),
				(int) ( posX + characterWidth ), 
				(int) ( posY + 80 / baseCharacterHeight * characterHeight )
			);
		rectHands.set(
				(int) ( posX + 136 / baseCharacterWidth * characterWidth ), 
				(int) ( posY + 42 / baseCharacterHeight * characterHeight ),
				(int) ( posX + 221 / baseCharacterWidth * characterWidth ), 
				(int) ( posY + 118 / baseCharacterHeight * characterHeight )
			);
		rectBody.set(
				(int) ( posX + 86 / baseCharacterWidth * characterWidth ), 
				(int) ( posY + 57 / baseCharacterHeight * characterHeight ), 
				(int) ( posX + 136 / baseCharacterWidth * characterWidth ),
				(int) ( posY + 120 / baseCharacterHeight * characterHeight )
			);
		rectLegs.set(
				(int) ( posX + 0 / baseCharacterWidth * characterWidth ), 
				(int) ( posY + 87 / baseCharacterHeight * characterHeight ), 
				(int) ( posX + 86 / baseCharacterWidth * characterWidth ), 
				(int) ( posY + 158 / baseCharacterHeight * characterHeight )
			);	
		
		// The slots point at the shared static rectangles, so later set calls on them show through
		// rect.
		rect[0] = rectHead;
		rect[1] = rectHands;
		rect[2] = rectBody;
		rect[3] = rectLegs;
	}
	
	/**
	 * The sign and size of the move come from dY; the four move methods differ only in the flag
	 * they set and the axis they change.
	 */
	public void moveUp(double dY){
		setMovingUp(true);
		updateY = (speedY * (dY));
	}
	
	public void moveDown(double dY){
		setMovingDown(true);
		updateY = speedY * dY;
	}
	
	public void moveLeft(double dX){
		setMovingLeft(true);
		updateX = speedX * dX;
	}
	
	public void moveRight(double dX){
		setMovingRight(true);
		updateX = speedX * dX;
	}
	
	/**
	 * Clears the velocity but leaves the moving flags unchanged.
	 */
	public void stopAll(){
		updateX = 0;
		updateY = 0;
	}
	
	/**
	 * Fires once per readyToFire flag; when the flag is not set, the call does nothing.
	 */
	public void shoot(){
		if(readyToFire){
			readyToFire = false;
			 // Start right before gun barrel
			bulletX = (int) (centerX + halfWidth);
			// The bullet starts at the sprite's right edge, 45.5 base-frame units above the
			// center, scaled to the current height.
			bulletY = (int) (centerY - characterHeight * 45.5 / baseCharacterHeight );

			// Oldest projectiles go first; trimming runs before the add, so a list of 14 is
			// trimmed to 13 and then grows back to 14.
			while(projectiles.size() > maxBullets){
			    projectiles.remove(0);
			}
			projectiles.add(new Projectile(bulletX, bulletY)); // See class Projectile
			Assets.beamSound.play(GameScreen.soundVolume);
		}
	}
	
	// GETTER SETTERS
	public int getCenterX() {
		// Truncates the double center toward zero.
		return (int) centerX;
	}
	public int getCenterY() {
		return (int) centerY;
	}
	public int getHalfWidth() {
		return halfWidth;
	}
	public int getHalfHeight() {
		return halfHeight;
	}
	public boolean isMovingUp(){
		return movingUp;
	}
	public boolean isMovingDown(){
		return movingDown;
	}
	public boolean isMovingLeft(){
		return movingLeft;
	}
	public boolean isMovingRight(){
		return movingRight;
	}
	/**
	 * Returns the same field as isReadyToFire.
	 */
	public boolean isShoot(){
		return readyToFire;
	}
	public ArrayList<Projectile> getProjectiles(){
		return projectiles;
	}
	public double getSpeedX(){
		return speedX;
	}
	public double getSpeedY(){
		return speedY;
	}
	public double getUpdateX(){
		return updateX;
	}
	public double getUpdateY(){
		return updateY;
	}
	/**
	 * These setters write the fields directly; posX and posY are only recomputed on the next
	 * update.
	 */
	public void setCenterX(int centerX) {
		this.centerX = centerX;
	}
	public void setCenterY(int centerY) {
		this.centerY = centerY;
	}
	public void setHalfWidth(int halfWidth) {
		this.halfWidth = halfWidth;
	}
	public void setHalfHeight(int halfHeight) {
		this.halfHeight = halfHeight;
	}
	public void setMovingUp(boolean movingUp){
		this.movingUp = movingUp;
	}
	public void setMovingDown(boolean movingDown){
		this.movingDown = movingDown;
	}
	public void setMovingLeft(boolean movingLeft){
		this.movingLeft = movingLeft;
	}
	public void setMovingRight(boolean movingRight){
		this.movingRight = movingRight;
	}
	public void setShoot(boolean shooting){
		this.readyToFire = shooting;
	}
	public void setSpeedX(int speedX){
		this.speedX = speedX;
	}
	public void setSpeedY(int speedY){
		this.speedY = speedY;
	}
	public void setUpdateX(int updateX){
		this.updateX = updateX;
	}
	public void setUpdateY(int updateY){
		this.updateY = updateY;
	}
	public boolean isReadyToFire() {
		return readyToFire;
	}
	public void setReadyToFire(boolean readyToFire) {
		this.readyToFire = readyToFire;
	}
	public double getPosX() {
		return posX;
	}
	public double getPosY() {
		return posY;
	}
	public void setPosX(double posX) {
		this.posX = posX;
	}
	public void setPosY(double posY) {
		this.posY = posY;
	}
	public int getCharacterWidth() {
		return characterWidth;
	}
	public int getCharacterHeight() {
		return characterHeight;
	}
	public void setCharacterWidth(int characterWidth) {
		this.characterWidth = characterWidth;
	}
	public void setCharacterHeight(int characterHeight) {
		this.characterHeight = characterHeight;
	}
	
}
