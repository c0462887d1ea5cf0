/*
 * Shared setup and helpers for the mini-game tests. setUp starts the headless support, loads
 * English text, opens and reloads the preferences, saves 10 lives and 0 stars, and builds a bare
 * Game so each test sets screens directly. The helpers reach private controller fields and public
 * no-argument methods by name, turn world coordinates into taps, and walk a screen through Play
 * and the end panel's Share and Home.
 */
package com.calrinia;

import static com.util.GdxTestSupport.tap;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;

import org.junit.Before;
import org.mockito.InOrder;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.util.GamePreferences;
import com.util.GdxTestSupport;
import com.util.PlataformInterface;
import com.util.Translate;

/**
 * What the tests of mini-games 4 to 9 share: the screens are shown as the menu does, with 10 lives
 * saved, and played with taps at window pixels (850x480; the world camera shows 5 units in 480
 * pixels, centred at 425,240). Their controllers are private in the screens and read by name.
 */
public abstract class MiniGamesTestBase {
	// the panels' Play and Home sit at the same place; Share is right of Home
	static final int PLAY_X = 381, HOME_X = 381, SHARE_X = 470, BTN_Y = 349;

	PlataformInterface pf;
	Game game;

	@Before
	public void setUp() {
		GdxTestSupport.start();
		Translate.instance.init("eng");
		GamePreferences.instance.init();
		// Loaded first, so the other fields hold their stored values when save() writes them back
		// with the new lives and stars.
		GamePreferences.instance.load();
		GamePreferences.instance.liveCount = 10;
		GamePreferences.instance.starCount = 0;
		GamePreferences.instance.save();
		pf = mock(PlataformInterface.class);
		// create() does nothing, since each test sets its screen itself.
		game = new Game() {
			@Override
			public void create() {}
		};
	}

	/** The screen's controller. */
	static Object controller(Screen screen) throws Exception {
		return get(screen, "worldController");
	}

	static Object get(Object o, String name) {
		return GdxTestSupport.field(o, name);
	}

	static void set(Object o, String name, Object value) throws Exception {
		GdxTestSupport.set(o, name, value);
	}

	static Object call(Object o, String method) throws Exception {
		// getMethod finds only public methods, so only public no-argument methods can be called
		// this way.
		return o.getClass().getMethod(method).invoke(o);
	}

	static boolean is(Object o, String method) throws Exception {
		return (Boolean) call(o, method);
	}

	static void frames(Game game, int n) {
		for (int i = 0; i < n; i++)
			game.render();
	}

	static void tapWorld(float x, float y) {
		// 96 pixels per world unit (480 pixels over 5 units) from the centre 425,240, with y
		// flipped because pixels count down. World 1,1 becomes pixel 521,144.
		tap(Math.round(425 + x * 96), Math.round(240 - y * 96));
	}

	/** Shows the screen as the menu does and presses Play; returns its controller after the countdown. */
	Object play(Screen screen) throws Exception {
		game.setScreen(screen);
		Object c = controller(screen);
		assertTrue((Boolean) get(c, "paused"));
		// This render lays out the panel so the Play button is where the tap lands.
		game.render(); // lays the panel out
		tap(PLAY_X, BTN_Y);
		// 250 frames cover the countdown before the controller is returned.
		frames(game, 250);
		return c;
	}

	/** Home from the end panel returns to the menu's customise layer and saves. */
	void home() throws Exception {
		tap(HOME_X, BTN_Y);
		assertTrue(game.getScreen() instanceof LoadingMenuScreen);
		// The menu loading screen's custom flag must be set.
		assertTrue((Boolean) get(game.getScreen(), "custom"));
		// Reloaded so the assertions read what leaving saved.
		GamePreferences.instance.load();
	}

	/** Share on the end panel reaches the platform's tweet, then Facebook; then Home. */
	void shareAndHome() throws Exception {
		tap(SHARE_X, BTN_Y);
		InOrder order = inOrder(pf);
		order.verify(pf).sendTweet(Translate.instance.shareTexto);
		order.verify(pf).sendFacebook(Translate.instance.shareTexto);
		home();
	}
}
