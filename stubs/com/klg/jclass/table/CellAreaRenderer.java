/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/** Repaints cells of a table after a change, such as the selection. */
public class CellAreaRenderer {

	private final JCTable table;

	CellAreaRenderer(JCTable table) {
		this.table = table;
	}

	public void repaintRange(JCCellRange range) {
		repaintRange(range.start_row, range.start_column, range.end_row, range.end_column);
	}

	public void repaintRange(int startRow, int startColumn, int endRow, int endColumn) {
		table.repaintCells(new JCCellRange(startRow, startColumn, endRow, endColumn));
	}
}
