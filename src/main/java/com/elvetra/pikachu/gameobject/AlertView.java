package com.elvetra.pikachu.gameobject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvetra.pikachu.configuration.Settings;
import com.elvetra.pikachu.gameworld.GameWorld;

/**
 * Says that no hints are left; its OK button closes it. The message is centred as in NewGame.
 */
public class AlertView extends NewGame {

	public AlertView(GameWorld world, float x, float y, float width, float height, TextureRegion sprite,
			Color color, int align) {
		super(world, x, y, width, height, sprite, color);
		newGameText.setText(Settings.getTextByKey("text_no_hint"));
	}

	public GameObject getOkButton() {
		return getHomeButton();
	}
}
