package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;

/** Stand-in for GL: clearing fills the frame canvas with the clear colour. */
public class GL10 {
	public static final int GL_DEPTH_BUFFER_BIT = 0x00000100;
	public static final int GL_COLOR_BUFFER_BIT = 0x00004000;
	private int clearColor = 0xff000000;

	public void glClearColor(float r, float g, float b, float a) {
		clearColor = android.graphics.Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255),
				(int) (b * 255));
	}

	public void glClear(int mask) {
		if ((mask & GL_COLOR_BUFFER_BIT) != 0) {
			Gdx.graphics.canvas.drawColor(clearColor, android.graphics.PorterDuff.Mode.SRC);
		}
	}

	/**
	 * Does nothing in this stub, unlike GL, which sets the viewport.
	 */
	public void glViewport(int x, int y, int width, int height) {
	}
}
