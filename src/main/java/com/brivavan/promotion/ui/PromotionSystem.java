/*
 * The constructor rebuilds the shared game and promote lists from the "|"-separated table
 * promotion.txt on the classpath. It then calls GameReward's readFileStream and checkShouldReward,
 * passing itself as the handler. paintHUD draws one row per promote, in list order, and
 * HUDPointerReleased hit-tests the same layout. convertFeedback sends its report over HTTP on a
 * new thread.
 */
package com.brivavan.promotion.ui;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.Global;
import com.brivavan.engine.util.Painter;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.promotion.IPromoSystemDeviceHandler;
import com.brivavan.promotion.IPromoSystemRewardHandler;
import com.brivavan.promotion.IPromotionSystemStateListener;
import com.brivavan.promotion.data.GameList;
import com.brivavan.promotion.data.GamePromote;
import com.brivavan.promotion.data.GameReward;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The promotion overlay: state -1 is closed, 0 the more-games screen, drawn over the HUD. While
 * it is open it takes the HUD's touches. With reward on, a game installed after a click on it
 * pays its points through rewardCoins.
 */
public class PromotionSystem implements IPromoSystemRewardHandler {
	/**
	 * HUD units in y-down axes: row i spans y 110 + 80i to 174 + 80i, so row 2 spans 270 to 334,
	 * with 16 px between rows.
	 */
	private static final int ROW_X = 100, ROW_Y = 110, ROW_W = 600, ROW_H = 64, ROW_STEP = 80;
	private static final int CLOSE_X = 660, CLOSE_Y = 20, CLOSE_W = 120, CLOSE_H = 50;

	/**
	 * The last system constructed; showMoreGame and convertFeedback throw before one exists.
	 */
	private static PromotionSystem instance;

	public IPromoSystemDeviceHandler handler;
	private final boolean reward;
	/**
	 * Starts closed.
	 */
	private int state = -1;
	private IPromotionSystemStateListener listener;

	public PromotionSystem(IPromoSystemDeviceHandler handler, boolean reward) {
		instance = this;
		this.handler = handler;
		this.reward = reward;
		// Both lists are cleared first, so building a second system does not repeat rows.
		GameList.games.clear();
		GamePromote.promotes.clear();
		// Fields are id, package, reward, English name and Chinese name; a row with fewer than
		// five throws.
		for (String[] f : Tool.readTable(Gdx.files.classpath("promotion.txt"), "\\|")) {
			int id = Integer.parseInt(f[0]);
			GameList.games.add(new GameList(id, f[1], f[3], f[4]));
			GamePromote.promotes.add(new GamePromote(id, Integer.parseInt(f[2])));
		}
		GameReward.readFileStream();
		// Runs at construction, after handler is set, because reward payments go through it.
		GameReward.checkShouldReward(this);
	}

	public static PromotionSystem getInstance() {
		return instance;
	}

	@Override
	public void rewardCoins(int coins) {
		handler.addRewardPoints(coins);
	}

	public void setStateListener(IPromotionSystemStateListener listener) {
		this.listener = listener;
	}

	private void setState(int state) {
		int from = this.state;
		this.state = state;
		// from is the state before the change.
		if (listener != null) listener.stateChanged(from, state);
	}

	/**
	 * Opens the more-games screen of the last system made, or closes it.
	 */
	public static void showMoreGame(boolean show) {
		instance.setState(show ? 0 : -1);
	}

