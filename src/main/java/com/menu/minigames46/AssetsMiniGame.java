/*
 * Loads the two texture atlases, four standalone textures, three sounds and one music track used
 * by the minigames through a single libGDX AssetManager, and exposes them on the shared instance.
 * A caller runs init() to queue the files, then polls isFinished() each frame, with getProgress()
 * able to drive a loading bar, until it returns true. At that point create() sets texture
 * filtering and builds the holder objects, so fonts, sounds, music, levelDecoration, estatua and
 * bicho stay null until then. dispose() frees the manager's assets and the fonts, which are loaded
 * outside the manager.
 */
package com.menu.minigames46;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class AssetsMiniGame implements Disposable,AssetErrorListener {
	public static final String TAG = AssetsMiniGame.class.getName();
	/**
	 * Eager singleton: the constructor is private, so this is the only instance, and its asset
	 * fields are filled in later by init() and isFinished().
	 */
	public static AssetsMiniGame instance = new AssetsMiniGame();
	public AssetManager assetManager;
	public AssetFonts fonts;
	public AssetMusic music;
	public AssetSounds sounds;
	public AssetLevelDecoration levelDecoration;
	public AssetEstatua estatua;
	public AssetBicho bicho;
	private TextureAtlas menuAtlas;
	private TextureAtlas minigameAtlas;

	
	
	private AssetsMiniGame() {}
	
	/**
	 * Queues the loads without blocking, so nothing is usable until isFinished() reports true. A
	 * second call disposes the previous manager first, which releases its textures and sounds
	 * before new ones are queued.
	 */
	public void init() {
		if(assetManager!=null)
			dispose();
		assetManager = new AssetManager();
		// Load failures are routed to error() below, which logs them.
		assetManager.setErrorListener(this);
		assetManager.load("images/menu/menu.pack",TextureAtlas.class);
		assetManager.load("images/minigame4-6/minigame4-6.pack",TextureAtlas.class);
		assetManager.load("images/instructions/instructions4.png",Texture.class);
		assetManager.load("images/instructions/instructions5.png",Texture.class);
		assetManager.load("images/instructions/instructions6.png",Texture.class);
		assetManager.load("images/menu/custom-fondo.png",Texture.class);
		assetManager.load("sounds/count_down.mp3",Sound.class);
		assetManager.load("sounds/game_over.mp3",Sound.class);
		assetManager.load("sounds/finished.mp3",Sound.class);
		assetManager.load("music/tortus-music-minigame.mp3",Music.class);
	}

	/**
	 * Runs once update() has reported everything loaded, so finishLoading() returns at once here.
	 * The get() lookups that follow throw if an asset is not loaded, which is why this must not
	 * run earlier.
	 */
	private void create() {
		assetManager.finishLoading();
		Gdx.app.debug(TAG, "# of assets loaded: " + assetManager.getAssetNames().size);
		for (String a : assetManager.getAssetNames())
			Gdx.app.debug(TAG, "# asset: " + a);
		menuAtlas = assetManager.get("images/menu/menu.pack");
		// Linear filtering on every atlas page smooths sprites drawn larger or smaller than their
		// pixel size, instead of the default nearest-neighbour look.
		for(Texture texture : menuAtlas.getTextures()){
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		assetManager.get("images/instructions/instructions4.png",Texture.class).setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		assetManager.get("images/instructions/instructions5.png",Texture.class).setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		assetManager.get("images/instructions/instructions6.png",Texture.class).setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		assetManager.get("images/menu/custom-fondo.png",Texture.class).setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		fonts = new AssetFonts();
		// The holders are built only here, after loading, because their constructors look assets
		// up in the manager and the atlases.
		levelDecoration = new AssetLevelDecoration(menuAtlas);
		sounds = new AssetSounds(assetManager);
		music = new AssetMusic(assetManager);
		minigameAtlas = assetManager.get("images/minigame4-6/minigame4-6.pack");
		for (Texture texture : minigameAtlas.getTextures()) {
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		estatua = new AssetEstatua(minigameAtlas);
		bicho = new AssetBicho(minigameAtlas);
	}

	/**
	 * Inner, non-static class: its constructor reads the outer assetManager directly, so it can
	 * only be created after the background and instruction textures are loaded.
	 */
	public class AssetLevelDecoration {
		public final TextureAtlas.AtlasRegion gamba;
		public final TextureAtlas.AtlasRegion vida;
		public final Texture fondoCustom;
		public final Texture instructions4;
		public final Texture instructions5;
		public final Texture instructions6;
		public AssetLevelDecoration(TextureAtlas atlas) {
			// findRegion returns null when the atlas has no region of that name, so a misspelt
			// name shows up later as a null region rather than failing here.
			gamba = atlas.findRegion("gamba");
			vida = atlas.findRegion("vida");
			fondoCustom = assetManager.get("images/menu/custom-fondo.png",Texture.class);
			instructions4 = assetManager.get("images/instructions/instructions4.png",Texture.class);
			instructions5 = assetManager.get("images/instructions/instructions5.png",Texture.class);
			instructions6 = assetManager.get("images/instructions/instructions6.png",Texture.class);
		}
	}

	public class AssetSounds {
		public final Sound count;
		public final Sound gameOver;
		public final Sound finished;
		public AssetSounds (AssetManager am) {
			count = am.get("sounds/count_down.mp3",Sound.class);
			gameOver = am.get("sounds/game_over.mp3",Sound.class);
			finished = am.get("sounds/finished.mp3",Sound.class);
		}
	}

	public class AssetMusic {
		public final Music song01;
		public AssetMusic (AssetManager am) { song01 = am.get("music/tortus-music-minigame.mp3",Music.class); }
	}

	/**
	 * Four separate BitmapFont objects from the same font file, each with a fixed scale (0.5, 0.8,
	 * 1.3 and 2), so callers can pick a size without rescaling a shared font. The true argument
	 * flips the glyphs for a y-down camera. Each font owns its own texture, which is why dispose()
	 * frees all four.
	 */
	public class AssetFonts {
		public final BitmapFont defaultSmall;
		public final BitmapFont defaultNormal;
		public final BitmapFont defaultBig;
		public final BitmapFont defaultHuge;
		public AssetFonts(){
			defaultSmall = new BitmapFont(Gdx.files.internal("images/default.fnt"),true);
			defaultNormal = new BitmapFont(Gdx.files.internal("images/default.fnt"),true);
			defaultBig = new BitmapFont(Gdx.files.internal("images/default.fnt"),true);
			defaultHuge = new BitmapFont(Gdx.files.internal("images/default.fnt"),true);
			defaultSmall.setScale(.5f);
			defaultNormal.setScale(.8f);
			defaultBig.setScale(1.3f);
			defaultHuge.setScale(2f);
			defaultSmall.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			defaultNormal.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			defaultBig.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			defaultHuge.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
	}

	public class AssetEstatua {
		public final TextureAtlas.AtlasRegion cabeza1, cabeza2, cabeza3, cabeza4, cabeza5;
		public final TextureAtlas.AtlasRegion torso1, torso2, torso3, torso4, torso5;
		public final TextureAtlas.AtlasRegion brazo1, brazo2, brazo3, brazo4, brazo5;
		public final TextureAtlas.AtlasRegion pie1, pie2, pie3, pie4, pie5;
		public final TextureAtlas.AtlasRegion guanteRojo, guanteAzul;
		public final TextureAtlas.AtlasRegion base;
		public final TextureAtlas.AtlasRegion crash, bang, kaboom;
		public AssetEstatua(TextureAtlas atlas){
			// The cabezaN fields read regions named caraN in the atlas, while the other body parts
			// use matching names.
			cabeza1 = atlas.findRegion("cara1");
			cabeza2 = atlas.findRegion("cara2");
			cabeza3 = atlas.findRegion("cara3");
			cabeza4 = atlas.findRegion("cara4");
			cabeza5 = atlas.findRegion("cara5");
			torso1 = atlas.findRegion("torso1");
			torso2 = atlas.findRegion("torso2");
			torso3 = atlas.findRegion("torso3");
			torso4 = atlas.findRegion("torso4");
			torso5 = atlas.findRegion("torso5");
			brazo1 = atlas.findRegion("brazo1");
			brazo2 = atlas.findRegion("brazo2");
			brazo3 = atlas.findRegion("brazo3");
			brazo4 = atlas.findRegion("brazo4");
			brazo5 = atlas.findRegion("brazo5");
			pie1 = atlas.findRegion("pie1");
			pie2 = atlas.findRegion("pie2");
			pie3 = atlas.findRegion("pie3");
			pie4 = atlas.findRegion("pie4");
			pie5 = atlas.findRegion("pie5");
			guanteRojo = atlas.findRegion("guante_rojo");
			guanteAzul = atlas.findRegion("guante_azul");
			base = atlas.findRegion("base");
			crash = atlas.findRegion("crash");
			bang = atlas.findRegion("bang");
			kaboom = atlas.findRegion("kaboom");
		}
	}

	public class AssetBicho {
		public final Animation anim;
		public final TextureAtlas.AtlasRegion muerto;
		public final TextureAtlas.AtlasRegion fondo;
		public AssetBicho(TextureAtlas atlas){
			// findRegions collects every region named bicho, ordered by atlas index, as the
			// frames. At 1/15 s per frame, LOOP_PINGPONG plays forward and then back without
			// repeating the end frames. With 4 frames the cycle is 0,1,2,3,2,1, which is 6 frames
			// lasting 0.4 s.
			Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("bicho");
			anim = new Animation(1.0f/15.0f,regions, Animation.PlayMode.LOOP_PINGPONG);
			muerto = atlas.findRegion("bicho_muerto");
			fondo = atlas.findRegion("fondo");
		}
	}

	/**
	 * Fraction from 0 to 1 of the queued assets that have loaded, and only valid after init().
	 */
	public float getProgress(){
		return assetManager.getProgress();
	}


	/**
	 * Each call advances loading by one step. create() runs on every call that finds loading
	 * complete, and the result then becomes true.
	 */
	public boolean isFinished(){
		if(assetManager.update()){
			create();
			return true;
		}else
			return false;
	}

	@Override
	public void dispose() {
		// The manager disposes everything it loaded: atlases, textures, sounds and music.
		assetManager.dispose();
		// The fonts were created directly from files rather than through the manager, so they need
		// their own disposal. fonts is null if loading never completed.
		if(fonts!=null) {
			fonts.defaultSmall.dispose();
			fonts.defaultNormal.dispose();
			fonts.defaultBig.dispose();
			fonts.defaultHuge.dispose();
		}
	}

	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {
		// Logs the failing asset descriptor together with its cause.
		Gdx.app.error(TAG, "No se puede cargar los assets " + asset, (Exception) throwable);
	}
}
