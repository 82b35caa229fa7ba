/*
 * Tracks the selected rows of a TJCTable as a bitmap, one bit per row and 32 rows per int, and
 * answers JClass SelectionModel calls in terms of rows only: cell ranges use their rows, and
 * column requests select every row. Mouse calls reach select, which replaces, toggles or extends
 * the selection. Each change passes through changeRange, which asks the table's mouseListener row
 * by row and changes only accepted runs via changeBits and a repaint. lastSelectedRow anchors
 * extension, and mouseDown swallows calls until a state 4 arrives.
 */
package com.syrerio.itsrm.gui;

import com.klg.jclass.table.CellAreaRenderer;
import com.klg.jclass.table.JCCellRange;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.SelectionModel;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RowSelectionModel implements SelectionModel {
	private TJCTable table;
	private int selectionPolicy = 3;
	private int bitmap[];
	private int allocd;
	private boolean mouseDown;
	private int lastSelectedRow;
	private int clickedColumn;

	/**
	 * Grows the bitmap so index is valid: enough ints for the row count, e.g. 70 rows give
	 * (70+31)>>5 = 3, or index+1 if larger; old bits are copied and allocd keeps the length.
	 */
	private void checkAlloc(int index) {
		if (allocd > index) {
			return;
		}

		//	One bit per row; one int stores 32 bits; add 31 and divide by
		//	32 to get total number required.
		int needed;

		needed = (table.getNumRows() + 31) >> 5;
		if (needed <= index) {
			needed = index + 1;
		}

		int newBitmap[] = new int[needed];
		if (bitmap != null) {
			System.arraycopy(bitmap, 0, newBitmap, 0, bitmap.length);
		}
		bitmap = newBitmap;
		allocd = needed;
	}

	//	Sets or clears entry in bitmap; does not check for alloc
	//  problems.
	private void maskOut(int index, int mask, boolean isSet) {
		if (isSet) {
			bitmap[index] = bitmap[index] | mask;
		} else {
			bitmap[index] = bitmap[index] & ~mask;
		}
	}

	//	Sets or clears entries in bitmap; does check for alloc problems.
	private void changeBits(int lowRow, int highRow, boolean isSet) {
		int lowIndex;
		int lowMask;

		lowIndex = lowRow >> 5;
		lowRow = lowRow & 0x1f;
		// lowMask has every bit from the low row's bit up to bit 31 set.
		lowMask = -(1 << lowRow);

		//	Need to calculate mask so that it includes
		//	the given bit.
		int highIndex;
		int highMask;

		highIndex = highRow >> 5;
		highRow = highRow & 0x1f;
		highMask = 1 << highRow;
		highMask = highMask + (highMask - 1); // Set all lower bits.

		checkAlloc(highIndex);

		int delta = highIndex - lowIndex;

		if (delta < 0) {
			return;
		}

		if (delta == 0) {
			// Same word: XOR with ~lowMask drops bits below the low row, e.g. rows 3..5 give
			// 0b111111 ^ 0b111 = 0b111000.
			highMask = highMask ^ ~lowMask;
		}

		maskOut(highIndex, highMask, isSet);

		if (delta > 0) {
			maskOut(lowIndex, lowMask, isSet);
			if (delta > 1) {
				if (isSet) {
					highMask = -1;
				} else {
					highMask = 0;
				}
				// Words strictly between the end words are filled whole, e.g. rows 30..70 set bits
				// 30-31 of word 0, all of word 1 and bits 0-6 of word 2.
				java.util.Arrays.fill(bitmap, lowIndex + 1, highIndex, highMask);
			}
		}
	}

	public RowSelectionModel(TJCTable pTable) {
		super();
		table = pTable;
		mouseDown = false;
		bitmap = null;
		allocd = 0;
		lastSelectedRow = -999;
	}

	public void cleanup() {
	}

	public JCTable getTable() {
		return table;
	}

	public void setTable(JCTable pTable) {
		TJCTable t = (TJCTable)pTable;
		table = t;
		// Dropping the bitmap clears the selection without repainting or notifying the listener.
		bitmap = null;
		allocd = 0;
	}

	public int getSelectionPolicy() {
		return selectionPolicy;
	}

	//	Only policies 1 and 3 are accepted; other values are ignored.
	public void setSelectionPolicy(int policy) {
		if (policy == 1 || policy == 3) {
			selectionPolicy = policy;
		}
	}

	private void changeRangePrimitive(int lowRow, int highRow, boolean selected, CellAreaRenderer renderer) {

		// Under policy 1, adding is refused once anything is selected; clearing still goes
		// through.
		if (selected && getSelectionPolicy() == 1 && anySelected() == true) {
			return;
		}

		changeBits(lowRow, highRow, selected);
		renderer.repaintRange(lowRow, -1, highRow, Integer.MAX_VALUE);
	}

	private boolean changeRange(int lowRow, int highRow, boolean selected) {

		// Integer.MAX_VALUE as the high row means every row; a negative bound after that, as with
		// an empty table, returns true with nothing changed.
		if (highRow == Integer.MAX_VALUE) {
			lowRow = 0;
			highRow = table.getNumRows() - 1;
		}

		if (highRow < 0 || lowRow < 0) {
			return true;
		}

		CellAreaRenderer renderer = table.getCellAreaHandler().getCellAreaRenderer();
		TJCTableMouseInterface listener = table.mouseListener;
		int curRow;
		int beginRow;
		int level;
		boolean changed = false;

		// Only rows accepted by the mouse listener are changed; each run of
		// consecutive accepted rows is changed as one range.
		beginRow = -1;
		for (curRow = lowRow; curRow <= highRow; curRow++) {
			level = listener.select(curRow, clickedColumn) ? 0 : 1;
			// True when the row's acceptance differs from whether a run is open: an accepted row
			// opens a run, and a refused row closes it at the row before; e.g. rows 2..6 with row
			// 4 refused give ranges 2-3 and 5-6.
			if (level == 0 == (beginRow < 0)) {
				if (beginRow < 0) {
					beginRow = curRow;
					changed = true;
				} else {
					changeRangePrimitive(beginRow, curRow - 1, selected, renderer);
					beginRow = -1;
				}
			}
		}
		if (beginRow >= 0) {
			changeRangePrimitive(beginRow, highRow, selected, renderer);
		}

		// The result only says some row was accepted, even if policy 1 then refused the change.
		return changed;
	}

	public boolean addRowSelection(int lowRow, int highRow) {
		if ((getSelectionPolicy() == 1) && anySelected()) {
			return false;
		}
		return changeRange(lowRow, highRow, true);
	}

	public boolean addSelection(int startRow, int startColumn, int endRow, int endColumn) {
		return addRowSelection(startRow, endRow);
	}

	public boolean addSelection(JCCellRange range) {
		return addRowSelection(range.start_row, range.end_row);
	}

	public boolean selectAll() {
		boolean ret = addRowSelection(-1, Integer.MAX_VALUE);
		table.mouseListener.selectionChanged(anySelected());
		return ret;
	}

	public boolean addColumnSelection(int lowColumn, int highColumn) {
		return selectAll();
	}

	public boolean setColumnSelection(int lowColumn, int highColumn) {
		return selectAll();
	}

	private void clearSelection(boolean notifyListener) {
		CellAreaRenderer renderer = table.getCellAreaHandler().getCellAreaRenderer();
		// Ranges are collected before the bits are cleared so exactly the previously selected rows
		// get repainted.
		Collection coll = getSelectedCells();
		changeBits(0, table.getNumRows() - 1, false);

		Iterator iterator = coll.iterator();
		while (iterator.hasNext()) {
			renderer.repaintRange((JCCellRange)iterator.next());
		}

		lastSelectedRow = -999;

		if (notifyListener) {
			table.mouseListener.selectionChanged(false);
		}
	}

	public void clearSelection() {
		clearSelection(true);
	}

	public boolean setRowSelection(int lowRow, int highRow) {
		clearSelection(false);
		return addRowSelection(lowRow, highRow);
	}

	public boolean setSelection(int startRow, int startColumn, int endRow, int endColumn) {
		return setRowSelection(startRow, endRow);
	}

	public boolean setSelection(JCCellRange range) {
		return setRowSelection(range.start_row, range.end_row);
	}

	public boolean setSelection(Collection coll) {
		clearSelection(false);

		Iterator iterator = coll.iterator();
		while (iterator.hasNext()) {
			addSelection((JCCellRange)iterator.next());
		}
		return true;
	}

	public boolean extendSelection(int toRow, int toColumn) {
		int localLastSelected;

		// The row is clamped into the table. With no anchor only that row is added, and an anchor
		// after the target is swapped so the range runs low to high, e.g. anchor 8 and row 3 add
		// rows 3..8.
		if (toRow < 0) {
			toRow = 0;
		} else if (toRow == Integer.MAX_VALUE) {
			toRow = table.getNumRows() - 1;
		}

		localLastSelected = lastSelectedRow;
		if (localLastSelected == -999) {
			localLastSelected = toRow;
		} else if (localLastSelected > toRow) {
			localLastSelected = toRow;
			toRow = lastSelectedRow;
		}

		return changeRange(localLastSelected, toRow, true);
	}

	public boolean anySelected() {
		// Whole words below the last row's word are checked, then only bits 0 to the last row in
		// its word, so bits past the row count are ignored; e.g. 40 rows check word 0 fully and
		// bits 0-7 of word 1.
		int x = table.getNumRows();
		if (x <= 0) {
			return false;
		}

		x--;
		int entries = x >> 5;
		checkAlloc(entries);

		// Get all bits down to zero;
		int savedEntries = entries;
		while (entries > 0) {
			entries--;
			if (bitmap[entries] != 0) {
				return true;
			}
		}

		// And also get bits in zero index up to row number.
		x &= 0x1f;

		int mask = 1 << x;
		mask += (mask - 1);

		return (bitmap[savedEntries] & mask) != 0;
	}

	public boolean isSelected(int row, int column) {
		if (bitmap == null) {
			return false;
		}

		// The column is ignored; rows past the allocated bitmap read as unselected through the
		// caught exception.
		int index = row >> 5;
		row &= 0x1f;
		int mask = 1 << row;

		boolean result = false;
		try {
			result = ((bitmap[index] & mask) != 0);
		} catch (ArrayIndexOutOfBoundsException e) {
		}

		return result;
	}

	public Collection getSelectedCells() {
		List list = new LinkedList();

		if (bitmap == null) {
			return list;
		}

		int i;
		int index;
		int mask;
		int nRows;

		mask = 0;
		index = 0;

		JCCellRange range = null;

		//	Never return more rows than currently exist
		i = table.getNumRows();
		nRows = allocd << 5;
		if (i < nRows) {
			nRows = i;
		}

		// A new word is loaded every 32 rows and shifted right once per row, so bit 0 is row i;
		// runs of set bits become full-row ranges, e.g. rows 1, 2 and 5 give 1-2 and 5-5.
		for (i = 0; i < nRows; i++) {
			if ((i & 0x1f) == 0) {
				mask = bitmap[index];
				index++;
			}
			if (((mask & 1) != 0) == (range == null)) {
				if (range == null) {
					range = new JCCellRange();
					range.start_row = i;
					range.start_column = -1;
					range.end_column = Integer.MAX_VALUE;
				} else {
					range.end_row = i - 1;
					list.add(range);
					range = null;
				}
			}
			mask = mask >> 1;
		}

		if (range != null) {
			range.end_row = nRows - 1;
			list.add(range);
		}

		return list;
	}

	public boolean select(int state, int row, int column) {
		// After a handled call, later calls return true untouched until one with state 4 resets
		// the flag.
		if (mouseDown == true) {
			if (state == 4) {
				mouseDown = false;
			}
			return true;
		}

		clickedColumn = column;
		boolean result = true, setLastSelected = false;

		if (row < 0) {
			clearSelection(false);
		} else {
			// State 0 replaces the selection with the row, 1 toggles it and 2 extends from the
			// anchor; other states return false and skip notification but still set mouseDown.
			switch (state) {
			case 0:
				setLastSelected = setRowSelection(row, row);
				break;
			case 1:
				boolean x = isSelected(row, column);
				setLastSelected = changeRange(row, row, !x);
				if (x == true) {
					row = -999;
				}
				break;
			case 2:
				setLastSelected = extendSelection(row, column);
				break;
			default:
				result = false;
				break;
			}
		}

		// The anchor moves only when the mouse listener accepted some row; a row deselected by
		// toggling leaves no anchor.
		if (setLastSelected == true) {
			lastSelectedRow = row;
		}
		
		if (result == true) {
			table.mouseListener.selectionChanged(anySelected());
		}

		mouseDown = true;

		return result;
	}

	//	No operations are defined; do nothing.
	public void swapRows(int one, int another) {
		return;
	}

	public void swapColumns(int one, int another) {
		return;
	}

	public void moveRows(int first, int nToMove, int destination) {
		return;
	}

	public void moveColumns(int first, int nToMove, int destination) {
		return;
	}

	public void shiftRow(int first, int nToShift, int direction) {
		return;
	}

	public void shiftColumn(int first, int nToShift, int direction) {
		return;
	}

	public void remapRows(int[] newPositions) {
		return;
	}

	public void remapColumns(int[] newPositions) {
		return;
	}
}
