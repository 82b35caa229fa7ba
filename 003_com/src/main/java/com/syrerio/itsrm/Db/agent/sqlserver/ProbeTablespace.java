/*
 * For each database in the rdbms chain, builds one Tablespace that stands for the whole SQL Server
 * database and then, unless the database status is 4, reads its data files from sysfiles into
 * DataFile objects. probe walks the chain through the database field and calls getTablespaces and
 * then getDataFiles for each entry, so the tablespace made first is the one the files attach to.
 * Both steps share the inherited staticStmt that probe creates. getDataFiles moves the connection
 * into the database with "use" and returns it to master afterwards. Sizes are added to the file,
 * the tablespace and the database alike.
 */
package com.syrerio.itsrm.Db.agent.sqlserver;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.DataFile;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Comparator;

/**
 * Retrieves information about database tablespaces and data files.
 *
 * SQLServer
 * 		- populates additional fields in the Database objects
 */
public class ProbeTablespace extends RepositoryAccessor implements DbProber, Comparator {
    /**
     * Cursor state shared by the private methods: database is the entry being probed and
     * tablespace is the one just pushed onto it.
     */
    Rdbms rdbms;
    Database database;
    Tablespace tablespace;

    private static final String TS_SELECT = "select name, status from sysdatabases";
    private static final String TS_SELECT_FROM = " where name = ?";
    private static final String TS_ORDER_BY = " order by name ";

    /**
     * Ordering by groupid, then fileid, keeps each group's rows together, which the per-group
     * counter in getDataFiles relies on.
     */
    private static final String FILE_SELECT =
        "select groupid, filename, status, size, maxsize, growth, fileid "+
        "from sysfiles "+
        " where groupid > 0 "+             // groupid 0 signifies transaction log.
        " order by groupid, fileid";

    /**
     * Constructor
     *
     * @param dbc Connection to the repository.
     */
    public ProbeTablespace(Connection dbc) {
        super(dbc);
        // Inherited name used with statement errors; getDataFiles switches it to sysfiles.
        tableName = "sysdatabases";
    }


    /**
     * Inherited from DbProber.
     */
    public int probe(Rdbms rdbms) {
        // rc stays 8 unless every database in the chain is walked without a GeneralException, in
        // which case it becomes 0.
        int rc = 8;
        this.rdbms = rdbms;
        database = rdbms.rdbDatabase;

        try {
            // Create a statement that will be used throughout this method
            staticStmt = createStatement();

            while (database != null) {
                getTablespaces();

                // Data files are read only when a tablespace exists and the status is not 4; such
                // databases keep a tablespace with no files.
                if ((database.dbTablespace != null) && (database.dbStatus != 4))
                    getDataFiles();
                // Advancing through next ends the loop when the last database has a null link.
                database = (Database) database.next;
            }
            closeStaticStmt();
            rc = 0;
        } catch (GeneralException e) {
            if (e.getMessage() != null)
                e.print();
        }
        return rc;
    }

    /**
     * Creates a single tablespace that represents the current database.
     *
     * @exception GeneralException
     */
    private void getTablespaces() throws GeneralException {
        long lfs = 0;

        // We'll create a fake tablespace to represent the SQLServer database.
        database.dbTablespaces++;
        tablespace = new Tablespace();
        tablespace.next = database.dbTablespace;
        database.dbTablespace = tablespace;

        tablespace.tsDbmsType = 1;             // 1 = SQLServer
        tablespace.tsOwnerID  = database.dbOwnerID;
        tablespace.tsOwner    = database.dbOwner;

        // This probe never counts tables, indexes or other objects, so these counts are set to -1
        // instead of 0.
        tablespace.tsTableCount = -1;
        tablespace.tsIndexCount = -1;
        tablespace.tsOtherCount = -1;
        tablespace.tsOID = 0;
        tablespace.tsName = database.dbName;
        // Status 4 is recorded as 1 on the tablespace; every other status is copied unchanged.
        if (database.dbStatus == 4)
            tablespace.tsStatus = 1;
        else
            tablespace.tsStatus = database.dbStatus;
        tablespace.tsTemporary       = false;
        tablespace.tsMinExtentSize   = 0;
        tablespace.tsInitialExtent   = 0;
        tablespace.tsNextExtent      = 0;
        tablespace.tsMinExtents      = 0;
        tablespace.tsMaxExtents      = 0;
        tablespace.tsPctIncrease     = 0;
        // Also scales dfIncrementBy in getDataFiles, where 8192/512 gives 16.
        tablespace.tsBlockSize       = 8192;
        tablespace.tsLogging         = false;
        // 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, one day.
        tablespace.tsDumpTime        = 24 * 60 * 60 * 1000L;
    }

