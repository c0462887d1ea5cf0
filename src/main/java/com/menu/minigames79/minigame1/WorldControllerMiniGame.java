/*
 * Runs one timed tap minigame round in three phases: a countdown before play, a play period in
 * which the escenarioLoader and the camera advance every frame, and an end delay in which the win
 * effects play until finished is set. init reads lives and stars from GamePreferences, and lives
 * choose the speed handed to EscenarioLoader. testTouch1 scores a tap from tapX and tapY, so
 * callers set those fields before calling it. backToMenu replaces the current screen with a
 * LoadingMenuScreen.
 */
package com.menu.minigames79.minigame1;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Rectangle;
import com.menu.minigames79.AssetsMiniGame;
import com.menu.minigames79.minigamesobjects.WinEffect;
import com.calrinia.LoadingMenuScreen;
import com.util.AudioManager;
import com.util.CameraHelper;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class WorldControllerMiniGame extends InputAdapter{

	private static final String TAG =
			WorldControllerMiniGame.class.getName();

	/**
	 * Taps scored by testTouch1, with at most one added per call.
	 */
	public int count1P;

	public EscenarioLoader escenarioLoader;
	private Game game;
	public int lives;
	public int livesBefore;
	public int starsBefore;
	public boolean win;
	/**
	 * Counts down from Constants.TIME_DELAY_BEGIN and is forced to -1 once it drops below zero.
	 */
	private float timeLeftGameBegin;
	public float timeDelayGameFinished;
	private float timeGame;
	public boolean paused;
	public boolean finished;
	public PlataformInterface plataformInterf;

	
	public float tapX;
	public float tapY;
	/**
	 * Length of the play phase in seconds, copied into timeGame by init.
	 */
	public final float totalTimeGame = 30;

	// Rectangles for collision detection
	private Rectangle recTouch = new Rectangle();
	private Rectangle recFicha = new Rectangle();
	private Rectangle recBoton = new Rectangle();


	public CameraHelper cameraHelper;


	public WorldControllerMiniGame(Game game, PlataformInterface plataformInterf) {
		this.plataformInterf=plataformInterf;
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
		finished=false;
		count1P=0;
		win=false;

		initLevel();
	}


	/**
	 * Lives pick the speed, and the ranges cover every int, so velocidad is always set. For
	 * example, 7 lives gives 3.5f, 20 or more gives 4.5f, and 0 or 1 gives 2.5f.
	 */
	private void initLevel() {
		float velocidad = 0;

		if (lives >= 20) {
			velocidad = 4.5f;
		}
		if (lives < 20 && lives >= 10) {
			velocidad = 4.0f;
		}

		if (lives < 10 && lives >= 5) {
			velocidad = 3.5f;
		}

		if (lives < 5 && lives >= 2) {
			velocidad = 3.0f;
		}

		if (lives < 2) {
			velocidad = 2.5f;
		}

		escenarioLoader = new EscenarioLoader(velocidad );

	}

	public void update (float deltaTime) {
		if (timeLeftGameBegin>0) {
			// The countdown still equals its starting value only on the first frame, before any
			// deltaTime is subtracted, so the count sound plays once.
			if(timeLeftGameBegin==Constants.TIME_DELAY_BEGIN)
				AudioManager.instance.play(AssetsMiniGame.instance.sounds.count,0.4f);
			cameraHelper.update(deltaTime);
			timeLeftGameBegin -= deltaTime;
			// Starts the music on the frame the countdown crosses zero. The clamp to -1 sends
			// every later frame to the play branch.
			if(timeLeftGameBegin<0){
				timeLeftGameBegin=-1;
				AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
			}

		} else {
			updateEffects(deltaTime);
			// Once time runs out, the loader and the camera stop updating, and only the end delay
			// counts down.
			if (isFinish()) {
				AudioManager.instance.stopMusic(AssetsMiniGame.instance.music.song01);
				// play the finish sound only on the first frame of the end delay
				if(timeDelayGameFinished==Constants.TIME_DELAY_MINIGAME_FINISHED)
					AudioManager.instance.play(AssetsMiniGame.instance.sounds.finished);
				timeDelayGameFinished-=deltaTime;
				if(timeDelayGameFinished < 0 ){
					finished=true;
				}
			}
			else {
				if (!isFinish()) {
					timeGame -= deltaTime;
				}
				escenarioLoader.update(deltaTime);
				cameraHelper.update(deltaTime);
			}

		}
	}

	private void updateEffects(float deltaTime) {
		// Update win effects
		if (isFinish()) {
			// Each effect is started on the first finished frame and only updated on later frames.
			for (WinEffect effect : escenarioLoader.winEffects) {
				if (!effect.started())
					effect.start();
				else
					effect.update(deltaTime);
			}
		}
	}

	public void testTouch1(){
		// The tap becomes a 0.2 by 0.2 square centred on tapX and tapY.
		recTouch.set(tapX-0.1f, tapY-0.1f , 0.2f, 0.2f);
		recBoton.set(escenarioLoader.BotonRojo1P.position.x, escenarioLoader.BotonRojo1P.position.y, escenarioLoader.BotonRojo1P.bounds.width, escenarioLoader.BotonRojo1P.bounds.height);
		recFicha.set(escenarioLoader.fichaRojaArray1P.get(0).position.x, escenarioLoader.fichaRojaArray1P.get(0).position.y, escenarioLoader.fichaRojaArray1P.get(0).bounds.width, escenarioLoader.fichaRojaArray1P.get(0).bounds.height);
		// A hit needs the tap on a button and also the first piece of the same colour over that
		// button. Colours are tried in the order red, green, blue, yellow, and the first match
		// wins. Each piece array must be non-empty because get(0) is called on it.
		if (recBoton.overlaps(recTouch)&&recFicha.overlaps(recBoton)) {
			count1P++;
			escenarioLoader.BotonRojo1P.effTocado.start();
		}else{
			recBoton.set(escenarioLoader.BotonVerde1P.position.x, escenarioLoader.BotonVerde1P.position.y, escenarioLoader.BotonVerde1P.bounds.width, escenarioLoader.BotonVerde1P.bounds.height);
			recFicha.set(escenarioLoader.fichaVerdeArray1P.get(0).position.x, escenarioLoader.fichaVerdeArray1P.get(0).position.y, escenarioLoader.fichaVerdeArray1P.get(0).bounds.width, escenarioLoader.fichaVerdeArray1P.get(0).bounds.height);
			if (recBoton.overlaps(recTouch)&&recFicha.overlaps(recBoton)) {
				count1P++;
				escenarioLoader.BotonVerde1P.effTocado.start();
			}else{
				recBoton.set(escenarioLoader.BotonAzul1P.position.x, escenarioLoader.BotonAzul1P.position.y, escenarioLoader.BotonAzul1P.bounds.width, escenarioLoader.BotonAzul1P.bounds.height);
				recFicha.set(escenarioLoader.fichaAzulArray1P.get(0).position.x, escenarioLoader.fichaAzulArray1P.get(0).position.y, escenarioLoader.fichaAzulArray1P.get(0).bounds.width, escenarioLoader.fichaAzulArray1P.get(0).bounds.height);
				if (recBoton.overlaps(recTouch)&&recFicha.overlaps(recBoton)) {
					count1P++;
					escenarioLoader.BotonAzul1P.effTocado.start();
				}else{
					recBoton.set(escenarioLoader.BotonAmarillo1P.position.x, escenarioLoader.BotonAmarillo1P.position.y, escenarioLoader.BotonAmarillo1P.bounds.width, escenarioLoader.BotonAmarillo1P.bounds.height);
					recFicha.set(escenarioLoader.fichaAmarilloArray1P.get(0).position.x, escenarioLoader.fichaAmarilloArray1P.get(0).position.y, escenarioLoader.fichaAmarilloArray1P.get(0).bounds.width, escenarioLoader.fichaAmarilloArray1P.get(0).bounds.height);
					if (recBoton.overlaps(recTouch)&&recFicha.overlaps(recBoton)) {
						count1P++;
						escenarioLoader.BotonAmarillo1P.effTocado.start();
					}
				}
			}
		}

	}




	public boolean isFinish() {
		// The test is strict, so when timeGame is exactly 0 play runs for one more frame.
		return timeGame < 0;
	}

	public float timeGame(){
		return timeGame;
	}

	/**
	 * The cast truncates toward zero, so 2.7 returns 2 and 0.4 returns 0.
	 */
	public int timeLeftGameBegin(){
		return (int)timeLeftGameBegin;
	}

	



	public void backToMenu() {
		// switch to menu screen
		game.setScreen(new LoadingMenuScreen(game, plataformInterf,true));
	}
}
