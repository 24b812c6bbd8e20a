/*
 * Shows a looping drag hint. The hand fades in at screen centre, presses on the drag source,
 * carries the press to a point near the top of the idol, sweeps side to side there, releases,
 * fades out and starts over. All positions are computed once in the constructor, and the whole
 * routine is a single forever action built from the two helper methods. disappear replaces that
 * loop with a fade-out and removal.
 */
package com.fendavel.babygod.actors.hud;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;

public class TutorialWashHand extends Image {
    private final float OVERLAP = 0.9f;

    // Actor
    private Actor target;

    /**
     * The drag source goes through localToStageCoordinates, but the destination uses idol.getX and
     * getY, which are in the idol's parent's coordinates. The two agree only when that parent sits
     * at the stage origin.
     */
    public TutorialWashHand(Actor dragTargetContainer, Actor idol) {
        target = dragTargetContainer;

        // Add properties
        setDrawable(new TextureRegionDrawable(
                G.assets.get(Assets.Atlases.Misc._Atlas, TextureAtlas.class).findRegions(Assets.Atlases.Misc.TutorialHand).first()));
        setAlign(Align.center);
        setSize(getPrefWidth(), getPrefHeight());
        // The origin at the middle makes pushAction shrink the hand around its centre.
        setOrigin(getPrefWidth() / 2, getPrefHeight() / 2);
        // Touch is disabled, so the hand never takes the drags it demonstrates.
        setTouchable(Touchable.disabled);
        getColor().a = 0;

        // Calculate important sizes and positions
        float targetWidth = dragTargetContainer instanceof Layout ? ((Layout) dragTargetContainer).getPrefWidth() : dragTargetContainer.getWidth();
        float targetHeight = dragTargetContainer instanceof Layout ? ((Layout) dragTargetContainer).getPrefHeight() : dragTargetContainer.getHeight();
        float dragToPosX = idol.getX(Align.center);
        // The target point is 90% of the way up the idol from its bottom edge. For example, an
        // idol at y 200 that is 300 tall gives 200 + 270 = 470.
        float dragToPosY = idol.getY() + idol.getHeight() * 0.9f;
        // Each loop first snaps back to screen centre, because the previous pass ended faded out
        // at the idol. One pass lasts 0.7 + 2 + 0.7 + 0.3 + 2 + 4 + 2 + 1 + 1 = 13.7 seconds.
        // repeat(1, ...) runs the left-right pair once, so the sweep goes +100, -100, +100 and
        // then to centre.
        Vector2 stagePos = target.localToStageCoordinates(new Vector2(0, 0));

        // Configure hand tutorial
        addAction(Actions.forever(Actions.sequence(
                Actions.moveToAligned(G.TARGET_WIDTH / 2f, G.TARGET_HEIGHT / 2f, Align.center),
                Actions.alpha(0.8f, 0.7f, Interpolation.fade),
                Actions.moveToAligned(stagePos.x + targetWidth / 2, stagePos.y + targetHeight / 2, Align.top, 2f, Interpolation.fade),
                pushAction(),
                Actions.delay(0.3f),
                Actions.moveToAligned(dragToPosX + 100, dragToPosY, Align.top, 2f, Interpolation.sine),
                Actions.repeat(1, Actions.sequence(
                        Actions.moveToAligned(dragToPosX - 100, dragToPosY, Align.top, 2f, Interpolation.sine),
                        Actions.moveToAligned(dragToPosX + 100, dragToPosY, Align.top, 2f, Interpolation.sine)
                )),
                Actions.moveToAligned(dragToPosX, dragToPosY, Align.top, 2f, Interpolation.fade),
                releaseAction(),
                Actions.fadeOut(1f)
        )));
    }

    /**
     * Shrinks to 80% over 0.7 s, then shows the second region under the hand name; the atlas needs
     * at least two such regions for get(1).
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
     * Shows the first region again at once, then regrows to full size over 1 s before the final
     * fade-out.
     */
    private Action releaseAction() {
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
     * Dropping the forever loop stops the routine wherever it is; the hand then fades for 0.5 s
     * and removes itself from its parent.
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
