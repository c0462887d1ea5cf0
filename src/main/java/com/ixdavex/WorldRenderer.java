/*
 * Draws a level each frame in layers: the world through a camera placed by the controller's camera
 * helper, then a heads-up display through a second, y-flipped camera, then two scene2d stages. One
 * stage holds the pause button, pause menu and full-version offer, and the other holds the
 * level-finished summary. The renderer shares state with the WorldController in both directions:
 * it reads score, lives, tap data and the finished and game-over flags, and it writes paused,
 * alarmStarted, publico and the saved star count. Input events go first to the pause stage, then
 * to the summary stage, then to the controller. Call render once per frame, resize whenever the
 * window changes and dispose once at the end.
 */
package com.ixdavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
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

public class WorldRenderer implements Disposable {
	// SCREEN
	private Stage stage;
	/**
	 * Holds only the level-finished layer and is acted and drawn only while the controller reports
	 * finished.
	 */
	private Stage stage2;
	// UI
	private Skin skinPause;
	private Button btnPause;
	private Button btnPlay;
	private Button btnQuit;
	/**
	 * Public so code outside this class can show or hide the pause menu; the pause and play button
	 * listeners toggle it together with pauseBtn.
	 */
	public Table pauseLayer;
	public Table fullVersionLayer;
	public Table pauseBtn;
	public Table finishedLayer;
	// END UI
	private int time;
	/**
	 * Scratch position shared by every GUI draw method; each method overwrites it before use, so
	 * no value carries between methods.
	 */
	private float x;
	private float y;
	/**
	 * Share of the map's gambas collected in this run, multiplied by 3 so it reads directly as a
	 * star count; -3 on game over.
	 */
	public float percent;
	private float timeLeftFlotadorPowerup;
	private float timeLeftCohetePowerup;
	/**
	 * Vertical offset of the lost-life icon, lowered by 5 each frame while the turtle is hit and
	 * reset to 0 otherwise.
	 */
	private float lostLife;
	/**
	 * Scale of the lost-life icon, growing by 0.05 each frame from 0 while hit, so after 20 hit
	 * frames it is drawn at full size.
	 */
	private float scaleLife;
	private BitmapFont fontBig;
	private BitmapFont fontNormal;
	private BitmapFont fontSmall;
	private BitmapFont fontHuge;
	private int fps;
	private int percentMap;
	/**
	 * Seconds left to show the crowd banner, counted down by frame delta in renderGUIPublico.
	 */
	private float delayPublic;
	/**
	 * Angle in degrees fed to sinDeg to bob the crowd banner; it falls by 1000 per second, which
	 * is about 2.8 wobbles per second.
	 */
	private float shakePublic;
	// 2 cameras: scenario + GUI
	private OrthographicCamera camara;
	private OrthographicCamera camaraGUI;
	private SpriteBatch batch;
	private WorldController worldController;
	// UI
	private Label customLabelGambas;
	private Label customLabelVidas;
	private Image imgGamba;
	private Image imgVida;
	private Button btnShare;
	private Image imgStar1;
	private Image imgStar2;
	private Image imgStar3;

	public WorldRenderer(WorldController worldController) {
		this.worldController = worldController;
		init();
	}

