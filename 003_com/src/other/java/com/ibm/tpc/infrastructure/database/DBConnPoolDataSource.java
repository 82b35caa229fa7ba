package com.ibm.tpc.infrastructure.database;

import com.ibm.tpc.util.pool.monitor.DatabaseConnectionEventNotifier;
import com.syrerio.itsrm.install.SilentDatabaseInstall;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * Pooled data source for database connections.
 */
public class DBConnPoolDataSource implements ConnectionPoolDataSource
{

  /** Connection pool for this datasource */
  private static Pool pool = null;

  /** Singleton instance of this datasource */
  private static DBConnPoolDataSource ds = null;

  private static boolean initialized = false;

  /** Constructs a new DBConnPoolDataSource instance */
  private DBConnPoolDataSource()
  {
  }

  /**
   * Returns a value indicating the state of the static data source.
   * 
   * @return <code>true</code> if the data source has been initialized.
   */
  synchronized public final static boolean isInitialized()
  {
    return initialized;
  }

  synchronized public static boolean initializeForJunit(
      DBConnPoolDataSource dbConnPool)
  {
    // Marks the source ready without building a pool, so getPooledConnection still throws while
    // pool is null.
    initialized = true;
    ds = dbConnPool;
    return true;
  }

  /**
   * Initializes the static data source. This should only be called once. Use
   * the isInitialized() method to find out current status.
   * 
   * @param driver The class name of the JDBC driver we are going to use.
   * @param url The URL string for the JDBC connection
   * @param schema The name of the schema that we will access
   * @param user The user id used to connect with the database
   * @param password The password used to connect with the database
   * @param maxConn The maximum number of connections we will let the connection
   *          pool grow to.
   */
  synchronized public static boolean initialize(String driver, String url,
      String schema, String user, String password, int maxConn)
  {
    boolean ret = true;

    // A failed attempt leaves initialized false, so a later call can retry.
    if (!initialized) {
      try {
        pool = new Pool(driver, url, schema, user, password, maxConn);
        AutoIdentifier.initialize();
        initialized = true;
      }
      catch (Exception e) {
        ret = false;
        DBConnection.debugPrintException(e);
      }
      // This message is logged whether or not pool creation succeeded.
      DBConnection.debugPrintException(new Exception(
          "DB Connection Pool initialized with driver='" + driver + "' url='"
              + url + "' schema='" + schema + "' user='" + user + "' maxConn="
              + maxConn));
    }
    else {
      Exception whereami = new Exception(
          "Multiple invocations of DBConnPoolDataSource.initialize() detected");
      DBConnection.debugPrintException(whereami);
    }
    return ret;
  }

  /**
   * Initializes the static data source. This should only be called once. Use
   * the isInitialized() method to find out current status.
   * 
   * @param driverJar the absolute path of driver jar
   * @param driver The class name of the JDBC driver we are going to use.
   * @param url The URL string for the JDBC connection
   * @param schema The name of the schema that we will access
   * @param user The user id used to connect with the database
   * @param password The password used to connect with the database
   * @param maxConn The maximum number of connections we will let the connection
   *          pool grow to.
   */
  synchronized public static boolean initialize(String driverJar,
      String driver, String url, String schema, String user, String password,
      int maxConn)
  {
    boolean ret = true;

    if (!initialized) {
      try {
        pool = new Pool(driverJar, driver, url, schema, user, password,
            maxConn);
        AutoIdentifier.initialize();
        initialized = true;
      }
      catch (Exception e) {
        ret = false;
        DBConnection.debugPrintException(e);
      }
      DBConnection.debugPrintException(new Exception(
          "DB Connection Pool initialized with driver='" + driver + "' url='"
              + url + "' schema='" + schema + "' user='" + user + "' maxConn="
              + maxConn));
    }
    else {
      Exception whereami = new Exception(
          "Multiple invocations of DBConnPoolDataSource.initialize() detected");
      DBConnection.debugPrintException(whereami);
    }
    return ret;
  }

  /**
   * Retrieves the data source singleton.
   * 
   * @return The data source singleton instance.
   */
  synchronized public static DBConnPoolDataSource getInstance()
  {
    if (ds == null) {
      ds = new DBConnPoolDataSource();
    }
    return ds;
  }

