/*
 * Runs one play session of the flying stickman game as a screen. initVars sizes every sprite,
 * speed and button from the window dimensions and loads saved volumes and high score; the
 * framework's update and paint calls then dispatch on a four-state machine (Ready, Running,
 * Paused, GameOver). In Running, touch events drive the control pad, firing and pausing, and the
 * player, clouds, projectiles and bird troops advance; each troop that disappears makes the game
 * faster. Score, lives, speeds and the troop list live in public static fields shared across
 * instances. Leaving for the menu or restarting goes through nullify, which saves settings and
 * then clears fields, so nothing may read those fields afterwards until initVars runs again.
 */
package com.a13.flyingstickman;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;

import com.a13.framework.Graphics;
import com.a13.framework.Image;
import com.a13.framework.Input.TouchEvent;
import com.a13.framework.Screen;
import com.a13.framework.implementation.AndroidGame;

import java.util.ArrayList;
import java.util.List;

public class GameScreen extends Screen {
    /**
     * Defaults only; initVars overwrites both with the game's real window size before anything is
     * laid out.
     */
    public static int windowWidth = 800, windowHeight = 480;
    public static SharedPreferences settings;
    /**
     * Kept between 0 and 0.9 in steps of 0.1 by the paused-menu buttons, and persisted under
     * "musicVolume" and "soundVolume".
     */
    public static float musicVolume, soundVolume; // volume
    /**
     * livesLeft starts at 5 and the game ends once it is no longer positive; score is clamped to
     * at least zero at the end of each running frame.
     */
    public static int score, highScore, livesLeft; // current score
    public static int characterWidth, characterHeight, birdTroopWidth, birdTroopHeight; // related to images
    public static double birdSpeedX, birdSpeedY, playerSpeed, bulletSpeed; // speeds
    public static int controlpadRadius, controlpadX, controlpadY, controlstickRadius; // controlpad
    public static int pauseBtnSize, defaultBtnSize, fireBtnSize, buttonPadding; // button sizes
    /**
     * Starts with seven troops; replacements are added as troops vanish, and the random extra
     * spawn only fires while fewer than 20 remain.
     */
    public static ArrayList<BirdTroop> birdTroops;
    public static Animation stickAnim = new Animation(); // images and animations;
    public static Animation birdTroopAnim = new Animation(); // images and animations
    /**
     * Static so getPlayer can hand it out without a screen instance; it is null between nullify
     * and the next initVars.
     */
    private static Stickman stickman;
    
    private BackgroundCloud[] bgClouds;
    private Image currentSprite;
    private ControlPad controlpad;
    private Button fireBtn, pauseBtn, resumeBtn, homeBtn, restartBtn, minusBtn1, plusBtn1, musicBtn, minusBtn2, plusBtn2, soundBtn;
    /**
     * paint2 is sized for button labels and paint3 for score text; both are switched to CENTER
     * temporarily while drawing and restored to LEFT afterwards.
     */
    Paint paint, paint2, paint3;
    /**
     * Frame time rescaled so that a frame of about 17 ms counts as 1.0.
     */
    public float deltaTime;
    /**
     * returnToMenu is set by the back button outside Running and Paused, and acted on at the start
     * of the next update.
     */
    public boolean returnToMenu, highScoreAchieved;

    GameState state;

    enum GameState {
        Ready,
        Running,
        Paused,
        GameOver
    }

    public GameScreen(AndroidGame game) {
        super(game);
        initVars();
    }

