/*
 * Builds a level from a map image and then drives its drawing and per-frame update. The
 * constructor stores a tint and calls init, which reads every pixel, matches its exact color
 * against BLOCK_TYPE, creates the matching game object and stores it either in a per-type list or
 * in a single field. init then sorts each per-type list by x and creates the particle effects and
 * the map-wide background pieces. render and update walk those sorted lists and stop at the first
 * object more than 10 units ahead of the player, so the map must set tortu and goal before either
 * is called. update moves objects left far behind into parallel Aux lists, and dispose releases
 * several types from both the active and the Aux list.
 */
package com.ixdavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.talnodex.Bala;
import com.talnodex.Cangrejo;
import com.talnodex.CangrejoSaltarin;
import com.talnodex.ChorroAgua;
import com.talnodex.Clouds;
import com.talnodex.Cohete;
import com.talnodex.Dragon;
import com.talnodex.Flotador;
import com.talnodex.Fondo;
import com.talnodex.Gamba;
import com.talnodex.Goal;
import com.talnodex.Murcielagos;
import com.talnodex.Pincho;
import com.talnodex.Rail;
import com.talnodex.RailFalso;
import com.talnodex.Roca;
import com.talnodex.TechoSuelo;
import com.talnodex.Vida;
import com.util.AbstractGameObject;
import com.util.AudioManager;

import java.util.Comparator;

/**
 * Clase para parsear la informacion de una imagen
 * para convertirla en elementos de juegos
 */
public class LevelLoader implements Disposable
{
	/**
	 * Tag passed to Gdx.app.debug for the load summary and for the messages about unrecognized
	 * pixels.
	 */
	public static final String TAG = LevelLoader.class.getName();

	/**
	 * Scratch value that render reuses as the culling sphere radius of each object in turn; it
	 * carries nothing from one object to the next.
	 */
	private float halfWidth;
	/**
	 * Tint that render applies with batch.setColor to everything drawn after the background;
	 * render resets the batch to white at its end.
	 */
	private float r, g, b;
	/**
	 * Set by the player spawn pixel; render, update, isFar and isBack all read its position, so a
	 * map without that pixel leaves it null and those calls fail.
	 */
	public Tortu tortu;
	public Dragon dragon;
	/**
	 * Set by the GOAL pixel; init reads its position right after parsing to place the fireworks,
	 * so every map needs one.
	 */
	public Goal goal;
	public Array<Cohete> cohetes;
	public Clouds clouds;
	public TechoSuelo techoSuelo;
	public Fondo fondo;
	/**
	 * Each ITEM_GAMBA pixel adds 1 and each ITEM_GAMBACIRCULAR pixel adds 6. For example, three
	 * plain pixels and one circular pixel give 9.
	 */
	public int totalGambasMap;
	/**
	 * Weather effect chosen at random in init and repositioned near the camera on every render.
	 */
	public ParticleEffect eff;
	public ParticleEffect gotas;
	public ParticleEffect fuegosArtificiales;
	/**
	 * Each main list holds the objects still in play, sorted by x. Its Aux twin receives the
	 * objects that update finds more than 30 units behind the player, so dispose can still reach
	 * them.
	 */
	public Array<Rail> rails, railsAux;
	public Array<RailFalso> railsFalsos, railsFalsosAux;
	public Array<Gamba> gambas, gambasAux;
	public Array<Cangrejo> cangrejos, cangrejosAux;
	public Array<CangrejoSaltarin> cangrejosSaltarines, cangrejosSaltarinesAux;
	public Array<Vida> vidas, vidasAux;
	public Array<Pincho> pinchos, pinchosAux;
	public Array<Roca> rocas, rocasAux;
	public Array<ChorroAgua> chorroAgua, chorroAguaAux;
	public Array<Murcielagos> murcielagos, murcielagosAux;
	public Array<Flotador> flotadores;
	/**
	 * Scratch centre for the frustum tests in render, overwritten for every object.
	 */
	private Vector3 vecHelp;

	/**
	 * level is the internal path of the map image and r, g, b are the tint. All parsing happens
	 * here, so the object can be rendered and updated as soon as construction returns.
	 */
	public LevelLoader(String level, float r, float g, float b)
	{
		this.r = r;
		this.g = g;
		this.b = b;
		init(level);
	}

