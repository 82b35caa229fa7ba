package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.CompHist;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This class defines repository access methods for the t_stat_comp_hist table
 * 
 * Methods supplied:
 * 
 * TStatCompHist Constructor - public
 * 
 * save - public
 * insert - public
 * update - public
 * fetch - public
 * prepAverages - public
 * closeAverages - public
 * 
 */

public class TStatCompHist extends RepositoryAccess {
	/**
	 * These Timestamp objects are reused by setStats for each bind instead of creating a new one
	 * per row.
	 */
	private Timestamp tsStart = new Timestamp(0L);
	private Timestamp tsEnd = new Timestamp(0L);
	Settings settings;
	CompHist accumulator;
	GregorianCalendar calendar;
	Date currentTime;
	
	private static final String SELECT_UNIQUE_ACCUMULATOR =
	    "select computer_id, statistic_type, monitor_start, monitor_end, " +
	             "down_time, power_cycles " +
		  "from t_stat_comp_hist where computer_id = ? and statistic_type = ?";
	
    private static final String SELECT_ACCUMULATOR =
	    "select computer_id, statistic_type, monitor_start, monitor_end, " +
	             "down_time, power_cycles " +
	      "from t_stat_comp_hist where statistic_type = ?";
	
    private static final String INSERT =
        "insert into t_stat_comp_hist (computer_id, statistic_type, monitor_start, " +
        "monitor_end, down_time, power_cycles) values (?,?,?,?,?,?)";
    
    private static final String UPDATE_ACCUMULATOR =
        "update t_stat_comp_hist " +
          "set monitor_start = ?, monitor_end = ?, down_time = ?, power_cycles = ? " +
          "where computer_id = ? and statistic_type = ?";
    
    private static final String AGE_OFF_HIST =
        "delete from t_stat_comp_hist " +
				  "where monitor_end < ? and computer_id = ? and statistic_type = ?";

	/**
	 * Constructor.
	 * 
	 * @param dbc JDBC connection
	 */
	
