/*
 * Turns an array of end-to-end storage rows into a table model. The constructor maps the request's
 * report subtype and by-subtype to one header list, and gives each field a fixed column index
 * (-777 where the layout lacks the field); getCellData later maps a column number back to a field
 * through those indices. A call to adjust runs adjustInit, which may put a computed total row
 * first, then adjustData, which scales raw block counts to bytes in place, then sorts the rows
 * below the total by computer or disk array unless the layout is grouped. Numeric cells come back
 * through one reusable MutableLong per row. The total row is summed before scaling, and rows that
 * repeat a volume, LUN or disk are kept out of the matching sums.
 */
package com.syrerio.itsrm.San.common;

import com.syrerio.itsrm.San.server.guireq.RespEndToEnd;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.HistChartProcessor;
import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This custom data adjuster adds a total row at the top of the end-to-end report, unless the report
 * is grouped or the layout excludes totals. It also handles switching between host--> disk array and
 * disk array--> host data organization.
 */


public class EndToEndAdjuster extends CustomReportDataAdjuster {

	public static final boolean USE_SMART_TOTAL_ADJUST = false;

    /**
     * Labels are looked up once, when the class is initialized. They serve as column headers, and
     * TOTAL, UNKNOWN, YES and NO are also written into rows or returned as cell text.
     */
    public static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
    public static final String DISK_ARRAY = MessageLog.getMessageNoID("STG5272L");
    public static final String LVFS_PATH = MessageLog.getMessageNoID("STG5273L");
    public static final String ARRAY_SIDE_PATH = MessageLog.getMessageNoID("SAG0645L");
    public static final String COMP_LUN_PATH = MessageLog.getMessageNoID("STG5276L");
    public static final String MANUFACTURER = MessageLog.getMessageNoID("STG1105L");
    public static final String MODEL = MessageLog.getMessageNoID("STG1106L");
    public static final String SERIAL_NUMBER = MessageLog.getMessageNoID("STG1107L");
    public static final String PHYSICAL_ALLOC = MessageLog.getMessageNoID("STG3303L");
    public static final String FREE_SPACE = MessageLog.getMessageNoID("STG3309L");
    public static final String SSTYPE = MessageLog.getMessageNoID("SAG0036L");
    public static final String UNKNOWN = MessageLog.getMessageNoID("STG1020L");
    public static final String LUN_CAPACITY = MessageLog.getMessageNoID("STG3336L");
    public static final String UNALLOCATED = MessageLog.getMessageNoID("STG6083L");
    public static final String ALLOCATED = MessageLog.getMessageNoID("STG6084L");
    public static final String LUN_WWN = MessageLog.getMessageNoID("SAG0646L");
    public static final String DISK = MessageLog.getMessageNoID("STG1240L");
    public static final String TOTAL = MessageLog.getMessageNoID("STG4136L");
    private static final String CREATOR = MessageLog.getMessageNoID("STG0021L");
    private static final String GROUP = MessageLog.getMessageNoID("STG1103L");
    private static final String COMPUTER_OSTYPE = MessageLog.getMessageNoID("STG1108L");
    private static final String IS_VIRTUAL = MessageLog.getMessageNoID("STG9205L");
    private static final String YES = MessageLog.getMessageNoID("GUI0121T");
    private static final String NO = MessageLog.getMessageNoID("GUI0122T");

    // namesArray and its indices differ by report type

    private static final String FILESYSTEM_SPACE = MessageLog.getMessageNoID("STG3326L");

    /**
     * Alternative header labels that initColNamesArrays uses instead of the standard ones when the
     * constructor is asked for legacy column names.
     */
    private static final String LEGACY_COL_PHYSICAL_ALLOCATION = GuiUtil.getString("LEGACY_RPT_COL_PHYSICAL_ALLOCATION");

    private static final String LEGACY_COL_VOL_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_VOL_CAPACITY");

    private static final String LEGACY_COL_ALLOCATED_VOL_SPACE = GuiUtil.getString("LEGACY_RPT_COL_ALLOCATED_VOL_SPACE");

    private static final String LEGACY_COL_UNALLOCATED_VOL_SPACE = GuiUtil.getString("LEGACY_RPT_COL_UNALLOCATED_VOL_SPACE");

    private static final String LEGACY_COL_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_CAPACITY");

    private static final String LEGACY_COL_FREE_SPACE = GuiUtil.getString("LEGACY_RPT_COL_FREE_SPACE");

    /**
     * Header lists for every layout. Lists whose names end in g back the grouped layouts and start
     * with creator and group; the others start with computer or disk array. Each list's order must
     * match the column indices the constructor assigns for it.
     */
    public String[] namesArray1ag;

    public String[] namesArray2ag;

    public String[] namesArray3ag;

    public String[] namesArray4ag;

    public String[] namesArray5ag;

    public String[] namesArray6ag;

    public String[] namesArray1bg;

    public String[] namesArray4bg;

    public String[] namesArray1a;

    public String[] namesArray1b;

    public String[] namesArray2a;

    public String[] namesArray2b;

    public String[] namesArray3a;

    public String[] namesArray3b;

    public String[] namesArray4a;

    public String[] namesArray4b;

    public String[] namesArray5a;

    public String[] namesArray5b;

    public String[] namesArray6a;

    public String[] namesArray6b;

    /**
     * After the constructor it holds the result of getCustomizedColNames, and its length sets the
     * column count and the size of the renderer array.
     */
    public String[] namesArray; // will point to one of the above

    /**
     * Position of each field within namesArray for the chosen layout, or -777 when the layout
     * lacks it. getCellData, addValidValues and the renderer setup all test column numbers against
     * these, so they must stay in step with namesArray's order.
     */
    public final int CREATOR_COL;

    public final int GROUP_COL;

    public final int COMPUTER_COL;

    public final int DISK_ARRAY_COL;

    public final int SS_TYPE_COL;

    public final int LVFS_PATH_COL;

    public final int ARRAY_SIDE_PATH_COL;

    public final int COMP_LUN_PATH_COL;

    public final int MANUFACTURER_COL;

    public final int MODEL_COL;

    public final int SERIAL_NUMBER_COL;

    public final int PHYSICAL_ALLOC_COL;

    public final int CAPACITY_COL;

    public final int FREE_SPACE_COL;

    public final int LUN_ALLOCATED_COL;

    public final int LUN_CAPACITY_COL;

    public final int LUN_WWN_COL;

    public final int DISK_COL;

    public final int COMPUTER_OSTYPE_COL;

    public final int IS_VIRTUAL_COL;

    /**
     * The request this adjuster was built for. The constructor may write a default into its
     * bySubtype, and initHistoryLegend passes it on to the chart code.
     */
    public GuiReportReq grr;

    /**
     * Report rows. After addTotal, index 0 holds the total row and the data rows follow in their
     * original order until adjust sorts them.
     */
    public RespEndToEnd[] endArray;

    /**
     * Shared working reference. addTotal points it at the new total row, but adjustData then
     * reuses it as its loop variable, so after adjust it refers to the last row of endArray, not
     * to the total.
     */
    public RespEndToEnd adjustedTotalEndNode;

    /**
     * Renderer code per column: 7 for each space column present in the layout, 0 elsewhere.
     */
    private int[] rendererArray;

