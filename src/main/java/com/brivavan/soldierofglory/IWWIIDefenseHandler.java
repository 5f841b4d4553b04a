/*
 * Declares the platform services the game calls: version and ad queries, SDK hooks, score
 * submission, dialogs and toasts, purchases, screenshots, language, and an event notification that
 * takes variable arguments. Each platform supplies its own implementation.
 */
package com.brivavan.soldierofglory;

public interface IWWIIDefenseHandler {
	public boolean isLiteVersion();

	public void getFullVersion();

	public boolean isAdEnabled();

	public boolean sdkSound();

	public String getModel();

	public String getVersionName();

	public void setEnableAdRequest(boolean enable);

	public void init();

	public void shareGame();

	public void submitScore(int score, int level);

	public void showConfirmDialog(String... str);

	public void showEnterShopDialog(String itemName);

	public void showToast(String str);

	public void laterInit();

	public void buy(int shopItem);

	public void enterTapJoyOffers();

	public void makeScreenShot(String name);

	public void sdkExit();
	
	public void sdkMore();
	
	public int getSystemLanguage();

	public void notifyEvents(String... paras);
}
