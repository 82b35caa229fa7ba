/*
 * Turns an array of tablespace records into a report grid with two-line column headers, an
 * optional leading totals row and a chosen sort order. The constructor picks one of three column
 * layouts from the request's dbmsType. It maps each logical column to a grid index, or to -1 when
 * the layout lacks it, assigns per-column renderer codes and picks a comparator from the report
 * subtype. A caller then runs adjust, which calls adjustInit (prepends totals, allocates per-row
 * value holders), then adjustData (scales size fields, fills display strings), then sorts every
 * row after the totals row. getCellData reads one cell at a time through the index fields, and
 * undo reverses adjustData's changes on the first row.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.RespTablespace;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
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
 * Overrides the CustomReportDataAdjuster hooks for layout, data preparation and cell access;
 * firstColumn and frozenColumns are inherited fields that the constructor sets.
 */
public class TablespaceAssetAdjuster extends CustomReportDataAdjuster {

  /**
   * Single-line labels read once, at class initialization, through MessageLog.getMessageNoID; they
   * serve as header text or as display values, and their text is never parsed here.
   */
  static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
  static final String INSTANCE = MessageLog.getMessageNoID("DBG0010L");
  static final String DATABASE = MessageLog.getMessageNoID("STG5176L");
  static final String DBMS_TYPE = MessageLog.getMessageNoID("DBG0011L");
  static final String NAME = MessageLog.getMessageNoID("DBG0050L");
  static final String STATUS = MessageLog.getMessageNoID("DBG0045L");
  /**
   * BLANK fills second-line header slots under labels that need only one line, and the unused name
   * or database field of the totals row.
   */
  static final String BLANK = " ";
  /**
   * These labels are what adjustData writes into displayStatus; which one a row gets depends on
   * both its tsDbmsType and its tsStatus code.
   */
  static final String ONLINE = MessageLog.getMessageNoID("DBG0076L");
  static final String OFFLINE = MessageLog.getMessageNoID("DBG0077L");
  static final String SUSPECT = MessageLog.getMessageNoID("DBG0520L");
  static final String READ_ONLY = MessageLog.getMessageNoID("DBG0039L");
  static final String READ_WRITE = MessageLog.getMessageNoID("DBG0038L");
  static final String RECOVER = MessageLog.getMessageNoID("DBG0101L");
  static final String DBO_ONLY = MessageLog.getMessageNoID("DBG0530L");
  static final String SINGLE_USER = MessageLog.getMessageNoID("DBG0531L");
  /**
   * YES and NO become displayTemporary and displayLogging, taken from each row's boolean flags.
   */
  static final String YES = MessageLog.getMessageNoID("GUI0121T");
  static final String NO = MessageLog.getMessageNoID("GUI0122T");
  /**
   * getCellData returns these six labels directly for the tablespace-type and data-type columns,
   * chosen from the row's tsMinExtents and tsMaxExtents codes.
   */
  static final String DMS = MessageLog.getMessageNoID("DBG2018L");
  static final String SMS = MessageLog.getMessageNoID("DBG2019L");
  static final String REGULAR = MessageLog.getMessageNoID("DBG2020L");
  static final String LONG = MessageLog.getMessageNoID("DBG2021L");
  static final String DECLARED_TEMP = MessageLog.getMessageNoID("DBG2022L");
  static final String SYSTEM_TEMP = MessageLog.getMessageNoID("DBG2023L");
  /**
   * DROPPED is given to any row with a positive removed time; the other public labels cover the
   * status codes of the tsDbmsType 3 branch in adjustData.
   */
  public static final String DROPPED = MessageLog.getMessageNoID("DBG0185L");
  public static final String QUIESCE_NONSHARE = MessageLog.getMessageNoID(
      "DBG2024L");
  public static final String LOAD_PENDING = MessageLog.getMessageNoID(
      "DBG2025L");
  public static final String BACKUP_PENDING = MessageLog.getMessageNoID(
      "DBG2026L");
  public static final String RESTORE_PENDING = MessageLog.getMessageNoID(
      "DBG2027L");
  public static final String REORG_IN_PROGRESS = MessageLog.getMessageNoID(
      "DBG2028L");
  /**
   * Each pair holds the first and second header lines of one column, filled by the static
   * initializer; the ...1 and ...2 members of a pair must sit at the same index in the header
   * arrays built from them.
   */
  static String TOTAL_SIZE1, TOTAL_SIZE2;
  static String DATA_FREESPACE1, DATA_FREESPACE2;
  static String NUMBER_DATAFILES1, NUMBER_DATAFILES2;
  static String TABLE_COUNT1, TABLE_COUNT2;
  static String INDEX_COUNT1, INDEX_COUNT2;
  static String OTHER_COUNT1, OTHER_COUNT2;
  static String FREE_EXTENTS1, FREE_EXTENTS2;
  static String COALESCED_EXTENTS1, COALESCED_EXTENTS2;
  static String MINIMUM_FREE_EXTENTS1, MINIMUM_FREE_EXTENTS2;
  static String MAXIMUM_FREE_EXTENTS1, MAXIMUM_FREE_EXTENTS2;
  static String MINIMUM_EXTENT_SIZE1, MINIMUM_EXTENT_SIZE2;
  static String INITIAL_EXTENT_SIZE1, INITIAL_EXTENT_SIZE2;
  static String NEXT_EXTENT_SIZE1, NEXT_EXTENT_SIZE2;
  static String MINIMUM_EXTENTS1, MINIMUM_EXTENTS2;
  static String MAXIMUM_EXTENTS1, MAXIMUM_EXTENTS2;
  static String PERCENT_INCREASE1, PERCENT_INCREASE2;
  static String BLOCK_SIZE1, BLOCK_SIZE2;
  static String TEMP_NAME1, TEMP_NAME2;
  static String LOGGING_ENABLED1, LOGGING_ENABLED2;
  static String DISCOVERED_TIME1, DISCOVERED_TIME2;
  static String SCAN_TIME1, SCAN_TIME2;
  static String REMOVED_TIME1, REMOVED_TIME2;
  static String DATABASE_NAME1, DATABASE_NAME2;
  static String LOG_FREESPACE1, LOG_FREESPACE2;
  static String EMPTY_USEDSPACE1, EMPTY_USEDSPACE2;
  static String NUMBER_FILES1, NUMBER_FILES2;
  static String BLOCK_PAGESIZE1, BLOCK_PAGESIZE2;
  static String TABLESPACE_TYPE1, TABLESPACE_TYPE2;
  static String DATA_TYPE1, DATA_TYPE2;
  // UDB only
  static String CONTAINER_FREESPACE1, CONTAINER_FREESPACE2;
  static String NUMBER_CONTAINERS1, NUMBER_CONTAINERS2;
  static String PAGE_SIZE1, PAGE_SIZE2;

