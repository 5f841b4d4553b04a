/*
 * Base for one screen, with empty hooks to override. The pointer hooks come in world and HUD
 * pairs, matching SimpleGame's forwarding; SimpleGame forwards no key events.
 */
package com.brivavan.engine;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * A screen of the game: SimpleGame hands the current one its logic, drawing and events. Every
 * method does nothing unless a screen overrides it.
 */
public class SubSys {
	public void logic() {
	}

	public void render(Graphics g) {
	}

	public void keyTyped(char character) {
	}

	public void keyDown(int keycode) {
	}

	public void keyUp(int keycode) {
	}

	/**
	 * x and y are world coordinates with y growing downwards; id is the pointer number.
	 */
	public void pointerPressed(float x, float y, int id) {
	}

	public void pointerDragged(float x, float y, int id) {
	}

	public void pointerReleased(float x, float y, int id) {
	}

	/**
	 * The HUD variants get HUD coordinates, which do not follow the world zoom.
	 */
	public void HUDPointerPressed(float x, float y, int id) {
	}

	public void HUDPointerDragged(float x, float y, int id) {
	}

	public void HUDPointerReleased(float x, float y, int id) {
	}
}
