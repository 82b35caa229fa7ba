/*
 * Keeps three SQL statements that read STATUS from T_RES_COLLECTOR_EP by job ID, by process ID, or
 * by both, with public index fields naming each slot. Each method fetches sqlArray[sqlIndex], may
 * append caller text, and passes it with the connection and params to ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlCollectorEp
{
    /**
     * In slot 0, the derived table takes MAX(PROCESS_ID) for the given JOB_ID and the join returns
     * that row's STATUS and PROCESS_ID, so a job with process IDs 3 and 5 yields the row for 5.
     */
    public static int statusAndLatestProcessIdForJobIdQuery = 0;
    /**
     * In slot 1, the first placeholder binds JOB_ID and the second binds PROCESS_ID.
     */
    public static int statusForJobIdAndProcessIdQuery = 1;
    public static int statusAndJobIdForProcesssIdQuery = 2;
    
    private static String[] sqlArray = 
        {"SELECT C.STATUS, C.PROCESS_ID from T_RES_COLLECTOR_EP C JOIN (SELECT S.JOB_ID JOB_ID, MAX(S.PROCESS_ID) PROCESS_ID FROM T_RES_COLLECTOR_EP S WHERE S.JOB_ID = ? GROUP BY S.JOB_ID) M ON C.JOB_ID = M.JOB_ID AND C.PROCESS_ID = M.PROCESS_ID"
        , "SELECT STATUS, PROCESS_ID from T_RES_COLLECTOR_EP WHERE JOB_ID = ? AND PROCESS_ID = ?"
        , "SELECT STATUS, JOB_ID from T_RES_COLLECTOR_EP WHERE PROCESS_ID = ?"};
    

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
        throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params)
        throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }

    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
        throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
        throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
    }
}
