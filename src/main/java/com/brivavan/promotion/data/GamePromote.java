/*
 * A shared static list with one entry per table row, in file order, which is also the row order on
 * the more-games screen. getPromoBean returns the first entry with the id, or null.
 */
package com.brivavan.promotion.data;

import java.util.Vector;

/**
 * A promoted game and the points paid once it is installed.
 */
public class GamePromote {
	public static Vector<GamePromote> promotes = new Vector<GamePromote>();

	public int game_id;
	private final int reward;

	public GamePromote(int gameId, int reward) {
		this.game_id = gameId;
		this.reward = reward;
	}

	public int getReward() {
		return reward;
	}

	public static GamePromote getPromoBean(int gameId) {
		for (GamePromote promote : promotes) {
			if (promote.game_id == gameId) return promote;
		}
		return null;
	}
}
