/*
 * Adds redo log groups and their member files to a Database record already attached to the Rdbms.
 * For databases in archive-log mode, it also adds archive destinations with their on-disk file
 * counts and sizes. probe takes that record from rdbms.rdbDatabase, so ProbeDatabase.probe must
 * have run first to create it and set dbLogMode. Both readers share one statement that probe
 * creates and closes. They build singly linked lists hanging off the record and add sizes in
 * 512-byte blocks to dbTotalSize. probe returns 0 when the steps it runs complete and 8 when a
 * GeneralException stops them.
 */
package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.ArchLogDir;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.LogFile;
import com.syrerio.itsrm.Db.common.LogGroup;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

public class ProbeLog extends OracleRepositoryAccessor implements DbProber
{
    // local information ...
    Rdbms rdbms;
    /**
     * This is the record created by ProbeDatabase, not a new one, so the sizes added here
     * accumulate on top of the control-file total stored there.
     */
    Database database;

    // query strings
    private static final String LOG_SELECT = "select f.group#, f.member, l.sequence#, l.status, " +
                                             "l.archived, l.bytes from v$log l, v$logfile f " +
                                             "where l.group# = f.group# and l.thread# = ";
    /**
     * Ordering by group number first is required: getRedoLogs starts a new group only when the
     * group number changes between consecutive rows.
     */
    private static final String LOG_ORDER_BY = " order by 1, 2";

    /**
     * Rows with a null destination are excluded; descending dest_id order becomes ascending once
     * getArchLogs pushes each entry at the list head.
     */
    private static final String ARCHIVE_SELECT = "select destination, dest_id, status, fail_date " +
                                                 "from v$archive_dest where not destination is null " +
                                                 "order by 2 desc";

    /**
     * Constructor to instantiate a ProbeLog object
     *
     * @param dbc   Connection to the Oracle repository
     */
    public ProbeLog(final Connection dbc)
    {
        super(dbc);
        tableName = "V$LOG";
    }

