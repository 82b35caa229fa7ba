/*
 * Keeps t_stat_scan_spoor, a table of (schedule, filesystem, statistic, directory group) rows, in
 * step with the rows a caller reports for one schedule. The usual order of calls is loadSpoor, to
 * cache the stored rows in lastScanMap, then addNewSpoor for each current row. addNewSpoor drops
 * matched rows from the map and queues unmatched ones on toInsert. Next come spoorRemoved or
 * getStatsToDelete, to gather what is left into toDelete, and finally deleteSpoor and insertSpoor
 * to write both lists. Reads go through prepFetch and fetch, which share the inherited selectStmt
 * and resultSet, so starting another query replaces the open one.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.svp.ScanSpoorRow;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Each instance is bound to one schedule ID and, optionally, one computer ID, and every statement
 * it runs binds the schedule ID.
 */
public class TStatScanSpoor extends RepositoryAccessor {
    
    private static final String SELECT_BY_SCHED
            = "select filesystem_id, statistic_id, dir_group_id from t_stat_scan_spoor where schedule_id = ?";
    
    private static final String SELECT_BY_SCHED_DIR
            = "select filesystem_id, statistic_id, dir_group_id from t_stat_scan_spoor where schedule_id = ? and dir_group_id = ?";
    
    /**
     * The filesystem variants reach the computer through t_res_filesystem; the NOT_SCHED form
     * below returns the rows of every other schedule on the same computer.
     */
    private static final String SELECT_BY_COMP_SCHED
            = "select a.filesystem_id, a.statistic_id, a.dir_group_id"
            + " from t_stat_scan_spoor a, t_res_filesystem f"
            + " where a.schedule_id = ?"
            + " and a.filesystem_id = f.filesystem_id and f.computer_id = ?";
    
    private static final String SELECT_BY_COMP_NOT_SCHED
            = "select a.filesystem_id, a.statistic_id, a.dir_group_id"
            + " from t_stat_scan_spoor a, t_res_filesystem f"
            + " where a.schedule_id <> ?"
            + " and a.filesystem_id = f.filesystem_id and f.computer_id = ?";
    
    /**
     * The database variants treat filesystem_id as a tablespace ID and reach the computer through
     * tablespace, database and RDBMS, matching scanning_comp_id.
     */
    private static final String DB_SELECT_BY_COMP_SCHED
    = "select a.filesystem_id, a.statistic_id, a.dir_group_id"
    + " from t_stat_scan_spoor a, t_res_tablespace t, t_res_database d, t_res_rdbms r"
    + " where a.schedule_id = ?"
    + " and a.filesystem_id = t.tablespace_id and t.database_id = d.database_id"
    + " and d.rdbms_id = r.rdbms_id and r.scanning_comp_id = ?";

	private static final String DB_SELECT_BY_COMP_NOT_SCHED
	    = "select a.filesystem_id, a.statistic_id, a.dir_group_id"
	    + " from t_stat_scan_spoor a, t_res_tablespace t, t_res_database d, t_res_rdbms r"
	    + " where a.schedule_id <> ?"
	    + " and a.filesystem_id = t.tablespace_id and t.database_id = d.database_id"
	    + " and d.rdbms_id = r.rdbms_id and r.scanning_comp_id = ?";

	    /**
	     * Returns this schedule's rows that no other schedule also holds with the same filesystem,
	     * statistic and group; both placeholders take the same schedule ID.
	     */
	    private static final String SELECT_BY_SCHED_EXCLUSIVE
            = "select a.filesystem_id, a.statistic_id, a.dir_group_id"
            + " from t_stat_scan_spoor a"
            + " where a.schedule_id = ? and not exists"
            + " (select 1 from t_stat_scan_spoor b"
            + " where b.schedule_id <> ?"
            + " and b.filesystem_id = a.filesystem_id and b.statistic_id = a.statistic_id"
            + " and b.dir_group_id = a.dir_group_id)";

    /**
     * Directories of one group on one filesystem, minus any directory that also belongs to a group
     * another schedule tracks for the same filesystem and statistic.
     */
    private static final String JOIN_1
            = "select distinct d.directory_id"
            + " from t_res_stat_dir r, t_stat_directory d"
            + " where d.filesystem_id = ? and r.directory_id = d.directory_id"
            + " and r.dir_group_id = ?"
            + " and d.directory_id not in"
            + " (select e.directory_id"
            + " from t_res_stat_dir s, t_stat_directory e, t_stat_scan_spoor a"
            + " where e.filesystem_id = ? and s.directory_id = e.directory_id"
            + " and s.dir_group_id = a.dir_group_id"
            + " and a.filesystem_id = ? and a.statistic_id = ?"
            + " and a.schedule_id <> ?)";

