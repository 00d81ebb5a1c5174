package game.action;

import com.badlogic.gdx.Gdx;

/**
 * Waits the given milliseconds of frame time, then finishes. The target is left alone and may be
 * null.
 */
public class ClockAction extends Action {
	private long time;
	private long passTime;

	public ClockAction(int id, ActionTarget target, long time) {
		super(id, target);
		this.time = time;
	}

	@Override
	public void run() {
		if (!isDie) {
			passTime += Gdx.graphics.getFrameCostTime();
			if (passTime >= time) {
				finish();
			}
		}
	}

	@Override
	public void relive() {
		passTime = 0;
		isDie = false;
	}
}
