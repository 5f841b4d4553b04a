/*
 * A shared static list of games that PromotionSystem fills from its table. getGameBean scans it
 * for the first game with the given package name and returns null if there is none.
 */
package com.brivavan.promotion.data;

import java.util.Vector;

/**
 * A game the promotion knows: its id, package, names, and whether it was seen installed.
 */
public class GameList {
	public static Vector<GameList> games = new Vector<GameList>();

	public int game_id;
	public String packageName;
	public String nameEn, nameZh;
	public boolean installed;

	public GameList(int gameId, String packageName, String nameEn, String nameZh) {
		this.game_id = gameId;
		this.packageName = packageName;
		this.nameEn = nameEn;
		this.nameZh = nameZh;
	}

	public static GameList getGameBean(String packageName) {
		for (GameList game : games) {
			if (game.packageName.equals(packageName)) return game;
		}
		return null;
	}
}
