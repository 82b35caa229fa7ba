/*
 * Maps an integer index to a stored SQL statement and passes it, plus an optional suffix and a
 * parameter table, to ComplexQuery to execute as an update or a query.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlVmwareVmdisk {
    /**
     * Indexed by sqlIndex in each method; an out-of-range index throws
     * ArrayIndexOutOfBoundsException before any database work.
     */
    private static String[] sqlArray = {
    };
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }
    /**
     * concat is appended with no separator, so it must carry a leading space; null concat appends
     * the text null.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
    }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
    }
}
