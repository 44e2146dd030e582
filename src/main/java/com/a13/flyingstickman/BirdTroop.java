/*
 * Drives one enemy bird troop, which flies left at speeds read from GameScreen on each frame and
 * bounces between the top and bottom of the window. After it leaves on the left, it respawns off
 * the right edge and costs one point. Collision runs in stages: a bounding check against the
 * player first, then hit boxes for the current animation frame tested against the player's boxes.
 * A hit costs a life and 15 points and hides the troop through die.
 */
package com.a13.flyingstickman;

import android.graphics.Rect;

public class BirdTroop extends Enemy {
	
	private int baseWidth = 100;
	private int baseHeight = 100;
	
	private boolean visible = true;
	private boolean playerHit = false;
	
	/**
	 * Shared by all troops and set again by each constructor, so GameScreen must have a player
	 * before any troop is built.
	 */
	private static Stickman player;
	
	public Rect rectAreaCheck = new Rect();
	
	/**
	 * Hit boxes for the current frame. This is null until the first collisionRectSetup, which
	 * update always runs before checkPlayerCollision.
	 */
	public Rect[] rect;
	
	public Rect rect0 = new Rect();
	private Rect rect1 = new Rect();
	private Rect rect2 = new Rect();
	private Rect rect3 = new Rect();
	
	private int rectX, rectY, rwidth, rheight;
	
	public int frmNum;
	
	public BirdTroop() {
		this.speedX = GameScreen.birdSpeedX;
		// A coin flip picks the starting vertical direction.
		if((int)((Math.random()*2) + 1) == 1) {
			speedY = GameScreen.birdSpeedY;
		}
		else {
			speedY = -1*GameScreen.birdSpeedY;
		}
		
		// Hit box offsets below are given in pixels of the frame-0 image and are scaled from this
		// base size to the drawn size.
		this.baseHeight = Assets.birdtroop[0].getHeight();
		this.baseWidth = Assets.birdtroop[0].getWidth();
		this.width = GameScreen.birdTroopWidth;
		this.height = GameScreen.birdTroopHeight;
		
		randomizeLocation();
		
		player = GameScreen.getPlayer(); 
		
	}
	
	@Override
	public void update(float deltaTime) {
		
		// Speeds are re-read on each frame so changes in GameScreen apply at once; only the sign
		// of speedY is kept.
		if(speedY>0)
			speedY = GameScreen.birdSpeedY;
		else
			speedY = -1*GameScreen.birdSpeedY;
		speedX = GameScreen.birdSpeedX;
		
		//make sure bird remains in screen
		if(posY>=GameScreen.windowHeight-((height/2)+10) && speedY>0)
			speedY = -1*speedY;
		// Uses integer division: with height 100, the troop turns back once posY reaches -20.
		if(posY<=height/5*-1 && speedY<0)
			speedY = -1*speedY;
		
		//if bird has gone off screen, randomize its location (fly next troop)
		if(posX<=-width) {
			randomizeLocation();
			GameScreen.score--;
		}
		
		// Scales the move by deltaTime; X decreases because the troop flies left.
		posX = posX - speedX*deltaTime;
		posY = posY + speedY*deltaTime;
		
		rectAreaCheck.set((int)posX, (int)posY, (int)posX+width, (int)posY+height);
		
		//check if bird has collided with player
		if(posX<GameScreen.windowWidth && (-0.75*width)<posX && Math.abs(posX-player.getPosX()) < (player.getCharacterWidth() + 0.5*width) && Math.abs(posY-player.getPosY()) < (player.getCharacterHeight() + 0.5*height) && Rect.intersects(rectAreaCheck, player.rectAreaCheck)) {
			collisionRectSetup();
			player.collisionBoundarySetup();
			checkPlayerCollision(player);
		}
		
	}
	
