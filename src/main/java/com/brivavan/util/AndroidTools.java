/*
 * Copies the current back buffer into a PNG at an absolute path and returns its File, or logs any
 * failure and returns null.
 */
package com.brivavan.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.File;

public class AndroidTools {

	/** Saves the frame buffer as a PNG at path. Call on the render thread. Null on failure. */
	public static File makeCapture(String path) {
		try {
			int w = Gdx.graphics.getBackBufferWidth();
			int h = Gdx.graphics.getBackBufferHeight();
			// true flips the rows so the image comes out upright; the bytes are RGBA, matching the
			// pixmap format, so the copy is byte for byte.
			byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);
			Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
			BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
			FileHandle file = Gdx.files.absolute(path);
			PixmapIO.writePNG(file, pixmap);
			// The pixmap holds native memory, so it is freed once the PNG is written.
			pixmap.dispose();
			return file.file();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
