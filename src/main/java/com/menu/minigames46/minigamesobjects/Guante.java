package com.menu.minigames46.minigamesobjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.menu.minigames46.AssetsMiniGame;
import com.util.AbstractGameObject;

/**
 * clase que representa el guante que se dispara de las manos del jugador.
 * 
 * @see AbstractGameObject
 */
public class Guante extends AbstractGameObject{

		/**
		 * Chosen once in the constructor; init does not change it.
		 */
		private TextureRegion regGuante;
		private boolean visible;

		/**
		 * constructor del guante.
		 * @param singlePlayer si verdadero el color del guante es rojo de otro modo azul
		 */
		public Guante(boolean singlePlayer)
		{
			regGuante = singlePlayer ? AssetsMiniGame.instance.estatua.guanteRojo: AssetsMiniGame.instance.estatua.guanteAzul;
			init();
		}

		public void init()
		{
			// The glove rises and slows at 5 units/s². Its scale is velocity.y/4, so it draws full
			// size at 4 and half size at 2.
			terminalVelocity.set(0.0f, 4.0f);
			acceleration.set(0.0f,-5.0f);
			visible = true;
		}
		
		/* (non-Javadoc)
		 * @see com.util.AbstractGameObject#render(com.badlogic.gdx.graphics.g2d.SpriteBatch)
		 */
		@Override
		public void render(SpriteBatch batch)
		{
			if(visible)
			{
				// On the left half the glove is mirrored, shifted 0.3 left and tilted -20 degrees;
				// on the right half it is tilted +20 degrees.
				if(position.x < 0f)
				{
				    batch.draw(regGuante.getTexture(),
				    		position.x - 0.3f, position.y - 1.3f,
							origin.x, origin.y,
							1f, 1f,
						    scale.x, scale.y,
						    -20,
						    regGuante.getRegionX(),
						    regGuante.getRegionY(),
						    regGuante.getRegionWidth(),
						    regGuante.getRegionHeight(),
						    true, false);
				}
				else
				{
				    batch.draw(regGuante.getTexture(),
				    		position.x, position.y - 1.3f,
							origin.x, origin.y,
							1f, 1f,
						    scale.x, scale.y,
						    20,
						    regGuante.getRegionX(),
						    regGuante.getRegionY(),
						    regGuante.getRegionWidth(),
						    regGuante.getRegionHeight(),
						    false, false);
				}
			}
		}
		
		/* (non-Javadoc)
		 * @see com.util.AbstractGameObject#update(float)
		 */
		@Override
		public void update(float deltaTime)
		{
			// Runs first, so visibility and scale use the velocity after this step. The glove
			// hides once it starts falling.
			super.update(deltaTime);
			/*
			 * La velocidad negativa no es visible
			 */
			if(velocity.y < 0)
				visible = false;
			else
			{
				scale.x = velocity.y/terminalVelocity.y;
				scale.y = velocity.y/terminalVelocity.y;
				visible = true;
			}
		}
}
