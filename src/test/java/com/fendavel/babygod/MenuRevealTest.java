/*
 * Checks the menu reveal. Tapping until love passes 0.9 shows the hidden bottom row of mode
 * buttons and records that in preferences. It also replaces the tap tutorial hand with a separate
 * feeding tutorial hand.
 */
package com.fendavel.babygod;

import static com.fendavel.babygod.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fendavel.babygod.actors.hud.TutorialHand;
import org.junit.Test;

public class MenuRevealTest {

	@Test
	public void lovePastNinetyPercentRevealsTheModeButtonsAndTheFeedingTutorial() {
		start();
		TutorialHand tapTutorial = find(G.world.getHudStage().getRoot(), TutorialHand.class);
		Actor bottomRow = G.world.getHudStage().getModeSwitchButtons().getParent();
		assertNotNull(tapTutorial);
		assertFalse(bottomRow.isVisible());

		revealMenu();

		assertTrue(bottomRow.isVisible());
		// Because the reveal is stored, StatsTest sees the row still shown after a restart.
		assertTrue(Config.getInstance().getPrefs().getBoolean("menuButtonsRevealed"));
		assertNull(tapTutorial.getStage());
		TutorialHand feedTutorial = find(G.world.getHudStage().getRoot(), TutorialHand.class);
		assertNotNull(feedTutorial);
		assertNotSame(tapTutorial, feedTutorial);
	}
}
