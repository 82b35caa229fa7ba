/*
 * Turns an array of PingReport rows into table cells for the ping report family, choosing its
 * layout from grr.reportSubtype. The constructor fixes how many leading name columns there are
 * (frozenColumns), the header texts and the renderer code for each column. adjust then binds a
 * data array, derives availability and average transit time in place, fills in names when not in
 * batch mode, and sorts. getCellData maps a visible column back to a data field by subtracting
 * frozenColumns, so name columns land on negative indexes. Subtype 28 is the history layout, which
 * has an extra trailing statistic type column.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/*
 *  ReportDataAdjuster for Ping Reports.
 */
public class PingAdjuster extends CustomReportDataAdjuster
{
  private GuiReportReq grr;
  private Comparator sorter;
  /**
   * Rows being shown; the array passed to adjustInit is held, and adjustData changes its elements
   * in place.
   */
  private PingReport[] tableData;
  /**
   * One reusable holder per row, refilled by each getCellData call, so a returned holder is
   * overwritten by the next call for the same row and holder type.
   */
  private MutableShort[] mShort;
  private MutableInteger[] mInteger;
  private MutableLong[] mLong;
  private Date[] mDate;
  public String[] colNames;
  /**
   * Offsets after subtracting frozenColumns: with one name column, column 0 maps to -1, which is
   * name1Col; subtype 13 moves name1Col to -2 so that its two name columns 0 and 1 map to -2 and
   * -1.
   */
  private int name1Col = -1;
  private int name2Col = -1;
  private int[] rendererArray;
  private boolean batch;
  /**
   * Labels indexed by PingHist statistic type; they are built only for subtype 28, so the fallback
   * branch of getCellData needs that subtype.
   */
  private String[] statTypeValues;
  
  // number of statistic types
  private static final int N_STATISTIC_TYPES = 5;
  
  // column id values	
  private static final int PERCENT_COL = 0;
  private static final int TRANSMITTED_COL = 1;
  private static final int RECEIVED_COL = 2;
  private static final int DAMAGED_COL = 3;
  public static final int AVG_TRANSIT_COL = 4;
  public static final int MAX_TRANSIT_COL = 5;
  public static final int MIN_TRANSIT_COL = 6;
  private static final int START_TIME_COL = 7;
  private static final int END_TIME_COL = 8;
  private static final int STAT_TYPE_COL = 9;
  
  // column header texts
  private static final String[] COL_LABELS = new String[] {
    MessageLog.getMessageNoID("STG4071L"),	// availability
    MessageLog.getMessageNoID("STG4072L"),	// transmitted count
    MessageLog.getMessageNoID("STG4073L"),	// received	count
    MessageLog.getMessageNoID("STG4074L"),		// damaged count
    MessageLog.getMessageNoID("STG4075L"),	// avg transit time
    MessageLog.getMessageNoID("STG4076L"),	// max transit time
    MessageLog.getMessageNoID("STG4077L"),	// min transit time
    MessageLog.getMessageNoID("STG4078L"),	// start time
    MessageLog.getMessageNoID("STG4079L") };	// end time
  
  public static final byte TRANSIT_TIME_SCALE = 1;
  
