/*
 * Runs the menu as the app does, from MainGame through LoadingMenuScreen into MenuScreen, and
 * checks its state, the screens it opens, preference writes and calls to the mocked platform. Each
 * test seeds the shared Preferences, then startMenu builds a MainGame whose setScreen shows only
 * the loading and menu screens and records every other screen in opened. The renderer and
 * controller come from the input multiplexer at indexes 1 and 2, so they depend on MenuScreen
 * adding processors in that order. Taps are screen pixels on the widgets, each followed by a frame
 * so the menu can show its new state.
 */
package com.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.calrinia.LoadingGame1Screen;
import com.calrinia.LoadingGame2Screen;
import com.calrinia.LoadingMenuScreen;
import com.calrinia.MainGame;
import com.calrinia.MenuScreen;
import com.menu.WorldRendererMenu.MENU_STATE;
import com.telnelor.ButtonMap;
import com.telnelor.Candado;
import com.telnelor.CharSkin;
import com.util.AbstractGameObject;
import com.util.Constants;
import com.util.GamePreferences;
import com.util.GdxTestSupport;
import com.util.PlataformInterface;
import com.util.Translate;

/** The menu's jobs, through MainGame -> LoadingMenuScreen -> MenuScreen -> WorldControllerMenu/WorldRendererMenu. */
public class MenuTest {
	private PlataformInterface plataform;
	private MainGame game;
	/** Screens the menu opened outside itself (levels, mini-games): recorded, not shown. */
	private List<Screen> opened;
	private WorldRendererMenu renderer;
	private WorldControllerMenu controller;
	private Preferences prefs;

	@Before
	public void setUp() {
		GdxTestSupport.start();
		plataform = mock(PlataformInterface.class);
		// Cleared here so every test starts from the same empty store; the tests then put only the
		// keys they need before startMenu.
		prefs = Gdx.app.getPreferences(Constants.PREFERENCES);
		prefs.clear();
		// Every test gets "rotu" 1; the banner test overrides it with 4 to reach ADS.
		prefs.putInteger("rotu", 1);
	}

	private void startMenu() {
		// Flushed so what the test put is stored before MainGame reads it.
		prefs.flush();
		opened = new ArrayList<Screen>();
		game = new MainGame(plataform) {
			@Override
			public void setScreen(Screen screen) {
				// Anything else, such as a level loader or a mini-game, is only appended to
				// opened, so tests see which screen a tap would open without running it.
				if (screen instanceof LoadingMenuScreen || screen instanceof MenuScreen) super.setScreen(screen);
				else opened.add(screen);
			}
		};
		game.create();
		// One more frame after MenuScreen is current, so the menu has drawn and its input is in
		// place.
		GdxTestSupport.renderUntil(game, MenuScreen.class);
		game.render();
		InputMultiplexer input = (InputMultiplexer) Gdx.input.getInputProcessor();
		renderer = (WorldRendererMenu) input.getProcessors().get(1);
		controller = (WorldControllerMenu) input.getProcessors().get(2);
	}

	/** A tap on a stage widget at screen pixel x, y, then a frame so the menu shows its new state. */
	private void tap(int x, int y) {
		GdxTestSupport.tap(x, y);
		game.render();
	}

	/** Centres the map camera on the object and taps the middle of the screen. */
	private void tapMap(AbstractGameObject object) {
		controller.cameraHelper.setPosition(object.position.x + 0.3f, object.position.y + 0.3f);
		game.render();
		// The frame before the tap applies the camera move; (425, 240) is the middle of the
		// 850x480 screen.
		tap(425, 240);
	}

	private static int level(Screen screen) {
		// Read by reflection from the private "map" field; for the loading screens checked here it
		// is the level a button opened.
		return GdxTestSupport.<Integer> field(screen, "map");
	}

