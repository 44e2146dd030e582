/*
 * Plays the game through the activity as a player would, with every test beginning on the main
 * menu. Most tests reach Running through run(), which also empties birdTroops so that troop() can
 * place the one troop a test needs. Results are read from GameScreen's static fields and from the
 * current screen's state.
 */
package com.a13.flyingstickman;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.a13.flyingstickman.GameScreen.GameState;
import com.a13.framework.implementation.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/**
 * The game through the launched Game activity at 800x480: touches go to its view as
 * MotionEvents and frames are stepped as the loop steps them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameTest {
	// button centres at 800x480
	static final int[] PAD = { 75, 397 }, FIRE = { 741, 421 }, PAUSE = { 750, 34 };
	/**
	 * Pause panel buttons sit in two rows: resume, then the music toggle, minus and plus at y 186;
	 * home, then the same three for sound at y 293.
	 */
	static final int[] RESUME = { 255, 186 }, HOME = { 255, 293 }, MUSIC = { 362, 186 }, MUSIC_MINUS = { 434, 185 },
			MUSIC_PLUS = { 503, 185 }, SOUND = { 362, 293 }, SOUND_MINUS = { 434, 292 }, SOUND_PLUS = { 503, 292 };
	static final int[] RESTART = { 346, 410 }, GAME_OVER_HOME = { 453, 410 };
	
	Phone<Game> phone;
	
	@Before
	public void start() throws InterruptedException {
		phone = new Phone<Game>(Game.class, game -> game.getCurrentScreen() instanceof MainMenuScreen);
	}
	
	private void tap(int[] at) {
		phone.tap(at[0], at[1]);
	}
	
	private GameScreen screen() {
		return (GameScreen) phone.game.getCurrentScreen();
	}
	
	// from the menu through Ready to a run with no troops
	private GameScreen run() {
		// The first tap leaves the menu for Ready and the second starts the run; clearing the list
		// afterwards leaves no troops.
		phone.tap(400, 240);
		phone.tap(400, 240);
		GameScreen.birdTroops.clear();
		return screen();
	}
	
	// the only troop, at (x, y)
	private BirdTroop troop(int x, int y) {
		// The position is set directly and the list is emptied first, so only this troop can
		// collide.
		BirdTroop troop = new BirdTroop();
		troop.posX = x;
		troop.posY = y;
		GameScreen.birdTroops.clear();
		GameScreen.birdTroops.add(troop);
		return troop;
	}
	
	@Test
	public void aLiftedTapOnTheMenuStartsAGameWhoseFirstTapStartsTheRun() {
		// A finger going down alone keeps the menu, because only a lift starts a game. After the
		// lift, GameScreen stays in Ready through idle frames until a tap.
		phone.touch(ACTION_DOWN, 0, 400, 240);
		phone.frame();
		assertTrue(phone.game.getCurrentScreen() instanceof MainMenuScreen);
		phone.touch(ACTION_UP, 0, 400, 240);
		phone.frame();
		assertEquals(GameState.Ready, screen().state);
		phone.frames(3);
		assertEquals(GameState.Ready, screen().state);
		phone.tap(400, 240);
		assertEquals(GameState.Running, screen().state);
	}
	
	@Test
	public void backOnTheMenuLeavesTheApp() {
		phone.back();
		assertTrue(phone.game.isFinishing());
	}
	
	@Test
	public void theJoystickFliesTheStickmanFasterTheFurtherItIsPushedInsideHisRegion() {
		run();
		Stickman player = GameScreen.getPlayer();
		int x = player.getCenterX();
		// A push 11 px right of the pad centre moves the stickman a little in one frame, and a
		// push 200 px right moves him further; each step is measured from where the last one left
		// him.
		phone.touch(ACTION_DOWN, 0, PAD[0], PAD[1]);
		phone.touch(ACTION_MOVE, 0, PAD[0] + 11, PAD[1]);
		phone.frame();
		int slow = player.getCenterX() - x;
		phone.touch(ACTION_MOVE, 0, PAD[0] + 200, PAD[1]);
		phone.frame();
		int fast = player.getCenterX() - x - slow;
		assertTrue(slow > 0 && fast > slow);
		
		// Held right for 150 frames, his centre stops at x 600 and goes no further.
		phone.frames(150);
		assertEquals(600, player.getCenterX());
		phone.touch(ACTION_MOVE, 0, PAD[0] - 200, PAD[1]);
		phone.frames(3);
		// Pushed left, he ends up left of 600 once the finger lifts, and five more frames leave
		// him there.
		phone.touch(ACTION_UP, 0, PAD[0] - 200, PAD[1]);
		phone.frame();
		x = player.getCenterX();
		assertTrue(x < 600);
		phone.frames(5);
		assertEquals(x, player.getCenterX());
	}
	
	@Test
	public void anArmedFireButtonShootsOneBeamThatKillsATroop() {
		run();
		ArrayList<Projectile> beams = GameScreen.getPlayer().getProjectiles();
		phone.touch(ACTION_DOWN, 0, FIRE[0], FIRE[1]);
		phone.frame();
		// The first press fires no beam; lifting that finger arms the button.
		assertEquals(0, beams.size());
		phone.touch(ACTION_UP, 0, FIRE[0], FIRE[1]);
		BirdTroop troop = troop(200, 0);
		double birdSpeed = GameScreen.birdSpeedX;
		phone.touch(ACTION_DOWN, 0, FIRE[0], FIRE[1]);
		// A second finger, at action index 1, lands on the button in the same frame, and still
		// only one beam appears.
		phone.touch(ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 0, FIRE[0], FIRE[1], 1, FIRE[0], FIRE[1]);
		phone.frame();
		assertEquals(1, beams.size());
		
		for (int i = 0; i < 10 && troop.isVisible(); i++)
			phone.frame();
		assertFalse(troop.isVisible());
		// The frame after the hit removes the troop, adds the point and raises birdSpeedX; the
		// beam is gone as well.
		phone.frame();
		assertEquals(1, GameScreen.score);
		assertFalse(GameScreen.birdTroops.contains(troop));
		assertTrue(GameScreen.birdSpeedX > birdSpeed);
		assertEquals(0, beams.size());
	}
	
	@Test
	public void troopsCostAPointPastTheLeftEdgeAndALifeAnd15PointsOnAHit() {
		run();
		GameScreen.score = 20;
		// A troop at x -80 is past the left edge: it costs one point and comes back beyond x 700.
		BirdTroop passing = troop(-80, 200);
		phone.frame();
		assertEquals(19, GameScreen.score);
		assertTrue(passing.getPosX() > 700);
		
		// the troop overlaps the stickman's hands and body at once
		troop(60, 10);
		// A hit costs a life and 15 points, so 20 - 1 - 15 leaves 4; a second hit from 4 points
		// ends at 0, not below.
		phone.frame();
		assertEquals(4, GameScreen.livesLeft);
		assertEquals(4, GameScreen.score);
		troop(60, 10);
		phone.frame();
		assertEquals(3, GameScreen.livesLeft);
		assertEquals(0, GameScreen.score);
	}
	
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theHudIsDrawnWhileRunningAndTheStickmanFlaps() {
		phone.tap(400, 240);
		// The same bitmap is read again after later frames and shows what those frames drew.
		Bitmap frame = phone.frameBuffer();
		assertFalse(Phone.near(0xc03030, frame.getPixel(702, 382)));
		run();
		assertTrue(Phone.near(0xc03030, frame.getPixel(702, 382))); // fire
		assertTrue(Phone.near(0x404040, frame.getPixel(734, 18))); // pause
		assertTrue(Phone.near(0x303030, frame.getPixel(PAD[0], PAD[1]))); // stick
		assertTrue(Phone.near(0x909090, frame.getPixel(PAD[0] - 35, PAD[1]))); // pad
		// Lives are drawn right to left, 34 px apart from x 700: five are drawn, and x 530 is
		// empty.
		assertTrue(Phone.near(0xe02040, frame.getPixel(700, 28))); // first life
		assertTrue(Phone.near(0xe02040, frame.getPixel(700 - 4 * 34, 28))); // fifth
		assertFalse(Phone.near(0xe02040, frame.getPixel(700 - 5 * 34, 28)));
		boolean score = false;
		// Some white pixel in the top-left 20 by 30 corner marks the score.
		for (int y = 0; y < 30; y++)
			for (int x = 0; x < 20; x++)
				score |= Phone.near(0xffffff, frame.getPixel(x, y));
		assertTrue(score);
		
		// the two frames of the stickman, 10 frames each
		assertTrue(Phone.near(0x101010, frame.getPixel(100, 60)));
		phone.frames(10);
		assertTrue(Phone.near(0x5a2090, frame.getPixel(100, 60)));
		phone.frames(10);
		assertTrue(Phone.near(0x101010, frame.getPixel(100, 60)));
	}
	
	@Test
	public void thePausePanelSetsTheVolumesAndGoesOnOrHome() {
		GameScreen screen = run();
		// Pause acts on the finger going down; its lift does not unpause.
		phone.touch(ACTION_DOWN, 0, PAUSE[0], PAUSE[1]);
		phone.frame();
		assertEquals(GameState.Paused, screen.state);
		phone.touch(ACTION_UP, 0, PAUSE[0], PAUSE[1]);
		phone.frame();
		assertEquals(GameState.Paused, screen.state);
		
		// Six minus taps bring the music to 0, and twelve plus taps end at 0.9 rather than 1.2, so
		// 0.9 is the top; the theme player follows each change.
		for (int i = 0; i < 6; i++)
			tap(MUSIC_MINUS);
		assertEquals(0f, GameScreen.musicVolume, 0.001f);
		assertEquals(0f, phone.players.get(0).getLeftVolume(), 0.001f);
		for (int i = 0; i < 12; i++)
			tap(MUSIC_PLUS);
		assertEquals(0.9f, GameScreen.musicVolume, 0.001f);
		assertEquals(0.9f, phone.players.get(0).getLeftVolume(), 0.001f);
		// The toggle mutes the player, and a second tap brings it back at 0.1, not 0.9.
		tap(MUSIC);
		assertEquals(0f, phone.players.get(0).getLeftVolume(), 0.001f);
		tap(MUSIC);
		assertEquals(0.1f, phone.players.get(0).getLeftVolume(), 0.001f);
		for (int i = 0; i < 6; i++)
			tap(SOUND_MINUS);
		assertEquals(0f, GameScreen.soundVolume, 0.001f);
		for (int i = 0; i < 12; i++)
			tap(SOUND_PLUS);
		assertEquals(0.9f, GameScreen.soundVolume, 0.001f);
		tap(SOUND);
		assertEquals(0f, GameScreen.soundVolume, 0.001f);
		
		tap(RESUME);
		assertEquals(GameState.Running, screen.state);
		// Back switches between Running and Paused; pausing the activity also pauses the game, and
		// home returns to the menu.
		phone.back();
		assertEquals(GameState.Paused, screen.state);
		phone.back();
		assertEquals(GameState.Running, screen.state);
		phone.controller.pause();
		assertEquals(GameState.Paused, screen.state);
		tap(HOME);
		assertTrue(phone.game.getCurrentScreen() instanceof MainMenuScreen);
	}
	
	/**
	 * With no lives left and the given score, the next frame ends the game.
	 */
	private GameScreen gameOver(int score) {
		GameScreen.score = score;
		GameScreen.livesLeft = 0;
		phone.frame();
		assertEquals(GameState.GameOver, screen().state);
		return screen();
	}
	
	@Test
	public void gameOverKeepsTheHighScoreAndRestartsWithTheVolumesOrGoesHome() {
		run();
		GameScreen.musicVolume = 0.2f;
		GameScreen screen = gameOver(15);
		assertEquals(15, GameScreen.highScore);
		assertTrue(screen.highScoreAchieved);
		
		// Restart returns to Ready with five lives and keeps the music volume; the tap on RESUME's
		// spot then starts the run.
		tap(RESTART);
		assertEquals(GameState.Ready, screen.state);
		assertEquals(5, GameScreen.livesLeft);
		assertEquals(0.2f, GameScreen.musicVolume, 0.001f);
		tap(RESUME);
		assertFalse(gameOver(7).highScoreAchieved);
		assertEquals(15, GameScreen.highScore);
		tap(GAME_OVER_HOME);
		assertTrue(phone.game.getCurrentScreen() instanceof MainMenuScreen);
		
		// two fingers lift in the same frame, the first on home
		run();
		gameOver(0);
		phone.touch(ACTION_DOWN, 0, GAME_OVER_HOME[0], GAME_OVER_HOME[1]);
		// Pointer 1 goes down at (100, 100) as action index 1. ACTION_POINTER_UP without an index
		// lifts index 0, the finger on home, and ACTION_UP then lifts pointer 1.
		phone.touch(ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 0, GAME_OVER_HOME[0], GAME_OVER_HOME[1], 1, 100, 100);
		phone.touch(ACTION_POINTER_UP, 0, GAME_OVER_HOME[0], GAME_OVER_HOME[1], 1, 100, 100);
		phone.touch(ACTION_UP, 1, 100, 100);
		phone.frame();
		assertTrue(phone.game.getCurrentScreen() instanceof MainMenuScreen);
		
		run();
		gameOver(0);
		phone.back();
		phone.frame();
		assertTrue(phone.game.getCurrentScreen() instanceof MainMenuScreen);
	}
	
	@Test
	public void settingsAreSavedOnPauseAndOnLeavingAndReadByTheNextGame() {
		run();
		SharedPreferences settings = phone.game.getSettings();
		GameScreen.musicVolume = 0.3f;
		GameScreen.soundVolume = 0.7f;
		// Pausing the activity saves both volumes.
		phone.controller.pause();
		assertEquals(0.3f, settings.getFloat("musicVolume", -1), 0.001f);
		assertEquals(0.7f, settings.getFloat("soundVolume", -1), 0.001f);
		
		tap(RESUME);
		GameScreen.musicVolume = 0.6f;
		gameOver(12);
		// Leaving through home saves the latest music volume and the high score.
		tap(GAME_OVER_HOME);
		assertEquals(0.6f, settings.getFloat("musicVolume", -1), 0.001f);
		assertEquals(12, settings.getInt("highScore", -1));
		
		// The next game starts with music 0.6, sound 0.7 and a high score of 12.
		run();
		assertEquals(0.6f, GameScreen.musicVolume, 0.001f);
		assertEquals(0.7f, GameScreen.soundVolume, 0.001f);
		assertEquals(12, GameScreen.highScore);
	}
}
