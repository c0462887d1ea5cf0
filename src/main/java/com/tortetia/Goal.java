/*
 * Draws a looping animated goal sprite anchored at its bottom centre and builds a collision quad
 * from its bounds. The constructor allocates the vertex array before init fills it, and render
 * picks the current frame from stateTime on every call.
 */
package com.tortetia;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class Goal extends AbstractGameObject {
	private Animation anim;
    private TextureRegion reg;
    public float[] vertices;
    
    public Goal () {
    	vertices = new float[8];
    	init();
    }

    private void init () {
        dimension.set(1.2f, 1.6f);

        anim = AssetsGame2.instance.levelDecoration.goalAnim;
        setAnimation(anim);

        // The y is Float.MIN_VALUE, the smallest positive float, and the height is
        // Float.MAX_VALUE, so the quad runs from just above zero up to the largest float.
        bounds.set(1, Float.MIN_VALUE, 10, Float.MAX_VALUE);

        // Render subtracts origin, so with width 1.2 the sprite is drawn from position.x - 0.6 and
        // position marks its bottom centre.
        origin.set(dimension.x / 2, 0);
        
        reg = null; 

        // Width and height are used as far-corner coordinates, so the quad spans x 1 to 10.
        vertices[0] = bounds.x ;
        vertices[1] = bounds.y;
        vertices[2] = bounds.width;
        vertices[3] = bounds.y;
        vertices[4] = bounds.width ;
        vertices[5] = bounds.height ;
        vertices[6] = bounds.x ;
        vertices[7] = bounds.height ;

        poligono.setVertices(vertices);
        poligono.setPosition(position.x, position.y);

    }

   @Override
    public void render (SpriteBatch batch) {
        // Passing true loops the animation, wrapping stateTime past its length.
        reg = animation.getKeyFrame(stateTime, true);

        // DRAW GOAL
        batch.draw(reg.getTexture(), 
        		position.x - origin.x, position.y - origin.y,
                origin.x, origin.y, dimension.x, dimension.y, 
                scale.x, scale.y, rotation,
                reg.getRegionX(), reg.getRegionY(),
                reg.getRegionWidth(), reg.getRegionHeight(), 
                false, false);
    }
	
}
