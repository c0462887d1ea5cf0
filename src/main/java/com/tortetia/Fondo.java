package com.tortetia;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

//CLASE FONDO. 
//ESTA CLASE DIBUJA LA TEXTURA DEL FONDO DEL ESCENARIO
//REPITIENDOLA PARA CUBRIR LA PANTALLA


public class Fondo extends AbstractGameObject implements Disposable {

    // TEXTURE FOR BACKGROUND
	//TEXTURA QUE SE DIBUJA, SE LE ASIGNA LA DEL FONDO AL DIBUJAR
  	public Texture reg;
	private float xRel;
    public Texture regFondo;  //TEXTURA DE LA IMAGEN

    public Fondo () {
    	init();
    }
    
    //SE LE ASIGNA LA TEXTURA DEL FONDO Y SU TAMAÑO
    private void init() {
    	dimension.set(10, 10);
    	regFondo = AssetsGame2.instance.levelDecoration.fondo;
        
        // SHIFT LEFT FROM ORIGIN
        origin.x = -dimension.x;

        reg=null;
        xRel=0;

    }

    private void drawFondo(SpriteBatch batch,float offsetX) {

    	reg = regFondo; //LE DAMOS LA TEXTURA QUE ASIGNAMOS ANTES
        
        //PONEMOS CIERTA TRANSPARENCIA AL FONDO
    	batch.setColor(1, 1, 1, 0.8f);

        //REPETIMOS LA IMAGEN TRES VECES PARA RECORRER LA PANTALLA
    	xRel=0;
    	// Three copies are drawn side by side starting at origin.x (-10), covering 30 units. The
    	// outer two are mirrored so each seam joins matching edges.
    	batch.draw(reg, origin.x+xRel + position.x * offsetX, position.y, origin.x, origin.y,
                dimension.x, dimension.y, scale.x, scale.y, rotation,
                0, 0, reg.getWidth(), reg.getHeight(), true, false);

    	// Each copy starts one tile width (10) to the right of the one before.
    	xRel = xRel + dimension.x;
    	batch.draw(reg, origin.x+xRel + position.x * offsetX, position.y, origin.x, origin.y,
                dimension.x, dimension.y, scale.x, scale.y, rotation,
                0, 0, reg.getWidth(), reg.getHeight(), false, false);

    	xRel = xRel + dimension.x;
    	batch.draw(reg, origin.x+xRel + position.x * offsetX, position.y, origin.x, origin.y,
                dimension.x, dimension.y, scale.x, scale.y, rotation,
                0, 0, reg.getWidth(), reg.getHeight(), true, false);

    	//IMPORTANTE, DEBEMOS REASIGNARLE LA TRANSPARENCIA 
    	batch.setColor(1, 1, 1, 1);
    }

    /**
     * Adjust the parallax effect to match current camera position
     * @param camPosition Current camera position
     */
    public void updateScrollPosition (Vector2 camPosition) {
        // y is used as is, while x is scaled by the offset given in render.
        position.set(camPosition.x-4, camPosition.y-4);
    }

    @Override
    public void render (SpriteBatch batch) {
        // With 0.97 the background moves at 97% of the camera's speed. If the camera moves 100
        // units, the background moves 97 and appears to drift 3 behind.
        drawFondo(batch, 0.97f);
    }

    @Override
	public void dispose () {
    	// The texture belongs to AssetsGame2's asset manager, which frees it.
    }
	
}
