/*
 * A draggable jug that pours water over the idol. Each frame, act places the water particle at the
 * spout, starts a pour when the dragged jug's center rises above the idol's center and stops it
 * when it drops below, then feeds the clean stat and the looping pour sound. isPouring is the
 * state that the cleaning, sound and pour methods share, and dragStop ends any pour on release.
 */
package com.fendavel.babygod.actors.clean;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;
import com.fendavel.babygod.actors.Idol;
import com.fendavel.babygod.model.modes.WashMode;
import com.fendavel.babygod.utils.actors.DraggableImage;

public class WaterJug extends DraggableImage {
	private Sound sound;
	private float volume;
	private float delay;
	private boolean isPouring = false;
	private Vector2 particleSourcePos = new Vector2();
	private ParticleEffect waterParticle;

	float dirtStart = 0f;

	private Vector2 stageJugPos = new Vector2();
	private Vector2 stageGaneshPos = new Vector2();
	private Vector2 tempVec2 = new Vector2();
	private long soundId = -1;
	private Action pourAction;

	public WaterJug() {
		super(G.assets.regionGame(Assets.Atlases.Game.WaterJug));

		waterParticle = G.assets.get(Assets.Particles.Water, ParticleEffect.class);
		waterParticle.allowCompletion();
		particleSourcePos.set(0f, getPrefHeight() / 2);

		setOrigin(getPrefWidth() / 2, getPrefHeight() / 2);

		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				addAction(Actions.scaleTo(1.1f, 1.1f, .2f, Interpolation.exp10Out));
				G.world.getModeManager().getModeClassInstance(WashMode.class).stopTutorial();
				return true;
			}
		});
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		stageJugPos.set(getX(Align.center), getY(Align.center));
		getParent().localToStageCoordinates(stageJugPos);

		// Turns the spout offset (0, half height), which points at 90 degrees, by the jug's
		// rotation, so at the 60 degree tilt it points at 150 degrees, up and to the left. Working
		// in tempVec2 leaves the base offset unchanged.
		tempVec2.set(particleSourcePos).setAngle(particleSourcePos.angle() + getRotation());

		waterParticle.setPosition(stageJugPos.x + tempVec2.x, stageJugPos.y + tempVec2.y);

		waterParticle.update(delta);

		if (isDragged) {
			stageGaneshPos.set(G.world.getGameStage().getIdol().getX(Align.center), G.world.getGameStage().getIdol().getY(Align.center));

			// Together the two tests form one boundary, and the isPouring checks stop either one
			// from firing again on every frame.
			if (!isPouring && stageJugPos.y > stageGaneshPos.y)
				startPouring();
			if (isPouring && stageJugPos.y < stageGaneshPos.y)
				stopPouring();
		}

		checkIfCleaning(delta);
		playWaterPourSound(delta);
	}

	@Override
	public void dragStop() {
		super.dragStop();

		stopPouring();
	}

	private void playWaterPourSound(float delta) {
		if (isPouring) {
			delay += delta;
			// The loop starts at volume zero only after half a second of pouring, the length of
			// the tilt. The volume then rises by 2 per second, so it is full half a second later.
			if (delay > .5f) {
				if (soundId == -1) {
					sound = G.assets.get(Assets.Sfx.WaterPour, Sound.class);
					volume = 0f;
					soundId = sound.loop(volume);
				} else {
					volume = MathUtils.clamp(volume + delta * 2f, 0f, 1f);
					sound.setVolume(soundId, volume);
				}
			}
		} else if (soundId != -1) {
			// After a pour the volume falls at the same rate. Near zero the loop stops and soundId
			// goes back to -1, so the next pour starts a new loop.
			volume = MathUtils.clamp(volume - delta * 2f, 0f, 1f);
			if (volume <= .001f) {
				sound.stop(soundId);
				soundId = -1;
				delay = 0f;
			} else
				sound.setVolume(soundId, volume);
		} else
			// A pour that ended before its sound began leaves no delay behind.
			delay = 0f;
	}

	private void checkIfCleaning(float delta) {
		if (isPouring) {
			Idol ganesh = G.world.getGameStage().getIdol();
			// The jug's left edge, its center less half its preferred width, must lie strictly
			// between the idol's left and right edges.
			if (stageJugPos.x - getPrefWidth() / 2 > ganesh.getX(Align.left) &&
					stageJugPos.x - getPrefWidth() / 2 < ganesh.getX(Align.right)) {

				// Adds a fifth of the frame time, so one second of pouring adds 0.2.
				G.statManager.getCleanStat().add(delta / 5, false);
				ganesh.setCleaning(true);
			} else
				ganesh.setCleaning(false);
		}
	}

	private void startPouring() {
		isPouring = true;

		// The reference lets stopPouring remove the tilt. The particle starts only after the
		// half-second turn to 60 degrees.
		addAction(pourAction = Actions.sequence(
				Actions.rotateTo(60f, .5f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						waterParticle.start();
					}
				})
		));

		G.statManager.getCleanStat().save(true);
	}

	private void stopPouring() {
		isPouring = false;

		// A tilt still under way must not go on to start the water.
		removeAction(pourAction);
		waterParticle.allowCompletion();
		addAction(Actions.rotateTo(0f, .5f));

		G.world.getGameStage().getIdol().setCleaning(false);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		waterParticle.draw(batch);
	}

}
