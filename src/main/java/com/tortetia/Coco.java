/*
 * A coconut under a palm. render draws the palm trunk with a random offset, tilt and flip chosen
 * at init, then the coconut, then a dust particle effect. Nothing moves until fallingRock is set.
 * From then on, update spins the coconut 180 degrees per second, and the base update applies its
 * downward velocity of 4 while y stays above -2. The dust effect is loaded but not started here;
 * it follows 0.3 right of and 1 below the coconut on every update.
 */
package com.tortetia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class Coco extends AbstractGameObject implements Disposable{

	private TextureRegion reg;
	private TextureRegion regCocoPalmera;
	
	private final float fallVelocity= 4;
	private final float degreesPerSecond= 180;
	
	private boolean palmReverse;
	private float xOffSetPalm;
	private float yOffSetPalm;
	private float rotatePalm;
	
	public float[] vertices = new float[8];
	
	public boolean fallingRock;
	
	public ParticleEffect cocoParticles = new ParticleEffect();
	
	public boolean fuego;
	public boolean tierraEffIsStart;
	
	public Coco(boolean fue){
		fuego = fue;
		init();
	}
	
	public void init(){
		dimension.set(0.5f,0.5f); 

		reg = AssetsGame2.instance.coco.coco;
		regCocoPalmera = AssetsGame2.instance.coco.cocoPalmera;
		
		palmReverse = MathUtils.randomBoolean();
		xOffSetPalm = MathUtils.random(-0.5f, 0.5f);
		rotatePalm = MathUtils.random(-15.0f, 15.0f);
		yOffSetPalm =  MathUtils.random(-0.80f, -0.05f);
		
		// The box is offset by 0.1 but keeps the full sprite size.
		bounds.set(0.1f,0.1f,dimension.x, dimension.y);
		velocity.set(0,-fallVelocity);
		fallingRock = false;
		
		origin.set(dimension.x/2,dimension.y/2);
		
		rotation = MathUtils.random(0.0f, 360.0f);
		
		cocoParticles.load(Gdx.files.internal("particle/tierra.pfx"), Gdx.files.internal("particle"));
		tierraEffIsStart = false;
		
		// The collision shape is a slanted four-sided figure, not the box. With 0.5 by 0.5 bounds
		// its points are (0.1, 0.1), (0.5, 0.1), (0.35, 0.5) and (0.1, 0.35).
		vertices[0] = bounds.x;
		vertices[1] = bounds.y;
		vertices[2] = bounds.width;
		vertices[3] = bounds.height * 0.2f;
		
		vertices[4] = bounds.width * 0.7f;
		vertices[5] = bounds.height;
		
		vertices[6] = bounds.width * 0.2f;
		vertices[7] = bounds.height * 0.7f;
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
		// The origin is put at the shape's centre so setRotation in update turns the polygon with
		// the sprite.
		poligono.setOrigin(bounds.width * 0.5f, bounds.height * 0.5f);

	}

	public void restart(){
		position.set(posInit);
		fallingRock = false;
		tierraEffIsStart = false;
		rotation = MathUtils.random(0,360);
	}
	
	@Override
	public void render(SpriteBatch batch){
		
		// Draw palmera
		Texture tex = regCocoPalmera.getTexture();
		// The palm is 1 by 4 at height 3 plus an offset between -0.8 and -0.05. It does not depend
		// on position.y, so it stays in place while the coconut falls.
		batch.draw(tex, xOffSetPalm + position.x, yOffSetPalm + 3, 
				origin.x, origin.y, 
				1, 4,
				scale.x, scale.y,
				rotatePalm,
				regCocoPalmera.getRegionX(), regCocoPalmera.getRegionY(),
				regCocoPalmera.getRegionWidth(), regCocoPalmera.getRegionHeight(),
				palmReverse,false);

		// Draw coco
		batch.draw(reg.getTexture(), position.x, position.y, 
				origin.x, origin.y, 
				dimension.x, dimension.y,
				scale.x, scale.y,
				rotation,
				reg.getRegionX(), reg.getRegionY(),
				reg.getRegionWidth(), reg.getRegionHeight(),
				false,false);
		
		cocoParticles.draw(batch);
	}
	
	@Override
	public void update(float delta){
		// Falling stops at y -2, and the % 360 keeps rotation between 0 and 360.
		if(position.y > - 2 && fallingRock){
			rotation = (rotation + (degreesPerSecond * delta)) % 360;
			super.update(delta);
			poligono.setRotation(rotation);
		}
		cocoParticles.setPosition(position.x + 0.3f,position.y - 1f);
		cocoParticles.update(delta);
	}
	
	@Override
	public void dispose(){
		cocoParticles.dispose();
	}
}
