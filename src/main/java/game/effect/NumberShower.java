/*
 * Draws a non-negative integer as a row of digit frames from one SpriteX action, where the digit
 * value picks the frame. The constructor caches the bounds of frames 0 to 9. setNumber splits the
 * decimal text into digits and sums their bounds into shapeRect. drawTex then places each digit's
 * frame after the previous one, using the same bounds.
 */
package game.effect;

import com.badlogic.gdx.graphics.g2d.TextureRender;

import game.aSprite.spx.Rect;
import game.aSprite.spx.SpriteX;

public class NumberShower extends TextShower {
	private String stringNumber;
	private Rect shapeRect;
	private int[] arry;
	private SpriteX sprite;
	private int action;
	private Rect[] frameBound;

	public NumberShower(SpriteX sprite, int action) {
		shapeRect = new Rect();
		this.sprite = sprite;
		this.action = action;
		frameBound = new Rect[10];
		for (int i = 0; i < 10; i++) {
			frameBound[i] = sprite.getRect(action, i);
		}
		setNumber(0);

	}

	public NumberShower(SpriteX sprite, int action, int number) {
		shapeRect = new Rect();
		this.sprite = sprite;
		this.action = action;
		frameBound = new Rect[10];
		for (int i = 0; i < 10; i++) {
			frameBound[i] = sprite.getRect(action, i);
		}
		setNumber(number);

	}

	/**
	 * A negative number is logged and shown as 0.
	 */
	public void setNumber(int n) {
		if (n < 0) {
			System.out.println("setNumber error!!!" + "number=" + n);
			n = 0;
		}
		setNumber(String.valueOf(n));
	}

	public void setNumber(int n, int weishu) {

	}

	public int getNumber() {
		return Integer.parseInt(stringNumber);
	}

	/**
	 * Work is redone only when the text changes, and every character must be a decimal digit or
	 * parseInt throws. bottom only grows, so it keeps the tallest digit seen across calls.
	 * Example: "12", where frame 1 has left -2 and right 6 and frame 2 has left -3 and right 8,
	 * gives left -5 and right 14, so the width is 19.
	 */
	public void setNumber(String sn) {
		if (stringNumber == null || !stringNumber.equals(sn)) {
			stringNumber = sn;
			int len = stringNumber.length();
			arry = new int[len];
			shapeRect.left = 0;
			shapeRect.right = 0;
			for (int i = 0; i < len; i++) {
				arry[i] = Integer.parseInt(stringNumber.substring(i, i + 1));
				// bounds of the digit's frame
				if (shapeRect.bottom < frameBound[arry[i]].bottom) {
					shapeRect.bottom = frameBound[arry[i]].bottom;
				}
				shapeRect.left += frameBound[arry[i]].left;
				shapeRect.right += frameBound[arry[i]].right;
			}
		}
	}

	public void destory() {

	}

	/**
	 * Each digit moves the cursor back by its frame's left, draws, then moves forward by its
	 * right. Each digit therefore advances by right minus left, the same amount getWidth sums.
	 */
	void drawTex(TextureRender g) {

		int nx = (int) getX();
		for (int j = 0; j < arry.length; j++) {
			nx = nx - (int) frameBound[arry[j]].left;
			sprite.setAction(action);
			sprite.setFrame(arry[j]);
			sprite.setPosition(nx, getY());
			sprite.drawSprite(g);
			nx = nx + (int) frameBound[arry[j]].right;
		}
	}

	/**
	 * Returns a to the power b for b of 0 or more, by repeated multiplication; a negative b
	 * returns a unchanged.
	 */
	private static final int pow(int a, int b) {
		int temp = a;
		if (b == 0)
			a = 1;
		else if (b == 1) {

		} else if (b > 1) {
			for (int i = 0; i < b - 1; i++)
				a = a * temp;
		}
		return a;
	}

	public float getHeight() {
		return shapeRect.bottom - shapeRect.top;
	}

	public Rect getShapeRect() {

		return shapeRect;
	}

	public float getWidth() {
		return shapeRect.right - shapeRect.left;
	}

}
