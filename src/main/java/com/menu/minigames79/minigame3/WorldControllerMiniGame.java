/*
 * Runs a timed two-player match on an EscenarioLoader scene. update first counts down a start
 * delay in which nothing moves. After that, each frame it moves the objects, checks the puck
 * against walls, goals and sticks, and counts goals until the 90-second clock runs out. Once a
 * winner flag is set, the play loop stops, the effects play and a finish delay runs before
 * finished becomes true. testTouch1 and testTouch2 centre each stick on the point stored under key
 * 0 or 1 of touches.
 */
package com.menu.minigames79.minigame3;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Rectangle;
import com.menu.minigames79.AssetsMiniGame;
import com.menu.minigames79.minigamesobjects.FichaSingleP;
import com.menu.minigames79.minigamesobjects.LostEffect;
import com.menu.minigames79.minigamesobjects.Stick;
import com.menu.minigames79.minigamesobjects.WinEffect;
import com.calrinia.LoadingMenuScreen;
import com.util.AudioManager;
import com.util.CameraHelper;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

import java.util.HashMap;
import java.util.Map;

// clase que gestiona todos los objetos para dibujar
public class WorldControllerMiniGame extends InputAdapter{
	
	private static final String TAG = WorldControllerMiniGame.class.getName();

	
	public EscenarioLoader escenarioLoader;
	
	public CameraHelper cameraHelper;
	
	public int lives;
	public int livesBefore;
	public int starsBefore;
	public boolean paused;
	public boolean finished;
	/**
	 * Counts down after a winner is set. It is also compared with its start constant, so the end
	 * sound plays only on the first winning frame.
	 */
	public float timeDelayGameFinished;
	/**
	 * The start delay. It is set to -1 once it passes zero and set to 1 after each goal, which
	 * pauses play for one second.
	 */
	private float timeLeftGameBegin;
	public boolean winner1P;
	public boolean winner2P;

	
	private float timeGame;	
	public final float totalTimeGame=90;
	
	/**
	 * Goal counts. count1P goes up when the puck reaches the left goal and count2P when it reaches
	 * the right one.
	 */
	public int count1P;
	public int count2P;
	
		
	// hitbox de los objetos
	private Rectangle ficha= new Rectangle();

	/**
	 * One rectangle is reused for both sticks, and porteria below is reused for both goals.
	 */
	private Rectangle stick= new Rectangle();
	
	private Rectangle porteria= new Rectangle();
	
	
	 // mapa de los eventos de toque de los jugadores
	 public Map<Integer, TouchInfo> touches;  
	 
	 // clase inerna que guarda la información de un toque
	 class TouchInfo
	 {
		 public float touchX=0;
		 public float touchY =0;
	  }
	 
	 private Game game;
	 
	 
		public PlataformInterface plataformInterf;
	 
	 public WorldControllerMiniGame(Game game,  PlataformInterface plataformInterf)
	    {
		 touches = new HashMap<Integer, TouchInfo>(); 
		 this.plataformInterf=plataformInterf;
		 this.game= game;
	    init();
	    }
	
	private void init()
	{
		cameraHelper = new CameraHelper();
		
		lives=GamePreferences.instance.liveCount;	
		livesBefore=GamePreferences.instance.liveCount;
		starsBefore=GamePreferences.instance.starCount;
		timeLeftGameBegin=Constants.TIME_DELAY_BEGIN;
		timeDelayGameFinished=Constants.TIME_DELAY_MINIGAME_FINISHED;
		timeGame=totalTimeGame;
		paused=true;
		finished=false;
		winner1P=false;
		winner2P=false;
		count1P=0;
		count2P=0;	
		
		// 2 touches para los dos jugadores
		for(int i=0;i<2;i++)
		{
			// Keys 0 and 1 hold the touch points for players 1 and 2 and are read by testTouch1
			// and testTouch2. Until they are written, both stay at (0, 0).
			touches.put(i, new TouchInfo());
		}
		
		initLevel();
	}
	
	private void initLevel()
	{
		float velocidad= 5f;
		escenarioLoader= new EscenarioLoader(velocidad);
	}
	
