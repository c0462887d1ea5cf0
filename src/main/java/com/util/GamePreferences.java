/*
 * Keeps the player's saved progress, skins and flags in public fields of one shared instance and
 * moves them to and from libGDX Preferences. init must run before load, which reads prefs without
 * a null check; save skips when prefs is null. Both load and save turn a finished tenth level into
 * level 1 of the next world once the gamba count in MUNDO_GAMBAS_DESBLOQUEAR is reached.
 */
package com.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

public class GamePreferences {
	public static final String TAG = GamePreferences.class.getName(); 
	/**
	 * Created eagerly through the private constructor, so every caller shares these fields.
	 */
	public static GamePreferences instance = new GamePreferences();

	public int gabCount;
	public int liveCount;
	public int starCount;
	public int headSkin;
	public int caraSkin;
	public int caparazonSkin;
	public int footSkin;
	public int worldUnLock;
	public int levelUnLock;
	public int rotulo;
	public boolean full;
	private Preferences prefs;
	
	private GamePreferences () {}
	
	public void init(){
		// Repeat calls keep the first Preferences object.
		if (prefs == null) {
			prefs = Gdx.app.getPreferences(Constants.PREFERENCES);	
		}
	}
	
	public void load () {
		gabCount = prefs.getInteger("gc",0);
		// Defaults apply only when a key is absent: a new player starts with 25 lives, world 1,
		// level 1 and rotulo 3.
		liveCount = prefs.getInteger("lc",25);
		starCount = prefs.getInteger("str",0);
		worldUnLock = prefs.getInteger("wrdUn",1);
		if (worldUnLock<1){
			worldUnLock = 1;
		}
		levelUnLock = prefs.getInteger("lvlUn",1);
		if (levelUnLock<1){
			levelUnLock = 1;
		}
		if (levelUnLock>Constants.LEVELS_NUMBER){
			levelUnLock = Constants.LEVELS_NUMBER;
		}
		// Runs after the clamp, so a stored value above 10 still counts as the last level. E.g.
		// level 10 in world 1 with 2500 gambas loads as world 2, level 1.
		if (levelUnLock == Constants.LEVELS_NUMBER 
				&& gabCount>=Constants.MUNDO_GAMBAS_DESBLOQUEAR[worldUnLock]){
			levelUnLock = 1;
			worldUnLock++;
		}
		headSkin = prefs.getInteger("head",0);
		caraSkin = prefs.getInteger("cara",0);
		caparazonSkin = prefs.getInteger("caparazon",0);
		footSkin = prefs.getInteger("foot",0);
		rotulo = prefs.getInteger("rotu",3);
		full = prefs.getBoolean("full", false);
		Gdx.app.debug(TAG, "gambas cargadas: " + gabCount);
		Gdx.app.debug(TAG, "vidas cargadas: " + liveCount);
		Gdx.app.debug(TAG, "estrellas cargadas: " + starCount);
		Gdx.app.debug(TAG, "mundos desbloqueados cargados: " + worldUnLock);
		Gdx.app.debug(TAG, "mapas desbloqueados cargados: " + levelUnLock);
		Gdx.app.debug(TAG, "cabeza skin cargada: " + headSkin);
		Gdx.app.debug(TAG, "caparazon skin cargado: " + caparazonSkin);
		Gdx.app.debug(TAG, "pies skin cargado: " + footSkin);
		Gdx.app.debug(TAG, "rotulo cargado: " + rotulo);
		Gdx.app.debug(TAG, "full cargado: " + full);
	}
	
	public void save () {
		// && binds before ||, so this returns only when prefs is null or when both counters are
		// zero or less.
		if (prefs==null||levelUnLock<=0&&worldUnLock<=0) return;
		prefs.putInteger("gc", gabCount);
		prefs.putInteger("lc", liveCount);
		prefs.putInteger("str", starCount);
		// Must come before the clamp below, which would hide that the last level was passed.
		// Without enough gambas the player stays on level 10.
		if (levelUnLock > Constants.LEVELS_NUMBER 
				&& gabCount>=Constants.MUNDO_GAMBAS_DESBLOQUEAR[worldUnLock]){
			// With world 1 and exactly 2000 gambas the >= test passes and the player moves to
			// world 2, level 1.
			levelUnLock = 1;
			worldUnLock++;
		}else  if (levelUnLock > Constants.LEVELS_NUMBER 
			&& gabCount<Constants.MUNDO_GAMBAS_DESBLOQUEAR[worldUnLock]){
		levelUnLock = Constants.LEVELS_NUMBER;
	}
		if (worldUnLock<1){
			worldUnLock = 1;
		}
		// worldUnLock is stored before the level clamps, which do not change it.
		prefs.putInteger("wrdUn", worldUnLock);
		if (levelUnLock<1){
			levelUnLock = 1;
		}
		if (levelUnLock>Constants.LEVELS_NUMBER){
			levelUnLock = Constants.LEVELS_NUMBER;
		}
		prefs.putInteger("lvlUn", levelUnLock);
		prefs.putInteger("head", headSkin);
		prefs.putInteger("cara", caraSkin);
		prefs.putInteger("caparazon", caparazonSkin);
		prefs.putInteger("foot", footSkin);
		// Each save picks a new rotulo from 0 to 10 inclusive, replacing whatever value was set.
		rotulo = MathUtils.random(0, 10);
		prefs.putInteger("rotu", rotulo);
		prefs.putBoolean("full", full);
		// flush writes the values to storage; the put calls alone are not persisted.
		prefs.flush();
		Gdx.app.debug(TAG, "gambas guardadas: " + gabCount);
		Gdx.app.debug(TAG, "vidas guardadas: " + liveCount);
		Gdx.app.debug(TAG, "estrellas guardadas: " + starCount);
		Gdx.app.debug(TAG, "mundos desbloqueados guardados: " + worldUnLock);
		Gdx.app.debug(TAG, "mapas desbloqueados guardados: " + levelUnLock);
		Gdx.app.debug(TAG, "cabeza skin guardado: " + headSkin);
		Gdx.app.debug(TAG, "caparazon skin guaradado: " + caparazonSkin);
		Gdx.app.debug(TAG, "pies skin guardado: " + footSkin);
		Gdx.app.debug(TAG, "rotulo guardado: " + rotulo);
		Gdx.app.debug(TAG, "full guardado: " + full);
	}
}
