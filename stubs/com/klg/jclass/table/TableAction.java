/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/**
 * A table action and the mouse gesture that starts it. Actions: 2 a click on a column label sorts
 * by that column (again on the same column, the other way), 3 dragging a column label moves the
 * column, 5 dragging a row label moves the row.
 */
public class TableAction {

	static final int COLUMN_SORT = 2;
	static final int COLUMN_DRAG = 3;
	static final int ROW_DRAG = 5;

	final MouseActionInitiator initiator;
	final int action;

	public TableAction(MouseActionInitiator initiator, int action) {
		this.initiator = initiator;
		this.action = action;
	}
}
