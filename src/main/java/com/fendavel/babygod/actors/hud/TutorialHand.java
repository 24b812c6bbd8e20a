/*
 * Shows a hand sprite that fades in and then loops tap gestures over the given actors to hint
 * where to touch. The constructor builds one action tree: a fade-in, then for a single target a
 * move onto it, then a forever-repeating sequence of moves and press and release steps. The helper
 * methods supply those press and release pieces. Target positions are read once here, so a target
 * that moves later is not followed, and disappear swaps the whole loop for a fade-out and removal.
 */
package com.fendavel.babygod.actors.hud;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;

public class TutorialHand extends Image {
    private final float OVERLAP = 0.9f;

    // Actors - positions are read in stage coordinates, so they should already be on a stage
    private Array<Actor> targets;

    /**
     * Each target must already be on a stage, because its position is converted with
     * localToStageCoordinates during construction.
     */
    public TutorialHand(Actor... targets) {
        this.targets = new Array<>();
        this.targets.addAll(targets);

        // Add properties
        setDrawable(new TextureRegionDrawable(
                G.assets.get(Assets.Atlases.Misc._Atlas, TextureAtlas.class).findRegions(Assets.Atlases.Misc.TutorialHand).first()));
        setAlign(Align.center);
        // Sizing to the region and putting the origin at the middle makes the later scale actions
        // shrink the hand around its centre, not around its bottom-left corner.
        setSize(getPrefWidth(), getPrefHeight());
        setOrigin(getPrefWidth() / 2, getPrefHeight() / 2);
        // With touch disabled, hits skip the hand, so taps reach the actors underneath that it
        // points at.
        setTouchable(Touchable.disabled);
        // Starts invisible; the first action in wholeSequence fades it to 0.8 alpha over 0.7
        // seconds.
        getColor().a = 0;
        // The hand starts at the centre of the target area, and the first move leaves from there.
        setPosition(G.TARGET_WIDTH / 2f, G.TARGET_HEIGHT / 2f, Align.center);

        // Compile tap actions
        SequenceAction actorsSequence = Actions.sequence();

        // Configure hand tutorial
        SequenceAction wholeSequence = Actions.sequence(Actions.alpha(0.8f, 0.7f, Interpolation.fade));

        // Populate actor actions
        for (Actor target : targets) {
            // Layout actors give their preferred size rather than their current width and height.
            float targetWidth = target instanceof Layout ? ((Layout) target).getPrefWidth() : target.getWidth();
            float targetHeight = target instanceof Layout ? ((Layout) target).getPrefHeight() : target.getHeight();
            // Converts the target's local origin, its bottom-left corner, to stage coordinates;
            // adding half the size then gives the target's centre.
            Vector2 stagePos = target.localToStageCoordinates(new Vector2(0, 0));

            if (this.targets.size > 1) {    // Two or more actors
                // Align.top places the hand's top edge, not its middle, on the target's centre,
                // and each move lasts 2 seconds.
                actorsSequence.addAction(Actions.moveToAligned(stagePos.x + targetWidth / 2, stagePos.y + targetHeight / 2,
                        Align.top, 2f, Interpolation.fade));

                // Even positions get a push and odd positions a pull, so with two targets the hand
                // presses on the first, moves pressed to the second and releases there. indexOf
                // searches by identity, so an actor passed twice gets its first index both times.
                if (this.targets.indexOf(target, true) % 2 == 0) {
                    actorsSequence.addAction(pushAction());
                } else {
                    actorsSequence.addAction(pullAction());
                }
            } else if (this.targets.size == 1) {    // Single actor
                // The move goes into wholeSequence, not into the loop, so the hand travels to the
                // single target once and afterwards only repeats the press.
                if (this.targets.indexOf(target, true) == 0) {  // Only add animation for first actor
                    // Set initial position of whole tutorial
                    wholeSequence.addAction(Actions.moveToAligned(stagePos.x + targetWidth / 2, stagePos.y + targetHeight / 2,
                            Align.top, 2f, Interpolation.fade));

                    // Handle actor interaction
                    actorsSequence.addAction(pressAction());
                }
            }
        }

        // Set interaction tutorial to repeat indefinitely
        wholeSequence.addAction(Actions.forever(actorsSequence));

        // Add wholeSequence to action
        addAction(wholeSequence);
    }

    /**
     * Press and hold: 0.7 s to shrink and switch to the pressed image, a 0.3 s wait, then 1 s to
     * switch back and regrow. That makes each single-target loop 2 seconds long.
     */
    private Action pressAction() {
        return Actions.sequence(
                pushAction(),
                Actions.delay(0.3f),
                pullAction()
        );
    }

    /**
     * Shrinks to 80% over 0.7 s and then swaps in the second region found under the hand name. The
     * atlas must hold at least two such regions, or get(1) fails when this runs.
     */
    private Action pushAction() {
        return Actions.sequence(
                Actions.scaleTo(0.8f, 0.8f, 0.7f, Interpolation.sineOut),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setDrawable(new TextureRegionDrawable(
                                G.assets.get(Assets.Atlases.Misc._Atlas, TextureAtlas.class).findRegions(Assets.Atlases.Misc.TutorialHand).get(1)));
                    }
                })
        );
    }

    /**
     * Reverses pushAction: it restores the first region at once, then scales back to full size
     * over 1 s.
     */
    private Action pullAction() {
        return Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setDrawable(new TextureRegionDrawable(
                                G.assets.get(Assets.Atlases.Misc._Atlas, TextureAtlas.class).findRegions(Assets.Atlases.Misc.TutorialHand).first()));
                    }
                }),
                Actions.scaleTo(1f, 1f, 1f, Interpolation.sine)
        );
    }

    /**
     * clearActions drops the forever loop and any move in progress. Only the 0.5 s fade from the
     * current alpha is left, and then the hand removes itself from its parent.
     */
    public void disappear() {
        clearActions();
        addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.removeActor()));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
