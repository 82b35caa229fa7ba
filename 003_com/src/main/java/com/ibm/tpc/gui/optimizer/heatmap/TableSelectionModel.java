package com.ibm.tpc.gui.optimizer.heatmap;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The cells selected in a table, one by one rather than by rows and columns;
 * columns are those of the model. A change of the table's data or model clears
 * the selection.
 */
public class TableSelectionModel implements PropertyChangeListener, TableModelListener {

	private HashSet<Long> selected = new HashSet<Long>();

	private int columns = 0;

	private Vector<TableSelectionListener> listeners = new Vector<TableSelectionListener>();

	/** The number of columns of the table. */
	public void setColumns(int columns) {
		this.columns = columns;
		// Any change of the column count clears the selection. Listeners hear of it only if cells
		// were selected.
		clearSelection();
	}

	private static Long key(int row, int column) {
		// Row in the high 32 bits, column in the low 32. The mask stops a negative column from
		// filling the high bits with ones. Row 2, column 5 gives 0x0000000200000005.
		return Long.valueOf(((long) row << 32) | (column & 0xffffffffL));
	}

	public boolean isSelected(int row, int column) {
		return selected.contains(key(row, column));
	}

	public void addSelection(int row, int column) {
		// Listeners are told only when the cell was not already selected.
		if (selected.add(key(row, column)))
			fireValueChanged();
	}

	public void removeSelection(int row, int column) {
		// Listeners are told only when the cell was selected.
		if (selected.remove(key(row, column)))
			fireValueChanged();
	}

	/** Selects this cell alone. */
	public void setSelection(int row, int column) {
		selected.clear();
		selected.add(key(row, column));
		// This fires even when this cell was already the only one selected.
		fireValueChanged();
	}

	public void clearSelection() {
		// An empty selection fires nothing.
		if (selected.isEmpty())
			return;
		selected.clear();
		fireValueChanged();
	}

	public void addTableSelectionListener(TableSelectionListener listener) {
		listeners.add(listener);
	}

	public void removeTableSelectionListener(TableSelectionListener listener) {
		listeners.remove(listener);
	}

	private void fireValueChanged() {
		TableSelectionEvent event = new TableSelectionEvent(this);
		// The size is read on each pass, so a listener added while firing is called in the same
		// pass.
		for (int i = 0; i < listeners.size(); i++)
			listeners.get(i).valueChanged(event);
	}

	/** The table took another model. */
	public void propertyChange(PropertyChangeEvent evt) {
		// Other property changes of the table leave the selection alone.
		if ("model".equals(evt.getPropertyName()))
			clearSelection();
	}

	public void tableChanged(TableModelEvent e) {
		clearSelection();
	}
}
