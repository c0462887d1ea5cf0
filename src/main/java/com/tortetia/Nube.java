/*
 * A cloud that, until collected, draws a looping particle effect with the sprite on top and pulses
 * in size. Each update runs a half-second timer that flips between growing and shrinking, and
 * moves the collision polygon and the effect to the current position. The effect is loaded and
 * started in init, and dispose frees it.
 */
package com.tortetia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class Nube extends AbstractGameObject implements Disposable {

    private TextureRegion reg;
    public float[] vertices;
    public boolean collected;
    public ParticleEffect particles;

    /**
     * Scale change per second during a phase, so one 0.5 s phase changes the scale by 0.5.
     */
    private final float scalePerSecond = 1.0f;
    private final float SCALE_TIME = 0.5f;
    private float scaleTimeLeft;
	private boolean agrandar;
    private float factor;

    public Nube () {
    	vertices = new float[8];
        particles = new ParticleEffect();
    	init();
    }

    public void init() {
    	dimension.set(0.6f, 0.6f);
        reg = AssetsGame2.instance.nube.nube;
        bounds.set(0, 0, dimension.x, dimension.y);
        collected = false;

		// False means the first phase shrinks.
		agrandar = false;
        scaleTimeLeft = SCALE_TIME;
        origin.set(dimension.x / 2, dimension.y / 2);
        
        factor=0;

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
        // The effect is loaded here, before start is called below.
        particles.load(Gdx.files.internal("particle/win.pfx"), Gdx.files.internal("particle"));

        // The 0.3 offset is half of the 0.6 size, which centres the effect on the sprite.
        particles.setPosition(position.x + 0.3f, position.y + 0.3f);
        particles.start();
    }
    
    @Override
    public void render (SpriteBatch batch) {
        // DRAW CLOUD
        if (!collected) {
            // Particles are drawn first, so the sprite covers them.
            particles.draw(batch);
        	batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y,
                    dimension.x, dimension.y, scale.x, scale.y, rotation,
                    reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(),
                    reg.getRegionHeight(), false, false);
        }
    }

    @Override
    public void update (float deltaTime) {
        particles.update(deltaTime);
        // UPDATE SCALE ANIMATION   
        factor = 0.0f;
        // Example: with deltaTime 0.1 the timer goes 0.5, 0.4, 0.3 and so on, reaching 0 after
        // five frames, when it resets and the direction flips.
        scaleTimeLeft -= deltaTime;
        	if (scaleTimeLeft <= 0) {
        		scaleTimeLeft = SCALE_TIME;
        		agrandar = !agrandar;
        	}
		// Each frame adds plus or minus 0.1 at deltaTime 0.1, so one phase changes the scale by
		// 0.5 before reversing.
		factor = agrandar ? scalePerSecond * deltaTime : -scalePerSecond * deltaTime;
		scale.set(scale.x + factor, scale.y + factor);

        // Init placed the polygon at the position held during construction, so it has to follow
        // position here.
        poligono.setPosition(position.x, position.y);
        particles.setPosition(position.x+0.3f, position.y +0.3f);
    }

    @Override
	public void dispose () {
        particles.dispose();
    }
	
}
