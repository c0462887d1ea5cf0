/*
 * Base for the loading screens. show builds a Stage with a logo above a row of five loading
 * images, all of them hidden at first. Each subclass's render reveals those images as its asset
 * loader reports progress, then moves to the next screen once loading is done and waitTimeLeft has
 * dropped below zero. show must run before render, because the stage, skin and loadingLayer are
 * only created there. hide disposes the skin and stage, so each show builds them again.
 */
package com.calrinia;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class AbstractLoadingScreen implements Screen {
protected Stage stage;
	
	/**
	 * Delay in seconds after loading finishes. Because it is 0, the countdown starts at 0 and
	 * subclasses move on only when it goes below zero, so one finished frame is spent on the
	 * decrement before the screen changes.
	 */
	protected final float waitTime = 0.0f;
	protected float waitTimeLeft;
	
	protected Skin skin;
	
	protected Table loadingLayer;
	Game game;
	public AbstractLoadingScreen(Game game) {
		this.game = game;
	}
	
	@Override
	public void render (float deltaTime) {
		Gdx.gl.glClearColor(0,0,0.15f,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void resize (int width, int height) {
		stage.getViewport().update(width, height);
		
	}

	@Override
	public void show () {
		waitTimeLeft = waitTime;
		
		skin = new Skin(Gdx.files.internal("images/loading-ui.json"), new TextureAtlas("images/loading-ui.pack"));
		
		stage = new Stage();
		stage.clear();
		
		stage.addActor(layer());
		
		Gdx.input.setCatchBackKey(true);
	    Gdx.input.setCatchMenuKey(true);

	    
	}
	
	/**
	 * Builds the root table at the full stage size, with the logo in the first row and the loading
	 * images in the second. It also stores loadingLayer, whose children the subclasses read every
	 * frame.
	 */
	private Table layer() {
		Table layer = new Table();
		layer.setSize(stage.getWidth(), stage.getHeight());
		layer.center();
		
		Table layerInstructions = instructionsLayer();
		
		loadingLayer = loadingLayer();
		
		// progress indicators start hidden and are revealed as loading advances
		for(int i = 0; i < loadingLayer.getChildren().size; i++)
			 loadingLayer.getChildren().get(i).setVisible(false);
		
		layer.add(layerInstructions);
		layer.row();
		layer.add(loadingLayer);
	    
	    return layer;
		
		
		
	}

	private Table instructionsLayer() {	
		
		Table layerInstructions = new Table();
		
        // The logo is sized relative to the stage, so an 800x480 stage gives a 480x240 image.
        layerInstructions.add(new Image(skin,"logo")) .size(stage.getWidth() * 0.6f, stage.getHeight() * 0.5f);
	
        return layerInstructions;
	}

	/**
	 * The five identical images are the progress steps. Subclasses use the child count as the
	 * number of steps, so adding or removing images changes how finely progress is shown.
	 */
	private Table loadingLayer() {
		Table layerloading = new Table();
		
        layerloading.add(new Image(skin, "loading"));
        layerloading.add(new Image(skin, "loading"));
        layerloading.add(new Image(skin, "loading"));
        layerloading.add(new Image(skin, "loading"));
        layerloading.add(new Image(skin, "loading"));

        return layerloading;
	}
	
	@Override
	public void pause () {
	}

	@Override
	public abstract void resume ();

	@Override
	public void hide () {
		// Both resources are recreated by show, so show and hide can alternate. Back and menu key
		// capture is released here after being taken in show.
		skin.dispose();
		stage.dispose();
		Gdx.input.setCatchBackKey(false);
	    Gdx.input.setCatchMenuKey(false);
	}

	@Override
	public abstract void dispose ();

}
