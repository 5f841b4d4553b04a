/*
 * Starts the desktop game once for all tests without a window: a stub app records the ad-request
 * flag, a headless backend supplies the Gdx services, then create() and one logic step run
 * directly. The tests share that game and its record files, so each one first resets the subsystem
 * or score list it relies on. They cover the start language and paths, sound overlap, language
 * fallback, a level run through to its score, the score table, shop points, level bounds, touch
 * blocking and ad toggling.
 */
package com.brivavan.soldierofglory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.promotion.ui.PromotionSystem;
import com.brivavan.soldierofglory.lan.Lan;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The desktop start as main() joins it, then create() and the first logic step as the render
 * thread runs them; there is no GL here, so nothing is drawn.
 */
public class WWIIDefenseDesktopTest {
	static boolean adEnabled;
	static WWIIDefenseMain main;
	static WWIIDefenseGame game;

	@BeforeClass
	public static void start() {
		WWIIDefenseDesktop app = new WWIIDefenseDesktop() {
			@Override
			public boolean isAdEnabled() {
				return adEnabled;
			}

			@Override
			public void setEnableAdRequest(boolean enable) {
				adEnabled = enable;
			}
		};
		main = new WWIIDefenseMain(app, app);
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		// The headless application is built for the Gdx services it installs; its listener does
		// nothing.
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		// create() and logic() are called by hand in the order the render thread would run them.
		main.create();
		game = main.game;
		game.logic();
	}

	@Test
	public void startsInChineseOnTheCover() {
		assertSame(main, StageApplicationAdapter.instance);
		assertEquals(1, Sys.lan);
		assertEquals("assets/sog/rpg/", Sys.spriteRoot);
		assertEquals("第1关", Lan.levelName[0]);
		assertSame(game.cover, game.currSubSys);
	}

	@Test
	public void machineGunSoundMayOverlap() {
		int mgun = Arrays.asList(SoundPlayer.names).indexOf(Sys.soundRoot + "mgun0.ogg");
		assertEquals(0, SoundPlayer.minDivide[mgun]);
		assertEquals(6, SoundPlayer.multiSum[mgun]);
	}

	@Test
	public void unsupportedLanguageFallsBackToTheFirst() {
		assertTrue(Sys.isSupported(1));
		assertFalse(Sys.isSupported(2));
		assertEquals(0, Sys.getDefaultLanguage());
	}

	@Test
	public void levelStartsLoadsAndEndsWithAScore() {
		// The tests share one game, so each one first puts the cover back.
		game.setCurrSys(game.cover, -1, true, true, false);
		game.cover.selectedLevel = 1;
		main.pKeyDown(Keys.ENTER);
		assertSame(game.mm, game.currSubSys);
		assertTrue(game.showLoading);
		assertEquals(1, game.mm.level);
		// level 1: its Level row and two waves
		game.mm.loadResource();
		game.mm.loadResource();
		// Three parts: 100*2/3 rounds down to 66, and the third call reaches 100.
		assertEquals(66, game.loadingStop);
		game.mm.loadResource();
		assertEquals(100, game.loadingStop);
		// Loading is switched off by hand, since nothing else here ends it.
		game.showLoading = false;

		game.cover.scores.clear();
		game.mm.score = 1230;
		main.pKeyDown(Keys.ESCAPE);
		assertSame(game.cover, game.currSubSys);
		// A new cover rereads the file, so these checks show the score was written, not just kept
		// in memory.
		WWIIDefenseCover.Score s = new WWIIDefenseCover(game).scores.get(0);
		assertEquals("Cat", s.name);
		assertEquals(1230, s.score);
		assertEquals(1, s.level);
		assertEquals(1, s.wave);
	}

	@Test
	public void scoreTableKeepsTheBestFiveBestFirst() {
		game.cover.scores.clear();
		// Scores rise from 10000 to 60000, so each new one goes to the top and p1 drops out when
		// the sixth arrives, leaving p6 first and p2 last.
		for (int i = 1; i <= 6; i++) game.cover.putScore("p" + i, i * 10000, 0, 1, 0);
		assertEquals(5, game.cover.scores.size());
		assertEquals("p6", game.cover.scores.get(0).name);
		assertEquals("p2", game.cover.scores.get(4).name);
	}

	@Test
	public void shopPointsAreSavedAndReadBack() {
		// Points carry over between runs in the saved file, so the check is relative to the stored
		// total.
		int points = game.cover.point.value;
		game.cover.point.addValue(30);
		game.cover.saveShopRMS();
		assertEquals(points + 30, new WWIIDefenseCover(game).point.value);
	}

	@Test
	public void levelChoiceStaysBelowOpenLevels() {
		game.setCurrSys(game.cover, -1, true, true, false);
		game.cover.selectedLevel = Statics.OPEN_LV - 1;
		main.pKeyDown(Keys.RIGHT);
		assertEquals(Statics.OPEN_LV - 1, game.cover.selectedLevel);
		game.cover.selectedLevel = 0;
		main.pKeyDown(Keys.LEFT);
		assertEquals(0, game.cover.selectedLevel);
	}

	@Test
	public void touchesWaitWhileLoadingOrPromotionIsOpen() {
		game.setCurrSys(game.cover, -1, true, true, false);
		game.showLoading = true;
		// While loading shows, the touch does not reach the cover.
		main.pHUDTouchUp(400, 240, 0);
		assertSame(game.cover, game.currSubSys);
		game.showLoading = false;
		// The open promotion screen also takes the touch; once it is closed, the same touch starts
		// a level.
		PromotionSystem.showMoreGame(true);
		main.pHUDTouchUp(400, 240, 0);
		assertSame(game.cover, game.currSubSys);
		PromotionSystem.showMoreGame(false);
		main.pHUDTouchUp(400, 240, 0);
		assertSame(game.mm, game.currSubSys);
		// showLoading is set back so the later tests find it off.
		game.showLoading = false;
	}

	@Test
	public void promotionTurnsAdRequestsOffWhileOpen() {
		// Closing restores the ad flag to its value at opening: true comes back true, and false
		// stays false.
		adEnabled = true;
		PromotionSystem.showMoreGame(true);
		assertFalse(adEnabled);
		PromotionSystem.showMoreGame(false);
		assertTrue(adEnabled);
		adEnabled = false;
		PromotionSystem.showMoreGame(true);
		PromotionSystem.showMoreGame(false);
		assertFalse(adEnabled);
	}
}
