package com.elvetra.pikachu.gameboards;

import com.elvetra.pikachu.gameobject.Point;

/**
 * A path found between two tiles, held by the ends of its middle segment.
 */
public class MyLine {
	public final Point p1;
	public final Point p2;

	public MyLine(Point p1, Point p2) {
		this.p1 = p1;
		this.p2 = p2;
	}
}
