/*
 * Prepares the segments tab of a database report for a table view. The constructor picks one of
 * two column layouts from the request's dbmsType, adjust sorts the incoming RespSegment rows, and
 * getCellData then serves each cell. When dbmsType is 0 the fifteen-column layout with partition
 * and extent columns is used; any other value gives the eleven-column layout with page, leaf and
 * level columns. Columns missing from the chosen layout get index -1. Headings come from message
 * lookups, several of them split across two rows, and the second row is served as the first frozen
 * table row. Numeric cells are returned in per-row mutable holders that adjust allocates, so
 * adjust must run before getNumberRows or getCellData.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.RespSegment;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Adjust the data in the objects tab of the db report to prepare it for rendering. This involves sorting the data,
 * supplying the value of each cell and supplying info about how to render each column.
 */
public class TabSegmentsAdjuster extends SegmentsAdjuster {
    // Segments names
    static final String CREATOR = MessageLog.getMessageNoID("STG0021L");
    /**
     * Single-line heading texts. Each one is looked up by message ID once, while the class is
     * initialised, and is shared by every instance.
     */
    static final String NAME = MessageLog.getMessageNoID("STG5006L");
    static final String TABLESPACE = MessageLog.getMessageNoID("DBG0050L");
    static final String PARTITION = MessageLog.getMessageNoID("DBG0225L");
    static final String SEGMENT = MessageLog.getMessageNoID("DBG0249L");
    static final String TYPE = MessageLog.getMessageNoID("STG1132L");
    static final String TOTAL = MessageLog.getMessageNoID("STG5073L");
    static final String SIZE = MessageLog.getMessageNoID("STG5074L");
    static final String EMPTY = MessageLog.getMessageNoID("DBG9003L");
    static final String USED_SPACE = MessageLog.getMessageNoID("STG1237L");
    static final String NUMBER = MessageLog.getMessageNoID("STG5047L");
    static final String EXTENTS = MessageLog.getMessageNoID("DBG0097L");
    static final String FREELIST = MessageLog.getMessageNoID("DBG0164L");
    static final String BLOCKS = MessageLog.getMessageNoID("DBG0165L");
    static final String GROUPS = MessageLog.getMessageNoID("DBG0226L");
    static final String INITIAL = MessageLog.getMessageNoID("DBG0170L");
    static final String NEXT = MessageLog.getMessageNoID("DBG0172L");
    static final String EXTENT = MessageLog.getMessageNoID("DBG0173L");
    static final String MINIMUM = MessageLog.getMessageNoID("DBG0174L");
    static final String MAXIMUM = MessageLog.getMessageNoID("DBG0103L");
    static final String PERCENT = MessageLog.getMessageNoID("STG4014L");
    static final String INCREASE = MessageLog.getMessageNoID("DBG0175L");
    /**
     * Filler for the second heading row under single-line headings, so that both heading arrays of
     * a layout have the same length and the same column positions.
     */
    static final String BLANK = " ";

    // Segments object types
    static final String TABLE = MessageLog.getMessageNoID("DBG0228L");
    /**
     * Display labels for the segment-type codes. getCellData maps code 1 to TABLE and so on in
     * this order up to code 16 for CACHE, and shows UNDEFINED for any other code.
     */
    static final String TABLE_PARTITION = MessageLog.getMessageNoID("DBG0229L");
    static final String TABLE_SUBPARTITION = MessageLog.getMessageNoID("DBG0230L");
    static final String NESTED_TABLE = MessageLog.getMessageNoID("DBG0231L");
    static final String CLUSTER = MessageLog.getMessageNoID("DBG0232L");
    static final String INDEX = MessageLog.getMessageNoID("DBG0233L");
    static final String INDEX_PARTITION = MessageLog.getMessageNoID("DBG0234L");
    static final String INDEX_SUBPARTITION = MessageLog.getMessageNoID("DBG0235L");
    static final String LOBINDEX = MessageLog.getMessageNoID("DBG0236L");
    static final String LOBSEGMENT = MessageLog.getMessageNoID("DBG0237L");
    static final String LOB_PARTITION = MessageLog.getMessageNoID("DBG0238L");
    static final String LOB_SUBPARTITION = MessageLog.getMessageNoID("DBG0239L");
    static final String ROLLBACK = MessageLog.getMessageNoID("DBG0240L");
    static final String DEFERRED_ROLLBACK = MessageLog.getMessageNoID("DBG0241L");
    static final String TEMPORARY = MessageLog.getMessageNoID("DBG0242L");
    static final String CACHE = MessageLog.getMessageNoID("DBG0243L");
    static final String UNDEFINED = MessageLog.getMessageNoID("DBG0244L");

