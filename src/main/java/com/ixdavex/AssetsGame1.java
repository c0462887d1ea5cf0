/*
 * Loads and holds the textures, atlas regions, animations, sounds, music and fonts for one game
 * level, with the background image chosen by a number. init queues the files on a new
 * AssetManager. The caller then polls isFinished, and may read getProgress, until loading
 * completes. At that point create fetches the loaded assets and wraps them in small inner holder
 * classes exposed as public fields. The holders are non-static inner classes, so they read the
 * outer manager and the chosen background path directly, and the fonts field marks whether they
 * have been built.
 */
package com.ixdavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * Implements AssetErrorListener so the manager reports each failed load through error() below.
 */
public class AssetsGame1 implements Disposable, AssetErrorListener {

    /**
     * Shared instance created when the class loads; its holder fields stay null until init has run
     * and isFinished has returned true.
     */
    public static AssetsGame1 instance = new AssetsGame1();

    public final String TAG = AssetsGame1.class.getName();

    /**
     * A new one is made by each init call; it owns every loaded file except the fonts.
     */
    public AssetManager assetManager;

    /**
     * Set only in create; isFinished tests it for null so the holders are built once per init.
     */
    public AssetFonts fonts;
    public AssetMusic music;
    public AssetSounds sounds;
    public AssetBunny bunny;
    public AssetRail rail;
    public AssetRailF railF;
    public AssetChorroAgua chorro;
    public AssetGamba gamba;
    public AssetVida vida;
    public AssetLevelDecoration levelDecoration;
    public AssetPincho pincho;
    public AssetRoca roca;
    public AssetCohete cohete;
    public AssetFlotador flotador;
    public AssetMurcielagos murcielagos;
    public AssetCangrejo cangrejo;

    /**
     * Fetched from the manager in create, so the manager's dispose releases it rather than a
     * separate call.
     */
    private TextureAtlas atlas;

    /**
     * Background path picked in init and used again by create and AssetLevelDecoration; all three
     * must use the same key to find the texture.
     */
    private String stringBackGround;

    /**
     * Only queues files; nothing can be fetched until isFinished returns true. Calling it again
     * first disposes the previous manager and fonts.
     */
    public void init(int backGround) {

        if(assetManager != null) {
            dispose();
            // Clearing fonts re-arms create, so the next completed load wraps the new manager's
            // assets instead of keeping the old holders.
            fonts = null;
        }

        assetManager = new AssetManager();
        assetManager.setErrorListener(this);

        // Every atlas region and animation built in create comes from this one pack file.
        assetManager.load("images/game1/tortus.pack", TextureAtlas.class);
        stringBackGround = new String();
        // Maps the background number to an image, and several numbers share a file: 3 and 7 both
        // use fondo-02, 5 and 6 both use fondo-04, and 9 falls through to 10's fondo-01. Any other
        // number only logs a debug message and assigns no image path.
        switch (backGround) {
            case 1:
                stringBackGround = "images/game1/fondo-03.png";
                break;
            case 2:
                stringBackGround = "images/game1/fondo-06.png";
                break;
            case 3:
                stringBackGround = "images/game1/fondo-02.png";
                break;
            case 4:
                stringBackGround = "images/game1/fondo-05.png";
                break;
            case 5:
                stringBackGround = "images/game1/fondo-04.png";
                break;
            case 6:
                stringBackGround = "images/game1/fondo-04.png";
                break;
            case 7:
                stringBackGround = "images/game1/fondo-02.png";
                break;
            case 8:
                stringBackGround = "images/game1/fondo-05.png";
                break;
            case 9:
            case 10:
                stringBackGround = "images/game1/fondo-01.png";
                break;
            default:
                Gdx.app.debug(TAG, "error al cargar el mapa: " + backGround);
        }

        // Queued under the chosen path, which is the key create and AssetLevelDecoration later
        // pass to get.
        assetManager.load(stringBackGround, Texture.class);
        assetManager.load("images/publico.png", Texture.class);
        assetManager.load("images/instructions/instructions.png", Texture.class);

        assetManager.load("sounds/jump.mp3", Sound.class);
        assetManager.load("sounds/jumping.mp3", Sound.class);
        assetManager.load("sounds/pickup.mp3", Sound.class);
        assetManager.load("sounds/pickup_feather.mp3", Sound.class);
        assetManager.load("sounds/hit_cangrejo.mp3", Sound.class);
        assetManager.load("sounds/count_down.mp3", Sound.class);
        assetManager.load("sounds/bad_explosion.mp3", Sound.class);
        assetManager.load("sounds/game_over.mp3", Sound.class);
        assetManager.load("sounds/finished.mp3", Sound.class);
        assetManager.load("sounds/alarm.mp3", Sound.class);
        assetManager.load("sounds/dragon.mp3", Sound.class);
        assetManager.load("sounds/cheer.mp3", Sound.class);

        assetManager.load("music/tortus-music-level.mp3", Music.class);
    }

