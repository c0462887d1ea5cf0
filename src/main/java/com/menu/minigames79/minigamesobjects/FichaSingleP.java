/*
 * Draws a square single-player piece or shell, with a side length of 0.6 by default or set by the
 * second constructor. size must be set before init, which uses it for dimension and bounds, picks
 * the texture by color and hides the piece. update runs the base update, then reveals the piece
 * once its y is below 3, and never hides it again unless init is called.
 */
package com.menu.minigames79.minigamesobjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.menu.minigames79.AssetsMiniGame;
import com.util.AbstractGameObject;

public class FichaSingleP extends AbstractGameObject{
	
	public enum FICHACOLOR{
		VERDE,
		ROJO,
		AZUL,
		AMARILLO,
		CAPARAZON
	}

	private TextureRegion reg;
	public FICHACOLOR fichaColor;
	private boolean visible;
	private float size;
	
	public FichaSingleP(FICHACOLOR col){
		fichaColor = col;
		size = 0.6f;
		init();
	}
	
	/**
	 * size sets both width and height.
	 */
	public FichaSingleP(FICHACOLOR col, float size){
		fichaColor = col;
		this.size = size;
		init();
	}
	
	public void init(){
		dimension.set(size, size);
		reg = null;
		switch (fichaColor) {
			case VERDE:
				reg = AssetsMiniGame.instance.fichas.fichaVerde;
				break;
			case ROJO:
				reg = AssetsMiniGame.instance.fichas.fichaRojo;
				break;
			case AZUL:
				reg = AssetsMiniGame.instance.fichas.fichaAzul;
				break;
			case AMARILLO:
				reg = AssetsMiniGame.instance.fichas.fichaAmarilla;
				break;
			case CAPARAZON:
				reg = AssetsMiniGame.instance.fichas.caparazon;
				break;

		default:
			break;
		}
		bounds.set(0, 0, dimension.x, dimension.y);
		visible = false;
		
	}
	
	@Override
	public void render(SpriteBatch batch) {
		if (visible)
			batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(),reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(), false, false);
	}
	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		// The test is strict: at y 3.0 the piece stays hidden, while at 2.99 it is revealed.
		if (position.y<3){
			visible = true;
		}
	}
	


	
	
}
