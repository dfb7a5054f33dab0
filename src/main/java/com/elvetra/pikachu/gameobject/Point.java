package com.elvetra.pikachu.gameobject;

/**
 * A cell of the board: on the matrix x is the image index and y the index into pikaButtons; as a
 * matrix point x is the column and y the row. Two points are equal when both values are.
 */
public class Point {
	public int x;
	public int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
	}

	@Override
	public int hashCode() {
		return 31 * x + y;
	}
}
