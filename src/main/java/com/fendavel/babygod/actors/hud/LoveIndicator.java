package com.fendavel.babygod.actors.hud;

import com.fendavel.babygod.G;

/**
 * Percent bar for the love stat using the love indicator regions.
 */
public class LoveIndicator extends PercentStatIndicator {

	public LoveIndicator() {
		super(
				G.statManager.getLoveStat(),
				G.assets.regionMisc("indicatorLoveBg"),
				G.assets.regionMisc("indicatorLoveFill"),
				G.assets.regionMisc("indicatorLoveTop")
		);
	}
}
