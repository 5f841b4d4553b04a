/*
 * The game events a platform layer records: levels started, finished and failed, purchases,
 * payments, bonuses, item use and player details. The overloads take either a coin amount or an
 * item with a number and a price.
 */
package com.brivavan.soldierofglory;

/**
 * The analytics calls of the game.
 */
public interface UMGameHandler {
	public void bonus(double coin, int source);

	public void bonus(String item, int number, double price, int source);

	public void buy(String item, int number, double price);

	public void failLevel(String level);

	public void finishLevel(String level);

	public void pay(double money, double coin, int source);

	public void pay(double money, String item, int number, double price, int source);

	public void setPlayerInfo(String userId, int age, int gender, String source);

	public void setPlayerLevel(String level);

	public void startLevel(String level);

	public void use(String item, int number, double price);
}
