/*
 * Boots and drives the game on top of StageApplicationAdapter. The constructor stores the platform
 * handlers and the lite flag, initGameSettings fixes resolution and timing, and create registers
 * image regions, loads music and sound effects with overlap limits, then builds the
 * WWIIDefenseGame. Each frame, render advances game logic and draws the world, and renderHUD draws
 * the overlay. Touch and key callbacks are forwarded to the game or to its current subsystem.
 * Because game is assigned only in create, every render and input callback relies on create having
 * run first.
 */
package com.brivavan.soldierofglory;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.ImageRegion;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.promotion.IPromoSystemDeviceHandler;

public class WWIIDefenseMain extends StageApplicationAdapter {
	public static final String REC_PATH = "brivavan/soldier of glory/";
	/**
	 * Set to the most recently constructed object, so other code can reach the handlers and the
	 * game statically.
	 */
	public static WWIIDefenseMain instance;

	public WWIIDefenseGame game;
	protected int lastTouchX, lastTouchY;

	public IWWIIDefenseHandler handler;
	public IPromoSystemDeviceHandler promoHandler;
	public boolean liteVersion;

	public WWIIDefenseMain(IWWIIDefenseHandler handler, IPromoSystemDeviceHandler promoHandler) {
		this.handler = handler;
		this.promoHandler = promoHandler;
		// The handler is initialised before isLiteVersion is queried on it.
		handler.init();
		liteVersion = handler.isLiteVersion();
		// Copies the flag into Statics so code without a reference to this object can read it.
		Statics.liteVersion = liteVersion;
		instance = this;
	}

	@Override
	public void initGameSettings() {
		Gdx.input.setCatchBackKey(true);
		Global.setScreenResolution(800, 480);
		Global.setHUDResolution(800, 480);
		Global.needItalicFont = true;
		Global.needBoldFont = true;
		setFps(30);
		// 1000 / 20 gives a frame duration of 50.
		Global.setFrameDuration(1000 / 20);
		setEnablePinchZoom(true);
	}

	@Override
	public void create() {
		super.create();
		ImageRegion.set(Region.paths, Region.widths, Region.heights);
		Global.setDevSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// iOS plays mp3, every other platform ogg
		String suffix = ".ogg";
		if (Gdx.app.getType() == Application.ApplicationType.iOS) suffix = ".mp3";

		SoundPlayer.setSuffix(suffix);
		MusicPlayer.setSuffix(suffix);
		MusicPlayer.init(new String[] { Sys.soundRoot + "main" + suffix }, new boolean[] { true, });

		// Position in this list is the sound index used elsewhere, so the order here must match
		// the lengths array below entry for entry; both hold 42 entries, and "mgun0" lands at
		// index 29.
		String sndName[] = { Sys.soundRoot + "airmissile" + 0 + suffix, Sys.soundRoot + "airmissile" + 1 + suffix, Sys.soundRoot + "airmissile" + 2 + suffix, Sys.soundRoot + "bomb_drop" + suffix, Sys.soundRoot + "bomb_explo" + suffix, Sys.soundRoot + "bomber" + suffix, Sys.soundRoot + "btn" + suffix, Sys.soundRoot + "cannon_explo" + 0 + suffix, Sys.soundRoot + "cannon_explo" + 1 + suffix, Sys.soundRoot + "cannon_explo" + 2 + suffix, Sys.soundRoot + "cannon" + 0 + suffix, Sys.soundRoot + "cannon" + 1 + suffix, Sys.soundRoot + "cannon" + 2 + suffix, Sys.soundRoot + "die" + 0 + suffix, Sys.soundRoot + "die" + 1 + suffix, Sys.soundRoot + "enter_jeep" + suffix, Sys.soundRoot + "enter_kirov" + suffix, Sys.soundRoot + "enter_moto" + suffix, Sys.soundRoot + "enter_plane" + 0 + suffix, Sys.soundRoot + "enter_plane" + 1 + suffix, Sys.soundRoot + "enter_run_city" + suffix, Sys.soundRoot + "enter_run_grass" + suffix, Sys.soundRoot + "enter_run_snow" + suffix, Sys.soundRoot + "enter_tank" + 0 + suffix, Sys.soundRoot + "enter_tank" + 1 + suffix, Sys.soundRoot + "enter_tank" + 2 + suffix, Sys.soundRoot + "enter_truck" + suffix, Sys.soundRoot + "explo" + 0 + suffix, Sys.soundRoot + "logo" + suffix, Sys.soundRoot + "mgun" + 0 + suffix, Sys.soundRoot + "mgun" + 1 + suffix, Sys.soundRoot + "mgun" + 2 + suffix, Sys.soundRoot + "missile" + 0 + suffix, Sys.soundRoot + "missile" + 1 + suffix, Sys.soundRoot + "missile" + 2 + suffix, Sys.soundRoot + "pass" + suffix, Sys.soundRoot + "smoker" + suffix, Sys.soundRoot + "start" + suffix, Sys.soundRoot + "upgrade" + 0 + suffix, Sys.soundRoot + "upgrade" + 1 + suffix, Sys.soundRoot + "victory" + suffix, Sys.soundRoot + "bomber_alert" + suffix };
		SoundPlayer.init(sndName);

		// One length per sound name, in the same order; inserting or removing a name shifts every
		// later length onto the wrong sound.
		SoundPlayer.setSndLength(new long[] { 1323, 1811, 1811, 4109, 2043, 15487, 650, 1021, 3186, 1834, 1834, 5735, 3831, 1091, 1811, 2577, 2972, 2182, 4318, 4272, 4133, 3157, 3390, 3482, 8382, 4318, 3413, 2229, 441, 348, 603, 650, 1323, 952, 1346, 1068, 580, 4806, 487, 952, 10704, 17000 });

		SoundPlayer.setMaxSndSum(8);
		// Starts at 2, so indices 0 and 1 ("airmissile0" and "airmissile1") keep whatever
		// minDivide values they already held.
		for (int i = 2; i < SoundPlayer.minDivide.length; i++)
			SoundPlayer.minDivide[i] = 350;
		for (int i = 0; i < SoundPlayer.minDivide.length; i++) {
			SoundPlayer.setMultiSum(i, 2);
		}
		// the "mgun0" sound may overlap freely
		SoundPlayer.minDivide[29] = 0;
		// These two index-29 settings must come after the loops above, which would otherwise
		// overwrite them; this sound allows up to six copies instead of two.
		SoundPlayer.setMultiSum(29, 6);
		// Built last, after image regions and every audio table are registered.
		game = new WWIIDefenseGame();
	}