	@Test
	public void mapOpensTheLevelOfAGreenButtonAndScrollsWithinItsBounds() throws Exception {
		// World 2, level 2 unlocked, and exactly the gambas world 2 asks for, so padlock 0 is
		// open.
		prefs.putInteger("wrdUn", 2);
		prefs.putInteger("lvlUn", 2);
		prefs.putInteger("gc", Constants.MUNDO_GAMBAS_DESBLOQUEAR[1]);
		startMenu();
		WorldMenu world = controller.world;
		for (ButtonMap button : world.mundo1Btns) assertFalse(button.bloqueado);
		assertFalse(world.mundo2Btns.get(1).bloqueado);
		assertTrue(world.mundo2Btns.get(2).bloqueado);
		assertFalse(world.candadoArray.get(0).bloqueado);

		// The locked button opens nothing, world 2 button 1 opens level 2, and world 1 button 9
		// opens level 10, so only two screens are recorded.
		tapMap(world.mundo2Btns.get(2));
		tapMap(world.mundo2Btns.get(1));
		tapMap(world.mundo1Btns.get(9));
		assertEquals(2, opened.size());
		assertTrue(opened.get(0) instanceof LoadingGame2Screen);
		assertEquals(2, level(opened.get(0)));
		assertTrue(opened.get(1) instanceof LoadingGame1Screen);
		assertEquals(10, level(opened.get(1)));

		// a drag scrolls against the finger and is no tap; the map pushes back past either end
		float x = controller.cameraHelper.getPosition().x;
		InputProcessor input = Gdx.input.getInputProcessor();
		// A 20-pixel drag to the left moves the camera right, and the up event does not open a
		// screen.
		input.touchDown(500, 240, 0, 0);
		input.touchDragged(480, 240, 0);
		input.touchUp(480, 240, 0, 0);
		for (int i = 0; i < 10; i++) game.render();
		assertTrue(controller.cameraHelper.getPosition().x > x);
		assertEquals(2, opened.size());
		// Set at the start of world 1, the camera is pushed back to at least 2 units in over 60
		// frames; past the far end it is pulled back to at most 3.
		controller.cameraHelper.setPosition(world.mundo1.position.x, 0);
		for (int i = 0; i < 60; i++) game.render();
		assertTrue(controller.cameraHelper.getPosition().x >= world.mundo1.position.x + 2);
		controller.cameraHelper.setPosition(world.coming.position.x + 4, 0);
		for (int i = 0; i < 60; i++) game.render();
		assertTrue(controller.cameraHelper.getPosition().x <= world.coming.position.x + 3);

		// One gamba short: a new WorldMenu reads the count when built and locks padlock 0.
		GamePreferences.instance.gabCount = Constants.MUNDO_GAMBAS_DESBLOQUEAR[1] - 1;
		assertTrue(new WorldMenu().candadoArray.get(0).bloqueado);
		// a padlock for a world with no title or unlock text of its own draws the rest
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		// Passes if the render completes without throwing.
		new Candado(3).render(batch);
		batch.end();
		batch.dispose();
	}

	@Test
	public void withNoLivesALevelTapOpensGameOverAndCancelReturnsToTheMap() {
		// With "lc" at 0 the menu opens straight into GAMEOVER.
		prefs.putInteger("lc", 0);
		startMenu();
		assertEquals(MENU_STATE.GAMEOVER, renderer.menuState);
		// That tap returns to NORMAL; a level tap then brings GAMEOVER back and opens nothing.
		tap(680, 68);
		assertEquals(MENU_STATE.NORMAL, renderer.menuState);
		tapMap(controller.world.mundo1Btns.get(0));
		assertEquals(MENU_STATE.GAMEOVER, renderer.menuState);
		assertTrue(opened.isEmpty());
	}

	@Test
	public void customiseSavesAFreeTurtleRefusesALockedOneAndLeavingResetsIt() {
		startMenu();
		tap(100, 410);
		assertEquals(MENU_STATE.CUSTOM, renderer.menuState);
		// Nineteen steps forward reach a head shown full, so the tap at (98, 260) that follows
		// keeps the menu in CUSTOM and writes no "head".
		for (int i = 0; i < 19; i++) tap(587, 117);
		assertTrue(renderer.charSkin.imgCharHeadShowFull);
		tap(98, 260);
		assertEquals(MENU_STATE.CUSTOM, renderer.menuState);
		assertFalse(prefs.contains("head"));

		// One step back and the face button: (98, 260) now saves head 18, and the menu calls
		// showAd(false).
		tap(264, 117);
		tap(587, 182);
		tap(98, 260);
		assertEquals(18, prefs.getInteger("head"));
		verify(plataform).showAd(false);

		// Put back to 1, as setUp does, before the second start.
		prefs.putInteger("rotu", 1);
		startMenu();
		// The head saved as 18 and face 1 load back as these region names.
		assertEquals("cabeza19", renderer.charSkin.imgCharHead.name);
		assertEquals("cara02", renderer.charSkin.imgCharCara.name);
		tap(100, 410);
		tap(264, 247);
		assertTrue(renderer.charSkin.imgCharCaparazonShowFull);
		// Disposing while a shell shown full is on display leaves head and shell at 0 in the
		// preferences, but face stays 1.
		game.dispose();
		assertEquals(0, prefs.getInteger("head", -1));
		assertEquals(0, prefs.getInteger("caparazon", -1));
		assertEquals(1, prefs.getInteger("cara", -1));
	}

