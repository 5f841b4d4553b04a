/*
 * Global settings and counters shared across the game: graphics level, lite flag, tile display and
 * tutorial flags, level and tower limits, and the names of the save records.
 */
package com.brivavan.soldierofglory;

import com.brivavan.engine.util.Tool;

public class Statics {
	public static final int HIGH = 0;
	public static final int LOW = 1;
	public static int GRAPHICS_LEVEL = HIGH;

	public static boolean liteVersion=false;
	
	public static float getVolume() {
		// If Tool.getRandomFloat returns a value in [0,1], the volume lies between 0.49 and 0.99.
		return 0.49f + Tool.getRandomFloat() * 0.5f;
	}

	public static boolean showTile = false;
	public static boolean dragShowTile=false;
	public static boolean finishTutorial = false;

	public static int LV_SUM_LITE=5;
	public static int LV_SUM=24;
	/**
	 * WWIIDefenseGame's static initializer overwrites this with LV_SUM_LITE or LV_SUM.
	 */
	public static int OPEN_LV = 24;
	public static int TOWER_SUM = 6;
	public static int TOWER_MAX_SUM = 100;

	public static String levelRecName = "sog_rec";
	public static String levelTowerRecName = "sog_rec_tower";
	public static String levelRecNameTemp = "sog_rec_temp";
	public static String levelTowerRecNameTemp = "sog_rec_tower_temp";

}
