/*
 * A horizontal or vertical slider whose integer value is set by pressing or dragging on its track.
 * The track length is split into stepNumber equal steps; a touch is turned into a step count,
 * clamped to min and max, stored and reported to the ScrollListenner, and draw places the bar that
 * many steps along the track.
 */
package game.ui.component;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.effect.TextShower;

public class AScrollBar extends Bound {
	private boolean isHeng;
	private int value;
	private int stepNumber;
	private int max;
	private int min;
	private int add;
	private int pressX;
	private int pressY;
	private boolean pressDown;
	private TextShower textBg;
	private TextShower textBar;
	private float barOffX;
	private float barOffY;
	private float addX;
	private float addY;
	private Bound parent;
	private ScrollListenner scrollListenner;

	public AScrollBar(TextShower textBg, TextShower textBar, int x, int y,
			boolean isHeng, int add, int min, int max) {
		setPressEnable(true);
		this.textBg = textBg;
		this.textBar = textBar;
		game.aSprite.spx.Rect r = textBg.getShapeRect();
		textBg.setPostion(x - r.left, y + r.top);
		setShapeBound(-(int) r.getHeight(), (int) r.getHeight(), 0,
				(int) r.getWidth());
		this.isHeng = isHeng;
		setPosition(x, y);
		this.add = add;
		// min is raised to at least 0 and max to at least 1; add must be above zero, or the
		// integer division below throws.
		if (min < 0)
			min = 0;
		if (max < 1)
			max = 1;
		this.min = min;
		this.max = max;
		// Integer division: min 0, max 9 and add 1 give 10 steps, and a 200-wide track then gives
		// addX 20.
		stepNumber = ((max - min) + 1) / add;
		if (isHeng) {
			addX = r.getWidth() / getStepNumber();
			System.out.println("getStepNumber()" +getStepNumber());
			System.out.println("addX" +addX+"rect.getWidth()"+r.getWidth());
			// Centres the bar across the track on the axis it does not move along.
			barOffY = (textBg.getHeight() - textBar.getHeight()) / 2;
		} else {
			barOffX = (textBg.getWidth() - textBar.getWidth()) / 2;
			addY = r.getHeight() / getStepNumber();
		}

	}

	public int getStepNumber() {
		return stepNumber;
	}

	private void setDragNewPos(int x, int y) {
		int addwidth;
		x = x < getX() ? getX() : x;
		x = isIsHeng() ? x : getX();
		y = y < getY() ? getY() : y;
		y = isIsHeng() ? getY() : y;
		// Truncates toward zero: a touch 55 past the left edge with addX 20 gives value 2. Points
		// before the origin count as 0, and the other axis is ignored.
		addwidth = (int) (isIsHeng() ? (x - getX()) / addX : (y - getY())
				/ addY);
		setValue(addwidth);
	}

	@Override
	public String classString() {
		return "ScrollBar";
	}

	public void draw(SpriteBatch batch) {
		textBg.draw(batch, 1);
		game.aSprite.spx.Rect r = textBar.getShapeRect();
		float px = getX() + barOffX;
		if (addX > 0) {
			float ax = addX * value - r.left;
			// Keeps the bar's right edge inside the shape when the last step would push it past.
			if (r.right + ax > getShape().right) {
				ax = getShape().right - r.right;
			}
			px += ax;
		} else {
			px -= r.left;
		}
		float py = getY() - barOffY;
		if (addY > 0) {
			float ay = addY * value + r.top;
			if (r.bottom + ay > getShape().bottom) {
				ay = getShape().bottom - r.bottom;
			}
			py += ay;
		} else {
			py += r.top;
		}
		textBar.setPostion(px, py);
		textBar.draw(batch, 1);
	}

	public boolean touchDown(int x, int y) {
		pressDown = true;
		pressX = x;
		pressY = y;
		setDragNewPos(x, y);
		return true;
	}

	public boolean touchUp(int x, int y) {
		pressDown = false;
		return false;
	}

	/**
	 * Only a drag that began with a press on the bar moves it. A drag that leaves the bar ends the
	 * press.
	 */
	public boolean touchDragged(int x, int y) {
		if (pressDown && isPointIn(x, y)) {
			setDragNewPos(x, y);
			return true;
		} else {
			pressDown = false;
		}
		return false;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		setValueX(value);
		if (scrollListenner != null) {
			scrollListenner.changeScrollValue(this.value);
		}
	}

	public void setValueX(int value) {
		// Clamping happens only when the value changes, and no listener is called; setValue adds
		// the notification, which fires even when the value stays the same.
		if (this.value != value) {
		if (value > max)
			value = max;
		this.value = value < min ? min : value;
		}
	}

	public void setScrollListenner(ScrollListenner scrollListenner) {
		this.scrollListenner = scrollListenner;
	}

	public void setParent(Bound parent) {
		this.parent = parent;
	}

	public boolean isIsHeng() {
		return isHeng;
	}

}
