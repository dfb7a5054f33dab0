/*
 * Runs a pair-matching tile board: a grid with a one-cell empty border whose Point cells hold an
 * image index in x (0 when open) and a tile's index in pikaButtons in y, beside pointArr, which
 * lists the tiles of each image. createNewMatrix or rePlayGameWithLastSave must run before render
 * or any path check, and reRandomNewMatrix reshuffles an existing board. A touch release selects
 * tiles, and checkTwoPoint joins two same-image tiles by at most three straight legs through open
 * cells, leaving fading line sprites. A match clears both cells after a fade and shifts tiles
 * according to the level. checkCanScoreAgain then looks for a remaining move, which leads to a
 * reshuffle, game over or the next level, while isCheckCanScore keeps the path checks silent
 * during such searches.
 */
package com.elvetra.pikachu.gameboards;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.elvetra.pikachu.configuration.Settings;
import com.elvetra.pikachu.gameobject.GameObject;
import com.elvetra.pikachu.gameobject.LineObject;
import com.elvetra.pikachu.gameobject.ListPoint;
import com.elvetra.pikachu.gameobject.PikachuObject;
import com.elvetra.pikachu.gameobject.Point;
import com.elvetra.pikachu.gameworld.GameState;
import com.elvetra.pikachu.gameworld.GameWorld;
import com.elvetra.pikachu.helper.AssetLoader;
import com.elvetra.pikachu.tween.SpriteAccessor;

import java.util.ArrayList;
import java.util.Random;

public class GameBoard {
	/**
	 * Horizontal pixel offset of the grid: a cell is drawn at x pixels marginLeft + x * widthPika
	 * and y pixels y * heightPika.
	 */
	int marginLeft = 70;
	private boolean canGoNext = false;
	private TweenCallback cbSetupBoard;
	private TweenCallback cbToMenuScreen;
	private TweenCallback setInitialOkSprites;
	private TweenCallback setStaticSprites;
	/**
	 * Touch lock: while set, checkButtonMatrixPointByTouchUp skips touched tiles.
	 */
	public boolean isCheckTwoPoint = false;
	/**
	 * pointArr gets imgNumber + 1 lists so that image indexes can be used directly as array
	 * indexes; createMatrix accepts only indexes 1 to 36.
	 */
	int imgNumber = 37;

	private Rectangle rectangle;

	/**
	 * Grid size including the empty border: x runs from 0 to row-1 and y from 0 to col-1, and
	 * tiles sit at 1..row-2 by 1..col-2.
	 */
	private int row;
	private int col;

	/**
	 * Each cell's Point stores the image index in x (0 means open) and the tile's index in
	 * pikaButtons in y (-1 means none); a match sets only x to 0.
	 */
	private Point[][] matrixObjects;

	private MyLine line;
	private GameWorld world;

	/**
	 * Matrix coordinates of the first and second selected tiles, null when none; the match
	 * callback and the level shifts read them.
	 */
	private Point p1 = null;
	private Point p2 = null;

	/**
	 * Indexes in pikaButtons of the tiles showing a hint, -1 when none; both are cleared when
	 * either hinted tile is matched.
	 */
	public int currentHint1 = -1;
	public int currentHint2 = -1;

	/**
	 * A pair known to connect, found by checkCanScoreAgain and kept current through level shifts
	 * by setPointCheckCanMove; it tells a later match whether a fresh search is needed.
	 */
	public Point currentP1;
	public Point currentP2;
	/**
	 * Image index of an open cell; the path checks treat any larger index as blocked.
	 */
	private int notBarrier = 0;
	/**
	 * Search mode: while set, the path checks only test and add no line sprites.
	 */
	private boolean isCheckCanScore = false;
	
	/**
	 * Every tile built for the current board, matched ones included; a tile's list index is what
	 * the matrix cells store in y.
	 */
	public ArrayList<PikachuObject> pikaButtons = new ArrayList<PikachuObject>();
	/**
	 * Fading line sprites of the last path found, cleared when a new first selection starts.
	 */
	private ArrayList<LineObject> arrLines = new ArrayList<LineObject>();
	/**
	 * One list per image index of the tiles with that image, used to search for pairs and to
	 * reshuffle.
	 */
	ListPoint[] pointArr;

	/**
	 * Cell size in pixels; the constructor shrinks it on short screens.
	 */
	int widthPika = 55;
	int heightPika = 55;
	/**
	 * textHor is used for legs along y and textVer for legs along x.
	 */
	private TextureRegion textVer, textHor;

	/**
	 * Indexes in pikaButtons of the first and second selection, -1 when none.
	 */
	private int currentIndex1, currentIndex2;
	/**
	 * Pairs still on the board; each match lowers it by one, and zero ends the level.
	 */
	int totalPika; // chia 2 moi ra cap





	/**
	 * Only sets sizes and textures: matrixObjects stays unset here, and render and the path checks
	 * need it.
	 */
	public GameBoard(GameWorld world, int row, int col) {
		// Shrinks the cells so that ten of them fit in gameHeight - 90; for example, a height of
		// 540 gives 450 / 10 = 45-pixel cells.
		if(world.gameHeight - 90 < 550){
			widthPika =  (int) ((world.gameHeight - 90)/10f);
			heightPika = (int) ((world.gameHeight - 90)/10f);

		}
		textVer = AssetLoader.platform1;
		textHor = AssetLoader.platform2;
		currentIndex1 = -1;
		currentIndex2 = -1;
		// Half the inner cells; for example, row 18 and col 11 give 16 * 9 / 2 = 72 pairs.
		totalPika = ((row - 2) * (col - 2)) / 2;

		this.row = row;
		this.col = col;

		this.world = world;
		System.out.println(row+","+col);

	}


	public Rectangle getRectangle() {
		return rectangle;
	}

	public void setRectangle(Rectangle rectangle) {
		this.rectangle = rectangle;
	}

	public void update(float delta) {
		for (int i = 0; i < pikaButtons.size(); i++) {
			pikaButtons.get(i).update(delta);
		}
		for (int i = 0; i < arrLines.size(); i++) {
			arrLines.get(i).update(delta);
		}

	}

	/**
	 * Draws in three layers so that backgrounds sit under every tile and path lines sit on top;
	 * the background pass walks from the highest y down, x ascending.
	 */
	public void render(SpriteBatch batch, ShapeRenderer shapeRenderer) {
		for (int j = col - 2; j >= 1; j--) {
			for (int i = 1; i < row - 1; i++) {
				if (matrixObjects[i][j].y >= 0) {
					pikaButtons.get(matrixObjects[i][j].y).renderBackground(batch, shapeRenderer);
				}
			}
		}
		
		for (int i = 0; i < pikaButtons.size(); i++) {
			pikaButtons.get(i).render(batch, shapeRenderer);
		}
		

		for (int i = 0; i < arrLines.size(); i++) {
			arrLines.get(i).render(batch, shapeRenderer);
		}
	}

	/**
	 * Prints each inner row's image indexes to the console, highest y first, three characters per
	 * cell.
	 */
	public void showMatrix() {
		System.out.println();
		for (int j = col - 2; j >= 1; j--) {
			for (int i = 1; i < row - 1; i++) {
				System.out.printf("%3d", matrixObjects[i][j].x);
			}
			System.out.println();
		}
	}

