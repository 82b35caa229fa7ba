/*
 * Reads and writes t_res_tablespace rows for GUI lists, agent scan schedules, capacity summaries
 * and probe results. GUI list requests enter through selectNames, which routes to a flat list from
 * selectTS, a schedule-filtered id list, or a hierarchical computer, RDBMS, database and
 * tablespace list built by nameListQuery and create. Probe results are read with prepProbeFetch
 * then probeFetch and written with probeInsert, probeUpdate and probeRemove, while scans call
 * prepScanUpdate once before each scanUpdate. Several prep methods leave a statement or open
 * result set in inherited fields such as selectStmt, updateStmt and resultSet. Each prep call must
 * therefore come before its matching fetch or update, and another prep call in between replaces
 * that statement.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.DbUtil;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.SummaryAggregation;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.QueryBySchedule;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.ScheduleQueryable;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.server.guireq.AlertNameList;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Serves as its own Comparator for LinkedResource.sort in probeFetch. It keeps per-instance state
 * between calls: the path list being built, the schedule or attribute-type query cursor, and
 * reusable Timestamp holders for inserts and updates.
 */
public class TResTablespace
  extends RepositoryAccessor
  implements NameListQueryable, ProbeSaver, Comparator, ScheduleQueryable {

  /**
   * PATHS_SELECT ends with a comma so that callers append a tenth column holding the exclude
   * status. selectPaths appends the literal 1 or 0 and queryDependents appends a.exclude. The
   * column order is the order nameListQuery reads.
   */
  private static final String PATHS_SELECT
  = "select c.computer_id, c.host_name, r.rdbms_id, r.rdbms_name, "
    + "r.rdbms_type, d.database_id, d.name, t.tablespace_id, t.name,";
  /**
   * Callers may append further tables after this text, such as t_view_group2res or
   * t_res_attribute, before their where clause.
   */
  private static final String PATHS_FROM
  = "from   t_res_tablespace t, t_res_database   d, t_res_rdbms      r, "
    + "t_res_host c ";
  /**
   * PATHS_REST holds the joins plus the order by that nameListQuery depends on: rows come grouped
   * by host, then RDBMS, then database, so each parent node is written once before its children.
   * It starts without 'and', so callers end their own conditions with 'and ' or 'where '.
   */
  private static final String PATHS_REST
  =  " t.database_id = d.database_id and d.rdbms_id    = r.rdbms_id "
     + "and r.computer_id = c.computer_id order by c.host_name, "
     + "r.rdbms_name, d.name, t.name";
  /**
   * These Timestamp objects are passed as the third argument of setTimestamp for the scan,
   * discovery, removed and dump columns, one object per column, in probeInsert, setProbeUpdate and
   * probeOfflineUpdate.
   */
  private Timestamp tsScan = new Timestamp(0L);
  private Timestamp tsDisc = new Timestamp(0L);
  private Timestamp tsRemoved = new Timestamp(0L);
  private Timestamp tsDump = new Timestamp(0L);

  /**
   * Head and tail of the list that nameListQuery builds through create. nameListQuery resets both
   * to null at its start, and create appends after pathPrev.
   */
  NameList pathHead = null;
  NameList pathPrev = null;
  /**
   * Cursor shared by initQueryBySchedule and initQueryByAttrType. Each init replaces it, so
   * fetches read whichever query was started last.
   */
  private QueryBySchedule queryBySchedule;

  /*
   * Constants used by functions which accept an ID item.
   */
  public static final String ID_COLUMN_NAME = "tablespace_id";

  /*
   * A set of tables which reference t_res_tablespace.tablespace_id.
   */

  public static final String[] dependentTables
  ={
  "t_stat_user",
  "t_stat_table",
  "t_stat_segment",
  "t_stat_db_summary",
  "t_stat_user_hist",
  "t_stat_size_dist",
  "t_stat_db_sum_hist"
  };
  /**
   * The three statements below return tablespace_id, name and dbms_type in that order, which
   * selectTS reads by position; SELECT_BY_UDB adds the database name as a fourth column.
   * SELECTMS_BY opens a subquery that selectTS closes with ')' after appending the rdbms id.
   */
  private static final String SELECT_BY
  ="select tablespace_id, name, dbms_type from t_res_tablespace";
  private static final String SELECTMS_BY
  ="select tablespace_id, name, dbms_type from t_res_tablespace "
   +" where database_id in "
   +"  (select database_id from t_res_database where rdbms_id = ";
  private static final String SELECT_BY_UDB
  ="select a.tablespace_id, a.name, a.dbms_type, b.name from "
   +"t_res_tablespace a, t_res_database b where a.database_id = b.database_id and "
   +"  a.database_id = ";
  private static final String WHERE_DATABASE              =" where database_id = ";
  private static final String ORDER_BY                    =" order by name";
  private static final String ORDER_BY_UDB
  =" order by b.name, a.name";
  /**
   * SELECT_CLAUSE lists the 27 columns that fetchRow reads in order. Every query built on it must
   * keep this prefix and append its extra columns after it, as SELECT_BY_ID and prepProbeFetch do.
   */
  private static final String SELECT_CLAUSE
  ="select t.owner_id, t.oid, t.data_files, t.name, "
   +"t.status, t.temporary_ts, t.min_extent_size, t.initial_extent, "
   +"t.next_extent, t.min_extents, t.max_extents, t.pct_increase, "
   +"t.logging, t.total_size, t.freespace, t.free_extents, "
   +"t.coalesced_extents, t.min_free_extent, t.max_free_extent, "
   +"t.removed_time, t.block_size, t.log_size, t.log_only_size, "
   +"t.logfreesp, t.dbms_type, t.mirror_size, t.last_dump_time";
  /**
   * SELECT_BY_ID continues after column 27 with the fields getByID reads after fetchRow, and ends
   * with 't.tablespace_id = ' so the id is appended as text. Because of the inner join to
   * t_res_comp_user, a tablespace whose owner_id has no user row returns no row at all.
   */
  private static final String SELECT_BY_ID
  =", t.database_id, t.group_id, t.table_count, "
   +"t.index_count, t.other_count, t.unused_space, t.discover_time, "
   +"t.scan_time, u.user_name from t_res_tablespace t, "
   +"t_res_comp_user u where t.owner_id = u.user_id and "
   +"t.tablespace_id = ";

  private static final String SELECT_BY_DB
  =", t.tablespace_id from t_res_tablespace t where t.database_id = ?";
  /**
   * Both qualified-name queries return tablespace name, database name, RDBMS name and RDBMS type,
   * the order getQualifiedName reads. They differ only in whether the bound id is a tablespace id
   * or a database id, and the database form can match several rows.
   */
  private static final String SELECT_QUALIFIED_NAME
  ="select t.name, d.name, r.rdbms_name, r.rdbms_type from "
   +"t_res_tablespace t, t_res_database d, t_res_rdbms r where "
   +"t.tablespace_id = ?"
   +" and t.database_id = d.database_id and d.rdbms_id = r.rdbms_id";
  private static final String SELECT_QUALIFIED_NAME_FOR_DB_ID
   ="select t.name, d.name, r.rdbms_name, r.rdbms_type from "
   +"t_res_tablespace t, t_res_database d, t_res_rdbms r where "
   +"t.database_id = ?"
   +" and t.database_id = d.database_id and d.rdbms_id = r.rdbms_id";
  /**
   * Returns each tablespace with its group, computer, database and RDBMS ids and its RDBMS type,
   * joined through t_view_group2res rows whose res_type is 49, the value this class also gives
   * tablespace nodes as nlInfo. A tablespace in several groups yields one row per group, ordered
   * by tablespace_id.
   */
  public static final String SELECT_PARENT_IDS
  =" select t.tablespace_id, gr.group_id, c.computer_id, "+
      " t.database_id, r.rdbms_id, r.rdbms_type from t_res_tablespace t, "+
      "t_res_database d, t_res_rdbms r, "+
      "t_stat_computer c, "+
      "t_view_group2res gr where "+
      "gr.res_type= 49 and t.tablespace_id = gr.resource_id and "+
      " t.database_id = d.database_id and d.rdbms_id = r.rdbms_id and "+
      "\tr.computer_id = c.computer_id order by t.tablespace_id";
  /**
   * Pairs each tablespace with the groups its computer belongs to by matching the computer id
   * against gr.resource_id. The distinct keyword removes duplicate pairs, and rows are sorted by
   * tablespace_id.
   */
  public static final String SELECT_COMPGROUP_IDS
  =" select distinct t.tablespace_id, gr.group_id "+
      " from  t_res_tablespace t, t_stat_computer c, "+
      "t_res_database d, t_res_rdbms r,  "+
      "t_view_group2res gr  where "+
      "t.database_id = d.database_id "+
      "and d.rdbms_id = r.rdbms_id and  "+
      "r.computer_id = c.computer_id and "+
      "c.computer_id = gr.resource_id  order by t.tablespace_id ";
  /**
   * fetchCapacity reads these columns in order, so coalesced_extents ends up in agFileCount.
   * prepSelectCapacity binds the single parameter.
   */
  private static final String SELECT_CAPACITY
  ="select tablespace_id, coalesced_extents, total_size, freespace from "
   +"t_res_tablespace where removed_time <= ?";
  /**
   * getAgentScanTs reads the columns in this order. The or-chain admits a tablespace when the
   * attribute's resource_id matches the tablespace, its group, the RDBMS's computer, that
   * computer's group or the RDBMS under the paired resource_type, and any row of resource_type 13
   * matches every tablespace. Sorting by tablespace_id and then exclude descending puts an
   * excluding row ahead of the including rows for the same tablespace.
   */
  private static final String SELECT_AGENT_SCAN_TS
  ="select distinct s.tablespace_id, a.exclude, "
   +"s.owner_id, s.database_id, s.group_id, s.name, "
   +"s.removed_time, d.name, d.owner_id, d.rdbms_id, "
   +"r.rdbms_type, r.rdbms_name, r.rdbms_home, "
   +"r.rdbms_port, r.rdbms_login, r.rdbms_password, "
   +"r.jdbc_driver, r.computer_id, r.rdbms_host from "
   +"t_res_tablespace s, t_res_attribute a, "
   +"t_res_rdbms r, t_res_database d, t_stat_computer c "
   +"where a.attribute_id = ? and "
   +"r.scanning_comp_id = ? and "
   +"r.computer_id = c.computer_id and "
   +"s.database_id = d.database_id and d.rdbms_id = r.rdbms_id and "
   +"(s.tablespace_id = a.resource_id and a.resource_type = 49"
   +" or s.group_id = a.resource_id and a.resource_type = 48"
   +" or a.resource_id = r.computer_id and a.resource_type = 1"
   +" or c.group_id = a.resource_id and a.resource_type = 0"
   +" or r.rdbms_id = a.resource_id and a.resource_type = 45"
   +" or a.resource_type = 13)"
   +" order by 1, 2 desc";
  private static final String SELECT_SCAN_TS_BY_SCHEDULE
  =", s.tablespace_id, r.rdbms_id, a.exclude "
   +"from t_res_tablespace s, t_res_attribute a, "
   +"t_res_rdbms r, t_res_database d, t_stat_computer c "
   +"where a.attribute_id = ?";
  private static final String SELECT_SCAN_TS_BY_SCHEDULE_ORDERBY
  =" order by 1, 2, 4 desc";
  /**
   * The caller appends a comma-separated id list, closes it, then adds SELECT_BY_ATTR_WHERE and
   * SELECT_BY_ATTR_TYPE_ORDERBY; initQueryByAttrType assembles it this way.
   */
  private static final String SELECT_BY_ATTR_TYPE
  ="select distinct a.attribute_id, s.tablespace_id, a.exclude "
   +"from t_res_tablespace s, t_res_attribute a, "
   +"t_res_rdbms r, t_res_database d, t_stat_computer c "
   +"where a.attribute_type = ? and s.tablespace_id in (";
  private static final String SELECT_BY_ATTR_TYPE_ORDERBY
  =" order by 1, 2, 3 desc";
  /**
   * Uses the same joins and resource matching as SELECT_AGENT_SCAN_TS and starts with ' and' so it
   * can follow the closed in-list.
   */
  private static final String SELECT_BY_ATTR_WHERE
  =" and s.database_id = d.database_id and "
   +"d.rdbms_id = r.rdbms_id and "
   +"r.computer_id = c.computer_id and "
   +"(s.tablespace_id = a.resource_id and a.resource_type = 49"
   +" or s.group_id = a.resource_id and a.resource_type = 48"
   +" or r.computer_id = a.resource_id and a.resource_type =1"
   +" or c.group_id = a.resource_id and a.resource_type = 0"
   +" or r.rdbms_id = a.resource_id and a.resource_type = 45"
   +" or a.resource_type = 13)";
  /**
   * The INSERT has 35 placeholders and a literal -1 for unused_space, so probeInsert binds
   * block_size and then log_size directly after it. The placeholder order must match the set calls
   * in probeInsert one for one.
   */
  private static final String INSERT
  ="insert into t_res_tablespace ( database_id, owner_id, "
   +"tablespace_id, group_id, oid, data_files, name, status, "
   +"temporary_ts, table_count, index_count, other_count, "
   +"min_extent_size, initial_extent, next_extent, min_extents, "
   +"max_extents, pct_increase, logging, total_size, freespace, "
   +"free_extents, coalesced_extents, min_free_extent, max_free_extent, "
   +"scan_time, discover_time, removed_time, block_size, unused_space, "
   +"log_size, log_only_size, logfreesp, dbms_type, mirror_size, "
   +"last_dump_time) values  "
   +"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,-1, "
   +" ?,?,?,?,?,?)";

  /**
   * setProbeUpdate binds the first 21 placeholders of PROBE_UPDATE, probeUpdate binds the next six
   * for the space-usage columns, and the last is the tablespace id: 28 in all.
   */
  private static final String PROBE_UPDATE
  ="update t_res_tablespace set owner_id = ?, "
   +"oid = ?, data_files = ?, name = ?, status = ?, "
   +"temporary_ts = ?, min_extent_size = ?, initial_extent = ?, "
   +"next_extent = ?, min_extents = ?, max_extents = ?, "
   +"pct_increase = ?, logging = ?, removed_time = ?, "
   +"block_size = ?, log_size = ?, log_only_size = ?, "
   +"logfreesp = ?, dbms_type = ?, mirror_size = ?, "
   +"last_dump_time = ?, total_size = ?, freespace = ?, "
   +"free_extents = ?, coalesced_extents = ?, "
   +"min_free_extent = ?, max_free_extent = ? where tablespace_id = ?";
  /**
   * Has the same first 21 columns as PROBE_UPDATE followed directly by the id, so the six
   * space-usage columns keep their stored values.
   */
  private static final String PROBE_OFFLINE_UPDATE
  ="update t_res_tablespace set owner_id = ?, "
   +"oid = ?, data_files = ?, name = ?, status = ?, "
   +"temporary_ts = ?, min_extent_size = ?, initial_extent = ?, "
   +"next_extent = ?, min_extents = ?, max_extents = ?, "
   +"pct_increase = ?, logging = ?, removed_time = ?, "
   +"block_size = ?, log_size = ?, log_only_size = ?, "
   +"logfreesp = ?, dbms_type = ?, mirror_size = ?, "
   +"last_dump_time = ? where tablespace_id = ?";
  /**
   * scanUpdate binds these placeholders in this order. unused_space is written here, whereas the
   * INSERT stores -1 in it.
   */
  private static final String SCAN_UPDATE
  ="update t_res_tablespace set table_count = ?, "
   +"index_count = ?, other_count = ?, unused_space = ?, "
   +"scan_time = ? where tablespace_id = ?";
  /**
   * probeRemove passes this to the Deleter together with TABLESPACE_DELETES.
   */
  private static final String SET_REMOVED_TIME
  ="update t_res_tablespace set removed_time = ? where tablespace_id = ?";
  /**
   * Opens a subquery; appendInClause appends the group id and the closing parenthesis.
   */
  private static final String IN_TABLESPACE_GROUP
  =" in (select tablespace_id from t_res_tablespace where group_id = ";
  /*
   * Delete statements for removed tablespace rows.
   */
  static final String[] TABLESPACE_DELETES
  ={
  /*
   * Statistics on statistics
   */
  "delete from t_stat_db_sum_hist where object_id in (select statistic_id"
  +" from t_stat_table where tablespace_id = ?  and statistic_type = '1')",
  "delete from t_stat_dep_table where table_id in (select statistic_id"
  +" from t_stat_table where tablespace_id = ?  and statistic_type = '1')",
  "delete from t_res_attribute where resource_id in (select statistic_id"
  +" from t_stat_table where tablespace_id = ?  and statistic_type = '1')",
  "delete from t_res_stat_dir where directory_id in (select statistic_id"
  +" from t_stat_table where tablespace_id = ?  and statistic_type = '1')",
  /*
   * Statistics delete statements.
   */
  "delete from t_stat_segment where tablespace_id = ?",
  "delete from t_stat_table where tablespace_id = ?",
  "delete from t_stat_fs_hist where filesystem_id = ?",
  "delete from t_stat_size_dist where filesystem_id = ?",
  "delete from t_stat_user where filesystem_id = ?",
  "delete from t_stat_user_hist where filesystem_id = ?",
  "delete from t_stat_db_sum_hist where object_id = ?",
  "delete from t_stat_db_summary where tablespace_id = ?",
  /*
   * Attribute delete statement
   */
  "delete from t_res_attribute where resource_id = ?",
  /*
   * Capacity delete statement
   */
  "delete from t_res_datafile where tablespace_id = ?",
  /*
   * The tablespace row itself.
   */
  "delete from t_res_tablespace where tablespace_id = ?",
  /*
   * Clears alert logs
   */
  "delete from t_alert_log where resource_id = ?",
  };
  /*
   * Statistics tables which reference tablespaces.
   */
  public static final String[] STAT_TABLES
  ={"t_stat_db_sum_hist", "t_stat_segment", "t_stat_db_summary",
   "t_stat_user", "t_stat_user_hist","t_stat_size_dist", "t_stat_table"};
  /*
   * Corresponding tablespace ID column names for STAT_TABLES.
   */
  public static final String[] STAT_TABLE_ID_COLS
  ={"object_id", "tablespace_id", "tablespace_id",
    "filesystem_id", "filesystem_id", "filesystem_id", "tablespace_id"};

  /**
    * Constructor.
    *
    * @param dbc  The database connection.
    *
    */

  public TResTablespace(Connection dbc)
  {
    super(dbc);
    tableName = "t_res_tablespace";
  }

  /**
    * Retrieve a list of tablespaces based on querier's selections.
    *
    * @param req  The request from the querier.
    *
    */
  public NameList selectNames(GuiListReq req) throws GeneralException {

    if (TraceLogger.enableTrace)
     {TraceLogger.entry(TResTablespace.class.getName(),"selectNames","req");}

    NameList results = null;
    // A list request of 10019 returns schedule-filtered tablespace ids for the schedule in
    // qualifierID. Otherwise any groupID of 0 or more gets the hierarchical path list, and -1 or
    // below gets the flat list. For example, groupID 0 with computerID 5 reaches selectPaths and,
    // inside it, the computer branch.
    if (req.listRequested == 10019) {
      results = selectTSidForQuota(req);
    }
    else if (req.groupID > -1) {
      results = selectPaths(req);
    }
    else {
      results = selectTS(req);
    }

    if (TraceLogger.enableTrace)
     {TraceLogger.exit(TResTablespace.class.getName(),"selectNames",results);}
    return results;
  }


  /**
    * Retrieve a hierarchical list of tablespaces based on querier's selections.
    *
    * @param req  The request from the querier.
    *
    */
  private NameList selectPaths(GuiListReq req) throws GeneralException {

    if (TraceLogger.enableTrace)
     {TraceLogger.entry(TResTablespace.class.getName(),"selectPaths","req");}

    // Only the computer branch sets tossingComputer. It tells nameListQuery to write no computer
    // nodes, since the request names a single computer.
    boolean tossingComputer = false;
    String select;
    // A NameList in qualifierObject takes priority over every other request field. The query then
    // selects exactly those tablespace ids, and every row carries a literal exclude column of 1.
    if (req.qualifierObject != null) {
      StringBuffer buffer = new StringBuffer(2000);
      buffer.append(TResTablespace.PATHS_SELECT);
      buffer.append("1 ");
      buffer.append(TResTablespace.PATHS_FROM);
      // select only those tablespaces that have been passed in tablespace list
      buffer.append("where t.tablespace_id in (");
      // The ids are joined with commas, and a comma is written only when another node follows; for
      // nodes 4, 7 and 9 the clause becomes 'in (4,7,9)'. The loop writes at least one id because
      // qualifierObject is non-null in this branch.
      NameList name = (NameList)req.qualifierObject;
      while (name != null) {
          buffer.append(name.nlID);
          name = name.nlNext;
          if (name != null) {
              buffer.append(',');
          }
      }
      buffer.append(") and ");
      buffer.append(TResTablespace.PATHS_REST);
      select = buffer.toString();
    }
    else if (req.groupID > 0) {
      // This branch narrows the group to one RDBMS type, and qualifierID is compared with
      // rdbms_type as a quoted string.
      if (req.resourceType == 2 && req.qualifierID > -1) {
        select = TResTablespace.PATHS_SELECT + "0 "
                + TResTablespace.PATHS_FROM
                + "where t.group_id = " + req.groupID
                + " and "
                + "r.rdbms_type = '" + req.qualifierID + "' and "
                + TResTablespace.PATHS_REST;

      }
      else if (req.listRequested == 48) {
          // For list request 48, group membership comes from t_view_group2res instead of
          // t_res_tablespace.group_id. Group2ResSqlUtil adds its where-clause terms for the single
          // group, and the tablespace is joined to the view by resource_id.
          StringBuffer strBuffer = new StringBuffer();
        strBuffer.append(TResTablespace.PATHS_SELECT + "0 ");
        strBuffer.append(TResTablespace.PATHS_FROM+", t_view_group2res gr ");

        int[] groupIDs = new int[]{req.groupID};
        strBuffer.append(" where");
        Group2ResSqlUtil.appendG2RWhere(strBuffer, groupIDs, true,false, 42, "gr");
        strBuffer.append(" and gr.group_id = "+req.groupID+" and " +
                "t.tablespace_id = gr.resource_id"+" and "
                + TResTablespace.PATHS_REST);
        select = strBuffer.toString();

      }
      else {
        // In the plain group case, tablespaces are selected by their own group_id column.
        select = TResTablespace.PATHS_SELECT + "0 "
                + TResTablespace.PATHS_FROM
                + "where t.group_id = " + req.groupID
                + " and "
                + TResTablespace.PATHS_REST;
      }
    }
    else if (req.computerID > 0) {
      // The computer case can be narrowed to one RDBMS: diskID carries an rdbms id here and is
      // applied only when positive.
      select = TResTablespace.PATHS_SELECT + "0 "
                + TResTablespace.PATHS_FROM
                + "where c.computer_id = " + req.computerID + " and ";
      if (req.diskID>0) {
        select += "r.rdbms_id = "+req.diskID+" and ";
      }

      select += TResTablespace.PATHS_REST;
      tossingComputer = true;
    }
    else if (req.resourceType == 2 && req.qualifierID > -1) {
      // With no group or computer given, rows are restricted by RDBMS type alone, or not
      // restricted at all in the final branch.
      select = TResTablespace.PATHS_SELECT + "0 "
                + TResTablespace.PATHS_FROM
                + "where r.rdbms_type = '" + req.qualifierID + "' and "
                + TResTablespace.PATHS_REST;
    }
    else {
      select = TResTablespace.PATHS_SELECT + "0 "
                + TResTablespace.PATHS_FROM
                + "where " + TResTablespace.PATHS_REST;
    }

    // Every branch ends with PATHS_REST, so rows arrive sorted as nameListQuery's grouping needs.
    NameList traceResult = nameListQuery(select, tossingComputer);

    if (TraceLogger.enableTrace)
      {TraceLogger.exit(TResTablespace.class.getName(),"selectPaths",traceResult);}
    return traceResult;
  }


 /**
  * Retrieve a flat list of tablespaces based on querier's selections.
  *
  * @param req  The request from the querier.
  *
  */
  private NameList selectTS (GuiListReq req) throws GeneralException {

    if (TraceLogger.enableTrace)
     {TraceLogger.entry(TResTablespace.class.getName(),"selectTS","req");}

    NameList head = null;
    NameList prev = null;

    String select;

    // Branch order matters. resourceType 3, 2 or 1 wins even when groupID and qualifierID are both
    // -1. All tablespaces are listed only when both are -1, and any other case treats qualifierID
    // as a database id.
    if (req.resourceType == 3)
    //** tablespaces of a database, qualified by the database name
    {
      select = SELECT_BY_UDB+req.qualifierID+ORDER_BY_UDB;
    }
    else if (req.resourceType == 2 || req.resourceType == 1)
    //** tablespaces of an rdbms
    {
      select = SELECTMS_BY+req.qualifierID+")"+ORDER_BY;
    }
    else if (req.groupID == -1 && req.qualifierID == -1)
    //** use all table spaces
    {
      select = SELECT_BY+ORDER_BY;
    }
    else
    //** tablespaces of one database
    {
      select = SELECT_BY+WHERE_DATABASE+req.qualifierID+ORDER_BY;
    }
    try {

      staticStmt = createStatement();
      resultSet = staticStmt.executeQuery(select);
      stmtPhase = 0;

      AlertNameList element;
      // Each row becomes an AlertNameList appended at the tail through head and prev, so the list
      // keeps the query's order. colIndex is reset to 1 for each row because the get helpers read
      // consecutive columns from it.
      while (nextResult()) {
        element = new AlertNameList();
        element.nlInfo = 49;
        colIndex = 1;
        element.nlID = getInt(resultSet);
        String tempName = getString(resultSet);
        // dbms_type is kept both as nlID3 and, cast to byte, as nlSubProductID. nlProductID is
        // always 2 and nlInfo always 49 for these nodes.
        element.nlID3 = getByte(resultSet);
        // Only SELECT_BY_UDB has a fourth column, so it is read only for resourceType 3;
        // tablespace USERS in database SALES becomes 'SALES.USERS'.
        if (req.resourceType == 3) {
          /*
           * Qualify the tablespace with its database name.
           */
          element.nlName = getString(resultSet) +"."+ tempName;
        }
        else {
          element.nlName = tempName;
        }

        element.nlProductID = 2;
        element.nlSubProductID = (byte)element.nlID3;

        if (prev != null) {
          prev.nlNext = element;
        }
        else {
          head = element;
        }
        prev = element;
      } // while
      closeStaticStmt();
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
      {TraceLogger.exception(TResTablespace.class.getName(), "selectTS", e);}
      // Every select path in this class sets stmtType to 0 before calling sqlError, the update
      // paths set 2, and the insert path sets 1.
      stmtType = 0;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
     {TraceLogger.exit(TResTablespace.class.getName(),"selectTS",head);}

    return(head);
  }

 /**
  * Retrieve a list of tablespace ids for a schedule, optionally
  * restricted to one computer.
  *
  * @param glr  The request from the querier.
  *
  */
  public NameList selectTSidForQuota(GuiListReq glr) throws GeneralException {

    if (TraceLogger.enableTrace)
     {TraceLogger.entry(TResTablespace.class.getName(),"selectTSidForQuota","glr");}

    NameList head = null;
    // row is a scratch node. A kept row is pushed onto head and a fresh node is allocated, while a
    // skipped row's node is overwritten by the next fetch. The result is in reverse fetch order.
    NameList row = new NameList();
    int excludedFS = -1;             //** last excluded tablespace id
    // Uses the scanning-computer form of the schedule query. It sorts by computer, tablespace id
    // and then exclude descending, so an excluding entry for a tablespace arrives before its
    // including entries.
    initQueryBySchedule(glr.qualifierID);
    while (fetchQueryBySchedule(row)) {
      // When computerID is set, rows for another computer are dropped before the exclusion check.
      // A row whose nlState is 1 records its nlID, and later rows with that nlID are skipped. Only
      // the last excluded id is remembered, which relies on the sort keeping rows with the same id
      // together. Example: rows (8, state 1), (8, state 0), (9, state 0) keep only 9.
      if (excludedFS != row.nlID && (glr.computerID == -1
                                     || glr.computerID == row.nlID3))
      {
        if (row.nlState == 1) {
          excludedFS = row.nlID;
        }
        else {
          row.nlNext = head;
          head = row;
          row = new NameList();
        }
      }
    }

    if (TraceLogger.enableTrace)
    {TraceLogger.exit(TResTablespace.class.getName(),"selectTSidForQuota", head);}

    return(head);

  }

 /**
  * Retrieve a Tablespace object by its identifier.
  *
  * NOTE: This method must not be called when the result set is open.
  *
  * @param ID  Identifier of the tablespace.
  * @return the Tablespace object,
  *         or null if the tablespace does not exist.
  *
  */
  public Serializable getByID(int ID) throws GeneralException {

    if (TraceLogger.enableTrace)
      {TraceLogger.entry(TResTablespace.class.getName(),"getByID","ID");}

    Tablespace node = null;
    try {
      staticStmt = createStatement();
      String sqlText = SELECT_CLAUSE+SELECT_BY_ID+Integer.toString(ID);
      resultSet = staticStmt.executeQuery(sqlText);
      while (nextResult()) {
        // fetchRow reads the first 27 columns and leaves colIndex after them, so the following
        // reads continue with database_id through user_name in SELECT_BY_ID order. When the query
        // yields no row, node stays null and null is returned.
        node = fetchRow();
        node.ID = ID;
        node.tsDatabaseID	= getInt(resultSet);
        node.tsGroupID	= getInt(resultSet);
        node.tsTableCount	= getInt(resultSet);
        node.tsIndexCount	= getInt(resultSet);
        node.tsOtherCount	= getInt(resultSet);
        node.tsUnusedSpace	= getLong(resultSet);
        node.tsDiscoveredTime	= getTimestamp(resultSet);
        node.tsScanTime= getTimestamp(resultSet);
        node.tsOwner	= getString(resultSet);
      }
      closeStaticStmt();
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
       {TraceLogger.exception(TResTablespace.class.getName(),"getByID", e);}
      stmtType = 0;
      sqlError(e);
    }

    Serializable traceResult = node;
    if (TraceLogger.enableTrace)
      {TraceLogger.exit(TResTablespace.class.getName(),"getByID",traceResult);}
    return(traceResult);
  }
  public NameList getTbspInfoById(int id)throws GeneralException {
    if(TraceLogger.enableTrace)
    {TraceLogger.entry(TResTablespace.class.getName(),"getTbspInfoById","id");}
    // The statement is prepared on each call and closed by closeSelect after the rows are read.
    // Nodes are pushed onto the front, so several rows would come back in reverse order.
    selectStmt=prepareStmt("select db.name, t.NAME, t.TABLESPACE_ID, db.dbms_type, rdbms.computer_id from t_res_tablespace t, t_res_database db, t_res_rdbms rdbms where t.tablespace_id = ? and t.database_id=db.database_id and db.rdbms_id = rdbms.rdbms_id");
    NameList head=null;
    String tempStr=null;
    NameList element=null;
    try{
      // stmtPhase is 0 while binding, 3 for execution and 1 while reading rows, the same sequence
      // probeFetch uses.
      stmtPhase=0;
      colIndex=1;
      setInt(selectStmt,id);
      stmtPhase=3;
      resultSet=selectStmt.executeQuery();
      stmtPhase=1;
      while(nextResult()){
        colIndex=1;
        element=new NameList();
        // Builds 'database.tablespace' from the first two columns, then stores the id, dbms_type
        // as nlID2 and the computer id as nlID3. For database SALES and tablespace USERS the name
        // is 'SALES.USERS'.
        element.nlName=getString(resultSet);
        tempStr=getString(resultSet);
        element.nlName=element.nlName+"."+tempStr;
        element.nlID=getInt(resultSet);
        element.nlInfo=49;
        element.nlID2=getInt(resultSet);
        element.nlID3=getInt(resultSet);
        element.nlNext=head;
        head=element;
      }
    }
    catch(SQLException e){
      if(TraceLogger.enableTrace)
       {TraceLogger.exception(TResTablespace.class.getName(),"getTbspInfoById",e);}
      stmtType=0;
      // On failure the statement is cleaned up and, after sqlError, a GeneralException carrying
      // the SQL message is thrown, so a caller never gets a partial list back from this method.
      cleanup();
      sqlError(e);
      if(TraceLogger.enableTrace)
       {TraceLogger.exit(TResTablespace.class.getName(),"getTbspInfoById");}
      throw new GeneralException(e.getMessage());
    }
    closeSelect();
    if(TraceLogger.enableTrace)
     {TraceLogger.exit(TResTablespace.class.getName(),"getTbspInfoById",
     head);}
    return head;
  }

  /*
   * Makes a single row fetch from a result set containing all
   * of the columns for a tablespace.
   */
  private Tablespace fetchRow() throws SQLException {

    if (TraceLogger.enableTrace)
     {TraceLogger.entry(TResTablespace.class.getName(),"fetchRow","");}

    // Every caller's row must start with the 27 SELECT_CLAUSE columns. colIndex is reset to 1 here
    // and advanced by each get call, so callers continue reading their extra columns right after
    // this returns.
    Tablespace node = new Tablespace();
    colIndex = 1;
    stmtPhase = 1;
    node.tsOwnerID		= getInt(resultSet);
    node.tsOID		= getInt(resultSet);
    node.tsDataFiles	= getShort(resultSet);
    node.tsName	= getString(resultSet);
    node.tsStatus		= getByte(resultSet);
    node.tsTemporary	= getBoolean(resultSet);
    node.tsMinExtentSize	= getInt(resultSet);
    node.tsInitialExtent= getInt(resultSet);
    node.tsNextExtent	= getInt(resultSet);
    node.tsMinExtents	= getInt(resultSet);
    node.tsMaxExtents	= getInt(resultSet);
    node.tsPctIncrease	= getShort(resultSet);
    node.tsLogging	= getBoolean(resultSet);
    node.tsTotalSize	= getLong(resultSet);
    node.tsFreespace	= getLong(resultSet);
    node.tsFreeExtents	= getInt(resultSet);
    node.tsCoalescedExt= getInt(resultSet);
    node.tsMinFreeExtent	= getInt(resultSet);
    node.tsMaxFreeExtent	= getInt(resultSet);
    node.tsRemovedTime	= getTimestamp(resultSet);
    node.tsBlockSize	= getInt(resultSet);
    node.tsLogSize	= getLong(resultSet);
    node.tsLogOnlySize	= getLong(resultSet);
    node.tsLogFreespace	= getLong(resultSet);
    node.tsDbmsType	= getByte(resultSet);
    node.tsMirrorSize	= getLong(resultSet);

    node.tsDumpTime	= getTimestamp(resultSet);
    // wasNull reports on the last column read, last_dump_time, so this check must come directly
    // after that read.
    if (resultSet.wasNull()) {
      /*
       * A null dump time is replaced by a fixed default time.
       */
      node.tsDumpTime = 86400000L;
    }

    Tablespace traceResult = node;
    if (TraceLogger.enableTrace)
      {TraceLogger.exit(TResTablespace.class.getName(),"fetchRow",traceResult);}
    return(traceResult);
  }

 /**
  * Retrieve a list of rdbms, database, and tablespaces for a scan schedule
  * and agent.
  *
  * @param scheduleID  The identifier of the schedule.
  * @param computerID  The agent's computer id.
  *
  */
  public Rdbms getAgentScanTs(int scheduleID, int computerID)
                                       throws GeneralException {

    if (TraceLogger.enableTrace)
      {TraceLogger.entry(TResTablespace.class.getName(), "getAgentScanTs",
        "scheduleID, computerID");}

    Rdbms rdbmsList = null;

    int excludedTsID = -1;      //** last excluded tablespace id
    HashMap objectMap ;
    Database db;
    Rdbms rdbms;
    Tablespace ts;
    MutableInteger hashKey;
    // objectMap holds both Database and Rdbms objects keyed by MutableInteger id. Each database
    // and each RDBMS is therefore created once per call, however many tablespace rows share it.
    objectMap = new HashMap();
    hashKey = new MutableInteger();

    try {
      selectStmt = prepareStmt(SELECT_AGENT_SCAN_TS);
      setPhase();
      setInt(selectStmt, scheduleID);
      setInt(selectStmt, computerID);

      resultSet = selectStmt.executeQuery();

      while(nextResult()){
        getPhase();
        /*
        * ts added in order of schedule entry
        */
        int tsID = getInt(resultSet);

        // Rows are sorted by tablespace id with exclude descending, so an excluding row comes
        // before that tablespace's other rows. Its id is remembered here and the rest of its rows
        // are skipped. Example: rows (12, excluded), (12, included), (15, included) yield only
        // tablespace 15.
        if (tsID == excludedTsID) {
          continue;
        }

        // The exclude column decides the row: true records the id and skips the row, and false
        // builds a Tablespace from the columns that follow.
        if(getBoolean(resultSet)){
          excludedTsID = tsID;
          continue;
        } else {
          ts = new Tablespace();
          ts.ID = tsID;
          ts.tsOwnerID      = getInt(resultSet);
          ts.tsDatabaseID		= getInt(resultSet);
          ts.tsGroupID  = getInt(resultSet);
          ts.tsName			= getString(resultSet);
          ts.tsRemovedTime = getTimestamp(resultSet);

          // hashKey is a lookup probe whose value is overwritten for each lookup. Once a key
          // object is stored in the map, a new MutableInteger replaces it, so the stored key's
          // value never changes while it sits in the map.
          hashKey.value = ts.tsDatabaseID;
          db = (Database)objectMap.get(hashKey);

          // The columns after removed_time are read only when the database is new: the database
          // name, owner and rdbms id, and then the RDBMS columns only when the RDBMS is new as
          // well. For a database already in the map, those later columns are left unread for that
          // row.
          if (db == null) {

            db = new Database();
            db.ID = hashKey.value;
            db.dbName = getString(resultSet);
            db.dbOwnerID = getInt(resultSet);

            objectMap.put(hashKey,db);
            hashKey = new MutableInteger();

            // New tablespaces, databases and RDBMSs are each pushed onto the front of their
            // parent's list, so each list ends up in the reverse of row order.
            ts.next = db.dbTablespace;
            db.dbTablespace = ts;

            db.dbRdbmsID = getInt(resultSet);
            hashKey.value = db.dbRdbmsID;
            rdbms = (Rdbms)objectMap.get(hashKey);

            if (rdbms == null) {
              rdbms = new Rdbms();
              rdbms.rdbID = hashKey.value;
              rdbms.rdbType = getByte(resultSet);
              rdbms.rdbName = getString(resultSet);
              rdbms.rdbHome = getString(resultSet);
              rdbms.rdbPort = getInt(resultSet);
              rdbms.rdbLoginID = getString(resultSet);
              rdbms.rdbPassword = getString(resultSet);
              rdbms.rdbJdbcDriver = TResRdbms.getJdbcDriver(getString(resultSet));
              rdbms.rdbComputerID = getInt(resultSet);
              rdbms.rdbComputerName = getString(resultSet);

              objectMap.put(hashKey,rdbms);
              hashKey = new MutableInteger();

              rdbms.rdbNext = rdbmsList;
              rdbmsList = rdbms;
            }
            // The new database is attached to its RDBMS whether that RDBMS was just created or
            // found in the map. A tablespace of a known database only joins that database's list.
            db.next = rdbms.rdbDatabase;
            rdbms.rdbDatabase = db;
          } else {
            ts.next = db.dbTablespace;
            db.dbTablespace = ts;
          }
        } // if in db
      } // while
      closeSelect();
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
       {TraceLogger.exception(TResTablespace.class.getName(),"getAgentScanTs",
        e);}
      stmtType = 0;
      sqlError(e);
    }
    Rdbms traceResult = rdbmsList;
    if (TraceLogger.enableTrace)
     {TraceLogger.exit(TResTablespace.class.getName(),"getAgentScanTs",
      traceResult);}
    return(traceResult);
  }

 /**
  * Prepare qualified tablespace name query by tablespace id.
  *
  */
  public void prepGetQualifiedName() throws GeneralException {

    if (TraceLogger.enableTrace)
     {TraceLogger.entry(TResTablespace.class.getName(),"prepGetQualifiedName",
      "");}

    // The statement stays in selectStmt for later getQualifiedName calls; any other method that
    // prepares into selectStmt in between replaces it.
    selectStmt = prepareStmt(SELECT_QUALIFIED_NAME);

    if (TraceLogger.enableTrace)
     {TraceLogger.exit(TResTablespace.class.getName(),"prepGetQualifiedName");}
    return;
  }


  /**
    * Prepare qualified tablespace name query by database id.
    *
    */
  public void prepGetQualifiedNameforDatabaseId() throws GeneralException {

    if (TraceLogger.enableTrace)
     {TraceLogger.entry(TResTablespace.class.getName(),"prepGetQualifiedName",
      "");}

    // Uses the same column list as the tablespace-id form, but its parameter is a database id.
    selectStmt = prepareStmt(SELECT_QUALIFIED_NAME_FOR_DB_ID);

    if (TraceLogger.enableTrace)
     {TraceLogger.exit(TResTablespace.class.getName(),"prepGetQualifiedName");}
    return;
  }

 /**
  * Get a tablespace name, qualified by its database and RDBMS.
  *
  * Method <tt>prepGetQualifiedName</tt> must have been called before
  * this method is called to prepare the PreparedStatement.
  *
  * @param tablespaceID  The tablespace's ID.
  *
  * @return  A string array where: [0] is the RDBMS name,
  *          [1] is the RDBMS type string,
  *          [2] is the database name,
  *          [3] is the tablespace name, and
  *          [4] is the RDBMS type value.
  *
  */
  public String[] getQualifiedName(int tablespaceID)
                                       throws GeneralException {

    if (TraceLogger.enableTrace)
    {TraceLogger.entry(TResTablespace.class.getName(), "getQualifiedName",
      "tablespaceID");}

    // Allocates a fresh five-element array and delegates to the two-argument form, which returns
    // null when no tablespace matches.
    String[] traceResult = getQualifiedName(new String[5], tablespaceID);

    if (TraceLogger.enableTrace)
      {TraceLogger.exit(TResTablespace.class.getName(), "getQualifiedName",
        traceResult);}
    return traceResult;
  }

 /**
  * Get a tablespace name, qualified by its database and RDBMS.
  *
  * Method <tt>prepGetQualifiedName</tt> must have been called before
  * this method is called to prepare the PreparedStatement.
  *
  * @param result  Array to store result. Must provide for at least 5 elements.
  * @param tablespaceID  The tablespace's ID.
  *
  * @return  The modified result parameter:
  *          [0] is the RDBMS name,
  *          [1] is the RDBMS type string,
  *          [2] is the database name,
  *          [3] is the tablespace name, and
  *          [4] is the RDBMS type value.
  */
  public String[] getQualifiedName(String[] result, int tablespaceID)
                                       throws GeneralException {

    if (TraceLogger.enableTrace)
     {TraceLogger.entry(TResTablespace.class.getName(),"getQualifiedName",
      "result, tablespaceID");}

    // Runs the statement prepared earlier with the given id, and then only the first row is read.
    execQueryByID(tablespaceID);

   if (nextResult()) {
      try {
        byte rdbType;
        getPhase();
        // Columns arrive as tablespace, database, RDBMS name and type, and are stored out of order
        // to match the documented layout. The type byte indexes Rdbms.TYPE_NAME for slot 1 and is
        // also kept as decimal text in slot 4; for example, a type of 3 gives result[4] = "3".
        result[3]= getString(resultSet);
        result[2]= getString(resultSet);
        result[0]= getString(resultSet);
        rdbType= getByte(resultSet);
        result[1]= Rdbms.TYPE_NAME[rdbType];
		result[4]= String.valueOf(rdbType);
        resultSet.close();
        String[] traceResult = result;
        if (TraceLogger.enableTrace)
          {TraceLogger.exit(TResTablespace.class.getName(),"getQualifiedName",
            traceResult);}
		return traceResult;
      }
      catch (SQLException e) {
        if (TraceLogger.enableTrace)
         {TraceLogger.exception(TResTablespace.class.getName(),
          "getQualifiedName", e);}
        stmtType = 0;
        sqlError(e);
      }
    }

    String[] traceResult = null;
    if (TraceLogger.enableTrace)
      {TraceLogger.exit(TResTablespace.class.getName(),"getQualifiedName",
        traceResult);}
    return(traceResult);
  }

 /**
  * Prepare query for tablespace capacities,
  * for tablespaces removed by a given time.
  *
  */
  public void prepSelectCapacity() throws GeneralException {

    if (TraceLogger.enableTrace)
      {TraceLogger.entry(TResTablespace.class.getName(), "prepSelectCapacity",
        "");}

    // Unlike the other prep methods, this one also executes the query and leaves the open result
    // set for fetchCapacity. The fixed parameter selects rows whose removed_time is at or before
    // that value.
    selectStmt = prepareStmt(SELECT_CAPACITY);
    try {
      setPhase();
      setTimestamp(selectStmt, 86400000L);	// same fixed time used for a null dump time
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
        {TraceLogger.exception(TResTablespace.class.getName(),"prepSelectCapacity",
          e);}
      stmtType = 0;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      {TraceLogger.exit(TResTablespace.class.getName(), "prepSelectCapacity");}
    return;
  }

 /**
  * Get next tablespace capacity from prepared query.
  *
  * Method prepSelectCapacity must have been called prior to calling this method.
  *
  * @param buffer Row buffer in which to receive the capacity.
  *
  * @return  True if row is fetched and copied to the buffer.
  *          False if no row is available.
  *
  */
  public boolean fetchCapacity(SummaryAggregation buffer)
                                       throws GeneralException {

    if (TraceLogger.enableTrace)
      {TraceLogger.entry(TResTablespace.class.getName(),"fetchCapacity",
        "buffer");}

    boolean traceResult;
    // When no row remains, the result set is closed, so reading the data again needs another
    // prepSelectCapacity call.
    traceResult = nextResult();
    try {
      if (traceResult) {
        colIndex = 1;
        buffer.agResourceID = getInt(resultSet);
        buffer.agFileCount = getInt(resultSet);
        buffer.agTotalSize = getLong(resultSet);
        buffer.agFreeSpace = getLong(resultSet);
      }
      else {
        closeResultSet();
      }
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
        {TraceLogger.exception(TResTablespace.class.getName(),"fetchCapacity", e);}
      stmtType = 0;
      stmtPhase = 1;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      {TraceLogger.exit(TResTablespace.class.getName(),"fetchCapacity",traceResult);}
    return traceResult;
  }


  //******************************
  // **
  // ** Methods of the ProbeSaver interface
  // **
  //******************************

 /**
  * Prepare statement for query of Tablespace information.
  *
  */
  public void prepProbeFetch() throws GeneralException {

    if (TraceLogger.enableTrace)
     {TraceLogger.entry(TResTablespace.class.getName(), "prepProbeFetch", "");}

    // Selects the 27 SELECT_CLAUSE columns plus tablespace_id, with the database id bound later in
    // probeFetch. The statement stays in selectStmt across probeFetch calls for different
    // databases.
    String sqlText = SELECT_CLAUSE +
        ", t.tablespace_id from t_res_tablespace t where t" +
        ".database_id = ?";

    selectStmt = prepareStmt(sqlText);

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TResTablespace.class.getName(), "prepProbeFetch");
    }
    return;
  }


 /**
  * Retrieve the existing Tablespaces for a database
  *
  * @param rdbms   The parent RDBMS object.
  * @param parent  The parent database.
  *
  * @return List of existing Tablespaces or null if no tablespaces exist.
  *
  */
  public LinkedResource probeFetch(Rdbms rdbms, Object parent)
                                        throws GeneralException {

    if (TraceLogger.enableTrace)
     {TraceLogger.entry(TResTablespace.class.getName(),"probeFetch",
      "rdbms, parent");}

    LinkedResource traceResult;

    Tablespace tsList = null;

    // parent must be a Database. Its ID is bound as the query parameter and copied into each
    // node's tsDatabaseID.
    Database db = (Database)parent;

    int rowCount = 0;
    try {
      Tablespace node;
      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, db.ID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      while (nextResult()) {
        node = fetchRow();
        // tablespace_id is the 28th column, read right after fetchRow's 27.
        node.ID		= getInt(resultSet);
        node.tsDatabaseID	= db.ID;
        node.next	= tsList;
        tsList		= node;
        rowCount++;
      }
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
       {TraceLogger.exception(TResTablespace.class.getName(),"probeFetch", e);}
      stmtType = 0;
      sqlError(e);
    }
    // Rows are collected in reverse order and passed, with their count and this object as the
    // Comparator, to LinkedResource.sort. When there are no rows, tsList is null and rowCount is
    // 0.
    traceResult = LinkedResource.sort(tsList, this, rowCount);

    if (TraceLogger.enableTrace)
    {TraceLogger.exit(TResTablespace.class.getName(),"probeFetch",
      traceResult);}
    return traceResult;
  }

  /*
   * Orders tablespaces by name, descending.
   */
  public int compare(Object a, Object b) {

    if (TraceLogger.enableTrace)
     {TraceLogger.entry(TResTablespace.class.getName(),"compare","a, b");}

    Tablespace ts1 = (Tablespace)a;
    Tablespace ts2 = (Tablespace)b;
    // Negating compareTo reverses the natural order. For names 'A' and 'B', 'A'.compareTo('B') is
    // negative, so the result is positive and 'B' sorts ahead of 'A'.
    int traceResult = -ts1.tsName.compareTo(ts2.tsName);

    if (TraceLogger.enableTrace)
     {TraceLogger.exit(TResTablespace.class.getName(),"compare",traceResult);}
    return(traceResult);
  }

  /*
   * Insert new tablespaces and register them with their resource group.
   */
  public void probeInsert(LinkedList tsList) throws GeneralException {

    if (TraceLogger.enableTrace)
    {TraceLogger.entry(TResTablespace.class.getName(),"probeInsert","tsList");}

    // The start value for identifierCount ids comes from RepositoryAccess.getIdentifier, and the
    // loop hands out ids consecutively from it. For example, three new tablespaces starting at 100
    // get 100, 101 and 102.
    int identifierCount = tsList.size();
    TGroup2Res grp2ResAccessor = new TGroup2Res(dbc);
    try {
      int identifier = RepositoryAccess.getIdentifier(
                                  1,
                                                    identifierCount,
                                                    dbc);
      insertStmt = prepareStmt(INSERT);
      Tablespace tablespace;
      Iterator i = tsList.listIterator();
      while (i.hasNext()) {
        tablespace = (Tablespace)i.next();

        tablespace.ID = identifier++;
        // Every inserted tablespace gets group id 5 before binding, and the same value is passed
        // to insertNewResources.
        tablespace.tsGroupID = 5;

        stmtPhase = 0;
        colIndex = 1;
        // The bind order must follow the INSERT column list exactly, and there is no bind for
        // unused_space because that column is the literal -1.
        setInt(insertStmt,tablespace.tsDatabaseID);
        setInt(insertStmt,tablespace.tsOwnerID);
        setInt(insertStmt,tablespace.ID);
        setInt(insertStmt,tablespace.tsGroupID);
        setInt(insertStmt,tablespace.tsOID);
        setShort(insertStmt,(short)tablespace.tsDataFiles);
        setString(insertStmt,tablespace.tsName);
        setByte(insertStmt,tablespace.tsStatus);
        setBoolean(insertStmt,tablespace.tsTemporary);
        setInt(insertStmt,tablespace.tsTableCount);
        setInt(insertStmt,tablespace.tsIndexCount);
        setInt(insertStmt,tablespace.tsOtherCount);
        setInt(insertStmt,tablespace.tsMinExtentSize);
        setInt(insertStmt,tablespace.tsInitialExtent);
        setInt(insertStmt,tablespace.tsNextExtent);
        setInt(insertStmt,tablespace.tsMinExtents);
        setInt(insertStmt,tablespace.tsMaxExtents);
        setShort(insertStmt,tablespace.tsPctIncrease);
        setBoolean(insertStmt,tablespace.tsLogging);
        setLong(insertStmt,tablespace.tsTotalSize);
        setLong(insertStmt,tablespace.tsFreespace);
        setInt(insertStmt,tablespace.tsFreeExtents);
        setInt(insertStmt,tablespace.tsCoalescedExt);
        setInt(insertStmt,tablespace.tsMinFreeExtent);
        setInt(insertStmt,tablespace.tsMaxFreeExtent);
        setTimestamp(insertStmt,tablespace.tsScanTime,tsScan);
        setTimestamp(insertStmt,tablespace.tsDiscoveredTime,tsDisc);
        setTimestamp(insertStmt,tablespace.tsRemovedTime,tsRemoved);
        setInt(insertStmt,tablespace.tsBlockSize);
        setLong(insertStmt,tablespace.tsLogSize);
        setLong(insertStmt,tablespace.tsLogOnlySize);
        setLong(insertStmt,tablespace.tsLogFreespace);
        setByte(insertStmt,tablespace.tsDbmsType);
        setLong(insertStmt,tablespace.tsMirrorSize);
        setTimestamp(insertStmt,tablespace.tsDumpTime,tsDump);

        executeUpdate(insertStmt);

        // The group accessor was built on the same dbc connection, and its registration runs
        // before the commit. Each tablespace row and its group entry are therefore committed
        // together, one tablespace at a time.
        grp2ResAccessor.insertNewResources(tablespace.ID,
                                            tablespace.tsGroupID,
                                            tablespace.tsName,
                                            false);
        dbc.commit();
      }
      // If an SQLException occurs, the loop stops at the failing tablespace, and rows already
      // committed stay in the table.
      closeInsert();
      grp2ResAccessor = null;
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
       {TraceLogger.exception(TResTablespace.class.getName(),"probeInsert", e);}
      stmtType = 1;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      {TraceLogger.exit(TResTablespace.class.getName(),"probeInsert");}
    return;
  }

 /**
  * Update Tablespaces.
  *
  * @param tsList  The list of Tablespaces.
  *
  */
  public void probeUpdate(LinkedList tsList) throws GeneralException {

    if (TraceLogger.enableTrace)
      {TraceLogger.entry(TResTablespace.class.getName(),"probeUpdate","tsList");}

    // Tablespaces flagged tsNoSpaceUsage are skipped in the first pass and written afterwards by
    // probeOfflineUpdate, which leaves their six space-usage columns untouched. The second pass
    // over the whole list runs only if at least one such tablespace exists.
    boolean doOfflineUpdate = false;
    try {
      updateStmt = prepareStmt(PROBE_UPDATE);
      Tablespace tablespace;
      Iterator i = tsList.listIterator();
      while (i.hasNext()) {
        tablespace = (Tablespace)i.next();

        if (tablespace.tsNoSpaceUsage) {
          doOfflineUpdate = true;
          continue;
        }
        stmtPhase = 0;
        colIndex = 1;
        // setProbeUpdate binds placeholders 1 to 21, and the six space-usage columns and the id
        // then fill placeholders 22 to 28.
        setProbeUpdate(tablespace);
        setLong(updateStmt,tablespace.tsTotalSize);
        setLong(updateStmt,tablespace.tsFreespace);
        setInt(updateStmt,tablespace.tsFreeExtents);
        setInt(updateStmt,tablespace.tsCoalescedExt);
        setInt(updateStmt,tablespace.tsMinFreeExtent);
        setInt(updateStmt,tablespace.tsMaxFreeExtent);

        setInt(updateStmt,tablespace.ID);
        executeUpdate(updateStmt);

        dbc.commit();
      }
      // The first statement is closed before probeOfflineUpdate prepares its own statement into
      // the same updateStmt field.
      closeUpdate();

      if (doOfflineUpdate) {
        probeOfflineUpdate(tsList);
      }
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
       {TraceLogger.exception(TResTablespace.class.getName(),"probeUpdate",
        e);}
      stmtType = 2;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      {TraceLogger.exit(TResTablespace.class.getName(),"probeUpdate");}
    return;
  }

  /*
   * Set updatable fields for tablespace (except the space usage ones)
   *
   * @param tablespace	The tablespace.
   * @exception SQLException	For data conversion errors.
   */
  private void setProbeUpdate(Tablespace tablespace) throws SQLException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResTablespace.class.getName(), "setProbeUpdate",
                  "tablespace");
    }

    // Binds exactly 21 values in the column order shared by PROBE_UPDATE and PROBE_OFFLINE_UPDATE.
    // A column added to that shared part of one statement must be added to the other statement and
    // here as well.
    setInt(updateStmt,tablespace.tsOwnerID);
    setInt(updateStmt,tablespace.tsOID);
    setShort(updateStmt,(short)tablespace.tsDataFiles);
    setString(updateStmt,tablespace.tsName);
    setByte(updateStmt,tablespace.tsStatus);
    setBoolean(updateStmt,tablespace.tsTemporary);
    setInt(updateStmt,tablespace.tsMinExtentSize);
    setInt(updateStmt,tablespace.tsInitialExtent);
    setInt(updateStmt,tablespace.tsNextExtent);
    setInt(updateStmt,tablespace.tsMinExtents);
    setInt(updateStmt,tablespace.tsMaxExtents);
    setShort(updateStmt,tablespace.tsPctIncrease);
    setBoolean(updateStmt,tablespace.tsLogging);
    setTimestamp(updateStmt,tablespace.tsRemovedTime,tsRemoved);
    setInt(updateStmt,tablespace.tsBlockSize);
    setLong(updateStmt,tablespace.tsLogSize);
    setLong(updateStmt,tablespace.tsLogOnlySize);
    setLong(updateStmt,tablespace.tsLogFreespace);
    setByte(updateStmt,tablespace.tsDbmsType);
    setLong(updateStmt,tablespace.tsMirrorSize);
    setTimestamp(updateStmt,tablespace.tsDumpTime,tsDump);

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TResTablespace.class.getName(), "setProbeUpdate");
    }
    return;
  }

 /**
  * Update the Tablespaces that carry no space usage information,
  * leaving their space usage columns unchanged.
  *
  * @param tsList  The list of Tablespaces.
  *
  */
  private void probeOfflineUpdate(LinkedList tsList)
                                       throws SQLException, GeneralException {

    if (TraceLogger.enableTrace)
      {TraceLogger.entry(TResTablespace.class.getName(),"probeOfflineUpdate",
        "tsList");}

    // updateStmt is reused for the offline statement after the caller has closed the previous one.
    // Tablespaces without the flag are passed over because probeUpdate has already written them,
    // and each flagged row is committed on its own.
    updateStmt = prepareStmt(PROBE_OFFLINE_UPDATE);

    Tablespace tablespace;
    Iterator i = tsList.listIterator();
    while (i.hasNext()) {
      tablespace = (Tablespace)i.next();

      if (tablespace.tsNoSpaceUsage) {
        stmtPhase = 0;
        colIndex = 1;
        setProbeUpdate(tablespace);

        setInt(updateStmt,tablespace.ID);
        executeUpdate(updateStmt);

        dbc.commit();
      }
    }
    closeUpdate();

    if (TraceLogger.enableTrace)
    {TraceLogger.exit(TResTablespace.class.getName(),"probeOfflineUpdate");}
    return;
  }

 /**
  * Remove Tablespaces through the Deleter, using the removed timestamp
  * update or the tablespace delete statements.
  *
  * @param settings   Agent settings.
  * @param tsList     The list of Tablespaces.
  * @param probeTime  The probe time.
  *
  */
  public void probeRemove(Settings settings, LinkedList tsList, long probeTime)
                                           throws GeneralException {

    if (TraceLogger.enableTrace)
    {TraceLogger.entry(TResTablespace.class.getName(),"probeRemove",
        "settings, tsList, probeTime");}

    // A new Deleter is built for each call on the same connection. It receives
    // settings.seKeepRemovedTs together with both the delete list and SET_REMOVED_TIME, and the
    // Deleter decides which of them is applied.
    Deleter deleter = new Deleter(dbc);
    deleter.removeResources(settings.seKeepRemovedTs,
                            tsList,
                            TABLESPACE_DELETES,
                            SET_REMOVED_TIME,
                            "t_res_tablespace",
                            probeTime);

    if (TraceLogger.enableTrace)
    {TraceLogger.exit(TResTablespace.class.getName(),"probeRemove");}
    return;
  }


 /**
     * Prepare scan update.
     *
     */
  public void prepScanUpdate() throws GeneralException {

    if (TraceLogger.enableTrace)
      {TraceLogger.entry(TResTablespace.class.getName(), "prepScanUpdate",
        "");}

    // Prepared once into updateStmt; each scanUpdate then rebinds and executes it, so no other
    // method that prepares into updateStmt may run in between.
    updateStmt = prepareStmt(SCAN_UPDATE);

    if (TraceLogger.enableTrace)
      {TraceLogger.exit(TResTablespace.class.getName(), "prepScanUpdate");}
    return;
  }


 /**
  * Update tablespace when scanning.
  *
  * @param tablespace The tablespace.
  *
  */
  public void scanUpdate(Tablespace tablespace) throws GeneralException {

    if (TraceLogger.enableTrace)
      {TraceLogger.entry(TResTablespace.class.getName(),"scanUpdate",
        "tablespace");}

    try {
      // Binds values in SCAN_UPDATE order: the three counts, the unused space, the scan time and
      // the id. Each call commits its own row.
      setPhase();
      setInt(updateStmt, tablespace.tsTableCount);
      setInt(updateStmt, tablespace.tsIndexCount);
      setInt(updateStmt, tablespace.tsOtherCount);
      setLong(updateStmt, tablespace.tsUnusedSpace);
      setTimestamp(updateStmt, tablespace.tsScanTime);
      setInt(updateStmt, tablespace.ID);

      executeUpdate(updateStmt);

      dbc.commit();
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
        {TraceLogger.exception(TResTablespace.class.getName(), "scanUpdate", e);}
      stmtType = 2;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      {TraceLogger.exit(TResTablespace.class.getName(), "scanUpdate");}
    return;
  }

 /**
  * Prepare for query of Tablespace names by referencing schedule.
  * Results are read with fetchQueryBySchedule.
  *
  * @param scheduleID  The identifier of the schedule.
  *
  */
  public void initQueryBySchedule(int scheduleID)
                                     throws GeneralException {

    // This form selects r.scanning_comp_id as the first column.
    initQueryBySchedule(scheduleID, true);
  }

  /**
   * Prepare for query of Tablespace names by referencing schedule.
   * Results are read with fetchQueryBySchedule.
   *
   * @param scheduleID  The identifier of the schedule.
   * @param getScanningCompID  True if computer is to be scanning computer.
   */
  public void initQueryBySchedule(int scheduleID, boolean getScanningCompID)
                                     throws GeneralException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResTablespace.class.getName(), "initQueryBySchedule",
                  "scheduleID");
    }

    StringBuffer sqlBuf = new StringBuffer(512);
    sqlBuf.append("select distinct ");
    // The first select column is either the computer that scans the RDBMS or the computer that
    // hosts it; in both cases the order by sorts on it first.
    if (getScanningCompID) {
      sqlBuf.append("r.scanning_comp_id");
    }
    else {
      sqlBuf.append("r.computer_id");
    }
    // The text has one placeholder, for a.attribute_id, and the schedule id is passed with the
    // text to QueryBySchedule.init.
    sqlBuf.append(", s.tablespace_id, r.rdbms_id, a.exclude from "
                  + "t_res_tablespace s, t_res_attribute a, "
                  + "t_res_rdbms r, t_res_database d, t_stat_computer c "
                  + "where a.attribute_id = ?");
    sqlBuf.append(" and s.database_id = d.database_id and "
                  + "d.rdbms_id = r.rdbms_id and "
                  + "r.computer_id = c.computer_id and "
                  + "(s.tablespace_id = a.resource_id and a.resource_type = "
                  + "49"
                  + " or s.group_id = a.resource_id and a.resource_type = "
                  + "48"
                  + " or r.computer_id = a.resource_id and a.resource_type ="
                  + "1"
                  + " or c.group_id = a.resource_id and a.resource_type = "
                  + "0"
                  + " or r.rdbms_id = a.resource_id and a.resource_type = "
                  + "45"
                  + " or a.resource_type = "
                  + "13"
                  + ")");
    // Sorting the exclude column in descending order within each computer and tablespace puts an
    // excluding row first, which selectTSidForQuota relies on.
    sqlBuf.append(" order by 1, 2, 4 desc");

    // Replaces any earlier query held in queryBySchedule, including one started by
    // initQueryByAttrType.
    queryBySchedule = new QueryBySchedule(this);
    queryBySchedule.init(sqlBuf.toString(), scheduleID);

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TResTablespace.class.getName(), "initQueryBySchedule");
    }
    return;
  }

 /**
  * Fetch next Tablespace name from prepared query by scheduleID.
  *
  * Method initQueryBySchedule must have been called prior to calling
  * this method.
  *
  * @param element  NameList node to be set with data.
  *
  * @return  True if element is fetched and set.
  *          False if no row is available.
  *
  */
  public boolean fetchQueryBySchedule(NameList element)
                                     throws GeneralException {

    if (TraceLogger.enableTrace)
      {TraceLogger.entry(TResTablespace.class.getName(), "fetchQueryBySchedule",
        "element");}

    // Reads through the shared queryBySchedule cursor with the flag set to true, while
    // fetchQueryByAttrType uses the same cursor with false.
    boolean traceResult = queryBySchedule.fetch(element, true);

    if (TraceLogger.enableTrace)
      {TraceLogger.exit(TResTablespace.class.getName(), "fetchQueryBySchedule",
        traceResult);}
    return traceResult;
  }

  /**
 * Prepare for query of Tablespace names by referencing attribute type.
 *
 * @param attributeType  The attribute type to query for.
 * @param iterator  Iterator for list of tablespaces in which to search
 *						for attribute types.
 *
 */
 public void initQueryByAttrType(int attributeType, Iterator iterator)
                                    throws GeneralException {

   if (TraceLogger.enableTrace) {
     TraceLogger.entry(TResTablespace.class.getName(), "initQueryByAttrType",
                 "attributeType, iterator");
   }

   StringBuffer sqlBuffer = new StringBuffer(1024);

   /* First select tablespaces that have the right attribute type */

   sqlBuffer.append(SELECT_BY_ATTR_TYPE);

   // Every iterator element must be a Tablespace. The in-list is built as 'id,' pairs, and then
   // the last character is dropped: ids 4 and 7 give '4,7,' trimmed to '4,7'. An empty iterator
   // appends ' 0 ', whose trailing space is what gets trimmed, leaving 'in ( 0)'.
   if (iterator.hasNext()) {
   	 while (iterator.hasNext()) {
   		 Tablespace ts = (Tablespace)iterator.next();
   		 sqlBuffer.append(ts.ID);
   		 sqlBuffer.append(',');
   	 }
   }
   else {
	 sqlBuffer.append(" 0 ");
   }
   sqlBuffer.setLength(sqlBuffer.length()-1);
   sqlBuffer.append(')');

   /* Then add all of the join conditions */

   sqlBuffer.append(SELECT_BY_ATTR_WHERE);

   // attributeType is passed to QueryBySchedule.init for the query's single placeholder,
   // a.attribute_type.
   sqlBuffer.append(SELECT_BY_ATTR_TYPE_ORDERBY);

   queryBySchedule = new QueryBySchedule(this);
   queryBySchedule.init(sqlBuffer.toString(), attributeType);

   if (TraceLogger.enableTrace) {
     TraceLogger.exit(TResTablespace.class.getName(), "initQueryByAttrType");
   }
   return;
 }

 /**
 * Fetch next tablespace name from prepared query by attribute type.
 *
 * Method initQueryByAttrType must have been called prior to calling
 * this method.
 *
 * @param element  NameList node to be set with data.
 *
 * @return  True if element is fetched and set.
 *          False if no row is available.
 *
 */
 public boolean fetchQueryByAttrType(NameList element)
                                    throws GeneralException {

   if (TraceLogger.enableTrace)
     {TraceLogger.entry(TResTablespace.class.getName(), "fetchQueryByAttrType",
       "element");}

   boolean traceResult = queryBySchedule.fetch(element, false);

   if (TraceLogger.enableTrace)
     {TraceLogger.exit(TResTablespace.class.getName(), "fetchQueryByAttrType",
       traceResult);}
   return traceResult;
 }
 /*
  * Append a tablespace restriction to the buffer's SQL:
  * for a group request, either a group column comparison or an
  * in-clause on the tablespaces of the group; otherwise an in-clause
  * on the selected resources.
  */
 public static void appendInClause(StringBuffer buffer,
                                   String tsColName,
                                   String groupColName,
                                   GuiReportReq grr,
                                   boolean appendAnd) {

   if (TraceLogger.enableTrace) {
     TraceLogger.entry(TResTablespace.class.getName(),
                 "appendInClause",
                 "buffer, tsColName, groupColName, grr, appendAnd");
   }

   // For idSubtype 42 the restriction is by group. With groupColName set, that column is compared
   // directly; otherwise tsColName is tested against the group's tablespaces in t_res_tablespace.
   // Example: tsColName 's.tablespace_id', groupColName null, grrID1 12 and appendAnd true give '
   // and s.tablespace_id in (select tablespace_id from t_res_tablespace where group_id = 12)'.
   if (grr.idSubtype == 42) {
     if (appendAnd) {
       buffer.append(" and");
     }
     if (groupColName == null) {
         buffer.append(' ');
         buffer.append(tsColName);
         buffer.append(IN_TABLESPACE_GROUP);
         buffer.append(grr.grrID1);
         buffer.append(')');
     }
     else {
         buffer.append(' ');
         buffer.append(groupColName);
         buffer.append(" = ");
         buffer.append(grr.grrID1);
     }
   }
   else {
     // Any other subtype is delegated to SQLUtil with the explicit resource selection and its
     // in-list flag.
     SQLUtil.appendInClause(buffer,
                            tsColName,
                            grr.selectedResources,
                            grr.isResourceInList,
                            appendAnd);
   }

   if (TraceLogger.enableTrace) {
     TraceLogger.exit(TResTablespace.class.getName(), "appendInClause");
   }
   return;
 }



 /**
    * Retrieve a hierarchical list of tablespaces that are dependents of a schedule or query.
    *
    * @param parentID  The identifier of the schedule or query.
    *
    */
   public NameList queryDependents(int parentID) throws GeneralException {

     if (TraceLogger.enableTrace)
      {TraceLogger.entry(TResTablespace.class.getName(),"queryDependents","parentID");}

     String select;

       // The attribute rows of the schedule or query select the tablespaces, and a.exclude fills
       // the tenth column, so nameListQuery starts a new computer node whenever the exclude flag
       // changes.
       select = TResTablespace.PATHS_SELECT + " a.exclude "
                 + TResTablespace.PATHS_FROM
                 + ", t_res_attribute a where a.attribute_id = "+parentID
                 + " and t.tablespace_id = a.resource_id and "
                 + TResTablespace.PATHS_REST;


     NameList traceResult = nameListQuery(select, false);

     if (TraceLogger.enableTrace)
       {TraceLogger.exit(TResTablespace.class.getName(),"queryDependents",traceResult);}
     return traceResult;
   }
 /**
  * Turns a ten-column path query into one flat NameList, writing a node for each new computer,
  * RDBMS and database and one for every tablespace row, in row order. The method is public, so any
  * query passed to it must keep PATHS_SELECT's columns and PATHS_REST's ordering.
  */
 public NameList nameListQuery(String sqlText, boolean tossingComputer)
                                  throws GeneralException {
   if (TraceLogger.enableTrace)
    {TraceLogger.entry(TResTablespace.class.getName(),"nameListQuery", "sqlText, tossingComputer");}

   // These starting values differ from the first row's values, so the first row opens every level.
   int prevComputerID = -777;
   int prevRdbmsID = -777;
   int prevDatabaseID = -777;
   byte prevExclude = -7;

   // pathHead and pathPrev are reset here, so each call starts a new list, and the previous call's
   // list stays with its caller.
   pathHead = null;
   pathPrev = null;
   try {

     staticStmt = createStatement();

     resultSet = staticStmt.executeQuery(sqlText);

     stmtPhase = 0;

     String computerName;
     String rdbmsName;
     String databaseName;
     int computerID;
     int rdbmsID;
     byte rdbmsType;
     int databaseID;
     String tablespaceName;
     int tablespaceID;
     byte excludeStatus;

     // Example, with one exclude value: rows (c1,r1,d1,t1), (c1,r1,d1,t2) and (c1,r1,d2,t3)
     // produce the list c1, r1, d1, t1, t2, d2, t3, with each child directly after its parent.
     while (nextResult()) {
       colIndex = 1;
       computerID = getInt(resultSet);
       computerName = getString(resultSet);
       rdbmsID = getInt(resultSet);
       rdbmsName = getString(resultSet);
       rdbmsType = getByte(resultSet);
       databaseID = getInt(resultSet);
       databaseName = getString(resultSet);
       tablespaceID = getInt(resultSet);
       tablespaceName = getString(resultSet);
       excludeStatus = getByte(resultSet);

       // Rows whose RDBMS type is 3 show the tablespace as 'database.tablespace', for example
       // 'SALES.USERS'.
       if (rdbmsType == 3)
       //** qualify the tablespace with its database name
       {tablespaceName = databaseName + "." + tablespaceName;}

       // A change of computer or of exclude status starts a new computer node and resets the RDBMS
       // and database trackers, so those levels are repeated under it. With tossingComputer set,
       // the trackers still reset but no computer node is written.
       if (computerID != prevComputerID || excludeStatus != prevExclude) {
         prevExclude = excludeStatus;
         prevComputerID = computerID;
         prevRdbmsID = -777;
         prevDatabaseID = -777;
         if (!tossingComputer) {
           create((short)1, computerName,
                  computerID, excludeStatus);
           // Each created node gets the row's RDBMS type in nlID3 through pathPrev, and RDBMS
           // nodes also carry the computer id in nlID2.
           pathPrev.nlID3 = rdbmsType;
         }
       }
       if (rdbmsID != prevRdbmsID) {
         prevRdbmsID = rdbmsID;
         prevDatabaseID = -777;
         // The RDBMS name is passed through DbUtil.tagInstance with its type before the node is
         // created.
         rdbmsName = DbUtil.tagInstance(rdbmsName, rdbmsType);
         create((short)45, rdbmsName, rdbmsID,excludeStatus);
         pathPrev.nlID2 = computerID;
         pathPrev.nlID3 = rdbmsType;
       }
       if (databaseID != prevDatabaseID) {
         prevDatabaseID = databaseID;
         // Rows with RDBMS type 0 get no database node, so their tablespaces follow the RDBMS node
         // directly; the database tracker is still updated.
         if (rdbmsType != 0) {
           create((short)47, databaseName, databaseID,excludeStatus);
           pathPrev.nlID3 = rdbmsType;
         }
       }
       // Every row yields exactly one tablespace node, whatever parent nodes it opened.
       create((short)49, tablespaceName, tablespaceID, excludeStatus);
       pathPrev.nlID3 = rdbmsType;
     }
     closeStaticStmt();
   }
   catch (SQLException e) {
     if (TraceLogger.enableTrace)
      {TraceLogger.exception(TResTablespace.class.getName(),"nameListQuery", e);}
     stmtType = 0;
     sqlError(e);
   }
   NameList traceResult = pathHead;
   if (TraceLogger.enableTrace)
     {TraceLogger.exit(TResTablespace.class.getName(),"nameListQuery",traceResult);}
   return traceResult;
 }
 /**
  * Appends one node after pathPrev and makes it the new tail, setting pathHead on the first call
  * after nameListQuery has reset both. Callers then set nlID2 or nlID3 on the new node through
  * pathPrev.
  */
 private void create(short attr, String name, int ID, byte excludeStatus) {
   if (TraceLogger.enableTrace)
     {TraceLogger.entry(TResTablespace.class.getName(),"create","attr, name, ID, excludeStatus");}

   NameList element = new NameList();
   element.nlInfo = attr;
   element.nlName = name;
   element.nlID = ID;
   element.nlState = excludeStatus;

   if (pathPrev != null) {
     pathPrev.nlNext = element;
   }
   else {
     pathHead = element;
   }
   pathPrev = element;

   if (TraceLogger.enableTrace)
     {TraceLogger.exit(TResTablespace.class.getName(),"create");}
   return;
 }

}
