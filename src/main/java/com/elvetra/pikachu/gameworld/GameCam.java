package com.elvetra.pikachu.gameworld;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Holds the camera that shows the game's area, with y growing upward.
 */
public class GameCam {

	private OrthographicCamera camera = new OrthographicCamera();

	public GameCam(GameWorld world, float x, float y, float width, float height) {
		camera.setToOrtho(false, width, height);
		camera.translate(x, y);
		camera.update();
	}

	public OrthographicCamera getCamera() {
		return camera;
	}
}
