/*
 * Reads a SQL statement from a private array at the given index and delegates it to ComplexQuery,
 * either verbatim or with caller text appended, for an update or a query.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Class that contains available queries for T_PRF_SWITCH.
 *
 */
public class SqlPrfSwitch
{
    /** The array of available queries for T_PRF_SWITCH **/
    private static String []sqlArray =
    {
    };

    /**
     * An index outside the array fails with ArrayIndexOutOfBoundsException; SQLException from
     * ComplexQuery passes through to the caller.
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
     * A null concat is appended as the text null by Java string concatenation.
     */
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
       throws SQLException
    {
       return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params );
    }
}
