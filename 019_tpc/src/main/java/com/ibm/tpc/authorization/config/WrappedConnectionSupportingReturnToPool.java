/*
 * Presents a pooled connection's logical handle as an ordinary java.sql.Connection whose close
 * hands it back to the pool instead of ending it. The constructor takes the handle from the
 * PooledConnection once. While that handle is non-null, every other method forwards to it; once it
 * is null they throw SQLException "Connection is closed". Close commits pending manual-commit
 * work, returns the pooled connection through a pool class looked up by name, and only then nulls
 * the handle, which is the wrapper's single open/closed state. The two setClientInfo overloads are
 * the exception to the guard: they do nothing once closed.
 */
package com.ibm.tpc.authorization.config;

import java.lang.reflect.Method;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import javax.sql.PooledConnection;

/**
 * This class wraps a Connection from the pool. On close, the
 * PooledConnection is offered back to the pool using the
 * <code>DBConnPoolDataSource.returnConnection</code> method.
 */
class WrappedConnectionSupportingReturnToPool implements Connection {

  /**
   * Kept only so close can pass it to the pool's return method; no delegate reads it.
   */
  private PooledConnection pooledConnection = null;
  /**
   * Logical handle that the delegates forward to. Null is the closed state: close sets it once,
   * after a successful return, and each method checks it first.
   */
  private Connection connection = null;

  /**
   * Create a java.sql.Connection instance that supports
   * return to a PooledConnection pool. This should be
   * used in pooled connection environments such as with
   * the ConnectionPoolDataSource interface.
   * 
   * @param pooledConnection The PooledConnection to
   * wrap and promote the return to pool functionality.
   * @throws SQLException Upon failure to acquire any
   * underlying java.sql.Connection shadowed by the
   * PooledConnection.
   */
  WrappedConnectionSupportingReturnToPool(PooledConnection pooledConnection) throws SQLException {
    // If getConnection below throws, the constructor fails and there is no wrapper to close, even
    // though this field was already assigned.
    this.pooledConnection = pooledConnection;
    // Taken once here, so all calls on this wrapper share one logical handle until close.
    this.connection = pooledConnection.getConnection();
  }

