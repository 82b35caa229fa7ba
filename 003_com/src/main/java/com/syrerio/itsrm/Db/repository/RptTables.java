/*
 * Builds one SQL select over table statistics for a GUI report request and streams the rows to a
 * report handler in partitions. getReportData picks the joins, resource filter and sort order from
 * the report subtype. It then reads each row into a RespTable node and keeps at most rowsToReturn
 * rows per resource or group, optionally passing each row through a column filter. Accepted nodes
 * form a linked list from listHdr to prevNode. saveResultSet, via packItUp, turns that list into
 * an array and hands it to PartitionHndlr each time AgentSvp.reportRowLimit rows are pending, and
 * once more at the end with the last-part flag set.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.server.guireq.RespTable;
import com.syrerio.itsrm.TStorm.repository.PartitionedDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.AgentSvp;
import com.syrerio.itsrm.TStorm.server.svp.PartitionHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.TStorm.server.svp.StormReportHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.guireq.PartitionedReport;

import java.sql.Connection;
import java.sql.SQLException;

public class RptTables extends RepositoryAccessor
    implements PartitionedDataProvider
{
  AgentManager agentManager;
  /**
   * Head of the linked list of accepted rows not yet sent in a partition; packItUp empties it back
   * to null.
   */
  RespTable listHdr;
  /**
   * Node currently being filled from the result set; it is replaced only when a row is accepted,
   * so a rejected row's node is overwritten by the next row.
   */
  RespTable listNode;
  /**
   * Tail of the pending list, so each accepted node can be appended without walking the list.
   */
  RespTable prevNode;

  GuiReportReq grr;
  StringBuffer buffer = new StringBuffer(2000);

  /**
   * Key values of the previous row, compared with the current row to detect where a new resource
   * or group starts in the sorted result.
   */
  String prevCreator;
  String prevName;
  String prevComputer;
  String prevInstance;
  String prevDatabase;
  String prevDbmsType;
  /**
   * Accepted rows for the current resource or group; reset to 0 at each boundary when the report
   * is limited.
   */
  int rowCount;
  /**
   * Rows in the pending list since the last partition was saved; compared against
   * AgentSvp.reportRowLimit.
   */
  int totalRows;

  /**
   * Set for group reports, whose select starts with g.creator and g.name, so those two columns
   * must be read before the common ones.
   */
  boolean grouped;
  boolean limited;
  private ReportFilter filter = null;
  /**
   * Stays true when no column filter is requested, so every row within the limit is accepted.
   */
  private boolean rowSelected = true;
  /**
   * The row loop reads these columns strictly in this order, so any change here must be matched by
   * the getter sequence in getReportData.
   */
  static final String basicColumns = " c.host_name, r.rdbms_name, r.rdbms_type, d.name, s.name, t.name, u.full_name, t.table_type, t.partitions, t.indexes, t.segments, t.extents, t.pct_free, t.pct_used, t.ini_transactions, t.max_transactions, t.initial_extent, t.next_extent, t.min_extents, t.max_extents, t.pct_increase, t.total_size, t.unused_space, t.index_size, t.freelist_blocks, t.analyze_time, t.number_analyzed, t.user_stats, t.avg_row_length, t.row_count, t.chained_row_count, t.avg_free_space, t.avg_freelist_sp, t.discovered_time, t.removed_time ";
  static final String basicFrom = "from t_res_host   c, t_res_rdbms      r, t_res_database   d, t_res_tablespace s, t_res_comp_user  u, t_stat_table     t ";
  /**
   * Ends with "t.statistic_id = ", so grr.profile must be appended directly after it to complete
   * the condition.
   */
  static final String basicWhere = "where c.computer_id   = r.computer_id and  r.rdbms_id      = d.rdbms_id and  d.database_id   = s.database_id and  s.tablespace_id = t.tablespace_id and  t.creator_id    = u.user_id and  t.statistic_id  = ";
  /**
   * Each order sorts by the resource keys first, so that rows of one resource are contiguous for
   * the boundary checks, and then by total_size descending, so that the per-resource limit keeps
   * the largest tables.
   */
  static final String tsOrder = " order by c.host_name, r.rdbms_name, d.name, s.name, t.total_size desc";
  static final String groupOrder = " order by g.creator, g.name, t.total_size desc";
  static final String dbOrder = " order by c.host_name, r.rdbms_name, d.name, t.total_size desc";
  static final String instOrder = " order by c.host_name, r.rdbms_name, t.total_size desc";
  static final String dbmsOrder = " order by r.rdbms_type, t.total_size desc";
  static final String compOrder = " order by c.host_name, t.total_size desc";
  static final String netOrder = " order by t.total_size desc";

  public RptTables(Connection dbc) {
    super(dbc);
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptTables.class.getName(), "RptTables", "dbc");

    // Sets the inherited tableName for this accessor.
    tableName = "T_STAT_TABLE";

    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptTables.class.getName(), "RptTables");
  } // end RptTables

