/*
 * Draws a libGDX minigame screen in three passes: a full-screen background and a HUD through a
 * y-down GUI camera, and the board through a world camera that the controller's camera helper
 * positions. A scene2d Stage on top holds the pause button, the pause layer and the end-of-game
 * layer. Each frame reads controller state (finished, paused, steps, timers) and writes back pause
 * toggles, tap coordinates, lives and the star count in GamePreferences. Input goes through a
 * multiplexer with the stage first, so button touches are handled by the UI before reaching
 * touchDown. AssetsMiniGame and Translate instances must already be loaded when the constructor
 * runs.
 */
package com.menu.minigames13.minigame1;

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

/**
 * Serves as both the renderer and the game-side input processor. dispose also releases the fonts
 * taken from AssetsMiniGame and the controller's board loader.
 */
public class WorldRendererMiniGame extends InputAdapter implements Disposable {
    
    /**
     * World camera, re-positioned every frame by the controller's camera helper and used to
     * unproject taps.
     */
    private OrthographicCamera camara;
    /**
     * HUD camera with y growing downward, so HUD draws flip their regions vertically.
     */
    private OrthographicCamera camaraGUI;
    private SpriteBatch batch;
    private WorldControllerMiniGame worldController;
    private BitmapFont fontHuge;
    private BitmapFont fontBig;
    private BitmapFont fontNormal;
    private BitmapFont fontSmall;
    
    /**
     * Scratch draw position, overwritten by each HUD method before use; it carries no meaning
     * between calls.
     */
    private float x;
    private float y;
    
    private Skin skinPause;
    private Texture textureTime;
    private Button btnPause;
    private Button btnPlay;
    private Button btnQuit;
    private Button btnShare;  
    
    
    /**
     * The three tables are replaced by rebuildStage, and button listeners read these fields at
     * click time, so they always reach the current instances.
     */
    public  Table finishLayer;
    
    public Table pauseLayer;
    
    public Table pauseBtn;
    
    private Stage stage;
    
    private int width;
    private int fps;
    
    private float time;
    
    /**
     * Ratio of remaining steps to starting steps, times three, giving a range of 0 to 3 that picks
     * the star branch.
     */
    private float percent;
    
    private Label customLabelVidas;
   
    private Image imgStar1;
    private Image imgStar2;
    private Image imgStar3;
    
    private int start;
    
   

    public WorldRendererMiniGame(WorldControllerMiniGame worldController) {
        this.worldController = worldController;
        init();
    }

    // se crea las cosas necesarias para el juego.
    private void init() {
        // The fonts are shared references from the asset singleton, not new objects.
        fontHuge =AssetsMiniGame.instance.fonts.defaultHuge;
        fontBig = AssetsMiniGame.instance.fonts.defaultBig;
        fontSmall = AssetsMiniGame.instance.fonts.defaultSmall;
        fontNormal = AssetsMiniGame.instance.fonts.defaultNormal;
        batch = new SpriteBatch();
  
        camara = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
        camara.position.set(0, 0, 0);
        camara.update();

        camaraGUI = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
        camaraGUI.position.set(0, 0, 0);
        // setToOrtho(true) makes y point down, matching screen coordinates for the HUD text
        // layout.
        camaraGUI.setToOrtho(true);
        camaraGUI.update();
        
        skinPause = new Skin(Gdx.files.internal("images/pause-ui.json"), new TextureAtlas("images/pause-ui.pack"));
       
        
        stage = new Stage();

        // These placeholder tables are overwritten straight away by rebuildStage.
        pauseBtn = new Table();
        pauseLayer = new Table();
       
        // Must run after the stage exists, because every builder sizes its widgets from the
        // stage's width and height.
        rebuildStage();


        // A 32x32 white texture, tinted through batch.setColor, draws the time bar. The pixmap is
        // freed once its pixels are uploaded.
        Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        textureTime = new Texture(pixmap);
        pixmap.dispose();

        //para usar miltiples inputs una para el click del menu y otro input del juego.
        
        InputMultiplexer multiplexer = new InputMultiplexer();
        // The stage is added first. When an actor handles a touch the multiplexer stops there, so
        // button taps never reach touchDown.
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(this);
      
        Gdx.input.setInputProcessor(multiplexer);

        percent = 0;

        x = 0;
        y = 0;
        
        time = 0;
        fps = 0;
        width = 0;

        start = 0;
      

    }
    
    
    
    

    // se ordena al render como mostrar las cosas entre otras.
    
