package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * Adjuster for FileSummary based reports.
 */
public class FileSummaryAdjuster extends CustomReportDataAdjuster {

	private GuiReportReq grr;
	public FileSummary[] tableData;
	private FileSummary dataRow;

	private MutableInteger[] mInteger;
	private MutableLong[] mLong;
	private Date[] mDate;

	public String[] colNames;
	/**
	 * These values are compared against column indexes minus frozenColumns. For example, with two
	 * key columns, display columns 0 and 1 map to -2 and -1.
	 */
	private int name1Col = -2, name2Col = -1;
	private int rows;
	public int frozenRows;

	public boolean dirSpaceByDir, backupReport, dirSpaceByDirGroup;

	// more efficient to use one string buffer than +
	private StringBuffer buffer = new StringBuffer(64);

	private int[] rendererArray;
	private boolean batch;

	private boolean bHasTotalRow = false;

	// move the entity name to name 2 and put the
	// computer name in name 1
	private boolean getComputerName;

	public static final int TOTAL_SIZE_COL = 0;
	public static final int FILE_COUNT_COL = 1;
	public static final int DIR_COUNT_COL = 2;
	public static final int AVG_SIZE_COL = 3;
	public int FS_CAPACITY_COL = 4;
	public int OWNER_COL = 5;
	public int GROUP_COL = 6;
	public int ACCESS_TIME_COL = 7;
	public int MOD_TIME_COL = 8;
	public int CREATE_TIME_COL = 9;
	public int SCAN_TIME_COL = 10;
	public int DISCOVERED_TIME_COL = 11;
	public int REMOVE_TIME_COL = 12;
	/**
	 * -777 can never equal a shifted column index, so these columns stay unmatched unless the
	 * directory group layout assigns them.
	 */
	public int PERCENT_LIMIT_COL = -777;
	public int LIMIT_COL = -777;
	public int AVAILABLE_LIMIT_COL = -777;

	// no total row for some trend reports
	private boolean ignoreTotalColumn = false;
	
	public boolean showHistoryChart = true;

	private static final String TOTAL_SIZE = MessageLog.getMessageNoID("STG2069L");
	private static final String AVG_FILE_SIZE = MessageLog.getMessageNoID("STG4098L");
	private static final String FS_CAPACITY = MessageLog.getMessageNoID("STG2092L");
	// legacy column names
	private static final String LEGACY_COL_TOTAL_SIZE = 
		GuiUtil.getString("LEGACY_RPT_COL_TOTAL_SIZE");
	private static final String LEGACY_COL_AVG_FILE_SIZE = 
		GuiUtil.getString("LEGACY_RPT_COL_AVG_FILE_SIZE");
	private static final String LEGACY_COL_FS_CAPACITY = 
		GuiUtil.getString("LEGACY_RPT_COL_FS_CAPACITY");
	private String[] COMMON_COL_LABELS = null;
	private static final String[] DIR_COL_LABELS = {

		MessageLog.getMessageNoID("STG5040L"), // Owner
		MessageLog.getMessageNoID("STG5039L"), // Owning Group
		MessageLog.getMessageNoID("STG2009L"), // Access Time
		MessageLog.getMessageNoID("STG2010L"), // Modify Time
		MessageLog.getMessageNoID("STG2011L"), // Create Time
		MessageLog.getMessageNoID("STG4060L"), // Scan Time
		MessageLog.getMessageNoID("STG1134L"), // Discovered Time
		MessageLog.getMessageNoID("STG1229L")}; // Removed Time
	private static final String[] LIMIT_LABELS = {

		MessageLog.getMessageNoID("STG5507L"), // % of Limit Used
		MessageLog.getMessageNoID("STG5508L"), // Configured Limit
		MessageLog.getMessageNoID("STG5520L")}; // Available Until Limit Reached

