/*
 * Each request names a statement by its position in a fixed array of SQL strings, optionally
 * appends extra text, and passes the result to ComplexQuery. Updates come back as an int and
 * queries as a DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

public class SqlUserHist
{

    /**
     * All four methods look up their statement here by sqlIndex. As written the array holds no
     * statements, so no index value lies within its bounds.
     */
    private static String[] sqlArray =
    { };

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
            throws java.sql.SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params)
            throws java.sql.SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }

    /**
     * The concat suffix is joined to the stored statement with no separator, so it needs its own
     * leading space, for example " order by 1" rather than "order by 1".
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
            throws java.sql.SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat,
            Hashtable params) throws java.sql.SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
    }
}
