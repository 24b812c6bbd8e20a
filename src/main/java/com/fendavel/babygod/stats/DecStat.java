/*
 * Stat that loses value over real elapsed time, including time while the game was closed. The last
 * update time is kept in preferences beside the value, so decayValue applies the whole gap since
 * then. update calls it every frame and saves with a flush every five seconds.
 */
package com.fendavel.babygod.stats;

import com.badlogic.gdx.utils.TimeUtils;
import com.fendavel.babygod.Config;

public abstract class DecStat extends Stat
{
   private float maxTimeToSave = 5.0f;
   private float timeToSave = maxTimeToSave;
   private float decreasePerMinute;
   private float decreasePerSec;
   private long lastUpdateTime;

   public DecStat(String sysName, float decreasePerMinute, float defaultValue)
   {
      super(sysName, defaultValue);
      this.decreasePerMinute = decreasePerMinute;
      this.decreasePerSec = this.decreasePerMinute / 60.0f;
      // With no saved time the current time is used, so a new stat starts with no backlog of
      // decay.
      lastUpdateTime = Config.getInstance().getPrefs().getLong(getSysName() + "LastUpdate", TimeUtils.millis());
   }

   public DecStat(String sysName, float decreasePerMinute)
   {
      this(sysName, decreasePerMinute, 1.0f);
   }

   public void update(float delta)
   {
      decayValue();
      // Save every 5 seconds
      timeToSave -= delta;
      // Runs after decayValue, so the flushed time matches the value just decayed.
      if (timeToSave < 0)
      {
         timeToSave = maxTimeToSave;
         save(true);
      }
   }

   public void decayValue()
   {
      // Example: 1.2 per minute is 0.02 per second, so 30 s elapsed removes 0.6, floored at the
      // minimum by remove.
      float secElapsed = TimeUtils.timeSinceMillis(lastUpdateTime) / 1000.0f;
      lastUpdateTime = TimeUtils.millis();
      // Not saved here; the timer in update persists the value.
      remove(decreasePerSec * secElapsed, false);
   }

   public void save(boolean flush)
   {
      // The time key is put before super.save, so both keys land in the same flush.
      Config.getInstance().getPrefs().putLong(getSysName() + "LastUpdate", lastUpdateTime);
      super.save(flush);
   }
}
