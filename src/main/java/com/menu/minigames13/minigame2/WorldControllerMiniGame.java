/*
 * Runs one round of a colour-sorting minigame in which the player swaps orthogonally adjacent
 * cells until every row holds one colour: blue, green, orange and red for rows 0 to 3. testTouch
 * uses the public tapX and tapY to find the touched cell and hands it to testChanges. That method
 * pairs taps, swaps colours, spends a step and calls testWin. update runs a start countdown and
 * then a 90-second clock; once the game is won or lost it plays an end sound, drives the effects
 * and sets finished after a delay.
 */
package com.menu.minigames13.minigame2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Rectangle;
import com.menu.minigames13.AssetsMiniGame;
import com.menu.minigames13.minigamesobjects.Casilla;
import com.menu.minigames13.minigamesobjects.LostEffect;
import com.menu.minigames13.minigamesobjects.WinEffect;
import com.calrinia.LoadingMenuScreen;
import com.util.AudioManager;
import com.util.CameraHelper;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class WorldControllerMiniGame extends InputAdapter{
	
	public int livesBefore;
	public int lives;
	public int starsBefore;
	private float timeLeftGameBegin;
	public float totalTimeGame;
	private float timeGame;
	public int totalSteps;
	public int beginTotalSteps;
	public float tapX;
	public float tapY;
	private int tapXFirst;
	private int tapYFirst;
	private int tapXSecond;
	private int tapYSecond;
	public CameraHelper cameraHelper;
	public PlataformInterface plataformInterf;
	public boolean paused;
	public boolean finished;
	public boolean win;

	public float timeDelayGameFinished;
	public TableroLoader tableroLoader;
	private Rectangle r1 = new Rectangle();
	private Rectangle r2 = new Rectangle();
	private int touchCount;
	
	private Game game;

	
	public WorldControllerMiniGame (Game game, PlataformInterface plataformInterf){
		this.plataformInterf = plataformInterf;
		this.game = game;
		init();
	}

	private void init(){
		cameraHelper = new CameraHelper();
		//get user's lives and stars
		lives = GamePreferences.instance.liveCount;
		livesBefore = GamePreferences.instance.liveCount;
		starsBefore = GamePreferences.instance.starCount;
		timeLeftGameBegin = Constants.TIME_DELAY_BEGIN;
		timeDelayGameFinished = Constants.TIME_DELAY_MINIGAME_FINISHED;
		//Ponemos los tap en posiciones no alcanzables
		tapX = 1000;
		tapY = 1000;
		tapXFirst = 100;
		tapYFirst = 100;
		tapXSecond = 100;
		tapYSecond = 100;
		//Aumentar los intentos segun las vidas que tengas
		totalSteps = 0;
		// Fewer lives give more swaps: 20 or more lives give 20 steps, 10-19 give 25, 5-9 give 30,
		// 2-4 give 35, and under 2 give 40. For example, 7 lives pass only the third test and give
		// 30.
		if(lives >= 20) totalSteps = 20;
		if(lives < 20 && lives >= 10) totalSteps = 25;
		if(lives < 10 && lives >= 5) totalSteps = 30;
		if(lives < 5 && lives >= 2) totalSteps = 35;
		if(lives < 2) totalSteps = 40;
		beginTotalSteps = totalSteps;
		
		totalTimeGame = 90.0f;
		touchCount = 0;
		timeGame = totalTimeGame;
		paused = true;
		finished = false;
		win = false;
		initLevel();
	}
	
	private void initLevel(){
		tableroLoader = new TableroLoader();
	}

	public void update(float deltaTime){
		
		// The count sound plays only on the first frame, while timeLeftGameBegin still exactly
		// equals its starting constant. Once the value drops below zero it is pinned to -1 and the
		// music starts, so this branch never runs again.
		if(timeLeftGameBegin>0){
			if(timeLeftGameBegin == Constants.TIME_DELAY_BEGIN){				
				AudioManager.instance.play(AssetsMiniGame.instance.sounds.count, 0.4f);

			}
			cameraHelper.update(deltaTime);
			timeLeftGameBegin -= deltaTime;
			if(timeLeftGameBegin<0){
				timeLeftGameBegin = -1;
				AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
			}
		}
		else{	
			if(isGameOver() || isWin()){
				AudioManager.instance.stopMusic(AssetsMiniGame.instance.music.song01);
				// timeDelayGameFinished equals its constant only before its first decrement, so
				// the win or game-over sound plays once. finished becomes true after the whole
				// delay has run down.
				if(isWin() && timeDelayGameFinished==Constants.TIME_DELAY_MINIGAME_FINISHED){
					AudioManager.instance.play(AssetsMiniGame.instance.sounds.finished);
				}
				else if(timeDelayGameFinished==Constants.TIME_DELAY_MINIGAME_FINISHED){
					AudioManager.instance.play(AssetsMiniGame.instance.sounds.gameOver,0.5f);
				}
				
				timeDelayGameFinished-=deltaTime;
				if(timeDelayGameFinished<0){
					finished = true;
				}				
			}
			else{
				if(!isWin()){
				timeGame -= deltaTime;
				}
			}
			tableroLoader.update(deltaTime);
			updateEffects(deltaTime);
			cameraHelper.update(deltaTime);
		}
	}
	
	private void updateEffects(float deltaTime){
		tableroLoader.effectTap.update(deltaTime);
		// On each won or lost frame, any effect not yet started is started and any started one is
		// advanced, so all cell effects begin on the same frame.
		if(isWin()){
			for (WinEffect winEffect : tableroLoader.winEffects) {
				if(!winEffect.started()){
					winEffect.start();
				}
				else{
					winEffect.update(deltaTime);
				}			
			}
		}
		
		if(isGameOver()){
			for (LostEffect lostEffect : tableroLoader.lostEffects) {
				if(!lostEffect.started()){
					lostEffect.start();
				}
				else{
					lostEffect.update(deltaTime);
				}			
			}
			return;
		}
	}
	
	public void testTouch(){

		tableroLoader.effectTap.setPosition(tapX, tapY);
		tableroLoader.effectTap.start();
		// r1 is a 0.1 by 0.1 square ending at the tap point. Only the first cell, in
		// column-then-row order, whose rectangle overlaps it is handled, because the method
		// returns there.
		r1.set(tapX-0.1f,tapY-0.1f,0.1f,0.1f);
		for(int i=0; i<5; i++){
			for(int j=0; j<4; j++){
				
				//Hacemos el rectangulo de la casilla
				r2.set(tableroLoader.tablero.get(i, j).position.x,tableroLoader.tablero.get(i, j).position.y, tableroLoader.tablero.get(i, j).bounds.width, tableroLoader.tablero.get(i, j).bounds.height);
				//Hacemos que compruebe en la casilla si esta pisando
				if(r1.overlaps(r2)){
					//si esta pisando
					Gdx.app.debug(null, "ficha pulsada: " + (i+1) + " " + (j+1));
					testChanges(i,j);
					
					return;
				}
			}	
		}
	}
	
	public void testChanges(int x, int y){	
		// The modulo turns the 2 left by an accepted swap back to 0, so the next tap starts a new
		// pair.
		touchCount=touchCount%2;
		if(touchCount==0){
			tapXFirst = x;
			tapYFirst = y;
			touchCount++;
			//selected anillo
			tableroLoader.tablero.get(tapXFirst, tapYFirst).selected = true;
		}
		else if(touchCount==1){
			tapXSecond = x;
			tapYSecond = y;
			// A second tap on the same cell, on a diagonal neighbour or more than one cell away is
			// ignored, and touchCount stays 1. The next tap is then taken as the second again. For
			// example, after (2,1), tapping (3,2) is rejected, while (3,1) swaps the two colours.
			if(isDiagonal(tapXFirst, tapYFirst, tapXSecond, tapYSecond) || Math.abs(tapXFirst-tapXSecond)>1 || Math.abs(tapYFirst-tapYSecond)>1){
				
			}
			else{
				touchCount++;
				//minus one step
				totalSteps--;
				
				tableroLoader.tablero.get(tapXFirst, tapYFirst).selected = false;
				
				Casilla.CASILLA_COLOR col = tableroLoader.tablero.get(tapXFirst, tapYFirst).casillaColor;
				tableroLoader.tablero.get(tapXFirst, tapYFirst).casillaColor = tableroLoader.tablero.get(tapXSecond, tapYSecond).casillaColor;
				tableroLoader.tablero.get(tapXSecond, tapYSecond).casillaColor = col;
				testWin();
			}
		}		
	}
	
	/**
	 * Returns true for the same cell as well as for the four diagonal neighbours.
	 */
	private boolean isDiagonal(int xfirst, int yfirst, int xsecond, int ysecond){
		if(xfirst == xsecond && yfirst == ysecond )return true;
		if((xfirst+1 == xsecond && yfirst+1 == ysecond) || (xfirst-1 == xsecond && yfirst+1 == ysecond) || (xfirst-1 == xsecond && yfirst-1 == ysecond) || (xfirst+1 == xsecond && yfirst-1 == ysecond) ) return true;

		return false;
	}
	
	/**
	 * win stays true only if every row passes. isRowOk checks the colour of the row's first cell,
	 * and the inner loop checks that each cell matches its left neighbour. The first failing row
	 * sets win to false and ends the outer loop.
	 */
	private void testWin(){
		boolean iguales = true;
		win = true;
		for(int j=0; j<4 && win; j++){
			if(!isRowOk(j, tableroLoader.tablero.get(0, j).casillaColor)) iguales = false;
			for(int i=1; i<5 && iguales; i++ ){
				if(tableroLoader.tablero.get(i-1, j).casillaColor == tableroLoader.tablero.get(i, j).casillaColor) iguales = true;
				else iguales = false;
			}
			if(iguales) win =true;
			else win = false;
		}		
	}
	
	/**
	 * Row 0 must be blue, row 1 green, row 2 orange and row 3 red; any other row index is logged
	 * and fails.
	 */
	private boolean isRowOk(int y, Casilla.CASILLA_COLOR casilla){
		boolean sure = true;
		switch(y){ 
		case 0: if(casilla == Casilla.CASILLA_COLOR.AZUL);else sure = false; break;
		case 1: if(casilla == Casilla.CASILLA_COLOR.VERDE);else sure = false; break;
		case 2: if(casilla == Casilla.CASILLA_COLOR.NARANJA);else sure = false; break;
		case 3: if(casilla == Casilla.CASILLA_COLOR.ROJO);else sure = false; break;
		default: Gdx.app.debug(null, "isRowOk no existe");sure=false;
		}
		return sure;
	}
	
	/**
	 * Steps running out or the clock going negative end the game only when the board is not
	 * already won.
	 */
	public boolean isGameOver(){
		return ((totalSteps == 0 || timeGame<0) && !win);
	}
	
	public boolean isWin(){
		return win;
	}
	
	public float timeGame(){
		return timeGame;
	}
	
	/**
	 * The cast truncates, so the countdown reads 0 during its last second and -1 once it has
	 * ended.
	 */
	public int timeLeftGameBegin(){
		return (int)timeLeftGameBegin;
	}
	
	public void backToMenu (){
		game.setScreen(new LoadingMenuScreen(game, plataformInterf, true));
	}
}
