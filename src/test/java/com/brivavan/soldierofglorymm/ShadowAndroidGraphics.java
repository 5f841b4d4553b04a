/*
 * Robolectric shadow that answers true to checkGL20, so AndroidGraphics can be built in a test
 * that has no EGL.
 */
package com.brivavan.soldierofglorymm;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric cannot load EGL, which AndroidGraphics asks whether GL ES 2.0 is there.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