  /**
   * Tears down the connection pool. No subsequent calls may be made after this.
   */
  synchronized public static void closeInstance() throws SQLException
  {
    if (pool != null) {
      pool.shutdown();
      pool = null;
    }
    // initialized stays true, so initialize refuses to build a new pool after this.
    AutoIdentifier.shutdown();
    ds = null;
  }

  /**
   * Returns a connection to the pool.
   * 
   * @param conn The connection to return to the pool.
   */
  static public void returnConnection(DBConnection conn) throws SQLException
  {
    if (pool != null) {
      pool.add(conn);
    }
  }// returnConnection

  /** 
   * 
   * @return Retrieves the number of connections that are being managed.
   */
  static public int connectionCount()
  {
    if (pool != null) {
      return pool.getConnectionCount();
    }
    return 0;
  }

  /** 
   * 
   * @return Retrieves the number of connections currently in the pool.
   */
  static public int pooledConnectionCount()
  {
    if (pool != null) {
      return pool.getPooledConnectionCount();
    }
    return 0;
  }

  /** 
   * 
   * @return Retrieves the number of leased connections.
   */
  static public int leasedConnectionCount()
  {
    if (pool != null) {
      return pool.getLeasedConnectionCount();
    }
    return 0;
  }


  /**
   * Retrieves the number of leased connections that have active transactions.
   * @return number of active transactions.
   */
  static public int activeTransactionCount()
  {
    if (pool != null) {
      return pool.getActiveTransactionCount();
    }
    return 0;
  }

  // ///////////////////////////////////////////////////
  // The rest are the ConnectionPoolDataSource methods
  // ///////////////////////////////////////////////////

  /**
   * Leases a connection from the pool, creating a new one when no pooled
   * connection is usable. The connection uses the default user and password.
   * 
   * @return A pooled connection that represents a physical database connection.
   * @throws SQLException if a database access error or other error occurs.
   */
  public PooledConnection getPooledConnection() throws SQLException
  {
    DBConnection conn = null;
    if (ds != null && pool != null) {

      try {

        // Will return null if there are no usable pooled connections left.
        if (pool.queue.size() > 0) {
          // remove validates each candidate and may still return null when every pooled connection
          // is stale.
          conn = pool.remove();
        }
        if (conn == null) {
          conn = pool.create();
        }

        // Setup the connection.
        if (conn != null) {
          // Every lease starts with autocommit off and the pool isolation level, whether the
          // connection is reused or new.
          conn.clear();
          conn.setAutoCommit(false);
          if (conn.getTransactionIsolation() != pool.level) {
            conn.setTransactionIsolation(pool.level);
          }
        }
      }
      catch (SQLException sqle) {
        DBConnection.debugPrintException(sqle);
        if (leasedConnectionCount() > 0) {
          pool.printLeasedConnections();
        }
        if (conn != null) {
          try {
            // The physical connection is closed first so add sees it closed and drops it instead
            // of requeueing it.
            conn.getConnection().close();
            returnConnection(conn); // Just remove it from the Pool client record
          }
          catch (Exception e) {
          }
        }

        String sqlState = sqle.getSQLState();
        int errorCode = sqle.getErrorCode();
        String errorMessage = sqle.getMessage();
        DatabaseConnectionEventNotifier.sendDBConnectionFailedNotification(
            sqlState, errorCode, errorMessage);

        throw sqle;
      }
      // Success is not reported during build-time installation.
      if (!SilentDatabaseInstall.isBuildTime()) {
        // Report the successful connection
        DatabaseConnectionEventNotifier.sendDBConnectionSucceededNotification();
      }
      return conn;
    }
    throw new SQLException("No connection pool exists");
  }

  /**
   * Not implemented.
   * 
   * @param user The database user on whose behalf the connection is being made.
   * @param password The user's password.
   * @return Never returns normally.
   * @throws SQLException always.
   */
  public PooledConnection getPooledConnection(String user, String password)
      throws SQLException
  {
    throw new SQLException(
        "The method getPooledConnection(user, password) is not implemented");
  }

  /**
   * Not implemented.
   * 
   * @return Always returns <code>null</code>.
   */
  public PrintWriter getLogWriter() throws SQLException
  {
    return null;
  }

  /**
   * Not implemented.
   * 
   * @param out Calling this method will have no effect.
   */
  public void setLogWriter(PrintWriter out) throws SQLException
  {
  }

  /**
   * Sets the maximum time in seconds that this data source will wait while
   * attempting to connect to a database.
   * 
   * @param seconds Not implemented. Calling this method will have no effect.
   */
  public void setLoginTimeout(int seconds) throws SQLException
  {
  }