    // UDB Segments
    static final String OBJECT = MessageLog.getMessageNoID("DBG2052L");
    /**
     * Single-line headings used only by the layout chosen for a non-zero dbmsType; the page, leaf
     * and level headings sit in that layout's last four columns.
     */
    static final String FREE = MessageLog.getMessageNoID("DBG0095L");
    static final String NPAGES = MessageLog.getMessageNoID("DBG2053L");
    static final String FPAGES = MessageLog.getMessageNoID("DBG2054L");
    static final String NLEAF = MessageLog.getMessageNoID("DBG2055L");
    static final String NLEVELS = MessageLog.getMessageNoID("DBG2056L");
    /**
     * Shown in place of a number when a page column is asked for a row whose segmentType is not 1,
     * or when a leaf or level column is asked for a row whose segmentType is not 6.
     */
    static final String NA = MessageLog.getMessageNoID("STG0019T");

    // Column names.
    static String SEGMENT_TYPE1;
    /**
     * Two-line headings. The static block below fills each pair with the two halves of one
     * message: the first half goes into the first heading row and the second half into the second
     * heading row.
     */
    static String SEGMENT_TYPE2;
    static String TOTAL_SIZE1;
    static String TOTAL_SIZE2;
    static String EMPTY_USEDSPACE1;
    static String EMPTY_USEDSPACE2;
    static String NUMBER_EXTENTS1;
    static String NUMBER_EXTENTS2;
    static String FREELIST_BLOCKS1;
    static String FREELIST_BLOCKS2;
    static String FREELIST_GROUPS1;
    static String FREELIST_GROUPS2;
    static String INITIAL_EXTENT1;
    static String INITIAL_EXTENT2;
    static String NEXT_EXTENT1;
    static String NEXT_EXTENT2;
    static String MINIMUM_EXTENTS1;
    static String MINIMUM_EXTENTS2;
    static String MAXIMUM_EXTENTS1;
    static String MAXIMUM_EXTENTS2;
    static String PERCENT_INCREASE1;
    static String PERCENT_INCREASE2;
    static String OBJECT_TYPE1;
    static String OBJECT_TYPE2;
    static String PERCENT_FREE1;
    static String PERCENT_FREE2;
    static {
        // Static initialisers run in textual order, so this block fills these fields before the
        // NAMES arrays further down are built from them; if the arrays came first, they would
        // capture nulls. One scratch array is reused for every split, so each pair of fields
        // copies both slots before the next breakIntoTwo call overwrites them.
        String []ss = new String[2];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7228L"), ss);
        SEGMENT_TYPE1 = ss[0];
        SEGMENT_TYPE2 = ss[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7196L"), ss);
        TOTAL_SIZE1 = ss[0];
        TOTAL_SIZE2 = ss[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7200L"), ss);
        EMPTY_USEDSPACE1 = ss[0];
        EMPTY_USEDSPACE2 = ss[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7229L"), ss);
        NUMBER_EXTENTS1 = ss[0];
        NUMBER_EXTENTS2 = ss[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7230L"), ss);
        FREELIST_BLOCKS1 = ss[0];
        FREELIST_BLOCKS2 = ss[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7231L"), ss);
        FREELIST_GROUPS1 = ss[0];
        FREELIST_GROUPS2 = ss[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7232L"), ss);
        INITIAL_EXTENT1 = ss[0];
        INITIAL_EXTENT2 = ss[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7233L"), ss);
        NEXT_EXTENT1 = ss[0];
        NEXT_EXTENT2 = ss[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7213L"), ss);
        MINIMUM_EXTENTS1 = ss[0];
        MINIMUM_EXTENTS2 = ss[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7214L"), ss);
        MAXIMUM_EXTENTS1 = ss[0];
        MAXIMUM_EXTENTS2 = ss[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7215L"), ss);
        PERCENT_INCREASE1 = ss[0];
        PERCENT_INCREASE2 = ss[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7234L"), ss);
        OBJECT_TYPE1 = ss[0];
        OBJECT_TYPE2 = ss[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7235L"), ss);
        PERCENT_FREE1 = ss[0];
        PERCENT_FREE2 = ss[1];
    };

    /**
     * Segments tab column headings, first row
     */
    public static final String[] NAMES1 = {
        CREATOR,
        NAME,
        TABLESPACE,
        PARTITION,
        SEGMENT_TYPE1,
        TOTAL_SIZE1,
        EMPTY_USEDSPACE1,
        NUMBER_EXTENTS1,
        FREELIST_BLOCKS1,
        FREELIST_GROUPS1,
        INITIAL_EXTENT1,
        NEXT_EXTENT1,
        MINIMUM_EXTENTS1,
        MAXIMUM_EXTENTS1,
        PERCENT_INCREASE1
    };

    /**
     * Segments tab column headings, second row
     */
    public static final String[] NAMES2 = {
        BLANK,
        BLANK,
        BLANK,
        BLANK,
        SEGMENT_TYPE2,
        TOTAL_SIZE2,
        EMPTY_USEDSPACE2,
        NUMBER_EXTENTS2,
        FREELIST_BLOCKS2,
        FREELIST_GROUPS2,
        INITIAL_EXTENT2,
        NEXT_EXTENT2,
        MINIMUM_EXTENTS2,
        MAXIMUM_EXTENTS2,
        PERCENT_INCREASE2
    };

    // Same purpose but for UDB
    /**
     * Segments tab column headings, first row
     */
    public static final String[] NAMES1UDB = {
        CREATOR,
        NAME,
        TABLESPACE,
        OBJECT_TYPE1,
        TOTAL_SIZE1,
        EMPTY_USEDSPACE1,
        PERCENT_FREE1,
        NPAGES,
        FPAGES,
        NLEAF,
        NLEVELS
    };

    /**
     * Segments tab column headings, second row
     */
    public static final String[] NAMES2UDB = {
        BLANK,
        BLANK,
        BLANK,
        OBJECT_TYPE2,
        TOTAL_SIZE2,
        EMPTY_USEDSPACE2,
        PERCENT_FREE2,
        BLANK,
        BLANK,
        BLANK,
        BLANK
    };

    /**
     * Col number of creator.
     */
    public final int CREATOR_COL = 0;
    /**
     * Col number of name.
     */
    public final int NAME_COL = 1;
    /**
     * Col number of tablespace.
     */
    public final int TABLESPACE_COL = 2;
    /**
     * Col number of partition.
     */
    public final int PARTITION_COL;
    /**
     * Col number of segment type.
     */
    public final int SEGMENT_TYPE_COL;
    /**
     * Col number of total size.
     */
    public final int TOTAL_SIZE_COL;
    /**
     * Col number of unused space.
     */
    public final int UNUSED_SPACE_COL;
    /**
     * Col number of extents.
     */
    public final int EXTENTS_COL;
    /**
     * Col number of freelist blocks.
     */
    public final int FREELIST_BLOCKS_COL;
    /**
     * Col number of freelist groups.
     */
    public final int FREELIST_GROUPS_COL;
    /**
     * Col number of initial extents.
     */
    public final int INITIAL_EXTENT_COL;
    /**
     * Col number of next extents.
     */
    public final int NEXT_EXTENT_COL;
    /**
     * Col number of minimum extents.
     */
    public final int MINIMUM_EXTENTS_COL;
    /**
     * Col number of maximum extents.
     */
    public final int MAXIMUM_EXTENTS_COL;
    /**
     * Col number of percent increases.
     */
    public final int PERCENT_INCREASE_COL;
    /**
     * Col number of NPAGES for UDB.
     */
    public final int NPAGES_COL;
    /**
     * Col number of FPAGES for UDB.
     */
    public final int FPAGES_COL;
    /**
     * Col number of PCT_FREE for UDB.
     */
    public final int PCT_FREE_COL;
    /**
     * Col number of NLEAF for UDB.
     */
    public final int NLEAF_COL;
    /**
     * Col number of NLEVELS for UDB.
     */
    public final int NLEVELS_COL;

    /**
     * The storage report object.
     */
    public GuiReportReq grr;

    /**
     * Incoming array of data, sorted.
     */
    public RespSegment[] dataArray;

    // *****************************************************************************

    /**
     * @param tableArray Array of RespSegment
     * @param batch Running in batch mode
     */
    @Override
    public void adjust(Object[] tableArray, boolean batch) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TabSegmentsAdjuster.class.getName(), "adjust", "tableArray, batch");
        }

        this.batch = batch;
        // The cast needs an array whose runtime type is RespSegment[] or a subtype of it; an
        // Object[] that merely holds RespSegment elements throws ClassCastException. The array is
        // kept by reference and sorted in place below, so the caller's array is reordered as well.
        dataArray = (RespSegment[]) tableArray;

        int count = dataArray.length;
        // One holder of each kind per data row, indexed by sorted row position. getCellData
        // refills a row's holder on every numeric request, so a holder returned for one column is
        // overwritten by the next request on that row that uses the same holder kind. With zero
        // segments the arrays are empty and only the heading row is served.
        mInt = new MutableInteger[count];
        mLong = new MutableLong[count];
        mShort = new MutableShort[count];

        for (int ix = 0; ix < count; ++ix) {
            mInt[ix] = new MutableInteger();
            mLong[ix] = new MutableLong();
            mShort[ix] = new MutableShort();
        }

        // Sorting after the holders are allocated is harmless because holders belong to row
        // positions, not to segments. Arrays.sort on objects is stable, so segments whose keys
        // compare equal keep their incoming order.
        Arrays.sort(dataArray, new Sorter());

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TabSegmentsAdjuster.class.getName(), "adjust");
        }
    }

    // *****************************************************************************

    /**
     * Does nothing here.
     * @param tableArray The table of data.
     * @param batch On if running in batch mode.
     */
    @Override
    public void adjustInit(Object[] tableArray, boolean batch) {
    }

    // *****************************************************************************

    /**
     * Does nothing here.
     */
    @Override
    public void adjustData() {
    }

    // *****************************************************************************

    /**
     * Return the column headings.
     * @return An array of column headings
     */
    @Override
    public String[] getLabels() {
        // Returns the first-row headings as customized in the constructor; the second heading row
        // is not included here and is served by getCellData at table row 0.
        return (colNames);
    }

    // *****************************************************************************

    /**
     * Return the number of data rows.
     * @return The count of data rows
     */
    @Override
    public int getNumberRows() {
        // Counts segments only, not the heading row that getCellData serves; dataArray stays null
        // until adjust has run.
        return (dataArray.length);
    }

    // *****************************************************************************

    /**
     * Return the number of columns.
     * @return The number of columns.
     */
    @Override
    public int getNumberColumns() {
        // Follows the layout chosen in the constructor (15 headings when dbmsType is 0, 11
        // otherwise), taken from the array that getCustomizedColNames returned.
        return (colNames.length);
    }

    // *****************************************************************************

    /**
     * Return an int[] that gives the render type of each column. This type value is used by the renderer.
     * @return The column info as described above.
     */
    @Override
    public int[] getRenderers() {
        // Built in the constructor: size columns hold 7, count columns 5, percentage columns 6,
        // and text columns keep the default 0.
        return (rendererArray);
    }

    // *****************************************************************************

    /**
     * Method to return the number of rows, after the first, that should be frozen.
     * @return The number of rows which are in the top panel and should not scroll
     */
    @Override
    public int getNumberFrozenRows() {
        // Set to 1 in the constructor; getCellData subtracts this value, so that table row 0 is
        // the second heading line.
        return (frozenRows);
    }

    // *****************************************************************************

    /**
     * Return the label/data corresponding to the given column for the given row.
     * @param row The number of the row
     * @param col The number of the column
     * @return The object of the label or data
     */
    @Override
    public Object getCellData(int row, int col) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TabSegmentsAdjuster.class.getName(), "getCellData", "row, col");
        }

        Object data;

        // Shifts from table rows to data rows. With one frozen row, row 0 becomes -1 (the heading
        // line) and row 1 becomes dataArray[0]. For example, with dbmsType 0, getCellData(3, 5)
        // reads dataArray[2].totalSize.
        row -= frozenRows;
        if (row == -1) {
            // The heading array is chosen by the same dbmsType test as the constructor and is read
            // from the static second-row arrays, so that col indexes the same positions as the
            // layout.
            if (grr.dbmsType == 0) {
                data = NAMES2[col];
            } else {
                data = NAMES2UDB[col];
            }
        } else if (col == CREATOR_COL) {
            data = dataArray[row].creator;
        } else if (col == NAME_COL) {
            // The cell and the Sorter both read the name through getName(), so the displayed name
            // is the value the rows were ordered by.
            data = dataArray[row].getName();
        } else if (col == TABLESPACE_COL) {
            data = dataArray[row].tablespace;
        } else if (col == PARTITION_COL) {
            data = dataArray[row].partition;
        } else if (col == SEGMENT_TYPE_COL) {
            // Codes 1 to 16 map in order to the labels above; zero, negative or larger codes all
            // show UNDEFINED.
            if (dataArray[row].segmentType == 1) {
                data = TABLE;
            } else if (dataArray[row].segmentType == 2) {
                data = TABLE_PARTITION;
            } else if (dataArray[row].segmentType == 3) {
                data = TABLE_SUBPARTITION;
            } else if (dataArray[row].segmentType == 4) {
                data = NESTED_TABLE;
            } else if (dataArray[row].segmentType == 5) {
                data = CLUSTER;
            } else if (dataArray[row].segmentType == 6) {
                data = INDEX;
            } else if (dataArray[row].segmentType == 7) {
                data = INDEX_PARTITION;
            } else if (dataArray[row].segmentType == 8) {
                data = INDEX_SUBPARTITION;
            } else if (dataArray[row].segmentType == 9) {
                data = LOBINDEX;
            } else if (dataArray[row].segmentType == 10) {
                data = LOBSEGMENT;
            } else if (dataArray[row].segmentType == 11) {
                data = LOB_PARTITION;
            } else if (dataArray[row].segmentType == 12) {
                data = LOB_SUBPARTITION;
            } else if (dataArray[row].segmentType == 13) {
                data = ROLLBACK;
            } else if (dataArray[row].segmentType == 14) {
                data = DEFERRED_ROLLBACK;
            } else if (dataArray[row].segmentType == 15) {
                data = TEMPORARY;
            } else if (dataArray[row].segmentType == 16) {
                data = CACHE;
            } else {
                data = UNDEFINED;
            }
        } else if (col == TOTAL_SIZE_COL) {
            // Numeric cells return the row's shared holder rather than a new object. The value is
            // copied in on every call, so the holder reflects the column requested most recently.
            mLong[row].value = dataArray[row].totalSize;
            data = mLong[row];
        } else if (col == UNUSED_SPACE_COL) {
            mLong[row].value = dataArray[row].unusedSpace;
            data = mLong[row];
        } else if (col == EXTENTS_COL) {
            mLong[row].value = dataArray[row].extents;
            data = mLong[row];
        } else if (col == FREELIST_BLOCKS_COL) {
            mInt[row].value = dataArray[row].freelistBlocks;
            data = mInt[row];
        } else if (col == FREELIST_GROUPS_COL) {
            mInt[row].value = dataArray[row].freelistGroups;
            data = mInt[row];
        } else if (col == INITIAL_EXTENT_COL) {
            mLong[row].value = dataArray[row].initialExtent;
            data = mLong[row];
        } else if (col == NEXT_EXTENT_COL) {
            mLong[row].value = dataArray[row].nextExtent;
            data = mLong[row];
        } else if (col == MINIMUM_EXTENTS_COL) {
            mInt[row].value = dataArray[row].minExtents;
            data = mInt[row];
        } else if (col == MAXIMUM_EXTENTS_COL) {
            mInt[row].value = dataArray[row].maxExtents;
            data = mInt[row];
        } else if (col == PERCENT_INCREASE_COL) {
            mShort[row].value = dataArray[row].pctIncrease;
            data = mShort[row];
        } else if (col == PCT_FREE_COL) {
            // This percentage column takes its value from pctIncrease, the same field that the
            // percent-increase column of the other layout reads.
            mShort[row].value = dataArray[row].pctIncrease;
            data = mShort[row];
        } else if (col == NPAGES_COL) {
            // Page values appear only for segment type 1, the code that the type column labels
            // TABLE; every other row shows NA. This column reads nextExtent.
            if (dataArray[row].segmentType != 1) {
                data = NA;
            } else {
                mInt[row].value = dataArray[row].nextExtent;
                data = mInt[row];
            }
        } else if (col == FPAGES_COL) {
            // Same type-1 rule as the column above; this column reads initialExtent.
            if (dataArray[row].segmentType != 1) {
                data = NA;
            } else {
                mInt[row].value = dataArray[row].initialExtent;
                data = mInt[row];
            }
        } else if (col == NLEAF_COL) {
            // Leaf values appear only for segment type 6, the code that the type column labels
            // INDEX; other rows show NA. This column reads maxExtents.
            if (dataArray[row].segmentType != 6) {
                data = NA;
            } else {
                mInt[row].value = dataArray[row].maxExtents;
                data = mInt[row];
            }
        } else if (col == NLEVELS_COL) {
            // Same type-6 rule as the column above; this column reads extents.
            if (dataArray[row].segmentType != 6) {
                data = NA;
            } else {
                mInt[row].value = dataArray[row].extents;
                data = mInt[row];
            }
        } else {
            // Any column index that matches no column of the current layout yields null.
            data = null;
        }

        if (TraceLogger.enableTrace) {
            // For numeric cells the logged result is the shared holder, whose value can change on
            // later calls for the same row.
            TraceLogger.exit(TabSegmentsAdjuster.class.getName(), "getCellData", data);
        }

        return data;
    }

    // *****************************************************************************

    /**
     * Sort the segments by creator, then name; for dbmsType 3 first by segment type.
     */
    private class Sorter implements Comparator {
        /**
         * @param o1 The first object
         * @param o2 The second object
         * @return The result of the comparison
         */
        public int compare(Object o1, Object o2) {
            if (TraceLogger.enableTrace) {
                TraceLogger.entry(Sorter.class.getName(), "compare", "o1, o2");
            }

            // Both arguments must be RespSegment or the casts throw; a null creator throws
            // NullPointerException at the compareTo below.
            RespSegment r1 = (RespSegment) o1;
            RespSegment r2 = (RespSegment) o2;
            int x;

            // Only dbmsType 3 puts segment type ahead of the other keys. With codes 6 and 1, for
            // example, the type-1 segment sorts first whatever the creators are. Each early return
            // logs its result when tracing is on.
            if (grr.dbmsType == 3) {
                if (r1.segmentType < r2.segmentType) {
                    x = -1;
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(Sorter.class.getName(), "compare", x);
                    }

                    return x;
                }
                if (r1.segmentType > r2.segmentType) {
                    x = 1;
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(Sorter.class.getName(), "compare", x);
                    }

                    return x;
                }
            }

            // Equal types, or any other dbmsType, fall through to creator order and then name
            // order, using their natural compareTo.
            x = r1.creator.compareTo(r2.creator);
            if (x != 0) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(Sorter.class.getName(), "compare", x);
                }

                return x;
            }

            x = r1.getName().compareTo(r2.getName());
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(Sorter.class.getName(), "compare", x);
            }

            return x;
        }
    }

    // *****************************************************************************
    /**
     * Array holding render info for each column.
     */
    private int[] rendererArray;
    /**
    * Running in batch mode.
    */
    private boolean batch;

    /**
    * Array of mutable ints.
    */
    private MutableInteger[] mInt;
    /**
    * Array of mutable longs.
    */
    private MutableLong[] mLong;
    /**
    * Array of mutable shorts.
    */
    private MutableShort[] mShort;    // *****************************************************************************


    /**
     * Sets up the columns and their renderers for the database type of the request.
     * @param grr The request
     */
    public TabSegmentsAdjuster(GuiReportReq grr) {
        super(grr);

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TabSegmentsAdjuster.class.getName(), "TabSegmentsAdjuster", "grr");
        }

        // Kept here as well as passed to the superclass, because getCellData and Sorter both read
        // grr.dbmsType through this field.
        this.grr = grr;

        colNames = NAMES1;
        // Two frozen columns cover creator and name, which are columns 0 and 1 in both layouts.
        // One frozen row holds the second heading line.
        frozenColumns = 2;
        frozenRows = 1;

        // Each branch must assign every final column index exactly once for the constructor to
        // compile. The value 0 selects the 15-column layout; every other dbmsType, including 3,
        // selects the 11-column one.
        if (grr.dbmsType == 0) {
            colNames = NAMES1;
            PARTITION_COL = 3;
            SEGMENT_TYPE_COL = 4;
            TOTAL_SIZE_COL = 5;
            UNUSED_SPACE_COL = 6;
            EXTENTS_COL = 7;
            FREELIST_BLOCKS_COL = 8;
            FREELIST_GROUPS_COL = 9;
            INITIAL_EXTENT_COL = 10;
            NEXT_EXTENT_COL = 11;
            MINIMUM_EXTENTS_COL = 12;
            MAXIMUM_EXTENTS_COL = 13;
            PERCENT_INCREASE_COL = 14;
            PCT_FREE_COL = -1;
            NPAGES_COL = -1;
            FPAGES_COL = -1;
            NLEAF_COL = -1;
            NLEVELS_COL = -1;
        } else {
            colNames = NAMES1UDB;
            PARTITION_COL = -1;
            SEGMENT_TYPE_COL = 3;
            TOTAL_SIZE_COL = 4;
            UNUSED_SPACE_COL = 5;
            PCT_FREE_COL = 6;
            NPAGES_COL = 7;
            FPAGES_COL = 8;
            NLEAF_COL = 9;
            NLEVELS_COL = 10;
            EXTENTS_COL = -1;
            FREELIST_BLOCKS_COL = -1;
            FREELIST_GROUPS_COL = -1;
            INITIAL_EXTENT_COL = -1;
            NEXT_EXTENT_COL = -1;
            MINIMUM_EXTENTS_COL = -1;
            MAXIMUM_EXTENTS_COL = -1;
            PERCENT_INCREASE_COL = -1;
        }

        // Sized from the layout's heading count before getCustomizedColNames runs. Entries left at
        // 0 are the text columns: creator, name, tablespace, partition (first layout only) and
        // type.
        rendererArray = new int[colNames.length];

        // Total size and unused space exist in both layouts (columns 5 and 6, or 4 and 5), so they
        // need no check. The remaining columns are guarded because indexing with -1 would throw
        // ArrayIndexOutOfBoundsException.
        rendererArray[TOTAL_SIZE_COL] = 7;
        rendererArray[UNUSED_SPACE_COL] = 7;
        if (INITIAL_EXTENT_COL > -1) {
            rendererArray[INITIAL_EXTENT_COL] = 7;
        }
        if (NEXT_EXTENT_COL > -1) {
            rendererArray[NEXT_EXTENT_COL] = 7;
        }
        if (EXTENTS_COL > -1) {
            rendererArray[EXTENTS_COL] = 5;
        }
        if (FREELIST_BLOCKS_COL > -1) {
            rendererArray[FREELIST_BLOCKS_COL] = 5;
        }
        if (FREELIST_GROUPS_COL > -1) {
            rendererArray[FREELIST_GROUPS_COL] = 5;
        }
        if (MINIMUM_EXTENTS_COL > -1) {
            rendererArray[MINIMUM_EXTENTS_COL] = 5;
        }
        if (MAXIMUM_EXTENTS_COL > -1) {
            rendererArray[MAXIMUM_EXTENTS_COL] = 5;
        }
        if (PERCENT_INCREASE_COL > -1) {
            rendererArray[PERCENT_INCREASE_COL] = 6;
        }
        if (PCT_FREE_COL > -1) {
            rendererArray[PCT_FREE_COL] = 6;
        }
        if (NPAGES_COL > -1) {
            rendererArray[NPAGES_COL] = 5;
        }
        if (FPAGES_COL > -1) {
            rendererArray[FPAGES_COL] = 5;
        }
        if (NLEAF_COL > -1) {
            rendererArray[NLEAF_COL] = 5;
        }
        if (NLEVELS_COL > -1) {
            rendererArray[NLEVELS_COL] = 5;
        }

        // Replaces the headings last, after the renderer array has been sized and filled from the
        // layout's own column positions; getLabels and getNumberColumns read this result.
        colNames = getCustomizedColNames(colNames);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TabSegmentsAdjuster.class.getName(), "TabSegmentsAdjuster");
        }
    }



}
