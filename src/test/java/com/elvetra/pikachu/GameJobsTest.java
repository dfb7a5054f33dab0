/*
 * Plays the game end to end through the input handler. Each test starts a world from GameTestBase,
 * taps tiles, menu buttons and panel buttons, then checks the world's state, the board, the saved
 * preferences or the calls that reached the action resolver. The helpers read the board as a
 * string of images and check that the current hint pair can join.
 */
package com.elvetra.pikachu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvetra.pikachu.configuration.Settings;
import com.elvetra.pikachu.gameboards.GameBoard;
import com.elvetra.pikachu.gameobject.PikachuObject;
import com.elvetra.pikachu.gameobject.Point;
import com.elvetra.pikachu.helper.AssetLoader;
import com.elvetra.pikachu.ui.MenuButton;

import org.junit.Test;

/**
 * One test a job, driven by taps through InputHandler as a player would.
 */
public class GameJobsTest extends GameTestBase {

	/** The image at every inner cell, row by row. */
	private String cells() {
		// Reads the 144 images of columns 1 to 16 in each of rows 1 to 9, separated by spaces, so
		// that two boards compare as strings.
		StringBuilder all = new StringBuilder();
		for (int y = 1; y <= 9; y++)
			for (int x = 1; x <= 16; x++)
				all.append(image(x, y)).append(' ');
		return all.toString();
	}

	private void assertJoinableHint() {
		GameBoard board = world.getBoard();
		// The hint pair held in currentP1 and currentP2 must show one image and have a path
		// between them.
		assertEquals(image(board.currentP1.x, board.currentP1.y), image(board.currentP2.x, board.currentP2.y));
		assertNotNull(board.checkTwoPoint(board.currentP1, board.currentP2));
	}

	@Test
	public void startOpensNewGamePanelOnFullBoardAndOkPlaysLevelOne() {
		start();
		// A fresh start shows the one-button new-game panel with Replay hidden, over a full board
		// of 144 tiles.
		assertTrue(world.isNewGame());
		assertFalse(world.newGame.isTwoButton);
		assertTrue(world.newGame.getReplayButton().isDead);
		assertEquals(144, world.getBoard().pikaButtons.size());
		// Sized for image indices 0 to 36; no image may be dealt to more than four tiles.
		int[] counts = new int[37];
		for (PikachuObject tile : world.getBoard().pikaButtons)
			counts[tile.pikaIndex]++;
		for (int count : counts)
			assertTrue(count <= 4);
		tap(world.newGame.getHomeButton());
		assertTrue(world.isRunning());
		assertEquals(1, world.currentLevel);

		// the time bar's timer does not keep the process alive after the window closes
		for (Thread thread : Thread.getAllStackTraces().keySet())
			assertTrue(!thread.getName().startsWith("Timer-") || thread.isDaemon());

		// the panel slides up into place and away again
		float homeY = world.newGame.getHomeButton().position.y;
		world.newGame.start();
		// One update of a whole second is expected to finish each slide, putting the button back
		// where it stood and then one game height higher.
		world.newGame.update(1);
		assertEquals(homeY, world.newGame.getHomeButton().position.y, 0.01f);
		world.newGame.finish();
		world.newGame.update(1);
		assertEquals(homeY + world.gameHeight, world.newGame.getHomeButton().position.y, 0.01f);
	}

	@Test
	public void matchingPairVanishesOthersStaySelected() {
		startSaved(1, 5, 5, 1, 8, 5, 1, 5, 7, 2, 10, 7, 2, 8, 7, 3, 12, 7, 3,
				1, 1, 4, 16, 9, 4, 1, 2, 5, 2, 1, 5, 16, 8, 6, 15, 9, 6);
		// A pair of 1s on row 5 with empty cells between them joins: both tiles die, fade to alpha
		// 0, leave empty cells and add 10 to the score.
		pair(5, 5, 8, 5);
		assertTrue(tile(5, 5).isDead && tile(8, 5).isDead);
		assertEquals(0, tile(5, 5).getSprite().getColor().a + tile(8, 5).getSprite().getColor().a, 0);
		assertEquals(0, image(5, 5) + image(8, 5));
		assertEquals(10, world.score);

		// unequal images, then an equal pair with no path: both stay and the selection clears
		int[][] pairs = { { 5, 7, 8, 7 }, { 1, 1, 16, 9 } };
		for (int[] pair : pairs) {
			pair(pair[0], pair[1], pair[2], pair[3]);
			assertFalse(tile(pair[0], pair[1]).isDead || tile(pair[2], pair[3]).isDead);
			assertFalse(tile(pair[0], pair[1]).isSelected || tile(pair[2], pair[3]).isSelected);
		}
		// Tapping a selected tile again deselects it, and neither failed pair changed the score.
		tap(tile(5, 7));
		assertTrue(tile(5, 7).isSelected);
		tap(tile(5, 7));
		assertFalse(tile(5, 7).isSelected);
		assertEquals(10, world.score);
	}

