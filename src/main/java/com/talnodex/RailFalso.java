/*
 * Crumbling platform that shakes, fades and vanishes once triggered, with dust particle effects
 * along it. When shakingRail is set, update counts delayShaking down from 0.8 s, fades alpha once
 * it passes zero and sets disappeared after -0.5. render draws static tiles during the delay, the
 * looping animation pair afterwards, and nothing once disappeared. restart resets the flags,
 * delay, alpha and effects for another try.
 */
package com.talnodex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ixdavex.AssetsGame1;
import com.util.AbstractGameObject;

public class RailFalso extends AbstractGameObject implements Disposable {
	private int length;

	private TextureRegion regEdge; 
	private TextureRegion regMiddle;

	private Animation animEdge; 
	private Animation animMiddle;
	
	private TextureRegion reg;
	
	private float relX, relY;
	private float shakeFalling;
	
	public boolean shakingRail;
	public float delayShaking;
	public final float delayShakeTime = 0.8f;
	
	public boolean disappeared;
	
	public Array<ParticleEffect> tierra;
	private float alpha;
	
	private int posX;
	
	public float[]vertices;
	
	public RailFalso() {
		vertices = new float[8];
		init();
	}
	
	private void init() {
		dimension.set(1f,.75f);
		
		animEdge = AssetsGame1.instance.railF.animEdge;
		animMiddle = AssetsGame1.instance.railF.animMiddle;
		
		// render's crumbling branch reads animation for the edges and animation2 for the middle
		// tiles.
		setAnimation(animEdge, animMiddle);
		
		regEdge = AssetsGame1.instance.railF.edge;
		regMiddle = AssetsGame1.instance.railF.middle;
		
		shakingRail = false;
		disappeared = false;
		delayShaking = delayShakeTime;
		
		alpha = 1;
		
		setLength(1);
		
		tierra = new Array<ParticleEffect>();
		
		ParticleEffect muestra = new ParticleEffect();
		muestra.load(Gdx.files.internal("particle/prueba-tierra.pfx"), Gdx.files.internal("particle"));
		tierra.add(muestra);
		// Starts with two dust effects, the second built from the first; increaseLength adds one
		// more per call.
		tierra.add(new ParticleEffect(muestra));
		
		reg = null;
		
		relX = 0;
		relY = 0;
		shakeFalling = 0;
		posX = 0;
	}
	
	public void restart () {
		shakingRail = false;
		disappeared = false;
		delayShaking = delayShakeTime;
		alpha = 1f;
		
		for(ParticleEffect eff : tierra) {
			eff.reset();
		}
	}
	
	public void setLength(int Length) {
		length = Length;

		// Same rectangle as a solid rail but starting at x 0.1: length 2 gives x 0.1 to 2.1 and y
		// 0 to 0.45.
		bounds.set(0.1f,0, dimension.x*length+0.1f,dimension.y*0.6f);

        vertices[0] = bounds.x;
        vertices[1] = bounds.y;
        vertices[2] = bounds.width;
        vertices[3] = bounds.y;
        vertices[4] = bounds.width;
        vertices[5] = bounds.height;
        vertices[6] = bounds.x;
        vertices[7] = bounds.height;
        
        poligono.setVertices(vertices);
        poligono.setPosition(position.x, position.y);
	}
	
	public void increaseLength(int cuanto) {
		// Adds one effect per call whatever cuanto is, loading the file again.
		ParticleEffect muestra = new ParticleEffect();
		muestra.load(Gdx.files.internal("particle/prueba-tierra.pfx"), Gdx.files.internal("particle"));
		tierra.add(muestra);
		
		setLength(length + cuanto);
	}
	
	public void startEffects () {
		for(ParticleEffect eff : tierra) {
			eff.start();
		}
	}
	
