/*
 * Wraps an array of Share rows, each pointing through a DevAccess to a Disk and its DiskHistory,
 * so that they can be shown as a disk report table. Callers run adjustInit and then adjustData,
 * usually through adjust. adjustInit inserts a synthesized total row at index 0 when more than one
 * row arrives. adjustData scales capacity and free space by 512 and fills in computer names.
 * getCellData then turns each row and column into a display value, and undo reverses the scaling
 * and clears those names on the shared Disk, DiskHistory and Share objects.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

/**
 * Sets the inherited firstColumn and frozenColumns, which the getFirstColumn and getFrozenColumns
 * accessors return unchanged.
 */
public class DiskAdjuster extends CustomReportDataAdjuster {
	
	/**
	 * Header labels are read once from the message catalog when the class loads; their order in
	 * the table comes from initColNamesArrays, not from the order declared here.
	 */
	static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
	static final String DEVICE = MessageLog.getMessageNoID("STG6023L");
	static final String PATH = MessageLog.getMessageNoID("STG1219L");
    static final String IN_DISK_ARRAY = MessageLog.getMessageNoID("SAG0200L");
	static final String MANUF = MessageLog.getMessageNoID("STG1105L");
	static final String MODEL = MessageLog.getMessageNoID("STG1106L");
	static final String RPM =  MessageLog.getMessageNoID("STG1163L");
	static final String READ_CACHE = MessageLog.getMessageNoID("STG1196L");
	static final String WRITE_CACHE = MessageLog.getMessageNoID("STG1197L");
	static final String FAILURE = MessageLog.getMessageNoID("STG1173L");
	static final String PROBE_TIME = MessageLog.getMessageNoID("STG1182L");
	static final String DISCOVERED_TIME = MessageLog.getMessageNoID("STG1134L");
	static final String CAPACITY = MessageLog.getMessageNoID("STG3334L");
	static final String UNALLOCATED = MessageLog.getMessageNoID("STG4131L");
	static final String DEFECTS_PRI = MessageLog.getMessageNoID("STG1174L");
	static final String DEFECTS_GROWN = MessageLog.getMessageNoID("STG1175L");
	static final String RECOVERED_ERR = MessageLog.getMessageNoID("STG1178L");
	static final String UNRECOVERED_ERR = MessageLog.getMessageNoID("STG1179L");
	static final String WRITE_BYTES = MessageLog.getMessageNoID("STG1204L");
	static final String READ_BYTES = MessageLog.getMessageNoID("STG1207L");
	static final String AWRE_CURR = MessageLog.getMessageNoID("STG1168L");
	static final String AWRE_NEXT = MessageLog.getMessageNoID("STG1245L");
	static final String ARRE_CURR = MessageLog.getMessageNoID("STG1169L");
	static final String ARRE_NEXT = MessageLog.getMessageNoID("STG1246L");
	static final String NER_CURR = MessageLog.getMessageNoID("STG1170L");
	static final String NER_NEXT = MessageLog.getMessageNoID("STG1247L");

	/**
	 * Cell texts for the unknown, yes/no and on/off values that getCellData returns for flag
	 * columns.
	 */
	static final String UNKNOWN = MessageLog.getMessageNoID("STG1020L");
    static final String YES = MessageLog.getMessageNoID("GUI0121T");
    static final String NO = MessageLog.getMessageNoID("GUI0122T");
    static final String ON = MessageLog.getMessageNoID("GUI0123T");
    static final String OFF = MessageLog.getMessageNoID("GUI0124T");
	
	/**
	 * TOTAL becomes the computer-column text of the synthesized total row.
	 */
	static final String TOTAL = MessageLog.getMessageNoID("STG4136L");
	static final String ADJUSTED_TOTAL = MessageLog.getMessageNoID("STG7876L");
    private static final String DETECTABLE = MessageLog.getMessageNoID("STG7748L");
    private static final String IS_VIRTUAL = MessageLog.getMessageNoID("STG9205L");
    private static final String TIER = MessageLog.getMessageNoID("STG9228L");
	private static final String SSMAPPED = MessageLog.getMessageNoID("STG1314L");
    private static final String ENCRYPTABLE = MessageLog.getMessageNoID("STG9223L");
    private static final String ENCRYPTED = MessageLog.getMessageNoID("STG9224L");
	
