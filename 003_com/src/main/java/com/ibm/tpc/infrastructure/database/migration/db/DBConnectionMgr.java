package com.ibm.tpc.infrastructure.database.migration.db;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.MigrationMain;
import com.ibm.tpc.infrastructure.database.migration.disk.DiskHandler;
import com.ibm.tpc.infrastructure.database.migration.expert.ExpertHandler;
import com.ibm.tpc.infrastructure.database.migration.fabric.FabricHandler;
import com.ibm.tpc.infrastructure.database.migration.gui.GuiDatabasePanel;
import com.ibm.tpc.infrastructure.database.migration.gui.GuiMain;
import com.ibm.tpc.infrastructure.database.migration.gui.GuiUtilities;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;
import com.ibm.tpc.infrastructure.database.migration.performance.PerformanceHandler;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

/**
 * 
 * Provides access for connecting to different types of databases. It is generic
 * in that as long as the driver can be loaded, then this program can do most
 * types of actions on the database.
 * 
 */
public class DBConnectionMgr {

	/**
	 * The <code>COPYRIGHT</code> static variable will include the IBM copyright
	 * inside the class file.
	 */
	private final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
			+ "(C)Copyright IBM Corporation 2004.\nAll Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * The <code>CLASSNAME</code> static variable will represent a key value to
	 * retrieve values for logging and tracing
	 */
	private final static String CLASSNAME = "com`.ibm.tpc.migration.util.DBConnectionMgr";
	
//	Type 4 DB2 = 1
	public final static short DB_TYPE4_DB2 = 1;
//	Type 2 DB2 = 2
	public final static short DB_TYPE2_DB2 = 2;
//	Microsoft SQL Server = 3
	public final static short DB_TYPE_MSSQL =3 ;
//	Oracle = 4
	public final static short DB_TYPE_ORACLE = 4;
//	Sybase = 5
	public final static short DB_TYPE_SYBASE = 5;
	
	// The db properties
	public static final String DM_URL = "DM_URL";
	public static final String DM_SCHEMA = "DM_SCHEMA";
	public static final String DM_USER = "DM_USER";
	public static final String DM_PWD = "DM_PWD";
	public static final String DM_ENC_PWD = "DM_ENC_PWD";
	public static final String DM_MASK_KEY = "TPC_MIGRATION";
	
	// These are used as array indecies.
	public final int VER_IDX = 0;
	public final int REL_IDX = 1;
	public final int MOD_IDX = 2;
	
	// Flag passed to the component handlers created below.
	private static final boolean skipClassInit = true; 
	
    // The table contains the schema verion information.
	private static final String versionTable = "T_UPGRADE_LOG";
	/**
	 * Each handler is built once, at class load, only to ask for its schema check table name.
	 * skipClassInit is passed to all of them.
	 */
	private static final String diskTable = (new DiskHandler(skipClassInit)).getSchemaCheckTable();
	private static final String expertTable = (new ExpertHandler(skipClassInit)).getSchemaCheckTable();
	// There are 2 check tables for the fabric component.
	private static final int passOne = 0;
	private static final int passTwo = 1;
	/**
	 * The fabric component returns two table names. passOne and passTwo index into this array.
	 */
	private static final String[] fabricTables = (new FabricHandler(skipClassInit)).getSchemaCheckTable();
	private static final String perfTable = (new PerformanceHandler(skipClassInit)).getSchemaCheckTable();
    
	// The COUNT command is used to verify schema or table existence.
	private static final String numRows = "count(*)";
	
	// Select statements used in several methods of this class.
	private static final String SELECT_SCHEMA_VERSION = "select versn, release, modification from ";
	private final static String SELECT_DB2_SCHEMA = "select schemaname from syscat.schemata where schemaname = ?";	
	
	// The following are to set the database enviroment.
	private final static String SET_DB2_SCHEMA = "set current schema = ";
	private final static String SET_ORCL_SCHEMA = "alter session set current_schema = ";
	
	// Objects that handle logging and tracing for this program.
	private Logger logger = null;
	private Tracer tracer = null;

	// This array will contain instances of possible DB Type implementations.
	private DBDriver[] drivers = null;
	
