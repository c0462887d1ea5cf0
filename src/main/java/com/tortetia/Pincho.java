/*
 * A plant hazard with two collision shapes: a lower polygon on the stem that rises from position
 * and an upper polygon above a gap. Render draws a stem and an animated head twice, one set drawn
 * upright high up and one flipped set low. Update keeps the upper polygon level with the current
 * position.
 */
package com.tortetia;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class Pincho extends AbstractGameObject {

	
	/**
	 * reg is the fixed stem region, and regPlanta takes the head's current frame in each render.
	 */
	private TextureRegion reg, regPlanta;
    private Animation anim;
    private float dimensionCabeza;
    public float[] vertices, verticesArriba;
    public Polygon poligonoArriba;

    public Pincho () {
    	vertices = new float[10];
    	verticesArriba = new float[10];
    	init();
    }

	private void init() {

		dimension.set(0.5f, 5);
		
		reg = AssetsGame2.instance.pincho.pincho;

		anim = AssetsGame2.instance.pincho.plantaCabeza;
		setAnimation(anim);

		// A random start time puts each plant's head animation at a different frame.
		stateTime = MathUtils.random(0.0f, 1.0f);

		bounds.set(0, 0, dimension.x, dimension.y);
		dimensionCabeza = 0.8f;

		// A pentagon: the 0.5 by 5 rectangle plus top points (0.25, 5.3) and (0, 5.2), so the
		// shape rises to a peak above the stem's top.
		vertices[0] = bounds.x ;
        vertices[1] = bounds.y;
        vertices[2] = bounds.width;
        vertices[3] = bounds.y;
        vertices[4] = bounds.width ;
        vertices[5] = bounds.height ;
        vertices[6] = bounds.width * 0.5f ;
        vertices[7] = bounds.height + 0.3f ;
        vertices[8] = bounds.x ;
        vertices[9] = bounds.height + 0.2f;


        poligono.setVertices(vertices);
        poligono.setPosition(position.x, position.y);

        // Pentagon with a point at the bottom: (0.25,0), (0.5,0.1), (0.5,5), (0,5), (0,0.1).
        verticesArriba[0] = bounds.width * 0.5f ;
        verticesArriba[1] = bounds.y;
        verticesArriba[2] = bounds.width;
        verticesArriba[3] = bounds.y + 0.1f;
        verticesArriba[4] = bounds.width ;
        verticesArriba[5] = bounds.height ;
        verticesArriba[6] = bounds.x ;
        verticesArriba[7] = bounds.height ;
        verticesArriba[8] = bounds.x ;
        verticesArriba[9] = bounds.y + 0.1f;

        poligonoArriba = new Polygon();
        poligonoArriba.setVertices(verticesArriba);
        // Init puts the upper polygon at y + 5 + 2. Update moves it to y + 5 + 2.35, so it sits
        // there after the first update.
        poligonoArriba.setPosition(position.x, position.y + bounds.height + 2);
	}

    /**
     * Heights traced with dimension.y 5: the upright stem starts at y + 7.6 with its head at y +
     * 7.2, shifted 0.1 left. The flipped stem fills y to y + 5, and its head sits at y + 5, 0.8 to
     * the right, rotated 130 degrees and mirrored. Both heads are 0.8 square.
     */
    @Override
    public void render (SpriteBatch batch) {
    	
    	// Passing true loops the head animation, and both heads use this same frame.
    	regPlanta = animation.getKeyFrame(stateTime, true);
    	
        //DIBUJA EL CUERPÓ DE LA PLANTA
        batch.draw(reg.getTexture(), position.x, position.y + dimension.y + 2.6f, origin.x, origin.y,
                   dimension.x, dimension.y, scale.x, scale.y, rotation,
                   reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(),
                   reg.getRegionHeight(), false, false);
        
        //DIBUJA LA CABEZA DE LA PLANTA
        batch.draw(regPlanta.getTexture(), position.x - 0.1f, position.y + dimension.y + 2.2f, origin.x, origin.y,
                   dimensionCabeza, dimensionCabeza, scale.x, scale.y, rotation,
                   regPlanta.getRegionX(), regPlanta.getRegionY(), regPlanta.getRegionWidth(),
                   regPlanta.getRegionHeight(), false, false);
        
        //DIBUJA EL CUERPO INVERTIDO DE LA PLANTA
        batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y,
                dimension.x, dimension.y, scale.x, scale.y, rotation,
                reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(),
                reg.getRegionHeight(), false, true);
        
        //DIBUJA LA CABEZA INVERTIDA DE LA PLANTA
        batch.draw(regPlanta.getTexture(), 0.8f + position.x, position.y + dimension.y, origin.x, origin.y,
                dimensionCabeza, dimensionCabeza, scale.x, scale.y, 130, 
                regPlanta.getRegionX(), regPlanta.getRegionY(), regPlanta.getRegionWidth(),
                regPlanta.getRegionHeight(), true, false);
       
    }
    
    @Override
    public void update (float deltaTime) {
        super.update(deltaTime);
        // The 2.35 offset puts the upper polygon's pointed end at y + 7.35, the span that the
        // upright stem and head are drawn over.
        poligonoArriba.setPosition(position.x, position.y + bounds.height + 2.35f);
    }
}
