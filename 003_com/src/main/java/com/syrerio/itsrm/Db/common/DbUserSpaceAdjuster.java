/*
 * Turns database space report rows into a table: each RespDbUserSpace record becomes one grid row
 * under two heading rows, with a totals row first when there are several records. The constructor
 * reads the request's report type, subtype and dbmsType to place header columns at negative
 * offsets and data columns from offset 0, and builds the column names and renderer codes. adjust
 * runs adjustInit, which adds the totals and per-row value holders, before adjustData, which
 * converts blocks and kilobytes to bytes. getCellData maps a grid cell back to one record field;
 * the history methods collect per-row labels and IDs.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.RespDbUserSpace;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.HistChartProcessor;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Every column position kept in the *_COL fields is an offset from the first data column, and a
 * grid column index equals headerCols plus that offset, so header columns are negative and -777
 * marks a column absent from this report. Grid indexes are not negative and headerCols is at most
 * 9, so offsets run no lower than -9 and no real column can match -777.
 */
public class DbUserSpaceAdjuster extends CustomReportDataAdjuster {

    /** Localized column header - quota creator */
    public static final String CREATOR = MessageLog.getMessageNoID("STG0021L");

    /** Localized column header - group */
    public static final String GROUP = MessageLog.getMessageNoID("STG1103L");

    /** Localized column header - computer */
    public static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");

    /** Localized column header - instance */
    public static final String INSTANCE = MessageLog.getMessageNoID("DBG0111L");

    /** Localized column header - RDBMS Type */
    public static final String RDBMS_TYPE =
        MessageLog.getMessageNoID("DBG0011L");

    /** Localized column header - database */
    public static final String DATABASE = MessageLog.getMessageNoID("DBG0020L");

    /** Localized column header - tablespace */
    public static final String TABLESPACE =
        MessageLog.getMessageNoID("DBG0050L");

    /** Localized column header - dbts */
    public static final String DBTS =
        MessageLog.getMessageNoID("DBG0518L");

    /** Localized column header - user name */
    public static final String USER_NAME = MessageLog.getMessageNoID("STG2053L");

    /** Localized column header - count */
    public static final String COUNT = MessageLog.getMessageNoID("STG4052L");

    /** Localized column header - total size */
    public static final String TOTAL_SIZE =
        MessageLog.getMessageNoID("STG4054L");

    /** Localized column header Quota Type */
    public static final String QTYPE = MessageLog.getMessageNoID("STG5091L");

    /** Localized column header network */
    public static final String NETWORK = MessageLog.getMessageNoID("STG5048L");
    
    /** Localized column header network wide */
    public static final String NETWORK_WIDE = MessageLog.getMessageNoID("STG2038L");
    
    //  Number of frozen rows
    public static final int FROZEN_ROWS = 2;

    /** Header column names, filled from the right end */
    public String[] colNamesHeader  = new String[] {
        " ", " ", " ", " ", " ", " ", " ", " ", " " };

    /** Maximum number of header columns */
    public static final int MAX_HEADER_COLS = 9;

    /**
     * For these pairs the static block below fills both labels from one localized message; the
     * first half serves as a column name in the name arrays, and the second half is what
     * getCellData returns for that column in heading row 0.
     */
    static String DATABASE_LABEL, TABLESPACE_LABEL, EMPTY_LABEL, USED_SPACE_LABEL,
        INDEX_LABEL, INDEX_COUNT_LABEL,	LARGE2_OBJECT_LABEL, OBJECT_LABEL,
        LARGE2_SEGMENT_LABEL, SEGMENT_LABEL, LARGE_OBJECT_LABEL, OBJECT_COUNT_LABEL,
		LARGE_SEGMENT_LABEL,	SEGMENT_COUNT_LABEL,
        OBJECT_SIZE_1_LABEL,	RANGE_1_OBJECT_LABEL,
        OBJECT_SIZE_2_LABEL,	RANGE_2_OBJECT_LABEL,
        OBJECT_SIZE_3_LABEL,	RANGE_3_OBJECT_LABEL,
        OBJECT_SIZE_4_LABEL,	RANGE_4_OBJECT_LABEL,
        OBJECT_SIZE_5_LABEL,	RANGE_5_OBJECT_LABEL,
        OBJECT_SIZE_6_LABEL,	RANGE_6_OBJECT_LABEL,
        OBJECT_SIZE_7_LABEL,	RANGE_7_OBJECT_LABEL,
        OBJECT_SIZE_8_LABEL,	RANGE_8_OBJECT_LABEL,
        OTHER_LABEL, OTHER_COUNT_LABEL, 
        PERCENT_LABEL, OF_QUOTA_LABEL, QUOTA_CREATOR_LABEL, CREATOR_LABEL,
		QUOTA_NAME_LABEL, NAME_LABEL, QUOTA_THRESHOLD_LABEL, THRESHOLD_LABEL,
        SEGMENT_SIZE_2_LABEL,
        SEGMENT_SIZE_3_LABEL,
        SEGMENT_SIZE_4_LABEL,
        SEGMENT_SIZE_5_LABEL,
        SEGMENT_SIZE_6_LABEL,
        SEGMENT_SIZE_7_LABEL,
        SEGMENT_SIZE_8_LABEL,
        TABLE_LABEL, TABLE_COUNT_LABEL, TOTAL_LABEL, SIZE_LABEL;

    /**
     * The segment range headings are public while the labels above stay package-private; the
     * static block fills them in the same first-half, second-half way.
     */
    public static String SEGMENT_SIZE_1_LABEL,
        RANGE_1_SEGMENT_LABEL, RANGE_2_SEGMENT_LABEL, RANGE_3_SEGMENT_LABEL,
        RANGE_4_SEGMENT_LABEL, RANGE_5_SEGMENT_LABEL, RANGE_6_SEGMENT_LABEL,
        RANGE_7_SEGMENT_LABEL, RANGE_8_SEGMENT_LABEL;

