/*
 * Loads the menu screen's assets and hands them out through one shared instance. init queues image
 * files, four texture atlases, one sound and one music track on a fresh AssetManager. isFinished
 * is then polled, advancing the load on each call, and the first call that sees loading complete
 * runs create once per init. create sets linear filtering on the textures and builds the inner
 * group objects, which look up regions and textures by name so callers read fields such as
 * cabezaSkin.head instead of file paths. dispose frees the manager's assets plus the fonts, which
 * are built outside the manager.
 */
package com.menu;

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
import com.util.Translate;

public class AssetsMenu implements Disposable, AssetErrorListener{
	public static final String TAG=AssetsMenu.class.getName();
	/**
	 * Created eagerly when the class loads; the constructor is private, so callers share this
	 * object, and it holds nothing usable until init has been called.
	 */
	public static AssetsMenu instance=new AssetsMenu();
	
	/**
	 * Owns every file-based asset queued in init and is replaced by a new manager on each init; it
	 * is null before the first init, so getProgress, isFinished and dispose must not be called
	 * before then.
	 */
	public AssetManager assetManager;
	/**
	 * Working slot reused inside create: it holds the menu atlas while the button, lock and
	 * decoration groups are built, then is reassigned to each tortuga atlas in turn, so after
	 * create it refers to the feet atlas.
	 */
	private TextureAtlas atlas;
	
	//Otros assets
	public AssetFonts fonts;	
	/**
	 * These group fields stay null until the first isFinished call that finds loading complete.
	 */
	public AssetLevelDecoration levelDecoration;	
	public AssetCandado candado;
	public AssetBoton boton;
	
	/**
	 * One skin group per tortuga atlas; each keeps its regions in an array ordered by the number
	 * in the region name.
	 */
	public AssetSkinCabeza cabezaSkin;
	public AssetSkinCaparazon caparazonSkin;
	public AssetSkinCara caraSkin;
	public AssetSkinPies piesSkin;
	
	public AssetSounds sounds;
	public AssetMusic music;
	
	private AssetsMenu(){
		
	}
	
	/**
	 * Only queues the files; nothing is loaded when this returns, and loading advances through
	 * isFinished.
	 */
	public void init (){
		if(assetManager!=null){//Para evitar errores si la clase ya se inicializó se hará el dispose primero
			// Clearing fonts afterwards re-arms create, because isFinished calls create only while
			// fonts is null; without it a second init would keep groups that point at disposed
			// assets.
			this.dispose();
			fonts=null;
		}
		assetManager = new AssetManager();
		// Registers this object so that a file that fails to load is reported to error below
		// instead of being thrown from update.
		assetManager.setErrorListener(this);		
		// Fourteen assets are queued in total: eight menu files, four skin atlases, one sound and
		// one music track; every path here must match the path used later in get.
		assetManager.load("images/menu/menu.pack", TextureAtlas.class);	
		assetManager.load("images/menu/comingsoon.png",Texture.class);
		assetManager.load("images/menu/mundo01.png",Texture.class);
		assetManager.load("images/menu/mundo02.png",Texture.class);		
		assetManager.load("images/menu/shop-50lives.png",Texture.class);
		assetManager.load("images/menu/shop-500gambas.png",Texture.class);
		assetManager.load("images/menu/shop-fullversion.png",Texture.class);
		assetManager.load("images/menu/custom-fondo.png",Texture.class);	
		
		assetManager.load("images/tortuga/cabeza/cabeza.pack", TextureAtlas.class);	
		assetManager.load("images/tortuga/caparazon/caparazon.pack", TextureAtlas.class);
		assetManager.load("images/tortuga/cara/cara.pack", TextureAtlas.class);
		assetManager.load("images/tortuga/pies/pies.pack", TextureAtlas.class);
		
		assetManager.load("sounds/camera_shot.mp3",Sound.class);		
		assetManager.load("music/tortus-music-menu.mp3",Music.class);
	}
	
