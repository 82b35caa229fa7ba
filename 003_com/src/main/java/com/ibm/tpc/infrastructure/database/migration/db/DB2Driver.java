package com.ibm.tpc.infrastructure.database.migration.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens connections for both DB2 JDBC driver types. The caller picks the type with a
 * DBConnectionMgr type code.
 */
public class DB2Driver implements DBDriver{
		/**
	 * The COPYRIGHT static variable will include the IBM copyright inside the class file.
	 */
	final static String COPYRIGHT = 
		"\n\nLicensed Materials - Property of IBM\n" +
		"(C)Copyright IBM Corporation 2004.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/** The CLASSNAME static variable will represent a key value to retrieve values for logging and tracing*/
	final static String CLASSNAME = "com.ibm.tpc.migration.db.DB2Driver";
	
	/**
	 * Class name of the type 2 driver. It is loaded only when a type 2 connection is asked for, so
	 * it need not be on the classpath for type 4 use.
	 */
	private static final String TYPE2_DRIVER_NAME = "COM.ibm.db2.jdbc.app.DB2Driver";
	/**
	 * Class name of the type 4 driver. It is loaded only when a type 4 connection is asked for.
	 */
	private static final String TYPE4_DRIVER_NAME = "com.ibm.db2.jcc.DB2Driver";

	/**
	 * Creates a DB2 (type 2 or 4) connection from the given connection information.
	 * 
	 * @param dbType - The database type, type 4 or type 2 DB2.
	 * @param url - The URL of the database.
	 * @param usr - The DB2 user id.
	 * @param pwd - The DB2 user password.
	 *
	 * @return the current connection to the DB2 database.
	 * 
	 * @throws UnknownDBException if the database type does not map to any of the available types.
	 * @throws ClassNotFoundException if the database driver specified is not found.
	 * @throws SQLException if the connection to the database fails.
	 * @throws InstantiationException if the driver cannot be instantiated.
	 * @throws IllegalAccessException if the driver does not have access to the database.
	 * @throws NumberFormatException if invalid data was given in dbURL; format of URL is not leagal.
	 * 
	 * @see java.lang.ClassNotFoundException
	 * @see java.lang.NumberFormatException
	 * @see java.sql.Connection
	 * @see java.sql.DriverManager
	 * @see java.sql.SQLException
	 * 
	 */ 
	public Connection getConnection(short dbType, String url, String usr, String pwd) throws UnknownDBException, ClassNotFoundException, SQLException, InstantiationException, IllegalAccessException, NumberFormatException{

		Connection conn = null;
		
		// select the driver type for the DB2 connection.
		switch(dbType){
			
			// The type codes come from DBConnectionMgr. Renumbering them there changes which
			// branch is taken here.
			case DBConnectionMgr.DB_TYPE4_DB2:
				conn = getDB2Type4Connection(url, usr, pwd);
				break;
				
			case DBConnectionMgr.DB_TYPE2_DB2:
				conn = getDB2Type2Connection(url, usr, pwd);
				break;
				
			// Any other code, such as the MSSQL or Oracle code, is rejected here, even though this
			// class is a DBDriver.
			default:
				 throw new UnknownDBException();
		}
		
		return conn;
	}
	
	/**
	 * This method will get the DB2 connection using the JDBC type2 driver
	 * 
	 * @param dbURL - The URL location of the database.
	 * @param userName - The DB2 user ID.
	 * @param passwd - The DB2 password.
	 *
	 * @return the current connection to the DB2 database.
	 * 
	 * @throws ClassNotFoundException if the database driver specified is not found.
	 * @throws SQLException if the connection to the database fails.
	 * @throws InstantiationException if the driver cannot be instantiated.
	 * @throws IllegalAccessException if the driver does not have access to the database.
	 * 
	 * @see java.lang.ClassNotFoundException
	 * @see java.sql.Connection
	 * @see java.sql.DriverManager
	 * @see java.sql.SQLException
	 * 
	 */
	private Connection getDB2Type2Connection(String dbURL, String userName, String passwd) 
												throws SQLException, ClassNotFoundException, InstantiationException, IllegalAccessException{
		
		Connection db2Conn = null;
		
		//Load in the DB2 Driver
		Class.forName(TYPE2_DRIVER_NAME).newInstance();
		// The driver class is loaded and instantiated first, so DriverManager can find a driver
		// for the URL. Loading errors surface as ClassNotFoundException, InstantiationException or
		// IllegalAccessException before any connect attempt.
		db2Conn = DriverManager.getConnection(dbURL, userName, passwd);
			
		return db2Conn;
	}

	/**
	 * This method will get the DB2 connection using the JDBC type4 driver
	 * 
	 * @param dbURL - The URL location of the database.
	 * @param userName - The DB2 user ID.
	 * @param passwd - The DB2 password.
	 *
	 * @return the current connection to the DB2 database.
	 * 
	 * @throws ClassNotFoundException if the database driver specified is not found.
	 * @throws SQLException if the connection to the database fails.
	 * @throws InstantiationException if the driver cannot be instantiated.
	 * @throws IllegalAccessException if the driver does not have access to the database.
	 * @throws NumberFormatException if invalid data was given in dbURL.
	 * 
	 * @see java.lang.ClassNotFoundException
	 * @see java.lang.NumberFormatException
	 * @see java.sql.Connection
	 * @see java.sql.DriverManager
	 * @see java.sql.SQLException
	 * 
	 */
	private Connection getDB2Type4Connection(String dbURL, String userName, String passwd) 
												throws SQLException, ClassNotFoundException, InstantiationException, IllegalAccessException, NumberFormatException{
		
		Connection db2Conn = null;
		
		//Load in the DB2 Driver
		Class.forName(TYPE4_DRIVER_NAME).newInstance();
		// Same order as the type 2 path: load the driver class first, then connect through
		// DriverManager.
		db2Conn = DriverManager.getConnection(dbURL, userName, passwd);
			
		return db2Conn;
	}

}
