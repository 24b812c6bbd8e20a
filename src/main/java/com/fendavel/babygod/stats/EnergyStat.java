/*
 * Stat that rises at ENERGY_INC_PER_MINUTE or falls at ENERGY_DEC_PER_MINUTE, depending on its
 * saved direction.
 */
package com.fendavel.babygod.stats;

import com.fendavel.babygod.Const;

public class EnergyStat extends IncDecStat
{

   public EnergyStat()
   {
      super("EnergyStat", Const.Stats.ENERGY_INC_PER_MINUTE, Const.Stats.ENERGY_DEC_PER_MINUTE);
   }

   @Override
   public void update(float delta)
   {
      super.update(delta);
   }
}
