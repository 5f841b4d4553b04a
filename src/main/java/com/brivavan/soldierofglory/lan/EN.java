/*
 * Fills every Lan field with English text, writing the same fields and array lengths as CN_ZH, so
 * either init leaves every screen with text to show.
 */
package com.brivavan.soldierofglory.lan;

import com.brivavan.soldierofglory.Statics;

public class EN {
	public static void init() {
		Lan.tip = new String[] { "Upgrade a turret for more range and power.", "Only anti-air guns can shoot down planes.", "Build turrets along the enemy's way." };
		Lan.levelName = new String[Statics.LV_SUM];
		// Names are one-based, so index 0 reads "Level 1".
		for (int i = 0; i < Lan.levelName.length; i++) {
			Lan.levelName[i] = "Level " + (i + 1);
		}
		Lan.mode = new String[] { "Campaign" };
		// The cover limits diff to this array's length, so an added entry here becomes one more
		// difficulty to choose.
		Lan.diff = new String[] { "Easy", "Normal", "Hard" };
		Lan.loadingMode = "Mode: ";
		Lan.loadingDiff = "Difficulty: ";
		Lan.menuHint = "LEFT/RIGHT level  UP/DOWN difficulty  Enter or touch to start";
		Lan.highScores = "High scores";
		Lan.shop = "Shop";
		Lan.points = "Upgrade points: ";
		Lan.shopHint = "Touch to buy points  Back for the menu";
		Lan.wave = "Wave: ";
		Lan.score = "Score: ";
		Lan.money = "Money: ";
		Lan.levelHint = "Back ends the level";
	}
}