    /**
     * One MutableLong per row, reused for every numeric cell of that row; adjustInit sizes it to
     * the row count including the total row.
     */
    private MutableLong[] mLong;

    /**
     * When true, rows are sorted by computer and the total row's label goes in the computer
     * column; otherwise the label goes in the disk array column.
     */
    private boolean computerFirst = false;

    private boolean batch = false;

    /**
     * Set by addTotal and not cleared anywhere in this class.
     */
    private boolean hasTotalRow = false;

    /**
     * Dedup switches for addTotal: checkDups keys on filesystem or logical disk id, checkLUNDups
     * on the LUN, and checkDiskDups on the disk. Each one is turned on by some of the layout
     * branches in the constructor.
     */
    private boolean checkDups = false;

    private boolean checkLUNDups = false;

    private boolean checkDiskDups = false;

    /**
     * True for grouped layouts. Such reports get no total row, no sort and no valid-value lists,
     * and their history ids come from the row id.
     */
    private boolean isGroup = false;

    /**
     * When true, adjustInit never adds a total row; only the layouts using namesArray1a and
     * namesArray1b set it.
     */
    private boolean excludeTotals = false;

    /**
     * Row count used by the loops. addTotal raises it by one for the total row, so it can exceed
     * the length of the array passed in.
     */
    private int rows;

	public int frozenRows = 0; // number of frozen rows at the top (the total row); sorting starts after them

    // when one of these flags is false, virtual rows are left out of the matching total
    private boolean addVirtualCapacity = false;

    /**
     * Starts true and is cleared only by the layouts using namesArray1a, 1b, 3a and 3b, so their
     * physical-allocation totals leave out virtual rows.
     */
    private boolean addVirtualPhysicalAlloc = true;

    /**
     * Never changed in this class, so virtual rows always count toward the free space total, and
     * likewise toward the LUN capacity total through the flag below.
     */
    private boolean addVirtualFreeSpace = true;

    private boolean addVirtualLUNCapacity = true;

    private HashSet hypervisors = null;

    private static final int TOTALS_ROW_COUNT = 1;

    /**
     * Uses the standard column labels.
     */
    public EndToEndAdjuster( GuiReportReq grr )
    {
        this(grr, false);
    }

