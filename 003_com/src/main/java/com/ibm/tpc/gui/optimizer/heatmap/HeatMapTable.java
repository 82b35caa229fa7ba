/*
 * Builds a sortable JTable from a list of HeatMapCell objects. TableSortModel turns the cells into
 * text rows, TableSorter wraps that model, and TableHeaderSorter resorts on header clicks. Auto
 * resize is off so that the minimum widths set per column hold.
 */
package com.ibm.tpc.gui.optimizer.heatmap;

import java.util.List;

import javax.swing.JTable;

public class HeatMapTable {
	private JTable hmt;

	public HeatMapTable(List hmc) {

		TableSortModel tsModel = new TableSortModel();
		tsModel.uiDefaultsUpdate(hmc);

		TableSorter sorter = new TableSorter(tsModel);

		hmt = new JTable(sorter);

		TableHeaderSorter thSorter = new TableHeaderSorter();

		thSorter.install(sorter, hmt);

		hmt.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Indexes 0 to 6 follow TableSortModel's seven columns: the pool name, then six
		// utilization columns.
		hmt.getColumnModel().getColumn(0).setMinWidth(50);
		hmt.getColumnModel().getColumn(1).setMinWidth(30);
		hmt.getColumnModel().getColumn(2).setMinWidth(30);
		hmt.getColumnModel().getColumn(3).setMinWidth(30);
		hmt.getColumnModel().getColumn(4).setMinWidth(30);
		hmt.getColumnModel().getColumn(5).setMinWidth(50);
		hmt.getColumnModel().getColumn(6).setMinWidth(50);

	}

	public JTable getTable() {
		return this.hmt;
	}

}
