package com.elvetra.pikachu;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.elvetra.pikachu.gameobject.GameObject;
import com.elvetra.pikachu.gameobject.PikachuObject;
import com.elvetra.pikachu.gameworld.GameWorld;
import com.elvetra.pikachu.helper.AssetLoader;
import com.elvetra.pikachu.helper.InputHandler;
import com.elvetra.pikachu.maingame.ActionResolver;
import com.elvetra.pikachu.maingame.Radical;
import com.elvetra.pikachu.ui.Text;

import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts libGDX headless once, with a GL that does nothing and the preferences in a temporary
 * folder, and joins GameWorld and InputHandler as the game screen does on a 1280x720 window.
 */
public abstract class GameTestBase {

	protected static final float WIDTH = 1280, HEIGHT = 720;
	protected GameWorld world;
	protected InputHandler input;
	protected final List<String> calls = new ArrayList<String>();

	@BeforeClass
	public static void startHeadless() throws Exception {
		if (Gdx.app != null)
			return;
		System.setProperty("user.home", Files.createTempDirectory("pikachu").toString());
		new HeadlessApplication(new ApplicationAdapter() {
		}, new HeadlessApplicationConfiguration());
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> method.getReturnType().isPrimitive() && method.getReturnType() != void.class
						? Array.get(Array.newInstance(method.getReturnType(), 1), 0) : null);
		AssetLoader.load1();
		Radical.registerTweenAccessors();
	}

	@Before
	public void clearPreferences() {
		Gdx.app.getPreferences("Elvetra Pikachu").clear();
		Gdx.app.getPreferences("Elvetra Pikachu").flush();
	}

	/** Starts the game as the screen does; every ActionResolver call is recorded. */
	protected void start() {
		ActionResolver resolver = (ActionResolver) Proxy.newProxyInstance(ActionResolver.class.getClassLoader(),
				new Class<?>[] { ActionResolver.class }, (proxy, method, args) -> {
					calls.add(method.getName() + (args == null ? "" : " " + args[0]));
					return method.getReturnType() == boolean.class ? false : null;
				});
		world = new GameWorld(null, resolver, WIDTH, HEIGHT, WIDTH, HEIGHT);
		input = new InputHandler(world, 1, 1);
	}

	/** Starts a game and taps OK on the new-game panel. */
	protected void startPlaying() {
		start();
		tap(world.newGame.getHomeButton());
	}

	/**
	 * Starts a saved game at this level whose board holds only the given tiles, as x, y, image
	 * triples, and resumes it.
	 */
	protected void startSaved(int level, int... tiles) {
		int[][] cells = new int[17][10];
		for (int i = 0; i < tiles.length; i += 3)
			cells[tiles[i]][tiles[i + 1]] = tiles[i + 2];
		StringBuilder save = new StringBuilder();
		for (int y = 9; y >= 1; y--)
			for (int x = 1; x <= 16; x++)
				save.append(save.length() == 0 ? "" : " ").append(cells[x][y]);
		AssetLoader.setMaxtrix(save.toString());
		AssetLoader.setCurrentLevel(level + " 300 0 10 3");
		start();
		tap(world.unPauseButton);
	}

	/** A press and release at this point of the game's area, sent as screen pixels. */
	protected void tapAt(float x, float y) {
		int screenX = (int) x, screenY = (int) (HEIGHT - y);
		input.touchDown(screenX, screenY, 0, 0);
		input.touchUp(screenX, screenY, 0, 0);
	}

	protected void tap(GameObject object) {
		tapAt(object.position.x + object.width / 2, object.position.y + object.height / 2);
	}

	protected void tapMenu(int index) {
		tap(world.getMenuButtons().get(index));
	}

	/** Taps the two tiles and lets their fade and its callback run. */
	protected void pair(int x1, int y1, int x2, int y2) {
		tap(tile(x1, y1));
		tap(tile(x2, y2));
		step(0.5f);
	}

	protected PikachuObject tile(int x, int y) {
		return world.getBoard().pikaButtons.get(world.getBoard().getMatrix()[x][y].y);
	}

	protected int image(int x, int y) {
		return world.getBoard().getMatrix()[x][y].x;
	}

	/** Steps the world at 60 frames a second, so tweens and their callbacks run. */
	protected void step(float seconds) {
		for (float t = 0; t < seconds; t += 1 / 60f)
			world.update(1 / 60f);
	}

	protected static String text(Text label) throws Exception {
		Field field = Text.class.getDeclaredField("text");
		field.setAccessible(true);
		return (String) field.get(label);
	}

	protected String scoreShown() throws Exception {
		Field field = GameWorld.class.getDeclaredField("scoreText");
		field.setAccessible(true);
		return text((Text) field.get(world));
	}

	protected int liveTiles() {
		int live = 0;
		for (PikachuObject tile : world.getBoard().pikaButtons)
			live += tile.isDead ? 0 : 1;
		return live;
	}
}
