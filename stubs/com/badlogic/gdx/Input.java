package com.badlogic.gdx;

/** Stand-in for the engine's input: the game hands it the processor that gets the touches. */
public interface Input {
	public void setInputProcessor(InputProcessor processor);
}
