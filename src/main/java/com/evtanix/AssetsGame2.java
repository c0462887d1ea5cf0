/*
 * Loads the level's assets in the background with a libGDX AssetManager, then builds typed holder
 * objects that the game reads through the shared instance. init(backGround) makes a new manager
 * and queues the atlas, one background chosen by number, two loose textures, the sounds and the
 * music. The caller then polls isFinished, and can read getProgress for a loading bar. Each
 * isFinished call moves loading forward, and the first call that finds it complete runs create,
 * which sets linear filtering and builds every holder. stringBackGround links init to create and
 * AssetLevelDecoration, and fonts doubles as the marker that create has run.
 */
package com.evtanix;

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

public class AssetsGame2 implements Disposable, AssetErrorListener
{
	
	/**
	 * Instance field holding the class's full name, used as the log tag by every debug and error
	 * message below.
	 */
	public final String TAG = AssetsGame2.class.getName();
	
	/**
	 * Built when the class loads, but its asset fields stay null until init has run and isFinished
	 * has returned true.
	 */
	public static AssetsGame2 instance = new AssetsGame2();
	
	/**
	 * Replaced on every init; the holders keep references to assets owned by whichever manager was
	 * current when create ran.
	 */
	public AssetManager assetManager;
	
	/**
	 * Set in init and read again in create and AssetLevelDecoration, so the texture is queued,
	 * filtered and fetched under the same path.
	 */
	private String stringBackGround;
	
	/**
	 * These holder fields are null until create runs, and they are rebuilt after each init once
	 * loading completes.
	 */
	public AssetTortu tortu;
	public AssetArena arena;
	public AssetGamba gamba;
	public AssetVida vida;
	public AssetFonts fonts;
	public AssetLevelDecoration levelDecoration;
	public AssetSounds sounds;
	public AssetMusic music;
	public AssetPincho pincho;
	public AssetCoco coco;
	public AssetCaja caja;
	public AssetCajaTnt cajaTnt;
	public AssetPajaros pajaros;
	public AssetCangrejo cangrejo;
	public AssetPalmera palmera;
	public AssetTiburon tiburon;
	public AssetTablaSurf tablaSurf;
	public AssetNube nube;
	
	// estructura para agrupar los textureAtlas
	private TextureAtlas atlas;
	
	/**
	 * Only queues assets here; nothing is decoded until isFinished drives the manager.
	 */
	public void init(int backGround)
	{
		// verifico si existe una isntancia
		if(assetManager != null)
		{
			// Disposing the old manager frees every texture, sound and music it loaded, together
			// with the old fonts.
			dispose();
			// Clearing fonts makes the next completed isFinished call run create again, so the
			// holders are rebuilt against the new manager.
			fonts = null;
		}
		
	    assetManager = new AssetManager();
	    // Load failures are sent to error below.
	    assetManager.setErrorListener(this);
	    
	    // cargo todos los textureAtlas del nivel
	    assetManager.load("images/game2/tortus.pack", TextureAtlas.class);
	    
	    stringBackGround = new String();
	    
	    // Levels share images by falling through: 1 falls into case 2 and gets fondo-02, 3 and 4
	    // get fondo-05, and 5 and 8 both get fondo-03.
	    switch(backGround)
	    {
	    	case 1:
	    		
	    	case 2:
	    		stringBackGround = "images/game2/fondo-02.png";
	    		break;
	    		
	    	case 3:
	    		
	    	case 4:
	    		stringBackGround = "images/game2/fondo-05.png";
	    		break;
	    		
	    	case 5:
	    		stringBackGround = "images/game2/fondo-03.png";
	    		break;
	    		
	    	case 6:
	    		
	    	case 7:
	    		stringBackGround = "images/game2/fondo-01.png";
	    		break;
	    		
	    	case 8:
	    		stringBackGround = "images/game2/fondo-03.png";
	    		break;
	    		
	    	case 9:
		    	
		    case 10:
		    	stringBackGround = "images/game2/fondo-04.png";
		    	break;
		    
		    // Any other number only logs a debug message, and stringBackGround keeps the value
		    // from the line above.
		    default:
		    	Gdx.app.debug(TAG, "error al cargar el mapa: " + backGround);
		    	break;
	    }
	    
	    assetManager.load(stringBackGround, Texture.class);
	    
	    // These two textures are separate files outside the atlas, so create fetches and filters
	    // each one by its own path.
	    assetManager.load("images/publico.png", Texture.class);
	    assetManager.load("images/instructions/instructions.png", Texture.class);
	    
	    // Each path must match the string AssetSounds uses in its lookup, because the manager
	    // finds assets by path and type.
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
	    assetManager.load("sounds/ufo.mp3", Sound.class);
	    assetManager.load("sounds/cheer.mp3", Sound.class);
	    
	    // AssetMusic fetches this track by the same path.
	    assetManager.load("music/tortus-music-level2.mp3", Music.class);
	}
	
