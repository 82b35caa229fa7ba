package com.syrerio.itsrm.tools.partitiontable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Migrates tables in the configured schema into partitioned tables. Each table is rebuilt as
 * NAME_TEMP with its tablespace, partitioning and organizing clauses, and its indexes and keys are
 * added. When data is migrated, its rows are imported. The original table is then dropped and
 * NAME_TEMP is renamed to NAME. All state is static, so every instance shares one connection, one
 * configuration and one set of already-migrated tables.
 */
public class MigrateTable {

    /**
     * _hPartitionBy is hashtable of the partitioning column for each table
     */
    private static Hashtable _hPartitionBy = new Hashtable();

    /**
     * _vTablesToMigrate is vector of tables that support migration of
     * data from traditional db2 table types to partitioned table types
     */
    private static Vector _vTablesToMigrate = new Vector(60, 5);

    /**
     * _hIndexKeys is hashtable of indexes/keys that need to be created
     * for each table
     */
    private static Hashtable _hIndexKeys = new Hashtable();

    /**
     * dbParms is database information needed to connect to a database
     */
    private static String _dbUser = "db2admin"; // database username
    private static String _dbPass = ""; // database password
    private static String _dbSchema = "TPC"; // database db2 schema
    private static String _dbDriver = "com.ibm.db2.jcc.DB2Driver";
    /**
     * Built-in default URL. It is normally replaced by the value from the properties file or by
     * setUrl. It ends in "/TPCDB", which the database-name parsing in retrieveDbParms turns into
     * "TPCDB".
     */
    private static String _dbUrl = "jdbc\\:db2\\://localhost\\:50000/TPCDB";
    private static String _dbName = "TPCDB"; // parsed dbUrl

    /**
     * Default database properties file location
     */
    private static final String PROP_PATH_SUFFIX = "device" + File.separator
            + "conf" + File.separator + "tsnmdbparms.properties";
    /**
     * Relative fallback path, used only when the logger reports no install directory.
     */
    private static String _dbPropFile = ".." + File.separator + ".."
            + File.separator + ".." + File.separator + "device"
            + File.separator + "conf" + File.separator
            + "tsnmdbparms.properties";

    /**
     * Each override flag records that a value was set explicitly. An explicit value is never
     * replaced by the properties file. The flags are set by the setters, including when
     * retrieveDbParms itself copies values from the file.
     */
    private static boolean _dbPropFileOverride = false;
    private static boolean _dbUserOverride = false;
    private static boolean _dbPassOverride = false;
    private static boolean _dbSchemaOverride = false;
    private static boolean _dbDriverOverride = false;
    private static boolean _dbUrlOverride = false;

    private static boolean _debug = false;

    private static Connection _conn; // database connection
    private static boolean _bPartitionSupported = false;

    /**
     * _hAlreadyMigratedTables is Hashtable of tables that are already in a
     * partitioned or MDC state
     */
    private static Hashtable _hAlreadyMigratedTables;

    /**
     * _udfParentDir is the parent directory for the UDF sql files
     */
    private static String _udfParentDir = "sql" + File.separator;

    /**
     * The number of rows to process before considering a reorganize of the
     * table.
     */
    private static int _rowsTilReorg = 1000000;

    /**
     * _bForceMdcMigration forces migration of MDC tables as well
     */
    private static boolean _bForceMdcMigration = false;
    
    /**
     * _bTest to just run test and drop table partitions if successfully migrated
     */
    private static boolean _bTest = false;

    /**
     * This class's private logger handle
     */
    private static final MigrateLogger _logger = MigrateLogger.getLogger();
    

    /**
     * initialize tasks
     */
    private void initialize(Connection conn) {
        // Set incoming database connection
        setConnection(conn);

        // The connection must be set first, because both checks query through _conn.
        checkPartitioningSupport();

        retrieveAlreadyMigratedTables();
    }

    /**
     * @return the _conn
     */
    public Connection getConnection() {
        return _conn;
    }

    /**
     * @return the _vTablesToMigrate
     */
    public static String[] getSupportedTables() {
        // Returns a new array, so callers cannot change the list of supported tables through it.
        String[] aTablesToMigrate = new String[_vTablesToMigrate.size()];
        _vTablesToMigrate.toArray(aTablesToMigrate);
        return aTablesToMigrate;
    }
    

