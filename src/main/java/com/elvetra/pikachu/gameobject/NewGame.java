/*
 * Shows a pop-up over the game: a faint full-screen dimming layer, a 550×300 banner, a home
 * button, an optional replay button and a text box, all placed from the banner's position. start()
 * slides every part in from one screen height lower, and finish() slides them one screen height
 * up, with staggered delays. setTwoButton switches between a single centred button and a
 * side-by-side pair. update and render skip parts flagged dead, then handle the text outside the
 * list so it is drawn on top.
 */
package com.elvetra.pikachu.gameobject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.elvetra.pikachu.configuration.Settings;
import com.elvetra.pikachu.gameworld.GameWorld;
import com.elvetra.pikachu.helper.AssetLoader;
import com.elvetra.pikachu.helper.FlatColors;
import com.elvetra.pikachu.tween.Value;
import com.elvetra.pikachu.ui.MenuButton;
import com.elvetra.pikachu.ui.Text;

import java.util.ArrayList;

public class NewGame extends GameObject {

	/**
	 * Parsed once when the class loads and used as the tint for both buttons and the text.
	 */
	public static final Color WHITE = GameWorld.parseColor("#ecf0f1", 1f);
	
	private GameObject bigBanner;
	
	private MenuButton replayButton, homeButton;
	protected Text continueText, newGameText;
	
	/**
	 * How many objects follow homeButton in the list (only replayButton); start() and finish()
	 * move them last.
	 */
	private int numAfterHomeButton = 1;
	public boolean isTwoButton = false;
	
	private GameObject shadowPause;
	
	private ArrayList<GameObject> objects = new ArrayList<GameObject>();
	private Value timer = new Value();
	public NewGame(GameWorld world, float x, float y, float width,
			float height, TextureRegion sprite, Color color) {
		super(world, x, y, width, height, sprite, color, new Point(0, 0), Shape.RECTANGLE);
		// Must run before the buttons and text are built, because their coordinates are read from
		// bigBanner.
		setBigBanner();
		
		// Centred on the banner: banner x is gameWidth/2 - 275, so x = gameWidth/2 - 275 + 275 -
		// 90 = gameWidth/2 - 90, which centres the 180-wide button.
		homeButton = new MenuButton(world, bigBanner.getPosition().x + bigBanner.width/2 - 90, bigBanner.getPosition().y + 15, 180, 75, AssetLoader.okButton, WHITE, Shape.RECTANGLE, AssetLoader.okButton);
		homeButton.isButton = true;
		replayButton = new MenuButton(world, bigBanner.getPosition().x + bigBanner.width/2 - 182, bigBanner.getPosition().y + 15, 180, 75, AssetLoader.cancelButton, WHITE, Shape.RECTANGLE, AssetLoader.cancelButton);
		replayButton.isButton = true;
		// Starts dead, so update and render skip it until setTwoButton(true) revives it.
		replayButton.isDead = true;
		
		// Inset 30 on each side, hence width minus 60, with its bottom 150 below the top of the
		// banner sprite.
		newGameText = new Text(world, bigBanner.getPosition().x + 30, 
				bigBanner.getPosition().y + bigBanner.getSprite().getHeight() - 150, bigBanner.getSprite().getWidth() - 60, 120,
				AssetLoader.square, WHITE, Settings.getTextByKey("text_start"), AssetLoader.fontText, Color.BLACK, 15, 1);
		

		
		shadowPause = new GameObject(world, 0, 0, world.gameWidth, world.gameHeight, AssetLoader.square,
				GameWorld.parseColor("#0d001a", 0.8f), 
				new Point(0, 0), Shape.RECTANGLE);
		// The sprite alpha is then set to 0.1, so the layer only lightly dims what lies beneath.
		shadowPause.sprite.setAlpha(0.1f);
		
		// The insertion order is the draw order (shadow under banner under buttons). replayButton
		// must stay last, because start() and finish() use numAfterHomeButton to treat the tail
		// separately.
		objects.add(shadowPause);
		objects.add(bigBanner);
		objects.add(homeButton);
		objects.add(replayButton);
	}
	
