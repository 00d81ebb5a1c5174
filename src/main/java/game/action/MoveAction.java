/*
 * Moves the target toward a fixed point by a constant offset each run, then snaps it to that point
 * and finishes.
 */
package game.action;

public class MoveAction extends Action {

	private float endX;
	private float endY;
	private int step;
	private float speedX;
	private float speedY;
	
	public MoveAction(int id,ActionTarget target, float endX,float endY,int speed) {
		super(id,target);
		this.endX=endX;
		this.endY=endY;
		float x=endX-target.getX();
		float y=endY-target.getY();
		int len=(int)Math.sqrt(x*x+y*y);
		// Distance 100 at speed 30 gives 100/30+1 = 4 steps of 25. Step counts to -1, so five
		// moves are made, overshooting to 125, and then setPostion puts the target on the end
		// point.
		step=len/speed+1;
		speedX=x/step;
		speedY=y/step;
	}
	
	@Override
	public void run() {
		if (!isDie) {
			step--;
			target.move(speedX, speedY);
			if (step < 0) {
				finish();
				target.setPostion(endX, endY);
				isDie = true;
			}
		}
	}

	@Override
	public void relive() {

	}


}
