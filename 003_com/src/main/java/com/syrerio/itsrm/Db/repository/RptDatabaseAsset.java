package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.server.guireq.RespTablespace;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Services for selecting data from the database for a database asset report.
 */
public class RptDatabaseAsset
extends RepositoryAccessor
implements GuiDataProvider {

	// instance variables
	GuiReportReq grr;
	RespTablespace head;
	RespTablespace node;
	int totalRows;
	private AgentManager agentManager = Server.getAgentManager();  
	// SQL statements
	static final String SELECT =
		"select r.computer_id, r.rdbms_name, d.name, " +
		"t.data_files, t.name, t.status, t.table_count, " +
		"t.index_count, t.other_count, t.unused_space, " +
		"t.total_size, d.capacity, t.freespace, t.scan_time, " +
		"t.discover_time, t.removed_time, t.block_size, " +
		"t.dbms_type, t.log_size, t.logfreesp, t.last_dump_time," +
		" t.tablespace_id, t.oid, t.mirror_size " +
		"from   t_res_tablespace t, t_res_database   d, t_res_rdbms      r " +
		"where  t.database_id = d.database_id " +
		"and  d.rdbms_id    = r.rdbms_id " +
		"and  d.dbms_type = ? ";
	// SQL statement for Udb reporting
	static final String UDB_SELECT =
		"select r.computer_id, r.rdbms_name, d.name, " +
		"d.datafiles, d.status, sum(t.table_count), " +
		"sum(t.index_count), sum(t.other_count), sum(t.unused_space), " +
		"max(d.total_size), max(d.capacity), sum(t.freespace), max(t.scan_time), " +
		"max(d.discover_time), max(d.remove_time), max(d.logfiles), "+
		" '3', " + " max(d.log_size), max(d.logfreesp), " +
		"max(t.last_dump_time), max(d.database_id), max(d.dbid), " +
		"max(d.log_mode) from   t_res_tablespace t, t_res_database   d, " +
		"t_res_rdbms      r where  t.database_id = d.database_id and " +
		" d.rdbms_id    = r.rdbms_id and  d.dbms_type = ? ";
	// SQL statement for Udb reporting
	static final String UDB_GROUP =
		" group by r.computer_id, r.rdbms_name, d.name, " +
		"d.datafiles, d.status";
	/**
	 * Report Data Selector Constructor.
	 * @param dbc The current DBMS connection.
	 */
	public RptDatabaseAsset(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDatabaseAsset.class.getName(),"RptDatabaseAsset","dbc");
		}
		// Table name is set for error reporting by the inherited SQL helpers.
		tableName = "t_res_tablespace";
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDatabaseAsset.class.getName(),"RptDatabaseAsset");
		}
	}

	/**
	 * Provide the data needed to populate the report.
	 * @param grr Information about the data that the GUI displays and the type of report.
	 * @return An array of RespTablespace objects, or null if no rows were selected.
	 */
	public Serializable getReportData(GuiReportReq grr)
	throws GeneralException
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDatabaseAsset.class.getName(),"getReportData","grr");
		}
		this.grr = grr;
		ReportFilter filter = null;
		boolean rowSelected = true;
		node = new RespTablespace();
		
		if ( grr.columnFilters != null ) {
			filter = new ReportFilter(grr, node);
		} /* endif */
		// Create the SELECT statement to get database asset level
		StringBuffer buffer = new StringBuffer(1000);
		// Include a different base string here for Db2
		if ( grr.dbmsType == 3 )
			buffer.append(UDB_SELECT);
		else
			buffer.append(SELECT);

		try {
			// Only select rows that have a removed time set, for the
			// selected dbms_type.
			if (grr.reportSubtype == 64) {
				// The removed-time filter goes before the group by so it stays part of the where
				// clause.
				if ( grr.dbmsType == 3 ) {
					buffer.append(" and d.remove_time > ?");
					buffer.append(UDB_GROUP);
				} /* endif */
				else
					buffer.append(" and t.removed_time > ?");
				selectStmt = prepareStmt(buffer.toString());
				stmtPhase = 0;
				colIndex = 1;
				setByte(selectStmt, grr.dbmsType);
				// Removed times above one day after the epoch count as set, matching the threshold
				// used in Deleter.
				setTimestamp(selectStmt, 86400000L);
			}
			else {
				if ( grr.dbmsType == 3 )
					buffer.append(UDB_GROUP);
				selectStmt = prepareStmt(buffer.toString());
				stmtPhase = 0;
				colIndex = 1;
				setByte(selectStmt, grr.dbmsType);
			}
			stmtPhase = 3;

			// Run the SELECT statement and collect static data.
			resultSet = selectStmt.executeQuery();
			while ( resultSet.next() ) {
				// The column reads below must stay in the select-list order because each getter
				// moves to the next column.
				getPhase();
				// Get inputs from select.
				node.computerID = this.getInt(resultSet);
				node.instance  = this.getString(resultSet);
				node.database  = this.getString(resultSet);
				node.tsDataFiles = this.getShort(resultSet);
				// For Db2 the database name stands in for the tablespace name.
				if ( grr.dbmsType == 3 )
					node.tsName = node.database;
				else
					node.tsName    = this.getString(resultSet);
				node.tsStatus      = this.getByte(resultSet);
				node.tsTableCount  = this.getInt(resultSet);
				node.tsIndexCount  = this.getInt(resultSet);
				node.tsOtherCount  = this.getInt(resultSet);
				node.tsUnusedSpace = this.getLong(resultSet);
				node.tsTotalSize   = this.getLong(resultSet);
				node.dbCapacity    = this.getLong(resultSet);
				node.tsFreespace   = this.getLong(resultSet);
				node.tsScanTime    = this.getTimestamp(resultSet);
				node.tsDiscoveredTime = this.getTimestamp(resultSet);
				node.tsRemovedTime = this.getTimestamp(resultSet);
				node.tsBlockSize   = this.getInt(resultSet);
				node.tsDbmsType    = this.getByte(resultSet);
				node.tsLogSize     = this.getLong(resultSet);
				node.tsLogFreespace = this.getLong(resultSet);
				node.tsDumpTime      = this.getTimestamp(resultSet);
				node.ID = this.getInt(resultSet);
				node.tsOID = this.getInt(resultSet);
				node.tsMirrorSize = this.getLong(resultSet);
				
				// The minimum extents field carries the mirror size value
				node.tsLogOnlySize = node.tsBlockSize;
				node.tsMinExtents = (int) node.tsMirrorSize;
								
				if (filter!=null) {
					// Names are filled before filtering so a filter can match on the computer
					// name.
					getComputerNames(node);						
					rowSelected = filter.isSelected(node);
				}
				// A rejected row's node is reused for the next row; only kept rows get a fresh
				// node.
				if (rowSelected) {
					node.next = head;
					head = node;
					node = new RespTablespace();
					totalRows++;
				}
			} // endwhile
			closeSelect();
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(RptDatabaseAsset.class.getName(),"getReportData", e);
			}
			stmtType = 0;
			sqlError(e);
		}
		// Batch reports need names for every kept row; with a filter they are already set, and
		// here they are set again.
		if (grr.isBatchReport) {
			getComputerNames(head);
		}
		
		Serializable traceResult = packItUp();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDatabaseAsset.class.getName(),"getReportData", traceResult);
		}
		return traceResult;
	}

	/**
	 * Get the agent names from the agent IDs.
	 * @param node The head of a singly linked list of RespTablespace objects.
	 */
	private void getComputerNames(RespTablespace node) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDatabaseAsset.class.getName(),"getComputerNames","node");
		}
		
		while (node!=null) {
			node.computer = agentManager.getAgentName(node.computerID);
			node = node.next;
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDatabaseAsset.class.getName(),"getComputerNames");
		}
	}

	/**
	 * Pack the linked list of RespTablespace objects produced above into
	 * an array.
	 * @return The packed array.
	 */
	private RespTablespace[] packItUp() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDatabaseAsset.class.getName(),"packItUp","");
		}
		
		RespTablespace[] result = null;

		if (head!=null) {
			result = new RespTablespace[totalRows];
			// The list was built newest first, so filling from the end restores query order;
			// totalRows drops to 0 afterwards.
			while (head!=null) {
				node = head.next;
				head.next = null;
				result[--totalRows] = head;
				head = node;
			}
		}
		
		RespTablespace[] traceResult = result;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDatabaseAsset.class.getName(),"packItUp", traceResult);
		}
		return traceResult;
	}
}
