/*
 * Solid platform drawn as a left edge, length - 1 middle tiles and a mirrored right edge, each one
 * unit wide. setLength rebuilds bounds and the collision rectangle, so every change of length goes
 * through it to keep both in step.
 */
package com.talnodex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class Rail extends AbstractGameObject {
	
	private int length;
	private TextureRegion regEdge; 
	private TextureRegion regMiddle;
	private TextureRegion reg;
	
	private float relX, relY;
	public float[] vertices;
	
	public Rail() {
		vertices = new float[8];
		init();
	}
	
	private void init() {
		dimension.set(1f,.75f);
		
		regEdge = AssetsGame1.instance.rail.edge;
		regMiddle = AssetsGame1.instance.rail.middle;
		// Needs vertices already allocated, which the constructor does before calling init.
		setLength(1);
		reg = null;
		
		relX = 0;
		relY = 0;
	}
	
	public void setLength(int Length) {
		length = Length;
		// For length 3 the rectangle spans x 0.3 to 3.1 and y 0 to 0.45, since its right edge is
		// bounds.width used as a coordinate.
		bounds.set(0.3f,0, dimension.x*length+0.1f,dimension.y*0.6f);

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
	
	public void increaseLength(int cuanto) {
		setLength(length + cuanto);
	}
	
	public void render(SpriteBatch batch) {
		relX = 0;
		relY = 0;
		
		reg = regEdge;
    	batch.draw(reg.getTexture(),relX + position.x, relY + position.y,origin.x,origin.y,
    			   dimension.x,dimension.y,scale.x,scale.y,rotation,reg.getRegionX(),reg.getRegionY(),
    			   reg.getRegionWidth(),reg.getRegionHeight(),false,false);
    	relX += dimension.x;
    	reg = regMiddle;
    	
       	for (int i = 0; i < this.length-1; i++) {
        	batch.draw(reg.getTexture(),relX + position.x,relY + position.y,origin.x,origin.y,
        			   dimension.x,dimension.y,scale.x,scale.y,rotation,reg.getRegionX(),reg.getRegionY(),
        			   reg.getRegionWidth(),reg.getRegionHeight(),false,false);
        	relX += dimension.x; 
       	}
       	
    	reg = regEdge;
    	// Pulls the right edge back half a tile so it overlaps the last piece; with length 3 the
    	// pieces sit at 0, 1 and 2 and the flipped edge at 2.5.
    	relX -= dimension.x/2;
    	batch.draw(reg.getTexture(),relX + position.x, relY + position.y, dimension.x + origin.x, origin.y,
 			   dimension.x,dimension.y,scale.x,scale.y,rotation,reg.getRegionX(),reg.getRegionY(),
 			   reg.getRegionWidth(),reg.getRegionHeight(),true,false);
	}
}
