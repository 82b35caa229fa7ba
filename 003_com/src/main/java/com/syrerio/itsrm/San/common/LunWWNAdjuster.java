/*
 * Turns an array of Lun records into a report table. The constructor picks one of three column
 * layouts from the report subtype and fixes each column's index. adjustInit stores the array, puts
 * a total row in front when there is more than one row, and allocates reusable per-row holders.
 * adjustData then converts block counts to bytes and attaches host computers. getCellData reads
 * cells by column index. A column that is absent from the chosen layout has its index set to -777,
 * so no requested column can match it.
 */
package com.syrerio.itsrm.San.common;

import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.ComputerList;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;
import java.util.HashMap;

public class LunWWNAdjuster extends CustomReportDataAdjuster {

	/**
	 * Column header labels from the message catalog; the order of the colNames arrays must agree
	 * with the *_COL indices below.
	 */
	static final String SUBSYSTEM	= MessageLog.getMessageNoID("SAG0001L");		// Storage Subsystem
	static final String LUN_NAME	= MessageLog.getMessageNoID("SAG0645L");		// LUN Name
	static final String LUN_WWN		= MessageLog.getMessageNoID("SAG0646L");		// LUN WWN
	static final String HBA_WWN		= MessageLog.getMessageNoID("STG3902L"); 	// HBA WWN
	static final String HBA_HOST	= MessageLog.getMessageNoID("STG3903L"); 	// Zoning HBA Host
	static final String CAPACITY 	= MessageLog.getMessageNoID("STG3336L"); 	// Capacity
	static final String SRM_AGENT	= MessageLog.getMessageNoID("STG3931L"); 	// ITSRM Host
	static final String SRM_NETWORK	= MessageLog.getMessageNoID("STG3933L"); 	// ITSRM Network Address
	static final String SRM_OSTYPE	= MessageLog.getMessageNoID("STG3932L"); 	// ITSRM OS Type
	static final String DISK_PATH	= MessageLog.getMessageNoID("STG3906L");	// OS Disk Path
	static final String DISK_CAP	= MessageLog.getMessageNoID("STG3334L");	// OS Disk Capacity
	static final String DISK_FREE	= MessageLog.getMessageNoID("STG3304L");	// OS Disk Free Space
	static final String WWN_MATCH	= MessageLog.getMessageNoID("STG3911L");	// WWN Match 
	static final String FORMAT		= MessageLog.getMessageNoID("SAG0643L");	// Format
	static final String MANUFACTURER = MessageLog.getMessageNoID("STG1105L");	// Manufacturer
	static final String MODEL = 	MessageLog.getMessageNoID("STG1106L");		// Model
	static final String PROBE_TIME = MessageLog.getMessageNoID("STG1182L");		// Probe Time
	static final String REAL_SPACE = MessageLog.getMessageNoID("SAG0647L");		// LUN Capacity - for overallocated storage only

	private static final String UNKNOWN = MessageLog.getMessageNoID("GUI0129T");	// Unknown
	public static final String YES = MessageLog.getMessageNoID("GUI0121T");		// yes
	public static final String NO = MessageLog.getMessageNoID("GUI0122T"); 		// no
	public static final String NA = MessageLog.getMessageNoID("STG0019T");		// N/A
	public static final String FIXBLK = MessageLog.getMessageNoID("SAG0034L");	// Fixed Block
	public static final String ZSERIES = MessageLog.getMessageNoID("SAG0035L");	// z Series

	// Legacy names within RAD storm.properties
	private static final String LEGACY_COL_VOL_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_VOL_CAPACITY");
	private static final String LEGACY_COL_DISK_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_DISK_CAPACITY");
	private static final String LEGACY_COL_DISK_FREE_SPACE = GuiUtil.getString("LEGACY_RPT_COL_DISK_FREESPACE");

	// Columns - R1
	private static final int SUBSYSTEM_COL 	= 0;
	/**
	 * These first indices stay fixed because all three name arrays begin with the same six labels.
	 */
	private static final int LUN_NAME_COL 	= 1;
	private static final int LUN_WWN_COL 	= 2;
	private static final int HBA_WWN_COL 	= 3;
	private static final int HBA_HOST_COL 	= 4;
	private static final int CAPACITY_COL 	= 5;

