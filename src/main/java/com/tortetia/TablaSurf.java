/*
 * A collectible surfboard that pulses in size and is drawn only until collected. Each update
 * counts down a half-second timer and flips between growing and shrinking when it runs out,
 * changing the scale by deltaTime each frame. It also moves the collision polygon to the current
 * position.
 */
package com.tortetia;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class TablaSurf extends AbstractGameObject {

	private TextureRegion reg;
	public float[] vertices;
    public boolean collected;

    /**
     * Scale change per second during a phase, so one 0.5 s phase changes the scale by 0.5.
     */
    private final float scalePerSecond = 1.0f;
    private final float SCALE_TIME = 0.5f;
    private float scaleTimeLeft;
	private boolean agrandar;
    private float factor;

    public TablaSurf () {
    	vertices = new float[8];
    	init();
    }

    public void init() {
    	dimension.set(0.6f, 0.8f);
        reg = AssetsGame2.instance.tablaSurf.tabla;
        bounds.set(0, 0, dimension.x, dimension.y);
        collected = false;

		// False makes the first phase shrink.
		agrandar = false;
        scaleTimeLeft = SCALE_TIME;
        // A centred origin makes the pulse grow and shrink around the board's centre, not its
        // corner.
        origin.set(dimension.x / 2, dimension.y / 2);
        
        factor=0;

        // A plain rectangle from (0,0) to (0.6,0.8).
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
        // DRAW BOARD
        if (!collected) {
        	batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y,
                    dimension.x, dimension.y, scale.x, scale.y, rotation,
                    reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(),
                    reg.getRegionHeight(), false, false);
        }
    }

    @Override
    public void update (float deltaTime) {
        // UPDATE SCALE ANIMATION   
        factor = 0.0f;
        // Example: at 60 frames per second, deltaTime is about 0.0167, so the timer runs out after
        // about 30 frames and the direction flips.
        scaleTimeLeft -= deltaTime;
        	if (scaleTimeLeft <= 0) {
        		scaleTimeLeft = SCALE_TIME;
        		agrandar = !agrandar;
        	}
		// Each frame adds plus or minus deltaTime, so a full phase changes the scale by about 0.5
		// in one direction.
		factor = agrandar ? scalePerSecond * deltaTime : -scalePerSecond * deltaTime;
		scale.set(scale.x + factor, scale.y + factor);

        // Init set the polygon at the position held during construction, so it has to follow
        // position here.
        poligono.setPosition(position.x, position.y);
    }
}
