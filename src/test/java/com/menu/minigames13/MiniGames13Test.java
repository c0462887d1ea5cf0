/*
 * Plays mini-games 1 to 3 through their screens on a bare Game and checks steps, time, wins,
 * losses and the stars and lives they store. open saves the lives and stars into GamePreferences,
 * shows the screen and reads its private worldController by reflection. Each render takes one
 * large delta, so a single call can clear the countdown, run the game clock or end the finish
 * delay. Rewards are checked on the controller or, after home, in GamePreferences reloaded from
 * what the screen's hide() saved.
 */
package com.menu.minigames13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import org.junit.Before;
import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.calrinia.LoadingMenuScreen;
import com.calrinia.MenuScreen;
import com.calrinia.MiniGame1Screen;
import com.calrinia.MiniGame2Screen;
import com.calrinia.MiniGame3Screen;
import com.menu.WorldRendererMenu;
import com.menu.minigames13.minigame1.WorldControllerMiniGame;
import com.menu.minigames13.minigame1.WorldRendererMiniGame;
import com.menu.minigames13.minigamesobjects.Casilla;
import com.menu.minigames13.minigamesobjects.Casilla.CASILLA_COLOR;
import com.menu.minigames13.minigamesobjects.Tablero;
import com.util.GamePreferences;
import com.util.GdxTestSupport;
import com.util.PlataformInterface;
import com.util.Translate;

/**
 * Mini-games 1-3 through their screens, as the menu's buttons open them. Panel buttons and cards
 * are tapped at their pixels on the 850x480 screen: the panels' left button (Play, or Home on the
 * end panel) and right button (Home, or share), the pause button, and card (x, y) of the board.
 */
public class MiniGames13Test {
	private static final int LEFT = 380, RIGHT = 470, BTN_Y = 350;

	private Game game;
	private PlataformInterface plataform;
	private Screen screen;

	@Before
	public void setUp() {
		GdxTestSupport.start();
		Translate.instance.init("eng");
		GamePreferences.instance.init();
		plataform = mock(PlataformInterface.class);
		// create is empty: the tests choose each screen, and Game.setScreen hides the old one and
		// shows the new.
		game = new Game() {
			@Override
			public void create() {
			}
		};
	}

	/** Saves the lives and stars, shows the screen and returns its controller. */
	private <T> T open(Screen screen, int lives, int stars) throws Exception {
		// Hides the previous test's screen first, so its hide() saves before the values below are
		// written over it.
		game.setScreen(null);
		GamePreferences.instance.load();
		GamePreferences.instance.liveCount = lives;
		GamePreferences.instance.starCount = stars;
		GamePreferences.instance.save();
		this.screen = screen;
		game.setScreen(screen);
		// The caller's variable type picks the controller class; the field is read by reflection.
		return GdxTestSupport.field(screen, "worldController");
	}

	/** Play on the instructions panel (laid out by a first frame), then the whole countdown. */
	private void play() {
		// A zero-delta frame lays out the panel so the Play button is at its pixels.
		screen.render(0f);
		GdxTestSupport.tap(LEFT, BTN_Y);
		// One 4.5 s frame runs the whole countdown.
		screen.render(4.5f);
	}

	private static void tapCard(int x, int y) {
		// Cards are 96 px apart from (228, 101): card (4, 3) is tapped at (612, 389).
		GdxTestSupport.tap(228 + 96 * x, 101 + 96 * y);
	}

	/** Ends the finish delay; the same frame shows the end panel and sets the stars and lives. */
	private void finish() {
		// One 3.1 s frame ends the finish delay.
		screen.render(3.1f);
	}

