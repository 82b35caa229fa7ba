package com.ibm.tpc.infrastructure.database;

import com.ibm.db2.jcc.DB2Diagnosable;
import com.ibm.db2.jcc.DB2Sqlca;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * Helper methods that classify a SQLException, e.g. as a duplicate key
 * violation, deadlock, out-of-space condition or lost connection.
 *
 * Most of these are db vendor-specific methods
 *
 */

public class SQLExceptionHelper {

    /*
    * SQLSTATE for row not found
    */
    public static final String SQLSTATE_ROW_NOT_FOUND = "02000";

    /*
    * This method determines if a SQLException was thrown as a result of a 
    * Duplicate key violation.  This is done through searching the SQLState
    * of the exception.  SQLState is broadly 5 characters in length and the
    * first 2 chars indicate a class.  A class of '23' indicates a duplicate
    * key violation.
    * 
    * @param con connection
    * @param e exception
    * @return true if the exception is a duplicate key violation, false otherwise
    * @throws SQLException
    */
    public static boolean isDuplicateKeyViolation(DBConnection con, SQLException e) throws SQLException
    {
        if (con == null) {
            throw new SQLException("Null connection provided to isDuplicateKeyViolation");
        }
        
        if (e == null) {
            throw new SQLException("Null exception provided to isDuplicateKeyViolation");
        }
        
        String sqlState = e.getSQLState();
        // Only a five-character SQLSTATE of class 23 counts, so "23505" is true while a null or
        // four-character state is false.
        if ((sqlState == null) || (sqlState.length() != 5) ||
            (sqlState.charAt(0) != '2') || (sqlState.charAt(1) != '3')) 
        {
            return false;
        }
        return true;
    }

    /*
    * Row not found CAN be thrown (it is DB2 normally) when you retrieve
    * zero rows from a query.  
    * 
    * Turns out this is DB2 specific and more importantly absent in Oracle
    * and MS SQL Server.  Therefore, it is highly unadvisable to use this
    * method because our code must run on all three databases.
    * 
    * @param con connection
    * @param e exception
    * @return true if the exception is a row not found condition, false otherwise
    * @throws SQLException
    */
    public static boolean isRowNotFound(DBConnection con, SQLException e) throws SQLException
    {
        if (con == null) {
            throw new SQLException("Null connection provided to isRowNotFound");
        }
        
        if (e == null) {
            throw new SQLException("Null exception provided to isRowNotFound");
        }
        
        String sqlState = e.getSQLState();
        // This compares exactly with the constant, so this returns true only for a state of
        // exactly that text.
        if ((sqlState == null) || !sqlState.equals(SQLSTATE_ROW_NOT_FOUND)) {
            return false;
        }
        return true;
    }

    /*
    * This method determines if the exception came from a deadlock / timeout situation.
    * 
    * DB2        -911, in the error code, the sqlerrmc or the sqlstate
    * 
    * @param con connection
    * @param e exception
    * @return true if the exception is a deadlock, false otherwise
    * @throws SQLException
    */
    public static boolean isDeadlock(DBConnection con, SQLException e) throws SQLException
    {
        if (con == null) {
            throw new SQLException("Null connection provided to isDeadlock");
        }
        
        if (e == null) {
            throw new SQLException("Null exception provided to isDeadlock");
        }
        
        // The check below never reads the raw connection, yet a DBConnection without one is still
        // rejected.
        if (con.getConnection() == null) {
            throw new SQLException("Null SQL connection provided to isDeadlock");
        }
        
        boolean isDeadlock = false;

        int errorCode = e.getErrorCode();
        // The error code is checked first; the sqlca is read only when the code differs and the
        // exception is a DB2 type.
        if (errorCode == -911) {
            isDeadlock = true;
        }
        else if (e instanceof DB2Diagnosable) {
            DB2Sqlca sqlca = ((DB2Diagnosable)e).getSqlca();
            if (sqlca != null) {
                
                // First look in sqlerrmc
                if (sqlca.getSqlErrmc() != null &&
                    sqlca.getSqlErrmc().contains("-911")) {
                    isDeadlock = true;
                }
                // Then look in sqlstate
                else if (sqlca.getSqlState() != null &&
                         sqlca.getSqlState().contains("-911")) {
                    isDeadlock = true;
                }
            }
        }

        return isDeadlock;
    }

    /*
    * This method determines if the exception came from an out-of-space condition.
    * 
    * DB2    SQLSTATE 57011 or 58004
    * Oracle SQLSTATE 72000 with a vendor code of 1653
    * MSSQL  SQLSTATE 01000 with an error code of 1105
    * 
    * @param con connection
    * @param e exception
    * @return true if the exception is an out-of-space condition, false otherwise
    * @throws SQLException
    */
    public static boolean isOutOfSpace(DBConnection con, SQLException e) throws SQLException
    {
        if (con == null) {
            throw new SQLException("Null connection provided to isOutOfSpace");
        }
        
        if (e == null) {
            throw new SQLException("Null exception provided to isOutOfSpace");
        }
        
        if (con.getConnection() == null) {
            throw new SQLException("Null SQL connection provided to isOutOfSpace");
        }
        
        // The vendor comes from live connection metadata, so classifying an exception needs an
        // open connection and may itself throw SQLException.
        DatabaseMetaData dbmd = con.getConnection().getMetaData();
        if (dbmd == null) {
            throw new SQLException("Invalid metadata returned for isOutOfSpace");
        }

        String db_vendor = dbmd.getDatabaseProductName();
        String sqlState = e.getSQLState();
        int errorCode = e.getErrorCode();
        
        // Each vendor needs its own SQLSTATE, and Oracle and SQL Server also need a matching error
        // code; an unknown vendor name always gives false.
        return (db_vendor != null && ((db_vendor.startsWith("DB2") && (sqlState != null && (sqlState.equals("57011") || sqlState.equals("58004"))))
                                   || (db_vendor.startsWith("Oracle") && sqlState != null && sqlState.equals("72000") && errorCode == 1653)
                                   || (db_vendor.startsWith("Microsoft SQL Server") && sqlState != null && sqlState.equals("01000") && errorCode == 1105)));
    }
    