	/**
	 * Constructor for the DBConnectionMgr.
	 */
	public DBConnectionMgr(Logger log, Tracer trace) {
		super();
		
		logger = log;
		tracer = trace;
		
		// Length DB_TYPE_SYBASE (5) gives slots 0 to 4. Slots are indexed by type code, so codes 1
		// to 4 are cached and slot 0 stays unused.
		drivers = new DBDriver[DB_TYPE_SYBASE];
	}

	/**
	 * Creates a database connection for the given database type, URL, user ID
	 * and password.
	 * 
	 * @return the current connection to the database.
	 * 
	 * @throws UnknownDBException
	 *             if the database type does not map to any of the available
	 *             types.
	 * @throws SQLException
	 *             if the connection to the database fails.
	 * @throws InstantiationException
	 *             if the driver cannot be instantiated.
	 * @throws IllegalAccessException
	 *             if the driver does not have access to the database.
	 * @throws ClassNotFoundException
	 *             if the database driver specified is not found.
	 * 
	 * @see java.sql.Connection
	 * @see java.sql.DriverManager
	 * @see java.sql.SQLException
	 * 
	 */
	private Connection getDBConnection(short dbType, String dbUrl,
			String dbUser, String dbPwd) throws UnknownDBException,
			SQLException, InstantiationException, IllegalAccessException,
			ClassNotFoundException {

		final String methodName = "getDBConnection";
		tracer.traceEntry(this, methodName);
		
		Connection conn = null;
		DBDriver driver = null;
		String message = null;
		
	    String traceText = "The migration program has started to get the DB connection."
	    	+ "The dbtype is " + dbType + ", dburl is " + dbUrl
	    	+ ", the dbuserid is " + dbUser + ", the dbpassword is ********";

	    tracer.trace(10, CLASSNAME, methodName, traceText);
	    
		// Each driver is created on first use and then reused from the drivers array for later
		// calls with the same type code.
		switch (dbType) {
			case DB_TYPE4_DB2:

				// check to see if its already created.
				if(drivers[DBConnectionMgr.DB_TYPE4_DB2]==null)
					drivers[DBConnectionMgr.DB_TYPE4_DB2] = new DB2Driver();
				
				driver = drivers[DBConnectionMgr.DB_TYPE4_DB2];
				
				break;
			
			case DB_TYPE2_DB2:

				// check to see if its already created.
				if(drivers[DBConnectionMgr.DB_TYPE2_DB2]==null)
					drivers[DBConnectionMgr.DB_TYPE2_DB2] = new DB2Driver();
				
				driver = drivers[DBConnectionMgr.DB_TYPE2_DB2];
				
				break;
				
			case DB_TYPE_MSSQL:
				
				// check to see if its already created.
				if(drivers[DBConnectionMgr.DB_TYPE_MSSQL]==null)
					drivers[DBConnectionMgr.DB_TYPE_MSSQL] = MSSQLDriver.getMSSQLDriver();
				
				driver = drivers[DBConnectionMgr.DB_TYPE_MSSQL];
					
				break;
				
			case DB_TYPE_ORACLE:

				// check to see if its already created.
				if(drivers[DBConnectionMgr.DB_TYPE_ORACLE]==null)
					drivers[DBConnectionMgr.DB_TYPE_ORACLE] = OracleDriver.getOracleDriver();
				
				driver = drivers[DBConnectionMgr.DB_TYPE_ORACLE];
				
				break;
			case DB_TYPE_SYBASE:
				throw new UnknownDBException();
			default:
				 throw new UnknownDBException();
		}
		
		// The driver will now handle the connections itself.
		try{
			// Each checked exception is traced and then rethrown unchanged, so getConnection can
			// map it to a message.
			conn = driver.getConnection(dbType, dbUrl, dbUser, dbPwd);
		}catch(ClassNotFoundException e){
			tracer.traceException(this, methodName, e);
			throw e;
		}catch(SQLException e){
			tracer.traceException(this, methodName, e);
			throw e;
		}catch(InstantiationException e){
			tracer.traceException(this, methodName, e);
			throw e;
		}catch(IllegalAccessException e){
			tracer.traceException(this, methodName, e);
			throw e;
		}catch(NumberFormatException e){
			tracer.traceException(this, methodName, e);
			throw e;
		}
		
		return conn;
	}	

