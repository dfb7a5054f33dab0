/*
 * A menu button built on GameObject, whose sprite is tinted white and scaled to 1.1 while pressed
 * and back to 1 otherwise. The INDEX_ constants give each button's position in the world's menu
 * button list, which InputHandler uses to decide what a release on a given button does.
 */
package com.elvetra.pikachu.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.elvetra.pikachu.gameobject.GameObject;
import com.elvetra.pikachu.gameobject.Point;
import com.elvetra.pikachu.gameworld.GameWorld;
import com.elvetra.pikachu.tween.Value;

public class MenuButton extends GameObject {

	public static final int INDEX_PAUSE = 1;
	public static final int INDEX_REPLAY = 2;
	public static final int INDEX_MUSIC = 3;
	public static final int INDEX_SWITCH = 4;
	public static final int INDEX_RATE = 5;
	public static final int INDEX_TOP = 6;
	public static final int INDEX_SHARE = 7;
	public static final int INDEX_EXIT = 8;
	public static final int INDEX_FIND = 9;
	public static final int INDEX_PLAY = 0;
    private Value time = new Value();
    private Color color;

    public MenuButton(GameWorld gameWorld, float x, float y, float width, float height, TextureRegion image, Color color,
            Shape shape, TextureRegion buttonIcon) {
        super(gameWorld, x, y, width, height, image, color, new Point(0, 0), shape);
        this.color = color;
        // The passed color is kept in the field, while the sprite itself is tinted white.
        sprite.setColor(Color.WHITE);
    }

	@Override
	public void render(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {
		super.render(spriteBatch, shapeRenderer);
		// The scale is set each render call from isPressed, so it returns to normal as soon as the
		// button is no longer pressed.
		if (isPressed) {
			getSprite().setScale(1.1f);
		} else {
			getSprite().setScale(1f);
		}
	}
    
    public void update(float dt) {
		super.update(dt);
    }
}
