/*
 * Turns an array of RespDbCapacity rows into a database capacity table or dashboard for one
 * GuiReportReq. The constructor reads the request's reportType and reportSubtype, builds the two
 * heading lines, numbers each column (or sets it to -1 when it is absent) and picks a row sorter.
 * adjust must run before any getter. It puts a totals row first when there is more than one row,
 * scales sizes by 512, works out percentages and renderer codes, and sorts every row below the
 * totals row. getCellData then maps a grid position to a row field, and heading row 0 returns the
 * second heading line.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.RespDbCapacity;
import com.syrerio.itsrm.TStorm.common.HistChartProcessor;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * Apart from adjust's input array, all state comes from the request passed to the constructor. One
 * instance is meant to serve one data set, because adjust replaces tableData and the per-row
 * holder arrays.
 */
public class DbLogFileAdjuster  extends ReportDataAdjuster
{
  // Constants used for table and dashboard column headings

  static final String COMPUTER  = MessageLog.getMessageNoID("STG1102L"),  // Computer
                      DATABASE  = MessageLog.getMessageNoID("DBG0020L"),  // Database
                      DATAFILE  = MessageLog.getMessageNoID("DBG0345L"),  // Datafile
                      PERCENT   = MessageLog.getMessageNoID("STG4014L"),  // % Free
                      BLANK     = " ",
                      FILE      = MessageLog.getMessageNoID("STG5069L"),  // File
                      GROWTH    = MessageLog.getMessageNoID("DBG0401L"),  // Growth
                      ONLINE    = MessageLog.getMessageNoID("DBG0076L"),  // Online
                      OFFLINE   = MessageLog.getMessageNoID("DBG0077L"),  // Offline
                      RECOVER   = MessageLog.getMessageNoID("DBG0101L"),  // Recover
                      YES       = MessageLog.getMessageNoID("GUI0121T"),  // Yes
                      NO        = MessageLog.getMessageNoID("GUI0122T"),  // No
                      NETWORK   = MessageLog.getMessageNoID("STG5048L");  // Network

  // Utility variables used to build multi-line column names
  // or to hold non-multi-line names without breaking

  static String AUTO_M1,
                EXTEND_M1,
                CREATE_M1,
                TIME_M1,
                DATAFILE_M1,
                PATH_M1,
                DISCOVER_M1,
                TIME_M2,
                GROUP_M1,
                CREATOR_M1,
                GROUP_M2,
                NAME_M1,
                MAXIMUM_M1,
                SIZE_M1,
                NUMBER_M1,
                DATA_FILES_M1,
                RDBMS_M1,
                INSTANCE_M1,
                TOTAL_M1,
                SIZE_M2;

  // Strings for building column names. The extra arrays
  // are used only for datafile reports.

  final static String [] namesArray1,
                         namesArray2,
                         comArray1s,
                         comArray2s,
                         extraArray1,
                         extraArray2;
  /**
   * colArray holds the top heading line and is returned by getLabels. colArray2 holds the second
   * line at the same indexes and is served as grid row 0 by getCellData.
   */
  public String [] colArray,
                   colArray2;

  /**
   * Each value is a column index in this layout, or -1 when the report lacks that column. Every
   * constructor path must assign every one of them exactly once, so a new report branch has to set
   * all of them.
   */
  final int GROUP_CREATOR_COL,
            GROUP_NAME_COL,
            COMPUTER_COL,
            INSTANCE_COL,
            DATABASE_COL,
            DATAFILE_COL,
            TOTAL_SIZE_COL,
            AUTO_EXTEND_COL,
            GROWTH_COL,
            MAX_SIZE_COL,
            CREATE_TIME_COL,
            DISCOVER_TIME_COL,
            DATA_FILES_COL;

  public final static int FROZEN_ROWS = 1;
  public final static int FROZEN_LABEL_ROWS = 1;
  /**
   * byCols is how many leading name columns are copied from namesArray1 and namesArray2.
   * currentCol is the next free heading index while the constructor runs. extraCols keeps its
   * default of 1 outside datafile reports, which reserves the single number-of-data-files column.
   */
  public int byCols,  // Number of leading name columns
             currentCol,
             firstColumn,
             extraCols = 1;

   // Database specific data used by both table and dashboard

   RespDbCapacity [] tableData;
   /**
    * The holder arrays have one entry per row. getCellData reuses the same holder each time it is
    * asked for a row, so a returned value is overwritten the next time any column of that row uses
    * the same holder type.
    */
   Date []           mDate;
   MutableInteger [] mInt;
   MutableLong []    mLong;
   MutableShort []   mShort;
   GuiReportReq grr;
   Comparator sorter;
   /**
    * Holds one renderer code per column. Columns that adjust does not set keep the default of 0.
    */
   int   [] rendererArray;
   /**
    * When batch is true, the totals row shows its auto-extend, growth and maximum-size values
    * instead of blanks.
    */
   boolean  batch;

