/*
 * Lazily created single holder for the "settings" preferences. Gdx.app must already exist when
 * getInstance is first called, because the constructor reads from it.
 */
package com.fendavel.babygod;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Config {

	private final Preferences prefs;

	private static Config instance = null;

	public final static String prefsname = "settings";

	/**
	 * Key names for values stored in the prefs object.
	 */
	public static class Prefs {
		public static final String LAST_CLEAN_TIME = "lastCleanTime";
		public static final String CUSTOM_SKIN_COLOR = "cutomSkinColor";
	}

	private Config() {
		prefs = Gdx.app.getPreferences(prefsname);
	}

	public static Config getInstance() {
		if (instance == null) {
			instance = new Config();
		}
		return instance;
	}

	public Preferences getPrefs() {
		return prefs;
	}

}
