/*
 * Turns the raw device rows a server returns for a database-device report into a sorted
 * two-dimensional table for the GUI or for batch output. The constructor reads the report type and
 * subtype from the request and picks a column layout, two lines of header text per column,
 * renderer codes, a sort comparator and the first and frozen columns. adjust must then be called
 * with the server rows: adjustInit may prepend a total row and allocates per-row value holders,
 * adjustData scales sizes by 512 and derives used space and percentage, and the rows after any
 * total row are sorted. The getters then serve the table cell by cell, with table row 0 carrying
 * the second header line, and build history-chart legends and ID lists from the same rows.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.RespDbDevice;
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
 * Adjusts database device data for GUI reports.
 */
public class DbDeviceAdjuster extends CustomReportDataAdjuster
{
    /**
     * Header text looked up once at class load. BLANK fills the second header line of columns
     * whose heading fits on one line, and getName uses NETWORK as the row label for subtypes it
     * does not list.
     */
    static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
    static final String FRAGMENTS = MessageLog.getMessageNoID("DBG0502L");
    static final String BLANK = " ";
    static final String HIGH = MessageLog.getMessageNoID("DBG0503L");
    static final String LOW = MessageLog.getMessageNoID("DBG0504L");
    static final String NETWORK = MessageLog.getMessageNoID("STG5048L");
    /**
     * These headers are assigned in pairs by the static initializer below, each pair from the two
     * halves of one message, so they are set before any constructor reads them.
     */
    static String DEVICE_M1;
    static String NAME_M1;
    static String DEVICE_M2;
    static String PATH_M1;		
    static String DISCOVERED_M1;
    static String TIME_M1;
    static String FREE_M1;
    static String SPACE_M1;	
    static String GROUP_M1;
    static String CREATOR_M1;
    static String GROUP_M2;
    static String NAME_M2;
    static String MIRROR_M1;
    static String PATH_M2;
    static String NUMBER_M1;
    static String DEVICES_M1;	
    static String NUMBER_M2;
    static String FRAGMENTS_M1;
    static String PERCENT_M1;
    static String USED_M1;
    static String PERCENT_M2;
    static String FREE_M2;
    static String RDBMS_M1;
    static String INSTANCE_M1;
    static String REMOVED_M1;
    static String TIME_M2;
    static String TOTAL_M1;
    static String SIZE_M1;
    static String USED_M2;
    static String SPACE_M2;
    /**
     * First header line per column of the 14-column device layout, in the order of the default
     * *_COL indexes 0 to 13. Instance initializers run only after class initialization, so the
     * static initializer has filled these strings by now. The constructor may replace the array
     * with a shorter layout.
     */
    public String[] colNames = new String[] { DEVICE_M1, COMPUTER, RDBMS_M1, DEVICE_M2, USED_M2, PERCENT_M1, FREE_M1, TOTAL_M1, 
    		FRAGMENTS, LOW, HIGH, MIRROR_M1, DISCOVERED_M1, REMOVED_M1 };
    /**
     * Second header line, at the same index as colNames. getCellData returns these strings as
     * table row 0.
     */
    public String[] colName2 = new String[] { NAME_M1, BLANK, INSTANCE_M1, PATH_M1, SPACE_M2, USED_M1, SPACE_M1, SIZE_M1,
    		BLANK, BLANK, BLANK, PATH_M2, TIME_M1, TIME_M2 };
    
    /**
     * Each *_COL field holds the position of one column in the current layout, and -1 means that
     * layout has no such column. The defaults describe the full device layout, and the constructor
     * rewrites them per report. getCellData tests col against these fields in a fixed order, so
     * two present columns must never share an index.
     */
    private int GROUP_CREATOR_COL = -1;
    private int GROUP_NAME_COL = -1;
    private int NAME_COL = 0;
    private int COMPUTER_COL = 1;
    private int INSTANCE_COL = 2;
    private int DEVICE_PATH_COL = 3;
    private int USED_SPACE_COL = 4;
    private int PERCENTAGE_COL = 5;
    private int FREE_SPACE_COL = 6;
    private int TOTAL_SIZE_COL = 7;
    private int FRAGMENTS_COL = 8;
    private int LOW_COL = 9;
    private int HIGH_COL = 10;
    private int MIRROR_PATH_COL = 11;
    private int DISCOVER_TIME_COL = 12;
    private int DROPPED_TIME_COL = 13;
    /**
     * Set only in the aggregate layouts. It also decides whether addTotal sums device counts.
     */
    private int NBR_DEVICES_COL = -1;
    /**
     * Row count including any total row. adjustInit fixes it, and it sizes the holder arrays and
     * bounds the loop in adjustData.
     */
    private int rowCount;
    /**
     * One renderer code per column, filled by the constructor. Columns it does not set, the text
     * columns, keep 0.
     */
    int[] rendererArray;
    public static final int FROZEN_ROWS = 1;
    public static final int FROZEN_COLUMNS = 1;
    /**
     * After adjustInit this may be a new array with a total row at index 0. adjustData changes the
     * row objects in place.
     */
    public RespDbDevice[] tableData;	    													// union of all data of the report
    /**
     * Reusable per-row holders that getCellData fills and returns instead of allocating a value
     * for each cell. adjustInit allocates one of each per row.
     */
    Date [] mDate;
    MutableLong [] mLong;
    MutableShort [] mShort;
    MutableInteger [] mInt;
    /**
     * Request whose reportType and reportSubtype drive the layout, the percentage basis and the
     * row names.
     */
    GuiReportReq grr;
    /**
     * Set on every path through the constructor and used by adjust.
     */
    Comparator sorter;
    /**
     * Set by adjustInit. When true, adjustData does not look up computer names and getCellData
     * passes -1 watermarks through unchanged.
     */
    boolean batch;