    /**
     * Called by the constructor and by restart, so it must reset every piece of per-game state,
     * not just allocate it.
     */
    private void initVars() {
        windowWidth = game.windowWidth;
        windowHeight = game.windowHeight;
        state = GameState.Ready;

        settings = game.getSettings();

        musicVolume = settings.getFloat("musicVolume", 0.5f);
        soundVolume = settings.getFloat("soundVolume", 0.5f);

        // Width-to-height ratio of the player sprite: with a 480 px tall window, characterHeight
        // is 96 and characterWidth is (int)(96 * 1.72455) = 165.
        double basecharacterRatio = 1.7245508982035929;

        characterHeight = windowHeight/5;
        characterWidth = (int) (characterHeight * basecharacterRatio);

        stickAnim = new Animation();

        // Truncated to whole pixels per frame: an 800 px window gives 4.0 → 4, and a 1280 px
        // window gives 6.4 → 6.
        playerSpeed = (int) (windowWidth * 0.005);
        // initializing the stickman object
        stickman = new Stickman(characterWidth, characterHeight, basecharacterRatio);

        // Every frame of the player animation is held for 10 time units.
        for (int i = 0; i < Assets.flyingstickman.length; i++) {
            stickAnim.addFrame(Assets.flyingstickman[i], 10);
        }

        currentSprite = stickAnim.getImage(); // should be the first sprite at delay 10

        // Troops are square: a 480 px tall window gives 80 × 80.
        birdTroopHeight = windowHeight/6;
        birdTroopWidth = birdTroopHeight;

        birdTroopAnim = new Animation();

        for (int i = 0; i < Assets.birdtroop.length; i++) {
            birdTroopAnim.addFrame(Assets.birdtroop[i], 10);
        }

        // initializing the birdTroops arraylist
        birdTroops = new ArrayList<>();
        // An 800 px window gives 2 px per frame. Y speed is kept equal to X speed, here and
        // whenever it grows in updateRunning.
        birdSpeedX = (int) (windowWidth * 0.0025);
        birdSpeedY = birdSpeedX;
        // Seven troops are created only after the troop size and speed fields above have their
        // values.
        for (int i = 0; i < 7; i++) {
            birdTroops.add(new BirdTroop());
        }

        // An 800 px window gives (int) 7.0 = 7 px per frame.
        bulletSpeed = (int) (windowWidth * 0.00875);

        bgClouds = new BackgroundCloud[5];
        for (int i = 0; i < bgClouds.length; i++) {
            bgClouds[i] = new BackgroundCloud(Assets.bgcloud, windowWidth, windowHeight);
        }

        // Worked layout for 800 × 480: padding 16, pad radius 43, pad at x 32 and y 480 − 86 − 40
        // = 354, stick radius 21.
        buttonPadding = windowWidth/50;
        controlpadRadius = windowHeight / 11;
        controlpadX = buttonPadding*2;
        controlpadY = windowHeight-controlpadRadius*2-(int)(2.5*buttonPadding);
        controlstickRadius = controlpadRadius/2;
        controlpad = new ControlPad(controlpadRadius, controlpadX, controlpadY, controlstickRadius, stickman);

        // The fire button is a square as wide as the control pad; at 800 × 480 it is 86 px at
        // (698, 378).
        fireBtnSize = controlpadRadius * 2;
        fireBtn = new Button(windowWidth - fireBtnSize - buttonPadding, windowHeight - fireBtnSize - buttonPadding, fireBtnSize, fireBtnSize);

        // At 800 px wide the pause button is 36 px square at (732, 16), in the top-right corner.
        pauseBtnSize = (int) (0.045 * windowWidth);
        pauseBtn = new Button(windowWidth - 2*buttonPadding - pauseBtnSize, buttonPadding, pauseBtnSize, pauseBtnSize);

        // One eighth of the width times 0.75, so 75 px at 800 px wide.
        defaultBtnSize = (int) (((double) windowWidth / 8)*0.75);

        // The paused menu is a grid: resume at top-left, home below it, music and sound to their
        // right, and half-size minus/plus pairs just right of centre. At 800 × 480, resume sits at
        // (218, 149) and home at (218, 256).
        resumeBtn = new Button((windowWidth/2)-((buttonPadding*2)+defaultBtnSize*2), (windowHeight/2)-(buttonPadding+defaultBtnSize), defaultBtnSize, defaultBtnSize);
        homeBtn = new Button(resumeBtn.x, resumeBtn.y+defaultBtnSize+(2*buttonPadding), defaultBtnSize, defaultBtnSize);

        musicBtn = new Button(resumeBtn.x+resumeBtn.width+(2*buttonPadding), resumeBtn.y, defaultBtnSize, defaultBtnSize);
        // Minus/plus buttons are half height, offset down by a quarter button so they are
        // vertically centred on the music row: minusBtn1 at (416, 167), plusBtn1 at (485, 167) for
        // 800 × 480.
        minusBtn1 = new Button((windowWidth/2)+buttonPadding, musicBtn.y+(defaultBtnSize/4), defaultBtnSize/2, defaultBtnSize/2);
        plusBtn1 = new Button(minusBtn1.x+(2*buttonPadding)+minusBtn1.width, minusBtn1.y, defaultBtnSize/2, defaultBtnSize/2);


        soundBtn = new Button(homeBtn.x+(2*buttonPadding)+homeBtn.width, homeBtn.y, defaultBtnSize, defaultBtnSize);
        minusBtn2 = new Button(minusBtn1.x, soundBtn.y+(defaultBtnSize/4), defaultBtnSize/2, defaultBtnSize/2);
        plusBtn2 = new Button(plusBtn1.x, minusBtn2.y, defaultBtnSize/2, defaultBtnSize/2);

        // Bottom row, left of centre: (309, 373) at 800 × 480. The game-over branch moves homeBtn
        // to the mirrored spot right of centre.
        restartBtn = new Button((windowWidth/2)-(defaultBtnSize+buttonPadding), windowHeight-2*buttonPadding-defaultBtnSize, defaultBtnSize, defaultBtnSize);





        // Falls back to 0 when no high score has been saved yet.
        highScore = settings.getInt("highScore", 0);
        highScoreAchieved = false;
        score = 0;
        livesLeft = 5;
        returnToMenu = false;

        // paints initialized here for use
        paint = new Paint();
        paint.setTextSize((int)(windowWidth * 0.0375));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        paint2 = new Paint();
        paint2.setTextSize(defaultBtnSize / 2);
        paint2.setTextAlign(Paint.Align.LEFT);
        paint2.setAntiAlias(true);
        paint2.setColor(Color.WHITE);

        paint3 = new Paint();
        paint3.setTextSize((int)(windowWidth * 0.0375));
        paint3.setTextAlign(Paint.Align.LEFT);
        paint3.setAntiAlias(true);
        paint3.setColor(Color.WHITE);
    }

