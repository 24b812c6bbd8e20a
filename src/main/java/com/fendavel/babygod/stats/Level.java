/*
 * Level stat bounded by a fixed table of ten entries, each giving the experience needed at that
 * level. The table is filled once in a static block. The constructor takes min and max from its
 * first and last entries, and getLevelMeta looks up the entry for the current value.
 */
package com.fendavel.babygod.stats;

import com.badlogic.gdx.utils.Array;

public class Level extends Stat
{
   /**
    * Kept in ascending level order, because the constructor reads the first and last entries as
    * the range bounds.
    */
   public static Array<LevelMeta> levels = new Array<LevelMeta>();

   static
   {
      levels.add(new LevelMeta(1, 10));
      levels.add(new LevelMeta(2, 20));
      levels.add(new LevelMeta(3, 40));
      levels.add(new LevelMeta(4, 60));
      levels.add(new LevelMeta(5, 80));
      levels.add(new LevelMeta(6, 120));
      levels.add(new LevelMeta(7, 160));
      levels.add(new LevelMeta(8, 200));
      levels.add(new LevelMeta(9, 240));
      levels.add(new LevelMeta(10, 300));
   }

   public Level()
   {
      super("Level");
      // Range 1 to 10. A saved value outside it is clamped and flushed by these setters, and
      // Stat's default of 1.0 already sits at the minimum.
      setMinValue(levels.first().level);
      setMaxValue(levels.get(levels.size - 1).level);
   }

   @Override
   public void update(float delta)
   {

   }

   public LevelMeta getLevelMeta()
   {
      for (LevelMeta levelMeta : levels)
      {
         // The value is cast to int, so 2.7 matches level 2; when no entry matches, the method
         // returns null.
         if (levelMeta.level == (int)getValue())
         {
            return levelMeta;
         }
      }

      return null;
   }

   static class LevelMeta
   {
      public int level;
      public float experience;

      public LevelMeta(int level, float experience)
      {
         this.level = level;
         this.experience = experience;
      }
   }
}
