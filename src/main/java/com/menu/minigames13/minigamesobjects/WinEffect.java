/*
 * Wraps a particle effect loaded from particle/win.pfx, with images from the particle folder, at a
 * fixed position; start() launches it and sets started, and callers drive update then render each
 * frame.
 */
package com.menu.minigames13.minigamesobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class WinEffect {

	public ParticleEffect particles;
	private boolean started;
	public Vector2 position;
	
	public WinEffect(float x, float y){
		particles = new ParticleEffect();
		particles.load(Gdx.files.internal("particle/win.pfx"),
				Gdx.files.internal("particle"));
		this.started = false;
		position = new Vector2();
		position.set(x, y);
		particles.setPosition(x, y);
	}
	
	/**
	 * Clears only the flag; the particles keep running.
	 */
	public void restart(){
		this.started = false;
	}
	
	public boolean started(){
		return started;
	}
	
	public void start(){
		particles.start();
		started = true;
	}
	
	public void render(SpriteBatch batch){
		particles.draw(batch);
	}
	
	public void update(float deltaTime){
		particles.update(deltaTime);
	}
}
