/*
 * Shows a level-complete pop-up: a faint full-screen dimming layer, a 300×300 centred banner, a
 * play button and a text strip across the banner's top. The text starts empty, so callers fill it
 * through the public newGameText. update and render walk the list in order with no isDead check,
 * then handle the text last so it draws over the banner. startTimer runs a four-second tween on a
 * Value whose completion callback does nothing.
 */
package com.elvetra.pikachu.gameobject;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.elvetra.pikachu.gameworld.GameWorld;
import com.elvetra.pikachu.helper.AssetLoader;
import com.elvetra.pikachu.tween.Value;
import com.elvetra.pikachu.ui.MenuButton;
import com.elvetra.pikachu.ui.Text;

import java.util.ArrayList;

public class NextLevel extends GameObject {

	public static final Color WHITE = GameWorld.parseColor("#ecf0f1", 1f);
	
	private GameObject bigBanner, xButton;
	
	MenuButton replayButton;
	public Text newGameText;
	
	private GameObject shadowPause;
	
	private ArrayList<GameObject> objects = new ArrayList<GameObject>();
	private Value timer = new Value();
	private int  highScore = 7;
	public NextLevel(GameWorld world, float x, float y, float width,
			float height, TextureRegion sprite, Color color) {
		super(world, x, y, width, height, sprite, color, new Point(0, 0), Shape.RECTANGLE);

		setBigBanner();

		// The left edge is 40 left of screen centre, so with width 130 the button's centre sits 25
		// right of it. It stands 10 above the banner's bottom.
		replayButton = new MenuButton(world, world.gameWidth/2 - 40,
				bigBanner.getPosition().y + 10, 130, 90, AssetLoader.playButton,
				WHITE, Shape.RECTANGLE, 
				AssetLoader.playButton);
		replayButton.isButton = true;
		
		// Spans the full banner width, with its bottom 100 below the top of the banner sprite.
		newGameText = new Text(world, bigBanner.getPosition().x, 
				bigBanner.getPosition().y + bigBanner.getSprite().getHeight() - 100, bigBanner.getSprite().getWidth(), 100,
				AssetLoader.square, WHITE, "", AssetLoader.fontText, Color.BLACK, 15, 1);
		
		
		shadowPause = new GameObject(world, 0, 0, world.gameWidth, world.gameHeight, AssetLoader.square,
				GameWorld.parseColor("#0d001a", 0.8f), 
				new Point(0, 0), Shape.RECTANGLE);
		shadowPause.sprite.setAlpha(0.1f);
		// The insertion order is the draw order: shadow first, then banner, then button.
		objects.add(shadowPause);
		objects.add(bigBanner);
		objects.add(replayButton);
	}
	
	public void update(float delta) {
		super.update(delta);
		
		for(int i =0; i < objects.size(); i++) {
			// Unlike NewGame, every object is updated and drawn here regardless of isDead.
			objects.get(i).update(delta);
		}
		
		newGameText.update(delta);
	}
	
	public void render(SpriteBatch batch, ShapeRenderer shapeRenderer, ShaderProgram shader) {
		for(int i =0; i < objects.size(); i++) {
			objects.get(i).render(batch, shapeRenderer);
		}
		newGameText.render(batch, shapeRenderer, shader);
	}
	
	public GameObject getxButton() {
		return xButton;
	}
	public GameObject getReplayButton() {
		return replayButton;
	}
	
	/**
	 * The value is reset to 0 first so each call runs the full 0 to 1 span over 4 seconds, driven
	 * by the manager from getManager().
	 */
	public void startTimer() {
		timer.setValue(0f);
		Tween.to(timer, -1, 4f).target(1f).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
			}
		}).start(getManager());
	}
	
	public void setBigBanner() {
		// Centres a 300×300 banner at gameWidth/2 - 150, gameHeight/2 - 150.
		bigBanner = new GameObject(world, world.gameWidth/2 - 150, world.gameHeight/2 - 150, 300, 300, 
				AssetLoader.bigBannerGameOver, WHITE, 
				new Point(0, 0), Shape.RECTANGLE);
	}
}
