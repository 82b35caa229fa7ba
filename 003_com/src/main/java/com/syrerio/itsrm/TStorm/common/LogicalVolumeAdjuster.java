package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * This class implements an adjuster for TSRMgr-specific data prior to the data
 * being used in a report.
 */
public class LogicalVolumeAdjuster extends CustomReportDataAdjuster {

    /*
     * Miscellaneous initialized member variables.
     */
    private static final String COMPUTER   = MessageLog.getMessageNoID ("STG1102L");
    private static final String MOUNTPNT   = MessageLog.getMessageNoID ("STG1230L");
    private static final String DETECTABLE = MessageLog.getMessageNoID ("STG7748L");
    private static final String PATH       = MessageLog.getMessageNoID ("STG1219L");    
    private static final String TYPE       = MessageLog.getMessageNoID ("STG1132L");
    private static final String SIZE       = MessageLog.getMessageNoID ("SAG0648L");
    private static final String CAPACITY   = MessageLog.getMessageNoID ("STG2092L");
    public static final String  USED       = MessageLog.getMessageNoID ("STG1237L");
    public static final String  FREE       = MessageLog.getMessageNoID ("STG1184L");
    private static final String PROBE_TIME = MessageLog.getMessageNoID ("STG1182L");
    private static final String SCAN_TIME  = MessageLog.getMessageNoID ("STG1233L");
    private static final String DISCOVERED_TIME = MessageLog.getMessageNoID ("STG1134L");
    /** Colname for ldCapacity. */
    private static final String LV_CAPACITY = MessageLog.getMessageNoID ("STG3258L");
    /** Colname for ldOverhead. */
    private static final String OVERHEAD = MessageLog.getMessageNoID ("STG3315L");
    /** Colname for ldDiskDetectable. */
    private static final String DISK_DETECTABLE = MessageLog.getMessageNoID ("STG1315L");
    
    /**
     * Label for the total row.
     */
    static final String TOTAL = MessageLog.getMessageNoID ("STG4136L");
    
    /** Text string to indicate the row (only one record) is adjusted total. */
    static final String ADJUSTED_TOTAL = MessageLog.getMessageNoID ("STG7876L");
    
    /**
     * The total row count only 1
     */
    static final int TOTAL_ROW_COUNT = 1;
    
    /**
     * Localized strings for legacy column names.
     */
    private static final String LEGACY_COL_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_CAPACITY");
    private static final String LEGACY_COL_PHYSICAL_SIZE = GuiUtil.getString("LEGACY_RPT_COL_PHYSICAL_SIZE");
    private static final String LEGACY_COL_LV_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_LV_CAPACITY");
    private static final String LEGACY_COL_OVERHEAD = GuiUtil.getString("LEGACY_RPT_COL_OVERHEAD");
    
    /**
     * Some strings are switched to legacy versions when legacy column names are requested.
     */
    private String strCapacity = CAPACITY;
    private String strPhysicalSize = SIZE;
    private String strLVCapacity = LV_CAPACITY;
    private String strOverhead = OVERHEAD;
    
    /**
     * Column indexes into the full column list.
     */
    private static final int COMPUTER_COL = 0;
    private static final int MOUNTPNT_COL = 1;
    private static final int DETECTABLE_COL = 2;
    private static final int USED_COL = 3;
    private static final int FREE_COL = 4;
    private static final int CAPACITY_COL = 5;
    private static final int SIZE_COL = 6;
    private static final int LV_CAPACITY_COL = 7;
    private static final int OVERHEAD_COL = 8;
    private static final int SCAN_TIME_COL = 9;
    private static final int PROBE_TIME_COL = 10;
    private static final int DISCOVERED_TIME_COL = 11;
    private static final int TYPE_COL = 12;
    private static final int PATH_COL = 13;
    private static final int DISK_DETECTABLE_COL = 14;

    public static final int[] COL_NUMBERS = {
        COMPUTER_COL, MOUNTPNT_COL, DETECTABLE_COL, USED_COL, FREE_COL, CAPACITY_COL, SIZE_COL, 
        LV_CAPACITY_COL, OVERHEAD_COL, SCAN_TIME_COL, PROBE_TIME_COL, DISCOVERED_TIME_COL, TYPE_COL,
        PATH_COL, DISK_DETECTABLE_COL
        };
    
