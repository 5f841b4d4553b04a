/*
 * Wires the UMGameAgent analytics agent into the activity lifecycle and exposes its reporting
 * calls. onCreate stores the activity in a static field and initialises the agent, onResume and
 * onPause pass the lifecycle on to it, and every other method passes its arguments unchanged to
 * the UMGameAgent call of the same name.
 */
package com.brivavan.soldierofglorymm;

import android.content.Context;
import android.os.Bundle;

import com.brivavan.soldierofglory.UMGameHandler;
import com.brivavan.util.CatAndroidApplication;
import com.umeng.analytics.game.UMGameAgent;

public abstract class UMGameAgentLayer extends CatAndroidApplication implements UMGameHandler {

	/**
	 * Set inside super.onCreate, before the subclass's own onCreate body runs.
	 */
	private static UMGameAgentLayer instance;

	/**
	 * Integer codes with values 1 to 8.
	 */
	public static final int WANG_YIN = 3;
	public static final int APP_STORE = 1;
	public static final int ZHI_FU_BAO = 2;
	public static final int CAI_FU_TONG = 4;
	public static final int YI_DONG = 5;
	public static final int LIAN_TONG = 6;
	public static final int DIAN_XIN = 7;
	public static final int PAYPAL = 8;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		UMGameAgent.init(this);

	}

	public static UMGameAgentLayer getInstance() {
		return instance;
	}

	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

	/**
	 * source is passed through unchanged to the agent.
	 */
	public void bonus(double coin, int source) {
		UMGameAgent.bonus(coin, source);

	}

	public void bonus(String item, int number, double price, int source) {
		UMGameAgent.bonus(item, number, price, source);

	}

	public void buy(String item, int number, double price) {
		UMGameAgent.buy(item, number, price);

	}

	public void failLevel(String level) {
		UMGameAgent.failLevel(level);

	}

	public void finishLevel(String level) {
		UMGameAgent.finishLevel(level);

	}

	public void init(Context context) {
		UMGameAgent.init(context);

	}

	public void pay(double money, double coin, int source) {
		UMGameAgent.pay(money, coin, source);

	}

	public void pay(double money, String item, int number, double price,
			int source) {
		UMGameAgent.pay(money, item, number, price, source);

	}

	public void setPlayerInfo(String userId, int age, int gender, String source) {
		UMGameAgent.setPlayerInfo(userId, age, gender, source);
	}

	public void setPlayerLevel(String level) {
		UMGameAgent.setPlayerLevel(level);

	}

	public void startLevel(String level) {
		UMGameAgent.startLevel(level);

	}

	public void use(String item, int number, double price) {
		UMGameAgent.use(item, number, price);

	}

}