  public void clearWarnings() throws SQLException {
    if (this.connection != null)
      this.connection.clearWarnings();
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * A second close returns without effect because the null handle skips the whole body. A failed
   * return leaves the handle set, so calling close again repeats both the commit and the return.
   */
  public void close() throws SQLException {
    if (this.connection != null) {
      try {
        
        // Commit outstanding work before we return our connection.
        SQLException commitFailure = null;
        try {
          // Under auto-commit nothing is pending, so a commit is tried only when auto-commit was
          // switched off. The check itself can throw, and is then handled like a commit failure.
          if (!this.connection.getAutoCommit())
            this.connection.commit();
        } catch (SQLException e) {
          // Kept rather than thrown at once so the rollback and the return to the pool still run.
          // For example, a failed commit is rolled back, the connection is returned, the handle is
          // nulled, and only then is the failure thrown.
          commitFailure = e;
          try {
            // Discards the work that failed to commit before the connection goes back to the pool.
            this.connection.rollback();
          } catch (SQLException ignored) {
            // The commit failure is the one reported.
          }
        }
       
        // Pool classes are resolved by name at runtime, so this package needs no compile-time
        // dependency on them; a missing class surfaces as SQLException on close.
        // returnConnection(Connection) is invoked statically with the pooled connection, which
        // closes it and so hands its physical connection back to the pool.
        Class classDbConnPoolDataSource = Class.forName("com.ibm.tpc.infrastructure.database.DBConnPoolDataSource");
        Method methodReturnConnection = 
          classDbConnPoolDataSource.getMethod("returnConnection", Connection.class);
        // The receiver is null, so returnConnection has to be static. A missing class or method,
        // or an exception thrown inside returnConnection, all end up in the catch below.
        methodReturnConnection.invoke(null, this.pooledConnection);

        // Cleared only after a successful return; if the return throws, the wrapper stays
        // open and close can be retried.
        this.connection = null;
        // Thrown after the handle is nulled, so the caller sees the commit failure while the
        // wrapper already counts as closed.
        if (commitFailure != null)
          throw commitFailure;
      } catch (Exception e) {
        // Every failure, including the rethrown commit failure, reaches the caller as a new
        // SQLException with the original as its cause. Callers need getCause to see the commit's
        // own SQL state.
        throw new SQLException(e);
      }
    }
  }

  /**
   * Commits through the same handle that close uses, so an explicit commit here leaves close
   * nothing to commit.
   */
  public void commit() throws SQLException {
    if (this.connection != null)
      this.connection.commit();
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * Objects created here come from the underlying handle, so the wrapper's closed check does not
   * guard later calls made on them.
   */
  public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
    if (this.connection != null) {
      return this.connection.createArrayOf(typeName, elements);
    } else {
      throw new SQLException("Connection is closed");
    }
  }

  public Blob createBlob() throws SQLException {
    if (this.connection != null)
      return this.connection.createBlob();
    else
      throw new SQLException("Connection is closed");
  }

  public Clob createClob() throws SQLException {
    if (this.connection != null)
      return this.connection.createClob();
    else
      throw new SQLException("Connection is closed");
  }

  public NClob createNClob() throws SQLException {
    if (this.connection != null)
      return this.connection.createNClob();
    else
      throw new SQLException("Connection is closed");
  }

  public SQLXML createSQLXML() throws SQLException {
    if (this.connection != null)
      return this.connection.createSQLXML();
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * Statements belong to the underlying handle. After this wrapper is closed they are not blocked
   * by its null check.
   */
  public Statement createStatement() throws SQLException {
    if (this.connection != null)
      return this.connection.createStatement();
    else
      throw new SQLException("Connection is closed");
  }

  public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
    if (this.connection != null)
      return this.connection.createStatement(resultSetType, resultSetConcurrency);
    else
      throw new SQLException("Connection is closed");
  }

  public Statement createStatement(int resultSetType, int resultSetConcurrency,
      int resultSetHoldability) throws SQLException {
    if (this.connection != null)
      return this.connection.createStatement(resultSetType, resultSetConcurrency,
          resultSetHoldability);
    else
      throw new SQLException("Connection is closed");
  }

  public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
    if (this.connection != null)
      return this.connection.createStruct(typeName, attributes);
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * Reports the same flag that close reads to decide whether to commit before the return.
   */
  public boolean getAutoCommit() throws SQLException {
    if (this.connection != null)
      return this.connection.getAutoCommit();
    else
      throw new SQLException("Connection is closed");
  }

  public String getCatalog() throws SQLException {
    if (this.connection != null)
      return this.connection.getCatalog();
    else
      throw new SQLException("Connection is closed");
  }

  public Properties getClientInfo() throws SQLException {
    if (this.connection != null) {
      return this.connection.getClientInfo();
    } else
      throw new SQLException("Connection is closed");
  }

  public String getClientInfo(String name) throws SQLException {
    if (this.connection != null) {
      return this.connection.getClientInfo(name);
    } else
      throw new SQLException("Connection is closed");
  }

  public int getHoldability() throws SQLException {
    if (this.connection != null)
      return this.connection.getHoldability();
    else
      throw new SQLException("Connection is closed");
  }

  public DatabaseMetaData getMetaData() throws SQLException {
    if (this.connection != null)
      return this.connection.getMetaData();
    else
      throw new SQLException("Connection is closed");
  }

  public int getTransactionIsolation() throws SQLException {
    if (this.connection != null)
      return this.connection.getTransactionIsolation();
    else
      throw new SQLException("Connection is closed");
  }

  public Map<String, Class<?>> getTypeMap() throws SQLException {
    if (this.connection != null)
      return this.connection.getTypeMap();
    else
      throw new SQLException("Connection is closed");
  }

  public SQLWarning getWarnings() throws SQLException {
    if (this.connection != null)
      return this.connection.getWarnings();
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * Reaches the underlying handle only while the wrapper is open. After close has nulled the
   * handle, this throws like the other delegates instead of returning a value.
   */
  public boolean isClosed() throws SQLException {
    if (this.connection != null)
      return this.connection.isClosed();
    else
      throw new SQLException("Connection is closed");
  }

  public boolean isReadOnly() throws SQLException {
    if (this.connection != null)
      return this.connection.isReadOnly();
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * The timeout is in seconds, as in JDBC, and is passed through unchanged.
   */
  public boolean isValid(int timeout) throws SQLException {
    if (this.connection != null)
      return this.connection.isValid(timeout);
    else
      throw new SQLException("Connection is closed");
  }

  public String nativeSQL(String sql) throws SQLException {
    if (this.connection != null)
      return this.connection.nativeSQL(sql);
    else
      throw new SQLException("Connection is closed");
  }

  public CallableStatement prepareCall(String sql) throws SQLException {
    if (this.connection != null)
      return this.connection.prepareCall(sql);
    else
      throw new SQLException("Connection is closed");
  }

  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency)
      throws SQLException {
    if (this.connection != null)
      return this.connection.prepareCall(sql, resultSetType, resultSetConcurrency);
    else
      throw new SQLException("Connection is closed");
  }

  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency,
      int resultSetHoldability) throws SQLException {
    if (this.connection != null)
      return this.connection.prepareCall(sql, resultSetType, resultSetConcurrency,
          resultSetHoldability);
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * The SQL text goes straight to the underlying handle; the wrapper neither caches nor rewrites
   * statements.
   */
  public PreparedStatement prepareStatement(String sql) throws SQLException {
    if (this.connection != null)
      return this.connection.prepareStatement(sql);
    else
      throw new SQLException("Connection is closed");
  }

  public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
    if (this.connection != null)
      return this.connection.prepareStatement(sql, autoGeneratedKeys);
    else
      throw new SQLException("Connection is closed");
  }

  public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
    if (this.connection != null)
      return this.connection.prepareStatement(sql, columnIndexes);
    else
      throw new SQLException("Connection is closed");
  }

