/*
 * Builds the world, the renderer and the touch input for the only screen, then steps the world
 * before drawing it on each frame.
 */
package com.elvetra.pikachu.gameworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.elvetra.pikachu.helper.InputHandler;
import com.elvetra.pikachu.maingame.ActionResolver;
import com.elvetra.pikachu.maingame.Radical;

/**
 * The game's one screen: a world 1280 wide, as high as the window's aspect gives, stepped and
 * drawn each frame.
 */
public class GameScreen extends ScreenAdapter {

	private static final float GAME_WIDTH = 1280;
	private GameWorld world;
	private GameRenderer renderer;

	public GameScreen(Radical game, ActionResolver actionResolver) {
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		// Keeps the window's aspect: a 1920 by 1080 window gives 1080 * 1280 / 1920 = 720 game
		// units of height.
		float gameHeight = screenHeight * GAME_WIDTH / screenWidth;
		world = new GameWorld(game, actionResolver, GAME_WIDTH, gameHeight, screenWidth, screenHeight);
		// These per-axis screen-to-game scale factors let the input handler turn touch pixels into
		// world units.
		Gdx.input.setInputProcessor(new InputHandler(world, screenWidth / GAME_WIDTH, screenHeight / gameHeight));
		renderer = new GameRenderer(world);
	}

	@Override
	public void render(float delta) {
		world.update(delta);
		renderer.render();
	}
}
