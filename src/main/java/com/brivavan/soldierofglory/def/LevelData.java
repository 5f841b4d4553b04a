package com.brivavan.soldierofglory.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

/**
 * The waves: level, enemy, count.
 */
public class LevelData {
	public static String[][] data;

	public static void load() {
		data = Tool.readTable(Sys.spriteRoot + "leveldata.txt");
	}
}
