/*
 * Draws a single-player button sprite turned a quarter turn clockwise, with one particle effect
 * over it. init picks the texture region by color from the shared assets, swaps width and height
 * in the bounds to match the turned drawing, centers the origin on those bounds and loads the
 * effect. update places the effect and advances it, render draws the sprite and then the effect,
 * and dispose frees the effect.
 */
package com.menu.minigames79.minigamesobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.menu.minigames79.AssetsMiniGame;
import com.util.AbstractGameObject;

public class BotonSingleP extends AbstractGameObject implements Disposable{
	
	public enum BOTONCOLOR{
		VERDE,
		ROJO,
		AZUL,
		AMARILLO
	}

	private TextureRegion reg;
	public ParticleEffect effTocado = new ParticleEffect();
	public BOTONCOLOR botonColor;
	
	public BotonSingleP(BOTONCOLOR col){
		botonColor = col;
		init();
	}
	
	public void init(){
		dimension.set(0.6f, 0.8f);

		switch (botonColor) {
			case VERDE:
				reg = AssetsMiniGame.instance.botones.botonVerde;
				break;
			case ROJO:
				reg = AssetsMiniGame.instance.botones.botonRojo;
				break;
			case AZUL:
				reg = AssetsMiniGame.instance.botones.botonAzul;
				break;
			case AMARILLO:
				reg = AssetsMiniGame.instance.botones.botonAmarillo;
				break;
		default:
			break;
		}
		// the button is drawn rotated, so width and height are swapped
		bounds.set(0, 0, dimension.y, dimension.x+0.1f);

		effTocado.load(Gdx.files.internal("particle/hero-boton.pfx"), Gdx.files.internal("particle"));
		// The origin is taken from bounds, so it must follow bounds.set: with 0.6 by 0.8 the
		// bounds are 0.8 by 0.7, giving an origin of (0.4, 0.35).
		origin.set(bounds.width * 0.5f, bounds.height * 0.5f);
		rotation=-90;

	}
	
	@Override
	public void render(SpriteBatch batch) {
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(),reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(), false, false);
		effTocado.draw(batch);
	}
	
	@Override
	public void update(float deltaTime) {

		// With the default size, origin.x is 0.4, which centers the effect across the bounds; the
		// y offset is a fixed 0.6.
		effTocado.setPosition(position.x+origin.x, position.y+0.6f);
		effTocado.update(deltaTime);
	}

	@Override
	public void dispose() {
		effTocado.dispose();		
	}
	
	
}