    /**
     * Gets all the datafile information for this tablespace.
     *
     * @exception GeneralException
     */
    private void getDataFiles () throws GeneralException {
        int grpID  = 0;
        int count  = 0;
        int lastid = 0;
        long fs    = 0L;

        tableName  = "sysfiles";
        // Reads back the tablespace that getTablespaces pushed onto the head of the list.
        tablespace = database.dbTablespace;

        try {
            // Embedded double quotes are doubled inside the quoted name, so a"b becomes use
            // "a""b". A null name is turned into the text null by String.valueOf.
            String setUse = "use \"" + String.valueOf(database.dbName).replace("\"", "\"\"") + "\"";

            // The use and the select go in one batch, so the select reads sysfiles of the database
            // just chosen.
            resultSet = staticStmt.executeQuery(
                setUse + ";" +
                FILE_SELECT);


            // Translate successful database extract to return data structure.
            while (nextResult()) {
                stmtPhase = 1;
                // Column reads restart at 1 for each row and follow FILE_SELECT's column order;
                // fileid is selected but never read.
                colIndex = 1;

                grpID = getInt(resultSet);
                // Stops reading if no tablespace was created.
                if (tablespace == null)
                    break;


                // Because rows arrive ordered by groupid, count numbers files within each group
                // from 0. For groups 1, 1, 2 the files get dfGroupID 0, 0, 1 and dfCount 0, 1, 0.
                if (grpID-1 != lastid) {
                    lastid = grpID - 1;
                    count = 0;
                }

                // Each file is pushed onto the head of tsDataFile, so the list ends up in reverse
                // of the query order.
                DataFile dataFile = new DataFile();
                dataFile.next = tablespace.tsDataFile;
                dataFile.dfDbmsType = 1;                // 1 = MS SQLServer

                tablespace.tsDataFile = dataFile;
                tablespace.tsDataFiles++;

                dataFile.dfOID          = 0;
                dataFile.dfName         = getString(resultSet);
                dataFile.dfName         = dataFile.dfName.trim();
                long value              = getInt(resultSet);


                if ((value & 0x100000L) != 0)  // GROWTH flag
                    dataFile.dfMinFreeExtent = 3;

                // sysfiles reports size in 8 KB pages; times 16 gives 512-byte units, so 128 pages
                // add 2048 to the file, tablespace and database totals and to the capacity.
                value                   = getInt(resultSet);
                database.dbTotalSize   += value * 16L;
                tablespace.tsTotalSize += value * 16L;
                dataFile.dfTotalSize   += value * 16L;
                database.dbCapacity    += value * 16L;

                dataFile.dfGroupID      = grpID - 1;
                dataFile.dfCount        = count;

                // A positive maxsize is scaled like size; 0 and -1 are stored as they are.
                value                = getInt(resultSet);   // Maxsize
                if (value > 0)
                    dataFile.dfMaxSize = value * 16L;
                else // 0 or -1
                    dataFile.dfMaxSize = value;

                value                = getInt(resultSet);   // Growth
                dataFile.dfFreeExtents     = 0;
                // A positive growth sets autoextend and keeps the raw growth value in
                // dfFreeExtents; zero or negative stores -1 and no autoextend.
                if (value > 0) {
                    dataFile.dfFreeExtents = (int) value;
                    dataFile.dfAutoextend = true;
                } else  {
                    dataFile.dfFreeExtents = -1;
                    dataFile.dfAutoextend = false;
                }


                // This is wrong. The pct increase field is only used if
                // the growth field in the catalog is a percentage, not if it
                // is values of 8KB.
                dataFile.dfIncrementBy = (int) (value * (tablespace.tsBlockSize/512));

                dataFile.dfStatus = 0;
                dataFile.dfEnabled = 1;              // 1 = read/write enabled
                dataFile.dfCreateTime = database.dbCreateTime;

                database.dbDataFiles++;
                count++;
            }
            // Closes the rows and returns the shared connection to master, so it is not left
            // inside the probed database.
            closeResultSet(resultSet);
            setUse = "use master";
            staticStmt.execute(setUse);
        } catch (SQLException e) {
            stmtType = 0;
            sqlError(e);
        }
    }

    /**
     * Compare two tablespaces
     */
    public int compare(Object first, Object second) {
        // Orders by tsName with String.compareTo, which is case-sensitive. Passing objects that
        // are not Tablespace throws ClassCastException, and a null tsName throws
        // NullPointerException.
        Tablespace ts1 = (Tablespace) first;
        Tablespace ts2 = (Tablespace) second;
        return ts1.tsName.compareTo(ts2.tsName);
    }
}
