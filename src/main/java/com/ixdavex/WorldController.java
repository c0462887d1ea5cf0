/*
 * Runs the per-frame game logic for one level: it picks a level image and tint from the level
 * number, loads the level, and then moves a start countdown, the player's hits and lives, the
 * collision tests and the camera each frame. The constructor calls init, which reads lives and
 * score from GamePreferences and builds the LevelLoader; update then runs either the countdown
 * phase or the play phase. A hit pauses the world for a delay, then costs a life and either
 * restarts the level objects through initAgain or starts the game-over delay that ends with
 * finished set to true. touchDown and keyUp take input between frames and share tapCount and the
 * jump flag with update.
 */
package com.ixdavex;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.utils.TimeUtils;
import com.talnodex.Bala;
import com.talnodex.Cangrejo;
import com.talnodex.CangrejoSaltarin;
import com.talnodex.ChorroAgua;
import com.talnodex.Cohete;
import com.talnodex.Flotador;
import com.talnodex.Gamba;
import com.talnodex.Murcielagos;
import com.talnodex.Pincho;
import com.talnodex.Rail;
import com.talnodex.RailFalso;
import com.talnodex.Roca;
import com.talnodex.Vida;
import com.calrinia.LoadingMenuScreen;
import com.util.AudioManager;
import com.util.CameraHelper;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

/**
 * Receives touch and key events through the InputAdapter overrides touchDown and keyUp, next to
 * the update loop.
 */
public class WorldController extends InputAdapter{
	private static final String TAG = WorldController.class.getName();
	
	public CameraHelper cameraHelper;
	public LevelLoader level;
	private Game game;
	
	/**
	 * Set to true at init and again in initAgain once more than 50 seconds have passed since the
	 * last reset of timePlayed, unless the full version flag is set.
	 */
	public boolean ads;
	public boolean finished;
	public boolean paused;
	/**
	 * Reset to false whenever a rocket or a float is picked up.
	 */
	public boolean alarmStarted;
	
	private String stringLvl;
	/**
	 * Tint passed to LevelLoader; stays white (1,1,1) except for levels 2, 9 and 10.
	 */
	private float red=1;
	private float green=1;
	private float blue=1;
	
	public PlataformInterface plataformInterf;	
	/**
	 * Set to true when a life is picked up or the goal is reached; nothing in this class sets it
	 * back to false.
	 */
	public boolean publico;
	
	/**
	 * Screen coordinates of the last accepted tap, copied from touchDown's arguments.
	 */
	public float tapx;
	public float tapy;
	//para controlar cuantos taps se han dado
	public int tapCount;
	
	/**
	 * Timestamp in milliseconds, set when the level loads and again each time the ads flag is
	 * raised.
	 */
	private Long timePlayed;
	
	// Cuenta atras tras Game Over o llegar a la meta antes de dar la partida por terminada
  	private float timeLeftGameOverDelay;
  	
  //contador tras ser golpeado antes de perder una vida
  	private float timeLeftGameHited; 	
  //contador para cuando comienza la partida
  	private float timeLeftGameBegin; 
  	
	/**
	 * scoreBefore and livesBefore are snapshots taken at level load; initAgain restores score from
	 * scoreBefore, so items collected before a death are lost.
	 */
	public int score;
	public int scoreBefore;
	public int starsBefore;
	public int lives;
	public int livesBefore;
	/**
	 * Display value that trails lives downward at one unit per second in update, so a lost life
	 * animates rather than jumping.
	 */
	public float livesVisual;
	
	public WorldController (Game game, int levelSelected, PlataformInterface plataformInterface){
		// Any number outside 1 to 10 only logs a debug message and leaves the path and tint
		// unchanged.
		switch(levelSelected){
		case 1:
			stringLvl="levels/game1/level-01.png";
			break;
		case 2:
			red=0.5f;
			green=0.5f;
			blue=1;
			stringLvl="levels/game1/level-02.png";
			break;
		case 3:
			stringLvl="levels/game1/level-03.png";
			break;
		case 4:
			stringLvl="levels/game1/level-04.png";
			break;
		case 5:
			stringLvl="levels/game1/level-05.png";
			break;
		case 6:
			stringLvl="levels/game1/level-06.png";
			break;
		case 7:
			stringLvl="levels/game1/level-07.png";
			break;
		case 8:
			stringLvl="levels/game1/level-08.png";
			break;
		case 9:
			red=1;
			green=0.4f;
			blue=0.4f;
			stringLvl="levels/game1/level-09.png";
			break;	
		case 10:
			red=1;
			green=0.4f;
			blue=0.4f;
			stringLvl="levels/game1/level-10.png";
			break;		
			default:
				Gdx.app.debug(TAG, "error al cargar el nivel: " + levelSelected);
				break;
		}
		
		// The path and tint must be set before init, because initLevel hands them to LevelLoader.
		this.plataformInterf=plataformInterface;
		this.game=game;
		init();	
	}
	
