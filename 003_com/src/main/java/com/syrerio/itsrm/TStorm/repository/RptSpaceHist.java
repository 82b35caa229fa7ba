/*
 * Reads space history rows for one statistic id from t_stat_space_hist and returns them packed by
 * RptUserSpace.packUpHistory. getReportData builds the select from the request's profile, history
 * type, optional time range and filesystem filter, and binds the range through the reusable
 * tsStart and tsEnd timestamps. Each row becomes a SpaceHistory node pushed onto the front of a
 * linked list. Rows of statistic type 3 or 4 are averaged over their accumulation count before
 * they are kept.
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

/**
 * This class is used to interact with the t_stat_space_hist table
 * to get space history report data
 *
 */
public class RptSpaceHist extends RepositoryAccess implements GuiDataProvider
{
	/**
	 * Holders passed to setTimestamp together with the request's start and end values when the
	 * time range is bound.
	 */
	private Timestamp tsStart;
	private Timestamp tsEnd;

	private static final String SELECT =
		"select filesystem_id, statistic_time, statistic_type, " +
		"accum_count, file_count, total_size " +
		"from t_stat_space_hist where statistic_id = ";

	private static final String FILESYSTEM_COL = "filesystem_id";

	/**
	 * Constructor
	 *
	 * @param dbc Database connection
	 */
	public RptSpaceHist(Connection dbc)
	{
		super(dbc);
		if (TraceLogger.enableTrace)TraceLogger.entry(RptSpaceHist.class.getName(), "RptSpaceHist", "dbc");
		tsStart = new Timestamp(0);
		tsEnd = new Timestamp(0);

		// Set table name
		tableName = "t_stat_space_hist";
		if (TraceLogger.enableTrace)TraceLogger.exit(RptSpaceHist.class.getName(), "RptSpaceHist");
	}

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.repository.GuiDataProvider#getReportData(com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)
	 */
	public Serializable getReportData(GuiReportReq grr) throws GeneralException
	{
		if (TraceLogger.enableTrace)TraceLogger.entry(RptSpaceHist.class.getName(), "getReportData", "grr");
		SpaceHistory resultList = null;
		int totalRows = 0;

		StringBuffer buffer = new StringBuffer(1024);
		buffer.append(SELECT);
		buffer.append(grr.profile);
		// histType is written as a quoted value in an in list; a nonzero type also selects
		// histType+2, so type 1 selects '1' and '3', while type 0 selects only '0'.
		buffer.append(" and statistic_type in ('");
		buffer.append(grr.histType);
		buffer.append('\'');
		if (grr.histType != 0)
		{
			// Also select the accumulated statistic type
			buffer.append(",'");
			buffer.append(grr.histType+2);
			buffer.append('\'');
		}
		// The clause ends with "and" because appendInClause adds the filesystem condition next.
		buffer.append(") and");

		// Add the time parameters if necessary
		if ( grr.startTime > 0 )
		{
			buffer.append(" statistic_time between ? and ? and");
		}
		SQLUtil.appendInClause(buffer, FILESYSTEM_COL,grr.selectedResources,grr.isResourceInList,false);
		try
		{
			selectStmt = prepareStmt( buffer.toString() );

			if ( grr.startTime > 0 )
			{
				// colIndex 1 makes the two setTimestamp calls bind the first and second
				// placeholders, start then end.
				stmtPhase = 0;
				colIndex = 1;
				setTimestamp(selectStmt, grr.startTime, tsStart);
				setTimestamp(selectStmt, grr.endTime, tsEnd);
			}

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
			SpaceHistory sh = new SpaceHistory();
			// sh is filled in place and replaced only after it has been linked, so the object of a
			// skipped row is reused for the next row.
			while (resultSet.next())
			{
				colIndex=1;
				sh.shLegendID1 = getInt(resultSet);
				// The second legend id is Integer.MIN_VALUE for every row of this report.
				sh.shLegendID2 = Integer.MIN_VALUE;
				sh.shStatisticTime = getTimestamp(resultSet);
				byte statType = getByte(resultSet);
				short accumCount = getShort(resultSet);
				sh.shFileCount = getLong(resultSet);
				sh.shTotalSize = getLong(resultSet);

				// Types 3 and 4 hold sums: a row with accumCount 0 is dropped, otherwise
				// file_count 600 over 3 samples becomes 200; the time is replaced with the
				// database's current timestamp, and if that lookup fails the method returns null.
				if ((statType==3) || (statType == 4))
				{
					// Skip rows without accumulated samples
					if(accumCount == 0)
					{
						continue;
					}
					//Compute the average value
					sh.shFileCount = sh.shFileCount / accumCount;
					sh.shTotalSize = sh.shTotalSize / accumCount;

					//Update the time value
					try
					{
						sh.shStatisticTime = SQLUtil.getTimestamp(dbc).getTime();
					}
					catch (Exception e)
					{
						e.printStackTrace();
						if (TraceLogger.enableTrace)TraceLogger.exception(RptSpaceHist.class.getName(), "getReportData", e);
						return null;
					}
				}

				// A positive historyPercentLimit overwrites the file count with a value computed
				// from the total size and that limit.
				if(grr.historyPercentLimit > 0)
				{
					sh.shFileCount = sh.shTotalSize * 50 * 1024 / grr.historyPercentLimit;
				}

				// Each kept row goes to the front, so the list ends in reverse query order;
				// totalRows counts the nodes for packUpHistory.
				sh.shNext = resultList;
				resultList = sh;
				sh = new SpaceHistory();
				totalRows++;
			}

			closeSelect();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)TraceLogger.exception(RptSpaceHist.class.getName(), "getReportData", e);
			stmtType = 0;
			sqlError(e);
		}

		Serializable traceResult = RptUserSpace.packUpHistory(resultList, totalRows);
		if (TraceLogger.enableTrace)TraceLogger.exit(RptSpaceHist.class.getName(), "getReportData", traceResult);
		return traceResult;
	}
}
