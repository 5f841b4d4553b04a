/*
 * The constructor parses the whole table into frames of image pieces and areas. Textures are
 * loaded per image index the first time a frame paints one, and are shared by all frames of this
 * Playerr. clear releases them.
 */
package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.android.resource.ImageRegion;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.ArrayList;

/**
 * A sprite read from a small text table, a piece a row: "f i n x y" puts image n of ImageRegion's
 * table in frame f with its top left corner at (x, y) from the origin; "f a x y w h" is an area of
 * frame f. paintFrame puts the origin at the centre of the screen. The flags are not used here.
 */
public class Playerr {
	private final ArrayList<Frame> frames = new ArrayList<Frame>();
	/**
	 * Sized from ImageRegion.paths when constructed, so ImageRegion.set must come first, or every
	 * image index throws.
	 */
	private final Texture[] textures = new Texture[ImageRegion.paths.length];

	public Playerr(String path, boolean flag1, boolean flag2) {
		for (String[] row : Tool.readTable(Gdx.files.internal(path), " +")) {
			// Each row's first field is its frame number; the loop below fills in empty frames up
			// to it, so rows may come in any order and a skipped number leaves an empty frame.
			int f = Integer.parseInt(row[0]);
			while (frames.size() <= f) frames.add(new Frame());
			// v holds the numbers after the tag: "2 a 0 -10 16 20" gives v = {0, -10, 16, 20}, an
			// area of frame 2.
			int[] v = new int[row.length - 2];
			for (int i = 0; i < v.length; i++) v[i] = Integer.parseInt(row[i + 2]);
			// Any tag but "i" is read as an area and needs four numbers.
			if (row[1].equals("i")) {
				frames.get(f).images.add(v);
			} else {
				frames.get(f).areas.add(new CollisionArea(v[0], v[1], v[2], v[3]));
			}
		}
	}

	public Frame getFrame(int index) {
		// An index past the last frame in the table throws IndexOutOfBoundsException.
		return frames.get(index);
	}

	/**
	 * Frees the textures; they are made again when next painted.
	 */
	public void clear() {
		for (int i = 0; i < textures.length; i++) {
			if (textures[i] != null) textures[i].dispose();
			textures[i] = null;
		}
	}

	public class Frame {
		private final ArrayList<int[]> images = new ArrayList<int[]>();
		private final ArrayList<CollisionArea> areas = new ArrayList<CollisionArea>();

		public void paintFrame(Graphics g) {
			for (int[] p : images) {
				int n = p[0];
				// Loaded on first paint, so this needs a GL context.
				if (textures[n] == null) textures[n] = new Texture(Gdx.files.internal(Sys.spriteRoot + ImageRegion.paths[n]));
				// Drawn at the table's size, not the texture's, so the image is scaled to fit;
				// offsets follow Graphics' y-down axes.
				g.drawImage(textures[n], Global.halfScrW + p[1], Global.halfScrH + p[2], ImageRegion.widths[n], ImageRegion.heights[n]);
			}
		}

		/**
		 * The frame's areas with the origin moved to (x, y).
		 */
		public CollisionArea[] getReformedCollisionAreas(float x, float y) {
			CollisionArea[] result = new CollisionArea[areas.size()];
			for (int i = 0; i < result.length; i++) {
				CollisionArea a = areas.get(i);
				// Each area is copied with only its corner moved; the stored areas stay unchanged.
				result[i] = new CollisionArea(a.x + x, a.y + y, a.width, a.height);
			}
			return result;
		}
	}
}
