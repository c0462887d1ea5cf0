/*
 * Keeps six rectangular hit zones laid out around a fixed position, one counter per zone, and
 * draws each zone with one of five frames chosen by how close its counter is to 30. hit(x, y)
 * credits at most one zone per call, and each credited hit goes through checkDestroyed, which
 * restarts a half-second label timer, picks one of three labels at random and sets destroyed once
 * all six counters reach 30. update only runs that timer down, and render draws the base, the six
 * zones and, while the timer is positive, the label near the last touch.
 */
package com.menu.minigames46.minigamesobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.menu.minigames46.AssetsMiniGame;
import com.util.AbstractGameObject;

public class Estatua extends AbstractGameObject{
		private TextureRegion regBase;
		private TextureRegion regCabeza;
		private TextureRegion regTorso;
		private TextureRegion regBrazoIzq;
		private TextureRegion regBrazoDer;
		private TextureRegion regPieIzq;
		private TextureRegion regPieDer;
		private TextureRegion regRotulo;
		
		/**
		 * total de hits para destruir la estatua
		 */
		private final float totalHits;
		
		/**
		 * contadores de hits
		 */
		private int cabezaHited;
		private int torsoHited;
		private int brazoIzqHited;
		private int brazoDerHited;
		private int pieIzqHited;
		private int pieDerHited;
		
		/**
		 * rectangulos que detectan los distintos toques en el cuerpo de la estatua
		 */
		private Rectangle cabezaBound;
		private Rectangle torsoBound;
		private Rectangle brazoIzqBound;
		private Rectangle brazoDerBound;
		private Rectangle pieIzqBound;
		private Rectangle pieDerBound;
		/**
		 * Reused on every call to hit as a 0.2 x 0.2 square centred on the point; render places
		 * the label from its corner.
		 */
		private Rectangle touch;
		
		/**
		 * bandera de estatua destruida
		 */
		public boolean destroyed;
		
		/**
		 * tiempo restante para mostrar el rotulo del ultimo toque
		 */
		private float hitDelay;
		
		/**
		 * delay despues que la estatua ha sido tocada.
		 */
		private final float delayTime;
		
		private ROTULO rotulo;
		private enum ROTULO{KABOOM, CRASH, BANG}
		
		public Estatua(float posX, float posY)
		{
			/*
			 * esta constante representa la cantidad de toques que tienen que recibir las partes de la estaua para que explote
			 */
			totalHits = 30.0f;
			delayTime = 0.5f;
			// Must be set before init, which builds the zone rectangles from it; moving position
			// later leaves the six zones where they were.
			position.set(posX, posY);
			init();
		}

		public void init()
		{
			regPieIzq = null;
			regPieDer = null;
			regTorso = null;
			regBrazoIzq = null;
			regBrazoDer = null;
			regCabeza = null;
			regBase = AssetsMiniGame.instance.estatua.base;
			regRotulo = null;
			// With position (0, 0) the head zone spans x -0.6..0.6, y 0.4..1.4 and the torso x
			// -0.75..0.75, y -1.0..0.5, so they share the strip y 0.4..0.5; arms and feet overlap
			// the torso too, and the test order in hit decides which zone such a point counts for.
			cabezaBound = new Rectangle((position.x-0.6f),(position.y+0.4f),1.2f,1.0f);
			brazoIzqBound = new Rectangle((position.x-1.1f),(position.y-0.8f),0.8f,1.3f);
			brazoDerBound = new Rectangle((position.x+0.3f),(position.y-0.8f),0.8f,1.3f);
			torsoBound = new Rectangle((position.x-0.75f),(position.y-1.0f),1.5f,1.5f);
			pieIzqBound = new Rectangle((position.x-1.1f),(position.y-1.6f),1.0f,1.0f);
			pieDerBound = new Rectangle((position.x+0.1f),(position.y-1.6f),1.0f,1.0f);
			touch = new Rectangle();
			
			cabezaHited = 0;
			torsoHited = 0;
			brazoIzqHited = 0;
			brazoDerHited = 0;
			pieIzqHited = 0;
			pieDerHited = 0;
			// Negative, so no label is drawn until the first credited hit.
			hitDelay = -1;
			
			rotulo = ROTULO.BANG;
			
			destroyed = false;
		}

