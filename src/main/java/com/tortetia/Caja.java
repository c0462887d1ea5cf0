/*
 * A row of length identical crate tiles with a rectangular collision polygon sized to the row.
 * setLength and increaseLength rebuild both the bounds and the polygon.
 */
package com.tortetia;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class Caja extends AbstractGameObject{

	private TextureRegion reg;
	
	private int length;
	
	private float relX;
	private float relY;
	
	public float[] vertices = new float[8];

	public Caja(){
		init();
	}
	
	private void init(){
		dimension.set(0.7f,0.7f); 
		
		reg = AssetsGame2.instance.caja.caja;

		setLength(1);
		
		relX = 0;
		relY = 0;
	}

	public void setLength(int Length){
		length = Length;
		// For length 2, the width is 0.7*2+0.3 = 1.7 and the height is 0.6, with a 0.3 inset on
		// the left.
		bounds.set(0.3f,0,dimension.x * length + 0.3f, dimension.y - 0.1f);

		vertices[0] = bounds.x;
		vertices[1] = bounds.y;
		// bounds.width is used as the x of the right edge, not bounds.x plus width.
		vertices[2] = bounds.width;
		vertices[3] = bounds.y;
		vertices[4] = bounds.width ;
		vertices[5] = bounds.height ;
		vertices[6] = bounds.x ;
		vertices[7] = bounds.height ;
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
	}
	
	public void increaseLength(int cuanto){
		setLength(length + cuanto);
	}
	
	@Override
	public void render(SpriteBatch batch){

		relX = 0;
		relY = 0;
		
	// Placing the first caja
		
		relX += dimension.x;
	
	// Render Cajas
		for(int i = 0; i < length; ++i){
			
			Texture tex = reg.getTexture();

			float x = position.x + relX;
			float y = position.y + relY;
		
			batch.draw(tex,x, y, 
							origin.x, origin.y, 
							dimension.x, dimension.y,
							scale.x, scale.y,
							rotation,
							reg.getRegionX(), reg.getRegionY(),
							reg.getRegionWidth(), reg.getRegionHeight(),
							false,false);
			
			relX += dimension.x;
		}
		
}

}
