package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class is useful for execution of SQL statements for fabric error
 * counters.
 */
public class SqlTFabricError {

	/**
	 * Execute an SQL update statement.
	 *
	 * @param con
	 *            DBConnection, database connection
	 * @param sqlIndex
	 *            int, static variable used to identify SQL statement
	 * @param params
	 *            Hashtable, Key - Value replacements in SQL
	 * @return int, number of rows updated
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
			throws SQLException {
		// sqlIndex is a position in sqlArray. An out-of-range value throws
		// ArrayIndexOutOfBoundsException instead of SQLException, and no statement runs.
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	/**
	 * Execute an SQL query statement.
	 *
	 * @param con
	 *            DBConnection, database connection
	 * @param sqlIndex
	 *            int, static variable used to identify SQL statement
	 * @param params
	 *            Hashtable, Key - Value replacements in SQL
	 * @return DBResultSet, result set
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,
			Hashtable params) throws SQLException {
		// params is passed through unchanged. ComplexQuery.sqlQuery applies its key-value
		// replacements.
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	/**
	 * Execute an SQL update statement.
	 *
	 * @param con
	 *            DBConnection, database connection
	 * @param sqlIndex
	 *            int, static variable used to identify SQL statement
	 * @param concat
	 *            String, SQL text to concatenate
	 * @param params
	 *            Hashtable, Key - Value replacements in SQL
	 * @return int, number of rows updated
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat,
			Hashtable params) throws SQLException {
		// concat is added at the end with no separator. For example "update T set A = ?" plus "
		// where B = ?" gives "update T set A = ? where B = ?". A null concat adds "null".
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	/**
	 * Execute an SQL query statement.
	 *
	 * @param con
	 *            DBConnection, database connection
	 * @param sqlIndex
	 *            int, static variable used to identify SQL statement
	 * @param concat
	 *            String, SQL text to concatenate
	 * @param params
	 *            Hashtable, Key - Value replacements in SQL
	 * @return DBResultSet, result set
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,
			String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}

	/**
	 * Declared after the methods, but class initialisation finishes before any static method runs,
	 * so the array is always set when it is read.
	 */
	private static String[] sqlArray = new String[] {};
}
