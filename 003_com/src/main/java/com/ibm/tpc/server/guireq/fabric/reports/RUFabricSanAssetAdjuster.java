/*
 * Turns rows of SAN asset objects into table cells for three report subtypes, 133, 134 and 135,
 * taken from the report request. The constructor picks the column headers and per-column renderer
 * codes for the subtype. adjust loads rows in batch, and getCellData later dispatches each cell by
 * the same subtype to a per-column getter. The type label in every subtype comes from getUIType,
 * which reads each row's device type. The column arrays and the getter switches must stay in the
 * same order, since one column index selects both a header and a value.
 */
package com.ibm.tpc.server.guireq.fabric.reports;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.gui.fabric.reports.FabricAssetsAdjuster;
import com.syrerio.itsrm.TStorm.common.RUAdjusterAdapter;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Vector;

public class RUFabricSanAssetAdjuster extends RUAdjusterAdapter {
	/**
	 * Field initializers run top to bottom after the superclass constructor, so this must stay
	 * above the column arrays that copy it; placed below them, the first header of each array
	 * would be null.
	 */
	private String serverColName = GuiUtil.getString("STG7582L");
	private GuiReportReq grr;

	public RUFabricSanAssetAdjuster(GuiReportReq inGrr) {
		// Delegates with null rows, so the trace entry and exit below are logged only after the
		// full two-argument constructor has run.
		this(inGrr, null);
		if (TraceLogger.enableTrace) TraceLogger.entry(com.ibm.tpc.server.guireq.fabric.reports.RUFabricSanAssetAdjuster.class.getName(),
		    "RUFabricSanAssetAdjuster", "GuiReportReq grr");		
		
		if (TraceLogger.enableTrace) TraceLogger.exit(com.ibm.tpc.server.guireq.fabric.reports.RUFabricSanAssetAdjuster.class.getName(), "RUAdjusterAdapter");
	
	}

	public RUFabricSanAssetAdjuster(GuiReportReq inGrr, Vector rows) {
		super(inGrr, rows);
		if (TraceLogger.enableTrace) {
            String name = com.ibm.tpc.server.guireq.fabric.reports.RUFabricSanAssetAdjuster.class.getName();
            // m is set only when tracing is enabled and is read only under the same check at the
            // exit trace.
            m="RUFabricSanAssetAdjuster";
            TraceLogger.entry(name, m, "GuiReportReq grr");
        }	
		grr = inGrr;
		String[] uncustomizedColumnNames = new String[0];
		// A subtype other than 133, 134 or 135 leaves the column list empty and the renderers as
		// inherited.
		switch (grr.reportSubtype) {
			case 135:
			    // init renderers
				uncustomizedColumnNames = SwitchRUSanAssetColumns;
				renderers = getSwitchRUSanAssetRenderers();
				break;
			case 134:
				uncustomizedColumnNames = ConnectedRUSanAssetColumns;
				renderers = getConnectedRUSanAssetRenderers();
				break;
			case 133:
				uncustomizedColumnNames = BaseTypeRUSanAssetColumns;
				renderers = getBaseTypeRUSanAssetRenderers();
				break;
		}
		uiColNames = getCustomizedColNames(uncustomizedColumnNames);
		
		if (TraceLogger.enableTrace) TraceLogger.exit(com.ibm.tpc.server.guireq.fabric.reports.RUFabricSanAssetAdjuster.class.getName(), m);
		}
	
	public String[] getUiColNames() {
		return uiColNames;
	}

	
	/**
	 * Columns 0 to 5 follow BaseTypeRUSanAssetColumns; any other index yields an empty string.
	 */
	private Object getBaseTypeSanAssetTableDataItem(Object o, int col) {
		RUSanAssetBase rusa = (RUSanAssetBase) o;
		switch (col) {
			case 0:
				return rusa.getServerName();
			case 1:
				return rusa.getFabricId();
			case 2:
				return getUIType(rusa.getType(), rusa.getDevType());
			case 3:
				return rusa.getLabel();
			case 4:
				return rusa.getIdentifier();
			case 5:
				return rusa.getUIStatus();
			default:
				return "";
		}
	}

	//table 
	private String[] BaseTypeRUSanAssetColumns = { serverColName, FabricAssetsAdjuster.FABRIC_ID, 
	        FabricAssetsAdjuster.TYPE, FabricAssetsAdjuster.LABEL, FabricAssetsAdjuster.ID, FabricAssetsAdjuster.STATUS };
	
	private int[] getBaseTypeRUSanAssetRenderers() {
		// A new int array is all zeros, so every column gets renderer code 0.
		int[] r = new int[BaseTypeRUSanAssetColumns.length];
		return r;
	}
		

	//table 
	private String[] ConnectedRUSanAssetColumns = { serverColName, FabricAssetsAdjuster.FABRIC_ID, 
	        FabricAssetsAdjuster.TYPE, FabricAssetsAdjuster.LABEL, FabricAssetsAdjuster.ID, FabricAssetsAdjuster.STATUS  };
	
	private int[] getConnectedRUSanAssetRenderers() {
		int[] r = new int[ConnectedRUSanAssetColumns.length];
		return r;
	}
		
