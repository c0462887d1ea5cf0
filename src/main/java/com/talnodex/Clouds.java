/*
 * A strip of repeated cloud tiles that moves at half the camera's speed to give a parallax effect.
 * updateScrollPosition pins the strip 3 units below the camera. render draws enough 5 x 2 tiles to
 * span the level length.
 */
package com.talnodex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class Clouds extends AbstractGameObject {
	
	// Variables para mostrar
	private float length;
	private int cloudLength;
	
	// Variables para dibujar las nubes
	private float xRel;
	private TextureRegion reg;
	private TextureRegion regClouds;
	
	public Clouds (float length)
	{
		this.length = length;
		init();
	}

	private void init() {
		dimension.set(5f,2f);
		regClouds = AssetsGame1.instance.levelDecoration.cloud;
		// Drawing starts two tile widths left of position, and length grows by the same 10 units
		// to cover that extra span.
		origin.x = -dimension.x * 2;
		length += dimension.x*2;
		reg = null; xRel = 0f; cloudLength = 0;
	}
	
	private void drawClouds(SpriteBatch batch, float parallaxSpeedX) {
		xRel = dimension.x;
		cloudLength = 0;
		// For length L and speed p, the tile count is ceil(L/10*(1-p)) + ceil(L/10) + 1. Example:
		// L = 60 and p = 0.5 give 3 + 6 + 1 = 10 tiles.
		cloudLength += MathUtils.ceil(length/(2*dimension.x)*(1-parallaxSpeedX));
		cloudLength += MathUtils.ceil(length/(2*dimension.x));
		cloudLength += MathUtils.ceil(0.5f);
		for (int i = 0; i<cloudLength; i++) {
			reg = regClouds;
			// Screen x is origin.x + xRel + position.x*0.5, so the tiles move half as far as the
			// camera.
			batch.draw(reg.getTexture(), origin.x + xRel + position.x*parallaxSpeedX, position.y,
					origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, 
					reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
			xRel += dimension.x;
		}
		// Resets the batch tint to opaque white.
		batch.setColor(1, 1, 1, 1);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		drawClouds(batch, 0.5f);
	}
	
	public void updateScrollPosition (Vector2 camPosition)
	{
		position.set(camPosition.x, camPosition.y - 3);
	}

}
