/*
 * Checks customize mode end to end. After the menu is revealed and the clean stat is filled to
 * show the mode's button, picking a colour swatch leaves that swatch as the only active one,
 * stores its colour in preferences and tints the idol.
 */
package com.fendavel.babygod;

import static com.fendavel.babygod.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.utils.SkeletonActor;
import com.fendavel.babygod.actors.customize.ColorButton;
import org.junit.Test;

public class CustomizeTest {

	@Test
	public void aSwatchColoursTheIdolAndIsTheOnlyOneActive() {
		start();
		revealMenu();
		// Filling the clean stat reveals the customize button, and the frame after it lets the HUD
		// show the button.
		G.statManager.getCleanStat().add(1, true);
		frames(1, 1 / 30f);
		// The fourth mode button opens customize mode, and the swatches are looked up only after
		// half a second of frames.
		click(G.world.getHudStage().getModeSwitchButtons().getChildren().get(3));
		seconds(0.5f);
		Array<Actor> swatches = find(G.world.getHudStage().getRoot(), ColorButton.class).getParent().getChildren();
		// On first entry the default colour's swatch, the first, is the active one.
		assertTrue(((ColorButton) swatches.first()).isActive());

		ColorButton picked = (ColorButton) swatches.get(2);
		click(picked);

		for (Actor swatch : swatches)
			assertEquals(swatch == picked, ((ColorButton) swatch).isActive());
		// The pick is stored under CUSTOM_SKIN_COLOR as the colour's toString text.
		assertEquals(picked.getBaseColor().toString(), Config.getInstance().getPrefs().getString(Config.Prefs.CUSTOM_SKIN_COLOR));
		SkeletonActor idol = (SkeletonActor) G.world.getGameStage().getIdol().getChildren().first();
		for (String slot : new String[] {"toro", "head", "legs"})
			assertEquals(picked.getBaseColor(), idol.getSkeleton().findSlot(slot).getColor());
	}
}
