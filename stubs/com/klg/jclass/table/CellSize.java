/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/** A column width given in characters of the table's font. */
public class CellSize {

	private final int chars;

	public CellSize(int chars) {
		this.chars = chars;
	}

	/** The width in pixels for the given font measure. */
	int toPixels(java.awt.FontMetrics metrics) {
		return chars * metrics.charWidth('n');
	}
}