    private static final String DELETE
            = "delete from t_stat_scan_spoor"
            + " where schedule_id = ? and filesystem_id = ? and statistic_id = ?"
            + " and dir_group_id = ?";
    
    private static final String INSERT
            = "insert into t_stat_scan_spoor"
            + " (schedule_id, filesystem_id, statistic_id, dir_group_id)"
            + " values (?,?,?,?)";
    
    /**
     * Indexed by the fetchHow constants below, so the array order and the constant values must
     * stay aligned; only the BY_SCHED query lacks a computer placeholder.
     */
    private static final String[] FETCH_HOW_SQL =
    {
        SELECT_BY_SCHED, SELECT_BY_COMP_SCHED, SELECT_BY_COMP_NOT_SCHED,
        DB_SELECT_BY_COMP_SCHED, DB_SELECT_BY_COMP_NOT_SCHED
    };
    
    public static final int BY_SCHED = 0;
    public static final int BY_COMP_SCHED = 1;
    public static final int BY_COMP_NOT_SCHED = 2;
    
    public static final int DB_BY_COMP_SCHED = 3;
    public static final int DB_BY_COMP_NOT_SCHED = 4;
    
    /**
     * Rows read by loadSpoor, each stored as both key and value, so a lookup with an equal row
     * returns the stored instance; matching relies on ScanSpoorRow's equals and hashCode.
     */
    private Map lastScanMap = new HashMap();
    
    /**
     * Head of a list, linked through ssrNext, of the rows queued by addNewSpoor; null while
     * nothing is queued.
     */
    private ScanSpoorRow toInsert = null;
    
    /**
     * Stays null until getStatsToDelete fills it, which deleteSpoor checks.
     */
    private ScanSpoorRow[] toDelete;
    
    private int scheduleID;
    /**
     * Set to -1 by the two-argument constructor; only the computer-filtered queries bind it.
     */
    private int computerID;
    