	public void render(SpriteBatch batch) {
		if(!disappeared) {
			
			for(ParticleEffect eff : tierra) {
				eff.draw(batch);
			}
			
			
			relX = 0;
			relY = 0;
			
			shakeFalling = 0;
			
			if(shakingRail) {
				// One random offset within ±0.05 is added to both x and y and redrawn each frame,
				// so the shake jitters diagonally.
				shakeFalling = MathUtils.random(-0.05f,0.05f);
			}
			
			if (delayShaking > 0) {
				reg = regEdge;
		    	// Edges are half a tile wide: the left one spans -0.5 to 0, the middle tiles start
		    	// at 0, and with length 2 the flipped right edge covers 2 to 2.5.
		    	relX -= dimension.x/2;
		    	batch.draw(reg.getTexture(),shakeFalling + (position.x + relX), shakeFalling + (position.y + relY), 
		    			origin.x, origin.y, dimension.x/2, dimension.y, scale.x, scale.y, rotation,
		    			reg.getRegionX(),reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(),
		    			false, false);
		    	relX = 0;
		    	
		    	reg = regMiddle;
		       	for (int i = 0; i < this.length; i++) {
		        		batch.draw(reg.getTexture(),shakeFalling + (position.x + relX), shakeFalling + (position.y + relY), 
		        				origin.x,origin.y,dimension.x,dimension.y,scale.x,scale.y,rotation,
		        				reg.getRegionX(),reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(),
		        				false,false);
		        		relX += dimension.x;	
		       		}
		       	
		    	reg = regEdge;
		    	batch.draw(reg.getTexture(),shakeFalling + (position.x + relX), shakeFalling + (position.y + relY),
		    			   dimension.x/8 + origin.x, origin.y, dimension.x/2, dimension.y, scale.x, scale.y,rotation, reg.getRegionX(), reg.getRegionY(),
		    			   reg.getRegionWidth(),reg.getRegionHeight(),true,false);
			}
			
			else {
		        reg = animation.getKeyFrame(stateTime, true);
		        relX -= dimension.x/2;
		        // Keeps the batch's colour but applies the fading alpha, which is set back to 1
		        // after the last tile.
		        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha);
		    	batch.draw(reg.getTexture(),shakeFalling + (position.x + relX), shakeFalling + (position.y + relY),
		    			   origin.x,origin.y,dimension.x/2,dimension.y,scale.x,scale.y,rotation,reg.getRegionX(),
		    			   reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(),false,false);
		    	relX = 0;
		        
		        reg = animation2.getKeyFrame(stateTime, true);
		       	for (int i = 0; i < length; i++) {
		        		batch.draw(reg.getTexture(),shakeFalling + (position.x + relX), shakeFalling + (position.y + relY),
		        				   origin.x,origin.y,dimension.x,dimension.y,scale.x,scale.y,rotation,reg.getRegionX(),
		        				   reg.getRegionY(),reg.getRegionWidth(),reg.getRegionHeight(),false,false);
		        		relX += dimension.x;	
		       		}
		       	
		        reg = animation.getKeyFrame(stateTime, true);
		    	batch.draw(reg.getTexture(),shakeFalling + (position.x + relX), shakeFalling + (position.y + relY),
		    			   dimension.x/8 + origin.x, origin.y, dimension.x/2,dimension.y,
		    			   scale.x,scale.y,rotation, reg.getRegionX(),reg.getRegionY(),reg.getRegionWidth(),
		    			   reg.getRegionHeight(),true,false);
		    	batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);
			}
		}
	}
	
	@Override
	public void update (float deltaTime) {
		poligono.setPosition(position.x, position.y);
		
		posX = 0;
		
		for(ParticleEffect eff : tierra) {
			// Spaces the effects one unit apart from the left end, matching the one-unit tiles.
			eff.setPosition(position.x + posX, position.y);
			posX ++;
			eff.update(deltaTime);
		}
		
		if (shakingRail) {
			// Checked before subtracting, so the rail lasts one more update after the delay
			// reaches -0.5; with 0.1 s steps, about five fading steps take alpha from 1 to near
			// 0.5 before the rail disappears.
			if (delayShaking <= -0.5f) {
				disappeared = true;
			}
			else {
				delayShaking -= deltaTime;
				if (delayShaking < 0) {
					alpha -= deltaTime;
					// The base update runs only during the fade, not while idle or shaking.
					super.update(deltaTime);	
				}
			}
		}
	}

	@Override
	public void dispose() {
		// Frees every dust effect, including those added by increaseLength.
		for(ParticleEffect t : tierra) {
			t.dispose();
		}
	}
}
