/*
 * Builds a game level from a map image in which each pixel's colour picks an object type, and
 * keeps the created objects in per-type arrays sorted by x. The constructor does all loading.
 * After that, render draws the objects and update advances them, both only up to 10 units ahead of
 * the player object tortu, and both rely on the x order to stop each loop early. update also moves
 * objects that fall more than 30 units behind tortu into the matching Aux arrays, and dispose
 * releases the particle effects and several of the object lists. The map must place both tortu and
 * goal, because render, update and loading dereference them.
 */
package com.evtanix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.tortetia.Agua;
import com.tortetia.Arena;
import com.tortetia.Bala;
import com.tortetia.BolaPincho;
import com.tortetia.Caja;
import com.tortetia.CajaTnt;
import com.tortetia.Cangrejo;
import com.tortetia.Coco;
import com.tortetia.Fondo;
import com.tortetia.Gamba;
import com.tortetia.Goal;
import com.tortetia.Nube;
import com.tortetia.Pajaros;
import com.tortetia.Palmera;
import com.tortetia.Pincho;
import com.tortetia.TablaSurf;
import com.tortetia.Tiburon;
import com.tortetia.Vida;
import com.util.AbstractGameObject;
import com.util.AudioManager;

import java.util.Comparator;

public class LevelLoader implements Disposable {
	
	public static final String TAG = LevelLoader.class.getName();
	
	/**
	 * Tint colour passed to the constructor. It is set on the batch after the background is drawn
	 * and reset to white at the end of render.
	 */
	private float r,g,b;
	
	/**
	 * Maps exact map-pixel colours to object kinds. Each colour is packed in the same RGBA layout
	 * that Pixmap.getPixel returns, so one int comparison decides a match.
	 */
	public enum BLOCK_TYPE {

		EMPTY(0, 0, 0),// negro
		ARENA(0, 255, 0),// lime
		CAJA(0, 150, 0),// lime oscuro
		PLAYER_SPAWNPOINT(255, 255, 255), // blanco
		ITEM_VIDA(255, 0, 0), //rojo
		ITEM_GAMBA(200, 100, 0),//marron
		ITEM_GAMBACIRCULAR(115, 60, 0),//marron claro
		CANGREJO(255, 255, 0),//amarillo
		TIBURON(190,190,0), //amarillo oscuro
		GOAL(255, 0, 255),//morado
		PINCHO(0, 255, 255),//cyan
		COCO(150, 150, 150),//gris
		TNT(0, 120, 110), //azul claro
		PALMERA(170,0,255),//morado claro
		ITEM_SURF(220,150,255),//morado muy claro
		ITEM_NUBE(255,150,0),//naranja
		PAJAROS(0,0,255),//azul
		BOLA(190,0,0);//rojo
		private int color;
		
		private BLOCK_TYPE (int r, int g, int b) {
			// Packs the channels as RGBA with full alpha. For example, ARENA (0, 255, 0) becomes
			// 0x00FF00FF.
			color = r << 24 | g << 16 | b << 8 | 0xff;
		}
		
		/**
		 * The match is exact, so a pixel with any channel off by one or with alpha below 0xff
		 * matches no type and ends in the logging branch of init.
		 */
		public boolean sameColor (int color) {
			return this.color == color;
		}
		
		public int getColor () {
			return color;
		}
		
	}
	
	/**
	 * Reused centre point for the frustum tests in render, so no vector is allocated per object
	 * per frame.
	 */
	private Vector3 vecHelp;
	
