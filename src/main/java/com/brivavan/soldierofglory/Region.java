/*
 * Three arrays indexed alike; index 0 is 800 by 480, the screen size LOLMain sets.
 */
package com.brivavan.soldierofglory;

/**
 * The image table given to ImageRegion.set: placeholder images under Sys.spriteRoot and their
 * sizes.
 */
public class Region {
	public static String[] paths = { "loading_bg.png", "loading_bar.png", "loading_fill.png" };
	public static int[] widths = { 800, 608, 600 };
	public static int[] heights = { 480, 32, 24 };
}
