/*
 * A hopping crab, launched upward at 4 units per second under -3.5 vertical acceleration. Once it
 * falls below its start height it is held there for a pause, then relaunched with its horizontal
 * direction and spin reversed, so it bounces back and forth. It spins in the air and lies at
 * rotation 0 while waiting. Setting the public quemado flag makes render start the fire effect
 * once and draw it on later frames. update keeps the fire and the wider poligonoQuemado following
 * the crab. restart clears the burn flags and the jump, but keeps the current horizontal
 * direction.
 */
package com.talnodex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.utils.Disposable;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class CangrejoSaltarin extends AbstractGameObject implements Disposable{
	
	// Constantes
	private final float DELAY_TIME = 0.6f;
	private final float ACCELERATION = -3.5f;
	private final float XVELOCITY = 0.5f;
	private final float YVELOCITY = 4f;
	private final float degreesPerSecond = 15f;
	
	// Efecto
	public ParticleEffect fuego;
	public boolean quemado;
	private boolean effStart;
	
	// Variables de tiempo
	private float delayLeftTime;
	
	// Variables de rotacion
	private float factor;
	
	// Vertices quemado
	public float[] vertices;
	public float[] verticesQuemado;
	public Polygon poligonoQuemado;
	
	// Variables para poder crear la animación
	private Animation anim;
	private TextureRegion reg;
	
 	public CangrejoSaltarin ()
 	{
 		fuego = new ParticleEffect();
 		vertices = new float[8];
 		verticesQuemado = new float[8];
 		init();
 	}
 	
 	public void init ()
 	{
 		dimension.set(1.2f, 0.6f);
 		anim = AssetsGame1.instance.cangrejo.anim;
 		setAnimation (anim);
 		bounds.set(0, 0, dimension.x-0.1f, dimension.y-0.1f);
 		stateTime = MathUtils.random(0f, 1f);
 		acceleration.y = ACCELERATION;
 		terminalVelocity.y = YVELOCITY;
 		velocity.x = XVELOCITY; velocity.y = YVELOCITY;
 		// The first pause is random between 0.2 and 0.6 s so crabs do not hop together. After each
 		// later landing it is the full 0.6 s.
 		delayLeftTime = MathUtils.random(0.2f, DELAY_TIME);
 		rotation = MathUtils.random(0, 360);
 		// Maps 0 to -1 so the crab always spins, making -1 twice as likely as 1.
 		factor = MathUtils.random(-1, 1); factor = factor==0?-1:factor;
 		origin.set(dimension.x*0.5f,dimension.y*0.5f);
 		reg = null;
 		fuego.load(Gdx.files.internal("particle/fuego.pfx"), Gdx.files.internal("particle"));
 		quemado = false; effStart = false;
 		vertices[0] = bounds.x; vertices[1] = bounds.y;
 		vertices[2] = bounds.width; vertices[3] = bounds.y;
 		vertices[4] = bounds.width; vertices[5] = bounds.height;
 		vertices[6] = bounds.x; vertices[7] = bounds.height;
 		poligono.setVertices(vertices);
 		poligono.setPosition(position.x, position.y);
 		// poligonoQuemado is the hitbox widened by 0.5 on each side and raised 1 unit at the top.
 		// With bounds of 1.1 x 0.5 it spans x -0.5 to 1.6 and y 0 to 1.5.
 		verticesQuemado[0] = bounds.x-0.5f; verticesQuemado[1] = bounds.y;
 		verticesQuemado[2] = bounds.width+0.5f; verticesQuemado[3] = bounds.y;
 		verticesQuemado[4] = bounds.width+0.5f; verticesQuemado[5] = bounds.height+1;
 		verticesQuemado[6] = bounds.x-0.5f; verticesQuemado[7] = bounds.height+1;
 		poligonoQuemado = new Polygon();
 		poligonoQuemado.setVertices(verticesQuemado);
 		poligonoQuemado.setPosition(position.x, position.y);
 	}
 	
 	public void restart ()
 	{
 		position.set(posInit);
 		acceleration.y = ACCELERATION;
 		velocity.y = YVELOCITY;
 		delayLeftTime = MathUtils.random(0.2f,DELAY_TIME);
 		quemado = false; effStart = false;
 	}
 
 	@Override
 	public void render(SpriteBatch batch) {
 		if (quemado)
 		{
 			reg = animation.getKeyFrame(stateTime, true);
 			batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, 
 				reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
 			// The first burned frame only starts the effect; it is drawn from the next frame on.
 			if (!effStart)
 			{
 				fuego.start();
 				effStart = true;
 			}
 			else
 			fuego.draw(batch);
 		}
 		else
 		{
 			reg = animation.getKeyFrame(stateTime, true);
 	 		batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, 
 	 				reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), false, false);
 		}
 	}
 	
 	@Override
 	public void update(float deltaTime) {
 		// Actualizar la rotación
 		rotation += factor*(degreesPerSecond*deltaTime) % 360;
 		// Actualizar acción de salto
 		if ((position.y - posInit.y) < 0)
 		{
 			rotation = 0.0f;
 			delayLeftTime -= deltaTime;
 			// While the pause runs, vertical speed is zeroed every frame to hold the crab down.
 			if (delayLeftTime > 0) velocity.y = 0;
 			else
 			{
 				factor = -factor;
 				// Snaps back to the exact start height before relaunching, so the sink below
 				// posInit.y does not build up across hops.
 				position.y = posInit.y;
 				velocity.y = YVELOCITY;
 				// The horizontal direction flips on each hop, so the crab alternates between
 				// moving right and moving left.
 				velocity.x = -velocity.x;
 				delayLeftTime = DELAY_TIME;
 			}
 		}
 		super.update(deltaTime);
 		// The burn polygon and the fire are repositioned after the base class has moved the crab.
 		// The fire is offset 0.5 right and 0.2 up.
 		poligonoQuemado.setPosition(position.x, position.y);
 		fuego.setPosition(position.x + 0.5f, position.y + 0.2f);
 		fuego.update(deltaTime);
 	}

	@Override
	public void dispose() {
		fuego.dispose();
		
	}

}