    /**
     * Accessor method for the debug flag
     * 
     * @return Whether or not the debug flag is set
     */
    public boolean isDebug() {
        return _debug;
    }

    /**
     * Setting a value here marks it as overridden, so retrieveDbParms keeps it instead of reading
     * it from the properties file.
     */
    public static void setUser(String userName) {
        _dbUser = userName;
        _dbUserOverride = true;
    }

    public static void setPassword(String password) {
        _dbPass = password;
        _dbPassOverride = true;
    }

    public static void setSchema(String schema) {
        _dbSchema = schema;
        _dbSchemaOverride = true;
    }

    public static void setDriver(String driver) {
        _dbDriver = driver;
        _dbDriverOverride = true;
    }

    public static void setUrl(String url) {
        _dbUrl = url;
        _dbUrlOverride = true;
    }

    /**
     * Sets the database connection.
     * 
     * @param connect
     *            database connection
     */
    public void setConnection(Connection connect) {
        _conn = connect;

    }
    

    public static void setReorg(String reorg) {
        // A non-numeric value throws NumberFormatException, and the previous threshold is left in
        // place.
        _rowsTilReorg = Integer.parseInt(reorg);
    }

    /**
     * @param udfDir
     *            directory that contains all the UDF sql files.
     */
    public static void setUdfDir(String udfDir) {
        String sUdf = udfDir;
        // Trims everything from "exposedviews" onward, so a view subdirectory maps back to its
        // parent. For example, "/x/sql/exposedviews/a" becomes "/x/sql/".
        if (sUdf.indexOf("exposedviews") != -1) {
            sUdf = sUdf.substring(0, sUdf.indexOf("exposedviews"));
        }
        // Guarantees a trailing separator, so file names can be appended directly.
        if (!sUdf.endsWith(File.separator)) {
            sUdf += File.separator;
        }

        _udfParentDir = sUdf;
    }

    
    public static void setDbProperties(String propertiesFile) {
        _dbPropFile = propertiesFile;
    }

    /**
     * Sets the debug flag.
     * 
     * @param debugOn
     *            debug flag
     */
    public static void setDebug(boolean debugOn) {
        _debug = debugOn;
    }

