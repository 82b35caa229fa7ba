/*
 * Builds a capacity report table from RespDbCapacity rows. The layout depends on the
 * GuiReportReq's dbmsType, reportType and reportSubtype. The constructor fills two header rows,
 * one index field per possible column (-1 when the column is absent), a renderer code per column
 * and a sort comparator. adjust must run before any cell is read: adjustInit takes the rows and
 * may prepend a totals row, adjustData scales block counts by 512 and derives used space,
 * percentages and display texts, and then the rows below the totals row are sorted. getCellData
 * maps each view cell back to a row field through the index fields.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.RespDbCapacity;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.HistChartProcessor;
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
 * Extends CustomReportDataAdjuster and uses the inherited frozenColumns, firstColumn and
 * getCustomizedColNames. All layout state is fixed in the constructor, while tableData and the
 * per-row wrapper arrays are assigned anew on each adjust call.
 */
public class DbCapacityAdjuster extends CustomReportDataAdjuster {

    /**
     * Single-line header labels and cell texts, each fetched once from MessageLog when the class
     * loads. BLANK fills the second header line under these labels and stands in for cells that
     * have nothing to show on the totals row.
     */
    final static String COMPUTER = MessageLog.getMessageNoID("STG1102L");
    final static String DATABASE = MessageLog.getMessageNoID("DBG0020L");
    final static String TABLESPACE = MessageLog.getMessageNoID("DBG0050L");
    final static String DATA = MessageLog.getMessageNoID("DBG9010L");
    final static String BLANK = " ";
    final static String STATUS = MessageLog.getMessageNoID("DBG0100L");
    final static String GROWTH = MessageLog.getMessageNoID("DBG0401L");
    public final static String ONLINE = MessageLog.getMessageNoID("DBG0076L");
    public final static String OFFLINE = MessageLog.getMessageNoID("DBG0077L");
    public final static String RECOVER = MessageLog.getMessageNoID("DBG0101L");

    final static String YES = MessageLog.getMessageNoID("GUI0121T");
    final static String NO = MessageLog.getMessageNoID("GUI0122T");
    final static String NETWORK = MessageLog.getMessageNoID("STG5048L");
    public final static String DMS = MessageLog.getMessageNoID("DBG2018L");
    public final static String SMS = MessageLog.getMessageNoID("DBG2019L");
    final static String NA = MessageLog.getMessageNoID("STG0019T");
    /**
     * The leading space lets getCellData append MB directly after a number in the growth column.
     */
    final static String MB = " " + MessageLog.getMessageNoID("STG6065L");
    public final static String LOG_DATA = MessageLog.getMessageNoID("DBG3000T");
    public final static String OBJ_DATA = MessageLog.getMessageNoID("DBG3001T");
    public final static String MIX_DATA = MessageLog.getMessageNoID("DBG3002T");

    /**
     * Two-line header labels, set by the static blocks below. Each pair holds the top and bottom
     * line of one column header, split from a single message.
     */
    static String  AUTO_M1;
    static String  EXTEND_M1;

    static String  COALESCED_M1;
    static String  EXTENTS_M1;

    static String  CONTAINER_M1;
    static String  NAME_M1;

    static String  CONTAINER_M2;
    static String  NODE_M1;

    static String  CONTAINER_M3;
    static String  TYPE_M1;

    static String  CREATE_M1;
    static String  TIME_M1;

    static String  DATABASE_M1;
    static String  TABLESPACE_M1;

    static String  DATAFILE_M1;
    static String  PATH_M1;

    static String  DATA_M1;
    static String  TYPE_M2;

    static String  DISCOVER_M1;
    static String  TIME_M2;

    static String  FILE_M1;
    static String  PATH_M2;

    static String  FRAGMENT_M1;
    static String  PATH_M3;

    static String  FREE_M1;
    static String  EXTENTS_M2;

    static String  FREE_M2;
    static String  SPACE_M1;

    static String  GROUP_M1;
    static String  CREATOR_M1;

    static String  GROUP_M2;
    static String  NAME_M2;

    static String  LOG_M1;
    static String  SIZE_M3;

    static String  LOG_FREE_M1;
    static String  SPACE_M3;

    static String  LOG_PERCENT_M1;
    static String  USED_M3;

    static String  LOG_USED_M1;
    static String  SPACE_M4;

    static String  MAX_FREE_M1;
    static String  EXTENT_SIZE_M1;

    static String  MAXIMUM_M1;
    static String  SIZE_M1;

    static String  MIN_FREE_M1;
    static String  EXTENT_SIZE_M2;

    static String  NUMBER_M1;
    static String  CONTAINERS_M1;

    static String  NUMBER_M2;
    static String  DATA_FILES_M1;

    static String  NUMBER_M3;
    static String  FRAGMENTS_M1;

    static String  PERCENT_M1;
    static String  FREE_M3;

    static String  PERCENT_M2;
    static String  USED_M1;

    static String  RDBMS_M1;
    static String  INSTANCE_M1;

    static String  RDBMS_M2;
    static String  TYPE_M3;

    static String  TABLESPACE_M2;
    static String  TYPE_M4;

    static String  TOTAL_M1;
    static String  SIZE_M2;

    static String  USED_M2;
    static String  SPACE_M2;

    static String  DATA_USED_M1;
    static String  SPACE_M5;

    static String  DATA_FREE_M1;
    static String  SPACE_M6;

    static String  DATA_M2;
    static String  SIZE_M4;

    // split each two-line column header message into its two header rows
    static {String [] namePair=new String[2];
      Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7000L"),namePair);
      AUTO_M1=namePair[0];
      EXTEND_M1=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7001L"),namePair);
     COALESCED_M1=namePair[0];
     EXTENTS_M1=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7002L"),namePair);
     CONTAINER_M1=namePair[0];
     NAME_M1=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7003L"),namePair);
     CONTAINER_M2=namePair[0];
     NODE_M1=namePair[1];}

    static {String [] namePair=new String[2];
      Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7004L"),namePair);
      CONTAINER_M3=namePair[0];
      TYPE_M1=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7005L"),namePair);
     CREATE_M1=namePair[0];
     TIME_M1=namePair[1];}

    static { String[] namePair=new String[2];
      Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7103L"),namePair);
      DATABASE_M1=namePair[0];
      TABLESPACE_M1=namePair[1];}

    static {String [] namePair=new String[2];
      Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7006L"),namePair);
      DATAFILE_M1=namePair[0];
      PATH_M1=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7007L"),namePair);
     DATA_M1=namePair[0];
     TYPE_M2=namePair[1];}

    static {String [] namePair=new String[2];
      Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7008L"),namePair);
      DISCOVER_M1=namePair[0];
      TIME_M2=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7009L"),namePair);
     FILE_M1=namePair[0];
     PATH_M2=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7010L"),namePair);
     FRAGMENT_M1=namePair[0];
     PATH_M3=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7011L"),namePair);
     FREE_M1=namePair[0];
     EXTENTS_M2=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7012L"),namePair);
     FREE_M2=namePair[0];
     SPACE_M1=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7047L"),namePair);
     GROUP_M1=namePair[0];
     CREATOR_M1=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7048L"),namePair);
     GROUP_M2=namePair[0];
     NAME_M2=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7030L"),namePair);
     LOG_M1=namePair[0];
     SIZE_M3=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7189L"),namePair);
     LOG_FREE_M1=namePair[0];
     SPACE_M3=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7190L"),namePair);
     LOG_PERCENT_M1=namePair[0];
     USED_M3=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7191L"),namePair);
     LOG_USED_M1=namePair[0];
     SPACE_M4=namePair[1];}

    static {String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7013L"),namePair);
     MAX_FREE_M1=namePair[0];
     EXTENT_SIZE_M1=namePair[1];}

    static {String [] namePair = new String[2];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7014L"), namePair);
    MAXIMUM_M1 = namePair[0];
    SIZE_M1 = namePair[1];}

    static { String[] namePair = new String[2];
       Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7015L"), namePair);
       MIN_FREE_M1 = namePair[0];
       EXTENT_SIZE_M2 = namePair[1];}

    static { String[] namePair = new String[2];
       Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7032L"), namePair);
       NUMBER_M1 = namePair[0];
       CONTAINERS_M1 = namePair[1];}

    static {String [] namePair = new String[2];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7033L"), namePair);
    NUMBER_M2 = namePair[0];
    DATA_FILES_M1 = namePair[1];}

    static {String []  namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7035L"),namePair);
     NUMBER_M3 = namePair[0];
     FRAGMENTS_M1 = namePair[1];}

    static { String [] namePair=new String[2];
      Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7016L"),namePair);
      PERCENT_M1=namePair[0];
      FREE_M3=namePair[1];}

    static { String [] namePair=new String[2];
      Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7017L"),namePair);
      PERCENT_M2=namePair[0];
      USED_M1=namePair[1];}

    static { String [] namePair=new String[2];
      Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7018L"),namePair);
      RDBMS_M1=namePair[0];
      INSTANCE_M1=namePair[1];}

    static { String [] namePair=new String[2];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7093L"),namePair);
     RDBMS_M2=namePair[0];
     TYPE_M3=namePair[1];}

    static { String [] namePair=new String[2];
      Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7188L"),namePair);
      TABLESPACE_M2=namePair[0];
      TYPE_M4=namePair[1];}

    static {String [] namePair=new String[2];
       Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7019L"),namePair);
       TOTAL_M1=namePair[0];
       SIZE_M2=namePair[1];}

    static {String [] namePair=new String[2];
       Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7020L"),namePair);
       USED_M2=namePair[0];
       SPACE_M2=namePair[1];}

    static {String [] namePair=new String[2];
       Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7237L"),namePair);
       DATA_USED_M1=namePair[0];
       SPACE_M5=namePair[1];}

    static {String [] namePair=new String[2];
       Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7238L"),namePair);
       DATA_FREE_M1=namePair[0];
       SPACE_M6=namePair[1];}

