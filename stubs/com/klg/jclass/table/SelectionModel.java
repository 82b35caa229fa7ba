/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

import java.util.Collection;

/**
 * Which cells of a table are selected, as ranges of view rows and columns. The table hands each
 * mouse step to select: state 0 a plain press, 1 a press with Ctrl (add or remove), 2 a press with
 * Shift or a drag (extend), 4 the release.
 */
public interface SelectionModel {

	void setTable(JCTable table);

	int getSelectionPolicy();

	void setSelectionPolicy(int policy);

	boolean select(int state, int row, int column);

	boolean isSelected(int row, int column);

	/** The selected ranges, JCCellRange objects. */
	Collection getSelectedCells();

	void clearSelection();

	boolean setSelection(Collection ranges);

	boolean setRowSelection(int startRow, int endRow);

	boolean addRowSelection(int startRow, int endRow);

	boolean selectAll();
}
