/*
 * Builds and runs SQL over per-user and per-group storage statistics, turning the rows into
 * RespUserSpace report rows or SpaceHistory points for a report handler. getReportData sends a
 * request to one of three paths: history, quota, or plain space reporting. The plain path builds
 * one of several nearly identical selects in a shared buffer. It reads the rows into a linked list
 * behind a sentinel, caps the rows kept per group, applies an optional column filter, and flushes
 * a partition whenever the row limit is reached. Quota reports rerun that path once per quota with
 * a derived request, and stamp each quota's details onto the rows that run added, tracked through
 * uqLast. The list, buffer, counters and cached user names live in fields shared by all these
 * calls.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.QuotaDefinition;
import com.syrerio.itsrm.TStorm.common.SpaceHistory;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserSpace;
import com.syrerio.itsrm.TStorm.server.svp.AgentSvp;
import com.syrerio.itsrm.TStorm.server.svp.PartitionHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.TStorm.server.svp.StormReportHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

/**
* Supports the access to the report data used to build Storage Reports
* by user, by group and by quota.
*/
public class RptUserSpace extends RepositoryAccess implements PartitionedDataProvider
{
    /**
     * Passed to setTimestamp with grr.startTime when the history query's time range is bound, so
     * no Timestamp is made per call.
     */
    private Timestamp    tsStart   = new Timestamp( 0 );                              // start time for report
    private Timestamp    tsEnd     = new Timestamp( 0 );                              // end time for report
    /**
     * Shared SQL buffer for the statement being built; getUserSpaceData clears it before building
     * its select.
     */
    private StringBuffer buf       = new StringBuffer( 4000 );                   // sql statement being built
    /**
     * Set true by report types 19 and 20 in getUserSpaceData; it decides whether sameGroup breaks
     * groups on userID or on id and name, and which order by clause is used.
     */
    private boolean      groupByUser = false;                                 // true if rows are grouped by user/group
    /**
     * Sentinel node that never carries data; rows start at head.next, and after a partition flush
     * it holds the group key of the last row sent.
     */
    private RespUserSpace head      = new RespUserSpace();                                 // head of data list
    /**
     * Row being filled from the result set; a new one is allocated only after this one is linked,
     * so rows over the group cap or rejected by the filter reuse it.
     */
    private RespUserSpace curr      = new RespUserSpace();                                 // current row placeholder
    /**
     * Tail of the row list; new rows are linked after it, and saveUserSpace resets it to head once
     * the list has been packed.
     */
    private RespUserSpace last      = head;                                             // last row in data list
    /**
     * Set after each quota's run in getUserQuotaData; setQuotaInfo(GuiReportReq) starts stamping
     * at its successor and then clears it, so each quota's details land only on the rows that
     * quota added.
     */
    private RespUserSpace uqLast;                                                         // last row before the current quota's rows
    /**
     * Built once by getUserNames, mapping MutableInteger ids to names; quota reports call
     * getUserSpaceData repeatedly without reloading it.
     */
    private HashMap      userMap;                                               // hash of user names
    /**
     * One shared key whose value is overwritten before each lookup in userMap and in the quota
     * user set, so no key is allocated per row.
     */
    private MutableInteger id = new MutableInteger();                               // for lookups
    private StormReportHndlr grh;                                                         // report handler interface
    /**
     * Created on the first save and reused for every later partition; the history path makes its
     * own.
     */
    private PartitionedReport partition;                                                  // interface with report partition
    /**
     * Set once the current query has been read to the end; saveUserSpace marks a partition as the
     * last part only when this is true.
     */
    private boolean eof;                                                           // True if end of report
    /**
     * Number of rows linked after head; packItUp sizes its array from it, so it must match the
     * list length.
     */
    private int     totalRows;                                                     // current row count
    /**
     * Non-null only while getUserQuotaData walks its quota list; getUserSpaceData and
     * saveUserSpace switch to quota stamping while it is set.
     */
    private QuotaDefinition quota;                                                     // quota for report
    /**
     * Created only when the request carries column filters.
     */
    private ReportFilter filter = null;                                                   // accepts or rejects rows
    /**
     * Stays true when there is no filter, so every row within the group cap is kept.
     */
    private boolean rowSelected = true;                                                    // true if selected by filter
    private AgentManager agentManager = Server.getAgentManager();                     // pointer to Agent Manager

    /**
     * Display name that getComputerNames gives every row of the network grouping.
     */
    public static final String NETWORK = MessageLog.getMessageNoID("STG5048L");

    /**
    * Report generation constants: grouping at the filesystem level and
    * grouping at the resource level can be modelled as SQL statements that
    * are identical in all but a few significant places.  These constants are
    * used to quickly build such statements that are nearly identical.  The
    * substitution constants refer to column lists and table lists.
    */
    private static final String FS_SELECT = " f.filesystem_id, " +
                                            "(case when rc.os_type != 43 then " +
                                            "rc.host_name else " +
                                            "(select (case when  ss.user_provided_name is not null and ss.user_provided_name not in '' " +
                                            "then CONCAT(CONCAT(ss.user_provided_name,': '), rc.host_name) else CONCAT(CONCAT(ss.display_name,': '),rc.host_name) end) " +
                                            "from t_res_storage_subsystem ss, t_res_device_personality p where rc.computer_id = p.computer_id and p.subsystem_id = ss.subsystem_id) " +
                                            "end), " +
                                            "f.mount_point";

    /**
     * Quota reports select the filesystem id followed by two blank columns, so the three leading
     * grouping columns line up with the other selects and the same reading code applies.
     */
    private static final String UQ_SELECT = " s.filesystem_id, ' ', ' '";

    /**
    * The select for the column values in the YUSPACE report is the same for
    * all report types, though the resources are different.
    */
    private static final String SELECT_VALUES = ", s.file_count, s.directory_count, s.total_size, " +
                                                " s.largest, s.second_largest, " +
                                                " s.range1_count, s.range1_size, s.range2_count, s.range2_size, " +
                                                "s.range3_count, s.range3_size, s.range4_count, s.range4_size, " +
                                                "s.range5_count, s.range5_size, s.range6_count, s.range6_size, " +
                                                "s.range7_count, s.range7_size, s.range8_count, s.range8_size ";

