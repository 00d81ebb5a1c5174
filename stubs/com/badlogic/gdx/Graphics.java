package com.badlogic.gdx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

/**
 * Stand-in for the engine's graphics: the frame is a bitmap in the game space that the game draws
 * on through a Canvas, and the frame clock runs on SystemClock.uptimeMillis().
 */
public class Graphics {
	public final Bitmap frame = Bitmap.createBitmap(Gdx.MAX_SCREEN_WIDTH, Gdx.MAX_SCREEN_HEIGHT,
			Bitmap.Config.ARGB_8888);
	public final Canvas canvas = new Canvas(frame);
	public final View view;
	private long lastFrame = -1;
	private long frameCost;

	public Graphics(View view) {
		this.view = view;
	}

	/** Starts a frame; the first frame after start() costs nothing. */
	public void nextFrame() {
		long now = SystemClock.uptimeMillis();
		frameCost = lastFrame < 0 ? 0 : now - lastFrame;
		lastFrame = now;
	}

	/** Forgets the last frame, so time spent paused is not counted. */
	public void start() {
		lastFrame = -1;
	}

	public int getWidth() {
		return view.getWidth();
	}

	public int getHeight() {
		return view.getHeight();
	}

	public float getDeltaTime() {
		return frameCost / 1000f;
	}

	public long getFrameCostTime() {
		return frameCost;
	}
}
