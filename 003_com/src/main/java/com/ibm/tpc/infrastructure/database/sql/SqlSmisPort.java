package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Map;

/**
 * Simple SQL statements of this class are kept in the static reference sqlArray
 */
public class SqlSmisPort {
    /**
     * The array is empty, so every sqlIndex is out of range and each method below throws
     * ArrayIndexOutOfBoundsException before ComplexQuery runs.
     */
    private static String[] sqlArray = new String[] {};
    
    /**
     * Executes an update statement
     * @param con DBConnection
     * @param sqlIndex Index to the SQL statement in SqlSmisPort
     * @param params parameters 
     *           for building the select statement
     *           for binding the select statement
     *           for building the order by statement
     * @return number of updated rows
     * @throws SQLException
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException {
        // The index is resolved before the connection is used, so a bad index fails without
        // touching the database.
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }
    
    /**
     * Executes a query statement
     * @param con DBConnection
     * @param sqlIndex Index to the SQL statement in SqlSmisPort
     * @param params parameters 
     *           for building the select statement
     *           for binding the select statement
     *           for building the order by statement
     * @return DBResultSet of rows returned by the query
     * @throws SQLException
     */
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException {
        // The result set from ComplexQuery is returned as is. Nothing here closes it, so the
        // caller owns it.
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }
    
    /**
     * Executes an update statement
     * @param con DBConnection
     * @param sqlIndex Index to the SQL statement in SqlSmisPort
     * @param outerWhere outer where statement
     * @param params parameters 
     *           for building the WHERE statement in sub-select/scalar-select
     *           for building the select statement
     *           for binding the select statement
     *           for building the order by statement
     *           for building the WHERE statement in outer query
     * @return number of updated rows
     * @throws SQLException
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String outerWhere, Map<ColumnInfo, ? extends Object> params) throws SQLException {
        // outerWhere is appended as raw text with no separator, so it needs its own leading space.
        // A null value appends the text null.
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+outerWhere, params);
    }
    
    /**
     * Executes a query statement
     * @param con DBConnection
     * @param sqlIndex Index to the SQL statement in SqlSmisPort
     * @param outerWhere outer where statement
     * @param params parameters 
     *           for building the WHERE statement in sub-select/scalar-select
     *           for building the select statement
     *           for binding the select statement
     *           for building the order by statement
     *           for building the WHERE statement in outer query
     * @return DBResultSet of rows returned by the query
     * @throws SQLException
     */
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String outerWhere, Map<ColumnInfo, ? extends Object> params) throws SQLException {
        // The stored statement always comes first and outerWhere last, so outerWhere can only
        // extend the end of the query.
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+outerWhere, params);
    }
}
