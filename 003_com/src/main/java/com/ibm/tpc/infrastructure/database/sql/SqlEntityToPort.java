/*
 * Looks up a statement in its private sqlArray by index and runs it through ComplexQuery with the
 * given params, either as stored or with extra text appended. It yields a row count for updates
 * and a DBResultSet for queries.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlEntityToPort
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
        // sqlIndex must lie within sqlArray's bounds, or ArrayIndexOutOfBoundsException is thrown
        // before anything reaches the database.
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }


    /**
     * The appended text follows the stored statement directly, with no space inserted, so it must
     * carry its own leading blank.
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
