/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table.data;

import java.util.Vector;

/** A data source over vectors: one vector of values per row, and vectors of row and column labels. */
public class JCVectorDataSource extends AbstractDataSource {

	private final int numRows;
	private final int numColumns;
	private final Vector rowLabels;
	private final Vector columnLabels;
	private final Vector data;

	public JCVectorDataSource(int numRows, int numColumns, Vector rowLabels, Vector columnLabels,
			Vector data) {
		this.numRows = numRows;
		this.numColumns = numColumns;
		this.rowLabels = rowLabels;
		this.columnLabels = columnLabels;
		this.data = data;
	}

	public int getNumRows() {
		return numRows;
	}

	public int getNumColumns() {
		return numColumns;
	}

	public Object getTableDataItem(int row, int column) {
		Vector values = row < data.size() ? (Vector) data.get(row) : null;
		return values != null && column < values.size() ? values.get(column) : null;
	}

	public Object getTableRowLabel(int row) {
		return rowLabels != null && row < rowLabels.size() ? rowLabels.get(row) : null;
	}

	public Object getTableColumnLabel(int column) {
		return columnLabels != null && column < columnLabels.size() ? columnLabels.get(column) : null;
	}
}
