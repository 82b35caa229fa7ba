/*
 * Turns an integer index into SQL from sqlArray and runs it through ComplexQuery. Updates return
 * the int from ComplexQuery.sqlUpdate and queries return its DBResultSet; the dialect overloads
 * differ only by appending a string to the statement.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
* <p>
* Define SQL Statements related to PMAC policy objects
* </p>
* 
*/
public class SqlPmacPolicy
{
    /**
     * The array is empty, so no index reaches ComplexQuery; the lookup throws
     * ArrayIndexOutOfBoundsException first.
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