	// Columns - R2 & R3
	private int SRM_HOST_COL		= 6;
	private int SRM_NETWORK_COL 	= 7;
	private int SRM_OSTYPE_COL 		= 8;
	private int DISK_PATH_COL 		= 9;
	private int DISK_CAP_COL 		= 10;
	private int DISK_FREE_COL 		= 11;
	private int WWN_MATCH_COL		= 12;
	private int FORMAT_COL			= 13;
	private int MANUFACTURER_COL	= 14;
	private int MODEL_COL			= 15;
	private int PROBE_TIME_COL		= 16;
	private int REAL_SPACE_COL		= 17;
	
	/**
	 * The layout chosen by the constructor, after legacy and custom renaming; getNumberColumns
	 * reports its length.
	 */
	public String[] colNames;
	
	public String[] colNames1 = {SUBSYSTEM, LUN_NAME, LUN_WWN, HBA_WWN, HBA_HOST, CAPACITY,
			SRM_AGENT, SRM_NETWORK, SRM_OSTYPE, DISK_PATH, DISK_CAP, DISK_FREE, WWN_MATCH,
			FORMAT, MANUFACTURER, MODEL, PROBE_TIME, REAL_SPACE
	};
	

	public String[] colNames2 = {SUBSYSTEM, LUN_NAME, LUN_WWN, HBA_WWN, HBA_HOST, CAPACITY, 
			FORMAT, MANUFACTURER, MODEL, PROBE_TIME
	};

	public String[] colNames3 = {SUBSYSTEM, LUN_NAME, LUN_WWN, HBA_WWN, HBA_HOST, CAPACITY,
			SRM_AGENT, SRM_NETWORK, SRM_OSTYPE, FORMAT, MANUFACTURER, MODEL, PROBE_TIME
	};
	private GuiReportReq	grr;
	private Lun[]				lunArray;
	private Date[]				mDate;
	private MutableInteger[]	mInt;
	private MutableLong[]		mLong;
	private int[]				rendererArray;
	private ComputerList		computerList;
	private int					rowCount;
	public int					frozenRows;
	public int					totalRow;
	private boolean				bHasTotalRow = false;
	private boolean				batch;
	private String				helpID;
		
	/**
	 * Filled from Constants.OSTYPES in the constructor and indexed by lunAgentOSType in
	 * getCellData, so that value must lie in 0..54.
	 */
	private String[] osTypeNames = new String[55];

	/**
	 * This constructor uses the current names in storm.properties
	 * @param grr
	 */
	public LunWWNAdjuster(GuiReportReq grr)
	{
		this(grr, false); // don't use legacy names by default.
	}

