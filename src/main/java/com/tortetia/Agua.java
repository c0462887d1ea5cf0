/*
 * Draws a strip of moving water made of length tiles. Each tile has a shore band on top and a dark
 * body below, laid left to right starting two tile widths left of the object's x. update moves two
 * angles at different speeds and turns their cosines into small vertical bobs, one for each layer,
 * and render uses these as y offsets. Until update has run, both layers sit at -0.5.
 */
package com.tortetia;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class Agua extends AbstractGameObject{

	private TextureRegion regOrilla;
	private TextureRegion regOscura;
	private int length;
	private float rotOrilla;
	private float rotOscuro;
	private float posOrillaY;
	private float posOscuroY;
	private float xRel;
	private final float degreesPerSecondOrilla = 180;
	private final float degreesPerSecondOscuro = 90;
	private final float radio = 0.1f;
	
	
	public Agua(int length){
		this.length = length;
		init();
	}
	
	private void init(){
		dimension.set(7.5f,3);
		
		regOrilla = AssetsGame2.instance.levelDecoration.aguaOrilla;
		regOscura = AssetsGame2.instance.levelDecoration.aguaOscura;
	
		xRel=0;
			
		// With a tile width of 7.5 this is -15, so the first tile starts 15 units left of
		// position.x.
		origin.x = -dimension.x * 2;
		
		rotOrilla = 0;
		rotOscuro = 0;
		posOrillaY = -0.5f;
		posOscuroY = -0.5f;
	}

	@Override
	public void render(SpriteBatch batch){
		
		xRel = 0;
		
		for(int i = 0; i < length; ++i){
			
			Texture texOrilla = regOrilla.getTexture();

			float x1 = (origin.x + xRel);
			// The shore band sits at a fixed height of 2.5 plus its bob and ignores position.y; it
			// is drawn 0.8 tall instead of dimension.y.
			batch.draw(texOrilla,position.x + x1, 2.5f + posOrillaY, 
						0, 0, 
						dimension.x, 0.8f,
						1, 1,
						0,
						regOrilla.getRegionX(), regOrilla.getRegionY(),
						regOrilla.getRegionWidth(), regOrilla.getRegionHeight(),
						false,false);
			
			Texture texOscura = regOscura.getTexture();

			float x2 = (origin.x + xRel);
			batch.draw(texOscura,position.x + x2, posOscuroY, 
						0, 0, 
						dimension.x, dimension.y,
						1, 1,
						0,
						regOscura.getRegionX(), regOscura.getRegionY(),
						regOscura.getRegionWidth(), regOscura.getRegionHeight(),
						false,false);
			
			xRel += dimension.x;
		}
		
	}
	
	@Override
	public void update(float delta){
		// Only the per-frame step is wrapped by % 360. With cosDeg times 0.1, each layer swings
		// within 0.1 of posInit.y, taking 2 seconds per cycle here and 4 seconds for the dark
		// layer at 90 degrees per second.
		rotOrilla -= ((degreesPerSecondOrilla * delta) % 360);
		posOrillaY = posInit.y + MathUtils.cosDeg(rotOrilla) * radio;
		
		rotOscuro -= ((degreesPerSecondOscuro * delta) % 360);
		posOscuroY = posInit.y + MathUtils.cosDeg(rotOscuro) * radio;
		super.update(delta);
	}
}
