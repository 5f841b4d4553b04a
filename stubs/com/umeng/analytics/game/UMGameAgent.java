// Stand-in for the game analytics SDK: not the real SDK, it only logs the events it would send.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {

	private static void log(String event, Object... args) {
		StringBuilder b = new StringBuilder(event);
		for (Object a : args) {
			b.append(' ').append(a);
		}
		Log.i("UMGameAgent", b.toString());
	}

	public static void init(Context context) {
		log("init");
	}

	/**
	 * The context is ignored and no session is timed, unlike the real SDK, where onResume and
	 * onPause mark when a session starts and ends.
	 */
	public static void onResume(Context context) {
		log("onResume");
	}

	public static void onPause(Context context) {
		log("onPause");
	}

	public static void bonus(double coin, int source) {
		log("bonus", coin, source);
	}

	public static void bonus(String item, int number, double price, int source) {
		log("bonus", item, number, price, source);
	}

	public static void buy(String item, int number, double price) {
		log("buy", item, number, price);
	}

	public static void failLevel(String level) {
		log("failLevel", level);
	}

	public static void finishLevel(String level) {
		log("finishLevel", level);
	}

	public static void pay(double money, double coin, int source) {
		log("pay", money, coin, source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		log("pay", money, item, number, price, source);
	}

	public static void setPlayerInfo(String userId, int age, int gender, String source) {
		log("setPlayerInfo", userId, age, gender, source);
	}

	public static void setPlayerLevel(String level) {
		log("setPlayerLevel", level);
	}

	public static void startLevel(String level) {
		log("startLevel", level);
	}

	public static void use(String item, int number, double price) {
		log("use", item, number, price);
	}
}