		/* (non-Javadoc)
		 * @see com.util.AbstractGameObject#render(com.badlogic.gdx.graphics.g2d.SpriteBatch)
		 */
		@Override
		public void render(SpriteBatch batch)
		{
		    // The base spans 4.2 x 1.3 units with its corner 2.1 left of and 2.7 below the
		    // position, and is drawn first so the zones paint over it.
		    batch.draw(regBase.getTexture(),
		    		position.x - 2.1f, position.y - 2.7f,
					origin.x, origin.y,
					4.2f, 1.3f,
				    scale.x, scale.y,
				    rotation,
				    regBase.getRegionX(),
				    regBase.getRegionY(),
				    regBase.getRegionWidth(),
				    regBase.getRegionHeight(),
				    false, false);

			/*
			 * pie izquierdo
			 */
			if(pieIzqHited == 0)
				regPieIzq = AssetsMiniGame.instance.estatua.pie1;
			else if((float)pieIzqHited/totalHits < 0.33f)
				regPieIzq = AssetsMiniGame.instance.estatua.pie2;
			else if((float)pieIzqHited/totalHits < 0.66f)
				regPieIzq = AssetsMiniGame.instance.estatua.pie3;
			else if((float)pieIzqHited/totalHits < 1.0f)
				regPieIzq = AssetsMiniGame.instance.estatua.pie4;
			else if((float)pieIzqHited/totalHits >= 1.0f)
			{
			   	// The chain maps the counter against 30: 0 gives frame 1, 1 to 9 frame 2 (9/30 =
			   	// 0.30), 10 to 19 frame 3 (10/30 is about 0.333, already past 0.33), 20 to 29
			   	// frame 4, and 30 or more lands here with frame 5 under a reddish tint at 0.7
			   	// alpha.
			   	batch.setColor(1.0f, 0.5f, 0.5f, 0.7f);
				regPieIzq = AssetsMiniGame.instance.estatua.pie5;
			}
		    // Each zone's frame fills exactly its hit rectangle, so the picture matches the area
		    // hit tests against.
		    batch.draw(regPieIzq.getTexture(),
		    		pieIzqBound.x, pieIzqBound.y,
					origin.x, origin.y,
					pieIzqBound.width, pieIzqBound.height,
				    scale.x, scale.y,
				    rotation,
				    regPieIzq.getRegionX(),
				    regPieIzq.getRegionY(),
				    regPieIzq.getRegionWidth(),
				    regPieIzq.getRegionHeight(),
				    false, false);
		    
		    // The batch keeps its colour for later draws, so it goes back to white after each
		    // zone; without this the tint of a finished zone would spread to the zones drawn after
		    // it.
		    batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		    
			/*
			 * pie derecho
			 */
			if(pieDerHited == 0)
				regPieDer = AssetsMiniGame.instance.estatua.pie1;
			else if((float)pieDerHited/totalHits < 0.33f)
				regPieDer = AssetsMiniGame.instance.estatua.pie2;
			else if((float)pieDerHited/totalHits < 0.66f)
				regPieDer = AssetsMiniGame.instance.estatua.pie3;
			else if((float)pieDerHited/totalHits < 1.0f)
				regPieDer = AssetsMiniGame.instance.estatua.pie4;
			else if((float)pieDerHited/totalHits >= 1.0f)
			{
				batch.setColor(1.0f, 0.5f, 0.5f, 0.7f);
				regPieDer = AssetsMiniGame.instance.estatua.pie5;
			}
		    // Uses the same frames as the other foot, flipped on x.
		    batch.draw(regPieDer.getTexture(),
		    		pieDerBound.x, pieDerBound.y,
					origin.x, origin.y,
					pieDerBound.width, pieDerBound.height,
				    scale.x, scale.y,
				    rotation,
				    regPieDer.getRegionX(),
				    regPieDer.getRegionY(),
				    regPieDer.getRegionWidth(),
				    regPieDer.getRegionHeight(),
				    true, false);
		    
		    batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		    
			/*
			 * torso
			 */
			if(torsoHited == 0)
				regTorso = AssetsMiniGame.instance.estatua.torso1;
			else if((float)torsoHited/totalHits < 0.33f)
				regTorso = AssetsMiniGame.instance.estatua.torso2;
			else if((float)torsoHited/totalHits < 0.66f)
				regTorso = AssetsMiniGame.instance.estatua.torso3;
			else if((float)torsoHited/totalHits < 1.0f)
				regTorso = AssetsMiniGame.instance.estatua.torso4;
			else if((float)torsoHited/totalHits >= 1.0f)
			{
			   	batch.setColor(1.0f, 0.5f, 0.5f, 0.7f);
				regTorso = AssetsMiniGame.instance.estatua.torso5;
			}			
		    batch.draw(regTorso.getTexture(),
		    		torsoBound.x, torsoBound.y,
					origin.x, origin.y,
					torsoBound.width, torsoBound.height,
				    scale.x, scale.y,
				    rotation,
				    regTorso.getRegionX(),
				    regTorso.getRegionY(),
				    regTorso.getRegionWidth(),
				    regTorso.getRegionHeight(),
				    false, false);
		    
		    batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		    
			/*
			 * cabeza
			 */
			if(cabezaHited == 0)
				regCabeza = AssetsMiniGame.instance.estatua.cabeza1;
			else if((float)cabezaHited/totalHits < 0.33f)
				regCabeza = AssetsMiniGame.instance.estatua.cabeza2;
			else if((float)cabezaHited/totalHits < 0.66f)
				regCabeza = AssetsMiniGame.instance.estatua.cabeza3;
			else if((float)cabezaHited/totalHits < 1.0f)
				regCabeza = AssetsMiniGame.instance.estatua.cabeza4;
			else if((float)cabezaHited/totalHits >= 1.0f)
			{
			   	batch.setColor(1.0f, 0.5f, 0.5f, 0.7f);
				regCabeza = AssetsMiniGame.instance.estatua.cabeza5;
			}
		    batch.draw(regCabeza.getTexture(),
		    		cabezaBound.x, cabezaBound.y,
					origin.x, origin.y,
					cabezaBound.width, cabezaBound.height,
				    scale.x, scale.y,
				    rotation,
				    regCabeza.getRegionX(),
				    regCabeza.getRegionY(),
				    regCabeza.getRegionWidth(),
				    regCabeza.getRegionHeight(),
				    false, false);
		    
		    batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		    
			/*
			 * brazo izquierdo
			 */
			if(brazoIzqHited == 0)
				regBrazoIzq = AssetsMiniGame.instance.estatua.brazo1;
			else if((float)brazoIzqHited/totalHits < 0.33f)
				regBrazoIzq = AssetsMiniGame.instance.estatua.brazo2;
			else if((float)brazoIzqHited/totalHits < 0.66f)
				regBrazoIzq = AssetsMiniGame.instance.estatua.brazo3;
			else if((float)brazoIzqHited/totalHits < 1.0f)
				regBrazoIzq = AssetsMiniGame.instance.estatua.brazo4;
			else if((float)brazoIzqHited/totalHits >= 1.0f)
			{
				batch.setColor(1.0f, 0.5f, 0.5f, 0.7f);
				regBrazoIzq = AssetsMiniGame.instance.estatua.brazo5;
			}			
		    batch.draw(regBrazoIzq.getTexture(),
		    		brazoIzqBound.x, brazoIzqBound.y,
					origin.x, origin.y,
					brazoIzqBound.width, brazoIzqBound.height,
				    scale.x, scale.y,
				    rotation,
				    regBrazoIzq.getRegionX(),
				    regBrazoIzq.getRegionY(),
				    regBrazoIzq.getRegionWidth(),
				    regBrazoIzq.getRegionHeight(),
				    false, false);
		    
		    batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		    
			/*
			 * brazo derecho
			 */
			if(brazoDerHited == 0)
				regBrazoDer = AssetsMiniGame.instance.estatua.brazo1;
			else if((float)brazoDerHited/totalHits < 0.33f)
				regBrazoDer = AssetsMiniGame.instance.estatua.brazo2;
			else if((float)brazoDerHited/totalHits < 0.66f)
				regBrazoDer = AssetsMiniGame.instance.estatua.brazo3;
			else if((float)brazoDerHited/totalHits < 1.0f)
				regBrazoDer = AssetsMiniGame.instance.estatua.brazo4;
			else if((float)brazoDerHited/totalHits >= 1.0f)
			{
			   	batch.setColor(1.0f, 0.5f, 0.5f, 0.7f);
				regBrazoDer = AssetsMiniGame.instance.estatua.brazo5;
			}
		    // Uses the same frames as the other arm, flipped on x.
		    batch.draw(regBrazoDer.getTexture(),
		    		brazoDerBound.x, brazoDerBound.y,
					origin.x, origin.y,
					brazoDerBound.width, brazoDerBound.height,
				    scale.x, scale.y,
				    rotation,
				    regBrazoDer.getRegionX(),
				    regBrazoDer.getRegionY(),
				    regBrazoDer.getRegionWidth(),
				    regBrazoDer.getRegionHeight(),
				    true, false);
		    batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

		    // hitDelay is 0.5 right after a credited hit and update lowers it by deltaTime, so the
		    // label shows for about half a second.
		    if(hitDelay > 0f)
		    {
				switch(rotulo)
				{
				 	case KABOOM:
				 		regRotulo = AssetsMiniGame.instance.estatua.kaboom;
				 		break;
				 	case CRASH:
				 		regRotulo = AssetsMiniGame.instance.estatua.crash;
				 		break;
				 	case BANG:
				 		regRotulo = AssetsMiniGame.instance.estatua.bang;
				 		break;
				}
		    	// Offset 0.4 left of and 0.4 above the touch square's corner, at 1.2 x 0.7 units.
		    	batch.draw(regRotulo.getTexture(),
		    			touch.x-0.4f, 0.4f + touch.y,
						origin.x, origin.y,
						1.2f, 0.7f,
					    scale.x, scale.y,
					    rotation,
					    regRotulo.getRegionX(),
					    regRotulo.getRegionY(),
					    regRotulo.getRegionWidth(),
					    regRotulo.getRegionHeight(),
					    false, false);
		    }
		}

