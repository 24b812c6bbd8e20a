/*
 * Covers wash mode and the dirt shown on the idol. Holding the water jug above the idol raises the
 * clean stat until the jug is released. A quick lift that comes back before the jug's tilt
 * finishes starts no water. Each of four dirt slots fades in over its own quarter of the dirt
 * amount.
 */
package com.fendavel.babygod;

import static com.fendavel.babygod.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.utils.SkeletonActor;
import com.fendavel.babygod.actors.clean.WaterJug;
import com.fendavel.babygod.model.modes.WashMode;
import com.fendavel.babygod.stats.Stat;
import org.junit.Test;

public class WashTest {

	@Test
	public void pouringTheJugOverTheIdolCleansIt() {
		start();
		revealMenu();
		Actor washButton = G.world.getHudStage().getModeSwitchButtons().getChildren().get(1);
		assertFalse(washButton.isVisible());
		// Adding 0.8 food reveals the wash button after a frame and stores the reveal.
		G.statManager.getFoodStat().add(0.8f, true);
		frames(1, 1 / 30f);
		assertTrue(washButton.isVisible());
		assertTrue(Config.getInstance().getPrefs().getBoolean("washModeRevealed"));

		click(washButton);
		seconds(0.5f);
		assertTrue(G.world.getModeManager().getCurrentMode() instanceof WashMode);
		Stat clean = G.statManager.getCleanStat();
		// Screen y grows downward, so subtracting 60 puts the point above the idol's centre.
		Vector2 aboveIdol = centre(G.world.getGameStage().getIdol()).sub(0, 60);
		hold(find(G.world.getHudStage().getRoot(), WaterJug.class), aboveIdol);
		// The baseline is read after hold has finished, so only the two seconds of pouring count,
		// and they must add more than 0.3.
		float clean0 = clean.getValue();
		seconds(2);
		assertTrue(clean.getValue() > clean0 + 0.3f);

		release(aboveIdol);
		seconds(0.5f);
		// Half a second after release lets the pour stop; after that, a further second must leave
		// clean unchanged within 1e-4.
		float clean1 = clean.getValue();
		seconds(1);
		assertEquals(clean1, clean.getValue(), 1e-4f);
	}

	@Test
	public void aPourEndedBeforeTheTiltFinishesStartsNoWater() {
		start();
		revealMenu();
		G.statManager.getFoodStat().add(0.8f, true);
		frames(1, 1 / 30f);
		click(G.world.getHudStage().getModeSwitchButtons().getChildren().get(1));
		seconds(0.5f);
		WaterJug jug = find(G.world.getHudStage().getRoot(), WaterJug.class);
		Vector2 shelf = centre(jug);
		Vector2 aboveIdol = centre(G.world.getGameStage().getIdol()).sub(0, 60);

		// Up over the idol and back down within a quarter of a second, still held.
		input().touchDown((int) shelf.x, (int) shelf.y, 0, 0);
		input().touchDragged((int) aboveIdol.x, (int) aboveIdol.y, 0);
		// Four frames at 1/30 s each way keep the whole lift to about a quarter of a second.
		frames(4, 1 / 30f);
		input().touchDragged((int) shelf.x, (int) shelf.y, 0);
		frames(4, 1 / 30f);
		seconds(1);

		// The shared water effect from the asset manager must have completed, meaning no water is
		// left running.
		assertTrue(G.assets.get(Assets.Particles.Water, ParticleEffect.class).isComplete());
		release(shelf);
	}

	@Test
	public void eachDirtLayerFadesInOverItsOwnQuarterOfTheDirt() {
		start();
		G.statManager.getCleanStat().add(0.4f, true);
		// Five seconds of frames pass before the slot alphas are read.
		seconds(5);

		Skeleton skeleton = ((SkeletonActor) G.world.getGameStage().getIdol().getChildren().first()).getSkeleton();
		// Per quarter of dirt, these alphas fit a dirt amount of 0.6: full for the first two
		// layers, 0.4 for the third (0.1 into its 0.25 span) and none for the fourth.
		float[] alphas = {1, 1, 0.4f, 0};
		for (int level = 1; level <= 4; level++)
			assertEquals("level " + level, alphas[level - 1], skeleton.findSlot("Torso_Dirt_" + level).getColor().a, 0.01f);
	}
}
