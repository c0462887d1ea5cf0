/*
 * A fireball that flies right. Whenever its countdown runs out, it plays a sound, jumps to the
 * point last stored through dragonPos and restarts a 3-second countdown. The first wait comes from
 * the constructor's delay, so balls given different delays fire at different times. A particle
 * effect loaded from file follows the ball on every update and is drawn after the sprite; dispose
 * frees it. Call dragonPos before update, because the respawn point is read from that stored
 * vector.
 */
package com.tortetia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;
import com.util.AudioManager;

public class Bala extends AbstractGameObject implements Disposable{
	
	private TextureRegion reg;

	private final float VelocityX = 6.8f;
	private final float DELAY = 3;
	public ParticleEffect effFuego = new ParticleEffect();
	private Vector2 dragonPos;
	private float delayBalas;
	
	public float[] vertices = new float[8];
	
	public Bala(int delay){
		delayBalas = delay;
		init();
	}
	
	public void init(){
		dimension.set(0.4f,0.4f); 

		// The hitbox is 0.2 smaller than the sprite on each axis, which gives 0.2 by 0.2.
		bounds.set(0,0,dimension.x - 0.2f, dimension.y - 0.2f);

		acceleration.x = 0;
		terminalVelocity.x = VelocityX;
		velocity.set(VelocityX, 0);
		origin.set(dimension.x / 2, dimension.y / 2);
		
	// Particle ---------------------------------
		effFuego.load(Gdx.files.internal("particle/bola.pfx"), Gdx.files.internal("particle"));
		effFuego.start();

		dragonPos = new Vector2();
		
		reg = AssetsGame2.instance.coco.coco;
	
		vertices[0] = bounds.x;
		vertices[1] = bounds.y;
		vertices[2] = bounds.width;
		vertices[3] = bounds.y;
		vertices[4] = bounds.width;
		vertices[5] = bounds.height;
		vertices[6] = bounds.x;
		vertices[7] = bounds.height;
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
	}
	
	public void restart(){
		position.set(posInit);
	}
	

	@Override
	public void render(SpriteBatch batch){

		// Draw bullet
		batch.draw(reg.getTexture(), position.x, position.y, 
				origin.x, origin.y, 
				dimension.x, dimension.y,
				scale.x, scale.y,
				rotation,
				reg.getRegionX(), reg.getRegionY(),
				reg.getRegionWidth(), reg.getRegionHeight(),
				false,false);
		
		effFuego.draw(batch);
}
	
	public void dragonPos(Vector2 pos){
		// The point is stored one unit to the right of the given position. Setting it into the
		// field's own vector keeps it apart from the caller's vector.
		dragonPos.set(pos.x + 1 , pos.y);
	}
	
	@Override
	public void update(float delta){
		delayBalas -= delta;
		
		// With delay 3 at 60 fps, about 180 frames pass before the first jump; after that it
		// repeats every 3 seconds.
		if(delayBalas < 0){
			AudioManager.instance.play(AssetsGame2.instance.sounds.bala, 0.7f, .7f);
			position.set(dragonPos);
			delayBalas = DELAY;
		}
		super.update(delta);
		
		// The effect is kept at the ball's right edge, 0.2 above its y.
		effFuego.setPosition(position.x + dimension.x, position.y + 0.2f);
		effFuego.update(delta);
	}

	@Override
	public void dispose(){
		effFuego.dispose();
	}
}
