/*
 * Builds database user-space reports by assembling SQL over the user statistics tables according
 * to the request's subtype. Each result row is read into a RespDbUserSpace node and, if kept,
 * appended to a linked list that hangs from the sentinel head. getReportData picks a history,
 * quota or plain space report; the quota path runs the space query once per quota definition and
 * stamps each run's rows with that quota. Space rows are flushed in partitions through
 * saveUserSpace whenever the row limit is reached and again at the end, while history rows go out
 * in one partition. The list, its counters and the current quota live in fields shared by all
 * these methods.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.server.guireq.RespDbUserSpace;
import com.syrerio.itsrm.TStorm.common.QuotaDefinition;
import com.syrerio.itsrm.TStorm.common.SpaceHistory;
import com.syrerio.itsrm.TStorm.repository.PartitionedDataProvider;
import com.syrerio.itsrm.TStorm.repository.TQuotaDefinition;
import com.syrerio.itsrm.TStorm.repository.TResCompUser;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.AgentSvp;
import com.syrerio.itsrm.TStorm.server.svp.PartitionHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.TStorm.server.svp.StormReportHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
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
 * Extends RepositoryAccessor for the statement, result-set and positional getter members
 * (staticStmt, resultSet, colIndex, getInt and the like) that every query method here relies on.
 */
public class RptDbUserSpace extends RepositoryAccessor implements PartitionedDataProvider
{
    /**
     * Reusable Timestamp holders passed to setTimestamp for the two bound time-range parameters of
     * the history query.
     */
    private Timestamp tsStart = new Timestamp(0);
    private Timestamp tsEnd = new Timestamp(0);
	/**
	 * SQL text under construction: getUserSpaceData clears it before building, and the history
	 * query appends to it.
	 */
	private StringBuffer buffer = new StringBuffer(4000);
	/**
	 * Sentinel node: kept rows hang from head.next, and last points at the tail (head itself when
	 * the list is empty), so appending is last.next = curr followed by last = curr.
	 */
	private RespDbUserSpace head = new RespDbUserSpace();
	/**
	 * Row being read from the current result set; a fresh node is created for each result row.
	 */
	private RespDbUserSpace curr;
	private RespDbUserSpace last;
	/**
	 * Tail of the list before the current quota's rows were appended; setQuotaInfo() stamps from
	 * uqLast.next, or from head.next when this is null.
	 */
	private RespDbUserSpace uqLast;
    private HashMap userMap;
	/**
	 * Reused lookup key for the selected-user map, so filtering quota members does not allocate a
	 * key per row.
	 */
	private MutableInteger id = new MutableInteger();
	private StormReportHndlr grh;
	/**
	 * Created on the first save and reused for every partition sent; only prData and prLastPart
	 * change.
	 */
	private PartitionedReport partition;
	/**
	 * True when reportType is 40; rows are then grouped and limited per user rather than per
	 * resource or group.
	 */
	private boolean groupByUser;
	/**
	 * Set once the result set is exhausted; saveUserSpace marks a partition as the last part only
	 * when this is true.
	 */
	private boolean eof;
    /**
     * Number of nodes currently in the list (or history rows read); packItUp sizes its array from
     * it, so it must match the list length.
     */
    private int totalRows;
    /**
     * Quota whose rows are being collected; while non-null, both the filter test and each save
     * apply its quota fields.
     */
    private QuotaDefinition quota;
	/**
	 * Only created when the request has column filters; while null, every row within the group
	 * limit is kept.
	 */
	private ReportFilter filter = null;
	/**
	 * Result of the last filter test; it stays true when there is no filter.
	 */
	private boolean rowSelected = true;
	private AgentManager agentManager = Server.getAgentManager();

	public static final String NETWORK = MessageLog.getMessageNoID("STG5048L");

