/*
 * Loads and holds the minigame's atlases, textures, sounds, music and fonts through one shared
 * AssetManager, reached via the static instance. The call order is: init queues every file, the
 * caller polls isFinished (optionally showing getProgress) until it returns true, and only then
 * are the public holder fields filled. When loading completes, create sets linear filtering and
 * builds the inner holder objects that game code reads. Fonts are read straight from files rather
 * than through the manager, so dispose frees them separately after disposing the manager. Load
 * failures go to error, which logs them.
 */
package com.menu.minigames79;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

public class AssetsMiniGame implements Disposable, AssetErrorListener {

    /**
     * Used as the log tag for both the debug listing in create and the error messages.
     */
    public static final String TAG = AssetsMiniGame.class.getName();

    /**
     * Eager singleton; the constructor is private, so this is the only instance.
     */
    public static AssetsMiniGame instance = new AssetsMiniGame();

    /**
     * Every holder field stays null until create runs, so read them only after isFinished has
     * returned true.
     */
    public AssetFichas   fichas;
    public AssetBotones  botones;
    public AssetFonts    fonts;
    public AssetSounds   sounds;
    public AssetMusic    music;
    public AssetPong     pong;
    public AssetLevelDecoration levelDecoration;

    /**
     * Created by init and owns every loaded asset except the fonts; null before the first init.
     */
    public AssetManager assetManager;
    private TextureAtlas menuAtlas;
    private TextureAtlas minigameAtlas;

    private AssetsMiniGame() {}

    /**
     * If a manager already exists, dispose first frees its assets and the fonts before a fresh
     * manager replaces it. The load calls only queue files; nothing is read until update or
     * finishLoading runs.
     */
    public void init() {
        if (assetManager != null)
            dispose();
        assetManager = new AssetManager();
        // Registered before anything is queued, so that every load failure reaches error.
        assetManager.setErrorListener(this);
        assetManager.load("images/menu/menu.pack", TextureAtlas.class);
        assetManager.load("images/minigame7-9/minigame7-9.pack", TextureAtlas.class);

        // Cargar instrucciones
        assetManager.load("images/instructions/instructions7.png", Texture.class);
        assetManager.load("images/instructions/instructions8.png", Texture.class);
        assetManager.load("images/instructions/instructions9.png", Texture.class);

        // Cargar fondo personalizado
        assetManager.load("images/menu/custom-fondo.png", Texture.class);

        assetManager.load("sounds/count_down.mp3", Sound.class);
        assetManager.load("sounds/game_over.mp3", Sound.class);
        assetManager.load("sounds/finished.mp3", Sound.class);
        assetManager.load("music/tortus-music-minigame.mp3", Music.class);
    }

    /**
     * finishLoading blocks until the queue is empty; because isFinished calls this only after
     * update reports completion, there is normally nothing left to wait for.
     */
    private void create() {
        assetManager.finishLoading();
        Gdx.app.debug(TAG, "# of assets loaded: " + assetManager.getAssetNames().size);
        for (String a : assetManager.getAssetNames()) {
            Gdx.app.debug(TAG, "# asset: " + a);
        }

        menuAtlas = assetManager.get("images/menu/menu.pack");
        // Linear min and mag filtering smooths atlas sprites when they are drawn scaled.
        for (Texture t : menuAtlas.getTextures())
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Configurar filtro para instrucciones
        assetManager.get("images/instructions/instructions7.png", Texture.class)
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        assetManager.get("images/instructions/instructions8.png", Texture.class)
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        assetManager.get("images/instructions/instructions9.png", Texture.class)
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Configurar filtro para el fondo
        assetManager.get("images/menu/custom-fondo.png", Texture.class)
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Each call to create builds a new AssetFonts, which reads four fonts from disk.
        fonts  = new AssetFonts();
        // This must follow the assignment of menuAtlas and the loads above, because the constructor
        // reads textures from assetManager.
        levelDecoration = new AssetLevelDecoration(menuAtlas);
        sounds = new AssetSounds(assetManager);
        music  = new AssetMusic(assetManager);

        // This atlas supplies the regions for the token, button and pong holders built below.
        minigameAtlas = assetManager.get("images/minigame7-9/minigame7-9.pack");
        for (Texture t : minigameAtlas.getTextures()) {
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        // findRegion returns null for a name not in the atlas, so a renamed region leaves a null
        // field instead of failing here.
        fichas  = new AssetFichas(minigameAtlas);
        botones = new AssetBotones(minigameAtlas);
        pong    = new AssetPong(minigameAtlas);
    }

    /**
     * A fraction from 0 to 1 of queued assets loaded; assetManager is null before init, so init
     * must come first.
     */
    public float getProgress() {
        return assetManager.getProgress();
    }

    /**
     * Each call advances loading by one step through update. Every call that gets true from update
     * runs create and builds new holder objects.
     */
    public boolean isFinished() {
        if (assetManager.update()) {
            create();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        // Unloads everything the manager loaded, including the atlases, textures, sounds and music
        // the holders point at, so those references must not be used afterwards. Fonts are handled
        // separately because the manager never loaded them.
        assetManager.dispose();
        if (fonts != null) {
            fonts.defaultSmall.dispose();
            fonts.defaultNormal.dispose();
            fonts.defaultBig.dispose();
            fonts.defaultHuge.dispose();
        }
    }

    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {
        // This logs the failure as an error and rethrows nothing.
        Gdx.app.error(TAG, "No se puede cargar los assets " + asset, (Exception)throwable);
    }

    /**
     * Holds four copies of the same font file that differ only in scale, so each size can be drawn
     * without rescaling a shared font. Each copy has its own texture, so each one is filtered
     * separately.
     */
    public class AssetFonts {
        public final BitmapFont defaultSmall;
        public final BitmapFont defaultNormal;
        public final BitmapFont defaultBig;
        public final BitmapFont defaultHuge;

        public AssetFonts() {
            // The true argument flips glyphs for a y-down camera.
            defaultSmall  = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);
            defaultNormal = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);
            defaultBig    = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);
            defaultHuge   = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);

