/*
 * A spiked ball that does nothing until start is set. It then lives 34.2 seconds, moving sideways
 * with its own velocity and acceleration and bobbing on a cosine. It carries two Bala fireballs,
 * which it aims from its own position and updates every frame. When the timer passes zero it sets
 * finished and clears start, and that also stops drawing. restart resets the timer and flags and
 * returns it to posInit, but leaves the fireballs as they are.
 */
package com.tortetia;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class BolaPincho extends AbstractGameObject{

	public boolean finished;
	public boolean start;
	private TextureRegion reg;
	private float time;
	private int fac; // 1 o -1: sentido de la oscilacion
	private Animation anim;
	private float rot;
	private float posY;
	private final float degreesPerSecond = 60;
	private final float radio = 2;
	public Array<Bala> balas;
	
	public BolaPincho(){
		init();
	}
	
	public void init(){
		time = 34.2f; // tiempo que esta vivo
		start = false;
		finished = false;
		
		dimension.set(1.8f,1.2f); 

		acceleration.x = -2.5f;
		terminalVelocity.x = 6f;
		velocity.x = 4f;
		friction.x = 0;
		posY = 0;
		
		anim = AssetsGame2.instance.levelDecoration.bolaPincho;
		setAnimation(anim);
		stateTime = MathUtils.random(0.0f, 1.0f);
		
		bounds.set(0,0,dimension.x - 0.1f, dimension.y - 0.1f);

		
		rot = MathUtils.random(0, 360);
		// random(-1, 1) returns -1, 0 or 1. Turning 0 into -1 makes -1 twice as likely as 1.
		fac = MathUtils.random(-1, 1);
		fac = fac == 0? -1 : fac;
		reg = null;
		
		balas = new Array<Bala>();
		AbstractGameObject bala;
		bala = new Bala(3);
		balas.add((Bala) bala);
		bala = new Bala(4);
		balas.add((Bala) bala);

	}
	
	public void restart(){
		
		time = 34.2f; // tiempo que esta vivo
		start = false;
		finished = false;

		velocity.x = 3f;
		position.set(posInit);
		rot = MathUtils.random(0, 360);
	}

	@Override
	public void render(SpriteBatch batch){
		if(start){
			
			for(Bala bala: balas)
				bala.render(batch);
		
			// Draw bola
			reg = animation.getKeyFrame(stateTime,true);
			batch.draw(reg.getTexture(), position.x, position.y, 
					origin.x, origin.y, 
					dimension.x, dimension.y,
					scale.x, scale.y,
					rotation,
					reg.getRegionX(), reg.getRegionY(),
					reg.getRegionWidth(), reg.getRegionHeight(),
					false,false);
		}
	}
	
	public void posTortuga(float tortuPosY){
		position.y = tortuPosY;
	}
	
	@Override
	public void update(float delta){
		
		if(start){
			time -= delta;
			// Once speed drops below 1.5, acceleration becomes +1, so the ball speeds up again
			// instead of stopping.
			if(velocity.x < 1.5f)
					acceleration.x = 1f;
			
			rot -= (fac * ((degreesPerSecond * delta) % 360));
			// The cosine offset is added to the current y, not to posInit.y, so the offsets build
			// up frame after frame. posTortuga can set y directly.
			posY = position.y  + radio *  MathUtils.cosDeg(rot);
			position.y = posY;		
			super.update(delta);
			for(Bala bala: balas){
				
				// Fireballs get the ball's position after it has moved this frame.
				bala.dragonPos(position);
				bala.update(delta);
			}
			
			if(time < 0){
				finished = true;
				start = false;
			}
		}
	}
}
