/*
 * PromotionSystem implements this by passing the coins to the device's addRewardPoints.
 */
package com.brivavan.promotion;

public interface IPromoSystemRewardHandler {
	public void rewardCoins(int coins);
}
