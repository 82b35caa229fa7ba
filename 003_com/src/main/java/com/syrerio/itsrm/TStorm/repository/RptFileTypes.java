/*
 * Builds and runs one SQL query that totals file-type statistics per directory, filesystem,
 * computer, domain, group or the whole network, then sends the rows to the GUI in partitions.
 * getReportData chooses a build method by report subtype. Each build method writes the select list
 * and sets nameColCount, so the read loop knows how many name columns follow the two id columns.
 * Before the query runs, maps of file types and of per-resource used space and capacity are
 * loaded, and each row is filled from them by id. Rows are chained behind the head sentinel and
 * flushed through saveResultSet whenever the chain reaches the server row limit, with a final
 * flush marked as the last part.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.FileType;
import com.syrerio.itsrm.TStorm.common.RespFileTypes;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.AgentSvp;
import com.syrerio.itsrm.TStorm.server.svp.PartitionHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.TStorm.server.svp.StormReportHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Report data for file type statistics.
 */
public class RptFileTypes extends RepositoryAccess implements PartitionedDataProvider {
  public static final String COPYRIGHT =
    "Licensed Materials - Property of ExampleCo\n" +
    "5698-SRM\n" +
    "(C)Copyright ExampleCo Corp. 2004 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
  /**
   * True when reportType is 74. Every query then puts the file type id first and the resource id
   * second, and the read loop swaps how it assigns the two leading columns.
   */
  private boolean groupByType;
  /**
   * File types, each stored as its own key; filled by loadFileTypeMap and probed through hashKey.
   */
  private HashMap fileTypeMap;
  /**
   * UsedCapacity entries keyed by resource id; loaded for every subtype except 8 and 10.
   */
  private HashMap usedCapacityMap;
  /**
   * Single reusable probe key; setFileType sets only its ftpID before each lookup, so no object is
   * created per row.
   */
  private FileType hashKey = new FileType();
  /**
   * Holds no report data; real rows start at head.ftNext, so an empty chain is head.ftNext ==
   * null.
   */
  private RespFileTypes head = new RespFileTypes(); // head of results linked list
  /**
   * Reset to head each time saveResultSet empties the chain.
   */
  private RespFileTypes lastRow = head;             // tail of results linked list
  /**
   * Number of name columns between the id columns and the usage columns: 2 reads a qualifier then
   * a name, 1 reads a name, 0 reads none. Each build method sets it before the read loop uses it.
   */
  private int nameColCount;
  /**
   * Rows now linked after head; compared with AgentSvp.reportRowLimit and used by packItUp to size
   * its array.
   */
  private int totalRows;
  /**
   * Kept from getReportData so saveResultSet can pass it to PartitionHndlr.
   */
  private StormReportHndlr grh;
  /**
   * Reused for every flush; prData is replaced each time, and prLastPart is set only before the
   * final flush.
   */
  private PartitionedReport partition = new PartitionedReport();
//
// SQL pieces:
//
  private static final String FS_NAME_COLS = ", c.computer_id, f.mount_point";
  private static final String GROUP_NAME_COLS = ", g.creator, g.name";
  private static final String DOMAIN_NAME_COLS = ", d.name";
  private static final String FS_USAGE_COLS = ", s.total_size, s.file_count, f.used_space, f.capacity";
  private static final String SUMMED_USAGE_COLS = ", sum(s.total_size), sum(s.file_count), sum(f.used_space), sum(f.capacity)";
  private static final String SUMMED_USAGE_COLS_NO_FS = ", sum(s.total_size), sum(s.file_count)";
  /**
   * The _NO_FS variants leave out t_res_filesystem, for queries that need no filesystem column or
   * join.
   */
  private static final String BASIC_FROM = " from t_res_filesystem f, t_stat_file_type s";
  private static final String BASIC_FROM_NO_FS = " from t_stat_file_type s";
  private static final String GROUP_FROM = ", t_group g, t_view_group2res gr";
  private static final String DOMAIN_FROM = ", t_stat_computer c, t_res_domain d";
  private static final String COMP_FROM = ", t_res_host c";
  /**
   * Each WHERE base carries the single statistic_id placeholder that getReportData binds to
   * grr.profile.
   */
  private static final String BASIC_WHERE = " where s.statistic_id = ? and s.filesystem_id = f.filesystem_id";
  private static final String BASIC_WHERE_NO_FS = " where s.statistic_id = ?";
  private static final String DOMAIN_WHERE = " and f.computer_id = c.computer_id and c.domain_id = d.domain_id";
  private static final String GROUP_WHERE = " and gr.group_id = g.group_id";
  /**
   * Valid only when t_file_type t is in the FROM list; the build methods append both under the
   * same groupByType test.
   */
  private static final String FILE_TYPE_WHERE = " and s.file_type_id = t.file_type_id";
  
  // Directory support
  private static final String DIR_FROM = " , t_stat_directory dir";
  private static final String DIR_COLS = " , c.computer_id, dir.name";
  /**
   * Here d is t_stat_directory, not the domain alias of DOMAIN_FROM; the two are never appended to
   * the same query.
   */
  private static final String DIR_GROUP_FROM = ", t_stat_directory d, t_group g, t_res_stat_dir r ";
  private static final String DIR_GROUP_WHERE = " and d.directory_id " + " = r.directory_id " + " and r.dir_group_id " + " = g.group_id";
  /**
   * Joins statistics to directories, so for directory reports s.filesystem_id holds a directory
   * id.
   */
  private static final String DIR_GROUP_BASIC_WHERE = " where s.statistic_id = ? and s.filesystem_id = d.directory_id";
  private static final String DIR_BASIC_WHERE = " where s.statistic_id = ? and s.filesystem_id = dir.directory_id";

