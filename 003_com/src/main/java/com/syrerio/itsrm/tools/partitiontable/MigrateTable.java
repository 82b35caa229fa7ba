/*
 * Rebuilds a fixed set of 60 DB2 performance and snapshot tables as range-partitioned or ORGANIZE
 * BY tables and copies their rows across. main turns arguments into static settings. The
 * constructor fills static maps of partition column, organize columns and key/index DDL per table,
 * reads connection parameters, connects and checks the upgrade log. migrateTables drops the
 * reporting views and functions, runs migrateTable per table, then recreates them. migrateTable
 * builds a _TEMP copy from column metadata, adds keys, creates one partition per id, loads rows
 * through an external load script, then drops the original and renames the copy and its indexes.
 * All state is static and shares one connection.
 */
package com.syrerio.itsrm.tools.partitiontable;

import java.io.File;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.CallableStatement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;


public class MigrateTable {
	private static final String VERSION = "1.0";

	/**
	 * Column and table name constants; the maps and SQL in this class are built from string
	 * literals with the same text, so editing a constant changes no map key or statement.
	 */
	public static final String CIMKEY_SWITCH_ID = "CIMKEY_SWITCH_ID";
	public static final String COMP_TYPE = "COMP_TYPE";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String STORAGE_EXTENT_ID = "STORAGE_EXTENT_ID";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String SUMM_TYPE = "SUMM_TYPE";
	public static final String SWITCH_BLADE_ID = "SWITCH_BLADE_ID";
	public static final String SWITCH_ID = "SWITCH_ID";
	public static final String TAPE_MEDIA_CHANGER_ID = "TAPE_MEDIA_CHANGER_ID";
	public static final String T_PRF_TIMESTAMP = "T_PRF_TIMESTAMP";
	
	/**
	 * Most performance tables have a twin with _T_ after the prefix; twins share the partition
	 * column and, in createTablePartitions, the source of their partition ids.
	 */
	public static final String T_PRF_DSSYSTEM = "T_PRF_DSSYSTEM";
	public static final String T_PRF_DSPORT = "T_PRF_DSPORT";
	public static final String T_PRF_DSRANK = "T_PRF_DSRANK";
	public static final String T_PRF_DSVOL = "T_PRF_DSVOL";
	public static final String T_PRF_DSARRAY = "T_PRF_DSARRAY";
	public static final String T_PRF_DSCONTROLLER = "T_PRF_DSCONTROLLER";
	public static final String T_PRF_DSDEV_ADAPTER = "T_PRF_DSDEV_ADAPTER";
	public static final String T_PRF_T_DSSYSTEM = "T_PRF_T_DSSYSTEM";
	public static final String T_PRF_T_DSPORT = "T_PRF_T_DSPORT";
	public static final String T_PRF_T_DSRANK = "T_PRF_T_DSRANK";
	public static final String T_PRF_T_DSVOL = "T_PRF_T_DSVOL";
	public static final String T_PRF_T_DSARRAY = "T_PRF_T_DSARRAY";
	public static final String T_PRF_T_DSCONTROLLER = "T_PRF_T_DSCONTROLLER";
	public static final String T_PRF_T_DSDEV_ADAPTER = "T_PRF_T_DSDEV_ADAPTER";
	public static final String T_PRF_SVC_SYSTEM = "T_PRF_SVC_SYSTEM";
	public static final String T_PRF_SVC_PORT = "T_PRF_SVC_PORT";
	public static final String T_PRF_SVC_IOG = "T_PRF_SVC_IOG";
	public static final String T_PRF_SVC_COMM = "T_PRF_SVC_COMM";
	public static final String T_PRF_SVC_NODE = "T_PRF_SVC_NODE";
	public static final String T_PRF_SVC_NODE_MDISK = "T_PRF_SVC_NODE_MDISK";
	public static final String T_PRF_SVC_NODE_VDISK = "T_PRF_SVC_NODE_VDISK";
	public static final String T_PRF_SVC_MDISK_GROUP = "T_PRF_SVC_MDISK_GROUP";
	public static final String T_PRF_SVC_MDISK = "T_PRF_SVC_MDISK";
	public static final String T_PRF_SVC_VDISK = "T_PRF_SVC_VDISK";
	public static final String T_PRF_T_SVC_SYSTEM = "T_PRF_T_SVC_SYSTEM";
	public static final String T_PRF_T_SVC_PORT = "T_PRF_T_SVC_PORT";
	public static final String T_PRF_T_SVC_IOG = "T_PRF_T_SVC_IOG";
	public static final String T_PRF_T_SVC_NODE = "T_PRF_T_SVC_NODE";
	public static final String T_PRF_T_SVC_MDISK_GROUP = "T_PRF_T_SVC_MDISK_GROUP";
	public static final String T_PRF_T_SVC_MDISK = "T_PRF_T_SVC_MDISK";
	public static final String T_PRF_T_SVC_VDISK = "T_PRF_T_SVC_VDISK";
	public static final String T_PRF_SWITCH = "T_PRF_SWITCH";
	public static final String T_PRF_SWITCH_PORT = "T_PRF_SWITCH_PORT";
	public static final String T_PRF_T_SWITCH = "T_PRF_T_SWITCH";
	public static final String T_PRF_T_SWITCH_PORT = "T_PRF_T_SWITCH_PORT";
	public static final String T_PRF_BSP_STATS = "T_PRF_BSP_STATS";
	public static final String T_PRF_T_BSP_STATS = "T_PRF_T_BSP_STATS";

	/**
	 * Eight of these snapshot tables get a partition column in the constructors and the other
	 * fourteen get organize columns, so every snapshot table has exactly one of the two layouts.
	 */
	public static final String T_RES_STORAGE_SUBSYSTEM_SNAPSHOT = "T_RES_STORAGE_SUBSYSTEM_SNAPSHOT";
	public static final String T_RES_STORAGE_POOL_SNAPSHOT = "T_RES_STORAGE_POOL_SNAPSHOT";
	public static final String T_RES_STORAGE_EXTENT_SNAPSHOT = "T_RES_STORAGE_EXTENT_SNAPSHOT";
	public static final String T_RES_DISK_GROUP_SNAPSHOT = "T_RES_DISK_GROUP_SNAPSHOT";
	public static final String T_RES_STORAGE_VOLUME_SNAPSHOT = "T_RES_STORAGE_VOLUME_SNAPSHOT";
	public static final String T_RES_VOLUME2EXTENT_SNAPSHOT = "T_RES_VOLUME2EXTENT_SNAPSHOT";
	public static final String T_RES_PORT_SNAPSHOT = "T_RES_PORT_SNAPSHOT";
	public static final String T_RES_NODE_SNAPSHOT = "T_RES_NODE_SNAPSHOT";
	public static final String T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT = "T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT";
	public static final String T_RES_CIMKEY_PORT_SNAPSHOT = "T_RES_CIMKEY_PORT_SNAPSHOT";
	public static final String T_RES_CIMKEY_VOLUME_SNAPSHOT = "T_RES_CIMKEY_VOLUME_SNAPSHOT";
	public static final String T_RES_IO_GROUP_SNAPSHOT = "T_RES_IO_GROUP_SNAPSHOT";
	public static final String T_RES_REDUNDANCY_SNAPSHOT = "T_RES_REDUNDANCY_SNAPSHOT";
	public static final String T_RES_SWITCH_SNAPSHOT = "T_RES_SWITCH_SNAPSHOT";
	public static final String T_RES_SWITCH2PORT_SNAPSHOT = "T_RES_SWITCH2PORT_SNAPSHOT";
	public static final String T_RES_CIMKEY_SWITCH_SNAPSHOT = "T_RES_CIMKEY_SWITCH_SNAPSHOT";
	public static final String T_RES_SWITCH_BLADE_SNAPSHOT = "T_RES_SWITCH_BLADE_SNAPSHOT";
	public static final String T_RES_BLADE2PORT_SNAPSHOT = "T_RES_BLADE2PORT_SNAPSHOT";
	public static final String T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT = "T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT";
	public static final String T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT = "T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT";
	public static final String T_RES_TAPE_DRIVE_SNAPSHOT = "T_RES_TAPE_DRIVE_SNAPSHOT";
	public static final String T_RES_TAPE_CARTRIDGE_SNAPSHOT = "T_RES_TAPE_CARTRIDGE_SNAPSHOT";

	
	//for either MDC or range partitioning
	private static Hashtable _hPartitionBy = new Hashtable();
	/**
	 * Table name to the column list of its ORGANIZE BY clause. organizeBy puts the partition
	 * column in front of these when range partitioning is off, and importSnapshotCursor reuses the
	 * same list as the ORDER BY of the load query.
	 */
	private static Hashtable _hOrganizeBy = new Hashtable();
	
	/**
	 * The same array instance is stored under many keys of _hOrganizeBy, so writing into it would
	 * change the organize key of all those tables at once.
	 */
	private static final String[] saSnapshotId =
		new String[] { SNAPSHOT_ID};
	
	/**
	 * The 60 supported table names in processing order; each constructor adds exactly 60, matching
	 * the initial capacity. migrateTable rejects any name not found here, and fetchTableSpaces
	 * queries exactly these names.
	 */
	private static Vector _vTablesToMigrate = new Vector(60, 5);
	/**
	 * Table name to DDL statements that migrateTable runs, in array order, on the new _TEMP table.
	 * Every statement names the _TEMP table, and new indexes carry a _TEMP suffix so they cannot
	 * clash with the original table's indexes, which still exist while the copy is built;
	 * renameIndexes strips the suffix after the original is dropped.
	 */
	private static Hashtable _hIndexKeys = new Hashtable();
	/**
	 * Cache of table name to tablespace name, filled by fetchTableSpaces the first time
	 * inTableSpace finds it empty.
	 */
	private static Hashtable _hTableSpaces = new Hashtable();
	
	/**
	 * Connection settings with built-in defaults. Each setter below replaces one value and raises
	 * its override flag, and retrieveDbParms then fills only the values that were not overridden
	 * from the properties file.
	 */
	private static String _dbUser = "db2admin";
	private static String _dbPass = "";
	private static String _dbSchema = "TPC"; 
	private static String _dbDriver = "com.ibm.db2.jcc.DB2Driver";
	private static String _dbUrl = "jdbc\\:db2\\://localhost\\:50000/TPCDB";
	private static String _dbName = "TPCDB";
	/**
	 * Parameters object made by retrieveDbParms; null when the file cannot be read or a required
	 * value is missing, in which case no connection is attempted.
	 */
	private static Database _dbParms;
	
	/**
	 * Relative path that locateDbPropFile appends to the install directory reported by the logger.
	 */
	private static final String PROP_PATH_SUFFIX =	"device" + File.separator +	"conf" + File.separator + "tsnmdbparms.properties";
	/**
	 * Fallback properties path relative to the working directory, kept when no install directory
	 * is known and no override was given.
	 */
	private static String _dbPropFile = ".." + File.separator + ".." + File.separator + ".." + File.separator + "device" + File.separator + "conf" + File.separator + "tsnmdbparms.properties";
	private static final String DB_PROP_DRIVER = "tivoli.sanmgmt.jdbc.dbDriver";
	private static final String DB_PROP_URL = "tivoli.sanmgmt.jdbc.dbURL";
	private static final String DB_PROP_SCHEMA = "tivoli.sanmgmt.jdbc.dbSchema";
	private static final String DB_PROP_USER = "tivoli.sanmgmt.jdbc.dbUser";
	private static final String DB_PROP_PWD = "tivoli.sanmgmt.jdbc.dbPassword";
	
	/**
	 * _dbPropFileOverride is raised only by parseArgs and stops locateDbPropFile from replacing
	 * the path. The other five are raised by their setters; because retrieveDbParms also fills
	 * values through those setters, all five are true once it has run.
	 */
	private static boolean _dbPropFileOverride = false;
	private static boolean _dbUserOverride = false;
	private static boolean _dbPassOverride = false;
	private static boolean _dbSchemaOverride = false;
	private static boolean _dbDriverOverride = false;
	private static boolean _dbUrlOverride = false;
	
	/**
	 * Gates the extra trace output used throughout; several failures are traced only when it is
	 * on.
	 */
	private static boolean _debug = false;
	/**
	 * The one connection shared by every method; set only by initialize and closed in the finally
	 * block of main.
	 */
	private static Connection _conn;
	private static final String TEMP = "_TEMP";
	/**
	 * True only when the server reports a DB2 product at major version 9 or later. A create
	 * failure with error 8027 clears it for the rest of the run, after which tables are built with
	 * ORGANIZE BY on the partition column instead of PARTITION BY.
	 */
	private static boolean _bPartitionSupported = false;

	/**
	 * Tables to leave alone, mapping each name to its partition expression or to the columns of a
	 * BLOK or DIM index. migrateTable also adds each table it creates with partitioning, which is
	 * what lets createTablePartitions act on it.
	 */
	private static Hashtable _hAlreadyMigratedTables;
	
	
	/**
	 * Parent of the exposedviews directory scanned by getUDFs and prefix of every SQL file path
	 * read by createUDFs; setUdfDir keeps it ending with a separator.
	 */
	private static String _udfParentDir = "sql" + File.separator;
	private static final String CALL_STMT = "CALL SYSPROC.ADMIN_CMD(?)";
	private static int _rowsTilReorg = 1000000;
	private static boolean _bForceMdcMigration = false;      //if true, attempt migration of MDC tables
	
	/**
	 * When set, views and functions are neither dropped nor recreated, and each loaded _TEMP copy
	 * is dropped instead of replacing the original table.
	 */
	private static boolean _bTest = false;
	/**
	 * When true, each table is loaded by one script run; when false, tables with an id list are
	 * loaded with one run per id.
	 */
	private static boolean _bLoadWholeTables = true;		    //set to false by the --loadPartTables option
	/**
	 * Base name of the external load script; db2load appends .bat on Windows and .sh elsewhere.
	 */
	private static String _db2loadScript = "." + File.separator + "loadcursor";   //name of the load script
	
	/**
	 * Shared logger; main opens it before parsing and closes it in its finally block, after all
	 * other work.
	 */
	private static final MigrateLogger _logger = MigrateLogger.getLogger();
	
	
	/**
	 * Parses arguments, builds a MigrateTable, which connects and checks the database, and
	 * migrates with data copying on. Failures are logged, not thrown, and the finally block closes
	 * the log and the connection on every path, including the early return after a parse error.
	 */
	public static void main(String[] args) {	
		//create log file
		_logger.createLogger();
		// Stays null when no -t option is given, which migrateTables treats as every supported
		// table.
		String[] tables = null;	    			
		try {			
			// A value option given last, with nothing after it, makes args[++i] run past the
			// array, and a non-numeric -r value fails in parseInt; both land in this catch and end
			// the run before any connection is made.
			try {
				if (args != null) {
					tables = parseArgs(args);
				}
			} catch (Exception e) {
				_logger.logMessage("HWNMG0031E", args);
				_logger.traceException(e);
				return;
			}
			
			// The constructor sets _conn only after parameters were read, the connection opened
			// and the upgrade-log check passed, so a null here means one of those steps failed and
			// nothing is migrated.
			MigrateTable mt = new MigrateTable();
			try {
				if (mt.getConnection() != null) {
					// Data copying is on, so each migrated table replaces its original unless
					// --test was given.
					mt.migrateTables(tables, true);			
				}
			} catch (Exception e) {
				// Any exception escaping the migration is logged here; its cause is traced only in
				// debug mode.
				_logger.logMessage("HWNMG0002E");
				if (_debug) 
					_logger.traceException(e);
			}	
		} finally {
			//close log file
			_logger.closeLogger();
			//close database connection
			if (_conn != null) {
				try {
					_conn.close();
				} catch (Exception e) {
					//ignore any exceptions closing the connection
				}
			}
		}
	}
	
	
	/**
	 * Parse the command line arguments and initialize migration parameters
	 * accordingly. Return an array of tables to migrate, if none of the
	 * table names command line option is specified, return null.
	 */
	private static String[] parseArgs(String[] args) {		
		String[] tables = null;
		// Value-taking options consume the following argument through ++i, so the loop steps over
		// it. Option names match case-insensitively, while the UdfDir= and DbPropFile= forms are
		// matched case-sensitively by startsWith.
		for (int i = 0; i < args.length; i++) {			
			if (args[i].equalsIgnoreCase("-u") || args[i].equalsIgnoreCase("-dbUser")) {
				setUser(args[++i]);
			} else if (args[i].equalsIgnoreCase("-p") || args[i].equalsIgnoreCase("-dbPass")) {
				setPassword(args[++i]);
			} else if (args[i].equalsIgnoreCase("-s") || args[i].equalsIgnoreCase("-dbSchema")) {
				setSchema(args[++i]);
			} else if (args[i].equalsIgnoreCase("-d") || args[i].equalsIgnoreCase("-dbDriver")) {
				setDriver(args[++i]);
			} else if (args[i].equalsIgnoreCase("-l") || args[i].equalsIgnoreCase("-dbUrl")) {
				setUrl(args[++i]);
			} else if (args[i].equalsIgnoreCase("-t") || args[i].equalsIgnoreCase("-tables")) {
				// A repeated -t replaces the earlier list instead of extending it.
				tables = parseTables(args[++i]);
			} else if (args[i].equalsIgnoreCase("-r") || args[i].equalsIgnoreCase("-reorg")) {
				setReorg(args[++i]);
			} else if (args[i].equalsIgnoreCase("-f") || args[i].equalsIgnoreCase("-udf")) {
				setUdfDir(args[++i]);
			} else if (args[i].equalsIgnoreCase("-o") || args[i].equalsIgnoreCase("-dbProp")) {
				// Raising the flag keeps retrieveDbParms from swapping this path for the one under
				// the install directory.
				setDbProperties(args[++i]);
				_dbPropFileOverride = true;
			} 
			else if (args[i].startsWith("UdfDir=")) {
				// The value is everything after the first '=': UdfDir=sql/exposedviews gives
				// sql/exposedviews, which setUdfDir cuts back to sql/.
				String udfDir = args[i].substring(args[i].indexOf('=') + 1);
				setUdfDir(udfDir);
			} else if (args[i].startsWith("DbPropFile=")) {   
				String propFile = args[i].substring(args[i].indexOf('=') + 1);
				setDbProperties(propFile);
				_dbPropFileOverride = true;				
			} else if (args[i].equalsIgnoreCase("--debug")) {
				setDebug(true);										
			} else if (args[i].equalsIgnoreCase("--test")) {
				_bTest = true;  				
			} else if (args[i].equalsIgnoreCase("--forceMdc")) {
				_bForceMdcMigration = true;  				
			} else if (args[i].equalsIgnoreCase("--loadPartTables")) {
				_bLoadWholeTables = false;
			} else {
				// Unknown arguments are logged and skipped; parsing continues with the next one.
				_logger.logMessage("HWNMG0029E", args[i]);				
			}	
		}
		return tables;
	}
	
