/*
 * Holds a fixed five-by-four board of Casilla cells placed in world units, plus a background
 * image. Every accessor takes a column x and a row y, picks one of four row arrays with a switch
 * on y, and indexes that row with x. The color setters mark a cell as filled with a given kind,
 * the is* queries compare a cell's kind, and setOculto flags a cell. All of them share the same
 * row arrays, so a change made through one is seen by the others. render draws only the
 * background, not the cells. Only y is guarded inside the switches, so exist() is the check that
 * covers both coordinates.
 */
package com.menu.minigames13.minigamesobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.menu.minigames13.AssetsMiniGame;
import com.menu.minigames13.minigamesobjects.Casilla.CASILLA_COLOR;
import com.util.AbstractGameObject;

public class Tablero {
	
	/**
	 * Tag for the Gdx.app.debug messages written when a method receives a row outside 0..3.
	 */
	public static final String TAG = Tablero.class.getName();
	
	/**
	 * exist() and minigame3 use these bounds. They must match the five cells per row and the four rows
	 * built in the constructor, because the switches below hard-code rows 0..3.
	 */
	public final int long_grid = 5;

	public final int alt_grid = 4;
	
	/**
	 * Background region, read once in the constructor from the shared AssetsMiniGame instance and
	 * used only by render.
	 */
	private TextureRegion reg;
	
	/**
	 * One array per row, where the array index is the column x; fila0 is the top row at y = 1 and
	 * fila3 the bottom row at y = -2.
	 */
	private Array<Casilla> fila0;
	private Array<Casilla> fila1;
	private Array<Casilla> fila2;
	private Array<Casilla> fila3;
	
	/**
	 * Builds all twenty cells in row order, so each row array ends with exactly long_grid entries
	 * and index x matches the cell's column.
	 */
	public Tablero(){
		reg = AssetsMiniGame.instance.carta.fondoTablero;
		
		// Position of cell (0, 0). Each column adds 1 to x and each row subtracts 1 from y: cell
		// (3, 2) lands at (-2.4 + 3, 1 - 2) = (0.6, -1).
		float originX = -2.4f;
		float originY = 1f;
		
		fila0 = new Array<Casilla>();
		// The cell is held as an AbstractGameObject to set its position and is then cast back; the
		// cast cannot fail because the object was created as a Casilla.
		AbstractGameObject aux00 = new Casilla();
		aux00.position.set(originX+0f, originY);
		fila0.add((Casilla) aux00);
		AbstractGameObject aux01 = new Casilla();
		aux01.position.set(originX+1f, originY);
		fila0.add((Casilla) aux01);
		AbstractGameObject aux02 = new Casilla();
		aux02.position.set(originX+2f, originY);
		fila0.add((Casilla) aux02);
		AbstractGameObject aux03 = new Casilla();
		aux03.position.set(originX+3f, originY);
		fila0.add((Casilla) aux03);
		AbstractGameObject aux04 = new Casilla();
		aux04.position.set(originX+4f, originY);
		fila0.add((Casilla) aux04);
		
		// Steps down one unit before the next row, so rows stack downward while y in get() counts
		// upward.
		originY -= 1f;
		
		fila1 = new Array<Casilla>();
		AbstractGameObject aux10 = new Casilla();
		aux10.position.set(originX+0f, originY);
		fila1.add((Casilla) aux10);
		AbstractGameObject aux11 = new Casilla();
		aux11.position.set(originX+1f, originY);
		fila1.add((Casilla) aux11);
		AbstractGameObject aux12 = new Casilla();
		aux12.position.set(originX+2f, originY);
		fila1.add((Casilla) aux12);
		AbstractGameObject aux13 = new Casilla();
		aux13.position.set(originX+3f, originY);
		fila1.add((Casilla) aux13);
		AbstractGameObject aux14 = new Casilla();
		aux14.position.set(originX+4f, originY);
		fila1.add((Casilla) aux14);
		
		originY -= 1f;
		
		fila2 = new Array<Casilla>();
		AbstractGameObject aux20 = new Casilla();
		aux20.position.set(originX+0f, originY);
		fila2.add((Casilla) aux20);
		AbstractGameObject aux21 = new Casilla();
		aux21.position.set(originX+1f, originY);
		fila2.add((Casilla) aux21);
		AbstractGameObject aux22 = new Casilla();
		aux22.position.set(originX+2f, originY);
		fila2.add((Casilla) aux22);
		AbstractGameObject aux23 = new Casilla();
		aux23.position.set(originX+3f, originY);
		fila2.add((Casilla) aux23);
		AbstractGameObject aux24 = new Casilla();
		aux24.position.set(originX+4f, originY);
		fila2.add((Casilla) aux24);
		
		originY -= 1f;
		
		fila3 = new Array<Casilla>();
		AbstractGameObject aux30 = new Casilla();
		aux30.position.set(originX+0f, originY);
		fila3.add((Casilla) aux30);
		AbstractGameObject aux31 = new Casilla();
		aux31.position.set(originX+1f, originY);
		fila3.add((Casilla) aux31);
		AbstractGameObject aux32 = new Casilla();
		aux32.position.set(originX+2f, originY);
		fila3.add((Casilla) aux32);
		AbstractGameObject aux33 = new Casilla();
		aux33.position.set(originX+3f, originY);
		fila3.add((Casilla) aux33);
		AbstractGameObject aux34 = new Casilla();
		aux34.position.set(originX+4f, originY);
		fila3.add((Casilla) aux34);
	}
	
