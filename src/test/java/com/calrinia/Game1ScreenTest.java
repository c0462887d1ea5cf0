/*
 * End-to-end tests of world 1 through the real screen chain. openLevel saves the chosen progress,
 * starts MainGame, renders until the menu, asks the menu's controller for a world 1 level and
 * renders on until Game1Screen; it then reads that screen's private controller and renderer by
 * field name. Tests tap scene2d actors found by child index, render 60 frames per simulated
 * second, and check the controller, the panels, the platform mock and the preferences reloaded
 * after leaving. clearProgress runs after each test so no test sees another's saved progress.
 */
package com.calrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;


import org.junit.After;
import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ixdavex.AssetsGame1;
import com.ixdavex.WorldController;
import com.ixdavex.WorldRenderer;
import com.menu.WorldControllerMenu;
import com.util.GamePreferences;
import com.util.GdxTestSupport;
import com.util.PlataformInterface;
import com.util.Translate;

/** World 1 as the menu opens it: MainGame -> menu -> LoadingGame1Screen -> Game1Screen. */
public class Game1ScreenTest {
	private final PlataformInterface plataform = mock(PlataformInterface.class);
	private MainGame game;
	private Game1Screen screen;
	private WorldController controller;
	private WorldRenderer renderer;

	/** Leaves the stored progress as a first run finds it. */
	@After
	public void clearProgress() {
		GdxTestSupport.forgetProgress();
	}

	/** Saves the progress given, then takes world 1's button for the level on the menu. */
	private void openLevel(int level, int lives, int unlocked) {
		GdxTestSupport.start();
		game = new MainGame(plataform);
		game.create();
		GamePreferences prefs = GamePreferences.instance;
		// Set after create(), which opens the preferences, and saved before the menu is rendered,
		// so the level starts from these values.
		prefs.gabCount = 100;
		prefs.liveCount = lives;
		prefs.starCount = 0;
		prefs.worldUnLock = 1;
		prefs.levelUnLock = unlocked;
		prefs.save();
		MenuScreen menu = GdxTestSupport.renderUntil(game, MenuScreen.class);
		GdxTestSupport.<WorldControllerMenu> field(menu, "worldController").setGame(1, level);
		assertTrue(game.getScreen() instanceof LoadingGame1Screen);
		screen = GdxTestSupport.renderUntil(game, Game1Screen.class);
		controller = GdxTestSupport.field(screen, "worldController");
		renderer = GdxTestSupport.field(screen, "worldRender");
		game.render();
	}

	private void frames(float seconds) {
		// The count is seconds times 60: 4.1 s gives 246 frames, since i runs while below that
		// product.
		for (int i = 0; i < seconds * 60; i++)
			game.render();
	}

	/** Play on the pause layer, then the countdown. */
	private void play() {
		// Child 2, then its child 0, is the pause panel's Play. The 4.1 s then covers the
		// countdown, which the first test shows reaching -1 just after 4 s.
		tap(renderer.pauseLayer, 2, 0);
		frames(4.1f);
	}

	/** Puts the turtle just before the goal and waits out the 5 s that follow it. */
	private void reachGoal() {
		// Half a unit left of the goal at the goal's height. The turtle must reach the goal within
		// 0.2 s, and finished must still be false until the following 5 s have passed.
		controller.level.tortu.position.set(controller.level.goal.position.x - 0.5f, controller.level.goal.position.y);
		frames(0.2f);
		assertTrue(controller.level.tortu.isFinish());
		assertFalse(controller.finished);
		frames(5);
		assertTrue(controller.finished);
	}

	/** Taps the actor found by child indexes under the group, at its centre on the screen. */
	private static void tap(Group group, int... path) {
		Actor actor = group;
		for (int i : path)
			actor = ((Group) actor).getChildren().get(i);
		// The actor's centre in stage coordinates; the y flip below turns it into window pixels,
		// which count down from the top.
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		GdxTestSupport.tap((int) centre.x, (int) (Gdx.graphics.getHeight() - centre.y));
	}

	@Test
	public void aLevelOpensPausedOnItsInstructionsAndPlayStartsTheCountdownThenTheMusic() {
		openLevel(1, 25, 1);
		AssetManager manager = mock(AssetManager.class);
		Music song = mock(Music.class);
		// The level music is swapped for a mock after loading, so the test can see exactly when
		// play is called.
		when(manager.get("music/tortus-music-level.mp3", Music.class)).thenReturn(song);
		AssetsGame1.instance.music = AssetsGame1.instance.new AssetMusic(manager);
		// Level 1's map holds 7 gambas; the goal test adds exactly this many to the score.
		assertEquals(7, controller.level.totalGambasMap);
		assertTrue(controller.paused);
		assertTrue(renderer.pauseLayer.isVisible());

		tap(renderer.pauseLayer, 2, 0);
		assertFalse(controller.paused);
		assertTrue(renderer.pauseBtn.isVisible());
		// At 3.9 s the countdown reads 0 and the music has not started. 0.2 s later it reads -1
		// and the music plays, so the music waits for the countdown to end.
		frames(3.9f);
		assertEquals(0, controller.timeLeftGameBegin());
		verify(song, never()).play();
		frames(0.2f);
		assertEquals(-1, controller.timeLeftGameBegin());
		verify(song).play();
	}

