/*
 * Drives feeding by dragging the HUD's food item onto the idol or away from it, then compares the
 * food stat and experience with their baselines. Each test starts a fresh game, reveals the menu
 * and adds a chosen amount of food first.
 */
package com.fendavel.babygod;

import static com.fendavel.babygod.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.fendavel.babygod.actors.feed.Food;
import com.fendavel.babygod.actors.hud.TutorialHand;
import com.fendavel.babygod.stats.Stat;
import org.junit.Test;

public class FeedTest {
	private Food food;
	private Stat foodStat;
	private float food0, experience0;

	/**
	 * The baselines are read after the food is added, so each assertion measures only what the
	 * drag itself changed.
	 */
	private void startFed(float foodValue) {
		start();
		revealMenu();
		food = find(G.world.getHudStage().getRoot(), Food.class);
		foodStat = G.statManager.getFoodStat();
		foodStat.add(foodValue, true);
		food0 = foodStat.getValue();
		experience0 = G.statManager.getExperience().getValue();
	}

	@Test
	public void foodDroppedOnTheIdolIsEatenAndEndsTheTutorial() {
		startFed(0.4f);
		TutorialHand feedTutorial = find(G.world.getHudStage().getRoot(), TutorialHand.class);

		drag(food, centre(G.world.getGameStage().getIdol()));

		// One meal adds 0.2 food and one point of experience.
		assertEquals(food0 + 0.2f, foodStat.getValue(), 1e-3f);
		assertEquals(experience0 + 1, G.statManager.getExperience().getValue(), 1e-6f);
		// Within a second of the meal, the feeding tutorial hand has been removed from its stage.
		seconds(1);
		assertNull(feedTutorial.getStage());
	}

	@Test
	public void foodDroppedAwayFromTheIdolIsNotEaten() {
		startFed(0);

		// Level with the idol's centre, to its left.
		drag(food, new Vector2(20, centre(G.world.getGameStage().getIdol()).y));

		assertEquals(food0, foodStat.getValue(), 1e-3f);
		assertEquals(experience0, G.statManager.getExperience().getValue(), 1e-6f);
	}

	@Test
	public void aFullIdolRefusesTheFood() {
		// Adding 0.75 before the drag leaves the idol too full to eat, so neither food nor
		// experience moves.
		startFed(0.75f);

		drag(food, centre(G.world.getGameStage().getIdol()));

		assertEquals(food0, foodStat.getValue(), 1e-3f);
		assertEquals(experience0, G.statManager.getExperience().getValue(), 1e-6f);
	}
}