	/**
	 * Creo todos los textureAtlas y los sonidos
	 */
	private void create()
	{
		// dejo todos los assets del AssetManager listos
		assetManager.finishLoading();
		
		// muestro todos los assets cargados
		Gdx.app.debug(TAG, "# of assets loaded: " + assetManager.getAssetNames().size);
		// Lists every loaded path for debugging only.
		for(String asset : assetManager.getAssetNames())
		{
			Gdx.app.debug(TAG, "# asset: " + asset);
		}
		
		// obtengo todos los textureAtlas
		atlas = assetManager.get("images/game2/tortus.pack");
		
        // cambio el setFilter a LINEAR de cada textura el cual se usara
        for(Texture texture : atlas.getTextures())
        {
        	// Every region built from this atlas draws from these page textures, so filtering them
        	// once here applies to all of those sprites when they are scaled or rotated.
        	texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);	
        }
        
        assetManager.get(stringBackGround, Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);	
        assetManager.get("images/publico.png", Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);  
        assetManager.get("images/instructions/instructions.png", Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);  
		
        // creo todos los assets
        fonts = new AssetFonts();
        tortu = new AssetTortu(atlas);
        arena = new AssetArena(atlas);
        gamba = new AssetGamba(atlas);
        vida = new AssetVida(atlas);
		// AssetLevelDecoration also reads stringBackGround and the manager from the outer
		// instance, so it works only after loading has completed.
		levelDecoration = new AssetLevelDecoration(atlas);
		
		sounds = new AssetSounds(assetManager);
		music = new AssetMusic(assetManager);
		
