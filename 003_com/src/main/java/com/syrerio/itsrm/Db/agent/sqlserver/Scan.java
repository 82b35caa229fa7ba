/*
 * Scans each SQL Server database in rdbms.rdbPackedDb, reading per-object page counts from
 * sysindexes and handing every row to a chain of StatGatherer plug-ins built from the scan
 * definition's statistics. scan first maps each database's single tablespace by name, connects,
 * drops off-line databases from the list and builds the gatherers. Then, for each remaining
 * database, it selects the database, opens it, streams its rows and closes it. The methods share
 * the inherited statement and result set, the current database, scanTs and pageSize, so a database
 * must be selected before its rows are fetched. cleanup finally tells every gatherer the scan is
 * complete. The result is 0, 4 when off-line databases were dropped, or 8 on failure.
 */
package com.syrerio.itsrm.Db.agent.sqlserver;

import com.syrerio.itsrm.Db.agent.common.DbScanner;
import com.syrerio.itsrm.Db.agent.common.SizeDistStatGatherer;
import com.syrerio.itsrm.Db.agent.common.StatGatherer;
import com.syrerio.itsrm.Db.agent.common.SummaryStatGatherer;
import com.syrerio.itsrm.Db.agent.common.TableIndex;
import com.syrerio.itsrm.Db.agent.common.UserStatGatherer;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.ResultsByTs;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.HashMap;

public class Scan extends DbScanner {
    private int rc;
    private Rdbms rdbms;
    private Database database;
    private Tablespace scanTs;
    private AgentDbScan scanDef;

    private StatGatherer gathererList;
    private TableIndex tbix;
    private String osAuthentPrefix;
    private TableStatGatherer tableStatGatherer;
    /**
     * Keyed by the name of each database's first tablespace; offlineDbCheck removes entries to
     * mark databases to skip.
     */
    private HashMap dbMap = new HashMap();

    private int pageSize;
    private boolean databaseOpened;

    public static final String SELECT_OFFLINE_DB =
        "select name " +
        "from master.dbo.sysdatabases " +
        "where status & 512  != 0";

    public static final String SELECT_DB =
        "select 8192, name " +           // SQL Server pages are always 8KB.
        "from master.dbo.sysdatabases " +
        "where name = '";

    public static final String SELECT_OBJECTS =
        "select object_name(i.id), i.id, i.indid, " +
        "       user_name(o.uid), suser_sname(u.sid), i.rows," +
        "       i.used, i.reserved " +
        "from  sysindexes i, sysobjects o, sysusers u " +
        "where i.id = o.id " +
        "and o.uid = u.uid " +
        "and o.xtype in ('D', 'S', 'U') "; // Default,System,User

    /**
     * Scans for full table detail and computes all requested statistics.
     */
    public int scan(Rdbms rdbms, AgentDbScan scanDef, String [] args) {

        this.rdbms = rdbms;
        this.scanDef = scanDef;

        String jdbcDriver[] = new String [1];
        jdbcDriver[0] = "";

        // No JDBC driver available.
        if (jdbcDriver == null) {
            MessageLog.logMessage("DBA0014E");
            return 8;
        }

        // Map each database's tablespace by name.
        for (int h = 0; h < rdbms.rdbPackedDb.length; h++) {
            database = rdbms.rdbPackedDb[h];
            Tablespace ts = database.dbPackedTs[0];

            ts.tsDatabase = database;
            dbMap.put(ts.tsName, ts);
        }

        MSSQLConnection cm = null;
        try {

            cm = new MSSQLConnection(jdbcDriver, rdbms);

            // Get a connection to the database
            dbc = cm.getConnection();
            staticStmt = createStatement();

            // Runs before the loop because it may replace rdbms.rdbPackedDb with a shorter array,
            // which the loop then reads.
            offlineDbCheck();
            setStatGathererList();

            for (int i = 0; i < rdbms.rdbPackedDb.length; i++) {
                database = rdbms.rdbPackedDb[i];

                scanTs = database.dbPackedTs[0];   // only one tablespace, assumed
                // useDatabase returns false only when the name is no longer found in sysdatabases,
                // in which case the database is skipped without opening it.
                if (useDatabase(database)) {
                    openDatabase();

                    while (fetchObject()) {
                        // fetchObject does not know the current tablespace, so its ID is filled in
                        // here. Every gatherer then sees every row.
                        tbix.tiTablespaceID = scanTs.ID;

                        for (StatGatherer gatherer = gathererList; gatherer != null; gatherer = gatherer.next)
                            gatherer.analyzeTableIndex(tbix);
                    }
                    closeDatabase();
                }
            }
        }
        catch (GeneralException e) {
            // Any GeneralException, including a stop request from fetchObject, ends the scan of
            // all remaining databases with rc 8.
            if (e.getMessage() != null)
                MessageLog.getThreadLog().println(e.getMessage());
            rc = 8;
        } finally {
            // cleanup runs before the connection is closed, so gatherers get scanComplete even
            // after a failure, as long as a connection was obtained.
            if (dbc != null) {
                cleanup();
                cm.closeConnection(dbc);
            }
        }
        return rc;
    }