	private void init() {
		fontHuge = AssetsGame1.instance.fonts.defaultHuge;
		fontBig = AssetsGame1.instance.fonts.defaultBig;
		fontSmall = AssetsGame1.instance.fonts.defaultSmall;
		fontNormal = AssetsGame1.instance.fonts.defaultNormal;
		// scenario
		batch = new SpriteBatch();
		camara = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camara.position.set(0, 0, 0);
		camara.update();
		// GUI
		camaraGUI = new OrthographicCamera(5f, 5f);
		camaraGUI.position.set(0, 0, 0);
		// setToOrtho(true) resizes the viewport to the current screen size and centres it,
		// replacing the 5x5 size and the position set above. y grows downward, which is why GUI
		// sprites are drawn with a negative y scale.
		camaraGUI.setToOrtho(true); // flip y-axis
		camaraGUI.update();

		/* BEGIN UI */
		skinPause = new Skin(Gdx.files.internal("images/pause-ui.json"), new TextureAtlas("images/pause-ui.pack"));
		stage = new Stage();
		pauseBtn = new Table();
		pauseLayer = new Table();
		fullVersionLayer = new Table();
		// Runs after stage exists because every layer is sized from stage.getWidth() and
		// stage.getHeight(); the summary layer built by rebuildStage2 depends on stage in the same
		// way.
		rebuildStage();
		finishedLayer = new Table();
		stage2 = new Stage();
		rebuildStage2();
		// Order matters: a processor that handles an event stops it there, so touches on buttons
		// in either stage never reach the controller.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(stage2);
		multiplexer.addProcessor(worldController);
		Gdx.input.setInputProcessor(multiplexer);
		/* END UI */

		percent = 0f;
		percentMap = 0;
		time = 0;
		x = 0;
		y = 0;
		timeLeftCohetePowerup = 0;
		timeLeftFlotadorPowerup = 0;
		fps = 0;
	}

	/**
	 * The world is drawn first so the HUD and the stages cover it; both passes reuse the same
	 * batch with different projection matrices.
	 */
	public void render() {
		renderWorld(batch);
		renderGUI(batch);
	}

	private void renderWorld(SpriteBatch batch) {
		// Moves the world camera to where the controller's helper wants it before its combined
		// matrix is read on the next line.
		worldController.cameraHelper.applyTo(camara);
		batch.setProjectionMatrix(camara.combined);
		batch.begin();
		worldController.level.render(batch, camara);
		batch.end();
	}

	private void renderGUI(SpriteBatch batch) {
		// HUD sprites are drawn only while the level runs. The batch is ended before the stages
		// draw, because each Stage draws with its own batch.
		if (worldController.finished == false) {
			batch.setProjectionMatrix(camaraGUI.combined);
			batch.begin();
			renderGUIStart(batch);
			renderGUIScore(batch);
			renderGUIPercent(batch);
			renderGUIFlyCohete(batch);
			renderGUIFlyFlotador(batch);
			renderGUIExtraLive(batch);
			renderGUIGameOverMessage(batch);
			renderGUITaps(batch);
			renderGUIPublico(batch);
			batch.end();
		}
		// Drawn every frame, including after the level finishes, so the pause button and menu keep
		// responding.
		renderGUIPauseMenu();
		// menu de nivel terminado
		renderGUIFinishedMenu();
	}

	private void renderGUIFinishedMenu() {
		if (worldController.finished == true) {

			// Stars
			percent = worldController.isGameOver() ? -1 : (float) (worldController.score - worldController.scoreBefore) / worldController.level.totalGambasMap;
			percent *= 3f;

			// Dimmed stars use alpha 0.3. The three-star branch sets no colours and keeps the last
			// ones set, and the no-star branch leaves the saved starCount unchanged. These values
			// are recomputed every frame while finished.
			if (percent <= 0) {
				imgStar1.setColor(1f, 1f, 1f, 0.3f);
				imgStar2.setColor(1f, 1f, 1f, 0.3f);
				imgStar3.setColor(1f, 1f, 1f, 0.3f);
			} else if (percent < 1.5f) {
				imgStar1.setColor(1f, 1f, 1f, 1f);
				imgStar2.setColor(1f, 1f, 1f, 0.3f);
				imgStar3.setColor(1f, 1f, 1f, 0.3f);
				GamePreferences.instance.starCount = worldController.starsBefore + 1;
			} else if (percent < 2.5f) {
				imgStar1.setColor(1f, 1f, 1f, 1f);
				imgStar2.setColor(1f, 1f, 1f, 1f);
				imgStar3.setColor(1f, 1f, 1f, 0.3f);
				GamePreferences.instance.starCount = worldController.starsBefore + 2;
			} else
				GamePreferences.instance.starCount = worldController.starsBefore + 3;

			// Only a positive gain gets a '+' prefix; zero and losses show their own sign.
			if (worldController.score - worldController.scoreBefore > 0)
				customLabelGambas.setText("+" + Integer.toString(worldController.score - worldController.scoreBefore));
			else
				customLabelGambas.setText("" + Integer.toString(worldController.score - worldController.scoreBefore));

			// On game over the label always shows 0, whatever the stored lives value is.
			if (worldController.isGameOver())
				customLabelVidas.setText("0");
			else
				customLabelVidas.setText("" + Integer.toString(worldController.lives));

			stage2.act(Gdx.graphics.getDeltaTime());
			stage2.draw();
		}
	}