    /**
     * These labels replace the capacity and unallocated headers only when the constructor is asked
     * for legacy column names.
     */
    private static final String LEGACY_COL_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_CAPACITY");
    private static final String LEGACY_COL_UNALLOCATED_SPACE = GuiUtil.getString("LEGACY_RPT_COL_UNALLOCATED_SPACE");
    
	static final int TOTAL_ROW_COUNT = 1;  // Number of frozen rows for total row.
	
	/**
	 * Header labels indexed by the *_COL constants below; the constructor replaces the array with
	 * the result of getCustomizedColNames.
	 */
	public String[] colNames;
	
	/**
	 * Column positions shared by colNames, rendererArray, addValidValues and the getCellData
	 * switch, so a column can only be moved if all of them change together.
	 */
	private static final int COMPUTER_COL       = 0;
	private static final int PATH_COL		    = 1;
    private static final int MANUF_COL          = 2;
    private static final int MODEL_COL          = 3;
	private static final int IN_DISK_ARRAY_COL  = 4;
	private static final int RPM_COL            = 5;
	private static final int READ_CACHE_COL	    = 6;
	private static final int WRITE_CACHE_COL    = 7;
	private static final int FAILURE_COL	    = 8;
	private static final int PROBE_TIME_COL	    = 9;
	private static final int DISCOVERED_TIME_COL = 10;
	private static final int CAPACITY_COL       = 11;
	private static final int UNALLOCATED_COL    = 12;
	private static final int DEFECTS_PRI_COL    = 13;
	private static final int DEFECTS_GROWN_COL  = 14;
	private static final int RECOVERED_ERR_COL  = 15;
	private static final int UNRECOVERED_ERR_COL = 16;
	private static final int WRITE_BYTES_COL    = 17;
	private static final int READ_BYTES_COL     = 18;
	private static final int AWRE_CURR_COL      = 19;
	private static final int AWRE_NEXT_COL      = 20;
	private static final int ARRE_CURR_COL      = 21;
	private static final int ARRE_NEXT_COL      = 22;
	private static final int NER_CURR_COL       = 23;
	private static final int NER_NEXT_COL       = 24;
    private static final int DETECTABLE_COL     = 25;
    private static final int ENCRYPTABLE_COL    = 26;
    private static final int ENCRYPTED_COL      = 27;
    private static final int IS_VIRTUAL_COL     = 28;
    private static final int TIER_COL           = 29;
    private static final int SSMAPPED_COL       = 30;
	
	private GuiReportReq grr;
	/**
	 * Row array; once adjustInit has run with more than one input row, index 0 holds the
	 * synthesized total row and the input rows follow it shifted by one.
	 */
	private Share[] shArray;
	/**
	 * Parallel per-row views filled by adjustData, indexed the same way as shArray.
	 */
	public DevAccess[] daArray;
	public Disk[] dskArray;
	public DiskHistory[] dkhArray;
	/**
	 * Per-row holders that getCellData overwrites and returns, so a value must be read before the
	 * same row is queried again for another column of the same holder type.
	 */
	private Date[] mDate;
	private MutableInteger[] mInt;
	private MutableLong[] mLong;
	/**
	 * Renderer code per column; columns not set in the constructor keep 0.
	 */
	private int[] rendererArray;
	private boolean batch;
	/**
	 * Number of frozen rows: TOTAL_ROW_COUNT once addTotal has run.
	 */
	public int frozenRows;
	private boolean bHasTotalRow = false;
    private int rowCount;
    /**
     * Only created in batch mode, where computer names are looked up by ID instead of through
     * GuiMain.
     */
    private ComputerList computerList;
    private GComputer gcomputer;

	public DiskAdjuster(GuiReportReq grr) {
        this(grr,false);
    }
    
