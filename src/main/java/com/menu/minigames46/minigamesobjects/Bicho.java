/*
 * Moves an animated sprite along a heading that keeps turning, bounces it off a fixed box and
 * turns it to face its travel. Outside code sets the public collected flag; from then on update
 * only runs the two countdowns down, and render shows a still frame plus, while hitDelay is
 * positive, the label that init picked at random.
 */
package com.menu.minigames46.minigamesobjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.menu.minigames46.AssetsMiniGame;
import com.util.AbstractGameObject;

public class Bicho extends AbstractGameObject{

	/**
	 * radio del bicho.
	 * 
	 */
	private final float radio;
	
			private TextureRegion regBicho;
			private TextureRegion regRotulo;
			private Animation animBicho;
			private float rot;
			private float degreesPerSecond;
			public float delay;
			public float hitDelay;
			public boolean collected;
			/**
			 * delay despues que la estatua ha sido tocada.
			 */
			private final float delayTime;
			private ROTULO rotulo;
			private enum ROTULO{KABOOM, CRASH, BANG}

			/**
			 * constructor del bicho
			 * @param degrees es el grado de movimiento circular en linea recta..
			 */
			public Bicho(float degrees)
			{
				radio = 2;
				delayTime = 0.5f;
				degreesPerSecond = degrees;
				init();
			}
		
			public void init()
			{
				dimension.set(0.5f, 0.5f);
				bounds.set(0,0, dimension.x,dimension.y);
				origin.set(dimension.x*0.5f,dimension.y*0.5f);
				
				acceleration.set(0.0f, 0.0f);
					
				animBicho = AssetsMiniGame.instance.bicho.anim;

				this.setAnimation(animBicho);
				
				regBicho = null;
				// A random start heading, so bugs built with the same degrees do not move in step.
				rot = MathUtils.random(0f,360f);
				rotation = rot;
				collected = false;
				delay = 1.25f;
				hitDelay = 0.5f;
				// MathUtils.random(0,2) includes both ends, so each of the three labels is equally
				// likely, and the choice holds until init runs again.
				switch(MathUtils.random(0,2))
				{
					case 0:
				 		rotulo = ROTULO.BANG;
				 		break;
					case 1:
				 		rotulo = ROTULO.CRASH;
				 		break;
					case 2:
				 		rotulo = ROTULO.KABOOM;
				 		break;
				}
			}
			
			/* (non-Javadoc)
			 * @see com.util.AbstractGameObject#render(com.badlogic.gdx.graphics.g2d.SpriteBatch)
			 */
			@Override
			public void render(SpriteBatch batch)
			{
				if(collected)
				{
					regBicho = AssetsMiniGame.instance.bicho.muerto;
					if(hitDelay>0)
					{
						switch(rotulo)
						{
						 	case KABOOM:
						 		regRotulo = AssetsMiniGame.instance.estatua.kaboom;
						 		break;
						 	case CRASH:
						 		regRotulo = AssetsMiniGame.instance.estatua.crash;
						 		break;
						 	case BANG:
						 		regRotulo = AssetsMiniGame.instance.estatua.bang;
						 		break;
						}
						batch.draw(regRotulo.getTexture(),
								position.x - 0.4f, position.y+ 0.4f,
							    0, 0.0f,
								1.2f, 0.7f,
							    scale.x, scale.y,
							    0,
							    regRotulo.getRegionX(),
							    regRotulo.getRegionY(),
							    regRotulo.getRegionWidth(),
							    regRotulo.getRegionHeight(),
							    false, false);
					}
				}
				else
				{
					regBicho = animation.getKeyFrame(stateTime, true);
				}
			    // Subtracting 90 means travel to the right (rotation 0) draws the region turned by
			    // -90 degrees.
			    batch.draw(regBicho.getTexture(),
							position.x, position.y,
							origin.x, origin.y,
							dimension.x, dimension.y,
						    scale.x, scale.y,
						    rotation-90,
						    regBicho.getRegionX(),
						    regBicho.getRegionY(),
						    regBicho.getRegionWidth(),
						    regBicho.getRegionHeight(),
						    false, false);
			}
		
			/* (non-Javadoc)
			 * @see com.util.AbstractGameObject#update(float)
			 */
			@Override
			public void update(float deltaTime)
			{
				if(collected)
				{
					hitDelay -= deltaTime;
					delay -= deltaTime;
				}
				else
				{
					// Precedence makes this (degreesPerSecond*deltaTime)%360, so only the step is
					// wrapped and rot itself is never reduced; 90 degrees per second at deltaTime
					// 0.016 lowers rot by 1.44.
					rot -= degreesPerSecond*deltaTime%360;
					// Adds cos(rot)*2 to the x speed each frame, not scaled by deltaTime; at rot 0
					// this adds 2, at rot 180 it subtracts 2, and y speed changes only at the
					// bounces.
					velocity.x += MathUtils.cosDeg(rot)*radio;
					if(position.x > 3.5f || position.x < -3.7f)
					{
						// Any x past 3.5 is above 3 and any x below -3.7 is not, so the clamp
						// lands on 3.4 or -3.4; the reversed speed is scaled by a random factor
						// between 0.7 and terminalVelocity.x.
						position.x = position.x > 3f ? 3.4f: -3.4f;
						velocity.x = -velocity.x*MathUtils.random(0.7f, terminalVelocity.x);
					}
					if(position.y > 2f || position.y < -2f)
					{
						position.y = position.y > 2f ? 1.9f: -1.9f;
						velocity.y = -velocity.y*MathUtils.random(0.5f, terminalVelocity.y);
					}
			   		// atan2 gives radians; in degrees the sprite faces its direction of travel.
			   		// render subtracts 90 from this value.
			   		rotation = MathUtils.radiansToDegrees * MathUtils.atan2(velocity.y,velocity.x);
					// Called last, so the base class sees the velocity as changed this frame.
					super.update(deltaTime);
				}
			}
}