	private void init(String level)
	{
		eff = new ParticleEffect();

		// MathUtils.random(0, 2) includes both ends, giving three equally likely results; the
		// default branch handles 2.
		switch(MathUtils.random(0, 2))
		{
		case 0:	eff.load(Gdx.files.internal("particle/nieve.pfx"), Gdx.files.internal("particle")); break;
		case 1:	eff.load(Gdx.files.internal("particle/lluvia.pfx"), Gdx.files.internal("particle")); break;
		default:  eff.load(Gdx.files.internal("particle/polvo.pfx"), Gdx.files.internal("particle")); break;
		}

		totalGambasMap = 0;
		tortu = null;
		dragon = null;
		vecHelp = new Vector3(0, 0, 0);
		halfWidth = 0;
		rails = new Array<>();
		railsAux = new Array<>();
		railsFalsos = new Array<>();
		railsFalsosAux = new Array<>();
		chorroAgua = new Array<>();
		chorroAguaAux = new Array<>();
		gambas = new Array<>();
		gambasAux = new Array<>();
		cangrejos = new Array<>();
		cangrejosAux = new Array<>();
		cangrejosSaltarines = new Array<>();
		cangrejosSaltarinesAux = new Array<>();
		vidas = new Array<>();
		vidasAux = new Array<>();
		pinchos = new Array<>();
		pinchosAux = new Array<>();
		rocas = new Array<>();
		rocasAux = new Array<>();
		murcielagos = new Array<>();
		murcielagosAux = new Array<>();
		cohetes = new Array<>();
		flotadores = new Array<>();

		// The image is read once and disposed at the end of init, after its width has been used
		// for the background pieces.
		Pixmap pixmap = new Pixmap(Gdx.files.internal(level));
		// recorrer de izq a der y de arriba a abajo las filas de pixeles, y parsearlo
		AbstractGameObject obj;
		for(int pixelY = 0; pixelY < pixmap.getHeight(); pixelY++)
		{
			// A run of rail pixels ends with its row.
			int lastPixel = -1;
			for(int pixelX = 0; pixelX < pixmap.getWidth(); pixelX++)
			{
				float offsetHeight = 0;
				// Image rows count downward while world y counts upward, so the row index is
				// flipped. In a map 20 pixels tall, row 0 gets y 20 and the bottom row 19 gets y
				// 1.
				float baseHeight = pixmap.getHeight() - pixelY;
				// getPixel returns the color packed as RGBA8888, which is the same layout
				// BLOCK_TYPE builds, so a plain int comparison picks the type.
				int currentPixel = pixmap.getPixel(pixelX, pixelY);
				// Opaque black creates nothing, but it still updates lastPixel below, so it ends
				// any run of rail pixels.
				if(BLOCK_TYPE.EMPTY.sameColor(currentPixel))
				{
				}

				else if(BLOCK_TYPE.RAIL.sameColor(currentPixel))
				{
					// A new rail starts whenever this pixel differs from the previous one in the
					// row; otherwise the last rail added grows by 1. Rail pixels at x 3, 4 and 5
					// give one Rail at x 3 that is extended twice.
					if(lastPixel != currentPixel)
					{
						obj = new Rail();
						// Rails sit 0.4 units above the base of their cell.
						offsetHeight = 0.4f;
						obj.position.set(pixelX, baseHeight + offsetHeight);
						rails.add((Rail)obj);
					}
					else
						rails.get(rails.size - 1).increaseLength(1);
				}

				else if(BLOCK_TYPE.RAILFALSO.sameColor(currentPixel))
				{
					// Uses the same run logic with its own list. Because RAIL and RAILFALSO have
					// different colors, where the two touch each run ends and the other starts.
					if(lastPixel != currentPixel)
					{
						obj = new RailFalso();
						offsetHeight = 0.4f;
						obj.position.set(pixelX, baseHeight + offsetHeight);
						railsFalsos.add((RailFalso)obj);
					}
					else
						railsFalsos.get(railsFalsos.size - 1).increaseLength(1);
				}

				else if(BLOCK_TYPE.PLAYER_SPAWNPOINT.sameColor(currentPixel))
				{
					obj = new Tortu();
					obj.position.set(pixelX, baseHeight);
					// posInit keeps the spawn point apart from the position that changes during
					// play.
					obj.posInit.set(obj.position.x, obj.position.y);
					tortu = (Tortu)obj;
				}

				else if(BLOCK_TYPE.ITEM_VIDA.sameColor(currentPixel))
				{
					obj = new Vida();
					obj.position.set(pixelX, baseHeight);
					vidas.add((Vida)obj);
				}

				else if(BLOCK_TYPE.ITEM_GAMBA.sameColor(currentPixel))
				{
					obj = new Gamba(false, 0);
					// The 0.5 offset on both axes centres the gamba in its cell. A pixel at x 7
					// whose row gives base 12 yields (7.5, 12.5).
					offsetHeight = 0.5f;
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					gambas.add((Gamba)obj);
					totalGambasMap++;
				}

				else if(BLOCK_TYPE.ITEM_GAMBACIRCULAR.sameColor(currentPixel))
				{
					// Six gambas share one centre and differ only in the second constructor
					// argument, which steps by 60 from 0 to 300. Each of them counts toward
					// totalGambasMap.
					obj = new Gamba(true, 0);
					offsetHeight = 0.5f;
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					gambas.add((Gamba)obj);
					totalGambasMap++;
					obj = new Gamba(true, 60);
					offsetHeight = 0.5f;
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					gambas.add((Gamba)obj);
					totalGambasMap++;
					obj = new Gamba(true, 120);
					offsetHeight = 0.5f;
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					gambas.add((Gamba)obj);
					totalGambasMap++;
					obj = new Gamba(true, 180);
					offsetHeight = 0.5f;
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					gambas.add((Gamba)obj);
					totalGambasMap++;
					obj = new Gamba(true, 240);
					offsetHeight = 0.5f;
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					gambas.add((Gamba)obj);
					totalGambasMap++;
					obj = new Gamba(true, 300);
					offsetHeight = 0.5f;
					obj.position.set(pixelX + offsetHeight, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					gambas.add((Gamba)obj);
					totalGambasMap++;
				}

				else if(BLOCK_TYPE.CANGREJO.sameColor(currentPixel))
				{
					obj = new Cangrejo();
					// Crabs are placed 0.1 below the base of their cell, and their start point is
					// recorded in posInit.
					obj.position.set(pixelX, baseHeight - 0.1f);
					obj.posInit.set(obj.position);
					cangrejos.add((Cangrejo)obj);
				}

				else if(BLOCK_TYPE.CANGREJOSALTARIN.sameColor(currentPixel))
				{
					obj = new CangrejoSaltarin();
					obj.position.set(pixelX, baseHeight - 0.1f);
					obj.posInit.set(obj.position);
					cangrejosSaltarines.add((CangrejoSaltarin)obj);
				}

				else if(BLOCK_TYPE.GOAL.sameColor(currentPixel))
				{
					obj = new Goal();
					obj.position.set(pixelX, baseHeight);
					// goal, tortu and dragon are single fields, so a later matching pixel in scan
					// order replaces an earlier one and only the last one found is kept.
					goal = (Goal)obj;
				}

				else if(BLOCK_TYPE.PINCHO.sameColor(currentPixel))
				{
					obj = new Pincho();
					// Lowers a taller object so that its top edge lands where the top of a
					// one-unit cell would be. For a dimension.y of 2 the offset is -1, so the
					// object spans baseHeight-1 to baseHeight+1. Spikes are also shifted 0.25 to
					// the right.
					offsetHeight = -(obj.dimension.y - 1f);
					obj.position.set(pixelX + 0.25f, baseHeight + offsetHeight);
					pinchos.add((Pincho)obj);
				}

				else if(BLOCK_TYPE.ROCA.sameColor(currentPixel))
				{
					// The boolean separates ROCA from ROCAFUEGO pixels; both kinds share the rocas
					// list.
					obj = new Roca(false);
					obj.position.set(pixelX, baseHeight);
					obj.posInit.set(obj.position.x, obj.position.y);
					rocas.add((Roca)obj);
				}

				else if(BLOCK_TYPE.ROCAFUEGO.sameColor(currentPixel))
				{
					obj = new Roca(true);
					obj.position.set(pixelX, baseHeight);
					obj.posInit.set(obj.position.x, obj.position.y);
					rocas.add((Roca)obj);
				}

				else if(BLOCK_TYPE.COHETE.sameColor(currentPixel))
				{
					obj = new Cohete();
					obj.position.set(pixelX, baseHeight);
					cohetes.add((Cohete)obj);
				}

				else if(BLOCK_TYPE.FLOTADOR.sameColor(currentPixel))
				{
					obj = new Flotador();
					obj.position.set(pixelX, baseHeight);
					flotadores.add((Flotador)obj);
				}

				else if(BLOCK_TYPE.CHORROAGUA.sameColor(currentPixel))
				{
					obj = new ChorroAgua();
					// Water jets use the same top-edge alignment as spikes but get no x shift.
					offsetHeight = -(obj.dimension.y - 1f);
					obj.position.set(pixelX, baseHeight + offsetHeight);
					obj.posInit.set(obj.position);
					chorroAgua.add((ChorroAgua)obj);
				}

				else if(BLOCK_TYPE.MURCIELAGOS.sameColor(currentPixel))
				{
					obj = new Murcielagos();
					obj.position.set(pixelX, baseHeight);
					obj.posInit.set(obj.position);
					murcielagos.add((Murcielagos)obj);
				}

				else if(BLOCK_TYPE.DRAGON.sameColor(currentPixel))
				{
					obj = new Dragon();
					obj.position.set(pixelX, baseHeight);
					obj.posInit.set(obj.position);
					dragon = (Dragon)obj;
				}
				// objecto no reconocido
				else
				{
					// Unpacks the RGBA8888 channels only for the debug message. These locals hide
					// the tint fields inside this block.
					int r = 0xff & (currentPixel >> 24);
					int g = 0xff & (currentPixel >> 16);
					int b = 0xff & (currentPixel >> 8);
					int a = 0xff & currentPixel;
					Gdx.app.debug(TAG, "objecto no reconocido en el mapa x:" + pixelX +
								" y:" + pixelY +" r:" + r + " g:" + g + " b:" + b + " a:" + a);
				}

				// lastPixel is updated for every pixel, not only rail pixels, so any other color
				// between two rail pixels splits them into two rails.
				lastPixel = currentPixel;
			}
		}

		// Sorting must be done before the first render or update, because their loops stop at the
		// first far object and depend on ascending x.
		ordenarSortObjectX();

		fuegosArtificiales = new ParticleEffect();
		fuegosArtificiales.load(Gdx.files.internal("particle/prueba-fuegosartificiales.pfx"), Gdx.files.internal("particle"));
		// The fireworks are anchored at the goal, which is why the map must contain a GOAL pixel.
		fuegosArtificiales.setPosition(goal.position.x, goal.position.y);
		gotas = new ParticleEffect();
		gotas.load(Gdx.files.internal("particle/gotas.pfx"), Gdx.files.internal("particle"));

		// The background pieces are sized from the map width in pixels. Since one pixel is placed
		// per world unit, this width is also the level length.
		clouds = new Clouds(pixmap.getWidth());
		clouds.position.set(0, 0);

		techoSuelo = new TechoSuelo(pixmap.getWidth());
		techoSuelo.position.set(-1, 0);

		fondo = new Fondo(pixmap.getWidth());
		fondo.position.set(0, 0);

		// free memory
		Gdx.app.debug(TAG, "gambas: " + totalGambasMap);
		pixmap.dispose();
		Gdx.app.debug(TAG, "level " + level + " cargado");
	}


	/**
	 * Sorts each per-type list in place by ascending x. The Aux lists are still empty at this
	 * point, and tortu, goal and dragon are single objects.
	 */
	private void ordenarSortObjectX()
	{
		rails.sort(new comparatorRail());
		railsFalsos.sort(new comparatorRailFalso());
		chorroAgua.sort(new comparatorChorro());
		gambas.sort(new comparatorGamba());
		cangrejos.sort(new comparatorCangrejo());
		cangrejosSaltarines.sort(new comparatorCangrejoSaltarin());
		vidas.sort(new comparatorVida());
		pinchos.sort(new comparatorPincho());
		rocas.sort(new comparatorRoca());
		murcielagos.sort(new comparatorMurcielago());
		cohetes.sort(new comparatorCohete());
		flotadores.sort(new comparatorFlotador());
	}



	/**
	 * Returns -1, 1 or 0. Objects at the same x compare equal, such as the six gambas created from
	 * one circular pixel.
	 */
	private int xCompare(float a, float b)
	{
		if(a < b)
			return -1;
		if(a > b)
			return 1;
		return 0;
	}

    /**
     * Each comparator below is an inner class that orders its element type by position.x through
     * xCompare; they differ only in the element type.
     */
    class comparatorRail implements Comparator<Rail>
    {
        @Override
        public int compare(Rail a, Rail b)
        {
            return xCompare(a.position.x, b.position.x);
        }
    }

    class comparatorRailFalso implements Comparator<RailFalso>
    {
        @Override
        public int compare(RailFalso a, RailFalso b)
        {
            return xCompare(a.position.x, b.position.x);
        }
    }

    class comparatorChorro implements Comparator<ChorroAgua>
    {
        @Override
        public int compare(ChorroAgua a, ChorroAgua b)
        {
            return xCompare(a.position.x, b.position.x);
        }
    }

    class comparatorGamba implements Comparator<Gamba>
    {
        @Override
        public int compare(Gamba a, Gamba b)
        {
            return xCompare(a.position.x, b.position.x);
        }
    }

    class comparatorCangrejo implements Comparator<Cangrejo>
    {
        @Override
        public int compare(Cangrejo a, Cangrejo b)
        {
            return xCompare(a.position.x, b.position.x);
        }
    }

    class comparatorCangrejoSaltarin implements Comparator<CangrejoSaltarin>
    {
        @Override
        public int compare(CangrejoSaltarin a, CangrejoSaltarin b)
        {
            return xCompare(a.position.x, b.position.x);
        }
    }

    class comparatorVida implements Comparator<Vida>
    {
        @Override
        public int compare(Vida a, Vida b)
        {
            return xCompare(a.position.x, b.position.x);
        }
    }

    class comparatorPincho implements Comparator<Pincho>
    {
        @Override
        public int compare(Pincho a, Pincho b)
        {
            return xCompare(a.position.x, b.position.x);
        }
    }

    class comparatorRoca implements Comparator<Roca>
    {
        @Override
        public int compare(Roca a, Roca b)
        {
            return xCompare(a.position.x, b.position.x);
        }
    }

    class comparatorMurcielago implements Comparator<Murcielagos>
    {
        @Override
        public int compare(Murcielagos a, Murcielagos b)
        {
            return xCompare(a.position.x, b.position.x);
        }
    }

    class comparatorCohete implements Comparator<Cohete>
    {
        @Override
        public int compare(Cohete a, Cohete b)
        {
            return xCompare(a.position.x, b.position.x);
        }
    }

    class comparatorFlotador implements Comparator<Flotador>
    {
        @Override
        public int compare(Flotador a, Flotador b)
        {
            return xCompare(a.position.x, b.position.x);
        }
    }




	/**
	 * Draw order sets layering. The background is drawn before the tint is set, so it keeps
	 * whatever color the batch had on entry; everything drawn afterwards is multiplied by the tint
	 * until the reset at the end.
	 */
	public void render(SpriteBatch batch, OrthographicCamera camara)
	{
		fondo.render(batch);
		batch.setColor(r, g, b, 1);
		techoSuelo.render(batch);
		goal.render(batch);
// cohetes
		for (Cohete object: cohetes)
		{
			if(isFar(object))
				break;
			halfWidth = object.bounds.width * 0.5f;
			// For most types the culling sphere has a radius of half the width and sits
			// horizontally centred on the object's top edge. A 2-wide, 1-tall object at (10, 4)
			// gives centre (11, 5) and radius 1.
			vecHelp.set((object.position.x + halfWidth), (object.position.y + object.bounds.height), 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth))
				object.render(batch);
		}
// flotadores
		for (Flotador object: flotadores)
		{
			if(isFar(object))
				break;
			halfWidth = object.bounds.width * 0.5f;
			vecHelp.set((object.position.x + halfWidth), (object.position.y + object.bounds.height), 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth))
				object.render(batch);
		}
// rails
		for (Rail object: rails)
		{
			if(isFar(object))
				break;
			halfWidth = object.bounds.width * 0.5f;
			vecHelp.set((object.position.x + halfWidth), (object.position.y + object.bounds.height), 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth))
				object.render(batch);
		}

