/*
 * A mouse listener on a table header that resorts a TableSorter by the clicked column. Before
 * sorting, each single click over a column unticks the model's check box and clears the selection
 * of the heat map table the model refers to. install must run before any clicks arrive, because it
 * sets the sorter and table that mouseClicked reads.
 */
package com.ibm.tpc.gui.optimizer.heatmap;

import com.ibm.tpc.gui.optimizer.OptimizerReportCreateOrEdit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class TableHeaderSorter extends MouseAdapter {
	private TableSorter sorter;

	private JTable table;

	/**
	 * One flag serves all columns: the first click sorts ascending, and each later click on any
	 * column flips the order, so switching columns does not reset it.
	 */
	private boolean ascending = false;

	public void install(TableSorter sorter, JTable table) {
		this.sorter = sorter;
		this.table = table;

		JTableHeader tableHeader = table.getTableHeader();
		tableHeader.addMouseListener(this);
	}

	public void mouseClicked(MouseEvent mouseEvent) {

		TableColumnModel columnModel = table.getColumnModel();

		// Maps the click's x position to a view column and then to a model column. A click past
		// the last column gives -1 and is ignored.
		int viewColumn = columnModel.getColumnIndexAtX(mouseEvent.getX());

		int column = table.convertColumnIndexToModel(viewColumn);

		if (mouseEvent.getClickCount() == 1 && column != -1) {

			// Casts the table's model to TableMap, so any other model type throws
			// ClassCastException. Both branches do the same work for the two heat map table types,
			// and only when both the check box and the table are non-null.
			if (((TableMap) table.getModel()).getHmTable() instanceof HeatTable) {
				
				HeatTable hmTable = (HeatTable) ((TableMap) table.getModel()).getHmTable();
				JCheckBox cb = ((TableMap) table.getModel()).getCheckBox();
				if (cb != null && hmTable != null) {
					cb.setSelected(false);
					hmTable.getTableSelectionModel().clearSelection();
				}
			} else if (((TableMap) table.getModel()).getHmTable() instanceof OptimizerReportCreateOrEdit.OptimizerCreateOrEditHeatMapTable) {
				OptimizerReportCreateOrEdit.OptimizerCreateOrEditHeatMapTable hmTable = (OptimizerReportCreateOrEdit.OptimizerCreateOrEditHeatMapTable) ((TableMap) table.getModel()).getHmTable();
				JCheckBox cb = ((TableMap) table.getModel()).getCheckBox();
				if (cb != null && hmTable != null) {
					cb.setSelected(false);
					hmTable.getTableSelectionModel().clearSelection();
				}
			}

			ascending = !ascending;

			sorter.sortByColumn(column, ascending);
		}
	}

}
