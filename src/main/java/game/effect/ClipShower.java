/*
 * Plays frame animations cut from a grid texture, drawing the current cell at this shower's
 * position. ClipSprite slices the texture into rows, used as actions, and columns, used as frames.
 * ClipShower keeps the current action and frame. Each updateFrame call advances the frame once the
 * frame's delay has passed since sleeptime. Running past the row's length calls the listener's
 * endCurrAction and wraps to frame 0. Otherwise the new frame goes through checkFrameCollides,
 * which passes collision rects to the listener set by setSpriteListenner.
 */
package game.effect;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureRender;

import game.aSprite.spx.Rect;
import game.aSprite.spx.SpriteListenner;

//片段显示
public class ClipShower extends TextShower {
	private ClipSprite sprite;
	private int actionIndex;
	private int frameIndex;
	private long sleeptime;
	private boolean loop;
	private SpriteListenner spriteListenner;
	/**
	 * Frame whose collision rects were last reported; -1 means none, so the next frame that has
	 * rects is reported again.
	 */
	private int lastPointFrame = -1;

	public void setSpriteListenner(SpriteListenner l) {
		this.spriteListenner = l;
	}

	public ClipShower(ClipSprite sprite, int action, int frame) {
		setSprite(sprite, action, frame);
	}

	public ClipShower(ClipSprite sprite, int action) {
		setSprite(sprite, action, -1);
	}

	/**
	 * A frame of -1 selects looping play from frame 0 with the timer started now; any other value
	 * pins that frame, and updateFrame then does nothing.
	 */
	public void setSprite(ClipSprite sprite, int action, int frame) {
		this.sprite = sprite;
		this.actionIndex = action;
		if (frame == -1) {
			frameIndex = 0;
			loop = true;
			sleeptime = System.currentTimeMillis();
		} else {
			frameIndex = frame;
			loop = false;
		}
	}

	public ClipSprite getSprite() {
		return sprite;
	}

	public boolean printMe;

	/**
	 * g must be a SpriteBatch for this cast; zoom and rotation are not applied here, although
	 * getWidth and getHeight scale by zoom.
	 */
	void drawTex(TextureRender g) {
		sprite.drawClip((SpriteBatch) g, getX(), getY(), actionIndex,
				frameIndex);
	}

	/**
	 * Example: with a 100 ms delay and a 3-frame row, each gap over 100 ms steps the frame 0, 1,
	 * 2; the next step gives 3, which is past 2, so endCurrAction fires and the frame wraps to 0.
	 * A zero sleeptime only seeds the clock on this call.
	 */
	public void updateFrame() {
		if (loop) {
			if (sleeptime == 0) {
				sleeptime = System.currentTimeMillis();
				return;
			}
			if (System.currentTimeMillis() - sleeptime > sprite.getDelayTime(
					actionIndex, frameIndex)) {
				frameIndex++;
				if (printMe)
					System.out.println("frameIndex" + frameIndex
							+ spriteListenner);
			} else
				return;
			// The timer restarts from now rather than adding the delay, so a late call advances
			// one frame, not several.
			sleeptime = System.currentTimeMillis();

			if (frameIndex > sprite.getSequenceLength(actionIndex) - 1) {

				if (spriteListenner != null) {
					spriteListenner.endCurrAction();
				}
				// Cleared before setFrameIndex(0) so that frame 0's rects count as new on the next
				// pass.
				this.lastPointFrame = -1;
				setFrameIndex(0);
			} else {
				checkFrameCollides();
			}
		}
	}

	/**
	 * Returns early when there is no listener, when the listener declines checks, or when this
	 * frame was already reported. A frame without rects reports null and leaves lastPointFrame
	 * unchanged. ClipSprite's getFrameCollides returns null, so a checking listener gets
	 * haveCollide(null).
	 */
	private void checkFrameCollides() {
		if (spriteListenner != null) {
			if (!spriteListenner.needCheckCollide()) {
				return;
			}
			if (frameIndex != lastPointFrame) {
				Rect[] rs = sprite.getFrameCollides(actionIndex, frameIndex);
				if (rs != null && rs.length > 0) {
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
	 * Changing the action restarts it at frame 0 in looping mode, even after a pinned frame was
	 * set; passing the current action changes nothing.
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

	public static class ClipSprite {
		private TextureRegion region[][];
		private int frameWidth, frameHeight;
		private long[][] delayTime;
		private Rect rect;
		private long delayTimeX;


		/**
		 * wx is the column count and hx the row count. Frame size uses integer division, so a 100
		 * px wide texture with wx 3 gives 33 px frames, and the last pixel column is never drawn.
		 */
		public ClipSprite(Texture texture, int wx, int hx) {
			System.out.println("xFrame" + wx + "yFrame" + hx);
			region = new TextureRegion[hx][wx];
			frameWidth = texture.getWidth() / wx;
			frameHeight = texture.getHeight() / hx;
			rect = new Rect(0, 0, frameWidth, frameHeight);
			for (int i = 0; i < hx; i++) {
				for (int j = 0; j < wx; j++) {
					region[i][j] = new TextureRegion(texture, j * frameWidth, i
							* frameHeight, frameWidth, frameHeight);
				}
			}
		}

		private void drawClip(SpriteBatch batch, float destX, float destY,
				int idx, int frameIndex) {
			batch.draw(region[idx][frameIndex], destX, destY);
		}

		public void setDelayTime(long t) {
			delayTimeX = t;
		}

		/**
		 * Without a delay table, the value from setDelayTime serves every frame. It starts at 0,
		 * so until it is set, any gap over 0 ms advances a frame.
		 */
		public long getDelayTime(int actionIndex, int frameIndex) {
			return this.delayTime == null ? delayTimeX : delayTime[actionIndex][frameIndex];
		}

		/**
		 * Without a delay table, an action's length is its row's column count, wx.
		 */
		public int getSequenceLength(int actionIndex) {
			return delayTime == null ? region[actionIndex].length : delayTime[actionIndex].length;
		}

		public Rect[] getFrameCollides(int actionIndex,
				int frameIndex) {
			return null;
		}

		public float getWidth(int actionIndex, int frameIndex) {
			return this.frameWidth;
		}

		public float getHeight(int actionIndex, int frameIndex) {
			return this.frameHeight;
		}

		public Rect getRect(int actionIndex, int frameIndex) {
			return null;
		}

	}

}
