/*
 * Routes calls by index into a static statement table, delegating execution to ComplexQuery with
 * the given connection and parameters; updates yield an int and queries a DBResultSet, and the
 * concat overloads extend the chosen statement before it runs.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Map;

/**
 * The SQL definition file.
 */
public class SqlExternalPool
{

	/**
	 * Callers refer to entries by position, so inserting or reordering statements changes what
	 * each existing index runs.
	 */
	private static String sqlArray[]={
	};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Map<ColumnInfo, ? extends Object> params) throws SQLException
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params) throws SQLException
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Map<ColumnInfo, ? extends Object> params) throws SQLException
	{
		// Plain string concatenation, so a null concat adds the text "null" to the statement.
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
	}
}
