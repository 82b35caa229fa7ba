/*
 * Produces computer uptime reports and uptime history data for a GUI report request, reading
 * monitoring intervals from t_stat_comp_hist. getReportData either hands a history request to
 * getHistoryGraphData or builds a query for the report subtype, streams its rows through fetch,
 * and uses analyzeRow to drop or supersede overlapping intervals of one computer. It then folds
 * the surviving rows into per-computer, per-group or per-domain totals with aggregate. The totals
 * form a linked list in resultList, which applyFilter may rebuild and packItUp turns into an array
 * sized by totalRows. The fields grr, groupID, resultList and totalRows carry this state between
 * the steps, so grr must be set before any helper runs.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.CompHist;
import com.syrerio.itsrm.TStorm.common.SpaceHistory;
import com.syrerio.itsrm.TStorm.common.UpTimeReport;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/********************************************************************/
/* MODULENAME: RptUpTime                                            */
/*   This class is a helper for generating Uptime reports and       */
/*   histories.                                                     
/********************************************************************/
public class RptUpTime extends RepositoryAccess implements GuiDataProvider
{
	/**
	 * Timestamp objects handed to the inherited setTimestamp with each bound value: tsNull for the
	 * baseline bound, tsStart and tsEnd for the report range.
	 */
	private java.sql.Timestamp tsNull = new java.sql.Timestamp(0);
	private java.sql.Timestamp tsStart = new java.sql.Timestamp(0);
	private java.sql.Timestamp tsEnd = new java.sql.Timestamp(0);

	/**
	 * Outcomes of analyzeRow: REPLACE lets the new row take the held row's place without totalling
	 * the held one, DISCARD drops the new row, KEEP totals the held row and then holds the new
	 * one.
	 */
	private static final int REPLACE = 0;
	private static final int DISCARD = 1;
	private static final int KEEP    = 2;

    /**
     * Id of the group at the head of resultList; starting at Integer.MIN_VALUE makes the first
     * aggregated row open a new group.
     */
    int groupID = Integer.MIN_VALUE;
    /**
     * Head of the result list, linked through chNext; aggregate pushes new groups at the front, so
     * the list runs newest group first.
     */
    UpTimeReport resultList;
    /**
     * Number of nodes in resultList; packItUp sizes its array from it, so every change to the list
     * must keep it in step.
     */
    private int totalRows;
    /**
     * Request being served, stored so the query builders, fetch, analyzeRow and aggregate can read
     * the subtype, time range and selection.
     */
    GuiReportReq grr;

	/**
	 * Column order here is the order in which fetch reads values; subtype queries append their
	 * grouping columns after it.
	 */
	private static final String SELECT_CLAUSE = "select h.monitor_start, h.monitor_end, h.down_time, h.power_cycles, h.statistic_type, h.computer_id";
	private static final String SELECT_DISTINCT_CLAUSE = "select distinct h.monitor_start, h.monitor_end, h.down_time, h.power_cycles, h.statistic_type, h.computer_id";
	private static final String FROM_CLAUSE = " from t_stat_comp_hist h";
	private static final String COMP_GROUP_JOIN = " h.computer_id = gr.resource_id and gr.group_id = g.group_id";
	private static final String DOMAIN_JOIN = " h.computer_id = c.computer_id and c.domain_id = d.domain_id";

	/**
	 * Columns are read in this order by the loop in getHistoryGraphData, which skips
	 * statistic_type.
	 */
	private static final String SELECT_HIST_GRAPH = "select computer_id, monitor_end, statistic_type, down_time, monitor_start from t_stat_comp_hist";
	private static final String COMPUTER_COL = "computer_id";

    private static final int MILLIS_PER_SECOND = 1000;

    /*****************************************************************************/
	/* MODULENAME: RptUpTime                                                  */
	/*   This method is the class constructor.                                 */
	/*****************************************************************************/

	public RptUpTime(Connection dbc)
	{ 
        super(dbc);

        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptUpTime.class.getName(), "RptUpTime", "dbc");