    /**
    * This is used for grouping by resource group.
    */
    private static final String GROUP_LIST = " g.group_id, g.creator, g.name";

    /**
    * This is used for grouping by computer.
    */
    private static final String COMPUTER_LIST = " f.computer_id, ' ', '2'";

    /**
    * This is used for grouping by domain.
    */
    private static final String DOMAIN_LIST = " d.domain_id, ' ', d.name";

    /**
    * This is used for grouping by network.
    */
    private static final String NETWORK_LIST = " -3, '1', '2'";

    /**
    * On some group bys, we need to sum up all the values
    */
    private static final String SELECT_SUM = ", sum(s.file_count), sum(s.directory_count), sum(s.total_size), " +
                                                " max(s.largest), max(s.second_largest), " +
                                                " sum(s.range1_count), sum(s.range1_size), sum(s.range2_count), sum(s.range2_size), " +
                                                "sum(s.range3_count), sum(s.range3_size), sum(s.range4_count), sum(s.range4_size), " +
                                                "sum(s.range5_count), sum(s.range5_size), sum(s.range6_count), sum(s.range6_size), " +
                                                "sum(s.range7_count), sum(s.range7_size), sum(s.range8_count), sum(s.range8_size) ";

    /**
     * Table fragments begin with a comma so they can follow the from clause in any combination.
     */
    private static final String FROM_FILESYSTEM     = ", t_res_filesystem f";
    private static final String FROM_RES_COMPUTER   = ", t_res_host rc";
    private static final String FROM_COMPUTER       = ", t_stat_computer c";
    private static final String FROM_GROUP          = ", t_group g";
    private static final String FROM_DOMAIN         = ", t_res_domain d";


    /**
     * Only the first two fragments open a where clause; the others start with and, so they must
     * follow one of them.
     */
    private static final String WHERE_FILESYSTEM    = " where s.filesystem_id = f.filesystem_id";
    private static final String WHERE_FILESYSTEM2   = " where s.filesystem_id = gr.resource_id";
    private static final String WHERE_RES_COMPUTER  = " and f.computer_id   = rc.computer_id";
    private static final String FS_GROUP_WHERE      = "   and gr.group_id = g.group_id";
    private static final String COMPUTER_GROUP_WHERE = "   and f.computer_id = gr.resource_id and gr.group_id = g.group_id";
    private static final String DOMAIN_WHERE        = "   and f.computer_id = c.computer_id and c.domain_id = d.domain_id";

    /**
     * The request's profile number is appended right after this fragment, tying every selected row
     * to one statistic id.
     */
    private static final String STATISTIC_ID        = " s.statistic_id = ";

    /**
    * Class constructor.
    * @param dbc The database connection to use.
    */
    public RptUserSpace(Connection dbc)
    {
        // The connection goes to RepositoryAccess; it is later read as the inherited dbc field for
        // the database time and the accessor classes.
        super(dbc);
    }

