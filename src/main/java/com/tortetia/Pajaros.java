/*
 * A bird that loops its animation and bobs up and down on a sine wave around its starting height.
 * Each update moves a decreasing angle forward, derives y from posInit.y, then hands on to the
 * superclass update. restart puts it back at posInit with the angle at zero.
 */
package com.tortetia;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class Pajaros extends AbstractGameObject {

    private TextureRegion reg;
	private Animation anim;
    public float[] vertices;

    private final float degreesPerSecond = 100.0f;
    private final float radio = 1.0f;
    private float rot;
    private float posY;

    public Pajaros () {
    	vertices = new float[8];
    	init();
        
    }

    public void init() {

    	dimension.set(0.6f, 0.6f);
        anim = AssetsGame2.instance.pajaros.anim;
        setAnimation(anim);

		stateTime = MathUtils.random(0.0f, 1.0f); // CADA PAJARO EMPIEZA EN UN MOMENTO DISTINTO DE LA ANIMACION

        bounds.set(0, 0, dimension.x, dimension.y);

        rot = 0;   
        reg = null;   

        posY = 0; 

        // Diamond through the midpoints of each edge: for a 0.6 square, (0.3,0), (0.6,0.3),
        // (0.3,0.6), (0,0.3).
        vertices[0] = bounds.width * 0.5f ;
        vertices[1] = bounds.y;
        vertices[2] = bounds.width;
        vertices[3] = bounds.height * 0.5f;
        vertices[4] = bounds.width * 0.5f;
        vertices[5] = bounds.height ;
        vertices[6] = bounds.x ;
        vertices[7] = bounds.height * 0.5f;

        poligono.setVertices(vertices);
        poligono.setPosition(position.x, position.y);
    }

    /**
     * With rot back at 0, the sine term is 0, so the next update also gives y equal to posInit.y.
     */
    public void restart() {
		position.set(posInit);
		rot = 0;
	}

    @Override
    public void render (SpriteBatch batch) {
    	reg = animation.getKeyFrame(stateTime, true);
    	
        batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y,
                   dimension.x, dimension.y, scale.x, scale.y, rotation,
                   reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(),
                   reg.getRegionHeight(), false, false);
    }

    @Override
    public void update (float deltaTime) {

    	// The modulo applies only to this frame's step, so rot keeps growing more negative; sinDeg
    	// accepts any angle.
    	rot -= degreesPerSecond * deltaTime % 360;
        // Example: at rot -90 the sine is -1, so y = posInit.y - 1. Y stays within ±1 of its
        // start, and one full cycle takes 360/100 = 3.6 s.
        posY = posInit.y  + radio * MathUtils.sinDeg(rot);
        position.y = posY;

        super.update(deltaTime);
    }
}
