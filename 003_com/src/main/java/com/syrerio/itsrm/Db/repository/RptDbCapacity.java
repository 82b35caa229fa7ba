/*
 * Builds and runs one SQL query over the tablespace, datafile, log file, database and instance
 * tables to return database capacity rows for a GUI report request, or hands subtype 28 to
 * RptFsHist after setting the product code to 2. getReportData picks a query builder from the
 * report subtype and type, and that builder appends its select to the shared buffer. The row loop
 * then reads the columns back in the exact order that builder selected them. Rows that pass the
 * optional column filter are pushed onto a linked list, which packItUp turns into an array in
 * result-set order. The fields grr, datafile and getComputer must be set before the builders and
 * the loop run, because both read them.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.server.guireq.RespDbCapacity;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.repository.RptFsHist;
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

/**
 * Per-request state lives in instance fields: the builders append to buffer, the loop grows the
 * head list and totalRows, and packItUp drains them.
 */
public class RptDbCapacity extends RepositoryAccessor implements GuiDataProvider {
   GuiReportReq grr;
   /**
    * Top of the list of selected rows, newest first, linked through next.
    */
   RespDbCapacity head;
   /**
    * Row being filled from the current result row; when a row is rejected, the same object is kept
    * for the next one.
    */
   RespDbCapacity node;
   int totalRows;
   /**
    * True for the datafile and log file queries, whose rows carry a path and file columns instead
    * of a data file count.
    */
   boolean datafile;
   /**
    * Looked up once when the accessor is built; maps a computer id to the name shown in the
    * report.
    */
   private AgentManager agentManager = Server.getAgentManager();
   /**
    * False for subtypes whose rows have no computer id, so getComputerNames leaves them untouched.
    */
   private boolean getComputer;
   /**
    * Holds the SQL text of the one builder chosen per request; 2000 is only the starting capacity.
    */
   StringBuffer buffer = new StringBuffer(2000);

   public RptDbCapacity(Connection dbc) {
      super(dbc);
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptDbCapacity.class.getName(), "RptDbCapacity", "dbc");

