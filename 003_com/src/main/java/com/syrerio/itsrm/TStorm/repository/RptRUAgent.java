/*
 * Builds the rows for three agent reports from the agent table, chosen by the request's report
 * subtype: one row per agent for 124, agent counts grouped by OS type for 125, and agent counts
 * grouped by server for 115. getReportData assembles the SQL from the constant fragments and runs
 * it through the inherited statement helpers. It then either copies each row into a RespRUAgent or
 * folds rows into one RespRUAgent per group through getObjectIndexInArray and modifyData. Column
 * filters from the request are applied per agent or per group, and the survivors are returned as
 * an array, or null when none remain.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUAgent;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Report access for the agent reports: agents, agents by OS type and agents by TPC server
 *
 */
public class RptRUAgent extends RepositoryAccess implements GuiDataProvider
{
	// static field for the select
	private static final String SELECT_AGENTS =
		"select tpc_server_id, computer_id, agent_name, data_agent_version, fabric_agent_version, " +
		"os_type, data_agent_status, fabric_agent_status, data_agent_port, " +
		"fabric_agent_port, ip_address, time_zone, cpu_architecture " + "from t_res_ru_agent";
	
	/**
	 * Reads only the server id and the two status columns per agent, plus the server names used as
	 * labels; the left join keeps agents whose server id has no row in the servers table, with
	 * null names.
	 */
	private static final String SELECT_AGENTS_BY_TPC_SERVER = "select a.tpc_server_id, " +
	" a.data_agent_status, a.fabric_agent_status, s.server_name, s.display_name" +
	" from t_res_ru_agent a " +
	" left join t_res_ru_slave_servers s " +
	" on a.tpc_server_id = s.server_id order by s.display_name, s.server_name ";
	
	
	/**
	 * These fragments are appended in a fixed order by getReportData, and each starts with a space
	 * so consecutive appends stay separated in the statement text.
	 */
	private static final String AND_OS_TYPE =	 " and os_type = ";
	
	private static final String WHERE_LATEST = " where latest = 'Y' ";
	
	private static final String ORDER_BY = " order by ";
	
	/**
	 * Descending order matters: rows are prepended to a linked list while reading, so the list,
	 * and the array packItUp builds from it, come out in ascending agent name order.
	 */
	private static final String AGENT_COLUMN = " agent_name desc";
	
	private static final String AND_TPC_SERVER =	 " and tpc_server_id = ";
	
	private static final String WHERE_TPC_SERVER =	 " where tpc_server_id = ";
	

