/*
 * Scales its target evenly, both axes alike, from beginZoom towards endZoom by a fixed amount each
 * run, then finishes. relive puts back the starting zoom and step count. Example: 1 to 2 in 4
 * steps adds 0.25 a run.
 */
package game.action;

public class ZoomAction extends Action {

	private float currZoom;
	private float beginZoom;
	private float endZoom;
	private float stepZoom;
	private int step;
	private int step_x;

	public ZoomAction(int id, ActionTarget target, float beginZoom, float endZoom, int step) {
		super(id, target);
		currZoom = beginZoom;
		this.beginZoom = beginZoom;
		this.endZoom = endZoom;
		this.step = step;
		step_x = step;
		// The per-run change, e.g. (0.5 - 1) / 5 = -0.1 when shrinking.
		stepZoom = (endZoom - beginZoom) / step;
		this.target.setZoom(beginZoom, beginZoom);
	}

	/**
	 * Like FadeAction, it runs step+1 times; the last run lands on endZoom rather than past it.
	 */
	@Override
	public void run() {
		if (!isDie) {
			step--;
			currZoom = step < 0 ? endZoom : currZoom + stepZoom;
			target.setZoom(currZoom, currZoom);
			if (step < 0) {
				finish();
			}
		}
	}

	@Override
	public void relive() {
		currZoom = beginZoom;
		target.setZoom(currZoom, currZoom);
		step = step_x;
		isDie = false;
	}
}
