/*
 * Stand-in for the JClass Swing utilities (com.klg.jclass.util.swing), which no public registry serves.
 */
package com.klg.jclass.util.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JLabel;

/** Swing helpers. */
public class JCSwingUtilities {

	/**
	 * The size a label needs on the given graphics (a printer's, whose font measures differ from the
	 * screen's): its text lines (a label's HTML text counted by its line breaks) in the label's font,
	 * its icon beside them, and its insets.
	 */
	public static Dimension getLabelPSFromGraphics(JLabel label, Graphics graphics) {
		FontMetrics fm = graphics.getFontMetrics(label.getFont());
		String text = label.getText() == null ? "" : label.getText();
		String[] lines = text.replaceAll("(?i)<br\\s*/?>|<p>", "\n").replaceAll("<[^>]*>", "").split("\n");
		int width = 0;
		for (String line : lines) {
			width = Math.max(width, fm.stringWidth(line));
		}
		int height = lines.length * fm.getHeight();
		if (label.getIcon() != null) {
			width += label.getIcon().getIconWidth() + label.getIconTextGap();
			height = Math.max(height, label.getIcon().getIconHeight());
		}
		Insets insets = label.getInsets();
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}
}
