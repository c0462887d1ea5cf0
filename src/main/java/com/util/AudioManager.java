/*
 * Single access point for playing and stopping sounds and music. The shorter play overloads
 * default volume and pitch to 1, and sounds always play at pan 0.
 */
package com.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Single shared instance through which every screen plays its sounds and music.
 */
public class AudioManager {
	public static final AudioManager instance = new AudioManager();

	private AudioManager() {}

	public void play(Sound sound) {
		play(sound, 1);
	}

	public void play(Sound sound, float volume) {
		play(sound, volume, 1);
	}

	public void play(Sound sound, float volume, float pitch) {
		// The instance id returned by play is dropped, so pauseSound and stopSound act on every
		// playing instance of the sound.
		sound.play(volume, pitch, 0);
	}

	/**
	 * The track loops; play resumes a paused track where it stopped, and does nothing to one
	 * that is already playing.
	 */
	public void play(Music music) {
		music.setLooping(true);
		music.play();
	}

	public void stopMusic(Music music) {
		music.stop();
	}

	public void pauseMusic(Music music) {
		music.pause();
	}

	public void pauseSound(Sound sound) {
		sound.pause();
	}

	public void stopSound(Sound sound) {
		sound.stop();
	}
}
