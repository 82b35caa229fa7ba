package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.PingHist;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.GregorianCalendar;

/*******************************************************************************
 * <p> Title: TStatPingHist </p>
 *
 * <p> Description: The t_stat_ping_hist table contains rows representing ping
 * statistics for a specific monitoring period and interval. TStatPingHist is
 * the data access class for this table. It includes methods for the insertion
 * and the computation of mean statistical values.</p>
 *****************************************************************************/
public class TStatPingHist extends RepositoryAccess
{
   /**
    * These timestamps are reused for every row written rather than allocated per statement.
    */
   private Timestamp        tsStart    = new Timestamp(0);
   private Timestamp        tsEnd      = new Timestamp(0);
   Settings                 settings;
   PingHist                 accumulator;
   GregorianCalendar        calendar;
   Date                     currentTime;

   /**************************************************************************
    * An organized set of statements.
    **************************************************************************/
   private final static String SELECT_UNIQUE_ACCUMULATOR =
     "select"
     + " computer_id,"
     + " statistic_type,"
     + " monitor_start,"
     + " monitor_end,"
     + " transmitted,"
     + " received,"
     + " damaged,"
     + " min_transit_time,"
     + " max_transit_time,"
     + " avg_transit_time"
     + " from t_stat_ping_hist"
     + " where computer_id = ? and statistic_type = ?";

   private final static String SELECT_ACCUMULATOR =
     "select"
     + " computer_id,"
     + " statistic_type,"
     + " monitor_start,"
     + " monitor_end,"
     + " transmitted,"
     + " received,"
     + " damaged,"
     + " min_transit_time,"
     + " max_transit_time,"
     + " avg_transit_time"
     + " from t_stat_ping_hist"
     + " where statistic_type = ?";

   private final static String INSERT =
     "insert into t_stat_ping_hist ("
     + "computer_id,"
     + " statistic_type,"
     + " monitor_start,"
     + " monitor_end,"
     + " transmitted,"
     + " received,"
     + " damaged,"
     + " min_transit_time,"
     + " max_transit_time,"
     + " avg_transit_time"
     + ") values (?,?,?,?,?,?,?,?,?,?)";

   private final static String UPDATE_ACCUMULATOR =
     "update t_stat_ping_hist"
     + " set monitor_start = ?,"
     + " monitor_end = ?,"
     + " transmitted = ?,"
     + " received = ?,"
     + " damaged = ?,"
     + " min_transit_time = ?,"
     + " max_transit_time = ?,"
     + " avg_transit_time = ?"
     + " where computer_id = ? and statistic_type = ?";

   private final static String AGE_OFF_HIST =
     "delete"
     + " from t_stat_ping_hist"
     + " where monitor_end < ? and computer_id = ? and statistic_type = ?";

