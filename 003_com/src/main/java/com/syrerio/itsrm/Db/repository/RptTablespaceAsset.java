package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.server.guireq.RespTablespace;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/** Class for performing a tablespace report in reports package.
 */
public class RptTablespaceAsset extends RepositoryAccessor implements GuiDataProvider {
	RespTablespace node; 						// The current response node
	RespTablespace head;						// Head of response list
	GuiReportReq grr;                           // Nitty-gritty request details
	
	private AgentManager agentManager = Server.getAgentManager();
	
	// Used while building the report.
	int totalRows;

	static final String SELECT = "select r.computer_id, r.rdbms_name, d.name, " +
			"t.data_files, t.name, t.status, t.temporary_ts, t.table_count, " +
			"t.index_count, t.other_count, t.unused_space, t.min_extent_size, " +
			"t.initial_extent, t.next_extent, t.min_extents, t.max_extents, " +
			"t.pct_increase, t.logging, t.total_size, t.freespace, " +
			"t.free_extents, t.coalesced_extents, t.min_free_extent, " +
			"t.max_free_extent, t.scan_time, t.discover_time, t.removed_time, " +
			"t.block_size, t.dbms_type, t.log_size, t.logfreesp, t.tablespace_id, " +
			"t.oid, t.mirror_size, t.last_dump_time from " +
			"  t_res_tablespace t, " +
			"t_res_database   d, " +
			"t_res_rdbms      r " +
			"where " +
			" t.database_id = d.database_id and " +
			" d.rdbms_id    = r.rdbms_id";
	
	/** Tablespace report constructor.
	 *  @param dbc    Database connection.
	 */
	public RptTablespaceAsset(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptTablespaceAsset.class.getName(),
			    "RptTablespaceAsset", "dbc");

