package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Application;

/** Stand-in for the engine's meshes: the game makes none, so there is nothing to rebuild. */
public class Mesh {
	public static void invalidateAllMeshes(Application app) {
	}
}
