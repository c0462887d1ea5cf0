/*
 * Bat enemy that flies in a circle of radius 3 around posInit while playing a looping animation.
 * update recomputes position from the angle each frame rather than adding to it, so restart only
 * needs to reset the angle.
 */
package com.talnodex;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class Murcielagos extends AbstractGameObject {
	private Animation anim;
	public boolean fallingMurcielagos;
	private float posX, posY;
	private TextureRegion reg;
	private float rot;
	private final float degreesPerSecond = 20;
	private final float radio = 3;
	public float[]vertices;
	
	public Murcielagos() {
		vertices = new float[8];
		init();
	}

	public void init() {
		dimension.set(1.2f,0.6f);
		
		anim = AssetsGame1.instance.murcielagos.anim;
		setAnimation(anim);
		// A random start between 0 and 1 s keeps several bats from flapping in step.
		stateTime = MathUtils.random(0.0f, 1.0f);
		
		bounds.set(0.1f,0.1f,dimension.x-0.1f, dimension.y-0.3f);
		
		fallingMurcielagos=false;
		rot=0;
		reg = null;
		posX=0;
		posY=0;

        // Using bounds' width and height as coordinates gives corners (0.1,0.1) to (1.1,0.3),
        // inside the 1.2 by 0.6 sprite.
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

	public void restart() {
		position.set(posInit);
		rot=0;
	}

	public void render(SpriteBatch batch) {
        reg = animation.getKeyFrame(stateTime, true);
        
		batch.draw(reg.getTexture(),position.x,position.y,origin.x,origin.y,dimension.x, dimension.y, scale.x,scale.y,rotation,reg.getRegionX(),reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(),false,false);
	}

	@Override 
	public void update (float deltaTime) {
		// At 20 degrees per second with a falling angle, one clockwise lap takes 18 s; at rot 0
		// the bat sits 3 units right of posInit.
		rot-=degreesPerSecond*deltaTime%360;
		posX=posInit.x+MathUtils.cosDeg(rot)*radio;
		posY=posInit.y+MathUtils.sinDeg(rot)*radio;
		position.set(posX,posY);
		
		super.update(deltaTime);
	}
}
