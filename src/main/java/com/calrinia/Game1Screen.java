/*
 * Runs one level of the first game world. show loads preferences and builds a WorldController and
 * its WorldRenderer. render advances the controller only while it is neither paused nor finished,
 * and shows the renderer's pause, full-version and finish layers from the controller's flags. hide
 * turns the result into progress stored in the shared GamePreferences singleton, then saves and
 * disposes. The unlocked level is captured in the constructor so that a game over can put it back.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.ixdavex.AssetsGame1;
import com.ixdavex.WorldController;
import com.ixdavex.WorldRenderer;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class Game1Screen implements Screen {
	
	private WorldController worldController;
	private WorldRenderer worldRender;
	
	/**
	 * Score penalty for a game over. The score becomes scoreBefore minus this value, floored at 0,
	 * so scoreBefore 30 gives 0 and scoreBefore 120 gives 70.
	 */
	public final int GAMBASGAMEOVER = 50;
	
	private int mundoSelected;
	private int levelSelected;
	private int levelUnlock;
	private PlataformInterface plataformInterf;
	Game game;
	
	public Game1Screen(Game game, int lvl, PlataformInterface plataformInterface){
		
		mundoSelected = 1;
		levelSelected = lvl;
		// Snapshot taken before play. hide compares it with levelSelected to decide whether
		// finishing unlocks the next level, and writes it back on a game over.
		levelUnlock = GamePreferences.instance.levelUnLock;
		plataformInterf = plataformInterface;
		this.game = game;
	}
	
	@Override
	public void render(float deltaTime) {
		if (!worldController.paused && !worldController.finished)
			worldController.update(deltaTime);
		
		if(worldController.paused) {
			worldRender.pauseBtn.setVisible(false);
			worldRender.pauseLayer.setVisible(true);
			// The ad flag is cleared after one attempt, so an interstitial is asked for once per
			// pause. If showInters returns false, the full-version layer appears instead.
			if(worldController.ads == true) {
				if(!plataformInterf.showInters())
					worldRender.fullVersionLayer.setVisible(true);
				worldController.ads = false;
			}
		}
		
		if(worldController.finished){
			// This runs on every frame while finished, but the score is always recomputed from
			// scoreBefore, so the penalty is not applied repeatedly. On a win, score and lives are
			// copied into preferences for hide to save.
			if(worldController.isGameOver()){
				if(worldController.scoreBefore - GAMBASGAMEOVER < 0)
					worldController.score = 0;
				else
					worldController.score = worldController.scoreBefore - GAMBASGAMEOVER;
			}
			else{
				GamePreferences.instance.gabCount = worldController.score;
				GamePreferences.instance.liveCount = worldController.lives;
			}
			worldRender.pauseBtn.setVisible(false);
			worldRender.finishedLayer.setVisible(true);
		}
		
		Gdx.gl.glClearColor(1, 0.9f, 0.6f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		worldRender.render();
	}

	@Override
	public void resize(int width, int height) {
		worldRender.resize(width, height);

	}

	@Override
	public void show() {
		GamePreferences.instance.load();
		worldController = new WorldController(game, levelSelected, plataformInterf);
		worldRender = new WorldRenderer(worldController);
		Gdx.input.setCatchBackKey(true);
		Gdx.app.debug(null, "javaHeap: " + Gdx.app.getJavaHeap());
		Gdx.app.debug(null, "nativeHeap: " + Gdx.app.getNativeHeap());
	}

	@Override
	public void hide() {
		// On a game over, lives drop to 0 and the unlock level is restored. gabCount takes the
		// penalised score set by render, or 0 when the penalty would go below zero.
		if (worldController.isGameOver()) {
			GamePreferences.instance.levelUnLock = levelUnlock;
			GamePreferences.instance.liveCount = 0;
			if(worldController.scoreBefore - GAMBASGAMEOVER < 0)
				GamePreferences.instance.gabCount = 0;
			else
				GamePreferences.instance.gabCount = worldController.score;
		}
		else {
			// Leaving mid-level after losing lives keeps the lower life count but restores the
			// score from before the level, so points from the abandoned attempt are dropped.
			if((worldController.lives - worldController.livesBefore < 0) && (worldController.finished != true)) {
				GamePreferences.instance.liveCount = worldController.lives;
				GamePreferences.instance.gabCount = worldController.scoreBefore;
			}
			if(worldController.finished == true){
				// Only finishing the newest unlocked level of the newest unlocked world raises the
				// unlock. Replaying level 2 while levelUnlock is 4 changes nothing.
				if((GamePreferences.instance.worldUnLock == mundoSelected) && (levelUnlock == levelSelected)){

					GamePreferences.instance.levelUnLock = levelUnlock + 1;
				}
			}
		}
		GamePreferences.instance.save();
		// dispose is invoked from here, so the renderer and level assets are freed every time this
		// screen is hidden.
		dispose();
		Gdx.input.setCatchBackKey(false);
	}

	@Override
	public void pause() {
		worldController.paused = true;
		
	}

	@Override
	public void resume() {
		// Assets are rebuilt only if the manager was dropped, and this thread waits in the loop
		// until loading completes.
		if(AssetsGame1.instance.assetManager == null){
			AssetsGame1.instance.init(levelSelected);

			// block until all assets are loaded again
			while (!AssetsGame1.instance.isFinished());
		}
		
	}

	@Override
	public void dispose() {
		worldRender.dispose();
		AssetsGame1.instance.dispose();
		
	}

}