	@Test
	public void clearingLevelShowsBonusStoresHighScoreAndDealsNextBoard() throws Exception {
		// With a single pair on the board, matching it clears level 1.
		startSaved(1, 5, 5, 1, 8, 5, 1);
		pair(5, 5, 8, 5);
		assertTrue(world.isNextLevel());
		String shown = text(world.nextLevel.newGameText);
		assertTrue(shown, shown.startsWith("Score: 10\n Bonus: "));
		// The bonus is read after the last space of the panel text and must account for the rest
		// of the score.
		int bonus = Integer.parseInt(shown.substring(shown.lastIndexOf(' ') + 1));
		assertEquals(10 + bonus, world.score);
		assertEquals(world.score + "", scoreShown());
		// The new total is shown and stored as the high score, and the level 2 board is already
		// dealt before the panel's button is tapped.
		assertEquals(world.score, AssetLoader.getHighScore());
		assertEquals(2, world.currentLevel);
		assertEquals(144, liveTiles());
		tap(world.nextLevel.getReplayButton());
		assertTrue(world.isRunning());
	}

	@Test
	public void clearingLevelSevenWinsAndReplayStartsOver() throws Exception {
		startSaved(7, 5, 5, 1, 8, 5, 1);
		// Level 7 is the last, so clearing it puts the winner text on the game-over panel instead
		// of opening a next-level panel.
		pair(5, 5, 8, 5);
		assertTrue(world.isGameOver());
		assertTrue(text(world.gameOver.newGameText).startsWith(Settings.getTextByKey("text_winner") + "\n Score: 10"));
		assertEquals(world.score, AssetLoader.getHighScore());
		assertEquals(world.score + "", scoreShown());
		// Its button restarts at level 1 on a full board and restores the plain game-over text for
		// the next loss.
		tap(world.gameOver.getReplayButton());
		assertTrue(world.isRunning());
		assertEquals(1, world.currentLevel);
		assertEquals(144, liveTiles());
		assertEquals(Settings.getTextByKey("text_game_over"), text(world.gameOver.newGameText));
	}

	@Test
	public void noMoveLeftShowsNoticeThenReshufflesOrEndsGame() {
		int[] board = { 5, 5, 1, 6, 6, 1, 6, 5, 2, 5, 6, 2, 10, 2, 3, 12, 2, 3 };
		startSaved(1, board);
		// Matching the 3s removes the only joinable pair and leaves the walled diagonals, so the
		// no-move notice shows while all 10 reshuffles remain.
		pair(10, 2, 12, 2);
		assertFalse(world.noMoreMoveImage.isDead);
		assertEquals(10, world.numberReRandom);
		// Three seconds later the notice is gone, one reshuffle has been spent, and the hint pair
		// on the new board joins.
		step(3f);
		assertTrue(world.noMoreMoveImage.isDead);
		assertEquals(9, world.numberReRandom);
		assertJoinableHint();

		clearPreferences();
		startSaved(1, board);
		// With no reshuffles left, the same dead board ends the game.
		world.setRerandomNumber(0);
		pair(10, 2, 12, 2);
		assertTrue(world.isGameOver());
	}

	@Test
	public void hintMarksJoinablePairThenAlertWhenNoneLeft() {
		startPlaying();
		tapMenu(MenuButton.INDEX_FIND);
		// A hint spends one use from the start count, and asking again while it is still shown
		// leaves the count at 2.
		assertEquals(2, world.numberHint);
		GameBoard board = world.getBoard();
		for (int hint : new int[] { board.currentHint1, board.currentHint2 })
			assertEquals(AssetLoader.getCellBackHint(world).getRegionX(), board.pikaButtons.get(hint).backNormal.getRegionX());
		assertEquals(board.pikaButtons.get(board.currentHint1).pikaIndex, board.pikaButtons.get(board.currentHint2).pikaIndex);
		assertJoinableHint();
		tapMenu(MenuButton.INDEX_FIND);
		assertEquals(2, world.numberHint);

		// With the count forced to 0, the button opens the no-hint alert, and its OK returns to
		// play.
		world.numberHint = 0;
		tapMenu(MenuButton.INDEX_FIND);
		assertTrue(world.isAlertView());
		tap(world.noMoreFind.getOkButton());
		assertTrue(world.isRunning());
	}

