/*
 * A row of one button per mode, rebuilt by updateModeSwitcher. A tintable one-pixel sprite is
 * stretched behind the row as its background.
 */
package com.fendavel.babygod.actors.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.fendavel.babygod.G;
import com.fendavel.babygod.model.modes.Mode;
import com.fendavel.babygod.model.modes.ModeManager;

public class ModeSwitchButtons extends Table {
	private Sprite bg;

	public ModeSwitchButtons() {
		defaults().space(5f);

		// A single pixel stretched over the table lets setBgColor tint the whole background.
		bg = new Sprite(G.assets.pixel());
		setBackground(new SpriteDrawable(bg));
	}

	public void updateModeSwitcher(final ModeManager modeManager) {
		// Removes the old buttons before the list is walked again.
		clear();

		for (int i=0; i<modeManager.getModesList().size; i++) {
			Actor button = addModeButton(modeManager.getModesList().get(i), modeManager);
			// The current mode's button is dimmed to half alpha, and clearListeners drops its
			// click listener, so it cannot select itself.
			if (modeManager.getModesList().get(i) == modeManager.getCurrentMode()) {
				button.getColor().a = .5f;
				button.clearListeners();
			}
		}

		// Sizes the table to fit its buttons.
		pack();
	}

	private Actor addModeButton(final Mode mode, final ModeManager modeManager) {
		Image button = mode.getButton();

		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				modeManager.setNewMode(mode);
			}
		});

		button.setOrigin(Align.center);
		add(button);

		return button;
	}

	public void setBgColor(Color color) {
		bg.setColor(color);
	}
}
