package com.fendavel.babygod.model.modes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.SwitchableContainer;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;
import com.fendavel.babygod.G;

/**
 * Owns all modes and switches actor visibility so that only the current mode's actors are shown.
 */
public class ModeManager {
    // The reference to all managed actors.
    private Array<Actor> managedActors = new Array<Actor>();
    private ObjectSet<String> managedNamedActors = new ObjectSet<String>();
    private Array<Mode> modesList = new Array<Mode>();

    private Mode currentMode = null;
    private boolean actorsStateValid = false;

    public ModeManager () {
        // Populate modes list.
        modesList.add(new FeedingMode());
        modesList.add(new WashMode());
        modesList.add(new SleepMode());
        // This order is the order returned by getModesList.
        modesList.add(new CustomizeMode());

        // Build managed actors list for all actors that can possibly be switched off by some mode.
        // Add all visible component actors to the list.
        for (Mode mode : modesList) {
            for (Actor act : mode.getVisibleActors()) {
                if (!managedActors.contains(act, true)) {
                    managedActors.add(act);
                }
            }
        }

        // Add all managed named actors to the list.
        for (Mode mode : modesList) {
            for (String actorName : mode.getVisibleNamedActors()) {
                if (!managedNamedActors.contains(actorName)) {
                    managedNamedActors.add(actorName);
                }
            }
        }

        // Add all shelf actors to the containers.
        for (Mode mode : modesList) {
            // Shelves are later activated or deactivated through their SwitchableContainer parent
            // in updateActorsVisibility.
            G.world.getHudStage().getShelfSwitchContainer().addManagedActor(mode.getModeShelf());
        }
    }

    public void update(float delta) {
        for (Mode mode : modesList) {
            mode.update(delta);
        }

        // Visibility is recomputed lazily on the next update. The flag starts false, so setNewMode
        // must be called before the first update, since this pass reads currentMode.
        if (actorsStateValid == false) {
            actorsStateValid = true;
            updateActorsVisibility();
        }
    }

    /**
     * mode must not be null. The old mode exits before the new one is marked active. Passing the
     * current mode runs its exit and then its enter again.
     */
    public void setNewMode(Mode mode) {
        // Exit current mode.
        if (currentMode != null) {
            currentMode.onModeExit();
            currentMode.setActive(false);
        }

        currentMode = mode;
        currentMode.setActive(true);
        // Runs after currentMode is assigned, so the switcher sees the new mode.
        G.world.getHudStage().getModeSwitchButtons().updateModeSwitcher(this);
        G.world.getHudStage().getModeSwitchButtons().setBgColor(currentMode.getModeSwitchBgColor());
        currentMode.onModeEnter();
        actorsStateValid = false;
    }

    /** Method for updating the visibility of each managed actor in the game.
     *  If the current mode does not have the managed actor listed as visible,
     *  it needs to be set invisible. */
    private void updateActorsVisibility() {
        // Iterate through each managed actor and look them up in the current mode and set invisible if not found.
        for (Actor managedActor : managedActors) {
            if (currentMode.getVisibleActors().contains(managedActor, true)) {
                managedActor.setVisible(true);
                // Tells the parent container too, so it can activate or deactivate the actor as
                // well as hide it.
                if (managedActor.getParent() instanceof SwitchableContainer) {
                    ((SwitchableContainer)managedActor.getParent()).activateActor(managedActor);
                }
            } else {
                managedActor.setVisible(false);
                if (managedActor.getParent() instanceof SwitchableContainer) {
                    ((SwitchableContainer)managedActor.getParent()).deactivateActor(managedActor);
                }
            }
        }

        // Likewise, show only the managed named actors listed in the current mode.
        for (String managedNamedActor : managedNamedActors) {
            if (currentMode.getVisibleNamedActors().contains(managedNamedActor)) {
                setVisibleNamedActor(managedNamedActor, true);
            } else {
                setVisibleNamedActor(managedNamedActor, false);
            }
        }
    }

    /** Helper method to set the visibility of all actors with a specific name. */
    private void setVisibleNamedActor(String name, boolean visibility) {
        // Iterate through HUD Stage.
        for (Actor actor : G.world.getHudStage().getActors()) {
            if (actor.getName() != null && actor.getName().equals(name)) {
                actor.setVisible(visibility);
            }
        }

        // Iterate through Game Stage.
        for (Actor actor : G.world.getGameStage().getActors()) {
            if (actor.getName() != null && actor.getName().equals(name)) {
                actor.setVisible(visibility);
            }
        }
    }

    public Array<Mode> getModesList() {
        return modesList;
    }

    public Mode getCurrentMode() {
        return currentMode;
    }

    public void invalidateActorVisibilityState() {
        actorsStateValid = false;
    }

    /**
     * Matches the exact class only, not subclasses, and returns null if no such mode is in the
     * list.
     */
    public <T extends Mode> T getModeClassInstance(Class<T> cls) {
        for (Mode mode : modesList) {
            if (mode.getClass() == cls) {
                return cls.cast(mode);
            }
        }

        return null;
    }
}
