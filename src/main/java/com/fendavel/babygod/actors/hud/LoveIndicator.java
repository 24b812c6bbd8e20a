/*
 * A bar for the love stat, drawn with its own background, fill and top regions.
 */
package com.fendavel.babygod.actors.hud;

import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;

public class LoveIndicator extends PercentStatIndicator {

	public LoveIndicator() {
		super(
				G.statManager.getLoveStat(),
				G.assets.regionMisc(Assets.Atlases.Misc.IndicatorLoveBg),
				G.assets.regionMisc(Assets.Atlases.Misc.IndicatorLoveFill),
				G.assets.regionMisc(Assets.Atlases.Misc.IndicatorLoveTop)
		);
	}
}
