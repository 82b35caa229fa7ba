/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/** A cell's view row and column; -1 is the label row or the label column. */
public class JCCellPosition {

	public int row;
	public int column;

	public JCCellPosition(int row, int column) {
		this.row = row;
		this.column = column;
	}
}