		tableName = "t_res_tablespace";

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptTablespaceAsset.class.getName(),
			    "RptTablespaceAsset");
		
		
	} // RptTablespaceAsset
	
	/** Main entry point for building a tablespace report.
	 *  This method will retrieve a list of tablespaces based on the 
	 *  report request details specified.  For the all-resources report
	 *  subtype, the removal time of the tablespace is used as a bound.
	 *  Otherwise, for instance requests the grr.selectedResources list is
	 *  used as a selection criteria.
	 *  @param grr  Payload for the report request.
	 *  @return     Custom packed up response object or <code>null</code>.
	 *  @todo Don't create objects dynamically inside a loop.
	 */
	public Serializable getReportData(GuiReportReq grr) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptTablespaceAsset.class.getName(),
			    "getReportData", "grr");

		this.grr = grr;
		ReportFilter reportFilter = null;
		boolean	rowSelected = true;
		node = new RespTablespace();
		if (grr.columnFilters != null)
			reportFilter = new ReportFilter(grr, node);

		try {
			String dbWhere;
			// A dbmsType of 9 adds no RDBMS type restriction, so every type is reported.
			if (grr.dbmsType != 9)
				dbWhere = " and  r.rdbms_type = '" +
				    grr.dbmsType + "'";
			else
				dbWhere = "";
			
			if (grr.reportSubtype == 59) {
				// The all-resources subtype binds a single timestamp parameter, so the column
				// index starts at 1 before the bind.
				selectStmt = prepareStmt(SELECT +
						" and t.removed_time > ?" + dbWhere);
				stmtPhase = 0;
				colIndex = 1;
				// Binds the removal-time bound for the "t.removed_time > ?" placeholder; the value
				// handed over is one day in milliseconds (86,400,000 = 24 * 60 * 60 * 1000).
				setTimestamp(selectStmt, 86400000L);
			} else { // Use whereClause kludge
				StringBuffer buffer = new StringBuffer(1000);
				buffer.append(SELECT);
				buffer.append(dbWhere);
				
		        // The resource IN clause is applied to databases when dbmsType is 3; for other
		        // types the selected resources are matched against the instance.
		        if (grr.dbmsType == 3)
		        	SQLUtil.appendInClause(buffer, "t.database_id",
		        			grr.selectedResources, grr.isResourceInList, true);
		        else
		        	SQLUtil.appendInClause(buffer, "r.rdbms_id",
		        			grr.selectedResources, grr.isResourceInList, true);

				selectStmt = prepareStmt(buffer.toString());
			}
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
				while (resultSet.next()) {
					// getPhase must run before the getters on each row because they read columns
					// by the running column index, in the exact order of the SELECT column list.
					getPhase();
					node.computerID = getInt(resultSet);						
					node.instance = getString(resultSet);				
					node.database = getString(resultSet);
					node.tsDataFiles = getShort(resultSet);
					node.tsName = getString(resultSet);						
					node.tsStatus = getByte(resultSet);				
					node.tsTemporary = getBoolean(resultSet);				
					node.tsTableCount = getInt(resultSet);
					node.tsIndexCount = getInt(resultSet);			
					node.tsOtherCount = getInt(resultSet);					
					node.tsUnusedSpace = getLong(resultSet);
					node.tsMinExtentSize = getInt(resultSet);			
					node.tsInitialExtent = getInt(resultSet);
					node.tsNextExtent = getInt(resultSet);					
					node.tsMinExtents = getInt(resultSet);					
					node.tsMaxExtents = getInt(resultSet);
					node.tsPctIncrease = getShort(resultSet);		
					node.tsLogging = getBoolean(resultSet);					
					node.tsTotalSize = getLong(resultSet);
					node.tsFreespace = getLong(resultSet);
					node.tsFreeExtents = getInt(resultSet);
					node.tsCoalescedExt = getInt(resultSet);				
					node.tsMinFreeExtent = getInt(resultSet);
					node.tsMaxFreeExtent = getInt(resultSet);				
					node.tsScanTime = getTimestamp(resultSet);
					node.tsDiscoveredTime = getTimestamp(resultSet);
					node.tsRemovedTime = getTimestamp(resultSet);				
					node.tsBlockSize = getInt(resultSet);					
					node.tsDbmsType = getByte(resultSet);
					node.tsLogSize = getLong(resultSet);
					node.tsLogFreespace = getLong(resultSet);				
					// The tablespace_id column is stored as the node ID; the column order here
					// must stay in step with SELECT.
					node.ID = getInt(resultSet);
					node.tsOID = getInt(resultSet);
					node.tsMirrorSize = getLong(resultSet);
					node.tsDumpTime = getTimestamp(resultSet);
			
					// Computer names are loaded per row only when a filter exists, since the
					// filter may test them before the row is kept.
					if (reportFilter != null) {
						getComputerNames(node);
						rowSelected = reportFilter.isSelected(node);
					}
					// Rejected rows leave the current node in place to be overwritten by the next
					// row, so a new node is allocated only after a row is kept.
					if (rowSelected) {
						// Kept nodes are pushed on the front, so the list runs newest-first;
						// packItUp restores query order.
						node.next = head;
						head = node;
						node = new RespTablespace();
						totalRows++;
					}
				} // More rows
			closeSelect();
 		} catch (SQLException sqlE) {
 			if (TraceLogger.enableTrace)
 			TraceLogger.exception(RptTablespaceAsset.class.getName(), 
 			    "getReportData", sqlE);

 			stmtType = 0;
			sqlError(sqlE);
		}

		// Batch reports resolve computer names for the whole list in one pass; with a filter the
		// names were already set per row and are set again here.
		if (grr.isBatchReport) {
			getComputerNames(head);
		}

		Serializable temp = packItUp();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptTablespaceAsset.class.getName(),
			    "getReportData", temp);

		return temp;
	} // getReportData

	/** Load the computer names.
	 *  Each node of the list gets its computer name from the agent manager.
	 */
	private void getComputerNames(RespTablespace compNode) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptTablespaceAsset.class.getName(),
			    "getComputerNames", "compNode");

		while (compNode != null) {
			compNode.computer = agentManager.getAgentName(compNode.computerID);
			compNode = compNode.next;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptTablespaceAsset.class.getName(),
			    "getComputerNames");
	} // getComputerNames

	/** Pack up the node list.
	 *  Traverse the response list and create an array of <code>RespTablespace
	 *  </code> that references all the elements on the list.  As each
	 *  element is added to the array, it is disconnected from the head
	 *  of the list.  If the head now points to null, then the packed array
	 *  now points at all the nodes and will be returned.
	 *  @return Array of tablespaces.
	 */
	private RespTablespace[] packItUp() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptTablespaceAsset.class.getName(),
			    "packItUp", "");

		// With no kept rows the result stays null rather than an empty array.
		RespTablespace[] nodes = null;
		if (head != null) { // nodes have been accumulated
			// Filling from index totalRows - 1 downward while walking the newest-first list puts
			// the first fetched row at index 0; for example with three rows the head goes to slot
			// 2.
			nodes = new RespTablespace[totalRows];
			while (head != null) {
				node = head.next;
				// Each node is detached as it is stored, so when the loop ends head is null and
				// totalRows is back to 0 for any later call.
				head.next = null;
				nodes[--totalRows] = head;
				head = node;
			}
		}

		RespTablespace[] temp = nodes;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptTablespaceAsset.class.getName(),
			    "packItUp", temp);

		return temp;
	} // packItUp
} // RptTablespaceAsset
