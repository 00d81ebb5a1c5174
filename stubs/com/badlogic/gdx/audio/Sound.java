package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

/** Stand-in for the engine's sound: it opens its file and counts its plays; nothing is heard. */
public class Sound {
	public int plays;
	public float lastVolume;

	public Sound(FileHandle file) {
		file.check();
	}

	public void play() {
		play(1);
	}

	public void play(float volume) {
		plays++;
		lastVolume = volume;
	}
}
