/*
 * Global language settings: the list of supported codes and the current one.
 */
package com.brivavan.engine;

public class Sys {
	public static int lan;
	public static String spriteRoot = "";
	public static String soundRoot = "";
	/**
	 * Starts as { 0 }, so getDefaultLanguage returns 0 until setSupportedLanguage runs.
	 */
	private static int[] supported = { 0 };

	public static void setSupportedLanguage(int... lans) {
		// With no arguments the list becomes empty; isSupported then always returns false and
		// getDefaultLanguage throws.
		supported = lans;
	}

	public static boolean isSupported(int lan) {
		for (int l : supported) {
			if (l == lan) return true;
		}
		return false;
	}

	/**
	 * The first of the supported languages.
	 */
	public static int getDefaultLanguage() {
		return supported[0];
	}

	public static void setLanguage(int lan) {
		// Not checked against isSupported.
		Sys.lan = lan;
	}
}
