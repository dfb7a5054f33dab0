/*
 * Starts the game on the desktop: it opens a 1280 by 720 window and runs Radical with a desktop
 * action resolver.
 */
package com.elvetra.pikachu.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.elvetra.pikachu.maingame.Radical;

public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Pikachu");
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new Radical(new DesktopActionResolver()), config);
	}
}
