package com.ibm.tpc.infrastructure.database;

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
import java.sql.ShardingKey;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * Hands every java.sql.Connection call on to the wrapped connection, which it also hands out as a
 * PooledConnection. The leak tracker closes it, or returns it to the pool, if it is dropped unclosed.
 */
public class JDBCWrapperConnection implements Connection, PooledConnection, ICloseable
{
    /** The wrapped JDBC connection; every call is handed on to it. */
    protected Connection connection;

    /** The lease of a pooled connection; -1 for one that was not taken from the pool. */
    private long leaseID = -1L;

    /**
     * Not taken from the pool, so the lease ID is -1. The wrapper is still handed to the leak
     * tracker like a pooled one.
     */
    protected JDBCWrapperConnection(Connection connection)
    {
        this(connection, -1L);
    }

    /**
     * Both fields are set before the tracker receives this, so the tracker sees the connection and
     * the lease it must close or return. A subclass's own fields are still unset at that moment,
     * because its constructor body runs after this one.
     */
    protected JDBCWrapperConnection(Connection connection, long leaseID)
    {
        this.connection = connection;
        this.leaseID = leaseID;
        DBLeakTracker.track(this);
    }

    /**
     * A wrapper of a connection that its caller keeps open and hands back itself (a request's
     * connection from the Data server's pool): tracked or not; an untracked one that is dropped
     * leaves the connection to its caller.
     */
    protected JDBCWrapperConnection(Connection connection, boolean tracked)
    {
        // leaseID keeps its -1 initial value here, so getLeaseID cannot tell this wrapper apart
        // from an unpooled tracked one.
        this.connection = connection;
        if (tracked)
            DBLeakTracker.track(this);
    }

    /**
     * Returns -1 for any wrapper built without a lease, which includes every one made through the
     * boolean constructor.
     */
    public long getLeaseID()
    {
        return leaseID;
    }

    /**
     * Hands back the wrapped connection itself, not a new handle. Work done on it skips this
     * wrapper, and closing it closes the connection underneath the wrapper.
     */
    @Override
    public Connection getConnection() throws SQLException
    {
        return connection;
    }

    /**
     * This method does nothing.
     */
    @Override
    public void addConnectionEventListener(ConnectionEventListener listener)
    {
    }

    /**
     * This method does nothing.
     */
    @Override
    public void removeConnectionEventListener(ConnectionEventListener listener)
    {
    }

    /**
     * This method does nothing.
     */
    @Override
    public void addStatementEventListener(StatementEventListener listener)
    {
    }

    /**
     * This method does nothing.
     */
    @Override
    public void removeStatementEventListener(StatementEventListener listener)
    {
    }

    /**
     * The driver carries out the abort on the given executor. The tracker entry for this wrapper
     * is not touched here.
     */
    @Override
    public void abort(Executor executor0) throws SQLException
    {
        connection.abort(executor0);
    }

    /**
     * Request boundaries reach the driver unchanged, so a driver that marks requests sees exactly
     * the begin and end calls the caller makes.
     */
    @Override
    public void beginRequest() throws SQLException
    {
        connection.beginRequest();
    }

    @Override
    public void clearWarnings() throws SQLException
    {
        connection.clearWarnings();
    }

    /**
     * Closes the wrapped connection directly. This method neither reads leaseID nor removes the
     * wrapper from the leak tracker.
     */
    @Override
    public void close() throws SQLException
    {
        connection.close();
    }

    @Override
    public void commit() throws SQLException
    {
        connection.commit();
    }

    @Override
    public Array createArrayOf(String name, Object[] objects1) throws SQLException
    {
        return connection.createArrayOf(name, objects1);
    }

    @Override
    public Blob createBlob() throws SQLException
    {
        return connection.createBlob();
    }

    @Override
    public Clob createClob() throws SQLException
    {
        return connection.createClob();
    }

    @Override
    public NClob createNClob() throws SQLException
    {
        return connection.createNClob();
    }

    @Override
    public SQLXML createSQLXML() throws SQLException
    {
        return connection.createSQLXML();
    }

    /**
     * Statements come straight from the wrapped connection and are not wrapped here. Neither they
     * nor their result sets are put under the leak tracker by this class, and the same holds for
     * the other createStatement overloads.
     */
    @Override
    public Statement createStatement() throws SQLException
    {
        return connection.createStatement();
    }

    @Override
    public Statement createStatement(int value0, int value1) throws SQLException
    {
        return connection.createStatement(value0, value1);
    }

    @Override
    public Statement createStatement(int value0, int value1, int value2) throws SQLException
    {
        return connection.createStatement(value0, value1, value2);
    }

    @Override
    public Struct createStruct(String name, Object[] objects1) throws SQLException
    {
        return connection.createStruct(name, objects1);
    }

    @Override
    public void endRequest() throws SQLException
    {
        connection.endRequest();
    }

    @Override
    public boolean getAutoCommit() throws SQLException
    {
        return connection.getAutoCommit();
    }

    @Override
    public String getCatalog() throws SQLException
    {
        return connection.getCatalog();
    }

    @Override
    public String getClientInfo(String parameterName) throws SQLException
    {
        return connection.getClientInfo(parameterName);
    }

    @Override
    public Properties getClientInfo() throws SQLException
    {
        return connection.getClientInfo();
    }

    @Override
    public int getHoldability() throws SQLException
    {
        return connection.getHoldability();
    }

    @Override
    public DatabaseMetaData getMetaData() throws SQLException
    {
        return connection.getMetaData();
    }

    @Override
    public int getNetworkTimeout() throws SQLException
    {
        return connection.getNetworkTimeout();
    }

