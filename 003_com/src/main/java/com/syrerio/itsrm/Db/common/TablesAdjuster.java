/*
 * Turns table-level storage rows (RespTable records) into a grid with a two-line header for a
 * report view. The constructor picks the leading identity columns from the report subtype and the
 * detail columns from the DBMS type code. It then fills the parallel colNames and colName2 header
 * arrays, stores each column's position in a final index field, and builds one renderer code per
 * column. A column that is not shown gets -1, or -777 for the group columns. adjustInit must run
 * before getCellData, because it stores the row array and sizes the reusable per-row value holders
 * that getCellData fills. getCellData maps a row and column back to a RespTable field by comparing
 * the column against those index fields.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.RespTable;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

/** Customization for Tables Report. */
public class TablesAdjuster extends CustomReportDataAdjuster {

  /**
   * Each label below is looked up once, at class load, through MessageLog by message ID. The
   * strings are only header text and are never parsed. Several of them appear only as entries in
   * the header arrays further down.
   */
  static final String TOTAL = MessageLog.getMessageNoID("STG5073L");

  static final String GROUP = MessageLog.getMessageNoID("STG1103L");

  static final String CREATOR = MessageLog.getMessageNoID("STG0021L");

  static final String NAME = MessageLog.getMessageNoID("STG5006L");

  static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");

  static final String RDBMS = MessageLog.getMessageNoID("DBG0092L");

  static final String INSTANCE = MessageLog.getMessageNoID("DBG0093L");

  static final String DATABASE = MessageLog.getMessageNoID("DBG0020L");

  static final String TABLESPACE = MessageLog.getMessageNoID("DBG0050L");

  static final String TABLE = MessageLog.getMessageNoID("DBG0161L");

  static final String TYPE = MessageLog.getMessageNoID("STG1132L");

  static final String EMPTY = MessageLog.getMessageNoID("DBG9003L");

  static final String USED_SPACE = MessageLog.getMessageNoID("STG1237L");

  static final String USED_PAGE = MessageLog.getMessageNoID("DBG2048L");

  static final String INDEX = MessageLog.getMessageNoID("DBG0163L");

  static final String SIZE = MessageLog.getMessageNoID("STG5074L");

  static final String FREELIST = MessageLog.getMessageNoID("DBG0164L");

  static final String BLOCKS = MessageLog.getMessageNoID("DBG0165L");

  static final String PARTITIONS = MessageLog.getMessageNoID("DBG0166L");

  static final String INDEXES = MessageLog.getMessageNoID("DBG0167L");

  static final String SEGMENTS = MessageLog.getMessageNoID("DBG0168L");

  static final String EXTENTS = MessageLog.getMessageNoID("DBG0097L");

  static final String PERCENT = MessageLog.getMessageNoID("STG4014L");

  static final String FREE = MessageLog.getMessageNoID("DBG0169L");

  static final String USED = MessageLog.getMessageNoID("DBG0099L");

  static final String INITIAL = MessageLog.getMessageNoID("DBG0170L");

  static final String MAXIMUM = MessageLog.getMessageNoID("DBG0103L");

  static final String TRANSACTIONS = MessageLog.getMessageNoID("DBG0171L");

  static final String NEXT = MessageLog.getMessageNoID("DBG0172L");

  static final String EXTENT = MessageLog.getMessageNoID("DBG0173L");

  static final String MINIMUM = MessageLog.getMessageNoID("DBG0174L");

  static final String INCREASE = MessageLog.getMessageNoID("DBG0175L");

  static final String ANALYZE = MessageLog.getMessageNoID("DBG0176L");

  static final String TIME = MessageLog.getMessageNoID("DBG0186L");

  static final String NUMBER = MessageLog.getMessageNoID("STG5047L");

  static final String ANALYZED = MessageLog.getMessageNoID("DBG0177L");

  static final String USER = MessageLog.getMessageNoID("STG5007L");

  static final String STATS = MessageLog.getMessageNoID("DBG0178L");

  static final String AVERAGE_ROW = MessageLog.getMessageNoID("DBG0179L");

  static final String LENGTH = MessageLog.getMessageNoID("DBG3003T");

  static final String ROW = MessageLog.getMessageNoID("DBG0180L");

  static final String COUNT = MessageLog.getMessageNoID("STG4052L");

  static final String CHAINED = MessageLog.getMessageNoID("DBG0181L");

  static final String ROW_COUNT = MessageLog.getMessageNoID("DBG0182L");

  static final String AVERAGE = MessageLog.getMessageNoID("DBG0183L");

  static final String FREE_SPACE = MessageLog.getMessageNoID("STG1184L");

  static final String FREELIST_SPACE = MessageLog.getMessageNoID("DBG0184L");

  // for Sybase AS report
  static final String ROWS_PER_PAGE = MessageLog.getMessageNoID("DBG0543L");

  static final String EXPECTED = MessageLog.getMessageNoID("DBG0544L");

  static final String ROW_SIZE = MessageLog.getMessageNoID("DBG0549L");

  static final String FILL = MessageLog.getMessageNoID("DBG0545L");

  static final String FACTOR = MessageLog.getMessageNoID("DBG0546L");

  static final String PAGE = MessageLog.getMessageNoID("DBG0524L");

  static final String GAP = MessageLog.getMessageNoID("DBG0547L");

  static final String DELETED = MessageLog.getMessageNoID("DBG0550L");

  static final String ROWS = MessageLog.getMessageNoID("DBG0333L");

  static final String PAGES = MessageLog.getMessageNoID("DBG0551L");

  static final String FORWARDED = MessageLog.getMessageNoID("DBG0548L");

  static final String OVERFLOW = MessageLog.getMessageNoID("DBG2045L");

  /**
   * Fills a bottom header slot wherever the top line already holds a one-part label, so colName2
   * has no null entries at those positions.
   */
  static final String BLANK = " ";

  /**
   * Each numbered pair holds the top and bottom halves of one two-line header label. The 1 half is
   * copied into colNames and the 2 half into colName2. These fields are not final because the
   * static block below assigns them.
   */
  static String RDBMS_INSTANCE1, RDBMS_INSTANCE2, DATABASE_TABLESPACE1, DATABASE_TABLESPACE2, RDBMS_TYPE1, RDBMS_TYPE2,
    GROUP_CREATOR1, GROUP_CREATOR2, GROUP_NAME1, GROUP_NAME2, TABLE_TYPE1, TABLE_TYPE2, EMPTY_USEDSPACE1,
    EMPTY_USEDSPACE2, INDEX_SIZE1, INDEX_SIZE2, FREELIST_BLOCKS1, FREELIST_BLOCKS2, NUMBER_PARTITIONS1,
    NUMBER_PARTITIONS2, NUMBER_INDEXES1, NUMBER_INDEXES2, NUMBER_SEGMENTS1, NUMBER_SEGMENTS2, NUMBER_EXTENTS1,
    NUMBER_EXTENTS2, ROW_COUNT1, ROW_COUNT2, CHAINED_ROWCOUNT1, CHAINED_ROWCOUNT2, FORWARDED_ROWCOUNT1,
    FORWARDED_ROWCOUNT2, MAXIMUM_ROWSPERPAGE1, MAXIMUM_ROWSPERPAGE2, EXPECTED_ROWSIZE1, EXPECTED_ROWSIZE2,
    USEDSPACE_PERCENT1, USEDSPACE_PERCENT2, USEDPAGE_PERCENT1, USEDPAGE_PERCENT2, PAGE_GAP1, PAGE_GAP2,
    PERCENT_USED1, PERCENT_USED2, PERCENT_FREE1, PERCENT_FREE2, PERCENT_INCREASE1, PERCENT_INCREASE2,
    INITIAL_TRANSACTIONS1, INITIAL_TRANSACTIONS2, MAXIMUM_TRANSACTIONS1, MAXIMUM_TRANSACTIONS2, FILL_FACTOR1,
    FILL_FACTOR2, INITIAL_EXTENT1, INITIAL_EXTENT2, NEXT_EXTENT1, NEXT_EXTENT2, MINIMUM_EXTENTS1, MINIMUM_EXTENTS2,
    MAXIMUM_EXTENTS1, MAXIMUM_EXTENTS2, ANALYZE_TIME1, ANALYZE_TIME2, NUMBER_ANALYZED1, NUMBER_ANALYZED2,
    USER_STATS1, USER_STATS2, AVERAGE_ROW_LENGTH1, AVERAGE_ROW_LENGTH2, AVERAGE_FREESPACE1, AVERAGE_FREESPACE2,
    DELETED_ROWS1, DELETED_ROWS2, AVERAGE_FREELISTSPACE1, AVERAGE_FREELISTSPACE2, CLUSTER_PERCENT1,
    CLUSTER_PERCENT2, EMPTY_PAGES1, EMPTY_PAGES2, OVER_ROW_CNT1, OVER_ROW_CNT2, TOTAL_SIZE1, TOTAL_SIZE2;

