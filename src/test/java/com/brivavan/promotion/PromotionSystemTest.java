/*
 * Tests the promotion system against a stub handler whose installed list, point total and last
 * shown address are static fields the tests set and read. Each test starts with a desktop file
 * backend, the reward record deleted and two installed packages, so the first read seeds the
 * reward list from what is installed. The tests cover that seeding, repeated adds of a known game,
 * a once-only payment and report to a local HTTP server, and how the open promotion screen takes
 * touches, records a click and closes.
 */
package com.brivavan.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.brivavan.promotion.data.GameList;
import com.brivavan.promotion.data.GameReward;
import com.brivavan.promotion.demo.LOLDesktop;
import com.brivavan.promotion.ui.PromotionSystem;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

public class PromotionSystemTest {
	static String[] installed;
	static int points;
	static String shown;
	/**
	 * Only these three calls are stubbed; the rest of LOLDesktop behaves as it does normally.
	 */
	static final LOLDesktop handler = new LOLDesktop() {
		@Override
		public String[] getInstalledPackages() {
			return installed;
		}

		@Override
		public void addRewardPoints(int coin) {
			points += coin;
		}

		@Override
		public void showDetails(String address) {
			shown = address;
		}
	};

	@Before
	public void clean() {
		// The desktop backend lets external paths resolve on the test machine, and deleting the
		// record means no test inherits saved rewards.
		Gdx.files = new LwjglFiles();
		Gdx.files.external("/Android/data/com.brivavan.promo.mm/rec_gameReward").delete();
		installed = new String[] { "com.brivavan.zuma0", "com.brivavan.skyace" };
		points = 0;
	}

	/**
	 * Linear search of the shared GameReward.datas; returns null when the package is not listed.
	 */
	private static GameReward record(String packageName) {
		for (GameReward r : GameReward.datas) {
			if (r.packageName.equals(packageName)) return r;
		}
		return null;
	}

	@Test
	public void firstReadSeedsInstalledGamesAsRewarded() {
		new PromotionSystem(handler, true);
		// Clearing and reading again shows what the record file holds after the system was built.
		GameReward.datas.clear();
		GameReward.readFileStream();
		assertEquals(2, GameReward.datas.size());
		// Games already installed at first read start as REWARDED, and the zero point total shows
		// that nothing was paid for them.
		assertEquals(GameReward.REWARDED, record("com.brivavan.skyace").state);
		assertEquals(4, record("com.brivavan.skyace").promoClickType);
		assertEquals(0, points);
	}

	@Test
	public void addRewardListAddsOnceAndKeepsTheStateOfAKnownGame() {
		new PromotionSystem(handler, true);
		// Three adds of one package: the state stays at the first call's TOBE_REWARD, while the
		// click type ends at the last call's 3.
		GameReward.addRewardList("com.brivavan.tankbattle", GameReward.TOBE_REWARD, 0);
		GameReward.addRewardList("com.brivavan.tankbattle", GameReward.TOBE_REWARD_NOREWARD, 0);
		GameReward.addRewardList("com.brivavan.tankbattle", GameReward.TOBE_REWARD_NOREWARD, 3);
		// Reading without clearing still gives three entries, so the read does not duplicate the
		// entries in memory.
		GameReward.readFileStream();
		assertEquals(3, GameReward.datas.size());
		assertEquals(GameReward.TOBE_REWARD, record("com.brivavan.tankbattle").state);
		assertEquals(3, record("com.brivavan.tankbattle").promoClickType);
	}

	@Test
	public void installedPromotedGamePaysOnceAndIsReported() throws Exception {
		final BlockingQueue<String> reports = new LinkedBlockingQueue<String>();
		// Port 0 lets the system pick a free port; the handler queues each request's query string
		// and answers 200 with no body.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				reports.add(exchange.getRequestURI().getQuery());
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			}
		});
		server.start();
		// The promotion code is pointed at the local server through a system property, set before
		// the system is built.
		System.setProperty("promotion.server", "http://127.0.0.1:" + server.getAddress().getPort());

		PromotionSystem system = new PromotionSystem(handler, true);
		GameReward.addRewardList("com.brivavan.littlesoldiers", GameReward.TOBE_REWARD, 0);
		GameReward.addRewardList("com.brivavan.tankbattle", GameReward.TOBE_REWARD_NOREWARD, 0);
		// zuma0 is moved to waiting for a reward while it stays in the installed list.
		record("com.brivavan.zuma0").state = GameReward.TOBE_REWARD;
		installed = new String[] { "com.brivavan.zuma0", "com.brivavan.littlesoldiers", "com.brivavan.tankbattle" };
		// The check runs twice, so the asserts below also show that a second pass pays and reports
		// nothing more.
		GameReward.checkShouldReward(system);
		GameReward.checkShouldReward(system);

		assertEquals(50, points);
		assertTrue(GameList.getGameBean("com.brivavan.littlesoldiers").installed);
		assertEquals(GameReward.REWARDED, record("com.brivavan.tankbattle").state);
		assertEquals(GameReward.TOBE_REWARD, record("com.brivavan.zuma0").state);
		// The two reports may arrive in either order, so the checks search their joined text; the
		// third poll must time out, showing that nothing was reported twice.
		String first = reports.poll(5, TimeUnit.SECONDS), second = reports.poll(5, TimeUnit.SECONDS);
		assertTrue(first + " " + second, (first + second).contains("game=1&type=0&from=com.brivavan.zuma0"));
		assertTrue(first + " " + second, (first + second).contains("game=3&type=0"));
		assertEquals(null, reports.poll(1, TimeUnit.SECONDS));
		server.stop(0);
	}

	@Test
	public void openScreenTakesTouchesRecordsClicksAndCloses() {
		PromotionSystem system = new PromotionSystem(handler, true);
		final int[] states = new int[2];
		system.setStateListener(new IPromotionSystemStateListener() {
			public void stateChanged(int from, int to) {
				states[0] = from;
				states[1] = to;
			}
		});
		// Before showMoreGame the screen is closed, so a press is not taken.
		assertFalse(system.HUDPointerPressed(400, 140, 0));
		PromotionSystem.showMoreGame(true);
		assertTrue(system.HUDPointerPressed(400, 140, 0));
		// Releasing on the same point opens that game's store page through showDetails and marks
		// it TOBE_REWARD, so a later install can pay.
		assertTrue(system.HUDPointerReleased(400, 140, 0));
		assertEquals("market://details?id=com.brivavan.littlesoldiers", shown);
		assertEquals(GameReward.TOBE_REWARD, record("com.brivavan.littlesoldiers").state);

		// A release at this other point closes the screen; the listener sees the change from 0 to
		// -1, and after that touches are no longer taken.
		assertTrue(system.HUDPointerReleased(720, 45, 0));
		assertEquals(0, states[0]);
		assertEquals(-1, states[1]);
		assertFalse(system.HUDPointerReleased(400, 140, 0));
	}
}