    @Override
    public String getSchema() throws SQLException
    {
        return connection.getSchema();
    }

    @Override
    public int getTransactionIsolation() throws SQLException
    {
        return connection.getTransactionIsolation();
    }

    @Override
    public Map<String, Class<?>> getTypeMap() throws SQLException
    {
        return connection.getTypeMap();
    }

    @Override
    public SQLWarning getWarnings() throws SQLException
    {
        return connection.getWarnings();
    }

    @Override
    public boolean isClosed() throws SQLException
    {
        return connection.isClosed();
    }

    @Override
    public boolean isReadOnly() throws SQLException
    {
        return connection.isReadOnly();
    }

    @Override
    public boolean isValid(int value0) throws SQLException
    {
        return connection.isValid(value0);
    }

    @Override
    public String nativeSQL(String sql) throws SQLException
    {
        return connection.nativeSQL(sql);
    }

    @Override
    public CallableStatement prepareCall(String sql) throws SQLException
    {
        return connection.prepareCall(sql);
    }

    @Override
    public CallableStatement prepareCall(String sql, int value1, int value2) throws SQLException
    {
        return connection.prepareCall(sql, value1, value2);
    }

    @Override
    public CallableStatement prepareCall(String sql, int value1, int value2, int value3) throws SQLException
    {
        return connection.prepareCall(sql, value1, value2, value3);
    }

    /**
     * Returns the prepared statement the wrapped connection gives, not a
     * JDBCWrapperPreparedStatement. Every prepareStatement and prepareCall overload does the same.
     */
    @Override
    public PreparedStatement prepareStatement(String sql) throws SQLException
    {
        return connection.prepareStatement(sql);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int value1) throws SQLException
    {
        return connection.prepareStatement(sql, value1);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int value1, int value2) throws SQLException
    {
        return connection.prepareStatement(sql, value1, value2);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int value1, int value2, int value3) throws SQLException
    {
        return connection.prepareStatement(sql, value1, value2, value3);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int[] ints1) throws SQLException
    {
        return connection.prepareStatement(sql, ints1);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, String[] strings1) throws SQLException
    {
        return connection.prepareStatement(sql, strings1);
    }

    @Override
    public void releaseSavepoint(Savepoint savepoint0) throws SQLException
    {
        connection.releaseSavepoint(savepoint0);
    }

    @Override
    public void rollback() throws SQLException
    {
        connection.rollback();
    }

    @Override
    public void rollback(Savepoint savepoint0) throws SQLException
    {
        connection.rollback(savepoint0);
    }

    /**
     * Per java.sql, changing the auto-commit mode while a transaction is open commits that
     * transaction.
     */
    @Override
    public void setAutoCommit(boolean boolean0) throws SQLException
    {
        connection.setAutoCommit(boolean0);
    }

    @Override
    public void setCatalog(String name) throws SQLException
    {
        connection.setCatalog(name);
    }

    /**
     * Declares the narrower SQLClientInfoException because Connection does. That exception can
     * report which properties failed to be set.
     */
    @Override
    public void setClientInfo(String parameterName, String string1) throws SQLClientInfoException
    {
        connection.setClientInfo(parameterName, string1);
    }

    @Override
    public void setClientInfo(Properties properties0) throws SQLClientInfoException
    {
        connection.setClientInfo(properties0);
    }

    @Override
    public void setHoldability(int parameterIndex) throws SQLException
    {
        connection.setHoldability(parameterIndex);
    }

    @Override
    public void setNetworkTimeout(Executor executor0, int value1) throws SQLException
    {
        connection.setNetworkTimeout(executor0, value1);
    }

    @Override
    public void setReadOnly(boolean boolean0) throws SQLException
    {
        connection.setReadOnly(boolean0);
    }

    @Override
    public Savepoint setSavepoint() throws SQLException
    {
        return connection.setSavepoint();
    }

    @Override
    public Savepoint setSavepoint(String parameterName) throws SQLException
    {
        return connection.setSavepoint(parameterName);
    }

    @Override
    public void setSchema(String name) throws SQLException
    {
        connection.setSchema(name);
    }

    @Override
    public void setShardingKey(ShardingKey shardingKey0) throws SQLException
    {
        connection.setShardingKey(shardingKey0);
    }

    @Override
    public void setShardingKey(ShardingKey shardingKey0, ShardingKey shardingKey1) throws SQLException
    {
        connection.setShardingKey(shardingKey0, shardingKey1);
    }

    @Override
    public boolean setShardingKeyIfValid(ShardingKey shardingKey0, int value1) throws SQLException
    {
        return connection.setShardingKeyIfValid(shardingKey0, value1);
    }

    @Override
    public boolean setShardingKeyIfValid(ShardingKey shardingKey0, ShardingKey shardingKey1, int value2) throws SQLException
    {
        return connection.setShardingKeyIfValid(shardingKey0, shardingKey1, value2);
    }

    @Override
    public void setTransactionIsolation(int parameterIndex) throws SQLException
    {
        connection.setTransactionIsolation(parameterIndex);
    }

    @Override
    public void setTypeMap(Map<String, Class<?>> map0) throws SQLException
    {
        connection.setTypeMap(map0);
    }

    /**
     * The question goes to the wrapped connection only, so the answer covers the driver's classes
     * and never this wrapper's own class.
     */
    @Override
    public boolean isWrapperFor(Class<?> class0) throws SQLException
    {
        return connection.isWrapperFor(class0);
    }

    /**
     * Unwrapping yields whatever the wrapped connection gives. This wrapper is not one of the
     * candidates.
     */
    @Override
    public <T> T unwrap(Class<T> class0) throws SQLException
    {
        return connection.unwrap(class0);
    }
}
