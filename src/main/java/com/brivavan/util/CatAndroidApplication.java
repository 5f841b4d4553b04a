/*
 * Extends the libGDX Android activity with a two-argument initializeForView that builds a default
 * configuration. It also adds small device calls: listing installed package names, opening an
 * address in a viewer activity, reading the device id, and closing the app.
 */
package com.brivavan.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.util.List;

/**
 * libGDX's AndroidApplication with the 0.9.x view call and the promotion device-handler methods
 * the activity does not write itself.
 */
public class CatAndroidApplication extends AndroidApplication {

	/** useGL20 is ignored: libGDX 1.x always uses GL20. */
	public View initializeForView(ApplicationListener listener, boolean useGL20) {
		return initializeForView(listener, new AndroidApplicationConfiguration());
	}

	public String[] getInstalledPackages() {
		// Flags 0 asks for basic package info only; names keep the order the package manager
		// returns.
		List<PackageInfo> infos = getPackageManager().getInstalledPackages(0);
		String[] names = new String[infos.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = infos.get(i).packageName;
		}
		return names;
	}

	public void showDetails(String address) {
		// ACTION_VIEW lets the system pick an activity for the address; if none can handle it,
		// startActivity throws.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
	}

	/** Null where the platform withholds the device id. */
	public String getIMEI() {
		try {
			// Without the phone permission this throws SecurityException, which is turned into
			// null here.
			return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	public void exitGame() {
		exit();
	}
}
