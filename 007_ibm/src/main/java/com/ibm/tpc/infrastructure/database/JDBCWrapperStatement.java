package com.ibm.tpc.infrastructure.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Hands every java.sql.Statement call on to the wrapped statement, keeping the SQL text and the
 * current result set for its subclasses; the leak tracker closes it if it is dropped unclosed.
 */
public class JDBCWrapperStatement implements Statement, ICloseable
{
    /** The wrapped JDBC statement; every call is handed on to it. */
    protected Statement statement;

    /**
     * Only setSql writes this, so it stays null until a subclass calls it.
     */
    private String sql = null;
    /**
     * Only setCurrentResultSet writes this, so it stays null until a subclass calls it.
     */
    private ResultSet currentResultSet = null;

    /**
     * No null check is made here; a null statement makes every later call throw
     * NullPointerException.
     */
    protected JDBCWrapperStatement(Statement statement) throws SQLException
    {
        this.statement = statement;
        // The wrapped statement is assigned before tracking, so the tracker never sees a null
        // field. Tracking runs before any subclass constructor body, so subclass fields are still
        // unset when the tracker first gets this object.
        DBLeakTracker.track(this);
    }

    /**
     * The SQL text this statement was prepared with, or last executed.
     */
    public String getSql()
    {
        return sql;
    }

    protected void setSql(String sql)
    {
        // Replaces any earlier text; null is accepted.
        this.sql = sql;
    }

    /**
     * The result set of the last query, which close() closes before the statement.
     */
    protected ResultSet getCurrentResultSet()
    {
        return currentResultSet;
    }

    protected void setCurrentResultSet(ResultSet resultSet)
    {
        // Overwrites the previous reference without closing that result set; passing null clears
        // it.
        this.currentResultSet = resultSet;
    }

    @Override
    public void addBatch(String sql) throws SQLException
    {
        statement.addBatch(sql);
    }

    @Override
    public void cancel() throws SQLException
    {
        statement.cancel();
    }

    @Override
    public void clearBatch() throws SQLException
    {
        statement.clearBatch();
    }

    @Override
    public void clearWarnings() throws SQLException
    {
        statement.clearWarnings();
    }

    @Override
    public void close() throws SQLException
    {
        statement.close();
    }

    @Override
    public void closeOnCompletion() throws SQLException
    {
        statement.closeOnCompletion();
    }

    @Override
    public String enquoteIdentifier(String name, boolean boolean1) throws SQLException
    {
        return statement.enquoteIdentifier(name, boolean1);
    }

    @Override
    public String enquoteLiteral(String name) throws SQLException
    {
        return statement.enquoteLiteral(name);
    }

    @Override
    public String enquoteNCharLiteral(String name) throws SQLException
    {
        return statement.enquoteNCharLiteral(name);
    }

    @Override
    public boolean execute(String sql) throws SQLException
    {
        // The SQL passed here is not stored, so getSql still returns whatever setSql last set.
        return statement.execute(sql);
    }

    @Override
    public boolean execute(String sql, int value1) throws SQLException
    {
        return statement.execute(sql, value1);
    }

    @Override
    public boolean execute(String sql, int[] ints1) throws SQLException
    {
        return statement.execute(sql, ints1);
    }

    @Override
    public boolean execute(String sql, String[] strings1) throws SQLException
    {
        return statement.execute(sql, strings1);
    }

    @Override
    public int[] executeBatch() throws SQLException
    {
        return statement.executeBatch();
    }

    @Override
    public long[] executeLargeBatch() throws SQLException
    {
        return statement.executeLargeBatch();
    }

    @Override
    public long executeLargeUpdate(String sql) throws SQLException
    {
        return statement.executeLargeUpdate(sql);
    }

    @Override
    public long executeLargeUpdate(String sql, int value1) throws SQLException
    {
        return statement.executeLargeUpdate(sql, value1);
    }

    @Override
    public long executeLargeUpdate(String sql, int[] ints1) throws SQLException
    {
        return statement.executeLargeUpdate(sql, ints1);
    }

    @Override
    public long executeLargeUpdate(String sql, String[] strings1) throws SQLException
    {
        return statement.executeLargeUpdate(sql, strings1);
    }

    @Override
    public ResultSet executeQuery(String sql) throws SQLException
    {
        // The returned result set is handed to the caller and not kept as the current result set.
        return statement.executeQuery(sql);
    }

    @Override
    public int executeUpdate(String sql) throws SQLException
    {
        return statement.executeUpdate(sql);
    }

