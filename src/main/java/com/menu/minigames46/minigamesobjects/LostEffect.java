/*
 * Loads a particle effect from lost.pfx, with the particle folder as its image directory, and
 * places it once. start runs it and sets the started flag; restart only clears the flag, leaving
 * the particles running.
 */
package com.menu.minigames46.minigamesobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class LostEffect {

	public ParticleEffect particles;
	private boolean started;
	public Vector2 position;
	
	public LostEffect(float x, float y)
	{
		particles = new ParticleEffect();
		particles.load(
		Gdx.files.internal("particle/lost.pfx"), 
		Gdx.files.internal("particle"));
		position = new Vector2();
		started = false;
		// Later changes to position do not move the particles.
		position.set(x, y);
		particles.setPosition(x, y);
	}
	
	public void restart()
	{
		started = false;
	}
	
	public boolean started()
	{
		return started;
	}
	
	public void start()
	{
		particles.start();
		started = true;
	}
	
	public void render(SpriteBatch batch)
	{
		particles.draw(batch);
	}
	
	public void update(float deltaTime)
	{
		particles.update(deltaTime);
	}
}
