/*
 * Operations an Action uses to scale, fade, move, place, rotate, show or hide the thing it
 * animates and to read its position.
 */
package game.action;

public interface ActionTarget {
	
	public void setZoom(float zoomX,float zoomY);
	
	public void setAlphaValue(float currAlpha);
	
	public void move(float x,float y);
	
	public void setPostion(float x,float y);
	
	public void setRotation(int rota);
	
	public void setVisible(boolean b);
	
	public float getX();
	
	public float getY();

}
