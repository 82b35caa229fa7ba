/*
 * Turns RULogicalVolumeBean rows into table cells for two reports chosen by grr.reportSubtype: 127
 * has a computer name column and an OS type column, and 115 has a server column and no OS type.
 * The constructor picks the column set and records each label's position in the *_COL fields and a
 * renderer code per column. adjust stores the rows and rescales block counts to bytes in place,
 * undo divides them back, and getCellData reads fs* fields by column. addTotal can prepend a
 * summed row, which then counts as a frozen row.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * A data adjuster class (parsing, retrieval & display) for the two Logical Volume reports (115 & 127).
 */
public class RULogicalVolumeAdjuster extends CustomReportDataAdjuster
{
	// Column labels
	private static final String COMPUTER_NAME = MessageLog.getMessageNoID("STG8931L");
	private static final String FREE_SPACE = MessageLog.getMessageNoID("STG3309L");
	private static final String USED_SPACE = MessageLog.getMessageNoID("STG3308L");
	private static final String CAPACITY = MessageLog.getMessageNoID("STG3326L");
	private static final String OS_TYPE = MessageLog.getMessageNoID("STG8935L");
	private static final String NUM_FS = MessageLog.getMessageNoID("STG3316L");
	private static final String TPC_SERVER = MessageLog.getMessageNoID("STG8937L");

	// Legacy column labels
	private static final String LEGACY_COL_FREE_SPACE = GuiUtil.getString("LEGACY_RPT_COL_FREE_SPACE");
	private static final String LEGACY_COL_USED_SPACE = GuiUtil.getString("LEGACY_RPT_COL_USED_SPACE");
	private static final String LEGACY_COL_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_CAPACITY");
	private static final String LEGACY_COL_NUM_FS_LV = GuiUtil.getString("LEGACY_RPT_COL_NUM_FS_LV");
	private static final String LEGACY_COL_TOTAL_FREE_SPACE = GuiUtil.getString("LEGACY_RPT_COL_TOTAL_FREE_SPACE");
	private static final String LEGACY_COL_TOTAL_USED_SPACE = GuiUtil.getString("LEGACY_RPT_COL_TOTAL_USED_SPACE");
	private static final String LEGACY_COL_TOTAL_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_TOTAL_CAPACITY");
	private static final String LEGACY_COL_TOTAL_NUM_FS_LV = GuiUtil.getString("LEGACY_RPT_COL_TOTAL_NUM_FS_LV");
	
	// Column indices, determined by the position in the colNames array
	public int COMPUTER_NAME_COL;
	public int FREE_SPACE_COL;
	public int USED_SPACE_COL;
	public int CAPACITY_COL;
	public int OS_TYPE_COL;
	public int NUM_FS_COL;
	public int TPC_SERVER_COL;

    static final String TOTAL = MessageLog.getMessageNoID("STG4136L");
	static final String ADJUSTED_TOTAL = MessageLog.getMessageNoID("STG7876L");
    /**
     * Number of total rows that addTotal prepends; it sizes the new array and offsets the original
     * rows.
     */
    static final int TOTAL_ROW_COUNT = 1;
	
	
    // data adjuster (parsing/retrieval/display) attributes
    public String[] colNames;
    private RULogicalVolumeBean[] data;
    private GuiReportReq grr;
    private int[] rendererArray;
    private boolean batch;
    public int frozenRows;
    /**
     * Rows that adjustData and undo walk; addTotal raises it by one so the total row is included.
     */
    private int rowCount;
    /**
     * Set only by addTotal and read by hasTotalsRow.
     */
    private boolean bHasTotalRow = false;
    
    
    /**
     * Class constructor for the two Logical Volume reports (127 and 115).
     *
     * @param grr <code>GuiReportReq</code>
     */
    public RULogicalVolumeAdjuster(final GuiReportReq grr)
    {
    	this(grr, false /* useLegacyColNames */);
    }
    
