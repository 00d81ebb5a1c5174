/*
 * Adds rotaAngel to the angle each run. Reaching or passing endAngel uses up one loop and restarts
 * from beginAngel. A loop of -1 repeats forever.
 */
package game.action;

public class RotaAction extends Action {
	
	private int beginAngel;
	private int endAngel;
	private int rotaAngel;
	private int currAngel;
	private int loopCount;
	
	public RotaAction(int id,ActionTarget target,int beginAngel,int endAngel,int rotaAngel,int loop) {
		super(id,target);
		this.beginAngel=beginAngel;
		this.endAngel=endAngel;
		this.rotaAngel=rotaAngel;
		currAngel=beginAngel;
		this.target.setRotation(currAngel);
		loopCount=loop;
	}
	
	@Override
	public void run() {
		if(!isDie){
			currAngel+=rotaAngel;
			// With begin 0, end 90, step 30 and loop 2, the runs set 30 and 60, then 90 resets the
			// angle to 0, the next runs set 30 and 60, and the next 90 finishes. The end angle
			// itself is never applied.
			if((rotaAngel>0 && currAngel>=endAngel) || (rotaAngel<0 && currAngel<=endAngel))
			{
				if(loopCount!=-1){
					loopCount--;
					if(loopCount<=0){
						finish();
						this.isDie=true;
						return;
					}	
				}
				currAngel=beginAngel;
			}
			this.target.setRotation(currAngel);
		
		}
	}
	
	@Override
	public void relive() {

	}

}
