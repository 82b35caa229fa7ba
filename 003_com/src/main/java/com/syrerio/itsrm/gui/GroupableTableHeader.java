package com.syrerio.itsrm.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header with two rows: over each {@link ColumnGroup} its label,
 * spanning the group's columns, and under it the labels of the columns. A
 * column outside every group has its label over both rows.
 */
public class GroupableTableHeader extends JTableHeader {

	private Vector<ColumnGroup> groups = new Vector<ColumnGroup>();

	public GroupableTableHeader(TableColumnModel model) {
		super(model);
		// A later updateUI, such as on a look-and-feel change, replaces this UI with the default
		// one.
		setUI(new GroupableTableHeaderUI());
		// the groups are adjacent columns, so they stay in place
		setReorderingAllowed(false);
	}

	public void addColumnGroup(ColumnGroup group) {
		groups.add(group);
	}

	/** The group of a column, or null. */
	public ColumnGroup getColumnGroup(TableColumn column) {
		for (int i = 0; i < groups.size(); i++)
			if (groups.get(i).contains(column))
				return groups.get(i);
		return null;
	}

	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// Doubled only when there are groups; otherwise the header keeps one row.
		if (!groups.isEmpty())
			size.height *= 2;
		return size;
	}

	/** Paints the group labels and the column labels. */
	private class GroupableTableHeaderUI extends BasicTableHeaderUI {

		public void paint(Graphics g, JComponent c) {
			TableColumnModel model = getColumnModel();
			// The top half holds the group labels, the bottom half the column labels; an ungrouped
			// column uses the whole height.
			int half = getHeight() / 2;
			ColumnGroup painted = null;
			for (int col = 0; col < model.getColumnCount(); col++) {
				TableColumn column = model.getColumn(col);
				Rectangle cell = getHeaderRect(col);
				ColumnGroup group = getColumnGroup(column);
				if (group == null) {
					paintCell(g, column.getHeaderValue(), col, cell);
					continue;
				}
				// A group's label is painted once, at its first column, over the run of
				// consecutive columns in the group.
				if (group != painted) {
					painted = group;
					// The width is the sum of the run's columns: columns 80 and 120 wide give a
					// 200-pixel label.
					Rectangle span = new Rectangle(cell.x, cell.y, 0, half);
					for (int next = col; next < model.getColumnCount() && getColumnGroup(model.getColumn(next)) == group; next++)
						span.width += model.getColumn(next).getWidth();
					paintCell(g, group.getLabel(), col, span);
				}
				paintCell(g, column.getHeaderValue(), col, new Rectangle(cell.x, cell.y + half, cell.width, cell.height - half));
			}
		}

		private void paintCell(Graphics g, Object value, int col, Rectangle cell) {
			TableCellRenderer renderer = getDefaultRenderer();
			// Row -1 tells the renderer this is a header cell, neither selected nor focused.
			Component component = renderer.getTableCellRendererComponent(getTable(), value, false, false, -1, col);
			rendererPane.paintComponent(g, component, header, cell.x, cell.y, cell.width, cell.height, true);
		}
	}
}
