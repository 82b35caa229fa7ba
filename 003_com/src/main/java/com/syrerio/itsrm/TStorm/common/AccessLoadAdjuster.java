package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableLongExt;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 The <code>AccessLoadAdjuster</code> for client, drive and computer reports.
 */

public class AccessLoadAdjuster extends CustomReportDataAdjuster
{
	/**
	 A reference to the array containing the data to be adjusted.
	*/

	private AccessLoad[] tableData;

	/**
	 The row used for the column totals.
	*/

	public AccessLoad totalsRow;

	/**
	 The number of name columns.
	*/

	public int nameColumns = 2;

	/**
	 The column names rendered to the GUI.
	*/

	public String[] colNames;

	/**
	 This value is negative to indicate which entry in colNames contains the
	 drive, computer or aggregate name.
	*/

    private int name1Col = -2;

	/**
	 This value is negative to indicate which entry in colNames contains the
	 client or drive name for computer reports.
	*/

    private int name2Col = -1;

	/**
	 The total count column; when a column is passed to getCellData() the
	 frozenColumns value is subtracted and the result is compared to this
	 value.
	*/

    private int totalCountCol = 18;

	/**
	 The total size column; when a column is passed to getCellData() the
	 frozenColumns value is subtracted and the result is compared to this
	 value.
	*/

    private int totalSizeCol = 19;

	/**
	 The text to use when creating the server response for both the system
	 and custom report cases.  This depends on the report type.
	*/

	public String reportTypeLabel;

	/**
	 The first column with a range statistic.
	*/

	public int firstRangeCol;

	/**
	 The last column with a range statistic.
	*/

	public int lastRangeCol;

	/**
	 The first counter column taking into account the combined name.
	*/

	public int firstNonKeyRangeCol;

	/**
	 The message ID of the report type label.
	*/

	public String reportTypeMsgID;

	/**
	 The number of columns used for non-name data.
	*/

	private int nonNameColumns;

	/**
	 The number of frozen rows: the two header rows plus the totals row
	 if there is one.
	*/

	public int frozenRows = 2;

	/**
	 Reusable cell values, one per row.
	*/

	private MutableInteger[] mInteger;

	/**
	 Reusable cell values, one per row.
	*/

	private MutableLong[] mLong;

	/**
	 Reusable cell values, one per row.
	*/

	private MutableLongExt[] mLongExt;

	/**
	 Reusable cell values, one per row.
	*/

	private Date[] mDate;

	/**
	 An array of values indicating which renderer is used for the cell.  The
	 element with index 0 applies to column 0.
	*/

	public int[] rendererArray;

	/**
	 True if the serialized objects were loaded from a file.
	*/

	public boolean batch;

	/**
	 The number of elements in the table.
	*/

	private int rows;

	/**
	 Set by reports that contain a drive and computer key where the
	 computer name is resolved from the computer ID.
	*/

    private boolean keyHasComputer = false;

	/**
	 Set by reports that do not get a totals row.
	*/

	private boolean ignoreTotalColumn = false;

	/**
	 The labels used for the range columns with values.  These labels cannot
	 be included with the frozen column names because the report must be
	 able to switch between the counts and sizes.  Each label applies to a
	 pair of count and size columns.
	*/

	public final String[] RANGE_LABEL =
		new String[BACKUP_RANGE_LABELS.length];

	/**
	 The number of range column pairs.
	*/

	private static final int HI_ARRAY_INDEX = 9;

	/**
	 The index of the average age column.
	*/

  	public final static int AGE_COL = 20;

	/**
	 The index of the scan time column.
	*/

  	private final static int TIME_COL = 21;

	/**
	 The number of rows used to identify the column names.  These rows
	 should not be included with the sort operation.  The column header
	 rows are counted with the frozen rows but identified separately
	 so that sorting can be easily turned off for legends.
	*/

	public final static int FROZEN_LABEL_ROWS = 2;

	/**
	 The "Total Count" label.
	*/

	private static final String TOTAL_COUNT = MessageLog.getMessageNoID(
		"STG5132L");

	/**
	 The "Total Size" label.
	*/

