/*
 * Turns an array of RespRUAgent responses into table cells for three agent report layouts, chosen
 * by the request's reportSubtype: 124 lists one agent per row, while 125 (one row per OS type) and
 * 115 (one row per server) show agent counts. The constructor fixes the column order, the column
 * indexes and the renderers. adjust then runs adjustInit, which takes the array and makes one
 * MutableInteger per row, and adjustData, which fills the display fields from raw codes.
 * getCellData reads those display fields or counts per cell, so it can only be used after adjust
 * has run.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUAgent;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;

public class RUAgentAdjuster extends CustomReportDataAdjuster
{
	/**
	 * Shown in place of a value that is null or marked as unset.
	 */
	private static final String NA = MessageLog.getMessageNoID("STG0019T");
	
	private static final String AGENT_NAME = MessageLog.getMessageNoID("STG3904L");
	private static final String DATA_AGENT_VERSION = MessageLog.getMessageNoID("STG8721L");
	private static final String FABRIC_AGENT_VERSION = MessageLog.getMessageNoID("STG8722L");
	private static final String OS_TYPE = MessageLog.getMessageNoID("STG1108L");
	private static final String DATA_AGENT_STATUS = MessageLog.getMessageNoID("STG8723L");
	private static final String FABRIC_AGENT_STATUS = MessageLog.getMessageNoID("STG8724L");
	private static final String DATA_AGENT_PORT = MessageLog.getMessageNoID("STG8725L");
	private static final String FABRIC_AGENT_PORT = MessageLog.getMessageNoID("STG8726L");
	private static final String HOST_ADDRESS = MessageLog.getMessageNoID("ADG0204L");
	private static final String TIMEZONE = MessageLog.getMessageNoID("STG1282L");
	private static final String CPU_ARCHITECTURE = MessageLog.getMessageNoID("GEN0218T");

	private static final String TPC_SERVER = MessageLog.getMessageNoID("STG8742L");

	private static final String NUMBER_DATA_AGENTS = MessageLog.getMessageNoID("STG8727L");
	/**
	 * Each count label fills the same message template with the matching status text, so these
	 * labels use the same status words as the AGENT_* strings below.
	 */
	private static final String NUMBER_DATA_AGENTS_UP = MessageLog.getMessageNoID("STG8728L", new String(MessageLog.getMessageNoID("STG5550L")));
	private static final String NUMBER_DATA_AGENTS_DOWN = MessageLog.getMessageNoID("STG8728L", new String(MessageLog.getMessageNoID("STG5551L")));
	private static final String NUMBER_DATA_AGENTS_DEFECTED = MessageLog.getMessageNoID("STG8728L", new String(MessageLog.getMessageNoID("STG5552L")));
	private static final String NUMBER_DATA_AGENTS_UPGRADING = MessageLog.getMessageNoID("STG8728L", new String(MessageLog.getMessageNoID("STG5553L")));
	private static final String NUMBER_DATA_AGENTS_UNREACHABLE = MessageLog.getMessageNoID("STG8728L", new String(MessageLog.getMessageNoID("STG5554L")));
	private static final String NUMBER_DATA_AGENTS_UPGRADE_NEEDED = MessageLog.getMessageNoID("STG8728L", new String(MessageLog.getMessageNoID("STG5555L")));
	private static final String NUMBER_DATA_AGENTS_DELETED = MessageLog.getMessageNoID("STG8728L", new String(MessageLog.getMessageNoID("DBG0550L")));
	
	private static final String NUMBER_FABRIC_AGENTS = MessageLog.getMessageNoID("STG8729L");
	private static final String NUMBER_FABRIC_AGENTS_UP = MessageLog.getMessageNoID("STG8730L", new String(MessageLog.getMessageNoID("STG5550L")));
	private static final String NUMBER_FABRIC_AGENTS_DOWN = MessageLog.getMessageNoID("STG8730L", new String(MessageLog.getMessageNoID("STG5551L")));

    /**
     * Status texts that adjustData stores in display_data_agent_status and
     * display_fabric_agent_status.
     */
    public static final String AGENT_UP = MessageLog.getMessageNoID("STG5550L");
    public static final String AGENT_DOWN = MessageLog.getMessageNoID("STG5551L");
    public static final String AGENT_UNREACHABLE = MessageLog.getMessageNoID("STG5554L");
    public static final String AGENT_UPGRADE_NEEDED = MessageLog.getMessageNoID("STG5555L");
    public static final String AGENT_UPGRADING = MessageLog.getMessageNoID("STG5553L");
    public static final String AGENT_DEFECTED = MessageLog.getMessageNoID("STG5552L");
    public static final String AGENT_DELETED = MessageLog.getMessageNoID("DBG0550L");

    // Default names
	public String[] colNames = null;
	
	/**
	 * Column positions, set per subtype in the constructor; any index not assigned for the current
	 * subtype keeps the int default 0.
	 */
	public int AGENT_NAME_COL,
	DATA_AGENT_VERSION_COL,
	FABRIC_AGENT_VERSION_COL,
	OS_TYPE_COL,
	DATA_AGENT_STATUS_COL,
	FABRIC_AGENT_STATUS_COL,
	DATA_AGENT_PORT_COL,
	FABRIC_AGENT_PORT_COL,
	HOST_ADDRESS_COL,
	TIMEZONE_COL,
	CPU_ARCHITECTURE_COL,
	TPC_SERVER_COL,
	NUMBER_DATA_AGENTS_COL,
	NUMBER_DATA_AGENTS_UP_COL,
	NUMBER_DATA_AGENTS_DOWN_COL,
	NUMBER_DATA_AGENTS_DEFECTED_COL,
	NUMBER_DATA_AGENTS_UPGRADING_COL,
	NUMBER_DATA_AGENTS_UNREACHABLE_COL,
	NUMBER_DATA_AGENTS_UPGRADE_NEEDED_COL,
	NUMBER_DATA_AGENTS_DELETED_COL,
	NUMBER_FABRIC_AGENTS_COL,
	NUMBER_FABRIC_AGENTS_UP_COL,
	NUMBER_FABRIC_AGENTS_DOWN_COL;
	
	private GuiReportReq grr;
	/**
	 * One reusable holder per row, overwritten by each getCellData call for a count column.
	 */
	private MutableInteger[] mInt;
	private Comparator sorter;
	private RespRUAgent[] data;
	private int[] rendererArray;
	private int rowCount;

	public RUAgentAdjuster(GuiReportReq grr) {
	    super(grr);
	    
		this.grr = grr;
		// Each case sets colNames and the matching *_COL indexes together; the two must stay in
		// step, because getCellData, addValidValues and the renderer setup look columns up by
		// these indexes.
		switch(grr.reportSubtype) {
			case 124: {
				colNames = new String[] { AGENT_NAME, DATA_AGENT_VERSION, FABRIC_AGENT_VERSION, OS_TYPE, DATA_AGENT_STATUS,
										FABRIC_AGENT_STATUS, DATA_AGENT_PORT, FABRIC_AGENT_PORT, HOST_ADDRESS,
										TIMEZONE, CPU_ARCHITECTURE };

				AGENT_NAME_COL 			= 0;
				DATA_AGENT_VERSION_COL	= 1;
				FABRIC_AGENT_VERSION_COL = 2;
				OS_TYPE_COL				= 3;
				DATA_AGENT_STATUS_COL			= 4;
				FABRIC_AGENT_STATUS_COL = 5;
				DATA_AGENT_PORT_COL = 6;
				FABRIC_AGENT_PORT_COL	= 7;
				HOST_ADDRESS_COL 		= 8;
				TIMEZONE_COL			= 9;
				CPU_ARCHITECTURE_COL	= 10;
				
				break;
			}
			case 125: {
				colNames = new String[] { OS_TYPE, NUMBER_DATA_AGENTS, NUMBER_DATA_AGENTS_UP, NUMBER_DATA_AGENTS_DOWN, NUMBER_DATA_AGENTS_DEFECTED,
										NUMBER_DATA_AGENTS_UPGRADING, NUMBER_DATA_AGENTS_UNREACHABLE, NUMBER_DATA_AGENTS_UPGRADE_NEEDED, NUMBER_DATA_AGENTS_DELETED,
										NUMBER_FABRIC_AGENTS, NUMBER_FABRIC_AGENTS_UP, NUMBER_FABRIC_AGENTS_DOWN };
				OS_TYPE_COL				= 0;
				NUMBER_DATA_AGENTS_COL = 1;
				NUMBER_DATA_AGENTS_UP_COL = 2;
				NUMBER_DATA_AGENTS_DOWN_COL = 3;
				NUMBER_DATA_AGENTS_DEFECTED_COL = 4;
				NUMBER_DATA_AGENTS_UPGRADING_COL = 5;
				NUMBER_DATA_AGENTS_UNREACHABLE_COL = 6;
				NUMBER_DATA_AGENTS_UPGRADE_NEEDED_COL = 7;
				NUMBER_DATA_AGENTS_DELETED_COL = 8;
				NUMBER_FABRIC_AGENTS_COL = 9;
				NUMBER_FABRIC_AGENTS_UP_COL = 10;
				NUMBER_FABRIC_AGENTS_DOWN_COL = 11;
				
				// Only subtype 125 gets a sorter, and adjust sorts only for 125.
				sorter = new NameSorter(); 

				break;
			}
			case 115: {
				colNames = new String[] { TPC_SERVER, NUMBER_DATA_AGENTS, NUMBER_DATA_AGENTS_UP, NUMBER_DATA_AGENTS_DOWN, NUMBER_DATA_AGENTS_DEFECTED,
										NUMBER_DATA_AGENTS_UPGRADING, NUMBER_DATA_AGENTS_UNREACHABLE, NUMBER_DATA_AGENTS_UPGRADE_NEEDED, NUMBER_DATA_AGENTS_DELETED,
										NUMBER_FABRIC_AGENTS, NUMBER_FABRIC_AGENTS_UP, NUMBER_FABRIC_AGENTS_DOWN };

				// Layout 115 has the same count columns as 125, but its first column holds the
				// server name instead of the OS type.
				TPC_SERVER_COL 				= 0;
				
				NUMBER_DATA_AGENTS_COL = 1;
				NUMBER_DATA_AGENTS_UP_COL = 2;
				NUMBER_DATA_AGENTS_DOWN_COL = 3;
				NUMBER_DATA_AGENTS_DEFECTED_COL = 4;
				NUMBER_DATA_AGENTS_UPGRADING_COL = 5;
				NUMBER_DATA_AGENTS_UNREACHABLE_COL = 6;
				NUMBER_DATA_AGENTS_UPGRADE_NEEDED_COL = 7;
				NUMBER_DATA_AGENTS_DELETED_COL = 8;
				NUMBER_FABRIC_AGENTS_COL = 9;
				NUMBER_FABRIC_AGENTS_UP_COL = 10;
				NUMBER_FABRIC_AGENTS_DOWN_COL = 11;
		
				break;
			}
			default: {
				break;
			}
		}
		// Only the first column (agent name, OS type or server) is marked frozen.
		frozenColumns = 1;
		// Every renderer code starts at 0; only the count columns are changed below.
		rendererArray = new int[colNames.length];
		
		// Set the renderer for all columns containing integers
		if (grr.reportSubtype != 124) {
			rendererArray[NUMBER_DATA_AGENTS_COL] = 5;
			rendererArray[NUMBER_DATA_AGENTS_UP_COL] = 5;
			rendererArray[NUMBER_DATA_AGENTS_DOWN_COL] = 5;
			rendererArray[NUMBER_DATA_AGENTS_UPGRADING_COL] = 5;
			rendererArray[NUMBER_DATA_AGENTS_UPGRADE_NEEDED_COL] = 5;
			rendererArray[NUMBER_DATA_AGENTS_UNREACHABLE_COL] = 5;
			rendererArray[NUMBER_DATA_AGENTS_DEFECTED_COL] = 5;
			rendererArray[NUMBER_DATA_AGENTS_DELETED_COL] = 5;
			rendererArray[NUMBER_FABRIC_AGENTS_COL] = 5;
			rendererArray[NUMBER_FABRIC_AGENTS_UP_COL] = 5;
			rendererArray[NUMBER_FABRIC_AGENTS_DOWN_COL] = 5;
		}
		// Applied last, so the base class can supply replacement names; the indexes and renderers
		// above were fixed from the default order.
		colNames = getCustomizedColNames(colNames);
	}
	
	@Override
	public void adjust(Object[] dataArray, boolean batch) {
		// Order matters: adjustData needs the array and row count set by adjustInit, and the sort
		// for 125 compares display_os_type, which adjustData fills.
		adjustInit(dataArray, batch);
		adjustData();
		// The sort reorders data in place; mInt holds no row data, so it stays usable after the
		// reorder.
		if (grr.reportSubtype == 125)
			Arrays.sort(data, 0, data.length, sorter);
	}
	
	@Override
	public void adjustInit(Object[] dataArray, boolean batch) {
		// The caller must pass an actual RespRUAgent[]; a plain Object[] makes this cast throw
		// ClassCastException. The batch flag is not used.
		data = (RespRUAgent[])dataArray;
		rowCount = data.length;		
		// One holder per row lets count cells reuse an object rather than create one on each call.
		mInt = new MutableInteger[rowCount];
		for(int i = 0; i < rowCount; i++) {
			mInt[i] = new MutableInteger();
		}
	}
	
	@Override
	public void adjustData()
	{	
		for(int i = 0; i < rowCount; i++) {
			// Maps the numeric data agent status to text: 1 up, 0 down, 2 defected, 3 upgrading, 4
			// unreachable, 5 upgrade needed, 77 deleted. Any other code gives null, which
			// getCellData shows as NA.
			if (data[i].data_agent_status == 1)
				data[i].display_data_agent_status = AGENT_UP;
			else if (data[i].data_agent_status == 0)
				data[i].display_data_agent_status = AGENT_DOWN;
			else if (data[i].data_agent_status == 4)
				data[i].display_data_agent_status = AGENT_UNREACHABLE;
			else if (data[i].data_agent_status == 5)
				data[i].display_data_agent_status = AGENT_UPGRADE_NEEDED;
			else if (data[i].data_agent_status == 3)
				data[i].display_data_agent_status = AGENT_UPGRADING;
			else if (data[i].data_agent_status == 77)
			    data[i].display_data_agent_status = AGENT_DELETED;
			else if (data[i].data_agent_status == 2)
				data[i].display_data_agent_status = AGENT_DEFECTED;
			else
				data[i].display_data_agent_status = null;
			
			// The fabric status is matched by prefix: "IA" gives down and "AC" gives up. A null or
			// any other value leaves display_fabric_agent_status as it came in the response.
			String status = data[i].fabric_agent_status;
			if (status != null) {
				if (status.startsWith("IA"))
					data[i].display_fabric_agent_status = AGENT_DOWN;
				else if (status.startsWith("AC"))
					data[i].display_fabric_agent_status = AGENT_UP;
			}
			// os_type indexes Constants.OSTYPES, so it must lie within that array's bounds; the
			// entry is passed to getMessageNoID to get the display text.
			data[i].display_os_type = MessageLog.getMessageNoID(Constants.OSTYPES[data[i].os_type]);
			data[i].display_cpu_architecture = MessageLog.getMessageNoID(Constants.getCPUArchDisplayName(data[i].cpu_architecture));
		}
	}
	
    @Override
    protected void addValidValues(ColumnDescriptor[] colArray){			
		// Nothing is set for subtype 115. For any other subtype, the entries at the status and OS
		// column indexes get fixed lists of value codes, and the CPU column is set only for 124,
		// the one layout that has it.
		if(grr.reportSubtype != 115) {		
		    int[] dTypes = {52, 53, 54, 55, 56, 57};
	    	int[] fTypes = {52, 53};
	    	colArray[DATA_AGENT_STATUS_COL].cdValidValue = dTypes;	
	    	colArray[FABRIC_AGENT_STATUS_COL].cdValidValue = fTypes;
	
	    	colArray[OS_TYPE_COL].cdValidValue = ColumnDescriptor.OS_TYPES;
	    	
	    	if(this.grr.reportSubtype == 124)
		    	colArray[CPU_ARCHITECTURE_COL].cdValidValue = ColumnDescriptor.CPU_ARCHITECTURES;
		}
    }
    
	@Override
	public Object getArray() {
		// Returns the same array that was passed to adjustInit; for subtype 125 it has been sorted
		// in place.
		return data;
	}
	
	@Override
	public int getNumberRows() {
		// Uses data.length, so adjustInit must have run first.
		return data.length;
	}
	
	@Override
	public int getNumberColumns() {
		return colNames.length;
	}
	
	@Override
	public int[] getRenderers()
	{
		return rendererArray;
	}
	
	@Override
	public int getFrozenColumns() {
		return frozenColumns;
	}
	
	@Override
	public Object getCellData(int row, int col)
	{
		// A column that matches nothing for the current subtype returns null.
		Object value = null;
	
		if (grr.reportSubtype == 124) {
			if(col == AGENT_NAME_COL) {
				value = data[row].agent_name;
				if(value == null)
					value = NA;
			}
			else if(col == DATA_AGENT_VERSION_COL) {
				value = data[row].data_agent_version;
				// A version that begins with "0.0.0" is treated as unset and shown as NA.
				if(((String)value).startsWith("0.0.0"))
					value = NA;
			}
			else if(col == FABRIC_AGENT_VERSION_COL) {
				value = data[row].fabric_agent_version;
				if(value == null)
					value = NA;
			}
			else if(col == OS_TYPE_COL) {
				value = data[row].display_os_type;
			}
			else if(col == DATA_AGENT_STATUS_COL) {
				value = data[row].display_data_agent_status;
				if(value == null)
					value = NA;
			}
			else if(col == FABRIC_AGENT_STATUS_COL) {
				value = data[row].display_fabric_agent_status;
				if(value == null)
					value = NA;
			}
			else if(col == DATA_AGENT_PORT_COL) {
				int port = data[row].data_agent_port;
				// Port 0 or -1 shows NA; any other port, for example 9549, shows as the text
				// "9549". The fabric port below follows the same rule.
				if(port != 0 && port != -1)
					value = String.valueOf(port);
				else
					value = NA;
			}
			else if(col == FABRIC_AGENT_PORT_COL) {
				int port = data[row].fabric_agent_port;
				if(port != 0 && port != -1)
					value = String.valueOf(port);
				else
					value = NA;
			}
			else if(col == HOST_ADDRESS_COL) {
				// Shows NA when no address came in the response.
				value = data[row].ip_addrress;
				if(value == null)
					value = NA;
			}
			else if(col == TIMEZONE_COL) {
				// A present time zone is formatted by Util.formatTimeZone; null shows NA.
				if(data[row].time_zone != null)
					value = Util.formatTimeZone(data[row].time_zone);
				else
					value = NA;
			}
			else if(col == CPU_ARCHITECTURE_COL) {
				// There is no NA fallback here; the text comes from the lookup in adjustData.
				value = data[row].display_cpu_architecture;
			}
		}
		else if (grr.reportSubtype == 125
		         || grr.reportSubtype == 115) {
			// The first column depends on the subtype (OS type for 125, server name for 115); the
			// count columns below use indexes 1 to 11 in both.
			if (grr.reportSubtype == 125) {
				if(col == OS_TYPE_COL) {
					value = data[row].display_os_type;
				}
			} else if (grr.reportSubtype == 115) {
				if (col == TPC_SERVER_COL) {
					value = data[row].display_tpc_server_name;
				}
			}
			// Each count column copies its field into the row's single MutableInteger and returns
			// that object, so the next count request for the same row overwrites a returned value.
			// Read it before asking for another column. For example, in subtype 125, col 3 sets
			// mInt[row].value to no_data_agents_down.
			if(col == NUMBER_DATA_AGENTS_COL) {
				mInt[row].value = data[row].no_data_agents;
				value = mInt[row];
			}
			else if(col == NUMBER_DATA_AGENTS_UP_COL) {
				mInt[row].value = data[row].no_data_agents_up;
				value = mInt[row];
			}
			else if(col == NUMBER_DATA_AGENTS_DOWN_COL) {
				mInt[row].value = data[row].no_data_agents_down;
				value = mInt[row];
			}
			else if(col == NUMBER_DATA_AGENTS_DEFECTED_COL) {
				mInt[row].value = data[row].no_data_agents_defected;
				value = mInt[row];
			}
			else if(col == NUMBER_DATA_AGENTS_UPGRADING_COL) {
				mInt[row].value = data[row].no_data_agents_upgrading;
				value = mInt[row];
			}
			else if(col == NUMBER_DATA_AGENTS_UNREACHABLE_COL) {
				mInt[row].value = data[row].no_data_agents_unreachable;
				value = mInt[row];
			}
			else if(col == NUMBER_DATA_AGENTS_UPGRADE_NEEDED_COL) {
				mInt[row].value = data[row].no_data_agents_upgrade_needed;
				value = mInt[row];
			}
			else if(col == NUMBER_DATA_AGENTS_DELETED_COL) {
				mInt[row].value = data[row].no_data_agents_deleted;
				value = mInt[row];
			}
			else if(col == NUMBER_FABRIC_AGENTS_COL) {
				mInt[row].value = data[row].no_fabric_agents;
				value = mInt[row];
			}
			else if(col == NUMBER_FABRIC_AGENTS_UP_COL) {
				mInt[row].value = data[row].no_fabric_agents_up;
				value = mInt[row];
			}
			else if(col == NUMBER_FABRIC_AGENTS_DOWN_COL) {
				mInt[row].value = data[row].no_fabric_agents_down;
				value = mInt[row];
			}
		}
	
		return value;
	}
	
	/**
	 * Orders rows by their display OS type text with String.compareTo, so the order is
	 * case-sensitive and depends on adjustData having filled that field first.
	 */
	private class NameSorter implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
			RespRUAgent r1 = (RespRUAgent)o1;
			RespRUAgent r2 = (RespRUAgent)o2;
			return r1.display_os_type.compareTo(r2.display_os_type);
		}
	}
}
