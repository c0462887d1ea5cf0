package com.calrinia;

import static com.util.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.menu.minigames46.minigamesobjects.Bicho;
import com.util.GamePreferences;
import com.util.GdxTestSupport;
import com.util.PlataformInterface;
import com.util.Translate;

/**
 * Mini-games 4 to 6 played through their screens with taps at window pixels (850x480; the world
 * camera shows 5 units in 480 pixels, centred at 425,240).
 */
public class MiniGames46Test {
	// the panels' Play and Home sit at the same place; Share is right of Home
	static final int PLAY_X = 381, HOME_X = 381, SHARE_X = 470, BTN_Y = 349;
	// the statue parts' centres (head, arms, torso, feet) for the statue at 0,0.5
	static final float[][] PARTS = { { 0, 1.4f }, { -.7f, .35f }, { .7f, .35f }, { 0, .35f }, { -.6f, -.8f }, { .6f, -.8f } };

	PlataformInterface pf;
	Game game;

	@Before
	public void setUp() {
		GdxTestSupport.start();
		Translate.instance.init("eng");
		GamePreferences.instance.init();
		GamePreferences.instance.load();
		GamePreferences.instance.liveCount = 10;
		GamePreferences.instance.starCount = 0;
		GamePreferences.instance.save();
		pf = mock(PlataformInterface.class);
		game = new Game() {
			@Override
			public void create() {}
		};
	}

	/** The screen's controller (private in the screen). Also used by MiniGames79Test. */
	static Object controller(Screen screen) throws Exception {
		return get(screen, "worldController");
	}

	static Object get(Object o, String name) {
		return GdxTestSupport.field(o, name);
	}

	static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	static Object call(Object o, String method) throws Exception {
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
		tap(Math.round(425 + x * 96), Math.round(240 - y * 96));
	}

	/** Shows the screen as the menu does and presses Play; returns its controller after the countdown. */
	Object play(Screen screen) throws Exception {
		game.setScreen(screen);
		Object c = controller(screen);
		assertTrue((Boolean) get(c, "paused"));
		game.render(); // lays the panel out
		tap(PLAY_X, BTN_Y);
		frames(game, 250);
		return c;
	}

	void hitStatue(float x0, int times) {
		for (float[] p : PARTS)
			for (int i = 0; i < times; i++)
				tapWorld(x0 + p[0], p[1]);
	}

	/** Home from the end panel returns to the menu's customise layer and saves. */
	void home() throws Exception {
		tap(HOME_X, BTN_Y);
		assertTrue(game.getScreen() instanceof LoadingMenuScreen);
		assertTrue((Boolean) get(game.getScreen(), "custom"));
		GamePreferences.instance.load();
	}

	@Test
	public void statueBrokenInTimeWinsAndHomeSavesTheReward() throws Exception {
		Object c = play(new MiniGame4Screen(game, pf));
		float time = (Float) call(c, "timeGame");
		tap(64, 416); // pause
		frames(game, 60);
		assertEquals(time, (Float) call(c, "timeGame"), 0);
		tap(PLAY_X, BTN_Y);
		frames(game, 60);
		assertTrue((Float) call(c, "timeGame") < time);

		hitStatue(0, 29);
		assertFalse(is(c, "isWin"));
		hitStatue(0, 1);
		assertTrue(is(c, "isWin"));
		frames(game, 200);
		assertTrue((Boolean) get(c, "finished"));

		tap(SHARE_X, BTN_Y);
		InOrder order = inOrder(pf);
		order.verify(pf).sendTweet(Translate.instance.shareTexto);
		order.verify(pf).sendFacebook(Translate.instance.shareTexto);
		home();
		assertEquals(14, GamePreferences.instance.liveCount);
		assertEquals(3, GamePreferences.instance.starCount);
	}

	@Test
	public void timeRunningOutLosesAndEarnsNothing() throws Exception {
		Object c = play(new MiniGame4Screen(game, pf));
		set(c, "timeGame", .05f);
		frames(game, 200);
		assertTrue(is(c, "isGameOver"));
		assertTrue((Boolean) get(c, "finished"));
		home();
		assertEquals(10, GamePreferences.instance.liveCount);
		assertEquals(0, GamePreferences.instance.starCount);
	}

	@Test
	public void eachHalfHitsItsOwnStatueAndTheFirstBrokenWins() throws Exception {
		Object c = play(new MiniGame5Screen(game, pf));
		hitStatue(2, 29);
		hitStatue(-2, 30);
		assertTrue((Boolean) get(c, "winer2P"));
		assertFalse((Boolean) get(c, "winer1P"));
		frames(game, 200);
		home();
		assertEquals(14, GamePreferences.instance.liveCount);
		assertEquals(3, GamePreferences.instance.starCount);
	}

	@Test
	public void allAntsCrushedWins() throws Exception {
		GamePreferences.instance.liveCount = 1;
		GamePreferences.instance.save();
		Object c = play(new MiniGame6Screen(game, pf));
		Object escenario = get(c, "escenarioLoader");
		@SuppressWarnings("unchecked")
		com.badlogic.gdx.utils.Array<Bicho> bichos = (com.badlogic.gdx.utils.Array<Bicho>) get(escenario, "bichos");
		assertEquals(15, bichos.size);
		for (int frame = 0; frame < 600 && bichos.size > 0; frame++) {
			for (Bicho b : bichos)
				if (!b.collected) {
					tapWorld(b.position.x + .25f, b.position.y + .25f);
					break;
				}
			game.render();
		}
		assertTrue((Boolean) get(c, "win"));
		frames(game, 200);
		home();
		assertEquals(5, GamePreferences.instance.liveCount);
		assertEquals(3, GamePreferences.instance.starCount);
	}

	@Test
	public void theLivesDecideHowManyAntsCross() throws Exception {
		int[][] livesToAnts = { { 2, 20 }, { 5, 25 }, { 10, 30 }, { 20, 35 } };
		for (int[] la : livesToAnts) {
			GamePreferences.instance.liveCount = la[0];
			GamePreferences.instance.save();
			MiniGame6Screen screen = new MiniGame6Screen(game, pf);
			game.setScreen(screen);
			assertEquals(la[1], get(controller(screen), "totalBichos"));
		}
	}

	@Test
	public void fortySecondsLeftEarnsTheTopBand() throws Exception {
		for (Screen screen : new Screen[] { new MiniGame4Screen(game, pf), new MiniGame5Screen(game, pf),
				new MiniGame6Screen(game, pf) }) {
			game.setScreen(screen);
			Object c = controller(screen);
			set(c, "timeGame", 40f);
			set(c, screen instanceof MiniGame5Screen ? "winer1P" : "win", true);
			set(c, "finished", true);
			game.render();
			assertEquals((Integer) get(c, "starsBefore") + 3, GamePreferences.instance.starCount);
			assertEquals((Integer) get(c, "livesBefore") + 4, get(c, "lives"));
		}
	}
}
