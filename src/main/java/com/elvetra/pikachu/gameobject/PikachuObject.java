/*
 * Draws one board tile: an icon sprite inset inside the cell, plus two slightly larger background
 * sprites, one for the normal state and one for the selected state. renderBackground draws
 * whichever matches isSelected and is separate from render, so callers choose when backgrounds are
 * drawn relative to icons. update re-syncs all three sprites to position every frame, so a moved
 * or tweened tile keeps its pieces together. fadeOut fades all three at once.
 */
package com.elvetra.pikachu.gameobject;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.elvetra.pikachu.gameworld.GameWorld;
import com.elvetra.pikachu.helper.AssetLoader;
import com.elvetra.pikachu.tween.SpriteAccessor;

public class PikachuObject extends GameObject {
	/**
	 * Only read by renderBackground to pick the background sprite; this class never sets it.
	 */
	public boolean isSelected;
	public int pikaIndex;
	public Sprite backNormal;
	public Sprite backSeleted;
	
	public PikachuObject(GameWorld world, float x, float y, float width,
			float height, TextureRegion sprite, Color color, Point matrix, Shape shape) {
		super(world, x, y, width, height, sprite, color, matrix, shape);
		// For a 60×60 cell the icon becomes 48×48. The +9 offset here holds only until the first
		// update, which moves it to +6, leaving an even 6 margin on each side.
		this.sprite.setSize(width - 12, height - 12);
		this.sprite.setPosition(position.x + 9,position.y + 9);
		
		backNormal = new Sprite();
		backNormal.setRegion(AssetLoader.getCellBackNormal(world));
		backNormal.setPosition(position.x, position.y - 5);
		// Both backgrounds are 5 larger and start 5 lower. For a 60 cell they span x to x+65 and
		// y-5 to y+60.
		backNormal.setSize(width + 5, height + 5);
		
		backSeleted = new Sprite();
		backSeleted.setRegion(AssetLoader.getCellBackSelected(world));
		backSeleted.setPosition(position.x, position.y - 5);
		backSeleted.setSize(width + 5, height + 5);

		// A white sprite colour leaves the texture untinted, since libGDX multiplies the texture
		// by the sprite colour.
		this.sprite.setColor(Color.WHITE);
	}
	
	@Override
	public void render(SpriteBatch batch, ShapeRenderer shapeRenderer) {
		// Adds nothing to GameObject's render; the backgrounds are drawn only through
		// renderBackground.
		super.render(batch, shapeRenderer);
	}
	
	public void renderBackground(SpriteBatch batch, ShapeRenderer shapeRenderer) {
		if(isSelected)
			backSeleted.draw(batch);
		else
			backNormal.draw(batch);
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		// Re-applied each frame because position may change, for example by tweens, after
		// construction.
		sprite.setPosition(position.x + 6,position.y + 6);
		
		backSeleted.setPosition(position.x, position.y - 5);
		// Re-centres the origin for the sprite's current size, so any scale or rotation pivots on
		// the middle.
		backSeleted.setOriginCenter();
		
		backNormal.setPosition(position.x, position.y - 5);
		backNormal.setOriginCenter();
	}
	

	@Override
	public void fadeOut(float duration, float delay) {
		// Only the icon is forced opaque first, so its fade always runs from 1. The backgrounds
		// fade from whatever alpha they have, using the same duration, delay and sine ease so all
		// three finish together.
		sprite.setAlpha(1f);
		Tween.to(getSprite(), SpriteAccessor.ALPHA, duration)
		.target(0f)
		.delay(delay)
		.ease(TweenEquations.easeInOutSine)
		.start(getManager());
		
		Tween.to(backSeleted, SpriteAccessor.ALPHA, duration)
		.target(0f)
		.delay(delay)
		.ease(TweenEquations.easeInOutSine)
		.start(getManager());
		
		Tween.to(backNormal, SpriteAccessor.ALPHA, duration)
		.target(0f)
		.delay(delay)
		.ease(TweenEquations.easeInOutSine)
		.start(getManager());
	}
}