	//keyword constants to assemble sql commands
	static final String TS_SELECT =
		"select t.tablespace_id, c.host_name, r.rdbms_name, r.rdbms_type, d.name, t.name,";
	static final String GROUP_SELECT =
		"select g.group_id, g.creator, g.name,";
	static final String DB_SELECT =
		"select d.database_id, c.host_name, r.rdbms_name, d.dbms_type, d.name,";
	static final String INST_SELECT = 
		"select r.rdbms_id, r.rdbms_name, r.rdbms_type, c.host_name,";
	static final String COMP_SELECT =
		"select r.computer_id, c.host_name, r.rdbms_type,";
	static final String NET_SELECT =
		"select ";
	static final String QI_SELECT =
		"select s.filesystem_id, r.rdbms_name, r.rdbms_type, c.host_name,";
	/**
	 * The column order here (user_id, full_name, three counts, four sizes, then a count and size
	 * for each of eight ranges) is exactly the order the row loop reads them; a change here needs
	 * the same change in the reader and in SELECT_SUMS.
	 */
	static final String SELECT_VALUES =
		" s.user_id,      u.full_name, s.file_count,   s.directory_count, s.other_count,"+
		" s.total_size,   s.unused_size, s.largest,      s.second_largest,"+
		" s.range1_count, s.range1_size,"+
		" s.range2_count, s.range2_size,"+
		" s.range3_count, s.range3_size,"+
		" s.range4_count, s.range4_size,"+
		" s.range5_count, s.range5_size,"+
		" s.range6_count, s.range6_size,"+
		" s.range7_count, s.range7_size,"+
		" s.range8_count, s.range8_size ";
	/**
	 * Aggregate twin of SELECT_VALUES for grouped levels: counts and sizes are summed, while
	 * largest and second largest take the maximum over the grouped rows.
	 */
	static final String SELECT_SUMS =
		" s.user_id,           u.full_name, sum(s.file_count),   sum(s.directory_count), sum(s.other_count),"+
		" sum(s.total_size),   sum(s.unused_size), max(s.largest),      max(s.second_largest),"+
		" sum(s.range1_count), sum(s.range1_size),"+
		" sum(s.range2_count), sum(s.range2_size),"+
		" sum(s.range3_count), sum(s.range3_size),"+
		" sum(s.range4_count), sum(s.range4_size),"+
		" sum(s.range5_count), sum(s.range5_size),"+
		" sum(s.range6_count), sum(s.range6_size),"+
		" sum(s.range7_count), sum(s.range7_size),"+
		" sum(s.range8_count), sum(s.range8_size) ";
	static final String TS_DB_FROM =
		" from t_stat_user      s, t_res_comp_user  u, t_res_host   c, t_res_rdbms      r,"+
		" t_res_database   d, t_res_tablespace t ";
	/**
	 * Ends with an open "s.statistic_id = ", so grr.profile must be appended right after it;
	 * GROUP_WHERE, CGROUP_WHERE, NET_FROM1, NET_FROM2 and QI_FROM end the same way.
	 */
	static final String TS_DB_WHERE =
		" where s.filesystem_id = t.tablespace_id and t.database_id   = d.database_id"+
		"   and d.rdbms_id      = r.rdbms_id      and r.computer_id   = c.computer_id"+
		"   and s.user_id       = u.user_id       and s.statistic_id  = ";
	static final String GROUP_FROM =
		"from t_stat_user      s, t_res_comp_user  u, t_res_tablespace t,"; 
	static final String GROUP_WHERE =
		"where s.filesystem_id = t.tablespace_id and s.user_id       = u.user_id       and s.statistic_id  = ";
	/**
	 * Computer-group variant: joins t_stat_computer as c so groups can be matched to computers
	 * through t_view_group2res.
	 */
	static final String CGROUP_FROM =
		"from t_stat_user      s, t_res_tablespace t, t_res_database   d, t_res_rdbms      r,"+
		" t_stat_computer  c, t_group          g, t_res_comp_user  u, t_view_group2res gr ";
	static final String CGROUP_WHERE =
		"where s.filesystem_id = t.tablespace_id and t.database_id   = d.database_id"+
		"   and d.rdbms_id      = r.rdbms_id      and r.computer_id   = c.computer_id"+
		"   and s.user_id       = u.user_id       and s.statistic_id  = ";
	static final String NET_FROM1 =
		"from t_stat_user      s, t_res_comp_user  u where s.user_id       = u.user_id and s.statistic_id  = ";
	static final String NET_FROM2 =
		"from t_stat_user      s, t_res_comp_user  u, t_res_tablespace t where s.user_id       = u.user_id"+
		"       and s.filesystem_id = t.tablespace_id and s.statistic_id  = ";
	/**
	 * Joins s.filesystem_id to r.rdbms_id, so these rows are keyed by instance rather than by
	 * tablespace.
	 */
	static final String QI_FROM =
		"from t_stat_user      s, t_res_comp_user  u, t_res_host   c, t_res_rdbms      r"+
		" where s.filesystem_id = r.rdbms_id    and r.computer_id   = c.computer_id"+
		" and s.user_id       = u.user_id     and s.statistic_id  = ";
	static final String GROUP_GROUP =
		" group by g.group_id, s.user_id, u.full_name, g.creator, g.name";
	static final String DB_GROUP =
		" group by d.database_id, s.user_id, u.full_name, c.host_name, r.rdbms_name, d.dbms_type, d.name";
	static final String INST_GROUP =
		" group by r.rdbms_id, r.rdbms_type, s.user_id, u.full_name, c.host_name, r.rdbms_name";
	static final String COMP_GROUP =
		" group by r.computer_id, r.rdbms_type, s.user_id, u.full_name, c.host_name";
	static final String NET_GROUP =
		" group by s.user_id, u.full_name";
	static final String USER_ORDER =
		" order by u.full_name, s.user_id";
	static final String TS_ORDER =
		" order by c.host_name, r.rdbms_name, d.name, t.name, s.total_size desc";
	/**
	 * Positional 9 is sum(s.total_size): GROUP_SELECT puts three columns before s.user_id, then
	 * user_id and full_name take 4 and 5 and the three counts 6 to 8.
	 */
	static final String GROUP_ORDER =
		" order by g.creator, g.name, 9 desc";
	/**
	 * Positional 11 is sum(s.total_size): DB_SELECT puts five columns first, user_id and full_name
	 * take 6 and 7, and the three counts 8 to 10.
	 */
	static final String DB_ORDER =
		" order by c.host_name, r.rdbms_name, d.name, 11 desc";
	/**
	 * Positional 10 is sum(s.total_size): INST_SELECT has four prefix columns, user_id and
	 * full_name take 5 and 6, and the counts 7 to 9.
	 */
	static final String INST_ORDER =
		" order by c.host_name, r.rdbms_name, 10 desc";
	/**
	 * Positional 9 is sum(s.total_size) after COMP_SELECT's three prefix columns, user_id,
	 * full_name and three counts.
	 */
	static final String COMP_ORDER =
		" order by c.host_name, 9 desc";
	/**
	 * Positional 6 is sum(s.total_size), since NET_SELECT adds no prefix columns.
	 */
	static final String NET_ORDER =
		" order by 6 desc";
	static final String QI_ORDER =
		" order by c.host_name, r.rdbms_name, s.filesystem_id, s.total_size desc";
	/**
	 * Ends inside an open parenthesis after the first statistic_type comparison; getHistoryData
	 * appends the type values and closes it.
	 */
	static final String HIST_SELECT =
		"select s.user_id, s.filesystem_id, s.statistic_time, s.statistic_type, s.accum_count, s.file_count, s.total_size"+
		" from   t_stat_user_hist s"+
		" where (s.statistic_type = ";

