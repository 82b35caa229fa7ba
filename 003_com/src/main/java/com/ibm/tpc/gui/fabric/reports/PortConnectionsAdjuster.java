/*
 * Turns an array of port connection records into the cells of a report table. After construction
 * with a report request, adjust must run first: it stores the records and makes one MutableInteger
 * per row. The table then pulls cells through getCellData, which hands off to the populator chosen
 * for the request's report subtype. The populator reads one record field per column index, turns
 * the four state columns into status text and keeps each raw state in that row's MutableInteger.
 */
package com.ibm.tpc.gui.fabric.reports;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.server.guireq.fabric.reports.RespPortConnections;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.gui.GuiUtil;

/*
 * Wrap a bean with an adjusting layer. Use this layer to hide some columns.
 * Others can also be changed.
 */
public class PortConnectionsAdjuster extends CustomReportDataAdjuster {

	private static final String FABRIC_ID =
			GuiUtil.getString("FabricDetails_FabricID");
    private static final String SWITCH_ID =
			GuiUtil.getString("FabricDetails_switch");
	private static final String SWITCH_PORT =
			GuiUtil.getString("FabricSwitchPort");
	private static final String SWITCH_SLOT = 
		GuiUtil.getString("FabricBladeTable_Slot");
	private static final String SWITCH_INDEX = 
		GuiUtil.getString("FabricSwitchPort_Index");
	private static final String SWITCH_PORT_STATE = 
		GuiUtil.getString("FabricSwitchPortState");
	private static final String CONNECTION_STATE = 
		GuiUtil.getString("FabricConnectionState");
	private static final String CONNECTED_PORT = 
		GuiUtil.getString("FabricConnectedPort");
	private static final String CONNECTED_PORT_STATE = 
		GuiUtil.getString("FabricConnectedPortState");	
	private static final String DEVICE = 
		GuiUtil.getString("FabricDevice");
	private static final String DEVICE_STATE = 
		GuiUtil.getString("FabricDeviceState");

	
	/**
	 * Header labels in display order, where position i must match the column constant with value
	 * i, so the 11 names line up with FABRIC_ID_COL 0 through DEVICE_STATE_COL 10. The constructor
	 * replaces this array with the result of getCustomizedColNames.
	 */
	public String[] colNames = {
		FABRIC_ID,
		SWITCH_ID,
		SWITCH_PORT,	
		SWITCH_SLOT,
		SWITCH_INDEX,
		SWITCH_PORT_STATE,
		CONNECTION_STATE,
		CONNECTED_PORT,
		CONNECTED_PORT_STATE,
		DEVICE,
		DEVICE_STATE
	};

	public static final int FABRIC_ID_COL = 0;
	public static final int SWITCH_ID_COL = 1;
	public static final int SWITCH_PORT_COL = 2;
	public static final int SWITCH_SLOT_COL = 3;
	public static final int SWITCH_INDEX_COL = 4;
	public static final int SWITCH_PORT_STATE_COL = 5;
	public static final int CONNECTION_STATE_COL = 6;
	public static final int CONNECTED_PORT_COL = 7;
	public static final int CONNECTED_PORT_STATE_COL = 8;
	public static final int DEVICE_COL = 9;
	public static final int DEVICE_STATE_COL = 10;
	
	
	private GuiReportReq grr;
	private RespPortConnections[] data;
	
	/**
	 * One holder per data row, created in adjustInit; each state column overwrites its row's
	 * holder, so it keeps whichever status code was read last for that row.
	 */
	private MutableInteger[] mInt;
	/**
	 * Renderer code per column, filled only in the subtype 104 branch of the constructor and
	 * otherwise left null.
	 */
	private int[] rendererArray;
	
	private int rows;
	
	/**
	 * Both are set to 0 by the constructor for subtype 104; the table uses frozenLabels to offset
	 * rows and frozenRows to freeze them.
	 */
	public int frozenRows;
	public int frozenLabels;
	public static final int FROZEN_LABEL_ROWS = 2;
	public static final int FROZEN_ROWS = FROZEN_LABEL_ROWS + 0;
	public static final int FROZEN_COLUMNS = 0;
	
	private boolean batch;
	
	private boolean bHasTotalRow = false;
	
	private ColumnPopulator populator;
	
	private interface ColumnPopulator {
		public Object getCellData(int row, int col);
	}

