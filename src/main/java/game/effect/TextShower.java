/*
 * Base of all showers. It holds position, visibility, alpha, zoom and rotation. draw applies
 * visibility and alpha, then calls the subclass's drawTex. Subclasses read zoomX, zoomY and angel
 * directly. reset restores the visual defaults but keeps the position.
 */
package game.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRender;

import game.aSprite.spx.Rect;
import game.action.ActionTarget;

/**
 * 
 * 所有显示图像的抽象类，基类
 * 
 */
public abstract class TextShower implements ActionTarget {
	private float x, y;
	private boolean visible = true;// 是否可见
	private float alpha = 1;// 透明度
	float zoomX = 1, zoomY = 1;
	int angel;
	/**
	 * One white color shared by every shower; only its components are read to build the tint.
	 */
	private static final Color color = new Color(1, 1, 1, 1);

	public void reset() {
		visible = true;
		zoomX = 1;
		zoomY = 1;
		angel = 0;
		alpha = 1;

	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setPostion(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Adds offsets to the position, whereas setPostion sets absolute values.
	 */
	public void move(float x, float y) {
		this.x += x;
		this.y += y;
	}

	public abstract void destory();

	abstract void drawTex(TextureRender g);

	/**
	 * The effective alpha is this shower's alpha times the caller's, so 0.5 and 0.5 give 0.25. The
	 * color is swapped only when that product is not 1, and the previous color is restored
	 * afterwards so later draws are not tinted.
	 */
	public void draw(TextureRender g, float alpha) {
		if (visible) {

			float a = (this.alpha * alpha);
			if (a != 1) {
				float oldcolor = g.getColorValue();
				g.setColor(color.r, color.g, color.b, color.a * a);
				drawTex(g);
				g.setColor(oldcolor);
			} else {
				drawTex(g);
			}
		}
	}

	public abstract float getWidth();

	public abstract float getHeight();

	public abstract Rect getShapeRect();

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setAlphaValue(float alpha) {
		this.alpha = alpha;
	}

	public float getAlphaValue() {
		return alpha;
	}

	public void setZoom(float zoomX, float zoomY) {
		this.zoomX = zoomX;
		this.zoomY = zoomY;
	}

	public void setRotation(int angel) {
		this.angel = angel;
	}

}
