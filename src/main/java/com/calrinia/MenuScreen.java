/*
 * Main menu screen. show loads preferences, builds the menu controller and renderer, applies the
 * custom start state and starts the menu song. render updates and draws every frame with no pause
 * check. hide stops the music, may reset the character skin choices, saves preferences and
 * disposes. pause and resume stop and restart the song, and resume reloads menu assets first if
 * their manager was dropped.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.menu.AssetsMenu;
import com.menu.WorldControllerMenu;
import com.menu.WorldRendererMenu;
import com.util.AudioManager;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class MenuScreen implements Screen {
	
	private WorldControllerMenu worldController;
	private WorldRendererMenu worldRender;
	private boolean custom;
	private PlataformInterface plataformInterf;
	Game game;
	
	public MenuScreen(Game game, PlataformInterface plataformInterf, boolean custom){
		this.custom = custom;
		this.plataformInterf = plataformInterf;
		this.game = game;
	}

	
	@Override
	public void render(float deltaTime) {
		// The controller is updated unconditionally. Unlike the game screens, there is no paused
		// or finished state here.
		worldController.update(deltaTime);
		
		Gdx.gl.glClearColor(0.8f, 0.96f, 0.98f, 1);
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
		worldController = new WorldControllerMenu(game, plataformInterf);
		worldRender = new WorldRendererMenu(worldController);
		Gdx.input.setCatchBackKey(true);
		// This must follow the renderer's creation, since it overrides the state the renderer
		// starts in.
		if(custom) worldRender.menuState = WorldRendererMenu.MENU_STATE.CUSTOM;
		AudioManager.instance.play(AssetsMenu.instance.music.song01);
		Gdx.app.debug(null, "javaHeap: " + Gdx.app.getJavaHeap());
		Gdx.app.debug(null, "nativeHeap: " + Gdx.app.getNativeHeap());

	}

	@Override
	public void hide() {
		AudioManager.instance.stopMusic(AssetsMenu.instance.music.song01);
		// If any skin part is still in its full-display state when the menu is left, all three
		// skin choices are reset to 0 before the save. The reset never covers only one part.
		if(worldRender.charSkin.imgCharCaparazonShowFull || worldRender.charSkin.imgCharFootShowFull || worldRender.charSkin.imgCharHeadShowFull){
			GamePreferences.instance.caparazonSkin = 0;    
			GamePreferences.instance.footSkin = 0;
			GamePreferences.instance.headSkin = 0;
		};
		GamePreferences.instance.save();
		// The renderer and the menu assets are freed here, so every hide ends the menu's
		// resources.
		dispose();
		Gdx.input.setCatchBackKey(false);
	}

	@Override
	public void pause() {
		// Only the music is stopped, and resume starts the same song again.
		AudioManager.instance.stopMusic(AssetsMenu.instance.music.song01);
	}

	@Override
	public void resume() {
		// Assets are reloaded only when the manager is gone. The loop blocks until loading ends,
		// and the song is started afterwards so its asset is available.
		if(AssetsMenu.instance.assetManager == null){
			AssetsMenu.instance.init();

			// block until all assets are loaded again
			while (!AssetsMenu.instance.isFinished());
		}
		AudioManager.instance.play(AssetsMenu.instance.music.song01);
	}

	@Override
	public void dispose() {
		worldRender.dispose();
		AssetsMenu.instance.dispose();
		
	}

}
