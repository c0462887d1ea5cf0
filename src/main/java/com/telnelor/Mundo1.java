package com.telnelor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.menu.AssetsMenu;
import com.util.AbstractGameObject;

/**
 * World 1 background, 17 wide by 8.3 high, drawn from the whole texture.
 */
public class Mundo1 extends AbstractGameObject implements Disposable{
	private Texture regMundo;
	
	public Mundo1(){
		init();
	}
	
	private void init(){
		dimension.set(17f, 8.3f);
		regMundo=AssetsMenu.instance.levelDecoration.Mundo1;
	}

	/**
	 * Uses the camera x,y unchanged as the lower-left corner of the image.
	 */
	public void updateScrollPosition(Vector2 camPosition) {
		position.set(camPosition.x, camPosition.y);
	}
	
	@Override
	public void render( SpriteBatch spriteBatch ) {
		spriteBatch.draw(regMundo, this.position.x,  this.position.y, // x + y
				this.origin.x, this.origin.y, // origen
				this.dimension.x, this.dimension.y, // dimension
				this.scale.x, this.scale.y, // escala
				this.rotation,
				0, 0, // region xy a 0
				regMundo.getWidth(), regMundo.getHeight(), // w y h
				false, false); // flip x e y
	
	}

	@Override
	public void dispose() {
		// The texture belongs to AssetsMenu's asset manager, which frees it.
	}
}
