package com.ibm.tpc.gui.optimizer.heatmap;

import com.ibm.tpc.gui.optimizer.HeatMapTableModel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * The table of a heat map: its cells are selected one by one, in a
 * {@link TableSelectionModel}. A click selects a cell, a click with Ctrl adds
 * it to the selection or takes it out.
 */
public class HeatTable extends JTable {

	static final long serialVersionUID = 1L;

	protected TableSelectionModel tableSelectionModel;

	public HeatTable(HeatMapTableModel model) {
		super(model);
		// This is set after JTable's constructor has run, which is why isCellSelected allows a
		// null model.
		setTableSelectionModel(new TableSelectionModel());
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				int column = columnAtPoint(e.getPoint());
				// Only left clicks on a cell count, so a click below the last row gives -1 and is
				// ignored.
				if (!SwingUtilities.isLeftMouseButton(e) || row < 0 || column < 0)
					return;
				// The model column is kept, so moving columns keeps each selection on its data;
				// the row is used as the view gives it.
				column = convertColumnIndexToModel(column);
				if (!e.isControlDown())
					tableSelectionModel.setSelection(row, column);
				else if (tableSelectionModel.isSelected(row, column))
					tableSelectionModel.removeSelection(row, column);
				else
					tableSelectionModel.addSelection(row, column);
				// The whole table is repainted so that the cell just selected or cleared shows its
				// new look.
				repaint();
			}
		});
	}

	public boolean isCellSelected(int row, int column) {
		// The model is null while JTable's constructor runs, so nothing is selected then.
		return tableSelectionModel != null && tableSelectionModel.isSelected(row, convertColumnIndexToModel(column));
	}

	public void setTableSelectionModel(TableSelectionModel newModel) {
		if (newModel == null)
			throw new IllegalArgumentException("Cannot set a null TableSelectionModel");
		TableSelectionModel oldModel = tableSelectionModel;
		if (oldModel != null) {
			// The old model is unhooked so it no longer hears this table's changes.
			getModel().removeTableModelListener(oldModel);
			removePropertyChangeListener(oldModel);
		}
		tableSelectionModel = newModel;
		// The new model learns the column count at the time it is set.
		newModel.setColumns(getColumnModel().getColumnCount());
		getModel().addTableModelListener(newModel);
		addPropertyChangeListener(newModel);
		firePropertyChange("tableSelectionModel", oldModel, newModel);
	}

	public TableSelectionModel getTableSelectionModel() {
		return tableSelectionModel;
	}
}
