/*
 * Tests GameBoard directly. board() fills an 18 by 11 matrix with empty cells and places chosen
 * tiles, and join() asks checkTwoPoint for a path. The tests then check which pairs join and where
 * the path's middle segment runs. The last test replays one match per level from a saved board and
 * checks where the remaining tiles slide.
 */
package com.elvetra.pikachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.elvetra.pikachu.gameboards.GameBoard;
import com.elvetra.pikachu.gameboards.MyLine;
import com.elvetra.pikachu.gameobject.PikachuObject;
import com.elvetra.pikachu.gameobject.Point;

import org.junit.Test;

/**
 * The path rule of checkTwoPoint and the level shifts that follow a match.
 */
public class GameBoardRulesTest extends GameTestBase {

	/** An empty 18x11 board holding only the given x, y, image triples. */
	private GameBoard board(int... tiles) {
		// The play area is columns 1 to 16 and rows 1 to 9, with a ring of cells at x 0 and 17 and
		// y 0 and 10 that paths may run through.
		Point[][] matrix = new Point[18][11];
		// Image 0 is the empty, passable cell.
		for (int x = 0; x < 18; x++)
			for (int y = 0; y < 11; y++)
				matrix[x][y] = new Point(0, -1);
		// Each triple gives x, y and image, with the pikaButtons index left at -1.
		for (int i = 0; i < tiles.length; i += 3)
			matrix[tiles[i]][tiles[i + 1]] = new Point(tiles[i + 2], -1);
		world.getBoard().setMatrix(matrix);
		return world.getBoard();
	}

	private MyLine join(GameBoard board, int x1, int y1, int x2, int y2) {
		return board.checkTwoPoint(new Point(x1, y1), new Point(x2, y2));
	}

	@Test
	public void sameCellDifferentImagesAndWalledPairsDoNotJoin() {
		start();
		// Two 1s on one diagonal and two 2s on the other wall each other in, because any path
		// would have to leave a tile through a cell of the other pair; the 3 at (8,5) has no
		// partner.
		GameBoard board = board(5, 5, 1, 6, 6, 1, 6, 5, 2, 5, 6, 2, 8, 5, 3);
		assertNull(join(board, 5, 5, 5, 5));
		// Different images never join, even with (7,5) free between them.
		assertNull(join(board, 6, 5, 8, 5));
		assertNull(join(board, 5, 5, 6, 6));
		assertNull(join(board, 6, 5, 5, 6));
	}

	@Test
	public void pathsInsideTheBox() {
		start();
		GameBoard board = board(2, 2, 1, 2, 6, 1, 4, 8, 2, 9, 8, 2, 11, 2, 3, 14, 5, 3);
		// On a straight column the middle segment is the whole line and ends at the second tile.
		MyLine column = join(board, 2, 2, 2, 6);
		assertEquals(new Point(2, 6), column.p2);
		assertNotNull(join(board, 4, 8, 9, 8));
		MyLine bend = join(board, 11, 2, 14, 5);
		// With one bend, p2 is the corner (14,2), which lies on the first tile's row and the
		// second tile's column.
		assertEquals(new Point(14, 2), bend.p2);

		// 9s on both corners force two bends, and the middle segment is expected along row 3, from
		// (11,3) to (14,3).
		board = board(11, 2, 3, 14, 5, 3, 14, 2, 9, 11, 5, 9);
		MyLine twoBends = join(board, 11, 2, 14, 5);
		assertEquals(new Point(11, 3), twoBends.p1);
		assertEquals(new Point(14, 3), twoBends.p2);
		// Also filling x 12 to 13 on rows 3 and 4 leaves no route of three lines.
		board = board(11, 2, 3, 14, 5, 3, 14, 2, 9, 11, 5, 9, 12, 3, 9, 12, 4, 9, 13, 3, 9, 13, 4, 9);
		assertNull(join(board, 11, 2, 14, 5));
	}

