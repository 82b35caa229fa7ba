/*
 * Builds volume-group reports from the per-computer rows of t_res_ru_computer. getReportData
 * dispatches on the request's report subtype. Five subtypes go to getVolGroupData, which returns
 * one row per computer that has at least one volume group. Subtype 115 goes to
 * getVolGroupDataByTPCServer, which sums the same figures per server. Both helpers run their query
 * through the inherited statement, result set and colIndex state, drop rows a ReportFilter
 * rejects, and close the statement before returning; getReportData then turns the list into a
 * RespRUVolGroup array.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUVolGroup;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is used to interact with the t_res_ru_computer table
 * to get volume group report data
 *
 */
public class RptRUVolGroup extends RepositoryAccess implements GuiDataProvider
{
	/**
	 * Class label passed to every TraceLogger call in this class.
	 */
	public static String CLASS_NAME = RptRUVolGroup.class.getName();

	// SQL execution constants

	private static final String SELECT_ALL_VG =
		"select host_name, num_vg, vg_capacity, vg_freespace, " +
		" os_type, vg_num_disks, entity_probe_time " +
		" from t_res_ru_computer ";

	/**
	 * AND_NUM_VG begins with "and", so it must follow a where clause such as this one.
	 */
	private static final String WHERE_LATEST =
		" where latest = 'Y' ";

	private static final String AND_NUM_VG =
		" and num_vg > 0";

	/**
	 * Joins servers to computers on tpc_server_id and sums volume-group count, capacity and free
	 * space per server; getVolGroupDataByTPCServer reads the six columns in exactly this order.
	 */
	private static final String SELECT_ALL_VG_BY_TPCSERVER =
		"select s.server_id, s.server_name, s.display_name, sum(c.num_vg), sum(c.vg_capacity), sum(c.vg_freespace) " +
		"from t_res_ru_slave_servers s, t_res_ru_computer c " +
		"where s.server_id = c.tpc_server_id and num_vg > 0 " +
		"group by s.server_id, s.server_name, s.display_name " +
		"order by s.display_name, s.server_name";

	/**
	 * Order suffixes; a query appends at most one of them, always after its where clause, and all
	 * sort ascending.
	 */
	private static final String BY_COMPUTER =
		" order by host_name";

	private static final String BY_CAPACITY =
		" order by vg_capacity";

	private static final String BY_FREESPACE =
		" order by vg_freespace";

	/**
	 * Constructor
	 *
	 * @param dbc Database connection
	 */
	public RptRUVolGroup (Connection dbc)
	{
		super(dbc);
		if (TraceLogger.enableTrace)TraceLogger.entry(CLASS_NAME, "RptRUVolGroup", "dbc");

		// Set table name
		tableName = "t_res_ru_computer";
		if (TraceLogger.enableTrace)TraceLogger.exit(CLASS_NAME, "RptRUVolGroup");
	}

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.repository.GuiDataProvider#getReportData(com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)
	 */
	public Serializable getReportData(GuiReportReq grr) throws GeneralException
	{
		String methodName = "getReportData";

		ArrayList resultArrayList = null;
		Serializable traceResult = null;
		if (TraceLogger.enableTrace)TraceLogger.entry(CLASS_NAME, methodName, "grr");

		// Call the appropriate method based on report subtype

		switch(grr.reportSubtype)
		{				
		// These subtypes all produce per-computer rows; getVolGroupData switches on the same
		// subtype again to choose the where and order clauses.
		case 127:
		case 128:			
		case 130:
		case 161:
		case 162:
			resultArrayList = getVolGroupData(grr);
			break;
			
		// Subtype 115 yields per-server totals instead of per-computer rows.
		case 115:
			resultArrayList = getVolGroupDataByTPCServer(grr);
			break;			

		}
		
		// Convert the array to the appropriate array type
		traceResult = (Serializable) resultArrayList.toArray( new RespRUVolGroup[ resultArrayList.size() ] );
		
		if (TraceLogger.enableTrace)TraceLogger.exit(CLASS_NAME, methodName, traceResult);
		return traceResult;
	}

