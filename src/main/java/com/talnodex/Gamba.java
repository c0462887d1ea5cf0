/*
 * Collectible that shows a sprite until collected is set, then plays a spark particle effect in
 * its place; circular ones orbit their starting point. update moves the pickup and keeps the spark
 * on its top-right corner, so it should run before render. restart clears the collected and effect
 * flags and puts the orbit angle back to its initial value.
 */
package com.talnodex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class Gamba extends AbstractGameObject implements Disposable  {
	public ParticleEffect chispa;
	public boolean collected;
	private boolean effStart;
	private TextureRegion regGambas; 
	private TextureRegion reg;
	private final float degreesPerSecond = 120;
	private float posX, posY;
	private final float radio = 1;
	public float[]vertices;
	private boolean circular;
	private float rot;
	private int rotInit;
	
	public Gamba(boolean cir, int rotacion) {
		vertices = new float[8];
		chispa = new ParticleEffect();
		circular=cir;
		rot=rotacion;
		rotInit=rotacion;

		init();
	}

	public void init() {
		dimension.set(0.5f,0.5f);
		
		regGambas = AssetsGame1.instance.gamba.gamba;
		
		bounds.set(0,0,dimension.x, dimension.y);
		
		
		chispa.load(Gdx.files.internal("particle/gamba.pfx"), Gdx.files.internal("particle"));
		
		collected = false;
		effStart=false;
		reg = null;
		posX=0;
		posY=0;

        // The collision polygon is the 0.5 by 0.5 bounds as a rectangle with corners (0,0),
        // (0.5,0), (0.5,0.5) and (0,0.5), using bounds.width and height as coordinates.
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
		effStart = false;
		collected = false;
		rot=rotInit;
	}

public void render(SpriteBatch batch) {
	
	if (collected) {
		// The first frame after collection only starts the effect, so sparks are drawn from the
		// next frame on.
		if (!effStart) {
			chispa.start();
			effStart = true;
		} else { 
			chispa.draw(batch);
		}
	}

	else { 
		reg = regGambas;
		batch.draw(reg.getTexture(),position.x,position.y,origin.x,origin.y,dimension.x,dimension.y,scale.x,scale.y,rotation,reg.getRegionX(),reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(),false,false);        
	}
}

@Override 
public void update (float deltaTime) {
	if(circular){
		// The step is (120 * deltaTime) % 360 degrees and the angle falls, so the pickup circles
		// clockwise with radius 1, one lap every 3 s; rot itself is not wrapped.
		rot-=degreesPerSecond*deltaTime%360;
		posX = posInit.x + MathUtils.cosDeg(rot)*radio;
		posY =posInit.y + MathUtils.sinDeg(rot)*radio;
		position.set(posX,posY);
	}
	super.update(deltaTime);
	chispa.setPosition(position.x+dimension.x, position.y+dimension.y);

	chispa.update(deltaTime);
}

public int getScore () {
	return 1;
}

	@Override
	public void dispose() {
		chispa.dispose();
	}
}