	@Test
	public void pathsAroundTheOutsideRing() {
		start();
		// Blocked at (5,9), the pair is expected to take its middle segment along row 10, outside
		// the play area; the other lines expect row 0 and columns 0 and 17.
		assertEquals(10, join(board(3, 9, 1, 7, 9, 1, 5, 9, 9), 3, 9, 7, 9).p1.y);
		assertEquals(0, join(board(3, 1, 1, 7, 1, 1, 5, 1, 9, 3, 2, 9, 7, 2, 9), 3, 1, 7, 1).p1.y);
		assertEquals(0, join(board(1, 3, 1, 1, 7, 1, 1, 5, 9, 2, 3, 9, 2, 7, 9), 1, 3, 1, 7).p1.x);
		assertEquals(17, join(board(16, 3, 1, 16, 7, 1, 16, 5, 9), 16, 3, 16, 7).p1.x);
	}

	/**
	 * Each row: level, the two tiles tapped, the board, then the cells and images expected after
	 * the match.
	 */
	@Test
	public void levelsShiftTilesIntoTheEmptiedCells() {
		// Level 2 moves a column's tiles up into the emptied cell, level 3 moves them down, level
		// 4 right, level 5 left, level 6 toward the middle columns and level 7 outward from them.
		// In the last case the tile at (9,5) moves once per removed cell and ends at (11,5).
		int[][][] cases = {
				{ { 2, 5, 3, 10, 3 }, { 5, 1, 7, 5, 2, 8, 5, 3, 1, 10, 3, 1, 14, 1, 7, 14, 2, 8 },
						{ 5, 3, 8, 5, 2, 7, 5, 1, 0, 10, 3, 0 } },
				{ { 3, 5, 7, 10, 7 }, { 5, 9, 7, 5, 8, 8, 5, 7, 1, 10, 7, 1, 14, 9, 7, 14, 8, 8 },
						{ 5, 7, 8, 5, 8, 7, 5, 9, 0, 10, 7, 0 } },
				{ { 4, 3, 5, 3, 9 }, { 1, 5, 7, 2, 5, 8, 3, 5, 1, 3, 9, 1, 1, 1, 7, 2, 1, 8 },
						{ 3, 5, 8, 2, 5, 7, 1, 5, 0, 3, 9, 0 } },
				{ { 5, 14, 5, 14, 1 }, { 16, 5, 7, 15, 5, 8, 14, 5, 1, 14, 1, 1, 16, 9, 7, 15, 9, 8 },
						{ 14, 5, 8, 15, 5, 7, 16, 5, 0, 14, 1, 0 } },
				{ { 6, 3, 5, 12, 5 }, { 1, 5, 7, 2, 5, 8, 3, 5, 1, 12, 5, 1, 13, 5, 8, 14, 5, 7 },
						{ 3, 5, 8, 2, 5, 7, 1, 5, 0, 12, 5, 8, 13, 5, 7, 14, 5, 0 } },
				{ { 7, 12, 3, 3, 5 }, { 3, 5, 1, 4, 5, 7, 5, 5, 8, 12, 3, 1, 11, 3, 7, 10, 3, 8 },
						{ 12, 3, 7, 11, 3, 8, 10, 3, 0, 3, 5, 7, 4, 5, 8, 5, 5, 0 } },
				{ { 7, 10, 5, 12, 5 }, { 9, 5, 7, 10, 5, 1, 12, 5, 1, 9, 1, 7 },
						{ 9, 5, 0, 10, 5, 0, 11, 5, 7, 12, 5, 0 } } };
		for (int[][] shift : cases) {
			clearPreferences();
			startSaved(shift[0][0], shift[1]);
			pair(shift[0][1], shift[0][2], shift[0][3], shift[0][4]);
			int[] expected = shift[2];
			for (int i = 0; i < expected.length; i += 3) {
				int x = expected[i], y = expected[i + 1];
				String where = "level " + shift[0][0] + " at " + x + "," + y;
				assertEquals(where, expected[i + 2], image(x, y));
				if (expected[i + 2] > 0) {
					PikachuObject tile = tile(x, y);
					assertEquals(where, new Point(x, y), tile.getMatrixPoint());
					// Tiles sit 55 units apart, with the board 70 units in from the left, so
					// column 5 lies at x 345.
					assertEquals(where, 70 + x * 55, tile.position.x, 0);
					assertEquals(where, y * 55, tile.position.y, 0);
				}
			}
		}
	}
}