	@Override
	public void render(Graphics g) {
		// Logic runs before drawing, so each frame shows the state it has just computed.
		game.logic();
		g.begin();
		g.enableBlending();
		game.render(g);
		g.end();
	}

	@Override
	public void renderHUD(Graphics g) {
		g.begin();
		g.enableBlending();
		game.renderHUD(g);
		g.end();
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public boolean pTouchDown(float x, float y, int pointer) {
		this.game.pointerPressed(x, y, pointer);
		// Each touch method returns false whatever the game does with the event.
		return false;
	}

	@Override
	public boolean pTouchDragged(float x, float y, int pointer) {
		this.game.pointerDragged(x, y, pointer);
		return false;
	}

	@Override
	public boolean pTouchUp(float x, float y, int pointer) {
		this.game.pointerReleased(x, y, pointer);
		return false;
	}

	@Override
	public void pHUDTouchDown(float x, float y, int pointer) {
		game.HUDPointerPressed(x, y, pointer);
	}

	@Override
	public void pHUDTouchDragged(float x, float y, int pointer) {
		game.HUDPointerDragged(x, y, pointer);
	}

	@Override
	public void pHUDTouchUp(float x, float y, int pointer) {
		game.HUDPointerReleased(x, y, pointer);

	}

	@Override
	public void pKeyTyped(char character) {
		// The current subsystem sees the character before the superclass handles it.
		game.currSubSys.keyTyped(character);
		super.pKeyTyped(character);

		if (character == 'w') {

			// For example, a target of 1.0 becomes 0.9 after one 'w', and the next check clamps it
			// up to minPinchZoom if it falls below.
			StageApplicationAdapter.instance.targetPinchZoom -= 0.1f;
			if (StageApplicationAdapter.instance.targetPinchZoom < StageApplicationAdapter.instance.minPinchZoom) StageApplicationAdapter.instance.targetPinchZoom = StageApplicationAdapter.instance.minPinchZoom;
		}

		if (character == 's') {

			// Each 's' adds 0.1 to the target, and this method applies no upper clamp.
			StageApplicationAdapter.instance.targetPinchZoom += 0.1f;
		}
	}

	@Override
	public void pKeyDown(int keycode) {
		// Key events go to whichever subsystem game.currSubSys holds when the event arrives.
		game.currSubSys.keyDown(keycode);
	}

	@Override
	public void pKeyUp(int keycode) {
		game.currSubSys.keyUp(keycode);
	}

}
