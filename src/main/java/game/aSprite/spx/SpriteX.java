package game.aSprite.spx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureRender;

import game.com.aTUtils.Tools;

import java.util.ArrayList;

/**
 * An animated sprite over one image: actions, each a sequence of frames. Every line of its data
 * that is not a "//" comment is one frame, "action,x,y,w,h,delay[,left,top,right,bottom]...": the
 * frame's region of the image from its top left, the delay in ms before the next frame, and the
 * frame's collision rects round the position. A frame is drawn centred on the position.
 */
public class SpriteX {
	private TextureRegion[][] regions;
	private long[][] delays;
	private Rect[][][] collides;
	private int action;
	private int frame;
	private float x, y;
	private float originX, originY;

	public SpriteX(String[] lines, Texture texture) {
		ArrayList<ArrayList<int[]>> actions = new ArrayList<ArrayList<int[]>>();
		for (String line : lines) {
			if (line.startsWith("//") || line.trim().equals("")) {
				continue;
			}
			int[] d = Tools.splitIntArry(line, ",");
			while (actions.size() <= d[0]) {
				actions.add(new ArrayList<int[]>());
			}
			actions.get(d[0]).add(d);
		}
		regions = new TextureRegion[actions.size()][];
		delays = new long[actions.size()][];
		collides = new Rect[actions.size()][][];
		for (int a = 0; a < actions.size(); a++) {
			ArrayList<int[]> frames = actions.get(a);
			regions[a] = new TextureRegion[frames.size()];
			delays[a] = new long[frames.size()];
			collides[a] = new Rect[frames.size()][];
			for (int f = 0; f < frames.size(); f++) {
				int[] d = frames.get(f);
				regions[a][f] = new TextureRegion(texture, d[1], d[2], d[3], d[4]);
				delays[a][f] = d[5];
				collides[a][f] = new Rect[(d.length - 6) / 4];
				for (int r = 0; r < collides[a][f].length; r++) {
					int i = 6 + r * 4;
					collides[a][f][r] = new Rect(d[i], d[i + 1], d[i + 2], d[i + 3]);
				}
			}
		}
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** The offset from the position to the centre that the rotated and zoomed draw turns about. */
	public void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public void drawSprite(TextureRender g) {
		TextureRegion r = regions[action][frame];
		g.draw(r, x - r.getRegionWidth() / 2f, y - r.getRegionHeight() / 2f);
	}

	/** Draws the frame centred on position + origin, turned by angle degrees and zoomed about it. */
	public void drawSprite(TextureRender g, int angle, float zoomX, float zoomY) {
		TextureRegion r = regions[action][frame];
		float w = r.getRegionWidth();
		float h = r.getRegionHeight();
		g.drawRegion(r, x + originX - w / 2, y + originY - h / 2, w / 2, h / 2, w, h, zoomX, zoomY,
				angle);
	}

	public long getDelayTime(int action, int frame) {
		return delays[action][frame];
	}

	public int getSequenceLength(int action) {
		return regions[action].length;
	}

	/** The frame's collision rects round the position; empty when it has none. */
	public Rect[] getFrameCollides(int action, int frame) {
		return collides[action][frame];
	}

	public float getWidth(int action, int frame) {
		return regions[action][frame].getRegionWidth();
	}

	public float getHeight(int action, int frame) {
		return regions[action][frame].getRegionHeight();
	}

	/** The frame's extent round the position. */
	public Rect getRect(int action, int frame) {
		float w = getWidth(action, frame);
		float h = getHeight(action, frame);
		Rect r = new Rect();
		r.setRect(-w / 2, -h / 2, w / 2, h / 2);
		return r;
	}
}
