/*
 * Supplies the rows and columns of a fabric assets report table from an array of RespFabricAssets
 * records. The constructor picks one of three column layouts from the request's report subtype. It
 * also installs a matching ColumnPopulator, which maps a row and column index to a field of the
 * record. adjustInit, called through adjust, stores the records and creates one MutableInteger
 * holder per row. getCellData depends on that state, so adjust or adjustInit must run before any
 * cell is read. Status values become display strings, and in the switches layout a vendor or model
 * of "unknown" is replaced by a localized word.
 */
package com.ibm.tpc.gui.fabric.reports;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.server.guireq.fabric.reports.RespFabricAssets;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.gui.GuiUtil;

public class FabricAssetsAdjuster extends CustomReportDataAdjuster {

	
	/**
	 * Column headers are looked up once, when the class is loaded, and are shared by every
	 * instance.
	 */
	public static final String FABRIC_ID 				= GuiUtil.getString("FabricDetails_FabricID");
    public static final String LABEL 					= GuiUtil.getString("FabricDetails_Label");
    public static final String TYPE 					= GuiUtil.getString("FabricDetails_Type");
    public static final String SWTYPE 					= GuiUtil.getString("FabricDetails_SwitchType");
    public static final String STATUS 					= GuiUtil.getString("FabricSensorsEvents_Status");
    public static final String IP_ADDRESS 				= GuiUtil.getString("FabricDetails_IPAddress");
    public static final String VENDOR 					= GuiUtil.getString("FabricDetails_VendorID");
    public static final String MODEL 					= GuiUtil.getString("FabricDetails_Model");
    public static final String VERSION 					= GuiUtil.getString("FabricDetails_Version");
    public static final String SERIAL_NUMBER 			= GuiUtil.getString("FabricDetails_SerialNumber");
    public static final String OBJECT_ID 				= GuiUtil.getString("FabricDetails_ObjectID");
    public static final String MANAGEMENT_ID 			= GuiUtil.getString("FabricDetails_ManagementID");
    public static final String MANAGEMENT_ADDRESS 		= GuiUtil.getString("FabricDetails_ManagementAddress");
    public static final String DOMAIN 					= GuiUtil.getString("FabricDetails_Domain");
    public static final String CONTACT 					= GuiUtil.getString("FabricDetails_Contact");
    public static final String WWN 						= GuiUtil.getString("FabricDetails_WWN");
    public static final String LOCATION 				= GuiUtil.getString("FabricDetails_Location");
    public static final String PHYSICAL_SWITCH_WWN 		= GuiUtil.getString("FabricDetails_PhysicalSwitchWWN");
    public static final String ID 						= GuiUtil.getString("FabricDetails_Identifier");
	
	
	/**
	 * Headers of the active layout, chosen in the constructor and then passed through
	 * getCustomizedColNames; getNumberColumns reports its length.
	 */
	public String[] colNames;
	
	/**
	 * Header orders for the three layouts; each position must match the column index constants
	 * below, because the populators switch on those indexes while the headers come from these
	 * arrays.
	 */
	public String[] AssetsAll = { FABRIC_ID, TYPE, LABEL, ID, STATUS };
	public String[] AssetsSwitches = { FABRIC_ID, TYPE, SWTYPE, LABEL, STATUS, IP_ADDRESS, VENDOR, MODEL, VERSION, SERIAL_NUMBER, OBJECT_ID, MANAGEMENT_ID, MANAGEMENT_ADDRESS, DOMAIN, CONTACT, WWN, LOCATION, PHYSICAL_SWITCH_WWN };
	public String[] AssetsConnectedDev = { FABRIC_ID, TYPE, LABEL, ID, STATUS };

	// Column indeces for Selected Assets report
	public static final int SAN_ASSETS_All_FABRIC_ID_COL 		 	= 0;
	/**
	 * Index 3 is filled from the record's WWN field, and its header in AssetsAll is ID.
	 */
	public static final int SAN_ASSETS_All_TYPE_COL 			 	= 1;
	public static final int SAN_ASSETS_All_LABEL_COL 				= 2;
	public static final int SAN_ASSETS_ALL_WWN_COL 				 	= 3;
	public static final int SAN_ASSETS_All_STATUS_COL 			 	= 4;
		