	@Test
	public void onlyTheFullVersionUnlocksTheLastHeadsShellsAndFeet() {
		startMenu();
		GamePreferences p = GamePreferences.instance;
		// Each part is set one below its full-version constant.
		p.full = false;
		p.headSkin = Constants.SKINS_FULL_VERSION_CABEZA - 1;
		p.caparazonSkin = Constants.SKINS_FULL_VERSION_CAPARAZON - 1;
		p.footSkin = Constants.SKINS_FULL_VERSION_PIES - 1;
		CharSkin skin = new CharSkin(12);
		// The first step up does not yet show any part full; the second shows all three.
		skin.changeHeadSkinUp();
		skin.changeCaparazonSkinUp();
		skin.changeFootSkinUp();
		assertFalse(skin.imgCharHeadShowFull || skin.imgCharCaparazonShowFull || skin.imgCharFootShowFull);
		skin.changeHeadSkinUp();
		skin.changeCaparazonSkinUp();
		skin.changeFootSkinUp();
		assertTrue(skin.imgCharHeadShowFull && skin.imgCharCaparazonShowFull && skin.imgCharFootShowFull);
		p.headSkin = 0;
		// Stepping down from head 0 wraps to SKINS_NUMBER_CABEZA − 1, which is shown full too.
		skin.changeHeadSkinDown();
		assertEquals(Constants.SKINS_NUMBER_CABEZA - 1, p.headSkin);
		assertTrue(skin.imgCharHeadShowFull);

		p.full = true;
		// With the full version on, the same steps show nothing full.
		skin.changeHeadSkinDown();
		skin.changeCaparazonSkinDown();
		skin.changeFootSkinDown();
		assertFalse(skin.imgCharHeadShowFull || skin.imgCharCaparazonShowFull || skin.imgCharFootShowFull);
		// GamePreferences.instance is shared by all tests, so full is put back.
		p.full = false;
	}

	@Test
	public void photoWritesAPngOfTheScreenAndHandsItsPathToTheGallery() {
		startMenu();
		tap(100, 410);
		tap(98, 167);
		ArgumentCaptor<String> path = ArgumentCaptor.forClass(String.class);
		// The captured argument is the path of the written photo.
		verify(plataform).refreshGalery(path.capture());
		FileHandle photo = new FileHandle(path.getValue());
		assertTrue(path.getValue().startsWith(Gdx.files.getExternalStoragePath() + "Pictures/Screenshots/"));
		// Bytes 1 to 3 of any PNG file spell "PNG", so this proves the format without decoding the
		// image.
		assertEquals("PNG", new String(photo.readBytes(), 1, 3));
		photo.delete();
	}

	@Test
	public void shopGetButtonsReachTheStoreAndCreditNothing() {
		startMenu();
		tap(382, 38);
		assertEquals(MENU_STATE.BUYING, renderer.menuState);
		// The three get buttons each reach their own store call.
		tap(195, 338);
		tap(425, 338);
		tap(655, 338);
		verify(plataform).buyVidas();
		verify(plataform).buyGambas();
		verify(plataform).buyFullVersion();
		// The store calls credit nothing: lives stay 25, gambas 0 and full false.
		assertEquals(25, GamePreferences.instance.liveCount);
		assertEquals(0, GamePreferences.instance.gabCount);
		assertFalse(GamePreferences.instance.full);
		tap(695, 28);
		assertEquals(MENU_STATE.NORMAL, renderer.menuState);
	}

	@Test
	public void bannerCodesOpenTheFullVersionPanelUnlessAnAdShows() {
		prefs.putInteger("rotu", 4);
		startMenu();
		// "rotu" 4 opens ADS and the menu sets rotulo back to 0.
		assertEquals(MENU_STATE.ADS, renderer.menuState);
		assertEquals(0, GamePreferences.instance.rotulo);
		game.render();
		tap(425, 236);
		verify(plataform).buyFullVersion();
		tap(680, 68);
		assertEquals(MENU_STATE.NORMAL, renderer.menuState);

		// With an interstitial shown, rotulo 10 leaves the menu NORMAL; showInters has now run
		// twice, once at start and once here.
		when(plataform.showInters()).thenReturn(true);
		GamePreferences.instance.rotulo = 10;
		game.render();
		assertEquals(MENU_STATE.NORMAL, renderer.menuState);
		verify(plataform, times(2)).showInters();
		// With full on, rotulo 9 keeps NORMAL; full off again, the same 9 opens ADS, so full alone
		// held it back.
		GamePreferences.instance.full = true;
		GamePreferences.instance.rotulo = 9;
		game.render();
		assertEquals(MENU_STATE.NORMAL, renderer.menuState);
		GamePreferences.instance.full = false;
		game.render();
		assertEquals(MENU_STATE.ADS, renderer.menuState);
	}

