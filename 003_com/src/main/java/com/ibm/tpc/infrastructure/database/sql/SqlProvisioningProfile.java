/*
 * Statement lookup for callers that pass a numeric sqlIndex, with execution delegated to
 * ComplexQuery on the given DBConnection using the params Hashtable. Updates return ComplexQuery's
 * int result and queries return a DBResultSet. The concat overloads run the stored text with extra
 * SQL appended.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlProvisioningProfile
{
    /**
     * Positions here are the valid sqlIndex values; there are none at present.
     */
    private static String[] sqlArray =
    {
    };

    /**
     * sqlIndex must lie within the array, or ArrayIndexOutOfBoundsException is thrown before the
     * connection is used.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex],params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params)
            throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex],params);
    }

    /**
     * The appended tail gets no separator, so a clause such as " AND A = ?" needs its own leading
     * space.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat,params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
            throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat,params);
    }
}