// rails falsos
		for (RailFalso object: railsFalsos)
		{
			if(isFar(object))
				break;
			halfWidth = object.bounds.width * 0.5f;
			vecHelp.set((object.position.x + halfWidth), (object.position.y + object.bounds.height), 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth))
				object.render(batch);
		}
// chorro agua
		for (ChorroAgua object: chorroAgua)
		{
			if(isFar(object))
				break;
			// Water jets use half their height as the radius and are centred vertically, keeping x
			// at position.x.
			halfWidth = object.bounds.height * 0.5f;
			vecHelp.set(object.position.x, (object.position.y + halfWidth), 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth))
				object.render(batch);
		}
// cangrejos
		for (Cangrejo object: cangrejos)
		{
			if(isFar(object))
				break;
			halfWidth = object.bounds.width * 0.5f;
			// Crabs, lives, bats and gambas centre the sphere on their bottom edge rather than
			// their top.
			vecHelp.set((object.position.x + halfWidth), object.position.y, 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth))
				object.render(batch);
		}
// cangrejos saltarines
		for (CangrejoSaltarin object: cangrejosSaltarines)
		{
			if(isFar(object))
				break;
			halfWidth = object.bounds.width * 0.5f;
			vecHelp.set((object.position.x + halfWidth), object.position.y, 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth))
				object.render(batch);
		}
