/*
 * Builds the 5x4 board for the second minigame, colours it at random and owns the particle effects
 * drawn over it. The constructor creates the tap effect and one win and one lost effect per cell,
 * then scatters five cells each of green, orange, red and blue. The controller reads tablero and
 * the two effect arrays, and it starts and updates the effects. render draws the board, and
 * dispose frees every effect's particles.
 */
package com.menu.minigames13.minigame2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.menu.minigames13.minigamesobjects.LostEffect;
import com.menu.minigames13.minigamesobjects.Tablero;
import com.menu.minigames13.minigamesobjects.WinEffect;

/**
 * Cargara
 * - El nivel (tablero de 5x4 casillas con colores aleatorios)
 * -ParticleEffect WinEffects
 * -ParticleEffect LostEffects
 *
 */
public class TableroLoader implements Disposable
{
	public static final String TAG = TableroLoader.class.getName();

	public Tablero tablero;
	public ParticleEffect effectTap;
	public Array<WinEffect> winEffects;
	public Array<LostEffect> lostEffects;
	
	public TableroLoader(){
		init();
	}
	
	private void init(){
		effectTap = new ParticleEffect();
		effectTap.load(Gdx.files.internal("particle/tap.pfx"), Gdx.files.internal("particle"));
		winEffects = new Array<WinEffect>();
		lostEffects = new Array<LostEffect>();
		
		tablero = new Tablero();
	
		// Effects are added in loop order, column i then row j, so each array holds 20 entries.
		// Each win effect sits at its cell's centre, and each lost effect at the middle of the
		// cell's bottom edge.
		for(int i=0; i<5; i++){
			for(int j=0; j<4; j++){
				winEffects.add(new WinEffect(tablero.get(i, j).position.x + tablero.get(i, j).dimension.x * 0.5f, tablero.get(i, j).position.y + tablero.get(i, j).dimension.y * 0.5f));
				lostEffects.add(new LostEffect(tablero.get(i, j).position.x + tablero.get(i, j).dimension.x * 0.5f, tablero.get(i, j).position.y));
			}	
		}
	
		int kont = 0;
		int x;
		int y;
		// Each colour loop draws x in 0..4 and y in 0..3 inclusive and counts a draw only when
		// that cell's rellenado flag is false, so it retries until five cells got the colour. Four
		// colours of five cells make 20, the size of the whole 5x4 board.
		while(kont<5){
			x = MathUtils.random(0,4);
			y = MathUtils.random(0,3);
			if(tablero.get(x, y).rellenado){
				//Hay que repetir otro random;
			}
			else{
				tablero.setVerde(x, y);
				kont ++;
			}
		}
		
		kont = 0;
		while(kont<5){
			x = MathUtils.random(0,4);
			y = MathUtils.random(0,3);
			if(tablero.get(x, y).rellenado){
				//Hay que repetir otro random;
			}
			else{
				tablero.setNaranja(x, y);
				kont ++;
			}
		}
	
		kont = 0;
		while(kont<5){
			x = MathUtils.random(0,4);
			y = MathUtils.random(0,3);
			if(tablero.get(x, y).rellenado){
				//Hay que repetir otro random;
			}
			else{
				tablero.setRojo(x, y);
				kont ++;
			}
		}
		
		kont = 0;
		while(kont<5){
			x = MathUtils.random(0,4);
			y = MathUtils.random(0,3);
			if(tablero.get(x, y).rellenado){
				//Hay que repetir otro random;
			}
			else{
				tablero.setAzul(x, y);
				kont ++;
			}
		}
		
		Gdx.app.debug(TAG, "tablero cargado");
	}
	
	public void update(float deltaTime){
		
	}
	
	/**
	 * Drawn back to front: the board, every cell, only the win and lost effects already started,
	 * and the tap effect last so it shows above everything else.
	 */
	public void render(SpriteBatch batch){
		tablero.render(batch);
		
		for(int i=0; i<5; i++){
			for(int j=0; j<4; j++){
				tablero.get(i, j).render(batch);
			}
		}
		
		for (WinEffect winEffect : winEffects) {
			if(winEffect.started()){
				winEffect.render(batch);
			}			
		}
		
		for (LostEffect lostEffect : lostEffects) {
			if(lostEffect.started()){
				lostEffect.render(batch);
			}			
		}
		
		effectTap.draw(batch);		
		
	}
	
	@Override
	public void dispose(){
		effectTap.dispose();
		for (LostEffect badExplosionEffect : lostEffects) {
			badExplosionEffect.particles.dispose();
		}
		for (WinEffect goodExplosionEffect : winEffects) {
			goodExplosionEffect.particles.dispose();
		}
	}
}
