/*
 * Executes SQL chosen by index from a private static array through ComplexQuery, with the caller's
 * connection and parameter table handed over unchanged. It returns ComplexQuery's update int or
 * DBResultSet. The concat overloads extend the chosen statement with caller text before running
 * it.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlDevicePersonalitySnapshot {
	/**
	 * sqlIndex must be a valid position in this array; otherwise the lookup throws
	 * ArrayIndexOutOfBoundsException and no statement reaches the database.
	 */
	private static String[] sqlArray = {};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		int result = ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
		return result;
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		DBResultSet result = ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);

		return result;
	}

	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		int result = ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
		return result;
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
			throws SQLException {
		DBResultSet result = ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);

		return result;
	}
}