	/**
	 * Full reset of counters and timers followed by a fresh level load; also run by the debug R
	 * key in keyUp.
	 */
	private void init(){
		cameraHelper= new CameraHelper();
		cameraHelper.setPosition(1, 3);
		
		lives= GamePreferences.instance.liveCount;
		livesBefore=GamePreferences.instance.liveCount;
		livesVisual= lives;
		timeLeftGameOverDelay=0;
		// Both delays start at their full values; update counts them down by deltaTime.
		timeLeftGameHited=Constants.TIME_DELAY_HITED;
		timeLeftGameBegin=Constants.TIME_DELAY_BEGIN;
		tapCount=0;
		// The game starts paused; while paused, touchDown ignores taps.
		paused=true;
		ads=true;
		alarmStarted=false;
		initLevel();
		
	}

	private void initLevel(){
		score=GamePreferences.instance.gabCount;
		scoreBefore=GamePreferences.instance.gabCount;
		starsBefore=GamePreferences.instance.starCount;
		level= new LevelLoader(stringLvl, red, green, blue);
		// The camera follows the turtle from the start; handleInputGame only applies input while
		// this target is set.
		cameraHelper.setTarget(level.tortu);
		timePlayed=TimeUtils.millis();
	}
	
	/**
	 * Restarts the same loaded level after a lost life that is not game over, without building a
	 * new LevelLoader.
	 */
	private void initAgain(){
		
		AudioManager.instance.stopMusic(AssetsGame1.instance.music.song01);
		AudioManager.instance.stopSound(AssetsGame1.instance.sounds.alarm);
		AudioManager.instance.stopSound(AssetsGame1.instance.sounds.bala);
		
		score=scoreBefore;
		tapCount=0;
		level.tortu.restart();
		if (level.dragon!=null){level.dragon.restart();}
		
		//DIRTY como no puedo reiniciar objetos, destruyo array y lo paso todo al buffer, 
		//y luego del buffer lo paso al array de nuevo
		level.railsAux.addAll(level.rails);
		level.rails.clear();
		level.rails.addAll(level.railsAux);
		level.railsAux.clear();
		
		level.cangrejosAux.addAll(level.cangrejos);
		level.cangrejos.clear();
		level.cangrejos.addAll(level.cangrejosAux);
		level.cangrejosAux.clear();
		
		level.cangrejosSaltarinesAux.addAll(level.cangrejosSaltarines);
		level.cangrejosSaltarines.clear();
		level.cangrejosSaltarines.addAll(level.cangrejosSaltarinesAux);
		level.cangrejosSaltarinesAux.clear();
		
		level.chorroAguaAux.addAll(level.chorroAgua);
		level.chorroAgua.clear();
		level.chorroAgua.addAll(level.chorroAguaAux);
		level.chorroAguaAux.clear();
		
		level.gambasAux.addAll(level.gambas);
		level.gambas.clear();
		level.gambas.addAll(level.gambasAux);
		level.gambasAux.clear();
		
		level.murcielagosAux.addAll(level.murcielagos);
		level.murcielagos.clear();
		level.murcielagos.addAll(level.murcielagosAux);
		level.murcielagosAux.clear();
		
		level.pinchosAux.addAll(level.pinchos);
		level.pinchos.clear();
		level.pinchos.addAll(level.pinchosAux);
		level.pinchosAux.clear();
		
		level.railsFalsosAux.addAll(level.railsFalsos);
		level.railsFalsos.clear();
		level.railsFalsos.addAll(level.railsFalsosAux);
		level.railsFalsosAux.clear();
		
		level.rocasAux.addAll(level.rocas);
		level.rocas.clear();
		level.rocas.addAll(level.rocasAux);
		level.rocasAux.clear();
		
		level.vidasAux.addAll(level.vidas);
		level.vidas.clear();
		level.vidas.addAll(level.vidasAux);
		level.vidasAux.clear();
		
		// Moving entities get restart(); lives, rockets and floats only have their collected flag
		// cleared, so they can be picked up again.
		for (Gamba gamba:level.gambas){
	    	gamba.restart();
		}
		for (Roca roca:level.rocas){
	    	roca.restart();
		}
		for (Murcielagos murcielagos:level.murcielagos){
	    	murcielagos.restart();
		}
		for (Cangrejo cangrejo:level.cangrejos){
	    	cangrejo.restart();
		}
		for (CangrejoSaltarin cangrejo:level.cangrejosSaltarines){
	    	cangrejo.restart();
		}
		for (RailFalso railF:level.railsFalsos){
	    	railF.restart();
		}
		for (Vida vida:level.vidas){
	    	vida.collected=false;
		}
		for (Cohete cohete:level.cohetes){
			cohete.collected=false;
		}
		for (Flotador flotador:level.flotadores){
			flotador.collected=false;
		}
		
		// Resetting both timers makes update run the start countdown again and gives the next hit
		// a full delay.
		timeLeftGameHited=Constants.TIME_DELAY_HITED;
		timeLeftGameBegin=Constants.TIME_DELAY_BEGIN;
		Gdx.app.debug(TAG, "time played: "+ TimeUtils.timeSinceMillis(timePlayed));
		// 50000 ms is 50 seconds of play since timePlayed was last set.
		if(!GamePreferences.instance.full && TimeUtils.timeSinceMillis(timePlayed)>50000){
			ads=true;
			timePlayed=TimeUtils.millis();
		}
		//cuando se muere vuelve a pausar el juego
		 paused=true;
}
	
	
	/**
	 * Two phases: while timeLeftGameBegin is positive, only the camera and the scrolling layers
	 * move and the level is not updated; after that the full play logic runs.
	 */
	public void update(float deltaTime){
			handleDebugInput(deltaTime);
			
			
			if (timeLeftGameBegin>0){	
				// The exact float comparison holds only on the first countdown frame, because init
				// and initAgain assign the constant and nothing else has been subtracted yet, so
				// the count sound plays once.
				if (timeLeftGameBegin==Constants.TIME_DELAY_BEGIN){
					AudioManager.instance.play(AssetsGame1.instance.sounds.count, 0.4f);	
				}
				cameraHelper.update(deltaTime);
				level.techoSuelo.updateScrollPosition(cameraHelper.getPosition());
				level.clouds.updateScrollPosition(cameraHelper.getPosition());
				level.fondo.updateScrollPosition(cameraHelper.getPosition());
				timeLeftGameBegin=timeLeftGameBegin-deltaTime;
				// Setting -1 stops the countdown branch from running again, so the music starts
				// only once.
				if (timeLeftGameBegin<0){
					timeLeftGameBegin=-1;
					AudioManager.instance.play(AssetsGame1.instance.music.song01);
				}
			}
			else{
				// While the turtle is hit, the timer drains and return skips the rest of the
				// frame, so the world freezes for TIME_DELAY_HITED before a life is taken.
				if (level.tortu.isHited() && !isGameOver()){
					timeLeftGameHited-=deltaTime;
					if (timeLeftGameHited>0){
					return;
					}
				// With lives at 0, this makes lives -1, so isGameOver becomes true and the
				// game-over sound and delay start instead of a restart.
				lives--;
				if (isGameOver()){
					AudioManager.instance.stopMusic(AssetsGame1.instance.music.song01);
					AudioManager.instance.play(AssetsGame1.instance.sounds.gameOver);
					timeLeftGameOverDelay = Constants.TIME_DELAY_GAME_OVER;
				}else{ initAgain();}
			}
				// The delay was set either on game over or by onCollisionWithGoal; input stops,
				// but the level keeps updating until finished is set.
				if (isGameOver() || level.tortu.isFinish()){
					//cuando se acaba el juego o se llega a la meta
					timeLeftGameOverDelay-=deltaTime;
					if (timeLeftGameOverDelay<0){
						finished=true;
						}	
					}	
				else if (!level.tortu.isFinish()){handleInputGame(deltaTime);}		
				
				level.update(deltaTime);
				// Collisions are skipped while hit, so one hit cannot be counted again during the
				// hit delay.
				if (!level.tortu.isHited()){testCollisions();}
				
				cameraHelper.update(deltaTime);
				
				level.techoSuelo.updateScrollPosition(cameraHelper.getPosition());
				level.clouds.updateScrollPosition(cameraHelper.getPosition());
				level.fondo.updateScrollPosition(cameraHelper.getPosition());
				// Example: lives drops from 3 to 2 at 60 fps; livesVisual falls by about 0.0167
				// per frame and reaches 2 after about one second, where Math.max clamps it.
				if (livesVisual > lives){
					livesVisual=Math.max(lives, livesVisual - 1 * deltaTime);
				}
			}
			
	}
	