    /*
     * Primary member variables.
     */
    private Share shArray[];
    private MutableLong mLong[];
    private Date mDate[];
    /*
     * This is what we're using when the filesystem points to null.
     * This occurs in the case where there is a logical disk and no associated
     * filesystem.
     */
    private Filesystem noFS = new Filesystem();
    /** The GuiReportReq for navigating to REPORT_REQS primitive array. */
    private GuiReportReq grr;
    /* Array for renderers */
    private int [] rendererArray;
    /** A column index map that subsets the columns.
     *  Most reports use all COL_NUMBERS; report subtype 21 uses only 7 of the 15 columns.
     */
    private int [] columnMap;

    /**
     * Array for column names.
     */
    public String colNames[];
    private boolean batch;
    public int frozenRows;
    
    /** General check boolean to determine if we have a total row on our hands. */
    private boolean bHasTotalRow = false;
    
    /**
     * The number of rows in shArray, including the total row if present.
     */
    private int rowCount;

    // Create our constructor, though most of the work is done in adjustData.
    public LogicalVolumeAdjuster(GuiReportReq pGRR) {
        this(pGRR, false);
    }
    
    public LogicalVolumeAdjuster(GuiReportReq pGRR, boolean useLegacyColNames) {
        super(pGRR);
        grr = pGRR;
        // Legacy names must be set before colNames is built below, because colNames reads the str
        // fields.
        if (useLegacyColNames) {
            initLegacyColNames();
        }
        
        /* Set up the pseudo filesystem for logical disks that have a null filesystem. */
        noFS.fsID = -2;
        noFS.fsComputerID = -2;
        noFS.fsGroupID = -2;
        noFS.fsLogicalDiskID = -2;
        noFS.fsLogDiskID = -2;
        noFS.fsMaxFiles = -2;
        noFS.fsUsedInodes = -2;
        noFS.fsFreeInodes = -2;
        noFS.fsPhysicalSize = -2;
        noFS.fsCapacity = -2;
        noFS.fsUsedSpace = -2;
        noFS.fsFreeSpace = -2;
        noFS.fsScanTime = 0;
        noFS.fsType = -1;
        noFS.fsUseCount = -2;
        noFS.fsMountPoint = " ";
        noFS.fsDiscoveredTime = 0;

        // For general reports we use all columns
        if (grr.reportSubtype != 21) {
            colNames = new String[]{
                    COMPUTER, MOUNTPNT, DETECTABLE, USED,
                    FREE, strCapacity, strPhysicalSize, strLVCapacity,
                    strOverhead, SCAN_TIME, PROBE_TIME, DISCOVERED_TIME,
                    TYPE, PATH, DISK_DETECTABLE 
                    };
            // Special setup for columnMap to select columns.
            columnMap = COL_NUMBERS;
        } else {  // limit to certain columns, assembling the corresponding arrays
            colNames = new String[]{
                    COMPUTER,
                    PATH, DISK_DETECTABLE,
                    strLVCapacity, strOverhead,
                    TYPE,
                    PROBE_TIME
                    };
            // Special setup for columnMap to select columns.
            columnMap = new int[] {
                    COMPUTER_COL,
                    PATH_COL, DISK_DETECTABLE_COL, 
                    LV_CAPACITY_COL, OVERHEAD_COL,
                    TYPE_COL,
                    PROBE_TIME_COL
                    };
        }
        
        // The first two displayed columns stay frozen. In every layout these are the computer name
        // and one other column.
        frozenColumns = 2;

        /* Renderers for the size columns. */
        int[] renderers = new int[COL_NUMBERS.length];
        // Renderer 7 is used for the size columns and 1 for the time columns. All other columns
        // stay 0.
        renderers[USED_COL] = 7;
        renderers[FREE_COL] = 7;
        renderers[CAPACITY_COL] = 7;
        renderers[SIZE_COL] = 7;
        renderers[LV_CAPACITY_COL] = 7;
        renderers[OVERHEAD_COL] = 7;
        
        /* Renderers for the time columns. */
        renderers[SCAN_TIME_COL] = 1;
        renderers[PROBE_TIME_COL] = 1;
        renderers[DISCOVERED_TIME_COL] = 1;
        
        // for general reports just set the full list of renderers, otherwise filter by the column map
        if (grr.reportSubtype != 21) { 
            rendererArray = renderers;
        } else {
            // For subtype 21 the renderers are reordered to follow columnMap, so that
            // rendererArray[i] matches displayed column i.
            rendererArray = new int [columnMap.length];
            // copy  selected (mapped) subset of original renderer array to a new one:
            for (int i=0; i<rendererArray.length; i++) {
                rendererArray[i] =renderers[columnMap[i]]; 
            }
            renderers = null;
        }
        
        // Pick the initial sort column for the report subtype.
        switch (grr.reportSubtype) {
            case 17:
            case 164:
                firstColumn = FREE_COL;
                break;
            case 18:
            case 167:
                firstColumn = PROBE_TIME_COL;
                break;
            case 19:
            case 168:
                firstColumn = SCAN_TIME_COL;
                break;
            case 37: 
            case 169:
                firstColumn = DISCOVERED_TIME_COL;
                break;
            default:                        
        }   
        
        /* Apply any customized column names. */
        colNames = getCustomizedColNames(colNames);
    }
    
