/*
 * Draws the ceiling and floor strip as two parallax layers that follow the camera, each made by
 * repeating a left and right tile pair. Call updateScrollPosition with the camera position before
 * render. Each layer works out how many pairs will span the widened length and lays them side by
 * side.
 */
package com.talnodex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class TechoSuelo extends AbstractGameObject
{
	private TextureRegion regTechoSueloLeft;
	private TextureRegion regTechoSueloRight;
	
	private TextureRegion reg;
	
	// coordenadas relativas del elemento en cuestion
	private float xRel, yRel;
	
	// cantidad colinas a dibujar
	private int mountainLength;
	
	private int length;
	
	public TechoSuelo(int length)
	{
		this.length = length;
		init();
	}
	
	private void init()
	{
		dimension.set(7.5f, 6.0f);
		
		// region para dibujar
		regTechoSueloLeft = AssetsGame1.instance.levelDecoration.techoSueloLeft;
		regTechoSueloRight = AssetsGame1.instance.levelDecoration.techoSueloRight;
		
		// Starts the strip 15 units (two tile widths) left of position; origin also serves as the
		// pivot for scale and rotation. Next, length is widened by 15, one pair's width.
		origin.x = -dimension.x * 2f;
		
		// largo total a cubrir
		length += dimension.x * 2;
		
		reg = null;
		
		xRel = 0f;
		yRel = 0f;
		
		mountainLength = 0;
	}
	
	private void drawMountain(SpriteBatch batch, float offsetX, float offsetY, float parallaxSpeedX, float parallaxSpeedY)
	{
		// imagen
		xRel = dimension.x * offsetX;
		yRel = dimension.y * offsetY;
		
		// distancia
		mountainLength = 0;
		// Example with length 50, widened to 65: 65/15 ≈ 4.33 pairs. The 0.6 layer gets
		// ceil(1.73)=2 plus 5 plus ceil(1.5)=2, which is 9 pairs. The 0.3 layer gets 4+5+1, which
		// is 10, because slower layers trail the camera further.
		mountainLength += MathUtils.ceil(length / (2 * (dimension.x)) * (1 - parallaxSpeedX));
		mountainLength += MathUtils.ceil(length / (2 * dimension.x));
		mountainLength += MathUtils.ceil(0.5f + offsetX);
		
		for(int i = 0; i < mountainLength; i++)
		{
			reg = regTechoSueloLeft;
			// Position is scaled by the parallax speed, so the 0.6 layer moves 60% as far as the
			// camera does.
			batch.draw(reg.getTexture(), 
					origin.x + xRel + (position.x * parallaxSpeedX), 
					origin.y + yRel + (position.y * parallaxSpeedY), origin.x, origin.y, 
					dimension.x, dimension.y, scale.x, scale.y, rotation, 
	                reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), 
	                false, false);
			// Each draw moves xRel forward one tile width, so one pair covers 15 units.
			xRel += dimension.x;
			
			reg = regTechoSueloRight;
			batch.draw(reg.getTexture(), 
					origin.x + xRel + (position.x * parallaxSpeedX), 
					origin.y + yRel + (position.y * parallaxSpeedY), origin.x, origin.y, 
					dimension.x, dimension.y, scale.x, scale.y, rotation, 
	                reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), 
	                false, false);
			xRel += dimension.x;
		}
	}
	
	public void updateScrollPosition(Vector2 camPosition)
	{
		// x follows the camera, and y sits 2.7 units below the camera's centre.
		position.set(camPosition.x, camPosition.y - 2.7f);
	}
	
	@Override
	public void render(SpriteBatch batch)
	{
		// dibujo techo suelo
		drawMountain(batch, 1.0f, 0.0f, 0.6f, 0.9f);
		// Drawn second, so this slower layer appears over the first.
		drawMountain(batch, 0.0f, 0.0f, 0.3f, 0.9f);
	}
}
