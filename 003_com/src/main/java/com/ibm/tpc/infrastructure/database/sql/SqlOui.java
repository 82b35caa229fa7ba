/*
 * Runs one of the SQL statements stored in a private static array, chosen by index, through
 * ComplexQuery, as stored or with caller-supplied text added. Update calls return an int and query
 * calls return a DBResultSet. The public constructor builds an object with no fields, and the
 * static methods share only the array, which they never change.
 */
package com.ibm.tpc.infrastructure.database.sql;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlOui {
    /*
     * A private array of query strings used in this class
     */
    private static String[] sqlArray = {
    };
    
    /**
     * This no-argument constructor creates an instance with no state, because every method is
     * static.
     */
    public SqlOui() {}
    
    public static int sqlUpdate(
            com.ibm.tpc.infrastructure.database.DBConnection con,
            int sqlPos,
            Hashtable paramBindings) throws SQLException {
        // If sqlPos is outside sqlArray, ArrayIndexOutOfBoundsException is thrown before any SQL
        // reaches the connection.
        return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
                sqlArray[sqlPos],
                paramBindings);
    }
    
    public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
            com.ibm.tpc.infrastructure.database.DBConnection con,
            int sqlPos,
            Hashtable paramBindings) throws SQLException {
        return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
                sqlArray[sqlPos],
                paramBindings);
    }
    
    public static int sqlUpdate(
            com.ibm.tpc.infrastructure.database.DBConnection con,
            int sqlPos,
            String filter,
            Hashtable paramBindings) throws SQLException {
        // The filter follows the stored statement directly, so it needs a leading space, and a
        // null filter adds the text null.
        return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlUpdate(con,
                sqlArray[sqlPos]+filter,
                paramBindings);
    }
    
    public static com.ibm.tpc.infrastructure.database.DBResultSet sqlQuery(
            com.ibm.tpc.infrastructure.database.DBConnection con,
            int sqlPos,
            String filter,
            Hashtable paramBindings) throws SQLException {
        return com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,
                sqlArray[sqlPos]+filter,
                paramBindings);
    }
}
