/*
 * Builds and runs the playfield for a two-player mirrored color-matching round. Each player has
 * three colored buttons, one per row, a long queue of colored fichas sliding along each row toward
 * those buttons, and win/lost effects above each button. The constructor stores the speed and
 * calls init, which places the buttons, generates every ficha for both players in the same random
 * color order, and creates the effects. update moves the fichas and drops those that have passed
 * their button, render draws everything with a SpriteBatch, and dispose frees the buttons and the
 * effect particles.
 */
package com.menu.minigames79.minigame2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.menu.minigames79.AssetsMiniGame;
import com.menu.minigames79.minigamesobjects.Boton;
import com.menu.minigames79.minigamesobjects.Ficha;
import com.menu.minigames79.minigamesobjects.LostEffect;
import com.menu.minigames79.minigamesobjects.WinEffect;
import com.util.AbstractGameObject;

/**
 * Implements the libGDX Disposable interface so its dispose method frees the buttons and the
 * particle effects this class creates.
 */
public class EscenarioLoader implements Disposable
{
	/**
	 * Tag for the debug log message written when init finishes.
	 */
	public static final String TAG = EscenarioLoader.class.getName();
	
	/**
	 * Player 1 buttons sit at x = 3.0 in rows y = 1.20 (red), 0 (green) and -1.20 (blue).
	 */
	public Boton BotonRojo1P;		// Botones del jugador 1, en el lado derecho
	public Boton BotonVerde1P;
	public Boton BotonAzul1P;
	
	/**
	 * Player 2 buttons sit at x = -3.6 in the same rows. The midpoint of 3.0 and -3.6 is -0.3,
	 * which is where both queues start, so each player's fichas travel the same 3.3 units to reach
	 * their buttons.
	 */
	public Boton BotonRojo2P;		// Botones del jugador 2 (espejo), en el lado izquierdo
	public Boton BotonVerde2P;
	public Boton BotonAzul2P;
	
	/**
	 * Three effects per list, whose indices 0, 1 and 2 sit 0.40 above the red, green and blue rows
	 * (1.60, 0.40, -0.80) at x = 3.3 for player 1 and x = -3.3 for player 2.
	 */
	public Array<LostEffect> lostEffects1P;
	public Array<WinEffect> winEffects1P;
	public Array<LostEffect> lostEffects2P;
	public Array<WinEffect> winEffects2P;
	
	/**
	 * Each color array holds its fichas nearest-first, because x moves away from the start for
	 * every ficha added, followed by one far offscreen end ficha. update drops fichas as they pass
	 * the button, so the nearest ones go first.
	 */
	public Array<Ficha> fichaRojaArray1P;
	public Array<Ficha> fichaVerdeArray1P;
	public Array<Ficha> fichaAzulArray1P;
	
	public Array<Ficha> fichaRojaArray2P;
	public Array<Ficha> fichaVerdeArray2P;
	public Array<Ficha> fichaAzulArray2P;
	
	public TextureRegion middle;
	
	/**
	 * Read only inside generarArrayFichas, so a change affects only loaders built afterwards. Each
	 * round adds one ficha of each color per player, so 44 rounds give 132 fichas per player and
	 * 44 per color array, plus the end ficha.
	 */
	public static int totFichas = 44;		// Numero de rondas de fichas generadas
	
	/**
	 * Set as velocity.x on every ficha, positive for player 1 and negated for player 2.
	 */
	private float fichaVelocidad;
	
	public EscenarioLoader (float vel)
	{
		// Must be assigned before init, because generarArrayFichas reads it when it sets the ficha
		// velocities.
		fichaVelocidad = vel;
		init();
	}
	
