/*
 * Starts the game in create(): it sets the translation from the device's three-letter ISO language
 * code, then opens the shared preferences, then shows the menu's loading screen, which hands over
 * to the menu. Translation and preferences are set up before that screen is built.
 */
package com.calrinia;

import java.util.Locale;

import com.badlogic.gdx.Game;
import com.util.GamePreferences;
import com.util.PlataformInterface;
import com.util.Translate;

/**
 * The game: picks the language, opens the preferences and shows the menu's loading screen.
 * Screens dispose themselves in hide(), so the game does not dispose them again.
 */
public class MainGame extends Game {

	private PlataformInterface plataformInterf;

	public MainGame(PlataformInterface plataformInterf) {
		this.plataformInterf = plataformInterf;
	}

	@Override
	public void create() {
		Translate.instance.init(Locale.getDefault().getISO3Language());
		GamePreferences.instance.init();
		setScreen(new LoadingMenuScreen(this, plataformInterf, false));
	}
}