    /**
     * Picks a default by-subtype, builds the header lists, then chooses one layout from the pair
     * of subtype values, assigning every final column index exactly once in each branch. Any pair
     * not matched falls to the last branch, which uses namesArray6b. Finally it marks the space
     * columns for the numeric renderer and lets the superclass customize the headers.
     */
    public EndToEndAdjuster( GuiReportReq grr, boolean useLegacyColNames )
    {
        super( grr );
        this.grr = grr;
        // One frozen column by default; grouped layouts raise it to two so that creator and group
        // both stay fixed.
        this.frozenColumns = 1;

        // pick a default by-subtype when none was given
		if (grr.bySubtype <= 0)
		{
			// Worked example: reportSubtype 12 with no by-subtype gets 75 and lands in the
			// namesArray2a branch, while reportSubtype 74 gets 12 and lands in namesArray1b. The
			// chosen value is written back into the request object.
			if( (grr.reportSubtype != 12) &&
				(grr.reportSubtype != 73) &&
				(grr.reportSubtype != 13) &&
				(grr.reportSubtype != 11) )

			{
                grr.bySubtype = 12;
			}
			else
			{
                grr.bySubtype = 75;
			}
		}

        // Must run before the dispatch below, which reads the arrays it builds.
        initColNamesArrays(useLegacyColNames);

        // -777 marks a column that is not part of the layout
        if (grr.reportSubtype == 13 && grr.bySubtype == 74)
        {
            // Grouped layouts: creator and group take columns 0 and 1 and the rest hold sizes
            // only. isGroup then switches off the total row, the sort and the valid-value lists.
            namesArray = namesArray1ag;
            CREATOR_COL = 0;
            GROUP_COL = 1;
            COMPUTER_COL = -777;
            DISK_ARRAY_COL = -777;
            SS_TYPE_COL = -777;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = 2;
            CAPACITY_COL = 3;
            FREE_SPACE_COL = 5;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = 4;
            DISK_COL = -777;
            COMPUTER_OSTYPE_COL = -777;
            IS_VIRTUAL_COL = -777;
            isGroup = true;
            super.frozenColumns = 2;
        }
        else if (grr.reportSubtype == 13 && grr.bySubtype == 75)
        {
            namesArray = namesArray2ag;
            CREATOR_COL = 0;
            GROUP_COL = 1;
            COMPUTER_COL = -777;
            DISK_ARRAY_COL = -777;
            SS_TYPE_COL = -777;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = -777;
            CAPACITY_COL = 2;
            FREE_SPACE_COL = 4;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = 3;
            DISK_COL = -777;
            COMPUTER_OSTYPE_COL = -777;
            IS_VIRTUAL_COL = -777;
            isGroup = true;
            super.frozenColumns = 2;
        }
        else if (grr.reportSubtype == 13 && grr.bySubtype == 76)
        {
            namesArray = namesArray3ag;
            CREATOR_COL = 0;
            GROUP_COL = 1;
            COMPUTER_COL = -777;
            DISK_COL =  -777;
            DISK_ARRAY_COL = -777;
            SS_TYPE_COL = -777;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = 2;
            CAPACITY_COL = -777;
            FREE_SPACE_COL = -777;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = -777;
            COMPUTER_OSTYPE_COL = -777;
            IS_VIRTUAL_COL = -777;
            isGroup = true;
            super.frozenColumns = 2;
        }
        else if (grr.reportSubtype == 11 && grr.bySubtype == 74)
        {
            namesArray = namesArray4ag;
            CREATOR_COL = 0;
            GROUP_COL = 1;
            COMPUTER_COL = -777;
            DISK_COL =  -777;
            DISK_ARRAY_COL = -777;
            SS_TYPE_COL = -777;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = -777;
            CAPACITY_COL = 2;
            FREE_SPACE_COL = 3;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = -777;
            COMPUTER_OSTYPE_COL = -777;
            IS_VIRTUAL_COL = -777;
            isGroup = true;
            super.frozenColumns = 2;
        }
        else if (grr.reportSubtype == 11 && grr.bySubtype == 75)
        {
            namesArray = namesArray5ag;
            CREATOR_COL = 0;
            GROUP_COL = 1;
            COMPUTER_COL = -777;
            DISK_COL =  -777;
            DISK_ARRAY_COL = -777;
            SS_TYPE_COL = -777;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = -777;
            CAPACITY_COL = 2;
            FREE_SPACE_COL = 3;
            LUN_CAPACITY_COL = 4;
            LUN_ALLOCATED_COL = -777;
            COMPUTER_OSTYPE_COL = -777;
            IS_VIRTUAL_COL = -777;
            isGroup = true;
            checkDups = true;
            checkLUNDups = true;
            super.frozenColumns = 2;
        }
        else if (grr.reportSubtype == 11 && grr.bySubtype == 76)
        {
            namesArray = namesArray6ag;
            CREATOR_COL = 0;
            GROUP_COL = 1;
            COMPUTER_COL = -777;
            DISK_COL =  -777;
            DISK_ARRAY_COL = -777;
            SS_TYPE_COL = -777;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = 4;
            CAPACITY_COL = 2;
            FREE_SPACE_COL = 3;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = -777;
            COMPUTER_OSTYPE_COL = -777;
            IS_VIRTUAL_COL = -777;
            isGroup = true;
            checkDups = true;
            checkDiskDups = true;
            super.frozenColumns = 2;
        }
        else if (grr.reportSubtype == 145 && grr.bySubtype == 12)
        {
            namesArray = namesArray1bg;
            CREATOR_COL = 0;
            GROUP_COL = 1;
            COMPUTER_COL = -777;
            DISK_ARRAY_COL = -777;
            SS_TYPE_COL = -777;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = 2;
            CAPACITY_COL = 3;
            FREE_SPACE_COL = 5;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = 4;
            DISK_COL = -777;
            COMPUTER_OSTYPE_COL = -777;
            IS_VIRTUAL_COL = -777;
            isGroup = true;
            super.frozenColumns = 2;
        }
        else if (grr.reportSubtype == 145 && grr.bySubtype == 73)
        {
            namesArray = namesArray4bg;
            CREATOR_COL = 0;
            GROUP_COL = 1;
            COMPUTER_COL = -777;
            DISK_ARRAY_COL = -777;
            SS_TYPE_COL = -777;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = -777;
            CAPACITY_COL = 2;
            FREE_SPACE_COL = 3;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = -777;
            DISK_COL = -777;
            COMPUTER_OSTYPE_COL = -777;
            IS_VIRTUAL_COL = -777;
            checkDups = true;
            isGroup = true;
            super.frozenColumns = 2;
        }
        else if (grr.reportSubtype == 12 && grr.bySubtype == 74)
        {
            // Non-grouped layouts begin here. computerFirst decides whether adjust sorts rows by
            // computer; otherwise they are sorted by disk array.
            namesArray = namesArray1a;
            CREATOR_COL = -777;
            GROUP_COL = -777;
            COMPUTER_COL = 0;
            DISK_ARRAY_COL = 1;
            SS_TYPE_COL = 2;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = 3;
            CAPACITY_COL = 4;
            FREE_SPACE_COL = 6;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = 5;
            DISK_COL = -777;
            COMPUTER_OSTYPE_COL = 7;
            IS_VIRTUAL_COL = -777;
            computerFirst = true;
            addVirtualPhysicalAlloc = false;
            // Because excludeTotals stops addTotal from running, the virtual-row rule for physical
            // allocation in this layout has no total to affect.
            excludeTotals = true;

        }
        else if (grr.reportSubtype == 74 && grr.bySubtype == 12)
        {
            namesArray = namesArray1b;
            CREATOR_COL = -777;
            GROUP_COL = -777;
            COMPUTER_COL = 2;
            DISK_ARRAY_COL = 0;
            SS_TYPE_COL = 1;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = 3;
            CAPACITY_COL = 4;
            FREE_SPACE_COL = 6;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = 5;
            DISK_COL = -777;
            COMPUTER_OSTYPE_COL = 7;
            IS_VIRTUAL_COL = -777;
            addVirtualPhysicalAlloc = false;
            excludeTotals = true;

        }
        else if (grr.reportSubtype == 12 && grr.bySubtype == 75)
        {
            namesArray = namesArray2a;
            CREATOR_COL = -777;
            GROUP_COL = -777;
            COMPUTER_COL = 0;
            DISK_ARRAY_COL = 2;
            SS_TYPE_COL = 3;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = 4;
            LUN_WWN_COL = 5;
            COMP_LUN_PATH_COL = 1;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = -777;
            CAPACITY_COL = 6;
            FREE_SPACE_COL = 8;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = 7;
            DISK_COL = -777;
            COMPUTER_OSTYPE_COL = 9;
            IS_VIRTUAL_COL = -777;
            computerFirst = true;
            // LUN dedup keeps a repeated LUN key from adding to the capacity, free space and LUN
            // capacity totals more than once.
            checkLUNDups = true;

        }
        else if (grr.reportSubtype == 75 && grr.bySubtype == 12)
        {
            namesArray = namesArray2b;
            CREATOR_COL = -777;
            GROUP_COL = -777;
            COMPUTER_COL = 4;
            DISK_ARRAY_COL = 0;
            SS_TYPE_COL = 1;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = 2;
            LUN_WWN_COL = 3;
            COMP_LUN_PATH_COL = 5;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = -777;
            CAPACITY_COL = 6;
            FREE_SPACE_COL = 8;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = 7;
            DISK_COL = -777;
            COMPUTER_OSTYPE_COL = 9;
            IS_VIRTUAL_COL = -777;
            checkLUNDups = true;

        }
        else if (grr.reportSubtype == 12 && grr.bySubtype == 76)
        {
            namesArray = namesArray3a;
            CREATOR_COL = -777;
            GROUP_COL = -777;
            COMPUTER_COL = 0;
            DISK_COL = 3;
            DISK_ARRAY_COL = 1;
            SS_TYPE_COL = 2;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = 4;
            MODEL_COL = 5;
            SERIAL_NUMBER_COL = 6;
            PHYSICAL_ALLOC_COL = 7;
            CAPACITY_COL = -777;
            FREE_SPACE_COL = -777;
			LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = -777;
            COMPUTER_OSTYPE_COL = 8;
            IS_VIRTUAL_COL = 9;
            computerFirst = true;
            addVirtualPhysicalAlloc = false;
            checkDiskDups = true;
        }
        else if (grr.reportSubtype == 76 && grr.bySubtype == 12)
        {
            namesArray = namesArray3b;
            CREATOR_COL = -777;
            GROUP_COL = -777;
            COMPUTER_COL = 6;
            DISK_ARRAY_COL = 0;
            SS_TYPE_COL = 1;
            LVFS_PATH_COL = -777;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
			DISK_COL = 2;
			MANUFACTURER_COL = 3;
            MODEL_COL = 4;
            SERIAL_NUMBER_COL = 5;
            PHYSICAL_ALLOC_COL = 7;
            CAPACITY_COL = -777;
            FREE_SPACE_COL = -777;
			LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = -777;
            COMPUTER_OSTYPE_COL = 8;
            IS_VIRTUAL_COL = 9;
            addVirtualPhysicalAlloc = false;
            checkDiskDups = true;
        }
        else if (grr.reportSubtype == 73 && grr.bySubtype == 74)
        {
            namesArray = namesArray4a;
            CREATOR_COL = -777;
            GROUP_COL = -777;
            COMPUTER_COL = 0;
            DISK_ARRAY_COL = 4;
            SS_TYPE_COL = 5;
            LVFS_PATH_COL = 1;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = -777;
            CAPACITY_COL = 2;
            FREE_SPACE_COL = 3;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = -777;
            DISK_COL = -777;
            COMPUTER_OSTYPE_COL = 6;
            IS_VIRTUAL_COL = -777;
            checkDups = true;
            computerFirst = true;
            addVirtualCapacity = true;
        }
        else if (grr.reportSubtype == 74 && grr.bySubtype == 73)
        {
            namesArray = namesArray4b;
            CREATOR_COL = -777;
            GROUP_COL = -777;
            COMPUTER_COL = 2;
            DISK_ARRAY_COL = 0;
            SS_TYPE_COL = 1;
            LVFS_PATH_COL = 3;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = -777;
            CAPACITY_COL = 4;
            FREE_SPACE_COL = 5;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = -777;
            DISK_COL = -777;
            COMPUTER_OSTYPE_COL = 6;
            IS_VIRTUAL_COL = -777;
            checkDups = true;
            addVirtualCapacity = true;
        }
        // a file system on a volume with multiple LUNs gives multiple rows
        else if (grr.reportSubtype == 73 && grr.bySubtype == 75)
        {
            namesArray = namesArray5a;
            CREATOR_COL = -777;
            GROUP_COL = -777;
            COMPUTER_COL = 0;
            DISK_ARRAY_COL = 5;
            SS_TYPE_COL = 6;
            LVFS_PATH_COL = 1;
            ARRAY_SIDE_PATH_COL = 7;
            LUN_WWN_COL = 9;
            COMP_LUN_PATH_COL = 4;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = -777;
            CAPACITY_COL = 2;
            FREE_SPACE_COL = 3;
            LUN_CAPACITY_COL = 8;
            LUN_ALLOCATED_COL = -777;
            DISK_COL = -777;
            COMPUTER_OSTYPE_COL = 10;
            IS_VIRTUAL_COL = -777;
            // Filesystem-id dedup guards capacity and free space, LUN dedup guards those two and
            // LUN capacity, and virtual rows still count toward capacity.
            computerFirst = true;
            checkDups = true;
            checkLUNDups = true;
            addVirtualCapacity = true;

        }
        else if (grr.reportSubtype == 75 && grr.bySubtype == 73)
        {
            namesArray = namesArray5b;
            CREATOR_COL = -777;
            GROUP_COL = -777;
            COMPUTER_COL = 5;
            DISK_ARRAY_COL = 0;
            SS_TYPE_COL = 1;
            LVFS_PATH_COL = 6;
            ARRAY_SIDE_PATH_COL = 2;
            LUN_WWN_COL = 4;
            COMP_LUN_PATH_COL = 9;
            MANUFACTURER_COL = -777;
            MODEL_COL = -777;
            SERIAL_NUMBER_COL = -777;
            PHYSICAL_ALLOC_COL = -777;
            CAPACITY_COL = 7;
            FREE_SPACE_COL = 8;
            LUN_CAPACITY_COL = 3;
            LUN_ALLOCATED_COL = -777;
            DISK_COL = -777;
            COMPUTER_OSTYPE_COL = 10;
            IS_VIRTUAL_COL = -777;
            checkDups = true;
            checkLUNDups = true;
            addVirtualCapacity = true;

        }
        else if (grr.reportSubtype == 73 && grr.bySubtype == 76)
        {
            namesArray = namesArray6a;
            CREATOR_COL = -777;
            GROUP_COL = -777;
            COMPUTER_COL = 0;
            DISK_ARRAY_COL = 4;
            SS_TYPE_COL = 5;
            LVFS_PATH_COL = 1;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            MANUFACTURER_COL = 6;
            MODEL_COL = 7;
            SERIAL_NUMBER_COL = 8;
            PHYSICAL_ALLOC_COL = 9;
            CAPACITY_COL = 2;
            FREE_SPACE_COL = 3;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = -777;
            DISK_COL = -777;
            COMPUTER_OSTYPE_COL = 10;
            IS_VIRTUAL_COL = -777;
            computerFirst = true;
            checkDups = true;
            checkDiskDups = true;
            addVirtualCapacity = true;

        }
        else
        {
            // Fallback for every pair not matched above, including 76 with 73 and any unknown
            // combination. It shows all disk and filesystem columns with disk array first.
            namesArray = namesArray6b;
            CREATOR_COL = -777;
            GROUP_COL = -777;
            COMPUTER_COL = 6;
            DISK_ARRAY_COL = 0;
            SS_TYPE_COL = 1;
            LVFS_PATH_COL = 7;
            ARRAY_SIDE_PATH_COL = -777;
            LUN_WWN_COL = -777;
            COMP_LUN_PATH_COL = -777;
            DISK_COL = 2;
            MANUFACTURER_COL = 3;
            MODEL_COL = 4;
            SERIAL_NUMBER_COL = 5;
            PHYSICAL_ALLOC_COL = 10;
            CAPACITY_COL = 8;
            FREE_SPACE_COL = 9;
            LUN_CAPACITY_COL = -777;
            LUN_ALLOCATED_COL = -777;
            COMPUTER_OSTYPE_COL = 11;
            IS_VIRTUAL_COL = 12;
            checkDups = true;
            checkDiskDups = true;
        }

        // Indices of -777 fail the >= 0 tests, so only space columns present in the layout get
        // renderer 7.
        rendererArray = new int[namesArray.length];
        if (PHYSICAL_ALLOC_COL >= 0)
        {
            rendererArray[PHYSICAL_ALLOC_COL] = 7;
        }

        if (CAPACITY_COL >= 0)
        {
            rendererArray[CAPACITY_COL] = 7;
        }

        if (FREE_SPACE_COL >= 0)
        {
            rendererArray[FREE_SPACE_COL] = 7;
        }

        if (LUN_CAPACITY_COL >= 0)
        {
            rendererArray[LUN_CAPACITY_COL] = 7;
        }

        if (LUN_ALLOCATED_COL >= 0)
        {
            rendererArray[LUN_ALLOCATED_COL] = 7;
        }

        // The indices above are used unchanged afterwards, so they only line up with the headers
        // if the customized array keeps this order and length.
        namesArray = getCustomizedColNames(namesArray);

        // logic to add virtual capacity
        if (grr.reportSubtype == 76 && grr.bySubtype == 73)
        {
            // This pair reaches the fallback branch, which leaves addVirtualCapacity false, so it
            // is turned on here after the dispatch.
            addVirtualCapacity = true;
        }
    }

