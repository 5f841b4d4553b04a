/*
 * Translates y-down J2ME-style calls into libGDX batch drawing. Every instance shares one static
 * SpriteBatch and a 1x1 white texture, and begin points the batch at this instance's camera. All
 * drawing must fall between begin and end, and only one instance can be between them at a time.
 * Text goes through Font.draw, and rectangles are the white texture tinted.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.brivavan.engine.Global;

/**
 * J2ME-style drawing on a SpriteBatch, seen through a camera: y grows downwards from the top of a
 * screen of the given height. The batch and its textures are made when first drawn.
 */
public class Graphics {
	/**
	 * Anchor bits combine with |: HCENTER wins over RIGHT and VCENTER over BOTTOM, and LEFT and
	 * TOP are the default.
	 */
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	private static SpriteBatch batch;
	private static Texture white;
	private final OrthographicCamera camera;
	/**
	 * The screen height that every y is flipped against.
	 */
	private final int height;
	/**
	 * Read when the Graphics is made.
	 */
	private Font font = Global.fontFree;
	private final Color color = new Color(Color.WHITE);

	public Graphics(OrthographicCamera camera, int height) {
		this.camera = camera;
		this.height = height;
	}

	public void begin() {
		if (batch == null) batch = new SpriteBatch();
		// Set on every begin because the one batch serves both cameras.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
	}

	public void end() {
		batch.end();
		// Also turns clipping off, so a setClip never carries over to the next begin.
		Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
	}

	public void enableBlending() {
		batch.enableBlending();
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public void setColor(int argb) {
		// Alpha comes from the top byte: 0xe0101828 has alpha 0xe0, about 0.88.
		Color.argb8888ToColor(color, argb);
	}

	public void drawString(String s, float x, float y, int anchor) {
		if ((anchor & HCENTER) != 0) {
			// A string 100 wide with x 400 starts at 350.
			x -= font.stringWidth(s) / 2f;
		} else if ((anchor & RIGHT) != 0) {
			x -= font.stringWidth(s);
		}
		if ((anchor & VCENTER) != 0) {
			// A line height of 30 with y 45 moves the top to 30.
			y -= font.getHeight() / 2f;
		} else if ((anchor & BOTTOM) != 0) {
			y -= font.getHeight();
		}
		font.draw(batch, color, s, x, height - y);
	}

	public void drawImage(Texture texture, float x, float y, float w, float h) {
		// Turns a y-down top edge into a y-up bottom edge: with height 480, y 110 and h 64 give
		// 306.
		batch.draw(texture, x, height - y - h, w, h);
	}

	/**
	 * Fills the rectangle in the colour last set.
	 */
	public void fillRect(float x, float y, float w, float h) {
		// Made once and tinted for every fill; the pixmap is freed once the texture holds its
		// pixels.
		if (white == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			white = new Texture(pixmap);
			pixmap.dispose();
		}
		batch.setColor(color);
		drawImage(white, x, y, w, h);
		// Resets the tint so later images are drawn in their own colours.
		batch.setColor(Color.WHITE);
	}

	/**
	 * Limits drawing to the rectangle until the next setClip or end().
	 */
	public void setClip(int x, int y, int w, int h) {
		// Sprites already queued are drawn under the earlier clip before the scissor changes.
		batch.flush();
		Rectangle scissor = new Rectangle();
		// Maps the rectangle through the camera into screen pixels, so the clip follows the zoom.
		ScissorStack.calculateScissors(camera, batch.getTransformMatrix(), new Rectangle(x, height - y - h, w, h), scissor);
		Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
		// HdpiUtils scales the values to the back buffer's pixels on high-density screens.
		HdpiUtils.glScissor((int) scissor.x, (int) scissor.y, (int) scissor.width, (int) scissor.height);
	}
}