    static {String [] namePair=new String[2];
       Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7024L"),namePair);
       DATA_M2=namePair[0];
       SIZE_M4=namePair[1];}

    /**
     * These arrays must be declared after the static blocks, because static initializers run in
     * textual order and arrays placed earlier would copy nulls. Each *1 array holds top header
     * lines and its *2 partner holds the bottom lines at the same index. The constructor uses the
     * C set for any dbmsType other than 1, 2, 3 or 9, All for 9, SS for 1, Syb for 2 and Udb for
     * 3.
     */
    final static String [] namesArray1C= {COMPUTER, RDBMS_M1, DATABASE, TABLESPACE, DATAFILE_M1};
    final static String [] namesArray2C= {BLANK, INSTANCE_M1, BLANK, BLANK, PATH_M1};

    final static String [] namesArray1All= {COMPUTER, RDBMS_M1, RDBMS_M2, DATABASE_M1, FILE_M1};
    final static String [] namesArray2All= {BLANK, INSTANCE_M1, TYPE_M3, TABLESPACE_M1, PATH_M2};

    final static String [] namesArray1Syb = {COMPUTER, RDBMS_M1, DATABASE, FRAGMENT_M1};
    final static String [] namesArray2Syb = {BLANK, INSTANCE_M1, BLANK, PATH_M3};

    final static String [] namesArray1SS =  { COMPUTER, RDBMS_M1, DATABASE, DATAFILE_M1};
    final static String [] namesArray2SS =  {BLANK, INSTANCE_M1,  BLANK, PATH_M1};

    final static String [] namesArray1Udb =  {COMPUTER, RDBMS_M1, DATABASE,
                                              TABLESPACE, CONTAINER_M2, CONTAINER_M1};
    final static String [] namesArray2Udb =  {BLANK, INSTANCE_M1, BLANK,
                                              BLANK, NODE_M1,   NAME_M1};


    /**
     * The used-first and free-first blocks list the same three headers in opposite orders. The
     * constructor picks one by reportType and assigns USED_SPACE_COL, PERCENTAGE_COL and
     * FREE_SPACE_COL in the matching order.
     */
    final static String [] usedArray1= {USED_M2, PERCENT_M2, FREE_M2};
    final static String [] freeArray1= {FREE_M2, PERCENT_M1, USED_M2};

    final static String [] usedArray2= {SPACE_M2, USED_M1, SPACE_M1};
    final static String [] freeArray2= {SPACE_M1, FREE_M3, SPACE_M2};

    /**
     * Five capacity headers, used only when DbmsType is 0. Every other type gets the one-entry SS
     * pair, which holds just the total size.
     */
    final static String [] comArray1= {TOTAL_M1, FREE_M1,  COALESCED_M1,
                                       MIN_FREE_M1, MAX_FREE_M1};
    final static String [] comArray2= {SIZE_M2, EXTENTS_M2, EXTENTS_M1,
                                       EXTENT_SIZE_M2,  EXTENT_SIZE_M1};


    final static String [] comArray1SS= {TOTAL_M1 };
    final static String [] comArray2SS= {SIZE_M2    };


    /**
     * Trailing detail headers for the per-file layouts, one pair per type. The constructor copies
     * only the first extraCols entries and assigns index fields in the same order as the copied
     * headers.
     */
    final static String [] extraArray1= {STATUS, AUTO_M1, MAXIMUM_M1, CREATE_M1,DISCOVER_M1 };
    final static String [] extraArray2= {BLANK, EXTEND_M1, SIZE_M1, TIME_M1, TIME_M2};

    final static String [] extraArray1SS= {AUTO_M1, GROWTH,  MAXIMUM_M1, CREATE_M1 ,DISCOVER_M1 };
    final static String [] extraArray2SS= {EXTEND_M1, BLANK, SIZE_M1, TIME_M1, TIME_M2};

    final static String [] extraArray1Syb= {DATA_M1, CREATE_M1 ,DISCOVER_M1 };
    final static String [] extraArray2Syb= {TYPE_M2, TIME_M1, TIME_M2};

    final static String [] extraArray1Udb= {CONTAINER_M3, STATUS,  DISCOVER_M1 };
    final static String [] extraArray2Udb= {TYPE_M1, BLANK, TIME_M2};

    final static String [] extraArray1All= {CREATE_M1 ,DISCOVER_M1 };
    final static String [] extraArray2All= {TIME_M1, TIME_M2};

    /**
     * Per-instance copies of the chosen static name arrays, so the constructor can relabel an
     * entry for subtypes 41 and 44 without changing the shared static arrays.
     */
    final String [] namesArray1;
    final String [] namesArray2;

    /**
     * Top and bottom header rows, always of equal length. colArray.length is the report's column
     * count, and getCellData returns colArray2 entries for view row 0.
     */
    public String [] colArray;
    public String [] colArray2;
    public String [] namesArray1A;
    public String [] namesArray2A;

    /**
     * Column index of each possible column, or -1 when the layout leaves it out. getCellData
     * compares the requested column to these in turn, so no two fields may share a nonnegative
     * value.
     */
    final int GROUP_CREATOR_COL;
    final int GROUP_NAME_COL;
    final int COMPUTER_COL;
    final int INSTANCE_COL;
    final int RDBMS_TYPE_COL;
    final int DATABASE_COL;
    final int TABLESPACE_COL;
    final int DATAFILE_COL;
    final int USED_SPACE_COL;
    final int PERCENTAGE_COL;
    final int FREE_SPACE_COL;
    final int TOTAL_SIZE_COL;
    final int FREE_EXTENTS_COL;
    final int COALESCED_EXTENTS_COL;
    final int MIN_FREE_COL;
    final int MAX_FREE_COL;
    final int STATUS_COL;
    final int AUTO_EXTEND_COL;
    final int GROWTH_COL;
    final int MAX_SIZE_COL;
    final int CREATE_TIME_COL;
    final int DISCOVER_TIME_COL;
    final int DATA_FILES_COL;
    final int NODE_COL;
    /**
     * Only the aggregated layout for dbmsTypes other than 0 and 3 adds log columns. These fields
     * are therefore not assigned on every constructor path, so they start at -1 as the absent
     * default.
     */
    int LOG_SIZE_COL=-1;
    int LOG_USED_COL=-1;
    int LOG_FREE_COL=-1;
    int LOG_PERCENT_COL=-1;

    public static final int FROZEN_ROWS = 1;
    public static final int FROZEN_COLUMNS = 1;
    /**
     * Count of leading identification columns copied from namesArray1 and namesArray2 into the
     * headers. It stays 0 for the group subtypes 15, 42, 68 and 13.
     */
    public int byCols;

    /**
     * Next free header index while the constructor lays out columns. Each block is copied at
     * currentCol, and its index fields take currentCol++ in header order.
     */
    public int currentCol;

    /**
     * namesLen is the length of the chosen name arrays (4, 5 or 6). extraCols is how many trailing
     * detail headers are copied; it is cut to 1 for most reportType 38 and 39 layouts.
     */
    public int namesLen;
    public int extraCols = 1;

    /**
     * The rows as cast in adjustInit, with a totals row at index 0 when addTotal adds one.
     * adjustData edits these objects in place.
     */
    public RespDbCapacity [] tableData;

    //MUTATABLE WRAPPERS FOR USE WITH MUTATABLE RENDERS FOR ALL OF THE CELL DATA:
    Date [] mDate;
    /**
     * One wrapper per row, created in adjustInit after any totals row is added. getCellData
     * overwrites the row's wrapper and returns it, so a returned value must be used before another
     * column of the same row is fetched.
     */
    MutableInteger [] mInt;
    MutableLong [] mLong;
    MutableShort [] mShort;

    //the GuiReportReq passed to the constructor:
    GuiReportReq grr;

    //AN OPTIONAL COMPARATOR, WHICH IF SET, WILL BE USED TO SORT THE REPORT WHEN
    //ADJUST() IS CALLED.
    Comparator sorter;

    //RENDERER ARRAY, ONE ENTRY PER COLUMN, BUILT IN THE CONSTRUCTOR:
    int [] rendererArray;

    /**
     * Passed to adjust. When true, totals-row cells are not blanked and computer names are not
     * looked up.
     */
    boolean batch;
    /**
     * Set for the per-file layouts. It selects the detail columns, the maxSize scaling and the
     * status and auto-extend texts.
     */
    boolean datafile;
    /**
     * grr.dbmsType with 1, 2, 3 and 9 kept and every other value mapped to 0. Most layout choices
     * test this copy, though some test grr.dbmsType directly.
     */
    int DbmsType;

    /**
     * Starts at 1, and addTotal raises it by one when it prepends a totals row.
     */
    public int frozenRows = 1;
    /**
     * Kept equal to tableData.length after addTotal grows the array. adjustInit sizes the wrappers
     * from it and adjustData loops over this many rows.
     */
    private int rows;
    private boolean bHasTotalRow = false;
    private boolean getComputer;
    /**
     * Set for the group subtypes 15, 42, 68 and 13, for which addTotal returns without adding a
     * totals row.
     */
    private boolean ignoreTotalColumn = false;
    /**
     * Help topic chosen by dbmsType and reportType. The dbmsType 9 branch sets none, so getHelpID
     * returns null there.
     */
    private String helpID;

