/*
 * Covers sleep mode. The lamp switches energy between draining and rising, and the idol's skeleton
 * changes between the awake and sleeping data a short time later. Each test reveals the menu,
 * fills the clean stat to reveal the sleep and customize buttons, halves energy, then enters sleep
 * mode and finds the lamp.
 */
package com.fendavel.babygod;

import static com.fendavel.babygod.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.utils.SkeletonActor;
import com.fendavel.babygod.actors.sleep.Lamp;
import com.fendavel.babygod.stats.EnergyStat;
import org.junit.Test;

public class SleepTest {
	private EnergyStat energy;
	private Lamp lamp;

	private static Array<Actor> modeButtons() {
		return G.world.getHudStage().getModeSwitchButtons().getChildren();
	}

	private static SkeletonData shownSkeleton() {
		return ((SkeletonActor) G.world.getGameStage().getIdol().getChildren().first()).getSkeleton().getData();
	}

	private void enterSleepMode() {
		// The third mode button opens sleep mode; the lamp is looked up only after half a second
		// of frames.
		click(modeButtons().get(2));
		seconds(0.5f);
		lamp = find(G.world.getHudStage().getRoot(), Lamp.class);
	}

	private void startTired() {
		start();
		revealMenu();
		// Before the clean stat is filled, neither the sleep button nor the customize button is
		// shown.
		assertFalse(modeButtons().get(2).isVisible());
		assertFalse(modeButtons().get(3).isVisible());
		G.statManager.getCleanStat().add(1, true);
		frames(1, 1 / 30f);
		assertTrue(modeButtons().get(2).isVisible());
		assertTrue(modeButtons().get(3).isVisible());
		energy = G.statManager.getEnergyStat();
		// Energy is lowered first, because the second test shows that full energy wakes the idol.
		energy.remove(0.5f, true);
		enterSleepMode();
	}

	@Test
	public void theLampPutsTheIdolToSleepOnceDarkAndWakesIt() {
		startTired();
		assertTrue(Config.getInstance().getPrefs().getBoolean("sleepModeRevealed"));
		assertTrue(Config.getInstance().getPrefs().getBoolean("customizeModeRevealed"));

		click(lamp);
		assertFalse(energy.isDecreasing());
		// The skeleton does not swap at once: three frames after the click it is still the awake
		// data, and only after another half second does it become the sleeping data.
		frames(3, 1 / 30f);
		assertSame(G.assets.skeleton(Assets.Skeletons.IdolAwake), shownSkeleton());
		seconds(0.5f);
		assertSame(G.assets.skeleton(Assets.Skeletons.IdolSleep), shownSkeleton());

		click(lamp);
		assertTrue(energy.isDecreasing());
		seconds(0.5f);
		assertSame(G.assets.skeleton(Assets.Skeletons.IdolAwake), shownSkeleton());
	}

	@Test
	public void leavingSleepModeOrFullEnergyWakesTheIdol() {
		startTired();
		click(lamp);
		seconds(0.5f);
		// Switching to the first mode leaves sleep mode, which restores draining and the awake
		// skeleton.
		click(modeButtons().get(0));
		seconds(0.5f);
		assertTrue(energy.isDecreasing());
		assertSame(G.assets.skeleton(Assets.Skeletons.IdolAwake), shownSkeleton());

		enterSleepMode();
		click(lamp);
		seconds(0.5f);
		assertSame(G.assets.skeleton(Assets.Skeletons.IdolSleep), shownSkeleton());
		// Filling energy while the idol sleeps wakes it without a lamp click.
		energy.add(1, true);
		seconds(0.5f);
		assertTrue(energy.isDecreasing());
		assertSame(G.assets.skeleton(Assets.Skeletons.IdolAwake), shownSkeleton());
	}
}
