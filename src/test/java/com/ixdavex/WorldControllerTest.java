/*
 * Plays world 1 levels headlessly through WorldController at a fixed 1/60 s step and checks what
 * the turtle, camera and counters do. Each test starts from play, which resets the shared
 * GamePreferences and AssetsGame1 singletons, loads one level and builds a fresh controller with a
 * mocked platform. Tests then move the turtle by hand, send taps or swap Gdx.input for a mock
 * before stepping more frames. Because the preferences and assets are singletons, every test
 * relies on play to reset them rather than on any cleanup.
 */
package com.ixdavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.talnodex.Bala;
import com.talnodex.ChorroAgua;
import com.talnodex.Gamba;
import com.talnodex.Pincho;
import com.talnodex.RailFalso;
import com.util.AbstractGameObject;
import com.util.GamePreferences;
import com.util.GdxTestSupport;
import com.util.PlataformInterface;

/**
 * A world 1 level as Game1Screen.show builds it, played past its countdown. Off the desktop (here:
 * headless) the turtle runs right by itself.
 */
public class WorldControllerTest {

	private static WorldController play(int level) {
		GdxTestSupport.start();
		GamePreferences.instance.init();
		// Tests that assert score and lives count from these start values, so they must be stored
		// before the controller is built.
		GamePreferences.instance.liveCount = 5;
		GamePreferences.instance.gabCount = 10;
		AssetsGame1.instance.init(level);
		while (!AssetsGame1.instance.isFinished());
		// Built only after the busy-wait above reports the assets loaded; the Mockito platform
		// mock records calls and does nothing.
		WorldController controller = new WorldController(null, level, mock(PlataformInterface.class));
		// Unpaused by hand before the first frames, otherwise the countdown frames below would not
		// move the game.
		controller.paused = false;
		run(controller, 4.1f);
		return controller;
	}

	private static void run(WorldController controller, float seconds) {
		// Runs the smallest whole number of frames not below seconds × 60: 0.5 s is 30 frames and
		// 0.1 s is 6.
		for (int i = 0; i < seconds * 60; i++)
			controller.update(1 / 60f);
	}

	private static void tap(WorldController controller) {
		// Left button at the screen origin; the tests count it as one tap wherever it lands.
		controller.touchDown(0, 0, 0, Input.Buttons.LEFT);
	}

	@Test
	public void theArrowsRunATapJumpsUpToThreeTimesInTheAirAndTheCameraFollows() {
		WorldController c = play(1);
		Tortu tortu = c.level.tortu;
		run(c, 0.5f);
		// The real input is kept and restored in finally, so a failing run cannot leave the mock
		// in place for later tests.
		Input input = Gdx.input;
		Gdx.input = mock(Input.class);
		when(Gdx.input.isKeyPressed(Keys.LEFT)).thenReturn(true);
		try {
			run(c, 0.2f);
		} finally {
			Gdx.input = input;
		}
		// Twelve frames with LEFT held must reverse the headless run to the right, to about −4 ±
		// 0.5.
		assertEquals(-4, tortu.velocity.x, 0.5f);
		// The camera's x tracks the turtle's centre, position plus origin.
		assertEquals(tortu.position.x + tortu.origin.x, c.cameraHelper.getPosition().x, 0.001f);

		float ground = tortu.position.y;
		float cameraY = c.cameraHelper.getPosition().y;
		tap(c);
		run(c, 0.1f);
		assertEquals(Tortu.JUMP_STATE.JUMP_RISING, tortu.jumpState);
		// Four taps in all, yet tapCount reads 3, matching the limit of three jumps in the air.
		for (int i = 0; i < 3; i++) {
			tap(c);
			run(c, 0.2f);
		}
		assertEquals(3, c.tapCount);
		assertTrue(tortu.position.y > ground + 2);
		assertTrue(c.cameraHelper.getPosition().y > cameraY + 0.5f);
		// Sixty more frames bring it back to the recorded ground height, and landing clears
		// tapCount.
		run(c, 1);
		assertEquals(ground, tortu.position.y, 0.01f);
		assertEquals(0, c.tapCount);
	}

	@Test
	public void gambasAndLivesCountTheRocketAndTheFloatLastTheirTimeAndJetsCarryTheFloat() {
		WorldController c = play(1);
		// 138 more frames of auto-run must leave score 13 and lives 6.
		run(c, 2.3f);
		assertEquals(13, c.score);
		assertEquals(6, c.lives);

		c = play(6);
		Tortu tortu = c.level.tortu;
		run(c, 1);
		assertTrue(tortu.hasFlyCohete());
		// tapCount stays 0 through six taps while the rocket is held, and the turtle still climbs
		// above y 6.
		for (int i = 0; i < 6; i++) {
			tap(c);
			run(c, 0.2f);
		}
		assertEquals(0, c.tapCount);
		assertTrue(tortu.position.y > 6);
		// The timer is cut to 0.05 s, so the 6 frames that follow end the rocket.
		tortu.timeLeftFlyCohete = 0.05f;
		run(c, 0.1f);
		assertFalse(tortu.isCohete());
		// a power-up's time running out ends only that power-up, not one that replaced it or a hit
		tortu.setFlyFlotador(true);
		tortu.update(10);
		tortu.setFlyCohete(true);
		tortu.update(10);
		// 20 s have passed since the float began, past the float's 19 s seen below, yet the rocket
		// that replaced it stays.
		assertTrue(tortu.isCohete());
		tortu.update(5);
		tortu.setFlyFlotador(true);
		tortu.update(5);
		assertTrue(tortu.isFlotador());
		tortu.setHited();
		tortu.update(19);
		assertTrue(tortu.isHited());

		c = play(5);
		tortu = c.level.tortu;
		ChorroAgua jet = c.level.chorroAgua.first();
		holdAt(c, jet, 0.5f);
		// Without the float, half a second over the jet settles the turtle at y 1.85.
		assertEquals(1.85f, tortu.position.y, 0.01f);
		holdAt(c, c.level.flotadores.first(), 0.1f);
		assertTrue(tortu.hasFlyFlotador());
		holdAt(c, jet, 2.5f);
		assertEquals(jet.position.y + jet.bounds.height, tortu.position.y, 0.1f);
		// The float was taken during the 0.1 s hold, then 2.5 s passed over the jet, so about 2.6
		// of its 19 s are gone.
		assertEquals(19 - 2.6f, tortu.timeLeftFlyFlotador, 0.1f);
	}

