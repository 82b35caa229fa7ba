/*
 * Stores two SQL statements on T_RES_NODE, addressed by the index constants, and runs them through
 * ComplexQuery with the caller's connection and params. The select fetches NODE_ID for one
 * TAPE_LIBRARY_ID bound to its ? placeholder. The update sets DETECTABLE and needs the concat
 * overloads to supply the value. getQueryString returns stored text without running it.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlNode
{
    /**
     * Index of the select in sqlArray, used as sqlIndex.
     */
    public static int queryNodeForTapeLib = 0;

    /**
     * Index of the update, whose text ends at "= ". For example, concat "0" produces "update
     * T_RES_NODE set DETECTABLE = 0", which has no WHERE clause unless concat adds one.
     */
    public static int updateNodeDet = 1;

    /**
     * Order must match the constants above, since they are positions in this array.
     */
    private static String[] sqlArray = new String[] { "select NODE_ID from T_RES_NODE where TAPE_LIBRARY_ID = ?",
            "update T_RES_NODE set DETECTABLE = ", };

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }

    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
    }

    /**
     * Returns the raw statement at index and throws ArrayIndexOutOfBoundsException for an index
     * outside the array.
     */
    public static String getQueryString(int index)
    {
        return sqlArray[index];
    }
}
