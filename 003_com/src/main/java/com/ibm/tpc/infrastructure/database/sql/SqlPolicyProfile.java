/*
 * Gives index-based access to SQL: callers pass a connection, a position in sqlArray and a
 * Hashtable of values. The matching static method sends that statement to ComplexQuery as an
 * update or a query, and the dialect forms add text to its end.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
* <p>
* Define SQL Statements related to policy profile objects
* </p>
* 
*/
public class SqlPolicyProfile
{
    /**
     * Holds no entries, so sqlArray[index] throws ArrayIndexOutOfBoundsException for every index.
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
