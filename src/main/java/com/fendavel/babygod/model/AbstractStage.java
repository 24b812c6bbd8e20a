/*
 * Base stage for the game's scenes: an ExtendViewport with an orthographic camera sized to the
 * target world, plus an empty initialize hook that subclasses override to build their actors after
 * construction.
 */
package com.fendavel.babygod.model;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.fendavel.babygod.G;

public class AbstractStage extends Stage {
    // - Base for the game's stages
    public AbstractStage() {
        // ExtendViewport always keeps at least the target width and height visible and extends the
        // world along one axis to fill other aspect ratios.
        super(new ExtendViewport(
                G.TARGET_WIDTH,
                G.TARGET_HEIGHT,
                new OrthographicCamera(
                        G.TARGET_WIDTH,
                        G.TARGET_HEIGHT)));
    }

    public void initialize() {

    }
}
