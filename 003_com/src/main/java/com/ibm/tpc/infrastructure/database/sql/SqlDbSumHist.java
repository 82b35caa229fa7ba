/*
 * Runs SQL chosen by its position in a private static array through ComplexQuery, passing on the
 * caller's connection and parameter table unchanged. Updates return ComplexQuery's int and queries
 * return its DBResultSet. The concat variants build the statement from the stored text plus
 * caller-supplied text, and none of the methods catch the SQLException they declare.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlDbSumHist
{
    /**
     * sqlIndex must be a valid position here, or the lookup throws ArrayIndexOutOfBoundsException
     * before any database call.
     */
    private static String[] sqlArray = {
                                               };


    public static int sqlUpdate(
        DBConnection con,
        int sqlIndex,
        Hashtable params
        ) throws SQLException
    {
        int result =  ComplexQuery.sqlUpdate(
            con,
            sqlArray[sqlIndex],
            params);
        return result;
    }

    public static DBResultSet sqlQuery(
        DBConnection con,
        int sqlIndex,
        Hashtable params
        ) throws SQLException
    {
       DBResultSet result =  ComplexQuery.sqlQuery(
            con,
            sqlArray[sqlIndex],
            params);

       return result;
    }
    public static int sqlUpdate(
        DBConnection con,
        int sqlIndex,
        String concat,
        Hashtable params
        ) throws SQLException
    {
        // concat is joined directly to the stored text with no separator, so it must carry its own
        // leading space.
        int result =  ComplexQuery.sqlUpdate(
            con,
            sqlArray[sqlIndex] + concat,
            params);
        return result;
    }

    public static DBResultSet sqlQuery(
        DBConnection con,
        int sqlIndex,
        String concat,
        Hashtable params
        )  throws SQLException
        {
        DBResultSet result =  ComplexQuery.sqlQuery(
            con,
            sqlArray[sqlIndex] + concat,
            params);

       return result;
    }
}