	/**
	 * True when every cell strictly between y1 and y2 in column x is open. The end cells are not
	 * checked, so adjacent or equal y values pass; for example, y1 2 and y2 5 check y 3 and 4.
	 */
	private boolean checkLineX(int y1, int y2, int x) {
		int min = Math.min(y1, y2);
		int max = Math.max(y1, y2);
		for (int y = min + 1; y < max; y++) {
			if (matrixObjects[x][y].x > notBarrier) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Same test along row y between x1 and x2.
	 */
	private boolean checkLineY(int x1, int x2, int y) {
		int min = Math.min(x1, x2);
		int max = Math.max(x1, x2);
		for (int x = min + 1; x < max; x++) {
			if (matrixObjects[x][y].x > notBarrier) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Looks for a two-turn path inside the band of rows between the points: along the smaller-y
	 * point's column to row y, across that row, then along the other point's column. Rows are
	 * tried from the smaller y upward, and the first fit wins. For example, (2,3) and (5,6) first
	 * try y 3, which needs cell (5,3) open, (3,3) and (4,3) open, and (5,4) and (5,5) open.
	 * Returns the row, or -1 when none fits.
	 */
	private int checkRectX(Point p1, Point p2) {
		Point pMinY = p1;
		Point pMaxY = p2;
		if (p1.y > p2.y) {
			pMinY = p2;
			pMaxY = p1;
		}
		for (int y = pMinY.y; y <= pMaxY.y; y++) {
			// A filled cell in the first column ends the search, because every later row would
			// have to pass through it.
			if (y > pMinY.y && matrixObjects[pMinY.x][y].x > notBarrier) {
				return -1;
			} else {
				// The turning cell in the far column must be open, except at the far point's own
				// row, where that cell is the point itself.
				if (matrixObjects[pMaxY.x][y].x == notBarrier || y == pMaxY.y) {
					if (checkLineY(pMinY.x, pMaxY.x, y)) {
						if (checkLineX(y, pMaxY.y, pMaxY.x)) {
							drawMultiLines(new Point(pMinY.x, pMinY.y), new Point(pMinY.x, y),
									new Point(pMaxY.x, y), new Point(pMaxY.x, pMaxY.y));
							return y;
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Mirror of checkRectX using columns: along the smaller-x point's row to column x, along that
	 * column, then along the other point's row. Returns x, or -1 when none fits.
	 */
	private int checkRectY(Point p1, Point p2) {
		Point pMinX = p1;
		Point pMaxX = p2;
		if (p1.x > p2.x) {
			pMinX = p2;
			pMaxX = p1;
		}
		for (int x = pMinX.x; x <= pMaxX.x; x++) {
			if (x > pMinX.x && matrixObjects[x][pMinX.y].x > notBarrier) {
				return -1;
			} else {
				if (matrixObjects[x][pMaxX.y].x == notBarrier || x == pMaxX.x) {
					if (checkLineX(pMinX.y, pMaxX.y, x)) {
						if (checkLineY(x, pMaxX.x, pMaxX.y)) {
							drawMultiLines(new Point(pMinX.x, pMinX.y), new Point(x, pMinX.y),
									new Point(x, pMaxX.y), new Point(pMaxX.x, pMaxX.y));
							return x;
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Looks for a U-shaped path outside the band of rows: type 1 tries rows beyond the larger y,
	 * and type -1 tries rows below the smaller y. The point on the far side of the walk must first
	 * run along its own column to the other point's row, and x and check select that column and
	 * row. Rows are then tried outward while both columns are open, and the first row whose span
	 * between the columns is open is returned; otherwise the result is -1.
	 */
	private int checkMoreLineX(Point p1, Point p2, int type) {
		Point pMinY = p1;
		Point pMaxY = p2;
		if (p1.y > p2.y) {
			pMinY = p2;
			pMaxY = p1;
		}
		int y = pMaxY.y + type;
		int x = pMinY.x;
		int check = pMaxY.y;
		if (type == -1) {
			check = pMinY.y;
			y = pMinY.y + type;
			x = pMaxY.x;
		}

		// With equal rows, the cell at (x, check) is a point itself, so the corner test is
		// skipped.
		if (matrixObjects[x][check].x == notBarrier || pMinY.y == pMaxY.y) {
			if (checkLineX(pMinY.y, pMaxY.y, x)) {
				// Both columns must be open at row y, or one of the points could not reach it; the
				// all-empty border row ends the walk at the latest.
				while (matrixObjects[pMinY.x][y].x == notBarrier && matrixObjects[pMaxY.x][y].x == notBarrier) {
					if (checkLineY(pMinY.x, pMaxY.x, y)) {

						drawMultiLines(new Point(pMinY.x, pMinY.y),
								new Point(pMinY.x, y), new Point(pMaxY.x, y), new Point(pMaxY.x, pMaxY.y));

						return y;
					}
					y += type;

				}
			}
		}
		return -1;
	}

	/**
	 * The same search turned on its side: type 1 tries columns right of the larger x, and type -1
	 * tries columns left of the smaller x. Here y holds the far-side point's corner column, and
	 * check holds the row that point runs along.
	 */
	private int checkMoreLineY(Point p1, Point p2, int type) {
		Point pMinX = p1;
		Point pMaxX = p2;
		if (p1.x > p2.x) {
			pMinX = p2;
			pMaxX = p1;
		}
		int x = pMaxX.x + type;
		int check = pMinX.y;
		int y = pMaxX.x;

		if (type == -1) {
			check = pMaxX.y;
			x = pMinX.x + type;
			y = pMinX.x;
		}

		if (matrixObjects[y][check].x == notBarrier || pMinX.x == pMaxX.x) {
			if (checkLineY(pMinX.x, pMaxX.x, check)) {
				while (matrixObjects[x][pMinX.y].x == notBarrier && matrixObjects[x][pMaxX.y].x == notBarrier) {
					if (checkLineX(pMinX.y, pMaxX.y, x)) {
						drawMultiLines(new Point(pMinX.x, pMinX.y), new Point(x, pMinX.y),
								new Point(x, pMaxX.y), new Point(pMaxX.x, pMaxX.y));
						return x;
					}
					x += type;
				}
			}
		}
		return -1;
	}

	/**
	 * Decides whether two cells can be joined by at most three straight legs through open cells.
	 * It tries, in order, a straight column, a straight row, two-turn paths inside the band (rows,
	 * then columns), and paths leaving it (beyond the larger y, below the smaller y, right, then
	 * left). The first fit wins. Returns the middle leg's endpoints, or the two points for a
	 * straight line, and null when nothing fits.
	 */
	public MyLine checkTwoPoint(Point p1, Point p2) {
		if (p1.equals(p2)) {
			return null;
		}
		// Cells keep the image index in x, so a different x means different pictures and no match.
		if (matrixObjects[p1.x][p1.y].x != matrixObjects[p2.x][p2.y].x) {
			return null;
		}
		if (p1.x == p2.x && checkLineX(p1.y, p2.y, p1.x)) {
			int min = Math.min(p1.y, p2.y);
			int max = Math.max(p1.y, p2.y);
			// In search mode the straight cases add no sprite; the turning cases follow the same
			// rule through drawMultiLines.
			if(!isCheckCanScore){
				LineObject lineNow = new LineObject(world, marginLeft + p1.x * widthPika + widthPika / 2, heightPika * (min)
						+ heightPika / 2, 5, heightPika * (max - min), textHor, new Point(0, 0));
				arrLines.add(lineNow);
				lineNow.fadeOut(0.3f, 0);
			}
			return new MyLine(p1, p2);
		}
		if (p1.y == p2.y && checkLineY(p1.x, p2.x, p1.y)) {
			int min = Math.min(p1.x, p2.x);
			int max = Math.max(p1.x, p2.x);
			if(!isCheckCanScore){
				LineObject lineNow = new LineObject(world, marginLeft + widthPika * (min) + widthPika / 2,
						p1.y * heightPika + heightPika / 2, widthPika * (max - min), 5, textVer, new Point(0, 0));
				arrLines.add(lineNow);
				lineNow.fadeOut(0.3f, 0);
			}

			return new MyLine(p1, p2);
		}
		// With no straight line, paths inside the band are tried before paths that go outside it.
		int t = checkRectX(p1, p2);
		if (t != -1) {

			return new MyLine(new Point(p1.x, t), new Point(p2.x, t));
		}
		t = checkRectY(p1, p2);
		if (t != -1) {
			return new MyLine(new Point(t, p1.y), new Point(t, p2.y));
		}
		t = checkMoreLineX(p1, p2, 1);
		if (t != -1) {

			return new MyLine(new Point(p1.x, t), new Point(p2.x, t));
		}
		t = checkMoreLineX(p1, p2, -1);
		if (t != -1) {
			return new MyLine(new Point(p1.x, t), new Point(p2.x, t));
		}
		t = checkMoreLineY(p1, p2, 1);
		if (t != -1) {
			return new MyLine(new Point(t, p1.y), new Point(t, p2.y));
		}
		t = checkMoreLineY(p1, p2, -1);
		if (t != -1) {
			return new MyLine(new Point(t, p1.y), new Point(t, p2.y));
		}
		return null;
	}

	/**
	 * Regenerates until some pair is connectable; checkCanScoreAgain also stores that pair as the
	 * hint. Each retry recurses. Selection and hint are reset because the old tiles are dropped.
	 */
	public void createNewMatrix() {
		pikaButtons.clear();
		resetSelectionAndHint();
		createMatrix();
		// Search mode keeps the trial paths of checkCanScoreAgain from adding sprites; each retry
		// sets it again, and it is cleared only once a move exists.
		isCheckCanScore = true;
		if(!checkCanScoreAgain()){
			createNewMatrix();
		}else{
			isCheckCanScore = false;
		}
	}
	
	/**
	 * Shuffles the remaining tiles over the cells they occupy, repeating until some pair connects,
	 * then prints the board. totalPika is kept, because the same tiles are placed again.
	 */
	public void reRandomNewMatrix() {
		createFromCurrentList();
		isCheckCanScore = true;
		resetSelectionAndHint();
		if(!checkCanScoreAgain()){
			reRandomNewMatrix();
		}else{
			isCheckCanScore = false;
			showMatrix();
		}
	}

	private void resetSelectionAndHint() {
		currentHint1 = -1;
		currentHint2 = -1;
		currentIndex1 = -1;
		currentIndex2 = -1;
		p1 = null;
		p2 = null;
	}
	/**
	 * Deals the remaining tiles onto the currently occupied cells in random order. Cell positions
	 * and per-image counts come from pointArr, every inner cell is cleared, and pairs of one image
	 * are dealt onto random positions. pikaButtons is rebuilt, so any tile index stored before
	 * this call is stale.
	 */
	private void createFromCurrentList() {
		for (int j = col - 2; j >= 1; j--) {
			for (int i = 1; i < row - 1; i++) {
				matrixObjects[i][j] = new Point(0, -1);
			}
		}
		Random rand = new Random();
		pikaButtons.clear();
		TextureRegion currentImageNow ;
		int[] imgArr = new int[imgNumber+1];
		int rand1;
		ArrayList<Integer> currentPikaList = new ArrayList<Integer>();
		int totalDouble = 0;
		ArrayList<GameObject> listPoint = new ArrayList<GameObject>();
		// listPoint collects the tiles listed in pointArr, whose matrixPoint gives the cells to
		// refill; imgArr records how many tiles of each image to restore.
		for(int k = 0;k < pointArr.length;k++){
			if(pointArr[k].gameObjects.size() > 0){
				for(int n = 0;n < pointArr[k].gameObjects.size();n++){
					listPoint.add(pointArr[k].gameObjects.get(n));
				}
				currentPikaList.add(k);
				
				imgArr[k] = pointArr[k].gameObjects.size();
				totalDouble += pointArr[k].gameObjects.size();
			}
			// Emptied so that the placements below can be counted per image against imgArr.
			pointArr[k].gameObjects.clear();
		}
		// only picks that place a pair count towards the total
		int i = 0;
		do {

			Integer imgIndex  ;

				imgIndex = currentPikaList.get(rand.nextInt(currentPikaList.size()));

			currentImageNow = getImageWithIndex(imgIndex);
			// For example, image 3 with 2 tiles and image 7 with 4 tiles give totalDouble 6, so
			// three pair placements are made.
			if(pointArr[imgIndex].gameObjects.size() < imgArr[imgIndex]){
				for (int j = 0; j < 2; j++) {
					// If listPoint is empty, nextInt throws and the catch skips that placement.
					try {
						rand1 = rand.nextInt(listPoint.size());

						matrixObjects[listPoint.get(rand1).matrixPoint.x][listPoint.get(rand1).matrixPoint.y] = new Point(
								imgIndex, pikaButtons.size());


						PikachuObject pika = new PikachuObject(world, marginLeft + listPoint.get(rand1).matrixPoint.x * widthPika,
								listPoint.get(rand1).matrixPoint.y * heightPika, widthPika, heightPika, currentImageNow, Color.CLEAR,
								listPoint.get(rand1).matrixPoint, GameObject.Shape.RECTANGLE);
						pika.pikaIndex = imgIndex;
						pikaButtons.add(pika);
						pointArr[imgIndex].gameObjects.add(pika);
						listPoint.remove(rand1);
					
					} catch (Exception e) {
						continue;
					}
				}
				if(pointArr[imgIndex].gameObjects.size() >= imgArr[imgIndex]){
					// imgIndex is an Integer, so this calls remove(Object) and drops the image
					// value from the list, not the element at that position.
					currentPikaList.remove(imgIndex);
				}
				i++;
			}

		} while (i < totalDouble / 2);

	}

	/**
	 * Rebuilds the board from the saved string: space-separated image indexes, one per inner cell,
	 * in render order (highest y first, x ascending). Values of 0 or less leave the cell empty.
	 * Per-image lists are rebuilt, and the search for a move stores the restored board's hint pair.
	 */
	public void rePlayGameWithLastSave() {
		totalPika = 0;
		pikaButtons.clear();
		TextureRegion currentImageNow ;
		String maxtrixGet = AssetLoader.getMaxtrix();
		matrixObjects = new Point[row][col];
		// The empty border ring lets paths run around the edge of the board.
		for (int i = 0; i < col; i++) {
			matrixObjects[0][i] = matrixObjects[row - 1][i] = new Point(0, -1);
		}
		for (int i = 0; i < row; i++) {
			matrixObjects[i][0] = matrixObjects[i][col - 1] = new Point(0, -1);
		}

		pointArr = new ListPoint[imgNumber + 1];
		for (int i = 0; i < imgNumber + 1; i++) {
			pointArr[i] = new ListPoint();
		}
		Integer imgIndex  ;
		String[] parts =maxtrixGet.split(" ");
		int key = 0;
		// Reads tokens in the order that render and showMatrix walk the grid; key advances once
		// per inner cell, so the string needs (row-2)*(col-2) tokens.
		for (int j = col - 2; j >= 1; j--) {
			for (int i = 1; i < row - 1; i++) {
				imgIndex = Integer.parseInt(parts[key]);
				key++;
				if (imgIndex > 0) {
					currentImageNow = getImageWithIndex(imgIndex);
					matrixObjects[i][j] = new Point(imgIndex, pikaButtons.size());

					PikachuObject pika = new PikachuObject(world,
							marginLeft + widthPika * i, heightPika * j, widthPika, heightPika, currentImageNow, Color.CLEAR,
							new Point(i, j), GameObject.Shape.RECTANGLE);
					pika.pikaIndex = imgIndex;
					pikaButtons.add(pika);

					pointArr[imgIndex].gameObjects.add(pika);
					totalPika++;
				}else{
					matrixObjects[i][j] = new Point(0, -1);
				}

			}
		}
		// Counted tiles become pairs; for example, 40 restored tiles leave 20 pairs.
		totalPika = totalPika / 2;
		// Search mode keeps the move search from drawing; if a pair is found, it becomes currentP1
		// and currentP2.
		isCheckCanScore = true;
		checkCanScoreAgain();
		isCheckCanScore = false;

	}
	/**
	 * Deals a fresh random board: resets the pair count to half the inner cells, sets up the empty
	 * border, and puts each drawn image on two random free cells. With at most maxDouble tiles for
	 * each of the 36 accepted images, at most 72 pairs fit, so the loop can finish only when
	 * totalPika is 72 or less.
	 */
	private void createMatrix() {
		totalPika = ((row - 2) * (col - 2)) / 2;
		matrixObjects = new Point[row][col];
		for (int i = 0; i < col; i++) {
			matrixObjects[0][i] = matrixObjects[row - 1][i] = new Point(0, -1);
		}
		for (int i = 0; i < row; i++) {
			matrixObjects[i][0] = matrixObjects[i][col - 1] = new Point(0, -1);
		}
		Random rand = new Random();

		int rand1;
		int maxDouble = 4;
		pointArr = new ListPoint[imgNumber + 1];
		for (int i = 0; i < imgNumber + 1; i++) {
			pointArr[i] = new ListPoint();
		}
		TextureRegion currentImageNow ;
		ArrayList<Point> listPoint = new ArrayList<Point>();
		for (int i = 1; i < row - 1; i++) {
			for (int j = 1; j < col - 1; j++) {
				listPoint.add(new Point(i, j));
			}
		}
		Integer imgIndex  ;

		Point pik;
		// only picks that place a pair count towards the total
		int i = 0;
		do {
			// nextInt(imgNumber) + 1 gives 1 to 37; the test below accepts only 1 to 36, and only
			// while the image has fewer than maxDouble tiles.
			imgIndex = rand.nextInt(imgNumber) + 1;

				if (pointArr[imgIndex].gameObjects.size() < maxDouble && imgIndex <= 36 && imgIndex >= 1) {
					currentImageNow = getImageWithIndex(imgIndex);
				
					for (int j = 0; j < 2; j++) {
						try {

							// Stops placing once no free cell is left.
							if (listPoint.size() < 1) {
								break;
							} else {
								rand1 = rand.nextInt(listPoint.size());
							}
							pik = listPoint.get(rand1);

							matrixObjects[pik.x][pik.y] = new Point(imgIndex, pikaButtons.size());


							PikachuObject pika = new PikachuObject(world, marginLeft + pik.x * widthPika, pik.y * heightPika, widthPika,
									heightPika, currentImageNow, Color.CLEAR, listPoint.get(rand1), GameObject.Shape.RECTANGLE);
							pika.pikaIndex = imgIndex;
							pikaButtons.add(pika);
					
							pointArr[imgIndex].gameObjects.add(pika);
							listPoint.remove(rand1);
						} catch (Exception e) {
							continue;
						}
					}
					i++;
				}

		} while (i < totalPika);
	}

	/**
	 * Draws the three legs of a turning path; drawLine skips legs of zero length, and nothing is
	 * drawn in search mode.
	 */
	public void drawMultiLines(Point point1, Point point2, Point point3, Point point4) {
		if (!isCheckCanScore ) {
			drawLine(point1, point2);
			drawLine(point2, point3);
			drawLine(point3, point4);
			
		}

	}

	/**
	 * Adds one fading sprite joining two cell centres: a pair with the same x gets a vertical
	 * strip 5 wide, otherwise a horizontal strip 5 tall. The length is the span plus 5, the
	 * strip's thickness, so legs overlap at corners. With 55-pixel cells, (2,3) to (2,6) starts at
	 * x 70+110+27=207 and y 165+27=192, with height 3*55+5=170.
	 */
	public void drawLine(Point point1, Point point2) {
		if (point1.x == point2.x && point1.y == point2.y) {
			return;
		}
		if (point1.x == point2.x) {

			int min = Math.min(point1.y, point2.y);
			int max = Math.max(point1.y, point2.y);
			LineObject lineNow = new LineObject(world, marginLeft + point1.x * widthPika + widthPika / 2,
					heightPika * (min) + heightPika / 2, 5, heightPika * (max - min) + 5,
					textHor, new Point(0, 0));
			arrLines.add(lineNow);
			lineNow.fadeOut(0.3f, 0);
		} else {

			int min = Math.min(point1.x, point2.x);
			int max = Math.max(point1.x, point2.x);
			LineObject lineNow = new LineObject(world, marginLeft + widthPika * (min) + widthPika / 2,
					point1.y * heightPika + heightPika / 2, widthPika * (max - min) + 5, 5, textVer,
					new Point(0, 0));
			arrLines.add(lineNow);
			lineNow.fadeOut(0.3f, 0);
		}
	}

	public int getRow() {
		return row;
	}

	/**
	 * The scans use row and col as matrix bounds, so they must match matrixObjects; this setter
	 * does not rebuild the matrix.
	 */
	public void setRow(int row) {
		this.row = row;
	}

	public int getCol() {
		return col;
	}

	public void setCol(int col) {
		this.col = col;
	}

	/**
	 * Returns the live array, so writes through it change the board directly, as the shift methods
	 * do.
	 */
	public Point[][] getMatrix() {
		return matrixObjects;
	}

	public void setMatrix(Point[][] matrix) {
		this.matrixObjects = matrix;
	}

	/**
	 * Tries every pair within each image's list, by image index and then by list order, and stores
	 * the first connecting pair in currentP1 and currentP2. Callers set isCheckCanScore first so
	 * that the trials draw nothing. An image with 4 tiles costs 6 checkTwoPoint calls. Returns
	 * false without touching the stored pair when nothing connects.
	 */
	public boolean checkCanScoreAgain() {
		for (int k = 0; k < pointArr.length; k++) {
			if (pointArr[k].gameObjects.size() > 0) {
				for (int i = 0; i < pointArr[k].gameObjects.size(); i++) {
					for (int j = i + 1; j < pointArr[k].gameObjects.size(); j++) {
						MyLine checkLine = checkTwoPoint(pointArr[k].gameObjects.get(i).matrixPoint,
								pointArr[k].gameObjects.get(j).matrixPoint);
						if (checkLine != null) {
							this.currentP1 = pointArr[k].gameObjects.get(i).matrixPoint;
							this.currentP2 = pointArr[k].gameObjects.get(j).matrixPoint;
							return true;
						}
					}
				}
			}

		}

		return false;
	}

	/**
	 * Level 2 shift: closes the gap at each matched cell by moving every cell with a smaller y one
	 * step toward a larger y in that column. Each moved tile gets a new matrixPoint and pixel y,
	 * and the hint pair is updated if the tile was part of it.
	 */
	private void moveUpPika() {
		// The match with the smaller y is shifted first, because that shift touches only cells at
		// or below it, so the other match's y stays valid. For matches at y 3 and 6 in one column,
		// shifting at 3 and then at 6 closes both gaps; the reverse order would move the first gap
		// to y 4 before the shift at 3.
		if (p1.y < p2.y) {
			for (int i = p1.y; i > 0 ; i--) {

				// Each step copies the cell below into i and blanks i-1, which the next step
				// refills; the last step pulls in the empty border cell.
				getMatrix()[p1.x][i] = getMatrix()[p1.x][i-1];
				getMatrix()[p1.x][i-1]  = new Point(0,-1);
				if(getMatrix()[p1.x][i].y >= 0){
					setPointCheckCanMove(pikaButtons.get(getMatrix()[p1.x][i].y).getMatrixPoint(), new Point(p1.x,i));
					pikaButtons.get(getMatrix()[p1.x][i].y).setMatrixPoint(new Point(p1.x, i));
					pikaButtons.get(getMatrix()[p1.x][i].y).position.y = i*heightPika;
				}
			}
			for (int i = p2.y; i > 0 ; i--) {
				getMatrix()[p2.x][i] = getMatrix()[p2.x ][i - 1];
				getMatrix()[p2.x][i-1] = new Point(0,-1);
				if(getMatrix()[p2.x][i].y >= 0){

					setPointCheckCanMove(pikaButtons.get(getMatrix()[p2.x][i].y).getMatrixPoint(), new Point(p2.x,i));
					pikaButtons.get(getMatrix()[p2.x][i].y).setMatrixPoint(new Point(p2.x, i));
					pikaButtons.get(getMatrix()[p2.x][i].y).position.y = i*heightPika;
				}
			}
		} else {
			for (int i = p2.y; i > 0 ; i--) {
				getMatrix()[p2.x][i ] = getMatrix()[p2.x][i - 1];
				getMatrix()[p2.x][i-1] = new Point(0, -1);
				if (getMatrix()[p2.x][i].y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[p2.x][i].y).getMatrixPoint(), new Point(p2.x,i));
					pikaButtons.get(getMatrix()[p2.x][i].y).setMatrixPoint(new Point(p2.x, i));
					pikaButtons.get(getMatrix()[p2.x][i].y).position.y = i*heightPika;
				}
			}

			for (int i = p1.y; i > 0 ; i--) {
				getMatrix()[p1.x][i ] = getMatrix()[p1.x ][i - 1];
				getMatrix()[p1.x][i-1] = new Point(0, -1);
				if (getMatrix()[p1.x][i ].y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[p1.x][i].y).getMatrixPoint(), new Point(p1.x,i));
					pikaButtons.get(getMatrix()[p1.x][i].y).setMatrixPoint( new Point(p1.x, i));
					pikaButtons.get(getMatrix()[p1.x][i].y).position.y = i*heightPika;
				}
			}

		}
	}



	/**
	 * Level 3 shift, the mirror of moveUpPika: cells with a larger y move one step toward a
	 * smaller y, and the match with the larger y is shifted first for the same reason.
	 */
	private void moveDownPika() {
		if (p1.y > p2.y) {
			for (int i = p1.y; i < col-1 ; i++) {
				getMatrix()[p1.x][i ] = getMatrix()[p1.x ][i  + 1];
				getMatrix()[p1.x][ i+1] = new Point( 0,-1);
				if (getMatrix()[p1.x][i ].y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[p1.x][i].y).getMatrixPoint(), new Point(p1.x,i));
					pikaButtons.get(getMatrix()[p1.x][i].y).setMatrixPoint( new Point(p1.x, i));
					pikaButtons.get(getMatrix()[p1.x][i].y).position.y = i*heightPika;
				}
			}


			for (int i = p2.y; i < col-1 ; i++) {
				getMatrix()[p2.x][i ] = getMatrix()[p2.x ][i  + 1];

				getMatrix()[p2.x][ i+1] = new Point( 0,-1);
				if (getMatrix()[p2.x][i ].y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[p2.x][i].y).getMatrixPoint(), new Point(p2.x,i));
					pikaButtons.get(getMatrix()[p2.x][i].y).setMatrixPoint( new Point(p2.x, i));
					pikaButtons.get(getMatrix()[p2.x][i].y).position.y = i*heightPika;
				}
			}
		} else {
			for (int i = p2.y; i < col-1 ; i++) {
				getMatrix()[p2.x][i ] = getMatrix()[p2.x ][i  + 1];
				getMatrix()[p2.x][i+1] = new Point(0,-1);
				if (getMatrix()[p2.x][i ].y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[p2.x][i].y).getMatrixPoint(), new Point(p2.x,i));
					pikaButtons.get(getMatrix()[p2.x][i].y).setMatrixPoint( new Point(p2.x, i));
					pikaButtons.get(getMatrix()[p2.x][i].y).position.y = i*heightPika;
				}
			}
			for (int i = p1.y; i < col-1 ; i++) {
				getMatrix()[p1.x][i ] = getMatrix()[p1.x ][i  + 1];
				getMatrix()[p1.x][i+1] = new Point(0,-1);
				if (getMatrix()[p1.x][i ].y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[p1.x][i].y).getMatrixPoint(), new Point(p1.x,i));
					pikaButtons.get(getMatrix()[p1.x][i].y).setMatrixPoint( new Point(p1.x, i));
					pikaButtons.get(getMatrix()[p1.x][i].y).position.y = i*heightPika;
				}
			}
		}

	}

	/**
	 * Pulls cells with a smaller x one step toward a larger x along each match's row, shifting the
	 * smaller-x match first; used for level 4 and within level 6.
	 */
	private void moveRightPika() {
		if (p1.x < p2.x) {
			for (int i = p1.x; i > 0 ; i--) {
				getMatrix()[i ][p1.y] = getMatrix()[ i -1][p1.y];
				getMatrix()[i -1][p1.y] = new Point(0,-1);
				if (getMatrix()[i ][p1.y].y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p1.y].y).getMatrixPoint(), new Point(i,p1.y));
					pikaButtons.get(getMatrix()[i][p1.y].y).setMatrixPoint(new Point(i, p1.y));
					pikaButtons.get(getMatrix()[i][p1.y].y).position.x = marginLeft+i*widthPika;
				}
			}

			for (int i = p2.x; i > 0 ; i--) {
				getMatrix()[i][p2.y] = getMatrix()[i -1][p2.y];
				getMatrix()[i -1][p2.y] = new Point(0,-1);
				if (getMatrix()[i ][p2.y].y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p2.y].y).getMatrixPoint(), new Point(i,p2.y));
					pikaButtons.get(getMatrix()[i][p2.y].y).setMatrixPoint(new Point(i, p2.y));
					pikaButtons.get(getMatrix()[i][p2.y].y).position.x = marginLeft+i*widthPika;
				}
			}
		} else {
			for (int i = p2.x; i > 0 ; i--) {
				getMatrix()[i ][p2.y] = getMatrix()[i -1][p2.y];
				getMatrix()[i-1][p2.y] = new Point(0,-1);
				if (getMatrix()[i ][p2.y] .y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p2.y].y).getMatrixPoint(), new Point(i,p2.y));
					pikaButtons.get(getMatrix()[i][p2.y].y).setMatrixPoint(new Point(i, p2.y));
					pikaButtons.get(getMatrix()[i][p2.y].y).position.x = marginLeft+i*widthPika;
				}
			}

			for (int i = p1.x; i > 0 ; i--) {
				getMatrix()[i ][p1.y] = getMatrix()[i -1][p1.y];
				getMatrix()[i-1][p1.y] = new Point(0,-1);
				if (getMatrix()[i ][p1.y].y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p1.y].y).getMatrixPoint(), new Point(i,p1.y));
					pikaButtons.get(getMatrix()[i][p1.y].y).setMatrixPoint(new Point(i, p1.y));
					pikaButtons.get(getMatrix()[i][p1.y].y).position.x = marginLeft+i*widthPika;
				}
			}
		}
	}

	/**
	 * Pulls cells with a larger x one step toward a smaller x, shifting the larger-x match first;
	 * used for level 5 and within level 6.
	 */
	private void moveLeftPika() {
		if (p1.x > p2.x) {
			for (int i = p1.x; i < row-1 ; i++) {
				getMatrix()[i ][p1.y] = getMatrix()[i +1][p1.y];
				getMatrix()[i +1][p1.y] = new Point(0,-1);
				if (getMatrix()[i ][p1.y].y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p1.y].y).getMatrixPoint(), new Point(i,p1.y));
					pikaButtons.get(getMatrix()[i][p1.y].y).setMatrixPoint(new Point(i, p1.y));
					pikaButtons.get(getMatrix()[i][p1.y].y).position.x = marginLeft+i*widthPika;
				}
			}

			for (int i = p2.x; i < row-1 ; i++) {
				getMatrix()[i ][p2.y] = getMatrix()[i +1][p2.y];
				getMatrix()[i +1][p2.y] = new Point(0,-1);
				if (getMatrix()[i ][p2.y].y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p2.y].y).getMatrixPoint(), new Point(i,p2.y));
					pikaButtons.get(getMatrix()[i][p2.y].y).setMatrixPoint(new Point(i, p2.y));
					pikaButtons.get(getMatrix()[i][p2.y].y).position.x = marginLeft+i*widthPika;
				}
			}

		} else {
			for (int i = p2.x; i < row-1 ; i++) {
				getMatrix()[i ][p2.y] = getMatrix()[i +1][p2.y];
				getMatrix()[i +1][p2.y] = new Point(0,-1);
				if (getMatrix()[i ][p2.y].y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p2.y].y).getMatrixPoint(), new Point(i,p2.y));
					pikaButtons.get(getMatrix()[i][p2.y].y).setMatrixPoint(new Point(i, p2.y));
					pikaButtons.get(getMatrix()[i][p2.y].y).position.x = marginLeft+i*widthPika;
				}
			}

			for (int i = p1.x; i < row-1 ; i++) {
				getMatrix()[i ][p1.y] = getMatrix()[i +1 ][p1.y];
				getMatrix()[i +1][p1.y] = new Point(0,-1);
				if (getMatrix()[i ][p1.y].y >= 0) {
					setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p1.y].y).getMatrixPoint(), new Point(i,p1.y));
					pikaButtons.get(getMatrix()[i][p1.y].y).setMatrixPoint(new Point(i, p1.y));
					pikaButtons.get(getMatrix()[i][p1.y].y).position.x = marginLeft+i*widthPika;
				}
			}
		}
	}

	/**
	 * Applies the level's tile shift after a match, so p1 and p2 must still hold the matched
	 * cells. Levels 2 to 5 shift in one direction, levels 6 and 7 split the columns at row/2, and
	 * any other level leaves the tiles in place.
	 */
	private void checkMoveLevel() {
		switch (world.currentLevel) {
		case 2:
			moveUpPika();
			break;
		case 3:
			moveDownPika();
			break;
		case 4:
			moveRightPika();
			break;
		case 5:
			moveLeftPika();
			break;
		// Level 6 draws tiles toward the middle. With row 18, x 9 to 16 is the right half and 1 to
		// 8 the left half; a right-half match pulls in tiles from the right edge, and a left-half
		// match pulls them in from the left edge.
		case 6:
			if(p1.x >= row/2 && p2.x >= row/2){
				moveLeftPika();break;
			}
			if(p1.x <= row/2-1 && p2.x <= row/2-1){
				moveRightPika();break;
			}
			// With matches in different halves, each shift stays on its own side, so their order
			// does not matter.
			if (p1.x >= row/2) {
				for (int i = p1.x; i < row-1 ; i++) {
					getMatrix()[i ][p1.y] = getMatrix()[i +1][p1.y];
					getMatrix()[i +1][p1.y] = new Point(0,-1);
					if (getMatrix()[i ][p1.y].y >= 0) {
						setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p1.y].y).getMatrixPoint(), new Point(i,p1.y));
						pikaButtons.get(getMatrix()[i][p1.y].y).setMatrixPoint(new Point(i, p1.y));
						pikaButtons.get(getMatrix()[i][p1.y].y).position.x = marginLeft+i*widthPika;
					}
				}
				for(int i = p2.x; i > 0;i--){
					getMatrix()[i ][p2.y] = getMatrix()[i - 1 ][p2.y];
					getMatrix()[i - 1][p2.y] = new Point(0,-1);
					if (getMatrix()[i ][p2.y].y >= 0) {
						setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p2.y].y).getMatrixPoint(), new Point(i,p2.y));
						pikaButtons.get(getMatrix()[i][p2.y].y).setMatrixPoint(new Point(i, p2.y));
						pikaButtons.get(getMatrix()[i][p2.y].y).position.x = marginLeft+i*widthPika;
					}
				}
			} else {
				
				for(int i = p1.x; i > 0;i--){
					getMatrix()[i ][p1.y] = getMatrix()[i - 1 ][p1.y];
					getMatrix()[i - 1][p1.y] = new Point(0,-1);
					if (getMatrix()[i ][p1.y].y >= 0) {
						setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p1.y].y).getMatrixPoint(), new Point(i,p1.y));
						pikaButtons.get(getMatrix()[i][p1.y].y).setMatrixPoint(new Point(i, p1.y));
						pikaButtons.get(getMatrix()[i][p1.y].y).position.x = marginLeft+i*widthPika;
					}
				}
				for (int i = p2.x; i < row-1 ; i++) {
					getMatrix()[i ][p2.y] = getMatrix()[i +1][p2.y];
					getMatrix()[i +1][p2.y] = new Point(0,-1);
					if (getMatrix()[i ][p2.y].y >= 0) {
						setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p2.y].y).getMatrixPoint(), new Point(i,p2.y));
						pikaButtons.get(getMatrix()[i][p2.y].y).setMatrixPoint(new Point(i, p2.y));
						pikaButtons.get(getMatrix()[i][p2.y].y).position.x = marginLeft+i*widthPika;
					}
				}
			}
			break;
		// Level 7 pushes tiles away from the middle. In the right half, cells from row/2 up to the
		// match move one step toward a larger x, leaving cell row/2 open. In the left half, cells
		// between the match and row/2-1 move toward a smaller x. Within one half, the match nearer
		// the middle is shifted first, so the other match's index stays valid.
		case 7:
			if(p1.x >= row/2 && p2.x >= row/2){
				if(p1.x < p2.x ){
					// A match at row/2 has nothing between it and the middle, so no shift is made.
					if(p1.x != row/2){
						for(int i = p1.x;i>row/2;i--){
							getMatrix()[i ][p1.y] = getMatrix()[i - 1 ][p1.y];
							getMatrix()[i - 1][p1.y] = new Point(0,-1);
							if (getMatrix()[i ][p1.y].y >= 0) {
								setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p1.y].y).getMatrixPoint(), new Point(i,p1.y));
								pikaButtons.get(getMatrix()[i][p1.y].y).setMatrixPoint(new Point(i, p1.y));
								pikaButtons.get(getMatrix()[i][p1.y].y).position.x = marginLeft+i*widthPika;
							}
						}
					}
					if(p2.x != row/2){
						for(int i = p2.x;i>row/2;i--){
							getMatrix()[i ][p2.y] = getMatrix()[i - 1 ][p2.y];
							getMatrix()[i - 1][p2.y] = new Point(0,-1);
							if (getMatrix()[i ][p2.y].y >= 0) {
								setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p2.y].y).getMatrixPoint(), new Point(i,p2.y));
								pikaButtons.get(getMatrix()[i][p2.y].y).setMatrixPoint(new Point(i, p2.y));
								pikaButtons.get(getMatrix()[i][p2.y].y).position.x = marginLeft+i*widthPika;
							}
						}
					}
				}else{
					if(p2.x != row/2){
						for(int i = p2.x;i>row/2;i--){
							getMatrix()[i ][p2.y] = getMatrix()[i - 1 ][p2.y];
							getMatrix()[i - 1][p2.y] = new Point(0,-1);
							if (getMatrix()[i ][p2.y].y >= 0) {
								setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p2.y].y).getMatrixPoint(), new Point(i,p2.y));
								pikaButtons.get(getMatrix()[i][p2.y].y).setMatrixPoint(new Point(i, p2.y));
								pikaButtons.get(getMatrix()[i][p2.y].y).position.x = marginLeft+i*widthPika;
							}
						}
					}
					if(p1.x != row/2){
						for(int i = p1.x;i>row/2;i--){
							getMatrix()[i ][p1.y] = getMatrix()[i - 1 ][p1.y];
							getMatrix()[i - 1][p1.y] = new Point(0,-1);
							if (getMatrix()[i ][p1.y].y >= 0) {
								setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p1.y].y).getMatrixPoint(), new Point(i,p1.y));
								pikaButtons.get(getMatrix()[i][p1.y].y).setMatrixPoint(new Point(i, p1.y));
								pikaButtons.get(getMatrix()[i][p1.y].y).position.x = marginLeft+i*widthPika;
							}
						}
					}
				}
				break;
			}
			if(p1.x <= row/2-1 && p2.x <= row/2-1){
				if(p1.x > p2.x ){
					if(p1.x != row/2-1){
						for(int i = p1.x;i<row/2-1;i++){
							getMatrix()[i ][p1.y] = getMatrix()[i +1 ][p1.y];
							getMatrix()[i +1][p1.y] = new Point(0,-1);
							if (getMatrix()[i ][p1.y].y >= 0) {
								setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p1.y].y).getMatrixPoint(), new Point(i,p1.y));
								pikaButtons.get(getMatrix()[i][p1.y].y).setMatrixPoint(new Point(i, p1.y));
								pikaButtons.get(getMatrix()[i][p1.y].y).position.x = marginLeft+i*widthPika;
							}
						}
					}
					if(p2.x != row/2-1){
						for(int i = p2.x;i<row/2-1;i++){
							getMatrix()[i ][p2.y] = getMatrix()[i +1][p2.y];
							getMatrix()[i +1][p2.y] = new Point(0,-1);
							if (getMatrix()[i ][p2.y].y >= 0) {
								setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p2.y].y).getMatrixPoint(), new Point(i,p2.y));
								pikaButtons.get(getMatrix()[i][p2.y].y).setMatrixPoint(new Point(i, p2.y));
								pikaButtons.get(getMatrix()[i][p2.y].y).position.x = marginLeft+i*widthPika;
							}
						}
					}
				}else{
					if(p2.x != row/2-1){
						for(int i = p2.x;i<row/2-1;i++){
							getMatrix()[i ][p2.y] = getMatrix()[i +1][p2.y];
							getMatrix()[i +1][p2.y] = new Point(0,-1);
							if (getMatrix()[i ][p2.y].y >= 0) {
								setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p2.y].y).getMatrixPoint(), new Point(i,p2.y));
								pikaButtons.get(getMatrix()[i][p2.y].y).setMatrixPoint(new Point(i, p2.y));
								pikaButtons.get(getMatrix()[i][p2.y].y).position.x = marginLeft+i*widthPika;
							}
						}
					}
					if(p1.x != row/2-1){
						for(int i = p1.x;i<row/2-1;i++){
							getMatrix()[i ][p1.y] = getMatrix()[i +1 ][p1.y];
							getMatrix()[i +1][p1.y] = new Point(0,-1);
							if (getMatrix()[i ][p1.y].y >= 0) {
								setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p1.y].y).getMatrixPoint(), new Point(i,p1.y));
								pikaButtons.get(getMatrix()[i][p1.y].y).setMatrixPoint(new Point(i, p1.y));
								pikaButtons.get(getMatrix()[i][p1.y].y).position.x = marginLeft+i*widthPika;
							}
						}
					}
				}
				break;
			}
			// Mixed halves: p1 and p2 each push tiles outward within their own half.
			if (p1.x >= row/2) {
				if(p1.x != row/2){
					for(int i = p1.x;i>row/2;i--){
						getMatrix()[i ][p1.y] = getMatrix()[i - 1 ][p1.y];
						getMatrix()[i - 1][p1.y] = new Point(0,-1);
						if (getMatrix()[i ][p1.y].y >= 0) {
							setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p1.y].y).getMatrixPoint(), new Point(i,p1.y));
							pikaButtons.get(getMatrix()[i][p1.y].y).setMatrixPoint(new Point(i, p1.y));
							pikaButtons.get(getMatrix()[i][p1.y].y).position.x = marginLeft+i*widthPika;
						}
					}
				}
				for(int i = p2.x; i < row/2-1;i++){
					getMatrix()[i ][p2.y] = getMatrix()[i + 1 ][p2.y];
					getMatrix()[i +1][p2.y] = new Point(0,-1);
					if (getMatrix()[i ][p2.y].y >= 0) {
						setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p2.y].y).getMatrixPoint(), new Point(i,p2.y));
						pikaButtons.get(getMatrix()[i][p2.y].y).setMatrixPoint(new Point(i, p2.y));
						pikaButtons.get(getMatrix()[i][p2.y].y).position.x = marginLeft+i*widthPika;
					}
				}
			} else {
				
				for(int i = p1.x; i < row/2-1;i++){
					getMatrix()[i ][p1.y] = getMatrix()[i + 1 ][p1.y];
					getMatrix()[i +1][p1.y] = new Point(0,-1);
					if (getMatrix()[i ][p1.y].y >= 0) {
						setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p1.y].y).getMatrixPoint(), new Point(i,p1.y));
						pikaButtons.get(getMatrix()[i][p1.y].y).setMatrixPoint(new Point(i, p1.y));
						pikaButtons.get(getMatrix()[i][p1.y].y).position.x = marginLeft+i*widthPika;
					}
				}
				if(p2.x != row/2){
					for(int i = p2.x;i>row/2;i--){
						getMatrix()[i ][p2.y] = getMatrix()[i - 1 ][p2.y];
						getMatrix()[i - 1][p2.y] = new Point(0,-1);
						if (getMatrix()[i ][p2.y].y >= 0) {
							setPointCheckCanMove(pikaButtons.get(getMatrix()[i][p2.y].y).getMatrixPoint(), new Point(i,p2.y));
							pikaButtons.get(getMatrix()[i][p2.y].y).setMatrixPoint(new Point(i, p2.y));
							pikaButtons.get(getMatrix()[i][p2.y].y).position.x = marginLeft+i*widthPika;
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps the stored connectable pair pointing at the right cells when a tile moves from
	 * pointCheck to pointSet. currentP1 is read first and currentP2 only when currentP1 does not
	 * match, so a field that gets read must be non-null.
	 */
	public void setPointCheckCanMove(Point pointCheck, Point pointSet){
		if(currentP1.x == pointCheck.x && currentP1.y == pointCheck.y ){
			currentP1 = pointSet;
		}else if(currentP2.x == pointCheck.x && currentP2.y == pointCheck.y ){
			currentP2 = pointSet;
		}
	}
	/**
	 * Handles a touch release at screen coordinates. The first touched live tile becomes the first
	 * selection, and a second tile is tested with checkTwoPoint. A match fades both tiles and
	 * finishes in a tween callback, while a miss clears both selections. After a match is found,
	 * the lock stays set until that callback runs, so touches during the fade are skipped.
	 */
	public void checkButtonMatrixPointByTouchUp(final int screenX, final int screenY) {
		for (int i = 0; i < pikaButtons.size(); i++) {
			if (pikaButtons.get(i).isTouchUp(screenX, screenY)) {
				if(!isCheckTwoPoint ){
					isCheckTwoPoint = true;
				}
				else{
					continue;
				}
				final PikachuObject currentPika = pikaButtons.get(i);
				// Touching a matched tile only releases the lock.
				if (currentPika.isDead ) {
					isCheckTwoPoint = false;
					continue;
				}
				

				// Starting a new selection clears the previous path's line sprites.
				if (p1 == null) {
					arrLines.clear();
					
					
					p1 = new Point(currentPika.getMatrixPoint().x, currentPika.getMatrixPoint().y);
					pikaButtons.get(i).isSelected = true;
					currentIndex1 = i ;
					isCheckTwoPoint = false;
				} else {
					currentIndex2 = i ;
					p2 = new Point(currentPika.getMatrixPoint().x, currentPika.getMatrixPoint().y);
					// Touching the first tile again cancels the selection.
					if (currentIndex1 == currentIndex2) {
						currentIndex1= -1;
						currentIndex2= -1;
						p1 = null;
						p2 = null;
						pikaButtons.get(i).isSelected = false;
						isCheckTwoPoint = false;
					} else {
						// The second tile is marked selected before the result is known; a miss
						// clears the mark again.
						line = checkTwoPoint(p1, p2);
						pikaButtons.get(i).isSelected = true;

						if (line != null){
							AssetLoader.playRightSound();
							pikaButtons.get(currentIndex1).fadeOut(0.3f,0);
							pikaButtons.get(currentIndex2).fadeOut(0.3f,0);

							// The rest of the match runs when the second tile's 0.3-second fade
							// completes.
							Tween.to(pikaButtons.get(currentIndex2).sprite, SpriteAccessor.ALPHA, 0.3f).target(0).delay(0)
									.ease(TweenEquations.easeInOutSine).setCallbackTriggers(TweenCallback.COMPLETE)
									.setCallback(new TweenCallback() {
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									// If the selection was reset during the fade, for example by a
									// new board, only the selection state is cleared.
									if (currentIndex1 != -1 && currentIndex2 != -1) {
										pikaButtons.get(currentIndex1).isDead = true;
										pikaButtons.get(currentIndex2).isDead = true;
										// Zeroing the image index opens the cells for paths, while
										// the tiles stay in pikaButtons marked dead.
										getMatrix()[p1.x][p1.y].x = 0;
										getMatrix()[p2.x][p2.y].x = 0;
										line = null;
										totalPika --;
										pointArr[currentPika.pikaIndex].removeGameObject(p1);
										pointArr[currentPika.pikaIndex].removeGameObject(p2);
										// The shift runs while p1 and p2 still hold the matched
										// cells; they are cleared further down.
										checkMoveLevel();
										showMatrix();
										world.addScore(10);
										// A hint on a tile that was just removed is dropped, and
										// its background is restored.
										if(currentHint1 != -1 && currentHint2 != -1 && (pikaButtons.get(currentHint1).isDead || pikaButtons.get(currentHint2).isDead)){
											pikaButtons.get(currentHint1).backNormal.setRegion(AssetLoader.getCellBackNormal(world));
											pikaButtons.get(currentHint2).backNormal.setRegion(AssetLoader.getCellBackNormal(world));
											currentHint1 = -1;
											currentHint2 = -1;
											currentP1 = null;
											currentP2 = null;
										}
										// A new move search is needed when no pair is stored, when
										// the stored pair shares a cell with this match, or when
										// it no longer connects after the shift; otherwise the
										// stored pair still proves a move exists.
										boolean checkScore = false;
										if(currentP1 != null && currentP2 != null){
											if(p1.x == currentP1.x && p1.y == currentP1.y){
												checkScore = true; 
											}else if(p1.x == currentP2.x && p1.y == currentP2.y){
												checkScore = true; 
											}else if(p2.x == currentP1.x && p2.y == currentP1.y){
												checkScore = true; 
											}else if(p2.x == currentP2.x && p2.y == currentP2.y){
												checkScore = true; 
											}
											// Tested in search mode so that no lines are drawn.
											isCheckCanScore = true;
											MyLine checkLine = checkTwoPoint(currentP1, currentP2);
											if(checkLine == null){
												checkScore = true;
											}
											isCheckCanScore = false;
										}else{
											checkScore = true;
										}
										
										// With no pairs left, the level-end branch below takes
										// over, so the search is skipped.
										if ( checkScore &&  totalPika > 0) {
											isCheckCanScore = true;
											if(!checkCanScoreAgain()){
												System.out.println("   khong con duong nao de di   ");
												// No pair connects: the game ends when no reshuffles
												// remain; otherwise a message is shown and the board
												// is reshuffled.
												if(world.numberReRandom <= 0){
													world.getActionResolver().showBanner(true);
													world.setGameState(GameState.GAMEOVER);
												}else{
													isCheckTwoPoint = true;
													world.noMoreMoveImage.isDead = false;
													world.noMoreMoveImage.sprite.setAlpha(1);
													// The message stays for 2 seconds and fades over 0.8
													// seconds; then the board is reshuffled and one
													// reshuffle is used up.
													Tween.to(world.noMoreMoveImage.sprite, SpriteAccessor.ALPHA, 0.8f).target(0)
															.delay(2).ease(TweenEquations.easeInOutSine).setCallbackTriggers(TweenCallback.COMPLETE)
															.setCallback(new TweenCallback() {
														@Override
														public void onEvent(int type, BaseTween<?> source) {
															world.noMoreMoveImage.isDead = true;
															reRandomNewMatrix();
															world.setRerandomNumber(world.numberReRandom-1);
															isCheckTwoPoint = false;
														}
													}).start(world.noMoreMoveImage.getManager());
												}
											}
											isCheckCanScore = false;
										}
										isCheckTwoPoint = false;
										currentIndex1= -1;
										currentIndex2= -1;
										p1 = null;
										p2 = null;

										// All pairs are cleared: from level 7 on the game is won,
										// otherwise the next level starts; both add the remaining
										// time-bar progress as a bonus and store a new high score.
										if (totalPika == 0) {
											if (world.currentLevel >= 7) // level max
											{
												world.setGameState(GameState.GAMEOVER);
												// The text shows the score before the bonus is added
												// on the next line.
												world.gameOver.newGameText.setText(Settings.getTextByKey("text_winner") + "\n Score: "+world.score+"\n Bonus: "+ (int) world.timeBar.progress);
												world.addScore((int) world.timeBar.progress);
												if(AssetLoader.getHighScore() < world.score){
													AssetLoader.setHighScore(world.score);
												}

											} else {
												world.nextLevel.newGameText.setText("Score: "+world.score+"\n Bonus: "+ (int) world.timeBar.progress);
												world.addScore((int) world.timeBar.progress);
												if(AssetLoader.getHighScore() < world.score){
													AssetLoader.setHighScore(world.score);
												}
												world.getActionResolver().showBanner(true);
												world.goNextLevel();
												
												world.getActionResolver().showOrLoadInterstital();
											}

										}

									} else {
										isCheckTwoPoint = false;
										currentIndex1= -1;
										currentIndex2= -1;
										p1 = null;
										p2 = null;
									}
								}
							}).start(pikaButtons.get(currentIndex2).getManager());

						} else {
							// A miss deselects both tiles and releases the lock at once.
							AssetLoader.playWrongSound();
							pikaButtons.get(currentIndex1).isSelected = false;
							pikaButtons.get(currentIndex2).isSelected = false;
							currentIndex1= -1;
							currentIndex2= -1;
							p1 = null;
							p2 = null;
							isCheckTwoPoint = false;
						}
					}
				}
			}
		}
	}

	/**
	 * Reassigns each tile's texture from its image index, so that a change of image set shows on
	 * the current board.
	 */
	public void setNewImageWithSwitch(){
		for(int j = 0;j < pikaButtons.size();j++){
			pikaButtons.get(j).sprite.setRegion(getImageWithIndex(pikaButtons.get(j).pikaIndex));
		}
	}
	/**
	 * Maps an image index to its texture in the set chosen by AssetLoader.getSwitch1(): indexes 1
	 * to 35 use the sprite with the same number, 36 uses sprite 0, and any other index, 0
	 * included, returns null.
	 */
	TextureRegion getImageWithIndex(int index) {
		TextureRegion returnText = null;
		switch (index) {
		case 1:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu1;
			} else {
				returnText = AssetLoader.sprCookies1;
			}
			break;
		case 2:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu2;
			} else {
				returnText = AssetLoader.sprCookies2;
			}
			break;
		case 3:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu3;
			} else {
				returnText = AssetLoader.sprCookies3;
			}
			break;
		case 4:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu4;
			} else {
				returnText = AssetLoader.sprCookies4;
			}
			break;
		case 5:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu5;
			} else {
				returnText = AssetLoader.sprCookies5;
			}
			break;
		case 6:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu6;
			} else {
				returnText = AssetLoader.sprCookies6;
			}
			break;
		case 7:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu7;
			} else {
				returnText = AssetLoader.sprCookies7;
			}
			break;
		case 8:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu8;
			} else {
				returnText = AssetLoader.sprCookies8;
			}
			break;
		case 9:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu9;
			} else {
				returnText = AssetLoader.sprCookies9;
			}
			break;
		case 10:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu10;
			} else {
				returnText = AssetLoader.sprCookies10;
			}
			break;
		case 11:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu11;
			} else {
				returnText = AssetLoader.sprCookies11;
			}
			break;
		case 12:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu12;
			} else {
				returnText = AssetLoader.sprCookies12;
			}
			break;
		case 13:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu13;
			} else {
				returnText = AssetLoader.sprCookies13;
			}
			break;
		case 14:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu14;
			} else {
				returnText = AssetLoader.sprCookies14;
			}
			break;
		case 15:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu15;
			} else {
				returnText = AssetLoader.sprCookies15;
			}
			break;
		case 16:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu16;
			} else {
				returnText = AssetLoader.sprCookies16;
			}
			break;
		case 17:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu17;
			} else {
				returnText = AssetLoader.sprCookies17;
			}
			break;
		case 18:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu18;
			} else {
				returnText = AssetLoader.sprCookies18;
			}
			break;
		case 19:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu19;
			} else {
				returnText = AssetLoader.sprCookies19;
			}
			break;
		case 20:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu20;
			} else {
				returnText = AssetLoader.sprCookies20;
			}
			break;
		case 21:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu21;
			} else {
				returnText = AssetLoader.sprCookies21;
			}
			break;
		case 22:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu22;
			} else {
				returnText = AssetLoader.sprCookies22;
			}
			break;
		case 23:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu23;
			} else {
				returnText = AssetLoader.sprCookies23;
			}
			break;
		case 24:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu24;
			} else {
				returnText = AssetLoader.sprCookies24;
			}
			break;
		case 25:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu25;
			} else {
				returnText = AssetLoader.sprCookies25;
			}
			break;
		case 26:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu26;
			} else {
				returnText = AssetLoader.sprCookies26;
			}
			break;
		case 27:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu27;
			} else {
				returnText = AssetLoader.sprCookies27;
			}
			break;
		case 28:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu28;
			} else {
				returnText = AssetLoader.sprCookies28;
			}
			break;
		case 29:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu29;
			} else {
				returnText = AssetLoader.sprCookies29;
			}
			break;
		case 30:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu30;
			} else {
				returnText = AssetLoader.sprCookies30;
			}
			break;
		case 31:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu31;
			} else {
				returnText = AssetLoader.sprCookies31;
			}
			break;
		case 32:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu32;
			} else {
				returnText = AssetLoader.sprCookies32;
			}
			break;
		case 33:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu33;
			} else {
				returnText = AssetLoader.sprCookies33;
			}
			break;
		case 34:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu34;
			} else {
				returnText = AssetLoader.sprCookies34;
			}
			break;
		case 35:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu35;
			} else {
				returnText = AssetLoader.sprCookies35;
			}
			break;
		case 36:
			if (AssetLoader.getSwitch1()) {
				returnText = AssetLoader.sprPikachu0;
			} else {
				returnText = AssetLoader.sprCookies0;
			}
			break;
		}
		return returnText;

	}

}