  public PingAdjuster(GuiReportReq grr)
  {
    super(grr);

    this.grr = grr;
    this.frozenColumns = 1;
    // Subtypes 12, 14 and 82 have one name column sorted by name; 13 has two, sorted by both
    // names; 15 has no name column and no sorter, so rows keep the given order; 28 has one name
    // column plus a trailing statistic type column and sorts by monitor period.
    switch(grr.reportSubtype) {
    case 12:
      this.sorter = new OneNameSorter();
      colNames = new String[COL_LABELS.length + 1];
      colNames[0] = MessageLog.getMessageNoID("STG1102L"); // name1 title
      break;
    case 13:
      this.sorter = new TwoNameSorter();
      this.name1Col = -2;
      this.frozenColumns = 2;
      colNames = new String[COL_LABELS.length + 2];
      colNames[0] = MessageLog.getMessageNoID("STG0021L"); // rendevous name
      colNames[1] = MessageLog.getMessageNoID("STG1103L"); // name2 title
      break;
    case 14:
      this.sorter = new OneNameSorter();
      colNames = new String[COL_LABELS.length + 1];
      colNames[0] = MessageLog.getMessageNoID("STG1104L"); // name1 title
      break;
    case 15:
      this.frozenColumns = 0;
      colNames = new String[COL_LABELS.length];
      break;
    case 82:
      this.sorter = new OneNameSorter();
      colNames = new String[COL_LABELS.length + 1];
      colNames[0] = MessageLog.getMessageNoID("STG1136L"); // name1 title
      break;
    case 28:
      this.sorter = new HistorySorter();
      colNames = new String[COL_LABELS.length + 2];
      colNames[0] = MessageLog.getMessageNoID("STG1102L"); // Name1 title
    } // switch
    // Data labels go right after the name columns; e.g. with frozenColumns 2 they fill indexes 2
    // to 10 of an 11-entry array.
    System.arraycopy(COL_LABELS, 0, colNames, frozenColumns, COL_LABELS.length);
    
	// For subtype 28 the array has 11 entries: the name at 0, labels at 1 to 9, and the last index
	// 10, which equals frozenColumns plus STAT_TYPE_COL.
	if(grr.reportSubtype == 28)
	{
	    // add "statistic type" column for history table
		colNames[colNames.length - 1] = MessageLog.getMessageNoID("STG1214L");
		
		statTypeValues = new String[N_STATISTIC_TYPES];
		
		// The accumulated types reuse the weekly and monthly labels just below, so all five
		// statistic type values get a label.
		statTypeValues[PingHist.DAILY_HIST] = MessageLog.getMessageNoID("STG4094L");
		statTypeValues[PingHist.WEEKLY_HIST] = MessageLog.getMessageNoID("STG4095L");
		statTypeValues[PingHist.MONTHLY_HIST] = MessageLog.getMessageNoID("STG4096L");
		
		// WEEKLY_ACCUM == WEEKLY_HIST
		statTypeValues[PingHist.WEEKLY_ACCUM] = statTypeValues[PingHist.WEEKLY_HIST];
		
		// MONTHLY_ACCUM == MONTHLY_HIST
		statTypeValues[PingHist.MONTHLY_ACCUM] = statTypeValues[PingHist.MONTHLY_HIST];	
	}
    
    // Entries not set below stay 0; this covers the name columns and the subtype 28 statistic type
    // column.
    rendererArray = new int[colNames.length];
    rendererArray[frozenColumns + PERCENT_COL] = 6;
    rendererArray[frozenColumns + TRANSMITTED_COL] = 5;
    rendererArray[frozenColumns + RECEIVED_COL] = 5;
    rendererArray[frozenColumns + DAMAGED_COL] = 5;
    rendererArray[frozenColumns + AVG_TRANSIT_COL] = 2;
    rendererArray[frozenColumns + MAX_TRANSIT_COL] = 2;
    rendererArray[frozenColumns + MIN_TRANSIT_COL] = 2;
    rendererArray[frozenColumns + START_TIME_COL] = 1;
    rendererArray[frozenColumns + END_TIME_COL] = 1;
    // Customization runs last, after the base labels are in place.
    colNames = getCustomizedColNames(colNames);
    
  } // constructor


  /**
   * Sorting comes after adjustData because the names it fills in non-batch mode are what the name
   * sorters compare; with no sorter (subtype 15) the input order is kept.
   */
  public void adjust(Object[] dataArray, boolean batch)
  {
    adjustInit(dataArray, batch);
    adjustData();
    if(sorter != null)
      Arrays.sort(tableData, sorter);
  }


  /**
   * Stores the batch flag, which adjustData reads, and allocates one holder of each kind per row;
   * it must run for the current array before adjustData and getCellData.
   */
  public void adjustInit(Object[] dataArray, boolean batch)
  {
    this.batch = batch;
    this.tableData = (PingReport[])dataArray;

    int rows = tableData.length;
    this.mDate = new Date[rows];
    this.mLong = new MutableLong[rows];
    this.mInteger = new MutableInteger[rows];
    this.mShort = new MutableShort[rows];
    for(int i = 0; i < rows; i++) {
      mDate[i] = new Date();
      mLong[i] = new MutableLong();
      mInteger[i] = new MutableInteger();
      mShort[i] = new MutableShort();
    }
  } // adjustInit


  public void adjustData()
  {
    PingReport dataRow;
    int rows = tableData.length;

    for(int i = 0; i < rows; ++i)
    {
      dataRow = tableData[i];
      // Availability is received over transmitted as a percentage, truncated to short; e.g. 45 of
      // 50 pings gives 90.0, stored as 90.
      dataRow.prPercentAvailable = 
        (short)((double)dataRow.pngReceived / (double)dataRow.pngTransmitted * 100);
      if(dataRow.prPercentAvailable > 100)
    	{  
    	  dataRow.prPercentAvailable = 100; // can happen from accumulated data
    	}  
      // With no received pings, the three transit times are set to -1. Otherwise, except for
      // history rows, the stored average is a total divided by the received count, e.g. 1200 over
      // 4 pings becomes 300. Rows are modified in place, so this division relies on the row not
      // having been adjusted before.
      if (dataRow.pngReceived == 0)
      {
        dataRow.pngAvgTransitTime  = -1;
        dataRow.pngMaxTransitTime  = -1;
        dataRow.pngMinTransitTime  = -1;
      }  
      else if(grr.reportSubtype != 28)
      {
        // history data is kept as is
        dataRow.pngAvgTransitTime /= dataRow.pngReceived;
      }  
      // In batch mode names are left as delivered; otherwise subtypes 12 and 28 look up the
      // computer name by prID, 82 copies the translated second name into the first, and other
      // subtypes keep theirs.
      if(!batch)
      {
        switch(grr.reportSubtype)
        {
          case 12:
          case 28:
        	dataRow.prName1 = GuiMain.getComputer(dataRow.prID).gcTSName;
            break;
          case 82:
            dataRow.prName1 = dataRow.getPrName2();
            break;
        } // switch
      }
    } // for
  } // adjustData


