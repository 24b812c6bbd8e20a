package com.fendavel.babygod;

import com.badlogic.gdx.Game;
import com.fendavel.babygod.screens.LoadingScreen;

public class BabyGod extends Game {
	@Override
	public void create() {
		G.game = this;
		G.assets = new Assets();
		
		setScreen(new LoadingScreen());
	}

	@Override
	public void resume() {
		// Force the asset manager to finish loading
		if (G.assets != null) {
			// Blocks until every queued asset has loaded before the screen resumes.
			G.assets.finishLoading();
		}

		// Propagate resume to the current screen
		super.resume();
	}

	@Override
	public void dispose() {
		super.dispose();

		G.assets.dispose();
		// Null lets resume skip the manager after disposal.
		G.assets = null;
	}
}