  static {
    // One scratch array serves every split. This works only because both slots are copied out
    // right after each Util.breakIntoTwo call, before the next call overwrites them. Static
    // initializers run in text order, so this block finishes before the header arrays declared
    // below read these fields; moving those arrays above it would capture nulls.
    String[] oneTwoArray = new String[2];
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7131L"), oneTwoArray);
    RDBMS_INSTANCE1 = oneTwoArray[0];
    RDBMS_INSTANCE2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7103L"), oneTwoArray);
    DATABASE_TABLESPACE1 = oneTwoArray[0];
    DATABASE_TABLESPACE2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7132L"), oneTwoArray);
    RDBMS_TYPE1 = oneTwoArray[0];
    RDBMS_TYPE2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7112L"), oneTwoArray);
    GROUP_CREATOR1 = oneTwoArray[0];
    GROUP_CREATOR2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7113L"), oneTwoArray);
    GROUP_NAME1 = oneTwoArray[0];
    GROUP_NAME2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7135L"), oneTwoArray);
    TABLE_TYPE1 = oneTwoArray[0];
    TABLE_TYPE2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7107L"), oneTwoArray);
    EMPTY_USEDSPACE1 = oneTwoArray[0];
    EMPTY_USEDSPACE2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7114L"), oneTwoArray);
    INDEX_SIZE1 = oneTwoArray[0];
    INDEX_SIZE2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7111L"), oneTwoArray);
    FREELIST_BLOCKS1 = oneTwoArray[0];
    FREELIST_BLOCKS2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7125L"), oneTwoArray);
    NUMBER_PARTITIONS1 = oneTwoArray[0];
    NUMBER_PARTITIONS2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7124L"), oneTwoArray);
    NUMBER_INDEXES1 = oneTwoArray[0];
    NUMBER_INDEXES2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7126L"), oneTwoArray);
    NUMBER_SEGMENTS1 = oneTwoArray[0];
    NUMBER_SEGMENTS2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7123L"), oneTwoArray);
    NUMBER_EXTENTS1 = oneTwoArray[0];
    NUMBER_EXTENTS2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7134L"), oneTwoArray);
    ROW_COUNT1 = oneTwoArray[0];
    ROW_COUNT2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7101L"), oneTwoArray);
    CHAINED_ROWCOUNT1 = oneTwoArray[0];
    CHAINED_ROWCOUNT2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7110L"), oneTwoArray);
    FORWARDED_ROWCOUNT1 = oneTwoArray[0];
    FORWARDED_ROWCOUNT2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7118L"), oneTwoArray);
    MAXIMUM_ROWSPERPAGE1 = oneTwoArray[0];
    MAXIMUM_ROWSPERPAGE2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7108L"), oneTwoArray);
    EXPECTED_ROWSIZE1 = oneTwoArray[0];
    EXPECTED_ROWSIZE2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7138L"), oneTwoArray);
    USEDSPACE_PERCENT1 = oneTwoArray[0];
    USEDSPACE_PERCENT2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7137L"), oneTwoArray);
    USEDPAGE_PERCENT1 = oneTwoArray[0];
    USEDPAGE_PERCENT2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7127L"), oneTwoArray);
    PAGE_GAP1 = oneTwoArray[0];
    PAGE_GAP2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7130L"), oneTwoArray);
    PERCENT_USED1 = oneTwoArray[0];
    PERCENT_USED2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7128L"), oneTwoArray);
    PERCENT_FREE1 = oneTwoArray[0];
    PERCENT_FREE2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7129L"), oneTwoArray);
    PERCENT_INCREASE1 = oneTwoArray[0];
    PERCENT_INCREASE2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7116L"), oneTwoArray);
    INITIAL_TRANSACTIONS1 = oneTwoArray[0];
    INITIAL_TRANSACTIONS2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7119L"), oneTwoArray);
    MAXIMUM_TRANSACTIONS1 = oneTwoArray[0];
    MAXIMUM_TRANSACTIONS2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7109L"), oneTwoArray);
    FILL_FACTOR1 = oneTwoArray[0];
    FILL_FACTOR2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7115L"), oneTwoArray);
    INITIAL_EXTENT1 = oneTwoArray[0];
    INITIAL_EXTENT2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7121L"), oneTwoArray);
    NEXT_EXTENT1 = oneTwoArray[0];
    NEXT_EXTENT2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7120L"), oneTwoArray);
    MINIMUM_EXTENTS1 = oneTwoArray[0];
    MINIMUM_EXTENTS2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7117L"), oneTwoArray);
    MAXIMUM_EXTENTS1 = oneTwoArray[0];
    MAXIMUM_EXTENTS2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7097L"), oneTwoArray);
    ANALYZE_TIME1 = oneTwoArray[0];
    ANALYZE_TIME2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7122L"), oneTwoArray);
    NUMBER_ANALYZED1 = oneTwoArray[0];
    NUMBER_ANALYZED2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7139L"), oneTwoArray);
    USER_STATS1 = oneTwoArray[0];
    USER_STATS2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7100L"), oneTwoArray);
    AVERAGE_ROW_LENGTH1 = oneTwoArray[0];
    AVERAGE_ROW_LENGTH2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7099L"), oneTwoArray);
    AVERAGE_FREESPACE1 = oneTwoArray[0];
    AVERAGE_FREESPACE2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7104L"), oneTwoArray);
    DELETED_ROWS1 = oneTwoArray[0];
    DELETED_ROWS2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7098L"), oneTwoArray);
    AVERAGE_FREELISTSPACE1 = oneTwoArray[0];
    AVERAGE_FREELISTSPACE2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7102L"), oneTwoArray);
    CLUSTER_PERCENT1 = oneTwoArray[0];
    CLUSTER_PERCENT2 = oneTwoArray[1];

    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7106L"), oneTwoArray);
    EMPTY_PAGES1 = oneTwoArray[0];
    EMPTY_PAGES2 = oneTwoArray[1];

    // This pair is used only when dbmsType is 3. The constructor then writes it over the chained
    // row count header slot.
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG0599L"), oneTwoArray);
    OVER_ROW_CNT1 = oneTwoArray[0];
    OVER_ROW_CNT2 = oneTwoArray[1];

    // The total size pair always heads column 0, the position held by TOTAL_SIZE_COL.
    Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7019L"), oneTwoArray);
    TOTAL_SIZE1 = oneTwoArray[0];
    TOTAL_SIZE2 = oneTwoArray[1];
  }

  public static final String[] tsNames1 = {
    TABLESPACE,
    COMPUTER,
    RDBMS_INSTANCE1,
    DATABASE };

