/*
 * Adjusts file-type report rows for display in a grid and supplies per-cell values, renderer codes
 * and selection IDs. The constructor decides from the report type and subtype which frozen label
 * columns lead the grid and then places six fixed data columns after them. adjust must run before
 * the cell, ID and legend methods, because those read the row array it sets. adjustInit may first
 * prepend a totals row, and adjustData then derives percentages and average sizes for every row,
 * totals row included. getCellData serves numeric cells through reusable per-row holders, which
 * are sized in adjustInit.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;

public class FileTypesAdjuster extends CustomReportDataAdjuster
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems\n5698-SRM\n" +
      "(C)Copyright Acme Systems 2004 All Rights Reserved.\nUS Government Users Restricted Rights - "+
      "Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	//column indicies
	private int NAME_QUALIFIER_COL = -1; //sub context -- group creator
	private int NAME_COL = -1; //context
	private int GROUP_NAME_COL = -1; //what's after group creator
	private  int FILE_TYPE_COL;

	private final int TYPE_DESCRIPTION_COL;
	private final int TOTAL_SIZE_COL;
	private final int FILE_COUNT_COL;
	public  final int PERCENT_OF_USAGE_COL;
	public  final int PERCENT_OF_CAPACITY_COL;
	private final int AVG_SIZE_COL;

	private static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
	private static final String CLUSTER =MessageLog.getMessageNoID("STG1136L");
	private static final String FILESYSTEM = MessageLog.getMessageNoID("STG1230L");
	private static final String GROUP_CREATOR = MessageLog.getMessageNoID("STG0021L");
	private static final String GROUP_NAME = MessageLog.getMessageNoID("STG1103L");
	private static final String DOMAIN = MessageLog.getMessageNoID("STG1104L");
	private static final String FILE_TYPE = MessageLog.getMessageNoID("STG4242L");
	private static final String DIRECTORY = MessageLog.getMessageNoID("STG3143L");
	
	//non-frozen column names
	private static final String[] baseColNames = {
			MessageLog.getMessageNoID("STG4241L"), //file type description
			MessageLog.getMessageNoID("STG2056L"), //total size
			MessageLog.getMessageNoID("STG2054L"), //file count
			MessageLog.getMessageNoID("STG3214L"), //% of usage
			MessageLog.getMessageNoID("STG3200L"), //% of capacity
			MessageLog.getMessageNoID("STG4098L") //avg file size
			};

	private GuiReportReq grr;

	//column names including frozen columns
	public String[] colNames;

	private RespFileTypes[] array;
	private MutableInteger[] intArray;
	private MutableLong[] longArray;
	private int[] rendererArray;
	private boolean batch; //running in batch mode?
  private int currentColumn;
	/**
	 * Sized 3 because at most three frozen columns can be set: the leading file-type column for
	 * report type 74, plus two subtype columns, or two subtype columns plus the trailing file-type
	 * column for report type 75.
	 */
	private String[] frozenColNames = new String[3];
	private boolean hasTotalRow = false;
	public int frozenRows;

	/**
	 * Each branch stores the current frozenColumns count as its column index and then increments
	 * it, so the frozen columns are numbered in the order they are added. For example, report type
	 * 75 with subtype 10 gives qualifier 0, name 1 and file type 2. The data columns then run from
	 * description 3 to average size 8, for nine columns in all.
	 */
	public FileTypesAdjuster(GuiReportReq grr)
	{
		super(grr);

		this.grr = grr;

		if (grr.reportType == 74)
		{
			frozenColNames[0]= FILE_TYPE;
			FILE_TYPE_COL = 0;
			frozenColumns = 1;
		}


		if(grr.reportSubtype == 10 )
		{
			NAME_QUALIFIER_COL = frozenColumns;
			frozenColNames[frozenColumns++] = COMPUTER;
      NAME_COL = frozenColumns; //context
      frozenColNames[frozenColumns++] = FILESYSTEM;
		}
		else if (grr.reportSubtype == 11
      || grr.reportSubtype == 13
      || grr.reportSubtype == 9)
		{
			NAME_QUALIFIER_COL = frozenColumns;
			frozenColNames[frozenColumns++] = GROUP_CREATOR;
			GROUP_NAME_COL = NAME_QUALIFIER_COL + 1;
			frozenColNames[frozenColumns++] = GROUP_NAME;
		}
		else if(grr.reportSubtype == 12)
		{
			NAME_COL = frozenColumns;
			frozenColNames[frozenColumns++] = COMPUTER;
		}
		else if (grr.reportSubtype == 82) {
			NAME_COL = frozenColumns;
			frozenColNames[frozenColumns++] = CLUSTER;
		}
		else if(grr.reportSubtype == 14)
		{
			NAME_COL = frozenColumns;
			frozenColNames[frozenColumns++] = DOMAIN;
		}
		else if (grr.reportSubtype == 8)
		{
			NAME_COL = frozenColumns;
			frozenColNames[frozenColumns++] = DIRECTORY;
		}

    if(grr.reportType == 75){
    		FILE_TYPE_COL = frozenColumns;
    		frozenColNames[frozenColumns++] = FILE_TYPE;
    }

		//now we have the number of frozen columns -- merge the frozen and non-frozen columns
		colNames = new String[baseColNames.length + frozenColumns];
		//get the frozen columns:
		System.arraycopy(frozenColNames, 0, colNames, 0, frozenColumns );
		// The frozen names are copied first, so every index set above matches its position in
		// colNames.
		System.arraycopy(baseColNames, 0, colNames, frozenColumns, baseColNames.length);
		//now map the column identifiers:
		int currentColumn = frozenColumns;
		this.TYPE_DESCRIPTION_COL = currentColumn++;
    this.TOTAL_SIZE_COL = currentColumn++;
    this.FILE_COUNT_COL = currentColumn++;
    this.PERCENT_OF_USAGE_COL = currentColumn++;
    this.PERCENT_OF_CAPACITY_COL = currentColumn++;
    this.AVG_SIZE_COL = currentColumn++;

    //renderer codes for the numeric columns
    this.rendererArray = new int[colNames.length];
		// Columns without a renderer code keep the default 0.
		rendererArray[TOTAL_SIZE_COL] = 7;
		rendererArray[AVG_SIZE_COL] = 7;
		rendererArray[FILE_COUNT_COL] = 5;
		rendererArray[PERCENT_OF_USAGE_COL] = 6;
		rendererArray[PERCENT_OF_CAPACITY_COL] = 6;
    
    colNames = getCustomizedColNames(colNames);
	}

	public void adjust(Object[] dataArray, boolean batch)
	{
		adjustInit(dataArray, batch);
		adjustData();
	}

	/**
	 * A totals row is added only when there is more than one row and the subtype is not 11 or 13.
	 * After it is added, nRows includes it. On a later call totalsRow already exists, so the new
	 * rows are added into the same totals and the array is not replaced. The holder arrays grow by
	 * nRows on each call, and only the new slots get fresh holders.
	 */
	public void adjustInit(Object[] dataArray, boolean batch)
	{
    this.batch = batch;
		this.array = (RespFileTypes[])dataArray;
    int nRows = array.length;
    
    if (nRows > 1 && grr.reportSubtype != 11
      && grr.reportSubtype != 13)         
    {
    	addTotalsRow();
      nRows = array.length;      
    }

    //initialize arrays of int and long, to receive numeric non-long data values
    //and percentage values
    
    /**
     * Allocate the arrays the first time through, otherwise grow them by nRows entries
     */
    int index;
    if (intArray == null)
    {
      intArray = new MutableInteger[nRows];
      longArray = new MutableLong[nRows];
      index = 0;
    }
    else
    {
       int appendCount = nRows + intArray.length;
       MutableInteger[] oldInt = intArray;
       MutableLong[] oldLong = longArray;
       intArray = new MutableInteger[appendCount];
       longArray = new MutableLong[appendCount];
       System.arraycopy(oldInt, 0, intArray, 0, oldInt.length);
       System.arraycopy(oldLong, 0, longArray, 0, oldLong.length);
       // Filling starts after the old entries, so holders already handed out by getCellData stay
       // in place.
       index = oldInt.length;
    }
    
    //fill the new entries of the int array and long array
    for (; index < intArray.length; index++)
    {
      intArray[index] = new MutableInteger();
      longArray[index] = new MutableLong();
		}
	}

	/**
	 * Percentages use integer division and are truncated. For example, a total size of 250 against
	 * a capacity of 1000 gives 25. A zero divisor yields 0 instead of an exception. The totals row
	 * goes through this same loop, so its percentages come from its summed size, capacity and used
	 * space.
	 */
	public void adjustData()
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(FileTypesAdjuster.class.getName(), "adjustData", "void");
		}
		for (int i=0; i < array.length; i++)
		{
			RespFileTypes row = array[i];
			if (TraceLogger.enableTrace)
			{
				TraceLogger.traceMessage(2, FileTypesAdjuster.class.getName(), "adjustData", "Entered adjustData() for row: " + row.ftName);
				TraceLogger.traceMessage(2, FileTypesAdjuster.class.getName(), "adjustData", "Value of ftCapacity: " + row.ftCapacity +
					" Value of ftFSUsedSpace: " + row.ftFSUsedSpace  + " Value of ftFileCount: " + row.ftFileCount);
			}
		  if (row.ftCapacity != 0)
				row.ftPctOfCapacity = (short)(int)(row.ftTotalSize * 100 / row.ftCapacity);
			else
				row.ftPctOfCapacity = 0;

			if (row.ftFSUsedSpace != 0)
				row.ftPctOfFSUsedSpace = (short)(int)(row.ftTotalSize * 100 / row.ftFSUsedSpace);
			else
				row.ftPctOfFSUsedSpace = 0;

			if (row.ftFileCount != 0)
				row.ftAvgFileSize = row.ftTotalSize / row.ftFileCount;
			else
				row.ftAvgFileSize = 0;
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(FileTypesAdjuster.class.getName(), "adjustData");
		}

	}

	/**
	 * Adds two legend entries for every row in the array, including any totals row: one for the
	 * resource and one for the file type. It always returns null.
	 */
	public int[] initHistoryLegend()
	{
		HistChartProcessor.initLegend(grr);
		//for each row add the resource ID string  and ID value to the legend
		for (int i=0; i < array.length; i++)
		{
			RespFileTypes row = array[i];
			HistChartProcessor.addLegend(grr, row.ftNameQualifier, row.ftName, row.ftResourceID);
			HistChartProcessor.addLegend(grr, row.ftFileType, null, row.ftFileTypeID);
		}
		return null;
	}

	/**
	 * Returns the resource ID of each data row in order. The totals row at index 0 is skipped when
	 * present, so the result has one fewer entry than the row array.
	 */
	public int[] getSelectedIDs()
	{
		//generate an int []
		//if there is a total rows, remember, it's the first row in the array

		int i = hasTotalRow ? 1 : 0;
		int[] idArray = new int[array.length - i];
		int j = 0;
		for (; i < array.length; i++)
		{
			RespFileTypes record = array[i];
			idArray[j++] = record.ftResourceID;
		}
		return idArray;
	}

	/**
	 * Works like getSelectedIDs but collects file type IDs.
	 */
	public int[] getSelectedUsers()
	{
		//generate an int []
		//if there is a total rows, remember, it's the first row in the array

		int i = hasTotalRow ? 1 : 0;
		int[] idArray = new int[array.length - i];
		int j = 0;
		for (; i < array.length; i++)
		{
			RespFileTypes record = array[i];
			idArray[j++] = record.ftFileTypeID;
		}
		return idArray;
	}

	public int getNumberRows()
	{
		return array.length;
	}

	public int getNumberColumns()
	{
		return colNames.length;
	}

	public int[] getRenderers()
	{
		return rendererArray;
	}

	public boolean hasTotalsRow()
	{
		return hasTotalRow;
	}

	public Object getArray()
	{
		return (Object)array;
	}

	/**
	 * Swaps in a new row array without resizing the holder arrays. getCellData indexes those
	 * holders by row, so the new array must not be longer than the holders.
	 */
	public void replaceArray(Object dataArray)
	{
		this.array = (RespFileTypes[])dataArray;
	}

	/**
	 * Checks run in a fixed order, so an unset index of -1 never matches, and a column matching an
	 * earlier check returns that value. Numeric cells return the row's shared holder after
	 * overwriting its value. File count and both percentage columns share one MutableInteger per
	 * row, so a caller must read a value before asking for another numeric cell in the same row.
	 */
	public Object getCellData(int row, int col)
	{
		RespFileTypes record = array[row];
		if (col == NAME_QUALIFIER_COL)
			return record.ftNameQualifier;
		if (col == NAME_COL)
			return record.ftName;
		if (col == GROUP_NAME_COL)
			return record.getGroupName();
		if(col == FILE_TYPE_COL)
			return record.ftFileType;
 		if (col == TYPE_DESCRIPTION_COL)
			return record.ftTypeDescription;
 		if (col == TOTAL_SIZE_COL)
		{
			longArray[row].value = record.ftTotalSize;
			return longArray[row];
		}
 		if (col == FILE_COUNT_COL)
		{
			// The file count is narrowed to int for display.
			intArray[row].value = (int)record.ftFileCount;
			return intArray[row];
		}
 		if (col == PERCENT_OF_USAGE_COL)
		{
			intArray[row].value = record.ftPctOfFSUsedSpace;
			return intArray[row];
		}
 		if (col == PERCENT_OF_CAPACITY_COL)
		{
			intArray[row].value = record.ftPctOfCapacity;
			return intArray[row];
		}
 		if (col == AVG_SIZE_COL)
		{
			longArray[row].value = record.ftAvgFileSize;
			return longArray[row];
		}
 		return null;
	}

	/**
	 * These fields persist across calls so that totals and the set of counted resources build up
	 * over repeated adjustInit calls.
	 */
	private RespFileTypes totalsRow = null;
	private HashMap totalsMap = null;
	private MutableInteger hashKey = null;
  /**
   * The row array is rebuilt with the totals row at index 0 only on the first call, and frozenRows
   * is then set to 1. The totals label goes into whichever frozen column is at index 0: the name,
   * the qualifier, or otherwise the file type.
   */
  private void addTotalsRow()
  {
  	hasTotalRow = true;
  	RespFileTypes totalsArray[] = null;
    if (totalsRow == null)
    {
    	totalsMap = new HashMap();
    	hashKey = new MutableInteger();
    	totalsRow = new RespFileTypes();
    	totalsArray = new RespFileTypes[array.length + 1];
    	totalsArray[0] = totalsRow;
      String totalsLabel = MessageLog.getMessageNoID(
	      "STG4136L");
      totalsRow.ftNameQualifier = "";
      totalsRow.ftFileType = "";
      totalsRow.ftName = "";
      if(NAME_COL == 0)
      	totalsRow.ftName = totalsLabel;
      else if (NAME_QUALIFIER_COL == 0)
      	totalsRow.ftNameQualifier = totalsLabel;
      else
      	totalsRow.ftFileType = totalsLabel;
    }

    for (int i = 0; i < array.length; i++)
    {
      RespFileTypes dataRow = array[i];
      //get the column data from the current row:
      totalsRow.ftTotalSize += dataRow.ftTotalSize;
      totalsRow.ftFileCount += dataRow.ftFileCount;

      //try to get the fs info from the hashmap -- if it exists, don't count it twice
      hashKey.value = dataRow.ftResourceID;
      if(!totalsMap.containsKey(hashKey)) {
		  //this file system hasn't been counted yet
		  totalsRow.ftCapacity += dataRow.ftCapacity;
		  totalsRow.ftFSUsedSpace += dataRow.ftFSUsedSpace;
		  totalsMap.put(hashKey, hashKey);
		  // The stored key must not be changed afterwards, so a new key object is made for the
		  // next lookup.
		  hashKey = new MutableInteger();
      }

    	if (totalsArray != null)
    		totalsArray[i + 1] = dataRow;
    }
    if (totalsRow.ftFileCount != 0)
      totalsRow.ftAvgFileSize = (int)(totalsRow.ftTotalSize / totalsRow.ftFileCount);
    else
      totalsRow.ftAvgFileSize = 0;
    if (totalsArray != null)
    {
    	array = totalsArray;
      this.frozenRows = 1;
    }
  }
}
