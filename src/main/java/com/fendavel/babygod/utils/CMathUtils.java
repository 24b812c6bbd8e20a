package com.fendavel.babygod.utils;

public class CMathUtils
{
   /**
    * Maps value linearly from fromMin..fromMax onto toMin..toMax. Example: 0.375 in 0.25..0.5 gives
    * 0.5 in 0..1.
    */
   public static float scaleRange(float value, float fromMin, float fromMax, float toMin, float toMax)
   {
      return toMin + (value - fromMin) * (toMax - toMin) / (fromMax - fromMin);
   }
}
