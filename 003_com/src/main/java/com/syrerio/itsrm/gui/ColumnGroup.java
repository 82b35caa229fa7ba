package com.syrerio.itsrm.gui;

import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * A label over several adjacent columns of a table with a
 * {@link GroupableTableHeader}.
 */
public class ColumnGroup {

	private String label;

	/**
	 * Order here does not matter; the header spans the label over consecutive columns of the
	 * model, so a group's columns should be adjacent.
	 */
	private Vector<TableColumn> columns = new Vector<TableColumn>();

	public ColumnGroup(String label) {
		this.label = label;
	}

	/** Puts a column under this group's label. */
	public void add(TableColumn column) {
		columns.add(column);
	}

	public boolean contains(TableColumn column) {
		return columns.contains(column);
	}

	public String getLabel() {
		return label;
	}
}
