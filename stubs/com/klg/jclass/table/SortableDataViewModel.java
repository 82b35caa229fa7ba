/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/** A view of a data source whose rows and columns are shown in another order. */
public interface SortableDataViewModel extends TableDataModel {

	/** rowMap[viewRow] is the data row shown at that view row. */
	int[] getRowMap();

	void setRowMap(int[] rowMap);

	/** columnMap[viewColumn] is the data column shown at that view column. */
	int[] getColumnMap();
}
