/*
 * Runs the SQL found at an index in sqlArray by handing it, with the connection and parameter
 * table, to ComplexQuery. The result is an int for updates and a DBResultSet for queries. The
 * concat overloads append caller text beforehand.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlNode2computerAttributeSnapshot {
	/**
	 * Bounds on sqlIndex come only from the array access, which throws
	 * ArrayIndexOutOfBoundsException when the index falls outside.
	 */
	private static String[] sqlArray = new String[0];

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	/**
	 * Text is joined with no separator, so "a" plus "b" gives "ab". A null concat adds "null".
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
			throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}
}