    /**
     * Select correct database.
     *
     * @exception GeneralException
     */
    private boolean useDatabase(Database database) throws GeneralException {

        try {
            stmtPhase = 3;
            tableName = "master.dbo.sysdatabases";
            // Single quotes in the name are doubled, so O'Neil becomes 'O''Neil'. The query
            // returns the constant 8192 as the page size when the database exists.
            resultSet = staticStmt.executeQuery(
                SELECT_DB + String.valueOf(database.dbName).replace("'", "''") + "'");
            if (!nextResult()) {
                logMissingTs(rdbms, scanTs.tsDatabase, scanTs);
                return false;
            }

            getPhase();
            // pageSize converts page counts in fetchObject to 512-byte units.
            pageSize = getInt(resultSet);
            closeResultSet(resultSet);

            // The database is on-line. Use it.
            staticStmt.execute("use \"" + String.valueOf(database.dbName).replace("\"", "\"\"") + "\"");

            try {
                // sp_spaceused with @updateusage corrects the page and row counts in sysindexes
                // before they are read.
                staticStmt.execute("sp_spaceused @updateusage = 'TRUE'");
            } catch (SQLException e) {
                // Nothing we can do if it fails. Proceed with possible
                // inaccurate statistics.
            }

            tableName = "sysindexes";
            // Leaves this result set open; fetchObject reads it row by row and closes it at the
            // end.
            resultSet = staticStmt.executeQuery(SELECT_OBJECTS);
        } catch (SQLException e) {
            stmtType = 0;
            sqlError(e);
        }
        return true;
    }

    /**
     * Set up the list of statistic objects, wiring together the various
     * statistic gathering "plug-ins" that gather and persist the statistic.
     *
     * @exception GeneralException
     */
    private void setStatGathererList() throws GeneralException {
        CuStatDef stat;

        // One statistic can add several gatherers. Largest-table statistics share one
        // TableStatGatherer and only add a filter to it.
        for (stat = scanDef.adStats; stat != null; stat = stat.sdNext) {
            if (stat.sdSummary) {
                StatGatherer statGatherer = new SummaryStatGatherer(dbc, stat, rdbms, scanDef);

                addGatherer(statGatherer);
            }

            if (stat.sdSizeDistribution) {
                StatGatherer statGatherer = new SizeDistStatGatherer(dbc, stat, rdbms, scanDef);

                addGatherer(statGatherer);
            }

            if (stat.sdGroupByOwner) {
                StatGatherer statGatherer = new UserStatGatherer(dbc, stat, rdbms, scanDef, osAuthentPrefix);

                addGatherer(statGatherer);
            }

            if (stat.sdLargestDirectories > 0) {
                TableStatGatherer tableGatherer = getTableStatGatherer();

                tableGatherer.addTableFilter(stat);
            }
        }

        // When table specs are given, a null definition makes the shared gatherer add a
        // monitored-table filter.
        if (scanDef.adTableSpecs != null) {
            TableStatGatherer tableGatherer = getTableStatGatherer();

            tableGatherer.addTableFilter(null);
        }
    }

    private void addGatherer(StatGatherer statGatherer) {
        // Pushes onto the head, so gatherers run in reverse order of creation.
        statGatherer.next = gathererList;
        gathererList = statGatherer;
    }

    private TableStatGatherer getTableStatGatherer() throws GeneralException {
        // Created once per scan and added to the chain only on first use, so several statistics
        // feed one gatherer.
        if (tableStatGatherer == null) {
            tableStatGatherer = new TableStatGatherer(dbc, rdbms, scanDef, this);
            addGatherer(tableStatGatherer);
        }

        return tableStatGatherer;
    }

