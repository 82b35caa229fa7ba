/*
 * Maps index constants to fixed SQL text for T_RES_CIMKEY_PORT and forwards the chosen statement
 * and its parameters to ComplexQuery. It runs either as an update returning an int or as a query
 * returning a DBResultSet, and getQueryString returns the raw text so callers can build on it.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

/***
 * TPCTableData for table : T_RES_CIMKEY_PORT.
 */
public class SqlCimkeyPort {

    /**
     * Index 0 in sqlArray is a delete with no where clause, which removes every row of the table
     * unless a condition is added through a specified overload.
     */
    public static int delAll                                                              = 0;
    private static String sqlArray[] = {
        "delete from T_RES_CIMKEY_PORT"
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
     * The suffix is glued on as is, so delAll plus " where PORT_ID = ?" becomes "delete from
     * T_RES_CIMKEY_PORT where PORT_ID = ?".
     */
    public static int sqlUpdate(DBConnection con, int sqlID, String specified, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlUpdate(con, sqlArray[sqlID]+specified, paramList);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlID, String specified, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlQuery(con, sqlArray[sqlID]+specified, paramList);
    }

    public static String getQueryString(int idx)
    { 	return sqlArray[idx];    }
}
