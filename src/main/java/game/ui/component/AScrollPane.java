/*
 * A UIScreen that shows a viewWidth by viewHeight window onto larger content and scrolls it with
 * an AScrollBar it listens to. addBound tracks how far the content reaches, setStepPage turns that
 * extent into a step size per scroll value, and each scroll value moves the view origin by that
 * step and updates which children are visible.
 */
package game.ui.component;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.ui.UIScreen;

/**
 * Children use content coordinates. draw offsets them by the pane position minus the view origin,
 * touches reach them shifted by the view origin, and visibility follows overlap with the view.
 */
public class AScrollPane extends UIScreen implements ScrollListenner {
	private int maxHeight;
	private int maxWidth;
	private int stepHeight;
	private int stepWidth;
	private AScrollBar scrollBar;
	private Rect viewRect;
	private int viewHeight;
	private int viewWidth;
	private int viewX;
	private int viewY;

	public AScrollPane(int x, int y, int viewWidth, int viewHeight,
			AScrollBar scrollBar) {
		super(x, y);
		viewRect = new Rect();
		this.viewHeight = viewHeight;
		this.viewWidth = viewWidth;
		this.scrollBar = scrollBar;
		// The bar's coordinates are taken as relative to the pane; setPosition keeps that offset
		// by undoing the old position before applying the new one.
		scrollBar.move(x, y);
		setShapeBound(0, Math.max(viewHeight, scrollBar.getY()
				+ scrollBar.getHeight()), 0, Math.max(viewWidth, scrollBar
				.getX()
				+ scrollBar.getWidth()));
		scrollBar.setScrollListenner(this);
	}
	/**
	 * Leaves scrollBar null; setPosition checks for that.
	 */
	public AScrollPane() {
		super();
	}
    public void setPosition(int x,int y) {
        if(scrollBar!=null){
            scrollBar.move(-getX(),-getY());
        }
        super.setPosition(x,y);
        if(scrollBar!=null){
        scrollBar.move(getX(),getY());
        }
    }
	/**
	 * Call after all children are added: with maxHeight 600 and 10 steps each value moves the view
	 * 60 down, so value 3 shows content from 180 to 180 plus viewHeight.
	 */
	public void setStepPage() {
		if (scrollBar.isIsHeng()) {
			stepWidth = maxWidth / scrollBar.getStepNumber();
			stepHeight = 0;
		} else {
			stepHeight = maxHeight / scrollBar.getStepNumber();

			stepWidth = 0;
		}
		changeScrollValue(0);
	}

	public void draw(SpriteBatch batch) {
		super.drawBg(batch);
		// Unlike UIScreen.draw, queued additions and removals are not applied here; the bar is
		// drawn last, over the children.
		for (Bound b : getUiBounds()) {
			if (!b.isVisiable()) {
				continue;
			}
			b.move(getX() - viewRect.left, getY() - viewRect.top);
			b.draw(batch);
			b.move(-(getX() - viewRect.left), -(getY() - viewRect.top));
		}
		scrollBar.draw(batch);
	}

	public void addBound(Bound b) {

		if (b.getX() + b.getWidth() > maxWidth) {
			maxWidth = b.getX() + b.getWidth();
		}
		if (b.getY() + b.getHeight() > maxHeight) {
			maxHeight = b.getY() + b.getHeight();
		}
		super.addBound(b);
	}

	public void changeScrollValue(int value) {
		viewRect.left = stepWidth * value;
		viewRect.top = stepHeight * value;
		viewRect.right = viewRect.left + viewWidth;
		viewRect.bottom = viewRect.top + viewHeight;
		checkInView(viewRect);
	}

	private void checkInView(Rect view) {
		for (Bound b : getUiBounds()) {
			b.setVisiable(isRectCollideRect(view, b));
		}
	}

	@Override
	public boolean touchDown(int x, int y) {
		if (scrollBar.isPointIn(x, y))
			return scrollBar.touchDown(x, y);
		else {
			super.touchDown(x + viewRect.left, y + viewRect.top);
			return false;
		}
	}

	@Override
	public boolean touchUp(int x, int y) {
		if (scrollBar.isPointIn(x, y)) {
			return scrollBar.touchUp(x, y);
		} else {
			super.touchUp(x + viewRect.left, y + viewRect.top);
			return false;
		}
	}

	public boolean touchDragged(int x, int y) {
		// The bar gets the drag first; children only see it when the bar does not consume it.
		if (scrollBar.touchDragged(x, y)) {
			return true;
		} else {
			return super.touchDragged(x + viewRect.left, y + viewRect.top);
		}
	
	}
}
