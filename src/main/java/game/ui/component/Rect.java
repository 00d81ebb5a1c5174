package game.ui.component;

/**
 * A rectangle with int edges, for UI shapes and views.
 */
public class Rect {
	public int left;
	public int top;
	public int right;
	public int bottom;

	public int getWidth() {
		return right - left;
	}

	public int getHeight() {
		return bottom - top;
	}
}