	private void init()
	{
		// Needs AssetsMiniGame.instance with its fichas assets loaded before this constructor
		// runs.
		middle = AssetsMiniGame.instance.fichas.middle;
		
		BotonRojo1P = new Boton(Boton.BOTONCOLOR.ROJO, 1);
		BotonRojo1P.position.set(3.0f, 1.20f);

		BotonVerde1P = new Boton(Boton.BOTONCOLOR.VERDE, 1);
		BotonVerde1P.position.set(3.0f, 0);
		
		BotonAzul1P = new Boton(Boton.BOTONCOLOR.AZUL, 1);
		BotonAzul1P.position.set(3.0f, -1.20f);
		
		// ----- CON ESPEJO: botones del jugador 2
		BotonRojo2P = new Boton(Boton.BOTONCOLOR.ROJO, 2);
		BotonRojo2P.position.set(-3.6f,  1.20f);

		BotonVerde2P = new Boton(Boton.BOTONCOLOR.VERDE, 2);
		BotonVerde2P.position.set(-3.6f, 0);
		
		BotonAzul2P = new Boton(Boton.BOTONCOLOR.AZUL, 2);
		BotonAzul2P.position.set(-3.6f, -1.20f);
		
		// Runs after the buttons exist because every ficha takes its y from its button's position.
		// The effect lists are created after it.
		generarArrayFichas();				// Generar juego completo con todas las fichas
		
		winEffects1P = new Array<WinEffect>();
		lostEffects1P = new Array<LostEffect>();
		winEffects2P = new Array<WinEffect>();
		lostEffects2P = new Array<LostEffect>();
		
		// Player 2 effects use the same row heights as player 1, at x = -3.3, which is 0.3 right
		// of the player 2 buttons, just as 3.3 is 0.3 right of the player 1 buttons.
		winEffects2P.add(new WinEffect(-3.3f, 1.60f));
		winEffects2P.add(new WinEffect(-3.3f, 0.40f));
		winEffects2P.add(new WinEffect(-3.3f, -0.80f));
		
		lostEffects2P.add(new LostEffect(-3.3f, 1.60f));
		lostEffects2P.add(new LostEffect(-3.3f, 0.40f));
		lostEffects2P.add(new LostEffect(-3.3f, -0.80f));
		
		winEffects1P.add(new WinEffect(3.3f, 1.60f));
		winEffects1P.add(new WinEffect(3.3f, 0.40f));
		winEffects1P.add(new WinEffect(3.3f, -0.80f));
				
		lostEffects1P.add(new LostEffect(3.3f, 1.60f));
		lostEffects1P.add(new LostEffect(3.3f, 0.40f));
		lostEffects1P.add(new LostEffect(3.3f, -0.80f));
				
		// libGDX prints this only when the application log level allows debug output.
		Gdx.app.debug (TAG, "escenario cargado");
	}
	