	public RptDbUserSpace(Connection dbc)
	{
		super(dbc);
	}

	/**
	 * Dispatches on reportSubtype: 28 builds a history report, 16 a quota report, and any other
	 * value a plain space report; the handler is stored so every later flush can reach it.
	 */
	public void getReportData(GuiReportReq grr, StormReportHndlr grh)
	throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbUserSpace.class.getName(), "getReportData", "grr, grh");

		this.grh = grh;
		last = head;

		if (grr.reportSubtype == 28)
			getHistoryData(grr);
		else
		{
			// The filter is bound to head before any rows are read; history requests never get
			// one.
			if (grr.columnFilters != null)
				filter = new ReportFilter(grr, head);
			if (grr.reportSubtype == 16)
				getUserQuotaData(grr);
			else
			{
				// The query leaves its final rows in the list; the save that follows sends them,
				// flagged as the last part once the query has finished reading.
				getUserSpaceData(grr);
				saveUserSpace(grr);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbUserSpace.class.getName(), "getReportData");
	}

	/**
	 * Builds one SQL statement for the requested level, runs it, and appends each row that fits
	 * its group's row budget and passes the filter, flushing a partition whenever the list reaches
	 * AgentSvp.reportRowLimit. It never sends the rows still in the list at the end; callers do
	 * that with saveUserSpace.
	 */
	public void getUserSpaceData(GuiReportReq grr)
	throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbUserSpace.class.getName(), "getUserSpaceData", "grr");

		// Number of group changes allowed before reading may stop early; -1 only goes further
		// negative, so the whole result set is read.
		int groupCount = -1;
		tableName = "T_STAT_USER+";

		if (grr.reportType == 40)
			groupByUser = true;
		else
			groupByUser = false;

		// Zero means no per-group row limit.
		if (grr.rowsToReturn == 0)
			grr.rowsToReturn = Integer.MAX_VALUE;
		buffer.setLength(0);
		// Tablespace level; idSubtype 42 or 70 means the tablespaces are reached through groups
		// via t_view_group2res.
		if (grr.reportSubtype == 41 || grr.reportSubtype == 67)
		{
			if (grr.idSubtype != 42 && grr.idSubtype != 70)
			{
				buffer.append(TS_SELECT);
				buffer.append(SELECT_VALUES);
				buffer.append(TS_DB_FROM);
				buffer.append(TS_DB_WHERE);
				buffer.append(grr.profile);
				// A dbmsType of 9 adds no type condition; any other value restricts the type
				// column to it.
				if (grr.dbmsType != 9)
					buffer.append(" and r.rdbms_type = '"+grr.dbmsType+"' ");
				TResTablespace.appendInClause(buffer, "s.filesystem_id",
											  "t.group_id", grr, true);
				SQLUtil.appendInClause(buffer, "s.user_id", grr.selectedUsers, grr.isUserInList, true);
				// Per-user grouping needs one user's rows to be adjacent, so the user order comes
				// first and size breaks ties.
				if (groupByUser)
				{
                    buffer.append(USER_ORDER);
                    buffer.append(", s.total_size desc");
                }
                else
				    buffer.append(TS_ORDER);
			}
			else
			{
				buffer.append(TS_SELECT);
				buffer.append(SELECT_VALUES);
				buffer.append(TS_DB_FROM);
				buffer.append(", t_view_group2res gr ");
				buffer.append(TS_DB_WHERE);
				buffer.append(grr.profile);
				if (grr.dbmsType != 9)
					buffer.append(" and r.rdbms_type = '"+grr.dbmsType+"' ");
				Group2ResSqlUtil.appendG2RWhere( buffer, null, grr.isResourceInList, true,
												 grr.reportSubtype, "gr" );
				TResTablespace.appendInClause(buffer, "s.filesystem_id",
											  "gr.group_id", grr, true);
				// Links the group view's resource to the tablespace, so only tablespaces in the
				// selected groups remain.
				buffer.append(" and t.tablespace_id = gr.resource_id ");
				SQLUtil.appendInClause(buffer, "s.user_id", grr.selectedUsers, grr.isUserInList, true);
				if (groupByUser)
				{
                    buffer.append(USER_ORDER);
                    buffer.append(", s.total_size desc");
                }
                else
				    buffer.append(TS_ORDER);
			}
		}
        else if (grr.reportSubtype == 42 || grr.reportSubtype == 68 || grr.reportSubtype == 70)
        {
            // Tablespace-group level: sums per group and user over tablespaces reached through
            // t_view_group2res.
            buffer.append(GROUP_SELECT);
            buffer.append(SELECT_SUMS);
            buffer.append(GROUP_FROM);
            buffer.append(" t_group g, t_view_group2res gr ");
            buffer.append(GROUP_WHERE);
            buffer.append(grr.profile);
            if (grr.dbmsType != 9)
                buffer.append(" and t.dbms_type = '"+grr.dbmsType+"' ");
            Group2ResSqlUtil.appendG2RWhere( buffer, grr.selectedResources, grr.isResourceInList, true,
                                             grr.reportSubtype, "gr" );
            buffer.append(" and t.tablespace_id = gr.resource_id");
            buffer.append(" and gr.group_id = g.group_id");
		    SQLUtil.appendInClause(buffer, "s.user_id", grr.selectedUsers, grr.isUserInList, true);
			buffer.append(GROUP_GROUP);
			if (groupByUser)
            {
                buffer.append(USER_ORDER);
                buffer.append(", 9 desc");
            }
            else
			    buffer.append(GROUP_ORDER);
        }
		else if (grr.reportSubtype == 43)
		{
			// Database level: sums per database and user, with resources matched on d.database_id.
			buffer.append(DB_SELECT);
			buffer.append(SELECT_SUMS);
			buffer.append(TS_DB_FROM);
			buffer.append(TS_DB_WHERE);
			buffer.append(grr.profile);
			if (grr.dbmsType != 9)
				buffer.append(" and r.rdbms_type = '"+grr.dbmsType+"' ");
		    SQLUtil.appendInClause(buffer, "d.database_id", grr.selectedResources, grr.isResourceInList, true);
		    SQLUtil.appendInClause(buffer, "s.user_id", grr.selectedUsers, grr.isUserInList, true);
			buffer.append(DB_GROUP);
			if (groupByUser)
			{
                buffer.append(USER_ORDER);
                buffer.append(", 11 desc");
            }
            else
                buffer.append(DB_ORDER);
		}
		else if (grr.reportSubtype == 44)
		{
			// Instance level: sums per instance and user, with resources matched on r.rdbms_id.
			buffer.append(INST_SELECT);
			buffer.append(SELECT_SUMS);
			buffer.append(TS_DB_FROM);
			buffer.append(TS_DB_WHERE);
			buffer.append(grr.profile);
			if (grr.dbmsType != 9)
				buffer.append(" and r.rdbms_type = '"+grr.dbmsType+"' ");
		    SQLUtil.appendInClause(buffer, "r.rdbms_id", grr.selectedResources, grr.isResourceInList, true);
		    SQLUtil.appendInClause(buffer, "s.user_id", grr.selectedUsers, grr.isUserInList, true);
			buffer.append(INST_GROUP);
			if (groupByUser)
			{
                buffer.append(USER_ORDER);
                buffer.append(", 9 desc");
            }
            else
                buffer.append(INST_ORDER);
		}
		else if (grr.reportSubtype == 12)
		{
			// Computer level: sums per computer and user, with resources matched on r.computer_id.
			buffer.append(COMP_SELECT);
			buffer.append(SELECT_SUMS);
			buffer.append(TS_DB_FROM);
			buffer.append(TS_DB_WHERE);
			buffer.append(grr.profile);
			if (grr.dbmsType != 9)
				buffer.append(" and r.rdbms_type = '"+grr.dbmsType+"' ");
		    SQLUtil.appendInClause(buffer, "r.computer_id", grr.selectedResources, grr.isResourceInList, true);
		    SQLUtil.appendInClause(buffer, "s.user_id", grr.selectedUsers, grr.isUserInList, true);
			buffer.append(COMP_GROUP);
			if (groupByUser)
			{
                buffer.append(USER_ORDER);
                buffer.append(", 8 desc");
            }
            else
                buffer.append(COMP_ORDER);
		}
        else if (grr.reportSubtype == 13)
        {
            // Computer-group level through the CGROUP joins; groups of group_type 99 are left out.
            buffer.append(GROUP_SELECT);
            buffer.append(SELECT_SUMS);
            buffer.append(CGROUP_FROM);
            buffer.append(CGROUP_WHERE);
            buffer.append(grr.profile);
            buffer.append(" and c.computer_id = r.computer_id");
            if (grr.dbmsType != 9)
                buffer.append(" and r.rdbms_type = '"+grr.dbmsType+"' ");
            Group2ResSqlUtil.appendG2RWhere( buffer, grr.selectedResources, grr.isResourceInList, true,
                                             grr.reportSubtype, "gr" );
            buffer.append(" and r.computer_id = gr.resource_id");
            buffer.append(" and gr.group_id = g.group_id");
            buffer.append(" and g.group_type <> 99");
		    SQLUtil.appendInClause(buffer, "s.user_id", grr.selectedUsers, grr.isUserInList, true);
		    buffer.append(GROUP_GROUP);
		    if (groupByUser)
            {
                buffer.append(USER_ORDER);
                buffer.append(", 9 desc");
            }
            else
                buffer.append(GROUP_ORDER);
        }
        else if (grr.reportSubtype == 15)
        {
            // Whole-network totals per user; NET_SELECT adds no prefix columns, so the row reader
            // gives these rows a synthetic ID.
            buffer.append(NET_SELECT);
            buffer.append(SELECT_SUMS);
            buffer.append(NET_FROM2);
            buffer.append(grr.profile);
            if (grr.dbmsType != 9)
                buffer.append(" and t.dbms_type = '"+grr.dbmsType+"' ");
		    SQLUtil.appendInClause(buffer, "s.user_id", grr.selectedUsers, grr.isUserInList, true);
    		buffer.append(NET_GROUP);
			if (groupByUser)
			{
                buffer.append(USER_ORDER);
                buffer.append(", 6 desc");
            }
            else
                buffer.append(NET_ORDER);
            // A single group: once one group change has been counted, reading stops at the first
            // row past the row budget.
            groupCount = 1;
        }
        else if (grr.reportSubtype == -44)
        {
            // Per-row, unsummed values keyed by instance; getUserQuotaData uses this for quota
            // type 45, with the quota ID as the statistic ID.
            buffer.append(QI_SELECT);
            buffer.append(SELECT_VALUES);
            buffer.append(QI_FROM);
            buffer.append(grr.profile);
            if (grr.dbmsType != 9)
                buffer.append(" and r.rdbms_type = '"+grr.dbmsType+"' ");
		    SQLUtil.appendInClause(buffer, "s.user_id", grr.selectedUsers, grr.isUserInList, true);
			if (groupByUser)
			{
                buffer.append(USER_ORDER);
                buffer.append(", s.total_size desc");
            }
            else
			    buffer.append(QI_ORDER);
		}
		else if (grr.reportSubtype == -15)
		{
			// Per-row network values, used for quota type 54; no dbmsType condition is added here.
			buffer.append(NET_SELECT);
			buffer.append(SELECT_VALUES);
			buffer.append(NET_FROM1);
			buffer.append(grr.profile);
		    SQLUtil.appendInClause(buffer, "s.user_id", grr.selectedUsers, grr.isUserInList, true);
			if (groupByUser)
			    buffer.append(USER_ORDER);
			else
			    buffer.append(NET_ORDER);
		}

		// With an explicit include list, groupCount becomes the list length plus one; each new
		// group decrements it, and the loop can only stop early once it reaches zero. Example:
		// three selected resources give 4.
		if (grr.reportType == 40)
		{
			if (grr.isUserInList && grr.selectedUsers != null)
				groupCount = grr.selectedUsers.length+1;
		}
		else if (grr.isResourceInList && grr.selectedResources != null)
			groupCount = grr.selectedResources.length+1;

		try
		{
			staticStmt = createStatement();
			resultSet = staticStmt.executeQuery(buffer.toString());
			stmtPhase = 1;
			// Rows left in the current group's budget; it is reset to rowsToReturn at every group
			// change.
			int count = grr.rowsToReturn;
			eof = false;

			while (nextResult())
			{
				curr = new RespDbUserSpace();

                // Resets the positional column cursor; the prefix columns read next depend on the
                // subtype and must match the select prefix built above.
                colIndex = 1;
                if (grr.reportSubtype == 41 || grr.reportSubtype == 67)
                {
					curr.ID = getInt(resultSet);
                    curr.computerName = getString(resultSet);
                    curr.instanceName = getString(resultSet);
                    curr.dbmsType = getByte(resultSet);
                    curr.databaseName = getString(resultSet);
                    curr.tablespaceName = getString(resultSet);
				}
                else if (grr.reportSubtype == 13 || grr.reportSubtype == 42 ||
                	     grr.reportSubtype == 68 || grr.reportSubtype == 70)
                {
                	curr.ID = getInt(resultSet);
                	curr.groupCreator = getString(resultSet);
                	curr.setGroupName(getString(resultSet));
                }
                else if (grr.reportSubtype == 43)
                {
					curr.ID = getInt(resultSet);
                    curr.computerName = getString(resultSet);
                    curr.instanceName = getString(resultSet);
                    curr.dbmsType = getByte(resultSet);
                    curr.databaseName = getString(resultSet);
				}
                else if (grr.reportSubtype == 12)
                {
					curr.ID = getInt(resultSet);
                    curr.computerName = getString(resultSet);
                    curr.dbmsType = getByte(resultSet);
                }
                else if (grr.reportSubtype == 15)
                {
					// No prefix columns exist at this level, so the ID is a fixed negative value
					// chosen by dbmsType; all rows share it and form one group unless grouping by
					// user.
					if (grr.dbmsType == 9)
						curr.ID = -4;
					else if (grr.dbmsType == 0)
						curr.ID = -10;
					else if (grr.dbmsType == 1)
						curr.ID = -11;
					else if (grr.dbmsType == 3)
						curr.ID = -14;
					else
						curr.ID = -12;
				}
                else if (grr.reportSubtype == 44 || grr.reportSubtype == -44)
                {
					curr.ID = getInt(resultSet);
                    curr.instanceName = getString(resultSet);
                    curr.dbmsType = getByte(resultSet);
                    curr.computerName = getString(resultSet);
                }
				else if (grr.reportSubtype == -15)
					curr.ID = -1;
				// user_id is read before the budget check because sameGroup may compare by user.
				curr.userID = getInt(resultSet);

				// A group change restarts the row budget and takes one off groupCount.
				if (!sameGroup(last, curr))
				{
					count = grr.rowsToReturn;
					groupCount--;
				}
				// Example: rowsToReturn 3 keeps the first three rows of a group (count 2, 1, 0);
				// the fourth drops count to -1 and is skipped without reading its remaining
				// columns, and such a row ends the loop only when groupCount is exactly zero.
				if (--count >= 0)
				{
					// Flushes the full list as a partition before adding more; saveUserSpace
					// empties the list and zeroes totalRows.
					if (totalRows == AgentSvp.reportRowLimit)
						saveUserSpace(grr);

					curr.userName = getString(resultSet);
					curr.tableCount = getInt(resultSet);
					curr.indexCount = getInt(resultSet);
					curr.otherCount = getInt(resultSet);
					curr.totalSize = getLong(resultSet);
					curr.unusedSize = getLong(resultSet);
					curr.largestSize = getLong(resultSet);
					curr.secondLargestSize = getLong(resultSet);
					// The eight ranges arrive as count-then-size pairs in SELECT_VALUES order.
					curr.sizes = new long[8];
					curr.counts = new int[8];
					for (int i=0; i < 8; i++)
					{
						curr.counts[i] = getInt(resultSet);
						curr.sizes[i] = getLong(resultSet);
					}

					if (filter != null)
					{
						// The filter sees a clone carrying the current quota fields, because
						// listed rows only receive those fields later from setQuotaInfo; curr
						// itself is not stamped here.
						RespDbUserSpace clone =
                            (RespDbUserSpace)curr.clone();
						if (quota != null)
							setQuotaInfo(clone);
						rowSelected = filter.isSelected(clone);
					}
					// A row rejected by the filter is dropped but has still used one unit of its
					// group's budget.
					if (rowSelected)
					{
						last.next = curr;
						last = curr;
						totalRows++;
						curr = new RespDbUserSpace();
					}
				}
				else if (groupCount == 0)
					break;
			}

			closeStaticStmt();
			// eof is set only when the whole result set was read without an SQLException.
			eof = true;
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(RptDbUserSpace.class.getName(), "getUserSpaceData", e);
			stmtType = 0;
			sqlError(e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbUserSpace.class.getName(), "getUserSpaceData");
	}

	/**
	 * Returns true when both rows belong to the same group: equal userID when groupByUser is set,
	 * otherwise equal ID, which holds the resource or group key or the fixed negative ID of the
	 * network levels.
	 */
	private boolean sameGroup(RespDbUserSpace last, RespDbUserSpace curr)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbUserSpace.class.getName(), "sameGroup", "last, curr");

		if (groupByUser)
		{
			boolean traceResult = (last.userID == curr.userID);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(RptDbUserSpace.class.getName(), "sameGroup", traceResult);

			return (last.userID == curr.userID);
		}
		else
		{
			boolean traceResult = (last.ID == curr.ID);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(RptDbUserSpace.class.getName(), "sameGroup", traceResult);

			return (last.ID == curr.ID);
		}
	}

	/**
	 * Builds a history query for explicit resource, user and statistic triples, turns each row
	 * into a SpaceHistory node, and sends all nodes as one final partition straight through grh,
	 * without the row limit or PartitionHndlr.
	 */
	private void getHistoryData(GuiReportReq grr)
	throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbUserSpace.class.getName(), "getHistoryData", "grr");

		long currentTimeStamp = 0;
		try
		{
			// The database time stamps averaged accumulated rows; if it cannot be read, the method
			// returns before querying and sends nothing.
			currentTimeStamp = SQLUtil.getTimestamp(dbc).getTime();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (TraceLogger.enableTrace)
				TraceLogger.exception(RptDbUserSpace.class.getName(), "getHistoryData", e);
			return;
		}

		// Sentinel for the history list; real nodes start at shHead.shNext.
		SpaceHistory shHead = new SpaceHistory();
		shHead.shNext = null;
		tableName = "t_stat_user_hist/group_hist+";

		buffer.append(HIST_SELECT);
		buffer.append("'"+grr.histType+"'");
		if (grr.histType != 0)
		{
			buffer.append(" or s.statistic_type = ");
			// The accumulated type is two above the requested one: histType 1 also selects 3.
			buffer.append("'"+(grr.histType+2)+"'");
		}
		buffer.append(" )");
		// The time range is bound as two parameters only when a start time is given; otherwise all
		// times match.
		if (grr.startTime > 0)
			buffer.append(" and s.statistic_time between ? and ?");
		buffer.append(" and (");
		// selectedResources, selectedUsers and selectedStatIDs are read by the same index, so the
		// other two must be at least as long as selectedResources.
		for (int i=0; i < grr.selectedResources.length; i++)
		{
			if (i > 0)
				buffer.append(" or ");
			buffer.append("(s.filesystem_id =");
			buffer.append(grr.selectedResources[i]);
			buffer.append(" and s.user_id = ");
			buffer.append(grr.selectedUsers[i]);
			buffer.append(" and s.statistic_id = ");
			buffer.append(grr.selectedStatIDs[i]);
			buffer.append(")");
		}
		buffer.append(")");

		try
		{
			selectStmt = prepareStmt(buffer.toString());
			stmtPhase = 0;
			// Both values are bound from colIndex 1 in order, matching the two placeholders.
			if (grr.startTime > 0)
			{
				colIndex = 1;
				setTimestamp(selectStmt, grr.startTime, tsStart);
				setTimestamp(selectStmt, grr.endTime, tsEnd);
			}

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
			SpaceHistory last = shHead;

			while (nextResult())
			{
				SpaceHistory curr = new SpaceHistory();
				colIndex = 1;
				curr.shLegendID1= getInt(resultSet);
				curr.shLegendID2= getInt(resultSet);
				curr.shStatisticTime = getTimestamp(resultSet);
				byte type = getByte(resultSet);
				short count = getShort(resultSet);
				int files = getInt(resultSet);
				long size = getLong(resultSet);

				// Types above 2 are accumulated sums: they are divided by the sample count and
				// stamped with the current database time. Example: accum_count 4, total_size 400
				// and file_count 10 give size 100 and files 2, since integer division truncates.
				if (type > 2)
				{
					if (count == 0)// no accumulated samples to average
						continue;
					curr.shStatisticTime = currentTimeStamp;
					files /= count;
					size /= count;
				}
				curr.shFileCount = files;
				curr.shTotalSize= size;
				last.shNext = curr;
				last = curr;
				totalRows++;
			}

			closeSelect();
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(RptDbUserSpace.class.getName(), "getHistoryData", e);
			stmtType = 0;
			sqlError(e);
		}

		// The whole history is sent as one final partition whose array is sized by totalRows.
		partition = new PartitionedReport();
		partition.prLastPart = true;
		partition.prData = packUpHistory(shHead.shNext, totalRows);
		grh.transmitReportData(partition);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbUserSpace.class.getName(), "getHistoryData");
	}

    /**
     * Runs the space query once per quota definition, each time with a temporary request built
     * from the quota, and stamps that run's rows with the quota before moving on; the list keeps
     * growing across quotas and is saved at the end.
     */
    private void getUserQuotaData(GuiReportReq grr)
    throws GeneralException
    {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbUserSpace.class.getName(), "getUserQuotaData", "grr");

		// Only these request fields carry over; subtype, profile and selections are set per quota
		// below.
		GuiReportReq tempGRR = new GuiReportReq();
		tempGRR.reportType = grr.reportType;
		tempGRR.rowsToReturn = grr.rowsToReturn;
		tempGRR.isBatchReport = grr.isBatchReport;
		tempGRR.dbmsType = grr.dbmsType;
		// Set of requested user IDs used to filter quota members; only the keys matter.
		HashMap userhash = new HashMap();
		if (grr.selectedUsers != null)
		{
			for (int i=0; i < grr.selectedUsers.length; i++)
				userhash.put(new MutableInteger(grr.selectedUsers[i]), " ");
		}

		quota = new TQuotaDefinition(dbc).getByUserType(true, grr.selectedResources,
		                                             grr.isResourceInList,
		                                             (byte)2);
		while (quota != null)
		{
			// Types 45 and 54 read per-row instance or network rows whose statistic_id is the
			// quota ID; any other type runs a tablespace query on the quota's statistic ID,
			// limited to the quota's tablespaces and users.
			if (quota.qdType == 45 ||
				quota.qdType == 54)
			{
				if (quota.qdType == 45)
					tempGRR.reportSubtype = -44;
				else
					tempGRR.reportSubtype = -15;
				tempGRR.profile = quota.qdQuotaID;
				tempGRR.selectedResources = null;
				tempGRR.selectedUsers = grr.selectedUsers;
				tempGRR.isUserInList = grr.isUserInList;
			}
			else
			{
				tempGRR.reportSubtype = 41;
				tempGRR.profile = quota.qdStatisticID;
				tempGRR.selectedResources = null;
				tempGRR.selectedUsers = null;
				// True so the user array built below acts as an include list.
				tempGRR.isUserInList = true;
				NameList row = new NameList(),
					last = null;
				int excludedTS = -1, count = 0;
				TResTablespace ts = new TResTablespace(dbc);
				ts.initQueryBySchedule(quota.qdQuotaID);
				while (ts.fetchQueryBySchedule(row))
				{
					// excludedTS holds only the last excluded ID, so the skip applies to rows with
					// that ID that come after it; every other row is pushed onto the stack.
					if (excludedTS != row.nlID)
					{
						if (row.nlState == 1) // state 1 excludes this tablespace and its further rows
						{
							excludedTS = row.nlID;
							continue;
						}
						count++;
						row.nlNext = last;
						last = row;
						row = new NameList();
					}
				}
				// Rows were pushed in reverse, so popping fills the array from the end and
				// restores fetch order. Example: IDs 5, 7, 9 stack as 9, 7, 5 and land at indexes
				// 2, 1, 0.
				if (count > 0)
					tempGRR.selectedResources = new int[count];
				while (count-- > 0)
				{
					tempGRR.selectedResources[count] = last.nlID;
					last = last.nlNext;
				}

				last = null;
				count = 0;
				TResCompUser u = new TResCompUser(dbc);
				u.prepQueryByQuota(quota.qdQuotaID);
				while (u.fetchQueryByQuota(row))
				{
					id.value = row.nlID;
					if (grr.selectedUsers != null)
					{
						// Keeps a member when its presence in userhash matches isUserInList:
						// listed users in include mode, unlisted ones in exclude mode.
						if (userhash.containsKey(id) != grr.isUserInList)
							continue;
					}
					count++;
					row.nlNext = last;
					last = row;
					row = new NameList();
				}
				// A quota with no matching users runs no query and adds no rows.
				if (count == 0)
				{
					quota = quota.qdNext;
					continue;
				}
				tempGRR.selectedUsers = new int[count];
				while (count-- > 0)
				{
					tempGRR.selectedUsers[count] = last.nlID;
					last = last.nlNext;
				}
			}

			// This quota's rows are appended after those of earlier quotas, and setQuotaInfo()
			// then stamps only the new ones.
			getUserSpaceData(tempGRR);
			setQuotaInfo();
			// Here last is the RespDbUserSpace tail field, since the NameList local is out of
			// scope; it marks where the next quota's rows begin.
			uqLast = last;
			quota = quota.qdNext;
		}

	    // The loop ends with quota null, so this final save stamps nothing and just sends the
	    // remaining rows as the last part.
	    eof = true;
		saveUserSpace(grr);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbUserSpace.class.getName(), "getUserQuotaData");
	}

	/**
	 * Stamps pending quota rows, packs the list into an array, hands it to PartitionHndlr, then
	 * empties the list so later rows start a new partition.
	 */
	private void saveUserSpace(GuiReportReq grr)
	throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbUserSpace.class.getName(), "saveUserSpace", "grr");

		if (quota != null)
			setQuotaInfo();

		if (partition == null)
	    	partition = new PartitionedReport();
		// packItUp also resets totalRows to the number of nodes it packed.
		partition.prData = packItUp(head.next);
	    if (eof)
	    	partition.prLastPart = true;

		PartitionHndlr.savePartition(partition, grh);

	    // Resetting the count and the tail keeps the empty list consistent for the next rows.
	    totalRows = 0;
		head.next = null;
		last = head;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbUserSpace.class.getName(), "saveUserSpace");
	}

	/**
	 * Stamps the current quota onto the rows added since uqLast, or onto the whole list when
	 * uqLast is null, then clears uqLast so the next call starts from the head.
	 */
	private void setQuotaInfo()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbUserSpace.class.getName(), "setQuotaInfo", "");

		RespDbUserSpace uqSpace;
		if (uqLast == null)
			uqSpace = head.next;
		else
		{
			uqSpace = uqLast.next;
			uqLast = null;
		}
		setQuotaInfo(uqSpace);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbUserSpace.class.getName(), "setQuotaInfo");
	}

	/**
	 * Copies the current quota's fields onto uqSpace and each node after it, so quota must be
	 * non-null whenever the chain is non-empty.
	 */
	private void setQuotaInfo(RespDbUserSpace uqSpace)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbUserSpace.class.getName(), "setQuotaInfo", "uqSpace");

		while (uqSpace != null)
		{
			uqSpace.quotaID = quota.qdQuotaID;
			uqSpace.quotaCreator = quota.qdCreator;
			uqSpace.quotaName = quota.qdName;
			uqSpace.quotaType = quota.qdType;
			uqSpace.quotaThreshold = quota.qdAlertID;
			uqSpace.quotaStatisticID = quota.qdStatisticID;
			uqSpace = uqSpace.next;
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbUserSpace.class.getName(), "setQuotaInfo");
	}

	/**
	 * Moves the list into an array of exactly totalRows entries, unlinking each node; totalRows
	 * must equal the list length, as a longer list would overrun the array.
	 */
	private RespDbUserSpace[] packItUp(RespDbUserSpace head)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbUserSpace.class.getName(), "packItUp", "head");

		RespDbUserSpace[] result = new RespDbUserSpace[totalRows];
		RespDbUserSpace next;

		totalRows = 0;
		while (head != null)
		{
			next = head.next;
			head.next = null;
			result[totalRows] = head;
			totalRows++;
			head = next;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbUserSpace.class.getName(), "packItUp", result);

		return result;
	}

	/**
	 * Same packing for history nodes; the totalRows parameter sizes the array and is then reused
	 * as the write index.
	 */
	public static SpaceHistory[] packUpHistory( SpaceHistory head, int totalRows )
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbUserSpace.class.getName(), "packUpHistory", "head, totalRows");

		SpaceHistory[] result = new SpaceHistory[totalRows];
		SpaceHistory next;

		totalRows = 0;
		while (head != null)
		{
			next = head.shNext;
			head.shNext = null;
			result[totalRows] = head;
			totalRows++;
			head = next;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbUserSpace.class.getName(), "packUpHistory", result);

		return result;
	}
}
