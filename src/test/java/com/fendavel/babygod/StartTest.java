package com.fendavel.babygod;

import static org.junit.Assert.*;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;
import com.fendavel.babygod.screens.GameScreen;
import org.junit.Test;

public class StartTest {

	@Test
	public void loadingEndsOnTheGameScreenWithEverythingLoaded() {
		GameHarness.start();

		assertTrue(G.game.getScreen() instanceof GameScreen);
		assertFalse(G.assets.isLoaded(Assets.Atlases.Loading._Atlas));
		for (String atlas : new String[] {Assets.Atlases.Game._Atlas, Assets.Atlases.Misc._Atlas, Assets.Atlases.Nearest._Atlas})
			assertTrue(atlas, G.assets.isLoaded(atlas, TextureAtlas.class));
		assertTrue(G.assets.isLoaded(Assets.Skeletons.IdolAwake, SkeletonData.class));
		assertTrue(G.assets.isLoaded(Assets.Skeletons.IdolSleep, SkeletonData.class));
		assertTrue(G.assets.isLoaded(Assets.Particles.Sparkles, ParticleEffect.class));
		assertTrue(G.assets.isLoaded(Assets.Particles.Water, ParticleEffect.class));
		assertTrue(G.assets.isLoaded(Assets.Sfx.Coin, Sound.class));
		assertTrue(G.assets.isLoaded(Assets.Music.Carefree, Music.class));
		assertTrue(G.assets.isLoaded(Assets.Fonts.Komika, BitmapFont.class));

		assertSame(G.world.getGameStage(), G.world.getGameStage().getIdol().getStage());
		assertTrue(G.world.getGameStage().getIdol().getWidth() > 0);
		GameHarness.frames(10, 1 / 30f);
	}
}
