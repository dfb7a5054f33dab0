/*
 * One white segment of the path drawn between two matched tiles; it adds only the fixed white tint
 * and rectangle shape to GameObject.
 */
package com.elvetra.pikachu.gameobject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvetra.pikachu.gameworld.GameWorld;

/**
 * One segment of the path drawn for a match.
 */
public class LineObject extends GameObject {

	public LineObject(GameWorld world, float x, float y, float width, float height, TextureRegion region,
			Point matrixPoint) {
		super(world, x, y, width, height, region, Color.WHITE, matrixPoint, Shape.RECTANGLE);
	}
}
