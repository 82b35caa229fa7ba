/*
 * Turns an array of RUHypervisorBean rows into table cells for the Hypervisor Summary report. The
 * constructor fixes eighteen column labels, their indices and a renderer code per column. adjust
 * then stores the rows and rescales their size fields in place to bytes, and undo reverses that
 * scaling. getCellData maps a row and column index to a display value. Label order, column indices
 * and renderer codes must stay aligned, and the stored array is the caller's own, so adjustData
 * and undo change the caller's beans.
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
 * A data adjuster class (parsing, retrieval & display) for the Hypervisor Summary custom report.
 */
public class RUHypervisorAdjuster extends CustomReportDataAdjuster
{
	// Column labels
	private static final String HYPERVISOR_NAME = MessageLog.getMessageNoID("STG7784L");
	private static final String OS_VERSION = MessageLog.getMessageNoID("STG1109L");
	private static final String RAM = MessageLog.getMessageNoID("STG1113L");
	private static final String DISK_SPACE = MessageLog.getMessageNoID("STG1115L");
	private static final String NUMBER_OF_DISKS = MessageLog.getMessageNoID("STG6057L");
	private static final String NUMBER_OF_CPUS = MessageLog.getMessageNoID("STG1112L");
	private static final String IP_ADDRESS = MessageLog.getMessageNoID("STG1280L");
	private static final String SERIAL_NUMBER = MessageLog.getMessageNoID("STG1107L");
	private static final String MODEL = MessageLog.getMessageNoID("STG1106L");
	private static final String MANUFACTURER = MessageLog.getMessageNoID("STG1105L");
	private static final String TIME_ZONE = MessageLog.getMessageNoID("STG1282L");
	private static final String FS_FREE_SPACE = MessageLog.getMessageNoID("STG1117L");
	private static final String OS_TYPE = MessageLog.getMessageNoID("STG1108L");
	private static final String NETWORK_NAME = MessageLog.getMessageNoID("STG5048L");
	private static final String PROCESSOR_TYPE = MessageLog.getMessageNoID("STG1110L");
	private static final String PROCESSOR_SPEED = MessageLog.getMessageNoID("STG1111L");
	private static final String CPU_ARCHITECTURE = MessageLog.getMessageNoID("STG1038L");
	private static final String SWAP_SPACE = MessageLog.getMessageNoID("STG1114L");

	// Legacy column labels
	private static final String LEGACY_COL_DISK_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_DISK_CAPACITY");
	
	// Column indices
	private int HYPERVISOR_NAME_COL;
	private int OS_VERSION_COL;
	private int RAM_COL;
	private int DISK_SPACE_COL;
	private int NUMBER_OF_DISKS_COL;
	private int NUMBER_OF_CPUS_COL;
	private int IP_ADDRESS_COL;
	private int SERIAL_NUMBER_COL;
	private int MODEL_COL;
	private int MANUFACTURER_COL;
	private int TIME_ZONE_COL;
	private int FS_FREE_SPACE_COL;
	private int OS_TYPE_COL;
	private int NETWORK_NAME_COL;
	private int PROCESSOR_TYPE_COL;
	private int PROCESSOR_SPEED_COL;
	private int CPU_ARCHITECTURE_COL;
	private int SWAP_SPACE_COL;
	
	
    // data adjuster (parsing/retrieval/display) attributes
    public String[] colNames;
    private RUHypervisorBean[] data;
    private GuiReportReq grr;
    /**
     * One renderer code per column, parallel to colNames; columns the constructor does not match
     * keep the int default 0.
     */
    private int[] rendererArray;
    private boolean batch;
    public int frozenRows;
    /**
     * Number of rows that adjustData and undo walk, taken from the array length in adjustInit.
     */
    private int rowCount;
    
    
    /**
     * Class constructor for the Hypervisor Summary custom report.
     *
     * @param grr <code>GuiReportReq</code>
     */
    public RUHypervisorAdjuster(final GuiReportReq grr)
    {
    	// Delegates with the standard, non-legacy labels.
    	this(grr, false /* useLegacyColNames */);
    }
    
