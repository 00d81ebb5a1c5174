package com.badlogic.gdx;

/** Stand-in for the engine's application: what the game asks of the running program. */
public interface Application {
	public Preferences getPreferences(String name);

	public void exit();
}
