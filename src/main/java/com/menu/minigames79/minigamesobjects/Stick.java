/*
 * A paddle for the ping-pong mini-game. The constructor keeps the player number and then calls
 * init(), which sizes the paddle, picks its texture region by player and sets collision bounds of
 * the same size at the local origin.
 */
package com.menu.minigames79.minigamesobjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.menu.minigames79.AssetsMiniGame;
import com.util.AbstractGameObject;

/**
 * Ping-pong paddle. Player 1 plays on the right with the blue stick, player 2 on the left with
 * the red one. The controller moves it to the touch point.
 */
public class Stick extends AbstractGameObject{

	private TextureRegion reg;
	private int jugador;

	public Stick(int jugador){
		this.jugador = jugador;
		init();
	}

	public void init(){
		dimension.set(0.4f, 1.0f);
		// Any player number other than 1 gets the red region, so only player 1 is blue.
		if (jugador==1)
			reg = AssetsMiniGame.instance.pong.stickAzul;
		else
			reg = AssetsMiniGame.instance.pong.stickRojo;
		bounds.set(0, 0, dimension.x, dimension.y);
	}

	@Override
	public void render(SpriteBatch batch) {
		// Draws the region stretched to dimension, scaled and rotated about origin, with no flip.
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(),reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(), false, false);
	}
}