    static {
        // One two-slot buffer is reused for every message, so each pair is copied into its fields
        // right after the call that fills it, before the next call overwrites both slots.
        String[] pieces = new String[2];

        // Util.breakIntoTwo fills pieces[0] and pieces[1] from one localized string. Java runs
        // static initializers in textual order, so the label arrays declared after this block see
        // the filled labels; moving those arrays above the block would leave them holding nulls.
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7158L"), pieces);
        DATABASE_LABEL = pieces[0];
        TABLESPACE_LABEL = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7159L"), pieces);
        EMPTY_LABEL = pieces[0];
        USED_SPACE_LABEL = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7160L"), pieces);
        INDEX_LABEL = pieces[0];
        INDEX_COUNT_LABEL = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7161L"), pieces);
        LARGE2_OBJECT_LABEL = pieces[0];
        OBJECT_LABEL = pieces[1];
        
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7162L"), pieces);
        LARGE2_SEGMENT_LABEL = pieces[0];
        SEGMENT_LABEL = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7163L"), pieces);
        LARGE_OBJECT_LABEL = pieces[0];
        OBJECT_COUNT_LABEL = pieces[1];
        
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7164L"), pieces);
        LARGE_SEGMENT_LABEL = pieces[0];
        SEGMENT_COUNT_LABEL = pieces[1];

        // Each range pair names the count column of one range in the column names, with an empty
        // name over its size column, and supplies the row-0 title shared by both columns of that
        // range.
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7165L"), pieces);
        OBJECT_SIZE_1_LABEL = pieces[0];
        RANGE_1_OBJECT_LABEL = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7166L"), pieces);
        OBJECT_SIZE_2_LABEL = pieces[0];
        RANGE_2_OBJECT_LABEL = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7167L"), pieces);
        OBJECT_SIZE_3_LABEL = pieces[0];
        RANGE_3_OBJECT_LABEL = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7168L"), pieces);
        OBJECT_SIZE_4_LABEL = pieces[0];
        RANGE_4_OBJECT_LABEL = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7169L"), pieces);
        OBJECT_SIZE_5_LABEL = pieces[0];
        RANGE_5_OBJECT_LABEL = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7170L"), pieces);
        OBJECT_SIZE_6_LABEL = pieces[0];
        RANGE_6_OBJECT_LABEL = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7171L"), pieces);
        OBJECT_SIZE_7_LABEL = pieces[0];
        RANGE_7_OBJECT_LABEL = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7172L"), pieces);
        OBJECT_SIZE_8_LABEL = pieces[0];
        RANGE_8_OBJECT_LABEL = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7173L"), pieces);
        OTHER_LABEL = pieces[0];
        OTHER_COUNT_LABEL = pieces[1];

		// The quota pairs label the quota header columns: the first halves go into colNamesHeader,
		// and getCellData returns the second halves for those columns in heading row 0.
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7174L"), pieces);
		PERCENT_LABEL = pieces[0];
		OF_QUOTA_LABEL = pieces[1];

		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7175L"), pieces);
		QUOTA_CREATOR_LABEL = pieces[0];
		CREATOR_LABEL = pieces[1];

		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7176L"), pieces);
		QUOTA_NAME_LABEL = pieces[0];
		NAME_LABEL = pieces[1];

		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7177L"), pieces);
		QUOTA_THRESHOLD_LABEL = pieces[0];
		THRESHOLD_LABEL = pieces[1];
		
		// Segment range headings mirror the object ones above and are used when dbmsType selects
		// segment wording.
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7178L"), pieces);
		SEGMENT_SIZE_1_LABEL = pieces[0];
		RANGE_1_SEGMENT_LABEL = pieces[1];

		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7179L"), pieces);
		SEGMENT_SIZE_2_LABEL = pieces[0];
		RANGE_2_SEGMENT_LABEL = pieces[1];
		
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7180L"), pieces);
		SEGMENT_SIZE_3_LABEL = pieces[0];
		RANGE_3_SEGMENT_LABEL = pieces[1];

		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7181L"), pieces);
		SEGMENT_SIZE_4_LABEL = pieces[0];
		RANGE_4_SEGMENT_LABEL = pieces[1];
		
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7182L"), pieces);
		SEGMENT_SIZE_5_LABEL = pieces[0];
		RANGE_5_SEGMENT_LABEL = pieces[1];

		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7183L"), pieces);
		SEGMENT_SIZE_6_LABEL = pieces[0];
		RANGE_6_SEGMENT_LABEL = pieces[1];
		
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7184L"), pieces);
		SEGMENT_SIZE_7_LABEL = pieces[0];
		RANGE_7_SEGMENT_LABEL = pieces[1];

		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7185L"), pieces);
		SEGMENT_SIZE_8_LABEL = pieces[0];
		RANGE_8_SEGMENT_LABEL = pieces[1];
        
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7186L"), pieces);
        TABLE_LABEL = pieces[0];
        TABLE_COUNT_LABEL = pieces[1];

        // TOTAL_LABEL names the total size column and SIZE_LABEL is its row-0 text, the first
        // entry of both second-level arrays.
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7187L"), pieces);
        TOTAL_LABEL = pieces[0];
        SIZE_LABEL = pieces[1];
    }

    /** Localized column header array - scrollable columns for nodes */
    public static final String[] colNamesScrollable = { TOTAL_LABEL,
        EMPTY_LABEL, TABLE_LABEL, INDEX_LABEL, OTHER_LABEL,
        LARGE_SEGMENT_LABEL, LARGE2_SEGMENT_LABEL,
        SEGMENT_SIZE_1_LABEL, "",
        SEGMENT_SIZE_2_LABEL, "",
        SEGMENT_SIZE_3_LABEL, "",
        SEGMENT_SIZE_4_LABEL, "",
        SEGMENT_SIZE_5_LABEL, "",
        SEGMENT_SIZE_6_LABEL, "",
        SEGMENT_SIZE_7_LABEL, "",
        SEGMENT_SIZE_8_LABEL, ""
    };
    
    /** Localized column header array - scrollable columns when objects are displayed */
    public static final String[] colNamesScrollableX = { TOTAL_LABEL,
        EMPTY_LABEL, TABLE_LABEL, INDEX_LABEL, OTHER_LABEL, 
        LARGE_OBJECT_LABEL, LARGE2_OBJECT_LABEL,
        OBJECT_SIZE_1_LABEL, "",
        OBJECT_SIZE_2_LABEL, "",
        OBJECT_SIZE_3_LABEL, "",
        OBJECT_SIZE_4_LABEL, "",
        OBJECT_SIZE_5_LABEL, "",
        OBJECT_SIZE_6_LABEL, "",
        OBJECT_SIZE_7_LABEL, "",
        OBJECT_SIZE_8_LABEL, ""
    };
    
    /** Localized column header array - second level columns for nodes */
    public static final String[] colName2Scrollable = { SIZE_LABEL,
        USED_SPACE_LABEL, TABLE_COUNT_LABEL, INDEX_COUNT_LABEL,
        OTHER_COUNT_LABEL, SEGMENT_COUNT_LABEL, SEGMENT_LABEL};
    
    /** Localized column header array - scrollable columns without an other count column */
    public static final String[] colNamesScrollableU = { TOTAL_LABEL,
        EMPTY_LABEL, TABLE_LABEL, INDEX_LABEL,
        LARGE_OBJECT_LABEL, LARGE2_OBJECT_LABEL, OBJECT_SIZE_1_LABEL, "",
        OBJECT_SIZE_2_LABEL, "",
        OBJECT_SIZE_3_LABEL, "",
        OBJECT_SIZE_4_LABEL, "",
        OBJECT_SIZE_5_LABEL, "",
        OBJECT_SIZE_6_LABEL, "",
        OBJECT_SIZE_7_LABEL, "",
        OBJECT_SIZE_8_LABEL, ""
    };
    
    /** Localized column header array - second level columns without an other count column */
    public static final String[] colName2ScrollableU = { SIZE_LABEL,
        USED_SPACE_LABEL, TABLE_COUNT_LABEL, INDEX_COUNT_LABEL,
        OBJECT_COUNT_LABEL, OBJECT_LABEL };
    
    /** Range labels shown when objects are displayed */
    public static final String[] objectRangeCols = { RANGE_1_OBJECT_LABEL,
		RANGE_2_OBJECT_LABEL, RANGE_3_OBJECT_LABEL, RANGE_4_OBJECT_LABEL,
		RANGE_5_OBJECT_LABEL, RANGE_6_OBJECT_LABEL, RANGE_7_OBJECT_LABEL,
		RANGE_8_OBJECT_LABEL };
	
	/** Range labels shown when segments are displayed */
	public static final String[] segmentRangeCols = { RANGE_1_SEGMENT_LABEL,
		RANGE_2_SEGMENT_LABEL, RANGE_3_SEGMENT_LABEL, RANGE_4_SEGMENT_LABEL,
		RANGE_5_SEGMENT_LABEL, RANGE_6_SEGMENT_LABEL, RANGE_7_SEGMENT_LABEL,
		RANGE_8_SEGMENT_LABEL };

    /**
     * Names of every grid column in order: headerCols header names, then the data columns, then
     * the quota type column when trailingCols is 1; its length is what getNumberColumns reports.
     */
    public String[] colNames;

    /**
     * Number of header columns left of offset 0; the default 5 matches the default offsets -5 to
     * -1 below and is kept by subtypes 41 and 67.
     */
    public int headerCols = 5;

    /**
     * Set to 1 only for subtype 16, where a quota type column follows the last range column.
     */
    public int trailingCols = 0;

    // header columns are negative offsets from the first scrollable column;
    // -777 means that a particular column does not exist
    public int QUOTA_CREATOR_COL = -777;
    public int QUOTA_NAME_COL = -777;
    public int USER_NAME_COL = -5;
    public int COMPUTER_COL = -4;
    public int INSTANCE_COL = -3;
    public int DATABASE_COL = -2;
    public int TABLESPACE_COL = -1;
    /**
     * The RDBMS type column exists only for dbmsType 9 in subtypes 41, 44 and 67.
     */
    public int RDBMS_TYPE_COL = -777;
    /**
     * Group creator and group name columns exist only for the group subtypes 13, 42, 68 and 70.
     */
    public int GROUP_CREATOR_COL = -777;
    public int GROUP_NAME_COL = -777;
    /**
     * Quota percent and threshold columns exist only in subtype 16, as its last two header
     * columns.
     */
    public int QPCT_COL = -777;
    public int QTHRESH_COL = -777;

