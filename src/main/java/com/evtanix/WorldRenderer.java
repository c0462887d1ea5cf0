/*
 * Draws one gameplay frame: the level through a world camera that follows the controller's camera
 * helper, then a HUD overlay through a y-down GUI camera, then two scene2d stages
 * (pause/full-version on one, end-of-level on the other). It shares state with WorldController
 * both ways: it reads score, lives, finished, tap data and countdown time, and it writes paused,
 * publico and alarmStarted as well as GamePreferences.starCount. The constructor must build the
 * skin and the first stage before the second, because the end-of-level layer sizes itself from the
 * first stage. After that, render is called once per frame and resize whenever the window changes.
 */
package com.evtanix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Disposable;
import com.util.AudioManager;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.Translate;

/**
 * Owns the SpriteBatch, both stages and the pause skin, and in dispose also releases the shared
 * fonts and the controller's level.
 */
public class WorldRenderer implements Disposable{

	private OrthographicCamera camara;
	private OrthographicCamera camaraGUI;
	private WorldController worldController;
	
	private SpriteBatch batch;
	private BitmapFont fontNormal, fontHuge, fontBig, fontSmall;
	
	/**
	 * Scratch position reused by every HUD method; each method sets it before drawing, so no value
	 * carries meaning from one method to the next.
	 */
	private float x,y;
	/**
	 * Score gained this level as a fraction of totalGambasMap, multiplied by 3 to give a 0–3 star
	 * scale, or -1 on game over.
	 */
	private float percent;
	/**
	 * Camera x as a whole-number percentage of 293 world units.
	 */
	private int percentMap;
	private int time;
	/**
	 * Copies of the player's power-up timers, refreshed each frame.
	 */
	private float timeLeftNubePowerup;
	private float timeLeftSurfPowerup;
	
	
	
	private Skin skinPause;
	private Button btnPause;
	private Button btnPlay;
	private Button btnQuit;
	private Button btnShare;
	public Table pauseBtn;
	public Table pauseLayer;
	public Table fullVersionLayer;
	public Table finishedLayer;

	/**
	 * Holds the pause button, pause layer and full-version layer; stage2 holds only the
	 * end-of-level layer.
	 */
	private Stage stage;
	private Stage stage2;
	
	/**
	 * Built in buildSummary and rewritten every frame by renderGUIFinishedMenu.
	 */
	private Label customLabelVidas;
	private Label customLabelGambas;
	
	private Image imgVida;
	private Image imgGamba;
	
	/**
	 * Each unearned star is dimmed to alpha 0.3.
	 */
	private Image imgStar1;
	private Image imgStar2;
	private Image imgStar3;
	
	/**
	 * Seconds left to show the crowd overlay; shakePublic is an angle in degrees that drives its
	 * vertical bob.
	 */
	private float delayPublic;
	private float shakePublic;
	/**
	 * Frame-driven animation for a lost life: lostLife is the heart's vertical offset and
	 * scaleLife its scale, and both reset to 0 when the player is no longer hit.
	 */
	private float lostLife;
	private float scaleLife;
	
	private int fps;

	public WorldRenderer(WorldController worldController) {
		this.worldController = worldController;
		init();
	}