	public void update(float deltaTime)
	{
		// During the start delay only the camera updates, so the puck and sticks stay frozen.
		if(timeLeftGameBegin >0)
		{
			// Exact equality holds only before the first subtraction, so the count sound plays
			// once.
			if (timeLeftGameBegin ==Constants.TIME_DELAY_BEGIN)
			AudioManager.instance.play(AssetsMiniGame.instance.sounds.count, 0.4f);
			
			cameraHelper.update(deltaTime);
						
			timeLeftGameBegin-=deltaTime;
			if(timeLeftGameBegin <0)
			{
				// Setting -1 sends the next frame to the play branch and starts the music once. If
				// the delay lands exactly on 0, the play branch runs without this step.
				timeLeftGameBegin=-1;
				AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
			}
		}
			else
			{
				// efectos
				updateEffects(deltaTime);
				
				// After a winner is set, objects and collisions stop updating and only the effects
				// and the finish delay advance.
				if(isWin())
				{
					AudioManager.instance.stopMusic(AssetsMiniGame.instance.music.song01);

					if(isWin() && timeDelayGameFinished==Constants.TIME_DELAY_MINIGAME_FINISHED) AudioManager.instance.play(AssetsMiniGame.instance.sounds.finished);
					else  if(timeDelayGameFinished==Constants.TIME_DELAY_MINIGAME_FINISHED) AudioManager.instance.play(AssetsMiniGame.instance.sounds.gameOver,0.5f);

					timeDelayGameFinished-=deltaTime;
					if(timeDelayGameFinished<0)
					{
						finished=true;
					}
				}else
				{
					// When the clock goes below zero, the higher score wins and a tie goes to
					// player 2 (a 3 to 3 score sets winner2P). Objects still move on that frame,
					// and the winning branch starts on the next one.
					if(!isWin()) timeGame-=deltaTime;
					if(timeGame<0)
					{
						if(count1P>count2P)
							winner1P= true;
						else
							winner2P=true;
					}

					escenarioLoader.update(deltaTime);
					// Collisions run after movement so that positions are corrected before the
					// next render.
					testCollisions();

					cameraHelper.update(deltaTime);
				}
				
			}
		
	}
	
	// metodo que actualiza los efectos de final d partida
		private void updateEffects(float deltaTime)
		{
			// The first call starts each effect and later calls update it. Player 1's win effect
			// plays together with player 2's loss effect, and the mirror pair plays otherwise.
			if (isWin())
			{
				if(winner1P)
				{
					for(WinEffect eff : escenarioLoader.winEffects1P)
					{
						if(!eff.started())
						{
							eff.start();
						}else
						{
							eff.update(deltaTime);
						}	
					}
					
					for(LostEffect eff : escenarioLoader.lostEffects2P)
						{
							if(!eff.started())
							{
								eff.start();
							}else
							{
								eff.update(deltaTime);
							}	
						}
					
				}else
				{
					
					for(WinEffect eff : escenarioLoader.winEffects2P)
					{
						if(!eff.started())
						{
							eff.start();
						}else
						{
							eff.update(deltaTime);
						}	
					}
					for(LostEffect eff : escenarioLoader.lostEffects1P)
					{
						if(!eff.started())
						{
							eff.start();
						}else
						{
							eff.update(deltaTime);
						}
					}
				}
			}
		}
	
	// test si los objetos colisionan
	private void testCollisions()
	{
		// The puck's hitbox is taken before onCollisionWithCampo moves the puck, so the goal
		// overlap tests there use the position from before the correction.
		ficha.set(escenarioLoader.ficha.position.x, escenarioLoader.ficha.position.y, escenarioLoader.ficha.bounds.width,  escenarioLoader.ficha.bounds.height);
		onCollisionWithCampo(escenarioLoader.ficha);
		
		stick.set(escenarioLoader.Stick1P.position.x, escenarioLoader.Stick1P.position.y, escenarioLoader.Stick1P.bounds.width,  escenarioLoader.Stick1P.bounds.height);
		// Each stick is tested on its own, so the puck can bounce off both in the same frame.
		if(ficha.overlaps(stick))
		{
			onCollisionWithStick(escenarioLoader.ficha,escenarioLoader.Stick1P);
		}
		
		stick.set(escenarioLoader.Stick2P.position.x, escenarioLoader.Stick2P.position.y, escenarioLoader.Stick2P.bounds.width,  escenarioLoader.Stick2P.bounds.height);
		if(ficha.overlaps(stick))
		{
			onCollisionWithStick(escenarioLoader.ficha,escenarioLoader.Stick2P);
		}	

	}
		