	@Test
	public void theGoalShowsTheEndPanelAndLeavingSavesTheLevelAndUnlocksTheNext() {
		openLevel(1, 25, 1);
		play();
		// Adding the map's total to the score stands for collecting every gamba, and with it the
		// level gives 3 stars.
		controller.score += controller.level.totalGambasMap;
		reachGoal();
		assertTrue(renderer.finishedLayer.isVisible());
		assertEquals(3, GamePreferences.instance.starCount);

		// Child 3, then its child 0, of the end panel is Home.
		tap(renderer.finishedLayer, 3, 0);
		assertTrue(game.getScreen() instanceof LoadingMenuScreen);
		GamePreferences.instance.load();
		// 100 saved plus 7 collected gives 107. Lives stay at 25 because none were lost.
		assertEquals(107, GamePreferences.instance.gabCount);
		assertEquals(25, GamePreferences.instance.liveCount);
		assertEquals(3, GamePreferences.instance.starCount);
		assertEquals(2, GamePreferences.instance.levelUnLock);
		MenuScreen menu = GdxTestSupport.renderUntil(game, MenuScreen.class);
		// Index 1 of world 1's buttons is level 2, which must no longer be locked.
		assertFalse(GdxTestSupport.<WorldControllerMenu> field(menu, "worldController").world.mundo1Btns.get(1).bloqueado);
	}

	@Test
	public void finishingALevelBeforeTheLastUnlockedUnlocksNothing() {
		// Level 1 is finished while level 3 is already unlocked. levelUnLock stays at 3, so only
		// finishing the last unlocked level raises it.
		openLevel(1, 25, 3);
		play();
		reachGoal();
		tap(renderer.finishedLayer, 3, 0);
		GamePreferences.instance.load();
		assertEquals(3, GamePreferences.instance.levelUnLock);
	}

	@Test
	public void pauseThenPlayResumesAndHomeSavesTheLivesLeft() {
		openLevel(2, 25, 2);
		play();
		// Dropping the turtle below the world costs a life after a delay, taking 25 to 24. The
		// level pauses again, hence the second play().
		controller.level.tortu.position.y = -1;
		frames(2.2f);
		assertEquals(24, controller.lives);
		play();

		tap(renderer.pauseBtn, 0);
		assertTrue(controller.paused);
		assertTrue(renderer.pauseLayer.isVisible());
		verify(plataform).showAd(true);
		float x = controller.level.tortu.position.x;
		frames(0.5f);
		// While paused the x position holds over 0.5 s; after Play it moves more than one unit in
		// the same time.
		assertEquals(x, controller.level.tortu.position.x, 0);
		tap(renderer.pauseLayer, 2, 0);
		assertFalse(controller.paused);
		frames(0.5f);
		assertTrue(controller.level.tortu.position.x > x + 1);

		tap(renderer.pauseBtn, 0);
		// Child 2, then its child 1, of the pause panel is Home. Leaving this way saves the 24
		// lives but leaves gambas and the unlock as they were.
		tap(renderer.pauseLayer, 2, 1);
		assertTrue(game.getScreen() instanceof LoadingMenuScreen);
		GamePreferences.instance.load();
		assertEquals(24, GamePreferences.instance.liveCount);
		assertEquals(100, GamePreferences.instance.gabCount);
		assertEquals(2, GamePreferences.instance.levelUnLock);
	}

	@Test
	public void theFullVersionPanelShowsAtTheStartAndShareTriesTwitterThenFacebook() {
		openLevel(1, 25, 1);
		// Opening a level shows an interstitial and the full-version panel. Its child 5 asks the
		// platform to buy, which leaves full false because the mock does nothing, and its child 0
		// closes the panel.
		verify(plataform).showInters();
		assertTrue(renderer.fullVersionLayer.isVisible());
		tap(renderer.fullVersionLayer, 5);
		verify(plataform).buyFullVersion();
		assertFalse(GamePreferences.instance.full);
		tap(renderer.fullVersionLayer, 0);
		assertFalse(renderer.fullVersionLayer.isVisible());

		play();
		reachGoal();
		// Child 3, then its child 1, of the end panel is Share. It must call sendTweet before
		// sendFacebook, both with the same share text.
		tap(renderer.finishedLayer, 3, 1);
		InOrder order = inOrder(plataform);
		order.verify(plataform).sendTweet(Translate.instance.shareTexto);
		order.verify(plataform).sendFacebook(Translate.instance.shareTexto);
	}

	@Test
	public void theLastLifeLostIsGameOverWhichSavesNoLivesAndFiftyGambasLess() {
		// Starting with 1 life, the first fall leaves 0 lives without game over; only a fall with
		// 0 lives ends the game.
		openLevel(1, 1, 1);
		play();
		controller.level.tortu.position.y = -1;
		frames(2.2f);
		assertEquals(0, controller.lives);
		assertFalse(controller.isGameOver());
		play();
		controller.level.tortu.position.y = -1;
		frames(2.2f);
		assertTrue(controller.isGameOver());
		frames(2.6f);
		assertTrue(renderer.finishedLayer.isVisible());
		// Game over takes 50 from the 100 saved gambas. The score shows 50, which is saved as
		// gabCount, with lives at 0 and nothing unlocked.
		assertEquals(50, controller.score);

		tap(renderer.finishedLayer, 3, 0);
		GamePreferences.instance.load();
		assertEquals(0, GamePreferences.instance.liveCount);
		assertEquals(50, GamePreferences.instance.gabCount);
		assertEquals(1, GamePreferences.instance.levelUnLock);
	}
}
