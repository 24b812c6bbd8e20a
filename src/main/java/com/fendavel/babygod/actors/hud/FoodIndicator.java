package com.fendavel.babygod.actors.hud;

import com.fendavel.babygod.G;

/**
 * Percent bar for the food stat using the food indicator regions.
 */
public class FoodIndicator extends PercentStatIndicator {

	public FoodIndicator() {
		super(
				G.statManager.getFoodStat(),
				G.assets.regionMisc("indicatorFoodBg"),
				G.assets.regionMisc("indicatorFoodFill"),
				G.assets.regionMisc("indicatorFoodTop")
		);
	}
}