    @Override
    public void update(float deltaTime) {
        // Checked before anything else, because nullify clears the fields the state handlers would
        // use.
        if (returnToMenu) {
            nullify();
            goToMenu();
        }
        else {
            // delta time should be = 1 if the loop runs at ~60 frames per second
            this.deltaTime = deltaTime / 17;
            /*******************************************************************************************
             *               functions updating the status if the current state
             /*******************************************************************************************/

            List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

            // These are separate ifs, not else-ifs, so a state change falls through in the same
            // frame. A tap in Ready also runs updateRunning on the same events, and hitting pause
            // sends those events on to updatePaused.
            if (state == GameState.Ready)
                updateReady(touchEvents);
            if (state == GameState.Running)
                updateRunning(touchEvents, this.deltaTime);
            if (state == GameState.Paused)
                updatePaused(touchEvents);
            if (state == GameState.GameOver)
                updateGameOver(touchEvents);
        }
    }

    private void updateReady(List<TouchEvent> touchEvents) {
        // Any event type starts the game, including a drag or a release.
        if (touchEvents.size() > 0){
            state = GameState.Running;
        }
    }

    private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
        // When no lives remain, this frame switches to GameOver instead of simulating.
        if (livesLeft > 0){
            
            int len = touchEvents.size();
            /*
             * processing touch input
             */
            for (int i = 0; i < len; i++) {
                
                TouchEvent event = touchEvents.get(i);
                
                if (event.type == TouchEvent.TOUCH_DOWN) {
                    
                    // either the user controlled the controlpad or shot the beams using the fire button
                    
                    // checks if the user's down touch happened on the controlpad
                    if (inBounds(event, controlpad.getPadX(), controlpad.getPadY(), controlpad.getPadSize(), controlpad.getPadSize())) {
                        controlpad.setTouch(event);
                    }
                    if (inBounds(event, fireBtn.x, fireBtn.y, fireBtn.width, fireBtn.height)) {
                        // Firing readiness comes back only through a TOUCH_UP inside the fire
                        // button, a few lines below.
                        stickman.shoot();
                    }
                    if (inBounds(event, pauseBtn.x, pauseBtn.y, pauseBtn.width, pauseBtn.height)) {
                        // Records which finger pressed pause, so that updatePaused consumes that
                        // finger's release instead of testing it against the menu buttons.
                        pauseBtn.setTouch(event.pointer);
                        // Besides switching state, pause() also writes volumes and high score to
                        // preferences.
                        pause();
                    }
                }
                // Every drag event, from any finger, is passed to the control pad.
                if (event.type == TouchEvent.TOUCH_DRAGGED) {
                    controlpad.update(event);
                }
                if (event.type == TouchEvent.TOUCH_UP) {
                    // disable controlpad
                    if (event.pointer == controlpad.getPointer()) {
                        controlpad.releaseTouch();
                    }

                    // releasing the fire button makes the player ready to fire again
                    if (inBounds(event, fireBtn.x, fireBtn.y, fireBtn.width, fireBtn.height)) {
                        stickman.setReadyToFire(true);
                    }
                }
            }

            // The player updates after input, so this frame's stick position and shots take effect
            // at once.
            stickman.update(deltaTime);

            for (int i = 0; i < bgClouds.length; i++) {
                bgClouds[i].update();
            }

            ArrayList<Projectile> projectiles = stickman.getProjectiles();

            // Removes invisible projectiles in place; i-- keeps the next element from being
            // skipped. With [a, b, c] and b invisible, i drops back to 0 after removal, so c is
            // visited at i = 1.
            for (int i = 0; i < projectiles.size(); i++) {
                Projectile p = projectiles.get(i);
                if (p.isVisible()) {
                    p.update(deltaTime);
                }
                else {
                    projectiles.remove(i);
                    i--;
                }
            }

            // The loop re-reads size(), so troops added inside it are updated in the same frame.
            for (int i = 0; i < birdTroops.size(); i++) {
                if (birdTroops.get(i).isVisible()) {
                    birdTroops.get(i).update(deltaTime);
                }
                else {
                    birdTroops.remove(i);
                    i--;
                    // Each vanished troop speeds birds up by 0.7%, capped at 7, and speeds the
                    // player up by 0.187% with no cap. Starting from 2, birds reach about 4 after
                    // 100 removals and hit the cap after about 180.
                    birdSpeedX *= 1.007;
                    playerSpeed *= 1.00187;
                    if (birdSpeedX > 7.0) {
                        birdSpeedX = 7.0;
                    }
                    birdSpeedY = birdSpeedX;
                    // Half the time, one or two new troops replace the one lost, as long as fewer
                    // than 20 remain; otherwise a single troop is added only when 5 or fewer
                    // remain, so the count can drift down toward that floor.
                    if ((int) (Math.random() * 2) == 1 && birdTroops.size() < 20) {
                        // Math.random() * 2 + 1 lies in [1, 3), so the cast yields 1 or 2.
                        int addBirds = (int) (Math.random() * 2 + 1);
                        for (int j = 0; j < addBirds; j++){
                            birdTroops.add(new BirdTroop());
                        }
                    }
                    else if (birdTroops.size() <= 5) {
                        birdTroops.add(new BirdTroop());
                    }
                }
            }

            // Keeps the displayed score non-negative whatever other code subtracted this frame.
            if (score < 0) {
                score = 0;
            }

            // changes the current sprite
            spriteAnimation((long) deltaTime);
        }
        else {
            // the highscore will update if score > copy of highscore
            state = GameState.GameOver;
            // Moves home beside restart in the bottom row: x 416 at 800 wide. Only initVars
            // restores its paused-menu position.
            homeBtn.set((windowWidth/2)+buttonPadding, windowHeight - 2*buttonPadding - defaultBtnSize, defaultBtnSize, defaultBtnSize);
            // The new high score is kept in memory here and written to preferences by nullify or
            // pause.
            if (score > highScore) {
                highScore = score;
                highScoreAchieved = true;
            }
        }
    }

    /**
     * The bounds are strict on all sides and trimmed by one pixel at the far edges. For the fire
     * button at x 698 with width 86, only x from 699 to 782 counts as a hit.
     */
    private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
        return (event.x > x && event.x < x + width - 1 &&
                event.y > y && event.y < y + height - 1);
    }

    private void updatePaused(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();

        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);

            if (event.type == TouchEvent.TOUCH_UP) {

                // Consumes the release of the finger that opened the pause menu, so it cannot also
                // press a menu button.
                if (event.pointer == pauseBtn.getPointer()) {
                    // the touch that pressed the pause button is released
                    pauseBtn.releaseTouch();
                }
                else {
                    // Resuming does not stop the loop: later events in the same batch are still
                    // tested against the paused buttons.
                    if (inBounds(event, resumeBtn.x, resumeBtn.y, resumeBtn.width, resumeBtn.height)) {
                        resume();
                    }
                    // Returns at once because nullify has set the buttons the remaining checks
                    // would read to null.
                    if (inBounds(event, homeBtn.x, homeBtn.y, homeBtn.width, homeBtn.height)) {
                        nullify();
                        goToMenu();
                        return;
                    }
                    if (inBounds(event, musicBtn.x, musicBtn.y, musicBtn.width, musicBtn.height)) {
                        // Toggle: values at or below 0.08 count as off, so the float drift from
                        // repeated 0.1 steps still reads as zero. Off becomes 0.1, and any other
                        // level becomes 0.
                        if (musicVolume <= 0.08f) {
                            musicVolume = 0.1f;
                        }
                        else {
                            musicVolume = 0;
                        }
                        Assets.theme.setVolume(musicVolume);
                    }
                    if (inBounds(event, minusBtn1.x, minusBtn1.y, minusBtn1.width, minusBtn1.height)) {
                        // Stepping down from 0.1 leaves a tiny float rather than exactly 0; the
                        // 0.08 threshold snaps it to 0.
                        musicVolume -= 0.1f;
                        if (musicVolume <= 0.08f) {
                            musicVolume = 0;
                        }
                        Assets.theme.setVolume(musicVolume);
                    }
                    if (inBounds(event, plusBtn1.x, plusBtn1.y, plusBtn1.width, plusBtn1.height)) {
                        // Caps at 0.9: 0.9 + 0.1 reaches the 0.92 threshold and is set back to
                        // 0.9. The number shown beside it is (int)(volume * 10), in the range 0 to
                        // 9.
                        musicVolume += 0.1f;
                        if (musicVolume >= .92f) {
                            musicVolume = .9f;
                        }
                        Assets.theme.setVolume(musicVolume);
                    }
                    // Sound volume follows the same rules as music, but this screen only stores
                    // and saves it and applies it to no player.
                    if (inBounds(event, soundBtn.x, soundBtn.y, soundBtn.width, soundBtn.height)) {
                        if (soundVolume <= 0.08f) {
                            soundVolume = 0.1f;
                        }
                        else {
                            soundVolume = 0;
                        }
                    }
                    if (inBounds(event, minusBtn2.x, minusBtn2.y, minusBtn2.width, minusBtn2.height)) {
                        soundVolume -= 0.1f;
                        if (soundVolume <= 0.08f) {
                            soundVolume = 0;
                        }
                    }
                    if (inBounds(event, plusBtn2.x, plusBtn2.y, plusBtn2.width, plusBtn2.height)) {
                        soundVolume += 0.1f;
                        if (soundVolume >= .92f) {
                            soundVolume = .9f;
                        }
                    }
                }
            }
        }
    }

    private void updateGameOver(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();

        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);

            if (event.type == TouchEvent.TOUCH_UP) {
                // restart rebuilds every field and home nullifies them, so the returns stop the
                // remaining events from being matched against the rebuilt or nulled buttons.
                if (inBounds(event, restartBtn.x, restartBtn.y, restartBtn.width, restartBtn.height)) {
                    restart();
                    return;
                }
                if (inBounds(event, homeBtn.x, homeBtn.y, homeBtn.width, homeBtn.height)) {
                    nullify();
                    goToMenu();
                    return;
                }
            }
        }
    }

    /**
     * The world is drawn in every state, back to front (background, clouds, beams, player,
     * troops), and the state overlay goes on top. That is why the dimmed pause layer shows the
     * frozen game beneath.
     */
    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();

        g.drawScaledImage(Assets.background, 0, 0, windowWidth, windowHeight, 0, 0, Assets.background.getWidth(), Assets.background.getHeight());

        for (int i = 0; i < bgClouds.length; i++) {
            g.drawScaledImage(Assets.bgcloud, bgClouds[i].getPosX(), bgClouds[i].getPosY(), bgClouds[i].getWidth(), bgClouds[i].getHeight(), 0, 0, Assets.bgcloud.getWidth(), Assets.bgcloud.getHeight());
        }

        ArrayList<Projectile> projectiles = stickman.getProjectiles();

        for (int i = 0; i < projectiles.size(); i++) {
            Projectile p = projectiles.get(i);
            g.drawScaledImage(Assets.beam, p.getX(), p.getY(), p.getWidth(), p.getHeight(), 0, 0, Assets.beam.getWidth(), Assets.beam.getHeight());
        }
        // The source rectangle is the player's base sprite size, scaled to characterWidth ×
        // characterHeight on screen.
        g.drawScaledImage(currentSprite, (int) stickman.getPosX(), (int) stickman.getPosY(), characterWidth, characterHeight, 0, 0, (int) stickman.baseCharacterWidth, (int) stickman.baseCharacterHeight);

        for (int i = 0; i < birdTroops.size(); i++){
            // Every troop draws the same current frame of one shared animation, so all troops flap
            // in step; each source image is taken as a 100 × 100 region.
            g.drawScaledImage(birdTroopAnim.getImage(), birdTroops.get(i).getPosX(), birdTroops.get(i).getPosY(), birdTroopWidth, birdTroopHeight, 0, 0, 100, 100);
        }

        if (state == GameState.Ready)
            drawReadyUI();
        if (state == GameState.Running)
            drawRunningUI();
        if (state == GameState.Paused)
            drawPausedUI();
        if (state == GameState.GameOver)
            drawGameOverUI();

    }

    /**
     * The animations advance by deltaTime / 17 + 1 in integer arithmetic. A scaled frame time of 1
     * gives 1 / 17 = 0, so each call advances them by 1 unit.
     */
    public void spriteAnimation(long deltaTime) {
        stickAnim.update(deltaTime/17+1);
        birdTroopAnim.update(deltaTime/17+1);

        currentSprite = stickAnim.getImage();
    }

    /**
     * Saves first, then clears fields. After this call getPlayer returns null, and every caller
     * returns or rebuilds with initVars before touching the screen again.
     */
    private void nullify() {


        // save the settings and high score
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat("musicVolume", musicVolume);
        editor.putFloat("soundVolume", soundVolume);
        editor.putInt("highScore", highScore);
        // commit writes synchronously, so the values are stored before the screen is torn down.
        editor.commit();

        // Nullify all variables here

        stickman = null;

        bgClouds = null;

        birdSpeedX = 0;
        birdSpeedY = 0;
        birdTroopAnim = null;
        birdTroopHeight = 0;
        birdTroops = null;
        birdTroopWidth = 0;
        characterHeight = 0;
        characterWidth = 0;
        controlpad = null;
        currentSprite = null;
        livesLeft = 0;
        paint = null;
        paint2 = null;
        paint3 = null;
        playerSpeed = 0;
        score = 0;

        fireBtn = null;
        homeBtn = null;
        musicBtn = null;
        pauseBtn = null;
        restartBtn = null;
        resumeBtn = null;
        soundBtn = null;

        // Call garbage collector to clean up variables.
        System.gc();
    }

    /*********************************************************************************************************
     *               drawing UIs depending on what state the game's in
     ********************************************************************************************************/

    private void drawReadyUI() {
        // The instruction image covers the whole window until the first touch.
        Graphics g = game.getGraphics();

        // draw the instructions onto the screen
        g.drawScaledImage(Assets.instructions, 0, 0, game.windowWidth, game.windowHeight, 0, 0, Assets.instructions.getWidth(), Assets.instructions.getHeight());

    }

    /**
     * Drawn only while Running, so the controls vanish in Paused and GameOver.
     */
    private void drawRunningUI() {
        Graphics g = game.getGraphics();

        // draw controlpad
        g.drawScaledImage(Assets.controlpad, controlpad.getPadX(), controlpad.getPadY(), controlpad.getPadSize(), controlpad.getPadSize(), 0, 0, Assets.controlpad.getWidth(), Assets.controlpad.getHeight());
        g.drawScaledImage(Assets.controlstick, controlpad.getStickX(), controlpad.getStickY(), controlpad.getStickSize(), controlpad.getStickSize(), 0, 0, Assets.controlstick.getWidth(), Assets.controlstick.getHeight());

        // draw firebtn
        g.drawScaledImage(Assets.firebtn, fireBtn.x, fireBtn.y, fireBtn.width, fireBtn.height, 0, 0, Assets.firebtn.getWidth(), Assets.firebtn.getWidth());
        // draw pause btn
        g.drawScaledImage(Assets.pausebtn, pauseBtn.x, pauseBtn.y, pauseBtn.width, pauseBtn.height, 0, 0, Assets.pausebtn.getWidth(), Assets.pausebtn.getWidth());

        // draw lives left
        int x = pauseBtn.x - buttonPadding - Assets.lives.getWidth(), y = buttonPadding;
        // Lives are laid out right to left starting just left of the pause button, each icon 10 px
        // further left than the last.
        for (int i = 0; i < livesLeft; i++){
            g.drawImage(Assets.lives, x, y);
            x -= (Assets.lives.getWidth() + 10);
        }

        // draw score
        g.drawString(String.valueOf(score), 0, 0, paint3, true);
    }

    /**
     * The paused UI repeats the lives row, because drawRunningUI is not called in this state.
     */
    private void drawPausedUI() {
        Graphics g = game.getGraphics();

        // darkens the screen
        g.drawARGB(155,0,0,0);

        int x = pauseBtn.x - buttonPadding - Assets.lives.getWidth(), y = buttonPadding;
        for (int i = 0; i < livesLeft; i++){
            g.drawImage(Assets.lives, x, y);
            x -= (Assets.lives.getWidth() + 10);
        }

        // draw options scroll here
        int rX = resumeBtn.x - (buttonPadding/2);
        int rY = resumeBtn.y - (int) (1.5*buttonPadding) - (int) paint2.getTextSize();
        int rW = 3*defaultBtnSize + 6*buttonPadding;
        int rH = 2*defaultBtnSize + 4*buttonPadding + (int) paint2.getTextSize();
        g.drawScaledImage(Assets.pausedUIBg, rX, rY, rW, rH, 0, 0, Assets.pausedUIBg.getWidth(), Assets.pausedUIBg.getHeight());

        // paint2 is shared with the left-aligned volume numbers below, so it is centred only for
        // the title and reset straight away.
        paint2.setTextAlign(Paint.Align.CENTER);
        g.drawString("PAUSED", rX+(rW/2), rY+buttonPadding, paint2, true);

        paint2.setTextAlign(Paint.Align.LEFT);

        g.drawScaledImage(Assets.resumebtn, resumeBtn.x, resumeBtn.y, resumeBtn.width, resumeBtn.height, 0, 0, Assets.resumebtn.getWidth(), Assets.resumebtn.getHeight());
        g.drawScaledImage(Assets.homebtn, homeBtn.x, homeBtn.y, homeBtn.width, homeBtn.height, 0, 0, Assets.homebtn.getWidth(), Assets.homebtn.getHeight());

        g.drawScaledImage(Assets.musicbtn, musicBtn.x, musicBtn.y, musicBtn.width, musicBtn.height, 0, 0, Assets.musicbtn.getWidth(), Assets.musicbtn.getHeight());
        g.drawScaledImage(Assets.soundbtn, soundBtn.x, soundBtn.y, soundBtn.width, soundBtn.height, 0, 0, Assets.soundbtn.getWidth(), Assets.soundbtn.getHeight());

        g.drawScaledImage(Assets.minusbtn, minusBtn1.x, minusBtn1.y, minusBtn1.width, minusBtn1.height, 0, 0, Assets.minusbtn.getWidth(), Assets.minusbtn.getHeight());
        g.drawScaledImage(Assets.plusbtn, plusBtn1.x, plusBtn1.y, plusBtn1.width, plusBtn1.height, 0, 0, Assets.plusbtn.getWidth(), Assets.plusbtn.getHeight());
        g.drawScaledImage(Assets.minusbtn, minusBtn2.x, minusBtn2.y, minusBtn2.width, minusBtn2.height, 0, 0, Assets.minusbtn.getWidth(), Assets.minusbtn.getHeight());
        g.drawScaledImage(Assets.plusbtn, plusBtn2.x, plusBtn2.y, plusBtn2.width, plusBtn2.height, 0, 0, Assets.plusbtn.getWidth(), Assets.plusbtn.getHeight());

        // displaying the volume as a number
        g.drawString(String.valueOf((int)(musicVolume*10)), minusBtn1.x+minusBtn1.width+buttonPadding/3, minusBtn1.y, paint2, true);
        g.drawString(String.valueOf((int)(soundVolume*10)), minusBtn2.x+minusBtn2.width+buttonPadding/3, minusBtn2.y, paint2, true);

        // drawing score
        g.drawString(String.valueOf(score), 0, 0, paint3, true);

    }

    private void drawGameOverUI() {
        Graphics g = game.getGraphics();

        // Opaque black, one pixel larger than the window, hides the world drawn beneath.
        g.drawRect(0, 0, windowWidth + 1, windowHeight + 1, 0xff000000);
        // draw the restart btn here
        g.drawScaledImage(Assets.restartbtn, restartBtn.x, restartBtn.y, restartBtn.width, restartBtn.height, 0, 0, Assets.restartbtn.getWidth(), Assets.restartbtn.getHeight());
        g.drawScaledImage(Assets.homebtn, homeBtn.x, homeBtn.y, homeBtn.width, homeBtn.height, 0, 0, Assets.homebtn.getWidth(), Assets.homebtn.getHeight());

        paint2.setTextAlign(Paint.Align.CENTER);
        paint3.setTextAlign(Paint.Align.CENTER);

        g.drawString("GAME OVER.", windowWidth/2, buttonPadding*2, paint2, true);
        // Lines stack downward, each offset by one more padding plus the text heights above it.
        // The congratulation line appears only when this game beat the stored high score.
        if (highScoreAchieved) {
            g.drawString("Your Score: " + String.valueOf(score), windowWidth/2, buttonPadding*3+(int)paint2.getTextSize(), paint3, true);
            g.drawString("High Score: " + String.valueOf(highScore), windowWidth/2, buttonPadding*4+(int)(paint2.getTextSize()+paint3.getTextSize()), paint3, true);
            g.drawString("Congratulations! You achieved a new high score!", windowWidth/2, buttonPadding*5+(int)(paint2.getTextSize()+2*paint3.getTextSize()), paint3, true);
        }
        else {
            g.drawString("Your Score: " + String.valueOf(score), windowWidth/2, buttonPadding*3+(int)paint2.getTextSize(), paint3, true);
            g.drawString("High Score: " + String.valueOf(highScore), windowWidth/2, buttonPadding*4+(int)(paint2.getTextSize()+paint3.getTextSize()), paint3, true);
        }

        // Restores the alignments the paused UI and score drawing rely on.
        paint2.setTextAlign(Paint.Align.LEFT);
        paint3.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * The state changes only from Running, but preferences are saved on every call whatever the
     * state.
     */
    @Override
    public void pause() {
        /*************************************************************************
         *             Updates the screen's state as paused
         *******************************************************************************************/

        if (state == GameState.Running)
            state = GameState.Paused;

        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat("musicVolume", musicVolume);
        editor.putFloat("soundVolume", soundVolume);
        editor.putInt("highScore", highScore);
        editor.commit();
    }

    @Override
    public void resume() {
        /*************************************************************************
         *             Updates the screen's state as running
         *******************************************************************************************/

        if (state == GameState.Paused)
            state = GameState.Running;
    }

    /**
     * Settings survive a restart: nullify saves the volumes and high score, and initVars reads
     * them back. Score, lives, speeds and troops start over.
     */
    public void restart() {
        // restart everything except settings found in the paused UI
        nullify();
        initVars();
    }

    @Override
    public void dispose() {

    }

    /**
     * Back toggles between Running and Paused. In Ready or GameOver it requests the menu.
     */
    @Override
    public void backButton() {
        // if the phone's back button is clicked,
        // the game should be paused if it isn't, resumed if it is,
        // and return to the main menu otherwise
        if (state == GameState.Running)
            pause();
        else if (state == GameState.Paused)
            resume();
        else {
            // Only a flag: the switch happens at the start of the next update, after nullify has
            // saved settings.
            returnToMenu = true;
        }
    }

    /**
     * Replaces this screen with a fresh main menu; this screen's fields are already cleared by
     * then.
     */
    private void goToMenu() {
        game.setScreen(new MainMenuScreen(game));
    }

    public static Stickman getPlayer() {
        return stickman;
    }

    /**
     * A rectangular hit area. It also remembers which finger pressed it, so that finger's release
     * can be matched later.
     */
    public class Button {
        private int pointer;
        public int x, y, width, height;

        public Button(int x, int y, int width, int height) {
            // -100 means no finger; Android pointer ids are never negative.
            pointer = -100;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public void set(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public int getPointer() {
            return pointer;
        }

        public void setTouch(int p) {
            pointer = p;
        }

        public void releaseTouch() {
            pointer = -100;
        }
    }


}