    /**
     * Set by addTotal. It tells adjust, adjustData and hasTotalsRow that row 0 is the total row.
     */
    boolean bHasTotalRow = false;
    /**
     * Starts at one for the header row, and addTotal adds one for the total row.
     */
    public int frozenRows = FROZEN_ROWS;
    /**
     * When true, addTotal returns at once, so no total row is added and bHasTotalRow stays false.
     */
    private boolean ignoreTotalColumn=false;
    
    static                                                                        // static initializer for nls support
    {
        // pieces is reused for every message. Each breakIntoTwo call fills both slots, so each
        // pair must be copied out before the next call.
        String [] pieces = new String[2];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7043L"), pieces);
        DEVICE_M1 = pieces[0];
        NAME_M1 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7044L"), pieces);
        DEVICE_M2 = pieces[0];
        PATH_M1 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7045L"), pieces);
        DISCOVERED_M1 = pieces[0];
        TIME_M1 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7046L"), pieces);
        FREE_M1 = pieces[0];
        SPACE_M1 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7047L"), pieces);
        GROUP_M1 = pieces[0];
        CREATOR_M1 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7048L"), pieces);
        GROUP_M2 = pieces[0];
        NAME_M2 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7049L"), pieces);
        MIRROR_M1 = pieces[0];
        PATH_M2 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7050L"), pieces);
        NUMBER_M1 = pieces[0];
        DEVICES_M1 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7051L"), pieces);
        NUMBER_M2 = pieces[0];
        FRAGMENTS_M1 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7052L"), pieces);
        PERCENT_M1 = pieces[0];
        USED_M1 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7194L"), pieces);
        PERCENT_M2 = pieces[0];
        FREE_M2 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7053L"), pieces);
        RDBMS_M1 = pieces[0];
        INSTANCE_M1 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7054L"), pieces);
        REMOVED_M1 = pieces[0];
        TIME_M2 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7055L"), pieces);
        TOTAL_M1 = pieces[0];
        SIZE_M1 = pieces[1];
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7056L"), pieces);
        USED_M2 = pieces[0];
        SPACE_M2 = pieces[1];
    }
    
