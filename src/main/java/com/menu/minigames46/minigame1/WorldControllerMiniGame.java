/*
 * Runs the rules of a timed tap minigame: a countdown with a sound, then a 60-second round in
 * which taps hit the statue, then a delay after a win or loss before finished is set. Callers set
 * tapX and tapY and call testTouch() for each tap, call update() every frame, and read finished,
 * timeGame() and timeLeftGameBegin(). update() drives EscenarioLoader and starts its win or loss
 * effects.
 */
package com.menu.minigames46.minigame1;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputAdapter;
import com.menu.minigames46.AssetsMiniGame;
import com.menu.minigames46.minigamesobjects.LostEffect;
import com.menu.minigames46.minigamesobjects.WinEffect;
import com.calrinia.LoadingMenuScreen;
import com.util.AudioManager;
import com.util.CameraHelper;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class WorldControllerMiniGame extends InputAdapter{
	private static final String TAG = WorldControllerMiniGame.class.getName();
	private Game game;
	private float timeGame;
	public float tapX;
	public float tapY;
	public int lives;
	public int livesBefore;
	public int starsBefore;
	/**
	 * Round length in seconds; timeGame counts down from this value.
	 */
	public final float totalTimeGame = 60.0f;
	public boolean paused;
	public boolean win;
	public boolean finished;
	public float timeDelayGameFinished;
	private float timeLeftGameBegin;
	public CameraHelper cameraHelper;
	public EscenarioLoader escenarioLoader;
	public PlataformInterface plataformInterf;

	public WorldControllerMiniGame(Game game, PlataformInterface plataformInterf) {
		this.plataformInterf = plataformInterf;
		this.game = game;
		init();
	}

	private void init() {
		cameraHelper = new CameraHelper();
		// Lives and stars are copied from GamePreferences when the controller is built, keeping
		// the values from before this round.
		lives = GamePreferences.instance.liveCount;
		livesBefore = GamePreferences.instance.liveCount;
		starsBefore = GamePreferences.instance.starCount;
		timeLeftGameBegin = Constants.TIME_DELAY_BEGIN;
		timeDelayGameFinished = Constants.TIME_DELAY_MINIGAME_FINISHED;
		timeGame = totalTimeGame;
		tapX = 1000;
		tapY = 1000;
		paused = true;
		finished = false;
		win = false;
		initLevel();
	}

	private void initLevel() {
		escenarioLoader = new EscenarioLoader();
	}

	public void update(float deltaTime) {
		// Countdown phase: the count sound plays only on the first frame, while the timer still
		// equals its start value exactly.
		if (timeLeftGameBegin > 0){
			if(timeLeftGameBegin == Constants.TIME_DELAY_BEGIN)
				AudioManager.instance.play(AssetsMiniGame.instance.sounds.count, 0.4f);
			cameraHelper.update(deltaTime);
			timeLeftGameBegin -= deltaTime;
			// Clamping to -1 keeps the countdown branch from running again and makes
			// timeLeftGameBegin() return -1. The music starts at that moment.
			if (timeLeftGameBegin < 0) {
				timeLeftGameBegin = -1;
				AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
			}
		}else {
			// End phase. isGameOver() is false whenever win is true, so a win takes precedence,
			// and finished turns true on the first frame the delay drops below zero.
			if (isGameOver() || isWin()) {
				AudioManager.instance.stopMusic(AssetsMiniGame.instance.music.song01);
				// the end sound plays once, on the first frame of the finish delay
				if(isWin() && timeDelayGameFinished == Constants.TIME_DELAY_MINIGAME_FINISHED)
					AudioManager.instance.play(AssetsMiniGame.instance.sounds.finished);
				else if(timeDelayGameFinished == Constants.TIME_DELAY_MINIGAME_FINISHED)
					AudioManager.instance.play(AssetsMiniGame.instance.sounds.gameOver,0.5f);
				timeDelayGameFinished -= deltaTime;
				if (timeDelayGameFinished < 0)
					finished = true;
			}else{
				if(!isWin())
					timeGame -= deltaTime;
			}
			// The scene, effects and camera keep updating during the end delay, so the effects
			// play out before finished is set.
			escenarioLoader.update(deltaTime);
			updateEffects(deltaTime);
			cameraHelper.update(deltaTime);
		}
	}

	private void updateEffects(float deltaTime) {
		if(isWin()){
			// Effects are started on the first frame of a win or loss and updated from the next
			// frame on. render() draws only started effects.
			for(WinEffect winEffect : escenarioLoader.winEffects) {
				if(!winEffect.started())
					winEffect.start();
				else
					winEffect.update(deltaTime);
			}
		}
		if(isGameOver()){
			for(LostEffect lostEffect : escenarioLoader.lostEffects) {
				if(!lostEffect.started())
					lostEffect.start();
				else
					lostEffect.update(deltaTime);
			}
		}
	}

	/**
	 * Moves the glove to the tap point with an upward speed of 4, hits the statue there, and takes
	 * win from whether the statue is now destroyed. A hit that destroys the statue ends the round
	 * on the next update().
	 */
	public void testTouch() {
		escenarioLoader.guante.position.set(tapX,tapY);
		escenarioLoader.guante.velocity.y = 4;
		escenarioLoader.estatua.hit(tapX,tapY);
		win = escenarioLoader.estatua.destroyed;
	}

	public boolean isGameOver() {
		// Time is up only once timeGame goes below zero: starting from 60, that happens after just
		// over 60 s of play frames. A win at any moment overrides it.
		return timeGame < 0 && ! win;
	}

	public boolean isWin() {
		return win;
	}

	public float timeGame(){
		return timeGame;
	}

	public int timeLeftGameBegin(){
		// Truncated for display: 2.7 s shows as 2, and after the countdown this returns -1.
		return (int)timeLeftGameBegin;
	}

	public void backToMenu() {
		// Replaces the current screen with a new menu loading screen.
		game.setScreen(new LoadingMenuScreen(game, plataformInterf,true));
	}
}
