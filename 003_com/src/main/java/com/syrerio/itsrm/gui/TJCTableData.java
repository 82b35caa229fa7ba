/*
 * Abstract table data source that reports as many columns as there are column names and returns an
 * empty label for every row; with the field defaults it has zero columns, zero rows and a null
 * adjuster.
 */
package com.syrerio.itsrm.gui;

import com.klg.jclass.table.data.AbstractDataSource;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;

/**
 *
 * TJCTableData <br>
 * 
 * Abstract data source extending AbstractDataSource for TJCTable data
 *
 */

public abstract class TJCTableData extends AbstractDataSource {

	protected String[] columnNames = new String[] {};
	protected int rowCount = 0;
	protected ReportDataAdjuster commonAdjuster;

	public int getNumColumns() {
		return columnNames.length;
	}

	/**
	 * col must lie in 0 to getNumColumns() - 1, or the array access throws.
	 */
	public Object getTableColumnLabel(int col) {
		return columnNames[col];
	}

	public Object getTableRowLabel(int row) {
		return "";
	}

	public int getNumRows() {
		return rowCount;
	}

	public ReportDataAdjuster getAdjuster() {
		return commonAdjuster;
	}

}