    /**
     * The database parms needed for connection use either the parameters given
     * explicitly or those in the database properties file.
     * 
     * @return database parameters, or null if they could not be determined
     */
    private Database retrieveDbParms() {
        Properties dbProps = null;
        Database dbParms = null;
        FileInputStream dbPropFile = null;
        try {
            _logger.logMessage("HWNMG0006I");
            
            // find the database properties file.  
            // ...if it was not explicitly defined on the command line then
            // we'll need to find the path to the device properties file
            if (!_dbPropFileOverride) {
                // Runs only when no properties file was set through the override flag. The default
                // relative path is kept when no install directory is known.
                locateDbPropFile();
            }
            
            // load the database properties
            dbProps = new Properties();
            dbPropFile = new FileInputStream(_dbPropFile);
            dbProps.load(dbPropFile);
            
            // retrieve database connection parms from the properties file
            // if they weren't explicitly set
            if (!_dbDriverOverride) {
                setDriver(dbProps
                        .getProperty("tivoli.sanmgmt.jdbc.dbDriver"));
            }
            if (!_dbUrlOverride) {
                setUrl(dbProps.getProperty("tivoli.sanmgmt.jdbc.dbURL"));
            }
            if (!_dbSchemaOverride) {
                setSchema(dbProps.getProperty("tivoli.sanmgmt.jdbc.dbSchema"));
            }
            if (!_dbUserOverride) {
                setUser(dbProps.getProperty("tivoli.sanmgmt.jdbc.dbUser"));
            }
            if (!_dbPassOverride) {
                setPassword(dbProps
                        .getProperty("tivoli.sanmgmt.jdbc.dbPassword"));
            }

            // construct database connection parameters object
            if (_dbDriver == null || _dbUrl == null || _dbSchema == null
                    || _dbUser == null || _dbPass == null) {
            } else {
                dbParms = new Database(_dbDriver, _dbUrl, _dbSchema, _dbUser,
                        _dbPass);
            }
            
            // Any null value leaves dbParms null. The caller receives null after the error is
            // logged.
            if (dbParms == null) {
                // Cannot get database information
                _logger.logMessage("HWNMG0007E");
                if(isDebug()) {
                    // The password itself is never traced; only whether it is null is shown.
                    _logger.traceMessage("Database properties: \n\t User     = "
                            + _dbUser + "\n\t Password = " + (_dbPass == null ? null : "********")
                            + "\n\t Schema   = " + _dbSchema + "\n\t Driver   = "
                            + _dbDriver + "\n\t URL      = " + _dbUrl);
                }
            } else {
                // A null decrypted password is treated as a plain-text password and encrypted. If
                // encryption fails, the plain value is stored. Otherwise the decrypted value
                // becomes the working password.
                if (dbParms.getDecryptedPassword() == null) {
                    boolean success = dbParms.encryptPassword();
                    if (!success) {
                        dbParms.setPassword(_dbPass);
                    }
                } else {
                    _dbPass = dbParms.getDecryptedPassword();
                }
            }
            // parse db name from db url
            int slashNdx = _dbUrl.lastIndexOf("/");
            if (slashNdx == -1) {
                slashNdx = _dbUrl.lastIndexOf("\\");
            }
            _dbName = _dbUrl.substring(slashNdx + 1);
        } catch (FileNotFoundException fnfe) {
            _logger.logMessage("HWNMG0008E", _dbPropFile);
        } catch (IOException ioe) {
            _logger.logMessage("HWNMG0009E", _dbPropFile);
        } finally {
            if (dbPropFile != null) {
                try {
                    dbPropFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return dbParms;
    }

    /**
     * Determine the location of the database properties file given the
     * installation location.
     */
    private void locateDbPropFile() {
       

        // get the installation location (as determined by the logger)
        String filePath = _logger.getInstallDir();
        if (filePath != null && !filePath.trim().equals("")) {
            // tack on the additional path to get to the database properties
            // file
            filePath += PROP_PATH_SUFFIX;

            _dbPropFile = filePath;
        }
        if (isDebug()) {
            _logger.traceMessage("locateDbPropFile", "Using database properties file: "
                    + _dbPropFile);
        }

    }

    /**
     * Determine whether the database supports DB2 table partitioning and set
     * the partitioning support flag accordingly.
     */
    private void checkPartitioningSupport() {
        // With no connection, the flag is left at its current value.
        if (_conn == null) {
            return;
        }
        try {
            DatabaseMetaData dm = _conn.getMetaData();
            if (dm != null) {

                String product = dm.getDatabaseProductName();
                int version = dm.getDatabaseMajorVersion();
                // assume DB2 if the product name is DB2... if version is 9 or
                // greater then we have partitioning...
                // older than 9 and no partitioning
                if (product.startsWith("DB2")) {
                    // Partitioning is treated as available only for products whose name starts
                    // with "DB2" and whose major version is 9 or above. Any metadata failure
                    // counts as unsupported.
                    if (version >= 9) {
                        _bPartitionSupported = true;
                    } else {
                        _bPartitionSupported = false;
                    }
                } else {
                    _bPartitionSupported = false;
                }
            }
        } catch (Exception exc) {
            _bPartitionSupported = false;
        }

        if (!_bPartitionSupported) {
            _logger.traceMessage("HWNMG0034E");
        }
    }

    /**
     * Check the database
     * 
     * @param connect
     *            connection
     * 
     * @return boolean value
     */
    private boolean checkDatabase(Connection connect) {

        String dbCheckSql = "SELECT VERSN, RELEASE, MODIFICATION, "
                + "STATEMENT_NUMBER FROM " + _dbSchema + ".T_UPGRADE_LOG";
        boolean passDbCheck = false;
        Statement stmt = null;
        ResultSet rs = null;

        int version = 0;
        int release = 0;
        int mod = 0;
        int stmt_num = 0;

        try {
            stmt = connect.createStatement();
            rs = stmt.executeQuery(dbCheckSql);
            while (rs.next()) {
                version = rs.getInt(1);
                release = rs.getInt(2);
                mod = rs.getInt(3);
                stmt_num = rs.getInt(4);

                if (isDebug()) {
                    _logger.traceMessage("Database version check found "
                            + version + "." + release + "." + mod);
                }

                // A row with a nonzero statement number fails the check immediately, even if a
                // qualifying row would come after it.
                if (stmt_num != 0) {
                    // uh-oh, no can do
                    passDbCheck = false;
                    break; // get out of while loop
                }
                // The first row with version 4 or above, and a zero statement number, passes the
                // check.
                if (version >= 4) {
                    passDbCheck = true;
                    break; // first qualifying entry is enough
                } else {
                    passDbCheck = false;
                }
            } // end while

        } catch (SQLException se) {
            if (isDebug()) {
                _logger.traceException(se);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                }
            }
        }

        if (passDbCheck == false) {
            _logger.logMessage("HWNMG0033E");
        }

        return passDbCheck;
    }

    /**
     * Populate _hAlreadyMigratedTables
     */
    private void retrieveAlreadyMigratedTables() {
        // Rebuilt on every call, so tables migrated in earlier runs are picked up from the
        // catalog.
        _hAlreadyMigratedTables = new Hashtable();

        String sFindPartitionsSQL = "SELECT TABNAME, DATAPARTITIONEXPRESSION FROM SYSIBM.SYSDATAPARTITIONEXPRESSION WHERE TABSCHEMA='"
                + _dbSchema + "'";

        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = _conn.createStatement();
            rs = stmt.executeQuery(sFindPartitionsSQL);
            // Maps each partitioned table to its partition expression. Query failures are ignored,
            // which leaves the map empty or partial.
            while (rs.next()) {
                String tableName = rs.getString(1);
                String partitionColumn = rs.getString(2);
                if (tableName != null) {
                    _hAlreadyMigratedTables.put(tableName, partitionColumn);
                }
            }
        } catch (SQLException se) {

        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                }
            }
        }

