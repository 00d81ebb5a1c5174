package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

/** Stand-in for the engine's music: it opens its file and keeps its state; nothing is heard. */
public class Music {
	public boolean looping;
	public float volume = 1;
	public boolean playing;

	public Music(FileHandle file) {
		file.check();
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void play() {
		playing = true;
	}

	public void dispose() {
		playing = false;
	}
}