    /**
     * Builds every header list up front, choosing legacy or standard labels for the six space
     * columns; the constructor keeps only one of them.
     */
    private void initColNamesArrays( boolean useLegacyColNames )
    {
        String strPhysicalAllocation = PHYSICAL_ALLOC;
        String strVolumeCapacity = LUN_CAPACITY;
        String strAllocatedVolSpace = ALLOCATED;
        String strUnallocatedVolSpace = UNALLOCATED;
        String strFSCapacity = FILESYSTEM_SPACE;
        String strAvailFSSpace = FREE_SPACE;

        if (useLegacyColNames)
        {
            strPhysicalAllocation = LEGACY_COL_PHYSICAL_ALLOCATION;
            strVolumeCapacity = LEGACY_COL_VOL_CAPACITY;
            strAllocatedVolSpace = LEGACY_COL_ALLOCATED_VOL_SPACE;
            strUnallocatedVolSpace = LEGACY_COL_UNALLOCATED_VOL_SPACE;
            strFSCapacity = LEGACY_COL_CAPACITY;
            strAvailFSSpace = LEGACY_COL_FREE_SPACE;
        }

        namesArray1ag = new String[] { CREATOR, GROUP, strPhysicalAllocation, strVolumeCapacity,
                strAllocatedVolSpace, strUnallocatedVolSpace };
        namesArray2ag = new String[] { CREATOR, GROUP, strVolumeCapacity,
                strAllocatedVolSpace, strUnallocatedVolSpace };

        // This list takes the standard physical-allocation label even when legacy names are
        // requested.
        namesArray3ag = new String[] { CREATOR, GROUP, PHYSICAL_ALLOC };
        namesArray6ag = new String[] { CREATOR, GROUP, strFSCapacity, strAvailFSSpace, strPhysicalAllocation };

        namesArray4ag = new String[] { CREATOR, GROUP, strFSCapacity, strAvailFSSpace };

        namesArray5ag = new String[] { CREATOR, GROUP, strFSCapacity, strAvailFSSpace, strVolumeCapacity };

        namesArray1bg = new String[] { CREATOR, GROUP, strPhysicalAllocation, strVolumeCapacity,
                strAllocatedVolSpace, strUnallocatedVolSpace };

        namesArray4bg = new String[] { CREATOR, GROUP, strFSCapacity, strAvailFSSpace };
        namesArray1a = new String[] { COMPUTER, DISK_ARRAY, SSTYPE, strPhysicalAllocation, strVolumeCapacity,
                strAllocatedVolSpace, strUnallocatedVolSpace, COMPUTER_OSTYPE };
        namesArray1b = new String[] { DISK_ARRAY, SSTYPE, COMPUTER, strPhysicalAllocation, strVolumeCapacity,
                strAllocatedVolSpace, strUnallocatedVolSpace, COMPUTER_OSTYPE };
        namesArray2a = new String[] { COMPUTER, COMP_LUN_PATH, DISK_ARRAY, SSTYPE, ARRAY_SIDE_PATH, LUN_WWN,
                strVolumeCapacity, strAllocatedVolSpace, strUnallocatedVolSpace, COMPUTER_OSTYPE };
        namesArray2b = new String[] { DISK_ARRAY, SSTYPE, ARRAY_SIDE_PATH, LUN_WWN, COMPUTER, COMP_LUN_PATH,
                strVolumeCapacity, strAllocatedVolSpace, strUnallocatedVolSpace, COMPUTER_OSTYPE };
        namesArray3a = new String[] { COMPUTER, DISK_ARRAY, SSTYPE, DISK, MANUFACTURER, MODEL, SERIAL_NUMBER,
                strPhysicalAllocation, COMPUTER_OSTYPE, IS_VIRTUAL }; // computer
        namesArray3b = new String[] { DISK_ARRAY, SSTYPE, DISK, MANUFACTURER, MODEL, SERIAL_NUMBER, COMPUTER,
                strPhysicalAllocation, COMPUTER_OSTYPE, IS_VIRTUAL }; // disk array
        namesArray4a = new String[] { COMPUTER, LVFS_PATH, strFSCapacity, strAvailFSSpace, DISK_ARRAY, SSTYPE,
                COMPUTER_OSTYPE }; // computer
        namesArray4b = new String[] { DISK_ARRAY, SSTYPE, COMPUTER, LVFS_PATH, strFSCapacity, strAvailFSSpace,
                COMPUTER_OSTYPE }; // disk array
        namesArray5a = new String[] { COMPUTER, LVFS_PATH, strFSCapacity, strAvailFSSpace, COMP_LUN_PATH, DISK_ARRAY,
                SSTYPE, ARRAY_SIDE_PATH, strVolumeCapacity, LUN_WWN, COMPUTER_OSTYPE }; // computer
        namesArray5b = new String[] { DISK_ARRAY, SSTYPE, ARRAY_SIDE_PATH, strVolumeCapacity, LUN_WWN, COMPUTER,
                LVFS_PATH, strFSCapacity, strAvailFSSpace, COMP_LUN_PATH, COMPUTER_OSTYPE }; // disk array
        namesArray6a = new String[] { COMPUTER, LVFS_PATH, strFSCapacity, strAvailFSSpace, DISK_ARRAY, SSTYPE,
                MANUFACTURER, MODEL, SERIAL_NUMBER, strPhysicalAllocation, COMPUTER_OSTYPE }; // computer
        namesArray6b = new String[] { DISK_ARRAY, SSTYPE, DISK, MANUFACTURER, MODEL, SERIAL_NUMBER, COMPUTER, LVFS_PATH,
                strFSCapacity, strAvailFSSpace, strPhysicalAllocation, COMPUTER_OSTYPE, IS_VIRTUAL }; // disk array
    }

