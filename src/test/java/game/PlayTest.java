/*
 * Plays levels from the menu through Player and reaches into MapScreen's private fields by
 * reflection to find tiles, the selection, the clock and the shown numbers. Each test sets saved
 * progress first, because the game keeps it in statics. Taps use game coordinates with y up. After
 * each test the billing answer goes back to unpaid.
 */
package game;

import static game.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import logic.LinkLogic;
import logic.LinkObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Playing a level, from the menu: level files as shipped (1-1: 4x4, kinds 1-8, 150 s). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	/**
	 * Coins a link earns, indexed by the link's type minus one: type 1 earns 1, 2 earns 2, 3 earns
	 * 4.
	 */
	static final int[] COINS_BY_LINK_TYPE = { 1, 2, 4 };

	Player player;

	/**
	 * Pauses, stops and destroys any earlier activity so only one game runs on the looper, then
	 * saves progress and taps through the menu into the level.
	 */
	Player startLevel(int coins, int timeItems, int reshuffleItems, int big, int small) {
		if (player != null) {
			player.controller.pause().stop().destroy();
		}
		Player.saved(coins, timeItems, reshuffleItems, big, small, false);
		player = new Player();
		player.toMenu();
		player.startLevel(big, small);
		return player;
	}

	@After
	public void unpaid() {
		GameInterface.answerPaidForTest(false);
	}

	@Test
	public void aLinkOfOneKindRemovesThePairAndAddsCoinsByLinkType() {
		startLevel(2000, 5, 5, 1, 1);
		MapScreen map = player.map();
		LinkObject[][] board = player.board();
		assertEquals(4, board.length);
		assertEquals(4, board[0].length);
		assertEquals(150, map.maxGameTime);
		// 33 slots so kinds up to 32 index directly.
		int[] kinds = new int[33];
		for (LinkObject[] column : board) {
			for (LinkObject tile : column) {
				assertTrue(tile.id >= 1 && tile.id <= 8);
				kinds[tile.id]++;
			}
		}
		for (int count : kinds) {
			assertEquals("tiles come in pairs", 0, count % 2);
		}
		// During the ready-go countdown a tap selects nothing.
		player.tapTile(board[0][0]);
		assertNull("the countdown blocks the board", Player.field(map, "currSelectLinkObject"));
		player.countdown();

		LinkObject[] pair = player.findPair();
		player.tapTile(pair[0]);
		assertSame(pair[0], Player.field(map, "currSelectLinkObject"));
		player.tapTile(pair[1]);
		// The lightning is sampled on the first line's first grid cell: cells are 52 pixels, the
		// grid index is shifted by one, and 26 (half a cell) is taken off y when isHeng is set and
		// off x otherwise.
		LinkLogic.GridLine first = LinkLogic.linkGrids.linkLines.get(0);
		int x = (Integer) Player.field(map, "gridStartX") + (first.grid1.X + 1) * 52 - (first.isHeng ? 0 : 26);
		int y = (Integer) Player.field(map, "gridStartY") + (first.grid1.Y + 1) * 52 - (first.isHeng ? 26 : 0);
		int lightning = player.pixel(x, y);
		assertTrue("the lightning shows", lightning == 0xffffe066 || lightning == 0xfffab005 || lightning == 0xfffff3bf);
		// play rather than skip, because the lightning animates on wall-clock time; 300 ms lets it
		// end and remove the pair.
		player.play(300);
		assertFalse(pair[0].isLive());
		assertFalse(pair[1].isLive());
		player.skip(1000);
		// After a second the coins equal one link's worth, looked up from the type of the link
		// just made.
		assertEquals(COINS_BY_LINK_TYPE[LinkLogic.linkGrids.type - 1], map.currCoin);

		// Three idle seconds let the combo lapse, so the next link counts 1; a link straight after
		// counts 2.
		player.skip(3000);
		player.link();
		assertEquals("a late link starts the combo again", 1, (int) Player.field(map, "Lianji"));
		player.link();
		assertEquals("a quick link raises it", 2, (int) Player.field(map, "Lianji"));
	}

	/**
	 * Pairs board[0][0] with the first live tile of a different kind, and fails the test if none
	 * exists.
	 */
	LinkObject[] twoOfOtherKinds() {
		LinkObject[][] board = player.board();
		for (LinkObject[] column : board) {
			for (LinkObject tile : column) {
				if (tile.isLive() && tile.id != board[0][0].id) {
					return new LinkObject[] { board[0][0], tile };
				}
			}
		}
		throw new AssertionError("one kind only");
	}

	@Test
	public void aWrongPickMovesTheSelectionWithTheErrorSoundAndARepeatOrOffBoardTapClearsIt() {
		startLevel(2000, 5, 5, 1, 1);
		player.countdown();
		MapScreen map = player.map();
		LinkObject[] pick = twoOfOtherKinds();
		// The error sound's play count is taken first, so the check is relative to it.
		int errors = player.sound("error.ogg").plays;
		player.tapTile(pick[0]);
		assertSame(pick[0], Player.field(map, "currSelectLinkObject"));
		player.tapTile(pick[1]);
		assertEquals(errors + 1, player.sound("error.ogg").plays);
		assertSame(pick[1], Player.field(map, "currSelectLinkObject"));
		assertTrue(pick[0].isLive());
		// Tapping the selected tile again clears the selection; 240,150 is off the board and
		// clears it too.
		player.tapTile(pick[1]);
		assertNull(Player.field(map, "currSelectLinkObject"));
		player.tapTile(pick[0]);
		player.tap(240, 150);
		assertNull(Player.field(map, "currSelectLinkObject"));
	}

	/**
	 * Seconds left on the level clock.
	 */
	int timeLeft() {
		return Player.field(player.map(), "gameTimeSec");
	}

	/**
	 * The number a NumberShower field of the map currently shows.
	 */
	int shownCount(String shower) {
		return ((game.effect.NumberShower) Player.field(player.map(), shower)).getNumber();
	}

	@Test
	public void theTimeItemGivesBackThirtyPercentAndIsDisabledAtZero() {
		// With one time item: 60 s in, the item is used and 30% of the 150 s limit, 45 s, comes
		// back within a second; the second tap finds none left and changes nothing.
		startLevel(2000, 1, 5, 1, 1);
		player.countdown();
		player.skip(60000);
		int left = timeLeft();
		// 400,60 is the time item button.
		player.tap(400, 60);
		assertEquals(0, GameScreen.getItemCount(0));
		assertEquals(0, shownCount("numberTime"));
		player.play(600);
		assertEquals(left + 45, timeLeft(), 1);
		player.tap(400, 60);
		player.play(600);
		assertEquals(0, GameScreen.getItemCount(0));
		assertEquals(left + 45, timeLeft(), 1);
	}

	@Test
	public void theReshuffleItemMovesTheRemainingTilesAndIsDisabledAtZero() {
		startLevel(2000, 5, 1, 1, 1);
		player.countdown();
		// One pair is linked first so the board has gaps.
		player.linkPair();
		LinkObject[][] before = player.board();
		// Live tiles per kind before the reshuffle; the after board subtracts its own, so all
		// zeros mean the same tiles remain.
		int[] kinds = new int[33];
		for (LinkObject[] column : before) {
			for (LinkObject tile : column) {
				kinds[tile.id] += tile.isLive() ? 1 : 0;
			}
		}
		// A tile is selected first to check that the reshuffle drops the selection.
		player.tapTile(player.findPair()[0]);
		// 280,60 is the reshuffle button.
		player.tap(280, 60);
		assertEquals(0, GameScreen.getItemCount(1));
		assertEquals(0, shownCount("numberReflush"));
		player.play(600);
		LinkObject[][] after = player.board();
		boolean moved = false;
		for (int i = 0; i < after.length; i++) {
			for (int j = 0; j < after[i].length; j++) {
				kinds[after[i][j].id] -= after[i][j].isLive() ? 1 : 0;
				// A dead tile counts as kind 0 before, so a live tile landing in a former gap also
				// counts as moved.
				moved |= after[i][j].id != (before[i][j].isLive() ? before[i][j].id : 0);
			}
		}
		assertTrue(moved);
		assertNull("no selection outlives its tile", Player.field(player.map(), "currSelectLinkObject"));
		assertEquals("the same tiles remain", 0, java.util.Arrays.stream(kinds).map(Math::abs).sum());
		player.tap(280, 60);
		player.play(600);
		// With no reshuffles left the same board array stays in place.
		assertSame("disabled at 0", after, player.board());
	}


	@Test
	public void pauseStopsTheClockAndOffersResumeHelpSettingsRestartAndMenu() {
		startLevel(2000, 5, 5, 1, 1);
		player.countdown();
		// 74,60 pauses; the pause menu is recognised by the resume button's colour at 16,168.
		player.tap(74, 60);
		assertEquals(RESUME, player.pixel(16, 168));
		int left = timeLeft();
		// Five paused seconds leave the clock where it was.
		player.skip(5000);
		assertEquals(left, timeLeft());
		// 135,208 opens help and 49,264 settings; each back returns to the pause menu.
		player.tap(135, 208);
		assertEquals(HELP_TITLE, player.pixel(120, 600));
		player.tap(340, 230);
		assertEquals(RESUME, player.pixel(16, 168));
		player.tap(49, 264);
		assertEquals(SETTINGS_TITLE, player.pixel(120, 550));
		player.tap(340, 250);
		assertEquals(RESUME, player.pixel(16, 168));
		// 51,168 resumes, and the clock runs again.
		player.tap(51, 168);
		player.skip(3000);
		assertTrue(timeLeft() < left);

		LinkObject[][] board = player.board();
		player.tap(74, 60);
		// 135,118 restarts: a new board array and the full 150 s.
		player.tap(135, 118);
		assertNotSame(board, player.board());
		assertEquals(150, timeLeft());

		player.countdown();
		player.tap(74, 60);
		// 49,75 leads to the menu through a dialog; cancel stays on the pause menu.
		player.tap(49, 75);
		player.answer(false);
		assertEquals(RESUME, player.pixel(16, 168));
		player.tap(49, 75);
		player.answer(true);
		assertEquals(MENU_BG, player.pixel(10, 10));
	}

	@Test
	public void theShopInALevelGoesBackToPlayWithCoinsAndItemsShownAfresh() {
		startLevel(2000, 5, 5, 1, 1);
		player.countdown();
		// A link then a second lets the level's coins settle, so the shown money includes them.
		player.linkPair();
		player.skip(1000);
		// 160,60 opens the shop in the middle of a level.
		player.tap(160, 60);
		assertEquals(SHOP_TITLE, player.pixel(120, 600));
		GameInterface.answerPaidForTest(true);
		player.tap(170, 408);
		assertEquals(6, GameScreen.getItemCount(0));
		player.tap(340, 230);
		assertEquals(6, shownCount("numberTime"));
		// Money shown is the saved coins plus this level's coins so far.
		assertEquals(2000 + player.map().currCoin, shownCount("numberShowerMoney"));
		int left = timeLeft();
		player.skip(3000);
		assertTrue("play goes on", timeLeft() < left);
	}

	@Test
	public void clearingTheBoardShowsTheResultOpensTheNextLevelAndNextOrRestartAddTheCoins() {
		startLevel(2000, 5, 5, 1, 1);
		player.countdown();
		MapScreen map = player.map();
		player.clearBoard();
		// 1500 ms of real frames let the last lightning finish and the result screen appear.
		player.play(1500);
		assertEquals(LEVEL_CLEAR, player.pixel(95, 575));
		assertEquals(map.maxGameTime - timeLeft(), shownCount("numberShowerResultTime"));
		assertEquals(map.currCoin, shownCount("numberShowerResultCoin"));
		assertEquals((int) Player.field(map, "maxLianji"), shownCount("numberShowerResultLianji"));
		assertTrue(map.currCoin > 0);
		// Small level 2 opens as soon as the result shows, before any button is pressed.
		assertEquals(2, GameScreen.getOpenSmallLevel(1));
		// 360,295 is next: it banks the coins, and a second later level 2 is loaded.
		player.tap(360, 295);
		assertEquals(2000 + map.currCoin, GameScreen.getCountCoin());
		player.skip(1000);
		assertEquals(2, player.map().level);

		int coins = GameScreen.getCountCoin();
		map = player.map();
		player.countdown();
		player.clearBoard();
		player.play(1500);
		int levelCoins = map.currCoin;
		// 240,295 restarts; it banks the coins too, and the same MapScreen starts over with full
		// time.
		player.tap(240, 295);
		assertEquals(coins + levelCoins, GameScreen.getCountCoin());
		assertSame("the level starts again", map, player.map());
		assertEquals(map.maxGameTime, timeLeft());
	}

	@Test
	public void timeOutShowsTheFailScreenUnlessPaidWhichGivesThirtySeconds() {
		startLevel(2000, 5, 5, 1, 1);
		player.countdown();
		// 141 s in, 9 of the 150 s remain and the clock is drawn red.
		player.skip(141000);
		int clock = player.pixel(30, 740);
		assertTrue("the clock turns red", clock == 0xffff6b6b || clock == 0xffc92a2a);
		// Ten more seconds run the clock out, and 800 ms of frames bring up the fail screen.
		player.skip(10000);
		player.play(800);
		assertEquals(FAILED, player.pixel(95, 575));
		// 360,295 on the fail screen restarts with 150 s.
		player.tap(360, 295);
		assertEquals(150, timeLeft());

		// With paid answers, running out gives 30 s more and the clock keeps counting: about 27
		// after 3 s.
		GameInterface.answerPaidForTest(true);
		player.countdown();
		player.skip(151000);
		player.play(800);
		assertEquals(30, timeLeft(), 1);
		player.skip(3000);
		assertEquals("play goes on", 27, timeLeft(), 1);

		// Unpaid again, running out ends on the fail screen; 125,295 with OK goes to the menu.
		GameInterface.answerPaidForTest(false);
		player.skip(31000);
		player.play(800);
		player.tap(125, 295);
		player.answer(true);
		assertEquals(MENU_BG, player.pixel(10, 10));
	}

	@Test
	public void level4OfBigLevel1OpensOnlyWhenPaidAndTheBuyIsSaved() {
		// Level 1-4 is open but not bought; 135,495 is small level 4: column (4-1)%3=0 gives 135,
		// row (4-1)/3=1 gives 600-105=495.
		Player.saved(2000, 5, 5, 1, 4, false);
		player = new Player();
		player.toMenu();
		player.tap(240, 450);
		player.tap(240, 575);
		player.tap(135, 495);
		// Unpaid, the tap leaves the small-level list showing.
		player.skip(500);
		assertEquals(SMALL_OPEN, player.pixel(135, 560));
		assertTrue(player.screen() instanceof MenuScreen);
		GameInterface.answerPaidForTest(true);
		// Paid, the buy is saved as buyGame and level 4 loads.
		player.tap(135, 495);
		assertTrue(player.activity.getSharedPreferences("link.data", 0).getBoolean("buyGame", false));
		player.skip(500);
		assertEquals(4, player.map().level);
	}

	@Test
	public void nextAfterLevel3GoesToTheLevelSelectAndAfterLevel3Of15ToTheMenu() {
		startLevel(2000, 5, 5, 1, 3);
		player.countdown();
		player.clearBoard();
		player.play(1500);
		// 360,295 is next; after 1-3 it shows the level select rather than loading 1-4.
		player.tap(360, 295);
		player.skip(1000);
		assertEquals(SMALL_OPEN, player.pixel(135, 560));

		// After the last level of the last big level, next leads to the main menu.
		startLevel(2000, 5, 5, 3, 15);
		player.countdown();
		player.clearBoard();
		player.play(1500);
		player.tap(360, 295);
		player.skip(1000);
		assertEquals(MENU_BG, player.pixel(10, 10));
	}

	@Test
	public void clearingLevel15OfBigLevel1OpensLevel1OfBigLevel2() {
		startLevel(2000, 5, 5, 1, 15);
		player.countdown();
		player.clearBoard();
		player.play(1500);
		// 125,295 with OK returns to the menu, by which time big level 2 is open at small level 1.
		player.tap(125, 295);
		player.answer(true);
		assertEquals(2, GameScreen.getOpenBigLevel());
		assertEquals(1, GameScreen.getOpenSmallLevel(2));
		player.startLevel(2, 1);
		assertEquals(2, player.map().bigLevel);
	}
}