	private void generarArrayFichas()
	{
		fichaRojaArray1P = new Array<Ficha>();
		fichaVerdeArray1P = new Array<Ficha>();
		fichaAzulArray1P = new Array<Ficha>();
		fichaRojaArray2P = new Array<Ficha>();
		fichaVerdeArray2P = new Array<Ficha>();
		fichaAzulArray2P = new Array<Ficha>();
	
		// Both counters start at the midpoint -0.3. The player 1 counter decreases and the player
		// 2 counter increases, so matching fichas mirror each other around -0.3 and reach their
		// buttons at the same moment.
		float longitudX1P = -0.3f;			
		float longitudX2P = -0.3f;
		int siguienteFicha;
		AbstractGameObject ficha;
		
		// The 1.00 gap is between consecutive fichas of any color, not within one color, so across
		// the three rows one ficha reaches the buttons every 1/vel time units. The 0.10 lifts each
		// ficha slightly above its button's y.
		float posicionOffsetX = 1.00f;
		float posicionOffsetY = 0.10f;
		
		// Cada ronda añade una ficha de cada color por jugador, en orden aleatorio
		for (int i=0; i<totFichas; i++)
		{
			// MathUtils.random(int, int) includes both ends, so 0, 1 and 2 each have equal chance
			// and the default branch is never taken.
			siguienteFicha = MathUtils.random(0, 2);		// Obtener ficha aleatoria 0-ROJO, 1-VERDE, 2:AZUL
			
			switch (siguienteFicha)
			{
				case 0:
					
					ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 1);
					ficha.position.set(longitudX1P, BotonRojo1P.position.y + posicionOffsetY);
					longitudX1P-=posicionOffsetX;
					fichaRojaArray1P.add((Ficha) ficha); 
															// Inicializar array de fichas rojas (1ª posicion)
					
					ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 2);
					ficha.position.set(longitudX2P, BotonRojo2P.position.y + posicionOffsetY);
					longitudX2P+=posicionOffsetX;
					fichaRojaArray2P.add((Ficha) ficha);	    // Inicializar array de fichas rojas espejo (2ª posicion)
											
					// A coin flip picks the order of the two remaining colors, so each round is
					// one of six equally likely color orders. For example, 0 followed by 1 places
					// red at -0.3, green at -1.3 and blue at -2.3 for player 1, and red at -0.3,
					// green at 0.7 and blue at 1.7 for player 2.
					if (MathUtils.random(1,2) == 1)			// redirigir entre posicion1 y posicion2    
					{
						ficha = new Ficha (Ficha.FICHACOLOR.VERDE, 1);
						ficha.position.set(longitudX1P, BotonVerde1P.position.y + posicionOffsetY);
						longitudX1P-=posicionOffsetX;
						fichaVerdeArray1P.add((Ficha) ficha);
				
						ficha = new Ficha (Ficha.FICHACOLOR.VERDE, 2);
						ficha.position.set(longitudX2P, BotonVerde2P.position.y + posicionOffsetY);
						longitudX2P+=posicionOffsetX;
						fichaVerdeArray2P.add((Ficha) ficha);
				
						ficha = new Ficha (Ficha.FICHACOLOR.AZUL, 1);
						ficha.position.set(longitudX1P, BotonAzul1P.position.y + posicionOffsetY);
						longitudX1P-=posicionOffsetX;
						fichaAzulArray1P.add((Ficha) ficha);
						
						ficha = new Ficha (Ficha.FICHACOLOR.AZUL, 2);
						ficha.position.set(longitudX2P, BotonAzul2P.position.y + posicionOffsetY);
						longitudX2P+=posicionOffsetX;
						fichaAzulArray2P.add((Ficha) ficha);
					} else 
					{
						ficha = new Ficha (Ficha.FICHACOLOR.AZUL, 1);
						ficha.position.set(longitudX1P, BotonAzul1P.position.y + posicionOffsetY);
						longitudX1P-=posicionOffsetX;
						fichaAzulArray1P.add((Ficha) ficha);

						ficha = new Ficha (Ficha.FICHACOLOR.AZUL, 2);
						ficha.position.set(longitudX2P, BotonAzul2P.position.y + posicionOffsetY);
						longitudX2P+=posicionOffsetX;
						fichaAzulArray2P.add((Ficha) ficha);
							
						ficha = new Ficha (Ficha.FICHACOLOR.VERDE, 1);
						ficha.position.set(longitudX1P, BotonVerde1P.position.y + posicionOffsetY);
						longitudX1P-=posicionOffsetX;
						fichaVerdeArray1P.add((Ficha) ficha);

						ficha = new Ficha (Ficha.FICHACOLOR.VERDE, 2);
						ficha.position.set(longitudX2P, BotonVerde2P.position.y + posicionOffsetY);
						longitudX2P+=posicionOffsetX;
						fichaVerdeArray2P.add((Ficha) ficha);
					}
					
					break;
					
				case 1:
					
					ficha = new Ficha (Ficha.FICHACOLOR.VERDE, 1);
					ficha.position.set(longitudX1P, BotonVerde1P.position.y + posicionOffsetY);
					longitudX1P-=posicionOffsetX;
					fichaVerdeArray1P.add((Ficha) ficha);
					
					ficha = new Ficha (Ficha.FICHACOLOR.VERDE, 2);
					ficha.position.set(longitudX2P, BotonVerde2P.position.y + posicionOffsetY);
					longitudX2P+=posicionOffsetX;
					fichaVerdeArray2P.add((Ficha) ficha);
					
					// Also a 50/50 flip. A 2 puts blue before red, otherwise red comes first.
					if (MathUtils.random(1, 2) == 2)
					{
						ficha = new Ficha (Ficha.FICHACOLOR.AZUL, 1);
						ficha.position.set(longitudX1P, BotonAzul1P.position.y + posicionOffsetY);
						longitudX1P-=posicionOffsetX;
						fichaAzulArray1P.add((Ficha) ficha);
						
						ficha = new Ficha (Ficha.FICHACOLOR.AZUL, 2);
						ficha.position.set(longitudX2P, BotonAzul2P.position.y + posicionOffsetY);
						longitudX2P+=posicionOffsetX;
						fichaAzulArray2P.add((Ficha) ficha);
						
						ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 1);
						ficha.position.set(longitudX1P, BotonRojo1P.position.y + posicionOffsetY);
						longitudX1P-=posicionOffsetX;
						fichaRojaArray1P.add((Ficha) ficha);
										
						ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 2);
						ficha.position.set(longitudX2P, BotonRojo2P.position.y + posicionOffsetY);
						longitudX2P+=posicionOffsetX;
						fichaRojaArray2P.add((Ficha) ficha);			
					} else
					{
						ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 1);
						ficha.position.set(longitudX1P, BotonRojo1P.position.y + posicionOffsetY);
						longitudX1P-=posicionOffsetX;
						fichaRojaArray1P.add((Ficha) ficha);
						
						ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 2);
						ficha.position.set(longitudX2P, BotonRojo2P.position.y + posicionOffsetY);
						longitudX2P+=posicionOffsetX;
						fichaRojaArray2P.add((Ficha) ficha);
											
						ficha = new Ficha (Ficha.FICHACOLOR.AZUL, 1);
						ficha.position.set(longitudX1P, BotonAzul1P.position.y + posicionOffsetY);
						longitudX1P-=posicionOffsetX;
						fichaAzulArray1P.add((Ficha) ficha);
						
						ficha = new Ficha (Ficha.FICHACOLOR.AZUL, 2);
						ficha.position.set(longitudX2P, BotonAzul2P.position.y + posicionOffsetY);
						longitudX2P+=posicionOffsetX;
						fichaAzulArray2P.add((Ficha) ficha);
					}					
					break;
					
				case 2:
					
					ficha = new Ficha (Ficha.FICHACOLOR.AZUL, 1);
					ficha.position.set(longitudX1P, BotonAzul1P.position.y + posicionOffsetY);
					longitudX1P-=posicionOffsetX;
					fichaAzulArray1P.add((Ficha) ficha);
											
					ficha = new Ficha (Ficha.FICHACOLOR.AZUL, 2);
					ficha.position.set(longitudX2P, BotonAzul2P.position.y + posicionOffsetY);
					longitudX2P+=posicionOffsetX;
					fichaAzulArray2P.add((Ficha) ficha);
					
					// A 50/50 flip between 0 and 1. A 0 puts red before green.
					if (MathUtils.random(0, 1)==0)
					{
						ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 1);
						ficha.position.set(longitudX1P, BotonRojo1P.position.y + posicionOffsetY);
						longitudX1P-=posicionOffsetX;
						fichaRojaArray1P.add((Ficha) ficha);
						
						ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 2);
						ficha.position.set(longitudX2P, BotonRojo2P.position.y + posicionOffsetY);
						longitudX2P+=posicionOffsetX;
						fichaRojaArray2P.add((Ficha) ficha);
						
						ficha = new Ficha (Ficha.FICHACOLOR.VERDE, 1);
						ficha.position.set(longitudX1P, BotonVerde1P.position.y + posicionOffsetY);
						longitudX1P-=posicionOffsetX;
						fichaVerdeArray1P.add((Ficha) ficha);

						ficha = new Ficha (Ficha.FICHACOLOR.VERDE, 2);
						ficha.position.set(longitudX2P, BotonVerde2P.position.y + posicionOffsetY);
						longitudX2P+=posicionOffsetX;
						fichaVerdeArray2P.add((Ficha) ficha);
					} else 
					{
						ficha = new Ficha (Ficha.FICHACOLOR.VERDE, 1);
						ficha.position.set(longitudX1P, BotonVerde1P.position.y + posicionOffsetY);
						longitudX1P-=posicionOffsetX;
						fichaVerdeArray1P.add((Ficha) ficha);
						
						ficha = new Ficha (Ficha.FICHACOLOR.VERDE, 2);
						ficha.position.set(longitudX2P, BotonVerde2P.position.y + posicionOffsetY);
						longitudX2P+=posicionOffsetX;
						fichaVerdeArray2P.add((Ficha) ficha);
						
						ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 1);
						ficha.position.set(longitudX1P, BotonRojo1P.position.y + posicionOffsetY);
						longitudX1P-=posicionOffsetX;
						fichaRojaArray1P.add((Ficha) ficha);
										
						ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 2);
						ficha.position.set(longitudX2P, BotonRojo2P.position.y + posicionOffsetY);
						longitudX2P+=posicionOffsetX;
						fichaRojaArray2P.add((Ficha) ficha);
					}

					break;
					
				default:
					break;
			}
		}
		
		// Appended after the loop, so each end ficha sits last in its queue, far beyond the last
		// real ficha. With 44 rounds the last real ficha is at -131.3 for player 1 and 130.7 for
		// player 2. This keeps every array non-empty until the end ficha itself passes a button.
		ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 1); 			// Fichas finales, fuera de pantalla
		ficha.position.set(-999, BotonRojo1P.position.y + posicionOffsetY);
		fichaRojaArray1P.add((Ficha) ficha);
		ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 1);
		ficha.position.set(-999, BotonRojo1P.position.y + posicionOffsetY);
		fichaVerdeArray1P.add((Ficha) ficha);
		ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 1);
		ficha.position.set(-999, BotonRojo1P.position.y + posicionOffsetY);
		fichaAzulArray1P.add((Ficha) ficha);
		
		ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 2);
		ficha.position.set(999, BotonRojo2P.position.y + posicionOffsetY);
		fichaRojaArray2P.add((Ficha) ficha);
		ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 2);
		ficha.position.set(999, BotonRojo2P.position.y + posicionOffsetY);
		fichaVerdeArray2P.add((Ficha) ficha);
		ficha = new Ficha (Ficha.FICHACOLOR.ROJO, 2);
		ficha.position.set(999, BotonRojo2P.position.y + posicionOffsetY);
		fichaAzulArray2P.add((Ficha) ficha);
		
		//-------------------------------------------------------------
		
		for(Ficha fic : fichaRojaArray1P)
		{
			// These loops run after the end fichas are added, so those move at the same speed as
			// the rest.
			fic.velocity.x = fichaVelocidad;
			fic.terminalVelocity.x = fichaVelocidad;
		}
		for(Ficha fic : fichaVerdeArray1P)
		{
			fic.velocity.x = fichaVelocidad;
			fic.terminalVelocity.x = fichaVelocidad;
		}
		for(Ficha fic : fichaAzulArray1P)
		{
			fic.velocity.x = fichaVelocidad;
			fic.terminalVelocity.x = fichaVelocidad;
		}
		
		for(Ficha fic : fichaRojaArray2P)
		{
			// The velocity is negated so player 2 fichas move toward -x, toward the player 2
			// buttons at -3.6.
			fic.velocity.x = -fichaVelocidad;
			fic.terminalVelocity.x = fichaVelocidad;
		}
		for(Ficha fic : fichaVerdeArray2P)
		{
			fic.velocity.x = -fichaVelocidad;
			fic.terminalVelocity.x = fichaVelocidad;
		}
		for(Ficha fic : fichaAzulArray2P)
		{
			fic.velocity.x = -fichaVelocidad;
			fic.terminalVelocity.x = fichaVelocidad;
		}
		
	}

	public void render (SpriteBatch batch)
	{
		// Draw order sets layering: buttons first, fichas over them, the middle strip over the
		// fichas, and active effects on top of everything.
		BotonRojo1P.render(batch);			// Botones 1Player
		BotonVerde1P.render(batch);
		BotonAzul1P.render(batch);
		
		BotonRojo2P.render(batch);			// Botones 2Player
		BotonVerde2P.render(batch);
		BotonAzul2P.render(batch);
		
		for(Ficha fic : fichaRojaArray1P) fic.render(batch);		// Fichas 1Player
		for(Ficha fic : fichaVerdeArray1P) fic.render(batch);
		for(Ficha fic : fichaAzulArray1P) fic.render(batch);
	
		for(Ficha fic : fichaRojaArray2P) fic.render(batch);		// Fichas 2Player
		for(Ficha fic : fichaVerdeArray2P) fic.render(batch);
		for(Ficha fic : fichaAzulArray2P) fic.render(batch);	
		
		// Draws the middle region as a 0.8 by 5 strip spanning x -0.4 to 0.4 and y -2.5 to 2.5,
		// with origin at its corner, scale 1, no rotation and no flip. The region fields select
		// the sub-image within the texture.
		batch.draw(middle.getTexture(),-0.4f, -2.5f, 
				0, 0, 0.8f, 5f, 1, 1, 0,
				middle.getRegionX(), middle.getRegionY(),
				middle.getRegionWidth(), middle.getRegionHeight(), false, false);
		
		// Only effects whose started() returns true are drawn, so idle effects stay invisible.
		for (WinEffect winEf : winEffects1P)
		{
			if (winEf.started()) winEf.render(batch);
		}
		
		for (LostEffect lostEf : lostEffects1P)
		{
			if (lostEf.started()) lostEf.render(batch);
		}
		
		for (WinEffect winEf : winEffects2P)
		{
			if (winEf.started()) winEf.render(batch);
		}
		
		for (LostEffect lostEf : lostEffects2P)
		{
			if (lostEf.started()) lostEf.render(batch);
		}
	}
	
	/**
	 * Each ficha is moved first and then tested. A player 1 ficha is removed once its x is
	 * strictly greater than its button's x, and a player 2 ficha once its x is strictly less than
	 * its button's x. removeValue with identity false matches by equals.
	 */
	public void update(float deltaTime)
	{
		// ----- QUEUE FICHAS "AVANZANDO" EN BUCLE que se van eliminando al CRUZAR LLEGAR
		for (Ficha fic: fichaRojaArray1P)
		{
			fic.update(deltaTime);
			if (fic.position.x> BotonRojo1P.position.x) fichaRojaArray1P.removeValue(fic, false);
		}
		
		for (Ficha fic: fichaVerdeArray1P)
		{
			fic.update(deltaTime);
			if (fic.position.x > BotonVerde1P.position.x) fichaVerdeArray1P.removeValue(fic, false);
		}
		
		for (Ficha fic: fichaAzulArray1P)
		{
			fic.update(deltaTime);
			if (fic.position.x > BotonAzul1P.position.x) fichaAzulArray1P.removeValue(fic, false);
		}

		for (Ficha fic: fichaRojaArray2P)
		{
			fic.update(deltaTime);
			if (fic.position.x < BotonRojo2P.position.x) fichaRojaArray2P.removeValue(fic, false);
		}
		
		for (Ficha fic: fichaVerdeArray2P)
		{
			fic.update(deltaTime);
			if (fic.position.x < BotonVerde2P.position.x) fichaVerdeArray2P.removeValue(fic, false);
		}
		
		for (Ficha fic: fichaAzulArray2P)
		{
			fic.update(deltaTime);
			if (fic.position.x < BotonAzul2P.position.x) fichaAzulArray2P.removeValue(fic, false);
		}

		// Buttons are updated after all fichas have moved this frame.
		BotonRojo1P.update(deltaTime);			// Botones 1Player
		BotonVerde1P.update(deltaTime);
		BotonAzul1P.update(deltaTime);
		
		BotonRojo2P.update(deltaTime);			// Botones 2Player
		BotonVerde2P.update(deltaTime);
		BotonAzul2P.update(deltaTime);
	}

	@Override
	public void dispose()
	{
		// Each of the six buttons created in init is disposed.
		BotonRojo1P.dispose();
		BotonVerde1P.dispose();
		BotonAzul1P.dispose();
		BotonRojo2P.dispose();
		BotonVerde2P.dispose();
		BotonAzul2P.dispose();
		
		for (LostEffect eff: lostEffects1P)
		{
			// Frees the particles of every effect in all four lists.
			eff.particles.dispose();			
		}
		for (WinEffect eff: winEffects1P)
		{
			eff.particles.dispose();			
		}
		for (LostEffect eff: lostEffects2P)
		{
			eff.particles.dispose();			
		}
		for (WinEffect eff: winEffects2P)
		{
			eff.particles.dispose();			
		}
	}
	
}
