/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/** A sort of a table's rows: the data columns sorted by and the new row map of the view. */
public class JCSortEvent extends java.util.EventObject {

	private final int[] columns;
	private final int[] newRows;

	public JCSortEvent(Object source, int[] columns, int[] newRows) {
		super(source);
		this.columns = columns;
		this.newRows = newRows;
	}

	public int[] getColumns() {
		return columns;
	}

	/** newRows[viewRow] is the data row now shown at that view row. */
	public int[] getNewRows() {
		return newRows;
	}
}
