/*
 * Fetches every segment row of one statistic id, which is the first selected resource of a GUI
 * report request, and returns the rows as an array. getReportData appends the id to the prebuilt
 * SELECT text, reads each result row into a RespSegment and chains the nodes through next,
 * counting them in totalRows. packItUp then copies that chain into an array sized by the count.
 * The list fields and totalRows are instance state shared by both methods, so packItUp has to run
 * after the read loop has finished.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.server.guireq.RespSegment;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/** Generate lists of all segments having space allocated to the same
database object.
 */
public class RptTabSegments extends RepositoryAccessor implements GuiDataProvider
{
   AgentManager           agentManager;
   RespSegment            listHdr,
                          listNode,
                          prevNode;
   GuiReportReq           grr;
   int                    tableID;
   /** to calculate the total length of the list to return */
   int                    totalRows;
   boolean                grouped;
   static String          SELECT;
   /**
    * The column order made up by SELECT1, the partition column and SELECT2 must match the order of
    * the getter calls in getReportData, because those calls pass no column index.
    */
   static final String    SELECT1 =
                             " select u.full_name, s.name, s.tablespace,";
   /**
    * The text ends with "statistic_id = " so that the numeric id can be concatenated straight onto
    * it.
    */
   static final String    SELECT2 =
                             " s.segment_type, s.total_size, s.unused_space, s.extents, s.freelist_blocks, s.freelist_groups, s.oid, s.initial_extent, s.next_extent, s.min_extents, s.max_extents, s.pct_increase, s.parent_type, p.full_name, s.parent_name" +
                             " from" +
                             "    t_stat_segment  s, t_res_comp_user u, t_res_comp_user p" +
                             " where" +
                             "   s.creator_id        = u.user_id and s.parent_creator_id = p.user_id and s.statistic_id      = ";

   static
   {
      StringBuffer buf = new StringBuffer();

      buf.append(SELECT1);

      /* Segment table uses partition as a column name.
      partition is a reserved word in Sybase and UDB */
      if (SQLUtil.isSybase() || SQLUtil.isUDB())

         buf.append("s.\"partition\",");

      else

         buf.append("s.partition,");

      buf.append(SELECT2);

      SELECT = buf.toString();
   }

   /**
    * Constructor
    *
    * @param dbc  java.sql.Connection
    */
   public RptTabSegments(Connection dbc)
   {
      super(dbc);

      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptTabSegments.class.getName(),
                           "RptTabSegments", "dbc");

      tableName = "T_STAT_SEGMENT";

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptTabSegments.class.getName(),
                          "RptTabSegments");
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
         TraceLogger.entry(RptTabSegments.class.getName(),
                           "getReportData", "grr");

      this.grr = grr;

      // A null selectedResources array throws NullPointerException here, and an empty one throws
      // ArrayIndexOutOfBoundsException, before any query runs.
      tableID = grr.selectedResources[0];

      Server.getAgentManager();

      try
      {
         staticStmt = createStatement();

         // The int id is joined into the SQL text, so for an id of 42 the query ends with
         // "s.statistic_id = 42". No ORDER BY is given, so the row order is whatever the database
         // returns.
         resultSet = staticStmt.executeQuery(SELECT + tableID);
         stmtPhase = 1;

         // One spare node is filled ahead of linking, and a fresh one replaces it after each row
         // is linked. After the loop, listNode is an empty node that is not in the list.
         listNode = new RespSegment();

         while (nextResult())
         {
            // Reading starts again at the first column for each row, so every getter below takes
            // the next column in turn.
            colIndex = 1;

            listNode.tableID = tableID;
            listNode.creator = getString(resultSet);
            listNode.setName(getString(resultSet));
            listNode.tablespace = getString(resultSet);
            listNode.partition = getString(resultSet);
            listNode.segmentType = getShort(resultSet);
            // Sizes are stored in 512-byte units and converted with long arithmetic, so 2048 units
            // become 1,048,576 bytes.
            listNode.totalSize = 512l * getLong(resultSet);
            listNode.unusedSpace = 512l * getLong(resultSet);
            listNode.extents = getInt(resultSet);
            listNode.freelistBlocks = getInt(resultSet);
            listNode.freelistGroups = getShort(resultSet);
            listNode.OID = getInt(resultSet);

            // When dbmsType is 3, the extent sizes are used as stored. Any other type is
            // multiplied by 512 in int arithmetic, so 16 blocks become 8192 bytes.
            if (grr.dbmsType == 3)
            {
               listNode.initialExtent = getInt(resultSet);
               listNode.nextExtent = getInt(resultSet);
            }
            else
            {
               /* convert from blocks to bytes */
               listNode.initialExtent = getInt(resultSet) * 512;
               listNode.nextExtent = getInt(resultSet) * 512;
            }

            listNode.minExtents = getInt(resultSet);
            listNode.maxExtents = getInt(resultSet);

            listNode.pctIncrease = getShort(resultSet);
            /* switch to the parent of this segment */
            listNode.parentType = getShort(resultSet);
            listNode.parentCreator = getString(resultSet);
            listNode.parentName = getString(resultSet);

            // The first row becomes the head, and each later row is hung off prevNode, so the list
            // keeps the order in which the rows were read.
            if (listHdr == null)

               listHdr = listNode;

            else

               prevNode.next = listNode;

            prevNode = listNode;

            listNode = new RespSegment();

            totalRows++;

         }

         closeStaticStmt();

      }

      catch (SQLException e)
      {

         if (TraceLogger.enableTrace)
            TraceLogger.exception(RptTabSegments.class.getName(),
                                  "getReportData",
                                  e);

         stmtType = 0;
         sqlError(e);
      }

      // This runs after an SQLException as well, so any rows linked before the failure are still
      // returned.
      Serializable traceResult = packItUp();

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptTabSegments.class.getName(),
                          "getReportData",
                          traceResult);

      return traceResult;

   }  // end of getReportData(GuiReportReq grr)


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
         TraceLogger.entry(RptTabSegments.class.getName(),
                           "packItUp", "");

      RespSegment[] result = null;

      // With no rows, the method returns null, not an empty array.
      if (totalRows > 0)
      {
         result = new RespSegment[totalRows];
         // totalRows is reused as the write index. After the walk, listHdr is null and totalRows
         // again equals the number of rows copied.
         totalRows = 0;

         while (listHdr != null)
         {
            RespSegment next = listHdr.next;

            // Clearing next leaves each array element standing alone instead of still linked to
            // its successor.
            listHdr.next = null;
            result[totalRows] = listHdr;
            totalRows++;
            listHdr = next;
         }
      }

      RespSegment[] traceResult = result;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptTabSegments.class.getName(),
                          "packItUp", traceResult);

      return traceResult;
   }

} // end of RptTabSegments