	//ENTRADA INTERFAZ JUEGO
	private void handleInputGame(float deltaTime){
		// Input applies only while the camera follows the turtle; the debug ENTER key can turn
		// this off.
		if (cameraHelper.hasTarget(level.tortu)){
			// Movimiento izquierda derecha en Desktop.
			if (Gdx.input.isKeyPressed(Keys.LEFT)){
				level.tortu.velocity.x=-level.tortu.terminalVelocity.x;
			}
			else if (Gdx.input.isKeyPressed(Keys.RIGHT)){
				level.tortu.velocity.x=level.tortu.terminalVelocity.x;
			}
			else{ 
				//fuera de Desktop siempre avanza con velocidad constante, los taps cambian altura
				if (Gdx.app.getType()!= ApplicationType.Desktop){level.tortu.velocity.x=level.tortu.terminalVelocity.x;}
			}
			
			// Landing resets the tap count, which restores the full number of mid-air jumps.
			if (level.tortu.jumpState==Tortu.JUMP_STATE.GROUNDED){
				//reset contador de tap para el salto multiple
				tapCount=0;
			}
			
			// Cleared every frame, so a jump set by touchDown lasts until the next call of
			// handleInputGame.
			level.tortu.setJumping(false);
		}
	}

	
	//cuando toca la pantalla
	@Override
	public boolean touchDown (int x, int y, int pointer, int button){
		// Taps are ignored while paused, during the countdown and after game over; the method
		// always returns false, so the event is not consumed.
		if (paused ||timeLeftGameBegin>0 || isGameOver()){
		
				return false;
			
		}
		
		tapx=x;
		tapy=y;
 		// salto
  		if (!level.tortu.isCohete()){
 			tapCount++;
 		}	
  		//hago que deje de aumentar para que no siga añadiendo velocidad
		if (tapCount<4 ){	
 			level.tortu.setJumping(true);
  		}else{tapCount=3;}
		return false;
	}	

