/*
 * Adapts a libGDX ParticleEffect to the shower base. Position changes are copied to the effect so
 * it emits from the shower's point, and update advances it by the frame's delta time. Size is
 * reported as 0, and there is no shape rect.
 */
package game.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRender;

import game.aSprite.spx.Rect;

/***
 * 
 * 粒子类SpriteShower 这个方法，清空了颜色，和旋转，缩放，透明度 只保留 位置属性
 * 
 */
public class ParticleShower extends TextShower {

	public ParticleEffect pe;

	public ParticleShower(ParticleEffect pe) {
		super();
		this.pe = pe;
	}

	public float getWidth() {
		return 0;
	}

	public float getHeight() {
		return 0;
	}

	@Override
	public void destory() {
		pe.dispose();
		pe = null;
	}

	@Override
	void drawTex(TextureRender g) {
		pe.draw((SpriteBatch) g);
	}

	@Override
	public Rect getShapeRect() {
		return null;
	}

	public void update() {
		pe.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void setPostion(float x, float y) {
		super.setPostion(x, y);
		pe.setPosition(x, y);

	}

	/**
	 * The offset is added to the stored position first, and then the effect gets the resulting
	 * absolute position.
	 */
	@Override
	public void move(float x, float y) {
		super.move(x, y);
		pe.setPosition(getX(), getY());

	}

}
