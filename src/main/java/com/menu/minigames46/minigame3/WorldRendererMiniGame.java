/*
 * Draws the minigame screen and turns its touches into calls on the world controller. Each frame
 * it draws a flipped background and the level through the world camera, then (until the game is
 * finished) a time bar, title and countdown on a y-down GUI camera, then a scene2d stage with the
 * pause button, pause panel and end panel. It shares state with the controller both ways: it reads
 * the timers, finished, paused and lives, and it writes paused, the tap coordinates, lives and the
 * stored star count. Touches reach the stage first and then touchDown here.
 */
package com.menu.minigames46.minigame3;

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
import com.menu.minigames46.AssetsMiniGame;
import com.util.AudioManager;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.Translate;

public class WorldRendererMiniGame extends InputAdapter implements Disposable{
	

	/**
	 * World camera, moved each frame by the controller's camera helper and used to unproject taps.
	 */
	private OrthographicCamera camara;
	/**
	 * GUI camera with y pointing down, so small y values are near the top of the screen.
	 */
	private OrthographicCamera camaraGUI;
	private SpriteBatch batch;
	private WorldControllerMiniGame worldController;
	private BitmapFont fontNormal;
	private BitmapFont fontBig;
	private BitmapFont fontHuge;
	private BitmapFont fontSmall;
	/**
	 * Scratch coordinates and per-frame values, overwritten by each draw method before use.
	 */
	private float x, y;
	private float time;
	private int width, fps, start;
	private Texture textureTime;
	private float percent;
	private Stage stage;
	
    public Table pauseBtn, pauseLayer, finishLayer;
    private Skin skinPause;
    private Button btnPause, btnPlay, btnQuit, btnShare;
	private Image imgStar1, imgStar2, imgStar3;
	private Label customLabelVidas;

	
	/**
	 * Building the renderer replaces the global input processor, so it should be created when this
	 * screen becomes active.
	 */
	public WorldRendererMiniGame(WorldControllerMiniGame worldController) {
		this.worldController = worldController;
		init();
	}

	
	private void init() {
		

        fontHuge = AssetsMiniGame.instance.fonts.defaultHuge;
        fontBig = AssetsMiniGame.instance.fonts.defaultBig;
        fontSmall = AssetsMiniGame.instance.fonts.defaultSmall;
        fontNormal = AssetsMiniGame.instance.fonts.defaultNormal;

		batch = new SpriteBatch();
	
		camara = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camara.position.set(0,0,0);
		camara.update();
		
		camaraGUI = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camaraGUI.position.set(0, 0, 0);
		// setToOrtho also sets the viewport to the current window size, overriding the constructor
		// size until resize runs.
		camaraGUI.setToOrtho(true);
		camaraGUI.update();
	
        skinPause = new Skin(Gdx.files.internal("images/pause-ui.json"),
                new TextureAtlas("images/pause-ui.pack"));
		
        stage = new Stage();
        pauseBtn = new Table();
        pauseLayer = new Table();
        // The builders size widgets from stage.getWidth() and getHeight(), so the stage must exist
        // before this call; it assigns new tables to pauseBtn and pauseLayer.
        rebuildStage();
		
		
		
		
		
		// A 1x1-colour white texture that renderGUITime tints through batch.setColor to draw the
		// time bar.
		Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
		pixmap.setColor(1, 1, 1, 1);
		pixmap.fill();
		textureTime = new Texture(pixmap);
		pixmap.dispose();
		
		InputMultiplexer multiplexer = new InputMultiplexer();
		// The stage is added first so its buttons get touches before touchDown; the multiplexer
		// stops at the first processor that returns true.
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(this);
		
		Gdx.input.setInputProcessor(multiplexer);
		
		percent=0f;
		x=0;y=0;
		time=0;
		fps=0;
		width=0; start=0;
	
	}
	
	
	
	public void render(){
		// The background is drawn first, so the world and the GUI layers are painted over it.
		batch.setProjectionMatrix(camaraGUI.combined);
		batch.begin();
		renderGUITortugaFondo(batch);
		batch.end();
		renderWorld(batch);
		renderGUI(batch);
	}

	

