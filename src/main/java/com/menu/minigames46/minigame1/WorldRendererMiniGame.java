/*
 * Draws the minigame each frame and hosts its Scene2D pause and results overlays. render() draws a
 * background, then the world through a camera positioned by the controller's cameraHelper, then
 * the timer bar, title and countdown through a y-down GUI camera, and finally the stage. The stage
 * and this class share one InputMultiplexer: stage buttons flip the controller's paused flag and
 * the music, while taps the stage ignores are turned into world coordinates for the controller's
 * testTouch. Once the controller reports finished, the results layer turns the remaining time into
 * zero to three stars and writes stars and lives back.
 */
package com.menu.minigames46.minigame1;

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

/**
 * Extends InputAdapter so only touchDown needs overriding; dispose releases the batch, skin,
 * stage, texture, fonts and the controller's scenario loader.
 */
public class WorldRendererMiniGame extends InputAdapter implements Disposable {
	
  private OrthographicCamera camara;
  private OrthographicCamera camaraGUI;
  private SpriteBatch batch;
  private Texture textureTime;
  private WorldControllerMiniGame worldController;
  private Stage stage;
  private Skin skinPause;
  public Table pauseLayer;
  public Table pauseBtn;
  public Table finishLayer;
  /**
   * Remaining-time ratio times three, so it runs from 0 to 3 and decides how many stars stay fully
   * lit.
   */
  private float percent;
  private Image imgStar1;
  private Image imgStar2;
  private Image imgStar3;
  private Button btnQuit;
  private Button btnPause;
  private Button btnPlay;
  private Button btnShare;
  private Label customLabelVidas;
  
  /**
   * Scratch values shared by the draw helpers and overwritten every frame.
   */
  private float x;
  private float y;
  private int width;
  private float time;
  private int fps;
  private int start;
  
  private BitmapFont fontBig;
  private BitmapFont fontHuge;
  private BitmapFont fontNormal;
  private BitmapFont fontSmall;
  
  public WorldRendererMiniGame(WorldControllerMiniGame worldController){
	 this.worldController=worldController;
	 init();
  }

	private void init(){
		
		fontHuge = AssetsMiniGame.instance.fonts.defaultHuge;
		fontBig = AssetsMiniGame.instance.fonts.defaultBig;
		fontSmall = AssetsMiniGame.instance.fonts.defaultSmall;
		fontNormal = AssetsMiniGame.instance.fonts.defaultNormal;
		batch = new SpriteBatch();
		camara=new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camara.position.set(0, 0, 0);
		camara.update();
		camaraGUI = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camaraGUI.position.set(0, 0, 0);
		// setToOrtho(true) makes the GUI camera y-down, so y=10 is near the top and
		// viewportHeight-40 is near the bottom; resize later replaces the viewport size and
		// position.
		camaraGUI.setToOrtho(true);
		camaraGUI.update();
		
		skinPause = new Skin(Gdx.files.internal("images/pause-ui.json"), new TextureAtlas("images/pause-ui.pack"));
		stage = new Stage();
		pauseBtn=new Table();
		pauseLayer=new Table();
		rebuildStage();
		
		Pixmap pixmap;
		
		// A solid white texture lets batch.setColor tint it into any flat-colored bar.
		pixmap=new Pixmap(32,32,Pixmap.Format.RGBA8888);
		pixmap.setColor(1, 1, 1, 1);
		pixmap.fill();
		textureTime=new Texture(pixmap);
		pixmap.dispose();
		
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);//el orden importa: el stage recibe los eventos antes que este listener
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
		
