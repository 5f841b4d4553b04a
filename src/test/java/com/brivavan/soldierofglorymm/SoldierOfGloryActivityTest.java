/*
 * Runs the Android activity under Robolectric and drives its dialogs, toasts, handler messages and
 * intents. Each test gets a freshly set-up activity, and tests that need the game build it with
 * game(), since without GL the backend never calls create(). Dialogs and toasts are posted to the
 * main looper, so the tests idle the looper before reading the latest one. The checks cover the
 * start language, lifecycle logging, score naming, the shop, reward points, exit, more games,
 * sharing, screenshots, the purchase wait dialog, locale mapping and network state.
 */
package com.brivavan.soldierofglorymm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivavan.engine.Sys;
import com.brivavan.promotion.ui.PromotionSystem;
import com.brivavan.soldierofglory.WWIIDefenseCover;
import com.brivavan.soldierofglory.WWIIDefenseGame;
import com.brivavan.soldierofglory.WWIIDefenseMain;
import com.brivavan.soldierofglory.lan.Lan;

import java.io.File;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SoldierOfGloryActivityTest {
	private ActivityController<SoldierOfGloryActivity> controller;
	private SoldierOfGloryActivity activity;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so it is fully shown before
		// each test.
		controller = Robolectric.buildActivity(SoldierOfGloryActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Makes the game as the render thread would: Robolectric has no GL, so the backend never does.
	 */
	private static WWIIDefenseGame game() {
		WWIIDefenseMain.instance.create();
		WWIIDefenseMain.instance.game.logic();
		return WWIIDefenseMain.instance.game;
	}

	private static AlertDialog dialog() {
		// Running the posted work first makes sure a dialog the activity posted is already
		// showing.
		shadowOf(getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// A click posts its own work, so idling again lets the effects land before the asserts.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startPutsTheGameInGameViewInChinese() {
		FrameLayout frame = (FrameLayout) activity.findViewById(R.id.gameView);
		assertTrue(frame.getChildAt(0) instanceof GLSurfaceView);
		assertEquals(1, Sys.lan);
		// On Android the sprite root is relative to the assets folder, so it has no "assets/"
		// prefix as on the desktop.
		assertEquals("sog/rpg/", Sys.spriteRoot);
		assertEquals("第1关", Lan.levelName[0]);
	}

	@Test
	public void lifecycleAndEventsReachAnalytics() {
		controller.pause();
		assertEquals("init", ShadowLog.getLogsForTag("UMGameAgent").get(0).msg);
		assertEquals("onResume", ShadowLog.getLogsForTag("UMGameAgent").get(1).msg);
		assertEquals("onPause", ShadowLog.getLogsForTag("UMGameAgent").get(2).msg);
		activity.notifyEvents("shop", "open");
		// The three-part event leaves no log line, so only the two-part event is counted.
		activity.notifyEvents("a", "b", "c");
		assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").size());
		assertEquals("shop open", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
	}

	@Test
	public void scoreIsStoredUnderTheTypedNameOnOkOnly() {
		WWIIDefenseGame game = game();
		game.cover.scores.clear();
		game.mm.score = 77;
		// The stored score is 77 from mm.score, not the 0 passed here; the dialog supplies only
		// the name.
		activity.submitScore(0, 0);
		AlertDialog dialog = dialog();
		((EditText) shadowOf(dialog).getView()).setText("Tom");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Tom", game.cover.scores.get(0).name);
		assertEquals(77, game.cover.scores.get(0).score);

		activity.submitScore(0, 0);
		// Cancelling stores nothing, so the table still has one entry.
		click(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, game.cover.scores.size());
	}

	@Test
	public void shopDialogOpensTheShopWhereBuyingAnswersUnpaid() {
		WWIIDefenseGame game = game();
		activity.showEnterShopDialog("info");
		// Confirming opens the shop, so the next touch calls buy; with no payment made it shows
		// the unpaid toast and the cover stays current.
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		WWIIDefenseMain.instance.pHUDTouchUp(400, 240, 0);
		shadowOf(getMainLooper()).idle();
		assertEquals("购买未完成", ShadowToast.getTextOfLatestToast());
		assertSame(game.cover, game.currSubSys);
	}

	@Test
	public void rewardPointsAreShownAddedAndSaved() {
		WWIIDefenseGame game = game();
		int points = game.cover.point.value;
		activity.addRewardPoints(20);
		shadowOf(getMainLooper()).idle();
		assertEquals("得到 20 升级点数", ShadowToast.getTextOfLatestToast());
		// A new cover rereads the file, showing the points were saved as well as added.
		assertEquals(points + 20, new WWIIDefenseCover(game).point.value);
	}

	@Test
	public void exitAsksFirst() {
		activity.sdkExit();
		assertEquals("是否退出游戏？", shadowOf(dialog()).getMessage());
	}

	@Test
	public void moreGamesOpensThePromotion() {
		game();
		activity.sdkMore();
		// With the promotion open, even a press at 0,0 is taken.
		assertTrue(PromotionSystem.getInstance().HUDPointerPressed(0, 0, 0));
	}

	@Test
	public void confirmDialogAndToastShow() {
		activity.showConfirmDialog("title", "message", "ok", "no");
		AlertDialog dialog = dialog();
		assertEquals("message", shadowOf(dialog).getMessage());
		assertEquals("no", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		activity.showToast("hi");
		shadowOf(getMainLooper()).idle();
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareGameStartsAChooser() {
		activity.shareGame();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.str_share)));
	}

	@Test
	public void screenshotDialogSharesThePicture() {
		// Any existing image file will do; only its path and URI are checked.
		File file = new File("assets/sog/rpg/loading_fill.png");
		// 7: SHOW_CAP, as makeScreenShot sends it
		activity.handler.obtainMessage(7, file).sendToTarget();
		shadowOf(getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(file.getPath(), ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());
		dialog.findViewById(R.id.imageButton1).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void purchaseWaitDialogShowsAndHides() {
		// 15 and 16: SHOW_PURCHASE_DIALOG and HIDE_PURCHASE_DIALOG
		activity.handler.sendEmptyMessage(15);
		shadowOf(getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		activity.handler.sendEmptyMessage(16);
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void systemLanguageFollowsExactLocales() {
		Configuration config = activity.getResources().getConfiguration();
		Locale[] locales = { Locale.US, Locale.CHINA, Locale.FRANCE, new Locale("ru"), new Locale("es", "ES") };
		// Locales with no mapping, such as es_ES here, give 0, the same code as US English.
		int[] codes = { 0, 1, 7, 6, 0 };
		for (int i = 0; i < locales.length; i++) {
			config.locale = locales[i];
			assertEquals(locales[i].toString(), codes[i], activity.getSystemLanguage());
		}
	}

	@Test
	public void networkCountsOnlyAnActiveNetwork() {
		assertTrue(activity.networkEnable());
		// With no active network info, networkEnable reports false even though the service still
		// exists.
		shadowOf((ConnectivityManager) activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(activity.networkEnable());
	}
}
