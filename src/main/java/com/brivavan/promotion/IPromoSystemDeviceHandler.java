/*
 * Callbacks into the device: PromotionSystem uses addRewardPoints for rewards, showDetails to open
 * a game's page, getPackageName and getIMEI in feedback reports, and getSystemLanguage to pick its
 * texts.
 */
package com.brivavan.promotion;

/**
 * What the promotion system asks of the device it runs on.
 */
public interface IPromoSystemDeviceHandler {
	public void exitGame();

	public void addRewardPoints(int coin);

	public String getPackageName();

	public void showDetails(String address);

	public String getIMEI();

	public String[] getInstalledPackages();

	/**
	 * 0 for English; the promotion shows Chinese for any other code.
	 */
	public int getSystemLanguage();

	public void prepareFeedbackReward();
}
