/*
 * Toggles the target's visibility every sleepFrame runs. A loop of -1 repeats forever; otherwise
 * it finishes after loop*2 toggles.
 */
package game.action;

public class FlashAction extends Action {

	private int loopIndex;
	private int sleepIndex=0;
	private int sleepFrame;
	private int countLoop;
	
	public FlashAction(int id,ActionTarget target,int sleepFrame,int loop) 
	{
		super(id,target);
		this.sleepFrame=sleepFrame;
		if(loop==-1)
			countLoop=-1;
		else
			countLoop=loop*2;
	}
	
	@Override
	public void run() {
		if(!isDie){
		sleepIndex++;
		if(sleepIndex>=sleepFrame)
		{
			sleepIndex=0;
			loopIndex++;
			// The first toggle hides the target (loopIndex 1) and the second shows it, so a finite
			// flash ends visible.
			target.setVisible((loopIndex%2)==0);
			if(countLoop!=-1 && loopIndex>=countLoop){
				finish();
				isDie=true;
				
			}
		}
		}
	}


	@Override
	public void relive() {
		sleepIndex=0;
		loopIndex=0;
		isDie=false;
	}


}