	private void rebuildStage2() {
		// Replaces the finished-layer field and clears the stage first, so calling this again
		// leaves one layer in the stage rather than two.
		finishedLayer = buildFinishedLayer();
		// addActor() add layers in z-order (bottom to top)
		stage2.clear();
		stage2.addActor(finishedLayer);
	}

	private Table buildFinishedLayer() {
		Table layer = new Table();
		// + Background
		layer.setSkin(skinPause);
		layer.setBackground("background");
		// Sized to 60% by 85% of the stage and centred on it. On an 800x480 stage that is 480x408
		// at (160, 36).
		layer.setSize(stage.getWidth() * 0.6f, stage.getHeight() * 0.85f);
		layer.setPosition(stage.getWidth() / 2 - layer.getWidth() / 2, stage.getHeight() / 2 - layer.getHeight() / 2);
		layer.top();
		// + Title
		layer.add(buildTitleFinished()).expandX();
		layer.row();
		// + Stars
		layer.add(buildStars()).height(stage.getHeight() * 0.3f);
		layer.row();
		// + Info Summary
		layer.add(buildSummary());
		layer.row();
		// + Back/Share
		layer.add(buildBtnFinished());
		// hide layer at start
		layer.setVisible(false);
		return layer;
	}

	/**
	 * Sets the three star image fields that renderGUIFinishedMenu recolours, so it must run before
	 * the level can finish.
	 */
	private Table buildStars() {
		Table layer = new Table();
		// Stars BG
		imgStar1 = new Image(skinPause, "star");
		layer.add(imgStar1).size(stage.getWidth() * 0.085f, stage.getHeight() * 0.155f);
		imgStar2 = new Image(skinPause, "star");
		layer.add(imgStar2).padLeft(stage.getWidth() * 0.03f).padRight(stage.getWidth() * 0.03f).size(stage.getWidth() * 0.085f, stage.getHeight() * 0.155f);
		imgStar3 = new Image(skinPause, "star");
		layer.add(imgStar3).size(stage.getWidth() * 0.085f, stage.getHeight() * 0.155f);
		return layer;
	}

	private Table buildSummary() {
		Table layer = new Table();
		Color col = new Color(1f, 1f, 1f, 1f);
		// This text is only a starting value; renderGUIFinishedMenu rewrites both labels every
		// frame while the level is finished.
		customLabelGambas = new Label(Integer.toString(worldController.score - worldController.scoreBefore), skinPause, "default", col);
		customLabelVidas = new Label(Integer.toString(worldController.lives - worldController.livesBefore), skinPause, "default", col);
		// Text grows by 0.001 scale per pixel the screen is wider than VIEWPORT_GUI_WIDTH. A
		// screen 200 pixels wider gives a scale of 1.2, and a narrower screen shrinks the text
		// below 1.
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		customLabelGambas.setFontScale(1 + dif * 0.001f);
		customLabelVidas.setFontScale(1 + dif * 0.001f);
		// label gambas
		imgGamba = new Image(skinPause, "gamba");
		// label vidas
		imgVida = new Image(skinPause, "vida");
		// add all
		layer.add(imgGamba).pad(stage.getWidth() * 0.01f).size(stage.getWidth() * 0.07f, stage.getHeight() * 0.12f);
		layer.add(customLabelGambas).padRight(stage.getWidth() * 0.05f);
		layer.add(imgVida).pad(stage.getWidth() * 0.01f).size(stage.getWidth() * 0.07f, stage.getHeight() * 0.12f);
		layer.add(customLabelVidas);
		return layer;
	}