	// colision con el objeto stick
	private void onCollisionWithStick(FichaSingleP ficha, Stick stick)
	{
		// If the puck's bottom is above 90% of the stick height, it is a top hit and the puck goes
		// up. For a stick at y 0 with height 1, a puck at y 0.95 passes 0.9 and counts as a top
		// hit.
		if(ficha.position.y >stick.position.y+ stick.bounds.height*.9f)
		{
			ficha.velocity.y=Math.abs(ficha.velocity.y);
			// The puck leaves toward the side of the stick's centre that its own centre is on.
			if(ficha.position.x+ficha.bounds.width*0.5f < stick.position.x+stick.bounds.width*0.5f)
			{
				ficha.velocity.x=-Math.abs(ficha.velocity.x);
			}else
			{
				ficha.velocity.x=Math.abs(ficha.velocity.x);
			}
			
		}else
			if(ficha.position.y +ficha.bounds.height < stick.position.y+ stick.bounds.height*.9f)
			{
				ficha.velocity.y=-Math.abs(ficha.velocity.y);
				if(ficha.position.x+ficha.bounds.width*0.5f < stick.position.x+stick.bounds.width*0.5f)
				{
					ficha.velocity.x=-Math.abs(ficha.velocity.x);
				}else
				{
					ficha.velocity.x=Math.abs(ficha.velocity.x);
				}
				
			}else
				{
					// In a side hit, a positive x velocity means the puck came from the left, so
					// it is placed 0.1 left of the stick, or 0.1 right of it otherwise, before x
					// reverses.
					if(ficha.velocity.x >0 )
						ficha.position.x=stick.position.x-ficha.bounds.width-0.1f;
					else
						ficha.position.x=stick.position.x+stick.bounds.width+0.1f;
					ficha.velocity.x= -ficha.velocity.x;
				}
	}
	
	private void onCollisionWithCampo(FichaSingleP fich)
	{
		// update y
		if(fich.position.y >1.6f || fich.position.y <-2 )
		{
			// The clamp to 1.5 or -1.9 puts the puck back inside the limits, so the y velocity
			// does not flip again on the next frame.
			fich.velocity.y=-fich.velocity.y;
			fich.position.y=(fich.position.y>0) ?1.5f: -1.9f;
		}
		// update x
		if(fich.position.x >2.8f || fich.position.x <-3.5f )
		{
			// comprovar si es un punto
			if(fich.position.y<1 && fich.position.y>-1)
			{				
				// Past the x limits with y between -1 and 1 is the goal mouth. The right goal
				// covers x 3.5 to 4 and y -3 to 3, and reaching it scores for player 2. Until the
				// hitbox touches the goal, the puck keeps moving.
				porteria.set(3.5f, -3f, 0.5f, 6);
				if(porteria.overlaps(ficha)) 
				{
					count2P++;
					fich.position.set(-.3f, -.2f);
					fich.velocity.y=-fich.velocity.y;
					// After a goal the puck returns to the centre, its y direction flips, and the
					// start delay pauses play for one second.
					timeLeftGameBegin=1f;
				}
				
				// The left goal covers x -4.5 to -4 and scores for player 1.
				porteria.set(-4.5f, -3f, 0.5f, 6);
				if(porteria.overlaps(ficha)) 
				{
					count1P++;
					fich.position.set(-.3f, -.2f);
					fich.velocity.y=-fich.velocity.y;
					timeLeftGameBegin=1f;
				}

			}else
			{
			// Outside the goal mouth, the x wall clamps the puck to 2.7 or -3.4 and reverses its x
			// velocity.
			fich.position.x=(fich.position.x>2.8f) ?2.7f: -3.4f;
			fich.velocity.x=-fich.velocity.x;
			}
		}
		
	}

	// mueve el stick en  funcion de la posicion del toque
	public void testTouch1()
	{
		// Centres the stick on the touch point; no field limits are applied here.
		escenarioLoader.Stick1P.position.set(touches.get(0).touchX-escenarioLoader.Stick1P.bounds.width*0.5f, touches.get(0).touchY-escenarioLoader.Stick1P.bounds.height*0.5f );

	}
	
	public void testTouch2()
	{
		escenarioLoader.Stick2P.position.set(touches.get(1).touchX-escenarioLoader.Stick2P.bounds.width*0.5f, touches.get(1).touchY-escenarioLoader.Stick2P.bounds.height*0.5f );

	}
	
	public boolean isWin()
	{
		return (winner1P  || winner2P);
	}
	
	// get para pintar el tiempo en el hud
	public float timeGame()
	{
		return timeGame;
	}
	
	// get para pintar el tiempo en el hud
		public int timeLeftGameBegin()
		{
			// Truncated for the HUD; it reads -1 after the countdown has passed.
			return  (int)timeLeftGameBegin;
		}
		
	// vuelve al menu
		public void backToMenu()
		{
			game.setScreen(new LoadingMenuScreen(game, plataformInterf,true));	
		}
}