	@Test
	public void followAndMoreGamesReachThePlatform() {
		startMenu();
		tapMap(controller.world.tweet);
		verify(plataform).followTweet();
		tapMap(controller.world.facebook);
		verify(plataform).followFacebook();
		// A screen-pixel tap, unlike the map's tweet and facebook objects.
		tap(510, 38);
		verify(plataform).moreGames();
	}

	@Test
	public void miniGamePagesWrapAndEachButtonOpensItsMiniGame() {
		startMenu();
		tap(100, 410);
		// Each page's three buttons at x 319, 425 and 532, then next at 618; pages open 4–6, 1–3
		// and 7–9, and the fourth opens nothing, which is why twelve taps record nine screens.
		for (int page = 0; page < 4; page++) {
			for (int x : new int[] {319, 425, 532}) tap(x, 428);
			tap(618, 428);
		}
		// Four next taps brought the first page back (4); one previous tap reaches the empty
		// fourth page, a second reaches 7–9.
		tap(319, 428);
		tap(231, 428);
		tap(319, 428);
		tap(231, 428);
		tap(319, 428);
		List<String> names = new ArrayList<String>();
		// Keeps only the digits of each class name, its mini-game number.
		for (Screen screen : opened) names.add(screen.getClass().getSimpleName().replaceAll("\\D", ""));
		assertEquals(Arrays.asList("4", "5", "6", "1", "2", "3", "7", "8", "9", "4", "7"), names);
		// Once for each of the 11 mini-games opened.
		verify(plataform, times(11)).showAd(false);
	}

	@Test
	public void keyRReachesTheControllerAndRebuildsTheMap() {
		// lvlUn 4, so the map centres on world 1 button 3.
		prefs.putInteger("lvlUn", 4);
		startMenu();
		WorldMenu world = controller.world;
		controller.cameraHelper.setZoom(3);
		// Sent through the multiplexer, so it must pass the processors ahead of the controller.
		Gdx.input.getInputProcessor().keyUp(Keys.R);
		assertNotSame(world, controller.world);
		// The rebuild also resets zoom to 1 and puts the camera on the button of the last unlocked
		// level.
		assertEquals(1, controller.cameraHelper.getZoom(), 0);
		assertEquals(controller.world.mundo1Btns.get(3).position.x, controller.cameraHelper.getPosition().x, 0);
	}

	@Test
	public void bannersFollowTheSystemLanguage() {
		Locale system = Locale.getDefault();
		try {
			// The banner names follow the default locale when the menu starts.
			Locale.setDefault(new Locale("es"));
			startMenu();
			assertEquals("playminigames_spa", AssetsMenu.instance.levelDecoration.minigamesRotulo.name);
			assertEquals("customize_spa", AssetsMenu.instance.levelDecoration.customizeRotulo.name);
			Locale.setDefault(Locale.ENGLISH);
			startMenu();
			assertEquals("playminigames_eng", AssetsMenu.instance.levelDecoration.minigamesRotulo.name);
			assertEquals("customize_eng", AssetsMenu.instance.levelDecoration.customizeRotulo.name);
		} finally {
			// Restores the locale and the Translate language so later tests see the system's.
			Locale.setDefault(system);
			Translate.instance.init(system.getISO3Language());
		}
	}

	@Test
	public void theLastLevelOpensTheNextWorldOnlyWithEnoughGambas() {
		GamePreferences p = GamePreferences.instance;
		// Reads the seeded preferences without starting the menu.
		p.init();
		int gambas = Constants.MUNDO_GAMBAS_DESBLOQUEAR[1];
		prefs.putInteger("lvlUn", 15);
		prefs.putInteger("gc", gambas);
		// With the world 2 gambas, the stored 15 loads as world 2, level 1; at LEVELS_NUMBER with
		// one gamba short it stays world 1 on the last level.
		p.load();
		assertEquals(2, p.worldUnLock);
		assertEquals(1, p.levelUnLock);
		prefs.putInteger("lvlUn", Constants.LEVELS_NUMBER);
		prefs.putInteger("gc", gambas - 1);
		p.load();
		assertEquals(1, p.worldUnLock);
		assertEquals(Constants.LEVELS_NUMBER, p.levelUnLock);

		// One past the last level saves as world 1, last level while gc is one short, and as world
		// 2, level 1 once gabCount reaches the price.
		p.levelUnLock = Constants.LEVELS_NUMBER + 1;
		p.save();
		assertEquals(1, prefs.getInteger("wrdUn"));
		assertEquals(Constants.LEVELS_NUMBER, prefs.getInteger("lvlUn"));
		p.levelUnLock = Constants.LEVELS_NUMBER + 1;
		p.gabCount = gambas;
		p.save();
		assertEquals(2, prefs.getInteger("wrdUn"));
		assertEquals(1, prefs.getInteger("lvlUn"));
	}
}
