/*
 * Looks up a statement by position in sqlArray and passes it with the caller's connection and
 * parameters to ComplexQuery. Updates return ComplexQuery's int and queries return its
 * DBResultSet. Two overloads first append caller-supplied text.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlNode2hbaSnapshot {
	/**
	 * sqlIndex must be a valid position here. Otherwise ArrayIndexOutOfBoundsException is thrown
	 * before the database is touched.
	 */
	private static String[] sqlArray = new String[0];

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	/**
	 * concat is attached as given, so a leading space is needed when the SQL words would otherwise
	 * merge.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
			throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}
}
