/*
 * Draws one whole texture as a shower; its shape rect spans the texture from (0,0).
 */
package game.effect;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureRender;

import game.aSprite.spx.Rect;

public class ImageShower extends TextShower {
	private TextureRegion text;
	private Rect shapeRect;

	public ImageShower(Texture text) {
		shapeRect = new Rect();
		setTexture(text);
	}

	public void setTexture(Texture t) {
		text = new TextureRegion(t);
		shapeRect.top = 0;
		shapeRect.left = 0;
		shapeRect.right = text.getRegionWidth();
		shapeRect.bottom = text.getRegionHeight();
	}

	/**
	 * Plain draw when there is no rotation and no zoom. Otherwise x shifts by width*(1-zoomX)/2: a
	 * 100 px wide image at zoom 0.5 shifts right by 25 px, half of the 50 px lost to scaling.
	 */
	void drawTex(TextureRender g) {
		if (angel == 0 && zoomX == 1 && zoomY == 1)
			g.draw(text, getX(), getY());
		else {
			float x1 = getX();
			float y1 = getY();
			x1 = x1 + getWidth() * (1 - zoomX) / 2;
			y1 = y1 + getHeight() * (1 - zoomY) / 2;
			g.drawRegion(text, x1, y1, 0, 0, getWidth(), getHeight(), zoomX,
					zoomY, angel);
		}
	}

	public void destory() {
		text = null;
	}

	/**
	 * Width and height are the unscaled region size and ignore zoom.
	 */
	public float getWidth() {
		return shapeRect.right;
	}

	public float getHeight() {
		return shapeRect.bottom;
	}

	public Rect getShapeRect() {
		return shapeRect;
	}

}
