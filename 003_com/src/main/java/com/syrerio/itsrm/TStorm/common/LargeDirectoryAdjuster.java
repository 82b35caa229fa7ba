/*
 * Turns an array of RespDirectory results into a report table with three heading lines and one row
 * per directory. The constructor lays out the columns for the request's reportSubtype, fills the
 * three heading arrays from message text and fixes each column index and renderer code. adjust
 * then records the rows and grows the per-row numeric holders; outside batch mode it also rewrites
 * the computer, owner and OS group text with computer names from GuiMain. getCellData maps a table
 * row and column back to a heading string or a RespDirectory field, and the first two table rows
 * serve the second and third heading lines. adjustInit must run before getCellData, because it
 * creates the holders that numeric cells are returned in.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespDirectory;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

public class LargeDirectoryAdjuster extends CustomReportDataAdjuster {

    /**
     * A single space fills heading cells that have no text on that line. getCellData also returns
     * it for second-line cells past the end of row2Array.
     */
    static final String BLANK = " ";
    /**
     * Labels are looked up by message ID once, when the class is initialized; being static final,
     * they keep those values for the life of the class.
     */
    static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
    static final String CLUSTER = MessageLog.getMessageNoID("STG1136L");
    static final String COUNT = MessageLog.getMessageNoID("STG4052L");
    static final String CREATOR = MessageLog.getMessageNoID("STG0021L");
    static final String DIRECTORIES = MessageLog.getMessageNoID("STG2016L");
    static final String DIRECTORY = MessageLog.getMessageNoID("STG5002L");
    static final String DOMAIN = MessageLog.getMessageNoID("STG1104L");
    static final String FILE = MessageLog.getMessageNoID("STG5069L");
    static final String FILESYSTEM = MessageLog.getMessageNoID("STG5003L");
    public static final String FILE_SIZE = MessageLog.getMessageNoID("STG2069L");
    static final String GROUP = MessageLog.getMessageNoID("STG1103L");
    static final String LARGEST = MessageLog.getMessageNoID("STG5070L");
    static final String LARGEST_FILE = MessageLog.getMessageNoID("STG2057L");
    static final String NAME = MessageLog.getMessageNoID("STG5006L");
    static final String NUMBER = MessageLog.getMessageNoID("STG5047L");
    static final String NUMBER_OF_SUB = MessageLog.getMessageNoID("STG5071L");
    static final String OF_FILES = MessageLog.getMessageNoID("STG5045L");
    static final String OS_GROUP = MessageLog.getMessageNoID("STG5039L");
    static final String OWNER = MessageLog.getMessageNoID("STG5040L");
    static final String PATH = MessageLog.getMessageNoID("STG1219L");
    static final String SECOND = MessageLog.getMessageNoID("STG5072L");
    static final String SIZE = MessageLog.getMessageNoID("STG5074L");
    static final String TOTAL = MessageLog.getMessageNoID("STG5073L");
    static final String TOTAL_SIZE = MessageLog.getMessageNoID("STG4054L");
    static final String NETWORK = MessageLog.getMessageNoID("STG5048L");
    static final String RANGE1 = MessageLog.getMessageNoID("STG2061L");
    static final String RANGE2 = MessageLog.getMessageNoID("STG2062L");
    static final String RANGE3 = MessageLog.getMessageNoID("STG2063L");
    static final String RANGE4 = MessageLog.getMessageNoID("STG2064L");
    static final String RANGE5 = MessageLog.getMessageNoID("STG2065L");
    static final String RANGE6 = MessageLog.getMessageNoID("STG2066L");
    static final String RANGE7 = MessageLog.getMessageNoID("STG2067L");
    static final String RANGE8 = MessageLog.getMessageNoID("STG2068L");
    public static final String FILE_COUNT = MessageLog.getMessageNoID("STG2054L");
    /**
     * Built from RANGE1 through RANGE8 in that order, so index 0 holds the first range's label.
     */
    public static final String[] RANGE_LABEL = new String[]{RANGE1, RANGE2, RANGE3, RANGE4, RANGE5, RANGE6, RANGE7, RANGE8};

    /**
     * These are not final because the static block below assigns them. For each message, the first
     * piece goes into the field with the shortest suffix and later pieces into the longer ones.
     */
    static String NUMBER_OF_FILES1;
    static String NUMBER_OF_FILES2;
    static String FILE_SIZE_RANGE_COUNT1;
    static String FILE_SIZE_RANGE_COUNT11;
    static String FILE_SIZE_RANGE_COUNT111;
    static String RANGE_TOTALSIZE1;
    static String RANGE_TOTALSIZE11;
    static String FILE_SIZE_RANGE_COUNT2;
    static String FILE_SIZE_RANGE_COUNT22;
    static String FILE_SIZE_RANGE_COUNT222;
    static String RANGE_TOTALSIZE2;
    static String RANGE_TOTALSIZE22;
    static String FILE_SIZE_RANGE_COUNT3;
    static String FILE_SIZE_RANGE_COUNT33;
    static String FILE_SIZE_RANGE_COUNT333;
    static String RANGE_TOTALSIZE3;
    static String RANGE_TOTALSIZE33;
    static String FILE_SIZE_RANGE_COUNT4;
    static String FILE_SIZE_RANGE_COUNT44;
    static String FILE_SIZE_RANGE_COUNT444;
    static String RANGE_TOTALSIZE4;
    static String RANGE_TOTALSIZE44;
    static String FILE_SIZE_RANGE_COUNT5;
    static String FILE_SIZE_RANGE_COUNT55;
    static String FILE_SIZE_RANGE_COUNT555;
    static String RANGE_TOTALSIZE5;
    static String RANGE_TOTALSIZE55;
    static String FILE_SIZE_RANGE_COUNT6;
    static String FILE_SIZE_RANGE_COUNT66;
    static String FILE_SIZE_RANGE_COUNT666;
    static String RANGE_TOTALSIZE6;
    static String RANGE_TOTALSIZE66;
    static String FILE_SIZE_RANGE_COUNT7;
    static String FILE_SIZE_RANGE_COUNT77;
    static String FILE_SIZE_RANGE_COUNT777;
    static String RANGE_TOTALSIZE7;
    static String RANGE_TOTALSIZE77;
    static String FILE_SIZE_RANGE_COUNT8;
    static String FILE_SIZE_RANGE_COUNT88;
    static String FILE_SIZE_RANGE_COUNT888;
    static String RANGE_TOTALSIZE8;
    static String RANGE_TOTALSIZE88;
    static String NUMBER_OF_SUB_DIRECTORIES1;
    static String NUMBER_OF_SUB_DIRECTORIES2;
    static String LARGEST_FILE1;
    static String LARGEST_FILE2;
    static String SECOND_LARGEST1;
    static String SECOND_LARGEST2;
    static String GROUP_CREATOR1;
    static String GROUP_CREATOR2;
    static String GROUP_NAME1;
    static String GROUP_NAME2;
    static String TOTAL_SIZE1;
    static String TOTAL_SIZE2;

    // split the multi-line column headers into their lines
    static
    {
        // One three-slot buffer serves every split. After a two-way split only slots 0 and 1 are
        // read, so whatever an earlier three-way split left in slot 2 is never used.
        String[] pieces = new String[3];
        // Util splits each heading message into two or three pieces, one per heading line, and the
        // pieces are read back here in line order.
        Util.breakIntoTwo(MessageLog.getMessageNoID("STG7016L"), pieces);
        NUMBER_OF_FILES1 = pieces[0];
        NUMBER_OF_FILES2 = pieces[1];
        Util.breakIntoThree(MessageLog.getMessageNoID("STG7017L"), pieces);
        FILE_SIZE_RANGE_COUNT1 = pieces[0];
        FILE_SIZE_RANGE_COUNT11 = pieces[1];
        FILE_SIZE_RANGE_COUNT111 = pieces[2];
        Util.breakIntoTwo(MessageLog.getMessageNoID("STG7018L"), pieces);
        RANGE_TOTALSIZE1 = pieces[0];
        RANGE_TOTALSIZE11 = pieces[1];
        Util.breakIntoThree(MessageLog.getMessageNoID("STG7019L"), pieces);
        FILE_SIZE_RANGE_COUNT2 = pieces[0];
        FILE_SIZE_RANGE_COUNT22 = pieces[1];
        FILE_SIZE_RANGE_COUNT222 = pieces[2];
        Util.breakIntoTwo(MessageLog.getMessageNoID("STG7020L"), pieces);
        RANGE_TOTALSIZE2 = pieces[0];
        RANGE_TOTALSIZE22 = pieces[1];
        Util.breakIntoThree(MessageLog.getMessageNoID("STG7021L"), pieces);
        FILE_SIZE_RANGE_COUNT3 = pieces[0];
        FILE_SIZE_RANGE_COUNT33 = pieces[1];
        FILE_SIZE_RANGE_COUNT333 = pieces[2];
        Util.breakIntoTwo(MessageLog.getMessageNoID("STG7022L"), pieces);
        RANGE_TOTALSIZE3 = pieces[0];
        RANGE_TOTALSIZE33 = pieces[1];
        Util.breakIntoThree(MessageLog.getMessageNoID("STG7023L"), pieces);
        FILE_SIZE_RANGE_COUNT4 = pieces[0];
        FILE_SIZE_RANGE_COUNT44 = pieces[1];
        FILE_SIZE_RANGE_COUNT444 = pieces[2];
        Util.breakIntoTwo(MessageLog.getMessageNoID("STG7024L"), pieces);
        RANGE_TOTALSIZE4 = pieces[0];
        RANGE_TOTALSIZE44 = pieces[1];
        Util.breakIntoThree(MessageLog.getMessageNoID("STG7025L"), pieces);
        FILE_SIZE_RANGE_COUNT5 = pieces[0];
        FILE_SIZE_RANGE_COUNT55 = pieces[1];
        FILE_SIZE_RANGE_COUNT555 = pieces[2];
        Util.breakIntoTwo(MessageLog.getMessageNoID("STG7026L"), pieces);
        RANGE_TOTALSIZE5 = pieces[0];
        RANGE_TOTALSIZE55 = pieces[1];
        Util.breakIntoThree(MessageLog.getMessageNoID("STG7027L"), pieces);
        FILE_SIZE_RANGE_COUNT6 = pieces[0];
        FILE_SIZE_RANGE_COUNT66 = pieces[1];
        FILE_SIZE_RANGE_COUNT666 = pieces[2];
        Util.breakIntoTwo(MessageLog.getMessageNoID("STG7028L"), pieces);
        RANGE_TOTALSIZE6 = pieces[0];
        RANGE_TOTALSIZE66 = pieces[1];
        Util.breakIntoThree(MessageLog.getMessageNoID("STG7029L"), pieces);
        FILE_SIZE_RANGE_COUNT7 = pieces[0];
        FILE_SIZE_RANGE_COUNT77 = pieces[1];
        FILE_SIZE_RANGE_COUNT777 = pieces[2];
        Util.breakIntoTwo(MessageLog.getMessageNoID("STG7030L"), pieces);
        RANGE_TOTALSIZE7 = pieces[0];
        RANGE_TOTALSIZE77 = pieces[1];
        Util.breakIntoThree(MessageLog.getMessageNoID("STG7031L"), pieces);
        FILE_SIZE_RANGE_COUNT8 = pieces[0];
        FILE_SIZE_RANGE_COUNT88 = pieces[1];
        FILE_SIZE_RANGE_COUNT888 = pieces[2];
        Util.breakIntoTwo(MessageLog.getMessageNoID("STG7032L"), pieces);
        RANGE_TOTALSIZE8 = pieces[0];
        RANGE_TOTALSIZE88 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("STG7035L"), pieces);
        NUMBER_OF_SUB_DIRECTORIES1 = pieces[0];
        NUMBER_OF_SUB_DIRECTORIES2 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("STG7036L"), pieces);
        LARGEST_FILE1 = pieces[0];
        LARGEST_FILE2 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("STG7037L"), pieces);
        SECOND_LARGEST1 = pieces[0];
        SECOND_LARGEST2 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7047L"), pieces);
        GROUP_CREATOR1 = pieces[0];
        GROUP_CREATOR2 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7048L"), pieces);
        GROUP_NAME1 = pieces[0];
        GROUP_NAME2 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7019L"), pieces);
        TOTAL_SIZE1 = pieces[0];
        TOTAL_SIZE2 = pieces[1];
    }
    
    /**
     * Static initializers run in source order, so these arrays capture the split pieces only
     * because the block above has already assigned them; declared above it, they would hold null.
     * The nine entries here also feed totalColumns and are copied into COMPUTER_COL through
     * SECOND_LARGEST_COL.
     */
    static final String[] row1Tags =
    {
        COMPUTER,
        FILESYSTEM,
        PATH,
        OWNER,
        OS_GROUP,
        NUMBER_OF_FILES1,
        NUMBER_OF_SUB_DIRECTORIES1,
        LARGEST_FILE1,
        SECOND_LARGEST1
    };
    /**
     * Second heading line for the same nine columns. Only the file count, directory count and two
     * largest-file columns have a second piece; the rest show BLANK.
     */
    static final String[] row2Tags =
    {
        BLANK,
        BLANK,
        BLANK,
        BLANK,
        BLANK,
        NUMBER_OF_FILES2,
        NUMBER_OF_SUB_DIRECTORIES2,
        LARGEST_FILE2,
        SECOND_LARGEST2
    };
    /**
     * The third heading line is all BLANK for these nine columns, since none of their headings is
     * split into three pieces.
     */
    static final String[] row3Tags =
    {
        BLANK,
        BLANK,
        BLANK,
        BLANK,
        BLANK,
        BLANK,
        BLANK,
        BLANK,
        BLANK
    };
    /**
     * Sixteen entries: a count heading and a size heading for each of the eight ranges, in the
     * same order in which the COUNTn and SIZEn columns are numbered. The size headings start on
     * the second line, so their first-line slot is empty.
     */
    static final String[] row1Ranges =
    {
         FILE_SIZE_RANGE_COUNT1, "",
         FILE_SIZE_RANGE_COUNT2, "",
         FILE_SIZE_RANGE_COUNT3, "",
         FILE_SIZE_RANGE_COUNT4, "",
         FILE_SIZE_RANGE_COUNT5, "",
         FILE_SIZE_RANGE_COUNT6, "",
         FILE_SIZE_RANGE_COUNT7, "",
         FILE_SIZE_RANGE_COUNT8, ""
    };
    /**
     * Second line: the middle piece of each count heading and the first piece of each size
     * heading.
     */
    static final String[] row2Ranges =
    {
         FILE_SIZE_RANGE_COUNT11, RANGE_TOTALSIZE1,
         FILE_SIZE_RANGE_COUNT22, RANGE_TOTALSIZE2,
         FILE_SIZE_RANGE_COUNT33, RANGE_TOTALSIZE3,
         FILE_SIZE_RANGE_COUNT44, RANGE_TOTALSIZE4,
         FILE_SIZE_RANGE_COUNT55, RANGE_TOTALSIZE5,
         FILE_SIZE_RANGE_COUNT66, RANGE_TOTALSIZE6,
         FILE_SIZE_RANGE_COUNT77, RANGE_TOTALSIZE7,
         FILE_SIZE_RANGE_COUNT88, RANGE_TOTALSIZE8
    };
    /**
     * Third line: the last piece of each count heading and the second piece of each size heading.
     */
    static final String[] row3Ranges =
    {
         FILE_SIZE_RANGE_COUNT111, RANGE_TOTALSIZE11,
         FILE_SIZE_RANGE_COUNT222, RANGE_TOTALSIZE22,
         FILE_SIZE_RANGE_COUNT333, RANGE_TOTALSIZE33,
         FILE_SIZE_RANGE_COUNT444, RANGE_TOTALSIZE44,
         FILE_SIZE_RANGE_COUNT555, RANGE_TOTALSIZE55,
         FILE_SIZE_RANGE_COUNT666, RANGE_TOTALSIZE66,
         FILE_SIZE_RANGE_COUNT777, RANGE_TOTALSIZE77,
         FILE_SIZE_RANGE_COUNT888, RANGE_TOTALSIZE88
    };

    /**
     * Heading lines for every column, each sized to totalColumns in the constructor. row1Array is
     * replaced by the customized names at the end of the constructor and gives getNumberColumns
     * its count, while getCellData serves the other two lines.
     */
    public String[] row1Array;
    public String[] row2Array;
    public String[] row3Array;

    // column numbers (zero based)
    final int SIZE_COL;
    /**
     * Each index is fixed once in the constructor. A qualifier index is -1 when the subtype has no
     * such column; no real column number equals -1, so getCellData never takes those branches.
     */
    final int GROUP_CREATOR_COL;
    final int GROUP_OR_DOMAIN_COL;
    final int COMPUTER_COL;
    final int FILESYSTEM_COL;
    final int PATH_COL;
    final int OWNER_COL;
    final int OS_GROUP_COL;
    final int FILE_COUNT_COL;
    final int DIR_COUNT_COL;
    final int LARGEST_COL;
    public final int SECOND_LARGEST_COL;
    public final int COUNT1_COL;
    final int SIZE1_COL;
    final int COUNT2_COL;
    final int SIZE2_COL;
    final int COUNT3_COL;
    final int SIZE3_COL;
    final int COUNT4_COL;
    final int SIZE4_COL;
    final int COUNT5_COL;
    final int SIZE5_COL;
    final int COUNT6_COL;
    final int SIZE6_COL;
    final int COUNT7_COL;
    final int SIZE7_COL;
    final int COUNT8_COL;
    public final int SIZE8_COL;

    /**
     * Rows of the current result, replaced as a whole by adjustInit and replaceArray.
     */
    RespDirectory[] dirArray;
    /**
     * One reusable holder per row, grown by adjustInit. getCellData writes the requested number
     * into the row's holder and returns the holder itself, so a caller that keeps it sees the
     * value change when another column of the same numeric type is fetched for that row.
     */
    MutableInteger[] mInt;
    MutableLong[] mLong;
    /**
     * Set only in the constructor from reportSubtype. They decide whether two qualifier columns,
     * one or none follow SIZE_COL; subtype 82 gets its single column without either flag.
     */
    boolean oneQualifier;
    boolean twoQualifiers;
    /**
     * totalColumns is the width chosen by subtype, and currentColumn is the running index used
     * while laying out columns. After the constructor finishes, currentColumn equals totalColumns
     * in every branch.
     */
    public int totalColumns;
    public int currentColumn;
    GuiReportReq grr;
    int[] rendererArray;
    /**
     * Set by adjustInit; when true, adjustData leaves the rows as received.
     */
    boolean batch;
    /**
     * Two heading lines sit above the data as table rows 0 and 1. getCellData subtracts this value
     * to reach dirArray indexes.
     */
    public static final int FROZEN_ROWS = 2;
    /** The heading rows, by the name LargeDirectoryTable reads. */
    public final int row1Headings = FROZEN_ROWS;
    
    /**
     * Constructor
     * 
     * @param req
     */
    public LargeDirectoryAdjuster(GuiReportReq req)
    {
        // The superclass is set up first; it holds frozenColumns and getCustomizedColNames, both
        // used below.
        super(req);
        grr = req;
        // Width is 9 tag columns plus 16 range columns plus SIZE_COL and any qualifier columns.
        // That gives 26 for subtypes 12, 8, 10 and the default, 27 for 82 and 14, and 28 for 9, 11
        // and 13; frozenColumns is set alongside.
        if (req.reportSubtype == 12) {
            frozenColumns = 1;
            totalColumns = row1Tags.length + row1Ranges.length + 1;
        } else if (req.reportSubtype == 82) {
            frozenColumns = 3;
            totalColumns = row1Tags.length + row1Ranges.length + 2;
        } else if (req.reportSubtype == 8) {
            frozenColumns = 2;
            totalColumns = row1Tags.length + row1Ranges.length + 1;
        } else if (req.reportSubtype == 10) {
            frozenColumns = 2;
            totalColumns = row1Tags.length + row1Ranges.length + 1;
        } else if (req.reportSubtype == 9
                || req.reportSubtype == 11
                || req.reportSubtype == 13) {
            twoQualifiers = true;
            frozenColumns = 4;
            totalColumns = row1Tags.length + row1Ranges.length + 3;
        } else if (req.reportSubtype == 14) {
            oneQualifier = true;
            frozenColumns = 3;
            totalColumns = row1Tags.length + row1Ranges.length + 2;
        } else {
            frozenColumns = 3;
            totalColumns = row1Tags.length + row1Ranges.length + 1;
        }
        // The arrays are allocated before layout so the size and qualifier headings can be written
        // straight into them.
        row1Array = new String[totalColumns];
        row2Array = new String[totalColumns];
        row3Array = new String[totalColumns];

        // Total size is column 0 in every subtype.
        SIZE_COL = 0;
        row1Array[SIZE_COL] = TOTAL_SIZE1;
        row2Array[SIZE_COL] = TOTAL_SIZE2;
        row3Array[SIZE_COL] = BLANK;

        // Qualifier columns come right after SIZE_COL, and currentColumn is left at the first free
        // index, so the shared layout below starts at column 3, 2 or 1.
        if (twoQualifiers) {
            GROUP_CREATOR_COL = 1;
            row1Array[GROUP_CREATOR_COL] = GROUP_CREATOR1;
            row2Array[GROUP_CREATOR_COL] = GROUP_CREATOR2;
            row3Array[GROUP_CREATOR_COL] = BLANK;
            GROUP_OR_DOMAIN_COL = 2;
            row1Array[GROUP_OR_DOMAIN_COL] = GROUP_NAME1;
            row2Array[GROUP_OR_DOMAIN_COL] = GROUP_NAME2;
            row3Array[GROUP_OR_DOMAIN_COL] = BLANK;
            currentColumn = 3;
        } else if (oneQualifier) {
            GROUP_CREATOR_COL = -1;
            GROUP_OR_DOMAIN_COL = 1;
            row1Array[GROUP_OR_DOMAIN_COL] = DOMAIN;
            row2Array[GROUP_OR_DOMAIN_COL] = BLANK;
            row3Array[GROUP_OR_DOMAIN_COL] = BLANK;
            currentColumn = 2;
        } else if (req.reportSubtype == 82) {
            GROUP_CREATOR_COL = -1;
            GROUP_OR_DOMAIN_COL = 1;
            row1Array[GROUP_OR_DOMAIN_COL] = CLUSTER;
            row2Array[GROUP_OR_DOMAIN_COL] = BLANK;
            row3Array[GROUP_OR_DOMAIN_COL] = BLANK;
            currentColumn = 2;
        } else {
            GROUP_CREATOR_COL = -1;
            GROUP_OR_DOMAIN_COL = -1;
            currentColumn = 1;
        }

        // The nine fixed headings go in at currentColumn, and the indexes below are handed out in
        // the same order that row1Tags lists them, so the two must change together. For subtype 12
        // this gives COMPUTER_COL 1 through SECOND_LARGEST_COL 9.
        System.arraycopy(row1Tags, 0, row1Array, currentColumn, row1Tags.length);
        System.arraycopy(row2Tags, 0, row2Array, currentColumn, row2Tags.length);
        System.arraycopy(row3Tags, 0, row3Array, currentColumn, row3Tags.length);

        COMPUTER_COL = currentColumn++;
        FILESYSTEM_COL = currentColumn++;
        PATH_COL = currentColumn++;
        OWNER_COL = currentColumn++;
        OS_GROUP_COL = currentColumn++;
        FILE_COUNT_COL = currentColumn++;
        DIR_COUNT_COL = currentColumn++;
        LARGEST_COL = currentColumn++;
        SECOND_LARGEST_COL = currentColumn++;

        // Range headings follow the tag columns. For subtype 12, COUNT1_COL is 10, SIZE1_COL is 11
        // and SIZE8_COL is 25, the last of 26 columns.
        System.arraycopy(row1Ranges, 0, row1Array, currentColumn, row1Ranges.length);
        System.arraycopy(row2Ranges, 0, row2Array, currentColumn, row2Ranges.length);
        System.arraycopy(row3Ranges, 0, row3Array, currentColumn, row3Ranges.length);

        COUNT1_COL = currentColumn++;
        SIZE1_COL = currentColumn++;
        COUNT2_COL = currentColumn++;
        SIZE2_COL = currentColumn++;
        COUNT3_COL = currentColumn++;
        SIZE3_COL = currentColumn++;
        COUNT4_COL = currentColumn++;
        SIZE4_COL = currentColumn++;
        COUNT5_COL = currentColumn++;
        SIZE5_COL = currentColumn++;
        COUNT6_COL = currentColumn++;
        SIZE6_COL = currentColumn++;
        COUNT7_COL = currentColumn++;
        SIZE7_COL = currentColumn++;
        COUNT8_COL = currentColumn++;
        SIZE8_COL = currentColumn++;

        // Subtype 8 has no qualifier column, so index 2 is FILESYSTEM_COL. Only its first heading
        // line becomes DIRECTORY.
        if (req.reportSubtype == 8) {
            // rename the header of the third column for this report subtype
            row1Array[2] = DIRECTORY;
        }

        // Every column that getCellData fills from a MutableLong gets code 7, and every column
        // filled from a MutableInteger gets code 5. Text columns keep Java's default of 0.
        rendererArray = new int[row1Array.length];

        rendererArray[SIZE_COL] = 7;
        rendererArray[FILE_COUNT_COL] = 5;
        rendererArray[DIR_COUNT_COL] = 5;
        rendererArray[LARGEST_COL] = 7;
        rendererArray[SECOND_LARGEST_COL] = 7;
        rendererArray[COUNT1_COL] = 5;
        rendererArray[COUNT2_COL] = 5;
        rendererArray[COUNT3_COL] = 5;
        rendererArray[COUNT4_COL] = 5;
        rendererArray[COUNT5_COL] = 5;
        rendererArray[COUNT6_COL] = 5;
        rendererArray[COUNT7_COL] = 5;
        rendererArray[COUNT8_COL] = 5;
		rendererArray[SIZE1_COL] = 7;
		rendererArray[SIZE2_COL] = 7;
		rendererArray[SIZE3_COL] = 7;
		rendererArray[SIZE4_COL] = 7;
		rendererArray[SIZE5_COL] = 7;
		rendererArray[SIZE6_COL] = 7;
		rendererArray[SIZE7_COL] = 7;
        rendererArray[SIZE8_COL] = 7;
        

        // This runs last so the whole first line is built before getCustomizedColNames sees it.
        // Its result replaces the array and so sets what getNumberColumns returns.
        row1Array = getCustomizedColNames(row1Array);
    }

    /**
     * adjust the data array 
     * 
     * @param dataArray
     * @param batch
     */
    @Override
    public void adjust(Object[] dataArray, boolean batch)
    {
        // adjustInit must come first, because it stores the rows and the batch flag that
        // adjustData reads.
        adjustInit(dataArray, batch);
        adjustData();
    }
    
    /**
     * Initialize the data
     * 
     * @param dataArray
     * @param batch
     */
    @Override
    public void adjustInit(Object[] dataArray, boolean batch)
    {
        this.batch = batch;
        // The cast throws ClassCastException for any other array type, and a null array fails on
        // the length read.
        dirArray = (RespDirectory[]) dataArray;
        int count = dirArray.length;

        int ix;
        // The first call sizes the holders to the rows; later calls append. For example, 5 rows
        // and then 3 rows give 8 holders, with the new ones at 5 to 7 and the older ones left in
        // place.
        if (mInt == null) {
            mInt = new MutableInteger[count];
            mLong = new MutableLong[count];
            ix = 0;
        } else {
            int appendCount = count + mInt.length;
            MutableInteger[] oldInt = mInt;
            MutableLong[] oldLong = mLong;
            mInt = new MutableInteger[appendCount];
            mLong = new MutableLong[appendCount];
            System.arraycopy(oldInt, 0, mInt, 0, oldInt.length);
            System.arraycopy(oldLong, 0, mLong, 0, oldLong.length);
            ix = oldInt.length;
        }

        // Counting down from count gives fresh holders to exactly the newly added slots, starting
        // at ix. An empty array adds none.
        for (; count > 0; --count) {
            mInt[ix] = new MutableInteger();
            mLong[ix] = new MutableLong();
            ++ix;
        }
    }
    
    /**
     * add a computer name to the computer, owner and os group fields unless batch
     */
    @Override
    public void adjustData()
    {
        if (!batch) {
            for (int ix2 = 0; ix2 < dirArray.length; ++ix2) {
                if (!batch) {
                    RespDirectory dirNode = dirArray[ix2];
                    // An ID of zero or less leaves the field as it is. A positive ID is resolved
                    // through GuiMain.getComputer to that computer's gcTSName.
                    if (dirNode.computerID > 0) {
                        dirNode.computer = GuiMain.getComputer(dirNode.computerID).gcTSName;
                    }
                    if (dirNode.ownerCID > 0) {
                        // The suffix is appended to the current text, so running adjustData again
                        // over the same nodes would add a second one; it must run once per array.
                        dirNode.owner = dirNode.owner + " @ " + GuiMain.getComputer(dirNode.ownerCID).gcTSName;
                    }
                    if (dirNode.OSgroupCID > 0) {
                        dirNode.OSgroup = dirNode.OSgroup + " @ " + GuiMain.getComputer(dirNode.OSgroupCID).gcTSName;
                    }
                }
            } // for each node
        } // not batch
    }
    
    /**
     * replace data array
     * 
     * @param dataArray
     */
    @Override
    public void replaceArray(Object dataArray) {
        // This swaps the rows without adjustInit or adjustData, so the holders are not resized and
        // names are not resolved. The new array must be no longer than the holder arrays.
        dirArray = (RespDirectory[]) dataArray;
    }

    @Override
    public int getNumberRows() {
        // Counts data rows only; the two heading rows reported by getNumberFrozenRows come on top
        // of these.
        return dirArray.length;
    }

    /**
     * Get the number of columns
     * 
     * @return number of columns
     */
    @Override
    public int getNumberColumns()
    {
        // Width of the first heading line after customization.
        return row1Array.length;
    }

    /**
     * Get the renderers
     * 
     * @return renderers
     */
    @Override
    public int[] getRenderers()
    {
        // Returns the array built in the constructor itself, not a copy.
        return rendererArray;
    }

    /**
     * Get the number of frozen rows
     * 
     * @return number of frozen rows
     */
    @Override
    public int getNumberFrozenRows()
    {
        return FROZEN_ROWS;
    }

    /**
     * Get the number of spanned rows
     * 
     * @return number of spanned rows
     */
    @Override
    public int getNumberSpannedRows()
    {
        // Same value as FROZEN_ROWS, written here as a literal.
        return 2;
    }

    /**
     * Gets the data of a cell, including the spanned header rows
     * 
     * @param rowNum
     * @param colNum
     * @return
     */
    @Override
    public Object getCellData(int rowNum, int colNum)
    {
        Object data;
        // Shifts table rows so the heading rows become -2 and -1 and the first data row becomes 0.
        // For example, table row 2 reads dirArray[0].
        rowNum -= FROZEN_ROWS;

        if (rowNum == -2) {
            // Columns past the end of the second heading line answer BLANK instead of throwing.
            if (colNum < row2Array.length) {
                data = row2Array[colNum];
            } else {
                data = BLANK;
            }
        } else if (rowNum == -1) {
            data = row3Array[colNum];
        } else if (colNum == SIZE_COL) {
            // Numeric fields go through the row's holder, whose value is overwritten on each call.
            mLong[rowNum].value = dirArray[rowNum].size;
            data = mLong[rowNum];
        } else if (colNum == GROUP_CREATOR_COL) {
            data = dirArray[rowNum].groupCreator;
        } else if (colNum == GROUP_OR_DOMAIN_COL) {
            data = dirArray[rowNum].getGroupOrDomain();
        } else if (colNum == COMPUTER_COL) {
            data = dirArray[rowNum].computer;
        } else if (colNum == FILESYSTEM_COL) {
            data = dirArray[rowNum].filesystem;
        } else if (colNum == PATH_COL) {
            data = dirArray[rowNum].name;
        } else if (colNum == OWNER_COL) {
            data = dirArray[rowNum].owner;
        } else if (colNum == OS_GROUP_COL) {
            data = dirArray[rowNum].OSgroup;
        } else if (colNum == FILE_COUNT_COL) {
            mInt[rowNum].value = dirArray[rowNum].fileCount;
            data = mInt[rowNum];
        } else if (colNum == DIR_COUNT_COL) {
            mInt[rowNum].value = dirArray[rowNum].directoryCount;
            data = mInt[rowNum];
        } else if (colNum == LARGEST_COL) {
            mLong[rowNum].value = dirArray[rowNum].largest;
            data = mLong[rowNum];
        } else if (colNum == SECOND_LARGEST_COL) {
            mLong[rowNum].value = dirArray[rowNum].secondLargest;
            data = mLong[rowNum];
        } else if (colNum == COUNT1_COL) {
            mInt[rowNum].value = dirArray[rowNum].range1Count;
            data = mInt[rowNum];
        } else if (colNum == SIZE1_COL) {
            mLong[rowNum].value = dirArray[rowNum].range1Size;
            data = mLong[rowNum];
        } else if (colNum == COUNT2_COL) {
            mInt[rowNum].value = dirArray[rowNum].range2Count;
            data = mInt[rowNum];
        } else if (colNum == SIZE2_COL) {
            mLong[rowNum].value = dirArray[rowNum].range2Size;
            data = mLong[rowNum];
        } else if (colNum == COUNT3_COL) {
            mInt[rowNum].value = dirArray[rowNum].range3Count;
            data = mInt[rowNum];
        } else if (colNum == SIZE3_COL) {
            mLong[rowNum].value = dirArray[rowNum].range3Size;
            data = mLong[rowNum];
        } else if (colNum == COUNT4_COL) {
            mInt[rowNum].value = dirArray[rowNum].range4Count;
            data = mInt[rowNum];
        } else if (colNum == SIZE4_COL) {
            mLong[rowNum].value = dirArray[rowNum].range4Size;
            data = mLong[rowNum];
        } else if (colNum == COUNT5_COL) {
            mInt[rowNum].value = dirArray[rowNum].range5Count;
            data = mInt[rowNum];
        } else if (colNum == SIZE5_COL) {
            mLong[rowNum].value = dirArray[rowNum].range5Size;
            data = mLong[rowNum];
        } else if (colNum == COUNT6_COL) {
            mInt[rowNum].value = dirArray[rowNum].range6Count;
            data = mInt[rowNum];
        } else if (colNum == SIZE6_COL) {
            mLong[rowNum].value = dirArray[rowNum].range6Size;
            data = mLong[rowNum];
        } else if (colNum == COUNT7_COL) {
            mInt[rowNum].value = dirArray[rowNum].range7Count;
            data = mInt[rowNum];
        } else if (colNum == SIZE7_COL) {
            mLong[rowNum].value = dirArray[rowNum].range7Size;
            data = mLong[rowNum];
        } else if (colNum == COUNT8_COL) {
            mInt[rowNum].value = dirArray[rowNum].range8Count;
            data = mInt[rowNum];
        } else if (colNum == SIZE8_COL) {
            mLong[rowNum].value = dirArray[rowNum].range8Size;
            data = mLong[rowNum];
        } else {
            // Any column the constructor did not lay out gives null.
            data = null;
        }

        return data;
    }
}
