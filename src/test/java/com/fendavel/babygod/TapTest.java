/*
 * Tests tapping the idol and the level rules. A tap adds 0.1 love, one point of experience and a
 * coin. Nothing is paid once a tap takes love past 0.9, and a sleeping idol ignores taps.
 * Experience that reaches its maximum rolls over into the next level, up to level ten.
 */
package com.fendavel.babygod;

import static com.fendavel.babygod.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.fendavel.babygod.actors.Idol;
import com.fendavel.babygod.actors.hud.CoinsIndicator;
import com.fendavel.babygod.actors.hud.ExperienceIndicator;
import com.fendavel.babygod.model.modes.SleepMode;
import com.fendavel.babygod.stats.Experience;
import com.fendavel.babygod.stats.Level;
import com.fendavel.babygod.stats.Stat;
import org.junit.Test;

public class TapTest {

	@Test
	public void aTapRaisesLoveAndPaysExperienceAndACoin() {
		start();
		Stat love = G.statManager.getLoveStat(), experience = G.statManager.getExperience(), coins = G.statManager.getCoins();
		float love0 = love.getValue(), experience0 = experience.getValue(), coins0 = coins.getValue();

		click(G.world.getGameStage().getIdol());

		assertEquals(love0 + 0.1f, love.getValue(), 1e-3f);
		assertEquals(experience0 + 1, experience.getValue(), 1e-6f);
		assertEquals(coins0 + 1, coins.getValue(), 1e-6f);
		frames(1, 1 / 30f);
		// The coin label updates on the next frame and shows the count as a whole number.
		assertEquals(String.valueOf((int) coins0 + 1), find(find(G.world.getHudStage().getRoot(), CoinsIndicator.class), Label.class).getText().toString());
	}

	@Test
	public void aTapThatTakesLovePastNinetyPercentPaysNothing() {
		start();
		Stat love = G.statManager.getLoveStat();
		// This sets love to exactly 0.82, so one tap of 0.1 lands at 0.92, past the 0.9 limit.
		love.add(0.82f - love.getValue(), true);
		float experience0 = G.statManager.getExperience().getValue(), coins0 = G.statManager.getCoins().getValue();

		click(G.world.getGameStage().getIdol());

		assertEquals(0.92f, love.getValue(), 1e-3f);
		assertEquals(experience0, G.statManager.getExperience().getValue(), 1e-6f);
		assertEquals(coins0, G.statManager.getCoins().getValue(), 1e-6f);
	}

	@Test
	public void aTapOnTheSleepingIdolChangesNothing() {
		start();
		// Below full energy, or the idol wakes at once.
		G.statManager.getEnergyStat().remove(0.5f, true);
		// Sleep is set directly on the mode rather than entered from the HUD, and half a second
		// passes before the baselines are read.
		G.world.getModeManager().getModeClassInstance(SleepMode.class).setSleeping(true);
		seconds(0.5f);
		float love0 = G.statManager.getLoveStat().getValue(), coins0 = G.statManager.getCoins().getValue();

		click(G.world.getGameStage().getIdol());

		assertEquals(love0, G.statManager.getLoveStat().getValue(), 1e-4f);
		assertEquals(coins0, G.statManager.getCoins().getValue(), 1e-6f);
	}

	@Test
	public void experienceAtTheThresholdRaisesTheLevelUpToTen() {
		start();
		Experience experience = G.statManager.getExperience();
		Level level = G.statManager.getLevel();
		assertEquals(1, level.getValue(), 0);
		assertEquals(10, experience.getMaxValue(), 0);

		// Reaching 10 at level 1 moves the level to 2, resets experience to 0 and raises the
		// maximum to 20.
		experience.add(10 - experience.getValue(), true);
		assertEquals(2, level.getValue(), 0);
		assertEquals(0, experience.getValue(), 0);
		assertEquals(20, experience.getMaxValue(), 0);
		frames(1, 1 / 30f);
		assertEquals("2", find(find(G.world.getHudStage().getRoot(), ExperienceIndicator.class), Label.class).getText().toString());

		while (level.getValue() < 10) experience.add(experience.getMaxValue(), true);
		// One more full amount at level 10 leaves the level at 10 and experience at 0, so the
		// level is capped at ten while the maximum stays 300.
		experience.add(experience.getMaxValue(), true);
		assertEquals(10, level.getValue(), 0);
		assertEquals(0, experience.getValue(), 0);
		assertEquals(300, experience.getMaxValue(), 0);
	}
}
