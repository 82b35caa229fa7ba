/*
 * Table UI for a tree table whose rows are nodes of a DefaultTreeTableModel. Its mouse handler
 * catches presses inside the expand/collapse range of a non-leaf row's "GROUP" cell. It toggles
 * that node's expansion, fires a model change, and skips base handling for both that press and the
 * next release. After normal painting, it recursively walks the non-leaf nodes reachable through
 * expanded parents and redraws the vertical grid lines from the GROUP column rightward in each
 * such row's background colour.
 */
package com.ibm.tpc.gui.topo.widget.plaf.basic;

import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellGroup;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BasicTreeTableUI extends BasicTableUI
{
	
	/**
	 * When true, collapsing a node fires fireTableDataChanged; otherwise fireTableDataChanged2 is
	 * used.
	 */
	private boolean clearSelect = false;

	public BasicTreeTableUI()
	{
		super();
	}
	
	public BasicTreeTableUI(boolean clearSelect)
	{
		this.clearSelect = clearSelect;
	}
	
	
	protected MouseInputListener createMouseInputListener()
	{
		return new BasicTreeTableUI.MouseInputHandler();
	}

	
	public class MouseInputHandler extends BasicTableUI.MouseInputHandler
	{

		/**
		 * Set by a press that toggled a node and cleared by the next release, so that release
		 * skips base handling.
		 */
		private boolean isMinusPlusClicked;
		
		
		public MouseInputHandler()
		{
			super();
		}
		
		
		public void mousePressed(MouseEvent e)
		{
			int rowIndex = table.rowAtPoint(e.getPoint());

			// Presses outside every row, and on leaf rows below, get only the default handling.
			if (rowIndex == -1) {
				super.mousePressed(e);
				return;
			}
			
			// get the node of the row
			DefaultTreeTableModel model = (DefaultTreeTableModel) table.getModel();
			// The visible row index is passed straight to the model's getChild to find the row's
			// node.
			DefaultTreeTableNode node = model.getChild(rowIndex);
			if (node.isLeaf()) {
				super.mousePressed(e);
				return;
			}

			// get the column index
			TableColumnModel columnModel = table.getColumnModel();
			int columnIndex = columnModel.getColumnIndexAtX(e.getX());
			// A press beyond all columns is dropped without any base handling.
			if (columnIndex == -1) {
				return;
			}

			TableColumn column = columnModel.getColumn(columnIndex);
			if (!"GROUP".equals(column.getIdentifier())){
				super.mousePressed(e);
				return;
			}
			
			// get the cell rect. we're only interested in the GROUP column,
			// which contains the tree grid.
			Rectangle r = table.getCellRect(rowIndex, columnIndex, true);
			// clickX is relative to the cell's left edge and is checked against the cell's
			// inclusive startX..endX range. Example: cell at x=100, click at 112, range 8..20
			// gives 12, which is in range, so the node toggles.
			int clickX = e.getX() - r.x;
			
			int modelIndex = column.getModelIndex();
			TreeTableCellGroup cell = (TreeTableCellGroup)node.getData(modelIndex);
			int startX = cell.getStartX();
			int endX = cell.getEndX();
			if (clickX >= startX && clickX <= endX){
				// Captured before toggling, so it records whether this press collapses the node.
				boolean collapsing = node.isExpanded();
				isMinusPlusClicked = true;
				node.setExpanded(!node.isExpanded());
				if(clearSelect && collapsing)
					model.fireTableDataChanged();
				else
					model.fireTableDataChanged2();
				// Returning here keeps the base handler from ever seeing this press.
				return;			
			}

			super.mousePressed(e);
		}

		
		public void mouseReleased(MouseEvent e)
		{
			if (isMinusPlusClicked){
				isMinusPlusClicked = false;
				return;
			}
		
			super.mouseReleased(e);
		}

	}
	

	
	// repaint the vertical grid lines right of the GROUP column
	// for expanded non-leaf rows
	public void paint(Graphics g, JComponent c)
	{
		// Grid lines are redrawn after super has painted the cells, so they cover the default
		// lines.
		super.paint(g, c);
		overwriteGrid(g, c);
	}
	
	protected void overwriteGrid(Graphics g, JComponent c)
	{
		if (table.getShowVerticalLines()){
			DefaultTreeTableModel model = (DefaultTreeTableModel)table.getModel();
			DefaultTreeTableNode root = (DefaultTreeTableNode)model.getRoot();
			overwriteGrid_helper(g, root);
		}
	}
	
	private void overwriteGrid_helper(Graphics g, DefaultTreeTableNode node)
	{
		// A missing GROUP column ends the walk; the lookup's IllegalArgumentException is the
		// not-found signal.
		DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
		int columnIndexGroup = -1;
		try{
			columnIndexGroup = columnModel.getColumnIndex("GROUP");
		} catch (IllegalArgumentException e){
			return;
		}

		if (!node.isLeaf()){
			int rowIndex = node.getRowIndex();
			if (rowIndex != -1){
				// Lines are drawn in the row's own background colour, selected or not, so they
				// blend into that row.
				boolean isRowSelected = table.isRowSelected(rowIndex);
				if (isRowSelected)
					g.setColor(table.getSelectionBackground());
				else 
					g.setColor(table.getBackground());
			
				// get the cell rect. we're only interested in the GROUP column,
				// which contains the tree grid.
				Rectangle r = table.getCellRect(rowIndex, columnIndexGroup, true);
				int x = r.x;
				int y = r.y;
				int h = r .height;
			
				// for each column, get the next cell's right edge x value and paint
				// the vertical line at that place
				for (int i=columnIndexGroup; i<columnModel.getColumnCount()-1; i++){
					TableColumn column = columnModel.getColumn(i);
					x += column.getWidth();
					g.drawLine(x-1, y, x-1, y + h - 2);
				}
			}

			// Only expanded nodes' children are visited, which matches the rows the table shows.
			if (node.isExpanded()){
				Enumeration enu = node.children();
				while (enu.hasMoreElements()){
					DefaultTreeTableNode child = (DefaultTreeTableNode)enu.nextElement();
					overwriteGrid_helper(g, child);
				}
			}
		}
	}
}
