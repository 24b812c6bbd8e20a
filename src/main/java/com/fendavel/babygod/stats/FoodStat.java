package com.fendavel.babygod.stats;

import com.fendavel.babygod.Const;

public class FoodStat extends DecStat
{

   public FoodStat()
   {
      // Drains fully in 240 minutes; starts empty when nothing is saved.
      super("FoodStat", Const.Stats.FOOD_DEC_PER_MINUTE, 0.0f);
   }
}
