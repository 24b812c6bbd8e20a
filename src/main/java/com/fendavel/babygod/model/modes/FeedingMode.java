package com.fendavel.babygod.model.modes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;
import com.fendavel.babygod.actors.feed.Food;
import com.fendavel.babygod.actors.hud.TutorialHand;

/**
 * Mode whose shelf holds the food item.
 */
public class FeedingMode extends Mode {
    private TutorialHand feedTutorial;
    private Food food;
    private Table feedingModeShelf;

    public FeedingMode() {
        food = new Food();
        feedingModeShelf = new Table();
        feedingModeShelf.add(food);

        addVisibleActor(feedingModeShelf);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // Dismiss the tutorial once the food bar is more than half full.
        if (feedTutorial != null && G.statManager.getFoodStat().getPercent() > .5f) {
            feedTutorial.disappear();
            feedTutorial = null;
        }
    }

    /**
     * The hand lives on the HUD stage. It is dismissed when the food stat passes half, or removed
     * when the mode is exited.
     */
    public void addTutorial() {
        // Show a tutorial hand from the food to the idol.
        feedTutorial = new TutorialHand(food, G.world.getGameStage().getIdol());
        G.world.getHudStage().addActor(feedTutorial);
    }

    @Override
    public void onModeEnter() {

    }

    @Override
    public void onModeExit() {
        // Check if there is an active feeding tutorial and remove it.
        if (feedTutorial != null) {
            // Removed immediately on exit rather than animated out.
            feedTutorial.remove();
            feedTutorial = null;
        }
    }

    @Override
    public Actor getModeShelf() {
        return feedingModeShelf;
    }

    @Override
    public Image getButton() {
        return new Image(G.assets.regionMisc(Assets.Atlases.Misc.ModeEat));
    }
}
