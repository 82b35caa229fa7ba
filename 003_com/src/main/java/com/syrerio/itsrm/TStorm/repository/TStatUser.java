package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.SUserOrGroup;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.server.svp.SpaceConsumer;
import com.syrerio.itsrm.TStorm.server.svp.SpaceUsage;
import com.syrerio.itsrm.TStorm.server.svp.SummaryAggregation;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;

// really handles both TStatUser and TStatGroup because the tables
// have the same layout and usage patterns
public class TStatUser extends RepositoryAccess {
    // reusable key for looking up space usage objects by filesystem ID
    private SpaceUsage hashKey = new SpaceUsage(-1, -1);

    /**
     * Inserts since the last commit. insert() commits and resets it on every sixth row, and
     * closeInsert() commits whatever remains, so it always stays between 0 and 5 between calls.
     */
    private int insertCount;

    // number of filesystems for which space is fetched by prepared statement
    private static final int SELECT_SIZE_FS_PARMS = 20;

    /**
     * Used as filler for unused filesystem ID parameters, and returned by fetchUGSummary() at end
     * of data. Padding only works if no real filesystem has this ID.
     */
    public static final int NULL_ID = Integer.MIN_VALUE;

    private static final String T_STAT_USER = "t_stat_user";

    private static final String T_STAT_GROUP = "t_stat_group";

    /**
     * The filesystem list must hold exactly SELECT_SIZE_FS_PARMS placeholders, because
     * getSpaceUsage() binds that many on every pass. Columns other_count and unused_size come
     * right after total_size, in the order getSpaceUsage() reads them.
     */
    private static final String SELECT_SIZE_BY_STAT_USER_FS = "select filesystem_id, largest, second_largest, file_count, directory_count, total_size, other_count, unused_size, range1_count, range1_size, range2_count, range2_size, range3_count, range3_size, range4_count, range4_size, range5_count, range5_size, range6_count, range6_size, range7_count, range7_size, range8_count, range8_size from t_stat_user where statistic_id = ? and user_id = ? and filesystem_id in (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Same as the user query but without other_count and unused_size. getSpaceUsage() skips those
     * two reads when tableName is T_STAT_GROUP.
     */
    private static final String SELECT_SIZE_BY_STAT_GROUP_FS = "select filesystem_id, largest, second_largest, file_count, directory_count, total_size, range1_count, range1_size, range2_count, range2_size, range3_count, range3_size, range4_count, range4_size, range5_count, range5_size, range6_count, range6_size, range7_count, range7_size, range8_count, range8_size from t_stat_group where statistic_id = ? and group_id = ? and filesystem_id in (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    // select all users and filesystems for a stat profile
    private static final String SELECT_USER_SUMMARY_BY_STAT = "select user_id, filesystem_id, file_count, total_size, directory_count, other_count from t_stat_user where statistic_id = ? order by user_id";

    /**
     * Has only four columns, so fetchUGSummary() must be called with totalCounts false after this
     * statement is prepared.
     */
    private static final String SELECT_GROUP_SUMMARY_BY_STAT = "select group_id, filesystem_id, file_count, total_size from t_stat_group where statistic_id = ? order by group_id";

    // for selecting list of users or groups on a computer
    // used with either t_stat_user or t_stat_group
    private static final String SELECT_BY_COMPUTER_SECTION = " c, t_res_filesystem f " +
            "where c.filesystem_id = f.filesystem_id and f.computer_id = ";

    private static final String DELETE_USER = "delete from t_stat_user where filesystem_id = ? " +
            "and statistic_id = ?";

    private static final String DELETE_GROUP = "delete from t_stat_group where filesystem_id = ? " +
            "and statistic_id = ?";

