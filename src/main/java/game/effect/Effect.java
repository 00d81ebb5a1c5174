/*
 * Base for timed effects, driven by calling updateEffect and drawEffect each tick. A positive
 * restTime hides the effect and holds back update() for that many ticks. Subclasses call
 * endOneLoop after each pass. loop counts the remaining passes, with -1 meaning endless. At 0 the
 * effect is marked dead and hidden, and the listener's endEffect is called.
 */
package game.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Effect {
	private boolean visible;
	private int restTime;
	private int loop;
	private boolean isDead;
	public boolean printMe;
	public EffectListenner effectListenner;
	public int id;

	/**
	 * restTime counts updateEffect calls, not milliseconds.
	 */
	public void setRestTime(int t) {
		restTime = t;
		visible = restTime <= 0;
	}

	public Effect(int loop) {
		// Any negative value other than -1 is logged and turned into endless looping.
		if (loop < 0 && loop != -1) {
			System.out.println("Effect setLoop error;" + "loop=" + loop);
			loop = -1;
		}
		visible = true;

		this.loop = loop;
	}

	public void updateEffect() {
		if (!visible) {
			if (restTime > 0) {
				restTime--;
				if (restTime == 0) {
					visible = true;
				}
			}
		} else
			update();

	}

	public void drawEffect(SpriteBatch batch) {
		if (visible) {
			draw(batch);
		}
	}

	abstract void draw(SpriteBatch batch);

	abstract void update();

	void endOneLoop() {
		if (getLoop() != -1) {
			loop--;
			if (getLoop() == 0) {
				setIsDead(true);
				visible = false;
				if (effectListenner != null) {
					effectListenner.endEffect();
				}

			}

		}
	}

	public void setLoop(int loop) {
		this.loop = loop;
		visible = true;
	}

	public int getLoop() {
		return loop;
	}

	public boolean isIsDead() {
		return isDead;
	}

	public void setIsDead(boolean isDead) {
		this.isDead = isDead;
	}

	public abstract void restart(float x, float y, int loop);

}
