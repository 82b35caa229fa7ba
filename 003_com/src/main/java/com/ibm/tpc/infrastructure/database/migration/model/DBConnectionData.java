/*
 * Holds trimmed database connection settings and builds a JDBC URL from them. The URL form is
 * chosen by a vendor code and, for vendor codes 3 and 4, by the driver type reported by the
 * MSSQLDriver or OracleDriver singleton. The constructor parses the port once so that portNum is
 * ready before getUrl reads it. getUrl returns null when required parts are missing or a code is
 * not recognised.
 */
package com.ibm.tpc.infrastructure.database.migration.model;

import com.ibm.tpc.infrastructure.database.migration.db.MSSQLDriver;
import com.ibm.tpc.infrastructure.database.migration.db.OracleDriver;

/**
 Container object for holding &
 retrieving database connection data
 */
public class DBConnectionData
{
	/**
	 Constructor for receiving database connection data
	 */
	public DBConnectionData(String hostName,
	                        String dbName,
	                        String schemaName,
	                        String user,
	                        String pwd,
	                        String port,
	                        String jdbcDriver,
	                        short vendor)
	{
		// hostName, dbName, user, pwd and port are trimmed without a null check, so passing null
		// for any of them throws NullPointerException; only schemaName and jdbcDriver may be null.
		this.hostName = hostName.trim();
		this.dbName = dbName.trim();
		if ( schemaName != null )
			this.schemaName = schemaName.trim();
		this.user = user.trim();
		this.pwd = pwd.trim();
		this.port = port.trim();
		// This call is needed because getUrl reads the portNum field, not this getter. For
		// example, port " 50000 " trims to "50000" and sets portNum to 50000, while "abc" leaves
		// it at -1.
		getPortNum();
		if ( jdbcDriver != null )
			this.jdbcDriver = jdbcDriver.trim();
		this.vendor = vendor;
	}

	/**
	 Get method for host name
	 */
	public String getHostName() { return hostName; }
	/**
	 Get method for database name
	 */
	public String getDBName() { return dbName; }
	/**
	 Get method for user's schema name
	 */
	public String getSchemaName() { return schemaName; }
	/**
	 Get method for user name
	 */
	public String getUser() { return user; }
	/**
	 Get method for pwd
	 */
	public String getPwd() { return pwd; }
	/**
	 Get method for port as String
	 */
	public String getPort() { return port; }
	/**
	 Get method for port as int
	 */
	public int getPortNum()
	{
		// If parsing fails, portNum keeps its earlier value, which is -1 unless a numeric port was
		// parsed before.
		if ( port != null )
		{
        	try
            {
                int num = Integer.parseInt(port);
                portNum = num;
        	}
            catch ( NumberFormatException ignore ) { }
		}
        return portNum;
	}
	/**
	 Get method for JDBC driver
	 */
	public String getJDBCDriver() { return jdbcDriver; }
	/**
	 Get method for database vendor type
	 */
	public short getVendor() { return vendor; }
	/**
	 Get method for dynamically constructed connection URL based on vendor type
	 */
	public String getUrl()
	{
		// url stays null unless a vendor and driver case matches and its required fields are set.
		String url = null;
        switch (vendor)
	    {
        	case 1:
            	if ( (hostName != null) && (portNum != -1) &&
			    	 (dbName != null) )
            	{            	
					// Network access to DB2 database
					url = "jdbc:db2://" + hostName + ":" + portNum + "/" + dbName;
            	}
            	break;
			// Only dbName is used here; host and port are ignored.
			case 2:
            	if ( dbName != null )
            	{            	
					// Local access to DB2 database
					url = "jdbc:db2:" + dbName;
            	}
				break;
            case 3:	// MS SQL Server
                // The driver type is read from the shared singleton on every call, so it can
                // differ between calls if that object changes.
                MSSQLDriver mssql = MSSQLDriver.getMSSQLDriver();
                short driverType = mssql.getJDBCType();
                switch(driverType)
                {
                    case 1:	// i-net driver
                    	if ( (hostName != null) && (portNum != -1) &&
			    	         (dbName != null) )
                    	{            	
                    		url = "jdbc:inetdae7:" + hostName + ":" + portNum +
                      			  "?database=" + dbName;
                    	}
                        break;
                    case 2:	// Microsoft SQL Server driver
                    	if ( (hostName != null) && (portNum != -1) &&
		    	         	(dbName != null) )
                    	{            	
                    	    url = "jdbc:sqlserver://" + hostName + ":" + portNum +
                    	      ";databasename=" + dbName + ";selectMethod=cursor;";
                    	}
                        break;
                    case 3:	// DataDirect driver
                    	if ( (hostName != null) && (portNum != -1) &&
		    	         	(dbName != null) )
                    	{            	
                    	    url = "jdbc:datadirect:sqlserver://" + hostName + ":" + portNum +
				                  ";DatabaseName=" + dbName;
                    	}
                        break;
                    default:
                        break;
                }
                break;
            case 4:	// Oracle
            	OracleDriver oracle = OracleDriver.getOracleDriver();
                // Reuses the driverType variable declared in the previous case, since all cases
                // share one switch scope.
                driverType = oracle.getJDBCType();
                switch(driverType)
                {
                	// Both driver types build the same URL, with dbName after the port following a
                	// colon.
                	case 1:
                	case 2:
                    	if ( (hostName != null) && (portNum != -1) &&
			    	         	(dbName != null) )
                    	{            	
			        		url = "jdbc:oracle:thin:@" + hostName + ":" + portNum + ":" + dbName;
                    	}
            			break;
                	default:
               			break;
            	}
				break;
            default:
                break;
	    }
        return url;
	}

	private String hostName = null;
	private String dbName = null;
	private String schemaName = null;
	private String user = null;
	private String pwd = null;
	private String port = null;
	private String jdbcDriver = null;
	/**
	 * -1 marks a port that has not been parsed; every networked URL form in getUrl requires a
	 * value other than -1.
	 */
	private int portNum = -1;
	private short vendor = -1;
	private short component = -1;

	private final static String COPYRIGHT =
	    	"\n\nLicensed Materials - Property of IBM\n" +
            "(C)Copyright IBM Corporation 2004." + "\n" +
            "All Rights Reserved." + "\n" +
            "US Government Users Restricted Rights - Use, duplication " + "\n" +
            "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." +
            "\n\n";
}
