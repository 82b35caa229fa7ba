package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.History;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/** Common methods for saving statistics history. */

public abstract class TStatHist extends RepositoryAccess {

  /**
   * Copyright notice.
   */
  public final static String COPYRIGHT =
      "Licensed Materials - Property of IBM\n" +
      "5698-SRM\n" +
      "(C)Copyright IBM Corp. 2000, 2002, 2004 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
  * True if age off history should be done on save.
  */
  private boolean ageOffHistoryOnSave = true;

  /**
   * Constructor.
   *
   * @param   dbc  database connection
   */
  public TStatHist(Connection dbc) {
    super(dbc);
  }

  /**
  * Determines whether age off history should be done on save.
  *
  * @param   state  true or false
  */
  protected void setAgeOffHistoryOnSave(boolean state) {
    ageOffHistoryOnSave = state;
  }

  /**.
   * Save summary statistics.
   *
   * @param   statDef   statistics definition
   * @param   hist information about the statistics to save
   *
   * @exception GeneralException
   */
  public void saveHist(CuStatDef statDef, History hist) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatHist.class.getName(), "saveHist", "statDef, hist");

    try {

      // Save daily
      if (statDef.sdDailyRetention > 0 ) {
        // Type 0 is one row per save; types 3 and 4 below are running accumulators updated in
        // place.
        hist.hsStatisticType = 0;
        insertHist(hist);
        dbc.commit();
      }

      // Update weekly summary
      if (statDef.sdWeeklyRetention > 0) {
        hist.hsStatisticType = 3;
        updateHist(hist);
      }

      // Update monthly summary
      if (statDef.sdMonthlyRetention > 0) {
        hist.hsStatisticType = 4;
        updateHist(hist);
      }

      // Age off old history
      if (ageOffHistoryOnSave) ageHist(statDef, hist);

    } catch (SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatHist.class.getName(), "saveHist", e);
      MessageLog.logMessage("STS0025E");
      sqlError(e);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatHist.class.getName(), "saveHist");
  }

  /**.
   * Insert an entry for the statistics.
   *
   * @param   hist information about the statistics to save
   * @exception GeneralException
   */
  public abstract void insertHist(History hist) throws GeneralException;

  /**.
   * Update summary statistics.
   *
   * @param   hist information about the statistics to update
   *
   * @exception GeneralException
   */
  private void updateHist(History hist) throws SQLException, GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatHist.class.getName(), "updateHist", "hist");

    stmtType = 2;
    setPhase();

    // Exactly one updated row means the accumulator already existed; zero or several both lead to
    // a new row with a count of 1.
    int updateCount = updateAccumulator(hist);

    // No accumulator row was updated, so start a new one
    if (updateCount != 1) {
      // A new accumulator starts with this save as its only sample.
      hist.hsAccumCount = 1;
      insertHist(hist);
    }

    dbc.commit();

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatHist.class.getName(), "updateHist");
  }

  /**.
   * Update the accumulator entry.
   *
   * @param   hist information about the statistics to update
   */
  protected abstract int updateAccumulator(History hist) throws SQLException, GeneralException;

  /**.
   * Age off old history.
   *
   * @param   statDef   statistics definition
   * @param   hist information about the statistics to save
   *
   * @exception GeneralException
   */
  protected void ageHist(CuStatDef statDef, History hist) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatHist.class.getName(),
                                                   "ageHist",
                                                   "statDef, hist");
    GregorianCalendar calendar = new GregorianCalendar();
    Date scanTime = new Date(hist.hsStatisticTime);

    // Remove old entries
    try {

      // Remove old daily statistics
      if (statDef.sdDailyRetention != 0) {
        hist.hsStatisticType = 0;
        // Example: a scan time of 10 March with a daily retention of 7 deletes rows dated before 3
        // March.
        ageOff(calendar, scanTime, hist, statDef.sdDailyRetention, Calendar.DATE);
      }

      // Remove old weekly statistics
      if (statDef.sdWeeklyRetention != 0) {
        // Age-off uses types 1 and 2 while saveHist writes weekly and monthly accumulators as 3
        // and 4, so each type code is handled separately.
        hist.hsStatisticType = 1;
        // Weekly retention counts weeks, converted to days; a retention of 4 moves the cutoff back
        // 28 days.
        ageOff(calendar, scanTime, hist, statDef.sdWeeklyRetention*7, Calendar.DATE);
      }

      // Remove old monthly statistics
      if (statDef.sdMonthlyRetention != 0) {
        hist.hsStatisticType = 2;
        ageOff(calendar, scanTime, hist, statDef.sdMonthlyRetention, Calendar.MONTH);
      }
    } catch (SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatHist.class.getName(), "ageHist", e);
      stmtType = 3;
      MessageLog.logMessage("STS0027E");
      sqlError(e);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatHist.class.getName(), "ageHist");
  }

  /**.
  * Age off old history for the current type.
  *
  * @param   calendar  the calendar instance to use
  * @param   scanTime scan time
  * @param   hist information about the statistics to save
  * @param   retention the number of calendar units to be retained
  * @param   calendarUnit the calendar field the retention is counted in
  */
  private void ageOff(Calendar calendar, Date scanTime, History hist, int retention, int calendarUnit) throws SQLException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatHist.class.getName(),
                                                   "ageOff",
                                                   "calendar, scanTime, hist, retention, calendarUnit");

    stmtPhase = 0;
    colIndex = 1;
    // The calendar is reset from the scan time on each call, so cutoffs never build on one another
    // across types.
    calendar.setTime(scanTime);
    calendar.add(calendarUnit, -retention);
    // The cutoff is bound first, then the IDs, matching the parameter order the subclass's delete
    // statement must use.
    setTimestamp(deleteStmt, calendar.getTime().getTime());
    setIDs(deleteStmt, hist);
    executeUpdate(deleteStmt);
    dbc.commit();

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatHist.class.getName(), "ageOff");
  }

  /**
   * Set the IDs for the accumulator.
   *
   * @param   stmt     a prepared statement
   * @param   hist  accumulator information
   */
  protected abstract void setIDs(PreparedStatement stmt, History hist) throws SQLException;

  /**.
   * Fetch the accumulator.
   *
   * @param   hist information about the history
   *
   * @exception GeneralException
   */
  public void execFetchAccumulator(History hist) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatHist.class.getName(),
                                                   "execFetchAccumulator",
                                                   "hist");
    try {
      stmtPhase = 0;
      colIndex = 1;
      // Only the statistic type is bound; the caller reads and closes the result set.
      setByte(selectStmt, hist.hsStatisticType);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatHist.class.getName(),
                                                         "execFetchAccumulator", e);
      stmtType = 0;
      sqlError(e);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatHist.class.getName(), "execFetchAccumulator");
  }

  /**.
   * Reset an accumulator entry.
   *
   * @param   hist information about the entry to reset
   * @exception GeneralException
   */
  public void resetAccumulator(History hist) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatHist.class.getName(),
                                                   "resetAccumulator",
                                                   "hist");
    try {
      stmtPhase = 0;
      colIndex = 1;
      // The timestamp is bound before the IDs, so the subclass update statement must take them in
      // that order.
      setTimestamp(updateStmt, hist.hsStatisticTime);
      setIDs(updateStmt, hist);
      executeUpdate(updateStmt);
      dbc.commit();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatHist.class.getName(),
                                                         "resetAccumulator", e);
      stmtType = 2;
      sqlError(e);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatHist.class.getName(), "resetAccumulator");
  }

  /**
   * Close prepared statements for saving history.
   *
   * @exception   GeneralException
   */
  public void closeHistSave() throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatHist.class.getName(), "closeHistSave", "");
    closeInsert();
    closeUpdate();
    closeDelete();
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatHist.class.getName(), "closeHistSave");
  }

  /**
   * Close prepared statements for averages.
   *
   * @exception   GeneralException
   */
  public void closeAverages() throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatHist.class.getName(), "closeAverages", "");
    closeSelect();
    closeInsert();
    closeUpdate();
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatHist.class.getName(), "closeAverages");
  }

}
