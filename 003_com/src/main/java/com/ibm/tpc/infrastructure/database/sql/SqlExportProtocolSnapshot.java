/*
 * Fetches SQL text from its private sqlArray by index and sends it, optionally extended by caller
 * text, to ComplexQuery with the given params, returning a row count or a DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlExportProtocolSnapshot
{
    // SQL Array
    private static String[] sqlArray = {
    };


/******************
 *
 *  Complex Query Methods
 *
 ******************/
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }


    /**
     * concat follows the stored text directly, so it must bring its own leading blank. sqlIndex
     * must be within sqlArray's bounds, or ArrayIndexOutOfBoundsException is thrown first.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
    }


    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
    }



};
