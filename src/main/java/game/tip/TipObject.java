/*
 * A tip that fades a TextShower in, holds it, fades it out and then dies, advancing one step per
 * run call; draw uses the current alpha, and the owner can drop the tip once isLive is false.
 */
package game.tip;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.aSprite.spx.Rect;
import game.effect.TextShower;

public class TipObject {
	public static final int State_Normal = 2;
	private static final int State_Die = 3;
	private static final int State_Alpha_Out = 1;
	private static final int State_Alpha_In = 0;
	private TextShower shower;
	private boolean lockScreen;
	private int runStep = 10;
	private int stepIndex;
	/**
	 * Alpha change per step, 1/runStep. With runStep 10 it is 0.1, so fade-in reaches 1 after 10
	 * steps and switches to State_Normal on the 11th, which resets alpha to exactly 1.
	 */
	private float addAlpha;
	private int state;
	private float currAlpha;
	private int normalStandStep = 30;
	public TipObject(TextShower shower, int x, int y) {
		this.shower = shower;
		shower.setPostion(x, y);
		setState(State_Alpha_In);
		setRunStep(10);
	}

	public boolean isLive() {
		return state != State_Die;
	}

	public boolean isPointIn(int x, int y) {
		Rect r = shower.getShapeRect();
		// Edges are inclusive, and the shape rect is taken relative to the shower position.
		return x >= shower.getX() + r.left && y >= shower.getY() + r.top
				&& x <= shower.getX() + r.right
				&& y <= shower.getY() + r.bottom;
	}

	public void touchTip() {

	}

	public void run() {
		switch (state) {
		case State_Alpha_In:
			stepIndex++;
			currAlpha = currAlpha + addAlpha;
			if (stepIndex > runStep) {
				setState(State_Normal);
			}
			break;
		case State_Normal:
			if (normalStandStep > 0) {
				stepIndex++;
				if (stepIndex > normalStandStep) {
					setState(State_Alpha_Out);
				}
			}

			break;
		case State_Alpha_Out:
			stepIndex++;
			currAlpha = currAlpha - addAlpha;
			if (stepIndex > runStep) {
				setState(State_Die);
			}
		}
	}

	public void draw(SpriteBatch batch) {
		// The last fade-out step drops alpha below zero but also sets State_Die, so that value is
		// never drawn.
		if (state != State_Die) {
			shower.draw(batch, currAlpha);
		}
	}

	public void setState(int state) {
		this.state = state;
		switch (state) {
		case State_Alpha_In:
			stepIndex = 0;
			currAlpha = 0;
			break;
		case State_Normal:
			stepIndex = 0;
			currAlpha = 1;
			break;
		case State_Alpha_Out:
			stepIndex = 0;
			currAlpha = 1;
			break;
		}
	}

	public void setRunStep(int runStep) {
		this.runStep = runStep;
		stepIndex = 0;
		addAlpha = 1f / runStep;
	}

	public boolean isLockScreen() {
		return lockScreen;
	}

	public void setLockScreen(boolean lockScreen) {
		this.lockScreen = lockScreen;
	}

}
