package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Application;

/** Stand-in for the engine's frame buffers: the game makes none, so there is nothing to rebuild. */
public class FrameBuffer {
	public static void invalidateAllFrameBuffers(Application app) {
	}
}
