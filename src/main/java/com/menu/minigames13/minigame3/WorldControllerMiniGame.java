/*
 * Runs one round of the pair-matching minigame on a TableroLoader board and handles its input,
 * timers and sounds. The player must find a number of pairs, set from the stored life count,
 * before a 60-second clock runs out. update passes through three phases: a start countdown, play
 * time, and a delay after a win or loss that ends by setting finished. Taps become cell hits
 * through testTouch, which feeds testChanges and testPareja. Those methods share the first and
 * second tap coordinates and touchCount to reveal cells two at a time.
 */
package com.menu.minigames13.minigame3;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Rectangle;
import com.menu.minigames13.AssetsMiniGame;
import com.menu.minigames13.minigamesobjects.LostEffect;
import com.menu.minigames13.minigamesobjects.WinEffect;
import com.calrinia.LoadingMenuScreen;
import com.util.AudioManager;
import com.util.CameraHelper;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.PlataformInterface;

public class WorldControllerMiniGame extends InputAdapter
{
	//OBJETOS
	public TableroLoader tableroLoader;
	private Rectangle r1;
	private Rectangle r2;
	private Game game;
	public boolean paused;
	public CameraHelper cameraHelper;
	public boolean finished;
	public boolean win;
	public int lives;
	public int livesBefore;
	public int starsBefore;
	public float tapX;
	public float tapY;
	private int tapXFirst;
	private int tapYFirst;
	private int tapXSecond;
	private int tapYSecond;
	private int touchCount;
	public float timeDelayGameFinished;
	private float timeGame;
	private float timeLeftGameBegin;
	public float totalTimeGame;
	public int totalCouples;
	public PlataformInterface plataformInterf;
	
	public WorldControllerMiniGame(Game game, PlataformInterface plataformInterf)
	{
		r1=new Rectangle();
		r2=new Rectangle();
		this.plataformInterf=plataformInterf;
		this.game=game;
		init();
	}
	
	private void init()
	{
		cameraHelper=new CameraHelper();
		lives=GamePreferences.instance.liveCount;
		livesBefore=GamePreferences.instance.liveCount;
		starsBefore=GamePreferences.instance.starCount;
		timeLeftGameBegin=Constants.TIME_DELAY_BEGIN;
		timeDelayGameFinished=Constants.TIME_DELAY_MINIGAME_FINISHED;
		totalTimeGame=60f;
		touchCount=0;
		tapX=1000f;
		tapY=1000f;
		tapXFirst=100;
		tapYFirst=100;
		tapXSecond=100;
		tapYSecond=100;
		totalCouples=0;
		
		// number of pairs to find depends on the remaining lives
		if(lives>=20) totalCouples=10;
		if(lives<20 && lives>=10) totalCouples=9;
		if(lives<10 && lives>=5) totalCouples=7;
		if(lives<5 && lives>=2) totalCouples=5;
		if(lives<2) totalCouples=3;
		
		timeGame=totalTimeGame;
		
		paused=true;
		finished=false;
		win=false;
		initLevel();
	}
	
	private void initLevel()
	{
		tableroLoader=new TableroLoader();
	}
	
	public void update(float deltaTime)
	{
		if(timeLeftGameBegin>0)
		{
			// The equality holds only on the first frame, before any decrement, so the count sound
			// plays once.
			if(timeLeftGameBegin==Constants.TIME_DELAY_BEGIN) AudioManager.instance.play(AssetsMiniGame.instance.sounds.count, 0.4f);
			cameraHelper.update(deltaTime);
			timeLeftGameBegin-=deltaTime;
			if(timeLeftGameBegin<0)
			{
				// Clamping to -1 fixes what timeLeftGameBegin() reports afterwards. The music
				// starts only on the frame where the countdown crosses zero.
				timeLeftGameBegin=-1f;
				AudioManager.instance.play(AssetsMiniGame.instance.music.song01);
			}
		}
		else
		{
			if(isGameOver() || isWin())
			{
				AudioManager.instance.stopMusic(AssetsMiniGame.instance.music.song01);
				// The same first-frame check makes the end sound play once. The delay then counts
				// down, and finished becomes true when it drops below zero.
				if(isWin() && timeDelayGameFinished==Constants.TIME_DELAY_MINIGAME_FINISHED) AudioManager.instance.play(AssetsMiniGame.instance.sounds.finished);
				else 
				{
					if(timeDelayGameFinished==Constants.TIME_DELAY_MINIGAME_FINISHED) AudioManager.instance.play(AssetsMiniGame.instance.sounds.gameOver, 0.5f);
				}
				timeDelayGameFinished-=deltaTime;
				if(timeDelayGameFinished<0)finished=true;
			}
			else
			{
				// The play clock runs only while the round is undecided.
				if(!isWin()) timeGame-=deltaTime;
			}
			
			tableroLoader.update(deltaTime);
			updateEffects(deltaTime);
			cameraHelper.update(deltaTime);
		}
	}
	
