/*
 * Per-minute stat rates written as reciprocals: 1/360 adds up to 1 after 360 minutes, and 1/240
 * after 240.
 */
package com.fendavel.babygod;

public class Const {

    public class Stats {
    	public static final float CLEAN_DEC_PER_MINUTE = 1f/360f;
		public static final float FOOD_DEC_PER_MINUTE = 1f/240f;
		public static final float LOVE_DEC_PER_MINUTE = 1f/240f;		
		public static final float ENERGY_INC_PER_MINUTE = 1f/240f;
		public static final float ENERGY_DEC_PER_MINUTE = 1f/720f;
    }
    
}
