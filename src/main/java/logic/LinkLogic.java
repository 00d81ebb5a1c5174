/*
 * Board logic for a tile-linking game. It builds random boards of paired ids, reshuffles live
 * tiles, and decides whether two equal tiles can be joined by at most three straight segments
 * through empty or off-board cells. Boards are indexed [x][y], and the ring one step outside the
 * board counts as free, so paths may go around the edge. enableLink tries a straight line, then
 * one corner, then two, records the segments in the static linkGrids and passes corners through
 * the static temGridA and temGridB, so calls must not overlap.
 */
package logic;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public class LinkLogic {
	/**
	 * Result of the last enableLink call; each call clears it, so lines must be read or cloned
	 * before the next check.
	 */
	public static LinkGridPoint linkGrids = new LinkGridPoint();
	/**
	 * Scratch corners written by the corner checks and read by enableLink; GridLine clones them,
	 * so reusing them does not alter stored lines.
	 */
	private static LinkObject.Grid temGridA = new LinkObject.Grid(0, 0);
	private static LinkObject.Grid temGridB = new LinkObject.Grid(0, 0);

	/**
	 * Each row of grid is an inclusive [min, max] range; a row is picked uniformly, then a value
	 * inside it, so with {0,0} and {5,9}, 0 comes out half the time.
	 */
	private static int getRandFromGrids(int[][] grid) {
		int index = MathUtils.random(0, grid.length - 1);
		return MathUtils.random(grid[index][0], grid[index][1]);
	}

	public static int[][] randomGridData(int col, int row, int objectCount, int[][] grid) {
		// Number of pairs. For 4 by 3, six pairs fill all 12 cells; with an odd cell count one
		// cell stays unfilled and ends as -1.
		int size = col * row / 2;
		int gridData[][] = new int[col][row];
		for (int i = 0; i < size; i++) {
			int randoms = 0;
			if (grid != null) {
				// Ids are stored one higher so 0 can mean empty; the decrement below undoes it,
				// giving 0..objectCount-1 when no ranges are given.
				randoms = getRandFromGrids(grid) + 1;
			} else {
				randoms = MathUtils.random(1, objectCount);
			}
			for (int j = 0; j < 2; j++) {
				int cols = MathUtils.random(0, col - 1);
				int rows = MathUtils.random(0, row - 1);
				// Retries random cells until an empty one turns up; it ends because no more than
				// col*row cells are ever filled.
				while (gridData[cols][rows] != 0) {
					cols = MathUtils.random(0, col - 1);
					rows = MathUtils.random(0, row - 1);
				}
				gridData[cols][rows] = randoms;
			}

		}
		// Placed ids drop back to their real values and untouched zeros become -1.
		for (int i = 0; i < col; i++) {
			for (int j = 0; j < row; j++) {
				gridData[i][j]--;

			}
		}
		return gridData;
	}

	/**
	 * Shuffle: each live object's id moves to a random empty cell. Ids are stored +1 so that 0 marks
	 * empty during placement; afterwards unfilled cells hold -1. Dead positions are not kept. The
	 * board is assumed rectangular.
	 */
	public static int[][] randomFlushGridData(LinkObject[][] linkObject) {
		int gridData[][] = new int[linkObject.length][linkObject[0].length];
		int col = linkObject.length;
		int row = linkObject[0].length;
		for (int i = 0; i < linkObject.length; i++) {
			for (int j = 0; j < linkObject[i].length; j++) {
				LinkObject obj = linkObject[i][j];
				if (obj != null && obj.isLive()) {
					int cols = MathUtils.random(0, col - 1);
					int rows = MathUtils.random(0, row - 1);
					// Same retry loop; it ends because there are no more live tiles than cells.
					while (gridData[cols][rows] != 0) {
						cols = MathUtils.random(0, col - 1);
						rows = MathUtils.random(0, row - 1);
					}
					gridData[cols][rows] = obj.id + 1;
				}

			}
		}
		for (int i = 0; i < col; i++) {
			for (int j = 0; j < row; j++) {
				gridData[i][j]--;
			}
		}

		return gridData;
	}

	private static void addGrid(GridLine gridLine) {
		linkGrids.linkLines.add(gridLine);
	}

	/**
	 * 是否可以Link
	 * 
	 * @param objA
	 *            第一个选中的LinkObject
	 * @param objB
	 *            第二个选中的LinkObject
	 * @param objectData
	 *            所有的LinkObject
	 * @return 能否连接
	 */
	public static boolean enableLink(LinkObject objA, LinkObject objB, LinkObject[][] objectData) {
		boolean result = false;
		// Cleared first, so a failed check leaves no lines and type 0.
		linkGrids.clear();
		if (objA.id == objB.id) {
			boolean two = false;
			if (objA.grid.X == objB.grid.X) {
				if (verticalCheck(objB.grid.X, objA.grid, objB.grid, objectData)) {
					linkGrids.type = LinkGridPoint.Type_Line;
					addGrid(new GridLine(objA.grid, objB.grid));
					return true;
				}
				// A blocked line in a shared column or row skips the one-corner test and goes
				// straight to the two-corner search.
				two = true;
			}
			if (objA.grid.Y == objB.grid.Y) {
				if (horizonCheck(objB.grid.Y, objA.grid, objB.grid, objectData)) {
					addGrid(new GridLine(objA.grid, objB.grid));
					linkGrids.type = LinkGridPoint.Type_Line;
					return true;
				}
				two = true;
			}
			// For A at (1,1) and B at (3,4), the corners tried are (1,4) and then (3,1); temGridA
			// keeps the one that worked.
			if (!two && oneConerLineCheck(objA.grid, objB.grid, objectData)) {
				linkGrids.type = LinkGridPoint.Type_OneConner;
				addGrid(new GridLine(objA.grid, temGridA));
				addGrid(new GridLine(temGridA, objB.grid));
				result = true;
			} else if (twoConnerLineLinkCheck(objA, objB, objectData)) {
				linkGrids.type = LinkGridPoint.Type_TwoConner;
				// Lines start from the tile with the smaller Y, the same tile
				// twoConnerLineLinkCheck walked from, so temGridA lies next to it.
				if (objA.grid.Y < objB.grid.Y) {
					addGrid(new GridLine(objA.grid, temGridA));
					addGrid(new GridLine(temGridA, temGridB));
					addGrid(new GridLine(temGridB, objB.grid));
				} else {
					addGrid(new GridLine(objB.grid, temGridA));
					addGrid(new GridLine(temGridA, temGridB));
					addGrid(new GridLine(temGridB, objA.grid));
				}
				result = true;
			}
		}
		return result;
	}

	/**
	 * In each of the four directions, skips dead cells and collects the first live cell if its id
	 * equals target's.
	 */
	private static void addLineObjToList(LinkObject[][] objectData, LinkObject target, ArrayList<LinkObject> list) {
		int gx = target.grid.X; // 网格坐标
		int gy = target.grid.Y; // 网格坐标
		gx--;
		while (gx >= 0) {
			if (!objectData[gy][gx].isLive()) {
				gx--;
				continue;
			}
			if (objectData[gy][gx].id == target.id) {
				list.add(objectData[gy][gx]);
			}
			break;
		}
		gx = target.grid.X + 1;
		while (gx < objectData[0].length) {
			if (!objectData[gy][gx].isLive()) {
				gx++;
				continue;
			}
			if (objectData[gy][gx].id == target.id) {
				list.add(objectData[gy][gx]);
			}
			break;
		}

		gx = target.grid.X;
		gy = target.grid.Y - 1;
		while (gy >= -1) {
			if (!objectData[gy][gx].isLive()) {
				gy--;
				continue;
			}
			if (objectData[gy][gx].id == target.id) {
				list.add(objectData[gy][gx]);
			}
			break;
		}
		gx = target.grid.X;
		gy = target.grid.Y + 1;
		while (gy <= objectData.length) {
			if (!objectData[gy][gx].isLive()) {
				gy++;
				continue;
			}
			if (objectData[gy][gx].id == target.id) {
				list.add(objectData[gy][gx]);
			}
			break;
		}
	}

	/**
	 * 判断是否可以在一条直线上连起来
	 * 
	 * @param gridA
	 *            网格的一个位置
	 * @param gridB
	 *            网格的一个位置
	 * @param objectData
	 *            整个空间
	 * @return 是否可以相连
	 */
	private static boolean lineLinkCheck(LinkObject.Grid gridA, LinkObject.Grid gridB, LinkObject[][] objectData) {
		if (gridA.X == gridB.X) {//同一X网格列上
			return verticalCheck(gridA.X, gridA, gridB, objectData);
		} else if (gridA.Y == gridB.Y) {//同一Y网格列上
			return horizonCheck(gridB.Y, gridA, gridB, objectData);
		}

		return false;
	}

	/**
	 * 判断水平连接是否可行,有网格地方有物体
	 * 
	 * @param gy
	 *            网格的Y坐标
	 * @param gridA
	 *            一个网格的位置
	 * @param gridB
	 *            一个网格的位置
	 * @param objectData
	 *            整个空间
	 * @return 是否可以相连
	 */
	private static boolean horizonCheck(int gy, LinkObject.Grid gridA, LinkObject.Grid gridB, LinkObject[][] objectData) {
		boolean result = true;
		// When both ends are off the board, the line counts as clear without scanning the cells
		// between them.
		if (isGridOutBound(gridA, objectData) && isGridOutBound(gridB, objectData)) {
			return result;
		}
		int x_start;
		if (gridA.X < gridB.X) {
			x_start = gridA.X;
		} else {
			x_start = gridB.X;
		}
		int x_end;
		if (gridA.X < gridB.X) {
			x_end = gridB.X;
		} else {
			x_end = gridA.X;
		}
		// Only cells strictly between the ends are tested, and off-board cells pass. For X 2 and 5
		// it tests 3 and 4; adjacent cells pass at once.
		for (int x = x_start + 1; x < x_end; x++) {
			if (!isGridOutBound(x, gy, objectData) && objectData[x][gy].isLive()) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * 垂直连接检查 ，有网格地方有物体
	 * 
	 * @param gx
	 * @param gridA
	 * @param gridB
	 * @param objectData
	 * @return 是否可以相连
	 */
	private static boolean verticalCheck(int gx, LinkObject.Grid gridA, LinkObject.Grid gridB, LinkObject[][] objectData) {
		boolean result = true;
		if (isGridOutBound(gridA, objectData) && isGridOutBound(gridB, objectData)) {
			return result;
		}
		int y_start;
		if (gridA.Y < gridB.Y) {
			y_start = gridA.Y;
		} else {
			y_start = gridB.Y;
		}
		int y_end;
		if (gridA.Y < gridB.Y) {
			y_end = gridB.Y;
		} else {
			y_end = gridA.Y;
		}
		for (int y = y_start + 1; y < y_end; y++) {
			if (!isGridOutBound(gx, y, objectData) && objectData[gx][y].isLive()) {
				result = false;
				break;
			}
		}
		return result;
	}

	private static boolean conerLineLinkCheck(LinkObject.Grid conerGrid, LinkObject.Grid grid, LinkObject[][] objectData) {
		// 是否可以在一条线上
		return lineLinkCheck(conerGrid, grid, objectData);
	}

	private static boolean isGridOutBound(int gridX, int gridY, LinkObject[][] objectData) {
		// X is bounded by the first dimension and Y by objectData[0], so the board is taken as
		// rectangular.
		return gridX < 0 || gridY < 0 || gridX >= objectData.length || gridY >= objectData[0].length;
	}

	private static boolean isGridOutBound(LinkObject.Grid grid, LinkObject[][] objectData) {
		return grid.X < 0 || grid.Y < 0 || grid.X >= objectData.length || grid.Y >= objectData[0].length;
	}

	// 有网格位置  有物体
	private static boolean twoConnerLineLinkCheck(LinkObject objA, LinkObject objB, LinkObject[][] objectData) {
		// gridA is whichever object has the smaller Y. From it, each direction is walked until a
		// live cell blocks, and each step is tried as the first corner. The second corner lines up
		// with gridB.
		LinkObject.Grid gridA;
		LinkObject.Grid gridB;
		if (objA.grid.Y < objB.grid.Y) {
			gridA = objA.grid;
			gridB = objB.grid;
		} else {
			gridB = objA.grid;
			gridA = objB.grid;
		}
		// 看是否可以从左边绕过去
		int gx = gridA.X - 1;
		int gy = gridA.Y;
		// Walks left to -1, one step off the board, so a path can turn around the edge; the first
		// live cell ends this direction.
		while (gx >= -1) {
			temGridA.X = gx;
			temGridA.Y = gy;

			if (isGridOutBound(temGridA, objectData) || !objectData[temGridA.X][temGridA.Y].isLive()) {
				// The second corner keeps the first corner's column and takes gridB's row; it must
				// be free too before both legs are tested.
				temGridB.X = gx;
				temGridB.Y = gridB.Y;
				if (isGridOutBound(temGridB, objectData) || !objectData[temGridB.X][temGridB.Y].isLive()) {
					// gridA to temGridA needs no check, because the walk stopped at the first live
					// cell. Only the two legs after it are tested.
					if (conerLineLinkCheck(temGridA, temGridB, objectData)) {
						if (conerLineLinkCheck(temGridB, gridB, objectData)) {
							System.out.println(" twoConnerLineLinkCheck iiiii temGridA =" + temGridA + "temGridB" + temGridB);
							return true;
						}
					}
				}
			} else {
				break;
			}
			gx--;
		}
		// Same walk to the right, ending one column past the board.
		gx = gridA.X + 1;
		while (gx <= objectData.length) {
			temGridA.X = gx;
			temGridA.Y = gy;
			if (isGridOutBound(temGridA, objectData) || !objectData[temGridA.X][temGridA.Y].isLive()) {
				temGridB.X = gx;
				temGridB.Y = gridB.Y;
				if (isGridOutBound(temGridB, objectData) || !objectData[temGridB.X][temGridB.Y].isLive()) {
					if (conerLineLinkCheck(temGridA, temGridB, objectData)) {
						if (conerLineLinkCheck(temGridB, gridB, objectData)) {
							System.out.println(" twoConnerLineLinkCheck iiiii temGridA =" + temGridA + "temGridB" + temGridB);
							return true;
						}
					}
				}
			} else {
				break;
			}
			gx++;
		}

		// Vertical walks move the first corner along gridA's column; the second corner takes
		// gridB's column in that row.
		gx = gridA.X;
		gy = gridA.Y - 1;
		while (gy >= -1) {
			temGridA.X = gx;
			temGridA.Y = gy;
			if (isGridOutBound(temGridA, objectData) || !objectData[temGridA.X][temGridA.Y].isLive()) {
				temGridB.X = gridB.X;
				temGridB.Y = gy;
				if (isGridOutBound(temGridB, objectData) || !objectData[temGridB.X][temGridB.Y].isLive()) {
					if (conerLineLinkCheck(temGridA, temGridB, objectData)) {
						if (conerLineLinkCheck(temGridB, gridB, objectData)) {
							System.out.println(" twoConnerLineLinkCheck iiiii temGridA =" + temGridA + "temGridB" + temGridB);
							return true;
						}
					}
				}
			} else {
				break;
			}
			gy--;
		}
		gx = gridA.X;
		gy = gridA.Y + 1;
		while (gy <= objectData[0].length) {
			temGridA.X = gx;
			temGridA.Y = gy;

			if (isGridOutBound(temGridA, objectData) || !objectData[temGridA.X][temGridA.Y].isLive()) {
				temGridB.X = gridB.X;
				temGridB.Y = gy;
				if (isGridOutBound(temGridB, objectData) || !objectData[temGridB.X][temGridB.Y].isLive()) {
					if (conerLineLinkCheck(temGridA, temGridB, objectData)) {
						if (conerLineLinkCheck(temGridB, gridB, objectData)) {
							System.out.println(" twoConnerLineLinkCheck iiiii temGridA =" + temGridA + "temGridB" + temGridB);
							return true;
						}
					}
				}
			} else {
				break;
			}
			gy++;
		}
		// After a success, temGridA and temGridB hold the two corners that enableLink reads.
		return false;
	}

	/**
	 * 是否可以单转折连接
	 * 
	 * @param gridA
	 * @param gridB
	 * @param objectData
	 * @return 是否可以连接
	 */
	private static boolean oneConerLineCheck(LinkObject.Grid gridA, LinkObject.Grid gridB, LinkObject[][] objectData) {
		boolean result = true;
		// First candidate corner: gridA's column and gridB's row. The second candidate swaps
		// these.
		temGridA.X = gridA.X;
		temGridA.Y = gridB.Y;
		// A corner qualifies only when it is empty or off the board; both legs are then tested
		// from it.
		if (isGridOutBound(temGridA, objectData) || !objectData[temGridA.X][temGridA.Y].isLive()) {
			boolean linkA = true;
			if (!conerLineLinkCheck(temGridA, gridA, objectData)) {
				linkA = false;
			}
			if (linkA) {
				if (!conerLineLinkCheck(temGridA, gridB, objectData)) {
					linkA = false;
				}
			}
			// Returns at once, so temGridA still holds this corner.
			if (linkA) {
				return result;
			}
		}
		temGridA.X = gridB.X;
		temGridA.Y = gridA.Y;
		if (isGridOutBound(temGridA, objectData) || !objectData[temGridA.X][temGridA.Y].isLive()) {

			if (!conerLineLinkCheck(temGridA, gridA, objectData)) {
				result = false;
			} else if (!conerLineLinkCheck(temGridA, gridB, objectData)) {
				result = false;
			}
		} else {

			result = false;
		}
		return result;
	}

	/**
	 * Segment between two aligned points with grid1 at the lower coordinate; isHeng marks equal Y,
	 * and len is the span in cells.
	 */
	public static class GridLine {
		public boolean isHeng;
		public LinkObject.Grid grid1;
		public LinkObject.Grid grid2;
		public int len;

		public GridLine(LinkObject.Grid grid1, LinkObject.Grid grid2) {
			if (grid1.Y == grid2.Y) {// y轴一样
				isHeng = true;
				if (grid1.X > grid2.X) {
					this.grid1 = grid2.clone();
					this.grid2 = grid1.clone();
				} else {
					this.grid1 = grid1.clone();
					this.grid2 = grid2.clone();
				}
				len = this.grid2.X - this.grid1.X;
			} else {
				isHeng = false;
				if (grid1.Y > grid2.Y) {
					this.grid1 = grid2.clone();
					this.grid2 = grid1.clone();
				} else {
					this.grid1 = grid1.clone();
					this.grid2 = grid2.clone();
				}
				len = this.grid2.Y - this.grid1.Y;
			}
		}
	}

	public static class LinkGridPoint {
		public static final int Type_Line = 1;
		public static final int Type_OneConner = 2;
		public static final int Type_TwoConner = 3;
		/**
		 * One of the Type_ constants after a successful check, 0 after clear.
		 */
		public int type;
		public ArrayList<GridLine> linkLines = new ArrayList<LinkLogic.GridLine>();

		private void clear() {
			linkLines.clear();
			type = 0;
		}

		/**
		 * Maps each point to the pixel centre of its cell. With startX 10 and gridWidth 40, column
		 * 2 gives 2*40+10+20 = 110 and the off-board column -1 gives -10.
		 */
		public LinkGridPoint clone(int startX, int startY, int gridWidth, int gridHeight) {
			LinkGridPoint copy = new LinkGridPoint();
			copy.type = type;
			for (GridLine line : linkLines) {
				// 把网格坐标转换为格子中心的像素坐标
				GridLine copyLine = new GridLine(new LinkObject.Grid(line.grid1.X * gridWidth + startX + gridWidth / 2, (line.grid1.Y * gridHeight + startY + gridHeight / 2)),
						new LinkObject.Grid(line.grid2.X * gridWidth + startX + gridWidth / 2, (line.grid2.Y * gridHeight + startY + gridHeight / 2)));
				copy.linkLines.add(copyLine);
			}
			return copy;
		}

	}
}