	/**
	 * Creates a database connection from the given connection data.
	 * Overload method, default is to check schema.
	 *
	 * @param     data       DBConnectData value object that carries db connection information
	 * 
	 * @return the current DB connection to the database.
	 * 
	 * @throws MigrationException
	 * 				An exception in the connection.
	 */
	public Connection getConnection(DBConnectionData data ) throws MigrationException {
		// By default, check the schema when making the connection.
		return getConnection(data, true);
	}
	
	/**
	 * Creates a database connection from the given connection data.
	 *
	 * @param     data       DBConnectData value object that carries db connection information
	 * 						 and credentials.
	 * @param	  checkSchema A boolean to notify the method to run a schema verification.
	 * 
	 * @return the current DB connection to the database.
	 * 
	 * @throws MigrationException
	 */
	public Connection getConnection(DBConnectionData data, boolean checkSchema ) throws MigrationException {
		final String METHOD = "getConnection";
		Connection conn = null;
        String error = null;
        // Error code for connection failures. The missing-schema path replaces it with 32.
        short errNum = 4;
        
        try{
		        // establish the connection
		        conn = getDBConnection(data.getVendor(), data.getUrl(), data.getUser(), data.getPwd());
		        
		        // without a schema check the connection is returned as is.
				if(!checkSchema){
					return conn;
				}
				// On success the open connection goes to the caller. On failure checkSchemaExists
				// has already closed it.
				if(checkSchemaExists(conn, data)){
					// the caller is responsible for closing the connection.
					return conn;
				}
				// if schema does not exist, then close the connection.
				conn.close();
				error = MigrationMessageCatalog.getMessage("DB_SCHEMA_DNE","", new String[] { data.getSchemaName(), data.getDBName() });
				errNum = 32;
	        
        }catch(UnknownDBException e){
        	tracer.traceException(this, METHOD, e);
        	error = MigrationMessageCatalog.getMessage("DB_UNKNOWN_VENDOR","") + e.getMessage();
        }catch(SQLException e){
        	tracer.traceException(this, METHOD, e);
			error = MigrationMessageCatalog.getMessage("DB_CONNECT_FAILURE","", new String[] { data.getHostName(), data.getDBName(), data.getUser(), data.getPort() });
        }catch(InstantiationException e){
        	tracer.traceException(this, METHOD, e);
        	error = MigrationMessageCatalog.getMessage("DB_DRIVER_INSTANCE_FAIL","");
        }catch(IllegalAccessException e){
        	tracer.traceException(this, METHOD, e);
        	error = MigrationMessageCatalog.getMessage("DB_DRIVER_ACCESS_FAIL","");
        }catch(ClassNotFoundException e){
        	tracer.traceException(this, METHOD, e);
        	error =MigrationMessageCatalog.getMessage("DB_DRIVER_FAIL_TO_FIND","");
        }catch(NumberFormatException e){
        	tracer.traceException(this, METHOD, e);
        	error =MigrationMessageCatalog.getMessage("DB_CONNECT_FAILURE_PORT","");
        }
		
        // If there was an exception then throw it up the chain.
        MigrationException me = new MigrationException(error, errNum);
        throw me;
	}
	
	/**
	 * Helper method to check if connection info is for the database source.
	 * 
	 * @param data the connection information.
	 * @return true if the data is the source database info.
	 */
	private boolean isSrcConn(DBConnectionData data){
		final String methodName = "isSrcConn";
		tracer.traceEntry(this, methodName);
		
		boolean isSrcConn = false;

		// Step 1, see if GUI is up, if not then there are no source DB params.
		GuiMain gui = MigrationMain.gui;
		if(gui!=null){
			GuiDatabasePanel sourceDB = gui.getDBPanel(true);
			if(sourceDB!=null){
				// Step 2, the GUI is up, so start verifying all the components of the connection.
				// build DBConnectionData like object from source DB params in GUI.
				DBConnectionData dbcd = new DBConnectionData(sourceDB.getHostField(), sourceDB.getDBNameField()
						, sourceDB.getSchemaNameField(), sourceDB.getUserIDField(), 
						new String(sourceDB.getPasswordField()), sourceDB.getPortField(), 
						sourceDB.getJDBCDriverField(), GuiUtilities.getDBVendorFromString(sourceDB.getDatabaseVendorSelectedItem()));
				
				String sourceURL = dbcd.getUrl();
				if(sourceURL!=null){
					String URL = data.getUrl();
					// See if the url's match.
					if(URL.compareToIgnoreCase(sourceURL)==0){
						String sourceSchema = sourceDB.getSchemaNameField();
						if(sourceSchema!=null){
							String schemaName = data.getSchemaName();
							if(schemaName.compareToIgnoreCase(sourceSchema)==0)
								isSrcConn = true;
						}
					}
				}
			}
		}
		
		tracer.traceExit(this, methodName);
		
		return isSrcConn;
	}
	
