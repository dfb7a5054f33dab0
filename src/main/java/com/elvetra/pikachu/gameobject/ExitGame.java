package com.elvetra.pikachu.gameobject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvetra.pikachu.configuration.Settings;
import com.elvetra.pikachu.gameworld.GameWorld;

/**
 * Asks whether to quit: Home saves and quits, Replay goes back to the game.
 */
public class ExitGame extends NewGame {

	public ExitGame(GameWorld world, float x, float y, float width, float height, TextureRegion sprite,
			Color color) {
		super(world, x, y, width, height, sprite, color);
		setTwoButton(true);
		newGameText.setText(Settings.getTextByKey("text_exit"));
	}
}
