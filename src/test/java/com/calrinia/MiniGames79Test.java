/*
 * Plays mini-games 7, 8 and 9 through their screens. The colour games render until a falling piece
 * overlaps its button's rectangle and then tap the button. The ping-pong game drags the paddles,
 * places the ball by hand and counts a goal. Each test then sets the time left to almost nothing
 * and checks the rewards saved on Home, and the last test sets scores directly to check the top
 * reward band.
 */
package com.calrinia;

import static com.util.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.menu.minigames79.AssetsMiniGame;
import com.menu.minigames79.minigamesobjects.FichaSingleP;
import com.util.AbstractGameObject;
import com.util.GamePreferences;

/** Mini-games 7 to 9 played through their screens. */
public class MiniGames79Test extends MiniGamesTestBase {
	/** Renders until the object overlaps the rectangle (the controller's hit test). */
	void until(AbstractGameObject o, Rectangle r) {
		// Builds the object's rectangle from its position and bounds size, the way the
		// controller's hit test does. It stops after 600 frames, so a missed overlap fails at the
		// next assertion.
		for (int i = 0; i < 600 && !r.overlaps(new Rectangle(o.position.x, o.position.y, o.bounds.width, o.bounds.height)); i++)
			game.render();
	}

	@Test
	public void colourHeroScoresATapWhileThePieceCrossesItsButton() throws Exception {
		Object c = play(new MiniGame7Screen(game, pf));
		Object e = get(c, "escenarioLoader");
		@SuppressWarnings("unchecked")
		FichaSingleP roja = ((Array<FichaSingleP>) get(e, "fichaRojaArray1P")).get(0);
		// A tap while the piece is still above the button scores nothing; the same tap once they
		// overlap scores 1.
		tapWorld(-2.6f, -1.15f); // the red button, its piece still above
		assertEquals(0, get(c, "count1P"));
		until(roja, new Rectangle(-3, -1.5f, .8f, .7f));
		tapWorld(-2.6f, -1.15f);
		assertEquals(1, get(c, "count1P"));

		set(c, "timeGame", .01f);
		frames(game, 200);
		assertTrue((Boolean) get(c, "finished"));
		shareAndHome();
		// A score of 1 earns 1 life and 1 star: 10 saved plus 1 is 11.
		assertEquals(11, GamePreferences.instance.liveCount);
		assertEquals(1, GamePreferences.instance.starCount);
	}

	@Test
	public void colourHeroTwoPlayersShareTheSequenceAndTheHigherScoreWins() throws Exception {
		Object c = play(new MiniGame8Screen(game, pf));
		Object e = get(c, "escenarioLoader");
		for (String colour : new String[] { "Roja", "Verde", "Azul" }) {
			Array<?> p1 = (Array<?>) get(e, "ficha" + colour + "Array1P");
			Array<?> p2 = (Array<?>) get(e, "ficha" + colour + "Array2P");
			assertEquals(p1.size, p2.size);
			// Each pair of pieces mirrors about x -0.3, so their x values add up to -0.6.
			for (int i = 0; i < p1.size - 1; i++) // the last ones wait off screen at -999 and 999
				assertEquals(-.6f, ((AbstractGameObject) p1.get(i)).position.x + ((AbstractGameObject) p2.get(i)).position.x, .001f);
		}
		// Player 1's red button is on the right, its rectangle starting at 2.9,1.2.
		until((AbstractGameObject) ((Array<?>) get(e, "fichaRojaArray1P")).get(0), new Rectangle(2.9f, 1.2f, .6f, .8f));
		tapWorld(3.2f, 1.6f);
		assertEquals(1, get(c, "count1P"));

		Sound finished = mock(Sound.class);
		AssetManager am = mock(AssetManager.class);
		when(am.get("sounds/finished.mp3", Sound.class)).thenReturn(finished);
		// The finished sound is swapped for a mock so the test can see it played at volume 1,
		// pitch 1 and pan 0.
		AssetsMiniGame.instance.sounds = AssetsMiniGame.instance.new AssetSounds(am);
		set(c, "timeGame", .01f);
		frames(game, 200);
		assertTrue((Boolean) get(c, "winner1P"));
		verify(finished).play(1, 1, 0);
		tap(HOME_X, BTN_Y);
		GamePreferences.instance.load();
		// Player 1 wins 1 to 0: 10 lives plus 2 is 12, with 1 star.
		assertEquals(12, GamePreferences.instance.liveCount);
		assertEquals(1, GamePreferences.instance.starCount);
	}