    /**
     * Reached only from isFinished after update reports completion, so finishLoading has nothing
     * left to wait for but still ensures every get below succeeds. The atlas is fetched before the
     * holders that read regions from it.
     */
    private void create() {
        assetManager.finishLoading();
        Gdx.app.debug(TAG, "# of assets loaded: " + assetManager.getAssetNames().size);
        for (String a : assetManager.getAssetNames()) {
            Gdx.app.debug(TAG, "# asset: " + a);
        }

        atlas = assetManager.get("images/game1/tortus.pack");
        // Linear filtering for both shrinking and enlarging smooths the atlas pages when sprites
        // are drawn at other sizes.
        for (Texture t: atlas.getTextures()) {
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        assetManager.get(stringBackGround, Texture.class).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        assetManager.get("images/publico.png", Texture.class).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        assetManager.get("images/instructions/instructions.png", Texture.class).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        // Built first; because isFinished checks this field, its being set marks the holders as
        // built.
        fonts = new AssetFonts();
        bunny = new AssetBunny(atlas);
        rail = new AssetRail(atlas);
        railF = new AssetRailF(atlas);
        chorro = new AssetChorroAgua(atlas);
        gamba = new AssetGamba(atlas);
        vida = new AssetVida(atlas);
        levelDecoration = new AssetLevelDecoration(atlas);
        sounds = new AssetSounds(assetManager);
        music = new AssetMusic(assetManager);
        pincho = new AssetPincho(atlas);
        roca = new AssetRoca(atlas);
        cohete = new AssetCohete(atlas);
        flotador = new AssetFlotador(atlas);
        murcielagos = new AssetMurcielagos(atlas);
        cangrejo = new AssetCangrejo(atlas);

    }

    /**
     * Fraction of queued assets loaded, from 0 to 1; the manager exists only after init.
     */
    public float getProgress() { return assetManager.getProgress(); }

    public boolean isFinished() {
        // update() loads the next queued asset and returns true only once everything queued has
        // finished. create() runs on the first call that sees loading complete, so later polls
        // build no new fonts.
        if(assetManager.update()) {
            if(fonts == null) create();
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void dispose() {
        assetManager.dispose();
        // Fonts are made with new rather than through the manager, so all four must be released by
        // hand; the null check covers a dispose before any load finished.
        if(fonts != null) {
            fonts.defaultSmall.dispose();
            fonts.defaultNormal.dispose();
            fonts.defaultBig.dispose();
            fonts.defaultHuge.dispose();
        }
    }

    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {
        // Logged as an error, so a failed load shows at any log level but none.
        Gdx.app.error(TAG, "No se puede cargar los assets " + asset, (Exception) throwable);
    }

    /**
     * Each field is fetched by the exact path queued in init; a path not queued there makes get
     * fail.
     */
    public class AssetSounds {

        public final Sound jump;
        public final Sound bala;
        public final Sound pickupCoin;
        public final Sound pickupFeather;
        public final Sound hitCangrejo;
        public final Sound count;
        public final Sound explosion;
        public final Sound gameOver;
        public final Sound finished;
        public final Sound alarm;
        public final Sound dragon;
        public final Sound cheer;

        public AssetSounds(AssetManager am) {
            jump = am.get("sounds/jump.mp3", Sound.class);
            bala = am.get("sounds/jumping.mp3", Sound.class);
            pickupCoin = am.get("sounds/pickup.mp3", Sound.class);
            pickupFeather = am.get("sounds/pickup_feather.mp3", Sound.class);
            hitCangrejo = am.get("sounds/hit_cangrejo.mp3", Sound.class);
            count = am.get("sounds/count_down.mp3", Sound.class);
            explosion = am.get("sounds/bad_explosion.mp3", Sound.class);
            gameOver = am.get("sounds/game_over.mp3", Sound.class);
            finished = am.get("sounds/finished.mp3", Sound.class);
            alarm = am.get("sounds/alarm.mp3", Sound.class);
            dragon = am.get("sounds/dragon.mp3", Sound.class);
            cheer = am.get("sounds/cheer.mp3", Sound.class);

        }
    }

    /**
     * Single level track, fetched under the same path init queued.
     */
    public class AssetMusic {

        public final Music song01;

        public AssetMusic(AssetManager am) {
            song01 = am.get("music/tortus-music-level.mp3", Music.class);
        }
    }

    /**
     * Reads the outer manager and background path directly, so it must be built after init set
     * that path and loading finished.
     */
    public class AssetLevelDecoration {
        public final AtlasRegion cloud;
        public final AtlasRegion techoSueloLeft;
        public final AtlasRegion techoSueloRight;
        public final Texture fondo;
        public final Texture publico;
        public final Texture instructions;
        public final Animation goalAnim;
        public final Animation dragonAnim;

        public AssetLevelDecoration(TextureAtlas atlas) {
            cloud = atlas.findRegion("niebla");
            techoSueloLeft = atlas.findRegion("cueva_left");
            techoSueloRight = atlas.findRegion("cueva_right");
            fondo = assetManager.get(stringBackGround, Texture.class);
            publico = assetManager.get("images/publico.png", Texture.class);
            instructions = assetManager.get("images/instructions/instructions.png", Texture.class);

            // findRegions returns every region named goal, in index order. At 1/9 s per frame,
            // nine frames would make one forward pass last 1 s, and LOOP_PINGPONG then plays them
            // back in reverse.
            Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("goal");
            goalAnim = new Animation(1.0f/9.0f, regions, Animation.PlayMode.LOOP_PINGPONG);
            regions = atlas.findRegions("dragon");
            // Dragon frames advance every 0.1 s, also back and forth.
            dragonAnim = new Animation(0.1f, regions, Animation.PlayMode.LOOP_PINGPONG);
        }
    }

    public class AssetFonts {

        public final BitmapFont defaultSmall;
        public final BitmapFont defaultNormal;
        public final BitmapFont defaultBig;
        public final BitmapFont defaultHuge;

        /**
         * Four separate loads of the same font file, each with y-flipped glyphs, so each font
         * keeps its own scale. A glyph 20 px tall draws at 10, 16, 26 and 40 px across the four.
         */
        public AssetFonts() {
            defaultSmall = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);
            defaultNormal = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);
            defaultBig = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);
            defaultHuge = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);

            defaultSmall.setScale(0.5f);
            defaultNormal.setScale(0.8f);
            defaultBig.setScale(1.3f);
            defaultHuge.setScale(2f);

            // Linear filtering keeps the scaled glyphs smooth instead of blocky.
            defaultSmall.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            defaultNormal.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            defaultBig.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            defaultHuge.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        }

    }

    public class AssetBunny {

        public final AtlasRegion cohete;
        public final AtlasRegion finish;
        public final AtlasRegion hit;
        public final Animation animNormal;
        public final Animation animFlotador;
        public final AtlasRegion luces;

        /**
         * animNormal uses PlayMode.NORMAL, so it plays once at 1/17 s per frame and then holds its
         * last frame; animFlotador loops back and forth at 1/12 s per frame.
         */
        public AssetBunny(TextureAtlas atlas) {
            cohete = atlas.findRegion("tren_cohete");
            finish = atlas.findRegion("tren_finish");
            hit = atlas.findRegion("tren_hited");

            Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("tren");
            animNormal = new Animation(1.0f/17.0f, regions, Animation.PlayMode.NORMAL);
            regions = atlas.findRegions("tren_flotador");
            animFlotador = new Animation(1.0f/12.0f, regions, Animation.PlayMode.LOOP_PINGPONG);
            luces = atlas.findRegion("luz_tren");
        }
    }

    public class AssetRail {

        public final AtlasRegion edge;
        public final AtlasRegion middle;

        public AssetRail(TextureAtlas atlas) {
            edge = atlas.findRegion("rail_edge");
            middle = atlas.findRegion("rail_middle");
        }
    }

    public class AssetRailF {

        public final AtlasRegion edge;
        public final AtlasRegion middle;
        public final Animation animEdge;
        public final Animation animMiddle;

        /**
         * The same names serve both as a still frame, since findRegion returns the first match,
         * and as animations that play once at 7 frames per second.
         */
        public AssetRailF(TextureAtlas atlas) {
            edge = atlas.findRegion("railF_edge");
            middle = atlas.findRegion("railF_middle");
            Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("railF_edge");
            animEdge = new Animation(1.0f/7.0f, regions, Animation.PlayMode.NORMAL);
            regions = atlas.findRegions("railF_middle");
            animMiddle = new Animation(1.0f/7.0f, regions, Animation.PlayMode.NORMAL);
        }
    }

    public class AssetChorroAgua {

        public final Animation animChorro;

        public AssetChorroAgua(TextureAtlas atlas) {

            Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("chorro");
            // Plays once at 1/8 s per frame and then holds the last frame.
            animChorro = new Animation(1.0f/8.0f, regions, Animation.PlayMode.NORMAL);
        }
    }

    public class AssetGamba {

        public final AtlasRegion gamba;

        public AssetGamba(TextureAtlas atlas) {
            gamba = atlas.findRegion("gamba");
        }
    }

    public class AssetVida {
        public final AtlasRegion vida;
        public final Animation anim;

        public AssetVida(TextureAtlas atlas) {
            // Index 1 picks the frame numbered 1 as the still image, while anim cycles back and
            // forth through every vida frame at 10 per second.
            vida = atlas.findRegion("vida", 1);
            Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("vida");
            anim = new Animation(1.0f/10.0f, regions, Animation.PlayMode.LOOP_PINGPONG);
        }
    }

    public class AssetPincho {
        public final AtlasRegion pincho;

        public AssetPincho(TextureAtlas atlas) {
            pincho = atlas.findRegion("pincho");
        }
    }

    public class AssetRoca {
        public final AtlasRegion roca;

        public AssetRoca(TextureAtlas atlas) {
            roca = atlas.findRegion("roca");
        }
    }

    public class AssetCohete {
        public final AtlasRegion cohete;

        public AssetCohete(TextureAtlas atlas) {
            cohete = atlas.findRegion("cohete");
        }
    }

    public class  AssetFlotador {
        public final AtlasRegion flotador;

        public AssetFlotador(TextureAtlas atlas) {
            flotador = atlas.findRegion("flotador");
        }
    }

    public class AssetMurcielagos {

        public final Animation anim;

        public AssetMurcielagos(TextureAtlas atlas) {

            Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("murcielagos");
            // Plays once at 1/15 s, about 0.067 s, per frame and then holds the last frame.
            anim = new Animation(1.0f/15.0f, regions, Animation.PlayMode.NORMAL);
        }
    }

    public class AssetCangrejo {
        public final Animation anim;
        public AssetCangrejo(TextureAtlas atlas) {

            Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("cangrejo");
            // Ping-pongs through the frames, showing each for 0.1 s.
            anim = new Animation(0.1f, regions, Animation.PlayMode.LOOP_PINGPONG);
        }
    }

}
