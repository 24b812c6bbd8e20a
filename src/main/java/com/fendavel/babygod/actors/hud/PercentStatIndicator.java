/*
 * A progress bar for any Stat. The fill eases toward the stat's percent on every frame, and the
 * whole group pulses when the value rises. Subclasses pass the stat and three regions, which are
 * stacked as background, cropped fill and top.
 */
package com.fendavel.babygod.actors.hud;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.fendavel.babygod.stats.Stat;
import com.fendavel.babygod.utils.actors.CroppedImageHorizontal;

public class PercentStatIndicator extends Group {
	private Stat stat;
	private Image bg;
	private Image top;
	private CroppedImageHorizontal fill;

	private float shownProgress;
	private float cachedVal = 0f;

	public PercentStatIndicator(Stat stat, TextureRegion bgReg, TextureRegion fillReg, TextureRegion topReg) {
		this.stat = stat;
		bg = new Image(bgReg);
		fill = new CroppedImageHorizontal(fillReg);
		top = new Image(topReg);

		setBounds(0, 0, bg.getPrefWidth(), bg.getPrefHeight());

		// Order of adding sets drawing order, so the top image covers the fill.
		addActor(bg);
		addActor(fill);
		addActor(top);

		shownProgress = stat.getPercent();
		fill.setProgress(shownProgress);

		setOrigin(Align.center);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (Math.abs(shownProgress - stat.getPercent()) > .0001f) {
			// Moves a share of the gap equal to five times the frame time. At 60 fps, a shown 0.5
			// aiming at 0.7 becomes about 0.517.
			shownProgress = MathUtils.lerp(shownProgress, stat.getPercent(), delta * 5f);
			fill.setProgress(shownProgress);
		}

		// Rounding to four decimals stops tiny float changes from pulsing. cachedVal never follows
		// a drop, so after a fall from 0.8 the bar pulses only once the value passes 0.8 again.
		float val = MathUtils.round(stat.getPercent() * 10000f) / 10000f;
		if (cachedVal < val) {
			cachedVal = val;
			incTween();
		}
	}

	private void incTween() {
		// A pulse that is running blocks a new one.
		if (getActions().size <= 0) {
			addAction(Actions.sequence(
					Actions.scaleTo(1.1f, 1.1f, .1f, Interpolation.exp5Out),
					Actions.scaleTo(1f, 1f, .2f, Interpolation.sineIn)
			));
		}
	}
}
