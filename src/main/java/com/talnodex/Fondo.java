/*
 * Draws a background strip of three copies of one texture that follows the camera with a slight
 * parallax and darkens as it moves right. updateScrollPosition should run before render each
 * frame, since render reads position both to place and to tint the strip.
 */
package com.talnodex;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class Fondo extends AbstractGameObject implements Disposable {
	public Texture reg;

	private float tintColor;
	
	public Texture regFondo;
	
	private float xRel;
	private final int START_TINTING = 150;
	private final int RESTANTE_MAPA = 150;
	
	public Fondo(int length) {
		init();
	}
	
	private void init() {
		dimension.set(10, 10);
		
		regFondo = AssetsGame1.instance.levelDecoration.fondo;
		
		origin.x = -dimension.x;
		tintColor = 1.0f;
		
		reg = null;
		xRel = 0; 
	}
	
	private void drawFondo(SpriteBatch batch, float parallaxSpeedX) {
		reg = regFondo;
		
		// Above x 150 the tint falls linearly as (300 - x) / 150, so x 225 gives 0.5 and x 300
		// gives 0; at or below 150 the strip keeps full brightness.
		tintColor = (position.x > START_TINTING) ? (START_TINTING -(position.x-START_TINTING))/START_TINTING : 1.0f;
		batch.setColor(tintColor, tintColor, tintColor, 0.9f); 

		xRel = 0;
		
       	// With origin.x at -10 and speed 0.97, position.x 100 puts the copies at 87, 97 and 107;
       	// the outer two are flipped horizontally so their seams mirror the middle one.
       	batch.draw(reg,origin.x + xRel + position.x * parallaxSpeedX,position.y,origin.x,origin.y,dimension.x,dimension.y,scale.x,scale.y,rotation,0,0,reg.getWidth(),reg.getHeight(),true,false);
       	xRel += dimension.x; 
       	batch.draw(reg,origin.x + xRel + position.x * parallaxSpeedX,position.y,origin.x,origin.y,dimension.x,dimension.y,scale.x,scale.y,rotation,0,0,reg.getWidth(),reg.getHeight(),false,false);
       	xRel += dimension.x; 
       	batch.draw(reg,origin.x + xRel + position.x * parallaxSpeedX,position.y,origin.x,origin.y,dimension.x,dimension.y,scale.x,scale.y,rotation,0,0,reg.getWidth(),reg.getHeight(),true,false);
       	
       	// Restores white so sprites drawn after the background are not tinted.
       	batch.setColor(1.0f,1.0f,1.0f,1.0f);
	}
	
	//Para que acompañe al level que sigue la camara;
	public void updateScrollPosition (Vector2 camPosition){
		position.set(camPosition.x-4, camPosition.y-4);
	}
	
	public void render(SpriteBatch batch) {
		drawFondo(batch,0.97f);
	}

	
	public void dispose() {
		// The texture belongs to AssetsGame1's asset manager, which frees it.
	}
}