    /**
     * Initialize the string column names with their legacy versions.
     */
    private void initLegacyColNames() {
        strCapacity = LEGACY_COL_CAPACITY;
        strPhysicalSize = LEGACY_COL_PHYSICAL_SIZE;
        strLVCapacity = LEGACY_COL_LV_CAPACITY;
        strOverhead = LEGACY_COL_OVERHEAD;
    }

    // Our adjuster method.
    @Override
    public void adjust(Object data[], boolean batch) {
        adjustInit(data, batch);
        adjustData();
        
        // adjustData overwrote the total row's computer name with a GUI lookup, so the label is
        // restored here before sorting.
        if(bHasTotalRow) {
            // reset computer name
            shArray[0].shComputerName = TOTAL;
        }
        
        if (grr.reportSubtype == 2 
         || grr.reportSubtype == 20
         || grr.reportSubtype == 21) {
            // Sorting starts at frozenRows so the total row, when present, stays at index 0.
            // frozenRows is 1 only after addTotal, otherwise 0, so the whole array is sorted.
            Arrays.sort (shArray, frozenRows, shArray.length, new Sorter ());
        }
        
        /* Make negative capacities (other than the scaled -1 marker) positive again. */
        for(int ix=0; ix < rowCount; ix++) {
            LogicalDisk ldRow = (LogicalDisk)shArray[ix].shResource;
            if (ldRow.ldCapacity < 0 && ldRow.ldCapacity != -1 * 512) {
                ldRow.ldCapacity = -ldRow.ldCapacity;
            }
        }

    }
    
    /**
     * Sets up the data array, the optional total row and the per-row cell holders.
     */
    @Override
    public void adjustInit(Object data[], boolean batch) {
        this.batch = batch;
        shArray = (Share [])data;
        rowCount = shArray.length;
        
        // Note, adding total row has to be before the mLong[] which is initialized for 1 more row
        if (rowCount > 1) {
            addTotal();    
        }
        
        mLong = new MutableLong[rowCount];
        mDate = new Date[rowCount];

        // Each row gets its own MutableLong and Date, which getCellData overwrites and returns on
        // every call.
        for (int i = 0; i < rowCount; i++) {
            mDate[i] = new Date();
            mLong[i] = new MutableLong();
        }
    }
    
