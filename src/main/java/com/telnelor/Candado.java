package com.telnelor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.menu.AssetsMenu;
import com.util.AbstractGameObject;

/**
 * Padlock for one world: a faded world title above it, a closed or open lock, and a gamba icon
 * with unlock text below.
 */
public class Candado extends AbstractGameObject{
	public boolean bloqueado;
	private int world;
	private TextureRegion regAbierto;
	private TextureRegion regCerrado;
	private TextureRegion regTitulo;
	private TextureRegion regGamba;
	private TextureRegion regDesbloquear;
	private TextureRegion reg;
	
	public Candado( int w){
		world=w;
		init();
	}
	
	public void init(){
		dimension.set(0.5f, 0.7f);
		bloqueado=true;
		
		//Regiones de imagenes
		regAbierto=AssetsMenu.instance.candado.candadoAbierto;
		regCerrado=AssetsMenu.instance.candado.candadoCerrado;
		regGamba=AssetsMenu.instance.levelDecoration.gamba;
		// Only world 2 assigns the title and unlock-text regions. Any other world leaves both
		// unassigned, and render draws neither.
		switch (world){
			case 2:
				regTitulo=AssetsMenu.instance.candado.world2Nombre;
				regDesbloquear=AssetsMenu.instance.candado.world2Desbloquear;
				break;
			case 3:
				break;
			default:
				Gdx.app.debug(null, "error en candado no existe el mundo");
				break;
		}
		bounds.set(0, 0, dimension.x, dimension.y);
		reg=null;
	}
	
	@Override
	public void render( SpriteBatch spriteBatch ) {
		//dibuja
		spriteBatch.setColor(1, 1, 1, 0.5f);
		//nombre de mundo de fondo
		if (regTitulo != null)
		spriteBatch.draw(regTitulo.getTexture(), this.position.x-0.4f,  0.7f+this.position.y, // x + y
				this.origin.x, this.origin.y, // origen
				1.2f, 0.5f, // dimension
				this.scale.x, this.scale.y, // escala
				this.rotation,
				regTitulo.getRegionX(), regTitulo.getRegionY(), // region xy
				regTitulo.getRegionWidth(), regTitulo.getRegionHeight(), // w y h
				false, false); // flip x e y

		// Back to opaque so the lock, the icon, the text and anything drawn later in the batch are
		// not faded.
		spriteBatch.setColor(1, 1, 1, 1);
		if (bloqueado){
			reg=regCerrado;
		}else{
			reg=regAbierto;
		}
		//candado
		spriteBatch.draw(reg.getTexture(), this.position.x,  this.position.y, // x + y
				this.origin.x, this.origin.y, // origen
				this.dimension.x, this.dimension.y, // dimension
				this.scale.x, this.scale.y, // escala
				this.rotation,
				reg.getRegionX(), reg.getRegionY(), // region xy
				reg.getRegionWidth(), reg.getRegionHeight(), // w y h
				false, false); // flip x e y
		// The gamba and the unlock text share a row 0.35 below the lock. The icon spans x-0.3 to x
		// and the text spans x to x+0.7.
		reg=regGamba;
		//Gamba
		spriteBatch.draw(reg.getTexture(), this.position.x-0.3f,  this.position.y - 0.35f, // x + y
				this.origin.x, this.origin.y, // origen
				0.3f, 0.3f, // dimension
				this.scale.x, this.scale.y, // escala
				this.rotation,
				reg.getRegionX(), reg.getRegionY(), // region xy
				reg.getRegionWidth(), reg.getRegionHeight(), // w y h
				false, false); // flip x e y
		//texto de desbloquear
		if (regDesbloquear != null)
		spriteBatch.draw(regDesbloquear.getTexture(), this.position.x,  this.position.y - 0.35f, // x + y
				this.origin.x, this.origin.y, // origen
				0.7f, 0.3f, // dimension
				this.scale.x, this.scale.y, // escala
				this.rotation,
				regDesbloquear.getRegionX(), regDesbloquear.getRegionY(), // region xy
				regDesbloquear.getRegionWidth(), regDesbloquear.getRegionHeight(), // w y h
				false, false); // flip x e y
		
	}
}
