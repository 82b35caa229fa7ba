/*
 * Reads LUN capacity rows from t_res_ru_storage_subsystem for a GUI report and returns them as an
 * array of RULun nodes. getReportData picks one of three query shapes from the request's
 * reportSubtype and runs it through the inherited selectStmt and resultSet fields. It copies each
 * row into a node and keeps the nodes a ReportFilter accepts in a singly linked list through
 * rlNext. packItUp then turns that list into an array. For the per-server summary,
 * getTPCServerName runs a second query for each row to turn the numeric server id into a readable
 * name, assigning the same selectStmt field.
 */
package com.syrerio.itsrm.San.repository;

import com.syrerio.itsrm.San.common.RULun;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This is a bean get the RUDS LUN report data.
 * The result data are stored using RULun.
 *
 */
public class RptRULun extends RepositoryAccess implements GuiDataProvider {
	
	/**
	 * select all the LUN information from t_res_ru_storage_subsystem
	 */
	private static final String SELECT_LUNS = "select tpc_server_id, tpc_subsystem_id, display_name, n_luns, " +
		"lun_capacity, usable_lun_capacity, datamgr_visible_lun_capacity, formatted_capacity, ss_assigned_lun_capacity, " +
		"lun_capacity_zos, model_name, os_type, backend_capacity from t_res_ru_storage_subsystem";
	
	
	/**
	 * get the summary LUN information by tpc_server_id
	 */
	private static final String SELECT_LUNS_BY_TPC_SERVER = "select tpc_server_id, " +
		"count(tpc_subsystem_id) ss_count, sum(n_luns) n_luns, " +
		"sum(lun_capacity) Tlun_capacity, sum(usable_lun_capacity) Tusable_lun_capacity, " +
		"sum(datamgr_visible_lun_capacity) Tdatamgr_visible_lun_capacity, " +
		"sum(formatted_capacity) Tformatted_capacity, sum(ss_assigned_lun_capacity) Tss_assigned_lun_capacity, " +
		"sum(lun_capacity_zos) Tlun_capacity_zos, sum(backend_capacity) Tbackend_capacity " +
		"from t_res_ru_storage_subsystem ";
	
	/**
	 * order by
	 */
	private static final String ORDER_BY = " order by ";
	
	/**
	 * order by subsystem
	 */
	private static final String SUBSYSTEM = "display_name desc";
	
	/**
	 * order by capacity
	 */
	private static final String CAPACITY = "lun_capacity desc";
	
	
	/**
	 * where latest = Y
	 */
	private static final String WHERE_LATEST = " where latest = 'Y' ";
	
	/**
	 * where condition for server_id
	 */
	private static final String WHERE_TPC_SERVER = " where tpc_server_id = ";
	
	/**
	 * group by tpc server
	 */
	private static final String GROUP_BY_TPC = " group by tpc_server_id ";
	
