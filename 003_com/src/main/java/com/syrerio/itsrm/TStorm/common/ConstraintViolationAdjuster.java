/*
 * Builds the table view of constraint-violation report rows: the constructor sets the leading
 * resource-name columns by report subtype, then assigns indices, labels and renderer codes to the
 * ten fixed columns. Callers then run adjustInit and adjustData on the row array before reading
 * cells. adjustInit keeps the array and creates one reusable Date, MutableInteger and MutableLong
 * per row. adjustData fills in the percentage fields on each record. getCellData maps a column
 * index to a record field, returning the row's reused holder objects for numeric and date cells.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespConstraintViolation;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

/*
 * Adjust the Constraint Violation data
 */
public class ConstraintViolationAdjuster extends CustomReportDataAdjuster
{
  // local constants
  private final int     CONSTRAINT_CREATOR_COL;
  private final int     CONSTRAINT_NAME_COL;
  private final int     SPACE_USED_COL;
  public final int      PERCENT_OF_USAGE_COL;
  public final int      PERCENT_OF_CAPACITY_COL;
  private final int     FILE_COUNT_COL;
  private final int     THRESHOLD_COL;
  private final int     FIRST_VIOLATED_COL;
  private final int     LAST_VIOLATED_COL;
  private final int     TIMES_VIOLATED_COL;
  /**
   * Resource-name columns are 0 and 1 when present, and -1 when absent, so that no cell column
   * number can match them in getCellData.
   */
  private final int     RESOURCE_NAME_1_COL;
  private final int     RESOURCE_NAME_2_COL;
  static final String   COMPUTER      = MessageLog.getMessageNoID("STG1102L");
  static final String   CLUSTER       = MessageLog.getMessageNoID("STG1136L");
  static final String   FILESYSTEM    = MessageLog.getMessageNoID("STG5003L");
  static final String   GROUP_CREATOR = MessageLog.getMessageNoID("STG5067L");
  static final String   GROUP_NAME    = MessageLog.getMessageNoID("STG5068L");
  static final String   DOMAIN        = MessageLog.getMessageNoID("STG1104L");
  /**
   * Ten fixed labels, in the same order as the indices assigned from CONSTRAINT_CREATOR_COL
   * through TIMES_VIOLATED_COL in the constructor.
   */
  private static final String[] baseColNames =
    { MessageLog.getMessageNoID("STG3201L"), MessageLog.getMessageNoID("STG3202L"), MessageLog.getMessageNoID("STG3193L"),
      MessageLog.getMessageNoID("STG3214L"), MessageLog.getMessageNoID("STG3200L"), MessageLog.getMessageNoID("STG2054L"),
      MessageLog.getMessageNoID("STG5092L"), MessageLog.getMessageNoID("STG5097L"), MessageLog.getMessageNoID("STG5098L"),
      MessageLog.getMessageNoID("STG3203L") };
  private GuiReportReq  grr;
  public String[]        colNames;
  private RespConstraintViolation[] array;
  /**
   * One holder per row, created in adjustInit and refilled by getCellData on every call instead of
   * allocating a new object.
   */
  private Date[]         dateArray;
  private MutableInteger[] intArray;
  private MutableLong[]  longArray;
  /**
   * Renderer code per column index; any column not set in the constructor keeps code 0.
   */
  private int[]          rendererArray;
  private boolean        batch;
  /**
   * Number of leading resource columns (0, 1 or 2); the grapher reads it to decide how to label
   * chart rows.
   */
  public int            variableColumns;
  /**
   * Next free column index while the constructor lays out columns; it ends equal to the
   * unreordered colNames length.
   */
  public int            currentColumn;
  private String         variableName1;
  private String         variableName2;