	private static final String TOTAL_SIZE = MessageLog.getMessageNoID(
		"STG3347L");

	/**
	 The message ID "Average Age".
	*/

	private static final String AVERAGE_AGE = "STG4049L";

	/**
	 The message ID "Scan Time".
	*/

	private static final String SCAN_TIME = "STG4060L";

	/**
	 The message ID "Total Files".
	*/

	private static final String TOTAL_FILES = "STG4188L";

	/**
	 The legacy "Count" label.
	*/

	private static final String LEGACY_COL_COUNT = GuiUtil.getString(
		"LEGACY_RPT_COL_COUNT");

	/**
	 The legacy label for the total count.
	*/

	private static final String LEGACY_COL_TOTAL_COUNT = GuiUtil.getString(
		"LEGACY_RPT_COL_TOTAL_COUNT");

	/**
	 The legacy label for the total size.
	*/

	private static final String LEGACY_COL_TOTAL_SIZE = GuiUtil.getString(
		"LEGACY_RPT_COL_TOTAL_SIZE");

	/**
	 The string used as the label for the total count.
	*/

	private String strTotalCount = TOTAL_COUNT;

	/**
	 The string used as the label for the total size.
	*/

	private String strTotalSize = TOTAL_SIZE;

	/**
	 The range labels for reports other than backup reports.
	*/

	private static final String ACCESS_LOAD_RANGE_LABELS[] = {
		"STG4051L",
		"STG4053L",
		"STG4055L",
		"STG6005L",
		"STG6006L",
		"STG6007L",
		"STG6008L",
		"STG6009L",
		"STG4058L"
	};

	/**
	 The range labels for backup reports.
	*/

	private static final String BACKUP_RANGE_LABELS[] = {
		"STG4051L",
		"STG4133L",
		"STG4134L",
		"STG6010L",
		"STG6011L",
		"STG6012L",
		"STG6013L",
		"STG4135L",
		"STG4188L"		// Total Files
	};

	/**
	 The labels used for each range column: the count label and the size
	 label.
	*/

	private static final String RANGE_VALUE_LABEL[] = {
		MessageLog.getMessageNoID("STG2054L"),
		MessageLog.getMessageNoID("STG2069L")
	};

	/**
	 The labels used for the legacy range value column.
	*/

	private static final String LEGACY_COL_RANGE_VALUE_LABEL[] = {
		LEGACY_COL_COUNT, LEGACY_COL_TOTAL_SIZE};

	/**
	 Indicates which version of the range value labels is used.
	*/

	public String[] arrRangeValueLabel = RANGE_VALUE_LABEL;

	/**
	 The report request object.
	*/

	private GuiReportReq grr;

	public AccessLoadAdjuster(GuiReportReq grr)
	{
		this(grr, false);
	}