	/**
	 * Maps a row and column index to a value read straight from data[row]. For example, column 5
	 * reads Switch_Port_State, stores it in mInt[row] and returns FabricGuiUtil's status string
	 * for that code. Column indexes outside 0 to 10 fall to default and return null, and data and
	 * mInt must already be set by adjustInit.
	 */
	private class Port_Populator implements ColumnPopulator {
		public Object getCellData(int row, int col) {
			Object data = null;
			RespPortConnections record = PortConnectionsAdjuster.this.data[row];
			switch (col) {
			case FABRIC_ID_COL: {
				data = PortConnectionsAdjuster.this.data[row].FabricID; break; }
			case SWITCH_ID_COL: {
				data = PortConnectionsAdjuster.this.data[row].SwitchID; break; }
			case SWITCH_PORT_COL: {
				data = PortConnectionsAdjuster.this.data[row].Switch_Port; break; }
			case SWITCH_SLOT_COL: {
				data = PortConnectionsAdjuster.this.data[row].slot; break; }
			case SWITCH_INDEX_COL: {
				data = PortConnectionsAdjuster.this.data[row].index; break; }
			case SWITCH_PORT_STATE_COL: {
				mInt[row].value = PortConnectionsAdjuster.this.data[row].Switch_Port_State;
				data = FabricGuiUtil.getStatusString(mInt[row].value); break; }
			case CONNECTION_STATE_COL: {
				mInt[row].value = PortConnectionsAdjuster.this.data[row].Connection_State;
				data = FabricGuiUtil.getStatusString(mInt[row].value); break; }
			case CONNECTED_PORT_COL: {
				data = PortConnectionsAdjuster.this.data[row].Connected_Port; break; }
			case CONNECTED_PORT_STATE_COL: {
				mInt[row].value = PortConnectionsAdjuster.this.data[row].Connected_Port_State;
				data = FabricGuiUtil.getStatusString(mInt[row].value); break; }				
			case DEVICE_COL: {
				data = PortConnectionsAdjuster.this.data[row].Device; break; }
			case DEVICE_STATE_COL: {
				mInt[row].value = PortConnectionsAdjuster.this.data[row].Device_State;
				data = FabricGuiUtil.getStatusString(mInt[row].value); break; }							

			
				
			default: {
				
			}
			
			
			}
			return data;
		}
	}
	
	/**
	 * Constructor.
	 */
	public PortConnectionsAdjuster(GuiReportReq grr) {
		super(grr);
		this.grr = grr;

		// getCellData calls through the populator, so it needs the subtype branch below to have
		// run.
		populator = null;
		frozenColumns = FROZEN_COLUMNS;

		int i;
	
        // 104 is the port connections report subtype
        if (grr.reportSubtype == 104) {
			populator = new Port_Populator();
			frozenRows = 0;
			frozenLabels = 0;

			// Sized from the default column list, with one zero entry per column.
			rendererArray = new int[colNames.length];
			for (i = 0; i < colNames.length; i++) {
				rendererArray[i] = 0; // no renderer
			}			
		
		}
		// Runs after the renderer array is sized, so that array keeps the length of the eleven
		// default columns.
		colNames = getCustomizedColNames(colNames);
	}
	
	/**
	 * Adjust the data.
	 */
	public void adjust(Object[] data, boolean batch) {
		// Init must come first, since adjustData and getCellData read the records and holders it
		// sets.
		adjustInit(data, batch);
		adjustData();
	}
	
	public void adjustInit(Object[] data, boolean batch) {
		this.batch = batch;

		// The runtime array must be a RespPortConnections[] or the cast throws ClassCastException,
		// and a null array fails on the length read below.
		this.data = ((RespPortConnections[]) data);
		rows = this.data.length;
	
		// create a mutable integer for each row
		mInt = new MutableInteger[rows];
			for (int i = 0; i < rows; i++) {
				mInt[i] = new MutableInteger();
			}
	}
	
	/**
	 * Process the data.
	 */
	public void adjustData() {
		
	}
	
	
	protected void addValidValues(ColumnDescriptor[] cds) {
	}

	/**
	 * Get the array of adjusted data.
	 */
	public Object getArray() {
		return data;
	}

	/**
	 * Get the number of rows available.
	 */
	public int getNumberRows() {
		// Counts the stored records, so adjust must have been called before this.
		return data.length;
	}

	/**
	 * Get the number of columns defined (some are hidden).
	 */
	public int getNumberColumns() {
		return colNames.length;
	}

	/**
	 * Get the number of rows that are frozen. These typically contain headers
	 * and totals.
	 */
	public int getNumberFrozenRows() {
		// Always zero here, whatever the frozenRows field holds.
		return 0;
	}
	
	public int[] getRenderers() {

		return rendererArray;
	}

	/**
	 * Get the array of hidden columns (possibly null).
	 */
	public int[] getHiddenColumns() {
		return hiddenColumns;
	}

	/**
	 * Does the adjuster return a totals row?
	 */
	public boolean hasTotalsRow() {
		return bHasTotalRow;
	}

	public int[] getSelectedIDs() {
    	int i;
    	int[] IDarray = new int[data.length];

		for (i = 0; i < data.length; i++) {
     		RespPortConnections dataRow = data[i];
		}
		return IDarray;
	}
	
	/**
	 * Delegates to the populator, so the row is an index into the adjusted records and the column
	 * must already be a model column index, as PortConnectionsTable passes it after
	 * translateColumn.
	 */
	public Object getCellData(int row, int col) {
		return populator.getCellData(row, col);
	}

}
