package game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.load.LoadRunner;
import game.ui.UIScreen;

/**
 * A screen of the game: loaded through LoadRunner, then drawn, updated and touched each frame.
 * Touch methods return true when they took the touch.
 */
public interface ScreenRender extends LoadRunner {
	public void setState(int s);

	public void backToLastState();

	public UIScreen getCurrUI();

	public void draw(SpriteBatch batch);

	public void update();

	public void destory();

	public boolean touchDown(int x, int y);

	public boolean touchUp(int x, int y);

	public boolean touchDragged(int x, int y);

	public boolean touchMoved(int x, int y);
}
