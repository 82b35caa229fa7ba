/*
 * Shapes per-table statistics rows (sizes, row counts, extents, times) into a report grid. The
 * constructor reads the request's dbmsType and reportSubtype and picks the identity, common and
 * tail column sets. It builds a two-line header (colNames on top, colName2 below), assigns every
 * column-index field and renderer code, and chooses a comparator and first column. adjust, or
 * adjustInit alone, then takes the RespTable array, puts a totals row in front when there are two
 * or more rows, allocates per-row holders, and (in adjust) sorts the rows after the totals row.
 * getCellData and the other getters read that prepared state, so the constructor and adjustInit
 * must run before them; the static header arrays are shared by every instance.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.RespTable;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.HistChartProcessor;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * The report data adjuster for the Monitor Tables report
 */
public class MonTablesAdjuster extends CustomReportDataAdjuster
{
	/**
	 * Localized labels fetched once from the message catalog by key; CREATOR through TABLE are
	 * single-line identity headers.
	 */
	static final String CREATOR = MessageLog.getMessageNoID("STG0021L");
	static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
	static final String DATABASE = MessageLog.getMessageNoID("DBG0020L");
	static final String TABLESPACE = MessageLog.getMessageNoID("DBG0050L");
	static final String TABLE = MessageLog.getMessageNoID("DBG0161L");
	/**
	 * BLANK, a single space, fills the lower header line under columns whose label uses only the
	 * top line.
	 */
	static final String BLANK = " ";
	static final String OVERFLOW = MessageLog.getMessageNoID("DBG2045L");
	/**
	 * YES and NO are the cell text for the user-stats column; CLUSTER through PARTITION are the
	 * labels getCellData returns for tableType codes 0 to 4.
	 */
	public static final String YES = MessageLog.getMessageNoID("GUI0121T");
	public static final String NO = MessageLog.getMessageNoID("GUI0122T");
	public static final String CLUSTER = MessageLog.getMessageNoID("DBG0187L");
	public static final String TABLEX = MessageLog.getMessageNoID("DBG0188L");
	public static final String PARTITIONED = MessageLog.getMessageNoID("DBG0189L");
	public static final String SUBPARTED = MessageLog.getMessageNoID("DBG0190L");
	public static final String PARTITION = MessageLog.getMessageNoID("DBG0191L");

	/**
	 * Each pair of these receives the two halves of one catalog message, split by the static
	 * initializer; the first half goes on the top header line and the second on the bottom line,
	 * e.g. ANALYZE_M1 over TIME_M1.
	 */
	static String ANALYZE_M1;
	static String TIME_M1;
	static String AVERAGE_M1;
	static String FREELIST_SPACE_M1;
	static String AVERAGE_M2;
	static String FREE_SPACE_M1;
	static String AVERAGE_ROW_M1;
	static String LENGTH_M1;
	static String CHAINED_M1;
	static String ROW_COUNT_M1;
	static String CLUSTER_M1;
	static String PERCENT_M1;
	static String DATABASE_M1;
	static String TABLESPACE_M1;
	static String DELETED_M1;
	static String ROWS_M1;
	static String DISCOVERED_M1;
	static String TIME_M2;
	static String EMPTY_M1;
	static String PAGES_M1;
	static String EMPTY_M2;
	static String USED_SPACE_M1;
	static String EXPECTED_M1;
	static String ROW_SIZE_M1;
	static String FILL_M1;
	static String FACTOR_M1;
	static String FORWARDED_M1;
	static String ROW_COUNT_M2;
	static String FREELIST_M1;
	static String BLOCKS_M1;
	static String GROUP_M1;
	static String CREATOR_M1;
	static String GROUP_M2;
	static String NAME_M1;
	static String INDEX_M1;
	static String SIZE_M1;
	static String INITIAL_M1;
	static String EXTENT_M1;
	static String INITIAL_M2;
	static String TRANSACTIONS_M1;
	static String MAXIMUM_M1;
	static String EXTENTS_M1;
	static String MAXIMUM_M2;
	static String ROWS_PER_PAGE_M1;
	static String MAXIMUM_M3;
	static String TRANSACTIONS_M2;
	static String MINIMUM_M1;
	static String EXTENTS_M2;
	static String NEXT_M1;
	static String EXTENT_M2;
	static String NUMBER_M1;
	static String ANALYZED_M1;
	static String NUMBER_M2;
	static String EXTENTS_M3;
	static String NUMBER_M3;
	static String INDEXES_M1;
	static String NUMBER_M4;
	static String PARTITIONS_M1;
	static String NUMBER_M5;
	static String SEGMENTS_M1;
	static String PAGE_M1;
	static String GAP_M1;
	static String PERCENT_M2;
	static String FREE_M1;
	static String PERCENT_M3;
	static String INCREASE_M1;
	static String PERCENT_M4;
	static String USED_M1;
	static String RDBMS_M1;
	static String INSTANCE_M1;
	static String RDBMS_M2;
	static String TYPE_M1;
	static String REMOVED_M1;
	static String TIME_M3;
	static String ROW_M1;
	static String COUNT_M1;
	static String TABLE_M1;
	static String TYPE_M2;
	static String TOTAL_M1;
	static String SIZE_M2;
	static String USED_PAGE_M1;
	static String PERCENT_M5;
	static String USED_SPACE_M2;
	static String PERCENT_M6;
	static String USER_M1;
	static String STATS_M1;
	/**
	 * Header arrays come in top/bottom pairs of equal length whose slots align: slot i of a ...1
	 * array is the upper line and slot i of the matching ...2 array the lower line of the same
	 * column. tbNames1/2 serve dbmsType 0 and 3, tbNames1b/2b type 9 and tbNames1a/2a every other
	 * type.
	 */
	public static final String[] tbNames1 = new String[7];
	public static final String[] tbNames2 = new String[7];
	public static final String[] tbNames1a = new String[6];
	public static final String[] tbNames2a = new String[6];
	public static final String[] tbNames1b = new String[7];
	public static final String[] tbNames2b = new String[7];
	/**
	 * Used only by the group layout (reportSubtype 46), where they are the whole identity part of
	 * the header.
	 */
	public static final String[] grpNames1 = new String[2];
	public static final String[] grpNames2 = new String[2];
	/**
	 * Common size and count headers: all eight for dbmsType 0, only the first four (comNames1a/2a)
	 * for other types.
	 */
	public static final String[] comNames1 = new String[8];
	public static final String[] comNames2 = new String[8];
	public static final String[] comNames1a = new String[4];
	public static final String[] comNames2a = new String[4];
	/**
	 * Tail headers after the common columns, one pair per dbmsType: tbRest1/2 for 0, ...SS for 1,
	 * ...syb for 2, ...UDB for 3 and ...all for any other; the chosen length becomes lengthRest.
	 */
	public static final String[] tbRest1 = new String[19];
	public static final String[] tbRest2 = new String[19];
	public static final String[] tbRest1all = new String[4];
	public static final String[] tbRest2all = new String[4];
	public static final String[] tbRest1UDB = new String[7];
	public static final String[] tbRest2UDB = new String[7];
	public static final String[] tbRest1SS = new String[3];
	public static final String[] tbRest2SS = new String[3];
	public static final String[] tbRest1syb = new String[11];
	public static final String[] tbRest2syb = new String[11];
	/**
	 * topArray/bottomArray point at the identity header pair the constructor chose; colNames and
	 * colName2 are the full top and bottom header lines, identity + common + tail, and colNames'
	 * length is the column count.
	 */
	public String[] topArray;
	public String[] bottomArray;
	public String[] colNames;
	public String[] colName2;

	/**
	 * Column positions fixed by the constructor. -1 marks a column the current dbmsType lacks and
	 * -777 one the current layout (group or table) lacks; getCellData compares these against a
	 * non-negative column number, so a negative value never matches.
	 */
	public final int GROUP_CREATOR_COL;
	public final int GROUP_NAME_COL;
	public final int CREATOR_COL;
	public final int TABLE_COL;
	public final int COMPUTER_COL;
	public final int INSTANCE_COL;
	public final int INSTANCE_TYPE_COL;
	public final int DATABASE_COL;

