/*
 * Global image table held in three arrays indexed alike; set stores the given arrays themselves,
 * and widths and heights stay null until it is called.
 */
package com.brivavan.android.resource;

/**
 * The image table: sprite pieces name an image by its index here. Paths are under Sys.spriteRoot.
 */
public class ImageRegion {
	public static String[] paths = new String[0];
	public static int[] widths, heights;

	public static void set(String[] paths, int[] widths, int[] heights) {
		ImageRegion.paths = paths;
		ImageRegion.widths = widths;
		ImageRegion.heights = heights;
	}
}