  public static final String[] tsNames2 = {
    BLANK,
    BLANK,
    RDBMS_INSTANCE2,
    BLANK };

  /**
   * The a arrays are public and static. Whenever dbmsType is not 9, the constructor overwrites
   * their combined-label slot with DATABASE and BLANK, so every instance created later in the same
   * JVM reads the replaced labels.
   */
  public static final String[] tsNames1a = {
    DATABASE_TABLESPACE1,
    COMPUTER,
    RDBMS_INSTANCE1 };

  public static final String[] tsNames2a = {
    DATABASE_TABLESPACE2,
    BLANK,
    RDBMS_INSTANCE2 };

  /**
   * The b variants are chosen only when dbmsType is 9, which is also the only case where the
   * combined label survives in the shared a arrays.
   */
  public static final String[] tsNames1b = {
    DATABASE_TABLESPACE1,
    COMPUTER,
    RDBMS_INSTANCE1,
    RDBMS_TYPE1 };

  public static final String[] tsNames2b = {
    DATABASE_TABLESPACE2,
    BLANK,
    RDBMS_INSTANCE2,
    RDBMS_TYPE2 };

  /**
   * The group arrays serve report subtypes 42, 68, 70 and 13. For these, group creator and group
   * name take columns 1 and 2, and the constructor freezes 3 columns.
   */
  public static final String[] grpNames1 = {
    GROUP_CREATOR1,
    GROUP_NAME1,
    COMPUTER,
    RDBMS_INSTANCE1,
    DATABASE,
    TABLESPACE };

  public static final String[] grpNames2 = {
    GROUP_CREATOR2,
    GROUP_NAME2,
    BLANK,
    RDBMS_INSTANCE2,
    BLANK,
    BLANK
  };

  /**
   * Used for group subtypes whose dbmsType is neither 0, 3 nor 9. After the constructor's
   * overwrite, slot 4 holds DATABASE, which TABLESPACE_COL 5 points at.
   */
  public static final String[] grpNames1a = {
    GROUP_CREATOR1,
    GROUP_NAME1,
    COMPUTER,
    RDBMS_INSTANCE1,
    DATABASE_TABLESPACE1 };

  public static final String[] grpNames2a = {
    GROUP_CREATOR2,
    GROUP_NAME2,
    BLANK,
    RDBMS_INSTANCE2,
    DATABASE_TABLESPACE2 };

  public static final String[] grpNames1b = {
    GROUP_CREATOR1,
    GROUP_NAME1,
    COMPUTER,
    RDBMS_INSTANCE1,
    RDBMS_TYPE1,
    DATABASE_TABLESPACE1 };

  public static final String[] grpNames2b = {
    GROUP_CREATOR2,
    GROUP_NAME2,
    BLANK,
    RDBMS_INSTANCE2,
    RDBMS_TYPE2,
    DATABASE_TABLESPACE2 };

  /**
   * The db arrays serve report subtype 43, where database is column 1 and computer and instance
   * follow at 2 and 3.
   */
  public static final String[] dbNames1 = {
    DATABASE,
    COMPUTER,
    RDBMS_INSTANCE1,
    TABLESPACE };

  public static final String[] dbNames2 = {
    BLANK,
    BLANK,
    RDBMS_INSTANCE2,
    BLANK };

  public static final String[] dbNames1a = {
    DATABASE_TABLESPACE1,
    COMPUTER,
    RDBMS_INSTANCE1 };

  public static final String[] dbNames2a = {
    DATABASE_TABLESPACE2,
    BLANK,
    RDBMS_INSTANCE2 };

  public static final String[] dbNames1b = {
    DATABASE_TABLESPACE1,
    COMPUTER,
    RDBMS_INSTANCE1,
    RDBMS_TYPE1 };

  public static final String[] dbNames2b = {
    DATABASE_TABLESPACE2,
    BLANK,
    RDBMS_INSTANCE2,
    RDBMS_TYPE2 };

  /**
   * The in arrays serve report subtype 44, where the instance leads. They also serve subtype 65
   * when dbmsType is not 9.
   */
  public static final String[] inNames1 = {
    RDBMS_INSTANCE1,
    COMPUTER,
    DATABASE,
    TABLESPACE };

  public static final String[] inNames2 = {
    RDBMS_INSTANCE2,
    BLANK,
    BLANK,
    BLANK };

  public static final String[] inNames1a = {
    RDBMS_INSTANCE1,
    COMPUTER,
    DATABASE_TABLESPACE1 };

  public static final String[] inNames2a = {
    RDBMS_INSTANCE2,
    BLANK,
    DATABASE_TABLESPACE2 };

  /**
   * Used only by subtype 44 with dbmsType 9. Type comes before computer here to match
   * RDBMS_TYPE_COL 2 and COMPUTER_COL 3.
   */
  public static final String[] inNames1b = {
    RDBMS_INSTANCE1,
    RDBMS_TYPE1,
    COMPUTER,
    DATABASE_TABLESPACE1
  };

  public static final String[] inNames2b = {
    RDBMS_INSTANCE2,
    RDBMS_TYPE2,
    BLANK,
    DATABASE_TABLESPACE2 };

  /**
   * Used only by subtype 65 with dbmsType 9. Type comes first to match RDBMS_TYPE_COL 1 and
   * RDBMS_INSTANCE_COL 2.
   */
  public static final String[] inByType1 = {
    RDBMS_TYPE1,
    RDBMS_INSTANCE1,
    COMPUTER,
    DATABASE_TABLESPACE1
  };

  public static final String[] inByType2 = {
    RDBMS_TYPE2,
    RDBMS_INSTANCE2,
    BLANK,
    DATABASE_TABLESPACE2 };

  /**
   * The cn arrays are the fallback for every subtype not matched earlier, with computer at column
   * 1 and instance at column 2.
   */
  public static final String[] cnNames1 = {
    COMPUTER,
    RDBMS_INSTANCE1,
    DATABASE,
    TABLESPACE };

  public static final String[] cnNames2 = {
    BLANK,
    RDBMS_INSTANCE2,
    BLANK,
    BLANK };

  public static final String[] cnNames1a = {
    COMPUTER,
    RDBMS_INSTANCE1,
    DATABASE_TABLESPACE1 };

  public static final String[] cnNames2a = {
    BLANK,
    RDBMS_INSTANCE2,
    DATABASE_TABLESPACE2 };

  public static final String[] cnNames1b = {
    COMPUTER,
    RDBMS_INSTANCE1,
    RDBMS_TYPE1,
    DATABASE_TABLESPACE1
  };

  public static final String[] cnNames2b = {
    BLANK,
    RDBMS_INSTANCE2,
    RDBMS_TYPE2,
    DATABASE_TABLESPACE2 };

  /**
   * Full detail header list, used only when dbmsType is 0. Its order must match the sequence of
   * currentColumn++ assignments in the constructor, because the header at position p labels
   * whatever field getCellData returns for the index constant equal to p.
   */
  public static final String[] comNames1 = {
    CREATOR,
    TABLE,
    TABLE_TYPE1,
    EMPTY_USEDSPACE1,
    INDEX_SIZE1,
    FREELIST_BLOCKS1,
    NUMBER_PARTITIONS1,
    NUMBER_INDEXES1,
    NUMBER_SEGMENTS1,
    NUMBER_EXTENTS1,
    PERCENT_FREE1,
    PERCENT_USED1,
    INITIAL_TRANSACTIONS1,
    MAXIMUM_TRANSACTIONS1,
    INITIAL_EXTENT1,
    NEXT_EXTENT1,
    MINIMUM_EXTENTS1,
    MAXIMUM_EXTENTS1,
    PERCENT_INCREASE1,
    ANALYZE_TIME1,
    NUMBER_ANALYZED1,
    USER_STATS1,
    AVERAGE_ROW_LENGTH1,
    ROW_COUNT1,
    CHAINED_ROWCOUNT1,
    AVERAGE_FREESPACE1,
    AVERAGE_FREELISTSPACE1 };

