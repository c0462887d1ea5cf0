/*
 * Draws the Twitter region from AssetsMenu as a 0.7 by 0.6 object, with bounds covering that area.
 * init runs from the constructor.
 */
package com.telnelor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.menu.AssetsMenu;
import com.util.AbstractGameObject;

public class ButtonTweet extends AbstractGameObject{
	private TextureRegion regTwitter;
	
	public ButtonTweet(){
		init();
	}
	
	public void init() {
		// The extra 0.1 of width over the other 0.6 square buttons stretches the region
		// horizontally.
		dimension.set( 0.7f, 0.6f );
				
		//regiones
		regTwitter=AssetsMenu.instance.levelDecoration.twitter;
		bounds.set( 0, 0, dimension.x, dimension.y );
	}
	
	@Override
	public void render( SpriteBatch spriteBatch ) {
		// Draws the region's sub-rectangle of its texture, scaled to dimension.
		spriteBatch.draw(regTwitter.getTexture(), this.position.x,  this.position.y, // x + y
				this.origin.x, this.origin.y, // origen
				this.dimension.x, this.dimension.y, // dimension
				this.scale.x, this.scale.y, // escala
				this.rotation,
				regTwitter.getRegionX(), regTwitter.getRegionY(), // region xy
				regTwitter.getRegionWidth(), regTwitter.getRegionHeight(), // w y h
				false, false); // flip x e y
		
	}
	
}
