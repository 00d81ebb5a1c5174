/*
 * Hooks through which game code asks the host for dialogs, ads and game listings.
 */
package game;

public interface GameEvent {
	public void askToBackMenu(Runnable run);
	public void askToQuitGame(Runnable run);
	public void showMoreGame();
	boolean needMoreGame();
	public void showAD();
	public void hideAD();
}
