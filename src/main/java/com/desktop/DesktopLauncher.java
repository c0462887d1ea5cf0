/*
 * Desktop entry point. It opens an LWJGL window sized to the GUI viewport constants, cut to whole
 * pixels by the int casts, starts MainGame with the desktop platform object and sets logging to
 * debug level.
 */
package com.desktop;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.calrinia.MainGame;
import com.util.Constants;

/**
 * Starts the game on the desktop, with the desktop stand-in for the store, ads and social network.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Turtle";
		cfg.width = (int) Constants.VIEWPORT_GUI_WIDTH;
		cfg.height = (int) Constants.VIEWPORT_GUI_HEIGHT;
		new LwjglApplication(new MainGame(new DesktopPlataform()), cfg).setLogLevel(Application.LOG_DEBUG);
	}
}
