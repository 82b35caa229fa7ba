/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Sorts the rows of a table's view by the values of data columns. The data stays as it is: the view's
 * row map is rearranged. Frozen rows (headings, totals) keep their places unless a row range is
 * given. The table records the first column and its direction, and tells its sort listeners.
 */
public class Sort {

	public static final int ASCENDING = 0;
	public static final int DESCENDING = 1;

	public static boolean sortByColumn(JCTable table, int column, int direction,
			TableDataComparator comparator) {
		return sortByColumn(table, new int[] { column }, new int[] { direction }, comparator);
	}

	public static boolean sortByColumn(JCTable table, int column, int direction, int startRow,
			int endRow, TableDataComparator comparator) {
		return sortByColumn(table, new int[] { column }, new int[] { direction }, startRow, endRow,
				comparator);
	}

	public static boolean sortByColumn(JCTable table, int[] columns, int[] directions,
			TableDataComparator comparator) {
		return sortByColumn(table, columns, directions, table.getFrozenRows(), Integer.MAX_VALUE,
				comparator);
	}

	public static boolean sortByColumn(JCTable table, int[] columns, int[] directions, int startRow,
			int endRow, TableDataComparator comparator) {
		TableDataView view = table.getDataView();
		if (view == null || columns.length == 0) {
			return false;
		}
		TableDataModel data = table.getDataSource();
		int[] map = view.getRowMap();
		int start = Math.max(0, startRow);
		int end = Math.min(endRow, map.length - 1);
		Comparator<Object> values = comparator != null ? comparator : new TableDataComparator();
		Integer[] rows = new Integer[Math.max(0, end - start + 1)];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = map[start + i];
		}
		// a stable sort, so rows equal in every key keep their order
		Arrays.sort(rows, (a, b) -> {
			for (int k = 0; k < columns.length; k++) {
				int c = values.compare(data.getTableDataItem(a, columns[k]),
						data.getTableDataItem(b, columns[k]));
				if (c != 0) {
					return directions[k] == DESCENDING ? -c : c;
				}
			}
			return 0;
		});
		for (int i = 0; i < rows.length; i++) {
			map[start + i] = rows[i];
		}
		view.setRowMap(map);
		table.sort_column = columns[0];
		table.sort_direction = directions[0];
		table.sorted(new JCSortEvent(table, columns, map.clone()));
		return rows.length > 1;
	}
}
