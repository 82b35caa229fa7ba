package com.ibm.tpc.gui.jobmanagement;

import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableCellRenderer;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Renders the log file column of the job table: the name of the log file,
 * with its whole path as the tooltip.
 */
public class LogFileCellRenderer extends DefaultTreeTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		Object path = value instanceof TreeTableCell ? ((TreeTableCell) value).getValue() : value;
		if (path == null || path.toString().trim().length() == 0) {
			setText("");
			setToolTipText(null);
			return this;
		}
		String text = path.toString().trim();
		// Both separators are looked for, so "C:\logs\job.log" shows "job.log". With neither
		// present, lastIndexOf gives -1 and the whole text shows.
		setText(text.substring(Math.max(text.lastIndexOf('/'), text.lastIndexOf('\\')) + 1));
		setToolTipText(text);
		return this;
	}
}