	/*
	 * Helper method to retrieve the current component that is listed in
	 * the GUI. This is used to determine which schema versioning table
	 * should be checked.
	 * 
	 */
	private short getComponent(){
		final String methodName = "getComponent";
		tracer.traceEntry(this, methodName);
		
		// -1 is returned when the GUI or its source panel is absent. checkSchemaExists then falls
		// to its default table.
		short component = -1;
		
		// Step 1, see if GUI is up, if not then there are no source DB params.
		GuiMain gui = MigrationMain.gui;
		if(gui!=null){
			GuiDatabasePanel sourceDB = gui.getDBPanel(true);
			if(sourceDB!=null)
				component = GuiUtilities.getComponentFromString(sourceDB.getTpcComponentSelectedItem());
		}
		
		tracer.traceExit(this, methodName);
		return component;
		
	}
	
	   /** Checks if the passed table exists in the passed schema.
	     * 
	     */
	    public boolean checkTableExistence (Connection conn, String schema_Name, String table_Name) throws MigrationException {
	    	PreparedStatement selectStmt = null;
		    ResultSet rs = null;
		    boolean status = false;
		    long count = -1;
		    final String METHOD = "checkTableExistence";
	        tracer.traceEntry(this, METHOD);
	    	try {
	    		// The schema and table names are passed through quoteIdentifier. Case folding and
	    		// embedded quote characters are then handled by the database's own rules.
	    		String SQL = "select count(*) from " + quoteIdentifier(conn, schema_Name) + "." + quoteIdentifier(conn, table_Name);
	        	//execute a simple SQL to test table/view
	        	selectStmt = conn.prepareStatement(SQL);
	        	rs = selectStmt.executeQuery();
	        	if (rs != null) {
	            	// A count row proves the table is readable. The count value itself is not used
	            	// to decide existence.
	            	while(rs.next()){
	        	    	count = rs.getLong(1);
	            		//We did it, it did not error out.
	                	status = true;
	            	}
	        	}
	        	
	    	}catch(SQLException e){
	    		tracer.traceException(this, METHOD, e);
	    		tracer.traceExit(this, METHOD);
	    		logger.logException((short) 3, this, METHOD, e.getNextException());
	    		throw new MigrationException(e, (short) 12);

	    	}finally{
		    	try {
		    		// The ResultSet is closed only when no statement exists. Otherwise closing the
		    		// statement is relied on to release it.
		    		if(selectStmt!=null)
		    			selectStmt.close();
		    		else if(rs!=null)
		    			rs.close();
		    	}catch(SQLException e){
		    		tracer.traceException(this, METHOD, e);
		    		logger.logException((short) 3, this, METHOD, e);
		    	}
	    	}
	    	tracer.traceExit(this, METHOD);
	        return status;
	    }

