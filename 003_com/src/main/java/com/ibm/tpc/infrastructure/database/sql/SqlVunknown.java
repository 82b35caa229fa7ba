/*
 * Resolves an index to a SQL string in a private static array, optionally adds a suffix, and
 * delegates to ComplexQuery with the connection and Hashtable, returning its update count or
 * DBResultSet unchanged.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlVunknown {

	/**
	 * Every overload reads this array by sqlIndex; any index outside its bounds throws
	 * ArrayIndexOutOfBoundsException before ComplexQuery is reached.
	 */
	private static String[] sqlArray = new String[] {};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable ht)
			throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], ht);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable ht)
			throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], ht);
	}

	/**
	 * concat follows the stored statement with no separator added, so it must carry its own
	 * leading space; a null value appends "null".
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable ht)
			throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, ht);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable ht)
			throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, ht);
	}
}
