/*
 * Static holder of the sound settings: names, lengths, a sum limit and two per-sound int arrays,
 * set by the calls below.
 */
package com.brivavan.android.resource;

/**
 * Keeps the sound table's names and settings. Nothing in the game plays a sound, so nothing is
 * loaded.
 */
public class SoundPlayer {
	public static String suffix;
	public static String[] names = new String[0];
	/**
	 * Null until setSndLength runs.
	 */
	public static long[] sndLength;
	public static int maxSndSum;
	/**
	 * Per sound, sized to the names given to init.
	 */
	public static int[] minDivide = new int[0];
	public static int[] multiSum = new int[0];

	public static void setSuffix(String suffix) {
		SoundPlayer.suffix = suffix;
	}

	public static void init(String[] names) {
		SoundPlayer.names = names;
		// Both arrays are replaced with zero-filled ones, so multiSum values set before init are
		// lost; call setMultiSum after it.
		minDivide = new int[names.length];
		multiSum = new int[names.length];
	}

	public static void setSndLength(long[] lengths) {
		sndLength = lengths;
	}

	public static void setMaxSndSum(int sum) {
		maxSndSum = sum;
	}

	public static void setMultiSum(int index, int sum) {
		// index must be below the length of the names passed to init; before init the array is
		// empty and any index throws.
		multiSum[index] = sum;
	}
}
