package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.server.guireq.RespSegment;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/** Provides data for the segment reports.
Report type 51 ranks segments by unused space, all other report types
rank them by number of extents.
The report subtypes supported are:

no subtype - 15
   report all segments, with no limit per resource

by ranked tablespace - 41
     report segments in selected tablespaces

by ranked group - 42
     report segments in selected tablespace groups

by ranked database - 43
     report segments in selected databases

by ranked instance - 44
     report segments in selected instances

by ranked host - 12
     report segments on selected hosts

by ranked host, group(s) - 13
     report segments on hosts within selected computer groups
 */
public class RptMostSegments extends RepositoryAccessor implements GuiDataProvider
{
   AgentManager           agentManager;
   RespSegment            listHdr,
                          listNode,
                          prevNode;
   /** Set up a buffer for the final select statement */
   StringBuffer           buffer = new StringBuffer(2000);
   int                    tableID;
   GuiReportReq           grr;
   /** the number of rows that qualified */
   int                    totalRows;
   int                    rowCount;
   String                 prevCreator,
                          prevName,
                          prevComputer,
                          prevInstance,
                          prevDatabase;
   boolean                grouped,
                          limited;

   static String          BASIC_SELECT;
   static final String    SELECT_PART1 =
                             " c.host_name, r.rdbms_name, d.name, t.name, u.full_name, s.name,";
   static final String    SELECT_PART2 =
                             " s.segment_type, s.parent_type, p.full_name, s.parent_name, s.total_size, s.unused_space, s.extents, s.freelist_blocks, s.freelist_groups, s.oid, s.initial_extent, s.next_extent, s.min_extents, s.max_extents, s.pct_increase from" +
                             " t_stat_segment   s, t_res_comp_user  u, t_res_comp_user  p," +
                             " t_res_tablespace t, t_res_database   d, t_res_rdbms      r, t_res_host   c ";
   static final String    BASIC_WHERE =
                             "where s.creator_id        = u.user_id and s.parent_creator_id = p.user_id and s.tablespace_id     = t.tablespace_id and t.database_id       = d.database_id and d.rdbms_id          = r.rdbms_id and r.computer_id       = c.computer_id and s.statistic_id      = ";
   /** Used when data is sorted by tablespace and constrained to 'n' rows per tablespace*/
   static final String    TS_ORDER =
                             " order by c.host_name, r.rdbms_name, d.name, t.name,";
   /** Used when data is sorted by group and constrained to 'n' rows per group*/
   static final String    GROUP_ORDER =
                             " order by g.creator, g.name,";
   /** Used when data is sorted by database and constrained to 'n' rows per database*/
   static final String    DB_ORDER =
                             " order by c.host_name, r.rdbms_name, d.name,";
   /** Used when data is sorted by instance and constrained to 'n' rows per instance*/
   static final String    INST_ORDER =
                             " order by c.host_name, r.rdbms_name,";
   /** Used when data is sorted by computer and constrained to 'n' rows per computer*/
   static final String    COMP_ORDER =
                             " order by c.host_name,";
   /** Used when data is not sorted and constrained to 'n' rows*/
   static final String    NET_ORDER =
                             " order by";
   static final String    UNUSED_SPACE =
                             " s.unused_space desc";
   static final String    EXTENTS =
                             " s.extents desc";

   /**
    * The partition column is the only one whose spelling depends on the database, so the select
    * list is built once per class load from the two fixed halves around it. The column order here
    * must match the order of the getString and getLong calls in getReportData.
    */
   static
   {
      StringBuffer buf = new StringBuffer();

      buf.append(SELECT_PART1);
      /* Segment table uses partition as a column name.
      partition is a reserved word in Sybase and UDB */
      if (SQLUtil.isSybase() || SQLUtil.isUDB())

         buf.append("s.\"partition\",");

      else

         buf.append("s.partition,");

      buf.append(SELECT_PART2);

      BASIC_SELECT = buf.toString();
   }

   /**
    * Constructor
    *
    * @param dbc  java.sql.Connection
    */
   public RptMostSegments(Connection dbc)
   {
      super(dbc);

      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptMostSegments.class.getName(),
                           "RptMostSegments", "dbc");

