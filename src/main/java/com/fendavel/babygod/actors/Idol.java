/*
 * Shows a Spine character as a scene2d group made of two skeleton actors, an awake one and a
 * sleeping one, with only one attached as a child at a time (swapped by setAwake). Each frame, act
 * counts down random blink and swing timers, fades the dirt overlay slots toward the current clean
 * stat, drives a sparkle effect, and ends sleep mode once energy is full. Taps, feeding, cleaning
 * and refusals queue animations on separate AnimationState tracks of the awake skeleton. Both
 * skeletons are built before any slot lookup, because the dirt and skin slot lists gather slots
 * from both.
 */
package com.fendavel.babygod.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.utils.SkeletonActor;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;
import com.fendavel.babygod.model.modes.SleepMode;
import com.fendavel.babygod.utils.CMathUtils;

public class Idol extends Group {

    public static final String ANIM_IDLE = "breath";
    public static final String ANIM_SWING = "swing";
    public static final String ANIM_BLINK = "blink";
    public static final String ANIM_CHEW = "chew";
    public static final String ANIM_MOUTH_OPEN = "openEat";
    public static final String ANIM_NONO = "nono";
    public static final String[] ANIMS_LOVE = new String[]{"Laugh", "Laugh2"};

    public static final String DEFAULT_SKIN_COLOR = "B1D0FCFF";

    /**
     * Track indices for the awake skeleton's AnimationState; Spine applies higher tracks over
     * lower ones, so ACTION animations override idle and swing poses.
     */
    public class ANIM_LAYER {
        public static final int IDLE_0 = 0;
        public static final int IDLE_1 = 1;
        public static final int UNIMPORTANT_ACTION = 4;
        public static final int ACTION = 5;
    }

    /**
     * Slot name prefixes; each gets a suffix 1 to 4 for its dirt level, e.g. "Torso_Dirt_" gives
     * "Torso_Dirt_1" through "Torso_Dirt_4".
     */
    private String[] dirtSlots = new String[]{
            "Torso_Dirt_",
            "leftArm_Dirt_",
            "rightArm_Dirt_",
            "rightHand_Dirt_",
            "leftHand_Dirt_",
            "head_Dirt_",
            "Legs_Dirt_"};
    /**
     * Each level list gets one awake-skeleton slot per prefix, plus the sleeping skeleton's slot
     * only where that skeleton has one.
     */
    private Array<Slot> dirtLevel1 = new Array<Slot>();
    private Array<Slot> dirtLevel2 = new Array<Slot>();
    private Array<Slot> dirtLevel3 = new Array<Slot>();
    private Array<Slot> dirtLevel4 = new Array<Slot>();
    private boolean isCleaning = false;

    private final float minTimeToBlink = 2;
    private final float maxTimeToBlink = 10;
    /**
     * Seconds until the next blink, redrawn from 2 to 10 each time blink runs on stage.
     */
    private float timeToBlink = MathUtils.random(minTimeToBlink, maxTimeToBlink);

    private final float minTimeToSwing = 5;
    private final float maxTimeToSwing = 15;
    private float timeToSwing = MathUtils.random(minTimeToSwing, maxTimeToSwing);

    private boolean isSleeping = false;

    /**
     * Both actors stay alive for the Idol's lifetime; setAwake only swaps which one is a child.
     */
    private SkeletonActor idolAwake;
    private SkeletonActor idolSleep;

    /**
     * Slots tinted by setSkinColor, looked up in both skeletons by updateColorSlots.
     */
    private String[] colorizedSlotNames = new String[]{
            "toro",
            "legs",
            "leftArm",
            "leftHand",
            "rightArm2",
            "rightHand",
            "head",
            "browsUp",
            "lids",
            "mouthSmile",
            "sad",
            "straighMouth",
            "brodka"
    };
    private Array<Slot> bgSlots = new Array<Slot>();

    /**
     * Drawn after the children in draw, and positioned and updated in updateDirt.
     */
    private ParticleEffect sparklesPrt;