  public int getNumberRows()
  {
    return tableData.length;
  }


  public int getNumberColumns()
  {
    return colNames.length;
  }


  public int[] getRenderers()
  {
    return rendererArray; 
  }


  public int getScale()
  {
    return 10;
  }


  public String getSuffix()
  {
    return MessageLog.getMessageNoID("STG7558L"); // seconds
  }


  /**
   * Registers one legend entry per row with the history chart processor and returns null.
   */
  public int[] initHistoryLegend()
  {
    // Add the legend info to subtitle of the chart.
    HistChartProcessor.initLegend(grr);
    PingReport dataRow;
    for(int i = 0; i < tableData.length; ++i)
    {
      dataRow = tableData[i];
      HistChartProcessor.addLegend(grr, dataRow.prName1, dataRow.getPrName2(), dataRow.prID);
    } // for
    return null;
  }


  /**
   * Returns the prID of each row in current table order, so after adjust it follows the sorted
   * order.
   */
  public int[] getSelectedIDs()
  {
    // Make the array.
    int[] IDarray = new int[tableData.length];
    PingReport dataRow;
    for(int i = 0; i < tableData.length; ++i)
    {
      dataRow = tableData[i];
      IDarray[i] = dataRow.prID;
    } // for
    return IDarray;
  }


  public Object getCellData(int row, int col)
  {
    // E.g. for subtype 13 (frozenColumns 2), visible column 2 becomes PERCENT_COL and column 10
    // becomes END_TIME_COL.
    col -= frozenColumns; // name columns become negative
    if(col == name1Col)
      return tableData[row].prName1;
    else if (col == name2Col)
      return tableData[row].getPrName2();
    else if(col == PERCENT_COL)
    {
      mShort[row].value = tableData[row].prPercentAvailable;
      return mShort[row];
    } // if
    else if(col == TRANSMITTED_COL)
    {
      mInteger[row].value = tableData[row].pngTransmitted;
      return mInteger[row];
    } // if
    else if(col == RECEIVED_COL)
    {
      mInteger[row].value = tableData[row].pngReceived;
      return mInteger[row];
    } // if
    else if(col == DAMAGED_COL)
    {
      mInteger[row].value = tableData[row].pngDamaged;
      return mInteger[row];
    } // if
    else if(col == AVG_TRANSIT_COL)
    {
      // The long average is narrowed to int before it is stored in the holder.
      mLong[row].value = 
        (int)tableData[row].pngAvgTransitTime;
   	  return mLong[row];
    } // if
    else if(col == MAX_TRANSIT_COL)
    {
      mLong[row].value = 
        tableData[row].pngMaxTransitTime;
      return mLong[row];
    } // if
    else if(col == MIN_TRANSIT_COL)
    {
      mLong[row].value = 
        tableData[row].pngMinTransitTime;
      return mLong[row];
    } // if		
    else if(col == START_TIME_COL)
    {
      mDate[row].setTime(tableData[row].pngMonitorStart);
      return mDate[row];
    } // if
    else if(col == END_TIME_COL)
    {
      mDate[row].setTime(tableData[row].pngMonitorEnd);
      return mDate[row];
    } // if
    else
    {
      // Any column beyond END_TIME_COL reads the statistic type label, which exists only in the
      // subtype 28 layout.
      return statTypeValues[tableData[row].pngStatisticType];
    } // else
  } // getCellData

  
  private class OneNameSorter implements Comparator
  {
	  public int compare(Object o1, Object o2)
    {
	    PingReport r1 = (PingReport)o1;
	    PingReport r2 = (PingReport)o2;
	    // Orders by the first name only, using String natural order.
	    return r1.prName1.compareTo(r2.prName1);
	  } // compare
  } // OneNameSorter


  private class TwoNameSorter implements Comparator
  {
	public int compare(Object o1, Object o2)
    {
	  PingReport r1 = (PingReport)o1;
	  PingReport r2 = (PingReport)o2;
	  // Ties on the first name are broken by the translated second name.
	  int x = r1.prName1.compareTo(r2.prName1);
	  if(x != 0)
	    return x;
	  return r1.getPrName2().compareTo(r2.getPrName2());
	} // compare
  } // TwoNameSorter


  private class HistorySorter implements Comparator
  {
	public int compare(Object o1, Object o2)
    {
	  PingReport r1 = (PingReport)o1;
	  PingReport r2 = (PingReport)o2;

	  // Ascending by monitor start, then by monitor end; rows with equal periods compare as equal.
	  if(r1.pngMonitorStart > r2.pngMonitorStart)
	    return 1;
	  else if(r1.pngMonitorStart < r2.pngMonitorStart)
		return -1;

	  if(r1.pngMonitorEnd > r2.pngMonitorEnd)
	    return 1;
	  else if(r1.pngMonitorEnd < r2.pngMonitorEnd)
	    return -1;
	  return 0;
	} // compare
  } // HistorySorter

} // PingAdjuster