    /* columns that exist across all report types */
    public int TOTAL_SIZE_COL = 0;
    public int UNUSED_SIZE_COL = 1;
    public int TABLE_COUNT_COL = 2;
    public int INDEX_COUNT_COL = 3;
    /**
     * For dbmsType 3 the constructor sets this to -777 and shifts every later data offset down by
     * one.
     */
    public int OTHER_COUNT_COL = 4;
	public int LARGE_COL = 5;
	public int LARGE2_COL = 6;

    /* range columns */
    public int R1_COUNT_COL = 7;
	/**
	 * Each range takes two adjacent columns, count first at an even distance from R1_COUNT_COL and
	 * size right after it, so (col - R1_COUNT_COL) / 2 gives the range index 0 to 7 and the
	 * remainder picks count or size.
	 */
	public int R1_SIZE_COL = 8;
    public int R2_COUNT_COL = 9;
	public int R2_SIZE_COL = 10;
    public int R3_COUNT_COL = 11;
	public int R3_SIZE_COL = 12;
    public int R4_COUNT_COL = 13;
	public int R4_SIZE_COL = 14;
    public int R5_COUNT_COL = 15;
	public int R5_SIZE_COL = 16;
    public int R6_COUNT_COL = 17;
	public int R6_SIZE_COL = 18;
    public int R7_COUNT_COL = 19;
	public int R7_SIZE_COL = 20;
    public int R8_COUNT_COL = 21;
	public int R8_SIZE_COL = 22;

    /* quota type column */
    public int QTYPE_COL = 23;

    /**
     * Request that drives the layout; its dbmsType, reportType and reportSubtype are read again by
     * getCellData, getNames and addTotal.
     */
    public GuiReportReq grr;
    /**
     * Records shown in the grid; after addTotal, index 0 holds the totals record and the received
     * records follow from index 1.
     */
    public RespDbUserSpace[] data;
    /**
     * One reusable holder per row: getCellData writes the requested number into that row's holder
     * and returns it, so a caller must use the value before asking for another numeric cell of the
     * same row.
     */
    public MutableInteger[] mInt;
    public MutableLong[] mLong;
    /**
     * Renderer code per grid column, built in the constructor; columns never assigned a code keep
     * 0.
     */
    public int[] rendererArray;
    /**
     * Count of records still needing holders: adjustInit sets it from the input, addTotal raises
     * it by one, and adjustInit's holder loop counts it down to 0.
     */
    private int rows;
    /**
     * Starts at the two heading rows; addTotal adds one for the totals row.
     */
    public int frozenRows = FROZEN_ROWS;
    /** Rows of column headings above the data; the totals row, when there is one, comes next. */
    public int headerRows = FROZEN_ROWS;
    /** Index of the totals row in the data. */
    public static final int TOTALS_ROW = 0;
    /**
     * Set by addTotal; adjustData then skips index 0, and getCellData returns null for the
     * largest, second-largest and RDBMS type cells of that row.
     */
    private boolean bHasTotalRow = false;
    /**
     * True for dbmsType 1, 2, 3 and 9, choosing object range titles over segment ones in heading
     * row 0.
     */
    private boolean objectsDisplayed = false;

    // batch status
    public boolean batch;