	private void init() {
		fontHuge=AssetsGame2.instance.fonts.defaultHuge;
		fontBig=AssetsGame2.instance.fonts.defaultBig;
		fontSmall=AssetsGame2.instance.fonts.defaultSmall;
		fontNormal=AssetsGame2.instance.fonts.defaultNormal;
		
		batch=new SpriteBatch();
		
		camara= new OrthographicCamera(Constants.VIEWPORT_WIDTH,Constants.VIEWPORT_HEIGHT);
		camara.position.set(0,0,0);
		camara.update();
		
		// The 5x5 size does not last: setToOrtho(true) resets the viewport to the screen size and
		// flips y so it grows downward, and resize sets the size again. Because of the flip,
		// sprites are drawn with a negative scaleY or flipY so they stay upright.
		camaraGUI= new OrthographicCamera(5.0f,5.0f);
		camaraGUI.position.set(0,0,0);
		camaraGUI.setToOrtho(true);
		camaraGUI.update();
		
		//menu pausa
		skinPause = new Skin(Gdx.files.internal("images/pause-ui.json"),new TextureAtlas("images/pause-ui.pack"));
		// Stage must exist before rebuildStage, because every layer is sized from its width and
		// height.
		stage = new Stage();
		pauseBtn=new Table();
		pauseLayer=new Table();
		fullVersionLayer=new Table();
		rebuildStage();
		
		// Replaced right away by the table that rebuildStage2 builds.
		finishedLayer=new Table();
		stage2 = new Stage();
		rebuildStage2();
		
		// Processors are asked in the order they were added, so the pause stage gets each event
		// first, then stage2, then the controller; a stage that handles an event keeps it from the
		// ones after it.
		InputMultiplexer multiplexer= new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(stage2);
		multiplexer.addProcessor(worldController);
		Gdx.input.setInputProcessor(multiplexer);
		
		
		percent=0f;
		percentMap=0;
		time=0;
		x=0;
		y=0;
		timeLeftNubePowerup=0;
		timeLeftSurfPowerup=0;
		fps=0;
	}
	
	/**
	 * The GUI is drawn after the world so it lies on top.
	 */
	public void render() {
		renderWorld(batch);
		renderGUI(batch);
	}

	private void renderWorld(SpriteBatch batch) {
		//Map
		worldController.cameraHelper.applyTo(camara);
		// The camera helper updates the camera before its combined matrix is read, so the level is
		// drawn from this frame's position.
		batch.setProjectionMatrix(camara.combined);
		batch.begin();
		worldController.level.render(batch, camara);
		batch.end();
	}

	private void renderGUI(SpriteBatch batch) {
		
		// The HUD is drawn only while the level is running. Both stages are still drawn every
		// frame after batch.end, since each Stage draws with its own batch.
		if(worldController.finished==false){
			batch.setProjectionMatrix(camaraGUI.combined);
			batch.begin();
			
			renderGUIStart(batch);
			renderGUIScore(batch);
			renderGUIPercent(batch);
			renderGUIFlyNube(batch);
			renderGUIFlySurf(batch);
			renderGUIExtraLive(batch);
			renderGUIGameOverMessage(batch);
			renderGUITaps(batch);
			renderGUIPublico(batch);

			batch.end();
		}

		
		//menu pausa
		renderGUIPauseMenu();
		
		//menu terminar nivel
		renderGUIFinishedMenu();
	}
	
	private void renderGUIFinishedMenu() {
		//menu terminar nivel
		if(worldController.finished){
			
			// Example: 12 gambas gained with totalGambasMap 20 gives 0.6·3 = 1.8, which falls in
			// the two-star branch. Game over forces -1, so no stars. This runs every frame while
			// the level is finished, so starCount is set to the same value each frame.
			percent= worldController.isGameOver()?-1f:((float)(worldController.score-worldController.scoreBefore))/worldController.level.totalGambasMap;
			percent*=3f;
			// With no stars, starCount is left as it was. In the three-star case the star colours
			// are left as built, at full opacity.
			if(percent<=0){
				imgStar1.setColor(1f,1f,1f,0.3f);
				imgStar2.setColor(1f,1f,1f,0.3f);
				imgStar3.setColor(1f,1f,1f,0.3f);
			}else if(percent<1.5f){
				imgStar1.setColor(1f,1f,1f,1f);
				imgStar2.setColor(1f,1f,1f,0.3f);
				imgStar3.setColor(1f,1f,1f,0.3f);
				GamePreferences.instance.starCount=worldController.starsBefore+1;
			}else if(percent<2.5f){
				imgStar1.setColor(1f,1f,1f,1f);
				imgStar2.setColor(1f,1f,1f,1f);
				imgStar3.setColor(1f,1f,1f,0.3f);
				GamePreferences.instance.starCount=worldController.starsBefore+2;
			}else{
				GamePreferences.instance.starCount=worldController.starsBefore+3;
			}
			
			//+1 o -2, etc en funcion de lo que se consigue en la partida
			if(worldController.score-worldController.scoreBefore>0)
				customLabelGambas.setText("+"+Integer.toString(worldController.score-worldController.scoreBefore));
			else
				customLabelGambas.setText(""+Integer.toString(worldController.score-worldController.scoreBefore));
			// On game over the lives label shows 0 rather than the counter.
			if(worldController.isGameOver()==true)
				customLabelVidas.setText("0");
			else
				customLabelVidas.setText(""+Integer.toString(worldController.lives));

			// The stage is advanced by the frame delta before drawing, so actions and animations
			// progress.
			stage2.act(Gdx.graphics.getDeltaTime());
			stage2.draw();
		}
	}

