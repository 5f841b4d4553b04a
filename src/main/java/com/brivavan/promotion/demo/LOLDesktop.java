/*
 * Desktop launcher for the promotion demo. main opens an 800x480 LWJGL window running LOLMain,
 * with this object as the device handler, which returns a fixed package name, device ID, language
 * and installed-package list.
 */
package com.brivavan.promotion.demo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.brivavan.promotion.IPromoSystemDeviceHandler;

public class LOLDesktop implements IPromoSystemDeviceHandler{

	public static void main(String[] argv) {
		LOLDesktop app=new LOLDesktop();
		new LwjglApplication(new LOLMain(app), "My Kingdom", 800, 480);
	}
	@Override
	public void exitGame() {
		Gdx.app.exit();
	}
	@Override
	public void addRewardPoints(int coin) {
		
	}
	@Override
	public String getPackageName() {
		return "com.brivavan.zuma0";
	}
	@Override
	public void showDetails(String address) {
		System.out.println("enterURL===="+address);
	}
	@Override
	public String getIMEI() {
		return "123456789123456";
	}

	@Override
	public String[] getInstalledPackages() {
		// The second entry equals the value returned by getPackageName.
		return new String[]{"com.brivavan.littlesoldiers","com.brivavan.zuma0"};
	}

	@Override
	public int getSystemLanguage() {
		return 1;
	}
	@Override
	public void prepareFeedbackReward() {
		
	}
}
