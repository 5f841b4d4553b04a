/*
 * Runs the front menu and the shop screen, and keeps the score table and upgrade points between
 * runs. The constructor reads both record files once. After that, putScore and saveShopRMS rewrite
 * a whole file each time, so the list and point value in memory are what count between reads. Keys
 * and touches change selectedLevel and diff or hand control to the level screen through
 * startLevel, and render draws whichever of the two states is set. Outside code enters the shop
 * only through setState, and only Back or Escape leaves it.
 */
package com.brivavan.soldierofglory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.brivavan.engine.Global;
import com.brivavan.engine.SubSys;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.soldierofglory.lan.Lan;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

/**
 * The cover: the menu that picks and starts a level, and the shop (state 11). The high-score
 * table and the upgrade points are kept in files under REC_PATH.
 */
public class WWIIDefenseCover extends SubSys {
	public static final int STATE_MENU = 0;
	public static final int STATE_SHOP = 11;
	/**
	 * Cap on the stored table; putScore drops the entry at this index once the list grows past it.
	 */
	private static final int MAX_SCORES = 5;

	/**
	 * Mutable int box: point holds the upgrade total and addValue changes it in place, with a
	 * negative v subtracting.
	 */
	public static class Value {
		public int value;

		public void addValue(int v) {
			value += v;
		}
	}

	/**
	 * One high-score row, written and read field by field in this order: name, score, diff, wave,
	 * level.
	 */
	public static class Score {
		public String name;
		public int score, diff, wave, level;
	}

	private final WWIIDefenseGame game;
	/**
	 * selectedLevel indexes Lan.levelName and Level.data, diff indexes Lan.diff, and mode indexes
	 * Lan.mode; nothing in this class changes mode.
	 */
	public int selectedLevel, mode, diff;
	public Value point = new Value();
	private int state = STATE_MENU;
	/**
	 * Best first.
	 */
	public final ArrayList<Score> scores = new ArrayList<Score>();

	public WWIIDefenseCover(WWIIDefenseGame game) {
		this.game = game;
		// File format: an int count, then a UTF name and four ints per entry. A missing or short
		// file ends the read silently and keeps the entries already added.
		try (DataInputStream dis = new DataInputStream(file(Statics.levelRecName).read())) {
			for (int n = dis.readInt(); n > 0; n--) {
				Score s = new Score();
				s.name = dis.readUTF();
				s.score = dis.readInt();
				s.diff = dis.readInt();
				s.wave = dis.readInt();
				s.level = dis.readInt();
				scores.add(s);
			}
		} catch (Exception e) {
			// no table stored yet
		}
		// Same silent fallback as above: without this file, point stays at 0.
		try (DataInputStream dis = new DataInputStream(file(Statics.levelTowerRecName).read())) {
			point.value = dis.readInt();
		} catch (Exception e) {
			// no points stored yet
		}
	}

	/**
	 * Both record files live under the external root plus REC_PATH, so reads and writes resolve
	 * the same names.
	 */
	private static FileHandle file(String name) {
		return Gdx.files.external(WWIIDefenseMain.REC_PATH + name);
	}

	public void setState(int state) {
		this.state = state;
	}

	public void putScore(String name, int score, int diff, int wave, int level) {
		Score s = new Score();
		s.name = name;
		s.score = score;
		s.diff = diff;
		s.wave = wave;
		s.level = level;
		int i = 0;
		while (i < scores.size() && scores.get(i).score >= score) i++;
		scores.add(i, s);
		// At most one entry can be over the cap here, so one removal trims it back; a score below
		// all five is inserted at index 5 and removed at once.
		if (scores.size() > MAX_SCORES) scores.remove(MAX_SCORES);
		// write(false) truncates, so the file always holds exactly the current list; a failed
		// write is only logged, and the change stays in memory.
		try (DataOutputStream dos = new DataOutputStream(file(Statics.levelRecName).write(false))) {
			dos.writeInt(scores.size());
			for (Score t : scores) {
				dos.writeUTF(t.name);
				dos.writeInt(t.score);
				dos.writeInt(t.diff);
				dos.writeInt(t.wave);
				dos.writeInt(t.level);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes only point.value; a change to point that is not followed by this call is lost at the
	 * next read.
	 */
	public void saveShopRMS() {
		try (DataOutputStream dos = new DataOutputStream(file(Statics.levelTowerRecName).write(false))) {
			dos.writeInt(point.value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The map manager is reset with the chosen level and difficulty before it becomes current, so
	 * its first loadResource call sees the new parts list.
	 */
	private void startLevel() {
		game.mm.start(selectedLevel, diff);
		game.setCurrSys(game.mm, -1, true, true, true);
	}

	@Override
	public void keyDown(int keycode) {
		// In the shop only Back or Escape does anything, returning to the menu; every other key is
		// ignored.
		if (state == STATE_SHOP) {
			if (keycode == Keys.BACK || keycode == Keys.ESCAPE) state = STATE_MENU;
		} else if (keycode == Keys.LEFT && selectedLevel > 0) {
			selectedLevel--;
		} else if (keycode == Keys.RIGHT && selectedLevel < Statics.OPEN_LV - 1) {
			selectedLevel++;
		} else if (keycode == Keys.UP && diff < Lan.diff.length - 1) {
			diff++;
		} else if (keycode == Keys.DOWN && diff > 0) {
			diff--;
		} else if (keycode == Keys.ENTER) {
			startLevel();
		}
	}

	@Override
	public void HUDPointerReleased(float x, float y, int id) {
		if (state == STATE_SHOP) {
			WWIIDefenseMain.instance.handler.buy(0);
		} else {
			startLevel();
		}
	}

	/**
	 * Draws s centred across the screen at y, white on a shadow.
	 */
	static void drawCentred(Graphics g, String s, float y, int size) {
		// The size is set on the shared fontFree before each draw, so every call replaces the size
		// the previous one used.
		WWIIDefenseGame.drawString(g, s, Global.halfScrW, y, 3, 0xaa000000, 0xffffffff, Global.fontFree.setTrueTypeSize(size));
	}

	@Override
	public void render(Graphics g) {
		g.setColor(state == STATE_SHOP ? 0xff2a5a3a : 0xff28384a);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		// Returning early keeps the menu text from being drawn over the shop.
		if (state == STATE_SHOP) {
			drawCentred(g, Lan.shop, 100, 42);
			drawCentred(g, Lan.points + point.value, 220, 30);
			drawCentred(g, Lan.shopHint, 420, 20);
			return;
		}
		drawCentred(g, Lan.levelName[selectedLevel], 70, 42);
		drawCentred(g, Lan.loadingMode + Lan.mode[mode], 140, 24);
		drawCentred(g, Lan.loadingDiff + Lan.diff[diff], 175, 24);
		drawCentred(g, Lan.highScores, 230, 24);
		for (int i = 0; i < scores.size(); i++) {
			Score s = scores.get(i);
			// Rows step 28 pixels down from 265, so the fifth entry sits at 377, above the hint at
			// 440.
			drawCentred(g, s.name + "  " + s.score + "  " + Lan.levelName[s.level] + "  " + Lan.diff[s.diff] + "  " + Lan.wave + s.wave, 265 + i * 28, 20);
		}
		drawCentred(g, Lan.menuHint, 440, 20);
	}
}
