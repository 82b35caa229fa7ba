/*
 * Resolves an index to SQL text in sqlArray and runs it with ComplexQuery, returning an update
 * count or a DBResultSet. The four-argument overloads attach a caller string to the end of the
 * statement first.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
* <p>
* Define SQL Statements related to Port 2 parent objects
* </p>
* 
*/
public class SqlPort2parent
{
    /**
     * The array is empty, so every index is out of bounds and each method throws
     * ArrayIndexOutOfBoundsException at the lookup.
     */
    private static String sqlArray[] = new String[]{
    };

    public static int sqlUpdate(DBConnection con, int index, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[index], vals);
    }

    public static DBResultSet sqlQuery(DBConnection con, int index, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[index], vals);
    }

    public static int sqlUpdate(DBConnection con, int index, String dialect, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[index] + dialect, vals);
    }

    public static DBResultSet sqlQuery(DBConnection con, int index, String dialect, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[index] + dialect, vals);
    }

}
