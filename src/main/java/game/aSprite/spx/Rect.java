package game.aSprite.spx;

import java.io.Serializable;

/**
 * The Rect holds four float coordinates for a rectangle. The rectangle is
 * represented by the coordinates of its 4 edges (left, top, right bottom).
 */
public class Rect implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;
	
	public float 	left;
    public float 	top;
    public float 	right;
    public float 	bottom;
    

    public String toString() {
    	return "Rect :top=" + top + "bottom" + bottom + "left" + left + "right" + right;
    }

    /**
	 * Create a new empty rectangle at the origin (0,0).
     */
    public Rect() {
        left	=	0;
        top		=	0;
        right	=	0;
        bottom	=	0;
    }

	/**
	 * Create a new rectangle with the coordinates of the given one, or an
	 * empty rectangle at the origin if it is null.
	 */
    public Rect(Rect rect) {
    	setRect(rect);
    }

	/**
	 * Create a new rectangle with the specified coordinates. Note: no range
	 * checking is performed, so the caller must ensure that left <= right and
	 * top <= bottom.
	 */
    public Rect(int left, int top, int right, int bottom) {
        setRect(left,top,right,bottom);
    }
    public void setRect(Rect rect){
		if (rect != null) {
			left 	= 	rect.left;
			top 	= 	rect.top;
			right 	=	rect.right;
			bottom 	= 	rect.bottom;
		} else {
			left 	=	0;
			top 	= 	0;
			right 	=	0;
			bottom 	= 	0;
		}
    }
    public void setRect(float left, float top, float right, float bottom){
    	this.left	=	left;
    	this.top	=	top;
    	this.right	=	right;
    	this.bottom	=	bottom;
    }
	/**
	 * Returns the rectangle's width. The edges may be in either order, so the
	 * result is never negative.
	 */
	public float getWidth() {
		
		return left<right?right-left:left-right;
	}

	/**
	 * Returns the rectangle's height. The edges may be in either order, so the
	 * result is never negative.
	 */
	public float getHeight() {
		return top<bottom? bottom-top:top-bottom;
	}

	/**
	 * Returns true if the given rectangle is not null and has the same
	 * coordinates as this one.
	 */
	public boolean equals (Rect rect) {
		return rect != null  && left == rect.left && top == rect.top
				&& right == rect.right && bottom == rect.bottom;
	}
	/**
	 * Returns true if the rectangle is empty. A rectangle is empty if it has
	 * zero height or width. Note: a rectangle with negative width or height is
	 * not empty.
	 */
	public boolean isEmpty() {
		return left == right || top == bottom;
	}

	/**
	 * Offset the rectangle by adding the specified x,y to its coordinates. Note:
	 * no range checking is performed, so the caller must ensure that the
	 * resulting rectangle will make sense.
	 */
	public void translate(float x, float y) {
		left 	+= 	x;
		top 	+= 	y;
		right 	+=	x;
		bottom 	+= 	y;
	}
	
	/**
	 * Bit 2 mirrors the x edges and bit 1 the y edges. Bit 4 then swaps the axes, so the mirrors
	 * apply before the swap. The edges may end up reversed, and normalize() reorders them.
	 */
	public void transform(int transform){
		if( transform==0 )
		{
			return;
		}
		
		float temp;
		
		if ((transform & 2) != 0) {
			left  = -left;
			right = -right;
		}
		
		if ((transform & 1) != 0) {
			top    = -top;
			bottom = -bottom;
		}
		
		if ((transform & 4) != 0) {
			temp  = left;
			left  = top;
			top   = temp;
			temp  = right;
			right = bottom;
			bottom = temp;
		}
	}
	
	/**
	 * Swaps edges so that left <= right and top <= bottom. An already ordered rectangle is
	 * unchanged.
	 */
	public void normalize(){
		
		float temp;
		
		if (left > right) {
			temp = left;
			left = right;
			right  = temp;
		}
		
		if (top > bottom) {
			temp = top;
			top  = bottom;
			bottom   = temp;
		}
	}

	/**
	 * Returns true if this rectangle overlaps the specified one. The edges of
	 * both rectangles may be in either order.
	 */
	public final boolean intersect(Rect rect){
		return rect != null && intersect(rect.left, rect.top, rect.right, rect.bottom);
	}
	
	/**
	 * Both rectangles are ordered into local copies first, so neither one is modified and edge
	 * order does not matter. Shared edges count as overlap: (0,0,10,10) meets (10,0,20,10).
	 */
	public final boolean intersect(float dleft, float dtop, float dright, float dbottom){
		
		float tleft;
		float tright;
		if (left < right) {
			tleft = left;
			tright = right;
		} else {
			tleft = right;
			tright = left;
		}
		float ttop;
		float tbottom;
		if (top < bottom) {
			ttop = top;
			tbottom = bottom;
		} else {
			ttop = bottom;
			tbottom = top;
		}
		
		float temp;
		
		if (dleft > dright) {
			temp = dleft;
			dleft = dright;
			dright = temp;
		}
		if (dtop > dbottom) {
			temp = dtop;
			dtop = dbottom;
			dbottom = temp;
		}
	
		// Overlap holds unless one rectangle lies wholly above, below, left or right of the other.
		return !(dbottom < ttop || dtop > tbottom || dright < tleft || dleft > tright);
		
	}
    /** Return a copy of this Rect. */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // This Rect implements Cloneable, so this branch cannot be reached.
            throw new InternalError();
        }
    }	

}