	private static int[] find(Tablero t, boolean heart) {
		// Walks column by column over the 5x4 board and returns the first card whose heart flag
		// matches.
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < 4; y++)
				if (t.isCorazon(x, y) == heart) return new int[] { x, y };
		throw new AssertionError();
	}

	/** Home on the end panel: back to the menu, with what hide() saved. */
	private void home() {
		// On the end panel the left button is Home, which the real Game.setScreen shows as the
		// menu loader.
		GdxTestSupport.tap(LEFT, BTN_Y);
		assertTrue(game.getScreen() instanceof LoadingMenuScreen);
		GamePreferences.instance.load();
	}

	@Test
	public void findTheLifeTapCostsAStepAndTheHeartWins() throws Exception {
		WorldControllerMiniGame c = open(new MiniGame1Screen(game, plataform), 7, 0);
		// Seven lives give 6 steps.
		assertEquals(6, c.totalSteps);
		// the background is flipped for the y-down GUI camera, as the step icon is
		WorldRendererMiniGame r = GdxTestSupport.field(screen, "worldRender");
		// The spy replaces the renderer's batch before play, so every draw is recorded.
		SpriteBatch batch = spy(GdxTestSupport.<SpriteBatch> field(r, "batch"));
		GdxTestSupport.set(r, "batch", batch);
		play();
		Texture fondo = AssetsMiniGame.instance.levelDecoration.fondoCustom;
		// The last two booleans of this SpriteBatch.draw are flipX and flipY: the background must
		// be drawn flipped only vertically.
		verify(batch, atLeastOnce()).draw(eq(fondo), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(),
				anyFloat(), anyFloat(), anyFloat(), anyInt(), anyInt(), anyInt(), anyInt(), eq(false), eq(true));
		Tablero t = c.tableroLoader.tablero;
		int[] other = find(t, false), heart = find(t, true);
		// A miss turns its card face up and costs a step, 6 to 5; the heart wins without costing
		// one.
		tapCard(other[0], other[1]);
		assertFalse(t.get(other[0], other[1]).oculto);
		assertEquals(5, c.totalSteps);
		tapCard(heart[0], heart[1]);
		assertTrue(c.isWin());
		assertEquals(5, c.totalSteps);
		finish();
		home();
		// 5 of 6 steps left: three stars, four lives
		assertEquals(11, GamePreferences.instance.liveCount);
		assertEquals(3, GamePreferences.instance.starCount);
	}

	@Test
	public void sortTheColoursSwapsNeighboursAndSortedRowsWin() throws Exception {
		com.menu.minigames13.minigame2.WorldControllerMiniGame c = open(new MiniGame2Screen(game, plataform), 1, 0);
		// One life gives 40 steps.
		assertEquals(40, c.totalSteps);
		play();
		// Sorted, then the top two cards of column 0 swapped, so one swap wins.
		Tablero t = sorted(c.tableroLoader.tablero);
		t.get(0, 0).casillaColor = CASILLA_COLOR.VERDE;
		t.get(0, 1).casillaColor = CASILLA_COLOR.AZUL;
		// neither a diagonal nor a card two away swaps, nor costs a step
		tapCard(0, 0);
		tapCard(1, 1);
		tapCard(0, 2);
		assertEquals(40, c.totalSteps);
		// A vertical neighbour swaps and costs one step.
		tapCard(0, 1);
		assertEquals(CASILLA_COLOR.AZUL, t.get(0, 0).casillaColor);
		assertEquals(39, c.totalSteps);
		assertTrue(c.isWin());
		finish();
		home();
		// 39 of 40 steps left: 1 + 4 lives and three stars.
		assertEquals(5, GamePreferences.instance.liveCount);
		assertEquals(3, GamePreferences.instance.starCount);
	}

	/** Rows in the order the code checks: blue, green, orange, red from the top. */
	private static Tablero sorted(Tablero t) {
		CASILLA_COLOR[] rows = { CASILLA_COLOR.AZUL, CASILLA_COLOR.VERDE, CASILLA_COLOR.NARANJA, CASILLA_COLOR.ROJO };
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < 4; y++)
				t.get(x, y).casillaColor = rows[y];
		return t;
	}

	@Test
	public void matchThePairsCollectsPairsHidesMismatchesAndWinsWhenAllAreFound() throws Exception {
		com.menu.minigames13.minigame3.WorldControllerMiniGame c = open(new MiniGame3Screen(game, plataform), 1, 2);
		// Three pairs must be found to win.
		assertEquals(3, c.totalCouples);
		play();
		Tablero t = c.tableroLoader.tablero;
		tapCard(0, 0);
		int[] other = findOther(t, t.get(0, 0).casillaColor, false);
		tapCard(other[0], other[1]);
		// After a mismatch both cards stay face up and neither is collected.
		assertFalse(t.get(0, 0).oculto || t.get(0, 0).collected);
		// the next first tap hides the mismatch again
		int[] pair = findOther(t, t.get(0, 0).casillaColor, true);
		tapCard(pair[0], pair[1]);
		assertTrue(t.get(other[0], other[1]).oculto);
		// The pair, then card (0, 0), make the match.
		tapCard(0, 0);
		assertTrue(t.get(0, 0).collected && t.get(pair[0], pair[1]).collected);
		assertEquals(2, c.totalCouples);
		// Each pass taps an uncollected card and then a face-down card of its colour, until the
		// third pair wins.
		for (int x = 0; x < 5 && !c.isWin(); x++)
			for (int y = 0; y < 4 && !c.isWin(); y++)
				if (!t.get(x, y).collected) {
					tapCard(x, y);
					int[] p = findOther(t, t.get(x, y).casillaColor, true);
					tapCard(p[0], p[1]);
				}
		assertEquals(0, c.totalCouples);
		assertTrue(c.isWin());
		finish();
		home();
		assertEquals(5, GamePreferences.instance.liveCount);
		// Lives 1 to 5 and stars 2 to 5: +4 lives and +3 stars.
		assertEquals(5, GamePreferences.instance.starCount);
	}

	/** Another uncollected card of the same colour (same) or of another colour. */
	private static int[] findOther(Tablero t, CASILLA_COLOR color, boolean same) {
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < 4; y++) {
				Casilla k = t.get(x, y);
				// Only face-down, uncollected cards count, so a card already turned up is never
				// picked.
				if (k.oculto && !k.collected && (k.casillaColor == color) == same) return new int[] { x, y };
			}
		throw new AssertionError();
	}

	@Test
	public void panelsPauseEndAndShareThenHomeReturnsToTheCustomiseLayer() throws Exception {
		WorldControllerMiniGame c = open(new MiniGame1Screen(game, plataform), 7, 4);
		// The renderer is the multiplexer's processor at index 1.
		WorldRendererMiniGame r = (WorldRendererMiniGame) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(1);
		assertTrue(c.paused && r.pauseLayer.isVisible());
		// A 1 s frame on the instructions panel leaves timeLeftGameBegin at 4.
		screen.render(1f);
		assertEquals(4, c.timeLeftGameBegin());
		play();
		assertFalse(c.paused || r.pauseLayer.isVisible());
		assertTrue(r.pauseBtn.isVisible());
		// pause button, then Play
		GdxTestSupport.tap(64, 416);
		assertTrue(c.paused && r.pauseLayer.isVisible());
		// A 10 s frame while paused leaves the clock at 20 s; after Play, one 20.5 s frame runs it
		// out.
		screen.render(10f);
		assertEquals(20f, c.timeGame(), 0f);
		GdxTestSupport.tap(LEFT, BTN_Y);
		assertFalse(c.paused);
		screen.render(20.5f);
		assertTrue(c.isGameOver());
		finish();
		assertTrue(r.finishLayer.isVisible());

		GdxTestSupport.tap(RIGHT, BTN_Y);
		// Sharing calls the tweet before Facebook.
		InOrder shared = inOrder(plataform);
		shared.verify(plataform).sendTweet(anyString());
		shared.verify(plataform).sendFacebook(anyString());

		home();
		// a loss saves: the same lives, the same stars
		assertEquals(7, GamePreferences.instance.liveCount);
		assertEquals(4, GamePreferences.instance.starCount);
		// Back in the menu, it opens on the customise layer.
		GdxTestSupport.renderUntil(game, MenuScreen.class);
		WorldRendererMenu menu = (WorldRendererMenu) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(1);
		assertEquals(WorldRendererMenu.MENU_STATE.CUSTOM, menu.menuState);
	}

	/** Taps cards that are not the heart, then the heart if asked; returns the controller. */
	private WorldControllerMiniGame findTheLife(int lives, int misses, boolean heart) throws Exception {
		WorldControllerMiniGame c = open(new MiniGame1Screen(game, plataform), lives, 0);
		play();
		Tablero t = c.tableroLoader.tablero;
		int n = 0;
		// Misses are the first non-heart cards column by column, so every run taps the same cards
		// for a given board.
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < 4; y++)
				if (n < misses && !t.isCorazon(x, y)) {
					tapCard(x, y);
					n++;
				}
		int[] h = find(t, true);
		if (heart) tapCard(h[0], h[1]);
		return c;
	}

	@Test
	public void rewardBandsGiveStarsAndLivesAndAResultOfExactlyTwoEarnsThree() throws Exception {
		// {lives, misses, stars, lives won}: 1 of 4 steps left, 3 of 6, 4 of 6 (exactly 2)
		int[][] cases = { { 25, 3, 1, 2 }, { 7, 3, 2, 3 }, { 7, 2, 3, 4 } };
		for (int[] k : cases) {
			WorldControllerMiniGame c = findTheLife(k[0], k[1], true);
			finish();
			assertEquals(k[2], GamePreferences.instance.starCount);
			assertEquals(k[0] + k[3], c.lives);
		}

		// sort the colours: 20 of 30 steps left
		com.menu.minigames13.minigame2.WorldControllerMiniGame c2 = open(new MiniGame2Screen(game, plataform), 7, 0);
		play();
		Tablero t = sorted(c2.tableroLoader.tablero);
		t.get(0, 0).casillaColor = CASILLA_COLOR.VERDE;
		t.get(0, 1).casillaColor = CASILLA_COLOR.AZUL;
		// 7 lives give 30 steps; set to 21, the winning swap leaves 20.
		c2.totalSteps = 21;
		tapCard(0, 0);
		tapCard(0, 1);
		finish();
		assertEquals(3, GamePreferences.instance.starCount);
		// 7 + 4 = 11, with three stars.
		assertEquals(11, c2.lives);

		// match the pairs: 40 of 60 seconds left
		com.menu.minigames13.minigame3.WorldControllerMiniGame c3 = open(new MiniGame3Screen(game, plataform), 1, 0);
		play();
		// A 20 s frame before solving leaves 40 s.
		screen.render(20f);
		t = c3.tableroLoader.tablero;
		for (int x = 0; x < 5 && !c3.isWin(); x++)
			for (int y = 0; y < 4 && !c3.isWin(); y++)
				if (!t.get(x, y).collected) {
					tapCard(x, y);
					int[] p = findOther(t, t.get(x, y).casillaColor, true);
					tapCard(p[0], p[1]);
				}
		finish();
		assertEquals(3, GamePreferences.instance.starCount);
		assertEquals(5, c3.lives);
	}

	@Test
	public void outOfStepsOrTimeLosesAndTapsAreThenIgnored() throws Exception {
		// find the life: 4 steps, 4 misses; the heart no longer counts
		WorldControllerMiniGame c = findTheLife(25, 4, true);
		// Four misses use all 4 steps; the heart tap after them does not win.
		assertEquals(0, c.totalSteps);
		assertTrue(c.isGameOver() && !c.isWin());

		// sort the colours: 20 swaps; a further swap is not taken
		com.menu.minigames13.minigame2.WorldControllerMiniGame c2 = open(new MiniGame2Screen(game, plataform), 20, 0);
		play();
		// The 22 alternating taps on neighbours (0, 0) and (1, 0) ask for more swaps than the 20
		// steps.
		for (int i = 0; i < 22; i++)
			tapCard(i % 2, 0);
		assertEquals(0, c2.totalSteps);
		assertTrue(c2.isGameOver());

		// match the pairs has no steps: only the time loses
		com.menu.minigames13.minigame3.WorldControllerMiniGame c3 = open(new MiniGame3Screen(game, plataform), 7, 0);
		play();
		// 59 s is not over; 1.5 s more runs past 60.
		screen.render(59f);
		assertFalse(c3.isGameOver());
		screen.render(1.5f);
		assertTrue(c3.isGameOver());
		// After the loss a tap leaves the card face down.
		tapCard(0, 0);
		assertTrue(c3.tableroLoader.tablero.get(0, 0).oculto);
	}
}
