/*
 * Checks the state right after loading. GameScreen is current, and the loading atlas is gone while
 * every game atlas, skeleton, particle effect, sound, music track and font is loaded. The idol
 * stands on the game stage at its scaled width, a pillow image is placed, and the HUD holds five
 * indicators. The coin label catches up with the coin stat after one frame.
 */
package com.fendavel.babygod;

import static com.fendavel.babygod.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.esotericsoftware.spine.SkeletonData;
import com.fendavel.babygod.actors.Idol;
import com.fendavel.babygod.actors.hud.*;
import com.fendavel.babygod.screens.GameScreen;
import org.junit.Test;

public class StartTest {

	@Test
	public void loadingEndsOnTheGameScreenWithEverythingLoadedAndPlaced() {
		start();

		assertTrue(G.game.getScreen() instanceof GameScreen);
		// By the time the game screen is current, the loading atlas is no longer loaded.
		assertFalse(G.assets.isLoaded(Assets.Atlases.Loading._Atlas));
		for (String atlas : new String[] {Assets.Atlases.Game._Atlas, Assets.Atlases.Misc._Atlas, Assets.Atlases.Nearest._Atlas})
			assertTrue(atlas, G.assets.isLoaded(atlas, TextureAtlas.class));
		// Both idol skeletons are loaded up front, so sleep mode can swap between them without
		// loading.
		assertTrue(G.assets.isLoaded(Assets.Skeletons.IdolAwake, SkeletonData.class));
		assertTrue(G.assets.isLoaded(Assets.Skeletons.IdolSleep, SkeletonData.class));
		assertTrue(G.assets.isLoaded(Assets.Particles.Sparkles, ParticleEffect.class));
		assertTrue(G.assets.isLoaded(Assets.Particles.Water, ParticleEffect.class));
		for (String sfx : new String[] {Assets.Sfx.WaterPour, Assets.Sfx.Coin, Assets.Sfx.Laugh, Assets.Sfx.LevelUp, Assets.Sfx.Eat, Assets.Sfx.Switch})
			assertTrue(sfx, G.assets.isLoaded(sfx, Sound.class));
		assertTrue(G.assets.isLoaded(Assets.Music.Carefree, Music.class));
		assertTrue(G.assets.isLoaded(Assets.Fonts.Komika, BitmapFont.class));

		Idol idol = G.world.getGameStage().getIdol();
		assertSame(G.world.getGameStage(), idol.getStage());
		// The skeleton is read at the scale Assets asks for: 286 units wide at 0.66.
		assertEquals(286 * 0.66f, idol.getWidth(), 1f);
		// The pillow is found by comparing each stage image's region with the game atlas's pillow
		// region by identity. Any Image on the stage without a TextureRegionDrawable would make
		// this cast throw.
		boolean pillowShown = false;
		for (Actor actor : G.world.getGameStage().getActors())
			pillowShown |= actor instanceof Image
					&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == G.assets.regionGame("pillow");
		assertTrue(pillowShown);

		Group hud = G.world.getHudStage().getRoot();
		// Each indicator is searched depth first in the HUD, and its simple class name labels any
		// failure.
		for (Class<? extends Actor> indicator : new Class[] {LoveIndicator.class, FoodIndicator.class, EnergyIndicator.class,
				ExperienceIndicator.class, CoinsIndicator.class})
			assertNotNull(indicator.getSimpleName(), find(hud, indicator));

		// Before the first frame the coin label shows the balance it caches, then the real one.
		Label coinLabel = find(find(hud, CoinsIndicator.class), Label.class);
		assertEquals("0", coinLabel.getText().toString());
		frames(1, 1 / 30f);
		// After a frame, the label shows the coin stat cut down to a whole number.
		assertEquals(String.valueOf((int) G.statManager.getCoins().getValue()), coinLabel.getText().toString());
	}
}