    /**
     * Sets up headers, picks the first column from the report subtype and marks columns with
     * renderer codes; rows arrive later through adjust or adjustInit.
     */
    public DiskAdjuster(GuiReportReq grr, boolean useLegacyColNames) {
    	super(grr);
    	
    	this.grr = grr;
    	// The first two columns, computer and path, stay frozen while scrolling.
    	frozenColumns = 2;
    	initColNamesArrays(useLegacyColNames);
    	// Each listed subtype starts the view at its matching metric column; for example, subtype
    	// 39 opens on UNALLOCATED_COL, which is 12, and any unlisted subtype starts at the
    	// computer column.
    	switch (grr.reportSubtype) {
    	case 18:
    		firstColumn = PROBE_TIME_COL;
    		break;
    	case 37:
    		firstColumn = DISCOVERED_TIME_COL;
    		break;
    	case 39:
    		firstColumn = UNALLOCATED_COL;
    		break;
    	case 23:
    		firstColumn = DEFECTS_PRI_COL;
    		break;
    	case 24:
    		firstColumn = DEFECTS_GROWN_COL;
    		break;
    	case 25:
    		firstColumn = RECOVERED_ERR_COL;
    		break;
    	case 26:
    		firstColumn = UNRECOVERED_ERR_COL;
    		break;
    	default:
    		firstColumn = COMPUTER_COL;
    		break;
    	}
    	// Date columns get code 1, count columns get code 5 and byte-size columns get code 7.
    	rendererArray = new int[colNames.length];
    	rendererArray[RPM_COL] = 5;
    	rendererArray[DEFECTS_PRI_COL] = 5;
    	rendererArray[DEFECTS_GROWN_COL] = 5;
    	rendererArray[RECOVERED_ERR_COL] = 5;
    	rendererArray[UNRECOVERED_ERR_COL] = 5;
    	rendererArray[PROBE_TIME_COL] = 1;
    	rendererArray[DISCOVERED_TIME_COL] = 1;
    	rendererArray[CAPACITY_COL] = 7;
    	rendererArray[UNALLOCATED_COL] = 7;
    	rendererArray[WRITE_BYTES_COL] = 7;
    	rendererArray[READ_BYTES_COL] = 7;
    	// Customization runs last, after the renderer array has already been sized from the
    	// uncustomized header count.
    	colNames = getCustomizedColNames(colNames);
    }

    private void initColNamesArrays(boolean useLegacyColNames) {
     	// Builds the default header order; the only difference with legacy names is the text of
     	// the capacity and unallocated headers.
     	String strDiskSpace = DiskAdjuster.CAPACITY;
     	String strUnallocated = DiskAdjuster.UNALLOCATED;
    	if (useLegacyColNames) {
    		strDiskSpace = LEGACY_COL_CAPACITY;
    		strUnallocated = LEGACY_COL_UNALLOCATED_SPACE;
    	}
    	colNames = new String[] {DEVICE, PATH, MANUF, MODEL, IN_DISK_ARRAY,
		     	RPM, READ_CACHE, WRITE_CACHE, FAILURE, PROBE_TIME,
		     	DISCOVERED_TIME, strDiskSpace, strUnallocated, DEFECTS_PRI, DEFECTS_GROWN,
		     	RECOVERED_ERR, UNRECOVERED_ERR, WRITE_BYTES, READ_BYTES, AWRE_CURR,
		     	AWRE_NEXT, ARRE_CURR, ARRE_NEXT, NER_CURR, NER_NEXT, DETECTABLE, ENCRYPTABLE, ENCRYPTED, IS_VIRTUAL, TIER, SSMAPPED};
    }


	public void adjust( Object[] dataArray, boolean batch){
		adjust(dataArray, batch, null, false);
	}

    /**
     * adjustInit must come first, because adjustData reads the arrays it allocates and the row
     * count it may raise.
     */
    public void adjust(Object[] dataArray, boolean batch, GComputer[] gComputer, boolean isReportOnServer) {
    	adjustInit(dataArray, batch);
		adjustData(gComputer, isReportOnServer);
    }

