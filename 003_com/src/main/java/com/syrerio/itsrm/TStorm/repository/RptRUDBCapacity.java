/*
 * Builds database-capacity report rows for a GUI request. getReportData picks one of five SQL
 * shapes by reportSubtype (138, 143, 128, 141, 115), narrows it by reportType and by the selected
 * objects or resources, and reads each result row into a RespRUDBCapacity. Rows that pass the
 * column filter are chained through rrdbcNext by prepending. packItUp then turns that chain into
 * an array, which reverses the query order. appendInMyClause adds the per-object server/key
 * conditions for subtypes 138, 143, 128 and 141. The statement, result set, colIndex and stmtPhase
 * are inherited instance fields that each call reuses, and the finally block closes the statement
 * and result set after every branch.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUDBCapacity;
import com.syrerio.itsrm.TStorm.server.guireq.SelectionObjectBean;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

public class RptRUDBCapacity extends RepositoryAccess implements GuiDataProvider {
	/**
	 * Per-instance select whose ten columns are read back in exactly this order by the 138 and 143
	 * loops, so adding or moving a column means changing those reads as well.
	 */
	private static final String SELECT_DATA_BY_INSTANCE = "select d.tpc_server_id, d.host_name, d.instance_name, d.type, d.total_size, d.file_capacity, d.file_free_space, d.db_ts_count, d.file_count, d.log_file_count from t_res_ru_rdbms d";
	private static final String ORDER_BY_INSTANCE = " order by d.instance_name desc";
	/**
	 * Sums per server and host, with eight result columns matching the reads in the 128 loop; it
	 * has no where clause of its own, so callers append WHERE_LATEST or WHERE_TYPE right after it.
	 */
	private static final String SELECT_DATA_BY_COMPUTER = "select d.tpc_server_id, d.host_name, sum(d.total_size) t_size, sum(d.file_capacity) t_cap,sum(d.file_free_space) t_free, sum(d.db_ts_count) t_ts_count, sum(d.file_count) t_file_count, sum(d.log_file_count) t_log from t_res_ru_rdbms d ";
	/**
	 * Grouping also by computer_id keeps two computers with the same host_name on one server in
	 * separate rows, even though computer_id is not selected.
	 */
	private static final String GROUP_BY_COMPUTER = "group by d.tpc_server_id, d.computer_id, d.host_name ";
	private static final String ORDER_BY_COMPUTER = " order by d.host_name desc";
	/**
	 * Followed by a quoted type digit taken from reportType (103 gives '0', 104 '1', 105 '2', 106
	 * '3'), then AND_LATEST or an in-clause that starts with and.
	 */
	private static final String WHERE_TYPE = " where d.type = "; 
	/**
	 * WHERE_LATEST opens the where clause itself; AND_LATEST is the form used when WHERE_TYPE has
	 * already opened it.
	 */
	private static final String WHERE_LATEST = " where d.latest = 'Y' "; 
	private static final String AND_LATEST = " and d.latest = 'Y' "; 
	/**
	 * Per-group rows for one database type; the left join keeps groups whose tpc_server_id has no
	 * matching row in t_res_ru_slave_servers.
	 */
	private static final String SELECT_DB_GROUP_DATA = "select d.group, d.total_capacity, d.file_capacity, d.file_freespace, d.tbsp_count, d.file_count, d.log_file_count, s.server_name, s.display_name from t_res_ru_dbcompgroup d left join t_res_ru_slave_servers s on d.tpc_server_id = s.server_id ";
	/**
	 * Used only after the summing all-types select, so each result row is a total per group and
	 * server name across database types.
	 */
	private static final String GROUP_BY_COMPUTER_GROUP = "group by d.group,s.server_name, s.display_name ";	
	private static final String SELECT_DB_GROUP_DATA_ALL_DBMS="select d.group, sum(d.total_capacity) dtotal_capacity, sum(d.file_capacity), sum(d.file_freespace), sum(d.tbsp_count), sum(d.file_count), sum(d.log_file_count), s.server_name, s.display_name from t_res_ru_dbcompgroup d left join t_res_ru_slave_servers s on d.tpc_server_id = s.server_id ";

	private static final String ORDER_BY_GROUP = " order by d.group desc";
	/**
	 * Unlike WHERE_TYPE, the type digit after this is appended without quotes.
	 */
	private static final String WHERE_G_TYPE = " where d.rdbms_type = "; 

	/**
	 * Server-level totals; the left join supplies server_name and display_name, which the 115 loop
	 * merges into one display name.
	 */
	private static final String SELECT_DATA_BY_TPC_SERVER="select d.tpc_server_id, s.server_name, s.display_name, sum(d.total_size) dtotal_size, sum(d.file_capacity) total_file_capacity, sum(d.file_free_space) dfile_free_space, sum(d.db_ts_count) ddb_ts_count, sum(d.file_count) dfile_count, sum(d.log_file_count) dlog_file_count from t_res_ru_rdbms d left join t_res_ru_slave_servers s on d.tpc_server_id = s.server_id";
	private static final String GROUP_BY_TPC_SERVER=" group by d.tpc_server_id, s.server_name, s.display_name";
	private static final String ORDER_BY_SERVER_NAME=" order by s.display_name, s.server_name";

	/**
	 * Only hands the connection to RepositoryAccess; no query runs until getReportData is called.
	 */
	public RptRUDBCapacity(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace) { TraceLogger.entry(RptRUDBCapacity.class.getName(), "RptRUDBCapacity", "dbc"); }
		
		if (TraceLogger.enableTrace) { TraceLogger.exit  (RptRUDBCapacity.class.getName(), "RptRUDBCapacity"); }
		
		return;
	}		

	/**
	 * Returns a RespRUDBCapacity array for subtypes 138, 143, 128, 141 and 115. It returns null
	 * when no row passes, or for any other subtype. Each branch builds its SQL, runs it, reads the
	 * rows, filters them and chains the kept ones.
	 */
	public Serializable getReportData(GuiReportReq grr) throws GeneralException {
		if (TraceLogger.enableTrace) { TraceLogger.entry(RptRUDBCapacity.class.getName(), "getReportData", "grr"); }	
		int totRows = 0;
		boolean selectRow = true;
		String timezone = null;
		// newRow is also the template handed to ReportFilter; a rejected row leaves newRow
		// non-null, so the same object is reused for the next row with its read fields
		// overwritten.
		RespRUDBCapacity newRow = new RespRUDBCapacity();
		RespRUDBCapacity firstRow = null;
		
		// Apply column filtering if requested.
		ReportFilter rf = null;
		// Without column filters rf stays null, so selectRow stays true and every fetched row is
		// kept.
		if (grr.columnFilters != null) {
				rf = new ReportFilter(grr, newRow);
		}
			
		try {
			// Subtype 138 takes the latest rows for all database types, one per instance,
			// optionally narrowed to selected (server id, rdbms_id) pairs.
			if (grr.reportSubtype == 138) {
				StringBuffer buf = new StringBuffer();

				buf.append(SELECT_DATA_BY_INSTANCE);
				// select all the latest collected data
				buf.append(WHERE_LATEST); 
				appendInMyClause(grr,buf, grr.selectedObjects, grr.isResourceInList, true);
				buf.append(ORDER_BY_INSTANCE);

				// stmtPhase is 3 only while executeQuery runs and is set back to 1 once it
				// returns, so an exception thrown by the query reaches the catch with the value 3.
				selectStmt = prepareStmt(buf.toString());
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				stmtPhase = 1;
	
				while (nextResult()) {
					// colIndex restarts at 1 for each row; the getBigDecimal(colIndex++) calls sit
					// between the inherited getters, so all reads must follow the select-list
					// order.
					colIndex = 1;
					if (newRow == null) newRow = new RespRUDBCapacity();	
					// tpc_server_id, host_name, instance_name, type, total_size, file_capacity, file_free_space, db_ts_count,										
					// file_count, log_file_count					
					newRow.tpc_server_id = getInt(resultSet);
					newRow.computer_name = getString(resultSet);
					newRow.rdbms_instance = getString(resultSet);
					newRow.rdbms_type = getByte(resultSet);
					newRow.total_size 		= resultSet.getBigDecimal(colIndex++);
					newRow.file_capacity 	= resultSet.getBigDecimal(colIndex++);
					newRow.file_free_space 	= resultSet.getBigDecimal(colIndex++);
					newRow.db_ts_count = getInt(resultSet);
					newRow.file_count = getInt(resultSet);
					newRow.log_file_count = getShort(resultSet);
				
					
					// Apply column filter.
					if (rf != null)
						selectRow = rf.isSelected(newRow);
					
					if (selectRow)	{
						// Prepending makes the last fetched row the head: instances ordered desc
						// as c, b, a give the chain a, b, c, and packItUp returns [a, b, c].
						newRow.rrdbcNext = firstRow;
						firstRow = newRow;
						newRow = null;
						totRows++;
					}
				}
				// When no row was kept, totRows is 0 and packItUp returns null rather than an
				// empty array.
				Serializable ret = packItUp(firstRow, totRows);
				if (TraceLogger.enableTrace) { TraceLogger.exit(RptRUDBCapacity.class.getName(), "getReportDataBY_INSTANCE", ret); }
				return(ret);
			}
			else if (grr.reportSubtype == 143) {
				// Build the select stmt.	
				StringBuffer buf = new StringBuffer();
			
				// Subtype 143 uses the same select and row layout as 138, restricted to the one
				// database type chosen by reportType.
				buf.append(SELECT_DATA_BY_INSTANCE);
				buf.append(WHERE_TYPE);
				buf.append("'");
				if (grr.reportType == 103) {
					buf.append(0);
				}
				else if (grr.reportType == 104) {
					buf.append(1);
				}
				else if (grr.reportType == 105) {
					buf.append(2);
				}
				else if (grr.reportType == 106) {
					buf.append(3);
				}
				buf.append("'");
				// select all the latest collected data
				buf.append(AND_LATEST); 
				appendInMyClause(grr,buf, grr.selectedObjects, grr.isResourceInList, true);
				buf.append(ORDER_BY_INSTANCE);

				selectStmt = prepareStmt(buf.toString());
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				stmtPhase = 1;
	
				while (nextResult()) {
					colIndex = 1;
					if (newRow == null) newRow = new RespRUDBCapacity();								
					// tpc_server_id, host_name, instance_name, type, total_size, file_capacity, file_free_space, db_ts_count, file_count, log_file_count					
					newRow.tpc_server_id = getInt(resultSet);
					newRow.computer_name = getString(resultSet);
					newRow.rdbms_instance = getString(resultSet);
					newRow.rdbms_type = getByte(resultSet);
					newRow.total_size 		= resultSet.getBigDecimal(colIndex++);
					newRow.file_capacity 	= resultSet.getBigDecimal(colIndex++);
					newRow.file_free_space 	= resultSet.getBigDecimal(colIndex++);
					newRow.db_ts_count = getInt(resultSet);
					newRow.file_count = getInt(resultSet);
					newRow.log_file_count = getShort(resultSet);				
					
					// Apply column filter.
					if (rf != null)
						selectRow = rf.isSelected(newRow);
					
					if (selectRow)	{
						newRow.rrdbcNext = firstRow;
						firstRow = newRow;
						newRow = null;
						totRows++;
					}
				}
				Serializable ret = packItUp(firstRow, totRows);
				if (TraceLogger.enableTrace) { TraceLogger.exit(RptRUDBCapacity.class.getName(), "getReportDataBY_DATABASE", ret); }
				return(ret);
			}	
			else if (grr.reportSubtype == 128) {
				// Build the select stmt.	
				StringBuffer buf = new StringBuffer();
								
				// reportType 102 means all database types, so only the latest filter opens the
				// where clause; the other types put WHERE_TYPE first and add the latest filter
				// with and.
				if (grr.reportType == 102) {
					// all database types
					buf.append(SELECT_DATA_BY_COMPUTER);
					buf.append(WHERE_LATEST);
					appendInMyClause(grr,buf, grr.selectedObjects, grr.isResourceInList, true);
					buf.append(GROUP_BY_COMPUTER);
					buf.append(ORDER_BY_COMPUTER);
				}
				else {
					buf.append(SELECT_DATA_BY_COMPUTER);
					buf.append(WHERE_TYPE);
					buf.append("'");
					if (grr.reportType == 103) {
						buf.append(0);
					}
					else if (grr.reportType == 104) {
						buf.append(1);
					}
					else if (grr.reportType == 105) {
						buf.append(2);
					}
					else if (grr.reportType == 106) {
						buf.append(3);
					}
					buf.append("'");
					buf.append(AND_LATEST);
					appendInMyClause(grr,buf, grr.selectedObjects, grr.isResourceInList, true);
					buf.append(GROUP_BY_COMPUTER);
					buf.append(ORDER_BY_COMPUTER);
				}

				selectStmt = prepareStmt(buf.toString());
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				stmtPhase = 1;
	
				while (nextResult()) {
					colIndex = 1;
					if (newRow == null) newRow = new RespRUDBCapacity();								
//	 tpc_server_id, host_name, t_size, t_cap,t_free, t_ts_count, t_file_count, t_log					
					newRow.tpc_server_id = getInt(resultSet);
					newRow.computer_name = getString(resultSet);
					newRow.total_size 		= resultSet.getBigDecimal(colIndex++);
					newRow.file_capacity 	= resultSet.getBigDecimal(colIndex++);
					newRow.file_free_space 	= resultSet.getBigDecimal(colIndex++);
					newRow.db_ts_count = getInt(resultSet);
					newRow.file_count = getInt(resultSet);
					newRow.log_file_count = getShort(resultSet);
					
					// Apply column filter.
					if (rf != null)
						selectRow = rf.isSelected(newRow);
					
					if (selectRow) {
						newRow.rrdbcNext = firstRow;
						firstRow = newRow;
						newRow = null;
						totRows++;
					}
				}
				Serializable ret = packItUp(firstRow, totRows);
				if (TraceLogger.enableTrace) { TraceLogger.exit(RptRUDBCapacity.class.getName(), "getReportDataBY_COMPUTER", ret); }
				return(ret);
			}	
			// Subtype 141 reads t_res_ru_dbcompgroup instead of t_res_ru_rdbms and applies no
			// latest filter.
			if(grr.reportSubtype==141){
				StringBuffer buf = new StringBuffer();
				if (grr.reportType == 102) {
					buf.append(SELECT_DB_GROUP_DATA_ALL_DBMS);
					// With no selected objects the all-types query has no where clause; otherwise
					// appendInMyClause runs with appendAnd false, because the where keyword has
					// just been written.
					if(grr.selectedObjects!=null) {
						buf.append(" where ");
						appendInMyClause(grr,buf, grr.selectedObjects, grr.isResourceInList, false);
					}
					buf.append(GROUP_BY_COMPUTER_GROUP);
				}else{
					buf.append(SELECT_DB_GROUP_DATA);
					// The digit goes in unquoted, e.g. reportType 105 gives where d.rdbms_type =
					// 2.
					buf.append(WHERE_G_TYPE);
					if (grr.reportType == 103) {
						buf.append(0);
					}
					else if (grr.reportType == 104) {
						buf.append(1);
					}
					else if (grr.reportType == 105) {
						buf.append(2);
					}
					else if (grr.reportType == 106) {
						buf.append(3);
					}
					appendInMyClause(grr,buf, grr.selectedObjects, grr.isResourceInList, true);	
				}
				// In the all-types branch this order by follows the group by; in the typed branch
				// it follows the in-clause directly.
				buf.append(ORDER_BY_GROUP);
				selectStmt = prepareStmt(buf.toString());
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				stmtPhase = 1;

				while (nextResult()) {
					 colIndex = 1;
					 if (newRow == null) newRow = new RespRUDBCapacity();	
						// group, total_capacity, file_capacity, file_freespace, tbsp_count, file_count, log_file_count, server_name, display_name
					 newRow.group = Util.getTranslatedName(getString(resultSet));
					 newRow.total_capacity = getLong(resultSet);
					 newRow.file_capacity_group = getLong(resultSet);
					 newRow.file_free_space_group = getLong(resultSet);
					 newRow.db_ts_count = getInt(resultSet);
					 newRow.file_count = getInt(resultSet);
					 newRow.log_file_count_group = getInt(resultSet);
					 // server_name is taken first, and display_name replaces it only when it is
					 // non-null and not empty.
					 newRow.display_tpc_server_name = getString(resultSet);
					 String temp = getString(resultSet);
					 if(temp != null && temp.length() != 0) newRow.display_tpc_server_name=temp;
					 if (rf != null)
							selectRow = rf.isSelected(newRow);
					 if (selectRow) {
						 newRow.rrdbcNext = firstRow;
						 firstRow = newRow;
						 newRow = null;
						 totRows++;
					 }
				}
				Serializable ret = packItUp(firstRow, totRows);
				if (TraceLogger.enableTrace) { TraceLogger.exit(RptRUDBCapacity.class.getName(), "getReportDataBY_COMPUTER_GROUP", ret); }
				return(ret);
			}
			// Subtype 115 totals per server and narrows by server id using grr.selectedResources
			// through SQLUtil.appendInClause, not appendInMyClause.
			if(grr.reportSubtype==115){
				// Build the select stmt.	
				StringBuffer buf = new StringBuffer();

				if (grr.reportType == 102) {
					buf.append(SELECT_DATA_BY_TPC_SERVER);
					// Without selected resources the all-types query has no where clause.
					if (grr.selectedResources != null) {
						buf.append(" where ");
						SQLUtil.appendInClause(buf, "d.tpc_server_id", grr.selectedResources, grr.isResourceInList, false);
					}
					buf.append(GROUP_BY_TPC_SERVER);
					buf.append(ORDER_BY_SERVER_NAME);
				}
				else {
					buf.append(SELECT_DATA_BY_TPC_SERVER);
					buf.append(WHERE_TYPE);
					buf.append("'");
					if (grr.reportType == 103) {
						buf.append(0);
					}
					else if (grr.reportType == 104) {
						buf.append(1);
					}
					else if (grr.reportType == 105) {
						buf.append(2);
					}
					else if (grr.reportType == 106) {
						buf.append(3);
					}
					buf.append("'");
					// The in-clause follows the closing quote of the type condition, because
					// WHERE_TYPE has already opened the where clause.
					SQLUtil.appendInClause(buf, "d.tpc_server_id", grr.selectedResources, grr.isResourceInList, true);
					buf.append(GROUP_BY_TPC_SERVER);
					buf.append(ORDER_BY_SERVER_NAME);
				}

				selectStmt = prepareStmt(buf.toString());
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				stmtPhase = 1;
	
				while (nextResult()) {
					colIndex = 1;
					if (newRow == null) newRow = new RespRUDBCapacity();								
// tpc_server_id, server_name, display_name, total_size, file_capacity, file_free_space, db_ts_count, file_count, log_file_count					
					newRow.tpc_server_id = getInt(resultSet);
					// Same name merge as in subtype 141: display_name wins over server_name when
					// it is non-empty.
					newRow.display_tpc_server_name = getString(resultSet);
					String temp = getString(resultSet);
					if(temp != null && temp.length() != 0) newRow.display_tpc_server_name=temp;
					newRow.total_size 		= resultSet.getBigDecimal(colIndex++);
					newRow.file_capacity 	= resultSet.getBigDecimal(colIndex++);
					newRow.file_free_space 	= resultSet.getBigDecimal(colIndex++);
					newRow.db_ts_count = getInt(resultSet);
					newRow.file_count = getInt(resultSet);
					newRow.log_file_count = getShort(resultSet);

					// Apply column filter.
					if (rf != null)
						selectRow = rf.isSelected(newRow);

					if (selectRow)	{
						newRow.rrdbcNext = firstRow;
						firstRow = newRow;
						newRow = null;
						totRows++;
					}
				}
				Serializable ret = packItUp(firstRow, totRows);
				if (TraceLogger.enableTrace) { TraceLogger.exit(RptRUDBCapacity.class.getName(), "getReportDataBY_TPCSERVER", ret); }
				return(ret);
			}
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) { TraceLogger.exception(RptRUDBCapacity.class.getName(), "getReportData", e); }
			// stmtType is set to 0 before sqlError handles the exception; if sqlError returns,
			// control reaches the null return below.
			stmtType = 0;
			sqlError(e);
		}
		finally {
			// Runs after each return above as well, so the statement and result set are closed on
			// every subtype path and on errors.
			closeResultSet();
			closeSelect();
		}
		// Reached for any reportSubtype not handled above, or after sqlError returns.
		Serializable ret = null;
		if (TraceLogger.enableTrace) { TraceLogger.exit(RptRUDBCapacity.class.getName(), "getReportDataBY_TPC_SERVER", ret); }
		return(ret);
	}
	
	/**
	 * Copies the rrdbcNext chain into an array in chain order, which is the reverse of fetch
	 * order, and returns null when totRows is 0. totRows equals the chain length because
	 * getReportData increments it on each prepend.
	 */
	private RespRUDBCapacity[] packItUp(RespRUDBCapacity firstRow, int totRows) {
		if (TraceLogger.enableTrace) { TraceLogger.entry(RptRUDBCapacity.class.getName(), "packItUp", "listHdr, totalRows"); }

		// Pack the Array with the elements from the firstRow linked list.
		RespRUDBCapacity[] rc = null;
	
		if (totRows > 0) {
			RespRUDBCapacity next = null;
			rc = new RespRUDBCapacity[totRows];
			for (int x = 0; firstRow != null; x++) {
				next = firstRow.rrdbcNext;
				// Clearing the link leaves each array entry standalone, so no element still
				// references the rows that followed it in the chain.
				firstRow.rrdbcNext = null;
				rc[x] = firstRow;
				firstRow = next;
			}
		}

		RespRUDBCapacity[] ret = rc;
	
		if (TraceLogger.enableTrace) { TraceLogger.exit(RptRUDBCapacity.class.getName(), "packItUp", ret); }
		return(ret);
	}
	
	/**
	 * Appends one parenthesized condition for each SelectionObjectBean in list, using only the
	 * first int id as the server id and the first string id as the key; a null list appends
	 * nothing. appendAnd adds a leading and for callers whose where clause is already open.
	 */
	private void appendInMyClause(GuiReportReq grr, StringBuffer buf, Object[] list, boolean containsInList, boolean appendAnd) {
		if (TraceLogger.enableTrace) { TraceLogger.entry(RptRUDBCapacity.class.getName(), "appendInMyClause", "buf, selectedObjects, isResourceInList, appenAND"); }
	
		Object[] o = list;
		if (o != null) {
			if (appendAnd) buf.append(" and ");
			buf.append("(");
			// each selected object adds a (server id, object key) condition, joined with "or" ("and" when excluded)
        	for(int i=0;i<o.length;i++){
        		// Each element must be a SelectionObjectBean, or the cast throws
        		// ClassCastException.
        		SelectionObjectBean temp = (SelectionObjectBean) o[i];
        		buf.append("(");
				if (grr.reportSubtype == 138) {
					// The server id always goes against tpc_server_id; the key column depends on
					// the subtype: rdbms_id here and for 143, computer_id for 128, group for 141.
					SQLUtil.appendInClause(buf, "d.tpc_server_id", new int[] {temp.intIDArray[0]}, containsInList, false);
					SQLUtil.appendInClause(buf, "d.rdbms_id", new String[] {temp.stringIDArray[0]}, containsInList, true);
				}
				else if (grr.reportSubtype == 143) {
					SQLUtil.appendInClause(buf, "d.tpc_server_id", new int[] {temp.intIDArray[0]}, containsInList, false);
					SQLUtil.appendInClause(buf, "d.rdbms_id", new String[] {temp.stringIDArray[0]}, containsInList, true);
				}
				else if (grr.reportSubtype == 128) {
					SQLUtil.appendInClause(buf, "d.tpc_server_id", new int[] {temp.intIDArray[0]}, containsInList, false);
					SQLUtil.appendInClause(buf, "d.computer_id", new String[] {temp.stringIDArray[0]}, containsInList, true);
				}
				else if(grr.reportSubtype == 141){
					// Subtype 141 uses unqualified column names, unlike the d.-prefixed names in
					// the other subtypes.
					SQLUtil.appendInClause(buf, "tpc_server_id", new int[]{temp.intIDArray[0]}, containsInList, false);
					SQLUtil.appendInClause(buf, "group",new String[]{temp.stringIDArray[0]},containsInList,true);
				}
				buf.append(containsInList ? ") or " : ") and ");
        	}
        	// Removes the trailing " or " (4 characters, or " and ", 5) left by the last object. With two objects
        	// this leaves "((A) or (B)) ".
        	buf.setLength(buf.length() - (containsInList ? 4 : 5));
        	buf.append(") ");
        }
       if (TraceLogger.enableTrace) { TraceLogger.exit(RptRUDBCapacity.class.getName(), "appendInMyClause"); }
    }
}
