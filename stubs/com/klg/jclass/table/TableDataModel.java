/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/** The data a JCTable shows: values by row and column, with row and column labels. */
public interface TableDataModel {

	Object getTableDataItem(int row, int column);

	int getNumRows();

	int getNumColumns();

	Object getTableRowLabel(int row);

	Object getTableColumnLabel(int column);
}