	@Test
	public void pingPongPaddlesFollowTheirHalfAndAGoalScoresAndRestarts() throws Exception {
		Object c = play(new MiniGame9Screen(game, pf));
		Object e = get(c, "escenarioLoader");
		AbstractGameObject stick1 = (AbstractGameObject) get(e, "Stick1P"), stick2 = (AbstractGameObject) get(e, "Stick2P");
		FichaSingleP ficha = (FichaSingleP) get(e, "ficha");
		// Window pixels from the base class's mapping: 425+192 and 240-96 is world 2,1 on the
		// right half, and 425-240 and 240+96 is world -2.5,-1 on the left half.
		Gdx.input.getInputProcessor().touchDragged(425 + 192, 240 - 96, 0); // world 2,1
		Gdx.input.getInputProcessor().touchDragged(425 - 240, 240 + 96, 0); // world -2.5,-1
		// Each paddle sits at the touch point minus 0.2 and 0.5, half its 0.4 by 1.0 size, so it
		// centres on the finger: 2-0.2 = 1.8, 1-0.5 = 0.5, -2.5-0.2 = -2.7, -1-0.5 = -1.5.
		assertEquals(1.8f, stick1.position.x, .02f);
		assertEquals(.5f, stick1.position.y, .02f);
		assertEquals(-2.7f, stick2.position.x, .02f);
		assertEquals(-1.5f, stick2.position.y, .02f);

		ficha.position.set(1.45f, .8f); // just left of the right paddle, heading at it
		ficha.velocity.set(5, 5);
		game.render();
		// After one frame the x velocity has reversed, so the right paddle bounced the ball.
		assertTrue(ficha.velocity.x < 0);

		ficha.position.set(-3.6f, 0); // in the left goal's mouth
		ficha.velocity.set(-5, 5);
		// Renders until the goal counts, for at most 30 frames. A goal in the left mouth scores
		// for player 1, puts the ball back at x -0.3 and restarts a countdown that reads 1.
		for (int i = 0; i < 30 && (Integer) get(c, "count1P") == 0; i++)
			game.render();
		assertEquals(1, get(c, "count1P"));
		assertEquals(-.3f, ficha.position.x, 0);
		assertEquals(1, call(c, "timeLeftGameBegin"));

		set(c, "timeGame", .01f);
		frames(game, 300);
		assertTrue((Boolean) get(c, "winner1P"));
		shareAndHome(); // 1-0, no goal against: the top band
		// 14 lives and 3 stars, the same top band as a statue win.
		assertEquals(14, GamePreferences.instance.liveCount);
		assertEquals(3, GamePreferences.instance.starCount);
	}

	@Test
	public void aResultOfExactlyTwoEarnsTheTopBand() throws Exception {
		for (Screen screen : new Screen[] { new MiniGame7Screen(game, pf), new MiniGame8Screen(game, pf),
				new MiniGame9Screen(game, pf) }) {
			game.setScreen(screen);
			Object c = controller(screen);
			set(c, "count1P", screen instanceof MiniGame9Screen ? 3 : 88); // 88 of 132, or 3-1
			// The two-player games also need player 2's score and the winner flag set before
			// finishing.
			if (!(screen instanceof MiniGame7Screen)) {
				set(c, "count2P", 1);
				set(c, "winner1P", true);
			}
			set(c, "finished", true);
			game.render();
			// Each game must add 3 stars and 4 lives to the values its controller recorded before.
			assertEquals((Integer) get(c, "starsBefore") + 3, GamePreferences.instance.starCount);
			assertEquals((Integer) get(c, "livesBefore") + 4, get(c, "lives"));
		}
	}
}
