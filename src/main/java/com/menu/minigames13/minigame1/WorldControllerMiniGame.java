/*
 * Drives one round of the find-the-heart minigame: a starting countdown, a timed play phase in
 * which taps reveal hidden cells, and a finish delay before the round is marked finished.
 * Difficulty comes from the player's stored life count, which sets how many wrong reveals are
 * allowed. Input code is expected to set tapX and tapY and call testTouch; update then advances
 * the timers, sounds and effects, and isGameOver and isWin read the outcome. The board and effects
 * live in a TableroLoader created anew for each round.
 */
package com.menu.minigames13.minigame1;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Rectangle;
import com.menu.minigames13.AssetsMiniGame;
import com.menu.minigames13.minigamesobjects.LostEffect;
import com.menu.minigames13.minigamesobjects.WinEffect;
import com.calrinia.LoadingMenuScreen;
import com.util.AudioManager;
import com.util.CameraHelper;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class WorldControllerMiniGame extends InputAdapter {
	public CameraHelper cameraHelper;
	
	public boolean finished;
	public boolean paused;
	public boolean win;
	
	public int lives;
	public int livesBefore;
	public int starsBefore;
	private float timeLeftGameBegin;
	public float timeDelayGameFinished;
	public int totalSteps;
	public int beginTotalSteps;
	private float timeGame;
	public float totalTimeGame;
	
	/**
	 * Starts far from the board; the caller overwrites it with the touch position before calling
	 * testTouch.
	 */
	public float tapX=1000;
	public float tapY=1000;
	private Rectangle r1 = new Rectangle();
	private Rectangle r2 = new Rectangle();
	private Game game;
	public TableroLoader tableroLoader;
	public PlataformInterface plataformInterf;

	public WorldControllerMiniGame(Game game, PlataformInterface plataformInterf) {
		
		this.plataformInterf=plataformInterf;
		this.game=game;
		init();
	}

	private void init() {
		
		cameraHelper = new CameraHelper();

		lives=GamePreferences.instance.liveCount;
		livesBefore=GamePreferences.instance.liveCount;
		starsBefore=GamePreferences.instance.starCount;
		
		timeLeftGameBegin=Constants.TIME_DELAY_BEGIN;
		timeDelayGameFinished=Constants.TIME_DELAY_MINIGAME_FINISHED;
		// Seconds available to find the heart once the countdown ends.
		totalTimeGame=20f;
		timeGame= totalTimeGame;
		
		tapX=1000;
		tapY=1000;
		
		totalSteps=0;
		// Fewer lives allow more wrong taps: 20 or more gives 4, 10 to 19 gives 5, 5 to 9 gives 6,
		// 2 to 4 gives 7, and below 2 gives 8; for example, 7 lives gives 6.
		if(lives>=20) totalSteps=4;
		if(lives<20 && lives>=10) totalSteps=5;
		if(lives<10 && lives>=5) totalSteps=6;
		if(lives<5 && lives>=2) totalSteps=7;
		if(lives<2) totalSteps=8;
		
		beginTotalSteps=totalSteps;
		
		paused = true;
		finished = false;
		win = false;
		
		initLevel();
	}
	
	private void initLevel (){
		tableroLoader = new TableroLoader();
	}
	
	public void update (float deltaTime) {
		
		if(timeLeftGameBegin>0){
			// The countdown sound fires only on the first frame, while the timer still holds its
			// exact starting value.
			if(timeLeftGameBegin == Constants.TIME_DELAY_BEGIN)
				AudioManager.instance.play(AssetsMiniGame.instance.sounds.count,0.4f);
			
			cameraHelper.update(deltaTime);
			timeLeftGameBegin-=deltaTime;
			if(timeLeftGameBegin<0){
				// Pinned to -1 so later frames take the play branch and the music start below runs
				// once.
				timeLeftGameBegin=-1;
				AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
			}
		}
		
		else{
			if(isGameOver() || isWin()){
				AudioManager.instance.stopMusic(AssetsMiniGame.instance.music.song01);
				// the end sound plays only on the first frame of the finish delay
				if(isWin() && timeDelayGameFinished==Constants.TIME_DELAY_MINIGAME_FINISHED)
					AudioManager.instance.play(AssetsMiniGame.instance.sounds.finished);
				else if(timeDelayGameFinished==Constants.TIME_DELAY_MINIGAME_FINISHED)
					AudioManager.instance.play(AssetsMiniGame.instance.sounds.gameOver,0.5f);
				// The finish delay runs only after a win or loss; finished becomes true once it
				// drops below zero.
				timeDelayGameFinished-=deltaTime;
				if(timeDelayGameFinished<0){
					finished = true;
				}
			}
			else{
				// The play clock only runs while the round is neither won nor lost.
				if(!isWin())
					timeGame-=deltaTime;
			}
			tableroLoader.update(deltaTime);
			updateEffects(deltaTime);
			cameraHelper.update(deltaTime);
			
		}

	}
	
	private void updateEffects(float deltaTime){
		tableroLoader.effectTap.update(deltaTime);
		
		if(isWin()){
			// On the first frame of a win, each effect is started; on later frames it is updated
			// instead.
			for(WinEffect eff:tableroLoader.winEffects){
				if(!eff.started())
					eff.start();
				else
					eff.update(deltaTime);
			}
		}

		if(isGameOver()){
			for(LostEffect eff:tableroLoader.lostEffects){
				if(!eff.started())
					eff.start();
				else
					eff.update(deltaTime);
			}
		}
		
	}
	public void testTouch () {
		
		tableroLoader.effectTap.setPosition(tapX, tapY);
		tableroLoader.effectTap.start();
		// A 0.1 by 0.1 rectangle ending at the tap point stands in for the touch when testing
		// overlap.
		r1.set(tapX - 0.1f, tapY - 0.1f, 0.1f, 0.1f);

		// board is 5 rows by 4 columns
		for (int i=0; i<5; i++) {
			for (int j=0; j<4;j++){

				// Only hidden cells react, so tapping an already revealed cell costs nothing.
				if(tableroLoader.tablero.get(i, j).oculto){
					r2.set(tableroLoader.tablero.get(i, j).position.x, tableroLoader.tablero.get(i, j).position.y, tableroLoader.tablero.get(i, j).bounds.width, tableroLoader.tablero.get(i, j).bounds.height);

					// The first overlapping cell is revealed and the method returns, so one tap
					// reveals at most one cell: the heart wins, and any other cell uses up one
					// allowed wrong tap.
					if (r1.overlaps(r2)) {
						Gdx.app.debug(null, "ficha pulsada: "+(i+1)+" "+(j+1));
						tableroLoader.tablero.get(i, j).oculto=false;
						if(tableroLoader.tablero.isCorazon(i, j)){
							Gdx.app.debug(null, "Corazon!!!!");
							win=true;
							return;
						}
						else totalSteps--;
						return;
					}
				}
			}
		}		
	}

	public boolean isGameOver() {
		// A win overrides both loss conditions; with 0 steps left but win set, this returns false.
		return ((totalSteps==0 || timeGame<0.0f) && !win);
	}
	
	public boolean isWin() {
		return win;
	}
	
	public float timeGame() {
		return this.timeGame;
	}
	
	public int timeLeftGameBegin() {
		// Truncates toward zero, so 2.7 seconds left reads as 2.
		return (int)this.timeLeftGameBegin;
	}
	
	public void backToMenu () {
		game.setScreen(new LoadingMenuScreen(this.game, this.plataformInterf, true));
	}
	
}