	/**
	 * Scratch radius for the same frustum tests; it is overwritten before each use.
	 */
	private float halfWidth;
	/**
	 * Each active array has an Aux partner that receives objects update has dropped for being far
	 * behind the player.
	 */
	public Array<Arena> arena;
	public Array<Arena> arenaAux;
	public Array<Caja> cajas;
	public Array<Caja> cajasAux;
	public Array<CajaTnt> cajasTnt;
	public Array<CajaTnt> cajasTntAux;
	public Array<Vida> vidas;
	public Array<Vida> vidasAux;
	public Array<Gamba> gambas;
	public Array<Gamba> gambasAux;
	public Array<Cangrejo> cangrejos;
	public Array<Cangrejo> cangrejosAux;
	public Array<Tiburon> tiburones;
	public Array<Tiburon> tiburonesAux;
	public Array<Coco> cocos;
	public Array<Coco> cocosAux;
	public Array<Pincho> pinchos;
	public Array<Pincho> pinchosAux;
	public Array<Palmera> palmeras;
	public Array<Palmera> palmerasAux;
	public Array<Nube> nubes;
	public Array<TablaSurf> tablasSurf;
	public Array<Pajaros> pajaros;
	public Array<Pajaros> pajarosAux;
	public BolaPincho bolaPincho;
	public Tortu tortu;
	public Goal goal;
	public Fondo fondo;
	public ParticleEffect fuegosArtificiales;
	public ParticleEffect gotas;
	public ParticleEffect eff;
	public Agua agua;
	/**
	 * Counts every shrimp created from the map, including six for each circular marker pixel.
	 */
	public int totalGambasMap;
	
	/**
	 * All loading happens here. The tint values must be stored before init runs, and render uses
	 * them later.
	 */
	public LevelLoader(String mapFile,float r,float g,float b) {
		this.r=r;
		this.g=g;
		this.b=b;
		init(mapFile);
	}
	
