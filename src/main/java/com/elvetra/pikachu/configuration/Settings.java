/*
 * Maps a text key to the English string the game shows; dialogs and tests look their texts up
 * through getTextByKey.
 */
package com.elvetra.pikachu.configuration;

/**
 * The game's texts by key.
 */
public class Settings {

	public static String getTextByKey(String key) {
		switch (key) {
		case "text_start":
			return "Tap two equal tiles that a path of at most three lines joins.";
		case "text_new_game":
			return "Start a new game?";
		case "text_level":
			return "Level";
		case "text_pause":
			return "Paused";
		case "text_winner":
			return "You win!";
		case "text_game_over":
			return "Game over";
		case "text_exit":
			return "Save the game and quit?";
		case "text_no_hint":
			return "No hints left";
		case "text_share_message":
			return "Match the tiles before the time runs out!";
		default:
			// An unknown key comes back unchanged, so a missing text shows as its key and never as
			// null.
			return key;
		}
	}
}
