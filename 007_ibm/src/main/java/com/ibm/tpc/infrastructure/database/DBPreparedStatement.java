/*
 * Wraps a JDBC prepared statement so that each execute is timed against a 10-second threshold,
 * with slow statements sent to the connection's trace methods. Result sets from queries and
 * generated keys are wrapped in DBResultSet and recorded as the current result set. close() closes
 * that result set first, then drops the statement from the owning connection's cache, then closes
 * the wrapped statement. Batch and update failures may trigger FFDC before being rethrown.
 */
package com.ibm.tpc.infrastructure.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBPreparedStatement extends JDBCWrapperPreparedStatement {

    /**
     * Owning connection, used for statement-cache removal and FFDC on failed batches and updates.
     */
    private DBConnection dbConnection = null;

    private static final String className = DBPreparedStatement.class.getSimpleName();

    protected DBPreparedStatement(PreparedStatement preparedStatement, DBConnection dbConnection) throws SQLException {
        super(preparedStatement);
        this.dbConnection = dbConnection;
    }

    @Override
    public void close() throws SQLException {
        final String methodName = "close";
        // Returning early on a closed statement keeps a repeated close from touching the cache or
        // super.close again.
        if (isClosed())
            return;
        try {
            ResultSet rs = getCurrentResultSet();
            // Close the current ResultSet before closing the statement.
            if(rs != null) {
                if(rs instanceof DBResultSet) {
                    DBResultSet dbrs = (DBResultSet)rs;
                    dbrs.unsetCloseStatementAutomatically();
                    dbrs.close();
                } else {
                    rs.close();
                }
            }
        }catch (Throwable th) {
            // Any failure while closing the result set is logged and swallowed, so the statement
            // itself still gets closed.
            if(th instanceof SQLException) {
                final SQLException sqlEx = (SQLException)th;
                int errCode = sqlEx.getErrorCode();
                // Errors with code -4470 are not logged.
                if(errCode != -4470){
                    DBConnection.getTracer().error(className, methodName, "Exception closing ResultSet", th);
                }
            } else {
                DBConnection.getTracer().error(className, methodName, "Exception closing ResultSet", th);
            }
        }
        finally {
            // Runs whether or not closing the result set failed, so the connection's cache no
            // longer holds this statement once close finishes.
            dbConnection.removeFromStatementCache(statement);
        }

        super.close();
    }

    @Override
    public int[] executeBatch() throws SQLException {
        final String methodName = "executeBatch";
        int[] count = null;

        try {
            long startTime = System.currentTimeMillis();
            count = ((PreparedStatement)statement).executeBatch();
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;

            // Only batches slower than 10 seconds are traced; the raw update counts are summed as
            // returned, e.g. [1, 2, 3] gives 6.
            if(diff > 10000L) {
                int totalCount = 0;
                if(count != null) {
                    for(int value: count)
                        totalCount = totalCount + value;
                }
                DBConnection.traceUpdateTime(className, methodName, this.getSql(), diff, totalCount);
            }

        } catch(SQLException e) {
            // The exception is rethrown in every case; FFDC is only added when the static check
            // accepts it.
            if(DBConnection.performFFDCforSQLException(e))
                dbConnection.performFFDC(e);
            throw e;
        }
        return count;
    }

    @Override
    public DBResultSet executeQuery() throws SQLException {
        final String methodName = "executeQuery";
        DBResultSet dbr = null;

        long startTime = System.currentTimeMillis();
        ResultSet rs = ((PreparedStatement)statement).executeQuery();
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        String sql = this.getSql();

        // A case-insensitive refresh prefix is never traced, so a 12-second "REFRESH ..." stays
        // silent; a query that throws is neither timed nor traced.
        if(diff > 10000L && !sql.toLowerCase().startsWith("refresh"))
            DBConnection.traceQueryTime(className, methodName, sql, diff);

        // Wrapping with this statement and recording it as current lets close() and getResultSet()
        // find it later.
        dbr = new DBResultSet(rs, this);

        setCurrentResultSet(dbr);

        return dbr;
    }

    @Override
    public int executeUpdate() throws SQLException {
        final String methodName = "executeUpdate";
        int count = 0;

        try {
            long startTime = System.currentTimeMillis();
            count = ((PreparedStatement)statement).executeUpdate();
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            String sql  = this.getSql();

            if(diff > 10000L && !sql.toLowerCase().startsWith("refresh")) {
                DBConnection.traceUpdateTime(className, methodName, sql, diff, count);
            }

        } catch(SQLException e) {
            if(DBConnection.performFFDCforSQLException(e))
                dbConnection.performFFDC(e);
            throw e;
        }
        return count;
    }

    @Override
    public DBResultSet getGeneratedKeys() throws SQLException {
        ResultSet rs = null;
        DBResultSet dbr = null;

        // Unlike the execute methods, this call is neither timed nor handled for FFDC.
        rs = ((PreparedStatement)statement).getGeneratedKeys();

        dbr = new DBResultSet(rs, this);

        setCurrentResultSet(dbr);

        return dbr;
    }

    @Override
    public DBResultSet getResultSet() throws SQLException {
        ResultSet rs = getCurrentResultSet();
        // An already wrapped result set is returned as is; any other is wrapped anew on each call,
        // around the underlying statement rather than this wrapper.
        if(rs instanceof DBResultSet)
            return (DBResultSet)rs;
        return new DBResultSet(rs, statement);
    }

    /**
     * Passes straight through to setBytes on the wrapped statement.
     */
    public void setByteArray(int index, byte[] value) throws SQLException {
        ((PreparedStatement)statement).setBytes(index, value);
    }
}
