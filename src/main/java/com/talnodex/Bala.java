/*
 * A fireball that flies right at a fixed speed, trailing a fire particle effect and drawn with the
 * rock texture region. Each time its countdown drops below zero it plays a sound and jumps back to
 * a spawn point just ahead of the dragon. The owner must call dragonPos before update each frame
 * so that spawn point is current. The base class then moves it. The collision polygon is built
 * once in init from bounds.
 */
package com.talnodex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;
import com.util.AudioManager;

public class Bala extends AbstractGameObject implements Disposable {

	
	public float vertices[];
	// Variables de tiempo
	private float delayBalas;
		
	// Constantes
	private Vector2 dragonPos;
	private final float VelocityX = 6.8f;
	private final float DELAY = 2.5f;
	
	// Variables de animación
	private TextureRegion reg;
	
	// Efectos
	public ParticleEffect effFuego;
	
	public Bala (int delay)
	{
		effFuego = new ParticleEffect();
		vertices = new float[8];
		// The first shot waits the constructor's delay in seconds, and later shots wait DELAY.
		// Example: Bala(3) fires first after 3 s, then every 2.5 s.
		delayBalas = delay;
		init();
	}
	
	public void init() {
		dimension.set(0.4f, 0.4f);
		// The hitbox is 0.2 smaller than the 0.4 sprite on each axis, so it is 0.2 x 0.2 from the
		// lower-left corner.
		bounds.set(0, 0, dimension.x-0.2f, dimension.y-0.2f);
		acceleration.x = 0;
		terminalVelocity.x = VelocityX;
		velocity.set(VelocityX,0);
		origin.set(dimension.x/2, dimension.y/2);
		effFuego.load(Gdx.files.internal("particle/dragon.pfx"), Gdx.files.internal("particle"));
		effFuego.start();
		dragonPos = new Vector2(); reg = AssetsGame1.instance.roca.roca;
		// These are the rectangle's corners as x,y pairs, counter-clockwise. Width and height
		// serve as the far coordinates, which holds because bounds.x and bounds.y are 0.
		vertices[0] = bounds.x; vertices[1] = bounds.y;
		vertices[2] = bounds.width; vertices[3] = bounds.y;
		vertices[4] = bounds.width; vertices[5] = bounds.height;
		vertices[6] = bounds.x; vertices[7] = bounds.height;
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);

	}
	
	public void restart ()
	{
		position.set(posInit);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, 
				reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
		effFuego.draw(batch);
	}
	
	public void dragonPos (Vector2 pos)
	{
		// The spawn point sits one unit right of the given position. It is stored by value, so
		// later changes to pos do not move it.
		dragonPos.set(pos.x+1, pos.y);
	}
	
	@Override
	public void update(float deltaTime) {
		// Gestionar el tiempo entre disparos
		delayBalas -= deltaTime;
		if (delayBalas < 0)
		{
			AudioManager.instance.play (AssetsGame1.instance.sounds.bala, 0.7f, 0.7f);
			// Jumps to the last spawn point and restarts the full countdown. Time already past
			// zero is not carried over.
			position.set(dragonPos); delayBalas = DELAY;
		}
		super.update (deltaTime);
		// The emitter sits at the sprite's right edge, 0.2 above its base.
		effFuego.setPosition(position.x + dimension.x, position.y + 0.2f);
		effFuego.update(deltaTime);
	}

	@Override
	public void dispose() {
		effFuego.dispose();
	}

}