	/**
	 * Indexes 0 to 17 for the switches layout, in the same order as the 18 entries of
	 * AssetsSwitches.
	 */
	public static final int SAN_ASSETS_SWITCHES_FABRIC_ID_COL 		 = 0;
	public static final int SAN_ASSETS_SWITCHES_TYPE_COL 			 = 1;
	public static final int SAN_ASSETS_SWITCHES_SWTYP_COL 			 = 2;
	public static final int SAN_ASSETS_SWITCHES_LABEL_COL 			 = 3;
	public static final int SAN_ASSETS_SWITCHES_STATUS_COL 			 = 4;
	public static final int SAN_ASSETS_SWITCHES_IP_ADDRESS_COL 		 = 5;
	public static final int SAN_ASSETS_SWITCHES_VENDOR_COL 			 = 6;
	public static final int SAN_ASSETS_SWITCHES_MODEL_COL 			 = 7;
	public static final int SAN_ASSETS_SWITCHES_VERSION_COL 		 = 8;
	public static final int SAN_ASSETS_SWITCHES_SERIAL_NUMBER_COL 	 = 9;
	public static final int SAN_ASSETS_SWITCHES_OBJECT_ID_COL 		 = 10;
	public static final int SAN_ASSETS_SWITCHES_MANAGEMENT_ID_COL 	 = 11;
	public static final int SAN_ASSETS_SWITCHES_MANAGEMENT_ADDRESS_COL = 12;
	public static final int SAN_ASSETS_SWITCHES_DOMAIN_COL 			 = 13;
	public static final int SAN_ASSETS_SWITCHES_CONTACT_COL 		 = 14;
	public static final int SAN_ASSETS_SWITCHES_WWN_COL 			 = 15;
	public static final int SAN_ASSETS_SWITCHES_LOCATION_COL 		 = 16;
	public static final int SAN_ASSETS_SWITCHES_PHYSICAL_SWITCH_WWN_COL = 17;
		
	/**
	 * Indexes for the connected-devices layout, matching AssetsConnectedDev position by position.
	 */
	public static final int SAN_ASSETS_CONNECTED_DEV_FABRIC_ID_COL = 0;
	public static final int SAN_ASSETS_CONNECTED_DEV_TYPE_COL 		 = 1;
	public static final int SAN_ASSETS_CONNECTED_DEV_LABEL_COL 		 = 2;
	public static final int SAN_ASSETS_CONNECTED_DEV_WWN_COL 		 = 3;
	public static final int SAN_ASSETS_CONNECTED_DEV_STATUS_COL 	 = 4;
	
	public static final int LOCATION_COL 				 			 = 15;
	public static final int PHYSICAL_SWITCH_WWN_COL 				 = 16;

	/**
	 * Request this adjuster was built for; its reportSubtype selects the layout.
	 */
	private GuiReportReq grr;

	/**
	 * Records from the last adjustInit call; null until then, so getNumberRows and getCellData
	 * need that call first.
	 */
	private RespFabricAssets[] data;
	/**
	 * One reusable holder per row: status cells pass through it before conversion to text, and the
	 * switches object id cell returns the holder itself.
	 */
	private MutableInteger[] mInt;
	/**
	 * Renderer code per column; every entry is 0 except the switches object id column.
	 */
	private int[] rendererArray;
	private int rows;

	/**
	 * Set to 0 in every layout; FabricAssetsTable adds frozenLabels label rows before the data, so
	 * with 0 the table row equals the data row index.
	 */
	public int frozenRows;
	public int frozenLabels;
	public static final int FROZEN_LABEL_ROWS = 2;
	public static final int FROZEN_ROWS = 2;
	public static final int FROZEN_COLUMNS = 0;

	private boolean batch;

	/**
	 * Nothing here sets it to true, so hasTotalsRow reports no totals row.
	 */
	private boolean bHasTotalRow = false;

	/**
	 * Layout-specific cell mapper, set once in the constructor; getCellData delegates to it.
	 */
	private ColumnPopulator populator;
	