   /**
    * Starts as the length of the input array and goes up by one when addTotal prepends the totals
    * row.
    */
   private int rows;
   public  int frozenRows = FROZEN_ROWS;

   /**
    * Becomes true only in addTotal. Many checks rely on it meaning that tableData[0] is the
    * synthetic totals row.
    */
   private boolean bHasTotalRow = false;
                   
   boolean datafile; // Type of report or dashboard

   static
   {
     // One two-slot array is reused for every split, so each pair is copied into its fields before
     // the next call overwrites it.
     String [] pieces = new String [2];

     // Each message is split into two parts, a top and a bottom heading line, so a long label can
     // be shown as two stacked lines.
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7060L"), pieces);
     AUTO_M1 = pieces[0];
     EXTEND_M1 = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7062L"), pieces);
     CREATE_M1 = pieces[0];
     TIME_M1 = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7058L"), pieces);
     DATAFILE_M1 = pieces[0];
     PATH_M1 = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7063L"), pieces);
     DISCOVER_M1 = pieces[0];
     TIME_M2 = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7047L"), pieces);
     GROUP_M1 = pieces[0];
     CREATOR_M1 = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7048L"), pieces);
     GROUP_M2 = pieces[0];
     NAME_M1 = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7061L"), pieces);
     MAXIMUM_M1 = pieces[0];
     SIZE_M1 = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7064L"), pieces);
     NUMBER_M1 = pieces[0];
     DATA_FILES_M1 = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7057L"), pieces);
     RDBMS_M1 = pieces[0];
     INSTANCE_M1 = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7059L"), pieces);
     TOTAL_M1 = pieces[0];
     SIZE_M2 = pieces[1];

     // Index i of namesArray1 and index i of namesArray2 form one column's two heading lines, so
     // the two arrays must stay the same length and in the same order.
     namesArray1 = new String [] {COMPUTER, RDBMS_M1,     DATABASE, DATAFILE_M1};
     namesArray2 = new String [] {BLANK,    INSTANCE_M1,  BLANK,    PATH_M1};
   
     comArray1s = new String [] {TOTAL_M1};
     comArray2s = new String [] {SIZE_M2};
   
     // There are five datafile-only columns, always added in this order. The constructor assigns
     // AUTO_EXTEND_COL through DISCOVER_TIME_COL in the same sequence, so reordering one without
     // the other would mismatch headings and data.
     extraArray1 = new String [] {AUTO_M1, GROWTH, MAXIMUM_M1, CREATE_M1, DISCOVER_M1};
     extraArray2 = new String [] {EXTEND_M1, BLANK, SIZE_M1, TIME_M1, TIME_M2};
   }

