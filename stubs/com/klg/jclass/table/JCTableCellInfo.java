/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

import com.klg.jclass.cell.JCCellInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.UIManager;

/** A table cell as its renderer sees it: table, view row and column (-1 for labels), and style. */
public class JCTableCellInfo implements JCCellInfo {

	private JCTable table;
	private int row;
	private int column;
	private CellStyleModel style;

	public JCTableCellInfo() {
	}

	public void initialize(JCTable table, Object value, int row, int column, CellStyleModel style) {
		this.table = table;
		this.row = row;
		this.column = column;
		this.style = style;
	}

	public JCTable getTable() {
		return table;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	private boolean isLabel() {
		return row == -1 || column == -1;
	}

	public Font getFont() {
		return table.getFont();
	}

	public Color getBackground() {
		if (style.getBackground() != null) {
			return style.getBackground();
		}
		return UIManager.getColor(isLabel() ? "TableHeader.background" : "Table.background");
	}

	public Color getForeground() {
		return UIManager.getColor(isLabel() ? "TableHeader.foreground" : "Table.foreground");
	}

	public Color getSelectedBackground() {
		return UIManager.getColor("Table.selectionBackground");
	}

	public Color getSelectedForeground() {
		return UIManager.getColor("Table.selectionForeground");
	}

	public int getHorizontalAlignment() {
		return style.getHorizontalAlignment();
	}

	/** One pixel on each side that the style draws a line on. */
	public Insets getBorderInsets() {
		int sides = style.getCellBorderSides();
		return new Insets((sides & CellStyleModel.TOP) != 0 ? 1 : 0, (sides & CellStyleModel.LEFT) != 0 ? 1 : 0,
				(sides & CellStyleModel.BOTTOM) != 0 ? 1 : 0, (sides & CellStyleModel.RIGHT) != 0 ? 1 : 0);
	}

	/** The space between the lines and the value. */
	public Insets getMarginInsets() {
		return new Insets(1, 3, 1, 3);
	}
}