	/**
	 * The method will verify that a TPC table exists in the schema. If the table
	 * is found, then it is assumed that the schema is valid.
	 * 
	 * @param conn - the JDBC connection.
	 * @param data - the connection information.
	 * 
	 * @return a true if the schema is found to be valid.
	 * 
	 * @throws MigrationException
	 */
	public boolean checkSchemaExists(Connection conn, DBConnectionData data ) throws MigrationException {
		boolean status = false;
		final String METHOD = "checkSchemaExists";
		
		tracer.traceEntry(this, METHOD);
		try {

			// For the source database the version table of the selected component is checked,
			// otherwise the base version table is used. The connection is closed if the
			// check fails.
			String tableName = versionTable;
			// Only the source connection picks a component-specific version table. All others use
			// T_UPGRADE_LOG.
			if(isSrcConn(data)){
				short component = getComponent();
				switch(component){
					// Case values are component codes from GuiUtilities.getComponentFromString: 1
					// disk, 2 performance, 3 expert, 4 fabric.
					case 1 :
						tableName = diskTable;
						break;
					case 2:
						tableName = perfTable;
						break;
					case 4:
						// Versioning is done via 2 tables for the fabric component.
						tableName = fabricTables[passOne];
						try{
							tracer.trace(8, this, METHOD, "Checking for schema table: "+tableName);
							// If the first table is not found, the second version table is checked.
							if(!checkTableExistence(conn, data.getSchemaName(), tableName))
								tableName = fabricTables[passTwo];
						}catch(MigrationException me){
							tableName = fabricTables[passTwo];
						}
						break;
					case 3:
						tableName = expertTable;
						break;
					default:
						tableName = versionTable;
						break;
				}
			}
			tracer.trace(8, this, METHOD, "Checking for schema table: " + tableName);
			// check that the table exists
			checkTableExistence(conn, data.getSchemaName(), tableName);
			
			// if no problems is found above. then the schema is valid and exists.
			status = true;
			
		}catch (MigrationException e) {
			logger.logException((short) 3, this, METHOD, e);
    		tracer.traceException(this, METHOD, e);
		}finally{
    		// clean up and free resources.
	    	if(!status){
				try {
					conn.close();
				}catch(SQLException e){
					logger.logException((short) 3, this, METHOD, e);
	    			tracer.traceException(this, METHOD, e);
				}
			}
		}

		tracer.traceExit(this, METHOD);
		return status;
	}
	
	/**
	 * This method will validate the target schema.
	 * 
	 * @param conn - the JDBC connection.
	 * @param data - the connection information.
	 * 
	 * @return true if the schema is found to be valid.
	 * 
	 * @throws MigrationException
	 */
	public boolean checkTargetSchema(Connection conn, DBConnectionData data) throws MigrationException{
		final String methodName = "checkTargetSchema";
		boolean schemaExists = false;
        PreparedStatement selectStmt = null;
        ResultSet rs = null;
		String readSchemaName = null;
		tracer.traceEntry(this, methodName);
		// A null connection or null data gives false with no query.
		if(conn!=null && data!=null){
			try{
				// Only DB2 is checked against the catalog. Other vendors prepare no statement and
				// always give false.
				switch(data.getVendor()){
					case DBConnectionMgr.DB_TYPE4_DB2:			
					case DBConnectionMgr.DB_TYPE2_DB2:
						String schemaName = data.getSchemaName();
						if(schemaName!=null){
							selectStmt = conn.prepareStatement(SELECT_DB2_SCHEMA);
							selectStmt.setString(1, schemaName);
						}
						break;
					case DBConnectionMgr.DB_TYPE_MSSQL:
						break;
					case DBConnectionMgr.DB_TYPE_ORACLE:
						break;
					case DBConnectionMgr.DB_TYPE_SYBASE:
						break;
					default:
						break;
				}

				// With no statement prepared, schemaExists stays false.
				if(selectStmt!=null){
		        	rs = selectStmt.executeQuery();
		        	if (rs != null) {
		            	while(rs.next()){
		            		// no need to check value of schema, if returned then it exists.
		            		readSchemaName = rs.getString(1).trim();
		        				// We did it, it did not error out.
		        				schemaExists = true;
		            	}
		        	}
				} 

			} catch (SQLException e) {
	    		tracer.traceException(this, methodName, e);
	    		tracer.traceExit(this, methodName);
	    		logger.logException((short) 3, this, methodName, e);
			} finally {
				// close the resources that were opened in previous steps.
				try {
					if (selectStmt!=null) 
						selectStmt.close();
					else if(rs!=null)
						rs.close();
				} catch (SQLException e) {
		    		tracer.traceException(this, methodName, e);
					logger.logException((short) 3, this, methodName, e);
				}
			}
		}
		
		tracer.traceExit(this, methodName);
		return schemaExists;
	}
	
	/** 
	 * This method returns the TPC target version.
	 * 
	 * @param data - the connection information.
	 * 
	 * @return the TPC version string.
	 * 
	 * @throws MigrationException
	 */
	public String getTargetTPCVersion(DBConnectionData data) throws MigrationException{
	
		final String METHOD = "getTargetTPCVersion";
		tracer.traceEntry(this, METHOD);
		// The target version is fixed.
		String tpcTargetVersion = "3.3.0";

		tracer.traceExit(this, METHOD);
		return tpcTargetVersion;
	}
	
