package com.badlogic.gdx;

import android.content.SharedPreferences;

/**
 * Stand-in for the engine's preferences, over the activity's SharedPreferences. Puts are kept
 * until flush stores them; int arrays are kept as comma-separated text.
 */
public class Preferences {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public Preferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) {
			editor = prefs.edit();
		}
		return editor;
	}

	public void flush() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public int getInteger(String key) {
		return prefs.getInt(key, 0);
	}

	public void putBoolean(String key, boolean value) {
		edit().putBoolean(key, value);
	}

	public void putInteger(String key, int value) {
		edit().putInt(key, value);
	}

	public void setData(String key, int[] data) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			text.append(i == 0 ? "" : ",").append(data[i]);
		}
		edit().putString(key, text.toString());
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
