/*
 * Draws one mini-game screen each frame and turns taps into world coordinates for its controller.
 * render paints a flipped background through the GUI camera, then the level through the world
 * camera that the controller's camera helper positions, then the time bar, title, score and
 * countdown while the game is not finished, and last a scene2d stage holding the pause button,
 * pause panel and end panel. The pause and play buttons flip the controller's paused flag and the
 * music together. Once finished is set, the end panel turns the controller's score into stars,
 * lives and a star count on every frame.
 */
package com.menu.minigames79.minigame1;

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
import com.menu.minigames79.AssetsMiniGame;
import com.util.AudioManager;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.Translate;

/**
 * Extends InputAdapter so only touchDown is overridden; the multiplexer built in init hands it
 * only the touches the stage does not consume.
 */
public class WorldRendererMiniGame extends InputAdapter	implements Disposable {
	private OrthographicCamera camara;
	private OrthographicCamera camaraGUI;
	private SpriteBatch batch;
	private WorldControllerMiniGame worldController;
	private BitmapFont fontNormal;
	private BitmapFont fontBig;
	private BitmapFont fontHuge;
	private BitmapFont fontSmall;
	
	
	/**
	 * rebuildStage replaces these. pauseBtn starts hidden, while pauseLayer gets no setVisible
	 * call and so starts visible; the pause and play listeners then swap the two.
	 */
	public Table pauseBtn;
	public Table pauseLayer;
	public Table finishLayer;
	