  /*
   * Constructor
   * 
   * @param grr   report request parms
   */
  public ConstraintViolationAdjuster(GuiReportReq grr)
  {
    super(grr);
    this.grr = grr;
    // pick the leading resource columns by report subtype
    if (grr.reportSubtype == 10)
    {
      // Subtype 10 gets two resource columns, computer then filesystem; subtypes 11 and 13 also
      // get two, group creator then group name.
      frozenColumns =
        2;
      variableColumns =
        2;
      variableName1 = COMPUTER;
      variableName2 = FILESYSTEM;
    }
    else if (grr.reportSubtype == 11
      || grr.reportSubtype == 13)
    {
      frozenColumns =
        2;
      variableColumns =
        2;
      variableName1 = GROUP_CREATOR;
      variableName2 = GROUP_NAME;
    }
    else if (grr.reportSubtype == 12)
    {
      // Subtypes 12, 82 and 14 each get a single resource column.
      frozenColumns =
        1;
      variableColumns =
        1;
      variableName1 = COMPUTER;
    }
    else if (grr.reportSubtype == 82)
    {
      frozenColumns =
        1;
      variableColumns =
        1;
      variableName1 = CLUSTER;
    }
    else if (grr.reportSubtype == 14)
    {
      frozenColumns =
        1;
      variableColumns =
        1;
      variableName1 = DOMAIN;
    }
    else
    {
      // Any other subtype has no resource columns, so variableColumns and currentColumn keep their
      // default 0 and the fixed columns start at index 0.
      frozenColumns =
        2;
    }
    // build column names
    colNames =
      new String[baseColNames.length + variableColumns];
    if (variableColumns
      == 0)
    {
      RESOURCE_NAME_1_COL =
        -1;
      RESOURCE_NAME_2_COL =
        -1;
    }
    else
    // (variableColumns>0)
    {
      RESOURCE_NAME_1_COL =
        0;
      colNames[0] = variableName1;
      if (variableColumns
        == 1)
      {
        RESOURCE_NAME_2_COL =
          -1;
        currentColumn =
          1;
      }
      else
      {
        RESOURCE_NAME_2_COL =
          1;
        colNames[1] = variableName2;
        currentColumn =
          2;
      }
    }
    // The fixed labels go after the resource labels, so label positions match the indices handed
    // out below.
    System.arraycopy(baseColNames, 0, colNames, variableColumns, baseColNames.length);
    // Trace for subtype 10: currentColumn starts at 2, so the creator column is 2, the name column
    // is 3, and so on up to the times-violated column at 11, giving 12 columns in all. For subtype
    // 12 the same columns run from 1 to 10.
    CONSTRAINT_CREATOR_COL = currentColumn++;
    CONSTRAINT_NAME_COL = currentColumn++;
    SPACE_USED_COL = currentColumn++;
    PERCENT_OF_USAGE_COL = currentColumn++;
    PERCENT_OF_CAPACITY_COL = currentColumn++;
    FILE_COUNT_COL = currentColumn++;
    THRESHOLD_COL = currentColumn++;
    FIRST_VIOLATED_COL = currentColumn++;
    LAST_VIOLATED_COL = currentColumn++;
    TIMES_VIOLATED_COL = currentColumn++;
    // set up renderer array
    rendererArray =
      new int[colNames.length];
    // Byte-size columns share one renderer code, the two percentage columns another, the count
    // columns a third, and the two date columns a fourth.
    rendererArray[SPACE_USED_COL] =
      7;
    rendererArray[THRESHOLD_COL] =
      7;
    rendererArray[PERCENT_OF_USAGE_COL] =
      6;
    rendererArray[PERCENT_OF_CAPACITY_COL] =
      6;
    rendererArray[FILE_COUNT_COL] =
      5;
    rendererArray[TIMES_VIOLATED_COL] =
      5;
    rendererArray[FIRST_VIOLATED_COL] =
      1;
    rendererArray[LAST_VIOLATED_COL] =
      1;
    // apply customized column names and order
    colNames =
      getCustomizedColNames(colNames);
  }

  /*
   * Compute internal data required
   * 
   * @param dataArray data object
   * @param   batch true - on batch run
   */
  @Override
  public void adjust(Object dataArray[], boolean batch)
  {
    // adjustInit must run before adjustData, because adjustData walks the array that adjustInit
    // stores.
    adjustInit(dataArray, batch);
    adjustData();
  }

  /*
   * Initial part of custom processing.
   * 
   * @param dataArray data object
   * @param   batch true - on batch run
   */
  @Override
  public void adjustInit(Object dataArray[], boolean batch)
  {
    this.batch =
      batch;
    // Throws ClassCastException unless the runtime array type is RespConstraintViolation[].
    array =
      (RespConstraintViolation[])dataArray;
    int nRows =
      array.length;
    dateArray =
      new java.util.Date[nRows];
    intArray =
      new MutableInteger[nRows];
    longArray =
      new MutableLong[nRows];
    // nRows is reused here as the loop index after it has sized the arrays.
    for (nRows =
      0; nRows
      < array.length; nRows++)
    {
      dateArray[nRows] =
        new java.util.Date();
      intArray[nRows] =
        new MutableInteger();
      longArray[nRows] =
        new MutableLong();
    }
  }

