/*
 * Level goal: an animated sprite whose collision polygon spans x 1 to 10 in local units and
 * reaches from just above 0 up to the largest float.
 */
package com.talnodex;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class Goal extends AbstractGameObject {
	private Animation anim;
	private TextureRegion reg;
	public float[] vertices;
	
	public Goal() {
		vertices = new float[8];
		init();
	}

	private void init() {
		dimension.set(1.2f, 1.6f);
		
		anim = AssetsGame1.instance.levelDecoration.goalAnim;
		setAnimation(anim);
		
		// Float.MIN_VALUE is the smallest positive float, so the band starts just above 0, not far
		// below it.
		bounds.set(1,Float.MIN_VALUE,10,Float.MAX_VALUE);
		origin.set(dimension.x/2, 0);
		reg = null;
		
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
	
	public void render(SpriteBatch batch) {
        reg = animation.getKeyFrame(stateTime, true);
        
        // Subtracting origin (0.6, 0) centres the 1.2-wide sprite on position.x with its base at
        // position.y; the animation loops on stateTime.
        batch.draw(reg.getTexture(),position.x-origin.x,position.y-origin.y,origin.x,origin.y,dimension.x,dimension.y,scale.x, scale.y,rotation,reg.getRegionX(),reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(),false,false);
	}
}
