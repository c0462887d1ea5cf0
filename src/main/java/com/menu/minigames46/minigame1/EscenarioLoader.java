/*
 * Builds and owns the scene of the first minigame: one statue, one glove, and four win plus four
 * loss particle effects placed around the origin. render() draws the statue, the glove, and then
 * only the effects that have been started. update() advances just the statue and the glove, while
 * effect start and update are driven from the world controller.
 */
package com.menu.minigames46.minigame1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.menu.minigames46.minigamesobjects.Estatua;
import com.menu.minigames46.minigamesobjects.Guante;
import com.menu.minigames46.minigamesobjects.LostEffect;
import com.menu.minigames46.minigamesobjects.WinEffect;

public class EscenarioLoader implements Disposable {
	public static final String TAG = EscenarioLoader.class.getName();

	public Estatua estatua;
	public Guante guante;
	public Array<WinEffect> winEffects;
	public Array<LostEffect> lostEffects;

	public EscenarioLoader(){
		init();
	}

	private void init() {
		winEffects = new Array<WinEffect>();
		lostEffects = new Array<LostEffect>();
		estatua = new Estatua(0, .5f);
		guante = new Guante(true);
		// Starting spot of the glove; WorldControllerMiniGame.testTouch() moves it to each tap.
		guante.position.set(2,-.9f);
		// Effects sit at the centre and at three points half a unit lower: middle, right and left.
		winEffects.add(new WinEffect(0,0));
		winEffects.add(new WinEffect(0,-.5f));
		winEffects.add(new WinEffect(.5f,-.5f));
		winEffects.add(new WinEffect(-.5f,-.5f));

		lostEffects.add(new LostEffect(0,0));
		lostEffects.add(new LostEffect(0,-.5f));
		lostEffects.add(new LostEffect(.5f,-.5f));
		lostEffects.add(new LostEffect(-.5f,-.5f));
		Gdx.app.debug(TAG, "escenario cargado");
	}

	public void render(SpriteBatch batch) {
		estatua.render(batch);
		guante.render(batch);
		// Effects are drawn after the statue and glove so they appear on top, and effects that
		// have not been started are skipped.
		for(WinEffect winEffect : winEffects){
			if(winEffect.started())
				winEffect.render(batch);
		}
		for(LostEffect lostEffect : lostEffects){
			if(lostEffect.started())
				lostEffect.render(batch);
		}
	}

	public void update(float deltaTime) {
		estatua.update(deltaTime);
		guante.update(deltaTime);
	}

	@Override
	public void dispose() {
		// Only the particle systems of the effects are released here.
		for(LostEffect eff : lostEffects)
			eff.particles.dispose();
		for(WinEffect eff : winEffects)
			eff.particles.dispose();
	}
}
