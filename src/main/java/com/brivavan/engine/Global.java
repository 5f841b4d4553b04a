/*
 * Static settings the game fills in at start: screen, HUD and device sizes, frame length and the
 * shared font. StageApplicationAdapter reads the screen and HUD sizes in create, so they must be
 * set in initGameSettings.
 */
package com.brivavan.engine;

import com.badlogic.gdx.Gdx;
import com.brivavan.j2me.lcdui.Font;

public class Global {
	public static int scrWidth, scrHeight, halfScrW, halfScrH;
	public static int hudWidth, hudHeight;
	public static int devWidth, devHeight;
	public static int frameDuration;
	public static boolean needItalicFont, needBoldFont;
	/**
	 * Made with no GL; its glyphs are made when first drawn.
	 */
	public static Font fontFree = new Font();

	/**
	 * Puts the sprites, sounds and the font under the given root.
	 */
	public static void setRootSuffix(String root) {
		Sys.spriteRoot = root;
		// Sprites and sounds always share one root.
		Sys.soundRoot = root;
	}

	public static void loadBin() {
		// The path is built from spriteRoot, so setRootSuffix must run first.
		fontFree.load(Gdx.files.internal(Sys.spriteRoot + "wqy-microhei.ttc"));
	}

	public static void setScreenResolution(int w, int h) {
		scrWidth = w;
		scrHeight = h;
		// Integer halves: a width of 801 gives 400.
		halfScrW = w / 2;
		halfScrH = h / 2;
	}

	public static void setHUDResolution(int w, int h) {
		hudWidth = w;
		hudHeight = h;
	}

	public static void setDevSize(int w, int h) {
		devWidth = w;
		devHeight = h;
	}

	public static void setFrameDuration(int ms) {
		frameDuration = ms;
	}
}
