/*
 * Builds the per-statistic space report for one user or group: report type 32 sums t_stat_user
 * rows for the user whose id is grrID1, and any other type sums t_stat_group rows for that group,
 * with both grouped by statistic definition. Each row gives a node with the creator, the
 * definition name and the scaled total, kept in query order in a linked list. packItUp then moves
 * the list into the returned array.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserAssetSpace;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class RptUserAssetSpace
    extends RepositoryAccess
    implements GuiDataProvider {

  Connection connection;
  ResultSet results;
  Statement statement;

  RespUserAssetSpace listHdr;
  RespUserAssetSpace listNode;
  RespUserAssetSpace prevNode;
  RespUserAssetSpace nextNode;
  GuiReportReq grr;

  int totalRows;
  int index;

  String selectStatement;

  /**
   * The query is put together as select, then the user or group from clause, then the id, then
   * groupBy; the id must come right after the trailing "= ".
   */
  static final String select  =
      "select u.statistic_id  ,  d.creator       ,  d.name          ,  sum(u.total_size) ";
  static final String userFrom =
      "from  t_stat_user u     ,  t_stat_definition d where u.user_id = ";
  static final String groupFrom =
      "from  t_stat_group u    ,  t_stat_definition d where u.group_id = ";
  static final String groupBy =
      " and u.statistic_id = d.statistic_id group by u.statistic_id "   +
      ",  d.creator      ,  d.name ";

  public RptUserAssetSpace(Connection connection) {
    super(connection);
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RptUserAssetSpace.class.getName(), "RptUserAssetSpace", "connection");
    }
    this.connection = connection;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RptUserAssetSpace.class.getName(), "RptUserAssetSpace");
    }
  }

  public Serializable getReportData(GuiReportReq grr) throws GeneralException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RptUserAssetSpace.class.getName(), "getReportData", "grr");
    }
    this.grr = grr;
    Serializable traceResult;

    totalRows = 0;

    if (grr.reportType == 32) {
      // With a grrID1 of 57 the user query ends "where u.user_id = 57 and u.statistic_id =
      // d.statistic_id group by ...".
      selectStatement = select + userFrom + grr.grrID1 + groupBy;
      tableName = "T_STAT_USER";
    }
    else {
      selectStatement = select + groupFrom + grr.grrID1 + groupBy;
      tableName = "T_STAT_GROUP";
    }
    try {
      statement = connection.createStatement();
      stmtPhase = 3;
      results = statement.executeQuery(selectStatement);
      stmtPhase = 1;
      while (results.next()) {
        listNode = new RespUserAssetSpace();
        listNode.creator = results.getString(2);
        listNode.name = results.getString(3);
        // The summed total_size is multiplied by 512 as a long; for example, a sum of 4 gives
        // 2048.
        listNode.totalSize = 512L * results.getLong(4);
        if (listHdr == null) {
          listHdr = listNode;
        }
        else {
          prevNode.next = listNode;
        }
        prevNode = listNode;
        totalRows++;
      }
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(RptUserAssetSpace.class.getName(), "getReportData", e);
      }
      stmtType = 0;
      sqlError(e);
    }
    // The cursor and statement are closed only if they were created, so a failure during
    // createStatement or executeQuery still reaches packItUp.
    if (results != null) {
      try {
        results.close();
      }
      catch (SQLException ignored) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(RptUserAssetSpace.class.getName(), "getReportData", ignored);
        }
      }
      results = null;
    }
    if (statement != null) {
      try {
        statement.close();
      }
      catch (SQLException ignored) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(RptUserAssetSpace.class.getName(), "getReportData", ignored);
        }
      }
      statement = null;
    }

    traceResult = packItUp();
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RptUserAssetSpace.class.getName(), "getReportData", traceResult);
    }
    return traceResult;
  }

  /**
   * Copies the nodes into an array of totalRows entries in list order and clears each next link,
   * which empties the list; it returns null when no row was read.
   */
  private RespUserAssetSpace[] packItUp() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RptUserAssetSpace.class.getName(), "packItUp", "");
    }
    RespUserAssetSpace[] result = null;
    if (totalRows > 0) {
      result = new RespUserAssetSpace[totalRows];
      index = 0;
      while (listHdr != null) {
        nextNode = listHdr.next;
        listHdr.next = null;
        result[index] = listHdr;
        listHdr = nextNode;
        index++;
      }
    }

    RespUserAssetSpace[] traceResult = result;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RptUserAssetSpace.class.getName(), "packItUp", traceResult);
    }
    return traceResult;
  }
}
