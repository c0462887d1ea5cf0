/*
 * A water jet drawn as a tall 1.2 x 5.5 looping animation, with a water particle emitter near its
 * top. render draws the frame picked by stateTime, then the particles. update lets the base class
 * run, then moves the emitter to 5.1 units above the jet's base. The hitbox polygon is built once
 * in init.
 */
package com.talnodex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class ChorroAgua extends AbstractGameObject implements Disposable{
	
	// Animación del chorro
	private Animation animChorro;
	private TextureRegion reg;
	
	// Efecto partícula
	public ParticleEffect aguaParticles;
	
	public float[] vertices;

	public ChorroAgua ()
	{
		aguaParticles = new ParticleEffect();
		vertices = new float[8];
		init ();
	}
	
	private void init() {
		dimension.set(1.2f,5.5f);
		// The hitbox is 0.8 wide and 5.4 tall, narrower than the sprite.
		bounds.set(0,0,dimension.x-0.4f,dimension.y-0.1f);
		animChorro = AssetsGame1.instance.chorro.animChorro;
		aguaParticles.load(Gdx.files.internal("particle/chorro-agua.pfx"), Gdx.files.internal("particle"));
		// The effect starts at once, so particles already flow on the first frame.
		aguaParticles.start(); reg = null;
		vertices[0] = bounds.x; vertices[1] = bounds.y;
		vertices[2] = bounds.width; vertices[3] = bounds.y;
		vertices[4] = bounds.width; vertices[5] = bounds.height;
		vertices[6] = bounds.x; vertices[7] = bounds.height;
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
	}

	@Override
 	public void render(SpriteBatch batch) {
		reg = animChorro.getKeyFrame(stateTime, true);
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, 
				reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
		aguaParticles.draw(batch);
	}
	
	@Override
 	public void update(float deltaTime) {
		super.update(deltaTime);
		// The emitter is placed after super.update so it follows this frame's position. The 5.1
		// offset puts it just under the sprite's 5.5 top.
		aguaParticles.setPosition(position.x, position.y + 5.1f);
		aguaParticles.update(deltaTime);
	}

	@Override
	public void dispose() {
		aguaParticles.dispose();
	}
}