  /*
   * Final part of custom processing.
   */
  @Override
  @SuppressWarnings("cast")
  public void adjustData()
  {
    for (int nRows =
      0; nRows
      < array.length; nRows++)
    {
      RespConstraintViolation row =
        (RespConstraintViolation)array[nRows];
      if (row.cvCapacity
        > 0)
      {
        // 100L makes the product long before the division, so a large cvSpaceUsed does not
        // overflow int; for example, 750 used of 1000 capacity gives 75.
        row.cvPctOfCapacity =
          (short)(100L
          * row.cvSpaceUsed / row.cvCapacity);
      }
      else
      {
        // A capacity of zero or less gets Short.MAX_VALUE as a marker, which getCellData later
        // shows as -1.
        row.cvPctOfCapacity =
          Short.MAX_VALUE;
      }
      if (row.cvFSUsedSpace
        > 0)
      {
        row.cvPctOfFSUsedSpace =
          (short)(100L
          * row.cvSpaceUsed / row.cvFSUsedSpace);
      }
      else
      {
        row.cvPctOfFSUsedSpace =
          Short.MAX_VALUE;
      }
      if (row.cvThreshold
        > 0)
      {
        // Example: 700 used against a threshold of 500 gives 140, meaning 140 percent of the
        // threshold.
        row.cvPctOverQuota =
          (int)(100L
          * row.cvSpaceUsed / row.cvThreshold);
      }
      else
      {
        row.cvPctOverQuota =
          Integer.MAX_VALUE;
      }
    }
  }

  /*
   * Get number of rows
   */
  @Override
  public int getNumberRows()
  {
    return array.length;
  }

  /*
   * Get number of columns
   */
  @Override
  public int getNumberColumns()
  {
    return colNames.length;
  }

  /*
   * Get column renderers
   */
  @Override
  public int[] getRenderers()
  {
    return rendererArray;
  }

  /*
   * Get cell data corresponding to row, col
   */
  @Override
  public Object getCellData(int row, int col)
  {
    // Requires adjustInit and adjustData to have run for this array, since the holders and the
    // percentage fields come from them.
    RespConstraintViolation record =
      array[row];
    if (col
      == CONSTRAINT_CREATOR_COL)
    {
      return record.cvConstraintCreator;
    }
    else if (col
      == CONSTRAINT_NAME_COL)
    {
      return record.getCvConstraintName();
    }
    else if (col
      == SPACE_USED_COL)
    {
      // The returned holder is shared by this row's long columns; the next call for the same row
      // overwrites its value, so callers must copy it if they keep it.
      longArray[row].value =
        record.cvSpaceUsed;
      return longArray[row];
    }
    else if (col
      == PERCENT_OF_USAGE_COL)
    {
      intArray[row].value =
        (int)record.cvPctOfFSUsedSpace;
      // Any value over 100, including the Short.MAX_VALUE marker for a zero denominator, is
      // returned as -1.
      if (intArray[row].value
        > 100)
      {
        intArray[row].value =
          -1;
      }
      return intArray[row];
    }
    else if (col
      == PERCENT_OF_CAPACITY_COL)
    {
      intArray[row].value =
        (int)record.cvPctOfCapacity;
      if (intArray[row].value
        > 100)
      {
        intArray[row].value =
          -1;
      }
      return intArray[row];
    }
    else if (col
      == FILE_COUNT_COL)
    {
      intArray[row].value =
        (int)record.cvTotalFiles;
      return intArray[row];
    }
    else if (col
      == THRESHOLD_COL)
    {
      longArray[row].value =
        record.cvThreshold;
      return longArray[row];
    }
    else if (col
      == FIRST_VIOLATED_COL)
    {
      // The two date columns share one Date per row, so reading the last-violated column changes
      // the object returned earlier for first-violated.
      dateArray[row].setTime(record.cvFirstViolated);
      return dateArray[row];
    }
    else if (col
      == LAST_VIOLATED_COL)
    {
      dateArray[row].setTime(record.cvLastViolated);
      return dateArray[row];
    }
    else if (col
      == TIMES_VIOLATED_COL)
    {
      intArray[row].value =
        record.cvTimesViolated;
      return intArray[row];
    }
    else if (col
      == RESOURCE_NAME_1_COL)
    {
      // The resource columns are tested last; when they are -1, no column matches them and the
      // method falls through to null.
      return record.cvString1;
    }
    else if (col
      == RESOURCE_NAME_2_COL)
    {
      return record.getCvString2();
    }
    else
      return null;
  }
}
