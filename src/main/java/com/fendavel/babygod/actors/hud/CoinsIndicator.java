/*
 * A coin count drawn over a background, with a coin icon. act reads the coin stat on every frame,
 * sets the label when the integer value changes, and pulses the label. The pulse scales the actor,
 * and that scale is copied into the font scale so the text grows.
 */
package com.fendavel.babygod.actors.hud;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;

public class CoinsIndicator extends Group {
	private Label coinLabel;

	private int cachedCoins;

	public CoinsIndicator() {
		Image bg = new Image(G.assets.regionMisc(Assets.Atlases.Misc.IndicatorCoinBg));
		Image coin = new Image(G.assets.regionMisc(Assets.Atlases.Misc.Coin));

		// The background's left edge sits at the coin's center, and the group is sized to cover
		// both.
		bg.setPosition(coin.getPrefWidth() / 2, coin.getPrefHeight() / 2, Align.left);
		setBounds(0, 0, bg.getPrefWidth() + coin.getPrefWidth() / 2, coin.getPrefHeight());

		addActor(bg);
		addActor(coin);

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = G.assets.font(Assets.Fonts.Komika);
		coinLabel = new Label("0", labelStyle);
		coinLabel.setAlignment(Align.center);
		coinLabel.setFontScale(.8f);
		coinLabel.setOrigin(Align.center);
		coinLabel.setPosition(bg.getX(Align.center) + 5, bg.getY(Align.center) + 2, Align.center);
		addActor(coinLabel);

		setOrigin(Align.center);
	}

	@Override
	public void act(float delta) {
		// Read before acting, so the frame on which the pulse ends still copies its final scale.
		boolean pulsing = coinLabel.hasActions();
		super.act(delta);

		// The value is cut to an int, so fractional coins never change the label. A starting value
		// of 0 matches the label's "0".
		int coins = (int)G.statManager.getCoins().getValue();
		if (cachedCoins != coins) {
			cachedCoins = coins;
			coinLabel.setText(String.valueOf(coins));
			incTween();
		}

		// The label's actor scale alone does not enlarge its text, so it is applied through
		// setFontScale.
		if (pulsing)
			coinLabel.setFontScale(coinLabel.getScaleX());
	}

	private void incTween() {
		// A pulse that is still running is not restarted. The first pulse eases the scale from its
		// default of 1 to 0.8, and later pulses go 0.8, then 1, then back to 0.8.
		if (coinLabel.getActions().size <= 0) {
			coinLabel.addAction(Actions.sequence(
					Actions.scaleTo(1f, 1f, .1f, Interpolation.exp5Out),
					Actions.scaleTo(.8f, .8f, .2f, Interpolation.sineIn)
			));
		}
	}
}
