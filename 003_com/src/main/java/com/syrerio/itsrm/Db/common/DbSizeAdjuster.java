/*
 * Turns an array of DatabaseSize records into a table for a database size report. The constructor
 * fixes a column layout from grr.reportSubtype and grr.dbmsType. adjustInit and adjustData prepare
 * the rows, and getCellData serves each cell. The layout is kept as one index field per column,
 * which is negative when the column is absent, and as two parallel heading arrays built by joining
 * up to three fixed heading groups in order. adjustInit may put a totals row, summed from the
 * positive values of each record, in front of the rows; adjustData then fills computer names and
 * scales every size field by 512. Data must be given through adjust, or adjustInit followed by
 * adjustData, before getCellData, getNumberRows or getArray are used, because tableData is null
 * until then.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.DatabaseSize;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

public class DbSizeAdjuster extends CustomReportDataAdjuster {
    
    /**
     * Single-line headings, looked up once when the class loads. BLANK fills a heading slot that
     * has no text.
     */
    private static final String COMPUTER             = MessageLog.getMessageNoID("STG1102L");
    private static final String DATABASE             = MessageLog.getMessageNoID("DBG0020L");            
    private static final String BLANK                = " ";
    
    private static final String LOG_MODE             = MessageLog.getMessageNoID("DBG0023L");
    private static final String FILE                 = MessageLog.getMessageNoID("STG5069L");
    private static final String DBTS                 = MessageLog.getMessageNoID("DBG0529L");
    
    // Valid values for the Log Mode column in the display.
    public static final String[] LOG_MODES =
    {
        MessageLog.getMessageNoID("DBG0035L"),
        MessageLog.getMessageNoID("DBG0036L")
    };
    
   
    
    /**
     * Heading parts that the static block assigns in pairs, each pair split from one message. In
     * every pair of heading arrays below, the first part of a message sits in the first-line array
     * and its second part at the same position in the second-line array, so both parts stack over
     * one column.
     */
    static String COMPUTER_M1, NAME_M1, DATABASE_M1;
    static String BLOCK_M1, SIZE_M1;
    static String SIZE_M2, CONTAINER_M1, CAPACITY_M1;
    static String FREE_SPACE_M1, CONTAINER_M2, COUNT_M1;
    static String CONTAINER_M3, DATA_FILE_M1, COUNT_M2;
    static String CAPACITY_M2, DATA_FILE_M2, FREE_SPACE_M2;
    static String COUNT_M3, DATA_FILE_M3, LOG_FILE_M1;
    static String CAPACITY_M3, LOG_FILE_M2, FREE_SPACE_M3;
    static String COUNT_M4, LOG_FILE_M3, DATA_FRAGMENT_M1;
    static String CAPACITY_M4, DATA_FRAGMENT_M2, COUNT_M5;
    static String FREE_SPACE_M4, LOG_FRAGMENT_M1, CAPACITY_M5;
    static String LOG_FRAGMENT_M2, FREE_SPACE_M5, LOG_FRAGMENT_M3;
    static String COUNT_M6, DEVICE_M1, DEVICE_M2;
    static String FILE_M1, CAPACITY_M6, FILE_M2;
    static String COUNT_M7, FILE_M3, FREE_SPACE_M6;
    static String FRAGMENT_M1, COUNT_M8, DBTS_M1;
    static String TOTAL_DEVICE_M1, SIZE_M3, TYPE_M1;
    static String TABLESPACE_M1, COUNT_M9, GROUP_M1;
    static String CREATOR_M1, GROUP_M2, NAME_M2;
    static String TOTAL_M1, SIZE_M4, RDBMS_M1;
    static String COUNT_M10, MIRRORED_DEVICE_M1, FREE_SPACE_M7;
    static String INSTANCE_M1, RDBMS_M2;

    /**
     * Static initializers run in textual order, so this block runs after the single-line headings
     * above and before the heading arrays declared below. Those arrays capture these fields'
     * values when they are built, so moving them above this block would fill them with nulls.
     */
    static
    {
        // One scratch array is reused for every message. Each message's two parts are read from
        // slots 0 and 1 right after its breakIntoTwo call, before the next call writes those slots
        // again.
        String[] pieces = new String[2];
        
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7065L"), pieces);
        BLOCK_M1 = pieces[0];
        SIZE_M1 = pieces[1];
        
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7066L"), pieces);
        COMPUTER_M1 = pieces[0];
        NAME_M1 = pieces[1];
        
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7067L"), pieces);
        CONTAINER_M1 = pieces[0];
        CAPACITY_M1 = pieces[1];
        
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7068L"), pieces);
        CONTAINER_M2 = pieces[0];
        COUNT_M1 = pieces[1];
        
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7069L"), pieces);
        CONTAINER_M3 = pieces[0];
        FREE_SPACE_M1 = pieces[1];
        
        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7070L"), pieces);
        DATABASE_M1 = pieces[0];
        COUNT_M2 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7071L"), pieces);
        DATA_FILE_M1 = pieces[0];
        CAPACITY_M2 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7072L"), pieces);
        DATA_FILE_M2 = pieces[0];
        COUNT_M3 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7073L"), pieces);
        DATA_FILE_M3 = pieces[0];
        FREE_SPACE_M2 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7074L"), pieces);
        DATA_FRAGMENT_M1 = pieces[0];
        CAPACITY_M3 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7075L"), pieces);
        DATA_FRAGMENT_M2 = pieces[0];
        FREE_SPACE_M3 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7076L"), pieces);
        DBTS_M1 = pieces[0];
        COUNT_M4 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7077L"), pieces);
        DEVICE_M1 = pieces[0];
        COUNT_M5 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7078L"), pieces);
        DEVICE_M2 = pieces[0];
        FREE_SPACE_M4 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7079L"), pieces);
        FILE_M1 = pieces[0];
        CAPACITY_M4 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7080L"), pieces);
        FILE_M2 = pieces[0];
        COUNT_M6 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7081L"), pieces);
        FILE_M3 = pieces[0];
        FREE_SPACE_M5 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7082L"), pieces);
        FRAGMENT_M1 = pieces[0];
        COUNT_M7 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7083L"), pieces);
        GROUP_M1 = pieces[0];
        CREATOR_M1 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7084L"), pieces);
        GROUP_M2 = pieces[0];
        NAME_M2 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7085L"), pieces);
        LOG_FILE_M1 = pieces[0];
        CAPACITY_M5 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7086L"), pieces);
        LOG_FILE_M2 = pieces[0];
        COUNT_M8 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7087L"), pieces);
        LOG_FILE_M3 = pieces[0];
        FREE_SPACE_M6 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7088L"), pieces);
        LOG_FRAGMENT_M1 = pieces[0];
        CAPACITY_M6 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7089L"), pieces);
        LOG_FRAGMENT_M2 = pieces[0];
        COUNT_M9 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7090L"), pieces);
        LOG_FRAGMENT_M3 = pieces[0];
        FREE_SPACE_M7 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7091L"), pieces);
        MIRRORED_DEVICE_M1 = pieces[0];
        SIZE_M2 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7092L"), pieces);
        RDBMS_M1 = pieces[0];
        INSTANCE_M1 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7093L"), pieces);
        RDBMS_M2 = pieces[0];
        TYPE_M1 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7094L"), pieces);
        TABLESPACE_M1 = pieces[0];
        COUNT_M10 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7095L"), pieces);
        TOTAL_DEVICE_M1 = pieces[0];
        SIZE_M3 = pieces[1];

        Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7096L"), pieces);
        TOTAL_M1 = pieces[0];
        SIZE_M4 = pieces[1];        
    }


    // Two-line column headings; the constructor combines them
    // depending on the report subtype and the dbmsType.
    private static final String[] dbNamesArray1 =
    {
        COMPUTER, RDBMS_M1, DATABASE
    };
    
    /**
     * Second heading lines for the subtype 43 and 69 name group. BLANK leaves the computer and
     * database columns with an empty second line.
     */
    private static final String[] dbNamesArray2 =
    {
        BLANK, INSTANCE_M1, BLANK
    };
    
    /**
     * Name group for subtype 44. There the constructor assigns DATABASE_COL, NAME2_COL and
     * NAME1_COL as 0, 1 and 2, so these headings sit over the getDbsName1, dbsDatabaseName and
     * DbUtil.getDbmsType values that getCellData returns for that subtype.
     */
    private static final String[] InstArray1 =
    {
        COMPUTER_M1, RDBMS_M1, RDBMS_M2
    };
    
    private static final String[] InstArray2 =
    {
        NAME_M1, INSTANCE_M1, TYPE_M1
    };
    
    /**
     * Name group for subtype 12, which has NAME1_COL as its only name column, at index 0.
     */
    private static final String[] compNamesArray1 =
    {
        COMPUTER
    };
    
    private static final String[] compNamesArray2 =
    {
        BLANK
    };  
    
    /**
     * Name group for any subtype not handled by the other branches. That branch also sets
     * ignoreTotalColumn, so these reports get no totals row.
     */
    private static final String[] compGroupNamesArray1 =
    {
        GROUP_M1, GROUP_M2
    };
    
    private static final String[] compGroupNamesArray2 =
    {
        CREATOR_M1, NAME_M2
      
    };
    
    /**
     * Size headings for dbmsType 0 and 9. Position k heads the k-th index assigned in the matching
     * constructor branch: TOTAL_SIZE_COL, CAPACITY_COL, FREE_SPACE_COL, TABLESPACES_COL,
     * DATA_FILES_COL, LOG_FILES_COL. Adding a heading here needs a matching index assignment
     * there.
     */
    private static final String[] comArray1 =
    {
        TOTAL_M1,
        DATA_FILE_M1,
        DATA_FILE_M3,
        TABLESPACE_M1,
        DATA_FILE_M2,
        LOG_FILE_M2
    };
    
   
    private static final String[] comArray2 =
    {
        SIZE_M4,
        CAPACITY_M2,
        FREE_SPACE_M2,
        COUNT_M10,
        COUNT_M3,
        COUNT_M8
    };
    
    /**
     * Size headings for dbmsType 3. The seven entries follow that branch's order, with
     * LOG_SIZE_COL fourth, before TABLESPACES_COL.
     */
    private static final String[] udbArray1 =
    {
        TOTAL_M1,
        CONTAINER_M1,
        CONTAINER_M3,
        LOG_FILE_M1,
        TABLESPACE_M1,
        CONTAINER_M2,
        LOG_FILE_M2
    };
    
    private static final String[] udbArray2 =
    {
        SIZE_M4,
        CAPACITY_M1,
        FREE_SPACE_M1,
        CAPACITY_M5,
        COUNT_M10,
        COUNT_M1,
        COUNT_M8
    };
    
    /**
     * Size headings for any dbmsType other than 0, 2, 3 and 9. The eight entries match that
     * branch's order, from TOTAL_SIZE_COL through LOG_FILES_COL, including LOG_SIZE_COL and
     * LOG_FREESPACE_COL.
     */
    private static final String[] ssArray1 =
    {
        TOTAL_M1,
        DATA_FILE_M1,
        DATA_FILE_M3,
        LOG_FILE_M1,
        LOG_FILE_M3,
        DATABASE_M1,
        DATA_FILE_M2,
        LOG_FILE_M2
    };
    private static final String[] ssArray2 =
    {
        SIZE_M4,
        CAPACITY_M2,
        FREE_SPACE_M2,
        CAPACITY_M5,
        FREE_SPACE_M6,
        COUNT_M2,
        COUNT_M3,
        COUNT_M8
    };
    
    /**
     * Size headings for dbmsType 2. The eleven entries follow that branch, starting with
     * TOTAL_SIZE_COL, MIRROR_SIZE_COL and DEVICE_FREESPACE_COL and ending with LOG_FILES_COL.
     */
    private static final String[] sybArray1 =
    {
        TOTAL_DEVICE_M1,
        MIRRORED_DEVICE_M1,
        DEVICE_M2,
        DATA_FRAGMENT_M1,
        DATA_FRAGMENT_M2,
        LOG_FRAGMENT_M1,
        LOG_FRAGMENT_M3,
        DEVICE_M1,
        DATABASE_M1,
        FRAGMENT_M1,
        LOG_FRAGMENT_M2
    };
    
    private static final String[] sybArray2 =
    {
        SIZE_M3,
        SIZE_M2,
        FREE_SPACE_M4,
        CAPACITY_M3,
        FREE_SPACE_M3,
        CAPACITY_M6,
        FREE_SPACE_M7,
        COUNT_M5,
        COUNT_M2,
        COUNT_M7,
        COUNT_M9
    };
    /**
     * Third heading group for subtypes 43 and 69 when dbmsType is not 3. It heads BLOCK_SIZE_COL
     * and LOG_MODE_COL, which take the next two indexes after the size columns.
     */
    private static final String[] byDbArray1 =
    {
        BLOCK_M1, LOG_MODE
    };
    
    private static final String[] byDbArray2 =
    {
        SIZE_M1, BLANK
    };
    
    /**
     * dbmsType 3 has no block size column, so only LOG_MODE_COL gets a heading in the third group.
     */
    private static final String[] byUdbDbArray1 =
    {
        LOG_MODE
    };

    private static final String[] byUdbDbArray2 =
    {
        BLANK
    };
    
    /**
     * Name group for subtype 15 with dbmsType 9. It heads NAME1_COL, which getCellData fills with
     * DbUtil.getDbmsType text for that subtype.
     */
    private static final String[] byNetArray1 =
    {
        RDBMS_M2
    };

    private static final String[] byNetArray2 =
    {
        TYPE_M1
    };
    
    /**
     * Column positions fixed by the constructor. Each is a zero-based index into colArray,
     * colArray2 and rendererArray, or a negative value when the layout has no such column, so
     * getCellData's equality tests never select it for a real column.
     */
    private final int NAME1_COL;
    private final int NAME2_COL;
    private final int DATABASE_COL;
    private final int TOTAL_SIZE_COL;
    private final int CAPACITY_COL;
    private final int FREE_SPACE_COL;
    private final int TABLESPACES_COL;
    private final int DATA_FILES_COL;
    private final int LOG_FILES_COL;
    private final int BLOCK_SIZE_COL;
    private final int LOG_MODE_COL;
    private final int MIRROR_SIZE_COL;
    private final int DEVICE_FREESPACE_COL;
    private final int DEVICE_COUNT_COL;
    private final int LOG_SIZE_COL;
    private final int LOG_FREESPACE_COL;
    
    /**
     * First heading line for each column, after getCustomizedColNames. colArray2 holds the second
     * line at the same indexes, and getCellData returns it for table row 0.
     */
    public String[] colArray;
    public String[] colArray2;
    public static final int FROZEN_ROWS = 1;
    /**
     * Report rows, replaced by adjustInit. When bHasTotalRow is set, index 0 is the totals row and
     * the records follow it.
     */
    private DatabaseSize[] tableData;
    /**
     * One reusable holder per row. getCellData writes the requested value into the row's holder
     * and returns the holder itself, so the object returned for one numeric column is overwritten
     * by the next numeric request on the same row; callers must read it first.
     */
    private MutableInteger[] mInt;
    private MutableLong[] mLong;
    private GuiReportReq grr;
    /**
     * Renderer code for each column, at the same indexes as colArray; columns without a code stay
     * 0.
     */
    private int[] rendererArray;
    private boolean batch;
    private boolean datafile;
    /**
     * Whether adjustData fills each row's first name with the computer name. It is true only
     * outside batch runs and for subtypes 12, 43, 69 and 44.
     */
    private boolean getComputer;
    private int rowCount;
    private String helpID = null;
    /**
     * Set only by addTotal when it actually prepends a totals row.
     */
    boolean bHasTotalRow = false;
    /**
     * Starts at FROZEN_ROWS, and addTotal raises it by one when it adds the totals row.
     * getNumberFrozenRows reports FROZEN_ROWS, not this field.
     */
    public int frozenRows = FROZEN_ROWS;
    /** Rows of column headings above the data in the table. */
    public int rowOffset = FROZEN_ROWS;


    /**
     * Set by the constructor for the grouped-name layout; it makes addTotal return without adding
     * a totals row.
     */
    private boolean ignoreTotalColumn = false;


    /**
     * All column index fields are final, so every branch below must assign each one exactly once.
     * Absent columns get -1 or -2 for that reason.
     */
    public DbSizeAdjuster(GuiReportReq grr)
    {
        super(grr);
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                DbSizeAdjuster.class.getName(),
                "DbSizeAdjuster",
                "grr");
        
        this.grr = grr;
        
        // an Oracle instances report is shown as the database report
        if(grr.reportSubtype == 44 &&
            grr.dbmsType     == 0)
        {
            // This changes the caller's request object. Every later subtype check here, and any
            // other code holding the same grr, sees subtype 43 from now on.
            grr.reportSubtype = 43;
        }
        
        // Hands out column positions in order: each branch takes the next free index for each
        // column it includes, so a heading group's order must match the order of its assignments.
        int ix = 0;
        // Slot 0 holds names, slot 1 the dbms-specific sizes, and slot 2 the extra per-database
        // columns. The join loops stop at the first null slot.
        String[][] buildColArray1 = new String[3][];
        String[][] buildColArray2 = new String[3][];
        
        int buildColArrayIndex = 1;  // slot in buildColArray for the dbms specific size columns
        
        // helpID stays null when dbmsType is none of the listed values, and getHelpID then returns
        // null.
        if (grr.dbmsType == 3)
            helpID = "reporting_apps_capacity_apps_udb_capacity_recp_totalinsudb_apps_htm";
        
        else if (grr.dbmsType == 0)
            helpID = "reporting_apps_capacity_apps_oracle_capacity_recp_totalinsoracle_apps_htm";
        
        else if (grr.dbmsType == 1)
            helpID = "reporting_apps_capacity_apps_sqlserver_capacity_recp_totalinssql_apps_htm";
        
        else if (grr.dbmsType == 2)
            helpID = "reporting_apps_capacity_apps_sybase_capacity_recp_totalinssyb_apps_htm";
        
        else if (grr.dbmsType == 9)
            helpID = "recptbaps";
        
        
        // database names
        if (grr.reportSubtype == 43 ||
            grr.reportSubtype == 69)
        {
            // Subtypes 43 and 69 take indexes 0, 1 and 2 for the two name columns and the database
            // name, so the size columns start at 3.
            NAME1_COL = ix ++;
            NAME2_COL = ix ++;            
            DATABASE_COL = ix ++;
            buildColArray1[0] = dbNamesArray1;
            buildColArray2[0] = dbNamesArray2;
            
            // additional columns of the by-database report
            if (grr.dbmsType == 3)
            {               
                buildColArray1[2] = byUdbDbArray1;
                buildColArray2[2] = byUdbDbArray2;

            }else
                {
                    buildColArray1[2] = byDbArray1;
                    buildColArray2[2] = byDbArray2;
                }
                           
            
        }
        else if (grr.reportSubtype == 44)
        {
            //definition of order of columns
            DATABASE_COL = ix ++;
            NAME2_COL = ix ++;
            NAME1_COL = ix ++;      
            
            buildColArray1[0] = InstArray1;
            buildColArray2[0] = InstArray2;
            
        }
        else
        {
            // Only subtypes 43, 69 and 44 show a database column.
            DATABASE_COL = -1;
            if (grr.reportSubtype == 15)
            {
                // Subtype 15 with dbmsType 9 keeps a single name column at 0, headed by
                // byNetArray1.
                if (grr.dbmsType == 9)
                {
                    NAME1_COL = ix ++;
                    NAME2_COL = -1;
                    
                    buildColArray1[0] = byNetArray1;
                    buildColArray2[0] = byNetArray2;
                    
                    buildColArrayIndex = 1;
                }
                else
                {
                    // Without a name group, the size headings move into slot 0 so the null-stopped
                    // join still starts there; TOTAL_SIZE_COL then gets index 0.
                    NAME1_COL = -1;
                    NAME2_COL = -1;
                    
                    buildColArrayIndex = 0;
                }
            }
            else if (grr.reportSubtype == 12)
            {
                // Subtype 12 shows one name column and leaves the size headings in slot 1.
                NAME1_COL = ix ++;
                NAME2_COL = -1;
                
                buildColArray1[0] = compNamesArray1;
                buildColArray2[0] = compNamesArray2;
            }
            else
            {
                // Any other subtype shows two name columns and no totals row.
                ignoreTotalColumn = true;
                
                NAME1_COL = ix ++;
                NAME2_COL = ix ++;
                
                buildColArray1[0] = compGroupNamesArray1;
                buildColArray2[0] = compGroupNamesArray2;
            }
        }
       
        // general columns
        if (grr.dbmsType == 9 ||
            grr.dbmsType == 0)
        {
            // This assignment order must match comArray1 and comArray2. For subtype 43 it yields
            // TOTAL_SIZE_COL 3 through LOG_FILES_COL 8.
            TOTAL_SIZE_COL = ix ++;
            CAPACITY_COL = ix ++;
            FREE_SPACE_COL = ix ++;
            TABLESPACES_COL = ix ++;
            DATA_FILES_COL = ix ++;
            LOG_FILES_COL = ix ++;
            MIRROR_SIZE_COL = -1;
            LOG_SIZE_COL = -1; 
            LOG_FREESPACE_COL = -1;
            DEVICE_COUNT_COL = -1;
            DEVICE_FREESPACE_COL = -1;
            
        }
        else if (grr.dbmsType == 3)
        {
            // Order must match udbArray1 and udbArray2. The log size column comes before the
            // tablespace count here.
            TOTAL_SIZE_COL = ix ++;
            CAPACITY_COL = ix ++;
            FREE_SPACE_COL = ix ++;
            LOG_SIZE_COL = ix ++; 
            TABLESPACES_COL = ix ++;
            DATA_FILES_COL = ix ++;
            LOG_FILES_COL = ix ++; 
            MIRROR_SIZE_COL = -1;
            DEVICE_FREESPACE_COL = -1;
            LOG_FREESPACE_COL = -1;
            DEVICE_COUNT_COL = -1;
        }
        else if (grr.dbmsType == 2)
        {
            // Order must match sybArray1 and sybArray2, with all eleven size and count columns
            // present.
            TOTAL_SIZE_COL = ix ++;
            MIRROR_SIZE_COL = ix ++;
            DEVICE_FREESPACE_COL = ix ++;
            CAPACITY_COL = ix ++;
            FREE_SPACE_COL = ix ++;
            LOG_SIZE_COL = ix ++; 
            LOG_FREESPACE_COL = ix ++;
            DEVICE_COUNT_COL = ix ++;
            TABLESPACES_COL = ix ++;
            DATA_FILES_COL = ix ++;
            LOG_FILES_COL = ix ++; 
        }
        else // mssql
        {
            // Any other dbmsType: the order must match ssArray1 and ssArray2. The mirror, device
            // free space and device count columns are absent.
            MIRROR_SIZE_COL = -1;
            TOTAL_SIZE_COL = ix ++;
            DEVICE_FREESPACE_COL = -1;
            CAPACITY_COL = ix ++;
            FREE_SPACE_COL = ix ++;
            LOG_SIZE_COL = ix ++; 
            LOG_FREESPACE_COL = ix ++;
            DEVICE_COUNT_COL = -1;
            TABLESPACES_COL = ix ++;
            DATA_FILES_COL = ix ++;
            LOG_FILES_COL = ix ++; 
        }
        

        // block size and log mode columns only exist in the database reports
        if (grr.reportSubtype != 43 &&
            grr.reportSubtype != 69)
        {
            // For other subtypes the two columns below must not get real positions, so counting
            // restarts at -2. With dbmsType other than 3, BLOCK_SIZE_COL becomes -2 and
            // LOG_MODE_COL -1; with dbmsType 3, BLOCK_SIZE_COL is -1 and LOG_MODE_COL -2.
            ix = -2;
        }
               
          
        // Subtype 44 has neither column and has no third heading group.
        if(grr.reportSubtype == 44)
        {
            
            BLOCK_SIZE_COL = -1;
            LOG_MODE_COL = -1;          
        }
        else
        {
            // Matches the heading groups: byUdbDbArray1 has no block size heading, so dbmsType 3
            // skips this index. For subtype 43 with dbmsType 0, BLOCK_SIZE_COL is 9 and
            // LOG_MODE_COL 10.
            if (grr.dbmsType != 3)      
                BLOCK_SIZE_COL = ix ++;
            else 
                BLOCK_SIZE_COL = -1;        
        
            LOG_MODE_COL = ix ++;        
        }
                      
        // Size headings go into slot 1, or into slot 0 for subtype 15 without dbmsType 9.
        if (grr.dbmsType == 9 ||
            grr.dbmsType == 0)
        {
            buildColArray1[buildColArrayIndex] = comArray1;
            buildColArray2[buildColArrayIndex] = comArray2;
        }
        else if (grr.dbmsType == 3)
        {
            buildColArray1[buildColArrayIndex] = udbArray1;
            buildColArray2[buildColArrayIndex] = udbArray2;
        }
        else if (grr.dbmsType == 2)
        {
            buildColArray1[buildColArrayIndex] = sybArray1;
            buildColArray2[buildColArrayIndex] = sybArray2;
        }
        else
        {
            buildColArray1[buildColArrayIndex] = ssArray1;
            buildColArray2[buildColArrayIndex] = ssArray2;       
        }
        
        // Counts headings group by group, stopping at the first null slot. For subtype 43 with
        // dbmsType 0 this gives 3 + 6 + 2 = 11, one more than the highest index, LOG_MODE_COL =
        // 10.
        int colCount = 0;
        
        for (int i = 0; i < buildColArray1.length && buildColArray1[i] != null; i++)
            colCount += buildColArray1[i].length;
        
        colArray = new String[colCount];
        colArray2 = new String[colCount];
        
        colCount = 0;
        
        // Copies both heading lines into the same offset so that each column's two lines stay
        // aligned.
        for (int i = 0; i < buildColArray1.length && buildColArray1[i] != null; i++)
        {
            String[] source = buildColArray1[i];
           
            System.arraycopy(
                    source,
                    0,
                    colArray,
                    colCount,
                    source.length);
            
            source = buildColArray2[i];
            
            System.arraycopy(
                    source,
                    0,
                    colArray2,
                    colCount,                                        
                    source.length);
            
            // Advances by the second-line group's length. In every pair of heading arrays above,
            // it equals the first-line group's length.
            colCount += source.length;
        }                   
       
        // Relies on dbmsType 9 having taken the comArray layout, so these four indexes point at
        // real heading positions, which are then overwritten.
        if (grr.dbmsType == 9)
        {
            // file based labels for the capacity, free space and count columns
            colArray[CAPACITY_COL] = FILE_M1;
            colArray2[CAPACITY_COL] = CAPACITY_M4;
            colArray[FREE_SPACE_COL] = FILE_M3;
            colArray2[FREE_SPACE_COL] = FREE_SPACE_M5;
            colArray[DATA_FILES_COL] = FILE_M2;
            colArray2[DATA_FILES_COL] = COUNT_M6;
            colArray[TABLESPACES_COL] = DBTS_M1;
            colArray2[TABLESPACES_COL] = COUNT_M4;
        }
        
        // Size columns, whose getCellData values are MutableLong, get code 7. Count columns, whose
        // values are MutableInteger, get 5. Name and log mode columns keep 0.
        rendererArray = new int[colArray.length];
        rendererArray[TOTAL_SIZE_COL] = 7;
        rendererArray[CAPACITY_COL] = 7;
        rendererArray[FREE_SPACE_COL] = 7;
        // The positive-index guards skip columns marked absent with -1, which would otherwise
        // throw ArrayIndexOutOfBoundsException.
        if (TABLESPACES_COL > 0)
            rendererArray[TABLESPACES_COL] = 5;
        rendererArray[DATA_FILES_COL] = 5;
        rendererArray[LOG_FILES_COL] = 5;
        if (MIRROR_SIZE_COL > 0)
            rendererArray[MIRROR_SIZE_COL] = 7;
        if (DEVICE_COUNT_COL > 0)
            rendererArray[DEVICE_COUNT_COL] = 5;
        if (LOG_SIZE_COL > 0)
            rendererArray[LOG_SIZE_COL] = 7;
        if (LOG_FREESPACE_COL > 0)
            rendererArray[LOG_FREESPACE_COL] = 7;
        if(DEVICE_FREESPACE_COL > 0)
            rendererArray[DEVICE_FREESPACE_COL] = 7;
        // The block size column exists only in the subtype 43 and 69 layouts when dbmsType is not
        // 3; elsewhere its index is negative.
        if((grr.reportSubtype == 43 ||
            grr.reportSubtype == 69) &&
            BLOCK_SIZE_COL > -1)
        {
            rendererArray[BLOCK_SIZE_COL] = 5;
        }
        
        // Only the first heading line is passed to the inherited getCustomizedColNames, and its
        // result replaces colArray; colArray2 is left unchanged.
        colArray = getCustomizedColNames(colArray);
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                DbSizeAdjuster.class.getName(),
                "DbSizeAdjuster");
    }
    
   
    /**
     * Returns the help identifier chosen in the constructor from dbmsType, or null for other
     * types.
     */
    public String getHelpID()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                DbSizeAdjuster.class.getName(),
                "getHelpID",
                "");
        
        String traceResult = helpID;
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                DbSizeAdjuster.class.getName(),
                "getHelpID",
                traceResult);
        
        return traceResult;
    }
    
    
    /**
     * Same as calling adjustInit and then adjustData. Calling it again on the same array would
     * scale the sizes by 512 a second time.
     */
    public void adjust(Object[] dataArray, boolean batch)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                DbSizeAdjuster.class.getName(),
                "adjust",
                "dataArray, batch");
        
        adjustInit(dataArray, batch);
        adjustData();
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                DbSizeAdjuster.class.getName(),
                "adjust");
    }
    
    
    /**
     * Replaces tableData and rebuilds the per-row holders. It must run before adjustData, which
     * reads rowCount and getComputer set here.
     */
    public void adjustInit(Object[] dataArray, boolean batch)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                DbSizeAdjuster.class.getName(),
                "adjustInit",
                "dataArray, batch");
        

        this.batch = batch;
        // dataArray must really be a DatabaseSize[], or this cast throws ClassCastException.
        this.tableData = (DatabaseSize[]) dataArray;
        
        // A totals row is added only for two or more records. For example, 3 records become 4 rows
        // with the sum first, while a single record or an empty array is left as it is.
        if (tableData.length > 1)
            addTotal();
        
        // Taken after addTotal, so the holders and later loops also cover the totals row.
        rowCount = tableData.length;
        mInt = new MutableInteger[rowCount];
        mLong = new MutableLong[rowCount];
        
        // Batch runs never fill computer names, and neither do subtypes other than 12, 43, 69 and
        // 44.
        getComputer = (!batch) && (
            (grr.reportSubtype == 12)
            || (grr.reportSubtype == 43)
            || (grr.reportSubtype == 69)
            || (grr.reportSubtype == 44));        
        
        for (int ix = 0; ix < rowCount; ix++)
        { 
            mInt[ix] = new MutableInteger();
            mLong[ix] = new MutableLong();
        }
       
        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                DbSizeAdjuster.class.getName(),
                "adjustInit");
    }
    
    
    public void adjustData()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                DbSizeAdjuster.class.getName(),
                "adjustData",
                "");
        
        // Row 0 keeps its BLANK name when it is the totals row; every other row, when getComputer
        // is set, gets the gcTSName of GuiMain.getComputer for its dbsID.
        for (int ix = 0; ix < rowCount; ix++)
        {
            DatabaseSize node = tableData[ix];
            
            // the totals row has no computer
            if ((ix > 0 || !bHasTotalRow) && getComputer)
                node.setDbsName1(GuiMain.getComputer(node.dbsID).gcTSName);      
            
            // Every row, including the totals row, is scaled. The totals were summed from unscaled
            // values, and scaling the sum gives the same figure: rows of 2 and 6 give a total of
            // 8, shown as 4096.
            node.dbsTotalSize *= 512;
            node.dbsDataCapacity *= 512;
            node.dbsLogSize *= 512;
            node.dbsLogFreespace *= 512;
            node.dbsDeviceFreespace *= 512;
            node.dbsFreespace *= 512;
            node.dbsMirrorSize *= 512;             
            
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                DbSizeAdjuster.class.getName(),
                "adjustData");
    }

    
    /**
     * Reverses adjustData for tableData[0] only: it clears that row's first name when names were
     * filled, then divides its size fields by 512. When a totals row exists, index 0 is that
     * totals row. Other rows keep their scaled values.
     */
    public void undo()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                DbSizeAdjuster.class.getName(),
                "undo",
                "");
        
        // Needs adjustInit to have run with at least one record, or tableData[0] fails.
        DatabaseSize node = tableData[0];
        
        if(getComputer)
            node.setDbsName1(null);
        
        // Integer division by 512 returns exactly the value the multiplication in adjustData
        // started from.
        node.dbsTotalSize /= 512;
        node.dbsDataCapacity /= 512;
        node.dbsLogSize /= 512;
        node.dbsLogFreespace /= 512;
        node.dbsDeviceFreespace /= 512;
        node.dbsFreespace /= 512;
        node.dbsMirrorSize /= 512;
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                DbSizeAdjuster.class.getName(),
                "undo");
    }    
    
    
    
    /**
     * The parameter shadows the colArray field and holds one descriptor per column, at the same
     * indexes as the column fields.
     */
    protected void addValidValues(ColumnDescriptor[] colArray)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                DbSizeAdjuster.class.getName(),
                "addValidValues",
                "colArray");
        
        // For subtypes 44 and 15, getCellData fills NAME1_COL with DbUtil.getDbmsType text, so
        // that column's valid values are the dbms type list.
        if (NAME1_COL >= 0 && 
            (grr.reportSubtype == 44 ||
             grr.reportSubtype == 15))
        {   
            colArray[NAME1_COL].cdValidValue = ColumnDescriptor.DBMS_TYPES;
       }
        
        // The bounds test also rejects the negative values LOG_MODE_COL takes in layouts without a
        // log mode column.
        if (LOG_MODE_COL >= 0 && LOG_MODE_COL < colArray.length)
            colArray[LOG_MODE_COL].cdValidValue = ColumnDescriptor.DB_LOG_MODES;
               
        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                DbSizeAdjuster.class.getName(),
                "addValidValues");
    }
    
   
    /**
     * Returns the current rows, including the totals row when one was added.
     */
    public Object getArray()
    {
        return tableData;
    }
    
   
    /**
     * Counts the data rows with any totals row, but not the heading row that getCellData puts at
     * row 0.
     */
    public int getNumberRows()
    {
        return tableData.length;
    }
    
 
    /**
     * True only after adjustInit received two or more records for a layout that allows totals.
     */
    public boolean hasTotalsRow()
    {
        return bHasTotalRow;
    }
    
   
    /**
     * One more than the highest column index in use, as colArray was sized from the joined heading
     * groups.
     */
    public int getNumberColumns()
    {
        return colArray.length;
    }
    
  
    /**
     * Returns the array itself, indexed like colArray.
     */
    public int[] getRenderers()
    {
        return rendererArray;
    }
    
   
    /**
     * Always 1, the heading row, whether or not a totals row exists.
     */
    public int getNumberFrozenRows()
    {
        return FROZEN_ROWS;
    }
    
   
    /**
     * Table row 0 is the second heading line, and row n maps to tableData[n-1]. For example, with
     * a totals row, getCellData(1, TOTAL_SIZE_COL) returns the totals row's total size. Columns
     * are tested in a fixed order, and negative column fields never match.
     */
    public Object getCellData(int row, int col)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                DbSizeAdjuster.class.getName(),
                "getCellData",
                "row, col");
        
        // Have to subtract 1 off of the row to account for column headings at row 0
    	
        if (--row == -1) 
        {
            // Gives colArray2's entry for the column, which is BLANK for columns with a one-line
            // heading.
            Object traceResult = colArray2[col];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;
        }
        else if (col == NAME1_COL)
        {
            // For these subtypes the column shows the dbms type derived from dbsType rather than a
            // stored name.
            if (grr.reportSubtype == 44 ||
                grr.reportSubtype == 15)
            {
                // The totals row is a new DatabaseSize with no type of its own, so it shows BLANK
                // instead.
                if (bHasTotalRow && row == 0)
                {
                    Object traceResult = BLANK;
                    
                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(
                            DbSizeAdjuster.class.getName(),
                            "getCellData",
                            traceResult);
                    
                    return traceResult;
                }
                else        
                {                
                    // Every other row's dbsType is turned into display text by DbUtil.getDbmsType.
                    Object traceResult = DbUtil.getDbmsType(tableData[row].dbsType);
                    
                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(
                            DbSizeAdjuster.class.getName(),
                            "getCellData",
                            traceResult);
                    
                    return traceResult;
                }
            }
            else
            {
                Object traceResult = tableData[row].getDbsName1();
                
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(
                        DbSizeAdjuster.class.getName(),
                        "getCellData",
                        traceResult);
                
                return traceResult;
            }
        }
        else if (col == NAME2_COL)
        {
            // In subtype 44 this column sits at index 1, under the INSTANCE_M1 heading, and shows
            // dbsDatabaseName; other subtypes use getDbsName2.
            if (grr.reportSubtype == 44)
            {
                Object traceResult = tableData[row].dbsDatabaseName;
                
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(
                        DbSizeAdjuster.class.getName(),
                        "getCellData",
                        traceResult);
                
                return traceResult;
            }
            else
            {
                Object traceResult = tableData[row].getDbsName2();
                
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(
                        DbSizeAdjuster.class.getName(),
                        "getCellData",
                        traceResult);
                
                return traceResult;
            }
        }
        else if (col == DATABASE_COL)
        {
            // In subtype 44, DATABASE_COL is index 0, under the computer heading, and shows
            // getDbsName1, which adjustData fills with the computer name when getComputer is set.
            if (grr.reportSubtype == 44)
            {
                Object traceResult = tableData[row].getDbsName1();
                
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(
                        DbSizeAdjuster.class.getName(),
                        "getCellData",
                        traceResult);
                
                return traceResult;
            }
            else
            {
                Object traceResult = tableData[row].dbsDatabaseName;
                
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(
                        DbSizeAdjuster.class.getName(),
                        "getCellData",
                        traceResult);
                
                return traceResult;
            }
        }
        else if (col == TOTAL_SIZE_COL)
        {
            // Reuses the row's single MutableLong, so a later size request for the same row
            // changes this returned object.
            mLong[row].value = tableData[row].dbsTotalSize;
            Object traceResult = mLong[row];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;
        }
        else if (col == MIRROR_SIZE_COL)
        {
            mLong[row].value = tableData[row].dbsMirrorSize;
            Object traceResult = mLong[row];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;            
        }
        else if (col == DEVICE_FREESPACE_COL)
        {
            mLong[row].value = tableData[row].dbsDeviceFreespace;
            Object traceResult = mLong[row];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;            
        }
        else if (col == CAPACITY_COL)
        {
            mLong[row].value = tableData[row].dbsDataCapacity;
            Object traceResult = mLong[row];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;
        }
        else if (col == FREE_SPACE_COL)
        {
            mLong[row].value = tableData[row].dbsFreespace;
            Object traceResult = mLong[row];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;
        }
        else if (col == LOG_SIZE_COL)
        {
            mLong[row].value = tableData[row].dbsLogSize;
            Object traceResult = mLong[row];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;
        }
        else if (col == LOG_FREESPACE_COL)
        {
            mLong[row].value = tableData[row].dbsLogFreespace;
            Object traceResult = mLong[row];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;
        }
        else if (col == TABLESPACES_COL)
        {
            // Count columns share the row's MutableInteger in the same way.
            mInt[row].value = tableData[row].dbsTablespaces;
            Object traceResult = mInt[row];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;
        }
        else if (col == DEVICE_COUNT_COL)
        {
            mInt[row].value = tableData[row].dbsDevices;
            Object traceResult = mInt[row];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;
        }
        else if (col == DATA_FILES_COL)
        {
            mInt[row].value = tableData[row].dbsDataFiles;
            Object traceResult = mInt[row];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;
        }
        else if (col == LOG_FILES_COL)
        {
            mInt[row].value = tableData[row].dbsLogFiles;
            Object traceResult = mInt[row];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;
        }
        else if (col == BLOCK_SIZE_COL)
        {
            // Block size is a count-style column: it has renderer code 5 and uses the integer
            // holder.
            mInt[row].value = tableData[row].dbsBlockSize;
            Object traceResult = mInt[row];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;
        }
        else if (col == LOG_MODE_COL)
        {
            // dbsLogMode indexes LOG_MODES, which has two entries, so only 0 and 1 are valid
            // values.
            Object traceResult = LOG_MODES[tableData[row].dbsLogMode];
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;
        }
        else
        {
            // Any column index not in this layout yields null.
            Object traceResult = null;
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "getCellData",
                    traceResult);
            
            return traceResult;
        }
    }
    
    /**
     * Puts a totals row in front of tableData, unless the layout disables totals. Only positive
     * values are added: capacities of 100, -1 and 50 give 150.
     */
    private void addTotal()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                DbSizeAdjuster.class.getName(),
                "addTotal",
                "");
        
        // ignoreTotalColumn is fixed in the constructor, so the grouped-name layout never gets a
        // totals row and bHasTotalRow stays false.
        if(ignoreTotalColumn)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(
                    DbSizeAdjuster.class.getName(),
                    "addTotal");
            
            return;
        }
                
        // Set before the row is built, so hasTotalsRow, adjustData and getCellData all treat index
        // 0 as the totals row.
        bHasTotalRow = true;
    
        // One slot larger than the input. Slot 0 is the totals row, and each record moves up by
        // one.
        DatabaseSize[] plusArray = new DatabaseSize[tableData.length + 1];
     
        plusArray[0] = new DatabaseSize();
        plusArray[0].setDbsName1(BLANK);
        plusArray[0].setDbsName2(BLANK);
        plusArray[0].dbsDatabaseName = BLANK;
        
        for (int ix = 0; ix < tableData.length; ix++)
        {
            // Each field is summed separately, and a record's non-positive value in one field is
            // skipped without affecting its other fields.
            if (tableData[ix].dbsDataCapacity > 0)
                plusArray[0].dbsDataCapacity += tableData[ix].dbsDataCapacity;
            
            if (tableData[ix].dbsDataFiles > 0)
                plusArray[0].dbsDataFiles += tableData[ix].dbsDataFiles;
            
            if (tableData[ix].dbsDevices > 0)
                plusArray[0].dbsDevices += tableData[ix].dbsDevices;
            
            if (tableData[ix].dbsFreespace > 0)
                plusArray[0].dbsFreespace += tableData[ix].dbsFreespace;
            
            if (tableData[ix].dbsLogFiles > 0)
                plusArray[0].dbsLogFiles += tableData[ix].dbsLogFiles;
            
            if (tableData[ix].dbsLogSize > 0)
                plusArray[0].dbsLogSize += tableData[ix].dbsLogSize;

            if (tableData[ix].dbsLogFreespace > 0)
                plusArray[0].dbsLogFreespace += tableData[ix].dbsLogFreespace;
            
            if (tableData[ix].dbsTotalSize > 0)
                plusArray[0].dbsTotalSize += tableData[ix].dbsTotalSize;
            
             if (tableData[ix].dbsTablespaces > 0)
                plusArray[0].dbsTablespaces += tableData[ix].dbsTablespaces;

             if (tableData[ix].dbsDeviceFreespace > 0)
                plusArray[0].dbsDeviceFreespace += tableData[ix].dbsDeviceFreespace;
             
             if (tableData[ix].dbsMirrorSize > 0)
                plusArray[0].dbsMirrorSize += tableData[ix].dbsMirrorSize;
           
            // Copies the reference, not the record, so adjustData's scaling and name filling act
            // on the caller's DatabaseSize objects.
            plusArray[ix + 1] = tableData[ix];
        }
       
        // Later calls use the longer array, so rowCount in adjustInit, taken after this call,
        // includes the totals row.
        tableData = plusArray;
        // Counts the totals row as frozen alongside the heading row.
        frozenRows++;
       
        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                DbSizeAdjuster.class.getName(),
                "addTotal");
    }    
       
}
