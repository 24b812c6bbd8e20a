/*
 * Draggable food for the idol. A press is refused when the food stat is above 70 percent. Dragging
 * opens the idol's mouth, and a drop whose center lands inside the idol's bounds eats the food.
 */
package com.fendavel.babygod.actors.feed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;
import com.fendavel.babygod.utils.actors.DraggableImage;

public class Food extends DraggableImage {

	public Food() {
		super(G.assets.regionGame(Assets.Atlases.Game.Food));

		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Above 0.7, the drag is canceled and the idol shakes it off.
				if (G.statManager.getFoodStat().getPercent() > .7f) {
					dragListener.cancel();
					G.world.getGameStage().getIdol().nono();
				}

				// The base InputListener returns false, so this listener does not claim the press.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}

	@Override
	public void dragStart() {
		G.world.getGameStage().getIdol().openMouth();
	}

	@Override
	public void dragStop() {
		Vector2 position = new Vector2();
		position.set(getX(Align.center), getY(Align.center));
		getParent().localToStageCoordinates(position);

		Actor target = G.world.getGameStage().getIdol();

		// All four bounds are strict, so a center lying exactly on an edge is not eaten.
		if (position.x > target.getX() && position.y > target.getY() && position.x < target.getX(Align.right) && position.y < target.getY(Align.top)) {
			eat();
			G.world.getGameStage().getIdol().chew();
		}
	}

	public void eat() {
		// The food hides, cannot be touched for one second, fades back in over one second, and
		// only then accepts touches again.
		addAction(Actions.sequence(
				Actions.alpha(0f),
				Actions.touchable(Touchable.disabled),
				Actions.delay(1f),
				Actions.visible(true),
				Actions.fadeIn(1f),
				Actions.touchable(Touchable.enabled)
		));

		// Each meal adds 0.2 food and 1 experience.
		G.statManager.getFoodStat().add(.2f, true);
		G.statManager.getExperience().add(1f, true);
	}
}
