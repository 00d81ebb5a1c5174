/*
 * Loads all forty-five level files, three big levels of fifteen, in play order, reading
 * MapScreen's private fields by reflection. Each board must fit 10 rows by 8 columns, have an even
 * cell count and use tile kinds 1 to 32. Each must have a positive time limit. From one level to
 * the next, the cell count must never fall and the time limit never rise.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Every level file loads as MapScreen reads it, into a board that can be cleared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelFilesTest {
	@Test
	public void all45LevelsLoadIntoEvenBoardsOfKinds1To32ThatGrowAsTheTimeShrinks() throws Exception {
		// Built first so the game space and the game's statics are set up before any MapScreen is
		// made.
		new Player();
		int lastCells = 0;
		int lastTime = Integer.MAX_VALUE;
		for (int big = 1; big <= 3; big++) {
			for (int small = 1; small <= 15; small++) {
				MapScreen map = new MapScreen(null, big, small);
				MapScreen.loadLevelData(map, "level" + big + "_" + small + ".txt");
				int rows = Player.field(map, "row");
				int cols = Player.field(map, "col");
				String level = big + "_" + small;
				// Starting lastCells at 0 and lastTime at the largest int lets the first level
				// pass the ordering checks.
				assertTrue(level, rows <= 10 && cols <= 8 && rows * cols >= lastCells);
				assertEquals(level, 0, rows * cols % 2);
				for (int[] range : (int[][]) Player.field(map, "currObjectData")) {
					assertTrue(level, 1 <= range[0] && range[0] <= range[1] && range[1] <= 32);
				}
				assertTrue(level, map.maxGameTime > 0 && map.maxGameTime <= lastTime);
				assertEquals("gamebg.ogg", map.bgMusic);
				lastCells = rows * cols;
				lastTime = map.maxGameTime;
			}
		}
	}
}