	public final int TABLESPACE_COL;
	public final int TABLE_TYPE_COL;
	public final int TOTAL_SIZE_COL;
	public final int UNUSED_SPACE_COL;
	public final int INDEX_SIZE_COL;
	public final int FREELIST_BLOCKS_COL;
	public final int NUMBER_PARTITIONS_COL;
	public final int NUMBER_INDEXES_COL;
	public final int NUMBER_SEGMENTS_COL;
	public final int NUMBER_EXTENTS_COL;
	public final int PERCENT_FREE_COL;
	public final int PERCENT_USED_COL;
	public final int INITIAL_TRANSACTIONS_COL;
	public final int MAXIMUM_TRANSACTIONS_COL;
	public final int INITIAL_EXTENT_COL;
	public final int NEXT_EXTENT_COL;
	public final int MINIMUM_EXTENTS_COL;
	public final int MAXIMUM_EXTENTS_COL;
	public final int PERCENT_INCREASE_COL;
	public final int ANALYZE_TIME_COL;
	public final int NUMBER_ANALYZED_COL;
	public final int USER_STATS_COL;
	public final int AVER_ROW_LENGTH_COL;
	public final int ROW_COUNT_COL;
	public final int CHAINED_ROW_COUNT_COL;
	public final int AVER_FREE_SPACE_COL;
	public final int AVER_FREELIST_SPACE_COL;
	public final int DISCOVERED_TIME_COL;
	public final int REMOVED_TIME_COL;
	public final int USED_PAGE_PCT_COL;
	public final int USED_SPACE_PCT_COL;
	public final int CLUSTER_PCT_COL;


	/**
	 * FROZEN_ROWS is the base count of fixed rows; FROZEN_COLUMNS is written to the inherited
	 * frozenColumns, so the first two columns are the frozen ones.
	 */
	public static final int FROZEN_ROWS = 1;
	public static final int FROZEN_COLUMNS = 2;

	/**
	 * grr is the request whose dbmsType and reportSubtype drive the layout; tableArray holds the
	 * rows after adjustInit, with the totals row at index 0 when one was added.
	 */
	public GuiReportReq grr;
	public RespTable[] tableArray;
	public RespTable tableNode;

	/**
	 * Comparator picked by the constructor from reportSubtype; adjust applies it to the rows.
	 */
	private Comparator sorter;
	/**
	 * Renderer code per column, indexed like colNames; slots never assigned stay 0.
	 */
	private int[] rendererArray;
	/**
	 * Per-row reusable holders, one of each kind per row, allocated by adjustInit. getCellData
	 * overwrites and returns the row's holder, so a value read for one column is replaced by the
	 * next read of the same kind in that row.
	 */
	private Date[] mDate;
	private MutableInteger[] mInt;
	private MutableLong[] mLong;
	private MutableShort[] mShort;
	/**
	 * lengthRest is the tail column count; currentColumn is a cursor the constructor advances
	 * while assigning the index fields.
	 */
	private int lengthRest;
	private int currentColumn;
	/**
	 * Holds the flag last passed to adjustInit.
	 */
	private boolean batch;
	/**
	 * Starts at FROZEN_ROWS; addTotal adds one for the totals row.
	 */
	public int frozenRows;
	/**
	 * rowCount is the data row count, raised by one once addTotal adds the totals row so the
	 * holder arrays cover it; bHasTotalRow is set only by addTotal.
	 */
	private int rowCount;
	private boolean bHasTotalRow;