   /**
    * Chooses the layout in two steps: first the name columns for the subtype, then total size,
    * then either the five datafile columns or the data-file count. For example, subtype 41 gives
    * Computer, RDBMS instance and Database at 0 to 2, total size at 3 and the data-file count at
    * 4, which is five columns.
    */
   public DbLogFileAdjuster(GuiReportReq grr)
   {
     if (TraceLogger.enableTrace)
     {
       TraceLogger.entry(DbLogFileAdjuster.class.getName(), "DbLogFileAdjuster", "grr");
     }

     this.grr = grr;

     // This local is not read again in the constructor.
     int DbmsType = grr.dbmsType;

     // Reports that don't have application name or installation info

     if (grr.reportSubtype == 15 || grr.reportSubtype == 42 ||
         grr.reportSubtype == 13)
     {
       // Datafile and computer don't apply

       COMPUTER_COL = -1;
       INSTANCE_COL = -1;
       DATABASE_COL = -1;
       DATAFILE_COL = -1;

       // Subtype 15 has no name columns, so total size lands at index 0 and the data-file count at
       // index 1.
       if (grr.reportSubtype == 15)
       {
         GROUP_CREATOR_COL = -1;
         GROUP_NAME_COL = -1;

         colArray = new String [comArray1s.length + extraCols];
         colArray2 = new String [colArray.length];

         currentCol = 0;
       }
       else // Tablespace, #datafiles
       {
         // Subtypes 13 and 42 show group creator and group name first. This gives four columns,
         // with total size at 2 and the data-file count at 3.
         GROUP_CREATOR_COL = 0;
         GROUP_NAME_COL = 1;

         colArray = new String [2 + comArray1s.length + extraCols];
         colArray2 = new String [colArray.length];

         colArray[0] = GROUP_M1;
         colArray[1] = GROUP_M2;

         colArray2[0] = CREATOR_M1;
         colArray2[1] = NAME_M1;

         currentCol = 2;
       }
     }
     else
     {
       GROUP_CREATOR_COL = -1;
       GROUP_NAME_COL = -1;

       COMPUTER_COL = 0;

       if (grr.reportSubtype == 40 || grr.reportSubtype == 60 ||
           grr.reportSubtype == 10 || grr.reportType == 55)  // datafiles
       {
         // Datafile layout: 4 name columns, total size at 4 and the extra columns at 5 to 9, which
         // is 10 columns. Setting extraCols here sizes colArray for all five extras.
         datafile = true;

         byCols = namesArray1.length;

         extraCols = extraArray1.length;

         INSTANCE_COL = 1;
         DATABASE_COL = 2;
         DATAFILE_COL = 3;
       }
       else if (grr.reportSubtype == 41) // by computer & database
       {
         // Keeps Computer, RDBMS instance and Database, so total size sits at index 3.
         byCols = namesArray1.length - 1; // Don't use datafile column

         INSTANCE_COL =  1;
         DATABASE_COL =  2;
         DATAFILE_COL = -1;
       }
       else if (grr.reportSubtype == 43) // by computer
       {
         // 2 keeps Computer and RDBMS instance, so total size sits at index 2 and DATABASE_COL is
         // not used.
         byCols = namesArray1.length - 2; // Don't use database and datafile columns

         INSTANCE_COL =  1;
         DATABASE_COL = -1;
         DATAFILE_COL = -1;
       }
       else if (grr.reportSubtype == 44) // by instance
       {
         // Keeps only the Computer column, so total size sits at index 1.
         byCols = namesArray1.length - 3; // Don't use instance, database and datafile columns

         INSTANCE_COL = -1;
         DATABASE_COL =  -1;
         DATAFILE_COL = -1;
       }
       else // by Network, Tablespace
       {
         // -4 to get rid of Instance, Database, Datafile, Comp. Name

         byCols = namesArray1.length - 4;

         INSTANCE_COL = -1;
         DATABASE_COL = -1;
         DATAFILE_COL = -1;
       }
 
       // The array size depends on extraCols, which is already 5 here for datafile reports and
       // still 1 otherwise.
       colArray = new String [byCols +
                              comArray1s.length +
                              extraCols];

       colArray2 = new String [colArray.length];

       // Copies the first byCols entries of each name array, so shortening byCols drops columns
       // from the end: datafile first, then database, then instance.
       System.arraycopy(namesArray1, 0, colArray,  0, byCols);
       System.arraycopy(namesArray2, 0, colArray2, 0, byCols);

       currentCol = byCols;
     }

     System.arraycopy(comArray1s, 0, colArray,  currentCol, comArray1s.length);
     System.arraycopy(comArray2s, 0, colArray2, currentCol, comArray2s.length);

     // Total size always takes the first slot after the name columns. The post-increment moves
     // currentCol on to the first extra column.
     TOTAL_SIZE_COL = currentCol++;

     if (datafile)
     {
       System.arraycopy(extraArray1, 0, colArray,  currentCol, extraCols);
       System.arraycopy(extraArray2, 0, colArray2, currentCol, extraCols);

       AUTO_EXTEND_COL = currentCol++;
       GROWTH_COL = currentCol++;
       MAX_SIZE_COL = currentCol++;
       CREATE_TIME_COL = currentCol++;
       DISCOVER_TIME_COL = currentCol++;

       DATA_FILES_COL = -1;

       // Report type 55 decides both the sort order and firstColumn. firstColumn stays 0 unless
       // the sort is by size (subtype 48) or by discovered time (subtype 37).
       if (grr.reportType == 55)  // All datafiles
       {
         if (grr.reportSubtype == 48)  // Total size
         {
           sorter = new SizeSorter();

           firstColumn = TOTAL_SIZE_COL;
         }
         else if (grr.reportSubtype == 37)  // Discovered time
         {
           sorter = new DiscoveredTimeSorter();

           firstColumn = DISCOVER_TIME_COL;
         }
         else
         {
           sorter = new NameSorter();
         }
       }
       else if (grr.reportSubtype == 10)
       {
         sorter = new NameSorter();
       }
       else
       {
         // Other datafile subtypes sort by percentage, largest first.
         sorter = new PercentSorter();
       }
     }
     else
     {
       // The slot reserved by extraCols = 1 becomes the number-of-data-files column.
       colArray[currentCol] = NUMBER_M1;
       colArray2[currentCol] = DATA_FILES_M1;

       AUTO_EXTEND_COL = -1;
       GROWTH_COL = -1;
       MAX_SIZE_COL = -1;
       CREATE_TIME_COL = -1;
       DISCOVER_TIME_COL = -1;

       DATA_FILES_COL = currentCol++;

       sorter = new PercentSorter();
     }

     if (TraceLogger.enableTrace)
     {
       TraceLogger.exit(DbLogFileAdjuster.class.getName(), "DbLogFileAdjuster");
     }
   }

