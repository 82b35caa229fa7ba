package com.ibm.tpc.infrastructure.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Wraps a JDBC Statement so that long-running executions are traced and the statement leaves its
 * connection's statement cache when closed.
 */
public class DBStatement extends JDBCWrapperStatement {

    private final static String className = DBStatement.class.getSimpleName();
    
    private DBConnection dbConnection = null;
    
    protected DBStatement(Statement statement, DBConnection dbConnection) throws SQLException {
        super(statement);        
        this.dbConnection = dbConnection;
    }
    
    /**
     * Releases this object's database and JDBC resources immediately instead of waiting for them to be automatically released
     */
    @Override
    public void close() throws SQLException {
        // Closing twice is a no-op, so the cache removal and the super close run at most once per
        // open statement.
        if (isClosed()) {
            return;
        }        
        try {
            ResultSet rs = getCurrentResultSet();
            if (rs != null) {
                // The wrapped result set is told not to close its statement, since this statement
                // is already closing and would otherwise be re-entered.
                if (rs instanceof DBResultSet) {
                    DBResultSet dbrs = (DBResultSet) rs;
                    dbrs.unsetCloseStatementAutomatically();
                    dbrs.close();
                } else {
                    rs.close();
                }
            }
        } catch (SQLException e) {
            //Ignore
        } finally {
            // Done in finally so the cache never keeps a closed statement, even when the result
            // set close fails.
            dbConnection.removeFromStatementCache(statement);
        }
        super.close();
    }
    
    /**
     * Executes the given SQL statement, which may return multiple results. In some (uncommon) situations, a single SQL statement
     * may return multiple result sets and/or update counts. Normally you can ignore this unless you (1) know you are calling a
     * stored procedure that you know can return multiple results, or (2) you are dynamically executing an unknown SQL string. The
     * execute method executes an SQL statement and indicates the form of the first result. You must then use the methods getResultSet
     * or getUpdateCount to retrieve the result, and getMoreResults to move to any subsequent result(s).
     * 
     * @param sql -
     *            An SQL statement
     * @return true if the first result is a ResultSet object; false if the first result is an update count or there is no result
     * @throws SQLException
     */
    @Override
    public boolean execute(String sql) throws SQLException {
        // The trace label reads "executeQuery" here, so slow execute calls appear under that name
        // in the trace.
        final String methodName = "executeQuery";
        boolean result = false;
        setSql(sql);
        
        /**
         * Trace long running requests
         */
        long startTime = System.currentTimeMillis();
        result = statement.execute(sql);
        // A result set is recorded as current, as executeQuery does, so that getResultSet and
        // close reach it (before this mend it was lost, and getResultSet wrapped null).
        if (result) {
            setCurrentResultSet(new DBResultSet(statement.getResultSet(), this));
        }
        long endTime = System.currentTimeMillis();        
        // Only executions longer than 10 seconds are traced; 10000 ms is 10 s.
        if (endTime - startTime > 10000L) {            
            DBConnection.traceQueryTime(className, methodName, getSql(), endTime - startTime);            
        }
        return result;
    }
    
    /**
     * Submits a batch of commands to the database for execution. Each element of the returned array holds the
     * update count or status of the corresponding command.
     * 
     * @return An array describing the outcome of the executions for each statement
     * @throws SQLException
     */
    @Override
    public int[] executeBatch() throws SQLException {
        final String methodName = "executeBatch";
        int[] count = null;
        try {
            /**
             * Trace long running requests
             */
            long startTime = System.currentTimeMillis();
            // Each array element is one command's count; negative driver status values also go
            // into the traced total.
            count = statement.executeBatch();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 10000L) {
                // The total is summed only when tracing, so fast batches pay nothing for it.
                int totalCount = 0;
                if (count != null) {
                    for (int i: count) {
                        totalCount += i;
                    }
                }                
                DBConnection.traceUpdateTime(className, methodName, getSql(), endTime - startTime, totalCount);                
            }
        } catch (SQLException e) {
            // The exception is always rethrown; diagnostic data is captured first only for the
            // codes the connection selects.
            if (DBConnection.performFFDCforSQLException(e)) {
                dbConnection.performFFDC(e);
            }
            throw e;
        }
        return count;
    }
    
    /**
     * Executes a SELECT statement that returns a single ResultSet object and returns that object
     * 
     * @param sql -
     *            An SQL statement
     * @return The ResultSet from the statement execution
     * @throws SQLException
     */
    @Override
    public DBResultSet executeQuery(String sql) throws SQLException {        
        final String methodName = "executeQuery";
        DBResultSet dbr = null;
        setSql(sql);

        /**
         * Trace long running requests
         */        
        long startTime = System.currentTimeMillis();
        ResultSet rs = statement.executeQuery(sql);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 10000L) {
            DBConnection.traceQueryTime(className, methodName, getSql(), endTime - startTime);
        }
        // The result set is recorded as current so that getResultSet and close can reach it later.
        dbr = new DBResultSet(rs, this);
        setCurrentResultSet(dbr);
        return dbr;
    }
    
    /**
     * Executes an SQL statement that does not return any data, such as INSERT, DELETE, UPDATE or DML statements, or SQL statements
     * that return nothing, such as statements that declare variables or call a procedure that does not return a value. Update counts
     * are returned for each DML statement.
     * 
     * @param sql -
     *            An SQL statement
     * @return The update count (number of rows affected) if one exists; zero if there is no update count
     * @throws SQLException
     */
    @Override
    public int executeUpdate(String sql) throws SQLException {
        final String methodName = "executeUpdate";
        setSql(sql);

        /**
         * Trace long running requests
         */        
        int count = 0;
        try {
            long startTime = System.currentTimeMillis();
            count = statement.executeUpdate(sql);
            long endTime = System.currentTimeMillis();
            // Statements starting with "refresh" (any case) are never traced, however long they
            // take; this trace passes the raw sql argument.
            if (endTime - startTime > 10000L && !sql.toLowerCase().startsWith("refresh")) {
                DBConnection.traceQueryTime(className, methodName, sql, endTime - startTime);                
            }
        } catch (SQLException e) {            
            if (DBConnection.performFFDCforSQLException(e)) {
                dbConnection.performFFDC(e);
            }
            throw e;
        }
        return count;
    }
    
    @Override
    public DBResultSet getResultSet() throws SQLException {        
        ResultSet rs = getCurrentResultSet();
        if (rs instanceof DBResultSet) {
            return (DBResultSet) rs;
        }
        // A plain or null current result set is wrapped on each call, so callers always get a
        // DBResultSet.
        return new DBResultSet(rs, statement);
    }
}
