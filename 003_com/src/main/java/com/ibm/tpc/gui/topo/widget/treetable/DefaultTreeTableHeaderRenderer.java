package com.ibm.tpc.gui.topo.widget.treetable;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Renders a column header of a tree table: its label, and the sort icon of a
 * sorted column ({@link TreeTableHeaderValue}).
 */
public class DefaultTreeTableHeaderRenderer extends DefaultTableCellRenderer
{
	public DefaultTreeTableHeaderRenderer()
	{
		setHorizontalAlignment(SwingConstants.CENTER);
		setHorizontalTextPosition(SwingConstants.LEADING);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		// Without a table or header, the colours and font of the previous call stay.
		if (table != null)
		{
			JTableHeader header = table.getTableHeader();
			if (header != null)
			{
				setForeground(header.getForeground());
				setBackground(header.getBackground());
				setFont(header.getFont());
			}
		}
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		if (value instanceof TreeTableHeaderValue)
		{
			TreeTableHeaderValue headerValue = (TreeTableHeaderValue) value;
			setText(headerValue.toString());
			// Only header values carry a sort icon. Other values clear it, so a reused renderer
			// shows no stale icon.
			setIcon(headerValue.getSortingIcon());
		}
		else
		{
			setText(value == null ? "" : value.toString());
			setIcon(null);
		}
		return this;
	}
}
