/*
 * Wraps a particle effect loaded once at a fixed position. The started flag lets the caller fire
 * start() only once. update and render forward to the particles each frame.
 */
package com.menu.minigames13.minigamesobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class LostEffect {

	public ParticleEffect particles;
	private boolean started;
	public Vector2 position;
	
	public LostEffect(float x, float y){
		started=false;
		particles = new ParticleEffect();
		position = new Vector2();
		// The second argument is the folder that holds images named in the .pfx file.
		particles.load(Gdx.files.internal("particle/lost.pfx"), Gdx.files.internal("particle"));
        position.set(x, y);
        particles.setPosition(x, y);
	}
	
	public void restart(){
		// Clears only the flag, so started() returns false again.
		started=false;
	}
	
	public boolean started(){
		return started;
	}
	
	public  void start(){
		particles.start();
		started=true;
	}
	
	public  void render(SpriteBatch batch){
		particles.draw(batch);
	}
	
	public  void update(float deltaTime){
		particles.update(deltaTime);
	}
	
}