	public void adjustInit( Object[] dataArray, boolean batch){
		this.batch = batch;
		shArray = (Share[]) dataArray;
		
		// rowCount starts at the input length; addTotal raises it by one, so three input shares
		// give four rows.
		rowCount = shArray.length;

		if ( rowCount > 1) {
            addTotal();
		}
		gcomputer = new GComputer();
		daArray = new DevAccess[rowCount];
		dskArray = new Disk[rowCount];
		dkhArray = new DiskHistory[rowCount];
		mDate = new Date[rowCount];
		mLong = new MutableLong[rowCount];
		mInt = new MutableInteger[rowCount];
		// Allocates one holder of each kind per row, total row included, for getCellData to reuse.
		for (int i=0; i<rowCount; i++) {
			mDate[i] = new Date();
			mLong[i] = new MutableLong();
			mInt[i] = new MutableInteger();
		}
		if(batch) {
		    computerList = new ComputerList();
		}
		// addTotal has already made these capacities positive when it ran, so this pass only
		// changes anything in the single-row case where no total is added.
		for(int i=0; i<rowCount; i++) {
			Share shRow = shArray[i];
			if (shRow.shResource != null) {
				Disk dskRow = (Disk) ((DevAccess)(shRow.shResource)).daDevice;
				//if the capacity is negative and not -1, it is a virtual disk and we dont want overflow
				if(dskRow.dskCapacity < 0 && dskRow.dskCapacity != -1)
				    dskRow.dskCapacity = -dskRow.dskCapacity; 
			}
		}
	}

	public void adjustData() {
		adjustData(null, false);
	}

	/**
	 * Fills the parallel arrays and scales sizes in place on the shared Disk and DiskHistory
	 * objects; running it twice without undo in between scales them twice.
	 */
	public void adjustData(GComputer[] gComputer, boolean isReportOnServer) {
        for (int i = 0; i < rowCount; i++) {
            Share sh = shArray[i];
			daArray[i] = (DevAccess) sh.shResource;
			dskArray[i] = (Disk) daArray[i].daDevice;
			dkhArray[i] = dskArray[i].dskHistory;
			// Capacity and free space are multiplied by 512 here; undo divides them by 512 again.
			dskArray[i].dskCapacity *= 512;
			dkhArray[i].dkhFreeSpace *= 512;
			// Interactive mode takes the name of a type-10 row from the GUI's computer cache.
			if (!batch && sh.shResourceType == 10) {
                sh.shComputerName = GuiMain.getComputer(sh.shComputerID).gcTSName;
			}
			if (batch && (sh.shResourceType == 10)) {
				if ( isReportOnServer ) {
					// With a total row, gComputer lines up with the input rows, not the table
					// rows; for example, with 3 disks, table row 2 uses gComputer[1] and row 0,
					// the total, gets no computer.
					if (rowCount > 1 ) {
						if (i==0)
					        gcomputer = null; 
						else
							gcomputer = gComputer[i-1];
					} else {
						gcomputer = gComputer[i];
					}
						
				} else {
				    gcomputer = computerList.getComputer(sh.shComputerID);
				}
                // A missing computer leaves the current name in place, which keeps the TOTAL label
                // on row 0.
                if ( gcomputer != null ) {
				    sh.shComputerName = gcomputer.gcTSName;
                }
			}
        }
	}

	public void undo() {
		// Every row is scaled back here, restoring the values that adjustData wrote into their
		// shared Disk and DiskHistory objects.
		for (int i = 0; i < rowCount; i++) {
			dskArray[i].dskCapacity /= 512;
			dkhArray[i].dkhFreeSpace /= 512;
			Share sh = shArray[i];
			// Names are cleared only for type-10 rows, the same rows whose names adjustData filled
			// in.
			if (sh.shResourceType == 10) {
	            sh.shComputerName = null;
	        }
		}
	}

