/*
 * Draws one minigame screen with libGDX in three passes each frame. First comes a full-screen
 * background through a y-down GUI camera. Then the board is drawn through a world camera that the
 * controller's camera helper positions. Last comes the HUD (colour swatches, step counter, time
 * bar, title, countdown) while the game runs, followed by a scene2d stage holding the pause
 * button, pause panel and end panel. State is shared with WorldControllerMiniGame: button
 * listeners flip paused, touch events write tapX/tapY and call testTouch, and a finished level
 * sets lives and the saved star count from it.
 */
package com.menu.minigames13.minigame2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Disposable;
import com.menu.minigames13.AssetsMiniGame;
import com.util.AudioManager;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.Translate;

public class WorldRendererMiniGame extends InputAdapter implements Disposable {
	
	private SpriteBatch batch;
	private WorldControllerMiniGame worldController;
	
	private OrthographicCamera camara;
	private OrthographicCamera camaraGUI;

	private BitmapFont fontHuge;
	private BitmapFont fontBig;
	private BitmapFont fontSmall;
    private BitmapFont fontNormal;
    
    /**
     * Scratch coordinates shared by the HUD draw methods; each method overwrites them before
     * drawing, so no value carries over between methods.
     */
    private float x;
    private float y;
    private int fps;
    private int width;
    /**
     * Plain white texture; the batch colour tints it to draw both the track and the fill of the
     * time bar.
     */
    private Texture textureTime;
    /**
     * Ratio of steps left to starting steps, multiplied by 3, recomputed every frame once the
     * level is finished.
     */
    private float percent;
    private float time;
    /**
     * Last countdown value read from the controller: positive shows the count, 0 shows the start
     * cue and negative shows nothing.
     */
    private int start;
    
   // Vscene2d
   
    private Stage stage;
    private Skin skinPause;
	/**
	 * rebuildStage replaces all three tables, so the tables created in init are never drawn.
	 */
	public Table pauseBtn;
	public Table pauseLayer;
	public Table finishLayer;
	
	// Botones
	
	private Button btnQuit;
	private Button btnPlay;
	private Button btnPause;
	private Button btnShare;
	
	/**
	 * Holds the lives gained at the end of the level; rewritten every frame while the game is
	 * finished.
	 */
	private Label customLabelVidas;
	
	/**
	 * The star images are dimmed by alpha to show stars that were not earned.
	 */
	private Image imgStar1;
	private Image imgStar2;
	private Image imgStar3;
	/////////////////////////////////////////////////////////////////////////////////////
	
	
	
	public WorldRendererMiniGame (WorldControllerMiniGame worldController){
		this.worldController = worldController;
		init();
		
	}
	 
	/**
	 * The skin and stage must exist before rebuildStage, because every build method takes its skin
	 * styles and sizes from them.
	 */
	private void init(){
		
		fontHuge = AssetsMiniGame.instance.fonts.defaultHuge;
        fontBig = AssetsMiniGame.instance.fonts.defaultBig;
        fontSmall = AssetsMiniGame.instance.fonts.defaultSmall;
        fontNormal = AssetsMiniGame.instance.fonts.defaultNormal;
		
		batch = new SpriteBatch();
		camara = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camara.position.set(0, 0, 0);
		camara.update();
		
		camaraGUI = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camaraGUI.position.set(0, 0, 0);
		// With a y-down projection, y grows downward, which is why the HUD draws below use a
		// scaleY of -1 or flipY true.
		camaraGUI.setToOrtho(true);
		camaraGUI.update();
		
		// Vscene2d
		
        skinPause = new Skin(Gdx.files.internal("images/pause-ui.json"),
                new TextureAtlas("images/pause-ui.pack"));
		stage = new Stage();
		
		// Both tables are overwritten by rebuildStage a few lines below.
		pauseBtn = new Table(); // boton pausa.
		pauseLayer = new Table(); // pantalla pausa.
		
		rebuildStage();
		
        // The pixmap is only needed to upload the texture, so it is disposed right after.
        Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        pixmap.setColor(1, 1, 1, 1);
        pixmap.fill();
        textureTime = new Texture(pixmap);
        pixmap.dispose();
        
        // The stage is added first, so a touch it consumes on a button never reaches
        // touchDown/touchUp here and cannot tap the board.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
        
        /////////////////////////////////////////////////////////////////////////////
        
        percent = 0; // para el sistema de estrellas
        x = 0;
        y = 0;
        time = 0;
        fps = 0;
        width = 0;
        start = 0;
	}
	
