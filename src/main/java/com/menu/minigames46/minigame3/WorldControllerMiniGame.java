/*
 * Runs one round of the bug-catching minigame: the bug count comes from the saved life count, then
 * update drives a countdown phase, a timed play phase and a delayed finish. Winning means the bug
 * list has emptied; losing means the 60-second clock ran out first. Either outcome stops the
 * music, plays one sound and starts the matching effects, and after TIME_DELAY_MINIGAME_FINISHED
 * seconds it sets finished. testTouch reads tapX and tapY, so they must be set before it is
 * called.
 */
package com.menu.minigames46.minigame3;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Rectangle;
import com.menu.minigames46.AssetsMiniGame;
import com.menu.minigames46.minigamesobjects.Bicho;
import com.menu.minigames46.minigamesobjects.LostEffect;
import com.menu.minigames46.minigamesobjects.WinEffect;
import com.calrinia.LoadingMenuScreen;
import com.util.AudioManager;
import com.util.CameraHelper;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class WorldControllerMiniGame extends InputAdapter {
	private static final String TAG = WorldControllerMiniGame.class.getName();

	private Game game;
	public int lives;
	public CameraHelper cameraHelper;
	public EscenarioLoader escenarioLoader;
	private float timeGame;
	public final float totalTimeGame = 60;
	private float timeLeftGameBegin;
	public float timeDelayGameFinished;
	public float tapX;
	public float tapY;
	private Rectangle r1;
	private Rectangle r2;
	public boolean win;
	public boolean paused;
	public boolean finished;
	public int livesBefore;
	public int beginTotalBichos;
	public int starsBefore;
	public int totalBichos;
	public PlataformInterface plataformInterf;

	public WorldControllerMiniGame(Game game, PlataformInterface plataformInterface) {

		this.plataformInterf = plataformInterface;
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
		// Starts the tap far from where bugs are spawned, so a testTouch before any real tap hits
		// nothing.
		tapX = 1000;
		tapY = 1000;
		r1 = new Rectangle();
		r2 = new Rectangle();
		paused = true;
		finished = false;
		win = false;
		totalBichos = 0;

		// more remaining lives means more bugs to catch
		if (lives >= 20)
			totalBichos = 35;
		// The tiers do not overlap, so exactly one applies; e.g. 7 lives gives 25 bugs.
		if (lives < 20 && lives >= 10)
			totalBichos = 30;
		if (lives < 10 && lives >= 5)
			totalBichos = 25;
		if (lives < 5 && lives >= 2)
			totalBichos = 20;
		if (lives < 2)
			totalBichos = 15;
		beginTotalBichos = totalBichos;

		initLevel();

	}

	private void initLevel() {

		escenarioLoader = new EscenarioLoader(totalBichos);

	}

	public void update(float deltaTime) {
		if (timeLeftGameBegin > 0.0f) {
			// Exact equality holds only on the first countdown frame, so the count sound plays
			// once.
			if (timeLeftGameBegin == Constants.TIME_DELAY_BEGIN) {
				AudioManager.instance.play(
						AssetsMiniGame.instance.sounds.count, 0.4f);
			}
			cameraHelper.update(deltaTime);
			timeLeftGameBegin -= deltaTime;
			if (timeLeftGameBegin < 0) {
				// Pinning to -1 sends every later frame to the else branch and makes
				// timeLeftGameBegin() report -1.
				timeLeftGameBegin = -1;
				AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
			}

		} else {
			if ((isGameOver() || isWin())) {
				AudioManager.instance
						.stopMusic(AssetsMiniGame.instance.music.song01);
				// timeDelayGameFinished still equals its start value only on the first finishing
				// frame, so only one of the two sounds plays, and only once.
				if (isWin() && timeDelayGameFinished == Constants.TIME_DELAY_MINIGAME_FINISHED) {
					AudioManager.instance
							.play(AssetsMiniGame.instance.sounds.finished);
				} else if (timeDelayGameFinished == Constants.TIME_DELAY_MINIGAME_FINISHED) {
					AudioManager.instance.play(
							AssetsMiniGame.instance.sounds.gameOver, 0.5f);
				}
				timeDelayGameFinished -= deltaTime;

				if (timeDelayGameFinished < 0)
					finished = true;

			} else {
				if (!isWin())
					timeGame -= deltaTime;
			}
			// The scene and effects keep updating during the finish delay, so the effects play out
			// before finished is set.
			escenarioLoader.update(deltaTime);
			updateEffects(deltaTime);
			cameraHelper.update(deltaTime);

		}

	}

	private void updateEffects(float deltaTime) {
		if (isWin()) {
			for (WinEffect e : escenarioLoader.winEffects) {
				// Each effect is started on the first call and only updated from the next call on.
				if (!e.started()) {
					e.start();
					continue;
				}
				e.update(deltaTime);

			}
		}
		if (isGameOver()) {
			for (LostEffect e : escenarioLoader.lostEffects) {
				if (!e.started()) {
					e.start();
					continue;
				}
				e.update(deltaTime);
			}
			return;
		}

	}

	public void testTouch() {
		// Rectangle takes the lower-left corner, so the tap sits at the upper-right corner of the
		// 0.1 probe square.
		r1.set(tapX - 0.1f, tapY - 0.1f, 0.1f, 0.1f);

		for (Bicho bicho : escenarioLoader.bichos) {

			r2.set(bicho.position.x, bicho.position.y, bicho.bounds.width,
					bicho.bounds.height);
			if (r1.overlaps(r2)) {
				Gdx.app.debug(null, "bicho muerto");
				bicho.collected = true;
				// At most one bug is marked per tap.
				break;
			}

		}
	}

	public boolean isGameOver() {
		// Reads the latched win flag, so a win recorded by isWin before the clock runs out
		// prevents game over.
		return (timeGame < 0) && !win;
	}

	public boolean isWin() {
		// Latches: once the list has been empty, win stays true.
		if (escenarioLoader.bichos.size <= 0)
			win = true;
		return win;
	}

	public float timeGame() {
		return timeGame;
	}

	public int timeLeftGameBegin() {
		// Truncates toward zero, e.g. 2.7 seconds left reports 2.
		return (int) timeLeftGameBegin;
	}

	public void backToMenu() {
		// switch to menu screen
		game.setScreen(new LoadingMenuScreen(game, plataformInterf, true));
	}

}
