package game.load;

import game.ScreenRender;

public interface LoadListenner {
	/** A load has ended and next is to be shown. */
	public void endLoad(ScreenRender next);
}
