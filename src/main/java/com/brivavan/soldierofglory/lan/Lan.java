/*
 * Shared text slots that the screens read directly; whichever language init runs last sets them
 * all.
 */
package com.brivavan.soldierofglory.lan;

/**
 * The texts the screens show, filled in one language by CN_ZH.init() or EN.init().
 */
public class Lan {
	/**
	 * The arrays start empty, not null, so their lengths can be read before an init runs; indexing
	 * them still fails until one does.
	 */
	public static String[] tip = {};
	public static String[] levelName = {};
	public static String[] mode = {};
	public static String[] diff = {};
	public static String loadingMode;
	public static String loadingDiff;
	public static String menuHint;
	public static String highScores;
	public static String shop;
	public static String points;
	public static String shopHint;
	public static String wave;
	public static String score;
	public static String money;
	public static String levelHint;
}
