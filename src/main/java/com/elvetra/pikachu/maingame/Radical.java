/*
 * The libGDX game: on create it loads the assets, registers tween accessors for sprites, values
 * and vectors, and opens the game screen; on dispose it frees the assets.
 */
package com.elvetra.pikachu.maingame;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.elvetra.pikachu.gameworld.GameScreen;
import com.elvetra.pikachu.helper.AssetLoader;
import com.elvetra.pikachu.tween.SpriteAccessor;
import com.elvetra.pikachu.tween.Value;
import com.elvetra.pikachu.tween.ValueAccessor;
import com.elvetra.pikachu.tween.VectorAccessor;

/**
 * The game: loads the assets, registers the tween accessors and opens the game screen.
 */
public class Radical extends Game {

	private ActionResolver actionResolver;

	public Radical(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}

	@Override
	public void create() {
		AssetLoader.load1();
		// Registering before the screen is built means any tween the world starts on these types
		// finds its accessor.
		registerTweenAccessors();
		setScreen(new GameScreen(this, actionResolver));
	}

	public static void registerTweenAccessors() {
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Value.class, new ValueAccessor());
		Tween.registerAccessor(Vector2.class, new VectorAccessor());
	}

	@Override
	public void dispose() {
		super.dispose();
		// The assets are freed only after the base class has finished with the current screen.
		AssetLoader.dispose();
	}
}
