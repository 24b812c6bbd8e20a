/*
 * Stat with no practical upper cap whose update does nothing, so time never changes it.
 */
package com.fendavel.babygod.stats;

public class Coins extends Stat
{
   public Coins()
   {
      super("Coins");
      setMaxValue(Float.MAX_VALUE);
   }

   @Override
   public void update(float delta)
   {
   }
}