	public void paintHUD(Graphics g) {
		if (state == -1) return;
		// Asked every frame, so a language change shows on the next frame.
		boolean english = handler.getSystemLanguage() == 0;
		g.setColor(0xe0101828);
		g.fillRect(0, 0, Global.hudWidth, Global.hudHeight);
		// Changes the size on the shared fontFree, so anything drawn with it afterwards uses this
		// size until it is set again.
		g.setFont(Global.fontFree.setTrueTypeSize(36));
		Painter.drawString(g, english ? "More Games" : "更多游戏", Global.hudWidth / 2, 45, Graphics.HCENTER | Graphics.VCENTER, 0xffffffff);
		g.setFont(Global.fontFree.setTrueTypeSize(24));
		for (int i = 0; i < GamePromote.promotes.size(); i++) {
			GamePromote promote = GamePromote.promotes.get(i);
			GameList game = gameOf(promote);
			// The same formula as the hit test in HUDPointerReleased; change both together.
			int y = ROW_Y + i * ROW_STEP;
			g.setColor(0xff3a6ea5);
			g.fillRect(ROW_X, y, ROW_W, ROW_H);
			Painter.drawString(g, english ? game.nameEn : game.nameZh, ROW_X + 20, y + ROW_H / 2, Graphics.LEFT | Graphics.VCENTER, 0xffffffff);
			if (reward) {
				String text = english ? "Reward " + promote.getReward() : "奖励 " + promote.getReward() + " 点";
				// Right-aligned 20 px inside the row's end, at x 680.
				Painter.drawString(g, text, ROW_X + ROW_W - 20, y + ROW_H / 2, Graphics.RIGHT | Graphics.VCENTER, 0xffffe080);
			}
		}
		g.setColor(0xffb03030);
		g.fillRect(CLOSE_X, CLOSE_Y, CLOSE_W, CLOSE_H);
		Painter.drawString(g, english ? "Close" : "关闭", CLOSE_X + CLOSE_W / 2, CLOSE_Y + CLOSE_H / 2, Graphics.HCENTER | Graphics.VCENTER, 0xffffffff);
	}

	/**
	 * Linear scan by id; the first match wins.
	 */
	private static GameList gameOf(GamePromote promote) {
		for (GameList game : GameList.games) {
			if (game.game_id == promote.game_id) return game;
		}
		return null;
	}

	private static boolean inside(float x, float y, int rx, int ry, int w, int h) {
		// Half-open: x = rx is inside and x = rx + w is not, so the close button covers x 660 to
		// 779 and y 20 to 69.
		return x >= rx && x < rx + w && y >= ry && y < ry + h;
	}

	public boolean HUDPointerPressed(float x, float y, int id) {
		// Presses and drags count as handled exactly when the screen is open.
		return state != -1;
	}

	public boolean HUDPointerDragged(float x, float y, int id) {
		return state != -1;
	}

	/**
	 * A release on a game records the click (its type is the screen it came from) and opens the
	 * game's page; one on the close button closes.
	 */
	public boolean HUDPointerReleased(float x, float y, int id) {
		if (state == -1) return false;
		// The close button ends at y 70 and the rows start at 110, so the two checks never
		// overlap.
		if (inside(x, y, CLOSE_X, CLOSE_Y, CLOSE_W, CLOSE_H)) {
			showMoreGame(false);
			return true;
		}
		for (int i = 0; i < GamePromote.promotes.size(); i++) {
			// The gaps between rows keep at most one row hit; a release in a gap does nothing but
			// still counts as handled.
			if (inside(x, y, ROW_X, ROW_Y + i * ROW_STEP, ROW_W, ROW_H)) {
				GameList game = gameOf(GamePromote.promotes.get(i));
				// reward decides which pending type is recorded; state is 0 here, the more-games
				// screen.
				GameReward.addRewardList(game.packageName, reward ? GameReward.TOBE_REWARD : GameReward.TOBE_REWARD_NOREWARD, state);
				// Opens the package's store page through the market scheme.
				handler.showDetails("market://details?id=" + game.packageName);
			}
		}
		// While the screen is open, every release is consumed.
		return true;
	}

	/**
	 * Reports an install that followed a promotion click to the promotion server, at the address
	 * that the system property promotion.server gives (this machine by default).
	 */
	public static void convertFeedback(int gameId, int clickType) {
		// The address is built on the calling thread from the last instance's handler; the request
		// itself runs on a new thread so drawing is not held up.
		final String address = System.getProperty("promotion.server", "http://127.0.0.1:8080") + "/feedback?game=" + gameId + "&type=" + clickType + "&from=" + instance.handler.getPackageName() + "&imei=" + instance.handler.getIMEI();
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection hc = (HttpURLConnection) new URL(address).openConnection();
					// Sends the request and waits for the status line; the body is never read, and
					// a failure is only printed.
					hc.getResponseCode();
					hc.disconnect();
				} catch (IOException e) {
					System.out.println("PromotionSystem.convertFeedback: " + e);
				}
			}
		}).start();
	}
}
