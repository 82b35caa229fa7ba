/*
 * Picks a SQL statement by its position in a private static table and hands it, together with the
 * DBConnection and parameter Hashtable, to ComplexQuery as an update or query.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlHost2portTemp2 {
    /**
     * Looked up by sqlIndex; an out-of-range index throws ArrayIndexOutOfBoundsException before
     * ComplexQuery runs.
     */
    private static String[] sqlArray = new String[] {};

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
        throws SQLException {
        return ComplexQuery.sqlUpdate(con,  sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params)
        throws SQLException {
        return ComplexQuery.sqlQuery(con,  sqlArray[sqlIndex], params);
    }

    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
        throws SQLException {
        // concat is glued on with no separator, so it must carry its own leading space; a null
        // concat appends the text null.
        return ComplexQuery.sqlUpdate(con,  sqlArray[sqlIndex]+concat, params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
        throws SQLException {
        return ComplexQuery.sqlQuery(con,  sqlArray[sqlIndex]+concat, params);
    }
}