    public Idol() {
        SkeletonData skeletonData = G.assets.skeleton(Assets.Skeletons.IdolAwake);
        idolAwake = new SkeletonActor(new SkeletonRenderer(), new Skeleton(skeletonData), new AnimationState(new AnimationStateData(skeletonData)));
        idolAwake.getAnimationState().setAnimation(ANIM_LAYER.IDLE_0, ANIM_IDLE, true);

        skeletonData = G.assets.skeleton(Assets.Skeletons.IdolSleep);
        idolSleep = new SkeletonActor(new SkeletonRenderer(), new Skeleton(skeletonData), new AnimationState(new AnimationStateData(skeletonData)));
        idolSleep.getAnimationState().setAnimation(ANIM_LAYER.IDLE_0, "sl", true);

        // A zero-length act applies the initial animation so the skeletons are posed before
        // getBounds measures them below.
        idolAwake.act(0);
        idolSleep.act(0);

        addActor(idolAwake);

        Vector2 size = new Vector2();
        Vector2 offset = new Vector2();
        idolAwake.getSkeleton().getBounds(offset, size);

        setBounds(0, 0, size.x, size.y);
        // The group takes the awake skeleton's measured size, and both skeletons sit at its
        // horizontal middle on the bottom edge.
        idolAwake.setPosition(size.x / 2, 0);
        idolSleep.setPosition(size.x / 2, 0);

        sparklesPrt = G.assets.get(Assets.Particles.Sparkles, ParticleEffect.class);
        // Lets the effect wind down rather than keep emitting, so it stays off until updateDirt
        // starts it.
        sparklesPrt.allowCompletion();

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                touched();
            }
        });

        // Slot lists must be filled before updateDirt forces their alphas; force with delta 0 sets
        // each alpha straight to its target.
        updateDirtSlots();
        updateDirt(0, true);
        updateColorSlots();
    }

    /**
     * Appends to the level lists without clearing them, so it runs once, from the constructor.
     */
    private void updateDirtSlots() {
        for (int i = 0; i < dirtSlots.length; i++) {
            dirtLevel1.add(idolAwake.getSkeleton().findSlot(dirtSlots[i] + "1"));
            dirtLevel2.add(idolAwake.getSkeleton().findSlot(dirtSlots[i] + "2"));
            dirtLevel3.add(idolAwake.getSkeleton().findSlot(dirtSlots[i] + "3"));
            dirtLevel4.add(idolAwake.getSkeleton().findSlot(dirtSlots[i] + "4"));

            Slot sleepSlot = idolSleep.getSkeleton().findSlot(dirtSlots[i] + "1");
            if (sleepSlot != null) {
                dirtLevel1.add(sleepSlot);
            }

            sleepSlot = idolSleep.getSkeleton().findSlot(dirtSlots[i] + "2");
            if (sleepSlot != null) {
                dirtLevel2.add(sleepSlot);
            }

            sleepSlot = idolSleep.getSkeleton().findSlot(dirtSlots[i] + "3");
            if (sleepSlot != null) {
                dirtLevel3.add(sleepSlot);
            }

            sleepSlot = idolSleep.getSkeleton().findSlot(dirtSlots[i] + "4");
            if (sleepSlot != null) {
                dirtLevel4.add(sleepSlot);
            }
        }
    }

    private void updateColorSlots() {
        for (String slot : colorizedSlotNames) {
            bgSlots.add(idolAwake.getSkeleton().findSlot(slot));
            Slot sleepSlot = idolSleep.getSkeleton().findSlot(slot);
            if (sleepSlot != null) {
                bgSlots.add(sleepSlot);
            }
        }
    }

    /**
     * Copies the color into every collected slot, alpha included, on both skeletons.
     */
    public void setSkinColor(Color color) {
        for (Slot sl : bgSlots) {
            sl.getColor().set(color);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // While asleep, idolAwake is off the stage, so blink and swing do not reset their timers;
        // both stay negative and are retried each frame until the Idol wakes.
        timeToBlink -= delta;
        if (timeToBlink < 0) {
            blink();
        }
        timeToSwing -= delta;
        if (timeToSwing < 0) {
            swing();
        }

        updateDirt(delta, false);

        // Waking is driven from here: once energy reaches 100% while sleep mode is sleeping, sleep
        // mode is switched off.
        if (G.statManager.getEnergyStat().getPercent() >= 1f && G.world.getModeManager().getModeClassInstance(SleepMode.class).isSleeping()) {
            G.world.getModeManager().getModeClassInstance(SleepMode.class).setSleeping(false);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        sparklesPrt.draw(batch);
    }

    /**
     * Dirt is 1 minus the clean stat, split into four bands of 0.25, each scaled to a 0..1 alpha
     * for its own level. Clamping pins dirt to a band's ends; for dirt 0.4, level 1 gets its top
     * 0.25, level 2 gets 0.4, level 3 its bottom 0.5 and level 4 its bottom 0.75, so lower levels
     * fill fully before the next one starts showing.
     */
    private void updateDirt(float delta, boolean force) {
        float dirt = 1 - G.statManager.getCleanStat().getValue();
        float value1 = CMathUtils.scaleRange(MathUtils.clamp(dirt, 0f, 0.25f), 0f, 0.25f, 0f, 1f);
        for (Slot sl : dirtLevel1) {
            // Eases the alpha toward the target by a 2*delta fraction per frame, about 3.3% at 60
            // fps; force overrides this with the exact value.
            sl.getColor().a = MathUtils.lerp(sl.getColor().a, value1, 2 * delta);
            if (force) {
                sl.getColor().a = value1;
            }
        }

        float value2 = CMathUtils.scaleRange(MathUtils.clamp(dirt, 0.25f, 0.5f), 0.25f, 0.5f, 0f, 1f);
        for (Slot sl : dirtLevel2) {
            sl.getColor().a = MathUtils.lerp(sl.getColor().a, value2, 2 * delta);
            if (force) {
                sl.getColor().a = value2;
            }
        }

        float value3 = CMathUtils.scaleRange(MathUtils.clamp(dirt, 0.5f, 0.75f), 0.5f, 0.75f, 0f, 1f);
        for (Slot sl : dirtLevel3) {
            sl.getColor().a = MathUtils.lerp(sl.getColor().a, value3, 2 * delta);
            if (force) {
                sl.getColor().a = value3;
            }
        }

        float value4 = CMathUtils.scaleRange(MathUtils.clamp(dirt, 0.75f, 1f), 0.75f, 1f, 0f, 1f);
        for (Slot sl : dirtLevel4) {
            sl.getColor().a = MathUtils.lerp(sl.getColor().a, value4, 2 * delta);
            if (force) {
                sl.getColor().a = value4;
            }
        }

        sparklesPrt.setPosition(getX(Align.center), getY(Align.center));
        sparklesPrt.update(delta);
        // Sparkles run only while dirt is at most 0.3; the isComplete checks keep start from
        // restarting a running effect each frame and allowCompletion from repeating on a stopped
        // one.
        if (dirt <= 0.3f && sparklesPrt.isComplete()) {
            sparklesPrt.start();
        } else if (dirt > 0.3f && !sparklesPrt.isComplete()) {
            sparklesPrt.allowCompletion();
        }
    }

    /**
     * Ignored while an ACTION animation is still running. MathUtils.random with ints includes both
     * ends, so either laugh can play.
     */
    public void touched() {
        if (idolAwake.getAnimationState().getCurrent(ANIM_LAYER.ACTION) == null
                || idolAwake.getAnimationState().getCurrent(ANIM_LAYER.ACTION).isComplete()) {
            if (!isSleeping) {
                G.statManager.getLoveStat().add(0.1f, true);

                // Checked after the love increase, so a tap that lifts love above 90% gives no
                // experience, coin or coin tween.
                if (G.statManager.getLoveStat().getPercent() <= 0.9f) {

                    G.statManager.getExperience().add(1, true);
                    G.statManager.getCoins().add(1, true);
                    coinTween();
                }

                idolAwake.getAnimationState().setAnimation(ANIM_LAYER.ACTION, ANIMS_LOVE[MathUtils.random(0, ANIMS_LOVE.length - 1)], false);
                // Queues an empty animation that mixes out over 0.2 s when the laugh ends, freeing
                // the ACTION track for the next guard check.
                idolAwake.getAnimationState().addEmptyAnimation(ANIM_LAYER.ACTION, .2f, 0);
            }
        }
    }

    /**
     * addAnimation queues the blink behind any entry already on IDLE_1 instead of cutting it off.
     */
    public void blink() {
        if (idolAwake.getStage() != null) {
            timeToBlink = MathUtils.random(minTimeToBlink, maxTimeToBlink);
            idolAwake.getAnimationState().addAnimation(ANIM_LAYER.IDLE_1, ANIM_BLINK, false, 0);
        }
    }

    public void swing() {
        if (idolAwake.getStage() != null) {
            // The timer is reset even when ACTION is busy, so a skipped swing waits a full new
            // interval.
            timeToSwing = MathUtils.random(minTimeToSwing, maxTimeToSwing);
            if (idolAwake.getAnimationState().getCurrent(ANIM_LAYER.ACTION) == null
                    || idolAwake.getAnimationState().getCurrent(ANIM_LAYER.ACTION).isComplete()) {
                idolAwake.getAnimationState().addAnimation(ANIM_LAYER.UNIMPORTANT_ACTION, ANIM_SWING, false, 0);
                idolAwake.getAnimationState().addEmptyAnimation(ANIM_LAYER.UNIMPORTANT_ACTION, .2f, 0);
            }
        }
    }

    /**
     * Replaces whatever is on ACTION and queues nothing after it, so the track keeps this entry
     * until a call such as chew replaces it.
     */
    public void openMouth() {
        idolAwake.getAnimationState().setAnimation(ANIM_LAYER.ACTION, ANIM_MOUTH_OPEN, false);
    }

    public void chew() {
        idolAwake.getAnimationState().setAnimation(ANIM_LAYER.ACTION, ANIM_CHEW, false);
        idolAwake.getAnimationState().addEmptyAnimation(ANIM_LAYER.ACTION, .2f, 0);
        // Pitch varies randomly by up to 5% either way, so repeated bites don't sound identical.
        G.assets.sfx(Assets.Sfx.Eat).play(1f, 1f + MathUtils.random(-.05f, .05f), 0f);
    }

    /**
     * Like touched, skipped while an ACTION animation is unfinished.
     */
    public void nono() {
        if (idolAwake.getAnimationState().getCurrent(ANIM_LAYER.ACTION) == null
                || idolAwake.getAnimationState().getCurrent(ANIM_LAYER.ACTION).isComplete()) {
            idolAwake.getAnimationState().addAnimation(ANIM_LAYER.ACTION, ANIM_NONO, false, 0);
            idolAwake.getAnimationState().addEmptyAnimation(ANIM_LAYER.ACTION, .2f, 0);
        }
    }

    /**
     * Only a change of state does anything. Starting queues a looping swing on ACTION; stopping
     * ends the loop of the current ACTION entry so it finishes its cycle, then mixes out over 0.2
     * s.
     */
    public void setCleaning(boolean cleaning) {
        if (isCleaning != cleaning) {
            isCleaning = cleaning;

            if (isCleaning) {
                idolAwake.getAnimationState().addAnimation(ANIM_LAYER.ACTION, ANIM_SWING, true, 0);
            } else {
                idolAwake.getAnimationState().getCurrent(ANIM_LAYER.ACTION).setLoop(false);
                idolAwake.getAnimationState().addEmptyAnimation(ANIM_LAYER.ACTION, .2f, 0);
            }
        }
    }

    /**
     * Removing idolAwake also takes it off the stage, which is what stops blink and swing from
     * running while asleep.
     */
    public void setAwake(boolean awake) {
        isSleeping = !awake;

        if (awake) {
            idolSleep.remove();
            addActor(idolAwake);
        } else {
            idolAwake.remove();
            addActor(idolSleep);
        }
    }

    /**
     * The coin starts at the Idol's top centre and is added to the game stage. It fades in over
     * 0.2 s while rising 100 units over 1 s, then fades out in 0.05 s and is removed, 1.05 s in
     * total. Meanwhile its x scale goes to -1 over 0.4 s and back to 1 over 0.6 s, so it appears
     * to spin once.
     */
    public void coinTween() {
        Image coin = new Image(G.assets.regionMisc(Assets.Atlases.Misc.Coin));
        coin.setOrigin(Align.center);
        coin.setPosition(getX(Align.center), getY(Align.top), Align.center);
        coin.addAction(Actions.parallel(
                Actions.sequence(
                        Actions.alpha(0),
                        Actions.parallel(
                                Actions.fadeIn(.2f),
                                Actions.moveBy(0, 100, 1, Interpolation.exp5Out)
                        ),
                        Actions.fadeOut(.05f),
                        Actions.removeActor()
                ),
                Actions.sequence(
                        Actions.scaleTo(-1, 1, .4f, Interpolation.sine),
                        Actions.scaleTo(1, 1, .6f, Interpolation.sineOut)
                )
        ));

        G.assets.sfx(Assets.Sfx.Coin).play(1f, 1f + MathUtils.random(-.05f, .05f), 0);
        G.assets.sfx(Assets.Sfx.Laugh).play(1f, 1f + MathUtils.random(-.05f, .05f), 0);

        G.world.getGameStage().addActor(coin);
    }
}
