package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespVolGroup;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

/**
 *  This class adjusts volume group report data and adds a totals row.
 */
public class VolGroupAdjuster extends CustomReportDataAdjuster
{
    private static final String COMPUTER =
        MessageLog.getMessageNoID("STG1102L");
    private static final String DVNAME =
        MessageLog.getMessageNoID("STG6201L");
    private static final String TYPE =
        MessageLog.getMessageNoID("STG1132L");
    private static final String CAPACITY =
        MessageLog.getMessageNoID("STG3340L");
    private static final String FREESPACE =
        MessageLog.getMessageNoID("STG3341L");
    private static final String PCTFREE =
        MessageLog.getMessageNoID("SAG0649L");
    private static final String NBRDISKS =
        MessageLog.getMessageNoID("STG6057L");
    private static final String NBRVOLUMES =
        MessageLog.getMessageNoID("STG6202L");
    private static final String PROBE_TIME =
        MessageLog.getMessageNoID("STG1119L");
    private static final String DISC_TIME =
        MessageLog.getMessageNoID("STG1134L");
    private static final String LEGACY_COL_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_CAPACITY");
    private static final String LEGACY_COL_FREE_SPACE = GuiUtil.getString("LEGACY_RPT_COL_FREE_SPACE");
    private static final String LEGACY_COL_PERCENT_FREE_SPACE = GuiUtil.getString("LEGACY_RPT_COL_PERCENT_FREE_SPACE");
    public String[] columnNameList = 
    {
    	COMPUTER, DVNAME, CAPACITY, FREESPACE, PCTFREE, TYPE, NBRDISKS,
        NBRVOLUMES, PROBE_TIME, DISC_TIME
    };
    private static final int COMPUTER_COL = 0;
    private static final int DVNAME_COL = 1;
    private static final int CAPACITY_COL = 2;
    private static final int FREESPACE_COL = 3;
    private static final int PCTFREE_COL = 4;
    private static final int TYPE_COL = 5;
    private static final int NBRDISKS_COL = 6;
    private static final int NBRVOLUMES_COL = 7;
    private static final int LAST_PROBE_COL = 8;
    private static final int DISC_TIME_COL = 9;
    public RespVolGroup[] volGroups;
    private Date[] mDate;
    private MutableInteger[] mInt;
    private MutableLong[] mLong;
    private MutableShort[] mShort;
    private GuiReportReq grr;
    private int[] rendererArray;
    public int frozenRows = 0;
    private boolean bHasTotalRow = false;

    /**
     *  Constructor with GuiReportReq.
     *  @param	grr	The GUI request.
     */
    public VolGroupAdjuster(GuiReportReq grr)
    {
        this(grr, false);
    }

    /**
     * Constructor with GuiReportReq.
     * @param grr the GUI request.
     * @param useLegacyColNames true for legacy column names; otherwise false
     */
    public VolGroupAdjuster(GuiReportReq grr,
                            boolean useLegacyColNames)
    {
        super(grr);
        this.grr = grr;
        frozenColumns = 2;

        // The subtype selects which column the table opens on; any other subtype leaves
        // firstColumn as the superclass set it.
        switch(grr.reportSubtype)
        {
        
            case 12:
            {
                firstColumn = COMPUTER_COL;
                break;
            }
            case 17:
            case 166:
            {
                firstColumn = FREESPACE_COL;
                break;
            }
            case 18:
            {
                firstColumn =  LAST_PROBE_COL;
                break;
            }
            
            case 37:
            {
                firstColumn = DISC_TIME_COL;
                break;
            }
            case 78:
            case 165:
            {
                firstColumn = CAPACITY_COL;
                break;
            }
            case 80:
            {
                firstColumn = COMPUTER_COL;
                break;
            }
            default:
                break;
        }

        // Renderer codes are indexed by column position, and they follow the *_COL constants.
        // Columns without a value keep the default of 0.
        rendererArray = new int[columnNameList.length];
        rendererArray[2] = 7;
        rendererArray[3] = 7;
        rendererArray[4] = 6;
        rendererArray[6] = 5;
        rendererArray[7] = 5;
        rendererArray[8] = 1;
        rendererArray[9] = 1;
        // The legacy names must be substituted before customization, so that getCustomizedColNames
        // receives the final base names.
        if (useLegacyColNames)
            updateLegacyColNames(columnNameList);

        columnNameList = getCustomizedColNames(columnNameList);
    }