	public AccessLoadAdjuster(GuiReportReq grr, boolean useLegacyColNames)
	{
		super(grr);

		this.grr = grr;
		frozenColumns = 2;
		if (useLegacyColNames)
			updateLegacyColNames();
		String msgArray[];

		/*
		 Backup reports have only the range columns.
		*/

		if (grr.reportType == 35)
		{
			msgArray = BACKUP_RANGE_LABELS;
			nonNameColumns = 2 * 9;
		}
		else
		{
			msgArray = ACCESS_LOAD_RANGE_LABELS;
			/*
			 Subtypes 8 and 10 also have room for the scan time column.
			*/
			if (grr.reportSubtype == 8 ||
				grr.reportSubtype == 10)
			{
				nonNameColumns = 2 * 11;
			}
			else
				nonNameColumns = 2 * 10 + 1;
		}

		for (int ix = 0; ix < msgArray.length; ++ix)
		{
			RANGE_LABEL[ix] = MessageLog.getMessageNoID(msgArray[ix]);
		}

		switch (grr.reportSubtype)
		{
			case 8:
				keyHasComputer = true;
				setColNames(2, "STG1102L", "STG3143L");
				break;
			case 9:
				setColNames(2, "STG0021L", "STG1103L");
				break;
			case 10:
				keyHasComputer = true;
				setColNames(2, "STG1102L", "STG3135T");
				break;
			case 11:
				setColNames(2, "STG0021L", "STG1103L");
				ignoreTotalColumn = true;
				break;
			case 12:
				keyHasComputer = true;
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
				break;
		}

		rendererArray = new int[colNames.length];

		// The loop steps two columns each pass and assigns renderers to count and size columns in
		// turn.
		for (int ix = firstRangeCol; ix < lastRangeCol; ++ix)
		{
			rendererArray[ix] = 5;
			rendererArray[++ix] = 7;
		}

		// Each renderer is set only if its column exists, because backup and some subtypes have
		// fewer columns.
		if (frozenColumns + totalCountCol < colNames.length)
			rendererArray[frozenColumns + totalCountCol] =
				5;
		if (frozenColumns + totalSizeCol < colNames.length)
			rendererArray[frozenColumns + totalSizeCol] =
				7;
		if (frozenColumns + AGE_COL < colNames.length)
			rendererArray[frozenColumns + AGE_COL] =
			3;
		if (frozenColumns + TIME_COL < colNames.length)
			rendererArray[frozenColumns + TIME_COL] =
			1;

		// This runs last so that the renderer array is sized from the uncustomized names.
		colNames = getCustomizedColNames(colNames);
	}

	/**
	 * Update all the column name strings to the legacy values.
	 */
	private void updateLegacyColNames() {
		arrRangeValueLabel = LEGACY_COL_RANGE_VALUE_LABEL;
		strTotalCount = LEGACY_COL_TOTAL_COUNT;
		strTotalSize = LEGACY_COL_TOTAL_SIZE;
	}

	/**
	Initialize the column names, number of spanned rows and column totals.

	@param	names	The number of name columns in the table data.
	@param	key1	The message key for the primary name.
	@param	key2	The message key for the second name if one is in the report.
	*/

	private void setColNames(int names, String key1, String key2)
	{
		nameColumns = names;
		/*
		 Subtype 82 keeps the default name column position.
		*/
		if ((grr.reportSubtype != 82) &&
			(nameColumns > 0))
			name1Col = -nameColumns;
		// nonNameColumns must be set before this is called, because it sizes the array.
		colNames = new String[nameColumns +	nonNameColumns];

		if (names > 0)
		{
			colNames[0] = MessageLog.getMessageNoID(key1);

			if (names > 1)
			{
				colNames[1] = MessageLog.getMessageNoID(key2);
			}
		}

		switch(grr.reportType)
		{
			case 11:
				reportTypeMsgID = "STG4050L";
				break;
			case 12:
			case 22:
			case 35:
				reportTypeMsgID = "STG4057L";
				break;
			default:
				reportTypeMsgID = "STG4059L";
				break;
		}

		/*
		 Each range has a labelled count column followed by an unlabelled
		 size column.
		*/
		reportTypeLabel = MessageLog.getMessageNoID(reportTypeMsgID);
		int colIndex = nameColumns;

		for (int ix = 0; ix < HI_ARRAY_INDEX; ++ix)
		{
			if (grr.reportType == 35 &&
				ix == 0)
			{
				colNames[colIndex++] = MessageLog.getMessageNoID(TOTAL_FILES);
			}
			else
			{
				colNames[colIndex++] = reportTypeLabel;
			}
			colNames[colIndex++] = "";
		}

		if (grr.reportType != 35)
		{
			colNames[colIndex] = strTotalCount;
			colNames[++colIndex] = strTotalSize;
			colNames[++colIndex] = MessageLog.getMessageNoID(AVERAGE_AGE);

			/* Add scan time if it will fit */

			if (++colIndex < colNames.length)
			{
				colNames[colIndex] = MessageLog.getMessageNoID(SCAN_TIME);
			}
		}

		firstRangeCol =	nameColumns;
		// Nine pairs give 18 columns, so the last range column is firstRangeCol + 17.
		lastRangeCol = firstRangeCol + 2 * HI_ARRAY_INDEX - 1;
		frozenColumns =	names;
		firstNonKeyRangeCol = firstRangeCol;

		// Backup reports freeze the first range pair with the names, and the negative offsets move
		// by two to match.
		if (grr.reportType == 35)
		{
			frozenColumns += 2;
			name1Col -= 2;
			name2Col -= 2;
			totalCountCol = -2;
			totalSizeCol = -1;
			firstNonKeyRangeCol = frozenColumns;
		}
	}

