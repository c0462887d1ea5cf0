/*
 * A crab that sways left and right around its starting x. Its x follows the cosine of an angle
 * that turns 70 degrees per second in a random direction. Its animation starts at a random time so
 * crabs are not in step. restart returns it to posInit and picks a new phase.
 */
package com.tortetia;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class Cangrejo extends AbstractGameObject {

	private TextureRegion reg;
	private float posX;
	private int fac; // 1 o -1: sentido de la oscilacion
	private Animation anim;
	private float rot;
	private final float degreesPerSecond = 70;
	private final float radio = 1;
	
	public float[] vertices = new float[8];
	
	public Cangrejo(){
		init();
	}
	
	public void init(){
		dimension.set(1.2f,0.6f); 

		
		anim = AssetsGame2.instance.cangrejo.anim;
		setAnimation(anim);
		stateTime = MathUtils.random(0.0f, 1.0f);
		
		bounds.set(0.1f,0.2f,dimension.x - 0.2f, dimension.y - 0.1f);

		
		rot = MathUtils.random(0, 360);
		fac = MathUtils.random(-1, 1);
		// random(-1, 1) can return 0, which is turned into -1, so one direction is twice as
		// likely.
		fac = fac == 0? -1 : fac;
		
		reg = null;
		posX = 0;
		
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
		rot = MathUtils.random(0, 360);
	}
	
	@Override
	public void render(SpriteBatch batch){
		
		// Draw cangrejo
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
	
	@Override
	public void update(float delta){
			
		rot -= (fac * ((degreesPerSecond * delta) % 360));
		// x is recomputed from posInit.x each frame instead of added to, giving a swing of 1 on
		// each side. One full swing takes 360/70, or about 5.1 seconds.
		posX = posInit.x  + radio *  MathUtils.cosDeg(rot);
		position.x = posX;		
		super.update(delta);
	}
}
