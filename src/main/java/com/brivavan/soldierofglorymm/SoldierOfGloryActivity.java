/*
 * Hosts the game as a full-screen Android activity. onCreate builds the window, creates
 * WWIIDefenseMain with this activity as both its application and its handler, and embeds the view
 * returned by initializeForView. Most game callbacks only build a Message and send it to the
 * handler field, so dialogs and toasts run on the thread that created the activity, whichever
 * thread made the call. The static instance field lets other code reach the activity through
 * getActivity and getInstance. Lifecycle callbacks pass pause and resume on to the GL surface, and
 * onDestroy and exit end the whole process.
 */
package com.brivavan.soldierofglorymm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.Application;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.promotion.IPromoSystemDeviceHandler;
import com.brivavan.promotion.ui.PromotionSystem;
import com.brivavan.soldierofglory.IWWIIDefenseHandler;
import com.brivavan.soldierofglory.WWIIDefenseCover;
import com.brivavan.soldierofglory.WWIIDefenseMain;
import com.brivavan.soldierofglory.lan.CN_ZH;
import com.brivavan.soldierofglory.lan.EN;
import com.brivavan.util.AndroidTools;
import com.brivavan.util.Share;
import com.umeng.analytics.MobclickAgent;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class SoldierOfGloryActivity extends UMGameAgentLayer implements
		Application, IPromoSystemDeviceHandler, IWWIIDefenseHandler {

	private static final String TAG = "SoldierOfGlory";

	/**
	 * Starts true and changes only when initPaymentType's background thread finds its key in the
	 * fetched config.
	 */
	private boolean appAuditing = true;
	private GLSurfaceView gameSurfaceView;

	private WWIIDefenseMain main;
	private View gameView;
	private FrameLayout game;

	/**
	 * Message codes for handler; each must differ from the others because handleMessage switches
	 * on msg.what.
	 */
	private final int SHOW_UPGRADE = 3;
	private final int SHOW_TOAST = 4;
	private final int REC_SCORE = 5;
	private final int SHOW_SHOP_INFO = 6;
	private final int SHOW_CAP = 7;

	private final int SHOW_CONFIRM_DIALOG = 10;
	private boolean isLaterInited;
	private final int LATER_INIT = 13;

	private static SoldierOfGloryActivity instance;
	/**
	 * Created by the first SHOW_PURCHASE_DIALOG message and reused after that; only the handler
	 * reads or writes it.
	 */
	private ProgressDialog purchaseDialog;
	private final int SHOW_PURCHASE_DIALOG = 15;
	private final int HIDE_PURCHASE_DIALOG = 16;

	/**
	 * A Handler built with no arguments binds to the looper of the constructing thread, which for
	 * an activity is the main thread, so every case below may touch views directly.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REC_SCORE: {
				// These values come from the running game when the message is handled, not from
				// submitScore's arguments; round is wave plus one, so wave 0 is saved as round 1.
				final int level = main.game.mm.level;

				final int diff = main.game.mm.diff;
				final int round = main.game.mm.handler.wave + 1;
				final int score = main.game.mm.score;
				final EditText dialogEditText = new EditText(
						SoldierOfGloryActivity.this);
				dialogEditText.setText(getString(R.string.str_player));
				// This caps the field's width at 8 ems; it does not limit how many characters can
				// be typed.
				dialogEditText.setMaxEms(8);
				new AlertDialog.Builder(SoldierOfGloryActivity.this)
						.setTitle(
								SoldierOfGloryActivity.this
										.getString(R.string.str_entername))
						.setIcon(android.R.drawable.ic_dialog_info)
						.setView(dialogEditText)
						.setPositiveButton(getString(R.string.str_ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										String name = dialogEditText.getText()
												.toString();
										// Only the positive button saves the score; the negative
										// button drops it.
										main.game.cover.putScore(name, score,
												diff, round, level);
									}
								})
						.setNegativeButton(getString(R.string.str_cancel), null)
						.show();
				break;
			}
			case SHOW_SHOP_INFO: {
				String info = (String) msg.obj;
				AlertDialog dlg = new AlertDialog.Builder(
						SoldierOfGloryActivity.this).create();
				dlg.setTitle(SoldierOfGloryActivity.this
						.getString(R.string.str_tips));
				dlg.setMessage(info);
				DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// The first button moves the cover screen to its shop state; the second
						// button only closes the dialog.
						main.game.cover.setState(WWIIDefenseCover.STATE_SHOP);
					}
				};
				dlg.setButton(getString(R.string.str_buypoints), lis);
				DialogInterface.OnClickListener lis2 = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				};
				dlg.setButton2(getString(R.string.str_knowthat), lis2);

				DialogInterface.OnClickListener lis3 = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						PromotionSystem.showMoreGame(true);
						dialog.cancel();
					}
				};
				dlg.show();
				break;
			}
			case SHOW_CAP: {
				final File file = (File) msg.obj;
				// With a null file no dialog is shown.
				if (file == null) {
					break;
				}
				final Dialog dialog1 = new Dialog(SoldierOfGloryActivity.this);
				dialog1.setTitle(R.string.share_title);
				RelativeLayout layout = (RelativeLayout) View.inflate(
						SoldierOfGloryActivity.this, R.layout.cap_share, null);
				dialog1.setContentView(layout);
				TextView txt = layout.findViewById(R.id.textView1);
				txt.setText(file.getPath());
				ImageView img = layout.findViewById(R.id.imageView1);

				// Only the second button recycles this bitmap; if the dialog is closed any other
				// way, the bitmap is left to the garbage collector.
				final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
				img.setImageBitmap(bitmap);

				final EditText editText = layout
						.findViewById(R.id.editText1);

				ImageButton btn = layout
						.findViewById(R.id.imageButton1);
				btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The shared text is the typed text plus the device model; typing "hi" on
						// model X gives "hi \n Send By X".
						Share.sharePic(SoldierOfGloryActivity.this, file,
								getString(R.string.share_title),
								getString(R.string.share_email_title),
								editText.getText().toString() + " \n Send By "
										+ Build.MODEL,
								getString(R.string.email));
					}
				});

				ImageButton btn2 = layout
						.findViewById(R.id.imageButton2);

				btn2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog1.dismiss();
						bitmap.recycle();
					}
				});
				dialog1.show();
				break;
			}
			case SHOW_TOAST: {
				// arg1 carries the toast duration, and showToast always sets LENGTH_LONG.
				Toast.makeText(SoldierOfGloryActivity.this, msg.obj.toString(),
						msg.arg1).show();
				break;
			}
			case LATER_INIT:
				_laterInit();
				break;
			case SHOW_CONFIRM_DIALOG:
				// infos holds the title, message and first button label, so it must have at least
				// three elements; a fourth adds a second button.
				final String infos[] = (String[]) msg.obj;
				AlertDialog dlg = new AlertDialog.Builder(
						SoldierOfGloryActivity.this).create();
				dlg.setTitle(infos[0]);
				dlg.setMessage(infos[1]);
				DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				};
				dlg.setButton(infos[2], lis);
				// Both buttons only cancel the dialog; neither reports the choice back to the
				// caller.
				if (infos.length >= 4) {
					DialogInterface.OnClickListener lis2 = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					};
					dlg.setButton2(infos[3], lis2);
				}
				dlg.show();
				break;
			case SHOW_PURCHASE_DIALOG:
				if (purchaseDialog == null) {
					// Uses getActivity as its context, which is null until onCreate has finished.
					purchaseDialog = new ProgressDialog(getActivity());
					purchaseDialog.setMessage(getString(R.string.str_pleasewait));
				}
				purchaseDialog.show();
				break;
			case HIDE_PURCHASE_DIALOG:
				if (purchaseDialog != null) {
					// hide keeps the dialog object alive so the next SHOW_PURCHASE_DIALOG can show
					// it again without rebuilding it.
					purchaseDialog.hide();
				}
				break;
			}
		}
	};

	public SoldierOfGloryActivity() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		RelativeLayout layout = (RelativeLayout) LayoutInflater
				.from(this).inflate(R.layout.game, null);
		setContentView(layout);
		game = findViewById(R.id.gameView);
		// The game receives this activity twice, once as its application and once as its
		// IWWIIDefenseHandler.
		main = new WWIIDefenseMain(this, this);
		gameView = initializeForView(main, false);
		game.addView(gameView);
		AiyouxiBilling.init(this);

		// Only a GLSurfaceView is stored, so with any other view type onPause and onResume skip
		// the forwarding.
		if (gameView instanceof GLSurfaceView) {
			gameSurfaceView = (GLSurfaceView) gameView;
		}
		// Set last, so getActivity returns null until onCreate has finished.
		instance = this;
	}

	public void laterInit() {
		// Posting the message makes _laterInit run on the handler's thread, not on the caller's.
		handler.sendEmptyMessage(LATER_INIT);
	}

	public void _laterInit() {
	}

	public String getModel() {
		return Build.MODEL;
	}

	public void initPaymentType() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// A system property can override the default address.
					URL url = new URL(System.getProperty("payment.config", "http://203.0.113.10/tools/app360.htm"));
					HttpURLConnection hc = (HttpURLConnection) url
							.openConnection();
					hc.connect();
					DataInputStream din = new DataInputStream(
							hc.getInputStream());
					byte[] bytes = new byte[din.available()];
					din.readFully(bytes);
					hc.disconnect();
					// The body is split into CRLF lines and each line into space-separated tokens;
					// a line whose first token is the key sets appAuditing to true only when the
					// second token is exactly "true", and without such a line the flag stays as it
					// was.
					String[] lines = new String(bytes).split("\r\n");
					for (int i = 0; i < lines.length; i++) {
						String[] config = lines[i].split(" ");
						if (config[0].equals("士兵荣耀1")) {
							if (config[1].equals("true")) {
								appAuditing = true;
							} else {
								appAuditing = false;
							}
						}
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void buy(int code) {
		AiyouxiBilling.pay(code);
	}

	/**
	 * This hides the parent's static method; it stays null until onCreate ends, whereas
	 * UMGameAgentLayer.getInstance is already set during super.onCreate.
	 */
	public static UMGameAgentLayer getInstance() {
		return getActivity();
	}

	public static SoldierOfGloryActivity getActivity() {
		return instance;
	}

	public void addRewardPoints(int sum) {
		// Adds the points through the static WWIIDefenseMain.instance and saves the shop state at
		// once, so a crash after this call does not lose them.
		showToast("得到 " + sum + " 升级点数");
		WWIIDefenseMain.instance.game.cover.point.addValue(sum);
		WWIIDefenseMain.instance.game.cover.saveShopRMS();
	}

	public String getVersionName() {
		String versionName;
		try {
			versionName = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Falls back to a fixed string if the package lookup fails.
			versionName = "1.5.5";
		}
		return versionName;
	}

	public void showEnterShopDialog(String string) {
		Message msg = new Message();
		msg.what = SHOW_SHOP_INFO;
		msg.obj = string;
		handler.sendMessage(msg);
	}

	@Override
	public void setEnableAdRequest(boolean enable) {

	}

	public void shareGame() {
		Share.shareText(this, getString(R.string.share_game_title),
				getString(R.string.share_email_title), getString(R.string.str_share) + " \n Send By "
						+ Build.MODEL, "");
	}

	public void makeScreenShot(String sname) {
		try {
			// The capture is written under "/sdcard/" plus the given name; any exception is
			// printed and no dialog appears.
			File file = AndroidTools.makeCapture("/sdcard/" + sname);
			Message msg = new Message();
			msg.what = SHOW_CAP;
			msg.obj = file;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showConfirmDialog(String... infos) {
		Message msg = new Message();
		msg.what = SHOW_CONFIRM_DIALOG;
		msg.obj = infos;
		handler.sendMessage(msg);
	}

	private void showPurchaseWaitDialog() {
		Message msg = new Message();
		msg.what = SHOW_PURCHASE_DIALOG;
		handler.sendMessage(msg);
	}

	private void hidePurchaseWaitDialog() {
		Message msg = new Message();
		msg.what = HIDE_PURCHASE_DIALOG;
		handler.sendMessage(msg);
	}

	@Override
	public boolean isLiteVersion() {
		return false;
	}

	@Override
	public void showToast(String text) {
		Message msg = new Message();
		msg.what = SHOW_TOAST;
		msg.arg1 = Toast.LENGTH_LONG;
		msg.obj = text;
		handler.sendMessage(msg);
	}

	@Override
	public void init() {
		// Only codes 0 and 1 are supported; getSystemLanguage's result is not used to pick lan.
		Sys.setSupportedLanguage(0, 1);
		getSystemLanguage();
		// this build always runs in simplified Chinese
		int lan = 1;
		if (!Sys.isSupported(lan)) {
			lan = Sys.getDefaultLanguage();
		}

		Sys.setLanguage(lan);
		Global.setRootSuffix("sog/rpg/");

		// Code 0 loads the English tables with no font offset; any other code loads CN_ZH and
		// shifts the font down by 2.
		if (Sys.lan == 0) {
			EN.init();
			Global.fontFree.setOffset(0, 0);
			Global.fontFree.setSplitWidth(0);
		} else if (Sys.lan == 1) {
			CN_ZH.init();
			Global.fontFree.setOffset(0, 2);
			Global.fontFree.setSplitWidth(0);
		} else {
			CN_ZH.init();
			Global.fontFree.setOffset(0, 2);
			Global.fontFree.setSplitWidth(0);
		}
	}

	@Override
	public int getSystemLanguage() {
		// Locale.equals compares language, country and variant, so zh_HK or es_ES match no branch
		// and return 0, the same as English.
		Locale es = new Locale("es");
		Locale it = new Locale("it");
		Locale ru = new Locale("ru");
		Locale lo = getResources().getConfiguration().locale;
		int lang = 0;
		if (lo.equals(Locale.ENGLISH) || lo.equals(Locale.US)
				|| lo.equals(Locale.UK) || lo.equals(Locale.CANADA)) {
			lang = 0;
		} else if (lo.equals(Locale.CHINA) || lo.equals(Locale.CHINESE)
				|| lo.equals(Locale.PRC)
				|| lo.equals(Locale.SIMPLIFIED_CHINESE)) {
			lang = 1;
		} else if (lo.equals(Locale.TAIWAN)
				|| lo.equals(Locale.TRADITIONAL_CHINESE)) {
			lang = 2;
		} else if (lo.equals(Locale.JAPAN) || lo.equals(Locale.JAPANESE)) {
			lang = 3;
		} else if (lo.equals(Locale.KOREA) || lo.equals(Locale.KOREAN)) {
			lang = 4;
		} else if (lo.equals(Locale.GERMAN) || lo.equals(Locale.GERMANY)) {
			lang = 5;
		} else if (lo.equals(Locale.FRANCE) || lo.equals(Locale.FRENCH)) {
			lang = 7;
		} else if (lo.equals(es)) {
			lang = 8;
		} else if (lo.equals(ru)) {
			lang = 6;
		} else if (lo.equals(it)) {
			lang = 9;
		}
		return lang;
	}

	@Override
	public void submitScore(int score, int level) {
		// Only the message is sent; the dialog reads score and level from the game when it runs.
		Message msg = new Message();
		msg.what = REC_SCORE;
		handler.sendMessage(msg);
		if (!networkEnable()) {
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// GLSurfaceView needs its own onPause and onResume calls to stop and restart its render
		// thread.
		if (gameSurfaceView != null) {
			gameSurfaceView.onPause();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gameSurfaceView != null) {
			gameSurfaceView.onResume();
		}
		if (isLaterInited) {
			checkMMJifen();
		}
	}

	private void checkMMJifen() {
	}

	@Override
	public void enterTapJoyOffers() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Kills the process after the normal teardown, so no static state carries over into the
		// next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void exit() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public boolean networkEnable() {
		ConnectivityManager con = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		// Returns true whenever an active network is reported, without checking whether it is
		// connected.
		NetworkInfo infoM = con.getActiveNetworkInfo();
		if (infoM != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void notifyEvents(String... params) {
		// Events with one or two parameters go to MobclickAgent.onEvent; any other count is
		// ignored.
		if (params.length == 1) {
			System.out
					.println("SoldierOfGloryActivity.notifyEvents()" + params[0]);
			MobclickAgent.onEvent(this, params[0]);
		} else if (params.length == 2) {
			System.out.println("SoldierOfGloryActivity.notifyEvents()"
					+ params[0] + " " + params[1]);
			MobclickAgent.onEvent(this, params[0], params[1]);
		}
	}

	@Override
	public boolean isAdEnabled() {
		return false;
	}

	@Override
	public void getFullVersion() {
	}

	@Override
	public void prepareFeedbackReward() {
	}

	@Override
	public boolean sdkSound() {
		return true;
	}

	@Override
	public void sdkExit() {
		AiyouxiBilling.exit();
	}

	public void out() {
		// Posting to the UI thread lets game code call out from any thread; the dialog's context
		// is getActivity.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				final AlertDialog dlg = new AlertDialog.Builder(
						SoldierOfGloryActivity.getActivity()).create();
				dlg.setMessage("是否退出游戏？");
				dlg.setButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// exit kills the process, so the dismiss call after it is never reached.
						exit();
						dlg.dismiss();
					}
				});
				dlg.setButton2("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dlg.dismiss();
					}
				});

				dlg.show();
			}
		});

	}

	@Override
	public void sdkMore() {
		AiyouxiBilling.moreGame();
	}
}