   /**
    * Works on the caller's rows in place. The only exception is the totals row, which is a new
    * object in a new, longer array. getArray returns that longer array afterwards.
    */
   public void adjust(Object [] dataArray, boolean batch)
   {
     if (TraceLogger.enableTrace)
     {
       TraceLogger.entry(DbLogFileAdjuster.class.getName(), "adjust", "dataArray, batch");
     }

     this.batch = batch;

     // The cast needs the caller to pass an actual RespDbCapacity array and not just an Object
     // array holding such rows.
     tableData = (RespDbCapacity [])dataArray;

     rows = dataArray.length;

     boolean getComputer, pGrowth = false;

     // One row gets no totals row, so bHasTotalRow stays false and nothing is skipped below.
     if (rows > 1)
     {
       addTotal();
     }

     mDate  = new Date [rows];
     mInt   = new MutableInteger [rows];
     mLong  = new MutableLong [rows];
     mShort = new MutableShort [rows];

     // Computer names are looked up through GuiMain only when not in batch mode, and never for
     // subtypes 42 and 15, which have no computer column.
     getComputer = ! batch && grr.reportSubtype != 42 && grr.reportSubtype  != 15;

     for (int ix = 0; ix < rows; ix++)
     {
       RespDbCapacity node = tableData[ix];

       // This skips the totals row, whose computerName holds the totals label and must not be
       // replaced by a lookup.
       if (ix > 0 || ! bHasTotalRow)
       {
         if (getComputer)
         {
           node.computerName = GuiMain.getComputer(node.computerID).gcTSName;
         }
       }
       
       // These sizes are scaled by 512, the same factor the code applies to maxSize as a
       // block-to-byte conversion. The totals row is scaled as well, so its sums stay consistent:
       // free values of 10 and 20 become a total of 30, which becomes 15360.
       node.freeSpace *= 512L;
       node.totalSize *= 512L;

       // One data row that is not auto-extend, or that has minFreeExtent 3, switches the whole
       // growth column to the renderer chosen below.
       if (! node.autoExtend || node.minFreeExtent == 3)
       {
         // The totals row has autoExtend false, but it does not set pGrowth, because that row adds
         // nothing on its own.
         pGrowth = pGrowth || ix > 0 || ! bHasTotalRow;
       }
       else
       {
         // Integer division runs before the multiply. So 256 becomes 2 * 1048576 = 2097152, and
         // anything under 128 becomes 0.
         node.freeExtents = node.freeExtents / 128 * 1048576;
       }

       // This guard avoids dividing by zero. Rows with no size keep the usedSpace and percentage
       // values they arrived with.
       if (node.totalSize > 0)
       {
         node.usedSpace = node.totalSize - node.freeSpace;

         if (grr.reportType == 38)
         {
           // Report type 38 shows the used percentage and the others show the free percentage. For
           // example, a total of 1000 with 250 free gives 75 for type 38 and 25 otherwise. Casting
           // to short keeps the result in 0 to 100 only while free space is no larger than the
           // total.
           node.percentage = (short)((node.usedSpace * 100) / node.totalSize);
         }
         else
         {
           node.percentage = (short)((node.freeSpace * 100) / node.totalSize);
         }
       }

       if (datafile)
       {
         // Get strings that display

         if (grr.reportType == 38)
         {
           node.isUsedSpaceReport = true;
         }

         // The Yes or No text is worked out once here, so getCellData can return a ready string.
         if (node.autoExtend)
         {
           node.displayAutoExtend = YES;
         }
         else
         {
           node.displayAutoExtend = NO;
         }

         node.maxSize *= 512; // Convert blocks to bytes
       }

       // Fresh holders are made for every row, including the totals row, so getCellData can index
       // them by the same row number as tableData.
       mDate[ix]  = new Date();
       mInt[ix]   = new MutableInteger();
       mLong[ix]  = new MutableLong();
       mShort[ix] = new MutableShort();
     } // for (int ix = 0; ix < rows; ix++)

     // This runs after the loop because the growth renderer depends on pGrowth, which only has its
     // final value once every row has been seen.
     rendererArray = new int [colArray.length];

     rendererArray[TOTAL_SIZE_COL] = 7;

     if (datafile)
     {
       rendererArray[MAX_SIZE_COL] = 7;

       // Any qualifying data row picks code 6 for the whole growth column. Otherwise the column
       // gets 7, the same code as the size columns.
       if (pGrowth)
       {
         rendererArray[GROWTH_COL] = 6;
       }
       else
       {
         rendererArray[GROWTH_COL] = 7;
       }

       rendererArray[CREATE_TIME_COL] = 1;

       rendererArray[DISCOVER_TIME_COL] = 1;
     }
     else
     {
       rendererArray[DATA_FILES_COL] = 5;
     }

     // The sort starts after the totals row, so that row stays at index 0, where getCellData and
     // the blanking checks expect it.
     int skipRows = 0;

     if (bHasTotalRow)
     {
       skipRows = 1;
     }

     if (sorter != null)
     {
       Arrays.sort(tableData, skipRows, tableData.length, sorter);
     }

     if (TraceLogger.enableTrace)
     {
       TraceLogger.exit(DbLogFileAdjuster.class.getName(), "adjust");
     }
   }