	/**
	 * Order matters: the background is drawn first with its own begin/end, then the board on top,
	 * then the HUD and stage above everything.
	 */
	public void render () {
		
		batch.setProjectionMatrix(camaraGUI.combined);	
		batch.begin();
		renderGUITortugaFondo(batch);
		batch.end();
		
		renderWorld (batch);
		renderGUI (batch);		
	}
 
	private void renderWorld (SpriteBatch batch) {
		
		worldController.cameraHelper.applyTo(camara);	
		batch.setProjectionMatrix(camara.combined);
		
		batch.begin();
		worldController.tableroLoader.render(batch);
		batch.end();
	}
	
	private void renderGUI (SpriteBatch batch) {
		
		// Once finished, the HUD is skipped, but the stage is still drawn so the end panel remains
		// visible.
		if(!worldController.finished){ // el juego no ha terminado
		
			batch.setProjectionMatrix(camaraGUI.combined);	
			batch.begin();
			renderGUIColors(batch); 
			renderGUISteps(batch);
			renderGUITime(batch); // HUD
			renderGUITitle(batch);
			renderGUIStart(batch);
			batch.end();
		}
		renderGUIPauseMenu(); // pause
	}
	
    private void renderGUIPauseMenu() {
    	
    	// Star tints and the lives label are updated before act/draw, so the end panel shows this
    	// frame's values.
    	renderGUIFinishedMenu(); // estrellas y puntuacion
    		
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }
	
    /**
     * stage.clear removes actors from any earlier build. The finished layer must be built here
     * because renderGUIFinishedMenu uses the star images and label it creates.
     */
    private void rebuildStage() {
    	
    	pauseBtn = buildPauseBtn(); // pause boton (2D).
    	pauseLayer = buildPauseLayer(); // pause pantalla (2D)
    	finishLayer = buildFinishedLayer(); // pantalla de finalizacion.
    	
    	stage.clear();
    	stage.addActor(pauseBtn);
    	stage.addActor(pauseLayer);
    	stage.addActor(finishLayer);
    	
    }
    
	private Table buildPauseBtn(){ // boton pausar
		
		Table layer = new Table();
		btnPause = new Button(skinPause, "pause");
		// The table is offset by the button's own preferred width and height rather than by a
		// fixed margin.
		layer.setPosition(btnPause.getWidth(), btnPause.getHeight());
		// The button takes 7% of the stage width and 13% of its height, so it scales with the
		// stage.
		layer.add(btnPause).width(stage.getWidth()*0.07f).height(stage.getHeight()*0.13f);
			
		btnPause.addListener(new ChangeListener(){
			@Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor){
				
				pauseBtn.setVisible(false);
				pauseLayer.setVisible(true);
				
				// paused is flipped rather than set, so pause and play only stay in step while
				// each press is matched by the other button.
				worldController.paused = !worldController.paused;
				
				AudioManager.instance.pauseMusic(AssetsMiniGame.instance.music.song01);
			}
		});
		
		// The play button's listener makes the pause button visible again.
		layer.setVisible(false);  // Inicialmente no se muestra el btn pausa
		
