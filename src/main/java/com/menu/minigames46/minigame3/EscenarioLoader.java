/*
 * Builds the minigame scene from a bug count. The constructor loads the background, creates four
 * win and four loss effects, and creates that many Bicho objects, each with the same delay and a
 * speed scaled by the count. update advances each Bicho and drops those whose delay has gone
 * negative. render draws the background, then the Bichos, then only effects already started;
 * dispose releases the effects' particle systems.
 */
package com.menu.minigames46.minigame3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.menu.minigames46.AssetsMiniGame;
import com.menu.minigames46.minigamesobjects.Bicho;
import com.menu.minigames46.minigamesobjects.LostEffect;
import com.menu.minigames46.minigamesobjects.WinEffect;

public class EscenarioLoader implements Disposable{

	public static final String TAG = EscenarioLoader.class.getName();
	
	public Array<Bicho> bichos;
	private TextureRegion regFondo;
	public Array<LostEffect> lostEffects;
	public Array<WinEffect> winEffects;
	public int totalBichos;
	
	public EscenarioLoader(int totalBichos) {
		this.totalBichos = totalBichos;
		init();
	}

	private void init() {
		
		regFondo = AssetsMiniGame.instance.bicho.fondo;
		
		winEffects = new Array<WinEffect>();
		lostEffects = new Array<LostEffect>();
		// Four fixed offsets, one centred and three spread along y = -0.5; the loss effects below
		// reuse the same layout.
		winEffects.add(new WinEffect(0, 0.00f));
		winEffects.add(new WinEffect(0, -0.5f));
		winEffects.add(new WinEffect(0.5f, -0.5f));
		winEffects.add(new WinEffect(-0.5f, -0.5f));

		lostEffects.add(new LostEffect(0, 0.00f));
		lostEffects.add(new LostEffect(0, -0.5f));
		lostEffects.add(new LostEffect(0.5f, -0.5f));
		lostEffects.add(new LostEffect(-0.5f, -0.5f));
		
		bichos = new Array<Bicho>();
		Bicho bicho; 
		int delay ;
		for (int i = 0; i < totalBichos; i++) {
			// Delay grows with the count, e.g. 35 bugs give 35*3+150 = 255, and every Bicho gets
			// that same value.
			delay = (totalBichos*3) + 150;
			bicho = new Bicho(delay);
			// Spawn point is uniform in x from -3 to 3 and y from -2 to 2, inside the background
			// area drawn in render.
			bicho.position.set(MathUtils.random(-3f, 3f), MathUtils.random(-2f, 2f));
			// Speed scales with the count, e.g. 35 bugs move at 3.5 units on each axis.
			bicho.terminalVelocity.set(totalBichos*0.1f, totalBichos*0.1f);
			bicho.velocity.set(totalBichos*0.1f, totalBichos*0.1f);
			this.bichos.add(bicho);

		}
		Gdx.app.debug(TAG, "escenario cargado");
	}
	public void render(SpriteBatch batch) {

		// Background goes first so everything after sits on top; it covers 6.5 by 5 units starting
		// at (-3.2, -2.2).
		batch.draw(regFondo.getTexture(), -3.2f, -2.2f, 0, 0, 6.5f, 5f, 1f, 1f,
				0, regFondo.getRegionX(), regFondo.getRegionY(),
				regFondo.getRegionWidth(), regFondo.getRegionHeight(), false,
				false);

		for (Bicho bi : bichos)
			bi.render(batch);
		for (WinEffect e : winEffects)
			if (e.started())
				e.render(batch);

		for (LostEffect e : lostEffects)
			if (e.started())
				e.render(batch);
		
	}

	public void update(float deltaTime) {
		for (Bicho bi : bichos){
			// A negative delay removes the Bicho, which is what lets the controller's win check
			// eventually see an empty list.
			if (bi.delay<0) 
				bichos.removeValue(bi, false);
			else
			bi.update(deltaTime);
		}
	}

	@Override
	public void dispose() {
		for (LostEffect e : lostEffects)
			e.particles.dispose();
		for (WinEffect e : winEffects)
			e.particles.dispose();
		
	}
}
