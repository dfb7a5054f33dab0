/*
 * Turns raw touch and key events into game actions, after rescaling each touch point into game
 * coordinates. The world's state picks which buttons see a touch: an open overlay (pause, new
 * game, game over, high score, next level, exit, alert) gets it, or else the menu buttons and the
 * board tiles do. touchDown only passes the point to each button's isTouchDown, and touchUp calls
 * isTouchUp on the same buttons and acts on those that return true. The static touching flag is
 * set by touchDown and cleared by touchUp, and every handler returns false.
 */
package com.elvetra.pikachu.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.elvetra.pikachu.configuration.Settings;
import com.elvetra.pikachu.gameworld.GameState;
import com.elvetra.pikachu.gameworld.GameWorld;
import com.elvetra.pikachu.ui.MenuButton;

public class InputHandler implements InputProcessor {

    private GameWorld world;
    /**
     * Divisors that turn screen pixels into game units, used by scaleX and scaleY.
     */
    private float scaleFactorX;
    private float scaleFactorY;
    private Vector2 touchDownPoint;
    private Vector2 touchUpPoint;
    /**
     * Static, so it is shared by every instance and readable through isTouching without a handler
     * reference.
     */
    private static boolean touching = false;

    public InputHandler(GameWorld world, float scaleFactorX, float scaleFactorY) {
        this.world = world;
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;
        this.touchDownPoint = new Vector2();
        this.touchUpPoint = new Vector2();
        // Stops the platform from handling the Android back key itself, so keyUp receives
        // Keys.BACK.
        Gdx.input.setCatchBackKey(true);
    

    	}

    /**
     * Returns the direction from p1 to p2 in whole degrees from 0 to 359, with y measured as p1.y
     * - p2.y; for example p1 (0,0) and p2 (10,-10) give dx 10, dy 10 and 45. Returns -1 when the
     * points are closer than padding; for example p2 (3,4) has length 5, so a padding of 10 gives
     * -1.
     */
    public static int angleBetweenTwoPoints(Vector2 p1, Vector2 p2, int padding){

        float dy = p1.y - p2.y;
        float dx = p2.x - p1.x;
        double angle = Math.toDegrees(Math.atan2(dy, dx));


        // atan2 returns -180 to 180, so negatives are shifted into 180 to 360; for example dx 0,
        // dy -5 gives -90, which becomes 270.
        if (angle < 0){
            angle += 360;
        }

        Vector2 lastTouch = new Vector2(dx, dy);

        // The length of (dx, dy) is the distance between the two points.
        if (lastTouch.len() < padding){
            return -1;
        }else{
            // The cast truncates, so 44.9 degrees becomes 44.
            return (int) angle;
        }
    }

