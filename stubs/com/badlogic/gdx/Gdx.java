package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

/** Stand-in for the engine's global access point: the game reaches the platform through these. */
public class Gdx {
	/** The game space, set by the activity before the game is built. */
	public static int MAX_SCREEN_WIDTH;
	public static int MAX_SCREEN_HEIGHT;
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static Audio audio;
	public static GL10 gl10;

	public static void destory() {
		app = null;
		graphics = null;
		input = null;
		files = null;
		audio = null;
		gl10 = null;
	}
}
