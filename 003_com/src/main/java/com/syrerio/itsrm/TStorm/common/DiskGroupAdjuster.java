package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespDiskGroup;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Table adapter for disk group reports; the column layout is fixed at construction from the
 * request's report type and subtype and never changes afterwards.
 */
public class DiskGroupAdjuster extends CustomReportDataAdjuster {

    private static final String STORAGE_SUBSYSTEM = MessageLog.getMessageNoID("STG5272L");
    private static final String NAME = MessageLog.getMessageNoID("STG5006L");
    private static final String TYPE = MessageLog.getMessageNoID("SAG0091L");
    private static final String NO_OF_DISKS = MessageLog.getMessageNoID("SAG0008L");
    private static final String LOOP = MessageLog.getMessageNoID("SAG0080L");
    private static final String ADAPTER_PAIR = MessageLog.getMessageNoID("SAG0081L");
    private static final String ARRAY = MessageLog.getMessageNoID("SAG0082L");
    private static final String CREATOR = MessageLog.getMessageNoID("STG0021L");
    private static final String GROUP = MessageLog.getMessageNoID("STG1103L");
    
    /**
     * Column indexes are assigned once in the constructor; -777 marks a column absent from the
     * current layout, so it never equals a real column index in the lookups below.
     */
    private final int SUBSYSTEM_COL;
    private final int NAME_COL;
    private final int TYPE_COL;
    private final int NO_OF_DISKS_COL;
    private final int ADAPTER_PAIR_COL;
    private final int LOOP_COL;
    private final int ARRAY_COL;
    private final int CREATOR_COL;
    private final int GROUP_COL;

    public String[] colNames = null;
    
    private static final String[] ARRAY_SITE_BY_SUBSYSTEM_COL_NAMES = { STORAGE_SUBSYSTEM, NAME, TYPE, NO_OF_DISKS, ADAPTER_PAIR };
    private static final String[] DISK_GROUP_BY_SUBSYSTEM_COL_NAMES = { STORAGE_SUBSYSTEM, NAME, TYPE, NO_OF_DISKS, LOOP, ADAPTER_PAIR, ARRAY };
    private static final String[] BY_SUBSYSTEM_GROUP_COL_NAMES = { CREATOR, GROUP, NO_OF_DISKS };
    
    private GuiReportReq grr; // holds info about the report request
    private RespDiskGroup[] data; // holds the disk group records
                                                                // to display
    private int[] rendererArray; // holds an array with cell renderer description

    private int rows; // holds number of rows in this report
    
    private MutableInteger[] mInt;
 
    public DiskGroupAdjuster(GuiReportReq grr) {
        super(grr);
        
        this.grr = grr;
         
        frozenColumns = 2;
        
        // Subtype 77 selects a by-subsystem layout; every other subtype uses the creator/group
        // layout.
        if(grr.reportSubtype==77) {
            // Report type 122 drops the loop and array columns, giving five columns instead of
            // seven.
            if(grr.reportType==122) {
                colNames = ARRAY_SITE_BY_SUBSYSTEM_COL_NAMES;
                SUBSYSTEM_COL = 0;
                NAME_COL = 1;
                TYPE_COL = 2;
                NO_OF_DISKS_COL = 3;
                ADAPTER_PAIR_COL = 4;
                
                LOOP_COL = -777;
                ARRAY_COL = -777;
                
            } else {
                colNames = DISK_GROUP_BY_SUBSYSTEM_COL_NAMES;
                SUBSYSTEM_COL = 0;
                NAME_COL = 1;
                TYPE_COL = 2;
                NO_OF_DISKS_COL = 3;
                LOOP_COL = 4;
                ADAPTER_PAIR_COL = 5;
                ARRAY_COL = 6;
            }

            // Neither by-subsystem layout has creator or group columns.
            CREATOR_COL = -777;
            GROUP_COL = -777;
            
        }  else {
            colNames = BY_SUBSYSTEM_GROUP_COL_NAMES;
            
            CREATOR_COL = 0;
            GROUP_COL = 1;
            NO_OF_DISKS_COL = 2;
            
            SUBSYSTEM_COL = -777;
            NAME_COL = -777;
            TYPE_COL = -777;
            LOOP_COL = -777;
            ADAPTER_PAIR_COL = -777;
            ARRAY_COL = -777;
        }
        
        // Must run after colNames is set, since the renderer array is sized from it; it must also
        // run before the names are customized.
        initRenderersArray();

        // Only the labels are replaced here; the column indexes above still refer to the
        // uncustomized order.
        colNames = getCustomizedColNames(colNames);
        
    } // end of constructor
    
    
    private void initRenderersArray() {
        rendererArray = new int[colNames.length];
        
        // NO_OF_DISKS_COL is set in every branch, so this index is always valid.
        rendererArray[NO_OF_DISKS_COL] = 5;
        
        // Skips layouts where the adapter pair column is -777, which would otherwise throw
        // ArrayIndexOutOfBoundsException.
        if (ADAPTER_PAIR_COL>=0) {
            rendererArray[ADAPTER_PAIR_COL] = 5;
        }        
    }