	private Table buildPauseBtn(){
		Table layer;
		layer = new Table();
		btnPause = new Button(skinPause, "pause");
		// Offsets the layer by the button's preferred size, read before the cell below gives the
		// button its final size.
		layer.setPosition(btnPause.getWidth(), btnPause.getHeight() );
		layer.add(btnPause).width(stage.getWidth()* .07f).height(stage.getHeight() * .130f);
		btnPause.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor){
				pauseBtn.setVisible(false);
				pauseLayer.setVisible(true);
				// Toggles instead of setting true, so the flag stays in step only because the
				// pause and play buttons are never visible at the same time.
				worldController.paused = !worldController.paused;
				AudioManager.instance.pauseMusic(AssetsMiniGame.instance.music.song01);
			}
		});
		
		layer.setVisible(false);
		return layer;
	}
	
	private Table buildPauseLayer(){
		Table layer;
		layer = new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background");
		layer.setSize(stage.getWidth() * .6f, stage.getHeight() * .85f);
		// Centres the panel: on an 800 wide stage the panel is 480 wide, so x = 400 - 240 = 160.
		layer.setPosition(stage.getWidth() /2 - layer.getWidth()/2, stage.getHeight()/2 - layer.getHeight()/2);
		layer.top();
		layer.add(buildTitle()).expandX();
		layer.row();
		Image instructions = new Image(AssetsMiniGame.instance.levelDecoration.instructions7); 
		layer.add(instructions).width(stage.getWidth() * .3f).height(stage.getHeight() * .5f);
		layer.row();
		layer.add(buildBtns());
		return layer;
	}
	
	
	private Table buildTitle(){
		Table layer = new Table();
		Color col = new Color(0.5f, 0.3f, 0.1f, 0.6f);
		Label label = new Label(Translate.instance.pausa, skinPause, "default", col );
		// Scales the font with the extra screen width: a screen 480 pixels wider than
		// VIEWPORT_GUI_WIDTH gives 1 + 0.48 = 1.48, and a narrower screen gives less than 1.
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		label.setFontScale(1+0.001f*dif);
		layer.add(label).padTop(stage.getHeight() *0.01f);
		return layer;
		
	
	}
	
	private Table buildBtns(){
		Table layer = new Table();
		layer.add(buildPlayBtn()).width(stage.getWidth() * .085f).height(stage.getHeight() * .155f).pad(stage.getWidth() *0.01f);
		layer.add(buildHomeBtn()).width(stage.getWidth() * .085f).height(stage.getHeight() * .155f).pad(stage.getWidth() *0.01f);
		return layer;
	}
		
	
	private Button buildHomeBtn(){
		// Each call overwrites btnQuit. It is called for both the pause panel and the end panel,
		// so the field keeps the end panel's button, while both buttons keep their own listeners.
		btnQuit = new Button(skinPause ,"back");
		btnQuit.addListener(new ChangeListener(){
			@Override 
			public void changed(ChangeEvent event, Actor actor){
				worldController.backToMenu();
			}
		});
		return btnQuit;
	}
	private Button buildShareBtn(){
		btnShare = new Button(skinPause,"share");
		btnShare.addListener(new ChangeListener(){
			@Override 
			public void changed(ChangeEvent event, Actor actor){
				// Facebook is tried only when sendTweet reports failure by returning false.
				if (worldController.plataformInterf.sendTweet(Translate.instance.shareTexto) == false)
					worldController.plataformInterf.sendFacebook(Translate.instance.shareTexto);
			}
		});
		return btnShare;
	}
	
	
	
	private Table buildPlayBtn(){
		btnPlay = new Button(skinPause , "play");
		
		
		btnPlay.addListener(new ChangeListener(){
			@Override 
			public void changed(ChangeEvent event, Actor actor){
				pauseLayer.setVisible(false);
				pauseBtn.setVisible(true);
				worldController.paused = !worldController.paused;
				// The music restarts only after the countdown has run out (negative), so resuming
				// during the countdown leaves it silent.
				if (worldController.timeLeftGameBegin() < 0){
					AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
				}	
			}
		});
		return btnPlay;
	}

		
	private Button btnPause;
	private Button btnPlay;
	private Button btnQuit;
	private Button btnShare;
	
	
	private Skin skinPause;
	private Stage stage;
	
	
	public WorldRendererMiniGame(WorldControllerMiniGame world){
		this.worldController = world;
		init();
	}
	
	
	
	/**
	 * The order matters: skinPause and stage must exist before rebuildStage, because every builder
	 * reads the stage size and the skin.
	 */
	private void init(){
		fontHuge = AssetsMiniGame.instance.fonts.defaultHuge;
		fontBig = AssetsMiniGame.instance.fonts.defaultBig;
		fontSmall = AssetsMiniGame.instance.fonts.defaultSmall;
		fontNormal = AssetsMiniGame.instance.fonts.defaultNormal;
		
		batch = new SpriteBatch();
		camara = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camara.position.set(0,0,0);
		camara.update();
		
		camaraGUI = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camaraGUI.position.set(0,0,0);
		// setToOrtho(true) makes y grow downward and resets the viewport to the current screen
		// size and the position to its centre. That is why GUI y values count from the top and the
		// background is drawn flipped.
		camaraGUI.setToOrtho(true);
		camaraGUI.update();
		
		skinPause = new Skin(Gdx.files.internal("images/pause-ui.json"), new TextureAtlas("images/pause-ui.pack"));

		stage = new Stage();

		pauseBtn = new Table();
		pauseLayer = new Table();
		rebuildStage();
		
		// plain white texture used to draw the time bar
		Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
		pixmap.setColor(1,1,1,1);
		pixmap.fill();
		textureTime = new Texture(pixmap);
		pixmap.dispose();
		
		// The stage is asked first, so a tap on a visible button is consumed there and never
		// reaches touchDown below.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
		
		percent = 0;
		x= 0;
		y= 0;
		time=0;
		fps = 0;
		width = 0;
		start=0;
	}

	
	public void render(){
		// The background goes in its own batch pass under the GUI camera so the world pass drawn
		// next lands on top of it.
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
	
	private void renderGUI(SpriteBatch batch){
		// The HUD is skipped once finished, but the stage is still drawn after it so the panels
		// stay usable.
		if (worldController.finished == false){
			batch.setProjectionMatrix(camaraGUI.combined);
			batch.begin();
			renderGUITime(batch);
			renderGUITitle(batch);
			renderGUICount(batch);
			renderGUIStart(batch);
			batch.end();
		}
		
		
		renderGUIPauseMenu();
		
	}
	
	private void renderGUIPauseMenu(){
		// The end-panel values are refreshed before stage.draw, so the star colours and lives
		// label reflect this frame.
		renderGUIFinishedMenu();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}
	
	private void rebuildStage(){
		pauseBtn = buildPauseBtn();
		pauseLayer = buildPauseLayer();
		
		
		
		finishLayer = buildFinishedLayer();
		// Clearing before re-adding keeps a second call from leaving the old tables on the stage.
		stage.clear();
		stage.addActor(pauseBtn);
		stage.addActor(pauseLayer);
		stage.addActor(finishLayer);
	}
	
	
	private Texture textureTime;
	private float time, x, y;
	private int width, start;
	private int fps;
	
	
	private void renderGUITortugaFondo(SpriteBatch batch){
		// Draws the whole texture, stretched over the GUI viewport. flipY is true to cancel the
		// y-down GUI camera.
		batch.draw(AssetsMiniGame.instance.levelDecoration.fondoCustom, 0,0, 0, 0, 
				camaraGUI.viewportWidth, camaraGUI.viewportHeight , 1.0f,
				1.0f, 0, 
				0,0, AssetsMiniGame.instance.levelDecoration.fondoCustom.getWidth(), 
				AssetsMiniGame.instance.levelDecoration.fondoCustom.getHeight(),
				false, true);
	}
	
	private void renderGUITitle(SpriteBatch batch){
		x = camaraGUI.viewportWidth *0.5f;
		y = 10;
		fontNormal.drawMultiLine(batch,Translate.instance.colorHero, x, y, 0, BitmapFont.HAlignment.CENTER);
	}
	
	private void renderGUICount(SpriteBatch batch){
		// Keeps the score 80 units from the right edge and 200 units down from the top. Its colour
		// is reset afterwards because the font is shared with other draws.
		x = camaraGUI.viewportWidth - 80 ;
		fontBig.setColor(0.2f, 0.2f, 1, 1);
		fontBig.drawMultiLine(batch, "" + worldController.count1P, x, 200, 0, BitmapFont.HAlignment.CENTER);
		fontBig.setColor(1, 1, 1, 1);
	}
	
	private void renderGUITime(SpriteBatch batch){
		time = worldController.timeGame();
		x = camaraGUI.viewportWidth *0.5f;
		y = camaraGUI.viewportHeight -40;
		// bar length relative to the 30 seconds of play time
		width = (int)(500*(time/worldController.totalTimeGame));
		batch.setColor(0, 0, 1, 0.2f);
		// A faint full-length track is drawn first, then the solid bar over it. Both start at x -
		// 250, so the track is centred on x.
		batch.draw(textureTime,x-250, y,0, 0, 500, 35);
		batch.setColor(0, 0, 1, 1);
		batch.draw(textureTime,x-250, y,0, 0, width, 35);
		// vuelvo al color del batch normal
		batch.setColor(1, 1, 1, 1);
		fontNormal.drawMultiLine(batch, "" + (int)time, x, y, 0, BitmapFont.HAlignment.CENTER);
	}
	
	private void renderGUIStart(SpriteBatch batch){
		// Values of 1 and above show the number, 0 shows the go text, and a negative value means
		// the countdown is over and nothing is drawn.
		start = worldController.timeLeftGameBegin();
		if (start >=0){
			x = camaraGUI.viewportWidth * 0.5f;
			y = camaraGUI.viewportHeight * 0.5f; 
			fontHuge.setColor(0, 1,0, 1);
			if (start == 0)
				fontHuge.drawMultiLine(batch, "go!!!", x, y, 0, BitmapFont.HAlignment.CENTER);
			else 
				fontHuge.drawMultiLine(batch, "" + start, x, y, 0, BitmapFont.HAlignment.CENTER);
			fontHuge.setColor(1, 1,1, 1);
		}
	}
	
	private void renderGUIFps(SpriteBatch batch){
		x = camaraGUI.viewportWidth -100;
		y = camaraGUI.viewportHeight -30;
		fps = Gdx.graphics.getFramesPerSecond();
		// At 45 fps or more the text is green, from 30 to 44 it is yellow, and below 30 it is red.
		if (fps >=45)
			fontSmall.setColor(0, 1, 0,1 );
		else if (fps >= 30)
			fontSmall.setColor(1, 1, 0,1 );
		else 
			fontSmall.setColor(1, 0, 0,1 );
		fontSmall.draw(batch, "FPS: " + fps , x, y);
		fontSmall.setColor(1, 1, 1,1 );
	}
	
	
	
	
	
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button){
		// Taps are ignored while paused, while the countdown is still above 0, or once the game is
		// over; the go frame (0) already accepts taps.
		if (worldController.paused == false && worldController.timeLeftGameBegin() <=0 && worldController.isFinish() == false){
			Gdx.app.debug(null, "tap");
			Vector3 pos = new Vector3(screenX, screenY,0);
			// Converts screen pixels, with y counted downward, into world units through the world
			// camera, as last positioned by renderWorld.
			camara.unproject(pos);
			worldController.tapX = pos.x;
			worldController.tapY = pos.y;
			worldController.testTouch1();
			
		}
		// Returning false leaves the touch unconsumed for any processor after this one.
		return false;	
	}
	
	
	
	
	
	
	
	public void resize(int width, int height){
		// The world height stays fixed and the width follows the screen's aspect ratio; a 1280x720
		// screen gives a width of 1280/720 ≈ 1.78 times the height.
		camara.viewportWidth = (Constants.VIEWPORT_HEIGHT / height )*width;
		camara.update();
		camaraGUI.viewportHeight = Constants.VIEWPORT_GUI_HEIGHT;
		camaraGUI.viewportWidth = (Constants.VIEWPORT_GUI_HEIGHT / height )*width;
		// Centring the GUI camera on half its viewport puts GUI coordinate (0,0) at a screen
		// corner.
		camaraGUI.position.set(camaraGUI.viewportWidth/2, camaraGUI.viewportHeight/2, 0);
		camaraGUI.update();
		stage.getViewport().update(width, height);
	}
	
	
	
	private float percent;
	private Label customLabelVidas;
	private Image imgStar1;
	private Image imgStar2;
	private Image imgStar3;
	
	
	
	private void renderGUIFinishedMenu(){
		if (worldController.finished == true){
			// Maps the score to 0..3: with totFichas 10 and count1P 20, 20 / 40 * 3 = 1.5, which
			// lands in the two-star branch.
			percent = worldController.count1P / (float) (EscenarioLoader.totFichas * 4 );
			percent = percent * 3;
			
			// Each branch dims stars from the right and computes results from starsBefore and
			// livesBefore instead of adding to them. Running on every frame while finished
			// therefore yields the same values each time.
			if (percent == 0){
				imgStar1.setColor(1, 1, 1, 0.3f);
				imgStar2.setColor(1, 1, 1, 0.3f);
				imgStar3.setColor(1, 1, 1, 0.3f);
				if (worldController.isFinish() == true)
					worldController.lives = worldController.livesBefore + 0 ;
			}
			else if (percent < 1 ){
				imgStar2.setColor(1, 1, 1, 0.3f);
				imgStar3.setColor(1, 1, 1, 0.3f);
				GamePreferences.instance.starCount = worldController.starsBefore + 1 ;
				if (worldController.isFinish() == true)
					worldController.lives = worldController.livesBefore + 1 ;
			}
			else if (percent < 2 ){
				imgStar3.setColor(1, 1, 1, 0.3f);
				GamePreferences.instance.starCount = worldController.starsBefore + 2 ;
				if (worldController.isFinish() == true)
					worldController.lives = worldController.livesBefore + 2;
			}
			else if (percent >= 2){
				worldController.lives = worldController.livesBefore + 4 ;
				GamePreferences.instance.starCount = worldController.starsBefore + 3 ;
			}
			
			// Shows the gain in lives, clamped so a negative difference prints as +0.
			customLabelVidas.setText("+" + Integer.toString(worldController.lives - worldController.livesBefore < 0 ? 0 : worldController.lives - worldController.livesBefore ));
		}
	}
	
	
	
	private Table buildFinishedLayer(){
		Table layer;
		layer = new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background");
		layer.setSize(stage.getWidth() * .6f, stage.getHeight() * .85f);
		layer.setPosition(stage.getWidth() /2 - layer.getWidth()/2, stage.getHeight()/2 - layer.getHeight()/2);
		layer.top();
		
		layer.add(buildTitleFinished()).expandX();
		layer.row();
		// The row height reserves 30% of the stage for the star images built below.
		layer.add(buildStars()).height(stage.getHeight() * .30f);
		layer.row();
		layer.add(buildSummary()).padBottom(stage.getHeight() *.05f);
		layer.row();
		layer.add(buildBtnFinished());
		
		
		layer.setVisible(false);
		return layer;
	}
	
	private Table buildStars(){
		Table layer;
		layer = new Table();
		// agrego una imagen
		imgStar1 = new Image(skinPause, "star");
		// The middle star alone gets side padding, which spaces the three evenly.
		layer.add(imgStar1).size(stage.getWidth() * .085f, stage.getHeight() * .155f);
		imgStar2 = new Image(skinPause, "star");
		layer.add(imgStar2).padLeft(stage.getWidth() * .03f).padRight(stage.getWidth() * .03f).size(stage.getWidth() * .085f, stage.getHeight() * .155f);
		imgStar3 = new Image(skinPause, "star");
		layer.add(imgStar3).size(stage.getWidth() * .085f, stage.getHeight() * .155f);
		return layer;
	}
	
	private Table buildSummary(){
		Table layer;
		layer = new Table();
		Color col = new Color(1,1,1, 1);
		// Shows the lives difference at build time. renderGUIFinishedMenu overwrites this text
		// once the game is finished.
		customLabelVidas = new Label(Integer.toString(worldController.lives - worldController.livesBefore), skinPause, "default", col );
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		customLabelVidas.setFontScale(1 + 0.001f*dif);
		Image imgVida = new Image(skinPause, "vida");
		layer.add(imgVida).pad(stage.getWidth() *0.01f).size(stage.getWidth() * .07f, stage.getHeight() * .12f);
		layer.add(customLabelVidas);
		return layer;
	}
	
	private Table buildTitleFinished(){
		Table layer = new Table();
		Color col = new Color(0.5f, 0.3f, 0.1f, 0.6f);
		Label label = new Label(Translate.instance.fin, skinPause, "default", col );
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		label.setFontScale(1+0.001f*dif);
		layer.add(label).padTop(stage.getHeight() *0.01f);
		return layer;
	}
	
	private Table buildBtnFinished(){
		Table layer = new Table();
		layer.add(buildHomeBtn()).width(stage.getWidth() * .085f).height(stage.getHeight() * .155f).pad(stage.getWidth() *0.01f);
		layer.add(buildShareBtn()).width(stage.getWidth() * .085f).height(stage.getHeight() * .155f).pad(stage.getWidth() *0.01f);
		return layer;
	}
	
	
	
	/**
	 * Besides what this class created, this also disposes the fonts taken from AssetsMiniGame and
	 * the controller's escenarioLoader, so they cannot be used afterwards.
	 */
	@Override
	public void dispose(){
		stage.dispose();
		skinPause.dispose();
		batch.dispose();
		textureTime.dispose();
		fontBig.dispose();
		fontHuge.dispose();
		fontNormal.dispose();
		fontSmall.dispose();
		worldController.escenarioLoader.dispose();
	}
	
	
	
}