    public RULogicalVolumeAdjuster(final GuiReportReq grr, boolean useLegacyColNames)
    {
    	super(grr);
        
        if ( TraceLogger.enableTrace ) TraceLogger.entry(this.getClass().getName(), "RULogicalVolumeAdjuster",
                null == grr ? "" : grr.toString());
        
        this.grr = grr;
        // Only subtypes 127 and 115 assign colNames, which the loop below dereferences. Example:
        // 127 gives name 0, free 1, used 2, capacity 3, OS type 4, file systems 5; 115 gives
        // server 0, free 1, used 2, capacity 3, file systems 4.
        switch ( grr.reportSubtype )
        {
        case 127:
            this.colNames = new String[]{ COMPUTER_NAME, FREE_SPACE, USED_SPACE, CAPACITY, OS_TYPE, NUM_FS };
            break;
        case 115:
            this.colNames = new String[]{ TPC_SERVER, FREE_SPACE, USED_SPACE, CAPACITY, NUM_FS };
            break;
		default:
			break;
        }
        
        // Inherited value reported by getFrozenColumns; column 0 is the name or server column.
        this.frozenColumns = 1;
        this.rendererArray = new int[this.colNames.length];
        for ( int inx = 0; inx < this.colNames.length; inx++ )
        {
	        // Reference comparison against the static labels, done before updateLegacyColNames and
	        // getCustomizedColNames replace entries. The size columns get renderer code 7 and the
	        // count column gets code 5.
	        if ( this.colNames[inx] == CAPACITY || this.colNames[inx] == USED_SPACE || this.colNames[inx] == FREE_SPACE )
	        {
	        	this.rendererArray[inx] = 7;
	        }
	        if ( this.colNames[inx] == NUM_FS )
	        {
	        	this.rendererArray[inx] = 5;
	        }
	        
	        // Set the column indices once, before colNames may be replaced by customized labels.
	        if ( this.colNames[inx] == COMPUTER_NAME )
	        {
	        	COMPUTER_NAME_COL = inx;
	        }
	        else if ( this.colNames[inx] == TPC_SERVER )
	        {
	        	TPC_SERVER_COL = inx;
	        }
	        else if ( this.colNames[inx] == USED_SPACE )
	        {
	        	USED_SPACE_COL = inx;
	        }
	        else if ( this.colNames[inx] == FREE_SPACE )
	        {
	        	FREE_SPACE_COL = inx;
	        }
	        else if ( this.colNames[inx] == CAPACITY )
	        {
	        	CAPACITY_COL = inx;
	        }
	        else if ( this.colNames[inx] == OS_TYPE )
	        {
	        	OS_TYPE_COL = inx;
	        }
	        else if ( this.colNames[inx] == NUM_FS )
	        {
	        	NUM_FS_COL = inx;
	        }
        }

		// Must follow the index loop, because updateLegacyColNames writes through the *_COL
		// indices.
		if ( useLegacyColNames ) updateLegacyColNames(this.colNames);

		// Fetch customized labels over the localized defaults.
		this.colNames = getCustomizedColNames(this.colNames);

		if ( TraceLogger.enableTrace ) TraceLogger.exit(this.getClass().getName(), "RULogicalVolumeAdjuster", "");
    }

	/**
	 * Reverts to the legacy column names.
	 */
	private void updateLegacyColNames(String[] cols)
	{
		// Any subtype other than 127 takes the totals labels; each branch replaces the four
		// numeric labels at the positions the constructor found.
		if ( grr.reportSubtype == 127 )
		{
			// detail report
			cols[FREE_SPACE_COL] = LEGACY_COL_FREE_SPACE;
			cols[USED_SPACE_COL] = LEGACY_COL_USED_SPACE;
			cols[CAPACITY_COL] = LEGACY_COL_CAPACITY;
			cols[NUM_FS_COL] = LEGACY_COL_NUM_FS_LV;
		}
		else
		{
			// totals report
			cols[CAPACITY_COL] = LEGACY_COL_TOTAL_CAPACITY;
			cols[FREE_SPACE_COL] = LEGACY_COL_TOTAL_FREE_SPACE;
			cols[USED_SPACE_COL] = LEGACY_COL_TOTAL_USED_SPACE;
			cols[NUM_FS_COL] = LEGACY_COL_TOTAL_NUM_FS_LV;
		}
	}

    /**
	 * Initializes and adjusts the given data.
	 *
     * @param dataArray <code>Object[]</code> containing <code>RULogicalVolumeBean</code> objects.
	 */
	public void adjust(Object[] dataArray, boolean batch)
	{
        if ( TraceLogger.enableTrace ) TraceLogger.entry(this.getClass().getName(), "adjust",
                ( (null == dataArray ? "" : dataArray.toString()) + ", " + new Boolean(batch).toString() ) );
		
		// adjustData depends on data and rowCount, which adjustInit sets.
		this.adjustInit(dataArray, batch);
		this.adjustData();
		
		if ( TraceLogger.enableTrace ) TraceLogger.exit(this.getClass().getName(), "adjust", "");
	}
	
