/*
 * Runs a disk space history query for a GUI report request and builds a linked list of
 * SpaceHistory nodes, which RptUserSpace.packUpHistory turns into the returned data. The statement
 * text is built first from the history type, an optional time window and the selected disks.
 * Parameters are then bound, and rows are read through the inherited helpers, which share colIndex
 * and stmtPhase with this class.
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

public class RptDiskHist extends RepositoryAccess implements GuiDataProvider
{
	private Timestamp tsStart;
	private Timestamp tsEnd;

	private static final String SELECT = "select disk_id, statistic_time, statistic_type, capacity, free_space "
		+ "from t_stat_disk_hist ";
	private static final String DISK_COL = "disk_id";

	public RptDiskHist(Connection dbc)
	{
		super(dbc);
		tsStart = new Timestamp(0);
		tsEnd = new Timestamp(0);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDiskHist.class.getName(), "RptDiskHist", "dbc");
		tableName = "T_STAT_DISK_HIST";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDiskHist.class.getName(), "RptDiskHist");
	}

	public Serializable getReportData(GuiReportReq grr) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDiskHist.class.getName(), "getReportData", "grr");

		SpaceHistory list = null;
		int count = 0;
		StringBuffer sb = new StringBuffer(1024);

		// build the query
		sb.append(SELECT);
		// The type sits between quotes, so a histType of 0 yields statistic_type in ('0','3') and
		// any other n yields in ('n'); each piece ends with and, leaving the disk list clause to
		// finish the condition.
		sb.append(" where statistic_type in ('");
		sb.append(grr.histType);
		if (grr.histType == 0)
			sb.append("','3') and"); // type 0 also takes the type 3 rows
		else
			sb.append("') and");

		// A start time of zero or less leaves out the window, so no timestamps are bound below.
		if (grr.startTime > 0)
			sb.append(" statistic_time between ? and ? and");

		SQLUtil.appendInClause(sb, DISK_COL, grr.selectedResources);

		try
		{
			selectStmt = prepareStmt(sb.toString());

			// set all the statement parameters
			if (grr.startTime > 0)
			{
				stmtPhase = 0;
				colIndex = 1;
				setTimestamp(selectStmt, grr.startTime, tsStart);
				setTimestamp(selectStmt, grr.endTime, tsEnd);
			}

			// execute the query
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			// return the data
			stmtPhase = 1;
			SpaceHistory node = new SpaceHistory();

			while (resultSet.next())
			{
				// Reset so the column reads below, which take no index, start again at the first
				// column of each row.
				colIndex = 1;
				node.shLegendID1 = getInt(resultSet);
				node.shLegendID2 = Integer.MIN_VALUE;
				node.shStatisticTime = getTimestamp(resultSet);
				getByte(resultSet); // statistic_type is skipped
				long capacity = getLong(resultSet);
				// Rows with zero or negative capacity are dropped, and so are rows with negative
				// free space unless subtype 5 reports the capacity itself.
				if (capacity > 0)
				{
					if (grr.histSubtype == 5)
						node.shTotalSize = capacity;
					else
					{
						node.shTotalSize = getLong(resultSet);
						if (node.shTotalSize < 0)
							continue;

						// Free space as a whole percentage of capacity, truncated by integer
						// division: 50 free of 200 gives 25.
						if (grr.histSubtype == 2)
							node.shFileCount = (int) ((node.shTotalSize * 100) / capacity);
					}
				}
				else
					continue;

				// New nodes go to the front, so the list runs in reverse row order; a skipped row
				// leaves node in place to be refilled.
				node.shNext = list;
				list = node;
				node = new SpaceHistory();
				count++;
			}

			closeSelect();
		}
		catch (SQLException ex)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(RptDiskHist.class.getName(), "getReportData", ex);
			stmtType = 0;
			sqlError(ex);
		}

		Serializable packedData = RptUserSpace.packUpHistory(list, count);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDiskHist.class.getName(), "getReportData", packedData);
		return packedData;
	}
}
