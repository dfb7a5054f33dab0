/*
 * Lists the distinct states the game can be in, one constant each.
 */
package com.elvetra.pikachu.gameworld;

public enum GameState {
	RUNNING, NEWGAME, PAUSE, TUTORIAL, HIGHSCORE, NEXTLEVEL, GAMEOVER, EXITGAME, ALERTVIEW
}
