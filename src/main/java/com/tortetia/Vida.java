/*
 * Collectable life pickup: init sets a 0.5 by 0.5 size, its animation and a square collision
 * polygon; render draws the current frame only while collected is false, and getScore always
 * returns 1.
 */
package com.tortetia;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

/**
 * Clase Vida que representa una vida. Este elemento se puede coleccionar.
 *
 */
public class Vida extends AbstractGameObject {
	
	private Animation anim;
	private TextureRegion reg;
	
	/**
	 * init sets this to false; once it is true, render draws nothing.
	 */
	public boolean collected;
	
	//Polígono
	public float[]vertices=new float[8];
	
	
	public Vida(){
		init();
	}
	
	public void init(){		
		dimension.set(0.5f, 0.5f);
		anim = AssetsGame2.instance.vida.anim;
		setAnimation(anim);
		bounds.set(0, 0, dimension.x, dimension.y);		
		collected = false;
		reg=null;
		
		//Inicializamos el polígono
		vertices[0]=bounds.x;
		// The square matches the bounds, with corners (0, 0), (0.5, 0), (0.5, 0.5) and (0, 0.5).
		vertices[1]=bounds.y;
		vertices[2]=bounds.width;
		vertices[3]=bounds.y;
		vertices[4]=bounds.width;		
		vertices[5]=bounds.height;		
		vertices[6]=bounds.x;		
		vertices[7]=bounds.height;
		
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
		
	}
	
	public int getScore(){
		return 1;
	}
	
	@Override
	public void render(SpriteBatch batch) {
		if(collected==false){
			reg = animation.getKeyFrame(stateTime, true);		
			
			batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(),  reg.getRegionHeight(), false, false);
		}
	}
}
