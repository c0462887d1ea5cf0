package com.telnelor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.menu.AssetsMenu;
import com.util.AbstractGameObject;

/**
 * 8.3 by 8.3 overlay that follows the camera. Its texture stays AssetsMenu's.
 */
public class ComingSoon extends AbstractGameObject implements Disposable{
	private Texture reg;
	
	public ComingSoon(){
		init();
	}
	
	private void init(){
		dimension.set(8.3f, 8.3f);
		reg=AssetsMenu.instance.levelDecoration.ComingSoon;
	}

	/**
	 * Copies the camera x,y as-is. The image is drawn from that point as its corner, not centered
	 * on it.
	 */
	public void updateScrollPosition(Vector2 camPosition) {
		position.set(camPosition.x, camPosition.y);
	}
	
	@Override
	public void render( SpriteBatch spriteBatch ) {
		spriteBatch.draw(reg, this.position.x,  this.position.y, // x + y
				this.origin.x, this.origin.y, // origen
				this.dimension.x, this.dimension.y, // dimension
				this.scale.x, this.scale.y, // escala
				this.rotation,
				0, 0, // region xy a 0
				reg.getWidth(), reg.getHeight(), // w y h
				false, false); // flip x e y
	
	}

	@Override
	public void dispose() {
		// The texture belongs to AssetsMenu's asset manager, which frees it.
	}
}
