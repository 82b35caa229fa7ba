package com.syrerio.itsrm.tools.partitiontable;

import java.io.File;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class MigrateTable {
	private static final String VERSION = "1.0";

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
	private static Hashtable _hOrganizeBy = new Hashtable();
	
	private static final String[] saSnapshotId =
		new String[] { SNAPSHOT_ID};
	
	/**
	 * Initial capacity 60, growing by 5, sized for about the number of table names declared above.
	 */
	private static Vector _vTablesToMigrate = new Vector(60, 5);
	private static Hashtable _hIndexKeys = new Hashtable();
	private static Hashtable _hTableSpaces = new Hashtable();
	
	private static String _dbUser = "db2admin";
	private static String _dbPass = "";
	private static String _dbSchema = "TPC"; 
	private static String _dbDriver = "com.ibm.db2.jcc.DB2Driver";
	/**
	 * The colons are backslash-escaped as in a properties file, so this default is not a usable
	 * JDBC URL until unescaped.
	 */
	private static String _dbUrl = "jdbc\\:db2\\://localhost\\:50000/TPCDB";
	private static String _dbName = "TPCDB";
	private static Database _dbParms;
	
	private static final String PROP_PATH_SUFFIX =	"device" + File.separator +	"conf" + File.separator + "tsnmdbparms.properties";
	/**
	 * Default path three levels up from the working directory; it matches PROP_PATH_SUFFIX
	 * prefixed with "../../../".
	 */
	private static String _dbPropFile = ".." + File.separator + ".." + File.separator + ".." + File.separator + "device" + File.separator + "conf" + File.separator + "tsnmdbparms.properties";
	private static final String DB_PROP_DRIVER = "tivoli.sanmgmt.jdbc.dbDriver";
	private static final String DB_PROP_URL = "tivoli.sanmgmt.jdbc.dbURL";
	private static final String DB_PROP_SCHEMA = "tivoli.sanmgmt.jdbc.dbSchema";
	private static final String DB_PROP_USER = "tivoli.sanmgmt.jdbc.dbUser";
	private static final String DB_PROP_PWD = "tivoli.sanmgmt.jdbc.dbPassword";
	
	private static boolean _dbPropFileOverride = false;
	private static boolean _dbUserOverride = false;
	private static boolean _dbPassOverride = false;
	private static boolean _dbSchemaOverride = false;
	private static boolean _dbDriverOverride = false;
	private static boolean _dbUrlOverride = false;
	
	private static boolean _debug = false;
	private static Connection _conn;
	private static final String TEMP = "_TEMP";
	private static boolean _bPartitionSupported = false;

	private static Hashtable _hAlreadyMigratedTables;
	
	
	private static String _udfParentDir = "sql" + File.separator;
	private static final String CALL_STMT = "CALL SYSPROC.ADMIN_CMD(?)";
	/**
	 * Row count threshold passed through setReorg by the -r option; the default is one million
	 * rows.
	 */
	private static int _rowsTilReorg = 1000000;
	private static boolean _bForceMdcMigration = false;      //if true, attempt migration of MDC tables
	
	private static boolean _bTest = false;
	/**
	 * Whole tables are loaded unless --loadPartTables is given.
	 */
	private static boolean _bLoadWholeTables = true;		    //set to false by the --loadPartTables option
	private static String _db2loadScript = "." + File.separator + "loadcursor";   //name of the load script
	
	private static final MigrateLogger _logger = MigrateLogger.getLogger();
	
	
	/**
	 * Parses the arguments, opens a connection and migrates the selected tables; with no table
	 * option the list passed on is null.
	 */
	public static void main(String[] args) {	
		//create log file
		_logger.createLogger();
		String[] tables = null;	    			
		try {			
			// An argument error ends the run before any connection is opened, but the finally
			// block below still closes the log file.
			try {
				if (args != null) {
					tables = parseArgs(args);
				}
			} catch (Exception e) {
				_logger.logMessage("HWNMG0031E", args);
				_logger.traceException(e);
				return;
			}
			
			MigrateTable mt = new MigrateTable();
			try {
				// Migration is attempted only when a connection was obtained; a null connection
				// ends the run quietly apart from what getConnection logs.
				if (mt.getConnection() != null) {
					mt.migrateTables(tables, true);			
				}
			} catch (Exception e) {
				_logger.logMessage("HWNMG0002E");
				// The stack trace is written only with --debug; otherwise the failure appears as
				// the HWNMG0002E message alone.
				if (_debug) 
					_logger.traceException(e);
			}	
		} finally {
			//close log file
			_logger.closeLogger();
			//close database connection
			if (_conn != null) {
				// _conn is static, so this closes whatever connection getConnection stored, even
				// if migration failed partway.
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
		for (int i = 0; i < args.length; i++) {			
			// Each option that takes a value reads it with args[++i], so the value is skipped by
			// the loop; a value option given as the last argument throws
			// ArrayIndexOutOfBoundsException, which main reports as HWNMG0031E and then stops
			// without migrating.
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
				// If the table option appears more than once, only the last list is kept.
				tables = parseTables(args[++i]);
			} else if (args[i].equalsIgnoreCase("-r") || args[i].equalsIgnoreCase("-reorg")) {
				setReorg(args[++i]);
			} else if (args[i].equalsIgnoreCase("-f") || args[i].equalsIgnoreCase("-udf")) {
				setUdfDir(args[++i]);
			} else if (args[i].equalsIgnoreCase("-o") || args[i].equalsIgnoreCase("-dbProp")) {
				// Setting the properties file here marks it as overridden, so later loading uses
				// this file rather than the default relative path.
				setDbProperties(args[++i]);
				_dbPropFileOverride = true;
			} 
			else if (args[i].startsWith("UdfDir=")) {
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
		Vector vTables = new Vector();
		StringTokenizer st = new StringTokenizer(strTables, ",");
		while (st.hasMoreTokens()) {
			String tableName = st.nextToken();
			// nextToken never returns null, so this check never skips anything.
			if (tableName == null)  continue;
			// Names are upper-cased then trimmed, so " t_prf_switch " becomes "T_PRF_SWITCH"; a
			// token of only spaces becomes an empty name and is still kept.
			tableName = tableName.toUpperCase().trim();
			vTables.add(tableName);
		}
		// A string of only commas yields no tokens, so null is returned just as when the option is
		// absent.
		if (vTables.isEmpty()) 
			return null;
		else {
			String[] aTables = new String[vTables.size()];
			vTables.toArray(aTables);	
			return aTables;
		}
	}
				
}
