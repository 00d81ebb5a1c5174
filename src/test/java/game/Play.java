package game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the host's part of running the game here. Starts MainActivty, plays to the menu,
 * taps each "x,y" of -Dtaps (game space, y up) with a second of frames after it, and writes the
 * screen to target/screen.png. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		Player player = new Player();
		player.toMenu();
		String taps = System.getProperty("taps", "").trim();
		for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
			String[] xy = tap.split(",");
			player.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			player.play(1000);
		}
		player.saveScreen("target/screen.png");
		System.out.println("Screen written to target/screen.png");
	}
}