	private void renderWorld(SpriteBatch batch){
		worldController.cameraHelper.applyTo(camara);
		batch.setProjectionMatrix(camara.combined);
		
		batch.begin();
		worldController.escenarioLoader.render(batch);
		batch.end();
	
		
	}
		
	
    private void renderGUI(SpriteBatch batch) {
    	// The time bar, title and countdown are hidden once the controller reports finished; the
    	// stage is still drawn either way.
    	if(!worldController.finished){
	        batch.setProjectionMatrix(camaraGUI.combined);
	        batch.begin();
	        renderGUITime(batch);
	        renderGUITitle(batch);
			renderGUIStart(batch);
	        batch.end();
	        }

        renderGUIPauseMenu();
	}

    private void renderGUIPauseMenu(){
    	// Runs the end-of-game scoring before the stage draws, so the star tints and lives label
    	// are current in the same frame.
    	renderGUIFinishedMenu();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

    }

    private void rebuildStage() {

    	pauseBtn = buildPauseBtn();
    	pauseLayer= buildPauseLayer();
        finishLayer = buildFinishedLayer();

        stage.clear();
        stage.addActor(pauseBtn);
        stage.addActor(pauseLayer);
        stage.addActor(finishLayer);
    }
        
    private Table buildPauseBtn() {
        Table layer = new Table();

            
        btnPause = new Button(skinPause, "pause");

        // Offsets the table from the bottom-left corner by one button width and height.
        layer.setPosition(btnPause.getWidth(), btnPause.getHeight());
        layer.add(btnPause).width(stage.getWidth() * 0.07f).height(stage.getHeight() * 0.13f);

        btnPause.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                pauseBtn.setVisible(false);
                pauseLayer.setVisible(true);

    			// Toggles rather than sets the flag, so pressing pause and then play returns
    			// paused to its earlier value.
    			worldController.paused = !worldController.paused;
    			
    			AudioManager.instance.pauseMusic(AssetsMiniGame.instance.music.song01);

            }
        });

        // Starts hidden; the play button's listener is what makes it visible.
        layer.setVisible(false);


        return layer;
    }

    
    private Table buildPauseLayer(){
    	Table layer = new Table();
        layer.setSkin(skinPause);
    	layer.setBackground(skinPause.getDrawable("background"));
        // The panel fills 60% by 85% of the stage and is centred; on an 800x480 stage it is
        // 480x408 at (160, 36).
        layer.setSize(stage.getWidth() * 0.60f, stage.getHeight() * 0.85f);
        layer.setPosition(stage.getWidth() / 2f - layer.getWidth() / 2f,
                stage.getHeight() / 2f - layer.getHeight() / 2f);

    	layer.top();
        layer.add(buildTitle()).expandX();
        layer.row();


        // instructions
        Image instructions = new Image(AssetsMiniGame.instance.levelDecoration.instructions6);
        layer.add(instructions).width(stage.getWidth() * 0.3f).height(stage.getHeight() * 0.5f);
        layer.row();
      
        
        layer.add(buildBtns());

    	return layer;
    }
    
	private Table buildTitle() {
		Table layer = new Table();

		Color col = new Color(0.5f, 0.3f, 0.1f, 0.6f);
        Label label = new Label(Translate.instance.pausa, skinPause, "default", col);
        // Font scale grows by 0.001 per pixel of window width beyond VIEWPORT_GUI_WIDTH: 200 px
        // wider gives 1.2, 200 px narrower gives 0.8.
        float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;

        label.setFontScale(1 + 0.001f * dif);
        layer.add(label).padTop(stage.getHeight() * 0.01f);

        return layer;
		
		
	}
	
    private Table buildBtns() {
        Table layer = new Table();

        layer.add(buildPlayBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f).pad(stage.getWidth() * 0.01f);
        layer.add(buildHomeBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f).pad(stage.getWidth() * 0.01f);

        return layer;
    }

    /**
     * Button to return to the menu screen.
     */
    private Button buildHomeBtn() {

    	// Called by both the pause panel and the end panel, so btnQuit ends up holding the button
    	// that was built last.
    	btnQuit = new Button(skinPause, "back");
        btnQuit.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
            	worldController.backToMenu();
            }
        });

    	return btnQuit;
    }
    
    private Button buildShareBtn(){
    	
    	btnShare = new Button(skinPause, "share");
    	btnShare.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
            	// Facebook is tried only when sendTweet returns false.
            	if(!worldController.plataformInterf.sendTweet(Translate.instance.shareTexto)){
	                    	worldController.plataformInterf.sendFacebook(Translate.instance.shareTexto);
	                    
	                }
            }
        });
    	
    	return btnShare;
    }
    /**
     * Button to go back to the game.
     */
    private Table buildPlayBtn() {

    	btnPlay = new Button(skinPause, "play");
    	btnPlay.addListener( new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                pauseLayer.setVisible(false);
                pauseBtn.setVisible(true);
    			
    			worldController.paused = !worldController.paused;

				// Music resumes only after the countdown has passed zero, so unpausing during the
				// countdown stays silent.
				if(worldController.timeLeftGameBegin() < 0)
					AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
            }
        });

        return btnPlay;
    }


    // finished
    private void renderGUIFinishedMenu(){

        //estrelas
    	if(worldController.finished){
    		
    		
    		// The ratio of game time to total time is scaled to 0..3, and a game over forces 0;
    		// with half the total left, percent is 1.5 and the middle tier is chosen.
    		percent = worldController.isGameOver()? 0 : worldController.timeGame()/worldController.totalTimeGame;
    		percent*=3;

    		
			// Score 0 dims all three stars. Below 1 (under 20 s) keeps one star, below 2 (under 40
			// s) keeps two, and 2 or more keeps all three. The lives reward grows from 1 to 4 with
			// the tier, and the top tier grants it without checking isWin().
			if(percent==0){
				// Tints only ever lower the alpha, and the code runs every frame while finished,
				// reapplying the same result each frame.
				imgStar1.setColor(1,1,1,0.3f);
				imgStar2.setColor(1,1,1,0.3f);
				imgStar3.setColor(1,1,1,0.3f);
				if(worldController.isWin()){
					worldController.lives = worldController.livesBefore +1;
				}
			}
			else if(percent<1){
				imgStar2.setColor(1,1,1,0.3f);
				imgStar3.setColor(1,1,1,0.3f);
				GamePreferences.instance.starCount=worldController.starsBefore +1;	
				if(worldController.isWin()){
					worldController.lives = worldController.livesBefore +2;
				}
				
			}
			else if(percent<2){
				imgStar3.setColor(1,1,1,0.3f);
			GamePreferences.instance.starCount=worldController.starsBefore +2;
				if(worldController.isWin()){
					worldController.lives = worldController.livesBefore +3;
				}
				
			}
			else if(percent>=2){
			worldController.lives = worldController.livesBefore +4;
			GamePreferences.instance.starCount=worldController.starsBefore +3;
			
				
			}
			// The label shows the lives gained, clamped at zero, with a plus sign; for example
			// livesBefore 3 and lives 6 display "+3".
			customLabelVidas.setText("+"+ Integer.toString(worldController.lives - worldController.livesBefore<0? 0 : worldController.lives - worldController.livesBefore));
    	}

    }
    
    
    

    
    
	private Table buildFinishedLayer() {
		
        Table layer = new Table();
        layer.setSkin(skinPause);
    	layer.setBackground(skinPause.getDrawable("background"));
        layer.setSize(stage.getWidth() * 0.60f, stage.getHeight() * 0.85f);
        layer.setPosition(stage.getWidth() / 2f - layer.getWidth() / 2f,
                stage.getHeight() / 2f - layer.getHeight() / 2f);

    	layer.top();
        layer.add(buildTitleFinished()).expandX();
        layer.row();
        // The star row takes 30% of the stage height.
        layer.add(buildStars()).height(stage.getHeight() * 0.30f);
        layer.row();
        layer.add(buildSummary()).padBottom(stage.getHeight() * 0.05f);
        layer.row();
        layer.add(buildBtnFinished());


        // Starts hidden; renderGUIFinishedMenu only updates its contents.
        layer.setVisible(false);
        return layer;
	}

	private Table buildStars(){
		Table layer = new Table();



        // Stored in fields so renderGUIFinishedMenu can dim the stars that were not earned.
        imgStar1 = new Image(skinPause, "star");
        layer.add(imgStar1).size(stage.getWidth() * 0.085f, stage.getHeight() * 0.155f);

        imgStar2 = new Image(skinPause, "star");
        layer.add(imgStar2).padLeft(stage.getWidth() * 0.03f).padRight(stage.getWidth() * 0.03f).size(stage.getWidth() * 0.085f, stage.getHeight() * 0.155f);

        imgStar3 = new Image(skinPause, "star");
        layer.add(imgStar3).size(stage.getWidth() * 0.085f, stage.getHeight() * 0.155f);


        return layer;

	}

	private Table buildSummary(){
		Table layer = new Table();

		
		Color col = new Color(1, 1, 1, 1);

		// The initial text has no plus sign; renderGUIFinishedMenu replaces it with the clamped,
		// signed value.
		customLabelVidas = new Label(Integer.toString(worldController.lives -worldController.livesBefore), skinPause, "default", col);
        float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
        customLabelVidas.setFontScale(0.001f * dif + 1);

		Image imgVida = new Image(skinPause, "vida");
		layer.add(imgVida).pad(stage.getWidth() * 0.01f).size(stage.getWidth() * 0.07f, stage.getHeight() * 0.12f);

		layer.add(customLabelVidas);
		

        return layer;
	}
	
	private Table buildTitleFinished() {
		Table layer = new Table();

        Color col = new Color(0.5f, 0.3f, 0.1f, 0.6f);
        Label label = new Label(Translate.instance.fin, skinPause, "default", col);
        float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;

        label.setFontScale(1 + 0.001f * dif);
        layer.add(label).padTop(stage.getHeight() * 0.01f);

        return layer;

	}
	
	
    private Table buildBtnFinished() {
    	    	
    	Table layer = new Table();


        layer.add(buildHomeBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f).pad(stage.getWidth() * 0.01f);
        layer.add(buildShareBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f).pad(stage.getWidth() * 0.01f);
        
    	
    	return layer;
    }
	
	
	
    
    
	
	private void renderGUITortugaFondo(SpriteBatch batch){
		// Stretches the whole texture over the GUI viewport and flips it vertically, which cancels
		// the GUI camera's y-down flip.
		batch.draw(	AssetsMiniGame.instance.levelDecoration.fondoCustom,0,0,0,0,camaraGUI.viewportWidth,camaraGUI.viewportHeight,1,1,0,
				0, 0, AssetsMiniGame.instance.levelDecoration.fondoCustom.getWidth(), AssetsMiniGame.instance.levelDecoration.fondoCustom.getHeight(), false, true);
		
	}
	
	private void renderGUITitle(SpriteBatch batch){
		
	      x = camaraGUI.viewportWidth * 0.5f;
	      // With the y-down camera, y = 10 places the title near the top edge.
	      y = 10;
	      fontNormal.drawMultiLine(batch,Translate.instance.aplastaLasHormigas , x, y, 0, BitmapFont.HAlignment.CENTER);
	  
	
	}
	
	private void renderGUITime(SpriteBatch batch){
	  
	      time = worldController.timeGame();
	      x = camaraGUI.viewportWidth * 0.5f;
	      y = camaraGUI.viewportHeight-40;
	      
	      
	      // The filled length is proportional to remaining time: 30 of 60 gives 250 of the 500
	      // pixels.
	      width = (int)(500.0f*(time/worldController.totalTimeGame));
	      
	      batch.setColor(0, 0, 1, 0.2f);
	      // A faint full-length track is drawn first, then the opaque fill over it, both centred
	      // on x by the 250-pixel offset.
	      batch.draw(textureTime,x-250.0f,y,0,0,500,35);
	      batch.setColor(0, 0, 1, 1);
	      batch.draw(textureTime,x-250.0f,y,0,0,width,35);
	      // Resets the tint so that later batch draws are not coloured blue.
	      batch.setColor(1, 1, 1, 1);
	  
	      // The seconds are truncated toward zero by the int cast.
	      fontNormal.drawMultiLine(batch, ""+(int)time, x, y, 0, BitmapFont.HAlignment.CENTER);
	  
	
	}
	
  
	private void renderGUIStart(SpriteBatch batch){
	  
	      start = worldController.timeLeftGameBegin();
	      // The countdown shows while start is zero or more, with zero shown as "go!!!"; the font
	      // colour is reset afterwards because the fonts are shared.
	      if(start>=0){
	              x =camaraGUI.viewportWidth * 0.5f;
	              y =camaraGUI.viewportHeight * 0.5f;
	  
	              fontHuge.setColor(0,1,0,1);
	              if(start ==0)
	                      fontHuge.drawMultiLine(batch, "go!!!", x, y, 0, BitmapFont.HAlignment.CENTER);
	              else
	                      fontHuge.drawMultiLine(batch, ""+start, x, y, 0, BitmapFont.HAlignment.CENTER);
	              fontHuge.setColor(1, 1, 1, 1);
	      }
		
	}
  
	  private void renderGUIFps(SpriteBatch batch){			  
	      x = camaraGUI.viewportWidth-100;
	      y = camaraGUI.viewportHeight-30;
	      fps = Gdx.graphics.getFramesPerSecond();
	  
	      // Green at 45 fps or more, yellow from 30 to 44, red below 30.
	      if(fps>=45){
	              //verde
	              fontSmall.setColor(0,1,0,1);
	      }
	      else if(fps>=30){
	              //amarillo
	              fontSmall.setColor(1,1,0,1);
	      }
	      else{
	              //rojo
	              fontSmall.setColor(1,0,0,1);
	      }
	      fontSmall.draw(batch, "FPS: " + fps, x, y);
	      fontSmall.setColor(1, 1, 1, 1);
	               
  
	  }
	  

	  
	  
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) { 
			
			// Taps count only while the game runs: not paused, countdown at zero or below, and
			// neither lost nor won.
			if(!worldController.paused && worldController.timeLeftGameBegin()<=0 && !worldController.isGameOver() && !worldController.isWin()){
				Vector3 touchpos = new Vector3(screenX,screenY,0);
				// Unprojecting with the world camera turns screen pixels into world units for
				// testTouch.
				camara.unproject(touchpos);

				worldController.tapX = touchpos.x;
				worldController.tapY = touchpos.y;

				worldController.testTouch();
				}
			
			// Always returns false, so this processor never consumes a touch.
			return false;
		}
	  

	  
	  public void resize (int width, int height) {
		    // Keeps the world viewport height and sets its width from the window's aspect ratio.
		    camara.viewportWidth = (Constants.VIEWPORT_HEIGHT / height) * width;
		    camara.update();
		    camaraGUI.viewportHeight = Constants.VIEWPORT_GUI_HEIGHT;
		    // Fixes the GUI height and scales its width by aspect ratio; a GUI height of 480 in a
		    // 1280x720 window gives about 853.3.
		    camaraGUI.viewportWidth = (Constants.VIEWPORT_GUI_HEIGHT / (float)height) * (float)width;
		    // Centring the camera on half the viewport puts GUI coordinate (0,0) at the top-left
		    // corner.
		    camaraGUI.position.set(camaraGUI.viewportWidth * 0.5f, camaraGUI.viewportHeight * 0.5f, 0);
		    camaraGUI.update();
		    stage.getViewport().update(width, height);
		  }



		@Override
		public void dispose() {
			stage.dispose();
			skinPause.dispose();
			batch.dispose();
	        textureTime.dispose();
	        // The fonts come from the AssetsMiniGame singleton, so disposing them here leaves them
	        // unusable by any other code that holds them.
	        fontBig.dispose();
	        fontHuge.dispose();
	        fontNormal.dispose();
	        fontSmall.dispose();
	        worldController.escenarioLoader.dispose();
		}

}
