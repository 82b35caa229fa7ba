/*
 * Keeps per-filesystem, per-statistic time-distribution history in t_stat_time_hist, where each
 * row holds ten count/size range pairs and an accumulation count. For scan saving,
 * prepTimeHistSave opens the insert, increment and age-off statements, saveHist is called once per
 * distribution, and closeHistSave releases the statements. For averaging, prepAverages opens a
 * filesystem query, a per-filesystem select, a reset update and an insert-select. getFilesystems,
 * execSelect/fetchAccumulator, insertHistAvg and resetAccumulator then use those until
 * closeAverages. Both phases reuse the inherited insertStmt, updateStmt and selectStmt fields, so
 * preparing one phase replaces whatever statement objects the other phase left in them.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.STimeDist;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 *
 * This class contains methods for reading and writing to the time distribution historical table.
 * 
 */

public class TStatTimeHist extends RepositoryAccess {

   /**
    * Second select, used only by getFilesystems, to list the distinct filesystem ids before the
    * per-filesystem query runs; prepared in prepAverages and closed inside getFilesystems.
    */
   private PreparedStatement selectFSIDStmt;


   /**
    * Sole constructor.
    *
    * @param dbc JDBC Connection.
    */
   public TStatTimeHist(Connection dbc) {
      super(dbc);
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "TStatTimeHist", "dbc");
      // tableName is inherited state; prepTimeHistSave and deleteTimeHist set the same value again
      // before they use the inherited helpers.
      tableName = "t_stat_time_hist";
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatTimeHist.class.getName(), "TStatTimeHist");
   }


   /**
    * Twenty-five placeholders: five key columns (filesystem, statistic, statistic type, time,
    * report type), then ten count/size pairs; accum_count is the literal 1, so every inserted row
    * starts as a single accumulation.
    */
   private static final String INSERT_TIME_HIST =
   "insert into t_stat_time_hist (filesystem_id, statistic_id, " +
      "statistic_type, statistic_time, report_type, accum_count, " +
      "range1_count, range1_size,  range2_count, range2_size, range3_count, range3_size, range4_count, " +
      " range4_size, range5_count, range5_size, range6_count, range6_size, " +
      " range7_count, range7_size, range8_count, range8_size, range9_count, range9_size, " +
      " range10_count, range10_size) " +
      " values (?,?,?,?,?,1,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

   /**
    * Adds one scan's ranges into an existing row and bumps accum_count by one. Binding order is
    * the ten count/size pairs first, then the four key columns in the where clause, which is the
    * order updateHist follows.
    */
   private static final String INCREMENT_TIME_ACCUMULATORS =
      "update t_stat_time_hist set accum_count = (accum_count + 1), " +
      "range1_count = (range1_count + ?), range1_size = (range1_size + ?), " +
      "range2_count = (range2_count + ?), range2_size = (range2_size + ?), " +
      "range3_count = (range3_count + ?), range3_size = (range3_size + ?), " +
      "range4_count = (range4_count + ?), range4_size = (range4_size + ?), " +
      "range5_count = (range5_count + ?), range5_size = (range5_size + ?), " +
      "range6_count = (range6_count + ?), range6_size = (range6_size + ?), " +
      "range7_count = (range7_count + ?), range7_size = (range7_size + ?), " +
      "range8_count = (range8_count + ?), range8_size = (range8_size + ?), " +
      "range9_count = (range9_count + ?), range9_size = (range9_size + ?), " +
      " range10_count = (range10_count + ?), range10_size = (range10_size + ?) " +
      " where filesystem_id = ? and statistic_id = ? and statistic_type = ? and report_type = ?";

   /**
    * Deletes rows of one filesystem, statistic, statistic type and report type whose
    * statistic_time is earlier than the bound cutoff; ageOff computes that cutoff from the
    * retention.
    */
   private static final String AGE_OFF_TIME_HIST =
      "delete from t_stat_time_hist where statistic_time < ? and filesystem_id = ? " +
      "and statistic_id = ? and statistic_type = ? and report_type = ?";


   /**
    * Creates prepared statements to be used for daily/weekly/monthly statistics.
    *
    * @throws GeneralException
    */
   public void prepTimeHistSave() throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "prepTimeHistSave", "");
      tableName = "t_stat_time_hist";

      // Each call replaces the inherited statement fields, so callers pair it with closeHistSave.
      insertStmt = prepareStmt(INSERT_TIME_HIST);
      updateStmt = prepareStmt(INCREMENT_TIME_ACCUMULATORS);
      deleteStmt = prepareStmt(AGE_OFF_TIME_HIST);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "prepTimeHistSave");
   }


   /**
    * Closes all prepared statements.
    *
    * @throws GeneralException
    */
   public void closeHistSave() throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "closeHistSave", "");
      closeInsert();
      closeUpdate();
      closeDelete();
      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "closeHistSave");
   }


   /**
    * Saves statistics to repository and ages old statistics.
    *
    * @param statDef  Statistic definition
    * @param timeDist   Statistic accumulator
    * @throws GeneralException
    */
   public void saveHist(CuStatDef statDef, STimeDist timeDist) throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "saveHist", "statDef, timeDist");

      // The daily row is committed straight away; updateHist and ageOff each commit their own
      // work, so one failure later in this block does not roll back steps already committed.
      try {
         // Insert daily statistic record
         if (statDef.sdDailyRetention > 0) {
            // tdHistType is overwritten on the caller's object before each step, so after this
            // method returns it holds whichever type the last step set.
            timeDist.tdHistType = 0;
            insertHist(timeDist);
            dbc.commit();
         }

         // Increment or insert weekly statistic record
         if (statDef.sdWeeklyRetention > 0) {
            timeDist.tdHistType = 3;
            // The weekly step binds statistic type 3 for the increment; ageHist uses its own type
            // codes for the weekly and monthly deletes.
            updateHist(timeDist);
         }

         // Increment or insert monthly statistic record
         if (statDef.sdMonthlyRetention > 0) {
            timeDist.tdHistType = 4;
            updateHist(timeDist);
         }

         // Delete old statistic records
         ageHist(statDef, timeDist);
      }
      catch (SQLException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(TStatTimeHist.class.getName(), "saveHist", e);
         MessageLog.logMessage("STS0025E");
         sqlError(e);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "saveHist");
   }



