package game.load;

/**
 * Work done one step a call, so the loading screen keeps drawing between steps.
 */
public interface LoadRunner {
	/** Runs the next step; true once all is done. */
	public boolean init();

	/** Starts the steps over. */
	public void resetInit();
}
