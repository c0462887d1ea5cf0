/*
 * Builds and holds the fixed scene for a two-player round. The scene has two Estatua objects and
 * two Guante objects at mirrored x positions, plus four win effects and four lost effects
 * clustered on each side. WorldControllerMiniGame owns one instance and calls update every frame.
 * That controller also starts and advances the effects itself, so here render only draws effects
 * whose started() is already true. dispose releases only the effects' particles.
 */
package com.menu.minigames46.minigame2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.menu.minigames46.minigamesobjects.Estatua;
import com.menu.minigames46.minigamesobjects.Guante;
import com.menu.minigames46.minigamesobjects.LostEffect;
import com.menu.minigames46.minigamesobjects.WinEffect;

public class EscenarioLoader implements Disposable{

	public static final String TAG = EscenarioLoader.class.getName();
	
	/**
	 * The "1P" lists sit at positive x beside estatua1 (x 2) and the "2P" lists at negative x
	 * beside estatua2 (x -2); the controller starts one side's win list together with the other
	 * side's lost list.
	 */
	public Array<WinEffect> winEffects1P;
	public Array<LostEffect> lostEffects1P;
	public Array<WinEffect> winEffects2P;
	public Array<LostEffect> lostEffects2P;
	
	public Estatua estatua1;
	public Estatua estatua2;
	
	public Guante guante1;
	public Guante guante2;
	
	public EscenarioLoader(){
		
		init();
		
	}
	
	
	private void init() {
		
		winEffects1P = new Array<WinEffect>();
		lostEffects1P = new Array<LostEffect>();
		winEffects2P = new Array<WinEffect>();
		lostEffects2P = new Array<LostEffect>();
		
		// The statues mirror each other across x 0 with the same second argument, 0.5.
		estatua1 = new Estatua(2f, 0.5f);
		estatua2 = new Estatua(-2f, 0.5f);
		
		guante1 = new Guante(false);
		guante1.position.set(0.2f, 2f);
		
		guante2 = new Guante(true);
		guante2.position.set(-0.6f, 2f);
		
		// Each cluster puts one effect at the side's x with y 0 and three in a row at y -0.5,
		// spaced 0.5 apart; for player 2 that row is at x -2.5, -2 and -1.5.
		winEffects2P.add(new WinEffect(-2f, 0f));
		winEffects2P.add(new WinEffect(-2f, -0.5f));
		winEffects2P.add(new WinEffect(-2.5f, -0.5f));
		winEffects2P.add(new WinEffect(-1.5f, -0.5f));
		
		lostEffects2P.add(new LostEffect(-2f, 0f));
		lostEffects2P.add(new LostEffect(-2f, -0.5f));
		lostEffects2P.add(new LostEffect(-2.5f, -0.5f));
		lostEffects2P.add(new LostEffect(-1.5f, -0.5f));
		
		winEffects1P.add(new WinEffect(2f, 0f));
		winEffects1P.add(new WinEffect(2f, -0.5f));
		winEffects1P.add(new WinEffect(2.5f, -0.5f));
		winEffects1P.add(new WinEffect(1.5f, -0.5f));
		
		lostEffects1P.add(new LostEffect(2f, 0f));
		lostEffects1P.add(new LostEffect(2f, -0.5f));
		lostEffects1P.add(new LostEffect(2.5f, -0.5f));
		lostEffects1P.add(new LostEffect(1.5f, -0.5f));

		
		
		Gdx.app.debug(TAG, "escenario cargado");
		
	}
	
	
	/**
	 * Statues and gloves are drawn first and effects last, so effects land on top in the batch;
	 * effects not yet started are skipped entirely.
	 */
	public void render(SpriteBatch batch){
		
		estatua1.render(batch);
		estatua2.render(batch);
		
		guante1.render(batch);
		guante2.render(batch);
		
		for (WinEffect e : winEffects1P){
			if (e.started()){
				e.render(batch);
			}
		}
		for (LostEffect e : lostEffects1P){
			if (e.started()){
				e.render(batch);
			}
		}
		
		for (WinEffect e : winEffects2P){
			if (e.started()){
				e.render(batch);
			}
		}
		for (LostEffect e : lostEffects2P){
			if (e.started()){
				e.render(batch);
			}
		}
		
	}

	/**
	 * Effects are not advanced here; the controller's updateEffects does that, so they move only
	 * after a round has ended.
	 */
	public void update(float deltaTime){
		
		estatua1.update(deltaTime);
		estatua2.update(deltaTime);
		
		guante1.update(deltaTime);
		guante2.update(deltaTime);
		
	}
	
	@Override
	public void dispose() {
		for (LostEffect ltr : lostEffects1P){
			ltr.particles.dispose();
		}
		for (WinEffect wtr : winEffects1P){
			wtr.particles.dispose();
		}
		
		for (LostEffect ltr : lostEffects2P){
			ltr.particles.dispose();
		}
		for (WinEffect wtr : winEffects2P){
			wtr.particles.dispose();
		}
	}
	
}
