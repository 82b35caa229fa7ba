/*
 * Holds two lookups on T_RES_REDUNDANCY, selected by the index fields queryCompIDForSSID and
 * querySSIDAndCOMPONENTIDForRID, and hands the chosen text to ComplexQuery along with the
 * connection and params. The query forms return ComplexQuery's DBResultSet and the update forms
 * its int.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlRedundancy
{

    /**
     * Each value equals the array position of its statement: 0 filters by SUBSYSTEM_ID and 1
     * filters by REDUNDANCY_ID.
     */
    public static int queryCompIDForSSID = 0;
    public static int querySSIDAndCOMPONENTIDForRID = 1;

    /**
     * Index 0 returns only COMPONENT_ID; index 1 returns COMPONENT_ID and SUBSYSTEM_ID, in that
     * column order.
     */
    private static String[] sqlArray =
    {
        /*SQL Query constants index : 0*/
        "SELECT COMPONENT_ID FROM T_RES_REDUNDANCY WHERE SUBSYSTEM_ID = ?",
        /*SQL Query constants index : 1*/
        "SELECT COMPONENT_ID, SUBSYSTEM_ID FROM T_RES_REDUNDANCY WHERE REDUNDANCY_ID = ?",
    };

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    /**
     * Example: sqlQuery(con, querySSIDAndCOMPONENTIDForRID, params) reads index 1 and runs the
     * select by REDUNDANCY_ID = ?, returning the DBResultSet from ComplexQuery.
     */
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params)
            throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }

    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
    }

    /**
     * concat is placed right after the "?" with no space, so it must begin with one, for example "
     * ORDER BY COMPONENT_ID".
     */
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
            throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
    }
}
