/*
 * Stores a single partial delete on T_RES_REGISTERED_CIMOM, selected by deleteCimomQueryIndex, and
 * sends it through ComplexQuery with the connection and params. The stored text stops after the
 * column name, so the concat overloads supply the comparison that completes it.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlRegisteredCimom
{

	/**
	 * Equal to the array position of the delete statement.
	 */
	public static int deleteCimomQueryIndex = 0;

	/**
	 * The trailing space lets concat start directly with an operator.
	 */
	private static String[] sqlArray =
	{
			/* SQL Query constants index : 0 */
			"DELETE FROM T_RES_REGISTERED_CIMOM WHERE SERVICE_URL ",
	};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
			throws SQLException
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,
			Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	/**
	 * Example: concat "= ?" yields "DELETE FROM T_RES_REGISTERED_CIMOM WHERE SERVICE_URL = ?",
	 * which is then passed to ComplexQuery with params.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat,
			Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat,
			Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}
}
