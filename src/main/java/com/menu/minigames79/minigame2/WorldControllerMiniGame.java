/*
 * Runs a two-player timed tapping minigame: a start countdown, a 30-second match clock, a score
 * per player, and the win flags that follow. `update` first runs the countdown, then ticks the
 * match clock and the scenario loader. Once a winner is set, it runs the win and loss effects and
 * a finish delay, then sets `finished`. The scenario speed is chosen once, from the saved lives
 * count, when the controller is built. `testTouch1` and `testTouch2` score from `touches` entries
 * 0 and 1, so callers must write those coordinates before calling them.
 */
package com.menu.minigames79.minigame2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Rectangle;
import com.menu.minigames79.AssetsMiniGame;
import com.menu.minigames79.minigamesobjects.LostEffect;
import com.menu.minigames79.minigamesobjects.WinEffect;
import com.calrinia.LoadingMenuScreen;
import com.util.AudioManager;
import com.util.CameraHelper;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

import java.util.HashMap;
import java.util.Map;

public class WorldControllerMiniGame extends InputAdapter {

    private static final String TAG = WorldControllerMiniGame.class.getName();

    public CameraHelper cameraHelper;
    public EscenarioLoader escenarioLoader;

    /**
     * Copied from `GamePreferences` in `init`; nothing in this class changes these three counts
     * afterwards.
     */
    public int lives;
    public int livesBefore;
    public int starsBefore;

    /**
     * Counts down the start delay; once it drops below zero it is pinned to -1, so `update` stops
     * taking the countdown branch.
     */
    private float timeLeftGameBegin;
    /**
     * Match length in seconds; `timeGame` counts down from this value.
     */
    public final float totalTimeGame = 30;
    private float timeGame;
    /**
     * Counts down only after a winner is set; `finished` turns true when it goes below zero.
     */
    public float timeDelayGameFinished;
    public boolean paused;
    public boolean finished;
    
    public boolean winner1P;
    public boolean winner2P;
    
    /**
     * Hits scored by each player; compared only when the match clock runs out.
     */
    public int count1P;
    public int count2P;

    // Rectangles for collision detection
    private Rectangle recTouch = new Rectangle();
    /**
     * Scratch rectangles reused by every touch test, so no new objects are made per tap.
     */
    private Rectangle recFicha = new Rectangle();
    private Rectangle recBoton = new Rectangle();

    /**
     * `init` fills keys 0 and 1; player one reads key 0 and player two reads key 1.
     */
    public Map<Integer, TouchInfo> touches = new HashMap<Integer, TouchInfo>();
    public PlataformInterface plataformInterf;
    private Game game;

    public WorldControllerMiniGame(Game game, PlataformInterface plataformInterf) {
        this.plataformInterf = plataformInterf;
        this.game = game;
        init();
    }

    private void init() {
        cameraHelper = new CameraHelper();

        lives = GamePreferences.instance.liveCount;
        livesBefore = GamePreferences.instance.liveCount;

        starsBefore = GamePreferences.instance.starCount;

        timeLeftGameBegin = Constants.TIME_DELAY_BEGIN;
        timeDelayGameFinished = Constants.TIME_DELAY_MINIGAME_FINISHED;
        timeGame = totalTimeGame;
        paused = true;
        finished = false;
        
        winner1P = false;
        winner2P = false;
        
        count1P = 0;
        count2P = 0;

        // Both entries must exist before any touch test, because `testTouch1` and `testTouch2`
        // dereference `get(0)` and `get(1)` directly.
        for (int i = 0; i < 2; i++)
            touches.put(i, new TouchInfo());

        initLevel();
    }

    /**
     * Maps lives to scenario speed in bands: 20 or more gives 4.5, 10–19 gives 4, 5–9 gives 3.5,
     * 2–4 gives 3, below 2 gives 2.5. For example, 12 lives gives 4. The bands cover every int, so
     * the speed never stays at its starting 0.
     */
    private void initLevel() {

        float velocidad = 0;

        if (lives >= 20)
            velocidad = 4.5f;
        if (lives < 20 && lives >= 10)
            velocidad = 4f;
        if (lives < 10 && lives >= 5)
            velocidad = 3.5f;
        if (lives < 5 && lives >= 2)
            velocidad = 3f;
        if (lives < 2)
            velocidad = 2.5f;

        escenarioLoader = new EscenarioLoader(velocidad);

    }