		pincho = new AssetPincho(atlas);
		coco = new AssetCoco(atlas);
		caja = new AssetCaja(atlas);
		cajaTnt = new AssetCajaTnt(atlas);
		pajaros = new AssetPajaros(atlas);
		cangrejo = new AssetCangrejo(atlas);
		palmera = new AssetPalmera(atlas);
		tiburon = new AssetTiburon(atlas);
		tablaSurf = new AssetTablaSurf(atlas);
		nube = new AssetNube(atlas);
	}
	
	public float getProgress()
	{
		// Returns a fraction from 0 to 1 of the queued assets that have loaded; this needs init to
		// have run first, since assetManager starts out null.
		return assetManager.getProgress();
	}
	
	public boolean isFinished()
	{
		// Each update call loads a step. Only the first call that finds loading complete runs
		// create, so polling on builds no new font objects.
		if(assetManager.update())
		{
			if(fonts == null) create();
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public void dispose()
	{
		// Unloads everything the manager loaded, including the atlas behind every holder's regions
		// and animations, so none of them should be drawn afterwards.
		assetManager.dispose();
		
		// The fonts are read straight from files rather than through the manager, so each one is
		// freed here; the check covers a dispose call made before create.
		if(fonts != null)
		{
			fonts.defaultSmall.dispose();
			fonts.defaultNormal.dispose();
			fonts.defaultBig.dispose();
			fonts.defaultHuge.dispose();
		}
	}
	
	/**
	 * The manager calls this for a failed asset; it logs the descriptor and the cause under TAG.
	 */
	@Override
	public void error(AssetDescriptor asset, Throwable throwable)
	{
		// error al cargar un asset
		Gdx.app.error(TAG, "No se puede cargar los assets " + asset, (Exception)throwable);
	}
	
	/**
	 * Each holder looks up its regions once in its constructor; these are inner classes, so create
	 * builds them through the outer instance.
	 */
	public class AssetArena
	{
		public final TextureAtlas.AtlasRegion edge;
		public final TextureAtlas.AtlasRegion middle;
		
		public AssetArena(TextureAtlas atlas)
		{
			edge = atlas.findRegion("arena_edge");
			middle = atlas.findRegion("arena_middle");
		}
	}
	
	public class AssetCaja
	{
		public final TextureAtlas.AtlasRegion caja;
		
		public AssetCaja(TextureAtlas atlas)
		{
			caja = atlas.findRegion("cajas");
		}
	}
	
	public class AssetCajaTnt
	{
		public final TextureAtlas.AtlasRegion caja;
		
		public AssetCajaTnt(TextureAtlas atlas)
		{
			// Has the same field name as AssetCaja but reads the cajas_tnt region.
			caja = atlas.findRegion("cajas_tnt");
		}
	}
	
	public class AssetCangrejo
	{
		public final Animation anim;
		
		public AssetCangrejo(TextureAtlas atlas)
		{
			Array<AtlasRegion> regions = atlas.findRegions("cangrejo");
			// findRegions gathers the regions named cangrejo in index order; 0.10 s per frame is
			// ten frames per second, and LOOP_PINGPONG plays them forward and then backward.
			anim = new Animation(0.10f, regions, Animation.PlayMode.LOOP_PINGPONG);
		}
	}
	
	public class AssetCoco
	{
		public final TextureAtlas.AtlasRegion coco;
		public final TextureAtlas.AtlasRegion cocoPalmera;
		
		public AssetCoco(TextureAtlas atlas)
		{
			coco = atlas.findRegion("coco");
			// cocoPalmera holds the region named palmera_alta.
			cocoPalmera = atlas.findRegion("palmera_alta");
		}
	}
	
	public class AssetFonts
	{
		public final BitmapFont defaultSmall;
		public final BitmapFont defaultNormal;
		public final BitmapFont defaultBig;
		public final BitmapFont defaultHuge;
		
		public AssetFonts()
		{
			// Four separate fonts are read from one file so each can keep its own scale; true
			// flips the glyphs for a y-down camera.
			defaultSmall = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);
			defaultNormal = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);
			defaultBig = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);
			defaultHuge = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);
			
			// escalo
			defaultSmall.setScale(0.50f);
			// The four scales are 0.5, 0.8, 1.3 and 2.0 times the file's size.
			defaultNormal.setScale(0.80f);
			defaultBig.setScale(1.3f);
			defaultHuge.setScale(2.0f);
			
			// Each font loaded its own page texture, so the filter is set on all four.
			defaultSmall.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			defaultNormal.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			defaultBig.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			defaultHuge.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	
	public class AssetGamba
	{
		public final TextureAtlas.AtlasRegion gamba;
		
		public AssetGamba(TextureAtlas atlas)
		{
			gamba = atlas.findRegion("gamba");
		}
	}
	
	public class AssetLevelDecoration
	{
		public final Texture fondo;
		public final Texture publico;
		public final Texture instructions;
		
		public final Animation goalAnim;
		public final Animation bolaPincho;
		public final TextureAtlas.AtlasRegion aguaOrilla;
		public final TextureAtlas.AtlasRegion aguaOscura;
		
		
		public AssetLevelDecoration(TextureAtlas atlas)
		{
			fondo = assetManager.get(stringBackGround, Texture.class);
			publico = assetManager.get("images/publico.png", Texture.class);
			instructions = assetManager.get("images/instructions/instructions.png", Texture.class);
			
			Array<AtlasRegion> regions = atlas.findRegions("goal");
			// 0.11111111 s per frame is nine frames per second.
			goalAnim = new Animation(0.11111111f, regions, Animation.PlayMode.LOOP_PINGPONG);
			
			regions = atlas.findRegions("bola");
			bolaPincho = new Animation(0.10f, regions, Animation.PlayMode.LOOP_PINGPONG);
			
			aguaOrilla = atlas.findRegion("agua_orilla");
			aguaOscura = atlas.findRegion("agua_oscuro");
		}
	}
	
	public class AssetMusic
	{
		public final Music song01;
		
		public AssetMusic(AssetManager am)
		{
			song01 = am.get("music/tortus-music-level2.mp3", Music.class);
		}
	}
	
	public class AssetNube
	{
		public final TextureAtlas.AtlasRegion nube;
		
		public AssetNube(TextureAtlas atlas)
		{
			// The field nube holds the region named rayo.
			nube = atlas.findRegion("rayo");
		}
	}
	
	public class AssetPajaros
	{
		public final Animation anim;
		
		public AssetPajaros(TextureAtlas atlas)
		{
			Array<AtlasRegion> regions = atlas.findRegions("pajaros");
			// 0.06666667 s per frame is fifteen frames per second.
			anim = new Animation(0.06666667f, regions, Animation.PlayMode.LOOP_PINGPONG);
		}
	}
	
	public class AssetPalmera
	{
		public final Animation palmera;
		
		public AssetPalmera(TextureAtlas atlas)
		{
			Array<AtlasRegion> regions = atlas.findRegions("palmera");
			// 0.125 s per frame is eight frames per second.
			palmera = new Animation(0.125f, regions, Animation.PlayMode.LOOP_PINGPONG);
		}
	}
	
	public class AssetPincho
	{
		public final TextureAtlas.AtlasRegion pincho;
		public final Animation plantaCabeza;
		
		public AssetPincho(TextureAtlas atlas)
		{
			pincho = atlas.findRegion("pincho");
			
			Array<AtlasRegion> regions = atlas.findRegions("planta_cabeza");
			plantaCabeza = new Animation(0.11111111f, regions, Animation.PlayMode.LOOP_PINGPONG);
		}
	}
	
	public class AssetSounds
	{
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
		public final Sound ufo;
		public final Sound cheer;
		
		public AssetSounds(AssetManager am)
		{
			jump = am.get("sounds/jump.mp3", Sound.class);
			// The field bala plays jumping.mp3.
			bala = am.get("sounds/jumping.mp3", Sound.class);
			pickupCoin = am.get("sounds/pickup.mp3", Sound.class);
			pickupFeather = am.get("sounds/pickup_feather.mp3", Sound.class);
			hitCangrejo = am.get("sounds/hit_cangrejo.mp3", Sound.class);
			count = am.get("sounds/count_down.mp3", Sound.class);
			explosion = am.get("sounds/bad_explosion.mp3", Sound.class);
			
			gameOver = am.get("sounds/game_over.mp3", Sound.class);
			finished = am.get("sounds/finished.mp3", Sound.class);
			alarm = am.get("sounds/alarm.mp3", Sound.class);
			ufo = am.get("sounds/ufo.mp3", Sound.class);
			cheer = am.get("sounds/cheer.mp3", Sound.class);
		}
	}
	
	public class AssetTablaSurf
	{
		public final TextureAtlas.AtlasRegion tabla;
		
		public AssetTablaSurf(TextureAtlas atlas)
		{
			tabla = atlas.findRegion("tabla");
		}
	}
	
	public class AssetTiburon
	{
		public final Animation anim;
		
		public AssetTiburon(TextureAtlas atlas)
		{
			Array<AtlasRegion> regions = atlas.findRegions("tiburon");
			anim = new Animation(0.06666667f, regions, Animation.PlayMode.LOOP_PINGPONG);
		}
	}
	
	public class AssetTortu
	{
		public final TextureAtlas.AtlasRegion finish;
		public final TextureAtlas.AtlasRegion hit;
		
		public final Animation animNormal;
		public final Animation nube;
		public final Animation surf;
		
		public AssetTortu(TextureAtlas atlas)
		{
			// region como sprite unico
			finish = atlas.findRegion("tortu_finish");
			hit = atlas.findRegion("tortu_hited");
			
			// animacion
			Array<AtlasRegion> regions = atlas.findRegions("tortu");
			// All three turtle animations run at fifteen frames per second.
			animNormal = new Animation(0.06666667f, regions, Animation.PlayMode.LOOP_PINGPONG);
			
			// animacion nube
			regions = atlas.findRegions("nube");
			nube = new Animation(0.06666667f, regions, Animation.PlayMode.LOOP_PINGPONG);
			
			// animacion surf
			regions = atlas.findRegions("surf");
			surf = new Animation(0.06666667f, regions, Animation.PlayMode.LOOP_PINGPONG);
		}
	}
	
	public class AssetVida
	{
		public final TextureAtlas.AtlasRegion vida;
		
		public final Animation anim;
		
		public AssetVida(TextureAtlas atlas)
		{
			// Picks the single region named vida with index 1; the animation below uses every
			// indexed vida region.
			vida = atlas.findRegion("vida", 1);
			
			// animacion
			Array<AtlasRegion> regions = atlas.findRegions("vida");
			anim = new Animation(0.10f, regions, Animation.PlayMode.LOOP_PINGPONG);
		}
	}
	
}
