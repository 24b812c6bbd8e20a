/*
 * Experience counter capped at the amount the current level needs. Reaching the cap raises the
 * level in G.statManager, resets the value to zero and takes the next level's cap.
 */
package com.fendavel.babygod.stats;

import com.fendavel.babygod.G;

public class Experience extends Stat
{

   public Experience(Level level)
   {
      super("Experience");
      setCurrentMax(level);
   }

   @Override
   public void update(float delta)
   {

   }

   public void add(float toAdd, boolean save)
   {
      super.add(toAdd, save);
      // Stat.add clamps at the max, so the value equals the max exactly when the threshold is
      // reached, and any surplus is dropped. Example at level 1: cap 10, value 8, add 5 gives 10,
      // then level 2, value 0, cap 20.
      if (getValue() >= getMaxValue())
      {
         levelUp();
      }
   }

   private void setCurrentMax(Level level)
   {
      setMaxValue(level.getLevelMeta().experience);
   }

   public void levelUp()
   {
      G.statManager.getLevel().add(1, true);

      setValue(0, true);
      setCurrentMax(G.statManager.getLevel());
   }
}
