/*
 * Makes the header sort the tree table when a column is clicked, and shows each column's header
 * value text as its tooltip. The constructor registers one mouse listener, which passes each click
 * to handleMouseClick; that finds the column under the pointer and hands it to JTreeTable.sort.
 */
package com.ibm.tpc.gui.topo.widget.treetable;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JTreeTableHeader extends JTableHeader
{
	protected ML_Header ml_header;

	public JTreeTableHeader(TableColumnModel columnModel)
	{
		super(columnModel);
		
		ml_header = new ML_Header();
		this.addMouseListener(ml_header);
		setUpdateTableInRealTime(true);
		setReorderingAllowed(true);
	}

	protected TableCellRenderer createDefaultRenderer()
	{
		return new DefaultTreeTableHeaderRenderer();
	}

	/**
	 * Returns the tooltip text for a particular column -- based simply on the text
	 * of the column's header value
	 */
	public String getToolTipText(MouseEvent e)
	{
		Point p = e.getPoint();
		int columnIndex = columnModel.getColumnIndexAtX(p.x);
		String s = null;

		if (columnIndex != -1)
		{
			TableColumn column = columnModel.getColumn(columnIndex);
			s = column.getHeaderValue().toString();
		}

		return s;
	}

	protected class ML_Header extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
			handleMouseClick(e);
		}
	}

	protected void handleMouseClick(MouseEvent e)
	{
		int columnIndex = columnModel.getColumnIndexAtX(e.getX());

		// getColumnIndexAtX returns -1 when the click lies beyond the last column, so such clicks
		// sort nothing.
		if (columnIndex == -1)
		{
			return;
		}

		TableColumn column = columnModel.getColumn(columnIndex);

		// The header must be attached to a JTreeTable, or this cast throws a ClassCastException.
		JTreeTable table = (JTreeTable) getTable();
		table.sort(column);
	}
}
