/*
 * Builds computer reports from t_res_ru_computer for a GUI request. getReportData picks one of two
 * queries by the request's report subtype: a per-computer listing (128) or a per-TPC-server
 * summary (115). Either way it reads each row in select-list order through the inherited typed
 * getters, optionally passes the row through a ReportFilter, and returns a typed array. For each
 * summary row, the server path calls getTPCServerDisplayName, which uses its own local statement
 * and result set because the outer result set is still open. An unmatched subtype, or an SQL
 * failure after sqlError returns, ends in a null return.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.RUComputer;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUCompByServer;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * <br>Description: Reports on Computers
 * 
 *
 * 
 */
public class RptRUComputer extends RepositoryAccess implements GuiDataProvider {
	/**
	 * SQL to select all non-agentless computers 
	 */
	private static final String NOT_AGENTLESS_SERVERS = " os_type not in (46, 47, 48, 49, 50, 51) ";
	/**
	 * Common select statement for all report queries on Computers.
	 * Order by corresponding fragments should be appended
	 */
	private static final String SELECT_COMPUTERS_LATEST = "select tpc_server_id, computer_id, host_name, guid,  " +
	"os_type, network_name, domain_name, ip_address, manufacturer_name, model_name, " +
	"serial_number, disk_capacity,  disk_freespace, fs_capacity, fs_freespace, fs_usedspace, " +
	"vg_capacity, vg_freespace, num_disks, num_fs, num_vg,  ru_probe_time, entity_probe_time, " +
	"cpu_architecture, proc_count, proc_type, proc_speed, os_version, ram,  swap_space, " +
	"time_zone from t_res_ru_computer ";
	/**
	 * Where fragment. Should be followed by where data fragment and order by fragment
	 */
	private static final String WHERE_LATEST = " where latest = 'Y' ";
	/**
	 * Where fragment for all computer for a TPC server
	 */
	private static final String WHERE_TPC_SERVER = " where tpc_server_id = ";
	/**
	 * Order by fragment for all computers queries
	 */
	private static final String ORDER_BY_COMPUTER =
		" order by HOST_NAME";
	
	/**
	 * Entities by tpc servers
	 */
	private static final String BY_TPC_SERVER = "select tpc_server_id, count(tpc_server_id)" +
	" as num_computers, sum(disk_capacity) as disk_capacity, sum(fs_freespace) as freeapsce," +
	" sum(num_disks) as num_disks " +
	" from t_res_ru_computer where " +
	NOT_AGENTLESS_SERVERS +
	" group by tpc_server_id";