//==========================================================================

  /**
   * retrieve table statistics
   */
  public void getReportData(GuiReportReq grr, StormReportHndlr grh) throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptTables.class.getName(),
                        "getReportData", "grr, grh");
    // Both are kept in fields because saveResultSet, called from inside the row loop, needs the
    // handler.
    this.grr = grr;
    this.grh = grh;

    // build the select statement

    int groupCount = -1;
    totalRows = 0;
    // A non-positive row count means no limit.
    if (grr.rowsToReturn < 1)
      grr.rowsToReturn = Integer.MAX_VALUE;

    if (grr.reportSubtype == 41 || grr.reportSubtype == 67) {

      // tables by tablespace

      buffer.append("select");
      buffer.append(basicColumns);
      buffer.append(basicFrom);
      buffer.append(basicWhere);
      buffer.append(grr.profile);
      // Any dbmsType other than 9 adds an equality test on r.rdbms_type; with 9 all types are
      // included.
      if (grr.dbmsType != 9)
      {
        buffer.append(" and  r.rdbms_type = '");
        buffer.append(grr.dbmsType);
        buffer.append("'");
      }
      // Restricts the query to the selected tablespaces, as an IN list or its opposite according
      // to isResourceInList.
      SQLUtil.appendInClause(buffer, "s.tablespace_id", grr.selectedResources, grr.isResourceInList, true);
      buffer.append(tsOrder);
    }
    else if (grr.reportSubtype == 43) {

      // tables by database

      buffer.append("select");
      buffer.append(basicColumns);
      buffer.append(basicFrom);
      buffer.append(basicWhere);
      buffer.append(grr.profile);
      if (grr.dbmsType != 9)
      {
        buffer.append(" and  r.rdbms_type = '");
        buffer.append(grr.dbmsType);
        buffer.append("'");
      }
      SQLUtil.appendInClause(buffer, 
                             "d.database_id",
                             grr.selectedResources,
                             grr.isResourceInList, 
                             true);

      buffer.append(dbOrder);
    }
    else if (grr.reportSubtype == 44) {

      // tables by dbms

      buffer.append("select");
      buffer.append(basicColumns);
      buffer.append(basicFrom);
      buffer.append(basicWhere);
      buffer.append(grr.profile);
      if (grr.dbmsType != 9)
      {
        buffer.append(" and  r.rdbms_type = '");
        buffer.append(grr.dbmsType);
        buffer.append("'");
      }
      SQLUtil.appendInClause(buffer,
                             "r.rdbms_id",
                             grr.selectedResources,
                             grr.isResourceInList,
                             true);

      buffer.append(instOrder);
    }
    else if (grr.reportSubtype == 65) {

      // tables by dbms type

      buffer.append("select");
      buffer.append(basicColumns);
      buffer.append(basicFrom);
      buffer.append(basicWhere);
      buffer.append(grr.profile);
      if (grr.dbmsType != 9)
      {
        buffer.append(" and  r.rdbms_type = '");
        buffer.append(grr.dbmsType);
        buffer.append("'");
      }
      // Same restriction as the other subtypes but on the rdbms_type column, with one more flag
      // passed to appendInClause.
      SQLUtil.appendInClause(buffer,
                             "r.rdbms_type",
                             grr.selectedResources,
                             grr.isResourceInList,
                             true,
                             true);
      buffer.append(dbmsOrder);
    }
    else if (grr.reportSubtype == 12) {

      // tables by computer

      buffer.append("select");
      buffer.append(basicColumns);
      buffer.append(basicFrom);
      buffer.append(basicWhere);
      buffer.append(grr.profile);
      if (grr.dbmsType != 9)
      {
        buffer.append(" and  r.rdbms_type = '");
        buffer.append(grr.dbmsType);
        buffer.append("'");
      }
      SQLUtil.appendInClause(buffer, 
                             "c.computer_id", 
                             grr.selectedResources, 
                             grr.isResourceInList, 
                             true);
      buffer.append(compOrder);

    }

    else if (grr.reportSubtype == 42 || grr.reportSubtype == 70 || grr.reportSubtype == 68) {

      // tables by tablespace group

      grouped = true;
      // The group key columns come first, so colIndex reads them before the basic columns.
      buffer.append("select g.creator, g.name,");
      buffer.append(basicColumns);
      buffer.append(basicFrom);

      // Starts with a comma because basicFrom ends in the middle of a comma-separated table list.
      buffer.append(", t_group g, t_view_group2res gr ");

      buffer.append(basicWhere);
      buffer.append(grr.profile);
      if (grr.dbmsType != 9)
      {
        buffer.append(" and  r.rdbms_type = '");
        buffer.append(grr.dbmsType);
        buffer.append("'");
      }
      // Adds the group-to-resource conditions on alias gr for the selected groups and this
      // subtype.
      Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources, grr.isResourceInList,
              true, grr.reportSubtype, "gr");
      buffer.append(" and t.tablespace_id = gr.resource_id");

      buffer.append(" and gr.group_id = g.group_id");
      buffer.append(groupOrder);
    }
    else if (grr.reportSubtype == 13) {

      // tables by computer group

      grouped = true;
      buffer.append("select g.creator, g.name,");
      buffer.append(basicColumns);
      buffer.append(basicFrom);
      // Joins t_stat_computer, matched to the instance's computer_id below.
      buffer.append(", t_stat_computer x, t_group g, t_view_group2res gr ");
      buffer.append(basicWhere);
      buffer.append(grr.profile);
      buffer.append(" and x.computer_id = r.computer_id");

      if (grr.dbmsType != 9)
      {
        buffer.append(" and  r.rdbms_type = '");
        buffer.append(grr.dbmsType);
        buffer.append("'");
      }
      Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources, grr.isResourceInList,
              true, grr.reportSubtype, "gr");
      buffer.append(" and r.computer_id = gr.resource_id");
      buffer.append(" and gr.group_id = g.group_id");
      // Excludes groups whose group_type is 99.
      buffer.append(" and g.group_type <> 99");
      buffer.append(groupOrder);
    }
    else if (grr.reportSubtype == 15) {

      // tables across the whole network
    
      buffer.append("select");
      buffer.append(basicColumns);
      buffer.append(basicFrom);
      buffer.append(basicWhere);
      buffer.append(grr.profile);
      if (grr.dbmsType != 9)
      {
        buffer.append(" and  r.rdbms_type = '");
        buffer.append(grr.dbmsType);
        buffer.append("'");
      }
      buffer.append(netOrder);
      
      // With groupCount 0 and limited left false, rowCount is never reset, so the loop breaks once
      // rowsToReturn rows in total are accepted. For example, with rowsToReturn 100, row 101 is
      // not taken and the loop stops.
      groupCount = 0;
    }

    // If the report is limited, check if it was grouped or sorted.
    // Otherwise we know how many rows to read.
    if (grr.rowsToReturn < Integer.MAX_VALUE && grr.reportSubtype != 15)
    {
      limited = true;
      if (grr.isResourceInList && grr.selectedResources != null)
        groupCount = grr.selectedResources.length;
    }

    // now perform the select

    try
    {
      selectStmt = prepareStmt(buffer.toString());
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;
      
      listNode = new RespTable();
      // The filter is given the current node; it is checked after the node is fully filled.
      if (grr.columnFilters != null) 
        filter = new ReportFilter(grr, listNode);
      
      while (resultSet.next())
      {
        // Each row is read from column 1 onward with the getters called in the exact column order
        // of the select.
        colIndex = 1;
        if (grouped)
        {
          listNode.groupCreator = getString(resultSet);
          listNode.setGroupName(getString(resultSet));
        }
        listNode.computer = getString(resultSet);
        listNode.instance = getString(resultSet);
        listNode.dbmsType = getByte(resultSet);
        listNode.database = getString(resultSet);
        listNode.tablespace = getString(resultSet);
        listNode.table = getString(resultSet);

        // we need to check if we have enough rows to start a new resource
        if (limited)
        {
          if (grouped)
          {
            // A new creator or group name starts a new group, which resets the row count and uses
            // up one of the expected groups.
            if (!listNode.groupCreator.equals(prevCreator) || !listNode.getGroupName().equals(prevName))
            {
              prevCreator = listNode.groupCreator;
              prevName = listNode.getGroupName();
              rowCount = 0;
              groupCount--;
            }
          }
          else if (grr.reportSubtype == 41 || grr.reportSubtype == 67) {
            // For tablespace reports the key is computer, instance, database and tablespace;
            // prevName holds the tablespace name here.
            if (!listNode.computer.equals(prevComputer) ||
                    !listNode.instance.equals(prevInstance) ||
                    !listNode.database.equals(prevDatabase) ||
                    !listNode.tablespace.equals(prevName))
            {
              prevComputer = listNode.computer;
              prevInstance = listNode.instance;
              prevDatabase = listNode.database;
              prevName = listNode.tablespace;
              rowCount = 0;
              groupCount--;
            }
          }
          else if (grr.reportSubtype == 43) {
            if (!listNode.computer.equals(prevComputer) ||
                    !listNode.instance.equals(prevInstance) ||
                    !listNode.database.equals(prevDatabase))
            {
              prevComputer = listNode.computer;
              prevInstance = listNode.instance;
              prevDatabase = listNode.database;
              rowCount = 0;
              groupCount--;
            }
          }
          else if (grr.reportSubtype == 65) {
            // prevDbmsType is a String, so the byte is compared in string form; it starts null, so
            // the first row always opens a new group.
            if (!String.valueOf(listNode.dbmsType).equals(prevDbmsType))
            {
              prevDbmsType = String.valueOf(listNode.dbmsType);
              rowCount = 0;
              groupCount--;
            }
          }
          else if (grr.reportSubtype == 44) {
            if (!listNode.computer.equals(prevComputer) ||
                    !listNode.instance.equals(prevInstance))
            {
              prevComputer = listNode.computer;
              prevInstance = listNode.instance;
              rowCount = 0;
              groupCount--;
            }
          }
          else {
            // Reached for the computer report (subtype 12), keyed on computer alone.
            if (!listNode.computer.equals(prevComputer))
            {
              prevComputer = listNode.computer;
              rowCount = 0;
              groupCount--;
            }
          }
        }
        // Rows beyond the per-resource limit are read only up to the key columns; the rest are not
        // fetched and the node is reused.
        if (rowCount < grr.rowsToReturn)
        {

          // Check if we have reached the maximum.
          // If so we need to store the results in the database.

          if (totalRows == AgentSvp.reportRowLimit)
            saveResultSet();

          listNode.creator = getString(resultSet);
          listNode.tableType = getByte(resultSet);
          listNode.partitions = getShort(resultSet);
          listNode.indexes = getShort(resultSet);
          listNode.segments = getShort(resultSet);
          listNode.extents = getInt(resultSet);
          listNode.pctFree = getShort(resultSet);
          listNode.pctUsed = getShort(resultSet);
          listNode.iniTransactions = getShort(resultSet);
          listNode.maxTransactions = getShort(resultSet);

          // For dbms type 0 the initial and next extents are stored
          // in 512-byte units.

          if (listNode.dbmsType == 0)
          {
            // For example, a stored value of 16 becomes 8192 bytes.
            listNode.initialExtent = getInt(resultSet) * 512;
            listNode.nextExtent = getInt(resultSet) * 512;
          }
          else
          {
            listNode.initialExtent = getInt(resultSet);
            listNode.nextExtent = getInt(resultSet);
          }

          listNode.minExtents = getInt(resultSet);
          listNode.maxExtents = getInt(resultSet);
          listNode.pctIncrease = getShort(resultSet);
          // These three sizes are scaled by 512 for every dbms type, using long arithmetic; for
          // example, 2048 becomes 1048576.
          listNode.totalSize = getLong(resultSet) * 512;
          listNode.unusedSpace = getLong(resultSet) * 512;
          listNode.indexSize = getLong(resultSet) * 512;
          listNode.freelistBlocks = getInt(resultSet);
          listNode.analyzeTime = getTimestamp(resultSet);
          listNode.numberAnalyzed = getShort(resultSet);
          listNode.userStats = getBoolean(resultSet);
          listNode.avgRowLength = getInt(resultSet);
          listNode.rowCount = getLong(resultSet);
          listNode.chainedRowCount = getLong(resultSet);
          listNode.avgFreeSpace = getInt(resultSet);
          listNode.avgFreelistSp = getInt(resultSet);
          listNode.discoveredTime = getTimestamp(resultSet);
          listNode.removedTime = getTimestamp(resultSet);
          
          if (filter != null)
            rowSelected = filter.isSelected(listNode);
          // Only selected rows count toward rowCount and totalRows, so filtered-out rows do not
          // use up the per-resource limit.
          if (rowSelected)
          {
            // After packItUp empties the list, listHdr is null again, so the next accepted node
            // starts a new list even though prevNode still points at an old node.
            if (listHdr == null)
              listHdr = listNode;
            else
              prevNode.next = listNode;
            prevNode = listNode;
            listNode = new RespTable();
            totalRows++;
            rowCount++;
          }
        }
        else if (groupCount == 0)
        {
          break;
        }
      }
      
      
      // eof is set before the final save so that this partition is marked as the last one; it is
      // sent even when no rows are pending, in which case packItUp returns null data.
      closeSelect();
      eof = true;
      saveResultSet();
    } catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RptTables.class.getName(), "getReportData", e);

      // stmtType is cleared before the SQL error is handed to sqlError.
      stmtType = 0;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptTables.class.getName(), "getReportData");
  } // end getReportData

  private StormReportHndlr grh;
  /**
   * Created once and reused for every save; only prData and the last-part flag change between
   * saves.
   */
  private PartitionedReport partition;
  private boolean eof;
  
  /**
   * Sends the pending rows as one partition through PartitionHndlr and resets the pending count;
   * it is called mid-loop at the row limit and once after the loop.
   */
  private void saveResultSet() throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptTables.class.getName(), "saveResultSet", "");
    

    if (partition == null)
      partition = new PartitionedReport();
    partition.prData = packItUp();  
    if (eof)
      partition.prLastPart = true;
    PartitionHndlr.savePartition(partition, grh);
    totalRows = 0;

    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptTables.class.getName(), "saveResultSet");
  } // end saveResultSet
  /**
   * Turns the pending list into an array of exactly totalRows entries, unlinking each node's next
   * pointer as it goes and leaving listHdr null. It recounts totalRows while filling, so the array
   * length matches the count. It returns null when nothing is pending.
   */
  private RespTable[] packItUp()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptTables.class.getName(), "packItUp", "");
        RespTable[] result = null;

    if (totalRows > 0)
    {
      result = new RespTable[totalRows];
      RespTable next;
      totalRows = 0;

      while (listHdr != null)
      {
          next = listHdr.next;
          listHdr.next = null;
          result[totalRows] = listHdr;
          totalRows++;
          listHdr = next;
      }
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptTables.class.getName(), "packItUp", result);
    return result;
  } // end packItUp
} // end RptTables
