/*
 * Draws one mini-game screen each frame and turns its taps into controller input. render paints a
 * full-screen background with the y-down GUI camera, then the board with the world camera that the
 * controller's camera helper positions. While the game is running it adds the HUD (couples count,
 * time bar, title, countdown), and last it draws a scene2d stage holding the pause button, pause
 * panel and finish panel. The stage comes before this renderer in an input multiplexer, so widgets
 * see touches first. Taps this class handles are unprojected into world coordinates and passed to
 * the controller. The class shares the controller's paused, finished and lives fields with it.
 */
package com.menu.minigames13.minigame3;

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
 * Extends InputAdapter so it can sit in the multiplexer as the world tap handler, and implements
 * Disposable to release the batch, stage, skin, texture and fonts.
 */
public class WorldRendererMiniGame extends InputAdapter implements Disposable {

    // CAMERAS
    private OrthographicCamera camara;
    /**
     * Y-down camera for the HUD and background, so small y values such as 10 are near the top of
     * the screen and textures must be drawn flipped.
     */
    private OrthographicCamera camaraGUI;

    private SpriteBatch batch;

    private WorldControllerMiniGame worldController;

    //Bitmap fonts
    private BitmapFont fontBig;
    private BitmapFont fontHuge;
    private BitmapFont fontNormal;
    private BitmapFont fontSmall;

    // PAUSE
    private Skin skinPause;
    private Stage stage;
    /**
     * These three tables are public and shown or hidden by button listeners; rebuildStage replaces
     * all three with fresh instances.
     */
    public Table pauseBtn;
    public Table pauseLayer;
    public Table finishLayer;
    /**
     * A plain white texture that the batch tints, used for both layers of the time bar.
     */
    private Texture textureTime;
    private Button btnPause;
    private Button btnPlay;
    private Button btnQuit;
    private Button btnShare;
    /**
     * Kept as fields so renderGUIFinishedMenu can dim the stars that were not earned.
     */
    private Image imgStar1;
    private Image imgStar2;
    private Image imgStar3;
    /**
     * Shows how many lives were gained; its text is rewritten every frame once the game has
     * finished.
     */
    private Label customLabelVidas;

    // VARIABLES DE RENDER
    private float percent;
    private float x;
    private float y;
    private float time;
    private int fps;
    private int width;
    private int start;

    public WorldRendererMiniGame(WorldControllerMiniGame worldController) {
        this.worldController = worldController;

        init();
    }

    private void init() {

        // INICIALIZAR FONTS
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
        camaraGUI.setToOrtho(true);
        camaraGUI.update();

        // PAUSE
        skinPause = new Skin(Gdx.files.internal("images/pause-ui.json"),
                new TextureAtlas("images/pause-ui.pack"));
        stage = new Stage();
        // Placeholders only: rebuildStage on the next line replaces both tables.
        pauseBtn = new Table();
        pauseLayer = new Table();
        // Must run after stage and skinPause exist, because every builder sizes its widgets from
        // the stage's width and height and styles them from the skin.
        rebuildStage();

        //color
        Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        pixmap.setColor(1, 1, 1, 1);
        pixmap.fill();
        textureTime = new Texture(pixmap);
        pixmap.dispose();

        // Processors are asked in the order they are added, so the stage's buttons get a touch
        // before touchDown here.
        InputMultiplexer multiplexer = new InputMultiplexer();

        // make the stage consume events
        multiplexer.addProcessor(stage);

        // add World input handler
        multiplexer.addProcessor(this);

        // Replaces whatever input processor was active before this screen.
        Gdx.input.setInputProcessor(multiplexer);


        //inicializar variables de render
        percent = 0;
        x = 0;
        y = 0;
        time = 0;
        fps = 0;
        width = 0;
        start = 0;
    }

    /**
     * Order sets the layering: background, then board, then HUD and stage on top. The batch is
     * ended between passes because each pass sets a different projection matrix.
     */
    public void render() {
        batch.setProjectionMatrix(camaraGUI.combined);
        batch.begin();
        renderGUITortugaFondo(batch); // para el fondo del juego.
        batch.end();
        renderWorld(batch);
        renderGUI(batch);
    }