	private void rebuildStage2() {
		finishedLayer=buildFinishedLayer();
		// Clearing first means a rebuild does not stack a second layer on the old one.
		stage2.clear();
		stage2.addActor(finishedLayer);
	}

	private Table buildFinishedLayer() {
		Table layer = new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background");
		// Takes 60% by 85% of the stage and is centred by subtracting half its own size from the
		// stage centre.
		layer.setSize(stage.getWidth()*0.6f, stage.getHeight()*0.85f);
		layer.setPosition((stage.getWidth()/2)-(layer.getWidth()/2), (stage.getHeight()/2)-(layer.getHeight()/2));
		layer.top();
		
		layer.add(buildTitleFinished()).expandX();
		layer.row();
		
		layer.add(buildStars()).height(stage.getHeight()*0.3f);
		layer.row();
		
		layer.add(buildSummary());
		layer.row();
		
		layer.add(buildBtnFinished());
		
		// Built hidden, so drawing stage2 shows nothing until the layer is made visible.
		layer.setVisible(false);
		return layer;
	}

	private Table buildStars() {
		Table layer = new Table();
		
		//star1
		imgStar1=new Image(skinPause,"star");
		// Each star takes 8.5% of stage width by 15.5% of its height; the middle star adds 3% of
		// width as padding on each side.
		layer.add(imgStar1).size(stage.getWidth()*0.085f, stage.getHeight()*0.155f);
		
		//star2
		imgStar2=new Image(skinPause,"star");
		layer.add(imgStar2).padLeft(stage.getWidth()*0.03f).padRight(stage.getWidth()*0.03f).size(stage.getWidth()*0.085f, stage.getHeight()*0.155f);

		//star3
		imgStar3=new Image(skinPause,"star");
		layer.add(imgStar3).size(stage.getWidth()*0.085f, stage.getHeight()*0.155f);
		
		return layer;
	}

	private Table buildSummary() {
		//Menu contabilizacion
		Table layer=new Table();
		Color col=new Color(1,1,1,1);
		
		//gambas
		customLabelGambas= new Label(Integer.toString(worldController.score-worldController.scoreBefore), skinPause,"default", col);	
		//vidas
		customLabelVidas= new Label(Integer.toString(worldController.lives-worldController.livesBefore), skinPause,"default", col);

		// Font scale grows by 0.001 per screen pixel beyond VIEWPORT_GUI_WIDTH. For example, a
		// screen 400 px wider gives a scale of 1.4, and a narrower screen gives less than 1.
		float dif=Gdx.graphics.getWidth()-Constants.VIEWPORT_GUI_WIDTH;
		customLabelGambas.setFontScale(1f+0.001f*dif);
		customLabelVidas.setFontScale(1f+0.001f*dif);
		
		imgGamba=new Image(skinPause,"gamba");
		imgVida=new Image(skinPause,"vida");

		layer.add(imgGamba).pad(stage.getWidth()*0.01f).size(stage.getWidth()*0.07f, stage.getHeight()*0.12f);
		layer.add(customLabelGambas).padRight(stage.getWidth()*0.05f);
		layer.add(imgVida).pad(stage.getWidth()*0.01f).size(stage.getWidth()*0.07f, stage.getHeight()*0.12f);
		layer.add(customLabelVidas);
		
		return layer;
	}

