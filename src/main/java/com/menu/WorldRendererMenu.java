/*
 * Draws and drives the main menu: a scrolling world with level buttons, a HUD with lives and
 * gambas, and scene2d overlays for game over, full version, shop and character customization.
 * menuState picks which overlay is visible, and render applies that choice again on every frame.
 * Each frame then draws the world through camara, the HUD through the y-down camaraGUI, then the
 * stage, and last the large customizable character. Button listeners, testTouch and
 * renderGUITortugaRotulo change menuState, and worldController.paused follows it, so drags and
 * taps only move the world in NORMAL. init must run first: it creates the cameras, skin and stage
 * that every builder and renderer reads, then installs the input chain.
 */
package com.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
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
import com.telnelor.CharSkin;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.Translate;

/**
 * Sits in the multiplexer between the stage and the controller; every touch handler here returns
 * false, so the controller also receives each event.
 */
public class WorldRendererMenu  extends InputAdapter implements Disposable {

	private WorldControllerMenu worldController;
	/**
	 * World camera; resize recomputes its viewport width so the height stays fixed and the width
	 * follows the window's aspect ratio.
	 */
	private OrthographicCamera camara; 
	
	/**
	 * NORMAL lets the world scroll and take taps; each other state pauses the controller and shows
	 * exactly one full overlay.
	 */
	public enum MENU_STATE {NORMAL,GAMEOVER, CUSTOM, BUYING,ADS};
	/**
	 * render reads this every frame; button listeners, testTouch and renderGUITortugaRotulo write
	 * it, and outside code can too because it is public.
	 */
	public MENU_STATE menuState;

	private BitmapFont fontSmall;
	private BitmapFont fontNormal;
	private SpriteBatch batch;
	/**
	 * Screen position of the last touchDown; testTouch overwrites both values with world
	 * coordinates. Before the first recorded touchDown, the start value of -10000 puts any touchUp
	 * thousands of pixels away, so it cannot count as a tap.
	 */
	private float tapX;
	private float tapY;
	/**
	 * Horizontal screen position at the previous touch event, so touchDragged can turn the
	 * movement since that event into a camera speed.
	 */
	private float beginTouchX;
	
	
	/**
	 * HUD camera with y pointing down; regions drawn through it use a negative y scale or flipY so
	 * they appear upright.
	 */
	private OrthographicCamera camaraGUI;
	
	/**
	 * Scratch drawing position shared by the render helpers; each helper that draws at x and y
	 * sets both first, so no value carries from one helper to the next.
	 */
	private float x;
	private float y;
	
	
	/**
	 * Character parts edited on the customization screen; drawn both as the large preview and as
	 * the HUD miniature.
	 */
	public CharSkin charSkin;
	
	private Skin skinWindow;
	private Stage stage;
	public Table continueLayer;
	public Table fullVersionLayer;
	public Table buyingLayer;

	public Table shopButton;
	public Table customTortugaLayer;
	private Table btnsIzq;
	private Table btnsDer;
	private Table selectMinigamesTable;
	private Table miniJuegoLayer;
	public Table MoreGamesButton;
	public Table tortugaLayer;
	private Table botonesLayer;


	
	/**
	 * Set by the camera button. The next render draws a frame with the customization buttons
	 * hidden, saves the screenshot, then clears this flag.
	 */
	private boolean foto;

	/**
	 * A second CharSkin built the same way as charSkin; the save button reinitializes it.
	 */
	private CharSkin charSkinMin;
	
	/**
	 * Current page of the minigame selector. setVisibility wraps it into 0 to 3, and page 0 shows
	 * first.
	 */
	private int selectedMiniGameLayer;
	/**
	 * Created once in buildminijuegoslayer. setVisibility moves them in and out of
	 * selectMinigamesTable three at a time: 1 to 3 on page 0, 4 to 6 on page 1, 7 to 9 on page 2,
	 * 10 to 12 on page 3.
	 */
	private Button btnMinijuego1;
	private Button btnMinijuego2;
	private Button btnMinijuego3;
	private Button btnMinijuego4;
	private Button btnMinijuego5;
	private Button btnMinijuego6;
	private Button btnMinijuego7;
	private Button btnMinijuego8;
	private Button btnMinijuego9;
	private Button btnMinijuego10;
	private Button btnMinijuego11;
	private Button btnMinijuego12;
	
	
	

	/**
	 * Constructor principal del render del menu
	 */
	public WorldRendererMenu (WorldControllerMenu worldController) {
		// The controller must be stored before init, which reads its platform interface and
		// registers it as an input processor.
		this.worldController = worldController;
		init();
	}