  public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
    if (this.connection != null)
      return this.connection.prepareStatement(sql, columnNames);
    else
      throw new SQLException("Connection is closed");
  }

  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
      throws SQLException {
    if (this.connection != null)
      return this.connection.prepareStatement(sql, resultSetType, resultSetConcurrency);
    else
      throw new SQLException("Connection is closed");
  }

  public PreparedStatement prepareStatement(String sql, int resultSetType,
      int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    if (this.connection != null)
      return this.connection.prepareStatement(sql, resultSetType, resultSetConcurrency,
          resultSetHoldability);
    else
      throw new SQLException("Connection is closed");
  }

  public void releaseSavepoint(Savepoint savepoint) throws SQLException {
    if (this.connection != null)
      this.connection.releaseSavepoint(savepoint);
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * Rolls back on the handle directly. Unlike the rollback inside close, a failure here reaches
   * the caller unwrapped.
   */
  public void rollback() throws SQLException {
    if (this.connection != null)
      this.connection.rollback();
    else
      throw new SQLException("Connection is closed");
  }

  public void rollback(Savepoint savepoint) throws SQLException {
    if (this.connection != null)
      this.connection.rollback(savepoint);
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * Setting false makes close commit whatever is still pending. For example, setAutoCommit(false),
   * one update, then close gives one commit before the pool return.
   */
  public void setAutoCommit(boolean autoCommit) throws SQLException {
    if (this.connection != null)
      this.connection.setAutoCommit(autoCommit);
    else
      throw new SQLException("Connection is closed");
  }

  public void setCatalog(String catalog) throws SQLException {
    if (this.connection != null)
      this.connection.setCatalog(catalog);
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * Unlike the other delegates, this does nothing when closed. Its signature allows only
   * SQLClientInfoException, and the plain closed-connection SQLException used elsewhere is not
   * one.
   */
  public void setClientInfo(Properties properties) throws SQLClientInfoException {
    if (this.connection != null) {
      this.connection.setClientInfo(properties);
    }
  }

  /**
   * Same as the Properties form: a closed wrapper ignores the name and value without error.
   */
  public void setClientInfo(String name, String value) throws SQLClientInfoException {
    if (this.connection != null) {
      this.connection.setClientInfo(name, value);
    }
  }

  public void setHoldability(int holdability) throws SQLException {
    if (this.connection != null)
      this.connection.setHoldability(holdability);
    else
      throw new SQLException("Connection is closed");
  }

  public void setReadOnly(boolean readOnly) throws SQLException {
    if (this.connection != null)
      this.connection.setReadOnly(readOnly);
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * Savepoints live on the underlying handle and are released by the commit or rollback that close
   * performs.
   */
  public Savepoint setSavepoint() throws SQLException {
    if (this.connection != null)
      return this.connection.setSavepoint();
    else
      throw new SQLException("Connection is closed");
  }

  public Savepoint setSavepoint(String name) throws SQLException {
    if (this.connection != null)
      return this.connection.setSavepoint(name);
    else
      throw new SQLException("Connection is closed");
  }

  public void setTransactionIsolation(int level) throws SQLException {
    if (this.connection != null)
      this.connection.setTransactionIsolation(level);
    else
      throw new SQLException("Connection is closed");
  }

  public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
    if (this.connection != null)
      this.connection.setTypeMap(map);
    else
      throw new SQLException("Connection is closed");
  }

  public void setSchema(String schema) throws SQLException {
    if (this.connection != null)
      this.connection.setSchema(schema);
    else
      throw new SQLException("Connection is closed");
  }

  public String getSchema() throws SQLException {
    if (this.connection != null)
      return this.connection.getSchema();
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * Aborts the underlying handle without nulling it. Later calls still reach that handle, and a
   * later close still tries the commit and the return.
   */
  public void abort(Executor executor) throws SQLException {
    if (this.connection != null)
      this.connection.abort(executor);
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * The milliseconds value passes through unchanged; under JDBC, zero means no limit.
   */
  public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
    if (this.connection != null)
      this.connection.setNetworkTimeout(executor, milliseconds);
    else
      throw new SQLException("Connection is closed");
  }

  public int getNetworkTimeout() throws SQLException {
    if (this.connection != null)
      return this.connection.getNetworkTimeout();
    else
      throw new SQLException("Connection is closed");
  }

  /**
   * Answers for the underlying handle only; this wrapper class itself is not considered.
   */
  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    if (this.connection != null) {
      return this.connection.isWrapperFor(iface);
    } else
      throw new SQLException("Connection is closed");
  }

  /**
   * The object returned comes from the underlying handle, not this wrapper. Closing it skips the
   * commit and pool return that this class's close performs.
   */
  public <T> T unwrap(Class<T> iface) throws SQLException {
    if (this.connection != null) {
      return this.connection.unwrap(iface);
    } else
      throw new SQLException("Connection is closed");
  }
}
