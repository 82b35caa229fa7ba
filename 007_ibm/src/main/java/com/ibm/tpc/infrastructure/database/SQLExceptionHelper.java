/*
 * Classifies a caught SQLException into database conditions such as duplicate key, row not found,
 * deadlock, out of space, transaction log full, database down and lost connection, so callers need
 * not parse vendor codes. The duplicate-key and row-not-found checks read only the SQL state. The
 * deadlock check looks for DB2 error code -911 in the exception, in its next exception, or in the
 * DB2 SQLCA. The space, log, down and connection checks first read the product name from the
 * connection's DatabaseMetaData, then match that vendor's SQL state and error code. Every
 * connection-taking method throws SQLException on a null connection or exception instead of
 * returning false.
 */
package com.ibm.tpc.infrastructure.database;

import com.ibm.db2.jcc.DB2Diagnosable;
import com.ibm.db2.jcc.DB2Sqlca;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * Helper methods to compare exception codes and other details in situations
 * where sql state is unavailable - typically in batch execution. 
 * 
 *
 */
public class SQLExceptionHelper {

    /**
     * SQL state meaning no data; it is compared exactly, so a null state never matches.
     */
    public static final String SQLSTATE_ROW_NOT_FOUND ="02000";
    
    public SQLExceptionHelper() {
    }

    
    
    /**
     * Accepts any five-character SQL state of class 23, so the DB2 duplicate key 23505 returns
     * true, but so does another class-23 state such as 23503. A null state or one of another
     * length returns false. The connection is only null-checked and never read.
     */
    public static boolean isDuplicateKeyViolation(DBConnection con, SQLException e) throws SQLException {
        
        // DB2: SQLSTATE(23505)
        if (con == null)
            throw new SQLException("Null connection provided to isDuplicateKeyViolation");
        if (e == null)
            throw new SQLException("Null exception provided to isDuplicateKeyViolation");
        
        String sqlState = e.getSQLState();
        return sqlState != null && sqlState.length() == 5 && sqlState.charAt(0) == '2' && sqlState.charAt(1) == '3';
    }

    /**
     * The connection is only null-checked; the result comes from an exact match of the SQL state
     * against SQLSTATE_ROW_NOT_FOUND.
     */
    public static boolean isRowNotFound(DBConnection con, SQLException e) throws SQLException {
        
        if (con == null)
            throw new SQLException("Null connection provided to isRowNotFound");
        if (e == null)
            throw new SQLException("Null exception provided to isRowNotFound");
        
        String sqlState = e.getSQLState();
        return sqlState != null && sqlState.equals(SQLSTATE_ROW_NOT_FOUND);
    }
    
    /**
     * Checks the wrapper and its JDBC connection, then delegates to the single-argument
     * isDeadlock. Unlike that overload, null input here throws SQLException instead of returning
     * false.
     */
    public static boolean isDeadlock(DBConnection con, SQLException e) throws SQLException {
        if (con == null)
            throw new SQLException("Null connection provided to isDeadlock");
        if (e == null)
            throw new SQLException("Null exception provided to isDeadlock");
        if (con.getConnection() == null)
            throw new SQLException("Null SQL connection provided to isDeadlock");
        
        // can add more DB vendors here as required
    	// -911 error code for DB2
        return isDeadlock(e);
    }
    
    /**
     * Works without a connection and returns false for null. Only the first chained exception from
     * getNextException is inspected, not the rest of the chain.
     */
    public static boolean isDeadlock(SQLException e) {
        if(e == null)
            return false;
        
    	boolean isDeadlock = false;
    	
    	int errorCode = e.getErrorCode();
        SQLException nextE = e.getNextException();
        // -1 stands for no chained exception and can never equal -911.
        int nextErrorCode = (nextE == null)?-1:nextE.getErrorCode();
        
        // error code in main or next exception
        if (errorCode == -911 || nextErrorCode == -911) {
            isDeadlock = true;
        }
        // error code in DB2 SQLCA
        else if (e instanceof DB2Diagnosable) {
            DB2Sqlca sqlca = ((DB2Diagnosable) e).getSqlca();
            if( sqlca != null) {
                // Both tests are substring matches, so any message tokens or SQL state text
                // containing "-911" counts as a deadlock.
                if( sqlca.getSqlErrmc() != null && sqlca.getSqlErrmc().contains("-911")) {
                    isDeadlock = true;
                } else if( sqlca.getSqlState() != null && sqlca.getSqlState().contains("-911")) {
                    isDeadlock = true;
                }
            }
        }
    	
    	return isDeadlock;
    }
    