	static {
		// Util.breakIntoTwo fills the same two-slot pieces array on every call, so each pair must
		// be copied into its fields before the next message is split.
		String[] pieces = new String[2];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7097L"), pieces);
		ANALYZE_M1 = pieces[0];
		TIME_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7098L"), pieces);
		AVERAGE_M1 = pieces[0];
		FREELIST_SPACE_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7099L"), pieces);
		AVERAGE_M2 = pieces[0];
		FREE_SPACE_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7100L"), pieces);
		AVERAGE_ROW_M1 = pieces[0];
		LENGTH_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7101L"), pieces);
		CHAINED_M1 = pieces[0];
		ROW_COUNT_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7102L"), pieces);
		CLUSTER_M1 = pieces[0];
		PERCENT_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7103L"), pieces);
		DATABASE_M1 = pieces[0];
		TABLESPACE_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7104L"), pieces);
		DELETED_M1 = pieces[0];
		ROWS_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7105L"), pieces);
		DISCOVERED_M1 = pieces[0];
		TIME_M2 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7106L"), pieces);
		EMPTY_M1 = pieces[0];
		PAGES_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7107L"), pieces);
		EMPTY_M2 = pieces[0];
		USED_SPACE_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7108L"), pieces);
		EXPECTED_M1 = pieces[0];
		ROW_SIZE_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7109L"), pieces);
		FILL_M1 = pieces[0];
		FACTOR_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7110L"), pieces);
		FORWARDED_M1 = pieces[0];
		ROW_COUNT_M2 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7111L"), pieces);
		FREELIST_M1 = pieces[0];
		BLOCKS_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7112L"), pieces);
		GROUP_M1 = pieces[0];
		CREATOR_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7113L"), pieces);
		GROUP_M2 = pieces[0];
		NAME_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7114L"), pieces);
		INDEX_M1 = pieces[0];
		SIZE_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7115L"), pieces);
		INITIAL_M1 = pieces[0];
		EXTENT_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7116L"), pieces);
		INITIAL_M2 = pieces[0];
		TRANSACTIONS_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7117L"), pieces);
		MAXIMUM_M1 = pieces[0];
		EXTENTS_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7118L"), pieces);
		MAXIMUM_M2 = pieces[0];
		ROWS_PER_PAGE_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7119L"), pieces);
		MAXIMUM_M3 = pieces[0];
		TRANSACTIONS_M2 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7120L"), pieces);
		MINIMUM_M1 = pieces[0];
		EXTENTS_M2 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7121L"), pieces);
		NEXT_M1 = pieces[0];
		EXTENT_M2 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7122L"), pieces);
		NUMBER_M1 = pieces[0];
		ANALYZED_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7123L"), pieces);
		NUMBER_M2 = pieces[0];
		EXTENTS_M3 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7124L"), pieces);
		NUMBER_M3 = pieces[0];
		INDEXES_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7125L"), pieces);
		NUMBER_M4 = pieces[0];
		PARTITIONS_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7126L"), pieces);
		NUMBER_M5 = pieces[0];
		SEGMENTS_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7127L"), pieces);
		PAGE_M1 = pieces[0];
		GAP_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7128L"), pieces);
		PERCENT_M2 = pieces[0];
		FREE_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7129L"), pieces);
		PERCENT_M3 = pieces[0];
		INCREASE_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7130L"), pieces);
		PERCENT_M4 = pieces[0];
		USED_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7131L"), pieces);
		RDBMS_M1 = pieces[0];
		INSTANCE_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7132L"), pieces);
		RDBMS_M2 = pieces[0];
		TYPE_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7133L"), pieces);
		REMOVED_M1 = pieces[0];
		TIME_M3 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7134L"), pieces);
		ROW_M1 = pieces[0];
		COUNT_M1 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7135L"), pieces);
		TABLE_M1 = pieces[0];
		TYPE_M2 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7136L"), pieces);
		TOTAL_M1 = pieces[0];
		SIZE_M2 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7137L"), pieces);
		USED_PAGE_M1 = pieces[0];
		PERCENT_M5 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7138L"), pieces);
		USED_SPACE_M2 = pieces[0];
		PERCENT_M6 = pieces[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7139L"), pieces);
		USER_M1 = pieces[0];
		STATS_M1 = pieces[1];

		// Seven-column identity header for dbmsType 0 and 3; only the instance and table-type
		// columns use both lines, the rest have a blank lower line.
		tbNames1[0] = CREATOR;
		tbNames1[1] = TABLE;
		tbNames1[2] = COMPUTER;
		tbNames1[3] = RDBMS_M1;
		tbNames1[4] = DATABASE;
		tbNames1[5] = TABLESPACE;
		tbNames1[6] = TABLE_M1;
		tbNames2[0] = BLANK;
		tbNames2[1] = BLANK;
		tbNames2[2] = BLANK;
		tbNames2[3] = INSTANCE_M1;
		tbNames2[4] = BLANK;
		tbNames2[5] = BLANK;
		tbNames2[6] = TYPE_M2;
		// Six-column identity header for the remaining types; slot 4 is rewritten by every
		// constructor call, to the database/tablespace pair for type 9 and to DATABASE over BLANK
		// otherwise.
		tbNames1a[0] = CREATOR;
		tbNames1a[1] = TABLE;
		tbNames1a[2] = COMPUTER;
		tbNames1a[3] = RDBMS_M1;
		tbNames1a[4] = DATABASE_M1;
		tbNames1a[5] = TABLE_M1;
		tbNames2a[0] = BLANK;
		tbNames2a[1] = BLANK;
		tbNames2a[2] = BLANK;
		tbNames2a[3] = INSTANCE_M1;
		tbNames2a[4] = TABLESPACE_M1;
		tbNames2a[5] = TYPE_M2;
		// Seven-column identity header for dbmsType 9, with the instance type column at slot 4.
		tbNames1b[0] = CREATOR;
		tbNames1b[1] = TABLE;
		tbNames1b[2] = COMPUTER;
		tbNames1b[3] = RDBMS_M1;
		tbNames1b[4] = RDBMS_M2;
		tbNames1b[5] = DATABASE_M1;
		tbNames1b[6] = TABLE_M1;
		tbNames2b[0] = BLANK;
		tbNames2b[1] = BLANK;
		tbNames2b[2] = BLANK;
		tbNames2b[3] = INSTANCE_M1;
		tbNames2b[4] = TYPE_M1;
		tbNames2b[5] = TABLESPACE_M1;
		tbNames2b[6] = TYPE_M2;
		// Group layout header: two columns, with GROUP_M1 and GROUP_M2 on top and CREATOR_M1 and
		// NAME_M1 below.
		grpNames1[0] = GROUP_M1;
		grpNames1[1] = GROUP_M2;
		grpNames2[0] = CREATOR_M1;
		grpNames2[1] = NAME_M1;
		// Common headers; their order must match the constructor's index assignments: total size,
		// unused space, index size and index count, then for dbmsType 0 also freelist blocks,
		// partitions, segments and extents.
		comNames1[0] = TOTAL_M1;
		comNames1[1] = EMPTY_M2;
		comNames1[2] = INDEX_M1;     // INDEXES
		comNames1[3] = NUMBER_M3;    // INDEXES
		comNames1[4] = FREELIST_M1;
		comNames1[5] = NUMBER_M4;
		comNames1[6] = NUMBER_M5;
		comNames1[7] = NUMBER_M2;
		comNames2[0] = SIZE_M2;
		comNames2[1] = USED_SPACE_M1;
		comNames2[2] = SIZE_M1;     // INDEXES
		comNames2[3] = INDEXES_M1;  // INDEXES
		comNames2[4] = BLOCKS_M1;
		comNames2[5] = PARTITIONS_M1;
		comNames2[6] = SEGMENTS_M1;
		comNames2[7] = EXTENTS_M3;
		comNames1a[0] = TOTAL_M1;
		comNames1a[1] = EMPTY_M2;
		comNames1a[2] = INDEX_M1;     // INDEXES
		comNames1a[3] = NUMBER_M3;    // INDEXES
		comNames2a[0] = SIZE_M2;
		comNames2a[1] = USED_SPACE_M1;
		comNames2a[2] = SIZE_M1;     // INDEXES
		comNames2a[3] = INDEXES_M1;  // INDEXES
		// Nineteen tail headers for dbmsType 0, in the same order the constructor assigns
		// PERCENT_FREE_COL through REMOVED_TIME_COL (positions 15 to 33).
		tbRest1[0] = PERCENT_M2;
		tbRest1[1] = PERCENT_M4;
		tbRest1[2] = INITIAL_M2;
		tbRest1[3] = MAXIMUM_M3;
		tbRest1[4] = INITIAL_M1;
		tbRest1[5] = NEXT_M1;
		tbRest1[6] = MINIMUM_M1;
		tbRest1[7] = MAXIMUM_M1;
		tbRest1[8] = PERCENT_M3;
		tbRest1[9] = ANALYZE_M1;
		tbRest1[10] = NUMBER_M1;
		tbRest1[11] = USER_M1;
		tbRest1[12] = AVERAGE_ROW_M1;
		tbRest1[13] = ROW_M1;
		tbRest1[14] = CHAINED_M1;
		tbRest1[15] = AVERAGE_M2;
		tbRest1[16] = AVERAGE_M1;
		tbRest1[17] = DISCOVERED_M1;
		tbRest1[18] = REMOVED_M1;
		tbRest2[0] = FREE_M1;
		tbRest2[1] = USED_M1;
		tbRest2[2] = TRANSACTIONS_M1;
		tbRest2[3] = TRANSACTIONS_M2;
		tbRest2[4] = EXTENT_M1;
		tbRest2[5] = EXTENT_M2;
		tbRest2[6] = EXTENTS_M2;
		tbRest2[7] = EXTENTS_M1;
		tbRest2[8] = INCREASE_M1;
		tbRest2[9] = TIME_M1;
		tbRest2[10] = ANALYZED_M1;
		tbRest2[11] = STATS_M1;
		tbRest2[12] = LENGTH_M1;
		tbRest2[13] = COUNT_M1;
		tbRest2[14] = ROW_COUNT_M1;
		tbRest2[15] = FREE_SPACE_M1;
		tbRest2[16] = FREELIST_SPACE_M1;
		tbRest2[17] = TIME_M2;
		tbRest2[18] = TIME_M3;
		// Four-column tail for types without a dedicated set: row count, chained row count,
		// discovered time and removed time.
		tbRest1all[0] = ROW_M1;
		tbRest1all[1] = CHAINED_M1;
		tbRest1all[2] = DISCOVERED_M1;
		tbRest1all[3] = REMOVED_M1;
		tbRest2all[0] = COUNT_M1;
		tbRest2all[1] = ROW_COUNT_M1;
		tbRest2all[2] = TIME_M2;
		tbRest2all[3] = TIME_M3;
		// Tail for dbmsType 3: row count, chained count (its top line is replaced by OVERFLOW in
		// the constructor), three percentage columns and the two times.
		tbRest1UDB[0] = ROW_M1;
		tbRest1UDB[1] = CHAINED_M1;
		tbRest1UDB[2] = USED_SPACE_M2;
		tbRest1UDB[3] = USED_PAGE_M1;
		tbRest1UDB[4] = CLUSTER_M1;
		tbRest1UDB[5] = DISCOVERED_M1;
		tbRest1UDB[6] = REMOVED_M1;
		tbRest2UDB[0] = COUNT_M1;
		tbRest2UDB[1] = ROW_COUNT_M1;
		tbRest2UDB[2] = PERCENT_M6;
		tbRest2UDB[3] = PERCENT_M5;
		tbRest2UDB[4] = PERCENT_M1;
		tbRest2UDB[5] = TIME_M2;
		tbRest2UDB[6] = TIME_M3;
		// Three-column tail for dbmsType 1, which has no chained-row column.
		tbRest1SS[0] = ROW_M1;
		tbRest1SS[1] = DISCOVERED_M1;
		tbRest1SS[2] = REMOVED_M1;
		tbRest2SS[0] = COUNT_M1;
		tbRest2SS[1] = TIME_M2;
		tbRest2SS[2] = TIME_M3;
		// Eleven-column tail for dbmsType 2, filling grid positions 10 to 20.
		tbRest1syb[0] = MAXIMUM_M2;
		tbRest1syb[1] = EXPECTED_M1;
		tbRest1syb[2] = FILL_M1;
		tbRest1syb[3] = PAGE_M1;
		tbRest1syb[4] = AVERAGE_ROW_M1;
		tbRest1syb[5] = ROW_M1;
		tbRest1syb[6] = FORWARDED_M1;
		tbRest1syb[7] = DELETED_M1;
		tbRest1syb[8] = EMPTY_M1;
		tbRest1syb[9] = DISCOVERED_M1;
		tbRest1syb[10] = REMOVED_M1;
		tbRest2syb[0] = ROWS_PER_PAGE_M1;
		tbRest2syb[1] = ROW_SIZE_M1;
		tbRest2syb[2] = FACTOR_M1;
		tbRest2syb[3] = GAP_M1;
		tbRest2syb[4] = LENGTH_M1;
		tbRest2syb[5] = COUNT_M1;
		tbRest2syb[6] = ROW_COUNT_M2;
		tbRest2syb[7] = ROWS_M1;
		tbRest2syb[8] = PAGES_M1;
		tbRest2syb[9] = TIME_M2;
		tbRest2syb[10] = TIME_M3;
	}


	/**
	 * Builds the layout in a fixed order: header arrays first, then column indexes by advancing
	 * currentColumn from the identity width, then renderers and sorter. The index assignments must
	 * follow the order in which the header arrays were copied, or headers and cell data fall out
	 * of step.
	 */
	public MonTablesAdjuster(GuiReportReq grr)
	{
		super(grr);
		if(TraceLogger.enableTrace)
			TraceLogger.entry(MonTablesAdjuster.class.getName(),
							  "MonTablesAdjuster", "grr");

		this.grr = grr;

		// Defaults are column 0 as the first column and two frozen columns; subtypes with a keyed
		// sorter move firstColumn further down.
		firstColumn = 0;
		frozenRows = FROZEN_ROWS;
		frozenColumns = FROZEN_COLUMNS;

		// These writes go to static arrays, so they affect every instance, and the most recent
		// constructor call decides the slot-4 header.
		if (grr.dbmsType == 9)
		{
			tbNames1a[4] = DATABASE_M1;
			tbNames2a[4] = TABLESPACE_M1;
		}
		else
		{
			tbNames1a[4] = DATABASE;
			tbNames2a[4] = BLANK;
		}

		// Group layout: two group columns and no tail, so lengthRest is 0 and the table identity
		// columns get -777.
		if (grr.reportSubtype == 46)
		{
			sorter = new GroupSorter();
			GROUP_CREATOR_COL = 0;
			GROUP_NAME_COL = 1;
			CREATOR_COL = -777;
			TABLE_COL = -777;
			COMPUTER_COL = -777;
			INSTANCE_COL = -777;
			INSTANCE_TYPE_COL = -777;
			DATABASE_COL = -777;
			TABLESPACE_COL = -777;
			TABLE_TYPE_COL = -777;
			topArray = grpNames1;
			bottomArray = grpNames2;
			lengthRest = 0;
		}
		else
		{
			GROUP_CREATOR_COL = -777;
			GROUP_NAME_COL = -777;
			CREATOR_COL = 0;
			TABLE_COL = 1;
			COMPUTER_COL = 2;
			INSTANCE_COL = 3;

			// Identity layout depends on dbmsType: 0 and 3 have database and tablespace columns, 9
			// has an instance type column in place of database, and any other type has neither,
			// which moves tablespace to 4.
			if (grr.dbmsType == 0 || grr.dbmsType == 3)
			{
				INSTANCE_TYPE_COL = -1;
				DATABASE_COL = 4;
				TABLESPACE_COL = 5;
				TABLE_TYPE_COL = 6;
				topArray = tbNames1;
				bottomArray = tbNames2;
			}
			else if (grr.dbmsType == 9)
			{
				INSTANCE_TYPE_COL = 4;
				DATABASE_COL = -1;
				TABLESPACE_COL = 5;
				TABLE_TYPE_COL = 6;
				topArray = tbNames1b;
				bottomArray = tbNames2b;
			}
			else
			{
				INSTANCE_TYPE_COL = -1;
				DATABASE_COL = -1;
				TABLESPACE_COL = 4;
				TABLE_TYPE_COL = 5;
				topArray = tbNames1a;
				bottomArray = tbNames2a;
			}

			// Tail width by dbmsType, e.g. 19 for type 0, so a type-0 table layout has 7 + 8 + 19
			// = 34 columns.
			if (grr.dbmsType == 0)
			{
				lengthRest = tbRest1.length;
			}
			else if (grr.dbmsType == 1)
			{
				lengthRest = tbRest1SS.length;
			}
			else if (grr.dbmsType == 2)
			{
				lengthRest = tbRest1syb.length;
			}
			else if (grr.dbmsType == 3)
			{
				lengthRest = tbRest1UDB.length;
			}
			else
			{
				lengthRest = tbRest1all.length;
			}
		}

		// currentColumn now points just past the identity columns (7 for tbNames1, 2 for the group
		// layout), which is where the common columns start.
		currentColumn = topArray.length;

		// Width is identity + common + tail, e.g. dbmsType 1 gives 6 + 4 + 3 = 13, and the group
		// layout for type 0 gives 2 + 8 + 0 = 10.
		if(grr.dbmsType == 0)
		{
			colNames = new String[comNames1.length + currentColumn + lengthRest];
			colName2 = new String[comNames2.length + currentColumn + lengthRest];
		}
		else
		{
			colNames = new String[comNames1a.length + currentColumn + lengthRest];
			colName2 = new String[comNames2a.length + currentColumn + lengthRest];
		}

		System.arraycopy(topArray, 0, colNames, 0, topArray.length);
		System.arraycopy(bottomArray, 0, colName2, 0, bottomArray.length);


		if(grr.dbmsType == 0)
		{
			System.arraycopy(comNames1, 0, colNames, currentColumn, comNames1.length);
			System.arraycopy(comNames2, 0, colName2, currentColumn, comNames2.length);
		}
		else
		{
			System.arraycopy(comNames1a, 0, colNames, currentColumn, comNames1a.length);
			System.arraycopy(comNames2a, 0, colName2, currentColumn, comNames2a.length);
		}


		// Tail headers are copied only outside the group layout, right after the common columns,
		// so for dbmsType 3 they fill positions 11 to 17.
		if(grr.reportSubtype != 46)
		{
			if(grr.dbmsType == 0)
			{
				int rest = currentColumn + comNames1.length;
				System.arraycopy(tbRest1, 0, colNames, rest, tbRest1.length);
				System.arraycopy(tbRest2, 0, colName2, rest, tbRest2.length);
			}
			else if (grr.dbmsType == 1)
			{
				int rest = currentColumn + comNames1a.length;
				System.arraycopy(tbRest1SS, 0, colNames, rest, tbRest1SS.length);
				System.arraycopy(tbRest2SS, 0, colName2, rest, tbRest2SS.length);
			}
			else if (grr.dbmsType == 2)
			{
				int rest = currentColumn + comNames1a.length;
				System.arraycopy(tbRest1syb, 0, colNames, rest, tbRest1syb.length);
				System.arraycopy(tbRest2syb, 0, colName2, rest, tbRest2syb.length);
			}
			else if (grr.dbmsType == 3)
			{
				int rest = currentColumn + comNames1a.length;
				System.arraycopy(tbRest1UDB, 0, colNames, rest, tbRest1UDB.length);
				System.arraycopy(tbRest2UDB, 0, colName2, rest, tbRest2UDB.length);
			}
			else
			{
				int rest = currentColumn + comNames1a.length;
				System.arraycopy(tbRest1all, 0, colNames, rest, tbRest1all.length);
				System.arraycopy(tbRest2all, 0, colName2, rest, tbRest2all.length);
			}
		}

		// The first four common columns exist in every layout; after a 7-wide identity they land
		// at 7, 8, 9 and 10.
		TOTAL_SIZE_COL = currentColumn++;
		UNUSED_SPACE_COL = currentColumn++;
		INDEX_SIZE_COL = currentColumn++;
		NUMBER_INDEXES_COL = currentColumn++;

		// Only dbmsType 0 has the four extra common columns and the long tail; for type 0 this
		// moves currentColumn from 11 to 28, ending with AVER_ROW_LENGTH_COL at 27.
		if (grr.dbmsType == 0)
		{
			FREELIST_BLOCKS_COL = currentColumn++;
			NUMBER_PARTITIONS_COL = currentColumn++;
			NUMBER_SEGMENTS_COL = currentColumn++;
			NUMBER_EXTENTS_COL = currentColumn++;
			PERCENT_FREE_COL = currentColumn++;
			PERCENT_USED_COL = currentColumn++;
			INITIAL_TRANSACTIONS_COL = currentColumn++;
			MAXIMUM_TRANSACTIONS_COL = currentColumn++;
			INITIAL_EXTENT_COL = currentColumn++;
			NEXT_EXTENT_COL = currentColumn++;
			MINIMUM_EXTENTS_COL = currentColumn++;
			MAXIMUM_EXTENTS_COL = currentColumn++;
			PERCENT_INCREASE_COL = currentColumn++;
			ANALYZE_TIME_COL = currentColumn++;
			NUMBER_ANALYZED_COL = currentColumn++;
			USER_STATS_COL = currentColumn++;
			AVER_ROW_LENGTH_COL = currentColumn++;
		}
		else if (grr.dbmsType == 2)
		{
			// dbmsType 2 gets five of the extent and row-length columns, at positions 10 to 14 in
			// this order.
			INITIAL_EXTENT_COL = currentColumn++;
			MAXIMUM_EXTENTS_COL = currentColumn++;
			NEXT_EXTENT_COL = currentColumn++;
			MINIMUM_EXTENTS_COL = currentColumn++;
			AVER_ROW_LENGTH_COL = currentColumn++;
			FREELIST_BLOCKS_COL = -1;
			NUMBER_PARTITIONS_COL = -1;
			NUMBER_SEGMENTS_COL = -1;
			NUMBER_EXTENTS_COL = -1;
			PERCENT_FREE_COL = -1;
			PERCENT_USED_COL = -1;
			INITIAL_TRANSACTIONS_COL = -1;
			MAXIMUM_TRANSACTIONS_COL = -1;
			PERCENT_INCREASE_COL = -1;
			ANALYZE_TIME_COL = -1;
			NUMBER_ANALYZED_COL = -1;
			USER_STATS_COL = -1;
		}
		else
		{
			// Every other type has none of these columns.
			FREELIST_BLOCKS_COL = -1;
			NUMBER_PARTITIONS_COL = -1;
			NUMBER_SEGMENTS_COL = -1;
			NUMBER_EXTENTS_COL = -1;
			PERCENT_FREE_COL = -1;
			PERCENT_USED_COL = -1;
			INITIAL_TRANSACTIONS_COL = -1;
			MAXIMUM_TRANSACTIONS_COL = -1;
			INITIAL_EXTENT_COL = -1;
			NEXT_EXTENT_COL = -1;
			MINIMUM_EXTENTS_COL = -1;
			MAXIMUM_EXTENTS_COL = -1;
			PERCENT_INCREASE_COL = -1;
			ANALYZE_TIME_COL = -1;
			NUMBER_ANALYZED_COL = -1;
			USER_STATS_COL = -1;
			AVER_ROW_LENGTH_COL = -1;
		}
		// Row count follows in every layout, e.g. at position 28 for dbmsType 0 and 10 for
		// dbmsType 1.
		ROW_COUNT_COL = currentColumn++;
		if (grr.dbmsType == 1)
		{
			CHAINED_ROW_COUNT_COL = -1;
		}
		else
		{
			CHAINED_ROW_COUNT_COL = currentColumn++;
			// The group layout is excluded because its colNames ends before this position (6
			// columns for type 3 against index 7), so the write would fall out of range.
			if(grr.dbmsType == 3 && grr.reportSubtype != 46)
				colNames[CHAINED_ROW_COUNT_COL] = OVERFLOW;
		}

		// Three percentage columns only for dbmsType 3, at positions 13, 14 and 15.
		if (grr.dbmsType == 3)
		{
			USED_PAGE_PCT_COL = currentColumn++;
			USED_SPACE_PCT_COL = currentColumn++;
			CLUSTER_PCT_COL = currentColumn++;
		}
		else
		{
			USED_PAGE_PCT_COL = -1;
			USED_SPACE_PCT_COL = -1;
			CLUSTER_PCT_COL = -1;
		}

		// Average free space and freelist space columns exist only for dbmsType 0 and 2.
		if (grr.dbmsType == 0 || grr.dbmsType == 2)
		{
			AVER_FREE_SPACE_COL = currentColumn++;
			AVER_FREELIST_SPACE_COL = currentColumn++;
		}
		else
		{
			AVER_FREE_SPACE_COL = -1;
			AVER_FREELIST_SPACE_COL = -1;
		}

		// Discovered and removed times always end the layout, so in each table layout
		// REMOVED_TIME_COL is colNames.length - 1, e.g. 33 of 34 for type 0 and 12 of 13 for type
		// 1.
		DISCOVERED_TIME_COL = currentColumn++;
		REMOVED_TIME_COL = currentColumn++;

		// collect the renderer types
		rendererArray = new int[colNames.length];
		// Size columns get code 7 and count columns code 5 when present; these assignments also
		// run for the group layout, where each of these indexes lies inside the narrower array.
		rendererArray[TOTAL_SIZE_COL] = 7;
		rendererArray[UNUSED_SPACE_COL] = 7;
		rendererArray[INDEX_SIZE_COL] = 7;
		if (FREELIST_BLOCKS_COL != -1)
			rendererArray[FREELIST_BLOCKS_COL] = 5;
		if (NUMBER_PARTITIONS_COL != -1)
			rendererArray[NUMBER_PARTITIONS_COL] = 5;
		if (NUMBER_INDEXES_COL != -1)
			rendererArray[NUMBER_INDEXES_COL] = 5;
		if (NUMBER_SEGMENTS_COL != -1)
			rendererArray[NUMBER_SEGMENTS_COL] = 5;
		if (NUMBER_EXTENTS_COL != -1)
			rendererArray[NUMBER_EXTENTS_COL] = 5;

		// The remaining renderers and the sorter are set only for table layouts; in the group
		// layout these indexes lie past the end of rendererArray and GroupSorter is already
		// chosen.
		if(grr.reportSubtype != 46)
		{
			if (INITIAL_EXTENT_COL != -1)
			{
				// Extent sizes use code 7 for dbmsType 0 and 5 otherwise; the two average-space
				// columns below follow the same split.
				if (grr.dbmsType == 0)
					rendererArray[INITIAL_EXTENT_COL] = 7;
				else
					rendererArray[INITIAL_EXTENT_COL] = 5;
			}
			if (NEXT_EXTENT_COL != -1)
			{
				if (grr.dbmsType == 0)
					rendererArray[NEXT_EXTENT_COL] = 7;
				else
					rendererArray[NEXT_EXTENT_COL] = 5;
			}

			if (AVER_FREE_SPACE_COL != -1)
			{
				if (grr.dbmsType == 0)
					rendererArray[AVER_FREE_SPACE_COL] = 7;
				else
					rendererArray[AVER_FREE_SPACE_COL] = 5;
			}

			if (AVER_FREELIST_SPACE_COL != -1)
			{
				if (grr.dbmsType == 0)
					rendererArray[AVER_FREELIST_SPACE_COL] = 7;
				else
					rendererArray[AVER_FREELIST_SPACE_COL] = 5;
			}

			if (INITIAL_TRANSACTIONS_COL != -1)
				rendererArray[INITIAL_TRANSACTIONS_COL] = 5;
			if (MAXIMUM_TRANSACTIONS_COL != -1)
				rendererArray[MAXIMUM_TRANSACTIONS_COL] = 5;
			if (MINIMUM_EXTENTS_COL != -1)
				rendererArray[MINIMUM_EXTENTS_COL] = 5;
			if (MAXIMUM_EXTENTS_COL != -1)
				rendererArray[MAXIMUM_EXTENTS_COL] = 5;
			if (PERCENT_INCREASE_COL != -1)
				rendererArray[PERCENT_INCREASE_COL] = 5;
			if (NUMBER_ANALYZED_COL != -1)
				rendererArray[NUMBER_ANALYZED_COL] = 5;
			if (AVER_ROW_LENGTH_COL != -1)
				rendererArray[AVER_ROW_LENGTH_COL] = 5;

			if (ROW_COUNT_COL != -1)
				rendererArray[ROW_COUNT_COL] = 5;
			if (CHAINED_ROW_COUNT_COL != -1)
				rendererArray[CHAINED_ROW_COUNT_COL] = 5;
			if (PERCENT_FREE_COL != -1)
				rendererArray[PERCENT_FREE_COL] = 6;
			if (PERCENT_USED_COL != -1)
				rendererArray[PERCENT_USED_COL] = 6;

			if (ANALYZE_TIME_COL != -1)
				rendererArray[ANALYZE_TIME_COL] = 1;
			if (DISCOVERED_TIME_COL != -1)
				rendererArray[DISCOVERED_TIME_COL] = 1;
			if (REMOVED_TIME_COL != -1)
				rendererArray[REMOVED_TIME_COL] = 1;

			// Set only when present, which happens only for dbmsType 3.
			if (USED_PAGE_PCT_COL > -1)
				rendererArray[USED_PAGE_PCT_COL] = 6;
			if (USED_SPACE_PCT_COL > -1)
				rendererArray[USED_SPACE_PCT_COL] = 6;
			if (CLUSTER_PCT_COL > -1)
				rendererArray[CLUSTER_PCT_COL] = 6;

			// Each report subtype picks its comparator, and those that sort by a number or time
			// also move firstColumn to that column; any subtype not listed sorts by removed time.
			if(grr.reportSubtype == 45)
				sorter = new TableSorter();
			else if(grr.reportSubtype == 65)
				sorter = new DbmsSorter();
			else if(grr.reportSubtype == 55)
			{
				sorter = new IndexSorter();
				firstColumn = NUMBER_INDEXES_COL;
			}
			else if(grr.reportSubtype == 48)
			{
				sorter = new SizeSorter();
				firstColumn = TOTAL_SIZE_COL;
			}
			else if(grr.reportSubtype == 56)
			{
				sorter = new RowSorter();
				firstColumn = ROW_COUNT_COL;
			}
			else if(grr.reportSubtype == 57)
			{
				sorter = new ChainedRowSorter();
				firstColumn = CHAINED_ROW_COUNT_COL;
			}
			else if(grr.reportSubtype == 37)
			{
				sorter = new DiscoveredTimeSorter();
				firstColumn = DISCOVERED_TIME_COL;
			}
			else
			{
				sorter = new RemovedTimeSorter();
				firstColumn = REMOVED_TIME_COL;
			}
		}

		// The top header line goes through the inherited customization step last, after every
		// index field already refers to its positions.
		colNames = getCustomizedColNames(colNames);

		if(TraceLogger.enableTrace)
			TraceLogger.exit(MonTablesAdjuster.class.getName(),
							 "MonTablesAdjuster");
	}


	/**
	 * Prepares rows through adjustInit, then sorts with the chosen comparator. The sort starts at
	 * index 1 when a totals row exists, so that row stays at the top. Arrays.sort with a
	 * comparator is stable, so equal rows keep their incoming order.
	 */
	public void adjust(Object[] dataArray, boolean batch)
	{
		if(TraceLogger.enableTrace)
			TraceLogger.entry(MonTablesAdjuster.class.getName(),
							  "adjust", "dataArray, batch");

		// initialize all rows and columns
		adjustInit(dataArray, batch);

		// sort the rows with the report's sorter, keeping the total row first
		Arrays.sort(tableArray, (bHasTotalRow ? 1 : 0), tableArray.length, sorter);

		if(TraceLogger.enableTrace)
			TraceLogger.exit(MonTablesAdjuster.class.getName(),
							 "adjust");
	}


	/**
	 * Must run before any getter that reads tableArray or the holders. dataArray must be a
	 * RespTable array at runtime or the cast throws ClassCastException; the array itself is kept,
	 * not copied, unless addTotal replaces it.
	 */
	public void adjustInit(Object[] dataArray, boolean batch)
	{
		if(TraceLogger.enableTrace)
			TraceLogger.entry(MonTablesAdjuster.class.getName(),
							  "adjustInit", "dataArray, batch");

		// set to true if it is part of batch report
		this.batch = batch;

		// use the data array as the table rows
		tableArray = (RespTable[])dataArray;

		// get number of rows
		rowCount = tableArray.length;

		// A totals row is added only for two or more rows; with 0 or 1 row tableArray is kept and
		// bHasTotalRow keeps its current value.
		if(rowCount > 1)
			addTotal();

		// initialize row objects
		mDate = new Date[rowCount];
		// Holders are sized after addTotal, so 3 data rows give 4 slots and slot 0 serves the
		// totals row.
		mInt = new MutableInteger[rowCount];
		mLong = new MutableLong[rowCount];
		mShort = new MutableShort[rowCount];
		for(int ix = 0; ix < rowCount; ix++)
		{
			mDate[ix] = new Date();
			mInt[ix] = new MutableInteger();
			mLong[ix] = new MutableLong();
			mShort[ix] = new MutableShort();
		}

		if(TraceLogger.enableTrace)
			TraceLogger.exit(MonTablesAdjuster.class.getName(),
							 "adjustInit");
	}


	/**
	 * Performs no data changes, only trace entry and exit.
	 */
	public void adjustData()
	{
		if(TraceLogger.enableTrace)
			TraceLogger.entry(MonTablesAdjuster.class.getName(),
							  "adjustData", "");

		if(TraceLogger.enableTrace)
			TraceLogger.exit(MonTablesAdjuster.class.getName(),
							 "adjustData");
	}


	/**
	 * Attaches allowed-value lists only to columns present in this layout. The user-stats index is
	 * also checked against colArray.length because the group layout assigns it past the last
	 * column, e.g. 21 when dbmsType 0 gives 10 columns.
	 */
	protected void addValidValues(ColumnDescriptor[] colArray)
	{
		if(TraceLogger.enableTrace)
			TraceLogger.entry(MonTablesAdjuster.class.getName(),
							  "addValidValues", "colArray");

		if(INSTANCE_TYPE_COL > -1)
			colArray[INSTANCE_TYPE_COL].cdValidValue = ColumnDescriptor.DBMS_TYPES;

		if(TABLE_TYPE_COL > -1)
		{
			int[] tTypes = {17, 18, 19, 20, 21};
			colArray[TABLE_TYPE_COL].cdValidValue = tTypes;
		}

		if(USER_STATS_COL > -1 && USER_STATS_COL < colArray.length)
		{
			int[] ynTypes = {0, 1};
			colArray[USER_STATS_COL].cdValidValue = ynTypes;
		}

		if(TraceLogger.enableTrace)
			TraceLogger.exit(MonTablesAdjuster.class.getName(),
							 "addValidValues");
	}


	/**
	 * Returns the row array itself, totals row included, in its current order.
	 */
	public Object getArray()
	{
		return tableArray;
	}


	/**
	 * Counts the totals row when one was added, e.g. 4 for three data rows.
	 */
	public int getNumberRows()
	{
		return tableArray.length;
	}


	/**
	 * Taken from the top header line, which was sized to identity + common + tail columns.
	 */
	public int getNumberColumns()
	{
		return colNames.length;
	}


	public int[] getRenderers()
	{
		return rendererArray;
	}


	public int getNumberFrozenRows()
	{
		return FROZEN_ROWS;
	}

	/**
	 * 0 unless the subtype chose a keyed column, e.g. TOTAL_SIZE_COL for subtype 48.
	 */
	public int getFirstColumn()
	{
		return firstColumn;
	}


	/**
	 * True once addTotal has run on this instance.
	 */
	public boolean hasTotalsRow()
	{
		return bHasTotalRow;
	}


	/**
	 * Starts a history-chart legend for the request and adds one item per row, totals row
	 * included, labelled by getName and keyed by the row's ID; it always returns null.
	 */
	public int[] initHistoryLegend()
	{
		if(TraceLogger.enableTrace)
			TraceLogger.entry(MonTablesAdjuster.class.getName(),
							  "initHistoryLegend", "");

		// create the legend
		HistChartProcessor.initLegend(grr);

		// add a legend item for each row
		for(int i = 0; i < tableArray.length; i++)
		{
			RespTable dataRow = tableArray[i];
			String name = getName(dataRow);
			HistChartProcessor.addLegend(grr, name, null, dataRow.ID);
		}

		int[] traceResult = null;
		if(TraceLogger.enableTrace)
			TraceLogger.exit(MonTablesAdjuster.class.getName(),
							 "initHistoryLegend", traceResult);
		return traceResult;
	}


	/**
	 * Collects IDs in current row order, one per row with the totals row first when present, e.g.
	 * 4 IDs for three data rows.
	 */
	public int[] getSelectedIDs()
	{
		if(TraceLogger.enableTrace)
			TraceLogger.entry(MonTablesAdjuster.class.getName(),
							  "getSelectedIDs", "");

		// create array of selected IDs
		int[] IDarray = new int[tableArray.length];
		for(int i = 0; i < tableArray.length; i++)
		{
			RespTable dataRow = tableArray[i];
			IDarray[i] = dataRow.ID;
		}

		int[] traceResult = IDarray;
		if(TraceLogger.enableTrace)
			TraceLogger.exit(MonTablesAdjuster.class.getName(),
							 "getSelectedIDs", traceResult);
		return traceResult;
	}


	/**
	 * In the group layout the label is creator.groupName; otherwise it is
	 * computer:instance.database - creator.table, e.g. hostA:inst1.db1 - owner.orders.
	 * StringBuffer.append writes "null" for a null string field.
	 */
	private String getName(RespTable dataRow)
	{
		if(TraceLogger.enableTrace)
			TraceLogger.entry(MonTablesAdjuster.class.getName(),
							  "getName", "dataRow");

		String name;
		if(grr.reportSubtype == 46)
			name = new StringBuffer().append(dataRow.groupCreator).
				append(".").append(dataRow.getGroupName()).toString();
		else
			name = new StringBuffer().append(dataRow.computer).append(":").
				append(dataRow.instance).append(".").
				append(dataRow.database).append(" - ").append(dataRow.creator).
				append(".").append(dataRow.table).toString();

		String traceResult = name;
		if(TraceLogger.enableTrace)
			TraceLogger.exit(MonTablesAdjuster.class.getName(),
							 "getName", traceResult);
		return traceResult;
	}


	/**
	 * Row 0 of the grid is the second header line, so row is decremented first and grid row 1 maps
	 * to tableArray[0]. Columns are matched against the index fields in turn; absent columns hold
	 * negative markers and never match.
	 */
	public Object getCellData(int row, int col)
	{
		if(TraceLogger.enableTrace)
			TraceLogger.entry(MonTablesAdjuster.class.getName(),
							  "getCellData", "row, col");

		Object data;
		if(--row == -1)
			data = colName2[col];
		else if (col == GROUP_CREATOR_COL)
			data = tableArray[row].groupCreator;
		else if (col == GROUP_NAME_COL)
			data = tableArray[row].getGroupName();
		else if (col == COMPUTER_COL)
			data = tableArray[row].computer;
		else if (col == INSTANCE_COL)
			data = tableArray[row].instance;
		else if (col == INSTANCE_TYPE_COL)
			data = DbUtil.getDbmsType(tableArray[row].dbmsType);
		else if (col == DATABASE_COL)
			data = tableArray[row].database;
		else if (col == TABLESPACE_COL)
			data = tableArray[row].tablespace;
		else if (col == CREATOR_COL)
			data = tableArray[row].creator;
		else if (col == TABLE_COL)
			data = tableArray[row].table;
		else if (col == TABLE_TYPE_COL)
		{
			// tableType codes 0 to 4 map to the five labels; any other value, such as the totals
			// row's -1, yields an empty string.
			if(tableArray[row].tableType == 0)
				data = CLUSTER;
			else if(tableArray[row].tableType == 1)
				data = TABLEX;
			else if(tableArray[row].tableType == 2)
				data = PARTITIONED;
			else if(tableArray[row].tableType == 3)
				data = SUBPARTED;
			else if (tableArray[row].tableType == 4)
				data = PARTITION;
			else
				data = "";
		}
		else if (col == TOTAL_SIZE_COL)
		{
			// Numeric cells come back through the row's reusable holder, whose value is
			// overwritten here; every call for that row and kind returns the same object.
			mLong[row].value = tableArray[row].totalSize;
			data = mLong[row];
		}
		else if (col == UNUSED_SPACE_COL)
		{
			mLong[row].value = tableArray[row].unusedSpace;
			data = mLong[row];
		}
		else if (col == INDEX_SIZE_COL)
		{
			mLong[row].value = tableArray[row].indexSize;
			data = mLong[row];
		}
		else if (col == FREELIST_BLOCKS_COL)
		{
			mInt[row].value = tableArray[row].freelistBlocks;
			data = mInt[row];
		}
		else if (col == NUMBER_PARTITIONS_COL)
		{
			mInt[row].value = tableArray[row].partitions;
			data = mInt[row];
		}
		else if (col == NUMBER_INDEXES_COL)
		{
			mInt[row].value = tableArray[row].indexes;
			data = mInt[row];
		}
		else if (col == NUMBER_SEGMENTS_COL)
		{
			mInt[row].value = tableArray[row].segments;
			data = mInt[row];
		}
		else if (col == NUMBER_EXTENTS_COL)
		{
			mInt[row].value = tableArray[row].extents;
			data = mInt[row];
		}
		else if (col == PERCENT_FREE_COL)
		{
			mShort[row].value = tableArray[row].pctFree;
			data = mShort[row];
		}
		else if (col == PERCENT_USED_COL)
		{
			mShort[row].value = tableArray[row].pctUsed;
			data = mShort[row];
		}
		else if (col == INITIAL_TRANSACTIONS_COL)
		{
			mInt[row].value = tableArray[row].iniTransactions;
			data = mInt[row];
		}
		else if (col == MAXIMUM_TRANSACTIONS_COL)
		{
			mInt[row].value = tableArray[row].maxTransactions;
			data = mInt[row];
		}
		else if (col == INITIAL_EXTENT_COL)
		{
			mLong[row].value = tableArray[row].initialExtent;
			data = mLong[row];
		}
		else if (col == NEXT_EXTENT_COL)
		{
			mLong[row].value = tableArray[row].nextExtent;
			data = mLong[row];
		}
		else if (col == MINIMUM_EXTENTS_COL)
		{
			mInt[row].value = tableArray[row].minExtents;
			data = mInt[row];
		}
		else if (col == MAXIMUM_EXTENTS_COL)
		{
			mInt[row].value = tableArray[row].maxExtents;
			data = mInt[row];
		}
		else if (col == PERCENT_INCREASE_COL)
		{
			mInt[row].value = tableArray[row].pctIncrease;
			data = mInt[row];
		}
		else if (col == ANALYZE_TIME_COL)
		{
			// Time columns put the long value into the row's reused Date with setTime, so the
			// returned Date changes at the next time-column read in that row.
			mDate[row].setTime(tableArray[row].analyzeTime);
			data = mDate[row];
		}
		else if (col == NUMBER_ANALYZED_COL)
		{
			mInt[row].value = tableArray[row].numberAnalyzed;
			data = mInt[row];
		}
		else if (col == USER_STATS_COL)
		{
			// The boolean userStats flag becomes the YES or NO label.
			if(tableArray[row].userStats)
				data = YES;
			else
				data = NO;
		}
		else if (col == AVER_ROW_LENGTH_COL)
		{
			mInt[row].value = tableArray[row].avgRowLength;
			data = mInt[row];
		}
		else if (col == ROW_COUNT_COL)
		{
			mLong[row].value = tableArray[row].rowCount;
			data = mLong[row];
		}
		else if (col == CHAINED_ROW_COUNT_COL)
		{
			mLong[row].value = tableArray[row].chainedRowCount;
			data = mLong[row];
		}
		else if (col == AVER_FREE_SPACE_COL)
		{
			mLong[row].value = tableArray[row].avgFreeSpace;
			data = mLong[row];
		}
		else if (col == AVER_FREELIST_SPACE_COL)
		{
			mLong[row].value = tableArray[row].avgFreelistSp;
			data = mLong[row];
		}
		else if (col == DISCOVERED_TIME_COL)
		{
			mDate[row].setTime(tableArray[row].discoveredTime);
			data = mDate[row];
		}
		else if (col == REMOVED_TIME_COL)
		{
			mDate[row].setTime(tableArray[row].removedTime);
			data = mDate[row];
		}
		else if (col == USED_PAGE_PCT_COL)
		{
			mShort[row].value = tableArray[row].maxTransactions;
			data = mShort[row];
		}
		else if (col == USED_SPACE_PCT_COL)
		{
			mShort[row].value = tableArray[row].iniTransactions;
			data = mShort[row];
		}
		else if (col == CLUSTER_PCT_COL)
		{
			mShort[row].value = tableArray[row].pctIncrease;
			data = mShort[row];
		}
		else
		{
			// Any column not assigned in this layout yields null.
			data = null;
		}

		Object traceResult = data;
		if(TraceLogger.enableTrace)
			TraceLogger.exit(MonTablesAdjuster.class.getName(),
							 "getCellData", traceResult);
		return traceResult;
	}


	// ---------------------------- sorters -----------------------------------

	/**
	 * Group sorter
	 */
	private class GroupSorter implements Comparator
	{
		/**
		 * Compares classes passed to this Comparator
		 *
		 * @param o1       First object to compare
		 * @param o2       Second object to compare
		 *
		 * @return  The result of the comparison.
		 */
		public int compare(Object o1, Object o2)
		{
			if(TraceLogger.enableTrace)
				TraceLogger.entry(GroupSorter.class.getName(),
								  "compare", "o1, o2");

			RespTable r1 = (RespTable)o1;
			RespTable r2 = (RespTable)o2;

			// Ascending by group creator, then by group name; both must be non-null, since
			// String.compareTo throws NullPointerException on a null receiver or argument.
			int x = r1.groupCreator.compareTo(r2.groupCreator);
			if (x != 0)
			{
				int traceResult = x;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(GroupSorter.class.getName(),
									 "compare", traceResult);
				return traceResult;
			}

			int traceResult = r1.getGroupName().compareTo(r2.getGroupName());
			if(TraceLogger.enableTrace)
				TraceLogger.exit(GroupSorter.class.getName(),
								 "compare", traceResult);
			return traceResult;
		}
	}


	/**
	 * Table sorter
	 */
	private class TableSorter implements Comparator
	{
		/**
		 * Compares classes passed to this Comparator
		 *
		 * @param o1       First object to compare
		 * @param o2       Second object to compare
		 *
		 * @return  The result of the comparison.
		 */
		public int compare(Object o1, Object o2)
		{
			if(TraceLogger.enableTrace)
				TraceLogger.entry(TableSorter.class.getName(),
								  "compare", "o1, o2");

			RespTable r1 = (RespTable)o1;
			RespTable r2 = (RespTable)o2;

			// Ascending by computer, instance, database, creator and then table, moving to the
			// next field only on a tie; none of them may be null.
			int x = r1.computer.compareTo(r2.computer);
			if (x != 0)
			{
				int traceResult = x;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(TableSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}

			x = r1.instance.compareTo(r2.instance);
			if (x != 0)
			{
				int traceResult = x;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(TableSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}

			x = r1.database.compareTo(r2.database);
			if (x != 0)
			{
				int traceResult = x;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(TableSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}

			x = r1.creator.compareTo(r2.creator);
			if (x != 0 )
			{
				int traceResult = x;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(TableSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}

			int traceResult = r1.table.compareTo(r2.table);
			if(TraceLogger.enableTrace)
				TraceLogger.exit(TableSorter.class.getName(), "compare", traceResult);
			return traceResult;
		}
	}


	/**
	 * Index sorter
	 */
	private class IndexSorter implements Comparator
	{
		/**
		 * Compares classes passed to this Comparator
		 *
		 * @param o1       First object to compare
		 * @param o2       Second object to compare
		 *
		 * @return  The result of the comparison.
		 */
		public int compare(Object o1, Object o2)
		{
			if(TraceLogger.enableTrace)
				TraceLogger.entry(IndexSorter.class.getName(),
								  "compare", "o1, o2");

			RespTable r1 = (RespTable)o1;
			RespTable r2 = (RespTable)o2;

			// Descending by index count: a row with 12 indexes sorts before one with 3, and equal
			// counts return 0, so those rows keep their order under the stable sort.
			if (r1.indexes > r2.indexes)
			{
				int traceResult = -1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(IndexSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
			else if (r1.indexes < r2.indexes)
			{
				int traceResult = 1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(IndexSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
			else
			{
				int traceResult = 0;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(IndexSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
		}
	}


	/**
	 * Size sorter
	 */
	private class SizeSorter implements Comparator
	{
		/**
		 * Compares classes passed to this Comparator
		 *
		 * @param o1       First object to compare
		 * @param o2       Second object to compare
		 *
		 * @return  The result of the comparison.
		 */
		public int compare(Object o1, Object o2)
		{
			if(TraceLogger.enableTrace)
				TraceLogger.entry(SizeSorter.class.getName(),
								  "compare", "o1, o2");

			RespTable r1 = (RespTable)o1;
			RespTable r2 = (RespTable)o2;

			// Descending by total size, e.g. a row with 500 comes before one with 20.
			if (r1.totalSize > r2.totalSize)
			{
				int traceResult = -1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(SizeSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
			else if (r1.totalSize < r2.totalSize)
			{
				int traceResult = 1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(SizeSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
			else
			{
				int traceResult = 0;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(SizeSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
		}
	}


	/**
	 * Row sorter
	 */
	private class RowSorter implements Comparator
	{
		/**
		 * Compares classes passed to this Comparator
		 *
		 * @param o1       First object to compare
		 * @param o2       Second object to compare
		 *
		 * @return  The result of the comparison.
		 */
		public int compare(Object o1, Object o2)
		{
			if(TraceLogger.enableTrace)
				TraceLogger.entry(RowSorter.class.getName(),
								  "compare", "o1, o2");

			RespTable r1 = (RespTable)o1;
			RespTable r2 = (RespTable)o2;

			// Descending by row count, largest first.
			if (r1.rowCount > r2.rowCount)
			{
				int traceResult = -1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(RowSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
			else if (r1.rowCount < r2.rowCount)
			{
				int traceResult = 1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(RowSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
			else
			{
				int traceResult = 0;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(RowSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
		}
	}


	/**
	 * Chained row sorter
	 */
	private class ChainedRowSorter implements Comparator
	{
		/**
		 * Compares classes passed to this Comparator
		 *
		 * @param o1       First object to compare
		 * @param o2       Second object to compare
		 *
		 * @return  The result of the comparison.
		 */
		public int compare(Object o1, Object o2)
		{
			if(TraceLogger.enableTrace)
				TraceLogger.entry(ChainedRowSorter.class.getName(),
								  "compare", "o1, o2");

			RespTable r1 = (RespTable)o1;
			RespTable r2 = (RespTable)o2;

			// Descending by chained row count, largest first.
			if (r1.chainedRowCount > r2.chainedRowCount)
			{
				int traceResult = -1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(ChainedRowSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
			else if (r1.chainedRowCount < r2.chainedRowCount)
			{
				int traceResult = 1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(ChainedRowSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
			else
			{
				int traceResult = 0;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(ChainedRowSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
		}
	}


	/**
	 * Discovered time sorter
	 */
	private class DiscoveredTimeSorter implements Comparator
	{
		/**
		 * Compares classes passed to this Comparator
		 *
		 * @param o1       First object to compare
		 * @param o2       Second object to compare
		 *
		 * @return  The result of the comparison.
		 */
		public int compare(Object o1, Object o2)
		{
			if(TraceLogger.enableTrace)
				TraceLogger.entry(DiscoveredTimeSorter.class.getName(),
								  "compare", "o1, o2");

			RespTable r1 = (RespTable)o1;
			RespTable r2 = (RespTable)o2;

			// Descending by discovered time, largest value first.
			if (r1.discoveredTime > r2.discoveredTime)
			{
				int traceResult = -1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(DiscoveredTimeSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
			else if (r1.discoveredTime < r2.discoveredTime)
			{
				int traceResult = 1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(DiscoveredTimeSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
			else
			{
				int traceResult = 0;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(DiscoveredTimeSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
		}
	}


	/**
	 * Removed time sorter
	 */
	private class RemovedTimeSorter implements Comparator
	{
		/**
		 * Compares classes passed to this Comparator
		 *
		 * @param o1       First object to compare
		 * @param o2       Second object to compare
		 *
		 * @return  The result of the comparison.
		 */
		public int compare(Object o1, Object o2)
		{
			if(TraceLogger.enableTrace)
				TraceLogger.entry(RemovedTimeSorter.class.getName(),
								  "compare", "o1, o2");

			RespTable r1 = (RespTable)o1;
			RespTable r2 = (RespTable)o2;

			// Descending by removed time, largest value first.
			if (r1.removedTime > r2.removedTime)
			{
				int traceResult = -1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(RemovedTimeSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
			else if (r1.removedTime < r2.removedTime)
			{
				int traceResult = 1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(RemovedTimeSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
			else
			{
				int traceResult = 0;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(RemovedTimeSorter.class.getName(), "compare", traceResult);
				return traceResult;
			}
		}
	}


	/**
	 * DBMS sorter
	 */
	private class DbmsSorter implements Comparator
	{
		/**
		 * Compares classes passed to this Comparator
		 *
		 * @param o1       First object to compare
		 * @param o2       Second object to compare
		 *
		 * @return  The result of the comparison.
		 */
		public int compare(Object o1, Object o2)
		{
			if(TraceLogger.enableTrace)
				TraceLogger.entry(DbmsSorter.class.getName(),
								  "compare", "o1, o2");

			RespTable r1 = (RespTable)o1;
			RespTable r2 = (RespTable)o2;

			// Orders by the names DbUtil.getDbmsType returns, alphabetically, not by the numeric
			// codes themselves.
			String r1name = DbUtil.getDbmsType(r1.dbmsType);
			String r2name = DbUtil.getDbmsType(r2.dbmsType);

			int traceResult = r1name.compareTo(r2name);
			if(TraceLogger.enableTrace)
				TraceLogger.exit(DbmsSorter.class.getName(), "compare", traceResult);
			return traceResult;
		}
	}


	/**
	 * Add a total row to tableArray
	 */
	private void addTotal()
	{
		// Builds an array one longer than tableArray, puts a new totals row at index 0, moves each
		// data row up by one and swaps the new array in; adjustInit sizes the holders from the
		// updated rowCount afterwards.
		if(TraceLogger.enableTrace)
		{
			TraceLogger.entry(MonTablesAdjuster.class.getName(), "addTotal", "");
		}

		// Set here so adjust leaves index 0 out of the sort.
		bHasTotalRow = true;

		RespTable plusArray[] = new RespTable[rowCount + 1];


		// Identity strings are set to empty and creator to a catalog label, so string comparisons
		// and legend labels see non-null values; this row is given dbmsType 9.
		RespTable tbTotal = new RespTable();

		// initialize the total row
		tbTotal.groupCreator = "";
		tbTotal.setGroupName("");
		tbTotal.computer = "";
		tbTotal.instance = "";
		tbTotal.dbmsType = 9;
		tbTotal.database = "";
		tbTotal.tablespace = "";
		tbTotal.creator = MessageLog.getMessageNoID("STG4136L");
		tbTotal.table = "";
		// Fields that are not summed get marker values: tableType -1, which shows as an empty type
		// cell, and -2 for the per-table settings.
		tbTotal.tableType = -1;
		tbTotal.pctFree = (short)-2;
		tbTotal.pctUsed = (short)-2;
		tbTotal.iniTransactions = -2;
		tbTotal.maxTransactions = -2;
		tbTotal.initialExtent = -2;
		tbTotal.nextExtent = -2;
		tbTotal.minExtents = -2;
		tbTotal.maxExtents = -2;
		tbTotal.pctIncrease = -2;
		tbTotal.avgRowLength = -2;
		tbTotal.avgFreeSpace = -2;
		tbTotal.avgFreelistSp = -2;
		tbTotal.maxTransactions = -2;
		tbTotal.iniTransactions = -2;
		tbTotal.pctIncrease = -2;

		plusArray[0] = tbTotal;

		RespTable tbRow;

		for(int ix = 0; ix < rowCount ; ix++)
		{
			// Only positive values are summed, so a negative value in a data row is skipped; e.g.
			// totalSize values 100, -1 and 50 add 150 to the total.
			tbRow = tableArray[ix];

			// add the row's positive values to the total row
			if(tbRow.totalSize > 0)
				tbTotal.totalSize += tbRow.totalSize;
			if(tbRow.unusedSpace > 0)
				tbTotal.unusedSpace += tbRow.unusedSpace;
			if(tbRow.indexSize > 0)
				tbTotal.indexSize += tbRow.indexSize;
			if(tbRow.rowCount > 0)
				tbTotal.rowCount += tbRow.rowCount;
			if (tbRow.chainedRowCount > 0)
				tbTotal.chainedRowCount += tbRow.chainedRowCount;
			if(tbRow.freelistBlocks > 0)
				tbTotal.freelistBlocks += tbRow.freelistBlocks;
			if(tbRow.partitions > 0)
				tbTotal.partitions += tbRow.partitions;
			if(tbRow.indexes > 0)
				tbTotal.indexes += tbRow.indexes;
			if(tbRow.segments > 0)
				tbTotal.segments += tbRow.segments;
			if(tbRow.extents > 0)
				tbTotal.extents += tbRow.extents;

			// Data row ix moves to index ix + 1, behind the totals row.
			plusArray[ix + 1] = tbRow;
		}

		// Replacing tableArray and incrementing rowCount keep the row count and the later holder
		// sizes in step with the new array.
		this.tableArray = plusArray;
		// frozenRows grows by one to count the totals row.
		this.frozenRows++;
		rowCount++;

		if(TraceLogger.enableTrace)
		{
			TraceLogger.exit(MonTablesAdjuster.class.getName(), "addTotal");
		}
	}
}
