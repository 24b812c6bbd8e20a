/*
 * Builds the game scene in initialize: a brown floor strip, the idol centred on the stage and a
 * pillow under it, with the idol exposed for other classes.
 */
package com.fendavel.babygod.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;
import com.fendavel.babygod.actors.Idol;

public class GameStage extends AbstractStage {
    // Actors
    private Idol idol;
    private Image floor;
    private Image pillow;

    @Override
    public void initialize() {
        // Initialize actors
        floor = new Image(G.assets.pixel());
        floor.setColor(Color.valueOf("794706"));
        // At the stage origin, the floor covers the bottom third of the target area.
        floor.setSize(G.TARGET_WIDTH, G.TARGET_HEIGHT / 3f);
        addActor(floor);

        idol = new Idol();
        // Centres the idol on the stage's current world size, which can exceed the target size
        // under the extend viewport.
        idol.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        pillow = new Image(G.assets.regionGame(Assets.Atlases.Game.Pillow));
        // The pillow's centre lines up with the idol horizontally and sits 40 units above the
        // idol's bottom edge.
        pillow.setPosition(idol.getX(Align.center), idol.getY(Align.bottom) + 40, Align.center);
        addActor(pillow);

        // The idol is added after the pillow so it draws on top of it.
        addActor(idol);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public Idol getIdol() {
        return idol;
    }
}