    /**
     * Class constructor for the Hypervisor Summary custom report.
     *
     * @param grr <code>GuiReportReq</code>
     * @param useLegacyColNames whether to use the legacy column labels
     */
    public RUHypervisorAdjuster(final GuiReportReq grr, boolean useLegacyColNames)
    {
    	super(grr);
        
        if ( TraceLogger.enableTrace ) TraceLogger.entry(this.getClass().getName(), "RUHypervisorAdjuster",
                null == grr ? "null" : grr.toString());
        
        this.grr = grr;
        // The position of each label here is its column number; the hard-coded indices below and
        // every branch of getCellData depend on this order.
        this.colNames = new String[]{HYPERVISOR_NAME, OS_VERSION, RAM, DISK_SPACE,
        		NUMBER_OF_DISKS, NUMBER_OF_CPUS, IP_ADDRESS, SERIAL_NUMBER,
        		MODEL, MANUFACTURER, TIME_ZONE, FS_FREE_SPACE, OS_TYPE,
        		NETWORK_NAME,
        		PROCESSOR_TYPE, PROCESSOR_SPEED, CPU_ARCHITECTURE, SWAP_SPACE};

		// The following indices follow the order of the colNames array.
        HYPERVISOR_NAME_COL = 0;
        OS_VERSION_COL = 1;
        RAM_COL = 2;
        DISK_SPACE_COL = 3;
        NUMBER_OF_DISKS_COL = 4;
        NUMBER_OF_CPUS_COL = 5;
        IP_ADDRESS_COL = 6;
        SERIAL_NUMBER_COL = 7;
        MODEL_COL = 8;
        MANUFACTURER_COL = 9;
        TIME_ZONE_COL = 10;
        FS_FREE_SPACE_COL = 11;
        OS_TYPE_COL = 12;
        NETWORK_NAME_COL = 13;
        PROCESSOR_TYPE_COL = 14;
        PROCESSOR_SPEED_COL = 15;
        CPU_ARCHITECTURE_COL = 16;
        SWAP_SPACE_COL = 17;
        
        // Inherited field reported by getFrozenColumns; one column, column 0 with the hypervisor
        // name, is marked frozen.
        this.frozenColumns = 1;
        this.rendererArray = new int[this.colNames.length];
        for ( int inx = 0; inx < this.colNames.length; inx++ )
        {
	        // The == checks compare references to the static label constants, so they must run
	        // before getCustomizedColNames puts other String objects in the array. The four size
	        // columns get code 7 and the two count columns get code 5.
	        if ( this.colNames[inx] == RAM || colNames[inx] == DISK_SPACE ||
	        	 this.colNames[inx] == FS_FREE_SPACE || this.colNames[inx] == SWAP_SPACE )
	        {
	        	this.rendererArray[inx] = 7;
	        }
	        if ( this.colNames[inx] == NUMBER_OF_DISKS || this.colNames[inx] == NUMBER_OF_CPUS )
	        {
	        	this.rendererArray[inx] = 5;
	        }
        }

        // Runs after the renderer loop because it overwrites the DISK_SPACE_COL entry in place,
        // and that entry would then no longer match DISK_SPACE.
        if ( useLegacyColNames ) updateLegacyColNames(this.colNames);

		// Fetch customized labels over the localized defaults.
		this.colNames = getCustomizedColNames(this.colNames);

		if ( TraceLogger.enableTrace ) TraceLogger.exit(this.getClass().getName(), "fetchData", "");
    }

	/**
	 * Reverts to the legacy column names.
	 */
	private void updateLegacyColNames(String[] cols)
	{
		// Only the disk space label has a legacy form; the array is changed in place rather than
		// copied.
		cols[DISK_SPACE_COL] = LEGACY_COL_DISK_CAPACITY;
	}

