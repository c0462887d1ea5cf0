/*
 * Draws the Facebook region from AssetsMenu as a 0.6 by 0.6 object, with bounds covering that same
 * area. The constructor runs init, so the region and size are set before the first render.
 */
package com.telnelor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.menu.AssetsMenu;
import com.util.AbstractGameObject;

public class ButtonFacebook extends AbstractGameObject{
	private TextureRegion regFacebook;
	
	public ButtonFacebook(){
		init();
	}
	
	public void init() {
		dimension.set( 0.6f, 0.6f );
				
		//regiones
		regFacebook=AssetsMenu.instance.levelDecoration.facebook;
		bounds.set( 0, 0, dimension.x, dimension.y );
	}
	
	@Override
	public void render( SpriteBatch spriteBatch ) {
		// Only the atlas region's own sub-rectangle of the shared texture is drawn. It is
		// stretched to dimension and transformed by origin, scale and rotation.
		spriteBatch.draw(regFacebook.getTexture(), this.position.x,  this.position.y, // x + y
				this.origin.x, this.origin.y, // origen
				this.dimension.x, this.dimension.y, // dimension
				this.scale.x, this.scale.y, // escala
				this.rotation,
				regFacebook.getRegionX(), regFacebook.getRegionY(), // region xy
				regFacebook.getRegionWidth(), regFacebook.getRegionHeight(), // w y h
				false, false); // flip x e y
		
	}
	
}
