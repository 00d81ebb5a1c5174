package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** Stand-in for the engine's texture: a bitmap decoded from its file, reloadable while it lives. */
public class Texture {
	private static final ArrayList<Texture> live = new ArrayList<Texture>();
	private final FileHandle file;
	private Bitmap bitmap;

	public Texture(FileHandle file) {
		this.file = file;
		load();
		live.add(this);
	}

	private void load() {
		try (InputStream in = file.read()) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		if (bitmap == null) {
			throw new IllegalStateException("Not an image: " + file.path());
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void dispose() {
		live.remove(this);
	}

	/**
	 * Reloads part `part` of `parts`: the live textures whose place in the list leaves that
	 * remainder. A part past the last reloads none.
	 */
	public static void invalidateAllTextures(Application app, int part, int parts) {
		for (int i = part; part < parts && i < live.size(); i += parts) {
			live.get(i).load();
		}
	}
}