    public void render() {
 
        // The background goes first so the world and HUD paint over it. Each pass has its own
        // begin/end because the projection matrix differs.
        batch.setProjectionMatrix(camaraGUI.combined);
        batch.begin();
            renderGUITortugaFondo(batch);
        batch.end();
        
        renderWorld(batch);
        renderGUI(batch);
        
    }

    // se aplica la camara y ordena al tablero que se muestre con todas las tiles.
    
    private void renderWorld(SpriteBatch batch) {
        // Applied before setProjectionMatrix so the board and later unproject calls use this
        // frame's camera position.
        worldController.cameraHelper.applyTo(camara);
        batch.setProjectionMatrix(camara.combined);
        batch.begin();
            worldController.tableroLoader.render(batch);
        batch.end();
       
    }
    
    
    // si el juego no ha terminado se despliega todos los menus normalmente
    // de lo contrario se despliega el menu final
    
    private void renderGUI(SpriteBatch batch) {
        // The HUD is hidden once the game finishes, but the stage is still drawn below.
        if (!worldController.finished) {
            batch.setProjectionMatrix(camaraGUI.combined);
            batch.begin();
                renderGUISteps(batch);
                renderGUITime(batch);
                renderGUITitle(batch);
                renderGUIStart(batch);
           
            batch.end();
        }
        // Runs every frame; the layers' visibility flags decide what is actually shown.
        renderGUIPauseMenu();
    }

    private void renderGUIPauseMenu() {
        // Updates star tints and the lives label before the stage acts and draws, so the finish
        // layer shows this frame's result.
        renderGUIFinishedMenu();
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }
    // llama a formar siempre todos los menus
    
    private void rebuildStage() {
       
        pauseBtn = buildPauseBtn();
        pauseLayer = buildPauseLayer();
      
        finishLayer =  buildFinishedLayer();

        // Clearing first keeps repeated rebuilds from stacking duplicate actors.
        stage.clear();

        // Later actors draw on top, so finishLayer covers the other two.
        stage.addActor(pauseBtn);
        stage.addActor(pauseLayer);
        stage.addActor(finishLayer);
        
        
    }