    @Override
    public void adjustData() {
        
        /*
         * This next bit converts units for the adjuster reports. Note that
         * we check to see if the filesystem is null and if it is we set
         * them to noFS.
         */
        for (int i = 0; i < rowCount; i++) {
            Share sh = shArray[i];
            sh.shLogicalDisk = (LogicalDisk) sh.shResource;
            sh.shFilesystem = sh.shLogicalDisk.ldFilesystem;

            /* Logical disks without a filesystem use the placeholder filesystem. */
            if (sh.shFilesystem == null) {
                sh.shFilesystem = noFS;
            } else {
                // Every size is multiplied by 512 in place, so calling adjustData twice on the
                // same data would multiply again. The total row is scaled along with the data
                // rows. noFS is skipped so its -2 markers stay unchanged.
                sh.shFilesystem.fsPhysicalSize *= 512;
                sh.shFilesystem.fsCapacity *= 512;
                sh.shFilesystem.fsUsedSpace *= 512;
                sh.shFilesystem.fsFreeSpace *= 512;
            }
            
            // The logical disk sizes are scaled even when the row uses noFS.
            sh.shLogicalDisk.ldCapacity *= 512;
            sh.shLogicalDisk.ldOverhead *= 512;

            /* Note that we translate the computer name to the TSRM GUI name. */
            if (batch == false) {
                // Outside batch mode the computer name is replaced with the GUI name, which is
                // then used for sorting. The total row's name is set back to TOTAL afterwards in
                // adjust.
                sh.shComputerName = GuiMain.getComputer(sh.shComputerID).gcTSName;
            }
        }
    }

    @Override
    public void undo() {
        // Every row, including the total row when one exists, is divided back by 512.
        for (int i = 0; i < rowCount; i++) {
            Share sh = shArray[i];
        
            if (sh.shFilesystem != noFS) {
                sh.shFilesystem.fsPhysicalSize /= 512;
                sh.shFilesystem.fsCapacity /= 512;
                sh.shFilesystem.fsUsedSpace /= 512;
                sh.shFilesystem.fsFreeSpace /= 512;
            }
        
            sh.shLogicalDisk.ldCapacity /= 512;
            sh.shLogicalDisk.ldOverhead /= 512;
        }
    }

    @Override
    protected void addValidValues(ColumnDescriptor colArray[]) {
        // columnMap is always set by the constructor, and i indexes the displayed columns, so
        // colArray must follow the display order.
        if (columnMap != null) {
            for (int i = 0; i < columnMap.length; i++) {
                if (TYPE_COL == columnMap[i]) {
                    colArray[i].cdValidValue = ColumnDescriptor.FSLV_TYPES;
                }
                if (DETECTABLE_COL == columnMap[i]) {
                    colArray[i].cdValidValue = new int[]{0, 1};
                }
                if (DISK_DETECTABLE_COL == columnMap[i]) {
                    colArray[i].cdValidValue = new int[]{0, 1};
                }
            }
        }
    }
    
    @Override
    public Object getArray() {
        return shArray;
    }

    @Override
    public int getNumberRows() {
        // The row count includes the total row when one exists.
        return shArray.length;
    }

    @Override
    public int getNumberColumns() {
        return colNames.length;
    }
    
    @Override
    public int[] getRenderers() {
        return rendererArray;
    }
    
    @Override
    public int getFirstColumn() {
        return firstColumn;
    }
    
    @Override
    public int getFrozenColumns() {
        return frozenColumns;
    }
    
    @Override
    public boolean hasTotalsRow() {
        return bHasTotalRow;
    }
    
    /** Establish text values for filesystem/logical volume type. */
    private String displayedType(Share sh) {
        String nativeTypes[];
        int typeCode;

        if (sh.shFilesystem != noFS) {
            // Filesystem types are offset by one when indexing Filesystem.TYPES, so type -1 maps
            // to index 0. Rows using noFS are typed from LogicalDisk.TYPES instead.
            typeCode = sh.shFilesystem.fsType+1;
            nativeTypes = Filesystem.TYPES;
        } else {
            typeCode = sh.shLogicalDisk.ldType;
            nativeTypes = LogicalDisk.TYPES;
        }
        
        String type;

        // A type code outside the table yields a blank rather than an exception.
        try {
            type = nativeTypes[typeCode];
        } catch (ArrayIndexOutOfBoundsException oob) {
            type = " ";
        }
        return type;
    }