		return layer;
		
	}
	
	private Table buildPauseLayer(){ // Layer pause
		
		Table layer = new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background");
		// The panel is 60% by 85% of the stage and centred; for an 800×480 stage that gives
		// 480×408 at (160, 36).
		layer.setSize(stage.getWidth()*0.60f, stage.getHeight()*0.85f);
		layer.setPosition(stage.getWidth() / 2 - layer.getWidth()/2 , stage.getHeight()/2 - layer.getHeight()/2);
        layer.top();
        
        // titulo
        layer.add(buildTitle()).expandX();
        layer.row();
        
        // instrucciones
        Image instructions =  new Image(AssetsMiniGame.instance.levelDecoration.instructions2);
        layer.add(instructions).width(stage.getWidth()*0.30f).height(stage.getHeight()*0.5f);
        layer.row();
        
        layer.add(buildBtns());
		
		return layer;
	}
	
	private Table buildTitle(){ 
		
		Table layer = new Table();
		Color col = new Color(0.5f,0.3f,0.1f, 0.6f);
		Label label = new Label(Translate.instance.pausa, skinPause, "default", col);
		
		// The font scale grows 0.1% per pixel the window is wider than VIEWPORT_GUI_WIDTH: 200 px
		// wider gives 1.2, and a narrower window shrinks it below 1.
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		label.setFontScale(1.0f + 0.001f*dif);
		
		layer.add(label).padTop(stage.getHeight()*0.01f);
		return layer;
		
	}
	
	private Table buildBtns(){
		
		Table layer = new Table();
		
		// Both buttons are 8.5% by 15.5% of the stage, with 1% of the stage width as padding
		// around each.
		layer.add(buildPlayBtn()).width(stage.getWidth()*0.085f).height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);
		layer.add(buildHomeBtn()).width(stage.getWidth()*0.085f).height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);
		
		return layer;
		
	}
	
	private Button buildHomeBtn(){
		
		 // buildHomeBtn runs for both the pause panel and the end panel, so btnQuit ends up
		 // holding the button built last.
		 btnQuit = new Button(skinPause, "back");
		 btnQuit.addListener(new ChangeListener(){
			 
			 @Override
			 public void changed(ChangeListener.ChangeEvent event, Actor actor){
				 
				 worldController.backToMenu();
					
			 }
			 
		 });
		 
		 return btnQuit;
		
	}
	
	private Button buildShareBtn(){
		 btnShare = new Button(skinPause, "share");
		 btnShare.addListener(new ChangeListener(){
			 @Override
			 public void changed(ChangeListener.ChangeEvent event, Actor actor){
				
					// sendFacebook is tried only when sendTweet returns false.
					if (worldController.plataformInterf.sendTweet(Translate.instance.shareTexto) == false){ 
						// si falla el twitt entrar en facebook
						worldController.plataformInterf.sendFacebook(Translate.instance.shareTexto);
					
					}
				 
			 }
			 
		 });
		 
		 return btnShare;
	}

	private Table buildPlayBtn(){
		
		btnPlay = new Button(skinPause, "play");
		btnPlay.addListener(new ChangeListener(){

			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor actor){
					
					pauseLayer.setVisible(false);
					pauseBtn.setVisible(true);
					
					worldController.paused = !worldController.paused;
					
					// Music resumes only when the start countdown is already over (negative);
					// closing the pause panel during the countdown leaves it off.
					if(worldController.timeLeftGameBegin()<0)
						AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
			}
		});

		return btnPlay;
	}
    
	private void renderGUIFinishedMenu() {
		
		if(worldController.finished){ // si ha terminado el nivel sea bien o mal.
			
			// The float casts avoid integer division. For example, 5 steps left of 12 gives
			// 0.4167, times 3 is 1.25, which is the two-star band. A game over forces 0.
			percent = (worldController.isGameOver()) ? 0 : (float)worldController.totalSteps / (float)worldController.beginTotalSteps ;
			percent = percent*3;
			// Bands: 0 means no star, under 1 one star, under 2 two stars, 2 or more three stars.
			// Unearned stars are dimmed to 0.3 alpha.
			if(percent == 0){ // no hay ninguna estrella
				
				imgStar1.setColor(1, 1, 1, 0.3f);
				imgStar2.setColor(1, 1, 1, 0.3f);
				imgStar3.setColor(1, 1, 1, 0.3f);
				
				if(worldController.isWin()){
					// Lives and stars are always set from the livesBefore and starsBefore
					// snapshots, so running this every frame never adds the bonus twice.
					worldController.lives = worldController.livesBefore + 1;
				}
				
			} 
			
			else if(percent < 1) { // una estrella
				
				imgStar2.setColor(1, 1, 1, 0.3f);
				imgStar3.setColor(1, 1, 1, 0.3f);
				
				GamePreferences.instance.starCount = worldController.starsBefore + 1;
				

				if(worldController.isWin()){
					worldController.lives = worldController.livesBefore + 2;
				}
				
			} 
			
			else if(percent < 2){ // dos estrellas
				
				imgStar3.setColor(1, 1, 1, 0.3f);
				GamePreferences.instance.starCount = worldController.starsBefore + 2;
				
				if(worldController.isWin()){
					worldController.lives = worldController.livesBefore + 3;
				}
				
			} else if(percent >= 2) { // tres estrellas
				
				// This branch adds 4 lives and 3 stars without the isWin check the lower bands
				// use.
				worldController.lives = worldController.livesBefore + 4;
				GamePreferences.instance.starCount = worldController.starsBefore + 3;
				
			}
			
			// The gain is clamped at zero: with lives 3 and livesBefore 5 the label reads "+0".
			customLabelVidas.setText("+" + Integer.toString((worldController.lives - worldController.livesBefore) < 0? 0:(worldController.lives - worldController.livesBefore)));
	
		}
	}
	
	private Table buildFinishedLayer(){
		
		Table layer = new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background");
		layer.setSize(stage.getWidth()*0.60f, stage.getHeight()*0.85f);
		layer.setPosition(stage.getWidth() / 2 - layer.getWidth()/2 , stage.getHeight()/2 - layer.getHeight()/2);
        layer.top();
        
        // titulo
        layer.add(buildTitleFinished()).expandX();
        layer.row();
        
        // imagen
        layer.add(buildStars()).height(stage.getHeight()*0.30f);
        layer.row();
        
        layer.add(buildSummary()).padBottom(stage.getHeight()*0.05f);
        layer.row();
        
        layer.add(buildBtnFinished());
		// The end panel starts hidden.
		layer.setVisible(false);
		
		return layer;
		
	}

	/**
	 * Assigns the three star fields that renderGUIFinishedMenu tints. The middle star gets 3% of
	 * the stage width as padding on each side.
	 */
	private Table buildStars() {
		
		Table layer = new Table();

		imgStar1 = new Image(skinPause, "star");
		layer.add(imgStar1).size(stage.getWidth()*0.085f, stage.getHeight()*0.155f);
		imgStar2 = new Image(skinPause, "star");
		layer.add(imgStar2).padLeft(stage.getWidth()*0.03f).padRight(stage.getWidth()*0.03f).size(stage.getWidth()*0.085f, stage.getHeight()*0.155f);
		imgStar3 = new Image(skinPause, "star");
		layer.add(imgStar3).size(stage.getWidth()*0.085f, stage.getHeight()*0.155f);
		
		return layer;
	}
	
	private Table buildSummary(){
		
		Table layer = new Table();
		
		Color col = new Color(1,1,1, 1);
		// The first text has no "+" prefix; renderGUIFinishedMenu replaces it once the game
		// finishes.
		customLabelVidas = new Label(Integer.toString(worldController.lives -  worldController.livesBefore), skinPause, "default", col);
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		customLabelVidas.setFontScale(0.001f*dif + 1.0f);
		
		Image imgVida = new Image(skinPause, "vida");
		layer.add(imgVida).pad(stage.getWidth()*0.01f).size(stage.getWidth()*0.07f, stage.getHeight()*0.12f);
		layer.add(customLabelVidas);
		
		
		return layer;
	}

	private Table buildTitleFinished(){ 
		
		Table layer = new Table();
		Color col = new Color(0.5f,0.3f,0.1f, 0.6f);
		Label label = new Label(Translate.instance.fin, skinPause, "default", col);
		
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		label.setFontScale(1.0f + 0.001f*dif);
		
		layer.add(label).padTop(stage.getHeight()*0.01f);
		return layer;
		
	}
	
	private Table buildBtnFinished(){ 
		
		Table layer = new Table();
		layer.add(buildHomeBtn()).width(stage.getWidth()*0.085f).height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);
		layer.add(buildShareBtn()).width(stage.getWidth()*0.085f).height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);
	
		return layer;
		
	}
	
	private void renderGUITortugaFondo(SpriteBatch batch){
		
		// The background texture is stretched over the whole GUI viewport and flipped vertically
		// to suit the y-down camera.
		batch.draw(AssetsMiniGame.instance.levelDecoration.fondoCustom, 0, 0, 
                0, 0, camaraGUI.viewportWidth, camaraGUI.viewportHeight, 1, 1, 0,
                0, 0, 
                AssetsMiniGame.instance.levelDecoration.fondoCustom.getWidth(), AssetsMiniGame.instance.levelDecoration.fondoCustom.getHeight(),
                false, true);	
	}
	
	private void renderGUITitle(SpriteBatch batch){
		
		x = camaraGUI.viewportWidth*0.5f;
		// With the y-down GUI camera, y = 10 puts the title near the top of the screen.
		y = 10;
		fontNormal.drawMultiLine(batch, Translate.instance.juntaLosColores, x, y, 0, BitmapFont.HAlignment.CENTER);
		
	}
	
	private void renderGUISteps(SpriteBatch batch){
			
		// A negative step count hides the counter and its icon.
		if(worldController.totalSteps >= 0){ // steps > -1
			x = camaraGUI.viewportWidth - 50;
			y = camaraGUI.viewportHeight*0.5f;
			
			// The icon is drawn with scaleY -1 to undo the y-down flip, shifted 38 px left of the
			// counter's centre.
			batch.draw(AssetsMiniGame.instance.carta.tap, x-38, 10 + y, 0, 0, 85, 85, 1, -1, 0);
			fontBig.setColor(1,0,0,1);	
			fontBig.drawMultiLine(batch, "" + worldController.totalSteps, x, y, 0, BitmapFont.HAlignment.CENTER);		
			fontBig.setColor(1,1,1,1);	
		}
		
	}
	
	private void renderGUIColors(SpriteBatch batch){
		
		// Four swatches stack downward at 100 px steps, at y = 120, 220, 320 and 420.
		x = camaraGUI.viewportWidth*0.85f; 
		y = 20;
		
		y += 100;
		batch.draw(AssetsMiniGame.instance.carta.colorAzul, x-38, y, 0, 0, 50, 50, 1, -1, 0);
		y += 100;
		batch.draw(AssetsMiniGame.instance.carta.colorVerde, x-38, y, 0, 0, 50, 50, 1, -1, 0);
		y += 100;
		batch.draw(AssetsMiniGame.instance.carta.colorNaranja, x-38, y, 0, 0, 50, 50, 1, -1, 0);
		y += 100;
		batch.draw(AssetsMiniGame.instance.carta.colorRojo, x-38, y, 0, 0, 50, 50, 1, -1, 0);
		
	}
	
	private void renderGUITime(SpriteBatch batch){
		
		time = worldController.timeGame();
		
		x = camaraGUI.viewportWidth*0.5f; 	
		y = camaraGUI.viewportHeight - 40;
		
		// The fill is proportional to the time value: 15 of 60 seconds gives 500 × 0.25 = 125 px.
		width = (int)(500*(time/worldController.totalTimeGame));

		// A faint full-width track is drawn first, then the opaque fill over it, both starting 250
		// px left of centre.
		batch.setColor(0, 0, 1, 0.2f);
		batch.draw(textureTime, x - 250, y, 0, 0, 500, 35);
		
		batch.setColor(0, 0, 1, 1);
		batch.draw(textureTime, x - 250, y, 0, 0, width, 35);
		// The batch colour is reset to white so later draws in the same batch are not tinted blue.
		batch.setColor(1,1,1,1);
		
		// The seconds are truncated to a whole number before display.
		fontNormal.drawMultiLine(batch, ""+(int)time, x, y, 0, BitmapFont.HAlignment.CENTER);
		
	}
	
	private void renderGUIStart(SpriteBatch batch){
		
		start = worldController.timeLeftGameBegin();
		if(start >= 0){ // cuenta atras en curso
			
			x = camaraGUI.viewportWidth*0.5f; 	
			y = camaraGUI.viewportHeight*0.5f;
			
			fontHuge.setColor(0,1,0,1);	
			
			if(start == 0)
				fontHuge.drawMultiLine(batch, "go!!!", x, y, 0, BitmapFont.HAlignment.CENTER);
			else
				fontHuge.drawMultiLine(batch, "" + start, x, y, 0, BitmapFont.HAlignment.CENTER);
			fontHuge.setColor(1,1,1,1);	
			
		}
	
	}
	
	/**
	 * The label is green at 45 fps or more, yellow from 30 to 44, and red below 30.
	 */
	private void renderGUIFps(SpriteBatch batch){ // No usado

		x = camaraGUI.viewportWidth - 100; 	
		y = camaraGUI.viewportHeight - 30; 	
		
		fps = Gdx.graphics.getFramesPerSecond();
		if(fps>=45){
			fontSmall.setColor(0,1,0,1);	
		} else if (fps>=30){
			fontSmall.setColor(1,1,0,1);	
		} else {
			fontSmall.setColor(1,0,0,1);	
		}
		
		fontSmall.draw(batch, "FPS: " + fps, x, y);
		fontSmall.setColor(1,1,1,1);		
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer,
			int button) {
		
		// A tap reaches the board only when the game is not paused, the countdown is at or below
		// 0, and the level is neither lost nor won.
		if(!worldController.paused && worldController.timeLeftGameBegin()<=0 && !worldController.isGameOver() && !worldController.isWin() ){
			Gdx.app.debug(null, "tap");
		
			Vector3 pos = new Vector3(screenX,screenY,0);
			// unproject turns window pixels into world coordinates using the world camera's
			// current viewport and position.
			camara.unproject(pos);
			
			worldController.tapX = pos.x;
			worldController.tapY = pos.y;
			worldController.testTouch();
			
		}
		
		// Returning false leaves the event unconsumed; this is the multiplexer's last processor.
		return false;
	}
	
   @Override
   public boolean touchUp(int screenX, int screenY, int pointer, int button) {
	   
	   // Same guard and work as touchDown, so a single tap calls testTouch twice, once on press
	   // and once on release.
	   if(!worldController.paused && worldController.timeLeftGameBegin()<=0 && !worldController.isGameOver() && !worldController.isWin() ) {
		   
		   Vector3 pos = new Vector3(screenX, screenY, 0);
		   camara.unproject(pos);
		   
		   worldController.tapX = pos.x;
		   worldController.tapY = pos.y;
		   worldController.testTouch();
	   }
	   
       return false;
   }
	 
	public void resize(int width, int height) {
		
		// The world height stays fixed and the width follows the window's aspect ratio.
		camara.viewportWidth = (Constants.VIEWPORT_HEIGHT/height) *width;
		camara.update();
		
		camaraGUI.viewportHeight = Constants.VIEWPORT_GUI_HEIGHT;
		// The GUI camera keeps VIEWPORT_GUI_HEIGHT and scales its width the same way, then
		// recentres so (0, 0) sits at a screen corner.
		camaraGUI.viewportWidth = (Constants.VIEWPORT_GUI_HEIGHT/height) *width;
		camaraGUI.position.set(camaraGUI.viewportWidth *0.5f, camaraGUI.viewportHeight *0.5f, 0);
		camaraGUI.update();
		
		stage.getViewport().update(width,height); 
	}
 
	@Override
	public void dispose() {
		
		// The fonts from AssetsMiniGame and the controller's tableroLoader are disposed here as
		// well, so nothing may use them after this call.
		stage.dispose();
		skinPause.dispose();
		batch.dispose();
		textureTime.dispose();
		fontBig.dispose();
		fontHuge.dispose();
		fontNormal.dispose();
		fontSmall.dispose();
		worldController.tableroLoader.dispose();
		
	}
	
}
