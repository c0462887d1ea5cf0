/*
 * Draws a map button that shows a red region while locked and a green one while unlocked. When
 * unlocked, a particle effect is drawn behind it. bloqueado is public and read on every render.
 * update keeps the effect anchored to the button and advances it. dispose frees the effect, which
 * init loads from the internal particle folder.
 */
package com.telnelor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.menu.AssetsMenu;
import com.util.AbstractGameObject;

public class ButtonMap extends AbstractGameObject implements Disposable {
	public ParticleEffect effDesbloqueado=new ParticleEffect();
	/**
	 * Starts true in init, so a new button shows red until something clears it.
	 */
	public boolean bloqueado;
	private TextureRegion regBotonRojo;
	private TextureRegion regBotonVerde;
	private TextureRegion reg;
	
	public ButtonMap(){
		init();
	}
	
	public void init() {
		dimension.set( 0.6f, 0.6f );
		//estado
		bloqueado=true;
				
		//regiones
		regBotonRojo=AssetsMenu.instance.boton.botonRojo;
		regBotonVerde=AssetsMenu.instance.boton.botonVerde;
		bounds.set( 0, 0, dimension.x, dimension.y );
		
		//efecto
		effDesbloqueado.load(Gdx.files.internal("particle/desbloqueado.pfx"), Gdx.files.internal("particle"));
		// reg only holds the region chosen for the current frame; render assigns it before each
		// draw.
		reg=null;
	}
	
	@Override
	public void render( SpriteBatch spriteBatch ) {
		if (bloqueado){
			reg=regBotonRojo;
		}else{
			reg=regBotonVerde;
			// The effect is drawn first, so the button texture is painted over it.
			effDesbloqueado.draw(spriteBatch);
			
		}
		spriteBatch.draw(reg.getTexture(), this.position.x,  this.position.y, // x + y
				this.origin.x, this.origin.y, // origen
				this.dimension.x, this.dimension.y, // dimension
				this.scale.x, this.scale.y, // escala
				this.rotation,
				reg.getRegionX(), reg.getRegionY(), // region xy
				reg.getRegionWidth(), reg.getRegionHeight(), // w y h
				false, false); // flip x e y
	
	}
	
	@Override
	public void update(float deltaTime){
		//move effect
		effDesbloqueado.setPosition(position.x+0.3f, position.y+0.4f);
		effDesbloqueado.update(deltaTime);
	}
	
	@Override
	public void dispose(){
		// ParticleEffect holds loaded resources, so the owner must call dispose when done with the
		// button.
		effDesbloqueado.dispose();
		
	}
}
