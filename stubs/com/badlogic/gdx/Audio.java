package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the engine's audio: files are opened, so a missing one shows, and nothing is heard.
 * What was made stays readable by its path, across runs, as the game keeps its sounds in statics.
 */
public class Audio {
	public static final Map<String, Sound> sounds = new HashMap<String, Sound>();
	public static final Map<String, Music> musics = new HashMap<String, Music>();

	public Sound newSound(FileHandle file) {
		Sound sound = new Sound(file);
		sounds.put(file.path(), sound);
		return sound;
	}

	public Music newMusic(FileHandle file) {
		Music music = new Music(file);
		musics.put(file.path(), music);
		return music;
	}
}
