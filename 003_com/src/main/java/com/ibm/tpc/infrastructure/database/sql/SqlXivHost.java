/*
 * Resolves an index to a SQL string in a private static array, may append a suffix, and forwards
 * it with the connection and Hashtable to ComplexQuery, returning an update count or DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlXivHost {

	/**
	 * An index outside this array's bounds throws ArrayIndexOutOfBoundsException in every
	 * overload, before any ComplexQuery call.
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
	 * concat is appended with plain string concatenation and no separator, so it must begin with
	 * any needed space; null adds "null".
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
