/*
 * Stat that changes with real elapsed time in one of two directions, rising at one rate or falling
 * at another. The direction and last update time are kept in preferences beside the value, so time
 * spent while closed is applied on the next decayValue. update calls decayValue every frame and
 * flushes a save every five seconds; changeState switches direction and saves at once.
 */
package com.fendavel.babygod.stats;

import com.badlogic.gdx.utils.TimeUtils;
import com.fendavel.babygod.Config;

public abstract class IncDecStat extends Stat
{
   private float maxTimeToSave = 5.0f;
   private float timeToSave = maxTimeToSave;
   private float decreasePerMinute;
   private float decreasePerSec;
   private float increasePerMinute;
   private float increasePerSec;
   private long lastUpdateTime;
   private boolean isDecreasing;

   public IncDecStat(String sysName, float increasePerMinute, float decreasePerMinute)
   {
      super(sysName);
      this.decreasePerMinute = decreasePerMinute;
      this.decreasePerSec = this.decreasePerMinute / 60.0f;
      this.increasePerMinute = increasePerMinute;
      this.increasePerSec = this.increasePerMinute / 60.0f;
      lastUpdateTime = Config.getInstance().getPrefs().getLong(getSysName() + "LastUpdate", TimeUtils.millis());
      // Defaults to true, so a stat with no saved state starts out falling.
      isDecreasing = Config.getInstance().getPrefs().getBoolean(getSysName() + "isDecreasing", true);
   }

   public void update(float delta)
   {
      decayValue();
      // Save every 5 seconds
      timeToSave -= delta;
      if (timeToSave < 0)
      {
         timeToSave = maxTimeToSave;
         save(true);
      }
   }

   public void decayValue()
   {
      float secElapsed = TimeUtils.timeSinceMillis(lastUpdateTime) / 1000.0f;
      lastUpdateTime = TimeUtils.millis();
      // The whole span since lastUpdateTime is credited at whichever rate isDecreasing selects
      // now. Time before a changeState call therefore counts at the new rate unless decayValue
      // runs first.
      if (isDecreasing)
      {
         remove(decreasePerSec * secElapsed, false);
      }
      else
      {
         // Passing true makes add call this class's save with a flush, so while rising, the value,
         // time and direction are flushed on every call. Example: 6 per minute is 0.1 per second,
         // and 20 s adds 2, clamped to the default max of 1.
         add(increasePerSec * secElapsed, true);
      }
   }

   /**
    * Saves at once so the new direction outlives a restart even before the next timed save.
    */
   public void changeState(boolean isDecreasing)
   {
      this.isDecreasing = isDecreasing;
      save(true);
   }

   public boolean isDecreasing()
   {
      return isDecreasing;
   }

   public void save(boolean flush)
   {
      // The time and direction keys are put before super.save, so one flush writes all three.
      Config.getInstance().getPrefs().putLong(getSysName() + "LastUpdate", lastUpdateTime);
      Config.getInstance().getPrefs().putBoolean(getSysName() + "isDecreasing", isDecreasing);
      super.save(flush);
   }
}