	/**
	 Adjust the data in a table object loaded from the server or a file.
	
	 @param	dataArray	The table data rows.
	 @param	batch		True if the data first came from a local serialized
						file.
	*/

	public void adjust(Object[] dataArray, boolean batch)
	{
		Comparator comparator = null;
		adjustInit(dataArray, batch);
		adjustData();

		if (nameColumns == 1)
			comparator = new OneNameSorter();
		else if (nameColumns == 2)
			comparator = new TwoNamesSorter();

		// The sort starts after the totals row, which is index 0 when present, so the totals stay
		// on top.
		if (comparator != null)
			Arrays.sort(tableData, frozenRows - FROZEN_LABEL_ROWS, tableData.length,
				comparator);

	}

	/**
	 Initialize the object fields.  This currently involves creating the
	 MutableXX objects and adding a total row.
	
	 @param	dataArray	The table data rows.
	 @param	batch		True if the data first came from a local serialized
						file.
	 */

	public void adjustInit(Object[] dataArray, boolean batch)
	{
		int ix;
		this.batch = batch;
		/*
		 Computer names are not resolved for data loaded from a file.
		*/
		if (batch)
			keyHasComputer = false;
		tableData = (AccessLoad[])dataArray;
		rows = tableData.length;
		// A single row gets no totals row, and ignoreTotalColumn also skips it inside addTotal.
		if (rows > 1)
			addTotal();
		// The holders are sized after addTotal so the totals row gets its own set.
		mInteger = new MutableInteger[rows];
		mLong = new MutableLong[rows];
		mLongExt = new MutableLongExt[rows];
		mDate = new Date[rows];

		for (ix = 0; ix < rows; ++ix)
		{
			mInteger[ix] = new MutableInteger();
			mLong[ix] = new MutableLong();
			mLongExt[ix] = new MutableLongExt();
			mDate[ix] = new Date();
		}
	}

	/**
	 Converts the sizes from 512 byte blocks to bytes, computes the row and
	 column totals and resolves the computer names.
	*/

	public void adjustData()
	{
		int ix;
		int j;

		/*
		 * Backup reports accumulate the ranges.
		 */
		for (ix = 0; ix < rows; ++ix)
		{
			AccessLoad dataRow = tableData[ix];

			for (j = 0; j < 10; ++j)
			{
				// Sizes arrive in 512 byte blocks; after this line they are bytes, so adjustData
				// must run only once per data set.
				dataRow.tdSizes[j] *= 512;

				// Backup reports turn the ten ranges into running sums, so range 9 holds the whole
				// total, for example counts 3,4,5 become 3,7,12.
				if (grr.reportType == 35)
				{
					if (j > 0)
					{
						dataRow.tdSizes[j] += dataRow.tdSizes[j - 1];
						dataRow.tdCounts[j] += dataRow.tdCounts[j - 1];
					}
				}
				else
				{
					dataRow.alTotalCount += dataRow.tdCounts[j];
					dataRow.alTotalSize += dataRow.tdSizes[j];
				}

				// The totals row is also tableData[0] and is visited here, so it adds to itself;
				// its sums depend on its own values, which start at zero except alTotalCount,
				// alTotalSize and tdAverageAge.
				if (totalsRow != null)
				{
					totalsRow.tdSizes[j] += dataRow.tdSizes[j];
					totalsRow.tdCounts[j] += dataRow.tdCounts[j];
				}
			}

			if (grr.reportType == 35)
			{
				dataRow.alTotalCount = dataRow.tdCounts[9];
				dataRow.alTotalSize = dataRow.tdSizes[9];
			}

			if (totalsRow != null)
			{
				totalsRow.alTotalCount += dataRow.alTotalCount;
				totalsRow.alTotalSize += dataRow.alTotalSize;
			}
			// An average age of -1 marks a row with no files; the totals row is excluded.
			if (dataRow.alTotalCount == 0 &&
				dataRow != totalsRow)
			{
				dataRow.tdAverageAge = -1;
			}
			if (keyHasComputer &&
				dataRow != totalsRow)
			{
				dataRow.setAlName2(dataRow.alName1);
				int computerID;
				if (grr.reportSubtype == 12)
					computerID = dataRow.alID1;
				else
					computerID = dataRow.alID2;
				// Computer names are resolved through GuiMain after the key name moves to the
				// second column; subtype 12 keys by alID1, others by alID2.
				dataRow.alName1 = GuiMain.getComputer(computerID).gcTSName;
			}
		}
	}

