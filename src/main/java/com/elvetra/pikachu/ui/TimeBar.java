package com.elvetra.pikachu.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.elvetra.pikachu.gameobject.GameObject;
import com.elvetra.pikachu.gameobject.Point;
import com.elvetra.pikachu.gameworld.GameState;
import com.elvetra.pikachu.gameworld.GameWorld;
import com.elvetra.pikachu.helper.AssetLoader;

import java.util.TimerTask;

/**
 * progress holds the remaining seconds and maxProgress the starting total; the bar's fill is their
 * ratio.
 */
public class TimeBar extends GameObject {

    public Sprite time;
    public float progress;
    public float maxProgress;
    java.util.Timer timer;

    public TimeBar(GameWorld world, float x, float y, float width, float height,
                   TextureRegion image, Point center, float progress) {

        super(world, x, y, width, height, image, GameWorld.parseColor("#0d001a", 1), center, Shape.RECTANGLE);
        this.progress = progress;
        maxProgress = progress;
        this.time = new Sprite(AssetLoader.barImage);
        this.time.setPosition(position.x, position.y);
        this.time.setSize(width, height);
        // A daemon thread, so it does not keep the process alive once the game has ended
        timer = new java.util.Timer(true);
        // Counts the remaining time down once per second while the game is running. The count is
        // handed to the render thread, which also reads the bar and draws it.
        timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
				if ( !world.isPaused() && world.isRunning() ) {
					TimeBar.this.progress-=1;
					// 301 is the region width at full time. Example: 30 of 60 seconds left gives
					// 150.
					time.setRegionWidth((int) ((TimeBar.this.progress /maxProgress) * 301));
					// Only a count landing exactly on 0 ends the game.
					if ( TimeBar.this.progress == 0) {
		    			world.setGameState(GameState.GAMEOVER);
					}
				}
					}
				});
			}
		}, 0, 1000);
    }

    public void update(float dt) {
        super.update(dt);
        this.time.setPosition(position.x, position.y);

        // The fill width shrinks with remaining time. Example: width 200 with half the time left
        // gives 100.
        this.time.setSize(width * (progress / maxProgress), height);
        this.time.setOriginCenter();
        
    }


    @Override
    public void render(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {
        super.render(spriteBatch, shapeRenderer);
        this.time.draw(spriteBatch);
    }
}
