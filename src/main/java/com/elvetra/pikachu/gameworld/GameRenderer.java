package com.elvetra.pikachu.gameworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Draws the world through its camera each frame.
 */
public class GameRenderer {

	private GameWorld world;
	private SpriteBatch batch = new SpriteBatch();
	private ShapeRenderer shapeRenderer = new ShapeRenderer();

	public GameRenderer(GameWorld world) {
		this.world = world;
		batch.setProjectionMatrix(world.getCamera().getCamera().combined);
		shapeRenderer.setProjectionMatrix(world.getCamera().getCamera().combined);
	}

	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// The fonts are plain bitmap fonts: no font shader is needed.
		world.render(batch, shapeRenderer, null, null);
		batch.end();
	}
}
