package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.PingHist;
import com.syrerio.itsrm.TStorm.common.PingReport;
import com.syrerio.itsrm.TStorm.common.SpaceHistory;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

/******************************************************************************
 * Data access for ping reports.
 */

public class RptPing
    extends RepositoryAccess
    implements GuiDataProvider
{
    // row analysis results
    private static final int REPLACE = 0;
    private static final int DISCARD = ( REPLACE + 1 );
    private static final int KEEP = ( DISCARD + 1 );

    // group/domain ID when summarizing min, max and avg transit times
    private int             groupID = Integer.MIN_VALUE;

    // result set for report
    private PingReport      resultList;

    // number of rows accumulated
    private int             totalRows;

    // report request data
    private GuiReportReq    grr;

    // timestamps we need
    private Timestamp       tsNull = new Timestamp( 0 );
    private Timestamp       tsStart = new Timestamp( 0 );
    private Timestamp       tsEnd = new Timestamp( 0 );

    private static final String SELECT_CLAUSE =
        "select p.monitor_start, p.monitor_end, p.transmitted, " +
        "p.received, p.damaged, p.min_transit_time, " +
        "p.max_transit_time, p.avg_transit_time, p.statistic_type, p.computer_id";

    private static final String SELECT_DISTINCT_CLAUSE =
        "select distinct p.monitor_start, p.monitor_end, p.transmitted, " +
        "p.received, p.damaged, p.min_transit_time, " +
        "p.max_transit_time, p.avg_transit_time, p.statistic_type, p.computer_id";

    private static final String FROM_CLAUSE =
        " from t_stat_ping_hist p";

    private static final String COMP_GROUP_JOIN = " p.computer_id = c.computer_id and c.computer_id = gr.resource_id " +
                                                  "and g.group_id    = gr.group_id";

    private static final String DOMAIN_JOIN =
                                                  " p.computer_id = c.computer_id and c.domain_id = d.domain_id";

    private static final String SELECT_HIST_GRAPH=
            "select computer_id, monitor_end, statistic_type, " +
                    "transmitted, received, avg_transit_time from t_stat_ping_hist";

    private static final String COMPUTER_COL = "computer_id";


    /**************************************************************************
     * Constructor.
     *
     * @param   dbc     DB connection
     */
    public RptPing( Connection dbc )
    {
        super( dbc );

        if ( TraceLogger.enableTrace )
            TraceLogger.entry( RptPing.class.getName(), "RptPing", "dbc" );

        tableName = "t_stat_ping_hist";

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( RptPing.class.getName(), "RptPing" );
    }

    /**************************************************************************
     * Get data for report.
     *
     * @param   grr     report request
     *
     * @return  requested of information
     *
     * @exception   GeneralException    if unexpected error
     */
    public Serializable getReportData( GuiReportReq grr )
        throws GeneralException
    {
        final String METHOD_NAME = "getReportData";
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( RptPing.class.getName(), METHOD_NAME, "grr" );

        this.grr = grr;

        if ( grr.histSubtype > 0 )
        {
            // this is for a history graph
            Serializable traceResult = getHistoryGraphData(grr);
            if ( TraceLogger.enableTrace )
                TraceLogger.exit( RptPing.class.getName(), METHOD_NAME, traceResult );

            return traceResult;
        }

        PingReport  currentRow = new PingReport();      // current row from cursor
        PingReport  lastRow = null;     // last row
        int status;                     // return code from analyzeRow
        String sqlText;                 // constructed SQL text
        int     computerID = 0;         // computer ID for current row

        totalRows = 0;

        // build SQL query, prepare, and execute it
        sqlText = buildReportQuery();
        try
        {
            selectStmt = prepareStmt( sqlText );

            stmtPhase = 0;
            colIndex = 1;

            // lower bound on monitor start
            setTimestamp( selectStmt, 86400000L, tsNull );

            // The interval parameters are bound only under the same startTime > 0 test that adds
            // their placeholders. The two tests must stay in step, or the parameter count will not
            // match the SQL.
            if ( grr.startTime > 0 )
            {
                setTimestamp( selectStmt, grr.startTime, tsStart );
                setTimestamp( selectStmt, grr.endTime, tsEnd );
            }

            // stmtPhase and stmtType are shared state read by the base class error handling. The
            // values here mark binding, execution, and an open cursor.
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            // cursor is open, stop if there's an error
            stmtPhase = 1;

            // aggregate data for report
            status = REPLACE;
            // Two PingReport buffers alternate, and lastRow holds the candidate still waiting to
            // be aggregated. The first row only seeds lastRow and computerID, so nothing is
            // aggregated until a second row or the end of the cursor.
            while ( fetch( currentRow ) )
            {
                if ( lastRow == null )
                {
                    lastRow = new PingReport();
                    computerID = currentRow.pngComputerID;
                    PingReport tmp = currentRow;
                    currentRow = lastRow;
                    lastRow = tmp;

                    continue;
                }

                // When the computer changes, the pending row is flushed without any overlap test,
                // because intervals are only compared within one computer.
                if ( computerID != currentRow.pngComputerID )
                {
                    // different resource, force aggregation
                    aggregate( lastRow );
                    computerID = currentRow.pngComputerID;
                    PingReport tmp = currentRow;
                    currentRow = lastRow;
                    lastRow = tmp;

                    continue;
                }

                // KEEP flushes lastRow and promotes the current row. REPLACE drops lastRow by
                // promoting the current row without aggregating. DISCARD skips the swap, so the
                // same lastRow stays pending and currentRow is reused for the next fetch.
                status = analyzeRow( currentRow, lastRow );
                switch ( status )
                {
                    case KEEP:
                        aggregate( lastRow );
                        break;

                    case REPLACE:
                        break;

                    default:
                        continue;
                }

                // swap last row and current row and proceed
                PingReport tmp = currentRow;
                currentRow = lastRow;
                lastRow = tmp;
            }

            // aggregate last group
            if ( lastRow != null )
                aggregate( lastRow );

            closeSelect();
        }
        catch ( SQLException e )
        {
            if ( TraceLogger.enableTrace )
                TraceLogger.exception( RptPing.class.getName(), METHOD_NAME, e );

            stmtType = 0;
            // After sqlError returns, the code still filters and packs whatever rows were
            // collected before the failure.
            sqlError( e );
        }

        // filter report data if needed
        if ( grr.columnFilters != null )
            applyFilter( new ReportFilter( grr, currentRow ) );

        // for batch reports, get the resource names instead of their IDs
        if ( ( grr.isBatchReport ) &&
             ( ( grr.reportSubtype == 12 ) ||
               ( grr.reportSubtype == 28 ) ) )
        {
            getComputerNames( resultList );
        }

        // array of rows to return
        Serializable traceResult = packItUp( resultList );
        if ( TraceLogger.enableTrace )
            TraceLogger.exit( RptPing.class.getName(), METHOD_NAME, traceResult );

        return traceResult;
    }

    /**************************************************************************
     * Build a  SQL statement to query for report data.
     *
     * @return  SQL statement
     */
    private String buildReportQuery()
    {
        String METHOD_NAME = "buildReportQuery";
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( RptPing.class.getName(), METHOD_NAME, "" );

        // select clause, varies based on request
        StringBuffer    buffer = new StringBuffer( 1024 );
        switch ( grr.reportSubtype )
        {
            // The default subtypes select no group columns. fetch reads prID and prName1 after
            // computer_id for every subtype except 12, 28 and 15, so for any other subtype this
            // select must give those extra columns.
            default:
                buffer.append( SELECT_CLAUSE );
                buffer.append( FROM_CLAUSE );
                appendWhereClause( buffer, null, null );
                appendOrderByClause( buffer, null );
                break;

            case 12:
            case 28:
                buffer.append( SELECT_CLAUSE );
                buffer.append( FROM_CLAUSE );
                appendWhereClause( buffer, null, "p." + COMPUTER_COL );
                appendOrderByClause( buffer, null );
                break;

            case 13:
            case 82:
                buffer.append( SELECT_DISTINCT_CLAUSE );
                // Subtypes 13 and 82 add three columns, in the order fetch reads them: prID,
                // prName1, and name2. DISTINCT stops the group membership join from repeating the
                // same history row.
                buffer.append( ", g.group_id, g.creator, g.name" );
                buffer.append( FROM_CLAUSE );
                buffer.append( ", t_stat_computer c, t_group g, t_view_group2res gr " );
                appendWhereClause( buffer, COMP_GROUP_JOIN, "g.group_id" );

                // Subtype 13 takes groups whose type is not 99, and 82 takes only type 99. Both
                // subtypes share the same join and columns.
                if ( grr.reportSubtype == 13 )
                    buffer.append( " and g.group_type <> 99" );
                else
                    buffer.append( " and g.group_type = 99" );

                // The group or domain column sorts first so that each prID's rows arrive next to
                // each other, which the grouping in aggregate needs.
                appendOrderByClause( buffer, "g.group_id" );
                break;

            case 14:
                buffer.append( SELECT_CLAUSE );
                // Subtype 14 adds two columns, read by fetch as prID and prName1.
                buffer.append( ", d.domain_id, d.name" );
                buffer.append( FROM_CLAUSE );
                buffer.append( ", t_stat_computer c, t_res_domain d" );
                appendWhereClause( buffer, DOMAIN_JOIN, "d.domain_id" );
                appendOrderByClause( buffer, "d.domain_id" );
                break;
        }

        String traceResult = buffer.toString();
        if ( TraceLogger.enableTrace )
            TraceLogger.exit( RptPing.class.getName(), METHOD_NAME, traceResult );

        return traceResult;
    }

    /**************************************************************************
     * Append WHERE-clause to a SQL statement.  This same WHERE clause is used
     * for all report subtypes.
     *
     * @param   buffer          buffer to which the clause is appended
     * @param   joinCondition   additional join condition for report sub-type
     *                          if needed
     * @param   inColumn        column to use with resource in list
     */
    private void appendWhereClause( StringBuffer buffer,
                                    String joinCondition,
                                    String inColumn )
    {
        final String METHOD_NAME = "appendWhereClause";
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( RptPing.class.getName(), METHOD_NAME, "buffer, joinCondition, inColumn" );

        // lower bound on monitor start, then optional report interval
        buffer.append( " where p.monitor_start > ?" );

        if ( grr.startTime > 0 )
            buffer.append( " and p.monitor_start >= ? and p.monitor_end <= ? " );

        if ( joinCondition != null )
        {
            buffer.append( " and " );
            buffer.append( joinCondition) ;
        }

        // With a null inColumn, this call adds no resource filter, or skips it however SQLUtil
        // decides. The WHERE clause already has a condition, so the trailing boolean's meaning is
        // left to SQLUtil.
        SQLUtil.appendInClause( buffer,
                                inColumn,
                                grr.selectedResources,
                                grr.isResourceInList,
                                true );

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( RptPing.class.getName(), METHOD_NAME );
    }

    /**************************************************************************
     * Append ORDER BY clause to a SQL statement.  This same ORDER BY clause
     * is used for all report sub-types.
     *
     * @param   buffer      buffer to which the clause is appended
     * @param   colName     name of column to sort by first (e.g.,
     *                      g.group_id)
     */
    private void appendOrderByClause( StringBuffer buffer, String colName )
    {
        final String METHOD_NAME = "appendOrderByClause";
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( RptPing.class.getName(), METHOD_NAME, "buffer, colName" );

        buffer.append( " order by " );

        if ( colName != null )
        {
            buffer.append( colName );
            buffer.append( ',' );
        }

        // then by computer and interval
        buffer.append( " p.computer_id, monitor_start, monitor_end" );

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( RptPing.class.getName(), METHOD_NAME );
    }

    /**************************************************************************
     * Get next row from cursor.
     *
     * @param   pr      place to receive data
     *
     * @return  true if there's another row, otherwise false
     */
    private boolean fetch( PingReport pr )
        throws SQLException
    {
        final String METHOD_NAME = "fetch";
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( RptPing.class.getName(), METHOD_NAME, "pr" );

        boolean haveRow = resultSet.next();
        if ( haveRow )
        {
            // Columns are read by position through colIndex, which each get call advances. The
            // read order must match the select list exactly.
            colIndex = 1;
            pr.pngMonitorStart = getTimestamp( resultSet );
            pr.pngMonitorEnd = getTimestamp( resultSet );
            pr.pngTransmitted = getInt( resultSet );
            pr.pngReceived = getInt( resultSet );
            pr.pngDamaged = getInt( resultSet );
            pr.pngMinTransitTime = getInt( resultSet );
            pr.pngMaxTransitTime = getInt( resultSet );
            pr.pngAvgTransitTime = getLong( resultSet );
            pr.pngStatisticType = getByte( resultSet );
            pr.pngComputerID = getInt( resultSet );

            // Subtypes 12 and 28 select no extra columns and group by computer, so the computer ID
            // serves as prID.
            if ( ( grr.reportSubtype == 12 ) ||
                 ( grr.reportSubtype == 28 ) )
            {
                pr.prID = pr.pngComputerID;
            }
            else if ( grr.reportSubtype != 15 )
            {
                pr.prID = getInt( resultSet );
                pr.prName1 = getString( resultSet );

                if ( ( grr.reportSubtype == 13 ) ||
                        ( grr.reportSubtype == 82 ) )
                {
                    pr.setPrName2( getString( resultSet ) );
                }
            }
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( RptPing.class.getName(), METHOD_NAME, haveRow );

        return haveRow;
    }

    /**************************************************************************
     * Incorporate a row into the aggregated result.
     *
     * @param   row     row to aggregate
     */
    private void aggregate( PingReport row )
    {
        final String METHOD_NAME = "aggregate";
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( RptPing.class.getName(), METHOD_NAME, "row" );

        // groupID starts at Integer.MIN_VALUE, so the first row always opens a new group. Rows
        // with the same prID that arrive later fold into the head of resultList. This relies on
        // the ORDER BY in appendOrderByClause putting each group's rows next to each other.
        if ( groupID != row.prID )
        {
            // new group of rows...
            PingReport group = (PingReport)row.clone();
            // Each new group is pushed onto the front, so the list is in reverse query order.
            // Packing and filtering keep that reversed order.
            group.pngNext = resultList;
            resultList = group;
            ++totalRows;

            if ( grr.reportSubtype == 28 )
            {
                // Subtype 28 turns the summed transit time into a per-packet average only for
                // statistic types 3 and up. It skips groupID, so every row becomes its own result
                // entry. Example: a sum of 1200 with 40 received gives 30.
                if ((group.pngStatisticType >= 3) && (group.pngReceived > 0))
                    group.pngAvgTransitTime = group.pngAvgTransitTime / group.pngReceived;
            }
            else
            {
                // For other subtypes the group is keyed on prID, and types below 3 store an
                // average. It is multiplied by received so later rows can add totals. Example: an
                // average of 25 with 8 received becomes 200.
                groupID = row.prID;
                if ( group.pngStatisticType < 3 )
                    group.pngAvgTransitTime *= group.pngReceived;
            }
        }
        else
        {
            // simple aggregation

            // handle start and end intervals
            if ( resultList.pngMonitorStart > row.pngMonitorStart )
                resultList.pngMonitorStart = row.pngMonitorStart;
            if ( resultList.pngMonitorEnd < row.pngMonitorEnd )
                resultList.pngMonitorEnd = row.pngMonitorEnd;

            resultList.pngTransmitted += row.pngTransmitted;
            resultList.pngReceived += row.pngReceived;
            resultList.pngDamaged += row.pngDamaged;

            if ( resultList.pngMinTransitTime > row.pngMinTransitTime )
                resultList.pngMinTransitTime = row.pngMinTransitTime;
            if ( resultList.pngMaxTransitTime < row.pngMaxTransitTime )
                resultList.pngMaxTransitTime = row.pngMaxTransitTime;

            // Like the group head, types below 3 are weighted by received before the add, so the
            // summed value stays a total rather than a mix of averages.
            if ( row.pngStatisticType < 3 )
                row.pngAvgTransitTime *= row.pngReceived;
            resultList.pngAvgTransitTime += row.pngAvgTransitTime;
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( RptPing.class.getName(), METHOD_NAME );
    }

    /**************************************************************************
     * Analyze a row against ones read before (if needed).
     *
     * @param   currentRow      row just read
     * @param   lastRow         previous row
     *
     * @return  REPLACE if last row should be discarded and the current row retained;
     *          DISCARD if the current row should be discarded;
     *          KEEP if the last should be retained
     */
    private int analyzeRow( PingReport currentRow, PingReport lastRow )
    {
        final String METHOD_NAME = "analyzeRow";
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( RptPing.class.getName(), METHOD_NAME, "currentRow, lastRow" );

        // Subtype 28 aggregates every row without any interval filtering, and aggregate gives each
        // such row its own entry.
        if ( grr.reportSubtype == 28 )
        {
            // we're not doing any filtering with this subtype -- last row is complete
            if ( TraceLogger.enableTrace )
                TraceLogger.exit( RptPing.class.getName(), METHOD_NAME, KEEP );
            return KEEP;
        }

        // no overlap
        if ( currentRow.pngMonitorStart >= lastRow.pngMonitorEnd )
        {
            if ( TraceLogger.enableTrace )
                TraceLogger.exit( RptPing.class.getName(), METHOD_NAME, KEEP );
            return KEEP;
        }

        // duplicate start
        if ( currentRow.pngMonitorStart == lastRow.pngMonitorStart )
        {
            if ( TraceLogger.enableTrace )
                TraceLogger.exit( RptPing.class.getName(), METHOD_NAME, DISCARD );
            return DISCARD;
        }

        // If the end of the current row is < the end of the last row or
        // they're ==, then we need to discard the current row UNLESS the
        // current row actually starts at the beginning of the report
        // time interval.  Just replace the last row with the current one
        // in this case.
        if ( ( currentRow.pngMonitorEnd <= lastRow.pngMonitorEnd ) &&
             ( currentRow.pngMonitorStart <= grr.startTime ) )
        {
            if ( TraceLogger.enableTrace )
                TraceLogger.exit( RptPing.class.getName(), METHOD_NAME, REPLACE );
            return REPLACE;
        }

        // discard current row, keep previous
        if ( TraceLogger.enableTrace )
            TraceLogger.exit( RptPing.class.getName(), METHOD_NAME, DISCARD );
        return DISCARD;
    }

    /**************************************************************************
     * Apply advanced filtering criteria.  Each row is copied, given its
     * computer name if needed, and tested against the filter; the rows
     * selected stay in the list prepared by getReportData.
     *
     * @param   filter      filter to apply
     */
    private void applyFilter( ReportFilter filter )
    {
        final String METHOD_NAME = "applyFilter";
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( RptPing.class.getName(), METHOD_NAME, "filter" );

        PingReport  row = resultList;
        PingReport  last = null;
        PingReport  next;

        resultList = null;
        totalRows = 0;
        // The rows are unlinked and then relinked in their existing order. totalRows is recounted
        // so packItUp sizes its array to the rows that pass.
        while ( row != null )
        {
            next = row;
            row = (PingReport)row.pngNext;
            next.pngNext = null;

            // get computer name for filtering, possibly
            PingReport workingCopy = (PingReport)next.clone();
            if ( ( grr.reportSubtype == 12 ) ||
                 ( grr.reportSubtype == 28 ) )
            {
                getComputerNames( workingCopy );
            }

            if ( filter.isSelected( workingCopy ) )
            {
                // row selected, add to result list
                if ( resultList == null )
                    resultList = next;
                else
                    last.pngNext = next;

                last = next;
                ++totalRows;
            }
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( RptPing.class.getName(), METHOD_NAME );
    }

    /**************************************************************************
     * Get the names of computers.  This method modifies resources in place,
     * so it is both a getter and a setter.
     *
     * @param   node    first resource in a list to process
     */
    private void getComputerNames( PingReport node )
    {
        final String METHOD_NAME = "getComputerNames";
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( RptPing.class.getName(), METHOD_NAME, "node" );

        AgentManager agentManager = Server.getAgentManager();

        while ( node != null )
        {
            node.prName1 = agentManager.getAgentName( node.prID );
            node = (PingReport)node.pngNext;
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( RptPing.class.getName(), METHOD_NAME );
    }

    /**************************************************************************
     * Pack up the final results.  We need to convert a linked list to an array.
     *
     * @param   head    first row in list, can be null
     *
     * @return  list of information as an array
     */
    private PingReport[] packItUp( PingHist head )
    {
        final String METHOD_NAME = "packItUp";
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( RptPing.class.getName(), METHOD_NAME, "head" );

        // result set for report
        PingReport[] result = new PingReport[totalRows];
        totalRows = 0;

        // pack up the rows
        PingHist    next;
        while ( head != null )
        {
            next = head.pngNext;
            head.pngNext = null;
            result[totalRows] = (PingReport)head;
            ++totalRows;

            head = next;
        }

        PingReport[] traceResult = result;
        if ( TraceLogger.enableTrace )
            TraceLogger.exit( RptPing.class.getName(), METHOD_NAME, traceResult );

        return traceResult;
    }
        /*************************************************************************
     * Get data for a history graph.
     *
     * @param   grr     report request
     *
     * @return  requested of information
     *
     * @exception   GeneralException    if unexpected error
     */
    public Serializable getHistoryGraphData( GuiReportReq grr )

            throws GeneralException
    {
        final String METHOD_NAME = "getHistoryGraphData";
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( RptPing.class.getName(), METHOD_NAME, "grr" );

        SpaceHistory    sh;
        SpaceHistory    resultList = null;  // result list
        int     totalRows = 0;

        StringBuffer    buffer = new StringBuffer( 1024 );

        buffer.append( SELECT_HIST_GRAPH );
        buffer.append( " where statistic_type in ('" );
        buffer.append( grr.histType );
        buffer.append( '\'' );
        // Type 0 gives a single statistic type. Any other type also includes histType + 2, so the
        // graph combines both kinds of statistic.
        if (grr.histType != 0)
        {
            buffer.append( ",'" );
            buffer.append( grr.histType + 2 );
            buffer.append( '\'' );
        }
        // Each fragment ends with "and", so appendInClause must add the final condition, or the
        // SQL ends with a dangling AND.
        buffer.append( ") and" );

        if ( grr.startTime > 0 )
            buffer.append( " monitor_end between ? and ? and" );


        SQLUtil.appendInClause( buffer, COMPUTER_COL, grr.selectedResources );

        // prepare and execute
        try
        {
            selectStmt = prepareStmt(buffer.toString());

            if ( grr.startTime > 0 )
            {
                stmtPhase = 0;
                colIndex = 1;
                setTimestamp( selectStmt, grr.startTime, tsStart );
                setTimestamp( selectStmt, grr.endTime, tsEnd );
            }

            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            stmtPhase = 1;

            sh = new SpaceHistory();
            while ( resultSet.next() )
            {
                // build list...
                colIndex = 1;
                sh.shLegendID1 = getInt( resultSet );
                // MIN_VALUE marks that the second legend ID is unused, because the graph is keyed
                // only by computer.
                sh.shLegendID2 = Integer.MIN_VALUE;
                sh.shStatisticTime = getTimestamp( resultSet );
                byte statType = getByte(resultSet);
                int transmitted = getInt( resultSet );
                int received = getInt( resultSet );
                long transitTime = getLong( resultSet );
                // Subtype 7 plots transit time, averaged over received packets for types 3 and 4.
                // Otherwise it plots the percentage received. Example: 45 received of 50
                // transmitted gives 90.
                if (grr.histSubtype == 7)
                {
                    // The row is skipped before it is linked, and sh is reused for the next row
                    // because it was never added to the list.
                    if (received == 0)
                        continue; //filter out cycles with zero received
                    if ((statType == 3) || (statType == 4))
                        sh.shFileCount = (int) (transitTime/received);
                    else
                      sh.shFileCount = (int) transitTime;
                }
                else
                  sh.shFileCount = (int) ((double)received/(double)transmitted*100);

                sh.shNext = resultList;
                resultList = sh;

                // setup for next row
                sh = new SpaceHistory();
                ++totalRows;
            }

            closeSelect();
        }
        catch ( SQLException e )
        {
            if ( TraceLogger.enableTrace )
                TraceLogger.exception( RptPing.class.getName(), METHOD_NAME, e );
            stmtType = 0;
            sqlError( e );
        }

        // pack up result
        Serializable traceResult = RptUserSpace.packUpHistory(resultList, totalRows);
        if ( TraceLogger.enableTrace )
            TraceLogger.exit( RptPing.class.getName(), METHOD_NAME, traceResult );

        return traceResult;
    }


}
