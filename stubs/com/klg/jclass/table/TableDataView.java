/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/**
 * A table's view of its data source: the source's rows and columns in the order the table shows
 * them (after sorting and column moves). Indices of the view are view rows and columns; the maps
 * give the data row and column at each.
 */
public class TableDataView implements SortableDataViewModel {

	private final TableDataModel source;
	private int[] rowMap = new int[0];
	private int[] viewRows = new int[0];
	private int[] columnMap = new int[0];

	TableDataView(TableDataModel source) {
		this.source = source;
		sync();
	}

	/** Follows the source's size: a changed row or column count resets that map to the source's order. */
	void sync() {
		if (rowMap.length != source.getNumRows()) {
			setRowMap(identity(source.getNumRows()));
		}
		if (columnMap.length != source.getNumColumns()) {
			columnMap = identity(source.getNumColumns());
		}
	}

	private static int[] identity(int n) {
		int[] map = new int[n];
		for (int i = 0; i < n; i++) {
			map[i] = i;
		}
		return map;
	}

	public int getNumRows() {
		return rowMap.length;
	}

	public int getNumColumns() {
		return columnMap.length;
	}

	public Object getTableDataItem(int row, int column) {
		return source.getTableDataItem(rowMap[row], columnMap[column]);
	}

	public Object getTableRowLabel(int row) {
		return source.getTableRowLabel(rowMap[row]);
	}

	public Object getTableColumnLabel(int column) {
		return source.getTableColumnLabel(columnMap[column]);
	}

	public int[] getRowMap() {
		return rowMap.clone();
	}

	public void setRowMap(int[] map) {
		rowMap = map.clone();
		viewRows = new int[rowMap.length];
		java.util.Arrays.fill(viewRows, -1);
		for (int i = 0; i < rowMap.length; i++) {
			if (rowMap[i] >= 0 && rowMap[i] < viewRows.length) {
				viewRows[rowMap[i]] = i;
			}
		}
	}

	public int[] getColumnMap() {
		return columnMap.clone();
	}

	public int getDataRow(int viewRow) {
		return rowMap[viewRow];
	}

	public int getViewRow(int dataRow) {
		return viewRows[dataRow];
	}

	public int getDataColumn(int viewColumn) {
		return columnMap[viewColumn];
	}

	public int getViewColumn(int dataColumn) {
		for (int i = 0; i < columnMap.length; i++) {
			if (columnMap[i] == dataColumn) {
				return i;
			}
		}
		return -1;
	}

	/** Moves the column at view position from to view position to; the columns between shift over. */
	public void dragColumn(int from, int to) {
		if (from < 0 || from >= columnMap.length || to < 0 || to >= columnMap.length || from == to) {
			return;
		}
		int moved = columnMap[from];
		int step = from < to ? 1 : -1;
		for (int i = from; i != to; i += step) {
			columnMap[i] = columnMap[i + step];
		}
		columnMap[to] = moved;
	}

	/** Moves the row at view position from to view position to. */
	void dragRow(int from, int to) {
		if (from < 0 || from >= rowMap.length || to < 0 || to >= rowMap.length || from == to) {
			return;
		}
		int[] map = rowMap.clone();
		int moved = map[from];
		int step = from < to ? 1 : -1;
		for (int i = from; i != to; i += step) {
			map[i] = map[i + step];
		}
		map[to] = moved;
		setRowMap(map);
	}
}