    /**
     * The vendor is chosen by the prefix of the product name. A name beginning "DB2" needs only
     * state 57011 or 58004, while Oracle and SQL Server need both the state and the error code. A
     * null or unknown product name yields false.
     */
    public static boolean isOutOfSpace(DBConnection con, SQLException e) throws SQLException {
        if (con == null)
            throw new SQLException("Null connection provided to isOutOfSpace");
        if (e == null)
            throw new SQLException("Null exception provided to isOutOfSpace");
        if (con.getConnection() == null)
            throw new SQLException("Null SQL connection provided to isOutOfSpace");
        
        // getMetaData can itself throw SQLException, which reaches the caller unchanged.
        DatabaseMetaData dbmd = con.getConnection().getMetaData();
        if (dbmd == null)
            throw new SQLException("Invalid metadata returned for isOutOfSpace");
        
        String db_vendor = dbmd.getDatabaseProductName();
        String sqlState = e.getSQLState();
        int errorCode = e.getErrorCode();
        
        // DB2: SQLSTATE(57011), SQLSTATE(58004)
        // Oracle: SQLSTATE(72000), error code: 1653
        // MSSQL: SQLSTATE(01000), error code: 1105
        return db_vendor != null && 
               ((db_vendor.startsWith("DB2") && 
                    sqlState != null && (sqlState.equals("57011") || sqlState.equals("58004"))) ||
                (db_vendor.startsWith("Oracle") && 
                    sqlState != null && sqlState.equals("72000") && errorCode == 1653) ||
                (db_vendor.startsWith("Microsoft SQL Server") && 
                    sqlState != null && sqlState.equals("01000") && errorCode == 1105));
    }
    
    
    /**
     * Uses the same vendor dispatch as isOutOfSpace. DB2 state 57011 satisfies both methods, so
     * such an exception is reported as both out of space and log full.
     */
    public static boolean isTransactionLogFull(DBConnection con, SQLException e) throws SQLException {
        
        if (con == null)
            throw new SQLException("Null connection provided to isTransactionLogFull");
        if (e == null)
            throw new SQLException("Null exception provided to isTransactionLogFull");
        if (con.getConnection() == null)
            throw new SQLException("Null SQL connection provided to isTransactionLogFull");
         
        DatabaseMetaData dbmd = con.getConnection().getMetaData();
        if (dbmd == null)
            throw new SQLException("Invalid metadata returned for isTransactionLogFull");
        
        String db_vendor = dbmd.getDatabaseProductName();
        
        String sqlState = e.getSQLState();
        int errorCode = e.getErrorCode();
        
        // DB2: SQLSTATE(57011)
        // Oracle: SQLSTATE(99999), error code: 30036
        // MSSQL: SQLSTATE(01000), error code: 9002
        return db_vendor != null && 
               ((db_vendor.startsWith("DB2") && 
                    sqlState != null && sqlState.equals("57011")) ||
                (db_vendor.startsWith("Oracle") && 
                    sqlState != null && sqlState.equals("99999") && errorCode == 30036) ||
                (db_vendor.startsWith("Microsoft SQL Server") && 
                    sqlState != null && sqlState.equals("01000") && errorCode == 9002));
    }
    
    /**
     * The Oracle branch needs a null state and error code 0, so any Oracle exception carrying
     * neither a state nor a code counts as database down.
     */
    public static boolean isDatabaseDown(DBConnection con, SQLException e) throws SQLException {
        
        if (con == null)
            throw new SQLException("Null connection provided to isDatabaseDown");
        if (e == null)
            throw new SQLException("Null exception provided to isDatabaseDown");
        if (con.getConnection() == null)
            throw new SQLException("Null SQL connection provided to isDatabaseDown");
         
        DatabaseMetaData dbmd = con.getConnection().getMetaData();
        if (dbmd == null)
            throw new SQLException("Invalid metadata returned for isDatabaseDown");
        
        String db_vendor = dbmd.getDatabaseProductName();
        String sqlState = e.getSQLState();
        int errorCode = e.getErrorCode();
        
        // DB2: SQLSTATE(55032)
        // Oracle: SQLSTATE(null), error code: 0
        // MSSQL: SQLSTATE(08S01), error code: 0
        return db_vendor != null && 
               ((db_vendor.startsWith("DB2") && 
                    sqlState != null && sqlState.equals("55032")) ||
                (db_vendor.startsWith("Oracle") && 
                    sqlState == null && errorCode == 0) ||
                (db_vendor.startsWith("Microsoft SQL Server") && 
                    sqlState != null && sqlState.equals("08S01") && errorCode == 0));
    }
    
    
    /**
     * Only DB2 is recognised, and only by error code -999999; the SQL state is not read, and every
     * other vendor returns false.
     */
    public static boolean isConnectionLost(DBConnection con, SQLException e) throws SQLException {
        
        if (con == null)
            throw new SQLException("Null connection provided to isDatabaseDown");
        if (e == null)
            throw new SQLException("Null exception provided to isDatabaseDown");
        if (con.getConnection() == null)
            throw new SQLException("Null SQL connection provided to isDatabaseDown");
         
        DatabaseMetaData dbmd = con.getConnection().getMetaData();
        if (dbmd == null)
            throw new SQLException("Invalid metadata returned for isDatabaseDown");
        
        String db_vendor = dbmd.getDatabaseProductName();
        int errorCode = e.getErrorCode();
        
        return db_vendor != null && 
               (db_vendor.startsWith("DB2") && errorCode == -999999);
    }
    
}