    /**
     * Adjust the values returned by the server before they will be displayed to
     * the user.
     * 
     * @param reportData
     *            the report data returned by the server in the corresponding
     *            data type. The caller is responsible for passing the data in
     *            the correct type and to cast it to that type locally.
     */

    @Override
    public void adjust(Object[] reportData, boolean isGroup) {
        // adjustInit must come first, since adjustData works on the data it stores.
        adjustInit(reportData, isGroup);
        adjustData();
    }

    @Override
    public void adjustInit(Object[] reportData, boolean isGroup) {
        // save type and cast data
        data = (RespDiskGroup[]) reportData;

        // get the number of rows to display
        rows = data.length;         
        
        // One reusable holder per row, so that integer cells need no new object on each cell
        // request.
        mInt = new MutableInteger[rows];
        
        for(int i=0; i<rows; i++) {
            mInt[i] = new MutableInteger();
        }
    }
    
    /**
     * No value conversion is needed for this report; the records are shown as the server sent
     * them.
     */
    @Override
    public void adjustData() {
    }

    @Override
    public Object getArray() {
        return data;
    }

    /**
     * Get the number of rows in the report data that will be displayed to the
     * user.
     * 
     * @return int the number of rows in the report.
     */

    @Override
    public int getNumberRows() {
        // Throws NullPointerException if adjustInit has not run yet.
        return data.length;
    }

    /**
     * Get the number of columns in the report data that will be displayed to the
     * user.
     * 
     * @return int the number of columns in the report.
     */

    @Override
    public int getNumberColumns() {
        return colNames.length;
    }
    
    @Override
    public int[] getRenderers() {
        return rendererArray;
    }
    
    @Override
    public int getFrozenColumns() {
        return frozenColumns;
    }
    
    /**
     * Get the report data for a specific cell
     * 
     * @param row the row index in which the specified cell is located
     * @param col the column index in which the specified cell is located
     * @return Object the object stored in the specified table cell
     */
    @Override
    public Object getCellData(int row, int col) {
        Object value = null;
        
        // Must match the branch taken in the constructor, or the lookups would compare against the
        // wrong column indexes.
        if(grr.reportSubtype==77) {
            value = getValueForBySubsystem(row, col);
        } else {
            value = getValueForBySubsystemGroup(row, col);
        }

        return value;
    }
    
    /**
     * Returns null for a column index that matches no column in the current layout.
     */
    public Object getValueForBySubsystem(int row, int col) {
        Object value = null;
        
        if (col==SUBSYSTEM_COL) {
            value = data[row].ssName;
        } else if (col==NAME_COL) {
            value = data[row].name;
        } else if (col==TYPE_COL) {
            // Wrapped in a one-element array because the shared formatter takes a list of
            // configurations.
            short[] configs = new short[] {data[row].raidType};
            value = VolGroup.getConfigsforDisplay(configs);
        } else if (col==NO_OF_DISKS_COL) {
            // The holder is overwritten on each call, so a caller must read the value before
            // requesting another integer cell in the same row.
            mInt[row].value = data[row].disks;
            value = mInt[row];
        } else if (col==ADAPTER_PAIR_COL) {
            mInt[row].value = data[row].adapterPair;
            value = mInt[row];
        } else if (col==LOOP_COL) {
            value = data[row].loop;
        } else if (col==ARRAY_COL) {
            value = data[row].array;
        }
        
        return value;
    }
    
    public Object getValueForBySubsystemGroup(int row, int col) {
        Object value = null;
        
        if (col==CREATOR_COL) {
            value = data[row].groupCreator;
        } else if (col==GROUP_COL) {
            value = data[row].getGroupName();
        } else if (col==NO_OF_DISKS_COL) {
            mInt[row].value = data[row].disks;
            value = mInt[row];
        }
        
        return value;
    }
}
