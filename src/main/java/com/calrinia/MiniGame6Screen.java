/*
 * Runs the minigames46 minigame3 mini-game as a libGDX screen, with a world controller holding
 * state plus paused and finished flags and a renderer that draws from it. show must come first: it
 * loads preferences, waits until the shared assets finish loading, then builds the controller
 * followed by the renderer. Each frame updates the world only while neither flag is set and
 * reveals the pause or finish overlay in place of the pause button. hide copies lives to
 * preferences on a win, saves when finished, and disposes the renderer and assets.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.menu.minigames46.AssetsMiniGame;
import com.menu.minigames46.minigame3.WorldControllerMiniGame;
import com.menu.minigames46.minigame3.WorldRendererMiniGame;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class MiniGame6Screen implements Screen {
    /**
     * Log tag built from MiniGame4Screen's class name, so this screen's messages carry that name.
     */
    private static final String TAG = MiniGame4Screen.class.getName();

    /**
     * Stays null until show runs, which the other callbacks depend on.
     */
    private WorldControllerMiniGame worldController;
    private WorldRendererMiniGame worldRender;

    private PlataformInterface plataformInterf;

    Game game;

    public MiniGame6Screen(Game g, PlataformInterface pf) {
        plataformInterf = pf;
        game = g;
    }


    @Override
    public void render(float deltaTime) {
        // Do not update game world when paused.
        if (!worldController.paused && !worldController.finished) {
            // Update game world by the time that has passed
            // since last rendered frame.
            worldController.update(deltaTime);
        }
        if (worldController.paused) {
            worldRender.pauseBtn.setVisible(false);
            worldRender.pauseLayer.setVisible(true);
        }
        if (worldController.finished) {
            worldRender.pauseBtn.setVisible(false);
            worldRender.finishLayer.setVisible(true);
        }
        // Sets the clear screen color to: white
        Gdx.gl.glClearColor(1, 1, 1, 1);
        // Clears the screen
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

        // Spins on the render thread until loading is done, logging progress times 100, e.g. 0.25
        // as 25.
        while (!AssetsMiniGame.instance.isFinished()) {
            Gdx.app.debug(TAG, "cargando minijuego..." + AssetsMiniGame.instance.getProgress() * 100);

        }
        GamePreferences.instance.load();
        worldController = new WorldControllerMiniGame(game, plataformInterf);
        // The renderer is constructed from the controller, so it comes second.
        worldRender = new WorldRendererMiniGame(worldController);
        plataformInterf.showInters();
        Gdx.input.setCatchBackKey(true);

        Gdx.app.debug(null, "javaHeap: " + Gdx.app.getJavaHeap());
        Gdx.app.debug(null, "nativeHeap: " + Gdx.app.getNativeHeap());
    }

    @Override
    public void hide() {
        // Lives are set before the save below, so they persist only when the game also finished.
        if (worldController.isWin()) {
            GamePreferences.instance.liveCount = worldController.lives;
        }

        if (worldController.finished) {
            GamePreferences.instance.save();
        }
        dispose();
        Gdx.input.setCatchBackKey(false);
    }

    @Override
    public void pause() {
        // Freezes updates and shows the pause layer on the next frame; resume does not undo it.
        worldController.paused = true;
    }

    @Override
    public void resume() {
        // Only reloads when the asset manager is missing, then blocks until done.
        if (AssetsMiniGame.instance.assetManager == null) {
            AssetsMiniGame.instance.init();
            while (!AssetsMiniGame.instance.isFinished()) {}
        }
    }

    @Override
    public void dispose() {
        worldRender.dispose();
        AssetsMiniGame.instance.dispose();
    }
}
