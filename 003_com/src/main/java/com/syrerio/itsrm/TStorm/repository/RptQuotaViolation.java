/*
 * Builds one SQL query from a GuiReportReq over the alert log, quota definitions, statistics and
 * violator tables, runs it, and turns each row into a RespQuotaViolation for a quota-violation
 * report. getReportData writes the SELECT, FROM and WHERE text into the shared buffer field in
 * that order: the report type narrows the resource type, and the report subtype picks extra joins,
 * output columns and a restriction on selected resources, users or quotas. Each row is copied into
 * a working node, optionally checked by a ReportFilter against a clone that carries resolved
 * computer names, and pushed onto a linked list headed by listHdr. Domain and filesystem name
 * lists are loaded on first need and reused for later rows. jdbcCleanup closes the JDBC objects on
 * each return path, and packItUp turns the list into the returned array.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespQuotaViolation;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class RptQuotaViolation extends RepositoryAccess implements GuiDataProvider
   {
   /**
    * JDBC objects for the one query per call; statement and results are closed and set back to
    * null by jdbcCleanup.
    */
   Connection        connection;
   ResultSet         results;
   Statement         statement;
   /**
    * Name lists loaded on first use by appendDomain and addFilesystem and kept for the life of the
    * instance, so later rows search memory instead of querying again.
    */
   NameList          domainHdr;
   NameList          filesystemHdr;
   /**
    * Head of the singly linked list of accepted rows; rows are pushed on the front, so the list
    * holds them in reverse of the order the query returned them.
    */
   RespQuotaViolation   listHdr;
   /**
    * Working node that the current row is copied into before it is either linked into the list or
    * overwritten by the next row.
    */
   RespQuotaViolation   listNode;
   GuiReportReq      grr;
   /**
    * Accumulates the whole SQL text; every append must keep SELECT columns first, then the FROM
    * list, then the WHERE predicates.
    */
   StringBuffer      buffer = new StringBuffer(2000);

   String            qualifiedSelect;
   String            qualifiedFrom;
   String            qualifiedWhere;
   /**
    * Per-row scratch values read from the first columns; domainID is set just before appendDomain,
    * which matches against it.
    */
   int               quotaID;
   int               violatorID;
   int               resourceID;
   int               domainID;
   byte              threshold_type;

   /**
    * Both flags decide where the trailing columns sit: with a filesystem the mount point is column
    * 41 and the group columns are 42 and 43; without one the group columns are 41 and 42.
    */
   boolean           grouped;
   boolean           filesystemPresent;

   /**
    * Resolves computer IDs to display names in getComputerNames.
    */
   private AgentManager agentManager = Server.getAgentManager();

   /**
    * Resource type codes as decimal text, for example "3", pasted unquoted into the WHERE clause
    * and compared with l.resource_type.
    */
   static final String FS_TYPE = Short.toString((short) 3);
   static final String COMP_TYPE = Short.toString((short) 1);
   static final String NET_TYPE = Short.toString((short) 13);

   /**
    * Thirty-nine columns ending in a comma, so the caller must append exactly one name column
    * (u.group_name or u.user_name), which becomes column 40; the row-reading code depends on these
    * positions.
    */
   static final String basicSelect =
         "select q.quota_id         ,  "
       + "l.violator_id      ,  "
       + "l.resource_id      ,  "
       + "l.first_alert_time ,  "
       + "l.last_alert_time  ,  "
       + "l.notify_user      ,  "
       + "l.computer_id      ,  "
       + "q.creator          ,  "
       + "q.name             ,  "
       + "q.quota_type       ,  "
       + "q.user_quota       ,  "
       + "q.statistic_id     ,  "
       + "l.violating_value  ,  "
       + "l.threshold_value  ,  "
       + "l.threshold_type   ,  "
       + "l.alert_count      ,  "
       + "s.file_count       ,  "
       + "s.directory_count  ,  "
       + "s.total_size       ,  "
       + "s.largest          ,  "
       + "s.second_largest   ,  "
       + "s.range1_count     ,  "
       + "s.range1_size      ,  "
       + "s.range2_count     ,  "
       + "s.range2_size      ,  "
       + "s.range3_count     ,  "
       + "s.range3_size      ,  "
       + "s.range4_count     ,  "
       + "s.range4_size      ,  "
       + "s.range5_count     ,  "
       + "s.range5_size      ,  "
       + "s.range6_count     ,  "
       + "s.range6_size      ,  "
       + "s.range7_count     ,  "
       + "s.range7_size      ,  "
       + "s.range8_count     ,  "
       + "s.range8_size      ,  "
       + "u.computer_id      ,  "
       + "u.domain_id        , ";

   /**
    * Same 39 columns as basicSelect but with DISTINCT, used for subtypes 11 and 13, whose joins to
    * the group tables can produce rows that are identical in every selected column; DISTINCT keeps
    * one of each.
    */
   static final String distinctSelect =
         "select distinct          q.quota_id         ,  "
       + "l.violator_id      ,  "
       + "l.resource_id      ,  "
       + "l.first_alert_time ,  "
       + "l.last_alert_time  ,  "
       + "l.notify_user      ,  "
       + "l.computer_id      ,  "
       + "q.creator          ,  "
       + "q.name             ,  "
       + "q.quota_type       ,  "
       + "q.user_quota       ,  "
       + "q.statistic_id     ,  "
       + "l.violating_value  ,  "
       + "l.threshold_value  ,  "
       + "l.threshold_type   ,  "
       + "l.alert_count      ,  "
       + "s.file_count       ,  "
       + "s.directory_count  ,  "
       + "s.total_size       ,  "
       + "s.largest          ,  "
       + "s.second_largest   ,  "
       + "s.range1_count     ,  "
       + "s.range1_size      ,  "
       + "s.range2_count     ,  "
       + "s.range2_size      ,  "
       + "s.range3_count     ,  "
       + "s.range3_size      ,  "
       + "s.range4_count     ,  "
       + "s.range4_size      ,  "
       + "s.range5_count     ,  "
       + "s.range5_size      ,  "
       + "s.range6_count     ,  "
       + "s.range6_size      ,  "
       + "s.range7_count     ,  "
       + "s.range7_size      ,  "
       + "s.range8_count     ,  "
       + "s.range8_size      ,  "
       + "u.computer_id      ,  "
       + "u.domain_id        , ";

   /**
    * Ends in a comma; the caller adds the violator and statistics tables.
    */
   static final String basicFrom =
         "from   t_alert_log        l,  t_quota_definition q, ";

   /**
    * Correlated subquery that keeps only the log row with the latest last_alert_time for each
    * alert, resource and violator combination, so repeated alerts for the same violation appear
    * once.
    */
   static final String dupWhere =
         " and   l.last_alert_time =  (select max(last_alert_time) from t_alert_log " +
         " where alert_id = l.alert_id " + 
         " and   resource_id = l.resource_id " + 
         " and   violator_id = l.violator_id) ";

   /**
    * Keeps log rows whose state is the text '0', '1' or '3', joins each to its quota, and joins
    * the statistics row on statistic_id for FS_TYPE resources but on quota_id for COMP_TYPE and
    * NET_TYPE resources; it ends with "and", so a further predicate must always follow.
    */
   static final String basicWhere =
         "where ("
       + "l.state = '" + Byte.toString((byte) 0)
       + "'  or  "
       + "  l.state = '" + Byte.toString((byte) 1)
       + "'  or  "
       + "  l.state = '" + Byte.toString((byte) 3) + "') and "
       + " l.alert_id         = q.quota_id     and "
       + " ((l.resource_type  = " + FS_TYPE + " and "
       + "   q.statistic_id   = s.statistic_id) or "
       + "  ((l.resource_type = " + COMP_TYPE + " or "
       + "    l.resource_type = " + NET_TYPE + ") and "
       + "   q.quota_id       = s.statistic_id)) and "
       + " l.resource_id      = s.filesystem_id and ";

   /************************************************************************/
   /*                                                                      */
   /*    Constructor.  Initialize fields.                                  */
   /*                                                                      */
   /************************************************************************/
   public RptQuotaViolation(Connection connection)
      {
      // Passes the connection to the base class and also keeps it in this class's own field, which
      // getReportData uses to create its statement.
      super(connection);

      // Standard tracing
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptQuotaViolation.class.getName(),
                              "RptQuotaViolation", "connection");

      // Records the alert log as the table name in the inherited tableName field.
      this.connection = connection;
      tableName = "T_ALERT_LOG";

      // Standard tracing
      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptQuotaViolation.class.getName(),
                             "RptQuotaViolation");
      }

   /************************************************************************/
   /*                                                                      */
   /*    Find the data for a report.  The caller has specified that we     */
   /*    limit the records to a group or a specific computer.  We   */
   /*    may need to perform additional filtering which would              */
   /*    be hard in SQL.                                                   */
   /*                                                                      */
   /************************************************************************/
   public Serializable getReportData(GuiReportReq grr) throws GeneralException
      {
      int               rowCount;
      RespQuotaViolation   tmpListNode = null;
      boolean           keepGoing = true;
      ReportFilter      columnFilter = null;

      // Standard tracing
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptQuotaViolation.class.getName(),
                              "getReportData", "grr");

      // Resets the per-call state; listNode is replaced each call, while listHdr starts from
      // whatever packItUp left, which is null after a call that returned rows.
      rowCount = 0;
      this.grr = grr;
      listNode = new RespQuotaViolation();

      /*********************************************************************/
      /* If the client has sent filtering information, prepare to filter.  */
      /*********************************************************************/
      if (grr.columnFilters != null)
         columnFilter = new ReportFilter(grr, listNode);

      /*********************************************************************/
      /* Determine where clause.                                           */
      /*********************************************************************/
      if (grr.reportType == 26)
         {
         // Report types 26, 27 and 28 add a second resource_type test that narrows the three types
         // basicWhere accepts down to one, for example type 28 keeps only FS_TYPE rows; any other
         // type keeps all three.
         qualifiedWhere = basicWhere
                        + "l.resource_type = " + NET_TYPE + " and ";
         }
      else if (grr.reportType == 27)
         {
         qualifiedWhere = basicWhere
                        + "l.resource_type = " + COMP_TYPE + " and ";
         }
      else if (grr.reportType == 28)
         {
         qualifiedWhere = basicWhere
                        + "l.resource_type = " + FS_TYPE + " and ";
         }
      else
         {
         qualifiedWhere = basicWhere;
         }

      /*********************************************************************/
      /*                                                                   */
      /* Select the database table(s) from which we will get the data      */
      /* based on the report subtype.                                      */
      /*                                                                   */
      /* Append to the SELECT clause the columns we will need to construct */
      /* the Name column in the report.                                    */
      /*                                                                   */
      /*********************************************************************/
      if (grr.reportSubtype == 31)
         {
         // Violators are user groups
         buffer.append( basicSelect
                      + " u.group_name ");

         // Subtype 31 reports on user groups, so the violator is joined to t_res_user_group and
         // its statistics come from t_stat_group; every other subtype treats the violator as a
         // user.
         qualifiedFrom  = basicFrom
                        + " t_res_user_group u, "
                        + "t_stat_group s ";

         // After this append the WHERE clause ends on a complete predicate, so every fragment
         // added later starts with " and".
         qualifiedWhere += " l.violator_id = u.id and "
                        + " l.violator_id = s.group_id ";
         }
      else
         {
         // Violators are users
         if (grr.reportSubtype != 13 && grr.reportSubtype != 11)
            buffer.append( basicSelect
                         + " u.user_name ");
         else
            buffer.append( distinctSelect
                         + " u.user_name ");

         // Users are joined through t_res_comp_user and t_stat_user; the FROM list is written out
         // in full instead of extending basicFrom.
         qualifiedFrom  = "from   t_alert_log        l,  "
                        + "t_quota_definition q,  "
                        + "t_res_comp_user u, "
                        + "t_stat_user s ";

         qualifiedWhere += " l.violator_id = u.user_id and "
                        + " l.violator_id = s.user_id ";
         }

      /*********************************************************************/
      /* Add columns from the resource table (if necessary) to the         */
      /* SELECT clause and complete the FROM and WHERE clauses.            */
      /*********************************************************************/
      if (grr.reportSubtype == 10)
         {
         // Subtype 10 adds the mount point as column 41, joins the filesystem table and limits
         // rows to the filesystem IDs in grr.selectedResources; the extra SELECT column must be
         // appended before qualifiedFrom because the buffer still ends in the select list.
         filesystemPresent = true;
         buffer.append( ", f.mount_point "); 

         buffer.append(qualifiedFrom);
         buffer.append(", t_res_filesystem f ");
         buffer.append(qualifiedWhere);
         buffer.append(" and l.resource_id = f.filesystem_id ");
         buffer.append(dupWhere);
         SQLUtil.appendInClause(buffer,
                                   "f.filesystem_id",
                                   grr.selectedResources,
                                   grr.isResourceInList,
                                   true);
         }
      else if (grr.reportSubtype == 11)
         {
         // Subtype 11 adds mount point, group creator and group name as columns 41 to 43, and
         // joins the filesystem to its groups through t_view_group2res.
         filesystemPresent = true;
         grouped = true;

         buffer.append( ", f.mount_point, g.creator, g.name ");

         buffer.append(qualifiedFrom);
         buffer.append(", t_res_filesystem f, t_group g, t_view_group2res gr ");
         buffer.append(qualifiedWhere);
         // The group restriction is appended straight after qualifiedWhere, before the join
         // predicates that follow.
         Group2ResSqlUtil.appendG2RWhere(buffer,
                                 grr.selectedResources,
                                 grr.isResourceInList,
                                 true,
                                 grr.reportSubtype,
                                 "gr");
         buffer.append( " and l.resource_id = f.filesystem_id "
                      + " and f.filesystem_id = gr.resource_id "
                      + " and gr.group_id    = g.group_id");
         buffer.append(dupWhere);
         }
      else if (grr.reportSubtype == 12)
         {
         // Subtype 12 limits rows by l.computer_id; the mount point column and filesystem join are
         // added only for report type 28, so in other report types column 41 does not exist.
         if (grr.reportType == 28)
            {
            filesystemPresent = true;
            buffer.append(", f.mount_point ");
            buffer.append(qualifiedFrom);
            buffer.append(", t_res_filesystem f ");
            buffer.append(qualifiedWhere);
            buffer.append(" and l.resource_id = f.filesystem_id ");
            }
         else
            {
            buffer.append(qualifiedFrom);
            buffer.append(qualifiedWhere);
            }
         buffer.append(dupWhere);
         SQLUtil.appendInClause(buffer,
                                   "l.computer_id",
                                   grr.selectedResources,
                                   grr.isResourceInList,
                                   true);
         }
      else if (grr.reportSubtype == 13)
         {
         // Subtype 13 joins the violating computer, not the filesystem, to its groups; rows whose
         // group_type is 99 are left out.
         grouped = true;
         if (grr.reportType == 28)
            {
            filesystemPresent = true;
            buffer.append(", f.mount_point, g.creator, g.name ");
            buffer.append(qualifiedFrom);
            buffer.append(", t_res_filesystem f, t_group g, t_view_group2res gr ");
            buffer.append(qualifiedWhere);
            Group2ResSqlUtil.appendG2RWhere(buffer,
                            grr.selectedResources,
                            grr.isResourceInList,
                            true,
                            grr.reportSubtype,
                            "gr");
            if (grr.reportSubtype == 13)
               buffer.append(" and g.group_type <> 99");
            else
               buffer.append(" and g.group_type = 99");
            buffer.append(" and l.resource_id = f.filesystem_id "
                         + " and l.computer_id = gr.resource_id "
                         + " and gr.group_id    = g.group_id");
            }
         else
            {
            // Without a filesystem the group creator and name become columns 41 and 42, which
            // matches the grouped branch in the row loop.
            buffer.append(", g.creator, g.name ");
            buffer.append(qualifiedFrom);
            buffer.append(", t_group g, t_view_group2res gr ");
            buffer.append(qualifiedWhere);
            Group2ResSqlUtil.appendG2RWhere(buffer,
                            grr.selectedResources,
                            grr.isResourceInList,
                            true,
                            grr.reportSubtype,
                            "gr");
            if (grr.reportSubtype == 13)
               buffer.append(" and g.group_type <> 99");
            else
               buffer.append(" and g.group_type = 99");
            buffer.append(" and l.computer_id = gr.resource_id "
                         + " and gr.group_id    = g.group_id");
            }
         buffer.append(dupWhere);
         }
      else if (grr.reportSubtype == 30)
         {
         // Subtype 30 limits rows to the user IDs in grr.selectedUsers, matched on u.user_id of
         // t_res_comp_user.
         if (grr.reportType == 28)
            {
            filesystemPresent = true;
            buffer.append(", f.mount_point ");
            buffer.append(qualifiedFrom);
            buffer.append(", t_res_filesystem f ");
            buffer.append(qualifiedWhere);
            buffer.append(" and l.resource_id = f.filesystem_id ");
            }
         else
            {
            buffer.append(qualifiedFrom);
            buffer.append(qualifiedWhere);
            }
         buffer.append(dupWhere);
         SQLUtil.appendInClause(buffer,
                                   "u.user_id",
                                   grr.selectedUsers,
                                   grr.isUserInList,
                                   true);

         }
      else if (grr.reportSubtype == 31)
         {
         // Subtype 31 uses the same user selection but matches it on u.id, the key of the
         // user-group table joined above.
         if (grr.reportType == 28)
            {
            filesystemPresent = true;
            buffer.append(", f.mount_point ");
            buffer.append(qualifiedFrom);
            buffer.append(", t_res_filesystem f ");
            buffer.append(qualifiedWhere);
            buffer.append(" and l.resource_id = f.filesystem_id ");
            }
         else
            {
            buffer.append(qualifiedFrom);
            buffer.append(qualifiedWhere);
            }
         buffer.append(dupWhere);
         SQLUtil.appendInClause(buffer,
                                   "u.id",
                                   grr.selectedUsers,
                                   grr.isUserInList,
                                   true);

         }
      else if (grr.reportSubtype == 16)
         {
         // Subtype 16 limits rows to chosen quotas, matching q.quota_id against
         // grr.selectedResources.
         if (grr.reportType == 28)
            {
            filesystemPresent = true;
            buffer.append(", f.mount_point ");
            buffer.append(qualifiedFrom);
            buffer.append(", t_res_filesystem f ");
            buffer.append(qualifiedWhere);
            buffer.append(" and l.resource_id = f.filesystem_id ");
            }
         else
            {
            buffer.append(qualifiedFrom);
            buffer.append(qualifiedWhere);
            }
         buffer.append(dupWhere);
         SQLUtil.appendInClause(buffer,
                                   "q.quota_id",
                                   grr.selectedResources,
                                   grr.isResourceInList,
                                   true);
         }

      // Try to select the data.  If that works, we can proceed to package it up.
      try
         {
         // stmtPhase is 3 only while executeQuery runs and returns to 1 once it succeeds, so a
         // failure during execution leaves it at 3.
         statement = connection.createStatement();
         stmtPhase = 3;
         results = statement.executeQuery(buffer.toString());
         stmtPhase = 1;

         // Each row overwrites listNode field by field; nothing is reset between rows, so any
         // field not assigned here keeps its earlier value.
         while (results.next())
            {
            quotaID = results.getInt(1);
            violatorID = results.getInt(2);
            resourceID = results.getInt(3);

            /*************************************************************/
            /* Fill in the list node from the current row.               */
            /*************************************************************/
            listNode.quotaID      = quotaID;
            // Columns 4 and 5 are read as timestamps and stored as milliseconds since the epoch.
            listNode.resourceID   = resourceID;
            listNode.userID      = violatorID;
            listNode.firstAlertTime         = results.getTimestamp(4).getTime();
            listNode.lastAlertTime          = results.getTimestamp(5).getTime();
            listNode.notifyUser   = results.getString(6);
            listNode.computerID   = results.getInt(7);
            listNode.quotaCreator          = results.getString(8);
            listNode.quotaName            = results.getString(9);
            listNode.quotaType            = results.getShort(10);
            listNode.userQuota    = results.getByte(11);
            listNode.statisticID  = results.getInt(12);

            /*************************************************************/
            /* Convert 512 byte blocks to bytes for the consumer.        */
            /*************************************************************/
            listNode.spaceUsed    = results.getLong(13) * 512L;

            /*************************************************************/
            /* Convert 1024 byte blocks to bytes for the consumer.       */
            /*************************************************************/
            listNode.threshold    = results.getInt(14) * 1024;

            /*************************************************************/
            /* Convert from '0', '1' or '2' to 0, 1, 2.             */
            /*************************************************************/
            threshold_type        = (byte)((int)results.getString(15).charAt(0) - '0');

            // Worked numbers for the conversions above: 10 blocks in column 13 become 5120 bytes
            // of space used, 2048 in column 14 becomes a threshold of 2,097,152 bytes, and the
            // character '2' in column 15 becomes the byte 2 in threshold_type.
            listNode.numberTimes  = results.getInt(16);
            listNode.fileCount    = results.getInt(17);
            listNode.directoryCount          = results.getInt(18);

            /*************************************************************/
            /* Convert 512 byte blocks to bytes for the consumer.        */
            /*************************************************************/
            listNode.totalSize    = results.getLong(19) * 512L;
            // Each size column is in 512-byte blocks, so a largest value of 4 becomes 2048 bytes.
            listNode.largest      = results.getLong(20) * 512L;
            listNode.secondLargest           = results.getLong(21) * 512L;
            listNode.range1Count  = results.getInt(22);

            /*************************************************************/
            /* Convert 512 byte blocks to bytes for the consumer.        */
            /*************************************************************/
            listNode.range1Size              = results.getLong(23) * 512L;
            listNode.range2Count  = results.getInt(24);

            /*************************************************************/
            /* Convert 512 byte blocks to bytes for the consumer.        */
            /*************************************************************/
            listNode.range2Size              = results.getLong(25) * 512L;
            listNode.range3Count  = results.getInt(26);

            /*************************************************************/
            /* Convert 512 byte blocks to bytes for the consumer.        */
            /*************************************************************/
            listNode.range3Size              = results.getLong(27) * 512L;
            listNode.range4Count  = results.getInt(28);

            /*************************************************************/
            /* Convert 512 byte blocks to bytes for the consumer.        */
            /*************************************************************/
            listNode.range4Size              = results.getLong(29) * 512L;
            listNode.range5Count  = results.getInt(30);

            /*************************************************************/
            /* Convert 512 byte blocks to bytes for the consumer.        */
            /*************************************************************/
            listNode.range5Size              = results.getLong(31) * 512L;
            listNode.range6Count  = results.getInt(32);

            /*************************************************************/
            /* Convert 512 byte blocks to bytes for the consumer.        */
            /*************************************************************/
            listNode.range6Size              = results.getLong(33) * 512L;
            listNode.range7Count  = results.getInt(34);

            /*************************************************************/
            /* Convert 512 byte blocks to bytes for the consumer.        */
            /*************************************************************/
            listNode.range7Size              = results.getLong(35) * 512L;
            listNode.range8Count  = results.getInt(36);

            /*************************************************************/
            /* Convert 512 byte blocks to bytes for the consumer.        */
            /*************************************************************/
            listNode.range8Size              = results.getLong(37) * 512L;
            // Column 38 is the violator's computer_id and column 40 is the name column added after
            // basicSelect; column 39, the domain, is read only when needed.
            listNode.userCID      = results.getInt(38);
            listNode.user =         results.getString(40);

            // A computer ID of -1 means the name is qualified by a domain instead of a computer;
            // if domain_id is also -1 the name is left as it is, otherwise " @ " and the domain
            // name are appended.
            if (listNode.userCID == -1)
               {
               domainID       =      results.getInt(39);
               if (domainID != -1)
                  listNode.user       += appendDomain();
               }

            // Column positions depend on the subtype branch that built the query, as described at
            // the grouped and filesystemPresent fields.
            if (filesystemPresent)
               {
               listNode.filesystem      = results.getString(41);
               if (grouped)
                  {
                  listNode.groupCreator   = results.getString(42);
                  listNode.setGroupName(results.getString(43));
                  }
               }
            else
               {
               // A single space stands in for the filesystem when the query has no mount point
               // column; addFilesystem may replace it below.
               listNode.filesystem      = " ";
               if (grouped)
                  {
                  listNode.groupCreator   = results.getString(41);
                  listNode.setGroupName(results.getString(42));
                  }
               }

            /*************************************************************/
            /* For report type 7, quotas of type 3 need the filesystem   */
            /* name looked up.                                           */
            /*************************************************************/
            if (grr.reportType == 7 &&
                listNode.quotaType == 3)
               addFilesystem();

            /*************************************************************/
            /* If the client has sent filtering info, apply it.          */
            /*************************************************************/
            if (columnFilter != null)
               {
               // Computer names are resolved on a copy so the filter sees the displayed names
               // while the node kept in the list stays unchanged; the filter's answer decides
               // whether the row is kept.
               tmpListNode = (RespQuotaViolation)listNode.clone();
               getComputerNames(tmpListNode);
               keepGoing =
                  columnFilter.isSelected(tmpListNode);
               }

            /*************************************************************/
            /* We have to keep this row.  Add it to the top of the list. */
            /*************************************************************/
            if (keepGoing)
               {
               // Pushing on the front makes the list order the reverse of the row order, for
               // example rows A, B, C give C to B to A.
               listNode.next = listHdr;
               listHdr = listNode;
               rowCount++;

               // If there was no filtering, make a new list node.
               // If we filtered, reuse the clone as the next working node.
               if (tmpListNode == null)
                  {
                  // Without filtering, a new working node is needed because the accepted one is
                  // now owned by the list.
                  listNode = new RespQuotaViolation();
                  }
               else
                  {
                  // With filtering, the unused clone becomes the next working node; its computer
                  // name is cleared so the name resolved for the filter is not carried into the
                  // next row.
                  listNode = tmpListNode;
                  listNode.computer = null;
                  }
               } // accepted row
            } // for each potential response row
         } // try
      catch (SQLException e2)
         {
         // Standard tracing
         if (TraceLogger.enableTrace)
            TraceLogger.exception(RptQuotaViolation.class.getName(),
                                     "getReportData", e2);

         // Resources are closed and stmtType reset before sqlError handles the failure.
         jdbcCleanup();
         stmtType = 0;
         sqlError(e2);
         } // catch
      catch (GeneralException ge)
         {
         // Standard tracing
         if (TraceLogger.enableTrace)
            TraceLogger.exception(RptQuotaViolation.class.getName(),
                                     "getReportData", ge);
         // The JDBC objects are closed before the exception is passed on unchanged.
         jdbcCleanup();

         // Standard tracing
         if (TraceLogger.enableTrace)
            TraceLogger.exit(RptQuotaViolation.class.getName(),
                                "getReportData");
         throw(ge);
         }

      // On the normal path the statement and result set are closed before names are resolved and
      // the array is built.
      jdbcCleanup();

      // Batch reports resolve computer names for every node in the list here; interactive reports
      // without a filter return the nodes with computer names unresolved.
      if (grr.isBatchReport)
         getComputerNames(listHdr);

      // The result is null when no row was kept, otherwise an array of rowCount nodes.
      Serializable traceResult = packItUp(rowCount);

      // Standard tracing
      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptQuotaViolation.class.getName(),
                             "getReportData", traceResult);

      return(traceResult);
      }

   /************************************************************************/
   /*                                                                      */
   /*    Make sure the database resources have been cleaned up.            */
   /*                                                                      */
   /************************************************************************/
   private void jdbcCleanup()
      {
      // Standard tracing
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptQuotaViolation.class.getName(),
                              "jdbcCleanup", "");

      // Close failures are logged and ignored, and each field is set to null, so calling this
      // again, as the catch paths and the normal path can both do, does nothing further.
      if (results != null)
         {
         try
            {
            results.close();
            }
         catch (SQLException e5)
            {
            // Standard tracing
            if (TraceLogger.enableTrace)
               TraceLogger.exception(RptQuotaViolation.class.getName(),
                                        "jdbcCleanup", e5);
            }

         results = null;
         }

      if (statement != null)
         {
         try
            {
            statement.close();
            }
         catch (SQLException e5)
            {
            // Standard tracing
            if (TraceLogger.enableTrace)
               TraceLogger.exception(RptQuotaViolation.class.getName(),
                                        "jdbcCleanup", e5);
            }

         statement = null;
         }

      // Standard tracing
      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptQuotaViolation.class.getName(),
                             "jdbcCleanup");
      }

   /************************************************************************/
   /*                                                                      */
   /*    Write the user domain on the name if necessary.                   */
   /*                                                                      */
   /************************************************************************/
   private String appendDomain() throws GeneralException
      {
      TResDomain tResDomain  = null;
      GuiListReq        glr = null;
      NameList          el;
      String            domainName = null;

      // Standard tracing
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptQuotaViolation.class.getName(),
                              "appendDomain", "");

      // The domain list is loaded once with an empty GuiListReq and reused for every later row
      // that needs a domain.
      if (domainHdr == null)
         {
         tResDomain = new TResDomain(dbc);
         glr = new GuiListReq();
         domainHdr = tResDomain.selectNames(glr);
         }

      // Linear search by ID; the first match ends the loop.
      for (el = domainHdr; el != null; el = el.nlNext)
         {
         if (el.nlID == domainID)
            {
            // Produces the suffix " @ " plus the domain name; when no entry matches, domainName
            // stays null and null is returned.
            domainName = " @ " + el.nlName;
            break;
            }
         }

      String traceResult = domainName;

      // Standard tracing
      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptQuotaViolation.class.getName(),
                             "appendDomain", traceResult);

      return(traceResult);
      }

   /************************************************************************/
   /*                                                                      */
   /*    Get the filesystem name.  It should be in memory cache.           */
   /*                                                                      */
   /************************************************************************/
   private void addFilesystem() throws GeneralException
      {
      TResFS      tResFS = null;
      GuiListReq        glr = null;
      NameList          el;

      // Standard tracing
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptQuotaViolation.class.getName(),
                              "addFilesystem", "");

      // The filesystem list is loaded on the first type-3 quota row and kept; groupID -1 is set on
      // the request before the names are selected.
      if (filesystemHdr == null)
         {
         tResFS = new TResFS(dbc);
         glr = new GuiListReq();
         glr.groupID = -1;
         filesystemHdr = tResFS.selectNames(glr);
         }

      // When no entry matches the row's resource ID, the filesystem field keeps the value set from
      // the query.
      for (el = filesystemHdr; el != null; el = el.nlNext)
         {
         if (el.nlID == listNode.resourceID)
            {
            listNode.filesystem = el.nlName;
            break;
            }
         }

      // Standard tracing
      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptQuotaViolation.class.getName(),
                             "addFilesystem");

      }

   /************************************************************************/
   /*                                                                      */
   /*    Get the computer names if necessary.                              */
   /*                                                                      */
   /************************************************************************/
   private void getComputerNames(RespQuotaViolation listNode)
      {
      // Standard tracing
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptQuotaViolation.class.getName(),
                              "getComputerNames", "listNode");

      // Walks the chain through next, so a single node or a whole list can be passed in; the
      // parameter hides the listNode field.
      while (listNode != null)
         {
         // IDs of zero or less get a single space instead of a lookup.
         if (listNode.computerID > 0)
            listNode.computer = agentManager.getAgentName(listNode.computerID);
         else listNode.computer = " ";

         // A positive computer ID on the violator appends " @ " and that computer's agent name to
         // the user name, the counterpart of the domain suffix added in the row loop.
         if (listNode.userCID > 0)
            listNode.user += (" @ " 
                          + agentManager.getAgentName(listNode.userCID));

         listNode = listNode.next;
         }

      // Standard tracing
      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptQuotaViolation.class.getName(),
                             "getComputerNames");

      }

   /************************************************************************/
   /*                                                                      */
   /*    Convert the list into an array and return that.                   */
   /*                                                                      */
   /************************************************************************/
   private RespQuotaViolation[] packItUp(int rowCount)
     {
     RespQuotaViolation listNode;
     RespQuotaViolation results[] = null;

     // Standard tracing
     if (TraceLogger.enableTrace)
       TraceLogger.entry(RptQuotaViolation.class.getName(), "packItUp",
                            "rowCount");

     // With no rows the method returns null and leaves listHdr untouched.
     if (rowCount > 0)
       {
       results = new RespQuotaViolation[rowCount];

       // rowCount is reused as the next array index, so the array follows list order, which is the
       // reverse of query order.
       rowCount = 0;
       while (listHdr != null)
          {
          // Each node is unlinked before it is stored, so no array element refers to another, and
          // listHdr ends as null.
          listNode = listHdr.next;
          listHdr.next = null;
          results[rowCount++] = listHdr;
          listHdr = listNode;
          }
       }

     RespQuotaViolation[] traceResult = results;

     // Standard tracing
     if (TraceLogger.enableTrace)
       TraceLogger.exit(RptQuotaViolation.class.getName(), "packItUp",
                           traceResult);

     // All done.
     return (traceResult);
     }

   } // END RptQuotaViolation class
