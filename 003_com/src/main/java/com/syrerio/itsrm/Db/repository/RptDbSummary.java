/*
 * Builds one SQL query from a GUI report request, runs it against the statistics summary joined
 * with tablespace, database and rdbms tables (and group tables for group reports), and returns the
 * rows as an array of RespDbSummary. getReportData picks the SQL shape from reportSubtype and
 * builds it in the shared buffer. It then reads each row into a node pushed onto the head of the
 * resultList chain, with some rows skipped or merged on the way. It can resolve computer names
 * through the agent manager and drop rows with a ReportFilter before packItUp turns the chain into
 * an array. Subtype 28 is handed whole to RptDbSpaceHist. Because buffer, resultList, totalRows
 * and tbid are never reset, each instance serves a single getReportData call.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.server.guireq.RespDbSummary;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

public class RptDbSummary extends RepositoryAccessor
  implements GuiDataProvider
{
  /**
   * Taken when the object is built; getComputerNames uses it to turn each node's computerID into a
   * name.
   */
  AgentManager agentManager = Server.getAgentManager();
  /**
   * The node being filled for the current row; the filter pass and packItUp also reuse it as a
   * cursor over the chain.
   */
  RespDbSummary node;
  /**
   * Head of a singly linked chain through RespDbSummary.next, with the most recently added row
   * first.
   */
  RespDbSummary resultList;
  /**
   * Collects the SQL text by appending; nothing clears it, so a second call would append to the
   * first query.
   */
  StringBuffer buffer = new StringBuffer(2000);
  /**
   * Number of nodes in the chain; packItUp counts it back down to zero while it fills the array.
   */
  int totalRows;
  /**
   * ID of the last tablespace kept for subtype 67 rows of rdbms type 1, used to skip the adjacent
   * rows that the datafile join repeats.
   */
  int tbid;
  /**
   * Set only for subtypes 41, 67, 43, 44 and 12; when false, getComputerNames leaves every node's
   * computer name unset.
   */
  private boolean computerNeeded = false;
  static final String TS_SELECT = "select s.tablespace_id, r.computer_id, r.rdbms_name, r.rdbms_type, d.name, t.name,";
  static final String GROUP_SELECT = "select g.group_id, g.creator, g.name,";
  static final String DB_SELECT = "select d.database_id, r.computer_id, r.rdbms_name, d.name,";
  static final String IN_SELECT = "select r.rdbms_id, r.computer_id, r.rdbms_name, r.rdbms_type, d.database_id,";
  static final String COMP_SELECT = "select r.computer_id,";
  static final String NET_SELECT = "select ";
  static final String NET_TYPE = "r.rdbms_type, ";
  /**
   * In the summed form a tablespace with temporary_ts = '1' adds its total_size but contributes 0
   * to the other six sums, so those sums count only non-temporary space.
   */
  static final String AGGREGATE_COLS = " sum(t.total_size), sum(case when t.temporary_ts != '1' then s.total_size else 0 end), sum(case when t.temporary_ts != '1' then s.unused_space else 0 end), sum(case when t.temporary_ts != '1' then s.freelist_blocks else 0 end), sum(case when t.temporary_ts != '1' then s.table_count else 0 end), sum(case when t.temporary_ts != '1' then s.index_count else 0 end), sum(case when t.temporary_ts != '1' then s.other_count else 0 end)";
  /**
   * In the per-row form a tablespace with temporary_ts = '1' shows -1 in these six columns;
   * subtype 67 later treats a negative used value as a cue to read the datafile column instead.
   */
  static final String NON_AGGREGATE_COLS = " t.total_size, (case when t.temporary_ts != '1' then s.total_size else -1 end), (case when t.temporary_ts != '1' then s.unused_space else -1 end), (case when t.temporary_ts != '1' then s.freelist_blocks else -1 end), (case when t.temporary_ts != '1' then s.table_count else -1 end), (case when t.temporary_ts != '1' then s.index_count else -1 end), (case when t.temporary_ts != '1' then s.other_count else -1 end)";
  static final String BASIC_FROM = " from t_stat_db_summary s, t_res_tablespace       t, t_res_database         d, t_res_rdbms            r ";
  /**
   * The text ends with "statistic_id = ", so the caller must append the statistic number right
   * after it.
   */
  static final String BASIC_WHERE = "where s.tablespace_id = t.tablespace_id and  t.database_id   = d.database_id and  d.rdbms_id      = r.rdbms_id and  s.statistic_id  = ";
  static final String GROUP_GROUP = " group by g.group_id, g.creator, g.name";
  static final String DB_GROUP = " group by d.database_id, r.computer_id, r.rdbms_name, d.name";
  static final String IN_GROUP = " group by r.rdbms_id, r.computer_id, r.rdbms_name, r.rdbms_type, d.database_id";
  static final String NET_GROUP = " group by r.rdbms_type ";
  static final String COMP_GROUP = " group by r.computer_id";

  /**
   * Only records the connection and sets tableName for the inherited accessor; no query runs until
   * getReportData.
   */
  public RptDbSummary(Connection dbc)
  {
    super(dbc);
    if (TraceLogger.enableTrace) TraceLogger.entry(RptDbSummary.class.getName(), "RptDbSummary", "dbc");
    this.tableName = "T_STAT_SUMMARY";
    if (TraceLogger.enableTrace) TraceLogger.exit(RptDbSummary.class.getName(), "RptDbSummary");
  }

  /**
   * Builds and runs the query for grr.reportSubtype and returns a RespDbSummary array, or null
   * when no row survives; an unknown subtype raises GeneralException before any SQL runs.
   */
  public Serializable getReportData(GuiReportReq grr)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(RptDbSummary.class.getName(), "getReportData", "grr");
    // Subtype 28 is served by RptDbSpaceHist on the same connection, and its result is returned
    // unchanged.
    if (grr.reportSubtype == 28) {
      RptDbSpaceHist histAccessor = new RptDbSpaceHist(this.dbc);
      Serializable traceResult = histAccessor.getReportData(grr);
      if (TraceLogger.enableTrace) TraceLogger.exit(RptDbSummary.class.getName(), "getReportData", traceResult);
      return traceResult;
    }

    // These subtypes carry a computer ID in their rows, so names can be resolved for them later.
    if ((grr.reportSubtype == 41) || 
      (grr.reportSubtype == 67) || 
      (grr.reportSubtype == 43) || 
      (grr.reportSubtype == 44) || 
      (grr.reportSubtype == 12))
    {
      this.computerNeeded = true;
    }

    // Per-tablespace report: one row per summary entry, with no grouping and the -1 markers for
    // temporary tablespaces.
    if ((grr.reportSubtype == 41) || 
      (grr.reportSubtype == 67))
    {
      this.buffer.append("select s.tablespace_id, r.computer_id, r.rdbms_name, r.rdbms_type, d.name, t.name,");
      this.buffer.append(" t.total_size, (case when t.temporary_ts != '1' then s.total_size else -1 end), (case when t.temporary_ts != '1' then s.unused_space else -1 end), (case when t.temporary_ts != '1' then s.freelist_blocks else -1 end), (case when t.temporary_ts != '1' then s.table_count else -1 end), (case when t.temporary_ts != '1' then s.index_count else -1 end), (case when t.temporary_ts != '1' then s.other_count else -1 end)");
      // Subtype 67 adds the used size computed from the datafile (total_size minus freespace) as
      // the column after the seven statistics.
      if (grr.reportSubtype == 67) {
        this.buffer.append(", (f.total_size - f.freespace) ");
      }

      // For dbmsType 3 two extent columns follow; only subtype 41 reads them back.
      if (grr.dbmsType == 3) {
        this.buffer.append(", t.min_extents, t.max_extents ");
      }

      this.buffer.append(" from t_stat_db_summary s, t_res_tablespace       t, t_res_database         d, t_res_rdbms            r ");

      if (grr.reportSubtype == 67) {
        this.buffer.append(", t_res_datafile         f ");
      }

      this.buffer.append("where s.tablespace_id = t.tablespace_id and  t.database_id   = d.database_id and  d.rdbms_id      = r.rdbms_id and  s.statistic_id  = ");
      // grr.profile picks the statistic_id whose figures are reported.
      this.buffer.append(grr.profile);

      if (grr.reportSubtype == 67) {
        this.buffer.append(" and f.tablespace_id  = t.tablespace_id ");
      }

      // A dbmsType of 9 adds no type condition; any other value limits rows to that rdbms_type,
      // compared as a quoted literal.
      if (grr.dbmsType != 9) {
        this.buffer.append(" and  r.rdbms_type = '");
        this.buffer.append(grr.dbmsType);
        this.buffer.append("'");
      }

      // Limits the rows to the request's selected resources, matched against the tablespace ID.
      SQLUtil.appendInClause(this.buffer, 
        "s.tablespace_id", 
        grr.selectedResources, 
        grr.isResourceInList, 
        true);

      // Sorting by tablespace puts the repeated datafile rows of one tablespace next to each
      // other, which the tbid skip in the read loop depends on.
      if (grr.reportSubtype == 67)
        this.buffer.append(" order by s.tablespace_id");

    }
    else if ((grr.reportSubtype == 42) || 
      (grr.reportSubtype == 68) || 
      (grr.reportSubtype == 70)) {
      this.buffer.append("select g.group_id, g.creator, g.name,");
      this.buffer.append(" sum(t.total_size), sum(case when t.temporary_ts != '1' then s.total_size else 0 end), sum(case when t.temporary_ts != '1' then s.unused_space else 0 end), sum(case when t.temporary_ts != '1' then s.freelist_blocks else 0 end), sum(case when t.temporary_ts != '1' then s.table_count else 0 end), sum(case when t.temporary_ts != '1' then s.index_count else 0 end), sum(case when t.temporary_ts != '1' then s.other_count else 0 end)");
      this.buffer.append(" from t_stat_db_summary s, t_res_tablespace       t, t_res_database         d, t_res_rdbms            r ");
      if ((grr.reportSubtype == 42) || (grr.reportSubtype == 68) || (grr.reportSubtype == 70)) {
        this.buffer.append(", t_group g, t_view_group2res gr ");
      }

      this.buffer.append("where s.tablespace_id = t.tablespace_id and  t.database_id   = d.database_id and  d.rdbms_id      = r.rdbms_id and  s.statistic_id  = ");
      this.buffer.append(grr.profile);

      if (grr.dbmsType != 9) {
        this.buffer.append(" and  r.rdbms_type = '");
        this.buffer.append(grr.dbmsType);
        this.buffer.append("'");
      }

      if ((grr.reportSubtype == 42) || (grr.reportSubtype == 68) || (grr.reportSubtype == 70)) {
        // Adds the group-to-resource conditions on alias gr, then ties each tablespace to its
        // group; a tablespace in several groups is summed into each of them.
        Group2ResSqlUtil.appendG2RWhere(this.buffer, 
          grr.selectedResources, 
          grr.isResourceInList, 
          true, 
          grr.reportSubtype, 
          "gr");
        this.buffer.append(" and t.tablespace_id = gr.resource_id");
        this.buffer.append(" and gr.group_id = g.group_id");
      }
      this.buffer.append(" group by g.group_id, g.creator, g.name");

    } else if (grr.reportSubtype == 43) {
      // Subtype 43 sums tablespace statistics per database.
      this.buffer.append("select d.database_id, r.computer_id, r.rdbms_name, d.name,");
      this.buffer.append(" sum(t.total_size), sum(case when t.temporary_ts != '1' then s.total_size else 0 end), sum(case when t.temporary_ts != '1' then s.unused_space else 0 end), sum(case when t.temporary_ts != '1' then s.freelist_blocks else 0 end), sum(case when t.temporary_ts != '1' then s.table_count else 0 end), sum(case when t.temporary_ts != '1' then s.index_count else 0 end), sum(case when t.temporary_ts != '1' then s.other_count else 0 end)");
      this.buffer.append(" from t_stat_db_summary s, t_res_tablespace       t, t_res_database         d, t_res_rdbms            r ");
      this.buffer.append("where s.tablespace_id = t.tablespace_id and  t.database_id   = d.database_id and  d.rdbms_id      = r.rdbms_id and  s.statistic_id  = ");
      this.buffer.append(grr.profile);

      if (grr.dbmsType != 9) {
        this.buffer.append(" and  r.rdbms_type = '");
        this.buffer.append(grr.dbmsType);
        this.buffer.append("'");
      }

      SQLUtil.appendInClause(this.buffer, 
        "d.database_id", 
        grr.selectedResources, 
        grr.isResourceInList, 
        true);
      this.buffer.append(" group by d.database_id, r.computer_id, r.rdbms_name, d.name");
    } else if (grr.reportSubtype == 44) {
      // Subtype 44 reports per rdbms instance, but grouping also by database_id yields one row per
      // database; the read loop folds these rows back into one node.
      this.buffer.append("select r.rdbms_id, r.computer_id, r.rdbms_name, r.rdbms_type, d.database_id,");
      this.buffer.append(" sum(t.total_size), sum(case when t.temporary_ts != '1' then s.total_size else 0 end), sum(case when t.temporary_ts != '1' then s.unused_space else 0 end), sum(case when t.temporary_ts != '1' then s.freelist_blocks else 0 end), sum(case when t.temporary_ts != '1' then s.table_count else 0 end), sum(case when t.temporary_ts != '1' then s.index_count else 0 end), sum(case when t.temporary_ts != '1' then s.other_count else 0 end)");
      this.buffer.append(" from t_stat_db_summary s, t_res_tablespace       t, t_res_database         d, t_res_rdbms            r ");
      this.buffer.append("where s.tablespace_id = t.tablespace_id and  t.database_id   = d.database_id and  d.rdbms_id      = r.rdbms_id and  s.statistic_id  = ");
      this.buffer.append(grr.profile);

      if (grr.dbmsType != 9) {
        this.buffer.append(" and  r.rdbms_type = '");
        this.buffer.append(grr.dbmsType);
        this.buffer.append("'");
      }

      SQLUtil.appendInClause(this.buffer, 
        "r.rdbms_id", 
        grr.selectedResources, 
        grr.isResourceInList, 
        true);
      this.buffer.append(" group by r.rdbms_id, r.computer_id, r.rdbms_name, r.rdbms_type, d.database_id");
    } else if (grr.reportSubtype == 12) {
      // Subtype 12 sums everything per computer.
      this.buffer.append("select r.computer_id,");
      this.buffer.append(" sum(t.total_size), sum(case when t.temporary_ts != '1' then s.total_size else 0 end), sum(case when t.temporary_ts != '1' then s.unused_space else 0 end), sum(case when t.temporary_ts != '1' then s.freelist_blocks else 0 end), sum(case when t.temporary_ts != '1' then s.table_count else 0 end), sum(case when t.temporary_ts != '1' then s.index_count else 0 end), sum(case when t.temporary_ts != '1' then s.other_count else 0 end)");
      this.buffer.append(" from t_stat_db_summary s, t_res_tablespace       t, t_res_database         d, t_res_rdbms            r ");
      this.buffer.append("where s.tablespace_id = t.tablespace_id and  t.database_id   = d.database_id and  d.rdbms_id      = r.rdbms_id and  s.statistic_id  = ");
      this.buffer.append(grr.profile);

      if (grr.dbmsType != 9) {
        this.buffer.append(" and  r.rdbms_type = '");
        this.buffer.append(grr.dbmsType);
        this.buffer.append("'");
      }

      SQLUtil.appendInClause(this.buffer, 
        "r.computer_id", 
        grr.selectedResources, 
        grr.isResourceInList, 
        true);
      this.buffer.append(" group by r.computer_id");
    } else if (grr.reportSubtype == 13) {
      // Subtype 13 groups by computer membership instead of tablespace membership, joining
      // r.computer_id to the group resource and leaving out groups of type 99.
      this.buffer.append("select g.group_id, g.creator, g.name,");
      this.buffer.append(" sum(t.total_size), sum(case when t.temporary_ts != '1' then s.total_size else 0 end), sum(case when t.temporary_ts != '1' then s.unused_space else 0 end), sum(case when t.temporary_ts != '1' then s.freelist_blocks else 0 end), sum(case when t.temporary_ts != '1' then s.table_count else 0 end), sum(case when t.temporary_ts != '1' then s.index_count else 0 end), sum(case when t.temporary_ts != '1' then s.other_count else 0 end)");
      this.buffer.append(" from t_stat_db_summary s, t_res_tablespace       t, t_res_database         d, t_res_rdbms            r ");
      this.buffer.append(", t_group g, t_view_group2res gr ");
      this.buffer.append("where s.tablespace_id = t.tablespace_id and  t.database_id   = d.database_id and  d.rdbms_id      = r.rdbms_id and  s.statistic_id  = ");
      this.buffer.append(grr.profile);

      if (grr.dbmsType != 9) {
        this.buffer.append(" and  r.rdbms_type = '");
        this.buffer.append(grr.dbmsType);
        this.buffer.append("'");
      }

      Group2ResSqlUtil.appendG2RWhere(this.buffer, 
        grr.selectedResources, 
        grr.isResourceInList, 
        true, 
        grr.reportSubtype, 
        "gr");
      this.buffer.append(" and r.computer_id = gr.resource_id");
      this.buffer.append(" and gr.group_id = g.group_id");
      this.buffer.append(" and g.group_type <> 99");
      this.buffer.append(" group by g.group_id, g.creator, g.name");
    } else if (grr.reportSubtype == 15) {
      // Subtype 15 yields one summed row per rdbms_type, labelled later with a fixed negative ID.
      this.buffer.append("select ");
      this.buffer.append("r.rdbms_type, ");
      this.buffer.append(" sum(t.total_size), sum(case when t.temporary_ts != '1' then s.total_size else 0 end), sum(case when t.temporary_ts != '1' then s.unused_space else 0 end), sum(case when t.temporary_ts != '1' then s.freelist_blocks else 0 end), sum(case when t.temporary_ts != '1' then s.table_count else 0 end), sum(case when t.temporary_ts != '1' then s.index_count else 0 end), sum(case when t.temporary_ts != '1' then s.other_count else 0 end)");
      this.buffer.append(" from t_stat_db_summary s, t_res_tablespace       t, t_res_database         d, t_res_rdbms            r ");
      this.buffer.append("where s.tablespace_id = t.tablespace_id and  t.database_id   = d.database_id and  d.rdbms_id      = r.rdbms_id and  s.statistic_id  = ");
      this.buffer.append(grr.profile);

      if (grr.dbmsType != 9) {
        this.buffer.append(" and  r.rdbms_type = '");
        this.buffer.append(grr.dbmsType);
        this.buffer.append("'");
      }

      this.buffer.append(" group by r.rdbms_type ");
    } else {
      // Unknown subtypes end the call here with GEN7021E, which carries the subtype as text.
      throw new GeneralException("GEN7021E", 
        new Object[] { Integer.toString(grr.reportSubtype) });
    }

    try {
      this.selectStmt = prepareStmt(this.buffer.toString());
      this.stmtPhase = 3;
      this.resultSet = this.selectStmt.executeQuery();
      this.stmtPhase = 1;

      while (this.resultSet.next())
      {
        // The get helpers take no column number and read columns in order from colIndex, so
        // colIndex must restart at 1 for each row and the reads must match the SELECT order.
        this.node = new RespDbSummary();
        boolean oracleUndoTS = false;
        this.colIndex = 1;
        if ((grr.reportSubtype == 41) || 
          (grr.reportSubtype == 67))
        {
          this.node.ID = getInt(this.resultSet);
          this.node.computerID = getInt(this.resultSet);
          this.node.instance = getString(this.resultSet);
          this.node.rdbmsType = getByte(this.resultSet);
          this.node.database = getString(this.resultSet);
          this.node.tablespace = getString(this.resultSet);

          // one row per datafile is returned; keep only the first per tablespace
          if ((grr.reportSubtype == 67) && (this.node.rdbmsType == 1)) {
            if (this.tbid == this.node.ID) {
              continue;
            }
            this.tbid = this.node.ID;
          }

          // The match is case-sensitive: only an rdbms type 0 tablespace whose name contains
          // "UNDO" is flagged, and its statistics are blanked after they are read.
          if ((this.node.rdbmsType == 0) && (this.node.tablespace != null) && (this.node.tablespace.indexOf("UNDO") >= 0))
          {
            oracleUndoTS = true;
          }

        }
        else if ((grr.reportSubtype == 42) || 
          (grr.reportSubtype == 68) || 
          (grr.reportSubtype == 13) || 
          (grr.reportSubtype == 70)) {
          this.node.ID = getInt(this.resultSet);
          this.node.groupCreator = getString(this.resultSet);
          this.node.setGroupName(getString(this.resultSet));
        } else if (grr.reportSubtype == 43) {
          this.node.ID = getInt(this.resultSet);
          this.node.computerID = getInt(this.resultSet);
          this.node.instance = getString(this.resultSet);
          this.node.database = getString(this.resultSet);
        } else if (grr.reportSubtype == 44) {
          this.node.ID = getInt(this.resultSet);
          this.node.computerID = getInt(this.resultSet);
          this.node.instance = getString(this.resultSet);
          this.node.rdbmsType = getByte(this.resultSet);
          this.node.childID = getInt(this.resultSet);
          // further database rows of the same instance are added to the previous node
          if ((this.resultList != null) && 
            (this.node.ID == this.resultList.ID)) {
            // The merged row's figures go into the head node, the previous instance row, and this
            // node is dropped without being counted. For example, a head total of 100 blocks
            // (51200 bytes) plus a row of 50 blocks (25600) gives 76800; childID stays that of the
            // first database.
            this.node.totalSize = (getLong(this.resultSet) * 512L);
            this.node.usedSpace = (getLong(this.resultSet) * 512L);
            this.node.unusedSpace = (getLong(this.resultSet) * 512L);
            this.node.freelistBlocks = getLong(this.resultSet);
            this.node.tableCount = getInt(this.resultSet);
            this.node.indexCount = getInt(this.resultSet);
            this.node.otherCount = getInt(this.resultSet);
            this.resultList.totalSize += this.node.totalSize;
            this.resultList.usedSpace += this.node.usedSpace;
            this.resultList.unusedSpace += this.node.unusedSpace;
            this.resultList.freelistBlocks += this.node.freelistBlocks;
            this.resultList.tableCount += this.node.tableCount;
            this.resultList.indexCount += this.node.indexCount;
            this.resultList.otherCount += this.node.otherCount;
            continue;
          }
        } else if (grr.reportSubtype == 12) {
          this.node.ID = getInt(this.resultSet);
          // Copied so that getComputerNames, which reads only computerID, can resolve the name for
          // this row.
          this.node.computerID = this.node.ID;
        } else {
          // Only subtype 15 reaches this branch: rdbms type 9, 0, 1 and 3 map to IDs -4, -10, -11
          // and -14, and any other type maps to -12.
          this.node.rdbmsType = getByte(this.resultSet);
          if (this.node.rdbmsType == 9) {
            this.node.ID = -4;
          } else if (this.node.rdbmsType == 0) {
            this.node.ID = -10;
          } else if (this.node.rdbmsType == 1) {
            this.node.ID = -11;
          } else if (this.node.rdbmsType == 3) {
            this.node.ID = -14;
          }
          else {
            this.node.ID = -12;
          }
        }

        // sizes are stored in 512-byte blocks
        this.node.totalSize = (getLong(this.resultSet) * 512L);
        this.node.usedSpace = (getLong(this.resultSet) * 512L);
        this.node.unusedSpace = (getLong(this.resultSet) * 512L);
        // Freelist blocks and object counts are counts, so unlike the sizes above they are not
        // scaled by 512.
        this.node.freelistBlocks = getLong(this.resultSet);
        this.node.tableCount = getInt(this.resultSet);
        this.node.indexCount = getInt(this.resultSet);
        this.node.otherCount = getInt(this.resultSet);

        if (grr.reportSubtype == 41)
        {
          // With dbmsType 3 the two extent columns follow the statistics, and they replace
          // otherCount and freelistBlocks in that order.
          if (grr.dbmsType == 3) {
            this.node.otherCount = getInt(this.resultSet);
            this.node.freelistBlocks = getInt(this.resultSet);
          }
        }

        if (grr.reportSubtype == 67) {
          // A negative used size means a temporary tablespace's -1 marker. For rdbms types other
          // than 0 it is replaced by the datafile-derived column, e.g. total_size 2000 and
          // freespace 500 give 1500 blocks, or 768000 bytes.
          if ((this.node.rdbmsType != 0) && (this.node.usedSpace < 0L)) {
            this.node.usedSpace = (getLong(this.resultSet) * 512L);
          }

        }

        // The flagged UNDO tablespace keeps only its total size; every other figure becomes -1.
        if (oracleUndoTS) {
          this.node.usedSpace = -1L;
          this.node.unusedSpace = -1L;
          this.node.freelistBlocks = -1L;
          this.node.tableCount = -1;
          this.node.indexCount = -1;
          this.node.otherCount = -1;
        }

        // Pushing at the head leaves the chain in reverse query order, which packItUp undoes when
        // it fills the array from the end.
        this.node.next = this.resultList;
        this.resultList = this.node;
        this.totalRows += 1;
      }

      closeSelect();
    } catch (SQLException e) {
      // stmtType is cleared before sqlError handles the failure; any rows read before the error
      // are still in the chain.
      if (TraceLogger.enableTrace) TraceLogger.exception(RptDbSummary.class.getName(), "getReportData", e);
      this.stmtType = 0;
      sqlError(e);
    }

    // Batch requests get names for the whole chain at once, and those names stay on the nodes in
    // the result.
    if (grr.isBatchReport) {
      getComputerNames(grr, this.resultList);
    }

    if ((grr.columnFilters != null) && (this.resultList != null)) {
      // The filter gets the full chain before it is taken apart; the loop then rebuilds resultList
      // and totalRows from only the nodes it keeps.
      ReportFilter filter = new ReportFilter(grr, this.resultList);
      RespDbSummary nextNode = null;
      String compName = null;

      this.node = this.resultList;
      this.resultList = null;
      this.totalRows = 0;
      while (this.node != null) {
        nextNode = this.node.next;
        // The node is cut from the chain first so that getComputerNames, which walks next links,
        // names this node only.
        this.node.next = null;
        compName = this.node.computer;
        // For interactive requests the name is looked up only so the filter can test it, and it is
        // then set back to the value saved in compName.
        if (!grr.isBatchReport) {
          getComputerNames(grr, this.node);
        }
        if (filter.isSelected(this.node)) {
          this.node.computer = compName;
          // Pushing kept nodes at the head reverses the chain again, so after filtering packItUp
          // yields the rows in reverse query order.
          this.node.next = this.resultList;
          this.resultList = this.node;
          this.totalRows += 1;
        }
        this.node = nextNode;
      }
    }

    Serializable traceResult = packItUp();
    if (TraceLogger.enableTrace) TraceLogger.exit(RptDbSummary.class.getName(), "getReportData", traceResult);
    return traceResult;
  }

  /**
   * Walks the chain from compNode to its end and sets each node's computer from its computerID; it
   * does nothing unless computerNeeded was set.
   */
  private void getComputerNames(GuiReportReq grr, RespDbSummary compNode) {
    if (TraceLogger.enableTrace) TraceLogger.entry(RptDbSummary.class.getName(), "getComputerNames", "grr, compNode");
    if (this.computerNeeded) {
      while (compNode != null) {
        compNode.computer = this.agentManager.getAgentName(compNode.computerID);
        compNode = compNode.next;
      }
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(RptDbSummary.class.getName(), "getComputerNames");
  }

  /**
   * Returns null when totalRows is 0. Otherwise the head goes to the last slot, so a chain C→B→A
   * with totalRows 3 puts C at index 2, B at 1 and A at 0; next links are cleared and totalRows
   * ends at 0.
   */
  private RespDbSummary[] packItUp() {
    if (TraceLogger.enableTrace) TraceLogger.entry(RptDbSummary.class.getName(), "packItUp", "");
    RespDbSummary result[] = null;
    RespDbSummary next = null;
    if (this.totalRows > 0) {
      result = new RespDbSummary[this.totalRows];
      this.node = this.resultList;
      while (this.node != null) {
        next = this.node.next;
        this.node.next = null;
        result[(--this.totalRows)] = this.node;
        this.node = next;
      }
    }
    RespDbSummary[] traceResult = result; if (TraceLogger.enableTrace) TraceLogger.exit(RptDbSummary.class.getName(), "packItUp", traceResult);
    return traceResult;
  }
}