		/* (non-Javadoc)
		 * @see com.util.AbstractGameObject#update(float)
		 */
		@Override
		public void update(float deltaTime)
		{
			// Keeps falling below zero with no floor; only checkDestroyed raises it again.
			hitDelay -= deltaTime;
		}
		
		/**
		 * checa los hits que se han tenido en contra de la estatua
		 * @param x origen del toque en el eje x
		 * @param y origen del toque en el eje y
		 */
		public void hit(float x, float y)
		{
			// Zones are tested in the order cabeza, pieIzq, pieDer, brazoIzq, brazoDer, torso and
			// only the first overlap counts; with position (0, 0), a touch at (-0.5, 0) overlaps
			// both brazoIzq and torso but counts for brazoIzq. A point that overlaps no zone
			// changes no counter and leaves the timer alone.
			touch.set(x-0.1f,y-0.1f,0.2f,0.2f);
			if(touch.overlaps(cabezaBound))
			{
				// Counters keep rising past 30; the zone then just stays on its last frame.
				cabezaHited++;
				Gdx.app.debug(null, "cabezaHited: "+cabezaHited);
				checkDestroyed();
			}
			else if(touch.overlaps(pieIzqBound))
			{
				pieIzqHited++;
				Gdx.app.debug(null, "pieIzqHited: "+pieIzqHited);
				checkDestroyed();
			}
			else if(touch.overlaps(pieDerBound))
			{
				pieDerHited++;
				Gdx.app.debug(null, "pieDerHited: "+pieDerHited);
				checkDestroyed();
			}	
			else if(touch.overlaps(brazoIzqBound))
			{
				brazoIzqHited++;
				Gdx.app.debug(null, "brazoIzqHited: "+brazoIzqHited);
				checkDestroyed();
			}		
			else if(touch.overlaps(brazoDerBound))
			{
				brazoDerHited++;
				Gdx.app.debug(null, "brazoDerHited: "+brazoDerHited);
				checkDestroyed();
			}
			else if(touch.overlaps(torsoBound))
			{
				torsoHited++;
				Gdx.app.debug(null, "torsoHited: "+torsoHited);
				checkDestroyed();
			}
		}
		
		/**
		 * chequea si las partes han excedido el total de hits para ser destruidas.
		 */
		private void checkDestroyed()
		{
			// Runs on every credited hit, even after destroyed is set, so the timer and label
			// restart each time.
			hitDelay = delayTime;
			switch(MathUtils.random(0,2))
			{
				case 0:
			 		rotulo = ROTULO.BANG;
			 		break;
				case 1:
			 		rotulo = ROTULO.CRASH;
			 		break;
				case 2:
			 		rotulo = ROTULO.KABOOM;
			 		break;
			}
			// Each of the six zones must reach 30, so at least 180 credited hits are needed, and
			// extra hits on a finished zone do nothing for the others.
			if( (cabezaHited >= totalHits) &&
					(torsoHited >= totalHits) &&
					(brazoIzqHited >= totalHits) &&
					(brazoDerHited >= totalHits) &&
					(pieIzqHited >= totalHits) &&
					(pieDerHited >= totalHits))
				destroyed = true;
		}
}
