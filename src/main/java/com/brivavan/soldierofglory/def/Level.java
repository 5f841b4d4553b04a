/*
 * Reads level.txt under spriteRoot into data, split on runs of spaces; the map manager reads
 * column 0 as starting money.
 */
package com.brivavan.soldierofglory.def;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

/**
 * The levels, Statics.LV_SUM rows: starting money.
 */
public class Level {
	public static String[][] data;

	public static void load() {
		data = Tool.readTable(Gdx.files.internal(Sys.spriteRoot + "level.txt"), " +");
	}
}
