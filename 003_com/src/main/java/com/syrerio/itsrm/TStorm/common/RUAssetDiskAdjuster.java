/*
 * Builds the table model for disk space reports over rows of RUAssetDiskByUnallocatedSpace. The
 * constructor uses the request's report subtype to pick the column headings, renderer codes and
 * frozen column and row counts. getCellData uses the same subtype to turn each row's fields into
 * cell values. Rows come either through the constructor or through adjust in batch mode, which
 * replaces them all at once. Subtype 148 adds a totals row at index 0, reported by hasTotalsRow
 * and getTotalRows, unless the adjuster was built for filtering. Block counts are converted to
 * bytes when cells are read.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableDouble;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Vector;

/**
 * This is the adjuster for disk space report(s)
 *
 */
public class RUAssetDiskAdjuster extends RUAdjusterAdapter {

    /**
     * Creates a new instance of RUAssetDiskAdjuster
     */
    public RUAssetDiskAdjuster(GuiReportReq inGrr) {

       this(inGrr,false);
    }

 
    /**
     * For filtering support
     */
    public RUAssetDiskAdjuster(GuiReportReq inGrr, boolean useLegacyColNames) {
        // Passes null rows, so the base gets no data. filterMode is set only after the main
        // constructor has finished, which is enough because only getCellData reads it.
        this(inGrr, null,useLegacyColNames);
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RUAssetDiskAdjuster.class.getName(), "RUFabricSanAssetAdjuster", "GuiReportReq grr");
        }
        // In filter mode getCellData shows the system name and type in row 0 instead of the totals
        // labels, even for subtype 148.
        filterMode = true;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RUAssetDiskAdjuster.class.getName(), "RUAdjusterAdapter");
        }
    }
    
    /**
     * For main adjustments
     */
    public RUAssetDiskAdjuster(GuiReportReq inGrr, Vector rows) {
        this(inGrr, rows, false);
    }    

    /**
     * For main adjustments
     */
    public RUAssetDiskAdjuster(GuiReportReq inGrr, Vector rows, boolean useLegacyColNames) {
        super(inGrr, rows);
        if (TraceLogger.enableTrace) {
            String name = RUAssetDiskAdjuster.class.getName();
            m = "RUFabricSanAssetAdjuster";
            TraceLogger.entry(name, "RUFabricSanAssetAdjuster", "GuiReportReq grr");
        }

        // Kept because getCellData and hasTotalsRow read reportSubtype on every call.
        grr = inGrr;
        // Must run before the switch, which reads the arrays this fills. The fields' explicit null
        // initializers run before this constructor body, so these assignments are not overwritten.
        initColNamesArrays(useLegacyColNames);
        String uncustomizedColumnNames[] = new String[0];

        // Each case pairs a heading array with a renderer array whose indices line up with column
        // positions. An unknown subtype leaves an empty heading array, renderers unset and
        // frozenRows at 0.
        switch (grr.reportSubtype) {
            case 147: // by unallocated space, computers
                uncustomizedColumnNames = colsByUnallocatedSpaceComputers;
                this.renderers = getByUnallocatedSpaceRenderers();
                this.frozenColumns = 2;
                frozenRows = 0;
                break;
            case 148: // by unallocated space, subsystems
                uncustomizedColumnNames = colsByUnallocatedSpaceSubsystems;
                this.renderers = getByUnallocatedSpaceRenderers();
                this.frozenColumns = 2;
                // One frozen row keeps the totals row at index 0 pinned; getTotalRows reports this
                // same count.
                frozenRows = 1;
                break;
            case 149: // by TPC server, computers
                uncustomizedColumnNames = colsByTpcServerComputers;
                this.renderers = getByTPCServerRenderers();
                // frozenRows is not set for the TPC server layouts and stays at its default of 0.
                this.frozenColumns = 1;
                break;
            case 150: // by TPC server, subsystems
                uncustomizedColumnNames = colsByTpcServerSubsystems;
                this.renderers = getByTPCServerRenderers();
                this.frozenColumns = 1;
                break;
            default:
                break;
        };
        // Customization is applied to whichever array the switch chose, including the empty one
        // for an unknown subtype.
        uiColNames = getCustomizedColNames(uncustomizedColumnNames);

        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RUAssetDiskAdjuster.class.getName(), m);
        }
    }

    @Override
    public int getTotalRows() {
        // Returns 1 only for subtype 148 and 0 for the others, so it counts the totals row rather
        // than the data rows.
        return this.frozenRows;
    }
 

    /**
     * Indices match the unallocated-space columns. Entries 2, 3 and 5 (the space and capacity
     * columns) get 7, entry 4 (disk count) gets 5, and the name and type columns stay 0. The
     * computer layout has five columns and so lines up with only the first five entries.
     */
    public int[] getByUnallocatedSpaceRenderers() {
       int[] r = new int[6];
       r[2] = 7;
       r[3] = 7;
       r[4] = 5;
       r[5] = 7;
       return r;
    }
    
    /**
     * Same pattern shifted one place left, because the TPC server layouts start with one name
     * column instead of two.
     */
    public int[] getByTPCServerRenderers() {
       int[] r = new int[5];

       r[1] = 7;
       r[2] = 7;
       r[3] = 5;
       r[4] = 7;
       return r;
    }
    
   
    private void initColNamesArrays(boolean useLegacyColNames) {
        String strAvailDiskSpace = TOTAL_UNALLOCATED_SPACE;
        String strDiskSpace = TOTAL_CAPACITY;
        String strPhysicalDiskSpace = PHYSICAL_DISK_CAPACITY;
        // Only the three size headings have legacy variants; the name, type and disk count
        // headings are the same in both modes.
        if (useLegacyColNames) {
        	strAvailDiskSpace = LEGACY_COL_TOTAL_UNALLOCATED_SPACE;
        	strDiskSpace = LEGACY_COL_TOTAL_CAPACITY;
        	strPhysicalDiskSpace = LEGACY_COL_PHYSICAL_DISK_SPACE;
        }
        
        // Column order here must match the column numbers in getCellData, for example index 2 is
        // unallocated space and index 5 is physical disk capacity.
        this.colsByUnallocatedSpaceComputers = new String[]{SYSTEM_NAME,OS_TYPE, strAvailDiskSpace, strDiskSpace, 
        		NUMBER_OF_DISKS};
        this.colsByUnallocatedSpaceSubsystems = new String[]{SYSTEM_NAME, SUBSYSTEM_TYPE, strAvailDiskSpace, strDiskSpace, 
        		NUMBER_OF_DISKS, strPhysicalDiskSpace};
        this.colsByTpcServerComputers = new String[]{TPC_SERVER, strAvailDiskSpace, strDiskSpace, 
        		NUMBER_OF_DISKS};
        this.colsByTpcServerSubsystems = new String[]{TPC_SERVER, strAvailDiskSpace, strDiskSpace,
        		NUMBER_OF_DISKS, strPhysicalDiskSpace };
    }
    private String colsByUnallocatedSpaceComputers[] = null;
    private String colsByUnallocatedSpaceSubsystems[] = null;
    private String colsByTpcServerComputers[] = null;
    private String colsByTpcServerSubsystems[] = null;
    private GuiReportReq grr;
    private int frozenRows;
    /**
     * Set only by the filtering constructor and read only in getCellData.
     */
    private boolean filterMode;
    
    /**
     * Headings are looked up once, when the class is initialized, through GuiUtil.getString.
     */
    private static final String SYSTEM_NAME = com.syrerio.itsrm.gui.GuiUtil.getString("STG8825L");
    private static final String OS_TYPE = com.syrerio.itsrm.gui.GuiUtil.getString("STG8935L");
    private static final String TOTAL_UNALLOCATED_SPACE = com.syrerio.itsrm.gui.GuiUtil.getString("STG8827L");
    private static final String TOTAL_CAPACITY = com.syrerio.itsrm.gui.GuiUtil.getString("STG1115L");
    private static final String NUMBER_OF_DISKS = com.syrerio.itsrm.gui.GuiUtil.getString("STG6057L");
    private static final String SUBSYSTEM_TYPE = com.syrerio.itsrm.gui.GuiUtil.getString("STG8982L");
    private static final String PHYSICAL_DISK_CAPACITY = com.syrerio.itsrm.gui.GuiUtil.getString("STG9130L");
    
    private static final String TPC_SERVER = com.syrerio.itsrm.gui.GuiUtil.getString("STG8742L");
    private static final String LEGACY_COL_TOTAL_UNALLOCATED_SPACE = com.syrerio.itsrm.gui.GuiUtil.getString("LEGACY_RPT_COL_TOTAL_UNALLOCATED_SPACE");
    private static final String LEGACY_COL_TOTAL_CAPACITY = com.syrerio.itsrm.gui.GuiUtil.getString("LEGACY_RPT_COL_TOTAL_CAPACITY");
    private static final String LEGACY_COL_PHYSICAL_DISK_SPACE = com.syrerio.itsrm.gui.GuiUtil.getString("LEGACY_RPT_COL_PHYSICAL_DISK_CAPACITY");
    

    @Override
    public void adjust(Object[] objs, boolean batch) {
        // Non-batch calls and a null array leave the current rows untouched. Otherwise the rows
        // are replaced, not appended to, and keep the array's order.
        if (batch) {
            if (objs != null) {
                this.rows = new Vector();
                for (int i = 0; i < objs.length; i++) {
                    this.rows.add(objs[i]);
                }
            }
        }
    }

    @Override
    public Object getCellData(int r, int c) {
        // Every row must be an RUAssetDiskByUnallocatedSpace, or the cast throws
        // ClassCastException.
        Object o = this.getRows().elementAt(r);
        RUAssetDiskByUnallocatedSpace ruad = (RUAssetDiskByUnallocatedSpace) o;

        // sizes are stored in 512-byte blocks
        switch (grr.reportSubtype) {
            case 147:
            case 148:
                switch (c) {
                    // Outside filter mode, row 0 of subtype 148 is the totals row, so it shows a
                    // label instead of a system name.
                    case 0: return ((r != 0 || filterMode || grr.reportSubtype != 148)? ruad.getSystemName() : MessageLog.getMessageNoID("STG4136L"));
                    case 1: 
                    	if (r == 0 && !filterMode && grr.reportSubtype == 148) {
                    		return MessageLog.getMessageNoID("STG0040T");
                    	}
                    	// Subtype 147 reads computerSystemType and subtype 148 reads os_type; both
                    	// go through getUIType.
                    	if (grr.reportSubtype == 147) {
                            return getUIType(ruad.getComputerSystemType());
                        } else if (grr.reportSubtype == 148) {
                            return getUIType(ruad.getOs_type());
                        }
                        // Leaving the switch this way makes the method return the empty string.
                        break;
                    // Multiplying the block count by 512 gives bytes; for example, 2048 blocks
                    // become 1,048,576. The 512L keeps the product in long arithmetic.
                    case 2: return new MutableLong(ruad.getTotalUnallocatedSpace() * 512L);
                    case 3: return new MutableLong(ruad.getTotalCapacity() * 512L);
                    case 4: return new MutableInteger(ruad.getNumberOfDisks());
                    // Physical capacity is a double, so 512.0 keeps it in floating point and the
                    // cell is a MutableDouble.
                    case 5: return new MutableDouble(ruad.getPhysicalDiskCapacity() * 512.0);
                }
                break;
            case 149:
            case 150:
                switch (c) {
                    // The TPC server layouts start with the server name, so each size column sits
                    // one index lower than in the 147 and 148 layouts.
                    case 0: return ruad.getTpcServerName();
                    case 1: return new MutableLong(ruad.getTotalUnallocatedSpace() * 512L);
                    case 2: return new MutableLong(ruad.getTotalCapacity() * 512L);
                    case 3: return new MutableInteger(ruad.getNumberOfDisks());
                    case 4: return new MutableDouble(ruad.getPhysicalDiskCapacity() * 512.0);
                }   
        };
        // Reached for an unknown subtype or for a column number outside the layout.
        return "";
    }
    
    /**
     * Method to get the UI string for OS types.
     */
    private String getUIType(int type) {
        String result;
        // Codes 44 and 39 use their own resource keys. Any other code indexes Constants.OSTYPES
        // directly, so it must be a valid index there.
        if (type == 44) {
            result = com.syrerio.itsrm.gui.GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_IFS");
        } else if (type == 39) {
            result = com.syrerio.itsrm.gui.GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SONAS");
        } else {
            result = MessageLog.getMessageNoID(Constants.OSTYPES[type]);
        }
        return result;
    }
    
    @Override
    public boolean hasTotalsRow() {
        // Only subtype 148 has a totals row, which matches the label cells getCellData returns for
        // its row 0.
        return grr.reportSubtype == 148 ? true : false;
    }
}
