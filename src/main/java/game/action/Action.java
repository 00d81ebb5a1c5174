/*
 * Base class for frame-driven effects on an ActionTarget, where each run call changes the target a
 * little. finish sets isDie and passes the id to the listener if one is set. relive resets a
 * subclass so it can be reused.
 */
package game.action;

public abstract class Action {

	private ActionListenner actionListenner;
	private int id;
	ActionTarget target;
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public ActionTarget getTarget()
		{
			return target;
		}

	public Action(int id,ActionTarget target)
	{
		this.target=target;
		this.id=id;
		isDie=false;
	}

	public void setActionListenner(ActionListenner l)
	{
		actionListenner = l;
	}

	public abstract void relive();
	public abstract void run();
	public boolean isDie;
	
	public void finish()
	{
		isDie=true;
		if (actionListenner != null)
			actionListenner.finish(id);
	}

}
