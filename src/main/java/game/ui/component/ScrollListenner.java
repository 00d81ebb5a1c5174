/*
 * A callback that receives a scroll control's new int value.
 */
package game.ui.component;

public interface ScrollListenner {
	public void changeScrollValue(int value);
}
