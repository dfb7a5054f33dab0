/*
 * A full-screen backdrop that is a plain GameObject, tinted with the palette's dark colour and
 * drawn as a rectangle.
 */
package com.elvetra.pikachu.gameobject;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvetra.pikachu.gameworld.GameWorld;
import com.elvetra.pikachu.helper.FlatColors;

/**
 * The full-screen backdrop.
 */
public class Background extends GameObject {

	public Background(GameWorld world, float x, float y, float width, float height, TextureRegion region,
			Point matrixPoint) {
		super(world, x, y, width, height, region, FlatColors.BLACK, matrixPoint, Shape.RECTANGLE);
	}
}
