/*
 * A mutable pair of float coordinates held in public fields.
 */
package game.aSprite.spx;

public class Point {
	public float x;
	public float y;
}
