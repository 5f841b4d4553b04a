/*
 * A runnable demo that sets up an 800x480 screen, builds a PromotionSystem with rewards and opens
 * its screen straight away; only the HUD is drawn and only touch releases are passed on.
 */
package com.brivavan.promotion.demo;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.promotion.IPromoSystemDeviceHandler;
import com.brivavan.promotion.ui.PromotionSystem;

/**
 * The promotion demo: the more-games screen alone, with rewards on.
 */
public class LOLMain extends StageApplicationAdapter {
	private final IPromoSystemDeviceHandler handler;
	private PromotionSystem promoSystem;

	public LOLMain(IPromoSystemDeviceHandler handler) {
		this.handler = handler;
	}

	@Override
	public void initGameSettings() {
		// 800x480 matches the fixed layout numbers in PromotionSystem.
		Global.setScreenResolution(800, 480);
		Global.setHUDResolution(800, 480);
		Global.setRootSuffix("assets/sog/rpg/");
		// Must follow setRootSuffix, since the font path is built from the root.
		Global.loadBin();
		setFps(30);
	}

	@Override
	public void create() {
		// Runs first so the settings, cameras and input are ready before the promotion reads its
		// table.
		super.create();
		promoSystem = new PromotionSystem(handler, true);
		// The static call opens the instance made on the line before.
		PromotionSystem.showMoreGame(true);
	}

	@Override
	public void renderHUD(Graphics g) {
		// The base adapter begins no batch, so this must begin and end it; blending lets the
		// translucent backdrop show through.
		g.begin();
		g.enableBlending();
		promoSystem.paintHUD(g);
		g.end();
	}

	@Override
	public void pHUDTouchUp(float x, float y, int pointer) {
		// Only releases go to the promotion; presses and drags do not.
		promoSystem.HUDPointerReleased(x, y, pointer);
	}
}
