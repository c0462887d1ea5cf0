/*
 * Draws the two-player minigame and its pause and end-of-game menus, and routes screen touches to
 * the controller. render() paints a background with a y-down GUI camera, then the level through a
 * world camera that the controller's camera helper adjusts, then the HUD while the game runs, and
 * finally a scene2d stage holding the pause button, pause menu and finish menu. All game state
 * lives in WorldControllerMiniGame: the renderer reads its counters, timers and finished flag each
 * frame, writes its paused flag and lives, and sets the global star count. Input goes through a
 * multiplexer that offers each event to the stage before this class's touchDown.
 */
package com.menu.minigames79.minigame2;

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
 * Classe que se encarga de renderizar los menús del mini-juego 2.
 * Tb capta eventos.
 */

public class WorldRendererMiniGame extends InputAdapter implements Disposable {

	// world renderer members
	private WorldControllerMiniGame worldController;
	/**
	 * One batch serves all three drawing passes; each pass sets its own projection matrix before
	 * begin().
	 */
	private SpriteBatch batch;
	/**
	 * World camera, centred on the origin, so world x below zero is the left half of the screen
	 * and above zero the right half.
	 */
	private OrthographicCamera camara;
	// gui
	private OrthographicCamera camaraGUI;
	/**
	 * Fonts come from the shared AssetsMiniGame instance; they are not created here, yet dispose()
	 * releases them.
	 */
	private BitmapFont fontHuge;
	private BitmapFont fontBig;
	private BitmapFont fontNormal;
	private BitmapFont fontSmall;
	private Texture textureTime;
	private int fps;
	/**
	 * The fields from here down are per-frame scratch values shared between the render helpers
	 * rather than lasting state; x in particular is set by one helper and read by another.
	 */
	private float time;
	private float x;
	private float y;
	private int width;
	/**
	 * Share of the available pieces the winner collected, scaled so that 0 to 3 maps onto star
	 * thresholds.
	 */
	private float percent;
	/**
	 * Seconds left in the opening countdown; 0 shows "go!!!" and negative values hide it.
	 */
	private int start;

	// stage
	public Table finishLayer; // finish menu layer
	/**
	 * Public so the controller or screen can toggle visibility; the click listeners read these
	 * fields at click time, so they act on whatever table the field holds then.
	 */
	public Table pauseBtn; // pause button
	public Table pauseLayer; // pause menu layer -> running and paused states
	/**
	 * Label in the finish menu showing lives gained; its text is rewritten every frame once the
	 * game is finished.
	 */
	private Label customLabelVidas;
	private Stage stage; // stage where to add all stuff
	private Skin skinPause;

	// buttons
	private Button btnPlay, btnPause, btnQuit, btnShare;

	/**
	 * Star images are created by buildStars and later dimmed to alpha 0.3 to show how many stars
	 * were not earned.
	 */
	private Image imgStar1, imgStar2, imgStar3;

	public WorldRendererMiniGame(WorldControllerMiniGame worldController) {
		this.worldController = worldController;
		init();
	}

	/**
	 * The stage must exist before rebuildStage, because every builder sizes widgets from
	 * stage.getWidth() and getHeight().
	 */
	private void init() {
		// fonts
		fontHuge = AssetsMiniGame.instance.fonts.defaultHuge;
		fontBig = AssetsMiniGame.instance.fonts.defaultBig;
		fontSmall = AssetsMiniGame.instance.fonts.defaultSmall;
		fontNormal = AssetsMiniGame.instance.fonts.defaultNormal;

		batch = new SpriteBatch();
		// The world camera is only ever moved by the controller's camera helper in renderWorld;
		// resize changes just its viewport width.
		camara = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camara.position.set(0, 0, 0);
		camara.update();
		camaraGUI = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camaraGUI.position.set(0, 0, 0);
		// With yDown true, GUI y grows downward, so HUD offsets such as y = 10 sit near the top;
		// setToOrtho also sizes and centres the camera on the screen, and resize overwrites both
		// later.
		camaraGUI.setToOrtho(true); // flip y-axis
		camaraGUI.update();

		// The skin supplies the background, star, life icon, button styles and label font used by
		// every menu.
		skinPause = new Skin(Gdx.files.internal("images/pause-ui.json"),
				new TextureAtlas("images/pause-ui.pack"));

		stage = new Stage();
		pauseBtn = new Table();
		pauseLayer = new Table();
		// Replaces the two empty tables made just above and creates the finish layer.
		rebuildStage(); // build all layers

		// para el tiempo
		Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
		// A plain white 32x32 texture, tinted through batch.setColor, gives the solid time bar;
		// the pixmap can be disposed once the texture is uploaded.
		pixmap.setColor(1, 1, 1, 1);
		pixmap.fill();
		textureTime = new Texture(pixmap);
		pixmap.dispose();

		// listeners
		InputMultiplexer multiplexer = new InputMultiplexer();
		// The stage comes first so menu buttons get touches before gameplay; a touch that a stage
		// actor handles stops there and does not reach touchDown.
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);