	/**
	 * Constructor for when we wish to use the legacy names in storm.properties
	 */
	public LunWWNAdjuster(GuiReportReq grr, boolean useLegacyColNames) {
		super(grr);
		this.grr	= grr;

		frozenColumns	= 2;
		helpID			= "ress35";

		// Subtype 89 gives the 10-column layout with no host or disk columns, 90 gives the
		// 13-column layout with host columns but no disk columns, and any other subtype gives the
		// full 18-column layout.
		if (grr.reportSubtype == 89)
		{
			colNames = colNames2;
			SRM_HOST_COL		= -777;
			SRM_NETWORK_COL 	= -777;
			SRM_OSTYPE_COL 	= -777; 
			DISK_PATH_COL 		= -777; 
			DISK_CAP_COL 		= -777; 
			DISK_FREE_COL 		= -777; 
			WWN_MATCH_COL		= -777; 
			REAL_SPACE_COL      = -777;
			FORMAT_COL		 	= 6;
			MANUFACTURER_COL 	= 7;
			MODEL_COL			= 8;
			PROBE_TIME_COL 		= 9;
			
			helpID				= "ress45";
		}
		else if (grr.reportSubtype == 90) {
			colNames = colNames3;
			SRM_HOST_COL		= 6;
			SRM_NETWORK_COL 	= 7;
			SRM_OSTYPE_COL 		= 8; 
			DISK_PATH_COL 		= -777; 
			DISK_CAP_COL 		= -777; 
			DISK_FREE_COL 		= -777; 
			WWN_MATCH_COL		= -777; 
			REAL_SPACE_COL      = -777;
			FORMAT_COL		 	= 9;
			MANUFACTURER_COL 	= 10;
			MODEL_COL			= 11;
			PROBE_TIME_COL 		= 12;
			helpID				= "ress50";
		} else {
			colNames = colNames1;
			
			SRM_HOST_COL		= 6;
			SRM_NETWORK_COL 	= 7;
			SRM_OSTYPE_COL 		= 8; 
			DISK_PATH_COL 		= 9; 
			DISK_CAP_COL 		= 10; 
			DISK_FREE_COL 		= 11; 
			WWN_MATCH_COL		= 12; 
			FORMAT_COL		 	= 13;
			MANUFACTURER_COL 	= 14;
			MODEL_COL			= 15;
			PROBE_TIME_COL 		= 16;
			REAL_SPACE_COL		= 17; 
			
			helpID				= "ress35";
		}

		// With the full layout, subtype 18 starts at column 16 (probe time); subtypes 78 and 163
		// start at the capacity column.
		if (grr.reportSubtype == 18) {
			firstColumn = PROBE_TIME_COL;
		} else if (grr.reportSubtype == 78
				|| grr.reportSubtype == 163) {
			helpID = "ress40";
			firstColumn = CAPACITY_COL;
		} else {
			firstColumn = 0;
		}
		
		// Renderer code 1 is set for probe time. The > 0 guards skip the columns set to -777,
		// which would otherwise throw ArrayIndexOutOfBoundsException.
		rendererArray = new int[colNames.length];
		rendererArray[PROBE_TIME_COL] = 1;
		// capacity columns use the memory-size renderer
		rendererArray[CAPACITY_COL] = 7;
		if (DISK_CAP_COL > 0)
			rendererArray[DISK_CAP_COL] = 7;
		if (DISK_FREE_COL > 0)
			rendererArray[DISK_FREE_COL] = 7;
		if (REAL_SPACE_COL > 0)
			rendererArray[REAL_SPACE_COL] = 7;
		
		if( useLegacyColNames )
		{
			updateLegacyColNames(colNames);
		}
		
		colNames = getCustomizedColNames(colNames);
		

		// The loop runs 55 times, so Constants.OSTYPES needs at least 55 entries.
		for(short i=0; i<osTypeNames.length; i++)
			osTypeNames[i] = MessageLog.getMessageNoID(Constants.OSTYPES[i]);
		
		// For report type 76 the help ID from getLunHbaReportHelpId replaces any help ID chosen
		// above.
		if (grr.reportType== 76)
			helpID = getLunHbaReportHelpId(grr.reportSubtype);
	}

	/**
	 * Writes into the array passed in, which is the layout array of this instance; columns the
	 * layout lacks are skipped.
	 */
	private void updateLegacyColNames(String[] cols)
	{
		cols[CAPACITY_COL] = LEGACY_COL_VOL_CAPACITY;
		if (DISK_CAP_COL > 0)
			cols[DISK_CAP_COL] = LEGACY_COL_DISK_CAPACITY;
		if (DISK_FREE_COL > 0)
			cols[DISK_FREE_COL] = LEGACY_COL_DISK_FREE_SPACE;
	}
	
	public void adjust(Object[] dataArray, boolean batch)
	{
		adjust(dataArray, batch, null, false);
	}
	
	/**
	 * adjustInit must run first, because adjustData relies on the lunArray and rowCount that it
	 * sets.
	 */
	public void adjust(Object[] dataArray, boolean batch, GComputer[] gComputer, boolean isReportOnServer)
	{
		adjustInit(dataArray, batch);
		adjustData(gComputer, isReportOnServer);
	}
		
	/**
	 * The data must be a Lun[]. In batch mode a new ComputerList is created for host lookups.
	 * addTotal runs before the holder arrays are sized and raises rowCount, so the holders also
	 * cover the total row: 3 LUNs give rowCount 4.
	 */
	public void adjustInit(Object[] dataArray, boolean batch)
	{
		lunArray	= (Lun[])dataArray;
		rowCount	= lunArray.length;
		this.batch  = batch;
			
		if (batch)
		{	
			computerList = new ComputerList();
		}
		
		if(rowCount > 1) {
			addTotal();
		}
		
		// getCellData overwrites these holders and returns the same object on every call for a
		// row. A caller must copy the value before reading another cell of that row.
		mDate	= new Date[rowCount];
		mLong	= new MutableLong[rowCount];
		mInt	= new MutableInteger[rowCount];

		for (int i = 0; i < rowCount; i++) {
			mDate[i]	= new Date();
			mLong[i]	= new MutableLong();
			mInt[i]	= new MutableInteger();
		}
	}