    /**
     * Removes off-line databases from the list of databases to scan.
     *
     * @exception GeneralException
     */
    private void offlineDbCheck() throws GeneralException {
        int dbCount = dbMap.size();

        tableName = "sysdatabases";

        try {
            // Go get a list of all databases that are currently off-line.
            selectStmt = prepareStmt(SELECT_OFFLINE_DB);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            // Remove all off-line databases from the list of databases to scan.
            while (nextResult()) {
                getPhase();
                String dbName = getString(resultSet);

                // Only names present in the map are removed and reported; off-line databases that
                // were not requested are ignored.
                if (dbMap.remove(dbName) != null)
                    MessageLog.logMessage("DBA0052W", dbName, rdbms.rdbName);
            }
            closeResultSet(resultSet);
            closeSelect();
        } catch (SQLException e) {
            stmtType = 0;
            sqlError(e);
        }

        // Rebuilds the array, keeping the original order and only the databases still in the map.
        // For example, 3 databases with 1 off-line give an array of 2, and rc becomes 4.
        if (dbMap.size() != dbCount) {
            Database[] newArray = new Database[dbMap.size()];
            Database[] oldArray = rdbms.rdbPackedDb;
            int j = 0;
            for (int i = 0; i < oldArray.length; i++) {
                if (dbMap.get(oldArray[i].dbPackedTs[0].tsName) != null)
                    newArray[j++] = oldArray[i];
            }
            rdbms.rdbPackedDb = newArray;
            rc = 4;
        }
    }

    /**
     * Fetches indexes and table statistics
     */
    private boolean fetchObject() throws GeneralException {
        // Checked once per row, so a stop request ends the scan between rows with the AGT0157E
        // message.
        if (Agent.stopNow) {
            String s = MessageLog.getMessage("AGT0157E", null);
            throw new GeneralException(s);
        }

        boolean fetchedRow = false;

        try {
            fetchedRow = nextResult();

            if (fetchedRow) {
                getPhase();
                tbix = new TableIndex();

                tbix.tiDbmsType  = 1;
                // Columns are read in SELECT_OBJECTS order: name, id, indid, creator, owner, rows,
                // used and reserved.
                tbix.tiName      = getString(resultSet);
                tbix.tiOID       = getInt(resultSet);
                tbix.tiIndid     = getInt(resultSet);
                tbix.tiCreator   = getString(resultSet);
                tbix.tiOwner     = getString(resultSet);
                tbix.tiRowCount  = getInt(resultSet);

                // If suser_sname gives no owner, the creator from user_name is used instead.
                if (tbix.tiOwner == null)
                    tbix.tiOwner = tbix.tiCreator;

                // Pages become 512-byte units, for example 10 pages * 8192 / 512 = 160.
                tbix.tiTbUsed     = getLong(resultSet) * pageSize / 512L;
                tbix.tiTbReserved = getLong(resultSet) * pageSize / 512L;

                // Index figures are zero, so size equals reserved and unused equals reserved minus
                // used. With reserved 160 and used 100, size is 160, unused 60 and used 100.
                tbix.tiIxUsed     = 0;
                tbix.tiIxReserved = 0;
                tbix.tiSize       = tbix.tiTbReserved + tbix.tiIxReserved;
                tbix.tiUnused     = (tbix.tiTbReserved - tbix.tiTbUsed) + (tbix.tiIxReserved - tbix.tiIxUsed);
                tbix.tiUsed       = tbix.tiSize - tbix.tiUnused;
            } else
               closeResultSet();
        } catch (SQLException e) {
            stmtType = 0;
            sqlError(e);
        }
        return fetchedRow;
    }

    private void openDatabase() throws GeneralException {
        logTablespace(rdbms, scanTs.tsDatabase, scanTs);

        // Adds a new ResultsByTs for this tablespace at the head of each statistic's results list,
        // one for each database opened.
        for (CuStatDef stat = scanDef.adStats; stat != null; stat = stat.sdNext) {
            ResultsByTs results = new ResultsByTs();
            results.rtTablespace = scanTs;
            results.rtID = stat.sdID;
            results.rtNext = (ResultsByTs) stat.sdResults;
            stat.sdResults = results;
        }

        for (StatGatherer gatherer = gathererList; gatherer != null; gatherer = gatherer.next)
            gatherer.openTablespace(scanTs);

        // The flag makes closeDatabase act only once after each open.
        databaseOpened = true;
    }

    /**
     *  Cleanup after scanning a tablespace.
     */
    private void closeDatabase() throws GeneralException {
        if (databaseOpened) {
            databaseOpened = false;

            for (StatGatherer gatherer = gathererList; gatherer != null; gatherer = gatherer.next)
                gatherer.closeTablespace();
        }
    }

    public void closeSelect() throws com.syrerio.itsrm.common.GeneralSQLException {
        super.closeSelect();
    }

    /**
     * Releases resources and tells the gatherers that the scan is complete.
     */
    public void cleanup() {
        super.cleanup();
        // Tells each gatherer the scan is complete after the inherited resources are released.
        for (StatGatherer gatherer = gathererList; gatherer != null; gatherer = gatherer.next)
            gatherer.scanComplete();
    }
}
