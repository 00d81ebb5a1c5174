package com.badlogic.gdx.graphics.g2d;

/** Stand-in for the engine's font: the game makes one and never draws text with it. */
public class BitmapFont {
}
