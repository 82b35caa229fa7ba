/*
 * Holds an insert and a delete for T_RES_CIMKEY_VOLUME, selected by mapperInsert or delAll and run
 * through ComplexQuery. getQueryString returns the raw text of either statement.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

/***
 * TPCTableData for table : T_RES_CIMKEY_VOLUME.
 */
public class SqlCimkeyVolume {
	/**
	 * The insert names no columns, so its eight ? markers fill the table's columns in their
	 * defined order. The table must have exactly eight columns, and the bound values must follow
	 * that order.
	 */
	public static final int mapperInsert = 0;
	/**
	 * This delete has no where clause, so it clears the whole table unless a condition is appended
	 * through a specified overload.
	 */
	public static final int delAll = 1;

    private static String sqlArray[] = {
    	"insert into T_RES_CIMKEY_VOLUME values (?, ?, ?, ?, ?, ?, ?, ?)",
        "delete from T_RES_CIMKEY_VOLUME"
    };

    public static int sqlUpdate(DBConnection con, int sqlID, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlUpdate(con, sqlArray[sqlID], paramList);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlID, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlQuery(con, sqlArray[sqlID], paramList);
    }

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
