/*
 * Resolves an integer sqlIndex to SQL text in sqlArray and delegates execution to ComplexQuery
 * along with the connection and params table. The update overloads return ComplexQuery's int and
 * the query overloads return its DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlMultipathSetting
{
    /**
     * Valid indexes run from 0 to length minus one. Anything else throws
     * ArrayIndexOutOfBoundsException before ComplexQuery is called.
     */
    private static String[] sqlArray = new String[0];

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }

    /**
     * Plain string concatenation of stored text and concat. Any whitespace needed between them
     * must come from concat itself.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
    }
}
