/*
 * Looks up SQL text by index in a private static array and runs it through ComplexQuery, either as
 * an update returning an int or as a query returning a DBResultSet; one overload of each appends
 * caller text before running.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlRegisteredEmCredentials 
{
	/**
	 * Each entry's position is its index, so reordering or inserting entries changes which
	 * statement a given index runs.
	 */
	private static String[] sqlArray = 
    {};

	/**
	 * The params table goes to ComplexQuery unchanged, and the int returned is whatever
	 * ComplexQuery.sqlUpdate reports.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) 
    throws SQLException 
    {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) 
    throws SQLException 
    {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	/**
	 * The suffix goes directly after the stored text, so "UPDATE T SET A = ?" + " WHERE B = ?"
	 * works only because the suffix starts with a space.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) 
    throws SQLException 
    {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) 
    throws SQLException 
    {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}

}