	/**
	 * RptRUAgent constructor
	 * @param dbc a database connection
	 */
	public RptRUAgent(Connection dbc)
	{
		super(dbc);
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(RptRUAgent.class.getName(), "RptRUAgent", "dbc");
		}
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(RptRUAgent.class.getName(), "RptRUAgent");
		}
	}

	/**
	 * Get the data that populates the report
	 * @param grr GuiReportReq instance
	 * @return the data that the report needs
	 * @exception GeneralException upon error
	 */
	public Serializable getReportData(GuiReportReq grr) throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(RptRUAgent.class.getName(), "getReportData", "grr");
		}
	
		// Initializations
		int totalRows = 0;
		// Stays true when there is no filter, so every row is kept; with a filter it is recomputed
		// for each candidate.
		boolean rowSelected = true;
		// Created before the filter because ReportFilter is constructed with a sample node; for
		// subtype 124 it also serves as the first row buffer.
		RespRUAgent node = new RespRUAgent();
		RespRUAgent listHdr = null;
		ReportFilter filter = null;

		// if the report has filters, create a filter object
		if (grr.columnFilters != null)
			filter = new ReportFilter(grr, node);

		try
		{
			StringBuffer sqlText = new StringBuffer();
	
			if (grr.reportSubtype  == 124)
			{
				sqlText.append(SELECT_AGENTS);
				
				// When the original subtype is 115 the latest condition is left off, and the
				// server restriction below then opens the where clause itself instead of extending
				// it.
				if (grr.reportSubtypeOrig != 115)
				sqlText.append(WHERE_LATEST);
				
				if (grr.idSubtype == 125)
				{
					sqlText.append(AND_OS_TYPE);
					// The id is appended as text; for example, an id of 7 gives "... where latest
					// = 'Y'  and os_type = 7 order by  agent_name desc".
					sqlText.append(grr.grrID1);
				}
				else if (grr.idSubtype == 115)
				{
					if (grr.reportSubtypeOrig != 115)
						sqlText.append(AND_TPC_SERVER);
					else
						sqlText.append(WHERE_TPC_SERVER);
					sqlText.append(grr.grrID1);
				}
				
				sqlText.append(ORDER_BY + AGENT_COLUMN );
			}
			else if (grr.reportSubtype == 125) {
					sqlText.append(SELECT_AGENTS);
					sqlText.append(WHERE_LATEST);
			
			} else if (grr.reportSubtype == 115) {
				sqlText.append(SELECT_AGENTS_BY_TPC_SERVER);
		}
			
		// The statement is kept in the inherited selectStmt field so the finally block can close
		// it on every exit path, including the returns inside the try.
		selectStmt = prepareStmt(sqlText.toString());
	
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
	
			
	
			// Read all rows, applying the column filters if there are any.
			if (grr.reportSubtype == 124)
			{
				while (nextResult())
				{
					// The inherited getters read columns in select order starting at colIndex, so
					// resetting it for each row lines the reads up with SELECT_AGENTS.
					colIndex = 1;
			
					if (node == null)
						node = new RespRUAgent();
			
					node.tpc_server_id = getInt(resultSet);
					node.computer_id = getString(resultSet);
					node.agent_name = getString(resultSet);
					int softwareVersion = 0;
					// The version column arrives as raw bytes; only the first three feed
					// SoftwareVersion.encode, and a null or shorter value falls back to 0 before
					// decoding.
					byte[] productVersions = getBytes(resultSet);
					if (productVersions != null && productVersions.length > 2)
					{
						softwareVersion=SoftwareVersion.encode(productVersions[0], productVersions[1], productVersions[2]);
					}
					node.data_agent_version = SoftwareVersion.decode(softwareVersion);
					node.fabric_agent_version = getString(resultSet);
					node.os_type = getShort(resultSet);
					String status = getString(resultSet);
					if (status != null)
					{
						// Stepping colIndex back rereads the same status column as a short; the
						// string read only tells a null column from a real value, and null becomes
						// -1.
						colIndex--;
						node.data_agent_status = getShort(resultSet);
					} 
					else
					{
						node.data_agent_status = (short) (-1);
					}
					node.fabric_agent_status = getString(resultSet);
					node.data_agent_port = getInt(resultSet);
					node.fabric_agent_port = getInt(resultSet);
					node.ip_addrress = getString(resultSet);
					node.time_zone = getString(resultSet);
					node.cpu_architecture = getShort(resultSet);
			
					// see if the agent satisfies the filter
					if (filter != null)
						rowSelected = filter.isSelected(node);
			
					// if the agent was selected by the filter
					if (rowSelected)
					{
						// Add to front of a linked list
						node.rruaNext = listHdr;
						listHdr = node;
						// Clearing node forces a fresh object for the next row; a row rejected by
						// the filter leaves node set, so that object is overwritten and reused.
						node = null;
						// totalRows must equal the list length, because packItUp sizes its array
						// from it.
						totalRows++;
					}
				}
			
				// Since we will use an Object[] to set the values in the table,
				// we will move the linked list of RespRUAgent objects to an array of RespRUAgent objects
				// and the array will be an Object[] upon a cast.				
				Serializable traceResult = packItUp(listHdr, totalRows);
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exit(RptRUAgent.class.getName(), "getReportDataBY_AGENT", traceResult);
				}
				return (traceResult);
			
			}
			else if (grr.reportSubtype == 125)
			{
				// Holds one RespRUAgent per distinct os_type in order of first appearance; each
				// row only updates its group's counters.
				ArrayList osTypeArray = new ArrayList();

				while (nextResult())
				{
					// 6 - os_type, 7 - data_agent_status, 8 -  fabric_agent_status 
					colIndex = 6;
					
					short osType = getShort(resultSet);
					String status = getString(resultSet);
					short dataAgentStatus;
					if (status != null)
					{
						colIndex--;
						dataAgentStatus = getShort(resultSet);
					} 
					else
					{
						dataAgentStatus = (short) (-1);
					}
					
					String fabricAgentsStatus = getString(resultSet);
									
					// get the index of the item with os_type
					int index = getObjectIndexInArray(osTypeArray, osType, true, false);

					RespRUAgent element = null;
					// The lookup is a linear search per row; a new group starts with zero counters
					// and then also counts the current row.
					if (index == -1) // no such element in the array
					{
						element = new RespRUAgent();
						element.os_type = osType;
						modifyData(element, dataAgentStatus, fabricAgentsStatus);
						osTypeArray.add(element);
					}
					else //modify the corresponding item
					{
						modifyData((RespRUAgent)osTypeArray.get(index), dataAgentStatus, fabricAgentsStatus);
					}
				}
					
				// prepare the  rows
				RespRUAgent[] rezult = null;
				ArrayList selected = new ArrayList();
				if (osTypeArray.size() > 0)
				{
					for (int i = 0; i < osTypeArray.size(); i++)
					{
						RespRUAgent elem = (RespRUAgent) osTypeArray.get(i);
						// if the agent was selected by the filter
						if (filter != null)
							rowSelected = filter.isSelected(elem);
						// Here the filter judges whole groups with their totals, not single
						// agents, so a group is kept or dropped as a unit.
						if (rowSelected)
						{
							selected.add(elem);
						}
					}
				}
				
				totalRows = selected.size();
				
				// When no group survives, rezult stays null, so the caller gets null rather than
				// an empty array.
				if (totalRows > 0)
				{
					rezult = new RespRUAgent[totalRows];
					selected.toArray(rezult);
				}
				
				Serializable traceResult = rezult;
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exit(RptRUAgent.class.getName(), "getReportDataBY_OS_TYPE", traceResult);
				}
				return (traceResult);
			
			}
			else if (grr.reportSubtype == 115)
			{
				// One element per server id in first-seen order, which follows the query's sort by
				// display name and then server name.
				ArrayList tpcServerArray = new ArrayList();

				while (nextResult())
				{
					// 1 - tpc_server_id, 2 - data_agent_status, 3 -  fabric_agent_status 
					colIndex = 1;
					
					int tpcServerID = getInt(resultSet);
					String status = getString(resultSet);
					short dataAgentStatus;
					if (status != null)
					{
						colIndex--;
						dataAgentStatus = getShort(resultSet);
					} 
					else
					{
						dataAgentStatus = (short) (-1);
					}
					
					String fabricAgentsStatus = getString(resultSet);				
					
					
					
					// get the index of the item with tpc_server_id
					int index = getObjectIndexInArray(tpcServerArray, tpcServerID, false, true);

					RespRUAgent element = null;
					if (index == -1) // no such element in the array
					{
						element = new RespRUAgent();
						element.tpc_server_id = tpcServerID;
						// After the three status reads colIndex sits on server_name, which is the
						// label unless display_name, read next, is non-empty; names come only from
						// each server's first row.
						element.display_tpc_server_name = getString(resultSet);
						String displayName = getString(resultSet);
						if (displayName != null && displayName.length() != 0)
							element.display_tpc_server_name = displayName;
						modifyData(element, dataAgentStatus, fabricAgentsStatus);
						tpcServerArray.add(element);
					}
					else //modify the corresponding item
					{						
						modifyData((RespRUAgent)tpcServerArray.get(index), dataAgentStatus, fabricAgentsStatus);
					}
				}
					
				// prepare the  rows
				RespRUAgent[] rezult = null;
				ArrayList selected = new ArrayList();
				if (tpcServerArray.size() > 0)
				{
					for (int i = 0; i < tpcServerArray.size(); i++)
					{
						RespRUAgent elem = (RespRUAgent) tpcServerArray.get(i);
						// if the agent was selected by the filter
						if (filter != null)
							rowSelected = filter.isSelected(elem);
						if (rowSelected)
						{
							selected.add(elem);
						}
					}
				}
				
				totalRows = selected.size();
				
				if (totalRows > 0)
				{
					rezult = new RespRUAgent[totalRows];
					selected.toArray(rezult);
				}
				
				Serializable traceResult = rezult;
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exit(RptRUAgent.class.getName(), "getReportDataBY_TPC_SERVER", traceResult);
				}
				return (traceResult);
			
			}
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(RptRUAgent.class.getName(), "getReportData", e);
			}
			// If sqlError returns instead of throwing, control reaches the null return after the
			// finally block.
			stmtType = 0;
			sqlError(e);
		}
		finally
		{
			// Runs on every exit, including the three returns inside the try, so the result set
			// and statement are released each time.
			closeResultSet();
			closeSelect();
		}
		
		Serializable traceResult = (Serializable)null;
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(RptRUAgent.class.getName(), "getReportDataBY_TPC_SERVER", traceResult);
		}
		return (traceResult);
	}

	/**
	 * Walks the list from its head, storing each node in the next array slot and clearing its
	 * rruaNext link so the returned objects no longer chain. Array order is list order, which is
	 * the reverse of read order: rows read as c, b, a give the list a, b, c and the array [a, b,
	 * c]. When totalRows is 0 it returns null without walking the list.
	 */
	private RespRUAgent[] packItUp(RespRUAgent listHdr, int totalRows)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(RptRUAgent.class.getName(), "packItUp", "listHdr, totalRows");
		}
		RespRUAgent result[] = null;
		if (totalRows > 0)
		{
			RespRUAgent nextNode = null;
			result = new RespRUAgent[totalRows];
			int index = 0;
			while (listHdr != null)
			{
				nextNode = listHdr.rruaNext;
				listHdr.rruaNext = null;
				result[index] = listHdr;
				listHdr = nextNode;
				index++;
			}
		}
		RespRUAgent traceResult[] = result;
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(RptRUAgent.class.getName(), "packItUp", traceResult);
		}
		return (traceResult);
	}
	
	/**
	 * Returns the position of the first element whose os_type (osType set) or tpc_server_id
	 * (tpcServer set) equals value, or -1; with both flags false nothing ever matches.
	 */
	private int getObjectIndexInArray(ArrayList array, int value, boolean osType, boolean tpcServer)
	{
		int index = -1; // not found
		RespRUAgent item = null;
		for (int i = 0; i < array.size(); i++)
		{
			item = (RespRUAgent)array.get(i);
			if (osType && item.os_type == value)
			{
				return i;
			}
			if (tpcServer && item.tpc_server_id == value)
			{
				return i;
			}
		}
		return index;
	}
	
	/**
	 * Adds one agent to a group's counters. A data status of 0 to 5 or 77 increments its own
	 * counter and no_data_agents; -1, used for a null status, and any other value change nothing.
	 * Any non-null fabric status counts in no_fabric_agents, and a value starting with AC is also
	 * counted as up and one starting with IA as down; "XY" only raises the total.
	 */
	private void modifyData(RespRUAgent element, short data_agent_status, String fabric_agent_status)
	{
		if (data_agent_status == 1)
		{
			element.no_data_agents_up++;
			element.no_data_agents++;
		}
		else if (data_agent_status == 0)
		{
			element.no_data_agents_down++;
			element.no_data_agents++;
		}
		else if (data_agent_status == 2)
		{
			element.no_data_agents_defected++;
			element.no_data_agents++;
		}
		else if (data_agent_status == 3)
		{
			element.no_data_agents_upgrading++;
			element.no_data_agents++;
		}
		else if (data_agent_status == 4)
		{
			element.no_data_agents_unreachable++;
			element.no_data_agents++;
		}
		else if (data_agent_status == 5)
		{
			element.no_data_agents_upgrade_needed++;
			element.no_data_agents++;
		}
		else if (data_agent_status == 77)
		{
			element.no_data_agents_deleted++;
			element.no_data_agents++;
		}
		
		if (fabric_agent_status != null)
		{
			element.no_fabric_agents++;
			if (fabric_agent_status.startsWith("AC"))
			{
				element.no_fabric_agents_up++;
				return;
			}
			if (fabric_agent_status.startsWith("IA"))
			{
				element.no_fabric_agents_down++;
				return;
			}
		}
	}
}