        // Unless MDC migration is forced, tables with block or dimension indexes are also treated
        // as already migrated. The containsKey check keeps the partition expression when a table
        // has both.
        if (!_bForceMdcMigration) {
            // add mdc tables as well
            String sFindIndexesSQL = "SELECT TBNAME, COLNAMES FROM SYSIBM.SYSINDEXES WHERE TBCREATOR='"
                    + _dbSchema
                    + "' AND "
                    + "(INDEXTYPE='BLOK' OR INDEXTYPE='DIM')";
            try {
                stmt = _conn.createStatement();
                rs = stmt.executeQuery(sFindIndexesSQL);
                while (rs.next()) {
                    String tableName = rs.getString(1);
                    String mdcColumns = rs.getString(2);
                    if (tableName != null
                            && !_hAlreadyMigratedTables.containsKey(tableName)) {
                        _hAlreadyMigratedTables.put(tableName, mdcColumns);
                    }

                }
            } catch (SQLException se) {
            } finally {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (Exception e) {
                    }
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        if(isDebug()) {
            _logger.traceMessage("retrieveAlreadyMigratedTables", "Partitioned and/or MDC tables found: "
                    + _hAlreadyMigratedTables.toString());
        }

    }

    /**
     * Migrate tables to partitioned tables
     * 
     * @param tables
     *            The tables to be migrated; null means all supported tables
     * @param migrateData
     *            True means to move old data to the new partition table False
     *            means to use the empty partitioned tables for collecting data
     */
    public void migrateTables(String[] tables, boolean migrateData) {

        // A null list means every supported table.
        if (tables == null) {
            tables = getSupportedTables();
        }

        /* drop udfs */
        if (migrateData && !_bTest) {
            try {
                dropUDFs();
            } catch (SQLException se) {
                _logger.logMessage("HWNMG0010E");
                if(isDebug()) {
                    _logger.traceException(se);
                }
                return;

            }
        }

        int numNotMigrated = 0;
        int numMigrated = 0;
        int numFailed = 0;
        
        for (int i = 0; i < tables.length; i++) {
            
            // Already partitioned or MDC tables are counted as ignored and are not retried.
            if (_hAlreadyMigratedTables.containsKey(tables[i])) {
                numNotMigrated++;
                _logger.logMessage("HWNMG0011I", tables[i]);
                
            } else {
                _logger.logMessage("HWNMG0012I", tables[i]);
                
                if(migrateTable(tables[i], migrateData)) {
                    numMigrated++;
                    _logger.logMessage("HWNMG0013I", tables[i]);
                } else {
                    numFailed++;
                    _logger.logMessage("HWNMG0014E", tables[i]);
                }
              
            }
            
            // notify of the migration progress
            _logger.logMessage("HWNMG0015I", Integer.toString(i + 1),
                    Integer.toString(tables.length));
        }// end for

        // Tables that were already migrated are excluded from the total. For example, with 10
        // tables, 2 ignored and 7 migrated, this reads "7 tables out of 8".
        String status = "Successfully migrated " + numMigrated + " tables out of " + 
        (tables.length - numNotMigrated) + "."; 
        if(numNotMigrated > 0) {
            status += " (" + numNotMigrated + " tables ignored because they were previously migrated.)";
        }
        if(numFailed > 0) {
            status += " Failed to migrate " + numFailed + " tables.";
        }
        
        if(isDebug()) {
            _logger.traceMessage(status);
        }

        /* recreate views and udfs */
        if (migrateData && !_bTest) {
            recreateViews();
            createUDFs();
        }

        _logger.logMessage("HWNMG0016I");

    }

    /**
     * Migrate a table
     * 
     * @param tableName
     *            The table to be migrated
     * @param migrateData
     *            True means to move old data to the new partition table False
     *            means to use the empty partitioned tables for collecting data
     * @return whether the table was migrated
     */
    public boolean migrateTable(String tableName, boolean migrateData) {
        final String METHOD = "migrateTable";

        // Only tables in the supported list can be migrated.
        if (!(_vTablesToMigrate.contains(tableName))) {
            _logger.logMessage("HWNMG0003W", tableName);
            
            return false;
        }
        
        if (_hAlreadyMigratedTables.containsKey(tableName)) {
            // table has already been migrated
            return false;
        }
        // A null description stops the migration before anything is created or dropped.
        StringBuffer sbSQL = fetchTableDescription(tableName);
        // There is something wrong with the original table
        if (sbSQL == null) {
            return false;
        }

        sbSQL.append(inTableSpace(tableName));
        sbSQL.append(partitionBy(tableName));
        sbSQL.append(organizeBy(tableName));

        Statement stmt = null;

        try {
            stmt = _conn.createStatement();

            // Sets the schema so that the unqualified table names in the statements below resolve
            // to it.
            stmt.executeUpdate("SET SCHEMA=" + _dbSchema);
            
            try {
                // Removes a NAME_TEMP left by an earlier run, so the create below does not collide
                // with it. The error when no such table exists is ignored.
                stmt.executeUpdate("DROP TABLE " + tableName + "_TEMP");
            } catch (SQLException se) {
            }
            if (isDebug()) {
                
                _logger.traceMessage(METHOD, tableName, sbSQL.toString());
            }
            try {
            stmt.executeUpdate(sbSQL.toString());
            _conn.commit();
            } catch (SQLException se) {
                // SQL error 8027 is taken to mean partitioning is unavailable. The flag is cleared
                // before retrying, so partitionBy returns "" and the retry builds the statement
                // without PARTITION BY. This stops the recursion after one level. The flag stays
                // cleared for all later tables in the run.
                if (Math.abs(se.getErrorCode()) == 8027) {
                    // DB2 does NOT support table partitioning, retry without it
                    _bPartitionSupported = false;
                    _logger.logMessage("HWNMG0036W");
                    try {
                        return migrateTable(tableName, migrateData);
                    } catch (Exception e) {
                        if (isDebug()) {
                            _logger.traceException(e);
                        }
                        return false;
                    }
                }
                else {
                    if (isDebug()) {
                        _logger.traceException(METHOD, se, "Error in executing table creation for " + tableName);
                    }
                    throw se;
                }
            }

            // add any indexes and keys for the table
            String[] aIndexes = (String[]) _hIndexKeys.get(tableName);
            // Null entries in the index list are skipped. Any index failure abandons the table;
            // the original table has not yet been dropped at this point.
            if (aIndexes != null) {
                for (int i = 0; i < aIndexes.length; i++) {
                    if (aIndexes[i] != null) {
                        try {
                            if (isDebug()) {
                                
                                    _logger.traceMessage(METHOD, tableName, aIndexes[i]);
                            }
                            stmt.executeUpdate(aIndexes[i]);
                            _conn.commit();
                        } catch (SQLException se) {
                            _logger.traceException(METHOD, se, "Error in creating key/indexes for " + tableName);
                            throw se;
                        }
                    }
                }
            }

            
            // The table is recorded as migrated only when a partition clause was actually used.
            if (_bPartitionSupported && _hPartitionBy.get(tableName) != null) {
                _hAlreadyMigratedTables.put(tableName, (String) _hPartitionBy.get(tableName));
            }

            if (migrateData) {
                try {
                    createTablePartitions(tableName);
                } catch (SQLException se) {
                    if(isDebug()) {
                        _logger.traceException(METHOD, se, "Error in creating table partitions for " + tableName);
                    }
                    throw se;
                }
                try {
                    int rowsMigrated = importTablePartitions(tableName);

                    // notify user of number of rows migrated
                    _logger.logMessage("HWNMG0030I", Integer.toString(rowsMigrated),
                            tableName);
                } catch (Exception se) {
                    if (isDebug()) {
                        _logger.traceException(METHOD, se, "Error in importing data for " + tableName);
                    }
                    throw se;
                }
            }

            // drop old table unless I'm testing
            if (!_bTest) {
                if (isDebug()) {
                    _logger.traceMessage(METHOD, tableName, "DROP TABLE " + tableName);
                }
                try {
                    stmt.executeUpdate("DROP TABLE " + tableName);
                } catch (SQLException se) {
                    if (isDebug()) {
                        _logger.traceException(METHOD, se, "Error in dropping original table, " + tableName);
                    }
                    throw se;
                }

                // rename the partition table
                if (isDebug()) {
                    _logger.traceMessage(METHOD, tableName, "RENAME TABLE " + tableName
                            + "_TEMP" + " TO " + tableName);
                }
                try {
                    stmt.executeUpdate("RENAME TABLE " + tableName + "_TEMP"
                            + " TO " + tableName);
                } catch (SQLException se) {
                    if(isDebug()) {
                        _logger.traceException(METHOD, se, "Error in renaming table " + tableName);
                    }
                    throw se;
                }

                // Runs only after the rename, once the indexes belong to the table under its final
                // name.
                renameIndexes(tableName);
            } else {
                // In test mode the new table is discarded and the original is left unchanged.
                _logger.traceMessage("DROP TABLE " + tableName + "_TEMP");
                try {
                    stmt.executeUpdate("DROP TABLE " + tableName + "_TEMP");
                } catch (SQLException se) {
                }
            }
            return true;
        } catch (Exception e) {
            if (isDebug()) {
                _logger.traceException(e);
            }
            return false;
        } finally {
            // Always commits, so work completed before a failure is kept. Commit errors are
            // ignored.
            try {
                _conn.commit();
            } catch (Exception e) {
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Build the partitioning clause for the table's create statement.
     * 
     * @param tableName
     *            table name
     * @return partitioning String for partitioning portion of SQL statement
     */
    private String partitionBy(String tableName) {

        if (!_bPartitionSupported) {
            return "";
        }

        String sPartitionCol = (String) _hPartitionBy.get(tableName);
        if (sPartitionCol == null) {

            return "";
        }
        // With partition column C, this yields " PARTITION BY (C) (PART P0 STARTING 0 ENDING 1
        // EXCLUSIVE) ", a single starting partition.
        String sPartitionBy = " PARTITION BY (" + sPartitionCol
                + ") (PART P0 STARTING 0 ENDING 1 EXCLUSIVE) ";
        
        if(isDebug())
            _logger.traceMessage("partitionBy", tableName, sPartitionBy);
        
        return sPartitionBy;
    }
}