	public TStatCompHist(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatCompHist.class.getName(), "TStatCompHist", "dbc");
		tableName = "t_stat_comp_hist";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatCompHist.class.getName(), "TStatCompHist");
	}
	
	/**
	 * Perform compHist updates or inserts, depending upon the history settings.
	 * 
	 * statistic_type = 0 -> daily hist -> insert
	 * statistic_type = 3 -> weekly hist -> update
	 * statistic_type = 4 -> monthly hist -> update
	 * 
	 * After all inserts and updates are done, the oldes rows will be deleted based on
	 * the retention settings.
	 * 
	 * @param compHist CompHist bean
	 * @throws GeneralException
	 */
	public void save(final CompHist compHist)
	throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatCompHist.class.getName(), "save", "compHist");
		// The accumulator and calendar are created once and reused by later save calls on this
		// instance.
		if (accumulator == null) {
			accumulator = new CompHist();
		}
		if (calendar == null) {
			calendar = new GregorianCalendar();
			currentTime = new Date();
		}
		TStormSettings seAccessor = new TStormSettings(dbc);
		settings = seAccessor.getSettings();
		seAccessor.closeSelect();
		// These three statements are prepared before any branch uses them and are closed below
		// whether or not a branch ran.
		insertStmt = prepareStmt(INSERT);
		updateStmt = prepareStmt(UPDATE_ACCUMULATOR);
		selectStmt = prepareStmt(SELECT_UNIQUE_ACCUMULATOR);
		// Each history type is committed separately, so a later failure does not roll back an
		// earlier type's row.
		if (settings.seCompDailyHist > 0) {
			// This overwrites chStatisticType on the caller's bean; after save returns it holds
			// the last type that was set.
			compHist.chStatisticType = 0;
			insert(compHist);
			commit();
		}
		if (settings.seCompWeeklyHist > 0) {
			compHist.chStatisticType = 3;
			updateAccumulator(compHist);
			commit();
		}
		if (settings.seCompMonthlyHist > 0) {
			compHist.chStatisticType = 4;
			updateAccumulator(compHist);
			commit();
		}
		// Insert, update and select statements are closed before the delete statement is prepared,
		// so only the delete is open during aging.
		closeInsert();
		closeUpdate();
		closeSelect();
		deleteStmt = prepareStmt(AGE_OFF_HIST);
		ageHist(compHist);
		closeDelete();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatCompHist.class.getName(), "save");
	}
	
	/**
	 * Insert a compHist row.
	 * 
	 * @param compHist CompHist bean
	 * @throws GeneralException
	 */
	public void insert(CompHist compHist)
	throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatCompHist.class.getName(), "insert", "compHist");
		try {
			// stmtPhase, colIndex and stmtType are shared state read by sqlError and the bind
			// helpers, so they are reset before each statement.
			stmtPhase = 0;
			colIndex = 1;
			// The insert column order is key first, then stats, the reverse of the update
			// statement.
			setKey(compHist, insertStmt);
			setStats(compHist, insertStmt);
			executeUpdate(insertStmt);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatCompHist.class.getName(), "insert", e);
			stmtType = 1;
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatCompHist.class.getName(), "insert");
	}
	
	/**
	 * Set the compHist statistics attributes (monitor start/end, down time,
	 * power cycles) on a prepared statement.
	 * 
	 * @param compHist compHist bean
	 * @param stmt PreparedStatement
	 */
	private void setStats(CompHist compHist, PreparedStatement stmt)
	throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatCompHist.class.getName(), "setStats", "compHist, stmt");
		setTimestamp(stmt, compHist.chMonitorStart, tsStart);
		setTimestamp(stmt, compHist.chMonitorEnd, tsEnd);
		setInt(stmt, compHist.chDownTime);
		setInt(stmt, compHist.chPowerCycles);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatCompHist.class.getName(), "setStats");
	}
	
	/**
	 * Perform the weekly or monthly averaging function.
	 * 
	 * @param compHist CompHist bean
	 * @throws GeneralException
	 */
	private void updateAccumulator(CompHist compHist)
	throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatCompHist.class.getName(), "updateAccumulator", "compHist");
		boolean gotAccumulator = false;
		try {
			stmtType = 0;
			stmtPhase = 0;
			colIndex = 1;
			setKey(compHist, selectStmt);
			// Phase 3 marks the execute step for any SQLException reported by sqlError.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			// The shared accumulator bean is overwritten by the fetched row, so no values from an
			// earlier computer or statistic type carry over when a row is found.
			gotAccumulator = fetch(accumulator);
			// The result set is closed before update or insert runs on the same connection.
			closeResultSet(resultSet);
			if (gotAccumulator) {
				accumulator.chDownTime += compHist.chDownTime;
				accumulator.chPowerCycles += compHist.chPowerCycles;
				// A stored start at or before 86400000 ms (24 hours after the epoch) counts as
				// unset, so the first day's start becomes the accumulator's start; later days keep
				// the original start and only move the end forward.
				if (accumulator.chMonitorStart <= 86400000L) {
					accumulator.chMonitorStart = compHist.chMonitorStart;
				}
				accumulator.chMonitorEnd = compHist.chMonitorEnd;
				update(accumulator);
			} else {
				// With no accumulator row yet for this computer and type, the day's bean is
				// inserted as the first accumulator row.
				insert(compHist);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatCompHist.class.getName(), "updateAccumulator", e);
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatCompHist.class.getName(), "updateAccumulator");
	}
	
	/**
	 * Update the entry in the computer history which accumulates
	 * day interval information. It's the total downtime and power cycles
	 * during the current week/month.
	 * 
	 * @param accumulator Accumulator bean
	 * @throws GeneralException
	 */
	public void update(CompHist accumulator)
	throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatCompHist.class.getName(), "update", "accumulator");
		try {
			stmtPhase = 0;
			colIndex = 1;
			setStats(accumulator, updateStmt);
			// The update SQL lists the stats columns before the key columns, so setStats must bind
			// first and setKey second, because colIndex keeps counting from where setStats
			// stopped.
			setKey(accumulator, updateStmt);
			executeUpdate(updateStmt);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatCompHist.class.getName(), "update", e);
			stmtType = 2;
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatCompHist.class.getName(), "update");
	}
	
	/**
	 * Set the compHist key attributes.
	 * This method allows the setting of a statement, so that it can
	 * be used for selects as well as updates.
	 * 
	 * @param compHist CompHist bean
	 * @param stmt Prepared statement
	 * @throws SQLException
	 */
	private void setKey(CompHist compHist, PreparedStatement stmt)
	throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatCompHist.class.getName(), "setKey", "compHist, stmt");
		setInt(stmt, compHist.chComputerID);
		setByte(stmt, compHist.chStatisticType);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatCompHist.class.getName(), "setKey");
	}
	
	/**
	 * Fetch a row from a resultSet.
	 * 
	 * @param compHist CompHist bean
	 * @return boolean 'false' if there are no more rows in the resultSet.
	 * @throws GeneralException
	 */
	public boolean fetch(CompHist compHist)
	throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatCompHist.class.getName(), "fetch", "compHist");
		try {
			// On no row, the bean is left unchanged and false is returned.
			if (nextResult(resultSet)) {
				stmtPhase = 1;
				colIndex = 1;
				// Columns are read in the same order as the select list, with colIndex advancing
				// on each get.
				compHist.chComputerID = getInt(resultSet);
				compHist.chStatisticType = getByte(resultSet);
				compHist.chMonitorStart = getTimestamp(resultSet);
				compHist.chMonitorEnd = getTimestamp(resultSet);
				compHist.chDownTime = getInt(resultSet);
				compHist.chPowerCycles = getInt(resultSet);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(TStatCompHist.class.getName(), "fetch", true);
				return true;
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatCompHist.class.getName(), "fetch", e);
			stmtType = 0;
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatCompHist.class.getName(), "fetch", false);
		return false;
	}
	
	/**
	 * Age off the historical information based on the settings:
	 * o daily
	 * o weekly
	 * o monthly
	 * 
	 * @param compHist CompHist bean
	 * @throws GeneralException
	 */
	private void ageHist(CompHist compHist)
	throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatCompHist.class.getName(), "ageHist", "compHist");
		// The cutoff is based on the database's clock, not the local clock.
		long now = 0L;
		try {
			now = SQLUtil.getTimestamp(dbc).getTime();
		} catch (Exception e) {
			e.printStackTrace();
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatCompHist.class.getName(), "ageHist", e);
			// If the database time cannot be read, no rows are aged off and save still completes
			// normally.
			return;
		}
		// currentTime is reused across calls as the base time for every ageOff call in this pass.
		currentTime.setTime(now);
		try {
			if (settings.seCompDailyHist != 0) {
				compHist.chStatisticType = 0;
				ageOff(compHist, settings.seCompDailyHist, Calendar.DAY_OF_MONTH);
			}
			if (settings.seCompWeeklyHist != 0) {
				compHist.chStatisticType = 1;
				// Weekly retention is given in weeks and converted to days, e.g. 4 weeks gives a
				// cutoff 28 days back.
				ageOff(compHist, settings.seCompWeeklyHist*7, Calendar.DAY_OF_MONTH);
			}
			if (settings.seCompMonthlyHist != 0) {
				compHist.chStatisticType = 2;
				ageOff(compHist, settings.seCompMonthlyHist, Calendar.MONTH);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatCompHist.class.getName(), "ageHist", e);
			stmtType = 3;
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatCompHist.class.getName(), "ageHist");
	}
	
	/**
	 * The work of deleting rows from the database takes place in
	 * this method. It's called from ageHist, which handles the exception.
	 */
	private void ageOff(CompHist compHist, int retention, int calendarUnit)
	throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatCompHist.class.getName(), "ageOff",
					"compHist, retention, calendarUnit");
		stmtPhase = 0;
		colIndex = 1;
		calendar.setTime(currentTime);
		// This steps back by calendar units, so a retention of 2 months from 31 March gives 31
		// January, and the calendar adjusts month lengths itself.
		calendar.add(calendarUnit, -retention);
		// Rows whose monitor_end is strictly before this cutoff are deleted; a row ending exactly
		// at the cutoff is kept.
		setTimestamp(deleteStmt, calendar.getTime().getTime());
		setKey(compHist, deleteStmt);
		executeUpdate(deleteStmt);
		// Each age-off delete is committed on its own, so earlier deletes stay if a later one
		// fails.
		dbc.commit();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatCompHist.class.getName(), "ageOff");
	}
	
	/**
	 * Prepare for the calculations of averaged interval information.
	 * 
	 * @throws GeneralException
	 */
	public void prepAverages(byte statisticType)
	throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatCompHist.class.getName(), "prepAverages", "statisticType");
		insertStmt = prepareStmt(INSERT);
		updateStmt = prepareStmt(UPDATE_ACCUMULATOR);
		// Unlike save, this selects every computer's row for the given statistic type.
		selectStmt = prepareStmt(SELECT_ACCUMULATOR);
		try {
			stmtPhase = 0;
			colIndex = 1;
			setByte(selectStmt, statisticType);
			stmtPhase = 3;
			// The result set is left open so the caller can read rows one at a time with fetch,
			// then call closeAverages.
			resultSet = selectStmt.executeQuery();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatCompHist.class.getName(), "prepAverages", e);
			stmtType = 0;
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatCompHist.class.getName(), "prepAverages");
	}
	
	/**
	 * Close statements used to select and update compter history rows.
	 * 
	 * @throws GeneralException
	 */
	public void closeAverages()
	throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatCompHist.class.getName(), "closeAverages", "");
		closeInsert();
		closeUpdate();
		closeSelect();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatCompHist.class.getName(), "closeAverages");
	}
	
}
