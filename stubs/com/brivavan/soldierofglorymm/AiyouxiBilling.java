// Stand-in for the carrier billing service: not the real service, every purchase answers unpaid.
package com.brivavan.soldierofglorymm;

import com.brivavan.promotion.ui.PromotionSystem;

public class AiyouxiBilling {

	private static SoldierOfGloryActivity activity;

	public static void init(SoldierOfGloryActivity activity) {
		AiyouxiBilling.activity = activity;
	}

	/** Nothing is granted: the player is only told the purchase did not go through. */
	public static void pay(int code) {
		activity.showToast("购买未完成");
	}

	public static void exit() {
		activity.out();
	}

	public static void moreGame() {
		PromotionSystem.showMoreGame(true);
	}
}
