/*
 * Stores SQL statement texts in a private static array and runs the one at a given index through
 * ComplexQuery, as an update or a query, after optionally appending a caller-supplied suffix.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlChartSettings {

	/**
	 * sqlIndex selects from this array in each method; an index outside 0 to length - 1 throws
	 * ArrayIndexOutOfBoundsException with no SQL executed.
	 */
	private static String[] sqlArray = {};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	/**
	 * The suffix is concatenated with no separator: "X" + "where a = ?" gives "Xwhere a = ?", so
	 * it needs a leading space; null becomes "null".
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}

}
