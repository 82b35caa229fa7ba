/*
 * Builds and runs a query on the disk statistics history table for one metric, chosen by the
 * report subtype. Each row becomes a SpaceHistory node in a linked chain, which
 * RptUserSpace.packUpHistory turns into the returned result. The SQL text is put together in
 * getReportData. The optional start and end times are bound through the inherited setTimestamp and
 * colIndex, along with the two Timestamp fields. Columns are then read back in select order with
 * the inherited getters.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.SpaceHistory;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

public class RptDiskAssetHist extends RepositoryAccess implements GuiDataProvider {
	/** Beginning of timestamp range */
	private Timestamp tsStart = new Timestamp(0);

	/** End of timestamp range */
	private Timestamp tsEnd = new Timestamp(0);

	private static final String SELECT_START = "select disk_id, statistic_time, ";

	private static final String SELECT_PRIMARY_DEFECTS = "primary_defects";
	private static final String SELECT_GROWN_DEFECTS = "grown_defects";
	private static final String SELECT_UNALLOCATED = "free_space";
	/**
	 * Each error metric is a sum of read, write and verify counts, so the third selected column is
	 * a computed expression.
	 */
	private static final String SELECT_RECOVERED_ERR = "recovrd_rd_errs + recovrd_wrt_errs + recovrd_vfy_errs";
	private static final String SELECT_UNRECOVERED_ERR = "unrecovrd_rd_errs + unrecovrd_wrt_errs + unrecovrd_vfy_errs";

	private static final String SELECT_TABLE = " from t_stat_disk_hist";

	/**
	 * Constructor
	 * @param dbc database connection
	 */
	public RptDiskAssetHist(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDiskAssetHist.class.getName(),
				  "RptDiskAssetHist", "dbc");
		tableName = "t_stat_disk_hist";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDiskAssetHist.class.getName(), "RptDiskAssetHist");
	}
	
	/**
	 * Execute the disk history statistics query to return statistics
	 * @param grr request object
	 * @return hierarchy of return data
	 * @exception GeneralException if error executing query
	 */
	public Serializable getReportData(GuiReportReq grr) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDiskAssetHist.class.getName(), "getReportData",
				  "grr");
		SpaceHistory sh;
		SpaceHistory resultList = null;
		int totalRows = 0;
		boolean isSpace = false;

		StringBuffer buffer = new StringBuffer(1024);
		//build the select statement
		buffer.append(SELECT_START);
		int reportSubtypeToCheck = grr.reportSubtype;
		// subtype 28 carries the real subtype in reportSubtypeOrig
		if (grr.reportSubtype == 28) {
			reportSubtypeToCheck = grr.reportSubtypeOrig;
		}
		// Subtype 39 selects free space and routes the value into shTotalSize. Subtypes 24, 23 and
		// 25 pick grown defects, primary defects and recovered errors. Any other subtype falls
		// through to unrecovered errors.
		if (reportSubtypeToCheck == 39) {
			buffer.append(SELECT_UNALLOCATED);
			isSpace = true;
		} else if (reportSubtypeToCheck == 24) {
			buffer.append(SELECT_GROWN_DEFECTS);
		} else if (reportSubtypeToCheck == 23) {
			buffer.append(SELECT_PRIMARY_DEFECTS);
		} else if (reportSubtypeToCheck == 25) {
			buffer.append(SELECT_RECOVERED_ERR);
		} else {
			buffer.append(SELECT_UNRECOVERED_ERR);
		}
		buffer.append(SELECT_TABLE);
		buffer.append(" where statistic_type in (\'");
		buffer.append(grr.histType);
		// For histType 0 the clause becomes "in ('0','3') and"; for histType 5 it becomes "in
		// ('5') and". Every fragment ends in "and", so the text is only complete once the disk_id
		// clause is appended after it.
		if (grr.histType == 0) {
			buffer.append("','");
			buffer.append("3");
			buffer.append("\') and");
		} else {
			buffer.append("\') and");
		}
		//add the time range
		if (grr.startTime > 0) {
			buffer.append(" statistic_time between ? and ? and");
		}
		//exclude negative grown defect counts
		if (reportSubtypeToCheck == 24) {
			buffer.append(" grown_defects > -1 and");
		}
		//append the resources
		SQLUtil.appendInClause(buffer,"disk_id",grr.selectedResources);
		try {
			selectStmt = prepareStmt(buffer.toString());
			//set the time if specified
			if (grr.startTime > 0) {
				stmtPhase = 0;
				// Resetting colIndex to 1 binds the start time to the first placeholder and the
				// end time to the second, matching "between ? and ?".
				colIndex = 1;
				setTimestamp(selectStmt,grr.startTime,tsStart);
				setTimestamp(selectStmt,grr.endTime,tsEnd);
			}

			//process the data
			stmtPhase = 3;	
			resultSet = selectStmt.executeQuery();  
			stmtPhase = 1;
			sh = new SpaceHistory();
			while (resultSet.next()) {
				getPhase();
				// The reads follow the select order: disk_id, then statistic_time, then the metric
				// column.
				sh.shLegendID1 = getInt(resultSet);
				sh.shLegendID2 = Integer.MIN_VALUE;
				sh.shStatisticTime = getTimestamp(resultSet);
				if (isSpace) {
					sh.shTotalSize = getLong(resultSet);
					// Negative stored values are clamped to zero.
					if (sh.shTotalSize < 0)
						sh.shTotalSize = 0;
				} else {
					sh.shFileCount = getLong(resultSet);
					if (sh.shFileCount < 0)
						sh.shFileCount = 0;
				}
				// Each node is prepended, so the chain ends up in reverse result-set order;
				// totalRows counts the nodes.
				sh.shNext = resultList;
				resultList = sh;
				sh = new SpaceHistory();
				totalRows++;
			}
			closeSelect();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(RptDiskAssetHist.class.getName(),
						"getReportData", e);
			stmtType = 0;
			sqlError(e);
		}
		//package up the data
		Serializable traceResult = RptUserSpace.packUpHistory(resultList,totalRows);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDiskAssetHist.class.getName(), "getReportData",
				 traceResult);
		return traceResult;
	}
}