        tableName = "t_stat_comp_hist";

        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptUpTime.class.getName(), "RptUpTime");

    }  


    /********************************************************************/
    /* MODULENAME: getReportData                                        */
    /*   This method is the obligatory interface.                       */
    /********************************************************************/

    public java.io.Serializable getReportData(GuiReportReq grr) throws com.syrerio.itsrm.common.GeneralException 
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptUpTime.class.getName(), "getReportData", "grr");

        // Stored first because every helper below reads the request from this field.
        this.grr = grr;

        // A positive history subtype asks for a history graph rather than a totals report, and
        // that is answered by a separate query.
        if (grr.histSubtype > 0)
        {
            java.io.Serializable traceResult = getHistoryGraphData(grr);

            if (TraceLogger.enableTrace)
                TraceLogger.exit(RptUpTime.class.getName(), "getReportData", traceResult);

            return traceResult;
        }

        // Two buffers alternate: fetch fills currentRow while lastRow holds the previous surviving
        // row, and swapping references lets the dropped one be refilled. aggregate clones a row
        // before linking it, so neither buffer ends up in the list.
        UpTimeReport currentRow = new UpTimeReport();
        UpTimeReport lastRow = null;
        
        totalRows = 0;
        // -1 forces the first fetched row into the computer-change branch.
        int computerID = -1;

		String sqlText = buildReportQuery();

		try
        {
			selectStmt = prepareStmt(sqlText);
			stmtPhase = 0;

			// Binds follow the placeholder order written by appendWhereClause: the baseline bound
			// first, then start and end only when a range was requested.
			colIndex = 1;
			// 86400000 ms is one day after the epoch, so the first condition skips rows whose
			// monitor start is at or before it.
			setTimestamp(selectStmt, 86400000l, tsNull);

			if (grr.startTime > 0)
            {
				setTimestamp(selectStmt, grr.startTime, tsStart);
				setTimestamp(selectStmt, grr.endTime, tsEnd);
			}

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (fetch(currentRow))
            {
                // On a new computer the held row is totalled and the new row is held without
                // analysis, so overlap checks only compare rows of the same computer.
                if (computerID != currentRow.chComputerID)
                {
                    if (lastRow == null)
                        lastRow = new UpTimeReport();
                    else
                        aggregate(lastRow);

                    computerID = currentRow.chComputerID;
                    UpTimeReport tmp = currentRow;
                    currentRow = lastRow;
                    lastRow = tmp;
                    continue;
                }
                    
                // Example: held row 10:00-11:00 and new row 10:30-11:30 of the same type overlap,
                // start differently and end later, so analyzeRow returns DISCARD and the held row
                // stays.
                int status = analyzeRow(currentRow, lastRow);

                switch(status)
                {
                // REPLACE goes straight to the swap without totalling, so the held row is dropped
                // and the new row takes its place.
                case REPLACE:
                    break;

                case DISCARD:
                    // DISCARD skips the swap, so the held row survives and currentRow is
                    // overwritten by the next fetch.
                    continue;
                    
                case KEEP:
                    aggregate(lastRow);
                    break;
                }

                UpTimeReport tmp = currentRow;
                currentRow = lastRow;
                lastRow = tmp;
			}
            
            // The last held row is never followed by a computer change, so it is totalled here;
            // lastRow is still null when the query returned no rows.
            if (lastRow != null)
                aggregate(lastRow);

			closeSelect();
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(RptUpTime.class.getName(), "getReportData", e);

            stmtType = 0;
            sqlError(e);
        }

        // The filter gets the request and the spare buffer row, and only runs when column filters
        // are set.
        if (grr.columnFilters != null)
            applyFilter(new ReportFilter(grr, currentRow));

        // For batch computer reports, names are filled on the final list here, because applyFilter
        // sets names only on its throwaway clones.
        if (grr.isBatchReport && (grr.reportSubtype == 12 || grr.reportSubtype == 28))
            getComputerNames(resultList);

        java.io.Serializable traceResult = packItUp(resultList);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptUpTime.class.getName(), "getReportData", traceResult);

        return traceResult;
    }


    /********************************************************************/
    /* MODULENAME: buildReportQuery                                     */
    /*   Build the main report query.                                   */
    /********************************************************************/

    private String buildReportQuery()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptUpTime.class.getName(), "buildReportQuery", "");

        StringBuffer buffer = new StringBuffer(1024);

        // The subtype picks the grouping: 12 and 28 per computer, 13 and 82 per group, 14 per
        // domain, and any other subtype gets the plain query. Columns appended after the base
        // select become crID, crName1 and, for groups, the second name in fetch.
        switch (grr.reportSubtype)
        {
        case 12:
        case 28:
            buffer.append(SELECT_CLAUSE);
            buffer.append(FROM_CLAUSE);
            // The computer selection is applied as an IN list on h.computer_id.
            appendWhereClause(buffer, null, "h.computer_id", true);
            appendOrderByClause(buffer, null);
            break;
        case 13:
        case 82:
            // Group reports read the group id, creator and name, and join the group tables. They
            // leave the resource selection to Group2ResSqlUtil rather than an IN list.
            buffer.append(SELECT_DISTINCT_CLAUSE);
            buffer.append(", g.group_id, g.creator, g.name");
            buffer.append(FROM_CLAUSE);
            buffer.append(", t_group g, t_view_group2res gr ");
            appendWhereClause(buffer, COMP_GROUP_JOIN, "g.group_id", false);

            // Subtype 13 covers groups whose type is not 99, and 82 covers only those of type 99.
            if (grr.reportSubtype == 13)
                buffer.append(" and g.group_type <> 99");
            else
                buffer.append(" and g.group_type = 99");

            Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources, grr.isResourceInList, true, grr.reportSubtype, "gr");

            appendOrderByClause(buffer, "g.group_id");
            break;
        case 14:
            // Domain reports join the computer and domain tables and apply the selection to
            // d.domain_id.
            buffer.append(SELECT_CLAUSE);
            buffer.append(", d.domain_id, d.name");
            buffer.append(FROM_CLAUSE);
            buffer.append(", t_stat_computer c, t_res_domain d");
            appendWhereClause(buffer, DOMAIN_JOIN, "d.domain_id", true);
            appendOrderByClause(buffer, "d.domain_id");
            break;
        default:
            buffer.append(SELECT_CLAUSE);
            buffer.append(FROM_CLAUSE);
            appendWhereClause(buffer, null, null, true);
            appendOrderByClause(buffer, null);
            break;
        }

        java.lang.String traceResult = buffer.toString();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptUpTime.class.getName(), "buildReportQuery", traceResult);

        return traceResult;
    }


    /********************************************************************/
    /* MODULENAME: appendWhereClause                                    */
    /*   Build the where clause, fixing parameters.                     */
    /********************************************************************/

    private void appendWhereClause(StringBuffer buffer, String joinCondition, String inColumn, boolean useInClause)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptUpTime.class.getName(), "appendWhereClause", "buffer, joinCondition, inColumn, useInClause");

        // This fixed first condition lets every later clause start with "and"; its placeholder is
        // the one bound first by getReportData.
        buffer.append(" where h.monitor_start > ?");

        // Range placeholders appear only when startTime is positive, matching the conditional
        // binds in getReportData.
        if (grr.startTime > 0)
            buffer.append(" and h.monitor_start >= ? and h.monitor_end <= ? ");

        if (joinCondition != null)
        {
            buffer.append(" and ");
            buffer.append(joinCondition);
        }

        // Group reports pass false here because their selection is appended by Group2ResSqlUtil.
        if (useInClause)
            SQLUtil.appendInClause(buffer, inColumn, grr.selectedResources, grr.isResourceInList, true);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptUpTime.class.getName(), "appendWhereClause");
    }


    /********************************************************************/
    /* MODULENAME: appendOrderByClause                                  */
    /*   Add the order by clause.                                       */
    /********************************************************************/

    private void appendOrderByClause(StringBuffer buffer, String colName)
    {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptUpTime.class.getName(), "appendOrderByClause", "buffer, colName");

        buffer.append(" order by ");

        // Ordering by the grouping column, then computer and start, keeps each group's rows and
        // each computer's rows contiguous and in time order. The change checks in getReportData
        // and aggregate only compare adjacent rows, so they depend on this order.
        if (colName != null)
        {
            buffer.append(colName);
            buffer.append(',');
        }

        buffer.append(" h.computer_id, monitor_start, monitor_end");

        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptUpTime.class.getName(), "appendOrderByClause");
    }


    /********************************************************************/
    /* MODULENAME: fetch                                                */
    /*   Fetch current row.                                             */
    /********************************************************************/

	private boolean fetch(UpTimeReport cr) throws java.sql.SQLException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptUpTime.class.getName(), "fetch", "cr");

        boolean traceResult;

        if ((traceResult = resultSet.next()) == true)
        {
            // Each getter takes the next column from colIndex, so the read order must match the
            // select list.
            colIndex = 1;

            cr.chMonitorStart = getTimestamp(resultSet);
            cr.chMonitorEnd = getTimestamp(resultSet);
            cr.chDownTime = getInt(resultSet);
            cr.chPowerCycles = getInt(resultSet);
            cr.chStatisticType = getByte(resultSet);
            cr.chComputerID = getInt(resultSet);

            // Uptime in seconds is the interval length in ms divided by 1000, less the downtime; a
            // 3,600,000 ms interval with 600 s down gives 3000.
            long monitorDuration = cr.chMonitorEnd - cr.chMonitorStart;
            monitorDuration /= MILLIS_PER_SECOND;
            cr.crUpTime = monitorDuration - cr.chDownTime;

            // Computer reports group by computer id; other subtypes read the appended grouping
            // columns, except 15, which reads none.
            if (grr.reportSubtype == 12 || grr.reportSubtype == 28)
                cr.crID = cr.chComputerID;
            else
            {
                if (grr.reportSubtype != 15)
                {
                    cr.crID = getInt(resultSet);
                    cr.crName1 = getString(resultSet);

                    // Only group queries select a third extra column.
                    if (grr.reportSubtype == 13 || grr.reportSubtype == 82)
                        cr.setCrName2(getString(resultSet)); 
                }
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptUpTime.class.getName(), "fetch", traceResult);

        return traceResult;
    }


    /********************************************************************/
    /* MODULENAME: analyzeRow                                           */
    /*   Decide whether to keep or replace the last row.                */
    /********************************************************************/

    private int analyzeRow(UpTimeReport currentRow, UpTimeReport lastRow)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptUpTime.class.getName(), "analyzeRow", "currentRow, lastRow");

        int traceResult;

        // Subtype 28 keeps every row, so no interval is merged or dropped.
        if (grr.reportSubtype == 28)
            traceResult = KEEP;
        else
            if (currentRow.chMonitorStart >= lastRow.chMonitorEnd)
                traceResult = KEEP;
            else 
                if (grr.reportSubtype == 13 && groupID != currentRow.crID)
                    traceResult = KEEP;
                else 
                    if (currentRow.chMonitorStart == lastRow.chMonitorStart) 
                        if (currentRow.chStatisticType == lastRow.chStatisticType) 
                            traceResult = REPLACE;
                        else
                            traceResult = DISCARD;
                    else if (currentRow.chMonitorEnd <= lastRow.chMonitorEnd && 
                             currentRow.chMonitorStart <= grr.startTime)
                        traceResult = REPLACE;
                    else
                        traceResult = DISCARD;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptUpTime.class.getName(), "analyzeRow", traceResult);

        return traceResult;
    }


    /********************************************************************/
    /* MODULENAME: aggregate                                            */
    /*   Add a row to the accumulating result list or update tot's.     */
    /********************************************************************/

    private void aggregate(UpTimeReport row)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptUpTime.class.getName(), "aggregate", "row");

        // A row whose id differs from the head group starts a new cloned node; cloning keeps the
        // list independent of the reused buffers.
        if (groupID != row.crID)
        {
            UpTimeReport group = (UpTimeReport)row.clone();
            group.chNext = resultList;
            resultList = group;
            ++totalRows;

            // For subtype 28 groupID is not updated, so a later row is compared against the old
            // value and normally opens its own node instead of merging.
            if (grr.reportSubtype != 28)
                groupID = row.crID;
        }
        else
        {
            // Merging widens the head's interval to cover the row and sums downtime, uptime and
            // power cycles. Head 08:00-12:00 with 100 s down plus row 11:00-14:00 with 50 s down
            // gives 08:00-14:00 with 150 s down.
            if (resultList.chMonitorStart > row.chMonitorStart)
                resultList.chMonitorStart = row.chMonitorStart;

            if (resultList.chMonitorEnd < row.chMonitorEnd)
                resultList.chMonitorEnd = row.chMonitorEnd;

            resultList.chDownTime += row.chDownTime;
            resultList.crUpTime += row.crUpTime;
            resultList.chPowerCycles += row.chPowerCycles;
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptUpTime.class.getName(), "aggregate");
    }


    /********************************************************************/
    /* MODULENAME: applyFilter                                          */
    /*   Rebuild result list from rows passing filter.                  */
    /********************************************************************/

	private void applyFilter(ReportFilter filter) 
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptUpTime.class.getName(), "applyFilter", "filter");

        // Each candidate is detached and tested, and passing nodes are appended at the tail. The
        // rebuilt list keeps the old order, and totalRows counts only the nodes that pass.
        UpTimeReport candidateList = resultList;
        UpTimeReport lastSelected = null;
        resultList = null;
        totalRows = 0;

		while (candidateList != null) 
        {
            UpTimeReport candidate = candidateList;
            candidateList = (UpTimeReport)candidate.chNext;
            candidate.chNext = null;

            // The filter sees a clone, so names looked up for it are not kept on the returned
            // node.
            UpTimeReport clone = (UpTimeReport)candidate.clone();

            if (grr.reportSubtype == 12 || grr.reportSubtype == 28)
                getComputerNames(clone);

			if (filter.isSelected(clone)) 
            {
                if (resultList == null)
                    resultList = candidate;
                else
                    lastSelected.chNext = candidate;

                lastSelected = candidate;
                ++totalRows;
			}
		}

        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptUpTime.class.getName(), "applyFilter");
	}


    /********************************************************************/
    /* MODULENAME: getComputerNames                                     */
    /*   Fill in the computer names.                                    */
    /********************************************************************/

    private void getComputerNames(UpTimeReport node)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptUpTime.class.getName(), "getComputerNames", "node");

        com.syrerio.itsrm.server.AgentManager agentManager = com.syrerio.itsrm.server.Server.getAgentManager();

        // Each node's first name is replaced by the agent name for its id.
        for (; node != null; node = (UpTimeReport)node.chNext)
            node.crName1 = agentManager.getAgentName(node.crID);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptUpTime.class.getName(), "getComputerNames");
    }

        /********************************************************************/
        /* MODULENAME: packItUp                                             */
        /*   Pack results into array for serialization to client.           */
        /********************************************************************/
    
        private UpTimeReport[] packItUp(CompHist head)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.entry(RptUpTime.class.getName(), "packItUp", "head");
    
            // The array length comes from totalRows, so it must equal the list length; totalRows
            // is then reused as the write index and ends at the same value.
            com.syrerio.itsrm.TStorm.common.UpTimeReport[] result = 
                new com.syrerio.itsrm.TStorm.common.UpTimeReport[totalRows];
            totalRows = 0;
    
            while (head != null) 
            {
                UpTimeReport toRemove = (UpTimeReport)head;
                head = toRemove.chNext;
                // Links are cleared so each array element stands alone.
                toRemove.chNext = null;
                result[totalRows++] = toRemove;
            }
    
            com.syrerio.itsrm.TStorm.common.UpTimeReport[] traceResult = result;
    
            if (TraceLogger.enableTrace)
                TraceLogger.exit(RptUpTime.class.getName(), "packItUp", traceResult);
    
            return traceResult;
        }

    /********************************************************************/
    /* MODULENAME: getHistoryGraphData                                  */
    /*   Get up-time history.                                           */
    /********************************************************************/

    public Serializable getHistoryGraphData(GuiReportReq grr) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptUpTime.class.getName(), "getHistoryGraphData", "grr");

        // These locals shadow the fields of the same name, so a history query leaves the report
        // state untouched.
        SpaceHistory resultList = null;
        int totalRows = 0;

        StringBuffer buffer = new StringBuffer(1024);
        buffer.append(SELECT_HIST_GRAPH);
        // Statistic types are written as quoted literals: histType alone when it is 0, otherwise
        // histType and histType+2. For example, histType 1 gives in ('1','3').
        buffer.append(" where statistic_type in ('");
        buffer.append(grr.histType);
        buffer.append('\'');
        
        if (grr.histType != 0)
        {
            buffer.append(",'");
            buffer.append(grr.histType + 2);
            buffer.append('\'');
        }

        buffer.append(") and");

        // The range here filters on monitor_end, whereas the report query filters on
        // monitor_start.
        if (grr.startTime > 0)
            buffer.append(" monitor_end between ? and ? and");

        SQLUtil.appendInClause(buffer, COMPUTER_COL, grr.selectedResources);

        try
        {
            selectStmt = prepareStmt(buffer.toString());

            // Range values are bound from the first placeholder only when a range was requested.
            if (grr.startTime > 0)
            {
                stmtPhase = 0;
                colIndex = 1;

                setTimestamp(selectStmt, grr.startTime, tsStart);
                setTimestamp(selectStmt, grr.endTime, tsEnd);
            }

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;

            SpaceHistory sh = new SpaceHistory();

            while (resultSet.next())
            {
                colIndex = 1;

                sh.shLegendID1 = getInt(resultSet);
                sh.shLegendID2 = Integer.MIN_VALUE;
                sh.shStatisticTime = getTimestamp(resultSet);
                // The statistic type is read only to move on to the next column.
                getByte(resultSet);

                int downTimeSecs = getInt(resultSet);
                long startTime = getTimestamp(resultSet);
                // The percentage is uptime over uptime plus downtime, times 100, truncated: a 3600
                // s interval with 360 s down gives 3240/3600, so 90. A zero-length interval with
                // no downtime gives NaN, which the int cast turns into 0.
                int upTimeSecs = (int)((sh.shStatisticTime - startTime) / MILLIS_PER_SECOND) - downTimeSecs;
                sh.shFileCount = 
                    (int)( ((double)upTimeSecs/(upTimeSecs + downTimeSecs))*100 );

                // Rows are pushed at the front, so the list runs in reverse of query order; a
                // fresh SpaceHistory is made for the next row because the pushed one is now in the
                // list.
                sh.shNext = resultList;
                resultList = sh;
                sh = new SpaceHistory();
                ++totalRows;
            }

            closeSelect();
        }
        catch (java.sql.SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(RptUpTime.class.getName(), "getHistoryGraphData", e);

            stmtType = 0;
            sqlError(e);
        }

        // Packing into the serializable result is delegated to RptUserSpace, together with the row
        // count.
        Serializable traceResult = RptUserSpace.packUpHistory(resultList, totalRows);
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptUpTime.class.getName(), "getHistoryGraphData", traceResult);

        return traceResult;
    }
}
