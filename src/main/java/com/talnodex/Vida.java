package com.talnodex;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

/**
 * Collectible life worth one point, hidden once collected.
 */
public class Vida extends AbstractGameObject
{
	public boolean collected;
	
	private TextureRegion reg;
	
	private Animation anim;
	
	public float[] vertices;
	
	public Vida()
	{	
		vertices = new float[8];
		init();
	}
	
	public void init()
	{
		dimension.set(0.5f, 0.5f);
		
		anim = AssetsGame1.instance.vida.anim;
		// seteo animacion
		setAnimation(anim);
		
		// bounds para detector de colisiones
		bounds.set(0.0f, 0.0f, dimension.x, dimension.y);
		
		// set data
		collected = false;
		
		// Set again in each render from the current animation frame.
		reg = null;
		
		// creo poligono para colisiones detalladas
		vertices[0] = bounds.x; 
		vertices[1] = bounds.y;
		
		vertices[2] = bounds.width;
		vertices[3] = bounds.y;
		
		vertices[4] = bounds.width;
		vertices[5] = bounds.height;
		
		vertices[6] = bounds.x;
		vertices[7] = bounds.height;
		
		// An axis-aligned square from 0 to 0.5 that matches bounds exactly.
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
	}
	
	@Override
	public void render(SpriteBatch batch)
	{
		// si fue recolectada, no hago render
		if(!collected)
		{
			// obtengo la animacion que debo dibujar en el frame actual
			reg = animation.getKeyFrame(stateTime, true);
			// The frame is chosen from stateTime in looping mode.
			batch.draw(reg.getTexture(), position.x, position.y, // ubicacion x e y
					origin.x, origin.y, // pland de origen
					dimension.x, dimension.y, // tamaño realses
					scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), // recorte
					reg.getRegionWidth(), reg.getRegionHeight(), // ancho y alto recorte
					false, false); // voltear en x y en y
		}
	}
	
	/**
	 * Every life gives the same fixed score of 1.
	 */
	public int getScore()
	{
		return 1;
	}

}