	private void updateEffects(float deltaTime)
	{
		tableroLoader.effectTap.update(deltaTime);
		
		// Each effect is started on the first frame its condition holds and advanced on every
		// later frame.
		if(isWin())
		{
			for(WinEffect e:tableroLoader.winEffects)
			{
				if(!e.started())
				{
					e.start();
				}
				else
				{
					e.update(deltaTime);
				}
			}
		}
		
		if(isGameOver())
		{
			for(LostEffect l:tableroLoader.lostEffects)
			{
				if(!l.started())
				{
					l.start();
				}
				else
				{
					l.update(deltaTime);
				}
			}
		}
	}
	
	public void testTouch()
	{
		tableroLoader.effectTap.setPosition(tapX,tapY);
		tableroLoader.effectTap.start();
		// A 0.1-unit square with its top-right corner at the tap point represents the tap. The
		// first hidden, uncollected cell it overlaps is taken, and the return keeps each tap to
		// one cell.
		r1.set(tapX-0.1f, tapY-0.1f, 0.1f, 0.1f);
		
		for(int i=0;i<tableroLoader.tablero.long_grid;i++)
		{
			for(int j=0;j<tableroLoader.tablero.alt_grid;j++)
			{
				r2.set(tableroLoader.tablero.get(i,j).position.x, tableroLoader.tablero.get(i,j).position.y, tableroLoader.tablero.get(i,j).bounds.width, tableroLoader.tablero.get(i,j).bounds.height);
				
				if(r1.overlaps(r2) && !tableroLoader.tablero.get(i,j).collected && tableroLoader.tablero.get(i,j).oculto)
				{
					Gdx.app.debug(null,"ficha pulsada: " +i+ " " +j);
					testChanges(i,j);
					return;
				}
			}
		}
	}
	
	public void testChanges(int x, int y)
	{
		tableroLoader.tablero.get(x,y).oculto=false;
		// touchCount alternates between 0 and 1: 0 starts a new pair and 1 completes it.
		touchCount%=2;
		
		if(touchCount==0)
		{
			// The coordinates start at 100, so this check skips the very first pair. After that,
			// the two cells of the previous pair are hidden again before the new first cell is
			// recorded.
			if(tapXFirst<10) //distinto de 100 (1º reset!=100)
			{
				tableroLoader.tablero.get(tapXFirst,tapYFirst).oculto=true;
				tableroLoader.tablero.get(tapXSecond,tapYSecond).oculto=true;
			}
			
			tapXFirst=x;
			tapYFirst=y;
		}
		else
		{
			tapXSecond=x;
			tapYSecond=y;
			
			// testPareja runs only when the second cell differs from the first.
			if(Math.abs(tapXFirst-tapXSecond)>0 || Math.abs(tapYFirst-tapYSecond)>0)
			{
				testPareja();
			}
		}
		
		touchCount++;
	}
	
	private void testPareja()
	{
		Gdx.app.debug(null,"test color " );
		
		// A match marks both cells collected, so testTouch ignores them, and removes one pair from
		// the count. win is set as soon as the count reaches zero.
		if(tableroLoader.tablero.get(tapXFirst,tapYFirst).casillaColor==tableroLoader.tablero.get(tapXSecond,tapYSecond).casillaColor)
		{
			tableroLoader.tablero.get(tapXFirst,tapYFirst).collected=true;
			tableroLoader.tablero.get(tapXSecond,tapYSecond).collected=true;
			totalCouples--;
		}
		
		win=(totalCouples==0);
	}
	
	public boolean isGameOver()
	{
		// Running out of time counts as a loss only if the pairs were not all found.
		return timeGame<0 && !win;
	}
	
	public boolean isWin()
	{
		return win;
	}
	
	public float timeGame()
	{
		return timeGame;
	}
	
	public int timeLeftGameBegin()
	{
		// The cast truncates toward zero, so 2.7 gives 2, and the method returns -1 once the
		// countdown is done.
		return (int)timeLeftGameBegin;
	}
	
	public void backToMenu()
	{
		// Returns to the menu through a loading screen, passing along the game and the platform
		// interface.
		game.setScreen(new LoadingMenuScreen(game,plataformInterf,true));
	}
}
