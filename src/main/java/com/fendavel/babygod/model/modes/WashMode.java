/*
 * Wash mode's shelf holds a water jug, and the mode can show a hand tutorial leading from the jug
 * to the idol. The tutorial is armed when the button is revealed, shown 0.1 seconds after entering
 * the mode, removed on exit, and disarmed for later entries once the clean stat's percent passes
 * 0.6. The button pulses while another mode is current and the clean stat's raw value is below
 * 0.5; in that same state it is revealed once the food stat's percent passes 0.7, with the reveal
 * saved in prefs.
 */
package com.fendavel.babygod.model.modes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Timer;
import com.fendavel.babygod.Config;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;
import com.fendavel.babygod.actors.clean.WaterJug;
import com.fendavel.babygod.actors.hud.TutorialWashHand;

public class WashMode extends Mode {
    /**
     * Compared with the clean stat's getValue(), not getPercent().
     */
    private static final float BUTTON_PULSE_DIRT_THRESHOLD = 0.5f;

    private WaterJug waterJug;
    private Table washModeShelf;
    private TutorialWashHand tutorialWashHand;
    private Timer.Task showTutorialTask;
    
    private boolean revealed = false;
    /**
     * Not persisted, so it is only set in the session where the reveal happens.
     */
    private boolean showCleaningTutorial = false;

    public WashMode() {
        waterJug = new WaterJug();
        washModeShelf = new Table();
        washModeShelf.add(waterJug).padBottom(10);

        addVisibleActor(washModeShelf);
        
        revealed = Config.getInstance().getPrefs().getBoolean("washModeRevealed", false);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        
        // Once the idol is more than 60 percent clean, later entries no longer schedule the hand;
        // a hand already shown is not removed here.
        if (showCleaningTutorial && G.statManager.getCleanStat().getPercent() > 0.6f) {
            showCleaningTutorial = false;
        }
    }

    @Override
    public void onModeEnter() {
        if (showCleaningTutorial) {
            // Show the wash tutorial hand shortly after entering the mode.
            showTutorialTask = Timer.schedule(new Timer.Task(){
                @Override
                public void run() {
                    tutorialWashHand = new TutorialWashHand(waterJug, G.world.getGameStage().getIdol());
                    // The name lets the hand be found by name among the HUD stage's actors.
                    tutorialWashHand.setName("washTutorialHand");
                    G.world.getHudStage().addActor(tutorialWashHand);
                }
            }, 0.1f);
        }
    }

    @Override
    public void onModeExit() {
        // A hand still waiting to be shown is not shown after the mode is left.
        if (showTutorialTask != null) {
            // Without this, a hand scheduled just before exit could appear after switching to
            // another mode.
            showTutorialTask.cancel();
        }
        // Check if there is an active wash tutorial and remove it.
        if (tutorialWashHand != null) {
            tutorialWashHand.remove();
            // Cleared so stopTutorial does nothing until a new hand is made.
            tutorialWashHand = null;
        }
    }

    @Override
    public Actor getModeShelf() {
        return washModeShelf;
    }

    public void stopTutorial() {
        if (tutorialWashHand != null) {
            // Only starts the hand's disappear; the reference stays, so onModeExit still removes
            // it.
            tutorialWashHand.disappear();
        }
    }

    @Override
    public Image getButton() {
        Image button = new Image(G.assets.regionMisc(Assets.Atlases.Misc.ModeWash)) {
            @Override
            public void act(float delta) {
                super.act(delta);

                /** Add an attention seeking pulsing animation if this is not active
                 * and the clean bar needs refill. */
                if (G.world.getModeManager().getCurrentMode().getClass() != WashMode.this.getClass()  // This isn't the active mode.
                        && G.statManager.getCleanStat().getValue() < BUTTON_PULSE_DIRT_THRESHOLD) {
                    // Keeps repeated frames from stacking pulses.
                    if (!hasActions()) {
                        this.addAction(Actions.forever(Actions.sequence(
                                Actions.scaleTo(1.1f, 1.1f,1, Interpolation.sine),
                                Actions.scaleTo(0.9f, 0.9f,1, Interpolation.sine)
                        )));
                    }
                    
                    // Nested in the pulse condition, so the reveal needs another mode current,
                    // clean value below 0.5 and food percent above 0.7. Setting
                    // showCleaningTutorial here makes the next entry into this mode show the hand.
                    if (revealed == false && G.statManager.getFoodStat().getPercent() > 0.7f) {
                        revealed = true;
                        showCleaningTutorial = true;
                        Config.getInstance().getPrefs().putBoolean("washModeRevealed", true);
                        
                        this.setVisible(true);
                        this.getColor().a = 0;
                        this.addAction(Actions.fadeIn(1, Interpolation.sine));
                    }
                }
            }
        };
        // Hidden at creation unless an earlier session stored the reveal.
        if (!revealed) {
            button.setVisible(false);
        }
        return button;
    }
}
