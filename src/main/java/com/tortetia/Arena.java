/*
 * Draws a sand platform of length tiles in one row: a left edge piece, then length-2 middle
 * pieces, then a mirrored edge piece on the right. It keeps a four-point collision polygon whose
 * width follows the length. setLength and increaseLength rebuild both bounds and the polygon, so
 * the shape always matches the latest length.
 */
package com.tortetia;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class Arena extends AbstractGameObject{

	private TextureRegion regEdge;
	private TextureRegion regMiddle;
	
	private int length;
	
	private float relX;
	private float relY;
	private TextureRegion reg;
	
	public float[] vertices = new float[8];
	
	public Arena(){
		init();
	}
	
	private void init(){
		dimension.set(1f,0.75f);
		
		regEdge = AssetsGame2.instance.arena.edge;
		regMiddle = AssetsGame2.instance.arena.middle;

		setLength(1);
		reg = null;
		relX = 0;
		relY = 0;
	}

	public void setLength(int Length){
		length = Length;
		// For length 3, the width is 1*3-0.2 = 2.8 and the height is 0.75*0.6 = 0.45, with a 0.3
		// inset on the left.
		bounds.set(0.3f,0,dimension.x * length - 0.2f, dimension.y * 0.6f);

		vertices[0] = bounds.x;
		vertices[1] = bounds.y;
		// bounds.width is used as an x coordinate, and the right side slopes inward. For length 3,
		// the base ends at 2.7 and the top ends at 2.5.
		vertices[2] = bounds.width - 0.1f;
		vertices[3] = bounds.y;
		vertices[4] = bounds.width - 0.3f;
		vertices[5] = bounds.height;
		vertices[6] = bounds.x;
		vertices[7] = bounds.height;
		poligono.setVertices(vertices);
		// The polygon uses position as it stands at this call.
		poligono.setPosition(position.x, position.y);

	}
	
	public void increaseLength(int cuanto){
		setLength(length + cuanto);
	}
	
	@Override
	public void render(SpriteBatch batch){

		relX = 0;
		relY = 0;

		reg = regEdge;
	
	// Render Edge
		Texture tex = reg.getTexture();

		float x = position.x +  relX;
		float y = position.y +  relY;
		
		batch.draw(tex,x, y, 
					origin.x, origin.y, 
					dimension.x, dimension.y,
					scale.x ,scale.y,
					rotation,
					reg.getRegionX(), reg.getRegionY(),
					reg.getRegionWidth(), reg.getRegionHeight(),
					false,false);
		
		relX += dimension.x;

		reg = regMiddle;
	// Render Middle
		for(int i = 1; i < length - 1; ++i){
			Texture texM = reg.getTexture();

			float xM = position.x +  relX;
			float yM = position.y +  relY;
			
			batch.draw(texM,xM, yM, 
						origin.x, origin.y, 
						dimension.x, dimension.y,
						scale.x ,scale.y,
						rotation,
						reg.getRegionX(), reg.getRegionY(),
						reg.getRegionWidth(), reg.getRegionHeight(),
						false,false);
			relX += dimension.x;
		}
		
		reg = regEdge;
	// Render Edge
		Texture texE = reg.getTexture();

		float xE = position.x +  relX;
		float yE = position.y +  relY;

		// The closing edge is flipped horizontally so it mirrors the left edge, and its origin is
		// shifted by one tile width to match.
		batch.draw(texE,xE, yE, 
					dimension.x + origin.x, origin.y, 
					dimension.x, dimension.y,
					scale.x ,scale.y,
					rotation,
					reg.getRegionX(), reg.getRegionY(),
					reg.getRegionWidth(), reg.getRegionHeight(),
					true,false);
	}
}
