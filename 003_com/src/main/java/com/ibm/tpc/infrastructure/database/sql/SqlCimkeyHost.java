/*
 * Keeps SQL text for T_RES_CIMKEY_HOST in a static array and runs the statement picked by index
 * through ComplexQuery, which binds paramList and executes it. The update forms return the int
 * that ComplexQuery gives back, and the query forms return its DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

/***
 * TPCTableData for table : T_RES_CIMKEY_HOST.
 */
public class SqlCimkeyHost {
    private static String sqlArray[] = {
    };

    public static int sqlUpdate(DBConnection con, int sqlID, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlUpdate(con, sqlArray[sqlID], paramList);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlID, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlQuery(con, sqlArray[sqlID], paramList);
    }

    /**
     * Appends specified directly to the stored text with no separator, so the caller must start it
     * with a space, as in " where ...".
     */
    public static int sqlUpdate(DBConnection con, int sqlID, String specified, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlUpdate(con, sqlArray[sqlID]+specified, paramList);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlID, String specified, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlQuery(con, sqlArray[sqlID]+specified, paramList);
    }
}