    public void update(float deltaTime) {
        if (timeLeftGameBegin > 0) {
            // The exact equality holds only on the first countdown frame, before any time is
            // subtracted, so the count sound plays once.
            if (timeLeftGameBegin == Constants.TIME_DELAY_BEGIN)
                AudioManager.instance.play(AssetsMiniGame.instance.sounds.count, 0.4f);

            cameraHelper.update(deltaTime);

            timeLeftGameBegin -= deltaTime;

            // Pinning to -1 starts the music once; from the next frame the countdown branch is
            // skipped.
            if (timeLeftGameBegin < 0) {
                timeLeftGameBegin = -1;
                AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
            }
        } else {
			
			// Runs every frame after the countdown, but only does work once a winner flag is set.
			updateEffects(deltaTime);

            // Once a winner exists, the match clock and the scenario stop advancing; only the
            // finish delay runs.
            if (isWin()) {
                AudioManager.instance.stopMusic(AssetsMiniGame.instance.music.song01);

                // The equality check is true only on the first frame of the finish delay, so the
                // end sound plays once.
                if (isWin() && timeDelayGameFinished == Constants.TIME_DELAY_MINIGAME_FINISHED) {
                    AudioManager.instance.play(AssetsMiniGame.instance.sounds.finished);
                } else if (timeDelayGameFinished == Constants.TIME_DELAY_MINIGAME_FINISHED) {
                    AudioManager.instance.play(AssetsMiniGame.instance.sounds.gameOver, 0.5f);
                }

                timeDelayGameFinished -= deltaTime;
                if (timeDelayGameFinished < 0) {
                    finished = true;
                }
            } else {

                if (!isWin())
                    timeGame -= deltaTime;

                // A tie goes to player two: with count1P 5 and count2P 5, `winner2P` is set. The
                // scenario still updates on this frame, and the win branch takes over on the next
                // one.
                if (timeGame < 0){
                    
                    if (count1P>count2P)
                        winner1P = true;
                    else 
                        winner2P = true;
                }

				escenarioLoader.update(deltaTime);
                cameraHelper.update(deltaTime);
            }
        }
    }
    
    /**
     * Shows the winner's win effects and the loser's loss effects. Each effect is started on its
     * first frame and updated on later frames, so the frame that starts it does not advance it.
     */
    private void updateEffects(float deltaTime){

        if (isWin()){
            
            if (winner1P){
                for (WinEffect effect : escenarioLoader.winEffects1P){
                    if (!effect.started())
                        effect.start();
                    else 
                        effect.update(deltaTime);
                }
                for (LostEffect effect : escenarioLoader.lostEffects2P){
                    if (!effect.started())
                        effect.start();
                    else 
                        effect.update(deltaTime);
                }
            }
            else {
                for (WinEffect effect : escenarioLoader.winEffects2P){
                    if (!effect.started())
                        effect.start();
                    else 
                        effect.update(deltaTime);
                }
                for (LostEffect effect : escenarioLoader.lostEffects1P){
                    if (!effect.started())
                        effect.start();
                    else 
                        effect.update(deltaTime);
                }
            }
        }
    }

    /**
     * Builds a 0.2 by 0.2 box centred on touch 0, with player one's button boxes shifted 0.1 to
     * the left. A hit needs the touch to overlap a button and the first chip of that colour to
     * overlap the same button. It tests red, then green, then blue, and stops at the first hit, so
     * one call adds at most one point. Each chip list must be non-empty, because `get(0)` is read.
     */
    public void testTouch1() {
        recTouch.set(touches.get(0).touchX - 0.1f, touches.get(0).touchY - 0.1f, 0.2f, 0.2f);

        recBoton.set(escenarioLoader.BotonRojo1P.position.x - 0.1f, escenarioLoader.BotonRojo1P.position.y,
                escenarioLoader.BotonRojo1P.bounds.width, escenarioLoader.BotonRojo1P.bounds.height);
        recFicha.set(escenarioLoader.fichaRojaArray1P.get(0).position.x, escenarioLoader.fichaRojaArray1P.get(0).position.y,
                escenarioLoader.fichaRojaArray1P.get(0).bounds.width, escenarioLoader.fichaRojaArray1P.get(0).bounds.height);

        if (recBoton.overlaps(recTouch) && recFicha.overlaps(recBoton)) {
            count1P++;
            escenarioLoader.BotonRojo1P.effTocado.start();
        } else {
            recBoton.set(escenarioLoader.BotonVerde1P.position.x - 0.1f, escenarioLoader.BotonVerde1P.position.y,
                    escenarioLoader.BotonVerde1P.bounds.width, escenarioLoader.BotonVerde1P.bounds.height);
            recFicha.set(escenarioLoader.fichaVerdeArray1P.get(0).position.x, escenarioLoader.fichaVerdeArray1P.get(0).position.y,
                    escenarioLoader.fichaVerdeArray1P.get(0).bounds.width, escenarioLoader.fichaVerdeArray1P.get(0).bounds.height);

            if (recBoton.overlaps(recTouch) && recFicha.overlaps(recBoton)) {
                count1P++;
                escenarioLoader.BotonVerde1P.effTocado.start();
            } else {
                recBoton.set(escenarioLoader.BotonAzul1P.position.x - 0.1f, escenarioLoader.BotonAzul1P.position.y,
                        escenarioLoader.BotonAzul1P.bounds.width, escenarioLoader.BotonAzul1P.bounds.height);
                recFicha.set(escenarioLoader.fichaAzulArray1P.get(0).position.x, escenarioLoader.fichaAzulArray1P.get(0).position.y,
                        escenarioLoader.fichaAzulArray1P.get(0).bounds.width, escenarioLoader.fichaAzulArray1P.get(0).bounds.height);

                if (recBoton.overlaps(recTouch) && recFicha.overlaps(recBoton)) {
                    count1P++;
                    escenarioLoader.BotonAzul1P.effTocado.start();
                }
            }
        }
    }

