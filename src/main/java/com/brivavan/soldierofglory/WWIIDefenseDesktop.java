/*
 * Desktop entry point. It passes one adapter object to WWIIDefenseMain as both the game handler
 * and the promotion handler. init picks the language, sets the asset root and prepares the
 * matching text and font offsets. submitScore saves the current score through the cover screen.
 */
package com.brivavan.soldierofglory;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.soldierofglory.lan.CN_ZH;
import com.brivavan.soldierofglory.lan.EN;

public class WWIIDefenseDesktop extends IWWIIDefenseHandlerAdapter {
	public static void main(String[] argv) {
		WWIIDefenseDesktop app = new WWIIDefenseDesktop();
		new LwjglApplication(new WWIIDefenseMain(app, app), "Soldier of Glory", 800, 480);
	}

	@Override
	public void init() {
		// Only languages 0 and 1 are registered, so the fallback below is used only if language 1
		// is rejected.
		Sys.setSupportedLanguage(0, 1);
		// Its return value is discarded.
		getSystemLanguage();
		// the desktop build always starts in language 1
		int lan = 1;
		if (!Sys.isSupported(lan)) {
			lan = Sys.getDefaultLanguage();
		}
		Sys.setLanguage(lan);
		// The desktop build reads from "assets/sog/rpg/", any other platform from "sog/rpg/". init()
		// runs before the application exists: no application yet counts as the desktop.
		Global.setRootSuffix((Gdx.app == null || Gdx.app.getType() == Application.ApplicationType.Desktop ? "assets/" : "") + "sog/rpg/");

		// Language 0 loads English text with no font offset. Every other value loads Chinese text
		// with the glyphs shifted down by 2.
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
	public void showToast(String str) {
		System.out.println(str);
	}

	@Override
	public void submitScore(int score, int level) {
		WWIIDefenseMain main = WWIIDefenseMain.instance;

		// The handler's wave counter is stored one lower than the wave number shown, so a value of
		// 0 is saved as wave 1.
		int wave = main.game.mm.handler.wave + 1;

		// Each desktop score is saved under the same fixed player name.
		main.game.cover.putScore("Cat", main.game.mm.score, main.game.mm.diff, wave, main.game.mm.level);
	}

	@Override
	public void setEnableAdRequest(boolean b) {

	}

	@Override
	public boolean isLiteVersion() {
		return false;
	}

	@Override
	public void getFullVersion() {

	}
}
