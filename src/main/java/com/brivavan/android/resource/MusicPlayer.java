/*
 * Static holder of the music settings: a file suffix and names with loop flags matched by index,
 * both kept as the arrays given.
 */
package com.brivavan.android.resource;

/**
 * Keeps the music table's names and loop flags. Nothing in the game plays music, so nothing is
 * loaded.
 */
public class MusicPlayer {
	public static String suffix;
	public static String[] names = new String[0];
	/**
	 * Null until init runs.
	 */
	public static boolean[] loops;

	public static void setSuffix(String suffix) {
		MusicPlayer.suffix = suffix;
	}

	public static void init(String[] names, boolean[] loops) {
		MusicPlayer.names = names;
		MusicPlayer.loops = loops;
	}
}