    private void updateLegacyColNames(String[] cols)
    {
        cols[CAPACITY_COL] = LEGACY_COL_CAPACITY;
        cols[FREESPACE_COL] = LEGACY_COL_FREE_SPACE;
        cols[PCTFREE_COL] = LEGACY_COL_PERCENT_FREE_SPACE;
    }

    /**
     * Override superclass method to call initialize and adjust
     * methods.
     * @param dataArray		Reference to array pointer.
     * @param batch			boolean, true, if batch process.
     */
    public void adjust(Object[] dataArray,
                       boolean batch)
    {
        adjustInit(dataArray, batch);
        adjustData();
    }

    /**
     * Initialize data before adjust occurs.
     * @param dataArray The response object array to be adjusted.
     * @param batch Flag indicating batch processing.
     */
    public void adjustInit(Object[] dataArray,
                           boolean batch)
    {
        volGroups = (RespVolGroup[]) dataArray;
        int cnt = volGroups.length;
        if (cnt > 1)
        {
            // With one row or none no total row is added, so the buffers stay the same size as the
            // input array.
            cnt++; // add room for total row
        }
        // One reusable value holder per row, so getCellData can return a shared object per row
        // instead of allocating on every call; each array must be at least as long as volGroups
        // after addTotal.
        mDate = new Date[cnt];
        mInt = new MutableInteger[cnt];
        mLong = new MutableLong[cnt];
        mShort = new MutableShort[cnt];
        for (int i = 0; i < cnt; i++)
        {
            mDate[i] = new Date();
            mInt[i] = new MutableInteger();
            mLong[i] = new MutableLong();
            mShort[i] = new MutableShort();
        }
    }

    /**
     * Adjust volume group data.
     */
    public void adjustData()
    {
        // Must run after adjustInit, which sized the holder arrays for the same row count
        // including the total row.
        int cnt = volGroups.length;
        if (cnt > 1)
        {
            cnt++;
            // The total row is built from the raw block counts before the loop below, so it is
            // scaled to bytes together with the data rows and is not scaled twice.
            addTotal(cnt);
        }

        for (int i = 0; i < cnt; i++)
        {
            RespVolGroup volGroup = volGroups[i];

            // convert 512-byte blocks to bytes
            volGroup.vgFreeSpace *= 512L;
            volGroup.vgTotalSpace *= 512L;

            // percent free
            if (volGroup.vgTotalSpace > 0)
            {
                // Example: 250 free out of 1000 total gives 25. The product vgFreeSpace * 100 is
                // computed in long, so byte counts do not overflow here.
                volGroup.rvgPercent = (short) ((volGroup.vgFreeSpace * 100) / volGroup.vgTotalSpace);
            }
            else
            {
                // A value of -1 marks an unknown percentage when the total space is zero or
                // negative, and it avoids a division by zero.
                volGroup.rvgPercent = -1;
            }
        }
    }

    /**
    * Undo volume group adjusters.
    */
    public void undo()
    {
        // Every row is scaled back, including the total row when one was added.
        for (int i = 0; i < volGroups.length; i++)
        {
            RespVolGroup volGroup = volGroups[i];
            volGroup.vgFreeSpace /= 512L;
            volGroup.vgTotalSpace /= 512L;
        }
    }

    /**
     * Add column validation values table.
     */
    protected void addValidValues(ColumnDescriptor[] colArray)
    {
        colArray[TYPE_COL].cdValidValue = ColumnDescriptor.VOLGROUP_TYPES;
    }

    /**
     * Get the number of rows in the adjusted data table.
     */
    public int getNumberRows()
    {
        // After addTotal this count includes the total row at index 0.
        return volGroups.length;
    }

    /**
     * Get the number of columns in the adjusted data table.
     */
    public int getNumberColumns()
    {
        return columnNameList.length;
    }

    /**
     * Get the renderers for the adjusted data table.
     */
    public int[] getRenderers()
    {
        return rendererArray;
    }

    /**
     * Override the superclass `getArray` method to return the required
     * data array after adjustment. Typically this is used in custom
     * adjust classes.
     * @return Object array.
     */
    public Object getArray()
    {
        return volGroups;
    }

    /**
     * Get the first column in the adjusted data table.
     */
    public int getFirstColumn()
    {
        return firstColumn;
    }

    /**
     * Returns true if custom data has a summary total row.
     */
    public boolean hasTotalsRow()
    {
        return bHasTotalRow;
    }

