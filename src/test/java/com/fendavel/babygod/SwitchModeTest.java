/*
 * Clicks the second mode button and checks the switch to wash mode. Wash mode becomes current, its
 * shelf fills the HUD's shelf container and is the only visible shelf, and its button dims to half
 * alpha with no listeners while the feed button stays live.
 */
package com.fendavel.babygod;

import static com.fendavel.babygod.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fendavel.babygod.model.modes.Mode;
import com.fendavel.babygod.model.modes.ModeManager;
import com.fendavel.babygod.model.modes.WashMode;
import org.junit.Test;

public class SwitchModeTest {

	@Test
	public void aModeButtonMakesItsModeCurrentWithItsShelfAndDimsItself() {
		start();
		revealMenu();
		// Adding 0.8 food reveals the wash button, and one frame lets the HUD show it.
		G.statManager.getFoodStat().add(0.8f, true);
		frames(1, 1 / 30f);
		ModeManager modes = G.world.getModeManager();
		Mode wash = modes.getModeClassInstance(WashMode.class);

		click(G.world.getHudStage().getModeSwitchButtons().getChildren().get(1));
		frames(1, 1 / 30f);

		assertSame(wash, modes.getCurrentMode());
		assertSame(wash.getModeShelf(), G.world.getHudStage().getShelfSwitchContainer().getActor());
		for (Mode mode : modes.getModesList())
			assertEquals(mode == wash, mode.getModeShelf().isVisible());
		Actor washButton = G.world.getHudStage().getModeSwitchButtons().getChildren().get(1);
		Actor feedButton = G.world.getHudStage().getModeSwitchButtons().getChildren().get(0);
		assertEquals(0.5f, washButton.getColor().a, 0);
		// The current mode's button has no listeners left, so clicking it again triggers nothing.
		assertEquals(0, washButton.getListeners().size);
		assertEquals(1f, feedButton.getColor().a, 0);
		assertTrue(feedButton.getListeners().size > 0);
	}
}
