/*
 * A flying enemy that stays idle and hidden until start is set. It then flies for about 34.2
 * seconds, bobbing vertically and carrying two Bala fireballs that launch from just ahead of it at
 * staggered times. When its timer runs out it sets finished and stops updating and drawing.
 * posTortuga lets the owner set its height. restart resets the timer, flags and position, but
 * reuses the same fireballs without resetting their countdowns.
 */
package com.talnodex;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class Dragon extends AbstractGameObject {
	
	// Constantes
	private final float degreesPerSecond =  60;
	private final float radio = 2f;
	
	// Variables para la animación
	private Animation anim;
	private TextureRegion reg;
	
	// Variables para la rotación
	private float rot;
	private int fac;
	
	// Variable para el movimiento
	private float posY;
	
	// Variable para tiempo
	private float time;
	
	// Disparador por dragon
	public boolean start;
	
	// Flag de objetivo conseguido
	public boolean finished;
	
	// Balas del dragón
	public Array <Bala> balas;
	
	public Dragon ()
	{
		init();
	}
	
	public void init() {
		time = 34.2f;
		start = false; finished = false;
		dimension.set(1.8f , 1.2f);
		acceleration.x = -2.5f;
		terminalVelocity.x = 6.0f;
		velocity.x = 4.0f; friction.x = 0;
		posY = 0;
		anim = AssetsGame1.instance.levelDecoration.dragonAnim;
		setAnimation(anim);
		stateTime = MathUtils.random(0f, 1f);
		bounds.set(0, 0, dimension.x-0.1f, dimension.y-0.1f);
		rot = MathUtils.random(0, 360);
		fac = MathUtils.random(-1, 1); fac = fac!=0?fac: -1;
		reg = null; 
		balas = new Array<Bala> ();
		// Starting delays of 3 and 4 s put the two shots 1 s apart; after that each repeats every
		// 2.5 s.
		balas.add(new Bala(3));
		balas.add(new Bala(4));
	}
	
	public void restart ()
	{
		time = 34.2f;
		start = false; finished = false;
		// Restart speed is 3, and acceleration is left at whatever value it last had.
		velocity.x = 3;
		position.set(posInit);
		rot = MathUtils.random(0, 360);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		if (start)
		{
			for (Bala b : balas)
			b.render(batch);
			reg = animation.getKeyFrame(stateTime, true);
			batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, 
					reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
		}
	}
	
	public void posTortuga (float tortuPosY)
	{
		position.y = tortuPosY; 
	}
	
	@Override
	public void update(float deltaTime) {
		if (start)
		{
			time -= deltaTime;
			// Once speed drops under 2.3, acceleration becomes +1 and is never set back here. The
			// dragon first slows from 4, then speeds up toward the terminal 6.
			if (velocity.x < 2.3f) acceleration.x = 1.0f;
			rot -= fac*(degreesPerSecond*deltaTime)%360;
			posY = position.y + radio*MathUtils.cosDeg(rot);
			position.y = posY;
			super.update(deltaTime);
			for (Bala b: balas)
			{
				// The spawn point is refreshed after the dragon has moved, so shots leave from its
				// current spot.
				b.dragonPos(position);
				b.update(deltaTime);
			}
			// When the timer ends, both the dragon and its fireballs stop being updated and drawn.
			if (time < 0)
			{
				finished = true;
				start = false;
			}
		}
	}
}