    /**
     * Get cell data at the specified table column and row.
     */
    public Object getCellData(int row,
                              int col)
    {
        switch (col)
        {
        
            case COMPUTER_COL: // Computer name
            {
                return volGroups[row].rvgComputerName;
            }
           
            case DVNAME_COL: // Volume group name
            {
                return volGroups[row].vgName;
            }
            
            case CAPACITY_COL: // Total space for volume group
            {
                mLong[row].value = volGroups[row].vgTotalSpace;
                return mLong[row];
            }
            
            case FREESPACE_COL: // Free space for volume group
            {
                mLong[row].value = volGroups[row].vgFreeSpace;
                return mLong[row];
            }
           
            case PCTFREE_COL: // Percent free
            {
                mShort[row].value = volGroups[row].rvgPercent;
                return mShort[row];
            }
            
            case TYPE_COL: // Volume type
            {
                /* If this row is the Total row, set return object to a space character to create empty cell
                 * Else return the volume group type */
                if (row == 0 && bHasTotalRow)
                {
                    return " ";
                }
                return volGroups[row].getType();
            }
            
            case NBRDISKS_COL: // Number disks
            {
                mInt[row].value = volGroups[row].vgDisks;
                return mInt[row];
            }
            
            case NBRVOLUMES_COL: // number of volumes
            {
                mInt[row].value = volGroups[row].vgVolumes;
                return mInt[row];
            }
            
            case LAST_PROBE_COL: // last probe
            {
                // The same Date holder serves both time columns of a row, so a caller that keeps
                // the returned object sees it change when the other column is read.
                mDate[row].setTime(volGroups[row].vgProbeTime);
                return mDate[row];
            }
            
            case DISC_TIME_COL: // time discovered
            {
                mDate[row].setTime(volGroups[row].vgDiscoveredTime);
                return mDate[row];
            }
        }
        // Column indexes outside 0 to 9 produce null.
        return null;
    }

    /**
     * Add a total row at the top of the volume group data.
     */
    private void addTotal(int cnt)
    {
        // Called with cnt equal to the number of input rows plus one; the original rows shift down
        // by one index.
        bHasTotalRow = true;
        RespVolGroup[] plusArray = new RespVolGroup[cnt];
        plusArray[0] = new RespVolGroup();
        plusArray[0].rvgComputerName = MessageLog.getMessageNoID("STG4136L");
        plusArray[0].vgName = " ";
        // The total row gets fixed probe and discovery times rather than values taken from the
        // member rows.
        plusArray[0].vgProbeTime = 86400000L;
        plusArray[0].vgDiscoveredTime = 86400000L;

        for (int ix = 0; ix < cnt - 1; ix++)
        {
        	// only add if > 0
            if (volGroups[ix].vgTotalSpace > 0)
            {
                plusArray[0].vgTotalSpace += volGroups[ix].vgTotalSpace;
            }
            if (volGroups[ix].vgFreeSpace > 0)
            {
                plusArray[0].vgFreeSpace += volGroups[ix].vgFreeSpace;
            }
            if (volGroups[ix].vgDisks > 0)
            {
                plusArray[0].vgDisks += volGroups[ix].vgDisks;
            }
            if (volGroups[ix].vgVolumes > 0)
            {
                plusArray[0].vgVolumes += volGroups[ix].vgVolumes;
            }
            plusArray[ix + 1] = volGroups[ix];
        }
        volGroups = plusArray;
        // The total row is frozen so it stays at the top when the table scrolls.
        frozenRows++;
    }

    /**
     * Initialize the legend panel for a history report.
     * @return An int array of selected systems, if required for custom
     * history.
     */
    public int[] initHistoryLegend()
    {
        // initialize legend panel
        HistChartProcessor.initLegend(grr);

        for (int i = 0; i < volGroups.length; i++)
        {
            RespVolGroup dataRow = volGroups[i];
            int objectID = dataRow.vgID;
            HistChartProcessor.addLegend(grr,
                                         dataRow.rvgComputerName,
                                         dataRow.vgName,
                                         objectID);
        }
        return null;
    }

    /**
     * Return an array of selected object IDs,
     * used for a history report.
     * @return An int array of selected object IDs.
     */
    public int[] getSelectedIDs()
    {
        int[] IDarray = new int[volGroups.length];
        for (int i = 0; i < volGroups.length; i++)
        {
            RespVolGroup dataRow = volGroups[i];
            int objectID = dataRow.vgID;
            IDarray[i] = objectID;
        }
        return IDarray;
    }
}