    // sort the rows below the frozen total row by computer or by disk array
    @Override
    public void adjust( Object[] dataArray, boolean batch )
    {
        // Order matters here. adjustInit builds the total row from raw block counts, and
        // adjustData then scales every row, the total included, to bytes in one pass.
        adjustInit(dataArray, batch);
        adjustData();

        if ( computerFirst )
        {
            // Sorting starts at frozenRows, so the total row at index 0 stays in place.
            // Arrays.sort on objects is stable, so rows with equal names keep their earlier order.
            Arrays.sort(endArray, frozenRows, endArray.length, new ComputerSorter());
        }
        else if ( !isGroup )
        {
            Arrays.sort(endArray, frozenRows, endArray.length, new DiskArraySorter());
        }
    }
/* (non-Javadoc)
 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#adjustInit(java.lang.Object[], boolean)
 */
    @Override
    public void adjustInit( Object[] dataArray, boolean batch )
    {
        // Takes the new rows. The total row is added only for non-grouped layouts with at least
        // two rows and totals allowed; with zero or one row no total is built.
        this.batch = batch;
        endArray = (RespEndToEnd[]) dataArray;
        rows = endArray.length;
        if ( !isGroup && rows > 1 && !excludeTotals )
        {
            addTotal();
        }

		//the MutableLong objects let the numeric cells carry -1 for unknown values.
        if (mLong == null || mLong.length < rows)
        {
            // The array grows only when too short, so after a smaller batch it can be longer than
            // rows.
            mLong = new MutableLong[rows];
        }
        // Fresh objects each run, one per row including the total row, so values from an earlier
        // run are not carried over.
        for (int i = 0; i < rows; i++)
        {
            mLong[i] = new MutableLong();
        }
    }
/* (non-Javadoc)
 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#adjustData()
 */
    @Override
    public void adjustData()
    {
        // Scales in place, so the same rows must not pass through here twice or the sizes would be
        // multiplied again.
        for (int i = 0; i < rows; i++)
        {
            adjustedTotalEndNode = endArray[i];
            // sizes come in 512-byte blocks; convert to bytes
            if ( adjustedTotalEndNode.reeOSType != 21 &&
                adjustedTotalEndNode.reeOSType != 38 &&
                adjustedTotalEndNode.reeOSType != 44  &&
				adjustedTotalEndNode.reeOSType != 54)
            {
                // Example: a physical allocation of 4 becomes 2,048 bytes. For OS types 21, 38, 44
                // and 54 the same 4 becomes 4,194,304 bytes. The total row has OS type -1 and so
                // takes the 512 factor.
                adjustedTotalEndNode.reePhysicalAlloc *= 512L;
            }
            else // these OS types report physical allocation in 1 MB blocks
            {
                adjustedTotalEndNode.reePhysicalAlloc *= 1048576L;
            }

            // Capacity, LUN capacity and free space are scaled by 512 for every OS type. Negative
            // markers stay negative, so the < 0 tests in getCellData still catch them.
            adjustedTotalEndNode.reeCapacity *= 512L;
            adjustedTotalEndNode.reeLUNCapacity *= 512L;
			adjustedTotalEndNode.reeFreeSpace *= 512L;
        }
    }
/* (non-Javadoc)
 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#addValidValues(com.syrerio.itsrm.TStorm.common.ColumnDescriptor[])
 */
	@Override
	protected void addValidValues(ColumnDescriptor[] colArray)
	{
		// Grouped layouts have no SS type column (its index is -777), so the lookup runs only for
		// the other layouts, all of which place that column at 1 or above.
		if(!isGroup)
		{
			// Valid values for the yes/no virtual column.
			int[]yesNo={0,1};

			ColumnDescriptor col=colArray[SS_TYPE_COL];
			col.cdValidValue=ColumnDescriptor.SS_TYPES;

			// The OS type column is positive in every non-grouped layout, so this test only
			// screens out -777.
			if(COMPUTER_OSTYPE_COL>0)
			{
				ColumnDescriptor colOS=colArray[COMPUTER_OSTYPE_COL];
				colOS.cdValidValue=ColumnDescriptor.OS_TYPES;
			}

			// Only the layouts using namesArray3a, 3b and 6b have a virtual column.
			if(IS_VIRTUAL_COL>=0){
				colArray[IS_VIRTUAL_COL].cdValidValue=yesNo;
			}
		}
	}
/* (non-Javadoc)
 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#replaceArray(java.lang.Object)
 */
    @Override
    public void replaceArray( Object dataArray )
    {
        // Swaps the rows without touching rows, mLong or frozenRows. getNumberRows follows the new
        // array, but getCellData indexes mLong by row, so the new array must not be longer than
        // what adjustInit sized.
        endArray = (RespEndToEnd[]) dataArray;
    }
/* (non-Javadoc)
 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#getArray()
 */
    @Override
    public Object getArray()
    {
        return endArray;
    }
/* (non-Javadoc)
 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#getNumberRows()
 */
    @Override
    public int getNumberRows()
    {
        // Counts the total row when one is present.
        return endArray.length;
    }
/* (non-Javadoc)
 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#getNumberColumns()
 */
    @Override
    public int getNumberColumns()
    {
        // Equals the header count of the chosen layout.
        return namesArray.length;
    }
/* (non-Javadoc)
 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#getRenderers()
 */
    @Override
    public int[] getRenderers()
    {
        return rendererArray;
    }
/* (non-Javadoc)
 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#hasTotalsRow()
 */
    @Override
    public boolean hasTotalsRow()
    {
        // True once addTotal has run for this adjuster.
        return hasTotalRow;
    }
/* (non-Javadoc)
 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#getCellData(int, int)
 */
    @Override
    public Object getCellData(int rowNum, int colNum)
    {
        // Matches colNum against each column index in turn. Unused fields hold -777 and so never
        // match a real column, and a column number outside the layout returns null.
        Object data;

        if (colNum == CREATOR_COL)
        {
            data = endArray[rowNum].reeCreator;
        }
        else if (colNum == GROUP_COL)
        {
            data = endArray[rowNum].getName();
        }
        else if (colNum == COMPUTER_COL)
        {
            data = endArray[rowNum].reeComputer;
        }
        else if (colNum == DISK_ARRAY_COL)
        {
            data = endArray[rowNum].reeDiskArray;
        }
        else if (colNum == SS_TYPE_COL)
        {
            // Shows the storage system type text taken from reeOSType; the total row carries -1
            // and gets a blank.
            if (endArray[rowNum].reeOSType > 0)
            {
                data = MessageLog.getMessageNoID(Constants.OSTYPES[endArray[rowNum].reeOSType]);
            }
            else
            {
                data = " ";
            }
        }
        else if (colNum == LVFS_PATH_COL)
        {
            data = endArray[rowNum].reeLVFSPath;
        }
        else if (colNum == ARRAY_SIDE_PATH_COL)
        {
            // A missing path shows the UNKNOWN label; the total row's single-space placeholder is
            // not null and shows as a blank.
            if (endArray[rowNum].reeArraySidePath == null)
            {
                data = UNKNOWN;
            }
            else
            {
                data = endArray[rowNum].reeArraySidePath;
                // for these OS types keep only the part before the first ':'
                int index;
                // Example: a path of abc:7 becomes abc for these types, while a colon at position
                // 0 or no colon leaves the path whole.
                if ( (endArray[rowNum].reeOSType == 21
                        || endArray[rowNum].reeOSType == 38
                        || endArray[rowNum].reeOSType == 44
			         || endArray[rowNum].reeOSType == 54)
                        && (index = ((String) data).indexOf(":")) > 0)
                {
                    data = ((String) data).substring(0, index);
                }
            }
        }
        else if (colNum == LUN_WWN_COL)
        {
            if (endArray[rowNum].reeLUNWWN == null)
            {
                data = UNKNOWN;
            }
            else
            {
                data = endArray[rowNum].reeLUNWWN;
            }
        }
        else if (colNum == COMP_LUN_PATH_COL)
        {
            data = endArray[rowNum].reeCompLUNPath;
        }
        else if (colNum == MANUFACTURER_COL)
        {
            if (Util.isEmpty(endArray[rowNum].reeManufacturer))
            {
                data = UNKNOWN;
            }
            else
            {
                data = endArray[rowNum].reeManufacturer;
            }
        }
        else if (colNum == MODEL_COL)
        {
            if (Util.isEmpty(endArray[rowNum].reeModel))
            {
                data = UNKNOWN;
            }
            else
            {
                data = endArray[rowNum].reeModel;
            }
        }
        else if (colNum == SERIAL_NUMBER_COL)
        {
            if (Util.isEmpty(endArray[rowNum].reeSerialNumber))
            {
                // Without a serial number, the cell shows the array-side path and the disk array
                // name joined by a dash.
                data = endArray[rowNum].reeArraySidePath + '-' + endArray[rowNum].reeDiskArrayName;
            }
            else
            {
                data = endArray[rowNum].reeSerialNumber;
            }
        }
        else if (colNum == PHYSICAL_ALLOC_COL)
        {
            long physicalAllocation = endArray[rowNum].reePhysicalAlloc;
			// OS type 36 always shows -1. Types 25 and 27 show -1 unless the value is positive,
			// and every other type shows the stored value, negatives included. Example: type 25
			// with 0 gives -1, and type 25 with 8,192 gives 8,192.
			mLong[rowNum].value = ((endArray[rowNum].reeOSType != 36)
				&& ((endArray[rowNum].reeOSType != 25)
				&& (endArray[rowNum].reeOSType != 27)
				|| (physicalAllocation > 0))) ? physicalAllocation : -1;
            // The same MutableLong serves every numeric column of this row, so the caller must
            // read it before asking for another numeric cell of the same row.
            data = mLong[rowNum];
        }
        else if (colNum == CAPACITY_COL)
        {
            // Any negative capacity becomes -1; after the 512 scaling in adjustData, a raw -1
            // arrives here as -512.
            if (endArray[rowNum].reeCapacity < 0)
            {
                mLong[rowNum].value = -1;
            }
            else
            {
                mLong[rowNum].value = endArray[rowNum].reeCapacity;
            }

            data = mLong[rowNum];
        }
        else if (colNum == FREE_SPACE_COL)
        {
            // Free space and LUN capacity are passed through as stored, negatives included.
            mLong[rowNum].value = endArray[rowNum].reeFreeSpace;
            data = mLong[rowNum];
        }
        else if (colNum == LUN_CAPACITY_COL)
        {
            mLong[rowNum].value = endArray[rowNum].reeLUNCapacity;
            data = mLong[rowNum];
        }
        else if (colNum == LUN_ALLOCATED_COL)
        {
            // Allocated space is capacity minus free space, and a negative free space gives -1.
            // Example: capacity 10,240 and free 2,048 give 8,192, and capacity 1,024 and free
            // 2,048 give 0.
            if (endArray[rowNum].reeFreeSpace < 0)
            {
                mLong[rowNum].value = -1;
            }
            else
            {
                mLong[rowNum].value = endArray[rowNum].reeCapacity - endArray[rowNum].reeFreeSpace;
                // clamp a negative difference to zero
                if (mLong[rowNum].value < 0) mLong[rowNum].value = 0;
            }

            data = mLong[rowNum];
        }
        else if (colNum == DISK_COL)
        {
            // The disk column reuses the array-side path field.
            data = endArray[rowNum].reeArraySidePath;
        }
        else if (colNum == COMPUTER_OSTYPE_COL)
        {
            // Negative types (the total row uses -1) show blank, types beyond the OSTYPES table
            // show UNKNOWN, and the rest map through the message table.
            short osType = endArray[rowNum].reeComputerOSType;
            if (osType < 0)
            {
                data = "";
            }
            else if (osType >= Constants.OSTYPES.length)
            {
                data = UNKNOWN;
            }
            else
            {
                data = MessageLog.getMessageNoID(Constants.OSTYPES[osType]);
            }
        }
        else if (colNum == IS_VIRTUAL_COL)
        {
            // The total row is recognized by its TOTAL label in either name column. reeComputer
            // must be non-null here, and reeDiskArray is read only when the computer does not
            // match. Yes or No comes from reeIsVirtualized, not from the reeVirtual flag that the
            // totals use.
            if (endArray[rowNum].reeComputer.equalsIgnoreCase(TOTAL) || endArray[rowNum].reeDiskArray.equalsIgnoreCase(TOTAL))
            {
                data = " ";
            }
            else
            {
                data = (endArray[rowNum].reeIsVirtualized) ? YES : NO;
            }

        }
        else
        {
            data = null;
        }

        return data;
    }
/*
 *      Builds the total row and puts it at index 0. Depending on the layout, rows that repeat
 *      a logical volume, a LUN or a disk already counted are left out of the matching sums.
 */
    private void addTotal()
    {
        // Each dedup map exists only when its check is on. The skip flags stay false when their
        // check is off, so those rows always count.
        HashMap dupMap;
        boolean skipLV = false;
        boolean skipLUN = false;
        boolean skipDisk = false;

        if ( checkDups )
        {
            dupMap = new HashMap();
        }
        else {
            dupMap = null;
        }

        HashMap lunDupMap;
        StringBuffer lunBuf;
        if ( checkLUNDups )
        {
            lunDupMap = new HashMap();
            // One buffer is reused across rows and cleared before each key is built.
            lunBuf = new StringBuffer(100);
        }
        else {
            lunDupMap = null;
            lunBuf = null;
        }

        HashMap diskDupMap;
        StringBuffer buf;
        if ( checkDiskDups )
        {
            diskDupMap = new HashMap();
            buf = new StringBuffer(100);
        }
        else {
            diskDupMap = null;
            buf = null;
        }


        hasTotalRow = true;
        // The new array is one longer: the total goes at 0 and each data row moves to ix + 1
        // inside the loop.
        RespEndToEnd[] plusArray = new RespEndToEnd[rows + 1];
        adjustedTotalEndNode = new RespEndToEnd();
        plusArray[0] = adjustedTotalEndNode;

        // The TOTAL label goes in whichever name column the rows will be sorted by and the other
        // gets a blank, so both comparators see non-null strings for this row.
        if ( computerFirst )
        {
            adjustedTotalEndNode.reeComputer = TOTAL;
            adjustedTotalEndNode.reeDiskArray = " ";
        }
        else {
            adjustedTotalEndNode.reeComputer = " ";
            adjustedTotalEndNode.reeDiskArray = TOTAL;
        }

        // Non-null placeholders, so the null tests in getCellData show blanks instead of UNKNOWN
        // for the path and WWN cells.
        adjustedTotalEndNode.reeLVFSPath = " ";
        adjustedTotalEndNode.reeArraySidePath = " ";
        adjustedTotalEndNode.reeCompLUNPath = " ";
        adjustedTotalEndNode.reeManufacturer = "  ";
        adjustedTotalEndNode.reeModel = "  ";
        adjustedTotalEndNode.reeSerialNumber = "  ";
        adjustedTotalEndNode.reeLUNWWN = "  ";
        // OS types of -1 make the total row's type cells blank and give it the 512-byte scaling in
        // adjustData. That is why 1 MB rows are converted to 512-byte blocks before being summed.
        adjustedTotalEndNode.reeOSType = -1;
        adjustedTotalEndNode.reeComputerOSType = -1;

        hypervisors = null;
        for (int ix = 0; ix < rows; ix++)
        {
            // Example: rows with filesystem ids 42, 42 and 7 and capacities 100, 100 and 50 add
            // only 150 to the capacity total, since the second 42 is a repeat.
            if ( checkDups )
            {
                // fall back to the logical disk id; rows without any id are skipped
                int id = (int)endArray[ix].reeFilesystemID;
                if (id <= 0)
                {
                    id = endArray[ix].reeLogicalDiskID;
                }

                // With no usable id the row stays out of the capacity and free space sums, but it
                // can still add physical allocation and LUN capacity.
                if (id <= 0)
                {
                    skipLV = true;
                }
                else
                {
                    skipLV = false;

                    // The id is wrapped in a MutableInteger to serve as the map key.
                    MutableInteger ml = new MutableInteger(id);
                    Object o = dupMap.get(ml);
                    if ( o != null )
                    {
                        skipLV = true;
                    }
                    else {
                        dupMap.put(ml, ml);
                    }
                }
            }

            if ( checkLUNDups )
            {
                skipLUN = false;
                // The LUN key is the unique id or, when that is empty, the array-side path
                // followed by the disk array name.
                String lunName = endArray[ix].reeUniqueID;
                if ( Util.isEmpty(lunName) )
                {
                    lunBuf.setLength(0);
                    lunBuf.append(endArray[ix].reeArraySidePath);
                    lunBuf.append(endArray[ix].reeDiskArrayName);
                    lunName = lunBuf.toString();
                }

                Object o = lunDupMap.get(lunName);
                if ( o != null )
                {
                    skipLUN = true;
                }
                else {
                    lunDupMap.put(lunName, lunName);
                }
            }

            if ( checkDiskDups )
            {
                skipDisk = false;
                // The disk key joins disk array name, unique id and array-side path. StringBuffer
                // writes a null field as the text null, so a row missing a part still produces a
                // key.
                buf.setLength(0);
                buf.append(endArray[ix].reeDiskArrayName);
                buf.append(endArray[ix].reeUniqueID);
                buf.append(endArray[ix].reeArraySidePath);
                String diskName = buf.toString();

                Object o = diskDupMap.get(diskName);
                if ( o != null )
                {
                    skipDisk = true;
                }
                else {
                    diskDupMap.put(diskName, diskName);
                }
            }

            // if physical alloc is unknown then it will count as zero
            // virtual rows only count when allowed for this layout
            if (!skipDisk
            		&& endArray[ix].reePhysicalAlloc > 0
            		&& (addVirtualPhysicalAlloc || !isVirtualAndHasHypervisor(ix)))
            {
                // Rows in 1 MB units are multiplied by 2,048 into 512-byte blocks, so the total
                // holds one unit before adjustData scales it by 512. Example: 3 MB adds 6,144
                // blocks, which becomes 3,145,728 bytes, the same as the row itself after scaling.
                if ( endArray[ix].reeOSType != 21
                        && endArray[ix].reeOSType != 38
                        && endArray[ix].reeOSType != 44
                        && endArray[ix].reeOSType != 54)
                {
                    adjustedTotalEndNode.reePhysicalAlloc += endArray[ix].reePhysicalAlloc;
                }
                else // 1 MB blocks, counted as 512-byte blocks
                {
                    adjustedTotalEndNode.reePhysicalAlloc += (endArray[ix].reePhysicalAlloc * 2L * 1024L);
                }
            }

            // A repeated filesystem id or LUN keeps capacity and free space out of the total. Only
            // positive values are added, so -1 markers count as nothing.
            if ( !skipLV && !skipLUN )
            {
                if ( endArray[ix].reeCapacity > 0
                		&& (addVirtualCapacity || !isVirtualAndHasHypervisor(ix)))
                {
                    adjustedTotalEndNode.reeCapacity += endArray[ix].reeCapacity;
                }

                if ( endArray[ix].reeFreeSpace > 0
                		&& (addVirtualFreeSpace || !isVirtualAndHasHypervisor(ix)))
                {
                    adjustedTotalEndNode.reeFreeSpace += endArray[ix].reeFreeSpace;
                }

            }

            // Only LUN repeats hold back LUN capacity; filesystem repeats do not. There is no
            // positive test here, so whatever value the row holds is added.
            if ( !skipLUN
            		&& (addVirtualLUNCapacity || !isVirtualAndHasHypervisor(ix)))
            {
                adjustedTotalEndNode.reeLUNCapacity += endArray[ix].reeLUNCapacity;
            }

            // shift existing rows down to make space for the total row
            plusArray[ix + 1] = endArray[ix];
        } // end for

        // endArray is replaced only after the loop, because the loop and isVirtualAndHasHypervisor
        // read the original rows by ix.
        endArray = plusArray;
        // frozenRows of 1 tells adjust to sort from index 1 and getTotalRows to report one total
        // row; rows now counts the total row as well.
        frozenRows = 1;
        rows++; // increment rows to include the total row
    }
/* (non-Javadoc)
 * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#getTotalRows()
 */
    @Override
    public int getTotalRows()
    {
		// 0 until addTotal runs, then 1.
		return frozenRows;
    }
    /* (non-Javadoc)
     * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#initHistoryLegend()
     */
    @Override
    public int[] initHistoryLegend() {
        // Initialize the selected components for this grr
        HistChartProcessor.initLegend(grr);

        // Adds one legend entry per row, including the total row when present. Grouped rows use
        // creator, group name and row id; the others use computer, path and the filesystem id cast
        // to int.
        if(endArray!=null){
            RespEndToEnd dataRow = null;
            for (int i = 0; i < endArray.length; i++) {
                dataRow = endArray[i];
                if (isGroup){
                    int fsID = dataRow.id;
                    SpaceHistChart.addLegend(grr, dataRow.reeCreator, dataRow.getName(), fsID);
                }else{
                    int fsID = (int)dataRow.reeFilesystemID;
                    SpaceHistChart.addLegend(grr, dataRow.reeComputer, dataRow.reeLVFSPath, fsID);
                }
            }
        }
        // Always returns null; the legend entries are registered as a side effect.
        return null;
    }

