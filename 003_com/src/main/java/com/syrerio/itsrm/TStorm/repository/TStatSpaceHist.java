package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.SSummaryHist;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/***
 *
 * DbAccess class for the t_stat_space_hist TSTORM repository table
 *
 **/
public class TStatSpaceHist extends RepositoryAccess {
    /**
     * Prepared by fetchUnique on first use, and closeSelect closes it and sets it back to
     * null.
     */
    PreparedStatement selectUniqueStmt;
    SSummaryHist histBuffer;

    /**
     * Chooses the column layout. When true, the free_space and used_space values are bound and
     * read after the size column, and sumStatisticID fills the product_id column. The prep*
     * methods set it and must run before any save, average or fetch.
     */
    boolean filesystemHistory;

    private static final String      FETCH_UNIQUE_SPACE_HIST    = "select file_count, total_size from t_stat_space_hist "
            + "where statistic_time = ? and statistic_type = ? and filesystem_id = ? and statistic_id = ?";

    private static final String      FETCH_SPACE_ACCUMULATORS   = "select filesystem_id, statistic_time, statistic_type, "
            + "accum_count, statistic_id, file_count, total_size from t_stat_space_hist where statistic_type = ? "
            + "and statistic_time <> ? and accum_count > 0";

    private static final String      INSERT_SPACE_HIST          = "insert into t_stat_space_hist (statistic_time, file_count, "
            + "accum_count, total_size, statistic_type, filesystem_id, statistic_id) values (?,?,?,?,?,?,?)";

    private static final String      INCREMENT_SPACE_ACCUMULATORS = "update t_stat_space_hist set file_count = (file_count + ?), "
            + "total_size = (total_size + ?), accum_count = (accum_count + 1) where statistic_type = ? and filesystem_id = ? and statistic_id = ?";

    private static final String      RESET_SPACE_ACCUMULATORS   = "update t_stat_space_hist set total_size = 0, "
            + "file_count = 0, accum_count = 0, statistic_time = ? where statistic_type = ? and filesystem_id = ? and statistic_id = ?";

    private static final String      AGE_OFF_SPACE_HIST         = "delete from t_stat_space_hist where statistic_time < ? and statistic_type = ? "
            + "and filesystem_id = ? and statistic_id = ?";

    private static final String      DELETE_SPACE_HIST_BY_FS    = "delete from t_stat_space_hist where filesystem_id = ?";

    private static final String      DELETE_SPACE_HIST_BY_STAT  = "delete from t_stat_space_hist where statistic_id = ?";

    private static final String      FETCH_UNIQUE_FS_HIST       = "select file_count, capacity, free_space from t_stat_fs_hist where statistic_time = ? "
            + "and statistic_type = ? and filesystem_id = ?";

    private static final String      FETCH_FS_ACCUMULATORS      = "select filesystem_id, statistic_time, statistic_type, "
            + "accum_count, product_id, file_count, capacity, free_space, used_space from t_stat_fs_hist where "
            + "statistic_type = ? and statistic_time <> ? and accum_count > 0";

    private static final String      FETCH_MAX_FS_TIMESTAMP     = "select max(statistic_time) from t_stat_fs_hist where "
            + "filesystem_id = ? and statistic_type = ?";

    private static final String      INSERT_FS_HIST             = "insert into t_stat_fs_hist (statistic_time, file_count, accum_count, capacity, "
            + "free_space, used_space, statistic_type, filesystem_id, product_id) values (?,?,?,?,?,?,?,?,?)";

    private static final String      INCREMENT_FS_ACCUMULATORS = "update t_stat_fs_hist set file_count = (file_count + ?), "
            + "capacity = (capacity + ?), free_space = (free_space + ?), used_space = (used_space + ?), "
            + "accum_count = (accum_count + 1) where statistic_type = ? and filesystem_id = ? and product_id = ?";

    private static final String      RESET_FS_ACCUMULATORS      = "update t_stat_fs_hist set capacity = 0, free_space = 0, "
            + "used_space = 0, file_count =0, accum_count = 0, statistic_time = ? where statistic_type = ? and filesystem_id = ? and product_id = ?";

    private static final String      AGE_OFF_FS_HIST            = "delete from t_stat_fs_hist where statistic_time < ? and statistic_type = ? "
            + "and filesystem_id = ? and product_id = ?";

    private static final String      DELETE_FS_HIST_BY_FS       = "delete from t_stat_fs_hist where filesystem_id = ?";