	/**
	 * Stores the given data.
	 * 
     * @param dataArray <code>Object[]</code> containing <code>RULogicalVolumeBean</code> objects.
	 */
	public void adjustInit(Object[] dataArray, boolean batch)
	{
        if ( TraceLogger.enableTrace ) TraceLogger.entry(this.getClass().getName(), "adjustInit",
                ( (null == dataArray ? "" : dataArray.toString()) + ", " + new Boolean(batch).toString() ) );
		this.batch = batch;
		// The array is kept by reference, and its runtime type must be RULogicalVolumeBean[] or
		// the cast throws ClassCastException.
		this.data = (RULogicalVolumeBean[])dataArray;
		this.rowCount = this.data.length;

		if ( TraceLogger.enableTrace ) TraceLogger.exit(this.getClass().getName(), "adjustInit", "");
	}
	
	/**
	 * Converts the stored sizes to bytes.
	 */
	public void adjustData()
	{
        if ( TraceLogger.enableTrace ) TraceLogger.entry(this.getClass().getName(), "adjustData", "");
		
		RULogicalVolumeBean lv;
		// Scales in place on every call, so it must run once per data set. Example: fsCapacity
		// 2097152 blocks times 512 gives 1073741824 bytes.
		for ( int i = 0; i < rowCount; i++ )
		{
			lv = this.data[i];
			lv.diskCapacity *= 512; // disk blocks to bytes
			lv.diskFreeSpace *= 512; // disk blocks to bytes
			lv.fsCapacity *= 512; // disk blocks to bytes
			lv.fsFreeSpace *= 512; // disk blocks to bytes
			lv.fsUsedSpace *= 512; // disk blocks to bytes
		}

        if ( TraceLogger.enableTrace ) TraceLogger.exit(this.getClass().getName(), "adjustData", "");
	}
	
	/**
	 * Undo the previous adjust function. This method is equivalent to 
	 * the previous one but has some operators reversed.
	 */
	public void undo()
	{
        if ( TraceLogger.enableTrace ) TraceLogger.entry(this.getClass().getName(), "undo", "");
		
		RULogicalVolumeBean lvbean;
		// Truncating division reverses adjustData; after addTotal, rowCount covers the total row
		// too, so it is divided as well.
		for (int i = 0; i < this.rowCount; i++)
		{
			lvbean = this.data[i];
			lvbean.diskCapacity /= 512; // bytes to disk blocks
			lvbean.diskFreeSpace /= 512; // bytes to disk blocks
			lvbean.fsCapacity /= 512; // bytes to disk blocks
			lvbean.fsFreeSpace /= 512; // bytes to disk blocks
			lvbean.fsUsedSpace /= 512; // bytes to disk blocks
		}
		
        if ( TraceLogger.enableTrace ) TraceLogger.exit(this.getClass().getName(), "undo", "");
	}
	
	public Object getArray()
	{
		return this.data;
	}
	
	public int getNumberRows()
	{
		// Uses data.length, which includes the total row after addTotal.
		return this.data.length;
	}
	
	public int getNumberColumns()
	{
		return this.colNames.length;
	}
	
	public int[] getRenderers()
	{
		return this.rendererArray;
	}

	public int getFirstColumn()
	{
		return firstColumn;
	}
	
	public int getFrozenColumns()
	{
		return frozenColumns;
	}
	
	/**
	 * Returns whether a totals row has been added.
	 */
	public boolean hasTotalsRow()
	{
		return bHasTotalRow;
	}
	
