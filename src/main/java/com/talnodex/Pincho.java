/*
 * Spike pair: a spike rising from position and a vertically flipped copy hanging above it, leaving
 * a gap between the tips. The lower spike collides through poligono and the upper through
 * poligonoArriba, which update moves with the object each frame.
 */
package com.talnodex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class Pincho extends AbstractGameObject {
	private TextureRegion reg;
	private TextureRegion regPincho; 
	public float[]vertices, verticesArriba;
	public Polygon poligonoArriba;
	
	public Pincho() {
		vertices = new float[10];
		verticesArriba = new float[10];
		init();
	}
	
	private void init() {
		dimension.set(.5f,8f);
		
		regPincho = AssetsGame1.instance.pincho.pincho;
		
		bounds.set(0,0,dimension.x, dimension.y);
		reg = null;
		
        // Lower hitbox is a pentagon 0.5 wide with straight sides up to y 7.6 and a point at
        // (0.25, 7.9).
        vertices[0] = bounds.x;
        vertices[1] = bounds.y;
        vertices[2] = bounds.width;
        vertices[3] = bounds.y;
        vertices[4] = bounds.width;
        vertices[5] = bounds.height-0.4f;
        vertices[6] = bounds.width*0.5f;
        vertices[7] = bounds.height-0.1f;
        vertices[8] = bounds.x;
        vertices[9] = bounds.height-0.4f;
        
        poligono.setVertices(vertices);
        poligono.setPosition(position.x, position.y);
        
        // Upper hitbox mirrors it: the point at (0.25, 0), the sides widening to full width at y
        // 0.4, then rising to 8.
        verticesArriba[0] = bounds.x;
        verticesArriba[1] = bounds.y+0.4f;
        verticesArriba[2] = bounds.width*0.5f;
        verticesArriba[3] = bounds.y;
        verticesArriba[4] = bounds.width;
        verticesArriba[5] = bounds.y+0.4f;
        verticesArriba[6] = bounds.width;
        verticesArriba[7] = bounds.height;
        verticesArriba[8] = bounds.x;
        verticesArriba[9] = bounds.height;
        
        poligonoArriba = new Polygon();
        
        poligonoArriba.setVertices(verticesArriba);
        poligonoArriba.setPosition(position.x, position.y+bounds.height+2f);
	}

	public void render(SpriteBatch batch) {
        reg = regPincho;
        
        // The upper sprite starts 2.1 above the lower one's top, at y + 8 + 2.1, and is flipped on
        // y so its point faces down.
        batch.draw(reg.getTexture(),position.x,2.1f+(position.y+dimension.y),origin.x,origin.y,dimension.x,dimension.y,scale.x,scale.y,rotation,reg.getRegionX(),reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(),false,true);
        batch.draw(reg.getTexture(),position.x,position.y,origin.x,origin.y,dimension.x,dimension.y,scale.x,scale.y,rotation,reg.getRegionX(),reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(),false,false);        
	}
	
	@Override
	public void update (float deltaTime) {
		super.update(deltaTime);
		// Places the upper hitbox 2.35 above the lower spike's top, replacing the 2 used in init.
		poligonoArriba.setPosition(position.x, position.y+bounds.height+2.35f);
	}
}