	/**
	 * Builds every group from the loaded assets; it is private and reached only through
	 * isFinished.
	 */
	private void create(){
		// finishLoading blocks until anything still queued is done, so the get calls below cannot
		// reach an asset that is not loaded yet.
		assetManager .finishLoading();
		// Debug output only: the asset count, then each asset name on its own line.
		Gdx.app.debug(TAG,"# of assets loaded: "+assetManager.getAssetNames().size);
		for(String a: assetManager.getAssetNames()){
			Gdx.app.debug(TAG,"# asset: "+a);
		}
		
		// The menu atlas must sit in this field while AssetBoton, AssetCandado and
		// AssetLevelDecoration are built, because the field is overwritten for the skin atlases
		// further down.
		atlas=assetManager.get("images/menu/menu.pack");
		
		//Se fuerza el filtro linear/linear
		for(Texture t: atlas.getTextures()){
			t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}

		// The manager returns the same texture objects that AssetLevelDecoration stores later, so
		// the filter set here is the one those textures draw with.
		assetManager.get("images/menu/comingsoon.png", Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);
		assetManager.get("images/menu/mundo01.png", Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);
		assetManager.get("images/menu/mundo02.png", Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);		
		assetManager.get("images/menu/shop-50lives.png", Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);
		assetManager.get("images/menu/shop-500gambas.png", Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);
		assetManager.get("images/menu/shop-fullversion.png", Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);
		assetManager.get("images/menu/custom-fondo.png", Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);		
		
		//Creamos los assets para la galería de objetos
		fonts=new AssetFonts();
		// fonts has just been assigned, which is the marker isFinished checks;
		// AssetLevelDecoration also reads the standalone PNG textures from assetManager, so it
		// depends on the finishLoading call above.
		boton=new AssetBoton(atlas);
		candado=new AssetCandado(atlas);
		levelDecoration=new AssetLevelDecoration(atlas);
		
		//Para los packs de las cabezas
		atlas=assetManager.get("images/tortuga/cabeza/cabeza.pack");
		//Se fuerza el filtro linear/linear
		for(Texture t: atlas.getTextures()){
			t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		// Each skin group is built right after its atlas is fetched and filtered, before atlas
		// moves on to the next pack; the same fetch, filter and build steps repeat for shells,
		// faces and feet.
		cabezaSkin =new AssetSkinCabeza(atlas);
		
		//Para los packs de los caparazones
		atlas=assetManager.get("images/tortuga/caparazon/caparazon.pack");
		//Se fuerza el filtro linear/linear
		for(Texture t: atlas.getTextures()){
			t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		caparazonSkin =new AssetSkinCaparazon(atlas);
		
		//Para los packs de las caras 
		atlas=assetManager.get("images/tortuga/cara/cara.pack");
		//Se fuerza el filtro linear/linear
		for(Texture t: atlas.getTextures()){
			t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		caraSkin =new AssetSkinCara(atlas);
		
		//para los packs de los pies
		atlas=assetManager.get("images/tortuga/pies/pies.pack");
		//Se fuerza el filtro linear/linear
		for(Texture t: atlas.getTextures()){
			t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		piesSkin =new AssetSkinPies(atlas);
		
		// Sound and music are read from the manager directly rather than from an atlas.
		sounds=new AssetSounds(assetManager);
		music=new AssetMusic(assetManager);
	}
	
	/**
	 * Fraction of the queued assets loaded so far, from 0 to 1, as reported by the manager; it can
	 * drive a loading bar while isFinished is polled.
	 */
	public float getProgress(){
		return assetManager.getProgress();
	}
	
	/**
	 * Each call advances loading by one step. Only the first call that finds loading complete runs
	 * create and builds the groups; later calls keep them.
	 */
	public boolean isFinished(){
		boolean result=false;
		if(assetManager.update()){
			// fonts doubles as the flag for whether create has run: after an init it is null only
			// until the first completed load.
			if(fonts==null) create();
			// Once loading is complete, every call returns true, not just the first.
			result=true;
		}
		return result;
	}
	
	@Override
	public void dispose(){
		// Disposing the manager unloads everything it holds, which leaves the regions, textures,
		// sound and music in the groups unusable.
		assetManager.dispose();
		// The fonts are built straight from files rather than through the manager, so they are
		// freed here; the check skips them when create never ran.
		if(fonts!=null){
			fonts.defaultSmall.dispose();
			fonts.defaultNormal.dispose();
			fonts.defaultBig.dispose();
			fonts.defaultHuge.dispose();
		}
	}
	
	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {
		// Only logs the failing descriptor and its cause; nothing here retries or stops the load.
		Gdx.app.error(TAG, "No se puede cargar los assets " + asset, (Exception) throwable);
	}
	
	
	
	//Clases para agrupar los assets por secciones========================================
	//Búsqueda de las imágenes en el atlas ==================
	public class AssetLevelDecoration{
		/**
		 * Regions come from the menu atlas, and the standalone textures come from the outer
		 * assetManager, which this inner class reads directly. findRegion returns null for a name
		 * that is not in the atlas, which leaves that field null.
		 */
		public final AtlasRegion gamba;
		public final AtlasRegion vida;
		public final AtlasRegion minigamesRotulo;
		public final AtlasRegion customizeRotulo;
		
		public final AtlasRegion adventureRotulo;	
		public final Texture ComingSoon;	
		public final Texture Mundo1;	
		public final Texture Mundo2;
		public final Texture fondoCustom;
		
		public final AtlasRegion twitter;
		public final AtlasRegion facebook;
		
		public final AtlasRegion candado;
		public final AtlasRegion star;
		
		//Tienda
		public final Texture vidas50;
		public final Texture gambas500;	
		public final Texture fullversion;
		
		public AssetLevelDecoration(TextureAtlas atlas){
			gamba=atlas.findRegion("gamba");
			vida=atlas.findRegion("vida");
			
			// The lettering regions are looked up by names held in Translate.instance, so which
			// image is found depends on the values that object holds.
			minigamesRotulo=atlas.findRegion(Translate.instance.miniJuegosRotulo);
			
			customizeRotulo=atlas.findRegion(Translate.instance.personalizaRotulo);	
			adventureRotulo=atlas.findRegion("extremeadventure");
			// These are the same texture objects create already filtered.
			ComingSoon=assetManager.get("images/menu/comingsoon.png", Texture.class);
			Mundo1=assetManager.get("images/menu/mundo01.png", Texture.class);
			Mundo2=assetManager.get("images/menu/mundo02.png", Texture.class);
			fondoCustom=assetManager.get("images/menu/custom-fondo.png",Texture.class);
			
			twitter=atlas.findRegion("Twitter_logo_blue");
			facebook=atlas.findRegion("FB-f-Logo__blue");
			
			candado=atlas.findRegion("candado");
			star=atlas.findRegion("star");
			
			//Tienda
			vidas50=assetManager.get("images/menu/shop-50lives.png",Texture.class);
			gambas500=assetManager.get("images/menu/shop-500gambas.png", Texture.class);
			fullversion=assetManager.get("images/menu/shop-fullversion.png", Texture.class);
		}
		
	}
	
	/**
	 * Open and closed lock regions plus the second world's unlock and name images, all taken from
	 * the menu atlas.
	 */
	public class AssetCandado{
		
		public final AtlasRegion candadoAbierto;
		public final AtlasRegion candadoCerrado;
		public final AtlasRegion world2Desbloquear;
		public final AtlasRegion world2Nombre;
		
		public AssetCandado(TextureAtlas atlas){
			candadoAbierto=atlas.findRegion("candadoAbierto");
			candadoCerrado=atlas.findRegion("candadoCerrado");
			world2Desbloquear=atlas.findRegion("world2Desbloquear");
			world2Nombre=atlas.findRegion("world2Nombre");
		}
	}
	
	/**
	 * Green and red button regions taken from the menu atlas.
	 */
	public class AssetBoton{
		
		public final AtlasRegion botonVerde;
		public final AtlasRegion botonRojo;
		
		public AssetBoton(TextureAtlas atlas){
			botonRojo=atlas.findRegion("botonRojo");
			botonVerde=atlas.findRegion("botonVerde");
		}
	}
	
	/**
	 * Four fonts loaded from one .fnt file; each is a separate BitmapFont so it keeps its own
	 * scale, and none is managed by assetManager.
	 */
	public class AssetFonts{
		public final BitmapFont defaultSmall;
		public final BitmapFont defaultNormal;
		public final BitmapFont defaultBig;
		public final BitmapFont defaultHuge;
		
		public AssetFonts(){
			defaultSmall = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);//el segundo parámetro a true invierte la fuente (flip)
			defaultNormal = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);//el segundo parámetro a true invierte la fuente (flip)
			defaultBig = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);//el segundo parámetro a true invierte la fuente (flip)
			defaultHuge = new BitmapFont(Gdx.files.internal("images/default.fnt"), true);//el segundo parámetro a true invierte la fuente (flip)
			
			// Scales 0.5, 0.8, 1.3 and 2.0 run from small to huge: a glyph 20 units tall draws 10,
			// 16, 26 and 40 units tall.
			defaultSmall.setScale(0.5f);
			defaultNormal.setScale(0.8f);
			defaultBig.setScale(1.3f);
			defaultHuge.setScale(2.0f);
			
			// Each font loaded its own texture, so the filter is set on all four.
			defaultSmall.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			defaultNormal.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			defaultBig.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			defaultHuge.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		
	}
	
	/**
	 * The path must match the one queued in init, or get fails because that asset was never
	 * loaded.
	 */
	public class AssetSounds{
		public final Sound cameraShot;
	
		public AssetSounds(AssetManager am){
			cameraShot=am.get("sounds/camera_shot.mp3",Sound.class);
		}
	}
	
	/**
	 * Menu music track, fetched from the manager the same way.
	 */
	public class AssetMusic{
		public final Music song01;
		
		public AssetMusic(AssetManager am){
			song01=am.get("music/tortus-music-menu.mp3",Music.class);
		}
	}
	
	//Búsqueda de las piezas en el Atlas
	public class AssetSkinCabeza{
		/**
		 * Index i holds region number i+1: head.get(0) is cabeza01 and head.get(32) is cabeza33,
		 * 33 entries; a name missing from the atlas adds a null entry.
		 */
		public final Array<AtlasRegion> head;
		
		public AssetSkinCabeza(TextureAtlas atlas){
			head = new Array<AtlasRegion>();
			head.add(atlas.findRegion("cabeza01"));
			head.add(atlas.findRegion("cabeza02"));
			head.add(atlas.findRegion("cabeza03"));
			head.add(atlas.findRegion("cabeza04"));
			head.add(atlas.findRegion("cabeza05"));
			head.add(atlas.findRegion("cabeza06"));
			head.add(atlas.findRegion("cabeza07"));
			head.add(atlas.findRegion("cabeza08"));
			head.add(atlas.findRegion("cabeza09"));
			head.add(atlas.findRegion("cabeza10"));
			head.add(atlas.findRegion("cabeza11"));
			head.add(atlas.findRegion("cabeza12"));
			head.add(atlas.findRegion("cabeza13"));
			head.add(atlas.findRegion("cabeza14"));
			head.add(atlas.findRegion("cabeza15"));
			head.add(atlas.findRegion("cabeza16"));
			head.add(atlas.findRegion("cabeza17"));
			head.add(atlas.findRegion("cabeza18"));
			head.add(atlas.findRegion("cabeza19"));
			head.add(atlas.findRegion("cabeza20"));
			head.add(atlas.findRegion("cabeza21"));
			head.add(atlas.findRegion("cabeza22"));
			head.add(atlas.findRegion("cabeza23"));
			head.add(atlas.findRegion("cabeza24"));
			head.add(atlas.findRegion("cabeza25"));
			head.add(atlas.findRegion("cabeza26"));
			head.add(atlas.findRegion("cabeza27"));
			head.add(atlas.findRegion("cabeza28"));
			head.add(atlas.findRegion("cabeza29"));
			head.add(atlas.findRegion("cabeza30"));
			head.add(atlas.findRegion("cabeza31"));
			head.add(atlas.findRegion("cabeza32"));
			head.add(atlas.findRegion("cabeza33"));			
		}
	}
	
	public class AssetSkinCaparazon{
		/**
		 * 17 entries, from caparazon.get(0) as caparazon01 to caparazon.get(16) as caparazon17.
		 */
		public final Array<AtlasRegion> caparazon;
		
		public AssetSkinCaparazon(TextureAtlas atlas){
			caparazon = new Array<AtlasRegion>();
			caparazon.add(atlas.findRegion("caparazon01"));
			caparazon.add(atlas.findRegion("caparazon02"));
			caparazon.add(atlas.findRegion("caparazon03"));
			caparazon.add(atlas.findRegion("caparazon04"));
			caparazon.add(atlas.findRegion("caparazon05"));
			caparazon.add(atlas.findRegion("caparazon06"));
			caparazon.add(atlas.findRegion("caparazon07"));
			caparazon.add(atlas.findRegion("caparazon08"));
			caparazon.add(atlas.findRegion("caparazon09"));
			caparazon.add(atlas.findRegion("caparazon10"));
			caparazon.add(atlas.findRegion("caparazon11"));
			caparazon.add(atlas.findRegion("caparazon12"));
			caparazon.add(atlas.findRegion("caparazon13"));
			caparazon.add(atlas.findRegion("caparazon14"));
			caparazon.add(atlas.findRegion("caparazon15"));
			caparazon.add(atlas.findRegion("caparazon16"));
			caparazon.add(atlas.findRegion("caparazon17"));
		}
	}
	
	public class AssetSkinCara{
		/**
		 * 11 entries, from face.get(0) as cara01 to face.get(10) as cara11.
		 */
		public final Array<AtlasRegion> face;
		
		public AssetSkinCara(TextureAtlas atlas){
			face = new Array<AtlasRegion>();
			face.add(atlas.findRegion("cara01"));
			face.add(atlas.findRegion("cara02"));
			face.add(atlas.findRegion("cara03"));
			face.add(atlas.findRegion("cara04"));
			face.add(atlas.findRegion("cara05"));
			face.add(atlas.findRegion("cara06"));
			face.add(atlas.findRegion("cara07"));
			face.add(atlas.findRegion("cara08"));
			face.add(atlas.findRegion("cara09"));
			face.add(atlas.findRegion("cara10"));
			face.add(atlas.findRegion("cara11"));
			
		}
	}
	
	public class AssetSkinPies{
		/**
		 * 23 entries, from foot.get(0) as pies01 to foot.get(22) as pies23.
		 */
		public final Array<AtlasRegion> foot;
		
		public AssetSkinPies(TextureAtlas atlas){
			foot = new Array<AtlasRegion>();
			foot.add(atlas.findRegion("pies01"));
			foot.add(atlas.findRegion("pies02"));
			foot.add(atlas.findRegion("pies03"));
			foot.add(atlas.findRegion("pies04"));
			foot.add(atlas.findRegion("pies05"));
			foot.add(atlas.findRegion("pies06"));
			foot.add(atlas.findRegion("pies07"));
			foot.add(atlas.findRegion("pies08"));
			foot.add(atlas.findRegion("pies09"));
			foot.add(atlas.findRegion("pies10"));
			foot.add(atlas.findRegion("pies11"));
			foot.add(atlas.findRegion("pies12"));
			foot.add(atlas.findRegion("pies13"));
			foot.add(atlas.findRegion("pies14"));
			foot.add(atlas.findRegion("pies15"));
			foot.add(atlas.findRegion("pies16"));
			foot.add(atlas.findRegion("pies17"));
			foot.add(atlas.findRegion("pies18"));
			foot.add(atlas.findRegion("pies19"));
			foot.add(atlas.findRegion("pies20"));
			foot.add(atlas.findRegion("pies21"));
			foot.add(atlas.findRegion("pies22"));
			foot.add(atlas.findRegion("pies23"));
			
		}
	}
}
