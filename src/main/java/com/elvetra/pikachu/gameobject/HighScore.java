package com.elvetra.pikachu.gameobject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvetra.pikachu.gameworld.GameWorld;

/**
 * The best-score panel: InputHandler sets its text, and its button goes back to the game.
 */
public class HighScore extends NextLevel {

	public HighScore(GameWorld world, float x, float y, float width, float height, TextureRegion sprite,
			Color color) {
		super(world, x, y, width, height, sprite, color);
	}
}
