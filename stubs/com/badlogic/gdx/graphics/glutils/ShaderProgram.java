package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Application;

/** Stand-in for the engine's shaders: the game makes none, so there is nothing to rebuild. */
public class ShaderProgram {
	public static void invalidateAllShaderPrograms(Application app) {
	}
}