	/**
	 * Draws the background region only; cell objects are not drawn by this method.
	 */
	public void render(SpriteBatch batch){
		// The quad starts at (-2.1, 1.5) with origin (0, 0) and size 4.1 by 3.1; scaleY of -1
		// flips it about that origin, so it spans y from 1.5 down to -1.6 and x from -2.1 to 2.0.
		batch.draw(reg.getTexture(), -2.1f, 1.5f, 0.0f, 0.0f, 4.1f, 3.1f, 1f, -1f, 0.0f, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	}
	
	/**
	 * Returns the live cell object, not a copy, so callers can change it directly.
	 */
	public Casilla get(int x, int y){
		Casilla returnElement;
		switch(y){
		case 0:
			returnElement = fila0.get(x);
			break;
		case 1:
			returnElement = fila1.get(x);
			break;
		case 2:
			returnElement = fila2.get(x);
			break;
		case 3:
			returnElement = fila3.get(x);
			break;
		// A bad row returns cell (0, 0), which callers cannot tell apart from a real lookup; an x
		// outside 0..4 is not caught here and makes the Array lookup throw.
		default:
			returnElement = fila0.get(0);
			Gdx.app.debug(TAG, "get no existe el elemento en el Tablero!!!" + x + " " + y);
			break;
		}
		return returnElement;
	}
	
	/**
	 * True only when the cell's kind is exactly CORAZON; whether the cell is filled or hidden is
	 * not consulted.
	 */
	public boolean isCorazon(int x, int y){
		boolean result = false;
		switch(y){
		case 0:
			if(fila0.get(x).casillaColor == CASILLA_COLOR.CORAZON)
				result =  true;
			else 
				result = false;
			break;
		case 1:
			if(fila1.get(x).casillaColor == CASILLA_COLOR.CORAZON)
				result =  true;
			else 
				result = false;
			break;
		case 2:
			if(fila2.get(x).casillaColor == CASILLA_COLOR.CORAZON)
				result =  true;
			else 
				result = false;
			break;
		case 3:
			if(fila3.get(x).casillaColor == CASILLA_COLOR.CORAZON)
				result =  true;
			else 
				result = false;
			break;
		// A bad row leaves result at its initial false and only logs, so the query reads as "not
		// this kind".
		default:
			Gdx.app.debug(TAG, "isCorazon no existe el elemento en el Tablero!!!");
			break;
		}
		return result;
	}
	
	/**
	 * Same lookup as isCorazon, testing for VERDE.
	 */
	public boolean isVerde(int x, int y){
		boolean result = false;
		switch(y){
		case 0:
			if(fila0.get(x).casillaColor == CASILLA_COLOR.VERDE)
				result =  true;
			else 
				result = false;
			break;
		case 1:
			if(fila1.get(x).casillaColor == CASILLA_COLOR.VERDE)
				result =  true;
			else 
				result = false;
			break;
		case 2:
			if(fila2.get(x).casillaColor == CASILLA_COLOR.VERDE)
				result =  true;
			else 
				result = false;
			break;
		case 3:
			if(fila3.get(x).casillaColor == CASILLA_COLOR.VERDE)
				result =  true;
			else 
				result = false;
			break;
		// Bad row: logs and returns false.
		default:
			Gdx.app.debug(TAG, "isVerde no existe el elemento en el Tablero!!!");
			break;
		}
		return result;
	}
	
	/**
	 * Same lookup as isCorazon, testing for NARANJA.
	 */
	public boolean isNaranja(int x, int y){
		boolean result = false;
		switch(y){
		case 0:
			if(fila0.get(x).casillaColor == CASILLA_COLOR.NARANJA)
				result =  true;
			else 
				result = false;
			break;
		case 1:
			if(fila1.get(x).casillaColor == CASILLA_COLOR.NARANJA)
				result =  true;
			else 
				result = false;
			break;
		case 2:
			if(fila2.get(x).casillaColor == CASILLA_COLOR.NARANJA)
				result =  true;
			else 
				result = false;
			break;
		case 3:
			if(fila3.get(x).casillaColor == CASILLA_COLOR.NARANJA)
				result =  true;
			else 
				result = false;
			break;
		default:
			Gdx.app.debug(TAG, "isNaranja no existe el elemento en el Tablero!!!");
			break;
		}
		return result;
	}
	
	/**
	 * Same lookup as isCorazon, testing for ROJO.
	 */
	public boolean isRojo(int x, int y){
		boolean result = false;
		switch(y){
		case 0:
			if(fila0.get(x).casillaColor == CASILLA_COLOR.ROJO)
				result =  true;
			else 
				result = false;
			break;
		case 1:
			if(fila1.get(x).casillaColor == CASILLA_COLOR.ROJO)
				result =  true;
			else 
				result = false;
			break;
		case 2:
			if(fila2.get(x).casillaColor == CASILLA_COLOR.ROJO)
				result =  true;
			else 
				result = false;
			break;
		case 3:
			if(fila3.get(x).casillaColor == CASILLA_COLOR.ROJO)
				result =  true;
			else 
				result = false;
			break;
		default:
			Gdx.app.debug(TAG, "isRojo no existe el elemento en el Tablero!!!");
			break;
		}
		return result;
	}
	
	/**
	 * Same lookup as isCorazon, testing for AZUL.
	 */
	public boolean isAzul(int x, int y){
		boolean result = false;
		switch(y){
		case 0:
			if(fila0.get(x).casillaColor == CASILLA_COLOR.AZUL)
				result =  true;
			else 
				result = false;
			break;
		case 1:
			if(fila1.get(x).casillaColor == CASILLA_COLOR.AZUL)
				result =  true;
			else 
				result = false;
			break;
		case 2:
			if(fila2.get(x).casillaColor == CASILLA_COLOR.AZUL)
				result =  true;
			else 
				result = false;
			break;
		case 3:
			if(fila3.get(x).casillaColor == CASILLA_COLOR.AZUL)
				result =  true;
			else 
				result = false;
			break;
		default:
			Gdx.app.debug(TAG, "isAzul no existe el elemento en el Tablero!!!");
			break;
		}
		return result;
	}
	
	/**
	 * Only sets oculto to true; kind and rellenado are left unchanged, and no method here sets it
	 * back to false.
	 */
	public void setOculto(int x, int y){
		switch(y){
		case 0:
			fila0.get(x).oculto = true;
			break;
		case 1:
			fila1.get(x).oculto = true;
			break;
		case 2:
			fila2.get(x).oculto = true;
			break;
		case 3:
			fila3.get(x).oculto = true;
			break;
		// A bad row changes nothing and only logs.
		default:
			Gdx.app.debug(TAG, "setOculto no existe el elemento en el Tablero!!!");
			break;
		}
	}
	
	/**
	 * Overwrites whatever kind the cell had and marks it rellenado; calling it twice on the same
	 * cell is harmless.
	 */
	public void setCorazon(int x, int y){
		switch(y){
		case 0:
			fila0.get(x).casillaColor = CASILLA_COLOR.CORAZON;
			fila0.get(x).rellenado = true;
			break;
		case 1:
			fila1.get(x).casillaColor = CASILLA_COLOR.CORAZON;
			fila1.get(x).rellenado = true;
			break;
		case 2:
			fila2.get(x).casillaColor = CASILLA_COLOR.CORAZON;
			fila2.get(x).rellenado = true;
			break;
		case 3:
			fila3.get(x).casillaColor = CASILLA_COLOR.CORAZON;
			fila3.get(x).rellenado = true;
			break;
		// A bad row writes nothing, so the board stays unchanged.
		default:
			Gdx.app.debug(TAG, "setCorazon no existe el elemento en el Tablero!!!");
			break;
		}
	}
	
	/**
	 * Same as setCorazon with kind AZUL.
	 */
	public void setAzul(int x, int y){
		switch(y){
		case 0:
			fila0.get(x).casillaColor = CASILLA_COLOR.AZUL;
			fila0.get(x).rellenado = true;
			break;
		case 1:
			fila1.get(x).casillaColor = CASILLA_COLOR.AZUL;
			fila1.get(x).rellenado = true;
			break;
		case 2:
			fila2.get(x).casillaColor = CASILLA_COLOR.AZUL;
			fila2.get(x).rellenado = true;
			break;
		case 3:
			fila3.get(x).casillaColor = CASILLA_COLOR.AZUL;
			fila3.get(x).rellenado = true;
			break;
		default:
			Gdx.app.debug(TAG, "setAzul no existe el elemento en el Tablero!!!");
			break;
		}
	}
	
	/**
	 * Same as setCorazon with kind VERDE.
	 */
	public void setVerde(int x, int y){
		switch(y){
		case 0:
			fila0.get(x).casillaColor = CASILLA_COLOR.VERDE;
			fila0.get(x).rellenado = true;
			break;
		case 1:
			fila1.get(x).casillaColor = CASILLA_COLOR.VERDE;
			fila1.get(x).rellenado = true;
			break;
		case 2:
			fila2.get(x).casillaColor = CASILLA_COLOR.VERDE;
			fila2.get(x).rellenado = true;
			break;
		case 3:
			fila3.get(x).casillaColor = CASILLA_COLOR.VERDE;
			fila3.get(x).rellenado = true;
			break;
		default:
			Gdx.app.debug(TAG, "setVerde no existe el elemento en el Tablero!!!");
			break;
		}
	}
	
	/**
	 * Same as setCorazon with kind NARANJA.
	 */
	public void setNaranja(int x, int y){
		switch(y){
		case 0:
			fila0.get(x).casillaColor = CASILLA_COLOR.NARANJA;
			fila0.get(x).rellenado = true;
			break;
		case 1:
			fila1.get(x).casillaColor = CASILLA_COLOR.NARANJA;
			fila1.get(x).rellenado = true;
			break;
		case 2:
			fila2.get(x).casillaColor = CASILLA_COLOR.NARANJA;
			fila2.get(x).rellenado = true;
			break;
		case 3:
			fila3.get(x).casillaColor = CASILLA_COLOR.NARANJA;
			fila3.get(x).rellenado = true;
			break;
		default:
			Gdx.app.debug(TAG, "setNaranja no existe el elemento en el Tablero!!!");
			break;
		}
	}
	
	/**
	 * Same as setCorazon with kind ROJO.
	 */
	public void setRojo(int x, int y){
		switch(y){
		case 0:
			fila0.get(x).casillaColor = CASILLA_COLOR.ROJO;
			fila0.get(x).rellenado = true;
			break;
		case 1:
			fila1.get(x).casillaColor = CASILLA_COLOR.ROJO;
			fila1.get(x).rellenado = true;
			break;
		case 2:
			fila2.get(x).casillaColor = CASILLA_COLOR.ROJO;
			fila2.get(x).rellenado = true;
			break;
		case 3:
			fila3.get(x).casillaColor = CASILLA_COLOR.ROJO;
			fila3.get(x).rellenado = true;
			break;
		default:
			Gdx.app.debug(TAG, "setRojo no existe el elemento en el Tablero!!!");
			break;
		}
	}
	
	/**
	 * Same as setCorazon with kind AMARILLO; no is* query exists for this kind, so it is read back
	 * through get().
	 */
	public void setAmarillo(int x, int y){
		switch(y){
		case 0:
			fila0.get(x).casillaColor = CASILLA_COLOR.AMARILLO;
			fila0.get(x).rellenado = true;
			break;
		case 1:
			fila1.get(x).casillaColor = CASILLA_COLOR.AMARILLO;
			fila1.get(x).rellenado = true;
			break;
		case 2:
			fila2.get(x).casillaColor = CASILLA_COLOR.AMARILLO;
			fila2.get(x).rellenado = true;
			break;
		case 3:
			fila3.get(x).casillaColor = CASILLA_COLOR.AMARILLO;
			fila3.get(x).rellenado = true;
			break;
		default:
			Gdx.app.debug(TAG, "setAmarillo no existe el elemento en el Tablero!!!");
			break;
		}
	}
	
	/**
	 * Same as setCorazon with kind ROSA; it is read back only through get().
	 */
	public void setRosa(int x, int y){
		switch(y){
		case 0:
			fila0.get(x).casillaColor = CASILLA_COLOR.ROSA;
			fila0.get(x).rellenado = true;
			break;
		case 1:
			fila1.get(x).casillaColor = CASILLA_COLOR.ROSA;
			fila1.get(x).rellenado = true;
			break;
		case 2:
			fila2.get(x).casillaColor = CASILLA_COLOR.ROSA;
			fila2.get(x).rellenado = true;
			break;
		case 3:
			fila3.get(x).casillaColor = CASILLA_COLOR.ROSA;
			fila3.get(x).rellenado = true;
			break;
		default:
			Gdx.app.debug(TAG, "setRosa no existe el elemento en el Tablero!!!");
			break;
		}
	}
	
	/**
	 * Same as setCorazon with kind ROCA; it is read back only through get().
	 */
	public void setRoca(int x, int y){
		switch(y){
		case 0:
			fila0.get(x).casillaColor = CASILLA_COLOR.ROCA;
			fila0.get(x).rellenado = true;
			break;
		case 1:
			fila1.get(x).casillaColor = CASILLA_COLOR.ROCA;
			fila1.get(x).rellenado = true;
			break;
		case 2:
			fila2.get(x).casillaColor = CASILLA_COLOR.ROCA;
			fila2.get(x).rellenado = true;
			break;
		case 3:
			fila3.get(x).casillaColor = CASILLA_COLOR.ROCA;
			fila3.get(x).rellenado = true;
			break;
		default:
			Gdx.app.debug(TAG, "setRoca no existe el elemento en el Tablero!!!");
			break;
		}
	}
	
	/**
	 * Same as setCorazon with kind CANGREJO; it is read back only through get().
	 */
	public void setCangrejo(int x, int y){
		switch(y){
		case 0:
			fila0.get(x).casillaColor = CASILLA_COLOR.CANGREJO;
			fila0.get(x).rellenado = true;
			break;
		case 1:
			fila1.get(x).casillaColor = CASILLA_COLOR.CANGREJO;
			fila1.get(x).rellenado = true;
			break;
		case 2:
			fila2.get(x).casillaColor = CASILLA_COLOR.CANGREJO;
			fila2.get(x).rellenado = true;
			break;
		case 3:
			fila3.get(x).casillaColor = CASILLA_COLOR.CANGREJO;
			fila3.get(x).rellenado = true;
			break;
		default:
			Gdx.app.debug(TAG, "setCangrejo no existe el elemento en el Tablero!!!");
			break;
		}
	}
	
	/**
	 * Same as setCorazon with kind PEZ; it is read back only through get().
	 */
	public void setPez(int x, int y){
		switch(y){
		case 0:
			fila0.get(x).casillaColor = CASILLA_COLOR.PEZ;
			fila0.get(x).rellenado = true;
			break;
		case 1:
			fila1.get(x).casillaColor = CASILLA_COLOR.PEZ;
			fila1.get(x).rellenado = true;
			break;
		case 2:
			fila2.get(x).casillaColor = CASILLA_COLOR.PEZ;
			fila2.get(x).rellenado = true;
			break;
		case 3:
			fila3.get(x).casillaColor = CASILLA_COLOR.PEZ;
			fila3.get(x).rellenado = true;
			break;
		default:
			Gdx.app.debug(TAG, "setPez no existe el elemento en el Tablero!!!");
			break;
		}
	}
	
	/**
	 * A pure bounds check against long_grid and alt_grid that ignores cell contents. The range
	 * includes 0 and excludes the length: exist(4, 3) is true, while exist(5, 0) and exist(0, -1)
	 * are false.
	 */
	public boolean exist(int x, int y){
		// Starts true, and either failed axis turns it false; the x and y tests are independent,
		// so both may fail together.
		boolean exist= true;
		if(x<0 || x>= long_grid){
			exist = false;
		}
		if(y<0 || y>= alt_grid){
			exist = false;
		}
		
		return exist;
	}
}