	private void handleDebugInput(float deltaTime) {
		// Debug camera keys work only on desktop.
		if (Gdx.app.getType() != ApplicationType.Desktop)return;
			
// Camera Controls (move)
		if (!cameraHelper.hasTarget(level.tortu)) {
			// 5 world units per second, 25 while left shift is held; free movement is only allowed
			// when the camera is not following the turtle.
			float camMoveSpeed = 5 * deltaTime;
			float camMoveSpeedAccelerationFactor = 5;
			if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT))
			camMoveSpeed *= camMoveSpeedAccelerationFactor;
			if (Gdx.input.isKeyPressed(Keys.LEFT))
			moveCamera(-camMoveSpeed, 0);
			if (Gdx.input.isKeyPressed(Keys.RIGHT))
			moveCamera(camMoveSpeed, 0);
			if (Gdx.input.isKeyPressed(Keys.UP))
			moveCamera(0, camMoveSpeed);
			if (Gdx.input.isKeyPressed(Keys.DOWN))
			moveCamera(0, -camMoveSpeed);
			if (Gdx.input.isKeyPressed(Keys.BACKSPACE))
			cameraHelper.setPosition(0, 0);
			
			}
// Camera Controls (zoom)
		float camZoomSpeed = 1 * deltaTime;
		float camZoomSpeedAccelerationFactor = 5;
		if (Gdx.input.isKeyPressed(Keys.SHIFT_RIGHT))
		camZoomSpeed *= camZoomSpeedAccelerationFactor;
		if (Gdx.input.isKeyPressed(Keys.COMMA))
		cameraHelper.addZoom(camZoomSpeed);
		if (Gdx.input.isKeyPressed(Keys.PERIOD))
		cameraHelper.addZoom(-camZoomSpeed);
		if (Gdx.input.isKeyPressed(Keys.SLASH))
		cameraHelper.setZoom(1);
	}
	
	/**
	 * Offsets are relative: they are added to the current camera position.
	 */
	private void moveCamera(float x, float y) {
		x += cameraHelper.getPosition().x;
		y += cameraHelper.getPosition().y;
		cameraHelper.setPosition(x, y);
	}

	//para DEBUG devuelve a ponerlo todo como al principio
	@Override
	public boolean keyUp (int keycode){
		// R runs init, which reloads the level from the file; ENTER toggles camera follow between
		// the turtle and no target.
		if (keycode == Keys.R){
			init();
			Gdx.app.debug(TAG, "Game world resetted");
		}else if (keycode == Keys.ENTER){
			cameraHelper.setTarget(cameraHelper.hasTarget() ? null : level.tortu);
			Gdx.app.debug(TAG, "Camera follow enabled " + cameraHelper.hasTarget());
		}
		return false;
	}
	
	
	
	/**
	 * Builds a new LoadingMenuScreen with the same game and platform interface.
	 */
	public void backToMenu (){
		// switch to menu screen
		game.setScreen(new LoadingMenuScreen(game, plataformInterf, false));
	}
	
	 
	/**
	 * Water and roof limits are checked first. Each entity loop stops at the first entity
	 * level.isFar reports, so everything after it in that list goes untested for the frame and
	 * list order matters.
	 */
	private void testCollisions () {
		onCollisionWithWater();
		onCollisionWithRoof();
		
		// Rail loops do not break after a hit, so every overlapping rail can land the turtle in
		// one frame.
		for (Rail rail:level.rails) {
			
			if (level.isFar(rail)){break;}
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, rail.poligono)) {	
				onCollisionWithRail(rail);
			}
		}
		
		for (RailFalso railF:level.railsFalsos) {
			if (level.isFar(railF)){break;}
			if (railF.disappeared){continue;}
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, railF.poligono)) {	
				onCollisionWithRailFalso(railF);
			}
		}
		
		
		// Most loops break at the first overlap, so at most one entity of each kind acts per
		// frame.
		for (ChorroAgua chorro:level.chorroAgua) {
			if (level.isFar(chorro)){break;}
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, chorro.poligono)) {	
				onCollisionWithChorro(chorro);
				break; 
			}
		}
		for (Gamba gamba:level.gambas) {
			if (level.isFar(gamba)){break;}
			if (gamba.collected){continue;}
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, gamba.poligono)) {	
				onCollisionWithGamba(gamba);
				break; 
			}
		}
		for (Cangrejo cangrejo:level.cangrejos) {
			if (level.isFar(cangrejo)){break;}
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, cangrejo.poligono)) {	
				onCollisionWithCangrejo();
				break; 
			}
		}
		
		for (CangrejoSaltarin cangrejo:level.cangrejosSaltarines) {
			if (level.isFar(cangrejo)){break;}
			// With the rocket active, the burned polygon is tested and a touched crab is marked
			// burned instead of hurting the turtle.
			if (level.tortu.hasFlyCohete()){
				if (Intersector.overlapConvexPolygons(level.tortu.poligono, cangrejo.poligonoQuemado)) {	
					cangrejo.quemado=true;	
					break; 				
				}
			}else{
				if (Intersector.overlapConvexPolygons(level.tortu.poligono, cangrejo.poligono)) {	
					onCollisionWithCangrejo();
					break; 				
			}
			}
		}
		
		for (Vida vida:level.vidas) {
			if (level.isFar(vida)){break;}
			if (vida.collected){continue;}
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, vida.poligono)) {	
				onCollisionWithVida(vida);
				break; 
			}
		}
		
		// Both the main polygon and the upper polygon of a spike count as a hit.
		for (Pincho pincho:level.pinchos) {
			if (level.isFar(pincho)){break;}
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, pincho.poligono)) {	
				onCollisionWithPincho();
				break; 
			}
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, pincho.poligonoArriba)) {	
				onCollisionWithPincho();
				break; 
			}
		}
		
		
		for (Roca roca:level.rocas) {
			if (level.isFar(roca)){break;}
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, roca.poligono)) {	
				onCollisionWithRoca();
				break; 
			}
		}
		for (Murcielagos murcielagos:level.murcielagos) {
			if (level.isFar(murcielagos)){break;}
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, murcielagos.poligono)) {	
				onCollisionWithMurcielagos();
				break; 
			}
		}
		
		// Every overlapping rocket not yet collected is taken; the loop does not break on a
		// pickup.
		for (Cohete cohete:level.cohetes) {
			if (level.isFar(cohete)){break;}
			
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, cohete.poligono)&& !cohete.collected) {	
				onCollisionWithCohete(cohete);
				level.tortu.setFlyCohete(true);
			}
		}
		for (Flotador flotador:level.flotadores) {
			if (level.isFar(flotador)){break;}
			
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, flotador.poligono)&& !flotador.collected) {	
				onCollisionWithFlotador(flotador);
				level.tortu.setFlyFlotador(true);
			}
		}
		
		// Bullets are tested only when the level has a dragon that is not finished.
		if (level.dragon!=null&& !level.dragon.finished){
			for (Bala bala:level.dragon.balas) {
				if (Intersector.overlapConvexPolygons(level.tortu.poligono, bala.poligono)) {	
						onCollisionWithDragonBala(bala);
						break; 
				}
			}
		}
		
		// The goal is handled once, because setFinish makes this check false afterwards.
		if(!level.tortu.isFinish()){
			if (Intersector.overlapConvexPolygons(level.tortu.poligono, level.goal.poligono)) {	
				onCollisionWithGoal();
				
				
			}
		}
	}
	
	/**
	 * Starts the shake and effects on any touch; landing follows the same rule as
	 * onCollisionWithRail.
	 */
	private void onCollisionWithRailFalso(RailFalso railF) {
		railF.shakingRail=true;
		railF.startEffects();
		Tortu tortu = level.tortu;
		
		//toca 0.4 margen
		if (!(tortu.position.y < railF.position.y + railF.bounds.height *0.4f))
		{ switch (tortu.jumpState) {
		case FALLING: case JUMP_FALLING:
			tortu.position.y = railF.position.y + railF.bounds.height;
			tortu.jumpState = Tortu.JUMP_STATE.GROUNDED;
			break;
		default:
			break;
		}
	}

	
}

