package com.ibm.tpc.gui.optimizer.heatmap;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * Shows the rows of a table model sorted by a column. Values that begin with a
 * number (such as "12.5%") sort by that number, before those that do not;
 * others sort as text.
 */
public class TableSorter extends TableMap {

	static final long serialVersionUID = 1L;

	/** The model row shown in each row. */
	private Integer[] indexes = new Integer[0];

	/**
	 * -1 means unsorted. Rows then show in model order.
	 */
	private int sortColumn = -1;

	private boolean ascending = true;

	public TableSorter(TableModel model) {
		setModel(model);
	}

	public void setModel(TableModel model) {
		super.setModel(model);
		reallocateIndexes();
	}

	private void reallocateIndexes() {
		// Rebuilt on every model change, since the row count may differ. The last column and
		// direction chosen are applied again.
		indexes = new Integer[model.getRowCount()];
		for (int i = 0; i < indexes.length; i++)
			indexes[i] = i;
		if (sortColumn >= 0)
			sort();
	}

	public void tableChanged(TableModelEvent e) {
		// The indexes must match the new row count before listeners read rows through getValueAt.
		reallocateIndexes();
		super.tableChanged(e);
	}

	public Object getValueAt(int row, int column) {
		// The view row is mapped to the model row. Rows past the indexes throw.
		return model.getValueAt(indexes[row], column);
	}

	public void setValueAt(Object value, int row, int column) {
		model.setValueAt(value, indexes[row], column);
	}

	public void sortByColumn(int column, boolean ascending) {
		this.sortColumn = column;
		this.ascending = ascending;
		sort();
		fireTableChanged(new TableModelEvent(this));
	}

	private void sort() {
		final int column = sortColumn;
		Arrays.sort(indexes, new Comparator<Integer>() {
			public int compare(Integer a, Integer b) {
				int result = compareValues(model.getValueAt(a, column), model.getValueAt(b, column));
				// Descending simply negates the ascending result.
				return ascending ? result : -result;
			}
		});
	}

	private static int compareValues(Object a, Object b) {
		if (a == null || b == null)
			return a == null ? (b == null ? 0 : -1) : 1;
		Double x = leadingNumber(a.toString());
		Double y = leadingNumber(b.toString());
		if (x != null && y != null)
			return x.compareTo(y);
		// A value with a leading number sorts before one without.
		if (x != null || y != null)
			return x != null ? -1 : 1;
		// Only values of the same class use their natural order. Mixed classes compare as text,
		// ignoring case.
		if (a instanceof Comparable && a.getClass() == b.getClass())
			return ((Comparable) a).compareTo(b);
		return a.toString().compareToIgnoreCase(b.toString());
	}

	private static Double leadingNumber(String text) {
		// " 12.5%" gives 12.5, "-3 GB" gives -3, "1e3" gives 1. ".5" and "abc" give null, since a
		// digit must come first.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*(-?\\d+(\\.\\d+)?)").matcher(text);
		return m.find() ? Double.valueOf(m.group(1)) : null;
	}
}