	public void adjustData()
	{
		adjustData(null, false);
	}
	
	
	/**
	 * Sizes are multiplied by 512 in place, so 2048 blocks become 1,048,576 bytes, and a second
	 * call would scale them again. The total row is scaled too; its sums were built from block
	 * values, so it stays consistent.
	 */
	public void adjustData(GComputer[] gComputer, boolean isReportOnServer) {
		for (int i = 0; i < rowCount; i++) {
			// Block to Byte conversions
			
			Lun lun = lunArray[i];
			lun.lunDiskCapacity	*= 512L;
			lun.lunDiskFreespace	*= 512L;
			lun.lunRealCapacity *= 512L;

			LogicalDisk lDisk	= lun.lunLogicalDisk;
			lDisk.ldCapacity	*= 512L;
			lDisk.ldRealCapacity *= 512L;
		
			// A computer is attached only to rows with a positive agent ID. In server batch mode
			// gComputer follows the original rows. With a total row, row i uses gComputer[i-1] and
			// the total row gets null; with a single row, no shift applies.
			if (lun.lunAgentID > 0) {
				if(batch) {
					if(isReportOnServer) {
						if(rowCount>1) {
							if(i==0) lun.lunGComputer = null;
							else lun.lunGComputer	= gComputer[i-1];
						} else {	
							lun.lunGComputer = gComputer[i];
						}	
					} else {
						lun.lunGComputer	= computerList.getComputer(lun.lunAgentID);
					}	
				} else { 
					lun.lunGComputer	= GuiMain.getComputer(lun.lunAgentID);
				}	
			}
		}
	}
	
	/**
	 * Divides the sizes of row 0 by 512, which restores the block values that adjustData
	 * multiplied. When a total row exists, row 0 is that total row.
	 */
	public void undo() {
		Lun lun = lunArray[0];
		lun.lunDiskCapacity	/= 512L;
		lun.lunDiskFreespace	/= 512L;
		lun.lunRealCapacity /= 512L;
		
		LogicalDisk lDisk	= lun.lunLogicalDisk;
		lDisk.ldCapacity	/= 512L;
		lDisk.ldRealCapacity /= 512L;
	}
	
	/**
	 * FORMAT_COL exists in every layout. The OS type and WWN match columns are guarded because
	 * they hold -777 when absent.
	 */
	protected void addValidValues(ColumnDescriptor[] colArray) {
		int[] yesNo = { 0, 1 };
		
		colArray[FORMAT_COL].cdValidValue	= ColumnDescriptor.VOLGROUP_FORMATS;
		if (SRM_OSTYPE_COL > -1) 
			colArray[SRM_OSTYPE_COL].cdValidValue	= ColumnDescriptor.OS_TYPES_PLUS_UNKNOWN;
		if (WWN_MATCH_COL > -1) 
			colArray[WWN_MATCH_COL].cdValidValue	= yesNo;
	}

	/**
	 * After adjustInit this count includes the total row.
	 */
	public int getNumberRows() {
		return lunArray.length;
	}

	public int getNumberColumns() {
		return colNames.length;
	}

	public int[] getRenderers()
	{
		return rendererArray;
	}
	
	public int getFirstColumn()
	{
		return firstColumn;
	}

	public int getFrozenColumns()
	{
		return frozenColumns;
	}
	
	public Object getArray()
	{
		return lunArray;
	}
	
