/*
 * Holds a single delete on T_ALERT_LOG and runs it through ComplexQuery. Callers pass
 * DEL_PV_ALERT_FOR_SCHED as sqlIndex and a parameter table that supplies the resource id for the
 * one placeholder.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlAlertLog {

    /**
     * RESOURCE_TYPE and ALERT_CONDITION are fixed in the text, so RESOURCE_ID is the only value
     * that changes from one call to the next.
     */
    private static String[] sqlArray = {
        /* 0  */ "delete from T_ALERT_LOG where RESOURCE_ID = ? " +
                     "AND RESOURCE_TYPE = 161 AND ALERT_CONDITION = 180",
    };

    /**
     * Must equal the position of the delete in sqlArray; reordering the array without updating
     * this would run a different statement.
     */
    public final static int DEL_PV_ALERT_FOR_SCHED = 0;

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable paramValues) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], paramValues);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable paramValues) throws SQLException {
        return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex], paramValues);
    }
    
    /**
     * A suffix joins entry 0 directly: " AND X = ?" gives "... ALERT_CONDITION = 180 AND X = ?".
     * Without the leading space, AND would fuse with 180.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concatSqlString, Hashtable paramValues) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concatSqlString, paramValues);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concatSqlString, Hashtable paramValues) throws SQLException {
        return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex]+concatSqlString, paramValues);
    }
}