	@Test
	public void moveButtonReshufflesAndSpendsOneUntilNoneLeft() {
		startPlaying();
		String before = cells();
		tapMenu(MenuButton.INDEX_PLAY);
		// The move button reshuffles in place: the count drops to 9, the layout changes, and the
		// per-image counts before and after cancel to zero.
		assertEquals(9, world.numberReRandom);
		String after = cells();
		assertNotEquals(before, after);
		int[] counts = new int[37];
		String[] beforeCells = before.split(" ");
		for (int y = 1; y <= 9; y++)
			for (int x = 1; x <= 16; x++) {
				counts[image(x, y)]++;
				counts[Integer.parseInt(beforeCells[(y - 1) * 16 + x - 1])]--;
			}
		for (int count : counts)
			assertEquals(0, count);
		assertJoinableHint();

		// With no reshuffles left, the button leaves the board unchanged.
		world.setRerandomNumber(0);
		tapMenu(MenuButton.INDEX_PLAY);
		assertEquals(0, world.numberReRandom);
		assertEquals(after, cells());
	}

	@Test
	public void pauseStopsTimeBarAndPlayResumes() throws Exception {
		startPlaying();
		tapMenu(MenuButton.INDEX_PAUSE);
		assertTrue(world.isPaused());
		// Progress must not move across two seconds of pause, and after resuming it is expected to
		// drop within 1.5 seconds.
		float paused = world.timeBar.progress;
		Thread.sleep(2200);
		assertEquals(paused, world.timeBar.progress, 0);
		tap(world.unPauseButton);
		assertTrue(world.isRunning());
		Thread.sleep(1500);
		assertTrue(world.timeBar.progress < paused);
	}

	@Test
	public void replayButtonAsksThenDealsFreshGameOrGoesBack() {
		startPlaying();
		world.addScore(50);
		world.setLevel(3);
		PikachuObject first = world.getBoard().pikaButtons.get(0);
		tapMenu(MenuButton.INDEX_REPLAY);
		assertTrue(world.isNewGame());
		assertTrue(world.newGame.isTwoButton);
		// Replay on the two-button panel goes back to the same tile objects and keeps the score of
		// 50.
		tap(world.newGame.getReplayButton());
		assertTrue(world.isRunning());
		assertEquals(first, world.getBoard().pikaButtons.get(0));
		assertEquals(50, world.score);

		// a hint on screen and a tile selected do not carry over to the fresh board
		tapMenu(MenuButton.INDEX_FIND);
		tap(first);
		tapMenu(MenuButton.INDEX_REPLAY);
		// Home deals a fresh game: new tile objects, score 0, level 1 and a full board.
		tap(world.newGame.getHomeButton());
		assertTrue(world.isRunning());
		assertNotEquals(first, world.getBoard().pikaButtons.get(0));
		assertEquals(0, world.score);
		assertEquals(1, world.currentLevel);
		assertEquals(144, liveTiles());
		tapMenu(MenuButton.INDEX_FIND);
		// The first hint of the new game leaves the count at 2, as on a fresh start, and a tile
		// selects on the first tap.
		assertEquals(2, world.numberHint);
		assertNotEquals(-1, world.getBoard().currentHint1);
		tap(world.getBoard().pikaButtons.get(0));
		assertTrue(world.getBoard().pikaButtons.get(0).isSelected);
	}

	@Test
	public void soundButtonTurnsSoundOffAndOnAndIsRemembered() {
		startPlaying();
		tapMenu(MenuButton.INDEX_MUSIC);
		assertFalse(world.isSoundActive());
		// Sound off survives a restart: the world starts muted and the button shows its sound-off
		// image, and turning sound back on stores volume on.
		start();
		assertFalse(world.isSoundActive());
		assertEquals(AssetLoader.soundOffButtonUp.getRegionX(), world.getMenuButtons().get(MenuButton.INDEX_MUSIC).getSprite().getRegionX());
		tap(world.newGame.getHomeButton());
		tapMenu(MenuButton.INDEX_MUSIC);
		assertTrue(world.isSoundActive());
		assertTrue(AssetLoader.getVolume());
	}