    /*
     * Get the value of a cell; the column is translated through columnMap.
     */
    @Override
    public Object getCellData(int row, int col) {
        // col is the displayed column, and columnMap translates it to the full column index. For
        // subtype 21, col 1 is PATH_COL.
        int mappedCol = columnMap[col];
        switch (mappedCol) {
            case COMPUTER_COL:
                return shArray[row].shComputerName;
            case MOUNTPNT_COL:
                return shArray[row].shFilesystem.fsMountPoint;
            case DETECTABLE_COL:
                // The detectable cell is blank for the total row, which is always at index 0.
                if ((bHasTotalRow && row > 0) || (!bHasTotalRow)) {
                    return Constants.isFSLVDetectable(shArray[row].shRemovedTime) ?
                    MessageLog.getMessageNoID ("GUI0121T") : MessageLog.getMessageNoID ("GUI0122T");
                } else {
                    return " ";
                }
            case USED_COL:
                // The same MutableLong is reused for every column of a row, so a returned value
                // changes on the next call for that row.
                mLong[row].value = shArray[row].shFilesystem.fsUsedSpace;
                return mLong[row];
            case FREE_COL:
                mLong[row].value = shArray[row].shFilesystem.fsFreeSpace;
                return mLong[row];
            case CAPACITY_COL:
                mLong[row].value = shArray[row].shFilesystem.fsCapacity;
                return mLong[row];
            case SIZE_COL:
                mLong[row].value = shArray[row].shFilesystem.fsPhysicalSize;
                return mLong[row];
            case LV_CAPACITY_COL:
                mLong[row].value = shArray[row].shLogicalDisk.ldCapacity;
                return mLong[row];
            case OVERHEAD_COL:
                mLong[row].value = shArray[row].shLogicalDisk.ldOverhead;
                return mLong[row];
            case SCAN_TIME_COL:
                mDate[row].setTime (shArray[row].shFilesystem.fsScanTime);
                // A negative time is shown as NA. noFS sets the scan and discovered times to 0, so
                // rows using it show the epoch rather than NA.
                if (!(mDate[row].getTime() < 0)) {
                    return mDate[row];
                }
                return NA;
            case PROBE_TIME_COL:
                mDate[row].setTime (shArray[row].shScanTime);
                if (!(mDate[row].getTime() < 0)) {
                    return mDate[row];
                }
                return NA;
            case DISCOVERED_TIME_COL:
                mDate[row].setTime (shArray[row].shFilesystem.fsDiscoveredTime);
                if (!(mDate[row].getTime() < 0)) {
                    return mDate[row];
                }
                return NA;
            case TYPE_COL:
                return displayedType(shArray[row]);
            case PATH_COL:
                return shArray[row].shPath;
            case DISK_DETECTABLE_COL:
                if ((bHasTotalRow && row > 0) || (!bHasTotalRow)) { 
                    return shArray[row].shLogicalDisk.ldDiskDetectable ? 
                    MessageLog.getMessageNoID ("GUI0121T") : MessageLog.getMessageNoID ("GUI0122T");
                } else {
                    return " ";
                }
        }
        return null;
    }

    // Comparator for sorting (shArray) by computer name and then mount point.
    private class Sorter implements Comparator {

        public int compare(Object o1, Object o2) {
            Share r1 = (Share) o1;
            Share r2 = (Share) o2;

            // A compare result of any sign is reduced to 1 or -1. Names must not be null, because
            // compareTo is called on them.
            int x = r1.shComputerName.compareTo(r2.shComputerName);

            if (x > 0) {
                return 1;
            }
            
            if (x < 0) {
                return -1;
            }

            // Ties on computer name are broken by mount point. Rows using noFS have " " as their
            // mount point.
            return (r1.shFilesystem.fsMountPoint.compareTo(r2.shFilesystem.fsMountPoint));
        }
    }

