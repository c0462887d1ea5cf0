/*
 * Checks that playing, pausing and playing the same mocked track resumes it in order, with no stop
 * or rewind to 0, and sets looping.
 */
package com.util;

import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.audio.Music;

public class AudioManagerTest {

	@Test
	public void playResumesAPausedTrackInsteadOfRewindingIt() {
		Music music = mock(Music.class);
		AudioManager.instance.play(music);
		AudioManager.instance.pauseMusic(music);
		AudioManager.instance.play(music);

		InOrder order = inOrder(music);
		// InOrder checks only that these three calls happen in this sequence; other calls between
		// them are allowed.
		order.verify(music).play();
		order.verify(music).pause();
		order.verify(music).play();
		verify(music, never()).stop();
		verify(music, never()).setPosition(0);
		verify(music, atLeastOnce()).setLooping(true);
	}
}