   /**
    * Returns the array after adjust, which includes the totals row when there is one, so its
    * length may be one more than the input.
    */
   public Object getArray()
   {
     return tableData;
   }

   public String [] getLabels()
   {
     return colArray;
   }

   public int getNumberRows()
   {
     return tableData.length;
   }

   public boolean hasTotalsRow()
   {
     return bHasTotalRow;
   }

   public int getNumberColumns()
   {
     return colArray.length;
   }

   public int [] getRenderers()
   {
     return rendererArray;
   }

   /**
    * Returns the constant and ignores frozenRows.
    */
   public int getNumberFrozenRows()
   {
     return FROZEN_ROWS;
   }

   public int getFirstColumn()
   {
     return firstColumn;
   }
  
   /**
    * Registers one legend entry per row, in the current sorted order, including the totals row.
    * The entry's label comes from getName and its key is the row's ID. The return value is always
    * null.
    */
   public int [] initHistoryLegend()
   {
     if (TraceLogger.enableTrace)
     {
       TraceLogger.entry(DbLogFileAdjuster.class.getName(), "initHistoryLegend", "");
     }

     HistChartProcessor.initLegend(grr);

     String name;

     for (int i = 0; i < tableData.length; i++)
     {
       RespDbCapacity dataRow = tableData[i];

       name = getName(dataRow);

       HistChartProcessor.addLegend(grr, name, null, dataRow.ID);
     } // for (int i = 0; i < tableData.length; i++)

     int [] traceResult = null;

     if (TraceLogger.enableTrace)
     {
      TraceLogger.exit(DbLogFileAdjuster.class.getName(), "initHistoryLegend", traceResult);
     }

     return traceResult;
   }
 
   /**
    * Returns IDs in the same order as tableData, so IDarray[i] belongs to tableData[i], including
    * the totals row at 0 when there is one.
    */
   public int [] getSelectedIDs()
   {
     if (TraceLogger.enableTrace)
     {
       TraceLogger.entry(DbLogFileAdjuster.class.getName(), "getSelectedIDs", "");
     }

     int [] IDarray = new int [tableData.length];

     for (int i = 0; i < tableData.length; i++)
     {
       RespDbCapacity dataRow = tableData[i];

       IDarray[i] = dataRow.ID;
     }

     int [] traceResult = IDarray;

     if (TraceLogger.enableTrace)
     {
       TraceLogger.exit(DbLogFileAdjuster.class.getName(), "getSelectedIDs", traceResult);
     }

     return traceResult;
   }

   /**
    * Builds a label from the row's names, joined with dots, in line with the subtype's layout. For
    * example, subtype 41 gives instance.database.tablespace. Subtypes not listed here get the
    * shared network label.
    */
   private String getName(RespDbCapacity dataRow)
   {
     if (TraceLogger.enableTrace)
     {
       TraceLogger.entry(DbLogFileAdjuster.class.getName(), "getName", "dataRow");
     }
     String name;

     // These are the same datafile conditions used in the constructor except subtype 60, which
     // falls through to the later branches here.
     if (grr.reportSubtype == 40 || grr.reportSubtype == 10 ||
         grr.reportType == 55)// datafile
     {
       name = dataRow.instanceName + "." +
              dataRow.databaseName + "." +
              dataRow.tablespaceName + "." +
              dataRow.pathName;
     }
     else if (grr.reportSubtype == 41)
     {
       name = dataRow.instanceName + "." +
              dataRow.databaseName + "." +
              dataRow.tablespaceName;
     }
     else if (grr.reportSubtype == 13 || grr.reportSubtype == 42)
     {
       name = dataRow.groupCreator + "." + dataRow.getGroupName();
     }
     else if (grr.reportSubtype == 43)// by computer
     {
       name = dataRow.instanceName + "." + dataRow.databaseName;
     }
     else if (grr.reportSubtype == 44)// by instance
     {
       name = dataRow.instanceName;
     }
     else if (grr.reportSubtype == 12)
     {
       name = dataRow.computerName;
     }
     else
     {
       name = NETWORK;
     }

     String traceResult = name;

     if (TraceLogger.enableTrace)
     {
       TraceLogger.exit(DbLogFileAdjuster.class.getName(), "getName", traceResult);
     }

     return traceResult;
   }

