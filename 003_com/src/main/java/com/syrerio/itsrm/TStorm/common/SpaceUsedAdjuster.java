/*
 * Turns the RespFSspace rows of a GuiReportReq into the table model of a space-usage report. The
 * constructor chooses the column layout and labels from reportSubtype and reportType, and sets the
 * renderers and the hidden, frozen and first columns. adjust must run before any getter that reads
 * data. It first calls adjustInit, which may put a summed totals row at index 0 and sets up the
 * per-row value holders. It then calls adjustData, which scales sizes and fills in percentages and
 * labels, and finally sorts every row below the frozen ones. getCellData then reads one cell at a
 * time, reusing the holder objects for each row.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFSspace;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableLongExt;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

public class SpaceUsedAdjuster extends CustomReportDataAdjuster
{
	private static final String DOMAIN = MessageLog.getMessageNoID("STG1104L");
	private static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
	private static final String CLUSTER = MessageLog.getMessageNoID("STG1136L");
	private static final String CREATOR = MessageLog.getMessageNoID("STG0021L");
	private static final String GROUP = MessageLog.getMessageNoID("STG1103L");
	private static final String MOUNTPNT = MessageLog.getMessageNoID("STG1230L");
	public static final String FREESPACE = MessageLog.getMessageNoID("STG3312L");
	public static final String USEDSPACE = MessageLog.getMessageNoID("STG3311L");
	private static final String CAPACITY = MessageLog.getMessageNoID("STG2092L");
	private static final String PCT_FREE = MessageLog.getMessageNoID("STG3348L");
	private static final String PCT_USED = MessageLog.getMessageNoID("STG2041L");
	private static final String USED_INODES = MessageLog.getMessageNoID("STG1235L");
	private static final String FREE_INODES = MessageLog.getMessageNoID("STG1236L");
	private static final String PCT_FREEI = MessageLog.getMessageNoID("STG2042L");
	private static final String PCT_USEDI = MessageLog.getMessageNoID("STG2043L");
	private static final String NETWORK = MessageLog.getMessageNoID("STG5048L");
	private static final String FILE_CNT = MessageLog.getMessageNoID("STG2054L");
	private static final String DIR_CNT = MessageLog.getMessageNoID("STG2055L");
	private static final String VOL_GRP = MessageLog.getMessageNoID("STG6101L");
	private static final String VOL_ALLOC = MessageLog.getMessageNoID("STG3307L");
	private static final String DETECTABLE = MessageLog.getMessageNoID("STG7748L");
	private static final String DISK_DETECTABLE = MessageLog.getMessageNoID("STG1315L");

	static final String YES = MessageLog.getMessageNoID("GUI0121T");
	static final String NO = MessageLog.getMessageNoID("GUI0122T");
	static final String TOTAL = MessageLog.getMessageNoID("STG4136L");
	static final String ADJUSTED_TOTAL = MessageLog.getMessageNoID("STG7876L");
	static final int TOTAL_ROW_COUNT = 1;

	private static final String LEGACY_COL_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_CAPACITY");
	private static final String LEGACY_COL_LV_ALLOCATION = GuiUtil.getString("LEGACY_RPT_COL_LV_ALLOCATION");
	private static final String LEGACY_COL_FREE_SPACE = GuiUtil.getString("LEGACY_RPT_COL_FREE_SPACE");
	private static final String LEGACY_COL_PERCENT_FREE_SPACE = GuiUtil.getString("LEGACY_RPT_COL_PERCENT_FREE_SPACE");
	private static final String LEGACY_COL_USED_SPACE = GuiUtil.getString("LEGACY_RPT_COL_USED_SPACE");

	/**
	 * These default to the standard labels; initColNamesArrays swaps them for the legacy labels
	 * before the label arrays are built from them.
	 */
	private String strCapacityColName = CAPACITY;
	private String strLVAllocationColName = VOL_ALLOC;
	private String strFreeSpaceColName = FREESPACE;
	private String strPercentFreeSpaceColName = PCT_FREE;
	private String strUsedSpaceColName = USEDSPACE;

	/**
	 * Points at one of the two label arrays below and is then changed in place by the constructor,
	 * so the column indexes must match whichever array was chosen.
	 */
	public String[] colNames;
	public String[] COL_LABELS = null;
	public String[] BYFS_LABELS = null;

	// column index must be defined in column names
	public final int QUAL_COL;
	public final int NAME_COL;

	public final int DETECTABLE_COL;

	public final int PCT_FS_COL;
	public final int USED_COL;
	public final int FREE_COL;
	public final int CAPACITY_COL;
	public final int FILE_CNT_COL;
	public final int DIR_CNT_COL;
	public final int PCT_FI_COL;
	public final int IUSED_COL;
	public final int IFREE_COL;
	public final int VGRP_COL;
	public final int ALLOC_COL;

	public final int DISK_DETECTABLE_COL;

	private GuiReportReq grr;
	private RespFSspace[] data;
	private MutableLong[] mLong;
	private MutableShort[] mShort;
	private MutableLongExt[] mLongExt;
	private int rendererArray[];

	private boolean batch;
	private int rows;
	public int frozenRows;
	/**
	 * Set only by addTotal; when true, row 0 of data is the totals row.
	 */
	private boolean bHasTotalRow = false;
	/**
	 * Set in the constructor for subtypes 11, 12, 13, 14, 15 and 82, so addTotal returns at once
	 * and no totals row is built for them.
	 */
	private boolean ignoreTotalColumn = false;

	public SpaceUsedAdjuster(GuiReportReq grr)
	{
		this(grr, false);
	}

	public SpaceUsedAdjuster(GuiReportReq grr, boolean useLegacyColNames)
	{
		super(grr);

		this.grr = grr;
		initColNamesArrays(useLegacyColNames);

		frozenColumns = 2;

		// Subtype 10 uses the wider layout, which has both detectable columns and the volume-group
		// and allocation columns; every other subtype uses the shorter layout.
		if (grr.reportSubtype == 10)
		{
			colNames = BYFS_LABELS;
			QUAL_COL = 0;
			NAME_COL = 1;
			DETECTABLE_COL = 2;
			PCT_FS_COL = 3;
			USED_COL = 4;
			FREE_COL = 5;
			CAPACITY_COL = 6;
			FILE_CNT_COL = 7;
			DIR_CNT_COL = 8;
			PCT_FI_COL = 9;
			IUSED_COL = 10;
			IFREE_COL = 11;
			VGRP_COL = 12;
			ALLOC_COL = 13;
			DISK_DETECTABLE_COL = 14;
		}
		else
		{
			colNames = COL_LABELS;
			QUAL_COL = 0;
			NAME_COL = 1;
			PCT_FS_COL = 2;
			USED_COL = 3;
			FREE_COL = 4;
			CAPACITY_COL = 5;
			FILE_CNT_COL = 6;
			DIR_CNT_COL = 7;
			PCT_FI_COL = 8;
			IUSED_COL = 9;
			IFREE_COL = 10;
			VGRP_COL = 11;
			ALLOC_COL = 12;
			// -777 marks a column this layout does not have
			DETECTABLE_COL = -777;
			DISK_DETECTABLE_COL = -777;
		}

		// The percent columns show the free share when reportType is 10 and the used share
		// otherwise, matching the way adjustData computes spacePercent and inodePercent.
		if (grr.reportType == 10)
		{
			colNames[PCT_FS_COL] = strPercentFreeSpaceColName;
			colNames[PCT_FI_COL] = PCT_FREEI;
		}
		else
		{
			colNames[PCT_FS_COL] = PCT_USED;
			colNames[PCT_FI_COL] = PCT_USEDI;
		}

		switch (grr.reportSubtype)
		{
			case 10:
				colNames[QUAL_COL] = COMPUTER;
				colNames[NAME_COL] = MOUNTPNT;

				// DETECTABLE_COL is only a real index in the subtype 10 layout, so this write is
				// safe only inside this case.
				colNames[DETECTABLE_COL] = DETECTABLE;

				break;
			case 11:
				colNames[QUAL_COL] = CREATOR;
				colNames[NAME_COL] = GROUP;
				ignoreTotalColumn = true;
				break;
			case 12:
				colNames[NAME_COL] = COMPUTER;
				ignoreTotalColumn = true;
				break;
			case 13:
				colNames[QUAL_COL] = CREATOR;
				colNames[NAME_COL] = GROUP;
				ignoreTotalColumn = true;
				break;
			case 14:
				colNames[NAME_COL] = DOMAIN;
				ignoreTotalColumn = true;
				break;
			case 15:
				ignoreTotalColumn = true;
				break;
			case 82:
				colNames[NAME_COL] = CLUSTER;
				ignoreTotalColumn = true;
				break;
		}

		// Holds one renderer code per column; columns that are not set here keep the default 0.
		rendererArray = new int[colNames.length];
		rendererArray[FREE_COL] = 7;
		rendererArray[USED_COL] = 7;
		rendererArray[CAPACITY_COL] = 7;
		rendererArray[FILE_CNT_COL] = 5;
		rendererArray[DIR_CNT_COL] = 5;
		rendererArray[IUSED_COL] = 5;
		rendererArray[IFREE_COL] = 5;
		rendererArray[PCT_FS_COL] = 6;
		rendererArray[PCT_FI_COL] = 6;

		// ALLOC_COL is set only for subtype 10, because in the shorter layout index 12 falls past
		// the end of the array.
		if (grr.reportSubtype == 10)
			rendererArray[ALLOC_COL] = 7;

		switch (grr.reportSubtype)
		{
			case 8:
				frozenColumns = 0;
				break;
			case 9:
				frozenColumns = 0;
				break;
			case 15:
				frozenColumns = 0;
				hiddenColumns = new int[2];
				hiddenColumns[0] = QUAL_COL;
				hiddenColumns[1] = NAME_COL;
				break;
			case 12:
				hiddenColumns = new int[1];
				hiddenColumns[0] = QUAL_COL;
				break;
			case 82:
				hiddenColumns = new int[1];
				hiddenColumns[0] = QUAL_COL;
				break;
			case 14:
				hiddenColumns = new int[1];
				hiddenColumns[0] = QUAL_COL;
				break;
		}

		// The first column follows the sort order used in adjust: used or free space for the two
		// percent-sorted report types, and capacity otherwise.
		if (grr.reportType == 9)
			firstColumn = USED_COL;
		else if (grr.reportType == 10)
			firstColumn = FREE_COL;
		else
			firstColumn = CAPACITY_COL;

		this.colNames = getCustomizedColNames(this.colNames);
	}

	private void initColNamesArrays(boolean useLegacyColNames)
	{
		if (useLegacyColNames)
		{
			strCapacityColName = LEGACY_COL_CAPACITY;
			strLVAllocationColName = LEGACY_COL_LV_ALLOCATION;
			strFreeSpaceColName = LEGACY_COL_FREE_SPACE;
			strPercentFreeSpaceColName = LEGACY_COL_PERCENT_FREE_SPACE;
			strUsedSpaceColName = LEGACY_COL_USED_SPACE;
		}

		// Both percent slots get the free-space percent label as a placeholder; the constructor
		// overwrites them from reportType.
		COL_LABELS = new String[] { " ", " ", strPercentFreeSpaceColName, strUsedSpaceColName, strFreeSpaceColName,
			strCapacityColName, FILE_CNT, DIR_CNT, strPercentFreeSpaceColName, USED_INODES, FREE_INODES };

		BYFS_LABELS = new String[] { " ", " ", DETECTABLE, strPercentFreeSpaceColName, strUsedSpaceColName,
			strFreeSpaceColName, strCapacityColName, FILE_CNT, DIR_CNT, strPercentFreeSpaceColName, USED_INODES,
			FREE_INODES, VOL_GRP, strLVAllocationColName, DISK_DETECTABLE };
	}

	public void adjust(Object dataArray[], boolean batch)
	{
		// The order matters: adjustInit may replace data with the longer array and set frozenRows,
		// and adjustData and the sort both depend on those values.
		adjustInit(dataArray, batch);
		adjustData();

		int hiIndex = data.length;

		// Sorting starts at frozenRows, so a totals row at index 0 stays on top while the other
		// rows sort in descending order.
		if (grr.reportType == 9)
			Arrays.sort(data, frozenRows, hiIndex, new PercentSorter());
		else if (grr.reportType == 10)
			Arrays.sort(data, frozenRows, hiIndex, new PercentSorter());
		else
			Arrays.sort(data, frozenRows, hiIndex, new CapacitySorter());
	}

	public void adjustInit(Object dataArray[], boolean batch)
	{
		this.batch = batch;
		data = (RespFSspace[]) dataArray;
		rows = data.length;

		// A totals row is built only when there are at least two input rows.
		if (rows > TOTAL_ROW_COUNT)
			addTotal();

		// The holders are sized after addTotal has run, so the totals row gets its own holders
		// too.
		mLong = new MutableLong[rows];
		mLongExt = new MutableLongExt[rows];
		mShort = new MutableShort[rows];
		for (int i = 0; i < rows; i++)
		{
			mLong[i] = new MutableLong();
			mLongExt[i] = new MutableLongExt();
			mShort[i] = new MutableShort();
		}

		// check capacity
		for (int ix = 0; ix < rows; ix++)
		{
			if (data[ix].capacity < 0 && data[ix].capacity != -1L)
				data[ix].capacity = -data[ix].capacity;
		}
	}
	
	public void adjustData()
	{		
	 	for (int i=0; i<rows; i++)
    	{
			RespFSspace info = data[i];

		  	// Sizes come in 512-byte units and become bytes here; the totals row is scaled too,
		  	// since its sums were built from the raw values. For example, 2048 becomes 1,048,576.
		  	info.freeSpace *= 512L;
		  	info.usedSpace *= 512L;
		  	info.capacity *= 512L;
		  	info.overhead *= 512L;
		  	info.unknown *= 512L;

		  	// Percentages are computed after scaling; the ratio does not change, and the inode
		  	// counts are not scaled.
		  	if (grr.reportType == 10)
			  {
				info.spacePercent = getPercent(info.freeSpace, info.usedSpace);
				info.inodePercent = getPercent(info.freeInodes, info.usedInodes);
			  }
			  else
			  {
				info.spacePercent = getPercent(info.usedSpace, info.freeSpace);
				info.inodePercent = getPercent(info.usedInodes, info.freeInodes);
			  }

			// Rows below the frozen totals row get their display labels. In batch mode the labels
			// are skipped, but the sizes and percentages above are still set.
			if (i >= frozenRows)
			{
		      	if (batch)
		      		continue;

	      		switch (grr.reportSubtype)
				{
			      	case 10:
	          		  	info.creator = GuiMain.getComputer(info.id).gcTSName;
	          		  	continue;
		        	case 15:
		        		 info.setName(NETWORK);
		        		 info.creator = " ";
		            	 continue;
		        	// For subtype 12 the name becomes the computer name and the code falls through
		        	// to clear creator below; subtypes 14 and 82 only clear creator, and any other
		        	// subtype keeps both values.
		        	case 12:
				      	info.setName(GuiMain.getComputer(info.id).gcTSName);
				      	break;
		        	case 14:
		        	case 82:
				      	break;
	        		default:
	        			continue;
	        	}
	      		info.creator = " ";
	      	}
      		else if (grr.reportSubtype == 12 || grr.reportSubtype == 10)
      		{
		      	info.creator = TOTAL;
	      		if (grr.reportSubtype == 10)
	      		{
	      			info.setName("");
	      		}
      		}
      	}   	
	}	

	/**
	 * A -777 index means the column is missing from this layout, so no valid values are set for
	 * it.
	 */
	protected void addValidValues(ColumnDescriptor[] colArray)
	{
		if( DETECTABLE_COL != -777)
			colArray[DETECTABLE_COL].cdValidValue = new int[] {0,1};
			
		if( DISK_DETECTABLE_COL != -777)
			colArray[DISK_DETECTABLE_COL].cdValidValue = new int[] {0,1};
	}

	public Object getArray()
	{
		return data;
	}

	public int getNumberRows()
	{
		return data.length;
	}

	public int getNumberColumns()
	{
		return colNames.length;
	}

	public int[] getRenderers()
	{
		return rendererArray;
	}

	public int[] getHiddenColumns()
	{
		return hiddenColumns;
	}

	public int getFirstColumn()
	{
		return firstColumn;
	}
	
	public int getFrozenColumns()
	{
		return frozenColumns;
	}
	
	public boolean hasTotalsRow()
	{
		return bHasTotalRow;
	}
	
	public int[] initHistoryLegend()
	{
		HistChartProcessor.initLegend(grr);

		for (int i=0; i<data.length; i++)
		{
			RespFSspace dataRow = data[i];
			int objectID = dataRow.id;

			// Subtype 10 rows are keyed by file-system id instead of row id, the same choice
			// getSelectedIDs makes.
			if (grr.reportSubtype == 10)
				objectID = dataRow.fs_id; // use file system id
			HistChartProcessor.addLegend(grr, dataRow.creator, dataRow.getName(), objectID);
		}

		return null;
	}

	public int[] getSelectedIDs()
	{
		int[] IDarray = new int[data.length];
		for (int i = 0; i < data.length; i++)
		{
			RespFSspace dataRow = data[i];
			int objectID = dataRow.id;
			if (grr.reportSubtype == 10)
				objectID = dataRow.fs_id;
			IDarray[i] = objectID;
		}

		return IDarray;
	}

	public Object getCellData(int row, int col)
	{
		if (col == QUAL_COL)
			return data[row].creator;
		if (col == NAME_COL)
			return data[row].getName();

		if (col == DETECTABLE_COL)
		{
			// The detectable flags have no meaning for the totals row at index 0, so that cell is
			// blank; every row shows yes or no when no totals row exists.
			if ((bHasTotalRow && row > 0) || !bHasTotalRow)
				return data[row].isDetectable() ? YES : NO;
			else
				return " ";
		}

		if (col == DISK_DETECTABLE_COL)
		{
			if ((bHasTotalRow && row > 0) || !bHasTotalRow)
				return data[row].disk_detected ? YES : NO;
			else
				return " ";
		}

		if (col == PCT_FS_COL)
		{
			mShort[row].value = data[row].spacePercent;
			// The returned mutable objects are reused per row, so each call overwrites the
			// previous result.
			if (mShort[row].value < 0)
				mShort[row].value = -1;
			return mShort[row];
		}

		if (col == FREE_COL)
		{
			mLong[row].value = data[row].freeSpace;
			if (mLong[row].value < 0)
				mLong[row].value = -1L;
			return mLong[row];
		}

		if (col == USED_COL)
		{	
			mLong[row].value = data[row].usedSpace;
			if (mLong[row].value < 0)
				mLong[row].value = -1L;
			else if (grr.reportSubtype == 15 && data[row].overhead != 0)
				mLong[row].value = data[row].capacity - data[row].freeSpace - data[row].overhead;
			return mLong[row];
		}

		if (col == CAPACITY_COL)
		{
			mLong[row].value = data[row].capacity;
			if (mLong[row].value < 0)
				mLong[row].value = -1L;
			return mLong[row];
		}

		if (col == FILE_CNT_COL)
		{
			mLongExt[row].value = data[row].fileCount;
			if (mLongExt[row].value < 0)
				mLongExt[row].value = -1L;
			return mLongExt[row];
		}

		if (col == DIR_CNT_COL)
		{
			mLongExt[row].value = data[row].directoryCount;
			if (mLongExt[row].value < 0)
				mLongExt[row].value = -1L;
			return mLongExt[row];
		}

		if (col == IUSED_COL)
		{
			mLongExt[row].value = data[row].usedInodes;
			// Zero used and zero free inodes with a negative percent means no inode data, so the
			// cell shows -1 instead of 0.
			if (mLongExt[row].value < 0 || (mLongExt[row].value == 0 && data[row].freeInodes == 0 && data[row].inodePercent < 0))
				mLongExt[row].value = -1L;
			return mLongExt[row];
		}

		if (col == IFREE_COL)
		{
			mLongExt[row].value = data[row].freeInodes;
			if (mLongExt[row].value < 0 || (mLongExt[row].value == 0 && data[row].usedInodes == 0 && data[row].inodePercent < 0))
				mLongExt[row].value = -1L;
			return mLongExt[row];
		}

		if (col == PCT_FI_COL)
		{
			mShort[row].value = data[row].inodePercent;
			if (mShort[row].value < 0)
				mShort[row].value = -1;
			return mShort[row];
		}

		if (col == VGRP_COL)
		{
			return data[row].serialNumber;
		}

		if (col == ALLOC_COL)
		{
			mLong[row].value = data[row].unknown;
			// Zero allocation is treated as missing here, unlike the other size columns, where
			// only negative values become -1.
			if (mLong[row].value <= 0)
				mLong[row].value = -1L;
			return mLong[row];
		}

		return null;
	}

	private short getPercent(long v1, long v2)
	{
		// Returns v1 as a rounded share of v1+v2. For example, 30 and 70 give round(3000/100) =
		// 30. A sum of zero or less gives -1.
		if (v1+v2 <=0)
			return -1;
		return (short) Math.round(v1*100f / (v1+v2));
	}
	
	private class PercentSorter implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
			RespFSspace r1 = (RespFSspace) o1;
			RespFSspace r2 = (RespFSspace) o2;

			// Higher percent goes to top of sort
			if (r1.spacePercent > r2.spacePercent)
				return -1; // Sort first
			if (r1.spacePercent < r2.spacePercent)
				return 1; // Sort later
			return 0;
		}		
	}
	
	private class CapacitySorter implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
			RespFSspace r1 = (RespFSspace) o1;
			RespFSspace r2 = (RespFSspace) o2;

			// Higher capacity goes to top of sort
			if (r1.capacity > r2.capacity)
				return -1; // Sort first
			if (r1.capacity < r2.capacity)
				return 1; // Sort later
			return 0;
		}		
	}

	// Add 'total' row.
	private void addTotal()
	{
		if (ignoreTotalColumn)
			return;

		HashMap<MutableInteger, MutableInteger> fsMap = new HashMap<MutableInteger, MutableInteger>();

		bHasTotalRow = true;
		// The new array has one extra slot: index 0 holds the totals and every input row moves
		// down by one.
		RespFSspace[] plusArray = new RespFSspace[rows + 1];

		plusArray[0] = new RespFSspace();
		plusArray[0].setName(SpaceUsedAdjuster.TOTAL);
		plusArray[0].serialNumber = " ";
		plusArray[0].creator = " ";
		plusArray[0].inodePercent = 0;
		plusArray[0].spacePercent = 0;

		long totalAdjustedOverhead = 0;		
		
		for (int ix = 0; ix < rows; ix++)
		{
			plusArray[ix + 1] = data[ix];

			// count each file system only once
			if (data[ix].fs_id > 0)
			{
				MutableInteger fsID = new MutableInteger(data[ix].fs_id);
				MutableInteger fsMapID = fsMap.get(fsID);

				if (fsMapID != null)
					continue;
				else
					fsMap.put(fsID, fsID);
			}

			boolean isVirtual = false;
			// A negative capacity other than -1 marks the row as virtual. The value is flipped to
			// positive here, and the row adds nothing to the capacity, overhead or allocation
			// totals, though its free space and counts are still summed.
			if (data[ix].capacity < 0 && data[ix].capacity != -1L)
			{
				isVirtual = true;
				data[ix].capacity = -data[ix].capacity;
			}
			
			if (data[ix].capacity > 0 && !isVirtual)
			{
				plusArray[0].capacity += data[ix].capacity;
				// Overhead is the part of capacity that is neither used nor free. For example,
				// capacity 100, used 60 and free 30 add 10.
				totalAdjustedOverhead = totalAdjustedOverhead + (data[ix].capacity - (data[ix].usedSpace > 0 ? data[ix].usedSpace : 0) - (data[ix].freeSpace > 0 ? data[ix].freeSpace : 0));
			}
			if (data[ix].freeSpace > 0)
				plusArray[0].freeSpace += data[ix].freeSpace;
			if (data[ix].usedInodes > 0)
				plusArray[0].usedInodes += data[ix].usedInodes;
			if (data[ix].freeInodes > 0)
				plusArray[0].freeInodes += data[ix].freeInodes;
			if (data[ix].fileCount > 0)
				plusArray[0].fileCount += data[ix].fileCount;
			if (data[ix].directoryCount > 0)
				plusArray[0].directoryCount += data[ix].directoryCount;
			if (data[ix].unknown > 0 && !isVirtual)
				plusArray[0].unknown += data[ix].unknown;
		}

		// Total used space is derived instead of summed. With the row above, 100 - 30 - 10 gives
		// 60; a negative result is set to 0.
		plusArray[0].usedSpace = plusArray[0].capacity - plusArray[0].freeSpace - totalAdjustedOverhead;
		if (plusArray[0].usedSpace < 0)
		{
			plusArray[0].usedSpace = 0;
		}

		data = plusArray;
		// Marks the totals row as frozen, so adjustData gives it the total labels and adjust
		// leaves it out of the sort.
		frozenRows = 1;
		rows++;
	}
	
	public int getTotalRows()
	{
		return frozenRows;
	}
}
