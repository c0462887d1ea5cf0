/*
 * Screen for the first mini-game. show loads its assets synchronously, spinning and logging
 * progress until they are ready, then builds the controller and renderer and requests an
 * interstitial without checking the result. render steps the controller only while it is neither
 * paused nor finished, and makes the pause or finish layer visible. hide writes lives back only on
 * a win and saves only when the game finished. It then calls dispose.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.menu.minigames13.AssetsMiniGame;
import com.menu.minigames13.minigame1.WorldControllerMiniGame;
import com.menu.minigames13.minigame1.WorldRendererMiniGame;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class MiniGame1Screen implements Screen{
	private static final String TAG = MiniGame1Screen.class.getName();
	private WorldControllerMiniGame worldController;
	private WorldRendererMiniGame worldRender;
	private PlataformInterface plataformInterf;
	Game game;
	
	public MiniGame1Screen(Game game, PlataformInterface plataformInterf) {
		this.plataformInterf = plataformInterf;
		this.game = game;
	}
	
	@Override
	public void render(float deltaTime) {
		// When paused or finished the world is drawn but not updated, which keeps the overlay
		// layers showing.
		if(!worldController.paused && !worldController.finished)
			worldController.update(deltaTime);
		
		if(worldController.paused) {
			worldRender.pauseBtn.setVisible(false);
			worldRender.pauseLayer.setVisible(true);
		}
		
		if(worldController.finished) {
			worldRender.pauseBtn.setVisible(false);
			worldRender.finishLayer.setVisible(true);
		}
		
		Gdx.gl.glClearColor(1, 1, 1, 1);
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
		
		AssetsMiniGame.instance.init();
		// Assets load in a loop on this thread before the controller exists, so the controller and
		// renderer are built only once the assets are ready.
		while (!AssetsMiniGame.instance.isFinished()){
			Gdx.app.debug(TAG, "cargando minijuego..." + AssetsMiniGame.instance.getProgress() * 100);
		};
		GamePreferences.instance.load();
		worldController = new WorldControllerMiniGame(game, plataformInterf);
		worldRender = new WorldRendererMiniGame(worldController);
		// The return value is ignored. Unlike the game screens, no full-version layer is shown as
		// a fallback.
		plataformInterf.showInters();
		Gdx.input.setCatchBackKey(true);
		Gdx.app.debug(null, "javaHeap: " + Gdx.app.getJavaHeap());
		Gdx.app.debug(null, "nativeHeap: " + Gdx.app.getNativeHeap());
	}

	@Override
	public void hide() {
		// Only a win carries the mini-game's life count into preferences. A loss leaves the stored
		// lives unchanged.
		if(worldController.isWin()){
			GamePreferences.instance.liveCount = worldController.lives;
		}
		// If the player leaves before the game finishes, nothing is saved, so a winning life count
		// is stored only when finished is also set.
		if(worldController.finished){
			GamePreferences.instance.save();
		}
		
		// dispose runs on every hide, freeing the renderer and the mini-game assets.
		dispose();
		Gdx.input.setCatchBackKey(false);
	}

	@Override
	public void pause() {
		worldController.paused = true;
		
	}

	@Override
	public void resume() {
		// The mini-game assets are reloaded only when their manager is missing, and this call
		// waits until they finish loading.
		if(AssetsMiniGame.instance.assetManager == null){
			AssetsMiniGame.instance.init();

			// block until all assets are loaded again
			while (!AssetsMiniGame.instance.isFinished());
		}
	}

	@Override
	public void dispose() {
		worldRender.dispose();
		AssetsMiniGame.instance.dispose();
	}
}