   /**
    * Row 0 is the second heading line. After the decrement, row indexes tableData and col is
    * checked against each column index in turn. A col that matches nothing, or any index that is
    * -1, returns null.
    */
   public Object getCellData(int row, int col)
   {
     if (TraceLogger.enableTrace)
     {
       TraceLogger.entry(DbLogFileAdjuster.class.getName(), "getCellData", "row, col");
     }

     Object data;

     // The row is decremented before the test, so grid row 1 reads tableData[0], the totals row
     // when there is one.
     if (--row == -1)
     {
       data = colArray2[col];
     }
     else if (col == GROUP_CREATOR_COL)
     {
       data = tableData[row].groupCreator;
     }
     else if (col == GROUP_NAME_COL)
     {
       data = tableData[row].getGroupName();
     }
     else if (col == COMPUTER_COL)
     {
       data = tableData[row].computerName;
     }
     else if (col == INSTANCE_COL)
     {
       data = tableData[row].instanceName;
     }
     else if (col == DATABASE_COL)
     {
       data = tableData[row].databaseName;
     }
     else if (col == DATAFILE_COL)
     {
       data = tableData[row].pathName;
     }
     else if (col == TOTAL_SIZE_COL)
     {
       // The holder is shared with the growth and maximum-size columns of the same row, so the
       // caller must use the value before asking for another of those columns.
       mLong[row].value = tableData[row].totalSize;

       data = mLong[row];
     }
     else if (col == AUTO_EXTEND_COL)
     {
       // After the decrement, row 0 is the totals row. In interactive mode its auto-extend, growth
       // and maximum-size cells are blank.
       if (bHasTotalRow && row == 0 && ! batch)
       {
         data = BLANK;
       }
       else
       {
         data = tableData[row].displayAutoExtend;
       }
     }
     else if (col == GROWTH_COL)
     {
       if (bHasTotalRow && row == 0 && ! batch)
       {
         data = BLANK;
       }
       else
       {
         // Rows with minFreeExtent 3 keep their raw freeExtents and are returned as a short. Other
         // rows return the long value that adjust may have converted.
         if (tableData[row].minFreeExtent == 3)
         {
           mShort[row].value= (short)tableData[row].freeExtents;

           data = mShort[row];
         }
         else
         {
           mLong[row].value= tableData[row].freeExtents;

           data = mLong[row];
         }
       }
     }
     else if (col == MAX_SIZE_COL)
     {
       if (bHasTotalRow && row == 0 && ! batch)
       {
         data = BLANK;
       }
       else
       {
         mLong[row].value= tableData[row].maxSize;

         data = mLong[row];
       }
     }
     else if (col == CREATE_TIME_COL)
     {
       // One Date holder per row serves both time columns. Its value is reset on every call.
       mDate[row].setTime(tableData[row].createTime);

       data = mDate[row];
     }
     else if (col == DISCOVER_TIME_COL)
     {
       mDate[row].setTime(tableData[row].discoveredTime);

       data = mDate[row];
     }
     else if (col == DATA_FILES_COL)
     {
       mInt[row].value = tableData[row].dataFiles;

       data = mInt[row];
     }
     else
     {
       data = null;
     }

     Object traceResult = data;

     if (TraceLogger.enableTrace)
     {
       TraceLogger.exit(DbLogFileAdjuster.class.getName(), "getCellData", traceResult);
     }

     return traceResult;
   }

