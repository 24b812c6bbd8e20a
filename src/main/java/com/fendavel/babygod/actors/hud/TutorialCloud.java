/*
 * A semi-transparent speech cloud that fades in next to a target actor. Its stage position is
 * worked out once from the target's bottom-left corner, its size and the chosen side. Touches are
 * disabled, and disappear fades the cloud out and removes it.
 */
package com.fendavel.babygod.actors.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;

public class TutorialCloud extends ImageTextButton {
	private static ImageTextButtonStyle cloudStyle;

	/**
	 * OVERLAP places the cloud at 90 percent of the target's width or height, and CORNER_OFFSET
	 * shifts it 40 units left or down.
	 */
	private final float OVERLAP = .9f;
	private final float CORNER_OFFSET = -40f;

	private Actor target;

	public enum Align {
		LEFT,
		RIGHT,
		CENTER
	}

	static {
		// Built once when the class loads, so G.assets must already hold the misc atlas and the
		// font.
		cloudStyle = new ImageTextButtonStyle();
		cloudStyle.up = new NinePatchDrawable(G.assets.get(Assets.Atlases.Misc._Atlas, TextureAtlas.class).createPatch(Assets.Atlases.Misc.TutorialCloudRound));
		cloudStyle.font = G.assets.get(Assets.Fonts.Komika, BitmapFont.class);
		cloudStyle.fontColor = Color.valueOf("fff6c2");
	}

	public TutorialCloud(String text, Actor target, Align align, boolean above) {
		super(text, cloudStyle);

		this.target = target;

		setOrigin(getPrefWidth() / 2, getPrefHeight() / 2);
		// Touches pass through to whatever lies under the cloud.
		setTouchable(Touchable.disabled);
		getColor().a = 0f;
		addAction(Actions.alpha(.8f, .7f, Interpolation.fade));

		float x = 0f;
		float y;
		// Widgets that implement Layout are measured by their preferred size, other actors by
		// their current size.
		float targetWidth = target instanceof Layout ? ((Layout) target).getPrefWidth() : target.getWidth();
		float targetHeight = target instanceof Layout ? ((Layout) target).getPrefHeight() : target.getHeight();

		Vector2 coords;
		coords = target.localToStageCoordinates(new Vector2(0f, 0f));

		switch (align) {
			case LEFT:
				x = coords.x + CORNER_OFFSET;
				break;

			case RIGHT:
				// A target at stage x 100 and 80 wide gives 100 + 72 - 40 = 132.
				x = coords.x + OVERLAP * targetWidth + CORNER_OFFSET;
				break;

			case CENTER:
				x = coords.x + targetWidth / 2 + CORNER_OFFSET;
				break;
		}

		if (!above) y = coords.y + CORNER_OFFSET;
		else y = coords.y + OVERLAP * targetHeight;

		// Set once, so the cloud does not follow the target if the target moves later.
		setPosition(x, y);
	}

	public void disappear() {
		// Cancels a fade-in that is still running, so it cannot fight the fade-out.
		clearActions();
		addAction(Actions.sequence(
				Actions.fadeOut(.5f),
				Actions.removeActor()
		));
	}
}