   /**************************************************************************
    * Constructor
    *
    * @param dbc The database connection for this repostiory.
    **************************************************************************/
   public TStatPingHist(Connection dbc)
   {
      super (dbc);
      if (TraceLogger.enableTrace) TraceLogger.entry(TStatPingHist.class.getName(), "TStatPingHist", "dbc");
      tableName = "t_stat_ping_hist";
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatPingHist.class.getName(), "TStatPingHist");
   }

   /**************************************************************************
    * Prepare the save operations for ping statistics. Common tasks will be
    * performed by this pseudo-constructor and the individual inserts and
    * updates will be invoked independently.
    *
    * @throws  com.syrerio.itsrm.common.GeneralException  if an error occurred.
    **************************************************************************/
   public void prepSave() throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(TStatPingHist.class.getName(), "prepSave", "");
      // The accumulator and calendar are created only once and reused by later prepSave calls. The
      // accumulator is overwritten by each fetch.
      if (accumulator == null) accumulator = new PingHist();
      if (calendar == null)
      {
         calendar = new GregorianCalendar();
         // currentTime is only a holder that ageHist resets for every save, so its starting value
         // does not matter.
         currentTime = new Date();
      }

      // Get the settings for this repository.
      TStormSettings seAccessor = new TStormSettings(dbc);
      // The settings are read again on every prepSave, so retention changes apply from the next
      // save cycle.
      settings = seAccessor.getSettings();
      seAccessor.closeSelect();

      // These statements stay open across save calls until closeSave releases them.
      insertStmt = prepareStmt(INSERT);
      updateStmt = prepareStmt(UPDATE_ACCUMULATOR);
      selectStmt = prepareStmt(SELECT_UNIQUE_ACCUMULATOR);
      deleteStmt = prepareStmt(AGE_OFF_HIST);

      if (TraceLogger.enableTrace) TraceLogger.exit(TStatPingHist.class.getName(), "prepSave");
   }

   /**************************************************************************
    * Close the various part of the save operations.
    *
    * @throws  com.syrerio.itsrm.common.GeneralException  if an error occurred.
    **************************************************************************/
   public void closeSave() throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(TStatPingHist.class.getName(), "closeSave", "");
      // This releases every statement prepared by prepSave, including the delete used for aging.
      closeInsert();
      closeUpdate();
      closeSelect();
      closeDelete();
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatPingHist.class.getName(), "closeSave");
   }

   /**************************************************************************
    * Save a ping statistics object to the table. The initial statistics are
    * saved directly. The statistics are also saved to the long term records
    * and the old statistics are aged out.
    *
    * @param pingHist the statistics to save.
    *
    * @throws  com.syrerio.itsrm.common.GeneralException  if an error occurred.
    **************************************************************************/
   public void save(PingHist pingHist) throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(TStatPingHist.class.getName(), "save", "pingHist");

      // Skip saving if no pings were transmitted.

      if (pingHist.pngTransmitted > 0)
      {
         // Don't save if short term statistics aren't wanted.

         if (settings.sePingDailyHist > 0)
         {
            // Save the daily data with the total transit time divided by the
            // received count, then restore the total for the accumulators.

            pingHist.pngStatisticType = 0;
            // The daily row stores the average transit time, but the weekly and monthly
            // accumulators need the running total. The total is saved here and put back after the
            // insert. For example, a total of 300 with 3 received is stored as 100 in the daily
            // row, and the accumulators then add 300.
            long totalTransitTime = pingHist.pngAvgTransitTime;
            // When nothing was received, the division is skipped, so the daily row keeps the
            // undivided value instead of failing on a divide by zero.
            if (pingHist.pngReceived > 0) pingHist.pngAvgTransitTime /= pingHist.pngReceived;
            insert(pingHist);
            pingHist.pngAvgTransitTime = totalTransitTime;
         }

         // Update the weekly and monthly accumulators.

         if (settings.sePingWeeklyHist > 0)
         {
            // The statistic type is changed on the caller's object. After save returns, it holds
            // whatever type ageHist set last.
            pingHist.pngStatisticType = 3;
            updateAccumulator(pingHist);
         }

         if (settings.sePingMonthlyHist > 0)
         {
            pingHist.pngStatisticType = 4;
            updateAccumulator(pingHist);
         }

         // Commit the saved statistics.

         commit();
      }

      // Age off history for all time periods.

      ageHist(pingHist);

      if (TraceLogger.enableTrace) TraceLogger.exit(TStatPingHist.class.getName(), "save");
   }

   /**************************************************************************
    * Insert a ping statistics object.
    *
    * @param pingHist the statistics to insert.
    *
    * @throws  com.syrerio.itsrm.common.GeneralException  if an error occurred.
    **************************************************************************/
   public void insert(PingHist pingHist) throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(TStatPingHist.class.getName(), "insert", "pingHist");

      try
      {
         stmtPhase = 0;
         // The key goes first and the stats follow, matching the column order of INSERT. colIndex
         // must restart at 1 for every statement.
         colIndex = 1;
         setKey(pingHist, insertStmt);
         setStats(pingHist, insertStmt);
         executeUpdate(insertStmt);
      }
      catch (SQLException e)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(TStatPingHist.class.getName(), "insert", e);
         stmtType = 1;
         sqlError(e);
      }

      if (TraceLogger.enableTrace) TraceLogger.exit(TStatPingHist.class.getName(), "insert");
   }

   /**************************************************************************
    * Sets the ping statistics columns for a statement. It doesn't include the
    * computer ID and statistic type since those are handled differently on
    * updates.
    *
    * @param pingHist the statistics to set.
    * @param stmt the statement to set with the data.
    *
    * @throws java.sql.SQLException
    **************************************************************************/
   private void setStats(PingHist pingHist, PreparedStatement stmt) throws SQLException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(TStatPingHist.class.getName(), "setStats", "pingHist, stmt");
      setTimestamp(stmt, pingHist.pngMonitorStart, tsStart);
      setTimestamp(stmt, pingHist.pngMonitorEnd, tsEnd);
      setInt(stmt, pingHist.pngTransmitted);
      setInt(stmt, pingHist.pngReceived);
      setInt(stmt, pingHist.pngDamaged);
      setInt(stmt, pingHist.pngMinTransitTime);
      setInt(stmt, pingHist.pngMaxTransitTime);
      setLong(stmt, pingHist.pngAvgTransitTime);
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatPingHist.class.getName(), "setStats");
   }

   /**************************************************************************
    * Updates an accumulator for a specific statistic type based on the
    * current ping statistics.
    *
    * @param pingHist the current statistics.
    *
    * @throws com.syrerio.itsrm.common.GeneralException if an error occurred.
    **************************************************************************/
   private void updateAccumulator(PingHist pingHist) throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(TStatPingHist.class.getName(), "updateAccumulator", "pingHist");
      boolean gotAccumulator = false;

      try
      {
         stmtPhase = 0;
         colIndex = 1;
         setKey(pingHist, selectStmt);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         // The select is keyed on computer and statistic type, so only the first row is read. Any
         // other rows with the same key are ignored.
         gotAccumulator = fetch(accumulator);
         // The result set is closed before the insert or update below reuses the connection.
         closeResultSet(resultSet);

         // If the accumulator exists then update it.

         if (gotAccumulator)
         {
            accumulator.pngTransmitted += pingHist.pngTransmitted;
            accumulator.pngReceived += pingHist.pngReceived;
            accumulator.pngDamaged += pingHist.pngDamaged;
            // In an accumulator row, avg_transit_time holds the sum of the transit totals, not an
            // average. Dividing it by the received count gives the mean.
            accumulator.pngAvgTransitTime += pingHist.pngAvgTransitTime;
            // Min and max are widened so they cover both the stored period and the new sample.
            if (accumulator.pngMinTransitTime > pingHist.pngMinTransitTime)
               accumulator.pngMinTransitTime = pingHist.pngMinTransitTime;
            if (accumulator.pngMaxTransitTime < pingHist.pngMaxTransitTime)
               accumulator.pngMaxTransitTime = pingHist.pngMaxTransitTime;
            // A start time within the first day of the epoch counts as unset.
            if (accumulator.pngMonitorStart <= 86400000L)
               accumulator.pngMonitorStart = pingHist.pngMonitorStart;
            // The end of the period always moves to the latest sample, while the start stays at
            // its first set value.
            accumulator.pngMonitorEnd = pingHist.pngMonitorEnd;
            // The accumulator keeps the computer ID and statistic type read by fetch, and those
            // fill the where clause of the update.
            update(accumulator);
         }

         // Otherwise insert a new one (i.e. the accumulator) for this interval.

         else
         {
            // With no existing accumulator, the current statistics become its first values, with
            // the total transit time still undivided.
            insert(pingHist);
         }
      }
      catch (SQLException e)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(TStatPingHist.class.getName(), "updateAccumulator", e);
         stmtType = 0;
         sqlError(e);
      }

      if (TraceLogger.enableTrace) TraceLogger.exit(TStatPingHist.class.getName(), "updateAccumulator");
   }

   /**************************************************************************
    * Set the computer ID and statistic type for a statement.
    *
    * @param pingHist the statistics to set.
    * @param stmt the statement to set with the data.
    *
    * @throws java.sql.SQLException
    **************************************************************************/
   private void setKey(PingHist pingHist, PreparedStatement stmt) throws SQLException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(TStatPingHist.class.getName(), "setKey", "pingHist, stmt");
      setInt(stmt, pingHist.pngComputerID);
      setByte(stmt, pingHist.pngStatisticType);
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatPingHist.class.getName(), "setKey");
   }

   /**************************************************************************
    * Update the accumulator.
    *
    * @param accumulator the accumulator.
    *
    * @throws  com.syrerio.itsrm.common.GeneralException  if an error occurred.
    **************************************************************************/
   public void update(PingHist accumulator) throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(TStatPingHist.class.getName(), "update", "accumulator");

      try
      {
         stmtPhase = 0;
         colIndex = 1;
         // The stats are set before the key because UPDATE_ACCUMULATOR lists the set columns first
         // and the where columns last. colIndex advances across both calls.
         setStats(accumulator, updateStmt);
         setKey(accumulator, updateStmt);
         executeUpdate(updateStmt);
      }
      catch (SQLException e)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(TStatPingHist.class.getName(), "update", e);
         stmtType = 2;
         sqlError(e);
      }

      if (TraceLogger.enableTrace) TraceLogger.exit(TStatPingHist.class.getName(), "update");
   }

   /**************************************************************************
    * Fetch a ping statistics object.
    *
    * @param pingHist the statistics to fetch.
    *
    * @return true if a set of statistics was fetched.
    *
    * @throws  com.syrerio.itsrm.common.GeneralException  if an error occurred.
    **************************************************************************/
   public boolean fetch(PingHist pingHist) throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(TStatPingHist.class.getName(), "fetch", "pingHist");

      try
      {
         // With no next row, the object is left unchanged and false is returned.
         if ( nextResult(resultSet) )
         {
            // colIndex restarts at 1 and must follow the column order of the select lists.
            stmtPhase = 1;
            colIndex = 1;
            pingHist.pngComputerID = getInt(resultSet);
            pingHist.pngStatisticType = getByte(resultSet);
            pingHist.pngMonitorStart = getTimestamp(resultSet);
            pingHist.pngMonitorEnd = getTimestamp(resultSet);
            pingHist.pngTransmitted = getInt(resultSet);
            pingHist.pngReceived = getInt(resultSet);
            pingHist.pngDamaged = getInt(resultSet);
            pingHist.pngMinTransitTime = getInt(resultSet);
            pingHist.pngMaxTransitTime = getInt(resultSet);
            pingHist.pngAvgTransitTime = getLong(resultSet);
            if (TraceLogger.enableTrace) TraceLogger.exit(TStatPingHist.class.getName(), "fetch", true);
            return true;
         }
      }
      catch (SQLException e)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(TStatPingHist.class.getName(), "fetch", e);
         stmtType = 0;
         sqlError(e);
      }

      if (TraceLogger.enableTrace) TraceLogger.exit(TStatPingHist.class.getName(), "fetch", false);
      return false;
   }

   /**************************************************************************
    * Age off history.
    *
    * @param pingHist the current statistics.
    *
    * @throws  com.syrerio.itsrm.common.GeneralException  if an error occurred.
    **************************************************************************/
   private void ageHist(PingHist pingHist) throws GeneralException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(TStatPingHist.class.getName(), "ageHist", "pingHist");

      // Aging is measured back from the end of the monitoring period being saved, not from the
      // wall clock.
      currentTime.setTime(pingHist.pngMonitorEnd);
      try
      {
         if (settings.sePingDailyHist != 0)
         {
            pingHist.pngStatisticType = 0;
            ageOff(pingHist, settings.sePingDailyHist, GregorianCalendar.DATE);
         }
         if (settings.sePingWeeklyHist != 0)
         {
            pingHist.pngStatisticType = 1;
            // Weekly retention is a count of weeks, converted to days. For example, 2 weeks moves
            // the cutoff back 14 days.
            ageOff(pingHist, settings.sePingWeeklyHist * 7, GregorianCalendar.DATE);
         }
         if (settings.sePingMonthlyHist != 0)
         {
            pingHist.pngStatisticType = 2;
            ageOff(pingHist, settings.sePingMonthlyHist, GregorianCalendar.MONTH);
         }
      }
      catch (SQLException e)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(TStatPingHist.class.getName(), "ageHist", e);
         stmtType = 3;
         sqlError(e);
      }

      if (TraceLogger.enableTrace) TraceLogger.exit(TStatPingHist.class.getName(), "ageHist");
   }

   /**************************************************************************
    * Delete the rows of one statistic type that ended before the retention
    * period, counted back from the current time, and commit.
    *
    * @param pingHist the statistics holding the key.
    * @param retention the number of calendar units to keep.
    * @param calendarUnit the calendar field of the retention period.
    *
    * @throws java.sql.SQLException
    **************************************************************************/
   private void ageOff(PingHist pingHist, int retention, int calendarUnit) throws SQLException
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(TStatPingHist.class.getName(), "ageOff", "pingHist, retention, calendarUnit");
      stmtPhase = 0;
      colIndex = 1;
      // The shared calendar is reset from currentTime on every call, so the retention offsets
      // never add up across types.
      calendar.setTime(currentTime);
      // This moves the cutoff back by the retention period. For example, an end time of March 31
      // with 2 months of retention gives January 31, so rows that ended before that are deleted.
      calendar.add(calendarUnit, -retention);
      // AGE_OFF_HIST takes the cutoff first, then the computer ID and statistic type.
      setTimestamp(deleteStmt, calendar.getTime().getTime());
      setKey(pingHist, deleteStmt);
      executeUpdate(deleteStmt);
      // Each statistic type's deletion is committed on its own, so an error on a later type leaves
      // the earlier deletions in place.
      dbc.commit();
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatPingHist.class.getName(), "ageOff");
   }

   /**************************************************************************
    * Prepare methods for computing statistical averages.
    *
    * @param statisticType the statistic type.
    *
    * @throws com.syrerio.itsrm.common.GeneralException if an error occurred.
    **************************************************************************/
   public void prepAverages(byte statisticType) throws GeneralException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatPingHist.class.getName(), "prepAverages", "statisticType");

      insertStmt = prepareStmt(INSERT);
      updateStmt = prepareStmt(UPDATE_ACCUMULATOR);
      selectStmt = prepareStmt(SELECT_ACCUMULATOR);

      try
      {
         // Get the accumulators.

         stmtPhase = 0;
         colIndex = 1;
         // Only the statistic type is bound, so every computer's accumulator of that type is
         // selected.
         setByte(selectStmt, statisticType);
         stmtPhase = 3;
         // The result set is left open so the caller can read accumulators one at a time with
         // fetch. closeAverages releases the statements afterwards.
         resultSet = selectStmt.executeQuery();
      }
      catch (SQLException e)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(TStatPingHist.class.getName(), "prepAverages", e);
         stmtType = 0;
         sqlError(e);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatPingHist.class.getName(), "prepAverages");
   }

   /**************************************************************************
    * Close the various part of the statistical averages operations.
    *
    * @throws  com.syrerio.itsrm.common.GeneralException  if an error occurred.
    **************************************************************************/
   public void closeAverages() throws GeneralException
   {
      if (TraceLogger.enableTrace)
        TraceLogger.entry(TStatPingHist.class.getName(), "closeAverages", "");
      // No delete statement is prepared for averages, so only the insert, update and select
      // statements are closed here.
      closeInsert();
      closeUpdate();
      closeSelect();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(TStatPingHist.class.getName(), "closeAverages");
   }
}