  static {
    // One two-slot buffer serves every breakIntoTwo call, so each pair has to be copied out right
    // after its own call; reading pieces later would only give the halves of the last message.
    String[] pieces = new String[2];

    // breakIntoTwo fills pieces[0] with the first header line and pieces[1] with the second; the
    // same call-then-copy step repeats for every pair below.
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7196L"), pieces);
    TOTAL_SIZE1 = pieces[0];
    TOTAL_SIZE2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7197L"), pieces);
    DATA_FREESPACE1 = pieces[0];
    DATA_FREESPACE2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7201L"), pieces);
    NUMBER_DATAFILES1 = pieces[0];
    NUMBER_DATAFILES2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7203L"), pieces);
    TABLE_COUNT1 = pieces[0];
    TABLE_COUNT2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7204L"), pieces);
    INDEX_COUNT1 = pieces[0];
    INDEX_COUNT2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7205L"), pieces);
    OTHER_COUNT1 = pieces[0];
    OTHER_COUNT2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7206L"), pieces);
    FREE_EXTENTS1 = pieces[0];
    FREE_EXTENTS2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7207L"), pieces);
    COALESCED_EXTENTS1 = pieces[0];
    COALESCED_EXTENTS2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7015L"), pieces);
    MINIMUM_FREE_EXTENTS1 = pieces[0];
    MINIMUM_FREE_EXTENTS2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7013L"), pieces);
    MAXIMUM_FREE_EXTENTS1 = pieces[0];
    MAXIMUM_FREE_EXTENTS2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7210L"), pieces);
    MINIMUM_EXTENT_SIZE1 = pieces[0];
    MINIMUM_EXTENT_SIZE2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7211L"), pieces);
    INITIAL_EXTENT_SIZE1 = pieces[0];
    INITIAL_EXTENT_SIZE2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7212L"), pieces);
    NEXT_EXTENT_SIZE1 = pieces[0];
    NEXT_EXTENT_SIZE2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7213L"), pieces);
    MINIMUM_EXTENTS1 = pieces[0];
    MINIMUM_EXTENTS2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7214L"), pieces);
    MAXIMUM_EXTENTS1 = pieces[0];
    MAXIMUM_EXTENTS2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7215L"), pieces);
    PERCENT_INCREASE1 = pieces[0];
    PERCENT_INCREASE2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7217L"), pieces);
    BLOCK_SIZE1 = pieces[0];
    BLOCK_SIZE2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7216L"), pieces);
    TEMP_NAME1 = pieces[0];
    TEMP_NAME2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7222L"), pieces);
    LOGGING_ENABLED1 = pieces[0];
    LOGGING_ENABLED2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7219L"), pieces);
    DISCOVERED_TIME1 = pieces[0];
    DISCOVERED_TIME2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7220L"), pieces);
    SCAN_TIME1 = pieces[0];
    SCAN_TIME2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7221L"), pieces);
    REMOVED_TIME1 = pieces[0];
    REMOVED_TIME2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7195L"), pieces);
    DATABASE_NAME1 = pieces[0];
    DATABASE_NAME2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7198L"), pieces);
    LOG_FREESPACE1 = pieces[0];
    LOG_FREESPACE2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7200L"), pieces);
    EMPTY_USEDSPACE1 = pieces[0];
    EMPTY_USEDSPACE2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7202L"), pieces);
    NUMBER_FILES1 = pieces[0];
    NUMBER_FILES2 = pieces[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7218L"), pieces);
    BLOCK_PAGESIZE1 = pieces[0];
    BLOCK_PAGESIZE2 = pieces[1];

    // UDB specific
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7223L"), pieces);
    TABLESPACE_TYPE1 = pieces[0];
    TABLESPACE_TYPE2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7224L"), pieces);
    DATA_TYPE1 = pieces[0];
    DATA_TYPE2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7225L"), pieces);
    CONTAINER_FREESPACE1 = pieces[0];
    CONTAINER_FREESPACE2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7226L"), pieces);
    NUMBER_CONTAINERS1 = pieces[0];
    NUMBER_CONTAINERS2 = pieces[1];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7227L"), pieces);
    PAGE_SIZE1 = pieces[0];
    PAGE_SIZE2 = pieces[1];

    // colNamesC and colName2C form the 28-column layout used when dbmsType is neither 9 nor 3;
    // element i of one array sits above element i of the other, and the constructor's indexes 0 to
    // 27 must follow this order exactly.
    colNamesC = new String[]{NAME, COMPUTER, INSTANCE, TOTAL_SIZE1,
        DATA_FREESPACE1, EMPTY_USEDSPACE1,
        NUMBER_DATAFILES1, TABLE_COUNT1,
        INDEX_COUNT1, OTHER_COUNT1,
        FREE_EXTENTS1, COALESCED_EXTENTS1,
        MINIMUM_FREE_EXTENTS1, MAXIMUM_FREE_EXTENTS1,
        MINIMUM_EXTENT_SIZE1, INITIAL_EXTENT_SIZE1,
        NEXT_EXTENT_SIZE1, MINIMUM_EXTENTS1,
        MAXIMUM_EXTENTS1, PERCENT_INCREASE1,
        BLOCK_SIZE1, DATABASE, STATUS, TEMP_NAME1, LOGGING_ENABLED1,
        DISCOVERED_TIME1, SCAN_TIME1, REMOVED_TIME1};
    colName2C = new String[]{BLANK, BLANK, BLANK, TOTAL_SIZE2,
        DATA_FREESPACE2, EMPTY_USEDSPACE2,
        NUMBER_DATAFILES2, TABLE_COUNT2,
        INDEX_COUNT2, OTHER_COUNT2,
        FREE_EXTENTS2, COALESCED_EXTENTS2,
        MINIMUM_FREE_EXTENTS2, MAXIMUM_FREE_EXTENTS2,
        MINIMUM_EXTENT_SIZE2, INITIAL_EXTENT_SIZE2,
        NEXT_EXTENT_SIZE2, MINIMUM_EXTENTS2,
        MAXIMUM_EXTENTS2, PERCENT_INCREASE2,
        BLOCK_SIZE2, BLANK, BLANK, TEMP_NAME2, LOGGING_ENABLED2,
        DISCOVERED_TIME2, SCAN_TIME2, REMOVED_TIME2};
    // 17-column layout copied when dbmsType is 9; it has DBMS type and log free space columns but
    // no extent, temporary or logging columns, and it opens with the database-name header over the
    // column that NAME_COL points to.
    colNamesAll = new String[]{DATABASE_NAME1, COMPUTER, INSTANCE, DBMS_TYPE,
        TOTAL_SIZE1, DATA_FREESPACE1,
        LOG_FREESPACE1, EMPTY_USEDSPACE1,
        NUMBER_FILES1, TABLE_COUNT1, INDEX_COUNT1, OTHER_COUNT1,
        BLOCK_PAGESIZE1, STATUS, DISCOVERED_TIME1, SCAN_TIME1, REMOVED_TIME1
    };
    colNameAll2 = new String[]{DATABASE_NAME2, BLANK, BLANK, BLANK,
        TOTAL_SIZE2, DATA_FREESPACE2,
        LOG_FREESPACE2, EMPTY_USEDSPACE2,
        NUMBER_FILES2, TABLE_COUNT2, INDEX_COUNT2, OTHER_COUNT2,
        BLOCK_PAGESIZE2, BLANK, DISCOVERED_TIME2, SCAN_TIME2, REMOVED_TIME2
    };
    // 16-column layout copied when dbmsType is 3; database comes before name here, matching
    // DATABASE_COL 0 and NAME_COL 1 in the constructor.
    colNamesUdb = new String[]{DATABASE, NAME, COMPUTER, INSTANCE,
        TABLESPACE_TYPE1, DATA_TYPE1, TOTAL_SIZE1,
        CONTAINER_FREESPACE1, NUMBER_CONTAINERS1,
        TABLE_COUNT1, INDEX_COUNT1, PAGE_SIZE1, STATUS, DISCOVERED_TIME1,
        SCAN_TIME1, REMOVED_TIME1};
    colNameUdb2 = new String[]{BLANK, BLANK, BLANK, BLANK,
        TABLESPACE_TYPE2,
        DATA_TYPE2, TOTAL_SIZE2, CONTAINER_FREESPACE2,
        NUMBER_CONTAINERS2, TABLE_COUNT2, INDEX_COUNT2, PAGE_SIZE2, BLANK,
        DISCOVERED_TIME2, SCAN_TIME2, REMOVED_TIME2};
  }

  /**
   * Per-instance copies of the chosen header lines; colNames may be replaced by
   * getCustomizedColNames, and its length fixes getNumberColumns and the size of rendererArray.
   */
  public String[] colNames;
  public String[] colName2;
  public static String[] colNamesC;
  public static String[] colName2C;
  public static final String[] colNamesAll;
  public static final String[] colNameAll2;
  public static final String[] colNamesUdb;
  public static final String[] colNameUdb2;

  /**
   * Grid index of each logical column in the chosen layout, or -1 when the layout has no such
   * column; getCellData tests col against these in order, so a -1 index is never matched by a real
   * column number.
   */
  private int NAME_COL;
  private int COMPUTER_COL;
  private int INSTANCE_COL;
  private int DBMS_TYPE_COL;
  private int TOTAL_SIZE_COL;
  private int FREE_SPACE_COL;
  private int LOG_FREESPACE_COL;
  private int UNUSED_SPACE_COL;
  private int DATA_FILES_COL;
  private int TABLE_COUNT_COL;
  private int INDEX_COUNT_COL;
  private int OTHER_COUNT_COL;
  private int FREE_EXTENTS_COL;
  private int COALESCED_EXT_COL;
  private int MIN_FREE_EXTENT_COL;
  private int MAX_FREE_EXTENT_COL;
  private int MIN_EXTENT_SIZE_COL;
  private int INITIAL_EXTENT_COL;
  private int NEXT_EXTENT_COL;
  private int MIN_EXTENTS_COL;
  private int MAX_EXTENTS_COL;
  private int PCT_INCREASE_COL;
  private int BLOCK_SIZE_COL;
  private int DATABASE_COL;
  private int STATUS_COL;
  private int TEMPORARY_COL;
  private int LOGGING_COL;
  private int DISCOVERED_TIME_COL;
  private int SCAN_TIME_COL;
  private int REMOVED_TIME_COL;
  // UDB only
  private int TS_TYPE_COL;
  private int DATA_TYPE_COL;

  /**
   * Request given to the constructor; its dbmsType and reportSubtype steer the layout and sorter,
   * and addTotal and adjustData read dbmsType again later.
   */
  public GuiReportReq grr;

  /**
   * Comparator picked from reportSubtype in the constructor; adjust applies it to every row after
   * the totals row.
   */
  private Comparator sorter;
  /**
   * Rows being displayed; after addTotal this is a new array one longer, with the totals row at
   * index 0 and the caller's rows shifted up by one.
   */
  public RespTablespace[] tableArray;
  /**
   * Scratch reference that adjustData and undo point at the row they are currently changing.
   */
  public RespTablespace node;
  /**
   * Renderer code per grid column, indexed like colNames; entries the constructor never sets stay
   * 0.
   */
  private int[] rendererArray;
  /**
   * One holder of each kind per row, allocated by adjustInit; getCellData overwrites a holder's
   * value and returns the holder itself, so an object returned earlier for a row changes when
   * another cell of the same kind in that row is read.
   */
  private MutableInteger[] mInt;
  private MutableLong[] mLong;
  private MutableShort[] mShort;
  private Date[] mDate;
  private int currentColumn;
  /**
   * Set by adjustInit; when true, adjustData skips the computer-name lookup through GuiMain.
   */
  private boolean batch;
  /**
   * Becomes true only in addTotal, that is when the input had more than one row; adjust then
   * starts sorting at index 1 and adjustData leaves row 0's display fields alone.
   */
  private boolean bHasTotalRow = false;
  /**
   * Number of header rows above the data; getCellData subtracts it from the grid row and
   * getNumberFrozenRows returns it, while frozenRows starts from it and addTotal adds one.
   */
  public static int FROZEN_LABEL_ROWS = 1;
  public int frozenRows = FROZEN_LABEL_ROWS;
  public int frozenLabels = FROZEN_LABEL_ROWS;

  /**
   * Fixes the layout before any data arrives, so header cells, column count and renderers are
   * ready at once, while row-based methods need adjust to have set tableArray first.
   */
  public TablespaceAssetAdjuster(GuiReportReq grr) {
    super(grr);
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TablespaceAssetAdjuster.class.getName(),
          "TablespaceAssetAdjuster", "grr");
    }
    this.grr = grr;
    // firstColumn starts at 0 and is overwritten below when the subtype picks a sort column;
    // frozenColumns is 1 here and becomes 2 for the dbmsType 3 layout, whose first two columns are
    // database and name.
    firstColumn = 0;
    frozenColumns = 1;

