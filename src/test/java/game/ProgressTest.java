/*
 * Checks that saved progress outlives an exit and a fresh start, and that a pause and resume keep
 * the running screen, its board and its clock while the textures are loaded anew. The first test
 * plays, exits and drives the activity through to destroy. It then resets the game's statics by
 * reflection and builds a second Player, whose values can only come from what was stored. The
 * second test pauses once on the menu, once in a level and once just after a load begins, and
 * reads the screen after each resume.
 */
package game;

import static game.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import cn.cmgame.billing.api.GameInterface;

import logic.LinkObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** What outlives the activity: saved progress, and the game's screen across a pause. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressTest {
	/**
	 * Billing answers through a static flag, so it is put back after each test, even one that
	 * fails midway, and later tests see unpaid billing.
	 */
	@After
	public void unpaid() {
		GameInterface.answerPaidForTest(false);
	}

	/** A new process: the game's statics start from their first values. */
	static void newProcess() throws Exception {
		// Names and values pair by index; without this reset the second Player would find the
		// first one's numbers still in memory, and the checks after it would pass with nothing
		// loaded.
		String[] names = { "countCoin", "ItemCount", "starNumber", "openBigLevel", "openSmallLevel", "buyGame" };
		Object[] values = { 2000, new int[] { 5, 5 }, new int[50], 1, 1, false };
		for (int i = 0; i < names.length; i++) {
			java.lang.reflect.Field field = GameScreen.class.getDeclaredField(names[i]);
			field.setAccessible(true);
			field.set(null, values[i]);
		}
	}

	@Test
	public void coinsItemsOpenLevelsAndTheLevel4BuyComeBackAfterExit() throws Exception {
		Player.saved(1500, 2, 3, 1, 4, false);
		Player player = new Player();
		player.toMenu();
		// Paid is on only for this start, so the level 4 purchase succeeds and every later billing
		// call fails again.
		GameInterface.answerPaidForTest(true);
		player.startLevel(1, 4);
		GameInterface.answerPaidForTest(false);
		player.countdown();
		player.tap(400, 60);
		player.play(600);
		player.tap(74, 60);
		player.tap(49, 75);
		player.answer(true);
		player.tap(240, 50);
		player.answer(true);
		// The activity is finishing after the second answer; the controller then runs pause, stop
		// and destroy as on a real exit.
		assertTrue(player.activity.isFinishing());
		player.controller.pause().stop().destroy();

		newProcess();
		player = new Player();
		player.toMenu();
		assertEquals(1500, GameScreen.getCountCoin());
		assertEquals(1, GameScreen.getItemCount(0));
		assertEquals(3, GameScreen.getItemCount(1));
		assertEquals(4, GameScreen.getOpenSmallLevel(1));
		player.startLevel(1, 4);
		// Billing answers unpaid here, so reaching level 4 rests on the purchase stored before the
		// exit.
		assertEquals("bought once, open for good", 4, player.map().level);
	}

	@Test
	public void afterAPauseTheLoadingScreenReloadsTheTexturesAndTheSameScreenGoesOn() {
		Player.saved(2000, 5, 5, 1, 1, false);
		Player player = new Player();
		player.toMenu();
		ScreenRender menu = player.screen();
		Bitmap tiles = TextureManager.getImageText("object").getBitmap();
		player.controller.pause();
		player.controller.resume();
		player.skip(Player.FRAME_MS);
		assertEquals(LOAD1_BAR, player.pixel(398, 382));
		player.skip(1000);
		assertSame(menu, player.screen());
		assertEquals(MENU_BG, player.pixel(10, 10));
		// A new Bitmap object for the same texture shows the textures were reloaded, while the
		// screen object is still the same one.
		assertNotSame(tiles, TextureManager.getImageText("object").getBitmap());

		player.startLevel(1, 1);
		player.countdown();
		MapScreen map = player.map();
		LinkObject[][] board = player.board();
		player.controller.pause();
		player.controller.resume();
		player.skip(1000);
		assertSame(map, player.screen());
		assertSame(board, player.board());
		// The clock is read after the reload, so the 3000 ms skip should take 3 seconds off it,
		// with one second allowed either way.
		int left = (Integer) Player.field(map, "gameTimeSec");
		player.skip(3000);
		assertEquals("the clock goes on", left - 3, (int) (Integer) Player.field(map, "gameTimeSec"), 1);

		player.tap(74, 60);
		player.tap(49, 75);
		player.answer(true);
		player.tap(240, 450);
		player.tap(240, 575);
		player.tap(135, 600);
		// The pause falls three frames after the last tap, while a load is expected to be running.
		player.skip(3 * Player.FRAME_MS);
		player.controller.pause();
		player.controller.resume();
		player.skip(1000);
		assertEquals("a load goes on to its screen", 1, player.map().level);
		// 16 is the 4 by 4 grid that level1_1.txt names, so every cell of the level holds a live
		// tile.
		assertEquals(16, player.liveTiles());
	}
}
