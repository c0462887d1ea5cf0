/*
 * Loads and hands out every texture, atlas, font, sound and music track used by the minigame menu
 * and boards through one shared instance. init queues the files on a fresh AssetManager, and the
 * caller then polls isFinished (with getProgress for display) until the manager's update reports
 * completion. At that point create sets linear filtering and builds the inner holder objects,
 * which read the finished assets. Until then the holder fields are null, so they may only be read
 * after isFinished has returned true. dispose releases the manager's assets and, separately, the
 * fonts, which are created outside the manager.
 */
package com.menu.minigames13;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class AssetsMiniGame implements Disposable, AssetErrorListener {
	
	public static final String TAG = AssetsMiniGame.class.getName();
	
	/**
	 * Created eagerly; with the constructor private, this is the only instance, and all callers
	 * reach the assets through it.
	 */
	public static AssetsMiniGame instance = new AssetsMiniGame();
	
	/**
	 * Null until init runs, so getProgress, isFinished and dispose all require init to have been
	 * called first.
	 */
	public AssetManager assetManager;
	
	public AssetFonts fonts;
	public AssetLevelDecoration levelDecoration;
	public AssetTortuSkin tortuSkin;
	public AssetCarta carta;
	public AssetSounds sounds;
	public AssetMusic music;
	
	private TextureAtlas menuAtlas;
	private TextureAtlas minigameAtlas;
	
	private AssetsMiniGame(){

	}
	
	public void init(){
		// Calling init again disposes the previous manager and fonts before queuing everything
		// anew, so a reload does not keep the old assets alive.
		if (assetManager != null) dispose();
		
		this.assetManager = new AssetManager();
		// Registered before any load call so that failures in any queued file reach error below.
		assetManager.setErrorListener(this);
		
		//cargar texturas
		this.assetManager.load("images/menu/menu.pack", TextureAtlas.class);
		this.assetManager.load("images/minigame1-3/minigame1-3.pack", TextureAtlas.class);
	    this.assetManager.load("images/instructions/instructions1.png", Texture.class);
	    this.assetManager.load("images/instructions/instructions2.png", Texture.class);
	    this.assetManager.load("images/instructions/instructions3.png", Texture.class);
	    this.assetManager.load("images/menu/custom-fondo.png", Texture.class);
	    
	    //cargar sonidos
	    this.assetManager.load("sounds/count_down.mp3", Sound.class);
	    this.assetManager.load("sounds/game_over.mp3", Sound.class);
	    this.assetManager.load("sounds/finished.mp3", Sound.class);
	    
	    //cargar musica
	    this.assetManager.load("music/tortus-music-minigame.mp3", Music.class);
		
	}
	private void create(){
		// Blocks until the queue is empty; when reached from isFinished the manager has already
		// reported completion, so this returns without further loading.
		this.assetManager.finishLoading();	    
	    
	    Gdx.app.debug(TAG, "# of assets loaded: " + assetManager.getAssetNames().size);
	    for (String a : assetManager.getAssetNames())
	        Gdx.app.debug(TAG, "# asset: " + a);
	    
	    menuAtlas = assetManager.get("images/menu/menu.pack");
	
	    // enable texture filtering (pixel smoothing)
	    for (Texture t : menuAtlas.getTextures())
	       t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	    
	    // A single local is reused for the four standalone textures, each switched to linear
	    // filtering in turn.
	    Texture texture = assetManager.get("images/instructions/instructions1.png");
	    texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	    texture = assetManager.get("images/instructions/instructions2.png");
	    texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	    texture = assetManager.get("images/instructions/instructions3.png");
	    texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	    texture = assetManager.get("images/menu/custom-fondo.png");
	    texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	    
	    // Fonts are read straight from file rather than through the manager, which is why dispose
	    // frees them on their own.
	    fonts= new AssetFonts();
	    // The decoration and skin holders take regions from the menu atlas, while the card holder
	    // further down uses the minigame atlas.
	    levelDecoration = new AssetLevelDecoration(menuAtlas);
	    tortuSkin = new AssetTortuSkin(menuAtlas);
	    
	    // Sounds and music are fetched from the manager by path, so the manager keeps ownership
	    // and frees them in its own dispose.
	    sounds = new AssetSounds(assetManager);
	    music = new AssetMusic(assetManager);
	    
	    minigameAtlas = assetManager.get("images/minigame1-3/minigame1-3.pack");
	    // enable texture filtering (pixel smoothing)
	    for (Texture t : minigameAtlas.getTextures())
	       t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	    
	    carta= new AssetCarta(minigameAtlas);
	}
	
	public float getProgress() {
		return this.assetManager.getProgress();
	}
	
	/**
	 * Meant to be polled repeatedly, for example once per frame: each call lets the manager load a
	 * step, and only the call on which update returns true runs create and yields true.
	 */
	public boolean isFinished() {
		boolean finished = false;
		
		if (this.assetManager.update()) {
			this.create();
			finished = true;
		}
		
		return finished;
	}
	
	/**
	 * An inner, non-static class: it reads the outer instance's assetManager, so it can only be
	 * built after loading has completed.
	 */
	public class AssetLevelDecoration {
		public final AtlasRegion gamba;
		public final AtlasRegion vida;
		public final Texture fondoCustom;
		public final Texture instructions1;
		public final Texture instructions2;
		public final Texture instructions3;
		
		public AssetLevelDecoration(TextureAtlas atlas) {
			
			gamba = atlas.findRegion("gamba");
			vida = atlas.findRegion("vida");
			fondoCustom = assetManager.get("images/menu/custom-fondo.png", Texture.class);
			instructions1 = assetManager.get("images/instructions/instructions1.png", Texture.class);
			instructions2 = assetManager.get("images/instructions/instructions2.png", Texture.class);
			instructions3 = assetManager.get("images/instructions/instructions3.png", Texture.class);
			
			
		}
		
	}
	
	
	/**
	 * Four separate BitmapFont objects from the same file, differing only in scale (0.5, 0.8, 1.3
	 * and 2); the true argument flips glyphs for a y-down coordinate system.
	 */
	public class AssetFonts {
		public final BitmapFont defaultSmall;
		public final BitmapFont defaultNormal;
		public final BitmapFont defaultBig;
		public final BitmapFont defaultHuge;
		
		public AssetFonts() {
			
			
			defaultSmall= new BitmapFont (Gdx.files.internal("images/default.fnt"), true);
			defaultNormal= new BitmapFont(Gdx.files.internal("images/default.fnt"), true);
			defaultBig= new BitmapFont(Gdx.files.internal("images/default.fnt"), true);
			defaultHuge= new BitmapFont(Gdx.files.internal("images/default.fnt"), true);
			
			defaultSmall.setScale(0.5f);
			defaultNormal.setScale(0.8f);
			defaultBig.setScale(1.3f);
			defaultHuge.setScale(2f);
			

			
			// Each font owns its own texture here, so the filter is set on all four.
			defaultSmall.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			defaultNormal.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			defaultBig.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			defaultHuge.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
		}
		
	}
	
	/**
	 * Each array holds four regions alternating the red and green button, so indices 0 and 2 give
	 * the red one and 1 and 3 the green one.
	 */
	public class AssetTortuSkin {
		public final Array<AtlasRegion> head;
		public final Array<AtlasRegion> caparazon;
		public final Array<AtlasRegion> foot;
		
		public AssetTortuSkin(TextureAtlas atlas) {
			
			head = new Array<AtlasRegion>();
			head.add(atlas.findRegion("botonRojo"));
			head.add(atlas.findRegion("botonVerde"));
			head.add(atlas.findRegion("botonRojo"));
			head.add(atlas.findRegion("botonVerde"));
			
			caparazon = new Array<AtlasRegion>();
			caparazon.add(atlas.findRegion("botonRojo"));
			caparazon.add(atlas.findRegion("botonVerde"));
			caparazon.add(atlas.findRegion("botonRojo"));
			caparazon.add(atlas.findRegion("botonVerde"));
			
			foot = new Array<AtlasRegion>();
			foot.add(atlas.findRegion("botonRojo"));
			foot.add(atlas.findRegion("botonVerde"));
			foot.add(atlas.findRegion("botonRojo"));
			foot.add(atlas.findRegion("botonVerde"));
			
		}
		
	}
	
	public class AssetCarta{
		public final AtlasRegion cartaCorazon;
		public final AtlasRegion cartaVerde;
		public final AtlasRegion cartaNaranja;
		public final AtlasRegion cartaRoja;
		public final AtlasRegion cartaAzul;
		public final AtlasRegion cartaAmarilla;
		public final AtlasRegion cartaRosa;
		public final AtlasRegion cartaRoca;
		public final AtlasRegion cartaCangrejo;
		public final AtlasRegion cartaPez;
		public final AtlasRegion cartaTapada;
		public final AtlasRegion tap;
		public final AtlasRegion parejas;
		public final AtlasRegion colorAzul;
		public final AtlasRegion colorVerde;
		public final AtlasRegion colorNaranja;
		public final AtlasRegion colorRojo;
		public final AtlasRegion fondoTablero;
		
		public AssetCarta(TextureAtlas atlas){

			// findRegion returns null for a name absent from the atlas, so a mistyped name shows
			// up later as a null region rather than here.
			cartaCorazon = atlas.findRegion("carta-corazon");
			cartaVerde = atlas.findRegion("carta-verde");
			cartaNaranja = atlas.findRegion("carta-naranja");
			cartaRoja = atlas.findRegion("carta-roja");
			cartaAzul = atlas.findRegion("carta-azul");
			cartaAmarilla = atlas.findRegion("carta-amarilla");
			cartaRosa = atlas.findRegion("carta-rosa");
			cartaRoca = atlas.findRegion("carta-roca");
			cartaCangrejo = atlas.findRegion("carta-cangrejo");
			cartaPez = atlas.findRegion("carta-pez");
			cartaTapada = atlas.findRegion("carta-tapada");
			tap = atlas.findRegion("minigame-taps");
			parejas = atlas.findRegion("minigame-parejas");
			colorAzul = atlas.findRegion("color-azul");
			colorVerde = atlas.findRegion("color-verde");
			colorNaranja = atlas.findRegion("color-naranja");
			colorRojo = atlas.findRegion("color-rojo");
			fondoTablero = atlas.findRegion("tablero");
			
		}
	
	}
	
	public class AssetSounds {
		public final Sound count;
		public final Sound gameOver;
		public final Sound finished;
		
		public AssetSounds(AssetManager am) {

			count= am.get("sounds/count_down.mp3", Sound.class);

			gameOver = am.get("sounds/game_over.mp3", Sound.class);

			finished = am.get("sounds/finished.mp3", Sound.class);

		}
		
	}

	public class AssetMusic {
		public final Music song01;
		
		public AssetMusic(AssetManager am) {

			song01 = am.get("music/tortus-music-minigame.mp3", Music.class);
			
		}
		
		
	}
	
	@Override
	public void dispose() {

		// Disposing the manager unloads every asset it loaded, including the atlases, textures,
		// sounds and music held by the holder objects.
		assetManager.dispose();
		// fonts is null if loading never completed, so the font disposal is skipped in that case.
		if (fonts != null) {
			fonts.defaultSmall.dispose();
			fonts.defaultNormal.dispose();
			fonts.defaultBig.dispose();
			fonts.defaultHuge.dispose();
			
		}
	}

	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {
		// Logged as an error, so a failed load shows at any log level but none.
		Gdx.app.error(TAG, "No se puede cargar los assets " + asset, (Exception)throwable);
		
	}
	
}