  /**
   * Bottom halves of the full detail list. Creator and table are one-part labels, so they take
   * BLANK.
   */
  public static final String[] comNames2 = {
    BLANK,
    BLANK,
    TABLE_TYPE2,
    EMPTY_USEDSPACE2,
    INDEX_SIZE2,
    FREELIST_BLOCKS2,
    NUMBER_PARTITIONS2,
    NUMBER_INDEXES2,
    NUMBER_SEGMENTS2,
    NUMBER_EXTENTS2,
    PERCENT_FREE2,
    PERCENT_USED2,
    INITIAL_TRANSACTIONS2,
    MAXIMUM_TRANSACTIONS2,
    INITIAL_EXTENT2,
    NEXT_EXTENT2,
    MINIMUM_EXTENTS2,
    MAXIMUM_EXTENTS2,
    PERCENT_INCREASE2,
    ANALYZE_TIME2,
    NUMBER_ANALYZED2,
    USER_STATS2,
    AVERAGE_ROW_LENGTH2,
    ROW_COUNT2,
    CHAINED_ROWCOUNT2,
    AVERAGE_FREESPACE2,
    AVERAGE_FREELISTSPACE2 };

  // sub-set of the full column set
  public static final String[] comNames1a = {
    CREATOR,
    TABLE,
    TABLE_TYPE1,
    EMPTY_USEDSPACE1,
    INDEX_SIZE1,
    ROW_COUNT1,
    CHAINED_ROWCOUNT1 };

  /**
   * Bottom halves of the short detail list. For dbmsType 1 only the first six entries are copied;
   * for types other than 0, 2 and 3, all seven are copied.
   */
  public static final String[] comNames2a = {
    BLANK,
    BLANK,
    TABLE_TYPE2,
    EMPTY_USEDSPACE2,
    INDEX_SIZE2,
    ROW_COUNT2,
    CHAINED_ROWCOUNT2 };

  //Sybase version
  public static final String[] comNames1syb = {
    CREATOR,
    TABLE,
    TABLE_TYPE1,
    EMPTY_USEDSPACE1,
    INDEX_SIZE1,
    MAXIMUM_ROWSPERPAGE1,
    EXPECTED_ROWSIZE1,
    FILL_FACTOR1,
    PAGE_GAP1,
    AVERAGE_ROW_LENGTH1,
    ROW_COUNT1,
    FORWARDED_ROWCOUNT1,
    DELETED_ROWS1,
    EMPTY_PAGES1 };

  /**
   * From position 5 on, the Sybase headers sit at the indexes the constructor stores in
   * INITIAL_EXTENT_COL, MAXIMUM_EXTENTS_COL, NEXT_EXTENT_COL, MINIMUM_EXTENTS_COL,
   * AVERAGE_ROW_LENGTH_COL, ROW_COUNT_COL, CHAINED_ROW_COUNT_COL, AVERAGE_FREE_SPACE_COL and
   * AVERAGE_FREELIST_SPACE_COL, in that order. Their cells therefore come from the RespTable
   * fields those constants read in getCellData.
   */
  public static final String[] comNames2syb = {
    BLANK,
    BLANK,
    TABLE_TYPE2,
    EMPTY_USEDSPACE2,
    INDEX_SIZE2,
    MAXIMUM_ROWSPERPAGE2,
    EXPECTED_ROWSIZE2,
    FILL_FACTOR2,
    PAGE_GAP2,
    AVERAGE_ROW_LENGTH2,
    ROW_COUNT2,
    FORWARDED_ROWCOUNT2,
    DELETED_ROWS2,
    EMPTY_PAGES2 };

  // UDB version
  public static final String[] comNames1udb = {
    CREATOR,
    TABLE,
    EMPTY_USEDSPACE1,
    INDEX_SIZE1,
    ROW_COUNT1,
    CHAINED_ROWCOUNT1,
    USEDSPACE_PERCENT1,
    USEDPAGE_PERCENT1,
    CLUSTER_PERCENT1 };

  /**
   * The UDB list has no table type entry, matching TABLE_TYPE_COL being -1 for dbmsType 3. Its
   * chained row count slot is later overwritten with the OVER_ROW_CNT pair. Its last three slots
   * are served by USED_PAGE_PCT_COL, USED_SPACE_PCT_COL and CLUSTER_PCT_COL, in that order.
   */
  public static final String[] comNames2udb = {
    BLANK,
    BLANK,
    EMPTY_USEDSPACE2,
    INDEX_SIZE2,
    ROW_COUNT2,
    CHAINED_ROWCOUNT2,
    USEDSPACE_PERCENT2,
    USEDPAGE_PERCENT2,
    CLUSTER_PERCENT2 };

  /**
   * The leading header arrays chosen by report subtype and dbmsType. They reference the shared
   * static arrays, not copies.
   */
  public String[] topArray;

  public String[] bottomArray;

  /**
   * Complete top header line: index 0 is total size, then the topArray entries, then the detail
   * list. Its length is the column count returned by getNumberColumns. At the end of the
   * constructor it is replaced by the result of getCustomizedColNames.
   */
  public String[] colNames;

  /**
   * Complete bottom header line, laid out position for position like colNames. getCellData returns
   * it as grid row 0.
   */
  public String[] colName2;

  /**
   * Total size is always column 0. No other index constant can be 0, because the leading columns
   * are numbered from 1.
   */
  public final int TOTAL_SIZE_COL = 0;

  /**
   * Leading column positions. -777 marks the group columns outside group subtypes, and -1 marks
   * other absent columns. A negative value never equals a requested column, so getCellData never
   * selects it.
   */
  public final int GROUP_CREATOR_COL, GROUP_NAME_COL, COMPUTER_COL, RDBMS_INSTANCE_COL, RDBMS_TYPE_COL, DATABASE_COL,
    TABLESPACE_COL;

  /**
   * Detail column positions, handed out in sequence from currentColumn. -1 marks a column the
   * current dbmsType does not show.
   */
  public final int CREATOR_COL, TABLE_COL, TABLE_TYPE_COL, UNUSED_SPACE_COL, INDEX_SIZE_COL, FREELIST_BLOCKS_COL,
    NUMBER_PARTITIONS_COL, NUMBER_INDEXES_COL, NUMBER_SEGMENTS_COL, NUMBER_EXTENTS_COL, PERCENT_FREE_COL,
    PERCENT_USED_COL, INITIAL_TRANSACTIONS_COL, MAXIMUM_TRANSACTIONS_COL, INITIAL_EXTENT_COL, NEXT_EXTENT_COL,
    MINIMUM_EXTENTS_COL, MAXIMUM_EXTENTS_COL, PERCENT_INCREASE_COL, ANALYZE_TIME_COL, NUMBER_ANALYZED_COL,
    USER_STATS_COL, AVERAGE_ROW_LENGTH_COL, ROW_COUNT_COL, CHAINED_ROW_COUNT_COL, AVERAGE_FREE_SPACE_COL,
    AVERAGE_FREELIST_SPACE_COL, USED_PAGE_PCT_COL, USED_SPACE_PCT_COL, CLUSTER_PCT_COL;

  /**
   * The single frozen row is the bottom header line, which getCellData returns as row 0.
   */
  public static final int FROZEN_ROWS = 1;

  public GuiReportReq grr;

  /**
   * Current data rows. Grid row r (r at least 1) reads tableArray[r-1]. Replaced by adjustInit and
   * replaceArray.
   */
  public RespTable[] tableArray;

  public RespTable tableNode;

  /**
   * One renderer code per column, parallel to colNames. Slots the constructor does not set keep
   * the int default of 0.
   */
  private int[] rendererArray;

