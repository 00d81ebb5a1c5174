package game.ui.action;

/**
 * What a button does when it is released. The name tells actions apart when they are printed.
 */
public abstract class AAction {
	private String name;

	public AAction(String name) {
		this.name = name;
	}

	public abstract void actionPressUp(int id);

	public String toString() {
		return name;
	}
}