	/**
	 * Maps a data row and a column index to a cell value; a column not listed in a populator's
	 * switch yields null.
	 */
	private interface ColumnPopulator
	{
		public Object getCellData(int row, int column);
	}
/////////////////////////////////////////////////////////////////////////////////////////////
	private class SAN_Assets_All_Populator implements ColumnPopulator
	{

		/**
		 * Reads data[row], so row must lie within the array from adjustInit; the status becomes
		 * its display string through FabricGuiUtil.getStatusString.
		 */
		public Object getCellData(int row, int column)
		{
			Object result = null;
			RespFabricAssets record = data[row];

			switch (column) {
			case FabricAssetsAdjuster.SAN_ASSETS_All_FABRIC_ID_COL:
				result = data[row].FabricID;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_All_TYPE_COL:
				result = data[row].Type;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_All_LABEL_COL:
				result = data[row].Label;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_ALL_WWN_COL:
				result = data[row].WWN;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_All_STATUS_COL:
				mInt[row].value = data[row].Status;
				result = FabricGuiUtil.getStatusString(mInt[row].value);
				break;
			}
			
			return result;

		}
	}
/////////////////////////////////////////////////////////////////////////////////////////////
	private class SAN_Assets_Switches_Populator implements ColumnPopulator
	{

		/**
		 * Covers all 18 switch columns; the object id is returned as the row's MutableInteger,
		 * which FabricAssetsTable draws with its number renderer.
		 */
		public Object getCellData(int row, int column)
		{
			Object result = null;
			RespFabricAssets record = data[row];

			switch (column) {
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_FABRIC_ID_COL:
				result = data[row].FabricID;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_TYPE_COL:
				result = data[row].Type;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_SWTYP_COL:
				result = data[row].SwType;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_LABEL_COL:
				result = data[row].Label;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_STATUS_COL:
				mInt[row].value = data[row].Status;
				result = FabricGuiUtil.getStatusString(mInt[row].value);
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_IP_ADDRESS_COL:
				result = data[row].IP_Address;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_VENDOR_COL:
				result = checkForUnknown(data[row].Vendor);
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_MODEL_COL:
				result = checkForUnknown(data[row].Model);
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_VERSION_COL:
				result = data[row].Version;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_SERIAL_NUMBER_COL:
				result = data[row].SerialNumber;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_OBJECT_ID_COL:
				// Returns the row's holder itself rather than a new object, and the status case on
				// the same row writes to that same holder.
				mInt[row].value = data[row].ObjectID;
				result = mInt[row];
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_MANAGEMENT_ID_COL:
				result = data[row].ManagementID;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_MANAGEMENT_ADDRESS_COL:
				result = data[row].ManagementAddress;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_DOMAIN_COL:
				result = data[row].Domain;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_CONTACT_COL:
				result = data[row].Contact;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_WWN_COL:
				result = data[row].WWN;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_LOCATION_COL:
				result = data[row].Location;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_SWITCHES_PHYSICAL_SWITCH_WWN_COL:
				result = data[row].PhysicalSwitchWWN;
				break;
			}
			
			return result;

		}
	}
/////////////////////////////////////////////////////////////////////////////////////////////
	private class SAN_Assets_Connected_Dev_Populator implements ColumnPopulator
	{

