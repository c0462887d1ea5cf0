package com.tortetia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.evtanix.AssetsGame2;
import com.util.AbstractGameObject;

public class Gamba extends AbstractGameObject implements Disposable {

    public boolean collected; //CRITERIO DE QUE SE HA RECOGIDO LA GAMBA
    private TextureRegion reg, regGambas; //REGIONES DE TEXTURA DE LA GAMBA
    public float[] vertices;

    public ParticleEffect chispa;
    private boolean effStart; //CRITERIO DE EMPEZAR EFECTO
    private boolean circular; //CRITERIO PARA SABER SI GIRA EN CIRCULO O NO
    private float posX, posY; //PARA LA POSICIÓN RELATIVA
    
    private final float degreesPerSecond = 120.0f;
    private final float radio = 1.0f;
    private float rot; //ROTACION ACTUAL
    private int rotInit; //ROTACION INICIAL
    
    //CONSTRUCTOR
    public Gamba(boolean cir, int rotacion) {
    	chispa =new ParticleEffect();
    	vertices = new float[8];
    	circular = cir;
        rot = rotacion;
        rotInit = rotacion;
        init();
    }

    public void init() {
    	dimension.set(0.5f, 0.5f);
        regGambas = AssetsGame2.instance.gamba.gamba; //CARGAMOS LA TEXTURA
        bounds.set(0, 0, dimension.x, dimension.y);
        // Each instance loads its own copy of the effect, and its images are looked up in the
        // "particle" folder.
        chispa.load(Gdx.files.internal("particle/gamba.pfx"), Gdx.files.internal("particle")); //PARTICULA A SUMAR
        collected = false;
        effStart = false;
        
        reg = null;
        posX = 0; //VALOR INICIAL DE X
        posY = 0; //VALOR INICIAL DE Y

        // Local rectangle (0,0),(0.5,0),(0.5,0.5),(0,0.5). Width and height act as far corners
        // only because bounds.x and bounds.y are 0.
        vertices[0] = bounds.x;
        vertices[1] = bounds.y;
        vertices[2] = bounds.width ;
        vertices[3] = bounds.y;
        vertices[4] = bounds.width ;
        vertices[5] = bounds.height ;
        vertices[6] = bounds.x;
        vertices[7] = bounds.height ;

        poligono.setVertices(vertices);
        poligono.setPosition(position.x, position.y);
    }

    /**
     * Position is not reset here. A circular gamba gets it back from posInit and rotInit on the
     * next update.
     */
    public void restart() {
		effStart = false; //LA GAMBA VUELVE A ESTAR DISPONIBLE
		collected = false;
		rot = rotInit;
	}

    @Override
    public void render (SpriteBatch batch) {
        // DRAW GAMBA
        if (collected) {
            // DRAW PARTICLE EFFECT
        	if(!effStart){
        		// On the first collected frame the effect is only started. Drawing begins on the
        		// following frame.
        		chispa.start(); //IMPORTANTE INCLUIRLO PARA QUE EL EFECTO SEA DINAMICO
        		effStart = true;
        	}else{
        		chispa.draw(batch);
        	}
        } else {
        	reg = regGambas; //LE DAMOS UN VALOR
            //PASAMOS TODOS LOS VALORES DE LA TEXTURA AL DIBUJO
            batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y, dimension.x, dimension.y, scale.x,
                    scale.y, rotation, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(),
                    false, false);
        }
    }
    
    @Override
    public void update (float deltaTime) {
    		//SI LA GAMBA ES CIRCULAR CALCULA LA POSICION SOBRE EL CIRCULO
            if(circular){
            	// rot decreases, so the gamba turns clockwise at 120 degrees per second. That is
            	// one full turn every 3 s, at radius 1 around posInit.
            	rot -= degreesPerSecond * deltaTime % 360;
                posX = posInit.x + MathUtils.cosDeg(rot) * radio;
                posY = posInit.y + MathUtils.sinDeg(rot) * radio;
                position.set(posX, posY);
            }
        super.update(deltaTime);
        // The effect sits at the sprite's top-right corner, 0.5 right and 0.5 up from position.
        chispa.setPosition(position.x+dimension.x, position.y+dimension.y); //AJUSTAMOS EL VALOR DEL EFECTO CUANDO SE DESPLACE
        chispa.update(deltaTime);
    }

    public int getScore () {
        return 1; //CADA GAMBA VALE UN PUNTO
    }

    @Override
	public void dispose () {
    	chispa.dispose();
    }

}
