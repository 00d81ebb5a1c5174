package com.mf.link;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
