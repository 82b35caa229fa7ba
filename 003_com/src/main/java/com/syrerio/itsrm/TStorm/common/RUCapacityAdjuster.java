/*
 * Adapts an array of RUCapacityBean rows into a report table. The constructor picks the header
 * order from the request's report type and subtype. It also records the index each header landed
 * at and a renderer code per column. adjust then stores the rows and scales their space fields by
 * 512, and getCellData reads a cell by matching the requested column index against the recorded
 * indexes. The row array, its count and the column indexes are instance state shared by these
 * methods, so adjust must run before any cell, row-count or undo call.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

public class RUCapacityAdjuster extends CustomReportDataAdjuster {
	private static final String COMPUTER_NAME = MessageLog.getMessageNoID("STG8931L");
	private static final String AVAILABLE_FILE_SYSTEM_SPACE = MessageLog.getMessageNoID("STG3312L");
	private static final String CONSUMED_FILE_SYSTEM_SPACE = MessageLog.getMessageNoID("STG3311L");
	private static final String FILE_SYSTEM_SPACE = MessageLog.getMessageNoID("STG3350L");
	private static final String NUM_FS = MessageLog.getMessageNoID("STG8936L");
	private static final String TPC_SERVER = MessageLog.getMessageNoID("STG7582L");
	private static final String TOTAL_NUM_FS = MessageLog.getMessageNoID("STG8941L");
	private static final String CLUSTER = MessageLog.getMessageNoID("STG1136L");
	private static final String COMPUTER_GROUP = MessageLog.getMessageNoID("STG3125T");
	private static final String LEGACY_COL_TOTAL_FREE_SPACE = MessageLog.getMessageNoID("STG8938L");
	private static final String LEGACY_COL_TOTAL_USED_SPACE = MessageLog.getMessageNoID("STG8939L");
	private static final String LEGACY_COL_TOTAL_CAPACITY = MessageLog.getMessageNoID("STG8940L");

	/**
	 * Header strings actually used for the three space columns; the constructor may swap them for
	 * the legacy headers, and the column scan matches on these exact references.
	 */
	private String strAvailableFileSystemSpace = AVAILABLE_FILE_SYSTEM_SPACE;
	private String strConsumedFileSystemSpace = CONSUMED_FILE_SYSTEM_SPACE;
	private String strFileSystemSpace = FILE_SYSTEM_SPACE;
	
	// column numbers
	public int COMPUTER_NAME_COL;
	/**
	 * Column indexes filled by the constructor scan; a header absent from the chosen layout leaves
	 * its index at the default 0, so it shares column 0 with the leading name column.
	 */
	public int intAvailableFileSystemSpaceCol;
	public int intConsumedFileSystemSpaceCol;
	public int intFileSystemSpaceCol;
	public int NUM_FS_COL;
	public int TPC_SERVER_COL;
	public int TOTAL_NUM_FS_COL;
	public int CLUSTER_COL;
	public int COMPUTER_GROUP_COL;

	private static final String NA = MessageLog.getMessageNoID("STG0019T");
	static final String TOTAL = MessageLog.getMessageNoID("STG4136L");
	static final String ADJUSTED_TOTAL = MessageLog.getMessageNoID("STG7876L");
	/**
	 * Number of synthetic totals rows that addTotal puts in front of the data rows.
	 */
	static final int TOTAL_ROW_COUNT = 1;
	public String[] colNames;
	private RUCapacityBean[] data;
	private GuiReportReq grr;
	private int[] rendererArray;
	private boolean batch;
	public int frozenRows;
	private int rowCount;
	private boolean bHasTotalRow = false;

	public RUCapacityAdjuster(GuiReportReq grr) {
		this(grr, false);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), "RUCapacityAdjuster", ((null == grr) ? "null" : grr.toString()));
		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(), "RUCapacityAdjuster", "");
	}

	public RUCapacityAdjuster(GuiReportReq grr, boolean useLegacyColNames) {
		super(grr);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), "RUCapacityAdjuster", ((null == grr) ? "null" : grr.toString()));
		this.grr = grr;
		
		// check if legacy column headers shall be used instead:
		if (useLegacyColNames)
		{
			strAvailableFileSystemSpace = LEGACY_COL_TOTAL_FREE_SPACE;
			strConsumedFileSystemSpace = LEGACY_COL_TOTAL_USED_SPACE;
			strFileSystemSpace = LEGACY_COL_TOTAL_CAPACITY;
		}
		
		// The report type fixes the order of the space columns and the subtype fixes the leading
		// name column; e.g. type 116, subtype 128 gives computer name, consumed, available, total
		// space, count. Any other type or subtype leaves colNames null, and colNames.length below
		// then throws NullPointerException.
		if (grr.reportType == 115) {
			switch (grr.reportSubtype) 
			{
				case 115:
					colNames = new String[] { TPC_SERVER, strFileSystemSpace, strConsumedFileSystemSpace, strAvailableFileSystemSpace, TOTAL_NUM_FS };
					break;
				case 128:
					colNames = new String[] { COMPUTER_NAME, strFileSystemSpace, strConsumedFileSystemSpace, strAvailableFileSystemSpace,
						NUM_FS };
						break;
				case 141:
					colNames = new String[] { COMPUTER_GROUP, strFileSystemSpace, strConsumedFileSystemSpace, strAvailableFileSystemSpace,
						NUM_FS };
						break;
				case 142:
					colNames = new String[] { CLUSTER, strFileSystemSpace, strConsumedFileSystemSpace, strAvailableFileSystemSpace };
						break;
				default:
					break;
			}
		} else if (grr.reportType == 116) {
			switch (grr.reportSubtype) 
			{
				case 115:
					colNames = new String[] { TPC_SERVER, strConsumedFileSystemSpace, strAvailableFileSystemSpace, strFileSystemSpace, TOTAL_NUM_FS };
					break;
				case 128:
					colNames = new String[] { COMPUTER_NAME, strConsumedFileSystemSpace, strAvailableFileSystemSpace,
						strFileSystemSpace, NUM_FS };
						break;
				case 141:
					colNames = new String[] { COMPUTER_GROUP, strFileSystemSpace, strConsumedFileSystemSpace, strAvailableFileSystemSpace, NUM_FS };
						break;
				case 142:
					colNames = new String[] { CLUSTER, strConsumedFileSystemSpace, strAvailableFileSystemSpace, strFileSystemSpace, NUM_FS };
					break;
				default:
					break;
			}
		} else if (grr.reportType == 117) {
			switch (grr.reportSubtype) 
			{
				case 115:
					colNames = new String[] { TPC_SERVER, strAvailableFileSystemSpace, strConsumedFileSystemSpace, strFileSystemSpace, TOTAL_NUM_FS };
					break;
				case 128:
					colNames = new String[] { COMPUTER_NAME, strAvailableFileSystemSpace, strConsumedFileSystemSpace, strFileSystemSpace, NUM_FS };
						break;
				case 141:
					colNames = new String[] { COMPUTER_GROUP, strAvailableFileSystemSpace, strConsumedFileSystemSpace, strFileSystemSpace, NUM_FS };
						break;
				case 142:
					colNames = new String[] { CLUSTER, strAvailableFileSystemSpace, strConsumedFileSystemSpace, strFileSystemSpace };
						break;
				default:
					break;
			}
		}

		// Space columns get renderer code 7 and count columns get code 5; name columns keep the
		// default 0.
		rendererArray = new int[colNames.length];
		for (int i = 0; i < colNames.length; i++) {

			// Reference comparison matches because each entry is the very String object held by
			// the field it came from, including the swapped legacy headers.
			if (colNames[i] == strFileSystemSpace || colNames[i] == strConsumedFileSystemSpace || colNames[i] == strAvailableFileSystemSpace) {
				rendererArray[i] = 7;
			}
			if (colNames[i] == NUM_FS || colNames[i] == TOTAL_NUM_FS) {
				rendererArray[i] = 5;
			}

			if (colNames[i] == COMPUTER_NAME) {
				COMPUTER_NAME_COL = i;
			} else if (colNames[i] == TPC_SERVER) {
				TPC_SERVER_COL = i;
			} else if (colNames[i] == strFileSystemSpace) {
				intFileSystemSpaceCol = i;
			} else if (colNames[i] == strConsumedFileSystemSpace) {
				intConsumedFileSystemSpaceCol = i;
			} else if (colNames[i] == strAvailableFileSystemSpace) {
				intAvailableFileSystemSpaceCol = i;
			} else if (colNames[i] == NUM_FS) {
				NUM_FS_COL = i;
			}
			else if (colNames[i] == TOTAL_NUM_FS) {
				TOTAL_NUM_FS_COL = i;
			}
			else if (colNames[i] == COMPUTER_GROUP) {
				COMPUTER_GROUP_COL = i;
			}
			else if (colNames[i] == CLUSTER) {
				CLUSTER_COL = i;
			}
		}
		// Freeze the first column.
		frozenColumns = 1;
		// Customizing replaces the headers only after the scan above, so the identity matches
		// still saw the original strings and the recorded indexes stay valid.
		colNames = getCustomizedColNames(colNames);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(), "RUCapacityAdjuster", "");
	}

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#adjust(java.lang.Object[], boolean)
	 */
	public void adjust(Object[] dataArray, boolean batch) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), "adjust", ((null == dataArray) ? "null" : dataArray.toString()) + ", " + (new Boolean(batch)).toString());
		// Init must come first, because adjustData loops over the data and rowCount it sets.
		adjustInit(dataArray, batch);
		adjustData();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(), "adjust", "");
	}
	
	public void adjustInit(Object[] dataArray, boolean batch) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), "adjustInit", ((null == dataArray) ? "" : dataArray.toString()) + ", " + (new Boolean(batch)).toString());
		this.batch = batch;
		// The argument must really be an RUCapacityBean array, else ClassCastException; null fails
		// with NullPointerException at data.length.
		data = (RUCapacityBean[]) dataArray;
		rowCount = data.length;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(), "adjustInit", "");
	}
	
	public void adjustData() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), "adjustData", "");
		for (int i = 0; i < rowCount; i++) {
			RUCapacityBean lv;
			lv = data[i];
			// Scale the capacity values by 512; undo() reverses this.
			lv.diskCapacity *= 512;
			lv.diskFreeSpace *= 512;
			lv.fsCapacity *= 512;
			lv.fsFreeSpace *= 512;
			lv.fsUsedSpace *= 512;
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(), "adjustData", "");
	}

	public void undo() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), "undo", "");
		for (int i = 0; i < rowCount; i++) {
			RUCapacityBean lvbean;
			lvbean = data[i];
			// Integer division reverses adjustData exactly when nothing overflowed, e.g. 1048576
			// back to 2048. It covers rowCount rows, so a totals row added by addTotal is divided
			// as well.
			lvbean.diskCapacity /= 512;
			lvbean.diskFreeSpace /= 512;
			lvbean.fsCapacity /= 512;
			lvbean.fsFreeSpace /= 512;
			lvbean.fsUsedSpace /= 512;
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(), "undo", "");
	}

	public Object getArray() {
		return data;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#getNumberRows()
	 */
	public int getNumberRows() {
		// Equals rowCount, including the totals row once addTotal has replaced the array.
		return data.length;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#getNumberColumns()
	 */
	public int getNumberColumns() {
		return colNames.length;
	}

	public int[] getRenderers() {
		return rendererArray;
	}

	public int getFirstColumn() {
		return firstColumn;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#getFrozenColumns()
	 */
	public int getFrozenColumns() {
		// Set to 1 by the constructor so the leading name column stays fixed.
		return frozenColumns;
	}

    // Determine whether the table has a totals row.
	
	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#hasTotalsRow()
	 */
	public boolean hasTotalsRow() {
		// False until addTotal runs.
		return bHasTotalRow;
	}

	// row and col are 0-based indices.
	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#getCellData(int, int)
	 */
	public Object getCellData(int row, int col) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), "getCellData", (new Integer(row)).toString() + ", " + (new Integer(col)).toString());
		Object result = null;
		// Unassigned indexes default to 0, so column 0 always takes this first branch. With
		// subtype 128, TPC_SERVER_COL and COMPUTER_NAME_COL are both 0 and the cell returns
		// getName(); only subtype 115 returns tpcServerName.
		if (col == TPC_SERVER_COL) {
			if (grr.reportSubtype == 115)
				result = data[row].tpcServerName;
			else
				result = data[row].getName();
		} else if (col == intFileSystemSpaceCol) {
			// Each numeric cell is a new MutableLong built from the primitive field, so changing
			// it does not touch the bean.
			result = new MutableLong(data[row].fsCapacity);
		} else if (col == intConsumedFileSystemSpaceCol) {
			result = new MutableLong(data[row].fsUsedSpace);
		} else if (col == intAvailableFileSystemSpaceCol) {
			result = new MutableLong(data[row].fsFreeSpace);
		} else if (col == NUM_FS_COL) {
			// NUM_FS and TOTAL_NUM_FS both show numFSLVs; only the header differs, by subtype.
			result = new MutableLong(data[row].numFSLVs);
		}
		else if (col == TOTAL_NUM_FS_COL) {
			result = new MutableLong(data[row].numFSLVs);
		}
		if (null == result) {
			// A column index matching none of the recorded indexes yields an empty string instead
			// of null.
			result = "";
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(), "getCellData", result);
		return result;
	}

	/**
	 * Add the first row for the totals values
	 */
	private void addTotal() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), "addTotal", "");
		bHasTotalRow = true;
		// The totals row sits at index 0 and every original row shifts down by TOTAL_ROW_COUNT.
		RUCapacityBean[] plusArray = new RUCapacityBean[rowCount + TOTAL_ROW_COUNT];
		RUCapacityBean lvTotal;
		for (int i = 0; i < TOTAL_ROW_COUNT; i++) {
			lvTotal = new RUCapacityBean();
			plusArray[i] = lvTotal;
		}
		
		long totalAdjustedOverhead = 0;
		for (int ix = 0; ix < rowCount; ix++) {
			boolean isVirtual = false;
			RUCapacityBean lv = data[ix];
			// don't calc total capacity for virtual drives
			if(lv.is_vm == 1)
				isVirtual = true;			
			// Rows with is_vm 1 add nothing to capacity or overhead, but they still add their free
			// space and file system count.
			if (!isVirtual){
				plusArray[0].fsCapacity += lv.fsCapacity;
				// Overhead is the part of capacity that is neither used nor free, with a negative
				// used or free counted as 0; e.g. capacity 100, used 60, free 30 gives 10.
				totalAdjustedOverhead += data[ix].fsCapacity - (data[ix].fsUsedSpace > 0 ? data[ix].fsUsedSpace : 0) - (data[ix].fsFreeSpace > 0 ? data[ix].fsFreeSpace : 0);
			}
			plusArray[0].fsFreeSpace += lv.fsFreeSpace;
			plusArray[0].numFSLVs += lv.numFSLVs;
			plusArray[ix + TOTAL_ROW_COUNT] = lv;
		}
		
		
		// Used is derived, not summed. Two physical rows (100/60/30 and 50/20/30) give capacity
		// 150, free 60, overhead 10 and used 80. Adding a virtual row with free 10 gives free 70
		// and used 70.
		plusArray[0].fsUsedSpace = plusArray[0].fsCapacity - plusArray[0].fsFreeSpace - totalAdjustedOverhead;
		
		if (plusArray[0].fsUsedSpace < 0) {
			// Don't allow used to be less than 0
            plusArray[0].fsUsedSpace = 0;
        }
		 
		data = plusArray;
		// The totals row is reported as frozen and counted in rowCount, so later loops such as
		// undo include it.
		frozenRows = TOTAL_ROW_COUNT;
		rowCount += TOTAL_ROW_COUNT;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(), "addTotal", (null == data[0]) ? "" : data[0].toString());
	}
	
	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#getTotalRows()
	 */
	public int getTotalRows() {
		// Returns 0 until addTotal sets frozenRows.
		return frozenRows;
	}

}