	/**
	 * Rebuilds the hit boxes for the current animation frame. Example: with baseWidth 100 and
	 * width 150, the first frame-0 box starts 22 px right of posX and is 34 px wide.
	 */
	public void collisionRectSetup() {
		frmNum = GameScreen.birdTroopAnim.getCurrentFrameNum();
		if(frmNum==0) {
		
		rectX = (int)((15.0*width)/baseWidth);
		rectY = (int)((31.0*height)/baseHeight);
		rwidth = (int)((23.0*width)/baseWidth);
		rheight = (int)((height*24.0)/baseHeight);
		rect0.set(rectX+(int)posX, rectY+(int)posY, rwidth+rectX+(int)posX, rheight+rectY+(int)posY);
		
		rectX = (int)((38.0*width)/baseWidth);
		rectY = (int)((34.0*height)/baseHeight);
		rwidth = (int)((22.0*width)/baseWidth);
		rheight = (int)((23.0*height)/baseHeight);
		rect1.set(rectX+(int)posX, rectY+(int)posY, rwidth+rectX+(int)posX, rheight+rectY+(int)posY);
		
		rectX = (int)((60.0*width)/baseWidth);
		rectY = (int)((38.0*height)/baseHeight);
		rwidth = (int)((28.0*width)/baseWidth);
		rheight = (int)((30.0*height)/baseHeight);
		rect2.set(rectX+(int)posX, rectY+(int)posY, rwidth+rectX+(int)posX, rheight+rectY+(int)posY);
		
		// A new array is made on each call but holds the same reused Rect objects, so earlier
		// arrays change too.
		rect = new Rect[3];
		rect[0] = rect0;
		rect[1] = rect1;
		rect[2] = rect2;
		
		}
		else if(frmNum==1) {

		rectX = (int)((15.0*width)/baseWidth);
		rectY = (int)((height*32.0)/baseHeight);
		rwidth = (int)((18.0*width)/baseWidth);
		rheight = (int)((47.0*height)/baseHeight);
		rect0.set(rectX+(int)posX, rectY+(int)posY, rwidth+rectX+(int)posX, rheight+rectY+(int)posY);		
		
		rectX = (int)((33.0*width)/baseWidth);
		rectY = (int)((height*32.0)/baseHeight);
		rwidth = (int)((19.0*width)/baseWidth);
		rheight = (int)((53.0*height)/baseHeight);
		rect1.set(rectX+(int)posX, rectY+(int)posY, rwidth+rectX+(int)posX, rheight+rectY+(int)posY);
		
		rectX = (int)((52.0*width)/baseWidth);
		rectY = (int)((39.0*height)/baseHeight);
		rwidth = (int)((19.0*width)/baseWidth);
		rheight = (int)((37.0*height)/baseHeight);
		rect2.set(rectX+(int)posX, rectY+(int)posY, rwidth+rectX+(int)posX, rheight+rectY+(int)posY);
		
		rectX = (int)((71.0*width)/baseWidth);
		rectY = (int)((40.0*height)/baseHeight);
		rwidth = (int)((20.0*width)/baseWidth);
		rheight = (int)((12.0*height)/baseHeight);
		rect3.set(rectX+(int)posX, rectY+(int)posY, rwidth+rectX+(int)posX, rheight+rectY+(int)posY);
		
		rect = new Rect[4];
		rect[0] = rect0;
		rect[1] = rect1;
		rect[2] = rect2;
		rect[3] = rect3;
		}
		else 
		{
		rectX = (int)((21.0*width)/baseWidth);
		rectY = (int)((height*32.0)/baseHeight);
		rwidth = (int)((69.0*width)/baseWidth);
		rheight = (int)((height*24.0)/baseHeight);
		rect0.set(rectX+(int)posX, rectY+(int)posY, rwidth+rectX+(int)posX, rheight+rectY+(int)posY);
		
		rectX = (int)((width*32.0)/baseWidth);
		rectY = (int)((16.0*height)/baseHeight);
		rwidth = (int)((68.0*width)/baseWidth);
		rheight = (int)((16.0*height)/baseHeight);
		rect1.set(rectX+(int)posX, rectY+(int)posY, rwidth+rectX+(int)posX, rheight+rectY+(int)posY);
		
		rectX = (int)((21.0*width)/baseWidth);
		rectY = (int)((height*32.0)/baseHeight);
		rwidth = (int)((69.0*width)/baseWidth);
		rheight = (int)((height*24.0)/baseHeight);
		rect2.set(rectX+(int)posX, rectY+(int)posY, rwidth+rectX+(int)posX, rheight+rectY+(int)posY);
		
		rect = new Rect[3];
		rect[0] = rect0;
		rect[1] = rect1;
		rect[2] = rect2;	
		}
	}
	
	
	/**
	 * Tests every player box against every troop box and skips boxes whose right edge is at or
	 * left of 0. It returns on the first overlap, so one call counts at most one hit.
	 */
	private void checkPlayerCollision(Stickman player) {
		for(int i=0; i<player.rect.length; i++) {
			for(int j=0; j<rect.length; j++)
				if(Rect.intersects(this.rect[j], player.rect[i]) && this.rect[j].right>0 && player.rect[i].right>0) {
					GameScreen.livesLeft--;
					GameScreen.score-=15;
					playerHit = true;
					die();
					return;
				}
		}
	}
	
	/**
	 * playerHit tells a collision apart from other deaths; only a death without a hit adds a
	 * point.
	 */
	@Override
	public void die() {
		visible = false;
		if(!playerHit)
			GameScreen.score++;
	}
	
	private void randomizeLocation() {
		// Places the troop between 1x and 1.5x the window width so it enters from the right; posY
		// ranges from -birdTroopHeight up to windowHeight-birdTroopHeight.
		posX = (int)((Math.random()*GameScreen.windowWidth*(0.5)) + GameScreen.windowWidth);
		posY = (int)((Math.random()*GameScreen.windowHeight) - GameScreen.birdTroopHeight);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