    /**
     * Builds the column layout in a fixed order: name headers and extraCols by dbmsType, the
     * reportType and subtype cut to extraCols, the leading identification columns, the used/free
     * block, the capacity block, then either per-file detail columns or log and count columns,
     * relabelled headers, renderer codes and finally the inherited header customisation. Later
     * steps read currentCol and the index fields set by earlier ones, so the steps cannot be
     * reordered.
     */
    public DbCapacityAdjuster(GuiReportReq grr) {
        super(grr);

        if (TraceLogger.enableTrace)
            TraceLogger.entry(DbCapacityAdjuster.class.getName(), "DbCapacityAdjuster",
                              "grr");

        this.grr = grr;

        // One frozen column on the left, returned by getFrozenColumns.
        frozenColumns = 1;

        // Each branch copies its name arrays, records namesLen and takes extraCols from the length
        // of its own detail header array.
        if(grr.dbmsType == 9){
          DbmsType=9;
          namesArray1 = new String [5];
          namesArray2 = new String [5];

          System.arraycopy(namesArray1All, 0, namesArray1, 0, 5);
          System.arraycopy(namesArray2All, 0, namesArray2, 0, 5);

          extraCols = extraArray1All.length;
          namesLen = 5;
        }

        else if(grr.dbmsType == 1){
          DbmsType=1;
          namesArray1 = new String [4];
          namesArray2 = new String [4];

          System.arraycopy(namesArray1SS, 0, namesArray1, 0, 4);
          System.arraycopy(namesArray2SS, 0, namesArray2, 0, 4);

          extraCols = extraArray1SS.length;
          namesLen = 4;
          // reportType 38 picks the first help topic and every other reportType picks the second.
          // The same split recurs for types 2, 3 and 0.
          if(grr.reportType == 38)
            helpID = "reporting_apps_capacity_apps_sqlserver_capacity_recp_datafileusedsql_apps_htm";
          else
            helpID = "reporting_apps_capacity_apps_sqlserver_capacity_recp_datafilefreesql_apps_htm";
        }

        else if(grr.dbmsType == 2){
          DbmsType=2;
          namesArray1 = new String [4];
          namesArray2 = new String [4];

          System.arraycopy(namesArray1Syb, 0, namesArray1, 0, 4);
          System.arraycopy(namesArray2Syb, 0, namesArray2, 0, 4);

          extraCols = extraArray1Syb.length;
          namesLen = 4;
          if(grr.reportType == 38)
            helpID = "recp80";
          else helpID = "recp90";
        }

        else if(grr.dbmsType == 3){
          DbmsType=3;
          namesArray1 = new String [6];
          namesArray2 = new String [6];

          System.arraycopy(namesArray1Udb, 0, namesArray1, 0, 6);
          System.arraycopy(namesArray2Udb, 0, namesArray2, 0, 6);

          extraCols = extraArray1Udb.length;
          namesLen = 6;
          if(grr.reportType == 38)
            helpID = "reporting_apps_capacity_apps_udb_capacity_recp_containerusedudb_apps_htm";
          else helpID = "reporting_apps_capacity_apps_udb_capacity_recp_containerfreeudb_apps_htm";
        }

        else{
          DbmsType=0;
          namesArray1 = new String [5];
          namesArray2 = new String [5];

          System.arraycopy(namesArray1C, 0, namesArray1, 0, 5);
          System.arraycopy(namesArray2C, 0, namesArray2, 0, 5);

          extraCols = extraArray1.length;
          namesLen = 5;
          if(grr.reportType == 38)
            helpID = "recpdfuaps";
          else helpID = "recpdffaps";

        }

        // For reportType 38 or 39, the detail block shrinks to one header unless the subtype is
        // 40, 61, 62, 72 or 10; other report types keep the full count. In the aggregated layouts,
        // that single slot later becomes the data-files count column.
        if( (grr.reportType == 38 || grr.reportType == 39)
           && grr.reportSubtype != 40 &&
           grr.reportSubtype != 61 &&
           grr.reportSubtype != 62 &&
           grr.reportSubtype != 72 &&
           grr.reportSubtype != 10)
        extraCols = 1;

        // Group subtypes take no identification columns from the name arrays, and addTotal is
        // disabled for them. Subtype 15 also drops the group creator and name columns, so its
        // used/free block starts at index 0.
        if(grr.reportSubtype == 15 ||
           grr.reportSubtype == 42 ||
           grr.reportSubtype == 68 ||
           grr.reportSubtype == 13) {
          ignoreTotalColumn = true;
          COMPUTER_COL = -1;
          INSTANCE_COL = -1;
          RDBMS_TYPE_COL = -1;
          DATABASE_COL = -1;
          TABLESPACE_COL = -1;
          DATAFILE_COL = -1;
          NODE_COL = -1;
          if(grr.reportSubtype == 15){
            GROUP_CREATOR_COL = -1;
            GROUP_NAME_COL = -1;
            // Only DbmsType 0 reserves the five capacity headers; every other type reserves one.
            // Example for DbmsType 0 with extraCols 1: 3 + 5 + 1 = 9 columns.
            if(DbmsType == 2)
              this.colArray = new String[usedArray1.length + comArray1SS.length + extraCols];
            else if (DbmsType == 3)
              this.colArray = new String[usedArray1.length + comArray1SS.length + extraCols];
            else if (DbmsType == 0)
              this.colArray = new String[usedArray1.length + comArray1.length + extraCols];
            else if (DbmsType == 1)
              this.colArray = new String[usedArray1.length + comArray1SS.length + extraCols];
            else if (DbmsType == 9)
              this.colArray = new String[usedArray1.length + comArray1SS.length + extraCols];
            else
              this.colArray = new String[usedArray1.length + comArray1.length + extraCols];
            this.colArray2 = new String[colArray.length];
            currentCol = 0;
          }
          else {
            // The other group subtypes start with the two-line group creator and group name
            // headers at indexes 0 and 1, so the next block begins at 2.
            GROUP_CREATOR_COL = 0;
            GROUP_NAME_COL = 1;
            if(DbmsType == 2)
              this.colArray = new String[2 + usedArray1.length + comArray1SS.length + extraCols];
            else if (DbmsType == 3)
              this.colArray = new String[2 + usedArray1.length + comArray1SS.length + extraCols];
            else if (DbmsType == 0)
              this.colArray = new String[2 + usedArray1.length + comArray1.length + extraCols];
            else if (DbmsType == 1)
              this.colArray = new String[2 + usedArray1.length + comArray1SS.length + extraCols];
            else if (DbmsType == 9)
              this.colArray = new String[2 + usedArray1.length + comArray1SS.length + extraCols];
            else
              this.colArray = new String[2 + usedArray1.length + comArray1.length + extraCols];
            this.colArray2 = new String[colArray.length];
            colArray[0] = GROUP_M1;
            colArray[1] = GROUP_M2;
            colArray2[0] = CREATOR_M1;
            colArray2[1] = NAME_M2;
            this.currentCol = 2;
          }
        }
        else {
          GROUP_CREATOR_COL = -1;
          GROUP_NAME_COL = -1;
          // Per-file layouts show every name column, and detail columns follow later. colnum hands
          // out indexes after the computer column in the same order as the chosen name array. For
          // dbmsType 3 this gives instance 1, database 2, tablespace 3, node 4 and data file 5.
          if(grr.reportSubtype == 40 ||
            grr.reportSubtype == 66 ||
            grr.reportSubtype == 72 ||
            grr.reportSubtype == 61 ||
            grr.reportSubtype == 10 ||
            grr.reportSubtype == 62 ||
            grr.reportType == 55) {

             datafile = true;
             this.byCols = namesLen;
             int colnum = 1;
             COMPUTER_COL = 0;
             INSTANCE_COL = colnum++;
             if(DbmsType == 9)
               RDBMS_TYPE_COL = colnum++;
             else RDBMS_TYPE_COL = -1;
             DATABASE_COL = colnum++;
             if(DbmsType == 0 || DbmsType== 3){
                TABLESPACE_COL = colnum++;
                if(DbmsType == 3)
                   NODE_COL = colnum++;
                else NODE_COL = -1;
                DATAFILE_COL = colnum++;
             }
             else {
               TABLESPACE_COL = -1;
               NODE_COL = -1;
               DATAFILE_COL = colnum++;
             }
          }

          else if(grr.reportSubtype == 41) {
            // Subtype 41 drops the last name column and keeps computer, instance, database and
            // tablespace at 0 to 3. For dbmsType 3, the fifth header is relabelled, and index 4
            // shows a text that getCellData takes from minFreeExtent.
            this.byCols = namesLen-1;
            COMPUTER_COL = 0;
            INSTANCE_COL = 1;
            DATABASE_COL = 2;
            TABLESPACE_COL = 3;
            DATAFILE_COL = -1;
            RDBMS_TYPE_COL = -1;
            if (this.grr.dbmsType == 3){
                NODE_COL = 4;
                namesArray1[4] = TABLESPACE_M2;
                namesArray2[4] = TYPE_M4;
            }
            else NODE_COL = -1;
          }

          else if(grr.reportSubtype == 43) {
            // Subtype 43 keeps computer, instance and database. The type-specific cuts bring
            // dbmsTypes 0 to 3 all to three leading columns: 5-1-1 for 0, 6-1-2 for 3, and 4-1 for
            // 1 and 2.
            this.byCols = namesLen-1;
            COMPUTER_COL = 0;
            INSTANCE_COL = 1;
            DATABASE_COL = 2;
            TABLESPACE_COL = -1;
            if(this.grr.dbmsType == 0)
               this.byCols--;
            if(this.grr.dbmsType == 3)
               this.byCols = this.byCols -2;
            DATAFILE_COL = -1;
            RDBMS_TYPE_COL = -1;
            NODE_COL = -1;
          }

          else if( (grr.reportType == 38 || grr.reportType == 39)
                 && grr.reportSubtype == 44)
          {
            // For reportType 38 or 39, subtype 44 shows the instance alone at index 0 and renames
            // header 0 to match. For dbmsTypes 1 and 2 that is 4-3 = 1 column, and dbmsType 3
            // reaches 6-3-2 = 1.
            this.byCols = namesLen-3;
            COMPUTER_COL = -1;
            INSTANCE_COL = 0;
            RDBMS_TYPE_COL = -1;
            DATABASE_COL = -1;
            TABLESPACE_COL = -1;
            NODE_COL = -1;
            DATAFILE_COL = -1;
            if(this.grr.dbmsType == 3)
              this.byCols = this.byCols -2;
            namesArray1[0] = RDBMS_M1;
            namesArray2[0] = INSTANCE_M1;
          }

          else if(grr.reportSubtype == 44) {
            // For other report types, subtype 44 keeps computer and instance at 0 and 1.
            this.byCols = namesLen-3;
            COMPUTER_COL = 0;
            INSTANCE_COL = 1;
            RDBMS_TYPE_COL = -1;
            DATABASE_COL = -1;
            TABLESPACE_COL = -1;
            DATAFILE_COL = -1;
            NODE_COL = -1;
          }

          else {
            // Every remaining subtype keeps only the computer column. The offsets give 1 for
            // dbmsType 0 (5-4), dbmsType 3 (6-5), and dbmsTypes 1 and 2 (4-3).
            if (this.grr.dbmsType == 0)
                this.byCols = namesLen-4;
            else if (this.grr.dbmsType == 3)
                this.byCols = namesLen-5;
            else
                this.byCols = namesLen-3;
            COMPUTER_COL = 0;
            INSTANCE_COL = -1;
            RDBMS_TYPE_COL = -1;
            DATABASE_COL = -1;
            TABLESPACE_COL = -1;
            DATAFILE_COL = -1;
            NODE_COL = -1;
          }

          // Each header row is sized as leading columns + 3 used/free headers + capacity headers +
          // extraCols. Example for dbmsType 0, subtype 40 and reportType 39: 5 + 3 + 5 + 5 = 18.
          if (DbmsType == 2)
            this.colArray = new String[byCols + usedArray1.length + comArray1SS.length + extraCols];
          else if (DbmsType == 3)
            this.colArray = new String[byCols + usedArray1.length + comArray1SS.length + extraCols];
          else if (DbmsType == 0)
            this.colArray = new String[byCols + usedArray1.length + comArray1.length + extraCols];
          else if (DbmsType == 1)
            this.colArray = new String[byCols + usedArray1.length + comArray1SS.length + extraCols];
          else if (DbmsType == 9)
            this.colArray = new String[byCols + usedArray1.length + comArray1SS.length + extraCols];
          else
            this.colArray = new String[byCols + usedArray1.length + comArray1.length + extraCols];
          this.colArray2 = new String[colArray.length];
          // Copies only the first byCols name headers, which is how the cuts above drop trailing
          // name columns.
          System.arraycopy(namesArray1, 0, colArray, 0, this.byCols);
          System.arraycopy(namesArray2, 0, colArray2, 0, this.byCols);
          this.currentCol = byCols;

        }

        // reportType 38 puts used space first and any other reportType puts free space first, with
        // the percentage between them in both orders. Continuing the 18-column example with
        // reportType 39: free is 5, percentage 6 and used 7.
        if(grr.reportType == 38){
          System.arraycopy(usedArray1, 0, colArray, currentCol, usedArray1.length);
          System.arraycopy(usedArray2, 0, colArray2, currentCol, usedArray2.length);
          USED_SPACE_COL = currentCol++;
          PERCENTAGE_COL = currentCol++;
          FREE_SPACE_COL = currentCol++;
       }
       else {
          System.arraycopy(freeArray1, 0, colArray, currentCol, freeArray1.length);
          System.arraycopy(freeArray2, 0, colArray2, currentCol, freeArray2.length);
          FREE_SPACE_COL = currentCol++;
          PERCENTAGE_COL = currentCol++;
          USED_SPACE_COL = currentCol++;
       }


      // DbmsType 0 gets five capacity columns; in the example these are total 8, free extents 9,
      // coalesced 10, min free 11 and max free 12. All other types get only the total size and
      // mark the four extent columns absent.
      if(DbmsType == 0){

        System.arraycopy(comArray1, 0, colArray, currentCol, comArray1.length);
        System.arraycopy(comArray2, 0, colArray2, currentCol, comArray2.length);

        TOTAL_SIZE_COL = currentCol++;
        FREE_EXTENTS_COL = currentCol++;
        COALESCED_EXTENTS_COL = currentCol++;
        MIN_FREE_COL = currentCol++;
        MAX_FREE_COL = currentCol++;

      }
      else {
        System.arraycopy(comArray1SS, 0, colArray, currentCol, comArray1SS.length);
        System.arraycopy(comArray2SS, 0, colArray2, currentCol, comArray2SS.length);

        TOTAL_SIZE_COL = currentCol++;

        FREE_EXTENTS_COL = -1;
        COALESCED_EXTENTS_COL = -1;
        MIN_FREE_COL = -1;
        MAX_FREE_COL = -1;

      }


      // Per-file layouts copy extraCols detail headers and give each present index the position of
      // its header. In the example this gives status 13, auto-extend 14, max size 15, create time
      // 16 and discover time 17, filling all 18 slots.
      if (datafile) {

        if(DbmsType == 1){
          System.arraycopy(extraArray1SS, 0, colArray, currentCol, extraCols);
          System.arraycopy(extraArray2SS, 0, colArray2, currentCol, extraCols);

          STATUS_COL = -1;
          AUTO_EXTEND_COL = currentCol++;
        }

        else if(DbmsType == 2){
          // For dbmsType 2, STATUS_COL sits under the first detail header, and adjustData fills it
          // with one of LOG_DATA, OBJ_DATA or MIX_DATA.
          System.arraycopy(extraArray1Syb, 0, colArray, currentCol, extraCols);
          System.arraycopy(extraArray2Syb, 0, colArray2, currentCol, extraCols);

          STATUS_COL = currentCol++;
          AUTO_EXTEND_COL = -1;
        }

        else if(DbmsType == 3){
          // For dbmsType 3, the first detail column is AUTO_EXTEND_COL, which adjustData fills
          // with SMS or DMS for rows whose rdbmsType is 3. Status and discover time follow, with
          // no create time column.
          System.arraycopy(extraArray1Udb, 0, colArray, currentCol, extraCols);
          System.arraycopy(extraArray2Udb, 0, colArray2, currentCol, extraCols);

          AUTO_EXTEND_COL = currentCol++;
          STATUS_COL = currentCol++;
        }

        else if(DbmsType == 9){
          System.arraycopy(extraArray1All, 0, colArray, currentCol, extraCols);
          System.arraycopy(extraArray2All, 0, colArray2, currentCol, extraCols);

          STATUS_COL = -1;
          AUTO_EXTEND_COL = -1;
        }

        else{
          System.arraycopy(extraArray1, 0, colArray, currentCol, extraCols);
          System.arraycopy(extraArray2, 0, colArray2, currentCol, extraCols);

          STATUS_COL = currentCol++;
          AUTO_EXTEND_COL = currentCol++;
        }

        // Only dbmsTypes 0 and 1 get a max-size column, and only dbmsType 1 gets a growth column
        // before it, matching the header order in extraArray1SS.
        if (DbmsType == 2 || DbmsType == 9) {
          GROWTH_COL = -1;
          MAX_SIZE_COL = -1;
        }
        else if (DbmsType == 3) {
          GROWTH_COL = -1;
          MAX_SIZE_COL = -1;
        }
        else {
          if(DbmsType == 1)
            GROWTH_COL = currentCol++;
          else GROWTH_COL = -1;
          MAX_SIZE_COL = currentCol++;
        }

        if (DbmsType == 3){
          CREATE_TIME_COL = -1;
        }
        else CREATE_TIME_COL = currentCol++;
        DISCOVER_TIME_COL = currentCol++;
        DATA_FILES_COL = -1;

        // reportType 55 chooses the sorter from the subtype and moves the default selected column
        // to the sorted one. Other per-file reports sort by name for subtype 10 and by percentage
        // otherwise.
        if (grr.reportType == 55)
        {
          if (grr.reportSubtype == 47)
          {
            sorter = new ExtentSorter();
            firstColumn = MAX_FREE_COL;
          }

          else if (grr.reportSubtype == 17)
          {
            sorter = new FreespaceSorter();
            firstColumn = FREE_SPACE_COL;
          }

          else if (grr.reportSubtype == 48)
          {
            sorter = new SizeSorter();
            firstColumn = TOTAL_SIZE_COL;
          }

          else if (grr.reportSubtype == 37)
          {
            sorter = new DiscoveredTimeSorter();
            firstColumn = DISCOVER_TIME_COL;
          }

          else if (grr.reportSubtype == 65)
          {
            sorter = new RdbmsSorter();
            firstColumn = RDBMS_TYPE_COL;
          }
          else
            sorter = new NameSorter();
        }
        else if (grr.reportSubtype == 10)
            sorter = new NameSorter();
        else sorter = new PercentSorter();
      }

      else
      {

        // Aggregated layouts for dbmsTypes other than 0 and 3 widen both header rows by four for
        // log columns. These are ordered like the data block, used-first for reportType 38 and
        // free-first otherwise, with log size last. Example for dbmsType 1, reportType 39 and
        // subtype 44: six columns grow to ten, the log columns take 5 to 8 and the data-files
        // count takes 9.
        if (grr.dbmsType != 0 && grr.dbmsType != 3)
        {
          String [] tempArray = new String[colArray.length + 4];
          String [] tempArray2 = new String[colArray.length + 4];

          System.arraycopy(colArray, 0, tempArray, 0, colArray.length);
          System.arraycopy(colArray2, 0, tempArray2, 0, colArray2.length);

          if(grr.reportType == 38) {
            tempArray[currentCol] = LOG_USED_M1;
            tempArray2[currentCol] = SPACE_M4;
            LOG_USED_COL = currentCol++;

            tempArray[currentCol] = LOG_PERCENT_M1;
            tempArray2[currentCol] = USED_M3;
            LOG_PERCENT_COL = currentCol++;

            tempArray[currentCol] = LOG_FREE_M1;
            tempArray2[currentCol] = SPACE_M3;
            LOG_FREE_COL = currentCol++;
          }
          else {
            tempArray[currentCol] = LOG_FREE_M1;
            tempArray2[currentCol] = SPACE_M3;
            LOG_FREE_COL = currentCol++;

            tempArray[currentCol] = LOG_PERCENT_M1;
            tempArray2[currentCol] = USED_M3;
            LOG_PERCENT_COL = currentCol++;

            tempArray[currentCol] = LOG_USED_M1;
            tempArray2[currentCol] = SPACE_M4;
            LOG_USED_COL = currentCol++;
          }

          tempArray[currentCol] = LOG_M1;
          tempArray2[currentCol] = SIZE_M3;
          LOG_SIZE_COL = currentCol++;

          colArray = tempArray;
          colArray2 = tempArray2;
        }

        // The last slot, reserved through extraCols, holds a count whose header depends on
        // grr.dbmsType. Every per-file detail column is then marked absent.
        if(grr.dbmsType == 2) {
          colArray[currentCol] = NUMBER_M3;
          colArray2[currentCol] = FRAGMENTS_M1;
        }
        else if (grr.dbmsType == 3) {
          colArray[currentCol] = NUMBER_M1;
          colArray2[currentCol] = CONTAINERS_M1;
        }
        else {
          colArray[currentCol] = NUMBER_M2;
          colArray2[currentCol] = DATA_FILES_M1;
        }
        DATA_FILES_COL = currentCol++;

        STATUS_COL = -1;
        AUTO_EXTEND_COL = -1;
        GROWTH_COL = -1;
        MAX_SIZE_COL = -1;
        CREATE_TIME_COL = -1;
        DISCOVER_TIME_COL = -1;

        // reportType 38 or 39 with subtype 44 shows one instance per row and sorts by instance
        // name. All other aggregated reports sort by percentage.
        if( (grr.reportType == 38 ||
           grr.reportType == 39)
           && grr.reportSubtype == 44)
           sorter = new InstanceSorter();
        else sorter = new PercentSorter();
      }

      // For dbmsTypes 1 and 2, outside subtypes 40, 62, 72 and 10, the total, used and free
      // headers are replaced with data-specific labels. The column indexes stay unchanged.
      if (grr.reportSubtype != 40 && grr.reportSubtype != 62 && grr.reportSubtype != 72
            && grr.reportSubtype != 10 &&
            (grr.dbmsType == 2 || grr.dbmsType == 1)){

           this.colArray[this.TOTAL_SIZE_COL] = DATA_M2;
           this.colArray2[this.TOTAL_SIZE_COL] = SIZE_M4;

           this.colArray[this.USED_SPACE_COL] = DATA_USED_M1;
           this.colArray2[this.USED_SPACE_COL] = SPACE_M5;

           this.colArray[this.FREE_SPACE_COL] = DATA_FREE_M1;
           this.colArray2[this.FREE_SPACE_COL] = SPACE_M6;
        }


      // One renderer code per column, 0 where nothing is set. Size columns share code 7,
      // percentage columns 6, count columns 5 and time columns 1.
      rendererArray = new int [colArray.length];

      rendererArray[FREE_SPACE_COL] = 7;
      rendererArray[USED_SPACE_COL] = 7;
      rendererArray[TOTAL_SIZE_COL] = 7;
      rendererArray[PERCENTAGE_COL] = 6;


      if (FREE_EXTENTS_COL != -1)
              rendererArray[FREE_EXTENTS_COL] = 5;

      if (COALESCED_EXTENTS_COL != -1)
              rendererArray[COALESCED_EXTENTS_COL] = 5;

      if (MIN_FREE_COL != -1)
              rendererArray[MIN_FREE_COL] = 7;

      if (MAX_FREE_COL != -1)
              rendererArray[MAX_FREE_COL] = 7;

       // The growth column exists only for dbmsType 1, where getCellData returns a preformatted
       // string, so it gets code 0.
       if (GROWTH_COL != -1)
         if (grr.dbmsType == 1)
            rendererArray[GROWTH_COL] = 0;
         else
            rendererArray[GROWTH_COL] = 6;

       // Max size and the two time columns are only indexed in per-file layouts, and the
       // data-files count only in the others.
       if (datafile) {

         if (MAX_SIZE_COL != -1)
                 rendererArray[MAX_SIZE_COL] = 7;

         if(CREATE_TIME_COL > -1)
            rendererArray[CREATE_TIME_COL] = 1;

         rendererArray[DISCOVER_TIME_COL] = 1;
       }
       else if (DATA_FILES_COL != -1)
              rendererArray[DATA_FILES_COL] = 5;

       // Under subtype 41, the node column shows SMS or DMS text and keeps code 0. Otherwise it
       // holds a number.
       if (NODE_COL > -1 && grr.reportSubtype != 41)
          rendererArray[NODE_COL] = 5;


       if (LOG_SIZE_COL > -1)
          rendererArray[LOG_SIZE_COL] = 7;
       if (LOG_USED_COL > -1)
          rendererArray[LOG_USED_COL] = 7;
       if (LOG_FREE_COL > -1)
          rendererArray[LOG_FREE_COL] = 7;
       if (LOG_PERCENT_COL > -1)
          rendererArray[LOG_PERCENT_COL] = 6;

       // Only the top header row goes through the inherited customisation; colArray2 keeps its
       // entries.
       this.colArray = getCustomizedColNames(this.colArray);

       if (TraceLogger.enableTrace)
           TraceLogger.exit(DbCapacityAdjuster.class.getName(), "DbCapacityAdjuster");
    }

