/*
 * Starts the game in a desktop window through the LWJGL3 backend. The window is sized to G's
 * target width and height, and the application runs a new BabyGod.
 */
package com.fendavel.babygod.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.fendavel.babygod.BabyGod;
import com.fendavel.babygod.G;

public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(G.TARGET_WIDTH, G.TARGET_HEIGHT);
		new Lwjgl3Application(new BabyGod(), config);
	}
}