	/**
	 * Create a new FileSummaryAdjuster for a report. By default
	 * useLegacyColNames is false.
	 * 
	 * @param grr a GuiReportReq for the report
	 */
	public FileSummaryAdjuster(GuiReportReq grr) {
		this(grr, false);
	}
	/**
	 * Create a new FileSummaryAdjuster for a report. 
	 * 
	 * @param grr a GuiReportReq for the report
	 * @param useLegacyColNames flag to use old column names vs. new column names
	 */
	public FileSummaryAdjuster(GuiReportReq grr, boolean useLegacyColNames) {
		super(grr);
		this.grr = grr;
		// The default is two key columns, and setColNames replaces it for the listed subtypes.
		frozenColumns = 2;

		// - Initializes old or new column names based 
		// on the provided useLegacyColNames
		initCommonColNames(useLegacyColNames);

		// adjust for different layout
		dirSpaceByDir = grr.reportType == 18 &&
		grr.reportSubtype != 9;

		if (dirSpaceByDir) {

			// The directory layout has no capacity column, so the directory columns start one
			// index earlier, at 4.
			OWNER_COL = 4;
			GROUP_COL = 5;
			ACCESS_TIME_COL = 6;
			MOD_TIME_COL = 7;
			CREATE_TIME_COL = 8;
			SCAN_TIME_COL = 9;
			DISCOVERED_TIME_COL = 10;
			REMOVE_TIME_COL = 11;
		}

		dirSpaceByDirGroup = grr.reportType == 18 &&
		grr.reportSubtype == 9;

		if (dirSpaceByDirGroup) {
			// 777 moves the capacity column beyond any real column, so the directory group layout
			// never matches it. Limit columns take indexes 4 to 6 instead.
			FS_CAPACITY_COL = 777;
			PERCENT_LIMIT_COL = 4;
			LIMIT_COL = 5;
			AVAILABLE_LIMIT_COL = 6;
		}

		if (grr.reportType == 23 ||
		grr.reportType == 34) {
			backupReport = true;
		}

		// some of these reports have no history chart
		if (grr.reportType == 34) {
			switch (grr.reportSubtype) {
				case 12:
				case 13:
				case 14:
				case 82:
					showHistoryChart = false;
					break;
				default:
					showHistoryChart = true;
			}
		}

		switch (grr.reportSubtype) {

			case 8:
			case 19:
			case 34:
			case 35:
			case 36:
			case 37:
				setColNames(2, "STG1102L", "STG3143L");
				break;

			case 9:
				setColNames(2, "STG0021L", "STG1103L");
				break;

			case 10:
				setColNames(2, "STG1102L", "STG3135T");
				break;

			case 11:
				setColNames(2, "STG0021L", "STG1103L");
				ignoreTotalColumn = true;
				break;

			case 12:
				setColNames(1, "STG1102L", null);
				break;

			case 13:
				setColNames(2, "STG0021L", "STG1103L");
				ignoreTotalColumn = true;
				break;

			case 14:
				setColNames(1, "STG1104L", null);
				break;

			case 15:
				setColNames(0, null, null);
				break;

			case 82:
				setColNames(1, "STG1136L", null);
				name1Col = -2;
				name2Col = -1; // no 2nd column
				break;
		}

		// The array is sized after setColNames so it matches the final column count. Unset entries
		// stay 0.
		rendererArray = new int[colNames.length];

		// renderers for the size and count columns
		if (frozenColumns + TOTAL_SIZE_COL < colNames.length) {

			rendererArray[frozenColumns + TOTAL_SIZE_COL] = 7;
		}

		if (frozenColumns + FILE_COUNT_COL < colNames.length) {

			rendererArray[frozenColumns + FILE_COUNT_COL] = 5;
		}

		if (frozenColumns + DIR_COUNT_COL < colNames.length) {

			rendererArray[frozenColumns + DIR_COUNT_COL] = 5;
		}

		if (frozenColumns + AVG_SIZE_COL < colNames.length) {

			rendererArray[frozenColumns + AVG_SIZE_COL] = 7;
		}

		if (LIMIT_COL > 0) {

			// These writes have no bounds check and rely on the directory group layout: 2 keys + 4
			// common + 3 limit columns give indexes 6, 7 and 8 of 9.
			rendererArray[frozenColumns + LIMIT_COL] = 7;
			rendererArray[frozenColumns + PERCENT_LIMIT_COL] = 6;
			rendererArray[frozenColumns + AVAILABLE_LIMIT_COL] = 7;
		}

		// In the directory layout, index 4 is the owner column, so no size renderer may be put
		// there.
		if (!dirSpaceByDir && (frozenColumns + FS_CAPACITY_COL < colNames.length)) {

			rendererArray[frozenColumns + FS_CAPACITY_COL] = 7;
		}

		// date renderers for the time columns
		if (frozenColumns + ACCESS_TIME_COL < colNames.length) {

			rendererArray[frozenColumns + ACCESS_TIME_COL] = 1;
		}

		if (frozenColumns + MOD_TIME_COL < colNames.length) {

			rendererArray[frozenColumns + MOD_TIME_COL] = 1;
		}

		if (frozenColumns + CREATE_TIME_COL < colNames.length) {

			rendererArray[frozenColumns + CREATE_TIME_COL] = 1;
		}

		if (frozenColumns + SCAN_TIME_COL < colNames.length) {

			rendererArray[frozenColumns + SCAN_TIME_COL] = 1;
		}

		if (frozenColumns + DISCOVERED_TIME_COL < colNames.length) {

			rendererArray[frozenColumns + DISCOVERED_TIME_COL] = 1;
		}

		if (frozenColumns + REMOVE_TIME_COL < colNames.length) {
			rendererArray[frozenColumns + REMOVE_TIME_COL] = 1;
		}

		// time based reports start on their time column
		if (grr.reportSubtype == 19) {

			// These subtypes open on their time column, using the directory offsets set above.
			// With two keys, scan time is column 11.
			firstColumn = SCAN_TIME_COL + frozenColumns;
		} else if (grr.reportSubtype == 37) {

			firstColumn = DISCOVERED_TIME_COL + frozenColumns;
		} else if (grr.reportSubtype == 35) {
			firstColumn = REMOVE_TIME_COL + frozenColumns;
		}
		getComputerName = grr.reportSubtype == 12 ||
		grr.reportSubtype == 10 ||
		grr.reportSubtype == 8 ||
		grr.reportSubtype == 36 ||
		grr.reportSubtype == 34 ||
		grr.reportSubtype == 19 ||
		grr.reportSubtype == 37 ||
		grr.reportSubtype == 35;

		// This runs last so customization sees the final label array. rendererArray was sized
		// before this step, so the column count must stay the same.
		colNames = getCustomizedColNames(colNames);
	}

