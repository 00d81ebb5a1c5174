/*
 * Frames run on the main thread through a handler here, unlike the engine, which renders on its
 * own GL thread.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL10;

/**
 * Stand-in for the engine's Android application: it shows the game's frame in a view and runs the
 * game's frames on the main looper, about 60 a second, while the activity is resumed.
 */
public class AndroidApplication extends Activity implements Application {
	private static final long FRAME_MS = 16;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ApplicationListener listener;
	private boolean resumed;
	private boolean paused;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!resumed) {
				return;
			}
			Gdx.graphics.nextFrame();
			listener.render();
			Gdx.graphics.view.invalidate();
			handler.postDelayed(this, FRAME_MS);
		}
	};

	/** The game's view: it shows the frame, stretched to the view. */
	private static class GameView extends View {
		private GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (Gdx.graphics != null) {
				canvas.drawBitmap(Gdx.graphics.frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
			}
		}
	}

	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		View view = new GameView(this);
		AndroidInput input = new AndroidInput();
		view.setOnTouchListener(input);
		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.addView(view);
		addOntherView(frameLayout);
		setContentView(frameLayout);
		Gdx.app = this;
		Gdx.graphics = new Graphics(view);
		Gdx.input = input;
		Gdx.files = new Files(getAssets());
		Gdx.audio = new Audio();
		Gdx.gl10 = new GL10();
		// create runs at once here, not when the GL surface is made, as in the engine.
		listener.create();
		// resize gets the fixed game size here, not the view's size, as in the engine.
		listener.resize(Gdx.MAX_SCREEN_WIDTH, Gdx.MAX_SCREEN_HEIGHT);
	}

	/** A hook for views over the game's; the FrameLayout holds the game's view already. */
	public void addOntherView(FrameLayout frameLayout) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paused) {
			paused = false;
			listener.resumerLoad(this);
			listener.resume();
		}
		resumed = true;
		Gdx.graphics.start();
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		handler.removeCallbacks(frame);
		paused = true;
		listener.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(frame);
		listener.dispose();
	}

	@Override
	public Preferences getPreferences(String name) {
		return new Preferences(getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	@Override
	public void exit() {
		finish();
	}
}
