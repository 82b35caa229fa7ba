/*
 * Executes SQL chosen by position from a private array through ComplexQuery, letting callers refer
 * to statements by index and optionally append text such as extra conditions before execution.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Class that contains available queries for T_PRF_MDISKGROUPSTAR.
 *
 */
public class SqlPrfMdiskGroupStar
{
    /** The array of available queries for T_PRF_MDISKGROUPSTAR **/
    private static String []sqlArray =
    {
    };

    /**
     * No bounds check precedes the array read, so an index beyond the array throws
     * ArrayIndexOutOfBoundsException and no statement runs.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex,  Hashtable params)
       throws SQLException
    {
       return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params );
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,  Hashtable params)
       throws SQLException
    {
       return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex], params );
    }

    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
       throws SQLException
    {
       return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params );
    }

    /**
     * params is handed to ComplexQuery as is, alongside the joined text.
     */
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
       throws SQLException
    {
       return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params );
    }
}
