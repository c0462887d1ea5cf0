/*
 * Shows the shared loading layout while the first game's assets for the chosen map load, revealing
 * one image per fifth of progress. When loading is done it replaces itself with a Game1Screen for
 * that map.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.ixdavex.AssetsGame1;
import com.util.PlataformInterface;

public class LoadingGame1Screen extends AbstractLoadingScreen {
	
	private static final String TAG = LoadingMenuScreen.class.getName();
	
	private PlataformInterface plataformInterf;
	
	private int map;

	public LoadingGame1Screen (Game game, int mapa, PlataformInterface plataformInterf) {
		super(game);
		this.plataformInterf = plataformInterf;
		this.map = mapa;
	}
	
	@Override
	public void render (float deltaTime) {
		super.render(deltaTime);
		
		// Child i becomes visible once progress times the child count exceeds i. With five images
		// and progress 0.5, 2.5 is greater than 0, 1 and 2, so three show. Images are never hidden
		// again.
		for(int i = 0; i < loadingLayer.getChildren().size; i++)
			if(AssetsGame1.instance.getProgress() * loadingLayer.getChildren().size > i)
				loadingLayer.getChildren().get(i).setVisible(true);

		// With waitTime 0, the first finished frame only moves waitTimeLeft from 0 to below zero,
		// and the frame after that switches screens.
		if(AssetsGame1.instance.isFinished())
			if(waitTimeLeft < 0) 
				game.setScreen( new Game1Screen(game, map, plataformInterf));
				
			
			else waitTimeLeft -= deltaTime;
		
		Gdx.app.debug(TAG, "cargando game1..." + AssetsGame1.instance.getProgress() * 100);

	}
	
	@Override
	public void show () {
		super.show();

		// Loading starts only after the stage exists, because render polls the loader each frame
		// from then on.
		AssetsGame1.instance.init(map);
	}
	
	@Override
	public void resume () {
		// Unlike the game screens, resume always reinitialises loading and blocks here until it is
		// finished.
		AssetsGame1.instance.init(map);
		
		while (!AssetsGame1.instance.isFinished());
	}

	@Override
	public void dispose() {
		
	}

}