    // boton de menu de pausa
    private Table buildPauseBtn() {
        Table layer = new Table();
        
        btnPause = new Button(skinPause, "pause");
      
        // Offsets the table from the stage's bottom-left corner by the button's own preferred size
        // (the stage is y-up).
        layer.setPosition(btnPause.getWidth(), btnPause.getHeight());
        layer.add(btnPause).width(stage.getWidth() * .07f).height(stage.getHeight() * .13f);

        // Toggles paused rather than setting it; the play button's listener toggles it back.
        btnPause.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                pauseBtn.setVisible(false);
                pauseLayer.setVisible(true);
                worldController.paused = !worldController.paused;
                AudioManager.instance.pauseMusic( AssetsMiniGame.instance.music.song01);
              
            }
        });
        // Starts hidden. In this file, only the play button's listener makes it visible.
        layer.setVisible(false);
        return layer;
    }
    
    // construccion del menu pause
    private Table buildPauseLayer() {
        Table layer = new Table();
        layer.setSkin(skinPause);
        layer.setBackground("background");
        // Takes 60% by 85% of the stage, centred. For example, an 800x480 stage gives 480x408 at
        // (160, 36).
        layer.setSize(stage.getWidth() * .60f, stage.getHeight() * .85f);
        layer.setPosition(stage.getWidth() / 2 - layer.getWidth() / 2, stage.getHeight() / 2 - layer.getHeight() / 2);
        layer.top();
         
        layer.add(buildTitle()).expandX();
        
        layer.row();
        Image instructions = new Image (AssetsMiniGame.instance.levelDecoration.instructions1);
        layer.add(instructions).width(stage.getWidth()*.3f).height(stage.getHeight()*.5f);
        
        layer.row();
        
        layer.add(buildBtns());

        return layer;
    }
   
    // titulo del menu de pausa
    private Table buildTitle() {
        Table layer = new Table();
         Color col = new Color (.5f,.3f,.1f,.6f);
         final Label label = new Label(Translate.instance.pausa, skinPause,"default" , col );
         // The font scale grows by 0.001 per pixel of screen width beyond VIEWPORT_GUI_WIDTH: 200
         // px wider gives 1.2, and narrower screens shrink the text.
         float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
         label.setFontScale(1 + .001f*dif);
        
        layer.add(label).padTop(stage.getHeight() * .01f);
        return layer;
    }
    
    
    
    // botones del menu
    private Table buildBtns() {
        Table layer = new Table();
        // Both buttons are 8.5% of stage width by 15.5% of its height, with 1% width padding.
        layer.add(buildPlayBtn()).width(stage.getWidth() * .085f).height(stage.getHeight() * .155f).pad(stage.getWidth() * .01f);
        
       
        layer.add(buildHomeBtn()).width(stage.getWidth() * .085f).height(stage.getHeight() * .155f).pad(stage.getWidth() * .01f);
       
        
        return layer;
    }
    
    // si se toca el boton se vuelve al menu
    private Button buildHomeBtn() {
        // Called for both the pause and finish layers. After rebuildStage, btnQuit holds the
        // finish layer's button because that layer is built last.
        btnQuit = new Button(skinPause, "back");
        btnQuit.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                    worldController.backToMenu();
            }
        });

        return btnQuit;
    }
   
    // compartir en redes sociales usando la interfaz de la plataforma
    private Button buildShareBtn() {
        btnShare = new Button(skinPause, "share");
        btnShare.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Facebook is tried only when sendTweet returns false.
                if (!worldController.plataformInterf.sendTweet(Translate.instance.shareTexto))  // si no se envia por Tweeter lo envia por facebook.
                    worldController.plataformInterf.sendFacebook(Translate.instance.shareTexto);
            }

        });
        return btnShare;
    }
    
    

    // boton de jugar dentro del menu.
    private Table buildPlayBtn() {
     
        btnPlay = new Button(skinPause, "play");
       
        btnPlay.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                
                pauseLayer.setVisible(false);
                pauseBtn.setVisible(true);
                // Music resumes only once the countdown is over (timeLeftGameBegin below 0), so
                // unpausing during the countdown stays silent.
                worldController.paused = !worldController.paused;
                if(worldController.timeLeftGameBegin() < 0)
                {
                    AudioManager.instance.play( AssetsMiniGame.instance.music.song01 );
                }
                
            }

        });

        return btnPlay;
    }
    
    
    
    //sobre esto se crea las demas cosas del menu final tipo angry birds
    private void renderGUIFinishedMenu() {
        // Runs every frame while finished. Lives and stars are assigned from the
        // livesBefore/starsBefore snapshots rather than incremented, so repeated frames give the
        // same totals.
        if (worldController.finished) {

            // The casts avoid integer division. For example, 5 of 20 steps left gives 0.25, times
            // 3 gives 0.75, which is the one-star branch. Game over forces 0.
            percent = worldController.isGameOver() ? 0 : (float) worldController.totalSteps / (float) worldController.beginTotalSteps;
           
            percent *= 3;
            // Zero covers both game over and finishing with no steps left: all three stars are
            // dimmed and starCount is not changed.
            if (percent == 0) {

                // An alpha of 0.3 marks a star as not earned.
                imgStar1.setColor(1, 1, 1, 0.3f);
                imgStar2.setColor(1, 1, 1, 0.3f);
                imgStar3.setColor(1, 1, 1, 0.3f);
                
                if (worldController.isWin())
                  worldController.lives = worldController.livesBefore + 1;
                
                

            } else if (percent < 1) {

                // Between 0 and 1: one star, starCount is starsBefore + 1, and a win gives two
                // lives.
                imgStar2.setColor(1, 1, 1, 0.3f);
                imgStar3.setColor(1, 1, 1, 0.3f);
                GamePreferences.instance.starCount = worldController.starsBefore+1;
                
                if (worldController.isWin()) 
                  worldController.lives = worldController.livesBefore + 2;
                                             
                
            } else if (percent < 2) {

                // Between 1 and 2, for example 10 of 20 steps giving 1.5: two stars and three
                // lives on a win.
                imgStar3.setColor(1, 1, 1, 0.3f);
                GamePreferences.instance.starCount = worldController.starsBefore+2;
               
                if (worldController.isWin()) 
                  worldController.lives = worldController.livesBefore + 3;
                

            } else if (percent >= 2) {
                
                // At 2 or more all stars stay lit, starCount is starsBefore + 3, and lives are set
                // to livesBefore + 4 without an isWin check.
                worldController.lives = worldController.livesBefore + 4;
                
                GamePreferences.instance.starCount = worldController.starsBefore+3;
               
            }
           // Shows the lives gained, clamped so a negative difference shows as +0.
           customLabelVidas.setText("+"+Integer.toString( worldController.lives-worldController.livesBefore < 0? 0: worldController.lives-worldController.livesBefore));
        }
       
    }

    private Table buildFinishedLayer() {
       
        Table layer = new Table();
        layer.setSkin(skinPause);
        layer.setBackground("background");
       

        // Same size and centring as the pause layer, so the two overlap exactly.
        layer.setSize(stage.getWidth() * .60f, stage.getHeight() * .85f);
        layer.setPosition(stage.getWidth() / 2 - layer.getWidth() / 2, stage.getHeight() / 2 - layer.getHeight() / 2);
        layer.top();
  
        layer.add(buildTitleFinished()).expandX();

        layer.row();

        layer.add(buildStars()).height(stage.getHeight() * .3f);
        layer.row();
 
        layer.add(buildSummary()).padBottom(stage.getHeight()*.05f);
        layer.row();

        layer.add(buildBtnFinished());

        // Starts hidden, like the pause layer.
        layer.setVisible(false);
        return layer;
    }
    
    // conjunto de 3 estrella
    private Table buildStars() {
        Table layer = new Table();
       

        // Kept in fields so renderGUIFinishedMenu can dim them. Each rebuild creates new images at
        // full alpha.
        imgStar1 = new Image(skinPause, "star");
        layer.add(imgStar1).size(stage.getWidth() * .085f, stage.getHeight() * .155f);
        imgStar2 = new Image(skinPause, "star");
    
        layer.add(imgStar2).padLeft(stage.getWidth() * .03f).padRight(stage.getWidth() * .03f).size(stage.getWidth() * .085f, stage.getHeight() * .155f);
       
        imgStar3 = new Image(skinPause, "star");
        layer.add(imgStar3).size(stage.getWidth() * .085f, stage.getHeight() * .155f);

        return layer;
    }
    
    // el corazon con la cantidad de vida agregada
    private Table buildSummary() {
        Table layer = new Table();
       
        
        Color col = new Color (1f,1f,1f,1f);
        
        // Initial text only; renderGUIFinishedMenu overwrites it every finished frame.
        customLabelVidas = new Label(Integer.toString( worldController.lives-worldController.livesBefore) , skinPause ,"default", col);
        float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
        customLabelVidas.setFontScale((1 + .001f*dif));
      
        Image imgVida = new Image(skinPause, "vida");
        layer.add(imgVida).pad(stage.getWidth() * .01f).size(stage.getWidth() * .07f, stage.getHeight() * .12f);
        
        layer.add(customLabelVidas);
      
     
       
        return layer;
    }
    
    
    private Table buildTitleFinished() {
        Table layer = new Table();
         Color col = new Color (.5f,.3f,.1f,.6f);
         final Label label = new Label(Translate.instance.fin, skinPause,"default" , col );
         float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
         label.setFontScale(1 + .001f*dif);
        layer.add(label).padTop(stage.getHeight() *.01f);
        return layer;
    }
    
      private Table buildBtnFinished() {
        Table layer = new Table();
        
        layer.add(buildHomeBtn()).width(stage.getWidth() * .085f).height(stage.getHeight() * .155f).pad(stage.getWidth() * .01f);
       
        layer.add(buildShareBtn()).width(stage.getWidth() * .085f).height(stage.getHeight() * .155f).pad(stage.getWidth() * .01f);

        return layer;
    }

    
      

    // fondo de la pantalla
    private void renderGUITortugaFondo(SpriteBatch batch) {
         // The background is stretched over the whole GUI viewport from the full texture region,
         // flipped in y like the step icon, since the GUI camera is y-down.
         batch.draw(AssetsMiniGame.instance.levelDecoration.fondoCustom,0,0,0,0,camaraGUI.viewportWidth,camaraGUI.viewportHeight,1,1,0,0,0,
                  AssetsMiniGame.instance.levelDecoration.fondoCustom.getWidth(),AssetsMiniGame.instance.levelDecoration.fondoCustom.getHeight(),false,true);
        
    }
    
    private void renderGUITitle(SpriteBatch batch) {
        // With a target width of 0 and CENTER alignment, the text is centred on x. y = 10 is near
        // the top because the GUI camera is y-down.
        x = camaraGUI.viewportWidth*.5f;
        y = 10;

        fontNormal.drawMultiLine(batch, Translate.instance.encuentraLaVida, x, y, 0, BitmapFont.HAlignment.CENTER);
    }
    private void renderGUISteps(SpriteBatch batch) {
       // The step counter and icon are skipped while totalSteps is negative.
       if(worldController.totalSteps >= 0)
       {
            x = camaraGUI.viewportWidth-100; 
            y = camaraGUI.viewportHeight*.5f;
            // A scaleY of -1 undoes the y-down camera flip so the icon draws upright.
            batch.draw(AssetsMiniGame.instance.carta.tap,x-38,10+y,0,0,85f,85f,1,-1,0);
            
            // The font is shared, so its colour is reset to white after the red count.
            fontBig.setColor(1,0, 0, 1f);
            fontBig.drawMultiLine(batch, worldController.totalSteps + "", x, y, 0, BitmapFont.HAlignment.CENTER);
            fontBig.setColor(1, 1, 1, 1);
       }
           
    }

    private void renderGUITime(SpriteBatch batch) {
        time = worldController.timeGame();
        x = camaraGUI.viewportWidth*.5f;
        y = camaraGUI.viewportHeight - 40;

        // The fill is proportional to elapsed time. For example, time 15 of totalTimeGame 30 gives
        // 250 of the 500 px track.
        width = (int) (500 * (time / (worldController.totalTimeGame)));
        // A faint full-width track is drawn first, then the solid fill over it, both starting at x
        // - 250 so the bar is centred.
        batch.setColor(0, 0, 1, 0.2f);
        batch.draw(textureTime, x-250, y, 0, 0, 500, 35);
        batch.setColor(0, 0, 1, 1);
        batch.draw(textureTime, x-250, y, 0, 0, width, 35);

        // Resets the tint so the text and later batch draws are not blue.
        batch.setColor(1, 1, 1, 1);
        fontNormal.drawMultiLine(batch, (int) time + "", x, y, 0, BitmapFont.HAlignment.CENTER);
    }
    private void renderGUIStart(SpriteBatch batch) {
       // Above 0 shows the countdown number, exactly 0 shows "go!!!", and below 0 hides it.
       start = worldController.timeLeftGameBegin();
       if(start >= 0)
       {
            x = camaraGUI.viewportWidth*.5f;
            y = camaraGUI.viewportHeight*.5f;
            fontHuge.setColor(0, 1, 0, 1f);
            if(start == 0)
                fontHuge.drawMultiLine(batch, "go!!!", x, y, 0, BitmapFont.HAlignment.CENTER);
            else
                fontHuge.drawMultiLine(batch, start + "", x, y, 0, BitmapFont.HAlignment.CENTER);
            fontHuge.setColor(1, 1, 1, 1);
       }
           
    }

    /**
     * Colours the FPS readout green at 45 or more, yellow at 30 or more, otherwise red, then
     * restores white.
     */
    private void renderGUIFps(SpriteBatch batch) {
        x = camaraGUI.viewportWidth - 100;
        y = camaraGUI.viewportHeight - 30;
        fps = Gdx.graphics.getFramesPerSecond();
        if (fps >= 45) {
            // 45 or more fps are ok, use green as FPS color
            fontSmall.setColor(0, 1, 0, 1);
        } else if (fps >= 30) {
            // 30 or more fps are acceptable, use yellow as FPS color
            fontSmall.setColor(1, 1, 0, 1);
        } else {
            // less than 30 fps is considered poor performance, use red as FPS color
            fontSmall.setColor(1, 0, 0, 1);
        }
        fontSmall.draw(batch, "FPS: " + fps, x, y);
        fontSmall.setColor(1, 1, 1, 1); // white
    }

    
    
    //InputAdapter
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Taps are ignored while paused, during the countdown, or once the game is lost or won.
        // Both paths return false, so the event is never consumed.
        if (worldController.paused || worldController.timeLeftGameBegin() > 0 || worldController.isGameOver() || worldController.isWin() ) {
            return false;
            
        } else {
            Gdx.app.debug(null, "tap");
            // Unprojecting through the world camera turns screen pixels into board coordinates
            // before testTouch reads tapX and tapY.
            Vector3 pos = new Vector3(screenX,screenY, 0);
            camara.unproject(pos);
            worldController.tapX = pos.x;
            worldController.tapY = pos.y;
            worldController.testTouch();
        }
       
       return false;
    }
   
    //Resize

    public void resize(int width, int height) {
        // Keeps the world height fixed and widens it to the window's aspect. For example, 1280x720
        // gives a width of VIEWPORT_HEIGHT times about 1.78.
        camara.viewportWidth = (Constants.VIEWPORT_HEIGHT / (float) height) * (float) width;
        camara.update();

        camaraGUI.viewportHeight = Constants.VIEWPORT_GUI_HEIGHT;
        camaraGUI.viewportWidth = ((Constants.VIEWPORT_GUI_HEIGHT / (float) height) * (float) width);
        // Centring on half the viewport puts the HUD origin at the top-left corner, which the
        // y-down draw positions rely on.
        camaraGUI.position.set(camaraGUI.viewportWidth * .5f, camaraGUI.viewportHeight * .5f, 0);
        camaraGUI.update();
        // The stage has its own viewport and must be told the new size separately.
        stage.getViewport().update(width, height);
    }
    

    @Override
    public void dispose() {
        
        // The fonts and the board loader are disposed here too, so the asset singleton's fonts are
        // unusable afterwards.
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
