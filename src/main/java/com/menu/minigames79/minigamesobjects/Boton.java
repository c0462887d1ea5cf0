/*
 * Draws a colored button sprite for one of two players, with a particle effect layered over it.
 * The constructor picks the side, then init chooses the texture region by color from the shared
 * asset instance, sets size and bounds, and loads a side-specific particle file with its
 * horizontal offset. Each frame, update moves the effect to the button before advancing it, and
 * render draws the sprite and then the effect; dispose releases the effect.
 */
package com.menu.minigames79.minigamesobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.menu.minigames79.AssetsMiniGame;
import com.util.AbstractGameObject;

public class Boton extends AbstractGameObject implements Disposable{
	
	public enum BOTONCOLOR{
		VERDE,
		ROJO,
		AZUL
	}

	private TextureRegion reg;
	public ParticleEffect effTocado = new ParticleEffect();
	public BOTONCOLOR botonColor;
	private boolean flipX;
	private float offsetX;
	
	public Boton(BOTONCOLOR col, int jugador){
		botonColor = col;
		// Only player 1 keeps the sprite unflipped; any other value, not just 2, mirrors it and
		// selects the second particle file.
		if (jugador==1)
			flipX = false;
		else
			flipX = true;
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
		default:
			break;
		}
		bounds.set(0, 0, dimension.x, dimension.y);

		if (flipX){
			effTocado.load(Gdx.files.internal("particle/hero-boton2P.pfx"), Gdx.files.internal("particle"));
			// The offset equals the button width, so the mirrored player's effect sits at the
			// right edge: a button at x 2 puts its effect at x 2.6.
			offsetX = 0.6f;
		} else{
			effTocado.load(Gdx.files.internal("particle/hero-boton1P.pfx"), Gdx.files.internal("particle"));
			offsetX = 0.0f;
		}
	}
	
	@Override
	public void render(SpriteBatch batch) {
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(),reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(), flipX, false);
		effTocado.draw(batch);
	}
	
	@Override
	public void update(float deltaTime) {

		effTocado.setPosition(position.x+offsetX, position.y+0.4f);
		effTocado.update(deltaTime);
	}

	@Override
	public void dispose() {
		effTocado.dispose();		
	}
	
	
}