    public static boolean isTouching(){
        return touching;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // A released back key opens the exit dialog and shows the banner, and the event is still
        // reported as not consumed.
        if (keycode == Keys.BACK) {
            world.setGameState(GameState.EXITGAME);
            world.getActionResolver().showBanner(true);
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Buttons are tested in game coordinates, so the touch point is converted first.
        int x = scaleX(screenX);
        int y = scaleY(screenY);
        touching = true;
        // Only the first matching state's buttons see the touch, so paused takes priority over
        // every state below it.
        if (world.isPaused()) {
            world.unPauseButton.isTouchDown(x, y);
        } else if(world.isNewGame()){
            world.newGame.getHomeButton().isTouchDown(x, y);
            world.newGame.getReplayButton().isTouchDown(x, y);
        } else if (world.isGameOver()) {
           world.gameOver.getReplayButton().isTouchDown(x, y);
    	} else if (world.isHighScore()) {
    	    world.highScore.getReplayButton().isTouchDown(x, y);
        } else if (world.isNextLevel()) {
            world.nextLevel.getReplayButton().isTouchDown(x, y);

        } else  if (world.isExitGame()) {
            world.exitGame.getHomeButton().isTouchDown(x, y);
            world.exitGame.getReplayButton().isTouchDown(x, y);
        } else if (world.isAlertView()) {
            world.noMoreFind.getOkButton().isTouchDown(x, y);
        }  else  {
            for ( int i= 0; i < world.getMenuButtons().size(); i ++){
                world.getMenuButtons().get(i).isTouchDown(x, y);
            }
    		// Tiles are offered the press only while isCheckTwoPoint is false.
    		if(!world.getBoard().isCheckTwoPoint){
    			for ( int i= 0; i < world.getBoard().pikaButtons.size(); i ++){
                    world.getBoard().pikaButtons.get(i).isTouchDown(x, y);
                }
    		}
    	} 
        touchDownPoint.set(x, y);
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        int x = scaleX(screenX);
        int y = scaleY(screenY);
        touchUpPoint.set(x, y);
        touching = false;
        // Follows the same state order as touchDown, and each action fires only if the release
        // lands where isTouchUp returns true.
        if (world.isPaused()) {
            if (world.unPauseButton.isTouchUp(x, y)) {
                world.getActionResolver().showBanner(false);
                world.setGameState(GameState.RUNNING);
            }
        } else if (world.isNewGame()) {
            if (world.newGame.getHomeButton().isTouchUp(x, y)) {
                world.getActionResolver().showBanner(false);
                // Passes the negation of isTouchTwoButton's flag: after the menu's replay button
                // sets it to true, the home button here calls resetGameLV(false).
                world.resetGameLV(!world.newGame.isTwoButton);
            }
            if (world.newGame.getReplayButton().isTouchUp(x, y)) {
                world.getActionResolver().showBanner(false);
                world.setGameState(GameState.RUNNING);
            }

        } else if (world.isGameOver()) {
            if (world.gameOver.getReplayButton().isTouchUp(x, y)) {
                world.getActionResolver().showBanner(false);
                // Game over's replay always resets with false.
                world.resetGameLV(false);
            }

        } else if (world.isHighScore()) {
            if (world.highScore.getReplayButton().isTouchUp(x, y)) {
                world.getActionResolver().showBanner(false);
                world.setGameState(GameState.RUNNING);
            }
        } else if (world.isNextLevel()) {
            if (world.nextLevel.getReplayButton().isTouchUp(x, y)) {
                world.getActionResolver().showBanner(false);
                world.setGameState(GameState.RUNNING);
            }
        } else if (world.isExitGame()) {
            if (world.exitGame.getReplayButton().isTouchUp(x, y)) {
                world.getActionResolver().showBanner(false);
                world.setGameState(GameState.RUNNING);
            } else if (world.exitGame.getHomeButton().isTouchUp(x, y)) {
            	world.saveCurrenGame();
                world.getActionResolver().exitGameApp();
            }
        }  else if (world.isAlertView()) {
            if (world.noMoreFind.getOkButton().isTouchUp(x, y)) {
                world.getActionResolver().showBanner(false);
                world.setGameState(GameState.RUNNING);
            }
        } else  {
            // PLAY uses its own if, so after resetting the board the chain below is still tested
            // for the same release.
            if (world.getMenuButtons().get(MenuButton.INDEX_PLAY).isTouchUp(x, y)) {
                world.resetGameBoard();
            }
            if (world.getMenuButtons().get(MenuButton.INDEX_PAUSE).isTouchUp(x, y)) {
                world.setGameState(GameState.PAUSE);
                world.getActionResolver().showBanner(true);
            }
            else if (world.getMenuButtons().get(MenuButton.INDEX_REPLAY).isTouchUp(x ,y)){
                world.setGameState(GameState.NEWGAME);
                world.getActionResolver().showBanner(true);
                world.newGame.setTwoButton(true);
            }
            else if (world.getMenuButtons().get(MenuButton.INDEX_MUSIC).isTouchUp(x ,y)){
                // Flips sound and swaps the icon to match: active sound shows the off icon and
                // turns sound off, and vice versa.
                if (world.isSoundActive()) {
                    world.getMenuButtons().get(MenuButton.INDEX_MUSIC).getSprite().setRegion(AssetLoader.soundOffButtonUp);
                    world.setSoundActive(false);

                } else {
                    world.getMenuButtons().get(MenuButton.INDEX_MUSIC).getSprite().setRegion(AssetLoader.soundOnButtonUp);
                   	world.setSoundActive(true);

                }
            }
            else if (world.getMenuButtons().get(MenuButton.INDEX_SWITCH).isTouchUp(x ,y)){
                // The current image choice is read from AssetLoader.getSwitch1 and flipped, with
                // the button icon set to match.
                if (!AssetLoader.getSwitch1()) {
                    world.getMenuButtons().get(MenuButton.INDEX_SWITCH).getSprite().setRegion(AssetLoader.buttonSw1);
                    world.setImageForSwitch(true);

                } else {
                    world.getMenuButtons().get(MenuButton.INDEX_SWITCH).getSprite().setRegion(AssetLoader.buttonSw2);
                    world.setImageForSwitch(false);

                }
            }
            else if (world.getMenuButtons().get(MenuButton.INDEX_RATE).isTouchUp(x ,y)){
                world.getActionResolver().rateGame();
            }
            else if (world.getMenuButtons().get(MenuButton.INDEX_TOP).isTouchUp(x ,y)){
                // The text is filled before the state switch, so the high score overlay shows the
                // current stored value.
                world.highScore.newGameText.setText("High score: " + AssetLoader.getHighScore());
                world.setGameState(GameState.HIGHSCORE);
                world.getActionResolver().showBanner(true);
            }
            else if (world.getMenuButtons().get(MenuButton.INDEX_SHARE).isTouchUp(x ,y)){
                world.getActionResolver().shareGame(Settings.getTextByKey("text_share_message"));
            }
            else if (world.getMenuButtons().get(MenuButton.INDEX_EXIT).isTouchUp(x ,y)){
                world.setGameState(GameState.EXITGAME);
                world.getActionResolver().showBanner(true);
            }
            else if (world.getMenuButtons().get(MenuButton.INDEX_FIND).isTouchUp(x, y)) {
                world.findPikachu();
            }
    		// Checked after the menu buttons, so a release that pauses or opens a dialog leaves
    		// RUNNING and is not also passed to the board.
    		if (world.isRunning() && !world.getBoard().isCheckTwoPoint) {
    			world.getBoard().checkButtonMatrixPointByTouchUp(x, y);
    		}
    	}
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {

        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Truncates after dividing; for example screenX 300 with scaleFactorX 2 gives 150.
     */
    private int scaleX(int screenX) {
        return (int) (screenX / scaleFactorX);
    }

    private int scaleY(int screenY) {
        // Flips y, since screen y grows downward: with gameHeight 800, screenY 200 and
        // scaleFactorY 2, the division runs first and gives 800 - 100 = 700.
        return (int) (world.gameHeight - screenY / scaleFactorY);
    }
}