	/**
	 Returns the array of data if it exists.
	
	 @return	The single or two-dimensional array or null.
	*/

	public Object getArray()
	{
		return tableData;
	}

	/**
	 Returns the number of rows in the table.
	
	 @return	The number of data rows.
	*/

	public int getNumberRows()
	{
		return tableData.length;
	}

	/**
	 * The length of the column name array.
	 * 
	 * @return The length of the colNames array.
	 */
	public int getNumberColumns() {
		return colNames.length;
	}

	/**
	 Returns the number of rows at the top that are always rendered.
	
	 @return	The number of rows that are frozen.
	*/

	public int getNumberFrozenRows()
	{
		return FROZEN_LABEL_ROWS;
	}

	/**
	 * Return the number of rows spanned by the table header.
	 * 
	 * @return The number of header label rows.
	 */
	public int getNumberSpannedRows()
	{
		return FROZEN_LABEL_ROWS;
	}

	/**
	 Returns the array of column renderer values.
	
	 @return	The array of column values.
	*/

	public int[] getRenderers()
	{
		return rendererArray;
	}

	/**
	 True if there is a row for column totals.
	
	 @return	True if there is a totals row.
	*/

	public boolean hasTotalsRow()
	{
		return totalsRow != null;
	}

	/**
	 Initialize the history legend with the data rows.
	
	 @return	Always null.
	*/

	public int[] initHistoryLegend()
	{
		HistChartProcessor.initLegend(grr);

		for (int ix = frozenRows - FROZEN_LABEL_ROWS; ix < tableData.length; ++ix)
		{
			AccessLoad dataRow = tableData[ix];
			HistChartProcessor.addLegend(grr, dataRow.alName1,
				dataRow.getAlName2(), dataRow.alID1);
		}
		return null;
	}

    public int[] getSelectedIDs()
	{
		int[] IDarray = new int[tableData.length];
		int ix = 0;
		for (ix = frozenRows - FROZEN_LABEL_ROWS; ix < tableData.length; ++ix)
		{
			AccessLoad dataRow = tableData[ix];
            // Entries below the start index, the totals slot, stay 0.
            IDarray[ix] = dataRow.alID1;
		}
		return IDarray;
	}

	/**
	 Returns the table data for a specific row and column.
	
	 @param	row	The row number starting with 0.
	 @param	col	The column number starting with 0.
	
	 @return	The table data for the cell.
	*/

