package com.badlogic.gdx;

/** Stand-in for the engine's life-cycle callbacks, as the game implements them. */
public interface ApplicationListener {
	public void create();

	public void resize(int width, int height);

	public void render();

	public void pause();

	public void resume();

	public void dispose();

	/** Called on a resume after a pause, before resume(), so the game can reload its textures. */
	public void resumerLoad(Application app);
}
