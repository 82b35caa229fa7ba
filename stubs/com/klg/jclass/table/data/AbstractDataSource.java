/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table.data;

import com.klg.jclass.table.JCTableDataEvent;
import com.klg.jclass.table.TableDataModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Base of the data sources: subclasses give the values, this class tells the tables that show the
 * source when they change.
 */
public abstract class AbstractDataSource implements TableDataModel {

	private final List<Consumer<JCTableDataEvent>> listeners = new CopyOnWriteArrayList<>();

	/** Registers a table (or anyone else) to be told of changes. */
	public void addTableDataListener(Consumer<JCTableDataEvent> listener) {
		listeners.add(listener);
	}

	public void removeTableDataListener(Consumer<JCTableDataEvent> listener) {
		listeners.remove(listener);
	}

	public void fireTableDataEvent(JCTableDataEvent event) {
		for (Consumer<JCTableDataEvent> listener : listeners) {
			listener.accept(event);
		}
	}

	public void fireDataReset() {
		fireTableDataEvent(new JCTableDataEvent(this, -1, -1, 0, 0, JCTableDataEvent.RESET));
	}

	public void fireNumRowsChanged() {
		fireTableDataEvent(new JCTableDataEvent(this, -1, -1, getNumRows(), 0, JCTableDataEvent.NUM_ROWS));
	}

	public void fireRowsAdded(int row, int count) {
		fireTableDataEvent(new JCTableDataEvent(this, row, -1, count, 0, JCTableDataEvent.ADD_ROW));
	}

	public void fireRowChanged(int row) {
		fireTableDataEvent(new JCTableDataEvent(this, row, -1, 1, 0, JCTableDataEvent.CHANGE_ROW));
	}

	public void fireColumnChanged(int column) {
		fireTableDataEvent(new JCTableDataEvent(this, -1, column, 0, 0, JCTableDataEvent.CHANGE_COLUMN));
	}

	public void fireValueChanged(int row, int column) {
		fireTableDataEvent(new JCTableDataEvent(this, row, column, 1, 0, JCTableDataEvent.CHANGE_VALUE));
	}
}
