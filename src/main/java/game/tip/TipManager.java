package game.tip;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/**
 * Holds the live tips: runs and draws them, drops the dead, and takes the touches they claim.
 */
public class TipManager {
	private ArrayList<TipObject> tips = new ArrayList<TipObject>();

	public void addTip(TipObject tip) {
		tips.add(tip);
	}

	public void runTip() {
		for (int i = tips.size() - 1; i >= 0; i--) {
			TipObject tip = tips.get(i);
			tip.run();
			if (!tip.isLive()) {
				tips.remove(i);
			}
		}
	}

	public void drawTip(SpriteBatch batch) {
		for (TipObject tip : tips) {
			tip.draw(batch);
		}
	}

	/** True while a live tip locks the screen. */
	public boolean lockScreen() {
		for (TipObject tip : tips) {
			if (tip.isLive() && tip.isLockScreen()) {
				return true;
			}
		}
		return false;
	}

	private TipObject findTip(int x, int y) {
		for (TipObject tip : tips) {
			if (tip.isLive() && tip.isPointIn(x, y)) {
				return tip;
			}
		}
		return null;
	}

	public boolean touchDown(int x, int y) {
		return lockScreen() || findTip(x, y) != null;
	}

	/** A tip under the point is touched. */
	public boolean touchUp(int x, int y) {
		TipObject tip = findTip(x, y);
		if (tip != null) {
			tip.touchTip();
		}
		return lockScreen() || tip != null;
	}
}
