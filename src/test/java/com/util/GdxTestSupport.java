package com.util;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import org.junit.Assume;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

/**
 * Starts libGDX once for the tests: a headless application whose loop never renders (the tests
 * drive the game on their own thread) and a mock of GL20 whose shaders are made, compile and link.
 */
public class GdxTestSupport {
	private static boolean started;

	public static synchronized void start() {
		// libGDX 1.5.5 ships native libraries for x86 and x86-64 only
		String arch = System.getProperty("os.arch");
		Assume.assumeTrue("no libGDX natives for " + arch, arch.contains("86") || arch.contains("amd64"));
		if (started) return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.renderInterval = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		GL20 gl = mock(GL20.class);
		Answer<Void> ok = invocation -> {
			((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return null;
		};
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		started = true;
	}

	/**
	 * Renders the game's screen frame by frame, 1/60 s each (the headless graphics report no
	 * time), until the screen is of the given class, or fails.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Screen> T renderUntil(Game game, Class<T> screen) {
		for (int frame = 0; frame < 2000 && !screen.isInstance(game.getScreen()); frame++) {
			game.getScreen().render(1 / 60f);
		}
		if (!screen.isInstance(game.getScreen()))
			throw new AssertionError("screen is " + game.getScreen() + ", not " + screen.getSimpleName());
		return (T) game.getScreen();
	}
}