	/**
	 * Initialize the names for the common/generic FileSummary columns 
	 * (e.g. total size, file count, dir count, etc...).
	 * Supports displaying either the new reporting column names or
	 * the legacy column names.
	 * 
	 * @param useLegacyColNames boolean flag to determine if the old legacy column
	 * names should be used
	 */
	private void initCommonColNames(boolean useLegacyColNames) {
		String strTotalSize = TOTAL_SIZE;
		String strAvgFileSize = AVG_FILE_SIZE;
		String strFSCapacity = FS_CAPACITY;
		
		if (useLegacyColNames) {
			strTotalSize = LEGACY_COL_TOTAL_SIZE;
			strAvgFileSize = LEGACY_COL_AVG_FILE_SIZE;
			strFSCapacity = LEGACY_COL_FS_CAPACITY;
		}
		
		COMMON_COL_LABELS = new String[]{strTotalSize,
				MessageLog.getMessageNoID("STG2054L"), // file count
		MessageLog.getMessageNoID("STG2055L"), // dir count
		strAvgFileSize, strFSCapacity};
	}

	/**
	 * Adjust the data for file system reports.
	 * 
	 * @param dataArray the FileSummary rows of the report
	 * @param batch true if the report is run in batch mode
	 */
	@Override
	public void adjust(Object[] dataArray, boolean batch) {

		// Totals are added before the per-row value holders are allocated, so the holder arrays
		// are sized for the extra total row.
		adjustInit(dataArray, batch);
		// This runs before sorting, so computer names are already in place when the name sorters
		// compare rows.
		adjustData();

		// sort order is based on data type - sort indicator
		// on columns is ignored so frozen columns does not
		// impact order
		int hiIndex = tableData.length;
		if (grr.reportSubtype == 19) {

			// Sorting starts at frozenRows so the total row, when present at index 0, stays on
			// top. Without a total row frozenRows is 0 and every row is sorted.
			Arrays.sort(tableData, frozenRows, hiIndex, new ScanTimeSorter());
		} else if (grr.reportSubtype == 37) {

			Arrays.sort(tableData, frozenRows, hiIndex, new DiscoveredTimeSorter());
		} else if (grr.reportSubtype == 35) {

			Arrays.sort(tableData, frozenRows, hiIndex, new RemoveTimeSorter());
		} else if (grr.reportSubtype == 34 ||
		grr.reportSubtype == 36) {

			Arrays.sort(tableData, frozenRows, hiIndex, new TotalSizeSorter());
		} else {
			if (frozenColumns == 2) {
				// These comparators call compareTo on the names, so a row with a null fsuName1 (or
				// a null second name for the two-key sort) would throw here.
				Arrays.sort(tableData, frozenRows, hiIndex, new BothNamesSorter());
			} else if (frozenColumns == 1) {
				Arrays.sort(tableData, frozenRows, hiIndex, new OneNameSorter());
			}
		}
	}

