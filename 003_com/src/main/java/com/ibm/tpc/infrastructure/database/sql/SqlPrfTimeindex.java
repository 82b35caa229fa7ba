package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Class that contains example queries for the T_PRF_TIMEINDEX table.
 *
 */
public class SqlPrfTimeindex
{
    /** The array of available queries for T_PRF_TIMEINDEX **/
    private static String []sqlArray =
    {
        /** retrieve the device start times for a given device **/
            /*GET_DEV_TIME*/ "SELECT SUMM_TYPE, COMP_TYPE, START_DATE_DEV, START_TIME_DEV, TZ_OFFSET_DEV " +
                             "    FROM T_PRF_TIMEINDEX " +
                             "    WHERE DEV_ID = ? ",


    };

    // Named index for each query in the above array of queries.  When adding
    // a new query to the above array, keep them in sync.
    public static int GET_DEV_TIME = 0;

    public static int sqlUpdate(DBConnection con, int sqlIndex,  Hashtable params)
       throws SQLException
    {
       return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params );
    }

    /**
     * Only index 0, GET_DEV_TIME, is valid; any other index throws ArrayIndexOutOfBoundsException.
     * The query has one placeholder, for DEV_ID.
     */
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,  Hashtable params)
       throws SQLException
    {
       return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex], params );
    }

    /**
     * GET_DEV_TIME already ends in a space after "?", so a fragment such as "AND SUMM_TYPE = ?"
     * can be appended as it stands.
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
