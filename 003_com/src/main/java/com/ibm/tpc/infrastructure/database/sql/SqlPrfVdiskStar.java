/*
 * Provides index-based access to SQL statements in a private array, executing the selected one
 * through ComplexQuery as an update or query, optionally after appending caller-supplied text.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Class that contains available queries for T_PRF_VDISKSTAR.
 *
 */
public class SqlPrfVdiskStar
{
    /** The array of available queries for T_PRF_VDISKSTAR **/
    private static String []sqlArray =
    {
    };

    /**
     * sqlIndex goes straight into the array read; values outside its bounds throw
     * ArrayIndexOutOfBoundsException before ComplexQuery is called.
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

    /**
     * The appended text is not separated or altered, so it must carry its own leading space.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
       throws SQLException
    {
       return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params );
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
       throws SQLException
    {
       return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params );
    }
}