	/**
	 * Given a string representation with format t1,t2,t3...
	 * return an array of strings: t1, t2, t3...leading and trailing
	 * spaces are trimmed and uppercase strings are returned.
	 * Return null if no table names are given.
	 */
	private static String[] parseTables(String strTables) {
		// Example: " t_prf_dsvol , t_res_port_snapshot" gives T_PRF_DSVOL and T_RES_PORT_SNAPSHOT.
		// StringTokenizer drops empty pieces between adjacent commas, but a piece of spaces alone
		// is kept and trims to an empty name, which later fails the supported-table check.
		Vector vTables = new Vector();
		StringTokenizer st = new StringTokenizer(strTables, ",");
		while (st.hasMoreTokens()) {
			String tableName = st.nextToken();
			if (tableName == null)  continue;
			tableName = tableName.toUpperCase().trim();
			vTables.add(tableName);
		}
		// An argument made only of commas gives no tokens and so null, which means every supported
		// table.
		if (vTables.isEmpty()) 
			return null;
		else {
			String[] aTables = new String[vTables.size()];
			vTables.toArray(aTables);	
			return aTables;
		}
	}

    /**
     * Fills the partition keys, organize keys, table list and index
     * definitions, then connects to the database and initializes it.
     */
    public MigrateTable()
    {
        // initialize the partition keys
        // PRF_ component
        _hPartitionBy.put("T_PRF_TIMESTAMP", "DEV_ID");
        // The six tables T_PRF_DSSYSTEM, T_PRF_T_DSSYSTEM, T_PRF_SVC_SYSTEM, T_PRF_T_SVC_SYSTEM,
        // T_PRF_SWITCH and T_PRF_T_SWITCH are partitioned on ELEMENT_ID; all other performance
        // tables use DEV_ID, which fetchTableDescription adds to a copy when the original lacks
        // it. The same six are special-cased there and in importTPrfCursor.
        _hPartitionBy.put("T_PRF_DSSYSTEM", "ELEMENT_ID");
        _hPartitionBy.put("T_PRF_DSPORT", "DEV_ID");
        _hPartitionBy.put("T_PRF_DSRANK", "DEV_ID");
        _hPartitionBy.put("T_PRF_DSVOL", "DEV_ID");
        _hPartitionBy.put("T_PRF_DSARRAY", "DEV_ID");
        _hPartitionBy.put("T_PRF_DSCONTROLLER", "DEV_ID");
        _hPartitionBy.put("T_PRF_DSDEV_ADAPTER", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_DSSYSTEM", "ELEMENT_ID");
        _hPartitionBy.put("T_PRF_T_DSPORT", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_DSRANK", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_DSVOL", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_DSARRAY", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_DSCONTROLLER", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_DSDEV_ADAPTER", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_SYSTEM", "ELEMENT_ID");
        _hPartitionBy.put("T_PRF_SVC_PORT", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_IOG", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_COMM", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_NODE", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_NODE_MDISK", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_NODE_VDISK", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_MDISK_GROUP", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_MDISK", "DEV_ID");
        _hPartitionBy.put("T_PRF_SVC_VDISK", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SVC_SYSTEM", "ELEMENT_ID");
        _hPartitionBy.put("T_PRF_T_SVC_PORT", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SVC_IOG", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SVC_NODE", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SVC_MDISK_GROUP", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SVC_MDISK", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SVC_VDISK", "DEV_ID");
        _hPartitionBy.put("T_PRF_SWITCH", "ELEMENT_ID");
        _hPartitionBy.put("T_PRF_SWITCH_PORT", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_SWITCH", "ELEMENT_ID");
        _hPartitionBy.put("T_PRF_T_SWITCH_PORT", "DEV_ID");
        _hPartitionBy.put("T_PRF_BSP_STATS", "DEV_ID");
        _hPartitionBy.put("T_PRF_T_BSP_STATS", "DEV_ID");
        // RES_ component
        _hPartitionBy.put("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", "SUBSYSTEM_ID");
        // These eight snapshot tables are range partitioned, seven by SUBSYSTEM_ID and the switch
        // table by SWITCH_ID; createTablePartitions reads the distinct values of that column to
        // make the partitions.
        _hPartitionBy.put("T_RES_STORAGE_POOL_SNAPSHOT", "SUBSYSTEM_ID");
        _hPartitionBy.put("T_RES_STORAGE_EXTENT_SNAPSHOT", "SUBSYSTEM_ID");
        _hPartitionBy.put("T_RES_STORAGE_VOLUME_SNAPSHOT", "SUBSYSTEM_ID");
        _hPartitionBy.put("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", "SUBSYSTEM_ID");
        _hPartitionBy.put("T_RES_IO_GROUP_SNAPSHOT", "SUBSYSTEM_ID");
        _hPartitionBy.put("T_RES_REDUNDANCY_SNAPSHOT", "SUBSYSTEM_ID");
        _hPartitionBy.put("T_RES_SWITCH_SNAPSHOT", "SWITCH_ID");

        // define the organize keys for all the tables that contain SNAPSHOT_ID
        _hOrganizeBy.put("T_RES_DISK_GROUP_SNAPSHOT", saSnapshotId);
        // Every snapshot table not partitioned above is listed in this map, so none is missing a
        // layout and none has both.
        _hOrganizeBy.put("T_RES_VOLUME2EXTENT_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_PORT_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_NODE_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_CIMKEY_PORT_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_CIMKEY_VOLUME_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_SWITCH2PORT_SNAPSHOT", saSnapshotId);

        // define the organize keys for all the tables that contain other PK
        _hOrganizeBy.put("T_RES_CIMKEY_SWITCH_SNAPSHOT",
                new String[] {"CIMKEY_SWITCH_ID"});
        // Three tables are organized by their own id column rather than SNAPSHOT_ID; for staged
        // loads importTablePartitions reads the distinct values of exactly these three columns.
        _hOrganizeBy.put("T_RES_SWITCH_BLADE_SNAPSHOT",
                new String[] {"SWITCH_BLADE_ID"});
        _hOrganizeBy.put("T_RES_BLADE2PORT_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT",
                new String[] {"TAPE_MEDIA_CHANGER_ID"});
        _hOrganizeBy.put("T_RES_TAPE_DRIVE_SNAPSHOT", saSnapshotId);
        _hOrganizeBy.put("T_RES_TAPE_CARTRIDGE_SNAPSHOT", saSnapshotId);

        // initialize the table list to migrate
        // PRF_ components
        _vTablesToMigrate.add("T_PRF_TIMESTAMP");
        // This is the order migrateTables follows when no tables are named: the 38 performance
        // tables, then the 22 snapshot tables.
        _vTablesToMigrate.add("T_PRF_DSSYSTEM");
        _vTablesToMigrate.add("T_PRF_DSPORT");
        _vTablesToMigrate.add("T_PRF_DSRANK");
        _vTablesToMigrate.add("T_PRF_DSVOL");
        _vTablesToMigrate.add("T_PRF_DSARRAY");
        _vTablesToMigrate.add("T_PRF_DSCONTROLLER");
        _vTablesToMigrate.add("T_PRF_DSDEV_ADAPTER");
        _vTablesToMigrate.add("T_PRF_T_DSSYSTEM");
        _vTablesToMigrate.add("T_PRF_T_DSPORT");
        _vTablesToMigrate.add("T_PRF_T_DSRANK");
        _vTablesToMigrate.add("T_PRF_T_DSVOL");
        _vTablesToMigrate.add("T_PRF_T_DSARRAY");
        _vTablesToMigrate.add("T_PRF_T_DSCONTROLLER");
        _vTablesToMigrate.add("T_PRF_T_DSDEV_ADAPTER");
        _vTablesToMigrate.add("T_PRF_SVC_SYSTEM");
        _vTablesToMigrate.add("T_PRF_SVC_PORT");
        _vTablesToMigrate.add("T_PRF_SVC_IOG");
        _vTablesToMigrate.add("T_PRF_SVC_COMM");
        _vTablesToMigrate.add("T_PRF_SVC_NODE");
        _vTablesToMigrate.add("T_PRF_SVC_NODE_MDISK");
        _vTablesToMigrate.add("T_PRF_SVC_NODE_VDISK");
        _vTablesToMigrate.add("T_PRF_SVC_MDISK_GROUP");
        _vTablesToMigrate.add("T_PRF_SVC_MDISK");
        _vTablesToMigrate.add("T_PRF_SVC_VDISK");
        _vTablesToMigrate.add("T_PRF_T_SVC_SYSTEM");
        _vTablesToMigrate.add("T_PRF_T_SVC_PORT");
        _vTablesToMigrate.add("T_PRF_T_SVC_IOG");
        _vTablesToMigrate.add("T_PRF_T_SVC_NODE");
        _vTablesToMigrate.add("T_PRF_T_SVC_MDISK_GROUP");
        _vTablesToMigrate.add("T_PRF_T_SVC_MDISK");
        _vTablesToMigrate.add("T_PRF_T_SVC_VDISK");
        _vTablesToMigrate.add("T_PRF_SWITCH");
        _vTablesToMigrate.add("T_PRF_SWITCH_PORT");
        _vTablesToMigrate.add("T_PRF_T_SWITCH");
        _vTablesToMigrate.add("T_PRF_T_SWITCH_PORT");
        _vTablesToMigrate.add("T_PRF_BSP_STATS");
        _vTablesToMigrate.add("T_PRF_T_BSP_STATS");
        // RES_ component
        _vTablesToMigrate.add("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_STORAGE_POOL_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_STORAGE_EXTENT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_DISK_GROUP_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_STORAGE_VOLUME_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_VOLUME2EXTENT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_PORT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_NODE_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_CIMKEY_PORT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_IO_GROUP_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_REDUNDANCY_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_SWITCH_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_SWITCH2PORT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_CIMKEY_SWITCH_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_SWITCH_BLADE_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_BLADE2PORT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_TAPE_DRIVE_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_TAPE_CARTRIDGE_SNAPSHOT");

        // initialize the index keys
        _hIndexKeys.put("T_PRF_TIMESTAMP", new String[] {
            "ALTER TABLE T_PRF_TIMESTAMP_TEMP "
            + "ADD PRIMARY KEY (TIME_ID)",
            "CREATE UNIQUE INDEX T_PRF_TIMESTP_IX2_TEMP ON T_PRF_TIMESTAMP_TEMP "
            + "(START_DATE_DEV ASC, START_TIME_DEV ASC, SNAPSHOT_ID ASC, "
            + "DEV_TYPE ASC, DEV_ID ASC, COMP_TYPE ASC, SUMM_TYPE ASC) ALLOW " +
            "REVERSE SCANS",
            "CREATE INDEX T_PRF_TIMESTP_IX3_TEMP ON T_PRF_TIMESTAMP_TEMP "
            + "(COMP_TYPE ASC, SUMM_TYPE ASC, DEV_TYPE ASC, DEV_ID ASC, "
            + "SNAPSHOT_ID ASC, START_TIME_SRV ASC, START_DATE_SRV ASC, "
            + "TIME_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX T_PRF_TIMESTP_IX4_TEMP ON T_PRF_TIMESTAMP_TEMP "
            + "(DEV_ID ASC, " +
            		"SNAPSHOT_ID DESC) ALLOW REVERSE SCANS",
            "CREATE INDEX T_PRF_TIMESTP_IX5_TEMP ON T_PRF_TIMESTAMP_TEMP "
            + "(DEV_ID ASC, SUMM_TYPE ASC, START_DATE_UTC ASC, "
            + "START_TIME_UTC ASC) ALLOW REVERSE SCANS"});
        // As for T_PRF_TIMESTAMP above, migrateTable runs each array in order on the fresh _TEMP
        // copy and abandons the table at the first failing statement, leaving the original table
        // untouched and the partial copy in place until the next attempt drops it.
        _hIndexKeys.put("T_PRF_DSSYSTEM", new String[] {
            "ALTER TABLE T_PRF_DSSYSTEM_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_DSPORT", new String[] {
            "ALTER TABLE T_PRF_DSPORT_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_DSRANK", new String[] {
            "ALTER TABLE T_PRF_DSRANK_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_DSVOL", new String[] {
            "ALTER TABLE T_PRF_DSVOL_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_DSARRAY", new String[] {
            "ALTER TABLE T_PRF_DSARRAY_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_DSCONTROLLER", new String[] {
            "ALTER TABLE T_PRF_DSCONTROLLER_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_DSDEV_ADAPTER", new String[] {
            "ALTER TABLE T_PRF_DSDEV_ADAPTER_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_DSSYSTEM", new String[] {
            "ALTER TABLE T_PRF_T_DSSYSTEM_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_T_DSPORT", new String[] {
            "ALTER TABLE T_PRF_T_DSPORT_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, INTERVAL_LEN, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_DSRANK", new String[] {
            "ALTER TABLE T_PRF_T_DSRANK_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_T_DSVOL", new String[] {
            "ALTER TABLE T_PRF_T_DSVOL_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_T_DSARRAY", new String[] {
            "ALTER TABLE T_PRF_T_DSARRAY_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_T_DSCONTROLLER", new String[] {
            "ALTER TABLE T_PRF_T_DSCONTROLLER_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)"});
        _hIndexKeys.put("T_PRF_T_DSDEV_ADAPTER", new String[] {
            "ALTER TABLE T_PRF_T_DSDEV_ADAPTER_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_SVC_SYSTEM", new String[] {
            "ALTER TABLE T_PRF_SVC_SYSTEM_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SVC_PORT", new String[] {
            "ALTER TABLE T_PRF_SVC_PORT_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SVC_IOG", new String[] {
            "ALTER TABLE T_PRF_SVC_IOG_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SVC_COMM", new String[] {
            "ALTER TABLE T_PRF_SVC_COMM_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, NODE_ID)" });
        _hIndexKeys.put("T_PRF_SVC_NODE", new String[] {
            "ALTER TABLE T_PRF_SVC_NODE_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SVC_NODE_MDISK", new String[] {
            "ALTER TABLE T_PRF_SVC_NODE_MDISK_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, MDISK_ID)" });
        _hIndexKeys.put("T_PRF_SVC_NODE_VDISK", new String[] {
            "ALTER TABLE T_PRF_SVC_NODE_VDISK_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, VDISK_ID)" });
        _hIndexKeys.put("T_PRF_SVC_MDISK_GROUP", new String[] {
            "ALTER TABLE T_PRF_SVC_MDISK_GROUP_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SVC_MDISK", new String[] {
            "ALTER TABLE T_PRF_SVC_MDISK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SVC_VDISK", new String[] {
            "ALTER TABLE T_PRF_SVC_VDISK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_SVC_SYSTEM", new String[] {
            "ALTER TABLE T_PRF_T_SVC_SYSTEM_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)"});
        _hIndexKeys.put("T_PRF_T_SVC_PORT", new String[] {
            "ALTER TABLE T_PRF_T_SVC_PORT_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_SVC_IOG", new String[] {
            "ALTER TABLE T_PRF_T_SVC_IOG_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_SVC_NODE", new String[] {
            "ALTER TABLE T_PRF_T_SVC_NODE_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_SVC_MDISK_GROUP", new String[] {
            "ALTER TABLE T_PRF_T_SVC_MDISK_GROUP_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_SVC_MDISK", new String[] {
            "ALTER TABLE T_PRF_T_SVC_MDISK_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_SVC_VDISK", new String[] {
            "ALTER TABLE T_PRF_T_SVC_VDISK_TEMP " +
            "ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SWITCH", new String[] {
            "ALTER TABLE T_PRF_SWITCH_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_SWITCH_PORT", new String[] {
            "ALTER TABLE T_PRF_SWITCH_PORT_TEMP ADD PRIMARY KEY " +
            "(TIME_ID, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_SWITCH", new String[] {
            "ALTER TABLE T_PRF_T_SWITCH_TEMP ADD PRIMARY KEY " +
            "(TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_T_SWITCH_PORT", new String[] {
            "ALTER TABLE T_PRF_T_SWITCH_PORT_TEMP ADD PRIMARY KEY " +
            "(TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        _hIndexKeys.put("T_PRF_BSP_STATS", new String[] {
            "ALTER TABLE T_PRF_BSP_STATS_TEMP ADD PRIMARY KEY " +
            "(TIME_ID, COMP_TYPE, ELEMENT_ID)" });
        _hIndexKeys.put("T_PRF_T_BSP_STATS", new String[] {
            "ALTER TABLE T_PRF_T_BSP_STATS_TEMP ADD PRIMARY KEY " +
            "(TIME_ID, COMP_TYPE, ELEMENT_ID, INTERVAL_LEN, ZONE)" });
        // Index names in these statements end in _TEMP; renameIndexes later removes that suffix,
        // so after migration each index is known by the name without it.
        _hIndexKeys.put("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY (NAME, NAME_FORMAT, SNAPSHOT_ID)",
            "CREATE INDEX I_SS_SSID_SID_TEMP ON " +
            "T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_SUBSNAP_SSSNAPID_TEMP ON " +
            "T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP (SUBSYSTEM_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX T_RES_SS_SNP_IX4_TEMP ON " +
            "T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP (SUBSYSTEM_ID ASC, " +
            "SNAPSHOT_TO_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_STORAGE_POOL_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_STORAGE_POOL_SNAPSHOT_TEMP ADD PRIMARY KEY " +
            "(SUBSYSTEM_ID, INSTANCE_ID, SNAPSHOT_ID, CLASS_NAME_ID)",
            "CREATE UNIQUE INDEX I_SPSNAP_SPSNAPID_TEMP ON " +
            "T_RES_STORAGE_POOL_SNAPSHOT_TEMP (POOL_ID ASC, SNAPSHOT_ID ASC) ALLOW " +
            "REVERSE SCANS",
            "CREATE INDEX I_SP_SPID_SID_TEMP ON " +
            "T_RES_STORAGE_POOL_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" });
        _hIndexKeys.put("T_RES_STORAGE_EXTENT_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_STORAGE_EXTENT_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY (DEVICE_ID, SUBSYSTEM_ID, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_SESNAP_SESNAPID_TEMP ON " +
            "T_RES_STORAGE_EXTENT_SNAPSHOT_TEMP (STORAGE_EXTENT_ID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS",
            "CREATE INDEX I_SE_SEID_SID_TEMP ON " +
            "T_RES_STORAGE_EXTENT_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_DISK_GROUP_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_DISK_GROUP_SNAPSHOT_TEMP ADD PRIMARY KEY " +
            "(TAG, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_DGSNAP_DGSNAPID_TEMP ON " +
            "T_RES_DISK_GROUP_SNAPSHOT_TEMP (DISK_GROUP_ID ASC, SNAPSHOT_ID\tASC) " +
            "ALLOW REVERSE SCANS",
            "CREATE INDEX T_RES_DSKG_SNP_IX4_TEMP ON " +
            "T_RES_DISK_GROUP_SNAPSHOT_TEMP (DISK_GROUP_ID ASC, TAG ASC, " +
            "SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS" });
        _hIndexKeys.put("T_RES_STORAGE_VOLUME_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP ADD PRIMARY KEY " +
            "(NAME, NAME_FORMAT, SUBSYSTEM_ID, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_SVSNAP_SVSNAPID_TEMP ON " +
            "T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP (SVID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS",
            "CREATE INDEX T_RES_SV_SNP_IX4_TEMP ON " +
            "T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC, POOL_ID ASC, SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX T_RES_SV_SNP_IX5_TEMP ON " +
            "T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP " +
            "(SVID ASC, NAME_FORMAT ASC, DISPLAY_NAME ASC, VOLUME_ID ASC, NAME ASC, " +
            "SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX I_SV_SVID_SID_TEMP ON " +
            "T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC) ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_VOLUME2EXTENT_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_VOLUME2EXTENT_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY " +
            "(VOLUME_ID, STORAGE_EXTENT_ID, SNAPSHOT_ID)"});
        _hIndexKeys.put("T_RES_PORT_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_PORT_SNAPSHOT_TEMP ADD PRIMARY KEY " +
            "(NAME, NAME_FORMAT, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_PORT_SS1_TEMP ON T_RES_PORT_SNAPSHOT_TEMP " +
            "(PORT_ID ASC, SNAPSHOT_ID DESC) ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_PORT_SS2_TEMP ON T_RES_PORT_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC, PORT_ID ASC)" +
            " INCLUDE (INDEX, PORT_NUMBER, NAME_FORMAT, DISPLAY_NAME, NAME) " +
            "ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_PSNAP_PSNAPID_TEMP ON " +
            "T_RES_PORT_SNAPSHOT_TEMP (PORT_ID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS",
            "CREATE INDEX T_RES_PORT_SNP_IX6_TEMP ON " +
            "T_RES_PORT_SNAPSHOT_TEMP (PORT_ID ASC, NAME_FORMAT ASC, " +
            "DISPLAY_NAME ASC, NAME ASC, SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_NODE_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_NODE_SNAPSHOT_TEMP ADD PRIMARY KEY " +
            "(NAME, NAME_FORMAT, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_NSNAP_NSNAPID_TEMP ON " +
            "T_RES_NODE_SNAPSHOT_TEMP (NODE_ID ASC, SNAPSHOT_ID ASC) ALLOW " +
            "REVERSE SCANS"});
        _hIndexKeys.put("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY (SUBSYSTEM_ID, CIM_NAMESPACE_ID, SNAPSHOT_ID)",
            "CREATE INDEX I_CSS_CSSID_SID_TEMP ON " +
            "T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_CSYSSN_CSSNID_TEMP ON " +
            "T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT_TEMP " +
            "(CIMKEY_SUBSYSTEM_ID ASC, SNAPSHOT_ID ASC) ALLOW " +
            "REVERSE SCANS"});
        _hIndexKeys.put("T_RES_CIMKEY_PORT_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_CIMKEY_PORT_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY " +
            "(PORT_ID, CIM_NAMESPACE_ID, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_CPRTSN_CPRTSNID_TEMP ON " +
            "T_RES_CIMKEY_PORT_SNAPSHOT_TEMP (CIMKEY_PORT_ID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS" });
        _hIndexKeys.put("T_RES_CIMKEY_VOLUME_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_CIMKEY_VOLUME_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY " +
            "(VOLUME_ID, CIM_NAMESPACE_ID, SNAPSHOT_ID)"});
        _hIndexKeys.put("T_RES_IO_GROUP_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_IO_GROUP_SNAPSHOT_TEMP ADD PRIMARY KEY " +
            "(GROUP_ID, SUBSYSTEM_ID, SNAPSHOT_ID)",
            "CREATE INDEX  I_IG_IGID_SID_TEMP ON T_RES_IO_GROUP_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_IOGSN_IOGID_TEMP ON " +
            "T_RES_IO_GROUP_SNAPSHOT_TEMP (IO_GROUP_ID ASC, SNAPSHOT_ID ASC) ALLOW " +
            "REVERSE SCANS"});
        _hIndexKeys.put("T_RES_REDUNDANCY_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_REDUNDANCY_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY " +
            "(SUBSYSTEM_ID, COMPONENT_ID, SNAPSHOT_ID)",
            "CREATE INDEX I_RE_REID_SID_TEMP ON T_RES_REDUNDANCY_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_RED_REDSNAPID_TEMP ON " +
            "T_RES_REDUNDANCY_SNAPSHOT_TEMP (REDUNDANCY_ID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_SWITCH_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_SWITCH_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY " +
            "(SWITCH_WWN, SNAPSHOT_ID)",
            "CREATE INDEX I_SWITCH_ID_SID_TEMP ON T_RES_SWITCH_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_SWITCH_SS_TEMP ON T_RES_SWITCH_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC, SWITCH_WWN ASC)" +
            "INCLUDE (SWITCH_ID) " +
            "ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_SWSNAP_SWSNAPID_TEMP ON " +
            "T_RES_SWITCH_SNAPSHOT_TEMP (SWITCH_ID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX T_RES_SW_SNP_IX5_TEMP ON " +
            "T_RES_SWITCH_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC, SWITCH_ID ASC) INCLUDE (SNAPSHOT_TO_ID) ALLOW REVERSE SCANS" });
        _hIndexKeys.put("T_RES_SWITCH2PORT_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_SWITCH2PORT_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY " +
            "(SWITCH_WWN, PORT_ID, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_S2PSN_S2PSID_TEMP ON " +
            "T_RES_SWITCH2PORT_SNAPSHOT_TEMP " +
            "(SWITCH2PORT_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX I_S2PSNAP_PORTID_TEMP ON " +
            "T_RES_SWITCH2PORT_SNAPSHOT_TEMP " +
            "(PORT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX I_SWITCH2PORT_SS_TEMP ON " +
            "T_RES_SWITCH2PORT_SNAPSHOT_TEMP (PORT_ID ASC, SNAPSHOT_ID ASC, " +
            "SWITCH_WWN ASC) ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_CIMKEY_SWITCH_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_CIMKEY_SWITCH_SNAPSHOT_TEMP " +
            "ADD PRIMARY KEY (SWITCH_WWN, CIM_NAMESPACE_ID, SNAPSHOT_ID)",
            "CREATE INDEX I_CSW_CSWID_SID_TEMP ON " +
            "T_RES_CIMKEY_SWITCH_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS",
            "CREATE UNIQUE INDEX I_CSWSN_CSWSNID_TEMP ON " +
            "T_RES_CIMKEY_SWITCH_SNAPSHOT_TEMP " +
            "(CIMKEY_SWITCH_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS"});
        // The switch blade and blade-to-port tables get only secondary indexes and no primary key.
        _hIndexKeys.put("T_RES_SWITCH_BLADE_SNAPSHOT", new String[] {
            "CREATE INDEX I_SWBL_ID_SID_TEMP ON " +
            "T_RES_SWITCH_BLADE_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX T_RES_SWBL_SNP_IX2_TEMP ON " +
            "T_RES_SWITCH_BLADE_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC, " +
            "SWITCH_BLADE_ID ASC) ALLOW REVERSE SCANS" });
        _hIndexKeys.put("T_RES_BLADE2PORT_SNAPSHOT", new String[] {
            "CREATE INDEX I_BLADE2PORT_SS_TEMP ON " +
            "T_RES_BLADE2PORT_SNAPSHOT_TEMP " +
            "(SNAPSHOT_ID ASC, PORT_ID ASC, SWITCH_BLADE_ID ASC) " +
            "ALLOW REVERSE SCANS" });
        // The last four tables name their primary key constraint explicitly; those constraint
        // names carry no _TEMP suffix and are not touched by renameIndexes.
        _hIndexKeys.put("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT_TEMP " +
            "ADD CONSTRAINT PK_T_RES_PV2EXT_SS PRIMARY KEY " +
            "(PHYSICAL_VOLUME_ID, STORAGE_EXTENT_ID, SNAPSHOT_ID)",
            "CREATE UNIQUE INDEX I_PVE_PV2SEID_SID_TEMP ON " +
            "T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT_TEMP " +
            "(PHYSICAL_VOLUME_ID ASC, STORAGE_EXTENT_ID ASC, " +
            "SNAPSHOT_ID ASC) ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT_TEMP " +
            "ADD CONSTRAINT PK_T_RES_TMC_SS PRIMARY KEY " +
            "(TAPE_LIBRARY_ID, DEVICE_ID, SNAPSHOT_ID)",
            "CREATE INDEX I_MEDIA_CHNGR_SID_TEMP ON " +
            "T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
            "CREATE INDEX I_TAPE_MEDIA_SID_TEMP ON " +
            "T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT_TEMP (TAPE_LIBRARY_ID ASC, SNAPSHOT_ID ASC) " +
            "ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_TAPE_DRIVE_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_TAPE_DRIVE_SNAPSHOT_TEMP " +
            "ADD CONSTRAINT PK_T_RES_TPDRV_SS PRIMARY KEY " +
            "(TAPE_LIBRARY_ID, DEVICE_ID, SNAPSHOT_ID)",
            "CREATE INDEX I_TAPEDRV_SID_TEMP ON " +
            "T_RES_TAPE_DRIVE_SNAPSHOT_TEMP (TAPE_LIBRARY_ID ASC, " +
            "SNAPSHOT_ID ASC) ALLOW REVERSE SCANS"});
        _hIndexKeys.put("T_RES_TAPE_CARTRIDGE_SNAPSHOT", new String[] {
            "ALTER TABLE T_RES_TAPE_CARTRIDGE_SNAPSHOT_TEMP " +
            "ADD CONSTRAINT PK_T_RES_TPCT_SS PRIMARY KEY " +
            "(TAG, TAPE_LIBRARY_ID, SNAPSHOT_ID)"});

        // print the banner
        _logger.logMessage("HWNMG0001I", "1.0");
        // retrieve the database parameters
        _dbParms = retrieveDbParms();
        // Without parameters no connection is made, _conn stays null and main skips the migration.
        if (_dbParms == null) {
            return;
        } else {
            // The schema held by the parameters object replaces _dbSchema; every later statement
            // is qualified with or set to this schema.
            _dbSchema = _dbParms.getSchema();
        }

        // try to connect to the database
        Connection connect = null;
        try {
            // A failed connect is logged and returns before initialize, so _conn stays null.
            connect = _dbParms.getConnection(false);
        } catch (Exception e) {
            _logger.logMessage("HWNMG0004E");
            if (isDebug()) {
                _logger.traceException(e);
            }
            return;
        }

        // initializes the database configuration
        if (connect != null) {
            // stop if the database check fails
            if (!checkDatabase(connect))
                return;

            // run the initialization queries
            initialize(connect);
        }
    }

    /**
     * Fills the same maps as the no-argument constructor but uses the given connection as is: no
     * properties file is read and the upgrade-log check is skipped. _dbSchema, _dbName, _dbUser
     * and _dbPass therefore keep their defaults or the values given to the setters, and db2load
     * and all SQL use them.
     */
    public MigrateTable(Connection conn) {

        //Table: T_PRF_TIMESTAMP
        _hPartitionBy.put("T_PRF_TIMESTAMP", "DEV_ID");
        
        //Table: T_PRF_DSSYSTEM
        _hPartitionBy.put("T_PRF_DSSYSTEM", "ELEMENT_ID");
        
        //Table: T_PRF_DSPORT
        _hPartitionBy.put("T_PRF_DSPORT", "DEV_ID");
        
        //Table: T_PRF_DSRANK
        _hPartitionBy.put("T_PRF_DSRANK", "DEV_ID");
        
        //Table: T_PRF_DSVOL
        _hPartitionBy.put("T_PRF_DSVOL", "DEV_ID");
        
        //Table: T_PRF_DSARRAY
        _hPartitionBy.put("T_PRF_DSARRAY", "DEV_ID");
        
        //Table: T_PRF_DSCONTROLLER
        _hPartitionBy.put("T_PRF_DSCONTROLLER", "DEV_ID");
        
        //Table: T_PRF_DSDEV_ADAPTER
        _hPartitionBy.put("T_PRF_DSDEV_ADAPTER", "DEV_ID");
        
        //Table: T_PRF_T_DSSYSTEM
        _hPartitionBy.put("T_PRF_T_DSSYSTEM", "ELEMENT_ID");
        
        //Table: T_PRF_T_DSPORT
        _hPartitionBy.put("T_PRF_T_DSPORT", "DEV_ID");
        
        //Table: T_PRF_T_DSRANK
        _hPartitionBy.put("T_PRF_T_DSRANK", "DEV_ID");
        
        //Table: T_PRF_T_DSVOL
        _hPartitionBy.put("T_PRF_T_DSVOL", "DEV_ID");
        
        //Table: T_PRF_T_DSARRAY
        _hPartitionBy.put("T_PRF_T_DSARRAY", "DEV_ID");
        
        //Table: T_PRF_T_DSCONTROLLER
        _hPartitionBy.put("T_PRF_T_DSCONTROLLER", "DEV_ID");
        
        //Table: T_PRF_T_DSDEV_ADAPTER
        _hPartitionBy.put("T_PRF_T_DSDEV_ADAPTER", "DEV_ID");
        
        //Table: T_PRF_SVC_SYSTEM
        _hPartitionBy.put("T_PRF_SVC_SYSTEM", "ELEMENT_ID");
        
        //Table: T_PRF_SVC_PORT
        _hPartitionBy.put("T_PRF_SVC_PORT", "DEV_ID");
        
        //Table: T_PRF_SVC_IOG
        _hPartitionBy.put("T_PRF_SVC_IOG", "DEV_ID");
        
        //Table: T_PRF_SVC_COMM
        _hPartitionBy.put("T_PRF_SVC_COMM", "DEV_ID");
        
        //Table: T_PRF_SVC_NODE
        _hPartitionBy.put("T_PRF_SVC_NODE", "DEV_ID");
        
        //Table: T_PRF_SVC_NODE_MDISK
        _hPartitionBy.put("T_PRF_SVC_NODE_MDISK", "DEV_ID");
        
        //Table: T_PRF_SVC_NODE_VDISK
        _hPartitionBy.put("T_PRF_SVC_NODE_VDISK", "DEV_ID");
        
        //Table: T_PRF_SVC_MDISK_GROUP
        _hPartitionBy.put("T_PRF_SVC_MDISK_GROUP", "DEV_ID");
        
        //Table: T_PRF_SVC_MDISK
        _hPartitionBy.put("T_PRF_SVC_MDISK", "DEV_ID");
        
        //Table: T_PRF_SVC_VDISK
        _hPartitionBy.put("T_PRF_SVC_VDISK", "DEV_ID");
        
        //Table: T_PRF_T_SVC_SYSTEM
        _hPartitionBy.put("T_PRF_T_SVC_SYSTEM", "ELEMENT_ID");
        
        //Table: T_PRF_T_SVC_PORT
        _hPartitionBy.put("T_PRF_T_SVC_PORT", "DEV_ID");
        
        //Table: T_PRF_T_SVC_IOG
        _hPartitionBy.put("T_PRF_T_SVC_IOG", "DEV_ID");
        
        //Table: T_PRF_T_SVC_NODE
        _hPartitionBy.put("T_PRF_T_SVC_NODE", "DEV_ID");
        
        //Table: T_PRF_T_SVC_MDISK_GROUP
        _hPartitionBy.put("T_PRF_T_SVC_MDISK_GROUP", "DEV_ID");
        
        //Table: T_PRF_T_SVC_MDISK
        _hPartitionBy.put("T_PRF_T_SVC_MDISK", "DEV_ID");
        
        //Table: T_PRF_T_SVC_VDISK
        _hPartitionBy.put("T_PRF_T_SVC_VDISK", "DEV_ID");
        
        //Table: T_PRF_SWITCH
        _hPartitionBy.put("T_PRF_SWITCH", "ELEMENT_ID");
        
        //Table: T_PRF_SWITCH_PORT
        _hPartitionBy.put("T_PRF_SWITCH_PORT", "DEV_ID");
        
        //Table: T_PRF_T_SWITCH
        _hPartitionBy.put("T_PRF_T_SWITCH", "ELEMENT_ID");
        
        //Table: T_PRF_T_SWITCH_PORT
        _hPartitionBy.put("T_PRF_T_SWITCH_PORT", "DEV_ID");
        
        //Table: T_PRF_BSP_STATS
        _hPartitionBy.put("T_PRF_BSP_STATS", "DEV_ID");
        
        //Table: T_PRF_T_BSP_STATS
        _hPartitionBy.put("T_PRF_T_BSP_STATS", "DEV_ID");
        
        //Table: T_RES_STORAGE_SUBSYSTEM_SNAPSHOT
        _hPartitionBy.put("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_STORAGE_POOL_SNAPSHOT
        _hPartitionBy.put("T_RES_STORAGE_POOL_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_STORAGE_EXTENT_SNAPSHOT
        _hPartitionBy.put("T_RES_STORAGE_EXTENT_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_STORAGE_VOLUME_SNAPSHOT
        _hPartitionBy.put("T_RES_STORAGE_VOLUME_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT
        _hPartitionBy.put("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_IO_GROUP_SNAPSHOT
        _hPartitionBy.put("T_RES_IO_GROUP_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_REDUNDANCY_SNAPSHOT
        _hPartitionBy.put("T_RES_REDUNDANCY_SNAPSHOT", "SUBSYSTEM_ID");
        
        //Table: T_RES_SWITCH_SNAPSHOT
        _hPartitionBy.put("T_RES_SWITCH_SNAPSHOT", "SWITCH_ID");
        
        //Table: T_RES_DISK_GROUP_SNAPSHOT
        _hOrganizeBy.put("T_RES_DISK_GROUP_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_VOLUME2EXTENT_SNAPSHOT
        _hOrganizeBy.put("T_RES_VOLUME2EXTENT_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_PORT_SNAPSHOT
        _hOrganizeBy.put("T_RES_PORT_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_NODE_SNAPSHOT
        _hOrganizeBy.put("T_RES_NODE_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_CIMKEY_PORT_SNAPSHOT
        _hOrganizeBy.put("T_RES_CIMKEY_PORT_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_CIMKEY_VOLUME_SNAPSHOT
        _hOrganizeBy.put("T_RES_CIMKEY_VOLUME_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_SWITCH2PORT_SNAPSHOT
        _hOrganizeBy.put("T_RES_SWITCH2PORT_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_CIMKEY_SWITCH_SNAPSHOT
        String[] saOrganizeKey0 = { "CIMKEY_SWITCH_ID" }; 
        _hOrganizeBy.put("T_RES_CIMKEY_SWITCH_SNAPSHOT", saOrganizeKey0);
        
        //Table: T_RES_SWITCH_BLADE_SNAPSHOT
        String[] saOrganizeKey1 = { "SWITCH_BLADE_ID" }; 
        _hOrganizeBy.put("T_RES_SWITCH_BLADE_SNAPSHOT", saOrganizeKey1);
        
        //Table: T_RES_BLADE2PORT_SNAPSHOT
        _hOrganizeBy.put("T_RES_BLADE2PORT_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT
        _hOrganizeBy.put("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT
        String[] saOrganizeKey2 = { "TAPE_MEDIA_CHANGER_ID" }; 
        _hOrganizeBy.put("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT", saOrganizeKey2);
        
        //Table: T_RES_TAPE_DRIVE_SNAPSHOT
        _hOrganizeBy.put("T_RES_TAPE_DRIVE_SNAPSHOT", saSnapshotId);
        
        //Table: T_RES_TAPE_CARTRIDGE_SNAPSHOT
        _hOrganizeBy.put("T_RES_TAPE_CARTRIDGE_SNAPSHOT", saSnapshotId);

        // The same 60 names in the same order as the other constructor, so getSupportedTables
        // returns the same sequence.
        _vTablesToMigrate.add("T_PRF_TIMESTAMP");
        _vTablesToMigrate.add("T_PRF_DSSYSTEM");
        _vTablesToMigrate.add("T_PRF_DSPORT");
        _vTablesToMigrate.add("T_PRF_DSRANK");
        _vTablesToMigrate.add("T_PRF_DSVOL");
        _vTablesToMigrate.add("T_PRF_DSARRAY");
        _vTablesToMigrate.add("T_PRF_DSCONTROLLER");
        _vTablesToMigrate.add("T_PRF_DSDEV_ADAPTER");
        _vTablesToMigrate.add("T_PRF_T_DSSYSTEM");        
        _vTablesToMigrate.add("T_PRF_T_DSPORT");
        _vTablesToMigrate.add("T_PRF_T_DSRANK");
        _vTablesToMigrate.add("T_PRF_T_DSVOL");
        _vTablesToMigrate.add("T_PRF_T_DSARRAY");
        _vTablesToMigrate.add("T_PRF_T_DSCONTROLLER");
        _vTablesToMigrate.add("T_PRF_T_DSDEV_ADAPTER");
        _vTablesToMigrate.add("T_PRF_SVC_SYSTEM");
        _vTablesToMigrate.add("T_PRF_SVC_PORT");
        _vTablesToMigrate.add("T_PRF_SVC_IOG");
        _vTablesToMigrate.add("T_PRF_SVC_COMM");
        _vTablesToMigrate.add("T_PRF_SVC_NODE");
        _vTablesToMigrate.add("T_PRF_SVC_NODE_MDISK");
        _vTablesToMigrate.add("T_PRF_SVC_NODE_VDISK");
        _vTablesToMigrate.add("T_PRF_SVC_MDISK_GROUP");
        _vTablesToMigrate.add("T_PRF_SVC_MDISK");
        _vTablesToMigrate.add("T_PRF_SVC_VDISK");
        _vTablesToMigrate.add("T_PRF_T_SVC_SYSTEM");
        _vTablesToMigrate.add("T_PRF_T_SVC_PORT");
        _vTablesToMigrate.add("T_PRF_T_SVC_IOG");
        _vTablesToMigrate.add("T_PRF_T_SVC_NODE");
        _vTablesToMigrate.add("T_PRF_T_SVC_MDISK_GROUP");
        _vTablesToMigrate.add("T_PRF_T_SVC_MDISK");
        _vTablesToMigrate.add("T_PRF_T_SVC_VDISK");
        _vTablesToMigrate.add("T_PRF_SWITCH");
        _vTablesToMigrate.add("T_PRF_SWITCH_PORT");
        _vTablesToMigrate.add("T_PRF_T_SWITCH");
        _vTablesToMigrate.add("T_PRF_T_SWITCH_PORT");
        _vTablesToMigrate.add("T_PRF_BSP_STATS");
        _vTablesToMigrate.add("T_PRF_T_BSP_STATS");
        _vTablesToMigrate.add("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_STORAGE_POOL_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_STORAGE_EXTENT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_DISK_GROUP_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_STORAGE_VOLUME_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_VOLUME2EXTENT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_PORT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_NODE_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_CIMKEY_PORT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_CIMKEY_VOLUME_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_IO_GROUP_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_REDUNDANCY_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_SWITCH_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_SWITCH2PORT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_CIMKEY_SWITCH_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_SWITCH_BLADE_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_BLADE2PORT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_TAPE_DRIVE_SNAPSHOT");
        _vTablesToMigrate.add("T_RES_TAPE_CARTRIDGE_SNAPSHOT");

        //Table: T_PRF_TIMESTAMP;
        String[] saTempString1 = { 
        		"ALTER TABLE T_PRF_TIMESTAMP_TEMP ADD PRIMARY KEY (TIME_ID)",
        		"CREATE UNIQUE INDEX T_PRF_TIMESTP_IX2_TEMP ON T_PRF_TIMESTAMP_TEMP (START_DATE_DEV ASC, START_TIME_DEV ASC, SNAPSHOT_ID ASC, DEV_TYPE ASC, DEV_ID ASC, COMP_TYPE ASC, SUMM_TYPE ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_PRF_TIMESTP_IX3_TEMP ON T_PRF_TIMESTAMP_TEMP (COMP_TYPE ASC, SUMM_TYPE ASC, DEV_TYPE ASC, DEV_ID ASC, SNAPSHOT_ID ASC, START_TIME_SRV ASC, START_DATE_SRV ASC, TIME_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_PRF_TIMESTP_IX4_TEMP ON T_PRF_TIMESTAMP_TEMP (DEV_ID ASC, SNAPSHOT_ID DESC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_PRF_TIMESTP_IX5_TEMP ON T_PRF_TIMESTAMP_TEMP (DEV_ID ASC, SUMM_TYPE ASC, START_DATE_UTC ASC, START_TIME_UTC ASC) ALLOW REVERSE SCANS" }; 
        // Key and index statements for each _TEMP copy, run in array order by migrateTable.
        _hIndexKeys.put("T_PRF_TIMESTAMP", saTempString1);
        
        //Table: T_PRF_DSSYSTEM;
        String[] saTempString2 = { "ALTER TABLE T_PRF_DSSYSTEM_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_DSSYSTEM", saTempString2);
        
        //Table: T_PRF_DSPORT;
        String[] saTempString3 = { "ALTER TABLE T_PRF_DSPORT_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_DSPORT", saTempString3);
        
        //Table: T_PRF_DSRANK;
        String[] saTempString4 = { "ALTER TABLE T_PRF_DSRANK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_DSRANK", saTempString4);
        
        //Table: T_PRF_DSVOL;
        String[] saTempString5 = { "ALTER TABLE T_PRF_DSVOL_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_DSVOL", saTempString5);
        
        //Table: T_PRF_DSARRAY;
        String[] saTempString6 = { "ALTER TABLE T_PRF_DSARRAY_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_DSARRAY", saTempString6);
        
        //Table: T_PRF_DSCONTROLLER;
        String[] saTempString7 = { "ALTER TABLE T_PRF_DSCONTROLLER_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_DSCONTROLLER", saTempString7);
        
        //Table: T_PRF_DSDEV_ADAPTER;
        String[] saTempString8 = { "ALTER TABLE T_PRF_DSDEV_ADAPTER_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_DSDEV_ADAPTER", saTempString8);
        
        //Table: T_PRF_T_DSSYSTEM;
        String[] saTempString9 = { "ALTER TABLE T_PRF_T_DSSYSTEM_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_DSSYSTEM", saTempString9);
        
        //Table: T_PRF_T_DSPORT;
        String[] saTempString10 = { "ALTER TABLE T_PRF_T_DSPORT_TEMP ADD PRIMARY KEY (TIME_ID, INTERVAL_LEN, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_DSPORT", saTempString10);
        
        //Table: T_PRF_T_DSRANK;
        String[] saTempString11 = { "ALTER TABLE T_PRF_T_DSRANK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_DSRANK", saTempString11);
        
        //Table: T_PRF_T_DSVOL;
        String[] saTempString12 = { "ALTER TABLE T_PRF_T_DSVOL_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_DSVOL", saTempString12);
        
        //Table: T_PRF_T_DSARRAY;
        String[] saTempString13 = { "ALTER TABLE T_PRF_T_DSARRAY_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_DSARRAY", saTempString13);
        
        //Table: T_PRF_T_DSCONTROLLER;
        String[] saTempString14 = { "ALTER TABLE T_PRF_T_DSCONTROLLER_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_DSCONTROLLER", saTempString14);
        
        //Table: T_PRF_T_DSDEV_ADAPTER;
        String[] saTempString15 = { "ALTER TABLE T_PRF_T_DSDEV_ADAPTER_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_DSDEV_ADAPTER", saTempString15);
        
        //Table: T_PRF_SVC_SYSTEM;
        String[] saTempString16 = { "ALTER TABLE T_PRF_SVC_SYSTEM_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_SYSTEM", saTempString16);
        
        //Table: T_PRF_SVC_PORT;
        String[] saTempString17 = { "ALTER TABLE T_PRF_SVC_PORT_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_PORT", saTempString17);
        
        //Table: T_PRF_SVC_IOG;
        String[] saTempString18 = { "ALTER TABLE T_PRF_SVC_IOG_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_IOG", saTempString18);
        
        //Table: T_PRF_SVC_COMM;
        String[] saTempString19 = { "ALTER TABLE T_PRF_SVC_COMM_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, NODE_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_COMM", saTempString19);
        
        //Table: T_PRF_SVC_NODE;
        String[] saTempString20 = { "ALTER TABLE T_PRF_SVC_NODE_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_NODE", saTempString20);
        
        //Table: T_PRF_SVC_NODE_MDISK;
        String[] saTempString21 = { "ALTER TABLE T_PRF_SVC_NODE_MDISK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, MDISK_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_NODE_MDISK", saTempString21);
        
        //Table: T_PRF_SVC_NODE_VDISK;
        String[] saTempString22 = { "ALTER TABLE T_PRF_SVC_NODE_VDISK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, VDISK_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_NODE_VDISK", saTempString22);
        
        //Table: T_PRF_SVC_MDISK_GROUP;
        String[] saTempString23 = { "ALTER TABLE T_PRF_SVC_MDISK_GROUP_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_MDISK_GROUP", saTempString23);
        
        //Table: T_PRF_SVC_MDISK;
        String[] saTempString24 = { "ALTER TABLE T_PRF_SVC_MDISK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_MDISK", saTempString24);
        
        //Table: T_PRF_SVC_VDISK;
        String[] saTempString25 = { "ALTER TABLE T_PRF_SVC_VDISK_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SVC_VDISK", saTempString25);
        
        //Table: T_PRF_T_SVC_SYSTEM;
        String[] saTempString26 = { "ALTER TABLE T_PRF_T_SVC_SYSTEM_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_SVC_SYSTEM", saTempString26);
        
        //Table: T_PRF_T_SVC_PORT;
        String[] saTempString27 = { "ALTER TABLE T_PRF_T_SVC_PORT_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_SVC_PORT", saTempString27);
        
        //Table: T_PRF_T_SVC_IOG;
        String[] saTempString28 = { "ALTER TABLE T_PRF_T_SVC_IOG_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_SVC_IOG", saTempString28);
        
        //Table: T_PRF_T_SVC_NODE;
        String[] saTempString29 = { "ALTER TABLE T_PRF_T_SVC_NODE_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_SVC_NODE", saTempString29);
        
        //Table: T_PRF_T_SVC_MDISK_GROUP;
        String[] saTempString30 = { "ALTER TABLE T_PRF_T_SVC_MDISK_GROUP_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_SVC_MDISK_GROUP", saTempString30);
        
        //Table: T_PRF_T_SVC_MDISK;
        String[] saTempString31 = { "ALTER TABLE T_PRF_T_SVC_MDISK_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_SVC_MDISK", saTempString31);
        
        //Table: T_PRF_T_SVC_VDISK;
        String[] saTempString32 = { "ALTER TABLE T_PRF_T_SVC_VDISK_TEMP ADD PRIMARY KEY (TIME_ID, ZONE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_T_SVC_VDISK", saTempString32);
        
        //Table: T_PRF_SWITCH;
        String[] saTempString33 = { "ALTER TABLE T_PRF_SWITCH_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SWITCH", saTempString33);
        
        //Table: T_PRF_SWITCH_PORT;
        String[] saTempString34 = { "ALTER TABLE T_PRF_SWITCH_PORT_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_SWITCH_PORT", saTempString34);
        
        //Table: T_PRF_T_SWITCH;
        String[] saTempString35 = { "ALTER TABLE T_PRF_T_SWITCH_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_SWITCH", saTempString35);
        
        //Table: T_PRF_T_SWITCH_PORT;
        String[] saTempString36 = { "ALTER TABLE T_PRF_T_SWITCH_PORT_TEMP ADD PRIMARY KEY (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_SWITCH_PORT", saTempString36);
        
        //Table: T_PRF_BSP_STATS;
        String[] saTempString37 = { "ALTER TABLE T_PRF_BSP_STATS_TEMP ADD PRIMARY KEY (TIME_ID, COMP_TYPE, ELEMENT_ID)" }; 
        _hIndexKeys.put("T_PRF_BSP_STATS", saTempString37);
        
        //Table: T_PRF_T_BSP_STATS;
        String[] saTempString38 = { "ALTER TABLE T_PRF_T_BSP_STATS_TEMP ADD PRIMARY KEY (TIME_ID, COMP_TYPE, ELEMENT_ID, INTERVAL_LEN, ZONE)" }; 
        _hIndexKeys.put("T_PRF_T_BSP_STATS", saTempString38);
        
        //Table: T_RES_STORAGE_SUBSYSTEM_SNAPSHOT;
        String[] saTempString39 = { 
        		"ALTER TABLE T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP ADD PRIMARY KEY (NAME, NAME_FORMAT, SNAPSHOT_ID)",
        		"CREATE INDEX I_SS_SSID_SID_TEMP ON T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_SUBSNAP_SSSNAPID_TEMP ON T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP (SUBSYSTEM_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_RES_SS_SNP_IX4_TEMP ON T_RES_STORAGE_SUBSYSTEM_SNAPSHOT_TEMP (SUBSYSTEM_ID ASC, SNAPSHOT_TO_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", saTempString39);
        
        //Table: T_RES_STORAGE_POOL_SNAPSHOT;
        String[] saTempString40 = { 
        		"ALTER TABLE T_RES_STORAGE_POOL_SNAPSHOT_TEMP ADD PRIMARY KEY (SUBSYSTEM_ID, INSTANCE_ID, SNAPSHOT_ID, CLASS_NAME_ID)",
        		"CREATE UNIQUE INDEX I_SPSNAP_SPSNAPID_TEMP ON T_RES_STORAGE_POOL_SNAPSHOT_TEMP (POOL_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX I_SP_SPID_SID_TEMP ON T_RES_STORAGE_POOL_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_STORAGE_POOL_SNAPSHOT", saTempString40);
        
        //Table: T_RES_STORAGE_EXTENT_SNAPSHOT;
        String[] saTempString41 = { 
        		"ALTER TABLE T_RES_STORAGE_EXTENT_SNAPSHOT_TEMP ADD PRIMARY KEY (DEVICE_ID, SUBSYSTEM_ID, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_SESNAP_SESNAPID_TEMP ON T_RES_STORAGE_EXTENT_SNAPSHOT_TEMP (STORAGE_EXTENT_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX I_SE_SEID_SID_TEMP ON T_RES_STORAGE_EXTENT_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_STORAGE_EXTENT_SNAPSHOT", saTempString41);
        
        //Table: T_RES_DISK_GROUP_SNAPSHOT;
        String[] saTempString42 = { 
        		"ALTER TABLE T_RES_DISK_GROUP_SNAPSHOT_TEMP ADD PRIMARY KEY (TAG, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_DGSNAP_DGSNAPID_TEMP ON T_RES_DISK_GROUP_SNAPSHOT_TEMP (DISK_GROUP_ID ASC, SNAPSHOT_ID\tASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_RES_DSKG_SNP_IX4_TEMP ON T_RES_DISK_GROUP_SNAPSHOT_TEMP (DISK_GROUP_ID ASC, TAG ASC, SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_DISK_GROUP_SNAPSHOT", saTempString42);
        
        //Table: T_RES_STORAGE_VOLUME_SNAPSHOT;
        String[] saTempString43 = { 
        		"ALTER TABLE T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP ADD PRIMARY KEY (NAME, NAME_FORMAT, SUBSYSTEM_ID, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_SVSNAP_SVSNAPID_TEMP ON T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP (SVID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_RES_SV_SNP_IX4_TEMP ON T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP (SNAPSHOT_ID ASC, POOL_ID ASC, SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_RES_SV_SNP_IX5_TEMP ON T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP (SVID ASC, NAME_FORMAT ASC, DISPLAY_NAME ASC, VOLUME_ID ASC, NAME ASC, SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX I_SV_SVID_SID_TEMP ON T_RES_STORAGE_VOLUME_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_STORAGE_VOLUME_SNAPSHOT", saTempString43);
        
        //Table: T_RES_VOLUME2EXTENT_SNAPSHOT;
        String[] saTempString44 = { "ALTER TABLE T_RES_VOLUME2EXTENT_SNAPSHOT_TEMP ADD PRIMARY KEY (VOLUME_ID, STORAGE_EXTENT_ID, SNAPSHOT_ID)" }; 
        _hIndexKeys.put("T_RES_VOLUME2EXTENT_SNAPSHOT", saTempString44);
        
        //Table: T_RES_PORT_SNAPSHOT;
        String[] saTempString45 = { 
        		"ALTER TABLE T_RES_PORT_SNAPSHOT_TEMP ADD PRIMARY KEY (NAME, NAME_FORMAT, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_PORT_SS1_TEMP ON T_RES_PORT_SNAPSHOT_TEMP (PORT_ID ASC, SNAPSHOT_ID DESC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_PORT_SS2_TEMP ON T_RES_PORT_SNAPSHOT_TEMP (SNAPSHOT_ID ASC, PORT_ID ASC) INCLUDE (INDEX, PORT_NUMBER, NAME_FORMAT, DISPLAY_NAME, NAME) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_PSNAP_PSNAPID_TEMP ON T_RES_PORT_SNAPSHOT_TEMP (PORT_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_RES_PORT_SNP_IX6_TEMP ON T_RES_PORT_SNAPSHOT_TEMP (PORT_ID ASC, NAME_FORMAT ASC, DISPLAY_NAME ASC, NAME ASC, SUBSYSTEM_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_PORT_SNAPSHOT", saTempString45);
        
        //Table: T_RES_NODE_SNAPSHOT;
        String[] saTempString46 = { 
        		"ALTER TABLE T_RES_NODE_SNAPSHOT_TEMP ADD PRIMARY KEY (NAME, NAME_FORMAT, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_NSNAP_NSNAPID_TEMP ON T_RES_NODE_SNAPSHOT_TEMP (NODE_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_NODE_SNAPSHOT", saTempString46);
        
        //Table: T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT;
        String[] saTempString47 = { 
        		"ALTER TABLE T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT_TEMP ADD PRIMARY KEY (SUBSYSTEM_ID, CIM_NAMESPACE_ID, SNAPSHOT_ID)",
        		"CREATE INDEX I_CSS_CSSID_SID_TEMP ON T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_CSYSSN_CSSNID_TEMP ON T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT_TEMP (CIMKEY_SUBSYSTEM_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", saTempString47);
        
        //Table: T_RES_CIMKEY_PORT_SNAPSHOT;
        String[] saTempString48 = { 
        		"ALTER TABLE T_RES_CIMKEY_PORT_SNAPSHOT_TEMP ADD PRIMARY KEY (PORT_ID, CIM_NAMESPACE_ID, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_CPRTSN_CPRTSNID_TEMP ON T_RES_CIMKEY_PORT_SNAPSHOT_TEMP (CIMKEY_PORT_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_CIMKEY_PORT_SNAPSHOT", saTempString48);
        
        //Table: T_RES_CIMKEY_VOLUME_SNAPSHOT;
        String[] saTempString49 = { "ALTER TABLE T_RES_CIMKEY_VOLUME_SNAPSHOT_TEMP ADD PRIMARY KEY (VOLUME_ID, CIM_NAMESPACE_ID, SNAPSHOT_ID)" }; 
        _hIndexKeys.put("T_RES_CIMKEY_VOLUME_SNAPSHOT", saTempString49);
        
        //Table: T_RES_IO_GROUP_SNAPSHOT;
        String[] saTempString50 = { 
        		"ALTER TABLE T_RES_IO_GROUP_SNAPSHOT_TEMP ADD PRIMARY KEY (GROUP_ID, SUBSYSTEM_ID, SNAPSHOT_ID)",
        		"CREATE INDEX  I_IG_IGID_SID_TEMP ON T_RES_IO_GROUP_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_IOGSN_IOGID_TEMP ON T_RES_IO_GROUP_SNAPSHOT_TEMP (IO_GROUP_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_IO_GROUP_SNAPSHOT", saTempString50);
        
        //Table: T_RES_REDUNDANCY_SNAPSHOT;
        String[] saTempString51 = { 
        		"ALTER TABLE T_RES_REDUNDANCY_SNAPSHOT_TEMP ADD PRIMARY KEY (SUBSYSTEM_ID, COMPONENT_ID, SNAPSHOT_ID)",
        		"CREATE INDEX I_RE_REID_SID_TEMP ON T_RES_REDUNDANCY_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_RED_REDSNAPID_TEMP ON T_RES_REDUNDANCY_SNAPSHOT_TEMP (REDUNDANCY_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_REDUNDANCY_SNAPSHOT", saTempString51);
        
        //Table: T_RES_SWITCH_SNAPSHOT;
        String[] saTempString52 = { 
        		"ALTER TABLE T_RES_SWITCH_SNAPSHOT_TEMP ADD PRIMARY KEY (SWITCH_WWN, SNAPSHOT_ID)",
        		"CREATE INDEX I_SWITCH_ID_SID_TEMP ON T_RES_SWITCH_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_SWITCH_SS_TEMP ON T_RES_SWITCH_SNAPSHOT_TEMP (SNAPSHOT_ID ASC, SWITCH_WWN ASC)INCLUDE (SWITCH_ID) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_SWSNAP_SWSNAPID_TEMP ON T_RES_SWITCH_SNAPSHOT_TEMP (SWITCH_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX T_RES_SW_SNP_IX5_TEMP ON T_RES_SWITCH_SNAPSHOT_TEMP (SNAPSHOT_ID ASC, SWITCH_ID ASC) INCLUDE (SNAPSHOT_TO_ID) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_SWITCH_SNAPSHOT", saTempString52);
        
        //Table: T_RES_SWITCH2PORT_SNAPSHOT;
        String[] saTempString53 = { 
        		"ALTER TABLE T_RES_SWITCH2PORT_SNAPSHOT_TEMP ADD PRIMARY KEY (SWITCH_WWN, PORT_ID, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_S2PSN_S2PSID_TEMP ON T_RES_SWITCH2PORT_SNAPSHOT_TEMP (SWITCH2PORT_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX I_S2PSNAP_PORTID_TEMP ON T_RES_SWITCH2PORT_SNAPSHOT_TEMP (PORT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX I_SWITCH2PORT_SS_TEMP ON T_RES_SWITCH2PORT_SNAPSHOT_TEMP (PORT_ID ASC, SNAPSHOT_ID ASC, SWITCH_WWN ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_SWITCH2PORT_SNAPSHOT", saTempString53);
        
        //Table: T_RES_CIMKEY_SWITCH_SNAPSHOT;
        String[] saTempString54 = { 
        		"ALTER TABLE T_RES_CIMKEY_SWITCH_SNAPSHOT_TEMP ADD PRIMARY KEY (SWITCH_WWN, CIM_NAMESPACE_ID, SNAPSHOT_ID)",
        		"CREATE INDEX I_CSW_CSWID_SID_TEMP ON T_RES_CIMKEY_SWITCH_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE UNIQUE INDEX I_CSWSN_CSWSNID_TEMP ON T_RES_CIMKEY_SWITCH_SNAPSHOT_TEMP (CIMKEY_SWITCH_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_CIMKEY_SWITCH_SNAPSHOT", saTempString54);
        
        //Table: T_RES_SWITCH_BLADE_SNAPSHOT;
        String[] saTempString55 = { 
        		"CREATE INDEX I_SWBL_ID_SID_TEMP ON T_RES_SWITCH_BLADE_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX T_RES_SWBL_SNP_IX2_TEMP ON T_RES_SWITCH_BLADE_SNAPSHOT_TEMP (SNAPSHOT_ID ASC, SWITCH_BLADE_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_SWITCH_BLADE_SNAPSHOT", saTempString55);
        
        //Table: T_RES_BLADE2PORT_SNAPSHOT;
        String[] saTempString56 = { "CREATE INDEX I_BLADE2PORT_SS_TEMP ON T_RES_BLADE2PORT_SNAPSHOT_TEMP (SNAPSHOT_ID ASC, PORT_ID ASC, SWITCH_BLADE_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_BLADE2PORT_SNAPSHOT", saTempString56);
        
        //Table: T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT;
        String[] saTempString57 = { 
        		"ALTER TABLE T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT_TEMP ADD CONSTRAINT PK_T_RES_PV2EXT_SS PRIMARY KEY (PHYSICAL_VOLUME_ID, STORAGE_EXTENT_ID, SNAPSHOT_ID)",
        		"CREATE UNIQUE INDEX I_PVE_PV2SEID_SID_TEMP ON T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT_TEMP (PHYSICAL_VOLUME_ID ASC, STORAGE_EXTENT_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", saTempString57);
        
        //Table: T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT;
        String[] saTempString58 = { 
        		"ALTER TABLE T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT_TEMP ADD CONSTRAINT PK_T_RES_TMC_SS PRIMARY KEY (TAPE_LIBRARY_ID, DEVICE_ID, SNAPSHOT_ID)",
        		"CREATE INDEX I_MEDIA_CHNGR_SID_TEMP ON T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT_TEMP (SNAPSHOT_ID ASC) ALLOW REVERSE SCANS",
        		"CREATE INDEX I_TAPE_MEDIA_SID_TEMP ON T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT_TEMP (TAPE_LIBRARY_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT", saTempString58);
        
        //Table: T_RES_TAPE_DRIVE_SNAPSHOT;
        String[] saTempString59 = { 
        		"ALTER TABLE T_RES_TAPE_DRIVE_SNAPSHOT_TEMP ADD CONSTRAINT PK_T_RES_TPDRV_SS PRIMARY KEY (TAPE_LIBRARY_ID, DEVICE_ID, SNAPSHOT_ID)",
        		"CREATE INDEX I_TAPEDRV_SID_TEMP ON T_RES_TAPE_DRIVE_SNAPSHOT_TEMP (TAPE_LIBRARY_ID ASC, SNAPSHOT_ID ASC) ALLOW REVERSE SCANS" }; 
        _hIndexKeys.put("T_RES_TAPE_DRIVE_SNAPSHOT", saTempString59);
        
        //Table: T_RES_TAPE_CARTRIDGE_SNAPSHOT;
        String[] saTempString60 = { "ALTER TABLE T_RES_TAPE_CARTRIDGE_SNAPSHOT_TEMP ADD CONSTRAINT PK_T_RES_TPCT_SS PRIMARY KEY (TAG, TAPE_LIBRARY_ID, SNAPSHOT_ID)" }; 
        _hIndexKeys.put("T_RES_TAPE_CARTRIDGE_SNAPSHOT", saTempString60);
        
        _logger.logMessage("HWNMG0001I", "1.0");

        
        // A null connection is logged and initialize is skipped, so neither the partitioning check
        // nor the skip list is built.
        if (conn == null) {
            _logger.logMessage("HWNMG0005E");
            return;
        }

        initialize(conn);
    }
    

    /**
     * initialize tasks
     */
    private void initialize(Connection conn) {
        // Set incoming database connection
        setConnection(conn);

        // Must follow setConnection, since both checks read the static _conn. The partition flag
        // steers partitionBy and organizeBy, and the skip list built next decides which tables
        // migrateTables passes over.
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
        // Returns a new array in list order, so changing it does not touch the static list.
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
     * Each of these setters also raises its override flag, which stops retrieveDbParms from
     * replacing the value with the properties file entry.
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
        // Integer.parseInt throws NumberFormatException on non-numeric text, which main reports as
        // an argument error.
        _rowsTilReorg = Integer.parseInt(reorg);
    }

    /**
     * @param udfDir
     *            directory that contains all the UDF sql files.
     */
    public static void setUdfDir(String udfDir) {
        String sUdf = udfDir;
        // Cuts the path at the first exposedviews, because getUDFs appends that directory name
        // itself: sql/exposedviews becomes sql/. A path without it is kept and only gets a
        // trailing separator if it lacks one.
        if (sUdf.indexOf("exposedviews") != -1) {
            sUdf = sUdf.substring(0, sUdf.indexOf("exposedviews"));
        }
        if (!sUdf.endsWith(File.separator)) {
            sUdf += File.separator;
        }

        _udfParentDir = sUdf;
    }

    
    public static void setDbProperties(String propertiesFile) {
        // Raises no override flag; parseArgs raises _dbPropFileOverride next to each call.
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
                // Replaces the path with one under the install directory when the logger reports
                // one; otherwise the relative default stays.
                locateDbPropFile();
            }
            
            // load the database properties
            dbProps = new Properties();
            // A missing file throws FileNotFoundException, handled below, and the method returns
            // null.
            dbPropFile = new FileInputStream(_dbPropFile);
            dbProps.load(dbPropFile);
            
            // retrieve database connection parms from the properties file
            // if they weren't explicitly set
            if (!_dbDriverOverride) {
                // Each value comes from the file only if it was not given on the command line. A
                // missing property yields null, which prevents the parameters object from being
                // built below.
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
                // Built only when all five values are non-null; otherwise dbParms stays null and
                // the failure is logged next.
                dbParms = new Database(_dbDriver, _dbUrl, _dbSchema, _dbUser,
                        _dbPass);
            }
            
            if (dbParms == null) {
                // Cannot get database information
                _logger.logMessage("HWNMG0007E");
                if(isDebug()) {
                    // This trace masks the password with asterisks, or shows null when it is
                    // absent.
                    _logger.traceMessage("Database properties: \n\t User     = "
                            + _dbUser + "\n\t Password = " + (_dbPass == null ? null : "********")
                            + "\n\t Schema   = " + _dbSchema + "\n\t Driver   = "
                            + _dbDriver + "\n\t URL      = " + _dbUrl);
                }
            } else {
                // When getDecryptedPassword returns a value, that value replaces _dbPass, which
                // db2load later passes to the load script. Otherwise encryptPassword is tried and,
                // if it reports failure, the parameters get _dbPass through setPassword.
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
            // FileNotFoundException must be caught before IOException because it is a subclass;
            // both leave dbParms null.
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
        // A null or blank install directory leaves _dbPropFile as it is. The suffix is appended
        // directly to the returned string, without inserting a separator.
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
        // Without a connection the flag keeps its current value and no message is logged.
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
            // Any metadata failure, including a null product name reaching startsWith, counts as
            // no partitioning.
            _bPartitionSupported = false;
        }

        if (!_bPartitionSupported) {
            // Only records the fallback; migration still runs, using ORGANIZE BY in place of
            // PARTITION BY.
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

        // Reads every row of the upgrade log in the configured schema. If the table cannot be
        // queried, the SQLException is caught below and the check fails.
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
            // Example: rows with version 3 then 4, both with non-positive statement numbers, fail
            // on the first row and pass on the second. An empty log never enters the loop and
            // fails.
            while (rs.next()) {
                version = rs.getInt(1);
                release = rs.getInt(2);
                mod = rs.getInt(3);
                stmt_num = rs.getInt(4);

                if (isDebug()) {
                    _logger.traceMessage("Database version check found "
                            + version + "." + release + "." + mod);
                }

                // A row with a positive statement number (an upgrade stopped at that statement)
                // fails the check immediately, even if a qualifying row would come after it; the
                // installer records a finished upgrade as its file's negative statement count.
                if (stmt_num > 0) {
                    // uh-oh, no can do
                    passDbCheck = false;
                    break; // get out of while loop
                }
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
        // Rebuilt on each call, so only what the catalog shows now counts.
        _hAlreadyMigratedTables = new Hashtable();

        // Any table in the schema with a data partition expression is treated as done, with the
        // expression text stored as its value. A failed query is swallowed and leaves the map as
        // far as it got.
        String sFindPartitionsSQL = "SELECT TABNAME, DATAPARTITIONEXPRESSION FROM SYSIBM.SYSDATAPARTITIONEXPRESSION WHERE TABSCHEMA='"
                + _dbSchema + "'";

        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = _conn.createStatement();
            rs = stmt.executeQuery(sFindPartitionsSQL);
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

        // Unless --forceMdc was given, tables with an index of type BLOK or DIM are skipped too; a
        // name already recorded from the partition query keeps its entry.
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

        // Null means every supported table, in list order.
        if (tables == null) {
            tables = getSupportedTables();
        }

        /* drop udfs */
        if (migrateData && !_bTest) {
            try {
                // Views and functions go first; if dropping them fails, nothing is migrated and
                // they are not recreated either. Either catalog query failing reaches this catch,
                // while failures of single drops are only logged inside dropUDFs.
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
            
            // Tables already partitioned or skipped by the catalog check are counted as ignored
            // and never reach migrateTable; names not in the supported list reach it and are
            // counted as failed.
            if (_hAlreadyMigratedTables.containsKey(tables[i])) {
                numNotMigrated++;
                _logger.logMessage("HWNMG0011I", tables[i]);
                
            } else {
                _logger.logMessage("HWNMG0012I", tables[i]);
                
                // migrateTable catches its own errors and reports them only through the return
                // value, so one failing table does not stop the loop.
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

        // Example: 10 tables with 2 ignored, 7 migrated and 1 failed give "Successfully migrated 7
        // tables out of 8. (2 tables ignored because they were previously migrated.) Failed to
        // migrate 1 tables." The summary is only traced in debug mode.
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
            // Views recorded in the catalog are rebuilt from their stored text first, then
            // createUDFs runs the SQL files; both only log their failures.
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

        // The name must match the list exactly, so callers pass upper-case names such as
        // parseTables produces. A rejected name is logged and counted as a failure by
        // migrateTables.
        if (!(_vTablesToMigrate.contains(tableName))) {
            _logger.logMessage("HWNMG0003W", tableName);
            
            return false;
        }
        
        // Repeats the skip check for direct callers; the table is left untouched.
        if (_hAlreadyMigratedTables.containsKey(tableName)) {
            // table has already been migrated
            return false;
        }
        // Null means the column metadata could not be read; nothing has been changed yet.
        StringBuffer sbSQL = fetchTableDescription(tableName);
        // There is something wrong with the original table
        if (sbSQL == null) {
            return false;
        }

        // The finished statement reads CREATE TABLE name_TEMP(columns) IN space PARTITION BY (...)
        // ORGANIZE BY (...), with any clause that does not apply left empty. partitionBy and
        // organizeBy both read _bPartitionSupported, so for a table with a partition column
        // exactly one of them uses it.
        sbSQL.append(inTableSpace(tableName));
        sbSQL.append(partitionBy(tableName));
        sbSQL.append(organizeBy(tableName));

        Statement stmt = null;

        try {
            stmt = _conn.createStatement();

            // Sets the current schema so the unqualified table names in the DROP, CREATE, key and
            // index statements below resolve to the configured schema.
            stmt.executeUpdate("SET SCHEMA=" + _dbSchema);
            
            try {
                // Removes a _TEMP copy left by an earlier attempt; the error raised when there is
                // none is ignored.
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
                // Math.abs accepts the code with either sign. The flag is static, so this retry
                // and every later table are created without PARTITION BY, and organizeBy adds the
                // partition column instead. The retry drops and rebuilds the copy with its own
                // statement; this call's finally still commits and closes its statement.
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
                    // Any other create failure reaches the outer catch, which returns false with
                    // the original table unchanged.
                    throw se;
                }
            }

            // add any indexes and keys for the table
            String[] aIndexes = (String[]) _hIndexKeys.get(tableName);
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
                            // A key or index failure abandons the table the same way; the partial
                            // copy stays until the next attempt drops it.
                            throw se;
                        }
                    }
                }
            }

            
            // Recording the table here is what makes createTablePartitions add partitions; a copy
            // created without PARTITION BY is not recorded, so that method returns at once.
            if (_bPartitionSupported && _hPartitionBy.get(tableName) != null) {
                _hAlreadyMigratedTables.put(tableName, (String) _hPartitionBy.get(tableName));
            }

            // With migrateData false the copy keeps no rows, and a partitioned copy only its first
            // partition, yet unless in test mode it still replaces the original below.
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
                    // A load failure is rethrown before the original is dropped, so the original
                    // table and its data stay in place.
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
                    // Dropping the original frees its name for the rename that follows.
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

                // Index names lose their _TEMP suffix only after the original table and its
                // indexes are gone, so the shortened names are free.
                renameIndexes(tableName);
            } else {
                // Test mode keeps the original table and discards the loaded copy.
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
            try {
                // A final commit runs on every path, including the failure returns and the retry
                // path.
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
        // Tables without a partition column, the organized snapshot tables, get no clause.
        if (sPartitionCol == null) {

            return "";
        }
        // Example: T_PRF_DSVOL gives " PARTITION BY (DEV_ID) (PART P0 STARTING 0 ENDING 1
        // EXCLUSIVE) ", one partition holding only id 0; createTablePartitions adds one more
        // partition per id found.
        String sPartitionBy = " PARTITION BY (" + sPartitionCol
                + ") (PART P0 STARTING 0 ENDING 1 EXCLUSIVE) ";
        
        if(isDebug())
            _logger.traceMessage("partitionBy", tableName, sPartitionBy);
        
        return sPartitionBy;
    }

  /**
   * Builds the ORGANIZE BY clause: the partition column first, only when range partitioning is
   * off, followed by the table's organize columns, skipping null entries.
   */
  private String organizeBy (String tableName)
  {
    Vector <String> vOrganizeByColumns =
        new Vector <String> ();

    if (!_bPartitionSupported)
    {
      if (_hPartitionBy.get(tableName) != null)
      {
        vOrganizeByColumns.add((String) _hPartitionBy.get(tableName));
      }
    }

    String [] saOrganizeBy =
      (String []) _hOrganizeBy.get(tableName);

    if (saOrganizeBy != null)
    {
      for (int i = 0; i < saOrganizeBy.length; i++)
      {
        if (saOrganizeBy[i] != null)
        {
          vOrganizeByColumns.add(saOrganizeBy[i]);
        }
      }
    }

    // Example: without partition support T_PRF_DSVOL gives " ORGANIZE BY (DEV_ID) ";
    // T_RES_PORT_SNAPSHOT gives " ORGANIZE BY (SNAPSHOT_ID) " in both modes; a table in neither
    // map gets an empty string.
    if (vOrganizeByColumns.isEmpty())
    {
      return "";
    }

    StringBuffer sbOrganizeBy =
        new StringBuffer (128).append(" ORGANIZE BY (");

    for (int i = 0; i < vOrganizeByColumns.size(); i++)
    {
      sbOrganizeBy.append(vOrganizeByColumns.get(i));
      // The separator goes only between columns, so a single column has none.
      if (i + 1 < vOrganizeByColumns.size())
      {
        sbOrganizeBy.append(", ");
      }
    }

    sbOrganizeBy.append(") ");

    if (isDebug())
    {
      _logger.traceMessage("organizeBy", tableName, sbOrganizeBy.toString());
    }

    return sbOrganizeBy.toString();
  }

  /**
   * Builds a CREATE TABLE statement for the _TEMP copy from the JDBC column metadata of the
   * original. JDBC returns these rows in ordinal position order, so the copy keeps the original
   * column order, which the SELECT * and column-list load queries rely on.
   */
  private StringBuffer fetchTableDescription (String tableName)
  {
    StringBuffer sbCreateTable =
        new StringBuffer (1024).append("CREATE TABLE ").append(tableName).append("_TEMP").append("(");

    try
    {
      DatabaseMetaData dmd =
          _conn.getMetaData();

      // Schema and table name are passed as given, so they must match the catalog's stored case.
      ResultSet rs =
          dmd.getColumns(null, _dbSchema, tableName, "%");

      boolean bDevIdFound =
          false;

      // A table that is not found yields no columns, and the resulting statement is rejected when
      // migrateTable runs it.
      for (int iColNumber = 0; rs.next(); iColNumber++)
      {
        if (iColNumber > 0)
        {
          sbCreateTable.append(", ");
        }

        String columnName =
            rs.getString("COLUMN_NAME");

        sbCreateTable.append(columnName).append(" ");

        if (columnName.equalsIgnoreCase("DEV_ID"))
        {
          bDevIdFound = true;
        }

        String dataType =
            rs.getString("TYPE_NAME");

        sbCreateTable.append(dataType);

        // Only these three types get a size: VARCHAR of size 64 becomes VARCHAR(64) and DECIMAL of
        // size 10 with 2 digits becomes DECIMAL(10,2). Every other type is written by name alone.
        if (dataType.equalsIgnoreCase("VARCHAR")
            || dataType.equalsIgnoreCase("CHAR")
            || dataType.equalsIgnoreCase("DECIMAL"))
        {
          sbCreateTable.append("(").append(rs.getInt("COLUMN_SIZE"));

          if (dataType.equalsIgnoreCase("DECIMAL"))
          {
            sbCreateTable.append(",").append(rs.getInt("DECIMAL_DIGITS"));
          }

          sbCreateTable.append(") ");
        }

        // Any IS_NULLABLE value other than NO leaves the column nullable.
        if (rs.getString("IS_NULLABLE").equalsIgnoreCase("NO"))
        {
          sbCreateTable.append(" NOT NULL");
        }

        String defaultValue =
            rs.getString("COLUMN_DEF");

        // The catalog default text is copied verbatim after WITH DEFAULT; null or blank defaults
        // add nothing.
        if (defaultValue != null && !defaultValue.trim().equals(""))
        {
          sbCreateTable.append(" WITH DEFAULT ")
                       .append(defaultValue);
        }
      }

      // Performance tables without DEV_ID, apart from the seven named, get a trailing DEV_ID
      // column defaulting to 0. importTPrfCursor fills it by appending T.DEV_ID from
      // T_PRF_TIMESTAMP as the last selected column, matching this position.
      if (!bDevIdFound && tableName.toUpperCase().startsWith("T_PRF")
          && !tableName.equals("T_PRF_DSSYSTEM") && !tableName.equals("T_PRF_T_DSSYSTEM")
          && !tableName.equals("T_PRF_SVC_SYSTEM")
          && !tableName.equals("T_PRF_T_SVC_SYSTEM")
          && !tableName.equals("T_PRF_SWITCH")
          && !tableName.equals("T_PRF_T_SWITCH")
          && !tableName.equals("T_PRF_TIMESTAMP"))
      {
        sbCreateTable.append(", DEV_ID INTEGER NOT NULL DEFAULT 0");
      }

      sbCreateTable.append(")");
    }
    catch (SQLException se)
    {
      // Any metadata error is traced and null tells migrateTable to skip the table.
      _logger.traceException(se);

      return null;
    }

    if (isDebug())
    {
      _logger.traceMessage("fetchTableDescription", tableName, sbCreateTable.toString());
    }

    return sbCreateTable;
  }

  /**
   * Fills _hTableSpaces with one query over all supported names, of the form ... WHERE TABSCHEMA =
   * 'S' AND TABNAME IN ('T_PRF_TIMESTAMP', 'T_PRF_DSSYSTEM', ...) listing all 60.
   */
  private void fetchTableSpaces ()
  {
    StringBuffer sbTabSpaceSql =
        new StringBuffer (1024).append("SELECT TABNAME, TBSPACE FROM SYSCAT.TABLES WHERE ")
                               .append("TABSCHEMA = '")
                               .append(_dbSchema)
                               .append("' AND TABNAME IN (");

    for (int i = 0; i < _vTablesToMigrate.size(); i++)
    {
      if (i > 0)
      {
        sbTabSpaceSql.append(", ");
      }

      sbTabSpaceSql.append("'").append((String) _vTablesToMigrate.get(i)).append("'");
    }

    sbTabSpaceSql.append(")");

    if (isDebug())
    {
      _logger.traceMessage("fetchTableSpaces", sbTabSpaceSql.toString());
    }
    Statement stmt = null;
    ResultSet rs = null;

    try
    {
      stmt = _conn.createStatement();
      rs = stmt.executeQuery(sbTabSpaceSql.toString());

      while (rs.next())
      {
        String sTableName =
            rs.getString(1);
        String sTableSpace =
            rs.getString(2);

        // Rows with a null name or tablespace are left out, so such a table gets no IN clause.
        if (sTableName != null && sTableSpace != null)
        {
          _hTableSpaces.put(sTableName, sTableSpace);
        }
      }
    }
    catch (SQLException se)
    {
      // A failed query leaves the cache empty, so inTableSpace queries again for the next table.
      if (isDebug())
      {
        _logger.traceException(se);
      }
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {
          // ignore
        }
      }

      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception e)
        {
          // ignore
        }
      }
    }
  }

  private String inTableSpace (String tableName)
  {
    // Loads the cache on first use. If that query fails or returns nothing, the cache stays empty
    // and every later call queries again.
    if (_hTableSpaces.isEmpty())
    {
      fetchTableSpaces();
    }

    String sTableSpace =
        (String) _hTableSpaces.get(tableName);

    if (isDebug())
    {
      _logger.traceMessage("inTableSpace", tableName, "IN " + sTableSpace);
    }

    // Example: tablespace "TS1 " gives " IN TS1 "; an unknown table gets an empty string and the
    // CREATE statement has no IN clause.
    return (sTableSpace != null) ? " IN " + sTableSpace.trim() + " " : "";
  }

  /**
   * Adds one range partition to the _TEMP copy for each distinct id in the source data and
   * confirms each in the catalog. Does nothing when partitioning is off or the table was not
   * recorded as partitioned.
   */
  private void createTablePartitions (String tableName)
  throws SQLException
  {
    String METHOD = "createTablePartitions";
    if (!_bPartitionSupported)
    {
      return;
    }

    if (_hAlreadyMigratedTables.containsKey(tableName))
    {
      Statement stmt =
          null;
      ResultSet rs =
          null;

      try
      {
        stmt = _conn.createStatement();
        // The id queries below use unqualified names, which this schema setting resolves.
        stmt.executeUpdate("SET SCHEMA=" + _dbSchema);

        String sFindIds =
            null;

        Vector <Integer> vIdsForPartitioning =
            new Vector <Integer> ();

        // A table and its _T_ twin both take ids from their family's system table: T_PRF_T_DSVOL
        // uses the distinct ELEMENT_ID values of T_PRF_DSSYSTEM, so even a DEV_ID-partitioned
        // table gets its partitions from those values.
        if (tableName.startsWith("T_PRF_DS") || tableName.startsWith("T_PRF_T_DS"))
        {
          sFindIds = "SELECT DISTINCT ELEMENT_ID FROM " + "T_PRF_DSSYSTEM";
        }
        else if (tableName.startsWith("T_PRF_SVC") || tableName.startsWith("T_PRF_T_SVC"))
        {
          sFindIds = "SELECT DISTINCT ELEMENT_ID FROM " + "T_PRF_SVC_SYSTEM";
        }
        else if (tableName.startsWith("T_PRF_SWITCH")
            || tableName.startsWith("T_PRF_T_SWITCH"))
        {
          sFindIds = "SELECT DISTINCT ELEMENT_ID FROM " + "T_PRF_SWITCH";
        }
        else if (tableName.endsWith("BSP_STATS"))
        {
          // Both BSP_STATS tables take ids from T_PRF_BSP_STATS rows with COMP_TYPE 1, and the
          // timestamp table from T_PRF_TIMEINDEX rows with COMP_TYPE 1 or 13.
          sFindIds =
              "SELECT DISTINCT ELEMENT_ID FROM " + "T_PRF_BSP_STATS"
                  + " WHERE COMP_TYPE = 1";
        }
        else if (tableName.equals("T_PRF_TIMESTAMP"))
        {
          sFindIds =
              "SELECT DISTINCT DEV_ID FROM " + "T_PRF_TIMEINDEX"
                  + " WHERE COMP_TYPE IN (1, 13)";
        }
        else if (tableName.equals("T_RES_SWITCH_SNAPSHOT"))
        {
          sFindIds =
              "SELECT DISTINCT SWITCH_ID FROM " + "T_RES_SWITCH_SNAPSHOT";
        }
        else
        {
          // The other partitioned snapshot tables read their own distinct SUBSYSTEM_ID values from
          // the original table, which still holds the data at this point.
          sFindIds =
              "SELECT DISTINCT SUBSYSTEM_ID FROM " + tableName;
        }

        if (isDebug())
        {
          _logger.traceMessage(METHOD, tableName, sFindIds);
        }

        if (sFindIds != null)
        {
          rs = stmt.executeQuery(sFindIds);
          while (rs.next())
          {
            int iIdFound =
                rs.getInt(1);

            vIdsForPartitioning.add(new Integer(iIdFound));
          }
          rs.close();
        }

        if (isDebug())
        {
          _logger.traceMessage(METHOD, tableName, "IDs: " + vIdsForPartitioning.toString());
        }

        for (int i = 0; i < vIdsForPartitioning.size(); i++)
        {
          int iPartitionId =
              vIdsForPartitioning.get(i).intValue();

          // Example: id 42 gives ALTER TABLE S.T_TEMP ADD PARTITION P42 STARTING 42 ENDING 43
          // EXCLUSIVE, a range holding only 42, and the check looks for a partition of T_TEMP with
          // LOWVALUE '42'.
          String sCreatePartition =
              "ALTER TABLE " + _dbSchema + "." + tableName + "_TEMP"
                  + " ADD PARTITION P" + iPartitionId
                  + " STARTING " + iPartitionId + " ENDING " +
                  (iPartitionId + 1) + " EXCLUSIVE";

          String sCheckPartition =
              "SELECT DATAPARTITIONNAME FROM SYSIBM.SYSDATAPARTITIONS"
                  + " WHERE TABSCHEMA='" + _dbSchema + "' AND"
                  + " TABNAME='" + tableName + "_TEMP" + "'"
                  + " AND LOWVALUE='" + iPartitionId + "'";

          int createAttempts = 0;

          if (isDebug())
              _logger.traceMessage(METHOD, tableName, "create partition for " + iPartitionId + ":\n\t" + sCreatePartition.toString());

          try
              {
                  // An ALTER that throws is not retried: the exception leaves the loop and the
                  // method. The loop repeats only while the catalog shows no named partition for
                  // the id, for at most five attempts.
                  while (createAttempts < 5)
                  {
                      stmt.executeUpdate(sCreatePartition);

                      _conn.commit();

                      // If we have no SQLExceptions, check that the partition was
                      // created successfully.

                      rs = stmt.executeQuery(sCheckPartition);

                      if (rs != null && rs.next())
                      {
                          String partitionName =
                              rs.getString(1);
          
                          if (partitionName != null && !partitionName.trim().equals("")) {
                              if (isDebug()) _logger.traceMessage(METHOD, tableName, "created partition " + iPartitionId);
                              break;
                          }
                          else if (createAttempts < 5)
                          {
                              if (isDebug())
                              _logger.traceMessage(METHOD, tableName, "partition " + iPartitionId + " was not created " +
                                                      "due to an unknown DB2 error. Trying again...");
                          }
                      }
                      rs.close();
                      rs = null;
                      createAttempts++;
                  }

                  // After five unconfirmed attempts the table fails with this SQLException.
                  if (createAttempts >= 5)
                  {
                      String errString = "Unable to create partition " + iPartitionId + " on table " + tableName +
                                         ". DB2 reason is unknown.";
                      throw new SQLException(errString);
                  }
              }
          
          catch (SQLException se)
          {
              if (isDebug()) _logger.traceException(se);
              throw se;
          }
        }
      }
      finally
      {
        // Commits on every exit, before the result set and statement are closed.
        _conn.commit();

        if (rs != null)
        {
          try
          {
            rs.close();
          }
          catch (Exception e)
          {
            // ignore
          }
        }

        if (stmt != null)
        {
          try
          {
            stmt.close();
          }
          catch (Exception e)
          {
            // ignore
          }
        }
      }
    }
  }

  /**
   * Copies the original rows into the _TEMP copy through loadCursor and returns the committed row
   * count, choosing between one whole-table load and one load per id.
   */
  private int importTablePartitions (String tableName)
  throws Exception
  {
    String METHOD = "importTablePartitions";
    /*
     * find the ids to import by and prepare the cursor
     * based on the table type
     */

    Statement stmt =
        null;
    ResultSet rs =
        null;
    int rows = 0;
      
    try
    {
      stmt = _conn.createStatement();
      stmt.executeUpdate("SET SCHEMA=" + _dbSchema);

      String sFindIds =
          null;

      Vector vIdsForInserting =
          new Vector ();

      // For tables with a partition column the ids are the low bounds of the copy's partitions,
      // read as text. When the copy is partitioned, P0 reports 0 and is dropped by the zero check
      // below, leaving one id per partition added by createTablePartitions.
      if (_hPartitionBy.get(tableName) != null)
      {
        sFindIds =
            "SELECT LOWVALUE FROM SYSIBM.SYSDATAPARTITIONS WHERE " +
                "TABNAME = '" + tableName + "_TEMP" + "'";
      }
      else if (tableName.equals("T_RES_CIMKEY_SWITCH_SNAPSHOT"))
      {
        // The three tables organized by their own id column are staged by that column's distinct
        // values; other organized tables have no id query and always load whole.
        sFindIds =
            "SELECT DISTINCT CIMKEY_SWITCH_ID FROM T_RES_CIMKEY_SWITCH_SNAPSHOT";
      }
      else if (tableName.equals("T_RES_SWITCH_BLADE_SNAPSHOT"))
      {
        sFindIds =
            "SELECT DISTINCT SWITCH_BLADE_ID FROM T_RES_SWITCH_BLADE_SNAPSHOT";
      }
      else if (tableName.equals("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT"))
      {
        sFindIds =
            "SELECT DISTINCT TAPE_MEDIA_CHANGER_ID FROM T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT";
      }

      if (isDebug())
      {
        _logger.traceMessage(METHOD, tableName, sFindIds);
      }

      if (sFindIds != null)
       {
      // Ids are gathered only for staged loading; by default whole-table loading is on and the
      // list stays empty.
      if (!_bLoadWholeTables)
      {
        if (sFindIds != null)
        {
          try
          {
            rs = stmt.executeQuery(sFindIds);
            Integer idFound = null;

            while (rs.next())
            {
              if (_hPartitionBy.get(tableName) != null)
              {
                String sId = rs.getString (1);
                // Blank low bounds are skipped; a non-numeric one makes new Integer throw, which
                // turns the whole list into null below.
                if (sId == null || sId.trim().equals(""))
                {
                    continue;
                }
                idFound =
                    new Integer (sId.trim());
              }
              else
              {
                idFound =
                    new Integer (rs.getInt(1));
              }

              if (idFound.intValue() == 0)
              {
                continue;
              }

              vIdsForInserting.add(idFound);
            }
          }
          catch (Exception e)
          {
            if (isDebug())
            {
              _logger.traceException(e);
            }

            // On any error the list becomes null, haveIds is false and the table loads in one
            // piece.
            vIdsForInserting =
                null;
          }
        }
      }
      }
      if (isDebug())
      {
        _logger.traceMessage(METHOD, tableName, String.valueOf(vIdsForInserting));
      }

      String sCursorSelect =
          null;

      // haveIds decides whether the cursor queries carry a ? placeholder for the id.
      boolean haveIds =
          vIdsForInserting != null && !vIdsForInserting.isEmpty();

      // Every supported name starts with T_PRF or ends with SNAPSHOT, so the plain SELECT * branch
      // only serves other names.
      if (tableName.startsWith("T_PRF") || tableName.endsWith("SNAPSHOT"))
      {
        if (tableName.startsWith("T_PRF"))
        {
          sCursorSelect =
              importTPrfCursor(tableName, haveIds);
        }
        else if (tableName.endsWith("SNAPSHOT"))
        {
          sCursorSelect =
              importSnapshotCursor(tableName, haveIds);
        }
      }
      else
      {
        sCursorSelect =
            "SELECT * FROM " + _dbSchema + "." + tableName;
      }

      // loadCursor stages only when staged loading is on and the list is non-empty; otherwise it
      // runs the query once.
      rows = loadCursor(tableName, sCursorSelect,
          vIdsForInserting);
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {
          // ignore
        }
      }

      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception e)
        {
          // ignore
        }
      }
    }
    
    return rows;
  }

  /**
   * Builds the load query for a performance table: its columns in catalog order, prefixed P., with
   * DEV_ID joined in from T_PRF_TIMESTAMP through TIME_ID when the table lacks that column, plus a
   * ? id filter when staging.
   */
  private String importTPrfCursor (String tableName, boolean haveIds)
    throws SQLException
  {
    String METHOD = "importTPrfCursor";
    StringBuffer sbSelectSql =
        new StringBuffer (1024).append("SELECT ");

    StringBuffer sbFromSql =
        new StringBuffer (50).append(" FROM ")
                             .append(_dbSchema)
                             .append(".")
                             .append(tableName)
                             .append(" P");

    StringBuffer sbWhereSql =
        new StringBuffer (50).append(" WHERE ");

    DatabaseMetaData dmd =
        _conn.getMetaData();

    ResultSet rs =
        dmd.getColumns(null, _dbSchema, tableName, "%");

    // Stays true until a DEV_ID column is seen.
    boolean bTimeDevId =
        true;

    for (int iColCount = 0; rs.next(); iColCount++)
    {
      if (iColCount > 0)
      {
        sbSelectSql.append(", ");
      }

      String columnName =
          rs.getString("COLUMN_NAME");

      sbSelectSql.append("P.").append(columnName);

      if (columnName.equalsIgnoreCase("DEV_ID"))
      {
        bTimeDevId = false;
      }
    }

    // Tables with their own DEV_ID, and the six system and switch tables, are read without a join;
    // when staging, the six filter on ELEMENT_ID and the others on DEV_ID.
    if (!bTimeDevId || tableName.equals("T_PRF_DSSYSTEM")
        || tableName.equals("T_PRF_T_DSSYSTEM")
        || tableName.equals("T_PRF_SVC_SYSTEM")
        || tableName.equals("T_PRF_T_SVC_SYSTEM")
        || tableName.equals("T_PRF_SWITCH")
        || tableName.equals("T_PRF_T_SWITCH"))
    {
      if (!_bLoadWholeTables && haveIds)
      {
        if (tableName.equals("T_PRF_DSSYSTEM")
            || tableName.equals("T_PRF_T_DSSYSTEM")
            || tableName.equals("T_PRF_SVC_SYSTEM")
            || tableName.equals("T_PRF_T_SVC_SYSTEM")
            || tableName.equals("T_PRF_SWITCH")
            || tableName.equals("T_PRF_T_SWITCH"))
        {
          sbWhereSql.append("P.ELEMENT_ID = ?");
        }
        else
        {
          sbWhereSql.append("P.DEV_ID = ?");
        }
      }
    }
    else
    {
      // the device id comes from the timestamp table
      sbSelectSql.append(", T.DEV_ID");
      // Example: for a table X with columns TIME_ID and ELEMENT_ID this yields SELECT P.TIME_ID,
      // P.ELEMENT_ID, T.DEV_ID FROM S.X P,S.T_PRF_TIMESTAMP T WHERE P.TIME_ID = T.TIME_ID,
      // matching the DEV_ID column fetchTableDescription appended last.
      sbFromSql.append(",").append(_dbSchema).append(".")
               .append("T_PRF_TIMESTAMP").append(" T");

      sbWhereSql.append("P.TIME_ID = T.TIME_ID");

      if (!_bLoadWholeTables && haveIds)
      {
        sbWhereSql.append(" AND T.DEV_ID = ?");
      }
    }

    StringBuffer sbCursorSql =
        new StringBuffer (1024).append(sbSelectSql).append(sbFromSql);

    // The WHERE part is added only if something followed " WHERE ", so a whole-table load of a
    // table with its own DEV_ID has no filter.
    if (sbWhereSql.length() > " WHERE ".length())
    {
      sbCursorSql.append(sbWhereSql);
    }

    if (isDebug())
    {
      _logger.traceMessage(METHOD, tableName, sbCursorSql.toString());
    }

    if (rs != null)
    {
      try
      {
        rs.close();
      }
      catch (Exception e)
      {
        // ignore
      }
    }

    return sbCursorSql.toString();
  }

  /**
   * Builds SELECT * for a snapshot table, adding an id filter when staging and an ORDER BY over
   * the table's organize columns. Snapshot copies never get the extra DEV_ID column, so SELECT *
   * lines up with the copy column for column.
   */
  private String importSnapshotCursor (String tableName, boolean haveIds)
  {
    String METHOD = "importSnapshotCursor";
    StringBuffer sbCursorSql =
        new StringBuffer (1024).append("SELECT * FROM ")
                               .append(_dbSchema)
                               .append(".")
                               .append(tableName);

    boolean partitioned =
        false;

    if (!_bLoadWholeTables && haveIds)
    {
      // Partitioned snapshot tables filter on their partition column, SWITCH_ID for the switch
      // table and SUBSYSTEM_ID for the others, matching the ids read from their partitions.
      if (_hPartitionBy.get(tableName) != null)
      {
        partitioned = true;

        if (tableName.equals("T_RES_SWITCH_SNAPSHOT"))
        {
          sbCursorSql.append(" WHERE SWITCH_ID = ?");
        }
        else
        {
          sbCursorSql.append(" WHERE SUBSYSTEM_ID = ?");
        }
      }
      else if (tableName.equals("T_RES_CIMKEY_SWITCH_SNAPSHOT"))
      {
        sbCursorSql.append(" WHERE CIMKEY_SWITCH_ID = ?");
      }
      else if (tableName.equals("T_RES_SWITCH_BLADE_SNAPSHOT"))
      {
        sbCursorSql.append(" WHERE SWITCH_BLADE_ID = ?");
      }
      else if (tableName.equals("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT"))
      {
        sbCursorSql.append(" WHERE TAPE_MEDIA_CHANGER_ID = ?");
      }
      else
      {
        sbCursorSql.append(" WHERE SNAPSHOT_ID = ?");
      }
    }

    String [] orderColumns =
        (String []) _hOrganizeBy.get(tableName);

    // Example: T_RES_TAPE_DRIVE_SNAPSHOT loaded whole gives SELECT * FROM
    // S.T_RES_TAPE_DRIVE_SNAPSHOT ORDER BY SNAPSHOT_ID; partitioned tables have no organize entry
    // and are read unsorted.
    if (orderColumns != null)
    {
      StringBuffer sbOrderSql =
          new StringBuffer (50).append(" ORDER BY ");

      for (int i = 0; i < orderColumns.length; i++)
      {
        if (i > 0)
        {
          sbOrderSql.append(", ");
        }

        sbOrderSql.append(orderColumns[i]);

      }
      sbCursorSql.append(sbOrderSql);
    }

    if (isDebug())
    {
      _logger.traceMessage(METHOD, tableName, sbCursorSql.toString());
    }

    return sbCursorSql.toString();
  }
    
    
    /**
     * Removes all of the views and user-defined functions in the TPCREPORT
     * schema.
     * 
     * @exception SQLException if anything goes wrong during the removal of objects.
     */
    private void dropUDFs() throws SQLException
    {
        String METHOD = "dropUDFs";

        Statement stmt = null;
        Statement stmt2 = null;

        ResultSet rs = null;
        
        try
        {
            stmt = _conn.createStatement();
            // A second statement runs the drops, because executing them on stmt would close the
            // result set being iterated.
            stmt2 = _conn.createStatement();
            
            // Views and functions in the TPCREPORT schema are dropped here.
            
            // Get ALL views on the database that are under the TPCREPORT schema
            String sFindViews = "SELECT NAME FROM SYSIBM.SYSVIEWS WHERE CREATOR = 'TPCREPORT'";
            
            rs = stmt.executeQuery(sFindViews);
            
            // Tell the user what's going on
            _logger.logMessage("HWNMG0017I");
            
            while (rs.next())
            {
                // Get the view name
                String viewName = rs.getString(1);
                
                if(isDebug())
                    _logger.traceMessage(METHOD, "DROP VIEW TPCREPORT." + viewName);
                
                // Attempt to drop the view
                try
                {
                    // Each drop is committed on its own, and a failure is only logged, so the
                    // remaining views are still tried.
                    stmt2.executeUpdate("DROP VIEW TPCREPORT." + viewName);
                    _conn.commit();
                }//End TRY
                catch (SQLException se)
                {
                    // Tell the user something went wrong
                    _logger.logMessage("HWNMG0018W", "TPCREPORT." + viewName);
                }//End CATCH
            }//End WHILE
            
            // Get ALL functions on the server that are under the TPCREPORT schema
            String sFindUDFs = "SELECT ROUTINENAME, SPECIFICNAME FROM SYSIBM.SYSROUTINES WHERE ROUTINESCHEMA = 'TPCREPORT'";
            
            // Executing stmt again closes the view result set before this one replaces it.
            rs = stmt.executeQuery(sFindUDFs);
            
            // Tell the user what's going on
            _logger.logMessage("HWNMG0019I");
            
            while (rs.next())
            {
                // Get the function name
                String functionName = rs.getString(1);
                
                // Get the specific function name
                String specificName = rs.getString(2);
                
                // Trace the drop statement
                if(isDebug())
                    _logger.traceMessage(METHOD, "DROP SPECIFIC FUNCTION TPCREPORT." + specificName);
                
                // Attempt to drop the function
                try
                {
                    // Dropping by specific name picks one routine even when several share the
                    // function name.
                    stmt2.executeUpdate("DROP SPECIFIC FUNCTION TPCREPORT." + specificName);
                    _conn.commit();
                }//End TRY
                catch (SQLException se)
                {
                    // Log message
                    _logger.logMessage("HWNMG0020W", "TPCREPORT." + functionName);
                }//End CATCH
            }//End WHILE
        }//End TRY
        finally
        {
            //Close All Statements and Result Set Objects
            if (rs != null)
                try
                { rs.close(); }
                catch (Exception e)
                { } /* ignore */

            if (stmt != null)
                try
                { stmt.close(); }
                catch (Exception e)
                { } /* ignore */
            
            if (stmt2 != null)
                try
                { stmt2.close(); }
                catch (Exception e)
                { } /* ignore */
        }//End FINALLY
    }//End DROP UDFs
    
    
    /**
     * Creates all of the views and user-defined functions for the TPC database.
     */
    private void createUDFs()
    {
        String METHOD = "createUDFs";

        _logger.logMessage("HWNMG0021I");
        
        // A null list means getUDFs found a problem and already logged it; nothing is run.
        String[] fileNames = getUDFs();
        
        // Check if there is a file list to work from
        if (fileNames != null && fileNames[0] != null)
        {
            String sqlFile = null;
            BufferedReader reader = null;

            // Create a statement object
            Statement stmt = null;
            try
            {
                // If no statement can be made or the schema cannot be set, no file is processed.
                stmt = _conn.createStatement();
                // Set the current schema
                stmt.executeUpdate("SET SCHEMA="+_dbSchema);
            }//End TRY
            catch (Exception e)
            {
                // log failure and terminate
                _logger.logMessage("HWNMG0004E");
                
                if (stmt != null)
                    try
                    { stmt.close(); }
                    catch (Exception e2)
                    { } /* ignore */
                return;
            }//end CATCH

            // Any exception inside the file loop, such as a missing file, also ends processing of
            // the remaining files.
            try
            {
                // Loop through the files.
                for (int fileIndex = 0; fileIndex < fileNames.length; fileIndex++)
                {
                    // Get file to process
                    sqlFile = _udfParentDir + fileNames[fileIndex];

                    // Get new file reader
                    reader = new BufferedReader(new InputStreamReader(
                                        new FileInputStream(sqlFile)));

                    // Determine number of SQL Statements
                    int sqlCount = 0;
                    // The first line of each file is always consumed here, so it never becomes
                    // part of a statement, even when it is not a count line.
                    try
                    {
                        // Read first line of file
                        String countLine = reader.readLine();

                        // Parse if first comment is a count or something else
                        if (countLine != null && countLine.regionMatches(true, 0, "sqlcount", 0, 8))
                        {
                            // Create token parser to separate count
                            StringTokenizer t = new StringTokenizer(countLine, " =", false);
                            // Example: a first line sqlcount = 12 splits on spaces and '=' into
                            // sqlcount and 12, giving 12. The count only feeds log text, and a bad
                            // one leaves it at 0.
                            t.nextToken();
                            // Convert count to integer
                            sqlCount = Integer.parseInt(t.nextToken());

                        }//End IF
                    }//End TRY
                    catch (Exception e)
                    {
                        // Failed to retrieve the SQL Statement count
                        if (isDebug())
                            _logger.traceMessage(METHOD,
                                "Unable to determine number of SQL statements to process.");
                    }//End CATCH

                    // Track if SQL statement is longer than one line
                    // Used for formatting SQL text
                    StringBuffer buffer = new StringBuffer(1024);

                    // Initialize a counter for processed SQL statements
                    int statementCounter = 1;

                    // Log the processing message
                    _logger.logMessage("HWNMG0022I", fileNames[fileIndex], Integer.toString(sqlCount));

                    // Create a variable to hold a line
                    String line;

                    // Read a line from the file until there are no
                    // more lines to be read
                    while((line = reader.readLine()) != null)
                    {
                        // Check for empty lines
                        if (line.length() > 0)
                        {
                            // Scan to see if the line should be ignored
                            // based on comments and whitespace
                            int i = 0;
                            // A statement ends only at a line whose first non-blank character is
                            // ';'. A ';' after text on the same line is buffered by formatLine,
                            // and anything after the leading ';' is ignored.
                            boolean blank = false;

                            while (true)
                            {
                                // Skips leading spaces and tabs; a line of only whitespace is
                                // dropped.
                                if (line.charAt(i) == ' ' || line.charAt(i) == '\t')
                                {
                                    i++;

                                    if (i == line.length())
                                    {
                                        // Line is whitespace to the end
                                        line = "";
                                        blank = true;
                                        break;
                                    }//End IF
                                }//End IF
                                else if (blank || line.charAt(i) == '#')
                                {
                                    // Whitespace or comment found - skip line
                                    break;
                                }//End ELSE-IF
                                else if (line.charAt(i) == ';')
                                {
                                    // End of statement indicator found
                                    String query = buffer.toString().trim();

                                    // Print SQL to be executed for debug only
                                    if (isDebug())
                                    {
                                        // Create SQL query message
                                        String sqlStatus = "Processing SQL statement "+statementCounter;
                                        if (sqlCount > 0)
                                            sqlStatus += " of "+sqlCount;
                                        sqlStatus += ":\n\t" + query;

                                        // Pass message to the logging service
                                        _logger.traceMessage(METHOD, sqlStatus);
                                    }//End IF

                                    // Attempt to execute the statement.
                                    // If the statement fails due to it
                                    // not being well formed or being
                                    // malicious, the application will
                                    // continue running.
                                    try
                                    {
                                        // Execute current SQL statement
                                        stmt.executeUpdate(query);
                                        // Commit the change
                                        _conn.commit();
                                    }//End TRY
                                    catch (SQLException se)
                                    {
                                        // Failed to execute SQL Statement.
                                        _logger.logMessage("HWNMG0023E", Integer.toString(statementCounter), query);
                                    }//End CATCH

                                    // Reset buffer
                                    buffer.setLength(0);
                                    // The counter advances whether or not the statement ran, so
                                    // logged numbers match positions in the file.
                                    statementCounter++;
                                    break;
                                }//End ELSE-IF
                                else
                                {
                                    // Line is not blank, whitespace, or
                                    // at the end of the SQL statement,
                                    // so format the line to fit with
                                    // the rest of the query
                                    formatLine(line.substring(i).trim(), buffer);
                                    // From the first non-blank character on, the line is added to
                                    // the buffer, minus any unquoted # comment.
                                    break;
                                }//End ELSE
                            }//End WHILE
                        }//End IF
                    }//End WHILE
                    // Close the reader
                    try
                    { reader.close(); }
                    catch (Exception e)
                    { } /* ignore */
                }//End FOR
            }//End TRY
            catch (FileNotFoundException fnfe)
            {
                // Log the failure to open the SQL file
                _logger.logMessage("HWNMG0024E", sqlFile);
            }//end CATCH
            catch (Exception e)
            {
                // Log exception
                _logger.traceMessage("HWNMG0025E");

                if (isDebug())
                    _logger.traceException(e);
            }//end CATCH
            finally
            {
                //Close All reader and SQL statement objects
                if (reader != null)
                    try
                    { reader.close(); }
                    catch (Exception e)
                    { } /* ignore */

                if (stmt != null)
                    try
                    { stmt.close(); }
                    catch (Exception e)
                    { } /* ignore */
            }//end FINALLY
        }//End IF
    }//end createUDFs


    /**
     * Scans the <sqlParentDirectory>/exposedviews/ directory for all applicable
     * views and user-defined function definitions to load into the database.
     * 
     * @return  Null if the directory or directory contents are invalid, or
     *          an array of SQL filenames if they are valid.
     */
    private String[] getUDFs()
    {
        // Get the proposed view directory
        File sqlDir =
            new File(_udfParentDir + "exposedviews" + File.separator);

        // Check that the directory exists and is readable
        if (!sqlDir.isDirectory() || !sqlDir.canRead())
        {
            // Null is returned, with a logged message, when the directory is missing or
            // unreadable, when it is empty, or when it lacks UDF.sql.
            _logger.logMessage("HWNMG0026E");
            return null;
        }//End IF

        // Get the contents of the directory
        File[] sqlFiles = sqlDir.listFiles();

        // Check if there are no files in the list
        if (sqlFiles == null || sqlFiles.length == 0)
        {
            _logger.logMessage("HWNMG0027E");
            return null;
        }//End IF

            // Create a list to house the SQL filenames
            ArrayList nameArray = new ArrayList();

            // Add the UDF file first
            nameArray.add("exposedviews" + File.separator + "UDF.sql");

            // Declare a file placeholder
            String fileName = "";

            // Variable to remember if UDF List was found early in the searching
            boolean udfFound = false;

            // UDF.sql is always placed first, whatever order listFiles returns; other files are
            // taken only if the name ends in .sql, in listFiles order, which File does not
            // guarantee.
            for (int i = 0; i < sqlFiles.length; i++)
            {
                // Get the filename
                fileName = sqlFiles[i].getName();

                // Make sure it is the UDF file and skip if it is
                if (fileName.equalsIgnoreCase("UDF.sql"))
                    udfFound = true;
                else if (fileName.endsWith(".sql"))
                    nameArray.add("exposedviews" + File.separator + fileName);
            }//End FOR
            // Without UDF.sql in the directory nothing is returned and no file is run.
            if (!udfFound)
            {
                _logger.logMessage("HWNMG0028E");
                return null;
            }//End IF

            return (String[])nameArray.toArray(new String[nameArray.size()]);
    }//end getUDFs


    /**
     * Appends a line of text to a buffer, separated by a space, leaving out
     * any comment that is not inside single quotes.
     * 
     * @param line The string line to format.
     * @param buffer The buffer to append the formatted line to. 
     */
    private void formatLine(String line, StringBuffer buffer)
    {
        // Example: WHERE A = '#1' # note is appended as a space followed by WHERE A = '#1' and its
        // trailing space, keeping the quoted # and dropping the comment.
        boolean isInQuote = false;

        // Separate it from whatever is already in the buffer
        buffer.append(" ");

        // Go through the line, character by character
        for (int position = 0; position < line.length(); position++)
        {
            // Get the character to examine
            char c = line.charAt(position);

            // Check for a quote, which is an important character
            if (c == '\'')
            {
                // Each single quote flips the state, so a doubled quote inside a literal flips
                // twice and leaves it inside.
                if (isInQuote == true)
                    isInQuote = false;
                else
                    isInQuote = true;
            }//end if

            // Check to see if there is an unquoted comment
            if (isInQuote == false && c == '#')
            {
                // if so, move to end of line
                // the for loop will automatically exit as the
                // evaluation will fail
                position = line.length();
            }//end if
            else
            {
                // Append the character to the output buffer
                buffer.append(c);
            }//end else
        }//end for
    }//end formatLine


    /**
     * Reorganizes the given table and, if requested, its indexes.
     *
     * @param tableName The name of the table to reorganize.
     * @param includeIndex Reorganize table and index structures instead of just the table
     */
    private void reorg(String tableName, boolean includeIndex)
    {
        String METHOD = "reorg";
        
        // create the statement reference
        CallableStatement callStmt = null;

        // Runs REORG TABLE through the ADMIN_CMD procedure, then, if asked, REORG INDEXES ALL
        // through a fresh call; errors are traced in debug mode only and not rethrown.
        try
        {
            // Prepare the statement
            callStmt = _conn.prepareCall("CALL SYSPROC.ADMIN_CMD(?)");

            // Create the query text
            String reorgTable = "REORG TABLE "+_dbSchema+"."+tableName+" ALLOW NO ACCESS";

            if (isDebug())
                _logger.traceMessage(METHOD, tableName, reorgTable);

            // Reorganize the table
            callStmt.setString(1, reorgTable);
            callStmt.execute();
            _conn.commit();
            
            //Close the callable statement.
            callStmt.close();
            // Clearing the reference keeps the finally block from closing the statement a second
            // time when includeIndex is false.
            callStmt = null;

            if(includeIndex)
            {
                // Prepare the statement again
                callStmt = _conn.prepareCall("CALL SYSPROC.ADMIN_CMD(?)");

                // Create the index reorg query
                String reorgIndex = "REORG INDEXES ALL FOR TABLE "+_dbSchema+"."+tableName+" ALLOW NO ACCESS";

                if (isDebug())
                    _logger.traceMessage(METHOD, tableName, reorgIndex);

                // Reorganize the indexes
                callStmt.setString(1, reorgIndex);
                callStmt.execute();
                _conn.commit();
            }
        }//end try
        catch (SQLException se)
        {
            if (isDebug())
                _logger.traceException(METHOD, se, "An error occured while attempting to reorg table " + tableName);
        }//end catch
        finally
        {
            // Close the statement
            if (callStmt != null)
                try { callStmt.close(); }
                    catch (Exception e) { }			/* ignore */
        }//end finally
    }//end reorg


    /**
     * Loads data into the temporary copy of the named table through the
     * load cursor script, using a SELECT query.
     *
     * @param tableName        Name of the table; rows go into its _TEMP table
     * @param selectQuery      Query defining the rows to load; each ? is
     *                         replaced by a device id when loading in stages
     * @param importIds        Vector of device ids to obtain data on
     *
     * @return Number of rows inserted into the specified table
     */
    private int loadCursor(
                    String tableName,
                    String selectQuery,
                    Vector importIds) throws Exception
    {
        String METHOD = "loadCursor";

        // Every load targets the _TEMP copy in the configured schema.
        String table = _dbSchema+ "." +tableName+ "_TEMP";
        int rowsInserted = 0;

        // Determine if we should load the entire table or incrementally
        if (!_bLoadWholeTables && importIds != null && !importIds.isEmpty())
        {
            if (isDebug())
                _logger.traceMessage(METHOD, tableName,  "Loading database table in stages...");

            // Loop through all device ids
            for (int i = 0; i < importIds.size(); i++)
            {
                // Example: with id 7, WHERE P.DEV_ID = ? becomes WHERE P.DEV_ID = 7; replaceAll
                // swaps every ? in the query, and the row counts of the runs are summed.
                int id = ((Integer)importIds.get(i)).intValue();

                // Tell the user what table is being loaded
                _logger.logMessage("HWNMG0035I", Integer.toString(id), tableName);

                // Execute the DB2 Load for current device
                rowsInserted += db2load(selectQuery.replaceAll("\\?", ""+id), table);

                if (isDebug())
                    _logger.traceMessage(METHOD, tableName,  "Finished loading device "+id);
            }//End FOR

            if (isDebug())
                _logger.traceMessage(METHOD, tableName,  "Completed loading database in stages.");
        }
        else
        {
            // Tell the user what table is being loaded
            if (isDebug())
                _logger.traceMessage(METHOD, tableName,  "Loading entire database table...");

            // Tell the user what table is being loaded
            _logger.logMessage("HWNMG0035I", "*", tableName);

            // Execute the DB2 Load for all table data
            rowsInserted = db2load((selectQuery), table);

            if (isDebug())
                _logger.traceMessage(METHOD, tableName,  "Finished loading entire database table.");
        }//End if
            
        return rowsInserted;
    }//end loadCursor


    /**
     * Return number of rows loaded into a table using the DB2 load cursor script
     *
     * @param query             DB2 Select statement defining rows to import
     * @param table             Table to import rows into
     *
     * @return Number of rows loaded for specified table
     *
     * @exception Exception if any fatal error occurs.
     */
    private int db2load(
                    String query,
                    String table) throws Exception
    {
        String METHOD = "db2load";

        // Variable to hold the load command
        String[] cmd;

        // Determine the operating system platform
        String os = System.getProperty("os.name");

        // Check the output value
        if (os.startsWith("Windows"))
        {
            // Populate the statement
            cmd = new String[11];
            // Windows runs the .bat through db2cmd and wraps the query in escaped double quotes;
            // elsewhere the .sh runs under /bin/sh with the query as a plain argument.
            cmd[0] = "db2cmd";
            cmd[1] = "/c";
            cmd[2] = "/w";
            cmd[3] = "/i";
            cmd[4] = _db2loadScript + ".bat";
            // Both forms pass database name, user, password, query, target table and load mode, in
            // that order.
            cmd[5] = _dbName;
            cmd[6] = _dbUser;
            cmd[7] = _dbPass;
            cmd[8] = "\\\""+query+"\\\"";
            cmd[9] = table;
            cmd[10] = "INSERT";
        }//end if
        else
        {
            // Populate the statement
            cmd = new String[8];
            cmd[0] = "/bin/sh";
            cmd[1] = _db2loadScript + ".sh";
            cmd[2] = _dbName;
            cmd[3] = _dbUser;
            cmd[4] = _dbPass;
            cmd[5] = query;
            cmd[6] = table;
            cmd[7] = "INSERT";
        }//end else

        // Create Commands
        Process proc = null;
        // Create a reader for the process output
        BufferedReader reader = null;

        // String to hold lines being read
        String line = null;

        // Table Loading info
        int rowsCommitted = 0;
        // These flags and errState are not reset between attempts, so what one attempt reports
        // still counts in the next.
        boolean bLoadStart = false;
        boolean bLoadEnd = false;
        String errState = null;

        try
        {
            // set number of retries
            int retries = 0;

            // Retry loading cursor a fixed number of
            // times on failure
            while (retries < 5)
            {
                // Execute command
                proc = Runtime.getRuntime().exec(cmd);

                // connect a reader to the process
                reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));

                if (isDebug())
                    _logger.traceMessage(METHOD, "Reading input stream...");

                // scan through process output
                while ((line = reader.readLine()) != null)
                {
                    if (isDebug())
                        _logger.traceMessage(METHOD, line);

                    // Example: a line ending Number of rows committed = 1500 gives 1500, the text
                    // starting two characters after the first '='. Such a line marks the load both
                    // started and finished.
                    if (line.indexOf("Number of rows committed") != -1)
                    {
                        // Get the number of rows loaded
                        rowsCommitted = Integer.parseInt(line.substring(line.indexOf("=")+2));
                        bLoadEnd = true;
                        bLoadStart = true;
                    }//end if
                    else if (line.indexOf("SQL1193I") != -1)
                    {
                        // Set load started flag
                        bLoadStart = true;
                    }//end else-if
                    else if (line.indexOf("SQLSTATE") != -1)
                    {
                        // Remember the SQL state of the error
                        errState = line.substring(line.indexOf("=") + 1);
                    }//end else-if
                }//end while

                // wait for the script to terminate before reading its exit code
                proc.waitFor();

                // An attempt succeeds on a committed-rows line or exit code 0; otherwise the next
                // attempt runs in RESTART mode if the load had started, else INSERT again, up to
                // five attempts.
                if (isDebug())
                    _logger.traceMessage(METHOD, "Completed db2 load command.  RC=" + proc.exitValue());

                // get out of the loop when the load finished or succeeded
                if (bLoadEnd || proc.exitValue() == 0)
                {
                    break;
                }//end if
                else
                {
                    // set load restart boolean
                    if (os.startsWith("Windows"))
                        cmd[10] = (bLoadStart) ? "RESTART" : "INSERT";
                    else
                        cmd[7] = (bLoadStart) ? "RESTART" : "INSERT";
                }

                // Count this attempt
                retries++;
            }//End WHILE

            // Past five attempts an SQLException is thrown, carrying the text after '=' on the
            // last SQLSTATE line as its state when one was seen.
            if (!bLoadEnd && proc.exitValue() != 0)
            {
                if (errState != null)
                    throw new SQLException("Error loading into " + table, errState);
                else
                    throw new SQLException("Error loading into " + table + ". Exceeded retry limit.");
            }//End IF

            // Return the number of rows committed
            return rowsCommitted;
        }//end TRY
        catch (Exception e)
        {
            // Trace any exception caught
            _logger.traceException(METHOD, e);

            // Throw the exception back up the call stack for processing
            throw e;
        }//end CATCH
        finally
        {
            // Stop the process and close its reader
            if (proc != null)
                proc.destroy();

            if (reader != null)
                try { reader.close(); }
                    catch (Exception e) { }			/* ignore */
        }//end finally
    }//end db2load
    
    
    /**
     * Renames the temporary indexes on a table back to their original name.
     * After loading, the temporary indexes will be named with a _TEMP suffix.
     * 
     * @param tableName The name of the table to check and rename indexes for.
     */
    private void renameIndexes(String tableName)
    {
        String METHOD = "renameIndexes";
        
        // Create the statement objects
        Statement stmt1 = null;
        Statement stmt2 = null;
        
        // create the result set reference
        ResultSet rs = null;
        
        try
        {       	
            // Create the statements
            stmt1 = _conn.createStatement();
            // Renames run on a second statement so the index result set on stmt1 stays open.
            stmt2 = _conn.createStatement();

            // Set the current schema
            stmt2.executeUpdate("SET SCHEMA="+_dbSchema);
            
            // Query the index information for the table
            String indexQuery = 
                "SELECT NAME FROM SYSIBM.SYSINDEXES "
                +       "WHERE TBNAME='"+tableName+"' AND "
                +             "TBCREATOR='"+_dbSchema+"'";
            
            // Only indexes on the named table whose names end in _TEMP are renamed; a failed
            // rename is traced and the rest still go ahead.
            rs = stmt1.executeQuery(indexQuery);
            
            // Process each index
            while (rs.next())
            {
                // Get the index name
                String indexName = rs.getString(1);
                
                // Rename the index if it ends in _TEMP
                if (indexName != null
                &&  indexName.endsWith("_TEMP"))
                {
                    // Example: I_PORT_SS1_TEMP becomes I_PORT_SS1; the cut is made at the first
                    // _TEMP in the name.
                    String renameIndex = 
                        "RENAME INDEX "+indexName+" TO "+
                        indexName.substring(0,indexName.indexOf("_TEMP"));
                    
                    try
                    {
                        // Log message
                        if (isDebug())
                            _logger.traceMessage(METHOD, tableName, "Renaming index "+indexName);
                        
                        // Rename the index
                        stmt2.executeUpdate(renameIndex);
                    }//End TRY
                    catch (SQLException se2)
                    {
                        // Log error
                        if (isDebug())
                            _logger.traceException(METHOD, se2, "Unable to rename index "+
                                indexName+" for "+tableName+". Other indexes may still be renamed.");
                    }//End CATCH
                }//End IF
            }//End WHILE
        }//End TRY
        catch (SQLException se)
        {
            // Log error
            if (isDebug())
                _logger.traceException(METHOD, se, "Unable to retrieve indexes for "+tableName+"." +
                    " No indexes will be renamed.");
        }// end CATCH
        finally
        {
            // Close all statements and result set objects
            if (stmt1 != null)
                try { stmt1.close(); }
                    catch (Exception e) { }			/* ignore */
            if (stmt2 != null)
                try { stmt2.close(); }
                    catch (Exception e) { }			/* ignore */
            if (rs != null)
                try { rs.close(); }
                    catch (Exception e) { }			/* ignore */
        }//End FINALLY
    }//End renameIndexes
    
    
    /**
     * Recreates all of the views that are in an invalid state.
     */
    private void recreateViews()
    {
        String METHOD = "recreateViews";

        // Statement Objects
        Statement stmt1 = null;
        Statement stmt2 = null;
        
        // Result Set Objects
        ResultSet rs = null;
        
        // Get a list of all broken views for the database
        Hashtable hDepViews = null;
        // hRemViews gathers the views recreated during the current retry pass.
        Hashtable hRemViews = null;
        
        try
        {
        // Selects every view whose creator begins with the upper-cased schema name and whose VALID
        // value starts with X, together with its stored text.
        try
        {
            // Find all invalid views in the schema
            String viewQuery = 
                "SELECT NAME, TEXT FROM SYSIBM.SYSVIEWS "+
                "WHERE CREATOR LIKE '"+_dbSchema.toUpperCase(Locale.US)+"%' "+
                "AND VALID LIKE 'X%'";
                
            // Get a list of views to recreate
            stmt1 = _conn.createStatement();
            // stmt2 carries the schema setting and runs every drop and create, so stmt1's view
            // list stays open.
            stmt2 = _conn.createStatement();
            
            // Set the current schema
            stmt2.executeUpdate("SET SCHEMA="+_dbSchema);
            
            // Query for all views
            rs = stmt1.executeQuery(viewQuery);
            
            // Variables to store view details
            String viewName = null;
            String viewSQL = null;
            
            // Process all views
            while (rs.next())
            {
                // Get the view details
                viewName = rs.getString(1);
                viewSQL = rs.getString(2);
                
                // A failing DROP VIEW is not caught here: it ends this first pass through the
                // outer catch, though views already queued are still retried below.
                if (isDebug())
                    _logger.traceMessage(METHOD, "Dropping view "+viewName);
                
                // Drop the view so we can recreate it
                stmt2.execute("DROP VIEW "+viewName);
                _conn.commit();
                
                if (isDebug())
                    _logger.traceMessage(METHOD, "Recreating view "+viewName);
                
                // attempt re-creation of the view
                try
                {
                    // Execute the create statement
                    stmt2.executeUpdate(viewSQL);
                    _conn.commit();
                    
                    // Log success
                    if (isDebug())
                        _logger.traceMessage(METHOD, "View "+viewName+" was successfully recreated.");
                }//End TRY
                catch (SQLException se)
                {
                    // Log failure
                    int errCode = se.getErrorCode();
                    
                    // Put this view into the list to retry later
                    if (isDebug())
                        _logger.traceMessage(METHOD, "Creation of view "+viewName+" failed with error code "+
                            errCode+". Will retry later.");
                    
                    if (hDepViews == null)
                        hDepViews = new Hashtable(10, 5);
                    // Failed creations are kept with their text and retried in later passes.
                    hDepViews.put(viewName, viewSQL);
                }//End CATCH
            }//End WHILE
        }//End TRY
        catch (SQLException se)
        {
            // Log some error
            if (isDebug())
                _logger.traceException(METHOD, se, "An error occurred while retrieving views.");
        }//End CATCH
        
        // Each retry pass tries every queued view; successes are removed afterwards, and the loop
        // stops when none remain or a pass creates none. Example: a view failing because another
        // view it reads was still missing succeeds in the pass after that view is recreated.
        if (hDepViews != null
        &&  !hDepViews.isEmpty())
        {
            // Keep trying to recreate views.
            // Stop the loop when we can
            // no longer recreate any views
            while (hDepViews.size() > 0)
            {
                // Process list of views to recreate
                Iterator it = hDepViews.keySet().iterator();
                
                while (it.hasNext())
                {
                    // Get the SQL
                    Object viewName = it.next();
                    String viewSQL = (String)hDepViews.get(viewName);
                    
                    // Recreate the view
                    if (isDebug())
                        _logger.traceMessage(METHOD, "Attempting to recreate view "+viewName+" again.");

                    // Attempt re-creation of the view
                    try
                    {
                        // Execute the create statement
                        stmt2.executeUpdate(viewSQL);
                        _conn.commit();

                        // Log success
                        if (isDebug())
                            _logger.traceMessage(METHOD, "View "+viewName+" was successfully recreated.");

                        // Remove this view from the list
                        if (hRemViews == null)
                            hRemViews = new Hashtable(10, 5);
                        // Successes are collected apart because removing keys from hDepViews while
                        // iterating its key set would make the fail-fast iterator throw.
                        hRemViews.put(viewName, viewSQL);
                    }//End TRY
                    catch (SQLException se)
                    {
                        // Log failure
                        int errCode = se.getErrorCode();

                        // Put this view into the list to retry later
                        if (isDebug())
                            _logger.traceMessage(METHOD, "Creation of view "+viewName+" failed again with error code "+
                                errCode+". Will retry later.");
                    }//End CATCH
                }//End WHILE

                // Remove all of the processed dependencies
                if (hRemViews != null
                &&  !hRemViews.isEmpty())
                {
                    // Remove views that were already processed
                    it = hRemViews.keySet().iterator();

                    while(it.hasNext())
                    {
                        // Remove the key
                        Object viewName = it.next();

                        // Remove it from the main list
                        hDepViews.remove(viewName);
                    }//end WHILE

                    // Reset for the next loop
                    hRemViews = null;
                }//End IF
                else
                {
                    // No view could be recreated in this pass
                    break;
                }//End ELSE
            }//End WHILE
        }//End IF
        }//End TRY
        finally
        {
            // Release all database objects
            if (rs != null)
                try { rs.close(); }
                    catch (Exception e) { }			/* ignore */
            
            // Release all statement objects
            if (stmt1 != null)
                try { stmt1.close(); }
                    catch (Exception e) { }			/* ignore */
            
            // Release all statement objects
            if (stmt2 != null)
                try { stmt2.close(); }
                    catch (Exception e) { }			/* ignore */
        }//End FINALLY
    }
				
}