	@Test
	public void imageSwitchGivesTilesTheOtherSetAndIsRemembered() throws Exception {
		startPlaying();
		tapMenu(MenuButton.INDEX_SWITCH);
		assertFalse(AssetLoader.getSwitch1());
		start();
		for (PikachuObject tile : world.getBoard().pikaButtons) {
			// Each tile must show the cookie region at its pikaIndex % 36, looked up by field name
			// through reflection.
			Object cookie = AssetLoader.class.getField("sprCookies" + tile.pikaIndex % 36).get(null);
			assertEquals(((TextureRegion) cookie).getRegionX(), tile.getSprite().getRegionX());
			assertEquals(((TextureRegion) cookie).getRegionY(), tile.getSprite().getRegionY());
		}
		assertEquals(AssetLoader.buttonSw2.getRegionX(), world.getMenuButtons().get(MenuButton.INDEX_SWITCH).getSprite().getRegionX());
	}

	@Test
	public void highScoreButtonShowsStoredBestAndGoesBack() throws Exception {
		// A stored best of 120 appears as the panel text, and the panel's button goes back to
		// play.
		AssetLoader.setHighScore(120);
		startPlaying();
		tapMenu(MenuButton.INDEX_TOP);
		assertTrue(world.isHighScore());
		assertEquals("High score: 120", text(world.highScore.newGameText));
		tap(world.highScore.getReplayButton());
		assertTrue(world.isRunning());
	}

	@Test
	public void rateAndShareReachTheActionResolver() {
		startPlaying();
		tapMenu(MenuButton.INDEX_RATE);
		tapMenu(MenuButton.INDEX_SHARE);
		// Rate and Share reach the action resolver, whose calls are recorded as strings in calls.
		assertTrue(calls.contains("rateGame"));
		assertTrue(calls.contains("shareGame " + Settings.getTextByKey("text_share_message")));
	}

	@Test
	public void exitDialogGoesBackOrSavesAndQuits() {
		startPlaying();
		tapMenu(MenuButton.INDEX_EXIT);
		assertTrue(world.isExitGame());
		// The exit panel shows both buttons, and Replay goes back to play without quitting.
		assertFalse(world.exitGame.getReplayButton().isDead);
		tap(world.exitGame.getReplayButton());
		assertTrue(world.isRunning());
		assertFalse(calls.contains("exitGameApp"));

		// The back key opens the same panel; Home then makes the resolver quit.
		input.keyUp(Keys.BACK);
		assertTrue(world.isExitGame());
		tap(world.exitGame.getHomeButton());
		assertTrue(calls.contains("exitGameApp"));
		// The saved string for level 1 holds a whole-number time followed by 0 10 3, the starting
		// score, reshuffle count and hint count; the board is saved as 144 entries.
		assertTrue(AssetLoader.getCurrentLevel().matches("1 \\d+\\.0 0 10 3"));
		assertEquals(144, AssetLoader.getMaxtrix().split(" ").length);
	}

	@Test
	public void savedGameIsRestoredPausedOnNextStart() {
		startPlaying();
		Point p1 = world.getBoard().currentP1, p2 = world.getBoard().currentP2;
		// Matches the hint pair, uses one hint and one reshuffle, and sets level 4 before saving
		// and quitting through the back key.
		pair(p1.x, p1.y, p2.x, p2.y);
		tapMenu(MenuButton.INDEX_FIND);
		tapMenu(MenuButton.INDEX_PLAY);
		world.setLevel(4);
		String board = cells();
		input.keyUp(Keys.BACK);
		float time = world.timeBar.progress;
		tap(world.exitGame.getHomeButton());

		start();
		// The next start restores the saved game paused: level, time, score 10, counts 9 and 2,
		// the same cells and 142 tiles. It also empties the saved string, so the restore happens
		// only once.
		assertTrue(world.isPaused());
		assertEquals(4, world.currentLevel);
		// the restore runs while the time bar's first tick may fall
		assertEquals(time, world.timeBar.progress, 1);
		assertEquals(10, world.score);
		assertEquals(9, world.numberReRandom);
		assertEquals(2, world.numberHint);
		assertEquals(board, cells());
		assertEquals(142, world.getBoard().pikaButtons.size());
		assertEquals("", AssetLoader.getCurrentLevel());
		assertJoinableHint();
	}

	@Test
	public void timeOutEndsGameAndItsButtonStartsNewGame() throws Exception {
		startPlaying();
		// With progress at 2, the running timer is expected to run out within 2.5 seconds and end
		// the game; the game-over button then restarts with a full bar of about 300 and a full
		// board.
		world.timeBar.progress = 2;
		Thread.sleep(2500);
		assertTrue(world.isGameOver());
		tap(world.gameOver.getReplayButton());
		assertTrue(world.isRunning());
		assertEquals(300, world.timeBar.progress, 1);
		assertEquals(144, liveTiles());
	}
}
