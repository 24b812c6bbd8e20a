/*
 * A bar for the energy stat, drawn with its own background, fill and top regions.
 */
package com.fendavel.babygod.actors.hud;

import com.fendavel.babygod.Assets;
import com.fendavel.babygod.G;

public class EnergyIndicator extends PercentStatIndicator {

	public EnergyIndicator() {
		super(
				G.statManager.getEnergyStat(),
				G.assets.regionMisc(Assets.Atlases.Misc.IndicatorEnergyBg),
				G.assets.regionMisc(Assets.Atlases.Misc.IndicatorEnergyFill),
				G.assets.regionMisc(Assets.Atlases.Misc.IndicatorEnergyTop)
		);
	}
}
