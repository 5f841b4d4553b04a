/*
 * Reads turret.txt under spriteRoot into data, one row per line, with columns split on one or more
 * spaces.
 */
package com.brivavan.soldierofglory.def;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

/**
 * The turrets, Statics.TOWER_SUM rows: name, cost, damage, range.
 */
public class TurretDef {
	public static String[][] data;

	public static void load() {
		data = Tool.readTable(Gdx.files.internal(Sys.spriteRoot + "turret.txt"), " +");
	}
}