    public TStatScanSpoor(Connection dbc, int pScheduleID, int pComputerID) {
        super(dbc);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatScanSpoor.class.getName(),
                "TStatScanSpoor", "dbc, pScheduleID, pComputerID");
        tableName = "t_stat_scan_spoor";
        scheduleID = pScheduleID;
        computerID = pComputerID;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatScanSpoor.class.getName(), "TStatScanSpoor");
    }
    
    public TStatScanSpoor(Connection dbc, int pScheduleID) {
        this(dbc, pScheduleID, -1);
    }
    
    /**
     * fetchHow must be 0 to 4, since any other value fails on the array lookup. The schedule is
     * bound first and, for every mode but BY_SCHED, the computer second, matching each query's
     * placeholder order.
     */
    public void prepFetch(int fetchHow) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatScanSpoor.class.getName(), "prepFetch", "fetchHow");
        stmtType = 0;
        selectStmt = prepareStmt(FETCH_HOW_SQL[fetchHow]);
        stmtPhase = 0;
        colIndex = 1;
        try {
            setInt(selectStmt, scheduleID);
            if (fetchHow != BY_SCHED)
                setInt(selectStmt, computerID);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatScanSpoor.class.getName(), "prepFetch", e);
            sqlError(e);
        }
        stmtPhase = 1;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatScanSpoor.class.getName(), "prepFetch");
    }
    
    /**
     * Fills the caller's row from the next result and returns true. Once rows run out it closes
     * the select and returns false, so a loop that reads to the end releases the statement itself.
     */
    public boolean fetch(ScanSpoorRow row) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatScanSpoor.class.getName(), "fetch", "row");
        if (nextResult(resultSet) == false) {
            closeSelect();
            if (TraceLogger.enableTrace)
                TraceLogger.exit(TStatScanSpoor.class.getName(), "fetch", false);
            return false;
        }
        colIndex = 1;
        try {
            // Columns come in select order, and statistic_id is stored in ssrProfileID.
            row.ssrFilesystemID = getInt(resultSet);
            row.ssrProfileID = getInt(resultSet);
            row.ssrDirGroupID = getInt(resultSet);
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatScanSpoor.class.getName(), "fetch", e);
            sqlError(e);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatScanSpoor.class.getName(), "fetch", true);
        return true;
    }
    
    public ScanSpoorRow select() throws GeneralException {
        return selectBySchedAndSomeID(SELECT_BY_SCHED_EXCLUSIVE, scheduleID);
    }
    
    public ScanSpoorRow selectQuotaResources() throws GeneralException {
        // Binds -8 as the dir_group_id, so only this schedule's rows in that group come back.
        return selectBySchedAndSomeID(SELECT_BY_SCHED_DIR, -8);
    }
    
    /**
     * Runs a query with two placeholders (schedule, then id) and returns all rows linked through
     * ssrNext in reverse of fetch order, or null when nothing matches.
     */
    private ScanSpoorRow selectBySchedAndSomeID(String sqlText, int id)
    throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatScanSpoor.class.getName(),
                "selectBySchedAndSomeID", "sqlText, id");
        selectStmt = prepareStmt(sqlText);
        colIndex = 1;
        stmtPhase = 0;
        try {
            setInt(selectStmt, scheduleID);
            setInt(selectStmt, id);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatScanSpoor.class.getName(),
                    "selectBySchedAndSomeID", e);
            stmtType = 0;
            sqlError(e);
        }
        ScanSpoorRow head = null;
        ScanSpoorRow row = new ScanSpoorRow();
        while (fetch(row)) {
            row.ssrNext = head;
            head = row;
            // A fresh row is needed after each hit because the previous one is now in the list;
            // the last allocation goes unused.
            row = new ScanSpoorRow();
        }
        ScanSpoorRow traceResult = head;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatScanSpoor.class.getName(),
                "selectBySchedAndSomeID", traceResult);
        return traceResult;
    }
    
    /**
     * Must be called before selectExclusiveDirs, which binds and runs this statement on each call
     * without preparing it again.
     */
    public void prepSelectExclusiveDirs() throws GeneralException {
        selectStmt = prepareStmt(JOIN_1);
    }

    /**
     * Each result node holds a directory_id from JOIN_1 in its ssrDirGroupID field, plus the input
     * row's filesystem and statistic IDs. The list is in reverse of result order, and null when no
     * directory qualifies.
     */
    public ScanSpoorRow selectExclusiveDirs(ScanSpoorRow row) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatScanSpoor.class.getName(), "selectExclusiveDirs", "row");
        ScanSpoorRow result = null;
        stmtPhase = 0;
        colIndex = 1;
        try {
            // Six placeholders in JOIN_1 order: filesystem, group, filesystem, filesystem,
            // statistic, schedule.
            setInt(selectStmt, row.ssrFilesystemID);
            setInt(selectStmt, row.ssrDirGroupID);
            setInt(selectStmt, row.ssrFilesystemID);
            setInt(selectStmt, row.ssrFilesystemID);
            setInt(selectStmt, row.ssrProfileID);
            setInt(selectStmt, scheduleID);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
            while (nextResult()) {
                colIndex = 1;
                ScanSpoorRow obj = new ScanSpoorRow();
                obj.ssrDirGroupID = getInt(resultSet);
                obj.ssrFilesystemID = row.ssrFilesystemID;
                obj.ssrProfileID = row.ssrProfileID;
                obj.ssrNext = result;
                result = obj;
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatScanSpoor.class.getName(), "selectExclusiveDirs", e);
            stmtType = 0;
            sqlError(e);
        }
        ScanSpoorRow traceResult = result;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatScanSpoor.class.getName(),
                "selectExclusiveDirs", traceResult);
        return traceResult;
    }
    
    /**
     * Writes each listed row with one statement that is prepared here and closed at the end. Each
     * row is committed on its own, so a later failure does not undo the earlier rows. A null list
     * binds the schedule, executes nothing and closes the statement.
     */
    private void affectRows(ScanSpoorRow rows, boolean delete)
    throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatScanSpoor.class.getName(), "affectRows", "rows, delete");
        PreparedStatement stmt;
        if (delete) {
            stmtType = 3;
            deleteStmt = prepareStmt(DELETE);
            stmt = deleteStmt;
        } else {
            stmtType = 1;
            insertStmt = prepareStmt(INSERT);
            stmt = insertStmt;
        }
        colIndex = 1;
        try {
            stmtPhase = 0;
            // The schedule is bound once at position 1; colIndex goes back to 2 for each row, so
            // only the filesystem, statistic and group are bound again.
            setInt(stmt, scheduleID);
            for (ScanSpoorRow row = rows; row != null; row = row.ssrNext) {
                colIndex = 2;
                setInt(stmt, row.ssrFilesystemID);
                setInt(stmt, row.ssrProfileID);
                setInt(stmt, row.ssrDirGroupID);
                stmtPhase = 3;
                try {
                    stmt.executeUpdate();
                } catch (SQLException e) {
                    // A duplicate-key error means the row already exists, so it is ignored and the
                    // loop goes on; any other error leaves the loop.
                    if (!SQLUtil.isDuplicateKeyViolation(e))
                        throw e;
                }
                commit();
                stmtPhase = 0;
            }
        } catch (SQLException e) {
            // A duplicate key on a row is skipped above without an error, so the rows after it
            // are still written.
            if (!SQLUtil.isDuplicateKeyViolation(e)) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(TStatScanSpoor.class.getName(),
                        "affectRows", e);
                sqlError(e);
            }
        }
        if (delete)
            closeDelete();
        else
            closeInsert();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatScanSpoor.class.getName(), "affectRows");
    }
    
    public void deleteRows(ScanSpoorRow rows) throws GeneralException {
        affectRows(rows, true);
    }
    
    public void insertRows(ScanSpoorRow rows) throws GeneralException {
        affectRows(rows, false);
    }
    
    /**
     * Adds to lastScanMap without clearing it first, so repeated calls add up.
     */
    public void loadSpoor(int queryID) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatScanSpoor.class.getName(), "loadSpoor", "queryID");
        ScanSpoorRow row = new ScanSpoorRow();
        prepFetch(queryID);
        while (fetch(row)) {
            lastScanMap.put(row, row);
            row = new ScanSpoorRow();
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatScanSpoor.class.getName(), "loadSpoor");
    }
    
    /**
     * A key already in lastScanMap is taken out of the map and nothing is queued. Otherwise a copy
     * of its three IDs is pushed onto toInsert, so the caller may reuse key afterwards. Example:
     * if the map holds A and B, calls with A and C leave B in the map and C on toInsert.
     */
    public void addNewSpoor(ScanSpoorRow key) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatScanSpoor.class.getName(), "addNewSpoor", "key");
        // Remove it first
        if (lastScanMap.remove(key) != null)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(TStatScanSpoor.class.getName(), "addNewSpoor");
            return;  // If it was there, leave it, we don't need it
        }
        // Otherwise, create a new one and add to list
        ScanSpoorRow newRow = new ScanSpoorRow();
        newRow.ssrFilesystemID = key.ssrFilesystemID;
        newRow.ssrProfileID = key.ssrProfileID;
        newRow.ssrDirGroupID = key.ssrDirGroupID;
        newRow.ssrNext = toInsert;
        toInsert = newRow;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatScanSpoor.class.getName(), "addNewSpoor");
    }
    
    /**
     * True while lastScanMap still holds rows that addNewSpoor never matched.
     */
    public boolean spoorRemoved() {
        return !lastScanMap.isEmpty();
    }
    
    /**
     * Runs the chosen query again and moves every cached row into toDelete: first the rows the
     * query returns, in fetch order, then the rest. The array is sized to the map, and each slot
     * filled stands for one map entry, so it ends exactly full. The returned iterator covers only
     * the rows the query did not return, which stay in lastScanMap.
     */
    public Iterator getStatsToDelete(int queryID) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatScanSpoor.class.getName(), "getStatsToDelete", "queryID");
        // Find any rows stored in database that don't match rules in lastScanMap
        toDelete = new ScanSpoorRow[ lastScanMap.size() ];
        int toDeleteIx = 0;
        ScanSpoorRow row = new ScanSpoorRow();
        prepFetch(queryID);
        while (fetch(row)) {
            // The map's instance is stored rather than row, because every fetch overwrites the
            // same row object.
            Object old = lastScanMap.remove(row);          //Remove from list if found
            if (old == null) continue; //Not found in map
            //Found in map, store the one from the map
            toDelete[toDeleteIx++] = (ScanSpoorRow) old;
        }
        // Anything else in the list was not found in the database
        Iterator i = lastScanMap.keySet().iterator();
        while (i.hasNext()) {
            toDelete[toDeleteIx++] = (ScanSpoorRow) i.next();
        }
        // Return an iterator from the list
        Iterator traceResult = lastScanMap.keySet().iterator();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatScanSpoor.class.getName(), "getStatsToDelete", traceResult);
        return traceResult;
    }
    
    /**
     * Links the toDelete entries through ssrNext in array order, overwriting any earlier links,
     * then deletes them for this schedule. Example: [A, B, C] walked from the end gives A, then B,
     * then C.
     */
    public void deleteSpoor() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatScanSpoor.class.getName(), "deleteSpoor", "");
        if (toDelete != null) { // In case of exception - spoor can be null
            // Convert the array into a linked list for deleteRows;
            ScanSpoorRow deleteList = null;
            for (int i = toDelete.length - 1; i >= 0; i--) {
                ScanSpoorRow row = toDelete[i];
                row.ssrNext = deleteList;
                deleteList = row;
            }
            deleteRows(deleteList);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatScanSpoor.class.getName(), "deleteSpoor");
    }
    
    /**
     * Writes the list queued by addNewSpoor, and does nothing when none was queued.
     */
    public void insertSpoor() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatScanSpoor.class.getName(), "insertSpoor", "");
        if (toInsert != null) {  // In case of exception - spoor can be null
            insertRows(toInsert);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatScanSpoor.class.getName(), "insertSpoor");
    }
}