	/**
	 * Same layout as the base type getter, but it takes a row already cast by getCellData.
	 */
	private Object getConnectedDeviceTableDataItem(RUSanAssetBase rusacd, int col) {
	    
		switch (col) {
			case 0:
				return rusacd.getServerName();
			case 1:
				return rusacd.getFabricId();
			case 2:
				return getUIType(rusacd.getType(), rusacd.getDevType());
			case 3:
				return rusacd.getLabel();
			case 4:
				return rusacd.getIdentifier();
			case 5:
				return rusacd.getUIStatus();
			default:
				return "";
		}
	}
		
	//table
	private String[] SwitchRUSanAssetColumns = { serverColName, FabricAssetsAdjuster.FABRIC_ID, FabricAssetsAdjuster.TYPE, 
	        FabricAssetsAdjuster.SWTYPE, FabricAssetsAdjuster.LABEL, FabricAssetsAdjuster.STATUS, FabricAssetsAdjuster.IP_ADDRESS, 
	        FabricAssetsAdjuster.VENDOR, FabricAssetsAdjuster.MODEL, FabricAssetsAdjuster.VERSION, FabricAssetsAdjuster.SERIAL_NUMBER, 
	        FabricAssetsAdjuster.OBJECT_ID, FabricAssetsAdjuster.MANAGEMENT_ID, FabricAssetsAdjuster.MANAGEMENT_ADDRESS, FabricAssetsAdjuster.DOMAIN,
	        FabricAssetsAdjuster.CONTACT, FabricAssetsAdjuster.WWN, FabricAssetsAdjuster.LOCATION, FabricAssetsAdjuster.PHYSICAL_SWITCH_WWN };

	private int[] getSwitchRUSanAssetRenderers() {
		int[] r = new int[SwitchRUSanAssetColumns.length];
		// Of the 19 switch columns, only index 11, the object id, gets a non-zero renderer code,
		// matching the MutableInteger that getSwitchTableDataItem returns for that column.
		r[11] = 5;
		return r;
	}
		
	
	private Object getSwitchTableDataItem(RUSanAssetSwitch rusas, int col) {
		switch (col) {
			case 0:
				return rusas.getServerName();
			case 1:
				return rusas.getFabricId();
			case 2:
				return getUIType(rusas.getType(), rusas.getDevType());
			case 3:
				return rusas.getUISwitchType();
			case 4:
				return rusas.getLabel();
			case 5:
				return rusas.getUIStatus();
			case 6:
				return rusas.getIPAddress();
			case 7:
				return rusas.getUIVendorID();
			case 8:
				return rusas.getModel();
			case 9:
				return rusas.getVersion();
			case 10:
				return rusas.getSerialNumber();
			case 11:
				// The object id is boxed in a new MutableInteger on each call, unlike the other
				// columns.
				MutableInteger result = new MutableInteger();
				result.value = rusas.getObjectID();
				return result;
			case 12:
				return rusas.getManagementID();
			case 13:
				return rusas.getManagementAddress();
			case 14:
				return rusas.getDomain();
			case 15:
				return rusas.getContact();
			case 16:
				// The WWN column is filled from the row identifier.
				return rusas.getIdentifier();
			case 17:
				return rusas.getLocation();
			case 18:
                return rusas.getPhysicalSwitchWWN();
			default:
				return "";
		}
	}

		

	private String getUIType(int type, int devType) {
		String str = "";
		int tmp = 0;
		// Only device types 1, 2 and 3 consult the type argument, mapping it to a port, node or
		// endpoint type string; the others use a fixed resource key, and any value outside 0 to 9
		// shows the unknown label.
		switch (devType) {
			case 0:
				str = FabricGuiUtil.getString("FabricDetails_switch");
				break;
			case 1:
				str = FabricGuiUtil.getPortTypeString(type);
				break;
			case 2:
				str = FabricGuiUtil.getNodeTypeString(type);
				break;
			case 3:
				str = FabricGuiUtil.getPeTypeString(type);
				break;
			case 4:
				str = FabricGuiUtil.getString("FabricDetails_Blade");
				break;
			case 5:
				str = FabricGuiUtil.getString("FabricDetails_tape");
				break;
			case 6:
				str = FabricGuiUtil.getString("FabricDetails_MediaChangers");
				break;
			case 7:
				str = FabricGuiUtil.getString("FabricDetails_HBA");
				break;
			case 8:
				str = FabricGuiUtil.getString("FabricDetails_host");
				break;
			case 9:
				str = FabricGuiUtil.getString("FabricDetails_StorageSubsystem");
				break;
			default:
				str = FabricGuiUtil.getString("FabricDetails_Unknown");
				break;
			}
		return str;
	}

	@Override
	public void adjust(Object[] items, boolean batch) {
		// Only a batch call with a non-null array replaces rows, with a new Vector holding the
		// items in order; an empty array gives an empty table, and non-batch calls leave rows
		// unchanged.
		if (batch && items != null) {
			rows = new Vector();
			for (int i = 0; i < items.length; i++) {
				rows.add(items[i]);
			}
		}
	}

	@Override
	public Object getCellData(int r, int c) {
		Object o = getRows().elementAt(r);
		// The cast follows the subtype, so a 135 report must hold RUSanAssetSwitch rows or a
		// ClassCastException results; an unknown subtype gives an empty string for every cell.
		switch (grr.reportSubtype) {
			case 135:
				return getSwitchTableDataItem((RUSanAssetSwitch) o, c);
			case 134:
				return getConnectedDeviceTableDataItem((RUSanAssetBase) o, c);
			case 133:
				return getBaseTypeSanAssetTableDataItem((RUSanAssetBase) o, c);
			default:
				return "";
		}
	}
}