    // Method to prepend the TOTAL row to this report
    private void addTotal() {
        bHasTotalRow = true;
        
        // Gotta make room for an extra Share object!
        Share plusArray[] = new Share[rowCount + 1];
        
        /* The total Share holds a logical disk and a filesystem for the totals. */
        Filesystem fsTotal = new Filesystem();
        LogicalDisk ldTotal = new LogicalDisk();
        Share shTotal = new Share();
        
        shTotal.shResource = ldTotal;
        ldTotal.ldFilesystem = fsTotal;
        shTotal.shPath = "";
        fsTotal.fsMountPoint = "";
        // With fsType -2, displayedType looks up index -1, which throws and yields " " for the
        // total row.
        fsTotal.fsType = -2; 
        // This positive fsID means getSelectedIDs and initHistoryLegend treat the total row as a
        // filesystem with id 777.
        fsTotal.fsID = 777;
        
        // Replace the first element of our temporary Share array with TOTAL.
        plusArray[0] = shTotal;
        
        // Overhead is only counted for rows whose capacity is counted.
        long totalAdjustedOverhead = 0;
        
        for (int ix = 0; ix < rowCount; ix ++) {
            LogicalDisk ldRow = (LogicalDisk)shArray[ix].shResource;
            Filesystem fsRow = ldRow.ldFilesystem;
            
            boolean isVirtual = false;
            
            /* Negative capacities other than -1 mark virtual logical disks. */
            if (ldRow.ldCapacity < 0 && ldRow.ldCapacity != -1) {
                isVirtual = true;
                if (ldRow.ldCapacity == -2) {
                    ldRow.ldCapacity = 0;
                } else {
                    ldRow.ldCapacity = -ldRow.ldCapacity;
                }
            }
            
            // A capacity of -1 is not virtual. It counts as 0 in the totals and is left at 0 in
            // the row.
            if (ldRow.ldCapacity == -1) {
                ldRow.ldCapacity = 0;
            }
            
            if (fsRow != null) {
                // Only count physical size and capacity for non-virtual FS.
                if (!isVirtual) {
                    fsTotal.fsPhysicalSize += fsRow.fsPhysicalSize;
                }
                if (!isVirtual) {
                    fsTotal.fsCapacity += fsRow.fsCapacity;
                    // The overhead is capacity minus used minus free, and it is taken only from
                    // rows whose capacity is counted. Example: capacity 100, used 60, free 30
                    // gives an overhead of 10.
                    totalAdjustedOverhead += fsRow.fsCapacity - fsRow.fsUsedSpace - fsRow.fsFreeSpace;
                }
                
                // ! Free space is always counted - even from virtual LVs.
                fsTotal.fsFreeSpace += fsRow.fsFreeSpace;
            }
            if (!isVirtual) {
                ldTotal.ldCapacity += ldRow.ldCapacity;
            }
            if (!isVirtual) {
                ldTotal.ldOverhead += ldRow.ldOverhead;
            }
            // Put the regular Share objects behind the extra one!
            plusArray[ix + 1] = shArray[ix];
        }
        
        // Now set the calculated used size
        fsTotal.fsUsedSpace = fsTotal.fsCapacity - fsTotal.fsFreeSpace - totalAdjustedOverhead;
        
        // A large free total from virtual rows can push the derived used value below zero, so it
        // is clamped at 0.
        if (fsTotal.fsUsedSpace < 0) {
            fsTotal.fsUsedSpace = 0;
        }
        
        // The original rows are shifted down by one with the total at index 0. rowCount grows so
        // every later per-row loop covers the total row too.
        shArray = plusArray;
        frozenRows = TOTAL_ROW_COUNT;
        rowCount++;
    }
    
    /**
     * Init and load history chart legend from table data.
     */
    @Override
    public int[] initHistoryLegend() {
        HistChartProcessor.initLegend(grr);
        for (int i=0; i<shArray.length; i++) {
            Share dataRow = shArray[i];
            int objectID = -1;
            // Rows using noFS have an id of -2 and rows without a positive id are left out of the
            // legend. The total row's id of 777 passes this check.
            if (dataRow.shFilesystem != null) {
                objectID = dataRow.shFilesystem.fsID;
            }
            if (objectID > 0) { // only rows with a positive filesystem id are added to the legend
                HistChartProcessor.addLegend(grr, dataRow.shComputerName, dataRow.shFilesystem.fsMountPoint, objectID);
            }
        }               

        return null;
    }
    
    @Override
    public int[] getSelectedIDs() {
        // Subtype 21 reports no selected ids.
        if (grr.reportSubtype == 21) {
            return null;
        }
        
        int[] IDarray = new int[shArray.length];
        for (int i=0; i<shArray.length; i++) {
            Share shareRow = shArray[i];
            int objectID = -1;
            if (shareRow.shFilesystem != null) {
                objectID = shareRow.shFilesystem.fsID;
            }
            IDarray[i] = objectID;
        }
         
        return IDarray;
    }
    
    @Override
    public int getTotalRows() {
        // The total row count equals frozenRows, which is 1 when a total exists and 0 otherwise.
        return frozenRows;
    }

}