    /**
     * Probe the database for redo and archive log information and
     * create the objects in the database instance being probed.
     *
     * @param rdbms     Instance of the Rdbms being probed
     * @return          Completion code
     */
    public int probe  (final Rdbms rdbms)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeLog.class.getName(), "probe",
                              "rdbms");

        int rc = 8;
        this.rdbms = rdbms;
        // getRedoLogs and the dbLogMode check below both dereference this record, so it must
        // already be set by ProbeDatabase.probe.
        database = rdbms.rdbDatabase;

        try
        {
            // One statement serves both queries and is closed only after the last one.
            staticStmt = createStatement ();

            getRedoLogs ();

            /* get archive logs only if database is in ARCHIVELOG mode */
            if (database.dbLogMode == 0)
                getArchLogs ();

            closeStaticStmt ();

            rc = 0;
        }
        catch (GeneralException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeLog.class.getName(), "probe",
                                      e);

            if (e.getMessage() != null)
            {
                e.print();          // print message if necessary
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeLog.class.getName(), "probe",
                             rc);

        return (rc);
    }

    /**
     * Get the redo logs.
     *
     * @exception   GeneralException    if there is an error preparing,
     *                                  executing, or reading the query
     */
    private void getRedoLogs ()
            throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeLog.class.getName(),
                              "getRedoLogs",
                              "");

        // For thread 1 the text ends "... and l.thread# = 1 order by 1, 2".
        StringBuffer sqlText = new StringBuffer(256);
        sqlText.append(LOG_SELECT);
        sqlText.append(rdbms.rdbThreadID);
        sqlText.append(LOG_ORDER_BY);

        // Starting at -1 makes the first row always open a new group, as long as no group number
        // is -1.
        int prevGroupID = -1;
        LogGroup logGroup = null;
        LogGroup prevGroup = null;
        LogFile prevFile = null;

        try
        {
            stmtPhase = 3;

            resultSet = staticStmt.executeQuery (sqlText.toString());

            while (nextResult ())
            {
                stmtPhase = 1;
                colIndex = 1;

                // Counts every member row, so dbLogFiles is the number of log files, not of
                // groups.
                database.dbLogFiles++;
                LogFile logFile = new LogFile();
                logFile.lfGroupID = getInt (resultSet);
                logFile.lfName = getString (resultSet);

                // Group-level columns three to six are read only on the first row of each group;
                // for later members of the same group those columns are left unread.
                if (logFile.lfGroupID != prevGroupID)
                {
                    // this is a new log group ...
                    prevGroupID = logFile.lfGroupID;
                    prevFile = null;

                    logGroup = new LogGroup();
                    // Groups are appended at the tail through prevGroup, keeping the query's
                    // ascending group order.
                    if (prevGroup == null)
                        database.dbLogGroup = logGroup;
                    else
                        prevGroup.next = logGroup;
                    prevGroup = logGroup;

                    logGroup.lgGroupID = logFile.lfGroupID;
                    logGroup.lgSequence = getInt (resultSet);

                    String value = getString (resultSet);
                    // Status mapping: CURRENT 0, ACTIVE 1, CLEARING 3, CLEARING_CURRENT 4, UNUSED
                    // 5, and anything else, such as INACTIVE, 2.
                    if (value.equalsIgnoreCase("CURRENT"))
                        logGroup.lgStatus = 0;
                    else
                        if (value.equalsIgnoreCase("CLEARING"))
                            logGroup.lgStatus = 3;
                        else
                            if (value.equalsIgnoreCase("CLEARING_CURRENT"))
                                logGroup.lgStatus = 4;
                            else
                                if (value.equalsIgnoreCase("UNUSED"))
                                    logGroup.lgStatus = 5;
                                else
                                    if (value.equalsIgnoreCase("ACTIVE"))
                                        logGroup.lgStatus = 1;
                                    else
                                        logGroup.lgStatus = 2;

                    value = getString (resultSet);
                    // Only the text YES counts as archived; any other value gives false.
                    logGroup.lgArchived = value.equalsIgnoreCase("YES")
                         ? true : false;

                    // The byte count is read as a long before the division; for example,
                    // 52428800 bytes becomes 102400 blocks.
                    logGroup.lgSize = (int) (getLong (resultSet) / 512);  // get bytes but convert to 512-byte blocks
                }
                // Runs for every member row, so the group size is added once per member; a group
                // of two members of 102400 blocks each adds 204800.
                database.dbTotalSize += logGroup.lgSize;

                // Members are appended at the tail of their group's list; prevFile was reset when
                // the group began, so the first member becomes lgLogFile.
                if (prevFile == null)
                    logGroup.lgLogFile = logFile;
                else
                    prevFile.next = logFile;
                prevFile = logFile;
            }
            closeResultSet (resultSet);
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeLog.class.getName(),
                                      "getRedoLogs", e);
            stmtType = 0;
            sqlError (e);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeLog.class.getName(),
                             "getRedoLogs");
    }

    /**
     * Get the archive logs.
     *
     * @exception   GeneralException    if there is an error preparing,
     *                                  executing, or reading the query
     */
    private void getArchLogs ()
            throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeLog.class.getName(),
                              "getArchLogs",
                              "");

        // Switched so tableName names the view queried next.
        tableName = "V$ARCHIVE_DEST";

        try
        {
            stmtPhase = 3;

            resultSet = staticStmt.executeQuery (ARCHIVE_SELECT);

            while (nextResult ())
            {
                stmtPhase = 1;
                colIndex = 1;

                // The destination is checked on the local file system; anything that is not an
                // existing directory is skipped before its other columns are read or any entry is
                // created.
                String directory = getString (resultSet);
                java.io.File dir = new java.io.File (directory);
                if (!dir.isDirectory ())
                    continue;
                // Entries are pushed at the head of dbArchLogDir, so the list ends up in ascending
                // dest_id order.
                ArchLogDir arch = new ArchLogDir();
                arch.next = database.dbArchLogDir;
                database.dbArchLogDir = arch;

                arch.aldName = directory;
                arch.aldDestID = getShort (resultSet);
                String status = getString (resultSet);
                // Status mapping: VALID 0, INACTIVE 1, DEFERRED 2, ERROR 3, DISABLED 4, BAD PARAM
                // 5, anything else 6.
                if (status.equalsIgnoreCase("VALID"))
                    arch.aldStatus = 0;
                else
                    if (status.equalsIgnoreCase("INACTIVE"))
                        arch.aldStatus = 1;
                    else
                        if (status.equalsIgnoreCase("DEFERRED"))
                            arch.aldStatus = 2;
                        else
                            if (status.equalsIgnoreCase("ERROR"))
                                arch.aldStatus = 3;
                            else
                                if (status.equalsIgnoreCase("DISABLED"))
                                    arch.aldStatus = 4;
                                else
                                    if (status.equalsIgnoreCase("BAD PARAM"))
                                        arch.aldStatus = 5;
                                    else
                                        arch.aldStatus = 6;
                arch.aldFailureTime = getTimestamp (resultSet);

                // try to get all the archive log files
                java.io.File[] archLogs = dir.listFiles();
                // listFiles returns null when the directory cannot be listed, which this condition
                // treats as no files; only the top level is scanned, not subdirectories.
                for (int i = 0; archLogs != null && i < archLogs.length; i += 1)
                {
                    java.io.File archLog = archLogs[i];
                    // Each regular file adds one to the count and its length in whole 512-byte
                    // blocks, so a 1000-byte file adds 1 block and a 511-byte file adds 0.
                    if (archLog.isFile())
                    {
                        arch.aldCount += 1;
                        arch.aldSize += (int) (archLog.length() / 512);
                    }
                }

                // The destination's summed size is added to the database total once per
                // destination.
                database.dbTotalSize += arch.aldSize;
            }

            closeResultSet (resultSet);
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeLog.class.getName(),
                                      "getArchLogs", e);
            stmtType = 0;
            sqlError (e);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeLog.class.getName(),
                             "getArchLogs");
    }
}
