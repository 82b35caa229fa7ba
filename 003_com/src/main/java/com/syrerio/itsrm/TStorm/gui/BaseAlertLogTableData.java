/*
 * Base table model for alert log rows. The constructor sorts the given ExtAlertLog array in place
 * by state and then by recency, sets the row count, and creates one Date, MutableInteger and
 * MutableByte holder per row. Subclasses supply the columns, cell values, renderers and hidden
 * columns. The xToObject helpers overwrite and return the holder for that row, so a value obtained
 * earlier for the same row changes on the next call.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.MutableByte;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.gui.AlertLogTable;
import com.syrerio.itsrm.gui.AlertLogTablePrintAdjuster;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public abstract class BaseAlertLogTableData extends TJCTableData implements AlertLogTable.AlertLogTableAdjuster {

	//==============================================================================================
	//	Section:	General Data
	//==============================================================================================
	public ExtAlertLog[] array;
	protected Date[] dateArray;
	protected MutableInteger[] intArray;
	protected MutableByte[] byteArray;

	protected String[] conditionStrings;

	//==============================================================================================
	//	Section:	Constructors
	//==============================================================================================
	public BaseAlertLogTableData(AlertLogTable alertTable, ExtAlertLog[] pArray) {
		// The caller's array is kept by reference, so the sort below reorders it for the caller
		// too.
		array = pArray;
		conditionStrings = alertTable.conditionStrings;
		//---------------------------------------------------
		//	Sort by state and time.
		//---------------------------------------------------
		Arrays.sort(array, new Sorter());
		rowCount = array.length;

		dateArray = new Date[rowCount];
		intArray = new MutableInteger[rowCount];
		byteArray = new MutableByte[rowCount];

		// Preallocating the holders lets cell lookups reuse one object per row instead of
		// allocating one on every call.
		for (int i=0; i<rowCount; i++) {
			dateArray[i] = new Date();
			intArray[i] = new MutableInteger();
			byteArray[i] = new MutableByte();
		}

		// Printing is routed through an AlertLogTablePrintAdjuster that wraps this model.
		commonAdjuster = new AlertLogTablePrintAdjuster(this);
	}

	/**
	 * Returns the shared per-row holder; each call for the same row overwrites its value, so
	 * callers must not keep it across calls.
	 */
	protected MutableByte byteToObject(int row, byte b) {
		byteArray[row].value = b;
		return byteArray[row];
	}

	protected MutableInteger intToObject(int row, int i) {
		intArray[row].value = i;
		return intArray[row];
	}

	protected Date timestampToObject(int row, long timestamp) {
		dateArray[row].setTime(timestamp);
		return dateArray[row];
	}

	/**
	 * columnNames comes from TJCTableData and is expected to be set by subclasses.
	 */
	public String[] getLabels() {
		return columnNames;
	}

	public int getNumberRows() {
		return array.length;
	}

	//----------------------------------------------------------------------
	//	These are customized by the subclasses.
	//----------------------------------------------------------------------
	public abstract Object getTableDataItem(int row, int col);
	public abstract void hideColumns(TJCTable alertTable);
	public abstract int[] getRenderers();
	public abstract int[] getHiddenColumns();

	//----------------------------------------------------------------------
	//	Lower states sort first.  If states are the same, the most recent
	//	alert sorts first.
	//----------------------------------------------------------------------
	private static class Sorter implements java.util.Comparator {
		/**
		 * Example: states 1 and 2 give -1, so the state-1 alert sorts first. With equal states and
		 * last-alert times 500 and 900, the result is 1, so the alert at 900 sorts first.
		 */
		public int compare(Object o1, Object o2) {
			ExtAlertLog r1 = (ExtAlertLog)o1;
			ExtAlertLog r2 = (ExtAlertLog)o2;
			if (r1.alState > r2.alState)
				return 1;
			if (r1.alState < r2.alState)
				return -1;
			if (r1.alLastAlertTime < r2.alLastAlertTime)
				return 1;
			if (r1.alLastAlertTime > r2.alLastAlertTime)
				return -1;
			return 0;
		}
	}
}
