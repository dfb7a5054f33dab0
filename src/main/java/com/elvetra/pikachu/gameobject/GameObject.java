/*
 * Base for every drawn object: it holds a sprite sized and tinted at construction, a logical
 * position that update copies onto the sprite, and a private tween manager. fadeOut and effectY
 * start tweens on that manager, so they only advance while update is called each frame.
 * isTouchDown and isTouchUp hit-test the rectangle given by position, width and height, and pair a
 * press with a later release.
 */
package com.elvetra.pikachu.gameobject;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.elvetra.pikachu.gameworld.GameWorld;
import com.elvetra.pikachu.helper.AssetLoader;
import com.elvetra.pikachu.tween.SpriteAccessor;
import com.elvetra.pikachu.tween.VectorAccessor;

/**
 * Base of every drawn object: a sprite of the region, tinted with the colour, kept at position,
 * with its own tween manager that update() steps.
 */
public class GameObject {

	public enum Shape {
		RECTANGLE
	}

	public GameWorld world;
	public Sprite sprite;
	public Vector2 position;
	public float width, height;
	public boolean isDead, isPressed, isButton;
	public Point matrixPoint;
	private TweenManager manager = new TweenManager();

	public GameObject(GameWorld world, float x, float y, float width, float height, TextureRegion region,
			Color color, Point matrixPoint, Shape shape) {
		this.world = world;
		this.position = new Vector2(x, y);
		this.width = width;
		this.height = height;
		this.matrixPoint = matrixPoint;
		sprite = new Sprite(region);
		sprite.setColor(color);
		sprite.setSize(width, height);
		// With the origin at the centre, any rotation or scaling of the sprite turns about its
		// middle.
		sprite.setOriginCenter();
		sprite.setPosition(x, y);
	}

	public void update(float delta) {
		// Tweens are stepped before the copy, so a new position from a tween shows in the same
		// frame.
		manager.update(delta);
		sprite.setPosition(position.x, position.y);
	}

	public void render(SpriteBatch batch, ShapeRenderer shapeRenderer) {
		sprite.draw(batch);
	}

	private boolean contains(float x, float y) {
		// Edges count as inside, and the test uses the logical position rather than the sprite's.
		return x >= position.x && x <= position.x + width && y >= position.y && y <= position.y + height;
	}

	/**
	 * A press inside the rectangle marks the object pressed.
	 */
	public boolean isTouchDown(float x, float y) {
		if (contains(x, y)) {
			isPressed = true;
			return true;
		}
		return false;
	}

	/**
	 * True only for a release inside the rectangle after a press inside it; a button clicks then.
	 */
	public boolean isTouchUp(float x, float y) {
		boolean released = isPressed && contains(x, y);
		// The press flag clears on every release, so each release needs a fresh press to count.
		isPressed = false;
		if (released && isButton) {
			AssetLoader.playClickSound();
		}
		return released;
	}

	public void fadeOut(float duration, float delay) {
		Tween.to(sprite, SpriteAccessor.ALPHA, duration).target(0f).delay(delay).start(manager);
	}

	public void effectY(float fromY, float toY, float duration, float delay) {
		// The object jumps to fromY at once, then the tween carries it to toY once the delay has
		// passed.
		position.y = fromY;
		Tween.to(position, VectorAccessor.VERTICAL, duration).target(toY).delay(delay).start(manager);
	}

	public Sprite getSprite() {
		return sprite;
	}

	public Vector2 getPosition() {
		return position;
	}

	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	public Point getMatrixPoint() {
		return matrixPoint;
	}

	public void setMatrixPoint(Point matrixPoint) {
		this.matrixPoint = matrixPoint;
	}

	public TweenManager getManager() {
		return manager;
	}
}