		// inicializamos variables
		percent = 0.0f;
		// Resets the scratch fields; each helper overwrites them before use anyway.
		x = 0;
		y = 0;
		time = 0;
		fps = 0;
		width = 0;
		start = 0;
	}

	/**
	 * Rederiza todo lo referente del juego
	 */
	public void render() {
		// The background is drawn first with the GUI camera so the world and HUD render on top of
		// it.
		batch.setProjectionMatrix(camaraGUI.combined);
		batch.begin();
		renderGUITortugaFondo(batch);
		batch.end();
		// renderWorld and renderGUI each begin and end the batch themselves, since each pass uses
		// a different camera.
		renderWorld(batch);
		renderGUI(batch);
	}

	/**
	 * Renderiza todo los elementos referentes al mundo del juego.
	 * 
	 * @param batch 2D graphics.
	 */
	private void renderWorld(SpriteBatch batch) {
		// The helper must run before reading camara.combined so zoom or position changes take
		// effect this frame.
		worldController.cameraHelper.applyTo(camara); // aplicamo el zoom, si esta, a la camara
		batch.setProjectionMatrix(camara.combined);
		batch.begin();
		worldController.escenarioLoader.render(batch);
		batch.end();
	}

	private void renderGUI(SpriteBatch batch) {
		// The HUD is hidden once the game ends, but the stage is still drawn so the finish menu
		// can appear.
		if (worldController.finished == false) {
			batch.setProjectionMatrix(camaraGUI.combined);
			batch.begin();
			// Order matters: renderGUITitle sets x to the screen centre, which renderGUICount then
			// uses to place both scores.
			renderGUITime(batch);
			renderGUITitle(batch);
			renderGUICount(batch);
			renderGUIStart(batch);
			batch.end();
		}
		renderGUIPauseMenu();
	}

	/**
	 * Renderiza los menus.
	 */
	private void renderGUIPauseMenu() {
		// The finish menu values are refreshed before act and draw so the label and stars match
		// this frame.
		renderGUIFinishedMenu();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	/**
	 * Construye el stage
	 */
	private void rebuildStage() {
		// stage main things -> rebuild
		pauseBtn = buildPauseBtn();
		// Each call makes new buttons and reassigns the button fields, so repeated rebuilds leave
		// the fields pointing at the newest widgets.
		pauseLayer = buildPauseLayer();
		finishLayer = buildFinishedLayer();
		// we add to the stage all the menu or menu modals possible
		stage.clear();
		// Add order is draw order: the finish layer is added last and so draws above the pause
		// layer.
		stage.addActor(pauseBtn);
		stage.addActor(pauseLayer);
		stage.addActor(finishLayer);
	}

	/**
	 * La funcion de el boton pausa
	 */
	private Table buildPauseBtn() {
		Table layer = new Table();
		btnPause = new Button(skinPause, "pause");
		// Offsets the table from the bottom-left corner by the button's own size, because the
		// stage uses y-up coordinates.
		layer.setPosition(btnPause.getWidth(), btnPause.getHeight()); // adds a button to pause the game
		// Size is a fraction of the stage (7% by 13%), so the button scales with the window.
		layer.add(btnPause).width(stage.getWidth() * 0.07f).height(stage.getHeight() * 0.13f);

		btnPause.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Hides the pause button and shows the pause menu, then toggles the controller
				// flag, which touchDown checks before handling taps.
				pauseBtn.setVisible(false);
				pauseLayer.setVisible(true);
				worldController.paused = !worldController.paused;
				AudioManager.instance.pauseMusic(AssetsMiniGame.instance.music.song01);
			}
		});
		// Starts hidden; nothing in this class makes it visible.
		layer.setVisible(false);
		return layer;
	}

	/**
	 * Construye el layer del menú de pausa
	 * 
	 */
	private Table buildPauseLayer() {
		Table layer = new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background");
		// Centred panel at 60% by 85% of the stage; for an 800-wide stage the width is 480 and x
		// is 400 - 240 = 160.
		layer.setSize(stage.getWidth() * 0.6f, stage.getHeight() * 0.85f);
		layer.setPosition(stage.getWidth() / 2 - layer.getWidth() / 2, stage.getHeight() / 2 - layer.getHeight() / 2);
		layer.top();

		// Contents stack from the top: title, instruction image, then the play and home buttons.
		layer.add(buildTitle()).expandX();
		layer.row();
		Image instructions = new Image(AssetsMiniGame.instance.levelDecoration.instructions8);
		layer.add(instructions).width(stage.getWidth() * 0.3f).height(stage.getHeight() * 0.5f);
		layer.row();
		layer.add(buildBtns());
		return layer;
	}

	/**
	 * Titulo del layer de pausa
	 */
	private Table buildTitle() {
		Table layer = new Table();

		Color col = new Color(0.5f, 0.3f, 0.1f, 0.6f);
		Label label = new Label(Translate.instance.pausa, skinPause, "default", col);
		// Font scale grows by 0.001 per pixel of screen width above VIEWPORT_GUI_WIDTH; a screen
		// 480 px wider gives scale 1.48, and a narrower screen shrinks the text.
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		label.setFontScale(1 + 0.001f * dif);
		layer.add(label).padTop(stage.getHeight() * 0.01f);

		return layer;
	}

	/**
	 * Botonoes del layer de pausa
	 */
	private Table buildBtns() {
		// Resume on the left and home on the right, each sized as a fraction of the stage with
		// uniform padding.
		Table layer = new Table();
		// + Play button
		layer.add(buildPlayBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f)
				.pad(stage.getWidth() * 0.01f);
		// + Home button
		layer.add(buildHomeBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f)
				.pad(stage.getWidth() * 0.01f);

		return layer;
	}

	/**
	 * Boton de exit
	 */
	private Button buildHomeBtn() {
		// Called by both the pause menu and the finish menu, so btnQuit ends up holding the finish
		// menu's button.
		btnQuit = new Button(skinPause, "back");
		btnQuit.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.backToMenu();
			}
		});
		return btnQuit;
	}

	/**
	 * Boton de share
	 * 
	 */
	private Button buildShareBtn() {
		btnShare = new Button(skinPause, "share");
		// sendTweet returns a boolean; only when it reports false is Facebook tried with the same
		// text.
		btnShare.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// si no se puede twittear, se intenta por facebook
				if (!worldController.plataformInterf.sendTweet(Translate.instance.shareTexto))
					worldController.plataformInterf.sendFacebook(Translate.instance.shareTexto);
			}
		});
		return btnShare;
	}

	/**
	 * Boton de resume
	 * 
	 */
	private Table buildPlayBtn() {

		// Resume reverses the pause button's actions: it hides the menu, shows the pause button
		// and toggles paused back.
		btnPlay = new Button(skinPause, "play");
		btnPlay.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				pauseLayer.setVisible(false);
				pauseBtn.setVisible(true);
				worldController.paused = !worldController.paused;
				// Music restarts only when the countdown has fully ended, so resuming during the
				// countdown stays silent.
				if (worldController.timeLeftGameBegin() < 0)
					AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
			}
		});
		return btnPlay;
	}

	/**
	 * Actualiza el layer final
	 */
	private void renderGUIFinishedMenu() {
		// Runs every frame after the game ends; lives and starCount are assigned from the saved
		// livesBefore and starsBefore values rather than incremented, so repeated frames do not
		// add up.
		if (worldController.finished == true) {
			// cuales fichas han cogido mas, en funcion de eso ahce percent;
			if (worldController.winner1P) {
				// Float casts avoid integer division; the winner's pieces are divided by three
				// times the piece total.
				percent = (float) worldController.count1P / (float) (EscenarioLoader.totFichas * 3);
			} else {
				percent = (float) worldController.count2P / (float) (EscenarioLoader.totFichas * 3);
			}
			// Multiplying by 3 cancels that factor, so percent is count over totFichas; for
			// example 15 of 10 pieces gives 1.5, which is two stars.
			percent = 3 * percent;

			// A percent of 0 dims all three stars. Below 1 gives one star, from 1 up to below 2
			// gives two, and 2 or more gives three. Only the three-star branch grants lives without
			// checking isWin().
			if (percent == 0) {
				imgStar1.setColor(1, 1, 1, 0.3f);
				imgStar2.setColor(1, 1, 1, 0.3f);
				imgStar3.setColor(1, 1, 1, 0.3f);
				if (worldController.isWin()) {
					worldController.lives = worldController.livesBefore + 1;
				}
			} else if (percent < 1) {
				imgStar2.setColor(1, 1, 1, 0.3f);
				imgStar3.setColor(1, 1, 1, 0.3f);
				GamePreferences.instance.starCount = worldController.starsBefore + 1;
				if (worldController.isWin()) {
					worldController.lives = worldController.livesBefore + 2;
				}
			} else if (percent < 2) {
				imgStar3.setColor(1, 1, 1, 0.3f);
				GamePreferences.instance.starCount = worldController.starsBefore + 2;
				if (worldController.isWin()) {
					worldController.lives = worldController.livesBefore + 3;
				}
			} else if (percent >= 2) {
				// Three stars add four lives over livesBefore.
				worldController.lives = worldController.livesBefore + 4;
				GamePreferences.instance.starCount = worldController.starsBefore + 3;
			}
			// Shows the gain as "+n" and clamps a negative difference to 0.
			customLabelVidas
					.setText("+" + Integer.toString(((worldController.lives - worldController.livesBefore) < 0 ? 0
							: (worldController.lives - worldController.livesBefore))));
		}
	}

	/**
	 * Construye el layer del menú final
	 * 
	 */
	private Table buildFinishedLayer() {
		// Same size and centring as the pause panel, so both menus occupy the same place on
		// screen.
		Table layer = new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background");
		layer.setSize(stage.getWidth() * 0.6f, stage.getHeight() * 0.85f);
		layer.setPosition(stage.getWidth() / 2 - layer.getWidth() / 2, stage.getHeight() / 2 - layer.getHeight() / 2);
		layer.top();

		layer.add(buildTitleFinished()).expandX();
		// imagen
		layer.row();
		// The star row must be built before renderGUIFinishedMenu runs, since that method
		// recolours imgStar1 to imgStar3.
		layer.add(buildStars()).height(stage.getHeight() * 0.3f);
		// + resumen del nivel
		layer.row();
		layer.add(buildSummary()).padBottom(stage.getHeight() * 0.05f);
		layer.row();
		layer.add(buildBtnFinished());
		// Hidden at build time; renderGUIFinishedMenu fills in its content but does not change its
		// visibility.
		layer.setVisible(false);
		return layer;
	}

	/**
	 * Renderiza las estrellas finales
	 */
	private Table buildStars() {
		Table layer = new Table();

		// The middle star gets 3% of stage width of padding on each side to space the row.
		imgStar1 = new Image(skinPause, "star");
		layer.add(imgStar1).size(stage.getWidth() * 0.085f, stage.getHeight() * 0.155f);

		imgStar2 = new Image(skinPause, "star");
		layer.add(imgStar2).padLeft(stage.getWidth() * 0.03f).padRight(stage.getWidth() * 0.03f)
				.size(stage.getWidth() * 0.085f, stage.getHeight() * 0.155f);

		imgStar3 = new Image(skinPause, "star");
		layer.add(imgStar3).size(stage.getWidth() * 0.085f, stage.getHeight() * 0.155f);
		return layer;
	}

	/**
	 * Renderizao el resumen tras finalizar el juego
	 */
	private Table buildSummary() {
		Table layer = new Table();

		Color col = new Color(1, 1, 1, 1);
		// The label starts with the gain at build time and is rewritten with a "+" prefix once the
		// game finishes.
		customLabelVidas = new Label(Integer.toString(worldController.lives - worldController.livesBefore), skinPause,
				"default", col);
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		customLabelVidas.setFontScale(1 + 0.001f * dif);

		Image imgVida = new Image(skinPause, "vida");
		layer.add(imgVida).pad(stage.getWidth() * 0.01f).size(stage.getWidth() * 0.07f, stage.getHeight() * 0.12f);
		layer.add(customLabelVidas);

		return layer;
	}

	/**
	 * Renderiza el titulo del menu final
	 */
	private Table buildTitleFinished() {
		Table layer = new Table();

		Color col = new Color(0.5f, 0.3f, 0.1f, 0.6f);

		Label label = new Label(Translate.instance.fin, skinPause, "default", col);
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		label.setFontScale(1 + 0.001f * dif);
		layer.add(label).padTop(stage.getHeight() * 0.01f);

		return layer;
	}

	/**
	 * Renderiza los bones del menu final
	 */
	private Table buildBtnFinished() {
		Table layer = new Table();
		layer.add(buildHomeBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f)
				.pad(stage.getWidth() * 0.01f);
		layer.add(buildShareBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f)
				.pad(stage.getWidth() * 0.01f);
		return layer;
	}

	/**
	 * Renderiza el fondo
	 * 
	 * @param batch
	 */
	private void renderGUITortugaFondo(SpriteBatch batch) {

		// The background stretches to the whole GUI viewport, with flipY true so the image appears
		// upright under the y-down GUI camera.
		batch.draw(AssetsMiniGame.instance.levelDecoration.fondoCustom, 0, 0, 0, 0, camaraGUI.viewportWidth,
				camaraGUI.viewportHeight, 1, 1, 0, 0, 0,
				AssetsMiniGame.instance.levelDecoration.fondoCustom.getWidth(),
				AssetsMiniGame.instance.levelDecoration.fondoCustom.getHeight(), false, true);

	}

	/**
	 * Dibuja el titulo del juego
	 */
	private void renderGUITitle(SpriteBatch batch) {
		// Title is centred horizontally 10 units from the top edge; a zero wrap width with CENTER
		// alignment centres the text on x.
		x = camaraGUI.viewportWidth * 0.5f;
		y = 10;
		fontNormal.drawMultiLine(batch, Translate.instance.colorHero, x, y, 0, BitmapFont.HAlignment.CENTER);
	}

	private void renderGUICount(SpriteBatch batch) {

		fontBig.setColor(0.2f, 0.2f, 1, 1);
		// Player 1's count is drawn in blue to the right of centre, player 2's in red to the left,
		// matching the side of the screen each player taps.
		fontBig.drawMultiLine(batch, "" + worldController.count1P, x + 190, 345, 0, BitmapFont.HAlignment.CENTER);
		fontBig.setColor(1, 0.2f, 0.2f, 1);
		fontBig.drawMultiLine(batch, "" + worldController.count2P, x - 190, 345, 0, BitmapFont.HAlignment.CENTER);
		// The shared font colour is reset so later text is not tinted.
		fontBig.setColor(1, 1, 1, 1);
	}

	/**
	 * Renderiza el tiempo tanto gradual como numericamente
	 * 
	 * @param batch
	 */
	private void renderGUITime(SpriteBatch batch) {
		time = worldController.timeGame();
		x = camaraGUI.viewportWidth * 0.5f;
		y = camaraGUI.viewportHeight - 40;
		// The bar fills in proportion to time over total; 30 of 60 seconds gives 250 of 500
		// pixels.
		width = (int) (500 * (time / worldController.totalTimeGame));
		batch.setColor(0, 0, 1, 0.2f);
		// A faint full-length track is drawn first, then the solid part over it, both centred on
		// x.
		batch.draw(textureTime, x - 250, y, 0, 0, 500, 35);
		batch.setColor(0, 0, 1, 1f);
		batch.draw(textureTime, x - 250, y, 0, 0, width, 35);
		batch.setColor(1, 1, 1, 1);

		// The seconds are truncated to an int and drawn at the bar's position.
		fontNormal.drawMultiLine(batch, "" + (int) time, x, y, 0, BitmapFont.HAlignment.CENTER);
	}

	/**
	 * Dibuja la cuenta atras inicial
	 * 
	 */
	private void renderGUIStart(SpriteBatch batch) {
		start = worldController.timeLeftGameBegin();
		// The countdown draws only while start is zero or more: numbers above 0, "go!!!" at 0.
		if (start >= 0) {
			x = camaraGUI.viewportWidth * 0.5f;
			y = camaraGUI.viewportHeight * 0.5f;
			fontHuge.setColor(0, 1, 0, 1);
			if (start == 0)
				fontHuge.drawMultiLine(batch, "go!!!", x, y, 0, BitmapFont.HAlignment.CENTER);
			else
				fontHuge.drawMultiLine(batch, "" + start, x, y, 0, BitmapFont.HAlignment.CENTER);
			fontHuge.setColor(1, 1, 1, 1);
		}

	}

	private void renderGUIFps(SpriteBatch batch) {
		x = camaraGUI.viewportWidth - 100;
		y = camaraGUI.viewportHeight - 30;
		// Green for 45 FPS or more, yellow for 30 to 44, red below 30.
		fps = Gdx.graphics.getFramesPerSecond();
		if (fps >= 45) {
			// 45 or more FPS show in green
			fontSmall.setColor(0, 1, 0, 1);
		} else if (fps >= 30) {
			fontSmall.setColor(1, 1, 0, 1);
		} else {
			fontSmall.setColor(1, 0, 0, 1);
		}
		fontSmall.draw(batch, "FPS: " + fps, x, y);
		fontSmall.setColor(1, 1, 1, 1);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Taps count only when not paused, after the countdown reaches zero and before isWin()
		// reports true.
		if (!worldController.paused) { // si no pausado
			if ((worldController.timeLeftGameBegin() <= 0) && (!worldController.isWin())) {
				Gdx.app.debug(null, "tap");
				Vector3 pos = new Vector3(screenX, screenY, 0);
				// Converts window pixels to world coordinates through the world camera, which
				// undoes the y-down screen axis and any zoom.
				camara.unproject(pos);

				// right half goes to touch 0, left half to touch 1
				if (pos.x > 0) {
					// Touch 0 is matched with testTouch1 and touch 1 with testTouch2; the
					// controller's touches list must hold at least two entries.
					worldController.touches.get(0).touchX = pos.x;
					worldController.touches.get(0).touchY = pos.y;
					worldController.testTouch1();
				} else {
					worldController.touches.get(1).touchX = pos.x;
					worldController.touches.get(1).touchY = pos.y;
					worldController.testTouch2();
				}
			}
		}

		// Returns false so the event is never marked as consumed by this processor.
		return false;
	}

	public void resize(int width, int height) {
		// Height stays fixed at VIEWPORT_HEIGHT and width follows the window's aspect ratio.
		camara.viewportWidth = (Constants.VIEWPORT_HEIGHT / height) * width; // keep the aspect ratio w-h
		camara.update();
		camaraGUI.viewportHeight = Constants.VIEWPORT_GUI_HEIGHT;
		// The GUI camera gets the same fixed-height treatment and is centred so (0,0) sits at a
		// screen corner instead of the middle.
		camaraGUI.viewportWidth = (Constants.VIEWPORT_GUI_HEIGHT / height) * width;
		camaraGUI.position.set(camaraGUI.viewportWidth * 0.5f, camaraGUI.viewportHeight * 0.5f, 0);
		camaraGUI.update();
		// Keeps the stage viewport, and so the menu layout, in step with the new window size.
		stage.getViewport().update(width, height);
	}

	@Override
	public void dispose() {
		// stage
		stage.dispose();
		// Disposing the skin frees the atlas textures behind all menu widgets, so the stage must
		// not draw after this.
		skinPause.dispose();
		// others
		batch.dispose();
		textureTime.dispose();

		// fonts
		fontBig.dispose();
		fontHuge.dispose();
		fontNormal.dispose();
		fontSmall.dispose();
		// Also releases the controller's level loader, since renderWorld is the code that draws
		// it.
		worldController.escenarioLoader.dispose();
	}
}
