/*
 * Builds and draws a two-player table scene: a field texture, two sticks, one puck and, for each
 * player, one win effect and one loss effect. The constructor stores the puck speed and init
 * places every object at fixed world coordinates. render draws field, sticks and puck, then only
 * the effects that have been started. update advances sticks and puck but not the effects, which
 * WorldControllerMiniGame starts and updates through the public lists. dispose frees only the
 * effects' particles.
 */
package com.menu.minigames79.minigame3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.menu.minigames79.AssetsMiniGame;
import com.menu.minigames79.minigamesobjects.FichaSingleP;
import com.menu.minigames79.minigamesobjects.LostEffect;
import com.menu.minigames79.minigamesobjects.Stick;
import com.menu.minigames79.minigamesobjects.WinEffect;

// clase cuya funcion es renderizar todos los objetos del mundo
// esto es escenario, jugador, y objetos individuales
public class EscenarioLoader implements Disposable {
	
	public static final String TAG=EscenarioLoader.class.getName();

	
	public TextureRegion campo;
	
	public Stick Stick1P;
	public Stick Stick2P;
	
	public FichaSingleP  ficha;

	
	/**
	 * Used for both the x and y parts of the puck's start and terminal velocity, so a value of 5
	 * gives (5, 5) and the puck starts moving diagonally.
	 */
	private float fichaVelocidad;
	
	public  Array<WinEffect> winEffects1P;
	public Array<LostEffect> lostEffects1P;
	public  Array<WinEffect> winEffects2P;
	public Array<LostEffect> lostEffects2P;
	
	public EscenarioLoader(float vel)
	{
		this.fichaVelocidad= vel;
		init();
	}
	
	private void init()
	{
		campo=AssetsMiniGame.instance.pong.campo;

		Stick1P= new Stick(1);
		// Player 1's stick sits on the right (x 2.6) and player 2's on the left (x -3); the
		// controller's goal checks depend on this layout.
		Stick1P.position.set(2.6f, -0.2f);
		Stick2P= new Stick(2);
		Stick2P.position.set(-3f,-0.2f);
		
		ficha = new FichaSingleP(FichaSingleP.FICHACOLOR.CAPARAZON,0.4f);
		// The same point (-0.3, -0.2) is where the controller puts the puck back after a goal.
		ficha.position.set(-.3f, -.2f);
		ficha.velocity.set(fichaVelocidad,fichaVelocidad);
		ficha.terminalVelocity.set(fichaVelocidad,fichaVelocidad);
		
		winEffects1P= new Array<WinEffect>();
		lostEffects1P= new Array<LostEffect>();
		
		winEffects2P= new Array<WinEffect>();
		lostEffects2P= new Array<LostEffect>();
		
		// Each player's effects sit on that player's side, -2.2 for player 2 and 2.2 for player 1.
		winEffects2P.add(new WinEffect(-2.2f, 2));
		lostEffects2P.add(new LostEffect(-2.2f, 2));
		
		winEffects1P.add(new WinEffect(2.2f, 2));
		lostEffects1P.add(new LostEffect(2.2f, 2));
		
		Gdx.app.debug(TAG, "escenario cargado");
	}
	
	/**
	 * Draws the field region at (-3.8, -2.3) with a size of 7.5 by 4.8 world units, using the
	 * region's own source rectangle. The field goes first so that sticks, puck and effects are
	 * drawn on top of it.
	 */
	public void render(SpriteBatch batch)
	{
		// render orden importa
		batch.draw(campo.getTexture(),-3.8f, -2.3f,0,0,7.5f, 4.8f, 1f,1f,0,	campo.getRegionX(), campo.getRegionY(), campo.getRegionWidth(), campo.getRegionHeight(), false,false); ;
		
		Stick1P.render(batch);
		Stick2P.render(batch);
		
		ficha.render(batch);
		
		
		// efectos 
				
		for(WinEffect eff : winEffects1P)
		{
			// Effects that have not been started are skipped, so they stay hidden until the
			// controller starts them when a winner is set.
			if (eff.started())
			eff.render(batch);
		}
		
		for(LostEffect eff : lostEffects1P)
			{				
			if (eff.started())
			eff.render(batch);
			}
		
		for(WinEffect eff : winEffects2P)
		{
			if (eff.started())
			eff.render(batch);
		}
		
		for(LostEffect eff : lostEffects2P)
			{				
			if (eff.started())
			eff.render(batch);
			}
			
		
	}
	
	// metodo que llama al update de todos los objetos del juego
	public void update(float deltaTime)
	{		
		// The effects are not advanced here; the controller's updateEffects does that.
		Stick1P.update(deltaTime);		
		Stick2P.update(deltaTime);
		
		ficha.update(deltaTime);
	}
	
	
	@Override
	public void dispose() {
		// The field region comes from AssetsMiniGame and is not disposed here.
		for(LostEffect eff : lostEffects1P)
			{
			eff.particles.dispose();			
			}
		for(WinEffect eff : winEffects1P)
		{
			eff.particles.dispose();
		}
		
		for(LostEffect eff : lostEffects2P)
			{
			eff.particles.dispose();			
			}
		for(WinEffect eff : winEffects2P)
		{
			eff.particles.dispose();
		}
		
	}
	
}
