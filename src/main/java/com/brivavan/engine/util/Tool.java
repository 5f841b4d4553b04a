/*
 * Small static helpers for random numbers, line breaking by measured width, and reading plain-text
 * tables.
 */
package com.brivavan.engine.util;

import com.badlogic.gdx.files.FileHandle;
import com.brivavan.j2me.lcdui.Font;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Pattern;

public class Tool {
	/**
	 * One shared, unseeded generator.
	 */
	private static final Random random = new Random();

	/**
	 * A number in [0, n).
	 */
	public static int getRandom(int n) {
		// n must be positive, or Random throws IllegalArgumentException.
		return random.nextInt(n);
	}

	/**
	 * A number in [0, 1).
	 */
	public static float getRandomFloat() {
		return random.nextFloat();
	}

	/**
	 * Breaks s between characters into lines that fit width in font.
	 */
	public static String[] cutString(Font font, String s, float width) {
		ArrayList<String> lines = new ArrayList<String>();
		int start = 0;
		for (int i = 1; i <= s.length(); i++) {
			// i > start + 1 keeps at least one character per line. With a width that fits "ab" but
			// not "abc", "abcde" gives "ab", "cd" and "e"; an empty s gives one empty line.
			if (i > start + 1 && font.stringWidth(s.substring(start, i)) > width) {
				lines.add(s.substring(start, i - 1));
				start = i - 1;
			}
		}
		lines.add(s.substring(start));
		return lines.toArray(new String[lines.size()]);
	}

	/**
	 * Breaks s at token into lines that fit width in font; a piece wider than width keeps a line
	 * of its own.
	 */
	public static String[] cutToken(Font font, String s, float width, String token) {
		ArrayList<String> lines = new ArrayList<String>();
		String line = null;
		// The token is matched literally, and -1 keeps trailing empty pieces, so "a,b," split at
		// "," gives "a", "b" and "".
		for (String piece : s.split(Pattern.quote(token), -1)) {
			String joined = line == null ? piece : line + token + piece;
			// The first piece always starts a line, whatever its width.
			if (line != null && font.stringWidth(joined) > width) {
				lines.add(line);
				joined = piece;
			}
			line = joined;
		}
		lines.add(line);
		return lines.toArray(new String[lines.size()]);
	}

	/**
	 * Reads a plain-text table: a row a line, its fields split where separator (a regular
	 * expression) matches. Blank lines and lines starting with '#' are skipped.
	 */
	public static String[][] readTable(FileHandle file, String separator) {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		for (String line : file.readString("UTF-8").split("\n")) {
			// Trimming comes before the split, so leading separators make no empty first field;
			// the '#' test runs on the untrimmed line, so an indented '#' line is kept.
			if (line.trim().length() > 0 && !line.startsWith("#")) rows.add(line.trim().split(separator));
		}
		return rows.toArray(new String[rows.size()][]);
	}
}