      // Sets the inherited tableName; each query here names its own tables in the SQL text.
      tableName = "t_res_tablespace";

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptDbCapacity.class.getName(), "RptDbCapacity");
   }

   public Serializable getReportData(GuiReportReq grr) throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptDbCapacity.class.getName(), "getReportData", "grr");

      this.grr = grr;

      // Subtype 28 never reaches the queries in this class. productCode on the shared request is
      // set to 2 before RptFsHist reads it, and that result is returned as is.
      if (grr.reportSubtype==28) {
         grr.productCode = 2;
         RptFsHist histRtn = new RptFsHist(dbc);
         Serializable traceResult = histRtn.getReportData(grr);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(RptDbCapacity.class.getName(), "getReportData", traceResult);
         return traceResult;
      }

      ReportFilter filter = null;
      boolean rowSelected = true;
      node = new RespDbCapacity();

      // The filter is built only when the request has column filters; it is given the first node,
      // and every later row is checked with isSelected.
      if (grr.columnFilters!=null)
         filter = new ReportFilter(grr, node);

      // Subtypes 13, 42 and 68 select group rows and 15 selects one summary row; none of these
      // carries a computer id, so names are not looked up for them.
      getComputer = grr.reportSubtype!=13 && grr.reportSubtype!=42 &&
                    grr.reportSubtype!=68 && grr.reportSubtype!=15;

      // reportType 55 sends any subtype to the datafile query, including 60, so the check on 60
      // below is reached only for other report types. Anything not matched in this chain, such as
      // 15, falls to the network summary query.
      if (grr.reportSubtype==40 || grr.reportSubtype==72 ||
          grr.reportSubtype==10 || grr.reportSubtype==61 ||
          grr.reportSubtype==62 || grr.reportType==55) {
         datafile = true;
         buildDatafileQuery();
      }
      else if (grr.reportSubtype==41)
         buildTablespaceQuery();
      else if (grr.reportSubtype==42 || grr.reportSubtype==68)
         buildTablespaceGroupQuery();
      else if (grr.reportSubtype==43)
         buildDatabaseQuery();
      else if (grr.reportSubtype==44)
         buildInstanceQuery();
      else if (grr.reportSubtype==12)
         buildComputerQuery();
      else if (grr.reportSubtype==13)
         buildComputerGroupQuery();
      else if (grr.reportSubtype==60) {
         datafile = true;
         buildLogFileQuery();
      } else
         buildNetworkQuery();

      try {
         // The whole query text is run once as a plain statement, so every filter value must
         // already be in the buffer.
         staticStmt = createStatement();
         resultSet = staticStmt.executeQuery(buffer.toString());

         stmtPhase = 1;
         // colIndex is reset to 1 for each row and the get helpers read the column at colIndex and
         // move on, so the reads below must match the select order of the chosen builder column
         // for column.
         while (resultSet.next()) {
            colIndex = 1;
            // The network query selects no id column, so for subtype 15 nothing is read here and
            // the first column read is the summed total size.
            if (grr.reportSubtype==15) {
               // summary rows carry a fixed id per dbms type
               if (grr.dbmsType==9)
                  node.ID = -4;
               else if (grr.dbmsType==0)
                  node.ID = -10;
               else if (grr.dbmsType==1)
                  node.ID = -11;
               else if (grr.dbmsType==3)
                  node.ID = -14;
               else
                  node.ID = -12;
            }
            else {
               // Every other builder selects its key first: a file, tablespace, group, database,
               // rdbms or computer id.
               node.ID = getInt(resultSet);
               // The log file query selects a single space in the tablespace name position, so log
               // file rows get a blank tablespace name.
               if (datafile) {
                  node.computerID      = getInt(resultSet);
                  node.instanceName    = getString(resultSet);
                  node.databaseName    = getString(resultSet);
                  node.rdbmsType       = getByte(resultSet);
                  node.tablespaceName  = getString(resultSet);
                  node.pathName        = getString(resultSet);
               }
               else if (grr.reportSubtype==41) {
                  node.computerID      = getInt(resultSet);
                  node.instanceName    = getString(resultSet);
                  node.databaseName    = getString(resultSet);
                  node.rdbmsType       = getByte(resultSet);
                  node.tablespaceName  = getString(resultSet);
               }
               else if (grr.reportSubtype==13 || grr.reportSubtype==42 || grr.reportSubtype==68) {
                  node.groupCreator = getString(resultSet);
                  node.setGroupName(getString(resultSet));
               }
               else if (grr.reportSubtype==43) {
                  node.computerID   = getInt(resultSet);
                  node.instanceName = getString(resultSet);
                  node.databaseName = getString(resultSet);
                  node.rdbmsType    = getByte(resultSet);
               }
               else if (grr.reportSubtype==44) {
                  node.computerID   = getInt(resultSet);
                  node.instanceName = getString(resultSet);
                  node.rdbmsType    = getByte(resultSet);
               }
               else if (grr.reportSubtype==12) {
                  // The computer query's key column is the computer id itself, which
                  // getComputerNames needs.
                  node.computerID = node.ID;
               }
            }
            // These nine size and extent columns follow the key columns in every query, in this
            // order.
            node.totalSize        = getLong(resultSet);
            node.logSize          = getLong(resultSet);
            node.logOnlySize      = getLong(resultSet);
            node.freeSpace        = getLong(resultSet);
            node.logFreeSpace     = getLong(resultSet);
            node.freeExtents      = getInt(resultSet);
            node.coalescedExtents = getInt(resultSet);
            node.minFreeExtent    = getInt(resultSet);
            node.maxFreeExtent    = getInt(resultSet);

            // In the log file query the status column is a constant 0, and both times come from
            // the database row rather than the file.
            if (datafile) {
               node.status = getByte(resultSet);
               // autoExtend is set from every row, so a node reused after a row was filtered out
               // takes the value of the current row.
               node.autoExtend = getByte(resultSet)==1;
               node.maxSize = getInt(resultSet);
               node.fileType = getByte(resultSet);
               node.filesystemID = getInt(resultSet);
               node.createTime = getTimestamp(resultSet);
               node.discoveredTime = getTimestamp(resultSet);
            }
            else {
              // Aggregate and tablespace rows end with the data file count instead of the file
              // columns.
              node.dataFiles = getInt(resultSet);
              // The tablespace query selects one extra column, min_extents; it is always read for
              // subtype 41 but replaces minFreeExtent only when dbmsType is 3.
              if (grr.reportSubtype==41) {
                 int temp = getInt(resultSet);
                 if (grr.dbmsType==3)
                    node.minFreeExtent = temp;
              }
            }

            // Computer names are looked up before the filter so that a filter on the name column
            // sees them.
            if (filter!=null) {
               getComputerNames(node);
               rowSelected = filter.isSelected(node);
            }

            // A selected row is pushed on the front of the list and a fresh node is made. Example:
            // rows A, B and C all selected give the list C, B, A with totalRows 3.
            if (rowSelected) {
               node.next = head;
               head = node;
               node = new RespDbCapacity();
               totalRows++;
            }
         }
         closeStaticStmt();
      } catch (SQLException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(RptDbCapacity.class.getName(), "getReportData", e);
         // stmtType is cleared before the exception goes to the inherited sqlError; if that
         // returns, the rows already listed are still packed below.
         stmtType = 0;
         sqlError(e);
      }

      // Batch reports get names for every listed row here, including rows already named during
      // filtering.
      if (grr.isBatchReport)
         getComputerNames(head);

      // packItUp gives null, not an empty array, when no row was selected.
      Serializable traceResult = packItUp();
      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptDbCapacity.class.getName(), "getReportData", traceResult);
      return traceResult;
   }

   private void buildDatafileQuery() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptDbCapacity.class.getName(), "buildDatafileQuery", "");

      // Selects 23 columns in the order getReportData reads them for datafile rows; the three zero
      // columns fill logSize, logOnlySize and logFreeSpace, which this query does not report.
      buffer.append("select f.file_id, " +
                    "r.computer_id, " +
                    "r.rdbms_name, " +
                    "d.name, " +
                    "r.rdbms_type, " +
                    "t.name, " +
                    "f.name, " +
                    "f.total_size, " +
                    "0, " +
                    "0, " +
                    "f.freespace, " +
                    "0, " +
                    "f.free_extents, " +
                    "f.coalesced_extents, " +
                    "f.min_free_extent, " +
                    "f.max_free_extent, " +
                    "f.status, " +
                    "f.autoextend, " +
                    "f.max_size, " +
                    "f.file_type, " +
                    "f.filesystem_id, " +
                    "f.create_time, " +
                    "f.discover_time " +
                    "from   t_res_datafile   f, " +
                    "t_res_tablespace t, " +
                    "t_res_database   d, " +
                    "t_res_rdbms      r " +
                    "where  f.tablespace_id = t.tablespace_id and " +
                    " t.database_id   = d.database_id and " +
                    " d.rdbms_id      = r.rdbms_id");

      // Any dbmsType but 9 adds an equality test on the rdbms type, written as a quoted literal;
      // with 9 no type test is added.
      if (grr.dbmsType!=9) {
         buffer.append(" and  r.rdbms_type = '")
               .append(grr.dbmsType)
               .append("'");
      }

      // Report type 55 filters only on the autoextend flag, for subtypes 49 and 50, and ignores
      // selectedResources; its other subtypes get no extra filter.
      if (grr.reportType==55) {
         if (grr.reportSubtype==49)
            buffer.append(" and f.autoextend = '1'");
         else if (grr.reportSubtype==50)
            buffer.append(" and f.autoextend = '0'");
      }
      else if (grr.reportSubtype==10)
         buffer.append(" and r.rdbms_id = ")
               .append(grr.selectedResources[0]);
      else if (grr.selectedResources!=null) {
         // Subtype 10 above uses only the first selected id, as an rdbms id, so selectedResources
         // must hold at least one entry there. Otherwise the selected ids are matched as database
         // ids when grrID1 is 43, as f.oid for subtype 61, and as file ids in all other cases.
         if (grr.grrID1==43)
            SQLUtil.appendInClause(buffer, "d.database_id", grr.selectedResources, grr.isResourceInList, true);
         else if (grr.reportSubtype==61)
            SQLUtil.appendInClause(buffer, "f.oid", grr.selectedResources, grr.isResourceInList, true);
         else
            SQLUtil.appendInClause(buffer, "f.file_id", grr.selectedResources, grr.isResourceInList, true);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptDbCapacity.class.getName(), "buildDatafileQuery");
   }


   /**
    * Selects one row per tablespace, joined through its database to the rdbms for computer,
    * instance name and type; min_extents comes last and is read only by the subtype 41 branch.
    */
   private void buildTablespaceQuery() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptDbCapacity.class.getName(), "buildTablespaceQuery", "");

      buffer.append("select t.tablespace_id, " +
                    "r.computer_id, " +
                    "r.rdbms_name, " +
                    "d.name, " +
                    "r.rdbms_type, " +
                    "t.name, " +
                    "t.total_size, " +
                    "t.log_size, " +
                    "t.log_only_size, " +
                    "t.freespace, " +
                    "t.logfreesp, " +
                    "t.free_extents, " +
                    "t.coalesced_extents, " +
                    "t.min_free_extent, " +
                    "t.max_free_extent, " +
                    "t.data_files, " +
                    "t.min_extents " +
                    "from   t_res_tablespace t, " +
                    "      t_res_database   d, " +
                    "      t_res_rdbms      r " +
                    "where  t.database_id = d.database_id and " +
                    "  d.rdbms_id    = r.rdbms_id");

      if (grr.dbmsType!=9) {
         buffer.append(" and  r.rdbms_type = '")
               .append(grr.dbmsType)
               .append("'");
      }
      // Here the selected ids are tablespace ids.
      if (grr.selectedResources!=null)
         SQLUtil.appendInClause(buffer, "t.tablespace_id", grr.selectedResources, grr.isResourceInList, true);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptDbCapacity.class.getName(), "buildTablespaceQuery");
   }

   /**
    * Sums tablespace figures per group through t_view_group2res, whose resource ids are matched to
    * tablespace ids in this query.
    */
   private void buildTablespaceGroupQuery() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptDbCapacity.class.getName(), "buildTablespaceGroupQuery", "");

      // Negative extent counts are summed as 0, and negative minimums become NULL, which min
      // skips. Example: free_extents -1, 5 and 3 sum to 8, and min_free_extent -1, 4 and 2 give 2.
      buffer.append("select g.group_id, " +
                    "g.creator, " +
                    "g.name, " +
                    "sum(t.total_size), " +
                    "sum(t.log_size), " +
                    "sum(t.log_only_size), " +
                    "sum(t.freespace), " +
                    "sum(t.logfreesp), " +
                    "sum(case when (t.free_extents < 0) then 0 else t.free_extents end), " +
                    "sum(case when (t.coalesced_extents < 0) then 0 else t.coalesced_extents end), " +
                    "min(case when (t.min_free_extent < 0) then NULL else t.min_free_extent end), " +
                    "max(t.max_free_extent), " +
                    "sum(t.data_files) " +
                    "from   t_group g, " +
                    "      t_res_tablespace t, t_view_group2res gr ");
      buffer.append(" where t.tablespace_id = gr.resource_id");

      // The text from appendG2RWhere goes between the tablespace join and the group join; it is
      // given the request's resources, subtype and the alias gr.
      Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources, grr.isResourceInList, true, grr.reportSubtype, "gr");

      buffer.append(" and gr.group_id = g.group_id");
      // This query joins no rdbms table, so the type filter uses the tablespace's own dbms_type
      // column.
      if (grr.dbmsType!=9) {
         buffer.append(" and  t.dbms_type = '")
               .append(grr.dbmsType)
               .append("'");
      }
      // Here the selected ids are group ids.
      if (grr.selectedResources!=null)
         SQLUtil.appendInClause(buffer, "g.group_id", grr.selectedResources, grr.isResourceInList, true);
      // Creator and name are grouped on as well as the id because both are selected without an
      // aggregate.
      buffer.append(" group by g.group_id, g.creator, g.name");

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptDbCapacity.class.getName(), "buildTablespaceGroupQuery");
   }

   /**
    * Totals the tablespaces of each database, keeping its computer, instance name and type, with
    * the same aggregate rules as the group query.
    */
   private void buildDatabaseQuery() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptDbCapacity.class.getName(), "buildDatabaseQuery", "");

      buffer.append("select d.database_id, " +
                    "r.computer_id, " +
                    "r.rdbms_name, " +
                    "d.name, " +
                    "r.rdbms_type, " +
                    "sum(t.total_size), " +
                    "sum(t.log_size), " +
                    "sum(t.log_only_size), " +
                    "sum(t.freespace), " +
                    "sum(t.logfreesp), " +
                    "sum(case when (t.free_extents < 0) then 0 else t.free_extents end), " +
                    "sum(case when (t.coalesced_extents < 0) then 0 else t.coalesced_extents end), " +
                    "min(case when (t.min_free_extent < 0) then NULL else t.min_free_extent end), " +
                    "max(t.max_free_extent), " +
                    "sum(t.data_files) " +
                    "from   t_res_tablespace t, " +
                    "      t_res_database   d, " +
                    "      t_res_rdbms      r " +
                    "where  t.database_id = d.database_id and " +
                    "  d.rdbms_id    = r.rdbms_id");

      if (grr.dbmsType!=9) {
         buffer.append(" and  r.rdbms_type = '")
               .append(grr.dbmsType)
               .append("'");
      }

      if (grr.selectedResources!=null)
         SQLUtil.appendInClause(buffer, "d.database_id", grr.selectedResources, grr.isResourceInList, true);

      // Every selected column that is not aggregated must be grouped on, so the key, computer,
      // type and both names are listed.
      buffer.append(" group by d.database_id, r.computer_id, r.rdbms_type, r.rdbms_name, d.name");

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptDbCapacity.class.getName(), "buildDatabaseQuery");
   }

   /**
    * Totals tablespaces per rdbms instance; the selected ids are rdbms ids.
    */
   private void buildInstanceQuery() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptDbCapacity.class.getName(), "buildInstanceQuery", "");

      buffer.append("select r.rdbms_id, " +
                    "r.computer_id, " +
                    "r.rdbms_name, " +
                    "r.rdbms_type, " +
                    "sum(t.total_size), " +
                    "sum(t.log_size), " +
                    "sum(t.log_only_size), " +
                    "sum(t.freespace), " +
                    "sum(t.logfreesp), " +
                    "sum(case when (t.free_extents < 0) then 0 else t.free_extents end), " +
                    "sum(case when (t.coalesced_extents < 0) then 0 else t.coalesced_extents end), " +
                    "min(case when (t.min_free_extent < 0) then NULL else t.min_free_extent end), " +
                    "max(t.max_free_extent), " +
                    "sum(t.data_files) " +
                    "from   t_res_tablespace t, " +
                    "      t_res_database   d, " +
                    "      t_res_rdbms      r " +
                    "where  t.database_id = d.database_id and " +
                    "  d.rdbms_id    = r.rdbms_id");

      if (grr.dbmsType!=9) {
         buffer.append(" and  r.rdbms_type = '")
               .append(grr.dbmsType)
               .append("'");
      }

      if (grr.selectedResources!=null)
         SQLUtil.appendInClause(buffer, "r.rdbms_id", grr.selectedResources, grr.isResourceInList, true);

      buffer.append(" group by r.rdbms_id, r.computer_id, r.rdbms_name, r.rdbms_type");

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptDbCapacity.class.getName(), "buildInstanceQuery");
   }

   /**
    * Totals tablespaces per computer; the only key column is computer_id, which the loop copies
    * into computerID.
    */
   private void buildComputerQuery() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptDbCapacity.class.getName(), "buildComputerQuery", "");

      buffer.append("select r.computer_id, " +
                    "sum(t.total_size), " +
                    "sum(t.log_size), " +
                    "sum(t.log_only_size), " +
                    "sum(t.freespace), " +
                    "sum(t.logfreesp), " +
                    "sum(case when (t.free_extents < 0) then 0 else t.free_extents end), " +
                    "sum(case when (t.coalesced_extents < 0) then 0 else t.coalesced_extents end), " +
                    "min(case when (t.min_free_extent < 0) then NULL else t.min_free_extent end), " +
                    "max(t.max_free_extent), " +
                    "sum(t.data_files) " +
                    "from   t_res_tablespace t, " +
                    "      t_res_database   d, " +
                    "      t_res_rdbms      r " +
                    "where  t.database_id = d.database_id and " +
                    "  d.rdbms_id    = r.rdbms_id");

      if (grr.dbmsType!=9) {
         buffer.append(" and  r.rdbms_type = '")
               .append(grr.dbmsType)
               .append("'");
      }

      // Here the selected ids are computer ids.
      if (grr.selectedResources!=null)
         SQLUtil.appendInClause(buffer, "r.computer_id", grr.selectedResources, grr.isResourceInList, true);

      buffer.append(" group by r.computer_id");

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptDbCapacity.class.getName(), "buildComputerQuery");
   }

   /**
    * Totals tablespaces per computer group: tablespaces reach computers through database and
    * rdbms, and computers reach groups through t_view_group2res.
    */
   private void buildComputerGroupQuery() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptDbCapacity.class.getName(), "buildComputerGroupQuery", "");

      buffer.append("select g.group_id, " +
                    "g.creator, " +
                    "g.name, " +
                    "sum(t.total_size), " +
                    "sum(t.log_size), " +
                    "sum(t.log_only_size), " +
                    "sum(t.freespace), " +
                    "sum(t.logfreesp), " +
                    "sum(case when (t.free_extents < 0) then 0 else t.free_extents end), " +
                    "sum(case when (t.coalesced_extents < 0) then 0 else t.coalesced_extents end), " +
                    "min(case when (t.min_free_extent < 0) then NULL else t.min_free_extent end), " +
                    "max(t.max_free_extent), " +
                    "sum(t.data_files) " +
                    "from   t_res_tablespace t, " +
                    "t_res_database   d, " +
                    "t_res_rdbms      r, " +
                    "t_stat_computer  c, " +
                    "t_group          g, " +
                    "t_view_group2res gr ");
      buffer.append(" where  t.database_id = d.database_id and " +
                    "  d.rdbms_id    = r.rdbms_id and " +
                    "  r.computer_id = c.computer_id");

      Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources, grr.isResourceInList, true, grr.reportSubtype, "gr");

      // Group membership is joined on computer ids, and groups of type 99 are left out.
      buffer.append(" and   c.computer_id = gr.resource_id " +
                    " and   gr.group_id = g.group_id " +
                    " and   g.group_type <> 99");

      if (grr.dbmsType!=9) {
         buffer.append(" and  r.rdbms_type = '")
               .append(grr.dbmsType)
               .append("'");
      }

      // Here the selected ids are group ids.
      if (grr.selectedResources!=null)
         SQLUtil.appendInClause(buffer, "g.group_id", grr.selectedResources, grr.isResourceInList, true);

      buffer.append(" group by g.group_id, g.creator, g.name");

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptDbCapacity.class.getName(), "buildComputerGroupQuery");
   }

   /**
    * Builds one summary row over all of t_res_tablespace; it selects no key, which is why subtype
    * 15 reads no id.
    */
   private void buildNetworkQuery() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptDbCapacity.class.getName(), "buildNetworkQuery", "");

      buffer.append("select sum(total_size), " +
                    "sum(log_size), " +
                    "sum(log_only_size), " +
                    "sum(freespace), " +
                    "sum(logfreesp), " +
                    "sum(case when (free_extents < 0) then 0 else free_extents end), " +
                    "sum(case when (coalesced_extents < 0) then 0 else coalesced_extents end), " +
                    "min(case when (min_free_extent < 0) then NULL else min_free_extent end), " +
                    "max(max_free_extent), " +
                    "sum(data_files) " +
                    "from   t_res_tablespace");

      // No join is present, so the type test uses the tablespace's dbms_type column and opens the
      // where clause itself.
      if (grr.dbmsType!=9) {
         buffer.append(" where  dbms_type = '")
               .append(grr.dbmsType)
               .append("'");
      }

      // The where keyword is added here only when the type filter has not already added it.
      // t_res_tablespace has no computer column, so computers are reached through its database.
      if (grr.selectedResources!=null) {
         buffer.append(grr.dbmsType!=9 ? " and" : " where")
               .append(" database_id in (select d.database_id from t_res_database d, t_res_rdbms r" +
                       " where d.rdbms_id = r.rdbms_id");
         // The selected ids are computer ids, tested inside the subquery.
         SQLUtil.appendInClause(buffer, "r.computer_id", grr.selectedResources, grr.isResourceInList, true);
         // Closes the subquery opened above, after its computer id clause.
         buffer.append(")");
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptDbCapacity.class.getName(), "buildNetworkQuery");
   }

   /**
    * Selects log files per database in the same 23-column layout as buildDatafileQuery so the loop
    * reads them the same way; growth and percent_growth fill the freeExtents and minFreeExtent
    * positions.
    */
   private void buildLogFileQuery() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptDbCapacity.class.getName(), "buildLogFileQuery", "");

      buffer.append("select f.logfile_id, " +
                    "r.computer_id, " +
                    "r.rdbms_name, " +
                    "d.name, " +
                    "r.rdbms_type, " +
                    "' ', " +
                    "f.name, " +
                    "f.total_size, " +
                    "0, " +
                    "0, " +
                    "0, " +
                    "0, " +
                    "f.growth, " +
                    "0, " +
                    "f.percent_growth, " +
                    "0, " +
                    "0, " +
                    "f.autoextend, " +
                    "f.max_size, " +
                    "f.file_type, " +
                    "f.filesystem_id, " +
                    "d.create_time, " +
                    "d.discover_time " +
                    "from   t_res_logfile    f, " +
                    "t_res_database   d, " +
                    "t_res_rdbms      r " +
                    "where  f.database_id   = d.database_id and " +
                    " d.rdbms_id      = r.rdbms_id");

      if (grr.dbmsType!=9) {
         buffer.append(" and  r.rdbms_type = '")
               .append(grr.dbmsType)
               .append("'");
      }

      if (grr.reportType==55) {
         if (grr.reportSubtype==49)
            buffer.append(" and f.autoextend = '1'");
         else if (grr.reportSubtype==50)
            buffer.append(" and f.autoextend = '0'");
      }
      else if (grr.reportSubtype==10) {
         if (grr.dbmsType==1 || grr.dbmsType==2 || grr.dbmsType==3)
            buffer.append(" and r.rdbms_id = ").append(grr.selectedResources[0]);
         else
            buffer.append(" and d.database_id = ").append(grr.selectedResources[0]);
      }
      else if (grr.selectedResources!=null)
         SQLUtil.appendInClause(buffer, "f.database_id", grr.selectedResources, grr.isResourceInList, true);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptDbCapacity.class.getName(), "buildLogFileQuery");
   }

   /**
    * Walks the list from the given node to its end, setting each computerName from the agent
    * manager; with getComputer false it does nothing. Called with the current node while filtering
    * and with head for batch reports.
    */
   private void getComputerNames(RespDbCapacity node) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptDbCapacity.class.getName(), "getComputerNames", "node");

      if (getComputer) {
         while (node!=null) {
            node.computerName = agentManager.getAgentName(node.computerID);
            node = node.next;
         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptDbCapacity.class.getName(), "getComputerNames");
   }

   /**
    * Turns the newest-first list into an array in query order. Example: list C, B, A with
    * totalRows 3 puts C at index 2, B at 1 and A at 0. Each next link is cleared, and head ends
    * null and totalRows 0.
    */
   private RespDbCapacity[] packItUp() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptDbCapacity.class.getName(), "packItUp", "");

      RespDbCapacity[] result = null;

      if (head!=null) {
         // the list was built in reverse, so fill the array from the end
         result = new RespDbCapacity[totalRows];
         while (head!=null) {
            node        = head.next;
            head.next   = null;
            result[--totalRows]   = head;
            head = node;
         }
      }

      RespDbCapacity[] traceResult = result;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptDbCapacity.class.getName(), "packItUp", traceResult);
      return traceResult;
   }
}
