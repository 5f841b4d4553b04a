/*
 * Sets the colour, then draws; the colour stays set on g for later fills and text.
 */
package com.brivavan.engine.util;

import com.brivavan.j2me.lcdui.Graphics;

public class Painter {
	/**
	 * Draws s in the given ARGB colour with g's font.
	 */
	public static void drawString(Graphics g, String s, float x, float y, int anchor, int argb) {
		g.setColor(argb);
		g.drawString(s, x, y, anchor);
	}
}
