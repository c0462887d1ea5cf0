/*
 * Prepares a libGDX environment in which game code runs without a display or GPU, and gives tests
 * helpers to drive it. start must come first: it installs Gdx.graphics, Gdx.input and Gdx.gl
 * before any screen or texture is created, once per JVM thanks to the started flag. renderUntil
 * then advances a Game frame by frame, tap feeds touches to whatever processor the game
 * registered, field and set reach private members by reflection, and forgetProgress resets stored
 * preferences.
 */
package com.util;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.junit.Assume;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

/**
 * Starts libGDX once for the tests: a headless application whose loop never renders (the tests
 * drive the game on their own thread), an 850x480 screen whose frames last 1/60 s, an input that
 * keeps its processor, and a mock of GL20 whose shaders are made, compile and link, and whose
 * textures get a handle (0 once disposed).
 */
public class GdxTestSupport {
	private static boolean started;

	public static synchronized void start() {
		// libGDX 1.5.5 ships native libraries for x86 and x86-64 only
		String arch = System.getProperty("os.arch");
		// The assumption runs before the started check, so on other architectures every call, not
		// just the first, skips the calling test instead of failing it.
		Assume.assumeTrue("no libGDX natives for " + arch, arch.contains("86") || arch.contains("amd64"));
		if (started) return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.renderInterval = -1;
		// The mocks assigned below overwrite the graphics and input this application installed.
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return (int) Constants.VIEWPORT_GUI_WIDTH;
			}

			@Override
			public int getHeight() {
				return (int) Constants.VIEWPORT_GUI_HEIGHT;
			}

			@Override
			public float getDeltaTime() {
				// A fixed delta makes timing deterministic: 60 rendered frames advance the game by
				// exactly one second.
				return 1 / 60f;
			}
		};
		Gdx.input = new MockInput() {
			private InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
		GL20 gl = mock(GL20.class);
		// Writes 1, the GL true value, into slot 0 of the status buffer passed as the third
		// argument, so compile and link checks read success.
		Answer<Void> ok = invocation -> {
			((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return null;
		};
		// Nonzero handles, since an unstubbed mock method returns 0.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		// Set last, so if anything above throws, the next call tries again.
		started = true;
	}

	/** Renders the game frame by frame until its screen is of the given class, or fails. */
	@SuppressWarnings("unchecked")
	public static <T extends Screen> T renderUntil(Game game, Class<T> screen) {
		// The screen is checked before each render, so a game already on it renders no frame; 2000
		// frames is about 33 s of game time.
		for (int frame = 0; frame < 2000 && !screen.isInstance(game.getScreen()); frame++) {
			game.render();
		}
		if (!screen.isInstance(game.getScreen()))
			throw new AssertionError("screen is " + game.getScreen() + ", not " + screen.getSimpleName());
		return (T) game.getScreen();
	}

	/** Leaves the stored progress as a first run finds it (where libGDX started: not on Arm). */
	public static void forgetProgress() {
		// Gdx.app is null if start skipped before creating the application; flushing after clear
		// writes the emptied preferences to storage.
		if (Gdx.app != null) {
			Gdx.app.getPreferences(Constants.PREFERENCES).clear();
			Gdx.app.getPreferences(Constants.PREFERENCES).flush();
		}
	}

	/** A field that a class keeps private, such as a screen's controller. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the runtime class itself, so a field declared in a
			// superclass fails with an AssertionError.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Sets a field that a class keeps private, such as a renderer's batch. */
	public static void set(Object owner, String name, Object value) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A touch (a left click on the desktop) at screen pixel x, y, through the current input. */
	public static void tap(int x, int y) {
		// Null if the game has set no processor, which makes the next line throw.
		InputProcessor processor = Gdx.input.getInputProcessor();
		processor.touchDown(x, y, 0, Buttons.LEFT);
		processor.touchUp(x, y, 0, Buttons.LEFT);
	}
}
