/*
 * Builds one query over t_stat_db_sum_hist for the selected objects and runs it. The query reads
 * total_size or unused_space as the size column, takes one or two statistic types, and can be
 * bounded by a start and end time bound to placeholders. Each kept row becomes a SpaceHistory node
 * prepended to a linked list, and rows of types 3 and 4 are averaged first. The list and its row
 * count are then handed to RptDbUserSpace.packUpHistory to build the response.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.TStorm.common.SpaceHistory;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Generates the database space history report.
 */
public class RptDbSpaceHist extends RepositoryAccessor implements GuiDataProvider {

  /**
   * Reused holders passed to setTimestamp when binding the start and end of the time range.
   */
  private Timestamp tsStart = new Timestamp(0);
  private Timestamp tsEnd   = new Timestamp(0);

  private static final String SELECT = "select object_id, statistic_time, statistic_type, accum_count, object_count, ";
  private static final String REST   = " from t_stat_db_sum_hist where statistic_id = ";
  private static final String OBJECT_COL = "object_id";

  public RptDbSpaceHist(Connection dbc) {
    super(dbc);
    if (TraceLogger.enableTrace) TraceLogger.entry(RptDbSpaceHist.class.getName(), "RptDbSpaceHist", "dbc");
    this.tableName = "t_stat_db_sum_hist";
    if (TraceLogger.enableTrace) TraceLogger.exit(RptDbSpaceHist.class.getName(), "RptDbSpaceHist");
  }

  /**
   * Generates this report.
   * @param grr GuiReportReq
   * @return Serializable response object
   */
  public Serializable getReportData(GuiReportReq grr) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(RptDbSpaceHist.class.getName(), "getReportData", "grr");
    Serializable traceResult = null;
    SpaceHistory resultList = null;
    int totalRows = 0;

    StringBuffer buffer = new StringBuffer(1024);
    buffer.append(SELECT);
    if (grr.histSubtype == 3)
      buffer.append("total_size");
    else
      buffer.append("unused_space");
    buffer.append(REST);
    // Report type 48 always queries the fixed statistic id -5 instead of the request's profile.
    if (grr.reportType == 48)
      buffer.append(-5);
    else
      buffer.append(grr.profile);

    buffer.append(" and statistic_type in ('");
    buffer.append(grr.histType);
    buffer.append('\'');
    // Type 0 is queried alone; any other type also pulls in type plus 2, so histType 1 gives "in
    // ('1','3')".
    if (grr.histType != 0) {
      buffer.append(",'");
      buffer.append(grr.histType + 2);
      buffer.append('\'');
    }
    // The clause is left ending in "and" so the optional time range and the object_id condition
    // can follow it.
    buffer.append(") and");

    if (grr.startTime > 0)
      buffer.append(" statistic_time between ? and ? and");

    SQLUtil.appendInClause(buffer, OBJECT_COL, grr.selectedResources);

    try {
      selectStmt = prepareStmt(buffer.toString());
      if (grr.startTime > 0) {
        stmtPhase = 0;
        // Binding starts at column 1, so the start and end times fill the two between placeholders
        // in that order.
        colIndex = 1;
        setTimestamp(selectStmt, grr.startTime, tsStart);
        setTimestamp(selectStmt, grr.endTime, tsEnd);
      }
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;

      SpaceHistory sh = new SpaceHistory();
      while (resultSet.next()) {
        // Reset for each row so the get calls read the columns in the order of the select list.
        colIndex = 1;
        sh.shLegendID1 = getInt(resultSet);
        sh.shLegendID2 = Integer.MIN_VALUE;

        sh.shStatisticTime = getTimestamp(resultSet);
        byte statType = getByte(resultSet);
        short accumCount = getShort(resultSet);
        sh.shFileCount = getInt(resultSet);
        sh.shTotalSize = getLong(resultSet);

        // Types 3 and 4 hold accumulated values, so each is divided by accumCount; a sum of 600
        // over 3 gives 200. Rows with a zero count are skipped, which also avoids a division by
        // zero. If fetching the replacement time fails, the whole report returns null.
        if ((statType == 3) || (statType == 4)) {
          if (accumCount == 0)
            continue;
          // Average the accumulated values.
          sh.shFileCount /= accumCount;
          sh.shTotalSize /= accumCount;

          try {
            sh.shStatisticTime = SQLUtil.getTimestamp(dbc).getTime();
          }
          catch (Exception x) {
            x.printStackTrace();
            if (TraceLogger.enableTrace) TraceLogger.exception(RptDbSpaceHist.class.getName(), "getReportData", x);
            return null;
          }
        }

        // Prepending reverses the row order. A new SpaceHistory is created only after a row is
        // kept, so a skipped row leaves the same object to be refilled.
        sh.shNext = resultList;
        resultList = sh;
        sh = new SpaceHistory();
        ++totalRows;
      }

      closeSelect();

    }
    catch (SQLException sqlx) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RptDbSpaceHist.class.getName(), "getReportData", sqlx);
      stmtType = 0;
      sqlError(sqlx);
    }

    traceResult = RptDbUserSpace.packUpHistory(resultList, totalRows);

    if (TraceLogger.enableTrace) TraceLogger.exit(RptDbSpaceHist.class.getName(), "getReportData", traceResult);
    return traceResult;
  }

}