    private void renderWorld(SpriteBatch batch) {
        // The controller's camera helper moves the world camera before its combined matrix is
        // read, so the board follows it this frame.
        worldController.cameraHelper.applyTo(camara);
        batch.setProjectionMatrix(camara.combined);
        batch.begin();
        worldController.tableroLoader.render(batch);
        batch.end();
    }


    private void renderGUI(SpriteBatch batch) {
        // Once the controller reports finished, the HUD is no longer drawn; only the stage is.
        if (!worldController.finished) {
            batch.setProjectionMatrix(camaraGUI.combined);
            batch.begin();
            renderGUICouples(batch); // 1. para renderizar las parejas
            renderGUITime(batch); // 2. para renderizar el tiempo
            renderGUITitle(batch); //3. para renderizar el título
            renderGUIStart(batch); // 4. para renderizar el inicio
            batch.end();
        }
        // The stage is drawn on every frame, whether the game is finished or not.
        renderGUIPauseMenu();
    }


    private void renderGUIPauseMenu() {
        // The finish results are computed before stage.act and draw, so the stars and lives label
        // drawn this frame match them.
        renderGUIFinishedMenu();

        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    /**
     * Each builder reassigns the button and image fields. stage.clear drops the old actors, and
     * the order of addActor is the draw order, so finishLayer is drawn above the pause panel.
     */
    private void rebuildStage() {
        pauseBtn = buildPauseBtn();
        pauseLayer = buildPauseLayer();
        finishLayer = buildFinishedLayer();
        stage.clear();
        stage.addActor(pauseBtn);
        stage.addActor(pauseLayer);
        stage.addActor(finishLayer);
    }

    private Table buildPauseBtn() {
        Table layer = new Table();

        // + Pause Button +
        btnPause = new Button(skinPause, "pause");
        // Offsets the table by the button's own preferred size from the stage's bottom-left
        // corner, since the stage is y-up.
        layer.setPosition(btnPause.getWidth(), btnPause.getHeight());
        layer.add(btnPause).width(stage.getWidth()*0.07f)
                .height(stage.getHeight()*0.13f);
        btnPause.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The listener reads the pauseBtn and pauseLayer fields when clicked, so it
                // reaches whichever tables the last rebuild created.
                pauseBtn.setVisible(false);
                pauseLayer.setVisible(true);
                // Toggles rather than sets paused, so the play button's matching toggle restores
                // it.
                worldController.paused = !worldController.paused;
                AudioManager.instance.pauseMusic(AssetsMiniGame.instance.music.song01);
            }
        });

        // Built hidden; in this class only the play button's listener makes it visible.
        layer.setVisible(false);
        return layer;
    }

    private Table buildPauseLayer() {
        Table layer = new Table();

        // + Background +
        layer.setSkin(skinPause);
        layer.setBackground("background");
        // Panel covers 60% of the stage width and 85% of its height, and the next line centres it.
        layer.setSize(stage.getWidth()*0.6f, stage.getHeight()*0.85f);
        layer.setPosition(stage.getWidth()/2 - layer.getWidth()/2, stage.getHeight()/2 - layer.getHeight()/2);
        // Aligns the rows to the top of the panel: title, instructions image, then buttons.
        layer.top();

        layer.add(buildTitle()).expandX();
        layer.row();
        Image instructions = new Image(AssetsMiniGame.instance.levelDecoration.instructions3);
        layer.add(instructions).width(stage.getWidth()*0.3f)
                .height(stage.getHeight()*0.5f);
        layer.row();
        layer.add(buildBtns());

        return layer;
    }

    private Table buildTitle() {
        Table layer = new Table();

        Color col = new Color(0.5f, 0.3f, 0.1f, 0.6f );
        Label label = new Label(Translate.instance.pausa, skinPause, "default", col);
        // The font grows with how much wider the screen is than VIEWPORT_GUI_WIDTH. For example,
        // 480 pixels wider gives a scale of 1 + 480 × 0.001 = 1.48, and a narrower screen shrinks
        // it below 1.
        float dif = Gdx.graphics.getWidth()-Constants.VIEWPORT_GUI_WIDTH;
        label.setFontScale(1.0f + dif*0.001f);
        layer.add(label).padTop(stage.getHeight()*0.01f);

        return layer;
    }

    private Table buildBtns() {
        Table layer = new Table();

        // The pause panel offers only play and home; the share button appears only on the finish
        // panel.
        layer.add(buildPlayBtn()).width(stage.getWidth()*0.085f)
                .height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);

            layer.add(buildHomeBtn()).width(stage.getWidth()*0.085f)
                .height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);

        return layer;
    }

    private Button buildHomeBtn() {
        // Called by both the pause panel and the finish panel. Each call makes a new button, so
        // btnQuit ends up holding the one built last.
        btnQuit = new Button(skinPause, "back");
        btnQuit.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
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
                // The tweet is tried first, and Facebook is used only when sendTweet returns
                // false.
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
                pauseBtn.setVisible(true);
                worldController.paused = !worldController.paused;
                // Music restarts only when timeLeftGameBegin is negative, that is, once the
                // countdown is over. Unpausing during the countdown leaves it silent.
                if (!(worldController.timeLeftGameBegin()>=0)){
                    AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
                }
            }
        });
        return btnPlay;
    }

    /**
     * Runs every frame while finished. Every lives and starCount value is rebuilt from livesBefore
     * and starsBefore, so repeating it on later frames gives the same result instead of adding
     * more. The label then shows lives minus livesBefore, with a negative difference shown as +0.
     */
    private void renderGUIFinishedMenu(){
        if(worldController.finished){
            // percent is the share of timeGame in totalTimeGame scaled to 0..3, and 0 when the
            // game is over. For example, 20 of 60 gives 0.333 × 3 = 1.0, which falls in the
            // percent < 2 branch: two bright stars, starsBefore + 2 and, on a win, livesBefore +
            // 3.
            percent = worldController.isGameOver() ? 0 : worldController.timeGame()/worldController.totalTimeGame;
            percent *=3;

            if (percent==0f){
                imgStar1.setColor(1f,1f,1f, 0.3f);
                imgStar2.setColor(1f,1f,1f, 0.3f);
                imgStar3.setColor(1f,1f,1f, 0.3f);
                if (worldController.isWin())
                    worldController.lives = worldController.livesBefore + 1;
            }
            else if (percent < 1){
                imgStar2.setColor(1f,1f,1f, 0.3f);
                imgStar3.setColor(1f,1f,1f, 0.3f);
                // Writes the star total straight into GamePreferences.instance; with zero stars
                // earned, starCount is left as it was.
                GamePreferences.instance.starCount = worldController.starsBefore + 1;
                if (worldController.isWin())
                    worldController.lives = worldController.livesBefore + 2;
            }
            else if (percent < 2){
                imgStar3.setColor(1f,1f,1f, 0.3f);
                GamePreferences.instance.starCount = worldController.starsBefore + 2;
                if (worldController.isWin())
                    worldController.lives = worldController.livesBefore + 3;
            }
            else if (percent >= 2){
                worldController.lives = worldController.livesBefore + 4;
                GamePreferences.instance.starCount = worldController.starsBefore + 3;
            }

            // Contar el número de vidas.
            customLabelVidas.setText("+" +
                    Integer.toString((worldController.lives-worldController.livesBefore)<0 ? 0 :
                            (worldController.lives-worldController.livesBefore)));
        }
    }

    /**
     * Same size and centring as the pause panel. It is built hidden, nothing in this class makes
     * it visible, and finishLayer is public.
     */
    private Table buildFinishedLayer(){
        Table layer = new Table();

        // + Background +
        layer.setSkin(skinPause);
        layer.setBackground("background");
        layer.setSize(stage.getWidth()*0.6f, stage.getHeight()*0.85f);
        layer.setPosition(stage.getWidth()/2 - layer.getWidth()/2, stage.getHeight()/2 - layer.getHeight()/2);

        layer.top();

        layer.add(buildTitleFinished()).expandX();
        layer.row();
        // The star row is given a fixed 30% of the stage height, whatever the image sizes are.
        layer.add(buildStars()).height(stage.getHeight()*0.3f);
        layer.row();
        layer.add(buildSummary()).padBottom(stage.getHeight()*0.05f);
        layer.row();
        layer.add(buildBtnFinished());
        layer.setVisible(false);

        return layer;
    }

    private Table buildStars(){
        Table layer = new Table();

        imgStar1 = new Image(skinPause, "star");
        layer.add(imgStar1).size(stage.getWidth()*0.085f, stage.getHeight()*0.155f);

        imgStar2 = new Image(skinPause, "star");
        layer.add(imgStar2).padLeft(stage.getWidth()*0.03f)
                .padRight(stage.getWidth()*0.03f)
                .size(stage.getWidth()*0.085f,stage.getHeight()*0.155f);

        imgStar3 = new Image(skinPause, "star");
        layer.add(imgStar3).
                size(stage.getWidth()*0.085f, stage.getHeight()*0.155f);

        return layer;
    }

    private Table buildSummary(){
        Table layer = new Table();

        Color col = new Color(1, 1, 1, 1 );
        // Holds the lives difference as it stands at build time; renderGUIFinishedMenu overwrites
        // the text once the game finishes.
        customLabelVidas = new Label(Integer.toString((worldController.lives-worldController.livesBefore)), skinPause, "default", col);
        float dif = Gdx.graphics.getWidth()-Constants.VIEWPORT_GUI_WIDTH;
        customLabelVidas.setFontScale(1.0f + dif*0.001f);

        Image imgVida = new Image(skinPause, "vida");
        layer.add(imgVida).pad(stage.getWidth()*0.01f);
        layer.add(customLabelVidas).size(stage.getWidth()*0.07f, stage.getHeight()*0.12f);

        return layer;
    }

    private Table buildTitleFinished() {
        Table layer = new Table();

        Color col = new Color(0.5f, 0.3f, 0.1f, 0.6f );
        Label label = new Label(Translate.instance.fin, skinPause, "default", col);
        float dif = Gdx.graphics.getWidth()-Constants.VIEWPORT_GUI_WIDTH;
        label.setFontScale(1.0f + dif*0.001f);
        layer.add(label).padTop(stage.getHeight()*0.01f);

        return layer;
    }

    private Table buildBtnFinished() {
        Table layer = new Table();

        layer.add(buildHomeBtn()).width(stage.getWidth()*0.085f)
                .height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);
        layer.add(buildShareBtn()).width(stage.getWidth()*0.085f)
                .height(stage.getHeight()*0.155f).pad(stage.getWidth()*0.01f);

        return layer;
    }

    /**
     * Stretches fondoCustom over the whole GUI viewport. flipY is true because the GUI camera is
     * y-down and would otherwise show the image upside down.
     */
    private void renderGUITortugaFondo(SpriteBatch batch) {
        batch.draw(AssetsMiniGame.instance.levelDecoration.fondoCustom, 0, 0, 0, 0, camaraGUI.viewportWidth,
                camaraGUI.viewportHeight, 1, 1, 0, 0, 0, AssetsMiniGame.instance.levelDecoration.fondoCustom.getWidth(),
                AssetsMiniGame.instance.levelDecoration.fondoCustom.getHeight(), false, true);
    }

    // 3. Para renderizar el título
    private void renderGUITitle(SpriteBatch batch){
        // x is the horizontal centre of the GUI viewport; with the y-down camera, y = 10 puts the
        // title at the top.
        x = camaraGUI.viewportWidth*0.5f;
        y = 10;
        fontNormal.drawMultiLine(batch, Translate.instance.buscaLasParejas, x,y, 0, BitmapFont.HAlignment.CENTER);
    }

    // 1. Para renderizar las parejas
    private void renderGUICouples(SpriteBatch batch) {
        // Drawn whenever totalCouples is zero or more.
        if (worldController.totalCouples>=0) {
            x = camaraGUI.viewportWidth-100;
            y = camaraGUI.viewportHeight*0.5f;
            // A y-scale of -1 draws the region upright under the y-down camera. The 85×85 icon
            // sits 38 units left of the count's x and 10 units below its y.
            batch.draw(AssetsMiniGame.instance.carta.parejas, x-38, 10+y, 0, 0,
                    85, 85, 1, -1, 0);

            fontBig.setColor(1, 0, 0, 1);
            // The count is drawn in red, and the font is reset to white afterwards so later text
            // using fontBig is not tinted.
            fontBig.drawMultiLine(batch, ""+worldController.totalCouples, x, y, 0, BitmapFont.HAlignment.CENTER);
            fontBig.setColor(1, 1, 1, 1);
        }

    }

    // 2. Para renderizar la barra que dibuja el tiempo
    private void renderGUITime(SpriteBatch batch) {
        time = worldController.timeGame();

        x = camaraGUI.viewportWidth*0.5f;
        y = camaraGUI.viewportHeight - 40;
        // Bar length is proportional to timeGame over totalTimeGame. For example, 30 of 60 gives
        // 500 × 0.5 = 250 pixels.
        width = (int) (500*(time/worldController.totalTimeGame));

        // para dibujar el fondo de la barra
        batch.setColor(0, 0, 1, 0.2f);
        batch.draw(textureTime, x-250, y, 0, 0, 500, 35);
        // el tiempo que queda
        batch.setColor(0, 0, 1, 1);
        batch.draw(textureTime, x-250, y, 0, 0, width, 35);
        batch.setColor(1, 1, 1, 1);

        fontNormal.drawMultiLine(batch, "" + (int) time, x, y, 0, BitmapFont.HAlignment.CENTER);
    }

    // 4. Cuenta atrás para empezar a jugar.
    private void renderGUIStart(SpriteBatch batch) {
        // A positive value is drawn as the number, 0 is drawn as the start cue, and a negative
        // value draws nothing.
        start = worldController.timeLeftGameBegin();
        if (start>=0) {
            x = camaraGUI.viewportWidth*0.5f;
            y = camaraGUI.viewportHeight*0.5f;

            fontHuge.setColor(0, 1, 0, 1);
            if (start==0) {
                fontHuge.drawMultiLine(batch, "go!!!", x, y, 0, BitmapFont.HAlignment.CENTER);
            } else {
                fontHuge.drawMultiLine(batch, ""+start, x, y, 0, BitmapFont.HAlignment.CENTER);
            }
            fontHuge.setColor(1, 1, 1, 1);
        }
    }

    // dibuja la tasa de frames por segundo
    private void renderGUIFps(SpriteBatch batch) {
        // With the y-down GUI camera, viewportHeight - 30 places the counter near the
        // bottom-right.
        x = camaraGUI.viewportWidth - 100;
        y = camaraGUI.viewportHeight - 30;
        fps = Gdx.graphics.getFramesPerSecond();
        if (fps >= 45) {
            // 45 or more FPS show up in green
            fontSmall.setColor(0, 1, 0, 1);
        } else if (fps >= 30) {
            // 30 or more FPS show up in yellow
            fontSmall.setColor(1, 1, 0, 1);
        } else {
            // less than 30 FPS show up in red
            fontSmall.setColor(1, 0, 0, 1);
        }
        fontSmall.draw(batch, "FPS: " + fps, x, y);
        fontSmall.setColor(1, 1, 1, 1);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Taps are ignored while paused, during the countdown, and after a loss or a win. The
        // board only reacts once timeLeftGameBegin has reached 0 or below.
        if (!worldController.paused && worldController.timeLeftGameBegin()<=0 && !worldController.isGameOver() && !worldController.isWin()) {
            Gdx.app.debug(null, "tap");
            Vector3 p = new Vector3(screenX,screenY, 0);
            // unproject turns window pixels, which are y-down, into coordinates of the world
            // camera as it was last updated, which is the space the controller tests taps in.
            camara.unproject(p);
            worldController.tapX = p.x;
            worldController.tapY = p.y;
            worldController.testTouch();
        }
        // Returning false leaves the event unconsumed, so processors after this one can still
        // receive it.
        return false;
    }

    public void resize(int width, int height){
        // The world camera keeps its height and gets a width that matches the window's aspect
        // ratio.
        camara.viewportWidth = (Constants.VIEWPORT_HEIGHT / height) * width;
        camara.update();
        camaraGUI.viewportHeight = Constants.VIEWPORT_GUI_HEIGHT;
        camaraGUI.viewportWidth = (Constants.VIEWPORT_GUI_HEIGHT/height)*width;
        // Centring the camera on half its viewport puts GUI coordinate (0,0) at the top-left
        // corner under the y-down setup.
        camaraGUI.position.set(camaraGUI.viewportWidth*0.5f, camaraGUI.viewportHeight*0.5f,0);
        camaraGUI.update();
        // The stage uses its own viewport, so it is updated separately to the new window size.
        stage.getViewport().update(width,height);

    }

    @Override
    public void dispose() {
        // The fonts are taken from AssetsMiniGame, and the board loader belongs to the controller.
        // Both are disposed here too, so neither may be used once this renderer has been disposed.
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