	/** 
	 * Setting the schema is not supported; this method always throws.
	 * 
	 * @param conn - the JDBC connection.
	 * @param data - the connection information.
	 * 
	 * @throws MigrationException
	 */
	public void setSchema(Connection conn, DBConnectionData data) throws MigrationException{
		final String methodName = "setSchema";
		tracer.traceEntry(this, methodName);
		
        tracer.traceExit(this, methodName);
		// The message key is read from the GUI resources. The throw happens on every call.
		String msg = GuiUtilities.getStringKey("SCHEMA_ERROR");
		throw new MigrationException(msg, (short) 9);
	}
	
	

	/**
	 * This returns the level of the database schema in terms of the TPC release.
	 * 
	 * @param conn - the JDBC connection.
	 * @param data - the connection information.
	 * 
	 * @return a short array that hold the SCHEMA version, release, and fixpack.
	 * 
	 * @throws MigrationException
	 */
	public short[] readSchemaLevel(Connection conn, DBConnectionData data) throws MigrationException{	
		final String methodName = "readSchemaLevel";
        PreparedStatement selectStmt = null;
        ResultSet rs = null;
		
		// Stays {0, 0, 0} when the table has no rows or the query fails. Callers cannot tell these
		// cases from a real level of zero.
		short[] schemaLevel = {0, 0, 0}; 

		tracer.traceEntry(this, methodName);
		try {
			
			String schemaName = data.getSchemaName();
			
			String selectSQL = SELECT_SCHEMA_VERSION + quoteIdentifier(conn, schemaName) +"."+ quoteIdentifier(conn, versionTable);	
			
			selectStmt = conn.prepareStatement(selectSQL);
			
        	rs = selectStmt.executeQuery();
			
        	if (rs != null) {
            	// With several rows, the last row read wins.
            	while(rs.next()){
            		// Execution of the statement will return the data need to find the 
            		// version and release of the TPC database.
            		
        	    	schemaLevel[VER_IDX] = rs.getShort(1);
        	    	schemaLevel[REL_IDX] = rs.getShort(2);
        	    	schemaLevel[MOD_IDX] = rs.getShort(3);	
            	}
        	}
		} catch (SQLException e) {
    		tracer.traceException(this, methodName, e);
    		tracer.traceExit(this, methodName);
    		logger.logException((short) 3, this, methodName, e);
		} finally {
			// close the resources that were opened in previous steps.
			try {
				if (selectStmt!=null) 
					selectStmt.close();
				else if(rs!=null)
					rs.close();
			} catch (SQLException e) {
	    		tracer.traceException(this, methodName, e);
				logger.logException((short) 3, this, methodName, e);
			}
		}
			
		tracer.traceExit(this, methodName);
		return schemaLevel;
	}

	/**
	 * Returns the given identifier as a delimited identifier of the database,
	 * folded to the case the database uses for ordinary identifiers.
	 */
	private String quoteIdentifier(Connection conn, String name) throws SQLException {
		// A null name is returned as null. Concatenated into SQL, it reads as the text "null".
		if (name == null)
			return name;
		DatabaseMetaData meta = conn.getMetaData();
		String quote = meta.getIdentifierQuoteString();
		// A driver with no quote string (blank) gets the name unchanged and unfolded.
		if (quote == null || quote.trim().length() == 0)
			return name;
		// The name is folded first because a delimited identifier is case sensitive. For example,
		// schema tpc on DB2 becomes "TPC" and matches the stored upper-case name.
		if (meta.storesUpperCaseIdentifiers())
			name = name.toUpperCase(Locale.ENGLISH);
		else if (meta.storesLowerCaseIdentifiers())
			name = name.toLowerCase(Locale.ENGLISH);
		StringBuffer sb = new StringBuffer(quote);
		int start = 0;
		int idx;
		// Each embedded quote is doubled. For example, with quote " the name MY"TAB becomes
		// "MY""TAB".
		while ((idx = name.indexOf(quote, start)) >= 0) {
			sb.append(name.substring(start, idx)).append(quote).append(quote);
			start = idx + quote.length();
		}
		sb.append(name.substring(start)).append(quote);
		return sb.toString();
	}

}
