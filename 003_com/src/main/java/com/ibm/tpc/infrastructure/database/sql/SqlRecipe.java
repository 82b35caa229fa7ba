/*
 * Holds one delete statement keyed by the constant deleteByScId and runs it through ComplexQuery
 * with the caller's connection and parameter Hashtable. Updates return ComplexQuery's int result
 * and queries return its DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlRecipe
{

    /**
     * Equal to the array position of the delete statement; passing it as sqlIndex selects that
     * text.
     */
    public static final int deleteByScId = 0;

    /**
     * Index 0 removes every T_SMAC_RECIPE row whose SC_ID matches the single bound parameter.
     */
    private static String[] sqlArray =
    {
        /*SQL Query constants index : 0*/
        "DELETE FROM T_SMAC_RECIPE WHERE SC_ID = ?",
    };

    /**
     * Example: sqlUpdate(con, deleteByScId, params) looks up index 0 and sends "DELETE FROM
     * T_SMAC_RECIPE WHERE SC_ID = ?" with params to ComplexQuery.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params)
            throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }

    /**
     * concat lands after the "?" with no space added, so it can only extend the WHERE clause or
     * add trailing text.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
            throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
    }
}