    // Branches: dbmsType 9 copies colNamesAll (17 columns), 3 copies colNamesUdb (16), anything
    // else colNamesC (28). Each branch must assign every index field, because one left out would
    // stay 0 and alias the first column in getCellData.
    if (grr.dbmsType == 9) {
      NAME_COL = 0;
      COMPUTER_COL = 1;
      INSTANCE_COL = 2;
      DBMS_TYPE_COL = 3;
      TOTAL_SIZE_COL = 4;
      FREE_SPACE_COL = 5;
      LOG_FREESPACE_COL = 6;
      UNUSED_SPACE_COL = 7;
      DATA_FILES_COL = 8;
      TABLE_COUNT_COL = 9;
      INDEX_COUNT_COL = 10;
      OTHER_COUNT_COL = 11;
      FREE_EXTENTS_COL = -1;
      COALESCED_EXT_COL = -1;
      MIN_FREE_EXTENT_COL = -1;
      MAX_FREE_EXTENT_COL = -1;
      MIN_EXTENT_SIZE_COL = -1;
      INITIAL_EXTENT_COL = -1;
      NEXT_EXTENT_COL = -1;
      MIN_EXTENTS_COL = -1;
      MAX_EXTENTS_COL = -1;
      PCT_INCREASE_COL = -1;
      BLOCK_SIZE_COL = 12;

      DATABASE_COL = -1;
      STATUS_COL = 13;
      TEMPORARY_COL = -1;
      LOGGING_COL = -1;
      DISCOVERED_TIME_COL = 14;
      SCAN_TIME_COL = 15;
      REMOVED_TIME_COL = 16;
      TS_TYPE_COL = -1;
      DATA_TYPE_COL = -1;
      // The copy length must equal the layout's length and the highest index above plus one, here
      // 17 with REMOVED_TIME_COL at 16; the copies keep later changes to colNames off the shared
      // static arrays.
      colNames = new String[17];
      System.arraycopy(colNamesAll, 0, colNames, 0, 17);
      colName2 = new String[17];
      System.arraycopy(colNameAll2, 0, colName2, 0, 17);
    }
    else if (grr.dbmsType == 3) {
      frozenColumns = 2;
      DATABASE_COL = 0;
      NAME_COL = 1;
      COMPUTER_COL = 2;
      INSTANCE_COL = 3;
      TS_TYPE_COL = 4;
      DATA_TYPE_COL = 5;
      TOTAL_SIZE_COL = 6;
      FREE_SPACE_COL = 7;
      DATA_FILES_COL = 8;
      TABLE_COUNT_COL = 9;
      INDEX_COUNT_COL = 10;
      BLOCK_SIZE_COL = 11;
      STATUS_COL = 12;
      DISCOVERED_TIME_COL = 13;
      SCAN_TIME_COL = 14;
      REMOVED_TIME_COL = 15;

      TEMPORARY_COL = -1;
      LOGGING_COL = -1;

      // assign dummy to unused cols
      FREE_EXTENTS_COL = -1;
      COALESCED_EXT_COL = -1;
      MIN_FREE_EXTENT_COL = -1;
      MAX_FREE_EXTENT_COL = -1;
      MIN_EXTENT_SIZE_COL = -1;
      INITIAL_EXTENT_COL = -1;
      NEXT_EXTENT_COL = -1;
      MIN_EXTENTS_COL = -1;
      MAX_EXTENTS_COL = -1;
      PCT_INCREASE_COL = -1;
      DBMS_TYPE_COL = -1;
      LOG_FREESPACE_COL = -1;
      UNUSED_SPACE_COL = -1;
      OTHER_COUNT_COL = -1;

      // Length 16 matches REMOVED_TIME_COL 15, the highest index set in this branch.
      colNames = new String[16];
      System.arraycopy(colNamesUdb, 0, colNames, 0, 16);
      colName2 = new String[16];
      System.arraycopy(colNameUdb2, 0, colName2, 0, 16);

    }
    else {
      NAME_COL = 0;
      COMPUTER_COL = 1;
      INSTANCE_COL = 2;
      DBMS_TYPE_COL = -1;
      TOTAL_SIZE_COL = 3;
      FREE_SPACE_COL = 4;
      LOG_FREESPACE_COL = -1;
      UNUSED_SPACE_COL = 5;
      DATA_FILES_COL = 6;
      TABLE_COUNT_COL = 7;
      INDEX_COUNT_COL = 8;
      OTHER_COUNT_COL = 9;
      FREE_EXTENTS_COL = 10;
      COALESCED_EXT_COL = 11;
      MIN_FREE_EXTENT_COL = 12;
      MAX_FREE_EXTENT_COL = 13;
      MIN_EXTENT_SIZE_COL = 14;
      INITIAL_EXTENT_COL = 15;
      NEXT_EXTENT_COL = 16;
      MIN_EXTENTS_COL = 17;
      MAX_EXTENTS_COL = 18;
      PCT_INCREASE_COL = 19;
      BLOCK_SIZE_COL = 20;
      DATABASE_COL = 21;
      STATUS_COL = 22;
      TEMPORARY_COL = 23;
      LOGGING_COL = 24;
      DISCOVERED_TIME_COL = 25;
      SCAN_TIME_COL = 26;
      REMOVED_TIME_COL = 27;

      TS_TYPE_COL = -1;
      DATA_TYPE_COL = -1;
      // Length 28 matches REMOVED_TIME_COL 27 in this branch.
      colNames = new String[28];

      System.arraycopy(colNamesC, 0, colNames, 0, 28);
      colName2 = new String[28];
      System.arraycopy(colName2C, 0, colName2, 0, 28);
    }