  /**
   * Creates a new Report Data Layer object
   * @param dbc Connection
   */
  public RptFileTypes(Connection dbc) {
    super(dbc);
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "RptFileTypes", "dbc");
    // Inherited field, set to the statistics table this class reads.
    tableName = "t_stat_file_type";
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "RptFileTypes");
  } // end constructor
  /**
   * Get the latest available data.
   * @param grr GuiReportReq
   * @param grh StormReportHndlr
   * @throws GeneralException
   */
  public void getReportData(GuiReportReq grr, StormReportHndlr grh) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "getReportData", "grr, grh");
    this.grh = grh;
    // Subtype 28 goes entirely to RptFileTypeHist with the same request and handler; none of this
    // object's maps or lists are touched.
    if (grr.reportSubtype == 28) { // history report
      RptFileTypeHist histAccessor = new RptFileTypeHist(dbc);
      histAccessor.getReportData(grr, grh);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(RptFileTypes.class.getName(), "getReportData");
      return;
    }
    // Must be set before the build method runs, because every builder orders its id columns by it.
    groupByType = grr.reportType == 74;
    // subtypes whose rows are named by a resource group
    boolean byResourceGroup = (grr.reportSubtype == 11) ||
      (grr.reportSubtype == 13) ||
      (grr.reportSubtype == 9);
    // Stays true when there is no filter, so every row that passes the limit check is linked.
    boolean rowSelected = true;
    ReportFilter filter = null;
    AgentManager am = Server.getAgentManager();
    // Built only when column filters exist; whether it exists changes when the row limit is
    // counted.
    if (grr.columnFilters != null)
      filter = new ReportFilter(grr, new RespFileTypes());
    int count;
    // This changes the caller's request object, not a local copy.
    if (grr.rowsToReturn == 0) // zero means all rows
      grr.rowsToReturn = Integer.MAX_VALUE;
    StringBuffer sqlBuffer = new StringBuffer(4000);
    sqlBuffer.append("select ");
    // Each builder appends the select list, FROM, WHERE, grouping and ordering after "select " and
    // sets nameColCount. Subtypes 13 and 82 share one builder, which tells them apart by group
    // type.
    switch (grr.reportSubtype) {
      case 8 : // directories
        buildDirQuery(grr, sqlBuffer);
        break;
      case 9 : // directory groups
        buildDirGroupQuery(grr, sqlBuffer);
        break;
      case 10 : // filesystems
        buildFSQuery(grr, sqlBuffer);
        break;
      case 11 : // filesystem groups
        buildFSGroupQuery(grr, sqlBuffer);
        break;
      case 12 : // computers
        buildCompQuery(grr, sqlBuffer);
        break;
      case 13 :
      case 82 : // computer groups
        buildCompGroupQuery(grr, sqlBuffer);
        break;
      case 14 : // domains
        buildDomainQuery(grr, sqlBuffer);
        break;
      case 15 : // network
        buildNetworkQuery(grr, sqlBuffer);
        break;
      default : // unsupported report subtype
      {
        // Unknown subtypes fail here, before any map is loaded or statement prepared.
        Object[] args = { new Integer(grr.reportType), new Integer(grr.reportSubtype) };
        String errmsg = MessageLog.getMessage("GEN0125E", args);
        if (TraceLogger.enableTrace)
          TraceLogger.exit(RptFileTypes.class.getName(), "getReportData");
        throw new GeneralException(errmsg);
      }
    } // end switch
    // File types are restricted to the same selectedUsers list that the queries use to filter
    // s.file_type_id.
    loadFileTypeMap(grr);
    // For subtypes 8 and 10 every row carries its own used space and capacity columns. Subtype 9
    // still loads the map, although its rows read the sums from the query.
    if ((grr.reportSubtype != 10) && (grr.reportSubtype != 8) ) //It is not required to load capacity for these 2 reports.
	{
      loadUsedCapacityMap(grr);
    }
    try {
      // The capacity query used the inherited selectStmt and resultSet, so the main query replaces
      // them here.
      selectStmt = prepareStmt(sqlBuffer.toString());
      setPhase();
      // Binds the statistic_id placeholder that every built WHERE clause starts with.
      setInt(selectStmt, grr.profile);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;
      // count is the number of rows still allowed for the current leading id.
      count = grr.rowsToReturn;
      // -1 makes the first row start a new id group.
      int lastID = -1;
      RespFileTypes row = new RespFileTypes();
      while (nextResult()) {
        colIndex = 1;
        // Column 1 is the file type id when grouping by type, otherwise the resource id; the row
        // limit applies per value of this column.
        int id = getInt(resultSet);
        if (id != lastID) { // on new id reset row limit
          count = grr.rowsToReturn;
          lastID = id;
        } // end if
        // Without a filter, count drops before the row is read. With rowsToReturn 2, rows one and
        // two leave count at 1 and 0, row three makes it -1 and is skipped, and later rows with
        // the same id fail count >= 0. With a filter, count drops only for selected rows, further
        // down.
        if (count >= 0 && (filter != null || --count >= 0)) {
          // The second id column is read here, so any name columns start at column 3.
          if (groupByType) {
            row.ftFileTypeID = id;
            row.ftResourceID = getInt(resultSet);
          }
          else {
            row.ftFileTypeID = getInt(resultSet);
            row.ftResourceID = id;
          } // end if/else
          if (nameColCount > 0) {
            // For 10 and 8, column 3 is c.computer_id, turned into an agent name. For the group
            // subtypes, column 3 is g.creator.
            if (nameColCount == 2) {
              if (grr.reportSubtype == 10 || grr.reportSubtype == 8) // name qualifier is computer name
                row.ftNameQualifier = am.getAgentName(getInt(resultSet));
              else
              {
                row.ftNameQualifier = getString(resultSet);
              } // end if/else
            } // end if
            // Group subtypes 9, 11 and 13 store the name through setGroupName. Subtype 12 has no
            // name column and takes the agent name of the resource id. Others read mount point,
            // directory name, domain name or, for 82, the group name.
            if (byResourceGroup)
              row.setGroupName(getString(resultSet));
            else if (grr.reportSubtype == 12)
              row.ftName = am.getAgentName(row.ftResourceID);
            else
              row.ftName = getString(resultSet);
          } // end if
          // Sizes come back in 512-byte units, so 2048 becomes 1,048,576 bytes.
          row.ftTotalSize = getLong(resultSet) * 512; // disk blocks to bytes
          row.ftFileCount = getLong(resultSet);
          // Only these subtypes select used space and capacity right after file count. Subtype 12
          // also selects them, but they are not read; like the others, it takes them from the map.
          if (grr.reportSubtype == 10 || 
              grr.reportSubtype == 8 || 
              grr.reportSubtype == 9) 
		  {
            row.ftFSUsedSpace = getLong(resultSet) * 512; // disk blocks to bytes
            row.ftCapacity = getLong(resultSet) * 512; // disk blocks to bytes
          }
          else
            setUsedCapacity(row);
          // The extension column that groupByType queries select last is never read here; it
          // serves only the ORDER BY.
          setFileType(row);
          // A selected row that pushes count below zero is dropped. Its row object is reused, and
          // later rows with the same id fail the count check.
          if (filter != null) {
            rowSelected = filter.isSelected(row);
            if (rowSelected && --count < 0)
              // reached row limit
            {
              continue;
            } // end if
          } // end if apply selection filter
          // Flushes before linking once the chain is full. If the limit were 500, the 501st
          // selected row triggers a save of 500 rows and then becomes the first row of the next
          // partition.
          if (rowSelected && totalRows == AgentSvp.reportRowLimit)
            saveResultSet();
          if (rowSelected) { // link on to results
            lastRow.ftNext = row;
            lastRow = row;
            ++totalRows;
            // The linked object now belongs to the chain; rows that were not selected keep reusing
            // the same object.
            row = new RespFileTypes(); // make a new one for next row
          } // end if row selected
        } // end if
      } // end while
      // The statement is closed before the last flush.
      closeSelect();
      // send last partition
      partition.prLastPart = true;
      saveResultSet();
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RptFileTypes.class.getName(), "getReportData", e);
      stmtType = 0;
      sqlError(e)
        ;
    } // end try/catch
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "getReportData");
  } // end getReportData
  /**
   * Get a list of space usage for each filesystem.
   * @param grr GuiReportReq
   * @param sqlBuffer StringBuffer
   */
  private void buildFSQuery(GuiReportReq grr, StringBuffer sqlBuffer) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "buildFSQuery", "grr, sqlBuffer");
    // Column 3 c.computer_id becomes the qualifier through the agent manager, and column 4
    // mount_point becomes the name.
    nameColCount = 2;
    String idColumns;
    // Layout: two ids, computer id, mount point, four usage columns at 5 to 8, then extension or
    // host name at column 9. There is no GROUP BY, so one row comes back per filesystem and file
    // type.
    if (groupByType)
      idColumns = "s.file_type_id, f.filesystem_id";
    else
      idColumns = "f.filesystem_id, s.file_type_id";
    sqlBuffer.append(idColumns);
    sqlBuffer.append(FS_NAME_COLS);
    sqlBuffer.append(FS_USAGE_COLS);
    if (groupByType)
      sqlBuffer.append(", t.file_extension");
    else
      sqlBuffer.append(", c.host_name");
    sqlBuffer.append(BASIC_FROM);
    sqlBuffer.append(COMP_FROM);
    if (groupByType)
      sqlBuffer.append(", t_file_type t");
    // The gr alias exists only when this group view is joined; the matching gr join condition
    // below uses the same idSubtype test.
    if (grr.idSubtype == 11)
      sqlBuffer.append(GROUP_FROM);
    sqlBuffer.append(BASIC_WHERE);
    sqlBuffer.append(" and f.computer_id = c.computer_id");
    if (groupByType)
      sqlBuffer.append(FILE_TYPE_WHERE);
    TResFS.appendInClause(sqlBuffer, "s.filesystem_id", "gr.group_id", grr, true);
    if (grr.idSubtype == 11)
      sqlBuffer.append(" and f.filesystem_id = gr.resource_id");
    SQLUtil.appendInClause(sqlBuffer, "s.file_type_id", grr.selectedUsers, grr.isUserInList, true);
    // Column 9 is the extension or host name and column 5 is total size, largest first; without
    // type grouping, mount point at column 4 sorts in between.
    if (groupByType)
      sqlBuffer.append(" order by 9, 5 desc");
    else
      sqlBuffer.append(" order by 9, 4, 5 desc");
    // END of Filesystem query
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "buildFSQuery");
  } // end buildFSQuery
  /**
   * Get a list of space usage for each group of filesystems.
   * @param grr GuiReportReq
   * @param sqlBuffer StringBuffer
   */
  private void buildFSGroupQuery(GuiReportReq grr, StringBuffer sqlBuffer) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "buildFSGroupQuery", "grr, sqlBuffer");
    // Column 3 is g.creator and column 4 is g.name, which the read loop stores with setGroupName.
    nameColCount = 2;
    String idColumns;
    if (groupByType)
      idColumns = "s.file_type_id, g.group_id";
    else
      idColumns = "g.group_id, s.file_type_id";
    sqlBuffer.append(" distinct ");
    sqlBuffer.append(idColumns);
    sqlBuffer.append(GROUP_NAME_COLS);
    // Only size and count are summed; used space and capacity come from the map, which subtype 11
    // joins on filesystem id.
    sqlBuffer.append(SUMMED_USAGE_COLS_NO_FS);
    if (groupByType)
      sqlBuffer.append(", t.file_extension");
    sqlBuffer.append(BASIC_FROM_NO_FS);
    sqlBuffer.append(GROUP_FROM);
    if (groupByType)
      sqlBuffer.append(", t_file_type t");
    // No filesystem table is used: statistics join the group view directly on filesystem id.
    sqlBuffer.append(BASIC_WHERE_NO_FS);
    sqlBuffer.append(" and s.filesystem_id = gr.resource_id");
    sqlBuffer.append(GROUP_WHERE);
    if (groupByType)
      sqlBuffer.append(FILE_TYPE_WHERE);
    Group2ResSqlUtil.appendG2RWhere(sqlBuffer, grr.selectedResources, grr.isResourceInList, true, grr.reportSubtype, "gr");
    SQLUtil.appendInClause(sqlBuffer, "s.file_type_id", grr.selectedUsers, grr.isUserInList, true);
    // GROUP BY
    sqlBuffer.append(" group by ");
    sqlBuffer.append(idColumns); // group by type
    sqlBuffer.append(GROUP_NAME_COLS);
    if (groupByType) { // if group by type
      sqlBuffer.append(", t.file_extension");
      // Columns: ids 1 to 2, creator 3, name 4, summed size 5, summed count 6, extension 7.
      sqlBuffer.append(" order by 7, 4 desc");
    }
    else
      sqlBuffer.append(" order by 3, 4, 5 desc");
    // END of Filesystem Group query
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "buildFSGroupQuery");
  } // end buildFSGroupQuery
  /**
   * Get a list of space usage for each computer.
   * @param grr GuiReportReq
   * @param sqlBuffer StringBuffer
   */
  private void buildCompQuery(GuiReportReq grr, StringBuffer sqlBuffer) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "buildCompQuery", "grr, sqlBuffer");
    // No name column is selected. The read loop names rows from the agent manager, so column 3 is
    // the summed size.
    nameColCount = 1;
    String idColumns;
    if (groupByType)
      idColumns = "s.file_type_id, c.computer_id";
    else
      idColumns = "c.computer_id, s.file_type_id";
    sqlBuffer.append(idColumns);
    // The used space and capacity sums at columns 5 and 6 are not read for subtype 12; those
    // values come from the map.
    sqlBuffer.append(SUMMED_USAGE_COLS);
    if (groupByType)
      sqlBuffer.append(", t.file_extension");
    else
      sqlBuffer.append(", c.host_name");
    sqlBuffer.append(BASIC_FROM);
    sqlBuffer.append(COMP_FROM);
    if (groupByType)
      sqlBuffer.append(", t_file_type t");
    sqlBuffer.append(BASIC_WHERE);
    sqlBuffer.append(" and f.computer_id = c.computer_id");
    if (groupByType)
      sqlBuffer.append(FILE_TYPE_WHERE);
    // Restricts rows to the selected computers.
    SQLUtil.appendInClause(sqlBuffer, "f.computer_id", grr.selectedResources, grr.isResourceInList, true);
    SQLUtil.appendInClause(sqlBuffer, "s.file_type_id", grr.selectedUsers, grr.isUserInList, true);
    // GROUP BY
    sqlBuffer.append(" group by ");
    sqlBuffer.append(idColumns); // group by type
    if (groupByType)
      sqlBuffer.append(", t.file_extension");
    else
      sqlBuffer.append(", c.host_name");
    // Column 7 is the extension or host name and column 3 is summed size, largest first.
    sqlBuffer.append(" order by 7, 3 desc");
    // END of Computer query
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "buildCompQuery");
  } // end buildCompQuery
  /**
   * Get a list of space usage for each group of computers.
   * @param grr GuiReportReq
   * @param sqlBuffer StringBuffer
   */
  private void buildCompGroupQuery(GuiReportReq grr, StringBuffer sqlBuffer) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "buildCompGroupQuery", "grr, sqlBuffer");
    // Column 3 is g.creator and column 4 is g.name; subtype 13 stores the name with setGroupName,
    // and 82 stores it in ftName.
    nameColCount = 2;
    String idColumns;
    if (groupByType)
      idColumns = "s.file_type_id, g.group_id";
    else
      idColumns = "g.group_id, s.file_type_id";
    sqlBuffer.append(" distinct ");
    sqlBuffer.append(idColumns);
    sqlBuffer.append(GROUP_NAME_COLS);
    sqlBuffer.append(SUMMED_USAGE_COLS);
    if (groupByType)
      sqlBuffer.append(", t.file_extension");
    sqlBuffer.append(BASIC_FROM);
    sqlBuffer.append(GROUP_FROM);
    if (groupByType)
      sqlBuffer.append(", t_file_type t");
    sqlBuffer.append(" where s.statistic_id = ? and s.filesystem_id = f.filesystem_id");
    // Groups here hold computers, so filesystems join group resources through computer_id.
    sqlBuffer.append(" and f.computer_id = gr.resource_id");
    sqlBuffer.append(GROUP_WHERE);
    if (groupByType)
      sqlBuffer.append(FILE_TYPE_WHERE);
    Group2ResSqlUtil.appendG2RWhere(sqlBuffer, grr.selectedResources, grr.isResourceInList, true, grr.reportSubtype, "gr");
    // Subtype 13 excludes group type 99, and 82 requires it.
    if (grr.reportSubtype == 13)
      sqlBuffer.append(" and g.group_type <> ");
    else
      sqlBuffer.append(" and g.group_type = ");
    sqlBuffer.append(99);
    SQLUtil.appendInClause(sqlBuffer, "s.file_type_id", grr.selectedUsers, grr.isUserInList, true);
    // GROUP BY
    sqlBuffer.append(" group by ");
    sqlBuffer.append(idColumns); // group by type
    sqlBuffer.append(GROUP_NAME_COLS); // group by group
    if (groupByType) { // group by type
      sqlBuffer.append(", t.file_extension");
      // Columns: ids 1 to 2, creator 3, name 4, four sums 5 to 8, extension 9.
      sqlBuffer.append(" order by 9, 4 desc");
    }
    else
      sqlBuffer.append(" order by 3, 4, 5 desc");
    // END of Computer Group query
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "buildCompGroupQuery");
  } // end buildCompGroupQuery
  /**
   * Get a list of space usage for each domain.
   * @param grr GuiReportReq
   * @param sqlBuffer StringBuffer
   */
  private void buildDomainQuery(GuiReportReq grr, StringBuffer sqlBuffer) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "buildDomainQuery", "grr, sqlBuffer");
    // Column 3 is d.name.
    nameColCount = 1;
    String idColumns;
    if (groupByType)
      idColumns = "s.file_type_id, d.domain_id";
    else
      idColumns = "d.domain_id, s.file_type_id";
    sqlBuffer.append(idColumns);
    sqlBuffer.append(DOMAIN_NAME_COLS);
    sqlBuffer.append(SUMMED_USAGE_COLS);
    if (groupByType)
      sqlBuffer.append(", t.file_extension");
    sqlBuffer.append(BASIC_FROM);
    sqlBuffer.append(DOMAIN_FROM);
    if (groupByType)
      sqlBuffer.append(", t_file_type t");
    sqlBuffer.append(BASIC_WHERE);
    // Join chain: filesystem to statistics computer to domain.
    sqlBuffer.append(DOMAIN_WHERE);
    if (groupByType)
      sqlBuffer.append(FILE_TYPE_WHERE);
    SQLUtil.appendInClause(sqlBuffer, "d.domain_id", grr.selectedResources, grr.isResourceInList, true);
    SQLUtil.appendInClause(sqlBuffer, "s.file_type_id", grr.selectedUsers, grr.isUserInList, true);
    // GROUP BY
    sqlBuffer.append(" group by ");
    sqlBuffer.append(idColumns); // group by type
    sqlBuffer.append(DOMAIN_NAME_COLS);
    if (groupByType) { // group by type
      sqlBuffer.append(", t.file_extension");
      // Columns: ids 1 to 2, name 3, four sums 4 to 7, extension 8. Without type grouping, rows
      // sort by name, then summed size, largest first.
      sqlBuffer.append(" order by 8, 4 desc");
    }
    else
      sqlBuffer.append(" order by 3, 4 desc");
    // END of Domain query
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "buildDomainQuery");
  } // end buildDomainQuery
  /**
   * Get a list of space usage for the network.
   * @param grr GuiReportReq
   * @param sqlBuffer StringBuffer
   */
  private void buildNetworkQuery(GuiReportReq grr, StringBuffer sqlBuffer) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "buildNetworkQuery", "grr, sqlBuffer");
    // Rows carry the constant -3 as resource id; this matches the single -3 row of the network
    // capacity query, so setUsedCapacity finds it.
    nameColCount = 0;
    String idColumns;
    if (groupByType)
      idColumns = "s.file_type_id, -3";
    else
      idColumns = "-3, s.file_type_id";
    sqlBuffer.append(idColumns);
    // Only size and count are summed; used space and capacity come from the map.
    sqlBuffer.append(SUMMED_USAGE_COLS_NO_FS);
    if (groupByType)
      sqlBuffer.append(", t.file_extension");
    sqlBuffer.append(BASIC_FROM_NO_FS);
    if (groupByType)
      sqlBuffer.append(", t_file_type t");
    sqlBuffer.append(BASIC_WHERE_NO_FS);
    if (groupByType)
      sqlBuffer.append(FILE_TYPE_WHERE);
    SQLUtil.appendInClause(sqlBuffer, "s.file_type_id", grr.selectedUsers, grr.isUserInList, true);
    // GROUP BY
    sqlBuffer.append(" group by ");
    // The constant needs no grouping, so one row comes back per file type.
    sqlBuffer.append("s.file_type_id");
    if (groupByType) { // group by type
      sqlBuffer.append(", t.file_extension");
      // Column 5 is the extension and column 3 is summed size.
      sqlBuffer.append(" order by 5, 3 desc");
    }
    else
      sqlBuffer.append(" order by 3 desc");
    // END of Network query
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "buildNetworkQuery");
  } // end buildNetworkQuery
  
  /**
 * Get a list of space usage for each directory.
 * @param grr GuiReportReq
 * @param sqlBuffer StringBuffer
 */
  private void buildDirQuery(GuiReportReq grr, StringBuffer sqlBuffer) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "buildDirQuery", "grr, sqlBuffer");
    // Column 3 c.computer_id becomes the qualifier through the agent manager, and column 4
    // dir.name becomes the name.
    nameColCount = 2;
    String idColumns;
    if (groupByType)
      idColumns = "s.file_type_id, dir.directory_id";
    else
      idColumns = "dir.directory_id, s.file_type_id";
    sqlBuffer.append(idColumns);
    sqlBuffer.append(DIR_COLS);
    sqlBuffer.append(FS_USAGE_COLS);
    if (groupByType)
      sqlBuffer.append(", t.file_extension");
    else
      sqlBuffer.append(", c.host_name");
    sqlBuffer.append(BASIC_FROM);
    sqlBuffer.append(COMP_FROM);
    // Join chain: statistics to directory to filesystem to host.
    sqlBuffer.append(DIR_FROM);
    if (groupByType)
      sqlBuffer.append(", t_file_type t");
    // As in the filesystem query, gr exists only under this idSubtype, and the gr join below
    // repeats the test.
    if (grr.idSubtype == 9)
      sqlBuffer.append(GROUP_FROM);
    sqlBuffer.append( DIR_BASIC_WHERE);
    sqlBuffer.append(" and f.computer_id = c.computer_id");
    sqlBuffer.append(" and f.filesystem_id = dir.filesystem_id");
    if (groupByType)
      sqlBuffer.append(FILE_TYPE_WHERE);
    TResFS.appendInClause(sqlBuffer, "dir.directory_id", "gr.group_id", grr, true);
    if (grr.idSubtype == 9)
      sqlBuffer.append(" and dir.directory_id = gr.resource_id");
    SQLUtil.appendInClause(sqlBuffer, "s.file_type_id", grr.selectedUsers, grr.isUserInList, true);
    // Same layout as the filesystem query: extension or host at 9, directory name at 4, size at 5.
    if (groupByType)
      sqlBuffer.append(" order by 9, 5 desc");
    else
      sqlBuffer.append(" order by 9, 4, 5 desc");
    // END of Directory query
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "buildDirQuery");
  } // end buildDirQuery

  /**
 * Get a list of space usage and capacity for group of directories
 * @param grr GuiReportReq
 * @param sqlBuffer StringBuffer
 */
  private void buildDirGroupQuery(GuiReportReq grr, StringBuffer sqlBuffer) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "buildDirGroupQuery", "grr, sqlBuffer");
    // Column 3 is g.creator and column 4 is g.name, stored with setGroupName for subtype 9.
    nameColCount = 2;
    String idColumns;
    if (groupByType)
      idColumns = "s.file_type_id, g.group_id";
    else
      idColumns = "g.group_id, s.file_type_id";
    sqlBuffer.append(" distinct ");
    sqlBuffer.append(idColumns);
    sqlBuffer.append(GROUP_NAME_COLS);
    // All four sums are selected; for subtype 9 the read loop takes used space and capacity from
    // columns 7 and 8.
    sqlBuffer.append(SUMMED_USAGE_COLS);
    
    if (groupByType)
      sqlBuffer.append(", t.file_extension");
    sqlBuffer.append(BASIC_FROM);	//Filesystem and file type tables
    // Membership goes through t_res_stat_dir, not t_view_group2res, so the helper below gets alias
    // g instead of gr.
    sqlBuffer.append(DIR_GROUP_FROM); //Directory, group and resource tables
    if (groupByType)
      sqlBuffer.append(", t_file_type t");
    sqlBuffer.append(DIR_GROUP_BASIC_WHERE);	//filesystem_id join
    sqlBuffer.append(" and f.filesystem_id = d.filesystem_id");
    sqlBuffer.append(DIR_GROUP_WHERE);
    if (groupByType)
      sqlBuffer.append(FILE_TYPE_WHERE);
    Group2ResSqlUtil.appendG2RWhere(sqlBuffer, grr.selectedResources, grr.isResourceInList, true, grr.reportSubtype, "g");
    SQLUtil.appendInClause(sqlBuffer, "s.file_type_id", grr.selectedUsers, grr.isUserInList, true);
    // GROUP BY
    sqlBuffer.append(" group by ");
    sqlBuffer.append(idColumns); // group by type
    sqlBuffer.append(GROUP_NAME_COLS);
    if (groupByType) { // if group by type
      sqlBuffer.append(", t.file_extension");
      // Columns: ids 1 to 2, creator 3, name 4, four sums 5 to 8, extension 9.
      sqlBuffer.append(" order by 9, 4 desc");
    }
    else
      sqlBuffer.append(" order by 3, 4, 5 desc");
    // END of Directory Group query
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "buildDirGroupQuery");
  } // end buildDirGroupQuery
  
  /**
   * Load file type information not contained in the statistics table.
   */
  private void loadFileTypeMap(GuiReportReq grr) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "loadFileTypeMap", "grr");
    fileTypeMap = new HashMap();
    TFileType typeAccessor = new TFileType(dbc);
    FileType nextFileType;
    // Returns a chain linked through ftpNext, restricted by the same user selection as the
    // queries.
    FileType linkedList = typeAccessor.getFileTypes(grr.selectedUsers, grr.isUserInList);
    while (linkedList != null) {
      // The next link is saved before it is cleared; otherwise the walk would stop after the first
      // entry.
      nextFileType = linkedList.ftpNext;
      linkedList.ftpNext = null; // disassociate list link for hash
      // An entry equal to an earlier one replaces it.
      fileTypeMap.put(linkedList, linkedList);
      linkedList = nextFileType;
    } // end loop
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "loadFileTypeMap");
  } // end loadFileTypeMap
  /**
   * Load the used space and total capacity for each resource.
   * @param grr GuiReportReq
   */
  private void loadUsedCapacityMap(GuiReportReq grr) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "loadUsedCapacityMap", "grr");
    usedCapacityMap = new HashMap();
    // The prepared statement sits in the inherited selectStmt until getReportData prepares its
    // main query.
    selectStmt = prepareStmt(getUsedCapacityQuery(grr));
    try {
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;
      UsedCapacity us = null;
      while (nextResult()) {
        colIndex = 1;
        // Columns are resource id, summed used space and summed capacity; both sizes are scaled by
        // 512, so 4 becomes 2048.
        us = new UsedCapacity(getInt(resultSet), getLong(resultSet) * 512, getLong(resultSet) * 512);
        // A repeated resource id replaces the earlier entry.
        usedCapacityMap.put(us, us);
      }
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RptFileTypes.class.getName(), "loadUsedCapacityMap", e);
      stmtType = 0;
      sqlError(e);
    } // end try/catch
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "loadUsedCapacityMap");
  } // end loadUsedCapacityMap
  /**
   * Get sql for selecting the used space and capacity for each resource.
   * @param grr GuiReportReq
   * @return String
   */
  private String getUsedCapacityQuery(GuiReportReq grr) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "getUsedCapacityQuery", "grr");
    StringBuffer buffer = new StringBuffer(512);
    buffer.append("select ");
    // Every case selects resource id, summed used space and summed capacity. The id must match the
    // ftResourceID that the main query gives that subtype.
    switch (grr.reportSubtype) {
      case 9 :
      case 13 :
      // These three subtypes share one query that joins filesystems to group resources on
      // computer_id; they differ only in the group_type value.
      case 82 : {
        buffer.append("gr.group_id");
        buffer.append(", sum(f.used_space), sum(f.capacity) ");
        buffer.append("from t_res_filesystem f");
        buffer.append(", t_group g");
        buffer.append(", t_view_group2res gr ");
        buffer.append("where f.computer_id = gr.resource_id");
        buffer.append(" and gr.group_id = g.group_id ");
        Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources, grr.isResourceInList, true, grr.reportSubtype, "gr");
        if (grr.reportSubtype == 13)
          buffer.append(" and g.group_type = ").append(0);
        else {
          if (grr.reportSubtype == 82)
            buffer.append(" and g.group_type = ").append(99);
          else
            buffer.append(" and g.group_type = ").append(4);
        } // end if/else type
        buffer.append(" group by gr.group_id");
        break;
      }
      // Filesystem groups join on filesystem_id and need no t_group table.
      case 11 :
        buffer.append("gr.group_id");
        buffer.append(", sum(f.used_space), sum(f.capacity) ");
        buffer.append("from t_res_filesystem f");
        buffer.append(", t_view_group2res gr ");
        buffer.append("where f.filesystem_id = gr.resource_id ");
        Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources, grr.isResourceInList, true, grr.reportSubtype, "gr");
        buffer.append(" group by gr.group_id");
        break;
      // The WHERE is added only for a non-empty list, since no other condition exists. Here the
      // helper's last argument is false, unlike the calls that follow an existing condition.
      case 12 :
        buffer.append("f.computer_id");
        buffer.append(", sum(f.used_space), sum(f.capacity) ");
        buffer.append(" from t_res_filesystem f");
        if (grr.selectedResources != null && grr.selectedResources.length > 0) {
          buffer.append(" where ");
          SQLUtil.appendInClause(buffer, "f.computer_id", grr.selectedResources, grr.isResourceInList, false);
        } // end if includes list
        buffer.append(" group by f.computer_id");
        break;
      // Domains are reached through the statistics computer table.
      case 14 :
        buffer.append("c.domain_id");
        buffer.append(", sum(f.used_space), sum(f.capacity) ");
        buffer.append("from t_res_filesystem f");
        buffer.append(", t_stat_computer c ");
        buffer.append("where f.computer_id = c.computer_id ");
        SQLUtil.appendInClause(buffer, "c.domain_id", grr.selectedResources, grr.isResourceInList, true);
        buffer.append(" group by c.domain_id");
        break;
      // With no GROUP BY, the sums cover all filesystems in one row.
      case 15 :
        buffer.append("-3"); // use -3 for network
        buffer.append(", sum(f.used_space), sum(f.capacity) ");
        buffer.append("from t_res_filesystem f");
        break;
      // Subtypes 8 and 10 reach this case, but getReportData never loads capacity for them, and
      // every other subtype has already been rejected.
      default :
        break;
    } // end switch
    String traceResult = buffer.toString();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "getUsedCapacityQuery", traceResult);
    return traceResult;
  } // end getUsedCapacityQuery
  /**
   * Copies extension and description from the file type map by id; a type missing from the map
   * leaves both row fields unchanged.
   */
  private void setFileType(RespFileTypes row) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "setFileType", "row");
    hashKey.ftpID = row.ftFileTypeID;
    FileType fileType = (FileType) fileTypeMap.get(hashKey);
    if (fileType != null) {
      row.ftFileType = fileType.ftpFileExtension;
      row.ftTypeDescription = fileType.ftpDescription;
    } // end if
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "setFileType");
  } // end setFileType
  /**
   * Equality and hash use resourceID alone, so a probe with only the id set finds the stored
   * entry.
   */
  private class UsedCapacity {
    public int resourceID;
    public long usedSpace;
    public long capacity;
    public int hashCode() {
      if (TraceLogger.enableTrace)
        TraceLogger.entry(UsedCapacity.class.getName(), "hashCode", "");
      int traceResult = resourceID;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UsedCapacity.class.getName(), "hashCode", traceResult);
      return traceResult;
    } // end hashCode
    public boolean equals(Object other) {
      if (TraceLogger.enableTrace)
        TraceLogger.entry(UsedCapacity.class.getName(), "equals", "other");
      boolean traceResult = resourceID == ((UsedCapacity) other).resourceID;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UsedCapacity.class.getName(), "equals", traceResult);
      return traceResult;
    } // end equals
    /**
     * Used only to build the reusable probe key ucKey.
     */
    public UsedCapacity() {
      super();
      if (TraceLogger.enableTrace)
        TraceLogger.entry(UsedCapacity.class.getName(), "UsedCapacity", "");
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UsedCapacity.class.getName(), "UsedCapacity");
    } // end constructor
    public UsedCapacity(int resourceID, long usedSpace, long capacity) {
      super();
      if (TraceLogger.enableTrace)
        TraceLogger.entry(UsedCapacity.class.getName(), "UsedCapacity", "resourceID, usedSpace, capacity");
      this.resourceID = resourceID;
      this.usedSpace = usedSpace;
      this.capacity = capacity;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UsedCapacity.class.getName(), "UsedCapacity");
    } // end constructor
  } // end UsedCapacity
  /**
   * Probe reused by setUsedCapacity; only its resourceID is set per lookup.
   */
  private UsedCapacity ucKey = new UsedCapacity();
  /**
   * A resource missing from the map leaves the row's used space and capacity unchanged.
   */
  private void setUsedCapacity(RespFileTypes row) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "setUsedCapacity", "row");
    ucKey.resourceID = row.ftResourceID;
    UsedCapacity uc = (UsedCapacity) usedCapacityMap.get(ucKey);
    if (uc != null) {
      row.ftFSUsedSpace = uc.usedSpace;
      row.ftCapacity = uc.capacity;
    } // end if
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "setUsedCapacity");
  } // end setUsedCapacity
  /**
   * Packs the chain into an array, hands it to PartitionHndlr with the saved handler, then empties
   * the chain so the next rows start a new partition.
   */
  private void saveResultSet() throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "saveResultSet", "");
    partition.prData = packItUp(head.ftNext);
    PartitionHndlr.savePartition(partition, grh);
    head.ftNext = null;
    lastRow = head;
    totalRows = 0;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "saveResultSet");
  } // end saveResultSet
  /**
   * Sizes the array from totalRows, which must equal the chain length. Each row's ftNext is
   * cleared as it is copied, so sent rows carry no links, and totalRows is recounted for
   * saveResultSet to reset.
   */
  private RespFileTypes[] packItUp(RespFileTypes listHead) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFileTypes.class.getName(), "packItUp", "listHead");
    RespFileTypes result[] = new RespFileTypes[totalRows];
    RespFileTypes next;
    totalRows = 0; // reset total for next list
    while (listHead != null) {
      next = listHead.ftNext;
      listHead.ftNext = null;
      result[totalRows] = listHead;
      ++totalRows;
      listHead = next;
    } // end loop
    RespFileTypes[] traceResult = result;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypes.class.getName(), "packItUp", traceResult);
    return traceResult;
  } // end packItUp
} // end RptFileTypes
