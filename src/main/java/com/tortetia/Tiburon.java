/*
 * Enemy that leaps up from its start height, comes back down and waits before the next leap, with
 * a water particle effect and a four-point collision polygon. init sets its size, animation,
 * motion values, particles and polygon. update counts down the wait while the body is below its
 * start height, then puts it back at that height and launches it again. restart returns it to
 * posInit with a new random wait, and dispose frees the particle effect.
 */
package com.tortetia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

/**
 * Objeto Tiburon. Objeto enemigo que se mueve verticalmente, con un retardo aleatorio
 * entre movimientos
 *
 */
public class Tiburon extends AbstractGameObject implements Disposable{
	/**
	 * Full wait between leaps in seconds; the first wait after init or restart is random between
	 * 0.2 and this value.
	 */
	private final float DELAY_TIME=0.6f;	
	/**
	 * Negative vertical acceleration; velocity and acceleration are handed to the superclass
	 * update.
	 */
	private final float ACCELERATION=-2.3f;
	private final float YVELOCITY=4.0f;
	
	/**
	 * update subtracts this rate times deltaTime from rotation, and rotation goes back to 0 while
	 * the body is below its start height.
	 */
	private final float degreesPerSecond= 60.0f;	
	private float delayLeftTime;	
	
	private Animation anim;	
	private TextureRegion reg;	
	
	//Sistema de partículas asociado
	public ParticleEffect agua;
	
	//Polígono asociado
	public float[] vertices=new float[8];	
	
	
	public Tiburon(){
		agua=new ParticleEffect();
		init();
	}
	
	public void init(){
		dimension.set(0.7f, 1.5f);
		anim=AssetsGame2.instance.tiburon.anim;
		setAnimation(anim);
		bounds.set(0.1f, 0.1f, dimension.x-0.1f, dimension.y-0.1f);
		
		// Random starting animation time so several of these are not animated in step.
		stateTime=MathUtils.random(0.0f, 1.0f);
		
		//Aplicamos la aceleración y la velocidad inicial
		acceleration.y=ACCELERATION;		
		terminalVelocity.y = YVELOCITY;	//Velocidad máxima		
        velocity.y=YVELOCITY;			//Velocidad inicial		
		
		//Provocamos un delay inicial aleatorio
		delayLeftTime=MathUtils.random(0.2f, DELAY_TIME);	
		
		rotation=0;
		origin.set(dimension.x*0.5f,dimension.y*0.5f);
		
		reg=null;
		
		//Para las partículas==================================================
		agua.load(Gdx.files.internal("particle/tiburon.pfx"), Gdx.files.internal("particle"));
		agua.start();
		
		
		//Polígono de colisiones
		vertices[0]=bounds.width*0.5f;
		// With bounds (0.1, 0.1, 0.6, 1.4) the quad's points are (0.3, 0.1), (0.6, 0.56), (0.42,
		// 1.4) and (0.1, 0.84).
		vertices[1]=bounds.y;
		vertices[2]=bounds.width;
		vertices[3]=bounds.height*0.4f;
		vertices[4]=bounds.width*0.7f;
		vertices[5]=bounds.height;		
		vertices[6]=bounds.x;		
		vertices[7]=bounds.height*0.6f;
		
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
		// The polygon turns around (0.3, 0.7), half the bounds width and height.
		poligono.setOrigin(bounds.width*0.5f,bounds.height*0.5f);
		//========================================================================
	}
	
	public void restart(){
		position.set(posInit);
		
		acceleration.y=ACCELERATION;	
        velocity.y=YVELOCITY;	
        
        rotation=0;
        delayLeftTime=MathUtils.random(0.2f, DELAY_TIME);
        
      //Partículas
        agua.start();
	}
	
	@Override
	public void render(SpriteBatch batch) {
		reg= animation.getKeyFrame(stateTime, true);
		
		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
	
		//Partículas
		agua.draw(batch);
	}
	
	@Override
	public void update(float deltaTime){
		// The step is (degreesPerSecond*deltaTime)%360, so at 60 frames per second rotation drops
		// by 1 degree per frame.
		rotation-=degreesPerSecond*deltaTime % 360.0f;
		// Below the start height it holds still until the wait runs out, then snaps to posInit.y
		// and launches upward at YVELOCITY, with a full DELAY_TIME wait set for the next landing.
		if(position.y-posInit.y<0){
			rotation=0;
			delayLeftTime-=deltaTime;
			if(delayLeftTime>0){
				velocity.y=0;
			}else{
				agua.start();
				
				position.y=posInit.y;
				velocity.y=YVELOCITY;	//Velocidad inicial
				delayLeftTime=DELAY_TIME;
			}
		}
        super.update(deltaTime);
        
        //Actualizamos los valores del polígono y el sistema de partículas
        poligono.setRotation(rotation);
        
        // The effect follows the body's x but stays at height 2.8.
        agua.setPosition(position.x,2.8f);
        agua.update(deltaTime);
	}
	
	@Override
	public void dispose(){	
		// The effect is not loaded through an asset manager, so it is freed here.
		agua.dispose();
	}
	
}
