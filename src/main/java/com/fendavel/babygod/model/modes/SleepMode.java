/*
 * Sleep mode's shelf holds a lamp, and sleeping is defined as the lamp being unlit: setSleeping
 * and isSleeping both go through the lamp, and leaving the mode relights it. Its button pulses
 * while another mode is current and the energy stat's raw value is under the threshold. It stays
 * hidden until the clean stat's percent passes 0.9, then fades in, and the reveal is stored in
 * prefs.
 */
package com.fendavel.babygod.model.modes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.fendavel.babygod.Config;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;
import com.fendavel.babygod.actors.sleep.Lamp;

public class SleepMode extends Mode {
    /**
     * Compared with the energy stat's getValue(), not getPercent().
     */
    private static final float BUTTON_PULSE_SLEEP_THRESHOLD = 0.2f;

    private Lamp lamp;
    private Table sleepModeShelf;
    
    private boolean revealed = false;

    public SleepMode() {
        lamp = new Lamp();
        sleepModeShelf = new Table();
        sleepModeShelf.add(lamp).padBottom(10);

        addVisibleActor(sleepModeShelf);
        
        revealed = Config.getInstance().getPrefs().getBoolean("sleepModeRevealed", false);
    }

    @Override
    public void onModeEnter() {

    }

    @Override
    public void onModeExit() {
        // Leaving the mode always wakes the idol by relighting the lamp.
        setSleeping(false);
    }

    public void setSleeping(boolean isSleeping) {
        // Lit means awake, so the flag is inverted.
        lamp.setState(!isSleeping, false);
    }

    public boolean isSleeping() {
        return !lamp.isLit();
    }

    @Override
    public Actor getModeShelf() {
        return sleepModeShelf;
    }

    @Override
    public Image getButton() {
        Image button = new Image(G.assets.regionMisc(Assets.Atlases.Misc.ModeMain)) {
            @Override
            public void act(float delta) {
                super.act(delta);

                /** Add an attention seeking pulsing animation if this is not active
                 * and the energy bar needs refill. */
                if (G.world.getModeManager().getCurrentMode().getClass() != SleepMode.this.getClass()  // This isn't the active mode.
                        && G.statManager.getEnergyStat().getValue() < BUTTON_PULSE_SLEEP_THRESHOLD
                        && !this.hasActions()) {
                    // The hasActions guard keeps repeated frames from stacking pulses, and a pulse
                    // is not started while another action, such as the reveal fade, is still
                    // running. Each half takes one second, growing to 1.1 then shrinking to 0.9.
                    this.addAction(Actions.forever(Actions.sequence(
                            Actions.scaleTo(1.1f, 1.1f,1, Interpolation.sine),
                            Actions.scaleTo(0.9f, 0.9f,1, Interpolation.sine)
                    )));
                }
                
                // Checked apart from the pulse condition, so the reveal can happen whichever mode
                // is current.
                if (revealed == false && G.statManager.getCleanStat().getPercent() > 0.9f) {
                    revealed = true;
                    Config.getInstance().getPrefs().putBoolean("sleepModeRevealed", true);
                    
                    this.setVisible(true);
                    this.getColor().a = 0;
                    this.addAction(Actions.fadeIn(1, Interpolation.sine));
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
