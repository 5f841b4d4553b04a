/*
 * Holds one level's run state and brings its data in step by step. start resets the counters and
 * collects the level's starting-money row plus every wave row whose first column matches the
 * level. Each loadResource call then consumes one of those rows and reports progress through
 * game.loadingStop. Back or Escape submits the score and returns to the cover.
 */
package com.brivavan.soldierofglory;

import com.badlogic.gdx.Input.Keys;
import com.brivavan.engine.Global;
import com.brivavan.engine.SubSys;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.soldierofglory.def.Level;
import com.brivavan.soldierofglory.def.LevelData;
import com.brivavan.soldierofglory.lan.Lan;

import java.util.ArrayList;

/**
 * The level screen. start() picks the level; loadResource() then loads its parts one a call
 * while the loading screen shows.
 */
public class WWIIDefenseMapManager extends SubSys {
	public static class WaveHandler {
		public int wave;
	}

	private final WWIIDefenseGame game;
	public int level, diff, score, money;
	public WaveHandler handler = new WaveHandler();
	/**
	 * Filled only by loadResource, so its size is the number of waves loaded so far.
	 */
	private final ArrayList<String[]> waves = new ArrayList<String[]>();
	/**
	 * The level's parts: its row of Level, then its waves in LevelData.
	 */
	private final ArrayList<String[]> parts = new ArrayList<String[]>();
	/**
	 * Index of the next part to load; it equals parts.size() once loading is done.
	 */
	private int loaded;

	public WWIIDefenseMapManager(WWIIDefenseGame game) {
		this.game = game;
	}

	public void start(int level, int diff) {
		this.level = level;
		this.diff = diff;
		score = 0;
		handler.wave = 0;
		waves.clear();
		loaded = 0;
		parts.clear();
		parts.add(Level.data[level]);
		for (String[] row : LevelData.data) {
			// Column 0 of a wave row is its level number; matching rows keep table order.
			if (Integer.parseInt(row[0]) == level) parts.add(row);
		}
	}

	/**
	 * Loads the next of the level's parts; loadingStop follows, to 100 when all is loaded.
	 */
	public void loadResource() {
		if (loaded < parts.size()) {
			String[] part = parts.get(loaded++);
			// The first part is always the Level row, whose column 0 is the starting money.
			if (loaded == 1) {
				money = Integer.parseInt(part[0]);
			} else {
				waves.add(part);
			}
		}
		// Integer percent, rounded down: with three parts the calls give 33, 66 and 100, and later
		// calls stay at 100.
		game.loadingStop = 100 * loaded / parts.size();
	}

	@Override
	public void keyDown(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			WWIIDefenseMain.instance.handler.submitScore(score, level);
			game.setCurrSys(game.cover, -1, true, true, false);
		}
	}

	@Override
	public void render(Graphics g) {
		g.setColor(0xff4a4a2a);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		WWIIDefenseCover.drawCentred(g, Lan.levelName[level], 70, 42);
		// The wave shows one-based, out of the number of waves loaded.
		WWIIDefenseCover.drawCentred(g, Lan.wave + (handler.wave + 1) + "/" + waves.size(), 170, 24);
		WWIIDefenseCover.drawCentred(g, Lan.score + score, 210, 24);
		WWIIDefenseCover.drawCentred(g, Lan.money + money, 250, 24);
		WWIIDefenseCover.drawCentred(g, Lan.levelHint, 440, 20);
	}
}