  /**
   * Gets the maximum time in seconds that this data source will wait while
   * attempting to connect to a database.
   * 
   * @return Always returns 0.
   */
  public int getLoginTimeout() throws SQLException
  {
    return 0;
  }

  /**
   * Prints a list of currently leased connections (in this Pool) via the
   * debug output
   */
  public static void printLeasedConnections()
  {
    if (pool != null)
      pool.printLeasedConnections();
  }

  /**
   * Prints a list of currently leased connections (in this Pool) via the
   * provided PrintWriter
   */
  public static void printLeasedConnections(PrintWriter pw)
  {
    if (pool != null)
      pool.printLeasedConnections(pw);
  }

  /**
   * Prints a list of currently leased connections (in this Pool) with their
   * active transactions and open statements via the provided PrintWriter
   */
  public static void printLeasedConnectionsWithStatements(PrintWriter pw)
  {
    if (pool != null)
      pool.printLeasedConnectionsWithStatements(pw);
  }

  // //////////////////////////////////
  // The connection pool itself.
  // //////////////////////////////////

  /**
   * Repository for a set of connections to the database.
   */
  private static class Pool
  {
    /** Maximum number of connections */
    private int maxConn;

    /** The database handle */
    private Database db;

    /** The actual connections */
    private LinkedList queue = new LinkedList();

    /** Holds information on all leased connections */
    private Hashtable leasedConnH = new Hashtable();

    /** Total number of connections active */
    public int connectionCount = 0;

    /** Schema for the pool */
    private String schema;

    /** Default transaction level. */
    public int level = Connection.TRANSACTION_READ_COMMITTED;

    /**
     * Constructs a new pool.
     * 
     * @param driver
     * @param url
     * @param schema
     * @param user
     * @param password
     * @param maxConn
     */
    public Pool(String driver, String url, String schema, String user,
        String password, int maxConn)
    {
      this.maxConn = maxConn;
      db = new Database(url, user, password);

      db.setDriver(driver);
      this.schema = schema;
    }

    /**
     * Constructs a new pool.
     * 
     * @param jarPath
     * @param driver
     * @param url
     * @param schema
     * @param user
     * @param password
     * @param maxConn
     */
    public Pool(String jarPath, String driver, String url, String schema,
        String user, String password, int maxConn)
    {
      this.maxConn = maxConn;
      db = new Database(url, user, password);

      Database.setDriverJar(jarPath);
      db.setDriver(driver);
      this.schema = schema;
    }

    /**
     * All connections in the pool are closed.
     */
    public synchronized void shutdown() throws SQLException
    {
      SQLException ee = null;

      // Commit and close all leased connections.
      Enumeration enu = leasedConnH.keys();
      while (enu.hasMoreElements()) {
        DBConnection conn = (DBConnection) enu.nextElement();
        try {
          conn.commit();
          conn.closeReal();
        }
        catch (SQLException e) {
          ee = e;
        }
      }

      // Close all of the pooled connections.
      int size = queue.size();
      for (int i = 0; i < size; i++) {
        DBConnection conn = (DBConnection) queue.removeFirst();
        try {
          conn.closeReal();
        }
        catch (SQLException e) {
          ee = e;
        }
      }

      connectionCount = 0;
      if (ee != null) {
        throw ee;
      }
    }

    /**
     * Adds a check-in connection to the pool.
     * 
     * @param conn The connection we are checking back in to the pool.
     */
    public synchronized void add(DBConnection conn) throws SQLException
    {
      // Only connections recorded as leased are handled; a second return finds no record and is
      // just logged.
      Object obj = leasedConnH.remove(conn);
      if (obj != null) {
        if (!conn.getConnection().isClosed()) {
          // At most maxConn idle connections are kept; extra returns are physically closed.
          if (queue.size() < maxConn) {
            queue.addLast(conn);
          }
          else {
            conn.closeReal();
            conn = null;
          }
        }
        // Only connections that were still leased are counted down
        connectionCount--;
      }
      else {
        DBConnection.debugPrintException(new Exception(
            "Connection is being closed multiple times"));
      }
    }

