/*
 * Minimal mode whose shelf is an empty table and whose button reuses the main-mode image; its
 * enter and exit hooks do nothing.
 */
package com.fendavel.babygod.model.modes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;

public class TempleMode extends Mode {
    private Table templeModeShelf;

    public TempleMode() {
        templeModeShelf = new Table();

        // A newly made table has no parent, so it passes the Table-parent check in
        // addVisibleActor.
        addVisibleActor(templeModeShelf);
    }

    @Override
    public void onModeEnter() {

    }

    @Override
    public void onModeExit() {

    }

    @Override
    public Actor getModeShelf() {
        return templeModeShelf;
    }

    @Override
    public Image getButton() {
        return new Image(G.assets.regionMisc(Assets.Atlases.Misc.ModeMain));
    }
}
