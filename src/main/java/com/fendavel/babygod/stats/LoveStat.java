package com.fendavel.babygod.stats;

public class LoveStat extends DecStat
{
   public LoveStat()
   {
      super("LoveStat", 1.0f / 240.0f, 0.3f);
   }
}
