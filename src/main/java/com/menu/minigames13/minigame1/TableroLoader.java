/*
 * Builds and draws the 5 by 4 board of the find-the-heart minigame together with its particle
 * effects. The constructor places one hidden heart at random, colours the cells around it green,
 * the cells beyond those orange, and everything else red, and creates one win and one loss effect
 * per cell. The controller starts and updates those effects and the tap effect; render only draws
 * them, along with the board and cells.
 */
package com.menu.minigames13.minigame1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.menu.minigames13.minigamesobjects.Casilla;
import com.menu.minigames13.minigamesobjects.LostEffect;
import com.menu.minigames13.minigamesobjects.Tablero;
import com.menu.minigames13.minigamesobjects.WinEffect;

public class TableroLoader implements Disposable{
	
	public static final String TAG = TableroLoader.class.getName();
	
	public Tablero tablero;
	public ParticleEffect effectTap;
	public Array <LostEffect> lostEffects;
	public Array <WinEffect> winEffects;
	
	public TableroLoader(){
		init();
	}
	
	private void init(){
		effectTap = new ParticleEffect();
		// The second argument is the folder where the particle images named inside the .pfx file
		// are looked up.
		effectTap.load(Gdx.files.internal("particle/tap.pfx"), Gdx.files.internal("particle"));//necesario para que pueda leer el pfx correctamente
		winEffects = new Array <WinEffect>();
		lostEffects= new Array <LostEffect>();
		tablero= new Tablero();
		initBase();
		
	}

	// board is 5 rows by 4 columns
	private void initBase() {
		
		for(int i=0; i<5;i++){
			for(int j=0; j<4;j++){
				tablero.setOculto(i, j);
				// One effect of each kind per cell, 20 in all: win effects sit at the cell's
				// centre, loss effects at its horizontal centre and its position y.
				winEffects.add(new WinEffect(tablero.get(i, j).position.x + tablero.get(i,j).dimension.x * 0.5f, tablero.get(i, j).position.y + tablero.get(i,j).dimension.y * 0.5f));
				lostEffects.add(new LostEffect(tablero.get(i, j).position.x + tablero.get(i,j).dimension.x * 0.5f, tablero.get(i, j).position.y));
			}
		}
		
		
		// Row index 0..4 and column index 0..3, both inclusive, matching the board size.
		int posCorazonX=MathUtils.random(0, 4);
		int posCorazonY=MathUtils.random(0, 3);
		tablero.setCorazon(posCorazonX, posCorazonY);
		
		// Cells orthogonally next to the heart turn green, with exist guarding the edges; for a
		// heart at (0,0) that gives (0,1) and (1,0).
		for(int i=0;i<5;i++)
		{
			for(int j=0;j<4;j++)
			{
				if(!tablero.get(i, j).rellenado){
					
		            if(tablero.exist(i, j-1) && tablero.isCorazon(i, j-1)){
		                tablero.setVerde(i, j);
		            }
		            if(tablero.exist(i-1, j) && tablero.isCorazon(i-1, j)){
		                tablero.setVerde(i, j);
		            }
		            if(tablero.exist(i+1, j) && tablero.isCorazon(i+1, j)){
		                tablero.setVerde(i, j);
		            }
		            if(tablero.exist(i, j+1) && tablero.isCorazon(i, j+1)){
		                tablero.setVerde(i, j);
		            }

				}
			}
		}
		
		// Unfilled cells next to any green cell turn orange; continuing the (0,0) example, these
		// are (0,2), (1,1) and (2,0).
		for(int i=0;i<5;i++)
		{
			for(int j=0;j<4;j++)
			{
				if(!tablero.get(i, j).rellenado){
		            
		            if(tablero.exist(i, j-1) && tablero.isVerde(i, j-1)){
		                tablero.setNaranja(i, j);
		            }
		            if(tablero.exist(i-1, j) && tablero.isVerde(i-1, j)){
		                tablero.setNaranja(i, j);
		            }
		            if(tablero.exist(i+1, j) && tablero.isVerde(i+1, j)){
		                tablero.setNaranja(i, j);
		            }
		            if(tablero.exist(i, j+1) && tablero.isVerde(i, j+1)){
		                tablero.setNaranja(i, j);
		            }

				}
			}
		}

		// Any cell not coloured by the passes above becomes red.
		for(int i=0;i<5;i++)
		{
			for(int j=0;j<4;j++)
			{
				if(!tablero.get(i, j).rellenado){
					tablero.setRojo(i, j);
				}
			}
		}
		Gdx.app.debug(TAG, "tablero cargado");
		
	}
	
	public void render (SpriteBatch batch) {

		tablero.render(batch);
		for (int i=0;i<5;i++){
			for(int j=0;j<4;j++){
				// Only the revealed heart spins, at 180 degrees per second scaled by the frame
				// time.
				if(tablero.get(i,j).casillaColor==Casilla.CASILLA_COLOR.CORAZON && !tablero.get(i,j).oculto)
					tablero.get(i, j).rotation+=180.0f * Gdx.graphics.getDeltaTime()%360;
				tablero.get(i, j).render(batch);
			}
		}
		
		for(WinEffect eff:winEffects){
			if(eff.started()){
				eff.render(batch);
			}
				
		}
		for(LostEffect eff:lostEffects){
			if(eff.started()){
				eff.render(batch);
			}	
		}
		// Drawn last so the tap burst appears over the cells and the end effects.
		effectTap.draw(batch);
	}
	
	public void update (float deltaTime){
		
	}
	
	@Override
	public void dispose () {

		effectTap.dispose();
		for(LostEffect eff:lostEffects)
			eff.particles.dispose();
		for(WinEffect eff:winEffects)
			eff.particles.dispose();
	}
}