	/**
	 * Adjust the data before CustomReport sort.
	 * 
	 * @param dataArray the FileSummary rows of the report
	 * @param batch true if the report is run in batch mode
	 */
	@Override
	public void adjustInit(Object[] dataArray, boolean batch) {

		this.batch = batch;
		// The array must really be a FileSummary array; otherwise this cast throws.
		tableData = (FileSummary[]) dataArray;
		rows = tableData.length;

		// A single row gets no total row, since it would only repeat that row.
		if (rows > 1) {
			addTotal();
		}

		// Date holders exist only for the directory layout. getCellData falls through to the date
		// columns only when no earlier column matched, which in practice means DirSpace rows.
		if (dirSpaceByDir) {
			mDate = new Date[rows];
		}
		mInteger = new MutableInteger[rows];
		mLong = new MutableLong[rows];

		for (int i = 0; i < rows; i++) {
			mInteger[i] = new MutableInteger();
			mLong[i] = new MutableLong();

			if (dirSpaceByDir) {
				mDate[i] = new Date();
			}
		}
	}

	/**
	 * Adjust the data after CustomReport sort.
	 */
	@Override
	public void adjustData() {
		for (int i = 0; i < rows; i++) {
			dataRow = tableData[i];
			// Rows before frozenRows are skipped so the total row keeps its "Total:" label rather
			// than being given a computer name.
			if (getComputerName && i >= frozenRows) {
				if (!batch) {
					// The entity name is copied to name 2 before name 1 is overwritten; reversing
					// these two steps would lose the entity name.
					dataRow.setFsuName2(dataRow.fsuName1);
					int computerID;
					// Subtype 12 keys the computer by the first ID; every other subtype that
					// replaces names uses the second ID.
					if (grr.reportSubtype == 12) {
						computerID = dataRow.fsuID1;
					} else {
						computerID = dataRow.fsuID2;
					}

					dataRow.fsuName1 = GuiMain.getComputer(computerID).gcTSName;
				}
			}
			if (dirSpaceByDir && !batch) {
				DirSpace dirSpace = (DirSpace) dataRow;
				// An ID of 0 or less means no owning computer, so the name is left as it is.
				if (dirSpace.dsOwnerCompID > 0) {
					dirSpace.dsOwner = appendComputer(dirSpace.dsOwner, dirSpace.dsOwnerCompID);
				}
				if (dirSpace.dsGroupCompID > 0) {
					dirSpace.setDsOSGroup(appendComputer(dirSpace.getDsOSGroup(), dirSpace.dsGroupCompID));
				}
			}
		}
	}

	/**
	 * Add the total row to the report unless the report ignores totals.
	 */
	private void addTotal() {
		// some trend reports do not have a total row
		if (ignoreTotalColumn) {
			return;
		}
		bHasTotalRow = true;

		// The new array has one extra slot, and the total row goes at index 0 with the original
		// rows shifted down by one.
		FileSummary[] plusArray = new FileSummary[rows + 1];

		// The total row takes the class of the first row. This keeps the DirSpace casts in
		// getCellData and the time sorters from failing on the total row in directory reports.
		if (tableData[0] instanceof DirSpace) {
			plusArray[0] = new DirSpace();
		} else {
			plusArray[0] = new FileSummary();
		}
		plusArray[0].fsuName1 = MessageLog.getMessageNoID("STG4136L"); // Total:
		plusArray[0].setFsuName2(" ");

		int ix;
		for (ix = 0; ix < rows; ix++) {
			// Only positive values are summed, so negative markers in a row do not reduce the
			// total. For example, sizes 100, -1 and 50 give a total of 150.
			if (tableData[ix].fsuTotalSize > 0) {
				plusArray[0].fsuTotalSize += tableData[ix].fsuTotalSize;
			}

			if (tableData[ix].fsuFileCount > 0) {
				plusArray[0].fsuFileCount += tableData[ix].fsuFileCount;
			}

			if (tableData[ix].fsuDirectoryCount > 0) {
				plusArray[0].fsuDirectoryCount += tableData[ix].fsuDirectoryCount;
			}

			if (tableData[ix].fsuAverageSize > 0) {
				plusArray[0].fsuAverageSize += tableData[ix].fsuAverageSize;
			}

			if (tableData[ix].fsuFileSystemCapacity > 0) {
				plusArray[0].fsuFileSystemCapacity += tableData[ix].fsuFileSystemCapacity;
			}

			plusArray[ix + 1] = tableData[ix];
		}

		// no average file size for the total row
		plusArray[0].fsuAverageSize = -1;
		tableData = plusArray;
		// This marks the total row as frozen so that adjust, adjustData and the row renderers
		// treat index 0 apart from the data rows.
		frozenRows = 1;

		rows++;
	}

