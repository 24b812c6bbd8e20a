/*
 * A color swatch drawn over a highlight image. A click passes the color to CustomizeMode in its
 * string form. Whether the swatch counts as active is recorded only by the highlight's alpha.
 */
package com.fendavel.babygod.actors.customize;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;
import com.fendavel.babygod.model.modes.CustomizeMode;

public class ColorButton extends Group {
	private Button button;
	private Image activeImage;
	private Color baseColor;

	public ColorButton(final Color color) {
		baseColor = color;

		activeImage = new Image(G.assets.regionMisc(Assets.Atlases.Misc.ColorIconActive));
		addActor(activeImage);
		// The group takes the highlight's size, and the swatch is later centered on it.
		setBounds(0, 0, activeImage.getPrefWidth(), activeImage.getPrefHeight());

		Button.ButtonStyle style = new Button.ButtonStyle();
		// Each button gets its own Sprite, so the tint lands on this swatch alone.
		style.up = new SpriteDrawable(new Sprite(G.assets.regionMisc(Assets.Atlases.Misc.ColorIcon)));
		((SpriteDrawable)style.up).getSprite().setColor(color);
		button = new Button(style);

		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// Sends the Color's RRGGBBAA hex string, not the object. The click does not call
				// setActive itself.
				G.world.getModeManager().getModeClassInstance(CustomizeMode.class).setActiveColor(color.toString());
			}
		});

		button.setPosition(activeImage.getX(Align.center), activeImage.getY(Align.center), Align.center);
		addActor(button);

		setActive(false);
	}

	/**
	 * Hiding the highlight by alpha keeps it in the group, so the bounds do not change.
	 */
	public void setActive(boolean isActive) {
		if (isActive)
			activeImage.getColor().a = 1f;
		else
			activeImage.getColor().a = 0f;
	}

	/**
	 * Active only when alpha is exactly 1, the value that setActive writes.
	 */
	public boolean isActive() {
		return (activeImage.getColor().a == 1f);
	}

	public Color getBaseColor() {
		return baseColor;
	}
}
