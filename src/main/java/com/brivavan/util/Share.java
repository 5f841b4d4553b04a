/*
 * Builds ACTION_SEND intents for plain text or a PNG file and always starts them through a system
 * chooser titled with title. Both paths add the subject and text, and add an email address only
 * when one is given.
 */
package com.brivavan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class Share {

	public static void shareText(Context context, String title, String subject, String text,
			String email) {
		send(context, new Intent(Intent.ACTION_SEND).setType("text/plain"), title, subject, text,
				email);
	}

	public static void sharePic(Context context, File file, String title, String subject,
			String text, String email) {
		// The file is passed as a file URI in EXTRA_STREAM, after the type is set to image/png.
		send(context, new Intent(Intent.ACTION_SEND).setType("image/png")
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)), title, subject, text, email);
	}

	/** Adds the common extras and starts a chooser. */
	private static void send(Context context, Intent intent, String title, String subject,
			String text, String email) {
		intent.putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text);
		// A null or empty address adds no EXTRA_EMAIL.
		if (!TextUtils.isEmpty(email)) {
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		}
		context.startActivity(Intent.createChooser(intent, title));
	}
}
