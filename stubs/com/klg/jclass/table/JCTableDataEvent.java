/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/**
 * A change in a table's data source, sent by the source to the tables that show it; a table shows
 * its source afresh on any change.
 */
public class JCTableDataEvent extends java.util.EventObject {

	/** Commands: one value, one whole row (callers use 2), rows added, a column, the row count, everything. */
	public static final int CHANGE_VALUE = 1;
	public static final int CHANGE_ROW = 2;
	public static final int ADD_ROW = 3;
	public static final int CHANGE_COLUMN = 4;
	public static final int NUM_ROWS = 5;
	public static final int RESET = 6;

	final int row;
	final int column;
	final int numAffected;
	final int destination;
	final int command;

	public JCTableDataEvent(Object source, int row, int column, int numAffected, int destination,
			int command) {
		super(source);
		this.row = row;
		this.column = column;
		this.numAffected = numAffected;
		this.destination = destination;
		this.command = command;
	}
}
