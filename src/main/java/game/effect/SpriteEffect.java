/*
 * Plays a SpriteShower as an Effect and registers itself as the shower's listener, so each
 * finished pass of the sprite's action counts one loop. Each update runs the optional Action
 * first, then steps the sprite's frame. needCheckCollide returns false, so the shower never
 * reports collision rects here.
 */
package game.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.aSprite.spx.Rect;
import game.aSprite.spx.SpriteListenner;
import game.action.Action;

public class SpriteEffect extends Effect implements SpriteListenner {
	private Action runAction;
	public SpriteShower sprite;

	public SpriteEffect(int loop, SpriteShower s, Action runAction) {
		super(loop);
		this.runAction = runAction;
		this.sprite = s;
		sprite.setSpriteListenner(this);
	}

	public Action getRunAction() {
		return runAction;
	}

	public void setRunAction(Action runAction) {
		this.runAction = runAction;
	}

	@Override
	public void draw(SpriteBatch batch) {
		sprite.draw(batch, 1);
	}

	@Override
	public void endCurrAction() {
		endOneLoop();
	}

	@Override
	public void haveCollide(Rect[] rs) {
	}

	@Override
	public boolean needCheckCollide() {
		return false;
	}

	@Override
	public void update() {
		if (runAction != null) {
			runAction.run();
		}
		sprite.updateFrame();
	}

	/**
	 * The Action is revived so it can run again; the sprite's frame and action are left as they
	 * are.
	 */
	public void restart(float x, float y, int loop) {
		setLoop(loop);
		setIsDead(false);
		if (runAction != null)
			runAction.relive();
		sprite.setPostion(x, y);
	}
}
