/*
 * Tests stats against their stored preferences. A stat built from a saved value and timestamp
 * catches up on the minutes since, add and remove clamp to 0..1 and store the result at once, and
 * progress survives a restart. The first two tests write the preference keys by hand before
 * constructing a stat.
 */
package com.fendavel.babygod;

import static com.fendavel.babygod.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.TimeUtils;
import com.fendavel.babygod.stats.EnergyStat;
import com.fendavel.babygod.stats.FoodStat;
import com.fendavel.babygod.stats.Stat;
import org.junit.Test;

public class StatsTest {
	private static final long MINUTE = 60000;

	@Test
	public void aDrainingStatLosesItsRateForEachMinuteSinceItWasStored() {
		start();
		Preferences prefs = Config.getInstance().getPrefs();
		prefs.putFloat("FoodStatValue", 1);
		// Stored an hour ago, with a full drain taking 240 minutes: 1 - 60/240 leaves 0.75 after
		// update(0).
		prefs.putLong("FoodStatLastUpdate", TimeUtils.millis() - 60 * MINUTE);
		FoodStat food = new FoodStat();
		food.update(0);
		assertEquals(1 - 60 / 240f, food.getValue(), 1e-3f);

		// Ten hours would drain 600/240 = 2.5, so the value clamps to 0 rather than going
		// negative.
		prefs.putLong("FoodStatLastUpdate", TimeUtils.millis() - 600 * MINUTE);
		food = new FoodStat();
		food.update(0);
		assertEquals(0, food.getValue(), 0);
	}

	@Test
	public void energyMovesAtTheRateOfItsStoredDirection() {
		start();
		Preferences prefs = Config.getInstance().getPrefs();
		prefs.putFloat("EnergyStatValue", 0.5f);
		prefs.putLong("EnergyStatLastUpdate", TimeUtils.millis() - 60 * MINUTE);
		// With decreasing false, energy rises by 60/240 = 0.25 over the hour and ends at 0.75.
		prefs.putBoolean("EnergyStatisDecreasing", false);
		EnergyStat energy = new EnergyStat();
		energy.update(0);
		assertEquals(0.5f + 60 / 240f, energy.getValue(), 1e-3f);

		prefs.putFloat("EnergyStatValue", 0.5f);
		prefs.putLong("EnergyStatLastUpdate", TimeUtils.millis() - 60 * MINUTE);
		// Draining is slower: 60/720 is about 0.083, leaving about 0.417.
		prefs.putBoolean("EnergyStatisDecreasing", true);
		energy = new EnergyStat();
		energy.update(0);
		assertEquals(0.5f - 60 / 720f, energy.getValue(), 1e-3f);
	}

	@Test
	public void progressIsKeptAcrossARestart() {
		start();
		revealMenu();
		float coins = G.statManager.getCoins().getValue();
		float love = G.statManager.getLoveStat().getValue();

		// Restart rebuilds the game from the saved preferences without clearing them.
		restart();

		assertEquals(coins, G.statManager.getCoins().getValue(), 0);
		assertEquals(love, G.statManager.getLoveStat().getValue(), 1e-3f);
		assertTrue(G.world.getHudStage().getModeSwitchButtons().getParent().isVisible());
	}

	@Test
	public void addAndRemoveClampAndStoreTheValue() {
		start();
		Stat love = G.statManager.getLoveStat();
		// Adding 5 clamps love to 1, and it is the clamped value that is stored.
		love.add(5, false);
		assertEquals(1, love.getValue(), 0);
		assertEquals(1, Config.getInstance().getPrefs().getFloat("LoveStatValue"), 0);
		love.remove(5, false);
		assertEquals(0, love.getValue(), 0);
		assertEquals(0, Config.getInstance().getPrefs().getFloat("LoveStatValue"), 0);
	}
}
