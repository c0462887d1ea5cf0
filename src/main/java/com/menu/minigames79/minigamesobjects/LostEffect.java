/*
 * Plays the lost particle effect at the point given to the constructor. start launches the
 * particles and sets the flag. restart only clears the flag, so callers can check started to
 * launch the effect once.
 */
package com.menu.minigames79.minigamesobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class LostEffect {

	public ParticleEffect particles = new ParticleEffect();
	private boolean started = false;
	/**
	 * Changing position later does not move the particles.
	 */
	public Vector2 position = new Vector2();

	public LostEffect(float x,float y) {

		particles.load(Gdx.files.internal("particle/lost.pfx"),Gdx.files.internal("particle"));
		position.set(x, y);
		particles.setPosition(x, y);
	}
	
	public void restart(){
		started = false;
	}
	
	public boolean started(){
		return started;
	}
	
	public void start(){
		particles.start();
		started = true;
	}

	public void render(SpriteBatch batch) {
		particles.draw(batch);
	}

	public void update(float deltaTime) {
		particles.update(deltaTime);
	}

}