  /**
   * Reusable per-row value holders. getCellData overwrites and returns the same object for every
   * column of a row, so a caller that keeps a returned value sees it change on the next call for
   * that row.
   */
  private Date[] mDate;

  private MutableInteger[] mInt;

  private MutableLong[] mLong;

  private MutableShort[] mShort;

  /**
   * Cursor for assigning detail positions. It starts one past the last leading column and ends
   * equal to colNames.length.
   */
  private int currentColumn;

  /**
   * Text shown in the user stats column for true and false.
   */
  public static final String YES = MessageLog.getMessageNoID("GUI0121T");

  public static final String NO = MessageLog.getMessageNoID("GUI0122T");

  private boolean batch;

  /**
   * Table type labels. getCellData picks one of these from tableType values 0 to 3, and any other
   * value shows PARTITION.
   */
  public static final String CLUSTER = MessageLog.getMessageNoID("DBG0187L");

  public static final String TABLEX = MessageLog.getMessageNoID("DBG0188L");

  public static final String PARTITIONED = MessageLog.getMessageNoID("DBG0189L");

  public static final String SUBPARTED = MessageLog.getMessageNoID("DBG0190L");

  public static final String PARTITION = MessageLog.getMessageNoID("DBG0191L");

  /**
   * Builds the whole column layout once: leading columns from reportSubtype, detail columns from
   * dbmsType, then renderer codes. Java requires every blank final index field to be assigned on
   * every path, so each branch sets the fields it does not show to -1 or -777.
   */
  public TablesAdjuster(GuiReportReq inGrr) {
    super(inGrr);
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TablesAdjuster.class.getName(), "TablesAdjuster", "grr");
    grr = inGrr;
    frozenColumns = 0;
    // only dbmsType 9 keeps the combined database/tablespace header in the shared arrays
    if (grr.dbmsType != 9) {
      // These writes go into static arrays and persist for all later instances. The dbmsType 9
      // branches below read only the b arrays, so the a arrays are never read with the combined
      // label replaced by a dbmsType 9 instance.
      tsNames1a[0] = DATABASE;
      grpNames1a[4] = DATABASE;
      dbNames1a[0] = DATABASE;
      inNames1a[2] = DATABASE;
      cnNames1a[2] = DATABASE;
      tsNames2a[0] = BLANK;
      grpNames2a[4] = BLANK;
      dbNames2a[0] = BLANK;
      inNames2a[2] = BLANK;
      cnNames2a[2] = BLANK;
    }
    // Example: subtype 42 with dbmsType 0 gives columns 1 to 6 as group creator, group name,
    // computer, instance, database and tablespace, which matches grpNames1 entry for entry.
    if (grr.reportSubtype == 42 || grr.reportSubtype == 68 || grr.reportSubtype == 70
        || grr.reportSubtype == 13) {
      frozenColumns = 3;
      GROUP_CREATOR_COL = 1;
      GROUP_NAME_COL = 2;
      COMPUTER_COL = 3;
      RDBMS_INSTANCE_COL = 4;
      if (grr.dbmsType == 0 || grr.dbmsType == 3) {
        RDBMS_TYPE_COL = -1;
        DATABASE_COL = 5;
        TABLESPACE_COL = 6;
        topArray = grpNames1;
        bottomArray = grpNames2;
      } else if (grr.dbmsType == 9) {
        RDBMS_TYPE_COL = 5;
        DATABASE_COL = -1;
        TABLESPACE_COL = 6;
        topArray = grpNames1b;
        bottomArray = grpNames2b;
      } else {
        RDBMS_TYPE_COL = -1;
        DATABASE_COL = -1;
        TABLESPACE_COL = 5;
        topArray = grpNames1a;
        bottomArray = grpNames2a;
      }
    }
    else if (grr.reportSubtype == 41 || grr.reportSubtype == 67) {
      // The group columns are marked absent with -777 here, unlike the -1 used elsewhere. Any
      // negative value keeps getCellData and addValidValues from using it.
      GROUP_CREATOR_COL = -777;
      GROUP_NAME_COL = -777;
      frozenColumns = 2;
      TABLESPACE_COL = 1;
      COMPUTER_COL = 2;
      RDBMS_INSTANCE_COL = 3;
      if (grr.dbmsType == 0 || grr.dbmsType == 3) {
        RDBMS_TYPE_COL = -1;
        DATABASE_COL = 4;
        topArray = tsNames1;
        bottomArray = tsNames2;
      } else if (grr.dbmsType == 9) {
        RDBMS_TYPE_COL = 4;
        DATABASE_COL = -1;
        topArray = tsNames1b;
        bottomArray = tsNames2b;
      } else {
        RDBMS_TYPE_COL = -1;
        DATABASE_COL = -1;
        topArray = tsNames1a;
        bottomArray = tsNames2a;
      }
    }
    else if (grr.reportSubtype == 43) {
      GROUP_CREATOR_COL = -777;
      GROUP_NAME_COL = -777;
      frozenColumns = 2;
      DATABASE_COL = 1;
      COMPUTER_COL = 2;
      RDBMS_INSTANCE_COL = 3;

      if (grr.dbmsType == 0 || grr.dbmsType == 3) {
        RDBMS_TYPE_COL = -1;
        TABLESPACE_COL = 4;
        topArray = dbNames1;
        bottomArray = dbNames2;
      } else if (grr.dbmsType == 9) {
        RDBMS_TYPE_COL = 4;
        TABLESPACE_COL = -1;
        topArray = dbNames1b;
        bottomArray = dbNames2b;
      } else {
        RDBMS_TYPE_COL = -1;
        TABLESPACE_COL = -1;
        topArray = dbNames1a;
        bottomArray = dbNames2a;
      }
    } else if (grr.reportSubtype == 44) {
      GROUP_CREATOR_COL = -777;
      GROUP_NAME_COL = -777;
      frozenColumns = 2;
      RDBMS_INSTANCE_COL = 1;
      if (grr.dbmsType != 9) {
        inNames2b[1] = RDBMS_TYPE2;
        inNames2b[0] = RDBMS_INSTANCE2;
      }

      // Instance stays at 1 for every dbmsType; only the positions after it shift. dbmsType 9
      // inserts the type column at 2.
      if (grr.dbmsType == 0 || grr.dbmsType == 3) {
        RDBMS_TYPE_COL = -1;
        COMPUTER_COL = 2;
        DATABASE_COL = 3;
        TABLESPACE_COL = 4;
        topArray = inNames1;
        bottomArray = inNames2;
      } else if (grr.dbmsType == 9) {
        RDBMS_TYPE_COL = 2;
        COMPUTER_COL = 3;
        DATABASE_COL = -1;
        TABLESPACE_COL = 4;
        topArray = inNames1b;
        bottomArray = inNames2b;
      } else {
        RDBMS_TYPE_COL = -1;
        COMPUTER_COL = 2;
        DATABASE_COL = -1;
        TABLESPACE_COL = 3;
        topArray = inNames1a;
        bottomArray = inNames2a;
      }
    }

