/*
 * Empty base implementation of three handler interfaces at once: the promotion device handler, the
 * game handler and UMGameHandler. Void methods do nothing, and queries return false, 0, null or an
 * empty array. Subclasses such as the desktop launcher override only the calls they need, and the
 * single object can be passed wherever any of the three interfaces is expected.
 */
package com.brivavan.soldierofglory;

import com.brivavan.promotion.IPromoSystemDeviceHandler;

public class IWWIIDefenseHandlerAdapter implements IPromoSystemDeviceHandler, IWWIIDefenseHandler,UMGameHandler {

    @Override
    public boolean isLiteVersion() {
	return false;
    }

    @Override
    public void getFullVersion() {
    }

    @Override
    public boolean isAdEnabled() {
	return false;
    }

    @Override
    public boolean sdkSound() {
	return false;
    }

    @Override
    public String getModel() {
	// Callers receive null here and from getVersionName and getIMEI, unless a subclass overrides
	// them.
	return null;
    }

    @Override
    public String getVersionName() {
	return null;
    }

    @Override
    public void setEnableAdRequest(boolean b) {
    }

    @Override
    public void init() {
    }

    @Override
    public void shareGame() {
    }

    @Override
    public void submitScore(int score, int level) {

    }

    @Override
    public void showConfirmDialog(String... str) {
    }

    @Override
    public void sdkExit() {
    }

    @Override
    public void sdkMore() {
    }

    @Override
    public void showEnterShopDialog(String itemName) {

    }

    @Override
    public void enterTapJoyOffers() {

    }

    @Override
    public void showToast(String str) {
    }

    @Override
    public void laterInit() {

    }

    @Override
    public void buy(int shopItem) {

    }

    @Override
    public void makeScreenShot(String name) {
    }

    @Override
    public int getSystemLanguage() {
	// Returns 0, which WWIIDefenseDesktop.init never uses: that method always picks language 1
	// when it is supported.
	return 0;
    }

    @Override
    public void notifyEvents(String... paras) {
	
    }

	@Override
	public String getPackageName() {
		// A fixed package name, so promotion code can tell this game apart from the games it
		// promotes.
		return "com.brivavan.soldierofglory";
	}

	@Override
	public void exitGame() {
		
	}

	@Override
	public void showDetails(String address) {
		
	}

	@Override
	public String[] getInstalledPackages() {
		// An empty array rather than null, so loops over the installed packages run zero times,
		// and GameReward.contains returns false.
		return new String[0];
	}

	@Override
	public String getIMEI() {
		return null;
	}

	@Override
	public void addRewardPoints(int coin) {
		
	}

	@Override
	public void prepareFeedbackReward() {
		
	}

	@Override
	public void bonus(double coin, int reason) {
		
	}

	@Override
	public void bonus(String item, int amount, double price, int reason) {
		
	}

	@Override
	public void buy(String item, int amount, double price) {
		
	}

	@Override
	public void failLevel(String level) {
		
	}

	@Override
	public void finishLevel(String level) {
		
	}

	@Override
	public void pay(double cash, double coin, int payType) {
		
	}

	@Override
	public void pay(double cash, String item, int amount, double price, int payType) {
		
	}

	@Override
	public void setPlayerInfo(String userId, int age, int gender, String source) {
		
	}

	@Override
	public void setPlayerLevel(String level) {
		
	}

	@Override
	public void startLevel(String level) {
		
	}

	@Override
	public void use(String item, int amount, double price) {
		
	}

}