    /**
     * Same test for player two using touch 1, except each button box is widened by 0.1 on its
     * right side instead of being shifted left.
     */
    public void testTouch2() {
        recTouch.set(touches.get(1).touchX - 0.1f, touches.get(1).touchY - 0.1f, 0.2f, 0.2f);

        recBoton.set(escenarioLoader.BotonRojo2P.position.x, escenarioLoader.BotonRojo2P.position.y,
                escenarioLoader.BotonRojo2P.bounds.width + 0.1f, escenarioLoader.BotonRojo2P.bounds.height);
        recFicha.set(escenarioLoader.fichaRojaArray2P.get(0).position.x, escenarioLoader.fichaRojaArray2P.get(0).position.y,
                escenarioLoader.fichaRojaArray2P.get(0).bounds.width, escenarioLoader.fichaRojaArray2P.get(0).bounds.height);

        if (recBoton.overlaps(recTouch) && recFicha.overlaps(recBoton)) {
            count2P++;
            escenarioLoader.BotonRojo2P.effTocado.start();
        } else {
            recBoton.set(escenarioLoader.BotonVerde2P.position.x, escenarioLoader.BotonVerde2P.position.y,
                    escenarioLoader.BotonVerde2P.bounds.width + 0.1f, escenarioLoader.BotonVerde2P.bounds.height);
            recFicha.set(escenarioLoader.fichaVerdeArray2P.get(0).position.x, escenarioLoader.fichaVerdeArray2P.get(0).position.y,
                    escenarioLoader.fichaVerdeArray2P.get(0).bounds.width, escenarioLoader.fichaVerdeArray2P.get(0).bounds.height);

            if (recBoton.overlaps(recTouch) && recFicha.overlaps(recBoton)) {
                count2P++;
                escenarioLoader.BotonVerde2P.effTocado.start();
            } else {
                recBoton.set(escenarioLoader.BotonAzul2P.position.x, escenarioLoader.BotonAzul2P.position.y,
                        escenarioLoader.BotonAzul2P.bounds.width + 0.1f, escenarioLoader.BotonAzul2P.bounds.height);
                recFicha.set(escenarioLoader.fichaAzulArray2P.get(0).position.x, escenarioLoader.fichaAzulArray2P.get(0).position.y,
                        escenarioLoader.fichaAzulArray2P.get(0).bounds.width, escenarioLoader.fichaAzulArray2P.get(0).bounds.height);

                if (recBoton.overlaps(recTouch) && recFicha.overlaps(recBoton)) {
                    count2P++;
                    escenarioLoader.BotonAzul2P.effTocado.start();
                }
            }
        }
    }
    
    /**
     * True from the frame the clock runs out; neither flag is cleared again in this class.
     */
    public boolean isWin(){
        return (winner1P || winner2P);
    }

    public float timeGame() {
        return timeGame;
    }

    /**
     * Cast truncates toward zero, so 2.7 seconds reads as 2; after the countdown ends it returns
     * -1.
     */
    public int timeLeftGameBegin() {
        return (int) timeLeftGameBegin;
    }

    /**
     * Swaps to a new loading screen for the menu, passing the same game and platform interface.
     */
    public void backToMenu() {
        // switch to menu screen
        game.setScreen(new
                LoadingMenuScreen(game, plataformInterf, true));
    }

    /**
     * Last known touch position for one player; both coordinates start at 0 until a caller writes
     * them.
     */
    class TouchInfo {
        public float touchX = 0;
        public float touchY = 0;
    }
}