	private Table buildTitleFinished() {
		Table layer=new Table();
		Color col=new Color(0.5f,0.3f,0.1f,0.6f);
		
		Label label=new Label(Translate.instance.fin, skinPause,"default", col);
		
		float dif=Gdx.graphics.getWidth()-Constants.VIEWPORT_GUI_WIDTH;
		label.setFontScale(1f + 0.001f*dif);
		
		layer.add(label).padTop(stage.getHeight()*0.01f);
		
		return layer;
	}

	private Table buildBtnFinished() {
		Table layer = new Table();
		// buildHomeBtn is called here and again for the pause menu, and each call overwrites the
		// btnQuit field. Each button keeps its own listener either way.
		layer.add(buildHomeBtn()).width(stage.getWidth()*0.085f).height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);
		layer.add(buildShareBtn()).width(stage.getWidth()*0.085f).height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);
		return layer;
	}

	private void renderGUIPauseMenu() {
		// Runs every frame, even after the level is finished.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}
	
	private void rebuildStage() {
		pauseBtn=buildPauseBtn();
		pauseLayer=buildPauseLayer();
		fullVersionLayer=buildFullVersionLayer();
		// Actors draw in the order they are added, so fullVersionLayer ends up on top of the pause
		// layer.
		stage.clear();
		stage.addActor(pauseBtn);
		stage.addActor(pauseLayer);
		stage.addActor(fullVersionLayer);
	}

	private Table buildFullVersionLayer() {
		Table layer = new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background-message");
		// Takes 70% by 85% of the stage, centred, and starts hidden.
		layer.setSize(stage.getWidth()*0.7f, stage.getHeight()*0.85f);
		layer.setPosition((stage.getWidth()*0.5f)-(layer.getWidth()*0.5f), (stage.getHeight()*0.5f)-(layer.getHeight()*0.5f));
		layer.setVisible(false);
		layer.top();

		// This local button shadows the btnQuit field and only closes this overlay.
		Button btnQuit=new Button(skinPause,"cancel");
		btnQuit.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor) {
            	fullVersionLayer.setVisible(false);
            }
        });
		// Left padding of 60% of stage width pushes the cancel button to the layer's right side.
		layer.add(btnQuit).padLeft(stage.getWidth()*0.6f);
		layer.row();
		
		float dif=Gdx.graphics.getWidth()-Constants.VIEWPORT_GUI_WIDTH;
		
		Label messageLine1 = new Label(Translate.instance.versionCompleta,skinPause,"default", new Color(0.2f,0.9f,0.2f,1));
		messageLine1.setFontScale(1f + 0.001f*dif);
		layer.add(messageLine1);
		layer.row();
		
		Color col=new Color(1,1,1,1);
		Label messageLine2 = new Label("+ "+Translate.instance.proxLevels,skinPause,"default", col);
		messageLine2.setFontScale(0.8f + 0.001f*dif);
		layer.add(messageLine2);
		layer.row();
		
		Label messageLine3 = new Label("- "+Translate.instance.sinPubli,skinPause,"default", col);
		messageLine3.setFontScale(0.8f + 0.001f*dif);
		layer.add(messageLine3);
		layer.row();
		
		Label messageLine4 = new Label("+ "+Translate.instance.ropaYacc,skinPause,"default", col);
		messageLine4.setFontScale(0.8f + 0.001f*dif);
		layer.add(messageLine4);
		layer.row();
		
		Button btnGet=new Button(skinPause,"get");
		btnGet.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor) {
            	// Hands the purchase to the controller's platform interface.
            	worldController.plataformInterf.buyFullVersion();
            }
        });
		layer.row();
		layer.add(btnGet).width(stage.getWidth()*0.11f).height(stage.getHeight()*0.13f).padTop(stage.getHeight()*0.05f);

		return layer;
	}

	private Table buildPauseBtn() {
		Table layer=new Table();
		
		btnPause=new Button(skinPause,"pause");
		// Positioned from the button's skin size, which is read before the cell sizes below are
		// applied.
		layer.setPosition(btnPause.getWidth(), btnPause.getHeight());
		layer.add(btnPause).width(stage.getWidth()*0.07f).height(stage.getHeight()*0.13f);
		
		// Hides the pause button and shows the pause layer and the ad, then pauses the music and
		// the count and alarm sounds.
		btnPause.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor) {
            	pauseBtn.setVisible(false);
            	pauseLayer.setVisible(true);
            	worldController.plataformInterf.showAd(true);
            	// Toggled rather than set, so pause and play must alternate to keep paused in step
            	// with what is shown.
            	worldController.paused=!worldController.paused;
        		AudioManager.instance.pauseMusic(AssetsGame2.instance.music.song01);
        		AudioManager.instance.pauseSound(AssetsGame2.instance.sounds.count);
        		AudioManager.instance.pauseSound(AssetsGame2.instance.sounds.alarm);
            }
        });
		
		layer.setVisible(false);
		return layer;
	}
	
	private Table buildPauseLayer() {
		Table layer = new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background");
		layer.setSize(stage.getWidth()*0.6f, stage.getHeight()*0.85f);
		layer.setPosition((stage.getWidth()/2)-(layer.getWidth()/2), (stage.getHeight()/2)-(layer.getHeight()/2));
		layer.top();
		
		layer.add(buildTitle()).expandX();
		layer.row();
		
		// The pause layer shows the level's instructions image between the title and the buttons.
		Image instructions=new Image (AssetsGame2.instance.levelDecoration.instructions);
		layer.add(instructions).width(stage.getWidth()*0.3f).height(stage.getHeight()*0.5f);
		layer.row();
		
		layer.add(buildBtns());
		return layer;
	}
	
	private Table buildTitle() {
		Table layer=new Table();
		Color col=new Color(0.5f,0.3f,0.1f,0.6f);
		
		Label label=new Label(Translate.instance.pausa, skinPause,"default", col);
		
		float dif=Gdx.graphics.getWidth()-Constants.VIEWPORT_GUI_WIDTH;
		label.setFontScale(1f + 0.001f*dif);
		
		layer.add(label).padTop(stage.getHeight()*0.01f);
		
		return layer;
	}
	
	private Table buildBtns() {
		Table layer = new Table();
		layer.add(buildPlayBtn()).width(stage.getWidth()*0.085f).height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);
		layer.add(buildHomeBtn()).width(stage.getWidth()*0.085f).height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);
		return layer;
	}
	
	private Button buildHomeBtn() {
		btnQuit=new Button(skinPause,"back");
		btnQuit.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor) {
            	// Hides the ad before leaving for the menu.
            	worldController.plataformInterf.showAd(false);
            	worldController.backToMenu();
            }
        });
		return btnQuit;
	}
	
	private Button buildShareBtn() {
		btnShare=new Button(skinPause,"share");
		btnShare.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor) {
            	// Tries to tweet first, and falls back to Facebook only when sendTweet returns
            	// false.
            	if(worldController.plataformInterf.sendTweet(Translate.instance.shareTexto)==false){
            		worldController.plataformInterf.sendFacebook(Translate.instance.shareTexto);
            	}
            }
        });
		return btnShare;
	}

	private Table buildPlayBtn() {
		btnPlay=new Button(skinPause,"play");
		btnPlay.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor) {
            	pauseLayer.setVisible(false);
            	worldController.plataformInterf.showAd(false);
            	pauseBtn.setVisible(true);
            	worldController.paused=!worldController.paused;
            	
            	// Music restarts only once the countdown is over, that is when the time is below
            	// zero; during the countdown it stays paused.
            	if(worldController.timeLeftGameBegin()<0)
            		AudioManager.instance.play(AssetsGame2.instance.music.song01);
            }
        });
		return btnPlay;
	}
	
	private void renderGUIStart(SpriteBatch batch) {
		//inicio nivel
		time=worldController.timeLeftGameBegin();
		// While the countdown is at 0 or above, it is drawn at screen centre with a zero wrap
		// width: "go!!!" at 0, otherwise the remaining number.
		if(time>=0){
			x=camaraGUI.viewportWidth / 2;
			y=camaraGUI.viewportHeight / 2;
			fontHuge.setColor(0,1f,0,1f);
			if(time==0)
				fontHuge.drawMultiLine(batch,"go!!!", x ,y ,0f, BitmapFont.HAlignment.CENTER);
			else
				fontHuge.drawMultiLine(batch,""+time, x ,y ,0f, BitmapFont.HAlignment.CENTER);
			
			// The fonts are shared by the HUD methods, so each one sets its colour back to white
			// after drawing.
			fontHuge.setColor(1f,1f,1f,1f);
		}
	}
	
	private void renderGUITaps(SpriteBatch batch) {
		//taps
 		if(worldController.level.tortu.isNube()==false){
			// Converts the tap from screen pixels to GUI units by ratio; for example, a tap at 400
			// px on an 800 px screen maps to half the viewport width. The -10/-150 offset puts the
			// number above and left of the finger, since y grows downward.
			x=camaraGUI.viewportWidth*(worldController.tapx/Gdx.graphics.getWidth());
			y=camaraGUI.viewportHeight*(worldController.tapy/Gdx.graphics.getHeight());
			x-=10;
			y-=150;
			
			// Counts 1–3 are drawn in green, yellow and red; any other count draws nothing.
			switch(worldController.tapCount){
			case 1: 
				fontBig.setColor(0,1f,0,1f);
				fontBig.drawMultiLine(batch, ""+worldController.tapCount ,x,y);
				fontBig.setColor(1f,1f,1f,1f);
				break;
			case 2: 
				fontBig.setColor(1f,1f,0f,1f);
				fontBig.drawMultiLine(batch, ""+worldController.tapCount , x,y);
				fontBig.setColor(1f,1f,1f,1f);
				break;
			case 3: 
				fontBig.setColor(1f,0f,0f,1f);
				fontBig.drawMultiLine(batch, ""+worldController.tapCount ,x,y);
				fontBig.setColor(1f,1f,1f,1f);
				break;
			}
		}
	}

	private void renderGUIScore(SpriteBatch batch) {
		//gambas
		x=-15;
		y=-15;
		// A 100x100 sprite with origin 50,50, scaled to 0.35 and flipped by -0.35 so it stays
		// upright under the y-down camera.
		batch.draw(AssetsGame2.instance.gamba.gamba,x, y, 50, 50,100, 100, 0.35f, -0.35f, 0);
		fontNormal.draw(batch, "" + worldController.score, x+90, y+3*10);
		
	}

	private void renderGUIPercent(SpriteBatch batch) {
		x=camaraGUI.viewportWidth*0.5f-30;
		y=20;
		// Truncated by the int cast; for example, camera x 146.5 gives 50.
		percentMap=(int)((camara.position.x/293f) * 100);
		fontNormal.draw(batch, percentMap+ "/", x, y);		
			
	}
	
	private void renderGUIPublico(SpriteBatch batch) {
		// Consumes the flag: the timer and shake are reset and the cheer plays once per trigger.
		if(worldController.publico){
			delayPublic=Constants.DELAY_PUBLIC;
			shakePublic=0;
			worldController.publico=false;
			
			AudioManager.instance.play(AssetsGame2.instance.sounds.cheer,1);
		}
		if(delayPublic>0){
			delayPublic-=Gdx.graphics.getDeltaTime();
			// The angle falls by 1000 degrees per second, and 4·sinDeg makes the crowd bob by up
			// to 4 units.
			shakePublic-=1000f*Gdx.graphics.getDeltaTime();
			
			Texture publico=AssetsGame2.instance.levelDecoration.publico;
			float publicoY=camaraGUI.viewportHeight-205;
			// Drawn across the full GUI width at a height of a quarter of that width, with flipY
			// to counter the y-down camera.
			batch.draw(publico, 0, 4*MathUtils.sinDeg(shakePublic)+publicoY, 0, 0, camaraGUI.viewportWidth, 0.25f*camaraGUI.viewportWidth, 1f, 1f, 0f, 0, 0,  AssetsGame2.instance.levelDecoration.publico.getWidth(), AssetsGame2.instance.levelDecoration.publico.getHeight(), false, true);
			
		}
	}
	
	private void renderGUIExtraLive(SpriteBatch batch) {
		//vidas
		x=camaraGUI.viewportWidth-200;
		y=-15;
		// While hit, the heart moves 5 units up and grows by 0.05 scale each frame, so its speed
		// depends on frame rate; after 20 frames it is at -100 and scale 1.0.
		if(worldController.level.tortu.isHited()){
			batch.setColor(1f,1f,1f,0.8f);
			lostLife-=5;
			scaleLife+=0.05f;
			batch.draw(AssetsGame2.instance.vida.vida, (camaraGUI.viewportWidth*0.5f) - AssetsGame2.instance.vida.vida.getRegionWidth(), camaraGUI.viewportHeight*0.5f+lostLife, 50, 50, 100, 100, scaleLife, -scaleLife, 0);
			batch.setColor(1f,1f,1f,1f);
			fontBig.setColor(1f,0.1f,0.1f,1f);
			fontBig.draw(batch, "-1", (camaraGUI.viewportWidth*0.5f)-50 , camaraGUI.viewportHeight*0.5f+lostLife);
			fontBig.setColor(1f,1f,1f,1f);
		}else{
			// A negative lives count hides the counter; otherwise the hit animation is reset so
			// the next hit starts from zero.
			if(worldController.lives>=0){
				lostLife=0;
				scaleLife=0;
				batch.draw(AssetsGame2.instance.vida.vida, x, y, 50, 50, 100, 100, 0.35f, -0.35f, 0);
				fontNormal.draw(batch, ""+ worldController.lives,x+90, y+3*10);
			}
		}
	}

	private void renderGUIFlyNube(SpriteBatch batch) {
		timeLeftNubePowerup=worldController.level.tortu.timeLeftFlyNube;
		if(timeLeftNubePowerup>0){
			x=-15;
			y=30;
			
			if(timeLeftNubePowerup<5){
				// alarmStarted is shared with the surf power-up, so only one alarm plays until the
				// controller clears the flag.
				if(worldController.alarmStarted==false){
					AudioManager.instance.play(AssetsGame2.instance.sounds.alarm,0.5f);
					worldController.alarmStarted=true;
				}
			}
			
			// Blinks every 0.2 s in the last 5 seconds: t=4.3 gives 21, which is odd, so it draws
			// at half alpha; t=4.1 gives 20, so it draws at full alpha.
			if(timeLeftNubePowerup<5 && (int)(timeLeftNubePowerup*5)%2!=0){
				batch.setColor(1f,1f,1f,0.5f);
			}
			
			batch.draw(AssetsGame2.instance.nube.nube,x, y, 70, 70, 100, 100, 0.5f, -0.5f, 0);
			
			// The tint is reset before drawing text so the half alpha does not carry into the
			// number or later draws.
			batch.setColor(1f,1f,1f,1f);
			fontNormal.draw(batch, ""+(int)timeLeftNubePowerup, x+10*10, y+57);
		}
	}
	
	private void renderGUIFlySurf(SpriteBatch batch) {
		timeLeftSurfPowerup=worldController.level.tortu.timeLeftFlySurf;
		if(timeLeftSurfPowerup>0){
			// Same slot as the cloud power-up, so if both are active they overlap.
			x=-15;
			y=30;
			
			if(timeLeftSurfPowerup<5){
				if(worldController.alarmStarted==false){
					AudioManager.instance.play(AssetsGame2.instance.sounds.alarm,0.5f);
					worldController.alarmStarted=true;
				}
			}
			
			if(timeLeftSurfPowerup<5 && (int)(timeLeftSurfPowerup*5)%2!=0){
				batch.setColor(1f,1f,1f,0.5f);
			}
			
			// The board region is 60 wide, compared with 100 for the cloud.
			batch.draw(AssetsGame2.instance.tablaSurf.tabla, x, y, 70, 70, 60, 100, 0.5f, -0.5f, 0);
			
			batch.setColor(1f,1f,1f,1f);

			fontNormal.draw(batch, ""+(int)timeLeftSurfPowerup, x+10*10, y+57);
		}
	}

	private void renderGUIFps(SpriteBatch batch) {
		x=camaraGUI.viewportWidth-100;
		y=camaraGUI.viewportHeight-30;
		
		fps= Gdx.graphics.getFramesPerSecond();
		
		// Green at 45 fps or more, yellow from 30 up to 44, red below 30.
		if(fps>=45){
			fontSmall.setColor(0,1,0,1);
		}else if (fps>=30){
			fontSmall.setColor(1,1,0,1);
		}else{
			fontSmall.setColor(1,0,0,1);
		}
		
		fontSmall.draw(batch, "FPS: " + fps, x, y);
		fontSmall.setColor(1,1,1,1);
	}
	
	private void renderGUIGameOverMessage(SpriteBatch batch) {
		if (worldController.isGameOver()) {
			x=camaraGUI.viewportWidth*0.5f;
			y=camaraGUI.viewportHeight*0.5f;
			fontHuge.setColor(1,0.1f,0.1f,1);
			fontHuge.drawMultiLine(batch, "GAME OVER", x, y,0f, BitmapFont.HAlignment.CENTER);
			fontHuge.setColor(1f,1f,1f,1f);
		}
	}
	
	public void resize(int width, int height) {
		// Keeps VIEWPORT_HEIGHT fixed and derives the width from the aspect ratio; a 1280x720
		// window gives VIEWPORT_HEIGHT·1280/720.
		camara.viewportWidth=(Constants.VIEWPORT_HEIGHT/height)*width;
		camara.update();
		
		camaraGUI.viewportHeight=Constants.VIEWPORT_GUI_HEIGHT;
		camaraGUI.viewportWidth=(Constants.VIEWPORT_GUI_HEIGHT/ height)*width;
		// Centring on half the viewport puts the GUI origin at a screen corner, which is the
		// top-left under the y-down projection.
		camaraGUI.position.set(camaraGUI.viewportWidth/2,camaraGUI.viewportHeight/2,0);
		camaraGUI.update();
		
		// Both stages must follow the new size or their layers and touch areas fall out of step
		// with the screen.
		stage.getViewport().update(width, height);
		stage2.getViewport().update(width, height);
	}

	@Override
	public void dispose() {
		stage.dispose();
		stage2.dispose();
		skinPause.dispose();
		batch.dispose();
		// The fonts come from AssetsGame2 and the level from the controller, so neither can be
		// used after this renderer is disposed.
		fontBig.dispose();
		fontHuge.dispose();
		fontNormal.dispose();
		fontSmall.dispose();
		worldController.level.dispose();
	}
	
}