    /**
     * unused_size and other_count come last, so insert() binds them after setSizes() and only for
     * the user table. INSERT_GROUP_STAT ends at range8_size.
     */
    private static final String INSERT_USER_STAT = "insert into t_stat_user (user_id, "
            + "filesystem_id, statistic_id, largest, second_largest, file_count, " +
            "directory_count, total_size, range1_count, range1_size, range2_count, " +
            "range2_size, range3_count, range3_size, range4_count, range4_size, " +
            "range5_count, range5_size, range6_count, range6_size, range7_count, " +
            "range7_size, range8_count, range8_size, " +
            "unused_size, other_count) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    private static final String INSERT_GROUP_STAT = "insert into t_stat_group (group_id, "
            + "filesystem_id, statistic_id, largest, second_largest, file_count, directory_count, " +
            "total_size, range1_count, range1_size, range2_count, range2_size, range3_count, " +
            "range3_size, range4_count, range4_size, range5_count, range5_size, " +
            "range6_count, range6_size, range7_count, " +
            "range7_size, range8_count, range8_size) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    public TStatUser(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(), "TStatUser", "dbc");
        }

        // Defaults to the user table. Each prep method switches tableName, and the later reads,
        // binds and queries follow whichever was prepared last.
        tableName = T_STAT_USER;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(), "TStatUser");
        }
    }

    // prepare static SQL statement for finding the amount of space used by a
    // single user in a list of up to 20 filesystems
    public void prepSelectUserSpaceUsage()
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(),
                    "prepSelectUserSpaceUsage", "");
        }

        tableName = T_STAT_USER;
        selectStmt = prepareStmt(SELECT_SIZE_BY_STAT_USER_FS);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(),
                    "prepSelectUserSpaceUsage");
        }
    }

    // prepare static SQL statement for finding the amount of space used by a
    // single group in a list of up to 20 filesystems
    public void prepSelectGroupSpaceUsage()
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(),
                    "prepSelectGroupSpaceUsage", "");
        }

        tableName = T_STAT_GROUP;
        selectStmt = prepareStmt(SELECT_SIZE_BY_STAT_GROUP_FS);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(),
                    "prepSelectGroupSpaceUsage");
        }
    }

    // this method assumes that the prepared statement for fetching space used
    // by the user has already been prepared, as well as the list of space usage
    // objects that should receive the findings, one for each filesystem
    public void getSpaceUsage(int ugID, int statID, Map fsMap)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(), "getSpaceUsage",
                    "ugID, statID, fsMap");
        }

        try {
            // Filesystems are bound in chunks of SELECT_SIZE_FS_PARMS. For example, 45 map entries
            // give three queries: 20, 20, then 5 real IDs padded with 15 NULL_ID values. An empty
            // map runs no query at all.
            Iterator fsIterator = fsMap.values().iterator();

            // process the filesystems in batches of SELECT_SIZE_FS_PARMS
            while (fsIterator.hasNext()) {
                // bind in all the lists as long as there are filesystems
                stmtPhase = 0;

                // Parameter order follows the query text: statistic ID, then user or group ID,
                // then the filesystem list.
                colIndex = 1;
                setInt(selectStmt, statID);
                setInt(selectStmt, ugID);

                // note that the list of filesystems to which each select
                // refers in the WHERE clause may change each iteration
                for (int parmIndex = 0; parmIndex < SELECT_SIZE_FS_PARMS; parmIndex++) {
                    int fsID;

                    if (!fsIterator.hasNext()) {
                        // if the iterator has already been exhausted, then
                        // substitute null ID for remaining parameters
                        fsID = NULL_ID;
                    }
                    else {
                        // get the next usage object off the list and set the
                        // flag there indicating that no storage has been
                        // recorded yet for this user
                        SpaceUsage usage = (SpaceUsage) fsIterator.next();
                        fsID = usage.sugFilesystemID;
                        // Cleared before the query so that a filesystem with no row keeps false.
                        // Only rows returned below set it back to true.
                        usage.sugHasStorage = false;
                    }
                    setInt(selectStmt, fsID);
                }

                stmtPhase = 3;

                // now that all the filesystems are bound in, process the
                // query results
                resultSet = selectStmt.executeQuery();

                while (nextResult()) {
                    // retrieve the storage information and store it in the
                    // map that has been passed in the fsMap parameter

                    stmtPhase = 1;
                    colIndex = 1;

                    // The shared hashKey is reused as the lookup key to avoid creating an object
                    // per row. This relies on the map being keyed so that a SpaceUsage with the
                    // same filesystem ID finds the entry.
                    hashKey.sugFilesystemID = getInt(resultSet);
                    SpaceUsage usage = (SpaceUsage) fsMap.get(hashKey);

                    // note that storage was found for this filesystem
                    usage.sugHasStorage = true;

                    // get largest file sizes, counts and total size and store in object
                    usage.sugLargestSize = getLong(resultSet);
                    usage.sug2ndLargestSize = getLong(resultSet);
                    usage.sugFileCount = getInt(resultSet);
                    usage.sugDirectoryCount = getInt(resultSet);
                    usage.sugTotalSize = getLong(resultSet);

                    // these fields are only filled in when retrieving results
                    // from t_stat_user table
                    if (tableName == T_STAT_USER) {
                        // Read before unused_size to match the column order of
                        // SELECT_SIZE_BY_STAT_USER_FS.
                        usage.sugOtherCount = getInt(resultSet);
                        usage.sugUnusedSpace = getLong(resultSet);
                    }

                    // select the counts and sizes for the 8 ranges
                    for (int i = 0; i < 8; i++) {
                        usage.sugCounts[i] = getInt(resultSet);
                        usage.sugSizes[i] = getLong(resultSet);
                    }
                }
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatUser.class.getName(),
                        "getSpaceUsage", e);
            }

            // query in phase 0 or 3 should print statement
            stmtType = 0;
            // stmtType 0 with the phase left at 0 (binding) or 3 (execution) tells sqlError()
            // which context to report.
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(), "getSpaceUsage");
        }
    }

    public void prepSelectUserSummary()
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(),
                    "prepSelectUserSummary", "");
        }

        tableName = T_STAT_USER;
        selectStmt = prepareStmt(SELECT_USER_SUMMARY_BY_STAT);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(),
                    "prepSelectUserSummary");
        }
    }

    public void prepSelectGroupSummary()
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(),
                    "prepSelectGroupSummary", "");
        }

        tableName = T_STAT_GROUP;
        selectStmt = prepareStmt(SELECT_GROUP_SUMMARY_BY_STAT);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(),
                    "prepSelectGroupSummary");
        }
    }

    // this method assumes that the prepared statement for fetching summary
    // information has already been prepared
    public int fetchUGSummary(SummaryAggregation buffer, boolean totalCounts)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(), "fetchUGSummary",
                    "buffer, totalCounts");
        }

        // return a negative ID to indicate end of result set
        int ugID = NULL_ID;

        try {
            // Each call consumes one row. The caller keeps calling until NULL_ID comes back, at
            // which point the result set has been closed here.
            if (resultSet.next()) {
                // retrieve the summary information and store it in the buffer
                colIndex = 1;

                // The first column is user_id or group_id, depending on which summary statement
                // was prepared.
                ugID = getInt(resultSet);
                buffer.agResourceID = getInt(resultSet);
                buffer.agFileCount = getInt(resultSet);
                buffer.agTotalSize = getLong(resultSet);

                if (totalCounts) {
                    // add the directory count and the other entries
                    // to the file count
                    buffer.agFileCount += (long) getInt(resultSet);
                    buffer.agFileCount += (long) getInt(resultSet);
                }
            }
            else {
                // finished retrieving the next batch
                resultSet.close();
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatUser.class.getName(),
                        "fetchUGSummary", e);
            }

            // query in phase 1 should print statement
            stmtType = 0;
            // Set explicitly because the SQL error can come from next() or from any column read.
            stmtPhase = 1;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(), "fetchUGSummary",
                    ugID);
        }

        return ugID;
    }

    // this method returns a linked list of SpaceConsumer objects, one object
    // for each user or group row having statistics on the specified
    // computer and profile
    public SpaceConsumer selectConsumersOnComputer(int computerID, // computer
            // to
            // select
            // on
            boolean isGroup, // whether to select on users or groups
            int profileID) // profile to select on
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(),
                    "selectConsumersOnComputer",
                    "computerID, isGroup, profileID");
        }

        // prime the linked list to an empty state
        SpaceConsumer head = null;

        // The table name and ID column both depend on isGroup, and tableName stays set to the
        // chosen table after the call.
        String idColumn;

        if (isGroup) {
            // prefix group ID with correlation name because it's ambiguous
            idColumn = "c.group_id";
            tableName = T_STAT_GROUP;
        }
        else {
            idColumn = "user_id";
            tableName = T_STAT_USER;
        }

        // use a string buffer to build the query in order to avoid the
        // instantiation of multiple string objects during concatenation
        StringBuffer buf = new StringBuffer(200);

        buf.append("select ");
        // Only the fixed column name and the int arguments are appended, so the built text never
        // contains caller-supplied strings.
        buf.append(idColumn);
        buf.append(" from ");
        buf.append(tableName);
        // The section starts with the correlation name " c", which the c.group_id and
        // c.statistic_id references rely on.
        buf.append(SELECT_BY_COMPUTER_SECTION);
        buf.append(computerID);
        buf.append(" and c.statistic_id = ");
        buf.append(profileID);

        String sqlText = buf.toString();

        // release buffer to the garbage collector
        buf = null;

        // Recorded so sqlError() can print the statement text on failure.
        setSQLText(sqlText);

        // create the statement and execute the query
        staticStmt = createStatement();

        try {
            stmtPhase = 3;

            resultSet = staticStmt.executeQuery(sqlText);

            // go through the result set
            while (nextResult()) {
                getPhase();

                // create the space consumer object and populate it
                SpaceConsumer consumer = new SpaceConsumer(getInt(resultSet));

                // add this consumer object to the list
                consumer.scNext = head;
                head = consumer;
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatUser.class.getName(),
                        "selectConsumersOnComputer", e);
            }

            // query in phase 3 should print statement
            sqlError(e);
        }

        // Runs after the catch as well, so the statement is closed whenever sqlError() returns
        // normally.
        closeStaticStmt();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(),
                    "selectConsumersOnComputer", head);
        }

        return head;
    }

    public void prepUserStatInsert()
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(),
                    "prepUserStatInsert", "");
        }

        // insert set of user summary records
        tableName = T_STAT_USER;
        // The delete and insert are prepared together because insertStats() needs both.
        // insertCount is not touched here.
        deleteStmt = prepareStmt(DELETE_USER);
        insertStmt = prepareStmt(INSERT_USER_STAT);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(), "prepUserStatInsert");
        }
    }

    public void prepGroupStatInsert()
            throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(),
                    "prepGroupStatInsert", "");
        }

        // insert set of group summary records
        tableName = T_STAT_GROUP;
        deleteStmt = prepareStmt(DELETE_GROUP);
        insertStmt = prepareStmt(INSERT_GROUP_STAT);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(), "prepGroupStatInsert");
        }
    }

    // this is the entry point which deletes old data for the current
    // filesystem and statistic and then inserts all of the new information
    public void insertStats(int statisticID, int filesystemID,
            SUserOrGroup statList)
            throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(),
                    "insertStats", "statisticID, filesystemID, statList");
        }

        try {
            // delete old records
            stmtType = 3;
            stmtPhase = 0;

            colIndex = 1;
            setInt(deleteStmt, filesystemID);
            setInt(deleteStmt, statisticID);
            // All old rows for this filesystem and statistic go, whatever user or group they
            // belong to.
            executeUpdate(deleteStmt);

            // commit the delete before inserting the new records
            commit();

            // An empty list (null) leaves the old rows deleted and inserts nothing.
            for (SUserOrGroup stat = statList; stat != null; stat = (SUserOrGroup) stat.sugNext) {
                insert(stat);
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatUser.class.getName(), "insertStats",
                        e);
            }

            // delete in phase 0 should print statement
            sqlError(e);
        }
        catch (GeneralException e) {
            // need to print out entire list of records to be inserted
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatUser.class.getName(), "insertStats",
                        e);
            }

            // print out the entire user or group list that wasn't inserted
            // successfully
            PrintWriter w = MessageLog.getThreadLog();
            w.println("Full SUserOrGroup list: ");

            for (SUserOrGroup stat = statList; stat != null; stat = (SUserOrGroup) stat.sugNext) {
                printRecord(w, stat);
            }

            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TStatUser.class.getName(), "insertStats");
            }

            // and throw the caught exception to the calling method
            throw e;
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(), "insertStats");
        }
    }

    public void insert(SUserOrGroup stat)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(), "insert", "stat");
        }

        try {
            // Phase 0 is kept for the whole bind and execute sequence of one row.
            stmtPhase = 0;

            UserOrGroup user = stat.sugIdentity;

            colIndex = 1;
            // Parameter order must match the column list of INSERT_USER_STAT or INSERT_GROUP_STAT:
            // ID, filesystem, statistic, then the two largest sizes.
            setInt(insertStmt, user.ugID);
            setInt(insertStmt, stat.sugFilesystemID);
            setInt(insertStmt, stat.sugStatisticID);

            // set first and second largest file sizes
            setLong(insertStmt, stat.sugLargestSize);
            setLong(insertStmt, stat.sug2ndLargestSize);

            // set file counts, directory count, total size and size distributions
            setSizes((int)stat.sugFileCount, stat.sugDirectoryCount, stat.sugTotalSize, stat.sugCounts,
                    stat.sugSizes);

            // Only the user statement has these two extra columns, bound unused_size first, as in
            // the insert column list.
            if (tableName == T_STAT_USER) {
                setLong(insertStmt, stat.sugUnusedSpace);
                setInt(insertStmt, stat.sugOtherCount);
            }

            executeUpdate(insertStmt);

            // A commit happens on the sixth row after a reset. For example, rows 1 to 5 stay
            // pending and row 6 commits all six, returning the count to 0.
            if (++insertCount > 5) {
                commit();
                insertCount = 0;
            }
        }
        catch (SQLException e) {
            // catch error for this record so that we can log it and
            // continue with others

            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatUser.class.getName(),
                        "insert", e);
            }

            PrintWriter w = MessageLog.getThreadLog();
            w.println("TStatUser error record: ");
            printRecord(w, stat);

            // stmtType 1 tells sqlError() this was an insert failure. The failing record has
            // already been printed above.
            stmtType = 1;

            // error code -803 is logged above but not reported
            if (e.getErrorCode() != -803) {
                sqlError(e);
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(), "insert");
        }
    }

    @Override
    public void closeInsert()
            throws GeneralSQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(), "closeInsert", "");
        }

        if (insertStmt != null) {
            // Flushes the zero to five rows left over from insert() before the statement is
            // released.
            if (insertCount > 0) {
                commit();
            }

            // Nothing is committed or closed when no insert statement was prepared.
            super.closeInsert();
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(), "closeInsert");
        }
    }

    public void prepUserQuotaInsert()
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(),
                    "prepUserQuotaInsert", "");
        }

        tableName = T_STAT_USER;
        // Unlike prepUserStatInsert(), no delete statement is prepared, so insert() must be called
        // directly rather than through insertStats().
        insertStmt = prepareStmt(INSERT_USER_STAT);

        // reset the count of uncommitted inserts
        insertCount = 0;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(), "prepUserQuotaInsert");
        }
    }

    public void prepGroupQuotaInsert()
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(),
                    "prepGroupQuotaInsert", "");
        }

        tableName = T_STAT_GROUP;
        insertStmt = prepareStmt(INSERT_GROUP_STAT);

        // reset the count of uncommitted inserts
        insertCount = 0;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(), "prepGroupQuotaInsert");
        }
    }

    private void printRecord(PrintWriter writer, SUserOrGroup stat) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatUser.class.getName(), "printRecord",
                    "writer, stat");
        }

        UserOrGroup user = stat.sugIdentity;

        // print out the identifying fields of the record
        writer.println(" ugName: " + user.ugName + ", ugID: "
                + user.ugID + ", statisticID : " + stat.sugStatisticID
                + ", filesystemID: " + stat.sugFilesystemID);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatUser.class.getName(), "printRecord");
        }
    }
}
