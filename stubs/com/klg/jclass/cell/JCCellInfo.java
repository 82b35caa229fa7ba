/*
 * Stand-in for the JClass cell renderers (com.klg.jclass.cell), which no public registry serves.
 */
package com.klg.jclass.cell;

import java.awt.Color;
import java.awt.Font;

/** What a renderer needs to know of the cell it draws. */
public interface JCCellInfo {

	Font getFont();

	Color getBackground();

	Color getForeground();

	Color getSelectedBackground();

	Color getSelectedForeground();

	/** A SwingConstants alignment. */
	int getHorizontalAlignment();
}