    /**
	 * Returns the value of the cell.
     * 
	 * @param row
	 * @param col
	 * @return result
	 */
	public Object getCellData(int row, int col)
	{
        if ( TraceLogger.enableTrace ) TraceLogger.entry(this.getClass().getName(), "getCellData",
                ( new Integer(row).toString() + ", " + new Integer(col).toString() ) );
		
		Object result = null;
		// Tested first because it equals 0 in both reports. Report 127 never assigns
		// TPC_SERVER_COL, so column 0 is its computer name column, and the subtype check chooses
		// the matching field. In report 115 this branch also takes column 0 before the OS_TYPE_COL
		// test, which is also 0 there.
		if ( col == this.TPC_SERVER_COL )
		{
			if ( grr.reportSubtype == 115 )
			{
				result = this.data[row].tpcServerName;
			}
			else
			{
				result = this.data[row].computerName;
			}
		}
		else if ( col == this.CAPACITY_COL )
		{
			// Size columns read the fs* fields, which are in bytes once adjust has run, wrapped in
			// MutableLong.
			result = new MutableLong(this.data[row].fsCapacity);
		}
		else if ( col == this.USED_SPACE_COL )
		{
			result = new MutableLong(this.data[row].fsUsedSpace);
		}
		else if ( col == this.FREE_SPACE_COL )
		{
			result = new MutableLong(this.data[row].fsFreeSpace);
		}
		else if ( col == this.NUM_FS_COL )
		{
			result = new MutableLong(this.data[row].numFSLVs);
		}
		else if ( col == this.OS_TYPE_COL )
		{
			// OS types 44 and 39 are shown as IFS and SONAS
			if ( this.data[row].osType >= 0 )
			{
				// Two OS type codes map to fixed GUI strings before the general lookup in
				// Constants.OSTYPES; a negative osType gives an empty cell.
				if ( this.data[row].osType == 0x2C )
				{
            		result = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_IFS");
				}
				else if ( this.data[row].osType == 0x27 )
				{
					result = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SONAS");
				}
				else
				{
					result = MessageLog.getMessageNoID(Constants.OSTYPES[this.data[row].osType]);
				}
			}
		}
		
		// A column that matches no branch, such as an index past the end, returns an empty string,
		// never null.
		if ( result == null ) result = "";

		if ( TraceLogger.enableTrace ) TraceLogger.exit(this.getClass().getName(), "getCellData", result);
		return result;
	}
	
	/**
	 * Adds a totals row to the top of the table data
	 */
	private void addTotal()
	{
        if ( TraceLogger.enableTrace ) TraceLogger.entry(this.getClass().getName(), "addTotal", "");
		
		// Builds an array one row longer: slot 0 gets a new bean for the sums, and each original
		// row moves down by TOTAL_ROW_COUNT. The total bean's name fields stay null, so its name
		// cell shows an empty string.
		bHasTotalRow = true;
		RULogicalVolumeBean[] plusArray = new RULogicalVolumeBean[this.rowCount + TOTAL_ROW_COUNT];
		RULogicalVolumeBean lvTotal = new RULogicalVolumeBean();
		plusArray[0] = lvTotal;
		long nonAdjustedFsCap = 0;
		for ( int ix = 0; ix < this.rowCount; ix++ )
		{
			RULogicalVolumeBean lv = data[ix];
			// A nonzero is_vm marks a virtual server.
			boolean isVirtual = lv.is_vm != 0;

			// Virtual servers are left out of the capacity total.
			nonAdjustedFsCap += lv.fsCapacity;
			if ( ! isVirtual )
			{
				plusArray[0].fsCapacity += lv.fsCapacity;
			}
			// Free space, used space and file system counts include virtual rows. Example: a
			// physical row with capacity 100, used 60, free 40 and a virtual row with capacity 50,
			// used 20, free 30 give capacity 100, unadjusted capacity 150, free 70 and used 80
			// before the adjustment below.
			plusArray[0].numFSLVs += lv.numFSLVs;
			plusArray[0].fsFreeSpace += lv.fsFreeSpace;
			plusArray[0].fsUsedSpace += lv.fsUsedSpace;
			plusArray[ix + TOTAL_ROW_COUNT] = lv;
		}

        /*-------------------------------------------------------------------------------------------
		 * Adjust the total used space to the non-virtual capacity.
		 * ---------------------------------------------------------------------------------------- */
		plusArray[0].fsUsedSpace = Util.calcAdjustedUsedSpace(nonAdjustedFsCap, plusArray[0].fsCapacity,
				plusArray[0].fsFreeSpace, plusArray[0].fsUsedSpace);

		// Replacing data and raising frozenRows and rowCount make getNumberRows, getTotalRows,
		// adjustData and undo all count the total row.
		data = plusArray;
		frozenRows = 1;
		rowCount += TOTAL_ROW_COUNT;

        if ( TraceLogger.enableTrace ) TraceLogger.exit(this.getClass().getName(), "addTotal",
                ( null == data[0] ? "" : data[0].toString() ) );
	}

	public int getTotalRows()
	{
		// Returns 1 after addTotal and 0 before it, unless outside code sets the public field.
		return frozenRows;
	}
}