    /* (non-Javadoc)
     * @see com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster#getSelectedIDs()
     */
    @Override
    public int[] getSelectedIDs() {

        // Null when no rows have been set; otherwise the distinct ids with duplicates collapsed.
        // Example: ids 42, 42 and 7 give two entries.
        int[] selectedIDs = null;

        // filesystem ids, or row ids when grouped
        if(endArray!=null){
            RespEndToEnd dataRow = null;
            // Boxing the ids into a HashSet makes equal ids count once.
            HashSet uniqueIDs = new HashSet();
            int fsID;
            Integer value = null;
            for (int i = 0; i < endArray.length; i++) {
                dataRow = endArray[i];
                if (isGroup){
                    fsID = dataRow.id;
                }else{
                    fsID = (int)dataRow.reeFilesystemID;
                }
                value = new Integer(fsID);
                uniqueIDs.add(value);
            }
            // The result follows HashSet iteration order, not row order.
            selectedIDs =  convertToArray(uniqueIDs);
        }

        return selectedIDs;
    }

    
    /**
     * simple method to convert a hashset to an array of ints
     * @param set
     * @return array of ints from set
     */
	private static int[] convertToArray(Set set)
	{
		// Every element must be an Integer, because the cast unboxes it; a null or any other type
		// throws.
		int[] array = new int[set.size()];
		Iterator it = set.iterator();
		int i = 0;

		while (it.hasNext())
		{
			array[i] = (Integer) it.next();
			i++;
		}

		return array;
	}
	
