package com.badlogic.gdx.graphics.g2d;

/**
 * Stand-in for the engine's drawing interface that the game's showers draw through. Positions are
 * in the game space, y going up; (x, y) is a region's bottom left corner.
 */
public interface TextureRender {
	public void draw(TextureRegion region, float x, float y);

	/** Scales and rotates (degrees, counterclockwise) about (x + originX, y + originY). */
	public void drawRegion(TextureRegion region, float x, float y, float originX, float originY,
			float width, float height, float scaleX, float scaleY, float rotation);

	/** The colour packed into one float (ABGR bits), as setColor(float) takes it back. */
	public float getColorValue();

	public void setColor(float packedColor);

	public void setColor(float r, float g, float b, float a);
}
