package com.badlogic.gdx.graphics.g2d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

/**
 * Stand-in for the engine's sprite batch: draws at once into the frame canvas, turning the game
 * space (y up) into the canvas (y down). Only the colour's alpha shows.
 */
public class SpriteBatch implements TextureRender {
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private float r = 1, g = 1, b = 1, a = 1;
	private Canvas canvas;

	/**
	 * Calling begin twice is accepted here, while the engine's batch throws an
	 * IllegalStateException.
	 */
	public void begin() {
		canvas = Gdx.graphics.canvas;
	}

	/**
	 * end only drops the canvas, since nothing is queued to flush, and gives no error without
	 * begin, unlike the engine.
	 */
	public void end() {
		canvas = null;
	}

	public void draw(Texture texture, float x, float y) {
		draw(new TextureRegion(texture), x, y);
	}

	@Override
	public void draw(TextureRegion region, float x, float y) {
		drawRegion(region, x, y, 0, 0, region.width, region.height, 1, 1, 0);
	}

	@Override
	public void drawRegion(TextureRegion region, float x, float y, float originX, float originY,
			float width, float height, float scaleX, float scaleY, float rotation) {
		int top = Gdx.MAX_SCREEN_HEIGHT;
		canvas.save();
		canvas.translate(x + originX, top - (y + originY));
		canvas.rotate(-rotation);
		canvas.scale(scaleX, scaleY);
		Rect src = new Rect(region.x, region.y, region.x + region.width, region.y + region.height);
		canvas.drawBitmap(region.texture.getBitmap(), src,
				new RectF(-originX, originY - height, width - originX, originY), paint);
		canvas.restore();
	}

	@Override
	public float getColorValue() {
		int bits = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8)
				| (int) (255 * r);
		return Float.intBitsToFloat(bits & 0xfeffffff);
	}

	@Override
	public void setColor(float packedColor) {
		int bits = Float.floatToRawIntBits(packedColor);
		setColor((bits & 0xff) / 255f, ((bits >>> 8) & 0xff) / 255f, ((bits >>> 16) & 0xff) / 255f,
				Math.min(1f, ((bits >>> 24) & 0xff) / 254f));
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		paint.setAlpha((int) (255 * a));
	}
}
