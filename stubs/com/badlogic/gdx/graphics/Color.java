package com.badlogic.gdx.graphics;

/** Stand-in for the engine's colour: four channels from 0 to 1. */
public class Color {
	public float r, g, b, a;

	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