	/**
	 * Gives each flag column its allowed codes: {0,1} for yes/no columns, {5,6} for on/off
	 * columns, and the disk-state list for the three NEXT columns.
	 */
	protected void addValidValues(ColumnDescriptor[] colArray) {
		int[] yesNo = new int[2];
		yesNo[0] = 0;
		yesNo[1] = 1;
		int[] onOff = new int[2];
		onOff[0] = 5;
		onOff[1] = 6;
		colArray[AWRE_CURR_COL].cdValidValue = onOff;
		colArray[ARRE_CURR_COL].cdValidValue = onOff;
		colArray[NER_CURR_COL].cdValidValue = onOff;
		colArray[WRITE_CACHE_COL].cdValidValue = onOff;
		colArray[FAILURE_COL].cdValidValue = yesNo;
		colArray[READ_CACHE_COL].cdValidValue = onOff;
        colArray[IN_DISK_ARRAY_COL].cdValidValue = yesNo;
		colArray[DETECTABLE_COL].cdValidValue = yesNo;
        colArray[ENCRYPTABLE_COL].cdValidValue = yesNo;
        colArray[ENCRYPTED_COL].cdValidValue = yesNo;
     	colArray[IS_VIRTUAL_COL].cdValidValue = yesNo;	
		colArray[SSMAPPED_COL].cdValidValue = yesNo;
		colArray[AWRE_NEXT_COL].cdValidValue = ColumnDescriptor.DISK_STATES;
		colArray[ARRE_NEXT_COL].cdValidValue = ColumnDescriptor.DISK_STATES;
		colArray[NER_NEXT_COL].cdValidValue = ColumnDescriptor.DISK_STATES;
	}

	/**
	 * Returns the row array with the total row in it, if one was added.
	 */
	public Object getArray(){
		return shArray;
	}

	/**
	 * Counts the total row as well once adjustInit has inserted it.
	 */
	public int getNumberRows(){
		return shArray.length;
	}

	public int getNumberColumns() {
		return colNames.length; 
	}

	public int[] getRenderers() {
		return rendererArray;
	}

	public int getFirstColumn() {
		return firstColumn;
	}

	public int getFrozenColumns() {
		return frozenColumns;
	}

	/**
	 * True only after addTotal ran, that is, when adjustInit received more than one row.
	 */
	public boolean hasTotalsRow() {
		return bHasTotalRow;
	}
	
	public int[] initHistoryLegend() {
		return initHistoryLegend(false);
	}

	/**
	 * Registers one chart legend entry per table row, labelled with the computer name and device
	 * path.
	 */
	public int[] initHistoryLegend(boolean isReportOnServer) {
       // Server reports may reach here without adjustData, so daArray is filled from the shares
       // first.
       if ( isReportOnServer ) {
    	   for  (int i=0; i < rowCount; i++) {
              Share sh = shArray[i];
    	      daArray[i] = (DevAccess) sh.shResource;
    	   }
       }
        HistChartProcessor.initLegend(grr);

        // The total row is included too, with an empty path and the TOTAL name.
        for (int i = 0; i < shArray.length; i++) {
            Share dataRow = shArray[i];
            int objectID = dataRow.shResourceID;
            SpaceHistChart.addLegend(grr, GuiUtil.formatFilesystem(dataRow.shComputerName, daArray[i].daPath), null, dataRow.shResourceID);
        }
        // The legend is registered through SpaceHistChart, so no ID array is returned.
        return null;
	}

	/**
	 * Resource IDs in table order, with the total row's ID at index 0 when it exists.
	 */
	public int[] getSelectedIDs() {
		int[] IDarray = new int[shArray.length];

		for (int i = 0; i < shArray.length; i++) {
			Share dataRow = shArray[i];
			int objectID = dataRow.shResourceID;
			IDarray[i] = objectID;
		}

		return IDarray;
	}