    /**
     * Constructor
     * 
     * @param dbc
     *        The database connection to use with this class.
     *
     */
    public TStatSpaceHist(Connection dbc) {
        super(dbc);

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                    TStatSpaceHist.class.getName(),
                    "TStatSpaceHist",
                    "dbc");
        }

        // Default table for this access object. Each prep*, delete* and getMaxFsHistTime call sets
        // tableName again for the table it works on.
        tableName = "t_stat_space_hist";

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                    TStatSpaceHist.class.getName(),
                    "TStatSpaceHist");
        }

    } // TStatSpaceHist()

    /**
     * initialize for space history save activity.
     **/
    public void prepSpaceHistSave() throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "prepSpaceHistSave", "");
        }

        // Binds the three save statements to the space history table. saveHist, insertHist and
        // ageOff use whichever statements were prepared last.
        tableName = "t_stat_space_hist";

        insertStmt = prepareStmt(INSERT_SPACE_HIST);

        updateStmt = prepareStmt(INCREMENT_SPACE_ACCUMULATORS);

        deleteStmt = prepareStmt(AGE_OFF_SPACE_HIST);

        filesystemHistory = false;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "prepSpaceHistSave");
        }
    }

    /**
     * initialize for filesystem history save activity.
     **/
    public void prepFSHistSave() throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "prepFSHistSave", "");
        }

        // Same three statements, but for t_stat_fs_hist. Every bound value after the counts is
        // shifted by the two extra space columns.
        tableName = "t_stat_fs_hist";

        insertStmt = prepareStmt(INSERT_FS_HIST);

        updateStmt = prepareStmt(INCREMENT_FS_ACCUMULATORS);

        deleteStmt = prepareStmt(AGE_OFF_FS_HIST);

        filesystemHistory = true;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "prepFSHistSave");
        }
    }

    /**
     * closeHistSave close the space or filesystem save statements
     **/
    public void closeHistSave() throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "closeHistSave", "");
        }

        // Statements prepared for averaging share these fields, so closing here also ends an
        // averaging pass.
        closeInsert();
        closeUpdate();
        closeDelete();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "closeHistSave");
        }
    }

    /**
     * saveHist Add history record, update each accumulator, and
     * age-off expired history.
     *
     * @param statDef
     *        A class containing the statistic object definition. In this case, it is used to tell
     *        which accumulators need updating and how long the log retention is.
     *
     * @param hist
     *        A class containing the completed history record.
     *
     */
    public void saveHist(
            CuStatDef statDef,
            SSummaryHist hist)
    throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "saveHist", "statDef, hist");
        }

        // Each step commits on its own. If a later step fails, the daily insert and any
        // accumulator updates already done stay committed.
        try {
            if (statDef.sdDailyRetention > 0) {
                // hist.sumType is overwritten in place. After this method returns, it holds the
                // type of the last age-off step that ran, not the caller's value.
                hist.sumType = 0; // daily history

                // The daily row is written with whatever sumAccumCount the caller left in hist.
                insertHist(hist);

                dbc.commit();
            }
            if (statDef.sdWeeklyRetention > 0) {
                // Types 3 and 4 are running accumulators. They are added to rather than inserted,
                // and ageHist never deletes them.
                hist.sumType = 3; // weekly accumulator

                updateHist(hist);
            }
            if (statDef.sdMonthlyRetention > 0) {
                hist.sumType = 4; // monthly accumulator

                updateHist(hist);
            }

            // Runs even when no retention is set. In that case ageHist does nothing.
            ageHist(
                    statDef,
                    hist);

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatSpaceHist.class.getName(), "saveHist", e);
            }
            MessageLog.logMessage("STS0025E");
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "saveHist");
        }

    } // saveHist()

    /**
     * Add a history record.
     * 
     * @param hist
     *        A class containing the completed history record.
     *
     */
    public void insertHist(
            SSummaryHist hist)
    throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "insertHist", "hist");
        }

        try {
            // Binding starts at column 1. The order below must match the placeholder order of
            // INSERT_SPACE_HIST or INSERT_FS_HIST: time, file_count, accum_count, size or
            // capacity, [free, used], type, filesystem, statistic or product.
            stmtPhase = 0;
            colIndex = 1;

            setTimestamp(insertStmt, hist.sumScanTime);
            setLong(insertStmt, hist.sumFileCount);

            setShort(insertStmt, hist.sumAccumCount);
            // For filesystem history, this value goes into the capacity column.
            setLong(insertStmt, hist.sumTotalSize);

            if (filesystemHistory) {
                setLong(insertStmt, hist.sumFreeSpace);
                setLong(insertStmt, hist.sumUsedSpace);
            }

            setIDs(
                    insertStmt,
                    hist);

            executeUpdate(insertStmt);
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatSpaceHist.class.getName(), "insertHist", e);
            }
            // Set only on failure, so sqlError can report an insert as the statement that failed.
            stmtType = 1;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "insertHist");
        }

    } // insertHist()

    /**
     * Update the history accumulators
     * 
     * @param hist
     *        A class containing the completed history record.
     *
     */
    private void updateHist(SSummaryHist hist) throws SQLException, GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "updateHist", "hist");
        }

        // Set before executing so that a failure thrown out to saveHist is reported as an update.
        // A nested insertHist failure sets its own type.
        stmtType = 2;
        stmtPhase = 0;
        colIndex = 1;

        // Order must match INCREMENT_*: file_count, size or capacity, [free, used], then type,
        // filesystem and statistic or product in the where clause.
        setLong(updateStmt, hist.sumFileCount);
        setLong(updateStmt, hist.sumTotalSize);

        if (filesystemHistory) {
            setLong(updateStmt, hist.sumFreeSpace);
            setLong(updateStmt, hist.sumUsedSpace);
        }
        setIDs(
                updateStmt,
                hist);

        int updateCount = executeUpdate(updateStmt);
        // Zero rows means no accumulator row exists yet for this type and these ids. The current
        // values then become a new row with an accumulation count of 1, and sumAccumCount stays 1
        // in hist afterwards. A count above 1 also takes this path and adds another row.
        if (updateCount != 1) {
            // Accumulator did not exist. Use this data as starting point
            hist.sumAccumCount = 1;
            // The inserted row keeps the accumulator type (3 or 4) that the caller set.
            insertHist(hist);
        }

        dbc.commit();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "updateHist");
        }

    } // updateHist()

    /**
     * Set the filesystem id, statistic id, and history type values
     * 
     * @param pStmt
     *        The prepared statement to use in the set functions.
     *
     * @param hist
     *        The statistic history record being set into the prepared statement.
     *
     */
    private void setIDs(
            PreparedStatement pStmt,
            SSummaryHist hist)
    throws SQLException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "setIDs", "pStmt, hist");
        }

        // Always bound last and in this order (type, filesystem id, statistic id), because every
        // statement that uses this method ends its placeholders with these three columns.
        setByte(pStmt, hist.sumType);
        setInt(pStmt, hist.sumFilesystemID);
        setInt(pStmt, hist.sumStatisticID);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "setIDs");
        }

    } // setIDs()

    /**
     * Age-off all old history.
     * 
     * @param statDef
     *        A class containing the statistic object definition. In this case, it is used to tell
     *        which accumulators need updating and how long the log retention is.
     *
     * @param hist
     *        The statistic history to use in each of the delete rows.
     *
     */
    private void ageHist(
            CuStatDef statDef,
            SSummaryHist hist)
    throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "ageHist", "statDef, hist");
        }

        // One calendar serves all three age-offs. ageOff calls setTime on it each time, so each
        // cutoff is measured from the scan time, not from the previous cutoff.
        GregorianCalendar calendar = new GregorianCalendar();
        Date scanTime = new Date(hist.sumScanTime);

        try {
            // Only nonzero retentions are aged. A zero means that history type is kept
            // indefinitely.
            if (statDef.sdDailyRetention != 0) {
                hist.sumType = 0; // daily history
                ageOff(
                        calendar,
                        scanTime,
                        hist,
                        statDef.sdDailyRetention,
                        Calendar.DAY_OF_MONTH);
            }
            if (statDef.sdWeeklyRetention != 0) {
                // Types 0, 1 and 2 are the finished history rows. The weekly and monthly totals
                // are written to these types elsewhere from the 3 and 4 accumulators.
                hist.sumType = 1; // weekly history
                ageOff(
                        calendar,
                        scanTime,
                        hist,
                        (statDef.sdWeeklyRetention * 7), // weeks to days
                        Calendar.DAY_OF_MONTH);
            }
            if (statDef.sdMonthlyRetention != 0) {
                hist.sumType = 2; // monthly history
                ageOff(
                        calendar,
                        scanTime,
                        hist,
                        statDef.sdMonthlyRetention, // months
                        Calendar.MONTH);
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatSpaceHist.class.getName(), "ageHist", e);
            }
            // Marks the delete statement as the one that failed, so sqlError reports it.
            stmtType = 3;
            MessageLog.logMessage("STS0027E");

            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "ageHist");
        }

    } // ageHist()

    /**
     * Delete OLD history for the specified retention.
     * 
     * @param calendar
     *        Calendar used to calculate the age off day.
     *
     * @param scanTime
     *        The scan time.
     *
     * @param hist
     *        The statistic history to use in each of the delete rows.
     *
     * @param retention
     *        The number of calendar units to keep.
     *
     * @param calendarUnit
     *        The Calendar field the retention is counted in.
     **/
    private void ageOff(
            Calendar calendar,
            Date scanTime,
            SSummaryHist hist,
            int retention,
            int calendarUnit)
    throws SQLException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "ageOff", "calendar, scanTime, hist, retention, calendarUnit");
        }

        stmtPhase = 0;
        colIndex = 1;

        // setTime must come first, because the shared calendar still holds the cutoff from the
        // previous call.
        calendar.setTime(scanTime);
        // For example, a daily retention of 10 with a scan time of 15 March gives a cutoff of 5
        // March. The delete uses "<", so a row stamped exactly at the cutoff is kept.
        calendar.add(
                calendarUnit,
                -retention); // retention units ago

        setTimestamp(deleteStmt, calendar.getTime().getTime());
        setIDs(
                deleteStmt,
                hist);

        // The number of rows deleted is not checked. Deleting nothing is normal.
        executeUpdate(deleteStmt);

        dbc.commit();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "ageOff");
        }

    } // ageOff()

    // Delete space or filesystem history associated with the
    // filesystems in the list passed as a parameters

    /**
     * Delete all space history rows for the filesystems in the list.
     * 
     * @param fsList
     *        The list of filesystems to delete.
     *
     */
    public void deleteSpaceHist(Filesystem fsList) throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "deleteSpaceHist", "fsList");
        }

        // deleteStats runs the statement once for each entry in the list, using this table name
        // when it reports errors.
        tableName = "t_stat_space_hist";
        deleteStats(
                DELETE_SPACE_HIST_BY_FS,
                fsList);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "deleteSpaceHist");
        }

    } // deleteSpaceHist()

    /**
     * Deletes all filesystem history rows for the filesystems in the list, using the same
     * deleteStats pass as deleteSpaceHist.
     */
    public void deleteFSHist(Filesystem fsList) throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "deleteFSHist", "fsList");
        }

        tableName = "t_stat_fs_hist";
        deleteStats(
                DELETE_FS_HIST_BY_FS,
                fsList);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "deleteFSHist");
        }

    } // deleteFSHist()

    /**
     * Delete all space history rows for the statistic definitions in the list
     * 
     * @param statList
     *        The list of statistic definitions to use.
     *
     */
    public void deleteSpaceHist(CuStatDef statList) throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "deleteSpaceHist", "statList");
        }

        tableName = "t_stat_space_hist";
        deleteStats(
                DELETE_SPACE_HIST_BY_STAT,
                statList);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "deleteSpaceHist");
        }

    } // deleteSpaceHist()

    // space averaging routines begin here

    /**
     * initialize for space averaging activity.
     **/
    public void prepSpaceAverages() throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "prepSpaceAverages", "");
        }

        tableName = "t_stat_space_hist";

        // Averaging reuses the shared statement fields. updateStmt here resets accumulators rather
        // than incrementing them, so do not mix this with the save methods before calling
        // closeAverages.
        selectStmt = prepareStmt(FETCH_SPACE_ACCUMULATORS);

        insertStmt = prepareStmt(INSERT_SPACE_HIST);

        updateStmt = prepareStmt(RESET_SPACE_ACCUMULATORS);

        filesystemHistory = false;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "prepSpaceAverages");
        }

    } // prepSpaceAverages()

    // initialize for filesystem averaging activity.
    public void prepFSAverages() throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "prepFSAverages", "");
        }

        tableName = "t_stat_fs_hist";

        selectStmt = prepareStmt(FETCH_FS_ACCUMULATORS);

        insertStmt = prepareStmt(INSERT_FS_HIST);

        // Its placeholders are the statistic time followed by the setIDs columns, which is the
        // order resetAccumulator binds them in.
        updateStmt = prepareStmt(RESET_FS_ACCUMULATORS);

        filesystemHistory = true;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "prepFSAverages");
        }

    } // prepFSAverages()

    // closeAverages close the space or filesystem average statements
    public void closeAverages() throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "closeAverages", "");
        }

        closeSelect();

        closeInsert();

        closeUpdate();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "closeAverages");
        }

    } // closeAverages()

    /**
     * execSelect executes the SELECT statement to read all accumulators whose
     * accum_count is not zero, that belong to the specified type and whose
     * time differs from the given scan time.
     *
     * Store the SQL query result set for processing in fetchAccumulator().
     *
     * @param hist
     *        A class containing the statistic history summary.
     *
     **/
    public void execSelect(SSummaryHist hist) throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "execSelect", "hist");
        }

        try {
            // Drops any result set left from an earlier pass before it is replaced.
            closeResultSet();

            stmtPhase = 0;
            colIndex = 1;

            setByte(selectStmt, hist.sumType);
            // statistic_time <> scan time leaves out accumulators that resetAccumulator has
            // already restamped with this scan time. accum_count > 0 leaves out accumulators with
            // nothing to average.
            setTimestamp(selectStmt, hist.sumScanTime);

            // Set to 3 only after the binds, so an error up to here is reported as a bind error
            // and an error after it as an execute error.
            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatSpaceHist.class.getName(), "execSelect", e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "execSelect");
        }

    } // execSelect()

    /**
     * fetchAccumulator selects the next accumulator found by execSelect().
     *
     * This is called repeatedly until it returns false, indicating that no more
     * accumulators are found meeting the criteria set by the SELECT that was
     * run by execSelect().
     *
     * When it returns true, hist holds the next history accumulator.
     **/
    public boolean fetchAccumulator(SSummaryHist hist) throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "fetchAccumulator", "hist");
        }

        try {
            boolean traceResult = fetchRow(hist);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TStatSpaceHist.class.getName(), "fetchAccumulator", traceResult);
            }
            return traceResult;
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatSpaceHist.class.getName(), "fetchAccumulator", e);
            }
            // Once sqlError has handled the failure, false ends the caller's loop just as having
            // no more rows would.
            stmtType = 0;
            sqlError(e);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TStatSpaceHist.class.getName(), "fetchAccumulator", false);
            }
            return false;
        }
    } // fetchAccumulator()

    /**
     * Fetch the next accumulator row into the history summary.
     * 
     * @param hist
     *        The statistic history to fill.
     *
     */
    private boolean fetchRow(SSummaryHist hist) throws SQLException, GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "fetchRow", "hist");
        }

        if (!nextResult()) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TStatSpaceHist.class.getName(), "fetchRow", false);
            }
            return false;
        }
        // From here colIndex counts result columns. The reads below must follow the select list:
        // filesystem_id, statistic_time, statistic_type, accum_count, statistic or product id,
        // then the space columns.
        stmtPhase = 1;
        colIndex = 1;

        hist.sumFilesystemID = getInt(resultSet);
        hist.sumScanTime = getTimestamp(resultSet);
        hist.sumType = getByte(resultSet);
        hist.sumAccumCount = getShort(resultSet);
        // For filesystem accumulators, this is the product_id column.
        hist.sumStatisticID = getInt(resultSet);

        getSpaceUsage(
                resultSet,
                hist);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "fetchRow", true);
        }
        return true;

    } // fetchRow()

    /**
     * Read the space usage columns into the history summary.
     * 
     * @param results
     *        The result set to use.
     *
     * @param hist
     *        The statistic history to fill.
     *
     */

    private void getSpaceUsage(
            ResultSet results,
            SSummaryHist hist) throws SQLException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "getSpaceUsage", "results, hist");
        }

        // Reads continue from the current colIndex. The callers reset it to the first space
        // column, which is column 1 in fetchUnique and column 6 after fetchRow.
        hist.sumFileCount = getLong(results);
        // For filesystem history, this reads the capacity column.
        hist.sumTotalSize = getLong(results);

        if (filesystemHistory) {

            hist.sumFreeSpace = getLong(results);
            hist.sumUsedSpace = getLong(results);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "getSpaceUsage");
        }

    } // getSpaceUsage()

    /**
     * Fetch the space usage of the history record matching the scan time and ids.
     * 
     * @param hist
     *        The statistic history to look up and fill.
     *
     * @return status
     */

    public boolean fetchUnique(SSummaryHist hist) throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "fetchUnique", "hist");
        }

        boolean status = false;

        try {
            if (selectUniqueStmt == null) {
                selectUniqueStmt = prepareStmt(filesystemHistory ? FETCH_UNIQUE_FS_HIST : FETCH_UNIQUE_SPACE_HIST);
            }
            stmtPhase = 0;
            colIndex = 1;

            setTimestamp(selectUniqueStmt, hist.sumScanTime);
            setIDs(
                    selectUniqueStmt,
                    hist);

            stmtPhase = 3;

            ResultSet result = selectUniqueStmt.executeQuery();

            // The assignment is deliberate. status records whether a matching row was found, and
            // hist is left untouched when none matches.
            if (status = nextResult(result)) {
                stmtPhase = 1;
                colIndex = 1;

                getSpaceUsage(
                        result,
                        hist);
            }

            // Reached only when no exception occurs. On an SQL error the result set is not closed
            // here.
            closeResultSet(result);

        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatSpaceHist.class.getName(), "fetchUnique", e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "fetchUnique", status);
        }

        return status;

    } // fetchUnique()

    /**
     * resetAccumulator runs the supplied UPDATE to initialize an accumulator that
     * was in a bucket that has been processed.
     *
     * All of its values are reset, including the number of times values have been
     * accumulated, and its statistic time is set to the scan time in hist.
     *
     * @param hist
     *        A class containing the statistic history summary.
     *
     **/
    public void resetAccumulator(SSummaryHist hist) throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "resetAccumulator", "hist");
        }

        try {
            stmtPhase = 0;
            colIndex = 1;

            // Binding the scan time first restamps the accumulator with it. The next execSelect
            // with the same scan time then skips this accumulator.
            setTimestamp(updateStmt, hist.sumScanTime);
            setIDs(
                    updateStmt,
                    hist);

            // The number of rows updated is not checked.
            executeUpdate(updateStmt);

            dbc.commit();
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatSpaceHist.class.getName(), "resetAccumulator", e);
            }
            stmtType = 2;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "resetAccumulator");
        }

    } // resetAccumulator()

    /**
     * Get the time of the most recent filesystem history record for the specified identifier.
     * 
     * @param filesystemID
     *        The filesystem identifier to use.
     *
     * @param statisticType
     *        The statistic type to use.
     *
     * @return timestamp
     *         The most recent timestamp recorded for this filesystem and type
     *
     */
    public long getMaxFsHistTime(
            int filesystemID,
            byte statisticType)
    throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "getMaxFsHistTime", "filesystemID, statisticType");
        }

        tableName = "t_stat_fs_hist";
        long timestamp = 0;

        // Overwrites selectStmt. Calling this during an averaging pass replaces the accumulator
        // select, and the closeSelect below also closes it.
        selectStmt = prepareStmt(FETCH_MAX_FS_TIMESTAMP);

        try {
            // setPhase and getPhase bracket the bind and execute steps so that sqlError can tell
            // where a failure happened.
            setPhase();
            setInt(selectStmt, filesystemID);
            setByte(selectStmt, statisticType);

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            getPhase();

            // max() returns a single row even when nothing matches, so this branch normally runs.
            // timestamp stays 0 only if no row comes back at all.
            if (resultSet.next()) {
                timestamp = getTimestamp(resultSet);
            }

            // Reached only on success. This also closes selectUniqueStmt, through the override
            // below.
            closeSelect();
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatSpaceHist.class.getName(), "getMaxFsHistTime", e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "getMaxFsHistTime", timestamp);
        }

        return timestamp;

    } // getMaxFsHistTime()

    /**
     * Close the select statements on this table.
     *
     */
    @Override
    public void closeSelect() throws GeneralSQLException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatSpaceHist.class.getName(), "closeSelect", "");
        }

        // Closes the inherited select first, then the unique-lookup statement.
        super.closeSelect();

        if (selectUniqueStmt != null) {
            try {
                closeStmt(
                        selectUniqueStmt,
                        STMT_TYPE[0]);
            } finally {
                // The field is cleared in finally, even if closing fails, so a later close does
                // not try the same statement again.
                selectUniqueStmt = null;
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatSpaceHist.class.getName(), "closeSelect");
        }

    }
} // class TStatSpaceHist
