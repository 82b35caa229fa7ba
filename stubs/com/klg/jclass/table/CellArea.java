/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * One of the Swing tables a JCTable is drawn with: a group of rows (the column labels, the frozen
 * rows or the other rows) by a group of columns (the row labels, the frozen columns or the other
 * columns). Its type is 3 * column group + row group, with 0 for the other rows or columns, 1 for
 * the frozen ones and 2 for the labels: 6 is the row labels and 7 the frozen rows' labels.
 */
public class CellArea extends JTable {

	static final int OTHER = 0;
	static final int FROZEN = 1;
	static final int LABELS = 2;

	private final JCTable owner;
	private final int rowGroup;
	private final int columnGroup;
	private final int[] columns;

	CellArea(JCTable owner, int rowGroup, int columnGroup, int[] columns) {
		this.owner = owner;
		this.rowGroup = rowGroup;
		this.columnGroup = columnGroup;
		this.columns = columns;
		setTableHeader(null);
		setShowGrid(false);
		setIntercellSpacing(new Dimension(0, 0));
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setModel(new AbstractTableModel() {
			public int getRowCount() {
				return rowCount();
			}

			public int getColumnCount() {
				return CellArea.this.columns.length;
			}

			public Object getValueAt(int row, int column) {
				return CellArea.this.owner.valueAt(viewRow(row), viewColumn(column));
			}
		});
	}

	public int getType() {
		return 3 * columnGroup + rowGroup;
	}

	int rowCount() {
		int rows = owner.getNumRows();
		int frozen = Math.min(owner.getFrozenRows(), rows);
		return rowGroup == LABELS ? 1 : rowGroup == FROZEN ? frozen : rows - frozen;
	}

	int viewRow(int row) {
		return rowGroup == LABELS ? -1 : rowGroup == FROZEN ? row : row + Math.min(owner.getFrozenRows(), owner.getNumRows());
	}

	int viewColumn(int column) {
		return columns[column];
	}

	/** The area's row for a view row, or -1. */
	int areaRow(int viewRow) {
		int row = rowGroup == LABELS ? (viewRow == -1 ? 0 : -1) : viewRow - viewRow(0);
		return row >= 0 && row < rowCount() ? row : -1;
	}

	int areaColumn(int viewColumn) {
		for (int i = 0; i < columns.length; i++) {
			if (columns[i] == viewColumn) {
				return i;
			}
		}
		return -1;
	}

	public Font getFont() {
		return owner == null ? super.getFont() : owner.getFont();
	}

	public TableCellRenderer getCellRenderer(int row, int column) {
		return owner.cellRenderer;
	}

	public boolean isCellSelected(int row, int column) {
		return owner.isCellSelected(viewRow(row), viewColumn(column));
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	/** A cell of a spanned range is drawn over the whole part of the range in this area. */
	public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
		Rectangle rect = super.getCellRect(row, column, includeSpacing);
		if (owner == null || row < 0 || column < 0 || row >= getRowCount() || column >= getColumnCount()) {
			return rect;
		}
		JCCellRange span = owner.spanAt(viewRow(row), viewColumn(column));
		if (span != null) {
			for (int r = span.start_row; r <= span.end_row; r++) {
				for (int c = span.start_column; c <= span.end_column; c++) {
					int ar = areaRow(r);
					int ac = areaColumn(c);
					if (ar >= 0 && ac >= 0) {
						rect = rect.union(super.getCellRect(ar, ac, includeSpacing));
					}
				}
			}
		}
		return rect;
	}

	/** The main area shows the table's visible rows and columns; the scroll pane holds the rest. */
	public Dimension getPreferredScrollableViewportSize() {
		Dimension size = getPreferredSize();
		if (getType() != 0) {
			return size;
		}
		int visibleColumns = owner.visibleColumns();
		if (visibleColumns > 0 && visibleColumns < getColumnCount()) {
			size.width = 0;
			for (int i = 0; i < visibleColumns; i++) {
				size.width += getColumnModel().getColumn(i).getWidth();
			}
		}
		if (owner.visibleRows() > 0) {
			size.height = owner.visibleRows() * getRowHeight();
		}
		return size;
	}
}