    /**
	 * Initializes and adjusts the given data.
	 *
     * @param dataArray <code>Object[]</code> containing <code>RUHypervisorBean</code> objects.
	 */
	public void adjust(Object[] dataArray, boolean batch)
	{
        if ( TraceLogger.enableTrace ) TraceLogger.entry(this.getClass().getName(), "adjust",
                ( (null == dataArray ? "null" : dataArray.toString()) + ", " + new Boolean(batch).toString() ) );
		
		// Order matters: adjustData reads data and rowCount, which adjustInit sets.
		adjustInit(dataArray, batch);
		adjustData();
		
		if ( TraceLogger.enableTrace ) TraceLogger.exit(this.getClass().getName(), "adjust", "");
	}
	
	/**
	 * Stores the given data.
	 * 
     * @param dataArray <code>Object[]</code> containing <code>RUHypervisorBean</code> objects.
	 */
	public void adjustInit(Object[] dataArray, boolean batch)
	{
        if ( TraceLogger.enableTrace ) TraceLogger.entry(this.getClass().getName(), "adjustInit",
                ( (null == dataArray ? "null" : dataArray.toString()) + ", " + new Boolean(batch).toString() ) );
		// The batch flag is stored on the instance.
		this.batch = batch;
		// The cast checks the array's runtime type, so a plain Object[] holding beans throws
		// ClassCastException; the array is kept by reference, and a null array fails at
		// data.length.
		data = (RUHypervisorBean[])dataArray;
		rowCount = data.length;

		if ( TraceLogger.enableTrace ) TraceLogger.exit(this.getClass().getName(), "adjustInit", "");
	}
	
	/**
	 * Converts the stored sizes to bytes.
	 */
	public void adjustData()
	{
        if ( TraceLogger.enableTrace ) TraceLogger.entry(this.getClass().getName(), "adjustData", "");
		
		RUHypervisorBean lv;
		// Each call scales again, so adjust must run once per data set, with undo between repeats.
		// Example: ram 4096 MB shifted left by 20 gives 4294967296 bytes; diskSpace 2048 blocks
		// times 512 gives 1048576 bytes.
		for ( int i = 0; i < rowCount; i++ )
		{
			lv = data[i];
			lv.ram <<= 20; // megabytes to bytes
			lv.diskSpace *= 512; // disk blocks to bytes
			lv.fsFreeSpace *= 512; // disk blocks to bytes
			lv.swapSpace *= 512; // disk blocks to bytes
		}

        if ( TraceLogger.enableTrace ) TraceLogger.exit(this.getClass().getName(), "fetchData", "");
	}
	
	/**
	 * Undo the previous adjust function. This method is equivalent to 
	 * the previous one but has some operators reversed.
	 */
	public void undo()
	{
        if ( TraceLogger.enableTrace ) TraceLogger.entry(this.getClass().getName(), "undo", "");
		
		RUHypervisorBean lv;
		for ( int i = 0; i < rowCount; i++ )
		{
			lv = data[i];
			// The right shift and integer division exactly reverse only values that adjustData
			// produced; a byte count that is not a multiple of 512 loses its remainder, so 1000
			// becomes 1.
			lv.ram >>= 20; // bytes to megabytes
			lv.diskSpace /= 512; // bytes to disk blocks
			lv.fsFreeSpace /= 512; // bytes to disk blocks
			lv.swapSpace /= 512; // bytes to disk blocks
		}
		
        if ( TraceLogger.enableTrace ) TraceLogger.exit(this.getClass().getName(), "undo", "");
	}
	
	public Object getArray()
	{
		return data;
	}
	
	public int getNumberRows()
	{
		// Uses data.length, which equals rowCount here; before adjustInit data is null and this
		// call throws NullPointerException.
		return data.length;
	}
	
