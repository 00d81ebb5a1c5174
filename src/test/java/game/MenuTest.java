/*
 * Every test first saves progress of 2000 coins, five of each item and level 1-1 open, then plays
 * to the main menu. Taps use game coordinates with y up. Checks read screen pixel colours, saved
 * preferences, item counts and audio. After each test the billing answer goes back to unpaid, so a
 * paid answer set in one test does not carry into the next.
 */
package game;

import static game.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The menu's jobs, from a start with level 1-1 open and 5 of each item. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	Player player;

	@Before
	public void start() {
		Player.saved(2000, 5, 5, 1, 1, false);
		player = new Player();
		player.toMenu();
	}

	@After
	public void unpaid() {
		GameInterface.answerPaidForTest(false);
	}

	@Test
	public void chooseALevelWhereOnlyOpenLevelsTakeATapAndBackGoesBackOneScreen() {
		// 240,450 is start; it opens the big-level list, where only the first of the big levels is
		// open.
		player.tap(240, 450);
		assertEquals(BIG_LEVEL_1_OPEN, player.pixel(90, 600));
		assertEquals(LOCKED, player.pixel(90, 410));
		// 240,385 lies on the second big level, which the saved progress keeps locked.
		player.tap(240, 385);
		assertEquals("a locked big level stays closed", LOCKED, player.pixel(90, 410));
		// The first big level opens its small levels, laid out from 135,600 at 105 pixels apart,
		// so 240,560 falls on the locked small level 2.
		player.tap(240, 575);
		assertEquals(SMALL_OPEN, player.pixel(135, 560));
		assertEquals(LOCKED, player.pixel(240, 560));
		player.tap(240, 600);
		assertEquals("a locked level stays closed", LOCKED, player.pixel(240, 560));
		// 420,25 is back: once to the big levels, twice to the menu.
		player.tap(420, 25);
		assertEquals(BIG_LEVEL_1_OPEN, player.pixel(90, 600));
		player.tap(420, 25);
		assertEquals(MENU_BG, player.pixel(10, 10));
	}

	@Test
	public void shopShowsItemInfoSellsOnlyWhenPaidAndGoesBackWhereItWasOpened() {
		player.tap(240, 450);
		// 50,25 opens the shop from the big-level list; 170,510 and 295,510 pick the time and
		// reshuffle items, each showing its own info panel.
		player.tap(50, 25);
		player.tap(170, 510);
		assertEquals(TIME_INFO, player.pixel(240, 325));
		player.tap(295, 510);
		assertEquals(RESHUFFLE_INFO, player.pixel(240, 325));
		// 295,408 buys the reshuffle item and 170,408 the time item; the first try is unpaid and
		// leaves the count at 5.
		player.tap(295, 408);
		assertEquals("unpaid changes nothing", 5, GameScreen.getItemCount(1));
		GameInterface.answerPaidForTest(true);
		player.tap(295, 408);
		player.tap(170, 408);
		assertEquals(6, GameScreen.getItemCount(1));
		assertEquals(6, GameScreen.getItemCount(0));
		// Both counts are saved as one comma list, time item first.
		assertEquals("6,6", player.activity.getSharedPreferences("link.data", 0).getString("ItemCount", ""));
		// 340,230 is the shop's back, returning to whichever list opened it.
		player.tap(340, 230);
		assertEquals(BIG_LEVEL_1_OPEN, player.pixel(90, 600));

		player.tap(240, 575);
		player.tap(50, 25);
		assertEquals(SHOP_TITLE, player.pixel(120, 600));
		player.tap(340, 230);
		assertEquals(SMALL_OPEN, player.pixel(135, 560));
	}

	@Test
	public void settingsSliderSetsTheMusicVolumeAndShowsIt() {
		// 240,370 opens settings, and 182,400 sets the slider to 2.
		player.tap(240, 370);
		player.tap(182, 400);
		assertEquals(2, AudioManager.getMusicVolume());
		// Music plays at the volume over 6: 2 gives 0.333.
		assertEquals(2 / 6f, player.music("menubg.ogg").volume, 0.001);
		assertEquals(VOLUME_FILLED, player.pixel(120, 395));
		assertEquals(VOLUME_EMPTY, player.pixel(300, 395));
		// A drag from 100 to 360 pushes the slider to its top, 6, and the skip lets the change
		// land.
		player.touch(android.view.MotionEvent.ACTION_DOWN, 100, 400);
		player.touch(android.view.MotionEvent.ACTION_MOVE, 360, 400);
		player.touch(android.view.MotionEvent.ACTION_UP, 360, 400);
		player.skip(100);
		assertEquals(6, AudioManager.getMusicVolume());
		assertEquals(VOLUME_FILLED, player.pixel(300, 395));
		// 340,250 is the settings back button.
		player.tap(340, 250);
		assertEquals(MENU_BG, player.pixel(10, 10));
	}

	@Test
	public void helpAndAboutOpenOverTheMenuAndBackClosesThem() {
		// 240,290 opens help and 240,210 about; 340,230 closes either.
		player.tap(240, 290);
		assertEquals(HELP_TITLE, player.pixel(120, 600));
		player.tap(340, 230);
		assertEquals(MENU_BG, player.pixel(10, 10));
		player.tap(240, 210);
		assertEquals(ABOUT_TITLE, player.pixel(120, 600));
		player.tap(340, 230);
		assertEquals(MENU_BG, player.pixel(10, 10));
	}

	@Test
	public void moreCallsTheSdksMoreGames() {
		// 240,130 is the more-games button, which shows a toast with this text.
		player.tap(240, 130);
		assertEquals("More games", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitAsksTheSdkAndOnlyAConfirmSavesAndFinishes() {
		// 240,50 is exit: it asks in a dialog, where cancel keeps the activity running and OK
		// finishes it with h saved true.
		player.tap(240, 50);
		player.answer(false);
		assertFalse(player.activity.isFinishing());
		player.tap(240, 50);
		player.answer(true);
		assertTrue(player.activity.isFinishing());
		assertTrue(player.activity.getSharedPreferences("link.data", 0).getBoolean("h", false));
	}
}
