/*
 * Maps an integer index to a stored SQL statement and passes it, with the connection and a
 * parameter Hashtable, to ComplexQuery for an update or a query. The concat overloads add caller
 * text before forwarding.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlDatabase {
	/**
	 * The table every method reads is empty as written, so each index lands outside it and throws
	 * ArrayIndexOutOfBoundsException before any database call.
	 */
	private static String sqlArray[] = {
	};

	public static int sqlUpdate(DBConnection con, int index, Hashtable params)
			throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[index], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int index,
			Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[index], params);
	}

	/**
	 * concat is added with no separator, so it must open with a space; a null argument appends the
	 * text null.
	 */
	public static int sqlUpdate(DBConnection con, int index, String concat,
			Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[index] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int index,
			String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[index] + concat, params);
	}
}