      tableName = "T_STAT_SEGMENT";

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptMostSegments.class.getName(),
                          "RptMostSegments");
   }

   /**
    * Get the results of selecting rows from the statistics table
    *
    * @param grr  DB/GUI interface request
    *
    * @exception GeneralException
    *
    * @return     Serializable
    *
    */
   public Serializable getReportData(GuiReportReq grr) throws GeneralException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptMostSegments.class.getName(),
                           "getReportData", "grr");

      this.grr = grr;

      // A value of -1 means any number of resources may be listed. The value 0 is set for subtype
      // 15 and for the count of selected resources, and the loop breaks only when a row is skipped
      // while the count is exactly 0. Because -1 is decremented past 0 without ever reaching it,
      // such a scan always runs to the end of the result set.
      int groupCount = -1;

      totalRows = 0;
      /* set up a boolean first for filtered reports */
      boolean rowSelected = true;
      /* return list linked through listNode.next */
      listNode = new RespSegment();
      ReportFilter filter = null;

      if (grr.columnFilters != null)
         filter = new ReportFilter(grr, listNode);

      // A count of zero or less means there is no per-resource limit. Setting it to
      // Integer.MAX_VALUE lets the later check rowCount < rowsToReturn always pass.
      if (grr.rowsToReturn < 1)
         grr.rowsToReturn = Integer.MAX_VALUE;

      /** Compose the final query */
      if (grr.reportSubtype == 41)
      {
         // ^segment by ranked tablespace - 41
         buffer.append("select");
         buffer.append(BASIC_SELECT);
         buffer.append(BASIC_WHERE);

         // The single parameter is the statistic id, bound from grr.profile. Every subtype appends
         // this placeholder straight after BASIC_WHERE, which ends with "s.statistic_id = ".
         buffer.append("?");
         SQLUtil.appendInClause(buffer,
                                "s.tablespace_id",
                                grr.selectedResources,
                                grr.isResourceInList,
                                true);

         buffer.append(TS_ORDER);
      }
      else if (grr.reportSubtype == 42)
      {
         // ^segment by ranked group - 42
         grouped  = true;
         // The two group columns come first, so when grouped is set the read loop takes two extra
         // strings before the host name.
         buffer.append("select g.creator, g.name,");
         buffer.append(BASIC_SELECT);

         // add t_group
         buffer.append(", t_group g ");

         buffer.append(BASIC_WHERE);
         buffer.append("?");

         // add group clause
         buffer.append(" and t.group_id = g.group_id");

         SQLUtil.appendInClause(buffer,
                                "g.group_id",
                                grr.selectedResources,
                                grr.isResourceInList,
                                true);

         buffer.append(GROUP_ORDER);
      }
      else if (grr.reportSubtype == 43)
      {
         // ^segment by ranked database - 43
         buffer.append("select");
         buffer.append(BASIC_SELECT);
         buffer.append(BASIC_WHERE);

         buffer.append("?");
         SQLUtil.appendInClause(buffer,
                                "d.database_id",
                                grr.selectedResources,
                                grr.isResourceInList,
                                true);

         buffer.append(DB_ORDER);
      }
      else if (grr.reportSubtype == 44)
      {
         // ^segment by ranked instance - 44
         buffer.append("select");
         buffer.append(BASIC_SELECT);
         buffer.append(BASIC_WHERE);

         buffer.append("?");
         SQLUtil.appendInClause(buffer,
                                "r.rdbms_id",
                                grr.selectedResources,
                                grr.isResourceInList,
                                true);

         buffer.append(INST_ORDER);
      }
      else if (grr.reportSubtype == 12)
      {
         // ^segment by ranked computer - 12
         buffer.append("select");
         buffer.append(BASIC_SELECT);
         buffer.append(BASIC_WHERE);

         buffer.append("?");
         SQLUtil.appendInClause(buffer,
                                "c.computer_id",
                                grr.selectedResources,
                                grr.isResourceInList,
                                true);

         buffer.append(COMP_ORDER);
      }
      else if (grr.reportSubtype == 13)
      {
         // ^segment by ranked computer and group 13
         grouped  = true;

         buffer.append("select g.creator, g.name,");
         buffer.append(BASIC_SELECT);

         // add t_stat_computer and t_group
         buffer.append(", t_stat_computer x, t_group g ");

         buffer.append(BASIC_WHERE);
         buffer.append("?");

         // join the computer statistics
         buffer.append(" and x.computer_id = r.computer_id");

         // add group clause
         buffer.append(" and x.group_id = g.group_id");

         // exclude group type 99
         buffer.append(" and g.group_type <> 99");

         SQLUtil.appendInClause(buffer,
                                "g.group_id",
                                grr.selectedResources,
                                grr.isResourceInList,
                                true);

         buffer.append(GROUP_ORDER);
      }
      else if (grr.reportSubtype == 15)
      {
         // ^segment by - 15 no subtype
         buffer.append("select");
         buffer.append(BASIC_SELECT);
         buffer.append(BASIC_WHERE);

         buffer.append("?");

         // This subtype has no partition key, so the order by clause contains only the ranking
         // column that is appended next.
         buffer.append(" order by");

         // no limit
         groupCount = 0;
      }

      /* last clause */
      if (grr.reportType == 51)
         /* wasted space */
         buffer.append(UNUSED_SPACE);
      else
         buffer.append(EXTENTS);

      /* if necessary, set up to limit the number of resources selected */
      if (   grr.rowsToReturn < Integer.MAX_VALUE
          && grr.reportSubtype != 15)
      {
         limited = true;

         /**
          * Note: if each 'n' rows of a group would easily fill the user
          * interface, we should allow for only one group
          */

         /* if resources were selected, set max rows based on this number,
         otherwise, no limit on the number of groups,
         so leave the value at -1 */
         if (grr.isResourceInList && grr.selectedResources != null)

            groupCount = grr.selectedResources.length;
      }

      try
      {
         selectStmt = prepareStmt(buffer.toString());
         selectStmt.setObject(1, grr.profile);
         stmtPhase = 3;

         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;

         while (resultSet.next())
         {
            colIndex = 1;

            // The location columns are read before the limit check because they form the partition
            // key. The remaining columns are read only for rows that are kept, and colIndex is
            // reset on every row.
            if (grouped)
            {
               /* Group of the selected rows */
               listNode.groupCreator = getString(resultSet);
               listNode.setGroupName(getString(resultSet));
            }

            listNode.computer = getString(resultSet);
            listNode.instance = getString(resultSet);
            listNode.database = getString(resultSet);
            listNode.tablespace = getString(resultSet);
            if (limited)
            {
               /* when we hit a new 'group-by' thing, reset the counter */
               if (grouped)
               {
                  // The first row always differs from the previous values, which start out null,
                  // so equals returns false and the counter is seeded. A null group or location
                  // value from the database would throw a NullPointerException here.
                  if (   ! listNode.groupCreator.equals(prevCreator)
                      || ! listNode.getGroupName().equals(prevName))
                  {
                     prevCreator = listNode.groupCreator;
                     prevName = listNode.getGroupName();
                     rowCount = 0;

                     /* if > maximum groups selected, we're finished */
                     groupCount--;
                  }
               }
               else if (grr.reportSubtype == 41)
               {
                  if (   ! listNode.computer.equals(prevComputer)
                      || ! listNode.instance.equals(prevInstance)
                      || ! listNode.database.equals(prevDatabase)
                      || ! listNode.tablespace.equals(prevName))
                  {
                     prevComputer = listNode.computer;
                     prevInstance = listNode.instance;
                     prevDatabase = listNode.database;
                     prevName = listNode.tablespace;
                     rowCount = 0;

                     /* if > maximum tablespaces selected, we're finished */
                     groupCount--;
                  }
               }
               else if (grr.reportSubtype == 43)
               {
                  if (   ! listNode.computer.equals(prevComputer)
                      || ! listNode.instance.equals(prevInstance)
                      || ! listNode.database.equals(prevDatabase))
                  {
                     prevComputer = listNode.computer;
                     prevInstance = listNode.instance;
                     prevDatabase = listNode.database;
                     rowCount = 0;

                     /* if > maximum databases selected, we're finished */
                     groupCount--;
                  }
               }
               else if (grr.reportSubtype == 44)
               {
                  if (   ! listNode.computer.equals(prevComputer)
                      || ! listNode.instance.equals(prevInstance))
                  {
                     prevComputer = listNode.computer;
                     prevInstance = listNode.instance;
                     rowCount = 0;

                     /* if > maximum instances selected, we're finished */
                     groupCount--;
                  }
               }
               else if (! listNode.computer.equals(prevComputer))
               {
                  prevComputer = listNode.computer;
                  rowCount = 0;

                  /* if > maximum computers selected, we're finished */
                  groupCount--;
               }
            }

            // Rows that the column filter rejects do not increase rowCount, so a resource can
            // still fill its quota from rows further down its ranking.
            if (rowCount < grr.rowsToReturn)
            {
               /* collect this row only if # rows per resource < maxRows */
               listNode.creator = getString(resultSet);
               listNode.setName(getString(resultSet));
               listNode.partition = getString(resultSet);
               listNode.segmentType = getShort(resultSet);
               listNode.parentType = getShort(resultSet);
               listNode.parentCreator = getString(resultSet);
               listNode.parentName = getString(resultSet);
               // Sizes are stored in 512-byte blocks. The long literal keeps the product in long
               // arithmetic, so 4,194,304 blocks becomes 2,147,483,648 bytes without overflowing.
               listNode.totalSize = 512l * getLong(resultSet);
               listNode.unusedSpace = 512l * getLong(resultSet);
               listNode.extents = getInt(resultSet);
               listNode.freelistBlocks = getInt(resultSet);
               listNode.freelistGroups = getShort(resultSet);
               listNode.OID = getInt(resultSet);

               /* converting from blocks to bytes */
               listNode.initialExtent = getInt(resultSet) * 512;
               listNode.nextExtent = getInt(resultSet) * 512;
               listNode.minExtents = getInt(resultSet);
               listNode.maxExtents = getInt(resultSet);
               listNode.pctIncrease = getShort(resultSet);

               /* evaluate if this row passes the filter */
               if (filter != null)

                  rowSelected = filter.isSelected(listNode);

               if (rowSelected)
               {
                  if (listHdr == null)

                     listHdr = listNode;

                  else

                     prevNode.next = listNode;

                  prevNode = listNode;

                  // A fresh node is allocated only when the current one is linked. A node that is
                  // skipped or rejected is reused and overwritten by the next row.
                  listNode = new RespSegment();

                  totalRows++;
                  rowCount++;

               } // if (rowSelected)

            } // if (rowCount < grr.rowsToReturn)

            else if (groupCount == 0)
               /**
                * if the resource limits have been reached,
                * stop processing
                */
               break;

         } // while (resultSet.next())

         closeStaticStmt();

      }

      catch (SQLException e)
      {

         if (TraceLogger.enableTrace)
            TraceLogger.exception(RptMostSegments.class.getName(),
                                  "getReportData",
                                  e);

         stmtType = 0;
         sqlError(e);
      }

      // This is also reached after sqlError, when the exception did not propagate, so any rows
      // linked before the failure are still returned.
      Serializable traceResult = packItUp();

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptMostSegments.class.getName(),
                          "getReportData",
                          traceResult);

      return traceResult;

   } // end of getReportData()


 /**
   * Pack up the results from the sql select in an array,
   * so they can be sent back to the client
   *
   * @return     RespSegment[]
   *
   */
   private RespSegment[] packItUp()
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptMostSegments.class.getName(),
                           "packItUp", "");

      RespSegment[] result = null;

      // No rows yields null, not an empty array. totalRows is reused as the write index and ends
      // equal to the array length.
      if (totalRows > 0)
      {
         result = new RespSegment[totalRows];
         totalRows = 0;

         while (listHdr != null)
         {
            RespSegment next = listHdr.next;

            // Each node is unlinked before it is stored, so the array elements no longer point at
            // one another.
            listHdr.next = null;
            result[totalRows] = listHdr;
            totalRows++;
            listHdr = next;
         }
      }

      RespSegment[] traceResult = result;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptMostSegments.class.getName(),
                          "packItUp", traceResult);

      return traceResult;
   }

} // end of RptMostSegments
