package com.ibm.tpc.gui.optimizer.heatmap;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model that shows another model, passing its changes on; subclasses
 * change how its rows are seen. It also knows the heat map table whose pools
 * this table lists, and the "select all" box of that heat map, so that both
 * are cleared when the rows are reordered.
 */
public class TableMap extends AbstractTableModel implements TableModelListener {

	static final long serialVersionUID = 1L;

	protected TableModel model;

	private JTable hmTable;

	private JCheckBox checkBox;

	public TableModel getModel() {
		return model;
	}

	public void setModel(TableModel model) {
		// The old model is unhooked, or its changes would still be passed on.
		if (this.model != null)
			this.model.removeTableModelListener(this);
		this.model = model;
		// A null model throws here. getRowCount and getColumnCount allow no model, but only before
		// the first set.
		model.addTableModelListener(this);
	}

	/**
	 * Rows pass through unchanged here, so a subclass that reorders rows has to map them.
	 */
	public Object getValueAt(int row, int column) {
		return model.getValueAt(row, column);
	}

	public void setValueAt(Object value, int row, int column) {
		model.setValueAt(value, row, column);
	}

	public int getRowCount() {
		return model == null ? 0 : model.getRowCount();
	}

	public int getColumnCount() {
		return model == null ? 0 : model.getColumnCount();
	}

	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return model.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column) {
		return model.isCellEditable(row, column);
	}

	public void tableChanged(TableModelEvent e) {
		// The event is passed on as is, still carrying the inner model's row numbers.
		fireTableChanged(e);
	}

	public JTable getHmTable() {
		return hmTable;
	}

	public void setHmTable(JTable hmTable) {
		this.hmTable = hmTable;
	}

	public JCheckBox getCheckBox() {
		return checkBox;
	}

	public void setCheckBox(JCheckBox checkBox) {
		this.checkBox = checkBox;
	}
}
