package game.action;

public interface ActionListenner {
	/** The action with this id has finished. */
	public void finish(int id);
}
