/*
 * Renders tree-table cells in a Swing table, tinting each unselected row by the cell's change
 * status and marking changed or group cells with bold font, icons and highlight borders.
 * getTableCellRendererComponent picks selection or status colors and the focus border, then calls
 * setValue, which applies icon, border, font and modified-cell background from the cell; for a
 * TreeTableCell value that border replaces the focus border.
 */
package com.ibm.tpc.gui.topo.widget.treetable;

import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.widget.TopoResource;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class DefaultTreeTableCellRenderer extends DefaultTableCellRenderer {
	protected Color unselectedForeground;
	/**
	 * Persists between calls: a null cell keeps the status color left by the previously rendered
	 * cell.
	 */
	protected Color unselectedBackground;

	public DefaultTreeTableCellRenderer() {
		setHorizontalAlignment(LEFT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// A null value passes this cast; any other non-TreeTableCell value throws
		// ClassCastException.
		TreeTableCell cell = (TreeTableCell) value;

		if(isSelected) {
			super.setForeground(table.getSelectionForeground());
			super.setBackground(table.getSelectionBackground());
		} 
		else {
			
			if(null != cell) {
				
				Integer mode = cell.getMode();
				// A null or unmatched mode falls through to COLOR_BACKGROUND, e.g. STATUS_ADDED
				// gives COLOR_ADDED_VERSION.
				if(GraphModelConstant.STATUS_ADDED.equals(mode)) 
					unselectedBackground = TopoResource.COLOR_ADDED_VERSION;
				else if(GraphModelConstant.STATUS_REMOVED.equals(mode)) 
					unselectedBackground = TopoResource.COLOR_REMOVED_VERSION;
				else if(GraphModelConstant.STATUS_MODIFIED.equals(mode)) 
					unselectedBackground = TopoResource.COLOR_MODIFIED_VERSION;
				else if(GraphModelConstant.STATUS_INEXISTENT.equals(mode)) 
					unselectedBackground = TopoResource.COLOR_INEXISTENT_VERSION;
				else if(GraphModelConstant.STATUS_NORMAL.equals(mode)) 
					unselectedBackground = TopoResource.COLOR_NORMAL_VERSION;
				else 
					unselectedBackground = TopoResource.COLOR_BACKGROUND;
			}
			
			super.setForeground( unselectedForeground != null ? unselectedForeground : table.getForeground() );
			super.setBackground( unselectedBackground != null ? unselectedBackground : table.getBackground() );
		}

		if (hasFocus) {
			setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			
			// Focus colors override status colors only on editable cells.
			if (table.isCellEditable(row, column)) {
				super.setForeground(UIManager.getColor("Table.focusCellForeground"));
				super.setBackground(UIManager.getColor("Table.focusCellBackground"));
			}
		}
		else {
			setBorder(noFocusBorder);
		}

		setValue(value);

		return this;
	}

	public void setValue(Object value) {
		if (value instanceof TreeTableCell) {
			TreeTableCell cell = (TreeTableCell) value;
			setIcon(cell.getIcon());
			
			if(cell.isHighlighted()) {
				setBorder(TopoResource.BORDER_TABLECELL_HIGHLIGHTED);
			}
			else {
				setBorder(null);
			}

			// Plain cells turn bold when changed; group cells turn bold when their node has
			// children, otherwise they follow the plain-cell rule.
			if(!(cell instanceof TreeTableCellGroup)) {
				
				if(cell.hasChanged()) 
				{
					setFont(TopoResource.FONT_BOLD);
					if(GraphModelConstant.STATUS_MODIFIED.equals(cell.getMode()))
						setBackground(TopoResource.COLOR_MODIFIED_CELL);
				}
				else {
					setFont(TopoResource.FONT_PLAIN);
				}
			}
			else {
				DefaultTreeTableNode node = ((TreeTableCellGroup)cell).getNode();
				boolean isGroup = !node.isLeaf();
				if(isGroup) {
					setFont(TopoResource.FONT_BOLD);
				}
				else {
					if(cell.hasChanged()) {
						setFont(TopoResource.FONT_BOLD);
						if(GraphModelConstant.STATUS_MODIFIED.equals(cell.getMode()))
							setBackground(TopoResource.COLOR_MODIFIED_CELL);
					}
					else
						setFont(TopoResource.FONT_PLAIN);
				}
				
			}
			// The cell itself is passed, so DefaultTableCellRenderer shows its toString text.
			super.setValue(cell);
		}
		else {
			setIcon(null);
			super.setValue(value);
		}
		
	}
}
