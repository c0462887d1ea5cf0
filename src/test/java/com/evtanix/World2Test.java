/*
 * Tests world 2 in two ways. play() saves chosen progress, shows a level's loading screen on a
 * bare Game, renders until Game2Screen, swaps in a music mock and returns the controller, taken as
 * the last processor of the screen's input multiplexer; tests then tap window pixels and check the
 * stages' layers and the saved preferences. controller() instead builds a WorldController with no
 * game, unpauses it and steps it by hand for the movement and hazard checks. The last tests build
 * a level from a pixel map and check the ten shipped level images against the map rules.
 */
package com.evtanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.EnumSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calrinia.Game2Screen;
import com.calrinia.LoadingGame2Screen;
import com.calrinia.LoadingMenuScreen;
import com.tortetia.Bala;
import com.tortetia.Caja;
import com.tortetia.Palmera;
import com.util.GamePreferences;
import com.util.GdxTestSupport;
import com.util.PlataformInterface;
import com.util.Translate;

/**
 * World 2 as the game joins it: LoadingGame2Screen, Game2Screen, WorldController, LevelLoader,
 * Tortu. Taps are at the panels' buttons on the 850x480 screen (y down).
 */
public class World2Test {
	/**
	 * One 60 Hz frame, used for every hand-stepped update.
	 */
	private static final float DT = 1 / 60f;
	private final PlataformInterface plataform = mock(PlataformInterface.class);
	private final Music song = mock(Music.class);
	private Game game;

	/** Leaves the saved progress as a first run finds it. */
	@After
	public void forgetProgress() {
		GdxTestSupport.forgetProgress();
	}

	/**
	 * Starts the headless support and saves world 2 unlocked with the given level unlock, lives
	 * and gambas and no stars, so loading and later saving start from known values.
	 */
	private static void progress(int levelUnLock, int lives, int gambas) {
		GdxTestSupport.start();
		Translate.instance.init("eng");
		GamePreferences p = GamePreferences.instance;
		p.init();
		p.worldUnLock = 2;
		p.levelUnLock = levelUnLock;
		p.liveCount = lives;
		p.gabCount = gambas;
		p.starCount = 0;
		p.save();
	}

	/** Opens a level from its loading screen, with the level music swapped for a mock. */
	private WorldController play(int level, int levelUnLock, int lives, int gambas) {
		progress(levelUnLock, lives, gambas);
		game = new Game() {
			@Override
			public void create() {}
		};
		game.setScreen(new LoadingGame2Screen(game, level, plataform));
		GdxTestSupport.renderUntil(game, Game2Screen.class);
		AssetManager am = mock(AssetManager.class);
		// Swapped after loading and before the first frame, so every play and pause of the song is
		// recorded.
		when(am.get("music/tortus-music-level2.mp3", Music.class)).thenReturn(song);
		AssetsGame2.instance.music = AssetsGame2.instance.new AssetMusic(am);
		frames(1);
		// The controller follows the two stages in the multiplexer.
		return (WorldController) mux().getProcessors().peek();
	}

	/** A level's controller alone, past its countdown, its player taking no run input (Enter). */
	private static WorldController controller(int level) {
		// Unlocks up to this level with 3 lives and no gambas.
		progress(level, 3, 0);
		AssetsGame2.instance.init(level);
		while (!AssetsGame2.instance.isFinished());
		WorldController wc = new WorldController(null, level, mock(PlataformInterface.class));
		wc.paused = false;
		// The tests release Enter again before steering with the arrow keys and once more
		// afterwards.
		wc.keyUp(Keys.ENTER);
		// Five seconds cover the countdown.
		update(wc, 5);
		return wc;
	}

