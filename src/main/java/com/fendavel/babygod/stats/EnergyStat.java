package com.fendavel.babygod.stats;

public class EnergyStat extends IncDecStat
{

   public EnergyStat()
   {
      // When rising, fills in 240 minutes; when draining, empties in 720 minutes. Starts full.
      super("EnergyStat", 5.0f / 1200.0f, 1.0f / 720.0f);
   }

   @Override
   public void update(float delta)
   {
      super.update(delta);
   }
}
