/*
 * Owns the game and HUD stages and the mode manager and runs each frame: stats update, then the
 * current mode, then both stages act and draw. Construction only creates the stages and routes
 * input, so initialize must run before render. Resize and dispose pass through to both stages.
 */
package com.fendavel.babygod.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.fendavel.babygod.G;
import com.fendavel.babygod.model.modes.ModeManager;
import com.fendavel.babygod.model.modes.SleepMode;

public class GameWorld {
    // Stage
    private GameStage gameStage;
    private HudStage hudStage;

    // Modes
    private ModeManager modeManager;

    // Initialize stuff!
    public GameWorld() {
        gameStage = new GameStage();
        hudStage = new HudStage();

        // Add input processor
        InputMultiplexer multiplexer = new InputMultiplexer();
        // The HUD is registered first, so its widgets see touches before the game stage does; the
        // multiplexer stops at the first processor that handles an event.
        multiplexer.addProcessor(hudStage);
        multiplexer.addProcessor(gameStage);
        Gdx.input.setInputProcessor(multiplexer);
    }

    // Full initialization of stuff after creation of instance
    public void initialize() {
        // Initialize stages
        gameStage.initialize();
        // The game stage goes first because HudStage.initialize reads the idol from it. The mode
        // manager is still null here, so HudStage.addActor skips its visibility update.
        hudStage.initialize();

        // Initialize mode manager
        modeManager = new ModeManager();

        // Start in sleep mode when energy is not decreasing
        if (G.statManager.getEnergyStat().isDecreasing()) {
            // When energy is decreasing the first listed mode starts; otherwise sleep mode starts.
            modeManager.setNewMode(modeManager.getModesList().first());
        } else {
            modeManager.setNewMode(modeManager.getModeClassInstance(SleepMode.class));
        }
    }

    // World step
    public void render(float delta) {
        // Stats advance before modes and actors run, so every reader in this frame sees the same
        // updated values.
        G.statManager.update(delta);
        modeManager.update(delta);

        gameStage.act(delta);
        hudStage.act(delta);

        // The HUD draws last, so its widgets and tint appear over the game scene.
        gameStage.draw();
        hudStage.draw();
    }

    // Getters
    public HudStage getHudStage() {
        return hudStage;
    }

    public GameStage getGameStage() {
        return gameStage;
    }

    public ModeManager getModeManager() {
        return modeManager;
    }

    public void resize(int width, int height) {
        // Passing true recentres each camera on the new world size.
        gameStage.getViewport().update(width, height, true);
        hudStage.getViewport().update(width, height, true);
    }

    public void dispose() {
        gameStage.dispose();
        hudStage.dispose();
    }
}
