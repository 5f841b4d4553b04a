/*
 * Reads leveldata.txt under spriteRoot into data; the map manager keeps the rows whose column 0
 * equals the level.
 */
package com.brivavan.soldierofglory.def;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

/**
 * The waves: level, enemy, count.
 */
public class LevelData {
	public static String[][] data;

	public static void load() {
		data = Tool.readTable(Gdx.files.internal(Sys.spriteRoot + "leveldata.txt"), " +");
	}
}
