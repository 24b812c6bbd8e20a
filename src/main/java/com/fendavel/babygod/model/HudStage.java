/*
 * Builds the HUD. A root table fills the stage, with indicators across the top and the shelf
 * container and mode buttons at the bottom, and a full-screen black tint sits above them. Until
 * the preference flag is set, the bottom row is hidden and a tutorial hand points at the idol. act
 * reveals the row once love rises above 0.9, which saves the flag, removes the hand and starts the
 * feeding tutorial. setTint darkens the screen for the lamp, and addActor tells the mode manager
 * to recheck visibility.
 */
package com.fendavel.babygod.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.SwitchableContainer;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.fendavel.babygod.Config;
import com.fendavel.babygod.G;
import com.fendavel.babygod.actors.hud.CoinsIndicator;
import com.fendavel.babygod.actors.hud.EnergyIndicator;
import com.fendavel.babygod.actors.hud.ExperienceIndicator;
import com.fendavel.babygod.actors.hud.FoodIndicator;
import com.fendavel.babygod.actors.hud.LoveIndicator;
import com.fendavel.babygod.actors.hud.ModeSwitchButtons;
import com.fendavel.babygod.actors.hud.TutorialHand;
import com.fendavel.babygod.model.modes.FeedingMode;

public class HudStage extends AbstractStage {
    // Tutorial
    private TutorialHand happyTutorial;

    // Widgets
    public Table rootTable;
    private Table topTable, bottomTable;
    private Image blackTint;
    private SwitchableContainer shelfSwitchContainer;
    private ModeSwitchButtons modeSwitchButtons;

    // Boolean evolutions
    private boolean menuButtonsRevealed = false;

    @Override
    public void initialize() {
        rootTable = new Table();
        rootTable.setFillParent(true);
        addActor(rootTable);

        // Configure root Table
        topTable = new Table();
        topTable.align(Align.left | Align.top);
        topTable.defaults().top();
        topTable.add(leftTable()).expandX().fillX();
        topTable.add(rightTable()).padRight(10).padTop(10);

        bottomTable = new Table();
        modeSwitchButtons = new ModeSwitchButtons();
        modeSwitchButtons.padBottom(5).padTop(5);
        shelfSwitchContainer = new SwitchableContainer();

        bottomTable.row();
        bottomTable.add(shelfSwitchContainer).expandX().fillX().bottom().center();
        bottomTable.row();
        bottomTable.add(modeSwitchButtons).expandX().fillX().bottom().center();

        // The top table expands to take the leftover height, which pushes the bottom table to the
        // bottom of the screen.
        rootTable.add(topTable).expand().fill();
        rootTable.row();
        rootTable.add(bottomTable).expandX().fillX().bottom().center();

        // Sizes and lays out the tables now rather than waiting for the first draw.
        rootTable.pack();
        rootTable.layout();

        // Configure actors to add
        blackTint = new Image(G.assets.pixel());
        // The tint covers the stage's world size at initialization time.
        blackTint.setSize(getWidth(), getHeight());
        blackTint.setColor(Color.BLACK);
        blackTint.setTouchable(Touchable.disabled);
        // Added after the root table so it draws over the widgets. Touch is disabled so clicks
        // pass through the tint.
        addActor(blackTint);

        // Initialize buttons
        menuButtonsRevealed = Config.getInstance().getPrefs().getBoolean("menuButtonsRevealed", false);

        // Initialize tutorial
        if (!menuButtonsRevealed) {
            bottomTable.setVisible(false);

            // Configure happy tutorial
            happyTutorial = new TutorialHand(G.world.getGameStage().getIdol());
            addActor(happyTutorial);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Check if buttons should appear
        if (!menuButtonsRevealed && G.statManager.getLoveStat().getValue() > 0.9f) reveal();
    }

    public void reveal() {
        menuButtonsRevealed = true;
        Config.getInstance().getPrefs().putBoolean("menuButtonsRevealed", true);

        bottomTable.setVisible(true);
        bottomTable.getColor().a = 0;
        bottomTable.addAction(Actions.fadeIn(1f, Interpolation.sine));
        // happyTutorial exists here when reveal comes from act, because a false flag at
        // initialization is exactly when it was created.
        happyTutorial.disappear();
        happyTutorial = null;

        // Add tutorial for FeedingMode
        G.world.getModeManager().getModeClassInstance(FeedingMode.class).addTutorial();
    }

    private Table leftTable() {
        Table table = new Table();
        table.defaults().left().space(10);
        table.align(Align.left);

        // Instantiate widgets
        table.add(new ExperienceIndicator());

        table.add(new CoinsIndicator());

        return table;
    }

    private Table rightTable() {
        Table table = new Table();
        table.defaults().space(10);

        // Instantiate widgets
        table.add(new EnergyIndicator()).row();
        table.add(new FoodIndicator()).row();
        table.add(new LoveIndicator());

        return table;
    }

    @Override
    public void addActor(Actor actor) {
        super.addActor(actor);

        // The mode manager is null while GameWorld.initialize builds the stages, so actors added
        // then skip the update.
        if (G.world.getModeManager() != null) {
            G.world.getModeManager().invalidateActorVisibilityState();
        }
    }

    public void setTint(boolean showTint, boolean instant, final Runnable callback) {
        // 0.7 alpha shows the tint and 0 hides it.
        float alpha = showTint ? 0.7f : 0;

        if (instant) {
            blackTint.getColor().a = alpha;
            // callback is run in both branches, so it must not be null.
            callback.run();
        } else {
            // Clearing first makes a quick second toggle restart the fade instead of overlapping
            // it. For example, turning the lamp off goes to full black in 0.2 s, runs the callback
            // while the screen is dark, then settles at 0.7 over 0.5 s.
            blackTint.clearActions();
            blackTint.addAction(
                    Actions.sequence(
                            Actions.alpha(1, 0.2f),
                            Actions.run(callback),
                            Actions.alpha(alpha, 0.5f)
                    ));
        }
    }

    public ModeSwitchButtons getModeSwitchButtons() {
        return modeSwitchButtons;
    }

    public SwitchableContainer getShelfSwitchContainer() {
        return shelfSwitchContainer;
    }
}