	/**
	 * Row 0 of a table with totals shows a blank in every column except the subsystem column,
	 * which holds the "Total" label, and the four size columns. A column index that matches no
	 * branch returns null.
	 */
	public Object getCellData(int row, int col) {
		if(row == 0 && bHasTotalRow && col != SUBSYSTEM_COL && col != CAPACITY_COL && col != DISK_CAP_COL && col != DISK_FREE_COL && col != REAL_SPACE_COL) {
			return " ";
		}
		else if (col == SUBSYSTEM_COL) {
			return lunArray[row].lunDaAlias;
		}
		else if (col == LUN_NAME_COL) {

			String lunName = lunArray[row].lunName;

			// For these subsystem types only the part before the first ':' is shown
			if(lunArray[row].lunOSType == 21 ||
					lunArray[row].lunOSType == 38 ||
					lunArray[row].lunOSType == 44 ||
					lunArray[row].lunOSType == 54) {
				int index = lunName.indexOf(":");
				if(index > 0) {
					lunName = lunName.substring(0, index);
				}
			}
			return lunName;
		}	
		else if (col == LUN_WWN_COL) {
			String lunWWN = lunArray[row].lunWWN;
			if(Util.isEmpty(lunWWN)) return UNKNOWN;
			else return lunWWN;
		}	
		else if (col == HBA_WWN_COL) {
			return lunArray[row].lunHBAWWN;
		}
		else if (col == HBA_HOST_COL) {
			return lunArray[row].lunSSHost;
		}
		else if (col == SRM_HOST_COL) {
			// This matches adjustData, which sets lunGComputer only for rows whose agent ID is
			// positive.
			if(lunArray[row].lunAgentID < 1) {
				return " ";
			}
			else {
				return lunArray[row].lunGComputer.gcTSName;
			}
		}
		else if (col == SRM_NETWORK_COL) {

			// This column tests lunGComputer for null instead of testing the agent ID.
			if(lunArray[row].lunGComputer == null) {
				return " ";	
			}
			else {
				return Util.getDotName(lunArray[row].lunGComputer.gcNetworkName, lunArray[row].lunGComputer.gcDomainName);
			}
		}
		else if (col == SRM_OSTYPE_COL) {
			return osTypeNames[lunArray[row].lunAgentOSType];
		}	
		else if (col == CAPACITY_COL) {
			// Capacity, disk capacity, disk free and real space of one row share mLong[row].
			// Reading one of them changes the object returned earlier for another.
			mLong[row].value = lunArray[row].lunLogicalDisk.ldCapacity;
			return mLong[row];
		}	
		else if (col == DISK_PATH_COL) {
			if(lunArray[row].lunDiskPath == null) return " ";
			else return lunArray[row].lunDiskPath;
		}	
		else if (col == DISK_CAP_COL) {
			mLong[row].value = lunArray[row].lunDiskCapacity;
			return mLong[row];
		}
		else if (col == DISK_FREE_COL) {
			mLong[row].value = lunArray[row].lunDiskFreespace;
			return mLong[row];
		}
		else if (col == WWN_MATCH_COL) {				
			return lunArray[row].lunLogicalDisk.ldIsSwap ? YES : NO;
		}
		else if (col == FORMAT_COL) {
			// ldStorageType is used as an index into LogicalDisk.FORMATS.
			return LogicalDisk.FORMATS[lunArray[row].lunLogicalDisk.ldStorageType];
		}
		else if (col == MANUFACTURER_COL) {
			// The comparison ignores case, and a match is replaced by the localized Unknown
			// Manufacturer label.
			if (lunArray[row].lunDaManufacturer.toLowerCase().equals("unknown"))
				return MessageLog.getMessageNoID("STG1020L"); // Unknown Manufacturer
			else
			   return lunArray[row].lunDaManufacturer;
		}
		else if (col == MODEL_COL) {
			// For these OS types the model shown is a fixed literal, not lunDaModel.
			if(lunArray[row].lunOSType == 21)
				return "2145";
			if(lunArray[row].lunOSType == 54)
				return "9843";
			if(lunArray[row].lunOSType == 38 || lunArray[row].lunOSType == 44)
				return "2076";
			else 
				return lunArray[row].lunDaModel;
		}
		else if (col == PROBE_TIME_COL) {
			// lunProbeTime is passed to Date.setTime, which reads it as milliseconds since the
			// epoch.
			mDate[row].setTime(lunArray[row].lunProbeTime);
			return mDate[row];
		}
		else if (col == REAL_SPACE_COL) { 
			// for overallocated reporting only
			mLong[row].value = lunArray[row].lunLogicalDisk.ldRealCapacity;
			return mLong[row];
		}
		return null;	
	}
	
