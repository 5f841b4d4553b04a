/*
 * Produces and caches one BitmapFont per pixel size from a single generator. The size is shared
 * state, so measuring and drawing use whatever setTrueTypeSize set last. The offset moves drawing
 * only, while the split width is added both to measurements and to drawing.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.IntMap;

/**
 * A FreeType font drawn at the size last set with setTrueTypeSize. Glyphs are made as they are
 * first drawn or measured, which needs GL; making the Font and loading its file do not.
 */
public class Font {
	private FreeTypeFontGenerator generator;
	/**
	 * Keyed by pixel size; cleared by load because the cached fonts belong to the earlier file.
	 */
	private final IntMap<BitmapFont> fonts = new IntMap<BitmapFont>();
	private final GlyphLayout layout = new GlyphLayout();
	/**
	 * Used until setTrueTypeSize is called.
	 */
	private int size = 24;
	private int offsetX, offsetY, splitWidth;

	public void load(FileHandle file) {
		generator = new FreeTypeFontGenerator(file);
		fonts.clear();
	}

	/**
	 * Returns this so calls can chain, as in setFont(fontFree.setTrueTypeSize(36)).
	 */
	public Font setTrueTypeSize(int size) {
		this.size = size;
		return this;
	}

	/**
	 * Used only by draw, not stringWidth; a positive y moves the text down.
	 */
	public void setOffset(int x, int y) {
		offsetX = x;
		offsetY = y;
	}

	/**
	 * Pixels added between characters.
	 */
	public void setSplitWidth(int w) {
		splitWidth = w;
	}

	private BitmapFont bitmapFont() {
		BitmapFont font = fonts.get(size);
		if (font == null) {
			FreeTypeFontGenerator.FreeTypeFontParameter p = new FreeTypeFontGenerator.FreeTypeFontParameter();
			p.size = size;
			// Incremental generation renders glyphs as they are needed rather than the whole
			// character set up front.
			p.incremental = true;
			// Needs load to have run first; before it generator is null.
			font = generator.generateFont(p);
			fonts.put(size, font);
		}
		return font;
	}

	public int getHeight() {
		return (int) bitmapFont().getLineHeight();
	}

	public int stringWidth(String s) {
		layout.setText(bitmapFont(), s);
		// "abc" at a layout width of 30 with splitWidth 2 gives 30 + 2 * 2 = 34; an empty string
		// adds nothing.
		return (int) layout.width + splitWidth * Math.max(0, s.length() - 1);
	}

	/**
	 * Draws s with its top left corner at (x, top) in libGDX's y-up coordinates.
	 */
	void draw(SpriteBatch batch, Color color, String s, float x, float top) {
		BitmapFont font = bitmapFont();
		font.setColor(color);
		// Without spacing the string is drawn in one call.
		if (splitWidth == 0) {
			font.draw(batch, s, x + offsetX, top - offsetY);
			return;
		}
		for (int i = 0; i < s.length(); i++) {
			String c = s.substring(i, i + 1);
			font.draw(batch, c, x + offsetX, top - offsetY);
			// Each character is measured alone, so the pen moves by its own width plus the
			// spacing.
			x += stringWidth(c) + splitWidth;
		}
	}
}
