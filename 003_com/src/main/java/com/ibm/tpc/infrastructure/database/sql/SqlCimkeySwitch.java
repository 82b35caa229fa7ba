/*
 * Looks up SQL for T_RES_CIMKEY_SWITCH by index and runs it through ComplexQuery, returning an int
 * for updates and a DBResultSet for queries.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

/***
 * TPCTableData for table : T_RES_CIMKEY_SWITCH.
 */
public class SqlCimkeySwitch {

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
     * specified is appended as is, so a suffix such as " where NAME = ?" needs its leading space
     * and adds a marker that paramList must fill.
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