	/**
	 * Method to retrieve volume group data per computer
	 *
	 * @param grr request object
	 * @return a list containing volume group data 
	 * @throws GeneralException
	 */
	public ArrayList getVolGroupData(GuiReportReq grr) throws GeneralException
	{
		String methodName = "getVolGroupReportData";
		HashMap serverMap = null;
		if (TraceLogger.enableTrace)TraceLogger.entry(CLASS_NAME, methodName, "grr");
		StringBuffer buf = new StringBuffer(200);
		buf.append(SELECT_ALL_VG);

		// Append the WHERE clause items
		switch (grr.reportSubtype) {			
		// For 127 and 162, latest computers with volume groups are listed smallest free space
		// first.
		case 127:
		case 162:			
			buf.append(WHERE_LATEST);	
			buf.append(AND_NUM_VG);
			buf.append(BY_FREESPACE);		
			break;
			
		case 128:
			// With idSubtype 115, grrID1 is taken as a server id: rows are limited to that
			// server's computers without the latest = 'Y' condition, and no ordering is appended.
			if (grr.idSubtype == 115) {
				buf.append(" where TPC_SERVER_ID = " + grr.grrID1);
				buf.append(AND_NUM_VG);
			} else {	
				buf.append(WHERE_LATEST);	
				buf.append(AND_NUM_VG);
				buf.append(BY_COMPUTER);	
			}
			break;
			
		// For 130 and 161, the same rows are ordered by capacity instead.
		case 130:	
		case 161:	
			buf.append(WHERE_LATEST);	
			buf.append(AND_NUM_VG);
			buf.append(BY_CAPACITY);			
			break;
		}
		
		// Stays true when the request has no column filters, so every row read is kept.
		boolean rowSelected = true;
		ArrayList results = new ArrayList();
		// This first instance only serves as the template handed to ReportFilter; each row gets a
		// fresh object in the loop.
		RespRUVolGroup volGroup = new RespRUVolGroup();
		ReportFilter filter = null;
		if (grr.columnFilters != null) {
			filter = new ReportFilter(grr, volGroup);
		}
		
		try {			
			selectStmt = prepareStmt( buf.toString() );
			// The same stmtPhase sequence, 3 before executeQuery and 1 after it, wraps the query
			// in every method of these report classes.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;

			while ( nextResult() )
			{
				volGroup = new RespRUVolGroup();
				// colIndex is the inherited column cursor the get helpers advance; resetting it to
				// 1 for each row makes the reads follow the select list: host_name, num_vg,
				// vg_capacity, vg_freespace, os_type, vg_num_disks, entity_probe_time.
				colIndex = 1;
				volGroup.computerName = getString(resultSet);
				volGroup.numOfVolumeGroups = getInt(resultSet);
				volGroup.totalCapacity = getLong(resultSet);
				volGroup.totalFreeSpace = getLong(resultSet);
				volGroup.osType = getShort(resultSet);				
				volGroup.numOfDisks = getInt(resultSet);
				volGroup.lastProbeTime = getTimestamp(resultSet);			
				if (filter != null) {		
					rowSelected = filter.isSelected(volGroup);
				}
				if (rowSelected) {
					results.add(volGroup);
				}
			}			

		} catch (SQLException e) {			
			if (TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, methodName, e);			
			// stmtType is cleared before the exception is handed to sqlError.
			stmtType = 0;
			sqlError(e);
		} finally {
			// Runs whether the loop finished or sqlError threw, so the result set and statement
			// are released in both cases.
			closeResultSet();
			closeSelect();
		}
		
		if (TraceLogger.enableTrace)TraceLogger.exit(CLASS_NAME, methodName, results);
		return results;
	}
	
	/**
	 * Method to retrieve volume group data summed per TPC server
	 *
	 * @param grr request object
	 * @return a list containing volume group data 
	 * @throws GeneralException
	 */
	private ArrayList getVolGroupDataByTPCServer(GuiReportReq grr)
	 throws GeneralException
	{
		String methodName = "getVolGroupDataByTPCServer";

		if (TraceLogger.enableTrace)TraceLogger.entry(CLASS_NAME, methodName, "grr");
		StringBuffer buf = new StringBuffer(200);
		buf.append(SELECT_ALL_VG_BY_TPCSERVER);

		boolean rowSelected = true;
		ArrayList results = new ArrayList();
		RespRUVolGroup volGroup = new RespRUVolGroup();
		ReportFilter filter = null;
		if (grr.columnFilters != null) {
			filter = new ReportFilter(grr, volGroup);
		}

		try
		{
			// Prepare and execute the SQL statement

			selectStmt = prepareStmt( buf.toString() );
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;

			// Packup the objects

			while ( nextResult() )
			{
				volGroup = new RespRUVolGroup();
				
				// Package the data returned into a new  object
				

				colIndex = 1;
				volGroup.tpcServerID = getInt(resultSet);
				volGroup.tpcServerName = getString(resultSet);
				// display_name replaces server_name only when it is non-null and non-empty; an
				// empty display name keeps the server name read just before.
				String displayName = getString(resultSet);
				if (displayName != null && displayName.length() != 0) {
					volGroup.tpcServerName = displayName;
				} 
				// The three sums follow in select order after the three name columns.
				volGroup.numOfVolumeGroups = getInt(resultSet);
				volGroup.totalCapacity = getLong(resultSet);
				volGroup.totalFreeSpace = getLong(resultSet);

		
				if (filter != null) {		
					rowSelected = filter.isSelected(volGroup);
				}
				if (rowSelected)
					results.add(volGroup);				
			}			

		} catch (SQLException e) {			
			if (TraceLogger.enableTrace)TraceLogger.exception(CLASS_NAME, methodName, e);			
			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}


		if (TraceLogger.enableTrace)TraceLogger.exit(CLASS_NAME, methodName, results);
		return results;
	}	
}
