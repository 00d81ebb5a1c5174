/*
 * Callback a sprite uses to report collisions and the end of its current action, and to ask
 * whether collisions should be checked.
 */
package game.aSprite.spx;

public interface SpriteListenner {
	
	public void haveCollide(Rect[] collidRect);
	
	public void endCurrAction();
	
	public boolean needCheckCollide();
}
