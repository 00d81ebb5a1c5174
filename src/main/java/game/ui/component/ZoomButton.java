/*
 * A button that scales its TextShower as press feedback and fires its AAction only when the
 * release animation ends. touchDown switches to the press-down state, which restarts one
 * ZoomAction, and touchUp switches to press-up, which restarts the other and marks the press as
 * valid. draw advances whichever animation the state selects once per frame. finish, the
 * ActionListenner callback, plays the sound, calls the action when the press was valid, and
 * returns the button to normal. Dragging off while pressed down plays the release animation with
 * the press cleared, so it ends without firing.
 */
package game.ui.component;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.AudioManager;
import game.aSprite.spx.Rect;
import game.action.Action;
import game.action.ActionListenner;
import game.action.ZoomAction;
import game.effect.TextShower;
import game.ui.action.AAction;

public class ZoomButton extends Bound implements ActionListenner {
	private static final byte State_Normal = 0;
	private static final byte State_PressDown = 1;
	private static final byte State_PressUp = 2;
	private static Sound soundAction;

	/**
	 * Set by touchUp and cleared by dragging out; finish fires the action only while it is true.
	 */
	private boolean press;
	private int id;

	private TextShower textShower;
	private AAction action;
	private Action btnActionPressUp;
	private Action btnActionPressDown;
	private int startAction = -1;

	public ZoomButton(int id, AAction action, TextShower textShower) {
		setPressEnable(true);
		this.id = id;
		// The two animations take the same two scale values in swapped order, one for each
		// direction.
		btnActionPressUp = new ZoomAction(0, textShower, 1.2f, 1.0f, 1);
		btnActionPressDown = new ZoomAction(0, textShower, 1.0f, 1.2f, 1);
		btnActionPressUp.setActionListenner(this);
		btnActionPressUp.setActionListenner(this);
		this.textShower = textShower;
		this.action = action;
		setState(State_Normal);
	}

	public static void setActionSound(Sound sound) {
		soundAction = sound;
	}

	public ZoomButton(int id, AAction action, TextShower textShower, int x, int y) {
		this(id, action, textShower);
		setPosition(x, y);
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public void setPosition(int x, int y) {
		super.setPosition(x, y);
		textShower.setPostion(x, y);
	}

	@Override
	public void draw(SpriteBatch batch) {
		textShower.draw(batch, 1);
		// Animations advance only through draw calls, after the text is drawn; the normal state
		// runs none.
		switch (state) {
		case State_PressDown:
			btnActionPressDown.run();
			break;
		case State_PressUp:
			btnActionPressUp.run();
			break;
		}
	}

	@Override
	public int getWidth() {
		return (int) textShower.getWidth();
	}

	@Override
	public int getHeight() {
		return (int) textShower.getHeight();
	}

	private byte state;

	public byte getState() {
		return state;
	}

	private void setState(byte state) {
		this.state = state;
		switch (state) {
		case State_PressDown:
			// relive restarts the animation, so every press replays it from the beginning.
			btnActionPressDown.relive();
			break;
		case State_PressUp:
			btnActionPressUp.relive();
			break;
		}
		Rect r = textShower.getShapeRect();
		setShapeBound((int) r.top, (int) r.bottom, (int) r.left, (int) r.right);
	}

	@Override
	public boolean isPressEnable() {
		// A disabled button refuses presses even when pressing is switched on.
		return isEnable() && super.isPressEnable();
	}

	/**
	 * 键按下
	 * 
	 * @param screenX
	 * @param screenY
	 */

	@Override
	public boolean touchDown(int screenX, int screenY) {

		setState(State_PressDown);
		return true;
	}

	/**
	 * 键抬起
	 * 
	 * @param screenX
	 * @param screenY
	 */
	@Override
	public boolean touchUp(int screenX, int screenY) {
		setState(State_PressUp);
		press = true;
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y) {
		// Only an active press reacts; leaving the bounds starts the release zoom with press
		// false, so finish resets without firing.
		if (state == State_PressDown) {
			if (!isPointIn(x, y)) {
				press = false;
				setState(State_PressUp);
			}
		}
		return false;
	}

	@Override
	public void finish(int id) {
		// Acts only in the press-up state. The callback's id argument is ignored, and this
		// button's own id goes to the action.
		switch (state) {
		case State_PressUp:
			if (press) {
				if (soundAction != null) {
					AudioManager.playSound(soundAction);
				}
				action.actionPressUp(this.id);
			}
			setState(State_Normal);
			break;
		}
	}

	public AAction getAction() {
		return this.action;
	}

	public void setStartAction(int startAction) {
		this.startAction = startAction;
	}

	public String toString() {
		return "button action=" + this.getAction().toString();
	}

	@Override
	public String classString() {
		return "Button";
	}

}