// vidas
		for (Vida object: vidas)
		{
			if(isFar(object))
				break;
			halfWidth = object.bounds.width * 0.5f;
			vecHelp.set((object.position.x + halfWidth), object.position.y, 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth))
				object.render(batch);
		}
// pinchos
		for (Pincho object: pinchos)
		{
			if(isFar(object))
				break;
			// Spikes use their full height as the radius, with the centre one height above their
			// position.
			halfWidth = object.bounds.height;
			vecHelp.set((object.position.x), (object.position.y + halfWidth), 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth))
				object.render(batch);
		}
// rocas
		for (Roca object: rocas)
		{
			if(isFar(object))
				break;
			// Rocks use twice their width as the radius and shift the centre right by that same
			// amount. A 1-wide rock at x 40 gives centre x 42 and radius 2.
			halfWidth = object.bounds.width * 2;
			vecHelp.set((object.position.x + halfWidth), object.position.y, 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth))
				object.render(batch);
		}
// murcielagos
		for (Murcielagos object: murcielagos)
		{
			if(isFar(object))
				break;
			halfWidth = object.bounds.width * 0.5f;
			vecHelp.set((object.position.x + halfWidth), object.position.y, 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth))
				object.render(batch);
		}
		// The player is drawn after the enemies and before gambas, the dragon, clouds and
		// particles, so those layers appear over it.
		tortu.render(batch);
