/*
 * Runs SQL picked by number through ComplexQuery. The update pair returns an int count and the
 * query pair returns a DBResultSet. The dialect versions add the caller's text to the end of the
 * looked-up statement first.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
* <p>
* Define SQL Statements related to the properties of Volume Physical objects
* Used while taking baseline and computing changes.
* </p>
* 
*/
public class SqlPhysicalVolumeAttributeSnapshot
{
    /**
     * No statements are defined here, so every index sent to the methods below is out of range,
     * and Java throws ArrayIndexOutOfBoundsException before ComplexQuery runs.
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
