/*
 * Plays mini-games 4, 5 and 6 through their screens with the base class's taps, then checks
 * controller fields read by name and the lives and stars saved on leaving. Games 4 and 5 are won
 * by tapping every part of a statue 30 times, game 6 by tapping each remaining Bicho. The last
 * tests set the controller's time and result fields directly to check the lives-to-ants table and
 * the top reward band.
 */
package com.calrinia;

import static com.util.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Screen;
import com.menu.minigames46.minigamesobjects.Bicho;
import com.util.GamePreferences;

/** Mini-games 4 to 6 played through their screens. */
public class MiniGames46Test extends MiniGamesTestBase {
	// the statue parts' centres (head, arms, torso, feet) for the statue at 0,0.5
	static final float[][] PARTS = { { 0, 1.4f }, { -.7f, .35f }, { .7f, .35f }, { 0, .35f }, { -.6f, -.8f }, { .6f, -.8f } };

	/**
	 * Taps each of the six parts the given number of times, shifted by x0, so the same table
	 * serves the statues at -2 and 2 in the two-player game.
	 */
	void hitStatue(float x0, int times) {
		for (float[] p : PARTS)
			for (int i = 0; i < times; i++)
				tapWorld(x0 + p[0], p[1]);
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

		// 29 hits on every part leave the statue standing; one more round, 30 in all, wins.
		hitStatue(0, 29);
		assertFalse(is(c, "isWin"));
		hitStatue(0, 1);
		assertTrue(is(c, "isWin"));
		frames(game, 200);
		assertTrue((Boolean) get(c, "finished"));

		shareAndHome();
		// The 10 lives saved by the base class plus 4 won gives 14, along with 3 stars.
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
		// The statue at x 2 gets 29 rounds and the one at -2 gets 30, so only the statue at -2
		// breaks, and that win counts as winner2P.
		hitStatue(2, 29);
		hitStatue(-2, 30);
		assertTrue((Boolean) get(c, "winner2P"));
		assertFalse((Boolean) get(c, "winner1P"));
		frames(game, 200);
		home();
		assertEquals(14, GamePreferences.instance.liveCount);
		assertEquals(3, GamePreferences.instance.starCount);
	}

	@Test
	public void allAntsCrushedWins() throws Exception {
		// Saved before the screen is built, because the screen reads lives when shown; 1 life
		// gives 15 ants.
		GamePreferences.instance.liveCount = 1;
		GamePreferences.instance.save();
		Object c = play(new MiniGame6Screen(game, pf));
		Object escenario = get(c, "escenarioLoader");
		@SuppressWarnings("unchecked")
		com.badlogic.gdx.utils.Array<Bicho> bichos = (com.badlogic.gdx.utils.Array<Bicho>) get(escenario, "bichos");
		assertEquals(15, bichos.size);
		// Each frame taps the first uncollected ant a quarter unit into its body, then renders.
		// The loop stops when the array empties or after 600 frames.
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
		// 1 life plus 4 won gives 5.
		assertEquals(5, GamePreferences.instance.liveCount);
		assertEquals(3, GamePreferences.instance.starCount);
	}

	@Test
	public void theLivesDecideHowManyAntsCross() throws Exception {
		// Pairs of saved lives and expected ants: 2 gives 20, 5 gives 25, 10 gives 30 and 20 gives
		// 35.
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
			set(c, screen instanceof MiniGame5Screen ? "winner1P" : "win", true);
			set(c, "finished", true);
			// One render with finished set must add 3 stars and 4 lives to the values each
			// controller recorded before, given 40 seconds left and a win.
			game.render();
			assertEquals((Integer) get(c, "starsBefore") + 3, GamePreferences.instance.starCount);
			assertEquals((Integer) get(c, "livesBefore") + 4, get(c, "lives"));
		}
	}
}
