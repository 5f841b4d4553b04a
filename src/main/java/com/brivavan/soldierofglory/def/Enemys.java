/*
 * Reads enemys.txt under spriteRoot into data, one row per line, with columns split on runs of
 * spaces.
 */
package com.brivavan.soldierofglory.def;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

/**
 * The enemies: name, hit points, speed.
 */
public class Enemys {
	public static String[][] data;

	public static void load() {
		data = Tool.readTable(Gdx.files.internal(Sys.spriteRoot + "enemys.txt"), " +");
	}
}