	/**
	 * True swaps in the "text_new_game" string, lifts the text 10 higher and places two 180-wide
	 * buttons at gameWidth/2 - 190 and gameWidth/2 + 10, leaving a 20 gap. False only re-centres
	 * homeButton 10 above the banner bottom and leaves replayButton and the text as they are.
	 */
	public void setTwoButton(boolean isTwoButtons) {
		isTwoButton = isTwoButtons;
		if (isTwoButton) {
			newGameText.setText(Settings.getTextByKey("text_new_game"));
			newGameText.setPosition(bigBanner.getPosition().x + 30, 
					bigBanner.getPosition().y + bigBanner.getSprite().getHeight() - 140);
			
			replayButton.isDead = false;
			homeButton.setPosition(world.gameWidth/2 - 190, 
					bigBanner.getPosition().y + 40);
			replayButton.setPosition(world.gameWidth/2 + 10, 
					bigBanner.getPosition().y + 40);
		}
		else {
			homeButton.setPosition(bigBanner.getPosition().x + bigBanner.width/2 - 90, bigBanner.getPosition().y + 10);
		}
	}
	
	public void update(float delta) {
		super.update(delta);
		
		for(int i =0; i < objects.size(); i++) {
			if (!objects.get(i).isDead)
				objects.get(i).update(delta);
		}
		
		// The text is not in objects, so it is updated even when list items are dead.
		newGameText.update(delta);
	}
	
	public void render(SpriteBatch batch, ShapeRenderer shapeRenderer, ShaderProgram shader) {
		for(int i =0; i < objects.size(); i++) {
			if(!objects.get(i).isDead)
				objects.get(i).render(batch, shapeRenderer);
		}
		// The shader goes only to the text; the list items use the two-argument render.
		newGameText.render(batch, shapeRenderer, shader);
	}
	

	public void start() {
		
		// With four objects and numAfterHomeButton = 1 this covers indices 0 and 1: the shadow
		// gets no delay and the banner gets 0.03.
		for(int i = 0; i < objects.size() - numAfterHomeButton - 1; i++) {
			objects.get(i).effectY(
					objects.get(i).getPosition().y - world.gameHeight,
					objects.get(i).getPosition().y, 
					0.7f, 0.03f * i);
		}
		
		// homeButton gets its own fixed delay of three 0.03-second steps.
		homeButton.effectY(
				homeButton.getPosition().y - world.gameHeight,
				homeButton.getPosition().y, 
				0.7f, 0.03f * 3);
		
		// This covers only index 3, replayButton, with a 0.12 delay, whether or not it is dead.
		for(int j = objects.size() - numAfterHomeButton; j < objects.size(); j++) {
			objects.get(j).effectY(
					objects.get(j).getPosition().y - world.gameHeight,
					objects.get(j).getPosition().y, 
					0.7f, 0.12f);
		}
		
	}

	/**
	 * Mirrors start(): the same delays and duration, but each part moves from its current y to y +
	 * gameHeight.
	 */
	public void finish() {
		for(int i = 0; i < objects.size() - numAfterHomeButton - 1; i++) {
			objects.get(i).effectY(
					objects.get(i).getPosition().y, 
					objects.get(i).getPosition().y + world.gameHeight, 
					0.7f, 0.03f * i);
		}
		
		homeButton.effectY(
				homeButton.getPosition().y,
				homeButton.getPosition().y + world.gameHeight, 
				0.7f, 0.03f * 3);
		
		for(int j = objects.size() - numAfterHomeButton; j < objects.size(); j++) {
			objects.get(j).effectY(
					objects.get(j).getPosition().y, 
					objects.get(j).getPosition().y + world.gameHeight, 
					0.7f, 0.12f);
		}
		
	}
	
	public GameObject getHomeButton() {
		return homeButton;
	}
	
	public GameObject getReplayButton() {
		return replayButton;
	}
	/**
	 * Centres a 550×300 banner: x = gameWidth/2 - 275, y = gameHeight/2 - 150.
	 */
	public void setBigBanner() {
		bigBanner = new GameObject(world, 
				world.gameWidth/2 - 275, world.gameHeight/2 - 150, 550, 300, 
				AssetLoader.bigBannerGameOver, 
				FlatColors.BLACK, new Point(0, 0), Shape.RECTANGLE);
	}
}
