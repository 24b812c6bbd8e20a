/*
 * Base for each mode: it records which actors should be shown while the mode is current, by
 * reference in visibleActors and by actor name in visibleNamedActors, and exposes them with the
 * shelf, button and enter/exit hooks that ModeManager calls. The base constructor registers the
 * idol and the mode switch buttons, so every mode lists them as visible; it reads G.world, which
 * must already hold both stages. isActive is only a flag that ModeManager sets while switching.
 */
package com.fendavel.babygod.model.modes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;
import com.fendavel.babygod.G;
import com.fendavel.babygod.model.GameStage;
import com.fendavel.babygod.model.HudStage;

public abstract class Mode {
    // For holding actors that are to be visible in this states.
    private Array<Actor> visibleActors = new Array<Actor>();
    /**
     * Matched against actor names on both stages when ModeManager applies visibility.
     */
    private ObjectSet<String> visibleNamedActors = new ObjectSet<String>();
    private boolean isActive = false;

    public Mode() {
        // These actors should be visible on every mode.
        GameStage game = G.world.getGameStage();
        HudStage hud = G.world.getHudStage();
        addVisibleActor(game.getIdol());
        forceVisibleActor(hud.getModeSwitchButtons());
    }

    public void update(float delta) {

    }

    public abstract void onModeEnter();

    public abstract void onModeExit();

    public abstract Image getButton();

    /**
     * Null is rejected, and so is a Table already inside another Table; the message points callers
     * to wrap it in a SwitchableContainer.
     */
    protected void addVisibleActor(Actor actor) {
        if (actor == null) {
            throw new IllegalArgumentException("Actor cannot be null.");
        } else if (actor instanceof Table && actor.getParent() instanceof Table) {
            throw new UnsupportedOperationException("Table parent not supported for Table. Please pack it with SwitchableContainer");
        }

        forceVisibleActor(actor);
    }

    /**
     * Duplicates are skipped by reference identity, so each actor is listed once.
     */
    protected void forceVisibleActor(Actor actor) {
        // Force add to the visible actors list. No validity check on parent.
        if (!visibleActors.contains(actor, true)) {
            visibleActors.add(actor);
        }
    }

    protected void addVisibleNamedActor(String actorName) {
        visibleNamedActors.add(actorName);
    }

    public abstract Actor getModeShelf();

    public Array<Actor> getVisibleActors() {
        return visibleActors;
    }

    public ObjectSet<String> getVisibleNamedActors() {
        return visibleNamedActors;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
    
    /**
     * Default is white with zero alpha, a fully transparent switcher background for modes that
     * don't override it.
     */
    public Color getModeSwitchBgColor() {
        return Color.valueOf("FFFFFF00");
    }
}
