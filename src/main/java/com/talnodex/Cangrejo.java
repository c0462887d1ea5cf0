/*
 * A crab that sways left and right around its starting x along a cosine path of radius 1, using
 * the shared crab animation. update turns the angle rot by 70 degrees per second in the direction
 * fac picked at init, derives x from posInit, then lets the base class run. restart returns it to
 * posInit with a new random phase.
 */
package com.talnodex;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class Cangrejo extends AbstractGameObject{
	// Variable de movimiento
	private final float degreesPerSecond = 70;
	private final float radio = 1f;
	
	// Variables para la animación
	private Animation anim;
	private TextureRegion reg;
	
	// Variables para la rotación
	private float rot;
	private int fac;
	
	// Variable movimiento
	private float posX;
	
	public float[] vertices;
	
	public Cangrejo ()
	{
		vertices = new float[8];
		init ();
	}
	
	public void init() {
		dimension.set(1.2f , 0.6f);
		anim = AssetsGame1.instance.cangrejo.anim;
		setAnimation(anim);
		// A random start time keeps crabs from animating in step.
		stateTime = MathUtils.random(0f, 1f);
		bounds.set(0.1f, 0.2f, dimension.x-0.1f, dimension.y-0.1f);
		rot = MathUtils.random(0, 360);
		// random(-1, 1) yields -1, 0 or 1, and 0 becomes -1 so the crab always moves. As a result
		// -1 comes up twice as often as 1.
		fac = MathUtils.random(-1, 1); fac = fac!=0?fac: -1;
		reg = null; posX = 0; 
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
		rot = MathUtils.random(0, 360);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		reg = animation.getKeyFrame(stateTime, true);
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, 
				reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}
	
	@Override
	public void update(float deltaTime) {
		// The remainder applies to the per-frame step, not to rot, so rot grows without bound;
		// cosDeg accepts any angle. At 60 fps each frame shifts rot by about 1.17 degrees.
		rot -= fac*(degreesPerSecond*deltaTime)%360;
		// x stays within posInit.x plus or minus 1. For example, rot 60 gives posInit.x + 0.5.
		posX = posInit.x + radio*MathUtils.cosDeg(rot);
		position.x = posX;
		super.update(deltaTime);
	}
}
