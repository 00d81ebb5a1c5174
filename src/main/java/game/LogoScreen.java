/*
 * Draws one image centred in the game space and, from update, adds each frame's cost time until
 * the limit is reached, then hands over to the menu. init finishes in a single step. Every touch
 * is refused and getCurrUI gives null, so only elapsed frame time ends this screen.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.ui.UIScreen;

/**
 * The first screen: the logo, centred, for about two seconds of frame time; then the menu loads.
 */
public class LogoScreen implements ScreenRender {
	/**
	 * Compared against showTime, which sums each frame's cost time in update.
	 */
	private static final int ShowTime = 2000;
	private GameScreen gameScreen;
	private Texture logo;
	private long showTime;
	private boolean end;

	public LogoScreen(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	@Override
	public boolean init() {
		logo = TextureManager.getImageText("logo");
		return true;
	}

	@Override
	public void resetInit() {
	}

	@Override
	public void draw(SpriteBatch batch) {
		// Each axis offset is half the space left around the logo, so the logo's middle meets the
		// screen's middle.
		batch.draw(logo, (GameScreen.ScreenWidth - logo.getWidth()) / 2,
				(GameScreen.ScreenHeight - logo.getHeight()) / 2);
	}

	@Override
	public void update() {
		showTime += Gdx.graphics.getFrameCostTime();
		// update keeps running and showTime keeps growing after the limit, so end holds
		// setToMenuFirst to a single call.
		if (!end && showTime >= ShowTime) {
			end = true;
			gameScreen.setToMenuFirst();
		}
	}

	@Override
	public void setState(int s) {
	}

	@Override
	public void backToLastState() {
	}

	@Override
	public UIScreen getCurrUI() {
		return null;
	}

	@Override
	public void destory() {
	}

	@Override
	public boolean touchDown(int x, int y) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y) {
		return false;
	}

	@Override
	public boolean touchMoved(int x, int y) {
		return false;
	}
}