	private String appendComputer(String name, int computerID) {
		// Clearing the shared buffer on each call keeps output from earlier calls out of the
		// result. The returned String is independent of the buffer, so reuse is harmless here.
		buffer.setLength(0);
		buffer.append(name);
		buffer.append(" @ ");

		buffer.append(GuiMain.getComputer(computerID).gcTSName);

		return buffer.toString();
	}

	private void setColNames(int keyCount, String key1Label, String key2Label) {

		// The key count becomes frozenColumns, which shifts every data column index and is relied
		// on by getCellData and the renderer setup.
		frozenColumns = keyCount;
		int copySize, arraySize;

		// This method reads dirSpaceByDirGroup, dirSpaceByDir and backupReport, so the constructor
		// must set those flags before calling it.
		if (dirSpaceByDirGroup) {

			// The last common label, file system capacity, is dropped here. For example, 2 keys +
			// 4 common + 3 limit labels gives 9 columns.
			copySize = COMMON_COL_LABELS.length - 1;
			arraySize = copySize + LIMIT_LABELS.length + frozenColumns;
		} else if (dirSpaceByDir) {

			copySize = COMMON_COL_LABELS.length - 1; // no file system capacity
			arraySize = copySize + DIR_COL_LABELS.length + frozenColumns;
		} else if (backupReport) {
			// no dir count - no file system capacity
			arraySize = 2 + frozenColumns;
			copySize = 2;
		} else if (grr.reportSubtype == 9) {
			// no file system capacity
			arraySize = COMMON_COL_LABELS.length + frozenColumns - 1;
			copySize = COMMON_COL_LABELS.length - 1;
		} else {
			arraySize = COMMON_COL_LABELS.length + frozenColumns;
			copySize = COMMON_COL_LABELS.length;
		}

		colNames = new String[arraySize];

		if (keyCount > 0) {

			colNames[0] = MessageLog.getMessageNoID(key1Label);
			if (keyCount > 1) {

				colNames[1] = MessageLog.getMessageNoID(key2Label);
			} else {

				// With one key column, display column 0 minus frozenColumns is -1, so name 1 must
				// answer to -1 instead of -2.
				name1Col = -1;
			}
		}

		System.arraycopy(COMMON_COL_LABELS, 0, colNames, frozenColumns, copySize);

		if (dirSpaceByDirGroup) {

			// The extra labels are placed right after the copied common labels, which is where the
			// *_COL values set in the constructor expect them.
			System.arraycopy(LIMIT_LABELS, 0, colNames, copySize + frozenColumns, LIMIT_LABELS.length);
		}

		if (dirSpaceByDir) {

			System.arraycopy(DIR_COL_LABELS, 0, colNames, copySize + frozenColumns, DIR_COL_LABELS.length);
		}
	}

	// reporting data provider methods

	/**
	 * Return the array of reporting data.
	 */
	@Override
	public Object getArray() {

		return tableData;
	}

	/**
	 * Return the number of rows in the array of reporting data.
	 */
	@Override
	public int getNumberRows() {

		return rows;
	}

	/**
	 * Return the number of non-sorting columns.
	 */
	@Override
	public int getFrozenColumns() {

		return frozenColumns;
	}

	/**
	 * Return the number of columns in the array of reporting data.
	 */
	@Override
	public int getNumberColumns() {

		return colNames.length;
	}

	/**
	 * Return the renderers for the columns in the array of reporting data.
	 */
	@Override
	public int[] getRenderers() {

		return rendererArray;
	}

	/**
	 * Return the column index for the entity name.
	 */
	@Override
	public int getFirstColumn() { // initially the sort column

		return firstColumn;
	}

