/*
 * Runs SQL chosen by array position. Each static method reads sqlArray at the given index, may add
 * a trailing string, and forwards the text, connection and value table to ComplexQuery, returning
 * its count or result set.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
* <p>
* Define SQL Statements related to ping history objects
* </p>
* 
*/
public class SqlPingHist
{
    /**
     * Empty, so sqlArray.length is 0 and no index is valid; each method throws
     * ArrayIndexOutOfBoundsException at the lookup.
     */
    private static String sqlArray[] = new String[]{
    };

    public static int sqlUpdate(DBConnection con, int index, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[index], vals);
    }

    public static DBResultSet sqlQuery(DBConnection con, int index, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[index], vals);
    }

    public static int sqlUpdate(DBConnection con, int index, String dialect, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[index] + dialect, vals);
    }

    public static DBResultSet sqlQuery(DBConnection con, int index, String dialect, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[index] + dialect, vals);
    }

}
