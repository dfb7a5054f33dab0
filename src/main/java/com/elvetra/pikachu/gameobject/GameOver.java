package com.elvetra.pikachu.gameobject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvetra.pikachu.configuration.Settings;
import com.elvetra.pikachu.gameworld.GameWorld;

/**
 * The end panel: its own game-over message, or the winner text that GameBoard sets after the last
 * level. Its button starts a new game.
 */
public class GameOver extends NextLevel {

	public GameOver(GameWorld world, float x, float y, float width, float height, TextureRegion sprite,
			Color color) {
		super(world, x, y, width, height, sprite, color);
		newGameText.setText(Settings.getTextByKey("text_game_over"));
	}
}