	/**
	 * Returns true if the report has a row for total.
	 */
	@Override
	public boolean hasTotalsRow() {
		return bHasTotalRow;
	}

	/**
	 * Initialize the item IDs for the chart legend.
	 */
	@Override
	public int[] initHistoryLegend() {
		HistChartProcessor.initLegend(grr);
		// The legend includes the total row whenever one was added.
		for (int i = 0; i < tableData.length; i++) {
			FileSummary dataRow = tableData[i];
			HistChartProcessor.addLegend(grr, dataRow.fsuName1, dataRow.getFsuName2(), dataRow.fsuID1);
		}
		return null;
	}

	/**
	 * Compile an array of integers that identify those items
	 * selected on the report.  Used when displaying a history chart.
	 */
	@Override
	public int[] getSelectedIDs() {

		// The result has one entry per table row, including the total row when it exists.
		int[] IDarray = new int[tableData.length];
		for (int i = 0; i < tableData.length; i++) {
			FileSummary dataRow = tableData[i];
			IDarray[i] = dataRow.fsuID1;
		}
		return IDarray;
	}

	/**
	 * Return the object for the specified column in the
	 * array of reporting data.
	 * 
	 * @param row integer index for the row
	 * @param col integer index for the column
	 * @return an Object for the specified column in the array of reporting data
	 */
	@Override
	public Object getCellData(int row, int col) {

		// From here on, columns are relative to the first data column. With two keys, display
		// columns 0 and 1 become -2 and -1, which is why name1Col and name2Col default to those
		// values.
		col -= frozenColumns;

		if (col == name1Col) {

			return tableData[row].fsuName1;
		} else if (col == name2Col) {

			return tableData[row].getFsuName2();
		} else if (col == TOTAL_SIZE_COL) {

			// The same holder object is reused for each row. A value returned earlier for that row
			// is overwritten by the next call for the same row, so callers must read it before
			// asking again.
			mLong[row].value = tableData[row].fsuTotalSize;
			return mLong[row];
		} else if (col == FILE_COUNT_COL) {

			mInteger[row].value = tableData[row].fsuFileCount;
			return mInteger[row];
		} else if (col == DIR_COUNT_COL) {

			mInteger[row].value = tableData[row].fsuDirectoryCount;
			return mInteger[row];
		} else if (col == AVG_SIZE_COL) {

			mLong[row].value = tableData[row].fsuAverageSize;
			return mLong[row];
		} else if (col == PERCENT_LIMIT_COL) {

			// A limit of 0 or less shows -1 instead of dividing by zero. Otherwise the result is
			// truncated: a total of 750 against a limit of 1000 gives 75, and 1999 against 1000
			// gives 199.
			if (tableData[row].fsuDirGroupLimit <= 0) {

				mInteger[row].value = -1;
			} else {

				mInteger[row].value = (int) (100 * tableData[row].fsuTotalSize /
				tableData[row].fsuDirGroupLimit);
			}
			return mInteger[row];
		} else if (col == LIMIT_COL) {

			mLong[row].value = tableData[row].fsuDirGroupLimit;
			return mLong[row];
		} else if (col == AVAILABLE_LIMIT_COL) {

			// A negative limit shows -1. A limit of 0 is still computed and then clamped, so it
			// shows 0, as does any total over the limit; a limit of 1000 with a total of 400 shows
			// 600.
			if (tableData[row].fsuDirGroupLimit < 0) {

				mLong[row].value = -1;
			} else {

				mLong[row].value = tableData[row].fsuDirGroupLimit - tableData[row].fsuTotalSize;

				if (mLong[row].value < 0) {
					mLong[row].value = 0;
				}
			}
			return mLong[row];
		} else if (!dirSpaceByDir && col == FS_CAPACITY_COL) {

			// The stored capacity is multiplied by 512 before display; for example, 2048 becomes
			// 1048576.
			mLong[row].value = tableData[row].fsuFileSystemCapacity * 512;
			return mLong[row];
		}

		// Every remaining column is read from the DirSpace fields, so reaching this point with a
		// plain FileSummary row throws a ClassCastException.
		DirSpace dirRow = (DirSpace) tableData[row];

		if (col == OWNER_COL) {

			return dirRow.dsOwner;
		} else if (col == GROUP_COL) {

			return dirRow.getDsOSGroup();
		} else if (col == ACCESS_TIME_COL) {

			mDate[row].setTime(dirRow.dsAccessTime);
			return mDate[row];
		} else if (col == MOD_TIME_COL) {

			mDate[row].setTime(dirRow.dsModifyTime);
			return mDate[row];
		} else if (col == CREATE_TIME_COL) {

			mDate[row].setTime(dirRow.dsCreateTime);
			return mDate[row];
		} else if (col == SCAN_TIME_COL) {

			mDate[row].setTime(dirRow.dsScanTime);
			return mDate[row];
		} else if (col == DISCOVERED_TIME_COL) {

			mDate[row].setTime(dirRow.dsDiscoveredTime);
			return mDate[row];
		} else {

			mDate[row].setTime(dirRow.dsRemoveTime);
			return mDate[row];
		}
	}

