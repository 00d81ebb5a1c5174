package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

/** Stand-in for the engine's Android input: the view's touches go to the game in the game space. */
public class AndroidInput implements Input, View.OnTouchListener {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private InputProcessor processor;

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	/** A handler on the main looper, where the frames run. */
	public Handler getHandler() {
		return handler;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (processor == null) {
			return false;
		}
		int x = Math.round(event.getX() * Gdx.MAX_SCREEN_WIDTH / view.getWidth());
		int y = Gdx.MAX_SCREEN_HEIGHT - Math.round(event.getY() * Gdx.MAX_SCREEN_HEIGHT / view.getHeight());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			processor.touchDown(x, y, 0, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			processor.touchDragged(x, y, 0);
			break;
		case MotionEvent.ACTION_UP:
			processor.touchUp(x, y, 0, 0);
			break;
		}
		return true;
	}
}
