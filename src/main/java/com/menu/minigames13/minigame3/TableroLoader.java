/*
 * Builds one memory board and owns the visual pieces drawn with it: a tap particle effect, plus
 * one win effect and one lost effect per cell. The constructor loads everything at once. init
 * hides every cell, creates the per-cell effects, then scatters two cells of each of ten kinds at
 * random. render draws the board, the cells, any started effects and finally the tap effect, while
 * the controller drives the updates of those effects from outside. dispose frees the particle
 * resources of all three effect kinds.
 */
package com.menu.minigames13.minigame3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.menu.minigames13.minigamesobjects.LostEffect;
import com.menu.minigames13.minigamesobjects.Tablero;
import com.menu.minigames13.minigamesobjects.WinEffect;

public class TableroLoader implements Disposable
{
	//CONSTANTES
	public static final String TAG = TableroLoader.class.getName();
	//OBJETOS
	public ParticleEffect effectTap;
	public Tablero tablero;
	public Array<WinEffect> winEffects;
	public Array<LostEffect> lostEffects;
	
	public TableroLoader()
	{
		init();
	}
	
	private void init()
	{
		effectTap=new ParticleEffect();
		// The second argument is the folder that the images named in the .pfx file are read from.
		effectTap.load(Gdx.files.internal("particle/tap.pfx"), Gdx.files.internal("particle"));
		
		tablero=new Tablero();
		winEffects=new Array<WinEffect>();
		lostEffects=new Array<LostEffect>();
		
		// Effects are appended with i outer and j inner, so each list position follows this walk
		// of the grid. The win effect sits at the cell centre, and the lost effect at its
		// horizontal centre on the bottom edge: a 1 by 1 cell at (2,3) gets (2.5,3.5) and (2.5,3).
		for(int i=0;i<tablero.long_grid;i++)
		{
			for(int j=0;j<tablero.alt_grid;j++)
			{
				tablero.setOculto(i,j);
				
				winEffects.add(new WinEffect(tablero.get(i,j).position.x + tablero.get(i,j).dimension.x*0.5f, tablero.get(i,j).position.y + tablero.get(i,j).dimension.y*0.5f));
				
				lostEffects.add(new LostEffect(tablero.get(i,j).position.x + tablero.get(i,j).dimension.x*0.5f, tablero.get(i,j).position.y));
			}
		}
		
		//SET RANDOM COLORS
		int x;
		int y;
		int cont;
		
		cont=0;
		// Each of the ten blocks below keeps drawing random cells until two with rellenado false
		// have been given its kind. That places twenty cells in all. A draw that lands on a filled
		// cell is retried, so a block stops only after two successful draws.
		while(cont<2)
		{
			// MathUtils.random(int,int) includes both ends, hence the -1 on each grid size.
			x=MathUtils.random(0, tablero.long_grid-1);
			y=MathUtils.random(0, tablero.alt_grid-1);
			
			if(!tablero.get(x,y).rellenado)
			{
				tablero.setVerde(x,y);
				cont++;
			}
		}
		
		cont=0;
		while(cont<2)
		{
			x=MathUtils.random(0, tablero.long_grid-1);
			y=MathUtils.random(0, tablero.alt_grid-1);
			
			if(!tablero.get(x,y).rellenado)
			{
				tablero.setNaranja(x,y);
				cont++;
			}
		}
		
		cont=0;
		while(cont<2)
		{
			x=MathUtils.random(0, tablero.long_grid-1);
			y=MathUtils.random(0, tablero.alt_grid-1);
			
			if(!tablero.get(x,y).rellenado)
			{
				tablero.setRojo(x,y);
				cont++;
			}
		}
		
		cont=0;
		while(cont<2)
		{
			x=MathUtils.random(0, tablero.long_grid-1);
			y=MathUtils.random(0, tablero.alt_grid-1);
			
			if(!tablero.get(x,y).rellenado)
			{
				tablero.setAzul(x,y);
				cont++;
			}
		}
		
		cont=0;
		while(cont<2)
		{
			x=MathUtils.random(0, tablero.long_grid-1);
			y=MathUtils.random(0, tablero.alt_grid-1);
			
			if(!tablero.get(x,y).rellenado)
			{
				tablero.setCorazon(x,y);
				cont++;
			}
		}
		
		cont=0;
		while(cont<2)
		{
			x=MathUtils.random(0, tablero.long_grid-1);
			y=MathUtils.random(0, tablero.alt_grid-1);
			
			if(!tablero.get(x,y).rellenado)
			{
				tablero.setAmarillo(x,y);
				cont++;
			}
		}
		
		cont=0;
		while(cont<2)
		{
			x=MathUtils.random(0, tablero.long_grid-1);
			y=MathUtils.random(0, tablero.alt_grid-1);
			
			if(!tablero.get(x,y).rellenado)
			{
				tablero.setRosa(x,y);
				cont++;
			}
		}
		
		cont=0;
		while(cont<2)
		{
			x=MathUtils.random(0, tablero.long_grid-1);
			y=MathUtils.random(0, tablero.alt_grid-1);
			
			if(!tablero.get(x,y).rellenado)
			{
				tablero.setRoca(x,y);
				cont++;
			}
		}
		
		cont=0;
		while(cont<2)
		{
			x=MathUtils.random(0, tablero.long_grid-1);
			y=MathUtils.random(0, tablero.alt_grid-1);
			
			if(!tablero.get(x,y).rellenado)
			{
				tablero.setCangrejo(x,y);
				cont++;
			}
		}
		
		cont=0;
		while(cont<2)
		{
			x=MathUtils.random(0, tablero.long_grid-1);
			y=MathUtils.random(0, tablero.alt_grid-1);
			
			if(!tablero.get(x,y).rellenado)
			{
				tablero.setPez(x,y);
				cont++;
			}
		}
	
		Gdx.app.debug(TAG,"tablero cargado");
	}
	
	/**
	 * Draw order sets the layering: the board first, then each cell, then only the effects already
	 * started, and the tap effect last so it appears above everything.
	 */
	public void render(SpriteBatch batch)
	{
		tablero.render(batch);
		
		for(int i=0;i<tablero.long_grid;i++)
		{
			for(int j=0;j<tablero.alt_grid;j++)
			{
				tablero.get(i,j).render(batch);
			}
		}
		
		for(WinEffect e:winEffects)
		{
			if(e.started()) e.render(batch);
		}
		
		for(LostEffect l:lostEffects)
		{
			if(l.started()) l.render(batch);
		}
		
		effectTap.draw(batch);
	}
	
	public void update(float deltaTime)
	{
		
	}

	@Override
	public void dispose() 
	{
		// Releases the tap effect and the particle effect held by every win and lost effect, so
		// the loader can't be drawn after this.
		effectTap.dispose();
		
		for(LostEffect l:lostEffects)
		{
			l.particles.dispose();
		}
		
		for(WinEffect e:winEffects)
		{
			e.particles.dispose();
		}
	}
}