	private Table buildTitleFinished() {
		Table layer = new Table();
		Color col = new Color(0.5f, 0.3f, 0.1f, 0.6f);
		Label label;
		label = new Label(Translate.instance.fin, skinPause, "default", col);
		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		label.setFontScale(1 + 0.001f * dif);
		layer.add(label).padTop(stage.getHeight() * 0.01f);
		return layer;
	}

	/**
	 * Reuses buildHomeBtn, which overwrites the btnQuit field. After init the field holds this
	 * finished-menu button, because rebuildStage2 runs after rebuildStage.
	 */
	private Table buildBtnFinished() {
		Table layer = new Table();
		layer.add(buildHomeBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f).pad(stage.getWidth() * 0.01f);
		layer.add(buildShareBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f).pad(stage.getWidth() * 0.01f);
		return layer;
	}

	/**
	 * Acts before drawing so button state and actions advance by the frame delta before they are
	 * shown.
	 */
	private void renderGUIPauseMenu() {
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	/**
	 * Added bottom to top, so the full-version layer covers the pause menu and the pause button
	 * when they overlap.
	 */
	private void rebuildStage() {
		pauseBtn = buildPauseBtn();
		pauseLayer = buildPauseLayer();
		fullVersionLayer = buildFullVersionLayer();
		// addActor() add layers in z-order (bottom to top)
		stage.clear();
		stage.addActor(pauseBtn);
		stage.addActor(pauseLayer);
		stage.addActor(fullVersionLayer);
	}

	/**
	 * Starts hidden; its cancel button only hides it again, and its get button forwards to the
	 * platform purchase call.
	 */
	private Table buildFullVersionLayer() {
		// + Background
		Table layer = new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background-message");
		layer.setSize(stage.getWidth() * 0.7f, stage.getHeight() * 0.85f);
		layer.setPosition(stage.getWidth() * 0.5f - layer.getWidth() * 0.5f, stage.getHeight() * 0.5f - layer.getHeight() * 0.5f);
		layer.setVisible(false);
		layer.top();

		// Cancel button
		Button btnQuit;
		// This local btnQuit shadows the field, so the cancel button is never stored there.
		btnQuit = new Button(skinPause, "cancel");
		btnQuit.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				fullVersionLayer.setVisible(false);
			}
		});
		// Left padding of 60% of the stage width pushes the cancel button towards the right edge
		// of the panel.
		layer.add(btnQuit).padLeft(stage.getWidth() * 0.6f);
		layer.row();

		float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
		// Title
		Label messageLine1 = new Label(Translate.instance.versionCompleta, skinPause, "default", new Color(0.2f, 0.9f, 0.2f, 1f));
		messageLine1.setFontScale(1 + 0.001f * dif);
		layer.add(messageLine1);
		layer.row();

		Color col = new Color(1f, 1f, 1f, 1f);
		// Info 1
		Label messageLine2 = new Label("+ " + Translate.instance.proxLevels, skinPause, "default", col);
		messageLine2.setFontScale(0.8f + 0.001f * dif);
		layer.add(messageLine2);
		layer.row();

		// Info 2
		Label messageLine3 = new Label("- " + Translate.instance.sinPubli, skinPause, "default", col);
		messageLine3.setFontScale(0.8f + 0.001f * dif);
		layer.add(messageLine3);
		layer.row();

		// Info 3
		Label messageLine4 = new Label("+ " + Translate.instance.ropaYacc, skinPause, "default", col);
		messageLine4.setFontScale(0.8f + 0.001f * dif);
		layer.add(messageLine4);
		layer.row();

		// On Buy
		Button btnGet = new Button(skinPause, "get");
		btnGet.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				worldController.plataformInterf.buyFullVersion();
			}
		});
		layer.row();
		layer.add(btnGet).width(stage.getWidth() * 0.11f).height(stage.getHeight() * 0.13f).padTop(stage.getHeight() * 0.05f);

		return layer;
	}

	private Table buildPauseBtn() {
		Table layer = new Table();
		btnPause = new Button(skinPause, "pause");
		// Positioned using the button's size from the skin, read before the cell below resizes it.
		layer.setPosition(btnPause.getWidth(), btnPause.getHeight());
		layer.add(btnPause).width(stage.getWidth() * 0.07f).height(stage.getHeight() * 0.13f);
		// Pausing hides this button, shows the menu and an ad, toggles paused, and pauses the
		// music and the countdown and alarm sounds. Because paused is toggled rather than set,
		// each press must be matched by the play button's toggle.
		btnPause.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				pauseBtn.setVisible(false);
				pauseLayer.setVisible(true);
				worldController.plataformInterf.showAd(true);
				worldController.paused = !worldController.paused;
				AudioManager.instance.pauseMusic(AssetsGame1.instance.music.song01);
				AudioManager.instance.pauseSound(AssetsGame1.instance.sounds.count);
				AudioManager.instance.pauseSound(AssetsGame1.instance.sounds.alarm);
			}
		});
		// Starts hidden, so nothing in the pause stage is visible or clickable until pauseBtn is
		// made visible.
		layer.setVisible(false);
		return layer;
	}

	/**
	 * Same size and centring as the finished layer, showing a title, the instructions image and
	 * the play and home buttons.
	 */
	private Table buildPauseLayer() {
		// + Background
		Table layer = new Table();
		layer.setSkin(skinPause);
		layer.setBackground("background");
		layer.setSize(stage.getWidth() * 0.6f, stage.getHeight() * 0.85f);
		layer.setPosition(stage.getWidth() / 2 - layer.getWidth() / 2, stage.getHeight() / 2 - layer.getHeight() / 2);
		layer.top();
		layer.add(buildTitle()).expandX();
		layer.row();
		// + Info
		Image instructions = new Image(AssetsGame1.instance.levelDecoration.instructions);
		layer.add(instructions).width(stage.getWidth() * 0.3f).height(stage.getHeight() * 0.5f);
		layer.row();
		layer.add(buildBtns());
		return layer;
	}

	private Table buildTitle() {
		Table layer = new Table();
		Color col = new Color(0.5f, 0.3f, 0.1f, 0.6f);
		Label label;
		label = new Label(Translate.instance.pausa, skinPause, "default", col);
		// Scales the title text with screen width in the same way as buildTitleFinished.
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
	 * Shared by the pause menu and the finished menu; each call creates a new button and stores it
	 * in btnQuit.
	 */
	private Button buildHomeBtn() {
		btnQuit = new Button(skinPause, "back");

		btnQuit.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Hides the pause ad before the controller leaves the level.
				worldController.plataformInterf.showAd(false);
				worldController.backToMenu();
			}

		});

		return btnQuit;
	}

	private Button buildShareBtn() {
		btnShare = new Button(skinPause, "share");
		btnShare.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Facebook is tried only when sendTweet returns false.
				if (!worldController.plataformInterf.sendTweet(Translate.instance.shareTexto)) {
					worldController.plataformInterf.sendFacebook(Translate.instance.shareTexto);
				}
			}
		});
		return btnShare;
	}

	private Table buildPlayBtn() {
		btnPlay = new Button(skinPause, "play");

		btnPlay.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				pauseLayer.setVisible(false);
				worldController.plataformInterf.showAd(false);
				pauseBtn.setVisible(true);
				// Toggles paused back, matching the pause button's toggle. The music restarts only
				// once the start countdown has run out, so resuming during the countdown leaves it
				// silent.
				worldController.paused = !worldController.paused;
				// Activamos la musica si se acaba el delay
				if (worldController.timeLeftGameBegin() < 0)
					AudioManager.instance.play(AssetsGame1.instance.music.song01);
			}

		});
		return btnPlay;
	}

	private void renderGUIStart(SpriteBatch batch) {
		// Positive values show the countdown number, 0 shows 'go!!!', and negative values draw
		// nothing. The text is centred on x because the wrap width is 0 with CENTER alignment.
		time = worldController.timeLeftGameBegin();
		if (time >= 0) {
			x = camaraGUI.viewportWidth / 2;
			y = camaraGUI.viewportHeight / 2;
			fontHuge.setColor(0, 1, 0, 1);
			if (time == 0)
				fontHuge.drawMultiLine(batch, "go!!!", x, y, 0, BitmapFont.HAlignment.CENTER);
			else
				fontHuge.drawMultiLine(batch, "" + time, x, y, 0, BitmapFont.HAlignment.CENTER);
			// Restores white because the font is shared with other GUI text drawn later in the
			// same frame.
			fontHuge.setColor(1, 1, 1, 1);
		}
	}

	// pintar tap y numero 1 a 3
	private void renderGUITaps(SpriteBatch batch) {
		// Hidden while the rocket power-up is active.
		if (worldController.level.tortu.isCohete() == false) {
			// Converts the tap from screen pixels to GUI units by its fraction of the screen. With
			// a tap at x=400 on an 800-pixel screen and a GUI width of 1000, x is 500, and the
			// offsets below place the number left of and above the finger.
			x = camaraGUI.viewportWidth * (worldController.tapx / Gdx.graphics.getWidth());
			y = camaraGUI.viewportHeight * (worldController.tapy / Gdx.graphics.getHeight());
			x = x - 10;
			y = y - 120;
			// Counts 1, 2 and 3 are drawn green, yellow and red; any other count draws nothing.
			switch (worldController.tapCount) {
			case 1:
				fontBig.setColor(0, 1, 0, 1);
				fontBig.drawMultiLine(batch, "" + worldController.tapCount, x, y);
				fontBig.setColor(1, 1, 1, 1);
				break;
			case 2:
				fontBig.setColor(1, 1, 0, 1);
				fontBig.drawMultiLine(batch, "" + worldController.tapCount, x, y);
				fontBig.setColor(1, 1, 1, 1);
				break;
			case 3:
				fontBig.setColor(1, 0, 0, 1);
				fontBig.drawMultiLine(batch, "" + worldController.tapCount, x, y);
				fontBig.setColor(1, 1, 1, 1);
				break;
			}
		}
	}

	private void renderGUIScore(SpriteBatch batch) {
		x = -15;
		y = -15;
		// Drawn 100x100 around origin (50, 50) at scale 0.35 with negative y, which keeps the icon
		// upright under the y-down GUI camera.
		batch.draw(AssetsGame1.instance.gamba.gamba, x, y, 50, 50, 100, 100, 0.35f, -0.35f, 0);
		fontNormal.draw(batch, "" + worldController.score, x + 90, y + 30);
	}

	private void renderGUIPercent(SpriteBatch batch) {
		x = camaraGUI.viewportWidth * 0.5f - 30;
		y = 20;
		// Divides the world camera's x by 293 and truncates to a whole percent, so an x of 146.5
		// gives 50.
		percentMap = (int) ((camara.position.x / 293) * 100);
		fontNormal.draw(batch, percentMap + "/", x, y);
	}

	private void renderGUIPublico(SpriteBatch batch) {
		// Consumes the controller's publico flag once: it restarts the banner timer and wobble and
		// plays the cheer sound a single time.
		if (worldController.publico) {
			delayPublic = Constants.DELAY_PUBLIC;
			shakePublic =0;
			worldController.publico = false;
			AudioManager.instance.play(AssetsGame1.instance.sounds.cheer, 1);
		}
		if (delayPublic > 0) {
			delayPublic-=Gdx.graphics.getDeltaTime();
			shakePublic -= (1000 * Gdx.graphics.getDeltaTime());
			// Spans the full GUI width with a height of a quarter of that width, and is flipped
			// vertically for the y-down camera. The sine term moves it by up to 4 units.
			batch.draw(AssetsGame1.instance.levelDecoration.publico, 0, camaraGUI.viewportHeight-205 + 4 * MathUtils.sinDeg(shakePublic), 0, 0, camaraGUI.viewportWidth, 0.25f * camaraGUI.viewportWidth, 1, 1, 0, 0, 0, AssetsGame1.instance.levelDecoration.publico.getWidth(), AssetsGame1.instance.levelDecoration.publico.getHeight(), false, true);
		}
	}

	private void renderGUIExtraLive(SpriteBatch batch) {

		x = camaraGUI.viewportWidth - 200;
		y = -15;

		// While hit, the icon and its '-1' rise and grow a fixed amount per frame, so their speed
		// depends on the frame rate.
		if (worldController.level.tortu.isHited()) {
			batch.setColor(1f, 1, 1, 0.8f);
			lostLife -= 5;
			scaleLife += 0.05f;
			batch.draw(AssetsGame1.instance.vida.vida, camaraGUI.viewportWidth * 0.5f - AssetsGame1.instance.vida.vida.getRegionWidth(), lostLife + camaraGUI.viewportHeight * 0.5f, 50, 50, 100, 100, scaleLife, -scaleLife, 0);
			batch.setColor(1f, 1, 1, 1f);
			fontBig.setColor(1, 0.1f, 0.1f, 1);
			fontBig.draw(batch, "-1", camaraGUI.viewportWidth * 0.5f - 50, camaraGUI.viewportHeight * 0.5f + lostLife);
			fontBig.setColor(1, 1, 1, 1);
		} else if (worldController.lives >= 0) {
			lostLife = 0;
			scaleLife = 0;
			batch.draw(AssetsGame1.instance.vida.vida, x, y, 50, 50, 100, 100, 0.35f, -0.35f, 0);
			fontNormal.draw(batch, "" + worldController.lives, x + 90, y + 30);
		}
	}

	private void renderGUIFlyCohete(SpriteBatch batch) {
		// Both power-up icons and timers are drawn at the same spot and share the controller's
		// alarmStarted flag, so the alarm plays at most once until that flag is cleared.
		timeLeftCohetePowerup = worldController.level.tortu.timeLeftFlyCohete;
		if (timeLeftCohetePowerup > 0) {
			x = -15;
			y = 30;
			if (timeLeftCohetePowerup < 5) {
				if (worldController.alarmStarted == false) {
					AudioManager.instance.play(AssetsGame1.instance.sounds.alarm, 0.5f);
					worldController.alarmStarted = true;
				}
				if (timeLeftCohetePowerup < 5) {
					// Blinks every 0.2 s during the last 5 seconds. At 4.3 s, (int)(4.3*5) is 21,
					// which is odd, so the icon is half transparent; at 4.1 s, 20 gives full
					// opacity.
					if ((int) (timeLeftCohetePowerup * 5) % 2 != 0)
						batch.setColor(1f, 1, 1, 0.5f);
				}
			}
			batch.draw(AssetsGame1.instance.cohete.cohete, x, y, 70, 70, 100, 100, 0.5f, -0.5f, 0);
			// Restores full opacity so the blink does not carry into later draws in the batch.
			batch.setColor(1f, 1, 1, 1f);
			fontNormal.draw(batch, ""+(int)timeLeftCohetePowerup, x + 100, y + 57);
		}
	}

	private void renderGUIFlyFlotador(SpriteBatch batch) {
		// Same timing, alarm and blink rules as the rocket power-up, read from the flotador timer.
		timeLeftFlotadorPowerup = worldController.level.tortu.timeLeftFlyFlotador;
		if (timeLeftFlotadorPowerup > 0) {
			x = -15;
			y = 30;
			if (timeLeftFlotadorPowerup < 5) {
				if (worldController.alarmStarted == false) {
					AudioManager.instance.play(AssetsGame1.instance.sounds.alarm, 0.5f);
					worldController.alarmStarted = true;
				}
				if (timeLeftFlotadorPowerup < 5) {
					if ((int) (timeLeftFlotadorPowerup * 5) % 2 != 0)
						batch.setColor(1f, 1, 1, 0.5f);
				}
			}
			batch.draw(AssetsGame1.instance.flotador.flotador, x, y, 70, 70, 100, 100, 0.5f, -0.5f, 0);
			batch.setColor(1f, 1, 1, 1f);
			fontNormal.draw(batch, ""+(int)timeLeftFlotadorPowerup, x + 100, y + 57);
		}
	}

	@SuppressWarnings("unused")
	private void renderGUIFps(SpriteBatch batch) {
		x = camaraGUI.viewportWidth - 100;
		y = camaraGUI.viewportHeight - 30;

		fps = Gdx.graphics.getFramesPerSecond();
		if (fps >= 45) {
			// 45 or more FPS show green (nice)
			fontSmall.setColor(0, 1, 0, 1);
		} else if (fps >= 30) {
			// 30 or more FPS show yellow (requires attention)
			fontSmall.setColor(1, 1, 0, 1);
		} else {
			// less than 30 FPS show red (dude, fix your code!)
			fontSmall.setColor(1, 0, 0, 1);
		}
		fontSmall.draw(batch, "FPS: " + fps, x, y);
		fontSmall.setColor(1, 1, 1, 1); // white
	}

	private void renderGUIGameOverMessage(SpriteBatch batch) {
		// Drawn centred in the GUI viewport on top of the other HUD elements of the frame.
		if (worldController.isGameOver()) {
			x = camaraGUI.viewportWidth * 0.5f;
			y = camaraGUI.viewportHeight * 0.5f;
			fontHuge.setColor(1, 0.1f, 0.1f, 1);
			fontHuge.drawMultiLine(batch, "GAME OVER", x, y, 0, BitmapFont.HAlignment.CENTER);
			fontHuge.setColor(1, 1, 1, 1);
		}
	}

	public void resize(int width, int height) {
		// The world camera keeps its constructed height and takes a width of VIEWPORT_HEIGHT
		// divided by the window height, times the window width.
		camara.viewportWidth = (Constants.VIEWPORT_HEIGHT / height) * width;
		camara.update();
		camaraGUI.viewportHeight = Constants.VIEWPORT_GUI_HEIGHT;
		camaraGUI.viewportWidth = (Constants.VIEWPORT_GUI_HEIGHT / height) * width;
		// Re-centring makes (0, 0) the top-left corner of the flipped GUI camera, which the fixed
		// HUD offsets rely on.
		camaraGUI.position.set(camaraGUI.viewportWidth / 2, camaraGUI.viewportHeight / 2, 0);
		camaraGUI.update();
		// Stage viewports follow the window, but the layers keep the sizes they were given at
		// build time, because nothing here rebuilds them.
		stage.getViewport().update(width, height);
		stage2.getViewport().update(width, height);
	}

	@Override
	public void dispose() {
		// Releases both stages, the skin, the batch and all four fonts, and also disposes the
		// level reached through the controller.
		stage.dispose();
		stage2.dispose();
		skinPause.dispose();
		batch.dispose();
		fontBig.dispose();
		fontHuge.dispose();
		fontNormal.dispose();
		fontSmall.dispose();
		worldController.level.dispose();
	}
}