// gambas
		for (Gamba object: gambas)
		{
			if(isFar(object))
				break;
			halfWidth = object.bounds.width * 0.5f;
			vecHelp.set((object.position.x + halfWidth), object.position.y, 0);
			if(camara.frustum.sphereInFrustum(vecHelp, halfWidth))
				object.render(batch);
		}
		// The dragon is optional, so it is drawn only when the map placed one.
		if(dragon != null)
			dragon.render(batch);
		clouds.render(batch);
		fuegosArtificiales.draw(batch);
		gotas.draw(batch);
		// The weather effect follows the camera, 3 units to the right and 1 unit up, every frame.
		eff.setPosition(camara.position.x + 3, camara.position.y + 1);
		eff.draw(batch);
		// Resetting the tint keeps later users of this batch from drawing tinted.
		batch.setColor(1, 1, 1, 1);
	}

	// las listas estan ordenadas por x, asi que los bucles se cortan en el primer objeto lejano
	public boolean isFar(AbstractGameObject object)
	{
		// Far means more than 10 units to the right of the player. With tortu at x 20, an object
		// at 30 is not far, while one at 30.5 is.
		return object.position.x > tortu.position.x + 10;
	}

	private boolean isBack(AbstractGameObject object)
	{
		// Behind means more than 30 units to the left of the player. Only update uses this test;
		// render does not.
		return object.position.x < tortu.position.x - 30;
	}



	/**
	 * The player, goal and particle effects update every frame. Each list loop updates only
	 * objects up to 10 units ahead of the player, so farther objects stay still until the player
	 * approaches. Rockets and floats are never moved to an Aux list.
	 */
	public void update(float deltaTime)
	{
		tortu.update(deltaTime);
		goal.update(deltaTime);
		fuegosArtificiales.update(deltaTime);
		gotas.update(deltaTime);
		eff.update(deltaTime);
		updateDragon(deltaTime);
// cohetes
		for (Cohete object: cohetes)
		{
			if(isFar(object))
				break;

			object.update(deltaTime);
		}
// flotadores
		for (Flotador object: flotadores)
		{
			if(isFar(object))
				break;

			object.update(deltaTime);
		}

// ChorroAgua
		for (ChorroAgua object: chorroAgua)
		{
			if(isFar(object))
				break;

			// An object found behind is added to the Aux list and removed from the active list,
			// matched with equals because the identity flag is false. It is still updated in this
			// frame.
			if(isBack(object))
			{
				chorroAguaAux.add(object);
				chorroAgua.removeValue(object, false);
			}
			object.update(deltaTime);
		}

// rails
		for (Rail object: rails)
		{
			if(isFar(object))
				break;

			if(isBack(object))
			{
				railsAux.add(object);
				rails.removeValue(object, false);
			}
			object.update(deltaTime);
		}

// railsfalsos
		for (RailFalso object: railsFalsos)
		{
			if(isFar(object))
				break;

			if(isBack(object))
			{
				railsFalsosAux.add(object);
				railsFalsos.removeValue(object, false);
			}
			object.update(deltaTime);
		}

// gambas
		for (Gamba object: gambas)
		{
			if(isFar(object))
				break;

			if(isBack(object))
			{
				gambasAux.add(object);
				gambas.removeValue(object, false);
			}
			object.update(deltaTime);
		}

// cangrejos
		for (Cangrejo object: cangrejos)
		{
			if(isFar(object))
				break;

			if(isBack(object))
			{
				cangrejosAux.add(object);
				cangrejos.removeValue(object, false);
			}
			object.update(deltaTime);
		}

// cangrejos Saltarines
		for (CangrejoSaltarin object: cangrejosSaltarines)
		{
			if(isFar(object))
				break;

			if(isBack(object))
			{
				cangrejosSaltarinesAux.add(object);
				cangrejosSaltarines.removeValue(object, false);
			}
			object.update(deltaTime);
		}

// vidas
		for (Vida object: vidas)
		{
			if(isFar(object))
				break;

			if(isBack(object))
			{
				vidasAux.add(object);
				vidas.removeValue(object, false);
			}
			object.update(deltaTime);
		}

// pinchos
		for (Pincho object: pinchos)
		{
			if(isFar(object))
				break;

			if(isBack(object))
			{
				pinchosAux.add(object);
				pinchos.removeValue(object, false);
			}
			object.update(deltaTime);
		}

// rocas
		for (Roca object: rocas)
		{
			if(isFar(object))
				break;

			if(isBack(object))
			{
				rocasAux.add(object);
				rocas.removeValue(object, false);
			}
			// A rock is triggered once the player is past a point 5.6 units before it. A rock at x
			// 50 triggers when tortu passes 44.4. fallingRock stays set from then on, and the flag
			// makes the ground effect start only once.
			if(tortu.position.x > object.position.x - 5.6f)
			{
				object.fallingRock = true;
				if(!object.tierraEffIsStart)
				{
					object.tierraEff.start();
					object.tierraEffIsStart = true;
				}
			}
			object.update(deltaTime);
		}

// murcielagos
		for (Murcielagos object: murcielagos)
		{
			if(isFar(object))
				break;

			if(isBack(object))
			{
				murcielagosAux.add(object);
				murcielagos.removeValue(object, false);
			}
			object.update(deltaTime);
		}
	}

	/**
	 * Runs every frame until the dragon reports finished, whether or not it has started; a map
	 * without a dragon skips it.
	 */
	private void updateDragon(float deltaTime)
	{
		if(dragon != null && !dragon.finished)
		{
			// The dragon starts once the player is more than 4 units past it. A dragon at x 10
			// with tortu at x 15 gives 11 > 10. The sound plays only on the first such frame,
			// because start is checked before it is set.
			if(tortu.position.x - 4 > dragon.position.x)
			{
				if(!dragon.start)
					AudioManager.instance.play(AssetsGame1.instance.sounds.dragon);
				dragon.start = true;
			}
			// While the dragon is less than 4 units behind the player, or ahead of the player, its
			// x acceleration is set to -2.5. At exactly 4 units neither branch changes anything.
			if(tortu.position.x - 4 < dragon.position.x)
				dragon.acceleration.x = -2.5f;
			// The dragon receives the player's current y every frame before it updates.
			dragon.posTortuga(tortu.position.y);
			dragon.update(deltaTime);
		}
	}

	/**
	 * Releases the three effects, the player, the background, the fire effect of each bullet the
	 * dragon holds, and the jumping crabs, water jets, gambas, false rails and rocks. For each of
	 * those types both the active and the Aux list are covered, so objects moved behind the player
	 * are released too.
	 */
	@Override
	public void dispose()
	{
		fuegosArtificiales.dispose();
		gotas.dispose();
		eff.dispose();
		tortu.dispose();
		fondo.dispose();
		
		if(dragon != null)
			for (Bala bala: dragon.balas)
			{
				bala.effFuego.dispose();
			}
		for (CangrejoSaltarin object: cangrejosSaltarines)
		{
			object.dispose();
		}
		for (CangrejoSaltarin object: cangrejosSaltarinesAux)
		{
			object.dispose();
		}
		for (ChorroAgua object: chorroAgua)
		{
			object.dispose();
		}
		for (ChorroAgua object: chorroAguaAux)
		{
			object.dispose();
		}
		for (Gamba object: gambas)
		{
			object.dispose();
		}
		for (Gamba object: gambasAux)
		{
			object.dispose();
		}
		for (RailFalso object: railsFalsos)
		{
			object.dispose();
		}
		for (RailFalso object: railsFalsosAux)
		{
			object.dispose();
		}
		for (Roca object: rocas)
		{
			object.dispose();
		}
		for (Roca object: rocasAux)
		{
			object.dispose();
		}
	}


	/**
	 * Map legend: each constant holds one opaque RGB color packed into the same RGBA8888 int that
	 * getPixel returns.
	 */
	public enum BLOCK_TYPE
	{
		// vacio
		EMPTY (0, 0, 0),
		// rails
		RAIL(0, 255, 0),
		RAILFALSO(0, 150, 0),

		// jugador
		PLAYER_SPAWNPOINT(255, 255, 255),

		// items
		ITEM_VIDA(255, 0, 0),
		ITEM_GAMBA(200, 100, 0),
		ITEM_GAMBACIRCULAR(115, 60, 0),

		// enemigos
		CANGREJO(255, 255, 0),
		CANGREJOSALTARIN(190, 190, 0),

		// goal
		GOAL(255, 0, 255),
		
		PINCHO (0, 255, 255),
		
		ROCA (150, 150, 150),
		ROCAFUEGO (0, 120, 110),
		
		CHORROAGUA (170, 0, 255),
		
		FLOTADOR (220, 150, 255),
		
		COHETE (255, 150, 0),
		
		MURCIELAGOS (0, 0, 255),
		
		DRAGON (190, 0, 0);

		private int color;
		
		private BLOCK_TYPE(int r, int g, int b)
		{
			// Packs r, g and b into the top three bytes and alpha 255 into the lowest byte. RAIL
			// (0, 255, 0) becomes 0x00FF00FF, and ITEM_GAMBA (200, 100, 0) becomes 0xC86400FF.
			color = r << 24 | g << 16 | b << 8 | 0xff;
		}

		public boolean sameColor(int color)
		{
			// The comparison is exact, so a pixel that is one step off in any channel, or that is
			// not fully opaque, matches no type and is logged as unrecognized.
			return this.color == color;
		}

		public int getColor()
		{
			return color;
		}
	}
}
