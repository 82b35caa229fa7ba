package com.ibm.tpc.authorization.config;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.tpc.authorization.data.DBOperationFailedException;
import com.ibm.tpc.authorization.data.InvalidConfigurationException;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;

/**
 * Holds exactly one connection source, chosen by which constructor was used; createConnection
 * prefers the DataSource if both were somehow set.
 */
public class AuthorizationDBConfig {

  private DataSource _dataSource = null;

  private ConnectionPoolDataSource _connectionPoolDataSource = null;

  private CorporateLevelLogger _traceLogger = null;

  /**
   * Configuration that obtains connections from a DataSource.
   */
  public AuthorizationDBConfig(DataSource ds, CorporateLevelLogger auditLogger,
      CorporateLevelLogger traceLogger) throws InvalidConfigurationException {

    String method = "AuthorizationDBConfig";

    Object[] traceArgs = { ds, auditLogger, traceLogger };

    // Checked before tracing because the trace logger itself is one of the required arguments.
    if ((ds == null) || (auditLogger == null) || (traceLogger == null)) {
      throw new InvalidConfigurationException(
          "One or more input parameters are null");
    }

    traceLogger.entry(Level.DEBUG_MAX, this, method, traceArgs);

    //keep the data source for later connections
    this._dataSource = ds;
    this._traceLogger = traceLogger;
    
    traceLogger.exit(Level.DEBUG_MAX, this, method);
  }

  /**
   * Configuration that obtains connections from a ConnectionPoolDataSource.
   */
  public AuthorizationDBConfig(ConnectionPoolDataSource ds,
      CorporateLevelLogger auditLogger, CorporateLevelLogger traceLogger) {

    // This constructor does no null checks; a null traceLogger fails on the entry call below, and
    // a null ds surfaces later as InvalidConfigurationException from createConnection.
    String method = "AuthorizationDBonfig";
    
    Object[] traceArgs = { ds, auditLogger, traceLogger};
    
    traceLogger.entry(Level.DEBUG_MAX, this, method, traceArgs); 
    
    //keep the pooled data source for later connections
    this._connectionPoolDataSource = ds;
    this._traceLogger = traceLogger;

    traceLogger.exit(Level.DEBUG_MAX, this, method);
  }

  /**
   * Create a connection from a DataSource or connection pool.
   * 
   * @return A connection to the database.
   * @throws DBOperationFailedException When no connection could be obtained.
   * @throws InvalidConfigurationException When no data source is configured.
   */
  public java.sql.Connection createConnection() throws DBOperationFailedException,
      InvalidConfigurationException {

    String method = "createConnection";

    // if the database connection is successfully obtained, then the result would
    // be stored in this value.
    java.sql.Connection conn = null;

    this._traceLogger.entry(Level.DEBUG_MAX, this, method);

    try {
      // A plain DataSource connection is returned as is, so closing it follows that driver's own
      // rules; only the pooled path adds commit and return-to-pool on close.
      if (this._dataSource != null) {
        conn = this._dataSource.getConnection();
      } else if (this._connectionPoolDataSource != null) {
        // Wrap the pooled connection so that closing it returns it to the pool.
        conn = new WrappedConnectionSupportingReturnToPool(
            this._connectionPoolDataSource.getPooledConnection());
      } else {
        // Thrown outside the SQLException catch, so it reaches the caller unwrapped.
        throw new InvalidConfigurationException(
            "Failed to create a database connection because the DataSource is null.");
      }
    } catch (SQLException e) {
      // The trace exit is skipped on failure; only successful calls log an exit.
      throw new DBOperationFailedException(
          "Failed to get a database connection.", e);
    }

    this._traceLogger.exit(Level.DEBUG_MAX, this, method, conn);

    return conn;
  }

}