	/*
	 * inner classes for FileSummary[] array to use in adjust
	 */

	/**
	 * Compare two FileSummary rows based on fsuTotalSize.  Sorts rows in descending fsuTotalSize order.
	 */
	private class TotalSizeSorter implements Comparator {

		// descending total size
		public int compare(Object o1, Object o2) {

			// This comparator orders rows by descending total size, and equal sizes compare as 0,
			// which keeps the sort stable for ties.
			FileSummary r1 = (FileSummary) o1;
			FileSummary r2 = (FileSummary) o2;

			if (r1.fsuTotalSize == r2.fsuTotalSize) {

				return 0;
			}

			if (r1.fsuTotalSize > r2.fsuTotalSize) {

				return -1;
			}

			return 1;
		}
	}

	/**
	 * Compare two FileSummary rows based on dsScanTime.  Sorts rows in ascending dsScanTime order.
	 */
	private class ScanTimeSorter implements Comparator {

		// ascending scan time
		public int compare(Object o1, Object o2) {

			// This comparator and the other time sorters cast to DirSpace, so they apply only to
			// directory reports.
			DirSpace r1 = (DirSpace) o1;
			DirSpace r2 = (DirSpace) o2;

			if (r1.dsScanTime == r2.dsScanTime) {

				return 0;
			}

			if (r1.dsScanTime > r2.dsScanTime) {

				return 1;
			}

			return -1;
		}
	}

	/**
	 * Compare two FileSummary rows based on DiscoveredTime.  Sorts rows in ascending dsDiscoveredTime order.
	 */
	private class DiscoveredTimeSorter implements Comparator {

		// ascending discovered time
		public int compare(Object o1, Object o2) {

			DirSpace r1 = (DirSpace) o1;
			DirSpace r2 = (DirSpace) o2;

			if (r1.dsDiscoveredTime == r2.dsDiscoveredTime) {

				return 0;
			}

			if (r1.dsDiscoveredTime > r2.dsDiscoveredTime) {

				return 1;
			}

			return -1;
		}
	}

	/**
	 * Compare two FileSummary rows based on dsRemoveTime.  Sorts rows in ascending dsRemoveTime order.
	 */
	private class RemoveTimeSorter implements Comparator {

		// ascending remove time
		public int compare(Object o1, Object o2) {

			DirSpace r1 = (DirSpace) o1;
			DirSpace r2 = (DirSpace) o2;

			if (r1.dsRemoveTime == r2.dsRemoveTime) {

				return 0;
			}

			if (r1.dsRemoveTime > r2.dsRemoveTime) {

				return 1;
			}

			return -1;
		}
	}

	/**
	 * Compare two FileSummary rows based on fsuName1 and fsuName2 (if two key columns in report).  Sorts rows in ascending name order.
	 */
	private class BothNamesSorter implements Comparator {

		public int compare(Object o1, Object o2) {

			FileSummary r1 = (FileSummary) o1;
			FileSummary r2 = (FileSummary) o2;
			int x = r1.fsuName1.compareTo(r2.fsuName1);

			if (x != 0) {

				return x;
			}
			return r1.getFsuName2().compareTo(r2.getFsuName2());
		}
	}

	/**
	 * Compare two FileSummary rows based on fsuName1 (if one key column in report).  Sorts rows in ascending name order.
	 */
	private class OneNameSorter implements Comparator {

		public int compare(Object o1, Object o2) {

			FileSummary r1 = (FileSummary) o1;
			FileSummary r2 = (FileSummary) o2;

			return r1.fsuName1.compareTo(r2.fsuName1);
		}
	}
}