/**
 * Places the drops effect at the turtle and starts it with a duration of 300.
 */
private void gotasEffStart(){
	level.gotas.setPosition(level.tortu.position.x, level.tortu.position.y);
	level.gotas.start();
	level.gotas.setDuration(300);
}
	
	/**
	 * The drops effect always plays, but the jet only carries the turtle when it has the float.
	 */
	private void onCollisionWithChorro(ChorroAgua chorro) {
		
		gotasEffStart();
		Tortu tortu = level.tortu;
		if (tortu.hasFlyFlotador()){
      // Below the jet top, the turtle is pushed upward at speed 2 and marked grounded, which also
      // lets handleInputGame reset tapCount.
      if (tortu.position.y < chorro.position.y + chorro.bounds.height ){
    	  tortu.velocity.y = 2;
    	  tortu.jumpState = Tortu.JUMP_STATE.GROUNDED ;
      }
      else
		{ switch (tortu.jumpState) {
		// Above the top, a grounded turtle keeps no vertical speed and a falling one is snapped
		// onto the top.
		case GROUNDED:
			tortu.velocity.y = 0;
			break;
		case FALLING: case JUMP_FALLING:
			tortu.position.y = chorro.position.y + chorro.bounds.height ;
			tortu.jumpState = Tortu.JUMP_STATE.GROUNDED;
			break;
		default:
			break;
		}
	}
	}
	}
	
	/**
	 * Landing needs the turtle to be at or above 40% of the rail height and falling; then it is
	 * placed on the rail top and grounded.
	 */
	private void onCollisionWithRail(Rail rail) {
		Tortu tortu = level.tortu;
		//toca 0.4 margen
		if (!(tortu.position.y < rail.position.y + rail.bounds.height *0.4f))
		{ switch (tortu.jumpState) {
		case FALLING: case JUMP_FALLING:
			tortu.position.y = rail.position.y + rail.bounds.height;
			tortu.jumpState = Tortu.JUMP_STATE.GROUNDED;
			break;
		default:
			break;
		}
	}


}
	
	
	/**
	 * The pickup only marks the item and plays a sound; testCollisions turns on the rocket mode
	 * itself.
	 */
	private void onCollisionWithCohete(Cohete cohete) {
		AudioManager.instance.play(AssetsGame1.instance.sounds.pickupCoin);
		cohete.collected=true;
		alarmStarted=false;
		Gdx.app.debug(TAG, "cohete cogido");
	}
	
	private void onCollisionWithFlotador(Flotador flotador) {
		AudioManager.instance.play(AssetsGame1.instance.sounds.pickupCoin);
		flotador.collected=true;
		alarmStarted=false;
		Gdx.app.debug(TAG, "flotador cogido");
	}
	
	
	/**
	 * Each hazard handler only calls setHited and plays a sound; the life is taken later by update
	 * after the hit delay.
	 */
	private void onCollisionWithMurcielagos() {
		level.tortu.setHited();
		AudioManager.instance.play(AssetsGame1.instance.sounds.hitCangrejo, 0.7f);
		
		Gdx.app.debug(TAG, "chocado con murcielagos");
	}
	private void onCollisionWithGamba(Gamba gamba) {
		
		AudioManager.instance.play(AssetsGame1.instance.sounds.pickupCoin, 0.4f);
		gamba.collected=true;
		// The added score is lost again if the turtle dies before the level ends, since initAgain
		// restores scoreBefore.
		score+=gamba.getScore();
		Gdx.app.debug(TAG, "gamba cogida");
	}
	private void onCollisionWithCangrejo() {
		level.tortu.setHited();
		AudioManager.instance.play(AssetsGame1.instance.sounds.hitCangrejo, 0.7f);
		
		Gdx.app.debug(TAG, "muerto por cangrejo");
	}
	
	private void onCollisionWithVida(Vida vida) {
		AudioManager.instance.play(AssetsGame1.instance.sounds.pickupFeather);
		vida.collected=true;
		// Lives grow by the item's getScore value.
		lives+=vida.getScore();
		publico=true;
		Gdx.app.debug(TAG, "vida cogida");
	}
	/**
	 * Starts the fireworks, stops the music and sets the delay after which update sets finished.
	 */
	private void onCollisionWithGoal() {
		level.fuegosArtificiales.start();
		AudioManager.instance.stopMusic(AssetsGame1.instance.music.song01);
		AudioManager.instance.play(AssetsGame1.instance.sounds.finished);
		publico=true;
		level.tortu.setFinish();
		timeLeftGameOverDelay=Constants.TIME_DELAY_GAME_FINISHED;
	}
	private void onCollisionWithPincho() {
			level.tortu.setHited();
		AudioManager.instance.play(AssetsGame1.instance.sounds.explosion, 0.7f);
		
		Gdx.app.debug(TAG, "chocado con pincho");
	}
	private void onCollisionWithDragonBala(Bala bala) {
			level.tortu.setHited();
		AudioManager.instance.play(AssetsGame1.instance.sounds.explosion, 0.7f);
		
		Gdx.app.debug(TAG, "chocado con bala");
	}
	private void onCollisionWithRoca() {
			level.tortu.setHited();
		AudioManager.instance.play(AssetsGame1.instance.sounds.explosion, 0.7f);
		
		Gdx.app.debug(TAG, "roca");
	}
	
	/**
	 * Game over means lives below zero, so a value of 0 is still playable as the last life.
	 */
	public boolean isGameOver() {
		return lives < 0;
	}
	/**
	 * Truncates toward zero for display: 2.7 gives 2, and the -1 set after the countdown gives -1.
	 */
	public int timeLeftGameBegin() {
		return (int) timeLeftGameBegin;
	}
	public void onCollisionWithRoof() {
		 // Above height 12, the turtle is put back to 11.
		 if (this.level.tortu.position.y > 12){
			 this.level.tortu.position.y = 11;
		 }
	}
	public void onCollisionWithWater() {
		 
		 // Falling below y=0 counts as a hit; since update skips collisions while hit, it fires
		 // once per hit.
		 if (this.level.tortu.position.y < 0){
			 AudioManager.instance.play(AssetsGame1.instance.sounds.explosion, 0.7f);
			 this.level.tortu.setHited();
		 }
	}

}