	/*
	 * Funcion auxiliar del constructor de inicializacion. Inicializa la mayoria de las variables y estados iniciales.
	 */
	private void init () {
		
		// With no lives left, the menu opens on the game-over overlay, and render pauses the
		// controller from the first frame.
		if (GamePreferences.instance.liveCount == 0) {
			menuState = MENU_STATE.GAMEOVER;
		} else {
			menuState = MENU_STATE.NORMAL;
		}
		
		
		// Both skins are built from the hour that the platform interface reports.
		charSkin = new CharSkin(worldController.plataformInterf.getHourOfDay());
		
		charSkinMin = new CharSkin(worldController.plataformInterf.getHourOfDay());
		
		foto = false;
		selectedMiniGameLayer = 0;
		tapX = -10000;
		tapY = -10000;
		x = 0;
		y = 0;
		// Fonts come from the shared AssetsMenu instance instead of being loaded here.
		fontSmall = AssetsMenu.instance.fonts.defaultSmall;
		fontNormal = AssetsMenu.instance.fonts.defaultNormal;
		batch = new SpriteBatch();
		// Starts at the viewport constants and the origin; resize replaces the width, and
		// cameraHelper.applyTo moves the camera each frame.
		camara = new OrthographicCamera (Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camara.position.set(0, 0, 0);
		camara.update();
		camaraGUI = new OrthographicCamera (5.0f, 5.0f);
		camaraGUI.position.set(0, 0, 0);
		// setToOrtho resizes the viewport to the window and centres the camera, so the 5 by 5 size
		// and the origin set above only hold until this line; resize sets the size again later.
		camaraGUI.setToOrtho(true); // flip y-axis
		camaraGUI.update();

		// This skin supplies every button style name the builders use, such as cancel, get,
		// izquierda and derecha; a name missing from the JSON fails when its button is built.
		skinWindow =  new Skin(
				Gdx.files.internal("images/pause-ui.json"), 
				new TextureAtlas("images/pause-ui.pack"));
		
		// A default Stage sizes itself to the window, so the builders' layout fractions of
		// getWidth and getHeight are fixed at the moment rebuildStage runs.
		stage = new Stage();
		continueLayer = new Table();
		fullVersionLayer = new Table();
		buyingLayer = new Table();
		
		// Must come after the stage and skin exist, since every builder reads them.
		rebuildStage();
		
		// Stage comes first, so a touch that hits a UI actor is consumed there. Only touches
		// outside the widgets reach the world handlers below; keys reach the controller's keyUp.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(this);
		multiplexer.addProcessor(worldController);
		Gdx.input.setInputProcessor(multiplexer);
	}


	/**
	 * Funcion principal del renderizador. En funcion del estado del juego llama a los distintos renderizadores
	 */
	public void render () {
		
		// Visibility is reapplied from menuState on every frame, so a listener only needs to
		// change the state to switch screens.
		switch (menuState) {
		case NORMAL:
			// Unpausing here is what lets touchDown, touchDragged and touchUp act on the world
			// again.
			worldController.paused = false;
			continueLayer.setVisible(false);
			customTortugaLayer.setVisible(false);
			fullVersionLayer.setVisible(false);
			buyingLayer.setVisible(false);
			shopButton.setVisible(true);
			MoreGamesButton.setVisible(true);
			tortugaLayer.setVisible(true);
			break;
		case GAMEOVER:
			worldController.paused = true;
			customTortugaLayer.setVisible(false);
			tortugaLayer.setVisible(false);
			shopButton.setVisible(false);
			MoreGamesButton.setVisible(false);
			fullVersionLayer.setVisible(false);
			buyingLayer.setVisible(false);
			continueLayer.setVisible(true);
			break;
		case CUSTOM:
			worldController.paused = true;
			tortugaLayer.setVisible(false);
			continueLayer.setVisible(false);
			fullVersionLayer.setVisible(false);
			buyingLayer.setVisible(false);
			shopButton.setVisible(false);
			MoreGamesButton.setVisible(false);
			customTortugaLayer.setVisible(true);
			break;
		case BUYING:
			worldController.paused = true;
			customTortugaLayer.setVisible(false);
			tortugaLayer.setVisible(false);
			continueLayer.setVisible(false);
			fullVersionLayer.setVisible(false);
			shopButton.setVisible(false);
			MoreGamesButton.setVisible(false);
			buyingLayer.setVisible(true);
			break;
		case ADS:
			worldController.paused = true;
			customTortugaLayer.setVisible(false);
			tortugaLayer.setVisible(false);
			continueLayer.setVisible(false);
			buyingLayer.setVisible(false);
			shopButton.setVisible(false);
			MoreGamesButton.setVisible(false);
			fullVersionLayer.setVisible(true);
			break;
		}
		
		// World first, then the HUD, so HUD sprites cover the scrolling level.
		renderWorld(batch);
		renderGUI (batch);

		// The camera button set foto during input handling before this render, so this frame was
		// just drawn with those four tables hidden; the screenshot is taken before they are shown
		// again.
		if (foto){			
			charSkin.saveScreenshot(worldController.plataformInterf);
			botonesLayer.setVisible(true);
			btnsIzq.setVisible(true);
			btnsDer.setVisible(true);
			miniJuegoLayer.setVisible(true);
			foto=false;
		}
		
		
	}
	/*
	 * Funcion que renderiza el nivel fuera de las capas de los botones
	 */
	private void renderWorld (SpriteBatch batch) {
		// applyTo moves camara to the helper's position, and touchDragged drives that position
		// through setSpeed.
		worldController.cameraHelper.applyTo(camara);
		batch.setProjectionMatrix(camara.combined);
		batch.begin();
		worldController.world.render(batch,camara);
		batch.end();
	}
	/*
	 * Funcion que renderiza la interfaz de usuario
	 */
	private void renderGUI (SpriteBatch batch){
		// Everything in this batch pass is drawn in HUD units with y pointing down.
		batch.setProjectionMatrix(camaraGUI.combined);
		batch.begin();
		
		
		// draw skin items
		renderGUIGabCount(batch);
		renderGUILiveCount(batch);
		renderGUITortugaMiniatura(batch);
		renderGUITortugaRotulo(batch);
		// Drawn last in this pass, so in CUSTOM and BUYING the full-screen background covers the
		// world and the counters, and in BUYING also the miniature and banner drawn just before
		// it.
		renderGUITortugaFondo(batch);		
		
		// The batch must end here because the stage draws next with its own batch.
		batch.end();

		// draw UI elements that have to draw stage
		renderStageLayers();
		
		// draw SKIN options (new batches)
		renderGUITortuga(batch);

	}

	private void rebuildStage () {
		
		// Builds every overlay from the current stage size; positions are fractions of that size,
		// for example shopButton at 45% of the width and 92% of the height.
		continueLayer = buildGameOverLayer();
		fullVersionLayer = buildFullVersionLayer();
		buyingLayer = buildShopLayer();
		shopButton = buildShopButton();
		shopButton.setPosition(stage.getWidth()*0.45f, stage.getHeight()*0.92f);
		MoreGamesButton = buildMoreGamesButton();
		MoreGamesButton.setPosition(stage.getWidth()*0.6f, stage.getHeight()*0.92f);
		customTortugaLayer = buildCustomLayer();
		tortugaLayer = buildCustomButton();
		tortugaLayer.setPosition(100, 70);
		
		// Clearing first removes the actors of any earlier build before the new ones are added.
		stage.clear();
		
		
		// Add order is draw order: later actors draw on top and get hit tests first, so the button
		// from buildTrucoButton, added last, sits above every overlay.
		stage.addActor(continueLayer);
		stage.addActor(fullVersionLayer);
		stage.addActor(shopButton);
		stage.addActor(MoreGamesButton);
		stage.addActor(buyingLayer);
		stage.addActor(customTortugaLayer);
		stage.addActor(tortugaLayer);
		stage.addActor(buildTrucoButton());
		
	}
	
	/**
	 * Funcion que construye la capa donde esta el boton de corazon para entrar en customizacion
	 */
	private Table buildCustomButton(){
		Table layer = new Table();
		
		 Button Btn = new Button(skinWindow, "pinceles");
		 Btn.addListener(new ChangeListener()
		 	{
	         public void changed (ChangeEvent event, Actor actor) 
	         {
	        	 // random(1, 4) includes both ends, so a roll of 3 or 4 shows an ad on about half
	        	 // of the presses; the state changes to CUSTOM either way.
	        	 if (MathUtils.random(1, 4) > 2) worldController.plataformInterf.showAd(true);
	        	 menuState = MENU_STATE.CUSTOM;
	         		}
	             });
		 // The button is 30% of the stage in each direction; rebuildStage places this table at
		 // (100, 70).
		 layer.add(Btn).width(stage.getWidth() * 0.3f).height(stage.getHeight() * 0.3f);
		 return layer;
	}
	private Table buildMoreGamesButton(){
		Table layer = new Table();
		
		 Button Btn = new Button(skinWindow, "moregames");
		 Btn.addListener(new ChangeListener()
		 	{
	         public void changed (ChangeEvent event, Actor actor) 
	         {
	        	 // Only calls the platform interface; menuState stays as it is.
	        	 worldController.plataformInterf.moreGames();       	
	         		}
	             });
		 layer.add(Btn).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f);
		 return layer;
	}
	private Table buildShopButton(){
		Table layer = new Table();
		
		 Button Btn = new Button(skinWindow, "shop");
		 Btn.addListener(new ChangeListener()
		 	{
	         public void changed (ChangeEvent event, Actor actor) 
	         {
	        	 // The shop opens through the state alone; on the next render the other overlays
	        	 // are hidden and buyingLayer is shown.
	        	 menuState = MENU_STATE.BUYING;       	
	         		}
	             });
		 layer.add(Btn).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f);
		 return layer;
	}
	private Table buildTrucoButton(){
		Table layer = new Table();
		 // Reuses the pinceles style, at only 5% of the stage.
		 Button Btn = new Button(skinWindow, "pinceles");
		 Btn.addListener(new ChangeListener()
		 	{
	         public void changed (ChangeEvent event, Actor actor) 
	         {
	        	 // Each press adds 20 lives and 50 gambas and saves straight away.
	     		GamePreferences.instance.liveCount += 20;
	     		GamePreferences.instance.gabCount += 50;
	     		 
	     		GamePreferences.instance.save();       	
	         		}
	             });
		 layer.add(Btn).width(stage.getWidth() * 0.05f).height(stage.getHeight() * 0.05f);
		 // Placed at the left edge at full stage height, which is the top-left corner because
		 // stage y points up.
		 layer.setPosition(0, stage.getHeight());
		 return layer;
	}
	/**
	 * Funcion que construye la capa donde se introduce toda la parte de customizacion
	 */
	private Table buildCustomLayer(){
		

		Table layer = new Table();
		layer.setSkin(skinWindow);
		// The layer covers the whole stage, so the centring below works out to (0, 0).
		layer.setSize(stage.getWidth(), stage.getHeight());
		layer.setPosition(
				stage.getWidth() * 0.5f - layer.getWidth() * 0.5f,
				stage.getHeight() * 0.5f - layer.getHeight() * 0.5f);
		
		
		//boton de camara//
		Button btnFoto = new Button (skinWindow, "camara");
		btnFoto.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {	
				// Hiding these four tables leaves only the character and the background in the
				// next frame, which render captures through foto.
				botonesLayer.setVisible(false);
				btnsIzq.setVisible(false);
				btnsDer.setVisible(false);
				miniJuegoLayer.setVisible(false);
				
				//poner la publicidad//
				worldController.plataformInterf.showAd(false);
				// render saves the screenshot after the frame is drawn, then shows the four tables
				// again.
				foto = true;
				AssetsMenu.instance.sounds.cameraShot.play();
			}

		});	
		
		
		//botones Izquierda//
		btnsIzq = buildBotonesIzq();
		
		// Empty middle cell, 30% by 60% of the stage, that keeps the two arrow columns apart;
		// renderGUITortuga draws the large character around the centre of the screen.
		Table cuerpo = new Table();
		
		//botones Derecha//
		btnsDer = buildBotonesDer();
		
		Table skinLayer = new Table();
		skinLayer.add(btnsIzq);
		skinLayer.add(cuerpo).size(stage.getWidth()* 0.3f, stage.getHeight()* 0.6f);
		skinLayer.add(btnsDer);
		
		//boton Guardar//
		Button btnSave = new Button (skinWindow, "save");
		btnSave.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {	
				// While the shell, head or foot shows a part flagged ShowFull (drawn with a
				// padlock), pressing save does nothing and the screen stays in CUSTOM.
				if (charSkin.imgCharCaparazonShowFull ||charSkin.imgCharHeadShowFull ||charSkin.imgCharFootShowFull){
					
				} else {	
					worldController.plataformInterf.showAd(false);
					GamePreferences.instance.save();
					
					charSkinMin.init();
					menuState = MENU_STATE.NORMAL;
				}
			}
		});	
		
		botonesLayer = new Table();
		// The camera button sits above the save button in a single column.
		botonesLayer.add(btnFoto).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(stage.getWidth() * 0.02f);
		botonesLayer.row();
		botonesLayer.add(btnSave).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(stage.getWidth() * 0.02f);
		
		//tabla para la zona de customizacion//
		Table tableCustom = new Table();
		// Three cells: the button column, the arrow-and-preview block with 15% side padding, and a
		// 1% spacer on the right to match the left cell.
		tableCustom.add(botonesLayer).left().width(stage.getWidth() * 0.01f);
		tableCustom.add(skinLayer).pad(0, stage.getWidth() * 0.15f, 0, stage.getWidth() * 0.15f);
		tableCustom.add().width(stage.getWidth() * 0.01f);
		
		//MINIJUEGOS//
		Table tableMinijuegos = new Table();
		// Kept in a field so the camera button can hide it.
		miniJuegoLayer = buildminijuegoslayer();
		tableMinijuegos.add(miniJuegoLayer);
		
		//colocamos todo en la tabla//
		layer.add(tableCustom).padTop(stage.getHeight()* 0.1f);
		layer.row();
		layer.add(tableMinijuegos).padTop(stage.getHeight()* 0.05f);
		
		//subimos la capa//
		layer.setVisible(false);
		return layer;
	}	

	
	/*
	 * Funcion que construye la capa de seleccion de minijuegos
	 */
	private Table buildminijuegoslayer(){
		Table layer = new Table();
		
		Button btnLeft = new Button (skinWindow, "izquierda");
		btnLeft.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Left and right can push the page to -1 or 4; setVisibility wraps it back into 0
				// to 3 before rebuilding the row.
				selectedMiniGameLayer--;			
				setVisibility();
			}
		});
		
		Button btnRight = new Button(skinWindow, "derecha");
		btnRight.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				selectedMiniGameLayer++;			
				setVisibility();
			}

		});	
		
		// Page 0 shows the minigame4 to minigame6 styles, which start minigames 4 to 6; page 1
		// holds minigames 1 to 3.
		btnMinijuego1 = new Button (skinWindow, "minigame4");
		btnMinijuego1.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.setMiniGame(4);	
			}
		});
		btnMinijuego1.setVisible(true);
		
		btnMinijuego2 = new Button (skinWindow, "minigame5");
		btnMinijuego2.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.setMiniGame(5);	
			}
		});	
		btnMinijuego2.setVisible(true);
		
		btnMinijuego3 = new Button (skinWindow, "minigame6");
		btnMinijuego3.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.setMiniGame(6);	
			}
		});	
		btnMinijuego3.setVisible(true);
		
		btnMinijuego4 = new Button (skinWindow, "minigame1");
		btnMinijuego4.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.setMiniGame(1);	
			}
		});
		btnMinijuego4.setVisible(true);
		
		btnMinijuego5 = new Button (skinWindow, "minigame2");
		btnMinijuego5.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.setMiniGame(2);	
			}
		});	
		btnMinijuego5.setVisible(true);
		
		btnMinijuego6 = new Button (skinWindow, "minigame3");
		btnMinijuego6.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.setMiniGame(3);	
			}
		});	
		btnMinijuego6.setVisible(true);

		btnMinijuego7 = new Button (skinWindow, "minigame7");
		btnMinijuego7.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.setMiniGame(7);	
			}
		});	
		btnMinijuego7.setVisible(true);
		btnMinijuego8 = new Button (skinWindow, "minigame8");
		btnMinijuego8.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.setMiniGame(8);	
			}
		});	
		btnMinijuego8.setVisible(true);
		btnMinijuego9 = new Button (skinWindow, "minigame9");
		btnMinijuego9.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.setMiniGame(9);	
			}
		});	
		btnMinijuego9.setVisible(true);
		// minijuegos bloqueados
		btnMinijuego10 = new Button (skinWindow, "minigame-bloqueado");
		btnMinijuego10.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
			}
		});	
		btnMinijuego10.setVisible(true);
		btnMinijuego11 = new Button (skinWindow, "minigame-bloqueado");
		btnMinijuego11.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
			}
		});	
		btnMinijuego11.setVisible(true);
		btnMinijuego12 = new Button (skinWindow, "minigame-bloqueado");
		btnMinijuego12.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
			}
		});	
		btnMinijuego12.setVisible(true);
		
		
		//titulo de minijuegos//
		Table titleMinigamesTable = new Table();
		
		// Title scale grows with screen width: a screen 200 pixels wider than VIEWPORT_GUI_WIDTH
		// gives 0.7 + 0.2 = 0.9, and a narrower screen shrinks it.
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		
		final Color col = new Color(0.9f,0.9f,0.9f,1);
		Label messageLine1 = new Label (Translate.instance.miniJuegos, skinWindow, "default", col);
		messageLine1.setFontScale(0.7f + 0.001f * dif);
		titleMinigamesTable.add(messageLine1);
		
		//tabla para los 3 botones//
		selectMinigamesTable = new Table();
		// This first fill matches case 0 of setVisibility, so the two must change together.
		selectMinigamesTable.add (btnMinijuego1).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
		selectMinigamesTable.add (btnMinijuego2).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
		selectMinigamesTable.add (btnMinijuego3).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
		
		//tabla para los botones de cambiar//
		Table MinigamesTable = new Table();
		// Arrows at 6% by 10% of the stage sit on each side of the three-button row.
		MinigamesTable.add(btnLeft).width(stage.getWidth() * 0.06f).height(stage.getHeight() * 0.1f).padRight(stage.getWidth() * 0.01f);
		MinigamesTable.add(selectMinigamesTable);
		MinigamesTable.add(btnRight).width(stage.getWidth() * 0.06f).height(stage.getHeight() * 0.1f).padLeft(stage.getWidth() * 0.01f);
		
		layer.add(titleMinigamesTable);
		layer.row();
		layer.add(MinigamesTable);		
		
		return layer;
	
	}
	
	
	/*
	 * Muestra el grupo de minijuegos seleccionado
	 */
	private void setVisibility(){
		
		// A step left from page 0 gives -1, which becomes 3; a step right from page 3 gives 4, and
		// 4 % 4 is 0, so the pages cycle.
		if (selectedMiniGameLayer<0)selectedMiniGameLayer = 3; 
		selectedMiniGameLayer = selectedMiniGameLayer%4;
		switch (selectedMiniGameLayer) {
		case 0:
			// Each case clears and refills the row, so the table holds only three buttons at a
			// time, with the same cell sizes as the first fill.
			selectMinigamesTable.clear();
			selectMinigamesTable.add (btnMinijuego1).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
			selectMinigamesTable.add (btnMinijuego2).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
			selectMinigamesTable.add (btnMinijuego3).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);	
			break;
		case 1:
			selectMinigamesTable.clear();
			selectMinigamesTable.add (btnMinijuego4).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
			selectMinigamesTable.add (btnMinijuego5).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
			selectMinigamesTable.add (btnMinijuego6).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
			break;
		case 2:
			selectMinigamesTable.clear();
			selectMinigamesTable.add (btnMinijuego7).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
			selectMinigamesTable.add (btnMinijuego8).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
			selectMinigamesTable.add (btnMinijuego9).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
			break;
		case 3:
			selectMinigamesTable.clear();
			selectMinigamesTable.add (btnMinijuego10).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
			selectMinigamesTable.add (btnMinijuego11).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
			selectMinigamesTable.add (btnMinijuego12).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f).pad(0, stage.getWidth() * 0.02f, 0, stage.getWidth() * 0.02f);
			break;
		default:
			// Only logged; the table keeps its last contents.
			Gdx.app.debug(null, "layer minigame no existe: " + selectedMiniGameLayer);
			break;
		}
	}
	
	/*
	 * Construye los botones con funcionalidad izquierda
	 */
	private Table buildBotonesIzq(){
		Table layer = new Table();
		
		// Rows from top to bottom are head, cara, caparazon and foot; each calls the matching Down
		// method on charSkin.
		Button btnLeftHead = new Button (skinWindow, "izquierda");
		btnLeftHead.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				charSkin.changeHeadSkinDown();
			}
		});	
		Button btnLeftCara = new Button (skinWindow, "izquierda");
		btnLeftCara.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				charSkin.changeCaraSkinDown();
			}
		});	
		Button btnLeftCap = new Button (skinWindow, "izquierda");
		btnLeftCap.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				charSkin.changeCaparazonSkinDown();
			}
		});
		Button btnLeftFoot = new Button (skinWindow, "izquierda");
		btnLeftFoot.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				charSkin.changeFootSkinDown();
			}
		});	
		// Same cell size and row order as buildBotonesDer, so each left arrow lines up with the
		// right arrow for the same part.
		layer.add(btnLeftHead).width(stage.getWidth() * 0.06f).height(stage.getHeight() * 0.1f).pad(stage.getWidth() * 0.01f);
		layer.row();
		layer.add(btnLeftCara).width(stage.getWidth() * 0.06f).height(stage.getHeight() * 0.1f).pad(stage.getWidth() * 0.01f);
		layer.row();
		layer.add(btnLeftCap).width(stage.getWidth() * 0.06f).height(stage.getHeight() * 0.1f).pad(stage.getWidth() * 0.01f);
		layer.row();
		layer.add(btnLeftFoot).width(stage.getWidth() * 0.06f).height(stage.getHeight() * 0.1f).pad(stage.getWidth() * 0.01f);

		
		return layer;
	}
	
	/*
	 * Construye los botones con funcionalidad derecha
	 */
	private Table buildBotonesDer(){
		Table layer = new Table();
		
		// Mirror of buildBotonesIzq, using the Up methods.
		Button btnRightHead = new Button (skinWindow, "derecha");
		btnRightHead.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				charSkin.changeHeadSkinUp();
			}
		});
		Button btnRightCara = new Button (skinWindow, "derecha");
		btnRightCara.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				charSkin.changeCaraSkinUp();
			}
		});	
		Button btnRightCap = new Button (skinWindow, "derecha");
		btnRightCap.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				charSkin.changeCaparazonSkinUp();
			}
		});	
		Button btnRightFoot = new Button (skinWindow, "derecha");
		btnRightFoot.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				charSkin.changeFootSkinUp();
			}
		});	
		layer.add(btnRightHead).width(stage.getWidth() * 0.06f).height(stage.getHeight() * 0.1f).pad(stage.getWidth() * 0.01f);
		layer.row();
		layer.add(btnRightCara).width(stage.getWidth() * 0.06f).height(stage.getHeight() * 0.1f).pad(stage.getWidth() * 0.01f);
		layer.row();
		layer.add(btnRightCap).width(stage.getWidth() * 0.06f).height(stage.getHeight() * 0.1f).pad(stage.getWidth() * 0.01f);
		layer.row();
		layer.add(btnRightFoot).width(stage.getWidth() * 0.06f).height(stage.getHeight() * 0.1f).pad(stage.getWidth() * 0.01f);

		return layer;
	}

	
	
	
	private Table buildGameOverLayer () {
		Table layer = new Table();
		layer.setSkin(skinWindow);
		layer.setBackground("background-message");
		// A panel of 70% by 85% of the stage, centred: x is 0.5w - 0.35w = 0.15w.
		layer.setSize(stage.getWidth() * 0.70f, stage.getHeight() * 0.85f);
		layer.setPosition(
				stage.getWidth() * 0.5f - layer.getWidth() * 0.5f,
				stage.getHeight() * 0.5f - layer.getHeight() * 0.5f);
		layer.setVisible(false);
		// top() pins the rows to the top of the panel.
		layer.top();	
				
		Button btnQuit = new Button (skinWindow, "cancel");
		btnQuit.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Closing only changes the state; lives are still zero, so tapping a level opens
				// this overlay again.
				menuState = MENU_STATE.NORMAL;	
			}
		});		
		// A left pad of 60% of the stage pushes the close button toward the right of the panel.
		layer.add(btnQuit).padLeft(stage.getWidth() * 0.6f);	
		layer.row();
		
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		
		final Color col = new Color(1, 1, 1, 1);
		// The title is a fixed string; the other two lines come from Translate.
		Label messageLine1 = new Label ("game over", skinWindow, "default", new Color(0.9f, 0.2f, 0.2f, 1));
		messageLine1.setFontScale(1f + 0.001f * dif);
		layer.add(messageLine1).padBottom(stage.getHeight() * 0.1f);
		layer.row();
		Label messageLine2 = new Label (Translate.instance.necesitasVidas, skinWindow, "default", col);
		messageLine2.setFontScale(0.8f + 0.001f * dif);
		layer.add(messageLine2);
		layer.row();
		Label messageLine3 = new Label (Translate.instance.paraJugarMas, skinWindow, "default", col);
		messageLine3.setFontScale(0.8f + 0.001f * dif);
		layer.add(messageLine3);
		
		return layer;
	}
	
	
	private Table buildFullVersionLayer () {
		Table layer = new Table();
		layer.setSkin(skinWindow);
		layer.setBackground("background-message");
		// Same panel size, position and close button as the game-over layer.
		layer.setSize(stage.getWidth() * 0.70f, stage.getHeight() * 0.85f);
		layer.setPosition(
				stage.getWidth() * 0.5f - layer.getWidth() * 0.5f,
				stage.getHeight() * 0.5f - layer.getHeight() * 0.5f);
		
		layer.setVisible(false);
		layer.top();	
				
		Button btnQuit = new Button (skinWindow, "cancel");
		btnQuit.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// renderGUITortugaRotulo resets rotulo before it switches to ADS, so this panel
				// does not reopen by itself after closing.
				menuState = MENU_STATE.NORMAL;
			}
		});		
		layer.add(btnQuit).padLeft(stage.getWidth() * 0.6f);	
		layer.row();
		
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		
		//lbl Full
		Label messageLine1 = new Label (Translate.instance.versionCompleta, skinWindow, "default", new Color(0.2f, 0.9f, 0.2f, 1));
		messageLine1.setFontScale(1f + 0.001f * dif);
		layer.add(messageLine1);
		layer.row();
		final Color col = new Color(1, 1, 1, 1);
		Label messageLine2 = new Label ("+ " + Translate.instance.proxLevels, skinWindow, "default", col);
		messageLine2.setFontScale(0.8f + 0.001f * dif);
		layer.add(messageLine2);
		layer.row();
		Label messageLine3 = new Label ("- " + Translate.instance.sinPubli, skinWindow, "default", col);
		messageLine3.setFontScale(0.8f + 0.001f * dif);
		layer.add(messageLine3);
		layer.row();
		Label messageLine4 = new Label ("+ " + Translate.instance.ropaYacc, skinWindow, "default", col);
		messageLine4.setFontScale(0.8f + 0.001f * dif);
		layer.add(messageLine4);
		layer.row();
		
		//btn get
		Button btnGet = new Button (skinWindow, "get");
		btnGet.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The purchase is left to the platform interface; this listener does not change
				// menuState.
				worldController.plataformInterf.buyFullVersion();
			}
		});		
		layer.row();
		layer.add(btnGet).width(stage.getWidth() * 0.11f).height(stage.getHeight() * 0.13f).padTop(stage.getHeight() * 0.05f);	
		
		return layer;
	}
	
	private Table buildShopLayer () {
		Table layer = new Table();
		
		layer.setSkin(skinWindow);
		// A full-stage shop with its content pinned to the top in three rows: title and close
		// button, item images, buy buttons.
		layer.setSize(stage.getWidth(), stage.getHeight());
		layer.setPosition(
				stage.getWidth() * 0.5f - layer.getWidth() * 0.5f,
				stage.getHeight() * 0.5f - layer.getHeight() * 0.5f);
		
		layer.setVisible(false);
		layer.top();	
		
		Color col = new Color(0.9f, 0.9f, 0.9f, 1);
		//label tienda
		Label label = new Label (Translate.instance.tienda, skinWindow, "default", col);
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		label.setFontScale(1f + 0.001f * dif);
		
		//boton de salida//
		Table layer2 = new Table();
		
		Button btnQuit = new Button (skinWindow, "cancel");
		btnQuit.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				menuState = MENU_STATE.NORMAL;
			}
		});		
		layer2.setSize(stage.getWidth(), stage.getHeight());
		// A left pad of 35% and a right pad of 25% put the title near the middle, with the close
		// button to its right.
		layer2.add(label).pad(stage.getHeight() * 0.02f, stage.getWidth() * 0.35f, stage.getHeight() * 0.05f, stage.getWidth() * 0.25f);
		layer2.add(btnQuit).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.12f);
		
		layer.add(layer2).center();
		layer.row();
		
		//modo tienda//
		Table layer3 = new Table();

		Image item1 =  new Image(AssetsMenu.instance.levelDecoration.vidas50);
		// Each item image takes 27% of the stage width; the buttons row below uses pads to sit
		// under the images.
		layer3.add(item1).width(stage.getWidth()* 0.27f).height(stage.getHeight()* 0.5f);
		
		Image item2 =  new Image(AssetsMenu.instance.levelDecoration.gambas500);
		layer3.add(item2).width(stage.getWidth()* 0.27f).height(stage.getHeight()* 0.5f);
		
		Image item3 =  new Image(AssetsMenu.instance.levelDecoration.fullversion);
		layer3.add(item3).width(stage.getWidth()* 0.27f).height(stage.getHeight()* 0.5f);
		
		layer.add(layer3);
		
		layer.row();
		
		Table layer4 = new Table();

		Button buyLives = new Button (skinWindow, "get");
		// Each get button hands the purchase to the platform interface; the HUD counts are read
		// from GamePreferences on every frame.
		buyLives.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.plataformInterf.buyVidas();	
			}
		});
		layer4.add(buyLives).width(stage.getWidth() * 0.11f).height(stage.getHeight() * 0.13f).padTop(stage.getHeight() * 0.02f);	
		
		Button buyGambas = new Button (skinWindow, "get");
		buyGambas.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.plataformInterf.buyGambas();	
			}
		});
		// Pads of 16% on both sides of the middle button spread the three buttons out under the
		// images.
		layer4.add(buyGambas).width(stage.getWidth() * 0.11f).height(stage.getHeight() * 0.13f).padLeft(stage.getWidth() * 0.16f).padRight(stage.getWidth() * 0.16f).padTop(stage.getHeight() * 0.02f);	
		
		Button buyFull = new Button (skinWindow, "get");
		buyFull.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.plataformInterf.buyFullVersion();
			}
		});
		// The full flag is read once, when the layer is built, so the dimming reflects the state
		// at that time; only the colour changes.
		if (GamePreferences.instance.full) buyFull.setColor(1, 1, 1, 0.5f);
		layer4.add(buyFull).width(stage.getWidth() * 0.11f).height(stage.getHeight() * 0.13f).padTop(stage.getHeight() * 0.02f);	

		layer.add(layer4);
		
		
		return layer;
	}
	
	/*
	 * Funcion que renderiza el fondo de la escena de customizacion
	 */
	private void renderGUITortugaFondo(SpriteBatch batch){
		
		if (menuState == MENU_STATE.CUSTOM || menuState == MENU_STATE.BUYING) {
			// flipY true matches the y-down GUI camera, and the texture is stretched over the
			// whole GUI viewport.
			batch.draw(AssetsMenu.instance.levelDecoration.fondoCustom, 0, 0, 0, 0, camaraGUI.viewportWidth,camaraGUI.viewportHeight, 1.0f, 1.0f, 0, 0, 0, AssetsMenu.instance.levelDecoration.fondoCustom.getWidth(), AssetsMenu.instance.levelDecoration.fondoCustom.getHeight(), false, true);
		}
	}

	/*
	 * Funcion que renderiza la tortuga grande, stats y candados de customizacion
	 */
	private void renderGUITortuga(SpriteBatch batch){
		// Runs after the stage in its own batch pass, so the large character and the stats draw
		// over the customization buttons.
		if (menuState == MENU_STATE.CUSTOM) {		
		    batch.setProjectionMatrix(camaraGUI.combined);
			batch.begin();

			// menu con stats + tortuga
			x = camaraGUI.viewportWidth * 0.5f;
			y = camaraGUI.viewportHeight * 0.5f;
			
			// Offsets add up part by part from the centre: shell at (-40, -20), foot at (-32, 42),
			// cara at (53, -73), head at (43, -121).
			float offsetHeight = -20;
			float offsetWidth = -40;
			// A locked part gets a padlock first, then the part itself is drawn at 40% alpha; the
			// colour goes back to opaque right after, so later draws keep full alpha.
			if (charSkin.imgCharCaparazonShowFull) {
				batch.draw (AssetsMenu.instance.levelDecoration.candado, x - AssetsMenu.instance.levelDecoration.candado.getRegionWidth()* 0.5f + offsetWidth,y + AssetsMenu.instance.levelDecoration.candado.getRegionHeight()*0.5f + offsetHeight, 0, 0, AssetsMenu.instance.levelDecoration.candado.getRegionWidth(), AssetsMenu.instance.levelDecoration.candado.getRegionHeight(), 1, -1, 0);
				batch.setColor(1, 1, 1, 0.4f);			
			}
		    // The (1, -1) scale turns the region upright under the y-down camera.
		    batch.draw (charSkin.imgCharCascara, x - charSkin.imgCharCascara.getRegionWidth()* 0.5f + offsetWidth,y + charSkin.imgCharCascara.getRegionHeight()*0.5f + offsetHeight, 0, 0, charSkin.imgCharCascara.getRegionWidth(), charSkin.imgCharCascara.getRegionHeight(), 1, -1, 0);
		    batch.setColor(1, 1, 1, 1);	
			
			offsetHeight += 62;
			offsetWidth += 8;
			if (charSkin.imgCharFootShowFull) {
				batch.draw (AssetsMenu.instance.levelDecoration.candado, x - AssetsMenu.instance.levelDecoration.candado.getRegionWidth()* 0.5f + offsetWidth,y + AssetsMenu.instance.levelDecoration.candado.getRegionHeight()*0.5f + offsetHeight , 0, 0, AssetsMenu.instance.levelDecoration.candado.getRegionWidth(), AssetsMenu.instance.levelDecoration.candado.getRegionHeight(), 1, -1, 0);
				batch.setColor(1, 1, 1, 0.4f);			
			}
			// The foot's y uses originalHeight, while the other parts use the region height.
			batch.draw (charSkin.imgCharFoot, x - charSkin.imgCharFoot.getRegionWidth()* 0.5f + offsetWidth,y + charSkin.imgCharFoot.originalHeight*0.5f + offsetHeight, 0, 0, charSkin.imgCharFoot.getRegionWidth(), charSkin.imgCharFoot.getRegionHeight(), 1, -1, 0);
			batch.setColor(1, 1, 1, 1);		
			
			offsetHeight -= 115;
			offsetWidth += 85;
			batch.draw (charSkin.imgCharCara, x - charSkin.imgCharCara.getRegionWidth()* 0.5f + offsetWidth,y + charSkin.imgCharCara.getRegionHeight()*0.5f + offsetHeight, 0, 0, charSkin.imgCharCara.getRegionWidth(), charSkin.imgCharCara.getRegionHeight(), 1, -1, 0);
			
			offsetHeight -= 48;
			offsetWidth -= 10;
			if (charSkin.imgCharHeadShowFull) {
				batch.draw (AssetsMenu.instance.levelDecoration.candado, x - AssetsMenu.instance.levelDecoration.candado.getRegionWidth()* 0.5f + offsetWidth,y + AssetsMenu.instance.levelDecoration.candado.getRegionHeight()*0.5f + offsetHeight, 0, 0, AssetsMenu.instance.levelDecoration.candado.getRegionWidth(), AssetsMenu.instance.levelDecoration.candado.getRegionHeight(), 1, -1, 0);
				batch.setColor(1, 1, 1, 0.4f);			
			}
			batch.draw	(charSkin.imgCharHead, x - charSkin.imgCharHead.getRegionWidth()* 0.5f + offsetWidth,y + charSkin.imgCharHead.getRegionHeight()*0.5f + offsetHeight, 0, 0, charSkin.imgCharHead.getRegionWidth(), charSkin.imgCharHead.getRegionHeight(), 1, -1, 0);
		    batch.setColor(1, 1, 1, 1);	
		    
		    //STATS
			x = camaraGUI.viewportWidth - 220;
			y = 50;
			fontNormal.setColor(0.5f, 1, 0.5f, 1);
			
			fontNormal.draw(batch, "lvl:", x + 15, y + 30);
			fontNormal.setColor(1, 1, 1, 1);
			// Levels are numbered across worlds: with worldUnLock 2 and levelUnLock 3, the value
			// shown is LEVELS_NUMBER + 3.
			fontNormal.draw(batch,""+((GamePreferences.instance.worldUnLock-1) * Constants.LEVELS_NUMBER + GamePreferences.instance.levelUnLock),x + 110, y + 30);	
			
			// Each icon below is drawn at 100 by 100 and scaled 0.4 about its centre, so it covers
			// about 40 units around (x + 50, y + 50); its count sits 90 units to the right.
			y+=70;
			
			//vida
			batch.draw(AssetsMenu.instance.levelDecoration.vida, x, y, 50, 50, 100, 100, 0.4f, -0.4f, 0);
			fontNormal.draw(batch, "" + GamePreferences.instance.liveCount, x + 90, y + 30);	
			
			y+=70;
			//gamba
			batch.draw(AssetsMenu.instance.levelDecoration.gamba, x, y, 50, 50, 100, 100, 0.4f, -0.4f, 0);
			fontNormal.draw(batch, "" + GamePreferences.instance.gabCount, x + 90, y + 30);
			
			// The star uses a 0.5 scale, a little larger than the other icons.
			y+=70;
			//star
			batch.draw(AssetsMenu.instance.levelDecoration.star, x, y, 50, 50, 100, 100, 0.5f, -0.5f, 0);
			fontNormal.draw(batch, "" + GamePreferences.instance.starCount, x + 90, y + 30);

			
			batch.end();
		}
	}
	
	/**
	 * Funcion que renderiza la tortuga miniatura del menu
	 */
	private void renderGUITortugaMiniatura(SpriteBatch batch){
		// MINIATURA
		if ( menuState != MENU_STATE.CUSTOM) {
			// The miniature is anchored 100 units from the left at the bottom edge of the y-down
			// GUI view. The width and height arguments shrink each part to 70%, while the
			// positions still use the full region sizes.
			x = 100;
			y = camaraGUI.viewportHeight;
			
			// Offsets: shell at (0, -80), foot at (3, -32), cara at (63, -122), head at (63,
			// -162).
			float offsetHeight = -80;
			float offsetWidth = 0;
			
			
			batch.draw (charSkin.imgCharCascara, x - charSkin.imgCharCascara.getRegionWidth()* 0.5f + offsetWidth,y + charSkin.imgCharCascara.getRegionHeight()*0.5f + offsetHeight, 0, 0, 0.7f*charSkin.imgCharCascara.getRegionWidth(), 0.7f*charSkin.imgCharCascara.getRegionHeight(), 1, -1, 0);
			
			offsetHeight += 48;
			offsetWidth += 3;
			batch.draw (charSkin.imgCharFoot, x - charSkin.imgCharFoot.getRegionWidth()* 0.5f + offsetWidth,y + charSkin.imgCharFoot.originalHeight*0.5f + offsetHeight, 0, 0, 0.7f*charSkin.imgCharFoot.getRegionWidth(), 0.7f*charSkin.imgCharFoot.getRegionHeight(), 1, -1, 0);
			
			offsetHeight -= 90;
			offsetWidth += 60;
			batch.draw (charSkin.imgCharCara, x - charSkin.imgCharCara.getRegionWidth()* 0.5f + offsetWidth,y + charSkin.imgCharCara.getRegionHeight()*0.5f + offsetHeight, 0, 0, 0.7f*charSkin.imgCharCara.getRegionWidth(), 0.7f*charSkin.imgCharCara.getRegionHeight(), 1, -1, 0);
			
			offsetHeight -= 40;
			offsetWidth += 0;
			batch.draw	(charSkin.imgCharHead, x - charSkin.imgCharHead.getRegionWidth()* 0.5f + offsetWidth,y + charSkin.imgCharHead.getRegionHeight()*0.5f + offsetHeight, 0, 0, 0.7f*charSkin.imgCharHead.getRegionWidth(), 0.7f*charSkin.imgCharHead.getRegionHeight(), 1, -1, 0);
		}
	}
	/**
	 * Funcion que renderiza los rotulos de los diferentes niveles
	 */
	private void renderGUITortugaRotulo(SpriteBatch batch){
		if ( menuState != MENU_STATE.CUSTOM) {
			// rotulo comes from preferences and picks a banner or an interstitial. For 4 or 10, an
			// interstitial is tried, the full-version panel opens when showInters returns false,
			// and rotulo resets to 0 either way. For 3, 6 and 8, a banner is drawn on every frame
			// while the value stays. For 9, the panel opens and rotulo resets only without the
			// full version. Other values do nothing.
			switch (GamePreferences.instance.rotulo) {
			case 4: 
			case 10:
				// A state change here shows on the next render, because this frame's visibility
				// switch has already run.
				if (!(worldController.plataformInterf.showInters())) menuState = MENU_STATE.ADS;
				GamePreferences.instance.rotulo=0;
				break;
			case 8: 
				x = 140;
				y = camaraGUI.viewportHeight - 5;
				// A 350 by 70 banner drawn at (140, viewport height - 5); the -1 y scale makes it
				// extend upward on screen from there.
				batch.draw	(AssetsMenu.instance.levelDecoration.customizeRotulo, x, y, 0, 0, 350, 70, 1, -1, 0);
				break;
			case 3: case 6: 
				x = 140;
				y = camaraGUI.viewportHeight - 5;
				batch.draw	(AssetsMenu.instance.levelDecoration.minigamesRotulo, x, y, 0, 0, 350, 70, 1, -1, 0);
				break;
			case 9:
				if (!GamePreferences.instance.full){
					menuState = MENU_STATE.ADS;
					GamePreferences.instance.rotulo=0;
				}
				break;			
			}
		}
	}
	
	/**
	 * Funcion principal que llama a todos los actores que conforman el escenario
	 */
	private void renderStageLayers () {
		// act runs the actors' actions with this frame's delta time before draw shows them.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	private void renderGUIFps (SpriteBatch batch) {
		// Placed 100 units in from the right and 30 up from the bottom of the y-down GUI view.
		x = camaraGUI.viewportWidth - 100;
		y = camaraGUI.viewportHeight - 30;
		int fps = Gdx.graphics.getFramesPerSecond();
		if (fps >= 45) {
			// 45 or more FPS show up in green
			fontSmall.setColor(0f, 1f, 0f, 1f);
		} else if (fps >= 30) {
			// 30 or more FPS show up in yellow
			fontSmall.setColor(1f, 1f, 0f, 1f);
		} else {
			// less than 30 FPS show up in red
			fontSmall.setColor(1f, 0f, 0f, 1f);
		}
		// Font.draw(spritebatch,text,x,y) -> Origen de coordenadas arriba-izquierda, x derecha, y abajo
		fontSmall.draw(batch, "FPS: " + fps, x, y);
		fontSmall.setColor(1, 1, 1, 1); // white
	}

	private void renderGUIGabCount (SpriteBatch batch) {
		// The gamba counter sits at the top-left: the icon is 100 units scaled 0.35 about (50,
		// 50), so y = -20 puts its centre at 30 and the count text at y 10.
		x = 15;
		y = -20;
		batch.draw(AssetsMenu.instance.levelDecoration.gamba, x, y, 50, 50, 100, 100, 0.35f, -0.35f, 0);
		fontNormal.draw(batch, "" + GamePreferences.instance.gabCount, x + 90, y + 30);
	}
	
	private void renderGUILiveCount (SpriteBatch batch) {
		// The lives counter sits 200 units from the right edge, with the same layout as the gamba
		// counter.
		x = camaraGUI.viewportWidth - 200;
		y = -20;
		batch.draw(AssetsMenu.instance.levelDecoration.vida, x, y, 50, 50, 100, 100, 0.35f, -0.35f, 0);
		fontNormal.draw(batch, "" + GamePreferences.instance.liveCount, x + 90, y + 30);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// paused is set by render from menuState, so touches only act on the world in NORMAL.
		if (!worldController.paused) {
			tapX = screenX;
			tapY = screenY;
			beginTouchX = screenX;
			// A new touch stops any scrolling left over from an earlier drag.
			worldController.cameraHelper.setSpeed(0, 0);
		}
		// Returning false passes the event on to worldController as well.
		return false;
	}
	
	@Override
	public boolean touchDragged (int screenX, int screenY, int pointer) {
		if (!worldController.paused) {
			// Speed is 0.7 times the movement since the previous event, and positive when the
			// finger moves left: a drag from 300 to 280 sets 14.
			worldController.cameraHelper.setSpeed(0.7f*(beginTouchX-screenX), 0);
			// Moving the start point here makes the next speed reflect only the latest step.
			beginTouchX = screenX;
		}
		return false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {	
		if (!worldController.paused) {
			// A release within 10 pixels of the touchDown point on both axes counts as a tap;
			// longer moves were drags.
			final float distX = Math.abs(screenX - tapX);
			final float distY = Math.abs(screenY - tapY);
			if ( distX < 10 && distY < 10)
				testTouch();
		}
		return false;
	}
	
	/**
	 * Reused on every tap instead of allocating new rectangles.
	 */
	private Rectangle r1 = new Rectangle();
	private Rectangle r2 = new Rectangle();
	/**
	 * Funcion que procesa las pulsaciones sobre los botones del mundo
	 */
	private void testTouch(){// Coge la posicion incial pero la pasa a coordenadas a las que se mueve la camara
		// unproject maps the screen point into world units at the camera's current position and
		// flips y, matching the space of the button positions.
		Vector3 pos = new Vector3 (tapX,tapY,0); 
		camara.unproject(pos);
		tapX = pos.x;
		tapY = pos.y;

		// A 0.1 by 0.1 box whose top-right corner is the tap point; any overlap with a button's
		// bounds counts as a hit.
		r1.set(tapX - 0.1f, tapY - 0.1f, 0.1f, 0.1f);
		// Buttons are checked in order without stopping, so every unlocked button under the tap
		// reacts, and locked ones are skipped. The index passed to setGame is 1-based: the third
		// button of world 1 calls setGame(1, 3).
		for (int i=0;i<worldController.world.mundo1Btns.size;i++){
			if (!worldController.world.mundo1Btns.get(i).bloqueado){
				r2.set(worldController.world.mundo1Btns.get(i).position.x, worldController.world.mundo1Btns.get(i).position.y, worldController.world.mundo1Btns.get(i).bounds.width, worldController.world.mundo1Btns.get(i).bounds.height);	
				if (r1.overlaps(r2)) {
					Gdx.app.debug(null, "boton pulsado: " + (i+1));
					// With no lives, the game-over overlay opens instead of a level.
					if (GamePreferences.instance.liveCount == 0) menuState = MENU_STATE.GAMEOVER;
					else worldController.setGame(1,i+1);
				}
			}
		}
		// The same test for the world-2 buttons, which pass world number 2.
		for (int i=0;i<worldController.world.mundo2Btns.size;i++){
			if (!worldController.world.mundo2Btns.get(i).bloqueado){
				r2.set(worldController.world.mundo2Btns.get(i).position.x, worldController.world.mundo2Btns.get(i).position.y, worldController.world.mundo2Btns.get(i).bounds.width, worldController.world.mundo2Btns.get(i).bounds.height);	
				if (r1.overlaps(r2)) {
					Gdx.app.debug(null, "boton pulsado: " + (i+1));
					if (GamePreferences.instance.liveCount == 0) menuState = MENU_STATE.GAMEOVER;
					else worldController.setGame(2,i+1);
				}
			}
		}
		// These two objects have no locked check; a hit on either calls the matching platform
		// method.
		r2.set(worldController.world.tweet.position.x, worldController.world.tweet.position.y, worldController.world.tweet.bounds.width, worldController.world.tweet.bounds.height);	
		if (r1.overlaps(r2)) {
			worldController.plataformInterf.followTweet();
		}
		
		r2.set(worldController.world.facebook.position.x, worldController.world.facebook.position.y, worldController.world.facebook.bounds.width, worldController.world.facebook.bounds.height);	
		if (r1.overlaps(r2)) {
			worldController.plataformInterf.followFacebook();
		}
	}
	
	public void resize (int width, int height) {
		Gdx.app.debug(null, "width " + width + " height " + height);
		// The height stays at VIEWPORT_HEIGHT and the width follows the window ratio: a 1280 by
		// 720 window gives 1280/720, about 1.78 times VIEWPORT_HEIGHT.
		camara.viewportWidth =( Constants.VIEWPORT_HEIGHT / height) * width;
		// cameraHelper gets the new size before the camera is updated.
		worldController.cameraHelper.setviewport(camara.viewportWidth, camara.viewportHeight);
		camara.update();
		
		camaraGUI.viewportHeight = Constants.VIEWPORT_GUI_HEIGHT; 
		// The GUI camera follows the same rule with VIEWPORT_GUI_HEIGHT, and centring it keeps (0,
		// 0) at the top-left under the y-down setup.
		camaraGUI.viewportWidth = (Constants.VIEWPORT_GUI_HEIGHT / height) * width;
		camaraGUI.position.set(camaraGUI.viewportWidth/2,camaraGUI.viewportHeight/2,0);
		camaraGUI.update();
		
		// The stage viewport is updated as well, but the layer sizes were computed once in
		// rebuildStage and are not rebuilt here.
		stage.getViewport().update(width, height);
	}

	public void unprojectCamara (float x, float y) {
		Vector3 pos = new Vector3 (x,y,0);
		camara.unproject(pos);
	}
	
	
	@Override
	public void dispose () {
		// Releases the batch, the stage, both fonts, the skin and the controller's world.
		batch.dispose();
		stage.dispose();
		fontNormal.dispose();
		fontSmall.dispose();
		skinWindow.dispose();
		worldController.world.dispose();
	}

	
	
}
