/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

import com.klg.jclass.cell.JCCellRenderer;

import java.awt.Color;

import javax.swing.SwingConstants;

/**
 * How cells look: renderer, background, alignment and which sides get a line. A table holds one
 * style for its cells and one for its labels, shared by every cell without a style of its own;
 * JCTable.getUniqueCellStyle gives a copy to change and set on some cells.
 */
public class CellStyleModel {

	/** Border sides, added together: the line on the left, at the bottom, at the top, on the right. */
	static final int LEFT = 1;
	static final int BOTTOM = 2;
	static final int TOP = 4;
	static final int RIGHT = 8;

	private JCCellRenderer cellRenderer;
	private Color background;
	private int horizontalAlignment = SwingConstants.LEADING;
	private int cellBorderSides = LEFT | BOTTOM | TOP | RIGHT;
	private boolean editable;
	private boolean traversable = true;

	CellStyleModel() {
	}

	CellStyleModel(CellStyleModel other) {
		cellRenderer = other.cellRenderer;
		background = other.background;
		horizontalAlignment = other.horizontalAlignment;
		cellBorderSides = other.cellBorderSides;
		editable = other.editable;
		traversable = other.traversable;
	}

	public JCCellRenderer getCellRenderer() {
		return cellRenderer;
	}

	public void setCellRenderer(JCCellRenderer renderer) {
		cellRenderer = renderer;
	}

	Color getBackground() {
		return background;
	}

	public void setBackground(Color color) {
		background = color;
	}

	int getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public void setHorizontalAlignment(int alignment) {
		horizontalAlignment = alignment;
	}

	int getCellBorderSides() {
		return cellBorderSides;
	}

	public void setCellBorderSides(int sides) {
		cellBorderSides = sides;
	}

	/** Kept with the style; the tables here show their values and edit none. */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** Kept with the style; keyboard traversal between cells is Swing's. */
	public void setTraversable(boolean traversable) {
		this.traversable = traversable;
	}
}
