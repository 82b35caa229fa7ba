package com.syrerio.itsrm.gui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Class to display a Bold black colored JLabel.
 *
 */
public class BoldLabel extends JLabel {
	/**
	 * Creates a <code>BoldLabel</code> instance with the specified
	 * text, image, and horizontal alignment.
	 *
	 * @param text The text to be displayed by the label.
	 * @param icon The image to be displayed by the label.
	 * @param horizontalAlignment One of the following constants
	 * defined in <code>SwingConstants</code>:
	 * <code>LEFT</code>,<code>CENTER</code>,<code>RIGHT</code>,
	 * <code>LEADING</code> or <code>TRAILING</code>.
	 */
	public BoldLabel(String text, Icon icon, int horizontalAlignment) {
		// The other constructors all delegate here, so every BoldLabel gets the bold font and
		// black foreground.
		super(text, icon, horizontalAlignment);

		// Derives from the font installed by super(), keeping its family and size and changing
		// only the style; this must follow super() so getFont() is already set.
		setFont(getFont().deriveFont(Font.BOLD));
		setForeground(Color.black);
	}
			
	/**
	 * Creates a <code>JLabel</code> instance with the specified
	 * text and horizontal alignment.
	 * The label is centered vertically in its display area.
	 *
	 * @param text The text to be displayed by the label.
	 * @param horizontalAlignment One of the following constants
	 * defined in <code>SwingConstants</code>:
	 * <code>LEFT</code>,<code>CENTER</code>,<code>RIGHT</code>,
	 * <code>LEADING</code> or <code>TRAILING</code>.
	 */
	public BoldLabel(String text, int horizontalAlignment) {
		this(text, null, horizontalAlignment);
	}
		
	/**
	 * Creates a <code>BoldLabel</code> instance with the specified
	 * text.
	 *
	 * @param text  The text to be displayed by the label.
	 */
	public BoldLabel(String text) {
		// LEADING matches the default alignment JLabel uses for text-only labels.
		this(text, null, LEADING);
	}
			
	/**
	 * Creates a <code>JLabel</code> instance with the specified
	 * image and horizontal alignment.
	 *
	 * @param image The image to be displayed by the label.
	 * @param horizontalAlignment One of the following constants
	 * defined in <code>SwingConstants</code>:
	 * <code>LEFT</code>,<code>CENTER</code>,<code>RIGHT</code>,
	 * <code>LEADING</code> or <code>TRAILING</code>.
	 */
	public BoldLabel(Icon image, int horizontalAlignment) {
		this(null, image, horizontalAlignment);
	}
		
	/**
	 * Creates a <code>JLabel</code> instance with the specified image
	 * and center horizontal alignment.
	 * The label is centered vertically in its display area.
	 *
	 * @param image The image to be displayed by the label.
	 */
	public BoldLabel(Icon image) {
		// CENTER matches the default alignment JLabel uses for image-only labels.
		this(null, image, CENTER);
	}
		
	/**
	 * Creates a <code>BoldLabel</code> instance with
	 * no image, text, or fonts specified
	 */
	public BoldLabel() {
		// An empty string rather than null, so getText() never returns null for a default label.
		this("", null, LEADING);
	}
}
