package com.badlogic.gdx.backends.android;

/** Stand-in for the engine's start-up settings: the game sets none. */
public class AndroidApplicationConfiguration {
}
