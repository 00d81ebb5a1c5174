package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/** Stand-in for the engine's file handle: one Android asset. */
public class FileHandle {
	private final AssetManager assets;
	private final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	/** A missing file throws, as the engine does. */
	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			throw new UncheckedIOException("Couldn't open " + path, e);
		}
	}

	/** Opens and closes the file, so a missing one throws. */
	public void check() {
		try {
			read().close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String path() {
		return path;
	}
}