		/**
		 * Same mapping as the all-assets layout, field for field.
		 */
		public Object getCellData(int row, int column)
		{
			Object result = null;
			RespFabricAssets record = data[row];

			switch (column) {
			case FabricAssetsAdjuster.SAN_ASSETS_CONNECTED_DEV_FABRIC_ID_COL:
				result = data[row].FabricID;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_CONNECTED_DEV_TYPE_COL:
				result = data[row].Type;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_CONNECTED_DEV_LABEL_COL:
				result = data[row].Label;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_CONNECTED_DEV_WWN_COL:
				result = data[row].WWN;
				break;
			case FabricAssetsAdjuster.SAN_ASSETS_CONNECTED_DEV_STATUS_COL:
				mInt[row].value = data[row].Status;
				result = FabricGuiUtil.getStatusString(mInt[row].value);
				break;
			}
			
			return result;

		}
	}
/////////////////////////////////////////////////////////////////////////////////////////////  		
	private Object checkForUnknown(Object result) {
    	// The value must not be null, since toString is called on it; "unknown" in any case, for
    	// example "UNKNOWN", becomes the FabricDetails_Unknown string, and any other value is
    	// returned unchanged.
    	Object res = result;
		String s = result.toString();
    	
		if(s.equalsIgnoreCase("unknown")) {
			res = FabricGuiUtil.getString("FabricDetails_Unknown");
		}
    	
    	return res;
    }
	
/**
 * Layout follows grr.reportSubtype: 101 gives the five all-assets columns, 102 the 18 switch
 * columns, and any other value the five connected-device columns. For example, subtype 102 yields
 * a rendererArray of length 18 with index 10 set to 5 and the rest 0.
 */
public FabricAssetsAdjuster(GuiReportReq grr) {
	super(grr);

	this.grr = grr;
	populator = null;
	frozenColumns = 0;
	int index = 0;

	if (grr.reportSubtype == 101)
	{
		colNames = AssetsAll;
		populator = new SAN_Assets_All_Populator();
		
		frozenRows = 0;
		frozenLabels = 0;
		rendererArray = new int[colNames.length];

		for (index = 0; index < colNames.length; index++) {
			rendererArray[index] = 0;
		}
	}
	else if (grr.reportSubtype == 102)
	{
		colNames = AssetsSwitches;
		populator = new SAN_Assets_Switches_Populator();
		
		frozenRows = 0;
		frozenLabels = 0;
		rendererArray = new int[colNames.length];

		for (index = 0; index < colNames.length; index++) {
			rendererArray[index] = 0;
		}
		
		// the object id column holds a MutableInteger
		rendererArray[SAN_ASSETS_SWITCHES_OBJECT_ID_COL] = 5;
	}
	else
	{
		colNames = AssetsConnectedDev;
		populator = new SAN_Assets_Connected_Dev_Populator();
		
		frozenRows = 0;
		frozenLabels = 0;
		rendererArray = new int[colNames.length];

		for (index = 0; index < colNames.length; index++) {
			rendererArray[index] = 0;
		}
	}

// Runs after the branch, so every layout goes through the base class's header customization before
// the table reads colNames.
colNames = getCustomizedColNames(colNames);
}

/**
 * Entry point for a new result set: it stores the records, then runs adjustData, which leaves them
 * unchanged.
 */
public void adjust(Object[] o, boolean batch)
	{
		adjustInit(o, batch);
		adjustData();
	}

/**
 * o must be a RespFabricAssets array, or the cast throws; an empty array gives zero rows and no
 * holders.
 */
public void adjustInit(Object[] o, boolean batch)
	{
		this.batch = batch;

		data = (RespFabricAssets[]) o;
		rows = data.length;
		
		// New holders on each call, so values from an earlier result set do not carry over.
		mInt = new MutableInteger[rows];
		for (int i=0; i<rows; i++) {
			mInt[i] = new MutableInteger();
		}
	}

/**
 * No reordering and no derived rows, so getArray returns the array exactly as given.
 */
public void adjustData()
{
	
}

/**
 * Adds no valid-value lists to the column descriptors.
 */
protected void addValidValues(ColumnDescriptor[] colArray){}

public Object getArray() { return data; }

public int getNumberRows() { return data.length; }

public int getNumberColumns() { return colNames.length; }

/**
 * Always 0, whatever the frozenRows field holds.
 */
public int getNumberFrozenRows() { return 0; }

public int[] getRenderers() { return rendererArray; }

/**
 * hiddenColumns comes from the base class; FabricAssetsTable hides each index it lists and skips
 * this step when it is null.
 */
public int[] getHiddenColumns() { return hiddenColumns;}

public boolean hasTotalsRow() { return bHasTotalRow; }

public int[] getSelectedIDs() 
{
	int[] IDarray = new int[data.length];
	
	for (int i=0; i<data.length; i++) {
		RespFabricAssets dataRow = data[i];
	}

	return IDarray;
}

/**
 * Delegates to the populator picked in the constructor; FabricAssetsTable passes the view column
 * through translateColumn before calling this.
 */
public Object getCellData(int row, int col)
{
	return populator.getCellData(row, col);
}

}