	private void init(String mapFile) {
		//efecto de clima aleatorio (nieve, lluvia o polvo)
		eff=new ParticleEffect();
		// MathUtils.random(0, 2) returns 0, 1 or 2 inclusive, so each of the three weather effects
		// can be picked.
		switch (MathUtils.random(0, 2)) {
		case 0:
			eff.load(Gdx.files.internal("particle/nieve.pfx"), Gdx.files.internal("particle"));
			break;
		case 1:
			eff.load(Gdx.files.internal("particle/lluvia.pfx"), Gdx.files.internal("particle"));
			break;
		default:
			eff.load(Gdx.files.internal("particle/polvo.pfx"), Gdx.files.internal("particle"));
		}
		
		
		// Resets the single-instance fields. Without a BOLA pixel, bolaPincho stays null, which
		// render, updateUfo and dispose check for.
		totalGambasMap = 0;
		tortu = null;
		bolaPincho = null;
		vecHelp=new Vector3(0f,0f,0f);
		halfWidth=0f;
		arena = new Array<Arena>();
		arenaAux = new Array<Arena>();
		cajas = new Array<Caja>();
		cajasAux = new Array<Caja>();
		cajasTnt = new Array<CajaTnt>();
		cajasTntAux = new Array<CajaTnt>();
		palmeras = new Array<Palmera>();
		palmerasAux=new Array<Palmera>();
		tiburones = new Array<Tiburon>();
		tiburonesAux = new Array<Tiburon>();
		cocos = new Array<Coco>();
		cocosAux = new Array<Coco>();
		pajaros = new Array<Pajaros>();
		pajarosAux = new Array<Pajaros>();
		gambas=new Array<Gamba>();
		gambasAux=new Array<Gamba>();
		cangrejos = new Array<Cangrejo>();
		cangrejosAux = new Array<Cangrejo>();
		vidas=new Array<Vida>();
		vidasAux=new Array<Vida>();
		pinchos=new Array<Pincho>();
		pinchosAux=new Array<Pincho>();
		nubes = new Array<Nube>();
		tablasSurf=new Array<TablaSurf>();

		// The image is read once, row by row. Pixel row 0 is the top of the image, which is why
		// baseHeight flips y.
		Pixmap pixmap = new Pixmap(Gdx.files.internal(mapFile));
		for (int pixelY = 0; pixelY < pixmap.getHeight(); pixelY++) {
			// Holds the previous pixel scanned. ARENA and CAJA use it to grow the last block instead
			// of creating a new one. It starts anew with each row, so no run crosses a row end.
			int lastPixel = -1;
			for (int pixelX = 0; pixelX < pixmap.getWidth(); pixelX++) {
				AbstractGameObject obj = null;

				float offsetHeight = 0;
				// altura base desde la que viene el personaje ya que en pixeles la y = 0 sera la parte superior y en libGdx
				// la cordenada 0,0 esta en la parte left/bottom
				float baseHeight = pixmap.getHeight() - pixelY;
				// obtenemos el color en ints
				int currentPixel = pixmap.getPixel(pixelX, pixelY);

				// vamos haciendo las coincidencias
				if (BLOCK_TYPE.EMPTY.sameColor(currentPixel)) {
					// no haga nada
				} else if (BLOCK_TYPE.ARENA.sameColor(currentPixel)) {
					// Starts a new sand block only when the previous pixel in this row differs.
					// Otherwise it lengthens the last block added. For example, sand pixels at x =
					// 4, 5, 6 give one Arena at x = 4 whose length is increased twice.
					if (lastPixel != currentPixel) {
						obj = new Arena();
						offsetHeight = 0.4f;
						obj.position.set(pixelX, baseHeight + offsetHeight);
						arena.add((Arena)obj);
					} else {
						arena.get(arena.size - 1).increaseLength(1);
					}
				}else if (BLOCK_TYPE.TNT.sameColor(currentPixel)) {
					// TNT boxes are never merged into runs, so each pixel makes its own box.
					obj = new CajaTnt();
					obj.position.set(pixelX, baseHeight);
					cajasTnt.add((CajaTnt) obj);
				}
				else if (BLOCK_TYPE.CAJA.sameColor(currentPixel)) {
					// Same run logic as sand. Because the lookup uses the last element of cajas, a
					// run only grows the box that was just added in this row.
					if (lastPixel != currentPixel) {
						obj = new Caja();
						offsetHeight = 0.15f;
						obj.position.set(pixelX, baseHeight + offsetHeight);
						cajas.add((Caja) obj);
					} else {
						cajas.get(cajas.size - 1).increaseLength(1);
					}
				}
				else if (BLOCK_TYPE.PALMERA.sameColor(currentPixel)) {
					obj = new Palmera();
					offsetHeight = 0;
					obj.position.set(pixelX, baseHeight + offsetHeight);
					palmeras.add((Palmera) obj);
				}else if (BLOCK_TYPE.PLAYER_SPAWNPOINT
						.sameColor(currentPixel)) {
					// The spawn point records its start position in posInit. If the map has
					// several white pixels, the last one scanned replaces the earlier ones.
					obj = new Tortu();
					offsetHeight = +0;
					obj.position.set(pixelX, baseHeight + offsetHeight);
					obj.posInit.set(obj.position.x, obj.position.y);
					tortu = (Tortu) obj;
				} else if (BLOCK_TYPE.ITEM_VIDA.sameColor(currentPixel)) {
					obj = new Vida();
					offsetHeight = 0f;
					obj.position.set(pixelX+0.5f, baseHeight + offsetHeight);
					vidas.add((Vida) obj);
				} else if (BLOCK_TYPE.ITEM_GAMBA.sameColor(currentPixel)) {
					obj = new Gamba(false,0);
					offsetHeight = 0.5f;
					// Offsetting both x and y by 0.5 centres the shrimp in its map cell.
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					gambas.add((Gamba) obj);
					totalGambasMap++;
				}
				else if (BLOCK_TYPE.ITEM_GAMBACIRCULAR.sameColor(currentPixel)) {
					// One circular marker creates six shrimps at the same centre. They differ only
					// by the second constructor argument (0, 60, 120, 180, 240, 300), and each one
					// adds one to totalGambasMap.
					obj = new Gamba(true,0);
					offsetHeight = 0.5f;
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					gambas.add((Gamba) obj);
					
					totalGambasMap++;
					obj = new Gamba(true,60);
					offsetHeight = 0.5f;
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					gambas.add((Gamba) obj);
					
					totalGambasMap++;
					obj = new Gamba(true,120);
					offsetHeight = 0.5f;
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					gambas.add((Gamba) obj);
					
					totalGambasMap++;
					obj = new Gamba(true,180);
					offsetHeight = 0.5f;
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					gambas.add((Gamba) obj);
					
					totalGambasMap++;
					obj = new Gamba(true,240);
					offsetHeight = 0.5f;
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					gambas.add((Gamba) obj);
					
					totalGambasMap++;
					obj = new Gamba(true,300);
					offsetHeight = 0.5f;
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					gambas.add((Gamba) obj);
					
					totalGambasMap++;
				}
				else if (BLOCK_TYPE.CANGREJO.sameColor(currentPixel)) {
					obj = new Cangrejo();
					// Looks at the pixel one row down in the image, that is, the cell under the
					// crab. Standing on a box lowers the crab by 0.25 instead of 0.1.
					if(BLOCK_TYPE.CAJA.sameColor(pixmap.getPixel(pixelX, pixelY + 1)))
						offsetHeight = -0.25f;
					else
						offsetHeight = -0.1f;
					obj.position.set(pixelX, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					cangrejos.add((Cangrejo) obj);
				}
				else if (BLOCK_TYPE.TIBURON.sameColor(currentPixel)) {
					obj = new Tiburon();
					
						// Sharks always sit 0.6 below their cell.
						offsetHeight = -0.6f;
					
					obj.position.set(pixelX, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					tiburones.add((Tiburon) obj);
				}
				else if (BLOCK_TYPE.GOAL.sameColor(currentPixel)) {
					obj = new Goal();
					// Same below-cell check as the crab, with -0.3 over a box and +0.1 otherwise.
					// As with the spawn point, the last goal pixel scanned is the one kept.
					if(BLOCK_TYPE.CAJA.sameColor(pixmap.getPixel(pixelX, pixelY + 1)))
						offsetHeight = -0.3f;
					else
						offsetHeight = 0.1f;
					obj.position.set(pixelX, baseHeight + offsetHeight);
					goal = (Goal) obj;
				}
				else if (BLOCK_TYPE.PINCHO.sameColor(currentPixel)) {
					obj = new Pincho();
					// The offset depends on the spike's own height. For example, a dimension.y of
					// 1 gives -0.5.
					offsetHeight = -(obj.dimension.y-0.5f);
					obj.position.set(pixelX+0.25f, baseHeight + offsetHeight);
					pinchos.add((Pincho)obj);
				}
				else if (BLOCK_TYPE.COCO.sameColor(currentPixel)) {
					obj = new Coco(false);
					offsetHeight = 0f;
					obj.position.set(pixelX, baseHeight + offsetHeight);
					obj.posInit.set(obj.position.x, obj.position.y);
					cocos.add((Coco) obj);
				}
				else if (BLOCK_TYPE.ITEM_SURF.sameColor(currentPixel)) {
					obj = new TablaSurf();
					offsetHeight = 0f;
					obj.position.set(pixelX, baseHeight + offsetHeight);
					tablasSurf.add((TablaSurf)obj);
				}
				else if (BLOCK_TYPE.ITEM_NUBE.sameColor(currentPixel)) {
					obj = new Nube();
					offsetHeight = 0f;
					obj.position.set(pixelX, baseHeight + offsetHeight);
					nubes.add((Nube)obj);
				}
				else if (BLOCK_TYPE.PAJAROS.sameColor(currentPixel)) {
					obj = new Pajaros();
					offsetHeight = 0f;
					obj.position.set(pixelX, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					pajaros.add((Pajaros)obj);
				}
				else if (BLOCK_TYPE.BOLA.sameColor(currentPixel)) {
					obj = new BolaPincho();
					offsetHeight = 0f;
					obj.position.set(pixelX, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					bolaPincho=(BolaPincho)obj;
				}
				
				else {
					// Splits the packed pixel into channels only for the debug message. For
					// example, 0xFF8000FF logs r:255 g:128 b:0 a:255.
					int r = 0xff & (currentPixel >>> 24); // red
					int g = 0xff & (currentPixel >>> 16); // green
					int b = 0xff & (currentPixel >>> 8); // blue
					int a = 0xff & currentPixel; // alpha
					Gdx.app.debug(TAG, "objecto no reconocido en el mapa x:"+ pixelX + " y:"+ pixelY + " r:" + r + " g:" + g+ " b:" + b + " a:" + a);
				}

				// Updated for every pixel, including empty ones, so a gap of a single pixel ends a
				// sand or box run.
				lastPixel = currentPixel;
			}
			
		}
		// The x order is required: render and update break at the first object beyond isFar, which
		// only skips the right objects if every later element is further right.
		ordenarSortObjectX();
		fuegosArtificiales = new ParticleEffect();
		fuegosArtificiales.load(Gdx.files.internal("particle/prueba-fuegosartificiales.pfx"), Gdx.files.internal("particle"));
		// Fireworks are placed at the goal, so loading needs the map to contain a goal pixel.
		fuegosArtificiales.setPosition(goal.position.x, goal.position.y);
		gotas = new ParticleEffect();
		gotas.load(Gdx.files.internal("particle/gotas.pfx"), Gdx.files.internal("particle"));
		// The water is as wide as the map image in pixels, one unit per pixel.
		agua=new Agua(pixmap.getWidth());
		agua.position.set(1, -0.50f);
		agua.posInit.set(agua.position);
		fondo=new Fondo();
		fondo.position.set(0, 0);
		Gdx.app.debug(TAG, "gambas: "+totalGambasMap);
		// The pixmap holds native memory and is not needed once all objects have their positions.
		pixmap.dispose();
		Gdx.app.debug(TAG, "level " + mapFile + " cargado");
	}
	
	private void ordenarSortObjectX() {
		arena.sort(new comparatorArena());
		cajas.sort(new comparatorCaja());
		cajasTnt.sort(new comparatorCajaTnt());
		gambas.sort(new comparatorGamba());
		cangrejos.sort(new comparatorCangrejo());
		palmeras.sort(new comparatorPalmera());
		vidas.sort(new comparatorVida());
		pinchos.sort(new comparatorPincho());
		tiburones.sort(new comparatorTiburon());
		cocos.sort(new comparatorCoco());
		pajaros.sort(new comparatorPajaro());
		nubes.sort(new comparatorNube());
		tablasSurf.sort(new comparatorTablaSurf());
	}
	
	/**
	 * Three-way comparison on floats for the sorts: -1, 1, or 0 when the values are equal.
	 */
	private int xCompare(float a,float b){
		return (a<b)?-1:((a>b)?1:0);
	}
	
	/**
	 * Every comparator below orders objects only by position.x, so objects in the same column keep
	 * no guaranteed relative order.
	 */
	class comparatorArena implements Comparator<Arena>{
		@Override
		public int compare(Arena a, Arena b) {
			return xCompare(a.position.x,b.position.x);
		}
	}
	
	class comparatorPalmera implements Comparator<Palmera>{
		@Override
		public int compare(Palmera a, Palmera b) {
			return xCompare(a.position.x,b.position.x);
		}
	}
	
	class comparatorCaja implements Comparator<Caja>{
		@Override
		public int compare(Caja a, Caja b) {
			return xCompare(a.position.x,b.position.x);
		}
	}
	
	class comparatorCajaTnt implements Comparator<CajaTnt>{
		@Override
		public int compare(CajaTnt a, CajaTnt b) {
			return xCompare(a.position.x,b.position.x);
		}
	}
	
	class comparatorGamba implements Comparator<Gamba>{
		@Override
		public int compare(Gamba a, Gamba b) {
			return xCompare(a.position.x,b.position.x);
		}
	}
	
	class comparatorCangrejo implements Comparator<Cangrejo>{
		@Override
		public int compare(Cangrejo a, Cangrejo b) {
			return xCompare(a.position.x,b.position.x);
		}
	}
	
	class comparatorVida implements Comparator<Vida>{
		@Override
		public int compare(Vida a, Vida b) {
			return xCompare(a.position.x,b.position.x);
		}
	}
	
	class comparatorPincho implements Comparator<Pincho>{
		@Override
		public int compare(Pincho a, Pincho b) {
			return xCompare(a.position.x,b.position.x);
		}
	}
	
	class comparatorTiburon implements Comparator<Tiburon>{
		@Override
		public int compare(Tiburon a, Tiburon b) {
			return xCompare(a.position.x,b.position.x);
		}
	}
	
	class comparatorCoco implements Comparator<Coco>{
		@Override
		public int compare(Coco a, Coco b) {
			return xCompare(a.position.x,b.position.x);
		}
	}
	
	class comparatorPajaro implements Comparator<Pajaros>{
		@Override
		public int compare(Pajaros a, Pajaros b) {
			return xCompare(a.position.x,b.position.x);
		}
	}
	
	class comparatorNube implements Comparator<Nube>{
		@Override
		public int compare(Nube a, Nube b) {
			return xCompare(a.position.x,b.position.x);
		}
	}
	
	class comparatorTablaSurf implements Comparator<TablaSurf>{
		@Override
		public int compare(TablaSurf a, TablaSurf b) {
			return xCompare(a.position.x,b.position.x);
		}
	}
	
	/**
	 * Draw order sets the layering, with later calls on top. The background is drawn before the
	 * tint is applied, and tortu is drawn above crabs but below TNT boxes, shrimps, water and
	 * effects.
	 */
	public void render(SpriteBatch batch,OrthographicCamera camara) {
		fondo.render(batch);
		batch.setColor(r,g, b, 1);
		goal.render(batch);
		
		for (Coco co : cocos) {
			// Break rather than continue: because the array is sorted by x, every later object is
			// also too far ahead.
			if(isFar(co))break;
			
			halfWidth = co.posInit.y;
			vecHelp.set(co.position.x+halfWidth, co.position.y + co.bounds.height, 0);
			// Draws only if a sphere around the object's top centre touches the camera frustum.
			// For example, a box at x = 3 that is 2 wide is tested at x = 4 with radius 1.
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
				co.render(batch);
			}
		}
		
		for (Palmera p : palmeras) {
			if(isFar(p))break;
			
			halfWidth = p.bounds.width * 0.5f;
			vecHelp.set(p.position.x+halfWidth, p.position.y + p.bounds.height, 0);
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
				p.render(batch);
			}
		}
		
		for (Arena ar : arena) {
			if(isFar(ar))break;			
			
			halfWidth = ar.bounds.width * 0.5f;
			vecHelp.set(ar.position.x+halfWidth, ar.position.y + ar.bounds.height, 0);
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
				ar.render(batch);
			}
		}

		for (Tiburon t : tiburones) {
			if(isFar(t))break;
			// Sharks use half their height as the radius and are centred on their x position, not
			// offset by half their width.
			halfWidth = t.bounds.height * 0.5f;
			vecHelp.set(t.position.x, t.position.y + halfWidth, 0);
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
				t.render(batch);
			}
		}
		
		for (Pincho p : pinchos) {
			if(isFar(p))break;
			// Spikes use their full height as the radius, with the centre raised by that same
			// amount.
			halfWidth = p.bounds.height;
			vecHelp.set(p.position.x, p.position.y + halfWidth, 0);
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
				p.render(batch);
			}
		}

