package com.talnodex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

/**
 * Falling rock that stays in place until fallingRock is set, then falls at fallVelocity while
 * spinning at degreesPerSecond degrees per second.
 */
public class Roca extends AbstractGameObject implements Disposable
{
	
	private final float fallVelocity;
	private final float degreesPerSecond;
	
	public ParticleEffect effFuego;
	
	public ParticleEffect tierraEff;
	public boolean tierraEffIsStart;
	
	public float[] vertices;
	
	public boolean fuego;
	
	public boolean fallingRock;
	
	private TextureRegion regRoca;
	
	private TextureRegion reg;
	
	
	public Roca(boolean fue)
	{
		fallVelocity = 4.0f;
		degreesPerSecond = 180.0f;
		effFuego = new ParticleEffect();
		tierraEff = new ParticleEffect();
		vertices = new float[8];
		
		fuego = fue;
		
		init();
	}

	public void init() 
	{
		dimension.set(0.7f, 0.7f);
		
		regRoca = AssetsGame1.instance.roca.roca;
		
		// bounds para detector de colisiones
		bounds.set(0.05f, 0.05f, dimension.x - 0.05f, dimension.y - 0.05f);
		
		// set data
		velocity.set(0.0f, -fallVelocity);
		fallingRock = false;
		
		// rotacion
		origin.set(dimension.x / 2f, dimension.y / 2f);
		// Random starting angle in degrees, 0 to 360, so rocks do not all look alike.
		rotation = MathUtils.random(0, 360);
		
		reg = null;
		
		effFuego.load(Gdx.files.internal("particle/roca-fuego.pfx"), Gdx.files.internal("particle"));
		effFuego.start();
		
		tierraEff.load(Gdx.files.internal("particle/tierra.pfx"), Gdx.files.internal("particle"));
		tierraEffIsStart = false;
		
		// creo poligono para colisiones detalladas
		vertices[0] = bounds.x; 
		vertices[1] = bounds.y;
		
		vertices[2] = bounds.width;
		vertices[3] = bounds.y;
		
		vertices[4] = bounds.width;
		vertices[5] = bounds.height;
		
		vertices[6] = bounds.x;
		vertices[7] = bounds.height;
		
		// Corners go (x,y), (width,y), (width,height), (x,height); width and height are used as
		// far-corner coordinates, so with dimension 0.7 the box spans 0.05 to 0.65.
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
		
		// The polygon turns about (0.325, 0.325), close to the sprite origin of 0.35.
		poligono.setOrigin(bounds.width * 0.5f, bounds.height * 0.5f);
	}
	
	public void restart()
	{
		// Only resets position, state and angle; the particle effects are not reloaded here.
		position.set(posInit);
		
		fallingRock = false;
		
		tierraEffIsStart = false;
		
		rotation = MathUtils.random(0, 360);
	}
	
	@Override
	public void render(SpriteBatch batch) 
	{
		reg = regRoca;

		// The fire effect is only drawn for fire rocks, but the ground effect is always drawn.
		if(fuego)
		{
			batch.draw(reg.getTexture(), position.x, position.y, // ubicacion x e y
					origin.x, origin.y, // pland de origen
					dimension.x, dimension.y, // tamaño realses
					scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), // recorte
					reg.getRegionWidth(), reg.getRegionHeight(), // ancho y alto recorte
					false, false); // voltear en x y en y
			
			effFuego.draw(batch);
		}
		else
		{
			batch.draw(reg.getTexture(), position.x, position.y, // ubicacion x e y
					origin.x, origin.y, // pland de origen
					dimension.x, dimension.y, // tamaño realses
					scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), // recorte
					reg.getRegionWidth(), reg.getRegionHeight(), // ancho y alto recorte
					false, false); // voltear en x y en y
		}
		
		tierraEff.draw(batch);
	}
	
	@Override
	public void update (float deltaTime)
	{
		// si llegue a y = -2.0f no caigo mas
		if(position.y > -2.0f)
		{
			// Falling and spinning happen only while fallingRock is set and the rock is above y =
			// -2; below that it stays frozen. At 180 degrees per second and 60 fps, each frame
			// adds 3 degrees.
			if(fallingRock)
			{
				// rotacion
				rotation = (rotation + degreesPerSecond * deltaTime) % 360;
				
				// cae
				super.update(deltaTime);
				
				poligono.setRotation(rotation);
				
				effFuego.setPosition(position.x + 0.3f, position.y + 0.1f);
				effFuego.update(deltaTime);
			}
		}
		
		// The ground effect follows the rock one unit below it and updates every frame, even when
		// the rock is not falling.
		tierraEff.setPosition(position.x + 0.3f, (position.y) - 1.0f);
		tierraEff.update(deltaTime);
	}

	@Override
	public void dispose() 
	{
		effFuego.dispose();
		tierraEff.dispose();
	}
	
}
