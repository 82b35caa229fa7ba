/*
 * Turns an array of RespTablespace rows into a database report table in one of three column
 * layouts, chosen by grr.dbmsType: 2 and 3 each have their own layout, and every other value
 * shares a third. The constructor fixes the column indices, renderer codes, sorter and column
 * names for that layout. adjust then calls adjustInit, which may put a total row in front and
 * allocates per-row cell holders, and adjustData, which scales sizes by 512 and sets the display
 * status; it then sorts every row after the total row. getCellData reads cells one at a time,
 * serving caller row 0 as the second heading line, and undo reverses the scaling on the first row
 * only. The instance keeps the working array and holders between these calls, so adjust must run
 * before any cell is read.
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

/*
 * Data adjuster class for database report.
 * The array data needs size adjustment and name mapping.
 */
public class DbDatabaseAdjuster
    extends CustomReportDataAdjuster
    {

    /*---------------------------------------------
     *  column names for the report
     *---------------------------------------------*/

    static final String COMPUTER     = MessageLog.getMessageNoID("STG1102L");
    /**
     * Each label is fetched from MessageLog once, during class initialization, and is then shared
     * by every instance.
     */
    static final String INSTANCE     = MessageLog.getMessageNoID("DBG0010L");
    static final String DATABASE     = MessageLog.getMessageNoID("STG5176L");
    static final String NAME         = MessageLog.getMessageNoID("DBG0020L");
    static final String STATUS       = MessageLog.getMessageNoID("DBG0045L");
    static final String FREE         = MessageLog.getMessageNoID("DBG0169L");
    static final String SPACE        = MessageLog.getMessageNoID("DBG0096L");
    static final String LOG_SIZE     = MessageLog.getMessageNoID("DBG0553L");

    /**
     * A single space, not an empty string, stands for one-line headings and for cells with nothing
     * to show, such as the total row's status and log mode.
     */
    static final String BLANK        = " ";

    // status column data
    static final String ONLINE       = MessageLog.getMessageNoID("DBG0076L");
    /**
     * adjustData picks one of these labels from tsStatus, and which ones can appear depends on
     * each row's tsDbmsType.
     */
    static final String OFFLINE      = MessageLog.getMessageNoID("DBG0077L");
    static final String RECOVER      = MessageLog.getMessageNoID("DBG0101L");
    public static final String SUSPECT      = MessageLog.getMessageNoID("DBG0520L");
    public static final String READ_ONLY    = MessageLog.getMessageNoID("DBG0039L");
    public static final String READ_WRITE   = MessageLog.getMessageNoID("DBG0038L");
    public static final String DBO_ONLY     = MessageLog.getMessageNoID("DBG0530L");
    public static final String SINGLE_USER  = MessageLog.getMessageNoID("DBG0531L");

    static final String YES            = MessageLog.getMessageNoID("GUI0121T");
    static final String NO             = MessageLog.getMessageNoID("GUI0122T");
    /**
     * LOG_MODE is a heading used only in the UDB layout, while ARCHIVES and NOARCHIVES are the
     * cell values getCellData returns for that column.
     */
    static final String LOG_MODE       = MessageLog.getMessageNoID("DBG0023L");
    static final String ARCHIVES       = MessageLog.getMessageNoID("DBG0035L");
    static final String NOARCHIVES     = MessageLog.getMessageNoID("DBG0036L");

    /**
     * DROPPED replaces any other status whenever a row's tsRemovedTime is positive.
     */
    public static final String DROPPED        = MessageLog.getMessageNoID("DBG0185L");

    // special statuses for UDB only
    public static final String BACKUP_PENDING      = MessageLog.getMessageNoID("DBG2026L");
    /**
     * adjustData uses these only for rows whose tsDbmsType is 3.
     */
    public static final String RESTORE_PENDING     = MessageLog.getMessageNoID("DBG2027L");
    public static final String ROLLFORWARD_PENDING = MessageLog.getMessageNoID("DBG2005L");
    public static final String NOT_CONSISTENT      = MessageLog.getMessageNoID("DBG2006L");

    // multiline column headings
    static String CONTAINER_M1;
    /**
     * These are not final because the static block below assigns them, each pair coming from one
     * message split into two heading lines. The trailing number only tells repeated words apart:
     * SIZE_M1 to SIZE_M5, for example, are the second lines of five different headings.
     */
    static String FREESPACE_M1;
    static String CONTAINER_M2;
    static String SIZE_M1;

    static String DATA_M1;
    static String FREESPACE_M2;
    static String DATA_M2;
    static String SIZE_M2;

    static String DISCOVERED_M1;
    static String TIME_M1;
    static String EMPTY_M1;
    static String USED_SPACE_M1;
    static String INDEX_M1;
    static String COUNT_M1;
    static String LAST_DUMP_M1;
    static String TIME_M2;
    static String LOG_M1;
    static String FREESPACE_M3;
    static String LOG_M2;
    static String SIZE_M3;
    static String MIRROR_M1;
    static String OVERHEAD_M1;
    static String NUMBER_M1;
    static String CONTAINERS_M1;
    static String NUMBER_M2;
    static String DATA_FILES_M1;
    static String NUMBER_M3;
    static String DEVICES_M1;
    static String NUMBER_M4;
    static String FRAGMENTS_M1;
    static String NUMBER_M5;
    static String LOG_FILES_M1;
    static String OTHER_M1;
    static String COUNT_M2;
    static String PAGE_M1;
    static String SIZE_M4;
    static String REMOVED_M1;
    static String TIME_M3;
    static String SCAN_M1;
    static String TIME_M4;
    static String TABLE_M1;
    static String COUNT_M3;
    static String TOTAL_M1;
    static String SIZE_M5;

    static
    {
     // One two-slot buffer serves every split, so each pair of assignments must copy both slots
     // out before the next breakIntoTwo call reuses it.
     String[] pieces = new String[2];
     
     // The first slot becomes the upper heading line and the second slot the lower one.
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7021L"), pieces);
     CONTAINER_M1  = pieces[0];
     FREESPACE_M1  = pieces[1];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7022L"), pieces);
     CONTAINER_M2  = pieces[0];
     SIZE_M1   = pieces[1];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7023L"), pieces);
     DATA_M1   = pieces[0];
     FREESPACE_M2  = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7024L"), pieces);
     DATA_M2   = pieces[0];
     SIZE_M2   = pieces[1];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7025L"), pieces);
     DISCOVERED_M1   = pieces[0];
     TIME_M1 = pieces[1];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7026L"), pieces);
     EMPTY_M1  = pieces[0];
     USED_SPACE_M1   = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7027L"), pieces);
     INDEX_M1  = pieces[0];
     COUNT_M1  = pieces[1];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7028L"), pieces);
     LAST_DUMP_M1   = pieces[0];
     TIME_M2 = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7029L"), pieces);
     LOG_M1  = pieces[0];
     FREESPACE_M3  = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7030L"), pieces);
     LOG_M2  = pieces[0];
     SIZE_M3   = pieces[1];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7031L"), pieces);
     MIRROR_M1   = pieces[0];
     OVERHEAD_M1   = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7032L"), pieces);
     NUMBER_M1   = pieces[0];
     CONTAINERS_M1   = pieces[1];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7033L"), pieces);
     NUMBER_M2   = pieces[0];
     DATA_FILES_M1   = pieces[1];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7034L"), pieces);
     NUMBER_M3   = pieces[0];
     DEVICES_M1   = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7035L"), pieces);
     NUMBER_M4   = pieces[0];
     FRAGMENTS_M1   = pieces[1];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7036L"), pieces);
     NUMBER_M5   = pieces[0];
     LOG_FILES_M1   = pieces[1];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7037L"), pieces);
     OTHER_M1   = pieces[0];
     COUNT_M2   = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7038L"), pieces);
     PAGE_M1   = pieces[0];
     SIZE_M4   = pieces[1];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7039L"), pieces);
     REMOVED_M1   = pieces[0];
     TIME_M3   = pieces[1];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7040L"), pieces);
     SCAN_M1   = pieces[0];
     TIME_M4   = pieces[1];

     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7041L"), pieces);
     TABLE_M1   = pieces[0];
     COUNT_M3   = pieces[1];
     Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7042L"), pieces);
     TOTAL_M1   = pieces[0];
     SIZE_M5   = pieces[1];

     // First heading line for the layout used when dbmsType is neither 2 nor 3. Its 18 entries
     // line up by position with colName2SS and with the indices set in the constructor's last
     // branch, from NAME at 0 to REMOVED_M1 at 17.
     colNamesSS  = new String[]
         {NAME,   COMPUTER, INSTANCE, TOTAL_M1,     DATA_M2,     DATA_M1,  EMPTY_M1, LOG_M2, LOG_M1, NUMBER_M2,    TABLE_M1,  INDEX_M1,  OTHER_M1, PAGE_M1, STATUS, DISCOVERED_M1,  SCAN_M1,     REMOVED_M1};

     // Second heading line, returned by getCellData for caller row 0. Columns whose heading fits
     // on one line get BLANK here.
     colName2SS = new String[]
         {BLANK,  BLANK,    BLANK,    SIZE_M5,                SIZE_M2, FREESPACE_M2, USED_SPACE_M1, SIZE_M3, FREESPACE_M3, DATA_FILES_M1,  COUNT_M3,  COUNT_M1,  COUNT_M2, SIZE_M4, BLANK, TIME_M1,       TIME_M4, TIME_M3};

	   // Sybase layout with 21 entries. The positions must match the first constructor branch:
	   // MIRROR_M1 at 4, the two NUMBER headings at 10 and 11, and REMOVED_M1 at 20.
	   colNamesSyb = new String[]
         {NAME,   COMPUTER, INSTANCE, TOTAL_M1, MIRROR_M1, DATA_M2, DATA_M1, EMPTY_M1, LOG_M2, LOG_M1,      NUMBER_M3, NUMBER_M4,    TABLE_M1, INDEX_M1, OTHER_M1, PAGE_M1, STATUS, LAST_DUMP_M1,   DISCOVERED_M1, SCAN_M1,  REMOVED_M1};

     colName2Syb = new String[]
         {BLANK,  BLANK,    BLANK,    SIZE_M5, OVERHEAD_M1, SIZE_M2, FREESPACE_M2, USED_SPACE_M1, SIZE_M3, FREESPACE_M3, DEVICES_M1,  FRAGMENTS_M1, COUNT_M3,  COUNT_M1, COUNT_M2, SIZE_M4, BLANK, TIME_M2,       TIME_M1,      TIME_M4,  TIME_M3};

	   // UDB layout with 16 entries. It has no mirror, unused space, log free space, other count,
	   // page size or dump columns, and it adds LOG_MODE at 12, as the second constructor branch
	   // expects.
	   colNamesUDB = new String[]
         {NAME,   COMPUTER, INSTANCE, TOTAL_M1, CONTAINER_M2, CONTAINER_M1,                LOG_M2,   NUMBER_M1,      NUMBER_M5,     TABLE_M1, INDEX_M1, STATUS, LOG_MODE, DISCOVERED_M1, SCAN_M1, REMOVED_M1};

     colName2UDB = new String[]
         {BLANK,  BLANK,    BLANK,    SIZE_M5, SIZE_M1,   FREESPACE_M1,               SIZE_M3,  CONTAINERS_M1,  LOG_FILES_M1, COUNT_M3, COUNT_M1,           BLANK,  BLANK,    TIME_M1,       TIME_M4, TIME_M3};
    }
    
    /*---------------------------------------------
     *  column names (static)
     *---------------------------------------------*/
    public static final String[] colNamesSS;
    /**
     * Assigning these final arrays in the earlier static block is legal because that block only
     * writes them, and it finishes during class initialization, before any instance reads them.
     */
    public static final String[] colName2SS;
    public static final String[] colNamesSyb;
    public static final String[] colName2Syb;
    public static final String[] colNamesUDB;
    public static final String[] colName2UDB;

    /*---------------------------------------------
     *  column numbers
     *---------------------------------------------*/
    static final int NAME_COL = 0;
    /**
     * The first four columns sit at the same positions in all three layouts, so they are
     * constants. Every later position depends on the layout and is an instance field.
     */
    static final int COMPUTER_COL = 1;
    static final int INSTANCE_COL = 2;
    static final int TOTAL_SIZE_COL = 3;
    /**
     * Set in the constructor. A value of -1 marks a column the layout lacks; since no valid column
     * index is negative, a -1 field never matches in getCellData.
     */
    private int MIRROR_COL;
    private int DATA_SIZE_COL;
    private int FREE_SPACE_COL;
    private int UNUSED_SPACE_COL;
    private int LOG_SIZE_COL;
    private int LOG_FREESP_COL;
    private int NBR_DEVICES_COL;
    private int NBR_DATAFILES_COL;
    private int TABLE_COUNT_COL;
    private int INDEX_COUNT_COL;
    private int OTHER_COUNT_COL;
    private int BLOCK_SIZE_COL;  // also page size for Sybase
    private int STATUS_COL;
    private int LAST_DUMP_COL;
    private int DISCOVERED_TIME_COL;
    private int SCAN_TIME_COL;
    private int REMOVED_TIME_COL;
    private int NBR_LOGFILES_COL;// for UDB
    private int LOG_MODE_COL;    // for UDB

    /*---------------------------------------------
     *  other static constants
     *---------------------------------------------*/
    public static final int FROZEN_COLUMNS = 1;
    public static final int FROZEN_ROWS = 1;

    /*---------------------------------------------
     * other instance fields
     *---------------------------------------------*/
    public GuiReportReq grr;
    /**
     * Chosen in the constructor from reportSubtype. adjust skips sorting when it is null, but
     * every constructor branch assigns one.
     */
    private Comparator sorter;
    /**
     * Until addTotal runs, this is the caller's own array, so sorting reorders it. After addTotal
     * it is a copy with the total row at index 0. Either way the RespTablespace objects are shared
     * with the caller and are changed in place by adjustData.
     */
    public RespTablespace[] tableArray;
	  /**
	   * Scratch reference to the row being handled in adjustData or undo. It keeps only the last
	   * row visited.
	   */
	  public RespTablespace node;
	  /**
	   * One code per column, sized by the chosen layout. A column that is never assigned keeps 0.
	   */
	  private int[] rendererArray;
	  /**
	   * Per-row holders reused by getCellData. A row's holder is overwritten on every call for any
	   * column of that type, so the caller must use the returned object before asking for another
	   * cell of the same type in the same row.
	   */
	  private MutableInteger[] mInt;
	  private MutableLong[] mLong;
	  private MutableShort[] mShort;
	  private Date[] mDate;
	  private int currentColumn;
    /**
     * When true, adjustData leaves each row's computer field as supplied instead of looking the
     * name up through GuiMain.
     */
    private boolean batch;
	  /**
	   * Counts the total row as well once addTotal has run.
	   */
	  private int rows;
	  /**
	   * Starts at 1 and addTotal raises it to 2. getNumberFrozenRows does not read it.
	   */
	  public int frozenRows = 1;
	  /**
	   * Set only by addTotal. Once true, adjust, adjustData and getCellData treat index 0 as the
	   * total row.
	   */
	  private boolean bHasTotalRow = false;


    /**
     * Holds the customized names, whose length getNumberColumns reports.
     */
    public String[] colNames;
	
	/*
	 * Constructor: set up column layout, renderers and sorter.
	 */
    public DbDatabaseAdjuster(GuiReportReq grr) {
		super(grr);
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster",
					"DbDatabaseAdjuster", "grr");
		}
		this.grr = grr;
		// Set to the same value as FROZEN_COLUMNS.
		frozenColumns = 1;

		// dbmsType picks the layout: 2 uses the Sybase arrays, 3 the UDB arrays, and any other
		// value the colNamesSS arrays. The indices set in each branch must stay in step with the
		// positions in those arrays.
		if (grr.dbmsType == 2) { // Sybase
			NBR_LOGFILES_COL = -1;
			LOG_MODE_COL = -1;
			MIRROR_COL = 4;
			DATA_SIZE_COL = 5;
			FREE_SPACE_COL = 6;
			UNUSED_SPACE_COL = 7;
			LOG_SIZE_COL = 8;
			LOG_FREESP_COL = 9;
			NBR_DEVICES_COL = 10;
			NBR_DATAFILES_COL = 11;
			TABLE_COUNT_COL = 12;
			INDEX_COUNT_COL = 13;
			OTHER_COUNT_COL = 14;
			BLOCK_SIZE_COL = 15;
			STATUS_COL = 16;
			LAST_DUMP_COL = 17;
			DISCOVERED_TIME_COL = 18;
			SCAN_TIME_COL = 19;
			REMOVED_TIME_COL = 20;

			// Sized from the layout's own name array so that every index above fits, for example
			// 21 slots for indices 0 to 20.
			rendererArray = new int[colNamesSyb.length];
		}
		else if (grr.dbmsType == 3) { // UDB
			// UDB lacks seven of the optional columns. Each is set to -1, so the guarded
			// assignments below skip it.
			MIRROR_COL = -1;
			NBR_DEVICES_COL = -1;
			LAST_DUMP_COL = -1;
			UNUSED_SPACE_COL = -1;
			LOG_FREESP_COL = -1;
			BLOCK_SIZE_COL = -1;
			OTHER_COUNT_COL = -1;

			DATA_SIZE_COL = 4;
			FREE_SPACE_COL = 5;
			LOG_SIZE_COL = 6;
			NBR_DATAFILES_COL = 7;
			NBR_LOGFILES_COL = 8;
			TABLE_COUNT_COL = 9;
			INDEX_COUNT_COL = 10;
			STATUS_COL = 11;
			LOG_MODE_COL = 12;
			DISCOVERED_TIME_COL = 13;
			SCAN_TIME_COL = 14;
			REMOVED_TIME_COL = 15;

			rendererArray = new int[colNamesUDB.length];
		}
		else {
			// This layout lacks only the mirror, device, dump, log file and log mode columns.
			MIRROR_COL = -1;
			NBR_DEVICES_COL = -1;
			LAST_DUMP_COL = -1;
			NBR_LOGFILES_COL = -1;
			LOG_MODE_COL = -1;

			DATA_SIZE_COL = 4;
			FREE_SPACE_COL = 5;
			UNUSED_SPACE_COL = 6;
			LOG_SIZE_COL = 7;
			LOG_FREESP_COL = 8;
			NBR_DATAFILES_COL = 9;
			TABLE_COUNT_COL = 10;
			INDEX_COUNT_COL = 11;
			OTHER_COUNT_COL = 12;
			BLOCK_SIZE_COL = 13;
			STATUS_COL = 14;
			DISCOVERED_TIME_COL = 15;
			SCAN_TIME_COL = 16;
			REMOVED_TIME_COL = 17;

			rendererArray = new int[colNamesSS.length];
		}

		// renderer codes per column
		rendererArray[TOTAL_SIZE_COL] = 7;
		rendererArray[DATA_SIZE_COL] = 7;
		rendererArray[FREE_SPACE_COL] = 7;
		if (UNUSED_SPACE_COL > -1)
			rendererArray[UNUSED_SPACE_COL] = 7;
		rendererArray[LOG_SIZE_COL] = 7;
		if (LOG_FREESP_COL > -1)
			rendererArray[LOG_FREESP_COL] = 7;
		
		rendererArray[NBR_DATAFILES_COL] = 5;
		rendererArray[TABLE_COUNT_COL] = 5;
		rendererArray[INDEX_COUNT_COL] = 5;
		// OTHER_COUNT_COL is -1 only in the UDB layout, so testing dbmsType here has the same
		// effect as the -1 tests used for the other optional columns.
		if (grr.dbmsType != 3)
			rendererArray[OTHER_COUNT_COL] = 5;
		if (BLOCK_SIZE_COL > -1)
			rendererArray[BLOCK_SIZE_COL] = 5;
		
		rendererArray[DISCOVERED_TIME_COL] = 1;
		rendererArray[SCAN_TIME_COL] = 1;
		rendererArray[REMOVED_TIME_COL] = 1;
		if (LAST_DUMP_COL != -1)
			rendererArray[LAST_DUMP_COL] = 1;
		
		if (NBR_DEVICES_COL != -1)
			rendererArray[NBR_DEVICES_COL] = 5;
		
		if (MIRROR_COL != -1)
			rendererArray[MIRROR_COL] = 7;
		
		if (NBR_LOGFILES_COL > -1)
			rendererArray[NBR_LOGFILES_COL] = 5;

		// determine sorter from the report subtype
		if (grr.reportSubtype == 43) {
			sorter = new NameSorter();
		} else if (grr.reportSubtype == 17) {
			sorter = new FreespaceSorter();
			firstColumn = FREE_SPACE_COL;
		} else if (grr.reportSubtype == 48) {
			sorter = new TotalSizeSorter();
			firstColumn = TOTAL_SIZE_COL;
		} else if (grr.reportSubtype == 51) {
			sorter = new TableCountSorter();
			firstColumn = TABLE_COUNT_COL;
		} else if (grr.reportSubtype == 19) {
			sorter = new ScanTimeSorter();
			firstColumn = SCAN_TIME_COL;
		} else if (grr.reportSubtype == 37) {
			sorter = new DiscoveredTimeSorter();
			firstColumn = DISCOVERED_TIME_COL;
		} else if (grr.reportSubtype == 71) {
			sorter = new DumpTimeSorter();
			firstColumn = LAST_DUMP_COL;
		} else {
			sorter = new RemovedTimeSorter();
			firstColumn = REMOVED_TIME_COL;
		}
		if (grr.dbmsType == 2)
			colNames = colNamesSyb;
		else if (grr.dbmsType == 3)
			colNames = colNamesUDB;
		else
			colNames = colNamesSS;
		// customize colNames
		colNames = getCustomizedColNames(colNames);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster",
					"DbDatabaseAdjuster");
		}
	}
	
    /**
     * Runs the preparation in a fixed order. adjustInit must come first because it builds the
     * total row and sizes the holders that adjustData and getCellData index by row, and sorting
     * comes last so it sees the scaled values. For example, three input rows become four, and
     * Arrays.sort orders indices 1 to 3 while the total stays at 0.
     */
    public void adjust(Object[] dataArray, boolean batch) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster",
					"adjust", "dataArray, batch");
		}
    	// prepare cell objects and the total row
		adjustInit(dataArray, batch);

		adjustData();

		// Starting the sort at index 1 when a total row exists keeps that row at the top. With a
		// single input row no total is added, and the range starts at 0.
		int skipRows = 0;

		if (bHasTotalRow)
			skipRows = 1;

		// use sorter if present
		if (sorter != null)
			Arrays.sort(tableArray, skipRows, tableArray.length, sorter);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster",
					"adjust");
		}
    }


	/*
	 * Prepare objects for cell data.
	 */
	public void adjustInit(Object[] dataArray, boolean batch) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster",
					"adjustInit", "dataArray, batch");
		}
		this.batch = batch;
		this.rows = dataArray.length;
		tableArray = (RespTablespace[]) dataArray;

		// add a total row if there is more than 1 row
		if (rows > 1) {
			addTotal();
		}

		mDate = new Date[rows];
		mInt = new MutableInteger[rows];
		mLong = new MutableLong[rows];
		mShort = new MutableShort[rows];

		// Each row gets its own holders, so cells from different rows can be held at the same
		// time.
		for (int ix = 0; ix < rows; ix++) {
			mDate[ix] = new Date();
			mInt[ix] = new MutableInteger();
			mLong[ix] = new MutableLong();
			mShort[ix] = new MutableShort();
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster",
					"adjustInit");
		}
	}
	
	/**
     * Adjust data for sending to client.
     */
    public void adjustData() {
    	
    	if (TraceLogger.enableTrace) {
    		TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster", 
        			"adjustData", "");
    	}

    	// With an empty array, rows is 0 and nothing is converted.
    	for (int ix = 0; ix < rows; ix ++) {
    		
    		node = tableArray[ix];
	       
    		// map computer name and adjust size to bytes
    		if (ix > 0 || !bHasTotalRow) {
    			if (!batch)
    				node.computer = GuiMain.getComputer(node.computerID).gcTSName;
    		}
    		// Each size is multiplied in place, so this must run only once per data set; undo
    		// divides row 0 back. Example: a tsTotalSize of 2048 becomes 1048576. The total row is
    		// scaled too, because addTotal summed the unscaled values.
    		node.tsUnusedSpace *= 512;
    		node.tsTotalSize *= 512;
    		node.tsFreespace *= 512;
    		node.tsLogSize *= 512;
    		node.tsLogFreespace *= 512;
    		node.dbCapacity *= 512;
    		node.tsMirrorSize *= 512;
    		
    		// set and convert display status
    		if (node.tsDbmsType == 3) {
				if (node.tsStatus == 0) {
	    			node.displayStatus = ONLINE;
	    		} else if (node.tsStatus == 2) {
	    			node.displayStatus = BACKUP_PENDING;
	    		} else if (node.tsStatus == 3) {
	    			node.displayStatus = RESTORE_PENDING;
	    		} else if (node.tsStatus == 4) {
	    			node.displayStatus = ROLLFORWARD_PENDING;
	    		} else {
	    			node.displayStatus = NOT_CONSISTENT;
	    		}
    		} else {
    			// For other types, 0, 1, 2, 4, 5, 6 and 7 map to labels, and any other value,
    			// including 3, shows RECOVER.
    			if (node.tsStatus == 0) {
    				node.displayStatus = ONLINE;
    			} else if (node.tsStatus == 1) {
    				node.displayStatus = READ_WRITE;
    			} else if (node.tsStatus == 2) {
    				node.displayStatus = READ_ONLY;
    			} else if (node.tsStatus == 4) {
    				node.displayStatus = OFFLINE;
    			} else if (node.tsStatus == 5) {
    				node.displayStatus = SUSPECT;
    			} else if (node.tsStatus == 6) {
    				node.displayStatus = DBO_ONLY;
    			} else if (node.tsStatus == 7) {
    				node.displayStatus = SINGLE_USER;
    			} else {
    				node.displayStatus = RECOVER;
    			}
    		}
    		// Checked last so that a removal time overrides the mapped status. For example, a row
    		// with tsStatus 0 and tsRemovedTime 5 shows DROPPED.
    		if (node.tsRemovedTime > 0) {
    			node.displayStatus = DROPPED;
    		}
    	}
    	
    	if (TraceLogger.enableTrace) {
    		TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster", 
        			"adjustData");
    	}
	}

	/**
	 * Undo the size adjustment on the first row.
	 */
	public void undo() {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster",
					"undo", "");
		}
		// undo the adjustment
		node = tableArray[0];
		node.computer = null;
		node.tsUnusedSpace /= 512;
		node.tsTotalSize /= 512;
		node.tsFreespace /= 512;
		node.tsLogSize /= 512;
		node.tsLogFreespace /= 512;
		node.dbCapacity /= 512;
		node.tsMirrorSize /= 512;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster",
					"undo");
		}
	}

    /**
     * Add valid values for the log mode and status columns.
     */
	protected void addValidValues(ColumnDescriptor[] colArray) {
    	
    	if (TraceLogger.enableTrace) {
    		TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster", 
        			"addValidValues", "colArray");
    	}
    	// LOG_MODE_COL is non-negative only in the UDB layout, so other layouts skip this.
    	if (LOG_MODE_COL >= 0)
    		colArray[LOG_MODE_COL].cdValidValue = ColumnDescriptor.DB_LOG_MODES;
    	
    	// set up valid status values for each dbms type
    	int[] status;
    	
    	if (grr.dbmsType == 3) {
    		
    		status = new int[6];
    		status[0] = 27;
    		status[1] = 38;
    		status[2] = 39;
    		status[3] = 49;
    		status[4] = 50;
    		status[5] = 35;
    		
    	} else {
    		
    		status = new int[9];
    		status[0] = 27;
    		status[1] = 43;
    		status[2] = 42;
    		status[3] = 28;
    		status[4] = 41;
    		status[5] = 44;
    		status[6] = 45;
    		status[7] = 29;
    		status[8] = 35;
    		
    	}
    	colArray[STATUS_COL].cdValidValue = status;

    	if (TraceLogger.enableTrace) {
    		TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster", 
        			"addValidValues");
    	}
    }

    
    /*---------------------------------------------
     *  accessors for the table data
     *---------------------------------------------*/
	public Object getArray() {
    	return tableArray;
    }
    
	/**
	 * Counts the total row, but not the heading row that getCellData serves at caller row 0.
	 */
	public int getNumberRows() {
		return tableArray.length;
	}
	
	public int getNumberColumns() {
		return colNames.length;
	}
	
	public int[] getRenderers() {
		return rendererArray;
	}
	
	/**
	 * Always returns 1, whatever the frozenRows field holds.
	 */
	public int getNumberFrozenRows() {
		return 1;
	}
	
	public boolean hasTotalsRow() {
		return bHasTotalRow;
	}
	
	/**
	 * Retrieve the first column for displaying on client.
	 * 
	 */
	public int getFirstColumn() {
		return firstColumn;
	}
	
	/*---------------------------------------------
	 *  method to retrieve data for client
	 *    params: row, col - location of the cell
	 *    returns: value of the cell
	 *---------------------------------------------*/
	public Object getCellData(int row, int col) {
		
		Object data;

		if (TraceLogger.enableTrace) {
			TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster",
					"getCellData", "row, col");
		}
		// Decrementing first shifts every later lookup by one. For example, getCellData(3,
		// NAME_COL) returns tableArray[2].tsName, and caller row 0 becomes -1, the heading.
		if (--row == -1) { // header row
			// The heading comes from the static second-line array for the layout, even when
			// getCustomizedColNames changed colNames.
			if (grr.dbmsType == 2) 
				data = colName2Syb[col];
			else if (grr.dbmsType == 3)
				data = colName2UDB[col];
			else data = colName2SS[col];
		} else if (col == NAME_COL) {
			data = tableArray[row].tsName;
		} else if (col == COMPUTER_COL) {
			data = tableArray[row].computer;
		} else if (col == INSTANCE_COL) {
			data = tableArray[row].instance;
		} else if (col == STATUS_COL) {
			// The total row's status is hidden because it is a sum of rows with no status of its
			// own, even though adjustData assigned it one.
			if (bHasTotalRow && row == 0)
				data = BLANK;
			else
				data = tableArray[row].displayStatus;
		} else if (col == TOTAL_SIZE_COL) {
			// The returned MutableLong is this row's shared holder, so two size cells from the
			// same row cannot be held at once.
			mLong[row].value = tableArray[row].tsTotalSize;
			data = mLong[row];
		} else if (col == MIRROR_COL) {
			mLong[row].value = tableArray[row].tsMirrorSize;
			data = mLong[row];
		} else if (col == DATA_SIZE_COL) {
			mLong[row].value = tableArray[row].dbCapacity;
			data = mLong[row];
		} else if (col == FREE_SPACE_COL) {
			mLong[row].value = tableArray[row].tsFreespace;
			data = mLong[row];
		} else if (col == UNUSED_SPACE_COL) {
			mLong[row].value = tableArray[row].tsUnusedSpace;
			data = mLong[row];
		} else if (col == LOG_SIZE_COL) {
			mLong[row].value = tableArray[row].tsLogSize;
			data = mLong[row];
		} else if (col == LOG_FREESP_COL) {
			mLong[row].value = tableArray[row].tsLogFreespace;
			data = mLong[row];
		} else if (col == NBR_DEVICES_COL) {
			// The devices column reads tsOID, which addTotal also sums for the total row.
			mInt[row].value = tableArray[row].tsOID;
			data = mInt[row];
		} else if (col == NBR_DATAFILES_COL) {
			mInt[row].value = tableArray[row].tsDataFiles;
			data = mInt[row];
		} else if (col == TABLE_COUNT_COL) {
			mInt[row].value = tableArray[row].tsTableCount;
			data = mInt[row];
		} else if (col == INDEX_COUNT_COL) {
			mInt[row].value = tableArray[row].tsIndexCount;
			data = mInt[row];
		} else if (col == OTHER_COUNT_COL) {
			mInt[row].value = tableArray[row].tsOtherCount;
			data = mInt[row];
		} else if (col == BLOCK_SIZE_COL) {
			mInt[row].value = tableArray[row].tsBlockSize;
			data = mInt[row];
		} else if (col == LAST_DUMP_COL) {
			// Times are returned as the row's reused Date after setTime, so a time of 0 gives the
			// epoch instant rather than null.
			mDate[row].setTime(tableArray[row].tsDumpTime);
			data = mDate[row];
		} else if (col == DISCOVERED_TIME_COL) {
			mDate[row].setTime(tableArray[row].tsDiscoveredTime);
			data = mDate[row];
		} else if (col == SCAN_TIME_COL) {
			mDate[row].setTime(tableArray[row].tsScanTime);
			data = mDate[row];
		} else if (col == REMOVED_TIME_COL) {
			mDate[row].setTime(tableArray[row].tsRemovedTime);
			data = mDate[row];
		} else if (col == NBR_LOGFILES_COL) {
			// The log files count comes from tsLogOnlySize, narrowed to int.
			mInt[row].value = (int)tableArray[row].tsLogOnlySize;
			data = mInt[row];
		} else if (col == LOG_MODE_COL) {
			// The total row shows BLANK. Otherwise a tsMinExtents of 1 shows NOARCHIVES, and any
			// other value, including 0, shows ARCHIVES.
			if (bHasTotalRow && row == 0)
				data = BLANK;
			else if (tableArray[row].tsMinExtents == 1)// tsMinExtents holds the archive indicator
				data = NOARCHIVES;
			else
				data = ARCHIVES;
		} else {
			data = BLANK;
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster",
					"getCellData", data);
		}
		return data;
	}
    /*---------------------------------------------
     *  sorting classes
     *---------------------------------------------*/
    private class NameSorter implements Comparator
    {
      /**
       * Orders ascending by computer, then instance, then tsName, using String.compareTo, which is
       * case-sensitive. A null in any compared field throws NullPointerException. In batch mode,
       * computer holds whatever the caller supplied, because adjustData does not set it.
       */
      public int compare(Object o1, Object o2)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$NameSorter", "compare", "o1, o2");
        }
        
        RespTablespace r1 = (RespTablespace)o1;
        RespTablespace r2 = (RespTablespace)o2;
        int x = r1.computer.compareTo(r2.computer);
        if (x != 0)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$NameSorter", "compare", 
              x);
          }
          
          return x;
        }
        x = r1.instance.compareTo(r2.instance);
        if (x != 0)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$NameSorter", "compare", x);
          }
          return x;
        }
        x = r1.tsName.compareTo(r2.tsName);
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$NameSorter", "compare", 
            x);
        }
        
        return x;
      }
    }
    
    /**
     * Sorts descending by tsFreespace: the larger value returns -1 so it comes first, and equal
     * values return 0 so they keep their input order.
     */
    private class FreespaceSorter implements Comparator
    {
      public int compare(Object o1, Object o2)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$FreespaceSorter", "compare", "o1, o2");
        }
        
        RespTablespace r1 = (RespTablespace)o1;
        RespTablespace r2 = (RespTablespace)o2;
        if (r1.tsFreespace > r2.tsFreespace)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$FreespaceSorter", "compare", 
              -1);
          }
          
          return -1;
        }
        if (r1.tsFreespace < r2.tsFreespace)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$FreespaceSorter", "compare", 
              1);
          }
          
          return 1;
        }
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$FreespaceSorter", "compare", 
            0);
        }
        
        return 0;
      }
    }
    
    /**
     * Sorts descending by tsTotalSize, largest first, in the same pattern as FreespaceSorter.
     */
    private class TotalSizeSorter implements Comparator
    {
      public int compare(Object o1, Object o2)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$TotalSizeSorter", "compare", "o1, o2");
        }
        
        RespTablespace r1 = (RespTablespace)o1;
        RespTablespace r2 = (RespTablespace)o2;
        if (r1.tsTotalSize > r2.tsTotalSize)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$TotalSizeSorter", "compare", 
              -1);
          }
          
          return -1;
        }
        if (r1.tsTotalSize < r2.tsTotalSize)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$TotalSizeSorter", "compare", 
              1);
          }
          
          return 1;
        }
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$TotalSizeSorter", "compare", 
            0);
        }
        
        return 0;
      }
    }
    
    /**
     * Sorts descending by tsTableCount, so the row with the most tables comes first.
     */
    private class TableCountSorter implements Comparator
    {
      public int compare(Object o1, Object o2)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$TableCountSorter", "compare", "o1, o2");
        }
        
        RespTablespace r1 = (RespTablespace)o1;
        RespTablespace r2 = (RespTablespace)o2;
        if (r1.tsTableCount > r2.tsTableCount)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$TableCountSorter", "compare", 
              -1);
          }
          
          return -1;
        }
        if (r1.tsTableCount < r2.tsTableCount)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$TableCountSorter", "compare", 
              1);
          }
          
          return 1;
        }
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$TableCountSorter", "compare", 
            0);
        }
        
        return 0;
      }
    }
    
    /**
     * Sorts descending by tsScanTime, so the latest scan comes first.
     */
    private class ScanTimeSorter implements Comparator
    {
      public int compare(Object o1, Object o2)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$ScanTimeSorter", "compare", "o1, o2");
        }
        
        RespTablespace r1 = (RespTablespace)o1;
        RespTablespace r2 = (RespTablespace)o2;
        if (r1.tsScanTime > r2.tsScanTime)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$ScanTimeSorter", "compare", 
              -1);
          }
          
          return -1;
        }
        if (r1.tsScanTime < r2.tsScanTime)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$ScanTimeSorter", "compare", 
              1);
          }
          
          return 1;
        }
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$ScanTimeSorter", "compare", 
            0);
        }
        
        return 0;
      }
    }
    
    /**
     * Sorts descending by tsDiscoveredTime, so the most recently discovered row comes first.
     */
    private class DiscoveredTimeSorter implements Comparator
    {
      public int compare(Object o1, Object o2)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$DiscoveredTimeSorter", "compare", "o1, o2");
        }
        
        RespTablespace r1 = (RespTablespace)o1;
        RespTablespace r2 = (RespTablespace)o2;
        if (r1.tsDiscoveredTime > r2.tsDiscoveredTime)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$DiscoveredTimeSorter", "compare", 
              -1);
          }
          
          return -1;
        }
        if (r1.tsDiscoveredTime < r2.tsDiscoveredTime)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$DiscoveredTimeSorter", "compare", 
              1);
          }
          
          return 1;
        }
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$DiscoveredTimeSorter", "compare", 
            0);
        }
        
        return 0;
      }
    }
    
    /**
     * Unlike the other numeric sorters this one is ascending: a larger tsDumpTime returns 1, so
     * the oldest dump comes first.
     */
    private class DumpTimeSorter implements Comparator
    {
      public int compare(Object o1, Object o2)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$DumpTimeSorter", "compare", "o1, o2");
        }
        
        RespTablespace r1 = (RespTablespace)o1;
        RespTablespace r2 = (RespTablespace)o2;
        if (r1.tsDumpTime > r2.tsDumpTime)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$DumpTimeSorter", "compare", 
              1);
          }
          
          return 1;
        }
        if (r1.tsDumpTime < r2.tsDumpTime)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$DumpTimeSorter", "compare", 
              -1);
          }
          
          return -1;
        }
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$DumpTimeSorter", "compare", 
            0);
        }
        
        return 0;
      }
    }
    
    /**
     * Sorts descending by tsRemovedTime, so the latest removal comes first and rows with a removal
     * time of 0 come last.
     */
    private class RemovedTimeSorter implements Comparator
    {
      public int compare(Object o1, Object o2)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$RemovedTimeSorter", "compare", "o1, o2");
        }
        
        RespTablespace r1 = (RespTablespace)o1;
        RespTablespace r2 = (RespTablespace)o2;
        if (r1.tsRemovedTime > r2.tsRemovedTime)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$RemovedTimeSorter", "compare", 
              -1);
          }
          
          return -1;
        }
        if (r1.tsRemovedTime < r2.tsRemovedTime)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$RemovedTimeSorter", "compare", 
              1);
          }
          
          return 1;
        }
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster$RemovedTimeSorter", "compare", 
            0);
        }
        
        return 0;
      }
    }
    
	/**
	 * Method inserts a "Total" row at the top of the response table.
	 */
	private void addTotal() {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster",
					"addTotal", "");
		}
		// Setting the flag first is what makes adjust, adjustData and getCellData treat index 0 as
		// the total row from here on.
		bHasTotalRow = true;

		// create bigger array
		RespTablespace[] plusArray = new RespTablespace[rows + 1];
		// The new row starts from RespTablespace's defaults. It then gets the STG4136L label as
		// its name, and BLANK for computer and instance, so getCellData returns a space in those
		// columns.
		plusArray[0] = new RespTablespace(); // new row
		plusArray[0].tsName = MessageLog.getMessageNoID("STG4136L");
		plusArray[0].database = "";
		plusArray[0].computer = BLANK;
		plusArray[0].instance = BLANK;
		// Mirror size starts at -1 rather than 0, so if no row has a positive mirror size, the
		// total stays -1.
		plusArray[0].tsMirrorSize = -1; // initialize

		// copy each row to index ix + 1 and accumulate values
		for (int ix = 0; ix < rows; ix++) {

			// Rows whose tsRemovedTime is above 86400000 are still copied but are left out of the
			// sums. Within the rows that count, only positive values are added, so negative
			// entries never lower a total. Example: total sizes 10, -1 and 30 sum to 40.
			if (tableArray[ix].tsRemovedTime <= 86400000) { // ignore removed
															// tablespaces
				if (tableArray[ix].tsTotalSize > 0)
					plusArray[0].tsTotalSize += tableArray[ix].tsTotalSize;
				if (tableArray[ix].tsDataFiles > 0)
					plusArray[0].tsDataFiles += tableArray[ix].tsDataFiles;
				if (tableArray[ix].tsFreespace > 0)
					plusArray[0].tsFreespace += tableArray[ix].tsFreespace;
				if (tableArray[ix].tsTableCount > 0)
					plusArray[0].tsTableCount += tableArray[ix].tsTableCount;
				if (tableArray[ix].tsIndexCount > 0)
					plusArray[0].tsIndexCount += tableArray[ix].tsIndexCount;
				if (tableArray[ix].tsOtherCount > 0)
					plusArray[0].tsOtherCount += tableArray[ix].tsOtherCount;
				if (tableArray[ix].tsUnusedSpace > 0)
					plusArray[0].tsUnusedSpace += tableArray[ix].tsUnusedSpace;
				if (tableArray[ix].tsLogSize > 0)
					plusArray[0].tsLogSize += tableArray[ix].tsLogSize;
				if (tableArray[ix].tsLogOnlySize > 0)
					plusArray[0].tsLogOnlySize += tableArray[ix].tsLogOnlySize;
				if (tableArray[ix].tsLogFreespace > 0)
					plusArray[0].tsLogFreespace += tableArray[ix].tsLogFreespace;
				if (tableArray[ix].dbCapacity > 0)
					plusArray[0].dbCapacity += tableArray[ix].dbCapacity;
				if (tableArray[ix].tsOID > 0)
					plusArray[0].tsOID += tableArray[ix].tsOID;
				if (tableArray[ix].tsMirrorSize > 0)
					plusArray[0].tsMirrorSize += tableArray[ix].tsMirrorSize;
			}
			// Every input row, summed or not, moves down one slot and keeps its order behind the
			// total.
			plusArray[ix + 1] = tableArray[ix];
		}

		// some fields cannot be added up or multiple value, show -1 for them
		if (plusArray[0].tsTableCount <= 0)
			plusArray[0].tsTableCount = -1;
		if (plusArray[0].tsIndexCount <= 0)
			plusArray[0].tsIndexCount = -1;
		if (plusArray[0].tsOtherCount <= 0)
			plusArray[0].tsOtherCount = -1;
		if (plusArray[0].tsUnusedSpace <= 0)
			plusArray[0].tsUnusedSpace = -1;
		plusArray[0].tsBlockSize = -1;

		// Replacing tableArray and increasing rows here is why adjustInit allocates its holders
		// only after this call. frozenRows becomes 2.
		tableArray = plusArray;
		frozenRows++;
		rows++;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit("com.syrerio.itsrm.Db.common.DbDatabaseAdjuster",
					"addTotal");
		}
	}
}
