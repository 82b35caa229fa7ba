/*
 * Runs SQL held in a private static array: callers pass an index, the text at that index goes to
 * ComplexQuery with their connection and parameter table, and the outcome comes back unchanged.
 * The outcome is an int count for updates and a DBResultSet for queries.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlMonitorState
{
    /**
     * The index argument of every method is checked only by Java's array bounds, which raise
     * ArrayIndexOutOfBoundsException when it is out of range.
     */
    private static String[] sqlArray = new String[0];

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }

    /**
     * Joins concat to the stored statement exactly as given, with no space or punctuation added. A
     * null concat adds the literal text "null".
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
    }
}
