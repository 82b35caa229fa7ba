/*
 * Builds one SQL query over file statistics from a GUI report request, runs it, and collects the
 * rows into a chain of RespFile nodes. The chain is handed back either as one array on the request
 * or in partitions through a report handler. getReportData picks the statistic type and sort order
 * from the report type, then writes the select, from, where and order-by text into the shared
 * buffer according to the report subtype. It then walks the result set, applying per-resource row
 * limits, mount-point trimming and column filters. appendDomain and getComputerNames add domain
 * and computer suffixes to owner and group names. saveResultSet and packItUp drain the chain, and
 * both rely on totalRows counting the nodes linked since the last drain.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFile;
import com.syrerio.itsrm.TStorm.server.svp.AgentSvp;
import com.syrerio.itsrm.TStorm.server.svp.PartitionHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.TStorm.server.svp.StormReportHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.PartitionedReport;

import java.sql.Connection;
import java.sql.SQLException;

///////////////////////////////////////////////////////////
//
// Class:         RptFiles
//
// Description:   Defines access to the file statistics repository
//                 tables.  This is for reporting.
//
///////////////////////////////////////////////////////////

public class RptFiles extends RepositoryAccess
                      implements PartitionedDataProvider
{
   // local variables
   NameList   domainHdr;
   /**
    * listHdr and prevNode are the head and tail of the chain of kept rows. listNode is the node
    * being filled from the current row; it is set to null once linked, so a fresh node is made for
    * the next row.
    */
   RespFile   listHdr, listNode, prevNode;

   /**
    * Domain id read from the current row; appendDomain looks this field up, so it must be set just
    * before each call.
    */
   int        domainID;
   GuiReportReq  grr;
   /**
    * Query text built by getReportData; this class appends to it and never clears it.
    */
   StringBuffer  buffer = new StringBuffer(2000);
   /**
    * profileID and statType are spliced into the where clause as literals, and order is appended
    * to the order by of each non-duplicate query.
    */
   String     profileID, statType, order;
   /**
    * prevCreator, prevName and prevID hold the key of the last resource seen while rows are
    * limited. prevCreator and prevName start null, so the first row's names never equal them.
    */
   String     dirName, prevCreator, prevName;
   int        prevID;
   /**
    * rowCount counts rows kept for the current resource and restarts on each new resource.
    * totalRows counts rows linked since the last drain and also sizes the array in packItUp.
    */
   int        rowCount, totalRows;
   /**
    * limited turns on per-resource limiting. computer, prefixed and grouped choose what identifies
    * a resource: computer id alone; computer id with mount point or directory name; or group
    * creator with group or domain name.
    */
   boolean    limited, computer;
   boolean    prefixed, grouped;

   // SQL select clauses used by reports
   static final String basicSelect =
      "select f.computer_id       ,  f.mount_point       , ";

   /**
    * Used in place of basicSelect where joins or unions can return the same file row more than
    * once, so distinct folds the copies together.
    */
   static final String dupSelect  =
      "select distinct f.computer_id ,  f.mount_point       , ";

   /**
    * Eighteen columns that the row loop reads in exactly this order, after the leading and
    * optional prefix columns. Changing their order or count means changing the getXxx sequence in
    * the loop and the positional order-by numbers in the union queries.
    */
   private static final String basicCols =
      " a.physical_size     ,  a.path              ,  a.name              , " +
      " u.user_name         ,  u.computer_id       ,  o.group_name        , " +
      " o.computer_id       ,  a.access_time       ,  a.modification_time , " +
      " a.creation_time     ,  a.logical_size      ,  a.attributes        , " +
      " f.scanning_comp_id  ,  f.filesystem_id     ,  a.owner_id          , " +
      " a.group_id          ,  u.domain_id         ,  o.domain_id ";

   /**
    * Alias a is the file statistic row, u its owner, o its OS group and f the filesystem; each
    * subtype branch appends more tables after this.
    */
   static final String basicFrom =
      "from   t_stat_file      a,  t_res_comp_user  u,  t_res_user_group o, " +
      " t_res_filesystem f  ";

   /**
    * Set only when output goes to partitions; null means the whole report is returned on
    * grr.dataObject.
    */
   private StormReportHndlr grh;
   /**
    * Created on the first save and reused for every later partition.
    */
   private PartitionedReport partition;
   /**
    * Set after the loop ends, so the final saveResultSet marks its partition as the last one.
    */
   private boolean eof;

// ****************
//
// Constructor
//
// ****************
   public RptFiles(Connection dbc)
   {
      super(dbc);
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptFiles.class.getName(), "RptFiles", "dbc");
      // Names the statistics table for this accessor in the inherited tableName field.
      tableName = "T_STAT_FILE";
      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptFiles.class.getName(), "RptFiles");
   }