    /**
    * Get the report data associated with the passed request.
    * @param grr Contains the request identifying the work to do.
    * @param grh    Interface to be called with partitioned data.
    * @throws GeneralException For all recoverable errors.
    */
    public void getReportData(GuiReportReq grr, StormReportHndlr grh)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptUserSpace.class.getName(), "getReportData", "grr, grh");
        }

        // Kept in a field because history sends its single partition straight to this handler,
        // while the other paths pass it to PartitionHndlr on each flush.
        this.grh = grh;
        // Subtype 28 is the history report; it uses neither the column filter nor the row list.
        if (grr.reportSubtype == 28)
        {
            getHistoryData(grr);
        }
        else
        {
            // Built before any rows are read and handed the head sentinel, so getUserSpaceData can
            // test each row as it arrives.
            if (grr.columnFilters != null)
            {
                filter = new ReportFilter(grr, head);
            }

            // Subtype 16 wraps the space report in quotas, and getUserQuotaData does its own final
            // save. The plain path needs the saveUserSpace call below to send the rows left after
            // the last flush, marked last because eof is then true.
            if (grr.reportSubtype == 16)
            {
                getUserQuotaData(grr);
            }
            else
            {
                getUserSpaceData(grr);
                saveUserSpace(grr);
            }
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptUserSpace.class.getName(), "getReportData");
        }
    }

    /**
    * This is where the whole machine starts.  The report type and report subtype
    * determine what kind of report is being generated and the automatic
    * sorting for the first column.
    *
    * Reports by user get different information depending on whether the report
    * is by user or by user group.  Information reported by quota is restricted
    * to the resources behind the quota.  Those reports work by generating lists of
    * valid resources or users and using the non-quota reports.
    *
    * @param grr  This contains and identifies the request being serviced.
    *
    * @throws GeneralException
    */
    public void getUserSpaceData(GuiReportReq grr)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptUserSpace.class.getName(), "getUserSpaceData", "grr");
        }

        // Expected number of groups, used only to stop the read early. At -1 it is only ever
        // decremented, so it never reaches zero and every row is read.
        int groupCount = -1;

        // Inherited field naming the tables this query reads.
        tableName = "T_STAT_USER/GROUP+";


        // set the number of rows that can be returned

        if (grr.rowsToReturn == 0)
        {
            // A zero limit means no per-group cap; starting count at MAX_VALUE keeps the --count
            // test from going negative within any realistic group.
            grr.rowsToReturn = Integer.MAX_VALUE;
        }

        // Loads the id-to-name map before reading; the SQL name column only drives ordering, and
        // the names shown on rows come from this map.
        getUserNames(grr);


        String uid   = "s.user_id";
        String uidFrom = " from t_stat_user s";
        String uNameCol = "";
        String uNameJoin = "";
        // Type 19 reads user statistics with user names joined. Type 20 reads group statistics
        // with group names joined. Type 25 reads group statistics without a name join. Any other
        // type keeps user statistics without names.
        switch (grr.reportType)
        {
            case 19:
                groupByUser = true;
                uidFrom  = uidFrom + ", t_res_comp_user u";
                uNameCol  = ", u.user_name";
                uNameJoin = " and s.user_id = u.user_id";
                break;

            case 20:
                groupByUser = true;
                uid   = "s.group_id";
                uidFrom = " from t_stat_group s, t_res_user_group u";
                uNameCol  = ", u.group_name";
                uNameJoin = " and s.group_id = u.id";
                break;

            case 25:
                uid = "s.group_id";
                uidFrom = " from t_stat_group s";
                break;
        }

        // Every select below has the same layout: columns 1 to 3 are the grouping id, creator and
        // name, and column 4 is the user or group id. Columns 5 to 25 are the 21 statistics, with
        // total size at column 7. When a name column is added it is column 26, so "order by 26, 4,
        // 7 desc" sorts by name, then id, then largest total first.
        buf.setLength( 0 );
        try
        {
            switch (grr.reportSubtype)
            {
                // Subtype -16 is what getUserQuotaData sets for a type 13 quota: one row per user
                // for the profile, with no resource join and blank name columns from UQ_SELECT.
                case -16:

                    buf.append( "select" );
                    buf.append( UQ_SELECT );
                    buf.append( ", " );
                    buf.append( uid );
                    buf.append( SELECT_VALUES );
                    buf.append( uNameCol );
                    buf.append( uidFrom );
                    buf.append( " where" );
                    buf.append( STATISTIC_ID );
                    buf.append( grr.profile );
                    buf.append( uNameJoin );
                    SQLUtil.appendInClause( buf, uid, grr.selectedUsers, grr.isUserInList, true );

                    if (groupByUser)
                    {
                        buf.append( " order by 26, 4" );
                    }
                    else
                    {
                        // Without a name column there is no column 26, so rows are ordered by
                        // total size alone, largest first.
                        buf.append( " order by 7 desc" );
                    }

                    break;

                case -12:

                    // Subtype -12 is set for a type 1 quota. Without user grouping, the host table
                    // is joined on the statistic's filesystem_id column, so host name becomes
                    // column 26. Rows then sort by host, then column 1, then size.
                    if (!groupByUser)
                    {
                        uNameCol = ", rc.host_name";
                        uNameJoin = " and s.filesystem_id = rc.computer_id";
                    }

                    buf.append( "select" );
                    buf.append( UQ_SELECT );
                    buf.append( ", " );
                    buf.append( uid );
                    buf.append( SELECT_VALUES );
                    buf.append( uNameCol );
                    buf.append( uidFrom );
                    if (!groupByUser)
                    {
                        buf.append( FROM_RES_COMPUTER );
                    }
                    buf.append( " where" );
                    buf.append( STATISTIC_ID );
                    buf.append( grr.profile );
                    buf.append( uNameJoin );
                    SQLUtil.appendInClause( buf, uid, grr.selectedUsers, grr.isUserInList, true );

                    if (groupByUser)
                    {
                        buf.append( " order by 26, 4, 7 desc" );
                    }
                    else
                    {
                        buf.append( " order by 26, 1, 7 desc" );
                    }

                    break;

                case 10:

                    // Subtype 10 reports per filesystem: the label is the host name, but for
                    // os_type 43 it is the storage subsystem's user-provided name, or else its
                    // display name, followed by ": " and the host name. Ungrouped rows sort by
                    // that label, mount point, then size.
                    buf.append( "select" );
                    buf.append( FS_SELECT );
                    buf.append( ", " );
                    buf.append( uid );
                    buf.append( SELECT_VALUES );
                    buf.append( uNameCol );
                    buf.append( uidFrom );
                    buf.append( ", t_res_filesystem f" );
                    buf.append( ", t_res_host rc" );
                    // The group view is added only when idSubtype is 11, together with its join on
                    // gr.resource_id after the resource restriction.
                    if (grr.idSubtype == 11)
                    {
                        buf.append( ", t_view_group2res gr" );
                    }
                    buf.append( WHERE_FILESYSTEM );
                    buf.append( WHERE_RES_COMPUTER );
                    buf.append( uNameJoin );
                    buf.append( " and" );
                    buf.append( STATISTIC_ID );
                    buf.append( grr.profile );
                    // TResFS appends the resource selection from the request, given
                    // s.filesystem_id and gr.group_id as the columns it may restrict.
                    TResFS.appendInClause( buf, "s.filesystem_id", "gr.group_id", grr, true );
                    if (grr.idSubtype == 11)
                    {
                        buf.append( " and f.filesystem_id = gr.resource_id" );
                    }
                    SQLUtil.appendInClause( buf, uid, grr.selectedUsers, grr.isUserInList, true );

                    if (groupByUser)
                    {
                        buf.append( " order by 26, 4, 7 desc" );
                    }
                    else
                    {
                        buf.append( " order by 2, 3, 7 desc" );
                    }

                    break;

                case 11:

                    // Subtype 11 sums statistics per filesystem group through t_view_group2res.
                    // SELECT_SUM adds counts and sizes, while largest and second largest become
                    // maxima over the group.
                    buf.append( "select distinct" );
                    buf.append( GROUP_LIST );
                    buf.append( ", " );
                    buf.append( uid );
                    buf.append( SELECT_SUM );
                    buf.append( uNameCol );
                    buf.append( uidFrom );
                    buf.append( FROM_GROUP );
                    buf.append( ", t_view_group2res gr" );
                    buf.append( " where " );
                                                // Fixed group type
                    Group2ResSqlUtil.appendG2RWhere( buf, grr.selectedResources, grr.isResourceInList, false, grr.reportSubtype, "gr");
                                                // Join to filesystem.
                    buf.append( " and s.filesystem_id = gr.resource_id" );
                    buf.append( FS_GROUP_WHERE );
                    buf.append( uNameJoin );
                    buf.append( " and" );
                    buf.append( STATISTIC_ID );
                    buf.append( grr.profile );
                    SQLUtil.appendInClause( buf, uid, grr.selectedUsers, grr.isUserInList, true );
                    buf.append( " group by" );
                    buf.append( GROUP_LIST );
                    buf.append( ", ");
                    buf.append( uid );

                    if (groupByUser)
                    {
                        // The name column is part of the select, so it has to appear in the group
                        // by as well before the order by is added.
                        buf.append( uNameCol );
                        buf.append( " order by 26, 4, 7 desc" );
                    }
                    else
                    {
                        buf.append( " order by 2, 3, 7 desc" );
                    }

                    break;

                case 12:

                    // Subtype 12 sums per computer. COMPUTER_LIST selects only the computer id
                    // with placeholder creator and name. Without user grouping, the host table is
                    // joined so the host name is column 26 and drives the order.
                    if (!groupByUser)
                    {
                        uNameCol = ", rc.host_name";
                        uNameJoin = " and f.computer_id   = rc.computer_id";
                    }

                    buf.append( "select" );
                    buf.append( COMPUTER_LIST );
                    buf.append( ", " );
                    buf.append( uid );
                    buf.append( SELECT_SUM );
                    buf.append( uNameCol );
                    buf.append( uidFrom );
                    buf.append( FROM_FILESYSTEM );

                    if (!groupByUser)
                    {
                        buf.append( FROM_RES_COMPUTER );
                    }
                    buf.append( WHERE_FILESYSTEM );
                    buf.append( uNameJoin );
                    buf.append( " and" );
                    buf.append( STATISTIC_ID );
                    buf.append( grr.profile );
                    // The selected resources here are computer ids, matched against f.computer_id.
                    SQLUtil.appendInClause( buf, "f.computer_id", grr.selectedResources, grr.isResourceInList, true );
                    SQLUtil.appendInClause( buf, uid, grr.selectedUsers, grr.isUserInList, true );
                    buf.append( " group by f.computer_id, " );
                    buf.append( uid );
                    buf.append( uNameCol );
                    if (groupByUser)
                    {
                        buf.append( " order by 26, 4, 7 desc" );
                    }
                    else
                    {
                        buf.append( " order by 26, 1, 7 desc" );
                    }

                    break;

                case 13:
                case 82:

                    // Subtypes 13 and 82 sum per computer group and share this query. Only the
                    // group_type test differs: 13 excludes type 99 groups and 82 takes only them.
                    buf.append( "select distinct" );
                    buf.append( GROUP_LIST );
                    buf.append( ", " );
                    buf.append( uid );
                    buf.append( SELECT_SUM );
                    buf.append( uNameCol );
                    buf.append( uidFrom );
                    buf.append( FROM_FILESYSTEM );
                    buf.append( FROM_GROUP );
                    buf.append( ", t_view_group2res gr ");

                    buf.append( WHERE_FILESYSTEM );

                    Group2ResSqlUtil.appendG2RWhere( buf, grr.selectedResources, grr.isResourceInList, true, grr.reportSubtype, "gr");

                    if (grr.reportSubtype == 13)
                    {
                        buf.append( " and g.group_type <> 99" );
                    }
                    else
                    {
                        buf.append( " and g.group_type = 99" );
                    }
                    buf.append( COMPUTER_GROUP_WHERE );
                    buf.append( uNameJoin );
                    buf.append( " and" );
                    buf.append( STATISTIC_ID );
                    buf.append( grr.profile );
                    SQLUtil.appendInClause( buf, uid, grr.selectedUsers, grr.isUserInList, true );

                    buf.append( " group by" );
                    buf.append( GROUP_LIST );
                    buf.append( ", ");
                    buf.append( uid );
                    buf.append( uNameCol );
                    if (groupByUser)
                    {
                        buf.append( " order by 26, 4, 7 desc" );
                    }
                    else
                    {
                        buf.append( " order by 2, 3, 7 desc" );
                    }

                    break;


                case 14:

                    // Subtype 14 sums per domain by joining each filesystem's computer to its
                    // domain; ungrouped rows sort by the domain name, column 3.
                    buf.append( "select" );
                    buf.append( DOMAIN_LIST );
                    buf.append( ", " );
                    buf.append( uid );
                    buf.append( SELECT_SUM );
                    buf.append( uNameCol );
                    buf.append( uidFrom );
                    buf.append( FROM_FILESYSTEM );
                    buf.append( FROM_COMPUTER );
                    buf.append( FROM_DOMAIN );
                    buf.append( WHERE_FILESYSTEM );
                    buf.append( DOMAIN_WHERE );
                    buf.append( uNameJoin );
                    buf.append( " and" );
                    buf.append( STATISTIC_ID );
                    buf.append( grr.profile );
                    SQLUtil.appendInClause( buf, "d.domain_id", grr.selectedResources, grr.isResourceInList, true );
                    SQLUtil.appendInClause( buf, uid, grr.selectedUsers, grr.isUserInList, true );
                    buf.append( " group by d.domain_id, d.name, " );
                    buf.append( uid );
                    buf.append( uNameCol );
                    if (groupByUser)
                    {
                        buf.append( " order by 26, 4, 7 desc" );
                    }
                    else
                    {
                        buf.append( " order by 3, 7 desc" );
                    }

                    break;


                case 15:

                    // Subtype 15 folds everything into one network row per user or group.
                    // NETWORK_LIST gives the constant id -3 and placeholder names, and nothing
                    // joins resources, so without user grouping there is a single group, hence
                    // groupCount 1.
                    buf.append( "select" );
                    buf.append( NETWORK_LIST );
                    buf.append( ", " );
                    buf.append( uid );
                    buf.append( SELECT_SUM );
                    buf.append( uNameCol );
                    buf.append( uidFrom );
                    buf.append( " where" );
                    buf.append( STATISTIC_ID );
                    buf.append( grr.profile );
                    buf.append( uNameJoin );
                    SQLUtil.appendInClause( buf, uid, grr.selectedUsers, grr.isUserInList, true );
                    buf.append( " group by " );
                    buf.append( uid );
                    buf.append( uNameCol );
                    buf.append( " order by 7 desc" );

                    groupCount = 1;
                    break;

                default:
                    // Any other subtype is rejected with a message carrying report type and
                    // subtype; the trace exit is written here because the throw skips the one at
                    // the end.
                    Object[] args = { new Integer(grr.reportType), new Integer(grr.reportSubtype) };
                    String errmsg = MessageLog.getMessage("GEN0125E", args);
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(RptUserSpace.class.getName(), "getUserSpaceData");
                    }
                    throw new GeneralException( errmsg);
            }

            // With a selected id list, the expected group count becomes its length plus one. The
            // users are the groups for types 19 and 20, and the resources are the groups
            // otherwise; this overrides the 1 set for the network case.
            if ((grr.reportType == 19) ||
                (grr.reportType == 20))
            {
                if (grr.isUserInList && grr.selectedUsers != null)
                {
                    groupCount = grr.selectedUsers.length + 1;
                }
            }
            else
            {
                if (grr.isResourceInList && grr.selectedResources != null)
                {
                    groupCount = grr.selectedResources.length + 1;
                }
            }

            selectStmt = prepareStmt( buf.toString() );
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;

            // count holds how many more rows the current group may add and restarts at
            // rowsToReturn on each break. With rowsToReturn 3 and a group of 5 rows, the kept rows
            // leave it at 2, 1 and 0, and the skipped rows at -1 and -2.
            int count = grr.rowsToReturn;
            eof = false;
            while ( nextResult() )
            {
                // Each get call moves colIndex on by one. Only the four key columns are read
                // before the group test, because a break must be detected even for rows that end
                // up skipped.
                colIndex = 1;
                curr.id     = getInt( resultSet );                       // first number
                curr.creator = getString( resultSet );                       // name
                curr.setName( getString( resultSet ));
                curr.userID = getInt( resultSet );                       // userid

                // The comparison is against last, the last kept row, so skipped or rejected rows
                // never move the group boundary.
                if (!sameGroup( last, curr ))
                {
                    count = grr.rowsToReturn;
                    groupCount--;
                }

                // Past the cap the row's other columns are left unread, and the loop ends only
                // once groupCount has fallen to zero.
                if (--count >= 0)
                {
                    // The buffer is flushed before adding the row that would exceed
                    // AgentSvp.reportRowLimit; eof is still false, so that partition is not marked
                    // last.
                    if (totalRows == AgentSvp.reportRowLimit)
                    {
                        // Keeps the group of the last sent row on head, so the next row is still
                        // compared against it.
                        head.id     = last.id;
                        head.userID = last.userID;
                        head.setName( last.getName() );
                        saveUserSpace( grr );
                    }

                    curr.fileCount      = getInt( resultSet );
                    curr.directoryCount = getInt( resultSet );
                    curr.totalSize      = getLong( resultSet );

                    curr.largestSize       = getLong( resultSet );
                    curr.secondLargestSize = getLong( resultSet );

                    // Fresh arrays for every row, since a linked row keeps its own. The eight
                    // ranges arrive as count and size pairs in columns 10 to 25.
                    curr.sizes  = new long[8];
                    curr.counts = new int[8];
                    for (int i = 0; i < 8; i++)
                    {
                        curr.counts[i] = getInt( resultSet );
                        curr.sizes[i]  = getLong( resultSet );
                    }

                    if (filter != null)
                    {
                        // The filter tests a clone stamped with user names and either quota
                        // details or computer names, so it sees the values the report will show.
                        // curr keeps its raw fields, and the kept row gets the same stamping later
                        // in saveUserSpace.
                        RespUserSpace clone = (RespUserSpace)curr.clone();
                        setUserNames( clone );
                        if (quota != null)
                        {
                            setQuotaInfo( true, clone );
                        }
                        else
                        {
                            getComputerNames( grr, clone );
                        }
                        rowSelected = filter.isSelected( clone );
                    }

                    // Only a kept row is linked and counted; curr is then replaced so the next
                    // fetch does not overwrite the linked row.
                    if (rowSelected)
                    {
                        last.next = curr;
                        last   = curr;
                        totalRows++;

                        curr = new RespUserSpace();
                    }
                }
                else if (groupCount == 0)
                {
                    break;
                }
            }

            closeSelect();
            // Set once reading is done, so the next saveUserSpace, from getReportData or
            // getUserQuotaData, marks its partition as the last.
            eof = true;
        }
        catch ( SQLException e )
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptUserSpace.class.getName(), "getUserSpaceData", e);
            }

            stmtType = 0;
            sqlError( e );
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptUserSpace.class.getName(), "getUserSpaceData");
        }
    }

    /**
    * Handles column breaks for different groups
    * @param last   Last data row
    * @param curr   Current data row
    *
    * @return true if they are in the same grouping
    */
    private boolean sameGroup(RespUserSpace last, RespUserSpace curr)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptUserSpace.class.getName(), "sameGroup", "last, curr");
        }

        if (groupByUser)
        {
            // User grouping compares only userID; otherwise both id and name must match, so rows
            // with id 5 but names "a" and "b" fall into different groups.
            boolean traceResult = last.userID == curr.userID;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(RptUserSpace.class.getName(), "sameGroup", traceResult);
            }

            return traceResult;
        }
        else
        {
            boolean traceResult = last.id == curr.id &&
                   last.getName().equals( curr.getName() );
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(RptUserSpace.class.getName(), "sameGroup", traceResult);
            }

            return traceResult;
        }
    }

    /**
    * Get the historical user statistics for the selected resources and users.
    *
    * @param grr  The report request to process
    * @throws GeneralException
    */
    private void getHistoryData(GuiReportReq grr)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptUserSpace.class.getName(), "getHistoryData", "grr");
        }

        // The database's current time is read first; if that fails the method returns without
        // sending any partition.
        long currentTimeStamp = 0;
        try 
		{
			currentTimeStamp = SQLUtil.getTimestamp(dbc).getTime();
		}
        catch ( Exception e ) 
        { 
        	e.printStackTrace(); 
        	if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptUserSpace.class.getName(), "getHistoryData", e);
            }
        	
        	return;
        }
        
        SpaceHistory shHead = new SpaceHistory();
        shHead.shNext = null;

        // Group reports (types 20 and 25) read group history; every other type reads user history.
        tableName = "T_STAT_USER_HIST/GROUP_HIST+";

        String uid;
        String uidFrom;
        if ((grr.reportType == 20) ||
           (grr.reportType == 25))
        {
            uid   = "s.group_id";
            uidFrom = " from t_stat_group_hist s";
        }
        else
        {
            uid   = "s.user_id";
            uidFrom = " from t_stat_user_hist s";
        }

        buf.append( "select " );
        buf.append( uid );
        buf.append( ", s.filesystem_id" );
        buf.append( ", s.statistic_time, s.statistic_type" );
        buf.append( ", s.accum_count, s.file_count, s.total_size" );
        buf.append( uidFrom );
        // Rows of the requested type are taken, plus type histType + 2 when histType is non-zero.
        // So histType 1 takes types 1 and 3, while histType 0 takes only type 0.
        buf.append( " where (s.statistic_type = '" );
        buf.append( grr.histType );
        buf.append( "'" );
        if (grr.histType != 0 )
        {
            buf.append( " or s.statistic_type = '" );
            buf.append( grr.histType + 2 );
            buf.append( "'" );
        }
        buf.append( " )" );

        // The time range is added as two parameters only when a start time was given; with
        // startTime 0, all times are read.
        if (grr.startTime > 0)
        {
            buf.append( " and s.statistic_time between ? and ?" );
        }

        buf.append( " and (" );
        // selectedResources, selectedUsers and selectedStatIDs are parallel arrays: entry i names
        // one filesystem, one user or group and one statistic id, and the tuples are joined with
        // or. The loop runs over selectedResources, so the other two arrays need at least as many
        // entries.
        for (int i = 0; i < grr.selectedResources.length; i++)
        {
            if (i > 0)
            {
                buf.append( " or " );
            }
            buf.append( "(s.filesystem_id =" );
            buf.append( grr.selectedResources[i] );
            buf.append( " and " );
            buf.append( uid );
            buf.append( " = " );
            buf.append( grr.selectedUsers[i] );
            buf.append( " and" );
            buf.append( STATISTIC_ID );
            buf.append( grr.selectedStatIDs[i] );
            buf.append( ")" );
        }
        buf.append( ")" );

        try
        {
            selectStmt = prepareStmt( buf.toString() );

            stmtPhase = 0;
            if (grr.startTime > 0)
            {
                // Both bounds are set from colIndex 1, so start and end fill parameters 1 and 2 in
                // that order.
                colIndex = 1;
                setTimestamp( selectStmt, grr.startTime, tsStart );
                setTimestamp( selectStmt, grr.endTime,   tsEnd );
            }

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;

            // Points are linked after the local sentinel shHead in read order; this last and curr
            // are locals that hide the fields of the same names.
            SpaceHistory last = shHead;
            while ( nextResult() )
            {
                SpaceHistory curr = new SpaceHistory();

                colIndex    = 1;
                // The user or group id and the filesystem id become the two legend ids that
                // identify the series a point belongs to.
                curr.shLegendID1    = getInt( resultSet );
                curr.shLegendID2    = getInt( resultSet );
                curr.shStatisticTime   = getTimestamp( resultSet );
                // Rows without a statistic time are dropped.
                if (curr.shStatisticTime == 0)
                {
                    continue;
                }

                byte  type       = getByte(resultSet);
                short count      = getShort( resultSet );
                // file_count is read as an int and widened to long before the averaging below.
                long  files      = getInt( resultSet );
                long  size       = getLong( resultSet );

                // accumulated rows are averaged over their count
                if (type > 2)
                {
                    // Types above 2 hold an accumulated total. It is turned into a per-sample
                    // value dated at the current database time, and a zero count is dropped to
                    // avoid dividing by zero. Integer division truncates: 10 files over a count of
                    // 3 gives 3.
                    if (count == 0)
                    {
                        continue;
                    }

                    curr.shStatisticTime = currentTimeStamp;
                    files  /= count;
                    size /= count;
                }

                curr.shFileCount = files;
                curr.shTotalSize = size;

                last.shNext = curr;
                last   = curr;
                totalRows++;
            }

            closeSelect();
        }
        catch ( SQLException e )
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptUserSpace.class.getName(), "getHistoryData", e);
            }

            stmtType = 0;
            sqlError( e );
        }

        // History goes out as one partition marked last, sent straight to the handler instead of
        // through PartitionHndlr, with totalRows sizing the packed array.
        partition         = new PartitionedReport();
        partition.prLastPart = true;
        partition.prData     = packUpHistory( shHead.shNext, totalRows );

        grh.transmitReportData( partition );

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptUserSpace.class.getName(), "getHistoryData");
        }
    }

    /**
    * This handles the special case of getting YUSPACE data with a quota report
    * wrapper.  This is a request for the quotas followed by a set of reports,
    * one for each quota.
    *
    * @param grr   The quota report request.
    *
    * @throws GeneralException For data base errors
    */
    private void getUserQuotaData(GuiReportReq grr)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptUserSpace.class.getName(), "getUserQuotaData", "grr");
        }

        // One request object serves every quota, and each branch overwrites the fields it needs.
        // isBatchReport is copied because partition flushes inside getUserSpaceData see this copy
        // rather than the caller's request.
        GuiReportReq tempGRR = new GuiReportReq();
        tempGRR.reportType  = grr.reportType;
        tempGRR.rowsToReturn = grr.rowsToReturn;
        tempGRR.isBatchReport = grr.isBatchReport;

        // The selected user ids as a set keyed by MutableInteger, tested below with the shared id
        // key.
        HashMap  userhash = new HashMap();
        if (grr.selectedUsers != null)
        {
            for (int i = 0; i < grr.selectedUsers.length; i++)
            {
                userhash.put( new MutableInteger(grr.selectedUsers[i]), " " );      // only the key is used
            }
        }

        // Types 19 and 24 are passed as true in the userType flag; every other type is passed as
        // false.
        boolean userType = (grr.reportType == 19 ||
                            grr.reportType == 24 );

        // The quota list is walked through qdNext; while quota is non-null, rows read and saved
        // are stamped with its details.
        quota = new TQuotaDefinition( dbc ).getByUserType( userType, grr.selectedResources, grr.isResourceInList );

        while (quota != null)
        {
            // Type 1 quotas reuse subtype -12 and type 13 quotas reuse -16, with the quota id as
            // profile and the caller's user selection. Every other type runs the filesystem
            // report, subtype 10, with the quota's statistic id, taking both resources and users
            // from the quota itself.
            if (quota.qdType == 1)
            {
                tempGRR.reportSubtype  = -12;
                tempGRR.profile      = quota.qdQuotaID;
                tempGRR.selectedResources = null;
                tempGRR.selectedUsers   = grr.selectedUsers;
                tempGRR.isUserInList  = grr.isUserInList;
            }
            else if (quota.qdType == 13)
            {

                tempGRR.reportSubtype  = -16;
                tempGRR.profile      = quota.qdQuotaID;
                tempGRR.selectedResources = null;
                tempGRR.selectedUsers   = grr.selectedUsers;
                tempGRR.isUserInList  = grr.isUserInList;
            }
            else    // Handle queries.
            {
                tempGRR.reportSubtype  = 10;
                tempGRR.profile      = quota.qdStatisticID;
                tempGRR.selectedResources = null;
                tempGRR.selectedUsers = null;
                tempGRR.isUserInList  = true;

                NameList      row        = new NameList();
                NameList      last      = null;
                int           excludedFS   = -1;
                int           count      = 0;

                // Filesystems come from the quota's schedule. A row with state 1 excludes its id,
                // and later rows with that id are skipped. Only the most recent excluded id is
                // remembered, so an id's rows are kept again once another id is excluded, as are
                // rows fetched before its state-1 row.
                TResFS  fsAccessor = new TResFS( dbc );
                fsAccessor.initQueryBySchedule( quota.qdQuotaID, false);
                while (fsAccessor.fetchQueryBySchedule( row ))
                {
                	if (excludedFS != row.nlID)
                    {
                        if (row.nlState == 1)
                        {
                             excludedFS = row.nlID;
                        }
                        else
                        {
                            count++;
                            // Rows are pushed on the front, leaving the list in reverse fetch
                            // order, and a new NameList is taken for the next fetch.
                            row.nlNext = last;
                            last   = row;
                            row = new NameList();
                        }
                    }
                }

                // With no filesystems found, selectedResources stays null as set above.
                if (count > 0)
                {
                    tempGRR.selectedResources = new int[ count ];
                }
                // The reversed list is written from the end of the array, restoring fetch order:
                // fetched ids 4, 7, 9 give the list 9, 7, 4 and then the array [4, 7, 9].
                while (count-- > 0)
                {
                    tempGRR.selectedResources[count] = last.nlID;
                    last = last.nlNext;
                }

                last = null;
                count = 0;
                TResUserGroup uAccessor;

                // Members come from computer users for a user quota and from user groups
                // otherwise; TResCompUser is used through the TResUserGroup type.
                if (quota.qdUserQuota)
                {
                    uAccessor = new TResCompUser( dbc );
                }
                else
                {
                    uAccessor = new TResUserGroup( dbc );
                }

                uAccessor.prepQueryByQuota( quota.qdQuotaID );
                while (uAccessor.fetchQueryByQuota( row ))
                {
                    id.value = row.nlID;
                    // A member is kept when nothing was selected, or when its presence in the
                    // selected set matches isUserInList. An include list keeps selected members;
                    // an exclude list keeps the others.
                    if ((grr.selectedUsers == null) ||
                        (userhash.containsKey( id ) == grr.isUserInList ))
                    {
                        count++;
                        row.nlNext = last;
                        last   = row;
                        row = new NameList();
                    }
                }

                // A quota with no remaining members is skipped without running a report, so it
                // adds no rows and uqLast is left as it is.
                if (count == 0)
                {
                    quota = quota.qdNext;
                    continue;
                }
                else
                {
                    tempGRR.selectedUsers = new int[ count ];
                    while (count-- > 0)
                    {
                        tempGRR.selectedUsers[count] = last.nlID;
                        last = last.nlNext;
                    }
                }
            }

            // Each run appends this quota's rows after any rows still buffered from earlier
            // quotas. setQuotaInfo stamps from uqLast's successor on, and uqLast then moves to the
            // list's tail, the RespUserSpace field rather than the NameList local above.
            getUserSpaceData( tempGRR );
            setQuotaInfo( tempGRR );
            uqLast = last;
            quota = quota.qdNext;
        }

        // The loop leaves quota null, so this final save does no quota stamping, since every
        // quota's rows were stamped inside the loop. eof marks this partition as the last.
        eof = true;
        saveUserSpace( grr );

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptUserSpace.class.getName(), "getUserQuotaData");
        }
    }

    /**
    * Save the collected rows away using the partition interface.
    * This is used for normal reports and for quota reports.
    * @param grr  Report request.
    *
    * @throws GeneralException
    */
    private void saveUserSpace(GuiReportReq grr)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptUserSpace.class.getName(), "saveUserSpace", "grr");
        }
        // Names are stamped on every buffered row at save time, looked up in userMap.
        setUserNames( head.next );
        // Quota rows get quota details from uqLast's successor on. Other reports fill computer or
        // network names only for batch reports, replacing the placeholders from COMPUTER_LIST and
        // NETWORK_LIST.
        if (quota != null)
        {
            setQuotaInfo( grr );
        }
        else if (grr.isBatchReport)
        {
            getComputerNames( grr, head.next );
        }

        if (partition == null)
        {
            partition = new PartitionedReport();
        }
        // packItUp resets totalRows to the number packed and unlinks each row, so the list can be
        // rebuilt from head.
        partition.prData = packItUp( head.next );

        if (eof)
        {
            partition.prLastPart = true;
        }

        PartitionHndlr.savePartition( partition, grh );

        // The list is emptied so the next rows start a new partition; head keeps whatever group
        // key was last copied into it.
        totalRows = 0;
        head.next = null;
        last   = head;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptUserSpace.class.getName(), "saveUserSpace");
        }
    }

    /**
    * User names for the report are stored locally to avoid doing a one to many
    * select.
    * @param grr
    */
    private void getUserNames(GuiReportReq grr)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptUserSpace.class.getName(), "getUserNames", "grr");
        }

        // An existing map is reused as is; only the first call loads names.
        if (userMap != null)                // For quota reports, the map might already be built
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(RptUserSpace.class.getName(), "getUserNames");
            }

            return;
        }

        userMap = new HashMap();

        NameList user;
        // Group reports (20 and 25) load group names and all others user names; the whole list is
        // read once instead of joining names per row.
        if ((grr.reportType == 20) ||
           (grr.reportType == 25))
        {
            user = new TResUserGroup( dbc ).selectNames( new GuiListReq() );
        }
        else
        {
            user = new TResCompUser( dbc ).selectNames( new GuiListReq() );
        }

        while (user != null)
        {
            userMap.put( new MutableInteger(user.nlID), user.nlName );
            user = user.nlNext;
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptUserSpace.class.getName(), "getUserNames");
        }
    }

    /**
    * Stamp the locally stored user names on the report rows.
    *
    * @param curr   Points to the start of the rows being added to the report.
    */
    private void setUserNames(RespUserSpace curr)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptUserSpace.class.getName(), "setUserNames", "curr");
        }

        // Walks from the passed row to the list end. An id missing from the map gets a null name,
        // since HashMap.get returns null for an absent key.
        while (curr != null)
        {
            id.value = curr.userID;
            curr.userName = (String)userMap.get( id );
            curr = curr.next;
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptUserSpace.class.getName(), "setUserNames");
        }
    }

    /**
    * Stamp the quota information on all the report rows not yet processed
    * for the current quota.
    */
    private void setQuotaInfo( GuiReportReq grr )
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptUserSpace.class.getName(), "setQuotaInfo", "grr");
        }

        RespUserSpace   uqSpace;
        // With no mark, stamping starts at the first buffered row, as for the first quota or after
        // a flush. Clearing uqLast after a flush mid-quota means that quota's remaining rows are
        // later stamped from head.next.
        if (uqLast == null)
        {
            uqSpace = head.next;
        }
        else
        {
            uqSpace = uqLast.next;
            uqLast = null;
        }

        setQuotaInfo( grr.isBatchReport, uqSpace );

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptUserSpace.class.getName(), "setQuotaInfo");
        }
    }

    /**
    * Stamp the current quota information on the passed row and all rows after it.
    */
    private void setQuotaInfo(  boolean isBatchReport, RespUserSpace uqSpace )
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptUserSpace.class.getName(), "setQuotaInfo", "isBatchReport, uqSpace");
        }

        // Needs quota to be non-null; each row from uqSpace on gets the current quota's id,
        // creator, name, type, alert id as threshold, and statistic id.
        while (uqSpace != null)
        {
            uqSpace.quotaID         = quota.qdQuotaID;
            uqSpace.quotaCreator    = quota.qdCreator;
            uqSpace.quotaName       = quota.qdName;
            uqSpace.quotaType       = quota.qdType;
            uqSpace.quotaThreshold  = quota.qdAlertID;
            uqSpace.quotaStatisticID = quota.qdStatisticID;

            // For type 1 quotas in batch reports, the creator is replaced by the agent name for
            // the row's id, the first column of the -12 select.
            if (uqSpace.quotaType == 1 &&
                isBatchReport)
            {
                uqSpace.creator = agentManager.getAgentName( uqSpace.id );
            }
            uqSpace = uqSpace.next;
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptUserSpace.class.getName(), "setQuotaInfo");
        }
    }

    /**
    * Some reports are based on summaries for computers.  The names for these computers
    * need to be gotten from the Agent Manager before we display them.
    *
    * @param curr   Points to the start of the rows being added to the report.
    */
    private void getComputerNames(GuiReportReq grr, RespUserSpace curr)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptUserSpace.class.getName(), "getComputerNames", "grr, curr");
        }

        while (curr != null)
        {
            // Case 12 sets the agent name, then falls through into case 14 to blank the creator.
            // Case 15 gives every row the network name. Other subtypes keep the names from SQL.
            switch ( grr.reportSubtype)
            {
                default:
                    break;

                case 12:
                    curr.setName( agentManager.getAgentName( curr.id ));
                case 14:
                    curr.creator = " ";
                    break;

                case 15:
                    curr.setName( NETWORK );
                    curr.creator = " ";
                    break;
            }

            curr = curr.next;
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptUserSpace.class.getName(), "getComputerNames");
        }
    }

    /**
    * Convert the linked list into an array.
    * @param head   Start of linked list
    *
    * @return   packed array.
    */
    private RespUserSpace [] packItUp(RespUserSpace head)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptUserSpace.class.getName(), "packItUp", "head");
        }

        // Sized from totalRows, then recounted while filling, so the list must hold exactly
        // totalRows rows; on return totalRows equals the number packed.
        RespUserSpace[] result = new RespUserSpace[totalRows];

        totalRows = 0;
        RespUserSpace next;

        while (head != null)
        {
            next = head.next;
            // Each row is unlinked so an array entry does not keep the rest of the list reachable.
            head.next = null;
            result[ totalRows ] = head;
            totalRows++;

            head = next;
        }

        RespUserSpace [] traceResult = result;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptUserSpace.class.getName(), "packItUp", traceResult);
        }

        return traceResult;
    }

    /**
    * Pack up a space history list
    * @param head               Points to the linked list to be packed
    * @param totalRows          Total number of rows in list.
    *
    * @return An array of correct type and size with the list packed into the same order.
    */
    public static SpaceHistory[] packUpHistory( SpaceHistory head, int totalRows)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptUserSpace.class.getName(), "packUpHistory", "head, totalRows");
        }

        // Same packing for history points; the parameter hides the field of the same name, so the
        // field is untouched and list order is kept.
        SpaceHistory[] result = new SpaceHistory[totalRows];

        totalRows = 0;
        SpaceHistory next;
        while (head != null)
        {
            next = head.shNext;

            head.shNext = null;
            result[ totalRows ] = head;
            totalRows++;

            head = next;
        }

        SpaceHistory[] traceResult = result;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptUserSpace.class.getName(), "packUpHistory", traceResult);
        }

        return traceResult;
    }
}
