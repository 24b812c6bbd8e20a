/*
 * A bar for the food stat, drawn with its own background, fill and top regions.
 */
package com.fendavel.babygod.actors.hud;

import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;

public class FoodIndicator extends PercentStatIndicator {

	public FoodIndicator() {
		super(
				G.statManager.getFoodStat(),
				G.assets.regionMisc(Assets.Atlases.Misc.IndicatorFoodBg),
				G.assets.regionMisc(Assets.Atlases.Misc.IndicatorFoodFill),
				G.assets.regionMisc(Assets.Atlases.Misc.IndicatorFoodTop)
		);
	}
}