	/**
	 * Numeric and date cells reuse the row's holder object, while text cells return strings; the
	 * total row gets empty text for flag columns.
	 */
	public Object getCellData(int row, int col){
		switch(col) {
			case COMPUTER_COL: 		
			    return shArray[row].shComputerName;
			case PATH_COL:
				return daArray[row].daPath;
			case MANUF_COL:
				// Manufacturer shows as unknown when bit 1 of devFlags is set, when the name is a
				// single space, or when it reads "unknown" in any case.
				if ((dskArray[row].devFlags & 1) == 0 &&
                        dskArray[row].devManufacturer.compareTo(" ") != 0 &&
                        !dskArray[row].devManufacturer.toLowerCase().equals("unknown")) {
					return dskArray[row].devManufacturer;
				}else {
					return MessageLog.getMessageNoID("STG1020L");
				}
			case MODEL_COL:
				// A model of a single space is shown as unknown.
				if (dskArray[row].devModel.compareTo(" ") == 0) {
                    return DiskAdjuster.UNKNOWN;
				}
				else {
					return dskArray[row].devModel;
				}
			case IN_DISK_ARRAY_COL:
			    // Type-10 rows are reported as not in a disk array, and all other rows as in one.
			    return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : (shArray[row].shResourceType == 10) ? DiskAdjuster.NO : DiskAdjuster.YES;
			case RPM_COL:
				// -1 marks the total row's RPM, which is not summed.
				if ( bHasTotalRow && row < TOTAL_ROW_COUNT) {
					mInt[row].value = -1;
					return mInt[row];
				}
				mInt[row].value = dskArray[row].dskRPM;
				return mInt[row];
			case READ_CACHE_COL:
				return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : dskArray[row].dskReadCacheDisabled ? DiskAdjuster.OFF : DiskAdjuster.ON;
			case WRITE_CACHE_COL:
				return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : dskArray[row].dskWriteCacheEnabled ? DiskAdjuster.ON : DiskAdjuster.OFF;
			case FAILURE_COL:
				return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : dskArray[row].dskFailurePredicted ? DiskAdjuster.YES : DiskAdjuster.NO;
			// The probe and discovery columns share mDate[row], so reading one overwrites the
			// other's returned Date.
			case PROBE_TIME_COL:
				mDate[row].setTime(dkhArray[row].dkhTimestamp);
				return mDate[row];
			case DISCOVERED_TIME_COL:
                mDate[row].setTime(dskArray[row].devDiscoveredTime);
				return mDate[row];
			case CAPACITY_COL:
				mLong[row].value = dskArray[row].dskCapacity;
				return mLong[row];
			case UNALLOCATED_COL:
				mLong[row].value = dkhArray[row].dkhFreeSpace;
				return mLong[row];
			case DEFECTS_PRI_COL:
				mInt[row].value = dkhArray[row].dkhPrimaryDefects;
				return mInt[row];
			case DEFECTS_GROWN_COL:
				mInt[row].value = dkhArray[row].dkhGrownDefects;
				return mInt[row];
			// Negative counters count as zero; for example, write -1, read 3 and verify 2 give 0 +
			// 3 + 2 = 5.
			case RECOVERED_ERR_COL:
				{
				// we want the negative values to have no effect on the total
				int rw = dkhArray[row].dkhRecoveredWriteErrors < 0 ? 0 : dkhArray[row].dkhRecoveredWriteErrors;
				int rr = dkhArray[row].dkhRecoveredReadErrors < 0 ? 0 : dkhArray[row].dkhRecoveredReadErrors;
				int rv = dkhArray[row].dkhRecoveredVerifyErrors < 0 ? 0 : dkhArray[row].dkhRecoveredVerifyErrors;
				mInt[row].value = rw + rr + rv;
				}
				return mInt[row];
			case UNRECOVERED_ERR_COL:
				{
				// we want the negative values to have no effect on the total
				int uw = dkhArray[row].dkhUnrecoveredWriteErrors < 0 ? 0 : dkhArray[row].dkhUnrecoveredWriteErrors;
				int ur = dkhArray[row].dkhUnrecoveredReadErrors < 0 ? 0 : dkhArray[row].dkhUnrecoveredReadErrors;
				int uv = dkhArray[row].dkhUnrecoveredVerifyErrors < 0 ? 0 : dkhArray[row].dkhUnrecoveredVerifyErrors;
				mInt[row].value = uw + ur + uv;
				}
				return mInt[row];
			case WRITE_BYTES_COL:
				mLong[row].value = dkhArray[row].dkhBytesWritten;
				return mLong[row];
			case READ_BYTES_COL:
				mLong[row].value = dkhArray[row].dkhBytesRead;
				return mLong[row];
			case AWRE_CURR_COL:
				return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : dskArray[row].dskAutoWriteRealloc ? DiskAdjuster.ON : DiskAdjuster.OFF;
			case AWRE_NEXT_COL:
				// The desired-state value is used directly as an index into Disk.STATES.
				return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : Disk.STATES[dskArray[row].dskDesiredAWRE];
			case ARRE_CURR_COL:
				return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : dskArray[row].dskAutoReadRealloc ? DiskAdjuster.ON : DiskAdjuster.OFF;
			case ARRE_NEXT_COL:
				return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : Disk.STATES[dskArray[row].dskDesiredARRE];
			case NER_CURR_COL:
				return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : dskArray[row].dskNoErrorRecovery ? DiskAdjuster.ON : DiskAdjuster.OFF;
			case NER_NEXT_COL:
				return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : Disk.STATES[dskArray[row].dskDesiredNoErrRcvry];
			case DETECTABLE_COL:
				return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : dskArray[row].dskDetectable ? DiskAdjuster.YES : DiskAdjuster.NO;
            case ENCRYPTABLE_COL:
                return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : dskArray[row].dskIsEncryptable ? DiskAdjuster.YES : DiskAdjuster.NO;
            case ENCRYPTED_COL:
                return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : dskArray[row].dskIsEncrypted ? DiskAdjuster.YES : DiskAdjuster.NO;
			case IS_VIRTUAL_COL:
				return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : dskArray[row].dskIsVirtualized ? DiskAdjuster.YES : DiskAdjuster.NO;
			case TIER_COL:
				// The total row has an empty TieringInfo from addTotal, so it takes the first
				// branch rather than NA.
				return dskArray[row].dskTieringInfo != null ? dskArray[row].dskTieringInfo.tier : CustomReportDataAdjuster.NA;
			case SSMAPPED_COL:
				return (bHasTotalRow && row < TOTAL_ROW_COUNT) ? "" : dskArray[row].dskSSMapped ? DiskAdjuster.YES : DiskAdjuster.NO;

		}
		// Any column outside the switch gives null.
		return null;
	}	

