/*
 * Provides one delete that removes violation output rows tied to a schedule. It is selected with
 * DEL_PV_OUTPUT_FOR_SCHED and run through index-based methods that forward the statement and value
 * table to ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
* <p>
* Define SQL Statements related to policy violation output objects
* </p>
* 
*/
public class SqlPolicyViolationOutput
{

    /**
     * Final index of the delete in sqlArray; it must match that entry's position.
     */
    public static final int DEL_PV_OUTPUT_FOR_SCHED = 0;
    
    /**
     * The subquery gathers the VIOLATION_ID values of violations whose SCHEDULE_ID equals the
     * single ? value, and the outer delete removes the matching output rows. The violations table
     * itself is left untouched.
     */
    private static String sqlArray[] = new String[]{
        "delete from T_PLAN_POLICY_VIOLATION_OUTPUT where VIOLATION_ID in" +
        " (select VIOLATION_ID from " +
        "T_PLAN_POLICY_VIOLATIONS PV where PV.SCHEDULE_ID=?)"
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
