/*
 * Checks LinkLogic.enableLink on small boards built from text, reading the path it stores in the
 * static linkGrids. The cases are a straight line, one corner, two corners and a path that leaves
 * the board by one cell, plus refusals for blocked paths, other kinds and paths needing three
 * turns. The last test checks that randomFlushGridData keeps the ids of live cells and marks empty
 * cells with -1.
 */
package logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.graphics.Texture;

import game.effect.ImageShower;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** The link rules: a path of at most two turns through empty cells, round the outside too. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinkLogicTest {

	/** rows from the top; '.' is empty, a letter a kind; board[x][y] with y going up. */
	static LinkObject[][] board(String... rows) {
		// All tiles share one texture; only the kind taken from the letter matters to the rules.
		Texture texture = new Texture(new Files(RuntimeEnvironment.getApplication().getAssets())
				.internal("image/zhezao.png"));
		LinkObject[][] board = new LinkObject[rows[0].length()][rows.length];
		for (int x = 0; x < board.length; x++) {
			for (int y = 0; y < rows.length; y++) {
				// Rows are given top first, so y counts from the last string: in "A.", "BA" the
				// cell at x 0, y 0 is B.
				char c = rows[rows.length - 1 - y].charAt(x);
				board[x][y] = c == '.' ? new LinkObject() : new LinkObject(c, new ImageShower(texture), 0, 0);
				board[x][y].grid = new LinkObject.Grid(x, y);
			}
		}
		return board;
	}

	static boolean link(LinkObject[][] b, int x1, int y1, int x2, int y2) {
		return LinkLogic.enableLink(b[x1][y1], b[x2][y2], b);
	}

	@Test
	public void straightOneAndTwoCornerPathsLinkAndTheirTypeIsKept() {
		LinkObject[][] b = board(
				"B.B",
				"A.A",
				"BCB");
		// The two A at y 1 face each other over one empty cell, a straight line of length 2.
		assertTrue(link(b, 0, 1, 2, 1));
		assertEquals(LinkLogic.LinkGridPoint.Type_Line, LinkLogic.linkGrids.type);
		assertEquals(2, LinkLogic.linkGrids.linkLines.get(0).len);

		b = board(
				"A.",
				"BA");
		assertTrue(link(b, 0, 1, 1, 0));
		assertEquals(LinkLogic.LinkGridPoint.Type_OneConner, LinkLogic.linkGrids.type);
		assertEquals(2, LinkLogic.linkGrids.linkLines.size());

		b = board(
				"...",
				"ABA",
				"CCC");
		// B sits between the two A and the top row is empty, so the path goes up to y 2, across
		// and down: three lines, the middle one at Y 2.
		assertTrue(link(b, 0, 1, 2, 1));
		assertEquals(LinkLogic.LinkGridPoint.Type_TwoConner, LinkLogic.linkGrids.type);
		assertEquals(3, LinkLogic.linkGrids.linkLines.size());
		assertEquals(2, LinkLogic.linkGrids.linkLines.get(1).grid1.Y);
	}

	@Test
	public void aPathMayRunRoundTheOutsideOfTheBoard() {
		LinkObject[][] b = board(
				"CCC",
				"ABA");
		// The row above is full, so the path goes below the board to Y -1 and back up: two
		// corners, with the middle line horizontal.
		assertTrue(link(b, 0, 0, 2, 0));
		assertEquals(LinkLogic.LinkGridPoint.Type_TwoConner, LinkLogic.linkGrids.type);
		LinkLogic.GridLine across = LinkLogic.linkGrids.linkLines.get(1);
		assertTrue(across.isHeng);
		assertEquals(-1, across.grid1.Y);
	}

	@Test
	public void blockedPathsAndOtherKindsAreRefused() {
		LinkObject[][] b = board(
				"BBBBB",
				"BABAB",
				"BBBBB");
		assertFalse(link(b, 1, 1, 3, 1));
		// A refused link leaves no lines in linkGrids.
		assertEquals(0, LinkLogic.linkGrids.linkLines.size());
		assertFalse("other kinds", link(b, 1, 1, 2, 1));
		b = board(
				"A.C",
				"BCA",
				"CBC");
		// The A at x 2, y 1 is walled by C on three sides, so a path must come in from outside on
		// the right, and from the top-left A that takes three turns.
		assertFalse("three turns", link(b, 0, 2, 2, 1));
	}

	@Test
	public void aReshuffleKeepsEveryLiveIdAndLeavesTheRestEmpty() {
		LinkObject[][] b = board(
				"A.A",
				"B.B");
		b[0][0].id = 0;
		b[2][0].id = 0;
		int[] ids = new int[6];
		int[][] shuffled = LinkLogic.randomFlushGridData(b);
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 2; y++) {
				ids[x * 2 + y] = shuffled[x][y];
			}
		}
		java.util.Arrays.sort(ids);
		// Sorted, the two empty cells give -1, the two B set to id 0 give 0, and the two A keep
		// their letter's value.
		assertArrayEquals(new int[] { -1, -1, 0, 0, 'A', 'A' }, ids);
	}
}