    /**
     * Creates a new connection.
     * 
     * @throws SQLException
     */
    public DBConnection create() throws SQLException
    {
      boolean valid = false;

      DBConnection conn = null;
      do {
        conn = db.getConnection();
        conn.setSchema(schema);
        // The pool level follows the driver default of the latest new connection, overriding the
        // initial READ_COMMITTED.
        level = conn.getTransactionIsolation();
        try {
          // Querying the server time doubles as a liveness check and refreshes the clock offset.
          CurrentTime.initialize(conn);
          valid = true;
        }
        catch (SQLException e) {
          DBConnection.debugPrintExceptions("Stale connection encountered =  "
              + conn.getConnection().toString(), null);
          // A failing new connection is closed and the failure is passed to the caller.
          try {
            conn.closeReal();
          }
          catch (SQLException ce) {
          }
          throw e;
        }
      }
      while (!valid);
      if (conn != null) {
        this.connectionCount++;
        Date ts = new Date();
        // The stored Exception records the lease time and the calling stack for later leak
        // diagnosis.
        leasedConnH.put(conn, new Exception("Leased " + conn + " at " + ts));
      }

      return conn;
    }

    /**
     * Removes a connection from the pool.
     * 
     * @return The connection or <code>null</code> if there are none available.
     */
    public synchronized DBConnection remove() throws SQLException
    {
      DBConnection conn = null;

      // Check each pooled connection and throw out any stale ones.
      boolean valid = false;
      while (!valid && queue.size() > 0) {
        // Most recently returned connections are tried first; stale ones are dropped from the
        // queue without being closed.
        conn = (DBConnection) queue.removeLast();
        try {
          CurrentTime.initialize(conn);
          valid = true;
        }
        catch (SQLException e) {
          DBConnection.debugPrintExceptions("Stale connection encountered =  "
              + ((conn != null && conn.getConnection() != null) ? conn.getConnection()
                  .toString() : null), null);
          conn = null;
          continue;
        }
      }

      // If the queue empties with no valid connection, conn is null and nothing is leased.
      if (conn != null) {
        this.connectionCount++;
        Date ts = new Date();
        leasedConnH.put(conn, new Exception("Leased " + conn + " at " + ts));
      }
      return conn;
    }

    /**
     * Get the current total number of connections this pool.
     * 
     * @return Connection count.
     */
    public synchronized int getConnectionCount()
    {
      return this.connectionCount;
    }

    /**
     * Get the current total number of pooled connections.
     * 
     * @return Pooled connection count.
     */
    public synchronized int getPooledConnectionCount()
    {
      return this.queue.size();
    }

    /**
     * Get the current total number of leased connections.
     * 
     * @return Leased connection count.
     */
    public synchronized int getLeasedConnectionCount()
    {
      return leasedConnH.size();
    }

    /**
     * Prints a list of currently leased connections (in this Pool) via the
     * debug output
     */
    public synchronized void printLeasedConnections()
    {
      DBConnection.debugPrintExceptions("Leased connection count is "
          + getLeasedConnectionCount(), leasedConnH.elements());
    }

    /**
     * Prints a list of currently leased connections (in this Pool) via the
     * provided PrintWriter
     */
    public synchronized void printLeasedConnections(PrintWriter pw)
    {
      DBConnection.debugPrintExceptions(pw, "Leased connection count is "
          + getLeasedConnectionCount(), leasedConnH.elements());
    }

    /**
     * Prints a list of currently leased connections (in this Pool) with their
     * active transactions and open statements via the provided PrintWriter
     */
    public synchronized void printLeasedConnectionsWithStatements(PrintWriter pw)
    {
      DBConnection.debugPrintln(pw, "Leased connection count is "
          + getLeasedConnectionCount());
      Enumeration enu = leasedConnH.keys();
      while (enu.hasMoreElements()) {
        DBConnection conn = (DBConnection) enu.nextElement();
        DBConnection.debugPrintException(pw, (Exception) leasedConnH.get(conn));
        conn.printActiveTransaction(pw);
        conn.printOpenStatements(pw);
      }
    }

    /**
     * Retrieves the number of leased connections that have active transactions.
     * @return number of active transactions.
     */
    public synchronized int getActiveTransactionCount()
    {
      int mReturn = 0;
      Enumeration enu = leasedConnH.keys();
      while (enu.hasMoreElements()) {
        DBConnection conn = (DBConnection) enu.nextElement();
        if (conn.isTransactionActive()) {
          mReturn++;
        }
      }
      return mReturn;
    }

  } // End Pool

} // End DBConnPoolDataSource
