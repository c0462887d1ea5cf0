/*
 * Draws a two-player touch minigame each frame in three passes and relays touches back to its
 * WorldControllerMiniGame. First a full-screen background goes through a y-down GUI camera, then
 * the scenario through a world camera, then a timer bar, title, player labels and countdown
 * through the GUI camera again. Last comes a scene2d stage with the pause button, pause panel and
 * end-of-game panel. It reads controller state (finished, paused, times, lives) and writes back
 * the pause flag, lives and the saved star count. Input goes first to the stage and then to
 * touchDown, which assigns each tap to one of two touch slots by the side of the world it lands
 * on.
 */
package com.menu.minigames46.minigame2;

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

public class WorldRendererMiniGame extends InputAdapter
        implements Disposable {

    private WorldControllerMiniGame worldController;
    private SpriteBatch batch;
    /**
     * World camera, positioned each frame by the controller's cameraHelper; resize keeps its
     * height and derives its width from the screen's aspect ratio.
     */
    private OrthographicCamera camara;
    /**
     * GUI camera with a y-down axis, so small y values are near the top: the title at y 10 sits at
     * the top and the time bar at viewportHeight - 40 sits near the bottom.
     */
    private OrthographicCamera camaraGUI;
    private BitmapFont fontSmall;
    private BitmapFont fontBig;
    private BitmapFont fontNormal;
    private BitmapFont fontHuge;

    /**
     * Scratch values overwritten by the render helpers every frame; width is the filled length of
     * the time bar.
     */
    private int width;

    private int fps;
    private float x;
    private float y;
    private float time;
    private int start;
    /**
     * A solid white texture, so batch.setColor alone decides the time bar's colour.
     */
    private Texture textureTime;

    //USER INTERFACES
    private Stage stage;
    private Skin skinPause;
    public Table pauseLayer;
    public Table pauseBtn;

    private Button btnPlay;
    private Button btnQuit;
    private Button btnPause;
    private Button btnShare;

    /**
     * Built hidden; renderGUIFinishedMenu only fills in its stars and label text and does not
     * change its visibility.
     */
    public Table finishLayer;

    private Label customLabelVidas;
    private Image imgStar1;
    private Image imgStar2;
    private Image imgStar3;
    /**
     * Fraction of game time left multiplied by 3, which selects how many stars and bonus lives the
     * end panel shows.
     */
    private float percent;
    //////////////////////////////////////////


    public WorldRendererMiniGame(WorldControllerMiniGame world) {
        // The controller is stored before init because rebuildStage reads its lives values to
        // build the summary label.
        worldController = world;
        init();
    }

    private void init() {

        // These fonts come from the shared asset holder, but dispose() releases them here too.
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
        // setToOrtho also moves the camera to the centre of its viewport, so the position set just
        // above has no effect.
        camaraGUI.setToOrtho(true); // flip y-axis
        camaraGUI.update();

        //USER INTERFACES
        skinPause = new Skin(Gdx.files.internal("images/pause-ui.json"), new TextureAtlas("images/pause-ui.pack"));

        stage = new Stage();
        pauseBtn = new Table();
        pauseLayer = new Table();

        // Must run after the stage exists, since every builder sizes its widgets from the stage's
        // width and height.
        rebuildStage();
        /////////////////////////////////////////////////////////////

        // plain white texture, tinted when drawing the time bar
        Pixmap pmTime = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        pmTime.setColor(1, 1, 1, 1f);
        pmTime.fill();
        textureTime = new Texture(pmTime);
        pmTime.dispose();

        //for user entrance
        InputMultiplexer multiplexer = new InputMultiplexer();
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

    /**
     * Order matters: the background goes first so the world draws over it, and the GUI and stage
     * draw last on top. Each pass sets its own projection matrix inside its own begin and end.
     */
    public void render() {

        //RENDERIZADO FONDO
        batch.setProjectionMatrix(camaraGUI.combined);
        batch.begin();
        renderGUITortugaFondo(batch);
        batch.end();

        //RENDERIZADO MUNDO
        renderWorld(batch);

        //RENDERIZADO GUI
        renderGUI(batch);

    }

    private void renderWorld(SpriteBatch batch) {
        // The camera helper must update the camera before its combined matrix is handed to the
        // batch.
        worldController.cameraHelper.applyTo(camara);
        batch.setProjectionMatrix(camara.combined);
        batch.begin();
        worldController.escenarioLoader.render(batch);
        batch.end();
    }

    private void renderGUI (SpriteBatch batch) {
        // The HUD is drawn only while the game runs, but the stage is always drawn so the pause
        // and end panels can still appear.
        if (!worldController.finished) {
            batch.setProjectionMatrix(camaraGUI.combined);
            batch.begin();

            //RENDERIZAR TIEMPO
            renderGUITime(batch);
            renderGUITitle(batch);
            //RENDERIZADO COMIENZO
            renderGUIStart(batch);

            batch.end();
        }
        //draw pause and finish menus
        renderGUIPauseMenu();
    }

    private void renderGUIPauseMenu() {
        // End-panel stars and labels are updated before the stage acts and draws, so they match
        // this frame.
        renderGUIFinishedMenu();
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    /**********************************GUI PAUSE**********************************************/
    private void rebuildStage (){
        //layers

        pauseBtn = buildPauseBtn();
        // These replace the empty tables created in init; clear() drops any earlier actors, and
        // the end panel is added last so it draws on top.
        pauseLayer = buildPauseLayer();
        finishLayer = buildFinishedLayer();


        //add layers
        stage.clear();
        stage.addActor(pauseBtn);
        stage.addActor(pauseLayer);
        stage.addActor(finishLayer);
    }

    private Table buildPauseBtn () {
        Table layer = new Table();

        btnPause = new Button(skinPause, "pause");
        // Offsets the table by the button's own size from the stage's bottom-left corner, since
        // the stage's y axis points up.
        layer.setPosition(btnPause.getWidth(), btnPause.getHeight());
        layer.add(btnPause).width(stage.getWidth() * 0.07f).height(stage.getHeight() * 0.13f);

        btnPause.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                pauseBtn.setVisible (false);
                pauseLayer.setVisible (true);
                // Toggles the flag rather than setting it, which relies on the play button
                // toggling it back.
                worldController.paused = !worldController.paused;
                AudioManager.instance.pauseMusic(AssetsMiniGame.instance.music.song01);
            }
        });

        layer.setVisible (false);
        return layer;
    }

    private Table buildPauseLayer () {

        Table layer = new Table();
        layer.setSkin(skinPause);
        layer.setBackground("background");
        layer.setSize(stage.getWidth() * 0.6f, stage.getHeight() * 0.85f);
        // Centres the panel; on an 800x480 stage the 480x408 panel lands at (160, 36).
        layer.setPosition(stage.getWidth() / 2f - layer.getWidth() / 2f, stage.getHeight() / 2f - layer.getHeight() / 2f);
        layer.top();
        layer.add(buildTitle()).expandX();
        layer.row();

        Image instructions = new Image(AssetsMiniGame.instance.levelDecoration.instructions5);

        layer.add(instructions).width(stage.getWidth() * 0.3f).height(stage.getHeight() * 0.5f);
        layer.row();
        layer.add(buildBtns());

        return layer;
    }

    private Table buildTitle() {
        Table layer = new Table();
        Color col = new Color (0.5f, 0.3f, 0.1f, 0.6f) ;
        Label title = new Label(Translate.instance.pausa, skinPause, "default", col);


        // Scales the font up by 0.001 for each pixel of screen width beyond VIEWPORT_GUI_WIDTH; a
        // screen 200 pixels wider gives a scale of 1.2, and a narrower screen gives less than 1.
        float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
        title.setFontScale(1f + (dif * 0.001f));
        layer.add(title).padTop(stage.getHeight() * 0.01f);

        return layer;
    }

    private Table buildBtns() {
        Table layer = new Table();

        layer.add(buildPlayBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f).pad(stage.getWidth() * 0.01f);
        layer.add(buildHomeBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f).pad(stage.getWidth() * 0.01f);

        return layer;
    }

    private Button buildHomeBtn() {
        // Called once for the pause panel and once for the end panel, so this field ends up
        // holding the end panel's button.
        btnQuit = new Button(skinPause, "back");
        btnQuit.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                worldController.backToMenu();
            }
        });
        return btnQuit;
    }

    private Button buildShareBtn() {
        btnShare = new Button(skinPause, "share");
        btnShare.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // Falls back to Facebook only when sendTweet returns false.
                if (!worldController.plataformInterf.sendTweet(Translate.instance.shareTexto))
                    worldController.plataformInterf.sendFacebook(Translate.instance.shareTexto);
            }
        });
        return btnShare;
    }

    private Table buildPlayBtn() {
        btnPlay = new Button(skinPause, "play");
        btnPlay.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                pauseLayer.setVisible(false);
                pauseBtn.setVisible(true);
                worldController.paused = !worldController.paused;
                // Music resumes only once the start countdown has run out; a pause during the
                // countdown leaves it silent.
                if (worldController.timeLeftGameBegin() < 0)
                    AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
            }
        });
        return btnPlay;
    }
    /**********************************GUI PAUSE FIN**********************************************/




    /************************************GUI FINISH*******************************************************/
    private void renderGUIFinishedMenu () {
        // Runs every frame while finished, but lives and starCount are assigned from the
        // livesBefore and starsBefore snapshots rather than incremented, so repeating it gives the
        // same result.
        if (worldController.finished) {

            if (worldController.isGameOver())
                percent = 0;
            else
                percent = worldController.timeGame() / worldController.totalTimeGame;
            // For example, a time ratio of 0.5 gives 1.5, which selects the two-star branch: the
            // third star is dimmed, the star count goes to starsBefore + 2, and a win gives
            // livesBefore + 3.
            percent *= 3;

            // Unearned stars are shown at 0.3 alpha; nothing here restores full alpha.
            if (percent == 0) {//'Lost
                imgStar1.setColor(1, 1, 1, 0.3f);
                imgStar2.setColor(1, 1, 1, 0.3f);
                imgStar3.setColor(1, 1, 1, 0.3f);
                if (worldController.isWin())
                    worldController.lives = worldController.livesBefore + 1;
            }
            else if (percent < 1) {//'>0 - 0.99
                imgStar2.setColor(1, 1, 1, 0.3f);
                imgStar3.setColor(1, 1, 1, 0.3f);
                GamePreferences.instance.starCount = worldController.starsBefore + 1;
                if (worldController.isWin())
                    worldController.lives = worldController.livesBefore + 2;
            }else if (percent < 2) {//'1 - 1.99
                imgStar3.setColor(1, 1, 1, 0.3f);
                GamePreferences.instance.starCount = worldController.starsBefore + 2;
                if (worldController.isWin())
                    worldController.lives = worldController.livesBefore + 3;
            }else if (percent >= 2) {//'2 - 2.99 PUNTUACION MAXIMA
                worldController.lives = worldController.livesBefore + 4;
                GamePreferences.instance.starCount = worldController.starsBefore + 3;
            }

            // Shows the lives gained, with a negative difference shown as +0.
            customLabelVidas.setText("+" + Integer.toString(worldController.lives - worldController.livesBefore < 0?0:worldController.lives - worldController.livesBefore));
        }
    }

    private Table buildFinishedLayer () {
        Table layer = new Table();
        layer.setSkin(skinPause);
        layer.setBackground("background");
        layer.setSize(stage.getWidth() * 0.6f, stage.getHeight() * 0.85f);
        layer.setPosition(stage.getWidth() / 2f - layer.getWidth() / 2f, stage.getHeight() / 2f - layer.getHeight() / 2f);
        layer.top();
        layer.add(buildTitleFinished()).expandX();
        layer.row();
        // Built through buildStars, which assigns the three star images that renderGUIFinishedMenu
        // later dims.
        layer.add(buildStars()).height(stage.getHeight() * 0.3f);
        layer.row();
        layer.add(buildSummary()).padBottom(stage.getHeight() * 0.05f);
        layer.row();
        layer.add(buildBtnFinished());

        layer.setVisible(false);
        return layer;
    }

    private Table buildStars () {
        Table layer = new Table();

        imgStar1 = new Image(skinPause, "star");
        layer.add(imgStar1).size(stage.getWidth() * 0.085f, stage.getHeight() * 0.155f);

        imgStar2 = new Image(skinPause, "star");
        layer.add(imgStar2).padLeft(stage.getWidth() * 0.03f).padRight(stage.getWidth() * 0.03f).size(stage.getWidth() * 0.085f, stage.getHeight() * 0.155f);

        imgStar3 = new Image(skinPause, "star");
        layer.add(imgStar3).size(stage.getWidth() * 0.085f, stage.getHeight() * 0.155f);

        return layer;
    }

    private Table buildSummary () {
        Table layer = new Table();

        Color col = new Color (1 , 1 , 1, 1) ;
        // Placeholder text; renderGUIFinishedMenu overwrites it every frame once the game is
        // finished.
        customLabelVidas = new Label(Integer.toString(worldController.lives - worldController.livesBefore), skinPause, "default", col);

        float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
        customLabelVidas.setFontScale(1f + (dif * 0.001f));

        Image imgVida = new Image(skinPause, "vida");
        layer.add(imgVida).pad(stage.getWidth() * 0.01f).size(stage.getWidth() * 0.07f, stage.getHeight() * 0.12f);
        layer.add(customLabelVidas);

        return layer;
    }

    private Table buildTitleFinished() {
        Table layer = new Table();
        Color col = new Color (0.5f, 0.3f, 0.1f, 0.6f) ;
        Label title = new Label(Translate.instance.fin, skinPause, "default", col);
        float dif = Gdx.graphics.getWidth() - Constants.VIEWPORT_GUI_WIDTH;
        title.setFontScale(1f + (dif * 0.001f));
        layer.add(title).padTop(stage.getHeight() * 0.01f);

        return layer;
    }

    private Table buildBtnFinished () {
        Table layer = new Table();
        layer.add(buildHomeBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f).pad(stage.getWidth() * 0.01f);
        layer.add(buildShareBtn()).width(stage.getWidth() * 0.085f).height(stage.getHeight() * 0.155f).pad(stage.getWidth() * 0.01f);

        return layer;
    }


    /********************************GUI FINISH FIN**********************************/


    /*********************************GUI TIEMPO*************************************/
    private void renderGUITortugaFondo(SpriteBatch batch) {
        // Stretches the whole texture over the GUI viewport; flipY is true to undo the y-down GUI
        // camera.
        batch.draw(AssetsMiniGame.instance.levelDecoration.fondoCustom, 0, 0, 0, 0,
                camaraGUI.viewportWidth, camaraGUI.viewportHeight,
                1, 1, 0, 0, 0,
                AssetsMiniGame.instance.levelDecoration.fondoCustom.getWidth(),
                AssetsMiniGame.instance.levelDecoration.fondoCustom.getHeight(), false, true);
    }

    private void renderGUITitle (SpriteBatch batch) {
        x = camaraGUI.viewportWidth * 0.5f;
        y = 10;
        // Width 0 with CENTER alignment centres each line on x, the middle of the screen.
        fontNormal.drawMultiLine(batch, Translate.instance.rompeLaEstatua, x, y, 0, BitmapFont.HAlignment.CENTER);

        fontBig.setColor (1 ,0.2f,0.2f,1);
        // Player labels are placed 190 units either side of centre, 1P in red and 2P in blue.
        fontBig.drawMultiLine(batch, "1P", x - 190, 345, 0, BitmapFont.HAlignment.CENTER);

        fontBig.setColor (0.2f ,0.2f,1,1);
        fontBig.drawMultiLine(batch, "2P", x + 190, 345, 0, BitmapFont.HAlignment.CENTER);

        // Resets the shared font colour so later draws with fontBig are not tinted.
        fontBig.setColor (1 ,1,1,1);
    }

    private void renderGUITime(SpriteBatch batch) {
        time = worldController.timeGame();
        x = camaraGUI.viewportWidth * 0.5f;
        y = camaraGUI.viewportHeight - 40;
        // The bar length scales with time left; 15 of a total of 30 gives 250 of the full 500
        // units.
        width=(int)(500 * (time/worldController.totalTimeGame));

        batch.setColor(0, 0, 1, 0.2f);//VACIA
        // A faint full-length track is drawn first, then the opaque fill over it, both starting
        // 250 left of centre.
        batch.draw(textureTime, x - 250, y, 0, 0, 500, 35);


        batch.setColor(0, 0, 1, 1);
        batch.draw(textureTime, x - 250, y,0, 0, width, 35);

        // Resets the batch tint so the number drawn next, and later batches, are not coloured
        // blue.
        batch.setColor(1, 1, 1, 1);


        fontNormal.drawMultiLine(batch, "" + (int)time, x , y, 0, BitmapFont.HAlignment.CENTER);
    }

    private void renderGUIStart(SpriteBatch batch) {

        start = worldController.timeLeftGameBegin();

        // A negative value means the countdown is over and nothing is drawn; 0 shows "go!!!" and
        // positive values show the seconds left.
        if (start >= 0) {

            x = camaraGUI.viewportWidth * 0.5f;
            y = camaraGUI.viewportHeight * 0.5f;
            fontHuge.setColor(0, 1, 0, 1);

            if (start == 0)
                fontHuge.drawMultiLine(batch, "go!!!", x , y, 0, BitmapFont.HAlignment.CENTER);
            else
                fontHuge.drawMultiLine(batch, "" + start, x , y, 0, BitmapFont.HAlignment.CENTER);
            fontHuge.setColor(1, 1, 1, 1);
        }
    }

    /**
     * Placed 100 units from the right edge and 30 from the bottom in the y-down GUI camera.
     */
    private void renderGUIFps(SpriteBatch batch) {
        x = camaraGUI.viewportWidth - 100;
        y = camaraGUI.viewportHeight - 30;

        fps = Gdx.graphics.getFramesPerSecond();
        if (fps >= 45) {
            //	45 or more FPS show up in green
            fontSmall.setColor(0, 1, 0, 1);
        } else if (fps >= 30) {
            //	30 or more FPS show up in yellow
            fontSmall.setColor(1, 1, 0, 1);
        } else {
            //	less than 30 FPS show up in red
            fontSmall.setColor(1, 0, 0, 1);
        }
        fontSmall.draw(batch, "FPS: " + fps , x, y);
        fontSmall.setColor(1, 1, 1, 1);
    }


    //TOUCH
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Taps count only while unpaused, once the countdown reaches 0 (the "go" frame included)
        // and before the game is lost or won.
        if (!worldController.paused && worldController.timeLeftGameBegin() <= 0 && !worldController.isGameOver() && !worldController.isWin()) {
            Gdx.app.debug(null, "tap");

            Vector3 pos = new Vector3(screenX, screenY, 0);
            // Converts screen pixels into world units through the world camera, so the side test
            // below depends on where the camera helper placed it.
            camara.unproject(pos);

            // World x above 0 fills touch slot 0 and runs testTouch1; anything else, x = 0
            // included, goes to slot 1 and testTouch2.
            if (pos.x > 0) {
                worldController.touches.get(0).touchX = pos.x;
                worldController.touches.get(0).touchY = pos.y;
                worldController.testTouch1();
            } else {
                worldController.touches.get(1).touchX = pos.x;
                worldController.touches.get(1).touchY = pos.y;
                worldController.testTouch2();
            }
        }
        // Returning false marks the event as unhandled; this is the last processor in the
        // multiplexer.
        return false;
    }

    public void resize(int width, int height) {
        // Keeps the world height fixed and widens it with the aspect ratio; a height of 5 units on
        // an 800x480 screen gives a width of about 8.33.
        camara.viewportWidth = (Constants.VIEWPORT_HEIGHT / (float)height ) * (float)width;
        camara.update();
        camaraGUI.viewportHeight = Constants.VIEWPORT_GUI_HEIGHT;
        camaraGUI.viewportWidth= (Constants.VIEWPORT_GUI_HEIGHT  / (float)height)  * (float)width;
        // Centring on half the viewport puts the GUI origin at the top-left corner under the
        // y-down axis.
        camaraGUI.position.set(camaraGUI.viewportWidth * 0.5f, camaraGUI.viewportHeight * 0.5f, 0);
        camaraGUI.update();
        // The stage's viewport follows the real screen size, so the percentage-based panel sizes
        // apply to actual pixels.
        stage.getViewport().update(width, height);
    }



    @Override
    public void dispose() {
        // Releases everything this class created, plus the shared fonts and the controller's
        // scenario loader.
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
