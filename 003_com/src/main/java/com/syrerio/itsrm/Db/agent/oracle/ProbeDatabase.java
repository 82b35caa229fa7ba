/*
 * Builds a Database record for an Oracle instance from its dynamic performance views and attaches
 * it to the Rdbms being probed. probe creates the record and opens one shared statement. It then
 * runs three queries in a fixed order: general database facts, control-file record limits, and the
 * list of control files. It closes the statement afterwards. The private readers fill fields of
 * the shared database field and pass SQL failures to the inherited sqlError. probe returns 0 only
 * when all three steps finish and 8 otherwise, in which case rdbms.rdbDatabase still points at the
 * partly filled record.
 */
package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.ControlFile;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

public class ProbeDatabase extends OracleRepositoryAccessor implements DbProber
{
    // local information ...
    Rdbms rdbms;
    /**
     * Filled in place by the three private readers, which rely on probe having created it before
     * any of them runs.
     */
    Database database;

    // query strings
    private static final String INSTANCES = "REDO THREAD";
    private static final String LOGS = "REDO LOG";
    private static final String DATAFILES = "DATAFILE";

    /**
     * Joins the v$database row with the db_block_size parameter row; getDatabaseInfo reads the six
     * columns in this order, so any change to the column list needs matching get calls there.
     */
    private static final String DB_SELECT = "select d.dbid, d.name, d.created, d.log_mode, d.open_mode, " +
                                            "p.value from v$database d, v$parameter p where p.name = " +
                                            "'db_block_size'";
    /**
     * Returns one row per listed record type; getControlFileLimits chooses the target field from
     * the type text in the first column.
     */
    private static final String LIMITS_SELECT = "select type, records_total from v$controlfile_record_section " +
                                                "where type in ('REDO THREAD','REDO LOG','DATAFILE')";
    /**
     * Sorted by name descending because getControlFiles pushes each entry at the head of its list,
     * which leaves the list in ascending name order.
     */
    private static final String CONTROLFILE_SELECT = "select name from v$controlfile order by name desc";

    /**
     * Constructor to instantiate a ProbeDatabase object
     *
     * @param dbc   Connection to the Oracle repository
     */
    public ProbeDatabase(final Connection dbc)
    {
        super(dbc);
        // Names the first view queried; getControlFileLimits and getControlFiles switch it to
        // their own view before querying.
        tableName = "V$DATABASE";
    }