    /**
     * Derives the column layout from grr: offsets and header names per report type and subtype,
     * data column names for the dbmsType, the frozen column count and a renderer code per column.
     * grr's fields are read with no null check.
     */
    public DbUserSpaceAdjuster(GuiReportReq grr) {
        super(grr);
        if( TraceLogger.enableTrace )
            TraceLogger.entry(DbUserSpaceAdjuster.class.getName(),
                "DbUserSpaceAdjuster", "grr");

        this.grr = grr;

        // One frozen column unless subtype 16 raises it further down.
        frozenColumns = 1;

        // no other count column: move the remaining columns back one
        if (grr.dbmsType == 3) {
            // Without the other count column everything after the index count moves left by one:
            // LARGE_COL goes from 5 to 4 and R8_SIZE_COL from 22 to 21.
            OTHER_COUNT_COL = -777;
            LARGE_COL = 4;
            LARGE2_COL = 5;
            R1_COUNT_COL = 6;
            R1_SIZE_COL = 7;
            R2_COUNT_COL = 8;
            R2_SIZE_COL = 9;
            R3_COUNT_COL = 10;
            R3_SIZE_COL = 11;
            R4_COUNT_COL = 12;
            R4_SIZE_COL = 13;
            R5_COUNT_COL = 14;
            R5_SIZE_COL = 15;
            R6_COUNT_COL = 16;
            R6_SIZE_COL = 17;
            R7_COUNT_COL = 18;
            R7_SIZE_COL = 19;
            R8_COUNT_COL = 20;
            R8_SIZE_COL = 21;
            QTYPE_COL = 22;
        }

        // Report type 40 lists the user name ahead of the location columns (after quota creator
        // and name in subtype 16); the else branch moves it toward the end of the header.
        if (grr.reportType == 40) {
            switch(grr.reportSubtype) {
                case 12:
                    // Two header columns, user name and computer; instance, database and
                    // tablespace are marked absent.
                    headerCols = 2;
                    USER_NAME_COL = -2;
                    COMPUTER_COL = -1;
                    INSTANCE_COL = -777;
                    DATABASE_COL = -777;
                    TABLESPACE_COL = -777;
                    // Header names are stored at MAX_HEADER_COLS plus the offset, so COMPUTER_COL
                    // -1 lands in slot 8, the last of nine; the copy further down takes the
                    // rightmost headerCols slots.
                    colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                    break;

                case 13:
                case 42:
                case 68:
                case 70:
                    // Group layouts show user name, group creator and group name, with no location
                    // columns.
                    headerCols = 3;
                    USER_NAME_COL = -3;
                    GROUP_CREATOR_COL = -2;
                    GROUP_NAME_COL = -1;
                    COMPUTER_COL = -777;
                    INSTANCE_COL = -777;
                    DATABASE_COL = -777;
                    TABLESPACE_COL = -777;
                    colNamesHeader[MAX_HEADER_COLS + GROUP_CREATOR_COL] = CREATOR;
                    colNamesHeader[MAX_HEADER_COLS + GROUP_NAME_COL] = GROUP;
                    break;

                case 15:
                    headerCols = 1;
                    USER_NAME_COL = -1;
                    COMPUTER_COL = -777;
                    INSTANCE_COL = -777;
                    DATABASE_COL = -777;
                    TABLESPACE_COL = -777;
                    break;

                // quota: the quota type column trails the scrollable columns
                case 16:
                    // Quota layouts use all nine header slots; grid columns 0 to 8 hold quota
                    // creator, quota name, user, computer, instance, database, tablespace, percent
                    // and threshold in that order.
                    headerCols = 9;
                    trailingCols = 1;
                    QUOTA_CREATOR_COL = -9;
                    QUOTA_NAME_COL = -8;
                    USER_NAME_COL = -7;
                    COMPUTER_COL = -6;
                    INSTANCE_COL = -5;
                    DATABASE_COL = -4;
                    TABLESPACE_COL = -3;
                    QPCT_COL = -2;
                    QTHRESH_COL = -1;

                    colNamesHeader[MAX_HEADER_COLS + QUOTA_CREATOR_COL] = QUOTA_CREATOR_LABEL;
                    colNamesHeader[MAX_HEADER_COLS + QUOTA_NAME_COL] = QUOTA_NAME_LABEL;
                    colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                    colNamesHeader[MAX_HEADER_COLS + INSTANCE_COL] = INSTANCE;
                    colNamesHeader[MAX_HEADER_COLS + DATABASE_COL] = DATABASE;
                    // For dbmsType 9 the tablespace slot is headed with the database title.
                    if (grr.dbmsType == 9)
                        colNamesHeader[MAX_HEADER_COLS + TABLESPACE_COL] = DATABASE;
                    else
                        colNamesHeader[MAX_HEADER_COLS + TABLESPACE_COL] = TABLESPACE;
                    colNamesHeader[MAX_HEADER_COLS + QTHRESH_COL] = QUOTA_THRESHOLD_LABEL;
                    colNamesHeader[MAX_HEADER_COLS + QPCT_COL] = PERCENT_LABEL;
                    break;

                case 41:
                case 67:
                    // With dbmsType 9 the database slot gives way to an RDBMS type column and the
                    // tablespace column is headed DATABASE_LABEL, which getCellData pairs with
                    // TABLESPACE_LABEL in row 0; headerCols keeps its default of 5.
                    if (grr.dbmsType == 9) {
                        USER_NAME_COL = -5;
                        COMPUTER_COL = -4;
                        INSTANCE_COL = -3;
                        RDBMS_TYPE_COL = -2;
                        DATABASE_COL = -777;
                        TABLESPACE_COL = -1;
                        colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                        colNamesHeader[MAX_HEADER_COLS + INSTANCE_COL] = INSTANCE;
                        colNamesHeader[MAX_HEADER_COLS + RDBMS_TYPE_COL] = RDBMS_TYPE;
                        colNamesHeader[MAX_HEADER_COLS + TABLESPACE_COL] = DATABASE_LABEL;
                    } else{
                        USER_NAME_COL = -5;
                        COMPUTER_COL = -4;
                        INSTANCE_COL = -3;
                        RDBMS_TYPE_COL = -777;
                        DATABASE_COL = -2;
                        TABLESPACE_COL = -1;
                        colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                        colNamesHeader[MAX_HEADER_COLS + INSTANCE_COL] = INSTANCE;
                        colNamesHeader[MAX_HEADER_COLS + DATABASE_COL] = DATABASE;
                        colNamesHeader[MAX_HEADER_COLS + TABLESPACE_COL] = TABLESPACE;
                    }
                    break;

                case 43:
                    // Database-level rows: four header columns and no tablespace column.
                    headerCols = 4;
                    USER_NAME_COL = -4;
                    COMPUTER_COL = -3;
                    INSTANCE_COL = -2;
                    DATABASE_COL = -1;
                    TABLESPACE_COL = -777;
                    colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                    colNamesHeader[MAX_HEADER_COLS + INSTANCE_COL] = INSTANCE;
                    colNamesHeader[MAX_HEADER_COLS + DATABASE_COL] = DATABASE;
                    break;

                case 44:
                    // dbmsType 9 adds an RDBMS type column as the fourth header column; other
                    // types stop at instance with three.
                    if (grr.dbmsType == 9) {
                        headerCols = 4;
                        USER_NAME_COL = -4;
                        COMPUTER_COL = -3;
                        INSTANCE_COL = -2;
                        RDBMS_TYPE_COL = -1;
                        DATABASE_COL = -777;
                        TABLESPACE_COL = -777;
                        colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                        colNamesHeader[MAX_HEADER_COLS + INSTANCE_COL] = INSTANCE;
                        colNamesHeader[MAX_HEADER_COLS + RDBMS_TYPE_COL] = RDBMS_TYPE;
                    } else {
                        headerCols = 3;
                        USER_NAME_COL = -3;
                        COMPUTER_COL = -2;
                        INSTANCE_COL = -1;
                        DATABASE_COL = -777;
                        TABLESPACE_COL = -777;
                        colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                        colNamesHeader[MAX_HEADER_COLS + INSTANCE_COL] = INSTANCE;
                    }
                    break;
            }
        } else {
            // user name column comes last in the header
            switch(grr.reportSubtype) {
                case 12:
                    headerCols = 2;
                    COMPUTER_COL = -2;
                    USER_NAME_COL = -1;
                    INSTANCE_COL = -777;
                    DATABASE_COL = -777;
                    TABLESPACE_COL = -777;
                    colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                    break;

                case 13:
                case 42:
                case 68:
                case 70:
                    headerCols = 3;
                    GROUP_CREATOR_COL = -3;
                    GROUP_NAME_COL = -2;
                    USER_NAME_COL = -1;
                    COMPUTER_COL = -777;
                    INSTANCE_COL = -777;
                    DATABASE_COL = -777;
                    TABLESPACE_COL = -777;
                    colNamesHeader[MAX_HEADER_COLS + GROUP_CREATOR_COL] = CREATOR;
                    colNamesHeader[MAX_HEADER_COLS + GROUP_NAME_COL] = GROUP;
                    break;

                case 15:
                    headerCols = 1;
                    USER_NAME_COL = -1;
                    COMPUTER_COL = -777;
                    INSTANCE_COL = -777;
                    DATABASE_COL = -777;
                    TABLESPACE_COL = -777;
                    break;

                // quota: the quota type column trails the scrollable columns
                case 16:
                    // Same nine quota columns as for report type 40, but the user name moves from
                    // slot 2 to slot 6, between tablespace and percent.
                    headerCols = 9;
                    trailingCols = 1;
                    QUOTA_CREATOR_COL = -9;
                    QUOTA_NAME_COL = -8;
                    COMPUTER_COL = -7;
                    INSTANCE_COL = -6;
                    DATABASE_COL = -5;
                    TABLESPACE_COL = -4;
                    USER_NAME_COL = -3;
                    QPCT_COL = -2;
                    QTHRESH_COL = -1;

                    colNamesHeader[MAX_HEADER_COLS + QUOTA_CREATOR_COL] = QUOTA_CREATOR_LABEL;
                    colNamesHeader[MAX_HEADER_COLS + QUOTA_NAME_COL] = QUOTA_NAME_LABEL;
                    colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                    colNamesHeader[MAX_HEADER_COLS + INSTANCE_COL] = INSTANCE;
                    colNamesHeader[MAX_HEADER_COLS + DATABASE_COL] = DATABASE;
                    if (grr.dbmsType == 9)
                        colNamesHeader[MAX_HEADER_COLS + TABLESPACE_COL] = DATABASE;
                    else
                        colNamesHeader[MAX_HEADER_COLS + TABLESPACE_COL] = TABLESPACE;
                    colNamesHeader[MAX_HEADER_COLS + QTHRESH_COL] = QUOTA_THRESHOLD_LABEL;
                    colNamesHeader[MAX_HEADER_COLS + QPCT_COL] = PERCENT_LABEL;
                    break;

                case 41:
                case 67:
                    if (grr.dbmsType == 9) {
                        COMPUTER_COL = -5;
                        INSTANCE_COL = -4;
                        RDBMS_TYPE_COL = -3;
                        DATABASE_COL = -777;
                        TABLESPACE_COL = -2;
                        USER_NAME_COL = -1;
                        colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                        colNamesHeader[MAX_HEADER_COLS + INSTANCE_COL] = INSTANCE;
                        colNamesHeader[MAX_HEADER_COLS + RDBMS_TYPE_COL] = RDBMS_TYPE;
                        colNamesHeader[MAX_HEADER_COLS + TABLESPACE_COL] = DATABASE_LABEL;
                    } else{
                        COMPUTER_COL = -5;
                        INSTANCE_COL = -4;
                        DATABASE_COL = -3;
                        TABLESPACE_COL = -2;
                        USER_NAME_COL = -1;
                        colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                        colNamesHeader[MAX_HEADER_COLS + INSTANCE_COL] = INSTANCE;
                        colNamesHeader[MAX_HEADER_COLS + DATABASE_COL] = DATABASE;
                        colNamesHeader[MAX_HEADER_COLS + TABLESPACE_COL] = TABLESPACE;
                    }
                    break;


                case 43:
                    headerCols = 4;
                    COMPUTER_COL = -4;
                    INSTANCE_COL = -3;
                    DATABASE_COL = -2;
                    USER_NAME_COL = -1;
                    TABLESPACE_COL = -777;
                    colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                    colNamesHeader[MAX_HEADER_COLS + INSTANCE_COL] = INSTANCE;
                    colNamesHeader[MAX_HEADER_COLS + DATABASE_COL] = DATABASE;
                    break;

                case 44:
                    if (grr.dbmsType == 9) {
                        headerCols = 4;
                        COMPUTER_COL = -4;
                        INSTANCE_COL = -3;
                        // Here the user name is not the last header column: the RDBMS type column
                        // follows it.
                        USER_NAME_COL = -2;
                        RDBMS_TYPE_COL = -1;
                        DATABASE_COL = -777;
                        TABLESPACE_COL = -777;
                        colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                        colNamesHeader[MAX_HEADER_COLS + INSTANCE_COL] = INSTANCE;
                        colNamesHeader[MAX_HEADER_COLS + RDBMS_TYPE_COL] = RDBMS_TYPE;
                    } else {
                        headerCols = 3;
                        COMPUTER_COL = -3;
                        INSTANCE_COL = -2;
                        USER_NAME_COL = -1;
                        DATABASE_COL = -777;
                        TABLESPACE_COL = -777;
                        colNamesHeader[MAX_HEADER_COLS + COMPUTER_COL] = COMPUTER;
                        colNamesHeader[MAX_HEADER_COLS + INSTANCE_COL] = INSTANCE;
                    }
                    break;
            }
        }

        // Written after both switches because every layout, including subtypes neither switch
        // lists, has a user name column at some offset.
        colNamesHeader[MAX_HEADER_COLS + USER_NAME_COL] = USER_NAME;

        // Example: the default layout has 23 data names and 5 header columns, giving 28; dbmsType
        // 3 drops the other count for 27; subtype 16 with 9 header columns and the trailing quota
        // type gives 33.
        if (grr.dbmsType == 3) {
            // one fewer column: no OTHER_COUNT_COL
            colNames = new String[colNamesScrollable.length + headerCols + trailingCols - 1];
        } else {
            colNames = new String[colNamesScrollable.length + headerCols + trailingCols];
        }

        // Copies the rightmost headerCols slots: with headerCols 5 that is slots 4 to 8 into
        // colNames 0 to 4, so offset -5 lands at grid column 0.
        System.arraycopy(colNamesHeader, MAX_HEADER_COLS - headerCols, colNames, 0,
            headerCols);

        // dbmsTypes 1, 2 and 9 name the data columns with object wording, dbmsType 3 with the
        // shorter object list lacking the other count, and all others with segment wording.
        if ((grr.dbmsType == 2) || (grr.dbmsType == 1) || (grr.dbmsType == 9)) {
            objectsDisplayed = true;
            System.arraycopy(colNamesScrollableX, 0, colNames, headerCols,
                             colNamesScrollableX.length);
            // colName2Scrollable is static and shared by every instance, so its row-0 texts for
            // the largest and second-largest columns are rewritten on each construction to match
            // this instance's wording.
            colName2Scrollable[5] = OBJECT_COUNT_LABEL;
            colName2Scrollable[6] = OBJECT_LABEL;
        } else if (grr.dbmsType == 3) {
            // colName2Scrollable is left alone here because getCellData reads colName2ScrollableU
            // for dbmsType 3.
            objectsDisplayed = true;
            System.arraycopy(colNamesScrollableU, 0, colNames, headerCols,
                colNamesScrollableU.length);
        } else {
            System.arraycopy(colNamesScrollable, 0, colNames, headerCols,
                colNamesScrollable.length);
            // The segment texts are written back because an earlier instance may have left object
            // wording in these shared slots.
            colName2Scrollable[5] = SEGMENT_COUNT_LABEL;
            colName2Scrollable[6] = SEGMENT_LABEL;
        }

        // Subtype 16 freezes quota creator, quota name and user for report type 40, where the user
        // name sits third, and only the first two columns otherwise.
        if (grr.reportSubtype == 16) {
            if (grr.reportType == 40)
                frozenColumns = 3;
            else
                frozenColumns = 2;
            // The quota type name takes the last grid column, for example headerCols 9 plus
            // QTYPE_COL 23 is index 32 of 33.
            colNames[headerCols + QTYPE_COL] = QTYPE;
        }

        // Codes not set below stay 0, which covers most header columns and the quota type column.
        rendererArray = new int[colNames.length];

        if (grr.reportSubtype == 16) {
            // Header offsets work here too: with headerCols 9, QPCT_COL -2 and QTHRESH_COL -1
            // address grid columns 7 and 8.
            rendererArray[headerCols + QPCT_COL] = 6;
            rendererArray[headerCols + QTHRESH_COL] = 8;
        }

        // 7 renders bytes, 5 renders counts
        rendererArray[headerCols + TOTAL_SIZE_COL]
            = rendererArray[headerCols + UNUSED_SIZE_COL]
            = 7;

        rendererArray[headerCols + TABLE_COUNT_COL]
            = rendererArray[headerCols + INDEX_COUNT_COL]
            = 5;
        // dbmsType 3 has no other count column, and its -777 offset would give a negative index.
        if (grr.dbmsType != 3) {
            rendererArray[headerCols + OTHER_COUNT_COL] = 5;
        }

        // Largest and second-largest hold byte sizes, so they get the same code as the total and
        // unused columns.
        rendererArray[headerCols + LARGE_COL] = 7;
        rendererArray[headerCols + LARGE2_COL] = 7;

        // first range column
        int rix = headerCols + 7;
        // rix starts at the first range column, headerCols + 7, or one earlier when the other
        // count is left out; for headerCols 5 that is 12, or 11 for dbmsType 3.
        if (grr.dbmsType == 3) {
            rix--; // OTHER_COUNT_COL left out
        }
        // Writes 16 codes, alternating count then byte size, so the last range size lands at
        // headerCols + 22 (headerCols + 21 for dbmsType 3).
        for (int pix = 0; pix < segmentRangeCols.length; pix++) {
            rendererArray[rix++] = 5;
            rendererArray[rix++] = 7;
        }

        // Passes the built names through the inherited getCustomizedColNames and keeps whatever it
        // returns as the column names.
        colNames = getCustomizedColNames(colNames);

        if( TraceLogger.enableTrace )
            TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                             "DbUserSpaceAdjuster");
    }

    /**
     * For a batch report, always a list of the entire report
     */
    @Override
    public void adjust(Object[] dataArray, boolean batch)
    {
        if( TraceLogger.enableTrace )
            TraceLogger.entry(DbUserSpaceAdjuster.class.getName(),
                              "adjust", "dataArray, batch");
        // adjustInit must run first: it builds the totals record from the raw block values and
        // sets bHasTotalRow, which adjustData reads to skip that record; in the other order the
        // totals would be scaled twice.
        adjustInit(dataArray, batch);
        adjustData();

        if( TraceLogger.enableTrace )
            TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                             "adjust");
    }

    /**
     * Takes the new records, puts a totals record in front when there are at least two, and adds
     * one MutableInteger and one MutableLong per row for getCellData.
     */
    @Override
    public void adjustInit(Object[] dataArray, boolean batch)
    {
        if( TraceLogger.enableTrace )
            TraceLogger.entry(DbUserSpaceAdjuster.class.getName(),
                "adjustInit", "dataArray, batch");

        this.batch = batch;

        // listing of the entire report, whether batch or not
        data = (RespDbUserSpace[]) dataArray;

        // rows counts the input records; addTotal, run only for two or more, adds one, so three
        // records give rows 4 and a data array of length 4.
        rows = data.length;

        // add a total row
        if (rows > 1)
            addTotal();

        // find the last mInts and mLongs
        int ix;
        // First call: holders start at index 0, one per row.
        if (mInt == null) {
            mInt = new MutableInteger[rows];
            mLong = new MutableLong[rows];
            ix = 0;
        } else {
            // append to the holders already allocated
            int appendCount = rows + mInt.length;

            // Later calls grow both arrays by the new row count and keep existing holders at their
            // indexes: 4 old plus 3 new gives 7, with the new ones at 4 to 6.
            MutableInteger[] oldInt = mInt;
            MutableLong[] oldLong = mLong;
            mInt = new MutableInteger[appendCount];
            mLong = new MutableLong[appendCount];
            System.arraycopy(oldInt, 0, mInt, 0, oldInt.length);
            System.arraycopy(oldLong, 0, mLong, 0, oldLong.length);
            ix = oldInt.length;
        }

        // Fills from ix while counting rows down to 0, so after this loop the rows field no longer
        // holds the row count; getNumberRows uses data.length instead.
        for (; rows > 0; ix++, rows--) {
            mInt[ix] = new MutableInteger();
            mLong[ix] = new MutableLong();
        }

        if( TraceLogger.enableTrace )
            TraceLogger.exit(DbUserSpaceAdjuster.class.getName(), "adjustInit");
    }

    /**
     * Converts each received record in place: block values to bytes at 512 per block, and the
     * quota threshold from kilobytes to bytes at 1024. Calling it twice on the same data
     * multiplies again.
     */
    @Override
    public void adjustData(){
        if( TraceLogger.enableTrace )
            TraceLogger.entry(DbUserSpaceAdjuster.class.getName(),
                "adjustData", "");

        RespDbUserSpace info;
        // the total row, if present, is already converted
        for (int i = (bHasTotalRow) ? 1 : 0; i < data.length; i++) {
            // Example: a totalSize of 3000 blocks becomes 1,536,000 bytes and a quotaThreshold of
            // 2000 becomes 2,048,000, the same scale getCellData's percent column divides by.
            info = data[i];

            // Convert units from blocks to bytes

            // total
            info.totalSize *= 512L;

            // unused
            info.unusedSize *= 512L;

            // largest
            info.largestSize *= 512L;

            // second largest
            info.secondLargestSize *= 512L;

            // kilobytes to bytes
            info.quotaThreshold *= 1024;

            // Every record needs a sizes array; the range counts are left as they are.
            for (int j = 0; j < info.sizes.length; j++)	{
                info.sizes[j] *= 512L;
            }
        }

        if( TraceLogger.enableTrace )
            TraceLogger.exit(DbUserSpaceAdjuster.class.getName(), "adjustData");
    }

    /**
       Append valid values to the column descriptors as needed
    */
    @Override
    protected void addValidValues(ColumnDescriptor[] colArray)
    {
        // Valid-value lists are attached by grid index, so each offset is turned into an index by
        // adding headerCols first.
        if( TraceLogger.enableTrace )
            TraceLogger.entry(DbUserSpaceAdjuster.class.getName(),
			      "addValidValues", "colArray");

        // RDBMS Type should have a validator
        if (RDBMS_TYPE_COL != -777) {
            // Example: dbmsType 9 with subtype 41 has RDBMS_TYPE_COL -2 and headerCols 5, giving
            // descriptor 3.
            int rTypeCol = RDBMS_TYPE_COL + headerCols;
            colArray[rTypeCol].cdValidValue = ColumnDescriptor.DBMS_TYPES;
        }

        // Quota Type should have a validator
        int qTypeCol = QTYPE_COL + headerCols;
        // QTYPE_COL is never set to -777, so the index is checked instead of the sentinel; when
        // colArray has one entry per grid column, the index lies past the end unless the trailing
        // quota type column was added for subtype 16.
        if (qTypeCol < colArray.length) {
            int[] qTypes = {4, 13, 14, 15, 16};
            colArray[qTypeCol].cdValidValue = qTypes;
        }

        if( TraceLogger.enableTrace )
            TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
			     "addValidValues");
        return;
    }

    @Override
    public Object getArray() {
        // Returns the current array itself, including the totals record at index 0 when one was
        // added.
        return data;
    }

    @Override
    public void replaceArray(Object dataArray) {
        // Swaps in another record array as it is: holders, bHasTotalRow and the byte conversion
        // are not redone, and getCellData indexes the existing holders with the new array's rows.
        data = (RespDbUserSpace[]) dataArray;
    }

    @Override
    public int getNumberRows() {
        // Counts records only, totals record included, not the two heading rows that getCellData
        // also serves.
        return data.length;
    }

    @Override
    public int getNumberColumns() {
        return colNames.length;
    }

    /**
     * Renderers for columns.
     */
    @Override
    public int[] getRenderers() {
        // Returns the array itself, one code per grid column as built in the constructor.
        return rendererArray;
    }

    /**
     * GUI should keep up to x rows frozen
     */
    @Override
    public int getNumberFrozenRows() {
        // Returns the constant 2, the heading rows 0 and 1 that getCellData serves.
        return FROZEN_ROWS;
    }

    @Override
    public boolean hasTotalsRow() {
        // True once addTotal has run for this instance.
        return bHasTotalRow;
    }



    /**
     * Number of spanned rows for column headings. Rows go from 0 to x.
     */
    @Override
    public int getNumberSpannedRows() {
        // Heading row 0 carries second-half labels and range titles; row 1 carries the count and
        // size captions under each range pair.
        return FROZEN_ROWS;
    }

    /**
     * This routine gathers info for the history charts based on the order
     * of the report
     * The list is put in the legend, and a list
     * of selected stat ID's is built
     */
    @Override
    public int[] initHistoryLegend() {
        if( TraceLogger.enableTrace )
            TraceLogger.entry(DbUserSpaceAdjuster.class.getName(),
                              "initHistoryLegend", "");
        // initLegend is called for grr before any addLegend call; each record then adds two legend
        // entries, so three records plus a totals record add eight.
        HistChartProcessor.initLegend(grr);

        RespDbUserSpace curr;
        // One stat ID per record, in record order, totals record included.
        int[] selectedStatIDs = new int[data.length];
        String legend1;
        for (int i = 0; i < data.length; i++) {
            curr = data[i];
            legend1 = getNames(curr);
            // For quota reports the stat ID depends on the record's quota type; every other report
            // gives each record the request's profile.
            if (grr.reportSubtype == 16) {
                switch (curr.quotaType) {
                    // Quota type 13 is labelled NETWORK_WIDE instead of creator.name, still using
                    // quotaID.
                    case 13:
                      legend1 = NETWORK_WIDE;
                      selectedStatIDs[i] = curr.quotaID;
                      break;

                    // Quota type 49 is the one case that uses quotaStatisticID rather than
                    // quotaID.
                    case 49:
                      selectedStatIDs[i] = curr.quotaStatisticID;
                      break;

                    default:
                      selectedStatIDs[i] = curr.quotaID;
                      break;
                }
            } else {
                selectedStatIDs[i] = grr.profile;
            }

            // Each record adds its label with its own ID; the next call adds its user name with
            // its user ID.
            HistChartProcessor.addLegend(grr, legend1, null, curr.ID);

            // include user ID for thumbnail
            HistChartProcessor.addLegend(grr, curr.userName, null, curr.userID);
        }
        int[] traceResult = selectedStatIDs;
        if( TraceLogger.enableTrace )
            TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                             "initHistoryLegend", traceResult);
        return traceResult;
    }

    /**
     * Stat ID's of all rows, for history thumbnails
     */
    @Override
    public int[] getSelectedIDs() {
        if( TraceLogger.enableTrace )
            TraceLogger.entry(DbUserSpaceAdjuster.class.getName(),
                              "getSelectedIDs", "");

        // must build the ID list here
        int[] IDarray = new int[data.length];
        RespDbUserSpace curr;
        // Record order matches getSelectedUsers, so index i of both arrays refers to the same
        // record.
        for (int i = 0; i < data.length; i++) {
            curr = data[i];
            IDarray[i] = curr.ID;
        }

        int[] traceResult = IDarray;
        if( TraceLogger.enableTrace ) TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),

                               "getSelectedIDs", traceResult);
        return traceResult;
    }

    /**
     * User ID's of all rows
     */
    @Override
    public int[] getSelectedUsers() {
        if( TraceLogger.enableTrace )
            TraceLogger.entry(DbUserSpaceAdjuster.class.getName(),
                              "getSelectedUsers", "");

        // must build the ID list here
        int[] IDarray = new int[data.length];
        RespDbUserSpace curr;
        for (int i = 0; i < data.length; i++) {
            curr = data[i];
            IDarray[i] = curr.userID;
        }
        int[] traceResult = IDarray;
        if( TraceLogger.enableTrace )
            TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                             "getSelectedUsers", traceResult);
        return traceResult;
    }

    /**
     * Builds a record's legend label from the fields its subtype displays; for example computer
     * hostA, instance inst1 and database sales give hostA:inst1.sales in subtype 43.
     */
    private String getNames(RespDbUserSpace node) {
        if( TraceLogger.enableTrace )
            TraceLogger.entry(DbUserSpaceAdjuster.class.getName(),
                              "getNames", "node");
        String result;
        switch(grr.reportSubtype) {
            case 12:
                result = node.computerName;
                break;

            case 13:
            case 42:
            case 68:
            case 70:
                // Group label: creator and group name joined with a dot.
                result = node.groupCreator +
                         "." + node.getGroupName();
                break;

            // Every record gets the same localized network label here.
            case 15:
                result = NETWORK;
                break;

            case 43:
                result = node.computerName + ":" + node.instanceName + "." +
                             node.databaseName;
                break;

            case 44:
                result = node.computerName + ":" + node.instanceName;
                break;

            case 41:
            case 67:
                // Records whose own dbmsType is 0 or 3 append the tablespace as a fourth part;
                // others stop at the database.
                if ((node.dbmsType == 0)
                        || (node.dbmsType == 3)) {
                    result = node.computerName + ":" + node.instanceName + "." +
                             node.databaseName + "." + node.tablespaceName;
                } else {
                    result = node.computerName + ":" + node.instanceName + "." +
                             node.databaseName;
                }
                break;

            case 16:
                result = node.quotaCreator + "." + node.quotaName;
                break;

            // Quota subtype 16 and any unlisted subtype use quotaCreator.quotaName.
            default:
                result = node.quotaCreator + "." + node.quotaName;
                break;
        }
        String traceResult = result;
        if( TraceLogger.enableTrace )
            TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                             "getNames", traceResult);
        return traceResult;
    }

    /**
     * Answers one grid cell: grid rows 0 and 1 are headings and row 2 onward are records, and the
     * column becomes an offset by subtracting headerCols. Numeric cells come back in the row's
     * reusable holder rather than a new object.
     */
    @Override
    public Object getCellData(int row, int col) {
        if( TraceLogger.enableTrace )
            TraceLogger.entry(DbUserSpaceAdjuster.class.getName(),
                              "getCellData", "row, col");

        // strip off the frozen columns
        col -= headerCols;

        // return label
        if (row == 0) {
        	// Heading row 0 gives the second half of two-part names, checking quota header columns
        	// first, then range pairs, then the data column texts.
        	String traceResult;
        	// if quota column is present
        	if (col == QUOTA_CREATOR_COL) {
                // Pairs with QUOTA_CREATOR_LABEL, the first half used as this column's name.
                traceResult = CREATOR_LABEL;
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                     "getCellData", traceResult);
                return traceResult;
            }

            if (col == QUOTA_NAME_COL) {
                traceResult = NAME_LABEL;
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                     "getCellData", traceResult);
                return traceResult;
            }

            if (col == QTHRESH_COL) {
                traceResult = THRESHOLD_LABEL;
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                     "getCellData", traceResult);
                return traceResult;
            }

            if (col == QPCT_COL) {
                traceResult = OF_QUOTA_LABEL;
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                     "getCellData", traceResult);
                return traceResult;
            }

            // Both columns of a range share one title: with R1_COUNT_COL 7, offsets 9 and 10 each
            // give (col - 7) / 2 = 1, the second range.
            if (col >= R1_COUNT_COL && col <= R8_SIZE_COL) {
                if (objectsDisplayed) {
                    traceResult = objectRangeCols[(col - R1_COUNT_COL) / 2];
                    if( TraceLogger.enableTrace )
                        TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                         "getCellData", traceResult);
                    return traceResult;
                }
                traceResult = segmentRangeCols[(col - R1_COUNT_COL) / 2];
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                     "getCellData", traceResult);
                return traceResult;
            }

            // Under a dbmsType 9 tablespace column headed with the database title, row 0 shows
            // TABLESPACE_LABEL.
            if ((grr.dbmsType == 9)
                && col == TABLESPACE_COL) {
                traceResult = TABLESPACE_LABEL;
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                     "getCellData", traceResult);
                return traceResult;
            } else if (grr.dbmsType == 3) {
                // Offsets 0 to 5 index the six-entry array; negative header offsets and the quota
                // type column fall outside and get an empty string.
                if (col >= 0 && col < colName2ScrollableU.length) {
                    traceResult = colName2ScrollableU[col];
                    if( TraceLogger.enableTrace )
                        TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                         "getCellData", traceResult);
                    return traceResult;
                } else {
                    traceResult = "";
                    if( TraceLogger.enableTrace )
                        TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                         "getCellData", traceResult);
                    return traceResult;
                }
            } else {
                // Same lookup over seven entries for layouts that have an other count column.
                if (col >= 0 && col < colName2Scrollable.length) {
                    traceResult = colName2Scrollable[col];
                    if( TraceLogger.enableTrace )
                        TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                         "getCellData", traceResult);
                    return traceResult;
                } else {
                    traceResult = "";
                    if( TraceLogger.enableTrace )
                        TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                         "getCellData", traceResult);
                    return traceResult;
                }
            }
        } else if (row == 1) {
            Object traceResult;
            // An even distance from R1_COUNT_COL is a count column and an odd one a size column:
            // with R1_COUNT_COL 7, offset 9 gives COUNT and 10 gives TOTAL_SIZE.
            if (col >= R1_COUNT_COL && col <= R8_SIZE_COL) {
                traceResult = ((col - R1_COUNT_COL) % 2) == 0 ? COUNT : TOTAL_SIZE;
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
						 "getCellData", traceResult);
                return traceResult;
            } else {
                traceResult = "";
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
						 "getCellData", traceResult);
                return traceResult;
            }
        } else {
            // Adjust row number to account for header rows
            row = row - 2;
        }

        // row has been lowered by the two heading rows, so grid row 2 reads data[0], which is the
        // totals record when one was added.
        Object traceResult;
        if (col == USER_NAME_COL) {
            traceResult = data[row].userName;
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == GROUP_CREATOR_COL) {
            traceResult = data[row].groupCreator;
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == GROUP_NAME_COL) {
            traceResult = data[row].getGroupName();
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == COMPUTER_COL) {
            traceResult = data[row].computerName;
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == INSTANCE_COL) {
            traceResult = data[row].instanceName;
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == RDBMS_TYPE_COL) {
            // nothing to show for the total row
            if (bHasTotalRow && row == 0) {
                // addTotal gives the totals record no dbmsType of its own to show.
                traceResult = null;
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                     "getCellData", traceResult);
                return traceResult;
            }
            traceResult = DbUtil.getDbmsType(data[row].dbmsType);
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == DATABASE_COL) {
            traceResult = data[row].databaseName;
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == TABLESPACE_COL){
            // In a dbmsType 9 request, records whose own dbmsType is 3 show database and
            // tablespace joined with a dot, for example sales.users.
            if ((grr.dbmsType == 9)
                    && data[row].dbmsType == 3) {
                traceResult = data[row].databaseName + "." + data[row].tablespaceName;
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                     "getCellData", traceResult);
                return traceResult;
            }

            traceResult = data[row].tablespaceName;
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == QUOTA_CREATOR_COL) {
            traceResult = data[row].quotaCreator;
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == QUOTA_NAME_COL) {
            traceResult = data[row].quotaName;
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == QTHRESH_COL) {
            // The threshold is already in bytes here, as adjustData scaled it by 1024.
            mLong[row].value = data[row].quotaThreshold;
            traceResult = mLong[row];
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == QPCT_COL) {
            // Percent of quota used, rounded down: 1,536,000 bytes against a threshold of
            // 2,048,000 gives 75; a threshold of 0 or less yields -1 instead of dividing.
            if (data[row].quotaThreshold > 0) {
                mLong[row].value
                      = (data[row].totalSize * 100L) / data[row].quotaThreshold;
            } else {
                mLong[row].value = -1L;
            }
            traceResult = mLong[row];
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == QTYPE_COL){
            // Quota type 49 is named after the record's own dbmsType: DBTS for 9, TABLESPACE for 3
            // or 0, DATABASE otherwise; type 45 gives INSTANCE and any other type NETWORK_WIDE.
            if (data[row].quotaType == 49) {
                if (data[row].dbmsType == 9) {
                    traceResult = DBTS;
                    if( TraceLogger.enableTrace )
                        TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                         "getCellData", traceResult);
                    return traceResult;
                } else if (data[row].dbmsType == 3
                           || data[row].dbmsType == 0) {
                     traceResult = TABLESPACE;
                     if( TraceLogger.enableTrace )
                         TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                          "getCellData", traceResult);
                     return traceResult;
                 } else {
                     traceResult = DATABASE;
                     if( TraceLogger.enableTrace )
                         TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                          "getCellData", traceResult);
                     return traceResult;
                 }
            } else if( data[row].quotaType == 45) {
                traceResult = INSTANCE;
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                     "getCellData", traceResult);
                return traceResult;
            } else {
                traceResult = NETWORK_WIDE;
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                     "getCellData", traceResult);
                return traceResult;
            }
        }

        // Byte values go through the row's mLong holder and counts through its mInt holder.
        if (col == TOTAL_SIZE_COL) {
            mLong[row].value = data[row].totalSize;
            traceResult = mLong[row];
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == UNUSED_SIZE_COL) {
            mLong[row].value = data[row].unusedSize;
            traceResult = mLong[row];
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == TABLE_COUNT_COL) {
            mInt[row].value = data[row].tableCount;
            traceResult = mInt[row];
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == INDEX_COUNT_COL) {
            mInt[row].value = data[row].indexCount;
            traceResult = mInt[row];
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        // For dbmsType 3 OTHER_COUNT_COL is -777, so this branch is skipped and offset 4 reaches
        // the largest-size branch.
        if (col == OTHER_COUNT_COL){
            mInt[row].value = data[row].otherCount;
            traceResult = mInt[row];
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                    "getCellData", traceResult);
            return traceResult;
        }

        if (col == LARGE_COL) {
            // nothing to show for the total row
            if (bHasTotalRow && row == 0) {
                traceResult = null;
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                     "getCellData", traceResult);
                return traceResult;
            }
            // Largest sizes belong to single records; addTotal does not sum them, which is why the
            // totals record gets null above.
            mLong[row].value = data[row].largestSize;
            traceResult = mLong[row];
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        if (col == LARGE2_COL) {
            // nothing to show for the total row
            if (bHasTotalRow && row == 0) {
                traceResult = null;
                if( TraceLogger.enableTrace )
                    TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                     "getCellData", traceResult);
                return traceResult;
            }
            mLong[row].value = data[row].secondLargestSize;
            traceResult = mLong[row];
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                                 "getCellData", traceResult);
            return traceResult;
        }

        // each range has a count and a size column
        int range = (col - R1_COUNT_COL) / 2;
        // Range cells: offset 12 gives range (12 - 7) / 2 = 2 and remainder 1, so sizes[2]; offset
        // 11 gives counts[2]. For dbmsType 3 R1_COUNT_COL is 6 and the same arithmetic applies.
        if (((col - R1_COUNT_COL) % 2) == 0) {
            mInt[row].value = data[row].counts[range];
            traceResult = mInt[row];
            if( TraceLogger.enableTrace )
                TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                    "getCellData", traceResult);
            return traceResult;
        }
        // Range sizes were converted to bytes by adjustData, or by addTotal for the totals record.
        mLong[row].value = data[row].sizes[range];
        traceResult = mLong[row];
        if( TraceLogger.enableTrace )
            TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                             "getCellData", traceResult);
        return traceResult;
    }

    /**
     * Builds a totals record from the raw records, still in blocks, and puts it at index 0 in
     * front of them; it runs from adjustInit before any unit conversion, which is why it scales
     * its own sizes.
     */
    private void addTotal() {
        if( TraceLogger.enableTrace )
            TraceLogger.entry(DbUserSpaceAdjuster.class.getName(),
                              "addTotal", "");
        bHasTotalRow = true;
        int ix;

        // One extra slot: three records give an array of four, with the records moving to indexes
        // 1 to 3.
        RespDbUserSpace[] plusArray = new RespDbUserSpace[rows + 1];

        // expand the viewed array
        // put the local cumulative values in the new entry array 0
        plusArray[0] = new RespDbUserSpace();
        // Eight slots for eight ranges; each record's counts and sizes arrays are read at indexes
        // 0 to 7, so they need at least eight entries.
        plusArray[0].counts = new int[8];
        plusArray[0].sizes = new long[8];
        // Chooses which name field carries the totals text: the quota creator for quota reports,
        // computer and group creator for report type 41 unless subtype 15, and the user name
        // otherwise.
        if (grr.reportSubtype == 16) {
            plusArray[0].quotaCreator
                = MessageLog.getMessageNoID("STG4136L"); // Totals
        } else if (grr.reportType == 41
                && grr.reportSubtype != 15) {
            plusArray[0].computerName
                = MessageLog.getMessageNoID("STG4136L"); // Totals
            plusArray[0].groupCreator
                = MessageLog.getMessageNoID("STG4136L"); // Totals
        } else {
            plusArray[0].userName
                = MessageLog.getMessageNoID("STG4136L"); // Totals
        }

        // total the array then move it down
        for (ix = 0; ix < rows; ix++) {
            // Only positive values are added, so zero or negative entries in a record leave the
            // sums unchanged.
            if (data[ix].accumCount > 0) {
                plusArray[0].accumCount += data[ix].accumCount;
            }

            if (data[ix].indexCount > 0) {
                plusArray[0].indexCount += data[ix].indexCount;
            }

            if (data[ix].otherCount > 0) {
                plusArray[0].otherCount += data[ix].otherCount;
            }

            if (data[ix].tableCount > 0) {
                plusArray[0].tableCount += data[ix].tableCount;
            }

            if (data[ix].totalSize > 0) {
                plusArray[0].totalSize += data[ix].totalSize;
            }

            if (data[ix].unusedSize > 0) {
                plusArray[0].unusedSize += data[ix].unusedSize;
            }

            for (int j = 0; j < 8; j++) {
                if (data[ix].counts[j] > 0) {
                    plusArray[0].counts[j] += data[ix].counts[j];
                }

                // the row data is converted to bytes later, the total here
                if (data[ix].sizes[j] > 0) {
                    // Sizes are scaled while summing: range sizes of 100 and 300 blocks add up to
                    // 204,800 bytes.
                    plusArray[0].sizes[j]
                    += (data[ix].sizes[j]
                        * 512L);
                }
            }

            // The record itself moves down one slot unchanged, still in blocks for adjustData to
            // convert.
            plusArray[ix + 1] = data[ix];
        }

        // adjustData skips the total row, so convert it here
        plusArray[0].totalSize *= 512L;
        // totalSize and unusedSize were summed in blocks, so both are scaled once here: 10 and 30
        // blocks give 40 blocks, 20,480 bytes.
        plusArray[0].unusedSize *= 512L;

        // switch the complete array
        data = plusArray;
        // frozenRows and rows now count the totals record too; rows feeds the holder allocation
        // back in adjustInit.
        frozenRows++;
        rows++;
        if( TraceLogger.enableTrace )
            TraceLogger.exit(DbUserSpaceAdjuster.class.getName(),
                             "addTotal");
    }
}