    // Writes guarded by a -1 check would otherwise throw ArrayIndexOutOfBoundsException; the
    // unguarded writes use columns that all three layouts have. Size columns share code 7 and
    // count columns code 5.
    rendererArray = new int[colNames.length];
    rendererArray[TOTAL_SIZE_COL] = 7;
    if (LOG_FREESPACE_COL > -1) {
      rendererArray[LOG_FREESPACE_COL] = 7;
    }
    rendererArray[FREE_SPACE_COL] = 7;

    if (UNUSED_SPACE_COL > -1) {
      rendererArray[UNUSED_SPACE_COL] = 7;
    }
    rendererArray[DATA_FILES_COL] = 5;
    rendererArray[TABLE_COUNT_COL] = 5;
    rendererArray[INDEX_COUNT_COL] = 5;

    // OTHER_COUNT_COL is -1 only in the dbmsType 3 layout, so that layout is excluded by its type
    // rather than by testing the index.
    if (grr.dbmsType != 3) {
      rendererArray[OTHER_COUNT_COL] = 5;
    }
    // Only the 28-column layout has extent columns, and dbmsType 0 always lands in that layout
    // because it is neither 9 nor 3.
    if (grr.dbmsType == 0) {
      rendererArray[FREE_EXTENTS_COL] = 5;
      rendererArray[COALESCED_EXT_COL] = 5;
      rendererArray[MIN_FREE_EXTENT_COL] = 7;
      rendererArray[MAX_FREE_EXTENT_COL] = 7;
      rendererArray[MIN_EXTENT_SIZE_COL] = 7;
      rendererArray[INITIAL_EXTENT_COL] = 7;
      rendererArray[NEXT_EXTENT_COL] = 7;
      rendererArray[MIN_EXTENTS_COL] = 5;
      rendererArray[MAX_EXTENTS_COL] = 5;
      rendererArray[PCT_INCREASE_COL] = 6;
    }

    if (BLOCK_SIZE_COL > -1) {
      rendererArray[BLOCK_SIZE_COL] = 5;
    }
    // The three time columns share code 1; getCellData hands them out as Date holders.
    rendererArray[DISCOVERED_TIME_COL] = 1;
    rendererArray[SCAN_TIME_COL] = 1;
    rendererArray[REMOVED_TIME_COL] = 1;

    // The subtype picks both the comparator and firstColumn, which is set to the column holding
    // the sort key, while the name sort leaves it at 0 and any unlisted subtype falls to the
    // removed-time sort. Example: subtype 17 sorts by tsFreespace and sets firstColumn to 5 in the
    // colNamesAll layout, 7 in colNamesUdb and 4 in colNamesC.
    if ( (grr.reportSubtype == 41) ||
        (grr.reportSubtype == 67)) {
      sorter = new NameSorter();
    }
    else if (grr.reportSubtype == 47) {
      sorter = new MaxFreeExtentSorter();
      firstColumn = MAX_FREE_EXTENT_COL;
    }
    else if (grr.reportSubtype == 17) {
      sorter = new FreespaceSorter();
      firstColumn = FREE_SPACE_COL;
    }
    else if (grr.reportSubtype == 48) {
      sorter = new TotalSizeSorter();
      firstColumn = TOTAL_SIZE_COL;
    }
    else if (grr.reportSubtype == 52) {
      sorter = new CoalescedExtSorter();
      firstColumn = COALESCED_EXT_COL;
    }
    else if (grr.reportSubtype == 51) {
      sorter = new TableCountSorter();
      firstColumn = TABLE_COUNT_COL;
    }
    else if (grr.reportSubtype == 19) {
      sorter = new ScanTimeSorter();
      firstColumn = SCAN_TIME_COL;
    }
    else if (grr.reportSubtype == 37) {
      sorter = new DiscoveredTimeSorter();
      firstColumn = DISCOVERED_TIME_COL;
    }
    else if (grr.reportSubtype == 65) {
      sorter = new DbmsTypeSorter();
      firstColumn = DBMS_TYPE_COL;
    }
    else {
      sorter = new RemovedTimeSorter();
      firstColumn = REMOVED_TIME_COL;
    }

