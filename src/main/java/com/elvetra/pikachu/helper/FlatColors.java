package com.elvetra.pikachu.helper;

import com.badlogic.gdx.graphics.Color;
import com.elvetra.pikachu.gameworld.GameWorld;

/**
 * The flat palette's dark and light colours.
 */
public class FlatColors {
	public static final Color BLACK = GameWorld.parseColor("#2c3e50");
	public static final Color WHITE = GameWorld.parseColor("#ecf0f1");
}