	public Object getCellData(int row, int col)
	{
		row -= FROZEN_LABEL_ROWS;

		if (row < 0)
		{
			if (col < firstRangeCol || col > lastRangeCol)
			{
				return " ";
			}

			// The top header row carries the range label spanning each count and size pair; the
			// second row alternates the count and size labels.
			if (row == -FROZEN_LABEL_ROWS)
			{
				col -= firstNonKeyRangeCol;
				return col < 0 ? " ": RANGE_LABEL[col / 2];
			}
			col -= firstRangeCol;
			return arrRangeValueLabel[col & 1];
		}

		AccessLoad dataRow = tableData[row];
		// Column numbers below are relative to the first non-frozen column, so the name columns
		// come out negative, for example -2 and -1 with two frozen name columns.
		col -= frozenColumns;

		if (col == name1Col)
		{
			return dataRow.alName1;
		}
		else if (col == name2Col)
		{
			return dataRow.getAlName2();
		}
		else if (col == totalCountCol)
		{
			// One reusable holder per row; a returned value is overwritten by the next request for
			// the same row, so callers must not hold it.
			mLongExt[row].value = 	dataRow.alTotalCount;
			return mLongExt[row];
		}
		else if (col == totalSizeCol)
		{
			mLong[row].value = 		dataRow.alTotalSize;
			return mLong[row];
		}
		else if (col == AGE_COL)
		{
			mLong[row].value = 		dataRow.tdAverageAge;
			return mLong[row];
		}
		else if (col == TIME_COL)
		{
			mDate[row].setTime(dataRow.tdScanTime);
			return mDate[row];
		}
		// For backup reports this shifts past the two leading total columns, so the data column
		// frozenColumns+2 maps to range 0's count; otherwise the shift is zero.
		col -= firstNonKeyRangeCol - frozenColumns;
		int index = col / 2;

		// Range columns alternate count then size, so odd columns read tdSizes and even ones read
		// tdCounts of range col/2.
		if ((col & 1) == 1)
		{
			mLong[row].value = dataRow.tdSizes[index];
			return mLong[row];
		}

		mLongExt[row].value = dataRow.tdCounts[index];

		return mLongExt[row];
	}

	/**
	 An inner class for sorting rows by both names.
	*/

	private class TwoNamesSorter implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
		    AccessLoad r1 = (AccessLoad)o1;
		    AccessLoad r2 = (AccessLoad)o2;

			// A null name throws here; the totals row never reaches the comparator because it is
			// outside the sorted range.
			int x = r1.alName1.compareTo(r2.alName1);
			if (x > 0)
			{
				return 1;
			}
			else if (x < 0)
			{
				return -1;
			}
			return r1.getAlName2().compareTo(r2.getAlName2());
		}
	}

	/**
	 An inner class for sorting rows by the first name.
	*/

	private class OneNameSorter implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
		    AccessLoad r1 = (AccessLoad)o1;
		    AccessLoad r2 = (AccessLoad)o2;

			return r1.alName1.compareTo(r2.alName1);
		}
	}

	/**
     Allocate a new array with an additional row, copy the table
     data and update totals related to all rows.
    */

    private void addTotal()
    {
		if (ignoreTotalColumn)
			return;
	    long	age = 0;
	    long	totalAge = 0;
	    long	count = 0;
	    long	totalCount = 0;

        // The totals row is placed at index 0 and the data rows move up by one.
        AccessLoad[] plusArray = new AccessLoad[rows + 1];
		plusArray[0] = new AccessLoad();
		totalsRow = plusArray[0];
		plusArray[0].tdSizes = new long[10];
		plusArray[0].tdCounts = new long[10];
        plusArray[0].alName1 = MessageLog.getMessageNoID("STG4136L");
 		plusArray[0].setAlName2(" ");

        for (int ix = 0; ix < rows; ++ix)
		{
			count = 0;
			if (tableData[ix].alTotalCount > 0)
				plusArray[0].alTotalCount += tableData[ix].alTotalCount;
			if (tableData[ix].alTotalSize > 0)
				plusArray[0].alTotalSize += tableData[ix].alTotalSize;
			for (int jx = 0; jx < 10; ++jx)
			{
				if (tableData[ix].tdCounts[jx] > 0)
				{
					count += tableData[ix].tdCounts[jx];
				}
			}
			// The total average age is weighted by each row's positive counts; for example ages 10
			// and 40 with 1 and 3 files give 130/4 = 32.
			age = tableData[ix].tdAverageAge * count;
			totalAge += age;
			totalCount += count;
			plusArray[ix + 1] = tableData[ix];
		}

		/*
		 * The average age is only computed when there are files.
		 */
		if (totalCount > 0)
			plusArray[0].tdAverageAge = (int)(totalAge / totalCount);
		tableData = plusArray;
		// frozenRows counts the totals row so loops that start at frozenRows - FROZEN_LABEL_ROWS
		// skip it.
		++frozenRows;
		++rows;
    }
}
