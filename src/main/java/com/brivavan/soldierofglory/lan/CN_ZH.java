/*
 * Fills every Lan field with Chinese text, and builds levelName with Statics.LV_SUM entries so it
 * lines up with the level table. The screens index mode and diff by number, so these arrays keep
 * the same order and length as EN's.
 */
package com.brivavan.soldierofglory.lan;

import com.brivavan.soldierofglory.Statics;

public class CN_ZH {
	public static void init() {
		Lan.tip = new String[] { "升级炮塔可以提高射程和威力。", "飞机只能被防空炮击落。", "在敌人的必经之路上多建炮塔。" };
		Lan.levelName = new String[Statics.LV_SUM];
		for (int i = 0; i < Lan.levelName.length; i++) {
			Lan.levelName[i] = "第" + (i + 1) + "关";
		}
		Lan.mode = new String[] { "战役" };
		Lan.diff = new String[] { "简单", "普通", "困难" };
		Lan.loadingMode = "模式：";
		Lan.loadingDiff = "难度：";
		Lan.menuHint = "←→ 选关  ↑↓ 难度  回车或点击 开始";
		Lan.highScores = "高分榜";
		Lan.shop = "商店";
		Lan.points = "升级点数：";
		Lan.shopHint = "点击购买点数  返回键 回到菜单";
		Lan.wave = "波数：";
		Lan.score = "分数：";
		Lan.money = "金钱：";
		Lan.levelHint = "返回键 结束本关";
	}
}
