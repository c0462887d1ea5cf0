/*
 * A board tile that draws a card image chosen by its color, a face-down card while hidden, and
 * nothing once collected. init gives it a fixed 0.7 by 0.9 size with matching bounds. render picks
 * the texture region each frame from AssetsMiniGame, so casillaColor must be set before the first
 * draw.
 */
package com.menu.minigames13.minigamesobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.menu.minigames13.AssetsMiniGame;
import com.util.AbstractGameObject;

public class Casilla extends AbstractGameObject{
	public enum CASILLA_COLOR{
		CORAZON,VERDE,NARANJA,ROJO,AZUL,AMARILLO,ROSA,ROCA,CANGREJO,PEZ
	}
	
	public CASILLA_COLOR casillaColor;
	/**
	 * oculto swaps in the face-down image, collected stops all drawing, and selected draws the
	 * face at 30% alpha.
	 */
	public boolean oculto, collected, selected;
	private TextureRegion reg;
	public boolean rellenado=false;
	
	public Casilla(){
		init();
	}
	
	public void init(){
		dimension.set(0.7f, 0.9f);
		oculto=false;
		collected=false;
		selected=false;
		reg=null;
		
		// A centred origin makes scale and rotation pivot on the tile middle, here (0.35, 0.45).
		origin.set(dimension.x*0.5f, dimension.y*0.5f);
		
		// Bounds use local coordinates from (0, 0), matching the tile size.
		bounds.set(0, 0, dimension.x, dimension.y);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		if (!oculto && !collected) {
			// Each of the ten enum values maps to its own region in AssetsMiniGame.
			switch(casillaColor){
			case AMARILLO:
				reg = AssetsMiniGame.instance.carta.cartaAmarilla;
				break;
			case AZUL:
				reg = AssetsMiniGame.instance.carta.cartaAzul;
				break;
			case CANGREJO:
				reg = AssetsMiniGame.instance.carta.cartaCangrejo;
				break;
			case CORAZON:
				reg = AssetsMiniGame.instance.carta.cartaCorazon;
				break;
			case NARANJA:
				reg = AssetsMiniGame.instance.carta.cartaNaranja;
				break;
			case PEZ:
				reg = AssetsMiniGame.instance.carta.cartaPez;
				break;
			case ROCA:
				reg = AssetsMiniGame.instance.carta.cartaRoca;
				break;
			case ROJO:
				reg = AssetsMiniGame.instance.carta.cartaRoja;
				break;
			case ROSA:
				reg = AssetsMiniGame.instance.carta.cartaRosa;
				break;
			case VERDE:
				reg = AssetsMiniGame.instance.carta.cartaVerde;
				break;
			default:
				Gdx.app.debug(null, "no existe el color");
				break;
			
			}
			
			if (selected){
				batch.setColor(1, 1, 1, 0.3f);
				
			}
			batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y,
					dimension.x, dimension.y, scale.x, scale.y, rotation, 
					reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
			// Resets the batch tint to opaque white so later draws on the same batch are not faded
			// by the selection alpha.
			batch.setColor(1, 1, 1, 1);
		}else if(!collected){
			reg=AssetsMiniGame.instance.carta.cartaTapada;
			batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y,
					dimension.x, dimension.y, scale.x, scale.y, rotation, 
					reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
		}
	}

}
