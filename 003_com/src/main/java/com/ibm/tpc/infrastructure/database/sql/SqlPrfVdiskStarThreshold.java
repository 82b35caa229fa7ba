/*
 * Maps each integer index to a stored SQL string and runs it through ComplexQuery with the
 * caller's connection and parameter table, with overloads that first append extra text.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Class that contains available queries.
 *
 */
public class SqlPrfVdiskStarThreshold
{
    /** The array of available queries **/
    private static String []sqlArray =
    {
    };

    /**
     * An out-of-range sqlIndex throws ArrayIndexOutOfBoundsException; ComplexQuery's SQLException
     * propagates unchanged.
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
     * The query result set comes straight from ComplexQuery; this method neither reads nor closes
     * it.
     */
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
       throws SQLException
    {
       return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params );
    }
}
