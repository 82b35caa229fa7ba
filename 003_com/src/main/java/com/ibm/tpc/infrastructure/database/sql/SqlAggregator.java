/*
 * Turns an index into statement text from sqlArray and lets ComplexQuery run it on the caller's
 * connection with the caller's parameter table, returning what ComplexQuery returns.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlAggregator {

    /**
     * Statements have no names here, only positions. An out-of-range sqlIndex throws
     * ArrayIndexOutOfBoundsException before any query runs.
     */
    private static String[] sqlArray = { };

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable paramValues) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], paramValues);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable paramValues) throws SQLException {
        return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex], paramValues);
    }
    
    /**
     * The caller's suffix follows the stored text with no space in between, so it must supply its
     * own.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concatSqlString, Hashtable paramValues) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concatSqlString, paramValues);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concatSqlString, Hashtable paramValues) throws SQLException {
        return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex]+concatSqlString, paramValues);
    }
}
