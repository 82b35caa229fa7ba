package com.syrerio.sanmgmt.dbconnparms.data;

import java.io.Serializable;

/**
 * <p>
 * This is a container class for the database connection pool parameters.
 * </p>
 */

public class DBConnPoolParms implements Serializable
  {

    /**
     * Changing this value makes previously serialized instances of this class unreadable on
     * deserialization.
     */
    private static final long serialVersionUID = -1001013430971022280L;

    /**
     * minimum number of connections in the connection pool
     */
    public static final int DEFAULT_MIN_CONPOOL = 2;

    /**
     * maximum number of connections in the connection pool
     */
    public static final int DEFAULT_MAX_CONPOOL = 10;

    /**
     * minimum number of connections in the connection pool
     */
    private int poolMin = DEFAULT_MIN_CONPOOL;

    /**
     * maximum number of connections in the connection pool
     */
    private int poolMax = DEFAULT_MAX_CONPOOL;

    /**
     * standard java connection URL
     */
    private String url = "";

    /**
     * application connection URL
     */
    private String appUrl = "";

    /**
     * user name for the connection
     */
    private String user = "";

    /**
     * password for the connection
     */
    private String password = "";

    /**
     * schema name for database table objects
     */
    private String schema = null;

    /**
     * Driver name for the connection
     */
    private String driver = "";

    /**
     * Driver name for the application connection
     */
    private String appDriver = "";

    /**
     * Database type
     */
    private String dbType = "";

    /**
     * CLD port number
     */
    private String cldPort = "";

    /**
     * @return the CLD port number
     */
    public String getCldPort()
      {
        // The port is kept as a string and is never parsed or checked here, so an empty string
        // means it was never set.
        return cldPort;
      }

    /**
     * @return the Database Type
     */
    public String getDbType()
      {
        return dbType;
      }

    /**
     * @return Driver name for the connection
     */
    public String getDriver()
      {
        return driver;
      }

    /**
     * @return Driver name for the application connection
     */
    public String getAppDriver()
      {
        return appDriver;
      }

    /**
     * @return password for the connection
     */
    public String getPassword()
      {
        return password;
      }

    /**
     * @return maximum number of connections in the connection pool
     */
    public int getPoolMax()
      {
        return poolMax;
      }

    /**
     * @return minimum number of connections in the connection pool
     */
    public int getPoolMin()
      {
        return poolMin;
      }

    /**
     * @return schema name for database table objects
     */
    public String getSchema()
      {
        // Unlike the other string fields, the schema starts as null rather than empty, so callers
        // must handle a null schema.
        return schema;
      }

    /**
     * @return standard java connection URL
     */
    public String getUrl()
      {
        return url;
      }

    /**
     * @return application connection URL
     */
    public String getAppUrl()
      {
        return appUrl;
      }

    /**
     * @return user name for the connection
     */
    public String getUser()
      {
        return user;
      }

    /**
     * set the CLD port
     * 
     * @param port
     */
    public void setCldPort(String port)
      {
        cldPort = port;
      }

    /**
     * set the Database Type
     * 
     * @param type
     */
    public void setDbType(String type)
      {
        dbType = type;
      }

    /**
     * set the Driver
     * 
     * @param driver
     */
    public void setDriver(String driver)
      {
        this.driver = driver;
      }

    /**
     * set the Application Driver
     * 
     * @param aDriver
     */
    public void setAppDriver(String aDriver)
      {
        this.appDriver = aDriver;
      }

    /**
     * set the password
     * 
     * @param password
     */
    public void setPassword(String password)
      {
        // The password is stored as given and is included when this object is serialized.
        this.password = password;
      }

    /**
     * set the maximum number of connections in the connection pool
     * 
     * @param poolMax
     */
    public void setPoolMax(int poolMax)
      {
        // No check keeps the maximum at or above the minimum or positive; callers must keep the
        // pair consistent, and the defaults are 2 and 10.
        this.poolMax = poolMax;
      }

    /**
     * set the minimum number of connections in the connection pool
     * 
     * @param poolMin
     */
    public void setPoolMin(int poolMin)
      {
        // Setting the minimum does not adjust the maximum, so the order in which the two setters
        // are called does not matter here.
        this.poolMin = poolMin;
      }

    /**
     * set the database table objects schema
     * 
     * @param schema
     */
    public void setSchema(String schema)
      {
        this.schema = schema;
      }

    /**
     * set the connection URL
     * 
     * @param url
     */
    public void setUrl(String url)
      {
        this.url = url;
      }

    /**
     * set the application connection URL
     * 
     * @param appUrl
     */
    public void setAppUrl(String appUrl)
      {
        this.appUrl = appUrl;
      }

    /**
     * set the user for the connection
     * 
     * @param user
     */
    public void setUser(String user)
      {
        this.user = user;
      }

  }