    // Runs last, once the layout is fixed; only colNames passes through getCustomizedColNames, and
    // colName2 keeps the copied second lines.
    colNames = getCustomizedColNames(colNames);
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TablespaceAssetAdjuster.class.getName(),
          "TablespaceAssetAdjuster");
    }
  }

  @Override
  public void adjust(Object[] dataArray, boolean batch) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TablespaceAssetAdjuster.class.getName(), "adjust",
          "dataArray, batch");
    }
    adjustInit(dataArray, batch);
    adjustData();

    if (sorter != null) {
      // Starting at index 1 keeps the totals row at the top: rows total, A(300), B(100), C(200),
      // sorted by total size, give total, A, C, B. With a single input row there is no totals row,
      // so sorting starts at 0.
      int skipRows = 0;
      if (bHasTotalRow) {
        skipRows = 1;
      }
      Arrays.sort(tableArray, skipRows, tableArray.length, sorter);
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TablespaceAssetAdjuster.class.getName(), "adjust");
    }
  }

  @Override
  public void adjustInit(Object[] dataArray, boolean batch) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TablespaceAssetAdjuster.class.getName(), "adjustInit",
          "dataArray, batch");
    }
    this.batch = batch;
    // The array cast throws ClassCastException unless dataArray really is a RespTablespace[];
    // tableArray starts out as the caller's array.
    tableArray = (RespTablespace[]) dataArray;
    // Totals are added only for two or more rows, so an empty or single-row array is used as
    // given; three rows become four, with the totals at index 0.
    if (tableArray.length > 1) {
      addTotal();
    }

    // count is taken after addTotal, so the totals row gets holders too; every row gets its own
    // holders, so cells of different rows never share an object.
    int count = tableArray.length;
    mDate = new Date[count];
    mInt = new MutableInteger[count];
    mLong = new MutableLong[count];
    mShort = new MutableShort[count];
    for (int ix = 0; ix < count; ix++) {
      mDate[ix] = new Date();
      mInt[ix] = new MutableInteger();
      mLong[ix] = new MutableLong();
      mShort[ix] = new MutableShort();
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TablespaceAssetAdjuster.class.getName(), "adjustInit");
    }
  }

  @Override
  public void adjustData() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TablespaceAssetAdjuster.class.getName(), "adjustData",
          "");
    }
    // The changes below are made in place and are not idempotent: running adjustData twice on the
    // same rows multiplies the sizes by 512 twice.
    for (int ix = 0; ix < tableArray.length; ix++) {
      node = tableArray[ix];
      // The scaling covers every row, the totals row included. Totals were summed from unscaled
      // values, so they still match: 100 and 50 total 150, and after scaling 51200 + 25600 = 76800
      // = 150 × 512. Very large values wrap silently under Java arithmetic.
      node.tsUnusedSpace *= 512L;
      node.tsTotalSize *= 512L;
      node.tsFreespace *= 512L;
      node.tsMinFreeExtent *= 512;
      node.tsMaxFreeExtent *= 512;
      node.tsMinExtentSize *= 512;
      node.tsInitialExtent *= 512;
      node.tsNextExtent *= 512;
      node.tsLogSize *= 512L;
      node.tsLogFreespace *= 512L;
      // Skipped for index 0 when it is the totals row, so that row keeps the name and database
      // strings addTotal gave it and gets no display strings.
      if (ix > 0 || !bHasTotalRow) {
        // Keeps the name from before the database prefix added below, so undo can restore it.
        node.saveTsName = node.tsName;
        if (!batch) {
          // In batch mode no lookup happens; otherwise the computer's display name comes from
          // GuiMain by computerID.
          node.computer = GuiMain.getComputer(node.computerID).gcTSName;
        }
        // A positive removed time wins over any status code.
        if (node.tsRemovedTime > 0L) {
          node.displayStatus = DROPPED;
        }
        else if (node.tsDbmsType == 0) {
          // For tsDbmsType 0, codes 0 to 3 have their own labels and any other code shows RECOVER.
          if (node.tsStatus == 0) {
            node.displayStatus = ONLINE;
          }
          else if (node.tsStatus == 1) {
            node.displayStatus = OFFLINE;
          }
          else if (node.tsStatus == 3) {
            node.displayStatus = SUSPECT;
          }
          else if (node.tsStatus == 2) {
            node.displayStatus = READ_ONLY;
          }
          else {
            node.displayStatus = RECOVER;
          }
        }

        else if (node.tsDbmsType == 3) {
          // In the dbmsType 9 report these rows show database and name together, so database db1
          // and tablespace ts1 become db1.ts1, and log free space is set to -1. This comes after
          // addTotal, so the totals row has already counted the earlier log free space value.
          if (grr.dbmsType == 9) {
            node.tsName = node.database + "." + node.tsName;
            node.tsLogFreespace = -1L;
          }

          // Codes 1 and 4 to 8 have labels here; any other code, 0 included, shows ONLINE, as this
          // branch has no RECOVER case.
          if (node.tsStatus == 1) {
            node.displayStatus = OFFLINE;
          }
          else if (node.tsStatus == 4) {
            node.displayStatus = QUIESCE_NONSHARE;
          }
          else if (node.tsStatus == 5) {
            node.displayStatus = LOAD_PENDING;
          }
          else if (node.tsStatus == 6) {
            node.displayStatus = BACKUP_PENDING;
          }
          else if (node.tsStatus == 7) {
            node.displayStatus = RESTORE_PENDING;
          }
          else if (node.tsStatus == 8) {
            node.displayStatus = REORG_IN_PROGRESS;
          }
          else {
            node.displayStatus = ONLINE;
          }
        }
        else {
          // Any other tsDbmsType: codes 0, 1, 2 and 4 to 7 have labels; 3 and all remaining codes
          // show RECOVER.
          if (node.tsStatus == 0) {
            node.displayStatus = ONLINE;
          }
          else if (node.tsStatus == 1) {
            node.displayStatus = READ_WRITE;
          }
          else if (node.tsStatus == 2) {
            node.displayStatus = READ_ONLY;
          }
          else if (node.tsStatus == 4) {
            node.displayStatus = OFFLINE;
          }
          else if (node.tsStatus == 5) {
            node.displayStatus = SUSPECT;
          }
          else if (node.tsStatus == 6) {
            node.displayStatus = DBO_ONLY;
          }
          else if (node.tsStatus == 7) {
            node.displayStatus = SINGLE_USER;
          }
          else {
            node.displayStatus = RECOVER;
          }
        }
        if (node.tsTemporary) {
          node.displayTemporary = YES;
        }
        else {
          node.displayTemporary = NO;
        }
        if (node.tsLogging) {
          node.displayLogging = YES;
        }
        else {
          node.displayLogging = NO;
        }
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TablespaceAssetAdjuster.class.getName(), "adjustData");
    }
  }

  @Override
  public void undo() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TablespaceAssetAdjuster.class.getName(), "undo", "");
    }
    node = tableArray[0];
    node.tsUnusedSpace /= 512L;
    node.tsTotalSize /= 512L;
    node.tsFreespace /= 512L;
    node.tsMinFreeExtent /= 512;
    node.tsMaxFreeExtent /= 512;
    node.tsMinExtentSize /= 512;
    node.tsInitialExtent /= 512;
    node.tsNextExtent /= 512;
    node.tsLogSize /= 512L;
    node.tsLogFreespace /= 512L;

    node.tsName = node.saveTsName;
    node.computer = null;
    node.displayStatus = null;
    node.displayTemporary = null;
    node.displayLogging = null;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TablespaceAssetAdjuster.class.getName(), "undo");
    }
  }

  @Override
  protected void addValidValues(ColumnDescriptor[] colArray) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TablespaceAssetAdjuster.class.getName(),
          "addValidValues", "colArray");
    }
    if (DBMS_TYPE_COL > -1) {
      colArray[DBMS_TYPE_COL].cdValidValue = ColumnDescriptor.DBMS_TYPES;
    }

    if (STATUS_COL > -1) {
      // Fourteen status codes; their order in this array is the order the list keeps.
      int[] sTypes = new int[] {
          27, 28, 43, 42, 29, 35, 36, 37, 38, 39, 40, 41, 44, 45
      };
      colArray[STATUS_COL].cdValidValue = sTypes;
    }

    if (TEMPORARY_COL > -1) {
      // Temporary and logging get the two codes 0 and 1, to go with their YES and NO display
      // values.
      int[] tTypes = new int[] {
          0,
          1};
      colArray[TEMPORARY_COL].cdValidValue = tTypes;
    }

    if (LOGGING_COL > -1) {
      int[] lTypes = new int[] {
          0,
          1};
      colArray[LOGGING_COL].cdValidValue = lTypes;
    }
    if (TS_TYPE_COL > -1) {
      int[] tsTypes = new int[] {
          22, 23
      };
      colArray[TS_TYPE_COL].cdValidValue = tsTypes;
    }
    if (DATA_TYPE_COL > -1) {

      int[] dtTypes = new int[] {
          30,
          31,
          33,
          32
      };
      colArray[DATA_TYPE_COL].cdValidValue = dtTypes;
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TablespaceAssetAdjuster.class.getName(),
          "addValidValues");
    }
  }

  @Override
  public int getNumberRows() {
    // Counts the totals row when there is one.
    return tableArray.length;
  }

  @Override
  public int getNumberColumns() {
    return colNames.length;
  }

  @Override
  public int[] getRenderers() {
    return rendererArray;
  }

  @Override
  public int getNumberFrozenRows() {
    // Returns the static FROZEN_LABEL_ROWS, not the frozenRows field that addTotal increments.
    return FROZEN_LABEL_ROWS;
  }

  @Override
  public int getFrozenColumns() {
    return frozenColumns;
  }

  @Override
  public int getFirstColumn() {
    return firstColumn;
  }

  @Override
  public boolean hasTotalsRow() {
    return bHasTotalRow;
  }

  @Override
  public Object getCellData(int row, int col) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TablespaceAssetAdjuster.class.getName(), "getCellData",
          "row, col");
    }
    // Grid row 0 becomes -1 and returns colName2, the second header line; grid row 1 maps to
    // tableArray[0], the totals row when present.
    row = row - FROZEN_LABEL_ROWS;
    Object data;
    if (row == -1) {
      data = colName2[col];
    }
    else if (col == NAME_COL) {
      data = tableArray[row].tsName;
    }
    else if (col == COMPUTER_COL) {
      data = tableArray[row].computer;
    }
    else if (col == INSTANCE_COL) {
      data = tableArray[row].instance;
    }
    else if (col == DBMS_TYPE_COL) {
      // The code is turned into a display name by DbUtil on every read, not cached.
      data = DbUtil.getDbmsType(tableArray[row].tsDbmsType);
    }
    else if (col == DATABASE_COL) {
      data = tableArray[row].database;
    }
    else if (col == STATUS_COL) {
      data = tableArray[row].displayStatus;
    }
    else if (col == TOTAL_SIZE_COL) {
      // Numeric cells: the row's holder gets the current value and the same holder object is
      // returned.
      mLong[row].value = tableArray[row].tsTotalSize;
      data = mLong[row];
    }
    else if (col == FREE_SPACE_COL) {
      mLong[row].value = tableArray[row].tsFreespace;
      data = mLong[row];
    }
    else if (col == LOG_FREESPACE_COL) {
      mLong[row].value = tableArray[row].tsLogFreespace;
      data = mLong[row];
    }
    else if (col == UNUSED_SPACE_COL) {
      mLong[row].value = tableArray[row].tsUnusedSpace;
      data = mLong[row];
    }
    else if (col == DATA_FILES_COL) {
      mInt[row].value = tableArray[row].tsDataFiles;
      data = mInt[row];
    }
    else if (col == TABLE_COUNT_COL) {
      mInt[row].value = tableArray[row].tsTableCount;
      data = mInt[row];
    }
    else if (col == INDEX_COUNT_COL) {
      mInt[row].value = tableArray[row].tsIndexCount;
      data = mInt[row];
    }
    else if (col == OTHER_COUNT_COL) {
      mInt[row].value = tableArray[row].tsOtherCount;
      data = mInt[row];
    }
    else if (col == FREE_EXTENTS_COL) {
      mInt[row].value = tableArray[row].tsFreeExtents;
      data = mInt[row];
    }
    else if (col == COALESCED_EXT_COL) {
      mInt[row].value = tableArray[row].tsCoalescedExt;
      data = mInt[row];
    }
    else if (col == MIN_FREE_EXTENT_COL) {
      mLong[row].value = tableArray[row].tsMinFreeExtent;
      data = mLong[row];
    }
    else if (col == MAX_FREE_EXTENT_COL) {
      mLong[row].value = tableArray[row].tsMaxFreeExtent;
      data = mLong[row];
    }
    else if (col == MIN_EXTENT_SIZE_COL) {
      mLong[row].value = tableArray[row].tsMinExtentSize;
      data = mLong[row];
    }
    else if (col == INITIAL_EXTENT_COL) {
      mLong[row].value = tableArray[row].tsInitialExtent;
      data = mLong[row];
    }
    else if (col == NEXT_EXTENT_COL) {
      mLong[row].value = tableArray[row].tsNextExtent;
      data = mLong[row];
    }
    else if (col == MIN_EXTENTS_COL) {
      mInt[row].value = tableArray[row].tsMinExtents;
      data = mInt[row];
    }
    else if (col == MAX_EXTENTS_COL) {
      mInt[row].value = tableArray[row].tsMaxExtents;
      data = mInt[row];
    }
    else if (col == PCT_INCREASE_COL) {
      mShort[row].value = tableArray[row].tsPctIncrease;
      data = mShort[row];
    }
    else if (col == BLOCK_SIZE_COL) {
      mInt[row].value = tableArray[row].tsBlockSize;
      data = mInt[row];
    }
    else if (col == TEMPORARY_COL) {
      data = tableArray[row].displayTemporary;
    }
    else if (col == LOGGING_COL) {
      data = tableArray[row].displayLogging;
    }
    else if (col == DISCOVERED_TIME_COL) {
      // Times go in as milliseconds since the epoch, so a removed time of 0 gives a Date at the
      // epoch.
      mDate[row].setTime(tableArray[row].tsDiscoveredTime);
      data = mDate[row];
    }
    else if (col == SCAN_TIME_COL) {
      mDate[row].setTime(tableArray[row].tsScanTime);
      data = mDate[row];
    }
    else if (col == REMOVED_TIME_COL) {
      mDate[row].setTime(tableArray[row].tsRemovedTime);
      data = mDate[row];
    }
    // UDB specific
    else if (col == TS_TYPE_COL) {
      // This column reads tsMinExtents rather than its own field: 1 gives SMS, 0 gives DMS, any
      // other value a single space.
      if (tableArray[row].tsMinExtents == 1) {
        data = SMS;
      }
      else if (tableArray[row].tsMinExtents == 0) {
        data = DMS;
      }
      else {
        data = " ";
      }
    }
    else if (col == DATA_TYPE_COL) {
      // This column reads tsMaxExtents: 0 to 3 give REGULAR, LONG, SYSTEM_TEMP and DECLARED_TEMP,
      // anything else a single space.
      if (tableArray[row].tsMaxExtents == 0) {
        data = REGULAR;
      }
      else if (tableArray[row].tsMaxExtents == 1) {
        data = LONG;
      }
      else if (tableArray[row].tsMaxExtents == 2) {
        data = SYSTEM_TEMP;
      }
      else if (tableArray[row].tsMaxExtents == 3) {
        data = DECLARED_TEMP;
      }
      else {
        data = " ";
      }
    }
    else
    {
      // A column index that matches no field gives a single space, not null.
      data = " ";
    }
    Object traceResult = data;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TablespaceAssetAdjuster.class.getName(), "getCellData",
          traceResult);
    }
    return traceResult;
  }

  /**
   * Sorts ascending by computer, then instance, then database, then tsName with String.compareTo,
   * so all four fields must be non-null on every row compared.
   */
  private class NameSorter
      implements Comparator {

    public int compare(Object o1, Object o2) {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(NameSorter.class.getName(), "compare", "o1, o2");
      }
      RespTablespace r1 = (RespTablespace) o1;
      RespTablespace r2 = (RespTablespace) o2;

      int x = r1.computer.compareTo(r2.computer);
      if (x != 0) {
        int traceResult = x;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(NameSorter.class.getName(), "compare", traceResult);
        }
        return traceResult;
      }
      x = r1.instance.compareTo(r2.instance);
      if (x != 0) {
        int traceResult = x;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(NameSorter.class.getName(), "compare", traceResult);
        }
        return traceResult;
      }
      x = r1.database.compareTo(r2.database);
      if (x != 0) {
        int traceResult = x;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(NameSorter.class.getName(), "compare", traceResult);
        }
        return traceResult;
      }
      int traceResult = r1.tsName.compareTo(r2.tsName);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(NameSorter.class.getName(), "compare", traceResult);
      }
      return traceResult;
    }

  }

  /**
   * Descending by tsMaxFreeExtent, largest first. It uses comparisons rather than subtraction so
   * big values cannot overflow the result, and Arrays.sort on objects is stable, so ties keep
   * their input order.
   */
  private class MaxFreeExtentSorter
      implements Comparator {
    public int compare(Object o1, Object o2) {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(MaxFreeExtentSorter.class.getName(), "compare",
            "o1, o2");
      }
      RespTablespace r1 = (RespTablespace) o1;
      RespTablespace r2 = (RespTablespace) o2;

      if (r1.tsMaxFreeExtent > r2.tsMaxFreeExtent) {
        int traceResult = -1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(MaxFreeExtentSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      if (r1.tsMaxFreeExtent < r2.tsMaxFreeExtent) {
        int traceResult = 1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(MaxFreeExtentSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      int traceResult = 0;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(MaxFreeExtentSorter.class.getName(), "compare",
            traceResult);
      }
      return traceResult;
    }
  }

  /**
   * Descending by tsFreespace, with the same compare-without-subtracting pattern.
   */
  private class FreespaceSorter
      implements Comparator {
    public int compare(Object o1, Object o2) {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(FreespaceSorter.class.getName(), "compare",
            "o1, o2");
      }
      RespTablespace r1 = (RespTablespace) o1;
      RespTablespace r2 = (RespTablespace) o2;

      if (r1.tsFreespace > r2.tsFreespace) {
        int traceResult = -1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(FreespaceSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      if (r1.tsFreespace < r2.tsFreespace) {
        int traceResult = 1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(FreespaceSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      int traceResult = 0;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(FreespaceSorter.class.getName(), "compare",
            traceResult);
      }
      return traceResult;
    }
  }

  /**
   * Descending by tsTotalSize, largest first; ties return 0 and keep their input order.
   */
  private class TotalSizeSorter
      implements Comparator {
    public int compare(Object o1, Object o2) {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(TotalSizeSorter.class.getName(), "compare",
            "o1, o2");
      }
      RespTablespace r1 = (RespTablespace) o1;
      RespTablespace r2 = (RespTablespace) o2;

      if (r1.tsTotalSize > r2.tsTotalSize) {
        int traceResult = -1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(TotalSizeSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      if (r1.tsTotalSize < r2.tsTotalSize) {
        int traceResult = 1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(TotalSizeSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      int traceResult = 0;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(TotalSizeSorter.class.getName(), "compare",
            traceResult);
      }
      return traceResult;
    }
  }

  /**
   * Descending by tsCoalescedExt; in the layouts without that column the chosen firstColumn is -1.
   */
  private class CoalescedExtSorter
      implements Comparator {
    public int compare(Object o1, Object o2) {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(CoalescedExtSorter.class.getName(), "compare",
            "o1, o2");
      }
      RespTablespace r1 = (RespTablespace) o1;
      RespTablespace r2 = (RespTablespace) o2;

      if (r1.tsCoalescedExt > r2.tsCoalescedExt) {
        int traceResult = -1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(CoalescedExtSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      if (r1.tsCoalescedExt < r2.tsCoalescedExt) {
        int traceResult = 1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(CoalescedExtSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      int traceResult = 0;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(CoalescedExtSorter.class.getName(), "compare",
            traceResult);
      }
      return traceResult;
    }
  }

  /**
   * Descending by tsTableCount, so the tablespaces with the most tables come first.
   */
  private class TableCountSorter
      implements Comparator {
    public int compare(Object o1, Object o2) {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(TableCountSorter.class.getName(), "compare",
            "o1, o2");
      }
      RespTablespace r1 = (RespTablespace) o1;
      RespTablespace r2 = (RespTablespace) o2;

      if (r1.tsTableCount > r2.tsTableCount) {
        int traceResult = -1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(TableCountSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      if (r1.tsTableCount < r2.tsTableCount) {
        int traceResult = 1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(TableCountSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      int traceResult = 0;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(TableCountSorter.class.getName(), "compare",
            traceResult);
      }
      return traceResult;
    }
  }

  /**
   * Most recent scan time first.
   */
  private class ScanTimeSorter
      implements Comparator {
    public int compare(Object o1, Object o2) {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(ScanTimeSorter.class.getName(), "compare",
            "o1, o2");
      }
      RespTablespace r1 = (RespTablespace) o1;
      RespTablespace r2 = (RespTablespace) o2;

      if (r1.tsScanTime > r2.tsScanTime) {
        int traceResult = -1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(ScanTimeSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      if (r1.tsScanTime < r2.tsScanTime) {
        int traceResult = 1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(ScanTimeSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      int traceResult = 0;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(ScanTimeSorter.class.getName(), "compare",
            traceResult);
      }
      return traceResult;
    }
  }

  /**
   * Most recently discovered first.
   */
  private class DiscoveredTimeSorter
      implements Comparator {
    public int compare(Object o1, Object o2) {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DiscoveredTimeSorter.class.getName(), "compare",
            "o1, o2");
      }
      RespTablespace r1 = (RespTablespace) o1;
      RespTablespace r2 = (RespTablespace) o2;

      if (r1.tsDiscoveredTime > r2.tsDiscoveredTime) {
        int traceResult = -1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(DiscoveredTimeSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      if (r1.tsDiscoveredTime < r2.tsDiscoveredTime) {
        int traceResult = 1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(DiscoveredTimeSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      int traceResult = 0;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(DiscoveredTimeSorter.class.getName(), "compare",
            traceResult);
      }
      return traceResult;
    }
  }

  /**
   * Ascending by the DbUtil display name, so the order follows the names rather than the numeric
   * codes.
   */
  private class DbmsTypeSorter
      implements Comparator {
    public int compare(Object o1, Object o2) {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbmsTypeSorter.class.getName(), "compare", "o1, o2");
      }
      RespTablespace r1 = (RespTablespace) o1;
      RespTablespace r2 = (RespTablespace) o2;
      String r1name = DbUtil.getDbmsType(r1.tsDbmsType);
      String r2name = DbUtil.getDbmsType(r2.tsDbmsType);

      int traceResult = r1name.compareTo(r2name);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(DbmsTypeSorter.class.getName(), "compare",
            traceResult);
      }

      return traceResult;
    }
  }

  /**
   * Latest removal first; a removed time of 0 sorts after any positive time.
   */
  private class RemovedTimeSorter
      implements Comparator {
    public int compare(Object o1, Object o2) {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(RemovedTimeSorter.class.getName(), "compare",
            "o1, o2");
      }
      RespTablespace r1 = (RespTablespace) o1;
      RespTablespace r2 = (RespTablespace) o2;

      if (r1.tsRemovedTime > r2.tsRemovedTime) {
        int traceResult = -1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(RemovedTimeSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      if (r1.tsRemovedTime < r2.tsRemovedTime) {
        int traceResult = 1;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(RemovedTimeSorter.class.getName(), "compare",
              traceResult);
        }
        return traceResult;
      }
      int traceResult = 0;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(RemovedTimeSorter.class.getName(), "compare",
            traceResult);
      }
      return traceResult;
    }
  }

  /**
   * Builds a new array with a synthetic totals row at index 0 and the caller's row references in
   * slots 1 to n; the caller's array itself is left unchanged.
   */
  private void addTotal() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TablespaceAssetAdjuster.class.getName(), "addTotal", "");
    }
    bHasTotalRow = true;
    RespTablespace totalsArray[] = new RespTablespace[tableArray.length + 1];
    RespTablespace respTS = new RespTablespace();
    totalsArray[0] = respTS;
    // The label goes in whichever field the layout shows first: database for dbmsType 3, whose
    // first column is database, and tsName otherwise.
    if (grr.dbmsType == 3) {
      respTS.database = MessageLog.getMessageNoID("STG4136L");
      respTS.tsName = BLANK;

    }
    else {
      respTS.database = BLANK;
      respTS.tsName = MessageLog.getMessageNoID("STG4136L");

    }
    // These per-tablespace settings are set to -1 because they do not add up; the loop below never
    // touches them.
    respTS.tsBlockSize = -1;
    respTS.tsInitialExtent = -1;
    respTS.tsMaxExtents = -1;
    respTS.tsMaxFreeExtent = -1;
    respTS.tsMinExtents = -1;
    respTS.tsMinExtentSize = -1;
    respTS.tsMinFreeExtent = -1;
    respTS.tsNextExtent = -1;
    respTS.tsPctIncrease = -1;
    // The totals row carries type code 9, which the DBMS type column turns into a name through
    // DbUtil.
    respTS.tsDbmsType = 9;

    // only rows removed no later than 86400000 ms count toward the totals
    for (int ix = 0; ix < tableArray.length; ix++) {
      if (tableArray[ix].tsRemovedTime <= 86400000L) {
        // Only positive values are added, so -1 or 0 entries cannot lower a total: sizes 100, -1
        // and 50 give 150.
        if (tableArray[ix].tsDataFiles > 0) {
          respTS.tsDataFiles += tableArray[ix].tsDataFiles;
        }
        if (tableArray[ix].tsTableCount > 0) {
          respTS.tsTableCount += tableArray[ix].tsTableCount;
        }
        if (tableArray[ix].tsIndexCount > 0) {
          respTS.tsIndexCount += tableArray[ix].tsIndexCount;
        }
        if (tableArray[ix].tsOtherCount > 0) {
          respTS.tsOtherCount += tableArray[ix].tsOtherCount;
        }
        if (tableArray[ix].tsUnusedSpace > 0L) {
          respTS.tsUnusedSpace += tableArray[ix].tsUnusedSpace;
        }
        if (tableArray[ix].tsTotalSize > 0L) {
          respTS.tsTotalSize += tableArray[ix].tsTotalSize;
        }
        if (tableArray[ix].tsFreespace > 0L) {
          respTS.tsFreespace += tableArray[ix].tsFreespace;
        }
        if (tableArray[ix].tsLogFreespace > 0L) {
          respTS.tsLogFreespace += tableArray[ix].tsLogFreespace;
        }
        if (tableArray[ix].tsFreeExtents > 0) {
          respTS.tsFreeExtents += tableArray[ix].tsFreeExtents;
        }
        if (tableArray[ix].tsCoalescedExt > 0) {
          respTS.tsCoalescedExt += tableArray[ix].tsCoalescedExt;
        }
        if (tableArray[ix].tsLogSize > 0L) {
          respTS.tsLogSize += tableArray[ix].tsLogSize;
        }
      }
      // Each row is copied over whether or not it counted toward the totals.
      totalsArray[ix + 1] = tableArray[ix];
    }
    tableArray = totalsArray;
    // Counts the totals row as one more frozen row; getNumberFrozenRows does not read this field.
    frozenRows++;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TablespaceAssetAdjuster.class.getName(), "addTotal");
    }
  }

}