	/**
	 * Constructor
	 * @param dbc    db connection to be used
	 */
	public RptRUComputer(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptRUComputer.class.getName(),
					"RptRUComputer", "dbc");
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptRUComputer.class.getName(), "RptRUComputer");
		}
	}

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.repository.GuiDataProvider#getReportData(com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)
	 */
	public Serializable getReportData(GuiReportReq grr) throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptRUComputer.class.getName(),
					"getReportData", "grr");
		}
		// Starts true so every row is kept when no filter exists; with a filter it is overwritten
		// for each row.
		boolean rowSelected = true;
		Serializable ret = null;
		ArrayList alst = new ArrayList();
		RUComputer computer = null;
		RespRUCompByServer compByServer = null;
		ReportFilter filter = null;


		try {
			//  by computer report
			if (grr.reportSubtype == 128) {

				// A filter is built only when the request carries column filters, from the request
				// and a blank RUComputer.
				if (grr.columnFilters != null) {
					filter = new ReportFilter(grr,new RUComputer());
				}

				// The fragments carry their own leading and trailing spaces, so plain
				// concatenation yields valid SQL.
				String sqlText = SELECT_COMPUTERS_LATEST;
				// computers of a single TPC server
				if (grr.idSubtype == 115) {
					// For id subtype 115 the rows are keyed on the server id from grrID1, and the
					// latest = 'Y' condition is not added. For example, grrID1 of 7 gives "where
					// tpc_server_id = 7 and  os_type not in (...)".
					sqlText = sqlText + WHERE_TPC_SERVER + grr.grrID1 + " and "
					+ NOT_AGENTLESS_SERVERS;
				} else {
					// Otherwise only latest rows from all servers are listed, still excluding the
					// agentless OS types.
					sqlText = sqlText + WHERE_LATEST + " and "
					+ NOT_AGENTLESS_SERVERS;
				}
				sqlText = sqlText + ORDER_BY_COMPUTER;

				selectStmt = prepareStmt(sqlText);
				// stmtPhase is 3 while the query executes and 1 once rows are being read; the same
				// pairing wraps each executeQuery in this class.
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				stmtPhase = 1;
				while (nextResult()) {
					// The typed getters take no column number, so they read from colIndex.
					// Resetting it to 1 for each row means the setter calls below must stay in the
					// same order as the select list.
					colIndex = 1;
					computer = new RUComputer();
					computer.setTpc_server_id(getInt(resultSet));
					computer.setComputer_id(getString(resultSet));
					computer.setName(getString(resultSet));
					computer.setGUID(getString(resultSet));
					computer.setOs_type(getShort(resultSet));
					computer.setNetwork_name(getString(resultSet));
					computer.setDomain_name(getString(resultSet));
					computer.setIp_address(getString(resultSet));
					computer.setManufacturer_name(getString(resultSet));
					computer.setModel_name(getString(resultSet));
					computer.setSerial_number(getString(resultSet));
					computer.setDisk_capacity(getDouble(resultSet));
					computer.setDisk_freespace(getLong(resultSet));
					computer.setFs_capacity(getLong(resultSet));
					computer.setFs_freespace(getLong(resultSet));
					computer.setFs_usedspace(getLong(resultSet));
					computer.setVg_capacity(getLong(resultSet));
					computer.setVg_freespace(getLong(resultSet));
					computer.setNum_disks(getInt(resultSet));
					computer.setNum_fs(getInt(resultSet));
					computer.setNum_vg(getInt(resultSet));
					// getTimestamp yields a value that is wrapped in a new Timestamp for each of
					// the two probe times.
					computer.setRu_probe_time(new Timestamp(getTimestamp(resultSet)));
					computer.setEntity_probe_time(new Timestamp(getTimestamp(resultSet)));
					computer.setCpu_architecture(getShort(resultSet));
					computer.setProc_count(getShort(resultSet));
					computer.setProc_type(getString(resultSet));
					computer.setProc_speed(getShort(resultSet));					
					computer.setOs_version(getString(resultSet));
					computer.setRam(getInt(resultSet));
					computer.setSwap_space(getInt(resultSet));
					computer.setTime_zone(getString(resultSet));
					// The filter tests the fully built object, so it can judge any column read
					// above.
					if (filter != null) {
						rowSelected = filter.isSelected(computer);
					}
					if (rowSelected) {
						alst.add(computer);
					}
				}
				// Copying into a sized array gives the caller a typed array; a query with no kept
				// rows returns a zero-length array, not null.
				ret = (RUComputer[]) alst.toArray(new RUComputer[alst.size()]);
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(RptRUComputer.class.getName(),
							"getReportDataBY_Computer", ret);
				}
				return ret;

			//  by TPC server report
			} else if (grr.reportSubtype == 115) {
				if (grr.columnFilters != null) {
					filter = new ReportFilter(grr, new RespRUCompByServer());
				}

				// BY_TPC_SERVER groups non-agentless rows by server, with no latest = 'Y'
				// condition. For example, two rows for server 3 with disk capacities 100 and 50
				// give one row with num_computers 2 and disk_capacity 150.
				String sqlText = BY_TPC_SERVER;

				selectStmt = prepareStmt(sqlText);
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				stmtPhase = 1;
				while (nextResult()) {
					colIndex = 1;
					compByServer = new RespRUCompByServer();
					compByServer.setTpc_server_id(getInt(resultSet));
					compByServer.setNum_computers(getInt(resultSet));
					compByServer.setDisk_cap(getDouble(resultSet));
					compByServer.setFree_space(getDouble(resultSet));
					compByServer.setNum_disks(getInt(resultSet));
					// The name is looked up with one extra query per summary row, while this
					// loop's result set is still open.
					compByServer.setTpc_server_name(getTPCServerDisplayName(
							compByServer.getTpc_server_id()));
					if (filter != null) {
						rowSelected = filter.isSelected(compByServer);
					}
					if (rowSelected) {
						alst.add(compByServer);
					}
				}
				ret = (RespRUCompByServer[]) alst.toArray
				(new RespRUCompByServer[alst.size()]);
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(RptRUComputer.class.getName(),
							"getReportDataBY_TPC_SERVER", ret);
				}
				return ret;
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(RptRUComputer.class.getName(),
						"getReportData", e);
			}
			stmtType = 0;
			sqlError(e);
		} finally {
			// Runs on every exit, including the returns inside the try, and closes the inherited
			// result set and select statement.
			closeResultSet();
			closeSelect();
		}
		// Reached only when the subtype is neither 128 nor 115, or when sqlError returns after an
		// SQL failure.
		ret = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptAgent.class.getName(), "getReportData", ret);
		}
		return ret;
	}
	/**
	 * Gets TPC server display name of the passed server
	 * @param serverID id of the server
	 * @return TPC server display name
	 * @throws GeneralException
	 */
	private String getTPCServerDisplayName(int serverID) throws
	GeneralException {
		// Stays empty when no row has this server id.
		String serverName = "";
		String select_sql = "select server_name, display_name from t_res_ru_slave_servers where server_id = " + serverID;
		ResultSet resultSet1 = null;
		PreparedStatement selectStmt1 = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptRUComputer.class.getName(),
					"getTPCServerDisplayName", "serverID");
		}

		try {
			selectStmt1 = prepareStmt(select_sql);
			stmtPhase = 3;
			resultSet1 = selectStmt1.executeQuery();
			stmtPhase = 1;
			// Only the first matching row is used.
			if (nextResult(resultSet1)) {
				serverName = resultSet1.getString(1);
				// Prefer the display name when one is set
				String displayName = resultSet1.getString(2);
				// The display name replaces the server name only when it is non-null and
				// non-empty. For example, a null or empty display_name leaves the server_name
				// value as the result.
				if (displayName != null && displayName.length() != 0){
					serverName = displayName;
				}
			}
			
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(RptRUComputer.class.getName(),
						"getTPCServerDisplayName", e);
			}
			stmtType = 0;
			sqlError(e);
		} finally {
			// Closes the local result set and statement, leaving the inherited ones that
			// getReportData is still iterating untouched.
			closeResultSet(resultSet1);
			if (selectStmt1 != null) {
				closeStmt(selectStmt1, STMT_TYPE[SELECT_STMT]);
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptRUComputer.class.getName(),
					"getTPCServerName", serverName);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptRUComputer.class.getName(),
					"getTPCServerDisplayName", serverName);
		}
		return serverName;
	}

}
