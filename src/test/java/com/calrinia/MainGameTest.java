/*
 * Checks the start-up path. create() must load the translations, open the preferences and show
 * LoadingMenuScreen, and rendering must reach MenuScreen with the menu's music and decoration
 * loaded. The last check polls isFinished() once more and requires the same fonts object
 * afterwards, so polling after loading does not rebuild assets.
 */
package com.calrinia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import org.junit.Test;

import com.menu.AssetsMenu;
import com.util.GamePreferences;
import com.util.GdxTestSupport;
import com.util.PlataformInterface;
import com.util.Translate;

public class MainGameTest {

	@Test
	public void startShowsTheMenuLoadingScreenThenTheMenu() {
		GdxTestSupport.start();
		MainGame game = new MainGame(mock(PlataformInterface.class));
		game.create();

		assertNotNull(Translate.instance.pausa);
		assertTrue(game.getScreen() instanceof LoadingMenuScreen);
		// load reads the preferences without a null check: it throws unless create() opened them
		GamePreferences.instance.load();

		GdxTestSupport.renderUntil(game, MenuScreen.class);
		assertNotNull(AssetsMenu.instance.music.song01);
		assertNotNull(AssetsMenu.instance.levelDecoration.Mundo1);
		Object fonts = AssetsMenu.instance.fonts;
		AssetsMenu.instance.isFinished(); // polled again, as the loading screen does while it waits
		assertSame(fonts, AssetsMenu.instance.fonts);
	}
}