	/**
	 * Builds a synthetic Share, DevAccess, Disk and DiskHistory chain holding the summed metrics,
	 * puts it at index 0 and shifts the input rows down by one.
	 */
	private void addTotal() {
		bHasTotalRow = true;
		Share[] plusArray = new Share[rowCount+1];
		Disk dskTotal = new Disk();
		DiskHistory dkhTotal = new DiskHistory();
		Share shTotal = new Share();
		plusArray[0] = shTotal;
		DevAccess daTotal = new DevAccess();
		shTotal.shResource = daTotal;
		dskTotal = new Disk();
		dkhTotal = new DiskHistory();
		daTotal.daDevice = dskTotal;
		dskTotal.dskHistory = dkhTotal;
		daTotal.daPath = "";
		dskTotal.devManufacturer = "";
		dskTotal.devModel = "";
		// These fields start at -1 so that a total with no positive contributions stays -1; the
		// increments after the loop cancel the -1 once something was added.
		dkhTotal.dkhPrimaryDefects = -1;
		dkhTotal.dkhGrownDefects = -1;
		dkhTotal.dkhBytesWritten = -1;
		dkhTotal.dkhBytesRead = -1;
		dskTotal.dskRPM = -1;

        // Gives the total row a non-null tiering object for the TIER column.
        dskTotal.dskTieringInfo = new TieringInfo();

        plusArray[0].shComputerName = DiskAdjuster.TOTAL;
        for (int ix = 0; ix < rowCount; ix++) {
            Share shRow = shArray[ix];
			Disk dskRow = (Disk) ((DevAccess)(shRow.shResource)).daDevice;
			DiskHistory dkhRow = dskRow.dskHistory;
			//if the capacity is negative and not -1, it is a virtual disk and we dont want overflow
			boolean isVirtual = false;
			// Negative capacities other than -1 are made positive for display but left out of the
			// capacity total.
			if(dskRow.dskCapacity < 0 && dskRow.dskCapacity != -1) {
			    isVirtual = true;
			    dskRow.dskCapacity = -dskRow.dskCapacity; 
			}
			if (dskRow.dskCapacity > 0 && !isVirtual) {
                dskTotal.dskCapacity += dskRow.dskCapacity;
            }
            // Only positive values are added, so -1 and other negative per-row values never reduce
            // a total.
            if (dkhRow.dkhFreeSpace > 0) {
                dkhTotal.dkhFreeSpace += dkhRow.dkhFreeSpace;
            }
            if (dkhRow.dkhPrimaryDefects > 0) {
                dkhTotal.dkhPrimaryDefects += dkhRow.dkhPrimaryDefects;
            }
            if (dkhRow.dkhGrownDefects > 0) {
                dkhTotal.dkhGrownDefects += dkhRow.dkhGrownDefects;
            }
            if (dkhRow.dkhRecoveredWriteErrors > 0) {
                dkhTotal.dkhRecoveredWriteErrors += dkhRow.dkhRecoveredWriteErrors;
            }
            if (dkhRow.dkhRecoveredReadErrors > 0) {
                dkhTotal.dkhRecoveredReadErrors += dkhRow.dkhRecoveredReadErrors;
            }
            if (dkhRow.dkhRecoveredVerifyErrors > 0) {
                dkhTotal.dkhRecoveredVerifyErrors += dkhRow.dkhRecoveredVerifyErrors;
            }
            if (dkhRow.dkhUnrecoveredWriteErrors > 0) {
                dkhTotal.dkhUnrecoveredWriteErrors += dkhRow.dkhUnrecoveredWriteErrors;
            }
            if (dkhRow.dkhUnrecoveredReadErrors > 0) {
                dkhTotal.dkhUnrecoveredReadErrors += dkhRow.dkhUnrecoveredReadErrors;
            }
            if (dkhRow.dkhUnrecoveredVerifyErrors > 0) {
                dkhTotal.dkhUnrecoveredVerifyErrors += dkhRow.dkhUnrecoveredVerifyErrors;
            }
            if (dkhRow.dkhBytesWritten > 0) {
                dkhTotal.dkhBytesWritten += dkhRow.dkhBytesWritten;
            }
            if (dkhRow.dkhBytesRead > 0) {
                dkhTotal.dkhBytesRead += dkhRow.dkhBytesRead;
            }
			// Input row ix becomes table row ix + 1.
			plusArray[ix+1] = shArray[ix];
		}
		// Example: primary defects 4, -1 and 3 give -1 + 4 + 3 = 6, and this step raises it to 7;
		// if no row had a positive value the total stays -1.
		if (dkhTotal.dkhPrimaryDefects >= 0) {
            dkhTotal.dkhPrimaryDefects++;
        }
		if (dkhTotal.dkhGrownDefects >= 0) {
            dkhTotal.dkhGrownDefects++;
        }
		if (dkhTotal.dkhBytesWritten >= 0) {
            dkhTotal.dkhBytesWritten += 1;
        }
		if (dkhTotal.dkhBytesRead >= 0) {
            dkhTotal.dkhBytesRead += 1;
        }
		// The enlarged array replaces the input array, and rowCount grows to match it.
		shArray = plusArray;
		frozenRows = TOTAL_ROW_COUNT;
		rowCount ++;
	}

    /**
     * Returns the number of frozen total rows: 1 after addTotal, otherwise whatever frozenRows
     * holds.
     */
    public int getTotalRows() {
        return frozenRows;
    }

}
