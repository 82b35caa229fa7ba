/*
 * Stand-in for the JClass Swing utilities (com.klg.jclass.util.swing), which no public registry serves.
 */
package com.klg.jclass.util.swing;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Makes an icon from rows of characters, each character a pixel in the colour set for it. The
 * pixels are kept as ARGB values, row after row.
 */
public class JCIconCreator {

	protected int[] pixels;
	protected ImageIcon icon;
	private final int width;
	private final int height;
	private final Map<Character, Color> colors = new HashMap<>();

	public JCIconCreator(int width, int height) {
		this.width = width;
		this.height = height;
		pixels = new int[width * height];
	}

	public void setColor(char c, Color color) {
		colors.put(c, color);
	}

	/** One string a row; each character's colour must have been set. */
	public void setPixels(String[] rows) {
		for (int y = 0; y < height && y < rows.length; y++) {
			for (int x = 0; x < width && x < rows[y].length(); x++) {
				Color color = colors.get(rows[y].charAt(x));
				pixels[y * width + x] = color == null ? 0 : color.getRGB();
			}
		}
		icon = null;
	}

	public ImageIcon getIcon() {
		if (icon == null) {
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			image.setRGB(0, 0, width, height, pixels, 0, width);
			icon = new ImageIcon(image);
		}
		return icon;
	}
}
