package com.fendavel.babygod.stats;

public class CleanStat extends DecStat
{
   public CleanStat()
   {
      // Drains fully in 360 minutes; starts empty when nothing is saved.
      super("CleanStat", 1.0f / 360.0f, 0.0f);
   }
}
