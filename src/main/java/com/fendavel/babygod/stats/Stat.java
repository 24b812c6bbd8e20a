/*
 * Base for named numeric stats stored in preferences under sysName + "Value". The value is loaded
 * in the constructor, kept within bounds by add, remove and the min and max setters, and written
 * back by save, which flushes only when asked. Subclasses supply update for time-based change and
 * may extend save with extra keys.
 */
package com.fendavel.babygod.stats;

import com.badlogic.gdx.math.MathUtils;
import com.fendavel.babygod.Config;

public abstract class Stat
{
   /**
    * The default range is 0 to 1, so stats act as fractions unless a subclass sets other limits.
    */
   private float minValue = 0.0f;
   private float maxValue = 1.0f;
   private String sysName;
   private float value;

   public Stat(String sysName, float defaultValue)
   {
      this.sysName = sysName;
      // The loaded value is not clamped here; the min and max setters called later bring it into
      // range.
      value = Config.getInstance().getPrefs().getFloat(sysName + "Value", defaultValue);
   }

   public Stat(String sysName)
   {
      this(sysName, 1.0f);
   }

   public void add(float toAdd, boolean save)
   {
      value += toAdd;
      // Only the upper bound applies here and remove applies the lower one. save is overridable,
      // so subclass keys are written too.
      value = Math.min(maxValue, value);
      save(save);
   }

   public void remove(float toRemove, boolean save)
   {
      value -= toRemove;
      value = Math.max(minValue, value);
      save(save);
   }

   public float getValue()
   {
      return value;
   }

   public float getPercent()
   {
      // Example: value 30 with max 60 gives 0.5; with Coins' max of Float.MAX_VALUE the result is
      // near 0.
      return MathUtils.clamp(value / maxValue, 0.0f, 1.0f);
   }

   /**
    * Without flush the put waits for a later flush; subclasses pass false for per-frame changes
    * and true on their timers.
    */
   public void save(boolean flush)
   {
      Config.getInstance().getPrefs().putFloat(sysName + "Value", value);
      if (flush)
      {
         Config.getInstance().getPrefs().flush();
      }
   }

   /**
    * Lowering the value to a new minimum saves with a flush at once.
    */
   public void setMinValue(float minValue)
   {
      this.minValue = minValue;
      if (value < minValue)
      {
         value = minValue;
         save(true);
      }
   }

   public void setMaxValue(float maxValue)
   {
      this.maxValue = maxValue;
      if (value > maxValue)
      {
         value = maxValue;
         save(true);
      }
   }

   /**
    * Skips the min and max clamps, so callers must pass a value already in range.
    */
   protected void setValue(float value, boolean save)
   {
      this.value = value;
      save(save);
   }

   public float getMinValue()
   {
      return minValue;
   }

   public float getMaxValue()
   {
      return maxValue;
   }

   public String getSysName()
   {
      return sysName;
   }

   public abstract void update(float delta);
}
