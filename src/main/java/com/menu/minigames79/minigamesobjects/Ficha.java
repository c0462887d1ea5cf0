/*
 * Draws a square game piece for one of two players that stays hidden until it crosses a position
 * threshold. init chooses the texture by color and resets visibility. update runs the base update
 * first, so the check uses the new position. Once a piece becomes visible it stays visible until
 * init runs again.
 */
package com.menu.minigames79.minigamesobjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.menu.minigames79.AssetsMiniGame;
import com.util.AbstractGameObject;

public class Ficha extends AbstractGameObject{
	
	public enum FICHACOLOR{
		VERDE,
		ROJO,
		AZUL
	}

	private TextureRegion reg;
	public FICHACOLOR fichaColor;
	private int jugador;
	private boolean visible;
	
	public Ficha(FICHACOLOR col, int jugador){
		fichaColor = col;
		this.jugador = jugador;
		init();
	}
	
	public void init(){
		dimension.set(0.6f, 0.6f);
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
		default:
			break;
		}
		bounds.set(0, 0, dimension.x, dimension.y);
		visible = false;
		
	}
	
	@Override
	public void render(SpriteBatch batch) {
		// Hidden pieces skip drawing entirely.
		if (visible)
			batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(),reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(), false, false);
	}
	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		// the piece becomes visible once it has entered the player's side of the board
		if (jugador==1 && position.x>-0.1f)
			visible = true;
		if (jugador==2 && position.x<-0.5f)
			visible = true;
	}

	
	
}