	/**
	 * Create a RptRULun instance.
	 *
	 * @param dbc  Database connection.
	 */
	public RptRULun(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptRULun.class.getName(), "RptRULun", "dbc");
			TraceLogger.exit(RptRULun.class.getName(), "RptRULun");
		}
    }
	
	/**
	 * Get real usage LUN report information.
	 *
	 * @param grr  GUI report request.
	 *
	 * @return Array of data objects.
	 *
	 * @throws GeneralException
	 */
	public Serializable getReportData(GuiReportReq grr)
			throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptRULun.class.getName(), "getReportData",
					"grr");
		
		int totalRows = 0;
		boolean rowSelected = true;
		// The first node also serves as the row template handed to ReportFilter, and the first row
		// then fills it; later nodes are only allocated after the previous one was kept.
		RULun node = new RULun();
		// Head of the kept rows; each kept node is pushed on the front, so the list runs in
		// reverse query order.
		RULun listHdr = null;
		ReportFilter filter = null;
		
		// Without column filters no filter is built and rowSelected stays true, so every row is
		// kept.
		if (grr.columnFilters != null) {
			filter = new ReportFilter(grr, node);
		}
		
		try {
			StringBuffer sqlText = new StringBuffer();
			sqlText.append(SELECT_LUNS);
			
			// Subtype 129 takes current rows only, sorted by subsystem name descending.
			if (grr.reportSubtype == 129) {
				sqlText.append(WHERE_LATEST);
				sqlText.append(ORDER_BY);
				sqlText.append(SUBSYSTEM);
			} else if (grr.reportSubtype == 130) {
				// When the request is scoped to one server (idSubtype 115), the query selects that
				// server's rows by grrID1 in place of the latest = 'Y' restriction; otherwise only
				// latest rows are taken. Either way rows sort by LUN capacity, then by name, both
				// descending.
				if(grr.idSubtype == 115) {
					sqlText.append(WHERE_TPC_SERVER);
					sqlText.append(grr.grrID1);
				} else {
					sqlText.append(WHERE_LATEST); // default
				}
				sqlText.append(ORDER_BY);
				sqlText.append(CAPACITY);
				sqlText.append(" , ");
				sqlText.append(SUBSYSTEM);
			} else if (grr.reportSubtype == 115) {
				// Subtype 115 discards the plain select already appended and replaces it with the
				// per-server aggregate, so one row comes back per tpc_server_id.
				sqlText.setLength(0);
				sqlText.append(SELECT_LUNS_BY_TPC_SERVER);
				sqlText.append(GROUP_BY_TPC);
			}
			
			selectStmt = prepareStmt(sqlText.toString());
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
			
			if (grr.reportSubtype == 129 || grr.reportSubtype == 130) {
				while (nextResult())
				{
					// Column reads start again at the first selected column for each row; the
					// getters below follow the select list order exactly, so adding or moving a
					// column in SELECT_LUNS means changing this sequence too.
					colIndex = 1;
					// node is null only after the previous row was kept; a rejected row leaves
					// node in place, to be overwritten by the next row.
					if (node == null) {
						node = new RULun();
					}
					
					node.tpc_server_id = getInt(resultSet);
					node.tpc_subsystem_id = getString(resultSet);
					node.storage_subsystem_name= getString(resultSet);
					node.number_of_luns = getInt(resultSet);
					node.lun_capacity = getLong(resultSet);
					node.usable_lun_capacity = getLong(resultSet);
					node.datamgr_visible_lun_capacity = getLong(resultSet);
					node.formatted_capacity = getLong(resultSet);
					node.ss_assigned_lun_capacity = getLong(resultSet);
					node.lun_capacity_zos = getLong(resultSet);
					node.subsystem_type = getString(resultSet);
					node.osType = getShort(resultSet);
					node.backend_lun_capacity = getLong(resultSet);
					
					if (filter != null) {
						rowSelected = filter.isSelected(node);
					}
					
					// Pushing on the front reverses order: query rows A, B, C become list C, B, A,
					// which packItUp copies unchanged into the array, so the descending SQL sort
					// arrives ascending.
					if (rowSelected) {
						node.rlNext = listHdr;
						listHdr = node;
						node = null;
						totalRows++;
					}
				}
				
				RULun[] traceResult = packItUp(listHdr, totalRows);
				
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(RptRULun.class.getName(), "getReportDataBY_SS & CAPACITY", traceResult);
				}
				
				return traceResult;
			} else if (grr.reportSubtype == 115) {
				while (nextResult())
				{
					// Columns follow SELECT_LUNS_BY_TPC_SERVER: server id, subsystem count, then
					// the summed capacities, with backend capacity last in the select list and
					// read last.
					colIndex = 1;
					if (node == null) {
						node = new RULun();
					}
					
					node.tpc_server_id = getInt(resultSet);
					node.storage_subsystem_count = getInt(resultSet);
					node.number_of_luns = getInt(resultSet);
					node.lun_capacity = getLong(resultSet);
					node.usable_lun_capacity = getLong(resultSet);
					node.datamgr_visible_lun_capacity = getLong(resultSet);
					node.formatted_capacity = getLong(resultSet);
					node.ss_assigned_lun_capacity = getLong(resultSet);
					node.lun_capacity_zos = getLong(resultSet);
					// Resolves the id to a name with a separate query for every summary row,
					// between two reads of the current row.
					node.display_tpc_server_id = getTPCServerName(node.tpc_server_id);
					node.backend_lun_capacity = getLong(resultSet);
					
					if (filter != null) {
						rowSelected = filter.isSelected(node);
					}
					
					if (rowSelected) {
						node.rlNext = listHdr;
						listHdr = node;
						node = null;
						totalRows++;
					}
				}
				
				RULun[] traceResult = packItUp(listHdr, totalRows);
				
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(RptRULun.class.getName(), "getReportDataBY_TPCSERVER", traceResult);
				}
				
				return traceResult;
			} 
			
			// Reached only when reportSubtype is none of 129, 130 or 115: the plain SELECT_LUNS
			// query has run with no where or order clause, its rows are not read, and the method
			// returns null.
			closeSelect();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(RptRULun.class.getName(),"getReportData", e);
			}
			// If sqlError returns instead of throwing, control falls through to the null return
			// below.
			stmtType = 0;
			sqlError(e);
		}
		
		Serializable traceResult = null;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptRULun.class.getName(), "getReportDataBY_TPC_SERVER", traceResult);
		}
		
		return traceResult;
	}
	
	/**
	 * Pack result set into an array.
	 *
	 * @param listHdr  Points to list of result set information nodes.
	 * @param totalRows  Total number of nodes.
	 *
	 * @return Array of result set information nodes.
	 */
	private RULun[] packItUp(RULun listHdr, int totalRows) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptRULun.class.getName(), "packItUp",
					"listHdr, totalRows");
		}
		
		RULun[] result = null;
		
		// With no kept rows the result is null rather than an empty array, so callers must handle
		// null.
		if (totalRows > 0) {
			RULun nextNode = null;
			result = new RULun[totalRows];
			int index = 0;
			
			// totalRows equals the list length because getReportData counts only the nodes it
			// links, so index stays inside the array.
			while (listHdr != null) {
				nextNode = listHdr.rlNext;
				// Cutting rlNext leaves each returned node standalone, so the array elements no
				// longer reference one another.
				listHdr.rlNext = null;
				result[index] = listHdr;
				listHdr = nextNode;
				index++;
			}
		}
		
		RULun[] traceResult = result;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptRULun.class.getName(), "packItUp", traceResult);
		}
		
		return traceResult;
	}
	
	/**
	 * Returns the server's display_name when it is non-null and non-empty, else its server_name;
	 * if no row matches serverID the result is the empty string. The id is an int, so only digits
	 * are concatenated into the SQL.
	 */
	private String getTPCServerName(int serverID)
	throws GeneralException {
		String serverName = "";
		String select_sql    ="select server_name, display_name from " +
		"t_res_ru_slave_servers where server_id = " + serverID;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptRULun.class.getName(), "getTPCServerName",
					"serverID");
		}
		
		
		try {
			selectStmt = prepareStmt(select_sql);
			stmtPhase = 3;
			ResultSet resultSet1 = selectStmt.executeQuery();
			stmtPhase = 1;
			
			if (nextResult(resultSet1)) {
				serverName = resultSet1.getString(1);
				String displayName = resultSet1.getString(2);
				if ( displayName != null && displayName.length() != 0){
					serverName = displayName;
				}
			}
			
			closeSelect();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(RptRULun.class.getName(), "getTPCServerName", e);
			}
			
			stmtType = 0;
			sqlError(e);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptRULun.class.getName(), "getTPCServerName",
					serverName);
		
		return serverName;
	}
}
