/*
 * Reads tape library totals from t_res_ru_tape_library for a GUI report and returns them as an
 * array of RespRUTape nodes. getReportData builds one of two queries: a per-library query for
 * subtype 136, or a per-server sum joined to t_res_ru_slave_servers for subtype 115. It runs the
 * query through the inherited statement fields and copies each row into a node. Rows a
 * ReportFilter keeps are linked through rrtNext, and packItUp converts that list into the returned
 * array.
 */
package com.syrerio.itsrm.San.repository;

import com.syrerio.itsrm.San.server.guireq.RespRUTape;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * This is a bean get the RUDS tape report data.
 * The result data are stored using RespRUTape.
 *
 */
public class RptRUTape extends RepositoryAccess implements GuiDataProvider {
	
	/**
	 * select all the tape information from t_res_ru_tape_library
	 */
	private static final String SELECT_TAPES = "select  total_num_drives, total_num_slots, " +
		"total_num_slots_used, total_num_cartridges, name  from t_res_ru_tape_library where latest = 'Y' ";
	
	/**
	 * order by tape library name
	 */
	private static final String ORDER_BY_NAME = " order by name desc";
	
	/**
	 * Add condition for server_id
	 */
	private static final String AND_TPC_SERVER = " and tpc_server_id = ";
	
	/**
	 * get the summary tape information by tpc_server_id
	 */
	private static final String SELECT_TAPES_BY_TPC = "select l.tpc_server_id, s.server_name, " +
	"s.display_name, sum(l.total_num_drives) t_num_drives, sum(l.total_num_slots) t_num_slots, " +
	"sum(l.total_num_slots_used) t_num_slots_used, sum(l.total_num_cartridges) t_num_cartridges " +
	"from t_res_ru_tape_library l left join " +
	"t_res_ru_slave_servers s on l.tpc_server_id = s.server_id ";
	
	/**
	 * group by tpc server
	 */
	private static final String GROUP_BY_TPC = " group by l.tpc_server_id, s.server_name, " +
		"s.display_name order by s.display_name desc , s.server_name desc";
	
	/**
	 * Create a RptRUTape instance.
	 *
	 * @param dbc  Database connection.
	 */
	public RptRUTape(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptRUTape.class.getName(), "RptRUTape", "dbc");
			TraceLogger.exit(RptRUTape.class.getName(), "RptRUTape");
		}
    }
	
	/**
	 * Get real usage tape report information.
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
			TraceLogger.entry(RptRUTape.class.getName(), "getReportData",
					"grr");
		
		int totalRows = 0;
		boolean rowSelected = true;
		// Used first as the template for ReportFilter, then filled by the first row; a fresh node
		// is made only after a row is kept.
		RespRUTape node = new RespRUTape();
		RespRUTape listHdr = null;
		ReportFilter filter = null;
		
		// Without column filters rowSelected stays true and every row is kept.
		if (grr.columnFilters != null) {
			filter = new ReportFilter(grr, node);
		}
		
		try {
			StringBuffer sqlText = new StringBuffer();
			
			// Subtype 136 lists current libraries; with idSubtype 115 the and-clause limits them
			// to the server in grrID1, extending the latest = 'Y' where clause already in
			// SELECT_TAPES.
			if (grr.reportSubtype == 136) {
				sqlText.append(SELECT_TAPES);
				if (grr.idSubtype == 115) {
					sqlText.append(AND_TPC_SERVER + grr.grrID1);
				}
				sqlText.append(ORDER_BY_NAME);
			} else if (grr.reportSubtype == 115) {
				// The left join keeps libraries whose tpc_server_id has no row in
				// t_res_ru_slave_servers; their name columns come back null.
				sqlText.setLength(0);
				sqlText.append(SELECT_TAPES_BY_TPC);
				sqlText.append(GROUP_BY_TPC);
			}
			
			selectStmt = prepareStmt(sqlText.toString());
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
			
			if (grr.reportSubtype == 136) {
				while (nextResult()) {
					// Getter order must match the select list: drives, slots, slots used,
					// cartridges, then name.
					colIndex = 1;
					
					if (node == null) {
						node = new RespRUTape();
					}
					
					node.number_drives = getLong(resultSet);
					node.number_slots = getLong(resultSet);
					node.number_slotsOccupied = getLong(resultSet);
					node.number_cartridges = getLong(resultSet);
					node.tapeLibrary = getString(resultSet);
					
					// A rejected row leaves node non-null, so the next row overwrites it.
					if (filter != null) {
						rowSelected = filter.isSelected(node);
					}
					
					// Prepending reverses order: rows returned as Z, Y, X by name desc end up as
					// X, Y, Z in the array.
					if (rowSelected) {
						node.rrtNext = listHdr;
						listHdr = node;
						node = null;
						totalRows++;
					}
				}
				
				RespRUTape[] traceResult = packItUp(listHdr, totalRows);
				
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(RptRUTape.class.getName(), "getReportDataBY_TAPE_LIBRARY", traceResult);
				}
				
				return traceResult;
			} else if (grr.reportSubtype == 115) {
				while (nextResult())
				{
					colIndex = 1;
					if (node == null) {
						node = new RespRUTape();
					}
					
					// Columns follow SELECT_TAPES_BY_TPC: server id, server name, display name,
					// then the four sums.
					node.tpc_server_id = getInt(resultSet);
					node.tpc_server_name = getString(resultSet);
					// A non-empty display name replaces the server name read just before; a null
					// or empty one keeps server_name, which is itself null when the join found no
					// server.
					String displayName = getString(resultSet);
					
					if ( displayName != null && displayName.length() != 0){
						node.tpc_server_name = displayName ;
					}
					node.number_drives = getLong(resultSet);
					node.number_slots = getLong(resultSet);
					node.number_slotsOccupied = getLong(resultSet);
					node.number_cartridges = getLong(resultSet);
					
					if (filter != null) {
						rowSelected = filter.isSelected(node);
					}
					
					if (rowSelected) {
						node.rrtNext = listHdr;
						listHdr = node;
						node = null;
						totalRows++;
					}
				}
				
				RespRUTape[] traceResult = packItUp(listHdr, totalRows);
				
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(RptRUTape.class.getName(), "getReportDataBY_TPCSERVER", traceResult);
				}
				
				return traceResult;
			} 
			
			// Reached only for a reportSubtype other than 136 or 115, where sqlText was left
			// empty; the method then returns null.
			closeSelect();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(RptRUTape.class.getName(),"getReportData", e);
			}
			// If sqlError returns instead of throwing, the method goes on to return null below.
			stmtType = 0;
			sqlError(e);
		}
		
		Serializable traceResult = null;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptRUTape.class.getName(), "getReportDataBY_TPC_SERVER", traceResult);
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
	private RespRUTape[] packItUp(RespRUTape listHdr, int totalRows) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptRUTape.class.getName(), "packItUp",
					"listHdr, totalRows");
		}
		
		RespRUTape[] result = null;
		
		// No kept rows gives null, not an empty array.
		if (totalRows > 0) {
			RespRUTape nextNode = null;
			result = new RespRUTape[totalRows];
			int index = 0;
			
			while (listHdr != null) {
				nextNode = listHdr.rrtNext;
				// Unlinking each node means the returned elements no longer reference one another.
				listHdr.rrtNext = null;
				result[index] = listHdr;
				listHdr = nextNode;
				index++;
			}
		}
		
		RespRUTape[] traceResult = result;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptRUTape.class.getName(), "packItUp", traceResult);
		}
		
		return traceResult;
	}
}