    public String getHelpID()
    {
        return helpID;
    }

    /**
     * Entry point for new report data. adjustInit must run before adjustData, because adjustData
     * reads rows, getComputer and the totals flag that adjustInit sets.
     */
    public void adjust(Object [] dataArray, boolean batch) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(DbCapacityAdjuster.class.getName(), "adjust",
                            "dataArray, batch");

      adjustInit(dataArray, batch);
      adjustData();

      // The totals row, when present, is left out of the sort so it stays at index 0. Arrays.sort
      // on objects is stable, so rows with equal keys keep their incoming order. Sorting after
      // adjustData means the comparators see scaled sizes and looked-up computer names.
      int skipRows = 0;
      if(bHasTotalRow) skipRows = 1;
      if (sorter!=null) Arrays.sort(tableData, skipRows, tableData.length, sorter);

      if (TraceLogger.enableTrace)
          TraceLogger.exit(DbCapacityAdjuster.class.getName(), "adjust");
    }

    /**
     * Takes dataArray as tableData. It must really be a RespDbCapacity array, or the cast throws
     * ClassCastException.
     */
    public void adjustInit(Object [] dataArray, boolean batch) {

      if (TraceLogger.enableTrace)
        TraceLogger.entry(DbCapacityAdjuster.class.getName(), "adjustInit",
                          "dataArray, batch");

      this.batch = batch;

      /* cast the array of RespDbCapacity objects into an array called tableData
         for future use */
      tableData = (RespDbCapacity [])
                                     dataArray;

      // rows must be read before addTotal, which uses it as the count of data rows and then raises
      // it by one. A single row or an empty array gets no totals row.
      rows = tableData.length;

      //ADD A TOTAL ROW WHEN THERE IS MORE THAN ONE ROW:
      if (rows > 1)
        addTotal();

      // create the arrays of mutatables obects
      mDate = new Date[rows];
      mInt = new MutableInteger[rows];
      mLong = new MutableLong[rows];
      mShort = new MutableShort[rows];

      // Computer names are looked up only for interactive reports outside subtypes 42, 68 and 15.
      getComputer = !batch && grr.reportSubtype != 42 &&
          grr.reportSubtype != 68 &&
          grr.reportSubtype != 15;
      for (int ix = 0; ix < rows; ix++) {
        // for each of the mutatable wrappers create an instance in each slot of the
        // array that will be re-used repeatedly for each row in the array
        mDate[ix] = new Date();
        mInt[ix] = new MutableInteger();
        mLong[ix] = new MutableLong();
        mShort[ix] = new MutableShort();
      }

      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbCapacityAdjuster.class.getName(), "adjustInit");
    }

     /**
      * Rewrites each row in place, so calling it twice on the same rows would scale them twice.
      * undo reverses the scaling on row 0 only.
      */
     public void adjustData() {
       if (TraceLogger.enableTrace)
         TraceLogger.entry(DbCapacityAdjuster.class.getName(), "adjustData", "");

       for (int ix = 0; ix < rows; ix++) {
         RespDbCapacity node = tableData[ix];

         // When bHasTotalRow is set, row 0 is the synthetic totals row, which keeps its fixed
         // label instead of getting a computer lookup.
         if (ix > 0 || !bHasTotalRow) {
           if (getComputer)
            node.computerName = GuiMain.getComputer(node.computerID).gcTSName;
         }

         // For every DbmsType except 0, log-only space is removed from the total before scaling.
         // Example: totalSize 2000 and logOnlySize 400 become 1600, then 819,200 after the
         // multiplication below.
         if (DbmsType != 0)
           node.totalSize = node.totalSize - node.logOnlySize;

         //MULTIPLY  SPACE INFORMATION BY BLOCK SIZE:
         node.freeSpace = node.freeSpace * 512;

         node.totalSize = node.totalSize * 512;
         node.logSize = node.logSize * 512;
         node.logFreeSpace = node.logFreeSpace * 512;

         // minFreeExtent stays unscaled for DbmsTypes 1 and 3, where it serves as a flag. The
         // check below compares it with 3, and getCellData reads 1 or 0 from it under subtype 41.
         if (this.DbmsType != 1 &&
             this.DbmsType != 3)
             node.minFreeExtent = node.minFreeExtent * 512;

         node.maxFreeExtent = node.maxFreeExtent * 512;

         // For DbmsType 1 with auto-extend and a minFreeExtent other than 3, freeExtents is
         // divided by 128 and later shown with the MB suffix; for example, 1280 becomes 10. In
         // every other case pGrowth is true, and for dbmsType 1 getCellData shows freeExtents with
         // a percent sign.
         if (DbmsType == 1 && node.autoExtend &&
             node.minFreeExtent != 3) {
            node.freeExtents = node.freeExtents / 128;
            node.pGrowth = false;
         }
        else
           node.pGrowth = true;

        // Rows with no positive total keep their incoming usedSpace and percentage. Otherwise used
        // space is total minus free. The percentage, truncated by integer division, is of used
        // space for reportType 38 and of free space otherwise. Example: a total of 3 blocks (1536)
        // and free space of 1 block (512) give used 1024, and 1024*100/1536 = 66.
        if (node.totalSize > 0) {

          // extrapolate usedSpace and percentage:

          node.usedSpace = node.totalSize - node.freeSpace;

          if (grr.reportType == 38) {
            node.percentage = (short) (node.usedSpace * 100 / node.totalSize);
          } else {
            node.percentage = (short) (node.freeSpace * 100 / node.totalSize);
          }
        }

        // Log space follows the same rule and is skipped when logSize is not positive.
        if (node.logSize > 0) {
          // extrapolate usedSpace and percentage:

          node.logUsedSpace = node.logSize - node.logFreeSpace;

          if (grr.reportType == 38) {
            node.logPercentage = (short) (node.logUsedSpace * 100 / node.logSize);
          } else {
            node.logPercentage = (short) (node.logFreeSpace * 100 / node.logSize);
          }
        }

        // The display fields below are only read by per-file columns, so they are filled only in
        // those layouts.
        if (datafile) {
            if (grr.reportType == 38)
                node.isUsedSpaceReport = true;

          // dbmsType 2 maps status 1, 0 and any other value to LOG_DATA, OBJ_DATA and MIX_DATA.
          // The other types map 0, 1 and any other value to ONLINE, OFFLINE and RECOVER.
          if (DbmsType == 2) {
            if (node.status == 1)
              node.displayStatus = LOG_DATA;
            else if (node.status == 0)
              node.displayStatus = OBJ_DATA;
            else
              node.displayStatus = MIX_DATA;
          } else {
            if (node.status == 0)
              node.displayStatus = ONLINE;
            else if (node.status == 1)
              node.displayStatus = OFFLINE;
            else
              node.displayStatus = RECOVER;
          }

          // The choice follows each row's own rdbmsType, not the report's. A row with rdbmsType 3
          // shows SMS or DMS, while other rows show the YES or NO label.
          if (node.rdbmsType == 3){
             if(node.autoExtend)
                 node.displayAutoExtend = SMS;
             else
                 node.displayAutoExtend = DMS;
          }
          else if (node.autoExtend)
             node.displayAutoExtend = YES;
          else
             node.displayAutoExtend = NO;

          // maxSize is scaled only here, so undo divides it back only for per-file layouts.
          node.maxSize = node.maxSize * 512;
        }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbCapacityAdjuster.class.getName(), "adjustData");
    }

   /**
    * UNDO THE ADJUSTMENTS MADE IN ADJUST() ON THE FIRST ROW:
    *
    */
   public void undo() {
     if (TraceLogger.enableTrace) TraceLogger.entry(DbCapacityAdjuster.class.getName(), "undo", "");

     // Reverses the scaling in adjustData for tableData[0] only, in the opposite order: it divides
     // by 512 first and then adds logOnlySize back. Example: a total of 819,200 becomes 1600, and
     // adding a logOnlySize of 400 gives 2000. usedSpace and percentage stay as adjustData set
     // them, and computerName is cleared.
     RespDbCapacity node = tableData[0];

     node.computerName = null;

     // DIVIDE BY BLOCK SIZE TO UNDO THE EFFECT OF ADJUST METHOD:
     node.freeSpace = node.freeSpace / 512;

     node.totalSize = node.totalSize / 512;
     node.logSize =  node.logSize / 512;
     node.logFreeSpace = node.logFreeSpace / 512;

     if(DbmsType != 0)
        node.totalSize = node.totalSize + node.logOnlySize;//undo the affect of adjust

     if (DbmsType != 1 && DbmsType != 3)
        node.minFreeExtent = node.minFreeExtent / 512;

     node.maxFreeExtent = node.maxFreeExtent / 512;

     // Uses the same condition as adjustData. The result matches because minFreeExtent is never
     // scaled for DbmsType 1.
     if (DbmsType == 1 && node.autoExtend && node.minFreeExtent != 3) {
       node.freeExtents = node.freeExtents * 128;
     }

     if (datafile) {
       node.maxSize = node.maxSize / 512;
     }

     if (TraceLogger.enableTrace) TraceLogger.exit(DbCapacityAdjuster.class.getName(), "undo");
   }

   /**
    *  SET THE CD VALUE IN EACH COLUMN THAT HAS A RANGE OF VALID VALUES.
    *
    */
   protected void addValidValues(ColumnDescriptor[] colArray) {
     // Attaches fixed value codes to the enumerated columns of the passed descriptors, indexed by
     // the same column index fields. Absent columns (-1) are skipped.
     if (TraceLogger.enableTrace) TraceLogger.entry(DbCapacityAdjuster.class.getName(), "addValidValues", "colArray");

     // The dbmsType 3 auto-extend column holds SMS or DMS text, so it gets a different code pair
     // from the yes/no column of the other types.
     if (AUTO_EXTEND_COL >= 0){
        int [] autoExtendValues;
        if(DbmsType == 3)
          autoExtendValues = new int [] {22, 23};
        else autoExtendValues = new int [] {0, 1};
        colArray[AUTO_EXTEND_COL].cdValidValue = autoExtendValues;
      }
     if (STATUS_COL >= 0){
        int [] statusValues;
        if(DbmsType == 2)
          statusValues = new int [] {24, 25, 26};
        else statusValues = new int [] {27, 28, 29};
        colArray[STATUS_COL].cdValidValue = statusValues;
     }
     // The node column is enumerated only under subtype 41, where it shows SMS or DMS text. It
     // uses the same code pair as the dbmsType 3 auto-extend column, which also shows those
     // labels.
     if (NODE_COL >= 0 && grr.reportSubtype == 41){
       int [] nodeValues = new int [] {22, 23};
       colArray[NODE_COL].cdValidValue = nodeValues;
     }

     if (RDBMS_TYPE_COL >= 0){
       colArray[RDBMS_TYPE_COL].cdValidValue = ColumnDescriptor.DBMS_TYPES;
     }
     if (TraceLogger.enableTrace) TraceLogger.exit(DbCapacityAdjuster.class.getName(), "addValidValues");
   }

   /**
    * Includes the totals row, since it lives in tableData.
    */
   public int getNumberRows() {

     return tableData.length;
   }

   public int getNumberColumns() {

     return colArray.length;
   }

   public int [] getRenderers() {
     return rendererArray;
   }

   /**
    * returns the report data
    */
   public Object getArray() {
       return tableData;
   }

   /**
    * returns the number of frozen rows ( ROWS AT THE TOP OF THE SCREEN THAT REMAIN ANCHORED AT THE TOP)
    *
    * @return frozen rows.
    */
   public int getNumberFrozenRows() {

       // Returns the class constant of 1.
       return FROZEN_ROWS;
   }

   /*
    *THIS DETERMINES THE COLUMN THAT IS DEFAULT SELECTED.
    */
   public int getFirstColumn() {
      // Set by the constructor only for reportType 55 per-file layouts; otherwise it is left as
      // inherited.
      return this.firstColumn;
   }

   public int getFrozenColumns() {

       return frozenColumns;
   }

   public boolean hasTotalsRow() {

       return bHasTotalRow;
   }

   /**
    * Resets the chart legend for grr and adds one entry per table row, totals row included. Each
    * entry is labelled by getName and keyed by the row ID. The method always returns null.
    */
   public int [] initHistoryLegend() {

     if (TraceLogger.enableTrace)
       TraceLogger.entry(DbCapacityAdjuster.class.getName(), "initHistoryLegend", "");

     HistChartProcessor.initLegend(grr);

     for (int i = 0; i < tableData.length; i++) {
       RespDbCapacity dataRow = tableData[i];
       String name = getName(dataRow);
       HistChartProcessor.addLegend(grr, name, name, dataRow.ID);
     }

     int[] traceResult = null;
     if (TraceLogger.enableTrace)
       TraceLogger.exit(DbCapacityAdjuster.class.getName(), "initHistoryLegend",
                        traceResult);

     return traceResult;
   }

   /**
    * Returns the row IDs in the current table order, one per row, so the result lines up with the
    * table rows after sorting.
    */
   public int [] getSelectedIDs() {
     if (TraceLogger.enableTrace)
       TraceLogger.entry(DbCapacityAdjuster.class.getName(), "getSelectedIDs", "");

     int [] IDarray = new int[tableData.length];

     for (int i=0;i<tableData.length;i++) {
       RespDbCapacity dataRow = tableData[i];
       IDarray[i] = dataRow.ID;
     }

     int[] traceResult = IDarray;
     if (TraceLogger.enableTrace)
       TraceLogger.exit(DbCapacityAdjuster.class.getName(), "getSelectedIDs",
                        traceResult);

     return traceResult;
   }

  /**
   * Builds a dot-joined display key whose parts depend on the subtype. Example for subtype 40 and
   * rdbmsType 0: instance I1, database D1, tablespace T1 and path P give "I1.D1.T1.P"; other
   * rdbmsType values omit the tablespace. Subtype 12 uses the computer name, and any subtype not
   * listed gets the NETWORK label.
   */
  private String getName(RespDbCapacity dataRow) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbCapacityAdjuster.class.getName(), "getName", "dataRow");
    String name;
    if (grr.reportSubtype == 40 ||
        grr.reportSubtype == 61 ||
        grr.reportSubtype == 72 ||
        grr.reportSubtype == 10 ||
        grr.reportType == 55) {
      if(dataRow.rdbmsType == 0)
        name = dataRow.instanceName + "." + dataRow.databaseName + "." +
            dataRow.tablespaceName + "." + dataRow.pathName;
      else
         name = dataRow.instanceName + "." + dataRow.databaseName + "." +
             dataRow.pathName;
    }
    else if (grr.reportSubtype == 41)
      name = dataRow.instanceName + "." + dataRow.databaseName + "." + dataRow.tablespaceName;
    else if (grr.reportSubtype == 13 || grr.reportSubtype == 68 ||
             grr.reportSubtype == 70 ||
             grr.reportSubtype == 42) {
      // Group subtypes are keyed by group creator and group name.
      name = dataRow.groupCreator + "." + dataRow.getGroupName();
    }
    else if (grr.reportSubtype == 43)
      name = dataRow.instanceName + "." + dataRow.databaseName;
    else if (grr.reportSubtype == 44)
      name = dataRow.instanceName;
    else if (grr.reportSubtype == 12)
      name = dataRow.computerName;
    else name = NETWORK;
    String traceResult =name;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbCapacityAdjuster.class.getName(), "getName", traceResult);

    return traceResult;
  }


  /**
   * View row 0 is the header, so row is decremented before tableData is indexed, and view row r
   * shows tableData[r-1]. Column matching walks the index fields in order and returns null when
   * none matches.
   */
  public Object getCellData(int row, int col) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbCapacityAdjuster.class.getName(), "getCellData", "row, col");

    Object data;//VALUE TO RETURN
    --row;

    //A ROW OF -1 STANDS FOR THE HEADER ROW
    if (row == -1)
      data = colArray2[col];
    else {
      if (col == GROUP_CREATOR_COL) {
        data = tableData[row].groupCreator;
      }
      else if (col == GROUP_NAME_COL) {
        data = tableData[row].getGroupName();
      }
      else if (col == COMPUTER_COL) {
        data = tableData[row].computerName;
      }
      else if (col == INSTANCE_COL) {
        data = tableData[row].instanceName;
      }
      else if (col == RDBMS_TYPE_COL) {
          data = DbUtil.getDbmsType(tableData[row].rdbmsType);
      }
      else if (col == DATABASE_COL) {
        data = tableData[row].databaseName;
      }
      else if (col == TABLESPACE_COL) {
          data = tableData[row].tablespaceName;
      }
      else if (col == NODE_COL) {
          // On the totals row, the node, auto-extend, growth, status and max-size cells are
          // blanked in interactive mode. In batch mode they show the row's stored values.
          if (bHasTotalRow && row == 0 && !batch)
             data = BLANK;
          else if(grr.reportSubtype == 41){
             // Subtype 41 treats minFreeExtent as a type flag: 1 shows SMS, 0 shows DMS and any
             // other value shows a blank. Otherwise the node column shows coalescedExtents.
             if(tableData[row].minFreeExtent == 1)
                data = SMS;
             else if (tableData[row].minFreeExtent == 0)
                data = DMS;
             else data = BLANK;
          }
          else {
             mInt[row].value = tableData[row].coalescedExtents;
             data = mInt[row];
          }
      }
      else if (col == DATAFILE_COL) {
          data = tableData[row].pathName;
      }
      else if (col == USED_SPACE_COL) {
        mLong[row].value = tableData[row].usedSpace;
        data = mLong[row];
      }
      else if (col == FREE_SPACE_COL) {
        mLong[row].value = tableData[row].freeSpace;
        data = mLong[row];
      }
      else if (col == PERCENTAGE_COL) {
        mShort[row].value = tableData[row].percentage;
        data = mShort[row];
      }

      else if (col == TOTAL_SIZE_COL) {
        mLong[row].value = tableData[row].totalSize;
        data = mLong[row];
      }
      else if (col == AUTO_EXTEND_COL) {
        if (bHasTotalRow && row == 0 && !batch)
           data = BLANK;
        else
           data = tableData[row].displayAutoExtend;
      }

      else if (col == GROWTH_COL) {
        // For dbmsType 1 the growth value is returned as a string. A value of -1, which addTotal
        // sets on the totals row, shows NA. When pGrowth is set, " %" is appended to the wrapper's
        // text; otherwise the MB suffix is appended. Other types return the number itself.
        if (bHasTotalRow && row == 0 && !batch)
             data = BLANK;
         else if (grr.dbmsType == 1) {
            mLong[row].value = tableData[row].freeExtents;
            if(mLong[row].value == -1)
                data = NA;
            else if(tableData[row].pGrowth){
               data = mLong[row];
               data = data + " %";
            }
            else {
               data = mLong[row];
               data = data + MB;
            }
        }
        else {
            mLong[row].value = tableData[row].freeExtents;
            data = mLong[row];
        }
      }

      else if (col == FREE_EXTENTS_COL) {
       mInt[row].value = tableData[row].freeExtents;
       data = mInt[row];
      }

      else if (col == COALESCED_EXTENTS_COL) {
       mInt[row].value = tableData[row].coalescedExtents;
       data = mInt[row];
      }

      else if (col == MIN_FREE_COL) {
       mLong[row].value = tableData[row].minFreeExtent;
       data = mLong[row];
      }

      else if (col == MAX_FREE_COL) {
       mLong[row].value = tableData[row].maxFreeExtent;
       data = mLong[row];
      }

      else if (col == STATUS_COL) {
       if (bHasTotalRow && row == 0 && !batch)
            data = BLANK;
       else data = tableData[row].displayStatus;
      }

      else if (col == MAX_SIZE_COL) {
       if (bHasTotalRow && row == 0 && !batch)
      	 data = BLANK;
       else{
       	mLong[row].value = tableData[row].maxSize;
        data = mLong[row];
       }
      }

      else if (col == CREATE_TIME_COL) {
        // The time columns reuse the row's Date, reset with setTime from the stored time value on
        // each call.
        mDate[row].setTime(tableData[row].createTime);
        data = mDate[row];
      }

      else if (col == DISCOVER_TIME_COL) {
       mDate[row].setTime(tableData[row].discoveredTime);
       data = mDate[row];
      }

      else if (col == DATA_FILES_COL) {
        mInt[row].value = tableData[row].dataFiles;
        data = mInt[row];
      }

      else if (col == LOG_SIZE_COL) {
           mLong[row].value = tableData[row].logSize;
           data = mLong[row];
      }

      else if (col == LOG_FREE_COL) {
            mLong[row].value = tableData[row].logFreeSpace;
            data = mLong[row];
      }

      else if (col == LOG_USED_COL) {
            mLong[row].value = tableData[row].logUsedSpace;
            data = mLong[row];
        }

      else if (col == LOG_PERCENT_COL) {
            mShort[row].value = tableData[row].logPercentage;
            data = mShort[row];
      }

      else data = null;
    }
    Object traceResult =data;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbCapacityAdjuster.class.getName(), "getCellData", traceResult);

    return traceResult;
  }

   /**
    * Orders rows by percentage, highest first. Which percentage that is depends on the reportType
    * test in adjustData.
    */
   private class PercentSorter implements Comparator
    {
        public int compare(Object o1,Object o2)  {

          if (TraceLogger.enableTrace)
            TraceLogger.entry(PercentSorter.class.getName(), "compare", "o1, o2");

          RespDbCapacity r1=(RespDbCapacity)o1;
          RespDbCapacity r2=(RespDbCapacity)o2;

          if(r1.percentage>r2.percentage) {
            int traceResult = -1;
            if (TraceLogger.enableTrace)
              TraceLogger.exit(PercentSorter.class.getName(), "compare", traceResult);
            return traceResult;
          }

          else if(r1.percentage<r2.percentage) {
            int traceResult = 1;
            if (TraceLogger.enableTrace)
              TraceLogger.exit(PercentSorter.class.getName(), "compare", traceResult);
            return traceResult;
          }
          else {
            int traceResult = 0;
            if (TraceLogger.enableTrace)
              TraceLogger.exit(PercentSorter.class.getName(), "compare", traceResult);
            return traceResult;
          }
        }
    }


    /**
     * Orders rows by max free extent, largest first.
     */
    private class ExtentSorter implements Comparator
    {
        public int compare(Object o1,Object o2)  {
          if (TraceLogger.enableTrace)
            TraceLogger.entry(ExtentSorter.class.getName(), "compare", "o1, o2");

          RespDbCapacity r1=(RespDbCapacity)o1;
          RespDbCapacity r2=(RespDbCapacity)o2;

          // largest max free extent first
          int traceResult;
          if (r2.maxFreeExtent > r1.maxFreeExtent)
            traceResult = 1;
          else if (r2.maxFreeExtent < r1.maxFreeExtent)
            traceResult = -1;
          else
            traceResult = 0;
          if (TraceLogger.enableTrace)
            TraceLogger.exit(ExtentSorter.class.getName(), "compare", traceResult);

          return traceResult;
        }
    }

    /**
     * Orders rows by free space, most first.
     */
    private class FreespaceSorter implements Comparator
    {
        public int compare(Object o1,Object o2)  {
          if (TraceLogger.enableTrace)
            TraceLogger.entry(FreespaceSorter.class.getName(), "compare", "o1, o2");

          RespDbCapacity r1=(RespDbCapacity)o1;
          RespDbCapacity r2=(RespDbCapacity)o2;

          if(r1.freeSpace>r2.freeSpace) {
            int traceResult = -1;
            if (TraceLogger.enableTrace)
              TraceLogger.exit(FreespaceSorter.class.getName(), "compare",
                               traceResult);
            return traceResult;
          }

          else if(r1.freeSpace < r2.freeSpace) {
            int traceResult = 1;
            if (TraceLogger.enableTrace)
              TraceLogger.exit(FreespaceSorter.class.getName(), "compare",
                               traceResult);
            return traceResult;
          }

          else{
            int traceResult = 0;
            if (TraceLogger.enableTrace)
              TraceLogger.exit(FreespaceSorter.class.getName(), "compare", traceResult);

            return traceResult;
          }
        }
    }

    /**
     * Orders rows by total size, largest first, compared after adjustData has removed log-only
     * space for DbmsTypes other than 0.
     */
    private class SizeSorter implements Comparator
    {
        public int compare(Object o1,Object o2)  {
          if (TraceLogger.enableTrace)
            TraceLogger.entry(SizeSorter.class.getName(), "compare", "o1, o2");

          RespDbCapacity r1=(RespDbCapacity)o1;
          RespDbCapacity r2=(RespDbCapacity)o2;

          if(r1.totalSize>r2.totalSize) {
            int traceResult = -1;
            if (TraceLogger.enableTrace)
              TraceLogger.exit(SizeSorter.class.getName(), "compare", traceResult);

            return traceResult;
          }

          else if(r1.totalSize < r2.totalSize) {
            int traceResult = 1;
            if (TraceLogger.enableTrace)
              TraceLogger.exit(SizeSorter.class.getName(), "compare", traceResult);

            return traceResult;
          }

          else {
            int traceResult = 0;
            if (TraceLogger.enableTrace)
              TraceLogger.exit(SizeSorter.class.getName(), "compare", traceResult);

            return traceResult;
          }
        }
    }

    /**
     * Orders rows by discovery time, most recent first, comparing the raw time values.
     */
    private class DiscoveredTimeSorter implements Comparator
    {
        public int compare(Object o1,Object o2)  {
          if (TraceLogger.enableTrace)
            TraceLogger.entry(DiscoveredTimeSorter.class.getName(), "compare",
                              "o1, o2");

          RespDbCapacity r1=(RespDbCapacity)o1;
          RespDbCapacity r2=(RespDbCapacity)o2;

          if(r1.discoveredTime>r2.discoveredTime) {
             int traceResult =-1;
             if (TraceLogger.enableTrace)
               TraceLogger.exit(DiscoveredTimeSorter.class.getName(), "compare",
                                traceResult);

            return traceResult;
          }

          else if(r1.discoveredTime<r2.discoveredTime)  {
             int traceResult =  1;
             if (TraceLogger.enableTrace)
               TraceLogger.exit(DiscoveredTimeSorter.class.getName(), "compare",
                                traceResult);

            return traceResult;
          }

          else {
             int traceResult =  0;
             if (TraceLogger.enableTrace)
               TraceLogger.exit(DiscoveredTimeSorter.class.getName(), "compare",
                                traceResult);

            return traceResult;
          }
        }
    }

    /**
     * Sorts in ascending order by computer, instance, database, tablespace and path name. Each
     * name is consulted only when all the earlier names are equal.
     */
    private class NameSorter implements Comparator
    {
        public int compare(Object o1,Object o2)  {
          if (TraceLogger.enableTrace)
            TraceLogger.entry(NameSorter.class.getName(), "compare", "o1, o2");
          int x;

          RespDbCapacity r1=(RespDbCapacity)o1;
          RespDbCapacity r2=(RespDbCapacity)o2;

          x = r1.computerName.compareTo(r2.computerName);
          if(x !=0) {
            int traceResult =x;
            if (TraceLogger.enableTrace)
              TraceLogger.exit(NameSorter.class.getName(), "compare", traceResult);

            return traceResult;
          }
          else {

            x = r1.instanceName.compareTo(r2.instanceName);

            if (x != 0) {
               int traceResult = x;
               if (TraceLogger.enableTrace)
                 TraceLogger.exit(NameSorter.class.getName(), "compare", traceResult);

               return traceResult;
            }

            else {
              x = r1.databaseName.compareTo(r2.databaseName);

              if (x != 0) {
                int traceResult = x;
                if (TraceLogger.enableTrace)
                  TraceLogger.exit(NameSorter.class.getName(), "compare", traceResult);

                return traceResult;
              }

              else {
                 x = r1.tablespaceName.compareTo(r2.tablespaceName);

                 if(x !=0) {
                   int traceResult = x;

                   if (TraceLogger.enableTrace)
                     TraceLogger.exit(NameSorter.class.getName(), "compare",
                                      traceResult);

                   return traceResult;
                 }

                 else {
                    int traceResult = r1.pathName.compareTo(r2.pathName);

                    if (TraceLogger.enableTrace)
                      TraceLogger.exit(NameSorter.class.getName(), "compare",
                                       traceResult);

                    return traceResult;
                 }
              }
            }
          }
        }
    }

   /**
    * Sorts in ascending order of the type names returned by DbUtil.getDbmsType, the same text the
    * RDBMS type column shows.
    */
   private class RdbmsSorter implements Comparator
    {
        public int compare(Object o1,Object o2)  {
          if (TraceLogger.enableTrace)
            TraceLogger.entry(RdbmsSorter.class.getName(), "compare", "o1, o2");

          RespDbCapacity r1=(RespDbCapacity)o1;
          RespDbCapacity r2=(RespDbCapacity)o2;

          String r1name = DbUtil.getDbmsType(r1.rdbmsType);
          String r2name = DbUtil.getDbmsType(r2.rdbmsType);
          int traceResult = r1name.compareTo(r2name);
          if (TraceLogger.enableTrace)
            TraceLogger.exit(RdbmsSorter.class.getName(), "compare", traceResult);
          return traceResult;
        }
    }

   /**
    * Sorts by instance name in ascending order; used when each row is one instance.
    */
   private class InstanceSorter implements Comparator
   {
       public int compare(Object o1,Object o2)  {
           if (TraceLogger.enableTrace)
               TraceLogger.entry(InstanceSorter.class.getName(), "compare", "o1, o2");

           RespDbCapacity r1=(RespDbCapacity)o1;
           RespDbCapacity r2=(RespDbCapacity)o2;

           int traceResult = r1.instanceName.compareTo(r2.instanceName);
           if (TraceLogger.enableTrace)
               TraceLogger.exit(InstanceSorter.class.getName(), "compare", traceResult);

           return traceResult;
         }
   }

   /**
    * Prepends a synthetic row holding column sums. It is called from adjustInit before adjustData,
    * so it sums unscaled block counts, and adjustData then scales the total along with the data
    * rows.
    */
   private void addTotal() {
       if (TraceLogger.enableTrace)
         TraceLogger.entry(DbCapacityAdjuster.class.getName(), "addTotal", "");

       // Group subtypes never get a totals row. bHasTotalRow stays false, so every row is sorted
       // and gets a computer lookup.
       if (ignoreTotalColumn) {
           if (TraceLogger.enableTrace)
               TraceLogger.exit(DbCapacityAdjuster.class.getName(), "addTotal");
           return;
       }

       bHasTotalRow = true;
       RespDbCapacity[] plusArray = new RespDbCapacity[rows + 1];

       // The totals row carries fixed labels and blank texts, so name cells show a label and
       // detail cells show nothing. Its rdbmsType is fixed at 9.
       plusArray[0] = new RespDbCapacity();
       plusArray[0].computerName = MessageLog.getMessageNoID("STG4136L");
       plusArray[0].databaseName = " ";
       plusArray[0].groupCreator = MessageLog.getMessageNoID("STG4136L");
       plusArray[0].setGroupName(" ");
       plusArray[0].instanceName = " ";
       plusArray[0].autoExtend = false;
       plusArray[0].rdbmsType = 9;
       plusArray[0].displayAutoExtend = " ";
       plusArray[0].displayStatus = " ";

       // Only positive values are added, so negative values in a row do not reduce the total.
       // Example: freeSpace values of 100, -1 and 50 sum to 150.
       for (int ix=0;ix<rows;ix++){
           if(tableData[ix].coalescedExtents > 0)
               plusArray[0].coalescedExtents +=
               tableData[ix].coalescedExtents;
           if(tableData[ix].dataFiles > 0)
               plusArray[0].dataFiles +=
               tableData[ix].dataFiles;
           if(tableData[ix].freeExtents > 0)
               plusArray[0].freeExtents +=
               tableData[ix].freeExtents;
           if(tableData[ix].freeSpace > 0)
               plusArray[0].freeSpace +=
               tableData[ix].freeSpace;
           if(tableData[ix].maxFreeExtent > 0)
               plusArray[0].maxFreeExtent +=
               tableData[ix].maxFreeExtent;

           if(tableData[ix].maxSize > 0)
               plusArray[0].maxSize +=
               tableData[ix].maxSize;

           if(tableData[ix].minFreeExtent > 0)
               plusArray[0].minFreeExtent +=
               tableData[ix].minFreeExtent;

           if(tableData[ix].totalSize > 0)
               plusArray[0].totalSize +=
               tableData[ix].totalSize;

           if(tableData[ix].usedSpace > 0)
               plusArray[0].usedSpace +=
               tableData[ix].usedSpace;

           if(tableData[ix].logSize > 0)
               plusArray[0].logSize +=
               tableData[ix].logSize;
           if(tableData[ix].logFreeSpace > 0)
               plusArray[0].logFreeSpace +=
               tableData[ix].logFreeSpace;
           if(tableData[ix].logOnlySize > 0)
               plusArray[0].logOnlySize +=
               tableData[ix].logOnlySize;

           // Data rows shift down by one and keep their order.
           plusArray[ix+1] = tableData[ix];
       }

       // For DbmsType 1, growth and max size are set to -1 on the totals row, so in batch output
       // the growth cell reads NA.
       if(DbmsType == 1){
         plusArray[0].freeExtents = -1;
         plusArray[0].maxSize = -1;
       }

       tableData = plusArray;

       // frozenRows counts the extra row, and rows now matches the new tableData length that
       // adjustInit and adjustData loop over.
       frozenRows++;
       rows++;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbCapacityAdjuster.class.getName(), "addTotal");
     }

}
