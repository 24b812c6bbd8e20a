/*
 * The experience bar with the current level shown at its center. When the level read from the stat
 * manager changes, the label text updates, the label swells and the level-up sound plays.
 */
package com.fendavel.babygod.actors.hud;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;

public class ExperienceIndicator extends PercentStatIndicator {
	private Label levelLabel;
	private int cachedLevel = 0;

	public ExperienceIndicator() {
		super(
				G.statManager.getExperience(),
				G.assets.regionMisc(Assets.Atlases.Misc.IndicatorExperienceBg),
				G.assets.regionMisc(Assets.Atlases.Misc.IndicatorExperienceFill),
				G.assets.regionMisc(Assets.Atlases.Misc.IndicatorExperienceTop)
		);

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = G.assets.font(Assets.Fonts.Komika);
		levelLabel = new Label("0", labelStyle);
		levelLabel.setAlignment(Align.center);
		levelLabel.setOrigin(Align.center);

		// Centered using the group size that the parent constructor has already set.
		levelLabel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(levelLabel);
	}

	@Override
	public void act(float delta) {
		// Read before acting, so the frame on which the tween ends still copies its final scale.
		boolean tweening = levelLabel.hasActions();
		super.act(delta);

		int level = (int) G.statManager.getLevel().getValue();

		// cachedLevel starts at 0, so the first frame with a level above 0 also swells the label
		// and plays the sound.
		if (cachedLevel != level) {
			cachedLevel = level;
			levelLabel.setText(String.valueOf(level));
			levelUpTween();
		}

		// Copies the tweened actor scale into the font scale, so the text itself grows.
		if (tweening)
			levelLabel.setFontScale(levelLabel.getScaleX());
	}

	/**
	 * The label grows to 1.3 in 0.1 s and returns to 1 over 0.3 s.
	 */
	private void levelUpTween() {
		levelLabel.addAction(Actions.sequence(
				Actions.scaleTo(1.3f, 1.3f, .1f, Interpolation.exp5Out),
				Actions.scaleTo(1f, 1f, .3f, Interpolation.sineIn)
		));

		G.assets.sfx(Assets.Sfx.LevelUp).play();
	}
}