	/** Updates as Game2Screen does: not while paused. */
	private static void update(WorldController wc, float seconds) {
		// Stops early once the controller pauses itself, as it does after a lost life, so seconds
		// is only an upper bound.
		for (float t = 0; t < seconds && !wc.paused; t += DT)
			wc.update(DT);
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++)
			game.render();
	}

	private static InputMultiplexer mux() {
		return (InputMultiplexer) Gdx.input.getInputProcessor();
	}

	/** Stage 0 holds the pause button (0), pause panel (1) and full-version panel (2); stage 1 the end panel. */
	private static boolean shown(int stage, int layer) {
		return ((Stage) mux().getProcessors().get(stage)).getActors().get(layer).isVisible();
	}

	@Test
	public void levelOnePlaysToTheGoalSharesAndUnlocksLevelTwo() {
		WorldController wc = play(1, 1, 3, 0);
		Object fonts = AssetsGame2.instance.fonts;
		AssetsGame2.instance.isFinished(); // polled again, as the loading screen does while it waits
		assertSame(fonts, AssetsGame2.instance.fonts);
		assertTrue(wc.paused && shown(0, 1));
		// Pixel 381,348 is Play on the pause panel.
		GdxTestSupport.tap(381, 348); // play
		assertFalse(wc.paused);
		// 230 frames without music, then 20 more with it: the music starts as the countdown ends,
		// between about 3.8 and 4.2 s.
		frames(230);
		verify(song, never()).play();
		frames(20);
		verify(song).play();
		Tortu t = wc.level.tortu;
		// Runs until the turtle reaches x 15.8, where the single tap below clears the gap.
		while (t.position.x < 15.8f)
			frames(1);
		GdxTestSupport.tap(800, 300); // a jump over the gap
		// Capped at 1500 frames, so a missed jump ends the loop and fails the next assertion.
		for (int f = 0; f < 1500 && !wc.finished; f++)
			frames(1);
		assertTrue(t.isFinish() && shown(1, 0));
		assertEquals(7, wc.score);
		// Seven gambas collected, and lives read 4 after starting from 3.
		assertEquals(4, wc.lives);
		// On the end panel Share sits at 470,326 and Home at 381,326, lower than the pause panel's
		// buttons.
		GdxTestSupport.tap(470, 326); // share
		InOrder order = inOrder(plataform);
		order.verify(plataform).sendTweet(anyString());
		order.verify(plataform).sendFacebook(anyString());
		GdxTestSupport.tap(381, 326); // home
		assertTrue(game.getScreen() instanceof LoadingMenuScreen);
		GamePreferences.instance.load();
		// Level 1 was the last unlocked level, so finishing it unlocks level 2, and the 7 gambas,
		// 4 lives and 3 stars are saved.
		assertEquals(2, GamePreferences.instance.levelUnLock);
		assertEquals(7, GamePreferences.instance.gabCount);
		assertEquals(4, GamePreferences.instance.liveCount);
		assertEquals(3, GamePreferences.instance.starCount);
	}

	@Test
	public void replayingAnEarlierLevelUnlocksNothing() {
		WorldController wc = play(1, 3, 3, 0);
		GdxTestSupport.tap(381, 348);
		frames(250);
		// Placed above the goal at height 4 so it falls onto the goal and finishes without running
		// the level.
		wc.level.tortu.position.set(wc.level.goal.position.x, 4);
		for (int f = 0; f < 600 && !wc.finished; f++)
			frames(1);
		GdxTestSupport.tap(381, 326);
		GamePreferences.instance.load();
		// Level 3 was already unlocked, so finishing level 1 leaves levelUnLock at 3.
		assertEquals(3, GamePreferences.instance.levelUnLock);
	}

	@Test
	public void arrowsRunAndTapsJumpThreeTimesInTheAirOntoSandCratesAndPalms() {
		WorldController wc = controller(3);
		Tortu t = wc.level.tortu;
		assertEquals(3.85f, t.position.y, 0.01f); // on the sand
		wc.keyUp(Keys.ENTER);
		Input input = Gdx.input;
		// A mock input that reports only the left arrow held; finally restores the real input for
		// the rest of the test.
		Gdx.input = new MockInput() {
			@Override
			public boolean isKeyPressed(int key) {
				return key == Keys.LEFT;
			}
		};
		try {
			float x = t.position.x;
			update(wc, 0.2f);
			// 0.2 s of left arrow moves about 0.8 units left, roughly 4 units a second.
			assertEquals(x - 0.8f, t.position.x, 0.1f);
		} finally {
			Gdx.input = input;
		}
		for (int tap = 1; tap <= 4; tap++) {
			wc.touchDown(0, 0, 0, 0);
			// Taps 1 to 3 each start a rise and the fourth leaves the turtle falling, so three
			// jumps are allowed in the air.
			assertEquals(tap < 4 ? Tortu.JUMP_STATE.JUMP_RISING : Tortu.JUMP_STATE.JUMP_FALLING, t.jumpState);
			update(wc, 0.3f);
		}
		wc.keyUp(Keys.ENTER);
		Palmera palm = wc.level.palmeras.first();
		// Placed 2.5 above the first palm's position; after 0.2 s it rests 2.2 above it, and the
		// leaves' particle emitter is active.
		t.position.set(palm.position.x - 0.1f, palm.position.y + 2.5f);
		update(wc, 0.2f);
		assertEquals(palm.position.y + 2.2f, t.position.y, 0.01f);
		assertTrue(palm.hojasParticles.getEmitters().first().getActiveCount() > 0);

		wc = controller(2);
		Caja caja = wc.level.cajas.first();
		// On level 2, dropped one unit above a crate, the turtle lands 0.6 above the crate's
		// position.
		wc.level.tortu.position.set(caja.position.x + 0.3f, caja.position.y + 1);
		update(wc, 0.3f);
		assertEquals(caja.position.y + 0.6f, wc.level.tortu.position.y, 0.01f);
	}

	@Test
	public void theCloudGivesEndlessJumpsAndTheBoardSurfsOnTheWaterEachFor19Seconds() {
		// Level 9 has a cloud; level 8 below has a surf board.
		WorldController wc = controller(9);
		Tortu t = wc.level.tortu;
		t.position.set(wc.level.nubes.first().position);
		update(wc, DT);
		assertTrue(t.isNube());
		for (int tap = 0; tap < 8; tap++) {
			wc.touchDown(0, 0, 0, 0);
			update(wc, 0.3f);
		}
		// After eight taps tapCount is still 0 and the turtle is above y 8, so on the cloud jumps
		// are never used up.
		assertEquals(0, wc.tapCount);
		assertTrue(t.position.y > 8);
		// Updating the turtle alone by 19 s ends the power-up.
		t.update(19);
		assertFalse(t.isNube());

		wc = controller(8);
		t = wc.level.tortu;
		t.position.set(wc.level.tablasSurf.first().position);
		update(wc, DT);
		assertTrue(t.isSurf());
		wc.keyUp(Keys.ENTER);
		t.position.set(14, 2.5f); // over the water
		// At 14,2.5, over the water, 1.5 s on the board leaves the turtle unhit and above y 1.9.
		update(wc, 1.5f);
		assertFalse(t.isHited());
		assertTrue(t.position.y > 1.9f);
		t.update(19);
		assertFalse(t.isSurf());

		// a power-up's time running out ends only that power-up, not one that replaced it or a hit
		t.setFlyNube(true);
		// Cloud for 10 s, then surf for 10 s: 20 s after the cloud started, surf is still on. The
		// same holds with the order swapped, and a hit still holds after 19 s.
		t.update(10);
		t.setFlySurf(true);
		t.update(10);
		assertTrue(t.isSurf());
		t.update(5);
		t.setFlyNube(true);
		t.update(5);
		assertTrue(t.isNube());
		t.setHited();
		t.update(19);
		assertTrue(t.isHited());
	}

	@Test
	public void eachHazardCostsALifeAndRestartsTheAttempt() {
		// level, kind of hazard: crab, shark, spike plant, coconut, TNT, birds, bullet, water
		int[] levels = { 3, 4, 5, 6, 7, 7, 10, 1 };
		for (int i = 0; i < levels.length; i++) {
			WorldController wc = controller(levels[i]);
			LevelLoader l = wc.level;
			Tortu t = l.tortu;
			// Moved one unit right of the spawn point, so being back at posInit afterwards shows a
			// restart.
			t.position.set(t.position.x + 1, t.position.y);
			// Score 5 before the hit and 0 after, so losing a life clears the attempt's score.
			wc.score = 5;
			switch (i) {
			case 0: // the crab moves only once the player is near
				// First five units left of the crab for one update, so the crab starts moving,
				// then onto it.
				t.position.x = l.cangrejos.first().position.x - 5;
				update(wc, DT);
				t.position.set(l.cangrejos.first().position);
				break;
			case 1: t.position.set(l.tiburones.first().position); break;
			case 2: t.position.set(l.pinchos.first().position.x, 3); break;
			case 3: t.position.set(l.cocos.first().position); break;
			case 4: t.position.set(l.cajasTnt.first().position); break;
			case 5: t.position.set(l.pajaros.first().position); break;
			case 6:
				// Stands 5 units right of the spiked ball, steps until its first bullet has passed
				// the ball's x, then moves onto that bullet.
				t.position.x = l.bolaPincho.position.x + 5;
				Bala b = l.bolaPincho.balas.first();
				while (b.position.x < l.bolaPincho.position.x)
					update(wc, DT);
				t.position.set(b.position);
				break;
			// Just below y 0 is the water case on level 1.
			default: t.position.y = -0.1f;
			}
			update(wc, DT);
			assertTrue("hazard " + i, t.isHited());
			// After 2.1 s lives are 2 of 3 and the score is 0, and the level is paused with the
			// turtle back at posInit.
			update(wc, 2.1f);
			assertEquals(2, wc.lives);
			assertEquals(0, wc.score);
			assertTrue(wc.paused && t.position.dst(t.posInit) < 0.1f);
		}
	}

	@Test
	public void losingWithNoLivesLeftIsGameOverAndCostsAHundredGambas() {
		// Zero lives and 150 gambas: the fall is game over, the score shows 50 and 50 gambas are
		// saved, so game over costs 100. Lives stay at 0 and nothing unlocks.
		WorldController wc = play(1, 1, 0, 150);
		GdxTestSupport.tap(381, 348);
		frames(250);
		wc.level.tortu.position.y = -0.1f;
		for (int f = 0; f < 600 && !wc.finished; f++)
			frames(1);
		assertTrue(wc.isGameOver() && shown(1, 0));
		assertEquals(50, wc.score);
		GdxTestSupport.tap(381, 326);
		GamePreferences.instance.load();
		assertEquals(0, GamePreferences.instance.liveCount);
		assertEquals(50, GamePreferences.instance.gabCount);
		assertEquals(1, GamePreferences.instance.levelUnLock);
	}

	@Test
	public void pauseStopsTheLevelResumeGoesOnAndHomeLeavesForTheMenu() {
		WorldController wc = play(1, 1, 3, 0);
		GdxTestSupport.tap(381, 348);
		frames(250);
		// Pixel 64,416 is the pause button.
		GdxTestSupport.tap(64, 416); // pause
		assertTrue(wc.paused && shown(0, 1));
		verify(plataform).showAd(true);
		verify(song).pause();
		float x = wc.level.tortu.position.x;
		frames(30);
		assertEquals(x, wc.level.tortu.position.x, 0);
		GdxTestSupport.tap(381, 348);
		assertFalse(wc.paused);
		// Two plays: one when the countdown ends and one on resume.
		verify(song, times(2)).play();
		frames(30);
		assertTrue(wc.level.tortu.position.x > x);
		GdxTestSupport.tap(64, 416);
		// On the pause panel Home is at 470,348, right of Play.
		GdxTestSupport.tap(470, 348); // home
		assertTrue(game.getScreen() instanceof LoadingMenuScreen);
		GamePreferences.instance.load();
		// Leaving by Home keeps the 3 lives and unlocks nothing.
		assertEquals(3, GamePreferences.instance.liveCount);
		assertEquals(1, GamePreferences.instance.levelUnLock);
	}

	@Test
	public void theFullVersionPanelShowsWithoutAnAdAndItsGetAsksTheStore() {
		play(1, 1, 3, 0);
		assertTrue(shown(0, 2));
		// Get is at the panel's centre, 425,236, and Cancel near the top right at 680,68.
		GdxTestSupport.tap(425, 236); // get
		verify(plataform).buyFullVersion();
		// The mock store does nothing, so full stays false.
		assertFalse(GamePreferences.instance.full);
		GdxTestSupport.tap(680, 68); // cancel
		assertFalse(shown(0, 2));
	}

	@Test
	public void aRunOfSandOrCratesEndsWithItsRowAndALevelNeverDrawnIsDisposedLeavingItsBackground() {
		// Run only for its setup: preferences, translations and level 1 assets loaded.
		controller(1);
		// sand ends row 2 and starts row 3, crates end row 4 and start row 5
		int e = LevelLoader.BLOCK_TYPE.EMPTY.getColor(), a = LevelLoader.BLOCK_TYPE.ARENA.getColor(),
				k = LevelLoader.BLOCK_TYPE.CAJA.getColor();
		// Each row is three pixels wide. Sand and crate runs meet across row ends, and the loader
		// must count 2 sand and 2 crate objects, so a run never carries over into the next row.
		int[][] rows = { { e, e, e }, { LevelLoader.BLOCK_TYPE.PLAYER_SPAWNPOINT.getColor(), e,
				LevelLoader.BLOCK_TYPE.GOAL.getColor() }, { e, a, a }, { a, a, e }, { e, k, k }, { k, k, e } };
		Pixmap map = new Pixmap(3, rows.length, Pixmap.Format.RGBA8888);
		for (int y = 0; y < rows.length; y++)
			for (int x = 0; x < 3; x++)
				map.drawPixel(x, y, rows[y][x]);
		PixmapIO.writePNG(Gdx.files.local("target/rows.png"), map);
		map.dispose();
		LevelLoader level = new LevelLoader("target/rows.png", 1, 1, 1);
		assertEquals(2, level.arena.size);
		assertEquals(2, level.cajas.size);
		// Disposing a level that was never drawn must leave the shared background texture alive,
		// its handle still non-zero.
		level.dispose(); // never drawn
		assertTrue(AssetsGame2.instance.levelDecoration.fondo.getTextureObjectHandle() != 0);
	}

	@Test
	public void theTenLevelsKeepToTheMapRulesAndTogetherUseEveryBlock() {
		GdxTestSupport.start();
		Set<LevelLoader.BLOCK_TYPE> used = EnumSet.noneOf(LevelLoader.BLOCK_TYPE.class);
		for (int n = 1; n <= 10; n++) {
			// Level files carry two-digit numbers, level-01 to level-10.
			Pixmap map = new Pixmap(Gdx.files.internal(String.format("levels/game2/level-%02d.png", n)));
			Set<LevelLoader.BLOCK_TYPE> level = EnumSet.noneOf(LevelLoader.BLOCK_TYPE.class);
			int run = 0;
			for (int y = 0; y < map.getHeight(); y++)
				for (int x = 0; x < map.getWidth(); x++) {
					LevelLoader.BLOCK_TYPE type = null;
					// Every pixel must match some block type's colour; if several match, the last
					// one wins.
					for (LevelLoader.BLOCK_TYPE b : LevelLoader.BLOCK_TYPE.values())
						if (b.sameColor(map.getPixel(x, y)))
							type = b;
					assertTrue(n + ": " + x + "," + y, type != null);
					level.add(type);
					boolean ground = type == LevelLoader.BLOCK_TYPE.ARENA || type == LevelLoader.BLOCK_TYPE.CAJA;
					// run counts same-colour ground pixels along a row, restarting at each row
					// start and at each differing pixel.
					run = ground && x > 0 && map.getPixel(x - 1, y) == map.getPixel(x, y) ? run + 1 : 1;
					// A ground run is at most 25 pixels and never touches the left or right edge
					// column.
					assertTrue(n + ": run at " + x + "," + y, !ground || run <= 25 && x > 0 && x < map.getWidth() - 1);
					// Ground must sit at least 3 rows above the bottom, so height minus y is 3 or
					// more.
					assertTrue(n + ": low ground", !ground || map.getHeight() - y >= 3);
				}
			// Each level needs a spawn point, a goal and at least one gamba item.
			assertTrue(n + "", level.containsAll(EnumSet.of(LevelLoader.BLOCK_TYPE.PLAYER_SPAWNPOINT,
					LevelLoader.BLOCK_TYPE.GOAL, LevelLoader.BLOCK_TYPE.ITEM_GAMBA)));
			used.addAll(level);
			map.dispose();
		}
		// Together the ten levels use every block type.
		assertEquals(EnumSet.allOf(LevelLoader.BLOCK_TYPE.class), used);
	}
}