		for (Caja c : cajas) {
			if(isFar(c))break;
			halfWidth = c.bounds.width * 0.5f;
			vecHelp.set(c.position.x+halfWidth, c.position.y + c.bounds.height, 0);
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
				c.render(batch);
			}
		}
		
		for (Pajaros p : pajaros) {
			if(isFar(p))break;
			halfWidth = p.bounds.width * 0.5f;
			vecHelp.set(p.position.x+halfWidth, p.position.y + p.bounds.height, 0);
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
				p.render(batch);
			}
		}
		
		for (Nube n : nubes) {
			if(isFar(n))break;
			halfWidth = n.bounds.width * 0.5f;
			vecHelp.set(n.position.x+halfWidth, n.position.y + n.bounds.height, 0);
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
				n.render(batch);
			}
		}
		
		for (TablaSurf tb : tablasSurf) {
			if(isFar(tb))break;
			halfWidth = tb.bounds.width * 0.5f;
			vecHelp.set(tb.position.x+halfWidth, tb.position.y + tb.bounds.height, 0);
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
				tb.render(batch);
			}
		}
		
		for (Vida vida : vidas) {
			if(isFar(vida))break;
			halfWidth = vida.bounds.width * 0.5f;
			vecHelp.set(vida.position.x+halfWidth, vida.position.y, 0);
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
				vida.render(batch);
			}
		}

		for (Cangrejo ca : cangrejos) {
			if(isFar(ca))break;
			halfWidth = ca.bounds.width * 0.5f;
			vecHelp.set(ca.position.x+halfWidth, ca.position.y + ca.bounds.height, 0);
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
				ca.render(batch);
			}
		}

		tortu.render(batch);

		for (CajaTnt c : cajasTnt) {
			if(isFar(c))break;
			halfWidth = c.bounds.width * 0.5f;
			vecHelp.set(c.position.x+halfWidth, c.position.y + c.bounds.height, 0);
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
				c.render(batch);
			}
		}

		for (Gamba gamba : gambas) {
			if(isFar(gamba))break;
			halfWidth = gamba.bounds.width * 0.5f;
			vecHelp.set(gamba.position.x+halfWidth, gamba.position.y, 0);
			if (camara.frustum.sphereInFrustum(vecHelp, halfWidth)) {
				gamba.render(batch);
			}
		}
		agua.render(batch);
		// The spiked ball exists only if the map had a BOLA pixel.
		if(bolaPincho!=null){
			bolaPincho.render(batch);
		}
		
		fuegosArtificiales.draw(batch);
		gotas.draw(batch);
		// The weather effect follows the camera each frame, so it always covers the view
		// regardless of where the level scrolls.
		eff.setPosition(camara.position.x,camara.position.y);
		eff.draw(batch);
		// Restores a white batch colour so drawing done after this method is not tinted.
		batch.setColor(1, 1, 1, 1);
	}
	
	public boolean isFar(AbstractGameObject obj) {
		// True when the object is more than 10 units to the right of tortu. This is the cutoff
		// that ends every sorted loop.
		return obj.position.x > tortu.position.x+10 ? true : false;
	}
	
	private boolean isBack(AbstractGameObject obj) {
		// True when the object is more than 30 units to the left of tortu. update uses it to
		// retire objects into the Aux arrays.
		return obj.position.x < tortu.position.x-30 ? true : false;
	}

	/**
	 * Single-instance objects and effects are always updated. Each per-type loop then stops at the
	 * first object beyond isFar.
	 */
	public void update(float deltaTime) {
		tortu.update(deltaTime);
		goal.update(deltaTime);
		fuegosArtificiales.update(deltaTime);
		gotas.update(deltaTime);
		agua.update(deltaTime);
		eff.update(deltaTime);
		updateUfo(deltaTime);
		for (Nube c : nubes) {
			if(isFar(c))break;
			c.update(deltaTime);
		}
		for (TablaSurf tb : tablasSurf) {
			if(isFar(tb))break;
			tb.update(deltaTime);
		}
		for (Arena ar : arena) {
			if(isFar(ar))break;
			// Objects far behind tortu leave the active array, so later frames neither draw nor
			// update them. They are kept in the Aux array, but still get this frame's update.
			if (isBack(ar)) {
				arenaAux.add(ar);
				arena.removeValue(ar, false);
			}
			ar.update(deltaTime);
		}	
		for (Caja c : cajas) {
			if(isFar(c))break;
			if (isBack(c)) {
				cajasAux.add(c);
				cajas.removeValue(c, false);
			}
			c.update(deltaTime);
		}
		for (CajaTnt c : cajasTnt) {
			if(isFar(c))break;
			if (isBack(c)) {
				cajasTntAux.add(c);
				cajasTnt.removeValue(c, false);
			}
			// Once tortu passes 2.5 units before a TNT box, its explosion starts. For example, a
			// box at x = 20 triggers when tortu.x exceeds 17.5. Nothing here clears the flag.
			if (tortu.position.x > c.position.x - 2.5f) {
				c.explosionStart = true;
			}
			c.update(deltaTime);
		}
		for (Gamba gamba : gambas) {
			if(isFar(gamba))break;
			if (isBack(gamba)) {
				gambasAux.add(gamba);
				gambas.removeValue(gamba, false);
			}
			gamba.update(deltaTime);
		}
		for (Cangrejo cangrejo : cangrejos) {
			if(isFar(cangrejo))break;
			if (isBack(cangrejo)) {
				cangrejosAux.add(cangrejo);
				cangrejos.removeValue(cangrejo, false);
			}
			cangrejo.update(deltaTime);
			
		}
		for (Palmera pa : palmeras) {
			if(isFar(pa))break;
			if (isBack(pa)) {
				palmerasAux.add(pa);
				palmeras.removeValue(pa, false);
			}
			pa.update(deltaTime);
			
		}
		for (Vida vida : vidas) {
			if(isFar(vida))break;
			if (isBack(vida)) {
				vidasAux.add(vida);
				vidas.removeValue(vida, false);
			}
			vida.update(deltaTime);
		}
		
		for (Pincho pincho : pinchos) {
			if(isFar(pincho))break;
			if (isBack(pincho)) {
				pinchosAux.add(pincho);
				pinchos.removeValue(pincho, false);
			}
			pincho.update(deltaTime);
		}

		for (Tiburon ti : tiburones) {
			if(isFar(ti))break;
			if (isBack(ti)) {
				tiburonesAux.add(ti);
				tiburones.removeValue(ti, false);
			}
			// Sharks stay frozen until tortu is within 5 units to their left. For example, a shark
			// at x = 30 starts updating after tortu.x passes 25.
			if (tortu.position.x > ti.position.x - 5f) {
				ti.update(deltaTime);
			}
		}
		
		for (Coco co : cocos) {
			if(isFar(co))break;
			if (isBack(co)) {
				cocosAux.add(co);
				cocos.removeValue(co, false);
			}
			// A coconut starts falling 5.6 units ahead of tortu. tierraEffIsStart makes sure its
			// particle effect is started only once, not every frame.
			if (tortu.position.x > co.position.x - 5.6f) {
				co.fallingRock = true;
				if(!co.tierraEffIsStart){
					co.cocoParticles.start();
					co.tierraEffIsStart=true;
				}
			}
			co.update(deltaTime);
		}
		
		for (Pajaros pa : pajaros) {
			if(isFar(pa))break;
			if (isBack(pa)) {
				pajarosAux.add(pa);
				pajaros.removeValue(pa, false);
			}
			pa.update(deltaTime);
		}
	}
	
	private void updateUfo(float deltaTime) {
		// Runs only while a spiked ball exists and has not finished.
		if(bolaPincho!=null&&!bolaPincho.finished){
			if((tortu.position.x-4f)>bolaPincho.position.x){
				// start is checked before it is set, so the sound plays only on the first frame
				// tortu is more than 4 units past the ball. For example, ball at x = 5 and tortu
				// at x = 10 gives 6 > 5.
				if(!bolaPincho.start)AudioManager.instance.play(AssetsGame2.instance.sounds.ufo);
				bolaPincho.start=true;
			}
			// While the ball is still more than 4 units left of tortu's position minus... more
			// precisely, while tortu.x - 4 is below the ball's x, it gets a constant leftward
			// acceleration of -2.5. For example, tortu at x = 10 and ball at x = 7 gives 6 < 7.
			if((tortu.position.x-4f)<bolaPincho.position.x){
				bolaPincho.acceleration.x=-2.5f;
			}
			// Passes tortu's height to the ball every frame before it updates.
			bolaPincho.posTortuga(tortu.position.y);
			bolaPincho.update(deltaTime);
		}
	}

	@Override
	public void dispose() {
		// Releases the particle effects, tortu, the background and the ball's bullets, then the
		// object lists below. For palm trees, shrimps, sharks and TNT boxes, this covers both the
		// active and the Aux arrays.
		fuegosArtificiales.dispose();
		gotas.dispose();
		eff.dispose();
		tortu.dispose();
		fondo.dispose();
		// The null check matches maps without a BOLA pixel.
		if(bolaPincho!=null)for (Bala bala : bolaPincho.balas) {
			bala.dispose();
		}
		
		for (Palmera palm: palmeras) {
			palm.dispose();
		}
		for (Palmera palm: palmerasAux) {
			palm.dispose();
		}
		for (Gamba ga: gambas) {
			ga.dispose();
		}
		for (Gamba ga: gambasAux) {
			ga.dispose();
		}
		
		for (Tiburon obj : tiburones) {
			obj.dispose();
		}
		for (Tiburon obj : tiburonesAux) {
			obj.dispose();
		}
		for (CajaTnt obj : cajasTnt) {
			obj.dispose();
		}
		for (CajaTnt obj : cajasTntAux) {
			obj.dispose();
		}
		for (Nube nub : nubes) {
			nub.dispose();
		}
	}

}
