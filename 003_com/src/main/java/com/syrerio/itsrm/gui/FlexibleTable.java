package com.syrerio.itsrm.gui;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * This class implements a flexible JTable whose header supports
 * grouped multirow headers.
 */
public class FlexibleTable extends JTable {
	/**
	 * Columns are added to the most recently made group; this is null until makeNewColumnGroup is
	 * called.
	 */
	ColumnGroup currentGroup = null;
	
	public FlexibleTable(TableModel model) {
		super();
		// The model is set after super() so createDefaultTableHeader has already installed the
		// groupable header that addColumnGroup casts to.
		setModel(model);
	}
	
	protected JTableHeader createDefaultTableHeader() {
		return new GroupableTableHeader(columnModel);
	}

	// Adds a column group to the table header.
	public void addColumnGroup(ColumnGroup g) {
		((GroupableTableHeader)getTableHeader()).addColumnGroup(g);
	}

	// Call this method for each new group of columns.
	public void makeNewColumnGroup(String label) {
		currentGroup = new ColumnGroup(label);
		addColumnGroup(currentGroup);
	}
	
	// Call this method for all of the columns put into the current group
	public void addColumnToGroup(TableColumn col) {
		// Columns added before any group is made are silently not grouped.
		if (currentGroup != null)
			currentGroup.add(col);
	}
}
