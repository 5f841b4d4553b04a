package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.android.resource.ImageRegion;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.ArrayList;

/**
 * A sprite read from a small text file: a frame a line, its pieces split by ';'. "i n x y" draws
 * image n of ImageRegion's table with its top left corner at (x, y) from the origin; "a x y w h"
 * is a collision area. Lines starting with '#' are comments. paintFrame puts the origin at the
 * centre of the screen. The flags are not used here.
 */
public class Playerr {
	private final ArrayList<Frame> frames = new ArrayList<Frame>();
	private final Texture[] textures = new Texture[ImageRegion.paths.length];

	public Playerr(String path, boolean flag1, boolean flag2) {
		for (String line : Gdx.files.internal(path).readString("UTF-8").split("\n")) {
			if (line.trim().length() > 0 && !line.startsWith("#")) frames.add(new Frame(line));
		}
	}

	public Frame getFrame(int index) {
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

		Frame(String line) {
			for (String piece : line.split(";")) {
				String[] f = piece.trim().split(" +");
				int[] v = new int[f.length - 1];
				for (int i = 0; i < v.length; i++) v[i] = Integer.parseInt(f[i + 1]);
				if (f[0].equals("i")) {
					images.add(v);
				} else {
					areas.add(new CollisionArea(v[0], v[1], v[2], v[3]));
				}
			}
		}

		public void paintFrame(Graphics g) {
			for (int[] p : images) {
				int n = p[0];
				if (textures[n] == null) textures[n] = new Texture(Gdx.files.internal(Sys.spriteRoot + ImageRegion.paths[n]));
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
				result[i] = new CollisionArea(a.x + x, a.y + y, a.width, a.height);
			}
			return result;
		}
	}
}
