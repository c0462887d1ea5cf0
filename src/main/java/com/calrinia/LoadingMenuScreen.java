/*
 * Loads the menu assets behind the shared loading layout, revealing progress images as loading
 * advances. When done, it switches to a MenuScreen, passing on the custom flag it received.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.menu.AssetsMenu;
import com.util.PlataformInterface;

public class LoadingMenuScreen extends AbstractLoadingScreen {
	
	private static final String TAG = LoadingMenuScreen.class.getName();
	
	/**
	 * Passed through unchanged to MenuScreen, where true opens the menu in its CUSTOM state.
	 */
	private boolean custom;
	PlataformInterface plataformInterf;

	public LoadingMenuScreen (Game game, PlataformInterface plataformInterf, boolean custom) {
		super(game);
		this.custom = custom;
		this.plataformInterf = plataformInterf;
	}
	
	@Override
	public void render (float deltaTime) {
		super.render(deltaTime);
		
		// The reveal rule is progress times the image count compared with each index. At progress
		// 0.2 with five images, only image 0 shows.
		for(int i = 0; i < loadingLayer.getChildren().size; i++)
			if(AssetsMenu.instance.getProgress() * loadingLayer.getChildren().size > i)
				loadingLayer.getChildren().get(i).setVisible(true);

		// A finished load waits one extra frame because waitTimeLeft starts at 0 and must drop
		// below it first.
		if(AssetsMenu.instance.isFinished())
			if(waitTimeLeft < 0) 
				game.setScreen(new MenuScreen(game, plataformInterf,custom));
			else 
				waitTimeLeft -= deltaTime;
		
		Gdx.app.debug(TAG, "cargando menu..." + AssetsMenu.instance.getProgress() * 100);

		
	}
	
	@Override
	public void show () {
		// Menu loading begins before the stage is built. render only reads progress after show has
		// returned.
		AssetsMenu.instance.init();
		super.show();
	}
	
	@Override
	public void resume () {
		// Restarts menu loading and blocks until it completes.
		AssetsMenu.instance.init();
		
		while (!AssetsMenu.instance.isFinished());
	}

	@Override
	public void dispose() {
		
	}

}
