/*
 * A clickable button whose drawing, size and hit area all come from its TextShower. Moving the
 * button moves the shower with it, and setState copies the shower's shape rect into the bound.
 * Touch down only claims the press. Touch up plays the optional class-wide sound and then calls
 * the AAction with this button's id, so one handler can serve many buttons.
 */
package game.ui.component;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.aSprite.spx.Rect;
import game.effect.TextShower;
import game.ui.action.AAction;

public class NormalButton extends Bound {
	private static final byte State_Normal = 0;
	/**
	 * Shared by every NormalButton and set through setActionSound; while it is null, releases make
	 * no sound.
	 */
	private static Sound soundAction;

	private int id;

	private TextShower textShower;
	private AAction action;

	public static void setActionSound(Sound sound) {
		soundAction = sound;
	}

	public NormalButton(int id, AAction action, TextShower textShower) {
		setPressEnable(true);
		this.id = id;
		this.textShower = textShower;
		this.action = action;
		// Copies the shower's shape rect into the bound, so the hit area matches the drawn text.
		setState(State_Normal);
	}

	public NormalButton(int id, AAction action, TextShower textShower, int x, int y) {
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
		Rect r = textShower.getShapeRect();
		setShapeBound((int) r.top, (int) r.bottom, (int) r.left, (int) r.right);
	}

	/**
	 * 键按下
	 * 
	 * @param screenX
	 * @param screenY
	 */

	@Override
	public boolean touchDown(int screenX, int screenY) {
		// Claims the press without any state change; all the work happens on release.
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
		if (soundAction != null) {
			soundAction.play();
		}
		// The id tells the shared handler which button fired; setId can change it after
		// construction.
		action.actionPressUp(id);
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y) {
		return false;
	}

	public AAction getAction() {
		return this.action;
	}

	public String toString() {
		return "button action=" + this.getAction().toString();
	}

	@Override
	public String classString() {
		return "NormalButton";
	}

}
