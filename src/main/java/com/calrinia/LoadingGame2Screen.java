/*
 * Displays the loading layout while the second game's assets for a map are loaded, showing more
 * images as progress grows. Once loading is finished and the wait has passed, it opens a
 * Game2Screen for that map.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.evtanix.AssetsGame2;
import com.util.PlataformInterface;

public class LoadingGame2Screen extends AbstractLoadingScreen {
	
	private static final String TAG = LoadingMenuScreen.class.getName();
	
	private PlataformInterface plataformInterf;
	
	private int map;

	public LoadingGame2Screen (Game game, int mapa, PlataformInterface plataformInterf) {
		super(game);
		this.plataformInterf = plataformInterf;
		this.map = mapa;
	}
	
	@Override
	public void render (float deltaTime) {
		super.render(deltaTime);
		
		// Visibility is monotonic: an image turns on once progress times the image count is above
		// its index. Progress 0.8 with five images gives 4.0, which lights images 0 to 3.
		for(int i = 0; i < loadingLayer.getChildren().size; i++)
			if(AssetsGame2.instance.getProgress() * loadingLayer.getChildren().size > i)
				loadingLayer.getChildren().get(i).setVisible(true);

		// The screen changes only on a frame after the countdown has gone negative. Starting from
		// 0, that is the second frame on which loading reports finished.
		if(AssetsGame2.instance.isFinished())
			if(waitTimeLeft < 0) 
				game.setScreen( new Game2Screen(game, map, plataformInterf));
			else 
				waitTimeLeft -= deltaTime;
		
		Gdx.app.debug(TAG, "cargando game2..." + AssetsGame2.instance.getProgress() * 100);
	}
	
	@Override
	public void show () {
		super.show();

		// super.show runs first so the stage and loadingLayer exist before progress is tracked.
		AssetsGame2.instance.init(map);
	}
	
	@Override
	public void resume () {
		// resume starts loading again for the same map and holds this thread until it is done.
		AssetsGame2.instance.init(map);
		
		while (!AssetsGame2.instance.isFinished());
	}

	@Override
	public void dispose() {
		
	}

}
