/*
 * A rocket pickup that pulses in size. Every 0.5 s it switches between growing and shrinking at 1
 * scale unit per second, and it starts by shrinking. render draws it only while collected is
 * false, but update keeps pulsing it and moving its polygon either way.
 */
package com.talnodex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class Cohete extends AbstractGameObject{
	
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
	private TextureRegion regCohete;
	private TextureRegion reg;
	
	// Variable que modifica el escalado
	private float factor;
	
	// Vector de vertices
	public float[] vertices;
	
	public Cohete ()
	{
		vertices = new float[8];
		init();
	}
	
	public void init ()
	{
		dimension.set(0.6f, 0.6f);
		regCohete = AssetsGame1.instance.cohete.cohete;
		// The hitbox covers the whole 0.6 x 0.6 sprite.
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
			reg = regCohete;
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
			// Flips between growing and shrinking at the end of each 0.5 s phase.
			agrandar = (agrandar)? false : true;
		}
		// At 60 fps each frame changes scale by about 0.0167. Over one phase the scale moves by
		// about 0.5, and the next phase brings it back.
		factor = (agrandar)? +1 * scalePerSecond * deltaTime:-1 * scalePerSecond * deltaTime;
		scale.set(scale.x+factor, scale.y + factor);
		// Only the polygon's position is set here; its scale is untouched, so the hitbox stays 0.6
		// square whatever scale is drawn.
		poligono.setPosition(position.x, position.y);
	}
}
