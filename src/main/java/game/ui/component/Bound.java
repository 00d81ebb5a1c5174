package game.ui.component;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The base of every control and screen: a position and a shape around it. The shape's edges are
 * offsets from the position, and a point on an edge counts as inside.
 */
public abstract class Bound {
	public int uiID;
	public boolean printMe;
	private int x;
	private int y;
	private Rect shape = new Rect();
	private boolean pressEnable;
	private boolean visiable = true;

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** Goes through setPosition, so controls that place their shower there keep it in step. */
	public void move(int dx, int dy) {
		setPosition(x + dx, y + dy);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setShapeBound(int top, int bottom, int left, int right) {
		shape.top = top;
		shape.bottom = bottom;
		shape.left = left;
		shape.right = right;
	}

	public Rect getShape() {
		return shape;
	}

	public int getWidth() {
		return shape.getWidth();
	}

	public int getHeight() {
		return shape.getHeight();
	}

	public boolean isPointIn(int px, int py) {
		return px >= x + shape.left && px <= x + shape.right && py >= y + shape.top
				&& py <= y + shape.bottom;
	}

	/** Whether the rect and the bound's shape, at its position, overlap; shared edges count. */
	public static boolean isRectCollideRect(Rect r, Bound b) {
		Rect s = b.getShape();
		return !(r.right < b.x + s.left || r.left > b.x + s.right || r.bottom < b.y + s.top
				|| r.top > b.y + s.bottom);
	}

	public void setPressEnable(boolean pressEnable) {
		this.pressEnable = pressEnable;
	}

	public boolean isPressEnable() {
		return pressEnable;
	}

	public void setVisiable(boolean visiable) {
		this.visiable = visiable;
	}

	public boolean isVisiable() {
		return visiable;
	}

	/** A hidden control can't be used. */
	public boolean isEnable() {
		return visiable;
	}

	public abstract void draw(SpriteBatch batch);

	public abstract boolean touchDown(int x, int y);

	public abstract boolean touchUp(int x, int y);

	public abstract boolean touchDragged(int x, int y);

	public abstract String classString();
}