    /**
     * Constructor does all of the initialization necessary. A column name is different whether Used, Free or Total.
     *
     *  @param grr from the original gui request
     */
    public DbDeviceAdjuster(GuiReportReq grr)
    {
        // The superclass constructor runs first, so the inherited frozenColumns and firstColumn
        // can be set below.
        super(grr);
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbDeviceAdjuster.class.getName(),
                              "DbDeviceAdjuster", "grr");
        }          

        this.grr = grr;

        // Default of one frozen column. Subtype 13, the group layout, freezes two so that creator
        // and name at columns 0 and 1 both stay visible, and subtype 15 freezes none.
        frozenColumns = FROZEN_COLUMNS;
        
        if (grr.reportSubtype == 13)
        {
            frozenColumns = 2;
        }
        else if (grr.reportSubtype == 15)
        {
        	frozenColumns = 0;
        }
        
        // Report type 60 keeps the full 14-column device layout. The subtype chooses only the
        // comparator and makes firstColumn the index of the column being sorted on.
        if (grr.reportType == 60)
        {
            GROUP_CREATOR_COL = -1;
            GROUP_NAME_COL = -1; 
            
            if (grr.reportSubtype == 17)    // sorted by free space
            {
                // This is the pre-swap free index 6. The swap block below moves free space to 4
                // and resets firstColumn to match.
                firstColumn = FREE_SPACE_COL;
                sorter = new FreespaceSorter();
            }
            else if (grr.reportSubtype == 61)    // sorted by name
            {
                firstColumn = NAME_COL;
                sorter = new NameSorter();
            }
            else if (grr.reportSubtype == 48)    // sorted by size
            {
                firstColumn = TOTAL_SIZE_COL;
                sorter = new SizeSorter();
            }
            else if (grr.reportSubtype == 37)    // sorted by discovered time
            {
                firstColumn = DISCOVER_TIME_COL;
                sorter = new DiscoveredTimeSorter();
            }
            else if (grr.reportSubtype == 63)	  // sorted by removed time   
            { 
                firstColumn = DROPPED_TIME_COL;
                sorter = new RemovedTimeSorter();
            }
            else if (grr.reportSubtype == 62)       // sorted by fragments
            {
                firstColumn = FRAGMENTS_COL;
                sorter = new FragmentsSorter();
            }
            else                                                // remaining reports are sorted by name 
            {
                // Any other subtype of type 60 shows the computer column first and sorts with
                // NameSorter, which orders by computer name first.
                firstColumn = COMPUTER_COL;
                sorter = new NameSorter();
            }
        }
        else
        {
            // All other report types sort by percentage, largest first. firstColumn takes NAME_COL
            // while it still holds 0, before any branch below changes it, so it is 0 in every
            // layout of this branch.
            firstColumn = NAME_COL;
            sorter = new PercentSorter();		          		// Percent
            // Subtype 61 keeps the full device layout.
            if (grr.reportSubtype == 61) 	// Name
            {
                GROUP_CREATOR_COL = -1;                         // Group does not apply 
                GROUP_NAME_COL = -1;
            }
            else
            {
                // Aggregate layouts drop the per-device columns by setting their indexes to -1, so
                // getCellData never matches them and rendererArray skips them. Each branch below
                // packs the remaining columns from 0 and builds header arrays of matching length.
                NAME_COL = -1;                                  // Name does not apply here
                DEVICE_PATH_COL = -1;							// Device Path does not apply here
                LOW_COL = -1;									// Low does not apply here
                HIGH_COL = -1;									// High does not apply here
                MIRROR_PATH_COL = -1;                           // Mirror path does not apply here
                DISCOVER_TIME_COL = -1;							// Discovered does not apply here
                DROPPED_TIME_COL = -1;							// Removed does not apply here
                // By-instance layout of 8 columns, instance then computer then the space and count
                // columns.
                if (grr.reportSubtype == 44) // by instance
                {
                    INSTANCE_COL = 0;
                    COMPUTER_COL = 1;
                    USED_SPACE_COL = 2;
                    PERCENTAGE_COL = 3;
                    FREE_SPACE_COL = 4;							// Free
                    TOTAL_SIZE_COL = 5;							// Total
                    FRAGMENTS_COL = 6;							// Fragments	
                    NBR_DEVICES_COL = 7;						// # of devices
                    colNames = new String[8];
                    colNames[0] = RDBMS_M1;
                    colNames[1] = COMPUTER;
                    colNames[2] = USED_M2;
                    colNames[3] = PERCENT_M1;
                    colNames[4] = FREE_M1;
                    colNames[5] = TOTAL_M1;
                    colNames[6] = NUMBER_M2;
                    colNames[7] = NUMBER_M1;
                    
                    colName2 = new String[8]; 
                    colName2[0] = INSTANCE_M1;
                    colName2[1] = BLANK;
                    colName2[2] = SPACE_M2;
                    colName2[3] = USED_M1;
                    colName2[4] = SPACE_M1;
                    colName2[5] = SIZE_M1;
                    colName2[6] = FRAGMENTS_M1;
                    colName2[7] = DEVICES_M1;                    
                }
                else if (grr.reportSubtype == 12) // by computer
                {
                    INSTANCE_COL = -1;	// no instance column
                    COMPUTER_COL = 0;
                    USED_SPACE_COL = 1;
                    PERCENTAGE_COL = 2;
                    FREE_SPACE_COL = 3;							// Free
                    TOTAL_SIZE_COL = 4;							// Total
                    FRAGMENTS_COL = 5;							// Fragments
                    NBR_DEVICES_COL = 6;						// # of devices
                    colNames = new String[7];
                    colNames[0] = COMPUTER;
                    colNames[1] = USED_M2;
                    colNames[2] = PERCENT_M1;
                    colNames[3] = FREE_M1;
                    colNames[4] = TOTAL_M1;
                    colNames[5] = NUMBER_M2;
                    colNames[6] = NUMBER_M1;
                    
                    colName2 = new String[7]; 
                    colName2[0] = BLANK;
                    colName2[1] = SPACE_M2;
                    colName2[2] = USED_M1;
                    colName2[3] = SPACE_M1;
                    colName2[4] = SIZE_M1;
                    colName2[5] = FRAGMENTS_M1;
                    colName2[6] = DEVICES_M1;                    
                }   
                else if (grr.reportSubtype == 13) // by group
                {
                    // Group layout of 8 columns. Creator and name take columns 0 and 1, the two
                    // columns frozenColumns = 2 keeps visible.
                    INSTANCE_COL = -1;								// no instance column
                    COMPUTER_COL = -1;
                    GROUP_CREATOR_COL = 0;                          // creator is before name (naming order)
                    GROUP_NAME_COL = 1;
                    USED_SPACE_COL = 2;
                    PERCENTAGE_COL = 3;
                    FREE_SPACE_COL = 4;								// Free
                    TOTAL_SIZE_COL = 5;								// Total
                    FRAGMENTS_COL = 6;								// Fragments
                    NBR_DEVICES_COL = 7;							// # of devices
                    colNames = new String[8];
                    colNames[0] = GROUP_M1;
                    colNames[1] = GROUP_M2;
                    colNames[2] = USED_M2;
                    colNames[3] = PERCENT_M1;
                    colNames[4] = FREE_M1;
                    colNames[5] = TOTAL_M1;
                    colNames[6] = NUMBER_M2;
                    colNames[7] = NUMBER_M1;
                    
                    colName2 = new String[8]; 
                    colName2[0] = CREATOR_M1;
                    colName2[1] = NAME_M2;
                    colName2[2] = SPACE_M2;
                    colName2[3] = USED_M1;       
                    colName2[4] = SPACE_M1;
                    colName2[5] = SIZE_M1;
                    colName2[6] = FRAGMENTS_M1;
                    colName2[7] = DEVICES_M1;                    
                }                
                else // remaining GUI report types
                {
                    // Layout of 6 columns with no identifying column. getName labels these rows
                    // with NETWORK unless the subtype is one it lists.
                    INSTANCE_COL = -1;		// no instance column
                    COMPUTER_COL = -1;
                    USED_SPACE_COL = 0;
                    PERCENTAGE_COL = 1;
                    FREE_SPACE_COL = 2;							// Free
                    TOTAL_SIZE_COL = 3;							// Total
                    FRAGMENTS_COL = 4;							// Fragments	
                    NBR_DEVICES_COL = 5;						// # of devices
                    colNames = new String[6];
                    colNames[0] = USED_M2;
                    colNames[1] = PERCENT_M1;
                    colNames[2] = FREE_M1;
                    colNames[3] = TOTAL_M1;
                    colNames[4] = NUMBER_M2;
                    colNames[5] = NUMBER_M1;

                    colName2 = new String[6]; 
                    colName2[0] = SPACE_M2;
                    colName2[1] = USED_M1;
                    colName2[2] = SPACE_M1;
                    colName2[3] = SIZE_M1;
                    colName2[4] = FRAGMENTS_M1;
                    colName2[5] = DEVICES_M1;             
                }				
            }
        }
        // Types 64 and 60 show free space as the primary figure. Example in the full layout: used
        // 4 and free 6 become used 6 and free 4, and the header texts are rewritten at the new
        // positions. The percentage header becomes the percent-free text, matching the free-based
        // percentage adjustData computes for the same two types.
        if ((grr.reportType == 64) || (grr.reportType == 60))  // swap used and free columns, show percent free
        {
            int i = USED_SPACE_COL;
            USED_SPACE_COL = FREE_SPACE_COL;
            FREE_SPACE_COL = i;
            colNames[FREE_SPACE_COL] = FREE_M1;
            colName2[FREE_SPACE_COL] = SPACE_M1;
            colNames[USED_SPACE_COL] = USED_M2;
            colName2[USED_SPACE_COL] = SPACE_M2;
            colNames[PERCENTAGE_COL] = PERCENT_M2;
            colName2[PERCENTAGE_COL] = FREE_M2;
            // firstColumn was set to 6, the old free position, for subtype 17, so it must follow
            // free space to 4.
            if (grr.reportSubtype == 17)   // set firstColumn to be the new Free column, not Used
            {
                firstColumn = FREE_SPACE_COL;
            }
        }

        // Built after the swap so the codes land on the final positions. Every layout has used,
        // percentage, free and total columns, so those four indexes are never -1 here. The other
        // columns are checked first.
        rendererArray  = new int[colNames.length];
        rendererArray[USED_SPACE_COL]   = 7;
        rendererArray[PERCENTAGE_COL] = 6;
        rendererArray[FREE_SPACE_COL] = 7;
        rendererArray[TOTAL_SIZE_COL]  = 7;
        if (FRAGMENTS_COL > -1)
        {
            rendererArray[FRAGMENTS_COL]  = 5;
        }
        if (LOW_COL > -1)
        {
            rendererArray[LOW_COL]  = 5;
        }
        if (HIGH_COL > -1)
        {
            rendererArray[HIGH_COL]  = 5;
        }
        if (DISCOVER_TIME_COL > -1)
        {
            rendererArray[DISCOVER_TIME_COL]  = 1;
        }
        if (DROPPED_TIME_COL > -1)
        {
            rendererArray[DROPPED_TIME_COL]  = 1;
        }
        if (NBR_DEVICES_COL > -1)
        {
            rendererArray[NBR_DEVICES_COL]  = 5;
        }
        /* apply customized column names */
        colNames = getCustomizedColNames(colNames);

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbDeviceAdjuster.class.getName(),
                             "DbDeviceAdjuster");
        }          
        
    } // constructor

    /**
     * Adjust the data received from the server.
     * 
     *  @param dataArray data received from the server
     *  @param batch TRUE if running in batch mode
     */
    public void adjust(Object[] dataArray, boolean batch)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbDeviceAdjuster.class.getName(), "adjust",
                              "dataArray, batch");
        }             

        // The order matters. adjustInit adds the total row and the holders that adjustData and
        // getCellData use. adjustData computes the percentages and computer names that
        // PercentSorter and NameSorter compare, so it must run before sorting.
        adjustInit(dataArray, batch);

        adjustData();

        // Sorting from index 1 when a total row exists keeps it at row 0. Arrays.sort on objects
        // is stable, so rows that compare equal keep the server order.
        int skipRows = 0;                                       // don't skip any rows
        if (bHasTotalRow)                                       // skip totals row, it stays on top
        {
            skipRows = 1;
        }
        // The constructor sets sorter on every path, so this test does not skip sorting for any
        // constructed adjuster.
        if (sorter != null)
        {
            Arrays.sort(tableData, skipRows, tableData.length, sorter);
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbDeviceAdjuster.class.getName(), "adjust");
        }          
        
    } // adjust

    /**
     * Allocate the storage necessary for adjusting the table.
     * 
     *  @param dataArray data received from the server
     *  @param batch TRUE if running in batch mode
     */
    public void adjustInit(Object[] dataArray, boolean batch)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbDeviceAdjuster.class.getName(), "adjustInit",
                              "dataArray, batch");
        }             
    	
        this.batch = batch;
        // The cast needs an array whose runtime type is RespDbDevice[]. The row objects are not
        // copied, so adjustData later changes the caller's rows in place.
        tableData = (RespDbDevice []) dataArray;

        // Tables with one row or none get no total row, and bHasTotalRow stays false. For example,
        // 3 server rows become 4 table rows.
        if (dataArray.length > 1)                             // if list has more than 1 item, add a totals row
        {
            addTotal();
        }

        // Measured after addTotal, so the holders also cover the total row.
        rowCount = tableData.length;
        mDate = new Date[rowCount];
        mInt = new MutableInteger[rowCount];
        mLong = new MutableLong[rowCount];
        mShort = new MutableShort[rowCount];
        // A separate holder per row keeps values returned for different rows from overwriting each
        // other.
        for (int ix = 0; ix < rowCount; ix++)
        {
            mDate[ix] = new Date();
            mInt[ix] = new MutableInteger();
            mLong[ix] = new MutableLong();
            mShort[ix] = new MutableShort();
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbDeviceAdjuster.class.getName(), "adjustInit");
        }             
        
    } // adjustInit

    /**
     * Convert data units and calculate used space.
     */
    public void adjustData()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbDeviceAdjuster.class.getName(), "adjustData", "");
        }             
        RespDbDevice node;

        // Includes the total row, so its sums are scaled and its percentage is derived the same
        // way as any device row.
        for (int ix = 0; ix < rowCount; ix++)
        {
            node = tableData[ix]; 
            // Sizes are multiplied by 512 in place. For example, 2000 becomes 1,024,000. Running
            // this again would scale again, and undo reverses only row 0.
            node.rdvFreeSpace *= 512;
            node.rdvTotalSize *= 512;

            // calculate values

            if ((node.rdvTotalSize > 0) && (node.rdvFreeSpace >= 0))
            {
                // Runs only when total size is positive and free space is not negative, otherwise
                // used space and percentage stay as received. Example: total 1,024,000 and free
                // 256,000 give used 768,000. For the total row this replaces the used-space sum
                // addTotal built with total minus free of the summed values.
                node.rdvUsedSpace = (node.rdvTotalSize - node.rdvFreeSpace);
                if ((grr.reportType == 64) 
                		  || (grr.reportType == 60))
                {
                    // Free-based percentage for types 64 and 60, matching the swapped header:
                    // 256,000 × 100 / 1,024,000 gives 25. Integer division truncates, so 33.9
                    // becomes 33.
                    node.percentage = (short) ((node.rdvFreeSpace * 100) / node.rdvTotalSize);
                }
                else
                {
                    // Used-based percentage for all other types. With the same numbers, 768,000 ×
                    // 100 / 1,024,000 gives 75.
                    node.percentage = (short) ((node.rdvUsedSpace * 100) / node.rdvTotalSize);
                }
            }
            
            // Do not apply to Total row, or to batch
            
            if ((ix > 0 || !bHasTotalRow) && !batch)	
            {
                // Skips index 0 only when it is the total row, which keeps its " " placeholder,
                // and skips every row in batch mode. Other rows get a name looked up by computer
                // ID, which NameSorter and getName then use.
                node.rdvComputerName = GuiMain.getComputer(node.rdvComputerID).gcTSName;
            }
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbDeviceAdjuster.class.getName(), "adjustData");
        }             
        
    } // adjustData

    /**
     * Undo the unit conversion of the first row and clear its computer name.
     */
    public void undo()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbDeviceAdjuster.class.getName(), "undo", "");
        }             
        RespDbDevice node;
        // Works on row 0 only, which after adjust is the total row when one exists. Dividing by
        // 512 reverses the scaling from adjustData, while used space and percentage keep their
        // scaled values. An empty table makes this index fail.
        node = tableData[0];
        node.rdvFreeSpace /= 512;
        node.rdvTotalSize /= 512;
        node.rdvComputerName = null;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbDeviceAdjuster.class.getName(), "undo");
        }             
        
    } // undo

	/**
     * Get the number of rows in the table.
     */
    public int getNumberRows()
    {
        // Counts the data rows, including any total row, but not the header row that getCellData
        // serves at row 0.
        return tableData.length;
        
    } // getNumberRows

    /**
     * Get the number of columns in the table.
     */
    public int getNumberColumns()
    {
        // Width of the layout the constructor chose, after customized names are applied.
        return colNames.length;
        
    } // getNumberColumns

    /**
     * Get the renderer types for the columns.
     */
    public int[] getRenderers()
    {
        // Same array every time, indexed like colNames.
        return rendererArray;
        
    } // getRenderers

    /**
     * Return the data in an array of objects. Objects are returned
     * because some data is strings and some data is numbers.
     */
    public Object getArray()
    {
        // Returns the live array, sorted and with any total row at index 0.
        return  tableData;

    } // getArray

    /**
     *  Get the number of rows in the table that remain frozen after scrolling. 
     */
    public int getNumberFrozenRows()
    {
        // Returns the constant 1 whatever value frozenRows holds after addTotal.
        return FROZEN_ROWS; // the second header row stays frozen
    
    } // getNumberFrozenRows

    /**
     *  Get the id of the column in the table that will always be displayed first when a table is displayed. 
     */
	public int getFirstColumn()
	{
	    // Set by the constructor to the column the report sorts on, or to the identifying column.
	    return firstColumn;
	
	} // getFirstColumn
	
	/**
	 *  Get the number of columns in the table that remain frozen along the left side of the table after scrolling. 
	 */
	public int getFrozenColumns()
	{
	    // Set by the constructor from the report subtype.
	    return frozenColumns;
	
	} // getFrozenColumns

    /**
     *  Tell caller whether we put a Total row in the 2D table.
     */
    public boolean hasTotalsRow()
    {
        return bHasTotalRow;
    
    } // hasTotalsRow

    /**
     * Add a history chart legend entry for each row of the table. 
     * 
     * @return always null
     */
    public int[] initHistoryLegend()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbDeviceAdjuster.class.getName(), "initHistoryLegend", "");
        }             
        
        // The legend is reset before adding entries. Rows are added in the current table order,
        // total row included, each labelled by getName and keyed by the row ID.
        HistChartProcessor.initLegend(grr);
        for (int i = 0; i < tableData.length; i++)
        {        	
	            RespDbDevice dataRow = tableData[i];

	            String name = getName(dataRow);
	            HistChartProcessor.addLegend(grr, name, null, dataRow.ID);
        }                                                           // endfor each row in selected table
        
        // This method has nothing to return, so the result is always null.
        int[] traceResult = null;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbDeviceAdjuster.class.getName(), "initHistoryLegend", traceResult);
        }             
        
        return traceResult;
        
    } // initHistoryLegend

    /**
     * Get the ids of all of the data points so that they can be highlighted in the history chart. 
     * 
     * @return an array of all of the row IDs
     */
    public int[] getSelectedIDs()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbDeviceAdjuster.class.getName(), "getSelectedIDs", "");
        }             
        
        // One ID per row in table order. The total row contributes whatever ID a new RespDbDevice
        // holds.
        int[] IDarray = new int [tableData.length];
        for (int i = 0; i < tableData.length; i++)
        {        	
            RespDbDevice dataRow = tableData[i];
            IDarray[i] = dataRow.ID;
        }                                                           // endfor each row in selected table

        int[] traceResult = IDarray;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbDeviceAdjuster.class.getName(), "getSelectedIDs", traceResult);
        }             
        
        return traceResult;

    } // getSelectedIDs

    /**
     * Return the row name as a string. 
     * 
     * @param dataRow the row of data that has the name we want
     * @return the row name
     */
    private String getName(RespDbDevice dataRow)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbDeviceAdjuster.class.getName(), "getName",
                              "dataRow");
        }             
        String name;

        // For device-level reports the label joins computer, instance and device names with dots,
        // for example "host.inst.dev".
        if ((grr.reportSubtype == 61) || (grr.reportSubtype == 40) 
        		|| (grr.reportSubtype == 10) || (grr.reportType == 55))	// for all named devices
        {
            name = dataRow.rdvComputerName + "." + dataRow.rdvInstanceName + "." + dataRow.rdvName;
        }
        else if ((grr.reportSubtype == 68) || (grr.reportSubtype == 70)
        		 || (grr.reportSubtype == 13) || (grr.reportSubtype == 42))
        {
            // Group reports label rows as creator.name, the same order as the group columns.
            name = dataRow.rdvGroupCreator + "." + dataRow.getRdvGroupName();
        }
        else if (grr.reportSubtype == 44)
        {
            name = dataRow.rdvInstanceName;
        }
        else if (grr.reportSubtype == 12)
        {
            name = dataRow.rdvComputerName;
        }
        else                                                    		// it is the network report
        {
            // Any other subtype gets the same constant label on every row.
            name = NETWORK;
        }

        String traceResult = name;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbDeviceAdjuster.class.getName(), "getName", traceResult);
        }             
        
        return  traceResult;

    } // getName
    
	/**
	 * This routine returns the cell data for a particular 2D table row and column.
	 * 
	 * @param row 2D table row
	 * @param col 2D table column
	 */
	public Object getCellData(int row, int col)
	{
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbDeviceAdjuster.class.getName(), "getCellData",
                              "row, col");
        }             
        Object data;

        // Table row 0 is the second header line, so the decrement maps table row 1 to
        // tableData[0]. The header lookup uses col directly as an index into colName2.
        if (--row == -1)                                        		// first row is the second header row
        {
		    data = colName2[col];
        }
		else 
		{
            // col is tested against each index in turn. Absent columns hold -1 and never match a
            // non-negative col, and a col that matches nothing yields null.
            if (col == NAME_COL)
            {
                data = tableData[row].rdvName;
            }
            else if (col == COMPUTER_COL)
            {
                data = tableData[row].rdvComputerName;
            }
            else if (col == GROUP_NAME_COL)
            {
                data = tableData[row].getRdvGroupName();
            }
            else if (col == GROUP_CREATOR_COL)
            {
                data = tableData[row].rdvGroupCreator;
            }
            else if (col == INSTANCE_COL)
            {
		        data = tableData[row].rdvInstanceName;
            }		
            else if (col == DEVICE_PATH_COL)
            {
		        data = tableData[row].rdvPathName;
            }		
            else if (col == USED_SPACE_COL)
            {
		        // Used, free and total share mLong[row], so the holder returned here is
		        // overwritten by the next request for another space column of the same row.
		        // Callers must read its value before asking for that next cell.
		        mLong[row].value = tableData[row].rdvUsedSpace;
                data = mLong[row];
            }		
            else if (col == FRAGMENTS_COL)
            {
		        // mInt[row] is shared in the same way by fragments, low, high and device-count
		        // cells.
		        mInt[row].value = tableData[row].rdvFragments;
                data = mInt[row];
            }		
            else if  (col == PERCENTAGE_COL)
            {
		        mShort[row].value =  tableData[row].percentage;             
                data = mShort[row];
            }		
            else if  (col == FREE_SPACE_COL)
            {
		        mLong[row].value = tableData[row].rdvFreeSpace;
                data = mLong[row];
            }		
            else if  (col == TOTAL_SIZE_COL)
            {
		        mLong[row].value = tableData[row].rdvTotalSize;
                data = mLong[row];
            }		
            else if (col == LOW_COL) 
            {
                /* if the low watermark shows -1, send -2 for later formatting */
                if (tableData[row].rdvLow == -1 && !batch)
                {
                    // A -1 watermark becomes -2 for interactive display only, and batch output
                    // gets the raw -1.
                    mInt[row].value =  -2;
                }
                else
                {
                    mInt[row].value = tableData[row].rdvLow;
                }
                data = mInt[row];       
            }
            else if (col == HIGH_COL)
            {
                /* if the high watermark shows -1, send -2 for later formatting */
                if (tableData[row].rdvHigh == -1 && !batch)
                {
                    // The total row has rdvHigh set to -1 by addTotal, so in interactive mode its
                    // high cell shows -2.
                    mInt[row].value =  -2;
                }
                else
                {
                    mInt[row].value = tableData[row].rdvHigh;
                }
                data = mInt[row];
            }
            else if (col == MIRROR_PATH_COL)
            {
                data = tableData[row].rdvMirrorPathName;
            }
            else if (col == DISCOVER_TIME_COL)
            {
                // The stored millisecond value is copied into the row's reused Date.
                mDate[row].setTime(tableData[row].rdvDiscoveredTime);
                data = mDate[row];
            }
            else if (col == DROPPED_TIME_COL)
            {
                mDate[row].setTime(tableData[row].rdvRemovedTime);
                data = mDate[row];
            }
            else if (col == NBR_DEVICES_COL)				// Number of devices in a computer/instance	  	
            {
            	// Aggregate layouts carry the device count in rdvLow, which is also why addTotal
            	// sums rdvLow only when this column exists. LOW_COL is -1 in those layouts, so the
            	// two readings never share a layout.
            	mInt[row].value = tableData[row].rdvLow;
                data = mInt[row];
            }
            else
            {
            	data = null;
            }
		}
        Object traceResult = data;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbDeviceAdjuster.class.getName(), "getCellData", traceResult);
        }             
        
        return traceResult;
          
	} // getCellData
	
	/**
	 * Compare by percent in desc order.
	 */
	private class PercentSorter implements Comparator
    {

        /**
         * Puts the larger percentage first. For example, 80 against 30 returns -1, so 80 sorts
         * ahead. Equal values return 0 and keep their order.
         */
        public int compare(Object o1, Object o2)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(PercentSorter.class.getName(), "compare",
                                  "o1, o2");
            }             
            RespDbDevice r1, r2;

            r1 = (RespDbDevice) o1;
            r2 = (RespDbDevice) o2;
            if (r1.percentage > r2.percentage)
            {
                int traceResult = -1;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(PercentSorter.class.getName(), "compare", traceResult);
                }             
                
               return traceResult ;
            }
            if (r1.percentage < r2.percentage)
            {
                int traceResult = 1;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(PercentSorter.class.getName(), "compare", traceResult);
                }             
                
                return traceResult;
            }
            else
            {
                int traceResult = 0;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(PercentSorter.class.getName(), "compare", traceResult);
                }             
                
                return traceResult;
            }

        } // compare

    } // PercentSorter

	/**
	 * Compare by free space in desc order.
	 */
	private class FreespaceSorter implements Comparator
    {

        /**
         * Puts the most free space first. The comparison uses the scaled values, but scaling every
         * row by 512 does not change their order.
         */
        public int compare(Object o1, Object o2)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(FreespaceSorter.class.getName(), "compare",
                                  "o1, o2");
            }             
            RespDbDevice r1, r2;

            r1 = (RespDbDevice) o1;
            r2 = (RespDbDevice) o2;
            if (r1.rdvFreeSpace > r2.rdvFreeSpace)
            {
                int traceResult = -1;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(FreespaceSorter.class.getName(), "compare", traceResult);
                }             
                
               return traceResult ;
            }
            if (r1.rdvFreeSpace < r2.rdvFreeSpace)
            {
                int traceResult = 1;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(FreespaceSorter.class.getName(), "compare", traceResult);
                }             
                
                return traceResult;
            }
            else
            {
                int traceResult = 0;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(FreespaceSorter.class.getName(), "compare", traceResult);
                }             
                
                return traceResult;
            }

        } // compare

    } // FreespaceSorter

	/**
	 * Compare by total size in desc order.
	 */
	private class SizeSorter implements Comparator
    {
	
        /**
         * Puts the largest total size first, with ties left in their existing order.
         */
        public int compare(Object o1, Object o2)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(SizeSorter.class.getName(), "compare", "o1, o2");
            }             
            RespDbDevice r1, r2;
	
            r1 = (RespDbDevice) o1;
            r2 = (RespDbDevice) o2;
            if (r1.rdvTotalSize > r2.rdvTotalSize)
            {
                int traceResult = -1;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(SizeSorter.class.getName(), "compare", traceResult);
                }             
                
                return traceResult;
            }
            if (r1.rdvTotalSize < r2.rdvTotalSize)
            {
                int traceResult = 1;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(SizeSorter.class.getName(), "compare", traceResult);
                }             
               
               return traceResult ;
            }
            else
            {
                int traceResult = 0;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(SizeSorter.class.getName(), "compare", traceResult);
                }             
                
                return traceResult;
            }
    
        } // compare
    
    } // SizeSorter

	/**
	 * Compare by fragments in desc order.
	 */
	private class FragmentsSorter implements Comparator
    {
	
        /**
         * Puts the row with the most fragments first.
         */
        public int compare(Object o1, Object o2)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(FragmentsSorter.class.getName(), "compare",
                                  "o1, o2");
            }             
            RespDbDevice r1, r2;

            r1 = (RespDbDevice) o1;
            r2 = (RespDbDevice) o2;
            if (r1.rdvFragments > r2.rdvFragments)
            {
                int traceResult = -1;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(FragmentsSorter.class.getName(), "compare", traceResult);
                }             
               
                return traceResult ;
            }
            if (r1.rdvFragments < r2.rdvFragments)
            {
                int traceResult = 1;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(FragmentsSorter.class.getName(), "compare", traceResult);
                }             
                
               return traceResult ;
            }
            else
            {
                int traceResult = 0;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(FragmentsSorter.class.getName(), "compare", traceResult);
                }             
                
               return traceResult ;
            }
    
        } // compare
    
    } // FragmentsSorter
    
    /**
     * Compare by discovered time in desc order.
     */
    private class DiscoveredTimeSorter implements Comparator
    {
    
        /**
         * Puts the most recently discovered device first, comparing the raw millisecond values.
         */
        public int compare(Object o1, Object o2)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(DiscoveredTimeSorter.class.getName(),
                                  "compare", "o1, o2");
            }             
            RespDbDevice r1, r2;
    
            r1 = (RespDbDevice) o1;
            r2 = (RespDbDevice) o2;
            if (r1.rdvDiscoveredTime > r2.rdvDiscoveredTime)
            {
                int traceResult = -1;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(DiscoveredTimeSorter.class.getName(), "compare", traceResult);
                }             
                
               return traceResult ;
            }
            if (r1.rdvDiscoveredTime < r2.rdvDiscoveredTime)
            {
                int traceResult = 1;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(DiscoveredTimeSorter.class.getName(), "compare", traceResult);
                }             
               
                return traceResult;
            }
            else
            {
                int traceResult = 0;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(DiscoveredTimeSorter.class.getName(), "compare", traceResult);
                }             
                
                return traceResult;
            }
    
        } // compare
    
    } // DiscoveredTimeSorter
	 
    /**
     * Compare by removed time in desc order.
     */
    private class RemovedTimeSorter implements Comparator
    {

        /**
         * Puts the latest removal time first, so devices with larger removal values lead.
         */
        public int compare(Object o1, Object o2)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(RemovedTimeSorter.class.getName(), "compare",
                                  "o1, o2");
            }             
            RespDbDevice r1, r2;

            r1 = (RespDbDevice) o1;
            r2 = (RespDbDevice) o2;
            if (r1.rdvRemovedTime > r2.rdvRemovedTime)
            {
                int traceResult = -1;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(RemovedTimeSorter.class.getName(), "compare", traceResult);
                }             
                
               return traceResult ;
            }
            if (r1.rdvRemovedTime < r2.rdvRemovedTime)
            {
                int traceResult = 1;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(RemovedTimeSorter.class.getName(), "compare", traceResult);
                }             
                
                return traceResult;
            }
            else
            {
                int traceResult = 0;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(RemovedTimeSorter.class.getName(), "compare", traceResult);
                }             
                
                return traceResult;
            }

        } // compare

    } // RemovedTimeSorter
    
    /**
     * Compare by computer name, instance name, then device name.
     */
    private class NameSorter implements Comparator
    {
    
        public int compare(Object o1, Object o2)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(NameSorter.class.getName(), "compare", "o1, o2");
            }             
            RespDbDevice r1, r2;
    
            r1 = (RespDbDevice) o1;
            r2 = (RespDbDevice) o2;
            // Sorts ascending by String.compareTo on computer, then instance, then device name. If
            // either row lacks a computer name the rows compare equal, and the stable sort leaves
            // them in server order. Instance and device names are compared without null checks, so
            // rows with computer names must also carry both of those.
            if ((r1.rdvComputerName != null) && (r2.rdvComputerName != null))
            {
                int x = r1.rdvComputerName.compareTo(r2.rdvComputerName);
                if (x != 0)
                {
                    int traceResult = x;
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(NameSorter.class.getName(), "compare", traceResult);
                    }             
                   
                    return traceResult;
                }
                x = r1.rdvInstanceName.compareTo(r2.rdvInstanceName);
                if (x != 0)
                {
                    int traceResult = x;
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(NameSorter.class.getName(), "compare", traceResult);
                    }             
                    
                    return traceResult;
                }
                int traceResult = r1.rdvName.compareTo(r2.rdvName);
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(NameSorter.class.getName(), "compare", traceResult);
                }             
                
                return traceResult;
            }
            else
            {
                int traceResult = 0;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(NameSorter.class.getName(), "compare", traceResult);
                }             
                
                return traceResult;
            }
    
        } // compare
    
    } // NameSorter

	 /**
	  * Add the Total row to the beginning of the 2D table.
	  */
	 private void addTotal()
	 {
         if (TraceLogger.enableTrace)
         {
             TraceLogger.entry(DbDeviceAdjuster.class.getName(), "addTotal", "");
         }             
         
	     if(ignoreTotalColumn)
	     {
             if (TraceLogger.enableTrace)
             {
                 TraceLogger.exit(DbDeviceAdjuster.class.getName(), "addTotal");
             }             
	         return;
	     }
	 
         // Set before the rows are copied, so adjust and adjustData treat row 0 as the total from
         // here on.
         bHasTotalRow = true;
         // The new array is one slot longer, and slot 0 holds the total row.
         RespDbDevice totalsArray[] = new RespDbDevice[tableData.length + 1],
         respDV = new RespDbDevice();
         totalsArray[0] = respDV;
	     // Text fields get a single-space placeholder, and rdvHigh is -1 so getCellData shows its
	     // high cell as -2 in interactive mode.
	     respDV.rdvName = MessageLog.getMessageNoID("STG4136L");
	     respDV.rdvComputerName = " ";
	     respDV.rdvInstanceName = " ";
	     respDV.rdvMirrorPathName = " ";
         respDV.rdvPathName = " ";
         respDV.rdvHigh = -1;
	     // Only rows whose rdvRemovedTime is at most 86400000 are summed, and each value is added
	     // only when positive. For example, sizes 2000, -1 and 3000 total 5000. The sums use the
	     // unscaled server units, and adjustData scales the total row with the rest.
	     for (int ix = 0; ix < tableData.length; ix++)
	     { 
	         // only devices that have not been removed count toward the totals
	         if(tableData[ix].rdvRemovedTime<=86400000L)
	         { 
                 if (tableData[ix].rdvFragments > 0)
                 {
                     respDV.rdvFragments += tableData[ix].rdvFragments;
                 }
                 if (tableData[ix].rdvTotalSize > 0)
                 {
                     respDV.rdvTotalSize += tableData[ix].rdvTotalSize;
                 }
                 if (tableData[ix].rdvFreeSpace > 0)
                 {
                     respDV.rdvFreeSpace += tableData[ix].rdvFreeSpace;
                 }
                 if (tableData[ix].rdvUsedSpace > 0)
                 {
                     respDV.rdvUsedSpace += tableData[ix].rdvUsedSpace;
                 }
                 // In aggregate layouts rdvLow holds the device count, so it is summed. In the
                 // device layout it is a watermark and is left out of the total.
                 if (NBR_DEVICES_COL > -1)
                 {
                	 if (tableData[ix].rdvLow > 0)				  
                		 respDV.rdvLow += tableData[ix].rdvLow;
                 }
	     	}
			     // Every row is copied, summed or not, so the server order is kept shifted down by
			     // one.
			     totalsArray[ix + 1] = tableData[ix];
		 }
		 // From here tableData is the new array. adjustInit reads its length for rowCount, so
		 // addTotal must run before that.
		 tableData = totalsArray;
		 frozenRows++;                      // inc for total row

         if (TraceLogger.enableTrace)
         {
             TraceLogger.exit(DbDeviceAdjuster.class.getName(), "addTotal");
         }             
         
	 } // addTotal
	 
} // DbDeviceAdjuster