// *****************
//
// Public Methods
//
// *****************

   ///////////////////////////////////////////////////////////
   //
   // Method:        getReportData
   //
   // Parameters:    grr - GUI report request
   //				 grh - report handler used when saving report data
   //					to the partition table
   //
   // Description:  Select data for various file reports.
   //
   ///////////////////////////////////////////////////////////

   public void getReportData(GuiReportReq grr, StormReportHndlr grh)
      throws GeneralException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptFiles.class.getName(), "getReportData", "grr, grh");
      // Kept in fields because the row loop, saveResultSet and packItUp all reach them during the
      // same call.
      this.grr = grr;
      this.grh = grh;
      // -1 means there is no count of selected resources; decrementing from -1 only goes further
      // negative, so the early break at groupCount == 0 never fires and every row is read. It is
      // set later to the number of listed resources, or to 0 for all-files reports.
      int groupCount = -1;
      totalRows = 0;
      // The first node exists before the filter is built, because ReportFilter is constructed with
      // it.
      listNode = new RespFile();
      // Stays true when no column filter is given, so every row within the row limit is kept.
      boolean rowSelected = true;
      AgentManager agentManager = Server.getAgentManager();
      ReportFilter filter = null;


      // set up filters
      if(grr.columnFilters != null)
         filter = new ReportFilter(grr, listNode);

      // Zero or a negative count means no limit. MAX_VALUE keeps rowCount < rowsToReturn true for
      // any realistic count, and it keeps limited off below.
      if(grr.rowsToReturn < 1)
         grr.rowsToReturn = Integer.MAX_VALUE;


      // The profile number becomes the statistic_id literal; for example, profile 7 gives
      // a.statistic_id = 7.
      profileID = Integer.toString(grr.profile);

      // set up statistic type and order by sql
      if (grr.reportType == 14)
      {
         // large files; without a partition handler the large file
         // statistics are selected
         if (grh == null)
            statType = Byte.toString((byte) 5);
         else
            statType = Byte.toString((byte) 0);
         // Largest physical size first within each resource.
         order = "a.physical_size desc";
      }
      else if (grr.reportType == 15)
      {
         // Oldest access time first.
         statType = Byte.toString((byte) 1);
         order = "a.access_time";
      }
      else if (grr.reportType == 36)
      {
         // Same descending size order as report type 14, with a different statistic type.
         statType = Byte.toString((byte) 3);
         order = "a.physical_size desc";
      }
      else if (grr.reportType == 37)
      {
         // Same access-time order as report type 15, with a different statistic type.
         statType = Byte.toString((byte) 4);
         order = "a.access_time";
      }
      else if (grr.reportType == 70)
      {
         // duplicate files
         order = "a.logical_size desc, a.name ";
      }
      else
      {
         // Any other report type uses statistic type 2, sorted by modification time, oldest first.
         statType = Byte.toString((byte) 2);
         order = "a.modification_time";
      }

      // WHERE-clauses
      String basicWhere = " where a.statistic_id   = " + profileID + " and " +
                          " a.statistic_type = '" + statType + "' and " +
                          " a.owner_id       =    u.user_id      and " +
                          " a.group_id       =    o.id           and ";

      //   for duplicate files
      //    outer query - a (letter for file a)
      //    inner query - b
      String dupWhere1 = " where  a.name in (select distinct b.name from t_stat_file b ";

      // Correlated with the outer row a: a file is kept when another statistic row b in the
      // subquery's scope has the same name and logical size at a different path. Each branch adds
      // its own tables and resource filter between dupWhere1 and dupWhere2 and after dupWhere2.
      String dupWhere2 = " where a.name = b.name  and   a.logical_size = b.logical_size " +
                         " and   a.path <> b.path ";

      // Closes the subquery and joins owner and OS group. It ends with "and", so the branch must
      // append its join to f right after it.
      String dupWhere3 = " ) and  a.owner_id       =    u.user_id      and " +
                         " a.group_id       =    o.id           and ";


      // SELECT-clauses
      if (grr.reportType == 70)
      {
         // duplicate files can appear in the union set multiple times
         buffer.append(dupSelect);
      }
      else if (grr.reportSubtype == 11 ||
               grr.reportSubtype == 82 ||
               grr.reportSubtype == 12 ||
               grr.reportSubtype == 13 ||
               grr.reportSubtype == 10 ||
               grr.reportSubtype == 8  ||
               grr.reportSubtype == 9  ||
               grr.reportSubtype == 14 ||
               grr.reportSubtype == 15)
      {
         // may have duplicates in the result
         buffer.append(dupSelect);
      }
      else
      {
         // Reached only when the report is not for duplicates and the subtype is outside the list
         // above.
         buffer.append(basicSelect);
      }

      //***//  directory
      if (grr.reportSubtype == 8)
      {
         // Directory rows are limited per computer and name. d.name follows the mount point, and
         // the loop reads it into filesystem.
         prefixed = true;
         buffer.append(" d.name, ");
         buffer.append(basicCols);
         // host_name comes last, after all the columns the loop reads; the branch uses it for
         // sorting.
         buffer.append(", c.host_name ");
         buffer.append(basicFrom);
         buffer.append(", t_stat_directory d, t_res_host c ");
         // For duplicates the subquery restricts b to the selected directories through d2. The
         // duplicate form drops the statistic id and type tests that basicWhere would add.
         if (grr.reportType == 70)
         {
            buffer.append(dupWhere1);
            buffer.append(", t_res_filesystem f2, t_stat_directory d2 ");
            buffer.append(dupWhere2);
            buffer.append(" and b.filesystem_id  = d2.directory_id ");
            buffer.append(" and d2.filesystem_id = f2.filesystem_id ");
            SQLUtil.appendInClause(buffer, "b.filesystem_id",
                                   grr.selectedResources, grr.isResourceInList, true);
            buffer.append(dupWhere3);
         }
         else
            buffer.append(basicWhere);
         // For this subtype the file statistic's filesystem_id holds a directory id, which links
         // each file to its directory, then to the filesystem and the host.
         buffer.append(" a.filesystem_id = d.directory_id and ");
         buffer.append(" d.filesystem_id = f.filesystem_id and ");
         buffer.append(" f.computer_id = c.computer_id");
         SQLUtil.appendInClause(buffer, "d.directory_id",
                                grr.selectedResources, grr.isResourceInList, true);
         // Sorting by host, then directory, keeps each directory's rows together, which the loop's
         // resource-change test needs.
         if (grr.reportType == 70)
            buffer.append(" order by c.host_name, d.name, a.logical_size desc, a.name ");
         else
            buffer.append(" order by c.host_name, d.name, " + order);
      }

      //***//  directory group
      else if (grr.reportSubtype == 9)
      {
         // Group reports put the group name and creator right after the mount point, and the loop
         // reads them in that order.
         grouped = true;
         buffer.append(" g.name, g.creator, ");
         buffer.append(basicCols);
         buffer.append(basicFrom);
         // Directories reach their group through t_res_stat_dir, and groups are filtered by
         // g.group_id.
         buffer.append(", t_stat_directory d, t_group g, t_res_stat_dir r ");
         if (grr.reportType == 70)
         {
            buffer.append(dupWhere1);
            buffer.append(", t_res_filesystem f2, t_stat_directory d2, t_group g2, t_res_stat_dir r2 ");
            buffer.append(dupWhere2);
            buffer.append(" and b.filesystem_id = d2.directory_id ");
            buffer.append(" and d2.filesystem_id = f2.filesystem_id ");
            buffer.append(" and d2.directory_id = r2.directory_id ");
            buffer.append(" and r2.dir_group_id = g2.group_id ");
            SQLUtil.appendInClause(buffer, "g2.group_id",
                                   grr.selectedResources, grr.isResourceInList, true);
            buffer.append(dupWhere3);
         }
         else
            buffer.append(basicWhere);
         buffer.append(" a.filesystem_id = d.directory_id  and ");
         buffer.append(" d.filesystem_id = f.filesystem_id and ");
         buffer.append(" d.directory_id  = r.directory_id  and ");
         buffer.append(" r.dir_group_id  = g.group_id");
         SQLUtil.appendInClause(buffer, "g.group_id",
                                grr.selectedResources, grr.isResourceInList, true);
         // Sorting by creator, then group name, matches the key the loop compares to detect a new
         // group.
         if (grr.reportType == 70)
            buffer.append(" order by g.creator, g.name, a.logical_size desc, a.name ");
         else
            buffer.append(" order by g.creator, g.name, " + order);
      }

      //***//  filesystem
      else if (grr.reportSubtype == 10)
      {
         // Filesystem rows are limited per computer and mount point.
         prefixed = true;
         buffer.append(basicCols);
         buffer.append(", c.host_name ");
         buffer.append(basicFrom);
         buffer.append(", t_res_host c ");
         if (grr.reportType == 70)
         {
            buffer.append(dupWhere1);
            buffer.append(", t_res_filesystem f2 ");
            buffer.append(dupWhere2);
            // First union branch: files whose statistics point directly at a selected filesystem.
            buffer.append(" and b.filesystem_id = f2.filesystem_id ");
            SQLUtil.appendInClause(buffer, "b.filesystem_id",
                                   grr.selectedResources, grr.isResourceInList, true);
            buffer.append(dupWhere3);
            buffer.append(" a.filesystem_id = f.filesystem_id ");
            buffer.append(" and f.computer_id = c.computer_id");
            SQLUtil.appendInClause(buffer, "a.filesystem_id",
                                   grr.selectedResources, grr.isResourceInList, true);
            // Second branch: files whose filesystem_id is a directory id, joined through
            // t_stat_directory to a selected filesystem. The union therefore covers both ways a
            // file row can point at its filesystem.
            buffer.append(" union ");
            buffer.append(dupSelect);
            buffer.append(basicCols);
            buffer.append(", c.host_name ");
            buffer.append(basicFrom);
            buffer.append(", t_stat_directory d ");
            buffer.append(", t_res_host c ");
            buffer.append(dupWhere1);
            buffer.append(", t_res_filesystem f2, t_stat_directory d2 ");
            buffer.append(dupWhere2);
            buffer.append(" and b.filesystem_id  = d2.directory_id ");
            buffer.append(" and d2.filesystem_id = f2.filesystem_id ");
            SQLUtil.appendInClause(buffer, "b.filesystem_id",
                                   grr.selectedResources, grr.isResourceInList, true);
            buffer.append(dupWhere3);
            buffer.append(" a.filesystem_id  = d.directory_id ");
            buffer.append(" and d.filesystem_id = f.filesystem_id ");
            buffer.append(" and f.computer_id = c.computer_id");
            SQLUtil.appendInClause(buffer, "a.filesystem_id",
                                   grr.selectedResources, grr.isResourceInList, true);
            // A union's order by applies to the combined result, so columns are named by position.
            // 21 is host_name, 2 mount_point, 13 logical_size (descending) and 5 the file name,
            // matching the order of the plain query.
            buffer.append(" order by 21, 2, 13 desc, 5 ");
         }
         else
         {
            buffer.append(basicWhere);
            buffer.append(" a.filesystem_id = f.filesystem_id and");
            buffer.append(" f.computer_id = c.computer_id");
            SQLUtil.appendInClause(buffer, "a.filesystem_id",
                                   grr.selectedResources, grr.isResourceInList, true);
            // Host, then mount point, then the report type's own order.
            buffer.append(" order by c.host_name, f.mount_point, " + order);
         }
      }

      //***//  filesystem group
      else if (grr.reportSubtype == 11)
      {
         // Filesystem groups reach their members through the t_view_group2res view, aliased gr.
         grouped = true;
         buffer.append(" g.name, g.creator, ");
         buffer.append(basicCols);
         buffer.append(basicFrom);
         buffer.append(", t_group g, t_view_group2res gr");
         if (grr.reportType == 70)
         {
            buffer.append(dupWhere1);
            buffer.append(", t_res_filesystem f2, t_group g2, t_view_group2res gr ");
            buffer.append(dupWhere2);
            buffer.append(" and b.filesystem_id  = f2.filesystem_id ");

            // Group2ResSqlUtil adds the selected-group condition for alias gr based on the
            // subtype. Each subquery and outer branch has its own gr, so the call is repeated in
            // each one.
            Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources,
                                            grr.isResourceInList, true, grr.reportSubtype, "gr");

            // For filesystem groups, gr.resource_id is matched against filesystem ids.
            buffer.append(" and f2.filesystem_id = gr.resource_id ");
            buffer.append(" and gr.group_id      = g2.group_id");
            buffer.append(dupWhere3);
            buffer.append(" a.filesystem_id = f.filesystem_id ");

            Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources,
                                            grr.isResourceInList, true, grr.reportSubtype, "gr");

            buffer.append(" and f.filesystem_id = gr.resource_id ");
            buffer.append(" and gr.group_id      = g.group_id ");
            // The union again adds files stored against a directory id, reached through
            // t_stat_directory.
            buffer.append(" union ");
            buffer.append(dupSelect);
            buffer.append(" g.name, g.creator, ");
            buffer.append(basicCols);
            buffer.append(basicFrom);
            buffer.append(", t_stat_directory d , t_group g, t_view_group2res gr");
            buffer.append(dupWhere1);
            buffer.append(", t_res_filesystem f2, t_stat_directory d2, t_group g2, t_view_group2res gr ");
            buffer.append(dupWhere2);
            buffer.append(" and b.filesystem_id  = d2.directory_id ");
            buffer.append(" and d2.filesystem_id = f2.filesystem_id ");

            Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources,
                                            grr.isResourceInList, true, grr.reportSubtype, "gr");

            buffer.append(" and f2.filesystem_id = gr.resource_id ");
            buffer.append(" and gr.group_id      = g2.group_id");
            buffer.append(dupWhere3);
            buffer.append(" a.filesystem_id  = d.directory_id ");
            buffer.append(" and d.filesystem_id  = f.filesystem_id ");

            Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources,
                                            grr.isResourceInList, true, grr.reportSubtype, "gr");

            buffer.append(" and f.filesystem_id = gr.resource_id ");
            buffer.append(" and gr.group_id      = g.group_id ");
            // Positional sort: 4 is g.creator, 3 g.name, 15 logical_size (descending) and 7 the
            // file name, because the two group columns shift the basic columns right by two.
            buffer.append(" order by 4, 3, 15 desc, 7 ");
         }
         else
         {
            buffer.append(basicWhere);
            buffer.append(" a.filesystem_id = f.filesystem_id ");

            Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources,
                                            grr.isResourceInList, true, grr.reportSubtype, "gr");

            buffer.append(" and f.filesystem_id = gr.resource_id and ");
            buffer.append(" gr.group_id      = g.group_id ");
            // Creator, then group name, then the report type's own order.
            buffer.append(" order by g.creator, g.name, " + order);
         }
      }

      //***//  computer
      else if (grr.reportSubtype == 12)
      {
         // Computer reports are limited per computer id alone.
         computer = true;

         buffer.append(basicCols);
         buffer.append(", c.host_name ");
         buffer.append(basicFrom);
         buffer.append(", t_res_host c ");
         if (grr.reportType == 70)
         {
            buffer.append(dupWhere1);
            buffer.append(",t_res_filesystem f2, t_res_host c2 ");
            buffer.append(dupWhere2);
            buffer.append(" and b.filesystem_id = f2.filesystem_id ");
            buffer.append(" and f2.computer_id  = c2.computer_id");
            // In the subquery the selected computers are tested on f2.computer_id, and on
            // f.computer_id in the outer query.
            SQLUtil.appendInClause(buffer, "f2.computer_id",
                                   grr.selectedResources, grr.isResourceInList, true);
            buffer.append(dupWhere3);
            buffer.append(" a.filesystem_id = f.filesystem_id ");
            buffer.append(" and f.computer_id = c.computer_id");
            SQLUtil.appendInClause(buffer, "f.computer_id",
                                   grr.selectedResources, grr.isResourceInList, true);
            // The second branch covers files stored against a directory id, mirroring the
            // filesystem subtype.
            buffer.append(" union ");
            buffer.append(dupSelect);
            buffer.append(basicCols);
            buffer.append(", c.host_name ");
            buffer.append(basicFrom);
            buffer.append(",t_stat_directory d, t_res_host c ");
            buffer.append(dupWhere1);
            buffer.append(",t_res_filesystem f2, t_stat_directory d2, t_res_host c2 ");
            buffer.append(dupWhere2);
            buffer.append(" and b.filesystem_id  = d2.directory_id ");
            buffer.append(" and d2.filesystem_id = f2.filesystem_id ");
            buffer.append(" and f2.computer_id   = c2.computer_id");
            SQLUtil.appendInClause(buffer, "f2.computer_id",
                                   grr.selectedResources, grr.isResourceInList, true);
            buffer.append(dupWhere3);
            buffer.append(" a.filesystem_id  = d.directory_id ");
            buffer.append(" and d.filesystem_id = f.filesystem_id ");
            buffer.append(" and f.computer_id   = c.computer_id");
            SQLUtil.appendInClause(buffer, "f.computer_id",
                                   grr.selectedResources, grr.isResourceInList, true);
            // Positional sort: 21 is host_name, 13 logical_size (descending) and 5 the file name.
            buffer.append(" order by 21, 13 desc, 5 ");
         }
         else
         {
            buffer.append(basicWhere);
            buffer.append(" a.filesystem_id = f.filesystem_id and");
            buffer.append(" f.computer_id = c.computer_id");
            SQLUtil.appendInClause(buffer, "f.computer_id",
                                   grr.selectedResources, grr.isResourceInList, true);
            // Host, then the report type's own order.
            buffer.append(" order by c.host_name, " + order);
         }
      }

      //***//
      else if (grr.reportSubtype != 13 && grr.reportSubtype != 82)
      {
         //***//  domain
         if (grr.reportSubtype == 14)
         {
            // Domain rows carry the domain name in the group slot and have no creator, so the loop
            // reads only one extra column for subtype 14.
            grouped = true;
            buffer.append(" rd.name, ");
            buffer.append(basicCols);
            buffer.append(basicFrom);
            // The domain is reached from the filesystem through the computer row in
            // t_stat_computer.
            buffer.append(", t_stat_computer c, t_res_domain rd ");
            if (grr.reportType == 70)
            {
               buffer.append(dupWhere1);
               buffer.append(", t_res_filesystem f2, t_stat_computer c2, t_res_domain rd2 ");
               buffer.append(dupWhere2);
               buffer.append(" and b.filesystem_id = f2.filesystem_id ");
               buffer.append(" and f2.computer_id  = c2.computer_id ");
               buffer.append(" and c2.domain_id    = rd2.domain_id");
               SQLUtil.appendInClause(buffer, "rd2.domain_id",
                                      grr.selectedResources, grr.isResourceInList, true);
               buffer.append(dupWhere3);
               buffer.append(" a.filesystem_id = f.filesystem_id  ");
               buffer.append(" and f.computer_id   = c.computer_id ");
               buffer.append(" and c.domain_id     = rd.domain_id ");
               SQLUtil.appendInClause(buffer, "rd.domain_id",
                                      grr.selectedResources, grr.isResourceInList, true);
               buffer.append(" union ");
               buffer.append(dupSelect);
               buffer.append(" rd.name, ");
               buffer.append(basicCols);
               buffer.append(basicFrom);
               buffer.append(", t_stat_directory d, t_stat_computer c, t_res_domain rd ");
               buffer.append(dupWhere1);
               buffer.append(", t_res_filesystem f2, t_stat_directory d2, t_stat_computer c2, t_res_domain rd2 ");
               buffer.append(dupWhere2);
               buffer.append(" and b.filesystem_id  = d2.directory_id ");
               buffer.append(" and d2.filesystem_id = f2.filesystem_id ");
               buffer.append(" and f2.computer_id  = c2.computer_id ");
               buffer.append(" and c2.domain_id    = rd2.domain_id");
               SQLUtil.appendInClause(buffer, "rd2.domain_id",
                                      grr.selectedResources, grr.isResourceInList, true);
               buffer.append(dupWhere3);
               buffer.append(" a.filesystem_id  = d.directory_id ");
               buffer.append(" and d.filesystem_id = f.filesystem_id ");
               buffer.append(" and f.computer_id   = c.computer_id ");
               buffer.append(" and c.domain_id     = rd.domain_id");
               SQLUtil.appendInClause(buffer, "rd.domain_id",
                                      grr.selectedResources, grr.isResourceInList, true);
               // Positional sort: 3 is rd.name, 14 logical_size (descending) and 6 the file name,
               // because only one extra column precedes the basic ones.
               buffer.append(" order by 3, 14 desc, 6 ");
            }
            else
            {
               buffer.append(basicWhere);
               buffer.append(" a.filesystem_id = f.filesystem_id and ");
               buffer.append(" f.computer_id   = c.computer_id   and ");
               buffer.append(" c.domain_id     = rd.domain_id");
               SQLUtil.appendInClause(buffer, "rd.domain_id",
                                      grr.selectedResources, grr.isResourceInList, true);
               // Domain name, then the report type's own order.
               buffer.append(" order by rd.name, " + order);
            }
         }

         //***//  all files
         else if (grr.reportSubtype == 15)
         {
            // All files: no resource join, no resource filter and no extra columns.
            buffer.append(basicCols);
            buffer.append(basicFrom);
            if (grr.reportType == 70)
            {
               buffer.append(dupWhere1);
               buffer.append(", t_res_filesystem f2 ");
               buffer.append(dupWhere2);
               buffer.append(" and b.filesystem_id = f2.filesystem_id ");
               buffer.append(dupWhere3);
               buffer.append(" a.filesystem_id = f.filesystem_id ");
               buffer.append(" union ");
               buffer.append(dupSelect);
               buffer.append(basicCols);
               buffer.append(basicFrom);
               buffer.append(", t_stat_directory d ");
               buffer.append(dupWhere1);
               buffer.append(", t_res_filesystem f2, t_stat_directory d2 ");
               buffer.append(dupWhere2);
               buffer.append(" and b.filesystem_id  = d2.directory_id ");
               buffer.append(" and d2.filesystem_id = f2.filesystem_id ");
               buffer.append(dupWhere3);
               buffer.append(" a.filesystem_id = d.directory_id ");
               buffer.append(" and d.filesystem_id = f.filesystem_id ");
               // Positional sort: 13 is logical_size (descending) and 5 the file name.
               buffer.append(" order by 13 desc, 5 ");
            }
            else
            {
               buffer.append(basicWhere);
               buffer.append(" a.filesystem_id = f.filesystem_id ");
               buffer.append(" order by " + order);
            }
            // With limited off, rowCount never restarts, and groupCount 0 lets the first row past
            // the limit end the loop. The limit thus applies to the whole report: with
            // rowsToReturn 100, the row after the 100th kept row breaks out.
            groupCount = 0;
         }
      }

      //***//  computer group
      else
      {
         // Computer groups, used for subtypes 13 and 82, which differ only in the group_type test
         // below.
         grouped = true;
         buffer.append(" g.name, g.creator, ");
         buffer.append(basicCols);
         buffer.append(basicFrom);
         buffer.append(", t_group g, t_view_group2res gr ");
         if (grr.reportType == 70)
         {
            buffer.append(dupWhere1);
            buffer.append(", t_res_filesystem f2, t_group g2, t_view_group2res gr ");
            buffer.append(dupWhere2);
            buffer.append(" and b.filesystem_id = f2.filesystem_id ");

            Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources,
                                            grr.isResourceInList, true, grr.reportSubtype, "gr");

            // Subtype 13 keeps groups whose group_type is not 99, and subtype 82 only those whose
            // group_type is 99. The same test is repeated in each branch.
            if (grr.reportSubtype == 13)
               buffer.append(" and g.group_type <> 99");
            else
               buffer.append(" and g.group_type = 99");
            // Computer groups map to computers, so gr.resource_id is matched against computer ids
            // rather than filesystem ids.
            buffer.append(" and f2.computer_id  = gr.resource_id ");
            buffer.append(" and gr.group_id     = g2.group_id ");
            buffer.append(dupWhere3);
            buffer.append(" a.filesystem_id = f.filesystem_id ");
            buffer.append(" and f.computer_id   = gr.resource_id ");
            buffer.append(" and gr.group_id     = g.group_id");
            buffer.append(" union ");
            buffer.append(dupSelect);
            buffer.append(" g.name, g.creator, ");
            buffer.append(basicCols);
            buffer.append(basicFrom);
            buffer.append(", t_stat_directory d, t_group g, t_view_group2res gr ");
            buffer.append(dupWhere1);
            buffer.append(", t_res_filesystem f2, t_stat_directory d2, t_group g2, t_view_group2res gr ");
            buffer.append(dupWhere2);
            buffer.append(" and b.filesystem_id  = d2.directory_id ");
            buffer.append(" and d2.filesystem_id = f2.filesystem_id ");

            Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources,
                                            grr.isResourceInList, true, grr.reportSubtype, "gr");

            if (grr.reportSubtype == 13)
               buffer.append(" and g.group_type <> 99");
            else
               buffer.append(" and g.group_type = 99");
            buffer.append(" and f2.computer_id   = gr.resource_id ");
            buffer.append(" and gr.group_id      = g2.group_id ");
            buffer.append(dupWhere3);
            buffer.append(" a.filesystem_id = d.directory_id ");
            buffer.append(" and d.filesystem_id = f.filesystem_id ");

            Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources,
                                            grr.isResourceInList, true, grr.reportSubtype, "gr");

            if (grr.reportSubtype == 13)
               buffer.append(" and g.group_type <> 99");
            else
               buffer.append(" and g.group_type = 99");
            buffer.append(" and f.computer_id   = gr.resource_id ");
            buffer.append(" and gr.group_id     = g.group_id ");
            // Positional sort: 4 is g.creator, 3 g.name, 15 logical_size (descending) and 7 the
            // file name.
            buffer.append(" order by 4, 3, 15 desc, 7 ");
         }
         else
         {
            buffer.append(basicWhere);
            buffer.append(" a.filesystem_id = f.filesystem_id ");

            Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources,
                                            grr.isResourceInList, true, grr.reportSubtype, "gr");

            if (grr.reportSubtype == 13)
               buffer.append(" and g.group_type <> 99");
            else
               buffer.append(" and g.group_type = 99");
            buffer.append(" and f.computer_id   = gr.resource_id   and ");
            buffer.append(" gr.group_id     = g.group_id");
            // Creator, then group name, then the report type's own order.
            buffer.append(" order by g.creator, g.name, " + order);
         }
      }

   try
   {

      // Per-resource limiting applies only when a real limit was given and the subtype has a
      // resource key; the all-files report is instead limited through groupCount 0.
      if (grr.rowsToReturn < Integer.MAX_VALUE &&
          (grouped || prefixed || computer))
      {
         limited = true;
         // Only an include list gives a known resource count. For example, with three listed
         // computers and rowsToReturn 5, groupCount reaches 0 on the third computer's first row,
         // and that computer's sixth row ends the loop.
         if (grr.isResourceInList && grr.selectedResources != null)
            groupCount = grr.selectedResources.length;
      }

      // The whole query text, with its literal values, is prepared in one call once every branch
      // has finished appending.
      selectStmt = prepareStmt(buffer.toString());

      // stmtPhase is 3 only while the query executes and returns to 1 while rows are read.
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;

      // loop through records in order by
      while (resultSet.next())
      {

         // A node left over from a row that was not kept is reused; a new node is made only after
         // the previous one was linked.
         if (listNode == null)
            listNode = new RespFile();

         // colIndex is the column cursor the getXxx helpers read from. It restarts at the first
         // column for each row, so every read must follow the select's column order.
         colIndex = 1;
         listNode.computerID = getInt(resultSet);
         listNode.filesystem = getString(resultSet);

         // some reports require additional fields
         if (grr.reportSubtype == 8)
         {
            // For directory reports the second column is the mount point: its length is saved, and
            // filesystem is replaced by the directory name from the third column. The path
            // trimming below therefore uses the directory name's length.
            listNode.fsNameLength = (short) listNode.filesystem.length();
            listNode.filesystem = getString(resultSet);
         }
         else if (grouped)
         {
            // add group or domain name
            listNode.setGroupOrDomain(getString(resultSet));

            // domain reports have no group creator
            if (grr.reportSubtype != 14)
               listNode.groupCreator = getString(resultSet);
         }

         // check if row limit reached for a resource (computer, filesystem,
         // directory, group or domain)
         if (limited)
         {
            // Each branch compares the row's resource key with the previous row's key. Because the
            // query sorts by the same key, a change means the previous resource is finished: its
            // row count restarts, and one fewer listed resource remains.
            if (grr.reportSubtype == 14)
            {
               // domain
               if (!listNode.getGroupOrDomain().equals(prevName))
               {
                  prevName = listNode.getGroupOrDomain();
                  rowCount = 0;
                  groupCount -= 1;
               }
            }
            else if (grouped)
            {
               // group
               if (!listNode.groupCreator.equals(prevCreator) ||
                   !listNode.getGroupOrDomain().equals(prevName))
               {
                  prevCreator = listNode.groupCreator;
                  prevName = listNode.getGroupOrDomain();
                  rowCount = 0;
                  groupCount -= 1;
               }
            }
            else if (prefixed)
            {
               // The prefixed key is the computer id plus the mount point, or the directory name
               // for directory reports.
               if (listNode.computerID != prevID ||
                   !listNode.filesystem.equals(prevName))
               {
                  prevID = listNode.computerID;
                  prevName = listNode.filesystem;
                  rowCount = 0;
                  groupCount -= 1;
               }
            }
            else if (listNode.computerID != prevID)
            {
               prevID = listNode.computerID;
               rowCount = 0;
               groupCount -= 1;
            }
         }

         // Rows past rowsToReturn for the current resource are skipped without reading the
         // remaining columns, and listNode stays for reuse. A full partition, where totalRows
         // equals AgentSvp.reportRowLimit, is saved before the next row is added, so no partition
         // exceeds that count.
         if (rowCount < grr.rowsToReturn)
         {
            // Partition row limit reached
            if (this.grh != null && totalRows == AgentSvp.reportRowLimit)
            {
               // Save this partition of reported data
               saveResultSet();
            }

            // The stored physical size is scaled by 512; for example, a stored 8 reports as 4096.
            listNode.size = getLong(resultSet) * 512;     // get physical size
            listNode.path = getString(resultSet);
            listNode.name = getString(resultSet);
            listNode.owner = getString(resultSet);
            // ownerCID and OSgroupCID decide below whether a domain suffix is read here, or
            // whether getComputerNames later adds a computer suffix when the id is positive.
            listNode.ownerCID = getInt(resultSet);
            listNode.setOSgroup(getString(resultSet));
            listNode.OSgroupCID = getInt(resultSet);
            listNode.accessTime = getTimestamp(resultSet);
            listNode.modifyTime = getTimestamp(resultSet);
            listNode.createTime = getTimestamp(resultSet);
            listNode.logicalSize = getLong(resultSet);
            listNode.attributes = getInt(resultSet);
            listNode.scan_comp_id = getInt(resultSet);
            listNode.filesystemID = getInt(resultSet);
            listNode.ownerID = getInt(resultSet);
            listNode.groupID = getInt(resultSet);

            // append domain names to owner and OS group
            if (listNode.ownerCID == -1)
            {
               // When the owner's computer id is -1, u.domain_id is read and " @ domain" is added
               // to the owner. Otherwise colIndex skips that column so that o.domain_id stays
               // aligned.
               domainID = getInt(resultSet);
               if (domainID != -1)
                  listNode.owner += appendDomain();
            }
            else
               colIndex++;

            // o.domain_id is the last column read, so no skip is needed when the group's computer
            // id is not -1.
            if (listNode.OSgroupCID == -1)
            {
               domainID = getInt(resultSet);
               if (domainID != -1)
                  listNode.setOSgroup(listNode.getOSgroup() + appendDomain());
            }

            // truncate mount point from path
            int length = listNode.filesystem.length();
            // Strips the mount point from the path. With mount "/home" (length 5), "/home/docs/a"
            // becomes "docs/a" and "/home" becomes a single blank. With mount "/" (length 1),
            // "/usr" has 'u' at index 1 and becomes "usr".
            if (listNode.path.length() <= length)
            {
               // path is full to the mount point with nothing beyond it, blank it
               listNode.path = " ";
            }
            else if (listNode.path.charAt(length) == '/')
            {
               listNode.path = listNode.path.substring(length + 1);
            }
            else
            {
               listNode.path = listNode.path.substring(length);
            }

            // check if this row is kept by the report criteria
            if (filter != null)
            {
               // Computer names are resolved on the clone that the filter inspects, not on
               // listNode itself.
               RespFile clone = (RespFile)listNode.clone();
               getComputerNames(clone);
               rowSelected = filter.isSelected(clone);
            }

            if (rowSelected)
            {
               // bSupportsAB needs the scanning agent at version 1.4.0 or above. When another
               // computer scanned the file, the file's computer must also not report OS type 8.
               if (listNode.computerID == listNode.scan_comp_id)
               {
                  if (agentManager.agentVersionAtOrAbove(SoftwareVersion.VERSION_1_4_0,
                                                         listNode.scan_comp_id))
                     listNode.bSupportsAB = true;
               }
               else
               {
                  short osType = agentManager.getOsType(listNode.computerID);
                  if (osType != 8 && agentManager.agentVersionAtOrAbove(SoftwareVersion.VERSION_1_4_0,
                                   listNode.scan_comp_id))
                     listNode.bSupportsAB = true;
               }

               // The first kept row becomes the head; later rows are linked after the current
               // tail.
               if (listHdr == null)
               {
                  listHdr = listNode;
               }
               else
               {
                  // add to end of list
                  prevNode.next = listNode;
               }
               prevNode = listNode;
               // Cleared so the next row gets a fresh node instead of overwriting one already in
               // the chain.
               listNode = null;

               // totalRows feeds the partition check and packItUp, and rowCount feeds the
               // per-resource limit.
               totalRows += 1;
               rowCount += 1;
            }
         }
         else if (groupCount == 0)
            // there may be more results, but the groups are limited.
            break;
      }  // end of select loop

      closeSelect();
      // Set before the final save so its partition carries the last-part flag. With no handler,
      // packItUp returns null when no rows were kept.
      eof = true;

      // Save results into the partition or pass back to the user
      if (grh != null)
         saveResultSet();
      else
         grr.dataObject = packItUp();  // pass report back to GUI
   }
   catch (SQLException e)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.exception(RptFiles.class.getName(), "getReportData", e);
      // stmtType is cleared before sqlError handles the exception.
      stmtType = 0;
      sqlError(e);
   }

   if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFiles.class.getName(), "getReportData");
   }



   // **********************
   //
   // Private Methods
   //
   // **********************
   // Format domain name
   private String appendDomain()
      throws GeneralException
   {
   if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFiles.class.getName(), "appendDomain", "");

   String str = null;

   // Domain names and ids are loaded once per instance, through TResDomain with an empty list
   // request, and then reused for every row.
   if (domainHdr == null)
   {
      // get list of domain names and ids
      TResDomain td = new TResDomain(dbc);
      GuiListReq glr = new GuiListReq();
      domainHdr = td.selectNames(glr);
   }

   // find domain name based on id
   NameList node = domainHdr;

   // Linear scan of the name list for the current domainID; the first match wins.
   while (node != null)
   {
      if (node.nlID == domainID)
      {
         str = " @ " + node.nlName;
         break;
      }

      node = node.nlNext;
   }

   if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFiles.class.getName(), "appendDomain", str);
   // Returns " @ " plus the domain name, or null when no domain in the list has that id.
   return str;
   }

   /**
    * Walks the chain from nameNode through next, so a single node or a whole list can be passed
    * in.
    */
   private void getComputerNames(RespFile nameNode)
   {
   if (TraceLogger.enableTrace)
      TraceLogger.entry(RptFiles.class.getName(), "getComputerNames", "nameNode");

   AgentManager agentMgr = Server.getAgentManager();

   while (nameNode != null)
   {
      // computerName is filled from the agent manager for the row's own computer.
      nameNode.computerName = agentMgr.getAgentName(nameNode.computerID);

      // Only positive computer ids get a computer suffix; -1 ids were handled with a domain suffix
      // in the row loop.
      if (nameNode.ownerCID > 0)
         nameNode.owner += " @ " + agentMgr.getAgentName(nameNode.ownerCID);
      if (nameNode.OSgroupCID > 0)
         nameNode.setOSgroup(nameNode.getOSgroup() + " @ " +
                              agentMgr.getAgentName(nameNode.OSgroupCID));
      nameNode = nameNode.next;
   }

   if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFiles.class.getName(), "getComputerNames");
   }

   /**
    * Save the list of RespFile objects as a partition.
    *
    * @throws GeneralException
    */
   private void saveResultSet() throws GeneralException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptFiles.class.getName(), "saveResultSet", "");

      // batch reports store the computer names along with the data
      if (grr.isBatchReport)
         getComputerNames(listHdr);

      if (partition == null)
         partition = new PartitionedReport();
      // packItUp empties the chain into the array, leaving listHdr null for the next partition.
      partition.prData = packItUp();

      // Set Last Partition Flag
      if (eof == true)
         partition.prLastPart = true;

      // The handler receives the same partition object on each save, with new data each time.
      PartitionHndlr.savePartition(partition, grh);

      // Restarts the count so that the next partition fills up to reportRowLimit from zero.
      totalRows = 0;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptFiles.class.getName(), "saveResultSet");
   }

   /**
    * Put partitioned rows into an array of RespFile objects.
    *
    * @return populated array of RespFile objects
    */
   private RespFile[] packItUp()
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptFiles.class.getName(), "packItUp", "");

      RespFile[] responses = null;

      // copy the list to a contiguous array of objects
      if (totalRows > 0)
      {
         // The array is sized from totalRows, which must equal the number of linked nodes.
         responses = new RespFile[totalRows];
         // totalRows is reused as the write index and ends equal to the number of nodes copied.
         totalRows = 0;
         while (listHdr != null)
         {
            RespFile tempNode = listHdr.next;
            // Each node's link is cleared as it moves into the array, and listHdr ends null.
            listHdr.next = null;
            responses[totalRows] = listHdr;
            totalRows += 1;
            listHdr = tempNode;
         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptFiles.class.getName(), "packItUp", responses);
      // Null when no rows were linked since the last drain.
      return responses;
   }
} // end of RptFiles.java
