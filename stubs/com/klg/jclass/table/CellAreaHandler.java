/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/** A table's handling of its cell areas; it gives the renderer that repaints them. */
public class CellAreaHandler {

	private final CellAreaRenderer renderer;

	CellAreaHandler(JCTable table) {
		renderer = new CellAreaRenderer(table);
	}

	public CellAreaRenderer getCellAreaRenderer() {
		return renderer;
	}
}