    else if (grr.reportSubtype == 65) {
      GROUP_CREATOR_COL = -777;
      GROUP_NAME_COL = -777;
      frozenColumns = 2;
      RDBMS_TYPE_COL = 1;
      RDBMS_INSTANCE_COL = 2;
      COMPUTER_COL = 3;

      inNames2b[1] = RDBMS_TYPE2;
      inNames2b[0] = RDBMS_INSTANCE2;

      // Subtype 65 with dbmsType 0 or 3 reuses inNames1, although TABLESPACE_COL is set to 5 here.
      if (grr.dbmsType == 0 || grr.dbmsType == 3) {
        DATABASE_COL = 4;
        TABLESPACE_COL = 5;
        topArray = inNames1;
        bottomArray = inNames2;
      } else if (grr.dbmsType == 9) {
        DATABASE_COL = -1;
        TABLESPACE_COL = 4;
        topArray = inByType1;
        bottomArray = inByType2;
      } else {
        DATABASE_COL = -1;
        TABLESPACE_COL = 4;
        topArray = inNames1a;
        bottomArray = inNames2a;
      }
    } else {
      GROUP_CREATOR_COL = -777;
      GROUP_NAME_COL = -777;
      // Subtype 12 freezes two columns. Every other subtype reaching this branch freezes one.
      if (grr.reportSubtype == 12)
        frozenColumns = 2;
      else
        frozenColumns = 1;
      COMPUTER_COL = 1;
      RDBMS_INSTANCE_COL = 2;
      if (grr.dbmsType == 0 || grr.dbmsType == 3) {
        RDBMS_TYPE_COL = -1;
        DATABASE_COL = 3;
        TABLESPACE_COL = 4;
        topArray = cnNames1;
        bottomArray = cnNames2;
      } else if (grr.dbmsType == 9) {
        RDBMS_TYPE_COL = 3;
        DATABASE_COL = -1;
        TABLESPACE_COL = 4;
        topArray = cnNames1b;
        bottomArray = cnNames2b;
      } else if (grr.dbmsType == 3) {
        RDBMS_TYPE_COL = -1;
        DATABASE_COL = 3;
        TABLESPACE_COL = 4;
        topArray = cnNames1;
        bottomArray = cnNames2;
      } else {
        RDBMS_TYPE_COL = -1;
        DATABASE_COL = -1;
        TABLESPACE_COL = 3;
        topArray = cnNames1a;
        bottomArray = cnNames2a;
      }
    }
    // The +1 reserves column 0 for total size. Example: a four-entry topArray gives currentColumn
    // 5, which becomes the first detail position.
    currentColumn = topArray.length + 1;
    if (grr.dbmsType == 0) {
      // The detail list sized here must be the same one copied below. A mismatch makes arraycopy
      // overrun or leaves null headers.
      colNames = new String[comNames1.length + currentColumn];
      colName2 = new String[comNames2.length + currentColumn];
    } else if (grr.dbmsType == 1) {
      colNames = new String[comNames1a.length - 1 + currentColumn];
      colName2 = new String[comNames2a.length - 1 + currentColumn];
    } else if (grr.dbmsType == 2) {
      colNames = new String[comNames1syb.length + currentColumn];
      colName2 = new String[comNames2syb.length + currentColumn];
    }
    else if (grr.dbmsType == 3) {
      colNames = new String[comNames1udb.length + currentColumn];
      colName2 = new String[comNames2udb.length + currentColumn];
    } else {
      colNames = new String[comNames1a.length + currentColumn];
      colName2 = new String[comNames2a.length + currentColumn];
    }
    // Column 0 always carries the total size header, whatever the subtype or dbmsType.
    colNames[0] = TOTAL_SIZE1;
    colName2[0] = TOTAL_SIZE2;
    System.arraycopy(topArray, 0, colNames, 1, topArray.length);
    System.arraycopy(bottomArray, 0, colName2, 1, bottomArray.length);
    if (grr.dbmsType == 0) {
      System.arraycopy(comNames1, 0, colNames, currentColumn, comNames1.length);
      System.arraycopy(comNames2, 0, colName2, currentColumn, comNames2.length);
    } else if (grr.dbmsType == 1) {
      // the last common column (chained row count) is left out for this type
      System.arraycopy(comNames1a, 0, colNames, currentColumn, comNames1a.length - 1);
      System.arraycopy(comNames2a, 0, colName2, currentColumn, comNames2a.length - 1);
    } else if (grr.dbmsType == 2) {
      System.arraycopy(comNames1syb, 0, colNames, currentColumn, comNames1syb.length);
      System.arraycopy(comNames2syb, 0, colName2, currentColumn, comNames2syb.length);
    }
    else if (grr.dbmsType == 3) {
      System.arraycopy(comNames1udb, 0, colNames, currentColumn, comNames1udb.length);
      System.arraycopy(comNames2udb, 0, colName2, currentColumn, comNames2udb.length);
    } else {
      System.arraycopy(comNames1a, 0, colNames, currentColumn, comNames1a.length);
      System.arraycopy(comNames2a, 0, colName2, currentColumn, comNames2a.length);
    }
    // Detail positions are handed out in the order of the copied header list. Example for dbmsType
    // 0 with four leading columns: CREATOR_COL 5, TABLE_COL 6, TABLE_TYPE_COL 7, UNUSED_SPACE_COL
    // 8, INDEX_SIZE_COL 9, ending with AVERAGE_FREELIST_SPACE_COL 31, the last of 32 columns.
    CREATOR_COL = currentColumn++;
    TABLE_COL = currentColumn++;
    // The dbmsType 3 header list has no table type entry, so no position is used up here.
    if (grr.dbmsType == 3)
      TABLE_TYPE_COL = -1;
    else
      TABLE_TYPE_COL = currentColumn++;
    UNUSED_SPACE_COL = currentColumn++;
    INDEX_SIZE_COL = currentColumn++;
    // These 18 assignments follow positions 5 to 22 of comNames1, from freelist blocks through
    // average row length.
    if (grr.dbmsType == 0) {
      FREELIST_BLOCKS_COL = currentColumn++;
      NUMBER_PARTITIONS_COL = currentColumn++;
      NUMBER_INDEXES_COL = currentColumn++;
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
      AVERAGE_ROW_LENGTH_COL = currentColumn++;
    }
    else if (grr.dbmsType == 2) {
      // Sybase
      INITIAL_EXTENT_COL = currentColumn++;
      // With INITIAL_EXTENT_COL, these take positions 5 to 9 of the Sybase list. The remaining
      // Oracle-style columns are set to -1 for this type.
      MAXIMUM_EXTENTS_COL = currentColumn++;
      NEXT_EXTENT_COL = currentColumn++;
      MINIMUM_EXTENTS_COL = currentColumn++;
      AVERAGE_ROW_LENGTH_COL = currentColumn++;
      FREELIST_BLOCKS_COL = -1;
      NUMBER_PARTITIONS_COL = -1;
      NUMBER_INDEXES_COL = -1;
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
    } else {
      // dbmsType 1, 3, 9 and any other value show none of these detail columns.
      FREELIST_BLOCKS_COL = -1;
      NUMBER_PARTITIONS_COL = -1;
      NUMBER_INDEXES_COL = -1;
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
      AVERAGE_ROW_LENGTH_COL = -1;
    }

    // Row count is the one detail column every dbmsType shows.
    ROW_COUNT_COL = currentColumn++;
    // The dbmsType 1 header list was copied without its last entry, so no chained row count
    // position exists.
    if (grr.dbmsType == 1) {
      CHAINED_ROW_COUNT_COL = -1;
    } else {
      CHAINED_ROW_COUNT_COL = currentColumn++;
      if (grr.dbmsType == 3) {
        // dbmsType 3 keeps this position but replaces its two header halves with the OVER_ROW_CNT
        // pair. Cells here still read chainedRowCount.
        colNames[CHAINED_ROW_COUNT_COL] = OVER_ROW_CNT1;
        colName2[CHAINED_ROW_COUNT_COL] = OVER_ROW_CNT2;
      }
    }
    // Only dbmsType 0 and 2 have header entries at these two positions. For dbmsType 2 they carry
    // the deleted rows and empty pages labels.
    if (grr.dbmsType == 0) {
      AVERAGE_FREE_SPACE_COL = currentColumn++;
      AVERAGE_FREELIST_SPACE_COL = currentColumn++;
    }
    else if (grr.dbmsType == 2) {
      AVERAGE_FREE_SPACE_COL = currentColumn++;
      AVERAGE_FREELIST_SPACE_COL = currentColumn++;
    } else {
      AVERAGE_FREE_SPACE_COL = -1;
      AVERAGE_FREELIST_SPACE_COL = -1;
    }