	@Test
	public void aLevelLoadsOnceItsCircleOfGambasComparesEqualAndEachFalseRailDustHasItsOwnEffect() {
		play(2);
		Object fonts = AssetsGame1.instance.fonts;
		// Polling isFinished again must not replace the loaded fonts.
		AssetsGame1.instance.isFinished(); // polled again, as the loading screen does while it waits
		assertSame(fonts, AssetsGame1.instance.fonts);

		LevelLoader level = new LevelLoader("levels/game1/level-02.png", 1, 1, 1);
		// Looks for the first two gambas in a row of the list that share an x; a trails as the
		// previous gamba.
		Gamba a = level.gambas.first(), b = null;
		for (Gamba g : level.gambas) {
			if (g != a && g.position.x == a.position.x) {
				b = g;
				break;
			}
			a = g;
		}
		// comparatorGamba is an inner class, so it needs the level as its outer instance.
		LevelLoader.comparatorGamba order = level.new comparatorGamba();
		// Equal x must compare 0 in both orders.
		assertEquals(0, order.compare(a, b));
		assertEquals(0, order.compare(b, a));
		RailFalso rail = level.railsFalsos.first();
		// The first false rail's first two dust entries must be separate objects.
		assertNotSame(rail.tierra.get(0), rail.tierra.get(1));
		level.dispose();
	}

	/** Keeps the turtle over the object for the time given. */
	private static void holdAt(WorldController c, AbstractGameObject object, float seconds) {
		for (int i = 0; i < seconds * 60; i++) {
			// Only x is pinned each frame, against the auto-run; y is left to the game.
			c.level.tortu.position.x = object.position.x;
			c.update(1 / 60f);
		}
	}

	@Test
	public void everyHazardCostsALifeAndRestartsTheAttempt() {
		WorldController c = play(1);
		hit(c, c.level.cangrejos.first(), 0, 0);
		// The goal, approached at −3, −3, is expected to count as a hit too.
		hit(c, c.level.goal, -3, -3);

		c = play(3);
		Pincho pincho = c.level.pinchos.first();
		hit(c, pincho, 0, 7);
		// The upper spike's lower right corner: its outline must stay convex to be hit there.
		hit(c, pincho, 0.1f, pincho.bounds.height + 2.15f);
		hit(c, c.level.rocas.first(), 0, 0);

		c = play(4);
		hit(c, c.level.cangrejosSaltarines.first(), 0, 0);
		hit(c, c.level.rocas.first(), 0, 0);

		c = play(6);
		hit(c, c.level.murcielagos.first(), 0, 0);

		c = play(7);
		// 4.5 units right of the dragon is close enough to set it going within 6 frames.
		c.level.tortu.position.x = c.level.dragon.position.x + 4.5f;
		run(c, 0.1f);
		assertTrue(c.level.dragon.start);
		Bala bala = c.level.dragon.balas.first();
		bala.position.set(c.level.tortu.position.x + 0.3f, c.level.tortu.position.y + 0.3f);
		// The −0.3 offsets leave the turtle 0.3 below and left of wherever the bullet is after
		// hit's approach.
		hit(c, bala, -0.3f, -0.3f);
	}

	/**
	 * Brings the turtle near the object (which sets it going), then puts it at the object's place
	 * plus dx, dy: it is hit, and 2 s later it has a life less and starts again.
	 */
	private static void hit(WorldController c, AbstractGameObject object, float dx, float dy) {
		Tortu tortu = c.level.tortu;
		tortu.position.x = object.position.x - 5;
		run(c, 0.1f);
		// Read after the approach frames, so only the hit itself may lower it.
		int lives = c.lives;
		tortu.position.set(object.position.x + dx, object.position.y + dy);
		c.update(1 / 60f);
		assertTrue("hit by " + object.getClass().getSimpleName(), tortu.isHited());
		// 126 frames, just past the 2 s the hit takes to cost a life and reset.
		run(c, 2.1f);
		assertEquals(lives - 1, c.lives);
		assertEquals(tortu.posInit.x, tortu.position.x, 0.1f);
		assertEquals(tortu.posInit.y, tortu.position.y, 0.1f);
		// After a reset the game waits paused; the test unpauses it and runs the countdown out so
		// the next hit starts clean.
		assertTrue(c.paused);
		c.paused = false;
		run(c, 4.1f);
	}
}