    /**
     * Probe the database for database information and set the object
     * in the RDBMS instance being probed.
     *
     * @param rdbms     Instance of the Rdbms being probed
     * @return          Completion code
     */
    public int probe  (final Rdbms rdbms)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeDatabase.class.getName(), "probe",
                              "rdbms");

        // Stays 8 unless every step below completes; a GeneralException from any step skips the
        // assignment of 0.
        int rc = 8;
        this.rdbms = rdbms;

        database = new Database();
        database.dbRdbmsID = rdbms.rdbID;
        database.dbOwnerID = -1;                   // no owner
        database.dbOwner = null;
        // Attached before querying, so the Rdbms refers to this record even if a later step fails;
        // ProbeLog.probe reads it back from rdbms.rdbDatabase and needs this probe to have run
        // first.
        rdbms.rdbDatabase = database;

        try
        {
            // All three readers share this one statement through staticStmt, so it is created once
            // here and closed only after the last query.
            staticStmt = createStatement ();

            getDatabaseInfo ();

            getControlFileLimits ();

            getControlFiles ();

            closeStaticStmt ();

            rc = 0;
        }
        catch (GeneralException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeDatabase.class.getName(),
                                      "probe", e);
            // Exceptions without a message are only traced, not printed.
            if (e.getMessage() != null)
            {
                e.print();          // print message if necessary
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeDatabase.class.getName(), "probe",
                             rc);

        return (rc);
    }

    /**
     * Get the database information.
     *
     * @exception   GeneralException    if there is an error preparing,
     *                                  executing, or reading the query
     */
    private void getDatabaseInfo ()
            throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeDatabase.class.getName(),
                              "getDatabaseInfo",
                              "");

        try
        {
            stmtPhase = 3;

            resultSet = staticStmt.executeQuery (DB_SELECT);

            // An empty result means no database row was returned; the message is logged and the
            // thrown GeneralException aborts the rest of probe.
            if (!nextResult ())
            {
                MessageLog.logMessage("DBA0026E");
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(ProbeDatabase.class.getName(),
                                     "getDatabaseInfo");
                throw new GeneralException();
            }

            stmtPhase = 1;
            // Resets the column position so the following get calls read columns one to six in
            // select order.
            colIndex = 1;

            database.dbDBID = getLong (resultSet);
            database.dbName = getString (resultSet);
            database.dbCreateTime = getTimestamp (resultSet);

            String value = getString (resultSet);
            // Log mode is stored as 1 for NOARCHIVELOG and 0 for every other value; ProbeLog.probe
            // tests for 0 to decide whether to read archive destinations.
            if (value.equalsIgnoreCase("NOARCHIVELOG"))
                database.dbLogMode = 1;
            else
                database.dbLogMode = 0;

            value = getString (resultSet);
            // Open mode READ WRITE maps to 1, READ ONLY to 2, and any other value, such as
            // MOUNTED, to 0.
            if (value.equalsIgnoreCase("READ WRITE"))
                database.dbStatus = 1;
            else
                if (value.equalsIgnoreCase("READ ONLY"))
                    database.dbStatus = 2;
                else
                    database.dbStatus = 0;

            // The parameter value arrives as text, so a value of "8192" is parsed to the block
            // size 8192.
            database.dbBlockSize = Integer.parseInt(getString (resultSet));

            closeResultSet (resultSet);
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeDatabase.class.getName(),
                                      "getDatabaseInfo", e);
            stmtType = 0;
            sqlError (e);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeDatabase.class.getName(),
                             "getDatabaseInfo");
    }

    /**
     * Get the control file limits.
     *
     * @exception   GeneralException    if there is an error preparing,
     *                                  executing, or reading the query
     */
    private void getControlFileLimits ()
            throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeDatabase.class.getName(),
                              "getControlFileLimits",
                              "");

        // Switched so tableName names the view queried next.
        tableName = "V$CONTROLFILE_RECORD_SECTION";

        try
        {
            stmtPhase = 3;

            resultSet = staticStmt.executeQuery (LIMITS_SELECT);

            // Rows may come in any order; each row sets one field, and a field keeps its previous
            // value if its type has no row.
            while (nextResult ())
            {
                stmtPhase = 1;
                colIndex = 1;

                String type = getString (resultSet);
                // DATAFILE is read as an int, REDO LOG as a short, and any other type, which under
                // the query's filter is REDO THREAD, as a short into dbMaxInstances.
                if (type.equalsIgnoreCase(DATAFILES))
                    database.dbMaxDataFiles = getInt (resultSet);
                else if (type.equalsIgnoreCase(LOGS))
                    database.dbMaxLogFiles = getShort (resultSet);
                else
                    database.dbMaxInstances = getShort (resultSet);
            }

            closeResultSet (resultSet);
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeDatabase.class.getName(),
                                      "getControlFileLimits", e);
            stmtType = 0;
            sqlError (e);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeDatabase.class.getName(),
                             "getControlFileLimits");
    }

    /**
     * Get all the control files.
     *
     * @exception   GeneralException    if there is an error preparing,
     *                                  executing, or reading the query
     */
    private void getControlFiles ()
            throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeDatabase.class.getName(),
                              "getControlFiles",
                              "");

        tableName = "V$CONTROLFILE";

        try
        {
            stmtPhase = 3;

            resultSet = staticStmt.executeQuery (CONTROLFILE_SELECT);

            while (nextResult ())
            {
                stmtPhase = 1;
                colIndex = 1;

                // Each new entry is pushed at the head of dbCntlFile, turning the descending query
                // order into ascending name order.
                ControlFile controlFile = new ControlFile ();
                controlFile.next = database.dbCntlFile;
                database.dbCntlFile = controlFile;

                controlFile.cfName = getString (resultSet);

                // try to get the controlfile size
                java.io.File file = new java.io.File (controlFile.cfName);
                // The path is resolved on the machine running this code; File.length returns 0 for
                // a missing or unreadable file as well as for an empty one, and such files get
                // cfSize -1 and add nothing to dbTotalSize.
                long length = file.length ();
                if (length > 0)
                {
                    // For example, a 16384-byte file gives 32 blocks, which are also added to the
                    // database total size.
                    controlFile.cfSize = (int) length / 512;  // convert to 512-byte blocks
                    database.dbTotalSize += controlFile.cfSize;
                }
                else
                    controlFile.cfSize = -1;
            }

            closeResultSet (resultSet);
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeDatabase.class.getName(),
                                      "getControlFiles", e);
            stmtType = 0;
            sqlError (e);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeDatabase.class.getName(),
                             "getControlFiles");
    }
}
