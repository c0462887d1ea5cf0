/*
 * Runs the state of a two-player mini game in three phases: a start countdown, a 60-second round,
 * then a finish delay that ends by setting finished. Callers write touch coordinates into touches
 * (key 0 for player 1, key 1 for player 2) and then call testTouch1 or testTouch2. Each of those
 * moves a glove and hits a statue, and a destroyed statue makes that player the winner. update
 * drives the timers, music and sounds, advances the EscenarioLoader scene, and through
 * updateEffects starts the win and lost effects that match the outcome.
 */
package com.menu.minigames46.minigame2;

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

import java.util.HashMap;
import java.util.Map;

public class WorldControllerMiniGame extends InputAdapter{

	private static final String TAG = WorldControllerMiniGame.class.getName();
	
	/**
	 * Latest touch position for one player, read by testTouch1 or testTouch2.
	 */
	class TouchInfo{
		public float touchX = 0;
		public float touchY = 0;
	}
	
	public Map<Integer, TouchInfo> touches;
	
	public CameraHelper cameraHelper;
	
	public EscenarioLoader escenarioLoader;
	
	/**
	 * lives, livesBefore and starsBefore are copied from GamePreferences in init; nothing in this
	 * class changes them afterwards.
	 */
	public int lives;
	public int livesBefore;
	
	public int starsBefore;
	
	public boolean finished;
	
	private Game game;
	
	public final float totalTimeGame = 60;
	
	/**
	 * Counts down from Constants.TIME_DELAY_MINIGAME_FINISHED once the round ends; finished turns
	 * true when it drops below zero.
	 */
	public float timeDelayGameFinished;
	private float timeGame;
	private float timeLeftGameBegin;
	
	public boolean paused;
	
	public boolean winner1P;
	public boolean winner2P;
	
	public PlataformInterface plataformInterf;
	
	public WorldControllerMiniGame(Game game, PlataformInterface plataformInterf){
		touches = new HashMap<Integer, WorldControllerMiniGame.TouchInfo>();
		
		this.plataformInterf = plataformInterf;
		this.game = game;
		init();
	}
	
	private void init(){
		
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
		
		// Keys 0 and 1 must exist before testTouch1 or testTouch2 call touches.get, or they would
		// throw a NullPointerException.
		for (int i = 0; i < 2; i++){
			touches.put(i, new TouchInfo());
		}
		
		initLevel();
	}
	
	private void initLevel(){
		
		escenarioLoader = new EscenarioLoader();
		
	}
	
	public void update(float deltaTime){
		
		if (this.timeLeftGameBegin > 0){
			
			// Nothing has been subtracted yet on the first frame, so the exact comparison holds
			// only then and the count sound plays once.
			if (timeLeftGameBegin == Constants.TIME_DELAY_BEGIN){		
				AudioManager.instance.play(AssetsMiniGame.instance.sounds.count, 0.4f);
			}
			
			cameraHelper.update(deltaTime);
			this.timeLeftGameBegin -= deltaTime;
			if (this.timeLeftGameBegin<0){
				// Clamping to -1 keeps the countdown branch off, so the music starts once; it also
				// makes timeLeftGameBegin() return -1 instead of 0, since (int) -0.3 is 0.
				timeLeftGameBegin = -1;
				AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
			}
		}else{
			
			if (isGameOver() || isWin()){
				
				AudioManager.instance.stopMusic(AssetsMiniGame.instance.music.song01);

				// the end sound plays only on the first frame of the finish delay
				if (isWin()){
					if (timeDelayGameFinished == Constants.TIME_DELAY_MINIGAME_FINISHED){
						AudioManager.instance.play(AssetsMiniGame.instance.sounds.finished);
					}
				}else{
					if (timeDelayGameFinished == Constants.TIME_DELAY_MINIGAME_FINISHED){
						AudioManager.instance.play(AssetsMiniGame.instance.sounds.gameOver, 0.5f);
					}
				}
				
				// After the first frame, e.g. one with a delta of 0.016, the delay no longer
				// equals the constant, so the end sound is not repeated.
				timeDelayGameFinished -= deltaTime;
				if (timeDelayGameFinished < 0){
					finished = true;
				}
			}else{
				if (!isWin()){
					timeGame -= deltaTime;
				}
			}
			// The scene and effects keep updating through the finish delay, so the effects animate
			// until finished is set.
			escenarioLoader.update(deltaTime);
			updateEffects(deltaTime);
			cameraHelper.update(deltaTime);
		}
		
	}
	
	/**
	 * The first call starts each effect and later calls update it, so an effect is not advanced on
	 * the frame it starts.
	 */
	private void updateEffects(float deltaTime){
		if (isWin()){
			
			if (winner1P){
				for (WinEffect e : escenarioLoader.winEffects1P){
					if (!e.started()){
						e.start();
					}else{
						e.update(deltaTime);
					}
				}
				for (LostEffect e : escenarioLoader.lostEffects2P){
					if (!e.started()){
						e.start();
					}else{
						e.update(deltaTime);
					}
				}
			}else{
				
				for (WinEffect e : escenarioLoader.winEffects2P){
					if (!e.started()){
						e.start();
					}else{
						e.update(deltaTime);
					}
				}
				for (LostEffect e : escenarioLoader.lostEffects1P){
					if (!e.started()){
						e.start();
					}else{
						e.update(deltaTime);
					}
				}
			}
		}
		
		// This cannot overlap with isWin, because game over requires that neither player has won.
		if (isGameOver()){
			for (LostEffect e : escenarioLoader.lostEffects1P){
				if (!e.started()){
					e.start();
				}else{
					e.update(deltaTime);
				}
			}
			for (LostEffect e : escenarioLoader.lostEffects2P){
				if (!e.started()){
					e.start();
				}else{
					e.update(deltaTime);
				}
			}
		}
		
	}

	public void testTouch1(){
		
		// The glove jumps to the touch with an upward speed of 4, and winner1P is overwritten with
		// the statue's destroyed flag right after the hit.
		escenarioLoader.guante1.position.set(touches.get(0).touchX, touches.get(0).touchY);
		escenarioLoader.guante1.velocity.y = 4f;
		
		escenarioLoader.estatua1.hit(touches.get(0).touchX, touches.get(0).touchY);
		winner1P = escenarioLoader.estatua1.destroyed;
		
	}
	
	public void testTouch2(){
		escenarioLoader.guante2.position.set(touches.get(1).touchX, touches.get(1).touchY);
		escenarioLoader.guante2.velocity.y = 4f;
		
		escenarioLoader.estatua2.hit(touches.get(1).touchX, touches.get(1).touchY);
		winner2P = escenarioLoader.estatua2.destroyed;
	}
	
	public boolean isGameOver(){
		// For example, timeGame at -0.01 with no winner is game over; at exactly 0 the round is
		// still on.
		return (timeGame < 0 && !winner1P && !winner2P);
	}
	
	public boolean isWin(){
		return (winner1P || winner2P);
	}
	
	public float timeGame(){
		return this.timeGame;
	}
	
	/**
	 * The cast truncates toward zero, so 2.7 seconds reads as 2.
	 */
	public int timeLeftGameBegin(){
		return (int) timeLeftGameBegin;
	}
	
	public void backToMenu() {
	    // switch to menu screen
	    game.setScreen(new LoadingMenuScreen(game, plataformInterf, true));
	}

}
