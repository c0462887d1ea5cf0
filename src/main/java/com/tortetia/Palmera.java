/*
 * A palm tree that loops its animation, is mirrored at random, and can release a leaf particle
 * effect. Outside code sets the public startEff flag; the next update starts the effect once and
 * clears the flag. Every update places the effect 1.5 above the base, render draws the tree and
 * then the particles, restart clears the flag, and dispose frees the effect.
 */
package com.tortetia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class Palmera extends AbstractGameObject implements Disposable {

	private TextureRegion reg;
    private Animation anim;
    private boolean palmReverse;
    public ParticleEffect hojasParticles; 

    public float[] vertices;
    private float relX, relY;
    public boolean startEff;

    public Palmera () {
    	hojasParticles = new ParticleEffect();
    	vertices = new float[8];
    	init();
    }

	private void init() {

		dimension.set(1.3f, 2.4f);
		// Insets the hitbox inside the 1.3 by 2.4 sprite: x 0.1, width 1.0, height 2.2.
		bounds.set(0.1f, 0, dimension.x-0.3f, dimension.y-0.2f);

		anim = AssetsGame2.instance.palmera.palmera;
		setAnimation(anim);
		reg=null;
        relX = 0;   
        // Draw offset only: the sprite is drawn 0.05 higher, while the polygon stays at position.
        relY = 0.05f;    
		// Used as flipX in render, so about half the palms face the other way.
		palmReverse = MathUtils.randomBoolean();	
		
		hojasParticles.load(Gdx.files.internal("particle/palmera.pfx"), Gdx.files.internal("particle"));
		
		startEff = false;

		// Width and height act as far-corner coordinates, so the quad spans x 0.1 to 1.0 and y 0
		// to 2.2.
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
		// para que coja el efecto de nuevo
		startEff = false;
	}

    @Override
    public void render (SpriteBatch batch) {
    	
    	reg = animation.getKeyFrame(stateTime, true);
    	
        batch.draw(reg.getTexture(), position.x + relX, position.y+ relY, origin.x, origin.y,
                   dimension.x, dimension.y, scale.x, scale.y, rotation,
                   reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(),
                   reg.getRegionHeight(), palmReverse, false);
        
        hojasParticles.draw(batch); //DIBUJA LAS HOJAS SI EL EFECTO SE HA ACTIVADO
    }

    @Override
    public void update (float deltaTime) {
        super.update(deltaTime);
        // Clearing the flag makes start run once per request, not on every frame.
        if(startEff){
        	hojasParticles.start();
        	startEff = false;
        }
        // The effect's position is set on every update, so it follows the palm if position
        // changes.
        hojasParticles.setPosition(position.x, position.y+1.5f);
        hojasParticles.update(deltaTime);
    }
    
	@Override
	public void dispose () {
	    hojasParticles.dispose();
	}
}
