package com.badlogic.gdx;

import android.content.SharedPreferences;

/**
 * Stand-in for the engine's preferences, over the activity's SharedPreferences. Each put is stored
 * at once, since the game never flushes; int arrays are kept as comma-separated text.
 */
public class Preferences {
	private final SharedPreferences prefs;

	public Preferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public int getInteger(String key) {
		return prefs.getInt(key, 0);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public void putInteger(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public void setData(String key, int[] data) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			text.append(i == 0 ? "" : ",").append(data[i]);
		}
		prefs.edit().putString(key, text.toString()).commit();
	}

	/** A missing key gives an empty array. */
	public int[] getIntArryData(String key) {
		String text = prefs.getString(key, "");
		if (text.isEmpty()) {
			return new int[0];
		}
		String[] parts = text.split(",");
		int[] data = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			data[i] = Integer.parseInt(parts[i]);
		}
		return data;
	}
}
