/*
 * Forwards each frame's logic and drawing, and the pointer events, to the current SubSys.
 * showLoading both puts the loading screen on top and blocks the pointer events; a null screen
 * blocks them too.
 */
package com.brivavan.engine;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * Runs the current screen. While showLoading is set, drawLoading draws over it and its pointer
 * events are held back.
 */
public class SimpleGame {
	public SubSys currSubSys;
	/**
	 * Nothing here clears this flag; it must be set false elsewhere before the screen gets touches
	 * again.
	 */
	public boolean showLoading;
	public int loadingProgress;
	public int loadingStop;
	/**
	 * False until the first logic call.
	 */
	private boolean loaded;

	/**
	 * Makes sys the current screen; with showLoading the loading screen starts from 0. The state
	 * and the two flags before it are not used here.
	 */
	public void setCurrSys(SubSys sys, int state, boolean flag1, boolean flag2, boolean showLoading) {
		currSubSys = sys;
		// Without showLoading the flag keeps its old value, so a loading screen already up stays
		// up.
		if (showLoading) {
			this.showLoading = true;
			loadingProgress = 0;
		}
	}

	public void onLoadFinish() {
	}

	/**
	 * The first call finishes loading (onLoadFinish), then the current screen runs.
	 */
	public void logic() {
		if (!loaded) {
			loaded = true;
			// Runs once, before the first screen logic, even if no screen is set yet.
			onLoadFinish();
		}
		if (currSubSys != null) currSubSys.logic();
	}

	public void render(Graphics g) {
		if (currSubSys != null) currSubSys.render(g);
		// Drawn after the screen so it covers it.
		if (showLoading) drawLoading(g);
	}

	/**
	 * Does nothing; the current screen is given no HUD drawing from here.
	 */
	public void renderHUD(Graphics g) {
	}

	public void drawLoading(Graphics g) {
	}

	private boolean takesEvents() {
		return !showLoading && currSubSys != null;
	}

	public void pointerPressed(float x, float y, int id) {
		if (takesEvents()) currSubSys.pointerPressed(x, y, id);
	}

	public void pointerDragged(float x, float y, int id) {
		if (takesEvents()) currSubSys.pointerDragged(x, y, id);
	}

	public void pointerReleased(float x, float y, int id) {
		if (takesEvents()) currSubSys.pointerReleased(x, y, id);
	}

	public void HUDPointerPressed(float x, float y, int id) {
		if (takesEvents()) currSubSys.HUDPointerPressed(x, y, id);
	}

	public void HUDPointerDragged(float x, float y, int id) {
		if (takesEvents()) currSubSys.HUDPointerDragged(x, y, id);
	}

	public void HUDPointerReleased(float x, float y, int id) {
		if (takesEvents()) currSubSys.HUDPointerReleased(x, y, id);
	}
}