		percent=0;
		// Chained assignment zeroes the float and int scratch fields in one statement.
		x=y=time=width=fps=start=0;
	}
	
	public void render(){
		batch.setProjectionMatrix(camaraGUI.combined);
		batch.begin();//el fondo se dibuja primero para quedar detras de todo
		renderGUITortugaFondo(batch);
		batch.end();
		renderWorld(batch);
		renderGUI(batch);
	}	
	
	private void renderWorld(SpriteBatch batch){
		// The controller's camera helper is applied every frame before the projection is read, so
		// world drawing follows the latest camera position.
		worldController.cameraHelper.applyTo(camara);
		batch.setProjectionMatrix(camara.combined);
		batch.begin();
		worldController.escenarioLoader.render(batch);
		batch.end();
	}
	
	
	private void renderGUI(SpriteBatch batch){
		// The timer, title and countdown are hidden once finished, but the stage is still drawn so
		// the results layer can show.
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
		// Star and lives values are refreshed before the stage acts and draws, so the results
		// layer shows them on the same frame.
		renderGUIFinishedMenu();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}
	
	private void rebuildStage(){
		pauseBtn=buildPauseBtn();
		pauseLayer=buildPauseLayer();
		finishLayer=buildFinishedLayer();
		// Clearing first keeps a rebuild from stacking duplicate actors on the stage.
		stage.clear();
		stage.addActor(pauseBtn);
		stage.addActor(pauseLayer);
		stage.addActor(finishLayer);
	}
	
	private Table buildPauseBtn() {
		Table layer = new Table();
		btnPause = new Button(skinPause,"pause");
		// Offsets the table by the button's own size so it sits clear of the bottom-left corner.
		layer.setPosition(btnPause.getWidth(), btnPause.getHeight());
		layer.add(btnPause)
		.width(stage.getWidth()*0.07f)
		.height(stage.getHeight()*0.13f);
		
		btnPause.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				pauseBtn.setVisible(false);
				pauseLayer.setVisible(true);
				// Toggling rather than setting true means this listener and the play button's
				// listener must alternate to stay in step.
				worldController.paused=!worldController.paused;
				AudioManager.instance.pauseMusic(AssetsMiniGame.instance.music.song01);
			}
			
		});
		
		// Starts hidden; nothing in this class shows it, so it appears only when other code sets
		// it visible.
		layer.setVisible(false);
		return layer;
	}
	
	private Table buildPauseLayer(){
		Table layer = new Table();

		layer.setSkin(skinPause);
		layer.setBackground("background");
		layer.setSize(stage.getWidth()*0.60f, stage.getHeight()*0.85f);
		layer.setPosition(stage.getWidth()/2-layer.getWidth()/2, stage.getHeight()/2-layer.getHeight()/2);
		layer.top();
		layer.add(buildTitle()).expandX();
		layer.row();
		Image instructions=new Image(AssetsMiniGame.instance.levelDecoration.instructions4);
		layer.add(instructions).width(stage.getWidth()*0.30f).height(stage.getHeight()*0.50f);
		layer.row();
		layer.add(buildBtns());
				
		return layer;
	}
	
	private Table buildTitle(){
		
		
		Table layer = new Table();
		Color col=new Color(0.5f,0.3f,0.1f,0.6f);
		
		Label label;
		
		label=new Label(Translate.instance.pausa, skinPause, "default",col);
		
		
		// The scale grows with how far the window is wider than the GUI width, e.g. window 1280
		// and GUI width 800 give dif 480 and scale 1.48; it is computed once when the layer is
		// built, not on resize.
		float dif=Gdx.graphics.getWidth()-Constants.VIEWPORT_GUI_WIDTH;
		label.setFontScale(1.0f+dif*0.001f);
		
	
		layer.add(label).padTop(stage.getHeight()*0.01f);
		
		
		return layer;
	}

	private Table buildBtns(){
		
	Table layer = new Table();
		
		
	layer.add(buildPlayBtn())
	.width(stage.getWidth()*0.085f).height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);
	
	
	layer.add(buildHomeBtn())
	.width(stage.getWidth()*0.085f).height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);
		
		
		
		
		return layer;
	}
	
	private Button buildHomeBtn(){
		// Called for both the pause and the results layers, so btnQuit holds whichever button was
		// built last.
		btnQuit = new Button(skinPause,"back");
		btnQuit.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.backToMenu();
			}
		});
			
		return btnQuit;
	}
	
	private Button buildShareBtn(){
		btnShare = new Button(skinPause,"share");
		btnShare.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// sendFacebook is tried only when sendTweet returns false.
				if(!worldController.plataformInterf.sendTweet(Translate.instance.shareTexto)){
					worldController.plataformInterf.sendFacebook(Translate.instance.shareTexto);
				}
			}
		});
		
		return btnShare;
		
	}
	
	private Table buildPlayBtn(){
		
		btnPlay = new Button(skinPause,"play");
		btnPlay.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				pauseLayer.setVisible(false);
				pauseBtn.setVisible(true);
				worldController.paused=!worldController.paused;
				// Music restarts only after the countdown has passed (value below zero), so
				// resuming during the countdown stays silent.
				if(worldController.timeLeftGameBegin()<0) AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
		
			}
		});
		return btnPlay;
	}

	private void renderGUIFinishedMenu(){
		if(worldController.finished){
			// A game over always scores 0; otherwise, e.g. a ratio of 0.4 gives percent 1.2, which
			// takes the percent<2 branch: the third star is dimmed, starCount becomes
			// starsBefore+2, and a win sets lives to livesBefore+3.
			percent=(worldController.isGameOver()?0:(worldController.timeGame()/worldController.totalTimeGame));
			percent*=3;
			// Each branch sets stars and lives from starsBefore and livesBefore rather than adding
			// to the current values, so running every frame while finished gives the same result
			// each time.
			if(percent==0){
				imgStar1.setColor(1, 1, 1, 0.3f);
				imgStar2.setColor(1, 1, 1, 0.3f);
				imgStar3.setColor(1, 1, 1, 0.3f);			
				if(worldController.isWin()) worldController.lives=worldController.livesBefore+1;
			}
			else if(percent<1){
				imgStar2.setColor(1, 1, 1, 0.3f);
				imgStar3.setColor(1, 1, 1, 0.3f);
				GamePreferences.instance.starCount=worldController.starsBefore+1;
				if(worldController.isWin()) worldController.lives=worldController.livesBefore+2;				
			}
			else if(percent<2){
				imgStar3.setColor(1, 1, 1, 0.3f);
				GamePreferences.instance.starCount=worldController.starsBefore+2;
				if(worldController.isWin()) worldController.lives=worldController.livesBefore+3;
			}else if(percent>=2){
				worldController.lives=worldController.livesBefore+4;
				GamePreferences.instance.starCount=worldController.starsBefore+3;
			}
		
			// A negative gain is shown as +0.
			customLabelVidas.setText("+"+Integer.toString((worldController.lives-worldController.livesBefore)<0?0:(worldController.lives-worldController.livesBefore)));
		}
	}
	
	private Table buildFinishedLayer(){
		
		
		Table layer=new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background");
		layer.setSize(stage.getWidth()*0.60f, stage.getHeight()*0.85f);
		layer.setPosition(stage.getWidth()/2-layer.getWidth()/2, stage.getHeight()/2-layer.getHeight()/2);
		
		layer.top();
		layer.add(buildTitleFinished()).expandX();
		layer.row();
		layer.add(buildStars()).height(stage.getHeight()*0.30f);
		layer.row();
		layer.add(buildSummary()).padBottom(stage.getHeight()*0.05f);
		layer.row();
		layer.add(buildBtnFinished());
		layer.setVisible(false);
		return layer;
	}	
	
	private Table buildStars(){
		Table layer=new Table();
		imgStar1=new Image(skinPause,"star");
		layer.add(imgStar1)
		.size(stage.getWidth()*0.085f, stage.getHeight()*0.155f);
		imgStar2=new Image(skinPause,"star");
		layer.add(imgStar2)
		.padLeft(stage.getWidth()*0.03f).padRight(stage.getWidth()*0.03f)
		.size(stage.getWidth()*0.085f, stage.getHeight()*0.155f);
		
		imgStar3=new Image(skinPause,"star");
		layer.add(imgStar3)
		.size(stage.getWidth()*0.085f, stage.getHeight()*0.155f);
		return layer;
	
	}
	
	private Table buildSummary(){
		
		Table layer=new Table();
	
		Color col=new Color(1.0f,1.0f,1.0f,1.0f);
		// Initial text without the plus sign; renderGUIFinishedMenu replaces it once the game is
		// finished.
		customLabelVidas = new Label(Integer.toString((worldController.lives-worldController.livesBefore)), skinPause, "default",col);
		
		float dif=Gdx.graphics.getWidth()-Constants.VIEWPORT_GUI_WIDTH;
		customLabelVidas.setFontScale(1+dif*0.001f);
		
		Image imgVida=new Image(skinPause,"vida");
		layer.add(imgVida)
		.pad(stage.getWidth()*0.01f)
		.size(stage.getWidth()*0.07f, stage.getHeight()*0.12f);
		layer.add(customLabelVidas);
		
		return layer;
	}
	private Table buildTitleFinished(){
		Table layer = new Table();
		
		Color col=new Color(0.5f,0.3f,0.1f,0.6f);
		Label label;
		label=new Label(Translate.instance.fin, skinPause, "default",col);
		float dif=Gdx.graphics.getWidth()-Constants.VIEWPORT_GUI_WIDTH;
		label.setFontScale(1.0f+dif*0.001f);
		    
		layer.add(label).padTop(stage.getHeight()*0.01f);
		return layer;
	}
	
	private Table buildBtnFinished(){
		Table layer=new Table();
		layer.add(buildHomeBtn())
		.width(stage.getWidth()*0.085f).height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);
		
		
		layer.add(buildShareBtn())
		.width(stage.getWidth()*0.085f).height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);
		
		return layer;
	}
	
	private void renderGUITortugaFondo(SpriteBatch batch){
		
		// Stretches the whole background texture over the GUI viewport; flipY true makes it
		// upright under the y-down GUI camera.
		batch.draw(AssetsMiniGame.instance.levelDecoration.fondoCustom, 0, 0,
					0,0,
					camaraGUI.viewportWidth, camaraGUI.viewportHeight,
					1, 1, 0,
					0, 0,
					AssetsMiniGame.instance.levelDecoration.fondoCustom.getWidth(), AssetsMiniGame.instance.levelDecoration.fondoCustom.getHeight(),
					false, true);
		
	}
	
	private void renderGUITitle(SpriteBatch batch){
		
		x=camaraGUI.viewportWidth*0.5f;
		y=10;
		fontNormal.drawMultiLine(batch,Translate.instance.rompeLaEstatua, x, y,0, BitmapFont.HAlignment.CENTER);
		
	}
	
	private void renderGUITime(SpriteBatch batch){
			
			time=worldController.timeGame();
					
			x=camaraGUI.viewportWidth*0.5f;
			y=camaraGUI.viewportHeight-40;
			
			// Bar width is proportional to remaining time, e.g. 30 of 60 gives 250 of the 500
			// pixels.
			width= (int)(500.0f*(time/worldController.totalTimeGame));
			
			// A faint full-length track is drawn first, then the filled part on top, both centred
			// on x by the 250 offset.
			batch.setColor(0, 0, 1, 0.2f);
			batch.draw(textureTime, x-250, y,0, 0, 500, 35);
			batch.setColor(0, 0, 1, 1);
			batch.draw(textureTime, x-250, y,0, 0, width, 35);
			// The batch color is reset to white so later draws in the same batch are not tinted
			// blue.
			batch.setColor(1, 1, 1, 1);
			
			fontNormal.drawMultiLine(batch,(int)time+"", x, y,0, BitmapFont.HAlignment.CENTER);
		
	}
	
	private void renderGUIStart(SpriteBatch batch){
		
		start=worldController.timeLeftGameBegin();
		// Values above zero show the countdown number, zero shows "go!!!", and negative values
		// draw nothing.
		if(start>=0){
			
			x=camaraGUI.viewportWidth*0.5f;
			y=camaraGUI.viewportHeight*0.5f;
			fontHuge.setColor(0, 1, 0, 1);
			if(start==0)
					fontHuge.drawMultiLine(batch,"go!!!", x, y,0, BitmapFont.HAlignment.CENTER);
			else fontHuge.drawMultiLine(batch,start+"", x, y,0, BitmapFont.HAlignment.CENTER);
			// The huge font is shared, so its color is restored after drawing in green.
			fontHuge.setColor(1, 1, 1, 1);
			
		}
		
	}
	
	private void renderGUIFps(SpriteBatch batch){
		x=camaraGUI.viewportWidth-100;
		y=camaraGUI.viewportHeight-30;
		fps=Gdx.graphics.getFramesPerSecond();
		
		// Green at 45 fps or more, yellow from 30 to 44, red below 30; the font color is reset
		// afterwards.
		if(fps>=45){
			fontSmall.setColor(0, 1, 0, 1);
		}else if(fps>=30){
			fontSmall.setColor(1, 1, 0, 1);
		}else fontSmall.setColor(1, 0, 0, 1);
		
		fontSmall.draw(batch,"FPS: "+fps,x,y);
		fontSmall.setColor(1, 1, 1, 1);
		
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		// Taps are ignored while paused, during the countdown, after a loss or after a win; a
		// countdown value of exactly 0 already accepts taps.
		if (worldController.paused || worldController.timeLeftGameBegin()>0 || worldController.isGameOver() || worldController.isWin()) return false;
		
		Gdx.app.debug(null, "tap");
		Vector3 pos=new Vector3(screenX,screenY,0);
		// Unproject turns window pixels into world units through the world camera, so tapX and
		// tapY are in the same space as the scenario.
		camara.unproject(pos);
		worldController.tapX=pos.x;
		worldController.tapY=pos.y;
		worldController.testTouch();
		
		// Returning false leaves the event unhandled, even after a tap is processed.
		return false;
	}
	
	public void resize (int width, int height) {
		// Keeps the world camera's height fixed and derives its width from the window's aspect
		// ratio.
		camara.viewportWidth = (Constants.VIEWPORT_HEIGHT / height) * width;
		camara.update();
		camaraGUI.viewportHeight = Constants.VIEWPORT_GUI_HEIGHT;
		// The GUI height stays at VIEWPORT_GUI_HEIGHT and the width follows the aspect ratio, e.g.
		// a GUI height of 480 in a 1280x720 window gives about 853.3.
		camaraGUI.viewportWidth = (Constants.VIEWPORT_GUI_HEIGHT / (float)height) * (float)width;
		// Centring the camera on half the viewport puts the origin at the corner, which is what
		// the HUD coordinates assume.
		camaraGUI.position.set(camaraGUI.viewportWidth / 2, camaraGUI.viewportHeight / 2, 0);		
		camaraGUI.update();
		stage.getViewport().update(width, height);
	}
	
	
	@Override
	public void dispose() {
		stage.dispose();
		skinPause.dispose();
		batch.dispose();
		textureTime.dispose();
		
		// The fonts come from AssetsMiniGame but are released here.
		fontBig.dispose();fontHuge.dispose();fontNormal.dispose();fontSmall.dispose();
		
		worldController.escenarioLoader.dispose();
	}
	
}
