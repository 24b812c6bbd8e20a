/*
 * Decaying stat that defaults to 0 and loses CLEAN_DEC_PER_MINUTE per minute.
 */
package com.fendavel.babygod.stats;

import com.fendavel.babygod.Const;

public class CleanStat extends DecStat
{
   public CleanStat()
   {
      super("CleanStat", Const.Stats.CLEAN_DEC_PER_MINUTE, 0.0f);
   }
}
