/*
 * Plays a SpriteX action frame by frame at this shower's position, with rotation, zoom and an
 * optional delay multiplier. updateFrame is called by the owner, or by drawTex when autoLoop is
 * on. It advances the frame once its delay has passed. At the end of the action it calls the
 * listener's endCurrAction and wraps to frame 0. Frame changes go through checkFrameCollides,
 * which passes each frame's collision rects to the listener once.
 */
package game.effect;

import com.badlogic.gdx.graphics.g2d.TextureRender;

import game.aSprite.spx.Rect;
import game.aSprite.spx.SpriteListenner;
import game.aSprite.spx.SpriteX;

//SpriteX
public class SpriteShower extends TextShower {
	private SpriteX sprite;
	private int actionIndex;
	private int frameIndex;
	private long sleeptime;
	private boolean loop;
	private SpriteListenner spriteListenner;
	private int lastPointFrame = -1;
	
	

	public void setSpriteListenner(SpriteListenner l) {
		this.spriteListenner = l;
	}

	public SpriteShower(SpriteX sprite, int action, int frame) {
		setSprite(sprite, action, frame);
	}

	public SpriteShower(SpriteX sprite, int action) {
		setSprite(sprite, action, -1);
	}

	/**
	 * The timer starts here in both looping and pinned modes.
	 */
	public void setSprite(SpriteX sprite, int action, int frame) {
		this.sprite = sprite;
		this.actionIndex = action;
		if (frame == -1) {
			frameIndex = 0;
			loop = true;
		} else {
			frameIndex = frame;
			loop = false;
		}
		sleeptime = System.currentTimeMillis();
	}

	public SpriteX getSprite() {
		return sprite;
	}

	public boolean printMe;

	/**
	 * Action and frame are pushed into the shared SpriteX before each draw. When rotated or
	 * zoomed, both the position and the origin are half the shower coordinates, so a shower at
	 * (200, 100) draws from (100, 50).
	 */
	void drawTex(TextureRender g) {
		sprite.setAction(actionIndex);
		sprite.setFrame(frameIndex);
		if (angel == 0 && zoomX == 1 && zoomY == 1) {
			sprite.setPosition(getX(), getY());
			sprite.drawSprite(g);
		} else {
			sprite.setPosition(getX() / 2, getY() / 2);
			sprite.setOrigin(getX() / 2, getY() / 2);
			sprite.drawSprite(g, angel, zoomX, zoomY);
		}

		// With autoLoop on, drawing also advances the animation, so the owner need not call
		// updateFrame.
		if (autoLoop) {
			updateFrame();
		}
	}

	/**
	 * Delay multiplier; 0 leaves delays unscaled, and 1.5 turns a 100 ms frame into 150 ms,
	 * truncated to a long.
	 */
	private float addDelayTime;

	public void setAddDelayTime(float a) {
		this.addDelayTime = a;
	}

	private long getDelayTime() {
		return addDelayTime == 0 ? sprite.getDelayTime(actionIndex, frameIndex)
				: (long) (sprite.getDelayTime(actionIndex, frameIndex) * addDelayTime);
	}

	public void updateFrame() {
		if (loop) {
			if (sleeptime == 0) {
				sleeptime = System.currentTimeMillis();
				return;
			}
			// A frame is shown for at least its scaled delay, and the timer then restarts from
			// now.
			if (System.currentTimeMillis() - sleeptime >= this.getDelayTime()) {
				frameIndex++;
				if (printMe)
					System.out.println("frameIndex" + frameIndex
							+ spriteListenner);
			} else
				return;
			sleeptime = System.currentTimeMillis();

			if (frameIndex > sprite.getSequenceLength(actionIndex) - 1) {

				if (spriteListenner != null) {
					spriteListenner.endCurrAction();
				}
				this.lastPointFrame = -1;
				setFrameIndex(0);
			} else {
				checkFrameCollides();
			}
		}
	}

	/**
	 * When the listener wants checks, getFrameCollides must return an array, even an empty one,
	 * since rs.length is read directly. An empty array reports null and leaves lastPointFrame
	 * unchanged.
	 */
	private void checkFrameCollides() {
		if (spriteListenner != null) {
			if (!spriteListenner.needCheckCollide()) {
				return;
			}
			if (frameIndex != lastPointFrame) {
				Rect[] rs = sprite.getFrameCollides(actionIndex, frameIndex);
				if (rs.length > 0) {
					spriteListenner.haveCollide(rs);
					lastPointFrame = frameIndex;
				} else {
					spriteListenner.haveCollide(null);
				}
			}
		}
	}

	public void destory() {
		sprite = null;
	}

	public float getWidth() {
		return sprite.getWidth(actionIndex, frameIndex) * zoomX;
	}

	public float getHeight() {
		return sprite.getHeight(actionIndex, frameIndex) * zoomY;
	}

	public Rect getShapeRect() {
		return sprite.getRect(actionIndex, frameIndex);
	}

	/**
	 * A different action restarts at frame 0 in looping mode with a fresh timer; the same action
	 * changes nothing.
	 */
	public void setActionIndex(int action) {
		if (this.actionIndex != action) {
			this.actionIndex = action;
			lastPointFrame = -1;
			setFrameIndex(0);
			loop = true;
			sleeptime = System.currentTimeMillis();
		}
	}

	public void setFrameIndex(int frameIndex) {
		this.frameIndex = frameIndex;
		checkFrameCollides();

	}

	public int getActionIndex() {
		return actionIndex;
	}

	public int getFrameIndex() {
		return frameIndex;
	}

	/**
	 * Off by default, so frames advance only through explicit updateFrame calls.
	 */
	private boolean autoLoop;

	public void setAutoLoop(boolean loop) {
		autoLoop = loop;
	}

}
