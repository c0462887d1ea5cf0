/*
 * A float pickup that pulses in size. Every 0.5 s it switches between growing and shrinking at 1
 * scale unit per second, and it shrinks first because agrandar starts false. render hides it once
 * collected is set, while update keeps the pulse and the polygon position going regardless.
 */
package com.talnodex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class Flotador extends AbstractGameObject{
	
	// Constantes
	private final float scalePerSecond = 1;
	private final float SCALE_TIME = 0.5f;
	
	// Variables de tiempo
	private float scaleTimeLeft;
	
	// Variables para estado
	public boolean collected;
	
	// Variables para crecer o decrecer
	private boolean agrandar;
	
	// Variables de imagen
	private TextureRegion regFlotador;
	private TextureRegion reg;
	
	// Variable que modifica el escalado
	private float factor;
	
	// Vector de vertices
	public float[] vertices;
	
	public Flotador ()
	{
		vertices = new float[8];
		init();
	}
	
	public void init ()
	{
		dimension.set(0.6f, 0.6f);
		regFlotador = AssetsGame1.instance.flotador.flotador;
		// The hitbox is the full 0.6 x 0.6 sprite, from the lower-left corner.
		bounds.set(0, 0, dimension.x, dimension.y);
		collected = false; agrandar = false; scaleTimeLeft = SCALE_TIME;
		origin.set(dimension.x/2,dimension.y/2);
		reg = null; factor = 0f;
		vertices[0] = bounds.x; vertices[1] = bounds.y;
		vertices[2] = bounds.width; vertices[3] = bounds.y;
		vertices[4] = bounds.width; vertices[5] = bounds.height;
		vertices[6] = bounds.x; vertices[7] = bounds.height;
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		if (!collected)
		{
			reg = regFlotador;
			batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x,
					scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(),
					false, false);
		}
	}
	
	@Override
	public void update(float deltaTime) {
		factor = 0;
		
		// Actualizar el tiempo que queda para gestionar la escala a aumentar o reducir
		scaleTimeLeft -= deltaTime;
		if (scaleTimeLeft <= 0) {
			scaleTimeLeft = SCALE_TIME;
			// Switches direction when the 0.5 s phase ends, then starts a new phase.
			agrandar = (agrandar)? false : true;
		}
		// The step is proportional to frame time. At 30 fps each frame adds or removes about 0.033
		// of scale, and a full phase moves it by about 0.5.
		factor = (agrandar)? +1 * scalePerSecond * deltaTime:-1 * scalePerSecond * deltaTime;
		scale.set(scale.x+factor, scale.y + factor);
		// The polygon only follows position; the drawn scale does not resize it.
		poligono.setPosition(position.x, position.y);
	}
}
