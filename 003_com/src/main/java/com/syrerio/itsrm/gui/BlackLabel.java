package com.syrerio.itsrm.gui;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Class to display a Black colored JLabel.
 *
 */
public class BlackLabel extends JLabel {
	/**
	 * Creates a <code>BlackLabel</code> instance with the specified
	 * text, image, and horizontal alignment.
	 *
	 * @param text The text to be displayed by the label.
	 * @param icon The image to be displayed by the label.
	 * @param horizontalAlignment One of the following constants
	 * defined in <code>SwingConstants</code>:
	 * <code>LEFT</code>,<code>CENTER</code>,<code>RIGHT</code>,
	 * <code>LEADING</code> or <code>TRAILING</code>.
	 */
	public BlackLabel(String text, Icon icon, int horizontalAlignment) {
		// The other constructors all delegate here, so every BlackLabel gets the black foreground
		// set below.
		super(text, icon, horizontalAlignment);

		// Set after super() so it overrides the foreground the look-and-feel installs during
		// JLabel construction.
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
	public BlackLabel(String text, int horizontalAlignment) {
		this(text, null, horizontalAlignment);
	}
		
	/**
	 * Creates a <code>BlackLabel</code> instance with the specified
	 * text.
	 *
	 * @param text  The text to be displayed by the label.
	 */
	public BlackLabel(String text) {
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
	public BlackLabel(Icon image, int horizontalAlignment) {
		this(null, image, horizontalAlignment);
	}
		
	/**
	 * Creates a <code>JLabel</code> instance with the specified image
	 * and center horizontal alignment.
	 * The label is centered vertically in its display area.
	 *
	 * @param image The image to be displayed by the label.
	 */
	public BlackLabel(Icon image) {
		// CENTER matches the default alignment JLabel uses for image-only labels.
		this(null, image, CENTER);
	}
		
	/**
	 * Creates a <code>BlackLabel</code> instance with
	 * no image, text, or fonts specified
	 */
	public BlackLabel() {
		// An empty string rather than null, so getText() never returns null for a default label.
		this("", null, LEADING);
	}
}
