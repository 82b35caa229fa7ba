/*
 * Builds a JDBC URL from a host, port and database name, then connects with the given credentials.
 * On failure it sorts the SQLException into one of three messages posted to the DynamicPage
 * singleton. The driver class is loaded once, by the static block, when this class is first
 * loaded. The connection is kept in an instance field and returned. Each call resets that field to
 * null first, so a failed attempt returns null rather than an earlier connection.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.director.tpc.common.UtilityIPv6Tool;
import com.ibm.sysmgmt.utils.Copyright;

import java.net.ConnectException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens JDBC connections to a DB2 database.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class DBConnection {

	private final static String CLASSNAME = DBConnection.class.getName();

	private static final Logger logger_m = Logger.getLogger(CLASSNAME);

	private Connection connection = null;

	// Static initializer for driver.  The driver class is loaded
	// when this class is loaded.
	static {

		try {

			// Only a missing driver class posts an error to DynamicPage; instantiation or access
			// failures are just logged.
			Class.forName(
					"com.ibm.db2.jcc.DB2Driver").newInstance();

		} catch (ClassNotFoundException cnfe) {
			logger_m.throwing(CLASSNAME, "DBConnection", cnfe);
			DynamicPage.getInstance().setErrorMsg("Database Driver Exception");
		} catch (InstantiationException ie) {
			logger_m.throwing(CLASSNAME, "DBConnection", ie);
		} catch (IllegalAccessException iae) {
			logger_m.throwing(CLASSNAME, "DBConnection", iae);
		}
	}
	
	public DBConnection()
	{
	}

	/**
	 * @return the connection
	 * @throws Exception 
	 */
	public Connection getConnection(String ipAddress, String port, String dbName,
			String userId, String password, String protocol) throws Exception {

		String methodName = "getConnection";

		if (logger_m.isLoggable(Level.FINEST))
			logger_m.logp(Level.FINEST, CLASSNAME, methodName, "enter");

		Connection conn = null;
		
		String urlIp="";
		
		String protocolStr = "jdbc:db2://";
		
		// IPv6 addresses must be bracketed in the JDBC URL
		if (UtilityIPv6Tool.isLegalIPV6Address(ipAddress))
			urlIp = "["+ipAddress+"]";
		else
			urlIp = ipAddress;
		
		String jdbcUrl = protocolStr + urlIp + ":" + port + "/" + dbName;
		
		logger_m.logp(Level.FINEST, CLASSNAME, "getConnection", "jdbcUrl: " + jdbcUrl);
		
		try
		{

			connection = null;
			connection = DriverManager.getConnection(jdbcUrl, userId, password);

		} catch (SQLException eSQL)
		{
			// The checks run in order. A ConnectException cause means the host or port could not
			// be reached. Otherwise, a message about accessing a database means a bad database
			// name. Any other SQLException is reported as a bad user ID or password.
			if(eSQL.getCause() instanceof ConnectException){
				System.out.println("Bad IP or Port");
				
				StackTraceElement[] stackTraceElements = eSQL.getStackTrace();
				for(int i = 0; i < stackTraceElements.length; i ++) {
					logger_m.log (Level.SEVERE, "Exception bad ip adding: " + stackTraceElements[i].toString());				
				}
				
				DynamicPage.getInstance().setErrorMsg("Bad IP or Port");
			
			} else if (eSQL.getMessage().contains("An attempt was made to access a database"))
			{
				System.out.println("Bad Database Name");
				
				StackTraceElement[] stackTraceElements = eSQL.getStackTrace();
				for(int i = 0; i < stackTraceElements.length; i ++) {
					logger_m.log (Level.SEVERE, "Exception bad db adding: " + stackTraceElements[i].toString());				
				}
				
				DynamicPage.getInstance().setErrorMsg("Bad Database Name");
				
			}else
			{
				System.out.println("Bad Userid or Password");
				
				StackTraceElement[] stackTraceElements = eSQL.getStackTrace();
				for(int i = 0; i < stackTraceElements.length; i ++) {
					logger_m.log (Level.SEVERE, "Exception bad pw adding: " + stackTraceElements[i].toString());				
				}

				DynamicPage.getInstance().setErrorMsg("Bad Userid or Password");
			}

		}catch (Exception e)
		{
			// Non-SQL failures are only logged. No message reaches DynamicPage, and the method
			// still returns null.
			logger_m.log (Level.SEVERE, "Caught Exception connection not created: " + e.getMessage());
			
			StackTraceElement[] stackTraceElements = e.getStackTrace();
			for(int i = 0; i < stackTraceElements.length; i ++) {
				logger_m.log (Level.SEVERE, "Exception adding: " + stackTraceElements[i].toString());				
			}
			
		}

		if (logger_m.isLoggable(Level.FINEST))
			logger_m.logp(Level.FINEST, CLASSNAME, methodName, "exit");

		return connection;

	}

}
