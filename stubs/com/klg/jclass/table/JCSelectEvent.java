/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/**
 * A selection step on a table. The action is the selection model's state: 0 a new selection, 1 a
 * cell or row added or removed, 2 the selection extended, 4 the mouse released (the step is done).
 */
public class JCSelectEvent extends java.util.EventObject {

	final int type;
	private final int startRow;
	final int startColumn;
	private final int endRow;
	final int endColumn;
	private final int action;
	private boolean cancelled;

	public JCSelectEvent(Object source, int type, int startRow, int startColumn, int endRow,
			int endColumn, int action) {
		super(source);
		this.type = type;
		this.startRow = startRow;
		this.startColumn = startColumn;
		this.endRow = endRow;
		this.endColumn = endColumn;
		this.action = action;
	}

	public int getAction() {
		return action;
	}

	public int getStartRow() {
		return startRow;
	}

	public int getEndRow() {
		return endRow;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
