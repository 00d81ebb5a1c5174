/*
 * Moves the target's alpha in equal steps from beginAlpha toward endAlpha, clamped to 0..1, then
 * finishes. relive restores the starting alpha and step count.
 */
package game.action;

public class FadeAction extends Action {

	private float currAlpha;
	private int step;
	private int step_x;
	private float beginAlpha_x;
	private float stepAlpha;
	
	public FadeAction(int id,ActionTarget target, float beginAlpha,float endAlpha,int step) {
		super(id,target);
		currAlpha=beginAlpha;
		this.step=step;
		step_x=step;
		beginAlpha_x=beginAlpha;
		// For example 0 to 1 over 4 steps gives 0.25 per run. Since step counts down to -1, there
		// are five runs, and the fifth reaches 1.25, which is clamped to 1.
		stepAlpha=(endAlpha-beginAlpha)/step;
		this.target.setAlphaValue(beginAlpha);
	}
	
	@Override
	public void run() {
		if (!isDie) {
			step--;
			currAlpha += stepAlpha;
			if (currAlpha > 1f)
				currAlpha = 1f;
			else if (currAlpha < 0)
				currAlpha = 0;
			target.setAlphaValue(currAlpha);
			if (step < 0) {
				finish();
				isDie = true;
			}
		}
	}

	@Override
	public void relive() {
		currAlpha=beginAlpha_x;
		target.setAlphaValue(currAlpha);
		step=step_x;
		isDie=false;
	}


}
