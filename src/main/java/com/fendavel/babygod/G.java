/*
 * Shared static state: BabyGod.create assigns game and assets, and dispose clears assets. It also
 * holds a debug flag and the 480×800 target size.
 */
package com.fendavel.babygod;

import com.fendavel.babygod.model.GameWorld;
import com.fendavel.babygod.model.StatManager;

/**
 * Globals
 */
public class G {
	public static boolean DEBUG = false;

    public static BabyGod game;
    public static GameWorld world;
    public static Assets assets;
    public static StatManager statManager;

	public static int TARGET_WIDTH = 480;
	public static int TARGET_HEIGHT = 800;
    
}
