/*
 * Holds five queries on T_RES_SNAPSHOT_METADATA and runs them through ComplexQuery by index; the
 * int fields name those indexes and DBRS_COL_SS_ID names the single column each query returns.
 * Indexes 0 to 3 find the ids at the latest matching SNAPSHOT_TIME, with or without an exclusive
 * upper time bound, and index 4 lists the ids below a given id for one snapshot type.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlSnapshotMetadata {
    /**
     * Index 0 takes two values, SYSTEM_ID and then SYSTEM_TYPE.
     */
    public static int mostRecentSystemSnapshot = 0;
    /**
     * Index 1 takes three values: the exclusive SNAPSHOT_TIME bound, then SYSTEM_ID, then
     * SYSTEM_TYPE.
     */
    public static int mostRecentSystemSnapshotBeforeTimeT = 1;
    /**
     * Index 2 takes SNAPSHOT_TYPE and then SYSTEM_TYPE; unlike index 0, it has no SYSTEM_ID
     * filter.
     */
    public static final int GET_MOST_RECENT_CR_SNAPSHOT_ID_IDX = 2;
    /**
     * Index 3 takes the time bound, then SNAPSHOT_TYPE, then SYSTEM_TYPE.
     */
    public static final int GET_MOST_RECENT_CR_SNAPSHOT_ID_B4_TIME_T_IDX = 3;
    /**
     * Index 4 takes an id bound and then SNAPSHOT_TYPE; for example, with ids 3, 9 and 10 of that
     * type and a bound of 10, it returns 3 and 9 in no fixed order, because there is no ORDER BY.
     */
    public static final int SELECT_ENTRIES_WITH_SNAPSHOT_ID_LESS_THAN_SUPPLIED_ID_IDX = 4;
    /**
     * This column name is built into every query's text and is also the name callers read back
     * from the results, so changing it affects both.
     */
    public static final String DBRS_COL_SS_ID = "SNAPSHOT_ID";
    /**
     * Queries 0 and 1 fix SNAPSHOT_TYPE and SNAPSHOT_CONSISTENT to 1. Queries 2 and 3 take the
     * type as a parameter and apply no consistency filter. The time bound is always the first
     * placeholder. The outer match is on SNAPSHOT_TIME alone, so several ids can return when rows
     * share the latest time. Query 4 uses <, so the supplied id itself is excluded.
     */
    private static String[] sqlArray = new String[]{
        "SELECT T1." + DBRS_COL_SS_ID + " FROM T_RES_SNAPSHOT_METADATA T1 WHERE SNAPSHOT_TIME "
        + "= (SELECT MAX(SNAPSHOT_TIME) FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_TYPE = 1"
        + " AND SNAPSHOT_CONSISTENT = 1 AND SYSTEM_ID = ? "
        + "AND SYSTEM_TYPE = ?)",
        "SELECT T1." + DBRS_COL_SS_ID + " FROM T_RES_SNAPSHOT_METADATA T1 WHERE SNAPSHOT_TIME "
        + "= (SELECT MAX(SNAPSHOT_TIME) FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_TYPE = 1"
        + " AND SNAPSHOT_CONSISTENT = 1 AND SNAPSHOT_TIME < ? AND SYSTEM_ID = ? AND SYSTEM_TYPE = ?)",
        "SELECT T1." + DBRS_COL_SS_ID + " FROM T_RES_SNAPSHOT_METADATA T1 WHERE SNAPSHOT_TIME "
        + "= (SELECT MAX(SNAPSHOT_TIME) FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_TYPE = ? "
        + "AND SYSTEM_TYPE = ?)",
        "SELECT T1." + DBRS_COL_SS_ID + " FROM T_RES_SNAPSHOT_METADATA T1 WHERE SNAPSHOT_TIME "
        + "= (SELECT MAX(SNAPSHOT_TIME) FROM T_RES_SNAPSHOT_METADATA "
        + "WHERE SNAPSHOT_TIME < ? AND SNAPSHOT_TYPE = ?  AND SYSTEM_TYPE = ?)",
        "SELECT " + DBRS_COL_SS_ID + " FROM T_RES_SNAPSHOT_METADATA WHERE " + DBRS_COL_SS_ID + " < ? AND SNAPSHOT_TYPE = ? "};
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException { return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex],params); }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException { return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex],params); }
    /**
     * Queries 0 to 3 end with ")", so appended text such as " ORDER BY 1" needs a leading space;
     * query 4 already ends with one.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String sqlConcat, Hashtable params) throws SQLException { return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex]+sqlConcat,params); }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String sqlConcat, Hashtable params) throws SQLException { return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex]+sqlConcat,params); }


}
