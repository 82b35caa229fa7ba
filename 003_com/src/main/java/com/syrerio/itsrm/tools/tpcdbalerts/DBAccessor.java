package com.syrerio.itsrm.tools.tpcdbalerts;

import com.syrerio.itsrm.repository.Transform;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;

public class DBAccessor {
     
     /**
      * It contains the URL to the database repository.
      */
     private String repositoryURL = null;
     
     /**
      * It contains the name of the JDBC driver class.
      */
     private String repositoryDriver = null;
     
     /**
      * It contains name of the database user
      */
     private String dbUser = null;
     
     /**
      * It contains the current database schema
      */
     private String dbSchema = null;
     
     /**
      * It contains the password of the database user
      */
     private String dbPassword = null;
     
     /**
      * It contains database connect
      */
     private Connection connection = null;
     
     String tpcDataDir;		//saved data directory name

	/**
	 * @param tpcDir
	 * @throws Exception
	 */
	public void process(String tpcDir) throws Exception {
		 //get connection data from server.config and repository.config
		 getDBConnectionInfo(tpcDir);
		 
	     // Loading the driver class lets it register with DriverManager. getDriver then fails with
	     // an SQLException if no registered driver accepts repositoryURL.
	     Class.forName(repositoryDriver).newInstance();	
	     DriverManager.getDriver(repositoryURL);
	}
	
	/**
	 * It returns the database connection to use
	 * @return The connection
	 */
	public Connection getConnection() {
		try {
	    //-----------------------------------
	    //get the connection
	    //-----------------------------------
	    if (connection == null) {    	
	        // The connection is opened lazily and cached. After the first success every call
	        // returns the same instance.
	        connection = DriverManager.getConnection(repositoryURL, dbUser, dbPassword);
	        // The schema is set only once, when the connection is first created, so all later
	        // statements on the cached connection use it.
	        setSchema(connection, dbSchema);
	    }
		}catch (SQLException e){
			// A connection failure is printed and not thrown, so this method can return null and
			// callers must check for it.
			e.printStackTrace();
		}
	    return connection;
	}
	
	 /**
	   * It reads and stores the database connection properties.
	   * @return always true; failures throw a RuntimeException
	   */
	  private boolean getDBConnectionInfo(String tpcDir) {
	    boolean success = true;
	    
	    Properties props = null;
	    
	    // The data directory comes from the TPCDATADIR system property. If that property is unset,
	    // the directory passed in is used.
	    tpcDataDir = System.getProperty("TPCDATADIR", tpcDir);
	    
	    String configFile = tpcDataDir + File.separator + "config" + File.separator + "server.config";
        props = getProperties(configFile);
        // A missing file and a file that failed to load both come back as null.
        if (props == null) {	//throw error if can't find config file...cannot proceed
        	System.out.println("Can't find property file " + configFile);
        	throw new RuntimeException("Can't find property file " + configFile);
        }
	    
       	repositoryDriver = (String)props.get("driver");
       	// Values in the config file may be wrapped in double quotes; only a pair around the whole
       	// value is stripped.
       	repositoryDriver = removeDoubleQuotes(repositoryDriver); 
       	  
       	repositoryURL = (String)props.get("url");
       	repositoryURL = removeDoubleQuotes(repositoryURL);

        dbUser = (String)props.get("user");
        dbUser = removeDoubleQuotes(dbUser);

        dbSchema = (String)props.get("schema");
        dbSchema = removeDoubleQuotes(dbSchema);

        // The password is read from a different file, so it is checked separately below.
        if (repositoryDriver == null || repositoryURL == null || dbUser == null || dbSchema == null) {
	         StringBuffer errBuff = new StringBuffer("\n\n\t repositoryDriver = " + repositoryDriver);
	         errBuff.append("\t repositoryURL = " + repositoryURL);
	         errBuff.append("\t dbUser = " + dbUser);
	         errBuff.append("\t dbSchema = " + dbSchema);
	        throw new RuntimeException(errBuff.toString());
        }
     
        configFile = tpcDataDir + File.separator + "config" + File.separator + "repository.config";
        dbPassword = Transform.getTransformed(configFile);
        if (dbPassword == null) {	//cannot proceed...
        	throw new RuntimeException("password is null in " + configFile);
        }

	    return success;
	  }

    private String removeDoubleQuotes(String inString) {
    	String s = inString;
    	// A single lone quote character passes both tests, and substring(1, 0) would then throw.
    	if (s != null && s.startsWith("\"",0) && s.endsWith("\"")) {
    		s = s.substring(1,s.length()-1);
    	}
    	return s;
    }
    
    /**
     * It sets the current TPC database schema
     */
    void setSchema(Connection conn, String schemaName){

        // The schema name is concatenated into the SQL text, not bound as a parameter, so its
        // value must already be valid SQL.
        String setSchema = "set current schema " + schemaName;
        PreparedStatement stmt = null;
    	
    	try {
	        // Execute the query
	    	stmt = conn.prepareStatement(setSchema);
	        stmt.execute();

    	}catch (Exception e){
    		// If setting the schema fails, the error is printed and the connection is still cached
    		// with its default schema.
    		e.printStackTrace();
    	}finally {
    		if (stmt != null) {
    			try {
    				stmt.close();
    			}catch (Exception e){
    				// ignore...
    			}
    		}
    	}
    	return;
    }

	/**
	 * This method returns a java.util.Properties object with properties set loaded from the specified file.
	 * 
	 * @param fileName
	 * 				The file path containing the properties to retrieve.
	 * @return <code>java.util.Properties</code>
	 * 			A Properties object with the properties set contained in the file passed.
	 */
	private Properties getProperties(String fileName) {		
		File inFile = null;
		FileInputStream inStream = null;
		Properties props = null;
		
		try {
			inFile = new File(fileName);
			if (!inFile.exists()) {
				System.out.println("Property file not found: " + fileName);
				return null;
			}
			inStream = new FileInputStream(inFile);
			props = new Properties();
			props.load(inStream);
		} catch (Exception ex) {
			// If load fails partway, the partly filled Properties object is returned rather than
			// null.
			ex.printStackTrace();
		} finally {
			try {
				if (inStream != null) {
					inStream.close();
				}
			} catch (Exception ex2) {
				// Do nothing here.
			}
		}

		return props;

	}

}