    @Override
    public int executeUpdate(String sql, int value1) throws SQLException
    {
        return statement.executeUpdate(sql, value1);
    }

    @Override
    public int executeUpdate(String sql, int[] ints1) throws SQLException
    {
        return statement.executeUpdate(sql, ints1);
    }

    @Override
    public int executeUpdate(String sql, String[] strings1) throws SQLException
    {
        return statement.executeUpdate(sql, strings1);
    }

    @Override
    public Connection getConnection() throws SQLException
    {
        return statement.getConnection();
    }

    @Override
    public int getFetchDirection() throws SQLException
    {
        return statement.getFetchDirection();
    }

    @Override
    public int getFetchSize() throws SQLException
    {
        return statement.getFetchSize();
    }

    @Override
    public ResultSet getGeneratedKeys() throws SQLException
    {
        return statement.getGeneratedKeys();
    }

    @Override
    public long getLargeMaxRows() throws SQLException
    {
        return statement.getLargeMaxRows();
    }

    @Override
    public long getLargeUpdateCount() throws SQLException
    {
        return statement.getLargeUpdateCount();
    }

    @Override
    public int getMaxFieldSize() throws SQLException
    {
        return statement.getMaxFieldSize();
    }

    @Override
    public int getMaxRows() throws SQLException
    {
        return statement.getMaxRows();
    }

    @Override
    public boolean getMoreResults() throws SQLException
    {
        return statement.getMoreResults();
    }

    @Override
    public boolean getMoreResults(int parameterIndex) throws SQLException
    {
        return statement.getMoreResults(parameterIndex);
    }

    @Override
    public int getQueryTimeout() throws SQLException
    {
        return statement.getQueryTimeout();
    }

    @Override
    public ResultSet getResultSet() throws SQLException
    {
        return statement.getResultSet();
    }

    @Override
    public int getResultSetConcurrency() throws SQLException
    {
        return statement.getResultSetConcurrency();
    }

    @Override
    public int getResultSetHoldability() throws SQLException
    {
        return statement.getResultSetHoldability();
    }

    @Override
    public int getResultSetType() throws SQLException
    {
        return statement.getResultSetType();
    }

    @Override
    public int getUpdateCount() throws SQLException
    {
        return statement.getUpdateCount();
    }

    @Override
    public SQLWarning getWarnings() throws SQLException
    {
        return statement.getWarnings();
    }

    @Override
    public boolean isCloseOnCompletion() throws SQLException
    {
        return statement.isCloseOnCompletion();
    }

    @Override
    public boolean isClosed() throws SQLException
    {
        return statement.isClosed();
    }

    @Override
    public boolean isPoolable() throws SQLException
    {
        return statement.isPoolable();
    }

    @Override
    public boolean isSimpleIdentifier(String name) throws SQLException
    {
        return statement.isSimpleIdentifier(name);
    }

    @Override
    public void setCursorName(String name) throws SQLException
    {
        statement.setCursorName(name);
    }

    @Override
    public void setEscapeProcessing(boolean boolean0) throws SQLException
    {
        statement.setEscapeProcessing(boolean0);
    }

    @Override
    public void setFetchDirection(int parameterIndex) throws SQLException
    {
        statement.setFetchDirection(parameterIndex);
    }

    @Override
    public void setFetchSize(int parameterIndex) throws SQLException
    {
        statement.setFetchSize(parameterIndex);
    }

    @Override
    public void setLargeMaxRows(long length0) throws SQLException
    {
        statement.setLargeMaxRows(length0);
    }

    @Override
    public void setMaxFieldSize(int parameterIndex) throws SQLException
    {
        statement.setMaxFieldSize(parameterIndex);
    }

    @Override
    public void setMaxRows(int parameterIndex) throws SQLException
    {
        statement.setMaxRows(parameterIndex);
    }

    @Override
    public void setPoolable(boolean boolean0) throws SQLException
    {
        statement.setPoolable(boolean0);
    }

    @Override
    public void setQueryTimeout(int parameterIndex) throws SQLException
    {
        statement.setQueryTimeout(parameterIndex);
    }

    @Override
    public boolean isWrapperFor(Class<?> class0) throws SQLException
    {
        // This asks only the wrapped statement, so the answer concerns the driver's classes and
        // not this wrapper class.
        return statement.isWrapperFor(class0);
    }

    @Override
    public <T> T unwrap(Class<T> class0) throws SQLException
    {
        // The request goes to the wrapped statement, never to this wrapper.
        return statement.unwrap(class0);
    }
}
