/*
 * Decaying stat that defaults to 0.3 and loses LOVE_DEC_PER_MINUTE per minute.
 */
package com.fendavel.babygod.stats;

import com.fendavel.babygod.Const;

public class LoveStat extends DecStat
{
   public LoveStat()
   {
      super("LoveStat", Const.Stats.LOVE_DEC_PER_MINUTE, 0.3f);
   }
}
