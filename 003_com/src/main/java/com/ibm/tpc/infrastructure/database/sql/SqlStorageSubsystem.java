/*
 * Holds fixed SQL for reading T_RES_STORAGE_SUBSYSTEM and hands the statement chosen by index to
 * ComplexQuery to run. Callers pass one of the index constants below. The concat overloads append
 * extra SQL to the chosen statement, and getQueryString returns the raw text.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlStorageSubsystem {

	/**
	 * Index constants into sqlArray: 0 looks up SUBSYSTEM_ID by NAME then NAME_FORMAT, 1 reads
	 * TYPE by SUBSYSTEM_ID, and 3 reads NAME and NAME_FORMAT by SUBSYSTEM_ID; index 2, the
	 * distinct IP_ADDRESS list, has no constant.
	 */
	public static int querySubSystemID                  = 0;
	public static int querySubSystemType	            = 1;
	public static int querySubSystemName                = 3;

	/**
	 * Each entry's position is its index, so inserting a statement shifts every later constant.
	 */
	private static String[] sqlArray = 
	{ 
		"SELECT SUBSYSTEM_ID " + 
		" FROM T_RES_STORAGE_SUBSYSTEM " + 
		" WHERE NAME = ? AND NAME_FORMAT = ? ",

		"SELECT TYPE from T_RES_STORAGE_SUBSYSTEM where SUBSYSTEM_ID = ?",

        "SELECT DISTINCT IP_ADDRESS from T_RES_STORAGE_SUBSYSTEM ",

        "SELECT NAME, NAME_FORMAT FROM T_RES_STORAGE_SUBSYSTEM " + 
        " WHERE SUBSYSTEM_ID = ?"

	};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
	}

	public static String getQueryString(int index)
	{
		return sqlArray[index];
	}
}
