package com.fendavel.babygod.stats;

public class FoodStat extends DecStat
{

   public FoodStat()
   {
      // Drains fully in 240 minutes; starts empty when nothing is saved.
      super("FoodStat", 1.0f / 240.0f, 0.0f);
   }
}