	public int getNumberColumns()
	{
		return colNames.length;
	}
	
	public int[] getRenderers()
	{
		return rendererArray;
	}

	/**
	 * firstColumn and frozenColumns are inherited fields.
	 */
	public int getFirstColumn()
	{
		return firstColumn;
	}
	
	public int getFrozenColumns()
	{
		return frozenColumns;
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
                (new Integer(row).toString() + ", " + new Integer(col).toString() ) );
		
		Object result = null;
		// A col that matches no branch leaves result null, which becomes an empty string below; a
		// row outside the array throws ArrayIndexOutOfBoundsException.
		if ( col == HYPERVISOR_NAME_COL )
		{
			result = this.data[row].hypervisorName;
		}
		else if ( col == OS_VERSION_COL )
		{
			result = this.data[row].osVersion;
		}
		else if ( col == RAM_COL )
		{
			// Numeric columns are wrapped in MutableLong, so ram, sizes and counts all reach the
			// table as longs; numCPUs widens from short.
			result = new MutableLong(this.data[row].ram);
		}
		else if ( col == DISK_SPACE_COL )
		{
			result = new MutableLong(this.data[row].diskSpace);
		}
		else if ( col == NUMBER_OF_DISKS_COL )
		{
			result = new MutableLong(this.data[row].numDisks);
		}
		else if ( col == NUMBER_OF_CPUS_COL )
		{
			result = new MutableLong(this.data[row].numCPUs);
		}
		else if ( col == IP_ADDRESS_COL )
		{
			result = this.data[row].ipAddress;
		}
		else if ( col == SERIAL_NUMBER_COL )
		{
			result = this.data[row].serialNumber;
		}
		else if ( col == MODEL_COL )
		{
			result = this.data[row].modelName;
		}
		else if ( col == MANUFACTURER_COL )
		{
			result = this.data[row].manufacturerName;
		}
		else if ( col == TIME_ZONE_COL )
		{
			// A missing time zone shows a fixed message text instead of an empty cell.
			if ( data[row].timeZone != null )
			{
				result = Util.formatTimeZone(data[row].timeZone);
			}
			else
			{
				result = MessageLog.getMessageNoID("STG0019T");
			}
		}
		else if ( col == FS_FREE_SPACE_COL )
		{
			result = new MutableLong(this.data[row].fsFreeSpace);
		}
		else if ( col == OS_TYPE_COL )
		{
			// A negative osType skips the lookup and gives an empty cell; a non-negative value
			// indexes Constants.OSTYPES to get a message ID.
			if ( this.data[row].osType >= 0 )
			{
				result = MessageLog.getMessageNoID(Constants.OSTYPES[this.data[row].osType]);
			}
		}
		else if ( col == NETWORK_NAME_COL )
		{
			result = this.data[row].networkName;
		}
		else if ( col == PROCESSOR_TYPE_COL )
		{
			result = this.data[row].processorType;
		}
		else if ( col == PROCESSOR_SPEED_COL )
		{
			// processorSpeed is always passed to formatHertz, with no sign check.
			result = Util.formatHertz(this.data[row].processorSpeed);
		}
		else if ( col == CPU_ARCHITECTURE_COL )
		{
			int arch = this.data[row].cpuArchitecture;
			// prevent array exception
			if ( arch >= 0 ) result = MessageLog.getMessageNoID(Constants.cpuArchDisplayNames[arch]);
		}
		else if ( col == SWAP_SPACE_COL )
		{
			result = new MutableLong(this.data[row].swapSpace);
		}
		// Ensures getCellData never returns null.
		if ( null == result ) result = "";

		if ( TraceLogger.enableTrace ) TraceLogger.exit(this.getClass().getName(), "getCellData", result);
		return result;
	}
	
	public int getTotalRows()
	{
		// Reads the public frozenRows field.
		return frozenRows;
	}
}