   /**
    * Sorts by percentage, highest first. Equal percentages compare as 0, so the stable Arrays.sort
    * keeps their input order.
    */
   private class PercentSorter implements Comparator
   {
     public int compare(Object o1, Object o2)
     {
       if (TraceLogger.enableTrace)
       {
         TraceLogger.entry(DbLogFileAdjuster.PercentSorter.class.getName(), "compare", "o1, o2");
       }
       RespDbCapacity r1 = (RespDbCapacity) o1;
       RespDbCapacity r2 = (RespDbCapacity) o2;
      
       if (r1.percentage > r2.percentage)
       {
         int traceResult = -1;

         if (TraceLogger.enableTrace)
         {
          TraceLogger.exit(DbLogFileAdjuster.PercentSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }
       else if (r1.percentage < r2.percentage)
       {
         int traceResult = 1;

         if (TraceLogger.enableTrace)
         {
          TraceLogger.exit(DbLogFileAdjuster.PercentSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }
       else
       {
         int traceResult =  0;

         if (TraceLogger.enableTrace)
         {
          TraceLogger.exit(DbLogFileAdjuster.PercentSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }
     }
   }
  
   /**
    * Orders by maxFreeExtent, largest first, using the difference narrowed to int.
    */
   private class ExtentSorter implements Comparator
   {
     public int compare(Object o1, Object o2)
     {
       if (TraceLogger.enableTrace)
       {
         TraceLogger.entry(DbLogFileAdjuster.ExtentSorter.class.getName(), "compare", "o1, o2");
       }
       RespDbCapacity r1 = (RespDbCapacity) o1;
       RespDbCapacity r2 = (RespDbCapacity) o2;
      
       int traceResult = (int)(r2.maxFreeExtent - r1.maxFreeExtent);

       if (TraceLogger.enableTrace)
       {
        TraceLogger.exit(DbLogFileAdjuster.ExtentSorter.class.getName(), "compare", traceResult);
       }

       return traceResult;
     }
   }
  
   /**
    * Orders by freeSpace, largest first, with ties compared as 0.
    */
   private class FreespaceSorter implements Comparator
   {
     public int compare(Object o1, Object o2)
     {
       if (TraceLogger.enableTrace)
       {
         TraceLogger.entry(DbLogFileAdjuster.FreespaceSorter.class.getName(), "compare", "o1, o2");
       }
       RespDbCapacity r1 = (RespDbCapacity) o1;
       RespDbCapacity r2 = (RespDbCapacity) o2;
      
       if (r1.freeSpace > r2.freeSpace)
       {
         int traceResult = -1;

         if (TraceLogger.enableTrace)
         {
          TraceLogger.exit(DbLogFileAdjuster.FreespaceSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }
       else if (r1.freeSpace < r2.freeSpace)
       {
         int traceResult = 1;

         if (TraceLogger.enableTrace)
         {
          TraceLogger.exit(DbLogFileAdjuster.FreespaceSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }
       else
       {
         int traceResult =  0;

         if (TraceLogger.enableTrace)
         {
          TraceLogger.exit(DbLogFileAdjuster.FreespaceSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }
     }
   }

   /**
    * Orders by totalSize, largest first. This is chosen for report type 55 with subtype 48.
    */
   private class SizeSorter implements Comparator
   {
     public int compare(Object o1, Object o2)
     {
       if (TraceLogger.enableTrace)
       {
         TraceLogger.entry(DbLogFileAdjuster.SizeSorter.class.getName(), "compare", "o1, o2");
       }
       RespDbCapacity r1 = (RespDbCapacity) o1;
       RespDbCapacity r2 = (RespDbCapacity) o2;
      
       if (r1.totalSize > r2.totalSize)
       {
         int traceResult = -1;

         if (TraceLogger.enableTrace)
         {
          TraceLogger.exit(DbLogFileAdjuster.SizeSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }
       else if (r1.totalSize < r2.totalSize)
       {
         int traceResult = 1;

         if (TraceLogger.enableTrace)
         {
          TraceLogger.exit(DbLogFileAdjuster.SizeSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }
       else
       {
         int traceResult =  0;

         if (TraceLogger.enableTrace)
         {
          TraceLogger.exit(DbLogFileAdjuster.SizeSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }
     }
   }
  
   /**
    * Orders by discoveredTime, newest first (largest value first). This is chosen for report type
    * 55 with subtype 37.
    */
   private class DiscoveredTimeSorter implements Comparator
   {
     public int compare(Object o1, Object o2)
     {
       if (TraceLogger.enableTrace)
       {
         TraceLogger.entry(DbLogFileAdjuster.DiscoveredTimeSorter.class.getName(), "compare", "o1, o2");
       }
       RespDbCapacity r1 = (RespDbCapacity) o1;
       RespDbCapacity r2 = (RespDbCapacity) o2;
      
       if (r1.discoveredTime > r2.discoveredTime)
       {
         int traceResult = -1;

         if (TraceLogger.enableTrace)
         {
          TraceLogger.exit(DbLogFileAdjuster.DiscoveredTimeSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }
       else if (r1.discoveredTime < r2.discoveredTime)
       {
         int traceResult = 1;

         if (TraceLogger.enableTrace)
         {
          TraceLogger.exit(DbLogFileAdjuster.DiscoveredTimeSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }
       else
       {
         int traceResult =  0;

         if (TraceLogger.enableTrace)
         {
          TraceLogger.exit(DbLogFileAdjuster.DiscoveredTimeSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }
     }
   }

   /**
    * Orders alphabetically by computer, then instance, database, tablespace and path. Each level
    * is reached only when the names before it are equal, and every one of these names must be
    * non-null for compareTo.
    */
   private class NameSorter implements Comparator
   {
     public int compare(Object o1, Object o2)
     {
       if (TraceLogger.enableTrace)
       {
         TraceLogger.entry(DbLogFileAdjuster.NameSorter.class.getName(), "compare", "o1, o2");
       }
       RespDbCapacity r1 = (RespDbCapacity) o1;
       RespDbCapacity r2 = (RespDbCapacity) o2;
      
       int x = r1.computerName.compareTo(r2.computerName);

       if (x != 0)
       {
         int traceResult = x;

         if (TraceLogger.enableTrace)
         {
           TraceLogger.exit(DbLogFileAdjuster.NameSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }

       x = r1.instanceName.compareTo(r2.instanceName);

       if (x != 0)
       {
         int traceResult = x;

         if (TraceLogger.enableTrace)
         {
           TraceLogger.exit(DbLogFileAdjuster.NameSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }

       x = r1.databaseName.compareTo(r2.databaseName);

       if (x != 0)
       {
         int traceResult = x;

         if (TraceLogger.enableTrace)
         {
           TraceLogger.exit(DbLogFileAdjuster.NameSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }

       x = r1.tablespaceName.compareTo(r2.tablespaceName);

       if (x != 0)
       {
         int traceResult = x;

         if (TraceLogger.enableTrace)
         {
           TraceLogger.exit(DbLogFileAdjuster.NameSorter.class.getName(), "compare", traceResult);
         }

         return traceResult;
       }

       // The path is the last tie-breaker, and its result is returned as is, including 0 for a
       // full match.
       int traceResult = r1.pathName.compareTo(r2.pathName);

       if (TraceLogger.enableTrace)
       {
        TraceLogger.exit(DbLogFileAdjuster.NameSorter.class.getName(), "compare", traceResult);
       }

       return traceResult;
     }
   }

   /**
    * Builds a new array one longer than the input, puts a synthetic totals row at 0 and shifts the
    * original rows to 1 and up. It must run before adjust's per-row loop, so that the totals row
    * is scaled and given a percentage like the other rows.
    */
   private void addTotal()
   {
     if (TraceLogger.enableTrace)
     {
       TraceLogger.entry(DbLogFileAdjuster.class.getName(), "addTotal", "");
     }

     int ix;

     bHasTotalRow = true;

     RespDbCapacity [] plusArray = new RespDbCapacity [rows + 1];

     // The totals label goes in both computerName and groupCreator, so it shows in the first name
     // column of both the computer layout and the group layout.
     plusArray[0] = new RespDbCapacity();

     // Fill in the total label where a computer name would normally be
     plusArray[0].computerName = MessageLog.getMessageNoID("STG4136L");
     plusArray[0].databaseName = BLANK;
     plusArray[0].groupCreator = MessageLog.getMessageNoID("STG4136L");
     plusArray[0].setGroupName(BLANK);
     plusArray[0].instanceName = BLANK;
     plusArray[0].autoExtend = false;
     plusArray[0].rdbmsType = 9;
     // The totals row's maxSize and freeExtents start at -1 before positive values are added, so
     // their sums come out one lower than the plain sum of the rows.
     plusArray[0].maxSize = -1;
     plusArray[0].freeExtents = -1;
     plusArray[0].displayAutoExtend = BLANK;
     plusArray[0].displayStatus = BLANK;

     for (ix = 0; ix < rows; ix++)
     {
       // Only positive values are added, so zero or negative entries in a row do not reduce the
       // total.
       if (tableData[ix].coalescedExtents > 0)
       {
         plusArray[0].coalescedExtents += tableData[ix].coalescedExtents;
       }

       if (tableData[ix].dataFiles > 0)
       {
         plusArray[0].dataFiles += tableData[ix].dataFiles;
       }

       if (tableData[ix].freeExtents > 0)
       {
         plusArray[0].freeExtents += tableData[ix].freeExtents;
       }

       if (tableData[ix].freeSpace > 0)
       {
         plusArray[0].freeSpace += tableData[ix].freeSpace;
       }

       if (tableData[ix].maxFreeExtent > 0)
       {
         plusArray[0].maxFreeExtent += tableData[ix].maxFreeExtent;
       }

       if (tableData[ix].maxSize > 0)
       {
         plusArray[0].maxSize += tableData[ix].maxSize;
       }

       if (tableData[ix].minFreeExtent > 0)
       {
         plusArray[0].minFreeExtent += tableData[ix].minFreeExtent;
       }

       if (tableData[ix].totalSize > 0)
       {
         plusArray[0].totalSize += tableData[ix].totalSize;
       }

       if (tableData[ix].usedSpace > 0)
       {
         plusArray[0].usedSpace += tableData[ix].usedSpace;
       } 

       plusArray[ix + 1] = tableData[ix];
     } // for (ix)

     // From here on tableData and rows include the totals row, and adjust's loop and holder arrays
     // use the larger count.
     tableData = plusArray;

     frozenRows++;
     rows++;

     if (TraceLogger.enableTrace)
     {
       TraceLogger.exit(DbLogFileAdjuster.class.getName(), "addTotal");
     }
   }
}
