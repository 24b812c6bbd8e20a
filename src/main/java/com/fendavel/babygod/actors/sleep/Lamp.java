/*
 * A clickable lamp image that links three things to one lit or unlit state: the energy stat's
 * mode, the HUD's black tint and whether the idol is awake. The constructor sets the state from
 * whether energy is decreasing, and each click asks setState for the opposite of that.
 */
package com.fendavel.babygod.actors.sleep;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;

public class Lamp extends Image {
    /**
     * The initial true is not relied on, because the constructor calls setState with instant set
     * to true, which applies any value.
     */
    private boolean isLit = true;

    public Lamp() {
        super(G.assets.regionMisc(Assets.Atlases.Misc.LightOff));
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A click asks for the opposite of whether energy is currently decreasing, not for
                // the opposite of the isLit field.
                super.clicked(event, x, y);
                setState(
                        !G.statManager.getEnergyStat().isDecreasing(),
                        false);
            }
        });
        setState(
                G.statManager.getEnergyStat().isDecreasing(),
                true);
    }

    // Set lamp state, either instantly or with sound and tint transition
    public void setState(final boolean isLit, boolean instant) {
        // Instant calls always apply. Otherwise a request for the current state does nothing: no
        // sound, no stat change and no tint.
        if (instant || this.isLit != isLit) {
            // Plays at full volume and centre pan, with the pitch picked at random between 0.9 and
            // 1.1.
            if (!instant) G.assets.sfx(Assets.Sfx.Switch).play(1f, MathUtils.random(-0.1f, 0.1f) + 1f, 0f);

            this.isLit = isLit;

            if (isLit) {
                setDrawable(new TextureRegionDrawable(G.assets.regionMisc(Assets.Atlases.Misc.LightOn)));
                G.statManager.getEnergyStat().changeState(true);
            }
            else {
                setDrawable(new TextureRegionDrawable(G.assets.regionMisc(Assets.Atlases.Misc.LightOff)));
                G.statManager.getEnergyStat().changeState(false);
            }

            // The tint shows when the lamp is unlit. isLit is final so the Runnable can capture
            // it. The idol's awake flag is set at once on instant calls, or once the tint reaches
            // full black after 0.2 s otherwise.
            G.world.getHudStage().setTint(!isLit, instant, new Runnable() {
                @Override
                public void run() {
                    G.world.getGameStage().getIdol().setAwake(isLit);
                }
            });
        }
    }

    public boolean isLit() {
        return isLit;
    }
}
