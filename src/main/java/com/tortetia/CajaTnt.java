/*
 * A TNT crate that fades in as it is drawn. Once explosionStart is set, the next update starts its
 * particle explosion and keeps it placed over the crate, and the crate is hidden after delayTime
 * seconds. The effect keeps updating and drawing after the crate is gone. restart clears the
 * flags, timer and fade but does not touch the particle effect.
 */
package com.tortetia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class CajaTnt extends AbstractGameObject implements Disposable{

	private TextureRegion reg;
	public boolean explosionStart;
	private boolean effStarted;
	public boolean disappeared;
	public float delayExplosion;
	public final float delayTime = 0.7f; 
	private float alpha;
	
	public ParticleEffect explosion = new ParticleEffect();

	public float[] vertices = new float[8];
	
	public CajaTnt(){
		init();
	}
	
	private void init(){
		dimension.set(0.7f,0.7f); 
	
		reg = AssetsGame2.instance.cajaTnt.caja;

		bounds.set(0,0,dimension.x, dimension.y);
		explosionStart = false;
		effStarted = false;
		disappeared = false;
		delayExplosion = delayTime;
		alpha = 0;
		
		// Particle effect -----------------------------------
		explosion.load(Gdx.files.internal("particle/cajatnt.pfx"), Gdx.files.internal("particle"));
	
		// The polygon reaches 0.2 past the bounds on every side, from -0.2 to 0.9 on each axis.
		vertices[0] = bounds.x - 0.2f ;
		vertices[1] = bounds.y - 0.2f;
		vertices[2] = bounds.width + 0.2f;
		vertices[3] = bounds.y - 0.2f;
		vertices[4] = bounds.width + 0.2f;
		vertices[5] = bounds.height + 0.2f;
		vertices[6] = bounds.x - 0.2f;
		vertices[7] = bounds.height + 0.2f;
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
	}

	public void restart(){
		explosionStart = false;
		effStarted = false;
		disappeared = false;
		delayExplosion = delayTime;
		alpha = 0;
	}
	
	public void startEffects(){
		
	}
	
	@Override
	public void render(SpriteBatch batch){

		if(effStarted){
			explosion.draw(batch);
		}
		
		if(!disappeared){
			// Alpha grows by 0.15 per render call, not per second, so the crate is fully opaque
			// after about seven frames.
			alpha += 0.15f;
			batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,alpha);
			batch.draw(reg.getTexture(), position.x, position.y, 
							origin.x, origin.y, 
							dimension.x, dimension.y,
							scale.x, scale.y,
							rotation,
							reg.getRegionX(), reg.getRegionY(),
							reg.getRegionWidth(), reg.getRegionHeight(),
							false,false);
			// Alpha goes back to 1 so later draws in the same batch are not faded.
			batch.setColor(batch.getColor().r,batch.getColor().g,batch.getColor().b,1);

		}
}
	
	@Override
	public void update(float delta){
		if(explosionStart){
			// effStarted makes start() run only once per explosion.
			if(!effStarted){
				explosion.start();
				effStarted = true;
			}
			explosion.setPosition(position.x + 0.3f, position.y + 0.3f);
			explosion.update(delta);
		
			// With 0.7 seconds at 60 fps, the crate disappears about 43 frames after the explosion
			// begins, and the base update stops being called.
			if(delayExplosion < 0)
				disappeared = true;
			else{
				delayExplosion -= delta;
				super.update(delta);
			}
		}
	}
	
	@Override
	public void dispose(){
		explosion.dispose();
	}
}