    /*
     * This method determines if the exception came from a full transaction log.
     * 
     * DB2    SQLSTATE 57011
     * Oracle SQLSTATE 99999 with a vendor code of 30036
     * MSSQL  SQLSTATE 01000 with an error code of 9002
     * 
     * @param con connection
     * @param e exception
     * @return true if the exception is a full transaction log condition, false otherwise
     * @throws SQLException
     */
    public static boolean isTransactionLogFull(DBConnection con, SQLException e) throws SQLException
    {
        if (con == null) {
            throw new SQLException("Null connection provided to isTransactionLogFull");
        }
        
        if (e == null) {
            throw new SQLException("Null exception provided to isTransactionLogFull");
        }
        
        if (con.getConnection() == null) {
            throw new SQLException("Null SQL connection provided to isTransactionLogFull");
        }

        DatabaseMetaData dbmd = con.getConnection().getMetaData();
        if (dbmd == null) {
            throw new SQLException("Invalid metadata returned for isTransactionLogFull");
        }

        String db_vendor = dbmd.getDatabaseProductName();
        String sqlState = e.getSQLState();
        int errorCode = e.getErrorCode();
        
        // DB2 SQLSTATE 57011 satisfies both this test and isOutOfSpace, so a caller testing both
        // gets true from each.
        return (db_vendor != null && ((db_vendor.startsWith("DB2") && (sqlState != null && sqlState.equals("57011")))
                                   || (db_vendor.startsWith("Oracle") && sqlState != null && sqlState.equals("99999") && errorCode == 30036)
                                   || (db_vendor.startsWith("Microsoft SQL Server") && sqlState != null && sqlState.equals("01000") && errorCode == 9002)));
    }
    
    /*
     * This method determines if the DB process is not started
     * 
     * DB2    SQLSTATE 55032
     * Oracle no SQLSTATE and an error code of 0
     * MSSQL  SQLSTATE 08S01 with an error code of 0
     * 
     * @param con connection
     * @param e exception
     * @return true if database process is not started
     * @throws SQLException
     */
    public static boolean isDatabaseDown(DBConnection con, SQLException e) throws SQLException
    {
        
        if (con == null) {
            throw new SQLException("Null connection provided to isDatabaseDown");
        }
        
        if (e == null) {
            throw new SQLException("Null exception provided to isDatabaseDown");
        }
        
        if (con.getConnection() == null) {
            throw new SQLException("Null SQL connection provided to isDatabaseDown");
        }
        
        DatabaseMetaData dbmd = con.getConnection().getMetaData();
        if (dbmd == null) {
            throw new SQLException("Invalid metadata returned for isDatabaseDown");
        }

        String db_vendor = dbmd.getDatabaseProductName();
        String sqlState = e.getSQLState();
        int errorCode = e.getErrorCode();
        
        // Oracle matches any exception with no SQLSTATE and error code 0, which is a broad
        // condition.
        return (db_vendor != null && ((db_vendor.startsWith("DB2") && (sqlState != null && sqlState.equals("55032")))
                                    || (db_vendor.startsWith("Oracle") && (sqlState == null) && errorCode == 0)
                                    || (db_vendor.startsWith("Microsoft SQL Server")) && (sqlState != null && sqlState.equals("08S01")) && errorCode == 0));
    }
    
    /*
     * This method determines if the exception came from a lost connection.
     * 
     * DB2  ERRORCODE=-999999
     * 
     * @param con connection
     * @param e exception
     * @return true if the exception is a lost connection, false otherwise
     * @throws SQLException
     */
    public static boolean isConnectionLost(DBConnection con, SQLException e) throws SQLException
    {
        if (con == null) {
            throw new SQLException("Null connection provided to isDatabaseDown");
        }
        
        if (e == null) {
            throw new SQLException("Null exception provided to isDatabaseDown");
        }
        
        if (con.getConnection() == null) {
            throw new SQLException("Null SQL connection provided to isDatabaseDown");
        }
        
        DatabaseMetaData dbmd = con.getConnection().getMetaData();
        if (dbmd == null) {
            throw new SQLException("Invalid metadata returned for isDatabaseDown");
        }

        String db_vendor = dbmd.getDatabaseProductName();
        // The SQLSTATE is read but not used; only the vendor and error code decide.
        e.getSQLState();
        int errorCode = e.getErrorCode();
        
        // Only DB2 is classified; every other vendor returns false.
        return (db_vendor != null && db_vendor.startsWith("DB2") && errorCode == -999999);
    }    
}