	/**
	 * Builds a new row 0 that holds the summed sizes, with each lunID counted once. Negative
	 * values are left out of the sums. For disk capacity and free space, a later row with the same
	 * ID and a disk path replaces the first row's figures once. For example, id 5 with no path and
	 * 100, then id 5 with a path and 120, gives 120; mapLUN blocks any further replacement.
	 */
	private void addTotal() {
		
		long ldCapacity		= 0;
		long lDiskCapacity	= 0;
		long lDiskFree		= 0;
		long lRealCapacity	= 0;
		
		HashMap map			= new HashMap(100);
		HashMap mapLUN		= new HashMap(100);

		MutableInteger key	= new MutableInteger();

		// Add elements to the total row in the array of LUNs
		Lun plusArray[]		= new Lun[rowCount + 1];
		// The total row takes index 0, and every data row moves down by one.
		Lun lun				= new Lun();
		plusArray[0]		= lun;
		lun.lunLogicalDisk 	= new LogicalDisk();
		lun.lunDaAlias		= MessageLog.getMessageNoID("STG4136L"); // Total
		
		for( int i = 0; i < rowCount; i++)
		{
			key.value = lunArray[i].lunID;
			String lunPath = lunArray[i].lunDiskPath;
			
			if(map.get(key) == null) {
				map.put(key, lunArray[i]);						
				if(lunArray[i].lunDiskCapacity>-1 && lunArray[i].lunDiskFreespace>-1){	
					lDiskCapacity	+= lunArray[i].lunDiskCapacity;
					lDiskFree	    += lunArray[i].lunDiskFreespace;
					if(lunPath!=null) mapLUN.put(key, lunArray[i]);
				}	
				if(lunArray[i].lunLogicalDisk.ldCapacity > -1 )	{
					ldCapacity += lunArray[i].lunLogicalDisk.ldCapacity;
				}	
				if(lunArray[i].lunLogicalDisk.ldRealCapacity > -1 )	{ 
					lRealCapacity +=lunArray[i].lunLogicalDisk.ldRealCapacity;
				}	
			}
			else if(lunPath!=null && mapLUN.get(key)==null) { 
				if(lunArray[i].lunDiskCapacity>-1 && lunArray[i].lunDiskFreespace>-1){	
					 Lun first = (Lun)map.get(key);
					 if(first != null && first.lunDiskCapacity>-1 && first.lunDiskFreespace>-1) {
						 lDiskCapacity	-= first.lunDiskCapacity;
						 lDiskFree	    -= first.lunDiskFreespace;
					 }
					 lDiskCapacity	+= lunArray[i].lunDiskCapacity;
					 lDiskFree	    += lunArray[i].lunDiskFreespace;
					 mapLUN.put(key, lunArray[i]);
				}	
			}	
			plusArray[i+1] 				= lunArray[i];
		}

		lun.lunLogicalDisk.ldCapacity = ldCapacity;
		lun.lunDiskCapacity     	= lDiskCapacity;
		lun.lunDiskFreespace     	= lDiskFree;
		lun.lunLogicalDisk.ldRealCapacity = lRealCapacity;
		lunArray  = plusArray;
		bHasTotalRow = true;
		totalRow	 = 1;
		// frozenRows is raised so the total row stays fixed while the table scrolls.
		frozenRows++; //  Freeze this row since it's a Totals row
		rowCount++;
	}
	
	public String getHelpID() {
		return helpID;
	}
	
	/**
	 * Subtypes 78 and 163 share one help ID, and any subtype without a case keeps the first one.
	 */
	private String getLunHbaReportHelpId(int reportSubtype) {
		String result = "fqz0_r_LUN_to_HBA_assignment_1";
		switch (reportSubtype) {
			case 77:
				result = "fqz0_r_LUN_to_HBA_assignment_2";
				break;
			case 78:
			case 163:
				result = "fqz0_r_LUN_to_HBA_assignment_3";
				break;
			case 89:
				result = "fqz0_r_LUN_to_HBA_assignment_4";
				break;
			case 90:
				result = "fqz0_r_LUN_to_HBA_assignment_5";
				break;
			default:
				break;
		}
		return result;
	}

	public boolean hasTotalsRow() {
		return bHasTotalRow;
	}
}
