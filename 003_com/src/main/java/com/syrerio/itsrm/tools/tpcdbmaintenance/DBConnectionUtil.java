/*
 * Gathers the repository database connection settings from files under the directory named by the
 * TPCDATADIR system property, and opens JDBC connections with them. The constructor takes the
 * loggers from TPCDBMaintenance, then reads server.config for driver, url, user and schema, and
 * repository.config for the password. getConnection later uses those fields. A false result from
 * the reading step leaves some fields null, and the matching getters then return null.
 */
package com.syrerio.itsrm.tools.tpcdbmaintenance;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

public class DBConnectionUtil {
  public static final String CLASSNAME = DBConnectionUtil.class.getName();
  
  public String getDriver() {
    return driver;
  }


  public String getUrl() {
    return url;
  }


  public String getUsername() {
    return username;
  }


  public String getSchema() {
    return schema;
  }


  public PDLogger getLogger() {
    return logger;
  }


  public String getTPCDataDir() {
    return tpcDataDir;
  }


  private String driver = null;
  private String url = null;
  private String username = null;
  private String password = null;
  private String schema = null;
  private String tpcDataDir = null;
  
  PDLogger traceLogger = null;
  PDLogger logger = null;

  public DBConnectionUtil() {
    // The loggers must be assigned before getDBConnectionInfo runs, since it logs through both.
    traceLogger = TPCDBMaintenance.getTraceLogger();
    logger = TPCDBMaintenance.getLogger();
    getDBConnectionInfo();
  }

  /**
   * @return
   * Connection
   * @throws ClassNotFoundException
   * @throws SQLException
   * This returns a connection based on the values specified in the server.config and repository.config files.
   */
  public Connection getConnection() throws ClassNotFoundException,SQLException {
    String method = "getConnection";
    traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method);

    // Loading the driver class lets it register with DriverManager, which then picks the driver
    // that accepts the url; user and password are passed as connection properties.
    Class.forName(driver);
    Driver repositoryDriver = DriverManager.getDriver(url);
    Properties properties = new Properties();
    properties.put("user", username);
    properties.put("password", password);
    Connection connection =  repositoryDriver.connect(url,properties);
    
    traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
    return connection;
  }


  /**
   * @return
   * boolean
   * 
   * This reads the server.config and repository.config files to find all of the values necessary to connect to the repository DB.
   */
  private boolean getDBConnectionInfo() {
    String method = "getDBConnectionInfo";
    
    boolean success = true;
    // Without TPCDATADIR nothing is read and every connection field stays null.
    tpcDataDir = System.getProperty("TPCDATADIR");
    
    if (tpcDataDir == null) {
      return false;
    }
   
    traceLogger.text(Level.DEBUG_MAX, CLASSNAME, method, "TPC Data is installed in " + tpcDataDir );
    
    Properties props = null;
    String configFile = tpcDataDir + File.separator + "config" + File.separator + "server.config";
    props = getProperties(configFile);
    if (props == null) {
      logger.text(Level.ERROR, CLASSNAME, method, "Can't find property file " + configFile );
      return false;
    }

    // Keys are matched case-insensitively, so driver, DRIVER and Driver all fill the same field;
    // if several spellings are present, the one enumerated last wins.
    Enumeration eNum = props.propertyNames();
    while (eNum.hasMoreElements()) {
      String property = (String) eNum.nextElement();
      String value = props.getProperty(property);
      if (property.compareToIgnoreCase("driver") == 0) {
        driver = value;
      }else if (property.compareToIgnoreCase("url") == 0) {
        // The url is assumed to be quoted, and its first and last characters are always dropped,
        // so "abc" with its quotes becomes abc.
        url = value.substring(1, value.length() -1);  // remove the quotes from the value
      }else if (property.compareToIgnoreCase("user") == 0) {
        username = value;
        // The user name is unquoted only when it begins with a quote, so both quoted and bare
        // values work.
        if (username.startsWith("\"")) {
          username = username.substring(1, username.length() -1);  // remove the quotes from the value
        }
      }else if (property.compareToIgnoreCase("schema") == 0) {
        // the catalog and REORGCHK compare the schema's name as DB2 keeps it, in upper case
        schema = value.toUpperCase();
      }
    }
    
    // All four settings must be present; the collected values are traced to show which ones are
    // missing.
    if ( driver == null ||  url == null || username == null || schema == null ) {
      StringBuffer sb = new StringBuffer();
      sb.append("repositoryDriver = "+ driver);
      sb.append("\trepositoryURL = "    + url);
      sb.append("\tdbUser = "             + username);
      sb.append("\tdbSchema = "          + schema);
      traceLogger.text(Level.DEBUG_MAX, CLASSNAME, method, sb.toString());
      return false;
    }

    configFile = tpcDataDir + File.separator + "config" + File.separator + "repository.config";
    // A null from Transform marks a failed password lookup and ends the read with false.
    password = com.syrerio.itsrm.repository.Transform.getTransformed(configFile);
    if (password == null) {
      logger.text(Level.ERROR, CLASSNAME, method, "Failed to retrieve the database password."  );
      return false;
    }
    return success;
  }
  
  
  /**
   * Retrieve property file
   *
   * @return Properties
   */
  private Properties getProperties(String fileName) {
    File inFile = null;
    FileInputStream inStream = null;
    Properties props = null;
    String method = "getProperties";
    
    try {
      traceLogger.text(Level.DEBUG_MAX, CLASSNAME, method, "Attempting to open properties file: " + fileName );
      inFile = new File(fileName);

      /* If file isn't found */
      if (!inFile.exists()) {
        logger.text(Level.ERROR, CLASSNAME, method, "Property file not found: " + fileName );
        return null;
      }

      // Returns null when the file is missing or cannot be opened; if load itself throws, the
      // error is logged and the partly filled Properties is still returned.
      inStream = new FileInputStream(inFile);
      props = new Properties();
      props.load(inStream);
    } catch (Exception ex) {
      logger.text(Level.ERROR, CLASSNAME, "getProperties", "Failed to open properties file: " + fileName );
      traceLogger.exception(Level.ERROR, CLASSNAME, method, ex);
    } finally {
      // Close errors are swallowed so that closing never changes the returned value.
      try {
        if (inStream != null) {
          inStream.close();
        }
      } catch (Exception e1) {
      }
    }
    
    return props;
  }
}