	/**
	 * isVirtualAndHasHypervisor
	 * @param ix
	 * @return true if the row is virtual; the hypervisor itself is not checked.
	 */
	private boolean isVirtualAndHasHypervisor(int ix) {
		// Reads only the reeVirtual flag of row ix in endArray. addTotal calls this before
		// endArray is replaced, so ix there indexes the original rows.
		boolean rez = endArray[ix].reeVirtual;
		return rez;
	}

    /**
     * Comparator for sorting by computer. Computer field should be not null.
     */

	private class ComputerSorter implements Comparator
	{
		public int compare( Object o1, Object o2 )
		{
            RespEndToEnd r1 = (RespEndToEnd) o1;
            RespEndToEnd r2 = (RespEndToEnd) o2;
			// Natural, case-sensitive String order on the computer name.
			return r1.reeComputer.compareTo(r2.reeComputer);
		}
	}

	/**
	 * Comparator for sorting by disk array. Disk array field should be not null.
	 */

	private class DiskArraySorter implements Comparator
	{
		public int compare( Object o1, Object o2 )
		{
			RespEndToEnd r1 = (RespEndToEnd) o1;
			RespEndToEnd r2 = (RespEndToEnd) o2;
			// Natural, case-sensitive String order on the disk array name.
			return r1.reeDiskArray.compareTo(r2.reeDiskArray);
		}
	}
}