    // The three UDB percentage positions follow chained row count, at the end of the udb list.
    if (grr.dbmsType == 3) {
      USED_PAGE_PCT_COL = currentColumn++;
      USED_SPACE_PCT_COL = currentColumn++;
      CLUSTER_PCT_COL = currentColumn++;
    } else {
      USED_PAGE_PCT_COL = -1;
      USED_SPACE_PCT_COL = -1;
      CLUSTER_PCT_COL = -1;
    }
    // now for renderers
    rendererArray = new int[colNames.length];
    // Column 0 and the unused space and index size columns always get code 7, whatever the
    // dbmsType.
    rendererArray[0] = 7;
    rendererArray[UNUSED_SPACE_COL] = 7;
    rendererArray[INDEX_SIZE_COL] = 7;
    // For these four columns dbmsType 0 gets code 7 and any other type gets 5. With dbmsType 2,
    // this gives code 5 to the Sybase headers that sit at these positions.
    if (INITIAL_EXTENT_COL != -1)
    {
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
    if (AVERAGE_FREE_SPACE_COL != -1)
    {
      if (grr.dbmsType == 0)
        rendererArray[AVERAGE_FREE_SPACE_COL] = 7;
      else
        rendererArray[AVERAGE_FREE_SPACE_COL] = 5;
    }
    if (AVERAGE_FREELIST_SPACE_COL != -1)
    {
      if (grr.dbmsType == 0)
        rendererArray[AVERAGE_FREELIST_SPACE_COL] = 7;
      else
        rendererArray[AVERAGE_FREELIST_SPACE_COL] = 5;
    }
    // Each -1 check is needed because indexing rendererArray with -1 would throw
    // ArrayIndexOutOfBoundsException.
    if (FREELIST_BLOCKS_COL != -1) {
      rendererArray[FREELIST_BLOCKS_COL] = 5;
    }
    if (NUMBER_PARTITIONS_COL != -1) {
      rendererArray[NUMBER_PARTITIONS_COL] = 5;
    }
    if (NUMBER_INDEXES_COL != -1) {
      rendererArray[NUMBER_INDEXES_COL] = 5;
    }
    if (NUMBER_SEGMENTS_COL != -1) {
      rendererArray[NUMBER_SEGMENTS_COL] = 5;
    }
    if (NUMBER_EXTENTS_COL != -1) {
      rendererArray[NUMBER_EXTENTS_COL] = 5;
    }
    if (INITIAL_TRANSACTIONS_COL != -1) {
      rendererArray[INITIAL_TRANSACTIONS_COL] = 5;
    }
    if (MAXIMUM_TRANSACTIONS_COL != -1) {
      rendererArray[MAXIMUM_TRANSACTIONS_COL] = 5;
    }
    if (MINIMUM_EXTENTS_COL != -1) {
      rendererArray[MINIMUM_EXTENTS_COL] = 5;
    }
    if (MAXIMUM_EXTENTS_COL != -1) {
      rendererArray[MAXIMUM_EXTENTS_COL] = 5;
    }
    if (PERCENT_INCREASE_COL != -1) {
      rendererArray[PERCENT_INCREASE_COL] = 5;
    }
    if (NUMBER_ANALYZED_COL != -1) {
      rendererArray[NUMBER_ANALYZED_COL] = 5;
    }
    if (AVERAGE_ROW_LENGTH_COL != -1) {
      rendererArray[AVERAGE_ROW_LENGTH_COL] = 5;
    }
    rendererArray[ROW_COUNT_COL] = 5;
    if (CHAINED_ROW_COUNT_COL != -1) {
      rendererArray[CHAINED_ROW_COUNT_COL] = 5;
    }
    if (PERCENT_FREE_COL != -1) {
      rendererArray[PERCENT_FREE_COL] = 6;
    }
    if (PERCENT_USED_COL != -1) {
      rendererArray[PERCENT_USED_COL] = 6;
    }
    if (ANALYZE_TIME_COL != -1) {
      rendererArray[ANALYZE_TIME_COL] = 1;
    }
    // Here > -1 behaves like != -1, since these fields hold either -1 or a valid position.
    if (USED_PAGE_PCT_COL > -1) {
      rendererArray[USED_PAGE_PCT_COL] = 6;
    }
    if (USED_SPACE_PCT_COL > -1) {
      rendererArray[USED_SPACE_PCT_COL] = 6;
    }
    if (CLUSTER_PCT_COL > -1) {
      rendererArray[CLUSTER_PCT_COL] = 6;
    }
    // Runs last so the customization starts from the fully built top line. colName2 does not pass
    // through it.
    colNames = getCustomizedColNames(colNames);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TablesAdjuster.class.getName(), "TablesAdjuster");
  }

  @Override
  public void adjust(Object[] resObj, boolean batch) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TablesAdjuster.class.getName(), "adjust", "dataArray, batch");
    adjustInit(resObj, batch);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TablesAdjuster.class.getName(), "adjust");
  }

  @Override
  public void adjustInit(Object[] resObj, boolean batch) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TablesAdjuster.class.getName(), "adjustInit", "dataArray, batch");
    this.batch = batch;
    tableArray = (RespTable[]) resObj;
    int currentLength, i;
    Date[] dateArray;
    MutableInteger[] mutableIntArray;
    MutableLong[] mutableLongArray;
    MutableShort[] mutableShortArray;
    // mLong being null marks the first call. All four holder arrays are always grown together, so
    // testing one of them is enough.
    if (mLong == null) {
      mDate = new Date[resObj.length];
      mInt = new MutableInteger[resObj.length];
      mLong = new MutableLong[resObj.length];
      mShort = new MutableShort[resObj.length];
      currentLength = 0;
    } else {
      // The combined length sizes the new arrays. The value is then reset to the old length so it
      // becomes the first slot to fill.
      currentLength = resObj.length + mLong.length;
      dateArray = mDate;
      mutableIntArray = mInt;
      mutableLongArray = mLong;
      mutableShortArray = mShort;
      mDate = new Date[currentLength];
      mInt = new MutableInteger[currentLength];
      mLong = new MutableLong[currentLength];
      mShort = new MutableShort[currentLength];
      System.arraycopy(dateArray, 0, mDate, 0, dateArray.length);
      System.arraycopy(mutableIntArray, 0, mInt, 0, mutableIntArray.length);
      System.arraycopy(mutableLongArray, 0, mLong, 0, mutableLongArray.length);
      System.arraycopy(mutableShortArray, 0, mShort, 0, mutableShortArray.length);
      currentLength = mutableLongArray.length;
    }
    // The loop uses i only as a countdown of new rows; currentLength is the write position. An
    // empty resObj skips the loop and leaves the copied arrays unchanged.
    for (i = resObj.length; i > 0; i--, currentLength++) {
      mDate[currentLength] = new Date();
      mInt[currentLength] = new MutableInteger();
      mLong[currentLength] = new MutableLong();
      mShort[currentLength] = new MutableShort();
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TablesAdjuster.class.getName(), "adjustInit");
  }

  @Override
  public void adjustData() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TablesAdjuster.class.getName(), "adjustData", "");

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TablesAdjuster.class.getName(), "adjustData");
  }

  @Override
  protected void addValidValues(ColumnDescriptor[] descArray) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TablesAdjuster.class.getName(), "addValidValues", "colArray");
    if (RDBMS_TYPE_COL > -1) {
      descArray[RDBMS_TYPE_COL].cdValidValue = ColumnDescriptor.DBMS_TYPES;
    }
    if (TABLE_TYPE_COL > -1) {
      int[] tmp = {
        17, 18, 19, 20, 21 };
      descArray[TABLE_TYPE_COL].cdValidValue = tmp;
    }
    if (USER_STATS_COL > -1) {
      int[] tmpBoolean = {
        0, 1
      };
      descArray[USER_STATS_COL].cdValidValue = tmpBoolean;
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TablesAdjuster.class.getName(), "addValidValues");
  }

  @Override
  public void replaceArray(Object dataObj) {
    tableArray = (RespTable[]) dataObj;
  }

  @Override
  public int getNumberRows() {
    return tableArray.length;
  }

  @Override
  public int getNumberColumns() {
    // Includes column 0 and the leading columns, because colNames holds all of them.
    return colNames.length;
  }

  @Override
  public int[] getRenderers() {
    return rendererArray;
  }

  @Override
  public int getNumberFrozenRows() {
    return FROZEN_ROWS;
  }

  @Override
  public Object getCellData(int row, int col) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TablesAdjuster.class.getName(), "getCellData", "row, col");
    Object outObj = null;
    // row 0 is the second header line; data rows start at 1
    if (--row == -1) {
      // Header text is returned as a plain String, unlike the holder objects returned for data
      // cells.
      outObj = colName2[col];
    } else if (col == TOTAL_SIZE_COL) {
      // A negative total size is replaced by the STG0019T message text. Example: -1 shows that
      // text, while 0 and larger values show the number.
      mLong[row].value = tableArray[row].totalSize;
      outObj = mLong[row];
      if (((MutableLong) outObj).compareTo(new MutableLong(0L)) == -1)
        outObj = MessageLog.getMessageNoID("STG0019T");
    } else if (col == GROUP_CREATOR_COL) {
      outObj = tableArray[row].groupCreator;
    } else if (col == GROUP_NAME_COL) {
      outObj = tableArray[row].getGroupName();
    } else if (col == COMPUTER_COL) {
      outObj = tableArray[row].computer;
    } else if (col == RDBMS_INSTANCE_COL) {
      outObj = tableArray[row].instance;
    } else if (col == RDBMS_TYPE_COL) {
      // The stored type code is shown through DbUtil.getDbmsType rather than as a raw number.
      outObj = DbUtil.getDbmsType(tableArray[row].dbmsType);
    } else if (col == DATABASE_COL) {
      outObj = tableArray[row].database;
    } else if (col == TABLESPACE_COL) {
      outObj = tableArray[row].tablespace;
    } else if (col == CREATOR_COL) {
      outObj = tableArray[row].creator;
    } else if (col == TABLE_COL) {
      outObj = tableArray[row].table;
    } else if (col == TABLE_TYPE_COL) {

      // Values 0 to 3 map to the four labels above. Every other value, including negative ones,
      // shows PARTITION.
      if (tableArray[row].tableType == 0)
        outObj = CLUSTER;
      else if (tableArray[row].tableType == 1)
        outObj = TABLEX;
      else if (tableArray[row].tableType == 2)
        outObj = PARTITIONED;
      else if (tableArray[row].tableType == 3)
        outObj = SUBPARTED;
      else
        outObj = PARTITION;
    }
    else if (col == UNUSED_SPACE_COL) {
      mLong[row].value = tableArray[row].unusedSpace;
      outObj = mLong[row];
    } else if (col == INDEX_SIZE_COL) {
      mLong[row].value = tableArray[row].indexSize;
      outObj = mLong[row];
    } else if (col == FREELIST_BLOCKS_COL) {
      mInt[row].value = tableArray[row].freelistBlocks;
      outObj = mInt[row];
    } else if (col == NUMBER_PARTITIONS_COL) {
      mInt[row].value = tableArray[row].partitions;
      outObj = mInt[row];
    } else if (col == NUMBER_INDEXES_COL) {
      mInt[row].value = tableArray[row].indexes;
      outObj = mInt[row];
    } else if (col == NUMBER_SEGMENTS_COL) {
      mInt[row].value = tableArray[row].segments;
      outObj = mInt[row];
    } else if (col == NUMBER_EXTENTS_COL) {
      mInt[row].value = tableArray[row].extents;
      outObj = mInt[row];
    } else if (col == PERCENT_FREE_COL) {
      mShort[row].value = tableArray[row].pctFree;
      outObj = mShort[row];
    } else if (col == PERCENT_USED_COL) {
      mShort[row].value = tableArray[row].pctUsed;
      outObj = mShort[row];
    } else if (col == INITIAL_TRANSACTIONS_COL) {
      mInt[row].value = tableArray[row].iniTransactions;
      outObj = mInt[row];
    } else if (col == MAXIMUM_TRANSACTIONS_COL) {
      mInt[row].value = tableArray[row].maxTransactions;
      outObj = mInt[row];
    } else if (col == INITIAL_EXTENT_COL) {
      mLong[row].value = tableArray[row].initialExtent;
      outObj = mLong[row];
    } else if (col == NEXT_EXTENT_COL) {
      mLong[row].value = tableArray[row].nextExtent;
      outObj = mLong[row];
    } else if (col == MINIMUM_EXTENTS_COL) {
      mInt[row].value = tableArray[row].minExtents;
      outObj = mInt[row];
    } else if (col == MAXIMUM_EXTENTS_COL) {
      mInt[row].value = tableArray[row].maxExtents;
      outObj = mInt[row];
    } else if (col == PERCENT_INCREASE_COL) {
      mInt[row].value = tableArray[row].pctIncrease;
      outObj = mInt[row];
    } else if (col == ANALYZE_TIME_COL) {
      // Date.setTime takes milliseconds since the epoch, so analyzeTime is read in that unit. This
      // row's holder is changed in place.
      mDate[row].setTime(tableArray[row].analyzeTime);
      outObj = mDate[row];
    } else if (col == NUMBER_ANALYZED_COL) {
      mInt[row].value = tableArray[row].numberAnalyzed;
      outObj = mInt[row];
    } else if (col == USER_STATS_COL) {
      // Shows the YES or NO message text rather than a Boolean.
      if (tableArray[row].userStats)
        outObj = YES;
      else
        outObj = NO;
    } else if (col == AVERAGE_ROW_LENGTH_COL) {
      mInt[row].value = tableArray[row].avgRowLength;
      outObj = mInt[row];
    } else if (col == ROW_COUNT_COL) {
      mLong[row].value = tableArray[row].rowCount;
      outObj = mLong[row];
    } else if (col == CHAINED_ROW_COUNT_COL) {
      mLong[row].value = tableArray[row].chainedRowCount;
      outObj = mLong[row];
    } else if (col == AVERAGE_FREE_SPACE_COL) {
      mLong[row].value = tableArray[row].avgFreeSpace;
      outObj = mLong[row];
    } else if (col == AVERAGE_FREELIST_SPACE_COL) {
      mLong[row].value = tableArray[row].avgFreelistSp;
      outObj = mLong[row];
    }
    // the percentage columns reuse the transaction and increase fields
    else if (col == USED_PAGE_PCT_COL) {
      // USED_PAGE_PCT_COL reads maxTransactions, USED_SPACE_PCT_COL reads iniTransactions, and
      // CLUSTER_PCT_COL reads pctIncrease. Each value goes into this row's short holder.
      mShort[row].value = tableArray[row].maxTransactions;
      outObj = mShort[row];
    } else if (col == USED_SPACE_PCT_COL) {
      mShort[row].value = tableArray[row].iniTransactions;
      outObj = mShort[row];
    } else if (col == CLUSTER_PCT_COL) {
      mShort[row].value = tableArray[row].pctIncrease;
      outObj = mShort[row];
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TablesAdjuster.class.getName(), "getCellData", outObj);
    // Returns null when col matches no index field, for example a column at or past
    // colNames.length.
    return outObj;
  }
}// end of class TablesAdjuster