/**
 * First half of the averaging insert-select. prepAverages appends the statistic type and date
 * literals to it, followed by REST_OF_INSERT_TIME_HIST_AVG, so those two literals fill the
 * statistic_type and statistic_time columns.
 */
private static final String INSERT_TIME_HIST_AVG =
      "insert into t_stat_time_hist (filesystem_id, statistic_id, " +
      "statistic_type, statistic_time, report_type, accum_count, " +
      "range1_count, range1_size, range2_count, range2_size, range3_count, range3_size, range4_count, " +
      "range4_size, range5_count, range5_size, range6_count, range6_size, " +
      "range7_count, range7_size, range8_count, range8_size, range9_count, range9_size, " +
      "range10_count, range10_size) " +
      "select\tfilesystem_id, statistic_id, ";
      
/**
 * Writes report_type '0' and accum_count 1, and divides each range by accum_count to get a
 * per-accumulation average; for example, range1_count 70 with accum_count 7 stores 10. The
 * accum_count <> 0 filter keeps zeroed (reset) rows out of the division. The five placeholders are
 * filesystem, statistic, source statistic type, excluded time and report type.
 */
private static final String REST_OF_INSERT_TIME_HIST_AVG =
      "'0', 1, range1_count/accum_count,  range1_size/accum_count, " +
      " range2_count/accum_count,  range2_size/accum_count, " +
      "range3_count/accum_count, range3_size/accum_count, range4_count/accum_count, " +
      " range4_size/accum_count, range5_count/accum_count,  range5_size/accum_count," +
      "range6_count/accum_count, range6_size/accum_count, range7_count/accum_count, " +
      " range7_size/accum_count, range8_count/accum_count,  range8_size/accum_count, " +
      "range9_count/accum_count,  range9_size/accum_count, range10_count/accum_count,  " +
      "range10_size/accum_count " +
      "from    t_stat_time_hist " +
      "where \tfilesystem_id = ? and statistic_id = ? and statistic_type = ? " +
      "and statistic_time <> ? and report_type = ? and accum_count <> 0 ";
      


   /**
    * This function will insert into the database a weekly average or monthly average
    *
    * @param timeDist     Time distribution object
    * @param accumType    Accumulator type Weekly/Monthly
    * @throws GeneralException
    */
 
      
   public void insertHistAvg(STimeDist timeDist, byte accumType) throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "insertHistAvg", "tdAccumulator");
            
      try {
         // Binds the five where-clause placeholders of the insert-select built by prepAverages,
         // not the plain insert, so prepAverages must have run first. accumType selects which
         // source rows (by statistic type) are averaged. Rows stamped with the current scan time
         // are excluded.
         stmtPhase = 0;
         colIndex = 1;
         setInt(insertStmt, timeDist.tdFilesystemID);
         setInt(insertStmt, timeDist.tdStatisticID);
         setByte(insertStmt, accumType);
         setTimestamp(insertStmt, timeDist.tdScanTime);
         setByte(insertStmt, (byte) timeDist.tdType);
         Timestamp ts = new Timestamp(timeDist.tdScanTime);
         ts.toString();
         executeUpdate(insertStmt);

      }
      catch (SQLException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(TStatUserHist.class.getName(), "insertHist", e);
         stmtType = 1;
         sqlError(e);
      }



      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "insertHistAvg");
   }

   

   
   /**
    * This function will insert into the database a specified time distribution.
    *
    * @param timeDist   Time distribution object
    * @throws GeneralException
    */
   public void insertHist(STimeDist timeDist) throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "insertHist", "timeDist");
            
      try {
         // colIndex restarts at 1 so the bind helpers fill placeholders from the first one onward.
         stmtPhase = 0;
         colIndex = 1;
         setInt(insertStmt, timeDist.tdFilesystemID);
         setInt(insertStmt, timeDist.tdStatisticID);
         setByte(insertStmt, timeDist.tdHistType);
         setTimestamp(insertStmt, timeDist.tdScanTime);
         setByte(insertStmt, (byte) timeDist.tdType);
         // setSizes is handed the counts and sizes for the twenty range placeholders that follow
         // the five key columns.
         setSizes(timeDist.tdCounts, timeDist.tdSizes);
         executeUpdate(insertStmt);
      }
      catch (SQLException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(TStatTimeHist.class.getName(), "insertHist", e);
         // stmtType is set to 1 on the insert paths, 2 on update, 3 on delete and 0 on select
         // before sqlError reports the failure.
         stmtType = 1;
         sqlError(e);
      }
      
      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "insertHist");
   }


   /**
    * This function will update a weekly or monthly record in the database.
    *
    * @param timeDist   Time dstribution object
    * @throws GeneralException
    */
   private void updateHist(STimeDist timeDist) throws SQLException, GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "updateHist", "timeDist");

      stmtType = 2;
      stmtPhase = 0;
      colIndex = 1;

      // The loop relies on tdCounts and tdSizes having the same length, and on that length being
      // ten to match the twenty range placeholders in the increment statement.
      for (int i = 0; i < timeDist.tdCounts.length; i++) {
         setLong(updateStmt, timeDist.tdCounts[i]);
         setLong(updateStmt, timeDist.tdSizes[i]);
      }

      setInt(updateStmt, timeDist.tdFilesystemID);
      setInt(updateStmt, timeDist.tdStatisticID);
      setByte(updateStmt, timeDist.tdHistType);
      setByte(updateStmt, (byte) timeDist.tdType);

      int updateCount = executeUpdate(updateStmt);

      // When no row matched (for example, the first scan of a new week), a fresh row is inserted
      // with accum_count 1 from the insert literal. Any count other than exactly one takes this
      // path as well.
      if (updateCount != 1) {
         //No row was updated, insert new time distribution
         timeDist.tdAccumCount = 1;
         insertHist(timeDist);
      }

      // Commits the increment, or the fallback insert, for this statistic type.
      dbc.commit();

      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "updateHist");
   }


   /**
    * This function will age off old daily, weekly, and monthly time distribution records.
    *
    * @param statDef Statistic definition
    * @param timeDist   Statistic accumulator
    * @throws GeneralException
    */
   private void ageHist(CuStatDef statDef, STimeDist timeDist)
      throws GeneralException {

      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "ageHist", "statDef, timeDist");

      // One calendar is shared by all three ageOff calls; ageOff resets it to the scan time each
      // time, so earlier subtractions do not accumulate.
      GregorianCalendar calendar = new GregorianCalendar();
      Date scanTime = new Date(timeDist.tdScanTime);

      try {
         //Delete daily statistic records
         if (statDef.sdDailyRetention != 0) {
            timeDist.tdHistType = 0;
            // Keeps sdDailyRetention days: a scan on March 15 with a retention of 7 deletes rows
            // dated before March 8.
            ageOff(calendar, scanTime, timeDist, statDef.sdDailyRetention, Calendar.DATE);
         }

         //Delete weekly statistic records
         if (statDef.sdWeeklyRetention != 0) {
            timeDist.tdHistType = 1;
            // Weekly retention is converted to days, so a retention of 2 weeks removes rows more
            // than 14 days older than the scan.
            ageOff(calendar, scanTime, timeDist, statDef.sdWeeklyRetention * 7, Calendar.DATE);
         }

         //Delete monthly statistic records
         if (statDef.sdMonthlyRetention != 0) {
            timeDist.tdHistType = 2;
            // Month arithmetic is done by Calendar: a scan on March 15 with a retention of 3 cuts
            // off at December 15 of the prior year.
            ageOff(calendar, scanTime, timeDist, statDef.sdMonthlyRetention, Calendar.MONTH);
         }
      }
      catch (SQLException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(TStatTimeHist.class.getName(), "ageHist", e);
         stmtType = 3;
         //Failed to age off old statistics
         MessageLog.logMessage("STS0027E");
         sqlError(e);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "ageHist");
   }


   /**
    * This function will execute a delete statement to delete old records from a specified table.
    *
    * @param calendar       Gregorian calendar
    * @param scanTime       Current scan time
    * @param timeDist          STime distribution object
    * @param retention      Number of retention days/months
    * @param calendarUnit   Calendar.DATE or Calendar.MONTH
    * @throws SQLException
    */
   private void ageOff(Calendar calendar, Date scanTime, STimeDist timeDist, int retention,
      int calendarUnit) throws SQLException {

      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "ageOff",
            "calendar, scanTime, timeDist, retention, calendarUnit");

      stmtPhase = 0;
      colIndex = 1;

      // Resetting the calendar to the scan time before subtracting makes the cutoff independent of
      // earlier calls.
      calendar.setTime(scanTime);
      calendar.add(calendarUnit, -retention);

      // Bind order matches AGE_OFF_TIME_HIST: cutoff time first, then filesystem, statistic,
      // statistic type and report type.
      setTimestamp(deleteStmt, calendar.getTime().getTime());
      setInt(deleteStmt, timeDist.tdFilesystemID);
      setInt(deleteStmt, timeDist.tdStatisticID);
      setByte(deleteStmt, timeDist.tdHistType);
      setByte(deleteStmt, (byte) timeDist.tdType);

      executeUpdate(deleteStmt);
      // Each age-off delete is committed on its own, so one statistic type's cleanup survives a
      // failure in a later one.
      dbc.commit();

      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "ageOff");
   }


   private static final String DELETE_TIME_HIST_BY_STAT =
      "delete from t_stat_time_hist where statistic_id = ?";


   /**
    * Delete time distribution records from database based on statistic list.
    *
    * @param statList  Statistic list
    * @throws GeneralException
    */
   public void deleteTimeHist(CuStatDef statList) throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "deleteTimeHist", "statList");

      tableName = "t_stat_time_hist";
      // Hands the single-placeholder delete, keyed by statistic_id only, to the inherited
      // deleteStats along with the statistic definition; rows for every filesystem and type of
      // that statistic are affected.
      deleteStats(DELETE_TIME_HIST_BY_STAT, statList);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "deleteTimeHist");
   }


   /**
    * Three placeholders: statistic type, a time to exclude, and filesystem. It returns each
    * distinct combination of statistic, report type and statistic type that still has
    * accumulations.
    */
   private static final String FETCH_FSID_BYTYPETIME =
      "select \tdistinct filesystem_id, statistic_id, " +
      "report_type, statistic_type " +
      "from \tt_stat_time_hist " +
      "where statistic_type = ? and statistic_time <> ? and accum_count <> 0 and " +
      "filesystem_id = ?";

   /**
    * One placeholder, the statistic type; it lists filesystems that have at least one row with a
    * non-zero accum_count.
    */
   private static final String FETCH_DISTINCT_FSID =
      "select distinct filesystem_id from t_stat_time_hist where statistic_type = ? and " +
      "accum_count <> 0";

   /**
    * Same filters as the averaging insert-select: the given type, rows not at the bound time, and
    * non-zero accum_count. Column order is what fetchRow reads.
    */
   private static final String FETCH_TIME_ACCUMULATORS =
      "select filesystem_id, statistic_id, statistic_type, statistic_time, report_type, " +
      "accum_count, range1_count, range1_size, range2_count, range2_size, range3_count, " +
      "range3_size, range4_count, range4_size, range5_count, range5_size, " +
      "range6_count, range6_size, range7_count, range7_size,  range8_count, range8_size, " +
      "range9_count, range9_size, range10_count, range10_size  from " +
      "t_stat_time_hist where statistic_type = ? and statistic_time <> ? and accum_count <> 0";

   /**
    * Zeroes all ranges and accum_count and restamps statistic_time. Bind order is time, statistic
    * type, filesystem, statistic and report type, which resetAccumulator follows.
    */
   private static final String RESET_TIME_ACCUMULATORS =
      "update t_stat_time_hist set range1_count = 0, range1_size = 0, range2_count = 0, " +
      "range2_size = 0, range3_count = 0, range3_size = 0, " +
      "range4_count = 0, range4_size = 0, range5_count = 0, range5_size = 0, " +
      "range6_count = 0, range6_size = 0, range7_count = 0, " +
      "range7_size = 0, range8_count = 0, range8_size = 0, " +
      "range9_count = 0, range9_size = 0, range10_count = 0, " +
      "range10_size = 0,  accum_count = 0, statistic_time = ? where statistic_type = ? and filesystem_id = ? " +
      "and statistic_id = ? and report_type = ?";


   /**
    * Open all prepared statements.
    *
    * @throws GeneralException
    */
   public void prepAverages(STimeDist stat, int statType, String date) throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "prepAverages", "");
      selectStmt = prepareStmt(FETCH_FSID_BYTYPETIME);

      selectFSIDStmt = prepareStmt(FETCH_DISTINCT_FSID);

      updateStmt = prepareStmt(RESET_TIME_ACCUMULATORS);

      // quotes in the date literal are doubled so it stays a single SQL string
      String INSERTSQL = INSERT_TIME_HIST_AVG + "'" + statType + "', '" + String.valueOf(date).replace("'", "''") + "', " + REST_OF_INSERT_TIME_HIST_AVG;

      insertStmt = prepareStmt(INSERTSQL);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "prepAverages");
   }


   /**
    * Closes all prepared statements.
    *
    * @throws GeneralException
    */
   public void closeAverages() throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "closeAverages", "");


      closeSelect();
      closeInsert();
      closeUpdate();
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatTimeHist.class.getName(), "closeAverages");
   }


    public Vector getFilesystems(STimeDist stat) throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatUserHist.class.getName(), "getFilesystems", "stat");
         
      // Both vectors start with capacity 100 and grow by 100.
      Vector resultVect = new Vector (100, 100);
      Vector fsIDVect = new Vector (100, 100);

      try
      {
        stmtPhase = 0;
        colIndex = 1;
        // First pass: collect every filesystem id that has non-zero accumulations for this
        // statistic type.
        setByte(selectFSIDStmt, stat.tdHistType);
        stmtPhase = 3;
        ResultSet fsIDs = selectFSIDStmt.executeQuery();
        stmtPhase = 1;

      	while (fsIDs.next())
        {
      	  fsIDVect.add(fsIDs.getObject(1));
        }
        // selectFSIDStmt is closed here, so a later getFilesystems call needs prepAverages again.
        selectFSIDStmt.close();
      int vectorSize = fsIDVect.size();
      // Second pass: for each filesystem, run the per-filesystem select, excluding rows stamped
      // with this scan time.
      for (int i = 0; i < vectorSize; i++)
        {
        stmtPhase = 0;
          colIndex = 1;
      	  setByte(selectStmt, stat.tdHistType);
      	  setTimestamp(selectStmt, stat.tdScanTime);
      	  // The filesystem id is bound as the object read from the first query, so its JDBC type
      	  // is carried over unchanged; the bind helpers have already advanced colIndex to the
      	  // third placeholder.
      	  selectStmt.setObject(colIndex++, fsIDVect.elementAt(i));
        stmtPhase = 3;
      	  resultSet = selectStmt.executeQuery();
      stmtPhase = 1;

      	  while (resultSet.next())
            {
      	    STimeDist outStat = new STimeDist();
            colIndex = 1;
            // The select returns filesystem, statistic, report type, statistic type, in that
            // order, so report_type goes into tdType and statistic_type into tdHistType. No time
            // or range data is filled.
            outStat.tdFilesystemID = getInt(resultSet);
            outStat.tdStatisticID = getInt(resultSet);
            outStat.tdType = getByte(resultSet);
            outStat.tdHistType = getByte(resultSet);
            resultVect.add(outStat);
            }
      	  resultSet.close();
        }
       fsIDVect = null;
       // selectStmt is closed here and again in finally; afterwards, execSelect needs a fresh
       // prepAverages.
       selectStmt.close();
      }
      catch (SQLException sqe) {
      if (TraceLogger.enableTrace)
         TraceLogger.exception(TStatUserHist.class.getName(), "saveHist", sqe);
         MessageLog.logMessage("STS0025E");
         sqlError(sqe);
      }
    finally
      {
        try
       {
        // Close failures during cleanup are ignored, so the earlier error, or the result, is what
        // the caller sees.
        if (resultSet != null)
          {
            resultSet.close();
          }
        if (selectStmt != null)
          {
            selectStmt.close();
          }
       }
        catch (SQLException sqeOuter)
         {
         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatUserHist.class.getName(), "getFilesystems");
      // Returns the collected STimeDist keys; an empty vector means no filesystem had
      // accumulations of this type.
      return resultVect;
    }


    /**
    * Executes the SELECT prepared statement.
    *
    * @param hist   STime distribution object
    * @throws GeneralException
    */
   public void execSelect(STimeDist hist) throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "execSelect", "hist");

      try {
         // Any open result set from an earlier query is closed before the statement is run again.
         closeResultSet();
         stmtPhase = 0;
         colIndex = 1;
         // Binds the statistic type and the time to exclude, in that order, starting at the first
         // placeholder of selectStmt.
         setByte(selectStmt, hist.tdHistType);
      setTimestamp(selectStmt, hist.tdScanTime);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
      }
      catch (SQLException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(TStatTimeHist.class.getName(), "execSelect", e);
         stmtType = 0;
         sqlError(e);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "execSelect");
   }


   /**
    * Retrieves the next STimeDist row.
    *
    * @param hist   STime distribution object
    * @return <code>true</code> if retrieved.
    * @throws GeneralException
    */
   public boolean fetchAccumulator(STimeDist hist) throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "fetchAccumulator", "hist");

      try {
         // On success, the result of fetchRow is returned from inside the try, so the code after
         // the catch runs only after an SQLException.
         boolean traceResult = fetchRow(hist);

         if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatTimeHist.class.getName(), "fetchAccumulator", traceResult);
         return traceResult;
      }
      catch (SQLException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(TStatTimeHist.class.getName(), "fetchAccumulator", e);
         stmtType = 0;
         sqlError(e);
      }

      // Reached only if sqlError returns rather than throwing; the caller then sees this as the
      // end of the rows.
      boolean traceResult = false;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "fetchAccumulator", traceResult);
      return traceResult;
   }


   /**
    * Retrieves the next row from resultSet and maps the contents of the row to
    * the passed-in STime distribution object.
    *
    * @param hist   STime distribution object
    * @return <code>true</code> if retrieved.
    * @throws SQLException
    * @throws GeneralException
    */
   private boolean fetchRow(STimeDist hist) throws SQLException, GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "fetchRow", "hist");

      // nextResult advances the inherited resultSet; when it returns false, hist is left
      // untouched.
      boolean status = nextResult();

      if (status) {
         stmtPhase = 1;
         colIndex = 1;
         // Reads columns in FETCH_TIME_ACCUMULATORS order; the getX helpers advance colIndex, so
         // these lines must stay in column order.
         hist.tdFilesystemID = getInt(resultSet);
         hist.tdStatisticID = getInt(resultSet);
         hist.tdHistType = getByte(resultSet);
         hist.tdScanTime = getTimestamp(resultSet);
         hist.tdType = getByte(resultSet);
         hist.tdAccumCount = getShort(resultSet);

         // Fixed at ten pairs to match the range1 through range10 columns; hist.tdCounts and
         // tdSizes need room for ten entries.
         for (int i = 0; i < 10; i++) {
            hist.tdCounts[i] = getLong(resultSet);
            hist.tdSizes[i] = getLong(resultSet);
         }
      }

      boolean traceResult = status;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "fetchRow", traceResult);
      return traceResult;
   }


   /**
    * Resets time distribution accumulators
    *
    * @param hist   STime distribution object
    * @throws GeneralException
    */
   public void resetAccumulator(STimeDist hist) throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(TStatTimeHist.class.getName(), "resetAccumulator", "hist");

      try {
         stmtPhase = 0;
         colIndex = 1;


         // Restamps the row with this scan time while zeroing it, so the averaging selects, which
         // exclude that time, skip it until a later scan.
         setTimestamp(updateStmt, hist.tdScanTime);
         setByte(updateStmt, hist.tdHistType);
         setInt(updateStmt, hist.tdFilesystemID);
         setInt(updateStmt, hist.tdStatisticID);
         setByte(updateStmt, (byte) hist.tdType);

         executeUpdate(updateStmt);
         // The reset is committed straight away; a later failure does not restore the
         // accumulators.
         dbc.commit();
      }
      catch (SQLException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(TStatTimeHist.class.getName(), "resetAccumulator", e);
         stmtType = 2;
         sqlError(e);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(TStatTimeHist.class.getName(), "resetAccumulator");
   }
}
