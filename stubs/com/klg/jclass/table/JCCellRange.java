/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/** A rectangle of cells, both ends included. */
public class JCCellRange {

	public int start_row;
	public int start_column;
	public int end_row;
	public int end_column;

	public JCCellRange() {
	}

	public JCCellRange(int startRow, int startColumn, int endRow, int endColumn) {
		reshape(startRow, startColumn, endRow, endColumn);
	}

	public void reshape(int startRow, int startColumn, int endRow, int endColumn) {
		start_row = startRow;
		start_column = startColumn;
		end_row = endRow;
		end_column = endColumn;
	}

	/** Whether the cell lies in the range, whichever way round its ends are given. */
	boolean inRange(int row, int column) {
		return row >= Math.min(start_row, end_row) && row <= Math.max(start_row, end_row)
				&& column >= Math.min(start_column, end_column) && column <= Math.max(start_column, end_column);
	}

	public String toString() {
		return "JCCellRange[" + start_row + "," + start_column + " - " + end_row + "," + end_column + "]";
	}
}
