package com.ibm.tpc.rollup;

import com.syrerio.itsrm.TStorm.common.RUAdjusterAdapter;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Vector;

/**
 * Table model over report rows; all cell data and column names come from the adjuster adapter.
 */
public class RUModel extends TJCTableData implements AskForRowIconInterface {

    private RUAdjusterAdapter adjusterAdapter;
    private Vector rows = new Vector();

    // Number of leading rows that are frozen.
    private int frozenRows;

	/**
	 * Constructor, builds the model over the given rows.
	 * 
	 * @param genericAdapter
	 *            Adapter supplying column names and cell data.
	 * @param ruDisplayablesFromRUTable
	 *            Rows of the table.
	 */
	public RUModel(RUAdjusterAdapter genericAdapter, Vector ruDisplayablesFromRUTable){
	    if (TraceLogger.enableTrace) {
	        TraceLogger.entry(RUModel.class.getName(), "RUModel", "");
	    }
        this.adjusterAdapter = genericAdapter;
        this.rows = ruDisplayablesFromRUTable;
        // Column names and row count are captured here, so later changes to the row vector are not
        // reflected.
        this.columnNames = this.adjusterAdapter.getUIColNames();
        this.rowCount = this.rows.size();
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RUModel.class.getName(), "RUModel");
        }
	}

	/**
	 * Should the icon be changed. Take the row number and determine if we
	 * should change the icon.
	 * 
	 * @param rowNum
	 *            Row to check.
	 * @return True if the icon should change, otherwise false.
	 */
	public boolean changeIcon(int rowNum) {
		// Rows 0 to frozenRows-1 get the changed icon; with the default of 0, no row does.
		if (rowNum < frozenRows) {
		    return true;
		}
		return false;
	}

	/**
	 * Return the value of the table item at row, column.
	 * 
	 * @param row
	 *            Row of item to retrieve.
	 * @param col
	 *            Column of item to retrieve.
	 * @return Item at row, col.
	 */
	public Object getTableDataItem(int row, int col) {
	    // The view column goes through translateColumn before lookup, so view and adapter column
	    // orders may differ.
	    return adjusterAdapter.getCellData(row, this.adjusterAdapter.translateColumn(col));
	}

	/**
	 * Set the number of frozen rows.
	 * 
	 * @param frozenRows
	 *            Number of frozen rows.
	 */
	public void setFrozenRows(int frozenRows)
	{
		this.frozenRows = frozenRows;
	}

	/**
	 * Get the adjuster
	 * @return The adjuster
	 */
	@Override
	public ReportDataAdjuster getAdjuster(){
	    return adjusterAdapter;
	}
}