            // The scale multiplies glyph size: at 0.5 a 20-pixel glyph draws 10 pixels tall, and
            // at 2.0 it draws 40.
            defaultSmall.setScale(0.5f);
            defaultNormal.setScale(0.8f);
            defaultBig.setScale(1.3f);
            defaultHuge.setScale(2.0f);

            defaultSmall.getRegion().getTexture()
                    .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            defaultNormal.getRegion().getTexture()
                    .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            defaultBig.getRegion().getTexture()
                    .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            defaultHuge.getRegion().getTexture()
                    .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    /**
     * A non-static inner class, so the constructor can read the outer assetManager. It mixes
     * regions from the menu atlas with standalone textures.
     */
    public class AssetLevelDecoration {
        public final TextureAtlas.AtlasRegion gamba;
        public final TextureAtlas.AtlasRegion vida;
        public final Texture fondoCustom;
        public final Texture instructions7;
        public final Texture instructions8;
        public final Texture instructions9;

        public AssetLevelDecoration(TextureAtlas atlas) {
            gamba = atlas.findRegion("gamba");
            vida  = atlas.findRegion("vida");
            fondoCustom = assetManager.get("images/menu/custom-fondo.png", Texture.class);
            instructions7 = assetManager.get("images/instructions/instructions7.png", Texture.class);
            instructions8 = assetManager.get("images/instructions/instructions8.png", Texture.class);
            instructions9 = assetManager.get("images/instructions/instructions9.png", Texture.class);
        }
    }

    /**
     * Requires the manager to have finished loading these paths, since get on an unloaded path
     * does not load it.
     */
    public class AssetSounds {
        public final Sound count;
        public final Sound gameOver;
        public final Sound finished;

        public AssetSounds(AssetManager am) {
            count    = am.get("sounds/count_down.mp3",  Sound.class);
            gameOver = am.get("sounds/game_over.mp3",   Sound.class);
            finished = am.get("sounds/finished.mp3",    Sound.class);
        }
    }

    /**
     * Holds the single background track loaded by init.
     */
    public class AssetMusic {
        public final Music song01;

        public AssetMusic(AssetManager am) {
            song01 = am.get("music/tortus-music-minigame.mp3", Music.class);
        }
    }

    /**
     * Token regions taken from the minigame atlas passed in by create.
     */
    public class AssetFichas {
        public final TextureAtlas.AtlasRegion fichaRojo;
        public final TextureAtlas.AtlasRegion fichaVerde;
        public final TextureAtlas.AtlasRegion fichaAzul;
        public final TextureAtlas.AtlasRegion fichaAmarilla;
        public final TextureAtlas.AtlasRegion middle;
        public final TextureAtlas.AtlasRegion caparazon;

        public AssetFichas(TextureAtlas atlas) {
            fichaRojo     = atlas.findRegion("ficha-roja");
            fichaVerde    = atlas.findRegion("ficha-verde");
            fichaAzul     = atlas.findRegion("ficha-azul");
            fichaAmarilla = atlas.findRegion("ficha-amarilla");
            middle        = atlas.findRegion("middle");
            caparazon     = atlas.findRegion("caparazon");
        }
    }

    /**
     * Button regions from the same minigame atlas, one for each of the four colours.
     */
    public class AssetBotones {
        public final TextureAtlas.AtlasRegion botonRojo;
        public final TextureAtlas.AtlasRegion botonVerde;
        public final TextureAtlas.AtlasRegion botonAzul;
        public final TextureAtlas.AtlasRegion botonAmarillo;

        public AssetBotones(TextureAtlas atlas) {
            botonRojo     = atlas.findRegion("boton-rojo");
            botonVerde    = atlas.findRegion("boton-verde");
            botonAzul     = atlas.findRegion("boton-azul");
            botonAmarillo = atlas.findRegion("boton-amarillo");
        }
    }

    /**
     * Pong paddle and field regions from the minigame atlas.
     */
    public class AssetPong {
        public final TextureAtlas.AtlasRegion stickAzul;
        public final TextureAtlas.AtlasRegion stickRojo;
        public final TextureAtlas.AtlasRegion campo;

        public AssetPong(TextureAtlas atlas) {
            stickAzul = atlas.findRegion("stick-azul");
            stickRojo = atlas.findRegion("stick-rojo");
            campo     = atlas.findRegion("campo");
        }
    }
}
